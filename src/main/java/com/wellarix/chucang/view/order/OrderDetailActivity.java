/*
 * Shows one supplier order's detail screen. The order number and status from the launching intent
 * set the first button state, and a detail request then fills every section once its reply
 * arrives. The loaded detail is kept in mOrderDetail: dataBinding reads it to fill the goods list,
 * money rows, contact rows and timeline rows, and setStatus and the after-sale button read it to
 * choose which actions appear. Cancel and confirm-delivery each go through a confirmation dialog,
 * send the order number through NetUtils.putAllInfoBody, and on a 200 reply request the detail
 * again so the whole screen redraws from fresh data. Amounts arrive in cents and are shown in yuan
 * with two decimals.
 */
package com.wellarix.chucang.view.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.wellarix.chucang.R;
import com.wellarix.chucang.adapter.OrderGoodsItemAdapter;
import com.wellarix.chucang.base.BaseActivity;
import com.wellarix.chucang.base.BasePresenter;
import com.wellarix.chucang.entity.BaseResponse;
import com.wellarix.chucang.entity.OrderDetailEntity;
import com.wellarix.chucang.presenter.PresenterImpi;
import com.wellarix.chucang.utils.NetUtils;
import com.wellarix.chucang.view.WebActivity;
import com.wellarix.chucang.widget.CustomDialog;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.back_ly)
    LinearLayout backLy;
    @BindView(R.id.order_numb)
    TextView orderNumb;
    @BindView(R.id.merch_price)
    TextView merch_price;
    @BindView(R.id.save_price)
    TextView savePrice;
    @BindView(R.id.delivery_price)
    TextView deliveryPrice;
    @BindView(R.id.delivery_save_price)
    TextView deliverySavePrice;
    @BindView(R.id.total_price)
    TextView totalPrice;
    /**
     * Null until the first successful detail reply. setStatus checks it for null, while
     * dataBinding and the after-sale click read it directly.
     */
    OrderDetailEntity.DataBean mOrderDetail;
    @BindView(R.id.integral)
    TextView integral;
    @BindView(R.id.remain_pay_ly)
    LinearLayout remainPayLy;
    @BindView(R.id.method)
    TextView method;
    @BindView(R.id.detail_img)
    ImageView detailImg;
    OrderGoodsItemAdapter mAdapter;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Order total in yuan, set by dataBinding from amount / 100. It fills the total row, and the
     * received-amount difference is compared against the same figure.
     */
    BigDecimal total;
    @BindView(R.id.tv_customerRemark)
    TextView tvCustomerRemark;
    @BindView(R.id.tv_customerCreateDate)
    TextView tvCustomerCreateDate;
    @BindView(R.id.tv_receiveName)
    TextView tvReceiveName;
    @BindView(R.id.tv_receivePhone)
    TextView tvReceivePhone;
    @BindView(R.id.tv_receiveAddress)
    TextView tvReceiveAddress;
    @BindView(R.id.tv_warehouseName)
    TextView tvWarehouseName;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_confirmedTime)
    TextView tvConfirmedTime;
    @BindView(R.id.tv_paidTime)
    TextView tvPaidTime;
    @BindView(R.id.tv_stockOutTime)
    TextView tvStockOutTime;
    @BindView(R.id.tv_sendTime)
    TextView tvSendTime;
    @BindView(R.id.tv_receiveTime)
    TextView tvReceiveTime;
    @BindView(R.id.tv_cancelTime)
    TextView tvCancelTime;
    @BindView(R.id.tv_driverStaffName)
    TextView tvDriverStaffName;
    @BindView(R.id.ll_driverStaffName)
    LinearLayout llDriverStaffName;
    @BindView(R.id.tv_stockOutInfoStaffName)
    TextView tvStockOutInfoStaffName;
    @BindView(R.id.ll_stockOutInfoStaffName)
    LinearLayout llStockOutInfoStaffName;
    @BindView(R.id.tv_purchaserPhone)
    TextView tvPurchaserPhone;
    @BindView(R.id.ll_balance)
    LinearLayout llBalance;
    @BindView(R.id.total_balance)
    TextView totalBalance;
    @BindView(R.id.ll_real_price)
    LinearLayout llRealPrice;
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_afterSale)
    TextView tvAfterSale;
    @BindView(R.id.tv_real_total)
    TextView tvRealTotal;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.ll_real_total)
    LinearLayout llRealTotal;
    /**
     * Holds the most recently built confirmation dialog. Each onDialog call replaces it, and the
     * refuse button and both network callbacks dismiss whatever it holds when they run.
     */
    CustomDialog mDialog;
    @BindView(R.id.tv_order_cancel)
    TextView tvOrderCancel;
    @BindView(R.id.tv_send_confirm)
    TextView tvSendConfirm;
    @BindView(R.id.ll_btn_layout)
    LinearLayout llBtnLayout;
    @BindView(R.id.tv_purchaserAdd)
    TextView tvPurchaserAdd;
    @BindView(R.id.tv_payState)
    TextView tvPayState;
    @BindView(R.id.ll_payState)
    LinearLayout llPayState;
    @BindView(R.id.tv_real_total_tip)
    TextView tvRealTotalTip;
    @BindView(R.id.ll_WarehouseName)
    LinearLayout llWarehouseName;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.ll_paidTime)
    LinearLayout llPaidTime;
    @BindView(R.id.ll_stockOutTime)
    LinearLayout llStockOutTime;
    @BindView(R.id.ll_sendTime)
    LinearLayout llSendTime;
    @BindView(R.id.ll_receiveTime)
    LinearLayout llReceiveTime;
    @BindView(R.id.ll_cancelTime)
    LinearLayout llCancelTime;
    /**
     * Every request on this screen (detail, cancel, confirm delivery) sends this value as
     * orderNumber.
     */
    private String mOrderNumber;
    /**
     * Taken from the intent with a default of 0. It is used only for the first setStatus call,
     * before the detail has loaded.
     */
    private int mStatus;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from this activity's views. Until it runs, those fields are
        // null.
        ButterKnife.bind(this);


    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected BasePresenter initPresenter() {
        return new PresenterImpi();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Both extras come from the screen that opened this one. A missing status becomes 0, which
        // matches no setStatus case, so the button bar is only made visible.
        mOrderNumber = intent.getStringExtra("orderNumber");
        mStatus = intent.getIntExtra("status", 0);
        backLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        // Opens the in-app web page that explains member points, passing its address and page
        // title as extras.
        detailImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderDetailActivity.this, WebActivity.class);
                intent.putExtra("url", "http://shop.example/h5/index.html#/htmlText?type=MEMBER_POINT_DESCRIPTION");
                intent.putExtra("title", "会员积分说明");
                startActivity(intent);
            }
        });

        // Among the setStatus branches, only the loaded-detail branch for statuses 2 to 5 makes
        // this button visible.
        tvAfterSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderDetailActivity.this, RefundDetailActivity.class);
                // The first goods line that has an after-sale number is opened. This needs
                // mOrderDetail to be loaded.
                String afterSaleNumber = null;
                // The assignment runs only while the number is still empty, so a later item cannot
                // overwrite the first non-empty one. If no item has a number, null is passed on as
                // the extra.
                for (OrderDetailEntity.DataBean.OrderItemInfoListBean item : mOrderDetail.getOrderItemInfoList()) {
                    if (TextUtils.isEmpty(afterSaleNumber)) {
                        afterSaleNumber = item.getAfterSaleNumber();
                    }
                }
                intent.putExtra("AfterSaleNumber", afterSaleNumber);
                startActivity(intent);
            }
        });
        tvOrderCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming runs the inner listener. The dialog stays open until the cancel
                // request returns, and both callbacks then close it.
                onDialog("取消订单后将不可撤销，确认继续吗", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("orderNumber", mOrderNumber);
                        // On code 200 the detail is fetched again, so the status, buttons and
                        // amounts redraw from the server. Any other code shows the server's
                        // message. A reply that is not a BaseResponse only closes the dialog.
                        NetUtils.getInstance().putAllInfoBody("order/order/cancel/supplier", map, BaseResponse.class, new NetUtils.NetCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                if (mDialog != null) {
                                    mDialog.dismiss();
                                }
                                if (data instanceof BaseResponse) {
                                    BaseResponse entity = (BaseResponse) data;
                                    if(entity.getCode()==200){
                                        getOrderDetail();
                                    }else{
                                        ToastUtils.showShort( entity.getMsg());
                                    }
                                }
                            }

                            @Override
                            public void onError(String error) {
                                if (mDialog != null) {
                                    mDialog.dismiss();
                                }
                                ToastUtils.showShort(error);
                            }
                        });
                    }
                });
            }
        });
        tvSendConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same dialog, request and reload flow as cancel, sent to the
                // delivery-confirmation endpoint.
                onDialog("是否确定送达", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("orderNumber", mOrderNumber);
                        NetUtils.getInstance().putAllInfoBody("order/order/wrg", map, BaseResponse.class, new NetUtils.NetCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                if (mDialog != null) {
                                    mDialog.dismiss();
                                }
                                if (data instanceof BaseResponse) {
                                    BaseResponse entity = (BaseResponse) data;
                                    if(entity.getCode()==200){
                                        getOrderDetail();
                                    }else{
                                        ToastUtils.showShort( entity.getMsg());
                                    }
                                }
                            }

                            @Override
                            public void onError(String error) {
                                if (mDialog != null) {
                                    mDialog.dismiss();
                                }
                                ToastUtils.showShort(error);
                            }
                        });
                    }
                });
            }
        });
        // Runs while mOrderDetail is still null, so the buttons first follow the intent's status.
        // dataBinding calls setStatus again once the reply is in.
        setStatus(mStatus);
        getOrderDetail();

    }
    /**
     * Builds a two-button confirmation dialog. The refuse button only closes it, and the agree
     * button runs the caller's listener.
     */
    public void onDialog(String content, View.OnClickListener listener) {
        View view = View.inflate(this, R.layout.dialog_aduit_refused, null);
        TextView contentTv=view.findViewById(R.id.content_tv);
        TextView refuse = view.findViewById(R.id.refuse);
        TextView agree = view.findViewById(R.id.agree);
        contentTv.setText(content);
        // A new dialog is built on every call and stored in mDialog, so later dismiss calls target
        // the newest one.
        mDialog = new CustomDialog(OrderDetailActivity.this,
                view, R.style.Dialog);
        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
        // The agree button does not close the dialog itself. The passed listener must do that, as
        // the cancel and delivery listeners do when their request finishes.
        agree.setOnClickListener(listener);


        mDialog.show();
    }

    /**
     * Asks the presenter for the order detail, typed as OrderDetailEntity. onSuccess below stores
     * an OrderDetailEntity reply and binds it.
     */
    public void getOrderDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNumber", mOrderNumber);
        presenter.startGetInfo("order/order/detail/supplier", map, OrderDetailEntity.class);
    }

    /**
     * Fills every section from mOrderDetail, so it must run only after mOrderDetail is set. It
     * ends by re-applying setStatus with the loaded data.
     */
    public void dataBinding() {
        int status = mOrderDetail.getStatus();
        int deliveryMethod = mOrderDetail.getDeliveryMethod();
        List<OrderDetailEntity.DataBean.OrderItemInfoListBean> goodsList = mOrderDetail.getOrderItemInfoList();
        // A new adapter is built on each reload, so the rows follow the fresh status and delivery
        // method.
        mAdapter = new OrderGoodsItemAdapter(this, status, deliveryMethod, goodsList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        // Only the tv_after_sales2 child view reports clicks. It opens the refund detail for that
        // row's own after-sale number, unlike the header button, which takes the first number
        // found.
        mAdapter.addChildClickViewIds(R.id.tv_after_sales2);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderDetailEntity.DataBean.OrderItemInfoListBean item = (OrderDetailEntity.DataBean.OrderItemInfoListBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_after_sales2:
                        Intent intent = new Intent(OrderDetailActivity.this, RefundDetailActivity.class);
                        intent.putExtra("AfterSaleNumber", item.getAfterSaleNumber());
                        startActivity(intent);
                        break;
                }
            }
        });

        // trim() needs these text fields to be non-null. A null value from the server throws a
        // NullPointerException here.
        tvCustomerRemark.setText(mOrderDetail.getCustomerRemark().trim());
        tvPurchaserPhone.setText(mOrderDetail.getPurchaserPhone().trim());
        tvCustomerCreateDate.setText(TimeUtils.millis2String(mOrderDetail.getCustomerCreateDate()));
        tvReceiveName.setText(mOrderDetail.getReceiveName().trim());
        tvReceivePhone.setText(mOrderDetail.getReceivePhone().trim());
        // Only the formatted part is trimmed; the detail address is appended as received.
        tvReceiveAddress.setText(mOrderDetail.getFormatAddress().trim()+ mOrderDetail.getDetailAddress());
        //价格结构，金额以分为单位
        double itemsTotal = mOrderDetail.getItemsTotal();//商品金额
        itemsTotal /= 100;
        // The cent value is divided as a double, and setScale(2, HALF_UP) then rounds away the
        // binary expansion that new BigDecimal(double) keeps. For example, 12345 cents shows as ¥
        // 123.45.
        BigDecimal itemsTotalBD = new BigDecimal(itemsTotal);
        merch_price.setText("¥ " + itemsTotalBD.setScale(2, BigDecimal.ROUND_HALF_UP));//商品金额
        double adjustmentsTotal = mOrderDetail.getAdjustmentsTotal(); //订单特价调整金额
        adjustmentsTotal /= 100;
        BigDecimal adjustmentsTotalBD = new BigDecimal(adjustmentsTotal);
        savePrice.setText("¥ " + adjustmentsTotalBD.setScale(2, BigDecimal.ROUND_HALF_UP));//特价优惠
        double freight = mOrderDetail.getFreight();//运费
        freight /= 100;
        BigDecimal freightBD = new BigDecimal(freight);
        deliveryPrice.setText("¥ " + freightBD.setScale(2, BigDecimal.ROUND_HALF_UP));//总运费
        double freightAdjustAmount = mOrderDetail.getFreightAdjustAmount();//运费调整
        freightAdjustAmount /= 100;
        BigDecimal freightAdjustAmountBD = new BigDecimal(freightAdjustAmount);
        deliverySavePrice.setText("¥ " + freightAdjustAmountBD.setScale(2, BigDecimal.ROUND_HALF_UP));//运费优惠
        double amount = mOrderDetail.getAmount();//总金额
        amount /= 100;
        // Kept as a field so the total row and the received-amount difference below share one yuan
        // value.
        total = new BigDecimal(amount);
        //余额、实付
        if (mOrderDetail.getUsedBalance() == 1) {//1是使用余额
            llBalance.setVisibility(View.VISIBLE);
            llRealPrice.setVisibility(View.VISIBLE);
            // Negated so the deduction shows with a minus sign. For example, a balance of 3000
            // cents shows as ¥ -30.00.
            double balanceAmount = mOrderDetail.getBalanceAmount() * (-1);
            balanceAmount /= 100;
            BigDecimal balanceAmountBD = new BigDecimal(balanceAmount);
            totalBalance.setText("¥ " + balanceAmountBD.setScale(2, BigDecimal.ROUND_HALF_UP));
            // The paid figure deducts the balance from amount. For example, amount 10000 less
            // balance 3000 gives "¥ 70.00".
            double paidAmount = mOrderDetail.getAmount() - mOrderDetail.getBalanceAmount();
            paidAmount /= 100;
            BigDecimal paidAmountBD = new BigDecimal(paidAmount);
            tvRealPrice.setText("¥ " + paidAmountBD.setScale(2, BigDecimal.ROUND_HALF_UP));
        } else {
            llBalance.setVisibility(View.GONE);
            llRealPrice.setVisibility(View.GONE);
        }
        //实收金额
        switch (mOrderDetail.getStatus()) {
            // The received amount and its tip appear only for these statuses. Every other status
            // hides the row.
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 13:
            case 14:
                llRealTotal.setVisibility(View.VISIBLE);
                double receivedAmount = mOrderDetail.getAmount() + mOrderDetail.getDebtAmount() + mOrderDetail.getRefundAmount();
                receivedAmount /= 100;
                BigDecimal realPrice = new BigDecimal(receivedAmount);//实收金额=总金额+欠款金额+退款金额
                // A received amount of zero or below is displayed as ¥ 0.00.
                if (realPrice.doubleValue() > 0) {
                    //实收金额大于0
                    tvRealTotal.setText("¥ " + realPrice.setScale(2, BigDecimal.ROUND_HALF_UP));
                } else {
                    tvRealTotal.setText("¥ " + "0.00");
                }
                //如果实收大于实付就需要补交
                double difference = realPrice.doubleValue() - amount;
                BigDecimal realPriceTip = new BigDecimal(difference);
                // Hidden first so that a reload which no longer needs a tip does not keep an old
                // one.
                tvRealTotalTip.setVisibility(View.GONE);
                if (realPriceTip.doubleValue() > 0) {
                    //需要补交
                    tvRealTotalTip.setVisibility(View.VISIBLE);
                    tvRealTotalTip.setText("需补交金额：¥ " + realPriceTip.setScale(2, BigDecimal.ROUND_HALF_UP));
                    tvRealTotalTip.setTextColor(Color.parseColor("#FF9500"));
                } else if (realPriceTip.doubleValue() < 0) {
                    //可退款
                    double refundAmount = mOrderDetail.getAmount() / 100.0 - realPrice.doubleValue();
                    BigDecimal refundPrice = new BigDecimal(refundAmount);
                    tvRealTotalTip.setVisibility(View.VISIBLE);
                    tvRealTotalTip.setText("退款金额：¥ " + refundPrice.setScale(2, BigDecimal.ROUND_HALF_UP));
                    tvRealTotalTip.setTextColor(Color.parseColor("#38CC0A"));
                } else {
                    tvRealTotalTip.setVisibility(View.GONE);
                }
                break;
            default:
                llRealTotal.setVisibility(View.GONE);
                break;
        }
        // Shows the total from amount / 100, rounded the same way as the other money rows.
        totalPrice.setText("¥ " + total.setScale(2, BigDecimal.ROUND_HALF_UP));
        orderNumb.setText(mOrderDetail.getOrderNumber().trim());
        // Appending "" turns the points value into text.
        integral.setText(mOrderDetail.getIntegral() + "");
        //配送方式：1：本地配送（先款后货） 2：本地配送（货到付款） 3：物流配送（线上支付）
        if (mOrderDetail.getDeliveryMethod() == 1) {
            method.setText("本地配送（先付款后发货）");
        } else if (mOrderDetail.getDeliveryMethod() == 2) {
            method.setText(" 本地配送（货到付款）");
        } else if (mOrderDetail.getDeliveryMethod() == 3) {
            method.setText("物流配送（线上支付）");
        }
        //订单来源
        tvPurchaserAdd.setText(getOrderSourceString(mOrderDetail.getOrderSource().getPurchaserAdd(), mOrderDetail.getOrderSource().getStaffName()));
        llPayState.setVisibility(View.VISIBLE);
        // Only 0 (unpaid) and 2 (paid) have a label. Any other pay status hides the row.
        if (mOrderDetail.getPayStatus() == 0) {
            tvPayState.setText("未付款");
        } else if (mOrderDetail.getPayStatus() == 2) {
            tvPayState.setText("已付款");
        } else {
            llPayState.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty treats both null and "" as empty and hides the row, so trim() only
        // runs on non-empty names.
        if (TextUtils.isEmpty(mOrderDetail.getWarehouseName())) {
            llWarehouseName.setVisibility(View.GONE);
        } else {
            llWarehouseName.setVisibility(View.VISIBLE);
            tvWarehouseName.setText(mOrderDetail.getWarehouseName().trim());
        }
        if (TextUtils.isEmpty(mOrderDetail.getSupplierAreaName())) {
            llArea.setVisibility(View.GONE);
        } else {
            llArea.setVisibility(View.VISIBLE);
            tvArea.setText(mOrderDetail.getSupplierAreaName());
        }
        if (TextUtils.isEmpty(mOrderDetail.getStockOutInfoStaffName())) {
            llStockOutInfoStaffName.setVisibility(View.GONE);
        } else {
            llStockOutInfoStaffName.setVisibility(View.VISIBLE);
            tvStockOutInfoStaffName.setText(mOrderDetail.getStockOutInfoStaffName());
        }
        if (TextUtils.isEmpty(mOrderDetail.getDriverStaffName())) {
            llDriverStaffName.setVisibility(View.GONE);
        } else {
            llDriverStaffName.setVisibility(View.VISIBLE);
            tvDriverStaffName.setText(mOrderDetail.getDriverStaffName());
        }
        // The confirmed time is always shown, with no positive check like the rows below.
        tvConfirmedTime.setText(TimeUtils.millis2String(mOrderDetail.getConfirmedTime()));
        if (mOrderDetail.getPaidTime() > 0) {//已付款，才出“付款时间”
            llPaidTime.setVisibility(View.VISIBLE);
            tvPaidTime.setText(TimeUtils.millis2String(mOrderDetail.getPaidTime()));
        } else {
            llPaidTime.setVisibility(View.GONE);
        }
        // Each later timeline row follows the same rule: a positive millisecond timestamp shows
        // the row, and zero or below hides it.
        if (mOrderDetail.getStockOutTime() > 0) {
            llStockOutTime.setVisibility(View.VISIBLE);
            tvStockOutTime.setText(TimeUtils.millis2String(mOrderDetail.getStockOutTime()));
        } else {
            llStockOutTime.setVisibility(View.GONE);
        }
        if (mOrderDetail.getSendTime() > 0) {
            llSendTime.setVisibility(View.VISIBLE);
            tvSendTime.setText(TimeUtils.millis2String(mOrderDetail.getSendTime()));
        } else {
            llSendTime.setVisibility(View.GONE);
        }
        if (mOrderDetail.getReceiveTime() > 0) {
            llReceiveTime.setVisibility(View.VISIBLE);
            tvReceiveTime.setText(TimeUtils.millis2String(mOrderDetail.getReceiveTime()));
        } else {
            llReceiveTime.setVisibility(View.GONE);
        }
        if (mOrderDetail.getCancelTime() > 0) {
            llCancelTime.setVisibility(View.VISIBLE);
            tvCancelTime.setText(TimeUtils.millis2String(mOrderDetail.getCancelTime()));
        } else {
            llCancelTime.setVisibility(View.GONE);
        }
        // Runs again now that mOrderDetail is set, so the after-sale flag can change which buttons
        // show.
        setStatus(mOrderDetail.getStatus());

    }

    /**
     * 订单状态处理
     *
     * @param status 订单状态
     */
    public void setStatus(int status) {
        // The bar is shown first so every call starts from visible. Statuses with no case, such as
        // 0 or 14, keep their old label and button visibilities.
        llBtnLayout.setVisibility(View.VISIBLE);
        switch (status) {
            // Cancelled statuses hide the whole bar and leave the individual buttons untouched.
            case 11:
            case 12:
            case 13:
                tvStatus.setText("已取消");
                llBtnLayout.setVisibility(View.GONE);
                break;
            case 1:
                tvStatus.setText("待支付");
                tvAfterSale.setVisibility(View.GONE);
                tvSendConfirm.setVisibility(View.GONE);
                tvOrderCancel.setVisibility(View.VISIBLE);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                //待发货
                tvStatus.setText("待发货");
                // With the detail loaded, after-sale status 1 shows only cancel, and any other
                // after-sale status shows only the after-sale button. Before loading, only cancel
                // shows.
                if (mOrderDetail != null) {
                    if (mOrderDetail.getAfterSaleStatus() == 1) {


                        tvAfterSale.setVisibility(View.GONE);
                        tvSendConfirm.setVisibility(View.GONE);
                        tvOrderCancel.setVisibility(View.VISIBLE);
                    } else {
                        tvAfterSale.setVisibility(View.VISIBLE);
                        tvSendConfirm.setVisibility(View.GONE);
                        tvOrderCancel.setVisibility(View.GONE);
                    }
                } else {
                    tvAfterSale.setVisibility(View.GONE);
                    tvSendConfirm.setVisibility(View.GONE);
                    tvOrderCancel.setVisibility(View.VISIBLE);
                }
                break;
            case 6:
            case 7:
                //待收货
                tvStatus.setText("待收货");
                // With the detail loaded, after-sale status 1 shows confirm-delivery and cancel,
                // and any other after-sale status hides the whole bar. Before loading,
                // confirm-delivery and cancel show.
                if (mOrderDetail != null) {
                    if (mOrderDetail.getAfterSaleStatus() == 1) {


                        tvAfterSale.setVisibility(View.GONE);
                        tvSendConfirm.setVisibility(View.VISIBLE);
                        tvOrderCancel.setVisibility(View.VISIBLE);
                    } else {
                        llBtnLayout.setVisibility(View.GONE);
                        tvAfterSale.setVisibility(View.GONE);
                        tvSendConfirm.setVisibility(View.GONE);
                        tvOrderCancel.setVisibility(View.GONE);
                    }
                }else {
                    tvAfterSale.setVisibility(View.GONE);
                    tvSendConfirm.setVisibility(View.VISIBLE);
                    tvOrderCancel.setVisibility(View.VISIBLE);

                }

                break;

            case 8:
            case 9:
                // Delivered orders show only the cancel button.
                tvStatus.setText("已送达");
                tvAfterSale.setVisibility(View.GONE);
                tvSendConfirm.setVisibility(View.GONE);
                tvOrderCancel.setVisibility(View.VISIBLE);
                break;
            case 10:
                // A completed order hides the bar and all three buttons.
                tvStatus.setText("已完成");
                llBtnLayout.setVisibility(View.GONE);
                tvAfterSale.setVisibility(View.GONE);
                tvSendConfirm.setVisibility(View.GONE);
                tvOrderCancel.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Maps an order-source code to its label. 0 gives a staff-placed label with the staff name in
     * parentheses, 1 gives the app label, and any other value gives the mini-program label. A null
     * staffName becomes the text "null" through string concatenation.
     */
    public static String getOrderSourceString(int orderSource, String staffName) {
        String sourceText = "";
        if (orderSource == 0) {
            sourceText = "代客下单(" + staffName + ")";
        } else if (orderSource == 1) {
            sourceText = "APP下单";
        } else {

            sourceText = "小程序下单";

        }
        return sourceText;
    }

    @Override
    public void onSuccess(Object data) {
        // Only OrderDetailEntity replies are handled here; any other type is ignored. A 200 code
        // stores the data and binds it, and any other code passes the server message to onError.
        if (data instanceof OrderDetailEntity) {
            OrderDetailEntity entity = (OrderDetailEntity) data;
            if(entity.getCode()==200){
                mOrderDetail = entity.getData();
                dataBinding();
            }else{
                onError(entity.getMsg());

            }

        }
    }

    @Override
    public void onError(String error) {
        // Shows the error text briefly as a toast, both for request failures and for detail
        // replies whose code is not 200.
        ToastUtils.showShort(error);

    }
}
