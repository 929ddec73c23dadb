/*
 * Binds customer list entries to item_customer_list rows, showing the first photo through Glide,
 * the remark as the name, the phone as the account and the date of the last deal. Missing text
 * fields fall back to an empty string, and a missing or non-positive deal time shows --.
 */
package com.wellarix.chucang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wellarix.chucang.R;
import com.wellarix.chucang.entity.CustomerListEntity;

import java.text.SimpleDateFormat;
import java.util.List;

public class CustomerListAdapter extends BaseQuickAdapter<CustomerListEntity.DataBean.ResultsBean, BaseViewHolder> {
    private Context mContext;
    /**
     * One formatter shared by all binds of this adapter; SimpleDateFormat is not thread-safe, so
     * it fits only the main-thread binding here.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public CustomerListAdapter(Context context, List<CustomerListEntity.DataBean.ResultsBean> data) {
        super(R.layout.item_customer_list, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CustomerListEntity.DataBean.ResultsBean item) {
        // With no photos, a load still pending for the recycled image view is cancelled and the
        // view is cleared and filled light grey; otherwise only the first photo is loaded.
        if (ObjectUtils.isEmpty(item.getPhotos())){
            Glide.with(mContext).clear((ImageView) holder.getView(R.id.iv_image));
            holder.setBackgroundColor(R.id.iv_image, Color.parseColor("#f8f8f8"));
            holder.setImageBitmap(R.id.iv_image,null);
        }else {
            // Only index 0 is loaded; any further photos are not shown in the row.
            Glide.with(mContext).load(item.getPhotos().get(0)).into((ImageView) holder.getView(R.id.iv_image));
        }
        holder.setText(R.id.tv_name, TextUtils.isEmpty(item.getRemark())?"":item.getRemark().trim());
        holder.setText(R.id.tv_account, "客户账号：" + (!TextUtils.isEmpty(item.getPhone()) ? item.getPhone().trim():""));
        // A lastDealTime of 0 or below counts as no deal and shows --; otherwise it is formatted
        // as yyyy-MM-dd, so 0 shows -- rather than the epoch date.
        holder.setText(R.id.tv_deal_time, "上次交易：" + (!ObjectUtils.isEmpty(item.getLastDealTime()) && item.getLastDealTime()>0 ? TimeUtils.millis2String(item.getLastDealTime(),sdf):"--"));
    }
}
