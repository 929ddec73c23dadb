/*
 * Shows one customer's detail screen: phone, remark, a photo strip, a two-column summary grid, and
 * tabbed lists of the customer's addresses and tags. Each onResume fetches the customer by the id
 * passed as "customer_id". The detail response stores mEntity, requests the addresses, tags and
 * supplier areas, and fills the views; every response comes back through onSuccess and is routed
 * by its entity class. Edits go out as PUT bodies: tag removal, an address's area or remark, and
 * address photos. Any BaseResponse triggers another detail fetch, so the screen reloads after each
 * write. EventBus is registered in initData and unregistered in onDestroy, and carries the area
 * choice and the address-photo actions.
 */
package com.wellarix.chucang.view.customer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.wellarix.chucang.R;
import com.wellarix.chucang.adapter.CustomerAreaAdapter;
import com.wellarix.chucang.adapter.CustomerInfoAdapter;
import com.wellarix.chucang.adapter.CustomerPhotosAdapter;
import com.wellarix.chucang.adapter.MyTagAdapter;
import com.wellarix.chucang.base.BaseActivity;
import com.wellarix.chucang.base.BasePresenter;
import com.wellarix.chucang.entity.AreaEntity;
import com.wellarix.chucang.entity.BaseResponse;
import com.wellarix.chucang.entity.CustomerAddressEntity;
import com.wellarix.chucang.entity.CustomerDetailEntity;
import com.wellarix.chucang.entity.MyTagEntity;
import com.wellarix.chucang.presenter.PresenterImpi;
import com.wellarix.chucang.widget.CustomDialog;
import com.wellarix.chucang.widget.MessageEvent;
import com.wellarix.chucang.widget.OnSingleClickListener;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客户 详情 页面
 */
public class CustomerDetailActivity extends BaseActivity {

