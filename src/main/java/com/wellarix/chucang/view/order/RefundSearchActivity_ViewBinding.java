/*
 * Binds RefundSearchActivity's seven view fields by id and clears them on unbind. The one-argument
 * constructor looks them up from the activity window's decor view, while the two-argument form
 * takes any root view. findRequiredViewAsType fails with an error naming the field if an id is
 * absent or the view has another type.
 */
package com.wellarix.chucang.view.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wellarix.chucang.R;

public class RefundSearchActivity_ViewBinding implements Unbinder {
  private RefundSearchActivity target;

  public RefundSearchActivity_ViewBinding(RefundSearchActivity target) {
    // Searching from the decor view finds any view in the activity's window once its content has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public RefundSearchActivity_ViewBinding(RefundSearchActivity target, View source) {
    this.target = target;

    target.backSearch = Utils.findRequiredViewAsType(source, R.id.back_search, "field 'backSearch'", LinearLayout.class);
    target.tvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_search_type, "field 'tvSearchType'", TextView.class);
    target.llSearchType = Utils.findRequiredViewAsType(source, R.id.ll_search_type, "field 'llSearchType'", LinearLayout.class);
    target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'etSearchKey'", EditText.class);
    target.llSearchbox = Utils.findRequiredViewAsType(source, R.id.ll_searchbox, "field 'llSearchbox'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RefundSearchActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of nulling the fields
    // again.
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
