// Stands in for the AMap navi SDK class com.amap.api.navi.AMapNaviView: an empty view holding an AMap
// and the navigation view settings. Reports onNaviViewLoaded on the main looper after onCreate.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;
import com.amap.api.navi.view.DriveWayView;
import com.amap.api.navi.view.ZoomInIntersectionView;

/**
 * Unlike the SDK view, this stub draws nothing: its setters only store values nothing reads,
 * onResume and onPause do nothing, and onCreate just posts onNaviViewLoaded to the listener if one
 * is still set then.
 */
public class AMapNaviView extends FrameLayout {

    private AMap map;
    private AMapNaviViewListener listener;
    private AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
    private boolean startMarkerVisible = true;
    private boolean endMarkerVisible = true;
    private boolean wayMarkerVisible = true;
    private ZoomInIntersectionView lazyZoomInIntersectionView;
    private DriveWayView lazyDriveWayView;

    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap();
        }
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNaviViewLoaded();
                }
            }
        });
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        listener = null;
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        viewOptions = options;
    }

    public void setRouteMarkerVisible(boolean start, boolean end, boolean way) {
        startMarkerVisible = start;
        endMarkerVisible = end;
        wayMarkerVisible = way;
    }

    public void setLazyZoomInIntersectionView(ZoomInIntersectionView view) {
        lazyZoomInIntersectionView = view;
    }

    public void setLazyDriveWayView(DriveWayView view) {
        lazyDriveWayView = view;
    }
}
