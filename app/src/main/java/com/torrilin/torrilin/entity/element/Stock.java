/*
 * Carries one stock record: product details, store name, audit fields and three Integer counts.
 * Each field has a plain setter and getter pair. No method validates, converts or derives
 * anything, so a getter returns exactly what the last setter stored, or null if none ran. Every
 * field is a String or Integer, so the whole record can go through Java serialization.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field therefore makes Stock data serialized earlier unreadable.
 */
public class Stock implements Serializable {
    /**
     * Time fields are kept as raw strings and nothing here parses them, so their format is
     * whatever the caller supplied.
     */
    private  String creatTime;
    private  String creator;
    private  String currStatus;
    private  String delFlag;
    /**
     * dzTotal, total and zzTotal are Integer, not int. They stay null until set, and unboxing a
     * null one into an int, as in int n = getTotal(), throws NullPointerException.
     */
    private  Integer dzTotal;
    private  String identity;
    private  String modifier;
    private  String modifyTime;
    private  String productIdentity;
    private  String productImg;
    private  String productName;
    private  String remark;
    private  String shigh;
    private  String selfIdentity;
    /**
     * Like the totals, sid is an Integer. Compare two values with equals, since == on Integer
     * compares references and only holds for small cached values.
     */
    private  Integer sid;
    private  String storeName;
    private  String tenant;
    private  Integer total;
    private  Integer zzTotal;

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setCurrStatus(String currStatus) {
        this.currStatus = currStatus;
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

    public void setSelfIdentity(String selfIdentity) {
        this.selfIdentity = selfIdentity;
    }

    public void setShigh(String shigh) {
        this.shigh = shigh;
    }

    public void setSid(Integer sid) {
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

    public void setZzTotal(Integer zzTotal) {
        this.zzTotal = zzTotal;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public String getCreator() {
        return creator;
    }

    public String getCurrStatus() {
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

    public String getProductImg() {
        return productImg;
    }

    public String getProductName() {
        return productName;
    }

    public String getRemark() {
        return remark;
    }

    public String getShigh() {
        return shigh;
    }

    public  String getSelfIdentity() {
        return selfIdentity;
    }

    public Integer getSid() {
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
}
