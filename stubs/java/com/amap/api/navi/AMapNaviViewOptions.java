// Stands in for the AMap navi SDK class com.amap.api.navi.AMapNaviViewOptions: keeps the settings.
package com.amap.api.navi;

import android.graphics.Bitmap;

/**
 * Setters only store values; nothing in this stub reads them.
 */
public class AMapNaviViewOptions {

    boolean layoutVisible = true;
    boolean trafficBarEnabled;
    Bitmap wayPointBitmap;
    boolean afterRouteAutoGray;

    public void setLayoutVisible(boolean visible) {
        layoutVisible = visible;
    }

    public void setTrafficBarEnabled(boolean enabled) {
        trafficBarEnabled = enabled;
    }

    public void setWayPointBitmap(Bitmap bitmap) {
        wayPointBitmap = bitmap;
    }

    public void setAfterRouteAutoGray(boolean autoGray) {
        afterRouteAutoGray = autoGray;
    }
}
