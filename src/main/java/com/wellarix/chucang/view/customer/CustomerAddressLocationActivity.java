/*
 * Lets the user pick a map point for a customer address on an AMap map and sends it to the server.
 * The intent must carry a CustomerAddressEntity.DataBean under "CustomerAddressBean". onCreate
 * binds the views, then initData sets up the search list, the text watcher and the map, and checks
 * permissions before startLocation runs. The chosen point lives in mLat and mLng. They start from
 * the bean's stored location and are overwritten each time the camera settles, whether the move
 * came from a drag, a tapped search result or a location fix. Submit sends those values with the
 * purchaser and address ids and finishes with RESULT_OK when the response code is 200.
 */
package com.wellarix.chucang.view.customer;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.wellarix.chucang.R;
import com.wellarix.chucang.adapter.SearchLocationAdapter;
import com.wellarix.chucang.entity.BaseResponse;
import com.wellarix.chucang.entity.CustomerAddressEntity;
import com.wellarix.chucang.entity.SearchLocationEntity;
import com.wellarix.chucang.utils.CustomToastUtil;
import com.wellarix.chucang.utils.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnPoiSearchListener so the text watcher can pass the activity itself as the callback
 * of each keyword search.
 */
public class CustomerAddressLocationActivity extends AppCompatActivity implements PoiSearch.OnPoiSearchListener {

