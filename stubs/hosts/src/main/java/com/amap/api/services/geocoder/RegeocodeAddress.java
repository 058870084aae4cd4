// Stand-in for the AMap search SDK's RegeocodeAddress: the address found for a point. Fields with
// nothing found are empty strings.
package com.amap.api.services.geocoder;

/**
 * AMap's RegeocodeAddress also gives township, street number, roads and nearby POIs, which this
 * stub lacks; here only the formatted address, province, city and district with their codes are
 * kept.
 */
public class RegeocodeAddress {
    private String mFormatAddress = "";
    private String mProvince = "";
    private String mCity = "";
    private String mCityCode = "";
    private String mDistrict = "";
    private String mAdCode = "";

    public String getFormatAddress() {
        return mFormatAddress;
    }

    public void setFormatAddress(String formatAddress) {
        mFormatAddress = formatAddress;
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

    public String getCityCode() {
        return mCityCode;
    }

    public void setCityCode(String cityCode) {
        mCityCode = cityCode;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public void setDistrict(String district) {
        mDistrict = district;
    }

    public String getAdCode() {
        return mAdCode;
    }

    public void setAdCode(String adCode) {
        mAdCode = adCode;
    }
}
