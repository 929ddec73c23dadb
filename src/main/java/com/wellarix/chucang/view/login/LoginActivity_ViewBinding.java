/*
 * Connects LoginActivity to its layout: the constructor looks up each annotated view by id, stores
 * it in the activity's fields, and gives the four clickable views listeners that all call
 * onViewClicked. The clickable views are remembered so that unbind can detach their listeners and
 * clear every field, after which the binding cannot be reused.
 */
package com.wellarix.chucang.view.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellarix.chucang.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginTvView;

  private View web1View;

  private View web2View;

  private View csPhoneView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The activity's window decor view serves as the root for all the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.telEt = Utils.findRequiredViewAsType(source, R.id.tel_et, "field 'telEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    target.contentLy = Utils.findRequiredViewAsType(source, R.id.content_ly, "field 'contentLy'", LinearLayout.class);
    // A required lookup throws if the layout lacks the id, and the message names the field and
    // method involved.
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'onViewClicked'");
    target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", TextView.class);
    loginTvView = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled, so a double tap sends a single login request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbIdo = Utils.findRequiredViewAsType(source, R.id.cb_ido, "field 'cbIdo'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.web_1, "field 'web1' and method 'onViewClicked'");
    target.web1 = Utils.castView(view, R.id.web_1, "field 'web1'", TextView.class);
    web1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.web_2, "field 'web2' and method 'onViewClicked'");
    target.web2 = Utils.castView(view, R.id.web_2, "field 'web2'", TextView.class);
    web2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.textId = Utils.findRequiredViewAsType(source, R.id.text_id, "field 'textId'", TextView.class);
    // The customer-service row has no field and only gets a listener; it is kept in csPhoneView so
    // unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.ll_cs_phone, "method 'onViewClicked'");
    csPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // The first unbind clears target, so a second call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.telEt = null;
    target.codeEt = null;
    target.contentLy = null;
    target.loginTv = null;
    target.cbIdo = null;
    target.web1 = null;
    target.web2 = null;
    target.text = null;
    target.textId = null;

    // Clearing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    loginTvView.setOnClickListener(null);
    loginTvView = null;
    web1View.setOnClickListener(null);
    web1View = null;
    web2View.setOnClickListener(null);
    web2View = null;
    csPhoneView.setOnClickListener(null);
    csPhoneView = null;
  }
}
