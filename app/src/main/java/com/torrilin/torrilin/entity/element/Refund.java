/*
 * Carries one refund record as plain data: setters store each value unchanged and getters return
 * it, with nothing computed or checked between them. The charges are kept as three separate lists
 * of Charge (refund, original and after), each beside its own BigDecimal total. The class never
 * sums a list into its total, so the two stay consistent only if whoever fills the object sets
 * both. Because the class is Serializable, writing an instance also writes every Charge in those
 * lists.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * With no serialVersionUID declared, the stream identity comes from the field layout, so changing
 * fields breaks reading objects serialized earlier.
 */
public class Refund implements Serializable {

    private String afterPaymentName; // 合同后付费用名称
    /**
     * Typed as List, so any implementation can be set. Serialization then needs that
     * implementation, and its elements, to be serializable, or writing fails with
     * NotSerializableException.
     */
    private List<Charge> afterPayreqList;

    /**
     * No link to afterPayreqList is enforced, and setting the list leaves this total unchanged.
     * For example, a list of charges 100 and 50 can sit beside a total of 0 until
     * setAfterTotalPayreqAmount is called with 150.
     */
    private BigDecimal afterTotalPayreqAmount; // 合同后付费用总金额
    /**
     * Boxed Integer: null until set, and auto-unboxing a null getter result to int throws
     * NullPointerException.
     */
    private Integer approveStatus; // 审核状态
    private BigDecimal bondAmount; // 保证金金额
    /**
     * Held as text exactly as set; no date parsing happens here.
     */
    private String createTime; // 创建时间
    private String custCode; // 客户code
    private String custManagerCode; // 客户经理code
    private String custManagerName; // 客户经理名称
    private String custName; // 客户名称
    /**
     * The bank, payee and account fields are independent strings, and nothing here checks that
     * they are all set together.
     */
    private String openBank; //开户银行
    private String orderCode; // 合同code
    private String originalPaymentName; // 合同内费用名称
    private List<Charge> originalPayreqList;
    private BigDecimal originalTotalPayreqAmount; // 合同内费用总金额
    private String payee; // 收款方
    private String receivableAccount; // 收款账号
    private BigDecimal receivableBalance; // 应收账款余额
    /**
     * Compare refund and balance amounts with compareTo, since BigDecimal equals also compares
     * scale, so 20.0 and 20.00 are not equal under equals.
     */
    private BigDecimal refundAmount; // 退款金额
    private String refundCode; // 退款编码
    private List<Charge> refundPayreqList; // 退款费用信息
    private String refundReasonName; // 退款原因名称
    /**
     * The type code and display name are set separately and never cross-checked, so a code can be
     * paired with any name. The same holds for refundType and refundTypeName.
     */
    private String refundReasonType; // 退款原因类型
    private String refundRemark; // 备注
    private String refundType;  // 退款类型
    private String refundTypeName; // 退款类型名称
    private Integer status; // 状态
    private String storeCode; // 门店code
    private String storeName; // 门店名称
    private BigDecimal totalPayreqAmount; // 费用总金额

    public void setAfterPaymentName(String afterPaymentName){
        this.afterPaymentName = afterPaymentName;
    }
    /**
     * Each list setter stores the reference passed in, so the caller and this object share one
     * list, and later edits through either show in both.
     */
    public void setAfterPayreqList(List<Charge> afterPayreqList){
        this.afterPayreqList = afterPayreqList;
    }
    public void setAfterTotalPayreqAmount(BigDecimal afterTotalPayreqAmount){
        this.afterTotalPayreqAmount = afterTotalPayreqAmount;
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
    public void setOpenBank(String openBank){
        this.openBank = openBank;
    }
    public void setOrderCode(String orderCode){
        this.orderCode = orderCode;
    }
    public void setOriginalPaymentName(String originalPaymentName){
        this.originalPaymentName = originalPaymentName;
    }
    public void setOriginalPayreqList(List<Charge> originalPayreqList){
        this.originalPayreqList = originalPayreqList;
    }
    public void setOriginalTotalPayreqAmount(BigDecimal originalTotalPayreqAmount){
        this.originalTotalPayreqAmount = originalTotalPayreqAmount;
    }
    public void setPayee(String payee){
        this.payee = payee;
    }
    public void setReceivableAccount(String receivableAccount){
        this.receivableAccount = receivableAccount;
    }
    public void setReceivableBalance(BigDecimal receivableBalance){
        this.receivableBalance = receivableBalance;
    }
    public void setRefundAmount(BigDecimal refundAmount){
        this.refundAmount = refundAmount;
    }
    public void setRefundCode(String refundCode){
        this.refundCode = refundCode;
    }
    public void setRefundPayreqList(List<Charge> refundPayreqList){
        this.refundPayreqList = refundPayreqList;
    }
    public void setRefundReasonName(String refundReasonName){
        this.refundReasonName = refundReasonName;
    }
    public void setRefundReasonType(String refundReasonType){
        this.refundReasonType = refundReasonType;
    }
    public void setRefundRemark(String refundRemark){
        this.refundRemark = refundRemark;
    }
    public void setRefundType(String refundType){
        this.refundType = refundType;
    }
    public void setRefundTypeName(String refundTypeName){
        this.refundTypeName = refundTypeName;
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
    public void setTotalPayreqAmount(BigDecimal totalPayreqAmount){
        this.totalPayreqAmount = totalPayreqAmount;
    }
    public String getRefundCode(){
        return refundCode;
    }
    public String getOrderCode() {
        return orderCode;
    }
    public String getCustName() {
        return custName;
    }
    public String getCustCode() {
        return custCode;
    }
    public String getStoreCode() {
        return storeCode;
    }
    public String getStoreName() {
        return storeName;
    }
    public String getCustManagerName() {
        return custManagerName;
    }
    public String getCustManagerCode() {
        return custManagerCode;
    }
    public String getRefundReasonType() {
        return refundReasonType;
    }
    public String getRefundReasonName() {
        return refundReasonName;
    }
    public BigDecimal getReceivableBalance() {
        return receivableBalance;
    }
    public BigDecimal getTotalPayreqAmount() {
        return totalPayreqAmount;
    }
    public BigDecimal getRefundAmount() {
        return refundAmount;
    }
    public BigDecimal getBondAmount() {
        return bondAmount;
    }
    public String getOriginalPaymentName() {
        return originalPaymentName;
    }
    public BigDecimal getOriginalTotalPayreqAmount() {
        return originalTotalPayreqAmount;
    }
    public String getAfterPaymentName() {
        return afterPaymentName;
    }
    public BigDecimal getAfterTotalPayreqAmount() {
        return afterTotalPayreqAmount;
    }
    public String getRefundRemark() {
        return refundRemark;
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
    /**
     * Returns the shared list itself, or null if it was never set.
     */
    public List<Charge> getRefundPayreqList() {
        return refundPayreqList;
    }
    public List<Charge> getOriginalPayreqList() {
        return originalPayreqList;
    }
    public List<Charge> getAfterPayreqList() {
        return afterPayreqList;
    }
    public String getRefundType() {
        return refundType;
    }
    public String getRefundTypeName() {
        return refundTypeName;
    }
    public String getPayee() {
      return payee;
    }
    public String getReceivableAccount() {
      return receivableAccount;
    }
    public String getOpenBank() {
      return openBank;
    }
}
