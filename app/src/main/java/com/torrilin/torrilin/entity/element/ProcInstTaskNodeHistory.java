/*
 * Holds one log entry as the server sends it. No date parsing or status mapping happens here:
 * createTime, status and defType all stay strings.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

/**
 * One step of an approval's log: the step, who started or handled it, its result (status "1" passed,
 * "2" refused), the comment, when, and who approves next. defType "1" marks the starting step.
 */
public class ProcInstTaskNodeHistory implements Serializable {

    private String stepName;
    /**
     * Compare as "1".equals(status) or "2".equals(status). Comparing the other way round throws
     * NullPointerException when status is null, and a null or any other value counts as neither
     * passed nor refused.
     */
    private String status;
    private String comment;
    private String createTime;
    private String creatorName;
    private String updatorName;
    private String nextApprovalName;
    /**
     * "1".equals(defType) marks the starting step. A null defType gives false instead of throwing.
     */
    private String defType;

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getUpdatorName() {
        return updatorName;
    }

    public void setUpdatorName(String updatorName) {
        this.updatorName = updatorName;
    }

    public String getNextApprovalName() {
        return nextApprovalName;
    }

    public void setNextApprovalName(String nextApprovalName) {
        this.nextApprovalName = nextApprovalName;
    }

    public String getDefType() {
        return defType;
    }

    public void setDefType(String defType) {
        this.defType = defType;
    }
}
