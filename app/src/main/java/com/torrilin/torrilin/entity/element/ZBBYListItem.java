/*
 * One row of a work-order list. It holds the order number, device number and creation time as
 * text, plus the operator, the order status and the approval status, each as a CommonEntity
 * reference. Every accessor only stores or returns its field.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

public class ZBBYListItem implements Serializable {

    /**
     * 工单编号
     */
    private String orderNo;

    /**
     * 设备编号
     */
    private String devNo;
    /**
     *    时间
     */
    private String createTime;

    /**
     *    操作人
     */
    private CommonEntity op;

    /**
     *    工单状态
     */
    private CommonEntity orderStatus;

    /**
     *    审批状态
     */
    private CommonEntity approvalStatus;


    /**
     * 设置  时间
     *
     * @param createTime 待设置时间
     */
    public void setCreateTime(String createTime) {
        // The time is kept as the given text with no parsing, so sorting rows by it compares
        // strings.
        this.createTime = createTime;
    }

    /**
     * 设置  设备编号
     *
     * @param devNo 待设置设备编号
     */
    public void setDevNo(String devNo) {
        this.devNo = devNo;
    }

    /**
     * 设置  工单编号
     *
     * @param orderNo 待设置工单编号
     */
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOp(CommonEntity op) {
        this.op = op;
    }

    /**
     * The order status and the approval status are independent references. Setting one never
     * changes the other, and either may be null.
     */
    public void setOrderStatus(CommonEntity orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setApprovalStatus(CommonEntity approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getDevNo() {
        return devNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returns null until setOp has been called.
     */
    public CommonEntity getOp() {
        return op;
    }

    public CommonEntity getOrderStatus() {
        return orderStatus;
    }

    public CommonEntity getApprovalStatus() {
        return approvalStatus;
    }
}
