/*
 * Carries one order's details as a mutable, serializable value object: callers fill fields through
 * setters and read them through getters, and no method touches any field but its own. Current
 * settlement terms sit beside same-named old* fields, and several amounts exist both as text and
 * as a number, yet nothing keeps those pairs in step. Every field starts null except the two
 * authorization statuses, which start at 0, so readers must handle missing values.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and bytes written under the earlier shape then fail to deserialize
 * with InvalidClassException.
 */
public class OrderInfo implements Serializable {

    /**
     * Identifies the order as text; nothing here enforces that it is set or unique, and no equals
     * or hashCode override uses it, so two objects with the same code are still distinct keys in
     * sets and maps.
     */
    private String orderCode;//订单号

    private String balanceType;//结算方式

    private String balanceTypeName;

    /**
     * Values such as bond, estimatePrice and creditScore are held as text, so callers must parse
     * them before arithmetic and cope with null or non-numeric content; nothing here checks the
     * format.
     */
    private String bond;// 保证金金额
    private String ceaseReason;
    private String ceaseType;
    private String city;
    private String cityName;

    private String area;
    private String customerAccount;
    private String estimateDate;
    private String estimatePrice;
    private String fileid;

    private String jobAddress;
    private String jobType;
    private String jobTypeName;
    private String projectCode;
    private String projectName;
    private String province;

    private String provinceName;
    private String remarks;
    /**
     * The text cautionMoneyPercent and the Double cautionMoneyValue are written by separate
     * setters; changing one leaves the other untouched, so code that edits the terms must set both
     * to keep them consistent.
     */
    private String cautionMoneyPercent;

    /**
     * The old* fields mirror balanceType, cautionMoneyPercent and accountPeriod by name but are
     * separate slots: no current setter copies its value into them, so whoever changes the terms
     * fills both sides explicitly.
     */
    private String businessPolicyChangeReason;
    private String oldBalanceType;
    private String oldBalanceTypeName;
    private String oldCautionMoneyPercent;
    private String yftzReason;

    private String kilometre;
    private String departurePlace;
    /**
     * These flags are Strings, not booleans, so any text is accepted; readers must compare against
     * the exact strings the producer uses and treat null as its own case.
     */
    private String isFace2face;
    private String isTransport;
    private String customerRequire;

    private String creditLevel;
    private String creditScore;

    /**
     * Boxed Double fields stay null until set, so unboxing a getter result into a primitive, as in
     * double f = getLogisticsFreight(), throws NullPointerException on an order that never
     * received that value.
     */
    private Double logisticsFreight;
    private Double prepayBond;
    private Double prepayFreight;
    private Double prepayRent;

    private Double oldCautionMoneyPercentValue;
    /**
     * The numeric form of the old account period lives here while the text form is
     * oldAccountPeriod below; an object can hold 30 here and a different string there, because no
     * code links them.
     */
    private Integer oldAccountPeriodValue;
    private Double cautionMoneyValue;

    private String accountPeriod;
    private String oldAccountPeriod;

    /**
     * Coordinates are stored as text; turning them into numbers with Double.parseDouble throws
     * NumberFormatException for an empty or malformed string and NullPointerException when never
     * set.
     */
    private String lat;
    private String lon;

    /**
     * Unlike the private fields these two have package access, so classes in this package can
     * assign them without the setters, and they start at 0 instead of null.
     */
    Integer entAuthStatus = 0;
    Integer userAuthStatus = 0;//用户授权状态


