/*
 * Looks up the ten views of an item_driver_order_item row by id and stores them in the
 * DriverOrderItemAdapter.ViewHolder fields; the holder's constructor starts this through
 * ButterKnife.bind, and unbind nulls the fields again.
 */
package com.wellarix.chucang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellarix.chucang.R;

public class DriverOrderItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null to mark the binding as cleared.
   */
  private DriverOrderItemAdapter.ViewHolder target;

  @UiThread
  public DriverOrderItemAdapter$ViewHolder_ViewBinding(DriverOrderItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent from the row layout or the view
    // has another type, so the layout must contain all ten ids.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.tv_sku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tv_sku'", TextView.class);
    target.iv_ding = Utils.findRequiredViewAsType(source, R.id.iv_ding, "field 'iv_ding'", ImageView.class);
    target.tv_order_total = Utils.findRequiredViewAsType(source, R.id.tv_order_total, "field 'tv_order_total'", TextView.class);
    target.tv_single_quantity = Utils.findRequiredViewAsType(source, R.id.tv_single_quantity, "field 'tv_single_quantity'", TextView.class);
    target.tv_refund_total = Utils.findRequiredViewAsType(source, R.id.tv_refund_total, "field 'tv_refund_total'", TextView.class);
    target.iv_shou = Utils.findRequiredViewAsType(source, R.id.iv_shou, "field 'iv_shou'", ImageView.class);
    target.tv_real_total = Utils.findRequiredViewAsType(source, R.id.tv_real_total, "field 'tv_real_total'", TextView.class);
    // rl_deal is the container that DriverOrderItemAdapter shows or hides according to the order
    // status.
    target.rl_deal = Utils.findRequiredViewAsType(source, R.id.rl_deal, "field 'rl_deal'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DriverOrderItemAdapter.ViewHolder target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.tv_product_name = null;
    target.tv_sku = null;
    target.iv_ding = null;
    target.tv_order_total = null;
    target.tv_single_quantity = null;
    target.tv_refund_total = null;
    target.iv_shou = null;
    target.tv_real_total = null;
    target.rl_deal = null;
  }
}
