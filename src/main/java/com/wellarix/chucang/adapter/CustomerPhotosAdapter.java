/*
 * Shows a list of image URLs in a recycler list, one row per URL. Glide loads each URL into the
 * row's image view, using the context given at construction.
 */
package com.wellarix.chucang.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wellarix.chucang.R;

import java.util.List;

/**
 * Customer photos, one URL per item.
 */
public class CustomerPhotosAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Context mContext;

    public CustomerPhotosAdapter(Context context, List<String> data) {
        super(R.layout.item_customer_photo, data);
        // The stored context decides which lifecycle Glide ties its loads to.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.iv_photo);
        Glide.with(mContext).load(item).into(iv);
    }
}
