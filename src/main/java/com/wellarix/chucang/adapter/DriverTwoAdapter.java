/*
 * Shows a list of driver delivery orders in a RecyclerView, one item_driver row per entry in the
 * shared list. onBindViewHolder copies the order fields into the row and wires four click targets.
 * Phone, address and payment clicks are passed on to callbacks that the host sets through the
 * OnClicklistener methods, and each of them refreshes the whole list afterwards. A tap on the row
 * itself opens the delivery details screen for that order number. The host must set all three
 * callbacks before the user taps, since every handler calls its callback directly.
 */
package com.wellarix.chucang.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellarix.chucang.R;
import com.wellarix.chucang.app.MyApplication;
import com.wellarix.chucang.entity.OrdersHsEntity;
import com.wellarix.chucang.view.home.DeliveryDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class DriverTwoAdapter extends RecyclerView.Adapter<DriverTwoAdapter.ViewHolder> {
    private DriverAdapter.OnClicklistener onClicklistener;
    private DriverAdapter.OnClicklistener1 onClicklistener1;
    private DriverAdapter.OnClicklistener2 onClicklistener2;
    /**
     * Public and handed in by the constructor, so the host can change the same list and then
     * notify the adapter.
     */
    public List<OrdersHsEntity.DataBean.ResultsBean> list = new ArrayList<>();
    public Context context;


    public DriverTwoAdapter(Context context, List<OrdersHsEntity.DataBean.ResultsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public DriverTwoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so it does not take its layout params from the
        // RecyclerView.
        return new DriverTwoAdapter.ViewHolder(View.inflate(context, R.layout.item_driver, null));
    }

    @Override
    public void onBindViewHolder(final DriverTwoAdapter.ViewHolder holder, final int position) {
        // Values used in click handlers are copied into finals here, so each handler acts on the
        // order that was bound to this row.
        final String orderNumber = list.get(position).getOrderNumber();
        int needPay = list.get(position).getNeedPay();
        // Rows are recycled, so the payment button is hidden first and shown again only for orders
        // with needPay equal to 1.
        holder.text08Id.setVisibility(View.GONE);
        holder.text01Id.setText(list.get(position).getSupplierAreaName());
        // An indexNum of 3 is shown as "-3"; zero or negative values clear the text, so a recycled
        // row does not keep an old value.
        if (list.get(position).getIndexNum() > 0) {
            holder.text02Id.setText("-" + list.get(position).getIndexNum());
        } else if (list.get(position).getIndexNum() <= 0) {
            holder.text02Id.setText("");
        }
        holder.text03Id.setText(list.get(position).getOrderNumber());
        holder.text04Id.setText(list.get(position).getReceiveName());
        // Format address and detail address are joined with no separator between them.
        holder.text05Id.setText(list.get(position).getFormatAddress() + list.get(position).getDetailAddress());

        final String customerPhone = list.get(position).getCustomerPhone();

        holder.text06Id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClicklistener.onclick(customerPhone);
                notifyDataSetChanged();
            }
        });

        final String address = list.get(position).getFormatAddress() + list.get(position).getDetailAddress();
        final String location = list.get(position).getLocation();
        holder.text07Id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when the row was bound, not read again at click
                // time.
                onClicklistener1.onclick(address,location,position);
                notifyDataSetChanged();
            }
        });

        if (needPay == 1) {
            holder.text08Id.setVisibility(View.VISIBLE);
            holder.text08Id.setText("收款");
            Drawable btnDrawable = MyApplication.context.getResources().getDrawable(R.drawable.return_btn_green);
            holder.text08Id.setBackground(btnDrawable);
        }


        holder.layout01Id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyApplication.context, DeliveryDetailsActivity.class);
                // The activity is started from the application context rather than an activity,
                // which Android allows only with FLAG_ACTIVITY_NEW_TASK.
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
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields below from itemView; they stay null until this call.
            ButterKnife.bind(this, itemView);
        }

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


    }


    public interface OnClicklistener {
        void onclick(String phone);
    }

    /**
     * Stores the callback for taps on text06Id, which receives the order's customer phone.
     */
    public void OnClicklistener(DriverAdapter.OnClicklistener onClicklistener) {

        this.onClicklistener = onClicklistener;
    }

    public interface OnClicklistener1 {
        void onclick(String address,String location,int position);
    }

    /**
     * Stores the callback for taps on text07Id, which receives the joined address, the location
     * and the bound position.
     */
    public void OnClicklistener1(DriverAdapter.OnClicklistener1 onClicklistener1) {

        this.onClicklistener1 = onClicklistener1;
    }

    public interface OnClicklistener2 {
        void onclick(String orderId);
    }

    /**
     * Stores the callback for the payment button, which receives the order number.
     */
    public void OnClicklistener2(DriverAdapter.OnClicklistener2 onClicklistener2) {

        this.onClicklistener2 = onClicklistener2;
    }
}
