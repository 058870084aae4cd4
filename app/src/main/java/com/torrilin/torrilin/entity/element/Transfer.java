/*
 * Holds one transfer order and, through serDevAllotOutModelDetail, its TransferOutModelDetail
 * lines, each of which carries a list of TransferMatch records, giving a three-level tree. Besides
 * that list, the order stores oldStoreCode and storeCode with their names, out and enter service
 * staff, times, reason, remarks, audit fields and three Integer status codes. Every member is a
 * plain setter or getter, so nothing checks values or keeps the tree consistent. Serializing a
 * Transfer serializes the whole tree, so every object reachable from it must be Serializable.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;
import java.util.List;

public class Transfer implements Serializable {

    /**
     * This allotCode is a separate value from TransferOutModelDetail.allotCode, and nothing here
     * ties the two together.
     */
    private String allotCode;

    /**
     * approvalStatus, proStatus and status are Integer and start null, so unboxing an unset one
     * into an int throws NullPointerException. Status differs here: its int codes default to 0.
     */
    private Integer approvalStatus;

    private String calloutTime;

    private String createBy;

    private String createDate;

    private String delFlag;

    private String deviceCode;

    /**
     * Staff codes and their display names are separate fields. Setting enterServiceStaff does not
     * fill enterServiceStaffName, and the same holds for the out pair.
     */
    private String enterServiceStaff;

    private String enterServiceStaffName;

    private String foldTime;

    /**
     * id is typed Object, so any value fits, but serialization throws NotSerializableException if
     * it holds a non-serializable object. Callers must also cast or check its type before use.
     */
    private Object id;

    /**
     * oldStoreCode and oldStoreName sit beside storeCode and storeName, and nothing here checks
     * that the two stores differ.
     */
    private String oldStoreCode;

    private String oldStoreName;

    private String outServiceStaff;

    private String outServiceStaffName;

    private Integer proStatus;

    private String reason;

    private String remarks;

    /**
     * The list is stored and returned by reference, so changes made to it after
     * setSerDevAllotOutModelDetail, or to the list returned by the getter, show up in this
     * Transfer. It is null until set, so check it before iterating.
     */
    private List<TransferOutModelDetail> serDevAllotOutModelDetail;

    private Integer status;

    private String storeCode;

    private String storeName;

    private String updateBy;

    private String updateDate;



    public void setAllotCode(String allotCode) {
        this.allotCode = allotCode;
    }

    public void setApprovalStatus(Integer approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setCalloutTime(String calloutTime) {
        this.calloutTime = calloutTime;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setEnterServiceStaff(String enterServiceStaff) {
        this.enterServiceStaff = enterServiceStaff;
    }

    public void setEnterServiceStaffName(String enterServiceStaffName) {
        this.enterServiceStaffName = enterServiceStaffName;
    }

    public void setFoldTime(String foldTime) {
        this.foldTime = foldTime;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public void setOldStoreCode(String oldStoreCode) {
        this.oldStoreCode = oldStoreCode;
    }

    public void setOldStoreName(String oldStoreName) {
        this.oldStoreName = oldStoreName;
    }

    public void setOutServiceStaff(String outServiceStaff) {
        this.outServiceStaff = outServiceStaff;
    }

    public void setOutServiceStaffName(String outServiceStaffName) {
        this.outServiceStaffName = outServiceStaffName;
    }

    public void setProStatus(Integer proStatus) {
        this.proStatus = proStatus;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSerDevAllotOutModelDetail(List<TransferOutModelDetail> serDevAllotOutModelDetail) {
        this.serDevAllotOutModelDetail = serDevAllotOutModelDetail;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }


    public Object getId() {
        return id;
    }

    public String getAllotCode() {
        return allotCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getOldStoreCode() {
        return oldStoreCode;
    }

    public String getReason() {
        return reason;
    }

    public String getOutServiceStaff() {
        return outServiceStaff;
    }

    public String getOutServiceStaffName() {
        return outServiceStaffName;
    }

    public String getEnterServiceStaff() {
        return enterServiceStaff;
    }

    public String getEnterServiceStaffName() {
        return enterServiceStaffName;
    }

    public String getCalloutTime() {
        return calloutTime;
    }

    public String getFoldTime() {
        return foldTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getProStatus() {
        return proStatus;
    }

    public Integer getApprovalStatus() {
        return approvalStatus;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getOldStoreName() {
        return oldStoreName;
    }

    public List<TransferOutModelDetail> getSerDevAllotOutModelDetail() {
        return serDevAllotOutModelDetail;
    }
}
