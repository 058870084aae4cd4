/*
 * Pairs the device positions of an order with their electronic fence shapes, as two separate lists
 * from the map library's coordinate types.
 */
package com.torrilin.torrilin.entity.element;

import com.solmeren.map.data.DeviceCoordinate;
import com.solmeren.map.data.FenceCoordinate;

import java.io.Serializable;
import java.util.List;

/**
 * 查询设备和对应电子围栏
 */
public class OrderFence implements Serializable {

    /**
     * The two lists are independent: neither their sizes nor their index positions have to match.
     */
    private List<DeviceCoordinate> devList;
    private List<FenceCoordinate> fenceList;

    public void setDevList(List<DeviceCoordinate> devList) {
        this.devList = devList;
    }

    public void setFenceList(List<FenceCoordinate> fenceList) {
        this.fenceList = fenceList;
    }

    public List<DeviceCoordinate> getDevList() {
        return devList;
    }

    public List<FenceCoordinate> getFenceList() {
        return fenceList;
    }
}
