/*
 * Describes one rented device line as a mutable, serializable bean: setters store values and
 * getters return them unchanged, with no method reading another field. Stop-related data (status
 * code, description, begin and end times, day count) is held as independent fields, so the object
 * never derives one from another, and every field starts null.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

/**
 * 客户订单租赁设备表
 */
public class OrderRentDev implements Serializable {

    private String devCode ;   //设备序列号

    private String devType;//设备类型

    private String storeCode;  //所属仓库

    /**
     * The numeric stop status and its text description below are set separately; changing
     * stopDevStatus does not update stopDevStatusDesc.
     */
    private Integer stopDevStatus ;

    private String stopDevStatusDesc ;

    /**
     * Times are kept as unparsed strings with no check that begin precedes end, so ordering or
     * comparing them needs the caller to parse a known format.
     */
    private String stopBeginTime ;

    private String stopEndTime  ;

    private String openBeginTime ;

    /**
     * stopDays is stored as given rather than computed from the stop times, so a caller that edits
     * the times must update it too.
     */
    private String stopDays ;  //停机天数

    /**
     * Held apart from devCode; nothing here requires the two codes to match.
     */
    private String stopDevCode ;

    private String brand ; //品牌

    private String devEnterCode  ;

    private String devExitCode ;

    private String selfIdentity ;

    private String category ;

    /**
     * A boxed Integer that is null until set, so a switch on it or unboxing it throws
     * NullPointerException for a device whose status never arrived.
     */
    private Integer devStatus ; //设备状态


    private String shigh ;

    /**
     * category, categoryCode and categoryName are three independent fields; none is looked up from
     * another.
     */
    private String categoryCode  ;


    private String categoryName ;

    private String shighName ;

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDevCode(String devCode) {
        this.devCode = devCode;
    }

    public void setDevEnterCode(String devEnterCode) {
        this.devEnterCode = devEnterCode;
    }

    public void setDevExitCode(String devExitCode) {
        this.devExitCode = devExitCode;
    }

    public void setDevStatus(Integer devStatus) {
        this.devStatus = devStatus;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public void setOpenBeginTime(String openBeginTime) {
        this.openBeginTime = openBeginTime;
    }

    public void setSelfIdentity(String selfIdentity) {
        this.selfIdentity = selfIdentity;
    }

    public void setShigh(String shigh) {
        this.shigh = shigh;
    }

    public void setShighName(String shighName) {
        this.shighName = shighName;
    }

    public void setStopBeginTime(String stopBeginTime) {
        this.stopBeginTime = stopBeginTime;
    }

    public void setStopDays(String stopDays) {
        this.stopDays = stopDays;
    }

    public void setStopDevCode(String stopDevCode) {
        this.stopDevCode = stopDevCode;
    }

    public void setStopDevStatus(Integer stopDevStatus) {
        this.stopDevStatus = stopDevStatus;
    }

    public void setStopDevStatusDesc(String stopDevStatusDesc) {
        this.stopDevStatusDesc = stopDevStatusDesc;
    }

    public void setStopEndTime(String stopEndTime) {
        this.stopEndTime = stopEndTime;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStopDevCode() {
        return stopDevCode;
    }

    public String getDevType() {
        return devType;
    }

    public String getDevCode() {
        return devCode;
    }

    public Integer getDevStatus() {
        return devStatus;
    }

    public String getBrand() {
        return brand;
    }

    public String getDevEnterCode() {
        return devEnterCode;
    }

    public String getDevExitCode() {
        return devExitCode;
    }

    public String getSelfIdentity() {
        return selfIdentity;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getShigh() {
        return shigh;
    }

    public String getShighName() {
        return shighName;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public Integer getStopDevStatus() {
        return stopDevStatus;
    }

    public String getStopDevStatusDesc() {
        return stopDevStatusDesc;
    }

    public String getStopBeginTime() {
        return stopBeginTime;
    }

    public String getStopEndTime() {
        return stopEndTime;
    }

    public String getOpenBeginTime() {
        return openBeginTime;
    }

    /**
     * Returns the day count as text, or null if never set; parse it before doing arithmetic.
     */
    public String getStopDays() {
        return stopDays;
    }
}
