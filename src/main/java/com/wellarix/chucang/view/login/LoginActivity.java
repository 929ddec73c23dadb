/*
 * Runs the login screen: on first launch it shows a consent dialog that cannot be dismissed, with
 * clickable policy links, and on later launches it pre-fills the phone field. Each start also
 * requests the platform config named by phone, and its reply supplies the customer-service number
 * that is shown and dialled. The login click posts the trimmed credentials through the presenter.
 * Both replies come back through onSuccess, which tells them apart by entity type. The private
 * "mySP" preferences file is shared state: the consent flag, saved credentials and session token
 * all live there, and the steps read or write them in turn.
 */
package com.wellarix.chucang.view.login;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.mmkv.MMKV;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;
import com.wellarix.chucang.R;
import com.wellarix.chucang.base.BaseActivity;
import com.wellarix.chucang.base.BasePresenter;
import com.wellarix.chucang.entity.LoginEntity;
import com.wellarix.chucang.entity.PlatformConfigEntity;
import com.wellarix.chucang.presenter.PresenterImpi;
import com.wellarix.chucang.push.PushHelper;
import com.wellarix.chucang.utils.CustomToastUtil;
import com.wellarix.chucang.view.WebActivity;
import com.wellarix.chucang.view.home.HomeActivity;
import com.wellarix.chucang.widget.CustomDialog;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tel_et)
    EditText telEt;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.content_ly)
    LinearLayout contentLy;
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.cb_ido)
    CheckBox cbIdo;
    @BindView(R.id.web_1)
    TextView web1;
    @BindView(R.id.web_2)
    TextView web2;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.text_id)
    TextView textId;
    private CountDownTimer mTimer;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected BasePresenter initPresenter() {
        return new PresenterImpi();
    }

    @Override
    public void onSuccess(Object data) {
        // Both the login reply and the platform-config reply arrive here, so the entity type
        // decides which block runs.
        if (data instanceof LoginEntity) {
            LoginEntity loginEntity = (LoginEntity) data;
            if (loginEntity.getCode() == 200) {

                // On code 200 the token (under two keys), the name, the id and an isLogin flag of
                // 1 are written to "mySP". Each commit writes synchronously, so the values are
                // stored before the home screen opens.
                SharedPreferences sharedPreferences = getSharedPreferences("mySP", MODE_PRIVATE);
                sharedPreferences.edit().putString("token", loginEntity.getData().getToken()).commit();
                sharedPreferences.edit().putString("token2", loginEntity.getData().getToken()).commit();
                sharedPreferences.edit().putString("name", loginEntity.getData().getName()).commit();
                sharedPreferences.edit().putString("id", loginEntity.getData().getId()).commit();
                sharedPreferences.edit().putInt("isLogin", 1).commit();
                // The token is also kept in the default MMKV instance, so code reading either
                // store finds the same session.
                mmkv.putString("token", loginEntity.getData().getToken());
                startActivity(new Intent(this, HomeActivity.class));
                // Finishing removes the login screen from the back stack, so pressing Back on the
                // home screen does not return here.
                finish();
            } else if (loginEntity.getCode() == 503)
            {
                // Code 503 only opens the blacklist dialog; the user stays on the login screen.
                blacklistDialog().show();
                
            }
            else {
                // Any other code shows the server's message; the "" + prefix turns a null message
                // into the text "null" rather than failing.
                Toast.makeText(this, "" + loginEntity.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
        if (data instanceof PlatformConfigEntity) {
            PlatformConfigEntity config = (PlatformConfigEntity) data;
            if (config.getCode() == 200) {
                // The config data becomes the text of textId, and the customer-service click later
                // dials that text.
                textId.setText("" + config.getData());
            }
        }
    }

    @Override
    public void onError(String msg) {

    }

    /**
     * tel and pwd hold the values from the most recent login click.
     */
    String tel;
    String pwd;
    SharedPreferences sharedPreferences;
    private String name;
    /**
     * This is the config name sent at startup, not a phone number; the number itself comes back in
     * the reply.
     */
    private String phone = "CS_PHONE";
    MMKV mmkv = MMKV.defaultMMKV();
    private Dialog mLoadingDialog;

    @Override
    protected void initData() {
        SharedPreferences sp = getSharedPreferences("mySP", MODE_PRIVATE);
        // False until the user has pressed agree in the consent dialog, so on a first run the
        // dialog is built and shown.
        iDo = sp.getBoolean("warm_prompt_ido", false);
        if (!iDo) {
            int dialogColor = Color.parseColor("#009ad6");

            View dialogView = View.inflate(LoginActivity.this, R.layout.dialog_warm_prompt, null);
            final TextView tv_title = dialogView.findViewById(R.id.tv_title);
            final TextView tv_message = dialogView.findViewById(R.id.tv_message);
            TextView tv_refuse = dialogView.findViewById(R.id.refuse);
            TextView tv_agree = dialogView.findViewById(R.id.agree);
            //设置参数
            tv_title.setText("温馨提示");

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(dialogColor);

            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The finished text holds 《隐私政策》 twice and 《使用协议》 once, and the link spans below are
            // placed by searching for those phrases.
            builder.append("亲，感谢您对示例平台一直以来的信任");
            builder.append('\n');
            builder.append("我们依据最新的通信监管要求更新了《隐私政策》，特向您说明如下：");
            builder.append('\n');
            builder.append("1、您注册成为示例平台用户时，您需要至少提供手机号码以创建示例平台账号；");
            builder.append('\n');
            builder.append("2、为实现向您提供我们产品及或服务的基本功能，我们需要收集设备信息、位置等个人信息，比如提供详细的收货地址，以便于您的订单能够安全准确送达并完成");
            builder.append('\n');
            builder.append("3、您可阅读《使用协议》和《隐私政策》了解详细信息。如您同意，请点击“同意”开始接受我们的服务。");
            builder.append('\n');
            //setSpan 1、起始位置   2、结束位置  3：区间不包含头包含尾
            int start = builder.toString().indexOf("《隐私政策》");
            int end = start + "《隐私政策》".length();
            // indexOf finds the first 《隐私政策》 and lastIndexOf (below) finds the second, so both
            // copies become links to the same privacy page.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(LoginActivity.this,WebActivity.class);
                    intent.putExtra("url","http://mall.shop.example/h5/index.html#/htmlText?type=PRIVACY_POLICY_B");
                    intent.putExtra("title","隐私政策");
                    startActivity(intent);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            int start2 = builder.toString().lastIndexOf("《隐私政策》");
            int end2 = start2 + "《隐私政策》".length();
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(LoginActivity.this,WebActivity.class);
                    intent.putExtra("url","http://mall.shop.example/h5/index.html#/htmlText?type=PRIVACY_POLICY_B");
                    intent.putExtra("title","隐私政策");
                    startActivity(intent);

                }
            }, start2, end2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // 《使用协议》 appears only once, so lastIndexOf gives the same position that indexOf would.
            int start3 = builder.toString().lastIndexOf("《使用协议》");
            int end3 = start3 + "《使用协议》".length();
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {

                    Intent intent=new Intent(LoginActivity.this,WebActivity.class);
                    intent.putExtra("url","http://mall.shop.example/h5/index.html#/htmlText?type=USE_AGREEMENT_B");
                    intent.putExtra("title","使用协议");
                    startActivity(intent);
                }
            }, start3, end3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_message.setText(builder);
            tv_message.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
            //初始化Dialog
            final CustomDialog dialog = new CustomDialog(LoginActivity.this, dialogView, R.style.Dialog);
            // The dialog cannot be cancelled, so only refuse or agree closes it.
            dialog.setCancelable(false);
            tv_refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Refusing closes the screen without saving the flag, so the dialog appears
                    // again on the next launch.
                    finish();
                }
            });
            tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Saving the flag makes later starts take the else branch, which skips the
                    // dialog.
                    SharedPreferences.Editor ed = sp.edit();
                    ed.putBoolean("warm_prompt_ido", true);

                    ed.commit();

                    // iDo still holds the false read at startup, so push setup and device
                    // registration follow the first agreement.
                    if (!iDo) {
                        PushHelper.init(getApplicationContext());
                        // 在此处调用基础组件包提供的register方法

                        PushAgent.getInstance(getApplicationContext()).register(new UPushRegisterCallback() {

                            @Override
                            public void onSuccess(String deviceToken) {

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        LogUtils.e(deviceToken);
                                    }
                                });
                            }

                            @Override
                            public void onFailure(String code, String msg) {
                                Log.d("MainActivity","code:" + code + " msg:" + msg);
                            }
                        });
                    }
                }
            });

            //显示Dialog
            dialog.show();

        } else {
            // On a returning start, the phone field is pre-filled with the username that the login
            // click last saved.
            name = sp.getString("username", "");
            telEt.setText(name);

        }
        // This runs after either branch on every start, and the reply fills textId through
        // onSuccess.
        HashMap<String, Object> hash = new HashMap<>();
        hash.put("name", phone);
        presenter.startGetInfo("others/platform-config", hash, PlatformConfigEntity.class);

    }

    @OnClick({R.id.login_tv, R.id.web_1, R.id.web_2, R.id.ll_cs_phone})
    public void onViewClicked(View view) {
        // One WebActivity intent is built before the switch, and only the two policy cases use it.
        Intent intent = new Intent(this, WebActivity.class);
        switch (view.getId()) {
            case R.id.ll_cs_phone:
                //点击拨打电话
                Intent dialIntent= new Intent(Intent.ACTION_DIAL);
                // If the config reply has not arrived yet, textId may hold no number, and the URI
                // is then just "tel:". ACTION_DIAL opens the dialer with the number filled in but
                // does not place the call.
                Uri data = Uri.parse("tel:" + textId.getText());
                dialIntent.setData(data);
                startActivity(dialIntent);
                break;
            case R.id.login_tv:
                //点击登录
                if (cbIdo.isChecked()) {
                    tel = telEt.getText().toString().trim();
                    pwd = codeEt.getText().toString().trim();

                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("username", tel);
                    hashMap.put("password", pwd);
                    // The request is asynchronous, and its outcome is handled in onSuccess.
                    presenter.startPostInfoBody("user/staff/login", hashMap, LoginEntity.class);
                    // The username and password are saved at once, before the reply arrives, so
                    // they are stored whatever the result. The username pre-fills the phone field
                    // on the next start.
                    SharedPreferences sp = getSharedPreferences("mySP", MODE_PRIVATE);
                    sp.edit().putString("username", tel).commit();
                    sp.edit().putString("password", pwd).commit();
                } else {
                    CustomToastUtil.showToast(this, "请阅读并勾选相关条框", R.mipmap.icon_navi_exit, 2000);
                }
                break;
            case R.id.web_1:
                //点击使用协议
                intent.putExtra("url","http://mall.shop.example/h5/index.html#/htmlText?type=USE_AGREEMENT_B");
                intent.putExtra("title","使用协议");
                startActivity(intent);
                break;
            case R.id.web_2:
                //点击隐私政策
                intent.putExtra("url","http://mall.shop.example/h5/index.html#/htmlText?type=PRIVACY_POLICY_B");
                intent.putExtra("title","隐私政策");
                startActivity(intent);
                break;
        }
    }

    boolean iDo;


    /**
     * Each call builds a new dialog and keeps it in mLoadingDialog so the agree button can dismiss
     * it. The caller must call show, and Back or a touch outside also closes it.
     */
    public Dialog blacklistDialog() {
        mLoadingDialog = new Dialog(this);
        mLoadingDialog.setCancelable(true);//返回键可以取消
        mLoadingDialog.setCanceledOnTouchOutside(true);//点击外部可以取消
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.dialog_blacklist, null);
        v.findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLoadingDialog.dismiss();
            }
        });
        mLoadingDialog.setContentView(v);//设置布局
        return mLoadingDialog;
    }
}
