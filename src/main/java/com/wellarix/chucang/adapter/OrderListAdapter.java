/*
 * Binds each order summary row with its confirmation time, customer remark, total amount, a
 * horizontal strip of goods thumbnails and a goods count. It also picks a status label and action
 * buttons from the order status and after-sale status. Taps on the nested thumbnail list are
 * relayed to this adapter's item-child click listener as a click on ll_item, so the host receives
 * them the same way as a row tap. In this library, setGone(id, true) hides a view and false shows
 * it, and that is how each status branch picks its buttons.
 */
package com.wellarix.chucang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wellarix.chucang.R;
import com.wellarix.chucang.entity.OrderListEntity;

import java.math.BigDecimal;
import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderListEntity.DataBean.ResultsBean, BaseViewHolder> {

    private Context mContext;

    public OrderListAdapter(Context context, @Nullable List<OrderListEntity.DataBean.ResultsBean> data) {
        super(R.layout.item_order_list, data);
        this.mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListEntity.DataBean.ResultsBean item) {
        // Converts the millisecond timestamp with TimeUtils' default pattern.
        helper.setText(R.id.tv_order_time, TimeUtils.millis2String(item.getConfirmedTime()));
        helper.setText(R.id.tv_receive_name, "客户名称：" + item.getCustomerRemark());
        // The amount is divided by 100 as a double: 12345 becomes 123.45 and is shown as
        // "¥123.45".
        double total = (double) item.getAmount() / 100;
        BigDecimal bigDecimal = new BigDecimal(total);
        helper.setText(R.id.tv_order_total, "¥" + bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP));
        RecyclerView rvGoods = helper.getView(R.id.rv_list_goods);
        List<OrderListEntity.DataBean.ResultsBean.ProductSalesInfoListBean> goodsList = item.getProductSalesInfoList();
        // A new nested adapter and layout manager are created on every bind, so a recycled row
        // always shows this item's goods list.
        GoodsImageListAdapter imageAdapter = new GoodsImageListAdapter(mContext, goodsList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGoods.setLayoutManager(layoutManager);
        rvGoods.setAdapter(imageAdapter);

        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Relies on the host having registered an item-child click listener on this
                // adapter; without one, the getter returns null here. The position passed is this
                // outer row's layout position, not the tapped thumbnail's.
                getOnItemChildClickListener().onItemChildClick(OrderListAdapter.this, (helper.getView(R.id.ll_item)), helper.getLayoutPosition());
            }
        });
        // Counts entries in the goods list, not the sum of their quantities.
        helper.setText(R.id.tv_goods_tip1, "共" + item.getProductSalesInfoList().size() + "件商品");
        // The second tip is hidden by default and only shown by the after-sale branches below.
        helper.setGone(R.id.tv_goods_tip2, true);

        int status = item.getStatus();
        TextView tvStatus = helper.getView(R.id.tv_status);
        // Statuses outside 1 to 14 match no case, so the label and buttons keep whatever the
        // layout or an earlier bind left.
        switch (status) {
            case 1:
                tvStatus.setText("待支付");
                helper.setGone(R.id.ll_btn_layout, false);
                helper.setGone(R.id.tv_btn_left, true);
                helper.setGone(R.id.tv_btn_right, false);
                helper.setText(R.id.tv_btn_right, "取消订单");
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                tvStatus.setText("待发货");
                // After-sale status 2 or 3 hides the whole button bar and shows a tip instead. Any
                // other value shows the cancel button.
                if (item.getAfterSaleStatus() == 2) {
                    helper.setGone(R.id.ll_btn_layout, true);
                    helper.setGone(R.id.tv_goods_tip2, false);
                    helper.setText(R.id.tv_goods_tip2, "部分售后中");
                } else if (item.getAfterSaleStatus() == 3) {
                    helper.setGone(R.id.ll_btn_layout, true);
                    helper.setGone(R.id.tv_goods_tip2, false);
                    helper.setText(R.id.tv_goods_tip2, "售后中");
                } else {
                    helper.setGone(R.id.ll_btn_layout, false);
                    helper.setGone(R.id.tv_btn_left, true);
                    helper.setGone(R.id.tv_btn_right, false);
                    helper.setText(R.id.tv_btn_right, "取消订单");
                }
                break;
            case 6:
            case 7:
                tvStatus.setText("待收货");
                if (item.getAfterSaleStatus() == 2) {
                    helper.setGone(R.id.ll_btn_layout, true);
                    helper.setGone(R.id.tv_goods_tip2, false);
                    helper.setText(R.id.tv_goods_tip2, "部分售后中");
                } else if (item.getAfterSaleStatus() == 3) {
                    helper.setGone(R.id.ll_btn_layout, true);
                    helper.setGone(R.id.tv_goods_tip2, false);
                    helper.setText(R.id.tv_goods_tip2, "售后中");
                } else {
                    helper.setGone(R.id.ll_btn_layout, false);
                    // Statuses 6 and 7 are the only ones that show both buttons: confirm delivery
                    // on the left and cancel on the right.
                    helper.setGone(R.id.tv_btn_left, false);
                    helper.setGone(R.id.tv_btn_right, false);
                    helper.setText(R.id.tv_btn_left, "确认送达");
                    helper.setText(R.id.tv_btn_right, "取消订单");
                }
                break;
            case 8:
            case 9:
                tvStatus.setText("已送达");
                if (item.getAfterSaleStatus() == 2) {
                    helper.setGone(R.id.ll_btn_layout, true);
                    helper.setGone(R.id.tv_goods_tip2, false);
                    helper.setText(R.id.tv_goods_tip2, "部分售后中");
                } else if (item.getAfterSaleStatus() == 3) {
                    helper.setGone(R.id.ll_btn_layout, true);
                    helper.setGone(R.id.tv_goods_tip2, false);
                    helper.setText(R.id.tv_goods_tip2, "售后中");
                } else {
                    helper.setGone(R.id.ll_btn_layout, false);//显示
                    helper.setGone(R.id.tv_btn_left, true);
                    helper.setGone(R.id.tv_btn_right, false);
                    helper.setText(R.id.tv_btn_right, "取消订单");
                }
                break;
            case 10:
                tvStatus.setText("已完成");
                helper.setGone(R.id.ll_btn_layout, true);
                break;
            case 11:
            case 12:
            case 13:
            case 14:
                tvStatus.setText("已取消");
                helper.setGone(R.id.ll_btn_layout, true);
                break;
        }
    }
}
