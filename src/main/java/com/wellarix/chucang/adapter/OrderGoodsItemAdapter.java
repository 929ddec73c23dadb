/*
 * Binds one line item of an order into its detail row: name, image, spec with count, per-unit
 * price and line total. It then uses the order status and delivery method to choose which
 * after-sales label and which settlement views appear. Status and delivery method are set once in
 * the constructor, so every row of one adapter instance goes down the same switch branch. Only
 * each item's after-sale flag, deal amount and quantities differ from row to row. Money values are
 * divided by 100 and shown with two decimals, rounded half-up.
 */
package com.wellarix.chucang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wellarix.chucang.R;
import com.wellarix.chucang.entity.OrderDetailEntity;

import java.math.BigDecimal;
import java.util.List;

public class OrderGoodsItemAdapter extends BaseQuickAdapter<OrderDetailEntity.DataBean.OrderItemInfoListBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Selects the branch in convert; statuses with no case fall to default, which hides the
     * settlement and tag views.
     */
    private int orderStatus = 0;
    /**
     * Only consulted for statuses 6, 7 and 8; values other than 1, 2 and 3 leave the after-sales
     * views untouched there.
     */
    private int deliveryMethod = 0;
    public OrderGoodsItemAdapter(Context context, int status,int deliveryMethod, @Nullable List<OrderDetailEntity.DataBean.OrderItemInfoListBean> data) {
        super(R.layout.item_order_detail_goods, data);
        this.mContext = context;
        this.orderStatus = status;
        this.deliveryMethod = deliveryMethod;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderDetailEntity.DataBean.OrderItemInfoListBean item) {
        helper.setText(R.id.tv_product_name, item.getProductName());
        Glide.with(mContext).load(item.getHomePageImg()).centerCrop()
                .into((ImageView)helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_sku,item.getName() + " x" + item.getQuantity());
        // The cast happens before dividing, so this is double arithmetic: sellPrice 1250 and
        // combQuantity 5 give 12.5 / 5 = 2.5 per unit. A combQuantity of 0 yields Infinity or NaN,
        // and the BigDecimal constructor below throws NumberFormatException for those.
        double singlePrice = (double)item.getSellPrice()/100 / item.getCombQuantity();
        // BigDecimal(double) keeps the exact binary value of the double; rounding to two places
        // only happens in setScale when the text is built.
        BigDecimal singleBD = new BigDecimal(singlePrice);
        // Rebuilds the line total from the unit price: 2.5 × combQuantity 5 × quantity 2 = 25.0,
        // shown as "¥25.00/10" followed by the unit.
        double totalPrice = singleBD.doubleValue() * item.getCombQuantity() * item.getQuantity();
        BigDecimal totalBD = new BigDecimal(totalPrice);
        helper.setText(R.id.tv_single_quantity,"¥" + singleBD.setScale(2, BigDecimal.ROUND_HALF_UP)+"/" + item.getUnit());
        helper.setText(R.id.tv_order_total,"¥" + totalBD.setScale(2, BigDecimal.ROUND_HALF_UP)+"/"+item.getCombQuantity()*item.getQuantity() + item.getUnit());
        TextView tvAfterSales = helper.getView(R.id.tv_after_sales);
        TextView tvAfterSales2 = helper.getView(R.id.tv_after_sales2);

        String afterSaleFinished = item.getAfterSaleFinished();
        // Statuses 2 to 8 have no break, so after the after-sales logic they continue into the
        // settlement block under case 9. Statuses 2 to 5 match neither inner branch and go
        // straight there.
        switch (orderStatus) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                // For delivery method 2 both after-sales views are hidden. For methods 1 and 3, a
                // null flag hides both, "0" shows the apply label, "1" shows the finished label,
                // and any other string changes nothing.
                if(orderStatus == 8){
                    if(deliveryMethod == 2){//无论什么时候都没有售后按钮
                        tvAfterSales.setVisibility(View.GONE);
                        tvAfterSales2.setVisibility(View.GONE);
                    }else if (deliveryMethod == 1){
                        if(afterSaleFinished == null){
                            tvAfterSales.setVisibility(View.GONE);
                            tvAfterSales2.setVisibility(View.GONE);
                        }else if(afterSaleFinished.equals("0")){//有售后按钮
                            helper.setText(R.id.tv_after_sales2,"申请售后");
                            helper.setVisible(R.id.tv_after_sales,false);
                            helper.setVisible(R.id.tv_after_sales2,true);
                            tvAfterSales.setVisibility(View.GONE);
                            tvAfterSales2.setVisibility(View.VISIBLE);
                        }else if(afterSaleFinished.equals("1")){//完成售后按钮
                            helper.setText(R.id.tv_after_sales2,"完成售后");
                            tvAfterSales.setVisibility(View.GONE);
                            tvAfterSales2.setVisibility(View.VISIBLE);
                        }
                    }else if(deliveryMethod == 3){
                        if(afterSaleFinished == null){
                            tvAfterSales.setVisibility(View.GONE);
                            tvAfterSales2.setVisibility(View.GONE);
                        }else if(afterSaleFinished.equals("0")){//有售后按钮
                            helper.setText(R.id.tv_after_sales2,"申请售后");
                            tvAfterSales.setVisibility(View.GONE);
                            tvAfterSales2.setVisibility(View.VISIBLE);
                        }else if(afterSaleFinished.equals("1")){//完成售后按钮
                            helper.setText(R.id.tv_after_sales2,"完成售后");
                            tvAfterSales.setVisibility(View.GONE);
                            tvAfterSales2.setVisibility(View.VISIBLE);
                        }
                    }
                }else if(orderStatus == 6 || orderStatus == 7){
                    if(deliveryMethod == 2){//无论什么时候都没有售后按钮
                        tvAfterSales.setVisibility(View.GONE);
                        tvAfterSales2.setVisibility(View.GONE);
                    }else if (deliveryMethod == 1){
                        if(afterSaleFinished == null){
                            tvAfterSales.setVisibility(View.GONE);
                            tvAfterSales2.setVisibility(View.GONE);
                        }else if(afterSaleFinished.equals("0")){//有售后按钮
                            helper.setText(R.id.tv_after_sales2,"申请售后");
                            tvAfterSales.setVisibility(View.GONE);
                            tvAfterSales2.setVisibility(View.VISIBLE);
                        }else if(afterSaleFinished.equals("1")){//完成售后按钮
                            helper.setText(R.id.tv_after_sales2,"完成售后");
                            tvAfterSales.setVisibility(View.GONE);
                            tvAfterSales2.setVisibility(View.VISIBLE);
                        }
                    }else if(deliveryMethod == 3){
                        if(afterSaleFinished == null){
                            tvAfterSales.setVisibility(View.GONE);
                            tvAfterSales2.setVisibility(View.GONE);
                        }else if(afterSaleFinished.equals("0")){//有售后按钮
                            helper.setText(R.id.tv_after_sales2,"申请售后");
                            tvAfterSales.setVisibility(View.GONE);
                            tvAfterSales2.setVisibility(View.VISIBLE);
                        }else if(afterSaleFinished.equals("1")){//完成售后按钮
                            helper.setText(R.id.tv_after_sales2,"完成售后");
                            tvAfterSales.setVisibility(View.GONE);
                            tvAfterSales2.setVisibility(View.VISIBLE);
                        }
                    }
                }
            // Reached directly for statuses 9, 10, 13 and 14, and by fall-through for 2 to 8, so
            // all of them show the settlement row.
            case 9:
            case 10:
            case 13:
            case 14:
                helper.setVisible(R.id.rl_deal,true);
                double dealAmount = item.getDealAmount();//正数补款，负数退款
                // dealAmount is a double here, so dividing by 100 keeps fractions. For example,
                // -350 becomes -3.5 before the sign is handled below.
                BigDecimal dealAmountBD = new BigDecimal(dealAmount/100);

                if(item.getDealAmount() > 0){
                    // The quantity shown next to a supplement is actual minus needed. For example,
                    // actual 3 and need 2.5 give 0.5, shown as "0.5" because stripTrailingZeros
                    // drops the extra zero from 0.50.
                    BigDecimal refundTotalBD = new BigDecimal(item.getActualQuantity() - item.getNeedQuantity());
                    helper.setVisible(R.id.tv_refund_total,true);
                    helper.setText(R.id.tv_refund_total,"补¥" + dealAmountBD.setScale(2, BigDecimal.ROUND_HALF_UP) + "/" + refundTotalBD.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + item.getUnit());
                    helper.setTextColor(R.id.tv_refund_total,Color.parseColor("#FF9500"));
                }else if(item.getDealAmount() < 0){
                    // The amount and the quantity difference are negated so the refund text stays
                    // positive. For example, -350 becomes "退¥3.50", and need 3 with actual 2 shows
                    // "/1" plus the unit.
                    dealAmountBD = new BigDecimal(-dealAmount/100);
                    BigDecimal refundTotalBD = new BigDecimal(item.getNeedQuantity() - item.getActualQuantity());
                    helper.setVisible(R.id.tv_refund_total,true);
                    helper.setText(R.id.tv_refund_total,"退¥" + dealAmountBD.setScale(2, BigDecimal.ROUND_HALF_UP) + "/" + refundTotalBD.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + item.getUnit());
                    helper.setTextColor(R.id.tv_refund_total,Color.parseColor("#38CC0A"));
                }else{
                    // A deal amount of exactly 0 hides the supplement/refund text entirely.
                    helper.setVisible(R.id.tv_refund_total,false);
                }
                // Uses the unrounded unit price from above. For example, actual quantity 2.5 × 2.5
                // gives 6.25, shown as "¥6.25/2.5" plus the unit.
                double realTotal = item.getActualQuantity() * singleBD.doubleValue();
                BigDecimal realTotalBD = new BigDecimal(realTotal);
                BigDecimal realQuantity = new BigDecimal(item.getActualQuantity());
                helper.setText(R.id.tv_real_total,"¥" + realTotalBD.setScale(2, BigDecimal.ROUND_HALF_UP) + "/" + realQuantity.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + item.getUnit());


                helper.setVisible(R.id.iv_ding, true);
                helper.setVisible(R.id.iv_shou, true);
                // Every settlement path hides tv_after_sales. Only tv_after_sales2 can stay
                // visible, depending on what the status branches above set.
                tvAfterSales.setVisibility(View.GONE);
                break;
            default:
                helper.setVisible(R.id.rl_deal,false);
                helper.setVisible(R.id.iv_ding, false);
                helper.setVisible(R.id.iv_shou, false);
                tvAfterSales.setVisibility(View.GONE);
                break;
        }
    }
}
