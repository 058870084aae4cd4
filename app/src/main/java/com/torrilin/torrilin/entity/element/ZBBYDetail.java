/*
 * Combines the work order number, device number and model, required finish time, remarks and
 * attachment id with CommonEntity references for the store, the main operator, two assisting
 * operators and the warehouse. Approval appears twice, as the text status and as the Integer
 * approvalstatus. The class keeps no link between the two. ZBBYGDDetail embeds one of these as its
 * detail.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

/** 整备保养详情数据实体
 */
public class ZBBYDetail implements Serializable {

    /**
     *  意见状态：已审批、未审批
     */
    private String status;

    /**
     *  存在意见时的数据
     */
    private Integer approvalstatus;

    /**
     * 工单编号
     */
    private String orderNo;

    /**
     * 设备编号
     */
    private String devNo;

    /**
     * 型号
     */
    private String model;

    /**
     * 要求完工时间 10-25
     */
    private String requiredFinishedTime;

    /**
     * 门店
     */
    private CommonEntity store;

    /**
     * 备注
     */
    private String remarks;

    /**
     * 维修信息
     */
    private CommonEntity op;

    /**
     * 辅助操作者1
     */
    private CommonEntity assistOp1;

    /**
     * 辅助操作者2
     */
    private CommonEntity assistOp2;

    /**
     *    仓库
     */
    private CommonEntity warehouse;

    /**
     * 附件
     */
    private String fileId;


    /**
     * Boxed, so null can mark that no approval opinion data exists. Nothing here sets it from
     * status or status from it.
     */
    public void setApprovalstatus(Integer approvalstatus) {
        this.approvalstatus = approvalstatus;
    }

    /**
     * There are two fixed assistant slots rather than a list. Either may be left null when fewer
     * assistants take part.
     */
    public void setAssistOp1(CommonEntity assistOp1) {
        this.assistOp1 = assistOp1;
    }

    public void setAssistOp2(CommonEntity assistOp2) {
        this.assistOp2 = assistOp2;
    }

    public void setDevNo(String devNo) {
        this.devNo = devNo;
    }

    /**
     * This is a single id string, null when no attachment was set.
     */
    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOp(CommonEntity op) {
        this.op = op;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Kept as text exactly as given. There is no parsing or format check, so comparing two values
     * compares strings.
     */
    public void setRequiredFinishedTime(String requiredFinishedTime) {
        this.requiredFinishedTime = requiredFinishedTime;
    }

    /**
     * Only the text is stored here. Keeping approvalstatus in step is up to the caller.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setStore(CommonEntity store) {
        this.store = store;
    }

    public void setWarehouse(CommonEntity warehouse) {
        this.warehouse = warehouse;
    }

    public String getDevNo() {
        return devNo;
    }

    public String getRequiredFinishedTime() {
        return requiredFinishedTime;
    }

    public CommonEntity getStore() {
        return store;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getFileId() {
        return fileId;
    }

    public CommonEntity getOp() {
        return op;
    }

    public CommonEntity getAssistOp1() {
        return assistOp1;
    }

    public CommonEntity getAssistOp2() {
        return assistOp2;
    }

    public String getModel() {
        return model;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getStatus() {
        return status;
    }

    public Integer getApprovalstatus() {
        return approvalstatus;
    }

    public CommonEntity getWarehouse() {
        return warehouse;
    }
}
