/*
 * Shows fixed-amount reduction coupons as rows the user can tick, with each coupon's isChoose flag
 * as the only record of the choice. Appearance follows isSatisfy: usable coupons get coupon_bg and
 * either check or uncheck depending on isChoose, and unusable ones get coupon_bg_de with only
 * im_check shown. The click handlers flip the icons and store the flag on the item. They then
 * report the tapped view and layout position through the adapter's item child click listener.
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

public class CouponAdapter extends BaseQuickAdapter<PayCouponEntity.TotalReduceBean, BaseViewHolder> {

    private Context mContext;

    public CouponAdapter(Context context, List<PayCouponEntity.TotalReduceBean> data) {
        super(R.layout.item_coupon0, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayCouponEntity.TotalReduceBean item) {

        LinearLayout coupon_ly = helper.getView(R.id.coupon_ly);
        ImageView coupon_line = helper.getView(R.id.coupon_line);
        ImageView uncheck = helper.getView(R.id.uncheck);
        ImageView im_check = helper.getView(R.id.im_check);
        ImageView check = helper.getView(R.id.check);

        int isChoose = item.getIsChoose();

        // Every branch sets check, uncheck and im_check, so no icon state carries over from a
        // recycled row.
        if(item.isSatisfy()){
            coupon_ly.setBackgroundResource(R.mipmap.coupon_bg);
            coupon_line.setImageResource(R.mipmap.line);
            helper.setTextColor(R.id.value_tv, mContext.getResources().getColor(R.color.org));
            if(isChoose == 1){
                check.setVisibility(View.VISIBLE);
                uncheck.setVisibility(View.GONE);
                im_check.setVisibility(View.GONE);
            }else {
                check.setVisibility(View.GONE);
                uncheck.setVisibility(View.VISIBLE);
                im_check.setVisibility(View.GONE);
            }

        }else {

            check.setVisibility(View.GONE);
            uncheck.setVisibility(View.GONE);
            im_check.setVisibility(View.VISIBLE);

            coupon_ly.setBackgroundResource(R.mipmap.coupon_bg_de);
            coupon_line.setImageResource(R.mipmap.line2);
            helper.setTextColor(R.id.value_tv, mContext.getResources().getColor(R.color.dark_text));
        }

        // reduceAmount is divided by 100D, so 1050 shows as ¥ 10.5; the same scale applies to
        // conditionAmount below.
        helper.setText(R.id.value_tv, "¥ " + item.getReduceAmount() / 100D);
        helper.setText(R.id.name_tv, item.getName());
        helper.setText(R.id.item_tv, "·满" + item.getConditionAmount() / 100D + "元可用");
        // Unlike the other coupon lists, this row shows both ends of the validity period, each
        // epoch-millisecond value formatted as yyyy-MM-dd.
        helper.setText(R.id.date_tv, "·有效期"+TimeUtils.millis2String(item.getValidBegan(), new SimpleDateFormat("yyyy-MM-dd"))+ "至 "
                + TimeUtils.millis2String(item.getValidEnded(), new SimpleDateFormat("yyyy-MM-dd")));

        if (item.getSupplierId().equals("-1")) {
            helper.setText(R.id.range_tv, "·全平台可用");
        } else {
            helper.setText(R.id.range_tv, "·仅用于 " + item.getSupplierName());
        }

        // Listeners are rebuilt on each bind and capture the current item and holder, so a tap on
        // a recycled row updates the coupon now shown there.
        uncheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                uncheck.setVisibility(View.GONE);
                check.setVisibility(View.VISIBLE);

                item.setIsChoose(1);
                // The item child click listener is called directly, so one must be set before the
                // user can tap.
                getOnItemChildClickListener().onItemChildClick(CouponAdapter.this, uncheck, helper.getLayoutPosition());
            }
        });

        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                uncheck.setVisibility(View.VISIBLE);
                check.setVisibility(View.GONE);

                item.setIsChoose(0);
                getOnItemChildClickListener().onItemChildClick(CouponAdapter.this, check, helper.getLayoutPosition());
            }
        });
    }

}
