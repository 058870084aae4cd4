/*
 * Holds one order record as nine strings and an int flag, each written by a setter and read back
 * unchanged by a getter. The class has no constructor, validation or derived values. Every field
 * is therefore exactly what the last setter stored, or null and 0 if that setter was never called.
 */
package com.torrilin.torrilin.stock.data.detail;

/**
 * 设备订单表
 */

public class DeviceOrder {
    private String orderCode;
    /**
     * customerCode and customerName are stored independently, and nothing here keeps the name
     * matched to the code.
     */
    private String customerCode;
    private String customerName;
    private String createBy;
    private String createName;
    /**
     * The creation date is stored as text with no parsing, so the class does not check its format.
     */
    private String createDate;
    /**
     * statusName, orderStatusName and status are three separate values, so updating one leaves the
     * other two as they were.
     */
    private String statusName;
    private String orderStatusName;
    private String status;
    private int clickFlag;

    public void setClickFlag(int clickFlag) {
        this.clickFlag = clickFlag;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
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

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public String getStatus() {
        return status;
    }

    public int getClickFlag() {
        return clickFlag;
    }
}
