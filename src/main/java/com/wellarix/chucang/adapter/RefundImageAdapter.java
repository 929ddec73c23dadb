/*
 * Loads each string of its list through Glide as an image into one row of a recycler list, using
 * the refund image item layout.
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
 * After-sale images, one URL per item.
 */
public class RefundImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Context mContext;

    public RefundImageAdapter(Context context, List<String> data) {
        super(R.layout.item_refund_image, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.iv_image);
        // Every load uses the context passed to the constructor, and Glide ties the request to
        // that context's lifecycle.
        Glide.with(mContext).load(item).into(iv);
    }
}
