/*
 * Shows a searchable, paged order list and lets the user open an order, confirm its delivery or
 * cancel it. initData wires the list, refresh, popup and keyboard listeners: a keyboard search or
 * a pull-down calls getList(true), and scrolling to the end calls getList(false). The page reply
 * arrives in onSuccess, which replaces or extends dataList and advances pageIndex. The delivery
 * and cancel actions go through onDialog, which stores the dialog in mDialog so the network
 * callbacks can close it, and a successful reply reloads the first page.
 */
package com.wellarix.chucang.view.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.example.zhouwei.library.CustomPopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wellarix.chucang.R;
import com.wellarix.chucang.adapter.OrderListAdapter;
import com.wellarix.chucang.base.BaseActivity;
import com.wellarix.chucang.base.BasePresenter;
import com.wellarix.chucang.entity.BaseResponse;
import com.wellarix.chucang.entity.OrderListEntity;
import com.wellarix.chucang.presenter.PresenterImpi;
import com.wellarix.chucang.utils.NetUtils;
import com.wellarix.chucang.widget.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单搜索
 */
public class OrderSearchActivity extends BaseActivity {

    /**
     * ButterKnife assigns these seven views by id in OrderSearchActivity_ViewBinding and clears
     * them again in its unbind.
     */
    @BindView(R.id.back_search)
    LinearLayout backSearch;
    @BindView(R.id.tv_search_type)
    TextView tvSearchType;
    @BindView(R.id.ll_search_type)
    LinearLayout llSearchType;
    @BindView(R.id.et_search_key)
    EditText etSearchKey;
    @BindView(R.id.ll_searchbox)
    LinearLayout llSearchbox;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    OrderListAdapter mAdapter;

    /**
     * Number of pages loaded successfully for the current query; requests ask for pageIndex + 1,
     * so 0 means the next request fetches page 1.
     */
    private int pageIndex = 0;
    /**
     * Fixed page size sent with every request, 10 rows per page.
     */
    private int pageSize = 10;

    /**
     * Value sent under the searchType key; it stays empty until a non-empty keyword is submitted
     * from the keyboard, so a pull-down before any search sends an empty orderNumber.
     */
    private String searchKey = "";
    /**
     * Request parameter name used for the keyword; the popup switches it between orderNumber,
     * receiveName, addressPhone and productSaleName, and it starts as orderNumber to match the
     * label set in initData.
     */
    private String searchType = "orderNumber";


