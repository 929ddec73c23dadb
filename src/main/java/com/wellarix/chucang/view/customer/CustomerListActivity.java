/*
 * Shows a paged customer list from the "user/customers" request, with a bottom-sheet deal-history
 * filter and a keyword search by phone or remark. Every trigger goes through getCustomerList:
 * first load, pull-to-refresh, load-more, filter confirm or clear, search submit and leaving
 * search mode. getCustomerList builds the request from the shared fields pageIndex, searchType,
 * searchKey and dealHistoryId. The presenter answers in onSuccess, which replaces or extends
 * dataList depending on the returned page number, advances pageIndex and decides whether more
 * pages can load. onError only stops the spinners. tempDHId holds the chip picked in the dialog
 * until Confirm copies it into dealHistoryId.
 */
package com.wellarix.chucang.view.customer;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wellarix.chucang.R;
import com.wellarix.chucang.adapter.CustomerListAdapter;
import com.wellarix.chucang.base.BaseActivity;
import com.wellarix.chucang.base.BasePresenter;
import com.wellarix.chucang.entity.CustomerListEntity;
import com.wellarix.chucang.presenter.PresenterImpi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerListActivity extends BaseActivity {

    @BindView(R.id.back_ly)
    LinearLayout backLy;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_screening)
    ImageView ivScreening;
    @BindView(R.id.iv_toolbar_search)
    ImageView ivToolbarSearch;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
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

    /**
     * Deal-history filter, sent as "dealHistory" only when 0 or more. It is the index of one of
     * the four dialog chips (0–3), and -1 means no filter.
     */
    private int dealHistoryId = -1;
    /**
     * Chip chosen in the open dialog but not yet applied; setDealHistoryState writes it and
     * Confirm copies it into dealHistoryId.
     */
    private int tempDHId = -1;
    /**
     * Number of pages already loaded. Requests send pageIndex + 1 as pageNum and onSuccess
     * increments it, so after a refresh page 1 is asked for, then 2, 3 on each load-more.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    private String searchKey = "";
    /**
     * Used as the request parameter name itself ("phone" or "remark"), with searchKey as its
     * value; while empty, no search parameter is sent.
     */
    private String searchType = "";
    /**
     * Search-type popup, built on the first tap and reused afterwards.
     */
    CustomPopWindow customPopWindow;

    CustomerListAdapter mAdapter;

    /**
     * Same list object the adapter is built with; it is cleared when page 1 arrives and appended
     * to for later pages.
     */
    List<CustomerListEntity.DataBean.ResultsBean> dataList = new ArrayList<>();

    /**
     * Resets every chip to the default look, then highlights the chip at dhId; a negative dhId
     * leaves none selected. dhId must be below dhs.size(), which is four here. It also stores dhId
     * in tempDHId for Confirm to apply.
     */
    public void setDealHistoryState(int dhId, List<TextView> dhs) {
        for (int i = 0; i < dhs.size(); i++) {
            dhs.get(i).setBackground(ContextCompat.getDrawable(this, R.drawable.shape_item_defult));
            dhs.get(i).setTextColor(Color.parseColor("#666666"));
        }
        //选中状态
        if (dhId >= 0) {
            dhs.get(dhId).setBackground(ContextCompat.getDrawable(this, R.drawable.shape_item_selected));
            dhs.get(dhId).setTextColor(Color.parseColor("#ff7c04"));
        }
        tempDHId = dhId;
    }

    /**
     * Builds a new bottom sheet on each call, pre-selecting the chip for dhId, which is the filter
     * in force. Chip taps only change tempDHId. The list reloads only on Confirm or Clear, so
     * closing the sheet by touching outside leaves dealHistoryId as it was.
     */
    public void showScreeningDialog(int dhId) {
        View view = View.inflate(this, R.layout.dialog_customer_screening, null);
        TextView tvDealHistory0 = view.findViewById(R.id.tv_deal_history_0);
        TextView tvDealHistory1 = view.findViewById(R.id.tv_deal_history_1);
        TextView tvDealHistory2 = view.findViewById(R.id.tv_deal_history_2);
        TextView tvDealHistory3 = view.findViewById(R.id.tv_deal_history_3);
        TextView tvClear = view.findViewById(R.id.tv_clear);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        // The position in this list is the dealHistory value sent for that chip, so the order must
        // match the chips.
        List<TextView> tvDHS = new ArrayList<>();
        tvDHS.add(tvDealHistory0);
        tvDHS.add(tvDealHistory1);
        tvDHS.add(tvDealHistory2);
        tvDHS.add(tvDealHistory3);
        setDealHistoryState(dhId, tvDHS);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.Dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        tvDealHistory0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDealHistoryState(0, tvDHS);
            }
        });
        tvDealHistory1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDealHistoryState(1, tvDHS);
            }
        });
        tvDealHistory2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDealHistoryState(2, tvDHS);
            }
        });
        tvDealHistory3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDealHistoryState(3, tvDHS);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // If no chip was tapped, tempDHId still equals the dhId passed on opening, so
                // Confirm keeps the filter unchanged but still reloads from page 1.
                dealHistoryId = tempDHId;
                getCustomerList(true);
            }
        });
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Clears the filter and reloads from the first page without dealHistory. The chip
                // reset below also sets tempDHId back to -1.
                dealHistoryId = -1;
                setDealHistoryState(dealHistoryId, tvDHS);
                getCustomerList(true);
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_customer_list;
    }

    @Override
    protected void initData() {
        mAdapter = new CustomerListAdapter(this, dataList);
        // Shown in place of the rows while the adapter's list is empty.
        View emptyView = getLayoutInflater().inflate(R.layout.view_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mAdapter.setEmptyView(emptyView);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        // Only these three child views report clicks to the listener below.
        mAdapter.addChildClickViewIds(R.id.iv_cellphone, R.id.tv_detail,R.id.tv_tag);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CustomerListEntity.DataBean.ResultsBean item = (CustomerListEntity.DataBean.ResultsBean) adapter.getItem(position);
                if (view.getId() == R.id.iv_cellphone) {
                    //打开拨号界面
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL opens the dialer with the number filled in but places no call.
                    intent.setData(Uri.parse("tel:" + item.getPhone()));
                    startActivity(intent);
                } else if (view.getId() == R.id.tv_detail) {
                    Intent intent = new Intent(CustomerListActivity.this, CustomerDetailActivity.class);
                    intent.putExtra("customer_id", item.getId());
                    startActivity(intent);
                } else if (view.getId() == R.id.tv_tag) {
                    Intent intent = new Intent(CustomerListActivity.this, CustomerTagActivity.class);
                    intent.putExtra("customer_id", item.getId());
                    intent.putExtra("customer_phone", item.getPhone());
                    intent.putExtra("customer_remark", item.getRemark());
                    intent.putExtra("customer_address", item.getAddress());
                    // Cast so the photo list fits the Serializable overload of putExtra.
                    intent.putExtra("customer_photos", (Serializable) item.getPhotos());
                    startActivity(intent);
                }
            }
        });

        // Pulling down restarts at page 1, and pulling up asks for the page after pageIndex.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCustomerList(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getCustomerList(false);
            }
        });

        backLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivScreening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showScreeningDialog(dealHistoryId);
            }
        });

        // Entering search mode clears the search fields and the deal-history filter without
        // reloading. The old results stay visible until a search is sent or search mode is left.
        ivToolbarSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlToolbar.setVisibility(View.GONE);
                llSearchbox.setVisibility(View.VISIBLE);
                searchKey = "";
                searchType = "";
                tvSearchType.setText(searchType);
                dealHistoryId = -1;
            }
        });

        // Goes through onBackPressed so that leaving search mode also resets the fields and
        // reloads.
        backSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        llSearchType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup and its two click listeners are created once; later taps only show it
                // again.
                if (customPopWindow == null) {
                    View view = LayoutInflater.from(CustomerListActivity.this).inflate(R.layout.pop_search_menu, null);
                    TextView tvSearchTypePhone = view.findViewById(R.id.tv_search_type_1);
                    TextView tvSearchTypeRemark = view.findViewById(R.id.tv_search_type_2);
                    customPopWindow = new CustomPopWindow.PopupWindowBuilder(CustomerListActivity.this)
                            .setView(view)
                            .size(ConvertUtils.dp2px(80), ViewGroup.LayoutParams.WRAP_CONTENT)
                            .create();
                    tvSearchTypePhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tvSearchType.setText(tvSearchTypePhone.getText().toString().trim());
                            if (customPopWindow != null) {
                                customPopWindow.dissmiss();
                            }
                            // The label comes from the popup text, but the request key is fixed to
                            // "phone".
                            searchType = "phone";
                        }
                    });
                    tvSearchTypeRemark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (customPopWindow != null) {
                                customPopWindow.dissmiss();
                            }
                            tvSearchType.setText(tvSearchTypeRemark.getText().toString().trim());
                            searchType = "remark";
                        }
                    });
                }
                // Drops the popup below the search-type box, shifted down by 20 px.
                customPopWindow.showAsDropDown(llSearchType, 0, 20);
            }
        });
        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. A search is sent only when both a
                // keyword and a type are set; otherwise a toast asks for the missing one and false
                // is returned.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey = v.getText().toString().trim();
                    if (TextUtils.isEmpty(searchKey)) {
                        ToastUtils.showShort("请输入搜索关键字");
                        return false;
                    }
                    if (TextUtils.isEmpty(searchType)) {
                        ToastUtils.showShort("请选择搜索类型");
                        return false;
                    }
                    getCustomerList(true);
                    return true;
                }
                return false;
            }
        });
        // First load: page 1 with no search or filter.
        getCustomerList(true);
    }

    /**
     * In search mode, back closes the search box and clears the key, type and filter. It then
     * reloads the unfiltered first page and hides the keyboard instead of leaving the screen;
     * otherwise normal back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (llSearchbox.getVisibility() == View.VISIBLE) {
            rlToolbar.setVisibility(View.VISIBLE);
            llSearchbox.setVisibility(View.GONE);
            searchKey = "";
            searchType = "";
            tvSearchType.setText("");
            dealHistoryId = -1;
            getCustomerList(true);
            KeyboardUtils.hideSoftInput(CustomerListActivity.this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Example: with two pages loaded (pageIndex 2), a load-more sends pageNum 3 and pageSize 10. A
     * searchType of "phone" with key "5" adds phone=5, and a dealHistoryId of 2 adds
     * dealHistory=2. With isRefresh, pageIndex becomes 0, so pageNum is 1.
     */
    public void getCustomerList(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 0;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageIndex + 1);
        map.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(searchType)) {
            map.put(searchType, searchKey);
        }
        if (dealHistoryId >= 0) {
            map.put("dealHistory", dealHistoryId);
        }
        // The response arrives through onSuccess; a failure ends the spinner in onError.
        presenter.startGetInfo("user/customers", map, CustomerListEntity.class);
    }

    /**
     * Presenter used by getCustomerList; its results come back to onSuccess and onError.
     */
    @Override
    protected BasePresenter initPresenter() {
        return new PresenterImpi();
    }

    /**
     * Page 1 replaces the rows and ends the refresh spinner; any other page is appended and ends
     * load-more. Load-more stays on only for a full page: with pageSize 10, seven results switch
     * it off, ten leave it on. pageIndex advances after each success, including an empty page.
     */
    @Override
    public void onSuccess(Object obj) {
        if (obj instanceof CustomerListEntity) {
            CustomerListEntity customerListEntity = (CustomerListEntity) obj;
            //刷新
            if (customerListEntity.getData().getPageNum() == 1) {
                dataList.clear();
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            if (ObjectUtils.isEmpty(customerListEntity.getData().getResults())) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                if (customerListEntity.getData().getResults().size() < customerListEntity.getData().getPageSize()) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
                dataList.addAll(customerListEntity.getData().getResults());
            }
            mAdapter.setList(dataList);
            pageIndex++;
        }
    }

    /**
     * Both spinners are stopped because either kind of request may have failed. pageIndex is not
     * advanced, so a retry asks for the same page again.
     */
    @Override
    public void onError(String error) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUtils.showShort(error);
    }
}
