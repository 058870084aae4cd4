/*
 * Holds one repair order as plain data: who raised it, the project, store and warehouse it belongs
 * to, the contact, the assigned service staff, the fault text and several numeric codes with their
 * display names. Values go in through the setters or by direct field access and come back through
 * the getters, which neither check nor convert anything. Being Serializable, a filled instance can
 * be written out and read back whole with Java serialization, every field included.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

public class BXBean implements Serializable {

    /**
     * The fields have no access modifier, so any class in this package can read or write them
     * directly without the setters; with no declared constructor, every field starts null.
     */
    String address;                    //维修单位
    /**
     * approvalStatus and status are separate fields with no link between them, so updating one
     * leaves the other unchanged.
     */
    Integer approvalStatus;             //审批状态
    String contactName;                 //联系人
    String contactTel;                  //联系人电话
    String createBy;                    //创建人
    String createDate;                  //创建时间
    /**
     * The Integer fields may be null; assigning getId() or any other boxed getter to an int throws
     * NullPointerException when that value was never set.
     */
    Integer id;                         //报修单id
    String projectCode;                 //项目编码
    String projectName;                 //项目名称
    String repairCode;                  //订单编号
    /**
     * Each code stored beside a name (repairSource with repairSourceName, status with statusName,
     * serviceStaff with serviceStaffName, storeCode with storeName) is kept independently, so
     * changing the code does not refresh the name and callers must set both.
     */
    Integer repairSource;                 //维修来源
    String repairSourceName;            //维修来源名
    Integer repairType;                 //维修方式
    String serviceStaff;                //服务人员编码
    String serviceStaffName;            //服务人员姓名
    Integer status;                     //审批状态
    String statusName;                  //审批状态名
    String storeCode;                   //总站编码
    String storeName;                   //总站名
    String troubleInfo;                 //故障描述
    Integer type;                       //保修类型

    String warehouseName;               //仓库名

    String warehouseCode;               //仓库编码

    /**
     * The parameter name differs from the field, but the value is stored unchanged in address and
     * is what getAddress returns.
     */
    public void setAddress(String addressUnitRepair) {
        this.address = addressUnitRepair;
    }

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

    public void setId(Integer id) {
        this.id = id;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setRepairCode(String repairCode) {
        this.repairCode = repairCode;
    }

    public void setRepairSource(Integer repairSource) {
        this.repairSource = repairSource;
    }

    public void setRepairSourceName(String repairSourceName) {
        this.repairSourceName = repairSourceName;
    }

    public void setRepairType(Integer repairType) {
        this.repairType = repairType;
    }

    public void setServiceStaff(String serviceStaff) {
        this.serviceStaff = serviceStaff;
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

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTroubleInfo(String troubleInfo) {
        this.troubleInfo = troubleInfo;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    /**
     * Getters return the stored reference as is, so a field that was never set comes back null
     * rather than a default.
     */
    public Integer getId() {
        return id;
    }

    public String getRepairCode() {
        return repairCode;
    }


    public String getProjectCode() {
        return projectCode;
    }

    public String getProjectName() {
        return projectName;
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

    public String getServiceStaff() {
        return serviceStaff;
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

    public String getAddress() {
        return address;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactTel() {
        return contactTel;
    }

    public Integer getRepairSource() {
        return repairSource;
    }

    public String getRepairSourceName() {
        return repairSourceName;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTroubleInfo() {
        return troubleInfo;
    }

    public Integer getType() {
        return type;
    }

    public Integer getRepairType() {
        return repairType;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }
}
