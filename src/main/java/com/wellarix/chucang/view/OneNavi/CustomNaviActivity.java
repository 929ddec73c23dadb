/*
 * Runs AMap turn-by-turn navigation through a list of delivery stops passed in the launching
 * Intent, and replaces the SDK's built-in panel with custom turn, lane, intersection and
 * traffic-bar views. Navigation callbacks write remaining distance and time into each stop entry,
 * mark stops as arrived by advancing arriveCount, and add up travelled distance from location
 * fixes. A horizontally paged card list follows arriveCount, but waits five seconds through
 * delayHandler once the list has been scrolled. Marking a stop delivered asks for confirmation,
 * sends its order number through NetUtils, and on code 200 updates mNaviPoiList and the card or
 * bottom-sheet views. mNaviPoiList, arriveCount and distanceCount are the shared state that every
 * callback reads or writes.
 */
package com.wellarix.chucang.view.OneNavi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.NaviSetting;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviToViaInfo;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.view.AMapModeCrossOverlay;
import com.amap.api.navi.view.DriveWayView;
import com.amap.api.navi.view.NextTurnTipView;
import com.amap.api.navi.view.TrafficProgressBar;
import com.amap.api.navi.view.ZoomInIntersectionView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.wellarix.chucang.R;
import com.wellarix.chucang.adapter.WayPoiLineAdapter;
import com.wellarix.chucang.adapter.WayPoiNaviAdapter;
import com.wellarix.chucang.app.MyApplication;
import com.wellarix.chucang.entity.NaviPoiEntity;
import com.wellarix.chucang.entity.OrderWrgEntity;
import com.wellarix.chucang.utils.DistanceTimeUtils;
import com.wellarix.chucang.utils.NetUtils;
import com.wellarix.chucang.utils.TimeUtils;
import com.wellarix.chucang.view.home.DeliveryDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomNaviActivity extends AppCompatActivity implements AMapNaviListener, AMapNaviViewListener, Handler.Callback {

    @BindView(R.id.navi_view)
    AMapNaviView mAMapNaviView;

    @BindView(R.id.rv_way_poi)
    RecyclerView rvWayPoi;

    /**
     * Stops in route order, replaced in onCreate by the "NaviPoiList" extra. The last entry is
     * treated as the final destination, and code throughout indexes size() - 1, so the list must
     * not be empty.
     */
    List<NaviPoiEntity> mNaviPoiList = new ArrayList<>();

    /**
     * Feeds the paged stop cards and indexes mNaviPoiList directly.
     */
    WayPoiNaviAdapter wayPoiNaviAdapter;
    /**
     * Feeds the bottom-sheet list, which has an extra "my position" row at index 0, so its
     * positions are one higher than mNaviPoiList indexes. It is rebuilt each time the sheet opens.
     */
    WayPoiLineAdapter wayPoiLineAdapter;

    AMapNavi mAMapNavi;
    /**
     * Number of way points reached so far. It doubles as the mNaviPoiList index of the next stop,
     * which is the card the list scrolls to and the first entry that onNaviInfoUpdate fills from
     * via-point info. It only ever increases.
     */
    private int arriveCount = 0;


    @BindView(R.id.iv_delivery_cat)
    ImageView ivDeliveryCat;

    @BindView(R.id.tv_delivery)
    TextView tvDelivery;

    @BindView(R.id.tv_navpoi_info)
    TextView tvNavpoiInfo;
    @BindView(R.id.tv_way_poi_address)
    TextView tvWayPoiAddress;
    @BindView(R.id.tv_receive_name)
    TextView tvReceiveName;
    @BindView(R.id.tv_receive_phone)
    TextView tvReceivePhone;
    @BindView(R.id.tvBigRoadName)
    TextView tvBigRoadName;
    @BindView(R.id.tvBigDistance)
    TextView tvBigDistance;
    @BindView(R.id.tvLittleDistance)
    TextView tvLittleDistance;
    @BindView(R.id.tvLittleRoadName)
    TextView tvLittleRoadName;




    LinearLayoutManager manager;
    /**
     * True after any movement of the card list. While it is set, onNaviInfoUpdate defers its
     * auto-scroll to a delayed message, and handleMessage clears it.
     */
    boolean delayScroll = false;


    @BindView(R.id.ll_bottom_bar)
    LinearLayout llBottomBar;

    @BindView(R.id.rl_navi_arrived)
    RelativeLayout rlNaviArrived;

    @BindView(R.id.rl_navi_exit)
    RelativeLayout rlNaviExit;

    @BindView(R.id.iv_navi_allview)
    LinearLayout ivNaviAllview;

    /**
     * Runs on the main looper with this activity as callback, so message 888 reaches handleMessage
     * on the UI thread.
     */
    Handler delayHandler;
    /**
     * Milliseconds at navigation start; the bottom sheet shows elapsed time measured from this
     * value.
     */
    long startNaviTime = 0;
    /**
     * Counts pending 888 messages. It stays at 0 or 1, so only one delayed scroll is queued at a
     * time.
     */
    int handlerCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_navi);
        ButterKnife.bind(this);
        //同意隐私政策
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.setAMapNaviViewListener(this);

        // Created before navigation starts, because onNaviInfoUpdate may post to this handler as
        // soon as updates arrive.
        delayHandler = new Handler(getMainLooper(), this);

        // The map and navigation privacy calls all run before AMapNavi.getInstance below.
        NaviSetting.updatePrivacyShow(this, true, true);
        NaviSetting.updatePrivacyAgree(this, true);

        //初始化导航sdk
        try {
            mAMapNavi = AMapNavi.getInstance(this);
        } catch (AMapException e) {

        }
        mAMapNavi.addAMapNaviListener(this);
        // The emulator speed only matters in the EMULATOR mode chosen further down.
        mAMapNavi.setUseInnerVoice(true, false);
        mAMapNavi.setEmulatorNaviSpeed(100);
        //设置面板显示自定义导航信息
        AMapNaviViewOptions options = new AMapNaviViewOptions();
        // Hiding the SDK layout leaves the bound TextViews and NextTurnTipViews as the only turn
        // display. Way points are drawn with the truck icon, and the travelled part of the route
        // is greyed.
        options.setLayoutVisible(false);
        options.setTrafficBarEnabled(true);
        options.setWayPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_truck));
        options.setAfterRouteAutoGray(true);

        mAMapNaviView.setViewOptions(options);
        mAMapNaviView.setRouteMarkerVisible(true, false, false);


        // The SDK fills these lazily attached views itself. showCross and showLaneInfo below also
        // set their content and visibility.
        mAMapNaviView.setLazyZoomInIntersectionView(mRealCrossView);
        // Draws 3D model intersections onto the navigation map. showModeCross uses it to render a
        // bitmap that then goes into mRealCrossView.
        mModeCrossView = new AMapModeCrossOverlay(this, mAMapNaviView.getMap());

        //车道线view
        mAMapNaviView.setLazyDriveWayView(mDriveWayView);


        // The list of stops from the caller must be Serializable, and the card adapter shares this
        // same list instance.
        mNaviPoiList = (List<NaviPoiEntity>) getIntent().getSerializableExtra("NaviPoiList");
        wayPoiNaviAdapter = new WayPoiNaviAdapter(mNaviPoiList);
        manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvWayPoi.setLayoutManager(manager);
        // Snapping one card per page keeps findFirstVisibleItemPosition equal to the card actually
        // on screen, which the arrival button and the idle handler rely on.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvWayPoi);
        rvWayPoi.setAdapter(wayPoiNaviAdapter);
        wayPoiNaviAdapter.addChildClickViewIds(R.id.tv_receive_phone);
        wayPoiNaviAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                NaviPoiEntity item = (NaviPoiEntity) adapter.getItem(position);
                if (view.getId() == R.id.tv_receive_phone) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + item.getReceivePhone().trim());
                    intent.setData(data);
                    startActivity(intent);
                }
            }
        });


        // Keeps the delivery button in step with whichever card ends up on screen after a scroll.
        rvWayPoi.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean mScrolled = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only when the list comes to rest after real movement, so a plain state
                // change with no movement does not refresh the button.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mScrolled) {
                    mScrolled = false;
                    int findFirstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                    if (mNaviPoiList.get(findFirstVisibleItemPosition).isDelivery()) {
                        ivDeliveryCat.setImageResource(R.mipmap.icon_navi_cd);
                        tvDelivery.setText("已送达");
                        tvDelivery.setTextColor(Color.parseColor("#B2B0B0"));
                    } else {
                        ivDeliveryCat.setImageResource(R.mipmap.icon_navi_c);
                        tvDelivery.setText("送达");
                        tvDelivery.setTextColor(Color.parseColor("#8852DF"));
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dx != 0 || dy != 0) {
                    mScrolled = true;
                    delayScroll = true;
                }
            }
        });
        // Taken just before navigation starts, so elapsed time covers the whole session.
        startNaviTime = TimeUtils.getNowMills();
        //启动导航
        try {
            // Only the action "StartNavi" uses real GPS. A null, empty or any other action runs
            // the simulated drive.
            if (!TextUtils.isEmpty(getIntent().getAction()) && getIntent().getAction().equals("StartNavi")) {

                AMapNavi.getInstance(this).startNavi(NaviType.GPS);
            } else {

                AMapNavi.getInstance(this).startNavi(NaviType.EMULATOR);
            }
        } catch (AMapException e) {
            e.printStackTrace();
        }


        rlNaviArrived.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts on the card currently shown. Null viewContent tells setDeliveryStatus the
                // position is already a mNaviPoiList index. Already delivered stops are ignored.
                int findFirstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                if (!mNaviPoiList.get(findFirstVisibleItemPosition).isDelivery()) {
                    setDeliveryStatus(findFirstVisibleItemPosition, null);
                }
            }
        });
        // Confirming calls finish(), and onDestroy then stops navigation and detaches the
        // listener.
        rlNaviExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(CustomNaviActivity.this);
                builder.setTitle("是否要退出导航?");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();

                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();//显示
            }
        });
        // Dials whatever number the header text currently shows, trimmed of spaces.
        tvReceivePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + tvReceivePhone.getText().toString().trim());
                intent.setData(data);
                startActivity(intent);
            }
        });

        // A click listener makes the bar clickable, so taps on it are consumed and do not fall
        // through to the map beneath.
        llBottomBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //打开导航底部对话框
        ivNaviAllview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a new sheet and adapter on every tap, and setDeliveryStatus keeps
                // viewContent so it can refresh this sheet's summary later.
                View viewContent = View.inflate(CustomNaviActivity.this, R.layout.dialog_navi_way_poi, null);
                RecyclerView rvList = viewContent.findViewById(R.id.rv_list);
                wayPoiLineAdapter = new WayPoiLineAdapter(getNaviPoiLineList());
                rvList.setLayoutManager(new LinearLayoutManager(CustomNaviActivity.this));
                rvList.setAdapter(wayPoiLineAdapter);
                wayPoiLineAdapter.addChildClickViewIds(R.id.tv_way_poi_btn);
                wayPoiLineAdapter.addChildClickViewIds(R.id.ll_address);
                wayPoiLineAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                        NaviPoiEntity item = (NaviPoiEntity) adapter.getItem(position);
                        if (view.getId() == R.id.tv_way_poi_btn) {
                            setDeliveryStatus(position, viewContent);
                        } else if (view.getId() == R.id.ll_address) {
                            // Row 0 is the synthetic "my position" entry with an empty order
                            // number, so it opens no details. The application context is not an
                            // Activity, so FLAG_ACTIVITY_NEW_TASK is needed to start from it.
                            if (position != 0) {
                                Intent intent = new Intent(MyApplication.context, DeliveryDetailsActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("orderNumber", item.getOrderNumber());
                                MyApplication.context.startActivity(intent);

                            }
                        }
                    }
                });
                setNaviAllPoiViewStatus(viewContent);
                BottomSheetDialog dialog = new BottomSheetDialog(CustomNaviActivity.this, R.style.Dialog);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setContentView(viewContent);
                dialog.show();
            }
        });


    }


    /**
     * Returns a new list holding the same entry objects as mNaviPoiList, with a fresh "my
     * position" entry put at index 0. For example, stops A, B, C give [me, A, B, C], so stop k
     * sits at index k + 1. Because the entries are shared, a setDelivery on mNaviPoiList shows in
     * the next list built here.
     */
    public List<NaviPoiEntity> getNaviPoiLineList() {
        List<NaviPoiEntity> naviPoiEntityList = new ArrayList<>();
        naviPoiEntityList.addAll(mNaviPoiList);
        NaviPoiEntity myPosition = new NaviPoiEntity();
        myPosition.setOrderNumber("");
        myPosition.setAddress("我的位置");
        myPosition.setArrive(true);
        naviPoiEntityList.add(0, myPosition);

        return naviPoiEntityList;
    }

    /**
     * Maps a list position to a mNaviPoiList index, confirms, and then sends the order number to
     * "order/order/wrg". A non-null viewContent means the position came from the bottom sheet and
     * is shifted down by one, so tapping sheet row 2 acts on mNaviPoiList index 1. A null
     * viewContent means the position is already an index. Nothing changes locally unless the reply
     * is an OrderWrgEntity with code 200; any other code shows its message, and errors show the
     * error text.
     */
    public void setDeliveryStatus(int position, View viewContent) {
        int nowPosition = position;
        if (viewContent != null) {
            nowPosition = position - 1;
        }
        // A final copy is required for capture by the anonymous listeners below.
        int finalNowPosition = nowPosition;
        AlertDialog.Builder builder = new AlertDialog.Builder(CustomNaviActivity.this);
        builder.setTitle("是否确定送达?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Map<String, Object> map = new HashMap<>();
                map.put("orderNumber", mNaviPoiList.get(finalNowPosition).getOrderNumber());

                NetUtils.getInstance().putAllInfoBody("order/order/wrg", map, OrderWrgEntity.class, new NetUtils.NetCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        if (obj instanceof OrderWrgEntity) {
                            OrderWrgEntity entity = (OrderWrgEntity) obj;
                            if (entity.getCode() == 200) {
                                // From the sheet, the sheet list is rebuilt with the header row
                                // and its counts are refreshed, and the card button is refreshed
                                // for whatever card is showing.
                                if (viewContent != null) {
                                    mNaviPoiList.get(finalNowPosition).setDelivery(true);

                                    wayPoiLineAdapter.setList(getNaviPoiLineList());
                                    setNaviAllPoiViewStatus(viewContent);
                                    setNaviPoiViewStatus(manager.findFirstVisibleItemPosition());
                                } else {
                                    mNaviPoiList.get(finalNowPosition).setDelivery(true);

                                    setNaviPoiViewStatus(finalNowPosition);

                                    // Moves to the following card unless this was the last stop.
                                    // For example, with 3 stops, delivering index 1 scrolls to 2,
                                    // while delivering index 2 stays put.
                                    if (finalNowPosition < mNaviPoiList.size() - 1) {
                                        rvWayPoi.smoothScrollToPosition(finalNowPosition + 1);
                                        // Sets the button for the card being scrolled to right
                                        // away, without waiting for the scroll to settle.
                                        setNaviPoiViewStatus(finalNowPosition + 1);
                                    }

                                }
                            } else {
                                ToastUtils.showShort(entity.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastUtils.showShort(errorMsg);
                    }
                });


            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();//显示

    }

    /**
     * Shows the greyed "delivered" icon and label for a delivered stop, and the purple active ones
     * otherwise. The position must be a valid mNaviPoiList index.
     */
    public void setNaviPoiViewStatus(int position) {
        if (mNaviPoiList.get(position).isDelivery()) {
            ivDeliveryCat.setImageResource(R.mipmap.icon_navi_cd);
            tvDelivery.setText("已送达");
            tvDelivery.setTextColor(Color.parseColor("#B2B0B0"));
        } else {
            ivDeliveryCat.setImageResource(R.mipmap.icon_navi_c);
            tvDelivery.setText("送达");
            tvDelivery.setTextColor(Color.parseColor("#8852DF"));
        }
    }

    /**
     * Fills the sheet summary from shared state. Delivered and undelivered counts always add up to
     * the number of stops. Travelled distance is distanceCount in metres. Elapsed seconds are the
     * millisecond difference divided by 1000, so 95000 ms shows as 95 s. Remaining distance and
     * time come from the last stop, which onNaviInfoUpdate keeps set to the whole route's
     * remainder.
     */
    public void setNaviAllPoiViewStatus(View viewContent) {

        TextView tvTotalDistance = viewContent.findViewById(R.id.tv_total_distance);
        TextView tvTotalDelivery = viewContent.findViewById(R.id.tv_total_delivery);
        TextView tvTotalLastDistance = viewContent.findViewById(R.id.tv_total_last_distance);
        TextView tvTotalUndelivery = viewContent.findViewById(R.id.tv_total_undelivery);

        int deliverCount = 0;
        int undeliverCount = 0;
        for (int i = 0; i < mNaviPoiList.size(); i++) {
            if (mNaviPoiList.get(i).isDelivery()) {
                deliverCount++;
            } else {
                undeliverCount++;
            }
        }
        tvTotalDistance.setText("已行驶" + DistanceTimeUtils.caluaDistance((int) distanceCount) + " " + DistanceTimeUtils.secToTime((int) (TimeUtils.getNowMills() - startNaviTime) / 1000));
        tvTotalDelivery.setText("已送达" + deliverCount + "单");
        String lastDistance = DistanceTimeUtils.caluaDistance(mNaviPoiList.get(mNaviPoiList.size() - 1).getWayDistance());
        tvTotalLastDistance.setText("剩余" + lastDistance + " " + DistanceTimeUtils.secToTime(mNaviPoiList.get(mNaviPoiList.size() - 1).getWayTime()));
        tvTotalUndelivery.setText("未送达" + undeliverCount + "单");

    }


    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        mAMapNaviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()
        mAMapNaviView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时必须调用mMapView.onDestroy()
        mAMapNaviView.onDestroy();
        // Stopping navigation and removing the listener ends callbacks into this finished
        // activity.
        mAMapNavi.stopNavi();
        mAMapNavi.removeAMapNaviListener(this);

        if (delayHandler != null) {
            // Drops any queued 888 message, so no scroll runs after destruction.
            delayHandler.removeCallbacksAndMessages(null);
        }
    }


    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onInitNaviFailure() {
        Toast.makeText(this, "init navi Failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

        if (beforeLatlng == null) {
            beforeLatlng = new LatLng(aMapNaviLocation.getCoord().getLatitude(), aMapNaviLocation.getCoord().getLongitude());
            LatLng latLng = new LatLng(mAMapNavi.getNaviPath().getStartPoint().getLatitude(), mAMapNavi.getNaviPath().getStartPoint().getLongitude());
            float value = AMapUtils.calculateLineDistance(latLng, beforeLatlng);
            distanceCount = distanceCount + value;
        } else {
            LatLng latLng = new LatLng(aMapNaviLocation.getCoord().getLatitude(), aMapNaviLocation.getCoord().getLongitude());
            float value = AMapUtils.calculateLineDistance(beforeLatlng, latLng);
            distanceCount = distanceCount + value;
            beforeLatlng = latLng;
        }
    }

    /**
     * Last fix used by onLocationChange; null until the first one arrives.
     */
    LatLng beforeLatlng = null;
    /**
     * Running travelled distance in metres, read by the arrival callbacks and the bottom-sheet
     * summary.
     */
    float distanceCount = 0;


    @Override
    public void onArriveDestination() {
        mNaviPoiList.get(mNaviPoiList.size() - 1).setArrive(true);
        mNaviPoiList.get(mNaviPoiList.size() - 1).setDistance(distanceCount);
        mNaviPoiList.get(mNaviPoiList.size() - 1).setDistanceTime(TimeUtils.getNowMills());
    }

    @Override
    public void onArrivedWayPoint(int i) {
        LogUtils.e("到达途径点" + arriveCount);
        mNaviPoiList.get(arriveCount).setArrive(true);
        mNaviPoiList.get(arriveCount).setDistance(distanceCount);
        mNaviPoiList.get(arriveCount).setDistanceTime(TimeUtils.getNowMills());
        arriveCount++;
    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == 888) {
            rvWayPoi.smoothScrollToPosition(arriveCount);
            delayScroll = false;
            handlerCount = 0;
        }
        return false;
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        String distance = DistanceTimeUtils.caluaDistance(naviInfo.getCurStepRetainDistance());
        String nextRoadName = naviInfo.getNextRoadName();
        // A ready bitmap is preferred over an icon type. The large and small turn views both get
        // it, so switching layouts at an intersection never shows a stale arrow.
        if (naviInfo.getIconBitmap() != null) {
            mNextTurnTipView.setImageBitmap(naviInfo.getIconBitmap());
            nvLittleTurnView.setImageBitmap(naviInfo.getIconBitmap());
        } else {
            mNextTurnTipView.setIconType(naviInfo.getIconType());
            nvLittleTurnView.setIconType(naviInfo.getIconType());
        }
        tvBigRoadName.setText(nextRoadName);
        tvBigDistance.setText(distance);

        // Via entries cover the way points not yet reached and map in order from arriveCount
        // onward. For example, with arriveCount 1 and two vias, entries 0 and 1 go to stops 1 and
        // 2. Either way, the last stop receives the whole route's remaining distance and time.
        if (ObjectUtils.isNotEmpty(naviInfo.getToViaInfo()) && naviInfo.getToViaInfo().length > 0) {
            AMapNaviToViaInfo[] toViaInfo = naviInfo.getToViaInfo();
            for (int i = 0; i < toViaInfo.length; i++) {
                mNaviPoiList.get(arriveCount + i).setWayDistance(toViaInfo[i].getDistance());
                mNaviPoiList.get(arriveCount + i).setWayTime(toViaInfo[i].getTime());
            }
            mNaviPoiList.get(mNaviPoiList.size() - 1).setWayDistance(naviInfo.getPathRetainDistance());
            mNaviPoiList.get(mNaviPoiList.size() - 1).setWayTime(naviInfo.getPathRetainTime());
        } else {
            mNaviPoiList.get(mNaviPoiList.size() - 1).setWayDistance(naviInfo.getPathRetainDistance());
            mNaviPoiList.get(mNaviPoiList.size() - 1).setWayTime(naviInfo.getPathRetainTime());
        }
        // Rebinding on every update makes the cards show the distances just written.
        wayPoiNaviAdapter.setList(mNaviPoiList);

        // After a scroll, at most one delayed scroll is queued and it fires 5000 ms later.
        // Otherwise the list jumps to the next stop at once.
        if (delayScroll) {
            if (handlerCount <= 0) {
                delayHandler.sendEmptyMessageDelayed(888, 5000);
                handlerCount++;
            }

        } else {
            rvWayPoi.smoothScrollToPosition(arriveCount);
        }

        tvLittleDistance.setText(distance);
        tvLittleRoadName.setText(nextRoadName);
        // The traffic bar works out progress from the route's total length and the remaining
        // distance.
        int allLength = mAMapNavi.getNaviPath().getAllLength();
        List<AMapTrafficStatus> trafficStatuses = mAMapNavi.getTrafficStatuses(0, 0);

        mTrafficBarView.update(allLength, naviInfo.getPathRetainDistance(), trafficStatuses);
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @BindView(R.id.mDriveWayView)
    DriveWayView mDriveWayView;
    @BindView(R.id.mZoomInIntersectionView)
    ZoomInIntersectionView mRealCrossView;
    /**
     * Created in onCreate over the navigation map, as it needs the map instance.
     */
    AMapModeCrossOverlay mModeCrossView;

    @BindView(R.id.mTrafficProgressBar)
    TrafficProgressBar mTrafficBarView;


    @BindView(R.id.mNextTurnTipView)
    NextTurnTipView mNextTurnTipView;
    @BindView(R.id.nvLittleTurnView)
    NextTurnTipView nvLittleTurnView;


    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
        showModeLittleNaviInfo(true);
        mRealCrossView.setIntersectionBitMap(aMapNaviCross);
    }

    @Override
    public void hideCross() {
        showModeLittleNaviInfo(false);
    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

        try {
            showModeLittleNaviInfo(true);
            // The model bitmap is produced asynchronously and lands in the same view as the
            // real-scene enlargement. Any failure is only printed, and the compact header stays
            // shown.
            mModeCrossView.createModelCrossBitMap(aMapModelCross.getPicBuf1(), new AMapModeCrossOverlay.OnCreateBitmapFinish() {
                @Override
                public void onGenerateComplete(Bitmap bitmap, int i) {
                    mRealCrossView.setImageBitmap(bitmap);
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void hideModeCross() {
        showModeLittleNaviInfo(false);
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @BindView(R.id.llBigTitleontent)
    LinearLayout llBigTitleontent;

    @BindView(R.id.llLittleTitleContent)
    LinearLayout llLittleTitleContent;

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {
        mDriveWayView.loadDriveWayBitmap(aMapLaneInfo);
        mDriveWayView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLaneInfo() {
        mDriveWayView.setVisibility(View.GONE);
    }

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
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    private void showModeLittleNaviInfo(boolean isShow) {
        // The large header and traffic bar are shown exactly when the compact header is hidden,
        // and the reverse.
        llBigTitleontent.setVisibility(isShow ? View.GONE : View.VISIBLE);
        llLittleTitleContent.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mTrafficBarView.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNaviCancel() {

    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviMapMode(int i) {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onLockMap(boolean b) {

    }

    @Override
    public void onNaviViewLoaded() {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onNaviViewShowMode(int i) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }
}
