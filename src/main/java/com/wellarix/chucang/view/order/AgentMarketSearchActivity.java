/*
 * Searches a purchaser's goods by keyword and shows the results in one paged list. A search action
 * on the keyboard with non-blank text requests page 1. Load-more at the bottom requests the next
 * page with whatever text is in the field at that moment, and emptying the field clears the list.
 * Replies arrive in onSuccess, which replaces the list on page 1 and appends later pages. The
 * purchaser id comes from the launching intent.
 */
package com.wellarix.chucang.view.order;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.header.StoreHouseHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.wellarix.chucang.R;
import com.wellarix.chucang.adapter.RightMarketGoodsAdapter;
import com.wellarix.chucang.base.BaseActivity;
import com.wellarix.chucang.base.BasePresenter;
import com.wellarix.chucang.entity.MarketGoodsData;
import com.wellarix.chucang.presenter.PresenterImpi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgentMarketSearchActivity extends BaseActivity {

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
    @BindView(R.id.storeHouseHeader)
    StoreHouseHeader storeHouseHeader;

    /**
     * Purchaser id from the intent, sent with every search request.
     */
    String mPurchaserId;

    RightMarketGoodsAdapter rightAdapter;
    /**
     * Shared with the adapter, so the list is changed in place and followed by
     * notifyDataSetChanged.
     */
    List<MarketGoodsData.DataBean.ResultsBean> rightGoodsDataList = new ArrayList<>();

    /**
     * page counts the pages received for the current search, and requests ask for page + 1.
     */
    private int page = 1, pageSize = 10;

    @Override
    protected int getLayout() {
        return R.layout.activity_agent_market_search;
    }

    @Override
    protected void initData() {
        mPurchaserId = getIntent().getStringExtra("PurchaserId");

        backSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled, and it is consumed by returning true. Other
                // editor actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // Text made only of whitespace counts as blank: the list is cleared locally
                    // and no request is made.
                    if (TextUtils.isEmpty(v.getText().toString().trim())) {
                        rightGoodsDataList.clear();
                        rightAdapter.notifyDataSetChanged();
                    } else {
                        getList(true);
                    }


                    return true;
                }
                return false;
            }
        });

        etSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text in any way empties the results at once; non-empty edits wait
                // for the search action.
                if (TextUtils.isEmpty(s)) {
                    rightGoodsDataList.clear();
                    rightAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Pull-to-refresh is off; a new search replaces the results through the search action
        // instead.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getList(false);
            }
        });

        rightAdapter = new RightMarketGoodsAdapter(AgentMarketSearchActivity.this, rightGoodsDataList);
        View empty_item = LayoutInflater.from(this).inflate(R.layout.empty_item, null);
        rightAdapter.setEmptyView(empty_item);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(rightAdapter);
    }

    /**
     * Example: a search sets page to 0 and asks for page 1, and its reply sets page to 1, so the
     * first load-more asks for page 2. The keyword is read from the field and trimmed on each
     * call.
     */
    public void getList(boolean isRefresh) {
        if (isRefresh) {
            page = 0;
        }
        Map<String, Object> maps = new HashMap();
        maps.put("pageNum", page + 1);
        maps.put("pageSize", pageSize);
        maps.put("keyword", etSearchKey.getText().toString().trim());
        maps.put("purchaserId", mPurchaserId);
        presenter.startGetInfo("mall/sup/products/purchaser", maps, MarketGoodsData.class);

    }

    @Override
    protected BasePresenter initPresenter() {
        return new PresenterImpi();
    }

    @Override
    public void onSuccess(Object object) {
        if (object instanceof MarketGoodsData) {
            MarketGoodsData apiGoodsData = (MarketGoodsData) object;
            if (apiGoodsData.getCode() == 200) {
                // A reply with pageNum 1 replaces the list; any other page stops the load-more
                // spinner and appends.
                if (apiGoodsData.getData().getPageNum() == 1) {
                    rightGoodsDataList.clear();
                } else {
                    refreshLayout.finishLoadMore();
                }
                rightGoodsDataList.addAll(apiGoodsData.getData().getResults());
                rightAdapter.notifyDataSetChanged();
                page++;
            } else {
                onError(apiGoodsData.getMsg());
            }
        }
    }

    @Override
    public void onError(String error) {
        // A failed or refused page stops the load-more spinner.
        refreshLayout.finishLoadMore();
        ToastUtils.showShort(error);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
