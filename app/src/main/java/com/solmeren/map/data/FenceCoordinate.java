/*
 * Carries one circle's data through an Android Parcel: identity, name, creation time, an integer
 * radius with its text description, a bound-device description, the center as latitude and
 * longitude text, and a display style. Instances come from the Parcel constructor, reached through
 * CREATOR or, because it is protected, from subclasses and this package. After that, the setters
 * can change them. The constructor and writeToParcel handle the nine fields in the same order,
 * which is what lets a written object be read back unchanged.
 */
package com.solmeren.map.data;

import android.os.Parcel;
import android.os.Parcelable;

public class FenceCoordinate implements Parcelable {

    private String geofenceId;//电子围栏ID
    private String geofenceName;//电子围栏名称
    private String createTime;//电子围栏创建时间
    /**
     * Unlike SignInMapFragment, which receives its radius as text, this radius is an int and is
     * parceled with writeInt and readInt.
     */
    private int radius;//电子围栏半径
    private String radiusDesc;//电子围栏半径 描述
    private String releDevDesc;//当前绑定设备 描述
    /**
     * The center is kept as text, so a caller must parse it; this class does no parsing or range
     * check.
     */
    private String geofenceLat;//围栏中心纬度
    private String geofenceLng;//围栏中心经度

    /**
     * Reads the fields in writeToParcel's order, with showStyle last. A new field has to be
     * appended at the same position in both methods.
     */
    protected FenceCoordinate(Parcel source){
        this.geofenceId = source.readString();
        this.geofenceName = source.readString();
        this.createTime = source.readString();
        this.radius = source.readInt();
        this.radiusDesc = source.readString();
        this.releDevDesc = source.readString();
        this.geofenceLat = source.readString();
        this.geofenceLng = source.readString();
        this.showStyle = source.readInt();
    }

    /**
     * None of the fields is a file descriptor, so this returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.geofenceId);
        dest.writeString(this.geofenceName);
        dest.writeString(this.createTime);
        dest.writeInt(this.radius);
        dest.writeString(this.radiusDesc);
        dest.writeString(this.releDevDesc);
        dest.writeString(this.geofenceLat);
        dest.writeString(this.geofenceLng);
        dest.writeInt(this.showStyle);
    }

    /**
     * Parcel and Bundle find this static field by name to rebuild FenceCoordinate objects.
     * newArray only allocates an empty array of the requested size.
     */
    public static final Creator<FenceCoordinate> CREATOR = new Creator<FenceCoordinate>() {
        @Override
        public FenceCoordinate createFromParcel(Parcel in) {
            return new FenceCoordinate(in);
        }

        @Override
        public FenceCoordinate[] newArray(int size) {
            return new FenceCoordinate[size];
        }
    };

    public String getGeofenceId() {
        return geofenceId;
    }

    public void setGeofenceId(String geofenceId) {
        this.geofenceId = geofenceId;
    }

    public String getGeofenceName() {
        return geofenceName;
    }

    public void setGeofenceName(String geofenceName) {
        this.geofenceName = geofenceName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public String getRadiusDesc() {
        return radiusDesc;
    }

    public void setRadiusDesc(String radiusDesc) {
        this.radiusDesc = radiusDesc;
    }

    public String getReleDevDesc() {
        return releDevDesc;
    }

    public void setReleDevDesc(String releDevDesc) {
        this.releDevDesc = releDevDesc;
    }

    public String getGeofenceLat() {
        return geofenceLat;
    }

    public void setGeofenceLat(String geofenceLat) {
        this.geofenceLat = geofenceLat;
    }

    public String getGeofenceLng() {
        return geofenceLng;
    }

    public void setGeofenceLng(String geofenceLng) {
        this.geofenceLng = geofenceLng;
    }

    public int getShowStyle() {
        return showStyle;
    }

    public void setShowStyle(int showStyle) {
        this.showStyle = showStyle;
    }

    /**
     * Declared after the accessors, but written and read last in the parcel.
     */
    private int showStyle;//显示样式

}
