/*
 * Holds one follow-up record as a mutable, Serializable bean. The implicit no-argument constructor
 * leaves every field at its default, and each field has a setter that stores the value as given
 * and a getter that returns it, with no parsing, trimming or checks. Times and dates are plain
 * strings in whatever form the caller supplies. Each display companion with a Str suffix is stored
 * on its own, apart from its raw value. Every field is a String, Integer or int, so Java
 * serialization writes them all without extra work.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

public class FollowRecord implements Serializable {
    private String address;
    private String auditStatus;
    private String chineseName;
    private String contactCode;
    private String contactName;
    private String createBy;
    private String createByCN;
    private String createTime;
    private String crmCustomerId;
    /**
     * Primitive int, unlike id and the counters, which are Integer. A record whose crmFollowId was
     * never set reports 0 here, so 0 cannot be told apart from a missing value.
     */
    private int crmFollowId;
    /**
     * Nullable like forkNum and straightNum. Summing them as ints unboxes each one and throws
     * NullPointerException if any was never set, e.g. getForkNum() + getCrookedNum() on a fresh
     * record.
     */
    private Integer crookedNum;
    private String custName;
    private String customerCode;
    /**
     * The raw state and the display text in the next field are independent; changing one through
     * its setter leaves the other as it was.
     */
    private String customerCooperationState;
    private String customerCooperationStateStr;
    private String customerTel;
    private String delFlag;
    /**
     * Follows the same split as the cooperation state: expectedDate and expectedDateStr, like
     * followTime/followTimeStr and nextFollowTime/nextFollowTimeStr, only match when the caller
     * sets both.
     */
    private String expectedDate;
    private String expectedDateStr;
    private String followCode;
    private String followDetail;
    private String followTime;
    private String followTimeStr;
    private String followType;
    private Integer forkNum;
    private String gender;
    private Integer id;
    /**
     * Stored as an Integer, not a boolean, so any number or null can be held; this class gives no
     * mapping to connected or not.
     */
    private Integer isConnected;
    private String nextFollowTime;
    private String nextFollowTimeStr;
    private String projectCode;
    private String projectFollowStageCNS;
    private String projectName;
    private String standingInitial;
    private Integer straightNum;
    private String updateBy;
    private String updateTime;
    private String userCode;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public void setContactCode(String contactCode) {
        this.contactCode = contactCode;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateByCN(String createByCN) {
        this.createByCN = createByCN;
    }

    /**
     * Stored verbatim with no date format enforced, so getCreateTime later returns exactly the
     * text passed in.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCrmCustomerId(String crmCustomerId) {
        this.crmCustomerId = crmCustomerId;
    }

    /**
     * Takes an int, so passing an Integer that is null unboxes it at the call and throws
     * NullPointerException before this method runs.
     */
    public void setCrmFollowId(int crmFollowId) {
        this.crmFollowId = crmFollowId;
    }

    public void setCrookedNum(Integer crookedNum) {
        this.crookedNum = crookedNum;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setCustomerCooperationState(String customerCooperationState) {
        this.customerCooperationState = customerCooperationState;
    }

    public void setCustomerCooperationStateStr(String customerCooperationStateStr) {
        this.customerCooperationStateStr = customerCooperationStateStr;
    }

    public void setCustomerTel(String customerTel) {
        this.customerTel = customerTel;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setExpectedDate(String expectedDate) {
        this.expectedDate = expectedDate;
    }

    public void setExpectedDateStr(String expectedDateStr) {
        this.expectedDateStr = expectedDateStr;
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

    public void setForkNum(Integer forkNum) {
        this.forkNum = forkNum;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Accepts null, which returns id to its unset state, unlike setCrmFollowId.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsConnected(Integer isConnected) {
        this.isConnected = isConnected;
    }

    /**
     * Updates only the raw time; nextFollowTimeStr keeps its previous value until
     * setNextFollowTimeStr is called.
     */
    public void setNextFollowTime(String nextFollowTime) {
        this.nextFollowTime = nextFollowTime;
    }

    public void setNextFollowTimeStr(String nextFollowTimeStr) {
        this.nextFollowTimeStr = nextFollowTimeStr;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public void setProjectFollowStageCNS(String projectFollowStageCNS) {
        this.projectFollowStageCNS = projectFollowStageCNS;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setStandingInitial(String standingInitial) {
        this.standingInitial = standingInitial;
    }

    public void setStraightNum(Integer straightNum) {
        this.straightNum = straightNum;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public Integer getId() {
        return this.id;
    }

    public String getProjectCode() {
        return this.projectCode;
    }

    public String getCustomerCode() {
        return this.customerCode;
    }

    public String getFollowCode() {
        return this.followCode;
    }

    public String getFollowDetail() {
        return this.followDetail;
    }

    public String getFollowTime() {
        return this.followTime;
    }

    public String getNextFollowTime() {
        return this.nextFollowTime;
    }

    public String getFollowTimeStr() {
        return this.followTimeStr;
    }

    public String getNextFollowTimeStr() {
        return this.nextFollowTimeStr;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public String getDelFlag() {
        return this.delFlag;
    }

    public String getContactCode() {
        return this.contactCode;
    }

    public String getContactName() {
        return this.contactName;
    }

    public String getUserCode() {
        return this.userCode;
    }

    public String getFollowType() {
        return this.followType;
    }

    public String getCreateBy() {
        return this.createBy;
    }

    public String getUpdateBy() {
        return this.updateBy;
    }

    public String getCrmCustomerId() {
        return this.crmCustomerId;
    }

    /**
     * Returns 0 for a record whose crmFollowId was never set.
     */
    public int getCrmFollowId() {
        return this.crmFollowId;
    }

    public String getCustName() {
        return this.custName;
    }

    public String getChineseName() {
        return this.chineseName;
    }

    public String getCreateByCN() {
        return this.createByCN;
    }

    public String getGender() {
        return this.gender;
    }

    public String getStandingInitial() {
        return this.standingInitial;
    }

    public String getProjectName() {
        return this.projectName;
    }

    public String getAddress() {
        return this.address;
    }

    public String getAuditStatus() {
        return this.auditStatus;
    }

    public String getCustomerTel() {
        return this.customerTel;
    }

    /**
     * May return null. A test such as getIsConnected() == 1 then unboxes and throws
     * NullPointerException, whereas Integer.valueOf(1).equals(getIsConnected()) yields false.
     */
    public Integer getIsConnected() {
        return this.isConnected;
    }

    public String getCustomerCooperationState() {
        return this.customerCooperationState;
    }

    public String getExpectedDate() {
        return this.expectedDate;
    }

    public Integer getForkNum() {
        return this.forkNum;
    }

    public Integer getCrookedNum() {
        return this.crookedNum;
    }

    /**
     * Returns the boxed value as stored. Compare counts with equals, since == on two Integers
     * compares references and only small cached values are guaranteed to match.
     */
    public Integer getStraightNum() {
        return this.straightNum;
    }

    public String getCustomerCooperationStateStr() {
        return this.customerCooperationStateStr;
    }

    public String getExpectedDateStr() {
        return this.expectedDateStr;
    }

    public String getProjectFollowStageCNS() {
        return this.projectFollowStageCNS;
    }

    /**
     * Prints only the five codes, leaving out names, contact details, times and counters. A null
     * code shows as the word null in quotes, so a record with only projectCode set to P1 gives
     * FollowRecord{projectCode='P1', customerCode='null', followCode='null', contactCode='null',
     * userCode='null'}.
     */
    public String toString() {
        return "FollowRecord{projectCode='" + this.projectCode + '\'' + ", customerCode='" + this.customerCode + '\'' + ", followCode='" + this.followCode + '\'' + ", contactCode='" + this.contactCode + '\'' + ", userCode='" + this.userCode + '\'' + '}';
    }
}
