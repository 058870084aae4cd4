// Stand-in for the AMap search SDK's GeocodeSearch: reverse geocoding (point to address) answered
// from the stand-in's place table (com.amap.api.services.core.PlaceTable) instead of AMap's
// servers. The asynchronous form answers on the main thread, after the call returns.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceTable;

public class GeocodeSearch {
    /** AMap's own (GCJ-02) coordinates. */
    public static final String AMAP = "autonavi";
    /** GPS (WGS-84) coordinates; the place table holds AMap coordinates, so no shift is made. */
    public static final String GPS = "gps";

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) {
        mContext = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    /**
     * The address of the query's point: the full address of a place within the query's radius,
     * else the district of a place within PlaceTable.AREA_RADIUS, else empty fields.
     */
    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        if (query == null || query.getPoint() == null) {
            throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        }
        LatLonPoint point = query.getPoint();
        RegeocodeAddress address = new RegeocodeAddress();
        PlaceTable.Place place = PlaceTable.nearest(point.getLatitude(), point.getLongitude());
        double distance = PlaceTable.distance(point.getLatitude(), point.getLongitude(), place.latitude, place.longitude);
        if (distance <= PlaceTable.AREA_RADIUS) {
            address.setFormatAddress(PlaceTable.formatAddress(place, distance <= query.getRadius()));
            address.setProvince(place.province);
            address.setCity(place.city);
            address.setCityCode(place.cityCode);
            address.setDistrict(place.district);
            address.setAdCode(place.adCode);
        }
        return address;
    }

    /** Looks the address up and gives it to the listener on the main thread with its AMap code. */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        RegeocodeResult result = null;
        int code = AMapException.CODE_AMAP_SUCCESS;
        try {
            result = new RegeocodeResult(query, getFromLocation(query));
        } catch (AMapException e) {
            code = e.getErrorCode();
        }
        final RegeocodeResult answer = result;
        final int rCode = code;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onRegeocodeSearched(answer, rCode);
                }
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
