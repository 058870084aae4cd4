/*
 * One labelled count for the device statistics: a key, a display name and an integer value, set
 * and read through plain accessors. The public constants hold the labels of the count kinds.
 */
package com.torrilin.torrilin.stock.data;

/**
 * 设备模块:统计数量
 *  可租
 *  在租
 *  待进场
 *  已锁
 *
 */
public class Statistics {
    //总数
    public static final String STOCK_ZS="总数";
    //待进场
    public static final String STOCK_DJC="待进场";
    //锁定
    public static final String STOCK_YS="已锁";
    //可租
    public static final String STOCK_KZ="可租";
    //在租
    public static final String STOCK_ZZ="在租";
    //调拨
    public static final String STOCK_DB="调拨";
    //报停
    public static final String STOCK_BT="报停";
    //整备
    public static final String STOCK_ZB="整备";
    //拆件
    public static final String STOCK_CJ="拆件";


    /**
     * colKey, colName and colValue are independent, and nothing here checks colName against the
     * constants above; that match is up to whoever fills the object.
     */
    private String colKey;
    private String colName;
    private int colValue;

    public void setColKey(String colKey) {
        this.colKey = colKey;
    }

    public void setColName(String colName) {
        this.colName = colName;
    }

    public void setColValue(int colValue) {
        this.colValue = colValue;
    }

    public String getColKey() { return colKey; }

    public String getColName() { return colName; }

    public int getColValue() { return colValue; }

}
