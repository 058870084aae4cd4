/*
 * Holds one contact record for a customer: the name and phone, personal details, creation and
 * update stamps, codes linking it to a customer and a project, and three authentication status
 * values. It extends BaseIndexPinyinBean and answers that base class's getTarget hook with the
 * contact name, so the target the base class receives follows the name. Every other member is a
 * plain field read or write with no validation, conversion or cross-field logic. setName and
 * setContactName change the same field.
 */
package com.torrilin.torrilin.entity.element;

import com.torrilin.torrilin.util.index.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

/**
 * Serializable lets the object be written whole with Java serialization. Each field declared here
 * is a String, a boxed Integer or a primitive, all of which are serializable, so none needs to be
 * marked transient.
 */
public class Contact extends BaseIndexPinyinBean implements Serializable {

    /**
     * Defaults to false, so a contact is movable unless setTop(true) is called.
     */
    private boolean isTop;//是否是最上面的不能移动的 true:不能移动
    private String contactName;//联系人姓名
    private String contactTel;//联系电话
    private String remark;//备注
    private String birth;//出生年月
    private String job;//职业
    /**
     * Boxed, so it is null until set. Unboxing it in arithmetic or in a comparison with an int
     * throws NullPointerException.
     */
    private Integer id;//主键id
    private String szm;//首字母
    private String address;//地址
    /**
     * Defaults to false. It is read through isSelected() and written through setSelected(),
     * following the bean naming rule for a boolean property whose accessors drop the is prefix.
     */
    private boolean isSelected;
    private String userCode;
    private String createTime;
    private String createBy;
    private String customerTel;
    private String updateTime;
    private String updateBy;
    private String custName;
    private String contactCode;
    private String customerCode;
    private String firstContract;
    private String projectCode;
    /**
     * These three statuses are boxed Integers and stay null when never set. In CreditEntUser,
     * entAuthStatus and userAuthStatus are Strings, so moving values between the two classes needs
     * a conversion.
     */
    private Integer entAuthStatus;
    private Integer userAuthStatus;
    private Integer mobileAuthStatus;
    private String delFlag;
    private Integer gender;
    /**
     * Primitive int, so an unset value reads as 0 and cannot be told apart from an explicit zero.
     */
    private int hasCredit;
    private String standingInitial;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirth(String birth) {
        this.birth = birth;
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

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setCustomerTel(String customerTel) {
        this.customerTel = customerTel;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setEntAuthStatus(Integer entAuthStatus) {
        this.entAuthStatus = entAuthStatus;
    }

    public void setFirstContract(String firstContract) {
        this.firstContract = firstContract;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setHasCredit(int hasCredit) {
        this.hasCredit = hasCredit;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setMobileAuthStatus(Integer mobileAuthStatus) {
        this.mobileAuthStatus = mobileAuthStatus;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStandingInitial(String standingInitial) {
        this.standingInitial = standingInitial;
    }

    public void setSzm(String szm) {
        this.szm = szm;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserAuthStatus(Integer userAuthStatus) {
        this.userAuthStatus = userAuthStatus;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public Integer getId() {
        return this.id;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getContactCode() {
        return contactCode;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactTel() {
        return contactTel;
    }

    public String getSzm() {
        return szm;
    }

    public String getFirstContract() {
        return firstContract;
    }

    public Integer getGender() {
        return gender;
    }

    public String getJob() {
        return job;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getBirth() {
        return birth;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getCustName() {
        return custName;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public boolean isTop() {
        return this.isTop;
    }

    public String getAddress() {
        return this.address;
    }

    public String getCustomerTel() {
        return this.customerTel;
    }

    public String getUserCode() {
        return this.userCode;
    }

    public String getStandingInitial() {
        return standingInitial;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public Integer getEntAuthStatus() {
        return entAuthStatus;
    }

    public Integer getUserAuthStatus() {
        return userAuthStatus;
    }

    public Integer getMobileAuthStatus() {
        return mobileAuthStatus;
    }

    public int getHasCredit() {
        return hasCredit;
    }

    /**
     * Alias for setContactName: both write contactName, so whichever is called later wins.
     */
    public void setName(String name) {
        this.contactName = name;
    }

    /**
     * Returns the same field as getContactName and getTarget.
     */
    public String getName() {
        return contactName;
    }

    /**
     * Overrides the base class hook with contactName. A null name is returned as null, with no
     * fallback to custName or contactTel.
     */
    @Override
    public String getTarget() {
        return contactName;
    }
}
