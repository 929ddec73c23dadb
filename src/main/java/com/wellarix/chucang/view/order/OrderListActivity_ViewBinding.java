/*
 * Attaches OrderListActivity's five @BindView fields to their views and detaches them again. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches a
 * given view. Each lookup is required, so a missing id or a view of another type stops binding.
 * unbind nulls the fields and the stored target.
 */
package com.wellarix.chucang.view.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.wellarix.chucang.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  public OrderListActivity_ViewBinding(OrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
    this.target = target;

    target.backLy = Utils.findRequiredViewAsType(source, R.id.back_ly, "field 'backLy'", LinearLayout.class);
    target.vp2 = Utils.findRequiredViewAsType(source, R.id.vp2, "field 'vp2'", ViewPager2.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.toolbarIvSx = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_sx, "field 'toolbarIvSx'", ImageView.class);
    target.toolbarIvSearch = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_search, "field 'toolbarIvSearch'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind throw instead of passing
    // silently.
    this.target = null;

    target.backLy = null;
    target.vp2 = null;
    target.tablayout = null;
    target.toolbarIvSx = null;
    target.toolbarIvSearch = null;
  }
}
