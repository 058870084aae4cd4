/*
 * Mutable holder for a device category keyed by tonnage and type, each given as a code and a
 * display name, plus combined forms of both; it has only getters and setters.
 */
package com.torrilin.torrilin.stock.data;

/**
 * 设备分类
 */
public class DeviceCategory {

    private String category;//类别代码
    private String categoryName;//类别名称
    /**
     * Here shigh is a String, while StockShighCategory stores shigh as an int, so moving a value
     * between the two classes needs a conversion.
     */
    private String shigh;//吨位代码
    /**
     * The combined fields are stored as supplied and are not computed from shigh and category, so
     * changing either part leaves shighAndCategory and shighNameAndCategoryName unchanged until
     * they are set too.
     */
    private String shighAndCategory;//吨位+类别代码
    private String shighName;//吨位名称
    private String shighNameAndCategoryName;//吨位名称+类别名称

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

    public String getShighAndCategory() {
        return shighAndCategory;
    }

    public void setShighAndCategory(String shighAndCategory) {
        this.shighAndCategory = shighAndCategory;
    }

    public String getShighNameAndCategoryName() {
        return shighNameAndCategoryName;
    }

    public void setShighNameAndCategoryName(String shighNameAndCategoryName) {
        this.shighNameAndCategoryName = shighNameAndCategoryName;
    }
}
