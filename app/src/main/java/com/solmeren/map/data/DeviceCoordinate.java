/*
 * Adds six device fields to Coordinate and carries them through an Android Parcel. writeToParcel
 * lets Coordinate write its part first and then appends the device fields. The Parcel constructor
 * calls super(in) and reads them back in exactly the same order, so both lists must change
 * together. CREATOR rebuilds instances as DeviceCoordinate rather than as the base type, so the
 * device fields survive the trip.
 */
package com.solmeren.map.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设备坐标实体
 */
public class DeviceCoordinate extends Coordinate {
    // 在电子围栏内
    public static final int DEV_IN_FENCE = 0;
    // 在电子围栏外
    public static final int DEV_OUT_FENCE = 1;
    //直爬车
    public static final String DEVICE_TYPE_ZB = "STRAIGHT";
    //曲爬车
    public static final String DEVICE_TYPE_QB = "CROOKED";
    //叉车
    public static final String DEVICE_TYPE_JC = "FORK";
    // 出入库类型
    public static final int TYPE_ENTER_STOCK = 1;
    /**
     * These codes continue the series started by TYPE_ENTER_STOCK (1, 2, 3) and are separate from
     * the fence codes 0 and 1 above.
     */
    public static final int TYPE_ENTER_ORDER = 2;
    public static final int TYPE_ENTER_DEVICE = 3;

    private String devCode;//设备编号
    private String model;//规格型号
    private String categoryCode;//配件编码
    private boolean isLast;//是否最后一个点位
    private int lockState;//锁车状态
    /**
     * Holds DEV_IN_FENCE (0) or DEV_OUT_FENCE (1). A freshly constructed object reads 0 until it
     * is set.
     */
    private int inGeofence;//是否在电子围栏内（0：是，1：否）
    public static final String EVENT_TAG_RESULT = "eventResult";

    /**
     * Leaves every device field at its Java default: null strings, false and 0.
     */
    public DeviceCoordinate() {
    }

    public int getLockState() {
        return lockState;
    }

    public void setLockState(int lockState) {
        this.lockState = lockState;
    }

    public int getInGeofence() {
        return inGeofence;
    }

    public void setInGeofence(int inGeofence) {
        this.inGeofence = inGeofence;
    }

    public String getDevCode() {
        return devCode;
    }

    public void setDevCode(String devCode) {
        this.devCode = devCode;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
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
        // Base fields go first to match super(in) in the Parcel constructor; swapping these steps
        // would shift every value read back.
        super.writeToParcel(dest, flags);
        dest.writeString(this.devCode);
        dest.writeString(this.model);
        dest.writeString(this.categoryCode);
        // The flag travels as one byte, 1 for true and 0 for false. Reading treats any non-zero
        // byte as true.
        dest.writeByte(this.isLast ? (byte) 1 : (byte) 0);
        dest.writeInt(this.lockState);
        dest.writeInt(this.inGeofence);
    }

    protected DeviceCoordinate(Parcel in) {
        super(in);
        this.devCode = in.readString();
        this.model = in.readString();
        this.categoryCode = in.readString();
        this.isLast = in.readByte() != 0;
        this.lockState = in.readInt();
        this.inGeofence = in.readInt();
    }

    /**
     * Parcel and Bundle look up this static field to rebuild objects, so readers get
     * DeviceCoordinate with its device fields. newArray only allocates an empty array of the
     * requested size.
     */
    public static final Parcelable.Creator<DeviceCoordinate> CREATOR = new Parcelable.Creator<DeviceCoordinate>() {
        @Override
        public DeviceCoordinate createFromParcel(Parcel source) {
            return new DeviceCoordinate(source);
        }

        @Override
        public DeviceCoordinate[] newArray(int size) {
            return new DeviceCoordinate[size];
        }
    };
}
