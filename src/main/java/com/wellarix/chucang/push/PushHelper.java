/*
 * Sets up Umeng push and routes notification clicks into the app. preInit hands the app key and
 * message secret to PushAgent and pre-initializes UMConfigure. init finishes UMConfigure and
 * installs the message and click handlers through pushAdvancedFunction before it registers the
 * device, then it registers the vendor channels. A successful registration stores the device token
 * in the SharedPreferences file mySP, the same file openExtraData reads the isLogin flag from. The
 * click paths openActivity and launchApp both pull the extra string from the raw message and pass
 * it to openExtraData, which picks the screen to open.
 */
package com.wellarix.chucang.push;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;
import com.wellarix.chucang.view.home.HomeActivity;
import com.wellarix.chucang.view.login.SplashUMengActivity;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.json.JSONException;

/*
 * 友盟推送，离线推送
 * */
public class PushHelper {

    private static final String TAG = "PushHelper";

    /*
     * 预加载 SDK
     * */
    public static void preInit(Context context) {
        //设置推送的 AppKey 和 MessageSecret
        PushAgent.setup(context, PushConstants.APP_KEY, PushConstants.MESSAGE_SECRET);
        //预初始化友盟组件
        UMConfigure.preInit(context, PushConstants.APP_KEY, PushConstants.CHANNEL);
    }

