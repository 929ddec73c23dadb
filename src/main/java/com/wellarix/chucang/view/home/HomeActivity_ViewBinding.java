/*
 * ButterKnife binder for HomeActivity. It looks up each bound view by id from the given root,
 * stores it in the activity's fields, and attaches debouncing click listeners that forward the
 * three tile clicks and the logout click to onViewClicked. The clicked views are also kept in this
 * object so unbind can detach their listeners, then null every bound field and the target.
 */
package com.wellarix.chucang.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.wellarix.chucang.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Kept separately from the target's fields so unbind can still clear their listeners after the
   * target's fields are nulled.
   */
  private View layout01IdClick;
  private View layout02IdClick;
  private View layout03IdClick;
  private View textIdClick;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as root, so ids are searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.layout02 = Utils.findRequiredViewAsType(source, R.id.layout02, "field 'layout02'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout01_id, "field 'layout01Id' and method 'onViewClicked'");
    target.layout01Id = Utils.castView(view, R.id.layout01_id, "field 'layout01Id'", LinearLayout.class);
    layout01IdClick = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout02_id, "field 'layout02Id' and method 'onViewClicked'");
    target.layout02Id = Utils.castView(view, R.id.layout02_id, "field 'layout02Id'", LinearLayout.class);
    layout02IdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout03_id, "field 'layout03Id' and method 'onViewClicked'");
    target.layout03Id = Utils.castView(view, R.id.layout03_id, "field 'layout03Id'", LinearLayout.class);
    layout03IdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textNameId = Utils.findRequiredViewAsType(source, R.id.text_name_id, "field 'textNameId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_id, "field 'textId' and method 'onViewClicked'");
    target.textId = Utils.castView(view, R.id.text_id, "field 'textId'", TextView.class);
    textIdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.frescoId = Utils.findRequiredViewAsType(source, R.id.fresco_id, "field 'frescoId'", SimpleDraweeView.class);
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    target.tvServiceTel = Utils.findRequiredViewAsType(source, R.id.tv_service_tel, "field 'tvServiceTel'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.layout02 = null;
    target.layout01Id = null;
    target.layout02Id = null;
    target.layout03Id = null;
    target.textNameId = null;
    target.textId = null;
    target.frescoId = null;
    target.tvFeedback = null;
    target.tvServiceTel = null;
    target.ivSetting = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    layout01IdClick.setOnClickListener(null);
    layout01IdClick = null;
    layout02IdClick.setOnClickListener(null);
    layout02IdClick = null;
    layout03IdClick.setOnClickListener(null);
    layout03IdClick = null;
    textIdClick.setOnClickListener(null);
    textIdClick = null;
  }
}
