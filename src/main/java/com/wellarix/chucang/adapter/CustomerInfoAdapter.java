/*
 * Binds a list of strings to a recycler list, one row per string, shown as the row's text.
 */
package com.wellarix.chucang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wellarix.chucang.R;

import java.util.List;

/**
 * One line of the customer's info grid per item.
 */
public class CustomerInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CustomerInfoAdapter(List<String> data) {
        super(R.layout.item_customer_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // This runs again for each recycled row, so the old text is always overwritten.
        helper.setText(R.id.tv_info, item);
    }
}
