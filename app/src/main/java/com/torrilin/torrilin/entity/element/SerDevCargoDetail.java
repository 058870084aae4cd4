/*
 * Pairs an enter record (code, staff and rent date) with an exit record (code, staff and exit rent
 * date), stored as six plain strings behind setters and getters with no checks.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

/**
 * No field is required: any getter returns null until its setter is called, and the dates are
 * stored as given without parsing.
 */
public class SerDevCargoDetail implements Serializable {
    private String enterCode;
    private String enterStaff;
    private String exitCode;
    private String exitRentDate;
    private String exitStaff;
    private String rentDate;
    public void setEnterCode(String enterCode) {
        this.enterCode = enterCode;
    }
    public void setEnterStaff(String enterStaff) {
        this.enterStaff = enterStaff;
    }
    public void setExitCode(String exitCode) {
        this.exitCode = exitCode;
    }
    public void setExitRentDate(String exitRentDate) {
        this.exitRentDate = exitRentDate;
    }
    public void setExitStaff(String exitStaff) {
        this.exitStaff = exitStaff;
    }
    public void setRentDate(String rentDate) {
        this.rentDate = rentDate;
    }
    public String getEnterCode(){
        return enterCode;
    }
    public String getEnterStaff(){
        return enterStaff;
    }
    public String getRentDate(){
        return rentDate;
    }
    public String getExitCode(){
        return exitCode;
    }
    public String getExitStaff(){
        return exitStaff;
    }
    public String getExitRentDate(){
        return exitRentDate;
    }
}
