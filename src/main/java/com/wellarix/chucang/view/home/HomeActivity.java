/*
 * Home screen for a logged-in staff user. On start it posts the stored username and password to
 * the login endpoint again, asks the server for the latest version, and may show a one-time prompt
 * to enable system notifications. Server replies arrive in onSuccess, which branches on the reply
 * class. A login reply either opens the blacklist dialog (code 503) or registers the push alias
 * and device token. A version reply fills and shows the upgrade dialog that checkUpgrade built
 * beforehand. Push-notification intents are routed to detail screens on creation and on each new
 * intent, and logout clears stored credentials and MMKV before returning to login.
 */
package com.wellarix.chucang.view.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.mmkv.MMKV;
import com.wellarix.chucang.R;
import com.wellarix.chucang.app.MyApplication;
import com.wellarix.chucang.base.BaseActivity;
import com.wellarix.chucang.base.BasePresenter;
import com.wellarix.chucang.entity.BaseResponse;
import com.wellarix.chucang.entity.LoginEntity;
import com.wellarix.chucang.entity.VersionEntity;
import com.wellarix.chucang.presenter.PresenterImpi;
import com.wellarix.chucang.push.PushExtraData;
import com.wellarix.chucang.push.PushHelper;
import com.wellarix.chucang.push.PushLinkData;
import com.wellarix.chucang.utils.NotificationUtil;
import com.wellarix.chucang.utils.Utils;
import com.wellarix.chucang.view.customer.CustomerManagerActivity;
import com.wellarix.chucang.view.customer.RegAuditListActivity;
import com.wellarix.chucang.view.login.LoginActivity;
import com.wellarix.chucang.view.order.OrderMngActivity;
import com.wellarix.chucang.view.order.RefundDetailActivity;
import com.wellarix.chucang.widget.CustomDialog;
import com.wellarix.chucang.widget.OnSingleClickListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The BindView fields are filled by HomeActivity_ViewBinding once ButterKnife.bind runs in
 * onCreate, so they are null before that call.
 */
