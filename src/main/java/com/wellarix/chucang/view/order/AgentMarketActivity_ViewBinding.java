/*
 * Connects AgentMarketActivity to its layout by looking up each bound view in the given view tree,
 * casting it and storing it in the activity's field. Clicks on the back button, search field,
 * search box and buy button are sent to the activity's onClick. unbind reverses this by clearing
 * the fields and the click listeners, and it may run only once.
 */
package com.wellarix.chucang.view.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wellarix.chucang.R;

public class AgentMarketActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private AgentMarketActivity target;

  /**
   * The views that carry click listeners are kept so that unbind can remove the listeners.
   */
  private View backSearchClickView;

  private View etSearchKeyClickView;

  private View llSearchboxClickView;

  private View tvBuyClickView;

  /**
   * Binds against the activity's decor view, which contains the whole window content.
   */
  public AgentMarketActivity_ViewBinding(AgentMarketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentMarketActivity_ViewBinding(final AgentMarketActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.back_search, "field 'backSearch' and method 'onClick'");
    target.backSearch = Utils.castView(view, R.id.back_search, "field 'backSearch'", LinearLayout.class);
    backSearchClickView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search_key, "field 'etSearchKey' and method 'onClick'");
    target.etSearchKey = Utils.castView(view, R.id.et_search_key, "field 'etSearchKey'", TextView.class);
    etSearchKeyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_searchbox, "field 'llSearchbox' and method 'onClick'");
    target.llSearchbox = Utils.castView(view, R.id.ll_searchbox, "field 'llSearchbox'", LinearLayout.class);
    llSearchboxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.rvListLeft = Utils.findRequiredViewAsType(source, R.id.rv_list_left, "field 'rvListLeft'", RecyclerView.class);
    target.rvListRight = Utils.findRequiredViewAsType(source, R.id.rv_list_right, "field 'rvListRight'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    // The buy button has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClick'");
    tvBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgentMarketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above fails on any later call.
    this.target = null;

    target.backSearch = null;
    target.etSearchKey = null;
    target.llSearchbox = null;
    target.tablayout = null;
    target.rvListLeft = null;
    target.rvListRight = null;
    target.refreshLayout = null;
    target.llContent = null;
    target.llEmpty = null;

    // Removing the listeners drops their references to the activity.
    backSearchClickView.setOnClickListener(null);
    backSearchClickView = null;
    etSearchKeyClickView.setOnClickListener(null);
    etSearchKeyClickView = null;
    llSearchboxClickView.setOnClickListener(null);
    llSearchboxClickView = null;
    tvBuyClickView.setOnClickListener(null);
    tvBuyClickView = null;
  }
}
