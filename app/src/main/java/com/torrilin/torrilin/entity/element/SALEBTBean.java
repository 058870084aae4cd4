/*
 * Bundles one record of stop, customer, project, store, repair and approval fields as plain data.
 * Setters assign fields and getters read them back with no checks or conversions, so times, dates
 * and even the stop day count are strings in whatever form the caller supplies. The devices are
 * held in an ArrayList of OrderRentDev. Because the class is Serializable, writing an instance
 * also writes that list and its elements.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The fields carry no access modifier, so any class in this package can read or write them
 * directly, bypassing the setters. The class has no serialVersionUID, so its serial form follows
 * the field layout.
 */
public class SALEBTBean implements Serializable {
    /**
     * Each status pairs a numeric code with a separate name string, and nothing keeps them in
     * step: setStatus(2) leaves statusName as it was.
     */
    Integer approvalStatus;
    String approvalstatusName;
    String contactName;
    /**
     * Stored as given, with no format check.
     */
    String contactTel;
    /**
     * createBy and createName are separate strings set independently; nothing fills one from the
     * other.
     */
    String createBy;
    String createDate;
    String createName;
    String customerCode;
    String customerManager;
    String customerName;
    String devCode;
    /**
     * Null until setDevList runs. The setter keeps the caller's ArrayList itself, so edits made
     * through it or through getDevList are seen by both.
     */
    ArrayList<OrderRentDev> devList;
    String devType;
    String enterpriseName;
    /**
     * Boxed Integer, so getId returns null until setId runs, and unboxing that into int throws
     * NullPointerException.
     */
    Integer id;
    String orderCode;
    String projectCode;
    String projectName;
    String repairAddDate;
    /**
     * repairCode and stopCode are independent fields; setting one does not clear or change the
     * other.
     */
    String repairCode;
    String serviceStaffCode;
    String serviceStaffName;
    Integer status;
    String statusName;
    /**
     * The begin and end times and stopDays are independent strings. The class does not derive the
     * day count from the two times, so stopDays can disagree with them and is stored as given.
     */
    String stopBeginTime;
    String stopCode;
    /**
     * Being a String, it needs parsing (for example with Integer.parseInt) before any arithmetic,
     * and that throws NumberFormatException on empty or non-numeric text.
     */
    String stopDays;
    String stopDevCode;
    String stopEndTime;
    String stopReason;
    String storeCode;
    String storeName;

    public void setApprovalStatus(Integer approvalStatus){
        this.approvalStatus = approvalStatus;
    }
    public void setApprovalstatusName(String approvalstatusName){
        this.approvalstatusName = approvalstatusName;
    }
    public void setContactName(String contactName){
        this.contactName = contactName;
    }
    public void setContactTel(String contactTel){
        this.contactTel = contactTel;
    }
    public void setCreateBy(String createBy){
        this.createBy = createBy;
    }
    public void setCreateDate(String createDate){
        this.createDate = createDate;
    }
    public void setCreateName(String createName){
        this.createName = createName;
    }
    public void setCustomerCode(String customerCode){
        this.customerCode = customerCode;
    }
    public void setCustomerManager(String customerManager){
        this.customerManager = customerManager;
    }
    public void setCustomerName(String customerName){
        this.customerName = customerName;
    }
    public void setDevCode(String devCode){
        this.devCode = devCode;
    }
    public void setDevList(ArrayList<OrderRentDev> devList){
        this.devList = devList;
    }
    public void setDevType(String devType){
        this.devType = devType;
    }
    public void setEnterpriseName(String enterpriseName){
        this.enterpriseName = enterpriseName;
    }
    public void setId(Integer id){
        this.id = id;
    }
    public void setOrderCode(String orderCode){
        this.orderCode = orderCode;
    }
    public void setProjectCode(String projectCode){
        this.projectCode = projectCode;
    }
    public void setProjectName(String projectName){
        this.projectName = projectName;
    }
    public void setRepairAddDate(String repairAddDate){
        this.repairAddDate = repairAddDate;
    }
    public void setRepairCode(String repairCode){
        this.repairCode = repairCode;
    }
    public void setServiceStaffCode(String serviceStaffCode){
        this.serviceStaffCode = serviceStaffCode;
    }
    public void setServiceStaffName(String serviceStaffName){
        this.serviceStaffName = serviceStaffName;
    }
    public void setStatus(Integer status){
        this.status = status;
    }
    public void setStatusName(String statusName){
        this.statusName = statusName;
    }
    public void setStopBeginTime(String stopBeginTime){
        this.stopBeginTime = stopBeginTime;
    }
    public void setStopCode(String stopCode){
        this.stopCode = stopCode;
    }
    public void setStopDays(String stopDays){
        this.stopDays = stopDays;
    }
    public void setStopDevCode(String stopDevCode){
        this.stopDevCode = stopDevCode;
    }
    public void setStopEndTime(String stopEndTime){
        this.stopEndTime = stopEndTime;
    }
    public void setStopReason(String stopReason){
        this.stopReason = stopReason;
    }
    public void setStoreCode(String storeCode){
        this.storeCode = storeCode;
    }
    public void setStoreName(String storeName){
        this.storeName = storeName;
    }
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

    public String getApprovalstatusName() {
        return approvalstatusName;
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

    public String getOrderCode() {
        return orderCode;
    }

    public String getCustomerManager() {
        return customerManager;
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

    public String getEnterpriseName() {
        return enterpriseName;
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

    /**
     * Returns the stored list reference, or null when none was set.
     */
    public ArrayList<OrderRentDev> getDevList() {
        return devList;
    }

    public String getStopDays() {
        return stopDays;
    }

    public String getCreateName() {
        return createName;
    }
}
