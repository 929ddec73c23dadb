/*
 * Binds saved addresses to item_customer_address rows, showing the receiver name, the phone and
 * the formatted address followed by the detail address. The default label is shown only when
 * isDefault is 1.
 */
package com.wellarix.chucang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wellarix.chucang.R;
import com.wellarix.chucang.entity.AddressData;

import java.util.List;

public class CustomerAddressAdapter extends BaseQuickAdapter<AddressData, BaseViewHolder> {

    public CustomerAddressAdapter(List<AddressData> data) {
        super(R.layout.item_customer_address, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AddressData item) {

        holder.setText(R.id.tv_name, item.getReceiveName());
        holder.setText(R.id.tv_phone, item.getPhone());
        holder.setText(R.id.tv_address, item.getFormatAddress() + item.getDetailAddress());

        // Any isDefault other than 1 hides the label; both branches set it because rows are
        // recycled.
        if(item.getIsDefault() == 1){
            holder.setGone(R.id.tv_defalut, false);
        }else {
            holder.setGone(R.id.tv_defalut, true);
        }
    }
}
