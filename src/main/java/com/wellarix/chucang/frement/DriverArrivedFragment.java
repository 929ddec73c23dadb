/*
 * Shows the driver's delivered orders as a paged, pull-to-refresh list. Drivers can check up to 17
 * orders and open turn-by-turn navigation for one order or for all checked orders, dial a
 * receiver, open order details, or fetch a payment URL and show it as a QR code dialog. The field
 * list is the one collection behind the adapter; each row's check flag is stored on the order item
 * itself, and the counter label and select-all box are recomputed from those flags. Order requests
 * and pay-URL requests go out through the presenter, and their results are sorted by type in
 * onSuccess. The pay URL must be stored in url before onDialog runs, because zxing reads it to
 * draw the QR image.
 */
package com.wellarix.chucang.frement;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.scwang.smartrefresh.header.StoreHouseHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wellarix.chucang.R;
import com.wellarix.chucang.adapter.DriverTwoBRVAHAdapter;
import com.wellarix.chucang.app.MyApplication;
import com.wellarix.chucang.base.BaseFragment;
import com.wellarix.chucang.entity.NaviPoiEntity;
import com.wellarix.chucang.entity.OrdersHsEntity;
import com.wellarix.chucang.entity.PayUrlEntity;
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

public class DriverArrivedFragment extends BaseFragment {
    @BindView(R.id.recyclerview01_id)
    RecyclerView recyclerview01Id;
    @BindView(R.id.storeHouseHeader)
    StoreHouseHeader storeHouseHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private Dialog mLoadingDialog;
    @BindView(R.id.ck_all)
    CheckBox ckAll;
    @BindView(R.id.tv_ck_count)
    TextView tvCkCount;
    @BindView(R.id.tv_one_navi)
    TextView tvOneNavi;

