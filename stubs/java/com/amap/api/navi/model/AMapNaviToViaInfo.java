// Stands in for the AMap navi SDK class com.amap.api.navi.model.AMapNaviToViaInfo: the distance (m)
// and time (s) still to go to one way point.
package com.amap.api.navi.model;

public class AMapNaviToViaInfo {

    private final int distance;
    private final int time;

    public AMapNaviToViaInfo(int distance, int time) {
        this.distance = distance;
        this.time = time;
    }

    public int getDistance() {
        return distance;
    }

    public int getTime() {
        return time;
    }
}
