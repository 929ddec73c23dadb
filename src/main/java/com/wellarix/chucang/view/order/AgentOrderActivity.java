/*
 * Confirms an order placed for a purchaser from a cart handed over in the starting intent. The
 * screen shows the goods, lets the user pick an address, delivery method, coupons and remark,
 * prices the order in cents and posts it. initData starts the default-address and coupon requests
 * and draws the totals at once. Address replies, freight replies, coupon taps and cart changes
 * each end in getOrderInfo, the one method that redraws prices from the shared fields goodsTotal,
 * freight and couponDiscount. Quantity changes and deletions arrive as EventBus events; they sync
 * the cart with the server and drop the chosen coupons.
 */
package com.wellarix.chucang.view.order;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.wellarix.chucang.R;
import com.wellarix.chucang.adapter.Coupon0Adapter;
import com.wellarix.chucang.adapter.CouponAdapter;
import com.wellarix.chucang.adapter.CouponCashAdapter;
import com.wellarix.chucang.adapter.PaymentAdapter;
import com.wellarix.chucang.base.BaseActivity;
import com.wellarix.chucang.base.BasePresenter;
import com.wellarix.chucang.entity.AddressData;
import com.wellarix.chucang.entity.ApiAddressData;
import com.wellarix.chucang.entity.ApiAgentOrderData;
import com.wellarix.chucang.entity.ApiDeliveryData;
import com.wellarix.chucang.entity.ApiFreightData;
import com.wellarix.chucang.entity.ApiPayCouponData;
import com.wellarix.chucang.entity.BaseResponse;
import com.wellarix.chucang.entity.CartData;
import com.wellarix.chucang.entity.DeliveryData;
import com.wellarix.chucang.entity.PayCouponEntity;
import com.wellarix.chucang.presenter.PresenterImpi;
import com.wellarix.chucang.utils.CustomToastUtil;
import com.wellarix.chucang.utils.NetUtils;
import com.wellarix.chucang.view.WebActivity;
import com.wellarix.chucang.widget.CustomDialog;
import com.wellarix.chucang.widget.MessageEvent;
import com.wellarix.chucang.widget.OnSingleClickListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交订单
 */
public class AgentOrderActivity extends BaseActivity {

    /**
     * The views below are assigned by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.back_ly)
    LinearLayout backLy;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.cart_rv)
    RecyclerView cartRv;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.save_price_tv)
    TextView savePriceTv;
    @BindView(R.id.order_price_tv_bottom)
    TextView orderPriceTvBottom;
    @BindView(R.id.pay_tv)
    TextView payTv;
    @BindView(R.id.tv_select_address)
    TextView tvSelectAddress;
    @BindView(R.id.tv_defalut)
    TextView tvDefalut;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.coupon_et)
    TextView couponEt;
    @BindView(R.id.coupon_ly)
    LinearLayout couponLy;
    @BindView(R.id.de_fee)
    TextView deFee;
    @BindView(R.id.method_et)
    TextView methodEt;
    @BindView(R.id.method_ly)
    LinearLayout methodLy;
    @BindView(R.id.ll_addressinfo)
    LinearLayout llAddressinfo;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.contain_fee)
    TextView containFee;
    @BindView(R.id.detail_img)
    ImageView detailImg;
    @BindView(R.id.delivery_price_tv)
    TextView deliveryPriceTv;
    @BindView(R.id.tv_promotion_info)
    TextView tvPromotionInfo;
    @BindView(R.id.tv_promotion_freight)
    TextView tvPromotionFreight;
    @BindView(R.id.ll_promotion_info)
    LinearLayout llPromotionInfo;
    @BindView(R.id.de_remark)
    TextView deRemark;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;

    /**
     * Comes from the starting intent and is sent with the address, coupon, cart and order
     * requests.
     */
    String mPurchaserId;
    /**
     * -1 before any address reply, 0 when the purchaser has no default address, otherwise the
     * chosen address id. Placing the order and opening the delivery sheet both require a value
     * above 0.
     */
    int mPurchaserAddressId = -1;
    CartData mCartData;
    PaymentAdapter mPaymentAdapter;

    /**
     * Sum of sellPrice × num over every comb in the cart, in cents. Each getOrderInfo call
     * rebuilds it from scratch, and the coupon checks and the percentage discount read it.
     */
    int goodsTotal = 0;
    /**
     * Freight in cents from the last accepted freight reply. It stays 0 until one arrives, which
     * also keeps the free-shipping promotion hidden.
     */
    private int freight;
    /**
     * Sum of the chosen coupons' discounts in cents. getDiscount sets it, and it is zeroed when
     * the cart changes.
     */
    private double couponDiscount;
    @Override
    protected int getLayout() {
        return R.layout.activity_agent_order;
    }

    @Override
    public void onSuccess(Object object) {
    }

    @Override
    public void onError(String e) {
        ToastUtils.showShort(e);
    }

    @Override
    protected BasePresenter initPresenter() {
        return new PresenterImpi();
    }

    /**
     * Order remark sent with the order; it starts empty and is replaced by the remark screen's
     * result.
     */
    String remark = "";

