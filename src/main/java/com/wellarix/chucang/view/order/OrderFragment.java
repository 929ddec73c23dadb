/*
 * Shows one tab of a paged order list and lets the user open an order, confirm its delivery or
 * cancel it. The tab index from newInstance becomes a status filter in initViews. getList combines
 * that filter with filters read from the hosting OrderListActivity to request a page. onSuccess
 * then replaces or extends dataList, depending on the page number returned. Pull-to-refresh, an
 * "OrderFilter" event and each successful confirm or cancel restart from the first page, while
 * load-more asks for the next one. The page counter and the single mDialog are shared by the click
 * handlers, the request callbacks and the refresh listener.
 */
package com.wellarix.chucang.view.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wellarix.chucang.R;
import com.wellarix.chucang.adapter.OrderListAdapter;
import com.wellarix.chucang.base.BaseFragment;
import com.wellarix.chucang.entity.BaseResponse;
import com.wellarix.chucang.entity.OrderListEntity;
import com.wellarix.chucang.presenter.PresenterImpi;
import com.wellarix.chucang.utils.NetUtils;
import com.wellarix.chucang.widget.CustomDialog;
import com.wellarix.chucang.widget.MessageEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单列表
 */
public class OrderFragment extends BaseFragment {
    /**
     * Set in onAttach and used for the adapter, the dialogs and the intents.
     */
    Context mContext;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    CustomDialog mDialog;

    OrderListAdapter mAdapter;

    /**
     * Counts the pages already loaded, and the request asks for page+1, so 0 means the next
     * request fetches page 1.
     */
    int page=0;
    int pageSize = 10;

    /**
     * This is the list handed to the adapter. onSuccess clears or extends it and then passes it
     * back through setList.
     */
    List<OrderListEntity.DataBean.ResultsBean> dataList = new ArrayList<>();
    private int status = 0;
    /**
     * Array-shaped text of status codes, built from status in initViews and sent unchanged with
     * every list request.
     */
    private String statusList;

