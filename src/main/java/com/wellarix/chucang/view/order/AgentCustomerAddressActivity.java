/*
 * Lets the user pick one address of a purchaser and returns it to the calling screen. The
 * purchaser id arrives in the "PurchaserId" extra and is sent once to
 * "user/purchaser/addresses/sup". The reply fills the list in onSuccess. Tapping a row puts that
 * AddressData into the result intent with RESULT_OK and closes the screen, while the back button
 * closes it without setting a result.
 */
package com.wellarix.chucang.view.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.wellarix.chucang.R;
import com.wellarix.chucang.adapter.CustomerAddressAdapter;
import com.wellarix.chucang.base.BaseActivity;
import com.wellarix.chucang.base.BasePresenter;
import com.wellarix.chucang.entity.AddressData;
import com.wellarix.chucang.entity.ApiAddressListData;
import com.wellarix.chucang.presenter.PresenterImpi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgentCustomerAddressActivity extends BaseActivity {

    @BindView(R.id.back_ly)
    LinearLayout backLy;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    CustomerAddressAdapter adapter;
    List<AddressData> dataList = new ArrayList<>();
    /**
     * Read in initData. It is null when the extra is absent, and is then passed into the request
     * unchanged.
     */
    private String mPurchaserId;

    @Override
    protected int getLayout() {
        return R.layout.activity_agent_customer_address;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mPurchaserId = getIntent().getStringExtra("PurchaserId");
        backLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgentCustomerAddressActivity.this.finish();
            }
        });

        adapter = new CustomerAddressAdapter(dataList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                AddressData addressData = (AddressData) adapter.getItem(position);
                Intent intent = new Intent();
                // The caller gets the whole AddressData back in onActivityResult under the
                // "AddressData" key.
                intent.putExtra("AddressData", addressData);
                setResult(RESULT_OK, intent);
                AgentCustomerAddressActivity.this.finish();
            }
        });

        Map<String, Object> map=new HashMap<>();
        map.put("pageNum",1);
        map.put("pageSize",1);
        map.put("purchaserId",mPurchaserId);
        // The list is requested only once, with these fixed paging values; this screen has no
        // refresh or load-more.
        map.put("listAll","true");
        presenter.startGetInfo("user/purchaser/addresses/sup", map, ApiAddressListData.class);
    }

    @Override
    protected BasePresenter initPresenter() {
        return new PresenterImpi();
    }

    @Override
    public void onSuccess(Object data) {
        ApiAddressListData model = (ApiAddressListData) data;
        if (model.getCode() == 200) {
            // Each successful reply replaces the whole list instead of appending to it.
            dataList.clear();
            dataList.addAll(model.getData().getResults());
            adapter.notifyDataSetChanged();
        } else {
            onError(model.getMsg());
        }
    }

    @Override
    public void onError(String msg) {
        // Failures only show a toast, and the list keeps whatever it already held.
        ToastUtils.showShort(msg);
    }
}
