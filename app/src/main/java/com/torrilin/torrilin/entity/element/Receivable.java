/*
 * Holds one receivable-account adjustment record as plain data. Each field has a setter that
 * stores the given value and a getter that returns it, with no validation, defaults or derived
 * values. Amounts are BigDecimal, statuses are nullable Integer, times are unparsed Strings, and
 * the related devices sit in an ArrayList of DeviceItem. Implementing Serializable lets an
 * instance be written out whole, which also writes every element of that list.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the serialization identity is computed from the class shape.
 * Adding, removing or retyping a field makes instances written before the change unreadable after
 * it.
 */
public class Receivable implements Serializable {
    /**
     * Amounts keep their scale, so compare them with compareTo, not equals: 5.0 and 5.00 compare
     * as 0, yet equals returns false. Any amount stays null until its setter runs.
     */
    private BigDecimal adjAmount; // 调整金额
    private String adjDetailCode; // 费用明细code
    private String adjDetailName; // 费用明细名称
    private String adjDevNum; // 设备编号
    private String adjReason; // 调账原因
    private String adjReceivableCode; // 应收账款编码
    private String adjTypeCode; // 费用类型编码
    private String adjTypeName; // 费用类型名称
    /**
     * Boxed, so it is null until set, and unboxing a null result of getApproveStatus into an int
     * throws NullPointerException.
     */
    private Integer approveStatus; // 审核状态
    private BigDecimal bondAmount; // 保证金额
    /**
     * Stored as text exactly as supplied; nothing here parses or checks the format.
     */
    private String createTime; // 创建时间
    private String custCode; // 客户code
    private String custManagerCode; // 客户经理code
    private String custManagerName; // 客户经理名称
    private String custName; // 客户名称
    /**
     * Starts null rather than empty, so callers iterating getFinReceivablesAdjDeviceRelVos must
     * check for null first.
     */
    private ArrayList<DeviceItem> finReceivablesAdjDeviceRelVos;
    private String orderCode; // 合同code
    private BigDecimal payreqAmount; // 应收金额
    private BigDecimal receivableBalance; // 账款余额
    private Integer status; // 状态
    private String storeCode; // 门店code
    private String storeName; // 门店名称

    public void setAdjAmount(BigDecimal adjAmount){
        this.adjAmount = adjAmount;
    }
    public void setAdjDetailCode(String adjDetailCode){
        this.adjDetailCode = adjDetailCode;
    }
    public void setAdjDetailName(String adjDetailName){
        this.adjDetailName = adjDetailName;
    }
    public void setAdjDevNum(String adjDevNum){
        this.adjDevNum = adjDevNum;
    }
    public void setAdjReason(String adjReason){
        this.adjReason = adjReason;
    }
    public void setAdjReceivableCode(String adjReceivableCode){
        this.adjReceivableCode = adjReceivableCode;
    }
    public void setAdjTypeCode(String adjTypeCode){
        this.adjTypeCode = adjTypeCode;
    }
    public void setAdjTypeName(String adjTypeName){
        this.adjTypeName = adjTypeName;
    }
    public void setApproveStatus(Integer approveStatus){
        this.approveStatus = approveStatus;
    }
    public void setBondAmount(BigDecimal bondAmount){
        this.bondAmount = bondAmount;
    }
    public void setCreateTime(String createTime){
        this.createTime = createTime;
    }
    public void setCustCode(String custCode){
        this.custCode = custCode;
    }
    public void setCustManagerCode(String custManagerCode){
        this.custManagerCode = custManagerCode;
    }
    public void setCustManagerName(String custManagerName){
        this.custManagerName = custManagerName;
    }
    public void setCustName(String custName){
        this.custName = custName;
    }
    /**
     * Keeps the caller's list reference itself, so later changes to that list, or to the list
     * returned by the getter, change this object's contents too.
     */
    public void setFinReceivablesAdjDeviceRelVos(ArrayList<DeviceItem> finReceivablesAdjDeviceRelVos){
        this.finReceivablesAdjDeviceRelVos = finReceivablesAdjDeviceRelVos;
    }
    public void setOrderCode(String orderCode){
        this.orderCode = orderCode;
    }
    public void setPayreqAmount(BigDecimal payreqAmount){
        this.payreqAmount = payreqAmount;
    }
    public void setReceivableBalance(BigDecimal receivableBalance){
        this.receivableBalance = receivableBalance;
    }
    public void setStatus(Integer status){
        this.status = status;
    }
    public void setStoreCode(String storeCode){
        this.storeCode = storeCode;
    }
    public void setStoreName(String storeName){
        this.storeName = storeName;
    }
    public String getAdjReceivableCode(){
        return adjReceivableCode;
    }
    public String getOrderCode() {
        return orderCode;
    }
    public String getCustName(){
        return custName;
    }
    public String getCustCode(){
        return custCode;
    }
    public String getAdjTypeCode() {
        return adjTypeCode;
    }
    public String getAdjTypeName(){
        return adjTypeName;
    }
    public String getAdjDetailCode() {
        return adjDetailCode;
    }
    public String getAdjDetailName() {
        return adjDetailName;
    }
    public String getAdjDevNum() {
        return adjDevNum;
    }
    public BigDecimal getReceivableBalance() {
        return receivableBalance;
    }
    public BigDecimal getPayreqAmount() {
        return payreqAmount;
    }
    public BigDecimal getAdjAmount() {
        return adjAmount;
    }
    public String getAdjReason() {
        return adjReason;
    }
    public String getStoreCode() {
        return storeCode;
    }
    public String getStoreName() {
        return storeName;
    }
    public BigDecimal getBondAmount() {
        return bondAmount;
    }
    public Integer getStatus() {
        return status;
    }
    public Integer getApproveStatus() {
        return approveStatus;
    }
    public String getCreateTime() {
        return createTime;
    }
    public String getCustManagerName() {
        return custManagerName;
    }
    public String getCustManagerCode() {
        return custManagerCode;
    }
    /**
     * Returns the stored reference, not a copy, so removing items through it changes what is
     * serialized with this object.
     */
    public ArrayList<DeviceItem> getFinReceivablesAdjDeviceRelVos() {
        return finReceivablesAdjDeviceRelVos;
    }
}
