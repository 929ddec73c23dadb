/*
 * Order management menu. The back row closes the screen, and three rows open the order list, the
 * refund list and the screen for placing an order for a customer. initData wires these clicks on
 * fields that ButterKnife.bind fills in onCreate. The presenter callbacks do nothing, since this
 * screen only navigates.
 */
package com.wellarix.chucang.view.order;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellarix.chucang.R;
import com.wellarix.chucang.base.BaseActivity;
import com.wellarix.chucang.base.BasePresenter;
import com.wellarix.chucang.presenter.PresenterImpi;

public class OrderMngActivity extends BaseActivity {
    @BindView(R.id.back_ly)
    LinearLayout backLy;

    @BindView(R.id.rl_order_xxdd)
    RelativeLayout rlOrderXxdd;
    @BindView(R.id.rl_order_shdd)
    RelativeLayout rlOrderShdd;
    @BindView(R.id.rl_order_dkxd)
    RelativeLayout rlOrderDkxd;

    @Override
    protected void initData() {
        backLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each row starts its target screen through the base class's startActivity overload.
        // Finishing is left to the back row, so this menu stays on the back stack.
        rlOrderXxdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(OrderListActivity.class);
            }
        });
        rlOrderShdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(RefundListActivity.class);
            }
        });
        rlOrderDkxd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AgentCustomerActivity.class);//代客下单
            }
        });

    }

    @Override
    protected BasePresenter initPresenter() {
        return new PresenterImpi();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_mng;
    }

    /**
     * Results and errors are ignored here. Neither callback changes state or shows anything.
     */
    @Override
    public void onSuccess(Object data) {

    }

    @Override
    public void onError(String msg) {

    }
}
