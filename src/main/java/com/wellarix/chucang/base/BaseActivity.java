/*
 * Gives every screen a common skeleton: onCreate sets the layout, binds views, creates the
 * presenter, attaches this activity to it and only then calls initData, so subclasses may use both
 * views and presenter there. The presenter is detached and dropped in onDestroy. Helpers cover
 * navigation with an extra named data, permission checks and a bottom-sheet area picker that
 * reports the chosen item over EventBus. A single loading dialog is shared by showLoading,
 * hideLoading and onStop, and a helper reads the version name.
 */
package com.wellarix.chucang.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.wellarix.chucang.R;
import com.wellarix.chucang.adapter.AreaAdapter;
import com.wellarix.chucang.constant.Contract;
import com.wellarix.chucang.entity.AreaEntity;
import com.wellarix.chucang.widget.MessageEvent;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements Contract.IView {

    /**
     * Null before onCreate runs and again after onDestroy, so callbacks that arrive later must
     * check it.
     */
    public P presenter;
    /**
     * At most one loading dialog exists at a time; null means none is held.
     */
    private ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        ButterKnife.bind(this);
        presenter = initPresenter();
        // Attaching must come before initData, since initData may use the presenter, whose getView
        // only works after attachView.
        presenter.attachView(this);
        initData();
    }

    /**
     * 获得布局
     */
    protected abstract int getLayout();

    /**
     * 初始化presenter对象
     */
    protected abstract P initPresenter();


    protected abstract void initData();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    /**
     * 页面跳转
     */
    public void goToActivity(Class clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // An empty bundle is not attached, so the target finds no data extra at all rather than an
        // empty one.
        if (bundle != null && bundle.size() != 0) {
            intent.putExtra("data", bundle);
        }
        startActivity(intent);
    }

    //校验权限是否开启
    public int verifyPermissions(Activity activity, String permission) {
        int result = ActivityCompat.checkSelfPermission(activity, permission);
        if (result == PackageManager.PERMISSION_GRANTED) {
            Log.e("TAG", "已经同意权限");
            return 1;
        } else {
            Log.e("TAG", "没有同意权限");
            return 0;
        }
    }

    /**
     * 跳转页面
     *
     * @param cls
     */
    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * 携带数据的页面跳转
     *
     * @param cls
     * @param bundle
     */
    public void startActivity(Class<?> cls, Object bundle) {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), cls);
        // The object must implement Serializable; anything else fails the cast with a
        // ClassCastException before the activity starts.
        if (bundle != null) {
            intent.putExtra("data", (Serializable) bundle);
        }
        startActivity(intent);
    }

    /**
     * 跳转页面并接收返回值
     *
     * @param cls
     * @param requestCode
     */
    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Object bundle,
                                       int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), cls);
        if (bundle != null) {
            intent.putExtra("data", (Serializable) bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    //显示选择区域列表
    public void showAreaDialog(List<AreaEntity.DataBean> mList){
        showAreaDialog(mList,-1);
    }
    /**
     * A customerAreaPosition of 0 or more posts "choose_customer_area" with that position. The
     * one-argument overload passes -1, which posts "choose_area" instead. The result arrives only
     * through EventBus, so the receiver must be registered.
     */
    public void showAreaDialog(List<AreaEntity.DataBean> mList,int customerAreaPosition) {
        View contentView = View.inflate(this, R.layout.dialog_area, null);
        RecyclerView rvArea = contentView.findViewById(R.id.rv_area);

        AreaAdapter areaAdapter = new AreaAdapter(mList);
        rvArea.setLayoutManager(new LinearLayoutManager(this));
        rvArea.setAdapter(areaAdapter);

        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.Dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);
        areaAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The sheet closes on any item tap; the item is then read from the adapter by its
                // position.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                AreaEntity.DataBean dataBean = (AreaEntity.DataBean) adapter.getItem(position);
                if(customerAreaPosition >= 0){
                    EventBus.getDefault().post(new MessageEvent(customerAreaPosition,"choose_customer_area",dataBean));
                }else {
                    EventBus.getDefault().post(new MessageEvent("choose_area", dataBean));
                }
            }
        });

        dialog.show();
    }


    public void showLoading(String hintMessage) {
        // A second call while a dialog exists does nothing, so the hint message of the first call
        // stays.
        if (progressDialog != null) {
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);
        // Back can cancel the dialog, but the field stays set until hideLoading or onStop clears
        // it, so showLoading keeps returning early until then.
        progressDialog.setCancelable(true);
        progressDialog.setMessage(hintMessage);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    public void hideLoading() {
        Handler handler=new Handler(Looper.getMainLooper());
        // Dismissal waits 800 ms on the main looper, so hideLoading may be called from any thread.
        // A showLoading inside that window is ignored because the field is still set, and the
        // pending task then dismisses that dialog.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if(progressDialog!=null){
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        },800);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the dialog when the screen stops, so a later showLoading builds a new one. A hide
        // still pending finds null and does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
    public String getVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when the package lookup throws, so callers must handle a missing version.
        return null;
    }
}
