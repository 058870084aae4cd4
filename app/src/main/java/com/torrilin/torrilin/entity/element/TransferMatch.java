/*
 * Holds one cargo record for a transfer line. It has separate out-side and enter-side fields for
 * person, date, filed text, remarks and an Integer status, plus cleaning fields, check items and
 * audit fields. TransferOutModelDetail keeps a list of these records, and its allotDetailCode
 * field shares a name with the one here, though nothing links the two. Each member only stores or
 * returns a field, so no step moves the record from out to enter or checks one side against the
 * other.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding or retyping any of the many fields changes the
 * computed one and makes earlier serialized data unreadable.
 */
public class TransferMatch implements Serializable {

    private String allotCargoOutCode;

    private String allotDetailCode;

    private String cargoCode;

    private String cargoName;

    /**
     * checkList and defaultCheckItems are each a single String, so any list structure inside them
     * is left to the caller to parse and build.
     */
    private String checkList;

    /**
     * cleanFee is a String, not a number, so arithmetic needs parsing first, as in new
     * BigDecimal(getCleanFee()). That call throws on null or non-numeric text.
     */
    private String cleanFee;

    private String cleanResult;

    /**
     * cleanStaus and cleanResult are free Strings, unlike the Integer outStatus and enterStatus,
     * so this class does not fix their allowed values.
     */
    private String cleanStaus;

    private String createBy;

    private String createDate;

    private String defaultCheckItems;

    private String delFlag;

    /**
     * The enter-side fields mirror the out-side ones (person, date, filed, remarks, status) and
     * are set independently, so one side can be filled while the other is still null.
     */
    private String enterFiled;

    private String enterMatchPerson;

    private String enterMatchdate;

    private String enterRemarks;

    /**
     * enterStatus and outStatus are Integer and start null. Unboxing an unset one, as in int s =
     * getEnterStatus(), throws NullPointerException.
     */
    private Integer enterStatus;

    /**
     * id is a String here, while Transfer types its id as Object, so ids from the two cannot be
     * compared without a conversion.
     */
    private String id;

    private String outFiled;

    private String outMatchPerson;

    private String outMatchdate;

    private String outRemarks;

    private Integer outStatus;

    private String productName;

    private String updateBy;

    private String updateDate;

    public void setAllotCargoOutCode(String allotCargoOutCode) {
        this.allotCargoOutCode = allotCargoOutCode;
    }

    public void setAllotDetailCode(String allotDetailCode) {
        this.allotDetailCode = allotDetailCode;
    }

    public void setCargoCode(String cargoCode) {
        this.cargoCode = cargoCode;
    }

    public void setCargoName(String cargoName) {
        this.cargoName = cargoName;
    }

    public void setCheckList(String checkList) {
        this.checkList = checkList;
    }

    public void setCleanFee(String cleanFee) {
        this.cleanFee = cleanFee;
    }

    public void setCleanResult(String cleanResult) {
        this.cleanResult = cleanResult;
    }

    public void setCleanStaus(String cleanStaus) {
        this.cleanStaus = cleanStaus;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDefaultCheckItems(String defaultCheckItems) {
        this.defaultCheckItems = defaultCheckItems;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setEnterFiled(String enterFiled) {
        this.enterFiled = enterFiled;
    }

    public void setEnterMatchPerson(String enterMatchPerson) {
        this.enterMatchPerson = enterMatchPerson;
    }

    public void setEnterMatchdate(String enterMatchdate) {
        this.enterMatchdate = enterMatchdate;
    }

    public void setEnterRemarks(String enterRemarks) {
        this.enterRemarks = enterRemarks;
    }

    public void setEnterStatus(Integer enterStatus) {
        this.enterStatus = enterStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOutFiled(String outFiled) {
        this.outFiled = outFiled;
    }

    public void setOutMatchPerson(String outMatchPerson) {
        this.outMatchPerson = outMatchPerson;
    }

    public void setOutMatchdate(String outMatchdate) {
        this.outMatchdate = outMatchdate;
    }

    public void setOutRemarks(String outRemarks) {
        this.outRemarks = outRemarks;
    }

    public void setOutStatus(Integer outStatus) {
        this.outStatus = outStatus;
    }

    public void setProductName(String productName) {
        this.productName = productName;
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

    public String getCargoName() {
        return cargoName;
    }

    public String getProductName() {
        return productName;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getCargoCode() {
        return cargoCode;
    }

    public String getAllotDetailCode() {
        return allotDetailCode;
    }

    public String getOutMatchPerson() {
        return outMatchPerson;
    }

    public String getOutMatchdate() {
        return outMatchdate;
    }

    public String getOutFiled() {
        return outFiled;
    }

    public Integer getOutStatus() {
        return outStatus;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getCheckList() {
        return checkList;
    }

    public String getEnterMatchPerson() {
        return enterMatchPerson;
    }

    public String getEnterMatchdate() {
        return enterMatchdate;
    }

    public String getEnterFiled() {
        return enterFiled;
    }

    public Integer getEnterStatus() {
        return enterStatus;
    }

    public String getCleanStaus() {
        return cleanStaus;
    }

    public String getCleanResult() {
        return cleanResult;
    }

    public String getOutRemarks() {
        return outRemarks;
    }

    public String getEnterRemarks() {
        return enterRemarks;
    }

    public String getCleanFee() {
        return cleanFee;
    }

    public String getAllotCargoOutCode() {
        return allotCargoOutCode;
    }

    public String getDefaultCheckItems() {
        return defaultCheckItems;
    }
}
