// Stands in for the AMap 3D map SDK class com.amap.api.maps.MapsInitializer: keeps the privacy flags.
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {

    static boolean privacyShown;
    static boolean privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
