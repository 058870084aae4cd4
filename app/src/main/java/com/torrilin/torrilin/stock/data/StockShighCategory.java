/*
 * One tonnage-plus-category row with its names and three device counts, made Parcelable so it can
 * be passed between Android components. writeToParcel writes the seven fields in a fixed order,
 * the Parcel constructor reads them back in that same order, and CREATOR hands each parcel to that
 * constructor.
 */
package com.torrilin.torrilin.stock.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 吨位+类别
 */
public class StockShighCategory implements Parcelable {

    private int shigh;
    private String shighName;
    private String category;
    private String categoryName;
    private int kzDevCount;
    private int ysDevCount;
    /**
     * zbDevCount is a String, while the other two counts are ints, so it goes through writeString
     * and readString. Changing its type means changing both parcel methods.
     */
    private String zbDevCount;


     public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setKzDevCount(int kzDevCount) {
        this.kzDevCount = kzDevCount;
    }

    public void setShigh(int shigh) {
        this.shigh = shigh;
    }

    public void setShighName(String shighName) {
        this.shighName = shighName;
    }

    public void setYsDevCount(int ysDevCount) {
        this.ysDevCount = ysDevCount;
    }

    public void setZbDevCount(String zbDevCount) {
        this.zbDevCount = zbDevCount;
    }

    public int getShigh() { return shigh; }

    public String getShighName() { return shighName; }

    public String getCategory() { return category; }

    public String getCategoryName() { return categoryName; }
    
    public int getKzDevCount() { return kzDevCount; }

    public int getYsDevCount() { return ysDevCount; }

    public String getZbDevCount() { return zbDevCount; }


    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly: inserting
        // or moving one write without the matching read shifts every later value.
        dest.writeInt(this.shigh);
        dest.writeString(this.shighName);
        dest.writeString(this.category);
        dest.writeString(this.categoryName);
        dest.writeInt(this.kzDevCount);
        dest.writeInt(this.ysDevCount);
        dest.writeString(this.zbDevCount);
    }

    /**
     * No-argument constructor for building an instance empty and filling it through the setters.
     */
    public StockShighCategory() {
    }

    /**
     * Reads the values in the sequence writeToParcel wrote them: int, three strings, two ints,
     * string.
     */
    protected StockShighCategory(Parcel in) {
        this.shigh = in.readInt();
        this.shighName = in.readString();
        this.category = in.readString();
        this.categoryName = in.readString();
        this.kzDevCount = in.readInt();
        this.ysDevCount = in.readInt();
        this.zbDevCount =  in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances. newArray only allocates the
     * array and leaves every slot null.
     */
    public static final Parcelable.Creator<StockShighCategory> CREATOR = new Parcelable.Creator<StockShighCategory>() {
        @Override
        public StockShighCategory createFromParcel(Parcel source) {
            return new StockShighCategory(source);
        }

        @Override
        public StockShighCategory[] newArray(int size) {
            return new StockShighCategory[size];
        }
    };
}
