/*
 * Menu screen for customers with a back button and three rows. The rows open
 * CustomerAddStepOneActivity, CustomerListActivity and RegAuditListActivity. This screen sends no
 * requests, so its presenter callbacks do nothing.
 */
package com.wellarix.chucang.view.customer;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.wellarix.chucang.R;
import com.wellarix.chucang.base.BaseActivity;
import com.wellarix.chucang.base.BasePresenter;
import com.wellarix.chucang.presenter.PresenterImpi;

public class CustomerManagerActivity extends BaseActivity {

    @BindView(R.id.back_ly)
    LinearLayout backLy;
    @BindView(R.id.rl_customer_add)
    RelativeLayout rlCustomerAdd;
    @BindView(R.id.rl_customer_list)
    RelativeLayout rlCustomerList;
    @BindView(R.id.rl_customer_audit)
    RelativeLayout rlCustomerAudit;

    @Override
    protected int getLayout() {
        return R.layout.activity_customer_manager;
    }

    @Override
    protected void initData() {
        backLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //添加顾客
        rlCustomerAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses an explicit Intent, while the two rows below use the base class's helper
                // that takes only the target class.
                startActivity(new Intent(CustomerManagerActivity.this, CustomerAddStepOneActivity.class));
            }
        });

        rlCustomerList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(CustomerListActivity.class);
            }
        });

        rlCustomerAudit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(RegAuditListActivity.class);
            }
        });
    }

    @Override
    protected BasePresenter initPresenter() {
        return new PresenterImpi();
    }

    /**
     * Left empty because no request is started from this screen.
     */
    @Override
    public void onSuccess(Object obj) {

    }

    @Override
    public void onError(String error) {

    }
}
