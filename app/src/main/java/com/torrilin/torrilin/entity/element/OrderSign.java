/*
 * Holds one order's signing record as a mutable, serializable bean: scalar fields, attachment path
 * lists and two lists of OrderSignPerson are set and returned as-is. The list fields keep whatever
 * reference the setter received, so lists shared with callers change in place. The two person
 * lists, personList and omsOrderSignPersonList, are independent fields with their own accessors.
 */
package com.torrilin.torrilin.entity.element;

import com.torrilin.torrilin.common.FilePath;

import java.io.Serializable;
import java.util.List;

public class OrderSign implements Serializable {
    private String contractStatusName;

    /**
     * The numeric contractStatus and the text contractStatusName are set separately and can
     * disagree; no method maps one to the other.
     */
    private Integer contractStatus;

    private String id;

    private String createTime;

    private String createBy;

    private String updateTime;

    private String updateBy;

    private String tenantNo;

    /**
     * A String flag, so readers must compare against the exact text the producer sends; it is null
     * until set.
     */
    private String delFlag;

    private String fileid;

    private String orderCode;

    private String orderSignCode;

    private String paymentAccount;

    private Integer signSource;

    private String deadline;

    /**
     * Serializing this object also serializes these lists, so it throws NotSerializableException
     * if a list implementation or any element, such as a FilePath or OrderSignPerson, is not
     * Serializable.
     */
    private List<FilePath> filePathList;

    private List<FilePath> licenseFilePathList;//企业证件照

    private List<OrderSignPerson> personList;

    private  List<String> repairFiles;

    public void setContractStatus(Integer contractStatus) {
        this.contractStatus = contractStatus;
    }

    public void setContractStatusName(String contractStatusName) {
        this.contractStatusName = contractStatusName;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    /**
     * Stores the caller's list reference without copying, so later adds or removes on that list
     * show through getFilePathList.
     */
    public void setFilePathList(List<FilePath> filePathList) {
        this.filePathList = filePathList;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLicenseFilePathList(List<FilePath> licenseFilePathList) {
        this.licenseFilePathList = licenseFilePathList;
    }

    /**
     * Writes the field declared at the end of the class; Java allows that placement, and this list
     * is separate from the one set through setPersonList.
     */
    public void setOmsOrderSignPersonList(List<OrderSignPerson> omsOrderSignPersonList) {
        this.omsOrderSignPersonList = omsOrderSignPersonList;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderSignCode(String orderSignCode) {
        this.orderSignCode = orderSignCode;
    }

    public void setPaymentAccount(String paymentAccount) {
        this.paymentAccount = paymentAccount;
    }

    public void setPersonList(List<OrderSignPerson> personList) {
        this.personList = personList;
    }

    public void setRepairFiles(List<String> repairFiles) {
        this.repairFiles = repairFiles;
    }

    public void setSignSource(Integer signSource) {
        this.signSource = signSource;
    }

    public void setTenantNo(String tenantNo) {
        this.tenantNo = tenantNo;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getContractStatus() {
        return contractStatus;
    }

    public String getContractStatusName() {
        return contractStatusName;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getFileid() {
        return fileid;
    }

    public String getId() {
        return id;
    }

    public List<OrderSignPerson> getOmsOrderSignPersonList() {
        return omsOrderSignPersonList;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderSignCode() {
        return orderSignCode;
    }

    public String getPaymentAccount() {
        return paymentAccount;
    }

    public String getTenantNo() {
        return tenantNo;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public Integer getSignSource() {
        return signSource;
    }

    public String getDeadline() {
        return deadline;
    }

    /**
     * Returns the stored list itself, or null if never set, so callers iterating it must check for
     * null.
     */
    public List<String> getRepairFiles() {
        return repairFiles;
    }

    public List<FilePath> getFilePathList() {
        return filePathList;
    }

    public List<FilePath> getLicenseFilePathList() {
        return licenseFilePathList;
    }

    public List<OrderSignPerson> getPersonList() {
        return personList;
    }

    /**
     * Starts null like the other fields; its position at the end of the class does not change how
     * it is set or serialized.
     */
    private List<OrderSignPerson> omsOrderSignPersonList;

}
