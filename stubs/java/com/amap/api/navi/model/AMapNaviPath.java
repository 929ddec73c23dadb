// Stands in for the AMap navi SDK class com.amap.api.navi.model.AMapNaviPath: a drive route made of
// straight legs from the start through each stop, in order.
package com.amap.api.navi.model;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

import java.util.List;

public class AMapNaviPath {

    private final List<NaviLatLng> points;
    private final int allLength;
    private final int allTime;

    /** points: the start, then every stop; length in metres, time in seconds. */
    public AMapNaviPath(List<NaviLatLng> points, int allLength, int allTime) {
        this.points = points;
        this.allLength = allLength;
        this.allTime = allTime;
    }

    public List<NaviLatLng> getCoordList() {
        return points;
    }

    public int getAllLength() {
        return allLength;
    }

    public int getAllTime() {
        return allTime;
    }

    public NaviLatLng getStartPoint() {
        return points.get(0);
    }

    public LatLngBounds getBoundsForPath() {
        double south = 90, west = 180, north = -90, east = -180;
        for (NaviLatLng p : points) {
            south = Math.min(south, p.getLatitude());
            north = Math.max(north, p.getLatitude());
            west = Math.min(west, p.getLongitude());
            east = Math.max(east, p.getLongitude());
        }
        return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
    }
}
