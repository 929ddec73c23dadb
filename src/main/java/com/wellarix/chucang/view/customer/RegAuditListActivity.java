/*
 * Shows a paged list of purchaser registrations awaiting audit, and lets the user approve, refuse
 * or dial each applicant. initData wires up the list, the row button clicks and
 * pull-to-refresh/load-more, then requests the first page. Every server reply comes back through
 * onSuccess or onError, and onSuccess dispatches on the reply's type. getList and onSuccess share
 * pageIndex and dataList: getList asks for page pageIndex + 1, and onSuccess advances pageIndex
 * after merging the rows. Approve and refuse both send a status update to the same endpoint, and
 * each path can end in a reload from page 1.
 */
package com.wellarix.chucang.view.customer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wellarix.chucang.R;
import com.wellarix.chucang.adapter.RegAuditListAdapter;
import com.wellarix.chucang.base.BaseActivity;
import com.wellarix.chucang.base.BasePresenter;
import com.wellarix.chucang.entity.BaseResponse;
import com.wellarix.chucang.entity.RegAuditEntity;
import com.wellarix.chucang.entity.RegAuditPassEntity;
import com.wellarix.chucang.presenter.PresenterImpi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegAuditListActivity extends BaseActivity {


    @BindView(R.id.back_ly)
    LinearLayout backLy;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Number of list pages received so far. For example, a refresh sets it to 0 and requests page
     * 1; when page 1 arrives it becomes 1, so the next load-more requests page 2.
     */
    private int pageIndex = 0;
    /**
     * Requested rows per page; onSuccess decides whether more pages exist from the page size
     * echoed in the reply, not from this field.
     */
    private int pageSize = 10;
    RegAuditListAdapter mAdapter;
    /**
     * Backing rows for the adapter; cleared when page 1 arrives and appended to for each later
     * page.
     */
    List<RegAuditEntity.DataBean.ResultsBean> dataList = new ArrayList<>();

    @Override
    protected void initData() {
        backLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter = new RegAuditListAdapter(this, dataList);

        // Inflated without a parent, so match-parent layout params are set explicitly to make the
        // empty view fill the list area.
        View emptyView = getLayoutInflater().inflate(R.layout.view_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mAdapter.setEmptyView(emptyView);
        rvList.setLayoutManager(new LinearLayoutManager(RegAuditListActivity.this));
        rvList.setAdapter(mAdapter);
        // Only taps on these three child ids inside a row reach the listener below.
        mAdapter.addChildClickViewIds(R.id.tv_pass, R.id.tv_refused, R.id.iv_cellphone);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                RegAuditEntity.DataBean.ResultsBean item = (RegAuditEntity.DataBean.ResultsBean) adapter.getItem(position);
                if (view.getId() == R.id.tv_pass) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", item.getId());
                    // Status 1 approves; the reply is parsed as RegAuditPassEntity so onSuccess
                    // can open the approved customer's detail screen.
                    map.put("auditStatus", 1);
                    presenter.startPutInfoBody("user/purchaser/register", map, RegAuditPassEntity.class);
                } else if (view.getId() == R.id.tv_refused) {
                    // Refusing asks for confirmation first, and the request is sent only from the
                    // positive button; cancelling just closes the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(RegAuditListActivity.this);
                    builder.setMessage("拒绝后将无法撤回，确认继续吗");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Map<String, Object> map = new HashMap<>();
                            map.put("id", item.getId());
                            // Status 2 refuses; the reply is parsed as a plain BaseResponse, which
                            // onSuccess answers by reloading from page 1.
                            map.put("auditStatus", 2);
                            presenter.startPutInfoBody("user/purchaser/register", map, BaseResponse.class);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else if (view.getId() == R.id.iv_cellphone) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    intent.setData(Uri.parse("tel:" + item.getConcatPhone()));
                    startActivity(intent);
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getList(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getList(false);
            }
        });
        // Initial load of page 1 once the listeners are in place.
        getList(true);
    }


    /**
     * Requests one page of registrations still pending audit (auditStatus 0). A refresh resets
     * pageIndex so page 1 is requested; the result arrives later in onSuccess or onError.
     */
    public void getList(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 0;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageIndex + 1);
        map.put("pageSize", pageSize);
        map.put("auditStatus", 0);
        presenter.startGetInfo("user/purchaser/register", map, RegAuditEntity.class);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected BasePresenter initPresenter() {
        return new PresenterImpi();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_reg_audit_list;
    }

    @Override
    public void onSuccess(Object object) {
        // List reply: page 1 replaces the contents and ends the refresh animation, while any other
        // page appends and ends the load-more animation.
        if (object instanceof RegAuditEntity) {
            RegAuditEntity entity = ((RegAuditEntity) object);
            if (entity.getData().getPageNum() == 1) {
                dataList.clear();
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }

            // A null or empty result list turns load-more off; the adapter is still reset below,
            // so a refresh that returns no rows shows the empty view.
            if (ObjectUtils.isEmpty(entity.getData().getResults())) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                // Load-more stays enabled when a page holds exactly pageSize rows. It is turned
                // off when the page holds fewer, as the last page does.
                if (entity.getData().getResults().size() < entity.getData().getPageSize()) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
                dataList.addAll(entity.getData().getResults());
            }
            mAdapter.setList(dataList);
            // Advanced after every list reply, including an empty one, so the next load-more asks
            // for the following page.
            pageIndex++;
        } else if (object instanceof BaseResponse) {
            BaseResponse entity = (BaseResponse) object;
            // A non-200 code shows the server's message, but the list is reloaded either way so
            // the rows match the server state.
            if (entity.getCode() != 200) {
                ToastUtils.showShort(entity.getMsg());
            }
            getList(true);
        } else if (object instanceof RegAuditPassEntity) {
            RegAuditPassEntity entity = (RegAuditPassEntity) object;
            if (entity.getCode() != 200) {
                ToastUtils.showShort(entity.getMsg());
            } else {
                // Only on success: opens the detail screen for the approved id and reloads, so the
                // approved row leaves the pending list.
                Intent intent = new Intent(this, CustomerDetailActivity.class);
                intent.putExtra("customer_id", entity.getData().getId());
                startActivity(intent);
                getList(true);
            }
        }
    }

    @Override
    public void onError(String error) {
        // Both animations are finished because the error does not say which request failed.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUtils.showShort(error);
    }
}
