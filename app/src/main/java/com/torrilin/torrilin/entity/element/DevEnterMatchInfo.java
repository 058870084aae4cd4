/*
 * Holds one enter-side match record as plain string fields with accessors, on top of the inherited
 * match data; equality and hashing rely only on the inherited device code, so records sharing a
 * non-null device code count as equal in hash sets and maps.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

public class DevEnterMatchInfo extends DevEnterExitMatchInfo implements Serializable {

    private String devEnterDemandCode;
    private String devEnterCode;

    private String brand;

    /**
     * The arrival date is kept as a string, with no parsing or format check here.
     */
    private String arriveDate;
    private String devEnterMatchCode;

    public void setArriveDate(String arriveDate) {
        this.arriveDate = arriveDate;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDevEnterCode(String devEnterCode) {
        this.devEnterCode = devEnterCode;
    }

    public void setDevEnterDemandCode(String devEnterDemandCode) {
        this.devEnterDemandCode = devEnterDemandCode;
    }

    public void setDevEnterMatchCode(String devEnterMatchCode) {
        this.devEnterMatchCode = devEnterMatchCode;
    }

    public String getArriveDate() {
        return arriveDate;
    }

    public String getBrand() {
        return brand;
    }

    public String getDevEnterCode() {
        return devEnterCode;
    }

    public String getDevEnterDemandCode() {
        return devEnterDemandCode;
    }

    public String getDevEnterMatchCode() {
        return devEnterMatchCode;
    }

    @Override
    public String toString() {
        // Only the five fields declared here are printed, so the device code that decides equality
        // does not appear.
        return "DevEnterMatchInfo{" +
                "arriveDate='" + arriveDate + '\'' +
                ", brand='" + brand + '\'' +
                ", devEnterCode='" + devEnterCode + '\'' +
                ", devEnterDemandCode='" + devEnterDemandCode + '\'' +
                ", devEnterMatchCode='" + devEnterMatchCode + '\'' +
                '}';
    }

    @Override
    public int hashCode() {
        // The hash depends on devCode alone. For example, a devCode whose hash is 7 gives 70.
        // Identity hash is the fallback when devCode is null, matching equals below.
        return this.getDevCode() == null ? super.hashCode() : this.getDevCode().hashCode() * 10;
    }

    @Override
    public boolean equals(Object obj) {
        // Starts from reference identity, so a null argument or another type gives false, and a
        // null device code on this record leaves identity as the only test.
        boolean flag = this == obj;
        if (obj instanceof DevEnterMatchInfo) {
            if (this.getDevCode() != null) {
                DevEnterMatchInfo objInfo = (DevEnterMatchInfo) obj;
                // If the other record's device code is null, this yields false, since
                // String.equals(null) is false.
                flag = this.getDevCode().equals(objInfo.getDevCode());
            }
        }
        return flag;
    }
}
