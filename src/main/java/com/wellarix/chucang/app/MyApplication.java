/*
 * Runs once per process at startup. It keeps the application in static fields, then sets up image
 * loading, QR scanning display, key-value storage and the push SDK, in that order. Full push
 * initialization is skipped until a saved flag is true, and in the main process it runs on a new
 * thread.
 */
package com.wellarix.chucang.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.wellarix.chucang.push.PushHelper;

public class MyApplication extends Application {

    /**
     * Static handles set in onCreate; they are null before the application has been created.
     */
    public static Context context;
    public static MyApplication sInstance;
    String rootDir;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        sInstance = this;
        Fresco.initialize(this);
        ZXingLibrary.initDisplayOpinion(this);
        rootDir = MMKV.initialize(this);
        initUmengSDK();
    }

    private void initUmengSDK() {
        // 开启友盟SDK日志
        UMConfigure.setLogEnabled(true);

        // 预初始化组件化基础库, 统计SDK/推送SDK/分享SDK都必须调用此初始化接口
        PushHelper.preInit(this);

        SharedPreferences sp = getSharedPreferences("mySP", Context.MODE_PRIVATE);
        boolean promptAgreed = sp.getBoolean("warm_prompt_ido", false);
        // Only pre-initialization runs until the flag in mySP is stored as true; the default false
        // covers a first launch with nothing saved.
        if (!promptAgreed) {
            return;
        }
        if (UMUtils.isMainProgress(this)) {
            // 主进程在子线程中初始化(减少对主线程影响)
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PushHelper.init(getApplicationContext());
                }
            }).start();
        } else {
            // 其他进程直接初始化
            PushHelper.init(getApplicationContext());
        }
    }
}
