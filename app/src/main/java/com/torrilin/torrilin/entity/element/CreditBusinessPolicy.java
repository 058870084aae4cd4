/*
 * Describes one credit policy result: a score section, a level and a score, then three settings
 * (paymentMethod, accountPeriod, cautionMoneyPercent). Each setting pairs a code field with a
 * display field ending in Value. All nine fields are Strings, set and read without parsing.
 * CreditEntUser holds one instance for the enterprise side and one for the user side.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

public class CreditBusinessPolicy implements Serializable {

    /**
     * creditScoreSection : 不存在个人信用信息
     * creditLevel : LEVEL_B
     * creditScore : 没分
     * paymentMethod : CASH_IN_ADVANCE
     * accountPeriod : 无账期
     * paymentMethodValue : 100%(0天)
     * accountPeriodValue : 0天
     * cautionMoneyPercent : CASH_IN_ADVANCE
     * cautionMoneyPercentValue : 100%(0天)
     */

    private String creditScoreSection;
    private String creditLevel;
    /**
     * Text rather than a number: the sample shows a non-numeric entry, so code that sorts or
     * compares scores cannot assume the value parses.
     */
    private String creditScore;
    private String paymentMethod;
    private String accountPeriod;
    private String paymentMethodValue;
    private String accountPeriodValue;
    /**
     * In the sample this field holds the same code as paymentMethod, and its Value field holds the
     * same text as paymentMethodValue. The class does not tie them together, so each must be set
     * on its own.
     */
    private String cautionMoneyPercent;
    private String cautionMoneyPercentValue;

    public void setAccountPeriod(String accountPeriod) {
        this.accountPeriod = accountPeriod;
    }

    public void setAccountPeriodValue(String accountPeriodValue) {
        this.accountPeriodValue = accountPeriodValue;
    }

    public void setCautionMoneyPercent(String cautionMoneyPercent) {
        this.cautionMoneyPercent = cautionMoneyPercent;
    }

    public void setCautionMoneyPercentValue(String cautionMoneyPercentValue) {
        this.cautionMoneyPercentValue = cautionMoneyPercentValue;
    }

    public void setCreditLevel(String creditLevel) {
        this.creditLevel = creditLevel;
    }

    public void setCreditScore(String creditScore) {
        this.creditScore = creditScore;
    }

    public void setCreditScoreSection(String creditScoreSection) {
        this.creditScoreSection = creditScoreSection;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPaymentMethodValue(String paymentMethodValue) {
        this.paymentMethodValue = paymentMethodValue;
    }

    public String getCreditScoreSection() {
        return creditScoreSection;
    }

    public String getCreditLevel() {
        return creditLevel;
    }

    public String getCreditScore() {
        return creditScore;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getAccountPeriod() {
        return accountPeriod;
    }

    public String getPaymentMethodValue() {
        return paymentMethodValue;
    }

    public String getAccountPeriodValue() {
        return accountPeriodValue;
    }

    public String getCautionMoneyPercent() {
        return cautionMoneyPercent;
    }

    public String getCautionMoneyPercentValue() {
        return cautionMoneyPercentValue;
    }
}
