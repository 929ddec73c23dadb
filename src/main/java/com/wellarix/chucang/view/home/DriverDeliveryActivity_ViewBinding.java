/*
 * Fills DriverDeliveryActivity's view fields from the layout by id and sends debounced back_ly
 * clicks to the activity's no-argument onViewClicked. unbind, allowed once, clears those fields
 * and detaches the click listener.
 */
package com.wellarix.chucang.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.wellarix.chucang.R;

public class DriverDeliveryActivity_ViewBinding implements Unbinder {
  private DriverDeliveryActivity target;

  private View backLyClickView;

  @UiThread
  public DriverDeliveryActivity_ViewBinding(DriverDeliveryActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverDeliveryActivity_ViewBinding(final DriverDeliveryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_ly, "field 'backLy' and method 'onViewClicked'");
    target.backLy = Utils.castView(view, R.id.back_ly, "field 'backLy'", LinearLayout.class);
    // Kept in this object because unbind nulls target.backLy before it removes the listener.
    backLyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup throws if its id is missing or the view is of another class, for example a
    // tablayout_id that is not a TabLayout.
    target.tablayoutId = Utils.findRequiredViewAsType(source, R.id.tablayout_id, "field 'tablayoutId'", TabLayout.class);
    target.viewpagerId = Utils.findRequiredViewAsType(source, R.id.viewpager_id, "field 'viewpagerId'", ViewPager.class);
    target.tvOrderAddressCount = Utils.findRequiredViewAsType(source, R.id.tv_orderAddressCount, "field 'tvOrderAddressCount'", TextView.class);
    target.tvReceiveAmountTotal = Utils.findRequiredViewAsType(source, R.id.tv_receiveAmountTotal, "field 'tvReceiveAmountTotal'", TextView.class);
    target.llDriverTotal = Utils.findRequiredViewAsType(source, R.id.ll_driver_total, "field 'llDriverTotal'", LinearLayout.class);
    target.ivDriverTotal = Utils.findRequiredViewAsType(source, R.id.iv_driver_total, "field 'ivDriverTotal'", ImageView.class);
  }

  @Override
  public void unbind() {
    DriverDeliveryActivity target = this.target;
    // A repeated unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLy = null;
    target.tablayoutId = null;
    target.viewpagerId = null;
    target.tvOrderAddressCount = null;
    target.tvReceiveAmountTotal = null;
    target.llDriverTotal = null;
    target.ivDriverTotal = null;

    // Without this step, the back view would keep a listener that calls into the released
    // activity.
    backLyClickView.setOnClickListener(null);
    backLyClickView = null;
  }
}
