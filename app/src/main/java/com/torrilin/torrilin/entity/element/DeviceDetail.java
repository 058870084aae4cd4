/*
 * Holds the detail-view data for one device: location as address, gps text and separate longitude
 * and latitude strings, inspection, maintenance and warranty times, lock and communication state,
 * and a list of fence coordinates. Every field is set and read through plain accessors with no
 * conversion, so coordinates and times stay strings that the caller parses. lockState is a
 * primitive int and reads 0 until set, while the String fields read null. Serialising an instance
 * also serialises each FenceCoordinate in fenceList, so that type must be serializable for it to
 * succeed.
 */
package com.torrilin.torrilin.entity.element;

import com.solmeren.map.data.FenceCoordinate;

import java.io.Serializable;
import java.util.List;

/**
 *设备元素
 */
public class DeviceDetail implements Serializable {
    private String address; //设备所在地
    private String categoryCode; //品类
    private String currStatusStr;
    /**
     * gps is stored apart from longitude and latitude; setting one does not update the others.
     */
    private String gps;
    private String lastInspectionTime;  //最近巡检时间
    private String lastMaintainTime;    //最近保养时间
    private String predictExitDate; //预计出场日期
    private String qadPeriod;   //质保期
    private String qadStartTime;    //开工时间
    private String identity;    //设备编号
    private String model;
    private String workHours;   //设备工作时长
    private String selfIdentity;    //自编号
    private String warehouseName;
    private String warehouseCode;

    private String productImg;
    /**
     * Coordinates are kept as strings; a value such as "120.5" must be parsed, for example with
     * Double.parseDouble, which throws NumberFormatException on empty or non-numeric text.
     */
    private String longitude;
    private String latitude;
    /**
     * Primitive int, so there is no null: an unset lock state reads the same as one explicitly set
     * to 0.
     */
    private int lockState;

    /**
     * The setter stores the caller's list reference itself, so later changes to that list show
     * here, and getFenceList hands out the same list.
     */
    private List<FenceCoordinate> fenceList;    //围栏
    private String communicateState;

    /**
     * Setters store values as given, with no parsing or null checks.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCommunicateState(String communicateState) {
        this.communicateState = communicateState;
    }

    public void setCurrStatusStr(String currStatusStr) {
        this.currStatusStr = currStatusStr;
    }

    public void setFenceList(List<FenceCoordinate> fenceList) {
        this.fenceList = fenceList;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setLastInspectionTime(String lastInspectionTime) {
        this.lastInspectionTime = lastInspectionTime;
    }

    public void setLastMaintainTime(String lastMaintainTime) {
        this.lastMaintainTime = lastMaintainTime;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLockState(int lockState) {
        this.lockState = lockState;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPredictExitDate(String predictExitDate) {
        this.predictExitDate = predictExitDate;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public void setQadPeriod(String qadPeriod) {
        this.qadPeriod = qadPeriod;
    }

    public void setQadStartTime(String qadStartTime) {
        this.qadStartTime = qadStartTime;
    }

    public void setSelfIdentity(String selfIdentity) {
        this.selfIdentity = selfIdentity;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public void setWorkHours(String workHours) {
        this.workHours = workHours;
    }

    public String getAddress() {
        return address;
    }

    public String getCurrStatusStr() {
        return currStatusStr;
    }

    public String getGps() {
        return gps;
    }

    public String getIdentity() {
        return identity;
    }

    public String getCommunicateState() {
        return communicateState;
    }

    public String getLastInspectionTime() {
        return lastInspectionTime;
    }

    public String getLastMaintainTime() {
        return lastMaintainTime;
    }

    public String getModel() {
        return model;
    }

    public String getQadPeriod() {
        return qadPeriod;
    }

    public String getQadStartTime() {
        return qadStartTime;
    }

    public String getSelfIdentity() {
        return selfIdentity;
    }

    public String getWorkHours() {
        return workHours;
    }

    public String getProductImg() {
        return productImg;
    }

    public int getLockState() {
        return lockState;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getPredictExitDate() {
        return predictExitDate;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    /**
     * Returns the stored list itself, or null if it was never set, so callers must check for null
     * before iterating.
     */
    public List<FenceCoordinate> getFenceList() {
        return fenceList;
    }
}
