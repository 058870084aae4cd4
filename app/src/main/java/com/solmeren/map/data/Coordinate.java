/*
 * Parcelable value holding a latitude and a longitude as text. Parceling writes latitude and then
 * longitude, and the protected Parcel constructor reads them back in that order for subclasses to
 * extend. equals and hashCode both use the two texts, so they agree when coordinates are used in
 * sets or as map keys.
 */
package com.solmeren.map.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 坐标实体：经纬度以字符串保存，是设备坐标等的父类
 */
public class Coordinate implements Parcelable {

    private String latitude;//纬度
    private String longitude;//经度

    public Coordinate() {
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Subclasses write their own fields after these two, and read them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
    }

    protected Coordinate(Parcel in) {
        this.latitude = in.readString();
        this.longitude = in.readString();
    }

    /**
     * CREATOR builds a plain Coordinate; a subclass needs its own CREATOR to come back as its own
     * type.
     */
    public static final Parcelable.Creator<Coordinate> CREATOR = new Parcelable.Creator<Coordinate>() {
        @Override
        public Coordinate createFromParcel(Parcel source) {
            return new Coordinate(source);
        }

        @Override
        public Coordinate[] newArray(int size) {
            return new Coordinate[size];
        }
    };

    /**
     * Two coordinates are equal when both texts are equal, so a point is counted once when fitting
     * the map.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses instanceof rather than getClass, so a subclass instance equals a plain Coordinate
        // with the same texts.
        if (!(o instanceof Coordinate)) {
            return false;
        }
        Coordinate that = (Coordinate) o;
        // The texts are compared exactly as stored: "39.9" and "39.90" are different coordinates,
        // while two nulls match.
        return (latitude == null ? that.latitude == null : latitude.equals(that.latitude))
                && (longitude == null ? that.longitude == null : longitude.equals(that.longitude));
    }

    @Override
    public int hashCode() {
        // A null part hashes as 0, which matches equals treating two nulls as equal.
        return (latitude == null ? 0 : latitude.hashCode()) * 31 + (longitude == null ? 0 : longitude.hashCode());
    }
}