    /**
     * Backing list shared with mAdapter; onSuccess clears it or appends to it and then hands it
     * back to the adapter.
     */
    List<OrderListEntity.DataBean.ResultsBean> dataList = new ArrayList<>();
    @Override
    protected void initData() {
        backSearch.setOnClickListener(view -> finish());
        tvSearchType.setText("订单号");
        mAdapter = new OrderListAdapter(this, dataList);
        // The empty view is stretched to the full list size so the placeholder fills the
        // RecyclerView when dataList has no rows.
        View emptyView = getLayoutInflater().inflate(R.layout.view_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mAdapter.setEmptyView(emptyView);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        // Only these three child ids reach the listener below; taps elsewhere in a row are not
        // dispatched to it.
        mAdapter.addChildClickViewIds(R.id.ll_item,R.id.tv_btn_left,R.id.tv_btn_right);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The row item is captured here and reused inside the dialog lambdas, so the order
                // number sent is the one from the tapped row.
                OrderListEntity.DataBean.ResultsBean item = (OrderListEntity.DataBean.ResultsBean) adapter.getItem(position);
                if (view.getId() == R.id.ll_item) {
                    Intent intent = new Intent(OrderSearchActivity.this,OrderDetailActivity.class);
                    intent.putExtra("status",item.getStatus());
                    intent.putExtra("orderNumber",item.getOrderNumber());
                    startActivity(intent);
                }else  if (view.getId() == R.id.tv_btn_left) {
                    // The agree button runs this request without closing the dialog; mDialog is
                    // dismissed only in the success or error callback, so the dialog stays up
                    // while the call is pending.
                    onDialog("是否确定送达", v -> {
                        Map<String, Object> map = new HashMap<>();
                        map.put("orderNumber",item.getOrderNumber());
                        // Only the order number is sent; on a 200 code the first page is fetched
                        // again so the row shows its new status, otherwise the server message is
                        // toasted.
                        NetUtils.getInstance().putAllInfoBody("order/order/wrg", map, BaseResponse.class, new NetUtils.NetCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                if (mDialog != null) {
                                    mDialog.dismiss();
                                }
                                if (data instanceof BaseResponse) {
                                    BaseResponse baseResponse = (BaseResponse) data;
                                    if (baseResponse.getCode() == 200) {
                                        getList(true);
                                    }else {
                                        ToastUtils.showShort(baseResponse.getMsg());
                                    }
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                if (mDialog != null) {
                                    mDialog.dismiss();
                                }
                                ToastUtils.showShort(msg);
                            }
                        });
                    });
                }else if (view.getId() == R.id.tv_btn_right) {
                    // Same flow as the delivery confirmation, but the request goes to the supplier
                    // cancel endpoint.
                    onDialog("取消订单后将不可撤销，确认继续吗", v -> {
                        Map<String, Object> map = new HashMap<>();
                        map.put("orderNumber",item.getOrderNumber());
                        NetUtils.getInstance().putAllInfoBody("order/order/cancel/supplier", map, BaseResponse.class, new NetUtils.NetCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                if (mDialog != null) {
                                    mDialog.dismiss();
                                }
                                if (data instanceof BaseResponse) {
                                    BaseResponse baseResponse = (BaseResponse) data;
                                    if (baseResponse.getCode() == 200) {
                                        getList(true);
                                    }else {
                                        ToastUtils.showShort(baseResponse.getMsg());
                                    }
                                }
                            }
                            @Override
                            public void onError(String msg) {
                                if (mDialog != null) {
                                    mDialog.dismiss();
                                }
                                ToastUtils.showShort(msg);
                            }
                        });
                    });
                }
            }
        });
        // Pull-down restarts from page 1; loading more asks for pageIndex + 1 with the current
        // searchType and searchKey.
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
        llSearchType.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The popup and its four option listeners are built only on the first tap and
                // reused afterwards.
                if (customPopWindow == null) {
                    View contentView = LayoutInflater.from(OrderSearchActivity.this).inflate(R.layout.pop_search_order, null);
                    TextView tv_search_type_1 = contentView.findViewById(R.id.tv_search_type_1);
                    TextView tv_search_type_2 = contentView.findViewById(R.id.tv_search_type_2);
                    TextView tv_search_type_3 = contentView.findViewById(R.id.tv_search_type_3);
                    TextView tv_search_type_4 = contentView.findViewById(R.id.tv_search_type_4);
                    // Width is 100 dp converted to pixels; height wraps the four options.
                    customPopWindow = new CustomPopWindow.PopupWindowBuilder(OrderSearchActivity.this)
                            .setView(contentView)
                            .size(ConvertUtils.dp2px(100), ViewGroup.LayoutParams.WRAP_CONTENT)
                            .create();
                    tv_search_type_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tvSearchType.setText(tv_search_type_1.getText().toString().trim());
                            if(customPopWindow!=null){
                                customPopWindow.dissmiss();
                            }
                            // Picking an option changes only the label and the key name; no search
                            // runs until the keyboard search action fires.
                            searchType = "orderNumber";
                        }
                    });
                    tv_search_type_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(customPopWindow!=null){
                                customPopWindow.dissmiss();
                            }
                            tvSearchType.setText(tv_search_type_2.getText().toString().trim());
                            searchType = "receiveName";
                        }
                    });
                    tv_search_type_3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(customPopWindow!=null){
                                customPopWindow.dissmiss();
                            }
                            tvSearchType.setText(tv_search_type_3.getText().toString().trim());
                            searchType = "addressPhone";
                        }
                    });
                    tv_search_type_4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(customPopWindow!=null){
                                customPopWindow.dissmiss();
                            }
                            tvSearchType.setText(tv_search_type_4.getText().toString().trim());
                            searchType = "productSaleName";
                        }
                    });
                }
                // Shown under the type selector with a 20-pixel vertical offset on every tap.
                customPopWindow.showAsDropDown(llSearchType, 0, 20);
            }
        });

        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other IME actions return false so the keyboard handles them normally.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = v.getText().toString().trim();
                    // Returning false on an empty keyword leaves the action unconsumed, and
                    // searchKey keeps its previous value.
                    if (TextUtils.isEmpty(key)) {
                        ToastUtils.showShort("请输入搜索关键字");
                        return false;
                    }
                    if (TextUtils.isEmpty(searchType)) {
                        ToastUtils.showShort("请选择搜索类型");
                        return false;
                    }
                    // Stored before getList so later load-more requests reuse the same keyword.
                    searchKey = key;
                    getList(true);
                    return true;
                }
                return false;
            }
        });


    }

    /**
     * Builds the page request and hands it to the presenter; the reply is handled in onSuccess or
     * onError.
     */
    public void getList(boolean isRefresh) {
        // A refresh only resets the counter; dataList is cleared later, when the reply reports
        // page 1, so the old rows stay visible until new data arrives.
        if(isRefresh){
            pageIndex = 0;
        }
        Map<String, Object> map = new HashMap<>();
        // Pages are 1-based in the request: after one successful page pageIndex is 1, and
        // load-more asks for pageNum 2.
        map.put("pageNum", pageIndex+1);
        map.put("pageSize", pageSize);
        // The keyword goes under the key named by searchType, so with receiveName selected the map
        // holds pageNum, pageSize and receiveName.
        map.put(searchType,searchKey);
        presenter.startGetInfo("order/orders/all/app", map, OrderListEntity.class);
    }

    /**
     * Built lazily by the search-type click listener; mDialog holds the most recent confirmation
     * dialog for the network callbacks to close.
     */
    CustomPopWindow customPopWindow;
    CustomDialog mDialog;

    /**
     * Builds a fresh dialog on each call and overwrites mDialog; the refuse button only dismisses,
     * while listener runs on the agree button and must handle the follow-up.
     */
    public void onDialog(String content, View.OnClickListener listener) {

        //自定义提示弹窗
        View view = View.inflate(this, R.layout.dialog_aduit_refused, null);
        TextView contentTv = view.findViewById(R.id.content_tv);
        TextView refuseTv = view.findViewById(R.id.refuse);
        TextView agreeTv = view.findViewById(R.id.agree);
        contentTv.setText(content);
        mDialog = new CustomDialog(this, view, R.style.Dialog);
        refuseTv.setOnClickListener(v -> {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        });
        agreeTv.setOnClickListener(listener);
        mDialog.show();
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_order_search;
    }

    @Override
    protected BasePresenter initPresenter() {
        return new PresenterImpi();
    }

    @Override
    public void onSuccess(Object data) {
        if (data instanceof OrderListEntity) {
            OrderListEntity bean = (OrderListEntity) data;
            if (bean.getCode() == 200) {
                // The page number reported by the server, not the isRefresh flag, decides between
                // replacing and appending: a page-1 reply clears the old rows, and any later page
                // appends.
                if (bean.getData().getPageNum() == 1) {
                    //如果是第一页数据，应该先清空列表
                    dataList.clear();
                    dataList.addAll(bean.getData().getResults());
                    refreshLayout.finishRefresh();
                } else {
                    dataList.addAll(bean.getData().getResults());
                    refreshLayout.finishLoadMore();
                }
                mAdapter.setList(dataList);
                // Advanced only after a 200 reply, so a failed load-more asks for the same page
                // next time.
                pageIndex++;
            } else {
                // A non-200 code is routed through onError, which toasts the message and stops
                // both the refresh and the load-more indicators.
                onError(bean.getMsg());
            }
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
        // Both are finished because the error does not say whether a refresh or a load-more was in
        // progress.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

}
