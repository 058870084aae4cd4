/*
 * A store with its code, name and list of sub-warehouses, made Parcelable so StoreWare can carry
 * it in a typed list read through CREATOR. writeToParcel writes two strings and then the list, and
 * the Parcel constructor reads them back in that order.
 */
package com.torrilin.torrilin.stock.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrilin.torrilin.entity.element.CommonEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 子仓库
 */
public class WarehouseEntity implements Parcelable {

    private String storeCode;//库房代码
    private String storeName;//库房名
    /**
     * The sub-warehouses are CommonEntity items, written with writeList, so each element is stored
     * with its class.
     */
    private List<CommonEntity> subWarehouseList;//子仓库list类

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setSubWarehouseList(List<CommonEntity> subWarehouseList) {
        this.subWarehouseList = subWarehouseList;
    }

    public String getStoreCode() { return storeCode; }

    public String getStoreName() { return storeName; }

    public List<CommonEntity> getSubWarehouseList() { return subWarehouseList; }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in the constructor: storeCode, then storeName,
        // then the list.
        dest.writeString(this.storeCode);
        dest.writeString(this.storeName);
        dest.writeList(this.subWarehouseList);
    }

    /**
     * This protected Parcel constructor is the only constructor, so outside this package and its
     * subclasses new instances come only from CREATOR.
     */
    protected WarehouseEntity(Parcel in) {
        this.storeCode = in.readString();
        this.storeName = in.readString();
        // The list is created first because readList fills an existing list. A null
        // subWarehouseList that was written is read back as an empty list.
        this.subWarehouseList = new ArrayList<>();
        in.readList(this.subWarehouseList, CommonEntity.class.getClassLoader());
    }

    /**
     * StoreWare passes this CREATOR to createTypedArrayList to rebuild its warehouse list, and
     * newArray only allocates slots.
     */
    public static final Parcelable.Creator<WarehouseEntity> CREATOR = new Parcelable.Creator<WarehouseEntity>() {
        @Override
        public WarehouseEntity createFromParcel(Parcel source) {
            return new WarehouseEntity(source);
        }

        @Override
        public WarehouseEntity[] newArray(int size) {
            return new WarehouseEntity[size];
        }
    };

}
