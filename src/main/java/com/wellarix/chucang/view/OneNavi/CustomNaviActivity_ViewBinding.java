/*
 * Looks up each navigation-screen view by its layout id, stores it in the matching field of a
 * CustomNaviActivity, and clears those fields again on unbind. The one-argument constructor
 * searches the activity's window decor view, and the two-argument one searches any given root, so
 * the layout must already be set when either runs. unbind may be called only once per binding, and
 * the stored target reference is what marks the binding as live.
 */
package com.wellarix.chucang.view.OneNavi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.view.DriveWayView;
import com.amap.api.navi.view.NextTurnTipView;
import com.amap.api.navi.view.TrafficProgressBar;
import com.amap.api.navi.view.ZoomInIntersectionView;
import com.wellarix.chucang.R;

public class CustomNaviActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private CustomNaviActivity target;

    public CustomNaviActivity_ViewBinding(CustomNaviActivity target) {
        // Uses the whole window's decor view as the search root, so the layout must be inflated
        // before construction or the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public CustomNaviActivity_ViewBinding(CustomNaviActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the requested
        // class, and the quoted description names the field in the message. A layout change that
        // drops or retypes one of these ids therefore breaks construction here instead of leaving
        // a null field.
        target.ivDeliveryCat = Utils.findRequiredViewAsType(source, R.id.iv_delivery_cat, "field 'ivDeliveryCat'", ImageView.class);
        target.tvDelivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'tvDelivery'", TextView.class);
        target.mAMapNaviView = Utils.findRequiredViewAsType(source, R.id.navi_view, "field 'mAMapNaviView'", AMapNaviView.class);
        target.mRealCrossView = Utils.findRequiredViewAsType(source, R.id.mZoomInIntersectionView, "field 'mRealCrossView'", ZoomInIntersectionView.class);
        target.mTrafficBarView = Utils.findRequiredViewAsType(source, R.id.mTrafficProgressBar, "field 'mTrafficBarView'", TrafficProgressBar.class);
        target.mNextTurnTipView = Utils.findRequiredViewAsType(source, R.id.mNextTurnTipView, "field 'mNextTurnTipView'", NextTurnTipView.class);
        target.tvBigDistance = Utils.findRequiredViewAsType(source, R.id.tvBigDistance, "field 'tvBigDistance'", TextView.class);
        target.tvBigRoadName = Utils.findRequiredViewAsType(source, R.id.tvBigRoadName, "field 'tvBigRoadName'", TextView.class);
        target.ivNaviAllview = Utils.findRequiredViewAsType(source, R.id.iv_navi_allview, "field 'ivNaviAllview'", LinearLayout.class);
        target.rlNaviExit = Utils.findRequiredViewAsType(source, R.id.rl_navi_exit, "field 'rlNaviExit'", RelativeLayout.class);
        target.tvNavpoiInfo = Utils.findRequiredViewAsType(source, R.id.tv_navpoi_info, "field 'tvNavpoiInfo'", TextView.class);
        target.tvReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'tvReceiveName'", TextView.class);
        target.tvReceivePhone = Utils.findRequiredViewAsType(source, R.id.tv_receive_phone, "field 'tvReceivePhone'", TextView.class);
        target.tvWayPoiAddress = Utils.findRequiredViewAsType(source, R.id.tv_way_poi_address, "field 'tvWayPoiAddress'", TextView.class);
        target.rlNaviArrived = Utils.findRequiredViewAsType(source, R.id.rl_navi_arrived, "field 'rlNaviArrived'", RelativeLayout.class);
        target.llBigTitleontent = Utils.findRequiredViewAsType(source, R.id.llBigTitleontent, "field 'llBigTitleontent'", LinearLayout.class);
        target.tvLittleDistance = Utils.findRequiredViewAsType(source, R.id.tvLittleDistance, "field 'tvLittleDistance'", TextView.class);
        target.nvLittleTurnView = Utils.findRequiredViewAsType(source, R.id.nvLittleTurnView, "field 'nvLittleTurnView'", NextTurnTipView.class);
        target.tvLittleRoadName = Utils.findRequiredViewAsType(source, R.id.tvLittleRoadName, "field 'tvLittleRoadName'", TextView.class);
        target.llLittleTitleContent = Utils.findRequiredViewAsType(source, R.id.llLittleTitleContent, "field 'llLittleTitleContent'", LinearLayout.class);
        target.llBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar, "field 'llBottomBar'", LinearLayout.class);
        target.rvWayPoi = Utils.findRequiredViewAsType(source, R.id.rv_way_poi, "field 'rvWayPoi'", RecyclerView.class);
        target.mDriveWayView = Utils.findRequiredViewAsType(source, R.id.mDriveWayView, "field 'mDriveWayView'", DriveWayView.class);
    }

    @Override
    public void unbind() {
        // Copying to a local before nulling the field lets the fields below be cleared while this
        // binding already reads as released.
        CustomNaviActivity target = this.target;
        // A second unbind reaches this check with a null target and throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field drops the activity's references to the view tree, so the views
        // can be freed with the window. Any field added to the constructor needs a matching line
        // here.
        target.ivDeliveryCat = null;
        target.tvDelivery = null;
        target.mAMapNaviView = null;
        target.mRealCrossView = null;
        target.mTrafficBarView = null;
        target.mNextTurnTipView = null;
        target.tvBigDistance = null;
        target.tvBigRoadName = null;
        target.ivNaviAllview = null;
        target.rlNaviExit = null;
        target.tvNavpoiInfo = null;
        target.tvReceiveName = null;
        target.tvReceivePhone = null;
        target.tvWayPoiAddress = null;
        target.rlNaviArrived = null;
        target.llBigTitleontent = null;
        target.tvLittleDistance = null;
        target.nvLittleTurnView = null;
        target.tvLittleRoadName = null;
        target.llLittleTitleContent = null;
        target.llBottomBar = null;
        target.rvWayPoi = null;
        target.mDriveWayView = null;
    }
}