    @BindView(R.id.mapview)
    MapView mMapView;
    @BindView(R.id.iv_myself_location)
    ImageView ivMyselfLocation;
    @BindView(R.id.iv_location_center)
    ImageView ivLocationCenter;
    @BindView(R.id.back_ly)
    ImageView backLy;
    @BindView(R.id.et_search_key)
    EditText etSearchKey;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_location_info)
    TextView tvLocationInfo;
    private AMap mAMap;
    private UiSettings mUiSettings;
    private ObjectAnimator mTransAnimator;
    /**
     * Zoom level used by every moveMapCamera call; it starts at 18 and is replaced by the camera's
     * zoom after each move, so later jumps keep whatever zoom the user last chose.
     */
    private float zoom = 18;
    /**
     * Last successful fix, written by the location listener just before doWhenLocationSucess reads
     * it.
     */
    private AMapLocation location;
    /**
     * Latitude that submit sends; it stays 0.0 if the bean has no stored location and the camera
     * has never settled.
     */
    private double mLat;
    private double mLng;

    public void setTvLocationInfo(String locationInfo) {
        tvLocationInfo.setText(locationInfo);
    }

    /**
     * Required: initData and the submit branch read it without a null check, so the launching
     * intent must supply it.
     */
    CustomerAddressEntity.DataBean dataBean;
    private AMapLocationListener mAMapLocationListener;//定位监听器
    private PoiSearch mPoiSearch;
    private ProgressDialog progressDialog;//进度加载
    private SearchLocationAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter; onPoiSearched clears and refills it in
     * place and then notifies the adapter, so the field must never be reassigned.
     */
    private List<SearchLocationEntity> mList = new ArrayList<>();
    /**
     * Order matters: initPermission reads entries 0 to 3 by index, the permission result entry 3.
     */
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_address_location);
        ButterKnife.bind(this);
        // Privacy consent is recorded before the map view is created or used.
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
        // The map view gets the saved state before initData reaches getMap in initMapView.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        initData();
    }

    private void initData() {
        dataBean = (CustomerAddressEntity.DataBean) getIntent().getSerializableExtra("CustomerAddressBean");
        tvLocationInfo.setVisibility(View.GONE);
        // A stored location seeds mLat and mLng; startLocation then moves the camera there instead
        // of requesting a GPS fix.
        if (dataBean.getLocationDTO() != null) {
            mLat = dataBean.getLocationDTO().getLat();
            mLng = dataBean.getLocationDTO().getLng();
        }
        mAdapter = new SearchLocationAdapter(mList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A tapped result only animates the camera; the camera-finish listener then copies
                // the new target into mLat and mLng, so selection always flows through the camera.
                SearchLocationEntity searchLocationEntity = (SearchLocationEntity) adapter.getItem(position);
                moveMapCamera(searchLocationEntity.getLat(), searchLocationEntity.getLng());
                rvList.setVisibility(View.GONE);
            }
        });

        etSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text hides the result list but leaves the last results in mList.
                if (TextUtils.isEmpty(s) || s.length() <= 0) {
                    rvList.setVisibility(View.GONE);
                } else {
                    //poi搜索
                    rvList.setVisibility(View.VISIBLE);
                    // Each change to non-empty text builds a fresh query and a new PoiSearch,
                    // replacing the previous ones; only page 0, with up to 30 items, is requested,
                    // and results arrive in onPoiSearched.
                    query = new PoiSearch.Query(s.toString(), "", "");
                    query.setExtensions("all"); //可以按详情搜索
                    query.setPageSize(30);// 设置每页最多返回多少条poiitem
                    query.setPageNum(0);//设置查询页码

                    //初始化poisearch对象
                    ServiceSettings.updatePrivacyShow(CustomerAddressLocationActivity.this, true, true);
                    ServiceSettings.updatePrivacyAgree(CustomerAddressLocationActivity.this, true);
                    try {
                        poiSearch = new PoiSearch(CustomerAddressLocationActivity.this, query);
                    } catch (AMapException e) {
                        e.printStackTrace();
                    }
                    poiSearch.setOnPoiSearchListener(CustomerAddressLocationActivity.this);
                    poiSearch.searchPOIAsyn();     //POI异步搜索
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        getSharedPreferences("map", MODE_PRIVATE);
        // initMapView must run before initPermission: startLocation can reach initLocation, which
        // registers mAMapLocationListener, and that listener is only created inside initMapView.
        initMapView();
        initPermission();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view keeps its own state inside the activity's bundle.
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * One handler serves the three clickable views; the binding class routes each of their clicks
     * here.
     */
    @OnClick({R.id.back_ly, R.id.iv_myself_location, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ly:
                finish();
                break;
            case R.id.iv_myself_location:
                // The first tap with no client goes through startLocation, which with a stored
                // location only moves to that point; once a client exists, later taps request a
                // real fix.
                if (locationClient != null) {
                    locationClient.startLocation();
                } else {
                    startLocation();
                }
                break;
            case R.id.tv_submit:
                // Request body: purchaserId, purchaserAddressId and a nested locationDTO; a camera
                // settled at 31.23, 121.47 sends locationDTO {lng: 121.47, lat: 31.23}.
                Map<String, Object> map = new HashMap<>();
                map.put("purchaserId", dataBean.getPurchaserId());
                map.put("purchaserAddressId", dataBean.getPurchaserAddressId());
                Map<String, Double> locationDTO = new HashMap<>();
                locationDTO.put("lng", mLng);
                locationDTO.put("lat", mLat);
                map.put("locationDTO", locationDTO);
                showLoading("提交中");
                // The loading dialog is hidden in both the success and the error callback, so it
                // never outlives the request.
                NetUtils.getInstance().putAllInfoBody("user/customer/address/remark", map, BaseResponse.class,
                        new NetUtils.NetCallback() {
                            @Override
                            public void onSuccess(Object object) {
                                hideLoading();
                                BaseResponse baseResponse = (BaseResponse) object;
                                // Only code 200 counts as success; any other code keeps the screen
                                // open and shows the server's message.
                                if (baseResponse.getCode() == 200) {
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    CustomToastUtil.showToast(CustomerAddressLocationActivity.this, baseResponse.getMsg(), 2000);
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                hideLoading();
                                ToastUtils.showShort(msg);
                            }
                        });
                break;
        }
    }

    public void initMapView() {
        mAMap = mMapView.getMap();
        mUiSettings = mAMap.getUiSettings();//实例化UiSettings类
        mUiSettings.setCompassEnabled(true);//设置指南针可见
        mUiSettings.setZoomControlsEnabled(false);//设置缩放按钮是否可见
        mUiSettings.setMyLocationButtonEnabled(false);//设置默认定位按钮（右下角那个）是否显示
        mUiSettings.setScaleControlsEnabled(true);//设置比例尺是否显示
        mAMap.setMyLocationEnabled(false);//设置不显示定位点
        // 设置一个动画，给个位移
        mTransAnimator = ObjectAnimator.ofFloat(ivLocationCenter, "translationY", 0, -80, 0);
        mTransAnimator.setDuration(800);
        //地图点击监听
        mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            /**
             * 在地图上单击按下时调用
             * @param latLng
             */
            @Override
            public void onMapClick(LatLng latLng) {
            }
        });

        //监听放大缩小，会触发地图位置移动
        mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            /**
             * 在地图操作完之后调用此方法
             * @param cameraPosition
             */
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // This is the only place mLat and mLng change after initData; it fires for drags
                // and for animateCamera calls from search taps and location fixes. The label reads
                // like "31.23 121.47".
                if (cameraPosition != null) {
                    zoom = cameraPosition.zoom;
                    startTransAnimator();
                    setTvLocationInfo(cameraPosition.target.latitude + " " + cameraPosition.target.longitude);
                    mLat = cameraPosition.target.latitude;
                    mLng = cameraPosition.target.longitude;
                }
            }
        });

        //声明定位回调监听器
        mAMapLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation loc) {
                if (loc != null) {
                    try {
                        stopLocation();
                        if (0 == loc.getErrorCode()) {
                            location = loc;
                            doWhenLocationSucess();
                            Log.d("onLocationChanged", "定位成功===》city:" + loc.getCity() + " lat:" + loc.getLatitude() + "  lng:" + loc.getLongitude());
                        } else {
                            showToastWithErrorInfo(loc.getErrorCode());//错误提示
                            Log.e("AmapError", "location Error, ErrCode:"
                                    + loc.getErrorCode() + ", errInfo:"
                                    + loc.getErrorInfo());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

    }

    @Override
    protected void onResume() {
        super.onResume();
        //此方法必须重写
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //此方法必须重写
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //此方法必须重写
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (locationClient != null) {
            // The location client exists only after initLocation has run, hence the null check.
            locationClient.onDestroy();//销毁定位客户端。
        }
        // Dismisses a dialog still showing from a pending submit when the activity goes away.
        hideLoading();
    }

    /**
     * 开始定位,会自动调用接口方法 OnLocationChanged
     */
    public void startLocation() {
        // initLocation creates the client only once; the option from the locationOption field is
        // then applied on every call.
        initLocation();
        locationClient.setLocationOption(locationOption);
        if (dataBean.getLocationDTO() != null) {
            moveMapCamera(mLat, mLng);
        } else {
            locationClient.startLocation();
        }
    }

    //类实例变量
    private AMapLocationClient locationClient = null;
    /**
     * Built during construction; getDefaultOption only creates an option object and touches no
     * views.
     */
    private AMapLocationClientOption locationOption = getDefaultOption();

    /**
     * 停止定位
     */
    private void stopLocation() {
        if (null != locationClient) {
            locationClient.stopLocation();
        }

    }

    /**
     * 初始化定位参数配置
     * Activity
     */
    private void initLocation() {
        // Consent is recorded before the client is constructed.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        //初始化client
        if (locationClient == null) {
            try {
                locationClient = new AMapLocationClient(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            //设定定位监听
            locationClient.setLocationOption(getDefaultOption());
            locationClient.setLocationListener(mAMapLocationListener);
        }
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // High-accuracy, GPS-first mode with a 30000 ms network timeout, a single fix per start
        // and address data requested; setLocationProtocol is static, so it applies to every client
        // in the process.
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式为高精度模式
        locationOption.setGpsFirst(true);//可选，设置是否gps优先
        locationOption.setHttpTimeOut(30 * 1000);//可选，设置网络请求超时时间
        locationOption.setInterval(2000);//可选，设置定位间隔
        locationOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        locationOption.setOnceLocation(true);//可选，设置是否单次定位
        locationOption.setOnceLocationLatest(true);//可选，设置是否等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议
        locationOption.setSensorEnable(false);//可选，设置是否使用传感器
        locationOption.setWifiScan(true); //可选，设置是否开启wifi扫描
        locationOption.setMockEnable(true);//可选，设置是否允许模拟位置
        return locationOption;
    }

    /**
     * 定位成功后的处理
     */
    private void doWhenLocationSucess() {
        // Moving the camera makes the camera-finish listener store the fix as the chosen point.
        moveMapCamera(location.getLatitude(), location.getLongitude());
    }

    /**
     * 执行定位动画
     */
    private void startTransAnimator() {
        // A bounce that is already running is not restarted, so rapid camera changes give one
        // animation at a time.
        if (mTransAnimator != null && !mTransAnimator.isRunning()) {
            mTransAnimator.start();
        }
    }

    /**
     * 地图中心点移动到当前经纬度
     *
     * @param latitude
     * @param longitude
     */
    private void moveMapCamera(double latitude, double longitude) {
        // Does nothing before initMapView has set mAMap; it keeps the current zoom and only
        // changes the centre.
        if (mAMap != null) {
            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom));
        }
    }

    /**
     * Replaced on every non-empty keystroke; only the newest search holds this activity as its
     * listener.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;

    /**
     * All five permissions are requested under code 321, but only the first four are checked
     * before locating starts.
     */
    private void initPermission() {
        // Runtime permissions exist only from API 23; on older releases they are granted at
        // install, so locating starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //外部存储
            int writePermission = ContextCompat.checkSelfPermission(getApplicationContext(), permissions[0]);
            // Manifest.permission.CALL_PHONE
            int callPhonePermission = ContextCompat.checkSelfPermission(getApplicationContext(), permissions[1]);
            //精确定位
            int fineLocationPermission = ContextCompat.checkSelfPermission(getApplicationContext(), permissions[2]);
            //粗略定位
            int coarseLocationPermission = ContextCompat.checkSelfPermission(getApplicationContext(), permissions[3]);
            //验证是否许可权限
            if (writePermission == PackageManager.PERMISSION_GRANTED && callPhonePermission == PackageManager.PERMISSION_GRANTED && fineLocationPermission == PackageManager.PERMISSION_GRANTED && coarseLocationPermission == PackageManager.PERMISSION_GRANTED) {
                startLocation();
            } else {
                //动态申请权限
                ActivityCompat.requestPermissions(this, permissions, 321);
            }
        } else {
            startLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 321 matches the request code used in initPermission; other codes are ignored here.
        if (requestCode == 321 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The outcome depends on location alone: entry 3, coarse location, is granted with
            // precise or approximate location. A cancelled request has no entries.
            if (grantResults.length < 4 || grantResults[3] != PackageManager.PERMISSION_GRANTED) {
                String message = "请开启权限";
                Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                startLocation();
            }
        }
    }

    /**
     * 显示错误信息
     *
     * @param errorCode
     */
    private void showToastWithErrorInfo(int errorCode) {
        // Unlisted codes show the bare code number; the five listed codes replace it with a
        // specific hint.
        String errorInfo = "定位错误码：" + errorCode;
        switch (errorCode) {
            case 4:
                errorInfo = "请检查设备网络是否通畅，检查通过接口设置的网络访问超时时间，建议采用默认的30秒。";
                break;
            case 7:
                errorInfo = "请仔细检查key绑定的sha1值与apk签名sha1值是否对应。";
                break;
            case 18:
                errorInfo = "建议手机关闭飞行模式，并打开WIFI开关";
                break;
            case 19:
                errorInfo = "建议手机插上sim卡，打开WIFI开关";
                break;
            case 12:
                errorInfo = "请在设备的设置中开启app的定位权限。";
                break;
        }

        ToastUtils.showShort(errorInfo);
    }

    public void showLoading(String message) {
        // Only one dialog exists at a time; a second call while one is showing is ignored. One
        // cancelled with Back is replaced.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(message);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    /**
     * Clearing the field lets the next showLoading build a fresh dialog.
     */
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int code) {
        // Failed searches leave the previous list and adapter untouched.
        if (code == AMapException.CODE_AMAP_SUCCESS) {
            mList.clear();
            ArrayList<PoiItem> pois = poiResult.getPois();
            System.out.println("poiitem size:" + pois.size());
            for (int i = 0; i < pois.size(); i++) {
                SearchLocationEntity searchLocationEntity = new SearchLocationEntity();
                // The title joins the POI title and snippet with one space, e.g. "Station Exit B".
                searchLocationEntity.setTitle(pois.get(i).getTitle() + " " + pois.get(i).getSnippet());
                searchLocationEntity.setAdCode(pois.get(i).getAdCode());
                searchLocationEntity.setCityCode(pois.get(i).getCityCode());
                searchLocationEntity.setLat(pois.get(i).getLatLonPoint().getLatitude());
                searchLocationEntity.setLng(pois.get(i).getLatLonPoint().getLongitude());
                searchLocationEntity.setProvinceName(pois.get(i).getProvinceName());
                searchLocationEntity.setCityName(pois.get(i).getCityName());
                searchLocationEntity.setBusinessArea(pois.get(i).getAdName());
                mList.add(searchLocationEntity);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only request code 9188 combined with RESULT_OK closes this screen; other results are
            // ignored.
            if (requestCode == 9188) {
                finish();
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int code) {

    }
}
