/*
 * One device row inside a settlement, holding codes, a date range, a message and two boolean
 * flags, selected and editable. Besides Java serialization it implements Parcelable, where the
 * Parcel constructor must read the fields in exactly the order writeToParcel writes them, and
 * Comparable, which ranks rows only by the two flags. Adding a field therefore means adding it at
 * the same position in both parcel methods; otherwise every field after it is read into the wrong
 * place.
 */
package com.torrilin.torrilin.entity.element;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.io.Serializable;

public class BalanceDev implements Serializable ,Parcelable,Comparable<BalanceDev> {

    private Long id;
    private String settlementCode;
    private String settlementDevCode;
    private String devModelCode;
    private String devFactoryCode;
    private String beginDate;
    private String endDate;
    /**
     * Both flags start true for an instance made by the no-argument constructor; a row rebuilt
     * from a Parcel takes whatever values were written.
     */
    private boolean selected=true;
    private boolean editable=true;
    /**
     * canEdit is a String kept apart from the boolean editable; nothing here converts one into the
     * other.
     */
    private String canEdit;
    private String msg;
    private String devEnterCode;

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setCanEdit(String canEdit) {
        this.canEdit = canEdit;
    }

    public void setDevEnterCode(String devEnterCode) {
        this.devEnterCode = devEnterCode;
    }

    public void setDevFactoryCode(String devFactoryCode) {
        this.devFactoryCode = devFactoryCode;
    }

    public void setDevModelCode(String devModelCode) {
        this.devModelCode = devModelCode;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setId(Long id) {
        this.id = id;
    }



    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }



    public void setSettlementCode(String settlementCode) {
        this.settlementCode = settlementCode;
    }

    public void setSettlementDevCode(String settlementDevCode) {
        this.settlementDevCode = settlementDevCode;
    }

    public Long getId() {
        return id;
    }

    public String getSettlementCode() {
        return settlementCode;
    }

    public String getSettlementDevCode() {
        return settlementDevCode;
    }

    public String getDevModelCode() {
        return devModelCode;
    }

    public String getDevFactoryCode() {
        return devFactoryCode;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getCanEdit() {
        return canEdit;
    }

    public String getMsg() {
        return msg;
    }

    public String getDevEnterCode() {
        return devEnterCode;
    }

    public BalanceDev() {
    }

    /**
     * The first byte says whether id is present: 0 means null, any other value means a long
     * follows, matching the marker written in writeToParcel.
     */
    protected BalanceDev(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        settlementCode = in.readString();
        settlementDevCode = in.readString();
        devModelCode = in.readString();
        devFactoryCode = in.readString();
        beginDate = in.readString();
        endDate = in.readString();
        // Each boolean travels as one byte, and any nonzero byte reads back as true.
        selected = in.readByte() != 0;
        editable = in.readByte() != 0;
        canEdit = in.readString();
        msg = in.readString();
        devEnterCode = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild rows from a Parcel; newArray returns
     * an array whose slots are still null.
     */
    public static final Creator<BalanceDev> CREATOR = new Creator<BalanceDev>() {
        @Override
        public BalanceDev createFromParcel(Parcel in) {
            return new BalanceDev(in);
        }

        @Override
        public BalanceDev[] newArray(int size) {
            return new BalanceDev[size];
        }
    };

    public boolean isSelected() {
        return selected;
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * Non-editable rows come first; among rows with the same editability, selected rows come
     * before unselected ones. For example, a non-editable unselected row compared with an editable
     * selected row returns -2, so it sorts ahead, while two editable selected rows return 0.
     * Sorting uses only the sign, so -2 and 2 act like -1 and 1. Because rows that differ only in
     * other fields compare as 0, a stable sort such as Collections.sort keeps them in their
     * original order.
     */
    @Override
    public int compareTo(@NonNull BalanceDev o) {
        if ((!isEditable()) && o.isEditable()){
            return -2;
        }else if (isEditable() && (!o.isEditable())) {
            return 2;
        }else if (isSelected() && (!o.isSelected())) {
            return -1;
        }else if ((!isSelected()) && o.isSelected()) {
            return 1;
        }else {
            return 0;
        }

    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a marker byte before id so that a null Long can be told apart from a real value
        // when read back.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(settlementCode);
        dest.writeString(settlementDevCode);
        dest.writeString(devModelCode);
        dest.writeString(devFactoryCode);
        dest.writeString(beginDate);
        dest.writeString(endDate);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (editable ? 1 : 0));
        dest.writeString(canEdit);
        dest.writeString(msg);
        dest.writeString(devEnterCode);
    }
}
