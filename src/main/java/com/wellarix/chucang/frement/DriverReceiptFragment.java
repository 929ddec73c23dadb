/*
 * Shows a paged list of delivery orders for a driver, lets the driver select up to maxCkCount of
 * them and send the selection, or one order, to the navigation screen, call the receiver, open
 * order details, or confirm delivery. Listeners set up in initViews issue requests through the
 * presenter. Both the order list and the delivery confirmation come back through onSuccess, which
 * tells them apart by response class. The list field holds the loaded rows and their check flags,
 * and is shared by the adapter, the select-all box and both navigation paths. Every change to
 * check flags is therefore followed by a counter update and an adapter refresh.
 */
package com.wellarix.chucang.frement;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smartrefresh.header.StoreHouseHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wellarix.chucang.R;
import com.wellarix.chucang.adapter.DriverBRVAHAdapter;
import com.wellarix.chucang.app.MyApplication;
import com.wellarix.chucang.base.BaseFragment;
import com.wellarix.chucang.entity.NaviPoiEntity;
import com.wellarix.chucang.entity.OrderWrgEntity;
import com.wellarix.chucang.entity.OrdersWrgEntity;
import com.wellarix.chucang.presenter.PresenterImpi;
import com.wellarix.chucang.view.OneNavi.NavigetionRouteActivity;
import com.wellarix.chucang.view.home.DeliveryDetailsActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//司机接单
public class DriverReceiptFragment extends BaseFragment {

