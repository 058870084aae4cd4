/*
 * Plain mutable holder for one device record: its brand, its status as both a numeric code and a
 * text label, several identifiers, and the owning warehouse as a code and a name. Every field has
 * a public setter and getter with no logic, so values come back exactly as stored, and unset
 * fields stay null or 0.
 */
package com.torrilin.torrilin.stock.data;

/**
 * 设备
 */
public class DeviceBean {

    private String brand;//品牌
    /**
     * The class does not tie currStatus to currStatusName, so a caller that changes one must also
     * set the other or the two can disagree.
     */
    private int currStatus;//设备状态
    private String currStatusName;
    private String identity;//设备编号
    private String productIdentity;//拆机订单编号
    private String selfIdentity;//自编号
    private String sid;//设备ID
    /**
     * warehouseCode and warehouseName are set independently, and no check pairs a code with its
     * name.
     */
    private String warehouseCode;//归属仓库
    private String warehouseName;//归属仓库名

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCurrStatus(int currStatus) {
        this.currStatus = currStatus;
    }

    public void setCurrStatusName(String currStatusName) {
        this.currStatusName = currStatusName;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setProductIdentity(String productIdentity) {
        this.productIdentity = productIdentity;
    }

    public void setSelfIdentity(String selfIdentity) {
        this.selfIdentity = selfIdentity;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }
    public String getIdentity() { return identity; }

    public String getSelfIdentity() { return selfIdentity; }

    public String getProductIdentity() { return productIdentity; }

    public int getCurrStatus() {
        return currStatus;
    }

    public String getWarehouseCode() { return warehouseCode; }

    public String getWarehouseName() { return warehouseName; }

    public String getBrand() { return brand; }

    public String getCurrStatusName() { return currStatusName; }

    public String getSid() { return sid; }

}
