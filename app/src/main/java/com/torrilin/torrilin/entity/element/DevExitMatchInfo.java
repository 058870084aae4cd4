/*
 * Adds exit-side data to a matched device: the exit demand, exit and match codes, brand, exit rent
 * and exit dates, enter time, a parent position and a parent-or-child marker. Unlike DevExitDemand
 * it overrides neither equals nor hashCode, so two matches with the same codes stay distinct in
 * hash sets.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

public class DevExitMatchInfo  extends DevEnterExitMatchInfo implements Serializable {

    private String devExitDemandCode;
    private String devExitCode;
    private String brand;
    /**
     * Exit rent date, exit date and enter time are plain strings, with no parsing and no ordering
     * check between them.
     */
    private String exitRentDate;
    private String exitDate;
    /**
     * Parent position is a boxed Integer, so it is null until set, and unboxing it in that state
     * throws NullPointerException.
     */
    private Integer parentPos;
    private String positionDev; //判断是父设备还是子设备
    private String devExitMatchCode;
    private String enterTime;

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDevExitCode(String devExitCode) {
        this.devExitCode = devExitCode;
    }

    public void setDevExitDemandCode(String devExitDemandCode) {
        this.devExitDemandCode = devExitDemandCode;
    }

    public void setDevExitMatchCode(String devExitMatchCode) {
        this.devExitMatchCode = devExitMatchCode;
    }

    public void setEnterTime(String enterTime) {
        this.enterTime = enterTime;
    }

    public void setExitDate(String exitDate) {
        this.exitDate = exitDate;
    }

    public void setExitRentDate(String exitRentDate) {
        this.exitRentDate = exitRentDate;
    }

    public void setParentPos(Integer parentPos) {
        this.parentPos = parentPos;
    }

    public void setPositionDev(String positionDev) {
        this.positionDev = positionDev;
    }

    public String getDevExitCode() {
        return devExitCode;
    }
    public String getDevExitDemandCode() {
        return devExitDemandCode;
    }

    public String getDevExitMatchCode() {
        return devExitMatchCode;
    }


    public String getExitDate() {
        return exitDate;
    }

    public String getExitRentDate() {
        return exitRentDate;
    }

    public String getBrand() {
        return brand;
    }
    public Integer getParentPos() {
        return parentPos;
    }

    public String getPositionDev() {
        return positionDev;
    }
    public String getEnterTime() {
        return enterTime;
    }

}
