/*
 * First step of adding a customer: reads a phone number and a name, refuses either one when blank,
 * and otherwise starts step 2 with both values as extras and closes itself. Each refusal toasts
 * the hint of the field that is blank, so the layout's hint text doubles as the error message. The
 * presenter is one BaseActivity asks for; its success and error callbacks do nothing here.
 */
package com.wellarix.chucang.view.customer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.wellarix.chucang.R;
import com.wellarix.chucang.base.BaseActivity;
import com.wellarix.chucang.base.BasePresenter;
import com.wellarix.chucang.presenter.PresenterImpi;

/**
 * Add a customer, step 1: the account phone and the customer name, handed to step 2 as "phone"
 * and "remark".
 */
public class CustomerAddStepOneActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_customer_add_step_one;
    }

    @Override
    protected BasePresenter initPresenter() {
        return new PresenterImpi();
    }

    @Override
    protected void initData() {
        // Declared final so the click listener below can read both fields.
        final EditText etPhone = findViewById(R.id.et_phone);
        final EditText etRemark = findViewById(R.id.et_remark);
        findViewById(R.id.back_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input made only of spaces counts as blank, and step 2 receives the
                // trimmed text rather than what was typed.
                String phone = etPhone.getText().toString().trim();
                String remark = etRemark.getText().toString().trim();
                // The phone is checked first, so with both fields blank only the phone hint is
                // shown.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(etPhone.getHint());
                    return;
                }
                if (TextUtils.isEmpty(remark)) {
                    ToastUtils.showShort(etRemark.getHint());
                    return;
                }
                Intent intent = new Intent(CustomerAddStepOneActivity.this, CustomerAddStepTwoActivity.class);
                // The extra keys "phone" and "remark" are what step 2 reads back.
                intent.putExtra("phone", phone);
                intent.putExtra("remark", remark);
                startActivity(intent);
                // Step 2 returns to the customer menu once the customer is submitted.
                finish();
            }
        });
    }

    @Override
    public void onSuccess(Object o) {
    }

    @Override
    public void onError(String error) {
    }
}
