/*
 * Pairs a header total, held as a HeadNumberTotal, with the list of Device records shown beneath
 * it; both are stored and returned by reference with no checks, and either may be null until set.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;
import java.util.List;

/**
 * 设备管理界面，设备头部显示与列表容器
 */
public class DeviceInfo implements Serializable {
    private HeadNumberTotal stockVo;//设备总数
    private List<Device> list;//设备元素构成的列表

    public void setList(List<Device> list) {
        this.list = list;
    }

    public void setStockVo(HeadNumberTotal stockVo) {
        this.stockVo = stockVo;
    }

    public List<Device> getList() {
        return list;
    }

    public HeadNumberTotal getStockVo() {
        return stockVo;
    }
}
