/*
 * Carries a device-change approval record. A header of creator, time, order, store, approval code,
 * status and remarks comes with two complete OrderDev objects, one for the line before the change
 * and one for after it. Warehouse name and code are held at this level as well. The class is a
 * plain serializable bean with setters and getters and no logic.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

/**
 * Description: 订单设备变更审核详情
 */
public class OrderDevChangeAduit implements Serializable {
    private String createName;
    private String createTime;
    /**
     * After and before are whole OrderDev instances. A change view compares them field by field,
     * and either one may be null if it was never set.
     */
    private OrderDev omsOrderDevAfter;
    private OrderDev omsOrderDevBefore;
    private String orderApprovalCode;

    private String orderCode;//所属订单
    private String remarks;
    private String storeCode;//门店编号
    /**
     * The status is held as a String, and this class gives its values no meaning.
     */
    private String approvalStatus;// 所属表 byte_orde_approval字段:approval_status字段说明: 审核状态
    private String warehouseName; // 所属表 byte_order_dev 字段: warehouse_name字段说明: 仓库名称
    private String warehouseCode; // 所属表 byte_order_dev 字段: warehouse_code字段说明: 仓库编号
    /**
     * The warehouse is stored at the record level, separate from the warehouseCode inside the two
     * OrderDev snapshots, and nothing keeps them equal.
     */
    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOmsOrderDevAfter(OrderDev omsOrderDevAfter) {
        this.omsOrderDevAfter = omsOrderDevAfter;
    }

    public void setOmsOrderDevBefore(OrderDev omsOrderDevBefore) {
        this.omsOrderDevBefore = omsOrderDevBefore;
    }

    public void setOrderApprovalCode(String orderApprovalCode) {
        this.orderApprovalCode = orderApprovalCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returns the stored object itself, so setters called on the result change this record's after
     * snapshot.
     */
    public OrderDev getOmsOrderDevAfter() {
        return omsOrderDevAfter;
    }

    public OrderDev getOmsOrderDevBefore() {
        return omsOrderDevBefore;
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

    public String getStoreCode() {
        return storeCode;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }
}
