// Stand-in for the AMap search SDK's RegeocodeResult: a reverse-geocode query and the address
// found for it.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    private final RegeocodeQuery mQuery;
    private final RegeocodeAddress mAddress;

    public RegeocodeResult(RegeocodeQuery query, RegeocodeAddress address) {
        mQuery = query;
        mAddress = address;
    }

    public RegeocodeQuery getRegeocodeQuery() {
        return mQuery;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return mAddress;
    }
}
