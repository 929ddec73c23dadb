package com.wellarix.chucang.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class CustomToastUtil {

    public static void showToast(Context context, String msg, int durationMs) {
        Toast.makeText(context, msg, durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * The icon is not drawn: the message is shown as a plain toast.
     */
    public static void showToast(Context context, String msg, int iconRes, int durationMs) {
        showToast(context, msg, durationMs);
    }

    /**
     * The stock-check message.
     */
    public static void showToastDefalutView(Activity activity, int durationMs) {
        showToast(activity, "库存不足", durationMs);
    }
}
