/*
 * Looks up the views of the refund detail screen by resource id, stores each one in the matching
 * field of RefundDetailActivity, and clears those same fields on unbind. The one-argument
 * constructor searches the activity's window decor view, while the two-argument one searches any
 * root it is given. Every lookup is required, so the root must contain all 38 ids with views of
 * the stated classes, or construction stops at the first failure and the later fields stay unset.
 * Each instance can be unbound once.
 */
package com.wellarix.chucang.view.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellarix.chucang.R;

public class RefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. It is set in the constructor and nulled by unbind, which
   * uses the null to detect a repeated call.
   */
  private RefundDetailActivity target;

  public RefundDetailActivity_ViewBinding(RefundDetailActivity target) {
    // Uses the whole window decor view as the search root, so the activity's content view must
    // already be set. Otherwise the ids are not found and the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public RefundDetailActivity_ViewBinding(RefundDetailActivity target, View source) {
    this.target = target;

    // Each call finds the view by id and casts it to the given class. If the view is absent or of
    // another class it throws IllegalStateException, and the quoted field name goes into the
    // message.
    target.backLy = Utils.findRequiredViewAsType(source, R.id.back_ly, "field 'backLy'", LinearLayout.class);
    target.tvRefundTitle = Utils.findRequiredViewAsType(source, R.id.tv_refund_title, "field 'tvRefundTitle'", TextView.class);
    target.tvRefundStepTip = Utils.findRequiredViewAsType(source, R.id.tv_refund_step_tip, "field 'tvRefundStepTip'", TextView.class);
    target.ivRefundStep1 = Utils.findRequiredViewAsType(source, R.id.iv_refund_step_1, "field 'ivRefundStep1'", ImageView.class);
    target.tvRefundLine1 = Utils.findRequiredViewAsType(source, R.id.tv_refund_line_1, "field 'tvRefundLine1'", TextView.class);
    target.ivRefundStep2 = Utils.findRequiredViewAsType(source, R.id.iv_refund_step_2, "field 'ivRefundStep2'", ImageView.class);
    target.tvRefundLine2 = Utils.findRequiredViewAsType(source, R.id.tv_refund_line_2, "field 'tvRefundLine2'", TextView.class);
    target.ivRefundStep3 = Utils.findRequiredViewAsType(source, R.id.iv_refund_step_3, "field 'ivRefundStep3'", ImageView.class);
    target.tvRefundStep1 = Utils.findRequiredViewAsType(source, R.id.tv_refund_step_1, "field 'tvRefundStep1'", TextView.class);
    target.tvRefundStep2 = Utils.findRequiredViewAsType(source, R.id.tv_refund_step_2, "field 'tvRefundStep2'", TextView.class);
    target.tvRefundStep3 = Utils.findRequiredViewAsType(source, R.id.tv_refund_step_3, "field 'tvRefundStep3'", TextView.class);
    // Only the RecyclerView reference is stored here; its layout manager and adapter are not set
    // by this binding.
    target.rvListGoods = Utils.findRequiredViewAsType(source, R.id.rv_list_goods, "field 'rvListGoods'", RecyclerView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvRefundTotal = Utils.findRequiredViewAsType(source, R.id.tv_refund_total, "field 'tvRefundTotal'", TextView.class);
    target.llRefundAmountTotal = Utils.findRequiredViewAsType(source, R.id.ll_refundAmount_total, "field 'llRefundAmountTotal'", LinearLayout.class);
    target.tvOrderAfterSaleNumber = Utils.findRequiredViewAsType(source, R.id.tv_orderAfterSaleNumber, "field 'tvOrderAfterSaleNumber'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refundAmount, "field 'tvRefundAmount'", TextView.class);
    target.tvProductStatus = Utils.findRequiredViewAsType(source, R.id.tv_productStatus, "field 'tvProductStatus'", TextView.class);
    target.llProductStatus = Utils.findRequiredViewAsType(source, R.id.ll_productStatus, "field 'llProductStatus'", LinearLayout.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refundReason, "field 'tvRefundReason'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // A second RecyclerView, kept apart from rvListGoods. Both must be present in the layout even
    // when one has nothing to show.
    target.rvListImgStr = Utils.findRequiredViewAsType(source, R.id.rv_list_imgStr, "field 'rvListImgStr'", RecyclerView.class);
    target.tvReturnMethod = Utils.findRequiredViewAsType(source, R.id.tv_returnMethod, "field 'tvReturnMethod'", TextView.class);
    target.llReturnMethod = Utils.findRequiredViewAsType(source, R.id.ll_returnMethod, "field 'llReturnMethod'", LinearLayout.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tvCreateTime'", TextView.class);
    target.tvSupplierDealTime = Utils.findRequiredViewAsType(source, R.id.tv_supplierDealTime, "field 'tvSupplierDealTime'", TextView.class);
    target.llSupplierDealTime = Utils.findRequiredViewAsType(source, R.id.ll_supplierDealTime, "field 'llSupplierDealTime'", LinearLayout.class);
    target.tvReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_returnTime, "field 'tvReturnTime'", TextView.class);
    target.llReturnTime = Utils.findRequiredViewAsType(source, R.id.ll_returnTime, "field 'llReturnTime'", LinearLayout.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finishTime, "field 'tvFinishTime'", TextView.class);
    target.llFinishTime = Utils.findRequiredViewAsType(source, R.id.ll_finishTime, "field 'llFinishTime'", LinearLayout.class);
    target.tvSenderAddress = Utils.findRequiredViewAsType(source, R.id.tv_senderAddress, "field 'tvSenderAddress'", TextView.class);
    target.tvRefused = Utils.findRequiredViewAsType(source, R.id.tv_refused, "field 'tvRefused'", TextView.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    target.llBtnLayout = Utils.findRequiredViewAsType(source, R.id.ll_btn_layout, "field 'llBtnLayout'", LinearLayout.class);
    target.tvSupplierDealTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_supplierDealTime_tip, "field 'tvSupplierDealTimeTip'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the reference to a local before nulling the field, so the method can still clear the
    // activity's fields after the binding itself has let go of it.
    RefundDetailActivity target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the view tree can be reclaimed while the activity object may
    // still be alive. Code that reads these fields after unbind sees null.
    target.backLy = null;
    target.tvRefundTitle = null;
    target.tvRefundStepTip = null;
    target.ivRefundStep1 = null;
    target.tvRefundLine1 = null;
    target.ivRefundStep2 = null;
    target.tvRefundLine2 = null;
    target.ivRefundStep3 = null;
    target.tvRefundStep1 = null;
    target.tvRefundStep2 = null;
    target.tvRefundStep3 = null;
    target.rvListGoods = null;
    target.tvFreight = null;
    target.tvRefundTotal = null;
    target.llRefundAmountTotal = null;
    target.tvOrderAfterSaleNumber = null;
    target.tvStatus = null;
    target.tvType = null;
    target.tvRefundAmount = null;
    target.tvProductStatus = null;
    target.llProductStatus = null;
    target.tvRefundReason = null;
    target.tvDescription = null;
    target.rvListImgStr = null;
    target.tvReturnMethod = null;
    target.llReturnMethod = null;
    target.tvCreateTime = null;
    target.tvSupplierDealTime = null;
    target.llSupplierDealTime = null;
    target.tvReturnTime = null;
    target.llReturnTime = null;
    target.tvFinishTime = null;
    target.llFinishTime = null;
    target.tvSenderAddress = null;
    target.tvRefused = null;
    target.tvAgree = null;
    target.llBtnLayout = null;
    target.tvSupplierDealTimeTip = null;
  }
}