    public void setAccountPeriod(String accountPeriod) {
        this.accountPeriod = accountPeriod;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBalanceType(String balanceType) {
        this.balanceType = balanceType;
    }

    public void setBalanceTypeName(String balanceTypeName) {
        this.balanceTypeName = balanceTypeName;
    }

    public void setBond(String bond) {
        this.bond = bond;
    }

    public void setBusinessPolicyChangeReason(String businessPolicyChangeReason) {
        this.businessPolicyChangeReason = businessPolicyChangeReason;
    }

    public void setCautionMoneyPercent(String cautionMoneyPercent) {
        this.cautionMoneyPercent = cautionMoneyPercent;
    }

    public void setCautionMoneyValue(Double cautionMoneyValue) {
        this.cautionMoneyValue = cautionMoneyValue;
    }

    public void setCeaseReason(String ceaseReason) {
        this.ceaseReason = ceaseReason;
    }

    public void setCeaseType(String ceaseType) {
        this.ceaseType = ceaseType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCreditLevel(String creditLevel) {
        this.creditLevel = creditLevel;
    }

    public void setCreditScore(String creditScore) {
        this.creditScore = creditScore;
    }

    public void setCustomerAccount(String customerAccount) {
        this.customerAccount = customerAccount;
    }

    public void setCustomerRequire(String customerRequire) {
        this.customerRequire = customerRequire;
    }

    public void setDeparturePlace(String departurePlace) {
        this.departurePlace = departurePlace;
    }

    /**
     * Accepts null, which replaces the 0 default; getEntAuthStatus then returns null, so callers
     * unboxing it must check first.
     */
    public void setEntAuthStatus(Integer entAuthStatus) {
        this.entAuthStatus = entAuthStatus;
    }

    public void setEstimateDate(String estimateDate) {
        this.estimateDate = estimateDate;
    }

    public void setEstimatePrice(String estimatePrice) {
        this.estimatePrice = estimatePrice;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }

    public void setIsFace2face(String isFace2face) {
        this.isFace2face = isFace2face;
    }

    public void setIsTransport(String isTransport) {
        this.isTransport = isTransport;
    }

    public void setJobAddress(String jobAddress) {
        this.jobAddress = jobAddress;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public void setJobTypeName(String jobTypeName) {
        this.jobTypeName = jobTypeName;
    }

    public void setKilometre(String kilometre) {
        this.kilometre = kilometre;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLogisticsFreight(Double logisticsFreight) {
        this.logisticsFreight = logisticsFreight;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setOldAccountPeriod(String oldAccountPeriod) {
        this.oldAccountPeriod = oldAccountPeriod;
    }

    public void setOldAccountPeriodValue(Integer oldAccountPeriodValue) {
        this.oldAccountPeriodValue = oldAccountPeriodValue;
    }

    public void setOldBalanceType(String oldBalanceType) {
        this.oldBalanceType = oldBalanceType;
    }

    public void setOldBalanceTypeName(String oldBalanceTypeName) {
        this.oldBalanceTypeName = oldBalanceTypeName;
    }

    public void setOldCautionMoneyPercent(String oldCautionMoneyPercent) {
        this.oldCautionMoneyPercent = oldCautionMoneyPercent;
    }

    public void setOldCautionMoneyPercentValue(Double oldCautionMoneyPercentValue) {
        this.oldCautionMoneyPercentValue = oldCautionMoneyPercentValue;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPrepayBond(Double prepayBond) {
        this.prepayBond = prepayBond;
    }

    public void setPrepayFreight(Double prepayFreight) {
        this.prepayFreight = prepayFreight;
    }

    public void setPrepayRent(Double prepayRent) {
        this.prepayRent = prepayRent;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setUserAuthStatus(Integer userAuthStatus) {
        this.userAuthStatus = userAuthStatus;
    }

    public void setYftzReason(String yftzReason) {
        this.yftzReason = yftzReason;
    }

    public String getBalanceType() {
        return balanceType;
    }

    public String getBalanceTypeName() {
        return balanceTypeName;
    }

    public String getBond() {
        return bond;
    }

    public String getCeaseReason() {
        return ceaseReason;
    }

    public String getCeaseType() {
        return ceaseType;
    }

    public String getCity() {
        return city;
    }

    public String getCityName() {
        return cityName;
    }

    public String getArea() {
        return area;
    }

    public String getCustomerAccount() {
        return customerAccount;
    }

    public String getEstimateDate() {
        return estimateDate;
    }

    public String getEstimatePrice() {
        return estimatePrice;
    }

    public String getFileid() {
        return fileid;
    }

    public String getJobAddress() {
        return jobAddress;
    }

    public String getJobType() {
        return jobType;
    }

    public String getJobTypeName() {
        return jobTypeName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getYftzReason() {
        return yftzReason;
    }

    public Double getPrepayBond() {
        return prepayBond;
    }

    public Double getPrepayRent() {
        return prepayRent;
    }

    public Double getPrepayFreight() {
        return prepayFreight;
    }

    public String getKilometre() {
        return kilometre;
    }

    public Double getLogisticsFreight() {
        return logisticsFreight;
    }

    public String getDeparturePlace() {
        return departurePlace;
    }

    public String getIsFace2face() {
        return isFace2face;
    }

    public String getIsTransport() {
        return isTransport;
    }

    public String getCustomerRequire() {
        return customerRequire;
    }

    public String getCreditLevel() {
        return creditLevel;
    }

    public String getCreditScore() {
        return creditScore;
    }

    public String getCautionMoneyPercent() {
        return cautionMoneyPercent;
    }

    /**
     * Returns the Double as stored, which is null until setCautionMoneyValue runs; it is not
     * derived from getCautionMoneyPercent.
     */
    public Double getCautionMoneyValue() {
        return cautionMoneyValue;
    }

    public String getAccountPeriod() {
        return accountPeriod;
    }

    public String getBusinessPolicyChangeReason() {
        return businessPolicyChangeReason;
    }

    public String getOldBalanceType() {
        return oldBalanceType;
    }

    public String getOldBalanceTypeName() {
        return oldBalanceTypeName;
    }

    public String getOldCautionMoneyPercent() {
        return oldCautionMoneyPercent;
    }

    public Double getOldCautionMoneyPercentValue() {
        return oldCautionMoneyPercentValue;
    }

    public String getOldAccountPeriod() {
        return oldAccountPeriod;
    }

    /**
     * Returns the Integer form only; getOldAccountPeriod returns the separately stored text form.
     */
    public Integer getOldAccountPeriodValue() {
        return oldAccountPeriodValue;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public Integer getEntAuthStatus() {
        return entAuthStatus;
    }

    /**
     * Returns the boxed status; comparing two results with == checks identity, which only matches
     * by value inside the Integer cache (-128 to 127), so use equals or intValue for comparisons.
     */
    public Integer getUserAuthStatus() {
        return userAuthStatus;
    }
}