    @BindView(R.id.recyclerview_id)
    RecyclerView recyclerviewId;
    @BindView(R.id.storeHouseHeader)
    StoreHouseHeader storeHouseHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ck_all)
    CheckBox ckAll;
    @BindView(R.id.tv_ck_count)
    TextView tvCkCount;
    @BindView(R.id.tv_one_navi)
    TextView tvOneNavi;


    private DriverBRVAHAdapter driverAdapter;
    /**
     * Loaded rows in display order; it is handed to the adapter at construction and refilled in
     * onSuccess, and each row's isCheck flag is the selection state read by the counter and
     * navigation code.
     */
    private List<OrdersWrgEntity.DataBean.ResultsBean> list = new ArrayList<>();

    /**
     * Count of pages already loaded, not the page being requested: getList sends page + 1 and
     * onSuccess increments it after each 200 response. Example: a refresh sets 0 and requests
     * pageNum 1, success makes it 1, and a load more then requests pageNum 2.
     */
    int page = 0;
    private int size = 20;
    /**
     * Upper bound on selected rows, enforced by the row checkbox and select-all handlers and shown
     * as the denominator of the counter text.
     */
    private int maxCkCount = 17;
    private Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the layout manager and the navigation intents built later in initViews and its
        // listeners.
        mContext = context;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_driver_receipt;
    }

    @Override
    protected void lazy() {

    }

    @Override
    protected void initViews(View view) {
        tvCkCount.setText("0/" + maxCkCount);
        driverAdapter = new DriverBRVAHAdapter(list);
        // Inflated without a parent, so layout params are set explicitly to make the empty view
        // fill the list area when the adapter has no rows.
        View emptyView = getLayoutInflater().inflate(R.layout.view_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        driverAdapter.setEmptyView(emptyView);
        recyclerviewId.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerviewId.setAdapter(driverAdapter);

        // Only these child view ids are routed to the click listener below, and the switch handles
        // exactly these ids.
        driverAdapter.addChildClickViewIds(R.id.rl_item_cb, R.id.text06_id, R.id.text07_id, R.id.text08_id, R.id.layout01_id);
        driverAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrdersWrgEntity.DataBean.ResultsBean item = (OrdersWrgEntity.DataBean.ResultsBean) adapter.getItem(position);
                switch (view.getId()) {

                    case R.id.rl_item_cb:
                        // Checking is refused once the count across the adapter data reaches the
                        // limit, while unchecking is always allowed. Example: with 17 rows already
                        // checked, an 18th tap shows a toast and leaves all state unchanged.
                        if (!item.isCheck()) {
                            if (getCheckCount(adapter.getData()) >= maxCkCount) {
                                ToastUtils.showShort("最多只能选择17条记录");
                                return;
                            }
                            item.setCheck(true);

                        } else {
                            item.setCheck(false);
                        }

                        setTvCkCount(adapter.getData());
                        // Rebinds every row, since setTvCkCount may have changed the adapter's
                        // setAll flag as well as this row's check state.
                        adapter.notifyDataSetChanged();

                        break;

                    case R.id.text06_id:
                        // ACTION_DIAL only opens the dialer with the number filled in, so no call
                        // permission is requested.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + item.getReceivePhone()));
                        startActivity(intent);
                        break;
                    case R.id.text07_id:
                        //导航
                        RxPermissions rxPermissions = new RxPermissions(DriverReceiptFragment.this);
                        // Navigation starts only if fine location is granted; a denial shows a
                        // toast and nothing else.
                        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                                .subscribe(new Observer<Boolean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(Boolean isGranted) {
                                        if (isGranted) {
                                            List<NaviPoiEntity> list = new ArrayList<>();
                                            NaviPoiEntity poiEntity = new NaviPoiEntity();
                                            poiEntity.setOrderType(0);
                                            poiEntity.setOrderNumber(item.getOrderNumber());
                                            poiEntity.setReceiveName(item.getReceiveName());//收货人姓名
                                            poiEntity.setReceivePhone(item.getReceivePhone());//收货人电话
                                            // If formatAddress is set, the text after its first
                                            // "市" is joined with the detail address. Otherwise the
                                            // detail address alone is used.
                                            poiEntity.setAddress(TextUtils.isEmpty(item.getFormatAddress()) ? item.getDetailAddress() : item.getFormatAddress().substring(item.getFormatAddress().indexOf("市") + 1) + item.getDetailAddress());
                                            poiEntity.setLocation(item.getLocation());
                                            list.add(poiEntity);
                                            Intent intent1 = new Intent(mContext, NavigetionRouteActivity.class);
                                            // The navigation screen reads its stops from the
                                            // NaviPoiList extra; here the list holds a single stop
                                            // with orderType 0.
                                            intent1.putExtra("NaviPoiList", (Serializable) list);
                                            startActivity(intent1);
                                        } else {
                                            ToastUtils.showShort("导航需要获取位置信息权限，请设置为允许");
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });

                        break;
                    case R.id.text08_id://确认送达
                        Map<String, Object> map = new HashMap<>();
                        map.put("orderNumber", item.getOrderNumber());
                        // The response arrives in onSuccess as an OrderWrgEntity, which on code
                        // 200 clears the list and reloads from page 1.
                        presenter.startPutInfoBody("order/order/wrg", map, OrderWrgEntity.class);
                        break;
                    case R.id.layout01_id://跳转详情
                        // Started from the application context rather than the fragment, which
                        // Android only allows with FLAG_ACTIVITY_NEW_TASK.
                        Intent intent1 = new Intent(MyApplication.context, DeliveryDetailsActivity.class);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("orderNumber", item.getOrderNumber());
                        MyApplication.context.startActivity(intent1);
                        break;
                }

            }
        });
        // Pull-down restarts at page 1; pull-up requests the page after the ones already loaded.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getList(true);
            }
        });

        ckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int checkCount = 0;
                // isChecked already reflects the new state after the click. Checking fills the
                // remaining slots with unchecked rows in list order until the limit is reached.
                // Example: with 5 of 30 rows checked, the next 12 unchecked rows are checked,
                // giving 17 and setAll(true). With only 10 rows the count stays 10 and
                // setAll(false), while the box itself remains checked.
                if (ckAll.isChecked()) {
                    checkCount = getCheckCount(list);
                    if (checkCount < maxCkCount) {//最多17
                        for (int i = 0; i < list.size(); i++) {
                            if (!list.get(i).isCheck()) {
                                list.get(i).setCheck(true);
                                checkCount++;
                            } else {
                                continue;
                            }
                            if (checkCount == maxCkCount) break;
                        }
                    }

                    if (checkCount < maxCkCount) {
                        driverAdapter.setAll(false);
                    } else {
                        driverAdapter.setAll(true);
                    }
                    tvCkCount.setText(checkCount + "/" + maxCkCount);
                } else {
                    // Unchecking clears every row's flag, including rows checked one by one before
                    // select-all was used.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setCheck(false);
                    }
                    driverAdapter.setAll(false);
                    tvCkCount.setText("0/" + maxCkCount);
                }

                driverAdapter.notifyDataSetChanged();
            }
        });

        tvOneNavi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPermissions rxPermissions = new RxPermissions(DriverReceiptFragment.this);
                rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean isGranted) {
                                if (isGranted) {
                                    // Checked rows become stops in list order, so the route
                                    // follows display order rather than the order in which rows
                                    // were selected.
                                    List<NaviPoiEntity> naviPois = new ArrayList<>();
                                    for (int i = 0; i < list.size(); i++) {
                                        if (list.get(i).isCheck()) {
                                            NaviPoiEntity poiEntity = new NaviPoiEntity();
                                            poiEntity.setOrderType(0);
                                            poiEntity.setOrderNumber(list.get(i).getOrderNumber());
                                            poiEntity.setReceiveName(list.get(i).getReceiveName());//收货人姓名
                                            poiEntity.setReceivePhone(list.get(i).getReceivePhone());//收货人电话
                                            // Same address rule as the single-order path above,
                                            // applied to each checked row.
                                            poiEntity.setAddress(TextUtils.isEmpty(list.get(i).getFormatAddress()) ? list.get(i).getDetailAddress() : list.get(i).getFormatAddress().substring(list.get(i).getFormatAddress().indexOf("市") + 1) + list.get(i).getDetailAddress());
                                            poiEntity.setLocation(list.get(i).getLocation());
                                            naviPois.add(poiEntity);
                                        }
                                    }
                                    // With nothing checked, the navigation screen is not opened
                                    // and the selection is left untouched.
                                    if (ObjectUtils.isEmpty(naviPois)) {
                                        ToastUtils.showShort("请选择导航的线路");

                                        return;
                                    }

                                    Intent intent01 = new Intent(mContext, NavigetionRouteActivity.class);
                                    intent01.putExtra("NaviPoiList", (Serializable) naviPois);
                                    startActivity(intent01);

                                    // After one second on the main thread, all check flags, the
                                    // select-all box and the counter are reset, so the selection
                                    // does not survive a started navigation.
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            //1秒后执行
                                            for (int i = 0; i < list.size(); i++) {
                                                list.get(i).setCheck(false);
                                            }
                                            ckAll.setChecked(false);
                                            tvCkCount.setText("0/" + maxCkCount);
                                            driverAdapter.notifyDataSetChanged();
                                        }
                                    }, 1000);
                                } else {
                                    ToastUtils.showShort("导航需要获取位置信息权限，请设置为允许");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });


            }
        });


        // Initial load; lazy() does nothing, so this is the first list request for the view.
        getList(true);
    }

    /**
     * Syncs the counter text and the select-all box with the check flags in data. The box shows
     * checked only when the limit is reached, not when every row is checked.
     */
    public void setTvCkCount(List<OrdersWrgEntity.DataBean.ResultsBean> data) {

        int checkCount = getCheckCount(data);
        if (checkCount < maxCkCount) {
            driverAdapter.setAll(false);
            ckAll.setChecked(false);
        } else {
            driverAdapter.setAll(true);
            ckAll.setChecked(true);
        }


        tvCkCount.setText(checkCount + "/" + maxCkCount);
    }

    /**
     * Counts checked rows by a linear scan and returns 0 for an empty list.
     */
    public int getCheckCount(List<OrdersWrgEntity.DataBean.ResultsBean> data) {
        int checkCount = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isCheck()) {
                checkCount++;
            }
        }
        return checkCount;
    }

    /**
     * A refresh resets the loaded-page count so the request asks for pageNum 1, while a load more
     * keeps it; every request asks for size rows.
     */
    public void getList(boolean isRefresh) {
        if (isRefresh) {
            page = 0;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", page + 1);
        map.put("pageSize", size);

        presenter.startGetInfo("order/orders/wrg", map, OrdersWrgEntity.class);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected PresenterImpi initPresenter() {
        return new PresenterImpi();
    }

    @Override
    public void onError(String error) {
        // Both indicators are finished because the callback does not say whether a refresh or a
        // load more failed.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUtils.showShort(error);
    }

    @Override
    public void onSuccess(Object response) {
        // Both presenter requests report here, and the response class decides which flow handles
        // the result.
        if (response instanceof OrdersWrgEntity) {
            OrdersWrgEntity ordersEntity = (OrdersWrgEntity) response;
            if (ordersEntity.getCode() == 200) {

                // Page 1 replaces the list and drops any selection; later pages are appended.
                if (ordersEntity.getData().getPageNum() == 1) {
                    list.clear();
                    tvCkCount.setText("0/" + maxCkCount);
                    ckAll.setChecked(false);
                    driverAdapter.setAll(false);
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (ObjectUtils.isEmpty(ordersEntity.getData().getResults())) {
                    //没有数据
                    refreshLayout.setEnableLoadMore(false);

                } else {
                    // A short page means no more data. Example: with pageSize 20, 12 results
                    // disable load more, while exactly 20 keep it enabled, so one further empty
                    // page may still be requested.
                    if (ordersEntity.getData().getResults().size() < ordersEntity.getData().getPageSize()) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }

                    list.addAll(ordersEntity.getData().getResults());
                }
                driverAdapter.setList(list);
                // Incremented even when the page was empty, so the next load more asks for the
                // following page number.
                page++;
            }

        }
        if (response instanceof OrderWrgEntity) {
            OrderWrgEntity orderWrgEntity = (OrderWrgEntity) response;
            if (orderWrgEntity.getCode() == 200) {
                Toast.makeText(MyApplication.context, "已确认送达", Toast.LENGTH_SHORT).show();
                // The list is emptied before the reload so the confirmed order disappears at once;
                // the page-1 response then refills it.
                list.clear();
                driverAdapter.notifyDataSetChanged();
                getList(true);
            } else {
                Toast.makeText(MyApplication.context, orderWrgEntity.getMsg() + "", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reports whether an app with packageName is installed by collecting the package names of all
     * installed packages and testing membership; a null package list gives false.
     */
    private boolean isAvailable(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager  
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息  
        List<String> pName = new ArrayList<>();// 用于存储所有已安装程序的包名  
        // 从pinfo中将包名字逐一取出，压入pName list中  
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }
}
