package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

/**
 * 配件: one spare part from the part list or part detail. SearchActivity hands it back to the
 * work order or repair screen as the Serializable extra "part".
 */
public class ZBBYPart implements Serializable {
    private String id;      //配件编码
    private String name;    //配件名称
    private String brand;   //品牌
    private String model;   //型号
    private String spec;    //规格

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

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }
}
