/*
 * Carries one credit assessment for a party: score and letter level, payment terms, deposit ratio,
 * and the enterprise and legal-person identity behind it. It is a plain mutable holder. Each
 * setter stores its argument unchanged and each getter returns it, with no validation or derived
 * values. Constants for levels, payment codes and party types sit beside the fields for callers to
 * compare against.
 */
package com.torrilin.torrilin.entity;

public class CreditInfo {
    /**
     * Primitive int, so a score that was never set reads as 0 and cannot be told apart from a real
     * score of 0.
     */
    private int creditScore;            //信用分
    private String creditLevel;         //信用级别：A B C D E F
    private String assessTime;          //评估时间
    private String paymentMethod;       //付款方式：先款后货、货到付款、月结
    /**
     * Int code stored separately from the paymentMethod text; nothing here keeps the two in
     * agreement, so set both together.
     */
    private int paymentMethodValue;
    private String accountPeriod;       //账期
    /**
     * Kept as a String, so any arithmetic with the ratio needs parsing first, and a null or
     * non-numeric value must be handled there.
     */
    private String cautionMoneyPercent; //风控保证金比例
    private String enterpriseName;      //企业名称
    private String businessNum;         //营业执照
    private String legalPerson;         //法人
    private String idcardNum;           //法人身份证
    private String realName;            //真实姓名 电话联系人

    /**
     * Level letters as strings; compare them with creditLevel using equals, since == tests
     * identity and may fail for strings built from JSON.
     */
    public static final String LEVEL_A = "A";
    public static final String LEVEL_B = "B";
    public static final String LEVEL_C = "C";
    public static final String LEVEL_D = "D";
    public static final String LEVEL_E = "E";
    public static final String LEVEL_F = "F";

    public static final int PAYMENT_BEFORE = 1;
    public static final int PAYMENT_AFTER = 3;

    /**
     * No field of this class stores such a type; these are shared values for other code to use.
     */
    public static final int TYPE_CONTACT = 1;//授信查听联系人
    public static final int TYPE_CUSTOMER = 2;//客户


    public void setAccountPeriod(String accountPeriod) {
        this.accountPeriod = accountPeriod;
    }

    public void setAssessTime(String assessTime) {
        this.assessTime = assessTime;
    }

    public void setBusinessNum(String businessNum) {
        this.businessNum = businessNum;
    }

    public void setCautionMoneyPercent(String cautionMoneyPercent) {
        this.cautionMoneyPercent = cautionMoneyPercent;
    }

    public void setCreditLevel(String creditLevel) {
        this.creditLevel = creditLevel;
    }

    public void setCreditScore(int creditScore) {
        this.creditScore = creditScore;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setIdcardNum(String idcardNum) {
        this.idcardNum = idcardNum;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPaymentMethodValue(int paymentMethodValue) {
        this.paymentMethodValue = paymentMethodValue;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getCreditScore() {
        return creditScore;
    }

    public String getCreditLevel() {
        return creditLevel;
    }

    public String getAssessTime() {
        return assessTime;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public int getPaymentMethodValue() {
        return paymentMethodValue;
    }

    public String getAccountPeriod() {
        return accountPeriod;
    }

    public String getCautionMoneyPercent() {
        return cautionMoneyPercent;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getBusinessNum() {
        return businessNum;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public String getIdcardNum() {
        return idcardNum;
    }

    public String getRealName() {
        return realName;
    }
}
