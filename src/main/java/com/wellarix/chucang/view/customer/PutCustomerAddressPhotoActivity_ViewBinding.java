/*
 * Connects PutCustomerAddressPhotoActivity's back button, submit text and photo grid to their
 * views by id, and releases them on unbind. Binding happens in the constructors, and unbind may be
 * called only once.
 */
package com.wellarix.chucang.view.customer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellarix.chucang.R;

public class PutCustomerAddressPhotoActivity_ViewBinding implements Unbinder {
  private PutCustomerAddressPhotoActivity target;

  @UiThread
  public PutCustomerAddressPhotoActivity_ViewBinding(PutCustomerAddressPhotoActivity target) {
    // Without an explicit root, views are found under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PutCustomerAddressPhotoActivity_ViewBinding(PutCustomerAddressPhotoActivity target,
      View source) {
    this.target = target;

    // The label names the field in the error raised if the view is absent or of the wrong type.
    target.backLy = Utils.findRequiredViewAsType(source, R.id.back_ly, "field 'backLy'", LinearLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PutCustomerAddressPhotoActivity target = this.target;
    // A second call finds target already nulled and throws, so the fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLy = null;
    target.tvSubmit = null;
    target.rvPhotos = null;
  }
}