    @Override
    protected void initData() {
        // The pricing and request-building methods read mCartData without a null check, so the
        // starting intent must carry this extra.
        mCartData = (CartData) getIntent().getSerializableExtra("CartData");
        mPurchaserId = getIntent().getStringExtra("PurchaserId");
        shopName.setText(mCartData.getName());

        mPaymentAdapter = new PaymentAdapter(this, mCartData.getProductSaleVOList(), mCartData.getOverSold());

        cartRv.setLayoutManager(new LinearLayoutManager(this));
        cartRv.setAdapter(mPaymentAdapter);

        backLy.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });

        payTv.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The checks run in order: an address id above 0, then a delivery method above 0.
                // Only when both pass is the coupon list rebuilt and the order posted.
                if (mPurchaserAddressId <= 0) {
                    ToastUtils.showShort("请选择地址");
                } else if (deliveryMethod <= 0) {
                    ToastUtils.showShort("请选择配送方式");
                }
                else {
                    // couponList is rebuilt from the three per-group ids on each tap, where -1
                    // means nothing chosen in that group. Its toString gives the bracketed form:
                    // ids 12 and 34 are sent as "[12, 34]", and no coupons as "[]".
                    couponList.clear();
                    if (totalReduceCouponId != -1) {
                        couponList.add(totalReduceCouponId);
                    }
                    if (percentageCouponId != -1) {
                        couponList.add(percentageCouponId);
                    }
                    if (cashCouponId != -1) {
                        couponList.add(cashCouponId);
                    }
                    Map<String, Object> map = new HashMap<>();
                    // cartProductList is sent as the JSON string from getCartProductList, not as a
                    // nested object.
                    map.put("cartProductList", getCartProductList());
                    map.put("deliveryMethod", deliveryMethod);
                    map.put("purchaserAddressId", mPurchaserAddressId);
                    map.put("purchaserId", mPurchaserId);
                    map.put("couponGetRecordList", couponList.toString());
                    map.put("remark", remark);

                    NetUtils.getInstance().postAllInfoBody("order/customer/order", map, ApiAgentOrderData.class, new NetUtils.NetCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            ApiAgentOrderData apiAgentOrderData = (ApiAgentOrderData) object;
                            // On code 200 the new order's number goes to the order-detail screen
                            // and this screen closes. Any other code goes to this callback's own
                            // onError, which toasts the message.
                            if (apiAgentOrderData.getCode() == 200) {
                                ToastUtils.showShort("提交成功");
                                Intent intent = new Intent(AgentOrderActivity.this, OrderDetailActivity.class);
                                intent.putExtra("orderNumber",apiAgentOrderData.getData().getOrderNumber());
                                startActivity(intent);
                                finish();
                            } else {
                                onError(apiAgentOrderData.getMsg());
                            }
                        }

                        @Override
                        public void onError(String message) {
                            ToastUtils.showShort(message);
                        }
                    });
                }
            }
        });

        // getOrderInfo draws the goods total straight from the cart without waiting for the two
        // requests above. The address and coupon handlers redraw again on their own replies.
        getDefaultAddress();
        getCoupon();
        getOrderInfo();

    }

    @OnClick({R.id.coupon_ly, R.id.detail_img, R.id.ll_address, R.id.method_ly, R.id.ll_remark})
    public void onClick(View view) {
        // One handler serves five bound views. The address and remark screens are started for a
        // result and matched by request codes 857 and 886 in onActivityResult.
        switch (view.getId()) {
            case R.id.ll_address:
                Intent intent = new Intent(this, AgentCustomerAddressActivity.class);
                intent.putExtra("PurchaserId", mPurchaserId);
                startActivityForResult(intent, 857);
                break;
            case R.id.ll_remark:
                Intent remarkIntent = new Intent(this, AgentOrderRemarkActivity.class);
                remarkIntent.putExtra("Remark", remark);
                startActivityForResult(remarkIntent, 886);
                break;
            case R.id.coupon_ly:
                showCouponDialog();
                break;
            case R.id.method_ly:
                // Every delivery option sends mPurchaserAddressId to the freight request, so the
                // sheet stays closed until that id is above 0.
                if (mPurchaserAddressId > 0) {
                    showDeliveryDialog();
                } else {
                    ToastUtils.showShort("请先选择收货地址");
                }
                break;
            case R.id.detail_img:
                // Opens a web page about how freight is calculated; nothing is returned from it.
                Intent webIntent = new Intent(this, WebActivity.class);
                webIntent.putExtra("url", "http://shop.example/h5/index.html#/htmlText?type=FREIGHT_CALCULATION_INSTRUCTIONS");
                webIntent.putExtra("title", "运费计算");
                startActivity(webIntent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled address or remark screen leaves the current
        // values in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == 857) {
                // The address screen returns the chosen AddressData, shown with the same fields as
                // the default-address reply.
                AddressData addressData = (AddressData) data.getSerializableExtra("AddressData");

                mPurchaserAddressId = addressData.getId();
                tvName.setText(addressData.getReceiveName());
                tvPhone.setText(addressData.getPhone());
                tvAddress.setText(addressData.getFormatAddress() + addressData.getDetailAddress());
                llAddressinfo.setVisibility(View.VISIBLE);
                tvSelectAddress.setVisibility(View.GONE);
                // Freight is per address, so a chosen delivery method is priced again.
                if (deliveryMethod > 0) {
                    getCalculateFreight(deliveryMethod);
                } else {
                    getOrderInfo();
                }
            } else if (requestCode == 886) {
                // The remark screen returns the edited text under "change_remark". It replaces
                // remark and is later sent as is with the order.
                remark = data.getStringExtra("change_remark");
                deRemark.setText(remark);
            }
        }
    }


    /**
     * Chosen delivery method: -1 until a freight reply accepts one, then the code (1, 2 or 3) that
     * was sent to the freight endpoint.
     */
    int deliveryMethod = -1;

    //获取配送方式
    public void getDeliveryList() {
        // Fetches delivery settings into mDeliveryData. On a non-200 code the callback's own
        // onError toasts the message.
        HashMap<String, Object> map = new HashMap<>();
        NetUtils.getInstance().getAllInfo("user/supplier/delivery/order", map, ApiDeliveryData.class, new NetUtils.NetCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiDeliveryData apiDeliveryData = (ApiDeliveryData) object;
                if (apiDeliveryData.getCode() == 200) {
                    mDeliveryData = apiDeliveryData.getData();


                } else {
                    onError(apiDeliveryData.getMsg());
                }
            }

            @Override
            public void onError(String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    /**
     * Built on first use and then reused for later opens.
     */
    BottomSheetDialog mDeliveryDialog;
    DeliveryData mDeliveryData;

    private void showDeliveryDialog() {
        // The sheet and its listeners are created on the first call only; later calls show the
        // same sheet. A freight reply or the cancel button dismisses it.
        if (mDeliveryDialog == null) {
            mDeliveryDialog = new BottomSheetDialog(this);
            mDeliveryDialog.setCancelable(true);
            mDeliveryDialog.setCanceledOnTouchOutside(true);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_method, null);

            TextView cancelTv = view.findViewById(R.id.cancel_tv);
            TextView localDelivery = view.findViewById(R.id.local_delivery);
            TextView merchDelivery = view.findViewById(R.id.merch_delivery);
            TextView beforeDelivery = view.findViewById(R.id.before_delivery);

            // Each option only requests freight for its own code: this one 2, merchDelivery 3,
            // beforeDelivery 1. The label changes only when the reply accepts the code.
            localDelivery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // deliveryMethod takes the new value only once its freight comes back, so
                    // a refused method is not kept.
                    getCalculateFreight(2);


                }
            });

            merchDelivery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCalculateFreight(3);

                }
            });

            beforeDelivery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCalculateFreight(1);

                }
            });

            // Closes the sheet and leaves the current method and freight untouched.
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDeliveryDialog != null) {
                        mDeliveryDialog.dismiss();
                    }
                }
            });

            mDeliveryDialog.setContentView(view);
        }
        mDeliveryDialog.show();
    }

    /**
     * Requests the freight in cents for the current cart, address, supplier and method, then
     * redraws the totals. The parameter shadows the field of the same name, which takes its value
     * only when the freight for it comes back.
     */
    public void getCalculateFreight(int deliveryMethod) {

        // addressId is taken from the field mPurchaserAddressId, so every caller sets an address
        // before pricing. cartProductList carries the whole current cart.
        Map<String, Object> map = new HashMap<>();
        map.put("cartProductList", getCartProductList());
        map.put("addressId", mPurchaserAddressId);
        map.put("supplierId", mCartData.getSupplierId());
        map.put("deliveryMethod", deliveryMethod);

        NetUtils.getInstance().postAllInfoBody("order/customer/order/freight/calculate/1.6.0", map, ApiFreightData.class, new NetUtils.NetCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiFreightData apiFreightData = (ApiFreightData) object;
                if (apiFreightData.getCode() == 200) {
                    AgentOrderActivity.this.deliveryMethod = deliveryMethod;
                    // Freight is kept in cents, and getOrderInfo reads it from this field.
                    freight = apiFreightData.getData().getFreight();
                    // Labels per code: 3 is logistics with online payment, 1 is local delivery
                    // paid before shipping, and 2 is local delivery paid on arrival. Each label
                    // notes that freight is included, and any other code leaves the labels
                    // unchanged.
                    if (deliveryMethod == 3) {
                        methodEt.setText("物流配送（线上支付）");
                        containFee.setText("包含运费");
                    } else if (deliveryMethod == 1) {
                        methodEt.setText("本地配送（先付款后发货）");
                        containFee.setText("包含运费");
                    } else if (deliveryMethod == 2) {
                        methodEt.setText("本地配送（货到付款）");
                        containFee.setText("包含运费");
                    }
                    // Redraws with the new freight, which may now qualify for the free-shipping
                    // promotion or lose it.
                    getOrderInfo();

                } else {
                    // A refused method leaves deliveryMethod and freight as they were, and the
                    // server's message is shown on the current top activity.
                    CustomToastUtil.showToast(ActivityUtils.getTopActivity(), apiFreightData.getMsg(), 1500);

                }
                // Any reply closes the sheet, whether the method was accepted or not. A network
                // error through onError leaves the sheet open.
                if (mDeliveryDialog != null) {
                    mDeliveryDialog.dismiss();
                }
            }

            @Override
            public void onError(String message) {
                ToastUtils.showShort(message);
            }
        });


    }

    /**
     * Builds the cart as a JSON array string with one object per product, holding productSaleId
     * and productCombNums. For example, product 9 with comb 5 × 2 becomes one object with
     * productSaleId 9 and productCombNums [{combId 5, num 2}]. An empty cart gives "[]", and a
     * JSONException gives an empty string.
     */
    public String getCartProductList() {
        try {
            JSONArray jsonArray = new JSONArray();

            for (int i = 0; i < mCartData.getProductSaleVOList().size(); i++) {
                JSONArray jsonArray1 = new JSONArray();
                for (int j = 0; j < mCartData.getProductSaleVOList().get(i).getCombVOList().size(); j++) {
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("combId", mCartData.getProductSaleVOList().get(i).getCombVOList().get(j).getCombId());
                    jsonObject1.put("num", mCartData.getProductSaleVOList().get(i).getCombVOList().get(j).getNum());
                    jsonArray1.put(jsonObject1);
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("productCombNums", jsonArray1);
                jsonObject.put("productSaleId", mCartData.getProductSaleVOList().get(i).getProductSaleId());

                jsonArray.put(jsonObject);
            }

            return jsonArray.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }




    /**
     * Draws every price shown on the screen. It recomputes goodsTotal from the cart, then sets
     * goods total, freight, free-shipping state, payable delivery, saving and order price from
     * goodsTotal, freight and couponDiscount, so callers must update those fields first.
     */
    public void getOrderInfo() {
        // Reset first so that repeated calls do not add the cart twice.
        goodsTotal = 0;
        for (int i = 0; i < mCartData.getProductSaleVOList().size(); i++) {
            for (int j = 0; j <
                    mCartData.getProductSaleVOList().get(i).getCombVOList().size(); j++) {
                goodsTotal = goodsTotal + mCartData.getProductSaleVOList().get(i).getCombVOList().get(j).getSellPrice()
                        * mCartData.getProductSaleVOList().get(i).getCombVOList().get(j).getNum();
            }
        }
        // goodsTotal holds cents, so it is divided by 100 and rounded half-up to two places for
        // display. For example, sellPrice 1250 × num 3 gives 3750, shown as "¥ 37.50".
        BigDecimal totalPrice = new BigDecimal((double) goodsTotal / 100);
        totalPriceTv.setText("¥ " + totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP));
        // The part of the freight waived by the promotion: either 0 or the whole freight once the
        // threshold is met.
        int promotionFreight = 0;
        // Clears a strike-through and hides promotion views left by an earlier call, so a cart
        // that no longer qualifies shows plain freight. deFee's text is set later in this method.
        deFee.getPaint().setFlags(0);
        tvPromotionFreight.setVisibility(View.GONE);
        llPromotionInfo.setVisibility(View.GONE);
        // The promotion shows only when freight is above 0 and the cart carries a promotion that
        // isProcessing.
        if (freight > 0 && mCartData.getPromotionFreight() != null && mCartData.getPromotionFreight().isProcessing()) {
            llPromotionInfo.setVisibility(View.VISIBLE);
            // Threshold text drops trailing zeros: 9900 cents shows as "99" and 9950 as "99.5".
            // toPlainString keeps 10000 as "100" rather than exponent form.
            BigDecimal freeShippingPrice = new BigDecimal((double) mCartData.getPromotionFreight().getConditionAmount() / 100);
            // The threshold is compared in cents and is inclusive. With conditionAmount 9900, a
            // goodsTotal of exactly 9900 already ships free.
            if (goodsTotal >= mCartData.getPromotionFreight().getConditionAmount()) {
                deFee.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvPromotionFreight.setVisibility(View.VISIBLE);
                promotionFreight = freight;
                // FROM_HTML_MODE_LEGACY exists from API 24 (N); older devices use the one-argument
                // fromHtml, which renders the same markup.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvPromotionInfo.setText(Html.fromHtml("满" + freeShippingPrice.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "元免邮，已<span style='color:#FF3B30;'>免邮</span>", Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tvPromotionInfo.setText(Html.fromHtml("满" + freeShippingPrice.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "元免邮，已<span style='color:#FF3B30;'>免邮</span>"));
                }
            } else {
                // This is the shortfall in cents. For example, conditionAmount 9900 and goodsTotal
                // 8000 give 1900, shown as "19".
                BigDecimal shortfallPrice = new BigDecimal((double) (mCartData.getPromotionFreight().getConditionAmount() - goodsTotal) / 100);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvPromotionInfo.setText(Html.fromHtml("满" + freeShippingPrice.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "元免邮，还差<span style='color:#FF3B30;'>" + shortfallPrice.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "元</span>", Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tvPromotionInfo.setText(Html.fromHtml("满" + freeShippingPrice.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "元免邮，还差<span style='color:#FF3B30;'>" + shortfallPrice.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "元</span>"));
                }
            }
        }
        // deFee shows the full freight, struck through when waived, while deliveryPriceTv shows
        // what is payable. With freight 800 waived, they read "¥ 8.00" struck and "¥ 0.00".
        BigDecimal freightPrice = new BigDecimal((double) freight / 100);
        deFee.setText("¥ " + freightPrice.setScale(2, BigDecimal.ROUND_HALF_UP));
        BigDecimal deliveryPrice = new BigDecimal((double) (freight - promotionFreight) / 100);
        deliveryPriceTv.setText("¥ " + deliveryPrice.setScale(2, BigDecimal.ROUND_HALF_UP));
        // Goods minus coupons in cents, held as a double because couponDiscount is one.
        double resultPrice = goodsTotal - couponDiscount;
        BigDecimal orderPriceDecimal = null;
        // The coupons exceed the goods total, so the goods part is floored at zero. The order
        // price is then just the payable freight, and the saving shown is capped at the goods
        // total. For example, goodsTotal 3000, couponDiscount 5000 and an unwaived freight of 800 show a
        // saving of "¥ -30.00" and an order price of "¥ 8.00".
        if (resultPrice < 0) {
            //如果商品总价小于优惠 = 0
            orderPriceDecimal = new BigDecimal((double) (freight - promotionFreight) / 100);
            BigDecimal cutPrice = new BigDecimal((double) (-goodsTotal) / 100);
            savePriceTv.setText("¥ " + cutPrice.setScale(2, BigDecimal.ROUND_HALF_UP));
        } else {
            // For example, goodsTotal 10000, couponDiscount 1500, freight 800 and promotionFreight 0
            // give (10000 - 1500 + 800) / 100, shown as "¥ 93.00".
            orderPriceDecimal = new BigDecimal((resultPrice + freight - promotionFreight) / 100);
            BigDecimal cutPrice = new BigDecimal(-couponDiscount / 100);
            savePriceTv.setText("¥ " + cutPrice.setScale(2, BigDecimal.ROUND_HALF_UP));
        }

        // Both branches above assign orderPriceDecimal, so it is set by this point.
        orderPriceTvBottom.setText("¥ " + orderPriceDecimal.setScale(2, BigDecimal.ROUND_HALF_UP));
    }


    /**
     * Loads the purchaser's default address. With data, it fills the address block and redraws.
     * With no data, it sets the id to 0 and shows the select prompt. A non-200 code changes
     * nothing, and a network error toasts the message and redraws.
     */
    public void getDefaultAddress() {
        Map<String, Object> map = new HashMap<>();
        map.put("purchaserId", mPurchaserId);
        NetUtils.getInstance().getAllInfo("user/purchaser/address/default/sup", map, ApiAddressData.class, new NetUtils.NetCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiAddressData apiAddressData = (ApiAddressData) object;
                if (apiAddressData.getCode() == 200) {
                    if (apiAddressData.getData() != null) {
                        AddressData addressData = apiAddressData.getData();

                        mPurchaserAddressId = addressData.getId();
                        tvName.setText(addressData.getReceiveName());
                        tvPhone.setText(addressData.getPhone());
                        tvAddress.setText(addressData.getFormatAddress() + addressData.getDetailAddress());
                        llAddressinfo.setVisibility(View.VISIBLE);
                        tvSelectAddress.setVisibility(View.GONE);
                        // Only the totals are redrawn here; no freight request is made, even if a
                        // delivery method is set.
                        getOrderInfo();
                    } else {
                        //没选择默认地址，就只能填写新地址
                        mPurchaserAddressId = 0;
                        llAddressinfo.setVisibility(View.GONE);
                        tvSelectAddress.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(String message) {
                ToastUtils.showShort(message);
                getOrderInfo();
            }
        });

    }


    /**
     * Coupon sheet. Each successful coupon reply sets it back to null, so the next open rebuilds
     * it.
     */
    BottomSheetDialog couponDialog;


    /**
     * Sheet-side lists of the three coupon groups (total reduce, percentage, cash), filled from
     * mPayCouponEntity when the sheet is built.
     */
    private List<PayCouponEntity.TotalReduceBean> totalReduceList = new ArrayList<>();
    private List<PayCouponEntity.PercentageBean> percentageList = new ArrayList<>();
    private List<PayCouponEntity.CashBean> cashList = new ArrayList<>();
    /**
     * Chosen coupon record id per group, -1 for none. Each group keeps at most one id, and all
     * three are sent with the order.
     */
    private int totalReduceCouponId = -1;
    private int percentageCouponId = -1;
    private int cashCouponId = -1;
    private List<Integer> couponList = new ArrayList<>();
    /**
     * Per-group discount in cents, summed into couponDiscount by getDiscount.
     */
    private double totalReduceDiscount;
    private double percentageDiscount;
    private double cashDiscount;


    /**
     * Fetches valid coupons and marks each one as satisfiable. A coupon is unsatisfiable when its
     * conditionAmount in cents exceeds goodsTotal. Otherwise it is satisfiable only while the current
     * time in milliseconds lies within [validBegan, validEnded], both ends inclusive. goodsTotal is
     * recomputed from the cart when the reply is handled.
     */
    private void getCoupon() {
        Map<String, Object> map = new HashMap<>();
        map.put("purchaserId", mPurchaserId);
        NetUtils.getInstance().getAllInfo("activity/sup/purchaser/coupons/valid", map, ApiPayCouponData.class, new NetUtils.NetCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiPayCouponData apiPayCouponData = (ApiPayCouponData) object;
                if (apiPayCouponData.getCode() == 200) {
                    mPayCouponEntity = apiPayCouponData.getData();
                    // The sheet is built anew from this reply when it next opens, and the totals
                    // are redrawn first so that goodsTotal is the current cart's. A sheet still open
                    // holds the old coupons, which its handlers no longer read, so it is closed.
                    if (couponDialog != null) {
                        couponDialog.dismiss();
                    }
                    couponDialog = null;
                    getOrderInfo();
                    // Each coupon group is judged the same way: first the threshold against
                    // goodsTotal, then the validity window.
                    for (int i = 0; i < mPayCouponEntity.getTotalReduce().size(); i++) {
                        // Dividing both sides by 100 does not change the comparison. For example,
                        // conditionAmount 5000 with goodsTotal 4999 is not satisfied.
                        if (((double) mPayCouponEntity.getTotalReduce().get(i).getConditionAmount() / 100) > ((double) goodsTotal / 100)) {
                            //可领取的标准金额大于总价格
                            mPayCouponEntity.getTotalReduce().get(i).setSatisfy(false);
                        } else if (System.currentTimeMillis() >= mPayCouponEntity.getTotalReduce().get(i).getValidBegan() && System.currentTimeMillis() <= mPayCouponEntity.getTotalReduce().get(i).getValidEnded()) {
                            mPayCouponEntity.getTotalReduce().get(i).setSatisfy(true);
                        } else {
                            mPayCouponEntity.getTotalReduce().get(i).setSatisfy(false);
                        }

                    }
                    for (int i = 0; i < mPayCouponEntity.getPercentage().size(); i++) {
                        if (((double) mPayCouponEntity.getPercentage().get(i).getConditionAmount() / 100) > ((double) goodsTotal / 100)) {
                            //可领取的标准金额大于总价格
                            mPayCouponEntity.getPercentage().get(i).setSatisfy(false);
                        }else if (System.currentTimeMillis() >= mPayCouponEntity.getPercentage().get(i).getValidBegan() && System.currentTimeMillis() <= mPayCouponEntity.getPercentage().get(i).getValidEnded()) {
                            mPayCouponEntity.getPercentage().get(i).setSatisfy(true);
                        } else {
                            mPayCouponEntity.getPercentage().get(i).setSatisfy(false);
                        }
                    }

                    for (int i = 0; i < mPayCouponEntity.getCash().size(); i++) {
                        if (((double) mPayCouponEntity.getCash().get(i).getConditionAmount() / 100) > ((double) goodsTotal / 100)) {
                            //可领取的标准金额大于总价格
                            mPayCouponEntity.getCash().get(i).setSatisfy(false);
                        }else if (System.currentTimeMillis() >= mPayCouponEntity.getCash().get(i).getValidBegan() && System.currentTimeMillis() <= mPayCouponEntity.getCash().get(i).getValidEnded()) {
                            mPayCouponEntity.getCash().get(i).setSatisfy(true);
                        } else {
                            mPayCouponEntity.getCash().get(i).setSatisfy(false);
                        }
                    }

                } else {
                    // On a non-200 code the previous mPayCouponEntity and sheet stay as they were,
                    // and the callback's own onError toasts the message.
                    onError(apiPayCouponData.getMsg());
                }
            }

            @Override
            public void onError(String message) {
                ToastUtils.showShort(message);
            }
        });

    }

    /**
     * Adapters of the coupon sheet, created anew on each rebuild and refreshed by the click
     * handlers.
     */
    CouponAdapter couponTotalAdapter;
    Coupon0Adapter percentageAdapter;
    CouponCashAdapter cashAdapter;
    PayCouponEntity mPayCouponEntity;

    /**
     * This needs mPayCouponEntity from getCoupon, and shows nothing before a coupon reply has come.
     * The dialog and its lists are built on the first open after each coupon reply; later opens
     * show the same content.
     */
    public void showCouponDialog() {
        if (mPayCouponEntity == null) {
            return;
        }
        if (couponDialog == null) {
            couponDialog = new BottomSheetDialog(this);
            couponDialog.setCancelable(true);
            couponDialog.setCanceledOnTouchOutside(true);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_choose_coupon, null);


            RecyclerView couponTotalRv = view.findViewById(R.id.coupon_rv);
            RecyclerView couponPercentageRv = view.findViewById(R.id.coupon_rv0);
            RecyclerView couponCashRv = view.findViewById(R.id.coupon_rv1);
            TextView title0 = view.findViewById(R.id.title_0);
            TextView title1 = view.findViewById(R.id.title_1);
            TextView title2 = view.findViewById(R.id.title_2);

            ImageView closeImg = view.findViewById(R.id.close_img);
            TextView empty_0 = view.findViewById(R.id.empty_0);
            TextView empty_1 = view.findViewById(R.id.empty_1);
            TextView empty_2 = view.findViewById(R.id.empty_2);

            // Dismisses the sheet but keeps it for the next open.
            closeImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    couponDialog.dismiss();
                }
            });
            //满减
            totalReduceList.clear();
            // The sheet's list holds the same coupon objects in the same order as
            // mPayCouponEntity's list. An adapter position therefore indexes both lists, and
            // isChoose changes show in both.
            totalReduceList.addAll(mPayCouponEntity.getTotalReduce());
            // The empty label shows only when a group has no coupons at all, whether satisfiable
            // or not.
            if (mPayCouponEntity.getTotalReduce().size() == 0) {
                empty_0.setVisibility(View.VISIBLE);
            } else {
                empty_0.setVisibility(View.GONE);
            }
            couponTotalRv.setLayoutManager(new LinearLayoutManager(this));
            couponTotalAdapter = new CouponAdapter(this, totalReduceList);
            couponTotalRv.setAdapter(couponTotalAdapter);
            //折扣
            percentageList.clear();
            percentageList.addAll(mPayCouponEntity.getPercentage());
            if (mPayCouponEntity.getPercentage().size() == 0) {
                empty_1.setVisibility(View.VISIBLE);
            } else {
                empty_1.setVisibility(View.GONE);
            }
            couponPercentageRv.setLayoutManager(new LinearLayoutManager(this));
            percentageAdapter = new Coupon0Adapter(this, percentageList);
            couponPercentageRv.setAdapter(percentageAdapter);
            //现金
            cashList.clear();
            cashList.addAll(mPayCouponEntity.getCash());
            if (mPayCouponEntity.getCash().size() == 0) {
                empty_2.setVisibility(View.VISIBLE);
            } else {
                empty_2.setVisibility(View.GONE);
            }
            couponCashRv.setLayoutManager(new LinearLayoutManager(this));
            cashAdapter = new CouponCashAdapter(this, cashList);
            couponCashRv.setAdapter(cashAdapter);
            // The tapped coupon's isChoose decides the case. A value of 1 stores its record id and
            // unchooses every other satisfiable coupon in this group; any other value clears the
            // group's id. Unsatisfiable coupons are left as they are, and then names, discount and
            // totals are redrawn.
            couponTotalAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (mPayCouponEntity.getTotalReduce().get(position).getIsChoose() == 1) {
                        for (int i = 0; i < mPayCouponEntity.getTotalReduce().size(); i++) {
                            if (i != position) {
                                if (mPayCouponEntity.getTotalReduce().get(i).isSatisfy()) {
                                    mPayCouponEntity.getTotalReduce().get(i).setIsChoose(0);
                                }
                            } else {
                                totalReduceCouponId = mPayCouponEntity.getTotalReduce().get(i).getCouponGetRecordId();
                            }
                        }
                    } else {
                        totalReduceCouponId = -1;
                    }
                    setCouponName();
                    getDiscount();
                    couponTotalAdapter.notifyDataSetChanged();

                }
            });
            // Same single-choice rule for percentage coupons, storing percentageCouponId.
            percentageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (mPayCouponEntity.getPercentage().get(position).getIsChoose() == 1) {
                        for (int i = 0; i < mPayCouponEntity.getPercentage().size(); i++) {
                            if (i != position) {
                                if (mPayCouponEntity.getPercentage().get(i).isSatisfy()) {

                                    mPayCouponEntity.getPercentage().get(i).setIsChoose(0);
                                }
                            } else {
                                percentageCouponId = mPayCouponEntity.getPercentage().get(i).getCouponGetRecordId();
                            }
                        }
                    } else {
                        percentageCouponId = -1;
                    }
                    setCouponName();
                    getDiscount();
                    percentageAdapter.notifyDataSetChanged();
                }
            });
            // Same single-choice rule for cash coupons, storing cashCouponId.
            cashAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (mPayCouponEntity.getCash().get(position).getIsChoose() == 1) {
                        for (int i = 0; i < mPayCouponEntity.getCash().size(); i++) {
                            if (i != position) {
                                if (mPayCouponEntity.getCash().get(i).isSatisfy()) {
                                    mPayCouponEntity.getCash().get(i).setIsChoose(0);
                                }
                            } else {
                                cashCouponId = mPayCouponEntity.getCash().get(i).getCouponGetRecordId();
                            }
                        }
                    } else {
                        cashCouponId = -1;
                    }
                    setCouponName();
                    getDiscount();
                    cashAdapter.notifyDataSetChanged();
                }
            });
            couponDialog.setContentView(view);
        }
        couponDialog.show();

    }

    /**
     * Recomputes each group's discount in cents from coupons whose isChoose is 1, then redraws. If
     * several are chosen in one group, the last in list order counts. For example, a reduce of
     * 1000 plus a cash coupon of 500 plus the percentage case below gives couponDiscount 2500.
     */
    private void getDiscount() {
        totalReduceDiscount = 0;
        percentageDiscount = 0;
        cashDiscount = 0;
        for (int i = 0; i < mPayCouponEntity.getTotalReduce().size(); i++) {
            if (mPayCouponEntity.getTotalReduce().get(i).getIsChoose() == 1) {
                totalReduceDiscount = mPayCouponEntity.getTotalReduce().get(i).getReduceAmount();
            }
        }
        for (int i = 0; i < mPayCouponEntity.getPercentage().size(); i++) {
            if (mPayCouponEntity.getPercentage().get(i).getIsChoose() == 1) {
                // reduceAmount here is the percent of goodsTotal still to pay, and the discount is
                // the rest. For example, goodsTotal 10000 with reduceAmount 90 gives 10000 - 9000
                // = 1000.
                percentageDiscount = goodsTotal - mPayCouponEntity.getPercentage().get(i).getReduceAmount() * goodsTotal / 100;
            }
        }
        for (int i = 0; i < mPayCouponEntity.getCash().size(); i++) {
            if (mPayCouponEntity.getCash().get(i).getIsChoose() == 1) {
                cashDiscount = mPayCouponEntity.getCash().get(i).getReduceAmount();
            }
        }
        couponDiscount = totalReduceDiscount + percentageDiscount + cashDiscount;
        getOrderInfo();
    }

    private List<String> nameList = new ArrayList<>();

    /**
     * Looks up each chosen id in its group and shows the names: total-reduce first, then
     * percentage, then cash. The field is emptied when nothing is chosen.
     */
    private void setCouponName() {
        nameList.clear();
        if (totalReduceCouponId != -1) {
            for (int i = 0; i < mPayCouponEntity.getTotalReduce().size(); i++) {
                if (mPayCouponEntity.getTotalReduce().get(i).getCouponGetRecordId() == totalReduceCouponId) {
                    nameList.add(mPayCouponEntity.getTotalReduce().get(i).getName());
                }

            }
        }
        if (percentageCouponId != -1) {
            for (int i = 0; i < mPayCouponEntity.getPercentage().size(); i++) {
                if (mPayCouponEntity.getPercentage().get(i).getCouponGetRecordId() == percentageCouponId) {
                    nameList.add(mPayCouponEntity.getPercentage().get(i).getName());
                }
            }
        }
        if (cashCouponId != -1) {
            for (int i = 0; i < mPayCouponEntity.getCash().size(); i++) {
                if (mPayCouponEntity.getCash().get(i).getCouponGetRecordId() == cashCouponId) {
                    nameList.add(mPayCouponEntity.getCash().get(i).getName());
                }
            }
        }
        if (nameList.size() == 0) {
            couponEt.setText("");
        } else {
            couponEt.setText(joinWithCommas(nameList));
        }
    }


    /**
     * Joins with a comma and no space: ["A", "B", "C"] gives "A,B,C", a single name comes back
     * alone, and an empty list gives an empty string.
     */
    public static String joinWithCommas(List<String> nameList) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < nameList.size(); i++) {
            sb.append(nameList.get(i));
            if (i != nameList.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views, then registers for MessageEvent. onDestroy unregisters, so no events
        // reach this screen after it is destroyed.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }



    /**
     * Handles two cart events on the main thread. "update_change_order" syncs one comb's quantity,
     * and "change_delete" asks for confirmation and then deletes one comb. Any other flag is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {

        if (event.getFlag().equals("update_change_order")) {
            // The event carries the comb; its current num is sent as the new quantity.
            CartData.ProductSaleVOListBean.CombVOListBean comb = (CartData.ProductSaleVOListBean.CombVOListBean) event.getObject();

            Map<String, Object> map = new HashMap<>();

            JSONArray jsonArray = new JSONArray();

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("combId", comb.getCombId());
                jsonObject.put("num", comb.getNum());

                jsonArray.put(jsonObject);
                map.put("productSaleId", comb.getProductSaleId());
                map.put("purchaserId", mPurchaserId);
                map.put("productCombNumList", jsonArray.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }




            // Sends just this comb as productCombNumList. mCartData itself is not edited in this
            // branch.
            NetUtils.getInstance().putAllInfoBody("mall/cart/supplier/sync", map, BaseResponse.class, new NetUtils.NetCallback() {
                @Override
                public void onSuccess(Object object) {
                    if (object instanceof BaseResponse) {
                        BaseResponse response = (BaseResponse) object;
                        if (response.getCode() == 200) {
                            ToastUtils.showShort("添加成功");
                            // Coupons were judged against the old goods total, so every choice is
                            // dropped and getCoupon fetches and judges them again.
                            totalReduceCouponId = -1;
                            percentageCouponId = -1;
                            cashCouponId = -1;
                            totalReduceDiscount = 0;
                            percentageDiscount = 0;
                            cashDiscount = 0;
                            couponDiscount = 0;
                            couponEt.setText("");
                            getCoupon();

                            // Freight depends on the cart, so a chosen method is repriced. Without
                            // a method and an address, only the totals are redrawn.
                            if (deliveryMethod > 0 && mPurchaserAddressId > 0) {
                                getCalculateFreight(deliveryMethod);
                            } else {
                                getOrderInfo();
                            }

                        } else {
                            onError(response.getMsg());
                        }
                    }

                }

                @Override
                public void onError(String message) {
                    ToastUtils.showShort(message);
                }
            });

        } else if (event.getFlag().equals("change_delete")) {
            CartData.ProductSaleVOListBean.CombVOListBean item = (CartData.ProductSaleVOListBean.CombVOListBean) event.getObject();
            // Confirmation dialog built from the refusal-dialog layout, with the delete wording
            // set below.
            View itemTop = View.inflate(this, R.layout.dialog_aduit_refused, null);

            TextView content_tv = itemTop.findViewById(R.id.content_tv);

            TextView refuse = itemTop.findViewById(R.id.refuse);
            TextView agree = itemTop.findViewById(R.id.agree);

            content_tv.setText("确定删除该商品吗？");
            refuse.setText("取消");
            agree.setText("确定");

            CustomDialog dialog = new CustomDialog(this, itemTop, R.style.Dialog);


            refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    // Refuses a delete that would empty the cart, meaning one product with at most
                    // one comb. A single product with two combs may lose one; a single product
                    // with one comb may not. A product list that ObjectUtils.isNotEmpty rejects
                    // skips this check.
                    if (ObjectUtils.isNotEmpty(mCartData.getProductSaleVOList()) && mCartData.getProductSaleVOList().size() <= 1) {
                        //一样商品，一级两级判断
                        if (mCartData.getProductSaleVOList().get(0).getCombVOList().size() <= 1) {
                            ToastUtils.showShort("提交订单至少要有一样商品");
                            return;
                        }
                    }

                    Map<String, Object> map = new HashMap<>();
                    map.put("purchaserId", mPurchaserId);
                    map.put("productSaleId", item.getProductSaleId());
                    map.put("combId", item.getCombId());


                    // Deletes the comb on the server by purchaser, productSaleId and combId.
                    NetUtils.getInstance().deleteAllInfo("mall/cart/supplier/app", map, BaseResponse.class, new NetUtils.NetCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            BaseResponse baseResponse = (BaseResponse) object;
                            if (baseResponse.getCode() == 200) {



                                // The local cart changes only after the server confirms, and only
                                // the first comb with a matching combId is removed; a product left
                                // without combs is removed with it.
                                for (int i = 0; i < mCartData.getProductSaleVOList().size(); i++) {
                                    for (int j = 0; j < mCartData.getProductSaleVOList().get(i).getCombVOList().size(); j++) {
                                        if (mCartData.getProductSaleVOList().get(i).getCombVOList().get(j).getCombId() == item.getCombId()) {
                                            mCartData.getProductSaleVOList().get(i).getCombVOList().remove(j);
                                            if (mCartData.getProductSaleVOList().get(i).getCombVOList().isEmpty()) {
                                                mCartData.getProductSaleVOList().remove(i);
                                            }
                                            mPaymentAdapter.notifyDataSetChanged();

                                            // Same reset as after a quantity sync: coupon choices
                                            // are dropped and fetched again, and freight is
                                            // repriced when a method and an address are set.
                                            totalReduceCouponId = -1;
                                            percentageCouponId = -1;
                                            cashCouponId = -1;
                                            totalReduceDiscount = 0;
                                            percentageDiscount = 0;
                                            cashDiscount = 0;
                                            couponDiscount = 0;
                                            couponEt.setText("");
                                            getCoupon();
                                            if (deliveryMethod > 0 && mPurchaserAddressId > 0) {
                                                getCalculateFreight(deliveryMethod);
                                            } else {
                                                getOrderInfo();
                                            }
                                            // Stops after the first match, so the removals above
                                            // cannot shift an index that is still being walked.
                                            return;
                                        }
                                    }
                                }


                            } else {
                                onError(baseResponse.getMsg());
                            }
                        }

                        @Override
                        public void onError(String message) {
                            ToastUtils.showShort(message);
                        }
                    });

                }
            });

            // Shown after both listeners are set; each button dismisses the dialog first.
            dialog.show();

        }


    }





}
