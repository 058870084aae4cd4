/*
 * Holds business-registration lookup results for a customer: address, registered legal person,
 * enterprise name and credit, all as strings set and read unchanged.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

/**
 * <h2>可贷款额度-工商查询</h2>
 */

public class AuthCustomer implements Serializable{

    private String address;
    private String regLegalPerson;
    private String enterpriseName;
    /**
     * credit is a String, so comparisons or arithmetic need parsing first, and a null value must
     * be handled before that.
     */
    private String credit;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setRegLegalPerson(String regLegalPerson) {
        this.regLegalPerson = regLegalPerson;
    }

    public String getAddress() {
        return address;
    }

    public String getRegLegalPerson() {
        return regLegalPerson;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getCredit() {
        return credit;
    }
}
