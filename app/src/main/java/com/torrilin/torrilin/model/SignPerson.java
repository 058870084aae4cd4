package com.torrilin.torrilin.model;

import java.io.Serializable;

/**
 * A person who may sign an electronic contract: name, ID card number and mobile number.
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
