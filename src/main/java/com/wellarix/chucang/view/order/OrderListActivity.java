/*
 * Shows orders split over seven status tabs, each page an OrderFragment inside a ViewPager2, plus
 * a bottom-sheet filter and a search entry. Two listeners mirror tab and page selection, so either
 * one drives the other. The filter icon first fetches the area list through the presenter.
 * onSuccess caches that list in mArea and opens the sheet, and later taps reuse the cache. Choices
 * made in the sheet live in four mSelect* fields. On confirm they are copied into filterMap and
 * posted on the default EventBus under the "OrderFilter" tag, and reopening the sheet restores its
 * highlights from that map.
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
import com.wellarix.chucang.adapter.FilterAreaAdapter;
import com.wellarix.chucang.base.BaseActivity;
import com.wellarix.chucang.base.BasePresenter;
import com.wellarix.chucang.entity.AreaEntity;
import com.wellarix.chucang.presenter.PresenterImpi;
import com.wellarix.chucang.widget.FargmentViewPager2Adapter;
import com.wellarix.chucang.widget.FlowLayoutManager;
import com.wellarix.chucang.widget.MessageEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderListActivity extends BaseActivity {
    @BindView(R.id.back_ly)
    LinearLayout backLy;

    @BindView(R.id.vp2)
    ViewPager2 vp2;

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.toolbar_iv_sx)
    ImageView toolbarIvSx;
    @BindView(R.id.toolbar_iv_search)
    ImageView toolbarIvSearch;

    /**
     * One OrderFragment per tab, in tab order. The pager adapter reads this list, so its size must
     * stay equal to tabTxt.length (seven).
     */
    private List<Fragment> fragmentList=new ArrayList<>();

    FargmentViewPager2Adapter pagerAdapter;
    /**
     * Tab labels. Index i here labels page i of fragmentList.
     */
    String[] tabTxt={"全部","待支付","待发货","待收货","已送达","交易完成","交易关闭"};

    private BottomSheetDialog filterDialog;
    RecyclerView rvArea;
    FilterAreaAdapter areaAdapter;
    TextView tv_reset, tv_confirm;
    TextView tv_purchaserAdd_1, tv_purchaserAdd_2, tv_purchaserAdd_0;
    TextView tv_paymentStatus_0, tv_paymentStatus_1;
    TextView tv_payState_1, tv_payState_2;

    /**
     * Each mSelect* field holds the chosen option of one filter group, with -1 meaning nothing
     * chosen. mSelectArea holds an area id, not a list position.
     */
    private int mSelectPurchaserAdd = -1;
    private int mSelectPaymentStatus = -1;

    private int mSelectPayState = -1;
    private int mSelectArea = -1;

    /**
     * Areas from the last successful area request, null until then. showSheetDialog reads this
     * without a null check, so the sheet may only be built after it is set.
     */
    private AreaEntity mArea;
    /**
     * Snapshot of the four selections taken at the last confirm, null before the first confirm.
     * The reset button does not clear it.
     */
    Map<String,Object> filterMap;
    @Override
    protected int getLayout() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        backLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Adds one tab per label, so tab i carries tabTxt[i].
        for (int i=0;i<tabTxt.length;i++){
            tablayout.addTab(tablayout.newTab().setText(tabTxt[i]));
        }
        // Pages receive 0 to 4, then 6 and 7. From the sixth tab on, the argument is one more than
        // the tab index: tab 5 gets 6 and tab 6 gets 7.
        fragmentList.add(OrderFragment.newInstance(0));
        fragmentList.add(OrderFragment.newInstance(1));
        fragmentList.add(OrderFragment.newInstance(2));
        fragmentList.add(OrderFragment.newInstance(3));
        fragmentList.add(OrderFragment.newInstance(4));
        fragmentList.add(OrderFragment.newInstance(6));
        fragmentList.add(OrderFragment.newInstance(7));
        pagerAdapter = new FargmentViewPager2Adapter(this, fragmentList);
        vp2.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current page alive.
        vp2.setOffscreenPageLimit(1);
        // A swipe selects the tab with the same index. Together with the tab listener below, this
        // keeps tab and page on one index.
        vp2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                tablayout.getTabAt(position).select();
            }
        });
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vp2.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Starts on the first tab, labelled as all orders.
        tablayout.getTabAt(0).select();

        toolbarIvSx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap only loads areas, and onSuccess opens the sheet once they arrive.
                // After that the cached list is used without a new request.
                if(mArea==null){
                    getAllArea();
                }else {
                    showSheetDialog();
                }
            }
        });
        toolbarIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(OrderSearchActivity.class);
            }
        });
    }

    private void getAllArea() {
        // The area request is sent with an empty map, not the confirmed filter.
        Map<String, Object> map = new HashMap<>();
        presenter.startGetInfo("user/supplier/area/all", map, AreaEntity.class);//地区获取
    }

    /**
     * Builds the filter sheet on the first call and wires each option to selectorTxtFilterData. On
     * every call, if a filter was confirmed, it restores those choices before showing the sheet.
     * Requires mArea to be non-null.
     */
    public void showSheetDialog() {
        if (filterDialog == null) {
            View view = View.inflate(this, R.layout.dialog_order_filter, null);
            tv_purchaserAdd_1 = view.findViewById(R.id.tv_purchaserAdd_1);
            tv_purchaserAdd_2 = view.findViewById(R.id.tv_purchaserAdd_2);
            tv_purchaserAdd_0 = view.findViewById(R.id.tv_purchaserAdd_0);
            tv_paymentStatus_0 = view.findViewById(R.id.tv_paymentStatus_0);
            tv_paymentStatus_1 = view.findViewById(R.id.tv_paymentStatus_1);
            tv_payState_1 = view.findViewById(R.id.tv_payState_1);
            tv_payState_2 = view.findViewById(R.id.tv_payState_2);
            rvArea = view.findViewById(R.id.rv_area);
            tv_reset = view.findViewById(R.id.tv_reset);
            tv_confirm = view.findViewById(R.id.tv_confirm);

            // The adapter shows the mArea.getData() items themselves, so toggling isChecked on
            // those items and calling notifyDataSetChanged redraws the chips.
            areaAdapter = new FilterAreaAdapter(mArea.getData());
            rvArea.setLayoutManager(new FlowLayoutManager());
            rvArea.setAdapter(areaAdapter);

            areaAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Single-select toggle. Tapping a checked area unchecks it and sets
                    // mSelectArea to -1. Tapping another area checks it, stores its id and
                    // unchecks all others. For example, with area 2 checked, tapping area 2 leaves
                    // none checked and mSelectArea at -1.
                    for (int i = 0; i < mArea.getData().size(); i++) {
                        if (position == i) {
                            if (mArea.getData().get(i).isChecked()) {
                                mArea.getData().get(i).setChecked(false);
                                mSelectArea = -1;
                            } else {
                                mArea.getData().get(i).setChecked(true);
                                mSelectArea = mArea.getData().get(i).getId();
                            }
                        } else {
                            mArea.getData().get(i).setChecked(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });

            filterDialog = new BottomSheetDialog(this, R.style.Dialog);
            filterDialog.setCancelable(true);
            filterDialog.setCanceledOnTouchOutside(true);
            filterDialog.setContentView(view);
            // Each option passes its group name and the value stored for it. The payState options
            // use 1 and 2, while the other groups start at 0.
            tv_purchaserAdd_0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectorTxtFilterData("purchaserAdd", 0);
                }
            });
            tv_purchaserAdd_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectorTxtFilterData("purchaserAdd", 1);
                }
            });
            tv_purchaserAdd_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectorTxtFilterData("purchaserAdd", 2);
                }
            });
            tv_paymentStatus_0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectorTxtFilterData("paymentStatus", 0);
                }
            });
            tv_paymentStatus_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectorTxtFilterData("paymentStatus", 1);
                }
            });
            tv_payState_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectorTxtFilterData("payState", 1);
                }
            });
            tv_payState_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectorTxtFilterData("payState", 2);
                }
            });
            tv_reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the highlights, area checks and the four fields. filterMap keeps the
                    // last confirmed values until the next confirm.
                    initFilterData();
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (filterDialog != null) {
                        filterDialog.dismiss();
                    }
                    // A new map on each confirm, so the posted event holds its own copy of the
                    // four values. Groups left unselected are sent as -1.
                    filterMap=new HashMap<>();
                    filterMap.put("mSelectPurchaserAdd",mSelectPurchaserAdd);
                    filterMap.put("mSelectPaymentStatus",mSelectPaymentStatus);
                    filterMap.put("mSelectPayState",mSelectPayState);
                    filterMap.put("mSelectArea",mSelectArea);

                    EventBus.getDefault().post(new MessageEvent<>("OrderFilter",filterMap));
                }
            });

            filterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }
        // Runs on every opening after a confirm, so picks left unconfirmed at the previous opening
        // are replaced by the confirmed ones. The map holds boxed ints, so the Integer casts match
        // what was put.
        if (ObjectUtils.isNotEmpty(filterMap)){
            selectorTxtFilterData("purchaserAdd", (Integer) filterMap.get("mSelectPurchaserAdd"));
            selectorTxtFilterData("paymentStatus", (Integer) filterMap.get("mSelectPaymentStatus"));
            selectorTxtFilterData("payState", (Integer) filterMap.get("mSelectPayState"));
            mSelectArea = (Integer) filterMap.get("mSelectArea");
            for(int i=0; i<mArea.getData().size(); i++){
                // Checks only the area whose id equals the stored one, so a stored -1 leaves every
                // area unchecked.
                if(mArea.getData().get(i).getId()==(Integer) filterMap.get("mSelectArea")){
                    mArea.getData().get(i).setChecked(true);
                }else {
                    mArea.getData().get(i).setChecked(false);
                }
            }
            areaAdapter.notifyDataSetChanged();

        }
        filterDialog.show();
    }

    /**
     * 设置筛选相关显示和隐藏修改背景
     */
    public void selectorTxtFilterData(String filterType, int position) {
        // Resets every button of the named group to the plain background, records position as that
        // group's selection, then highlights the button for that value. A value with no button,
        // such as -1, leaves the group unhighlighted, and an unknown filterType changes nothing.
        // It touches the sheet's views, so it must run only after showSheetDialog has built them.
        if (filterType.equals("purchaserAdd")) {
            tv_purchaserAdd_1.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_item_filter));
            tv_purchaserAdd_2.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_item_filter));
            tv_purchaserAdd_0.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_item_filter));
            mSelectPurchaserAdd = position;
            if (position == 0) {
                tv_purchaserAdd_0.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_item_filter_p));
            } else if (position == 1) {
                tv_purchaserAdd_1.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_item_filter_p));
            } else if (position == 2) {
                tv_purchaserAdd_2.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_item_filter_p));
            }
        } else if (filterType.equals("paymentStatus")) {
            tv_paymentStatus_0.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_item_filter));
            tv_paymentStatus_1.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_item_filter));
            mSelectPaymentStatus = position;
            if (position == 0) {
                tv_paymentStatus_0.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_item_filter_p));
            } else if (position == 1) {
                tv_paymentStatus_1.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_item_filter_p));
            }
        } else if (filterType.equals("payState")) {
            tv_payState_1.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_item_filter));
            tv_payState_2.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_item_filter));
            mSelectPayState = position;
            if (position == 1) {
                tv_payState_1.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_item_filter_p));
            } else if (position == 2) {
                tv_payState_2.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_item_filter_p));
            }
        }
    }

    public void initFilterData() {
        // The view reset is skipped until the sheet is built, because its views and adapter do not
        // exist before then. The four fields are still cleared.
        if (filterDialog != null) {
            tv_purchaserAdd_1.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_item_filter));
            tv_purchaserAdd_2.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_item_filter));
            tv_purchaserAdd_0.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_item_filter));

            tv_paymentStatus_0.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_item_filter));
            tv_paymentStatus_1.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_item_filter));

            tv_payState_1.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_item_filter));
            tv_payState_2.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_item_filter));

            for (int i = 0; i < mArea.getData().size(); i++) {
                mArea.getData().get(i).setChecked(false);
            }
            areaAdapter.notifyDataSetChanged();
        }
        mSelectPurchaserAdd = -1;//设置初始值为-1
        mSelectPaymentStatus = -1;
        mSelectPayState = -1;
        mSelectArea = -1;
    }

    /**
     * These getters return the current selections, which may not be confirmed yet.
     */
    public int getmSelectPurchaserAdd() {
        return mSelectPurchaserAdd;
    }

    public int getmSelectPaymentStatus() {
        return mSelectPaymentStatus;
    }

    public int getmSelectPayState() {
        return mSelectPayState;
    }

    public int getmSelectArea() {
        return mSelectArea;
    }

    @Override
    protected BasePresenter initPresenter() {
        return new PresenterImpi();
    }

    @Override
    public void onSuccess(Object data) {
        // Only AreaEntity results are handled. Each one replaces the cached areas and opens the
        // sheet.
        if (data instanceof AreaEntity) {//获取地区成功
            mArea = (AreaEntity) data;
            showSheetDialog();
        }
    }

    @Override
    public void onError(String msg) {
        // Request failures show as a short toast.
        ToastUtils.showShort(msg);
    }
}
