/*
 * Shows a purchaser's market: top-level categories as tabs, the selected tab's subcategories in a
 * left list, and a paged goods list on the right for the chosen subcategory. Each onResume fetches
 * the categories through the presenter. onSuccess then rebuilds the tabs, a tab selection fills
 * the left list and requests page 1 of goods, and further pages come from load-more. onSuccess
 * tells the two presenter replies apart by their class. The cart check, cart sync and cart delete
 * go through NetUtils with their own callbacks. The purchaser id from the launching intent goes
 * with every goods and cart request and is passed on to the search and order screens.
 */
package com.wellarix.chucang.view.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.wellarix.chucang.R;
import com.wellarix.chucang.adapter.LeftItemBrandsAdapter;
import com.wellarix.chucang.adapter.RightMarketGoodsAdapter;
import com.wellarix.chucang.base.BaseActivity;
import com.wellarix.chucang.base.BasePresenter;
import com.wellarix.chucang.entity.ApiCartData;
import com.wellarix.chucang.entity.BaseResponse;
import com.wellarix.chucang.entity.ItemBrandsEntity;
import com.wellarix.chucang.entity.MarketGoodsData;
import com.wellarix.chucang.entity.MarketItemBrandData;
import com.wellarix.chucang.presenter.PresenterImpi;
import com.wellarix.chucang.utils.CustomToastUtil;
import com.wellarix.chucang.utils.NetUtils;
import com.wellarix.chucang.widget.MessageEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AgentMarketActivity extends BaseActivity {

    @BindView(R.id.back_search)
    LinearLayout backSearch;
    @BindView(R.id.et_search_key)
    TextView etSearchKey;
    @BindView(R.id.ll_searchbox)
    LinearLayout llSearchbox;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.rv_list_left)
    RecyclerView rvListLeft;
    @BindView(R.id.rv_list_right)
    RecyclerView rvListRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Purchaser id read from the intent in initData. It is used in the cart URL, the goods queries
     * and the cart sync and delete, and is passed to the screens this one opens.
     */
    String mPurchaserId;

    /**
     * Top-level categories from the last category reply, in tab order, so a tab's position indexes
     * this list.
     */
    List<ItemBrandsEntity> itembrands = new ArrayList<>();
    LeftItemBrandsAdapter leftAdapter;
    /**
     * Subcategories of the selected tab. The left adapter is built on this same list, so the list
     * is cleared and refilled in place and followed by notifyDataSetChanged rather than replaced.
     */
    List<ItemBrandsEntity> leftItemDataList = new ArrayList<>();
    RightMarketGoodsAdapter rightAdapter;
    /**
     * Goods shown on the right, shared with the right adapter in the same way; page 1 replaces the
     * contents and later pages append to them.
     */
    List<MarketGoodsData.DataBean.ResultsBean> rightGoodsDataList = new ArrayList<>();

    /**
     * page counts the goods pages received for the current subcategory, and the next request asks
     * for page + 1.
     */
    private int page = 1, pageSize = 10;
    /**
     * Index of the chosen subcategory, read by load-more so that later pages stay on the same
     * subcategory.
     */
    private int leftPosition = 0;

    @OnClick({R.id.tv_buy, R.id.ll_searchbox, R.id.et_search_key, R.id.back_search})
    public void onClick(View view) {
        // Checkout fetches the purchaser's cart first and opens the order screen only if the first
        // cart group has products.
        if (view.getId() == R.id.tv_buy) {
            Map<String, Object> maps = new HashMap<>();

            NetUtils.getInstance().getAllInfo("mall/cart/supplier/" + mPurchaserId, maps, ApiCartData.class, new NetUtils.NetCallback() {
                @Override
                public void onSuccess(Object object) {

                    if (object instanceof ApiCartData) {
                        ApiCartData apiCartData = (ApiCartData) object;
                        if (apiCartData.getCode() == 200) {

                            // Both the group list and the first group's product list must be
                            // non-empty. isNotEmpty is false for null as well, and the first check
                            // runs before get(0) is reached.
                            if (ObjectUtils.isNotEmpty(apiCartData.getData()) && ObjectUtils.isNotEmpty(apiCartData.getData().get(0).getProductSaleVOList())) {
                                Intent intent = new Intent(AgentMarketActivity.this, AgentOrderActivity.class);
                                intent.putExtra("PurchaserId", mPurchaserId);
                                // Only the first cart group is passed on.
                                intent.putExtra("CartData", apiCartData.getData().get(0));
                                startActivity(intent);
                            } else {
                                CustomToastUtil.showToast(ActivityUtils.getTopActivity(), "购物车暂无商品，请选择后自行结算", 1500);
                            }
                        } else {
                            // This calls the callback's own onError, which only shows a toast; the
                            // activity's onError and its load-more handling are not involved.
                            onError(apiCartData.getMsg());
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    ToastUtils.showShort(error);
                }
            });


        } else if (view.getId() == R.id.ll_searchbox || view.getId() == R.id.et_search_key) {
            // The search field on this screen is a TextView, so tapping it or its container opens
            // the search screen with the same purchaser id.
            Intent intent = new Intent(this, AgentMarketSearchActivity.class);
            intent.putExtra("PurchaserId", mPurchaserId);

            startActivity(intent);
        } else if (view.getId() == R.id.back_search) {
            finish();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_agent_market;
    }

    @Override
    protected void initData() {
        mPurchaserId = getIntent().getStringExtra("PurchaserId");

        // Selecting a tab refills the left list for that tab. This includes the automatic
        // selection of the first tab when the tabs are rebuilt.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                bindingLeftData(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        leftAdapter = new LeftItemBrandsAdapter(this, leftItemDataList);
        rvListLeft.setLayoutManager(new LinearLayoutManager(this));
        rvListLeft.setAdapter(leftAdapter);
        // Marks only the tapped subcategory as chosen and reloads goods from page 1 for it.
        leftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                for (int i = 0; i < leftItemDataList.size(); i++) {
                    if (i == position) {
                        leftItemDataList.get(i).setChoose(true);
                    } else {
                        leftItemDataList.get(i).setChoose(false);
                    }

                }
                leftAdapter.notifyDataSetChanged();
                leftPosition = position;
                getList(true, leftPosition);
            }
        });

        rightAdapter = new RightMarketGoodsAdapter(AgentMarketActivity.this, rightGoodsDataList);
        // Inflated without a parent; the adapter shows it while rightGoodsDataList is empty.
        View empty_item = LayoutInflater.from(this).inflate(R.layout.empty_item, null);
        rightAdapter.setEmptyView(empty_item);
        rvListRight.setLayoutManager(new LinearLayoutManager(this));
        rvListRight.setAdapter(rightAdapter);

        // Pull-to-refresh is off and only load-more at the bottom is used. Page 1 is requested
        // only through tab or subcategory changes.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getList(false, leftPosition);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Categories are fetched on every resume. Returning from the search or order screen
        // therefore rebuilds the tabs and goes back to the first tab and its first subcategory.
        getItemBrands();
    }

    private void getItemBrands() {
        Map<String, Object> maps = new HashMap();

        // The reply reaches onSuccess as MarketItemBrandData.
        presenter.startGetInfo("mall/front_type/all", maps, MarketItemBrandData.class);
    }

    /**
     * Rebuilds the tabs from scratch. Adding the first tab selects it, and its listener binds the
     * first category.
     */
    private void bindItemBrands(){
        tablayout.removeAllTabs();
        for (int i = 0; i < itembrands.size(); i++) {
            TabLayout.Tab tab = tablayout.newTab();
            tab.setText(itembrands.get(i).getName());
            tablayout.addTab(tab);
        }
    }

    /**
     * Fills the left list with the children of itembrands[position] and marks the first one as
     * chosen. Example: a tab whose children are A, B and C leaves A chosen and B and C not, sends
     * one goods request for A at page 1 and sets leftPosition to 0. With no children, no goods are
     * requested and the empty layout replaces the content.
     */
    private void bindingLeftData(int  position){
        leftItemDataList.clear();
        leftItemDataList.addAll(itembrands.get(position).getChildren());

        if (ObjectUtils.isNotEmpty(leftItemDataList)){
            for (int i = 0; i < leftItemDataList.size(); i++) {
                if (i ==0){
                    leftItemDataList.get(i).setChoose(true);
                    // Runs once, at i == 0, after the list has been refilled, because getList
                    // reads the subcategory id from leftItemDataList.
                    getList(true, 0);
                }else {
                    leftItemDataList.get(i).setChoose(false);
                }
            }
            llContent.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }else {
            llContent.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
        leftPosition = 0;
        leftAdapter.notifyDataSetChanged();
    }

    /**
     * Builds one goods request for leftItemDataList[position]. A refresh resets page to 0 and
     * turns load-more back on. The pageNum sent is page + 1, so a refresh asks for page 1, and
     * after n pages have arrived load-more asks for n + 1.
     */
    private void getList(boolean isRefresh, int position) {
        if (isRefresh) {
            page = 0;
            refreshLayout.setEnableLoadMore(true);
        }
        Map<String, Object> maps = new HashMap();
        maps.put("pageNum", page + 1);
        maps.put("pageSize", pageSize);
        maps.put("frontTypeId", leftItemDataList.get(position).getId());
        maps.put("purchaserId", mPurchaserId);

        // The reply reaches onSuccess as MarketGoodsData; page is advanced there, not here.
        presenter.startGetInfo("mall/sup/front_type/products/sale", maps, MarketGoodsData.class);

    }

    @Override
    protected BasePresenter initPresenter() {
        return new PresenterImpi();
    }

    @Override
    public void onSuccess(Object object) {
        // One presenter serves both the category and the goods requests, so the reply is routed by
        // its class.
        if (object instanceof MarketItemBrandData) {

            MarketItemBrandData marketItemBrandData = (MarketItemBrandData) object;
            if (marketItemBrandData.getCode() == 200) {
                itembrands.clear();
                itembrands.addAll(marketItemBrandData.getData());
                bindItemBrands();

            } else {
                onError(marketItemBrandData.getMsg());
            }
        } else if (object instanceof MarketGoodsData) {
            MarketGoodsData apiGoodsData = (MarketGoodsData) object;
            if (apiGoodsData.getCode() == 200) {
                // The page number echoed by the server decides between replacing and appending.
                // Example: the reply to a refresh has pageNum 1, clears the list and moves page
                // from 0 to 1. The next load-more reply has pageNum 2, stops the spinner and
                // appends, leaving page at 2.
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
        // Registration lasts until onDestroy, so cart events are handled here even while another
        // screen, such as search, covers this one.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. For the flag update_carts_sg the event carries a
     * ProductCombsBean. A positive cart count syncs that combination's quantity to the server
     * cart, and a count of zero or less removes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getFlag().equals("update_carts_sg")) {
            MarketGoodsData.DataBean.ResultsBean.ProductCombsBean productCombsBean = (MarketGoodsData.DataBean.ResultsBean.ProductCombsBean) event.getObject();
            if (productCombsBean.getCartCount() > 0) {
                Map<String, Object> params = new HashMap<>();
                // The body holds a one-element array with this combination's id and count, sent as
                // a JSON string under productCombNumList.
                JSONArray productCombNumList = new JSONArray();
                try {
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("combId", productCombsBean.getId());
                    jsonObj.put("num", productCombsBean.getCartCount());
                    productCombNumList.put(jsonObj);

                    params.put("productSaleId", productCombsBean.getProductSaleId());
                    params.put("purchaserId", mPurchaserId);
                    params.put("productCombNumList", productCombNumList.toString());

                    // syncState is 2 when the tag is add, and 1 for any other tag or a null tag.
                    if (event.getTag() != null && event.getTag().equals("add")){
                        params.put("syncState",2);
                    }else {
                        params.put("syncState",1);
                    }

                } catch (JSONException e) {
                    // On a JSON error the exception is only printed, and the request below still
                    // goes out with the params set so far.
                    e.printStackTrace();
                }

                NetUtils.getInstance().putAllInfoBody("mall/cart/supplier/sync", params, BaseResponse.class, new NetUtils.NetCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        if (object instanceof BaseResponse) {
                            BaseResponse response = (BaseResponse) object;
                            if (response.getCode() == 200) {
                                ToastUtils.showShort("添加成功");
                            } else {
                                onError(response.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.showShort(error);
                    }
                });

            } else {

                // Removal identifies the cart row by purchaser id, product sale id and combination
                // id.
                Map<String, Object> params = new HashMap<>();
                params.put("purchaserId",mPurchaserId);
                params.put("productSaleId",productCombsBean.getProductSaleId());
                params.put("combId",productCombsBean.getId());
                NetUtils.getInstance().deleteAllInfo("mall/cart/supplier/app", params, BaseResponse.class, new NetUtils.NetCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        if (object instanceof BaseResponse) {
                            BaseResponse response = (BaseResponse) object;
                            if (response.getCode() == 200) {
                                ToastUtils.showShort("删除成功");
                            } else {
                                onError(response.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.showShort(error);
                    }
                });

            }
        }
    }
}
