/*
 * Lists brands in item_left_content rows, where the chosen brand stands out from the rest. convert
 * writes the brand name and then styles the row from isChoose. A chosen brand gets a white
 * background, black text and a visible choose marker. Every other brand gets grey, grey text and a
 * hidden marker. Since each branch sets all three, a reused row always shows its current item's
 * state. The constructor's context is kept to resolve the text colours.
 */
package com.wellarix.chucang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wellarix.chucang.R;
import com.wellarix.chucang.entity.ItemBrandsEntity;

import java.util.List;

public class LeftItemBrandsAdapter extends BaseQuickAdapter<ItemBrandsEntity, BaseViewHolder> {
    private Context mContext;

    public LeftItemBrandsAdapter(Context context, List<ItemBrandsEntity> data) {
        super(R.layout.item_left_content, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemBrandsEntity item) {
        TextView chooseTv = helper.getView(R.id.choose_tv);
        LinearLayout backgroundLy = helper.getView(R.id.background_ly);
        TextView nameTv = helper.getView(R.id.name_tv);

        helper.setText(R.id.name_tv, item.getName());
        if (item.isChoose()) {
            backgroundLy.setBackgroundResource(R.color.white);//设置背景色为白色
            // Text colours are resolved through the stored context, so the constructor must be
            // given a non-null one.
            helper.setTextColor(R.id.name_tv, mContext.getResources().getColor(R.color.black));//改变字体颜色
            chooseTv.setVisibility(View.VISIBLE);
        } else {
            backgroundLy.setBackgroundResource(R.color.grey);//设置背景色为灰色
            helper.setTextColor(R.id.name_tv, mContext.getResources().getColor(R.color.text_grey));
            chooseTv.setVisibility(View.GONE);
        }
    }
}
