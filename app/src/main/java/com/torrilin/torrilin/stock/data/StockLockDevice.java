/*
 * Record of one locked-device entry: order code, use date, day count, total quantity, creator code
 * and name, and a click flag; it has accessors only.
 */
package com.torrilin.torrilin.stock.data;

/**
 * 已锁设备
 */
public class StockLockDevice {

    /**
     * clickFlag is an int with no values defined in this class; its meaning lies with the code
     * that sets and reads it.
     */
    private int clickFlag;//点击标志

    private String createByCode;//创建人编号

    private String createByName;//创建人

    private int days;//天数

    private int num;//总的数量

    private String orderCode;//订单编号

    /**
     * useDate is kept as an unparsed String, so any date formatting or comparison happens outside
     * this class.
     */
    private String useDate;//使用日期

    public void setClickFlag(int clickFlag) {
        this.clickFlag = clickFlag;
    }

    public void setCreateByCode(String createByCode) {
        this.createByCode = createByCode;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }

    public String getOrderCode() { return orderCode; }
    public String getUseDate() { return useDate; }
    public int getNum() { return num; }
    public int getDays() { return days; }
    public String getCreateByCode() { return createByCode; }
    public String getCreateByName() { return createByName; }
    public int getClickFlag() {
        return clickFlag;
    }
}
