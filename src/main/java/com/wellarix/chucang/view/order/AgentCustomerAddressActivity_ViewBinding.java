/*
 * Binds AgentCustomerAddressActivity's back button and list fields to their views by id, and
 * clears them on unbind.
 */
package com.wellarix.chucang.view.order;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellarix.chucang.R;

public class AgentCustomerAddressActivity_ViewBinding implements Unbinder {
  private AgentCustomerAddressActivity target;

  @UiThread
  public AgentCustomerAddressActivity_ViewBinding(AgentCustomerAddressActivity target) {
    // Looks the views up under the window's decor view, so the layout has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentCustomerAddressActivity_ViewBinding(AgentCustomerAddressActivity target,
      View source) {
    this.target = target;

    target.backLy = Utils.findRequiredViewAsType(source, R.id.back_ly, "field 'backLy'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentCustomerAddressActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so they stop pointing at the layout.
    target.backLy = null;
    target.rvList = null;
  }
}