    private int mSelectPurchaserAdd = -1;
    private int mSelectPaymentStatus = -1;
    private int mSelectPayState = -1;
    private int mSelectArea = -1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext=context;
    }

    /**
     * Stores the tab index in the arguments under "OrderStatus", which onCreate reads back.
     * Arguments are restored when the fragment is re-created, and a constructor argument would not
     * be.
     */
    public static OrderFragment newInstance(int status) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putInt("OrderStatus", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, status keeps its default 0, which maps to the empty "[]" filter.
        if(this.getArguments() != null) {
            status = getArguments().getInt("OrderStatus");
        }
        // Paired with the unregister in onDestroy. EventBus throws if the same subscriber
        // registers twice without unregistering.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, and any flag other than "OrderFilter" is ignored. A reload reads
     * the host's current filters, so new filter choices take effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if(event.getFlag().equals("OrderFilter")){
            getList(true);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_order;
    }

    @Override
    protected void lazy() {

    }

    @Override
    protected void initViews(View root) {

        // Map the tab index to the order status codes sent to the server
        switch (status){
            case 0:
                statusList="[]";
                break;
            case 1:
                statusList="[1]";
                break;
            case 2:
                statusList="[2,3,4,5]";
                break;
            case 3:
                statusList="[6,7]";
                break;
            case 4:
                statusList="[8,9]";
                break;
            case 6:
                statusList="[10]";
                break;
            case 7:
                statusList="[11,12,13]";
                break;
        }

        mAdapter = new OrderListAdapter(mContext, dataList);
        // The empty view is inflated without a parent and has no layout params of its own, so
        // MATCH_PARENT is set to make it fill the list area when dataList is empty.
        View view = getLayoutInflater().inflate(R.layout.view_empty, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        mAdapter.setEmptyView(view);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(mAdapter);

        // Only views with ids registered here reach the child-click listener below, which tells
        // the row and its two buttons apart by id.
        mAdapter.addChildClickViewIds(R.id.ll_item, R.id.tv_btn_left, R.id.tv_btn_right);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The item is captured when tapped, so the dialog callbacks act on that order even
                // if the list reloads before the user confirms.
                OrderListEntity.DataBean.ResultsBean item = (OrderListEntity.DataBean.ResultsBean) adapter.getItem(position);

                if (view.getId() == R.id.ll_item) {
                    // Opens the detail screen with the row's status and order number as extras.
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra("status",item.getStatus());
                    intent.putExtra("orderNumber",item.getOrderNumber());
                    startActivity(intent);
                }else if (view.getId() == R.id.tv_btn_left) {
                    // Confirms delivery by sending only the order number to order/order/wrg. The
                    // dialog stays open until the request answers and is closed on success or on
                    // error.
                    onDialog("是否确定送达", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Map<String,Object> map=new HashMap<>();
                            map.put("orderNumber",item.getOrderNumber());
                            NetUtils.getInstance().putAllInfoBody("order/order/wrg", map, BaseResponse.class, new NetUtils.NetCallback() {
                                @Override
                                public void onSuccess(Object o) {
                                    if(mDialog!=null){
                                        mDialog.dismiss();
                                    }
                                    if(o instanceof BaseResponse){
                                        BaseResponse bean=(BaseResponse)o;
                                        // Code 200 reloads from the first page so the row shows
                                        // its new state. Any other code shows the server's message
                                        // and leaves the list as it is.
                                        if(bean.getCode()==200){
                                            getList(true);
                                        }else{
                                            ToastUtils.showShort(bean.getMsg());
                                        }
                                    }
                                }

                                @Override
                                public void onError(String e) {
                                    if(mDialog!=null){
                                        mDialog.dismiss();
                                    }
                                    ToastUtils.showShort(e);
                                }
                            });
                        }
                    });
                }else if (view.getId() == R.id.tv_btn_right) {
                    // Follows the same flow as the delivery button but sends to
                    // order/order/cancel/supplier, after a warning that cancelling cannot be
                    // undone.
                    onDialog("取消订单后将不可撤销，确认继续吗", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Map<String,Object> map=new HashMap<>();
                            map.put("orderNumber",item.getOrderNumber());
                            NetUtils.getInstance().putAllInfoBody("order/order/cancel/supplier", map, BaseResponse.class, new NetUtils.NetCallback() {
                                @Override
                                public void onSuccess(Object o) {
                                    if(mDialog!=null){
                                        mDialog.dismiss();
                                    }
                                    if(o instanceof BaseResponse){
                                        BaseResponse bean=(BaseResponse)o;
                                        if(bean.getCode()==200){
                                            getList(true);
                                        }else{
                                            ToastUtils.showShort(bean.getMsg());
                                        }
                                    }
                                }

                                @Override
                                public void onError(String e) {
                                    if(mDialog!=null){
                                        mDialog.dismiss();
                                    }
                                    ToastUtils.showShort(e);
                                }
                            });
                        }
                    });
                }
            }
        });
        // Load-more continues from the current page counter, and refresh resets it through
        // getList(true).
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getList(true);
            }
        });
        // Runs the first load once the adapter and both listeners are in place.
        getList(true);
    }

    /**
     * With refresh true, page resets to 0 and pageNum becomes 1. Otherwise pageNum is one past the
     * pages loaded: after two successful pages, page is 2 and pageNum is 3.
     */
    public void getList(boolean refresh){
        if(refresh){
            page=0;
        }
        Map<String,Object> map=new HashMap<>();
        map.put("pageNum",page+1);
        map.put("pageSize",pageSize);
        map.put("statusList",statusList);
        // The cast requires an OrderListActivity host, and any other host throws
        // ClassCastException. Each filter is added only when it is above -1, so -1 means unset and
        // the key is left out of the request.
        OrderListActivity activity=(OrderListActivity) getActivity();
        if (activity.getmSelectPurchaserAdd() > -1) {
            map.put("purchaserAdd",activity.getmSelectPurchaserAdd());
        }
        if (activity.getmSelectPaymentStatus() > -1) {
            map.put("paymentStatus",activity.getmSelectPaymentStatus());
        }
        if (activity.getmSelectPayState() > -1) {
            map.put("payState",activity.getmSelectPayState());
        }
        if (activity.getmSelectArea() > -1) {
            map.put("supplierAreaId",activity.getmSelectArea());
        }
        presenter.startGetInfo("order/orders/all/app",map,OrderListEntity.class);
    }

    @Override
    protected PresenterImpi initPresenter() {
        return new PresenterImpi();
    }

    /**
     * On code 200, a server page 1 replaces dataList and ends a refresh, while any later page is
     * appended and ends a load-more. Other codes go through onError.
     */
    @Override
    public void onSuccess(Object result) {
        if(result instanceof OrderListEntity){
            OrderListEntity bean=(OrderListEntity) result;
            if(bean.getCode()==200){
                if(bean.getData().getPageNum()==1){
                    dataList.clear();
                    dataList.addAll(bean.getData().getResults());
                   refreshLayout.finishRefresh();
                }else{
                    dataList.addAll(bean.getData().getResults());
                    refreshLayout.finishLoadMore();
                }
                mAdapter.setList(dataList);

                // Incremented only after a successful page, so a failed load-more asks for the
                // same page again.
                page++;
            }else{
                onError(bean.getMsg());
            }
        }
    }

    /**
     * Each call builds a new dialog and stores it in mDialog, replacing the earlier reference, and
     * the request callbacks dismiss whichever dialog mDialog holds at that moment. The agree
     * button only runs the given listener and does not close the dialog, while refuse just
     * dismisses it.
     */
    public void onDialog(String content, View.OnClickListener listener) {
        View dialogView = View.inflate(mContext, R.layout.dialog_aduit_refused, null);
        TextView contentTv = dialogView.findViewById(R.id.content_tv);
        TextView refuseTv = dialogView.findViewById(R.id.refuse);
        TextView agreeTv = dialogView.findViewById(R.id.agree);
        contentTv.setText(content);
        mDialog = new CustomDialog(mContext, dialogView, R.style.Dialog);
        refuseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDialog != null) mDialog.dismiss();
            }
        });
        agreeTv.setOnClickListener(listener);
        mDialog.show();
    }

    /**
     * Stops both the refresh and load-more indicators because the failed request may have been
     * either. onSuccess also routes non-200 list responses here.
     */
    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
