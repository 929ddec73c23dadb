// Stands in for the AMap navi SDK view com.amap.api.navi.view.TrafficProgressBar: inflates, draws
// nothing, keeps the last route length and remaining distance it was given.
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.navi.model.AMapTrafficStatus;

import java.util.List;

public class TrafficProgressBar extends View {

    private int totalDistance;
    private int retainDistance;

    public TrafficProgressBar(Context context) {
        super(context);
    }

    public TrafficProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void update(int totalDistance, int retainDistance, List<AMapTrafficStatus> trafficStatuses) {
        this.totalDistance = totalDistance;
        this.retainDistance = retainDistance;
    }
}
