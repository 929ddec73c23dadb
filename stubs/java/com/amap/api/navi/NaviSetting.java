// Stands in for the AMap navi SDK class com.amap.api.navi.NaviSetting: keeps the privacy flags that
// AMapNavi.getInstance checks.
package com.amap.api.navi;

import android.content.Context;

public class NaviSetting {

    static boolean privacyShown;
    static boolean privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
