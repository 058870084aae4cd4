/*
 * Carries a picked device between screens as a Parcel. writeToParcel and the Parcel constructor
 * handle the four fields in one fixed order, and CREATOR rebuilds single items or arrays. The
 * setters fill in a default-constructed item and flip checked in the picker.
 */
package com.torrilin.torrilin.entity.element;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device of an order picked for a receivable adjustment: factory number, brand/model, entry
 * sheet code, and whether it is ticked in the picker. Parcelable so the picked list travels as
 * an extra.
 */
public class DeviceItem implements Parcelable {

    private String deviceId;
    private String brandName;
    private String devEnterCode;
    private boolean checked;

    public DeviceItem() {
    }

    protected DeviceItem(Parcel in) {
        deviceId = in.readString();
        brandName = in.readString();
        devEnterCode = in.readString();
        // checked travels as one byte: 1 for true, 0 for false. Any non-zero byte reads back as
        // true.
        checked = in.readByte() != 0;
    }

    public static final Creator<DeviceItem> CREATOR = new Creator<DeviceItem>() {
        @Override
        public DeviceItem createFromParcel(Parcel in) {
            return new DeviceItem(in);
        }

        @Override
        public DeviceItem[] newArray(int size) {
            return new DeviceItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: deviceId, brandName, devEnterCode, then the
        // checked byte. A new field has to be added at the same place on both sides, or every
        // later field reads the wrong value.
        dest.writeString(deviceId);
        dest.writeString(brandName);
        dest.writeString(devEnterCode);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getDevEnterCode() {
        return devEnterCode;
    }

    public void setDevEnterCode(String devEnterCode) {
        this.devEnterCode = devEnterCode;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