public class HomeActivity extends BaseActivity {

    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.layout02)
    RelativeLayout layout02;
    @BindView(R.id.layout01_id)
    LinearLayout layout01Id;
    @BindView(R.id.layout02_id)
    LinearLayout layout02Id;
    @BindView(R.id.layout03_id)
    LinearLayout layout03Id;
    @BindView(R.id.text_name_id)
    TextView textNameId;
    @BindView(R.id.text_id)
    TextView textId;
    /**
     * Holds whichever of blacklistDialog or phoneDialog was built last; the confirm click inside
     * blacklistDialog dismisses through this field rather than a local.
     */
    private Dialog mLoadingDialog; //菊花界面
    @BindView(R.id.fresco_id)
    SimpleDraweeView frescoId;

    /**
     * Default MMKV store, wiped entirely by the logout branch of onViewClicked.
     */
    MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Set from the version reply before the upgrade dialog is shown, and read by the update button
     * only at click time, so it stays empty until a newer version is reported.
     */
    private String downloadUrl = "";
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.tv_service_tel)
    TextView tvServiceTel;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    /**
     * Read from the mySP preferences in initData; username and password become the body of the
     * automatic login request and default to empty strings when nothing is stored.
     */
    String name;
    String username;
    String password;
    /**
     * Views inside updateDialog, looked up in onUpgradeDialog and filled or hidden in onSuccess;
     * each checkUpgrade call replaces them with the views of a fresh dialog.
     */
    TextView content_tv;
    TextView refuse;
    TextView title_tv;
    TextView tvDivide;
    Dialog updateDialog;




    /**
     * Routes a tapped push notification to a screen. Only intents with the push action are
     * handled; the extraStr extra is parsed as JSON into PushExtraData, whose linkData string is
     * parsed again into PushLinkData. An after-sale notice opens RefundDetailActivity only when it
     * carries an after-sale number, a purchaser-apply notice opens RegAuditListActivity, and
     * refund-error, unknown or missing notices start nothing.
     */
    public void onMengNoticeIntent(Intent pIntent){

        if (!TextUtils.isEmpty(pIntent.getAction()) && pIntent.getAction().equals("UMENG_PUSH_ACTION")) {
            //友盟消息点击通知回调，用户根据自己业务来处理友盟消息
            PushExtraData pushExtraData = GsonUtils.fromJson(pIntent.getStringExtra("extraStr"), PushExtraData.class);
            PushLinkData linkData = null;
            if (!TextUtils.isEmpty(pushExtraData.getLinkData())) {
                linkData = GsonUtils.fromJson(pushExtraData.getLinkData(), PushLinkData.class);
            }
            Intent intent = null;
            // Names are compared upper-cased, so a server value of
            // purchaser_apply_after_sale_notice becomes PURCHASER_APPLY_AFTER_SALE_NOTICE and
            // still matches.
            if (linkData != null && linkData.getNoticeName().toUpperCase(Locale.ROOT)
                    .equals("PURCHASER_APPLY_AFTER_SALE_NOTICE")) {
                if (!TextUtils.isEmpty(linkData.getOrderAfterSaleNumber())) {
                    intent = new Intent(HomeActivity.this, RefundDetailActivity.class);
                    intent.putExtra("AfterSaleNumber", linkData.getOrderAfterSaleNumber());
                }
            } else if (linkData != null && linkData.getNoticeName().toUpperCase(Locale.ROOT)
                    .equals("REFUND_ERROR_NOTICE")) {
                // 此类通知不跳转页面
            } else if (linkData != null && linkData.getNoticeName().toUpperCase(Locale.ROOT)
                    .equals("PURCHASER_APPLY_NOTICE")) {
                intent = new Intent(HomeActivity.this, RegAuditListActivity.class);
            }
            // The intent stays null for unmatched notices, refund-error notices and after-sale
            // notices without a number, so nothing is launched in those cases.
            if (intent != null) {
                startActivity(intent);
            }
        }
    }



    /**
     * Reads the saved name and credentials, posts them to user/staff/login so onSuccess can check
     * the account state, wires the phone, feedback and settings buttons, then starts the version
     * check and the notification prompt. It also runs from onNewIntent, so each new intent repeats
     * the login and version requests and builds a new upgrade dialog.
     */
    @Override
    protected void initData() {
        SharedPreferences sp = getSharedPreferences("mySP", MODE_PRIVATE);

        name = sp.getString("name", "");
        username = sp.getString("username", "");
        password = sp.getString("password", "");
        Map<String, Object> loginMap = new HashMap<>();
        loginMap.put("username", username);
        loginMap.put("password", password);
        // The reply comes back as a LoginEntity through onSuccess, which then decides between the
        // blacklist dialog and push registration.
        presenter.startPostInfoBody("user/staff/login", loginMap, LoginEntity.class);


        textNameId.setText(name);

        tvServiceTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                // Dials whatever number the view currently shows; ACTION_DIAL only opens the
                // dialer with it filled in and does not place the call.
                dialIntent.setData(Uri.parse("tel:" + tvServiceTel.getText()));
                startActivity(dialIntent);
            }
        });
        tvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, FeedbackActivity.class);
                startActivity(intent);
            }
        });
        ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, SettingActivity.class);
                startActivity(intent);
            }
        });

        checkUpgrade();
        setSystemNoticeSetting();
    }

    /**
     * Shows the enable-notifications prompt at most once while the mySP flag stays set.
     * ISFIRSTRUNAPP is committed as true before the permission check, so even when notifications
     * are already enabled on the first run, later runs skip both the check and the dialog.
     */
    public void setSystemNoticeSetting() {
        // 是不是第一次打开应用，如果是才去请求，如果不是不需要请求
        SharedPreferences sp = getSharedPreferences("mySP", MODE_PRIVATE);
        boolean isFirstRunApp = sp.getBoolean("ISFIRSTRUNAPP", false);
        if (!isFirstRunApp) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("ISFIRSTRUNAPP", true);
            editor.commit();
            // 是不是开启通知
            if (!NotificationUtil.isNotificationEnabled(this)) {

                View contentView = View.inflate(this, R.layout.dialog_comfirm, null);
                final TextView content = contentView.findViewById(R.id.content_tv);
                final TextView refuse = contentView.findViewById(R.id.refuse);
                final TextView agree = contentView.findViewById(R.id.agree);
                refuse.setText("取消");
                agree.setText("去开启");
                content.setText("“示例应用”想给您发送通知，开启后系统消息第一时间通知到您。");
                final CustomDialog dialog = new CustomDialog(this, contentView, R.style.Dialog);
                refuse.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        if (dialog != null) dialog.dismiss();
                    }
                });
                // Agree dismisses and sends the user to the system notification settings through
                // NotificationUtil.gotoSet; refuse above only dismisses.
                agree.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        if (dialog != null) dialog.dismiss();
                        // 引导用户到开启系统通知权限
                        NotificationUtil.gotoSet(HomeActivity.this);
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Builds the upgrade dialog first so its views exist before the version reply reaches
     * onSuccess, which writes into them, then requests others/version with type 2 and the device
     * brand.
     */
    public void checkUpgrade() {
        onUpgradeDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("type", 2);
        map.put("brandName", Build.BRAND);

        presenter.startGetInfo("others/version", map, VersionEntity.class);
    }
    /**
     * Creates the full-screen, transparent-background upgrade dialog without showing it and stores
     * it and its text views in the shared fields; onSuccess later decides the title, the content
     * and whether refuse is visible. The update button dismisses and opens downloadUrl in a viewer
     * through ACTION_VIEW.
     */
    public Dialog onUpgradeDialog() {
        updateDialog = new Dialog(this);
        updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        updateDialog.setContentView(R.layout.dialog_set);
        Window window = updateDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Dims the activity behind the dialog by 70 percent.
        lp.dimAmount = 0.7f;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);
        TextView agree = updateDialog.findViewById(R.id.agree);
        content_tv = updateDialog.findViewById(R.id.content_tv);
        refuse = updateDialog.findViewById(R.id.refuse);
        title_tv = updateDialog.findViewById(R.id.title_tv);
        tvDivide = updateDialog.findViewById(R.id.tvDivide);
        RelativeLayout outSide= updateDialog.findViewById(R.id.outside);
        // Final local copy lets the anonymous listeners dismiss this particular dialog even after
        // a later call replaces updateDialog.
        final Dialog dialog = updateDialog;


        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去更新
                dialog.dismiss();
                Uri uri = Uri.parse(downloadUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });


        return updateDialog;
    }
    @Override
    protected BasePresenter initPresenter() {
        return new PresenterImpi();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_home;
    }

    /**
     * Binds the stored user id as a push alias of type chucang; only after a successful bind does
     * it PUT device type 0, the saved device token and the returned alias and alias type to
     * others/supplier/notice/record. A failed bind sends nothing.
     */
    public void setSupplierNoticeConfig() {
        SharedPreferences sp = getSharedPreferences("mySP", MODE_PRIVATE);
        String umengToken = sp.getString("umeng-deviceToken", "");
        String alias = sp.getString("id", "");
        PushHelper.setAlias(this, "chucang", alias, new PushHelper.PushCallback() {
            @Override
            public void setAliasSuccess(boolean isSuccess, String type, String aliasResult) {
                if (isSuccess) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("deviceType", 0);
                    map.put("deviceToken", umengToken);
                    map.put("alias", aliasResult);
                    map.put("aliasType", type);
                    presenter.startPutInfoBody("others/supplier/notice/record", map, BaseResponse.class);
                }
            }
        });
    }


    /**
     * Dispatches on the reply class. A LoginEntity with code 503 opens the blacklist dialog and
     * any other code goes on to push registration. A VersionEntity with code 200 shows the upgrade
     * dialog only when a download URL is present and Utils.checkVersionName returns true for the
     * server version and the installed one; any other code toasts the server message.
     */
    @Override
    public void onSuccess(Object data) {
        if (data instanceof LoginEntity) {
            if (((LoginEntity) data).getCode() == 503) {
                blacklistDialog().show();
            }else{
                setSupplierNoticeConfig();
            }
        }else if(data instanceof VersionEntity){
            VersionEntity entity = (VersionEntity) data;
            if (entity.getCode() == 200) {
                VersionEntity.DataBean dataBean=entity.getData();
                if (dataBean.getDownloadUrl()!= null && Utils.checkVersionName(dataBean.getVersion(), getVersionName(this))) {
                    downloadUrl=dataBean.getDownloadUrl();
                    // mandatoryUpdate 1 makes the dialog non-cancelable and hides refuse with its
                    // divider, leaving only the update button; any other value allows cancelling
                    // by touching outside and shows both.
                    if (dataBean.getMandatoryUpdate() == 1) {
                        // 强制更新：不允许关闭弹窗
                        updateDialog.setCancelable(false);
                        refuse.setVisibility(View.GONE);
                        tvDivide.setVisibility(View.GONE);
                    } else {
                        updateDialog.setCanceledOnTouchOutside(true);
                        refuse.setVisibility(View.VISIBLE);
                        tvDivide.setVisibility(View.VISIBLE);
                    }
                    // A server version of 2.1.0 gives the title 有新版本（2.1.0）.
                    title_tv.setText("有新版本（" + dataBean.getVersion() + "）");
                    content_tv.setText(dataBean.getContent());
                    updateDialog.show();
                }
            }else{
                ToastUtils.showShort(entity.getMsg());
            }
        }
    }

    /**
     * Failures are ignored here: no message is shown and the upgrade dialog stays hidden.
     */
    @Override
    public void onError(String message) {

    }


    /**
     * Handles the three home tiles and the logout text. Logout blanks both tokens, the name,
     * password and id in mySP, sets isLogin to 0 and clears every MMKV key; the stored username is
     * left in place. It then opens LoginActivity and finishes, so back does not return here.
     */
    @OnClick({R.id.layout01_id, R.id.layout02_id, R.id.layout03_id, R.id.text_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout01_id:
                startActivity(new Intent(HomeActivity.this, DriverDeliveryActivity.class));
                break;
            case R.id.layout02_id:
                startActivity(new Intent(HomeActivity.this, CustomerManagerActivity.class));
                break;
            case R.id.layout03_id:
                startActivity(new Intent(HomeActivity.this, OrderMngActivity.class));
                break;
            case R.id.text_id:
                SharedPreferences sp = getSharedPreferences("mySP", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("token","");
                editor.putString("token2","");
                editor.putInt("isLogin",0);
                editor.putString("name",  "");
                editor.putString("password","");
                editor.putString("id", "");
                editor.commit();
                mmkv.clearAll();

                startActivity(new Intent(HomeActivity.this, LoginActivity.class));
                finish();
                break;
        }
    }
    /**
     * Builds, without showing, a cancelable dialog from dialog_blacklist whose confirm button
     * opens LoginActivity, finishes this activity and dismisses the dialog.
     */
    public Dialog blacklistDialog() {
        mLoadingDialog = new Dialog(HomeActivity.this);
        mLoadingDialog.setCancelable(true); // 点击物理返回键可以关闭
        mLoadingDialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_blacklist, null);
        //获得中间按钮，并设置点击事件
        TextView confirm_tv = view.findViewById(R.id.agree);
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(HomeActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
                mLoadingDialog.dismiss();
            }
        });
        mLoadingDialog.setContentView(view);
        return mLoadingDialog;
    }

    /**
     * Shares mLoadingDialog with blacklistDialog, so each call replaces the field.
     */
    public Dialog phoneDialog() {
        // Inflates dialog_phone with MyApplication.context, attaches no click handlers and returns
        // the dialog unshown.
        Context mContext = MyApplication.context;
        mLoadingDialog = new Dialog(mContext);
        mLoadingDialog.setCancelable(true); // 点击物理返回键可以关闭
        mLoadingDialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_phone, null);
        mLoadingDialog.setContentView(view);
        return mLoadingDialog;
    }

    private long exitTime = 0; // 上次按返回键的时间

    /**
     * Double-back to exit. A back press more than 2000 ms after the recorded time shows the toast,
     * records the time and consumes the event; a press within 2000 ms falls through to the default
     * handling. Example: presses at 10000 and 11500 differ by 1500, so the second goes to super.
     * Because exitTime starts at 0, the first press always only toasts.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before anything that touches the BindView fields; the launch intent is
        // then checked for a notification tap.
        ButterKnife.bind(this);

        onMengNoticeIntent(getIntent());
    }
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent; initData then reruns login,
        // listeners, the version check and the notice prompt before the notification is routed.
        setIntent(intent);
        initData();

        onMengNoticeIntent(intent);
    }

}
