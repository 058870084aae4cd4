/*
 * Holds one enter-side demand line of a device order: stock, pending, renting and locked counts,
 * day and month rent prices kept as text, the codes that link it to its order, enter record and
 * store, and its list of matched devices. It extends DevEnterExitDemand and only stores what
 * callers set. The exceptions are three fields that start with non-null values. Its toString shows
 * just the demand code and the matches.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;
import java.util.List;

public class DevEnterDemand extends DevEnterExitDemand implements Serializable {

    private String orderCode;

    private Integer stockNum;

    /**
     * Prices are strings, so any arithmetic needs parsing by the caller, and they stay null until
     * set.
     */
    private String dayRentPrice;

    private String monthRentPrice;

    private Integer days;

    private String devEnterCode;

    private String devEnterDemandCode;

    private Integer notEnterNum; //待进场数量

    /**
     * Every new instance starts at -1, so a demand built without calling setSubmitNum reads as
     * locked under the rule noted beside it.
     */
    private Integer submitNum = -1;   //锁定数量-1 不允许操作（锁定）
    private Integer notEnterNumTe; //待进场数量（特)

    /**
     * The setter keeps the caller's list reference as is, so later changes to that list show
     * through getMatchList.
     */
    private List<DevEnterMatchInfo> matchList;

    /**
     * Both start at 0 rather than null. A fresh demand therefore has no corner count and, by the
     * flag note, may not adjust it until setIsAdd(1) is called.
     */
    private Integer addNum = 0;   //转角数量
    private Integer isAdd = 0;   //是否可以调整转角数量(0:不能;1:可以)

    private Integer type;
    private Integer orderDevType;
    private Integer rentingNum;   //该机型已租赁数量

    private Integer lockedNum;  //锁定数量
    private String storeCode;
    private String storeName;

    public void setAddNum(Integer addNum) {
        this.addNum = addNum;
    }

    public void setDayRentPrice(String dayRentPrice) {
        this.dayRentPrice = dayRentPrice;
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    public void setDevEnterCode(String devEnterCode) {
        this.devEnterCode = devEnterCode;
    }

    public void setDevEnterDemandCode(String devEnterDemandCode) {
        this.devEnterDemandCode = devEnterDemandCode;
    }

    public void setIsAdd(Integer isAdd) {
        this.isAdd = isAdd;
    }

    public void setLockedNum(Integer lockedNum) {
        this.lockedNum = lockedNum;
    }

    public void setMatchList(List<DevEnterMatchInfo> matchList) {
        this.matchList = matchList;
    }

    public void setMonthRentPrice(String monthRentPrice) {
        this.monthRentPrice = monthRentPrice;
    }

    public void setNotEnterNum(Integer notEnterNum) {
        this.notEnterNum = notEnterNum;
    }

    public void setNotEnterNumTe(Integer notEnterNumTe) {
        this.notEnterNumTe = notEnterNumTe;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderDevType(Integer orderDevType) {
        this.orderDevType = orderDevType;
    }

    public void setRentingNum(Integer rentingNum) {
        this.rentingNum = rentingNum;
    }

    public void setStockNum(Integer stockNum) {
        this.stockNum = stockNum;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setSubmitNum(Integer submitNum) {
        this.submitNum = submitNum;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getDayRentPrice() {
        return dayRentPrice;
    }

    public Integer getDays() {
        return days;
    }

    public String getDevEnterCode() {
        return devEnterCode;
    }

    public String getDevEnterDemandCode() {
        return devEnterDemandCode;
    }

    public List<DevEnterMatchInfo> getMatchList() {
        return matchList;
    }

    public String getMonthRentPrice() {
        return monthRentPrice;
    }

    public Integer getNotEnterNum() {
        return notEnterNum;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public Integer getStockNum() {
        return stockNum;
    }

    public Integer getNotEnterNumTe() {
        return notEnterNumTe;
    }

    public Integer getType() {
        return type;
    }

    public Integer getOrderDevType() {
        return orderDevType;
    }

    public Integer getSubmitNum() {
        return submitNum;
    }

    public Integer getAddNum() {
        return addNum;
    }

    public Integer getIsAdd() {
        return isAdd;
    }

    public Integer getRentingNum() {
        return rentingNum;
    }

    public Integer getLockedNum() {
        return lockedNum;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    /**
     * Only the demand code and match list appear, so two demands with the same code but different
     * counts or prices print the same. The list renders through each DevEnterMatchInfo's own
     * toString.
     */
    @Override
    public String toString() {
        return "DevEnterDemand{" +
                "devEnterDemandCode='" + devEnterDemandCode + '\'' +
                ", matchList=" + matchList +
                '}';
    }
}
