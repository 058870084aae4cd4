/*
 * Holds one order as a mutable, Serializable bean covering identity and party codes, display
 * names, status codes with their text labels, device counts, and nested OrderInfo, OrderDev list
 * and OrderSign objects. There is no logic beyond storing and returning values. Related fields,
 * such as a status and its name, are set separately and are not kept matching here. Java
 * serialization walks every non-transient field, so the nested objects must themselves be
 * serializable when present.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable{

    /** 业务类型-线上 */
    public static final int TYPE_ONLINE = 1;

    /**
     * Boxed Long, null until setId is called; unboxing it into a long, as in long n = getId(),
     * throws NullPointerException on a fresh order.
     */
    private Long id;
    private String userCode;
    private String userManagerName;
    private String orderCode;
    private String orderType;
    private String storeCode;
    private String storeName;
    private String customerCode;
    private String customerName; //客户名称
    private String contactCode;
    private String contactName; //姓名
    private String contactPhone;
    private String userNo;
    private Integer status; //订单状态
    private String createName; //创建人
    private String createTime; //创建时间
    private String keyword; //关键词
    private Integer approveStatus; // 立项审核状态

    //审核状态
    private Integer approvalStatus;
    /**
     * These fields, like entAuthStatus, userAuthStatus and customerManager below, have no private
     * modifier. Any class in this package can read or assign them directly without going through
     * the setters.
     */
    String approvalstatusName;
    String statusName;
    String createBy;
    String createDate;
    String enterpriseCode;
    String enterpriseName;

    //设备数量
    private Integer demandNum;
    /**
     * Kept separately from demandNum; nothing here checks that the matched count stays at or below
     * the demand count, and either may be null.
     */
    private Integer matchFinishCount; //已匹配设备的数量

    /**
     * Nested object, null until set. Serializing an Order that holds one needs OrderInfo to be
     * Serializable, otherwise writeObject throws NotSerializableException; the same holds for each
     * OrderDev in the list and for orderSign.
     */
    private OrderInfo orderInfo;
    private List<OrderDev> orderDevList;

    private String devCode;

    /**
     * Starts at 0 rather than null, as does userAuthStatus, so a fresh Order reports 0 from
     * getEntAuthStatus; only an explicit setEntAuthStatus(null) makes it null.
     */
    Integer entAuthStatus = 0; //企业认证状态
    Integer userAuthStatus = 0; //用户认证状态
    String customerManager ;
    private Integer source;
    private String oldCustomerName;
    /**
     * Primitive int, so it is 0 until set and can never be null.
     */
    private int estimatePriceUpdateFlag;

    /** 项目名称 **/
    private String projectName;

    private OrderSign orderSign;

    /** 线索code **/
    private String leadCode;

    /**
     * Primitive boolean, so its getter follows the JavaBeans form with the is prefix,
     * isApprovalPageFlag, rather than get.
     */
    private boolean approvalPageFlag;


    public void setApprovalPageFlag(boolean approvalPageFlag) {
        this.approvalPageFlag = approvalPageFlag;
    }

    public void setApprovalStatus(Integer approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setApprovalstatusName(String approvalstatusName) {
        this.approvalstatusName = approvalstatusName;
    }

    public void setApproveStatus(Integer approveStatus) {
        this.approveStatus = approveStatus;
    }

    public void setContactCode(String contactCode) {
        this.contactCode = contactCode;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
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

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setCustomerManager(String customerManager) {
        this.customerManager = customerManager;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDemandNum(Integer demandNum) {
        this.demandNum = demandNum;
    }

    public void setDevCode(String devCode) {
        this.devCode = devCode;
    }

    public void setEntAuthStatus(Integer entAuthStatus) {
        this.entAuthStatus = entAuthStatus;
    }

    public void setEnterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    /**
     * Takes an int, so a null Integer argument is unboxed at the call site and throws
     * NullPointerException before the field changes.
     */
    public void setEstimatePriceUpdateFlag(int estimatePriceUpdateFlag) {
        this.estimatePriceUpdateFlag = estimatePriceUpdateFlag;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLeadCode(String leadCode) {
        this.leadCode = leadCode;
    }

    public void setMatchFinishCount(Integer matchFinishCount) {
        this.matchFinishCount = matchFinishCount;
    }

    public void setOldCustomerName(String oldCustomerName) {
        this.oldCustomerName = oldCustomerName;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    /**
     * Keeps the list passed in rather than a copy. Later edits to that list, or to the one
     * getOrderDevList returns, change this order, and null is stored as is.
     */
    public void setOrderDevList(List<OrderDev> orderDevList) {
        this.orderDevList = orderDevList;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setOrderSign(OrderSign orderSign) {
        this.orderSign = orderSign;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setUserAuthStatus(Integer userAuthStatus) {
        this.userAuthStatus = userAuthStatus;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserManagerName(String userManagerName) {
        this.userManagerName = userManagerName;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public Long getId() {
        return id;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserManagerName() {
        return userManagerName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getContactCode() {
        return contactCode;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getUserNo() {
        return userNo;
    }

    /**
     * Returns the numeric status only. The text label lives in statusName and is set through
     * setStatusName, so changing one leaves the other unchanged.
     */
    public Integer getStatus() {
        return status;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getKeyword() {
        return keyword;
    }

    public Integer getApproveStatus() {
        return approveStatus;
    }

    public Integer getApprovalStatus() {
        return approvalStatus;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public List<OrderDev> getOrderDevList() {
        return orderDevList;
    }

    public Integer getDemandNum() {
        return demandNum;
    }

    public Integer getMatchFinishCount() {
        return matchFinishCount;
    }

    public String getDevCode() {
        return devCode;
    }

    public String getCustomerManager() {
        return customerManager;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getApprovalstatusName() {
        return approvalstatusName;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public Integer getEntAuthStatus() {
        return entAuthStatus;
    }

    /**
     * Unboxing this into an int works on a fresh order, where the field holds 0, but throws
     * NullPointerException after setUserAuthStatus(null).
     */
    public Integer getUserAuthStatus() {
        return userAuthStatus;
    }

    public Integer getSource() {
        return source;
    }

    public String getOldCustomerName() {
        return oldCustomerName;
    }

    public int getEstimatePriceUpdateFlag() {
        return estimatePriceUpdateFlag;
    }

    public String getProjectName() {
        return projectName;
    }

    public OrderSign getOrderSign() {
        return orderSign;
    }

    public String getLeadCode() {
        return leadCode;
    }

    /**
     * Returns false for an order on which setApprovalPageFlag was never called, since the field is
     * a primitive boolean.
     */
    public boolean isApprovalPageFlag() {
        return approvalPageFlag;
    }
}
