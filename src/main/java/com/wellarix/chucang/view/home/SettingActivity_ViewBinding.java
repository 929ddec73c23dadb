/*
 * Connects SettingActivity's @BindView fields to views found by id under a source view, and clears
 * them again on unbind.
 */
package com.wellarix.chucang.view.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellarix.chucang.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * With only the activity given, the search root is its window's decor view, which holds the
   * content layout.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class,
    // naming the field in the message.
    target.backLy = Utils.findRequiredViewAsType(source, R.id.back_ly, "field 'backLy'", LinearLayout.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    target.llCheckupgrad = Utils.findRequiredViewAsType(source, R.id.ll_checkupgrad, "field 'llCheckupgrad'", LinearLayout.class);
    target.llFeedback = Utils.findRequiredViewAsType(source, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    target.llCallPhone = Utils.findRequiredViewAsType(source, R.id.ll_callphone, "field 'llCallPhone'", LinearLayout.class);
    target.tvExit = Utils.findRequiredViewAsType(source, R.id.tv_exit, "field 'tvExit'", TextView.class);
    target.llYszc = Utils.findRequiredViewAsType(source, R.id.ll_yszc, "field 'llYszc'", LinearLayout.class);
    target.llYhxy = Utils.findRequiredViewAsType(source, R.id.ll_yhxy, "field 'llYhxy'", LinearLayout.class);
    target.llZuxiao = Utils.findRequiredViewAsType(source, R.id.ll_zuxiao, "field 'llZuxiao'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.backLy = null;
    target.tvVersionName = null;
    target.llCheckupgrad = null;
    target.llFeedback = null;
    target.llCallPhone = null;
    target.tvExit = null;
    target.llYszc = null;
    target.llYhxy = null;
    target.llZuxiao = null;
  }
}
