/*
 * Looks up 53 views of the order-detail screen by resource id and assigns each to the activity
 * field of the same role, then sets every one back to null on unbind. The fields cover status and
 * time rows, buyer and receiver details, price breakdown lines and two action texts. Many rows are
 * bound twice over: a TextView for the value and the LinearLayout around it, so the activity can
 * address the text and its container separately. No click listener is attached here, so any
 * handling of these views is set up by the activity itself.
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

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Uses the activity window's decor view as the search root, so it only finds views once the
   * activity's content view has been set.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view not of the stated class throws
    // IllegalStateException whose message quotes the field, so layout and fields must stay in
    // step.
    target.backLy = Utils.findRequiredViewAsType(source, R.id.back_ly, "field 'backLy'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    // remainPayLy is bound as a container only; no text view inside it is bound here.
    target.remainPayLy = Utils.findRequiredViewAsType(source, R.id.remain_pay_ly, "field 'remainPayLy'", LinearLayout.class);
    // rvList is bound as a bare RecyclerView; its adapter and layout manager are not set here.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // Ids such as tv_customerRemark mix case; resource ids are case-sensitive, so they must match
    // the layout's spelling exactly.
    target.tvCustomerRemark = Utils.findRequiredViewAsType(source, R.id.tv_customerRemark, "field 'tvCustomerRemark'", TextView.class);
    target.tvPurchaserPhone = Utils.findRequiredViewAsType(source, R.id.tv_purchaserPhone, "field 'tvPurchaserPhone'", TextView.class);
    target.tvCustomerCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_customerCreateDate, "field 'tvCustomerCreateDate'", TextView.class);
    target.tvReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_receiveName, "field 'tvReceiveName'", TextView.class);
    target.tvReceivePhone = Utils.findRequiredViewAsType(source, R.id.tv_receivePhone, "field 'tvReceivePhone'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiveAddress, "field 'tvReceiveAddress'", TextView.class);
    // merch_price through tvRealTotal bind the price breakdown; each is a plain TextView holding
    // the shown amount as text.
    target.merch_price = Utils.findRequiredViewAsType(source, R.id.merch_price, "field 'merch_price'", TextView.class);
    target.savePrice = Utils.findRequiredViewAsType(source, R.id.save_price, "field 'savePrice'", TextView.class);
    target.deliveryPrice = Utils.findRequiredViewAsType(source, R.id.delivery_price, "field 'deliveryPrice'", TextView.class);
    target.deliverySavePrice = Utils.findRequiredViewAsType(source, R.id.delivery_save_price, "field 'deliverySavePrice'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.totalBalance = Utils.findRequiredViewAsType(source, R.id.total_balance, "field 'totalBalance'", TextView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    target.tvRealTotal = Utils.findRequiredViewAsType(source, R.id.tv_real_total, "field 'tvRealTotal'", TextView.class);
    target.orderNumb = Utils.findRequiredViewAsType(source, R.id.order_numb, "field 'orderNumb'", TextView.class);
    target.integral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'integral'", TextView.class);
    target.detailImg = Utils.findRequiredViewAsType(source, R.id.detail_img, "field 'detailImg'", ImageView.class);
    target.method = Utils.findRequiredViewAsType(source, R.id.method, "field 'method'", TextView.class);
    target.tvPurchaserAdd = Utils.findRequiredViewAsType(source, R.id.tv_purchaserAdd, "field 'tvPurchaserAdd'", TextView.class);
    target.tvPayState = Utils.findRequiredViewAsType(source, R.id.tv_payState, "field 'tvPayState'", TextView.class);
    target.tvWarehouseName = Utils.findRequiredViewAsType(source, R.id.tv_warehouseName, "field 'tvWarehouseName'", TextView.class);
    // From here the paid, stock-out, send, cancel and receive times each come as a text view plus
    // its LinearLayout row (tvPaidTime with llPaidTime, and so on); tvConfirmedTime has no row
    // container bound.
    target.tvConfirmedTime = Utils.findRequiredViewAsType(source, R.id.tv_confirmedTime, "field 'tvConfirmedTime'", TextView.class);
    target.tvPaidTime = Utils.findRequiredViewAsType(source, R.id.tv_paidTime, "field 'tvPaidTime'", TextView.class);
    target.llPaidTime = Utils.findRequiredViewAsType(source, R.id.ll_paidTime, "field 'llPaidTime'", LinearLayout.class);
    target.tvStockOutTime = Utils.findRequiredViewAsType(source, R.id.tv_stockOutTime, "field 'tvStockOutTime'", TextView.class);
    target.llStockOutTime = Utils.findRequiredViewAsType(source, R.id.ll_stockOutTime, "field 'llStockOutTime'", LinearLayout.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_sendTime, "field 'tvSendTime'", TextView.class);
    target.llSendTime = Utils.findRequiredViewAsType(source, R.id.ll_sendTime, "field 'llSendTime'", LinearLayout.class);
    target.tvCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_cancelTime, "field 'tvCancelTime'", TextView.class);
    target.llCancelTime = Utils.findRequiredViewAsType(source, R.id.ll_cancelTime, "field 'llCancelTime'", LinearLayout.class);
    // tvSendConfirm and tvOrderCancel are bound as plain TextViews with no listener here, and
    // llBtnLayout is bound separately as a LinearLayout.
    target.tvSendConfirm = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm, "field 'tvSendConfirm'", TextView.class);
    target.tvOrderCancel = Utils.findRequiredViewAsType(source, R.id.tv_order_cancel, "field 'tvOrderCancel'", TextView.class);
    target.llBtnLayout = Utils.findRequiredViewAsType(source, R.id.ll_btn_layout, "field 'llBtnLayout'", LinearLayout.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.llArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    // The staff name rows follow the same text-plus-row pairing as the time rows.
    target.tvStockOutInfoStaffName = Utils.findRequiredViewAsType(source, R.id.tv_stockOutInfoStaffName, "field 'tvStockOutInfoStaffName'", TextView.class);
    target.llStockOutInfoStaffName = Utils.findRequiredViewAsType(source, R.id.ll_stockOutInfoStaffName, "field 'llStockOutInfoStaffName'", LinearLayout.class);
    target.tvDriverStaffName = Utils.findRequiredViewAsType(source, R.id.tv_driverStaffName, "field 'tvDriverStaffName'", TextView.class);
    target.llDriverStaffName = Utils.findRequiredViewAsType(source, R.id.ll_driverStaffName, "field 'llDriverStaffName'", LinearLayout.class);
    // These three LinearLayouts are bound here, separately from the totalBalance, tvRealPrice and
    // tvRealTotal text views bound above.
    target.llBalance = Utils.findRequiredViewAsType(source, R.id.ll_balance, "field 'llBalance'", LinearLayout.class);
    target.llRealPrice = Utils.findRequiredViewAsType(source, R.id.ll_real_price, "field 'llRealPrice'", LinearLayout.class);
    target.llRealTotal = Utils.findRequiredViewAsType(source, R.id.ll_real_total, "field 'llRealTotal'", LinearLayout.class);
    target.tvRealTotalTip = Utils.findRequiredViewAsType(source, R.id.tv_real_total_tip, "field 'tvRealTotalTip'", TextView.class);
    target.llPayState = Utils.findRequiredViewAsType(source, R.id.ll_payState, "field 'llPayState'", LinearLayout.class);
    target.tvReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_receiveTime, "field 'tvReceiveTime'", TextView.class);
    target.llReceiveTime = Utils.findRequiredViewAsType(source, R.id.ll_receiveTime, "field 'llReceiveTime'", LinearLayout.class);
    // ll_WarehouseName is the only id here with a capital right after the prefix; the field
    // llWarehouseName keeps the usual camel case.
    target.llWarehouseName = Utils.findRequiredViewAsType(source, R.id.ll_WarehouseName, "field 'llWarehouseName'", LinearLayout.class);
    target.tvAfterSale = Utils.findRequiredViewAsType(source, R.id.tv_afterSale, "field 'tvAfterSale'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing it, so the field writes below still reach the
    // activity.
    OrderDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity stops referencing the view hierarchy; every field
    // bound in the constructor is cleared here, so a field added above needs a matching line.
    target.backLy = null;
    target.tvStatus = null;
    target.tvPayTime = null;
    target.remainPayLy = null;
    target.rvList = null;
    target.tvCustomerRemark = null;
    target.tvPurchaserPhone = null;
    target.tvCustomerCreateDate = null;
    target.tvReceiveName = null;
    target.tvReceivePhone = null;
    target.tvReceiveAddress = null;
    target.merch_price = null;
    target.savePrice = null;
    target.deliveryPrice = null;
    target.deliverySavePrice = null;
    target.totalPrice = null;
    target.totalBalance = null;
    target.tvRealPrice = null;
    target.tvRealTotal = null;
    target.orderNumb = null;
    target.integral = null;
    target.detailImg = null;
    target.method = null;
    target.tvPurchaserAdd = null;
    target.tvPayState = null;
    target.tvWarehouseName = null;
    target.tvConfirmedTime = null;
    target.tvPaidTime = null;
    target.llPaidTime = null;
    target.tvStockOutTime = null;
    target.llStockOutTime = null;
    target.tvSendTime = null;
    target.llSendTime = null;
    target.tvCancelTime = null;
    target.llCancelTime = null;
    target.tvSendConfirm = null;
    target.tvOrderCancel = null;
    target.llBtnLayout = null;
    target.tvArea = null;
    target.llArea = null;
    target.tvStockOutInfoStaffName = null;
    target.llStockOutInfoStaffName = null;
    target.tvDriverStaffName = null;
    target.llDriverStaffName = null;
    target.llBalance = null;
    target.llRealPrice = null;
    target.llRealTotal = null;
    target.tvRealTotalTip = null;
    target.llPayState = null;
    target.tvReceiveTime = null;
    target.llReceiveTime = null;
    target.llWarehouseName = null;
    target.tvAfterSale = null;
  }
}
