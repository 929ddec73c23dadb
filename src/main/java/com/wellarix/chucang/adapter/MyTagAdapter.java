package com.wellarix.chucang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wellarix.chucang.R;
import com.wellarix.chucang.entity.MyTagEntity;

import java.util.List;

/**
 * Lists tags in item_mytag rows, one per tag, and shows only each tag's name in tv_title. Rows
 * carry no selection state and no click handling of their own.
 */
public class MyTagAdapter extends BaseQuickAdapter<MyTagEntity.DataBean, BaseViewHolder> {
    public MyTagAdapter(List<MyTagEntity.DataBean> data) {
        super(R.layout.item_mytag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTagEntity.DataBean item) {
        helper.setText(R.id.tv_title, item.getName());
    }
}
