/*
 * Holds a warehouse's code and display name as returned for a store, with plain setters and
 * getters. Neither field is defaulted, so both stay null until they are set.
 */
package com.torrilin.torrilin.stock.data;

/**
 * 仓库: one warehouse of a store (GET /api-wms/api/warehouse/getWarehouseByStore).
 */
public class Warehouse {

    private String warehouseCode;//仓库编码
    private String warehouseName;//仓库名

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getWarehouseCode() { return warehouseCode; }

    public String getWarehouseName() { return warehouseName; }
}
