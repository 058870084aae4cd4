// Stand-in for the AMap location SDK's AMapLocationClientOption: the mode, the interval between
// fixes (milliseconds, default 2000) and whether to stop after the first fix.
package com.amap.api.location;

public class AMapLocationClientOption {
    private AMapLocationMode mLocationMode = AMapLocationMode.Hight_Accuracy;
    private long mInterval = 2000;
    private boolean mOnceLocation;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        mLocationMode = mode;
        return this;
    }

    public AMapLocationMode getLocationMode() {
        return mLocationMode;
    }

    public AMapLocationClientOption setInterval(long interval) {
        mInterval = interval;
        return this;
    }

    public long getInterval() {
        return mInterval;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        mOnceLocation = once;
        return this;
    }

    public boolean isOnceLocation() {
        return mOnceLocation;
    }

    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }
}
