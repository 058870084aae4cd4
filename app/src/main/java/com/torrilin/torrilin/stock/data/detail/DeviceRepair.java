/*
 * Holds one repair work order as eight strings and an int flag, each set and read through a
 * matching setter and getter with no checks or conversions. It pairs customerCode with
 * customerName and serviceStaff with serviceStaffName, and the class keeps neither pair
 * consistent.
 */
package com.torrilin.torrilin.stock.data.detail;

/**
 * 设备维修工单
 */
public class DeviceRepair {
    /**
     * Each String field is null until its setter runs, as no constructor assigns it.
     */
    private String repairCode;
    private String customerCode;
    private String customerName;
    private String serviceStaff;
    private String serviceStaffName;
    private String createDate;
    private String statusName;
    /**
     * status and statusName are independent strings, and the class never derives one from the
     * other.
     */
    private String status;
    /**
     * This field defaults to 0, and since it is private, only setClickFlag ever changes it.
     */
    private int clickFlag;

    public void setClickFlag(int clickFlag) {
        this.clickFlag = clickFlag;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setRepairCode(String repairCode) {
        this.repairCode = repairCode;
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

    public String getRepairCode() {
        return repairCode;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getCustomerName() {
        return customerName;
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

    public int getClickFlag() {
        return clickFlag;
    }
}
