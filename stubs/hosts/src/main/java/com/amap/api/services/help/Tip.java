// Stand-in for the AMap search SDK's Tip: one input suggestion (a place name, its district and
// street address, adcode and point).
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

/**
 * AMap's Tip also has a type code, which this stub lacks; here each field is set once in the
 * constructor and has no setter.
 */
public class Tip {
    private final String mPoiId;
    private final String mName;
    private final String mDistrict;
    private final String mAdcode;
    private final String mAddress;
    private final LatLonPoint mPoint;

    public Tip(String poiId, String name, String district, String adcode, String address, LatLonPoint point) {
        mPoiId = poiId;
        mName = name;
        mDistrict = district;
        mAdcode = adcode;
        mAddress = address;
        mPoint = point;
    }

    public String getPoiID() {
        return mPoiId;
    }

    public String getName() {
        return mName;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public String getAdcode() {
        return mAdcode;
    }

    public String getAddress() {
        return mAddress;
    }

    public LatLonPoint getPoint() {
        return mPoint;
    }

    @Override
    public String toString() {
        return mName;
    }
}
