/*
 * Holds one customer record: codes for the customer, project, contact, store and enterprise,
 * several name fields, contact details, follow-up notes and times, classification names, audit and
 * authentication statuses, and a selection flag. It extends BaseIndexPinyinBean and answers its
 * getTarget hook with custName, so that field, not customerName or chineseName, is what the base
 * class receives. Apart from the two constructors, members are plain field reads and writes. Four
 * fields are declared after the setters that use them, which Java allows because fields belong to
 * the whole class.
 */
package com.torrilin.torrilin.entity.element;

import com.torrilin.torrilin.util.index.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

/**
 * Serializable over every field declared here: Strings, a boxed Integer and Boolean, and
 * primitives, none marked transient.
 */
public class Customer extends BaseIndexPinyinBean implements Serializable {

    /**
     * orderPayTimes : 1
     * storeCode : QY000000000000
     * customerTypeName : 个人
     * customerIntentName : null
     * customerCooperationState : 1
     * customerCooperationStateStr : 考察
     * assetsEntry : 1
     * followDetail : 先电话沟通
     * followType : FT001
     * followTime : 2017-01-07
     * nextFollowTime : 2017-01-13
     * followTimeStr : 2017-01-07 01:03:09
     * nextFollowTimeStr : 2017-01-13 22:00:00
     * standingInitial : F
     * chineseName : null
     * addr : null
     * projectCity : null
     * projectArea : null
     * entAuthStatus : 2
     * hasCredit : 0
     */

