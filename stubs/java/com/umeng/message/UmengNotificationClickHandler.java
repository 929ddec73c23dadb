// Stands in for Umeng push's com.umeng.message.UmengNotificationClickHandler, which acts on a click
// on a push notification: launchApp opens the app's launcher activity, openActivity the activity
// named in the message body ("activity").
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class UmengNotificationClickHandler {

    public void launchApp(Context context, UMessage msg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void openActivity(Context context, UMessage msg) {
        JSONObject body = msg.getRaw().optJSONObject("body");
        String activity = body == null ? "" : body.optString("activity");
        if (!TextUtils.isEmpty(activity)) {
            Intent intent = new Intent().setClassName(context, activity);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void dismissNotification(Context context, UMessage msg) {
    }
}
