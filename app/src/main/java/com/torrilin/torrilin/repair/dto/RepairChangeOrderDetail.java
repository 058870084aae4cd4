/*
 * Holds the full detail of one device change order: order codes, creator, the outgoing and
 * incoming devices as nested ChangeDevice objects, fee and reason, closing and approval status
 * kept as strings, remark, store, customer, dates and attachments. It implements Parcelable so the
 * whole record, nested devices and lists included, can be handed between Android components.
 * writeToParcel writes every field in a fixed sequence, and the Parcel constructor, reached
 * through CREATOR, reads them back in that sequence with each value's matching read method. Nested
 * ChangeDevice and FilePath objects are parcelled by their own writeToParcel and CREATOR.
 */
package com.torrilin.torrilin.repair.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrilin.torrilin.common.FilePath;

import java.util.List;

public class RepairChangeOrderDetail implements Parcelable {

    private Integer id;             //  编号
    private String changeCode;      //  变更设备单号
    private String repairCode;      //  维修单号
    private String orderCode;       //  订单号
    private String createBy;        //  创建人
    private String createName;      //  创建人名
    private ChangeDevice oldDevChangeVo;      //  旧设备信息
    private ChangeDevice newDevChangeVo;      //  新设备信息
    private String changeFee;       //  变更费用
    private String changeReason;    //  变更原因
    /**
     * status and approvalstatus are Strings here, though RepairChangeOrder keeps the same-named
     * fields as ints. Comparisons must use string values, and values copied across need
     * converting.
     */
    private String status;          //  状态：0标志未结单；1标志结单
    private String statusDesc;      //  状态描述
    private String approvalstatus;  //  审批状态：0未审批；1申请中；2通过；3拒绝
    private String approvalstatusDes;//  审批状态描述
    private String remark;          //  备注
    private String filePath;        //  附件
    private List<String> filePaths;        //  附件
    private String storeCode;       //  所属手机门店
    private String custName;        //  客户姓名
    private String createDate;      //  创建时间
    /**
     * repairDate and filePathList are public, so they can be changed directly as well as through
     * their setters.
     */
    public String repairDate;       //  最后维修时间
    public List<FilePath> filePathList;

    public void setApprovalstatus(String approvalstatus) {
        this.approvalstatus = approvalstatus;
    }

    public void setApprovalstatusDes(String approvalstatusDes) {
        this.approvalstatusDes = approvalstatusDes;
    }

    public void setChangeCode(String changeCode) {
        this.changeCode = changeCode;
    }

    public void setChangeFee(String changeFee) {
        this.changeFee = changeFee;
    }

    public void setChangeReason(String changeReason) {
        this.changeReason = changeReason;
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

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFilePathList(List<FilePath> filePathList) {
        this.filePathList = filePathList;
    }

    public void setFilePaths(List<String> filePaths) {
        this.filePaths = filePaths;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setNewDevChangeVo(ChangeDevice newDevChangeVo) {
        this.newDevChangeVo = newDevChangeVo;
    }

    public void setOldDevChangeVo(ChangeDevice oldDevChangeVo) {
        this.oldDevChangeVo = oldDevChangeVo;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRepairCode(String repairCode) {
        this.repairCode = repairCode;
    }

    public void setRepairDate(String repairDate) {
        this.repairDate = repairDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public Integer getId() {
        return id;
    }

    public String getChangeCode() {
        return changeCode;
    }

    public String getRepairCode() {
        return repairCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateName() {
        return createName;
    }

    public ChangeDevice getOldDevChangeVo() {
        return oldDevChangeVo;
    }

    public ChangeDevice getNewDevChangeVo() {
        return newDevChangeVo;
    }

    public String getChangeFee() {
        return changeFee;
    }

    public String getChangeReason() {
        return changeReason;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getApprovalstatus() {
        return approvalstatus;
    }

    public String getApprovalstatusDes() {
        return approvalstatusDes;
    }

    public String getRemark() {
        return remark;
    }

    public String getFilePath() {
        return filePath;
    }

    public List<String> getFilePaths() {
        return filePaths;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getCustName() {
        return custName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getRepairDate() {
        return repairDate;
    }

    public List<FilePath> getFilePathList() {
        return filePathList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, which lets a null id be written and read back
        // as null; writeInt could not carry null.
        dest.writeValue(this.id);
        dest.writeString(this.changeCode);
        dest.writeString(this.repairCode);
        dest.writeString(this.orderCode);
        dest.writeString(this.createBy);
        dest.writeString(this.createName);
        // writeParcelable records the nested object's class name before its contents, so a missing
        // device is written as null. readParcelable then restores it with ChangeDevice's class
        // loader.
        dest.writeParcelable(this.oldDevChangeVo, flags);
        dest.writeParcelable(this.newDevChangeVo, flags);
        dest.writeString(this.changeFee);
        dest.writeString(this.changeReason);
        dest.writeString(this.status);
        dest.writeString(this.statusDesc);
        dest.writeString(this.approvalstatus);
        dest.writeString(this.approvalstatusDes);
        dest.writeString(this.remark);
        dest.writeString(this.filePath);
        // A null filePaths list is written with a negative length, and createStringArrayList
        // returns null for it. Null and an empty list therefore stay distinct after the round
        // trip.
        dest.writeStringList(this.filePaths);
        dest.writeString(this.storeCode);
        dest.writeString(this.custName);
        dest.writeString(this.createDate);
        dest.writeString(this.repairDate);
        // writeTypedList writes only the contents of each FilePath, without class names, so the
        // constructor must rebuild them with FilePath.CREATOR.
        dest.writeTypedList(this.filePathList);
    }

    public RepairChangeOrderDetail() {
    }

    protected RepairChangeOrderDetail(Parcel in) {
        // readValue needs a class loader to resolve the type tag written by writeValue, and the
        // cast back to Integer matches the tag written for id.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.changeCode = in.readString();
        this.repairCode = in.readString();
        this.orderCode = in.readString();
        this.createBy = in.readString();
        this.createName = in.readString();
        // Both devices are read with readParcelable in the same old-then-new order they were
        // written. Swapping these two lines would silently exchange the old and new device.
        this.oldDevChangeVo = in.readParcelable(ChangeDevice.class.getClassLoader());
        this.newDevChangeVo = in.readParcelable(ChangeDevice.class.getClassLoader());
        this.changeFee = in.readString();
        this.changeReason = in.readString();
        this.status = in.readString();
        this.statusDesc = in.readString();
        this.approvalstatus = in.readString();
        this.approvalstatusDes = in.readString();
        this.remark = in.readString();
        this.filePath = in.readString();
        // createStringArrayList and createTypedArrayList allocate new ArrayLists, so the restored
        // object does not share list instances with the one that was written.
        this.filePaths = in.createStringArrayList();
        this.storeCode = in.readString();
        this.custName = in.readString();
        this.createDate = in.readString();
        this.repairDate = in.readString();
        this.filePathList = in.createTypedArrayList(FilePath.CREATOR);
    }

    /**
     * Android uses this CREATOR to rebuild the detail from a Parcel, for example when it is read
     * out of an Intent or Bundle; newArray serves typed arrays.
     */
    public static final Parcelable.Creator<RepairChangeOrderDetail> CREATOR = new Parcelable.Creator<RepairChangeOrderDetail>() {
        @Override
        public RepairChangeOrderDetail createFromParcel(Parcel source) {
            return new RepairChangeOrderDetail(source);
        }

        @Override
        public RepairChangeOrderDetail[] newArray(int size) {
            return new RepairChangeOrderDetail[size];
        }
    };
}
