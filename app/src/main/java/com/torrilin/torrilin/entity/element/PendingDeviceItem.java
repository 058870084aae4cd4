/*
 * Represents one shipment-management device entry as a mutable, serializable bean whose setters
 * store, and getters return, each value unchanged. Codes and display names for department,
 * customer, height and warehouse sit in separate fields, and nothing resolves a name from its
 * code, so producers must set both.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

/**
 * 发货管理设备
 */
public class PendingDeviceItem implements Serializable {

    /**
     * deviceID and productID are separate strings; nothing checks that either is set, non-empty or
     * unique.
     */
    private String deviceID;

    private String productID;

    /**
     * Name and code are independent, so changing deptCode leaves deptName as it was; the same
     * holds for the customer, height and warehouse pairs.
     */
    private String deptName;   //客户对应项目部名称

    private String deptCode  ;   //客户对应项目部code

    private String brandName;// 品牌名称

    /**
     * Holds the order code as plain text; no link to any order object is kept here.
     */
    private String orderCode  ;   //客户订单号

    private String customerCode  ;   //客户code

    private String customerName  ;   //客户name

    /**
     * Free text, with no fixed set of values enforced here.
     */
    private String catalog  ;  //分类

    private String shigh ;   //高度code

    private String shighName ;   //高度名称

    private String warehouseCode  ;   //仓库code

    private String warehouseName  ;   //仓库name

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setShigh(String shigh) {
        this.shigh = shigh;
    }

    public void setShighName(String shighName) {
        this.shighName = shighName;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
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

    public String getOrderCode() {
        return orderCode;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCatalog() {
        return catalog;
    }

    public String getShigh() {
        return shigh;
    }

    public String getShighName() {
        return shighName;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    /**
     * Returns the stored name, or null if never set; it is not looked up from getWarehouseCode.
     */
    public String getWarehouseName() {
        return warehouseName;
    }
}
