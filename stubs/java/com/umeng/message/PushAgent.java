// Stands in for Umeng push's com.umeng.message.PushAgent. There are no push servers here: register
// hands out a device token made on this device (random, kept in SharedPreferences "umeng_push"),
// aliases are kept in memory, and deliver() / clickNotification() hand a message to the handlers
// set by the app, as the push channel and a tap on the notification would.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class PushAgent {

    private static PushAgent instance;

    private final Context context;
    private final Map<String, Set<String>> aliases = new HashMap<>();
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        // One agent per application; a new application (a new process, or a new test) gets its own.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context.getApplicationContext());
        }
        return instance;
    }

    public static void setup(Context context, String appKey, String messageSecret) {
        getInstance(context);
    }

    public void register(UPushRegisterCallback callback) {
        SharedPreferences sp = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String token = sp.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_token", token).commit();
        }
        callback.onSuccess(token);
    }

    public void addAlias(String alias, String type, UPushAliasCallback callback) {
        if (TextUtils.isEmpty(alias) || TextUtils.isEmpty(type)) {
            callback.onMessage(false, "alias or type is empty");
            return;
        }
        synchronized (aliases) {
            Set<String> set = aliases.get(type);
            if (set == null) {
                set = new HashSet<>();
                aliases.put(type, set);
            }
            set.add(alias);
        }
        callback.onMessage(true, "alias added");
    }

    public void deleteAlias(String alias, String type, UPushAliasCallback callback) {
        synchronized (aliases) {
            Set<String> set = aliases.get(type);
            if (set != null) {
                set.remove(alias);
            }
        }
        callback.onMessage(true, "alias deleted");
    }

    /** The aliases kept for a type. */
    public Set<String> getAliases(String type) {
        synchronized (aliases) {
            Set<String> set = aliases.get(type);
            return set == null ? new HashSet<String>() : new HashSet<>(set);
        }
    }

    public void setDisplayNotificationNumber(int number) {
    }

    public void setResourcePackageName(String packageName) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    /** Delivers a message as the push channel would: "display_type" custom or notification. */
    public void deliver(UMessage msg) {
        if ("custom".equals(msg.getRaw().optString("display_type"))) {
            messageHandler.dealWithCustomMessage(context, msg);
        } else {
            messageHandler.dealWithNotificationMessage(context, msg);
        }
    }

    /** A tap on the message's notification: body "after_open" go_activity or (else) go_app. */
    public void clickNotification(UMessage msg) {
        JSONObject body = msg.getRaw().optJSONObject("body");
        if (body != null && "go_activity".equals(body.optString("after_open"))) {
            clickHandler.openActivity(context, msg);
        } else {
            clickHandler.launchApp(context, msg);
        }
    }
}
