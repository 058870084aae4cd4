/*
 * Describes one matched device of an enter or exit demand: its device code, model, match flag,
 * work hours, rent date, audit fields, an unselected count, a check list, an edit flag and the id
 * of an imported file. DevExitMatchInfo extends it with exit-side data. Fields are plain values
 * that are set and read through accessors with no checks.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;
import java.util.List;

public class DevEnterExitMatchInfo implements Serializable {
    private String devCode;

    private Integer matchFlg;

    /**
     * Hours is a boxed Double, so it is null until set, and unboxing it to double in that state
     * throws NullPointerException.
     */
    private Double hours; //工时

    private String model;

    private String remarks;

    private String rentDate;

    private String createDate;

    private String updateDate;

    private String createBy;

    private String updateBy;

    /**
     * A primitive int, so it reads 0 on a new instance, unlike the boxed counts that stay null.
     */
    private int unSelectNum;  //未选择数量

    private List<CheckInfo> checkList;

    private Integer id;

    /**
     * A primitive boolean that starts false. The accessors are named setEdit and isEdit, so under
     * JavaBeans naming the property is edit even though the field is isEdit; any name-based
     * mapping must follow one or the other.
     */
    private boolean isEdit;

    private String fileid; //导入的文件id

    public void setCheckList(List<CheckInfo> checkList) {
        this.checkList = checkList;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDevCode(String devCode) {
        this.devCode = devCode;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }

    public void setHours(Double hours) {
        this.hours = hours;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMatchFlg(Integer matchFlg) {
        this.matchFlg = matchFlg;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRentDate(String rentDate) {
        this.rentDate = rentDate;
    }

    public void setUnSelectNum(int unSelectNum) {
        this.unSelectNum = unSelectNum;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getFileid() {
        return fileid;
    }

    public Double getHours() {
        return hours;
    }

    public Integer getId() {
        return id;
    }

    public Integer getMatchFlg() {
        return matchFlg;
    }

    public String getModel() {
        return model;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRentDate() {
        return rentDate;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public List<CheckInfo> getCheckList() {
        return checkList;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDevCode() {
        return devCode;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public int getUnSelectNum() {
        return unSelectNum;
    }
}
