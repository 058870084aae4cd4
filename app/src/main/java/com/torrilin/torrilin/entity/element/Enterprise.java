/*
 * Holds one enterprise entry as a mutable, Serializable bean of seven String fields, each set and
 * read through a plain accessor pair with no checks, so null or any text passes through unchanged.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

public class Enterprise implements Serializable {

    private String authStatus;
    private String customerCode;
    private String enterpriseCode;
    private String enterpriseName;
    private String job;
    /**
     * jobStatus and jobStatusDesc are stored separately, and setting one never updates the other,
     * so they only match when the caller sets both.
     */
    private String jobStatus;
    private String jobStatusDesc;

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setEnterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }

    public void setJobStatusDesc(String jobStatusDesc) {
        this.jobStatusDesc = jobStatusDesc;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getJob() {
        return job;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public String getJobStatusDesc() {
        return jobStatusDesc;
    }

    /**
     * Returns the status as text, while Order holds its auth statuses as Integer values, so moving
     * a status between the two types needs a conversion.
     */
    public String getAuthStatus() {
        return authStatus;
    }
}
