/*
 * Looks up six views in an activity's layout by resource id and stores them in that activity's
 * package-visible fields, then clears those fields again on unbind. The one-argument constructor
 * searches the activity window's decor view, so it has to run after the content view is set; the
 * two-argument one searches any root it is given.
 */
package com.wellarix.chucang.view.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.StoreHouseHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wellarix.chucang.R;

public class AgentMarketSearchActivity_ViewBinding implements Unbinder {
  private AgentMarketSearchActivity target;

  public AgentMarketSearchActivity_ViewBinding(AgentMarketSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentMarketSearchActivity_ViewBinding(AgentMarketSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, quoting the field name, if the id is absent from
    // source or the view is not of the requested class.
    target.backSearch = Utils.findRequiredViewAsType(source, R.id.back_search, "field 'backSearch'", LinearLayout.class);
    target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'etSearchKey'", EditText.class);
    target.llSearchbox = Utils.findRequiredViewAsType(source, R.id.ll_searchbox, "field 'llSearchbox'", LinearLayout.class);
    target.storeHouseHeader = Utils.findRequiredViewAsType(source, R.id.storeHouseHeader, "field 'storeHouseHeader'", StoreHouseHeader.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AgentMarketSearchActivity target = this.target;
    // Only the first unbind passes this check, because it clears target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backSearch = null;
    target.etSearchKey = null;
    target.llSearchbox = null;
    target.storeHouseHeader = null;
    target.rvList = null;
    target.refreshLayout = null;
  }
}
