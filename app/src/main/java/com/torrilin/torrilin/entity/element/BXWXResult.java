/*
 * Gathers the on-site repair report for one device: device and customer identifiers, working
 * hours, fault type, properties, appearance and cause, the result, fault pictures, the parts used
 * and who last updated it. Setters store what they receive and getters hand back the same objects,
 * so the picture array and the part list are shared with the caller rather than copied. Because
 * HashMap, ArrayList and BXPart are all serializable, the whole report, nested collections
 * included, can go through Java serialization as one object.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class BXWXResult implements Serializable {

    private String devCode;

    private String devType;

    private String customerName;

    private String customerCode;

    private String orderCode;

    /**
     * devHour is an Integer, so a report without hours keeps null here; unboxing it for arithmetic
     * throws NullPointerException.
     */
    private Integer devHour;

    /**
     * Each code and its name (troubleType with troubleTypeName, troubleProperties with
     * troublePropertiesName, shigh with shighName) are stored separately, so setting one does not
     * update the other.
     */
    private Integer troubleType;

    private String troubleTypeName;

    private String troubleProperties;

    private String troublePropertiesName;

    private String troubleAppearance;

    private String troubleReason;

    private String dealResult;

    /**
     * Each array slot holds one string map; this class never reads the keys, so their meaning is
     * set by the code that fills and reads the array.
     */
    private HashMap<String,String>[] filePathList;     //用来装故障图片

    /**
     * The list is kept by reference, so adding to the list returned by getCompList also changes
     * this report's parts.
     */
    private ArrayList<BXPart> compList;      //配件列表

    private Integer repairType;

    private String shigh;  //高

    private String shighName; //高名称

    private String category;   //分类

    public void setShigh(String shigh) {
        this.shigh = shigh;
    }

    public void setShighName(String shighName) {
        this.shighName = shighName;
    }

    /**
     * These four fields are declared after the first setters; Java ignores that ordering, and they
     * behave like the fields above.
     */
    private String stopCode;

    private String brandName;

    private String updateBy;

    private String updateDate;

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCompList(ArrayList<BXPart> compList) {
        this.compList = compList;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDealResult(String dealResult) {
        this.dealResult = dealResult;
    }

    public void setDevCode(String devCode) {
        this.devCode = devCode;
    }

    public void setDevHour(Integer devHour) {
        this.devHour = devHour;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    /**
     * Stores the caller's array itself, so later writes into that array, or into any map in it,
     * show through getFilePathList.
     */
    public void setFilePathList(HashMap<String, String>[] filePathList) {
        this.filePathList = filePathList;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setRepairType(Integer repairType) {
        this.repairType = repairType;
    }

    public void setStopCode(String stopCode) {
        this.stopCode = stopCode;
    }

    public void setTroubleAppearance(String troubleAppearance) {
        this.troubleAppearance = troubleAppearance;
    }

    public void setTroubleProperties(String troubleProperties) {
        this.troubleProperties = troubleProperties;
    }

    public void setTroublePropertiesName(String troublePropertiesName) {
        this.troublePropertiesName = troublePropertiesName;
    }

    public void setTroubleReason(String troubleReason) {
        this.troubleReason = troubleReason;
    }

    public void setTroubleType(Integer troubleType) {
        this.troubleType = troubleType;
    }

    public void setTroubleTypeName(String troubleTypeName) {
        this.troubleTypeName = troubleTypeName;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public Integer getRepairType() {
        return repairType;
    }

    public String getDevCode() {
        return devCode;
    }

    public String getDevType() {
        return devType;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public Integer getDevHour() {
        return devHour;
    }

    public Integer getTroubleType() {
        return troubleType;
    }

    public String getTroubleTypeName() {
        return troubleTypeName;
    }

    public String getTroubleProperties() {
        return troubleProperties;
    }

    public String getTroublePropertiesName() {
        return troublePropertiesName;
    }

    public String getTroubleAppearance() {
        return troubleAppearance;
    }

    public String getTroubleReason() {
        return troubleReason;
    }

    public String getDealResult() {
        return dealResult;
    }

    /**
     * Returns the stored array, or null if none was set, so callers must check before iterating.
     */
    public HashMap<String, String>[] getFilePathList() {
        return filePathList;
    }
    public ArrayList<BXPart> getCompList() {
        return compList;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getStopCode() {
        return stopCode;
    }

    public String getBrandName() {
        return brandName;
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
}
