/*
 * Binds customer search results to item_customer rows, putting the remark, two spaces and then the
 * phone into tv_title as a single line. No other row field is set, and no click targets are
 * registered here.
 */
package com.wellarix.chucang.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wellarix.chucang.R;
import com.wellarix.chucang.entity.CustomerData;

import java.util.List;

public class CustomerListAdaper extends BaseQuickAdapter<CustomerData.DataBean.ResultsBean, BaseViewHolder> {

    private Context mContext;

    public CustomerListAdaper(Context context,List<CustomerData.DataBean.ResultsBean> data) {
        super(R.layout.item_customer, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CustomerData.DataBean.ResultsBean item) {
        holder.setText(R.id.tv_title, item.getRemark() + "  " + item.getPhone());
    }
}
