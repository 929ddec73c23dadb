/*
 * Binds the order-confirmation activity's views by id and connects five of them (the address row,
 * method row, coupon row, detail image and remark row) to the activity's single onClick method.
 * Each clickable view is also kept in a private field of this binding, because unbind nulls the
 * activity's fields first and then needs its own references to detach the listeners. Construction
 * needs the layout to exist already, and unbind must be called exactly once; a second call throws.
 */
package com.wellarix.chucang.view.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellarix.chucang.R;

public class AgentOrderActivity_ViewBinding implements Unbinder {
  private AgentOrderActivity target;

  /**
   * Kept only so unbind can remove the listener; the same holds for the four View fields below.
   */
  private View llAddressClick;

  private View methodLyClick;

  private View couponLyClick;

  private View detailImgClick;

  private View llRemarkClick;

  public AgentOrderActivity_ViewBinding(AgentOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentOrderActivity_ViewBinding(final AgentOrderActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view: it is looked up once with findRequiredView, then cast
    // for the activity field and given a listener, so the field and the listener refer to the same
    // instance.
    View view;
    target.backLy = Utils.findRequiredViewAsType(source, R.id.back_ly, "field 'backLy'", LinearLayout.class);
    target.tvSelectAddress = Utils.findRequiredViewAsType(source, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvDefalut = Utils.findRequiredViewAsType(source, R.id.tv_defalut, "field 'tvDefalut'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llAddressinfo = Utils.findRequiredViewAsType(source, R.id.ll_addressinfo, "field 'llAddressinfo'", LinearLayout.class);
    // The description names both the field and the onClick method, so a missing id reports which
    // binding needed it; castView then throws IllegalStateException if the view is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressClick = view;
    // DebouncingOnClickListener drops further clicks that arrive before the main thread has
    // finished with the current one, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners pass the clicked view to the same target.onClick, which makes that
        // method the one place where these taps are handled.
        target.onClick(p0);
      }
    });
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.cartRv = Utils.findRequiredViewAsType(source, R.id.cart_rv, "field 'cartRv'", RecyclerView.class);
    target.tvPromotionFreight = Utils.findRequiredViewAsType(source, R.id.tv_promotion_freight, "field 'tvPromotionFreight'", TextView.class);
    target.methodEt = Utils.findRequiredViewAsType(source, R.id.method_et, "field 'methodEt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.method_ly, "field 'methodLy' and method 'onClick'");
    target.methodLy = Utils.castView(view, R.id.method_ly, "field 'methodLy'", LinearLayout.class);
    methodLyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.couponEt = Utils.findRequiredViewAsType(source, R.id.coupon_et, "field 'couponEt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coupon_ly, "field 'couponLy' and method 'onClick'");
    target.couponLy = Utils.castView(view, R.id.coupon_ly, "field 'couponLy'", LinearLayout.class);
    couponLyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.deFee = Utils.findRequiredViewAsType(source, R.id.de_fee, "field 'deFee'", TextView.class);
    // detailImg is the only clickable view cast to ImageView rather than LinearLayout.
    view = Utils.findRequiredView(source, R.id.detail_img, "field 'detailImg' and method 'onClick'");
    target.detailImg = Utils.castView(view, R.id.detail_img, "field 'detailImg'", ImageView.class);
    detailImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.deRemark = Utils.findRequiredViewAsType(source, R.id.de_remark, "field 'deRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_remark, "field 'llRemark' and method 'onClick'");
    target.llRemark = Utils.castView(view, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    llRemarkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The price, fee and promotion views from here on are display-only; no listener is attached to
    // them.
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.savePriceTv = Utils.findRequiredViewAsType(source, R.id.save_price_tv, "field 'savePriceTv'", TextView.class);
    target.deliveryPriceTv = Utils.findRequiredViewAsType(source, R.id.delivery_price_tv, "field 'deliveryPriceTv'", TextView.class);
    target.orderPriceTvBottom = Utils.findRequiredViewAsType(source, R.id.order_price_tv_bottom, "field 'orderPriceTvBottom'", TextView.class);
    target.containFee = Utils.findRequiredViewAsType(source, R.id.contain_fee, "field 'containFee'", TextView.class);
    target.payTv = Utils.findRequiredViewAsType(source, R.id.pay_tv, "field 'payTv'", TextView.class);
    target.tvPromotionInfo = Utils.findRequiredViewAsType(source, R.id.tv_promotion_info, "field 'tvPromotionInfo'", TextView.class);
    target.llPromotionInfo = Utils.findRequiredViewAsType(source, R.id.ll_promotion_info, "field 'llPromotionInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AgentOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field writes makes any later unbind call fail at the null check
    // instead of writing to a released activity.
    this.target = null;

    target.backLy = null;
    target.tvSelectAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvDefalut = null;
    target.tvAddress = null;
    target.llAddressinfo = null;
    target.llAddress = null;
    target.shopName = null;
    target.cartRv = null;
    target.tvPromotionFreight = null;
    target.methodEt = null;
    target.methodLy = null;
    target.couponEt = null;
    target.couponLy = null;
    target.deFee = null;
    target.detailImg = null;
    target.deRemark = null;
    target.llRemark = null;
    target.totalPriceTv = null;
    target.savePriceTv = null;
    target.deliveryPriceTv = null;
    target.orderPriceTvBottom = null;
    target.containFee = null;
    target.payTv = null;
    target.tvPromotionInfo = null;
    target.llPromotionInfo = null;

    // Listeners are removed through the binding's own saved views, because the activity's matching
    // fields were set to null just above; each listener captures target, so leaving one attached
    // would keep the activity reachable from its view.
    llAddressClick.setOnClickListener(null);
    llAddressClick = null;
    methodLyClick.setOnClickListener(null);
    methodLyClick = null;
    couponLyClick.setOnClickListener(null);
    couponLyClick = null;
    detailImgClick.setOnClickListener(null);
    detailImgClick = null;
    llRemarkClick.setOnClickListener(null);
    llRemarkClick = null;
  }
}
