/*
 * Carries one device row that joins device, order, customer, contact, warehouse and store details,
 * all as String fields behind plain setters and getters. Nothing is parsed or checked, so codes,
 * phone numbers and dates such as orderCreateTime are the exact text the caller set, or null if
 * never set.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the field list alters the computed one and breaks
 * reading instances serialized before the change.
 */
public class StoreDeviceItem implements Serializable {

    /**
     * Fields have no access modifier, which makes them package-private. Any class in
     * com.torrilin.torrilin.entity.element can read or write them directly and skip the setters,
     * so a change made inside a setter does not cover those writes.
     */
    String brandName;

    String catalog;

    String contactName;

    String contactPhone;

    String createName;

    String customerCode;

    String customerName;

    String devCode;

    String devType;

    String orderCode;

    String orderCreateTime;

    /**
     * brandName and productBrandName are two independent fields. Setting one leaves the other
     * untouched, so a reader must pick the one the source filled.
     */
    String productBrandName;

    String projectName;

    /**
     * shigh and shighName are stored apart with nothing linking them, so code that updates one has
     * to update the other to keep them consistent.
     */
    String shigh;

    String shighName;

    String storeName;

    /**
     * warehouseCode and warehouseName, like customerCode and customerName, are also unlinked
     * pairs.
     */
    String warehouseCode;

    String warehouseName;


    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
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

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public void setProductBrandName(String productBrandName) {
        this.productBrandName = productBrandName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setShigh(String shigh) {
        this.shigh = shigh;
    }

    public void setShighName(String shighName) {
        this.shighName = shighName;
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

    public String getDevCode() {
        return devCode;
    }

    public String getDevType() {
        return devType;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getCatalog() {
        return catalog;
    }

    public String getShigh() {
        return shigh;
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

    public String getShighName() {
        return shighName;
    }

    public String getProductBrandName() {
        return productBrandName;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getCreateName() {
        return createName;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }
}
