/*
 * Shows delivery orders in a RecyclerView, one item_driver row per order, with the supplier area,
 * index suffix, order number, receiver and address. Taps on three row buttons hand the row's
 * phone, its address and location, or its order number to callbacks that the screen registers
 * through the three setter methods. A tap on the row body opens the delivery details screen.
 * Checkbox state is kept in each entry's check flag, so the caller reads the selection back from
 * the list it passed in.
 */
package com.wellarix.chucang.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellarix.chucang.R;
import com.wellarix.chucang.app.MyApplication;
import com.wellarix.chucang.entity.OrdersWrgEntity;
import com.wellarix.chucang.view.home.DeliveryDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class DriverAdapter extends RecyclerView.Adapter<DriverAdapter.ViewHolder> {
    /**
     * Replaced by the constructor argument; the adapter keeps the caller's list reference and
     * writes check-flag changes straight into its entries.
     */
    public List<OrdersWrgEntity.DataBean.ResultsBean> list = new ArrayList<>();
    public Context context;
    /**
     * These callbacks stay null until the matching setter runs, and the click handlers call them
     * without a null check, so each one must be registered before the user taps its button.
     */
    private OnClicklistener onClicklistener;
    private OnClicklistener1 onClicklistener1;
    private OnClicklistener2 onClicklistener2;

    public interface OnClicklistener {
        void onclick(String phone);
    }

    public interface OnClicklistener1 {
        void onclick(String address, String location, int position);
    }

    public interface OnClicklistener2 {
        void onclick(String orderNumber);
    }

    /**
     * list may be null; getItemCount then reports zero rows.
     */
    public DriverAdapter(Context context, List<OrdersWrgEntity.DataBean.ResultsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's XML layout params are not resolved against the
        // RecyclerView.
        View view = View.inflate(context, R.layout.item_driver, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        final String orderNumber = list.get(position).getOrderNumber();

        // The old listener is detached first, because on a recycled holder setChecked would
        // otherwise fire the listener bound to the previous position and overwrite that entry's
        // check flag.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(list.get(position).isCheck());
        holder.text01Id.setText(list.get(position).getSupplierAreaName());
        // An index of 3 shows "-3"; zero or negative values leave the field empty.
        if (list.get(position).getIndexNum() > 0) {
            holder.text02Id.setText("-" + list.get(position).getIndexNum());
        } else if (list.get(position).getIndexNum() <= 0) {
            holder.text02Id.setText("");
        }
        holder.text03Id.setText(list.get(position).getOrderNumber());
        holder.text04Id.setText(list.get(position).getReceiveName());
        holder.text05Id.setText(list.get(position).getFormatAddress() + list.get(position).getDetailAddress());

        final String customerPhone = list.get(position).getCustomerPhone();

        holder.text06Id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClicklistener.onclick(customerPhone);
                // After the callback the whole list is rebound.
                notifyDataSetChanged();
            }
        });

        final String address = list.get(position).getFormatAddress() + list.get(position).getDetailAddress();
        final String location = list.get(position).getLocation();
        Log.e("RRR", "适配器获取到的经纬度==" + location);
        holder.text07Id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time, not read again at click time.
                onClicklistener1.onclick(address, location, position);
                notifyDataSetChanged();
            }
        });

        holder.layout01Id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started from the application context, which is why
                // FLAG_ACTIVITY_NEW_TASK is added; the order number travels as the "orderNumber"
                // extra.
                Intent intent = new Intent(MyApplication.context, DeliveryDetailsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("orderNumber", orderNumber);
                MyApplication.context.startActivity(intent);
            }
        });

        holder.text08Id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClicklistener2.onclick(orderNumber);
                notifyDataSetChanged();
            }
        });


        // 选择框点击事件
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Keeps the entry's check flag in step with the checkbox when the checkbox itself
                // is tapped.
                list.get(position).setCheck(isChecked);
            }
        });

        holder.rlItemCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the surrounding area flips the entry's flag and the checkbox together;
                // setChecked also fires the listener above, which writes the same value again.
                if (list.get(position).isCheck()) {
                    list.get(position).setCheck(false);
                    holder.checkBox.setChecked(false);
                } else {
                    list.get(position).setCheck(true);
                    holder.checkBox.setChecked(true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    // 分配给：电话
    public void OnClicklistener(OnClicklistener onClicklistener) {
        this.onClicklistener = onClicklistener;
    }

    // 分配给：地址
    public void OnClicklistener1(OnClicklistener1 onClicklistener1) {
        this.onClicklistener1 = onClicklistener1;
    }

    /**
     * Registers the callback for the text08Id button, which receives the row's order number.
     */
    public void OnClicklistener2(OnClicklistener2 onClicklistener2) {
        this.onClicklistener2 = onClicklistener2;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text01_id)
        TextView text01Id;
        @BindView(R.id.text02_id)
        TextView text02Id;
        @BindView(R.id.text03_id)
        TextView text03Id;
        @BindView(R.id.text04_id)
        TextView text04Id;
        @BindView(R.id.text05_id)
        TextView text05Id;
        @BindView(R.id.text06_id)
        TextView text06Id;
        @BindView(R.id.text07_id)
        TextView text07Id;
        @BindView(R.id.text08_id)
        TextView text08Id;
        @BindView(R.id.button_ly)
        LinearLayout buttonLy;
        @BindView(R.id.layout01_id)
        RelativeLayout layout01Id;

        //批量选择
        // 父布局
        @BindView(R.id.rl_item_cb)
        RelativeLayout rlItemCheckBox;
        // 选择框
        @BindView(R.id.ck_item)
        CheckBox checkBox;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
