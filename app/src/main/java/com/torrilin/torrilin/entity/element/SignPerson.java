package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

/**
 * One signer named on a device entry or exit sheet: name, ID card number and mobile number.
 */
public class SignPerson implements Serializable {

    private String name;
    private String idcard;
    private String mobile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
