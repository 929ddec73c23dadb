/*
 * Binds the stops of a delivery route as a vertical timeline: each row has a dot, a connecting
 * line, the address and, for stops with an order number, a deliver button and a distance-and-time
 * line. Only the first row differs in layout: its arrow is hidden and its line starts below the
 * dot. The button and info text depend on the item's delivery and arrival flags.
 */
package com.wellarix.chucang.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wellarix.chucang.R;
import com.wellarix.chucang.entity.NaviPoiEntity;
import com.wellarix.chucang.utils.DistanceTimeUtils;
import com.wellarix.chucang.utils.TimeUtils;

import java.util.List;

public class WayPoiLineAdapter extends BaseQuickAdapter<NaviPoiEntity, BaseViewHolder> {
    public WayPoiLineAdapter(List<NaviPoiEntity> data) {
        super(R.layout.item_way_poi, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, NaviPoiEntity item) {
        TextView tvWayPoiBtn = helper.getView(R.id.tv_way_poi_btn);
        // The first row has no arrow; later rows show one.
        if(helper.getLayoutPosition() == 0){
            helper.setGone(R.id.iv_arrow, true);
        }else{
            helper.setGone(R.id.iv_arrow, false);
        }
        // Without an order number only the address shows; INVISIBLE keeps the button's space so
        // addresses stay aligned.
        if(TextUtils.isEmpty(item.getOrderNumber())){
            helper.setText(R.id.tv_way_poi_address, item.getAddress());
            helper.setGone(R.id.tv_way_poi_info, true);
            tvWayPoiBtn.setVisibility(View.INVISIBLE);
        } else {
            helper.setText(R.id.tv_way_poi_address, item.getAddress());
            helper.setGone(R.id.tv_way_poi_info, false);
            tvWayPoiBtn.setVisibility(View.VISIBLE);
            // Both branches set text, color and background, so a recycled row does not keep the
            // other state's look.
            if(item.isDelivery()){
                tvWayPoiBtn.setText("已送达");
                tvWayPoiBtn.setTextColor(Color.parseColor("#9D9D9D"));
                tvWayPoiBtn.setBackground(null);
            }else{
                tvWayPoiBtn.setText("送达");
                tvWayPoiBtn.setTextColor(Color.parseColor("#8852DF"));
                tvWayPoiBtn.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_way_poi_btn));
            }

            // An arrived stop shows its distance and the time since getDistanceTime.
            if(item.isArrive()){
                String dis = "距离 " + DistanceTimeUtils.caluaDistance((int) item.getDistance());
                // The cast applies to the millisecond difference before dividing, so 90,000 ms
                // gives 90.
                int useTime = (int) (TimeUtils.getNowMills() - item.getDistanceTime()) / 1000;
                dis = dis + " " + DistanceTimeUtils.secToTime(useTime);
                helper.setText(R.id.tv_way_poi_info, dis);
            }else{
                // A stop not yet reached shows its remaining way distance and time.
                String dis = "剩余 " + DistanceTimeUtils.caluaDistance(item.getWayDistance());
                dis = dis + " " + DistanceTimeUtils.secToTime(item.getWayTime());
                helper.setText(R.id.tv_way_poi_info, dis);
            }
        }
        ImageView ivStatus = helper.getView(R.id.iv_status);
        // The dot is rebuilt on every bind as a 10 dp square centered in its parent.
        ivStatus.setImageResource(R.drawable.shape_way_poi_point);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ConvertUtils.dp2px(10), ConvertUtils.dp2px(10));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        ivStatus.setLayoutParams(params);

        // In the first row the 1 dp line starts below the dot, so nothing runs above the first
        // stop; other rows run it the full height.
        if(helper.getLayoutPosition() == 0){
            RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(ConvertUtils.dp2px(1), ViewGroup.LayoutParams.MATCH_PARENT);
            lineParams.addRule(RelativeLayout.BELOW, R.id.iv_status);
            lineParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            helper.getView(R.id.iv_line).setLayoutParams(lineParams);
        }else{
            RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(ConvertUtils.dp2px(1), ViewGroup.LayoutParams.MATCH_PARENT);
            lineParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            helper.getView(R.id.iv_line).setLayoutParams(lineParams);
        }
    }
}
