/*
 * Holds one page of device results: the overall count, this page's number, whether it is the last
 * page and the devices on it. The setters and getters do no checking.
 */
package com.torrilin.torrilin.stock.data;

import java.util.List;

/**
 * 设备分页: one page of the warehouse's devices.
 */
public class DeviceList {

    private int total;//总数
    private boolean isLastPage;//是否最后一页
    private int pageNum;//当前页码
    private List<DeviceBean> list;//设备

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * setLastPage and isLastPage are the accessor pair for the isLastPage field.
     */
    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setList(List<DeviceBean> list) {
        this.list = list;
    }

    public int getTotal() { return total; }

    public boolean isLastPage() { return isLastPage; }

    public int getPageNum() { return pageNum; }

    public List<DeviceBean> getList() { return list; }
}
