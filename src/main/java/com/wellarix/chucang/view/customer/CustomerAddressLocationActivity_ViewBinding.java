/*
 * Connects the activity's annotated fields to views in its layout and routes three of them to
 * onViewClicked. The constructor looks up each id in the source view, throws if one is missing,
 * and stores it in the target field. The back, locate and submit views also get click listeners
 * that call onViewClicked. unbind reverses this by nulling the fields and detaching those
 * listeners, and a second call throws.
 */
package com.wellarix.chucang.view.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.wellarix.chucang.R;

public class CustomerAddressLocationActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already cleared.
   */
  private CustomerAddressLocationActivity target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View ivMyselfLocationView;

  private View backLyView;

  private View tvSubmitView;

  @UiThread
  public CustomerAddressLocationActivity_ViewBinding(CustomerAddressLocationActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerAddressLocationActivity_ViewBinding(final CustomerAddressLocationActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or has the wrong type, naming the field in the message.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_myself_location, "field 'ivMyselfLocation' and method 'onViewClicked'");
    target.ivMyselfLocation = Utils.castView(view, R.id.iv_myself_location, "field 'ivMyselfLocation'", ImageView.class);
    ivMyselfLocationView = view;
    // Repeated rapid taps are collapsed before onViewClicked is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivLocationCenter = Utils.findRequiredViewAsType(source, R.id.iv_location_center, "field 'ivLocationCenter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_ly, "field 'backLy' and method 'onViewClicked'");
    target.backLy = Utils.castView(view, R.id.back_ly, "field 'backLy'", ImageView.class);
    backLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'etSearchKey'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvLocationInfo = Utils.findRequiredViewAsType(source, R.id.tv_location_info, "field 'tvLocationInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerAddressLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails the check above.
    this.target = null;

    target.mMapView = null;
    target.ivMyselfLocation = null;
    target.ivLocationCenter = null;
    target.backLy = null;
    target.etSearchKey = null;
    target.tvSubmit = null;
    target.rvList = null;
    target.tvLocationInfo = null;

    // Detaching the listeners ends their references to the activity held by the views.
    ivMyselfLocationView.setOnClickListener(null);
    ivMyselfLocationView = null;
    backLyView.setOnClickListener(null);
    backLyView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
