/*
 * Carries one user's account record: name and spelling, phone, gender, identity card number,
 * enterprise, job, role, job number, a deletion flag and creation and update times. The javadoc on
 * each field gives the snake_case key it corresponds to. It implements Serializable because
 * UserInfo is Serializable and holds a User, and Java serialization needs every object it reaches
 * to be serializable. The fields are plain values with one setter and one getter each.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

public class User implements Serializable {

    /**
     *  create_time
     */
    private String createTime;

    /**
     *  phone
     */
    private String phone;

    /**
     *  user_code
     */
    private String userCode;

    /**
     *  chinese_spell
     */
    private String chineseSpell;

    /**
     *  chinese_name
     */
    private String chineseName;

    /**
     *  gender
     */
    private Integer gender;

    /**
     *  identity_card_num
     */
    private String identityCardNum;

    /**
     *  enterprise_name
     */
    private String enterpriseName;

    /**
     *  del_flag
     */
    private String delFlag;

    /**
     *  job
     */
    private String job;

    /**
     *  role
     */
    private String role;

    /**
     *  job_no
     */
    private String jobNo;

    /**
     *  update_time
     */
    private String updateTime;

    /**
     *  standing_initial
     */
    private String standingInitial;

    /**
     *  enterprise_code
     */
    private String enterpriseCode;


    /**
     * There is no fallback between chineseName and chineseSpell; each stays null until its own
     * setter is called.
     */
    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public void setChineseSpell(String chineseSpell) {
        this.chineseSpell = chineseSpell;
    }

    /**
     * Timestamps are kept as text with no parsing or format check, so any ordering by this value
     * compares strings, not instants.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * The flag is a String rather than a boolean, and the class gives its values no meaning.
     * Callers must compare the text themselves.
     */
    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setEnterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    /**
     * Gender is the only boxed numeric field. It is null when absent, and no code-to-label mapping
     * is done here.
     */
    public void setGender(Integer gender) {
        this.gender = gender;
    }

    /**
     * The card number is held as plain text, and it goes along with the object whenever the object
     * is serialized.
     */
    public void setIdentityCardNum(String identityCardNum) {
        this.identityCardNum = identityCardNum;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setJobNo(String jobNo) {
        this.jobNo = jobNo;
    }

    /**
     * Stored as a String, so leading zeros and a plus sign are kept. No format check is applied.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The role is a single string here. The per-role list lives in UserInfo.sysRoleDTOList, and
     * the two are not kept in step.
     */
    public void setRole(String role) {
        this.role = role;
    }

    public void setStandingInitial(String standingInitial) {
        this.standingInitial = standingInitial;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getChineseName() {
        return chineseName;
    }

    public String getChineseSpell() {
        return chineseSpell;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public Integer getGender() {
        return gender;
    }

    public String getIdentityCardNum() {
        return identityCardNum;
    }

    public String getJob() {
        return job;
    }

    public String getJobNo() {
        return jobNo;
    }

    public String getPhone() {
        return phone;
    }

    public String getRole() {
        return role;
    }

    public String getStandingInitial() {
        return standingInitial;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserCode() {
        return userCode;
    }
}
