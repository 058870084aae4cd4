/*
 * Holds one completion record as strings and an int flag. Each field has a matching setter and
 * getter that store and return the value unchanged, with no checks. Its fields match those of
 * DeviceMaintain one for one, including their names and types.
 */
package com.torrilin.torrilin.stock.data.detail;

/**
 * 设备完工表
 */

public class DeviceComplete {
    private String devComplete;
    private String serviceStaff;
    private String serviceStaffName;
    private String createDate;
    /**
     * status, approvalstatus and statusName are three separate strings, and nothing here derives
     * one from another or keeps them in step.
     */
    private String status;
    private String approvalstatus;
    private String statusName;
    /**
     * This field holds 0 until it is set, and the class gives no meaning to any of its values.
     */
    private int clickFlag;

    public void setApprovalstatus(String approvalstatus) {
        this.approvalstatus = approvalstatus;
    }

    public void setClickFlag(int clickFlag) {
        this.clickFlag = clickFlag;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDevComplete(String devComplete) {
        this.devComplete = devComplete;
    }

    public void setServiceStaff(String serviceStaff) {
        this.serviceStaff = serviceStaff;
    }

    public void setServiceStaffName(String serviceStaffName) {
        this.serviceStaffName = serviceStaffName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getDevComplete() {
        return devComplete;
    }

    public String getServiceStaff() {
        return serviceStaff;
    }

    public String getServiceStaffName() {
        return serviceStaffName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getStatus() {
        return status;
    }

    public String getApprovalstatus() {
        return approvalstatus;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getClickFlag() {
        return clickFlag;
    }
}