    @BindView(R.id.back_ly)
    LinearLayout backLy;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.rv_list_photos)
    RecyclerView rvListPhotos;
    @BindView(R.id.ll_photos)
    LinearLayout llPhotos;
    @BindView(R.id.rv_info)
    RecyclerView rvInfo;
    @BindView(R.id.tv_area_poi)
    TextView tvAreaPoi;
    @BindView(R.id.ll_tab_area)
    LinearLayout llTabArea;
    @BindView(R.id.tv_tag_poi)
    TextView tvTagPoi;
    @BindView(R.id.ll_tab_tag)
    LinearLayout llTabTag;
    @BindView(R.id.rv_list_area)
    RecyclerView rvListArea;
    @BindView(R.id.rv_list_tag)
    RecyclerView rvListTag;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_tag)
    TextView tvTag;

    /**
     * Customer id from the launching intent, or 0 when the extra is absent; it builds both the
     * detail URL and the tag URL.
     */
    private int id;

    /**
     * MyTagAdapter is built on this same list object, and each tag response refills it in place
     * rather than replacing it.
     */
    private List<MyTagEntity.DataBean> myTagList = new ArrayList<>();


    private MyTagAdapter myTagAdapter;
    CustomerPhotosAdapter photosAdapter;
    /**
     * Refilled from mEntity on every dataBinding pass; the photo adapter shows this list.
     */
    List<String> photos = new ArrayList<>();

    CustomerInfoAdapter infoAdapter;
    /**
     * Holds the five summary strings built in dataBinding, laid out two per row.
     */
    List<String> infoList = new ArrayList<>();


    CustomerAreaAdapter areaAdapter;
    /**
     * Indexed by adapter position in the address click handlers and in the
     * Start_Customer_Address_Photo event, so it must match the rows the area adapter shows.
     */
    List<CustomerAddressEntity.DataBean> addressList = new ArrayList<>();


    /**
     * Null until the first detail response arrives; the tag-delete handler and the area-choice
     * event read it without a check.
     */
    private CustomerDetailEntity.DataBean mEntity;
    /**
     * 时间格式化
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Cached supplier area list, refreshed on every detail load. While it is null, a tap on an
     * address's area only requests the list: the first tap fetches, onSuccess stores it, and only
     * the next tap opens the dialog.
     */
    private AreaEntity mAreaEntity = null;

    @Override
    protected int getLayout() {
        return R.layout.activity_customer_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so a finished screen gets no more events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        // Registering here lets onEvent receive events on the main thread, including the ones this
        // screen posts to itself.
        EventBus.getDefault().register(this);
        id = getIntent().getIntExtra("customer_id", 0);
        backLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        myTagAdapter = new MyTagAdapter(myTagList);
        rvListTag.setLayoutManager(new LinearLayoutManager(this));
        rvListTag.setAdapter(myTagAdapter);
        myTagAdapter.addChildClickViewIds(R.id.tv_delete);
        myTagAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                MyTagEntity.DataBean bean = (MyTagEntity.DataBean) adapter.getItem(position);
                // The item is removed locally first. The PUT below sends the full remaining tag id
                // list, so the removal must come before tagIds is built.
                myTagAdapter.removeAt(position);
                // The body repeats the customer's current remark, address and photos, so only
                // tagList changes. Tag rows exist only after a detail response, because tags are
                // requested from it, so mEntity is set here.
                Map<String, Object> map = new HashMap<>();
                map.put("id", mEntity.getId());
                map.put("remark", mEntity.getRemark());
                map.put("address", mEntity.getAddress());
                map.put("photos", mEntity.getPhotos());

                List<Integer> tagIds = new ArrayList<>();
                for (int i = 0; i < myTagList.size(); i++) {
                    tagIds.add(myTagList.get(i).getId());
                }
                map.put("tagList", tagIds);
                // The loading dialog is hidden in the BaseResponse branch of onSuccess or in
                // onError.
                showLoading("提交中...");
                // The reply is a BaseResponse, which triggers a detail reload that also fetches
                // the tags again.
                presenter.startPutInfoBody("user/customer", map, BaseResponse.class);
            }
        });

        //照片
        photosAdapter = new CustomerPhotosAdapter(this, photos);
        LinearLayoutManager photosLayoutManager = new LinearLayoutManager(this);
        // Lays the photos out as one horizontal strip.
        photosLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvListPhotos.setLayoutManager(photosLayoutManager);
        rvListPhotos.setAdapter(photosAdapter);
        photosAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A tap on any photo opens the same photo editor as the photo row, whatever the
                // position.
                startActivityPutCustomer(CustomerDetailPutActivity.class, "PHOTOS");
            }
        });

        //信息
        infoAdapter = new CustomerInfoAdapter(infoList);
        // Two columns, so the five summary entries fill three rows.
        rvInfo.setLayoutManager(new GridLayoutManager(this, 2));
        rvInfo.setAdapter(infoAdapter);

        //区域
        areaAdapter = new CustomerAreaAdapter(this, addressList);
        rvListArea.setLayoutManager(new LinearLayoutManager(this));
        rvListArea.setAdapter(areaAdapter);
        // Four child views of each address row are clickable, and the handler below branches on
        // the clicked view's id.
        areaAdapter.addChildClickViewIds(R.id.tv_area);
        areaAdapter.addChildClickViewIds(R.id.tv_remark);
        areaAdapter.addChildClickViewIds(R.id.iv_img_arr);
        areaAdapter.addChildClickViewIds(R.id.tv_localhost);
        areaAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                CustomerAddressEntity.DataBean bean = (CustomerAddressEntity.DataBean) adapter.getItem(position);
                if (view.getId() == R.id.tv_area) {
                    if (mAreaEntity == null) {
                        // This request does not open the dialog; the user must tap again after the
                        // area list has arrived.
                        presenter.startGetInfo("user/supplier/area/all", new HashMap<>(), AreaEntity.class);
                    } else {
                        showAreaDialog(mAreaEntity.getData(), position);
                    }
                } else if (view.getId() == R.id.tv_remark) {
                    showCustomerRemarkDialog(bean);
                } else if (view.getId() == R.id.iv_img_arr) {//添加照片
                    // The event comes back into this activity's onEvent, which opens the photo
                    // screen with request code 554.
                    EventBus.getDefault().post(new MessageEvent("Start_Customer_Address_Photo", position));
                } else if (view.getId() == R.id.tv_localhost) {//设置定位
                    Intent intent = new Intent(CustomerDetailActivity.this, CustomerAddressLocationActivity.class);
                    intent.putExtra("CustomerAddressBean", bean);
                    // Request code 987 makes onActivityResult reload the detail when the location
                    // screen returns RESULT_OK.
                    startActivityForResult(intent, 987);
                }
            }
        });
        // Switching tabs swaps which list is visible. The indicator of the inactive tab goes
        // INVISIBLE rather than GONE, so it keeps its space and the tab row does not shift.
        llTabArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvListArea.setVisibility(View.VISIBLE);
                tvAreaPoi.setVisibility(View.VISIBLE);
                rvListTag.setVisibility(View.GONE);
                tvTagPoi.setVisibility(View.INVISIBLE);
            }
        });

        llTabTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvListArea.setVisibility(View.GONE);
                tvAreaPoi.setVisibility(View.INVISIBLE);
                rvListTag.setVisibility(View.VISIBLE);
                tvTagPoi.setVisibility(View.VISIBLE);
            }
        });
        llRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityPutCustomer(CustomerDetailPutActivity.class, "REMARK");
            }
        });
        llPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityPutCustomer(CustomerDetailPutActivity.class, "PHOTOS");
            }
        });
        tvTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty source sets no Intent action on the tag screen.
                startActivityPutCustomer(CustomerTagActivity.class, "");
            }
        });
    }

    /**
     * Builds a remark editor for one address, prefilled with its trimmed remark, or blank when the
     * remark is null or empty.
     */
    public void showCustomerRemarkDialog(CustomerAddressEntity.DataBean bean) {
        View v = View.inflate(CustomerDetailActivity.this, R.layout.dialog_customer_address_remark, null);
        ImageView ivClose = v.findViewById(R.id.iv_close);
        EditText etContent = v.findViewById(R.id.et_content);
        TextView tvCancel = v.findViewById(R.id.tv_cancel);
        TextView tvSubmit = v.findViewById(R.id.tv_submit);
        etContent.setText(TextUtils.isEmpty(bean.getRemark()) ? "" : bean.getRemark().trim());
        CustomDialog dialog = new CustomDialog(CustomerDetailActivity.this, v, R.style.Dialog);
        ivClose.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        tvCancel.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        tvSubmit.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The address is identified by its purchaser and address ids. The trimmed text is
                // sent even when it is empty.
                Map<String, Object> map = new HashMap<>();
                map.put("purchaserId", bean.getPurchaserId());
                map.put("purchaserAddressId", bean.getPurchaserAddressId());
                map.put("remark", etContent.getText().toString().trim());
                showLoading("提交中...");
                CustomerDetailActivity.this.putCustomerAddressInfo(map);
            }

        });
        dialog.show();
    }

    /**
     * The remark dialog and the photo-update event both call this, so both write to the same
     * remark endpoint with the map the caller built.
     */
    public void putCustomerAddressInfo(Map<String, Object> map) {
        presenter.startPutInfoBody("user/customer/address/remark", map, BaseResponse.class);
    }


    /**
     * Opens an edit screen with the customer's current values. source becomes the Intent action
     * only when non-empty, so the tag screen gets no action. Before the detail has loaded there
     * are no values to edit, and a tap does nothing.
     */
    public void startActivityPutCustomer(Class<?> activityClass, String source) {
        if (mEntity == null) {
            return;
        }
        Intent intent = new Intent(CustomerDetailActivity.this, activityClass);
        if (!TextUtils.isEmpty(source)) {
            intent.setAction(source);
        }
        intent.putExtra("customer_id", mEntity.getId());
        intent.putExtra("customer_phone", mEntity.getPhone());
        intent.putExtra("customer_remark", mEntity.getRemark());
        intent.putExtra("customer_address", mEntity.getAddress());
        intent.putExtra("customer_photos", (Serializable) mEntity.getPhotos());

        // Tag ids come from the currently loaded tag list, in list order, and are empty if tags
        // have not arrived yet.
        List<Integer> tagIds = new ArrayList<>();
        for (int i = 0; i < myTagList.size(); i++) {
            tagIds.add(myTagList.get(i).getId());
        }
        intent.putExtra("customer_tags", (Serializable) tagIds);
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The detail reloads every time the screen comes back to the front, including after the
        // edit screens opened with startActivity.
        getCustomerDetail();
    }

    public void getCustomerDetail() {
        // Fills the id into the path; for id 42 the URL becomes "user/customer/42".
        presenter.startGetInfo("user/customer/:customerId".replace(":customerId", "" + id), new HashMap<>(), CustomerDetailEntity.class);
    }

    @Override
    protected BasePresenter initPresenter() {
        return new PresenterImpi();
    }

    /**
     * Needs mEntity to be non-null, and onSuccess assigns it just before calling this. The
     * adapters are not touched until then, so their lists are only rebuilt here.
     */
    public void dataBinding() {
        tvPhone.setText(mEntity.getPhone());
        tvRemark.setText(mEntity.getRemark());

        //照片
        photos.clear();
        if (ObjectUtils.isNotEmpty(mEntity.getPhotos())) {
            photos.addAll(mEntity.getPhotos());
        }
        photosAdapter.setList(photos);
        infoList.clear();
        // createTime is read as epoch milliseconds and shown as yyyy-MM-dd.
        infoList.add("成为客户：" + TimeUtils.millis2String(mEntity.getCreateTime(), sdf));
        // A last deal time that is empty or not positive shows as "--" instead of a date near the
        // epoch.
        infoList.add("上次交易：" + (ObjectUtils.isEmpty(mEntity.getLastDealTime()) || mEntity.getLastDealTime() <= 0 ? "--" : TimeUtils.millis2String(mEntity.getLastDealTime(), sdf)));
        infoList.add("消费次数：" + mEntity.getTotalOrderNum());
        // The stored amount is divided by 100, rounded half-up to two places, then trailing zeros
        // are stripped. 12350 gives 123.5 and 10000 gives "100", because toPlainString avoids the
        // 1E+2 form.
        BigDecimal totalAmount = new BigDecimal(mEntity.getTotalAmount() / 100.0);
        infoList.add("消费金额：" + totalAmount.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        BigDecimal receiveAmount = new BigDecimal(mEntity.getTotalReceiveAmount() / 100.0);
        infoList.add("实发金额：" + receiveAmount.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        infoAdapter.setList(infoList);


    }

    /**
     * Dispatches on the event's flag string; flags not listed here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {

        if (messageEvent.getFlag().equals("choose_customer_area")) {
            AreaEntity.DataBean areaBean = (AreaEntity.DataBean) messageEvent.getObject();
            Map<String, Object> map = new HashMap<>();
            // The index comes from the event's activity flag and selects from mEntity's area list,
            // not addressList. A flag of 1 takes the ids of the second entry.
            map.put("purchaserId", mEntity.getCustomerAreaVOS().get(messageEvent.getActivityFlag()).getPurchaserId());
            map.put("purchaserAddressId", mEntity.getCustomerAreaVOS().get(messageEvent.getActivityFlag()).getPurchaserAddressId());
            map.put("supplierAreaId", areaBean.getId());
            showLoading("提交中...");
            presenter.startPutInfoBody("user/customer/address", map, BaseResponse.class);

        } else if (messageEvent.getFlag().equals("Updata_Customer_Address_Photo")) {
            // The event object must already be the full request body for the remark endpoint.
            Map<String, Object> map = (Map<String, Object>) messageEvent.getObject();
            showLoading("提交中...");
            CustomerDetailActivity.this.putCustomerAddressInfo(map);
        } else if (messageEvent.getFlag().equals("Start_Customer_Address_Photo")) {
            int position = (Integer) messageEvent.getObject();
            Intent intent = new Intent(CustomerDetailActivity.this, PutCustomerAddressPhotoActivity.class);
            // The position posted from the address row's image tap selects the address bean that
            // is passed to the photo screen.
            intent.putExtra("CustomerAddressBean", addressList.get(position));
            startActivityForResult(intent, 554);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the photo and location screens started from this activity, and only when they
        // succeed, force an immediate reload.
        if (resultCode == RESULT_OK && (requestCode == 554 || requestCode == 987)) {
            getCustomerDetail();
        }
    }


    /**
     * Addresses are looked up by purchaser id, not customer id; the id comes from the detail
     * response.
     */
    public void getCustomerAddressList(String purchaserId) {
        Map<String, Object> map = new HashMap<>();
        map.put("purchaserId", purchaserId);
        presenter.startGetInfo("user/customer/addresses", map, CustomerAddressEntity.class);

    }

    @Override
    public void onSuccess(Object data) {
        if (data instanceof CustomerDetailEntity) {
            CustomerDetailEntity entity = (CustomerDetailEntity) data;
            this.mEntity = entity.getData();

            /**
             * 获取客户地址信息
             *
             */
            getCustomerAddressList(mEntity.getPurchaserId());
            // Tags, addresses and areas are requested in parallel, and dataBinding runs right away
            // without waiting for any of them.
            presenter.startGetInfo("user/customer/:customerId/tag".replace(":customerId", id + ""), new HashMap<>(), MyTagEntity.class);
            presenter.startGetInfo("user/supplier/area/all", new HashMap<>(), AreaEntity.class);
            dataBinding();
        } else if (data instanceof CustomerAddressEntity) {
            CustomerAddressEntity entity = (CustomerAddressEntity) data;
            addressList.clear();
            addressList.addAll(entity.getData());
            areaAdapter.setList(addressList);
        } else if (data instanceof MyTagEntity) {
            MyTagEntity entity = (MyTagEntity) data;
            myTagList.clear();
            myTagList.addAll(entity.getData());
            myTagAdapter.setList(myTagList);
        } else if (data instanceof AreaEntity) {
            mAreaEntity = (AreaEntity) data;
        } else if (data instanceof BaseResponse) {
            BaseResponse response = (BaseResponse) data;
            hideLoading();
            if (response.getCode() != 200) {
                ToastUtils.showShort(response.getMsg());
            }
            getCustomerDetail();
        }
    }


    @Override
    public void onError(String error) {
        // Hides the loading dialog even if the failed request never showed one, then shows the
        // error text.
        hideLoading();
        ToastUtils.showShort(error);
    }
}
