/*
 * Connects the activity's sixteen view fields to their layout ids and clears them again. The
 * one-argument constructor looks them up in the window's decor view, and the two-argument one
 * resolves each id with Utils.findRequiredViewAsType, which fails if a view is missing or has the
 * wrong type. unbind sets every field back to null and may run only once per binding.
 */
package com.wellarix.chucang.view.customer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellarix.chucang.R;

public class CustomerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this also marks the binding as already cleared.
   */
  private CustomerDetailActivity target;

  @UiThread
  public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target) {
    // The decor view holds the whole window, so the ids in the activity's content layout resolve
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target, View source) {
    this.target = target;

    // The quoted field name only labels the error message when lookup fails; the id and type do
    // the matching.
    target.backLy = Utils.findRequiredViewAsType(source, R.id.back_ly, "field 'backLy'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.rvListPhotos = Utils.findRequiredViewAsType(source, R.id.rv_list_photos, "field 'rvListPhotos'", RecyclerView.class);
    target.llPhotos = Utils.findRequiredViewAsType(source, R.id.ll_photos, "field 'llPhotos'", LinearLayout.class);
    target.rvInfo = Utils.findRequiredViewAsType(source, R.id.rv_info, "field 'rvInfo'", RecyclerView.class);
    target.tvAreaPoi = Utils.findRequiredViewAsType(source, R.id.tv_area_poi, "field 'tvAreaPoi'", TextView.class);
    target.llTabArea = Utils.findRequiredViewAsType(source, R.id.ll_tab_area, "field 'llTabArea'", LinearLayout.class);
    target.tvTagPoi = Utils.findRequiredViewAsType(source, R.id.tv_tag_poi, "field 'tvTagPoi'", TextView.class);
    target.llTabTag = Utils.findRequiredViewAsType(source, R.id.ll_tab_tag, "field 'llTabTag'", LinearLayout.class);
    target.rvListArea = Utils.findRequiredViewAsType(source, R.id.rv_list_area, "field 'rvListArea'", RecyclerView.class);
    target.rvListTag = Utils.findRequiredViewAsType(source, R.id.rv_list_tag, "field 'rvListTag'", RecyclerView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerDetailActivity target = this.target;
    // A second unbind throws instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views once the binding is
    // cleared.
    target.backLy = null;
    target.tvRemark = null;
    target.llRemark = null;
    target.tvPhone = null;
    target.llPhone = null;
    target.rvListPhotos = null;
    target.llPhotos = null;
    target.rvInfo = null;
    target.tvAreaPoi = null;
    target.llTabArea = null;
    target.tvTagPoi = null;
    target.llTabTag = null;
    target.rvListArea = null;
    target.rvListTag = null;
    target.tvCoupon = null;
    target.tvTag = null;
  }
}
