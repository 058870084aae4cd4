/*
 * Represents one settlement record: the store, order, customer and project it belongs to, its
 * sign, apply, approve and end dates, a service status, a file id, a linked FinSettlement object
 * and the settled devices as BalanceDev entries. The class only stores and returns these values;
 * no setter validates dates or keeps related codes and names in step. Serializing it also
 * serializes the attached list and FinSettlement object, so both must be serializable as well.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;
import java.util.List;

public class Balance implements Serializable{
    /**
     * Every date here is a plain String; the class neither parses nor orders them, so their format
     * is whatever the caller supplies.
     */
    private String applyDate;
    private String approveDate;
    private String createBy;
    private String createDate;
    private String creator;
    private String customerCode;
    private String customerName;
    /**
     * delFlag is a primitive int, so an instance that never had it set reports 0, unlike the boxed
     * fields, which report null.
     */
    private int delFlag;
    private String endDate;
    private String fileid;
    private FinSettlement finSettlementDevPojo;
    /**
     * id is a boxed Long, so a record without one holds null here; unboxing it into a long throws
     * NullPointerException.
     */
    private Long id;
    private String orderCode;
    private String projectCode;
    private String projectName;
    private Integer serviceStatus;
    private String settlementCode;
    /**
     * The device list is kept by reference, so changes made through the list from
     * getSettlementDevList alter this record's list.
     */
    private java.util.List<BalanceDev> settlementDevList;
    private String signDate;
    private String storeCode;
    private String storeName;

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public void setApproveDate(String approveDate) {
        this.approveDate = approveDate;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }

    public void setFinSettlementDevPojo(FinSettlement finSettlementDevPojo) {
        this.finSettlementDevPojo = finSettlementDevPojo;
    }

    public void setId(Long id) {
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

    public void setServiceStatus(Integer serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public void setSettlementCode(String settlementCode) {
        this.settlementCode = settlementCode;
    }

    public void setSettlementDevList(java.util.List<BalanceDev> settlementDevList) {
        this.settlementDevList = settlementDevList;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public Long getId() {
        return id;
    }

    public String getSettlementCode() {
        return settlementCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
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

    public String getProjectCode() {
        return projectCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getSignDate() {
        return signDate;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public String getApproveDate() {
        return approveDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getFileid() {
        return fileid;
    }

    public Integer getServiceStatus() {
        return serviceStatus;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreator() {
        return creator;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getDelFlag() {
        return delFlag;
    }

    /**
     * Returns the stored list, or null if none was set; callers iterating it must check first.
     */
    public java.util.List<BalanceDev> getSettlementDevList() {
        return settlementDevList;
    }

    public FinSettlement getFinSettlementDevPojo() {
        return finSettlementDevPojo;
    }
}
