/*
 * Fills the remark activity's back row, toolbar right text and remark field from its layout by id,
 * and nulls them again on unbind. initData dereferences all three fields, so they must be bound
 * before it runs.
 */
package com.wellarix.chucang.view.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellarix.chucang.R;

public class AgentOrderRemarkActivity_ViewBinding implements Unbinder {
  private AgentOrderRemarkActivity target;

  public AgentOrderRemarkActivity_ViewBinding(AgentOrderRemarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentOrderRemarkActivity_ViewBinding(AgentOrderRemarkActivity target, View source) {
    this.target = target;

    target.backLy = Utils.findRequiredViewAsType(source, R.id.back_ly, "field 'backLy'", LinearLayout.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    // etRemark is requested as EditText; a view of another class under et_remark throws
    // IllegalStateException here.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
  }

  @Override
  public void unbind() {
    AgentOrderRemarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLy = null;
    target.toolbarRightText = null;
    target.etRemark = null;
  }
}
