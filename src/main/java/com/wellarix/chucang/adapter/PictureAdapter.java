/*
 * Binds picked media into a grid of image cells, where an entry whose MIME type equals
 * ADD_IMAGE_TYPE is drawn as an "add picture" tile instead of a real image. That tile shows a
 * fixed icon stretched to fit and hides the delete button. Every other entry is loaded from its
 * path with Glide, center-cropped, with the delete button shown.
 */
package com.wellarix.chucang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.wellarix.chucang.R;

import java.util.List;

public class PictureAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public static final String ADD_IMAGE_TYPE = "SELECTOR_IMAGE_ADD";
    public static final String URL_IMAGE_TYPE = "SELECTOR_URL_IMAGE";
    private Context mContext;
    public PictureAdapter(Context context, List<LocalMedia> data) {
        super( R.layout.item_selected_image,data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        ImageView ivImage = helper.getView(R.id.iv_selected_image);
        // Both branches set the scale type and the delete button's visibility, because a recycled
        // cell keeps whatever the previous bind set.
        if (TextUtils.equals(ADD_IMAGE_TYPE, item.getMimeType())) {
            ivImage.setScaleType(ImageView.ScaleType.FIT_XY);
            ivImage.setImageResource(R.mipmap.icon_image_add);
            helper.setVisible(R.id.ibtn_del_image, false);
        } else {
            ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext).load( item.getPath()).into(ivImage);
            helper.setVisible(R.id.ibtn_del_image,true);
        }
    }

}