    /*
     * SDK 初始化
     * */
    public static void init(Context context) {
        //初始化组件化基础库
        UMConfigure.init(context, PushConstants.APP_KEY, PushConstants.CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, PushConstants.MESSAGE_SECRET);
        //获取消息推送代理实例
        PushAgent mPushAgent = PushAgent.getInstance(context);
        //进行高级功能的设置
        pushAdvancedFunction(context);
        //注册推送设备（设备注册）
        mPushAgent.register(new UPushRegisterCallback() {
            // The token is written only in this callback. Code that reads umeng-deviceToken before
            // registration succeeds finds no entry, and a failure leaves any earlier token in
            // place.
            @Override
            public void onSuccess(String deviceToken) {
                Log.i(TAG, "deviceToken --> " + deviceToken);
                SharedPreferences mySP = context.getSharedPreferences("mySP", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = mySP.edit();
                editor.putString("umeng-deviceToken", deviceToken);
                // commit writes synchronously before it returns, but its boolean result is
                // ignored, so a failed write goes unnoticed.
                editor.commit();
            }

            @Override
            public void onFailure(String code, String desc) {
                // Failures are only logged, with no retry here, and the vendor channels are still
                // registered afterwards.
                Log.e(TAG, "register failure：--> code:" + code + ",desc:" + desc);
            }
        });
        //注册厂商推送通道
        registerDeviceChannel(context);
    }

    /**
     * Implemented by callers of setAlias who need the outcome; setAlias accepts null for it.
     */
    public interface PushCallback {
        void setAliasSuccess(boolean isSuccess, String type, String alias);
    }

    /*
     * 上传别名
     * */
    public static void setAlias(Context context, final String type, final String alias, final PushCallback pushCallback) {
        // addAlias takes the alias before the type, the reverse of this method's parameter order.
        PushAgent.getInstance(context).addAlias(alias, type, new UPushAliasCallback() {
            @Override
            public void onMessage(boolean isSuccess, final String message) {
                Log.i(TAG, "setAlias " + isSuccess + " msg:" + message);
                // pushCallback is optional. It gets the success flag together with the type and
                // alias as passed in; the SDK message is only logged.
                if (pushCallback != null) {
                    pushCallback.setAliasSuccess(isSuccess, type, alias);
                }
            }
        });
    }

    /*
     * 删除别名
     * */
    public static void delAlias(Context context, String type, String alias) {
        // There is no caller callback, so the success or failure of the removal shows only in the
        // log.
        PushAgent.getInstance(context).deleteAlias(alias, type, new UPushAliasCallback() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                Log.i(TAG, "deleteAlias " + isSuccess + " msg:" + message);
            }
        });
    }

    /*
     * 根据不同的手机注册对应的推送通道
     * */
    private static void registerDeviceChannel(Context context) {
        // 小米通道
        MiPushRegistar.register(context, PushConstants.MI_ID, PushConstants.MI_KEY);
        // 华为通道
        HuaWeiRegister.register((Application) context.getApplicationContext());
        // OPPO通道
        OppoRegister.register(context, PushConstants.OPPO_KEY, PushConstants.OPPO_SECRET);
        // Vivo通道
        VivoRegister.register(context);
    }

    /*
     * 进行高级功能（图标数字、消息接收处理、通知点击处理）的设置
     * */
    private static void pushAdvancedFunction(Context context) {
        //获取消息推送代理实例
        PushAgent mPushAgent = PushAgent.getInstance(context);

        //设置app未启动时，收到消息时的消息数字的处理显示，0 为不显示数字
        mPushAgent.setDisplayNotificationNumber(0);

        //[推送资源包名设置]
        mPushAgent.setResourcePackageName("com.wellarix.chucang");

        //[消息处理代理初始化与设置]
        mPushAgent.setMessageHandler(new UmengMessageHandler() {
            /**
             * 通知的回调方法（通知送达时会回调）
             */
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                super.dealWithNotificationMessage(context, msg);
                //调用super，则会走通知展示流程，不调用super，则不展示通知
                Log.i(TAG, "notification receiver:" + msg.getRaw().toString());
            }

            @Override
            public Notification getNotification(Context context, UMessage msg) {
                // Returns the SDK's default notification unchanged.
                return super.getNotification(context, msg);
            }

            /**
             * 自定义消息的回调方法
             */
            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {
                // Custom messages get only the SDK's default handling and a log line; nothing here
                // reacts to their content.
                super.dealWithCustomMessage(context, msg);
                Log.i(TAG, "custom receiver:" + msg.getRaw().toString());
            }

        });

        //[通知行为处理代理初始化与设置]
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            /**
             * 点击通知打开Activity的回调方法
             */
            @Override
            public void openActivity(Context context, UMessage msg) {
                // The SDK's default open handling runs first, then the app does its own routing
                // through openExtraData.
                super.openActivity(context, msg);
                Log.i(TAG, "click openActivity: " + msg.getRaw().toString());
                // extraData starts empty, so a missing extra key, a JSON-null extra or a getString
                // failure all reach openExtraData as an empty string. An empty string opens
                // SplashUMengActivity.
                String extraData = "";
                if (!msg.getRaw().isNull("extra")) {
                    try {
                        extraData = msg.getRaw().getString("extra");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                openExtraData(context, extraData);
            }

            /**
             * 点击通知打开APP的回调方法
             */
            @Override
            public void launchApp(Context context, UMessage msg) {
                // The extraction is the same as in openActivity, so both click types route the
                // same way.
                super.launchApp(context, msg);
                Log.i(TAG, "click launchApp: " + msg.getRaw().toString());
                String extraData = "";
                if (!msg.getRaw().isNull("extra")) {
                    try {
                        extraData = msg.getRaw().getString("extra");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                openExtraData(context, extraData);
            }

            /**
             * 通知被移除时的回调方法
             */
            @Override
            public void dismissNotification(Context context, UMessage msg) {
                // Dismissing a notification is only logged and triggers no navigation.
                super.dismissNotification(context, msg);
                Log.i(TAG, "click dismissNotification: " + msg.getRaw().toString());
            }

        });
    }

    /**
     * Chooses a screen from the push extra string and starts it with CLEAR_TOP. For example, a
     * non-empty extra with HomeActivity not in the stack and isLogin 1 opens HomeActivity carrying
     * the extra. The same extra with isLogin 0 or unset opens SplashUMengActivity and drops the
     * extra.
     */
    public static void openExtraData(Context context, String extraStr) {
        Intent intent;
        if (TextUtils.isEmpty(extraStr)) {
            //没有推送数据
            intent = new Intent(context, SplashUMengActivity.class);
        } else {
            // If HomeActivity is already in the stack, the login flag is not checked at all.
            if (ActivityUtils.isActivityExistsInStack(HomeActivity.class)) {
                //HomeActivity存在栈中，跳转HomeActivity
                intent = new Intent(context, HomeActivity.class);
                // The action UMENG_PUSH_ACTION and the extra key extraStr are repeated in the
                // logged-in branch below, so the two places must stay identical.
                intent.setAction("UMENG_PUSH_ACTION");
                intent.putExtra("extraStr", extraStr);
            } else {
                //HomeActivity不在栈中
                SharedPreferences mySP = context.getSharedPreferences("mySP", Context.MODE_PRIVATE);
                // A missing isLogin entry reads as 0, so only an explicit 1 counts as logged in.
                int isLogin = mySP.getInt("isLogin", 0);

                if (isLogin == 1) {
                    //已登录，跳转HomeActivity
                    intent = new Intent(context, HomeActivity.class);
                    intent.setAction("UMENG_PUSH_ACTION");
                    intent.putExtra("extraStr", extraStr);
                } else {
                    //未登陆
                    intent = new Intent(context, SplashUMengActivity.class);
                }
            }
        }

        // setFlags replaces any existing flags. CLEAR_TOP brings an existing instance of the
        // target in the task to the top and finishes the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The passed context only builds the intent; ActivityUtils performs the start.
        ActivityUtils.startActivity(intent);
    }
}
