/*
 * Carries one device record with its status, product, specification, warehouse and tenant data
 * plus three count fields, filled and read only through plain setters and getters. No method
 * derives one field from another: currStatusName is stored beside currStatus rather than computed
 * from it, and the counts are set independently. Integer fields stay null until set.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

/**
 * 机器控制，补录设备时的需求机械选项卡
 */
public class Device implements Serializable {
    private String creatTime;//创建时间
    private String creator;//创建人ID
    /**
     * Numeric status code; the readable text sits separately in currStatusName and is not updated
     * when this value changes.
     */
    private Integer currStatus;//设备当前状态
    private String currStatusName;//设备当前状态名
    private String delFlag;//删除标记，0-正常；1-标记
    private String identity;//设备唯一编码
    private String modifier;//修改人
    private String modifyTime;//修改时间
    private String productIdentity;//设备对应的产品ID
    private String productName;//设备对应的产品名
    private String productImg;//设备对应的产品图片
    private String remark;//备注
    /**
     * Lower-case s field reached through setSHigh and getSHigh, whose names capitalise the S.
     */
    private String sHigh;//设备对应的规格
    private String selfIdentity;//自编号
    /**
     * storeName and warehouseName are separate fields; setting one leaves the other unchanged.
     */
    private String storeName;//设备所在仓库
    private String warehouseCode;//设备仓库编码
    private String warehouseName;//设备所在仓库名
    private String tenant;//租户ID
    private String sid;//备用字段
    /**
     * The three counts are boxed and set independently, so none is derived from another and any
     * may be null; unboxing a null count while summing throws NullPointerException.
     */
    private Integer dzTotal;//故障设备数量
    private Integer total;//设备相关订单数量
    private Integer zzTotal;//闲置设备数量

    /**
     * Setters assign the argument as given; none trims, validates or rejects null.
     */
    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setCurrStatus(Integer currStatus) {
        this.currStatus = currStatus;
    }

    public void setCurrStatusName(String currStatusName) {
        this.currStatusName = currStatusName;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setDzTotal(Integer dzTotal) {
        this.dzTotal = dzTotal;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setProductIdentity(String productIdentity) {
        this.productIdentity = productIdentity;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The parameter is named SHigh with a capital S, so it does not shadow the field sHigh and the
     * assignment reaches the field without a this prefix.
     */
    public void setSHigh(String SHigh) {
        sHigh = SHigh;
    }

    public void setSelfIdentity(String selfIdentity) {
        this.selfIdentity = selfIdentity;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTenant(String tenant) {
        this.tenant = tenant;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public void setZzTotal(Integer zzTotal) {
        this.zzTotal = zzTotal;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public String getCreator() {
        return creator;
    }

    /**
     * Returns null when no status was set; comparing two Integer values with == compares
     * references, so use equals, or unbox after a null check.
     */
    public Integer getCurrStatus() {
        return currStatus;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public Integer getDzTotal() {
        return dzTotal;
    }

    public String getIdentity() {
        return identity;
    }

    public String getModifier() {
        return modifier;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getProductIdentity() {
        return productIdentity;
    }

    public String getProductName() {
        return productName;
    }

    public String getRemark() {
        return remark;
    }

    public String getSHigh() {
        return sHigh;
    }

    public String getSelfIdentity() {
        return selfIdentity;
    }

    public String getSid() {
        return sid;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTenant() {
        return tenant;
    }

    public Integer getTotal() {
        return total;
    }

    public Integer getZzTotal() {
        return zzTotal;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getCurrStatusName() {
        return currStatusName;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }
}
