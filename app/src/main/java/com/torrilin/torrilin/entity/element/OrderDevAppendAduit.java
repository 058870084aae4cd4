/*
 * Carries the detail record of an order append request. The request header holds type, creator,
 * time, order and approval codes. The money, freight and address fields all come as Strings. The
 * appended devices come as a list of OrderDevAppend. Every field has a plain setter and getter,
 * and no value is derived or checked.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 订单追增详情页
 */
public class OrderDevAppendAduit implements Serializable {

    /**
     * The type code is a String, so test it with "212".equals(getWorkType()). workTypeName is set
     * on its own, and nothing here keeps it matching workType.
     */
    private String workType;//申请类型:212-退租   211-转租
    private String workTypeName;//申请类型:退租   转租
    private String remarks;//备注
    private String createName;//发起人
    private String createTime;//发起时间

    private String orderCode;//所属订单
    /**
     * Null until set, and it may be empty. Check for null before iterating. The elements are
     * OrderDevAppend objects, which can themselves carry a nested orderDevList.
     */
    private List<OrderDevAppend> omsOrderDevAppends;//商品设备

    /**
     * orderApprovalCode has no comment. An approval code with the same name also appears in
     * OrderDevChangeAduit.
     */
    private String orderApprovalCode;
    private String accountPeriod;// 结款周期
    private String actualFreight;// 实际运费(元)
    /**
     * The settlement codes are Strings such as "10", "20" or "30", not numbers. Compare them with
     * equals.
     */
    private String balanceType;// 结算类型(10-月 20-周 30-百分比)
    /**
     * The value is a percentage, not a fraction. For example, "30" means 30 percent, so the
     * deposit for a 1000 yuan amount is 1000 × 30 / 100 = 300 yuan once parsed.
     */
    private String cautionMoneyPercent;// 押金百分比(单位:%)
    private String closeAddress;// 关街道地址
    private String customerBearFreight;// 客户承担运费(元)
    /**
     * The distance is text. A blank or non-numeric value fails in Double.parseDouble.
     */
    private String kilometre;// 公里数(km)
    private String openAddress;// 开街道地址
    private String prepayAppendBond;// 补充预付押金(元)
    private String prepayAppendFreight;// 补充预付运费(元)
    private String prepayAppendRent;// 补充预付租金(元)
    private String useDate;// 恢复施工时租期


    public void setAccountPeriod(String accountPeriod) {
        this.accountPeriod = accountPeriod;
    }

    public void setActualFreight(String actualFreight) {
        this.actualFreight = actualFreight;
    }

    public void setBalanceType(String balanceType) {
        this.balanceType = balanceType;
    }

    public void setCautionMoneyPercent(String cautionMoneyPercent) {
        this.cautionMoneyPercent = cautionMoneyPercent;
    }

    public void setCloseAddress(String closeAddress) {
        this.closeAddress = closeAddress;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomerBearFreight(String customerBearFreight) {
        this.customerBearFreight = customerBearFreight;
    }

    public void setKilometre(String kilometre) {
        this.kilometre = kilometre;
    }

    /**
     * The list reference is stored as passed, with no copy and no null check.
     */
    public void setOmsOrderDevAppends(List<OrderDevAppend> omsOrderDevAppends) {
        this.omsOrderDevAppends = omsOrderDevAppends;
    }

    public void setOpenAddress(String openAddress) {
        this.openAddress = openAddress;
    }

    public void setOrderApprovalCode(String orderApprovalCode) {
        this.orderApprovalCode = orderApprovalCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPrepayAppendBond(String prepayAppendBond) {
        this.prepayAppendBond = prepayAppendBond;
    }

    public void setPrepayAppendFreight(String prepayAppendFreight) {
        this.prepayAppendFreight = prepayAppendFreight;
    }

    public void setPrepayAppendRent(String prepayAppendRent) {
        this.prepayAppendRent = prepayAppendRent;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public void setWorkTypeName(String workTypeName) {
        this.workTypeName = workTypeName;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<OrderDevAppend> getOmsOrderDevAppends() {
        return omsOrderDevAppends;
    }

    public String getOrderApprovalCode() {
        return orderApprovalCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getCustomerBearFreight() {
        return customerBearFreight;
    }

    public String getActualFreight() {
        return actualFreight;
    }

    public String getWorkType() {
        return workType;
    }

    public String getWorkTypeName() {
        return workTypeName;
    }

    public String getCloseAddress() {
        return closeAddress;
    }

    public String getOpenAddress() {
        return openAddress;
    }

    public String getKilometre() {
        return kilometre;
    }

    public String getUseDate() {
        return useDate;
    }

    public String getBalanceType() {
        return balanceType;
    }

    public String getAccountPeriod() {
        return accountPeriod;
    }

    public String getCautionMoneyPercent() {
        return cautionMoneyPercent;
    }

    public String getPrepayAppendRent() {
        return prepayAppendRent;
    }

    public String getPrepayAppendBond() {
        return prepayAppendBond;
    }

    public String getPrepayAppendFreight() {
        return prepayAppendFreight;
    }

}
