/*
 * Holds one claim record as mutable fields whose setters and getters store and return values
 * unchanged, with no validation or cross-field updates. Most fields have no access modifier, so
 * other classes in this package can read and write them directly and bypass the accessors, while
 * the warehouse pair and both attachment arrays are private. Attachments are kept as arrays of
 * string-to-string maps, which are stored and returned by reference.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;
import java.util.HashMap;

/**
 *  索赔单实体类
 */

public class ClaimBean implements Serializable{
    /**
     * Fields without a modifier are package-private, so code in this package that assigns them
     * directly skips the setters, and any logic later added to a setter would not run for those
     * writes.
     */
    Integer id;  //索赔id
    String claimCode;   //索赔单编号
    /**
     * warehouseCode and warehouseName are kept apart from storeCode and storeName below; setting
     * one pair does not touch the other.
     */
    private String warehouseCode;// 仓库id
    private String warehouseName;//仓库
    String devCode;    //设备编号
    String productName; //设备名称
    /**
     * claimMoney is a string, so any arithmetic on the amount needs parsing by the caller.
     */
    String claimMoney;  //索赔金额
    String claimDesc;   //索赔描述
    /**
     * status and approvalStatus are independent Integers, each with its own name string; nothing
     * here derives a name from its code, so callers must keep each code and name consistent.
     */
    Integer status; //索赔状态：1：待提交审批，2：审批中，3：审批未通过，4：审批通过
    String statusName;  //索赔状态name
    Integer approvalStatus; //审批状态：1：待提交审批，2：审批中，3：审批未通过，4：审批通过
    String approvalStatusName;  //审批状态name
    String createBy;    //创建人id
    String createName;  //创建人姓名
    String createDate;  //创建时间
    String projectName; //项目名称
    String enterpriseName;  //企业名称
    String orderCode;   //订单编号
    String customerCode;    //客户id
    String customerName;    //客户名称
    String contactCode; //联系人编号
    String contactName; //联系人名称
    /**
     * contactTel is stored as text with no format check.
     */
    String contactTel; //联系人电话
    String orderCreateBy;   //驻场经理id
    String orderCreateByName;  // 驻场经理名称
    String storeCode;   //仓库编号
    String storeName;   //仓库名称
    /**
     * The C-style declaration makes this an array of HashMap<String, String>, not a single map;
     * Java forbids new HashMap<String, String>[n], so building one needs a raw array and an
     * unchecked conversion.
     */
    private HashMap<String, String> filePathList[];
    /**
     * addedFilePathList is a second array of the same shape, kept separate from filePathList;
     * nothing here merges the two.
     */
    private HashMap<String, String> addedFilePathList[];

    /**
     * Stores the caller's array itself, so later writes into that array's slots show up through
     * getAddedFilePathList.
     */
    public void setAddedFilePathList(HashMap<String, String>[] addedFilePathList) {
        this.addedFilePathList = addedFilePathList;
    }

    public void setApprovalStatus(Integer approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setApprovalStatusName(String approvalStatusName) {
        this.approvalStatusName = approvalStatusName;
    }

    public void setClaimCode(String claimCode) {
        this.claimCode = claimCode;
    }

    public void setClaimDesc(String claimDesc) {
        this.claimDesc = claimDesc;
    }

    public void setClaimMoney(String claimMoney) {
        this.claimMoney = claimMoney;
    }

    public void setContactCode(String contactCode) {
        this.contactCode = contactCode;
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

    public void setCreateName(String createName) {
        this.createName = createName;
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

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setFilePathList(HashMap<String, String>[] filePathList) {
        this.filePathList = filePathList;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderCreateBy(String orderCreateBy) {
        this.orderCreateBy = orderCreateBy;
    }

    public void setOrderCreateByName(String orderCreateByName) {
        this.orderCreateByName = orderCreateByName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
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
     * Returns a boxed Integer that is null until setId runs; unboxing it before then throws
     * NullPointerException.
     */
    public Integer getId() {
        return id;
    }

    public String getClaimCode() {
        return claimCode;
    }

    public String getDevCode() {
        return devCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getClaimMoney() {
        return claimMoney;
    }

    public String getClaimDesc() {
        return claimDesc;
    }

    public Integer getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public Integer getApprovalStatus() {
        return approvalStatus;
    }

    public String getApprovalStatusName() {
        return approvalStatusName;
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

    public String getProjectName() {
        return projectName;
    }

    public String getEnterpriseName() {
        return enterpriseName;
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

    public String getContactCode() {
        return contactCode;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactTel() {
        return contactTel;
    }

    public String getOrderCreateBy() {
        return orderCreateBy;
    }

    public String getOrderCreateByName() {
        return orderCreateByName;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    /**
     * Returns the stored array, not a copy, so replacing an element through it changes this bean;
     * the result is null until the setter has run.
     */
    public HashMap<String, String>[] getFilePathList() {
        return filePathList;
    }

    public HashMap<String, String>[] getAddedFilePathList() {
        return addedFilePathList;
    }
}
