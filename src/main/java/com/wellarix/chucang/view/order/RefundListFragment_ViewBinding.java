/*
 * Binds RefundListFragment's list and refresh layout from an inflated view and clears them on
 * unbind; findRequiredViewAsType fails if an id is missing or the view has another type.
 */
package com.wellarix.chucang.view.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wellarix.chucang.R;

public class RefundListFragment_ViewBinding implements Unbinder {
  private RefundListFragment target;

  public RefundListFragment_ViewBinding(RefundListFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RefundListFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
