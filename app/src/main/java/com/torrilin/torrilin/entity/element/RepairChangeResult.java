/*
 * Bundles a repair's device, customer and order with its change order. The class implements
 * neither Serializable nor Parcelable, so it cannot go into an Intent extra until one of them is
 * added.
 */
package com.torrilin.torrilin.entity.element;

/**
 * 维修换机: the device and order of a repair, with the repair-change order made for it (if any).
 */
public class RepairChangeResult {
    private String devCode;             //设备编号
    private String devType;             //设备型号
    private String customerCode;        //客户编码
    private String customerName;        //客户名称
    private String orderCode;           //订单编号
    /**
     * Null until set, for example when the repair has no change order yet. Test it before showing
     * or sending it.
     */
    private String repairChangeCode;    //换机单号

    public String getDevCode() {
        return devCode;
    }

    public void setDevCode(String devCode) {
        this.devCode = devCode;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getRepairChangeCode() {
        return repairChangeCode;
    }

    public void setRepairChangeCode(String repairChangeCode) {
        this.repairChangeCode = repairChangeCode;
    }
}
