/*
 * Carries the outcome of handling a repair by phone: the result text and the repair type code,
 * each stored and returned without checks.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

public class BXPhoneResult implements Serializable {
    private String dealResult;  //电话处理结果
    private Integer repairType; //维修方式

    public void setDealResult(String dealResult) {
        this.dealResult = dealResult;
    }

    public void setRepairType(Integer repairType) {
        this.repairType = repairType;
    }

    public Integer getRepairType() {
        return repairType;
    }

    public String getDealResult() {
        return dealResult;
    }
}
