/*
 * Lets the user sort tags into the customer's own tags and the remaining tags, shown in two
 * three-column grids, and then saves the chosen tag ids along with the customer data passed in by
 * the intent. initData reads the intent extras, wires both adapters and requests every tag.
 * onSuccess chains the replies: it fills allTags, requests the customer's tags, removes those from
 * allTags by id, and then enables submit. Both click handlers share the two lists, moving a tapped
 * tag to the other list and flipping its item type. The save result comes back to onSuccess as a
 * BaseResponse.
 */
package com.wellarix.chucang.view.customer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.wellarix.chucang.R;
import com.wellarix.chucang.adapter.DaTagAdapter;
import com.wellarix.chucang.base.BaseActivity;
import com.wellarix.chucang.entity.AllTagEntity;
import com.wellarix.chucang.entity.BaseResponse;
import com.wellarix.chucang.entity.MyTagEntity;
import com.wellarix.chucang.presenter.PresenterImpi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CustomerTagActivity extends BaseActivity {

    @BindView(R.id.back_ly)
    LinearLayout backLy;
    @BindView(R.id.rv_my_tag)
    RecyclerView rvMyTag;
    @BindView(R.id.rv_all_tag)
    RecyclerView rvAllTag;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * allTags holds the tags the customer does not have and myTags holds the ones it has. Each
     * adapter is built on one of these lists, and every move updates both lists.
     */
    List<MyTagEntity.DataBean> allTags = new ArrayList<>();
    List<MyTagEntity.DataBean> myTags = new ArrayList<>();
    DaTagAdapter myAdapter, allAdapter;
    /**
     * The customer id defaults to 0 when the extra is absent. It is sent back as "id" and put into
     * the customer-tag URL.
     */
    int id;
    /**
     * remark, address and photos are only passed back unchanged in the submit body. photos is
     * replaced by the intent extra, which is null if that extra is missing.
     */
    String phone, remark, address;
    List<String> photos = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_customer_tag;
    }

    @Override
    protected PresenterImpi initPresenter() {
        return new PresenterImpi();
    }

    @Override
    protected void initData() {
        id = getIntent().getIntExtra("customer_id", 0);
        phone = getIntent().getStringExtra("customer_phone");
        remark = getIntent().getStringExtra("customer_remark");
        address = getIntent().getStringExtra("customer_address");
        photos = (List<String>) getIntent().getSerializableExtra("customer_photos");
        backLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The body repeats the customer fields and adds tagList, the ids of myTags in grid
                // order. For example, own tags with ids 5 and 9 give tagList [5, 9].
                Map<String, Object> map = new HashMap<>();
                map.put("id", id);
                map.put("remark", remark);
                map.put("address", address);
                map.put("photos", photos);
                List<Integer> tagIds = new ArrayList<>();
                for (int i = 0; i < myTags.size(); i++) {
                    tagIds.add(myTags.get(i).getId());
                }
                map.put("tagList", tagIds);
                // The spinner is hidden again either by the BaseResponse branch of onSuccess or by
                // onError.
                showLoading("提交中...");
                presenter.startPutInfoBody("user/customer", map, BaseResponse.class);
            }
        });
        myAdapter = new DaTagAdapter(myTags);
        rvMyTag.setLayoutManager(new GridLayoutManager(this, 3));
        rvMyTag.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A tapped own tag gets item type 1, is appended to the end of allTags and is
                // removed from myTags. Both adapters are refreshed because both lists changed.
                // allAdapter is only assigned further down, but this handler runs on a tap, after
                // initData has finished.
                MyTagEntity.DataBean dataBean = (MyTagEntity.DataBean) adapter.getItem(position);
                dataBean.setItemType(1);
                allTags.add(dataBean);
                myTags.remove(position);
                myAdapter.setList(myTags);
                allAdapter.setList(allTags);
            }
        });
        allAdapter = new DaTagAdapter(allTags);
        rvAllTag.setLayoutManager(new GridLayoutManager(this, 3));
        rvAllTag.setAdapter(allAdapter);
        allAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // This is the mirror move: the tapped tag gets item type 0 and is appended to the
                // end of myTags.
                MyTagEntity.DataBean dataBean = (MyTagEntity.DataBean) adapter.getItem(position);
                dataBean.setItemType(0);
                myTags.add(dataBean);
                allTags.remove(position);
                myAdapter.setList(myTags);
                allAdapter.setList(allTags);

            }
        });
        // All tags are loaded first. onSuccess requests the customer's own tags only after this
        // list is filled, so the de-duplication below has something to remove from. Submit stays
        // off until the own tags are in, so a failed load cannot save an empty tag list.
        tvSubmit.setEnabled(false);
        presenter.startGetInfo("user/customer/tag", new HashMap<String, Object>(), AllTagEntity.class);
    }

    @Override
    public void onSuccess(Object entity) {
        if (entity instanceof AllTagEntity) {
            AllTagEntity allTagEntity = (AllTagEntity) entity;
            // Each result becomes a MyTagEntity.DataBean with item type 1, so both grids hold the
            // same kind of item. Results are appended without clearing allTags first.
            for (int i = 0; i < allTagEntity.getData().getResults().size(); i++) {
                AllTagEntity.DataBean.ResultsBean resultsBean = allTagEntity.getData().getResults().get(i);
                MyTagEntity.DataBean dataBean = new MyTagEntity.DataBean(resultsBean.getId(), resultsBean.getSupplierId(), resultsBean.getName(), resultsBean.getCreateTime(), 1);
                allTags.add(dataBean);
            }
            // The placeholder is replaced by the id, so id 42 gives "user/customer/42/tag".
            presenter.startGetInfo("user/customer/:customerId/tag".replace(":customerId", id + ""), new HashMap<String, Object>(), MyTagEntity.class);

        } else if (entity instanceof MyTagEntity) {
            MyTagEntity myTagEntity = (MyTagEntity) entity;
            // myTags is cleared before it is filled, so the reply replaces any earlier content.
            myTags.clear();
            myTags.addAll(myTagEntity.getData());
            // Remove the customer's own tags from the list of all tags
            for (int i = 0; i < myTags.size(); i++) {
                Iterator<MyTagEntity.DataBean> iterator = allTags.iterator();
                while (iterator.hasNext()) {
                    // For each own tag, only the first entry in allTags with the same id is
                    // removed, because of the break. For example, allTags ids [1, 2, 3] with own
                    // tags [2] leave [1, 3].
                    if (iterator.next().getId() == myTags.get(i).getId()) {
                        iterator.remove();
                        break;
                    }
                }
            }
            myAdapter.setList(myTags);
            allAdapter.setList(allTags);
            // Submit is enabled only here, after both tag lists have arrived.
            tvSubmit.setEnabled(true);

        } else if (entity instanceof BaseResponse) {
            hideLoading();
            // Only code 200 is a save; otherwise the server's message shows and the screen stays.
            if (((BaseResponse) entity).getCode() != 200) {
                ToastUtils.showShort(((BaseResponse) entity).getMsg());
                return;
            }
            ToastUtils.showShort("提交成功");
            finish();
        }
    }


    /**
     * The spinner is hidden and the error shown. Both lists stay as edited, so the user can submit
     * again.
     */
    @Override
    public void onError(String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }

}