    private String customerCode;  //客户编码
    private String projectCode;
    /**
     * Kept as a String, while crmCustomerId is a primitive int, so the two ids are not
     * interchangeable types.
     */
    private String crmFollowId;
    private String userCode;
    /**
     * customerName, custName and chineseName are separate fields with nothing syncing them.
     * getTarget reads custName, while the String constructor writes chineseName.
     */
    private String customerName;
    private String contactName;
    private String contactCode;
    private String custName;
    private String chineseName;
    private String projectName;
    private String address;
    /**
     * Primitive, so an unset status reads as 0. crmCustomerId and hasCredit behave the same way.
     */
    private int auditStatus;
    private String createTime;
    private String updateTime;
    private String standingInitial;
    private String customerTel;
    /**
     * The sample shows followTimeStr with a time of day and followTime with the date only. The
     * class keeps both as separate Strings and never derives one from the other, so updating one
     * leaves the other unchanged. The same holds for nextFollowTime and nextFollowTimeStr.
     */
    private String followTimeStr;
    private String nextFollowTimeStr;
    private String contactTel;
    private int crmCustomerId;
    private String followCode;
    private String followDetail;
    /**
     * A code String. Nothing in this class maps it to a display name.
     */
    private String followType;
    private String followTime;
    private String nextFollowTime;
    private String chartererNatureName; //用车客户性质
    private String engineeringrNatureName; //工程承办人
    /**
     * clientPropertyName and customerTypeName carry the same inline note but are separate fields.
     * Each has its own setter and getter, with no link between them.
     */
    private String customerTypeName;  //客户属性
    private String clientPropertyName;  //客户属性
    private String jobTypeName;  //职务职级
    private String performanceName;
    private String cusManager;
    /**
     * Boxed Boolean with three states: null, true and false. getIsRed returns it boxed, so using
     * the result directly in an if test throws NullPointerException when it was never set.
     */
    private Boolean isRed;
    private String job;
    private String birth;
    private String enterpriseName;  // 企业名称
    private String enterpriseCode;
    /**
     * Text rather than a number, so it cannot be used in arithmetic or ordering without parsing.
     */
    private String enterpriseCredit; // 企业信用
    /**
     * Boxed, so null when unset, unlike hasCredit below, which reads 0 when unset.
     */
    private Integer entAuthStatus;
    private int hasCredit;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setChartererNatureName(String chartererNatureName) {
        this.chartererNatureName = chartererNatureName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public void setClientPropertyName(String clientPropertyName) {
        this.clientPropertyName = clientPropertyName;
    }

    public void setContactCode(String contactCode) {
        this.contactCode = contactCode;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCrmCustomerId(int crmCustomerId) {
        this.crmCustomerId = crmCustomerId;
    }

    public void setCrmFollowId(String crmFollowId) {
        this.crmFollowId = crmFollowId;
    }

    public void setCusManager(String cusManager) {
        this.cusManager = cusManager;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setCustomerCooperationStateStr(String customerCooperationStateStr) {
        this.customerCooperationStateStr = customerCooperationStateStr;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerTel(String customerTel) {
        this.customerTel = customerTel;
    }

    public void setCustomerTypeName(String customerTypeName) {
        this.customerTypeName = customerTypeName;
    }

    public void setEngineeringrNatureName(String engineeringrNatureName) {
        this.engineeringrNatureName = engineeringrNatureName;
    }

    public void setEntAuthStatus(Integer entAuthStatus) {
        this.entAuthStatus = entAuthStatus;
    }

    public void setEnterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
    }

    public void setEnterpriseCredit(String enterpriseCredit) {
        this.enterpriseCredit = enterpriseCredit;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setFollowCode(String followCode) {
        this.followCode = followCode;
    }

    public void setFollowDetail(String followDetail) {
        this.followDetail = followDetail;
    }

    public void setFollowTime(String followTime) {
        this.followTime = followTime;
    }

    public void setFollowTimeStr(String followTimeStr) {
        this.followTimeStr = followTimeStr;
    }

    public void setFollowType(String followType) {
        this.followType = followType;
    }

    public void setHasCredit(int hasCredit) {
        this.hasCredit = hasCredit;
    }

    public void setIsRed(Boolean isRed) {
        this.isRed = isRed;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setJobTypeName(String jobTypeName) {
        this.jobTypeName = jobTypeName;
    }

    public void setNextFollowTime(String nextFollowTime) {
        this.nextFollowTime = nextFollowTime;
    }

    public void setNextFollowTimeStr(String nextFollowTimeStr) {
        this.nextFollowTimeStr = nextFollowTimeStr;
    }

    public void setPerformanceName(String performanceName) {
        this.performanceName = performanceName;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * Writes isSelected, which is declared further down and defaults to false.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStandingInitial(String standingInitial) {
        this.standingInitial = standingInitial;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    /**
     * These four fields sit after the setters that use them. Position in the class does not matter
     * to Java, and they start as null or false like the other fields.
     */
    private String customerCooperationStateStr;
    private boolean isSelected;  //判断是否选中
    private String storeCode; // 门店编码
    private String storeName;  // 门店名称

    public Integer getEntAuthStatus() {
        return entAuthStatus;
    }

    public int getCrmCustomerId() {
        return crmCustomerId;
    }

    public String getCrmFollowId() {
        return crmFollowId;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getFollowCode() {
        return followCode;
    }

    public String getFollowDetail() {
        return followDetail;
    }

    public String getFollowType() {
        return followType;
    }

    public String getFollowTime() {
        return followTime;
    }

    public String getNextFollowTime() {
        return nextFollowTime;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactCode() {
        return contactCode;
    }

    public String getCustName() {
        return custName;
    }

    public String getChineseName() {
        return chineseName;
    }

    public String getStandingInitial() {
        return standingInitial;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getAddress() {
        return address;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getCustomerTel() {
        return customerTel;
    }

    public String getFollowTimeStr() {
        return followTimeStr;
    }

    public String getNextFollowTimeStr() {
        return nextFollowTimeStr;
    }

    public String getBirth() {
        return birth;
    }

    public String getJob() {
        return job;
    }

    public String getContactTel() {
        return contactTel;
    }

    /**
     * Boolean getter named isSelected, matching setSelected, for the primitive field.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public Boolean getIsRed() {
        return isRed;
    }

    public String getCustomerCooperationStateStr() {
        return customerCooperationStateStr;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getChartererNatureName() {
        return chartererNatureName;
    }

    public String getEngineeringrNatureName() {
        return engineeringrNatureName;
    }

    public String getCustomerTypeName() {
        return customerTypeName;
    }

    public String getClientPropertyName() {
        return clientPropertyName;
    }

    public String getJobTypeName() {
        return jobTypeName;
    }

    public String getPerformanceName() {
        return performanceName;
    }

    public String getCusManager() {
        return cusManager;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public String getEnterpriseCredit() {
        return enterpriseCredit;
    }

    public String getCustomerName() {
        return customerName;
    }

    public int getHasCredit() {
        return hasCredit;
    }

    /**
     * Writes only chineseName and leaves every other field at its default. Because getTarget reads
     * custName, a Customer built here returns null from getTarget until setCustName is called.
     */
    public Customer(String name) {
        this.chineseName = name;
    }
    /**
     * Declaring the String constructor removes Java's implicit no-argument constructor, so this
     * one keeps new Customer() available. The super() call is what Java would insert anyway.
     */
    public Customer(){
        super();
    }
    /**
     * Overrides the base class hook with custName and returns null when it was never set. There is
     * no fallback to customerName or chineseName.
     */
    @Override
    public String getTarget() {
        return custName;
    }
}
