/*
 * Lets the user reject an after-sale request with a written reason. initData reads the after-sale
 * number from the "AfterSaleNumber" extra, the same key the list and search screens use when
 * opening details. Tapping submit sends that number, agree set to 0 and the trimmed reason through
 * the presenter's startPutInfoBody. onSuccess closes the screen only on code 200; any other reply
 * or failure shows a toast and leaves the screen open for another try.
 */
package com.wellarix.chucang.view.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.wellarix.chucang.R;
import com.wellarix.chucang.base.BaseActivity;
import com.wellarix.chucang.base.BasePresenter;
import com.wellarix.chucang.entity.BaseResponse;
import com.wellarix.chucang.presenter.PresenterImpi;

import java.util.HashMap;
import java.util.Map;

public class RefusedRefundActivity extends BaseActivity {

    @BindView(R.id.back_ly)
    LinearLayout backLy;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_content)
    EditText tvContent;
    /**
     * Null if the launching intent carries no "AfterSaleNumber" extra; it is sent as it is.
     */
    private String mAfterSaleNumber;

    @Override
    protected int getLayout() {
        return R.layout.activity_refused_refund;
    }

    @Override
    protected BasePresenter initPresenter() {
        return new PresenterImpi();
    }

    @Override
    protected void initData() {
        mAfterSaleNumber = getIntent().getStringExtra("AfterSaleNumber");
        backLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("afterSaleNumber", mAfterSaleNumber);
                map.put("agree", 0);
                map.put("rejectReason", tvContent.getText().toString().trim());
                presenter.startPutInfoBody("order/supplier/order/after/sale/deal", map, BaseResponse.class);
            }
        });
    }

    @Override
    public void onSuccess(Object data) {
        if (data instanceof BaseResponse) {
            BaseResponse baseResponse = (BaseResponse) data;
            if (baseResponse.getCode() == 200) {
                ToastUtils.showShort(baseResponse.getMsg());
                // RESULT_OK is set only on code 200, so the caller sees success only
                // when the server accepted the rejection.
                setResult(RESULT_OK);
                finish();
            } else {
                onError(baseResponse.getMsg());
            }
        }
    }

    /**
     * Only shows a toast; the activity stays open and no result is set.
     */
    @Override
    public void onError(String error) {
        ToastUtils.showShort(error);
    }
}
