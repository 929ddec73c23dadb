/*
 * Attaches OrderMngActivity's four @BindView fields to their views and later clears them. The
 * one-argument constructor searches the window's decor view. Each required lookup stops binding if
 * an id is missing or its view has another type. unbind nulls the target first, so a second call
 * throws IllegalStateException, and then nulls the four fields.
 */
package com.wellarix.chucang.view.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellarix.chucang.R;

public class OrderMngActivity_ViewBinding implements Unbinder {
  private OrderMngActivity target;

  public OrderMngActivity_ViewBinding(OrderMngActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderMngActivity_ViewBinding(OrderMngActivity target, View source) {
    this.target = target;

    target.backLy = Utils.findRequiredViewAsType(source, R.id.back_ly, "field 'backLy'", LinearLayout.class);
    target.rlOrderXxdd = Utils.findRequiredViewAsType(source, R.id.rl_order_xxdd, "field 'rlOrderXxdd'", RelativeLayout.class);
    target.rlOrderShdd = Utils.findRequiredViewAsType(source, R.id.rl_order_shdd, "field 'rlOrderShdd'", RelativeLayout.class);
    target.rlOrderDkxd = Utils.findRequiredViewAsType(source, R.id.rl_order_dkxd, "field 'rlOrderDkxd'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderMngActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLy = null;
    target.rlOrderXxdd = null;
    target.rlOrderShdd = null;
    target.rlOrderDkxd = null;
  }
}
