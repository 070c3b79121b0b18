// Small replacement for AMap's place search SDK (its web service can't be reached here): keyword search of the place table (core.PlaceTable), answered on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String queryString;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;
        private boolean cityLimit;

        /** ctgr (the place type) is not searched: the table has no types. */
        public Query(String queryString, String ctgr, String city) {
            this.queryString = queryString;
            this.city = city;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 1. */
        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public boolean getCityLimit() {
            return cityLimit;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Finds the keyword's places in the query's city (anywhere without cityLimit) and answers the
     * asked page with rCode 1000; with no place there, the cities that have some come as suggestions.
     */
    public void searchPOIAsyn() {
        List<PlaceTable.Place> found = PlaceTable.find(query.queryString, query.cityLimit ? query.city : null);
        ArrayList<PoiItem> pois = new ArrayList<>();
        int from = (Math.max(query.pageNum, 1) - 1) * query.pageSize;
        for (int i = from; i < found.size() && i < from + query.pageSize; i++) {
            pois.add(found.get(i).toPoiItem());
        }
        List<SuggestionCity> suggestionCities = new ArrayList<>();
        if (found.isEmpty()) {
            Map<String, PlaceTable.Place> cities = new LinkedHashMap<>();
            for (PlaceTable.Place place : PlaceTable.find(query.queryString, null)) {
                cities.put(place.cityName, place);
            }
            for (PlaceTable.Place place : cities.values()) {
                suggestionCities.add(new SuggestionCity(place.cityName, place.cityCode, place.adCode));
            }
        }
        final PoiResult result = new PoiResult(query, pois, suggestionCities);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPoiSearched(result, 1000);
            }
        });
    }
}
