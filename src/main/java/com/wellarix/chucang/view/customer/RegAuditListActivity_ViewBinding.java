/*
 * Binds the activity's three view fields by looking each one up by id in a root view, which
 * defaults to the window's decor view. A view that is missing or of another type fails the lookup.
 * unbind clears those fields and the stored target, so a second call throws IllegalStateException.
 */
package com.wellarix.chucang.view.customer;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wellarix.chucang.R;

public class RegAuditListActivity_ViewBinding implements Unbinder {
  private RegAuditListActivity target;

  @UiThread
  public RegAuditListActivity_ViewBinding(RegAuditListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegAuditListActivity_ViewBinding(RegAuditListActivity target, View source) {
    this.target = target;

    // The quoted field description names the field in the failure message if this lookup fails.
    target.backLy = Utils.findRequiredViewAsType(source, R.id.back_ly, "field 'backLy'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RegAuditListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the fields is what makes a repeated unbind hit the check
    // above.
    this.target = null;

    target.backLy = null;
    target.rvList = null;
    target.refreshLayout = null;
  }
}
