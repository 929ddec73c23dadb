/*
 * Shows the images of the products in an order as a row of item_goods_image entries. convert hands
 * each product's home page image address to Glide, which loads it into that row's iv_image. The
 * context given to the constructor is kept for these Glide calls and ties each load to that
 * context's lifecycle.
 */
package com.wellarix.chucang.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wellarix.chucang.R;
import com.wellarix.chucang.entity.OrderListEntity;

import java.util.List;

public class GoodsImageListAdapter extends BaseQuickAdapter<OrderListEntity.DataBean.ResultsBean.ProductSalesInfoListBean, BaseViewHolder> {
    Context mContext;

    public GoodsImageListAdapter(Context context, List<OrderListEntity.DataBean.ResultsBean.ProductSalesInfoListBean> data) {
        super(R.layout.item_goods_image, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListEntity.DataBean.ResultsBean.ProductSalesInfoListBean item) {

        ImageView iv = helper.getView(R.id.iv_image);
        Glide.with(mContext).load(item.getHomePageImg()).into(iv);
    }
}
