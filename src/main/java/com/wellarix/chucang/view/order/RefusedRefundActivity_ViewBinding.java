/*
 * Binds RefusedRefundActivity's back button, submit button and reason field by id, from the
 * window's decor view by default or from a given root view. It nulls them on unbind, which throws
 * if called a second time.
 */
package com.wellarix.chucang.view.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellarix.chucang.R;

public class RefusedRefundActivity_ViewBinding implements Unbinder {
  private RefusedRefundActivity target;

  public RefusedRefundActivity_ViewBinding(RefusedRefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefusedRefundActivity_ViewBinding(RefusedRefundActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.backLy = Utils.findRequiredViewAsType(source, R.id.back_ly, "field 'backLy'", LinearLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", EditText.class);
  }

  @Override
  public void unbind() {
    RefusedRefundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLy = null;
    target.tvSubmit = null;
    target.tvContent = null;
  }
}
