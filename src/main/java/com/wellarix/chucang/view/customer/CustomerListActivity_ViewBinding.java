/*
 * Binds each @BindView field of CustomerListActivity to its view in the layout and later clears
 * the fields. The one-argument constructor searches the activity window's decor view.
 * Utils.findRequiredViewAsType reports the quoted field name when an id is missing or has another
 * view type. unbind nulls target before clearing the fields, so only the first call succeeds.
 */
package com.wellarix.chucang.view.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wellarix.chucang.R;

public class CustomerListActivity_ViewBinding implements Unbinder {
  private CustomerListActivity target;

  public CustomerListActivity_ViewBinding(CustomerListActivity target) {
    // Searching from the decor view covers every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerListActivity_ViewBinding(CustomerListActivity target, View source) {
    this.target = target;

    target.backLy = Utils.findRequiredViewAsType(source, R.id.back_ly, "field 'backLy'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivScreening = Utils.findRequiredViewAsType(source, R.id.iv_screening, "field 'ivScreening'", ImageView.class);
    target.ivToolbarSearch = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_search, "field 'ivToolbarSearch'", ImageView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.backSearch = Utils.findRequiredViewAsType(source, R.id.back_search, "field 'backSearch'", LinearLayout.class);
    target.tvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_search_type, "field 'tvSearchType'", TextView.class);
    target.llSearchType = Utils.findRequiredViewAsType(source, R.id.ll_search_type, "field 'llSearchType'", LinearLayout.class);
    target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'etSearchKey'", EditText.class);
    target.llSearchbox = Utils.findRequiredViewAsType(source, R.id.ll_searchbox, "field 'llSearchbox'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CustomerListActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, and any later use of them fails with a
    // NullPointerException.
    target.backLy = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.ivScreening = null;
    target.ivToolbarSearch = null;
    target.rlToolbar = null;
    target.backSearch = null;
    target.tvSearchType = null;
    target.llSearchType = null;
    target.etSearchKey = null;
    target.llSearchbox = null;
  }
}
