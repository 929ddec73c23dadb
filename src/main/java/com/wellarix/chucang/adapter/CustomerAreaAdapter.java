/*
 * Lists a customer's addresses, each row with a nested three-column grid of photos and an add
 * placeholder while there are fewer than three. Tapping a photo opens PictureSelector's external
 * preview, and tapping the placeholder posts a Start_Customer_Address_Photo event with the row
 * position. Deleting posts an Updata_Customer_Address_Photo event with the purchaser and address
 * ids and the remaining URLs. Photo changes are only posted as events; the row's own list is left
 * as it is.
 */
package com.wellarix.chucang.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.wellarix.chucang.R;
import com.wellarix.chucang.entity.CustomerAddressEntity;
import com.wellarix.chucang.widget.GlideEngine;
import com.wellarix.chucang.widget.MessageEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CustomerAreaAdapter extends BaseQuickAdapter<CustomerAddressEntity.DataBean, BaseViewHolder> {
    private Context mContext;

    public CustomerAreaAdapter(Context context,List<CustomerAddressEntity.DataBean> data) {
        super(R.layout.item_customer_area2, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CustomerAddressEntity.DataBean item) {
        // Name, phone, format address and detail address are trimmed without checks, so each must
        // be non-null; only the remark is tested for empty first.
        holder.setText(R.id.tv_name, item.getReceiveName().trim() + "    " +item.getPhone().trim());
        holder.setText(R.id.tv_address, item.getFormatAddress().trim() + item.getDetailAddress().trim());
        holder.setText(R.id.tv_area, item.getAreaName());
        holder.setText(R.id.tv_remark, TextUtils.isEmpty(item.getRemark())?"":item.getRemark().trim());
        // A new PictureAdapter and grid layout manager are made on every bind, so the grid always
        // reflects this item's imgArr.
        List<LocalMedia> localMediaList = getLocalMedia(item.getImgArr(),true);
        RecyclerView rvImgArr = holder.getView(R.id.rv_img_arr);
        PictureAdapter adapter = new PictureAdapter(getContext(), localMediaList);
        rvImgArr.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvImgArr.setAdapter(adapter);
        // Both the photo and its delete button are registered as child click targets; the listener
        // below tells them apart by view id.
        adapter.addChildClickViewIds(R.id.iv_selected_image);
        adapter.addChildClickViewIds(R.id.ibtn_del_image);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // adapter here is the inner PictureAdapter, so position indexes the photo list,
                // where the placeholder, if present, is last.
                LocalMedia selectLocalMedia = (LocalMedia) adapter.getItem(position);
                if (view.getId() == R.id.iv_selected_image) {
                    if (selectLocalMedia.getMimeType() == "SELECTOR_URL_IMAGE"){
                        // 预览图片
                        PictureSelector.create((Activity)mContext)
                                .themeStyle(R.style.picture_default_style)
                                .isNotPreviewDownload(true)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, getLocalMedia(item.getImgArr(),false));
                    }else {
                        // 点击添加项，通知选择图片
                        EventBus.getDefault().post(new MessageEvent<>("Start_Customer_Address_Photo",holder.getLayoutPosition()));
                    }
                } else {
                    // Builds a new list that drops every URL equal to the tapped photo's path, so
                    // all duplicates of that URL go, and leaves item.getImgArr untouched.
                    if (view.getId() == R.id.ibtn_del_image) {
                        Map<String,Object> mapParams = new HashMap<>();
                        mapParams.put("purchaserId",item.getPurchaserId());
                        mapParams.put("purchaserAddressId",item.getPurchaserAddressId());
                        List<String> imgArr = new ArrayList<>();
                        for (int i = 0; i < item.getImgArr().size(); i++) {
                            if (!item.getImgArr().get(i).equals(selectLocalMedia.getPath())){
                                imgArr.add(item.getImgArr().get(i));
                            }
                        }
                        mapParams.put("imgArr",imgArr);
                        EventBus.getDefault().post(new MessageEvent<>("Updata_Customer_Address_Photo",mapParams));
                    }
                }
            }
        });
    }

    /**
     * Wraps each URL as a LocalMedia typed SELECTOR_URL_IMAGE. A null or empty list yields no
     * photos, only the placeholder when withAddItem is true.
     */
    public List<LocalMedia> getLocalMedia(List<String> picList, boolean withAddItem){
        List<LocalMedia> localMediaList = new ArrayList<>();
        if (!ObjectUtils.isEmpty(picList)){
            for (int i=0; i<picList.size(); i++){
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(picList.get(i));
                localMedia.setMimeType("SELECTOR_URL_IMAGE");
                localMediaList.add(localMedia);
            }
        }
        // 不足 3 张时追加一个添加项
        if (withAddItem && localMediaList.size()<3){
            // With two URLs and withAddItem true the result has three entries, the last being the
            // placeholder; with three URLs no placeholder is added. Preview passes withAddItem
            // false, and because the placeholder is always appended last, a photo's position is
            // the same in both lists.
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath("");
            localMedia.setMimeType("SELECTOR_IMAGE_ADD");
            localMediaList.add(localMedia);
        }
        return localMediaList;
    }

}
