/*
 * Binds point-of-interest results to item_address_poi rows. Each row shows the title and an
 * address joined from province, city, district and snippet with no separators, and only the first
 * row shows a tip label.
 */
package com.wellarix.chucang.adapter;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wellarix.chucang.R;

import java.util.List;

public class AddressPoiAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    public AddressPoiAdapter(List<PoiItem> data) {
        super(R.layout.item_address_poi, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PoiItem item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_address, item.getProvinceName() + item.getCityName() + item.getAdName() + item.getSnippet());
        // Both branches set the tip's visibility, so a recycled row never keeps the first row's
        // label.
        if (holder.getAdapterPosition() == 0) {
            holder.setGone(R.id.tv_title_tip, false);
        } else {
            holder.setGone(R.id.tv_title_tip, true);
        }
    }
}
