/*
 * Holds one selectable device entry: brand, category code and name, product name, an Integer shigh
 * with its name, and a checked flag.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

public class TransferDev implements Serializable {
    private String brand;
    /**
     * isChecked starts false. setChecked and isChecked expose it as the JavaBeans boolean property
     * checked, and it is serialized along with the other fields.
     */
    private boolean isChecked;
    private String cotegoryCode;
    private String cotegoryName;
    private String productName;
    /**
     * Here shigh is an Integer, while Stock, StoreDeviceItem and TransferOutModelDetail store
     * shigh as a String, so comparing across them needs a conversion such as String.valueOf.
     */
    private Integer shigh;
    private String shighName;

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCotegoryCode(String cotegoryCode) {
        this.cotegoryCode = cotegoryCode;
    }

    public void setCotegoryName(String cotegoryName) {
        this.cotegoryName = cotegoryName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setShigh(Integer shigh) {
        this.shigh = shigh;
    }

    public void setShighName(String shighName) {
        this.shighName = shighName;
    }

    public String getCotegoryCode() {
        return cotegoryCode;
    }

    public String getCotegoryName() {
        return cotegoryName;
    }

    public String getShighName() {
        return shighName;
    }

    public String getBrand() {
        return brand;
    }

    public String getProductName() {
        return productName;
    }

    public Integer getShigh() {
        return shigh;
    }

    public boolean isChecked() {
        return isChecked;
    }
}
