/*
 * Lets the user edit an order remark: the field is prefilled from the launching intent's "Remark"
 * extra, the back row closes without a result, and the toolbar's right text returns the trimmed
 * text under "change_remark" with RESULT_OK.
 */
package com.wellarix.chucang.view.order;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.wellarix.chucang.R;
import com.wellarix.chucang.base.BaseActivity;
import com.wellarix.chucang.base.BasePresenter;
import com.wellarix.chucang.presenter.PresenterImpi;

public class AgentOrderRemarkActivity extends BaseActivity {
    @BindView(R.id.back_ly)
    LinearLayout backLy;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.et_remark)
    EditText etRemark;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing extra gives null, which a TextView shows as empty text.
        etRemark.setText(intent.getStringExtra("Remark"));
        backLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
                finish();
            }
        });
        toolbarRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Trimming means input made only of spaces comes back as an empty string.
                intent.putExtra("change_remark",etRemark.getText().toString().trim());
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    protected BasePresenter initPresenter() {
        return new PresenterImpi();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_agent_order_remark;
    }

    @Override
    public void onSuccess(Object o) {

    }

    @Override
    public void onError(String error) {

    }
}
