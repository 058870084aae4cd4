/*
 * Holds one line of a transfer. It stores category code and name, shigh and its name, the Integer
 * counts deviceNum, number and remain, an emitNumber string, audit fields, and the list of
 * TransferMatch records for the line. Transfer keeps a list of these lines, and allotCode and
 * allotDetailCode repeat keys found on Transfer and TransferMatch with no check that they agree.
 * Every member is a plain setter or getter, so remain is stored as given and never computed from
 * number or deviceNum.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;
import java.util.List;

public class TransferOutModelDetail implements Serializable {

    private String allotCode;

    private String allotDetailCode;

    private String category;

    private String categoryName;

    private String createBy;

    private String createDate;

    private String delFlag;

    /**
     * deviceNum, number and remain are Integer and null until set. Code that adds or compares them
     * must handle null before unboxing, or it throws NullPointerException.
     */
    private Integer deviceNum;

    /**
     * emitNumber is a String while the other counts are Integer, so using it in arithmetic needs
     * Integer.parseInt. That call throws NumberFormatException on null or non-numeric text.
     */
    private String emitNumber;

    private String id;

    /**
     * The list is stored and returned by reference and is null until setList runs. Callers should
     * check it before iterating, and changes they make to it show up in this object.
     */
    private List<TransferMatch> list;

    private Integer number;

    private Integer remain;

    private String shigh;

    private String shighName;

    private String updateBy;

    private String updateDate;

    public void setAllotCode(String allotCode) {
        this.allotCode = allotCode;
    }

    public void setAllotDetailCode(String allotDetailCode) {
        this.allotDetailCode = allotDetailCode;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setDeviceNum(Integer deviceNum) {
        this.deviceNum = deviceNum;
    }

    public void setEmitNumber(String emitNumber) {
        this.emitNumber = emitNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setList(List<TransferMatch> list) {
        this.list = list;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public void setRemain(Integer remain) {
        this.remain = remain;
    }

    public void setShigh(String shigh) {
        this.shigh = shigh;
    }

    public void setShighName(String shighName) {
        this.shighName = shighName;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getId() {
        return id;
    }

    public String getShighName() {
        return shighName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public Integer getRemain() {
        return remain;
    }

    public Integer getDeviceNum() {
        return deviceNum;
    }

    public String getAllotCode() {
        return allotCode;
    }

    public String getAllotDetailCode() {
        return allotDetailCode;
    }

    public String getShigh() {
        return shigh;
    }

    public String getCategory() {
        return category;
    }

    public Integer getNumber() {
        return number;
    }

    public String getEmitNumber() {
        return emitNumber;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public List<TransferMatch> getList() {
        return list;
    }
}
