/*
 * Fills each item_area row with the name of one area entry. The adapter keeps no state of its own
 * and registers no click targets, so any click handling is left to the owner.
 */
package com.wellarix.chucang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wellarix.chucang.R;
import com.wellarix.chucang.entity.AreaEntity;

import java.util.List;

public class AreaAdapter extends BaseQuickAdapter<AreaEntity.DataBean, BaseViewHolder> {

    public AreaAdapter(List<AreaEntity.DataBean> data) {
        super(R.layout.item_area, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AreaEntity.DataBean item) {
        holder.setText(R.id.tv_value, item.getName());
    }
}
