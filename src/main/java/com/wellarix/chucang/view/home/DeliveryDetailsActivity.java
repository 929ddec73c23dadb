/*
 * Shows a driver's view of one delivery order and lets the driver act on it. The order number
 * arrives as an intent extra; initData requests the order, and onSuccess fills the address, price,
 * time and item views from the response. The same onSuccess also handles two later responses: the
 * delivery-confirm PUT and the payment-URL GET. Buttons wired inside onSuccess dial the receiver,
 * start route navigation, confirm delivery or request the payment URL. A payment URL is turned
 * into a QR code bitmap and shown in a full-screen dialog. The needPay and url fields carry state
 * from one response to the handling of a later one.
 */
package com.wellarix.chucang.view.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wellarix.chucang.R;
import com.wellarix.chucang.adapter.DriverOrderAdapter;
import com.wellarix.chucang.adapter.ImgArrAdapter;
import com.wellarix.chucang.app.MyApplication;
import com.wellarix.chucang.base.BaseActivity;
import com.wellarix.chucang.base.BasePresenter;
import com.wellarix.chucang.entity.DriverOrderEntity;
import com.wellarix.chucang.entity.NaviPoiEntity;
import com.wellarix.chucang.entity.OrderWrgEntity;
import com.wellarix.chucang.entity.PayUrlEntity;
import com.wellarix.chucang.presenter.PresenterImpi;
import com.wellarix.chucang.utils.TimeUtils;
import com.wellarix.chucang.view.OneNavi.NavigetionRouteActivity;
import com.wellarix.chucang.widget.GlideEngine;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity supplies its layout through getLayout and its presenter through initPresenter, and
 * receives every network result through onSuccess.
 */
public class DeliveryDetailsActivity extends BaseActivity {
    Context context;
    @BindView(R.id.back_ly)
    LinearLayout backLy;
    @BindView(R.id.detail_ly)
    LinearLayout detail_ly;
    @BindView(R.id.price_ly)
    LinearLayout price_ly;
    @BindView(R.id.order_detail_ly)
    LinearLayout order_detail_ly;
    @BindView(R.id.button_ly)
    LinearLayout button_ly;
    @BindView(R.id.name_tv)
    TextView name_tv;//姓名
    @BindView(R.id.numb_tv)
    TextView numb_tv;//地址电话
    @BindView(R.id.address_detail)
    TextView address_detail;
    @BindView(R.id.address_ly)
    LinearLayout address_ly;
    @BindView(R.id.merch_name)
    TextView merch_name;
    @BindView(R.id.merch_price)
    TextView merch_price;
    @BindView(R.id.delivery_price)
    TextView delivery_price;
    @BindView(R.id.save_price)
    TextView save_price;
    @BindView(R.id.total_price)
    TextView total_price;
    @BindView(R.id.order_numb)
    TextView order_numb;
    @BindView(R.id.integral)
    TextView integral;
    @BindView(R.id.order_time)
    TextView order_time;
    @BindView(R.id.send_time)
    TextView send_time;
    @BindView(R.id.finish_time)
    TextView finish_time;
    @BindView(R.id.cancel_tv)
    TextView cancel_tv;
    @BindView(R.id.modify_tv)
    TextView modify_tv;
    @BindView(R.id.detail_rv)
    RecyclerView detail_rv;
    @BindView(R.id.detail_img)
    ImageView detail_img;
    @BindView(R.id.method)
    TextView method;
    @BindView(R.id.anotherlist_id)
    TextView anotherlist_id;
    @BindView(R.id.anotherlist2_id)
    TextView anotherlist2Id;
    @BindView(R.id.send_time_ly)
    LinearLayout send_time_ly;
    @BindView(R.id.finish_time_ly)
    LinearLayout finish_time_ly;
    @BindView(R.id.received_ly)
    LinearLayout receivedLy;
    @BindView(R.id.remain_pay_ly)
    LinearLayout remainPayLy;
    @BindView(R.id.rv_img_arr)
    RecyclerView rvImgArr;
    @BindView(R.id.content_ly)
    NestedScrollView content_ly;
    @BindView(R.id.address_remark)
    TextView addressRemark;
    /**
     * Set from the order response to 0 or 1 and read again when the confirm-delivery result
     * arrives, to decide whether the pay button appears.
     */
    int needPay;
    @BindView(R.id.tv_real_total)
    TextView tv_real_total;//实付款
    @BindView(R.id.ll_real_total)
    LinearLayout ll_real_total;
    @BindView(R.id.tv_real_total_tip)
    TextView tv_real_total_tip;//实付款类型描述

