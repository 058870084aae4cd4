/*
 * Holds one device entry record as plain data: dates, codes, brand and model strings, boxed counts
 * and flags, and a list of SerDevMatchItem. Each setter stores its value unchanged and each getter
 * returns it, so nothing here validates, converts or derives fields. Being Serializable, an
 * instance writes its checkList elements along with it.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;
import java.util.List;

public class SerDevEnter implements Serializable {

    private String arriveDate;
    private String brand;
    /**
     * Declared as List, so whatever implementation the caller sets is kept. Serializing needs that
     * implementation and each element to be serializable.
     */
    private List<SerDevMatchItem> checkList;
    /**
     * The create and update pairs are plain strings set separately; no setter stamps times or
     * users automatically.
     */
    private String createBy;
    private String createDate;
    private String devCode;
    private String devEnterCode;
    private String devEnterDemandCode;
    private String devEnterMatchCode;
    /**
     * Stored exactly as supplied; no lookup happens here.
     */
    private String fileid;
    /**
     * hours, id and matchFlg are boxed Integers: null until set, and auto-unboxing a null one to
     * int throws NullPointerException.
     */
    private Integer hours;
    private Integer id;
    private Integer matchFlg;
    private String model;
    private String remarks;
    private String rentDate;
    private String updateBy;
    private String updateDate;

    public void setArriveDate(String arriveDate){
        this.arriveDate = arriveDate;
    }
    public void setBrand(String brand){
        this.brand = brand;
    }
    /**
     * Stores the caller's list reference, so later edits to that list appear through getCheckList
     * and in serialized output.
     */
    public void setCheckList(List<SerDevMatchItem> checkList){
        this.checkList = checkList;
    }
    public void setCreateBy(String createBy){
        this.createBy = createBy;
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
    public void setDevEnterDemandCode(String devEnterDemandCode){
        this.devEnterDemandCode = devEnterDemandCode;
    }
    public void setDevEnterMatchCode(String devEnterMatchCode){
        this.devEnterMatchCode = devEnterMatchCode;
    }
    public void setFileid(String fileid){
        this.fileid = fileid;
    }
    public void setHours(Integer hours){
        this.hours = hours;
    }
    public void setId(Integer id){
        this.id = id;
    }
    public void setMatchFlg(Integer matchFlg){
        this.matchFlg = matchFlg;
    }
    public void setModel(String model){
        this.model = model;
    }
    public void setRemarks(String remarks){
        this.remarks = remarks;
    }
    public void setRentDate(String rentDate){
        this.rentDate = rentDate;
    }
    public void setUpdateBy(String updateBy){
        this.updateBy = updateBy;
    }
    public void setUpdateDate(String updateDate){
        this.updateDate = updateDate;
    }


    public String getArriveDate(){
        return arriveDate;
    }
    public String getBrand(){
        return brand;
    }
    public String getCreateBy(){
        return createBy;
    }
    public String getCreateDate(){
        return createDate;
    }
    public String getDevCode(){
        return devCode;
    }
    public String getDevEnterCode(){
        return devEnterCode;
    }
    public String getDevEnterDemandCode(){
        return devEnterDemandCode;
    }
    public String getDevEnterMatchCode(){
        return devEnterMatchCode;
    }
    public String getFileid(){
        return fileid;
    }
    public Integer getHours(){
        return hours;
    }
    public Integer getId(){
        return id;
    }
    public Integer getMatchFlg(){
        return matchFlg;
    }
    public String getModel(){
        return model;
    }
    public String getRemarks(){
        return remarks;
    }
    public String getRentDate(){
        return rentDate;
    }
    public String getUpdateBy(){
        return updateBy;
    }
    public String getUpdateDate(){
        return updateDate;
    }
    /**
     * Returns null when setCheckList was never called, so check before iterating.
     */
    public List<SerDevMatchItem> getCheckList() {
        return checkList;
    }
}
