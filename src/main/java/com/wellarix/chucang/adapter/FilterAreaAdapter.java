/*
 * Shows the areas offered in a filter as item_filter_area rows, one for each area. convert puts
 * the area's name in the row and marks the selection by background alone. A checked area gets
 * shape_item_filter_p and any other gets shape_item_filter. Both cases set a background, so
 * recycled rows always match their item.
 */
package com.wellarix.chucang.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wellarix.chucang.R;
import com.wellarix.chucang.entity.AreaEntity;

import java.util.List;

public class FilterAreaAdapter extends BaseQuickAdapter<AreaEntity.DataBean, BaseViewHolder> {

    public FilterAreaAdapter(List<AreaEntity.DataBean> data) {
        super(R.layout.item_filter_area, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaEntity.DataBean item) {
        TextView tv = helper.getView(R.id.tv_area);
        tv.setText(item.getName());
        if (item.isChecked()) {
            tv.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_item_filter_p));
        } else {
            tv.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_item_filter));
        }
    }
}
