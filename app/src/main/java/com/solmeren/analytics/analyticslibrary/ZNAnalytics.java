/*
 * Process-wide analytics state is held in one lazily built instance: init checks its arguments,
 * builds the instance on the application context, and stores the app id and send policy in
 * preferences. Building the instance starts location tracking, creates a session id and installs
 * the global exception handler. Location fixes, the session id and the user id are kept both in
 * fields and in PreferenceUtil, so getters fall back to stored values when a field is empty.
 * getInstance only returns what init built and is null before that.
 */
package com.solmeren.analytics.analyticslibrary;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;

import com.solmeren.analytics.analyticslibrary.constants.Constatns;
import com.solmeren.analytics.analyticslibrary.exception.ExceptionHandler;
import com.solmeren.analytics.analyticslibrary.utils.Logger;
import com.solmeren.analytics.analyticslibrary.utils.MD5Util;
import com.solmeren.analytics.analyticslibrary.utils.PreferenceUtil;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class ZNAnalytics {
    private static final String TAG = "ZNAnalytics";
    private Context mContext;
    /**
     * Volatile so that the double-checked creation in init publishes a fully built instance to
     * other threads.
     */
    private static volatile ZNAnalytics znAnalytics;

    //定义位置管理对象，提供了系列管理地理位置的方法
    private static LocationManager locationManager;
    //Android的位置提供方式,GPS,NETWORK
    private static String provider;
    //经度 纬度  海拔高度
    private double longitude,latitude,altitude;
    private String sessionId;
    private String appId;
    private String userId;

    /**
     * Runs location setup before creating the session id, then installs the exception handler. It
     * is reached only through init, so at most one instance exists.
     */
    private ZNAnalytics(Context context) {
        mContext = context;
        initLocation();
        initSessionId();
//        安装全局异常捕获
        ExceptionHandler.getInstance(context).init();
    }

    public static ZNAnalytics getInstance() {
        if (znAnalytics == null) {
            Logger.i(TAG, "ZNAnalytics is not init .....");
        }
        return znAnalytics;
    }

    public Context getmContext() {
        return mContext;
    }

    /**
     * Returns null without building anything when appId is empty or context is null. The app id
     * and policy are stored only by the call that creates the instance; later calls return the
     * existing one and ignore their arguments.
     */
    public static ZNAnalytics init(Context context, String appId,int policy) {
            if (TextUtils.isEmpty(appId)) {
                Logger.i(TAG, "init exception ,appid is not null");
                return null;
            }
            if (context == null) {
                Logger.i(TAG, "context must not nulll");
                return null;
            }
            if (znAnalytics == null) {
                synchronized (ZNAnalytics.class) {
                    if (znAnalytics == null) {
                        znAnalytics = new ZNAnalytics(context.getApplicationContext());
                        setPolicy(context,policy);
                        PreferenceUtil.getInstance(context).setString(Constatns.APPID, appId);
                    }
                }
            }
        return znAnalytics;
    }

    /**
     * 初始化定位
     */
    public  void initLocation() {
        //获取地理位置管理器
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        //获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        // GPS is preferred when enabled and network comes second; with neither, no location is
        // taken and the coordinates stay 0.0.
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS
            provider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //基站网络
            provider = LocationManager.NETWORK_PROVIDER;
        } else {
            Logger.i(TAG, "No Location provider to use");
            return;
        }
        // Either fine or coarse permission is enough; with neither granted, no location is read or
        // requested.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                ||
                ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                Log.d(TAG, "location!=null");
                showLocation(location);
                //不需要时，移除定位监听
                locationManager.removeUpdates(locationListener);
            }
            // Asks for updates no more often than every 5000 ms and only after 1000 m of movement;
            // each update goes through showLocation.
            locationManager.requestLocationUpdates(provider, 5000, 1000, locationListener);
        }
    }


    LocationListener locationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onLocationChanged(Location location) {
            showLocation(location);
        }
    };


    private void showLocation(Location location) {
        // A null fix is logged and leaves the previous coordinates in place.
        if (location == null) {
            Logger.i(TAG, "location is null");
            return;
        }
        altitude = location.getAltitude();
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        PreferenceUtil.getInstance(mContext).setLong(Constatns.ALTITUDE, (long)altitude);
        PreferenceUtil.getInstance(mContext).setLong(Constatns.LATITUDE, (long)latitude);
        PreferenceUtil.getInstance(mContext).setLong(Constatns.LONGITUDE, (long)longitude);
    }


    public double getAltitude() {
        return altitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Only the two known policy values are written; any other value leaves the stored policy
     * unchanged.
     */
    public static  void setPolicy(Context mcontext,int policy){
        switch(policy) {
            case Constatns.POLICY.POLICY_APP_LAUNCHER :
                PreferenceUtil.getInstance(mcontext).setInt(Constatns.POLICYTYPE,Constatns.POLICY.POLICY_APP_LAUNCHER);
                break;
            case Constatns.POLICY.POLICY_IMMEDIATELY :
                PreferenceUtil.getInstance(mcontext).setInt(Constatns.POLICYTYPE,Constatns.POLICY.POLICY_IMMEDIATELY);
                break;
            default:
        }
    }

    public String getAppId() {
        // Read lazily from preferences when the field is empty, so a fresh process still gets the
        // id that init stored.
        if(TextUtils.isEmpty(appId)){
            appId = PreferenceUtil.getInstance(mContext).getString(Constatns.APPID);
        }
        return appId;
    }

    public String getUserId() {
        if(TextUtils.isEmpty(userId)){
            userId = PreferenceUtil.getInstance(mContext).getString(Constatns.USER_ID);
        }
        return userId;
    }

    /**
     * Persisted so that getUserId can restore it after the field is lost, for example in a new
     * process.
     */
    public void setUserId(String userId) {
        PreferenceUtil.getInstance(mContext).setString(Constatns.USER_ID,userId);
        this.userId = userId;
    }

    public String getSessionId() {
        return sessionId;
    }
    public void initSessionId(){
        // Hashes the current time in milliseconds joined with a random UUID, so two sessions
        // started in the same millisecond still get different inputs. The result is also persisted
        // for later reads.
        sessionId=MD5Util.MD5Encode((Calendar.getInstance().getTime().getTime()+UUID.randomUUID().toString()),"UTF-8");
        PreferenceUtil.getInstance(mContext).setString(Constatns.SESSION_ID, sessionId);
    }

    public String getOS() {
        return android.os.Build.VERSION.RELEASE;
    }

    public String getDevice() {
        return  Build.MODEL;
    }

    public String getMac() {
        return  "";
    }


}
