/*
 * Carries one device's model, factory, begin and end dates, edit flag and entry code as six
 * strings. It can travel through Java serialization or be written to an Android Parcel.
 * writeToParcel writes the six fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.torrilin.torrilin.entity.element;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BillDev implements Serializable,Parcelable{

    private String devModelCode;    //设备型号ID
    private String devFactoryCode;  //设备厂家ID
    private String beginDate;       //设备开始时间
    private String endDate;         //设备结束时间
    /**
     * canEdit is a string, not a boolean, and this class never interprets its value.
     */
    private String canEdit;         //是否可以编辑 可以编辑时，修改设备的开始结束时间
    private String devEnterCode;    //设备进料code

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setCanEdit(String canEdit) {
        this.canEdit = canEdit;
    }

    public void setDevEnterCode(String devEnterCode) {
        this.devEnterCode = devEnterCode;
    }

    public void setDevFactoryCode(String devFactoryCode) {
        this.devFactoryCode = devFactoryCode;
    }

    public void setDevModelCode(String devModelCode) {
        this.devModelCode = devModelCode;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getDevModelCode() {
        return devModelCode;
    }

    public String getDevFactoryCode() {
        return devFactoryCode;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getCanEdit() {
        return canEdit;
    }

    public String getDevEnterCode() {
        return devEnterCode;
    }



    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field
     * must change both methods together, or values land in the wrong fields.
     */
    protected BillDev(Parcel in) {
        devModelCode = in.readString();
        devFactoryCode = in.readString();
        beginDate = in.readString();
        endDate = in.readString();
        canEdit = in.readString();
        devEnterCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(devModelCode);
        parcel.writeString(devFactoryCode);
        parcel.writeString(beginDate);
        parcel.writeString(endDate);
        parcel.writeString(canEdit);
        parcel.writeString(devEnterCode);

    }

    /**
     * Android rebuilds Parcelable objects by looking up this public static CREATOR field, so its
     * name and modifiers must stay as they are.
     */
    public static final Creator<BillDev> CREATOR = new Creator<BillDev>() {
        @Override
        public BillDev createFromParcel(Parcel in) {
            return new BillDev(in);
        }

        @Override
        public BillDev[] newArray(int size) {
            return new BillDev[size];
        }
    };
}
