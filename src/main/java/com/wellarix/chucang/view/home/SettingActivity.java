/*
 * Builds the settings screen: initData wires each row's click to its action (logout,
 * account-cancel confirmation, feedback screen, dialer, web pages for two agreements, back) and
 * prepares one reusable upgrade dialog. Tapping the upgrade row sends a version request through
 * the presenter, and onSuccess compares the server version with the installed one, then fills in
 * and shows that prepared dialog. Its accept button opens the stored download link. Logging out
 * clears the saved login values in SharedPreferences and the default MMKV store, finishes every
 * listed activity and starts the login screen.
 */
package com.wellarix.chucang.view.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mmkv.MMKV;
import com.wellarix.chucang.R;
import com.wellarix.chucang.base.BaseActivity;
import com.wellarix.chucang.base.BasePresenter;
import com.wellarix.chucang.entity.VersionEntity;
import com.wellarix.chucang.presenter.PresenterImpi;
import com.wellarix.chucang.push.PushHelper;
import com.wellarix.chucang.utils.Utils;
import com.wellarix.chucang.view.WebActivity;
import com.wellarix.chucang.view.login.LoginActivity;
import com.wellarix.chucang.widget.CustomDialog;
import com.wellarix.chucang.widget.OnSingleClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.back_ly)
    LinearLayout backLy;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.ll_checkupgrad)
    LinearLayout llCheckupgrad;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_callphone)
    LinearLayout llCallPhone;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.ll_yszc)
    LinearLayout llYszc;
    @BindView(R.id.ll_yhxy)
    LinearLayout llYhxy;
    @BindView(R.id.ll_zuxiao)
    LinearLayout llZuxiao;
    String filePath;
    /**
     * Built once by onUpgradeDialog and reused for every version check, so onSuccess only changes
     * its texts, cancel behaviour and button visibility.
     */
    Dialog updateDialog;
    /**
     * Default MMKV instance; logout wipes all of its keys.
     */
    MMKV mmkv = MMKV.defaultMMKV();

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through SettingActivity_ViewBinding, which looks the views up
        // in the window's decor view, so those ids must be present in the window's view tree at
        // this point.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
        // Account cancellation asks for confirmation in a CustomDialog; confirming dismisses it
        // and runs the same logout as the exit button, while the left button only dismisses.
        llZuxiao.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                View dialogLayout = View.inflate(SettingActivity.this, R.layout.dialog_comfirm, null);
                TextView dialogInformation = dialogLayout.findViewById(R.id.content_tv);
                TextView leftText = dialogLayout.findViewById(R.id.refuse);
                TextView rightText = dialogLayout.findViewById(R.id.agree);
                dialogInformation.setText("是否要申请注销账号，注销账号该账号将无法使用！");
                leftText.setText("取消");
                rightText.setText("申请注销");
                CustomDialog vwDialog = new CustomDialog(SettingActivity.this, dialogLayout,  R.style.Dialog);
                leftText.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    protected void onSingleClick(View view) {
                        if (vwDialog != null) {
                            vwDialog.dismiss();
                        }
                    }
                });
                rightText.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    protected void onSingleClick(View view) {
                        if (vwDialog != null) {
                            vwDialog.dismiss();
                        }
                        logout();
                    }
                });
                vwDialog.show();
            }
        });

        llFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view){
                Intent intent = new Intent(SettingActivity.this, FeedbackActivity.class);
                startActivity(intent);
            }
        });
        llCallPhone.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick (View view){
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "000-00000000");
                intent.setData(data);
                startActivity(intent);
            }
        });

        llCheckupgrad.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick (View view){
                // Type 2 and the device brand go with the request to others/version; onSuccess
                // acts on the reply only when it is a VersionEntity.
                Map<String, Object> params = new HashMap<>();
                params.put("type", 2);
                params.put("brandName", android.os.Build.BRAND);
                presenter.startGetInfo("others/version", params, VersionEntity.class);
            }
        });

        backLy.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick (View view){
                finish();
            }
        });

        // Both agreement rows open WebActivity with a url and a title extra; only the type query
        // parameter and the title differ.
        llYhxy.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick (View v){
                Intent intent = new Intent(SettingActivity.this, WebActivity.class);
                intent.putExtra("url", "http://app.example/h5/index.html#/htmlText?type=USE_AGREEMENT_B");
                intent.putExtra("title", "使用协议");
                startActivity(intent);
            }
        });
        llYszc.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick (View v){
                Intent intent = new Intent(SettingActivity.this, WebActivity.class);
                intent.putExtra("url", "http://app.example/h5/index.html#/htmlText?type=PRIVACY_POLICY_B");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }
        });
        // The same getVersionName value is the installed side of the comparison in onSuccess.
        tvVersionName.setText("当前版本（"+getVersionName(this) +")");
        // Built here, ahead of any click, because onSuccess uses updateDialog and its text views
        // without creating them.
        onUpgradeDialog();
    }

    private void logout() {
        // The saved user id is read before the editor blanks it, since the push alias removal
        // needs the old value.
        SharedPreferences spPreferences = getSharedPreferences("mySP", MODE_PRIVATE);
        PushHelper.delAlias(SettingActivity.this,"chucang",spPreferences.getString("id",""));
        SharedPreferences.Editor editor = spPreferences.edit();
        editor.putString("token", "");
        editor.putString("token2", "");
        editor.putInt("isLogin", 0);
        editor.putString("name", "");
        editor.putString("password", "");
        editor.putString("id","");
        // commit writes synchronously, so the cleared token and isLogin 0 are stored before the
        // activities are finished.
        editor.commit();

        mmkv.clearAll();
        // Every activity in ActivityUtils' list is finished, this one included, so back cannot
        // return to a logged-in screen; the login screen is started afterwards.
        List<Activity> activities = ActivityUtils.getActivityList();
        for (int i = 0; i < activities.size(); i++) {
            activities.get(i).finish();
        }
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected BasePresenter initPresenter() {
        return new PresenterImpi();
    }
    /**
     * Empty until a version check finds a newer version; the accept button parses whatever value
     * it holds at that moment.
     */
    private String downloadUrl = "";

    @Override
    public void onSuccess(Object obj) {
        if (obj instanceof VersionEntity) {
            VersionEntity versionEntity = (VersionEntity) obj;
            // Any code other than 200 shows the server's msg as a toast.
            if (versionEntity.getCode() == 200) {
                VersionEntity.DataBean dataBean = versionEntity.getData();
                // A reply without a download link is dropped with no message.
                if (dataBean.getDownloadUrl() == null){
                    return;
                }
                // checkVersionName receives the server version first and the installed version
                // second; when it returns false the user is told the app is current and no dialog
                // opens.
                if (!Utils.checkVersionName(dataBean.getVersion(),getVersionName(this))){
                    ToastUtils.showShort("当前为最新版本");
                    return;
                }
                downloadUrl = dataBean.getDownloadUrl();
                // A value of 1 hides the refuse button and its divider; any other value shows them
                // again, which matters because the same views are reused on every check.
                if (dataBean.getMandatoryUpdate() == 1) {
                    // a mandatory update cannot be dismissed
                    updateDialog.setCancelable(false);
                    refuse.setVisibility(View.GONE);
                    tvDivide.setVisibility(View.GONE);
                } else {
                    updateDialog.setCanceledOnTouchOutside(true);
                    refuse.setVisibility(View.VISIBLE);
                    tvDivide.setVisibility(View.VISIBLE);
                }
                title_tv.setText("有新版本（"+dataBean.getVersion()+"）");
                content_tv.setText(dataBean.getContent());
                updateDialog.show();
            } else {
                ToastUtils.showShort(versionEntity.getMsg());
            }
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
    }
    /**
     * Looked up once in onUpgradeDialog, then written by onSuccess for each newer version found.
     */
    TextView content_tv, refuse,title_tv,tvDivide;

    /**
     * Creates the full-screen, title-less upgrade dialog with a 0.7 dim and keeps its text views
     * in fields; the returned dialog is the same object stored in updateDialog.
     */
    public Dialog onUpgradeDialog() {
        updateDialog = new Dialog(this);
        Window window = null;
        updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        updateDialog.setContentView(R.layout.dialog_set);
        window = updateDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Removing the decor padding lets the MATCH_PARENT content reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        wl.dimAmount = 0.7f;
        // A transparent background leaves only the layout itself drawn over the 0.7 dim.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The gravity, size and dim set on wl only take effect once written back here.
        window.setAttributes(wl);
        TextView agree = updateDialog.findViewById(R.id.agree);
        content_tv = updateDialog.findViewById(R.id.content_tv);
        refuse = updateDialog.findViewById(R.id.refuse);
        title_tv= updateDialog.findViewById(R.id.title_tv);
        tvDivide= updateDialog.findViewById(R.id.tvDivide);
        RelativeLayout outside= updateDialog.findViewById(R.id.outside);
        // Refuse only dismisses; for a mandatory update onSuccess hides it, so this path is not
        // offered then.
        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
            }
        });

        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
                // open the download link in an external app
                Uri uri = Uri.parse(downloadUrl);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            }
        });
        return updateDialog;


    }
}
