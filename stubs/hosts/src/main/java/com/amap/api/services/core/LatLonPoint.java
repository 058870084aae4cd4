// Stand-in for the AMap search SDK's LatLonPoint: a latitude/longitude pair in degrees.
package com.amap.api.services.core;

/**
 * Holds a mutable coordinate pair; equals and hashCode compare both values exactly, through
 * Double.compare and their bit patterns.
 */
public class LatLonPoint {
    private double mLatitude;
    private double mLongitude;

    public LatLonPoint(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LatLonPoint && Double.compare(((LatLonPoint) o).mLatitude, mLatitude) == 0
                && Double.compare(((LatLonPoint) o).mLongitude, mLongitude) == 0;
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(mLatitude) * 31 + Double.doubleToLongBits(mLongitude);
        return (int) (bits ^ (bits >>> 32));
    }

    @Override
    public String toString() {
        return mLatitude + "," + mLongitude;
    }
}
