/*
 * Finds the five toolbar, tab and pager views of the refund list screen by id, stores them in
 * RefundListActivity's fields, and clears them again on unbind. RefundListActivity.onCreate
 * reaches this class through ButterKnife.bind(this), which passes the window decor view as the
 * root. A missing id or a wrong view class throws during binding, and a second unbind throws
 * IllegalStateException.
 */
package com.wellarix.chucang.view.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.wellarix.chucang.R;

public class RefundListActivity_ViewBinding implements Unbinder {
  private RefundListActivity target;

  public RefundListActivity_ViewBinding(RefundListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefundListActivity_ViewBinding(RefundListActivity target, View source) {
    this.target = target;

    target.backLy = Utils.findRequiredViewAsType(source, R.id.back_ly, "field 'backLy'", LinearLayout.class);
    target.toolbarIvSx = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_sx, "field 'toolbarIvSx'", ImageView.class);
    target.toolbarIvSearch = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_search, "field 'toolbarIvSearch'", ImageView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.vp2 = Utils.findRequiredViewAsType(source, R.id.vp2, "field 'vp2'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    RefundListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so any listener that still fires and reads them would
    // get null.
    target.backLy = null;
    target.toolbarIvSx = null;
    target.toolbarIvSearch = null;
    target.tablayout = null;
    target.vp2 = null;
  }
}
