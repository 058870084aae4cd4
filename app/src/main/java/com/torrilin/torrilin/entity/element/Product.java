/*
 * Maps one product. Its parameters are nested in a ProductInfo object. Serializing a Product whose
 * items is not null also needs ProductInfo to be Serializable, or NotSerializableException is
 * thrown.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

/**
 * 产品: one row of the product list and the product detail.
 */
public class Product implements Serializable {
    private String id;          //产品编号(sn)
    private String name;        //产品名称
    /**
     * Kept as the address string only; nothing here loads the image.
     */
    private String file;        //产品图片地址
    private String catalog;     //产品类别
    private ProductInfo items;  //产品参数

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public ProductInfo getItems() {
        return items;
    }

    public void setItems(ProductInfo items) {
        this.items = items;
    }
}
