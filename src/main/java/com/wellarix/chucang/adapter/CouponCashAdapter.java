/*
 * Renders cash coupons as rows with a tick box, holding the choice in each coupon's isChoose flag.
 * When isSatisfy is true, convert shows coupon_bg with check or uncheck chosen by isChoose.
 * Otherwise it shows coupon_bg_de and only im_check, so the coupon cannot be picked. A tap swaps
 * check and uncheck, writes 1 or 0 to the item, and forwards the tapped view and its current
 * layout position to the adapter's item child click listener.
 */
package com.wellarix.chucang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wellarix.chucang.R;
import com.wellarix.chucang.entity.PayCouponEntity;

import java.text.SimpleDateFormat;
import java.util.List;

public class CouponCashAdapter extends BaseQuickAdapter<PayCouponEntity.CashBean, BaseViewHolder> {

    private Context mContext;

    public CouponCashAdapter(Context context, List<PayCouponEntity.CashBean> data) {
        super(R.layout.item_coupon0, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayCouponEntity.CashBean item) {

        LinearLayout coupon_ly = helper.getView(R.id.coupon_ly);
        ImageView coupon_line = helper.getView(R.id.coupon_line);
        ImageView uncheck = helper.getView(R.id.uncheck);
        ImageView im_check = helper.getView(R.id.im_check);
        ImageView check = helper.getView(R.id.check);

        int isChoose = item.getIsChoose();

        // Both branches set all three icons, since the holder may come recycled from a coupon in
        // the other state.
        if (item.isSatisfy()) {
            coupon_ly.setBackgroundResource(R.mipmap.coupon_bg);
            coupon_line.setImageResource(R.mipmap.line);
            helper.setTextColor(R.id.value_tv, mContext.getResources().getColor(R.color.org));
            if (isChoose == 1) {
                check.setVisibility(View.VISIBLE);
                uncheck.setVisibility(View.GONE);
                im_check.setVisibility(View.GONE);
            } else {
                check.setVisibility(View.GONE);
                uncheck.setVisibility(View.VISIBLE);
                im_check.setVisibility(View.GONE);
            }

        } else {

            check.setVisibility(View.GONE);
            uncheck.setVisibility(View.GONE);
            im_check.setVisibility(View.VISIBLE);

            coupon_ly.setBackgroundResource(R.mipmap.coupon_bg_de);
            coupon_line.setImageResource(R.mipmap.line2);
            helper.setTextColor(R.id.value_tv, mContext.getResources().getColor(R.color.dark_text));
        }

        // Money values are divided by 100D, so a reduceAmount of 500 displays as ¥ 5.0.
        helper.setText(R.id.value_tv, "¥ " + item.getReduceAmount() / 100D);
        helper.setText(R.id.name_tv, item.getName());
        helper.setText(R.id.item_tv, "·满" + item.getConditionAmount() / 100D + "元可用");
        // Only the end of validity is shown, formatted from epoch milliseconds with a new
        // yyyy-MM-dd formatter on each bind.
        helper.setText(R.id.date_tv, "·有效期至 " + TimeUtils.millis2String(item.getValidEnded(), new SimpleDateFormat("yyyy-MM-dd")));
        // The id "-1" means the coupon works on every supplier; any other id shows the one
        // supplier it is limited to.
        if (item.getSupplierId().equals("-1")) {
            helper.setText(R.id.range_tv, "·全平台可用");
        } else {
            helper.setText(R.id.range_tv, "·仅用于 " + item.getSupplierName());
        }

        uncheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                uncheck.setVisibility(View.GONE);
                check.setVisibility(View.VISIBLE);

                item.setIsChoose(1);
                // The position comes from the holder at tap time. The listener must already be
                // set, because the getter's result is used without a check.
                getOnItemChildClickListener().onItemChildClick(CouponCashAdapter.this, uncheck, helper.getLayoutPosition());
            }
        });

        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                uncheck.setVisibility(View.VISIBLE);
                check.setVisibility(View.GONE);

                item.setIsChoose(0);
                getOnItemChildClickListener().onItemChildClick(CouponCashAdapter.this, check, helper.getLayoutPosition());
            }
        });
    }
}
