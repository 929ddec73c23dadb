/*
 * Binds DriverArrivedFragment's annotated view fields to views inside the given root, in the same
 * generated style ButterKnife uses. The constructor looks up each view by id and assigns it to the
 * fragment's fields, with a field description for the error raised if a view is missing or of the
 * wrong type. unbind nulls those fields and drops the target.
 */
package com.wellarix.chucang.frement;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.StoreHouseHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wellarix.chucang.R;

public class DriverArrivedFragment_ViewBinding implements Unbinder {
  private DriverArrivedFragment target;

  public DriverArrivedFragment_ViewBinding(DriverArrivedFragment target, View source) {
    this.target = target;

    // Each lookup casts to the declared field type. The layout must contain all six ids.
    target.recyclerview01Id = Utils.findRequiredViewAsType(source, R.id.recyclerview01_id, "field 'recyclerview01Id'", RecyclerView.class);
    target.storeHouseHeader = Utils.findRequiredViewAsType(source, R.id.storeHouseHeader, "field 'storeHouseHeader'", StoreHouseHeader.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ckAll = Utils.findRequiredViewAsType(source, R.id.ck_all, "field 'ckAll'", CheckBox.class);
    target.tvCkCount = Utils.findRequiredViewAsType(source, R.id.tv_ck_count, "field 'tvCkCount'", TextView.class);
    target.tvOneNavi = Utils.findRequiredViewAsType(source, R.id.tv_one_navi, "field 'tvOneNavi'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverArrivedFragment target = this.target;
    // A second unbind call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview01Id = null;
    target.storeHouseHeader = null;
    target.refreshLayout = null;
    target.ckAll = null;
    target.tvCkCount = null;
    target.tvOneNavi = null;
  }
}
