/*
 * Shows one after-sale (refund or return) record for a supplier and lets them agree to it or
 * refuse it. initData reads the after-sale number from the intent, sets up the goods and image
 * lists and the click handlers, then calls getRefundDetail. getRefundDetail asks the presenter for
 * the record, and a code-200 reply arrives in onSuccess, which stores it in mRefundDetail and
 * calls dataBinding to fill every view. Agreeing sends a request through NetUtils after a
 * confirmation dialog, and refusing opens RefusedRefundActivity. Both paths end by calling
 * getRefundDetail again so the screen shows the new status.
 */
package com.wellarix.chucang.view.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.wellarix.chucang.R;
import com.wellarix.chucang.adapter.RefundGoodsAdapter;
import com.wellarix.chucang.adapter.RefundImageAdapter;
import com.wellarix.chucang.base.BaseActivity;
import com.wellarix.chucang.base.BasePresenter;
import com.wellarix.chucang.entity.BaseResponse;
import com.wellarix.chucang.entity.RefundDetailEntity;
import com.wellarix.chucang.presenter.PresenterImpi;
import com.wellarix.chucang.utils.NetUtils;
import com.wellarix.chucang.widget.CustomDialog;
import com.wellarix.chucang.widget.GlideEngine;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 售后详情
 */

