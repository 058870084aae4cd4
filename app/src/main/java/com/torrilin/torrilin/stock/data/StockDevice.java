/*
 * Carries a device query together with its result: filter values (category, city, tonnage,
 * warehouse), paging numbers, per-status counts, statistics rows and a DeviceList. There are plain
 * setters and getters only, and no field is checked or derived from another.
 */
package com.torrilin.torrilin.stock.data;

import java.util.List;

/**
 * 设备
 */
public class StockDevice {

    private String category;//类别编码
    private String cityCode;//城市编码
    private DeviceList devList;//设备详情
    /**
     * dzCount, kzCount and ysCount are separate totals that this class does not reconcile with the
     * rows in statisticsList.
     */
    private int dzCount;//待租
    private int kzCount;//可租
    /**
     * pageNo and pageSize stay 0 until they are set, and no range check is made, so the caller
     * must supply usable paging values.
     */
    private int pageNo;//页码
    private int pageSize;//每页数量
    /**
     * shigh is a String here, unlike the int in StockShighCategory.
     */
    private String shigh;//吨位编码
    private List<Statistics> statisticsList;//统计设备
    private String warehouseCode;//仓库编码
    private int ysCount;//已锁


    public void setCategory(String category) {
        this.category = category;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDevList(DeviceList devList) {
        this.devList = devList;
    }

    public void setDzCount(int dzCount) {
        this.dzCount = dzCount;
    }

    public void setKzCount(int kzCount) {
        this.kzCount = kzCount;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setShigh(String shigh) {
        this.shigh = shigh;
    }

    public void setStatisticsList(List<Statistics> statisticsList) {
        this.statisticsList = statisticsList;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public void setYsCount(int ysCount) {
        this.ysCount = ysCount;
    }

    public int getPageNo() { return pageNo; }

    public int getPageSize() { return pageSize; }

    public String getShigh() { return shigh; }

    public String getCategory() { return category; }

    public String getCityCode() { return cityCode; }

    public int getDzCount() {
        return dzCount;
    }

    public int getYsCount() {
        return ysCount;
    }

    public int getKzCount() {
        return kzCount;
    }

    public String getWarehouseCode() { return warehouseCode; }

    public DeviceList getDevList() {
        return devList;
    }

    public List<Statistics> getStatisticsList() {
        return statisticsList;
    }
}
