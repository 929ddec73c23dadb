/*
 * Shows after-sale/refund orders in six tabs, each backed by a RefundListFragment created with
 * that tab's index, and keeps the TabLayout and ViewPager2 in step in both directions. The toolbar
 * filter icon opens a bottom sheet where the user picks one of two types and at most one
 * warehouse. The warehouse list is fetched from "stock/warehouses/all" on first use, and the
 * result arrives in onSuccess, which opens the sheet. Picks live in mSelectType and
 * mSelectWarehouseId until confirm copies them into filterMap and posts a "RefundFilter"
 * MessageEvent on EventBus.
 */
package com.wellarix.chucang.view.order;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.wellarix.chucang.R;
import com.wellarix.chucang.adapter.FilterWareHousesAdapter;
import com.wellarix.chucang.base.BaseActivity;
import com.wellarix.chucang.base.BasePresenter;
import com.wellarix.chucang.entity.WareHousesData;
import com.wellarix.chucang.presenter.PresenterImpi;
import com.wellarix.chucang.widget.FargmentViewPager2Adapter;
import com.wellarix.chucang.widget.FlowLayoutManager;
import com.wellarix.chucang.widget.MessageEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 售后/退款单
 */
public class RefundListActivity extends BaseActivity {

    @BindView(R.id.back_ly)
    LinearLayout backLy;
    @BindView(R.id.toolbar_iv_sx)
    ImageView toolbarIvSx;
    @BindView(R.id.toolbar_iv_search)
    ImageView toolbarIvSearch;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.vp2)
    ViewPager2 vp2;


    /**
     * Tab labels in page order. Label i must match the fragment created with newInstance(i),
     * because tabs and pages are linked only by position.
     */
    String[] tabTxt = {"全部", "待处理", "等待退货", "退款中", "已退款", "已关闭"};
    FargmentViewPager2Adapter pagerAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();


    private BottomSheetDialog filterDialog;//筛选弹框

    TextView tv_type_1, tv_type_2, tv_reset, tv_confirm;
    RecyclerView rvWareHouses;//筛选-商品仓库
    FilterWareHousesAdapter wareHousesAdapter;


    /**
     * Null until the first confirm; after that it holds the last confirmed values, which the sheet
     * restores whenever it is reopened.
     */
    Map<String, Object> filterMap;//筛选

    /**
     * Null until the warehouse request succeeds. Both the filter icon and the sheet code read it,
     * and the sheet code assumes it is already loaded.
     */
    private WareHousesData mWareHouses;//商品仓库
    /**
     * Id of the checked warehouse, or -1 when none is checked.
     */
    private int mSelectWarehouseId = -1;
    /**
     * -1 when no type is chosen; 0 and 1 correspond to tv_type_1 and tv_type_2.
     */
    private int mSelectType = -1;


    @Override
    protected int getLayout() {
        return R.layout.activity_refund_list;
    }

    @Override
    protected BasePresenter initPresenter() {
        return new PresenterImpi();
    }

    @Override
    protected void initData() {
        backLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        for (int i = 0; i < tabTxt.length; i++) {
            tablayout.addTab(tablayout.newTab().setText(tabTxt[i]));
        }
        fragmentList.add(RefundListFragment.newInstance(0));
        fragmentList.add(RefundListFragment.newInstance(1));
        fragmentList.add(RefundListFragment.newInstance(2));
        fragmentList.add(RefundListFragment.newInstance(3));
        fragmentList.add(RefundListFragment.newInstance(4));
        fragmentList.add(RefundListFragment.newInstance(5));
        pagerAdapter = new FargmentViewPager2Adapter(this, fragmentList);
        vp2.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current page alive. With six pages, only about three
        // fragments exist at once.
        vp2.setOffscreenPageLimit(1);
        vp2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Swiping the pager selects the matching tab. Selecting a tab that is already
                // selected goes to onTabReselected, which does nothing, so this and onTabSelected
                // do not call each other back and forth.
                tablayout.getTabAt(position).select();
            }
        });
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab index equals page index because tabs and fragments were added in the same
                // order.
                vp2.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //默认全部
        tablayout.getTabAt(0).select();

        toolbarIvSx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示筛选弹窗
                if (mWareHouses == null) {
                    // The first tap only starts the request, and onSuccess opens the sheet when
                    // data arrives. If the request fails, mWareHouses stays null, onError shows a
                    // toast, and the next tap tries again.
                    getAllWareHouses();
                } else {
                    showSheetDialog();
                }

            }
        });
        toolbarIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //搜索
                startActivity(RefundSearchActivity.class);

            }
        });

        
    }

    @Override
    public void onSuccess(Object obj) {
        // Only the warehouse response is handled; any other result type is ignored.
        if (obj instanceof WareHousesData) {
            mWareHouses = (WareHousesData) obj;
            //显示筛选弹框
            showSheetDialog();
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through RefundListActivity_ViewBinding, with the window decor
        // view as the root.
        ButterKnife.bind(this);
    }


    //获取所有仓库
    private void getAllWareHouses() {
        Map<String, Object> map = new HashMap<>();
        // Sends an empty parameter map; the reply comes back through onSuccess or onError.
        presenter.startGetInfo("stock/warehouses/all", map, WareHousesData.class);
    }

    //筛选弹框-售后/退款订单
    public void showSheetDialog() {
        // The sheet and its adapter are built once and reused. Building reads
        // mWareHouses.getData(), so this must not run before the warehouses have loaded.
        if (filterDialog == null) {

            View view = View.inflate(RefundListActivity.this, R.layout.dialog_refund_filter, null);

            tv_type_1 = view.findViewById(R.id.tv_type_1);
            tv_type_2 = view.findViewById(R.id.tv_type_2);
            rvWareHouses = view.findViewById(R.id.rv_warehouses);
            tv_reset = view.findViewById(R.id.tv_reset);
            tv_confirm = view.findViewById(R.id.tv_confirm);

            // The adapter is given the same list whose entries the click handler and restore code
            // toggle. That is why notifyDataSetChanged alone is enough to show the new checks.
            wareHousesAdapter = new FilterWareHousesAdapter(mWareHouses.getData());
            rvWareHouses.setLayoutManager(new FlowLayoutManager());
            rvWareHouses.setAdapter(wareHousesAdapter);
            wareHousesAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    //设置单选
                    for (int i = 0; i < mWareHouses.getData().size(); i++) {
                        // Single choice: every other entry is unchecked, and tapping the checked
                        // entry clears it. For example, with ids [3, 7], tapping position 1 sets
                        // id 7. Tapping it again leaves nothing checked and sets -1.
                        if (position == i) {
                            //当前点击项
                            if (mWareHouses.getData().get(i).isChecked()) {
                                mWareHouses.getData().get(i).setChecked(false);
                                mSelectWarehouseId= -1;
                            } else {
                                mWareHouses.getData().get(i).setChecked(true);
                                mSelectWarehouseId= mWareHouses.getData().get(i).getId();
                            }
                        } else {
                            mWareHouses.getData().get(i).setChecked(false);
                        }
                    }
                    adapter.notifyDataSetChanged();

                }
            });

            // Built with setCancelable(true), so back or an outside touch closes the sheet without
            // confirming. The pending picks then stay in the fields.
            filterDialog = new BottomSheetDialog(RefundListActivity.this, R.style.Dialog);
            filterDialog.setCancelable(true);
            filterDialog.setCanceledOnTouchOutside(true);
            filterDialog.setContentView(view);

            tv_type_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectorTxtFilterData("mSelectType", 0);
                }
            });
            tv_type_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectorTxtFilterData("mSelectType", 1);
                }
            });
            tv_reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //重置
                    initFilterData();
                }
            });

            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //关闭弹窗
                    if (filterDialog != null) {
                        filterDialog.dismiss();
                    }
                    // Builds a new map on each confirm, so the map posted earlier is not changed
                    // afterwards. Either value may be -1 if nothing was picked.
                    filterMap = new HashMap<>();
                    filterMap.put("mSelectWarehouseId", mSelectWarehouseId);//仓库ID
                    filterMap.put("mSelectType", mSelectType);//状态

                    //筛选刷新订单列表数据
                    EventBus.getDefault().post(new MessageEvent<>("RefundFilter", filterMap));

                }
            });
            filterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }


        // isNotEmpty is false for a null or empty map, so nothing is restored before the first
        // confirm. Afterwards, unconfirmed picks are replaced by the confirmed ones. For example,
        // if type 1 and warehouse 7 were confirmed and the user then tapped type 0 and closed the
        // sheet, reopening it shows type 1 and warehouse 7 again.
        if (ObjectUtils.isNotEmpty(filterMap)) {
            //选择类型
            selectorTxtFilterData("mSelectType", (int) filterMap.get("mSelectType"));
            //选择仓库
            mSelectWarehouseId = (int) filterMap.get("mSelectWarehouseId");
            // If the stored id is -1, no entry matches and every warehouse ends up unchecked.
            for (int i = 0; i < mWareHouses.getData().size(); i++) {
                if (mWareHouses.getData().get(i).getId() == (int) filterMap.get("mSelectWarehouseId")) {
                    mWareHouses.getData().get(i).setChecked(true);
                } else {
                    mWareHouses.getData().get(i).setChecked(false);
                }
            }
            wareHousesAdapter.notifyDataSetChanged();
        }
        filterDialog.show();
    }

    //筛选选择文字
    public void selectorTxtFilterData(String filterType, int position) {
        // Only the "mSelectType" key has an effect; any other key is ignored.
        if (filterType.equals("mSelectType")) {
            //状态筛选
            tv_type_1.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_item_filter));//背景
            tv_type_2.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_item_filter));//背景
            mSelectType = position;
            if (mSelectType == 0) {
                tv_type_1.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_item_filter_p));//背景
            } else if (mSelectType == 1) {
                tv_type_2.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_item_filter_p));//背景
            }
        }
    }

    //重置筛选数据
    public void initFilterData() {
        // The guard is needed because the type buttons and the adapter exist only after the sheet
        // has been built once.
        if (filterDialog != null) {
            tv_type_1.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_item_filter));//背景
            tv_type_2.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_item_filter));//背景

            // Reset clears only the pending picks. filterMap keeps the last confirmed values, so
            // closing without confirm and reopening brings them back.
            for (int i = 0; i < mWareHouses.getData().size(); i++) {
                mWareHouses.getData().get(i).setChecked(false);
            }
            wareHousesAdapter.notifyDataSetChanged();
        }
        // Runs even when the sheet was never built, so the fields are reset in every case.
        mSelectWarehouseId = -1;
        mSelectType = -1;

    }

    /**
     * Returns the pending warehouse pick, which may differ from the value last confirmed into
     * filterMap.
     */
    public int getmSelectWarehouseId() {
        return mSelectWarehouseId;
    }

    public void setmSelectWarehouseId(int mSelectWarehouseId) {
        this.mSelectWarehouseId = mSelectWarehouseId;
    }

    public int getmSelectType() {
        return mSelectType;
    }

    public void setmSelectType(int mSelectType) {
        this.mSelectType = mSelectType;
    }



}