public class RefundDetailActivity extends BaseActivity{
    @BindView(R.id.tv_refund_step_1)
    TextView tvRefundStep1;
    @BindView(R.id.tv_refund_line_1)
    TextView tvRefundLine1;
    @BindView(R.id.tv_refund_step_2)
    TextView tvRefundStep2;
    @BindView(R.id.tv_refund_line_2)
    TextView tvRefundLine2;
    @BindView(R.id.tv_refund_step_3)
    TextView tvRefundStep3;
    @BindView(R.id.iv_refund_step_1)
    ImageView ivRefundStep1;
    @BindView(R.id.iv_refund_step_2)
    ImageView ivRefundStep2;
    @BindView(R.id.iv_refund_step_3)
    ImageView ivRefundStep3;
    @BindView(R.id.tv_refund_title)
    TextView tvRefundTitle;
    @BindView(R.id.tv_refund_total)
    TextView tvRefundTotal;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_refund_step_tip)
    TextView tvRefundStepTip;
    @BindView(R.id.tv_orderAfterSaleNumber)
    TextView tvOrderAfterSaleNumber;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_productStatus)
    LinearLayout llProductStatus;
    @BindView(R.id.tv_productStatus)
    TextView tvProductStatus;
    @BindView(R.id.ll_returnMethod)
    LinearLayout llReturnMethod;
    @BindView(R.id.tv_returnMethod)
    TextView tvReturnMethod;
    @BindView(R.id.tv_refundReason)
    TextView tvRefundReason;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_createTime)
    TextView tvCreateTime;
    @BindView(R.id.tv_supplierDealTime)
    TextView tvSupplierDealTime;
    @BindView(R.id.ll_supplierDealTime)
    LinearLayout llSupplierDealTime;
    @BindView(R.id.tv_returnTime)
    TextView tvReturnTime;
    @BindView(R.id.ll_returnTime)
    LinearLayout llReturnTime;
    @BindView(R.id.tv_finishTime)
    TextView tvFinishTime;
    @BindView(R.id.ll_finishTime)
    LinearLayout llFinishTime;

    @BindView(R.id.rv_list_goods)
    RecyclerView rvListGoods;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_refundAmount)
    TextView tvRefundAmount;
    @BindView(R.id.tv_refused)
    TextView tvRefused;
    @BindView(R.id.tv_supplierDealTime_tip)
    TextView tvSupplierDealTimeTip;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.ll_btn_layout)
    LinearLayout llBtnLayout;
    @BindView(R.id.rv_list_imgStr)
    RecyclerView rvListImgStr;
    @BindView(R.id.tv_senderAddress)
    TextView tvSenderAddress;

    RefundGoodsAdapter mRefundGoodsAdapter;
    RefundImageAdapter mRefundImageAdapter;
    CustomDialog mDialog;
    /**
     * Intent extra "AfterSaleNumber"; it is used in the fetch path and in the agree and refuse
     * requests.
     */
    private String mAfterSaleNumber;
    /**
     * Stays null until the first successful fetch, and is replaced on each reload; the click
     * handlers and dataBinding read it.
     */
    RefundDetailEntity.DataBean mRefundDetail;
    /**
     * The image adapter is built on this list, so dataBinding refills it in place rather than
     * replacing it.
     */
    List<String> imgs=new ArrayList<>();
    /**
     * Preview entries built from imgs on the first image tap; later taps reuse them while the list
     * is non-empty.
     */
    List<LocalMedia> imageList = new ArrayList<>();
    /**
     * Built on the first call to onAddressDialog and shown again on later calls.
     */
    BottomSheetDialog sheetAddressDialog;
    @BindView(R.id.back_ly)
    LinearLayout backLy;
    @BindView(R.id.ll_refundAmount_total)
    LinearLayout llRefundAmountTotal;
    @Override
    protected void initData() {
        backLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // May be null if the caller did not pass the extra; it is then concatenated into the
        // request path as is.
        mAfterSaleNumber=getIntent().getStringExtra("AfterSaleNumber");
        mRefundGoodsAdapter=new RefundGoodsAdapter(this,new ArrayList<>());
        rvListGoods.setLayoutManager(new LinearLayoutManager(this));
        rvListGoods.setAdapter(mRefundGoodsAdapter);
        // Passing imgs itself lets dataBinding change the shown images by editing this list.
        mRefundImageAdapter=new RefundImageAdapter(this,imgs);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvListImgStr.setLayoutManager(layoutManager);
        rvListImgStr.setAdapter(mRefundImageAdapter);
        mRefundImageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The conversion runs only when imageList is empty, so the preview list is filled
                // once from whatever imgs holds at that moment.
                if (imageList.size()<=0){
                    for (int i=0;i<imgs.size();i++){
                        LocalMedia media=new LocalMedia();
                        media.setPath(imgs.get(i));
                        // Every entry is marked as JPEG whatever the URL points to, so the
                        // previewer treats all of them as images.
                        media.setMimeType("image/jpeg");
                        imageList.add(media);
                    }
                }
                 // Opens the full-screen preview at the tapped index, with the download option
                 // turned off.
                 PictureSelector.create(RefundDetailActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, imageList);
            }
        });
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only after the user confirms in the dialog; the cancel
                // button just dismisses it.
                onDialog("同意后不可撤销，是否确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Agreeing uses the same endpoint as a refusal would, with agree set to 1
                        // and an empty reject reason.
                        Map<String, Object> map = new HashMap<>();
                        map.put("afterSaleNumber", mAfterSaleNumber);
                        map.put("agree", 1);
                        map.put("rejectReason", "");
                        NetUtils.getInstance().putAllInfoBody("order/supplier/order/after/sale/deal", map, BaseResponse.class,
                                new NetUtils.NetCallback() {
                                    @Override
                                    public void onSuccess(Object object) {
                                        // The confirmation dialog stays open until the request
                                        // finishes, and it is dismissed on both success and error.
                                        if (mDialog != null) {
                                            mDialog.dismiss();
                                        }
                                        if (object instanceof BaseResponse) {
                                            BaseResponse entity = (BaseResponse) object;
                                            // On code 200 the detail is fetched again, so
                                            // dataBinding hides the agree and refuse buttons for
                                            // the new status; any other code shows the server
                                            // message.
                                            if (entity.getCode() == 200) {
                                                getRefundDetail();
                                            }else {
                                                ToastUtils.showShort(entity.getMsg());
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

        tvRefused.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(RefundDetailActivity.this,RefusedRefundActivity.class);
                intent.putExtra("AfterSaleNumber",mAfterSaleNumber);
                // Request code 777 is matched in onActivityResult to reload after a refusal.
                startActivityForResult(intent,777);
            }
        });

        tvSenderAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet needs a sender address; without one, a toast is shown instead.
                if (mRefundDetail.getSenderAddress()!=null){
                    onAddressDialog();
                }else {
                    ToastUtils.showShort("没有寄件信息");
                }
            }
        });
        getRefundDetail();
    }

    /**
     * The sheet's text is filled only when it is first built, from mRefundDetail as it was at that
     * moment.
     */
    private void onAddressDialog(){
        if (sheetAddressDialog==null){
            View contentView = View.inflate(this, R.layout.dialog_senderaddress, null);
            TextView tvName=contentView.findViewById(R.id.tv_receive_name);
            TextView tvPhone=contentView.findViewById(R.id.tv_phone);
            TextView tvAddress=contentView.findViewById(R.id.tv_address);
            tvName.setText(mRefundDetail.getSenderAddress().getReceiveName());
            tvPhone.setText(mRefundDetail.getSenderAddress().getPhone());
            // The shown address joins the formatted region text and the detail line with no
            // separator.
            tvAddress.setText(mRefundDetail.getSenderAddress().getFormatAddress()+mRefundDetail.getSenderAddress().getDetailAddress());
            sheetAddressDialog =new BottomSheetDialog(this);
            sheetAddressDialog.setContentView(contentView);
            sheetAddressDialog.setCancelable(true);
            sheetAddressDialog.setCanceledOnTouchOutside(true);
        }
        sheetAddressDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the refuse screen returned RESULT_OK for request 777; a cancelled
        // refusal leaves the screen as it was.
        if (resultCode==RESULT_OK&&requestCode==777){
            getRefundDetail();
        }
    }

    /**
     * Builds the path from the after-sale number and sends an empty parameter map; the reply comes
     * back through onSuccess or onError.
     */
    public void getRefundDetail(){
        HashMap<String,Object> map=new HashMap<>();
        presenter.startGetInfo("order/supplier/order/after/sale/"+mAfterSaleNumber,map,RefundDetailEntity.class);
    }

    private void dataBinding(){
        // Hidden first, so only statuses 2 and 3 show the step tip.
        tvRefundStepTip.setVisibility(View.GONE);
        // Statuses 0 to 5 each set the title, the step indicator, the status label and the
        // buttons; any other value skips the switch and leaves those views as they were.
        switch (mRefundDetail.getStatus()){
            case 0:
                tvRefundTitle.setText("请等待商家处理");
                tvRefundStep2.setText("商家处理");
                tvStatus.setText("待处理");
                // Status 0 is the only case that shows both the refuse and agree buttons, with the
                // sender-address button hidden.
                llBtnLayout.setVisibility(View.VISIBLE);
                tvSenderAddress.setVisibility(View.GONE);
                tvRefused.setVisibility(View.VISIBLE);
                tvAgree.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvRefundTitle.setText("商家同意");
                tvRefundStep2.setText("商家同意");
                ivRefundStep2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.imag_bg_org));
                tvStatus.setText("处理中");
                llBtnLayout.setVisibility(View.GONE);
                break;
            case 2:
                tvRefundTitle.setText("商家同意");
                tvRefundStepTip.setVisibility(View.VISIBLE);
                tvRefundStepTip.setText("退货中");
                tvRefundStep2.setText("商家同意");
                ivRefundStep2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.imag_bg_org));
                tvStatus.setText("退货中");
                // With return method 1 the whole button row is hidden; otherwise the row shows
                // only the sender-address button, because refuse and agree are hidden below.
                if (mRefundDetail.getReturnMethod()==1){
                    llBtnLayout.setVisibility(View.GONE);
                    tvSenderAddress.setVisibility(View.GONE);
                }else {
                    llBtnLayout.setVisibility(View.VISIBLE);
                    tvSenderAddress.setVisibility(View.VISIBLE);
                }
                tvRefused.setVisibility(View.GONE);
                tvAgree.setVisibility(View.GONE);
                break;
            case 3:
                tvRefundTitle.setText("商家同意");
                tvRefundStepTip.setVisibility(View.VISIBLE);
                tvRefundStepTip.setText("退款中");
                tvRefundStep2.setText("商家同意");
                ivRefundStep2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.imag_bg_org));
                tvStatus.setText("退款中");
                llBtnLayout.setVisibility(View.GONE);
                break;
            case 4:
                tvRefundStep2.setText("商家同意");
                ivRefundStep2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.imag_bg_org));
                // Status 4 colours the second connector line and the third step, marking the whole
                // process as done.
                tvRefundLine2.setBackground(ContextCompat.getDrawable(this, R.color.org));
                ivRefundStep3.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.imag_bg_org2));
                tvRefundStep3.setTextColor(ContextCompat.getColor(this, R.color.org));
                tvRefundTitle.setText("退款成功");
                // Type 0 is a refund without a return, so the label differs from the return case.
                if (mRefundDetail.getType()==0){
                    tvStatus.setText("退款成功");
                }else {
                    tvStatus.setText("退货成功");
                }

                llBtnLayout.setVisibility(View.GONE);
                break;
            case 5:
                // Cancel type 0 and all other values get different title and third-step text; the
                // middle step is hidden because a closed request never reached it.
                if (mRefundDetail.getCancelType()==0){
                    tvRefundTitle.setText("客户撤销");
                    tvRefundStep3.setText("客户撤销");
                }else {
                    tvRefundTitle.setText("商家拒绝");
                    tvRefundStep3.setText("商家拒绝");
                }
                ivRefundStep2.setVisibility(View.GONE);
                tvRefundLine2.setBackground(ContextCompat.getDrawable(this, R.color.org));
                tvRefundStep2.setVisibility(View.GONE);
                ivRefundStep3.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.imag_bg_org2));
                tvRefundStep3.setTextColor(ContextCompat.getColor(this, R.color.org));
                tvStatus.setText("已关闭");
                llBtnLayout.setVisibility(View.GONE);
                break;
        }
        mRefundGoodsAdapter.setList(mRefundDetail.getOrderAfterSaleItems());
        // Freight arrives in cents and is divided by 100; for example, 1250 becomes 12.5, and
        // setScale(2) shows it as "12.50".
        BigDecimal freight=new BigDecimal(mRefundDetail.getFreight()/100.00);
        tvFreight.setText("￥"+freight.setScale(2,BigDecimal.ROUND_HALF_UP));
        // When freight is not included (0), it is added to the refund amount; for example, 5000 +
        // 1250 = 6250 cents, shown as "￥62.50". Otherwise the refund amount alone is shown, and
        // both views always show the same figure.
        if (mRefundDetail.getFreightIncluded()==0){
            BigDecimal refundTotal=new BigDecimal((mRefundDetail.getRefundAmount()+mRefundDetail.getFreight())/100.00);
            tvRefundTotal.setText("￥"+refundTotal.setScale(2,BigDecimal.ROUND_HALF_UP));
            tvRefundAmount.setText("￥"+refundTotal.setScale(2,BigDecimal.ROUND_HALF_UP));
        }else {
            BigDecimal refundTotal=new BigDecimal(mRefundDetail.getRefundAmount()/100.00);
            tvRefundTotal.setText("￥"+refundTotal.setScale(2,BigDecimal.ROUND_HALF_UP));
            tvRefundAmount.setText("￥"+refundTotal.setScale(2,BigDecimal.ROUND_HALF_UP));
        }
        // The total row ends up visible when there is more than one item or the freight is above
        // zero; one item with zero freight keeps it hidden.
        llRefundAmountTotal.setVisibility(View.GONE);
        if (mRefundDetail.getOrderAfterSaleItems().size()==1){
            if (mRefundDetail.getFreight()>0) llRefundAmountTotal.setVisibility(View.VISIBLE);
        }else if (mRefundDetail.getOrderAfterSaleItems().size()>1||mRefundDetail.getFreight()>0){
            llRefundAmountTotal.setVisibility(View.VISIBLE);
        }
        tvOrderAfterSaleNumber.setText(mRefundDetail.getOrderAfterSaleNumber());
        // Type 0 hides the product-status and return-method rows; any other type shows them.
        // Return methods other than 0 or 1 leave the method text unchanged.
        if (mRefundDetail.getType()==0){
            tvType.setText("退款");
            llProductStatus.setVisibility(View.GONE);
            llReturnMethod.setVisibility(View.GONE);
        }else {
            tvType.setText("退货退款");
            llProductStatus.setVisibility(View.VISIBLE);
            tvProductStatus.setText(mRefundDetail.getProductStatus());
            llReturnMethod.setVisibility(View.VISIBLE);
            if (mRefundDetail.getReturnMethod()==0){
                tvReturnMethod.setText("自行寄回");
            }else if (mRefundDetail.getReturnMethod()==1){
                tvReturnMethod.setText("司机带回");
            }
        }
        // Both text fields are trimmed before display, so surrounding whitespace from the server
        // is not shown.
        tvRefundReason.setText(mRefundDetail.getRefundReason().trim());
        tvDescription.setText(mRefundDetail.getDescription().trim());
        // Cleared and refilled in place, so the adapter and the image tap handler keep working on
        // the same list object.
        imgs.clear();
        imgs.addAll(mRefundDetail.getImg());
        mRefundImageAdapter.setList(imgs);
        // Timestamps are epoch milliseconds, formatted with TimeUtils' default pattern.
        tvCreateTime.setText(TimeUtils.millis2String(mRefundDetail.getCreateTime()));
        // A closed request (status 5) reuses the supplier-time row for either the cancel time or
        // the refuse time, and hides the return and finish rows.
        if (mRefundDetail.getStatus()==5){
            llSupplierDealTime.setVisibility(View.VISIBLE);
            llReturnTime.setVisibility(View.GONE);
            llFinishTime.setVisibility(View.GONE);
            if (mRefundDetail.getCancelType()==0){
                tvSupplierDealTimeTip.setText("撤销时间");
                tvSupplierDealTime.setText(TimeUtils.millis2String(mRefundDetail.getPurchaserCancelTime()));
            }else {
                tvSupplierDealTimeTip.setText("处理时间");
                tvSupplierDealTime.setText(TimeUtils.millis2String(mRefundDetail.getSupplierRefuseTime()));
            }
        }else {
            // For other statuses, each time row is shown only when its timestamp is above zero, so
            // steps not reached yet stay hidden.
            if (mRefundDetail.getSupplierDealTime()>0){
                llSupplierDealTime.setVisibility(View.VISIBLE);
                tvSupplierDealTime.setText(TimeUtils.millis2String(mRefundDetail.getSupplierDealTime()));
            }else {
                llSupplierDealTime.setVisibility(View.GONE);
            }
            if (mRefundDetail.getReturnTime()>0){
                llReturnTime.setVisibility(View.VISIBLE);
                tvReturnTime.setText(TimeUtils.millis2String(mRefundDetail.getReturnTime()));
            }else {
                llReturnTime.setVisibility(View.GONE);
            }
            if (mRefundDetail.getFinishTime()>0){
                llFinishTime.setVisibility(View.VISIBLE);
                tvFinishTime.setText(TimeUtils.millis2String(mRefundDetail.getFinishTime()));
            }else {
                llFinishTime.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected BasePresenter initPresenter() {
        return new PresenterImpi();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_refund_detail;
    }

    @Override
    public void onSuccess(Object info) {
        // Only detail replies are handled here; the agree request reports through its own NetUtils
        // callback instead.
        if (info instanceof RefundDetailEntity){
            RefundDetailEntity entity= (RefundDetailEntity) info;
            if (entity.getCode()==200){
                mRefundDetail=entity.getData();
                dataBinding();
            }else {
                // A non-200 detail reply is passed to onError, which shows the server message as a
                // toast.
                onError(entity.getMsg());
            }
        }
    }

    @Override
    public void onError(String error) {
        ToastUtils.showShort(error);

    }
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        // Views are bound after the base class's onCreate, and the @BindView fields stay null
        // until this bind runs.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
    // 确认对话框：取消按钮关闭，确认按钮执行传入的监听
    public void onDialog(String tip, View.OnClickListener onClickListener) {
        View dialogView = View.inflate(this, R.layout.dialog_aduit_refused, null);
        TextView tv_content = dialogView.findViewById(R.id.content_tv);
        TextView cancel = dialogView.findViewById(R.id.refuse);
        TextView agree = dialogView.findViewById(R.id.agree);
        tv_content.setText(tip);
        // 创建Dialog并设置样式主题
        mDialog = new CustomDialog(this, dialogView, R.style.Dialog);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
        // The confirm button does not close the dialog itself; the agree request's callbacks close
        // it when the call finishes.
        agree.setOnClickListener(onClickListener);
        mDialog.show();
    }
}
