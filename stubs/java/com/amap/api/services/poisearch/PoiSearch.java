// Stands in for the AMap search SDK class com.amap.api.services.poisearch.PoiSearch. There are no
// place servers here: a keyword search looks through a small built-in list of places (in Wuhan),
// matching the keyword against name, address and district, and the query's city when one is given.
// The result comes to the listener on the main looper.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;

import java.util.ArrayList;

/**
 * The query's type and extensions never affect matching here, unlike the SDK, which filters by
 * category and returns more detail for "all". The result carries only the page of places, and the
 * code is always CODE_AMAP_SUCCESS, even with no matches. For example, 3 matches with page size 2
 * and page 2 give one place; page 3 gives none.
 */
public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {

        final String keyword;
        final String type;
        final String city;
        String extensions = "base";
        int pageSize = 20;
        int pageNum = 1;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setExtensions(String extensions) {
            this.extensions = extensions;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 1; 0 is taken as the first page too. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private static final PoiItem[] PLACES = {
            place("黄鹤楼", "蛇山西山坡特1号", "武昌区", "420106", 30.5446, 114.3025),
            place("武昌站", "中山路", "武昌区", "420106", 30.5290, 114.3172),
            place("武汉大学", "八一路299号", "武昌区", "420106", 30.5360, 114.3650),
            place("汉口站", "发展大道金家墩特1号", "江汉区", "420103", 30.6181, 114.2556),
            place("江汉路步行街", "江汉路", "江汉区", "420103", 30.5826, 114.2918),
            place("归元禅寺", "翠微路20号", "汉阳区", "420105", 30.5483, 114.2605),
            place("武汉站", "白云路", "洪山区", "420111", 30.6069, 114.4244),
            place("光谷广场", "珞喻路", "洪山区", "420111", 30.5055, 114.3988),
    };

    private static PoiItem place(String title, String snippet, String district, String adCode, double lat, double lng) {
        return new PoiItem(title, snippet, "湖北省", "武汉市", district, adCode, "027", new LatLonPoint(lat, lng));
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        if (!ServiceSettings.isPrivacyAgreed()) {
            throw new AMapException("privacy compliance not agreed");
        }
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        ArrayList<PoiItem> matches = new ArrayList<>();
        String keyword = query.keyword == null ? "" : query.keyword.trim();
        for (PoiItem p : PLACES) {
            String text = p.getTitle() + p.getSnippet() + p.getProvinceName() + p.getCityName() + p.getAdName();
            boolean inCity = query.city == null || query.city.isEmpty() || p.getCityName().contains(query.city)
                    || query.city.equals(p.getCityCode()) || query.city.equals(p.getAdCode());
            if (inCity && !keyword.isEmpty() && text.contains(keyword)) {
                matches.add(p);
            }
        }
        int from = Math.max(query.pageNum - 1, 0) * query.pageSize;
        final PoiResult result = new PoiResult(new ArrayList<>(
                matches.subList(Math.min(from, matches.size()), Math.min(from + query.pageSize, matches.size()))));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }
}
