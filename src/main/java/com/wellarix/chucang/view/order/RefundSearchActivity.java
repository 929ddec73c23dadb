/*
 * Searches after-sale refunds by one chosen field and shows paged results that open the detail
 * screen on tap. The user picks the field from a popup, which sets searchType and the label, then
 * presses the keyboard's search action. That action stores the keyword in searchKey and calls
 * getList, which sends searchType as the request key with searchKey as its value. onSuccess and
 * onError handle the replies, replacing or appending dataList and stopping the refresh indicators,
 * while pageIndex counts the pages that have arrived. onDialog builds a confirm dialog whose agree
 * action the caller supplies.
 */
package com.wellarix.chucang.view.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.example.zhouwei.library.CustomPopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wellarix.chucang.R;
import com.wellarix.chucang.adapter.RefundListAdapter;
import com.wellarix.chucang.base.BaseActivity;
import com.wellarix.chucang.base.BasePresenter;
import com.wellarix.chucang.entity.RefundListData;
import com.wellarix.chucang.presenter.PresenterImpi;
import com.wellarix.chucang.widget.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefundSearchActivity extends BaseActivity {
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
    /**
     * Popup of search fields, built on the first tap of llSearchType and reused for later taps.
     */
    CustomPopWindow customPopWindow;
    /**
     * Count of pages loaded; getList asks for pageIndex + 1 and onSuccess increments it.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * Last keyword accepted by the search action; getList always sends this value, not the field's
     * current text.
     */
    private String searchKey = "";
    /**
     * Request key for the keyword; the default matches the initial label set in initData, and each
     * popup option replaces it.
     */
    private String searchType = "orderNumber";//orderNumber订单编号，receiveName收件人,phone联系电话，productName产品名称，number售后单号
    List<RefundListData.DataBean.ResultsBean> dataList = new ArrayList<>();
    RefundListAdapter mAdapter;
    /**
     * Most recent dialog built by onDialog; its refuse button dismisses whichever dialog is stored
     * here.
     */
    CustomDialog mDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_refund_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected BasePresenter initPresenter() {
        return new PresenterImpi();
    }

    @Override
    protected void initData() {
        backSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Initial label for the default searchType "orderNumber"; the two must be changed
        // together.
        tvSearchType.setText("订单号");
        mAdapter = new RefundListAdapter(this, dataList);
        View emptyView = getLayoutInflater().inflate(R.layout.view_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mAdapter.setEmptyView(emptyView);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        // The row container and both buttons are registered as child clicks, and all three open
        // the detail screen the same way.
        mAdapter.addChildClickViewIds(R.id.ll_item, R.id.tv_btn_left, R.id.tv_btn_right);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RefundListData.DataBean.ResultsBean resultsBean = (RefundListData.DataBean.ResultsBean) adapter.getItem(position);
                Intent intent = new Intent(RefundSearchActivity.this, RefundDetailActivity.class);
                intent.putExtra("AfterSaleNumber", resultsBean.getNumber());
                startActivity(intent);
            }
        });
        // Plain row taps are forwarded to the child-click listener, so a tap anywhere on a row
        // opens the detail screen.
        mAdapter.setOnItemClickListener((adapter, view, position) -> mAdapter.getOnItemChildClickListener().onItemChildClick(adapter, view, position));
        // Pull-to-refresh reruns the current search from page one; load-more fetches the next page
        // for the same key.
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

        llSearchType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup and its five option listeners are created once; later taps only show
                // it again.
                if (customPopWindow == null) {
                    View contentView = LayoutInflater.from(RefundSearchActivity.this).inflate(R.layout.pop_search_refund, null);
                    TextView tv_search_type_1 = contentView.findViewById(R.id.tv_search_type_1);
                    TextView tv_search_type_2 = contentView.findViewById(R.id.tv_search_type_2);
                    TextView tv_search_type_3 = contentView.findViewById(R.id.tv_search_type_3);
                    TextView tv_search_type_4 = contentView.findViewById(R.id.tv_search_type_4);
                    TextView tv_search_type_5 = contentView.findViewById(R.id.tv_search_type_5);
                    // Popup width is fixed at 100 dp converted to pixels, and its height wraps the
                    // options.
                    customPopWindow = new CustomPopWindow.PopupWindowBuilder(RefundSearchActivity.this)
                            .setView(contentView)
                            .size(ConvertUtils.dp2px(100), ViewGroup.LayoutParams.WRAP_CONTENT)
                            .create();

                    // Each option copies its own trimmed text into the label, closes the popup and
                    // sets the matching request key. Choosing an option does not run a search by
                    // itself.
                    tv_search_type_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tvSearchType.setText(tv_search_type_1.getText().toString().trim());
                            if (customPopWindow != null) {
                                customPopWindow.dissmiss();
                            }
                            searchType = "orderNumber";
                        }
                    });
                    tv_search_type_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (customPopWindow != null) {
                                customPopWindow.dissmiss();
                            }
                            tvSearchType.setText(tv_search_type_2.getText().toString().trim());
                            searchType = "receiveName";
                        }
                    });
                    tv_search_type_3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (customPopWindow != null) {
                                customPopWindow.dissmiss();
                            }
                            tvSearchType.setText(tv_search_type_3.getText().toString().trim());
                            searchType = "phone";
                        }
                    });
                    tv_search_type_4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (customPopWindow != null) {
                                customPopWindow.dissmiss();
                            }
                            tvSearchType.setText(tv_search_type_4.getText().toString().trim());
                            searchType = "productName";
                        }
                    });
                    tv_search_type_5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (customPopWindow != null) {
                                customPopWindow.dissmiss();
                            }
                            tvSearchType.setText(tv_search_type_5.getText().toString().trim());
                            searchType = "number";
                        }
                    });
                }
                // Shown under the type selector, offset 20 pixels downward.
                customPopWindow.showAsDropDown(llSearchType, 0, 20);
            }
        });

        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action is handled. Returning false for other actions and for
                // rejected input leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The trimmed text is kept in searchKey once accepted, so load-more pages reuse
                    // it rather than re-reading the field.
                    String key = v.getText().toString().trim();
                    if (TextUtils.isEmpty(key)) {
                        ToastUtils.showShort("请输入搜索关键字");
                        return false;
                    }
                    if (TextUtils.isEmpty(searchType)) {
                        ToastUtils.showShort("请选择搜索类型");
                        return false;
                    }
                    searchKey = key;
                    // A new search always starts from page one, so earlier results are replaced
                    // when page 1 arrives.
                    getList(true);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Only one field is sent per request, keyed by searchType. Both fields are read at call time,
     * so a load-more after picking another option pairs the new type with the last accepted
     * keyword. After one successful page, pageIndex is 1 and a load-more asks for pageNum 2.
     */
    public void getList(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 0;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageIndex + 1);
        map.put("pageSize", pageSize);
        map.put(searchType, searchKey);
        presenter.startGetInfo("order/supplier/app/order/after/sale/search", map, RefundListData.class);
    }

    /**
     * Inflates a two-button dialog showing content. Refuse only dismisses it, while agree runs the
     * caller's listener, which must dismiss mDialog itself if the dialog should close.
     */
    public void onDialog(String content, View.OnClickListener listener) {
        View contentView = View.inflate(RefundSearchActivity.this, R.layout.dialog_aduit_refused, null);
        TextView contentTv = contentView.findViewById(R.id.content_tv);
        TextView refuse = contentView.findViewById(R.id.refuse);
        TextView agree = contentView.findViewById(R.id.agree);
        contentTv.setText(content);
        mDialog = new CustomDialog(this, contentView, R.style.Dialog);
        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
        agree.setOnClickListener(listener);
        mDialog.show();
    }


    /**
     * Same page handling as the refund list: a reply for page 1 replaces dataList and ends the
     * refresh, and any other page is appended and ends load-more. Only code 200 increments
     * pageIndex, so a failed page is requested again.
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
                pageIndex++;
            } else {
                onError(refundListData.getMsg());
            }
        }
    }

    /**
     * Stops both indicators, since either a refresh or a load-more may have been running.
     */
    @Override
    public void onError(String error) {
        ToastUtils.showShort(error);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
