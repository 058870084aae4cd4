// Stand-in for the AMap search SDK's PoiSearch: keyword search of places, answered from the
// stand-in's place table (com.amap.api.services.core.PlaceTable) instead of AMap's servers. The
// places matching the keyword in the query's city come back a page at a time (pages count from 1;
// 0 is taken as 1); when the city has none, the result is empty and names the cities that have
// some. The answer comes on the main thread after the call returns; an empty keyword is AMap
// error 1901.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike AMap's PoiSearch, this stub has no search bound, so it can only match by keyword,
 * category and city, not around a point or inside an area.
 */
public class PoiSearch {
    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Query mQuery;
    private OnPoiSearchListener mListener;

    public PoiSearch(Context context, Query query) {
        mContext = context;
        mQuery = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    public void setQuery(Query query) {
        mQuery = query;
    }

    public PoiResult searchPOI() throws AMapException {
        if (mQuery == null || mQuery.getQueryString() == null || mQuery.getQueryString().trim().isEmpty()) {
            throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        }
        List<PlaceTable.Place> inCity = new ArrayList<>();
        Map<String, List<PlaceTable.Place>> otherCities = new LinkedHashMap<>();
        for (PlaceTable.Place place : PlaceTable.search(mQuery.getQueryString())) {
            if (!mQuery.getCategory().isEmpty() && !place.type.contains(mQuery.getCategory())) {
                continue;
            }
            if (PlaceTable.inCity(place, mQuery.getCity())) {
                inCity.add(place);
            } else {
                if (!otherCities.containsKey(place.city)) {
                    otherCities.put(place.city, new ArrayList<PlaceTable.Place>());
                }
                otherCities.get(place.city).add(place);
            }
        }
        List<SuggestionCity> suggestions = new ArrayList<>();
        if (inCity.isEmpty()) {
            for (List<PlaceTable.Place> places : otherCities.values()) {
                PlaceTable.Place first = places.get(0);
                suggestions.add(new SuggestionCity(first.city, first.cityCode, first.cityAdCode, places.size()));
            }
        }
        int pageSize = Math.max(1, mQuery.getPageSize());
        int page = Math.max(1, mQuery.getPageNum());
        ArrayList<PoiItem> pois = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < inCity.size() && i < page * pageSize; i++) {
            pois.add(inCity.get(i).toPoiItem());
        }
        int pageCount = (inCity.size() + pageSize - 1) / pageSize;
        return new PoiResult(mQuery, pois, suggestions, pageCount);
    }

    /** Searches and gives the result to the listener on the main thread with its AMap code. */
    public void searchPOIAsyn() {
        PoiResult result = null;
        int code = AMapException.CODE_AMAP_SUCCESS;
        // The search runs to its end on the calling thread, and only the listener call is posted
        // to the main thread; AMap's searchPOIAsyn does its network search off the calling thread.
        try {
            result = searchPOI();
        } catch (AMapException e) {
            code = e.getErrorCode();
        }
        final PoiResult answer = result;
        final int rCode = code;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onPoiSearched(answer, rCode);
                }
            }
        });
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        /**
         * Nothing in this stub calls this, since it has no search by POI id; AMap's PoiSearch
         * offers that through searchPOIIdAsyn, which answers here.
         */
        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** A keyword, a category (part of the place type, "" for any) and a city, paged. */
    public static class Query {
        private final String mQueryString;
        private final String mCategory;
        private final String mCity;
        private int mPageSize = 20;
        private int mPageNum = 1;

        public Query(String query, String category, String city) {
            mQueryString = query;
            mCategory = category == null ? "" : category;
            mCity = city;
        }

        public String getQueryString() {
            return mQueryString;
        }

        public String getCategory() {
            return mCategory;
        }

        public String getCity() {
            return mCity;
        }

        public void setPageSize(int pageSize) {
            mPageSize = pageSize;
        }

        public int getPageSize() {
            return mPageSize;
        }

        public void setPageNum(int pageNum) {
            mPageNum = pageNum;
        }

        public int getPageNum() {
            return mPageNum;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Query)) {
                return false;
            }
            Query other = (Query) o;
            return equal(mQueryString, other.mQueryString) && mCategory.equals(other.mCategory)
                    && equal(mCity, other.mCity) && mPageSize == other.mPageSize && mPageNum == other.mPageNum;
        }

        @Override
        public int hashCode() {
            return ((mQueryString == null ? 0 : mQueryString.hashCode()) * 31 + mCategory.hashCode()) * 31
                    + (mCity == null ? 0 : mCity.hashCode()) + mPageSize * 7 + mPageNum;
        }

        private static boolean equal(String a, String b) {
            return a == null ? b == null : a.equals(b);
        }
    }
}
