/*
 * Groups an order code, applicant code and name, customer name and a list of file paths into one
 * serializable object. Each field is written and read directly, with no checks.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;
import java.util.List;

public class ContractFill implements Serializable {


    /**
     * orderCode
     * applicantCode
     * applicantName
     * customerName
     * filePathList : []
     */

    private String orderCode;
    private String applicantCode;
    private String applicantName;
    private String customerName;
    /**
     * Stored by reference: the setter keeps the caller's list and the getter hands back that same
     * list. Changes made through either side therefore show in this object, and the list is null
     * until set.
     */
    private List<String> filePathList;

    public void setApplicantCode(String applicantCode) {
        this.applicantCode = applicantCode;
    }

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setFilePathList(List<String> filePathList) {
        this.filePathList = filePathList;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getApplicantCode() {
        return applicantCode;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public List<String> getFilePathList() {
        return filePathList;
    }
}
