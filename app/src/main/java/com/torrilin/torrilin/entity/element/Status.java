/*
 * Carries two integer codes, approvalStatus and status, through plain setters and getters that
 * check nothing.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

public class Status implements Serializable {

    /**
     * Primitive ints start at 0, so an unset code reads 0.
     */
    private int approvalStatus;
    private  int status;

    public void setApprovalStatus(int approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public int getStatus() {
        return status;
    }
}
