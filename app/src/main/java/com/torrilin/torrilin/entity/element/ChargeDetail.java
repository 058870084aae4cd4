/*
 * Gathers the detail view of one payment request: flat header strings plus two nested objects, an
 * amount breakdown wrapped in ChargeDetailAmountDetailList and a single ChargeDetailCheckDetail.
 * Every accessor stores or returns its value unchanged, and the nested objects are held by
 * reference, so edits made through a getter change this object's contents. All nested types shown
 * here implement Serializable, so the whole graph can go through Java serialization as long as the
 * list implementation used is serializable too.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

public class ChargeDetail implements Serializable{
    /**
     * reqNo and payreqCode are separate fields; nothing here copies one into the other, so each
     * must be set on its own.
     */
    private String reqNo;//收费申请编号
    /**
     * eamount is the only numeric amount and is a boxed Double, so it can be null; deposit and the
     * other money values stay strings.
     */
    private Double eamount;//合同签署金额
    private String deposit;//押租金
    private ChargeDetailAmountDetailList amountdetail;//押租费用
    private ChargeDetailCheckDetail checkdetail;//核实结果
    private String orderNo;//订单编号
    private String projectName;//项目名称
    private String stime;//签署时间
    /**
     * payType is a string here, while Charge keeps payType as an Integer, so moving a value
     * between the two needs an explicit conversion.
     */
    private String payType;//回款类型
    private String projectCode;//项目Id
    private String payreqCode;          //financecode 收费申请编号
    private String customerCode;        //customerid 客户id
    private String createBy;  //userid
    private String createName;  //username
    private String storeCode;//仓库ID
    private String storeName;//仓库名称
    private String customerName;//客户名称
    private String arecord;//操作记录
    private String rtime;//回款时间
    private String rmode;//回款方式
    private String fileid;//材料Id
    /**
     * source is a string here but an int in Charge, so the same values arrive as text and must be
     * parsed before any numeric comparison.
     */
    private String source;//来源：1=正常流程，2=租赁回签生成有合同。

    /**
     * Stores the wrapper object as given; its items list stays null until set, so readers need to
     * check both levels.
     */
    public void setAmountdetail(ChargeDetailAmountDetailList amountdetail) {
        this.amountdetail = amountdetail;
    }

    public void setArecord(String arecord) {
        this.arecord = arecord;
    }

    public void setCheckdetail(ChargeDetailCheckDetail checkdetail) {
        this.checkdetail = checkdetail;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public void setEamount(Double eamount) {
        this.eamount = eamount;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayreqCode(String payreqCode) {
        this.payreqCode = payreqCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setReqNo(String reqNo) {
        this.reqNo = reqNo;
    }

    public void setRmode(String rmode) {
        this.rmode = rmode;
    }

    public void setRtime(String rtime) {
        this.rtime = rtime;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getArecord() {
        return arecord;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDeposit() {
        return deposit;
    }

    public Double getEamount() {
        return eamount;
    }

    public String getFileid() {
        return fileid;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getReqNo() {
        return reqNo;
    }

    public String getRmode() {
        return rmode;
    }

    public String getRtime() {
        return rtime;
    }

    public String getStime() {
        return stime;
    }

    /**
     * Returns null until setCheckdetail is called, since no default object is created.
     */
    public ChargeDetailCheckDetail getCheckdetail() {
        return checkdetail;
    }

    public ChargeDetailAmountDetailList getAmountdetail() {
        return amountdetail;
    }

    public String getPayreqCode() {
        return payreqCode;
    }

    public String getPayType() {
        return payType;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateName() {
        return createName;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getSource() {
        return source;
    }
}
