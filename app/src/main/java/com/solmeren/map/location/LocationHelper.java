/*
 * Gets one location fix after asking for location permission. requestPermLocation asks
 * RxPermissions for fine and coarse location and, when granted, calls startLocation. startLocation
 * replaces any earlier client with a new high-accuracy, single-shot AMap client. The first
 * callback destroys that client and hands the listener either a map of text fields or, after an
 * error, null along with a toast.
 */
package com.solmeren.map.location;

import android.Manifest;
import android.app.Activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.solmeren.widget.toast.ToastUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.HashMap;

import rx.functions.Action1;

/**
 * 定位帮助类：申请定位权限后单次定位，把结果以字符串 HashMap 交给监听者
 * (latitude, longitude, address, country, province, city, district, cityCode, adCode)。
 * The listener is called once, on the main thread: with the fix, or with null after a refused
 * permission or a failed fix, which also show a toast.
 */
public class LocationHelper {

    /**
     * At most one client exists at a time: each startLocation destroys the previous one, and the
     * callback destroys the current one.
     */
    private AMapLocationClient mLocationClient;

    public void requestPermLocation(final Activity activity, final OnLocationListener listener) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        // With several permissions, request emits one Boolean, which is true only when all of them
        // are granted.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            startLocation(activity, listener);
                        } else {
                            ToastUtil.show(activity, "请开启定位权限");
                            listener.location(null);
                        }
                    }
                });
    }

    private void startLocation(final Activity activity, final OnLocationListener listener) {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        // Built on the application context, so the client does not keep a reference to the
        // activity.
        mLocationClient = new AMapLocationClient(activity.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Destroyed before the result is handled, since setOnceLocation means no further
                // fix will come.
                mLocationClient.onDestroy();
                if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    HashMap<String, String> mapLoc = new HashMap<>();
                    // Coordinates become decimal text through String.valueOf, for example
                    // 39.904211; the other fields are stored as the SDK returns them.
                    mapLoc.put("latitude", String.valueOf(location.getLatitude()));
                    mapLoc.put("longitude", String.valueOf(location.getLongitude()));
                    mapLoc.put("address", location.getAddress());
                    mapLoc.put("country", location.getCountry());
                    mapLoc.put("province", location.getProvince());
                    mapLoc.put("city", location.getCity());
                    mapLoc.put("district", location.getDistrict());
                    mapLoc.put("cityCode", location.getCityCode());
                    mapLoc.put("adCode", location.getAdCode());
                    listener.location(mapLoc);
                } else if (location != null) {
                    ToastUtil.show(activity, "定位失败：" + location.getErrorInfo());
                    listener.location(null);
                }
            }
        });
        mLocationClient.startLocation();
    }

    public interface OnLocationListener {
        /**
         * Receives the field map, or null after a refusal or an error. The map is raw-typed, but
         * it holds String keys and String values.
         */
        void location(HashMap mapLoc);
    }
}
