/*
 * Binds the ten views of one driver order row to the fields of a DriverTwoAdapter.ViewHolder
 * through ButterKnife, and later releases them. The constructor fills the fields as soon as the
 * holder is bound, and unbind clears them again. A binding is meant to be unbound once, since a
 * second call finds no target.
 */
package com.wellarix.chucang.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellarix.chucang.R;

public class DriverTwoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DriverTwoAdapter.ViewHolder target;

  /**
   * Each lookup finds the view by id under source and casts it to the given class; a view that is
   * missing or of another type throws at once, so a layout lacking any of these ids fails when the
   * holder is built rather than later when a field is used.
   */
  public DriverTwoAdapter$ViewHolder_ViewBinding(DriverTwoAdapter.ViewHolder target, View source) {
    this.target = target;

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
  }

  @Override
  public void unbind() {
    DriverTwoAdapter.ViewHolder target = this.target;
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
  }
}
