/*
 * Holds one device change request as a mutable bean: the change order's codes, fee and reason,
 * plus the outgoing and incoming device's code, model, category, brand, and height code and name.
 * It implements Parcelable so it can be passed between Android components. writeToParcel flattens
 * the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. The setters and getters only store and return values, so nothing here
 * checks a value or requires any field to be set.
 */
package com.torrilin.torrilin.repair.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class ChangeContent implements Parcelable {

    private String changeCode;      //  变更单号
    private String changeFee;       //  变更费用
    private String changeReason;    //  变更原因
    private String newDevCode;      //  设备编号
    /**
     * transient keeps newModel and the other transient fields out of Java serialization and out of
     * any serializer that honors the modifier. writeToParcel still writes them explicitly, so they
     * do survive a Parcel round trip.
     */
    private transient String newModel;        //  设备型号
    private transient String newCategory;     //  设备品类
    private transient String newBrand;        //  品牌
    private String newShigh;        //  高度编码
    private transient String newShighName;    //  高度名称
    private String oldDevCode;      //  设备编号
    private transient String oldModel;        //  设备型号
    private transient String oldCategory;     //  设备品类
    private transient String oldBrand;        //  品牌
    private String oldShigh;        //  高度编码
    private transient String oldShighName;    //  高度名称
    private String orderCode;       //  订单号
    private String repairCode;      //  报修单号
    /**
     * Stored as a plain int with no range check, so a freshly constructed object reports 0 until
     * setRepairType is called.
     */
    private int repairType;        //  1维修,2保养,3检测,4整修
    private String stopCode;        //  停单号

    public void setChangeCode(String changeCode) {
        this.changeCode = changeCode;
    }

    public void setChangeFee(String changeFee) {
        this.changeFee = changeFee;
    }

    public void setChangeReason(String changeReason) {
        this.changeReason = changeReason;
    }

    public void setNewBrand(String newBrand) {
        this.newBrand = newBrand;
    }

    public void setNewCategory(String newCategory) {
        this.newCategory = newCategory;
    }

    public void setNewDevCode(String newDevCode) {
        this.newDevCode = newDevCode;
    }

    public void setNewModel(String newModel) {
        this.newModel = newModel;
    }

    public void setNewShigh(String newShigh) {
        this.newShigh = newShigh;
    }

    public void setNewShighName(String newShighName) {
        this.newShighName = newShighName;
    }

    public void setOldBrand(String oldBrand) {
        this.oldBrand = oldBrand;
    }

    public void setOldCategory(String oldCategory) {
        this.oldCategory = oldCategory;
    }

    public void setOldDevCode(String oldDevCode) {
        this.oldDevCode = oldDevCode;
    }

    public void setOldModel(String oldModel) {
        this.oldModel = oldModel;
    }

    public void setOldShigh(String oldShigh) {
        this.oldShigh = oldShigh;
    }

    public void setOldShighName(String oldShighName) {
        this.oldShighName = oldShighName;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setRepairCode(String repairCode) {
        this.repairCode = repairCode;
    }

    public void setRepairType(int repairType) {
        this.repairType = repairType;
    }

    public void setStopCode(String stopCode) {
        this.stopCode = stopCode;
    }

    public String getChangeCode() {
        return changeCode;
    }

    public String getChangeFee() {
        return changeFee;
    }

    public String getChangeReason() {
        return changeReason;
    }

    public String getNewDevCode() {
        return newDevCode;
    }

    public String getNewModel() {
        return newModel;
    }

    public String getNewCategory() {
        return newCategory;
    }

    public String getNewBrand() {
        return newBrand;
    }

    public String getNewShigh() {
        return newShigh;
    }

    public String getNewShighName() {
        return newShighName;
    }

    public String getOldDevCode() {
        return oldDevCode;
    }

    public String getOldModel() {
        return oldModel;
    }

    public String getOldCategory() {
        return oldCategory;
    }

    public String getOldBrand() {
        return oldBrand;
    }

    public String getOldShigh() {
        return oldShigh;
    }

    public String getOldShighName() {
        return oldShighName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getRepairCode() {
        return repairCode;
    }

    public int getRepairType() {
        return repairType;
    }

    public String getStopCode() {
        return stopCode;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened form holds no file descriptors, which is true
        // because only strings and one int are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence is the wire format. The Parcel constructor must read the same fields
        // in the same order with matching types, so adding, removing or reordering a field means
        // changing both methods at the same position. Otherwise every later value is read into the
        // wrong field.
        dest.writeString(this.changeCode);
        dest.writeString(this.changeFee);
        dest.writeString(this.changeReason);
        dest.writeString(this.newDevCode);
        dest.writeString(this.newModel);
        dest.writeString(this.newCategory);
        dest.writeString(this.newBrand);
        dest.writeString(this.newShigh);
        dest.writeString(this.newShighName);
        dest.writeString(this.oldDevCode);
        dest.writeString(this.oldModel);
        dest.writeString(this.oldCategory);
        dest.writeString(this.oldBrand);
        dest.writeString(this.oldShigh);
        dest.writeString(this.oldShighName);
        dest.writeString(this.orderCode);
        dest.writeString(this.repairCode);
        // repairType is the only int in the sequence. It sits between repairCode and stopCode and
        // must be read back with readInt at exactly that point.
        dest.writeInt(this.repairType);
        dest.writeString(this.stopCode);
    }

    public ChangeContent() {
    }

    /**
     * Rebuilds an object from a Parcel positioned at the start of data written by writeToParcel; a
     * null string written there is read back as null.
     */
    protected ChangeContent(Parcel in) {
        this.changeCode = in.readString();
        this.changeFee = in.readString();
        this.changeReason = in.readString();
        this.newDevCode = in.readString();
        this.newModel = in.readString();
        this.newCategory = in.readString();
        this.newBrand = in.readString();
        this.newShigh = in.readString();
        this.newShighName = in.readString();
        this.oldDevCode = in.readString();
        this.oldModel = in.readString();
        this.oldCategory = in.readString();
        this.oldBrand = in.readString();
        this.oldShigh = in.readString();
        this.oldShighName = in.readString();
        this.orderCode = in.readString();
        this.repairCode = in.readString();
        this.repairType = in.readInt();
        this.stopCode = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild ChangeContent from a
     * Parcel, and newArray supplies correctly typed arrays filled with nulls.
     */
    public static final Creator<ChangeContent> CREATOR = new Creator<ChangeContent>() {
        @Override
        public ChangeContent createFromParcel(Parcel source) {
            return new ChangeContent(source);
        }

        @Override
        public ChangeContent[] newArray(int size) {
            return new ChangeContent[size];
        }
    };
}
