/*
 * ButterKnife binder that looks up the seven views of OrderSearchActivity by id, writes them into
 * its fields, and sets them back to null on unbind. The one-argument constructor searches the
 * window's decor view, and unbind may run only once.
 */
package com.wellarix.chucang.view.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wellarix.chucang.R;

public class OrderSearchActivity_ViewBinding implements Unbinder {
  private OrderSearchActivity target;

  @UiThread
  public OrderSearchActivity_ViewBinding(OrderSearchActivity target) {
    // The activity's whole decor view is the lookup root, so any view in its window with these ids
    // is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSearchActivity_ViewBinding(OrderSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type; the quoted field
    // name appears in that message.
    target.backSearch = Utils.findRequiredViewAsType(source, R.id.back_search, "field 'backSearch'", LinearLayout.class);
    target.tvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_search_type, "field 'tvSearchType'", TextView.class);
    target.llSearchType = Utils.findRequiredViewAsType(source, R.id.ll_search_type, "field 'llSearchType'", LinearLayout.class);
    target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'etSearchKey'", EditText.class);
    target.llSearchbox = Utils.findRequiredViewAsType(source, R.id.ll_searchbox, "field 'llSearchbox'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSearchActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backSearch = null;
    target.tvSearchType = null;
    target.llSearchType = null;
    target.etSearchKey = null;
    target.llSearchbox = null;
    target.rvList = null;
    target.refreshLayout = null;
  }
}
