// Stand-in for the AMap location SDK's AMapLocation: a fix (android Location) with its address and
// administrative area, or a failure with AMap's error code and text (0 is success).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    /**
     * Here 13 is used as the general failure code. In the AMap SDK, ERROR_CODE_FAILURE_LOCATION is
     * 6, and 13 is the code for having no Wi-Fi or cell data.
     */
    public static final int ERROR_CODE_FAILURE_LOCATION = 13;
    public static final int LOCATION_TYPE_GPS = 1;

    private int mErrorCode = LOCATION_SUCCESS;
    private String mErrorInfo = "success";
    private int mLocationType;
    private String mCountry = "";
    private String mProvince = "";
    private String mCity = "";
    private String mDistrict = "";
    private String mCityCode = "";
    private String mAdCode = "";
    private String mAddress = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        mErrorInfo = errorInfo;
    }

    public int getLocationType() {
        return mLocationType;
    }

    public void setLocationType(int locationType) {
        mLocationType = locationType;
    }

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public String getProvince() {
        return mProvince;
    }

    public void setProvince(String province) {
        mProvince = province;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public void setDistrict(String district) {
        mDistrict = district;
    }

    public String getCityCode() {
        return mCityCode;
    }

    public void setCityCode(String cityCode) {
        mCityCode = cityCode;
    }

    public String getAdCode() {
        return mAdCode;
    }

    public void setAdCode(String adCode) {
        mAdCode = adCode;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }
}
