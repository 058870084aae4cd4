/*
 * Identifies one device for maintenance work through its device and product ids, the owning
 * department's name and code, and its brand name. All are strings behind plain accessors.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

public class ZBBYDeviceInfo implements Serializable{

    /**
     * 设备id
     */
    private String deviceID;

    /**
     * 产品id
     */
    private String productID;

    /**
     * 部门名称
     */
    private String deptName;

    /**
     * 部门code
     */
    private String deptCode;

    /**
     * 品牌名称
     */
    private String brandName;


    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * The department code and name are set separately and never checked against each other, so a
     * mismatched pair is stored as given.
     */
    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getProductID() {
        return productID;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getBrandName() {
        return brandName;
    }
}
