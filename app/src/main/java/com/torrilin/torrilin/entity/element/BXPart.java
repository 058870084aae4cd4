/*
 * Describes one spare part used in a repair: its code and name, how many were used, and the fault
 * type as a numeric code plus a display name. BXWXResult keeps a list of these in its compList.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

public class BXPart implements Serializable {
    private String compCode;
    /**
     * compCount is a boxed Integer and stays null if never set, so code that sums or multiplies it
     * must check for null first.
     */
    private Integer compCount;   //维修数量
    private String compName;    //配件名称
    private Integer repairType; //故障类型
    private String repairTypeName;  //故障类型名称

    public void setCompCode(String compCode) {
        this.compCode = compCode;
    }

    public void setCompCount(Integer compCount) {
        this.compCount = compCount;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public void setRepairType(Integer repairType) {
        this.repairType = repairType;
    }

    public void setRepairTypeName(String repairTypeName) {
        this.repairTypeName = repairTypeName;
    }

    public String getCompName() {
        return compName;
    }

    public Integer getCompCount() {
        return compCount;
    }

    public Integer getRepairType() {
        return repairType;
    }

    public String getRepairTypeName() {
        return repairTypeName;
    }

    public String getCompCode() {
        return compCode;
    }
}
