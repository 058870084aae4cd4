/*
 * Describes one device in a change as a Parcelable bean whose fields are all strings: code, model,
 * category, brand, height code and name, check status and description, rent-exit date and
 * change-check code. RepairChangeOrderDetail carries two instances, one for the outgoing and one
 * for the incoming device. It writes them into its own Parcel through this class's writeToParcel
 * and reads them back through CREATOR.
 */
package com.torrilin.torrilin.repair.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取设备列表的内容bean(旧设备和新设备使用同一个内容)
 */
public class ChangeDevice implements Parcelable {

    private String devCode;         //  设备编号
    private String model;           //  型号
    private String category;        //  品类
    private String brand;           //  品牌
    private String shigh;           //  高度(编号)
    private String shighName;       //  高度(名称)
    /**
     * The check status is kept as a String, so callers must compare it against string codes. An
     * unset value is null rather than a default.
     */
    private String checkStaue;      //  检查状态(0:良好,1:不合格),//旧设备检查状态
    private String checkStaueDesc;  //  检查状态描述
    private String exitRentDate;    //  退租时间
    private String changeCheckCode; //  变更检查单号

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChangeCheckCode(String changeCheckCode) {
        this.changeCheckCode = changeCheckCode;
    }

    public void setCheckStaue(String checkStaue) {
        this.checkStaue = checkStaue;
    }

    public void setCheckStaueDesc(String checkStaueDesc) {
        this.checkStaueDesc = checkStaueDesc;
    }

    public void setDevCode(String devCode) {
        this.devCode = devCode;
    }

    public void setExitRentDate(String exitRentDate) {
        this.exitRentDate = exitRentDate;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setShigh(String shigh) {
        this.shigh = shigh;
    }

    public void setShighName(String shighName) {
        this.shighName = shighName;
    }

    public String getDevCode() {
        return devCode;
    }

    public String getModel() {
        return model;
    }

    public String getCategory() {
        return category;
    }

    public String getBrand() {
        return brand;
    }

    public String getShigh() {
        return shigh;
    }

    public String getShighName() {
        return shighName;
    }

    public String getCheckStaue() {
        return checkStaue;
    }

    public String getCheckStaueDesc() {
        return checkStaueDesc;
    }

    public String getExitRentDate() {
        return exitRentDate;
    }

    public String getChangeCheckCode() {
        return changeCheckCode;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0 is the correct content flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ten strings are written in field order, and the Parcel constructor reads them back in
        // exactly this order. Both methods must change together when a field is added or moved.
        dest.writeString(this.devCode);
        dest.writeString(this.model);
        dest.writeString(this.category);
        dest.writeString(this.brand);
        dest.writeString(this.shigh);
        dest.writeString(this.shighName);
        dest.writeString(this.checkStaue);
        dest.writeString(this.checkStaueDesc);
        dest.writeString(this.exitRentDate);
        dest.writeString(this.changeCheckCode);
    }

    public ChangeDevice() {
    }

    /**
     * Reads the ten strings written by writeToParcel; nulls stay null, and nothing here checks or
     * converts the values.
     */
    protected ChangeDevice(Parcel in) {
        this.devCode = in.readString();
        this.model = in.readString();
        this.category = in.readString();
        this.brand = in.readString();
        this.shigh = in.readString();
        this.shighName = in.readString();
        this.checkStaue = in.readString();
        this.checkStaueDesc = in.readString();
        this.exitRentDate = in.readString();
        this.changeCheckCode = in.readString();
    }

    /**
     * readParcelable in RepairChangeOrderDetail resolves this CREATOR through ChangeDevice's class
     * loader to rebuild each nested device.
     */
    public static final Creator<ChangeDevice> CREATOR = new Creator<ChangeDevice>() {
        @Override
        public ChangeDevice createFromParcel(Parcel source) {
            return new ChangeDevice(source);
        }

        @Override
        public ChangeDevice[] newArray(int size) {
            return new ChangeDevice[size];
        }
    };
}
