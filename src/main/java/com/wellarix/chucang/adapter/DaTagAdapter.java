/*
 * Fills each item_tag row with a tag entry's name and shows or hides its delete icon according to
 * the entry's item type.
 */
package com.wellarix.chucang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wellarix.chucang.R;
import com.wellarix.chucang.entity.MyTagEntity;

import java.util.List;

public class DaTagAdapter extends BaseQuickAdapter<MyTagEntity.DataBean, BaseViewHolder> {
    public DaTagAdapter( List<MyTagEntity.DataBean> data) {
        super(R.layout.item_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTagEntity.DataBean item) {
        helper.setText(R.id.tv_title, item.getName());
        // setGone with false leaves the view visible, so only rows of item type 0 show the delete
        // icon.
        if(item.getItemType() == 0){
            helper.setGone(R.id.iv_delete,false);
        }else{
            helper.setGone(R.id.iv_delete,true);
        }
    }
}