    /**
     * Order number taken from the launching intent and sent as the only parameter of the order
     * request.
     */
    String orderNumber;
    /**
     * Holds the loaded order; every read in this class uses element 0, so the views always show
     * the first order added.
     */
    private List<DriverOrderEntity.DataBean> list = new ArrayList<>();
    private DriverOrderAdapter driverOrderAdapter;
    /**
     * Preview copies of the order's image URLs, in the same order as the adapter's list, so a
     * tapped grid position indexes both lists.
     */
    private List<LocalMedia> imgArrLocalMedias = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views; until then
        // those fields are null.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The request map mirrors the extra; if the intent carries no "orderNumber" the value sent
        // is null.
        orderNumber = getIntent().getStringExtra("orderNumber");
        Map<String, Object> data = new HashMap<>();
        data.put("orderNumber", orderNumber);
        // The DriverOrderEntity result comes back through onSuccess, which builds the whole
        // screen.
        presenter.startGetInfo("order/driver/order", data, DriverOrderEntity.class);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_delivery_details;
    }

    @Override
    protected BasePresenter initPresenter() {
        return new PresenterImpi();
    }

    @Override
    public void onSuccess(Object data) {
        // Responses are told apart only by their entity type, so one callback serves the order
        // load, the confirm PUT and the pay URL GET.
        if (data instanceof DriverOrderEntity) {
            DriverOrderEntity driverOrderEntity = (DriverOrderEntity) data;
            // A DriverOrderEntity with any code other than 200 is ignored and leaves the screen
            // unfilled.
            if (driverOrderEntity.getCode() == 200) {
                list.add(driverOrderEntity.getData());
                needPay = list.get(0).getNeedPay();
                // Status 8 hides the confirm button and remaining-pay area and shows the received
                // area; the pay button then follows needPay (1 shows it, 0 hides it). Status 7
                // shows confirm and remaining-pay and hides received. Other statuses keep the
                // layout defaults.
                if (list.get(0).getStatus() == 8) {
                    anotherlist_id.setVisibility(View.GONE);
                    receivedLy.setVisibility(View.VISIBLE);
                    remainPayLy.setVisibility(View.GONE);
                    if (needPay == 0) {
                        anotherlist2Id.setVisibility(View.GONE);
                    } else if (needPay == 1) {
                        anotherlist2Id.setVisibility(View.VISIBLE);
                    }
                } else if (list.get(0).getStatus() == 7) {
                    anotherlist_id.setVisibility(View.VISIBLE);
                    remainPayLy.setVisibility(View.VISIBLE);
                    receivedLy.setVisibility(View.GONE);
                }
                name_tv.setText(list.get(0).getAddressReceiveName());
                numb_tv.setText(list.get(0).getAddressPhone());
                address_detail.setText(list.get(0).getAddress());
                // An empty or null remark hides its row; a present remark is shown with
                // surrounding spaces trimmed.
                if (TextUtils.isEmpty(list.get(0).getAddressRemark())) {
                    addressRemark.setVisibility(View.GONE);
                } else {
                    addressRemark.setVisibility(View.VISIBLE);
                    addressRemark.setText(list.get(0).getAddressRemark().trim());
                }
                // With no images the grid is hidden; otherwise the preview list is rebuilt, after
                // clearing so a repeated response does not add duplicates, and a 3-column grid is
                // attached.
                if (ObjectUtils.isEmpty(list.get(0).getImgArr())) {
                    rvImgArr.setVisibility(View.GONE);
                } else {
                    rvImgArr.setVisibility(View.VISIBLE);
                    imgArrLocalMedias.clear();
                    for (String imgUrl : list.get(0).getImgArr()) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(imgUrl);
                        imgArrLocalMedias.add(localMedia);
                    }
                    ImgArrAdapter imgArrAdapter = new ImgArrAdapter(this, list.get(0).getImgArr());
                    rvImgArr.setLayoutManager(new GridLayoutManager(this, 3));
                    rvImgArr.setAdapter(imgArrAdapter);
                    imgArrAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                            // Opens the library's full-screen viewer at the tapped position over
                            // the rebuilt preview list, loading images through Glide.
                            PictureSelector.create(DeliveryDetailsActivity.this)
                                    .themeStyle(R.style.picture_default_style)
                                    .isNotPreviewDownload(true)
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .openExternalPreview(position, imgArrLocalMedias);
                        }
                    });
                }
                merch_name.setText(list.get(0).getSupplierName());
                // Amounts arrive in cents and are cast to double before dividing, so 12345 becomes
                // 123.45 rather than the integer 123; setScale(2, HALF_UP) then fixes the shown
                // text to two decimals.
                BigDecimal itemsTotal = new BigDecimal((double) list.get(0).getItemsTotal() / 100);
                merch_price.setText("¥ " + itemsTotal.setScale(2, BigDecimal.ROUND_HALF_UP));
                BigDecimal adjustmentsTotal = new BigDecimal((double) list.get(0).getAdjustmentsTotal() / 100);
                save_price.setText("¥ " + adjustmentsTotal.setScale(2, BigDecimal.ROUND_HALF_UP));
                BigDecimal freight = new BigDecimal((double) list.get(0).getFreight() / 100);
                delivery_price.setText("¥ " + freight.setScale(2, BigDecimal.ROUND_HALF_UP));
                BigDecimal amount = new BigDecimal((double) list.get(0).getAmount() / 100);
                total_price.setText("¥ " + amount.setScale(2, BigDecimal.ROUND_HALF_UP));

                // Received amount is amount plus debtAmount plus refundAmount, in cents. For
                // example 10000 + 500 + 0 gives 105.00; a sum of zero or less shows 0.00 instead.
                BigDecimal receivedAmount = new BigDecimal((double) (list.get(0).getAmount() + list.get(0).getDebtAmount() + list.get(0).getRefundAmount()) / 100);
                if (receivedAmount.doubleValue() > 0) {
                    tv_real_total.setText("收货金额：¥ " + receivedAmount.setScale(2, BigDecimal.ROUND_HALF_UP));
                } else {
                    tv_real_total.setText("收货金额：¥ 0.00");
                }

                // The difference from the paid amount decides the tip: with the example above
                // 105.00 − 100.00 = 5.00 shows an orange amount to make up, while a sum of 8000
                // against amount 10000 gives −20.00 and shows a green refund of 20.00.
                BigDecimal payDifference = new BigDecimal(receivedAmount.doubleValue() - (double) list.get(0).getAmount() / 100);
                // Hidden first so that only a nonzero difference makes the tip visible.
                tv_real_total_tip.setVisibility(View.GONE);
                if (payDifference.doubleValue() > 0) {
                    tv_real_total_tip.setVisibility(View.VISIBLE);
                    tv_real_total_tip.setText("需补交金额：¥ " + payDifference.setScale(2, BigDecimal.ROUND_HALF_UP));
                    tv_real_total_tip.setTextColor(Color.parseColor("#FF9500"));
                } else if (payDifference.doubleValue() < 0) {
                    // Recomputed as amount minus received so the refund is shown as a positive
                    // figure.
                    BigDecimal refundAmount = new BigDecimal((double) list.get(0).getAmount() / 100 - receivedAmount.doubleValue());
                    tv_real_total_tip.setVisibility(View.VISIBLE);
                    tv_real_total_tip.setText("退款金额：¥ " + refundAmount.setScale(2, BigDecimal.ROUND_HALF_UP));
                    tv_real_total_tip.setTextColor(Color.parseColor("#38CC0A"));
                } else {
                    // With no difference the text is set but the tip stays hidden from the earlier
                    // GONE.
                    tv_real_total_tip.setText("需补交金额：¥ 0.00");
                }

                order_numb.setText(list.get(0).getNumber());
                integral.setText(list.get(0).getIntegral() + "");
                // Delivery methods 1 and 2 are local delivery, paid first or cash on delivery, and
                // 3 is logistics with online payment; any other value leaves the method text
                // unchanged.
                if (list.get(0).getDeliveryMethod() == 1) {
                    method.setText("本地配送（先付款后发货）");
                } else if (list.get(0).getDeliveryMethod() == 2) {
                    method.setText(" 本地配送（货到付款）");
                } else if (list.get(0).getDeliveryMethod() == 3) {
                    method.setText("物流配送（线上支付）");
                }
                // Each time is a millisecond timestamp shown as yyyy-MM-dd HH:mm:ss; the send row
                // shows the stock-out time and the finish row shows the send time.
                order_time.setText(TimeUtils.millis2String(list.get(0).getConfirmedTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
                send_time.setText(TimeUtils.millis2String(list.get(0).getStockOutTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));

                finish_time.setText(TimeUtils.millis2String(list.get(0).getSendTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
                // For status 7 the finish-time row is hidden.
                if (list.get(0).getStatus() == 7) {
                    finish_time_ly.setVisibility(View.GONE);
                }
                detail_rv.setLayoutManager(new LinearLayoutManager(MyApplication.context, RecyclerView.VERTICAL, false));
                // The adapter receives the order status along with the item list and is built with
                // the application context.
                driverOrderAdapter = new DriverOrderAdapter(MyApplication.context, list.get(0).getStatus(), list.get(0).getOrderItemsVOList());
                detail_rv.setAdapter(driverOrderAdapter);
                cancel_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL only opens the dialer with the receiver's number filled in;
                        // the user still places the call, so no call permission is requested.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + list.get(0).getAddressPhone());
                        intent.setData(data);
                        startActivity(intent);
                    }
                });
                modify_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Navigation is started only after fine location permission is granted; a
                        // refusal shows a toast asking the user to allow it.
                        RxPermissions rxPermissions = new RxPermissions(DeliveryDetailsActivity.this);
                        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).
                                subscribe(new Observer<Boolean>() {

                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(Boolean isGranted) {
                                        if (isGranted) {
                                            list.get(0).getLocation();
                                            // Navigation takes a list of points; here it holds the
                                            // single receiver of this order with order type 0.
                                            List<NaviPoiEntity> naviPois = new ArrayList<>();
                                            NaviPoiEntity navi = new NaviPoiEntity();
                                            navi.setOrderType(0);
                                            navi.setOrderNumber(list.get(0).getNumber());
                                            navi.setReceiveName(list.get(0).getAddressReceiveName());
                                            navi.setReceivePhone(list.get(0).getAddressPhone());
                                            navi.setAddress(list.get(0).getAddress());
                                            navi.setLocation(list.get(0).getLocation());
                                            naviPois.add(navi);

                                            Intent intent = new Intent(DeliveryDetailsActivity.this, NavigetionRouteActivity.class);
                                            // The list is passed under the "NaviPoiList" key as a
                                            // Serializable, which the ArrayList satisfies.
                                            intent.putExtra("NaviPoiList", (Serializable) naviPois);
                                            startActivity(intent);
                                        } else {
                                            ToastUtils.showShort("导航需要获取位置信息权限，请设置为允许");
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }
                });

                anotherlist_id.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> data = new HashMap<>();
                        data.put("orderNumber", list.get(0).getNumber());
                        // Confirms delivery with a PUT. On success, the OrderWrgEntity branch
                        // below swaps the confirm button for the pay button, if needPay is 1.
                        presenter.startPutInfoBody("order/order/wrg", data, OrderWrgEntity.class);
                    }
                });

                anotherlist2Id.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> data = new HashMap<>();
                        data.put("orderNumber", list.get(0).getNumber());
                        // The PayUrlEntity result is handled in onSuccess, which stores the URL
                        // and shows the QR dialog.
                        presenter.startGetInfo("order/order/pay/url", data, PayUrlEntity.class);
                    }
                });
            }

        }
        // Result of the confirm PUT: on 200 the confirm button goes away and the pay button shows
        // only when needPay is 1; otherwise the server message is toasted.
        if (data instanceof OrderWrgEntity) {
            OrderWrgEntity orderWrgEntity = (OrderWrgEntity) data;
            if (orderWrgEntity.getCode() == 200) {
                Toast.makeText(MyApplication.context, "已确认送达", Toast.LENGTH_SHORT).show();
                anotherlist_id.setVisibility(View.GONE);
                anotherlist2Id.setVisibility(needPay == 1 ? View.VISIBLE : View.GONE);
            } else {
                Toast.makeText(MyApplication.context, "" + orderWrgEntity.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
        if (data instanceof PayUrlEntity) {
            PayUrlEntity payUrlEntity = (PayUrlEntity) data;
            if (payUrlEntity.getCode() == 200) {
                // url must be set before onDialog, because onDialog encodes this field into the QR
                // image.
                url = payUrlEntity.getData().getUrl();
                onDialog().show();
            } else {
                // A failed request toasts the numeric response code, not a message.
                Toast.makeText(MyApplication.context, "" + payUrlEntity.getCode(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onError(String msg) {

    }

    @OnClick({R.id.back_ly, R.id.name_tv, R.id.numb_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ly:
                finish();
                break;
        }
    }

    private boolean isAvailable(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<>();
        //从packageInfos中将包名逐一取出，放入packageNames中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    //支付二维码
    private String url;
    /**
     * Replaced by a new Dialog on each call to onDialog.
     */
    private Dialog orderDialog;
    /**
     * Pixel size of the QR bitmap; zxing uses it both for encoding and for the pixel array.
     */
    private int width = 260;
    private int height = 260;
    ImageView imageView;
    private Bitmap bit;

    public Dialog onDialog() {
        // Builds a fresh untitled dialog each time a payment URL arrives; it fills the screen with
        // a transparent background and a 0.7 dim behind it.
        orderDialog = new Dialog(this);
        orderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        orderDialog.setContentView(R.layout.dialog_rqcode);
        orderDialog.setCanceledOnTouchOutside(true); // 点击Dialog外部可取消

        Window window = orderDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Clearing the decor padding lets the MATCH_PARENT size reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        params.dimAmount = 0.7f; // 0-1
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(params);

        // The image view is stored in a field because zxing draws into it rather than returning
        // the bitmap.
        imageView = orderDialog.findViewById(R.id.image_id);
        LinearLayout linearLayout = orderDialog.findViewById(R.id.layout_id);
        zxing(url);
        // Tapping the dialog's layout closes it and redraws the order item list.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderDialog.dismiss();
                driverOrderAdapter.notifyDataSetChanged();
            }
        });
        return orderDialog;
    }

    //生成二维码图片并显示
    private void zxing(String url) {
        // Encodes the URL as a 260×260 QR matrix with a UTF-8 hint, so non-ASCII text in the URL
        // is encoded as UTF-8 bytes.
        QRCodeWriter writer = new QRCodeWriter();
        BitMatrix matrix = null;
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            matrix = writer.encode(url, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Each matrix cell becomes one opaque ARGB int, black for set and white for unset, stored
        // row by row at width * y + x; for example y = 1, x = 0 lands at index 260.
        int[] pixels = new int[width * height];
        for (int y = 0; y < width; y++) {
            for (int x = 0; x < height; x++) {
                if (matrix.get(y, x)) {
                    pixels[width * y + x] = 0xff000000;
                } else pixels[width * y + x] = 0xffffffff;
            }
        }
        // The int array is copied into an RGB_565 bitmap of the same size, which is then shown in
        // the dialog's image view.
        bit = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.RGB_565);
        imageView.setImageBitmap(bit);
    }
}
