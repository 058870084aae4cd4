/*
 * Carries the header of an equipment enter or exit record: the job site with its coordinates,
 * customer and enterprise names, contacts and staff, audit fields, a deletion flag, approval and
 * status codes, store and warehouse, remarks, and lists of sign persons and transport demands.
 * DevExit and DevEnterExitDetail extend it to add their own lists, so every field here is shared
 * by both. Paging and query fields sit on the same object beside the record data. All state is
 * plain fields written by setters and read by getters with no checks, and toString shows only the
 * approval status.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;
import java.util.List;

public class DevEnterExit implements Serializable {

    /**
     * Latitude and longitude are kept as text, so any map or distance step must parse them and
     * handle null or malformed values itself.
     */
    private String jobAddressLatitude; //进场工地纬度

    private String jobAddressLongitude; //进场工地经度

    /**
     * Status, deletion flag and approval status are boxed Integers, so they stay null until set,
     * and unboxing a null one into int throws NullPointerException.
     */
    private Integer status;
    private String contactName;
    private String contactPhone;
    private String createBy;

    /**
     * Creation, update and planned quit dates are plain strings, and this class does no parsing or
     * format checking on them.
     */
    private String createDate;

    private String custName;
    private String enterpriseName;
    private String customerManager;
    private String staff;


    private Integer delFlag;

    /**
     * The id is a Long here, while DevEnterExitMatchInfo uses an Integer id, so ids cannot move
     * between the two without conversion.
     */
    private Long id;

    /**
     * The job address text and its coordinate pair are set through separate setters, so nothing
     * keeps them consistent with each other.
     */
    private String jobAddress; //进场工地
    private String orderCode;
    private String planQuitDate;
    private String updateDate;
    private String updateBy;

    private String projectName; //项目名称

    private String storeCode; //所属门店编码

    private String serviceStaff;//服务员工

    private String remarks;//备注

    private Integer approvalStatus;//审批状态

    /**
     * Query text and paging numbers live on the record type itself, so one instance can carry both
     * record data and list-request parameters; they are null until set.
     */
    private String query;

    private Integer pageNo;
    private Integer pageSize;

    private String fileid;//文件ID

    private String source;//来源

    private String warehouseCode;
    private String warehouseName;
    private String storeName;
    /**
     * Reason, remark and remarks are three separate fields with their own accessors, and setting
     * one leaves the others untouched.
     */
    private String reason;  //进退场备注

    private String remark;

    /**
     * Both lists are stored by reference: the setters keep the caller's list and the getters hand
     * back that same list, so changes made on either side are shared.
     */
    private List<SignPerson> signPersonList;

    private List<TransportDemand> transportDemands; //运输需求

    /**
     * Setters assign without validation, so null and out-of-range values pass through to the
     * getters exactly as given.
     */
    public void setApprovalStatus(Integer approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setCustomerManager(String customerManager) {
        this.customerManager = customerManager;
    }

    public void setDelFlag(Integer delFlag) {
        this.delFlag = delFlag;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setJobAddress(String jobAddress) {
        this.jobAddress = jobAddress;
    }

    public void setJobAddressLatitude(String jobAddressLatitude) {
        this.jobAddressLatitude = jobAddressLatitude;
    }

    public void setJobAddressLongitude(String jobAddressLongitude) {
        this.jobAddressLongitude = jobAddressLongitude;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setPlanQuitDate(String planQuitDate) {
        this.planQuitDate = planQuitDate;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setServiceStaff(String serviceStaff) {
        this.serviceStaff = serviceStaff;
    }

    public void setSignPersonList(List<SignPerson> signPersonList) {
        this.signPersonList = signPersonList;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStaff(String staff) {
        this.staff = staff;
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

    public void setTransportDemands(List<TransportDemand> transportDemands) {
        this.transportDemands = transportDemands;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCustName() {
        return custName;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getCustomerManager() {
        return customerManager;
    }

    public Integer getDelFlag() {
        return delFlag;
    }

    public Long getId() {
        return id;
    }

    public String getJobAddress() {
        return jobAddress;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getPlanQuitDate() {
        return planQuitDate;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getQuery() {
        return query;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRemark() {
        return remark;
    }

    public String getServiceStaff() {
        return serviceStaff;
    }

    public List<SignPerson> getSignPersonList() {
        return signPersonList;
    }

    public String getStaff() {
        return staff;
    }

    public Integer getStatus() {
        return status;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public Integer getApprovalStatus() {
        return approvalStatus;
    }

    public String getFileid() {
        return fileid;
    }

    public String getSource() {
        return source;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public String getReason() {
        return reason;
    }

    public List<TransportDemand> getTransportDemands() {
        return transportDemands;
    }

    public String getJobAddressLatitude() {
        return jobAddressLatitude;
    }

    public String getJobAddressLongitude() {
        return jobAddressLongitude;
    }

    /**
     * Only the approval status is printed, so two records cannot be told apart by this output
     * alone.
     */
    @Override
    public String toString() {
        return "DevEnterExit{" +
                "approvalStatus=" + approvalStatus +
                '}';
    }
}
