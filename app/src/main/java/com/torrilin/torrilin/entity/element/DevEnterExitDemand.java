/*
 * Keeps codes next to their display names: category/categoryName, shigh/shighName and
 * warehouseCode/warehouseName. The three counts are boxed Integers, so num, selectNum or
 * unSelectNum may be null when never set. Unboxing a null into an int throws NullPointerException.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

/**
 * One device demand line of an entry or exit sheet: the model asked for (category, platform height),
 * how many, the order demand it comes from and the warehouse; selectNum/unSelectNum count the devices
 * matched to it so far and those still to match.
 */
public class DevEnterExitDemand implements Serializable {

    private String category;
    private String categoryName;
    private String shigh;
    private String shighName;
    /**
     * Requested count. For example, num 5 with selectNum 2 would leave unSelectNum 3. This class
     * only stores the three values; it never computes or checks that selectNum + unSelectNum
     * equals num.
     */
    private Integer num;
    private String orderDevCode;
    private String warehouseCode;
    private String warehouseName;
    /**
     * Both match counts change only through their setters, so whoever matches a device must update
     * them together.
     */
    private Integer selectNum;
    private Integer unSelectNum;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getShigh() {
        return shigh;
    }

    public void setShigh(String shigh) {
        this.shigh = shigh;
    }

    public String getShighName() {
        return shighName;
    }

    public void setShighName(String shighName) {
        this.shighName = shighName;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public String getOrderDevCode() {
        return orderDevCode;
    }

    public void setOrderDevCode(String orderDevCode) {
        this.orderDevCode = orderDevCode;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public Integer getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(Integer selectNum) {
        this.selectNum = selectNum;
    }

    public Integer getUnSelectNum() {
        return unSelectNum;
    }

    public void setUnSelectNum(Integer unSelectNum) {
        this.unSelectNum = unSelectNum;
    }
}
