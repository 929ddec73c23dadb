/*
 * Binds each navigation stop with its arrival or remaining distance and time, the receiver's name
 * and phone, and its address labeled as a waypoint or the destination.
 */
package com.wellarix.chucang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wellarix.chucang.R;
import com.wellarix.chucang.entity.NaviPoiEntity;
import com.wellarix.chucang.utils.DistanceTimeUtils;

import java.util.List;

public class WayPoiNaviAdapter extends BaseQuickAdapter<NaviPoiEntity, BaseViewHolder> {
    public WayPoiNaviAdapter(List<NaviPoiEntity> data) {
        super(R.layout.item_way_poi_navi, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, NaviPoiEntity item) {
        // A reached stop, or one whose values are both -1, shows arrival; otherwise the remaining text.
        if(item.isArrive() || (item.getWayDistance() == -1 && item.getWayTime() == -1)){
            helper.setText(R.id.tv_navpoi_info, "已到达");
        }else{
            // Remaining distance from caluaDistance, then the time from secToTime, joined by a
            // space.
            String dis = "剩余" + DistanceTimeUtils.caluaDistance(item.getWayDistance());
            dis = dis + " " + DistanceTimeUtils.secToTime(item.getWayTime());
            helper.setText(R.id.tv_navpoi_info, dis);
        }
        helper.setText(R.id.tv_receive_name, item.getReceiveName());
        helper.setText(R.id.tv_receive_phone, item.getReceivePhone());
        // isWayPoi picks the waypoint or destination label put before the address.
        helper.setText(R.id.tv_way_poi_address, (item.isWayPoi()?"途径点:":"目的地:") + item.getAddress());


    }
}
