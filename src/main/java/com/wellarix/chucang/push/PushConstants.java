/*
 * Holds the credentials that PushHelper reads when it sets up the push SDK and the vendor
 * channels. It also holds the notice names that a push payload may carry as noticeName. Each
 * notice constant's value equals its own name.
 */
package com.wellarix.chucang.push;

public class PushConstants {
    /**
     * APP_KEY and CHANNEL go to both UMConfigure.preInit and UMConfigure.init, while
     * MESSAGE_SECRET goes to PushAgent.setup and UMConfigure.init.
     */
    public static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    public static final String CHANNEL = "";

    //小米推送的appID和appKey
    public static final String MI_ID = "YOUR_MI_APP_ID";
    /**
     * Passed as the ID and key to MiPushRegistar.register in registerDeviceChannel.
     */
    public static final String MI_KEY = "YOUR_MI_APP_KEY";

    //魅族推送的appID和appKey
    public static final String MEI_ZU_ID = "";
    public static final String MEI_ZU_KEY = "";

    //OPPO推送的appKey和appSecret
    public static final String OPPO_KEY = "YOUR_OPPO_APP_KEY";
    /**
     * Passed as the key and secret to OppoRegister.register in registerDeviceChannel.
     */
    public static final String OPPO_SECRET = "YOUR_OPPO_APP_SECRET";

    //客户申请认证通过
    public static final String CUSTOMER_APPLY_PASS_NOTICE = "CUSTOMER_APPLY_PASS_NOTICE";

    //成为账户等级客户
    public static final String BECOME_CUSTOMER_NOTICE = "BECOME_CUSTOMER_NOTICE";

    //优惠券有效期限提醒
    public static final String COUPON_VALID_LIMIT_NOTICE = "COUPON_VALID_LIMIT_NOTICE";

    //领取优惠卷
    public static final String GET_COUPON_NOTICE = "GET_COUPON_NOTICE";

    //订单供应商取消
    public static final String ORDER_SUPPLIER_CANCEL_NOTICE = "ORDER_SUPPLIER_CANCEL_NOTICE";

    //订单提交自动取消
    public static final String ORDER_AUTO_CANCEL_NOTICE = "ORDER_AUTO_CANCEL_NOTICE";

    //售后入库成功提醒
    public static final String AFTER_SALE_WAREHOUSING_NOTICE = "AFTER_SALE_WAREHOUSING_NOTICE";

    //订单缺货成功提醒
    public static final String ORDER_STOCK_OUT_NOTICE = "ORDER_STOCK_OUT_NOTICE";

    //供应商同意售后
    public static final String SUPPLIER_AGREE_AFTER_SALE_1_NOTICE = "SUPPLIER_AGREE_AFTER_SALE_1_NOTICE";

    //供应商同意售后
    public static final String SUPPLIER_AGREE_AFTER_SALE_2_NOTICE = "SUPPLIER_AGREE_AFTER_SALE_2_NOTICE";

    //供应商拒绝退款售后
    public static final String SUPPLIER_REFUSE_AFTER_SALE_NOTICE = "SUPPLIER_REFUSE_AFTER_SALE_NOTICE";

}
