/*
 * Shows warehouses as item_filter_area rows, the same layout used for the area filter. convert
 * writes each warehouse's name into tv_area. It sets the background to shape_item_filter_p when
 * the item is checked and to shape_item_filter when it is not. Both branches assign a background,
 * so a reused row cannot keep the previous item's selection.
 */
package com.wellarix.chucang.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wellarix.chucang.R;
import com.wellarix.chucang.entity.WareHousesData;

import java.util.List;

public class FilterWareHousesAdapter extends BaseQuickAdapter<WareHousesData.DataBean, BaseViewHolder> {

    public FilterWareHousesAdapter(List<WareHousesData.DataBean> data) {
        super(R.layout.item_filter_area, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WareHousesData.DataBean item) {
        TextView tv = helper.getView(R.id.tv_area);
        tv.setText(item.getName());
        if (item.isChecked()) {
            tv.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_item_filter_p));
        } else {
            tv.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_item_filter));
        }
    }
}
