/*
 * Holds personal identity details for a contact as eight plain strings, set and read without
 * checks or formatting.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

/**
 * <h2>可贷款额度-身份确认</h2>
 */

public class AuthContact implements Serializable {
      private String address;
      /**
       * Birthday is text, so its date format is whatever the source supplied; parse it before any
       * date arithmetic.
       */
      private String birthday;
      private String gender;
      /**
       * The identity number is a String, which keeps any leading zeros or non-digit characters
       * that an int type would lose.
       */
      private String idcardNum;
      private String issueBy;
      private String race;
      private String realName;
      /**
       * validate is a String field, not a check method; it is read through getValidate like the
       * others.
       */
      private String validate;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIdcardNum(String idcardNum) {
        this.idcardNum = idcardNum;
    }

    public void setIssueBy(String issueBy) {
        this.issueBy = issueBy;
    }

    public void setRace(String race) {
        this.race = race;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public String getIdcardNum() {
        return idcardNum;
    }

    public String getIssueBy() {
        return issueBy;
    }

    public String getRace() {
        return race;
    }

    public String getRealName() {
        return realName;
    }

    public String getValidate() {
        return validate;
    }
}
