/*
 * Links the activity's eight view fields to views found by id in its layout, and clears them again
 * on unbind so the activity no longer holds them.
 */
package com.wellarix.chucang.view.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellarix.chucang.R;

public class CustomerAddStepTwoActivity_ViewBinding implements Unbinder {
  private CustomerAddStepTwoActivity target;

  @UiThread
  public CustomerAddStepTwoActivity_ViewBinding(CustomerAddStepTwoActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerAddStepTwoActivity_ViewBinding(CustomerAddStepTwoActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong class fails here; the field name is included in that
    // error.
    target.backLy = Utils.findRequiredViewAsType(source, R.id.back_ly, "field 'backLy'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etFullAddress = Utils.findRequiredViewAsType(source, R.id.et_full_address, "field 'etFullAddress'", EditText.class);
    target.tvCarLine = Utils.findRequiredViewAsType(source, R.id.tv_car_line, "field 'tvCarLine'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerAddStepTwoActivity target = this.target;
    // Only one unbind is allowed; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call is detected.
    this.target = null;

    target.backLy = null;
    target.rvList = null;
    target.etRemark = null;
    target.etPhone = null;
    target.tvAddress = null;
    target.etFullAddress = null;
    target.tvCarLine = null;
    target.tvSubmit = null;
  }
}
