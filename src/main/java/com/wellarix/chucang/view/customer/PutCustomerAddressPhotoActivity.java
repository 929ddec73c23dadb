/*
 * Edits the photos, at most three, of the customer address passed in by the intent, uploads any
 * newly picked images to Qiniu and saves the resulting URLs. initData seeds mediaList with the
 * existing URLs, marked "SELECTOR_URL_IMAGE", plus an "add" placeholder, and child clicks in the
 * grid delete an image, open the gallery picker or preview. Submit takes the non-placeholder items
 * as selectorImage and fetches an upload token if none is cached. uploadImageToQiniu then adds
 * each final URL to photos and sends message 4466, and the handler calls postCustomer once photos
 * and selectorImage have the same size. A successful save returns RESULT_OK and closes the screen.
 */
package com.wellarix.chucang.view.customer;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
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
import com.wellarix.chucang.entity.BaseResponse;
import com.wellarix.chucang.entity.CustomerAddressEntity;
import com.wellarix.chucang.entity.QiniuTokenEntity;
import com.wellarix.chucang.presenter.PresenterImpi;
import com.wellarix.chucang.widget.GlideEngine;
import com.wellarix.chucang.widget.OnSingleClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PutCustomerAddressPhotoActivity extends BaseActivity {

    @BindView(R.id.back_ly)
    LinearLayout backLy;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;
    /**
     * initData dereferences this without a null check, so the extra is required. It supplies the
     * starting imgArr and the ids sent back on save.
     */
    CustomerAddressEntity.DataBean dataBean;
    private int maxPhotos = 3;  //最多上传3张
    PictureAdapter adapter;
    /**
     * photos first holds the existing URLs. Submit clears it, and it is then refilled with the
     * final URLs; its size is what decides when to post.
     */
    List<String> photos = new ArrayList<>();
    /**
     * mediaList backs the adapter directly and is changed in place before each notify call. It
     * holds at most one placeholder, of type "SELECTOR_IMAGE_ADD", always at the end.
     */
    List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * selectorImage holds the real images without the placeholder. Its size is the number of URLs
     * the handler waits for.
     */
    List<LocalMedia> selectorImage = new ArrayList<>();
    UploadManager uploadManager;
    /**
     * The upload token is cached after the first fetch and reused on later submits.
     */
    private String token;

    @Override
    protected int getLayout() {
        return R.layout.activity_put_customer_address_photo;
    }

    @Override
    protected BasePresenter initPresenter() {
        return new PresenterImpi();
    }

    @Override
    protected void initData() {
        dataBean = (CustomerAddressEntity.DataBean) getIntent().getSerializableExtra("CustomerAddressBean");
        backLy.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                onBackPressed();
            }
        });

        photos.clear();
        if (ObjectUtils.isNotEmpty(dataBean.getImgArr())) {
            photos.addAll(dataBean.getImgArr());
        }
        Configuration config = new Configuration.Builder()
                .useHttps(true)                 // 是否使用https上传域名
                .useConcurrentResumeUpload(true)
                .build();
        uploadManager = new UploadManager(config);

        if (ObjectUtils.isNotEmpty(photos)) {
            for (int i = 0; i < photos.size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                // Existing photos are tagged "SELECTOR_URL_IMAGE", so the upload step reuses their
                // path as the URL instead of uploading them again.
                localMedia.setMimeType("SELECTOR_URL_IMAGE");
                localMedia.setPath(photos.get(i));
                mediaList.add(localMedia);
            }
        }
        // Appends the "add" placeholder item while under maxPhotos. setAddImageView adds it only if
        // none is present, so it stays single.
        if (mediaList.size() < maxPhotos) {
            setAddImageView(mediaList);
        }
        adapter = new PictureAdapter(this, mediaList);
        rvPhotos.setLayoutManager(new GridLayoutManager(this, 3));
        rvPhotos.setAdapter(adapter);
        // Both the image and its delete button go to one listener, which branches on the view id.
        adapter.addChildClickViewIds(R.id.iv_selected_image);
        adapter.addChildClickViewIds(R.id.ibtn_del_image);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ibtn_del_image) {
                    // Deleting drops the item, and a placeholder is appended if the list is now
                    // under the limit. For example, deleting one of 3 photos leaves 2 photos plus
                    // the placeholder, and the whole grid is then redrawn.
                    mediaList.remove(position);
                    adapter.notifyItemRemoved(position);
                    if (mediaList.size() < maxPhotos) {
                        setAddImageView(mediaList);
                    }
                    adapter.notifyDataSetChanged();
                } else if (view.getId() == R.id.iv_selected_image) {
                    // Tapping the placeholder opens the gallery, and tapping a photo previews it.
                    // The picker allows up to maxPhotos new images no matter how many are kept;
                    // onResult checks the real limit.
                    if ("SELECTOR_IMAGE_ADD".equals(mediaList.get(position).getMimeType())) {
                        // 进入相册
                        PictureSelector.create(PutCustomerAddressPhotoActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .theme(R.style.picture_default_style)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .selectionMode(PictureConfig.MULTIPLE)
                                .maxSelectNum(maxPhotos)
                                .minSelectNum(1)
                                .imageSpanCount(4)
                                .isCamera(true)
                                .isZoomAnim(true)
                                .imageFormat(PictureMimeType.PNG)
                                .isAndroidQTransform(true)

                                .compress(false)    //是否开启压缩
                                .synOrAsy(true)//同步false or 异步true 压缩
                                .minimumCompressSize(512)   //小于512kb的图片不压缩

                                .compressQuality(90)         //压缩图片保存质量 0~100

                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(List<LocalMedia> result) {
                                        // The placeholder is excluded from the count. Example: 1
                                        // kept photo leaves freeSlots = 2, and picking 3 only shows the
                                        // toast and adds nothing.
                                        selectorImage = selectImages(mediaList);
                                        int freeSlots = maxPhotos - selectorImage.size();  //还可传多少张
                                        if (freeSlots >= result.size()) {
                                            // The list is rebuilt as the kept photos, then the new
                                            // picks, then the placeholder if there is room. For
                                            // example, 1 kept and 2 picked gives 3 photos and no
                                            // placeholder.
                                            mediaList.clear();
                                            mediaList.addAll(selectorImage);
                                            mediaList.addAll(result);
                                            if (mediaList.size() < maxPhotos) {
                                                setAddImageView(mediaList);
                                            }
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            ToastUtils.showShort("最多可以上传" + maxPhotos + "张，还可上传" + freeSlots + "张");
                                        }
                                    }

                                    // Cancelling the picker leaves the grid unchanged.
                                    @Override
                                    public void onCancel() {
                                    }
                                });
                    } else {
                        //预览
                        List<LocalMedia> selectedImages = selectImages(mediaList);
                        // The placeholder is only ever appended at the end, so a photo's grid
                        // position is also its index in selectedImages.
                        PictureSelector.create(PutCustomerAddressPhotoActivity.this)
                                .themeStyle(R.style.picture_default_style) // xml设置主题
                                .isNotPreviewDownload(true)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectedImages);
                    }
                }

            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This takes a fresh snapshot of the real images and empties photos so it can
                // collect the final URLs. Without a token, onSuccess starts the upload once the
                // token arrives.
                selectorImage.clear();
                selectorImage.addAll(selectImages(mediaList));
                photos.clear();
                showLoading("提交中...");
                if (TextUtils.isEmpty(token)) {
                    presenter.startGetInfo("others/upload_token", new HashMap<String, Object>(), QiniuTokenEntity.class);
                } else {
                    uploadImageToQiniu(token);
                }
            }
        });
    }

    /**
     * Message 4466 is sent once per image whose URL is ready. The handler posts the save once the
     * count matches.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 4466) {
                // Submit once every selected image has a URL; the other notices may already be
                // queued, so they are dropped to post only once
                if (photos.size() == selectorImage.size()) {
                    removeMessages(4466);
                    postCustomer();
                }
            }
        }
    };


    @Override
    public void onSuccess(Object entity) {
        // The BaseResponse is the save result. Any code other than 200 shows the server's message
        // and keeps the screen open.
        if (entity instanceof BaseResponse) {
            BaseResponse baseResponse = (BaseResponse) entity;
            hideLoading();
            if (baseResponse.getCode() != 200) {
                ToastUtils.showShort(baseResponse.getMsg());
            } else {
                setResult(Activity.RESULT_OK);
                finish();
            }
        } else if (entity instanceof QiniuTokenEntity) {
            QiniuTokenEntity qiniuTokenEntity = (QiniuTokenEntity) entity;
            // The token is cached, so a later submit skips this request.
            token = qiniuTokenEntity.getData().getUploadToken();
            uploadImageToQiniu(token);
        }
    }

    @Override
    public void onError(String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }

    private void uploadImageToQiniu(String uploadToken) {
        // With no images selected, the save goes out at once with an empty imgArr.
        if (ObjectUtils.isNotEmpty(selectorImage)) {
            for (int i = 0; i < selectorImage.size(); i++) {
                // A URL image counts as ready at once. Uploaded images are added as their uploads
                // finish, so the order in photos can differ from the grid order.
                if (selectorImage.get(i).getMimeType().equals("SELECTOR_URL_IMAGE")) {
                    LogUtils.e("URL_IMAGE:" + selectorImage.get(i).getPath());
                    photos.add(selectorImage.get(i).getPath());
                    handler.sendEmptyMessage(4466);
                } else {
                    StringBuffer fileName = new StringBuffer();
                    // The file name is 14 random decimal digits. The key is "whcc/", the current
                    // year and month as yyyy/MM, "/", and those digits.
                    for (int j = 0; j < 14; j++) {
                        int digit = (int) (Math.random() * 10);
                        fileName.append(digit);
                    }
                    SimpleDateFormat df = new SimpleDateFormat("yyyy/MM");//设置日期格式
                    String key = "whcc/" + df.format(new Date()) + "/" + fileName.toString();// 上传文件名
                    String path = selectorImage.get(i).getPath();
                    // From Android Q on, the copy made by the picker (isAndroidQTransform) is
                    // uploaded instead of the original path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        path = selectorImage.get(i).getAndroidQToPath();
                    }
                    uploadManager.put(path, key, uploadToken,
                            new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject res) {
                                    if (info.isOK()) {
                                        LogUtils.e("isOK Path:" + key);
                                        // The public URL is the fixed host followed by the key.
                                        photos.add("http://img.cdn-upload.example/" + key);
                                        handler.sendEmptyMessage(4466);
                                    } else {
                                        // After a failed upload, photos never reaches the size of
                                        // selectorImage, so nothing is posted. A new submit clears
                                        // photos and starts again with the cached token.
                                        hideLoading();
                                        ToastUtils.showShort(info.error);
                                        //上传失败
                                    }
                                }
                            }, null);
                }
            }
        } else {
            postCustomer();
        }
    }

    /**
     * Sends the address ids with imgArr set to the URLs gathered in photos.
     */
    public void postCustomer() {
        Map<String, Object> map = new HashMap<>();
        map.put("purchaserId", dataBean.getPurchaserId());
        map.put("purchaserAddressId", dataBean.getPurchaserAddressId());
        map.put("imgArr", photos);
        presenter.startPutInfoBody("user/customer/address/remark", map, BaseResponse.class);
    }

    /**
     * Returns a new list with every placeholder left out and does not change the input.
     */
    public List<LocalMedia> selectImages(List<LocalMedia> localMediaList) {
        //选中图片
        List<LocalMedia> selectList = new ArrayList<>();
        //图片集合中包含添加按钮的item，此处需要将其排除
        for (int i = 0; i < localMediaList.size(); i++) {
            String mimeType = localMediaList.get(i).getMimeType();
            if (!"SELECTOR_IMAGE_ADD".equals(mimeType)) {
                selectList.add(localMediaList.get(i));
            }
        }
        return selectList;
    }

    /**
     * Appends one placeholder only when the list has none, so repeated calls never add a second
     * one.
     */
    public void setAddImageView(List<LocalMedia> localMediaList) {
        //每次添加都需要先判断集合中是否包含item，防止重复添加
        boolean hasAddItem = false;
        for (int i = 0; i < localMediaList.size(); i++) {
            if ("SELECTOR_IMAGE_ADD".equals(localMediaList.get(i).getMimeType())) {
                hasAddItem = true;
                break;
            }
        }
        if (!hasAddItem) {
            LocalMedia imgItem = new LocalMedia();
            imgItem.setMimeType("SELECTOR_IMAGE_ADD");
            localMediaList.add(imgItem);
        }
    }
}
