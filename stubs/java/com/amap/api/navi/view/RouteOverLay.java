// Stands in for the AMap navi SDK class com.amap.api.navi.view.RouteOverLay: a route drawn on a map.
// Nothing is drawn here; it keeps the path and its settings.
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.amap.api.navi.model.AMapNaviPath;

public class RouteOverLay {

    private final AMap map;
    private final AMapNaviPath path;
    private Bitmap wayPointBitmap;
    private boolean trafficLine = true;
    private boolean added;

    public RouteOverLay(AMap map, AMapNaviPath path, Context context) {
        this.map = map;
        this.path = path;
    }

    public void setWayPointBitmap(Bitmap bitmap) {
        wayPointBitmap = bitmap;
    }

    public void setTrafficLine(boolean enabled) {
        trafficLine = enabled;
    }

    public void addToMap() {
        added = true;
    }
}
