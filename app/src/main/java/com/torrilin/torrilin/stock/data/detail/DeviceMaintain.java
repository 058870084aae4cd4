/*
 * Holds one maintenance record as plain strings and an int flag. A setter and a getter for each
 * field store and return values as given. Its field set matches DeviceComplete exactly, including
 * the field named devComplete, and neither class checks, converts or links any value.
 */
package com.torrilin.torrilin.stock.data.detail;

/**
 * 设备保养表
 */

public class DeviceMaintain {
    /**
     * All String fields start as null because no constructor assigns them, so a getter returns
     * null until its matching setter runs.
     */
    private String devComplete;
    private String serviceStaff;
    private String serviceStaffName;
    private String createDate;
    private String statusName;
    private String status;
    private String approvalstatus;
    /**
     * Because this field is an int, it holds 0 rather than null until setClickFlag is called.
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

    public String getStatusName() {
        return statusName;
    }

    public String getStatus() {
        return status;
    }

    public String getApprovalstatus() {
        return approvalstatus;
    }

    public int getClickFlag() {
        return clickFlag;
    }
}
