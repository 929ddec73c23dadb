/*
 * Renders each after-sale request as a card with its creation time, refund type, a nested list of
 * its goods, the freight, a total, status texts and one visible action button. The goods list gets
 * a new RefundGoodsAdapter on every bind. A tap on any goods row is re-dispatched to this
 * adapter's own item-click listener as a tap on the whole card, so that listener has to be set for
 * goods taps to work. All money values are integer cents divided by 100 and rounded half up to two
 * decimals.
 */
package com.wellarix.chucang.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wellarix.chucang.R;
import com.wellarix.chucang.entity.OrderAfterSaleItemsBean;
import com.wellarix.chucang.entity.RefundListData;
import com.wellarix.chucang.utils.TimeUtils;

import java.math.BigDecimal;
import java.util.List;

public class RefundListAdapter extends BaseQuickAdapter<RefundListData.DataBean.ResultsBean, BaseViewHolder> {
    private Context mContext;

    public RefundListAdapter(Context context, List<RefundListData.DataBean.ResultsBean> data) {
        super(R.layout.item_refund_list, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundListData.DataBean.ResultsBean item) {
        helper.setText(R.id.tv_createTime, TimeUtils.millis2String(item.getCreateTime()));
        // Type 0 is shown as a refund only; any other value is shown as return-and-refund.
        if (item.getType() == 0) {
            helper.setText(R.id.tv_type, "退款");
        } else {
            helper.setText(R.id.tv_type, "退货退款");
        }
        RecyclerView rvGoods = helper.getView(R.id.rv_list_goods);

        List<OrderAfterSaleItemsBean> afterSaleItems = item.getAfterSaleItems();
        RefundGoodsAdapter refundGoodsAdapter = new RefundGoodsAdapter(mContext, afterSaleItems);
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
        rvGoods.setAdapter(refundGoodsAdapter);
        refundGoodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The listener receives this adapter, the card's ll_item view and the card's
                // position, not the goods row that was tapped.
                getOnItemClickListener().onItemClick(RefundListAdapter.this, helper.getView(R.id.ll_item), helper.getLayoutPosition());
            }
        });

        helper.setText(R.id.tv_freight, "￥" + new BigDecimal(item.getFreight() / 100.0).setScale(2, BigDecimal.ROUND_HALF_UP));

        //运费是否包含
        if (item.getFreightIncluded() == 0) {
            // A freightIncluded value of 0 adds the freight on top: a refund of 5000 with freight
            // of 800 shows ¥58.00. Any other value shows the refund amount alone.
            helper.setText(R.id.tv_refund_total, "￥" + new BigDecimal((item.getRefundAmount() + item.getFreight()) / 100.0).setScale(2, BigDecimal.ROUND_HALF_UP));

        } else {
            helper.setText(R.id.tv_refund_total, "￥" + new BigDecimal((item.getRefundAmount()) / 100.0).setScale(2, BigDecimal.ROUND_HALF_UP));
        }
        // Net effect of the three branches: the total row shows whenever there is more than one
        // goods item or the freight is positive. It is hidden only for a single or empty goods
        // list with no freight.
        if (item.getAfterSaleItems().size() == 1 && item.getFreight() > 0) {
            helper.setGone(R.id.ll_refundAmount_total, false);
        } else if (item.getAfterSaleItems().size() > 1 || item.getFreight() > 0) {
            helper.setGone(R.id.ll_refundAmount_total, false);
        } else {
            helper.setGone(R.id.ll_refundAmount_total, true);
        }

        // Both buttons are hidden first because the card is recycled, and each known status then
        // reveals one of them. An unknown status leaves both buttons hidden and keeps the status
        // texts from the card's previous bind.
        helper.setGone(R.id.tv_btn_left, true);
        helper.setGone(R.id.tv_btn_right, true);

        //内部申请状态
        switch (item.getStatus()) {
            // Only pending review (0) reveals the left button; statuses 1 to 5 reveal the right
            // one.
            case 0: // 待审核
                helper.setText(R.id.tv_status_tip1, "等待处理");
                helper.setText(R.id.tv_status_tip2, "等待商家处理");
                helper.setGone(R.id.tv_btn_left, false);
                break;
            case 1: // 同意
                helper.setText(R.id.tv_status_tip1, "商家同意");
                helper.setText(R.id.tv_status_tip2, "处理中");
                helper.setGone(R.id.tv_btn_right, false);
                break;
            case 3:  //退款中
                helper.setText(R.id.tv_status_tip1, "退款中");
                helper.setText(R.id.tv_status_tip2, "退款正在路上");
                helper.setGone(R.id.tv_btn_right, false);
                break;
            case 4:  // 退款成功
                helper.setText(R.id.tv_status_tip1, "退款成功");
                helper.setText(R.id.tv_status_tip2, "钱已到账");
                helper.setGone(R.id.tv_btn_right, false);
                break;
            case 5:   //关闭
                helper.setText(R.id.tv_status_tip1, "退款关闭");
                helper.setText(R.id.tv_status_tip2, "退款已关闭");
                helper.setGone(R.id.tv_btn_right, false);
                break;
            case 2:  // 等待退货
                helper.setText(R.id.tv_status_tip1, "等待退货");
                helper.setText(R.id.tv_status_tip2, "货品退回后，商家确认入库后退款");
                helper.setGone(R.id.tv_btn_right, false);
                break;
            default:
                break;
        }

        helper.setText(R.id.tv_customerName, "客户名称:" + item.getCustomerName());
    }
}
