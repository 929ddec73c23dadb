/*
 * Shows one status tab of the after-sale refund list as a paged list with pull-to-refresh, and
 * opens a detail screen when a row is tapped. initViews wires the adapter and refresh callbacks,
 * then loads the first page. getList builds each request from the page counter, the host
 * activity's warehouse and type filters, and this tab's status. onSuccess or onError then feed the
 * reply back and stop the refresh indicators. The page counter and dataList are shared by these
 * methods, and an EventBus event flagged "RefundFilter" reloads from page one.
 */
package com.wellarix.chucang.view.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wellarix.chucang.R;
import com.wellarix.chucang.adapter.RefundListAdapter;
import com.wellarix.chucang.base.BaseFragment;
import com.wellarix.chucang.entity.RefundListData;
import com.wellarix.chucang.presenter.PresenterImpi;
import com.wellarix.chucang.widget.MessageEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RefundListFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Captured in onAttach; initViews and the item click listener need it set before they run.
     */
    Context mContext;
    /**
     * Backing list the adapter is built on; onSuccess clears it for page one and appends to it for
     * later pages.
     */
    List<RefundListData.DataBean.ResultsBean> dataList = new ArrayList<>();
    RefundListAdapter mAdapter;
    /**
     * Number of pages loaded so far: a request asks for page + 1 and onSuccess increments it, so
     * it only advances when a page arrives.
     */
    int page = 0;
    int pageSize = 10;
    private int mSelectWarehouseId = -1;//仓库ID
    private int mSelectType = -1;//退款类型
    /**
     * Tab status read from the "Status" argument in onCreate; it stays 0 when no arguments were
     * set.
     */
    private int mStatus;

    /**
     * Stores the status in the arguments bundle, which onCreate reads back into mStatus.
     */
    public static RefundListFragment newInstance(int status) {
        RefundListFragment fragment = new RefundListFragment();
        Bundle args = new Bundle();
        args.putInt("Status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_refund_list;
    }

    @Override
    protected void initViews(View view) {
        mAdapter = new RefundListAdapter(mContext, dataList);
        View emptyView = getLayoutInflater().inflate(R.layout.view_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mAdapter.setEmptyView(emptyView);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(mAdapter);

        // Each tap opens RefundDetailActivity with the row's after-sale number under the
        // "AfterSaleNumber" extra.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                RefundListData.DataBean.ResultsBean resultsBean = (RefundListData.DataBean.ResultsBean) adapter.getItem(position);
                Intent intent = new Intent(mContext, RefundDetailActivity.class);
                intent.putExtra("AfterSaleNumber", resultsBean.getNumber());
                startActivity(intent);

            }
        });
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
        // The first load runs as a refresh, so page is reset and pageNum 1 is requested.
        getList(true);
    }

    /**
     * Runs on the main thread; any MessageEvent whose flag is "RefundFilter" reloads from page one
     * so the host activity's current filter values are sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        if (messageEvent.getFlag().equals("RefundFilter")) {
            getList(true);
        }
    }

    /**
     * A refresh resets page to 0, so the request asks for pageNum 1. A load-more keeps page, so
     * after two successful loads (page = 2) it asks for pageNum 3.
     */
    private void getList(boolean isRefresh) {
        if (isRefresh) {
            page = 0;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", page + 1);
        map.put("pageSize", pageSize);

        // The host must be a RefundListActivity or this cast throws. Its filters are sent only
        // when above -1, so -1 means no warehouse or type filter.
        RefundListActivity activity = (RefundListActivity) getActivity();
        if (activity.getmSelectWarehouseId() > -1) {
            map.put("warehouseId", activity.getmSelectWarehouseId());
        }
        if (activity.getmSelectType() > -1) {
            map.put("type", activity.getmSelectType());
        }

        // Maps the tab to the server's status value: tab 1 sends status 0, tabs 2 to 5 send the
        // same number, and any other value sends no status key at all.
        switch (mStatus) {
            case 1:
                map.put("status", 0);
                break;
            case 2:
                map.put("status", 2);
                break;
            case 3:
                map.put("status", 3);
                break;
            case 4:
                map.put("status", 4);
                break;
            case 5:
                map.put("status", 5);
                break;
        }
        presenter.startGetInfo("order/supplier/app/order/after/sale/list", map, RefundListData.class);

    }

    /**
     * Pairs with the register call in onCreate so the event bus stops delivering events to a
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void lazy() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mStatus = getArguments().getInt("Status");
        }
        EventBus.getDefault().register(this);
    }

    @Override
    protected PresenterImpi initPresenter() {
        return new PresenterImpi();
    }

    /**
     * A reply whose own pageNum is 1 replaces the list and ends the refresh; any other page is
     * appended and ends load-more. Only code 200 advances page; other codes go through onError, so
     * the same page is requested again next time.
     */
    @Override
    public void onSuccess(Object data) {
        if (data instanceof RefundListData) {
            RefundListData refundListData = (RefundListData) data;
            if (refundListData.getCode() == 200) {
                if (refundListData.getData().getPageNum() == 1) {
                    dataList.clear();
                    dataList.addAll(refundListData.getData().getResults());
                    refreshLayout.finishRefresh();
                } else {
                    dataList.addAll(refundListData.getData().getResults());
                    refreshLayout.finishLoadMore();
                }
                mAdapter.setList(dataList);
                page++;
            } else {
                onError(refundListData.getMsg());
            }
        }
    }

    /**
     * Stops both indicators, because nothing records whether a refresh or a load-more was in
     * flight.
     */
    @Override
    public void onError(String error) {
        ToastUtils.showShort(error);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
