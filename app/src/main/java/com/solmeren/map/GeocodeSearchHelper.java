/*
 * Turns a coordinate into a formatted address with the AMap reverse-geocode search, away from the
 * calling thread, and passes the text to a listener. getAddress queues a blocking lookup on a
 * single worker thread, so requests run one at a time in the order submitted. Each result goes
 * back in a Message whose obj is that request's listener, and mHandler delivers it.
 */
package com.solmeren.map;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.solmeren.map.data.Coordinate;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GeocodeSearchHelper {

    /**
     * Created lazily by the first getInstance call and shared by every caller afterwards.
     */
    private static GeocodeSearchHelper instance;

    private ExecutorService mExecutorService = Executors.newSingleThreadExecutor();

    private OnResultListener mOnResultListener;

    private static final String KEY_ADDRESS = "address";
    /**
     * Appending the bundle value to a StringBuffer turns a missing address into the text "null"; a
     * message with no listener is dropped.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OnResultListener listener = (OnResultListener) msg.obj;
            if (listener != null) {
                StringBuffer buffer = new StringBuffer();
                buffer.append(msg.getData().getString(KEY_ADDRESS));
                listener.onGeoSearchResult(buffer.toString());
            }
        }
    };

    private GeocodeSearchHelper() {
    }

    public static GeocodeSearchHelper getInstance() {
        if (instance == null) {
            instance = new GeocodeSearchHelper();
        }
        return instance;
    }

    /**
     * 根据经纬度获取地址
     * @param coordinate
     */
    public void getAddress(Context context, Coordinate coordinate, OnResultListener onResultListener) {
        final GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        // Each query keeps its own listener until its result has been delivered.
        final OnResultListener listener = onResultListener;
        // The executor is created again if it has been cleared.
        if (mExecutorService == null) {
            mExecutorService = Executors.newSingleThreadExecutor();
        }
        // Parsed on the caller's thread, so a non-numeric latitude or longitude throws here before
        // any work is queued.
        final LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(coordinate.getLatitude()), Double.parseDouble(coordinate.getLongitude()));
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                            GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
                    RegeocodeAddress regeocodeAddress = geocodeSearch.getFromLocation(query);
                    Message msg = mHandler.obtainMessage();
                    msg.obj = listener;
                    msg.getData().putString(KEY_ADDRESS, regeocodeAddress.getFormatAddress());
                    msg.sendToTarget();
                } catch (AMapException e) {
                    // On failure the listener receives a null address.
                    e.printStackTrace();
                    Message msg = mHandler.obtainMessage();
                    msg.obj = listener;
                    msg.sendToTarget();
                }
            }
        });
    }



    public interface OnResultListener{
        void onGeoSearchResult(String address);
    };

}
