/*
 * Detail payload that pairs a lease rate with statistics rows and per-tonnage-and-category device
 * rows; it has accessors only.
 */
package com.torrilin.torrilin.stock.data;

import java.util.LinkedList;
import java.util.List;

/**
 * 详情
 */
public class StockDetail {
    //租赁率
    private int leasePercent;

    //统计数据list
    private LinkedList<Statistics> statisticsList;

    //设备数据list
    private List<StockShighCategory> devList;


    public int getLeasePercent() { return leasePercent; }

    public void setLeasePercent(int leasePercent) { this.leasePercent = leasePercent; }

    /**
     * The getter returns the wider List type, but the setter accepts only a LinkedList.
     */
    public List<Statistics> getStatisticsList() { return statisticsList; }

    public void setStatisticsList(LinkedList<Statistics> statisticsList) { this.statisticsList = statisticsList; }

    public List<StockShighCategory> getDevList() {
        return devList;
    }

    public void setDevList(List<StockShighCategory> devList) {
        this.devList = devList;
    }

}
