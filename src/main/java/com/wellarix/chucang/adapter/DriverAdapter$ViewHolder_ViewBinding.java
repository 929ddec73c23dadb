/*
 * Looks up each view of an item_driver row by id and stores it in the matching
 * DriverAdapter.ViewHolder field, then clears those fields again on unbind. The holder's
 * constructor starts this binding through ButterKnife.bind, so the fields are set before
 * onBindViewHolder reads them.
 */
package com.wellarix.chucang.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellarix.chucang.R;

public class DriverAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null to mark the binding as cleared.
   */
  private DriverAdapter.ViewHolder target;

  @UiThread
  public DriverAdapter$ViewHolder_ViewBinding(DriverAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from the layout
    // or the view has another type, so every listed id must exist in the row layout.
    target.text01Id = Utils.findRequiredViewAsType(source, R.id.text01_id, "field 'text01Id'", TextView.class);
    target.text02Id = Utils.findRequiredViewAsType(source, R.id.text02_id, "field 'text02Id'", TextView.class);
    target.text03Id = Utils.findRequiredViewAsType(source, R.id.text03_id, "field 'text03Id'", TextView.class);
    target.text04Id = Utils.findRequiredViewAsType(source, R.id.text04_id, "field 'text04Id'", TextView.class);
    target.text05Id = Utils.findRequiredViewAsType(source, R.id.text05_id, "field 'text05Id'", TextView.class);
    target.text06Id = Utils.findRequiredViewAsType(source, R.id.text06_id, "field 'text06Id'", TextView.class);
    target.text07Id = Utils.findRequiredViewAsType(source, R.id.text07_id, "field 'text07Id'", TextView.class);
    target.text08Id = Utils.findRequiredViewAsType(source, R.id.text08_id, "field 'text08Id'", TextView.class);
    target.buttonLy = Utils.findRequiredViewAsType(source, R.id.button_ly, "field 'buttonLy'", LinearLayout.class);
    target.layout01Id = Utils.findRequiredViewAsType(source, R.id.layout01_id, "field 'layout01Id'", RelativeLayout.class);
    // The checkbox container and the checkbox use the ids rl_item_cb and ck_item, which differ
    // from their field names.
    target.rlItemCheckBox = Utils.findRequiredViewAsType(source, R.id.rl_item_cb, "field 'rlItemCheckBox'", RelativeLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.ck_item, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    DriverAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first one nulled target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text01Id = null;
    target.text02Id = null;
    target.text03Id = null;
    target.text04Id = null;
    target.text05Id = null;
    target.text06Id = null;
    target.text07Id = null;
    target.text08Id = null;
    target.buttonLy = null;
    target.layout01Id = null;
    target.rlItemCheckBox = null;
    target.checkBox = null;
  }
}
