/*
 * Carries one to-do entry as a flat set of fields. It covers approval and status codes, customer
 * and contact, project and order, device, repair and stop details, service staff, store and
 * warehouse. Any field the source omits stays null. The fields have package access, so classes in
 * the same package can read or write them directly, bypassing the setters.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

/**
 * @Description: 待办事项-bean-实体
 */

public class BTBean implements Serializable {

    /**
     * Boxed code. Comparing with an int literal, as in approvalStatus == 2, unboxes and throws
     * NullPointerException when the value is null, so use equals or a null check.
     */
    Integer approvalStatus;     //审批状态 1：待提交  2：审批中  3：已完成 4：已取消
    String contactName;         //联系人
    String contactTel;          //联系人电话
    String createBy;            //创建人
    String createDate;          //创建时间
    String customerCode;        //客户编号
    String customerName;        //客户姓名
    /**
     * devCode and stopDevCode are separate fields; nothing here copies one into the other.
     */
    String devCode;             //设备编号
    String devType;             //设备名
    /**
     * Boxed id; getId returns null when the record did not supply one, so unboxing into int needs
     * a guard.
     */
    Integer id;                 //单据id
    String orderCode;           //订单号
    String projectCode;         //项目编号
    String projectName;         //项目名称
    /**
     * repairAddDate, createDate and the stop times are strings. Their format is whatever the
     * source supplied, so sorting them as text is not necessarily chronological unless they are
     * parsed.
     */
    String repairAddDate;       //维修添加录单时间
    String repairCode;          //维修编号
    /**
     * Both staff fields are optional and may be null, so any code that reads them must allow for
     * null.
     */
    String serviceStaffCode;    //客服code   可配可不配
    String serviceStaffName;    //客服名     可配可不配
    /**
     * Has the same boxed-Integer caution as approvalStatus and is independent of it; a record can
     * carry both codes at once.
     */
    Integer status;             //状态 1：作废 2：生效
    /**
     * Text stored apart from status; nothing here keeps the two in agreement, so set both when
     * changing either.
     */
    String statusName;          //状态名
    /**
     * Begin and end times are not checked against each other; an end before the begin is stored as
     * given.
     */
    String stopBeginTime;       //停运时间
    String stopCode;            //停运编号
    String stopDevCode;         //停运设备编码
    String stopEndTime;         //开始运营时间
    String stopReason;          //停运原因
    String storeCode;           //服务门店code
    String storeName;           //服务门店name
    /**
     * Warehouse code and name form a pair with no comment of their own; like the store pair, they
     * are set independently.
     */
    String warehouseCode;
    String warehouseName;

    /**
     * Each setter assigns its argument directly, with no trimming, validation or null check.
     */
    public void setApprovalStatus(Integer approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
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

    public void setDevCode(String devCode) {
        this.devCode = devCode;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setRepairAddDate(String repairAddDate) {
        this.repairAddDate = repairAddDate;
    }

    public void setRepairCode(String repairCode) {
        this.repairCode = repairCode;
    }

    public void setServiceStaffCode(String serviceStaffCode) {
        this.serviceStaffCode = serviceStaffCode;
    }

    public void setServiceStaffName(String serviceStaffName) {
        this.serviceStaffName = serviceStaffName;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setStopBeginTime(String stopBeginTime) {
        this.stopBeginTime = stopBeginTime;
    }

    public void setStopCode(String stopCode) {
        this.stopCode = stopCode;
    }

    public void setStopDevCode(String stopDevCode) {
        this.stopDevCode = stopDevCode;
    }

    public void setStopEndTime(String stopEndTime) {
        this.stopEndTime = stopEndTime;
    }

    public void setStopReason(String stopReason) {
        this.stopReason = stopReason;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    /**
     * Getters are listed in a different order from the fields, but each of the 28 fields has
     * exactly one getter.
     */
    public Integer getId() {
        return id;
    }

    public String getStopCode() {
        return stopCode;
    }

    public String getDevCode() {
        return devCode;
    }

    public Integer getApprovalStatus() {
        return approvalStatus;
    }

    public Integer getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getServiceStaffCode() {
        return serviceStaffCode;
    }

    public String getServiceStaffName() {
        return serviceStaffName;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDevType() {
        return devType;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactTel() {
        return contactTel;
    }

    public String getRepairCode() {
        return repairCode;
    }

    public String getRepairAddDate() {
        return repairAddDate;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStopBeginTime() {
        return stopBeginTime;
    }

    public String getStopEndTime() {
        return stopEndTime;
    }

    public String getStopReason() {
        return stopReason;
    }

    public String getStopDevCode() {
        return stopDevCode;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }
}
