/*
 * Collects a new customer's delivery details (address phone, receiver name, map-picked region,
 * full address, an area shown in tvCarLine) and up to five images, then submits them. The phone
 * and remark passed in as intent extras come from the previous step. On submit, the fields are
 * validated and the chosen images are snapshotted. An upload token is fetched through the
 * presenter unless one is cached, and each image is uploaded to Qiniu. Every finished upload
 * signals the handler, which posts the customer once all URLs are in. Address and area choices
 * arrive as EventBus events, and a submitting flag blocks repeat taps until a failure clears it.
 */
package com.wellarix.chucang.view.customer;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.wellarix.chucang.R;
import com.wellarix.chucang.adapter.PictureAdapter;
import com.wellarix.chucang.base.BaseActivity;
import com.wellarix.chucang.base.BasePresenter;
import com.wellarix.chucang.entity.AreaEntity;
import com.wellarix.chucang.entity.BaseResponse;
import com.wellarix.chucang.entity.CustomerEntity;
import com.wellarix.chucang.entity.QiniuTokenEntity;
import com.wellarix.chucang.entity.SearchLocationEntity;
import com.wellarix.chucang.presenter.PresenterImpi;
import com.wellarix.chucang.view.MapLocationActivity;
import com.wellarix.chucang.widget.GlideEngine;
import com.wellarix.chucang.widget.MessageEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CustomerAddStepTwoActivity extends BaseActivity {
    @BindView(R.id.back_ly)
    LinearLayout backLy;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_full_address)
    EditText etFullAddress;
    @BindView(R.id.tv_car_line)
    TextView tvCarLine;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Built in initData with HTTPS and concurrent resumable upload, and shared by every upload of
     * a submit.
     */
    UploadManager uploadManager;
    /**
     * Sent as the customer's own phone and remark, separate from the address phone and receiver
     * name typed on this screen.
     */
    private String phone, remark;
    /**
     * Null until the first token response arrives, then reused by later submits without asking
     * again.
     */
    private String token;
    /**
     * Caps the picker's selection and decides when the add tile is shown; with 5 images the grid
     * has no add tile.
     */
    private int maxPhotos = 5;
    PictureAdapter adapter;
    /**
     * Backs the adapter: the chosen images plus at most one add tile, marked by mime type
     * "SELECTOR_IMAGE_ADD" and kept last.
     */
    List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Real images copied at submit time; its size is the count the handler waits for.
     */
    List<LocalMedia> selectorImage = new ArrayList<>();
    /**
     * Filled by upload callbacks and sent as the customer's photos.
     */
    List<String> imageUrls = new ArrayList<>();
    /**
     * Set only by a "choose_address" event; postCustomer reads its codes and coordinates.
     */
    private SearchLocationEntity locationEntity;
    private AreaEntity.DataBean selectAreaBean;
    /**
     * Caches the area list so later taps open the dialog without a request.
     */
    private AreaEntity mAreaEntity = null;
    /**
     * True from a submit until it fails, so a second tap while one is under way starts nothing.
     */
    private boolean submitting;

    @Override
    protected int getLayout() {
        return R.layout.activity_customer_add_step_two;
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so address and area events reach onEvent
        // only while the screen exists.
        EventBus.getDefault().register(this);
        phone = this.getIntent().getStringExtra("phone");
        remark = this.getIntent().getStringExtra("remark");
        Configuration config = new Configuration.Builder().useHttps(true).useConcurrentResumeUpload(true).build();
        uploadManager = new UploadManager(config);
        backLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MapLocationActivity.class);
            }
        });
        // Added before the adapter exists, so an empty grid starts with a single add tile.
        setAddImageView(mediaList);
        adapter = new PictureAdapter(this, mediaList);
        rvList.setLayoutManager(new GridLayoutManager(this, 4));
        rvList.setAdapter(adapter);
        // Both child views must be registered, or the listener below never receives their clicks.
        adapter.addChildClickViewIds(R.id.iv_selected_image);
        adapter.addChildClickViewIds(R.id.ibtn_del_image);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.ibtn_del_image) {//删除
                    // The add tile is only ever appended at the end, so removing an image keeps it
                    // last. With 5 images and no tile, deleting one leaves 4, and the tile
                    // returns.
                    mediaList.remove(position);
                    adapter.notifyItemRemoved(position);
                    if (mediaList.size() < maxPhotos) {
                        setAddImageView(mediaList);
                    }
                    adapter.notifyDataSetChanged();
                } else if (view.getId() == R.id.iv_selected_image) {//选择
                    // Tapping the add tile opens the gallery; tapping an image opens a preview.
                    if ("SELECTOR_IMAGE_ADD".equals(mediaList.get(position).getMimeType())) {
                        // selectionData passes the current images without the tile, so the picker
                        // opens with them already ticked, and maxSelectNum bounds the total.
                        PictureSelectionModel pictureSelectionModel = PictureSelector.create(CustomerAddStepTwoActivity.this).openGallery(PictureMimeType.ofImage()).theme(R.style.picture_default_style).imageEngine(GlideEngine.createGlideEngine()).selectionMode(PictureConfig.MULTIPLE).maxSelectNum(maxPhotos).minSelectNum(1).imageSpanCount(4).isCamera(true).isZoomAnim(true).imageFormat(PictureMimeType.PNG).compress(false).synOrAsy(true).minimumCompressSize(512).compressQuality(90).selectionData(selectImages(mediaList));
                        pictureSelectionModel.isAndroidQTransform(true);
                        pictureSelectionModel.forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // The picker returns the whole selection, so it replaces the list;
                                // the tile is added back only below 5 images.
                                mediaList.clear();
                                mediaList.addAll(result);
                                if (mediaList.size() < maxPhotos) {
                                    setAddImageView(mediaList);
                                }
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    } else {
                        // Because the tile is always last, an image's grid position is also its
                        // index in this filtered list.
                        List<LocalMedia> selectedImages = selectImages(mediaList);
                        PictureSelector.create(CustomerAddStepTwoActivity.this).themeStyle(R.style.picture_default_style).isNotPreviewDownload(true).imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, selectedImages);
                    }

                }
            }
        });
        tvCarLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap requests the area list, and onSuccess caches it and shows the
                // dialog.
                if (ObjectUtils.isEmpty(mAreaEntity)) {
                    Map<String, Object> params = new HashMap<>();
                    presenter.startGetInfo("user/supplier/area/all", params, AreaEntity.class);
                } else {
                    showAreaDialog(mAreaEntity.getData());
                }
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set while a submit is in flight, so further taps do nothing.
                if (submitting) {
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText())) {
                    ToastUtils.showShort(etPhone.getHint());
                    return;
                }
                if (!RegexUtils.isMobileSimple(etPhone.getText().toString().trim())) {
                    ToastUtils.showShort("请输入正确的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(etRemark.getText())) {
                    ToastUtils.showShort(etRemark.getHint());
                    return;
                }
                if (TextUtils.isEmpty(tvAddress.getText())) {
                    ToastUtils.showShort(tvAddress.getHint());
                    return;
                }
                if (TextUtils.isEmpty(etFullAddress.getText())) {
                    ToastUtils.showShort(etFullAddress.getHint());
                    return;
                }
                if (TextUtils.isEmpty(tvCarLine.getText())) {
                    ToastUtils.showShort(tvCarLine.getHint());
                    return;
                }
                // Set before any async step; cleared by onError, a non-200 response or a failed
                // upload.
                submitting = true;
                // The copy keeps later grid edits from changing the count the handler compares
                // against.
                selectorImage.clear();
                selectorImage.addAll(selectImages(mediaList));
                // Cleared so URLs from an earlier failed attempt are not counted toward this one.
                imageUrls.clear();
                if (TextUtils.isEmpty(token)) {
                    Map<String, Object> params = new HashMap<>();
                    presenter.startGetInfo("others/upload_token", params, QiniuTokenEntity.class);
                } else {
                    uploadImageToQiniu(token);
                }

            }
        });

    }

    @Override
    protected BasePresenter initPresenter() {
        return new PresenterImpi();
    }

    @Override
    public void onSuccess(Object data) {
        // Dispatches on the response type: a token starts uploads, an area list opens the dialog,
        // and a BaseResponse is the submit result.
        if (data instanceof QiniuTokenEntity) {//token
            token = ((QiniuTokenEntity) data).getData().getUploadToken();
            uploadImageToQiniu(token);
        } else if (data instanceof AreaEntity) {//区域
            mAreaEntity = (AreaEntity) data;
            showAreaDialog(mAreaEntity.getData());
        } else if (data instanceof BaseResponse) {
            hideLoading();
            BaseResponse baseResponse = (BaseResponse) data;
            // Code 200 closes the screen; any other code re-enables submit and shows the server
            // message.
            if (baseResponse.getCode() == 200) {
                ToastUtils.showShort("提交成功");
                finish();
            } else {
                submitting = false;
                ToastUtils.showShort(baseResponse.getMsg());
            }
        }
    }

    @Override
    public void onError(String errorMsg) {
        // Any presenter error re-enables submit, including a failed token or area request.
        submitting = false;
        ToastUtils.showShort(errorMsg);
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // An address event fills tvAddress as province-city-businessArea and prefills the editable
        // full address with the place title.
        if (messageEvent.getFlag().equals("choose_address")) {
            locationEntity = (SearchLocationEntity) messageEvent.getObject();
            tvAddress.setText(locationEntity.getProvinceName() + "-" + locationEntity.getCityName() + "-" + locationEntity.getBusinessArea());
            etFullAddress.setText(locationEntity.getTitle());
        } else if (messageEvent.getFlag().equals("choose_area")) {
            selectAreaBean = (AreaEntity.DataBean) messageEvent.getObject();
            tvCarLine.setText(selectAreaBean.getName());
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void uploadImageToQiniu(String token) {
        // With no images the customer is posted at once, with an empty photo list.
        if (ObjectUtils.isNotEmpty(selectorImage)) {
            for (int i = 0; i < selectorImage.size(); i++) {
                // 14 random digits as the file name
                StringBuffer fileName = new StringBuffer();
                for (int j = 0; j < 14; j++) {
                    fileName.append((int) (Math.random() * 10.0));
                }
                // Keys have the form "whcc/yyyy/MM/<14 digits>", grouped by the upload month.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM");
                String currentTimeFormat = sdf.format(new Date());
                String key = "whcc/" + currentTimeFormat + "/" + fileName.toString();
                String path = selectorImage.get(i).getPath();
                // From Android Q on, the picker's transformed copy is uploaded, as
                // isAndroidQTransform(true) was requested.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    path = selectorImage.get(i).getAndroidQToPath();
                }

                // All uploads start together. Each success records its URL and notifies the
                // handler, so the count check and the post happen on the handler's thread.
                uploadManager.put(path, key, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            LogUtils.e("isOK " + "Path:" + key);
                            imageUrls.add("http://img.cdn.example/" + key);
                            handler.sendEmptyMessage(4466);
                        } else {
                            // A failed upload clears the loading state and re-enables submit so
                            // the user can try again.
                            submitting = false;
                            hideLoading();
                            ToastUtils.showShort(info.error);
                        }
                    }
                }, null);
            }
        } else {
            postCustomer();
        }

    }

    /**
     * 提交客户信息
     */
    private void postCustomer() {
        // Uses the final imageUrls, so it must run only after every upload has reported.
        CustomerEntity customerEntity = new CustomerEntity();
        customerEntity.setPhone(phone);
        customerEntity.setRemark(remark);
        customerEntity.setPhotos(imageUrls);
        CustomerEntity.PurchaserAddressBean purchaserAddress = new CustomerEntity.PurchaserAddressBean();
        // etPhone becomes the address phone and etRemark becomes the receiver name.
        purchaserAddress.setPhone(etPhone.getText().toString().trim());
        purchaserAddress.setReceiveName(etRemark.getText().toString().trim());
        purchaserAddress.setFormatAddress(tvAddress.getText().toString().trim());
        purchaserAddress.setDetailAddress(etFullAddress.getText().toString().trim());
        purchaserAddress.setSupplierAreaId(selectAreaBean.getId());
        purchaserAddress.setAdcode(locationEntity.getAdCode());
        purchaserAddress.setCitycode(locationEntity.getCityCode());
        // Written as a JSON string; for example, lng 114.3 and lat 30.5 give
        // {"lng":114.3,"lat":30.5}.
        String latlngPoint = "{\"lng\":" + locationEntity.getLng() + ",\"lat\":" + locationEntity.getLat() + "}";
        purchaserAddress.setLocation(latlngPoint);
        customerEntity.setPurchaserAddress(purchaserAddress);
        // The Gson round trip turns the entity into a map for the request body.
        Map<String, Object> params = GsonUtils.fromJson(GsonUtils.toJson(customerEntity), new TypeToken<Map<String, Object>>() {
        }.getType());
        presenter.startPostInfoBody("user/customer", params, BaseResponse.class);
    }

    /**
     * Returns a new list without the add tile and leaves the given list unchanged.
     */
    public List<LocalMedia> selectImages(List<LocalMedia> mediaList) {
        List<LocalMedia> selectedImages = new ArrayList<>();
        for (int i = 0; i < mediaList.size(); i++) {
            if (!"SELECTOR_IMAGE_ADD".equals(mediaList.get(i).getMimeType())) {
                selectedImages.add(mediaList.get(i));
            }
        }
        return selectedImages;
    }

    /**
     * Appends one add tile only if none is present, so repeated calls never create a second one.
     */
    public void setAddImageView(List<LocalMedia> mediaList) {
        boolean hasAddItem = false;
        for (int i = 0; i < mediaList.size(); i++) {
            String mimeType = mediaList.get(i).getMimeType();
            if ("SELECTOR_IMAGE_ADD".equals(mimeType)) {
                hasAddItem = true;
            }
        }
        if (!hasAddItem) {
            LocalMedia image = new LocalMedia();
            image.setMimeType("SELECTOR_IMAGE_ADD");
            mediaList.add(image);
        }
    }

    /**
     * Created during activity construction, so it runs on the main thread's looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // For example, with three images, the first notice handled once imageUrls holds 3
                // posts the customer, and the still-queued notices are dropped.
                case 4466:
                    // submit once every selected image has been uploaded; the other uploads'
                    // notices may already be queued, so they are dropped to post only once
                    if (imageUrls.size() == selectorImage.size()) {
                        removeMessages(4466);
                        postCustomer();
                    }

                    break;

                default:
                    break;
            }
        }
    };
}
