/*
 * Looks up the route-preview screen's nine views by layout id, assigns them to the matching fields
 * of a NavigetionRouteActivity, and nulls them again in unbind. The one-argument form searches the
 * window decor view, so setContentView must run first, as it does in the activity's onCreate
 * before ButterKnife.bind.
 */
package com.wellarix.chucang.view.OneNavi;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.wellarix.chucang.R;

public class NavigetionRouteActivity_ViewBinding implements Unbinder {
    private NavigetionRouteActivity target;

    public NavigetionRouteActivity_ViewBinding(NavigetionRouteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * If an id is missing from source or is bound to a view of a different class, the lookup
     * throws with the quoted field name in its message.
     */
    public NavigetionRouteActivity_ViewBinding(NavigetionRouteActivity target, View source) {
        this.target = target;

        target.backLy = Utils.findRequiredViewAsType(source, R.id.back_ly, "field 'backLy'", LinearLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.tvTotalKm = Utils.findRequiredViewAsType(source, R.id.tv_total_km, "field 'tvTotalKm'", TextView.class);
        target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
        target.tvTotalRoute = Utils.findRequiredViewAsType(source, R.id.tv_total_route, "field 'tvTotalRoute'", TextView.class);
        target.tvStartNavi = Utils.findRequiredViewAsType(source, R.id.tv_start_navi, "field 'tvStartNavi'", TextView.class);
        target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
        target.llBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar, "field 'llBottomBar'", LinearLayout.class);
        // The navi_view id must hold a MapView, because the activity forwards its lifecycle calls
        // to this field.
        target.mRouteMapView = Utils.findRequiredViewAsType(source, R.id.navi_view, "field 'mRouteMapView'", MapView.class);
    }

    @Override
    public void unbind() {
        NavigetionRouteActivity target = this.target;
        // Only one unbind per binding is allowed, and the nulled target makes a repeat call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backLy = null;
        target.titleTv = null;
        target.tvTotalKm = null;
        target.tvTotalTime = null;
        target.tvTotalRoute = null;
        target.tvStartNavi = null;
        target.rlToolbar = null;
        target.llBottomBar = null;
        target.mRouteMapView = null;
    }
}
