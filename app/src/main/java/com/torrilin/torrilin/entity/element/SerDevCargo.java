/*
 * Holds one device's brand, model, codes and two status values as plain data, with a setter and a
 * getter per field and no checks. It is Serializable, so it can be written out whole.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

public class SerDevCargo implements Serializable {

    private String brand; // 品牌
    /**
     * Kept as text; nothing parses it.
     */
    private String createDate; // 创建时间
    private String devCode; // 设备Code
    /**
     * The enter and exit codes are independent strings, and the class does not require one to be
     * set before the other.
     */
    private String devEnterCode; // 设备入场验收编码
    private String devExitCode; // 设备退场验收编码
    /**
     * devStatus and stauts are two separate boxed Integers. Each is null until its own setter
     * runs, and unboxing a null result into int throws NullPointerException.
     */
    private Integer devStatus; // 设备状态
    private String factoryCode; // 出厂编号
    private String productModel; // 产品型号
    private Integer stauts; // 状态


    public void setBrand(String brand){
        this.brand = brand;
    }
    public void setCreateDate(String createDate){
        this.createDate = createDate;
    }
    public void setDevCode(String devCode){
        this.devCode = devCode;
    }
    public void setDevEnterCode(String devEnterCode){
        this.devEnterCode = devEnterCode;
    }
    public void setDevExitCode(String devExitCode){
       this.devExitCode = devExitCode;
    }
    public void setDevStatus(Integer devStatus){
       this.devStatus = devStatus;
    }
    public void setFactoryCode(String factoryCode){
       this.factoryCode = factoryCode;
    }
    public void setProductModel(String productModel){
       this.productModel = productModel;
    }
    public void setStauts(Integer stauts){
       this.stauts = stauts;
    }
    public String getCreateDate(){
        return createDate;
    }
    public String getFactoryCode(){
       return factoryCode;
    }
    public String getProductModel(){
       return productModel;
    }
    public Integer getStauts(){
       return stauts;
    }
    public String getDevCode(){
       return devCode;
    }
    public Integer getDevStatus(){
       return devStatus;
    }
    public String getBrand(){
       return brand;
    }

    public String getDevEnterCode() {
        return devEnterCode;
    }

    public String getDevExitCode() {
        return devExitCode;
    }
}
