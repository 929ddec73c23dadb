/*
 * Connects CustomerTagActivity's four view fields to their views by id and clears them again on
 * unbind. Both constructors assign target and fill the fields, and unbind may run only once.
 */
package com.wellarix.chucang.view.customer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellarix.chucang.R;

public class CustomerTagActivity_ViewBinding implements Unbinder {
  private CustomerTagActivity target;

  @UiThread
  public CustomerTagActivity_ViewBinding(CustomerTagActivity target) {
    // When no root is given, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerTagActivity_ViewBinding(CustomerTagActivity target, View source) {
    this.target = target;

    // Each label names the field in the error raised when the id is missing or the view has
    // another type.
    target.backLy = Utils.findRequiredViewAsType(source, R.id.back_ly, "field 'backLy'", LinearLayout.class);
    target.rvMyTag = Utils.findRequiredViewAsType(source, R.id.rv_my_tag, "field 'rvMyTag'", RecyclerView.class);
    target.rvAllTag = Utils.findRequiredViewAsType(source, R.id.rv_all_tag, "field 'rvAllTag'", RecyclerView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerTagActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLy = null;
    target.rvMyTag = null;
    target.rvAllTag = null;
    target.tvSubmit = null;
  }
}
