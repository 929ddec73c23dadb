// Stands in for the AMap navi SDK view com.amap.api.navi.view.ZoomInIntersectionView: an ImageView
// (the stand-in navigation has no crossing pictures).
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.amap.api.navi.model.AMapNaviCross;

public class ZoomInIntersectionView extends ImageView {

    public ZoomInIntersectionView(Context context) {
        super(context);
    }

    public ZoomInIntersectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A stand-in crossing carries no picture, so the view is cleared. */
    public void setIntersectionBitMap(AMapNaviCross cross) {
        setImageDrawable(null);
    }
}
