/*
 * Groups the fields of an order delay: order code, order sign code, delay days, delay reason,
 * store code, and applicant and customer names. Every field is a String copied in and out
 * unchanged, with no checks.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

public class ContractFillDelay implements Serializable {

    /**
     * orderCode
     * orderSignCode
     * delayDays : 15
     * delayReason
     * storeCode : QY000000000000
     * applicantName
     * customerName
     */

    private String orderCode;
    private String orderSignCode;
    /**
     * Kept as text although the sample value is a whole number. A caller that needs the count must
     * parse it and handle null or non-numeric text.
     */
    private String delayDays;
    private String delayReason;
    /**
     * No format is checked here, so any value the caller sets is returned as is.
     */
    private String storeCode;
    private String applicantName;
    private String customerName;

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDelayDays(String delayDays) {
        this.delayDays = delayDays;
    }

    public void setDelayReason(String delayReason) {
        this.delayReason = delayReason;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderSignCode(String orderSignCode) {
        this.orderSignCode = orderSignCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderSignCode() {
        return orderSignCode;
    }

    public String getDelayDays() {
        return delayDays;
    }

    public String getDelayReason() {
        return delayReason;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public String getCustomerName() {
        return customerName;
    }
}
