/*
 * Collects written feedback and an optional phone number and posts them to
 * "others/supplier/feedback" through the presenter. The post also carries the app version, Android
 * release and device model. initData wires the back and submit buttons, caps the text at 200
 * characters, and keeps a live "n/200" counter. onSuccess finishes the screen only when the reply
 * code is 200, and otherwise shows the server's message.
 */
package com.wellarix.chucang.view.home;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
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

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.back_ly)
    LinearLayout backLy;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_content_tip)
    TextView tvContentTip;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected int getLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        backLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text shorter than 8 characters, empty included, is refused, and the field's hint
                // is shown as the toast.
                if(TextUtils.isEmpty(etContent.getText()) || etContent.getText().length() < 8){
                    ToastUtils.showShort(etContent.getHint());
                    return;
                }
                PackageManager packageManager = getPackageManager();
                Map<String,Object> map = new HashMap<>();
                String versionName = "";
                String sysVersion = "";
                String model = "";
                // Build values cannot throw, but they are assigned after getPackageInfo. If the
                // package is not found, all three fields stay empty strings and the post still
                // goes out.
                try {
                    versionName = packageManager.getPackageInfo(getPackageName(), 0).versionName;
                    sysVersion = "Android "+Build.VERSION.RELEASE;
                    model = Build.MODEL;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                map.put("content",etContent.getText().toString().trim());
                // The phone is added only when the field is non-empty before trimming. A field of
                // only spaces therefore sends phone as an empty string.
                if(!TextUtils.isEmpty(etMobile.getText())){
                    map.put("phone",etMobile.getText().toString().trim());
                }
                map.put("model",model);
                map.put("system",sysVersion);
                map.put("version",versionName);
                map.put("type",1);
                // The reply arrives in onSuccess or onError below. The screen stays open until a
                // 200 reply.
                presenter.startPostInfoBody("others/supplier/feedback", map, BaseResponse.class);
            }
        });

        // Input is cut at 200 characters, which keeps the counter's numerator at 200 or less.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        etContent.addTextChangedListener(new TextWatcher() {
              @Override
              public void beforeTextChanged(CharSequence s, int start, int count, int after) {

              }

              @Override
              public void onTextChanged(CharSequence s, int start, int before, int count) {
                  // The counter changes only on edits, so text already in the field at start is
                  // not counted until the first change.
                  tvContentTip.setText(s.length()+"/200");
              }

              @Override
              public void afterTextChanged(Editable s) {

              }
          }
        );
    }

    @Override
    protected BasePresenter initPresenter() {
        return new PresenterImpi();
    }

    @Override
    public void onSuccess(Object data) {
        // Only BaseResponse replies are handled. Any other object is ignored silently.
        if(data instanceof BaseResponse){
            BaseResponse response = (BaseResponse)data;
            if(response.getCode() == 200){
                ToastUtils.showShort("提交成功");
                finish();
            }else{
                ToastUtils.showShort(response.getMsg());
            }
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
    }
}
