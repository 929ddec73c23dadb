/*
 * Shows each location search result as its title in item_search_location.
 */
package com.wellarix.chucang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wellarix.chucang.R;
import com.wellarix.chucang.entity.SearchLocationEntity;

import java.util.List;

public class SearchLocationAdapter extends BaseQuickAdapter<SearchLocationEntity, BaseViewHolder> {
    public SearchLocationAdapter(List<SearchLocationEntity> data) {
        super(R.layout.item_search_location, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, SearchLocationEntity item) {
        helper.setText(R.id.name_tv, item.getTitle());

    }
}
