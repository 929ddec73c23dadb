/*
 * Fills one row for each item of an after-sale request: product name, image, combination name, a
 * quantity and the refund amount. Amounts arrive as integer cents and are shown as yuan with two
 * decimals.
 */
package com.wellarix.chucang.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wellarix.chucang.R;
import com.wellarix.chucang.entity.OrderAfterSaleItemsBean;

import java.math.BigDecimal;
import java.util.List;

public class RefundGoodsAdapter extends BaseQuickAdapter<OrderAfterSaleItemsBean, BaseViewHolder> {
    private Context mContext;

    public RefundGoodsAdapter(Context context, List<OrderAfterSaleItemsBean> data) {
        super(R.layout.item_refund_goods, data);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderAfterSaleItemsBean item) {
        helper.setText(R.id.tv_productName,item.getProductName());
        Glide.with(mContext).load(item.getProductImg()).into((RoundedImageView) helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_combName,item.getCombName());
        double afterSaleCount=item.getAfterSaleCount();
        BigDecimal afterSaleCountBD=BigDecimal.valueOf(afterSaleCount).stripTrailingZeros();
        // Standard items show the whole comb quantity. Non-standard items show the after-sale
        // count, which may be fractional, with trailing zeros stripped: 2.50 prints as "2.5" and
        // 10.0 as "10", since toPlainString avoids the "1E+1" that stripping alone gives.
        if(item.getStandard()==0){//标准
            int combQuantity=item.getCombQuantity();
            helper.setText(R.id.tv_totalQuantity,"x"+new BigDecimal(combQuantity));
        }else{//非标准
            helper.setText(R.id.tv_totalQuantity,"x"+afterSaleCountBD.toPlainString());
        }

        // Cents become yuan, rounded half up to two places, so 12345 shows as ¥123.45.
        helper.setText(R.id.tv_refundAmount,"￥"+new BigDecimal(item.getRefundAmount() / 100.0).setScale(2, BigDecimal.ROUND_HALF_UP));

    }

}
