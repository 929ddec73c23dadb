/*
 * Shows an order's line items, one item_driver_order row each, and nests a RecyclerView in every
 * row, driven by a DriverOrderItemAdapter for that item's combination entries. The order status
 * given to the constructor is passed unchanged to each nested adapter, which uses it to decide
 * whether to show the adjustment section.
 */
package com.wellarix.chucang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellarix.chucang.R;
import com.wellarix.chucang.app.MyApplication;
import com.wellarix.chucang.entity.DriverOrderEntity;

import java.util.ArrayList;
import java.util.List;

public class DriverOrderAdapter extends RecyclerView.Adapter<DriverOrderAdapter.ViewHolder> {

    public List<DriverOrderEntity.DataBean.OrderItemsVOListBean> list = new ArrayList<>();
    public Context context;
    /**
     * One status for all rows of this adapter.
     */
    private int orderStatus = 0;

    public DriverOrderAdapter(Context context, int orderStatus, List<DriverOrderEntity.DataBean.OrderItemsVOListBean> list) {
        this.context = context;
        this.orderStatus = orderStatus;
        this.list = list;
    }

    @NonNull
    @Override
    public DriverOrderAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_driver_order, null);
        return new DriverOrderAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DriverOrderAdapter.ViewHolder holder, final int position) {

        // Each bind builds a fresh layout manager and nested adapter, so a recycled row always
        // shows the entries of its new position. The item's product name and image are handed over
        // once and reused for all of its entries.
        holder.rvList.setLayoutManager(new LinearLayoutManager(MyApplication.context));
        DriverOrderItemAdapter driverOrderItemAdapter = new DriverOrderItemAdapter(MyApplication.context,list.get(position).getProductName(),list.get(position).getImg(),orderStatus,list.get(position).getCombVOList());
        holder.rvList.setAdapter(driverOrderItemAdapter);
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
        @BindView(R.id.rv_list)
        RecyclerView rvList;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
