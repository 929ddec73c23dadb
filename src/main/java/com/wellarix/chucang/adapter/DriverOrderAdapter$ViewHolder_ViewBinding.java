/*
 * Looks up the rv_list RecyclerView in an item_driver_order row and stores it in the holder's
 * rvList field, then clears it again on unbind.
 */
package com.wellarix.chucang.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellarix.chucang.R;

public class DriverOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DriverOrderAdapter.ViewHolder target;

  @UiThread
  public DriverOrderAdapter$ViewHolder_ViewBinding(DriverOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DriverOrderAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
