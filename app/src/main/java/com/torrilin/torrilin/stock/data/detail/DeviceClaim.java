/*
 * Holds one claim record as plain strings plus an int flag, with one setter and one getter per
 * field and no other logic. Values go in through the setters and come back unchanged from the
 * getters. Nothing validates, converts or links the fields, so callers must keep pairs such as
 * status and statusName consistent themselves.
 */
package com.torrilin.torrilin.stock.data.detail;

/**
 * 理赔
 */
public class DeviceClaim {
    /**
     * Every String field stays null until its setter is called, since no constructor or
     * initializer assigns it.
     */
    private String claimCode;
    private String customerCode;
    private String customerName;
    private String createBy;
    private String createName;
    /**
     * The creation date is kept as raw text, and this class never parses or checks its format.
     */
    private String createDate;
    private String statusName;
    private String claimStatusName;
    private String status;
    private String orderCreateByName;
    /**
     * This is the only int field, so it reads 0 until setClickFlag runs, and 0 cannot be told
     * apart from never set.
     */
    private int clickFlag;
    public void setClaimCode(String claimCode) {
        this.claimCode = claimCode;
    }
    public void setClaimStatusName(String claimStatusName) {
        this.claimStatusName = claimStatusName;
    }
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
    public void setOrderCreateByName(String orderCreateByName) {
        this.orderCreateByName = orderCreateByName;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
    public String getClaimCode() {
        return claimCode;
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
    public String getClaimStatusName() {
        return claimStatusName;
    }
    public String getStatus() {
        return status;
    }
    public int getClickFlag() {
        return clickFlag;
    }
    public String getOrderCreateByName() {
        return orderCreateByName;
    }
}
