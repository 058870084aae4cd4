/*
 * Holds one region with its list of stores, and can be passed between Android components as a
 * Parcelable. writeToParcel writes regionId, then regionName, then the list. The Parcel
 * constructor reads them back in that same order, and CREATOR uses it to rebuild instances.
 */
package com.torrilin.torrilin.stock.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrilin.torrilin.entity.element.CommonEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 库房: a region with the stores (cities) under it.
 */
public class StoreEntity implements Parcelable {

    private String regionId;//区域代码
    private String regionName;//区域名
    private List<CommonEntity> subStoreList;//库房list

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setSubStoreList(List<CommonEntity> subStoreList) {
        this.subStoreList = subStoreList;
    }

    public String getRegionId() { return regionId; }

    public String getRegionName() { return regionName; }

    public List<CommonEntity> getSubStoreList() { return subStoreList; }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.regionId);
        dest.writeString(this.regionName);
        // This write order must match the reads in StoreEntity(Parcel); a new field has to be
        // added at the same position on both sides or the fields will be read misaligned.
        dest.writeList(this.subStoreList);
    }

    public StoreEntity() {
    }

    protected StoreEntity(Parcel in) {
        this.regionId = in.readString();
        this.regionName = in.readString();
        // readList adds into a list that already exists, so an empty ArrayList is created first.
        // The CommonEntity class loader is passed so the elements can be rebuilt.
        this.subStoreList = new ArrayList<>();
        in.readList(this.subStoreList, CommonEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<StoreEntity> CREATOR = new Parcelable.Creator<StoreEntity>() {
        @Override
        public StoreEntity createFromParcel(Parcel source) {
            return new StoreEntity(source);
        }

        @Override
        public StoreEntity[] newArray(int size) {
            return new StoreEntity[size];
        }
    };
}
