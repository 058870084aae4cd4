// Stand-in for the AMap location SDK's AMapLocationClient: reports the position set for the device
// with setDevicePosition (or, when none is set, the system property "amap.position" =
// "latitude,longitude"), with the address and area the stand-in's place table gives that point.
// Fixes come on the main thread: the first right after startLocation, then one per interval until
// stopLocation (or only one with setOnceLocation). Without a location permission the fix fails
// with AMap error 12; with no position set, with error 13.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceTable;

public class AMapLocationClient {
    /** Up to this distance (metres) from a place, a fix gets that place's street address. */
    private static final double STREET_RADIUS = 1000;
    private static volatile double[] sDevicePosition;

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocation mLastLocation;
    private boolean mStarted;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            mLastLocation = locate();
            if (mOption.isOnceLocation()) {
                mStarted = false;
            } else {
                mMainHandler.postDelayed(this, Math.max(1000, mOption.getInterval()));
            }
            if (mListener != null) {
                mListener.onLocationChanged(mLastLocation);
            }
        }
    };

    public AMapLocationClient(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context参数不能为null");
        }
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Where the device is (AMap coordinates): what every client reports from now on. */
    public static void setDevicePosition(double latitude, double longitude) {
        sDevicePosition = new double[]{latitude, longitude};
    }

    /** Forgets the device position: fixes fail again unless "amap.position" is set. */
    public static void clearDevicePosition() {
        sDevicePosition = null;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (mListener == listener) {
            mListener = null;
        }
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option == null ? new AMapLocationClientOption() : option;
    }

    public void startLocation() {
        mStarted = true;
        mMainHandler.removeCallbacks(mTick);
        mMainHandler.post(mTick);
    }

    public void stopLocation() {
        mStarted = false;
        mMainHandler.removeCallbacks(mTick);
    }

    public boolean isStarted() {
        return mStarted;
    }

    public AMapLocation getLastKnownLocation() {
        return mLastLocation;
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private AMapLocation locate() {
        AMapLocation location = new AMapLocation("lbs");
        if (mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            location.setErrorInfo("缺少定位权限");
            return location;
        }
        double[] position = devicePosition();
        if (position == null) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            location.setErrorInfo("定位失败，由于未获得WIFI列表和基站信息，且GPS当前不可用");
            return location;
        }
        location.setLatitude(position[0]);
        location.setLongitude(position[1]);
        location.setAccuracy(30);
        location.setTime(System.currentTimeMillis());
        location.setLocationType(AMapLocation.LOCATION_TYPE_GPS);
        location.setCountry("中国");
        PlaceTable.Place place = PlaceTable.nearest(position[0], position[1]);
        double distance = PlaceTable.distance(position[0], position[1], place.latitude, place.longitude);
        if (distance <= PlaceTable.AREA_RADIUS) {
            location.setProvince(place.province);
            location.setCity(place.city);
            location.setDistrict(place.district);
            location.setCityCode(place.cityCode);
            location.setAdCode(place.adCode);
            location.setAddress(PlaceTable.formatAddress(place, distance <= STREET_RADIUS));
        }
        return location;
    }

    private static double[] devicePosition() {
        double[] position = sDevicePosition;
        if (position != null) {
            return position;
        }
        String property = System.getProperty("amap.position");
        if (property != null) {
            String[] parts = property.split(",");
            try {
                return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
            } catch (RuntimeException e) {
                return null;
            }
        }
        return null;
    }
}
