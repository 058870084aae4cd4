/*
 * Holds the credit view of one customer: its code, a personal-customer flag, user and enterprise
 * authentication statuses, and two CreditBusinessPolicy objects, one for each side. It only stores
 * and returns these values; choosing which policy applies is done outside this class.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

public class CreditEntUser implements Serializable {

    /**
     * custCode
     * isPersonalCust : Y
     * userAuthStatus : 1
     * entAuthStatus : 0
     * entCreditBusinessPolicy : null
     * userCreditBusinessPolicy : {"creditScoreSection":"不存在个人信用信息","creditLevel":"LEVEL_B","creditScore":"没分","paymentMethod":"CASH_IN_ADVANCE","accountPeriod":"无账期","paymentMethodValue":"100%(0天)","accountPeriodValue":"0天","cautionMoneyPercent":"CASH_IN_ADVANCE","cautionMoneyPercentValue":"100%(0天)"}
     */

    private String custCode;
    /**
     * The sample value is Y. Because it is a String, tests must use equals rather than ==, which
     * compares references.
     */
    private String isPersonalCust;
    /**
     * Statuses are Strings here, while Contact and Customer store entAuthStatus as an Integer.
     */
    private String userAuthStatus;
    private String entAuthStatus;
    /**
     * May be null, as the sample shows for the enterprise policy while the user policy is filled,
     * so check it before reading its fields.
     */
    private CreditBusinessPolicy entCreditBusinessPolicy;
    private CreditBusinessPolicy userCreditBusinessPolicy;

    public void setCustCode(String custCode) {
        this.custCode = custCode;
    }

    public void setEntAuthStatus(String entAuthStatus) {
        this.entAuthStatus = entAuthStatus;
    }

    public void setEntCreditBusinessPolicy(CreditBusinessPolicy entCreditBusinessPolicy) {
        this.entCreditBusinessPolicy = entCreditBusinessPolicy;
    }

    public void setIsPersonalCust(String isPersonalCust) {
        this.isPersonalCust = isPersonalCust;
    }

    public void setUserAuthStatus(String userAuthStatus) {
        this.userAuthStatus = userAuthStatus;
    }

    public void setUserCreditBusinessPolicy(CreditBusinessPolicy userCreditBusinessPolicy) {
        this.userCreditBusinessPolicy = userCreditBusinessPolicy;
    }

    public String getCustCode() {
        return custCode;
    }

    public String getIsPersonalCust() {
        return isPersonalCust;
    }

    public String getUserAuthStatus() {
        return userAuthStatus;
    }

    public String getEntAuthStatus() {
        return entAuthStatus;
    }

    public CreditBusinessPolicy getEntCreditBusinessPolicy() {
        return entCreditBusinessPolicy;
    }

    public CreditBusinessPolicy getUserCreditBusinessPolicy() {
        return userCreditBusinessPolicy;
    }
}
