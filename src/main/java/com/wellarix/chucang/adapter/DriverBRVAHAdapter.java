/*
 * Binds delivery orders into item_driver rows through BaseQuickAdapter and shows the same order
 * fields as DriverAdapter. isAll chooses between giving every row the highlight background and
 * giving it only to checked rows.
 */
package com.wellarix.chucang.adapter;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wellarix.chucang.R;
import com.wellarix.chucang.entity.OrdersWrgEntity;

import java.util.List;

public class DriverBRVAHAdapter extends BaseQuickAdapter<OrdersWrgEntity.DataBean.ResultsBean, BaseViewHolder> {

    /**
     * convert reads this flag on each bind, so after setAll the caller must refresh the list
     * before rows already on screen change.
     */
    private boolean isAll = false;

    public DriverBRVAHAdapter(List<OrdersWrgEntity.DataBean.ResultsBean> data) {
        super(R.layout.item_driver, data);
    }

    public void setAll(boolean isAll) {
        this.isAll = isAll;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrdersWrgEntity.DataBean.ResultsBean item) {
        LinearLayout llItem = helper.getView(R.id.ll_item);
        // In isAll mode only checked rows get the item_bg background and the others get none;
        // outside that mode every row gets item_bg.
        if (isAll) {
            if (item.isCheck()) {
                llItem.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.item_bg));
            } else {
                llItem.setBackground(null);
            }
        } else {
            llItem.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.item_bg));
        }
        if (item.isCheck()) {
            helper.setImageResource(R.id.ck_item, R.mipmap.icon_cb_checked);
        } else {
            helper.setImageResource(R.id.ck_item, R.mipmap.icon_cb_default);
        }
        helper.setText(R.id.text01_id, item.getSupplierAreaName());
        // An index of 2 shows "-2"; zero or less clears the field, so a recycled row drops any old
        // suffix.
        if(item.getIndexNum() > 0){
            helper.setText(R.id.text02_id, "-"+item.getIndexNum());
        }else{
            helper.setText(R.id.text02_id, "");
        }
        helper.setText(R.id.text03_id, item.getOrderNumber());
        helper.setText(R.id.text04_id, item.getReceiveName());
        helper.setText(R.id.text05_id, item.getFormatAddress() + item.getDetailAddress());
    }
}
