/*
 * Connects the six view fields of DriverReceiptFragment to their views. The constructor looks up
 * each one by id in the inflated source view and stores it in the fragment. unbind clears those
 * fields again, so the fragment holds no views after teardown.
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

public class DriverReceiptFragment_ViewBinding implements Unbinder {
  private DriverReceiptFragment target;

  public DriverReceiptFragment_ViewBinding(DriverReceiptFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has a
    // different type.
    target.recyclerviewId = Utils.findRequiredViewAsType(source, R.id.recyclerview_id, "field 'recyclerviewId'", RecyclerView.class);
    target.storeHouseHeader = Utils.findRequiredViewAsType(source, R.id.storeHouseHeader, "field 'storeHouseHeader'", StoreHouseHeader.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ckAll = Utils.findRequiredViewAsType(source, R.id.ck_all, "field 'ckAll'", CheckBox.class);
    target.tvCkCount = Utils.findRequiredViewAsType(source, R.id.tv_ck_count, "field 'tvCkCount'", TextView.class);
    target.tvOneNavi = Utils.findRequiredViewAsType(source, R.id.tv_one_navi, "field 'tvOneNavi'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverReceiptFragment target = this.target;
    // The target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewId = null;
    target.storeHouseHeader = null;
    target.refreshLayout = null;
    target.ckAll = null;
    target.tvCkCount = null;
    target.tvOneNavi = null;
  }
}
