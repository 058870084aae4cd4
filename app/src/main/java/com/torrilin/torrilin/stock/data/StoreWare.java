/*
 * Warehouse selection data held in three lists (regions, stores and warehouses) and made
 * Parcelable. Regions are written with writeList, and stores and warehouses with writeTypedList
 * through their own CREATORs. The Parcel constructor must read them back in the same order with
 * the matching calls.
 */
package com.torrilin.torrilin.stock.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrilin.torrilin.entity.element.CommonEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 仓库
 */
public class StoreWare implements Parcelable {

    private List<CommonEntity> regionList;//城市OR区域
    private List<StoreEntity> storeList;//库房
    private List<WarehouseEntity> warehouseList;//子仓库

    public void setRegionList(List<CommonEntity> regionList) {
        this.regionList = regionList;
    }

    public void setStoreList(List<StoreEntity> storeList) {
        this.storeList = storeList;
    }

    public void setWarehouseList(List<WarehouseEntity> warehouseList) {
        this.warehouseList = warehouseList;
    }

    public List<CommonEntity> getRegionList() { return regionList; }

    public List<StoreEntity> getStoreList() { return storeList; }

    public List<WarehouseEntity> getWarehouseList() { return warehouseList; }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList records each element together with its class, while writeTypedList relies on
        // the reader passing the element type's CREATOR; mixing the two calls up corrupts
        // everything read after that point.
        dest.writeList(this.regionList);
        dest.writeTypedList(this.storeList);
        dest.writeTypedList(this.warehouseList);
    }

    public StoreWare() {
    }

    protected StoreWare(Parcel in) {
        // readList fills an existing list, so the list is created first. The CommonEntity class
        // loader lets the parcel resolve the element class. A null regionList that was written
        // comes back as an empty list, not null.
        this.regionList = new ArrayList<>();
        in.readList(this.regionList, CommonEntity.class.getClassLoader());
        // createTypedArrayList builds each element through the given CREATOR and returns null when
        // a null list was written.
        this.storeList = in.createTypedArrayList(StoreEntity.CREATOR);
        this.warehouseList = in.createTypedArrayList(WarehouseEntity.CREATOR);
    }

    public static final Parcelable.Creator<StoreWare> CREATOR = new Parcelable.Creator<StoreWare>() {
        @Override
        public StoreWare createFromParcel(Parcel source) {
            return new StoreWare(source);
        }

        @Override
        public StoreWare[] newArray(int size) {
            return new StoreWare[size];
        }
    };
}
