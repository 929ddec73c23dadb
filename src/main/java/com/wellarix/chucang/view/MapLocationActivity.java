/*
 * Hosts a map view and a result list fed by AMap place search. Each text change that leaves the
 * field non-empty starts a new asynchronous search for up to 30 places. onPoiSearched refills
 * mList and refreshes the adapter. The forwarding overrides at the end keep the MapView in step
 * with the activity lifecycle, and privacy consent is reported to the map SDK in onCreate and to
 * the search SDK before each search.
 */
package com.wellarix.chucang.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.wellarix.chucang.R;
import com.wellarix.chucang.adapter.AddressPoiAdapter;
import com.wellarix.chucang.entity.SearchLocationEntity;
import com.wellarix.chucang.widget.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a place for a new customer: typing searches places, tapping one posts "choose_address"
 * with a SearchLocationEntity and closes the screen.
 */
public class MapLocationActivity extends AppCompatActivity implements PoiSearch.OnPoiSearchListener {

    private MapView mMapView;
    private AddressPoiAdapter mAdapter;
    /**
     * Passed to the adapter at creation and refilled by onPoiSearched.
     */
    private final List<PoiItem> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_location);
        // Reports the privacy notice as shown and agreed to the map SDK; search makes the same
        // report to the search SDK.
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
        mMapView = findViewById(R.id.mapview);
        // The MapView needs onCreate with the saved state; the lifecycle overrides below forward
        // the remaining calls.
        mMapView.onCreate(savedInstanceState);
        findViewById(R.id.back_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rvList = findViewById(R.id.rv_list);
        mAdapter = new AddressPoiAdapter(mList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The cast holds because the adapter was built from mList, which holds only
                // PoiItem.
                PoiItem poi = (PoiItem) adapter.getItem(position);
                SearchLocationEntity entity = new SearchLocationEntity();
                // For example, title "A" and snippet "B" give "A B".
                entity.setTitle(poi.getTitle() + " " + poi.getSnippet());
                entity.setAdCode(poi.getAdCode());
                entity.setCityCode(poi.getCityCode());
                entity.setLat(poi.getLatLonPoint().getLatitude());
                entity.setLng(poi.getLatLonPoint().getLongitude());
                entity.setProvinceName(poi.getProvinceName());
                entity.setCityName(poi.getCityName());
                entity.setBusinessArea(poi.getAdName());
                // Posted before finish; only subscribers registered at that moment receive it,
                // because post is not sticky.
                EventBus.getDefault().post(new MessageEvent("choose_address", entity));
                finish();
            }
        });
        EditText etSearchKey = findViewById(R.id.et_search_key);
        etSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field starts no search and leaves the last results in place.
                if (!TextUtils.isEmpty(s)) {
                    // A search starts on every keystroke with no delay, so the last reply to
                    // arrive decides the list, even if it belongs to an older keyword.
                    search(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void search(String keyword) {
        // Empty category and city strings leave the search unrestricted by type and city.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", "");
        query.setExtensions("all");
        // Asks for the first page of at most 30 places with extended details.
        query.setPageSize(30);
        query.setPageNum(0);
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);
        try {
            // The constructor can throw AMapException; the error is only printed and the list
            // stays as it was.
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int code) {
        // Any other result code leaves the current list unchanged.
        if (code == AMapException.CODE_AMAP_SUCCESS) {
            mList.clear();
            mList.addAll(poiResult.getPois());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int code) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map's resources; the view cannot be used after this.
        mMapView.onDestroy();
    }
}
