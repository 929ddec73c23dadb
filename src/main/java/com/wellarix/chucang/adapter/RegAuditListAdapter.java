package com.wellarix.chucang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wellarix.chucang.R;
import com.wellarix.chucang.entity.RegAuditEntity;

import java.util.List;

public class RegAuditListAdapter extends BaseQuickAdapter<RegAuditEntity.DataBean.ResultsBean, BaseViewHolder> {
    private Context mContext;

    public RegAuditListAdapter(Context context, List<RegAuditEntity.DataBean.ResultsBean> data) {
        super(R.layout.item_customer_audit,data);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, RegAuditEntity.DataBean.ResultsBean item) {
        // With no store image, a load still pending for the row is cancelled, the bitmap is
        // cleared and a light grey background is set, so a recycled row does not keep or later
        // get the previous customer's picture.
        if (TextUtils.isEmpty(item.getStoreImage())) {
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_image));
            helper.setBackgroundColor(R.id.iv_image, Color.parseColor("#f8f8f8"));
            helper.setImageBitmap(R.id.iv_image, null);
        } else {
            Glide.with(mContext)
                    .load( item.getStoreImage())
                    .placeholder(R.color.grgray)
                    .into((ImageView) helper.getView(R.id.iv_image));
        }
        // The contact name must be non-null here, since it is trimmed directly.
        helper.setText(R.id.tv_name,item.getConcatName().trim());
        helper.setText(R.id.tv_account,"客户账号："+item.getConcatPhone());
        helper.setText(R.id.tv_deal_time,"申请时间："+TimeUtils.millis2String(item.getCreateTime()));
        helper.setText(R.id.tv_address,"地址："+item.getFormatAddress()+item.getDetailAddress());

    }

}
