/*
 * Shows a driver's orders on two swipeable pages, "待收货" and "已送达", with a tab strip above them and
 * a foldable totals panel. initData hides the panel, makes the arrow icon toggle it, and then
 * calls tab(), which fills the fragment and title lists and attaches them to the pager and tab
 * strip. Opening the panel fetches the totals directly through NetUtils with its own callback. The
 * presenter's onSuccess and onError are left empty.
 */
package com.wellarix.chucang.view.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.wellarix.chucang.R;
import com.wellarix.chucang.base.BaseActivity;
import com.wellarix.chucang.base.BasePresenter;
import com.wellarix.chucang.entity.DriverTotalData;
import com.wellarix.chucang.frement.DriverArrivedFragment;
import com.wellarix.chucang.frement.DriverReceiptFragment;
import com.wellarix.chucang.presenter.PresenterImpi;
import com.wellarix.chucang.utils.NetUtils;
import com.wellarix.chucang.widget.OnSingleClickListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DriverDeliveryActivity extends BaseActivity {

    public static final int ORDER_TYPE_ARRIVED = 0;
    public static final int ORDER_TYPE_RECEIPT = 1;

    @BindView(R.id.back_ly)
    LinearLayout backLy;
    @BindView(R.id.tablayout_id)
    TabLayout tablayoutId;
    @BindView(R.id.viewpager_id)
    ViewPager viewpagerId;
    @BindView(R.id.tv_orderAddressCount)
    TextView tvOrderAddressCount;
    @BindView(R.id.tv_receiveAmountTotal)
    TextView tvReceiveAmountTotal;
    @BindView(R.id.ll_driver_total)
    LinearLayout llDriverTotal;
    @BindView(R.id.iv_driver_total)
    ImageView ivDriverTotal;
    private DriverReceiptFragment driverReceiptFragment;
    private DriverArrivedFragment driverArrivedFragment;
    /**
     * tab() fills these two lists, and the pager adapter reads them back by position.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> pageTitles = new ArrayList<>();
    String title[] = {"待收货", "已送达"};

    @Override
    protected int getLayout() {
        return R.layout.activity_driver_delivery;
    }

    @Override
    protected void initData() {
        // The icon's rotation is the only open or closed state: 0 means folded and the panel
        // hidden, and 180 means unfolded.
        llDriverTotal.setVisibility(View.GONE);

        ivDriverTotal.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Each unfold flips the icon at once and sends a fresh request with an empty
                // parameter map. Folding sends nothing.
                if (ivDriverTotal.getRotation() == 0) {
                    ivDriverTotal.setRotation(180);
                    HashMap<String, Object> map = new HashMap<>();
                    NetUtils.getInstance().getAllInfo("order/orders/driver/total", map, DriverTotalData.class, new NetUtils.NetCallback() {
                        @Override
                        public void onSuccess(Object t) {
                            DriverTotalData data = (DriverTotalData) t;
                            if (data.getCode() == 200) {
                                tvOrderAddressCount.setText(data.getData().getOrderAddressCount() + "单");
                                // The amount is divided by 100 and rounded half-up to two places.
                                // A value of 12345 becomes 123.45 and shows as "123.45元", and 5
                                // becomes 0.05.
                                BigDecimal bigDecimal = new BigDecimal(data.getData().getReceiveAmountTotal() / 100d);
                                tvReceiveAmountTotal.setText(bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP) + "元");
                            }
                            // The panel is shown even when the code is not 200. In that case it
                            // keeps whatever text it had before. It stays hidden if the icon was
                            // folded back while the request was out.
                            llDriverTotal.setVisibility(ivDriverTotal.getRotation() == 0 ? View.GONE : View.VISIBLE);
                        }

                        @Override
                        public void onError(String throwable) {
                            ToastUtils.showShort(throwable);
                            // On failure the panel is still shown, so it stays consistent with the
                            // icon, unless that was folded back meanwhile.
                            llDriverTotal.setVisibility(ivDriverTotal.getRotation() == 0 ? View.GONE : View.VISIBLE);
                        }
                    });
                } else {
                    // Folding hides the panel right away. A reply that is still in flight will
                    // then see rotation 0 and keep the panel hidden.
                    ivDriverTotal.setRotation(0);
                    llDriverTotal.setVisibility(View.GONE);
                }
            }
        });
        // tab() appends to fragments and pageTitles on each call, so it must run once per activity.
        tab();

    }

    /**
     * Nothing sent through this activity's presenter updates the screen. The totals come from the
     * NetUtils callback above instead.
     */
    @Override
    public void onSuccess(Object t) {

    }

    @Override
    public void onError(String throwable) {

    }

    /**
     * Builds two fresh fragments and hands them to the pager, wires the tab strip to the pager,
     * and colours the selected-tab indicator red.
     */
    public void tab() {

        driverArrivedFragment = new DriverArrivedFragment();
        driverReceiptFragment = new DriverReceiptFragment();
        // Page order is receipt first, then delivered. It must line up index for index with the
        // titles in pageTitles.
        fragments.add(driverReceiptFragment);//添加
        fragments.add(driverArrivedFragment);
        //添加标题
        pageTitles.add("待收货");
        pageTitles.add("已送达");
        //适配

        viewpagerId.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                //指定item位置，返回该Fragment
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                //返回展示的Item数目
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // pageTitles must be no shorter than fragments, or this throws for the last pages.
                return pageTitles.get(position);
            }
        });

        tablayoutId.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // setupWithViewPager builds the tabs from the adapter and takes each tab's text from
        // getPageTitle, so the adapter has to be set before this call.
        tablayoutId.setupWithViewPager(viewpagerId);
        //设置选中tab的指示器颜色
        tablayoutId.setSelectedTabIndicatorColor(getResources().getColor(R.color.red));

    }

    @Override
    protected BasePresenter initPresenter() {
        return new PresenterImpi();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the back_ly click handler once the base onCreate
        // has run.
        ButterKnife.bind(this);
    }

    /**
     * Back closes the screen without returning a result.
     */
    @OnClick(R.id.back_ly)
    public void onViewClicked() {
        finish();
    }
}
