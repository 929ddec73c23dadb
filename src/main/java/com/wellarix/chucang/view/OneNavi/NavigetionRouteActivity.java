/*
 * Shows a driving-route preview for the delivery points passed in the starting intent, then hands
 * the same list on to CustomNaviActivity when the user taps start. onCreate binds views and
 * reports privacy consent. initData then parses each point's location JSON into navigation points
 * and registers this activity as the navigation listener. The SDK's init callback starts route
 * calculation, and the success callback draws the first returned route and fills in total time,
 * point count and distance. One progress dialog covers the span from parsing to the route result,
 * and onDestroy detaches the listener and destroys the navigation instance.
 */
package com.wellarix.chucang.view.OneNavi;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.NaviSetting;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviPoi;
import com.amap.api.navi.view.RouteOverLay;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.wellarix.chucang.R;
import com.wellarix.chucang.entity.NaviPoiEntity;
import com.wellarix.chucang.utils.TimeUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NavigetionRouteActivity extends AppCompatActivity implements AMapNaviListener {

    @BindView(R.id.back_ly)
    LinearLayout backLy;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_total_km)
    TextView tvTotalKm;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.tv_total_route)
    TextView tvTotalRoute;
    @BindView(R.id.tv_start_navi)
    TextView tvStartNavi;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.ll_bottom_bar)
    LinearLayout llBottomBar;
    @BindView(R.id.navi_view)
    MapView mRouteMapView;
    private AMap mAmap;
    private AMapNavi mAMapNavi;
    /**
     * Delivery points read from the intent. initData sets each entry's way-point flag, and the
     * list is then forwarded to CustomNaviActivity.
     */
    List<NaviPoiEntity> mNaviPoiList = new ArrayList<>();
    /**
     * Never assigned in this class, so route calculation receives null as its start point.
     */
    NaviPoi startPoi = null;
    /**
     * Navigation points for every entry except the last, kept in list order and used as way
     * points.
     */
    List<NaviPoi> poiList = new ArrayList<>();
    NaviPoi endPoi = null;
    /**
     * Route overlays keyed by route id. The collection is cleared before each new result is drawn
     * and again on destroy.
     */
    private SparseArray<RouteOverLay> routeOverlays = new SparseArray<RouteOverLay>();
    private Marker mStartMarker;
    private Marker mEndMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigetion_route);
        ButterKnife.bind(this);
        // Privacy show and agree flags are reported to the map SDK before mRouteMapView.onCreate
        // initialises the map.
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
        mRouteMapView.onCreate(savedInstanceState);

        // initData may finish the activity and return early, and initListener still runs
        // afterwards on the bound views.
        initData();
        initListener();
    }

    private void initNaviView() {
        // The navigation SDK gets its own privacy flags before AMapNavi.getInstance is called
        // below.
        NaviSetting.updatePrivacyShow(this, true, true);
        NaviSetting.updatePrivacyAgree(this, true);
        mAmap = mRouteMapView.getMap();
        try {
            // The navigation instance is obtained with the application context and stays alive
            // until onDestroy calls AMapNavi.destroy.
            mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // Registering here is what later delivers onInitNaviSuccess, which in turn starts route
        // calculation.
        mAMapNavi.addAMapNaviListener(this);
    }

    private void initListener() {
        backLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvStartNavi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CustomNaviActivity receives the "StartNavi" action and the "NaviPoiList" extra,
                // and the list carries the way-point flags set in initData.
                Intent intent = new Intent(NavigetionRouteActivity.this, CustomNaviActivity.class);
                intent.setAction("StartNavi");
                // The cast relies on the list taken from the intent being a Serializable
                // implementation such as ArrayList.
                intent.putExtra("NaviPoiList", (Serializable) mNaviPoiList);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        mNaviPoiList = (List<NaviPoiEntity>) getIntent().getSerializableExtra("NaviPoiList");
        // The dialog is shown before the emptiness check. An empty or absent list therefore
        // dismisses it at once and closes the screen without contacting the navigation SDK.
        showLoading("规划路线中...");
        if (ObjectUtils.isEmpty(mNaviPoiList)) {
            progressDialog.dismiss();
            finish();
            return;
        }
        //最后一个点为终点，其余为途经点
        for (int i = 0; i < mNaviPoiList.size(); i++) {
            try {
                // Each location is a JSON string with "lng" and "lat" values. An entry that fails
                // to parse is logged and skipped, so it adds no way point, and if it is the last
                // entry endPoi stays null.
                JSONObject jsonObject = new JSONObject(mNaviPoiList.get(i).getLocation());
                double longitude = Double.parseDouble(jsonObject.getString("lng"));
                double latitude = Double.parseDouble(jsonObject.getString("lat"));
                // Example: with three entries, indices 0 and 1 become way points and index 2
                // becomes the destination. A single entry yields a destination with no way points.
                if (i == mNaviPoiList.size() - 1) {
                    endPoi = new NaviPoi(null, new LatLng(latitude, longitude), null);
                    mNaviPoiList.get(i).setWayPoi(false);
                } else {
                    mNaviPoiList.get(i).setWayPoi(true);
                    poiList.add(new NaviPoi(null, new LatLng(latitude, longitude), null));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs only after every point is parsed, so endPoi and poiList are complete before the
        // listener can trigger calculation.
        initNaviView();
    }

    /**
     * This int[] overload does nothing; drawing and totals are handled in the AMapCalcRouteResult
     * overload below.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mRouteMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mRouteMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mRouteMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Overlays are dropped before the map view is destroyed, and the listener is detached
        // before AMapNavi.destroy releases the navigation instance.
        routeOverlays.clear();
        mRouteMapView.onDestroy();
        if (mAMapNavi != null) {
            mAMapNavi.removeAMapNaviListener(this);
        }
        AMapNavi.destroy();
    }

    private ProgressDialog progressDialog;// 加载进度框
    /**
     * Creates and shows the dialog only when none exists, so while one is alive later calls return
     * early and its message is not updated. The dialog can be cancelled with back but not by
     * touching outside it.
     */
    public void showLoading(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(true);
        } else {
            return;
        }
        progressDialog.setMessage(message);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    /**
     * 隐藏进度提示框
     */
    public void hideLoading() {
        // 延迟800毫秒后在主线程关闭进度框
        Handler handler = new Handler(Looper.getMainLooper());
        // The dialog is dismissed and its reference nulled 800 ms later on the main thread, so a
        // later showLoading call creates a fresh dialog. If the dialog is no longer showing by
        // then, the reference is left in place.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        }, 800);
    }

    @Override
    public void onInitNaviSuccess() {
        // Calculation waits for the SDK's init callback instead of running right after
        // registration. It uses the null start, the parsed way points and the destination.
        mAMapNavi.calculateDriveRoute(startPoi, endPoi, poiList, 10);
    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        // Only the first route id in the result is drawn, selected and summarised, even if several
        // routes came back.
        hideLoading();
        LogUtils.e("开启导航");
        routeOverlays.clear();
        HashMap<Integer, AMapNaviPath> naviPaths = mAMapNavi.getNaviPaths();
        if (ObjectUtils.isNotEmpty(naviPaths)) {
            AMapNaviPath aMapNaviPath = naviPaths.get(aMapCalcRouteResult.getRouteid()[0]);
            if (aMapNaviPath != null) {
                drawRoutes(aMapCalcRouteResult.getRouteid()[0], aMapNaviPath);
            }
            mAMapNavi.selectRouteId(aMapCalcRouteResult.getRouteid()[0]);
            // The path time is multiplied by 1000 so TimeUtils receives milliseconds, and days are
            // folded into hours. Example: a map with DD=1, HH=2 and MM=30 gives 24 + 2 = 26 hours
            // and shows "26小时30分钟". Missing keys count as zero.
            Map<String, String> timeMap = TimeUtils.millis2FitTimeSpanMap(aMapNaviPath.getAllTime() * 1000, 4);
            int gap = 0;
            if (timeMap.containsKey("DD")) {
                gap = gap + Integer.valueOf(timeMap.get("DD").toString()) * 24;
            }
            if (timeMap.containsKey("HH")) {
                gap = gap + Integer.valueOf(timeMap.get("HH").toString());
            }
            String hourString = gap+"小时";
            gap = 0;
            if (timeMap.containsKey("MM")) {
                gap = gap + Integer.valueOf(timeMap.get("MM").toString());
            }
            tvTotalTime.setText(hourString + gap + "分钟");
            // The count covers every entry, including the destination and any entry whose location
            // failed to parse.
            tvTotalRoute.setText(mNaviPoiList.size() + "个");
            // Length in metres becomes kilometres rounded half-up to two places, with trailing
            // zeros removed. For example, 12345 m gives "12.35km" and 10000 m gives "10km".
            BigDecimal km = BigDecimal.valueOf(aMapNaviPath.getAllLength() / 1000.0);
            tvTotalKm.setText(km.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "km");
        }
    }

    private void drawRoutes(int routeId, AMapNaviPath path) {
        // Tilt is reset to 0 before the overlay is added and the camera is fitted to the route
        // bounds.
        mAmap.moveCamera(CameraUpdateFactory.changeTilt(0));
        RouteOverLay routeOverLay = new RouteOverLay(mAmap, path, this);
        // The truck icon is the way-point marker image handed to the overlay before it is added to
        // the map.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_truck, null);
        routeOverLay.setWayPointBitmap(bitmap);
        routeOverLay.setTrafficLine(false);
        routeOverLay.addToMap();
        routeOverlays.put(routeId, routeOverLay);
        //选中第一条路线
        int chooseRouteResultSuccess = routeOverlays.keyAt(0);
        mAMapNavi.selectRouteId(chooseRouteResultSuccess);
        // 50 dp of padding on every side keeps the route bounds away from the screen edges when
        // the camera animates to them.
        int padding = ConvertUtils.dp2px(50);
        //移动地图视野
        mAmap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(path.getBoundsForPath(), padding, padding, padding, padding));
    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
        // On failure the loading dialog is still hidden. The error code and detail are logged, a
        // long toast shows the code with its description, and the screen stays open.
        hideLoading();
        Log.e("dm", "--------------------------------------------");
        Log.i("dm", "路线计算失败：错误码=" + aMapCalcRouteResult.getErrorCode() + "," + "Error Message= " + aMapCalcRouteResult.getErrorDetail());
        Log.i("dm", "错误码详细链接见：http://lbs.amap.com/api/android-navi-sdk/guide/tools/errorcode/");
        Log.e("dm", "--------------------------------------------");
        Toast.makeText(this, "errorCode：" + aMapCalcRouteResult.getErrorCode() + "," + "Message：" + aMapCalcRouteResult.getErrorDescription(), Toast.LENGTH_LONG).show();
    }

    /**
     * This and every callback below are required by AMapNaviListener but take no action on this
     * preview screen.
     */
    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }
}
