/*
 * Lets the user edit one customer passed in through the launching Intent, in one of two modes
 * chosen by the Intent action. In photo mode a grid of up to five storefront images is shown,
 * backed by mediaList with a trailing add placeholder. On submit the real images are copied into
 * selectorImage, known URLs are reused and new files are uploaded to Qiniu, fetching an upload
 * token through the presenter first if none is cached. The handler then puts the customer once
 * photos holds one URL per image. In the other mode only the remark is edited and put directly,
 * and both modes finish in onSuccess or onError.
 */
package com.wellarix.chucang.view.customer;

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
import com.wellarix.chucang.entity.QiniuTokenEntity;
import com.wellarix.chucang.presenter.PresenterImpi;
import com.wellarix.chucang.widget.GlideEngine;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CustomerDetailPutActivity extends BaseActivity {


    @BindView(R.id.back_ly)
    LinearLayout backLy;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;

    /**
     * Customer fields copied from the Intent in initData; every PUT sends all of them back, so
     * fields not edited in the current mode are resubmitted unchanged.
     */
    int id;
    String phone;
    String remark;
    String address;
    /**
     * URLs sent in the PUT body; it starts as the Intent's list and, in photo mode, is cleared on
     * submit and refilled by uploadImageToQiniu, reused URLs first and uploads as they complete,
     * so its order can differ from the grid order.
     */
    List<String> photos = new ArrayList<>();
    List<Integer> tagList = new ArrayList<>();
    PictureAdapter adapter;
    /**
     * Upload token kept after the first fetch so later submits skip the token request.
     */
    private String token;
    UploadManager uploadManager;
    /**
     * Cap on real images, also passed to the picker; the add placeholder is appended only while
     * fewer than this are present.
     */
    private int maxPhotos = 5;
    /**
     * Adapter's backing list: real images plus at most one placeholder whose mime type is
     * SELECTOR_IMAGE_ADD, kept last.
     */
    List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Copy of mediaList without the placeholder; uploadImageToQiniu walks it and the handler
     * compares its size with photos.
     */
    List<LocalMedia> selectorImage = new ArrayList<>();
    @Override
    protected void initData() {
        // customer_id falls back to 0 when absent; photos and tags arrive as Serializable lists
        // and are cast without a check.
        id = getIntent().getIntExtra("customer_id",0);
        phone = getIntent().getStringExtra("customer_phone");
        remark = getIntent().getStringExtra("customer_remark");
        address = getIntent().getStringExtra("customer_address");
        photos = (List<String>) getIntent().getSerializableExtra("customer_photos");
        tagList = (List<Integer>) getIntent().getSerializableExtra("customer_tags");

        // The action picks the mode: PHOTOS edits storefront images, any other action edits the
        // remark.
        if (getIntent().getAction().equals("PHOTOS")){
            tvTitle.setText("门面照");
            llPhone.setVisibility(View.VISIBLE);
            llRemark.setVisibility(View.GONE);
            Configuration config = new Configuration.Builder()
                    .useHttps(true)//是否使用https上传域名
                    .useConcurrentResumeUpload(true)   // 使用并发上传
                    .build();
            // The upload manager exists only in photo mode, the only mode that reaches
            // uploadImageToQiniu.
            uploadManager = new UploadManager(config);
            if (ObjectUtils.isNotEmpty(photos)){
                for (int i = 0;i<photos.size();i++){
                    // Existing URLs are wrapped as SELECTOR_URL_IMAGE items so the upload step
                    // reuses their path instead of uploading them.
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setMimeType("SELECTOR_URL_IMAGE");
                    localMedia.setPath(photos.get(i));
                    mediaList.add(localMedia);
                }
            }
            // The placeholder is appended after the existing images before the adapter is built
            // over the same list.
            setAddImageView(mediaList);
            adapter = new PictureAdapter(this,mediaList);
            // Four columns, matching the picker's imageSpanCount.
            rvPhotos.setLayoutManager(new GridLayoutManager(this,4));
            rvPhotos.setAdapter(adapter);
            adapter.addChildClickViewIds(R.id.iv_selected_image);
            adapter.addChildClickViewIds(R.id.ibtn_del_image);
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    if (view.getId() == R.id.ibtn_del_image) {
                        mediaList.remove(position);
                        adapter.notifyItemRemoved(position);
                        // When the list was full the placeholder was absent; a removal frees a
                        // slot, so it is added back, and setAddImageView skips this if one is
                        // already there.
                        if (mediaList.size() < maxPhotos){
                            //添加回+号的ADD item
                            setAddImageView(mediaList);
                        }
                        // A full refresh follows so the re-added placeholder and shifted positions
                        // are drawn.
                        adapter.notifyDataSetChanged();
                    } else if (view.getId() == R.id.iv_selected_image) {
                        // Tapping the placeholder opens the picker; tapping a real image opens the
                        // preview.
                        if ("SELECTOR_IMAGE_ADD".equals(mediaList.get(position).getMimeType())) {
                            //进入相册
                            PictureSelector.create(CustomerDetailPutActivity.this)
                                    .openGallery(PictureMimeType.ofImage()) // 只选图片
                                    .theme(R.style.picture_default_style) // 主题样式
                                    .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                                    .selectionMode(PictureConfig.MULTIPLE) // 多选
                                    .maxSelectNum(maxPhotos)// 最大图片选择数量
                                    .minSelectNum(1)// 最小选择数量
                                    .imageSpanCount(4)// 每行显示个数
                                    .isCamera(true)// 是否显示拍照按钮
                                    .isZoomAnim(true)// 图片列表点击 缩放效果
                                    .imageFormat(PictureMimeType.PNG) // 拍照保存图片格式后缀
                                    .isAndroidQTransform(true)// 是否需要处理Android Q 拷贝至应用沙盒的操作
                                    .compress(false)// 是否压缩 true or false
                                    .synOrAsy(true) //true为异步非阻塞压缩,false为同步阻塞压缩
                                    .minimumCompressSize(512)// 小于多少kb的图片不压缩
                                    .compressQuality(90)// 图片压缩后输出质量 0~ 100
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(List<LocalMedia> result) {
                                            //防止size-1后面还有高亮item的情况
                                            selectorImage = selectImages(mediaList);
                                            // Only real images count against the cap: with 3
                                            // images and a cap of 5, picking 2 is accepted and
                                            // fills the grid with no placeholder, while picking 3
                                            // is rejected with a toast and the grid stays
                                            // unchanged.
                                            int freeSlots = maxPhotos - selectorImage.size();
                                            if (freeSlots >= result.size()) {
                                                // The list is rebuilt as existing images then new
                                                // picks, so a placeholder added below lands last.
                                                mediaList.clear();
                                                mediaList.addAll(selectorImage);
                                                mediaList.addAll(result);
                                                if (mediaList.size() < maxPhotos){
                                                    setAddImageView(mediaList);
                                                }
                                                adapter.notifyDataSetChanged();
                                            }else {
                                                ToastUtils.showShort("最多可以上传" + maxPhotos + "张，还可上传" + freeSlots + "张");
                                            }
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        } else {
                            //预览时使用当前已选图片列表（不含添加按钮）
                            List<LocalMedia> selectedImages = selectImages(mediaList);
                            // The adapter position indexes selectedImages correctly because the
                            // placeholder sits after every real image.
                            PictureSelector.create(CustomerDetailPutActivity.this)
                                    .themeStyle(R.style.picture_default_style) // xml设置主题
                                    .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                    .openExternalPreview(position, selectedImages);
                        }
                    }
                }
            });
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The snapshot leaves out the placeholder, and photos is emptied so the
                    // handler's count starts from zero.
                    selectorImage.clear();
                    selectorImage.addAll(selectImages(mediaList));
                    photos.clear();
                    showLoading("提交中...");
                    // Without a token the presenter fetches one and onSuccess continues the
                    // upload; otherwise uploading starts at once.
                    if (TextUtils.isEmpty(token)){
                        presenter.startGetInfo("others/upload_token",new HashMap<>(), QiniuTokenEntity.class);
                    } else {
                        uploadImageToQiniu(token);
                    }
                }
            });
        }else {
            tvTitle.setText("修改客户名称");
            llPhone.setVisibility(View.GONE);
            llRemark.setVisibility(View.VISIBLE);
            etRemark.setText(remark);
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty remark shows the field's hint as a toast and sends nothing.
                    if (TextUtils.isEmpty(etRemark.getText())){
                        ToastUtils.showShort(etRemark.getHint());
                        return;
                    }
                    // Sends the edited remark together with the Intent's address, photos and tags.
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", id);
                    map.put("remark", etRemark.getText().toString().trim());
                    map.put("address", address);
                    map.put("photos", photos);
                    map.put("tagList", tagList);
                    showLoading("提交中...");
                    presenter.startPutInfoBody("user/customer", map, BaseResponse.class);
                }
            });
        }

        backLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_customer_editor;
    }

    @Override
    protected BasePresenter initPresenter() {
        return new PresenterImpi();
    }

    @Override
    public void onSuccess(Object data) {
        // A BaseResponse answers the customer PUT from either mode; code 200 closes the screen,
        // any other code shows the server message, and the loading dialog is hidden in both cases.
        if (data instanceof BaseResponse) {
            BaseResponse entity = (BaseResponse) data;
            hideLoading();
            if (entity.getCode() == 200) {
                finish();
            } else {
                ToastUtils.showShort(entity.getMsg());
            }
        } else if (data instanceof QiniuTokenEntity) {
            // A token reply resumes the submit that asked for it, and the token is kept for later
            // submits.
            token = ((QiniuTokenEntity) data).getData().getUploadToken();
            uploadImageToQiniu(token);
        }
    }

    @Override
    public void onError(String error) {
        hideLoading();
        ToastUtils.showShort(error);
    }
    public void postCustomer() {
        // Photo-mode PUT, called from the handler or directly when no images are selected; it
        // sends the Intent's remark because this mode hides the remark field.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("remark", remark);
        map.put("address", address);
        map.put("photos", photos);
        map.put("tagList", tagList);
        presenter.startPutInfoBody("user/customer", map, BaseResponse.class);
    }
    // 所有图片都已得到地址后再提交
    Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 4466){
                // Submission waits until every selected image has a URL. Each reused URL or
                // finished upload adds one entry and posts 4466. If an upload fails, the count
                // never matches, so nothing is posted. Notices still queued are dropped, so the
                // customer is posted only once.
                if (photos.size() == selectorImage.size()){
                    removeMessages(4466);
                    postCustomer();
                }
            }
        }
    };
    private void uploadImageToQiniu(String token) {
        // With no images selected the customer is put at once with photos empty.
        if (ObjectUtils.isNotEmpty(selectorImage)){
            for (int i=0 ;i<selectorImage.size();i++){
                // Reused URLs still post 4466 so the handler's count includes them.
                if (selectorImage.get(i).getMimeType().equals("SELECTOR_URL_IMAGE")){
                    LogUtils.e("URL_IMAGE:"+selectorImage.get(i).getPath());
                    photos.add(selectorImage.get(i).getPath());
                    handler.sendEmptyMessage(4466);
                } else {
                    // New files get a key of whcc/, a yyyy/MM folder for the current month, then
                    // 14 random decimal digits.
                    StringBuffer newFileName = new StringBuffer();
                    for (int a = 0; a < 14; a++) {
                        newFileName.append((int) (Math.random() * 10));
                    }
                    final String newFileKey = "whcc/" + new SimpleDateFormat("yyyy/MM").format(new Date()) + "/" + newFileName.toString();
                    String path = selectorImage.get(i).getPath();
                    // On Android Q and later the sandbox copy made by the picker's
                    // isAndroidQTransform option is uploaded instead of the original path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        path = selectorImage.get(i).getAndroidQToPath();
                    }
                    uploadManager.put(path, newFileKey, token, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            // Runs asynchronously per file; success appends the public URL built
                            // from the returned key and notifies the handler, failure hides the
                            // dialog and shows the error.
                            if (info.isOK()) {
                                LogUtils.e("isOK Path:" + key);
                                photos.add("http://img.cdn.example/"+key);
                                handler.sendEmptyMessage(4466);
                            }else {
                                hideLoading();
                                ToastUtils.showShort(info.error);
                            }
                        }
                    }, null);
                }
            }
        }else {
            postCustomer();
        }
    }
    //过滤出已选择的图片
    public List<LocalMedia> selectImages(List<LocalMedia> selectList) {
        // Returns a new list, so callers can change it without touching mediaList, though the
        // LocalMedia items are shared.
        List<LocalMedia> images = new ArrayList<>();
        for (LocalMedia localMedia : selectList) {
            if ("SELECTOR_IMAGE_ADD".equals(localMedia.getMimeType())) {
                continue;
            }
            images.add(localMedia);
        }
        return images;
    }
    // 列表中没有添加按钮时补上一个
    public void setAddImageView(List<LocalMedia> selectList) {
        // Scans for an existing placeholder so repeated calls add at most one.
        boolean hasAddItem = false;
        for (LocalMedia localMedia : selectList) {
            if ("SELECTOR_IMAGE_ADD".equals(localMedia.getMimeType())) {
                hasAddItem = true;
                break;
            }
        }
        if (!hasAddItem) {
            LocalMedia photoItem = new LocalMedia();
            photoItem.setMimeType("SELECTOR_IMAGE_ADD");
            selectList.add(photoItem);
        }
    }
}
