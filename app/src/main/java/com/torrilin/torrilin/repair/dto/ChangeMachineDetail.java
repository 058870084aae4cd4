/*
 * Holds one change-check record for a device as a plain mutable bean: change and check codes,
 * check type, device code and hours, work and rent dates, audit fields, attachments and a list of
 * check items. Unlike the other change beans it does not implement Parcelable, so it cannot be put
 * into an Intent or Bundle as a Parcelable. Each setter stores its argument as given, and each
 * getter returns the stored value without any check or copy.
 */
package com.torrilin.torrilin.repair.dto;

import com.torrilin.torrilin.common.FilePath;

import java.util.List;

public class ChangeMachineDetail {

    private String arriveDate;          //  开始工作时间,//到达时间
    private String changeCheckCode;     //  编号
    private String changeCode;          //  变更单号
    /**
     * getCheckList and setCheckList hand over the same List reference. Changes a caller makes to
     * the list are seen by this object and by anyone else holding it.
     */
    private List<ChangeCheckContent> checkList; //  变更检测内容
    private String checkType;           //  检测类型(old:旧设备检测;new:新设备检测)
    private String createBy;            //  创建人ID
    private String createDate;          //  创建时间
    /**
     * delFlag and devHour are primitive ints, so an object that was never set reports 0 for them.
     * That cannot be told apart from a real 0.
     */
    private int delFlag;               //  是否有效(0有效,1无效)
    private String devCode;             //  设备编号
    private int devHour;               //  设备工时
    private String exitDate;            //  结束工作时间，//退场时间
    private String exitRentDate;        //  退租时间
    /**
     * Attachments are held in three independent forms: the single filePath string, filePathList of
     * FilePath objects, and filePaths of strings. Nothing here keeps them in step, so code that
     * changes one must update the others itself if they are meant to agree.
     */
    private String filePath;            //  附件
    private List<FilePath> filePathList;
    private List<String> filePaths;
    /**
     * id is an Integer rather than an int, so it stays null until set, and callers that unbox it
     * must check for null first.
     */
    private Integer id;                 //  编号
    private String remark;              //  备注
    private String rentDate;            //  租起时间
    private String updateBy;            //  更新人ID
    private String updateDate;          //  更新时间

    public void setArriveDate(String arriveDate) {
        this.arriveDate = arriveDate;
    }

    public void setChangeCheckCode(String changeCheckCode) {
        this.changeCheckCode = changeCheckCode;
    }

    public void setChangeCode(String changeCode) {
        this.changeCode = changeCode;
    }

    public void setCheckList(List<ChangeCheckContent> checkList) {
        this.checkList = checkList;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setDevCode(String devCode) {
        this.devCode = devCode;
    }

    public void setDevHour(int devHour) {
        this.devHour = devHour;
    }

    public void setExitDate(String exitDate) {
        this.exitDate = exitDate;
    }

    public void setExitRentDate(String exitRentDate) {
        this.exitRentDate = exitRentDate;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFilePathList(List<FilePath> filePathList) {
        this.filePathList = filePathList;
    }

    public void setFilePaths(List<String> filePaths) {
        this.filePaths = filePaths;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRentDate(String rentDate) {
        this.rentDate = rentDate;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public List<ChangeCheckContent> getCheckList() {
        return checkList;
    }

    public String getArriveDate() {
        return arriveDate;
    }

    public String getChangeCheckCode() {
        return changeCheckCode;
    }

    public String getChangeCode() {
        return changeCode;
    }

    public String getCheckType() {
        return checkType;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public String getDevCode() {
        return devCode;
    }

    public int getDevHour() {
        return devHour;
    }

    public String getExitDate() {
        return exitDate;
    }

    public String getExitRentDate() {
        return exitRentDate;
    }

    public String getFilePath() {
        return filePath;
    }

    public List<String> getFilePaths() {
        return filePaths;
    }

    public List<FilePath> getFilePathList() {
        return filePathList;
    }

    public Integer getId() {
        return id;
    }

    public String getRemark() {
        return remark;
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
}
