/*
 * Describes one step of an approval process. It holds the instance, definition and task
 * identifiers, the step's position among steps, the previous and next task, who created and
 * updated it, the rejection comment, status flags, the tenant and business link, and titles for
 * the history view. It is a Serializable holder of getters and setters with no logic. No
 * serialVersionUID is declared, so adding or removing fields changes the computed one and stops
 * instances serialized before the change from being read back.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

/**
 * <h2>审批</h2>
 */

public class Approval implements Serializable{
    /**
     * Boxed id; it is null when the source leaves it out.
     */
    private Integer id;
    private String instNo;
    private String defNo;
    private Integer defType;
    private String taskNo;
    /**
     * Boxed, so sorting steps by this value must treat null explicitly, for example with
     * Comparator.nullsLast.
     */
    private Integer sortOrder;
    /**
     * Steps are linked only through these task-number strings; no object references join one
     * Approval to another.
     */
    private String prevTaskNo;  //上一步stepName   审批历史标题:面签静态
    private String nextTaskNo;  //下一步stepName
    private String createBy;
    private String createTime;
    private String comment;     //审核不通过原因
    /**
     * status and deleteFlag are boxed codes whose meanings are not defined in this class; check
     * for null before comparing them numerically.
     */
    private Integer status;
    private Integer deleteFlag;
    /**
     * setUpateTime and getUpateTime share this spelling. A serializer that maps by field name uses
     * upateTime as the key, so renaming the field changes the expected key.
     */
    private String upateTime;
    private String tenantNo;
    private String bizNo;
    private String procDefName; //商机审核   (审批流程)
    private String updateBy;    //更新人

    /**
     * Names are stored separately from createBy and updateBy; nothing here derives one from the
     * other.
     */
    private String creatorName; //创建人名字
    private String updatorName; //更新人姓名

    private String stepName;    //审批历史标题:审批静态
    /**
     * Primitive int defaults to 0 when absent, whereas the boxed fields above stay null.
     */
    private int bizType;        //审批历史标题:审批静态 "商机:基础报备,商机报备,商机评审(确认商机转商机),临时提额(30009),订单变更(30010)"

    private String title;      //审批历史标题:审批动态

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setDefNo(String defNo) {
        this.defNo = defNo;
    }

    public void setDefType(Integer defType) {
        this.defType = defType;
    }

    public void setDeleteFlag(Integer deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInstNo(String instNo) {
        this.instNo = instNo;
    }

    public void setNextTaskNo(String nextTaskNo) {
        this.nextTaskNo = nextTaskNo;
    }

    public void setPrevTaskNo(String prevTaskNo) {
        this.prevTaskNo = prevTaskNo;
    }

    public void setProcDefName(String procDefName) {
        this.procDefName = procDefName;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public void setTenantNo(String tenantNo) {
        this.tenantNo = tenantNo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpateTime(String upateTime) {
        this.upateTime = upateTime;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdatorName(String updatorName) {
        this.updatorName = updatorName;
    }

    public Integer getId() {
        return id;
    }

    public String getInstNo() {
        return instNo;
    }

    public String getDefNo() {
        return defNo;
    }

    public Integer getDefType() {
        return defType;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public String getPrevTaskNo() {
        return prevTaskNo;
    }

    public String getNextTaskNo() {
        return nextTaskNo;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getComment() {
        return comment;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getDeleteFlag() {
        return deleteFlag;
    }

    public String getUpateTime() {
        return upateTime;
    }

    public String getTenantNo() {
        return tenantNo;
    }

    public String getBizNo() {
        return bizNo;
    }

    public String getProcDefName() {
        return procDefName;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getUpdatorName() {
        return updatorName;
    }

    public String getStepName() {
        return stepName;
    }

    public int getBizType() {
        return bizType;
    }

    public String getTitle() {
        return title;
    }
}
