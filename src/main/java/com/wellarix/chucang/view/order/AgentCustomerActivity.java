/*
 * Shows a searchable, paged list of customers by asking the presenter for "user/customers" and
 * appending each returned page to dataList; tapping a row opens AgentMarketActivity with that
 * customer's PurchaserId. The first load, pull-to-refresh and the keyboard search action all
 * restart at page one, while load-more asks for the next page. The field page moves forward only
 * in onSuccess, so the reply decides what is loaded. Replies arrive in onSuccess or onError, and
 * both stop the refresh or load-more spinner.
 */
package com.wellarix.chucang.view.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wellarix.chucang.R;
import com.wellarix.chucang.adapter.CustomerListAdaper;
import com.wellarix.chucang.base.BaseActivity;
import com.wellarix.chucang.base.BasePresenter;
import com.wellarix.chucang.entity.CustomerData;
import com.wellarix.chucang.presenter.PresenterImpi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgentCustomerActivity extends BaseActivity {

    @BindView(R.id.back_search)
    LinearLayout backSearch;
    @BindView(R.id.et_search_key)
    EditText etSearchKey;
    @BindView(R.id.ll_searchbox)
    LinearLayout llSearchbox;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * The adapter is built on this list and told of changes through notifyDataSetChanged, so the
     * list is cleared and refilled rather than replaced.
     */
    List<CustomerData.DataBean.ResultsBean> dataList = new ArrayList<>();
    CustomerListAdaper mAdapter;
    /**
     * Counts the pages received so far, and the request asks for page + 1. For example, after a
     * refresh and one load-more that both succeed, page is 2 and the next load-more asks for
     * pageNum 3.
     */
    int page = 0;
    int pageSize = 20;

    @Override
    protected int getLayout() {
        return R.layout.activity_agent_customer;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields once the base onCreate has run; before this they are null.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        backSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgentCustomerActivity.this.finish();
            }
        });

        mAdapter = new CustomerListAdaper(this, dataList);
        // The empty view is sized to fill the list, so the placeholder takes the list's whole area
        // when dataList is empty.
        View view = getLayoutInflater().inflate(R.layout.view_empty, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mAdapter.setEmptyView(view);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                CustomerData.DataBean.ResultsBean customer = (CustomerData.DataBean.ResultsBean) adapter.getItem(position);
                Intent intent=new Intent(AgentCustomerActivity.this,AgentMarketActivity.class);
                intent.putExtra("PurchaserId",customer.getPurchaserId());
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

        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action reloads; returning false for any other action leaves it
                // to the editor's default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getList(true);
                    return true;
                }
                return false;
            }
        });

        // Loads page one, using whatever keyword the box already holds.
        getList(true);
    }

    /**
     * With isRefresh set, page is reset so pageNum is 1; otherwise pageNum is page + 1. The
     * keyword is left out when the box is empty, and text made only of spaces is sent as an empty
     * keyword after trimming.
     */
    public void getList(boolean isRefresh) {
        if (isRefresh) page = 0;
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", page + 1);
        map.put("pageSize", pageSize);
        if(!TextUtils.isEmpty(etSearchKey.getText())){
            map.put("keyword", etSearchKey.getText().toString().trim());
        }
        presenter.startGetInfo("user/customers", map, CustomerData.class);
    }

    @Override
    protected BasePresenter initPresenter() {
        return new PresenterImpi();
    }

    @Override
    public void onSuccess(Object data) {
        if (data instanceof CustomerData) {
            CustomerData model = (CustomerData) data;
            if (model.getCode() == 200) {
                // The page number in the reply decides the case. Page 1 replaces the list and
                // stops the refresh spinner; any later page is appended and stops the load-more
                // spinner.
                if (model.getData().getPageNum() == 1) {
                    dataList.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                dataList.addAll(model.getData().getResults());
                mAdapter.notifyDataSetChanged();
                // Page advances only on success, so a failed load-more leaves page unchanged and
                // the next attempt asks for the same page again.
                page++;
            }else{
                // A non-200 code is handled like a failure and shows the server's message.
                onError(model.getMsg());
            }
        }
    }

    @Override
    public void onError(String msg) {
        // A failed or refused page stops whichever spinner is running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUtils.showShort(msg);
    }

}
