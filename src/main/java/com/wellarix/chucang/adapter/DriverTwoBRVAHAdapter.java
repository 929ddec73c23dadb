/*
 * Renders driver orders into item_driver rows through BaseQuickAdapter, with a check state shown
 * for each row. convert runs for each bound row and reads the isAll flag and the item's check
 * state. From these two it picks the row background, the checkbox icon and whether the payment
 * button is shown. Both branches of each choice set the view, so a recycled row never keeps
 * another order's state.
 */
package com.wellarix.chucang.adapter;

import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wellarix.chucang.R;
import com.wellarix.chucang.entity.OrdersHsEntity;

import java.util.List;

public class DriverTwoBRVAHAdapter extends BaseQuickAdapter<OrdersHsEntity.DataBean.ResultsBean, BaseViewHolder> {

    /**
     * Read on each bind, so a change shows only on rows bound after it.
     */
    private boolean isAll = false;

    public void setAll(boolean all) {
        isAll = all;
    }

    public DriverTwoBRVAHAdapter(List<OrdersHsEntity.DataBean.ResultsBean> data) {
        super(R.layout.item_driver, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrdersHsEntity.DataBean.ResultsBean item) {
        LinearLayout llItem = helper.getView(R.id.ll_item);
        // With isAll set, only checked items get the item background and the others have none;
        // otherwise every row gets it. For example, when isAll is true an unchecked row ends with
        // a null background.
        if (isAll) {
            if (item.isCheck()) {
                llItem.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.item_bg));
            } else {
                llItem.setBackground(null);
            }
        } else {
            llItem.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.item_bg));
        }
        // The checkbox container is hidden on every row, but its icon is still kept in step with
        // isCheck.
        helper.setGone(R.id.rl_item_cb, true);
        if (item.isCheck()) {
            helper.setImageResource(R.id.ck_item, R.mipmap.icon_cb_checked);
        } else {
            helper.setImageResource(R.id.ck_item, R.mipmap.icon_cb_default);
        }
        helper.setText(R.id.text01_id, item.getSupplierAreaName());
        if (item.getIndexNum() > 0) {
            helper.setText(R.id.text02_id, "-" + item.getIndexNum());
        } else {
            helper.setText(R.id.text02_id, "");
        }
        helper.setText(R.id.text03_id, item.getOrderNumber());
        helper.setText(R.id.text04_id, item.getReceiveName());
        helper.setText(R.id.text05_id, item.getFormatAddress() + item.getDetailAddress());
        // The button is shown with its label and green background only when needPay is 1, and
        // hidden for any other value.
        if (item.getNeedPay() == 1) {
            helper.setGone(R.id.text08_id, false);
            helper.setText(R.id.text08_id, "收款");
            helper.setBackgroundResource(R.id.text08_id, R.drawable.return_btn_green);
        } else {
            helper.setGone(R.id.text08_id, true);
        }
    }
}
