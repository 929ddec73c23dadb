/*
 * Fills the activity's annotated view fields by looking up each id in a root view, and sets them
 * back to null on unbind.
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

public class CustomerDetailPutActivity_ViewBinding implements Unbinder {
  private CustomerDetailPutActivity target;

  @UiThread
  public CustomerDetailPutActivity_ViewBinding(CustomerDetailPutActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerDetailPutActivity_ViewBinding(CustomerDetailPutActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error.
    target.backLy = Utils.findRequiredViewAsType(source, R.id.back_ly, "field 'backLy'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerDetailPutActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLy = null;
    target.tvTitle = null;
    target.tvSubmit = null;
    target.etRemark = null;
    target.llRemark = null;
    target.rvPhotos = null;
    target.llPhone = null;
  }
}
