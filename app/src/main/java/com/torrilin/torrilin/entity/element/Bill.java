/*
 * Holds one statement record as plain mutable state: every field is written by its setter and read
 * back unchanged by its getter, with no validation, defaulting or conversion between fields. Dates
 * stay as strings, and the two lists are stored by reference, so whoever fills the object and
 * whoever reads it share the same list instances. It implements Serializable with no declared
 * serialVersionUID, so Java derives one from the class shape, and adding, removing or retyping any
 * field changes it.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;
import java.util.List;

public class Bill implements Serializable{
    private Long id;
    private String statementCode;//对账单号
    private String storeCode;//仓库ID
    private String storeName;//仓库名称
    private String orderCode;//订单编号
    private String customerCode;//客户ID
    private String customerName;//客户名称
    private String projectCode;//项目ID
    private String projectName;//项目名称
    /**
     * The three date fields are plain strings; nothing here parses them or checks their order
     * against each other.
     */
    private String applyDate;    //对账申请日期
    private String approveDate;    //对账审核通过日期
    private String endDate;      //对账结束日期（资料回收日期）
    private String fileid;         //对账资料包ID
    /**
     * Both status fields are boxed Integers, so they stay null until set, and unboxing an unset
     * one into an int throws NullPointerException.
     */
    private Integer serviceStatus;    //对账状态
    private Integer approvestatus;    //审核状态
    private String createBy;   //创建人
    private String creator;    //创建人名称
    private String createDate; //创建时间
    /**
     * Unlike the boxed fields, this primitive int defaults to 0 when never set, so an object whose
     * source never supplied it still reads as 0.
     */
    private int delFlag;   //是否可用（0：不可用；1：可用）
    /**
     * Serializing a Bill also writes this list and every element in it, so Java serialization
     * fails with NotSerializableException if any element is not serializable.
     */
    private List<BalanceDev> settlementDevList;
    private List<String> filePath;
    /**
     * deviceCount is stored on its own; nothing here keeps it equal to the size of
     * settlementDevList.
     */
    private Integer deviceCount;

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public void setApproveDate(String approveDate) {
        this.approveDate = approveDate;
    }

    public void setApprovestatus(Integer approvestatus) {
        this.approvestatus = approvestatus;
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

    public void setDeviceCount(Integer deviceCount) {
        this.deviceCount = deviceCount;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFilePath(List<String> filePath) {
        this.filePath = filePath;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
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

    /**
     * Stores the caller's list itself, not a copy, so later changes the caller makes to that list
     * show up through getSettlementDevList.
     */
    public void setSettlementDevList(List<BalanceDev> settlementDevList) {
        this.settlementDevList = settlementDevList;
    }

    public void setStatementCode(String statementCode) {
        this.statementCode = statementCode;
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

    public String getStatementCode() {
        return statementCode;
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

    public Integer getApprovestatus() {
        return approvestatus;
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

    public List<BalanceDev> getSettlementDevList() {
        return settlementDevList;
    }

    public List<String> getFilePath() {
        return filePath;
    }

    public Integer getDeviceCount() {
        return deviceCount;
    }
}
