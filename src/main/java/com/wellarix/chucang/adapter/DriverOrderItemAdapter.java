/*
 * Lists the combination entries of one order line item, with the line item's product name and
 * image on every row, plus quantity, unit price and ordered total. For order statuses 6 to 10, 13
 * and 14 it also shows the amount actually received and, when the deal amount is nonzero, a
 * supplement or refund of the difference. Money values are divided by 100 and rounded half-up to
 * two decimals.
 */
package com.wellarix.chucang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.wellarix.chucang.R;
import com.wellarix.chucang.entity.DriverOrderEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DriverOrderItemAdapter extends RecyclerView.Adapter<DriverOrderItemAdapter.ViewHolder> {

    public List<DriverOrderEntity.DataBean.OrderItemsVOListBean.CombVOListBean> list = new ArrayList<>();
    public Context context;
    private int orderStatus = 0;
    private String productName;
    private String img;

    public DriverOrderItemAdapter(Context context, String productName, String img, int orderStatus, List<DriverOrderEntity.DataBean.OrderItemsVOListBean.CombVOListBean> list) {
        this.context = context;
        this.productName = productName;
        this.img = img;
        this.orderStatus = orderStatus;
        this.list = list;
    }

    @NonNull
    @Override
    public DriverOrderItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_driver_order_item, null);
        return new DriverOrderItemAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DriverOrderItemAdapter.ViewHolder holder, final int position) {
        holder.tv_product_name.setText(productName);
        Glide.with(context).load(img).into(holder.iv_image);
        holder.tv_sku.setText(productName + " x" + list.get(position).getQuantity());
        //下单金额
        BigDecimal unitPrice = new BigDecimal((double)list.get(position).getSellPrice()/100/list.get(position).getCombQuantity());
        holder.tv_single_quantity.setText("¥"+unitPrice.setScale(2, BigDecimal.ROUND_HALF_UP)+"/"+list.get(position).getUnit());
        // The ordered total multiplies the unit price back by combQuantity and by quantity: 2.5 ×
        // 5 × 2 gives "¥25.00/10" plus the unit, where 10 is combQuantity × quantity.
        BigDecimal orderTotal = new BigDecimal(unitPrice.doubleValue()*list.get(position).getCombQuantity()*list.get(position).getQuantity());
        holder.tv_order_total.setText("¥"+orderTotal.setScale(2, BigDecimal.ROUND_HALF_UP)+"/"+list.get(position).getCombQuantity()*list.get(position).getQuantity()+list.get(position).getUnit());
        //补退差价
        switch (orderStatus){
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 13:
            case 14:
                holder.rl_deal.setVisibility(View.VISIBLE);
                //补差金额
                BigDecimal dealAmount = new BigDecimal((double) list.get(position).getDealAmount()/100);
                // A positive deal amount is a supplement, labelled 补 in orange, with quantity
                // actual minus needed; a negative one is a refund, labelled 退 in green with the
                // sign removed, with quantity needed minus actual.
                if(list.get(position).getDealAmount()>0){
                    BigDecimal dealQuantity = new BigDecimal(list.get(position).getActualQuantity()-list.get(position).getNeedQuantity());
                    holder.tv_refund_total.setVisibility(View.VISIBLE);
                    holder.tv_refund_total.setText("补¥"+dealAmount.setScale(2, BigDecimal.ROUND_HALF_UP)+"/"+dealQuantity.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString()+list.get(position).getUnit());
                    holder.tv_refund_total.setTextColor(Color.parseColor("#FF9500"));
                }else if(list.get(position).getDealAmount()<0){
                    // Example: a dealAmount of -150 with needed 3 and actual 2 shows "退¥1.50/1"
                    // plus the unit, because stripTrailingZeros turns 1.00 into 1.
                    dealAmount = new BigDecimal((double) -list.get(position).getDealAmount()/100);
                    BigDecimal dealQuantity = new BigDecimal(list.get(position).getNeedQuantity()-list.get(position).getActualQuantity());
                    holder.tv_refund_total.setVisibility(View.VISIBLE);
                    holder.tv_refund_total.setText("退¥"+dealAmount.setScale(2, BigDecimal.ROUND_HALF_UP)+"/"+dealQuantity.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString()+list.get(position).getUnit());
                    holder.tv_refund_total.setTextColor(Color.parseColor("#38CC0A"));
                }else{
                    // A zero deal amount hides the label, so a recycled row does not keep the
                    // previous entry's text.
                    holder.tv_refund_total.setVisibility(View.GONE);
                }
                //实采金额
                BigDecimal realTotal = new BigDecimal(unitPrice.doubleValue() * list.get(position).getActualQuantity());
                BigDecimal realQuantity = new BigDecimal(list.get(position).getActualQuantity());
                holder.tv_real_total.setText("¥"+realTotal.setScale(2, BigDecimal.ROUND_HALF_UP)+"/"+realQuantity.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString()+list.get(position).getUnit());
                holder.iv_ding.setVisibility(View.VISIBLE);
                holder.iv_shou.setVisibility(View.VISIBLE);
                break;
            default:
                holder.rl_deal.setVisibility(View.GONE);
                holder.iv_ding.setVisibility(View.GONE);
                holder.iv_shou.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView iv_image;
        @BindView(R.id.tv_product_name)
        TextView tv_product_name;
        @BindView(R.id.tv_sku)
        TextView tv_sku;
        @BindView(R.id.iv_ding)
        ImageView iv_ding;
        @BindView(R.id.tv_order_total)
        TextView tv_order_total;
        @BindView(R.id.tv_single_quantity)
        TextView tv_single_quantity;
        @BindView(R.id.tv_refund_total)
        TextView tv_refund_total;
        @BindView(R.id.iv_shou)
        ImageView iv_shou;
        @BindView(R.id.tv_real_total)
        TextView tv_real_total;
        @BindView(R.id.rl_deal)
        RelativeLayout rl_deal;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
