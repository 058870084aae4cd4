/*
 * Adds to DevEnterExit the money and terms for one order: a bond, several prepaid amounts and
 * fees, the order source, and a settlement type as both code and name. It also holds a transport
 * flag, a list of DevEnterDemand entries, and a caution money value, percentage and account
 * period. Every member is a plain setter or getter, so no totals, defaults or checks are computed
 * here.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;
import java.util.List;

public class DevEnter extends DevEnterExit implements Serializable {


    /**
     * bond : 100000
     * prepayFreight : 0
     * prepayBond : 550000
     * addBailFee : 0
     * estimatePrice : 0
     * prepayRent : 0
     * orderSource : 2
     * balanceType : BALANCE_TYPE_FIRST
     * orderPayTimes : 1
     * balanceTypeName : 首期多期（无账期）
     * addTransFee : 0
     * isTransport : Y
     * serDevEnterDemandList : [{"deviceAmountDay":"3","deviceName":"平板车","beginTime":"2017-7-5 13:00:00","deviceCount":5,"endTime":"2017-7-7 13:00:00"}]
     */

    private Integer bond;  // 保证金
    /**
     * These amounts are boxed Doubles that stay null until set. Adding them directly unboxes them
     * and throws NullPointerException on any null, so sums need a null check or a default of 0.
     * bond above is an Integer, so mixing it with these amounts widens it to double.
     */
    private Double prepayFreight;  // 乙方垫付运费(预付运费)
    private Double prepayBond;  // 乙方垫付保证金
    private Double addBailFee;  // 追加损失风险保证金(补充保证金)
    private Double estimatePrice;  // 起重设备进离场费用（换物费）
    private Double prepayRent;  // 乙方垫付设备租金
    /**
     * Boxed Integer. The sample shows 2, and this class holds no mapping from the number to a
     * meaning.
     */
    private Integer orderSource;  // 订单来源
    private String balanceType;  // 结算类型
    private String devEnterCode;  // 订单编码
    /**
     * Paired with the balanceType code, but nothing keeps the two in step, so set them together.
     */
    private String balanceTypeName;  // 结算类型中文
    private Double addTransFee;  // 送离费用
    private String isTransport;  // Y：送离，N:进离场
    /**
     * Stored and returned by reference, not copied, and null until set, so iterate only after a
     * null check.
     */
    private List<DevEnterDemand> serDevEnterDemandList;

    /**
     * cautionMoneyValue, cautionMoneyPercent and accountPeriod share names with
     * CreditBusinessPolicy fields but are independent here. Nothing in this class copies a
     * policy's values into the order.
     */
    private Double cautionMoneyValue; //保证金数额
    private String cautionMoneyPercent; //保证金比例
    private String accountPeriod; //账期

    public void setAccountPeriod(String accountPeriod) {
        this.accountPeriod = accountPeriod;
    }

    public void setAddBailFee(Double addBailFee) {
        this.addBailFee = addBailFee;
    }

    public void setAddTransFee(Double addTransFee) {
        this.addTransFee = addTransFee;
    }

    public void setBalanceType(String balanceType) {
        this.balanceType = balanceType;
    }

    public void setBalanceTypeName(String balanceTypeName) {
        this.balanceTypeName = balanceTypeName;
    }

    public void setBond(Integer bond) {
        this.bond = bond;
    }

    public void setCautionMoneyPercent(String cautionMoneyPercent) {
        this.cautionMoneyPercent = cautionMoneyPercent;
    }

    public void setCautionMoneyValue(Double cautionMoneyValue) {
        this.cautionMoneyValue = cautionMoneyValue;
    }

    public void setDevEnterCode(String devEnterCode) {
        this.devEnterCode = devEnterCode;
    }

    public void setEstimatePrice(Double estimatePrice) {
        this.estimatePrice = estimatePrice;
    }

    public void setIsTransport(String isTransport) {
        this.isTransport = isTransport;
    }

    public void setOrderSource(Integer orderSource) {
        this.orderSource = orderSource;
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

    public void setSerDevEnterDemandList(List<DevEnterDemand> serDevEnterDemandList) {
        this.serDevEnterDemandList = serDevEnterDemandList;
    }

    public Double getAddBailFee() {
        return addBailFee;
    }

    public Double getAddTransFee() {
        return addTransFee;
    }

    public Integer getBond() {
        return bond;
    }

    public String getDevEnterCode() {
        return devEnterCode;
    }

    public Double getEstimatePrice() {
        return estimatePrice;
    }

    public List<DevEnterDemand> getSerDevEnterDemandList() {
        return serDevEnterDemandList;
    }

    public String getBalanceType() {
        return balanceType;
    }

    public String getBalanceTypeName() {
        return balanceTypeName;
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

    public Integer getOrderSource() {
        return orderSource;
    }

    public String getIsTransport() {
        return isTransport;
    }

    public String getCautionMoneyPercent() {
        return cautionMoneyPercent;
    }

    public Double getCautionMoneyValue() {
        return cautionMoneyValue;
    }

    public String getAccountPeriod() {
        return accountPeriod;
    }
}
