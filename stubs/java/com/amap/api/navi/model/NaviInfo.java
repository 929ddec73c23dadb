// Stands in for the AMap navi SDK class com.amap.api.navi.model.NaviInfo: one guidance update.
package com.amap.api.navi.model;

import android.graphics.Bitmap;

/**
 * Holds one guidance update fixed at construction; getIconBitmap always gives null here, unlike
 * the SDK's NaviInfo, which can return a turn picture.
 */
public class NaviInfo {

    private final int curStepRetainDistance;
    private final String nextRoadName;
    private final int iconType;
    private final AMapNaviToViaInfo[] toViaInfo;
    private final int pathRetainDistance;
    private final int pathRetainTime;

    public NaviInfo(int curStepRetainDistance, String nextRoadName, int iconType, AMapNaviToViaInfo[] toViaInfo,
                    int pathRetainDistance, int pathRetainTime) {
        this.curStepRetainDistance = curStepRetainDistance;
        this.nextRoadName = nextRoadName;
        this.iconType = iconType;
        this.toViaInfo = toViaInfo;
        this.pathRetainDistance = pathRetainDistance;
        this.pathRetainTime = pathRetainTime;
    }

    public int getCurStepRetainDistance() {
        return curStepRetainDistance;
    }

    public String getNextRoadName() {
        return nextRoadName;
    }

    /** No turn pictures here: callers fall back to the icon type. */
    public Bitmap getIconBitmap() {
        return null;
    }

    public int getIconType() {
        return iconType;
    }

    public AMapNaviToViaInfo[] getToViaInfo() {
        return toViaInfo;
    }

    public int getPathRetainDistance() {
        return pathRetainDistance;
    }

    public int getPathRetainTime() {
        return pathRetainTime;
    }
}
