/*
 * Binds each product in the payment list as a nested vertical list of its combinations, using
 * PaymentItemAdapter. It gives that nested adapter a stock check that adds up the requested units
 * across all of the product's combinations. The oversold value from the constructor goes to
 * Utils.checkEmptyStock along with the product's stock and that total. A long press on a
 * combination posts a "change_delete" MessageEvent on the default EventBus carrying that
 * combination.
 */
package com.wellarix.chucang.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wellarix.chucang.R;
import com.wellarix.chucang.entity.CartData;
import com.wellarix.chucang.utils.CustomToastUtil;
import com.wellarix.chucang.utils.Utils;
import com.wellarix.chucang.widget.CheckStockListener;
import com.wellarix.chucang.widget.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PaymentAdapter extends BaseQuickAdapter<CartData.ProductSaleVOListBean, BaseViewHolder>{
    private Context mContext;
    private int overSold = 0;

    public PaymentAdapter(Context context, @Nullable List<CartData.ProductSaleVOListBean> data,int oversold) {
        super(R.layout.item_payment, data);
        this.mContext = context;
        this.overSold = oversold;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CartData.ProductSaleVOListBean item) {
        // Copies the product's combinations into a fresh list for the nested adapter; the
        // combination objects themselves are shared, so setNum there changes this product's items.
        List<CartData.ProductSaleVOListBean.CombVOListBean> combList = new ArrayList<>();
        RecyclerView recyclerView = helper.getView(R.id.pay_rv);
        combList.clear();
        combList.addAll(item.getCombVOList());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        PaymentItemAdapter itemAdapter = new PaymentItemAdapter(mContext, combList,item.getName(),item.getHomePageImg());
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.setStockListener(new CheckStockListener() {
            @Override
            public boolean checkEmptyStock(int position,int itemNum) {
                // itemNum already counts units for the row being changed (count × pack size).
                // Every other row adds num × quantity. For example, 4 packs of 6 at position 1
                // give 24; other rows of 2×6 and 1×12 bring the total to 48.
                int orderItemNum = itemNum;
                for (int i = 0;i < item.getCombVOList().size();i++) {
                    if (position != i) {
                        orderItemNum+=item.getCombVOList().get(i).getNum() * item.getCombVOList().get(i).getQuantity();
                    }
                }
                Log.e("checkEmptyStock",overSold+"--"+item.getStockQuantity()+"--"+orderItemNum);
                // When the check reports a shortfall, a toast is shown on the top activity for
                // 2000 ms and true is returned, so the nested adapter drops the change.
                if (Utils.checkEmptyStock(overSold,item.getStockQuantity(),orderItemNum)) {
                    CustomToastUtil.showToastDefalutView(ActivityUtils.getTopActivity(), 2000);
                    return true;
                }
                return false;
            }

            @Override
            public int getTotalStock(int position,int itemNum) {
                // Returns 0 for any position and count.
                return 0;
            }
        });
        itemAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning false reports the long click as not consumed.
                CartData.ProductSaleVOListBean.CombVOListBean comb = (CartData.ProductSaleVOListBean.CombVOListBean) adapter.getItem(position);//当前点击的商品的列表Item
                EventBus.getDefault().post(new MessageEvent<CartData.ProductSaleVOListBean.CombVOListBean>("change_delete", comb));
                return false;
            }
        });
    }

}
