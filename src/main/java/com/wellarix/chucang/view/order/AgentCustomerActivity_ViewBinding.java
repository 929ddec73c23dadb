/*
 * Connects AgentCustomerActivity's annotated view fields to the views in its layout by resource
 * id, and sets them back to null on unbind.
 */
package com.wellarix.chucang.view.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wellarix.chucang.R;

public class AgentCustomerActivity_ViewBinding implements Unbinder {
  private AgentCustomerActivity target;

  @UiThread
  public AgentCustomerActivity_ViewBinding(AgentCustomerActivity target) {
    // Uses the window's decor view as the root, so the activity's content view has to be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentCustomerActivity_ViewBinding(AgentCustomerActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has a
    // different type.
    target.backSearch = Utils.findRequiredViewAsType(source, R.id.back_search, "field 'backSearch'", LinearLayout.class);
    target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'etSearchKey'", EditText.class);
    target.llSearchbox = Utils.findRequiredViewAsType(source, R.id.ll_searchbox, "field 'llSearchbox'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentCustomerActivity target = this.target;
    // Clearing target first makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity no longer holds references to these views.
    target.backSearch = null;
    target.etSearchKey = null;
    target.llSearchbox = null;
    target.rvList = null;
    target.refreshLayout = null;
  }
}
