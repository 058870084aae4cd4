/*
 * Holds one exit-side demand line: a pending exit count, model, brand, identity, device code, a
 * submit number that starts at -1, and its matched devices. Unlike the other classes here, it
 * overrides hashCode and equals. Hash sets and maps therefore treat two lines with the same code
 * pair as one entry once the demand code is set.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;
import java.util.List;

/**
 * Exit-side demand line (also a candidate device of a demand); identity for hashing and equality
 * comes from devExitDemandCode together with devCode.
 */
public class DevExitDemand extends DevEnterExitDemand implements Serializable {

    private String devExitCode;
    private String devExitDemandCode;
    private String  identity;
    private Integer notExitNum; //待退场数量
    private String  model;
    private String  brand;
    /**
     * Matches carry their own devExitDemandCode, and setMatchList stores the list as given without
     * copying it or updating those codes.
     */
    private List<DevExitMatchInfo> matchList;

    /**
     * Starts at -1 on every new instance, as on DevEnterDemand, so a line reads as locked until
     * setSubmitNum changes it.
     */
    private Integer submitNum = -1;   //锁定数量-1 不允许操作（锁定）
    private String devCode;
    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDevCode(String devCode) {
        this.devCode = devCode;
    }

    public void setDevExitCode(String devExitCode) {
        this.devExitCode = devExitCode;
    }

    public void setDevExitDemandCode(String devExitDemandCode) {
        this.devExitDemandCode = devExitDemandCode;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setMatchList(List<DevExitMatchInfo> matchList) {
        this.matchList = matchList;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNotExitNum(Integer notExitNum) {
        this.notExitNum = notExitNum;
    }

    public void setSubmitNum(Integer submitNum) {
        this.submitNum = submitNum;
    }

    public String getBrand() {
        return brand;
    }

    public String getDevExitCode() {
        return devExitCode;
    }

    public String getDevExitDemandCode() {
        return devExitDemandCode;
    }

    public String getIdentity() {
        return identity;
    }

    public List<DevExitMatchInfo> getMatchList() {
        return matchList;
    }

    public String getModel() {
        return model;
    }

    public Integer getNotExitNum() {
        return notExitNum;
    }
    public String getDevCode() {
        return devCode;
    }

    public Integer getSubmitNum() {
        return submitNum;
    }

    /**
     * With demand code "A" (hash 65) and device code "B" (hash 66), the result is 65*20+66 = 1366.
     * Large hashes wrap around under int overflow without error.
     */
    @Override
    public int hashCode() {
        // The demand code's hash times 20 plus the device code's hash. For example, a code hash of
        // 3 and no device code give 60. Identity hash is used when the demand code is null.
        return this.getDevExitDemandCode() == null ? super.hashCode() : this.getDevExitDemandCode().hashCode() * 20
                + (this.getDevCode() == null ? 0 : this.getDevCode().hashCode());
    }

    /**
     * If this line's demand code is null, equality is plain reference identity. Otherwise another
     * DevExitDemand matches when its demand code is equal and both device codes are equal or both
     * null. Null and objects of other types give false.
     */
    @Override
    public boolean equals(Object obj) {
        boolean flag = this == obj;
        if (obj instanceof DevExitDemand) {
            if (this.getDevExitDemandCode() != null) {
                DevExitDemand objInfo = (DevExitDemand) obj;
                flag = this.getDevExitDemandCode().equals(objInfo.getDevExitDemandCode())
                        && (this.getDevCode() == null ? objInfo.getDevCode() == null : this.getDevCode().equals(objInfo.getDevCode()));
            }
        }
        return flag;
    }
}