    private Context mContext;
    /**
     * Backing list for driverTwoAdapter. It is cleared and refilled in place, then handed back
     * through setList, so the adapter and the select-all logic always see the same item objects
     * and check flags.
     */
    private List<OrdersHsEntity.DataBean.ResultsBean> list = new ArrayList<>();
    private List<PayUrlEntity> list2 = new ArrayList<>();
    private DriverTwoBRVAHAdapter driverTwoAdapter;
    /**
     * Number of pages already loaded, starting at 0. getList sends page + 1 as the page number,
     * refresh resets it to 0, and each successful order response increments it.
     */
    int page = 0;
    int size = 20;
    private Bitmap bit;
    private Dialog orderDialog;
    ImageView imageView;
    private String url;
    Context context;
    /**
     * Pixel size of the QR bitmap. zxing uses it both for the encode request and for the pixel
     * buffer, so the two always match.
     */
    private int width = 260;
    private int height = 260;
    /**
     * Cap on how many orders can be checked, shown as "count/17" in tvCkCount. The limit toast
     * repeats 17 as literal text.
     */
    private int maxCkCount = 17;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_driver_arrived;
    }

    @Override
    protected void initViews(View v) {
        tvCkCount.setText("0/" + maxCkCount);
        driverTwoAdapter = new DriverTwoBRVAHAdapter(list);
        // The view is inflated with a null parent, so it carries no layout params of its own.
        // Setting MATCH_PARENT here makes the empty placeholder fill the list area.
        View emptyView = getLayoutInflater().inflate(R.layout.view_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        driverTwoAdapter.setEmptyView(emptyView);
        recyclerview01Id.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview01Id.setAdapter(driverTwoAdapter);
        // Only taps on these child ids reach the listener below. Row taps elsewhere are not
        // handled.
        driverTwoAdapter.addChildClickViewIds(R.id.rl_item_cb, R.id.ck_item, R.id.text06_id, R.id.text07_id, R.id.text08_id, R.id.layout01_id);
        driverTwoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrdersHsEntity.DataBean.ResultsBean item = (OrdersHsEntity.DataBean.ResultsBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ck_item:
                    case R.id.rl_item_cb:
                        // Unchecking is always allowed, but checking is only allowed while fewer
                        // than maxCkCount rows are checked. With 17 already checked, tapping an
                        // 18th shows the toast and returns before the label or list is updated.
                        if (item.isCheck()) {
                            item.setCheck(false);
                        } else {
                            if (getCheckCount(adapter.getData()) < maxCkCount) {
                                item.setCheck(true);
                            } else {
                                ToastUtils.showShort("最多只能选择17条记录");
                                return;
                            }
                        }
                        // Recounts the whole data set rather than adding or subtracting one, so
                        // the label and select-all box stay consistent whatever state they were in
                        // before.
                        setTvCkCount(adapter.getData());
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.layout01_id:
                        // Starts the activity from the application context, which has no task of
                        // its own. That is why FLAG_ACTIVITY_NEW_TASK is added.
                        Intent intent = new Intent(MyApplication.context, DeliveryDetailsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("orderNumber", item.getOrderNumber());
                        MyApplication.context.startActivity(intent);
                        break;
                    case R.id.text06_id:
                        // ACTION_DIAL only opens the dialer with the number filled in, so no call
                        // permission is requested.
                        Intent intent1 = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + item.getReceivePhone());
                        intent1.setData(data);
                        startActivity(intent1);
                        break;
                    case R.id.text07_id:
                        // Asks for fine location at the moment navigation is requested. onNext
                        // receives true only when the permission is granted.
                        RxPermissions rxPermission = new RxPermissions(DriverArrivedFragment.this);
                        rxPermission.request(Manifest.permission.ACCESS_FINE_LOCATION)
                                .subscribe(new Observer<Boolean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(Boolean isGranted) {
                                        if (isGranted) {
                                            List<NaviPoiEntity> poiList = new ArrayList<>();
                                            NaviPoiEntity naviPoiEntity = new NaviPoiEntity();
                                            naviPoiEntity.setOrderType(0);
                                            naviPoiEntity.setOrderNumber(item.getOrderNumber());
                                            naviPoiEntity.setReceiveName(item.getReceiveName());
                                            naviPoiEntity.setReceivePhone(item.getReceivePhone());
                                            // Builds the display address. If formatAddress is
                                            // empty, only detailAddress is used. Otherwise the
                                            // text after the first "市" is prefixed to
                                            // detailAddress, so "A市B" with detail "C" gives "BC".
                                            // When "市" is absent, indexOf returns -1, substring(0)
                                            // keeps the whole formatAddress, and detailAddress is
                                            // still appended.
                                            String address = TextUtils.isEmpty(item.getFormatAddress()) ? item.getDetailAddress() : item.getFormatAddress().substring(item.getFormatAddress().indexOf("市") + 1) + item.getDetailAddress();
                                            naviPoiEntity.setAddress(address);
                                            naviPoiEntity.setLocation(item.getLocation());
                                            poiList.add(naviPoiEntity);
                                            Intent intent2 = new Intent(mContext, NavigetionRouteActivity.class);
                                            // The ArrayList is passed as a Serializable extra, so
                                            // NaviPoiEntity has to be serializable for the
                                            // receiving activity to read it.
                                            intent2.putExtra("NaviPoiList", (Serializable) poiList);
                                            startActivity(intent2);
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
                    case R.id.text08_id:
                        Map<String, Object> map = new HashMap<>();
                        map.put("orderNumber", item.getOrderNumber());
                        // Requests the pay URL for this order. The PayUrlEntity branch of
                        // onSuccess stores it and opens the QR dialog.
                        presenter.startGetInfo("order/order/pay/url", map, PayUrlEntity.class);
                        break;
                }
            }
        });
        // Pull-down reloads from page 1. Pull-up asks for the page after the last one loaded.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getList(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getList(false);
            }
        });
        ckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isChecked already holds the new state after the click. When turned on, unchecked
                // rows are checked in list order until the total reaches maxCkCount. For example,
                // with 5 checked among 30 rows, the next 12 unchecked rows are checked and the
                // label reads 17/17. With only 10 rows, all 10 are checked and the label reads
                // 10/17.
                if (ckAll.isChecked()) {
                    int count = getCheckCount(list);
                    if (count < maxCkCount) {
                        for (int i = 0; i < list.size(); i++) {
                            if (!list.get(i).isCheck()) {
                                list.get(i).setCheck(true);
                                count++;
                                if (count == maxCkCount) {
                                    break;
                                }
                            }
                        }
                    }
                    // Tells the adapter whether the cap has been reached, using the same
                    // comparison as setTvCkCount.
                    if (count < maxCkCount) {
                        driverTwoAdapter.setAll(false);
                    } else {
                        driverTwoAdapter.setAll(true);
                    }
                    tvCkCount.setText(count + "/" + maxCkCount);
                } else {
                    // Turning select-all off clears every row, not just the ones this box checked.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setCheck(false);
                    }
                    driverTwoAdapter.setAll(false);
                    tvCkCount.setText("0/" + maxCkCount);
                }
                driverTwoAdapter.notifyDataSetChanged();
            }
        });
        tvOneNavi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One-tap navigation: after the permission is granted, every checked row is turned
                // into a navigation point, in list order, and passed to the route screen. If
                // nothing is checked, a toast is shown instead.
                RxPermissions rxPermission = new RxPermissions(DriverArrivedFragment.this);
                rxPermission.request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean isGranted) {
                                if (isGranted) {
                                    List<NaviPoiEntity> poiList = new ArrayList<>();
                                    for (int i = 0; i < list.size(); i++) {
                                        if (list.get(i).isCheck()) {
                                            NaviPoiEntity naviPoiEntity = new NaviPoiEntity();
                                            naviPoiEntity.setOrderType(0);
                                            naviPoiEntity.setOrderNumber(list.get(i).getOrderNumber());
                                            naviPoiEntity.setReceiveName(list.get(i).getReceiveName());
                                            naviPoiEntity.setReceivePhone(list.get(i).getReceivePhone());
                                            String address = TextUtils.isEmpty(list.get(i).getFormatAddress()) ? list.get(i).getDetailAddress() : list.get(i).getFormatAddress().substring(list.get(i).getFormatAddress().indexOf("市") + 1) + list.get(i).getDetailAddress();
                                            naviPoiEntity.setAddress(address);
                                            naviPoiEntity.setLocation(list.get(i).getLocation());
                                            poiList.add(naviPoiEntity);
                                        }
                                    }
                                    if (ObjectUtils.isEmpty(poiList)) {
                                        ToastUtils.showShort("请选择导航的线路");
                                        return;
                                    }
                                    Intent intent2 = new Intent(mContext, NavigetionRouteActivity.class);
                                    intent2.putExtra("NaviPoiList", (Serializable) poiList);
                                    startActivity(intent2);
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
        // Loads the first page as soon as the views are set up.
        getList(true);
    }

    /**
     * Recounts the checked rows and syncs the adapter flag, the select-all box and the label. The
     * box is shown checked only when the count reaches maxCkCount, so a partial selection such as
     * 5/17 leaves it unchecked.
     */
    public void setTvCkCount(List<OrdersHsEntity.DataBean.ResultsBean> data) {
        int count = getCheckCount(data);
        if (count < maxCkCount) {
            driverTwoAdapter.setAll(false);
            ckAll.setChecked(false);
        } else {
            driverTwoAdapter.setAll(true);
            ckAll.setChecked(true);
        }
        tvCkCount.setText(count + "/" + maxCkCount);
    }

    /**
     * Linear scan of the check flags. An empty list returns 0.
     */
    public int getCheckCount(List<OrdersHsEntity.DataBean.ResultsBean> data) {
        int count = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isCheck()) {
                count++;
            }
        }
        return count;
    }


    @Override
    protected void lazy() {

    }

    /**
     * The server's page number starts at 1 while page counts loaded pages. A refresh sends pageNum
     * 1. After two successful loads page is 2, so load-more sends pageNum 3. pageSize is always
     * size (20).
     */
    public void getList(boolean isRefresh) {
        if (isRefresh) page = 0;
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", page + 1);
        map.put("pageSize", size);
        presenter.startGetInfo("order/orders/hs", map, OrdersHsEntity.class);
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
    public void onSuccess(Object object) {
        if (object instanceof OrdersHsEntity) {
            OrdersHsEntity entity = (OrdersHsEntity) object;
            // Only code 200 updates the list. Other codes fall through to the PayUrlEntity check,
            // which does not match.
            if (entity.getCode() == 200) {
                // Page 1 replaces the list and resets the counter label and select-all. Later pages
                // are appended.
                if (entity.getData().getPageNum() == 1) {
                    list.clear();
                    tvCkCount.setText("0/" + maxCkCount);
                    ckAll.setChecked(false);
                    driverTwoAdapter.setAll(false);
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // Load-more is switched off when a page comes back empty or shorter than the page
                // size. With pageSize 20, a page of 12 results ends paging, while a full page of
                // 20 keeps it on.
                if (ObjectUtils.isEmpty(entity.getData().getResults())) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    if (entity.getData().getResults().size() < entity.getData().getPageSize()) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                    list.addAll(entity.getData().getResults());
                }
                // Passes the same list instance back so the adapter redraws with the merged
                // contents.
                driverTwoAdapter.setList(list);
                // Incremented even when the page was empty, so the next request moves one page
                // further.
                page++;
            }
        }
        if (object instanceof PayUrlEntity) {
            PayUrlEntity entity = (PayUrlEntity) object;
            if (entity.getCode() == 200) {
                // Stored before the dialog is built, because zxing reads this field while onDialog
                // runs.
                url = entity.getData().getUrl();
                onDialog().show();
            } else {
                // Non-200 pay responses show the server's message. The "" prefix turns a null
                // message into the text "null" instead of passing null.
                Toast.makeText(MyApplication.context, "" + entity.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 二维码
     */
    public Dialog onDialog() {
        //创建dialog对象
        orderDialog = new Dialog(getContext());
        // On Android, requestWindowFeature must be called before setContentView, which is why the
        // title bar is removed first. A new Dialog is built on every call and replaces
        // orderDialog.
        orderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //dialog主布局
        orderDialog.setContentView(R.layout.dialog_rqcode);
        orderDialog.setCanceledOnTouchOutside(true);
        //获取窗体window(dialog也有window属性),以及window的属性LayoutParams
        Window win = orderDialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.CENTER;    //居中
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;     //宽度占屏幕宽
        lp.height = WindowManager.LayoutParams.FILL_PARENT;     //高度占屏幕高
        win.getDecorView().setPadding(0, 0, 0, 0);
        lp.dimAmount = 0.7f;     //背景阴影
        // A transparent background and zero decor padding let the dialog layout fill the whole
        // window, while dimAmount dims the screen behind it.
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        win.setAttributes(lp);  //参数设置给window
        // These views exist only after setContentView. imageView has to be assigned before zxing,
        // which draws into it.
        imageView = orderDialog.findViewById(R.id.image_id);
        LinearLayout layout = orderDialog.findViewById(R.id.layout_id);
        zxing(url);

        // Tapping anywhere on the dialog's root layout closes it and redraws the order list.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderDialog.dismiss();
                driverTwoAdapter.notifyDataSetChanged();
            }
        });
        return orderDialog;
    }

    /**
     * 生成二维码
     */
    private void zxing(String url) {
        // Encodes url as a UTF-8 QR code into a width × height BitMatrix, turns each module into
        // an opaque black or white pixel, then wraps the pixels in an RGB_565 bitmap for
        // imageView.
        QRCodeWriter writer = new QRCodeWriter();
        BitMatrix matrix = null;
        Map<EncodeHintType, String> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            //参数分别为：编码，编码类型，生成图片宽度，生成图片高度，设置参数
            matrix = writer.encode(url, BarcodeFormat.QR_CODE, width, height, hints);

        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Row-major pixel buffer: index = width * row + column. At 260 × 260 it holds 67,600
        // entries, and row 2, column 5 lands at 525.
        int[] pixels = new int[width * height];

        for (int y = 0; y < width; y++) {
            for (int x = 0; x < height; x++) {
                //黑色对像，并写入图像数据
                if (matrix.get(y, x)) {
                    pixels[width * y + x] = 0xff000000;
                } else {
                    //白色
                    pixels[width * y + x] = 0xffffffff;
                }

            }
        }
        //生成bitmap对象
        bit = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.RGB_565);

        // Also kept in bit, so the bitmap stays reachable from the fragment after the dialog is
        // shown.
        imageView.setImageBitmap(bit);

    }

    //判断某个应用程序是否安装
    private boolean isAvailable(Context context, String packageName) {
        // Collects the name of every package returned by getInstalledPackages and checks whether
        // packageName is among them. A null result gives false.
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装的包名
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;//pinfo.get(i) 拿到PackageInfo包信息
                pName.add(pn);//拿到所有的包名
            }
        }
        return pName.contains(packageName);
    }

    @Override
    public void onError(String error) {
        // Either a refresh or a load-more may be pending when an error arrives, so both indicators
        // are stopped before the error text is shown.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUtils.showShort(error);
    }
}
