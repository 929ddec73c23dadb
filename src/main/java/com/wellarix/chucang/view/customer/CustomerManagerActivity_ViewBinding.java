/*
 * Binds the four @BindView fields of CustomerManagerActivity to their views and clears them on
 * unbind. Lookups use the activity window's decor view unless another source view is given, and a
 * missing id or wrong type is reported with the quoted field name.
 */
package com.wellarix.chucang.view.customer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellarix.chucang.R;

public class CustomerManagerActivity_ViewBinding implements Unbinder {
  private CustomerManagerActivity target;

  public CustomerManagerActivity_ViewBinding(CustomerManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerManagerActivity_ViewBinding(CustomerManagerActivity target, View source) {
    this.target = target;

    target.backLy = Utils.findRequiredViewAsType(source, R.id.back_ly, "field 'backLy'", LinearLayout.class);
    target.rlCustomerAdd = Utils.findRequiredViewAsType(source, R.id.rl_customer_add, "field 'rlCustomerAdd'", RelativeLayout.class);
    target.rlCustomerList = Utils.findRequiredViewAsType(source, R.id.rl_customer_list, "field 'rlCustomerList'", RelativeLayout.class);
    target.rlCustomerAudit = Utils.findRequiredViewAsType(source, R.id.rl_customer_audit, "field 'rlCustomerAudit'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CustomerManagerActivity target = this.target;
    // target is nulled right after this check, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLy = null;
    target.rlCustomerAdd = null;
    target.rlCustomerList = null;
    target.rlCustomerAudit = null;
  }
}
