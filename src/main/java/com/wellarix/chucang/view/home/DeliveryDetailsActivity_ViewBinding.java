/*
 * Wires the delivery details screen's views into DeliveryDetailsActivity and routes clicks from
 * three of them to the activity. The constructor looks up each view by id, checks its type, stores
 * it in the activity's field, and keeps the three clickable views in this object. unbind must be
 * called only once, after binding. It clears every field it set and detaches the three listeners,
 * so the activity no longer holds the view tree.
 */
package com.wellarix.chucang.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellarix.chucang.R;

public class DeliveryDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being filled in. unbind sets it to null, which is how a second unbind call
   * is detected and refused.
   */
  private DeliveryDetailsActivity target;

  /**
   * The clickable views are kept here as well as in the activity. unbind clears the activity's
   * fields first and still needs these references to remove the listeners afterwards.
   */
  private View backLyClickView;

  private View nameTvClickView;

  private View numbTvClickView;

  @UiThread
  public DeliveryDetailsActivity_ViewBinding(DeliveryDetailsActivity target) {
    // Looks the views up under the window's decor view, so the activity's content view must
    // already be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryDetailsActivity_ViewBinding(final DeliveryDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException whose message names the field and method
    // when the id is absent. A layout missing back_ly therefore fails here at bind time rather
    // than later with a null field.
    view = Utils.findRequiredView(source, R.id.back_ly, "field 'backLy' and method 'onViewClicked'");
    target.backLy = Utils.castView(view, R.id.back_ly, "field 'backLy'", LinearLayout.class);
    backLyClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. It passes the clicked view on, so the
    // activity's single onViewClicked(View) must tell back_ly, name_tv and numb_tv apart, for
    // example by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_tv, "field 'name_tv' and method 'onViewClicked'");
    target.name_tv = Utils.castView(view, R.id.name_tv, "field 'name_tv'", TextView.class);
    nameTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.numb_tv, "field 'numb_tv' and method 'onViewClicked'");
    target.numb_tv = Utils.castView(view, R.id.numb_tv, "field 'numb_tv'", TextView.class);
    numbTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views get no listener. findRequiredViewAsType looks up and casts in one step
    // and throws if the id is missing or the view has another class, for example if detail_rv were
    // not a RecyclerView.
    target.address_detail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'address_detail'", TextView.class);
    target.address_ly = Utils.findRequiredViewAsType(source, R.id.address_ly, "field 'address_ly'", LinearLayout.class);
    target.merch_name = Utils.findRequiredViewAsType(source, R.id.merch_name, "field 'merch_name'", TextView.class);
    target.detail_rv = Utils.findRequiredViewAsType(source, R.id.detail_rv, "field 'detail_rv'", RecyclerView.class);
    target.detail_ly = Utils.findRequiredViewAsType(source, R.id.detail_ly, "field 'detail_ly'", LinearLayout.class);
    target.merch_price = Utils.findRequiredViewAsType(source, R.id.merch_price, "field 'merch_price'", TextView.class);
    target.save_price = Utils.findRequiredViewAsType(source, R.id.save_price, "field 'save_price'", TextView.class);
    target.delivery_price = Utils.findRequiredViewAsType(source, R.id.delivery_price, "field 'delivery_price'", TextView.class);
    target.total_price = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'total_price'", TextView.class);
    target.tv_real_total = Utils.findRequiredViewAsType(source, R.id.tv_real_total, "field 'tv_real_total'", TextView.class);
    target.tv_real_total_tip = Utils.findRequiredViewAsType(source, R.id.tv_real_total_tip, "field 'tv_real_total_tip'", TextView.class);
    target.ll_real_total = Utils.findRequiredViewAsType(source, R.id.ll_real_total, "field 'll_real_total'", LinearLayout.class);
    target.price_ly = Utils.findRequiredViewAsType(source, R.id.price_ly, "field 'price_ly'", LinearLayout.class);
    target.order_numb = Utils.findRequiredViewAsType(source, R.id.order_numb, "field 'order_numb'", TextView.class);
    target.integral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'integral'", TextView.class);
    target.detail_img = Utils.findRequiredViewAsType(source, R.id.detail_img, "field 'detail_img'", ImageView.class);
    target.method = Utils.findRequiredViewAsType(source, R.id.method, "field 'method'", TextView.class);
    target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
    target.send_time = Utils.findRequiredViewAsType(source, R.id.send_time, "field 'send_time'", TextView.class);
    target.send_time_ly = Utils.findRequiredViewAsType(source, R.id.send_time_ly, "field 'send_time_ly'", LinearLayout.class);
    target.finish_time = Utils.findRequiredViewAsType(source, R.id.finish_time, "field 'finish_time'", TextView.class);
    target.finish_time_ly = Utils.findRequiredViewAsType(source, R.id.finish_time_ly, "field 'finish_time_ly'", LinearLayout.class);
    target.order_detail_ly = Utils.findRequiredViewAsType(source, R.id.order_detail_ly, "field 'order_detail_ly'", LinearLayout.class);
    target.content_ly = Utils.findRequiredViewAsType(source, R.id.content_ly, "field 'content_ly'", NestedScrollView.class);
    target.cancel_tv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
    target.modify_tv = Utils.findRequiredViewAsType(source, R.id.modify_tv, "field 'modify_tv'", TextView.class);
    target.anotherlist_id = Utils.findRequiredViewAsType(source, R.id.anotherlist_id, "field 'anotherlist_id'", TextView.class);
    target.button_ly = Utils.findRequiredViewAsType(source, R.id.button_ly, "field 'button_ly'", LinearLayout.class);
    target.anotherlist2Id = Utils.findRequiredViewAsType(source, R.id.anotherlist2_id, "field 'anotherlist2Id'", TextView.class);
    target.remainPayLy = Utils.findRequiredViewAsType(source, R.id.remain_pay_ly, "field 'remainPayLy'", LinearLayout.class);
    target.receivedLy = Utils.findRequiredViewAsType(source, R.id.received_ly, "field 'receivedLy'", LinearLayout.class);
    target.addressRemark = Utils.findRequiredViewAsType(source, R.id.address_remark, "field 'addressRemark'", TextView.class);
    target.rvImgArr = Utils.findRequiredViewAsType(source, R.id.rv_img_arr, "field 'rvImgArr'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeliveryDetailsActivity target = this.target;
    // A second unbind call lands here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any activity code that still touches these fields sees null, so
    // such code must not run once unbind has been called.
    target.backLy = null;
    target.name_tv = null;
    target.numb_tv = null;
    target.address_detail = null;
    target.address_ly = null;
    target.merch_name = null;
    target.detail_rv = null;
    target.detail_ly = null;
    target.merch_price = null;
    target.save_price = null;
    target.delivery_price = null;
    target.total_price = null;
    target.tv_real_total = null;
    target.tv_real_total_tip = null;
    target.ll_real_total = null;
    target.price_ly = null;
    target.order_numb = null;
    target.integral = null;
    target.detail_img = null;
    target.method = null;
    target.order_time = null;
    target.send_time = null;
    target.send_time_ly = null;
    target.finish_time = null;
    target.finish_time_ly = null;
    target.order_detail_ly = null;
    target.content_ly = null;
    target.cancel_tv = null;
    target.modify_tv = null;
    target.anotherlist_id = null;
    target.button_ly = null;
    target.anotherlist2Id = null;
    target.remainPayLy = null;
    target.receivedLy = null;
    target.addressRemark = null;
    target.rvImgArr = null;

    // Removing the listeners from the saved views stops later clicks from calling into the
    // released activity.
    backLyClickView.setOnClickListener(null);
    backLyClickView = null;
    nameTvClickView.setOnClickListener(null);
    nameTvClickView = null;
    numbTvClickView.setOnClickListener(null);
    numbTvClickView = null;
  }
}
