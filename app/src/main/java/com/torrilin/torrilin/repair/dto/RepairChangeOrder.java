/*
 * Summarises one device change order as a Parcelable bean: its id, change and repair codes,
 * approval and closing status with their descriptions, creator, customer and customer manager.
 * writeToParcel flattens the twelve fields in a fixed order. The Parcel constructor, reached
 * through CREATOR, restores them in that order, so an order can be passed between Android
 * components.
 */
package com.torrilin.torrilin.repair.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class RepairChangeOrder implements Parcelable {

    private int id;                         //  编号
    private String changeCode;              //  变更设备单号
    private String repairCode;              //  维修单号
    /**
     * approvalstatus and status are ints here, whereas RepairChangeOrderDetail stores the
     * same-named fields as Strings. Code moving values between the two classes has to convert
     * them.
     */
    private int approvalstatus;            //  审批状态：0未审批；1申请中；2通过；3拒绝
    private String approvalstatusDesc;      //  审批描述
    private int status;                    //  状态：0标志未结单；1标志结单
    private String statusDesc;              //  状态描述
    private String createBy;                //  创建人ID
    private String createDate;              //  创建时间
    private String customerManager;         //  客户经理
    private String custName;                //  客户名称
    /**
     * createName has no field comment but is parcelled like the others, last in the sequence.
     */
    private String createName;


    public void setApprovalstatus(int approvalstatus) {
        this.approvalstatus = approvalstatus;
    }

    public void setApprovalstatusDesc(String approvalstatusDesc) {
        this.approvalstatusDesc = approvalstatusDesc;
    }

    public void setChangeCode(String changeCode) {
        this.changeCode = changeCode;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setCustomerManager(String customerManager) {
        this.customerManager = customerManager;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRepairCode(String repairCode) {
        this.repairCode = repairCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public int getId() {
        return id;
    }

    public String getChangeCode() {
        return changeCode;
    }

    public String getRepairCode() {
        return repairCode;
    }

    public int getApprovalstatus() {
        return approvalstatus;
    }

    public String getApprovalstatusDesc() {
        return approvalstatusDesc;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCustomerManager() {
        return customerManager;
    }

    public String getCustName() {
        return custName;
    }

    public String getCreateName() {
        return createName;
    }

    @Override
    public int describeContents() {
        // Only ints and strings are written, so no file-descriptor flag is needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes is the wire format: id, approvalstatus and status go out as ints and
        // the rest as strings. The constructor must read each with the matching method at the same
        // position, or later fields are misread.
        dest.writeInt(this.id);
        dest.writeString(this.changeCode);
        dest.writeString(this.repairCode);
        dest.writeInt(this.approvalstatus);
        dest.writeString(this.approvalstatusDesc);
        dest.writeInt(this.status);
        dest.writeString(this.statusDesc);
        dest.writeString(this.createBy);
        dest.writeString(this.createDate);
        dest.writeString(this.customerManager);
        dest.writeString(this.custName);
        dest.writeString(this.createName);
    }

    public RepairChangeOrder() {
    }

    /**
     * Reads back the twelve values in the order writeToParcel wrote them; an int field that was
     * never set arrives as 0.
     */
    protected RepairChangeOrder(Parcel in) {
        this.id = in.readInt();
        this.changeCode = in.readString();
        this.repairCode = in.readString();
        this.approvalstatus = in.readInt();
        this.approvalstatusDesc = in.readString();
        this.status = in.readInt();
        this.statusDesc = in.readString();
        this.createBy = in.readString();
        this.createDate = in.readString();
        this.customerManager = in.readString();
        this.custName = in.readString();
        this.createName = in.readString();
    }

    /**
     * Android finds this CREATOR by name when unparcelling RepairChangeOrder, including inside
     * lists or arrays, for which newArray allocates the typed array.
     */
    public static final Parcelable.Creator<RepairChangeOrder> CREATOR = new Parcelable.Creator<RepairChangeOrder>() {
        @Override
        public RepairChangeOrder createFromParcel(Parcel source) {
            return new RepairChangeOrder(source);
        }

        @Override
        public RepairChangeOrder[] newArray(int size) {
            return new RepairChangeOrder[size];
        }
    };
}
