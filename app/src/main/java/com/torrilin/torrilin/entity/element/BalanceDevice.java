/*
 * Describes one rented device row as held in BalanceInitInfo: its order, model and factory codes,
 * category and meter with descriptions, rent status, rent start and exit dates, a begin and end
 * date pair with anchors, a last date and a day count. Everything is stored as given and returned
 * unchanged, and the dates are plain Strings that the class never parses or compares. Unlike
 * BalanceDev, it is neither Parcelable nor Comparable.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

public class BalanceDevice implements Serializable {
   /**
    * beginDate, endDate and their Anchor counterparts are four independent strings; setting a date
    * does not update its anchor, and setting an anchor does not update the date.
    */
   private String beginDate;
   private String beginDateAnchor;
   private String beginRentDate;
   private String category;
   private String categoryDesc;
   /**
    * day is a primitive int that starts at 0; the class never computes it from the dates, so it
    * changes only through setDay.
    */
   private int day;
   private String devEnterCode;
   private String devFactoryCode;
   private String devModelCode;
   private String endDate;
   private String endDateAnchor;
   private String exitRentDate;
   private String lastDate;
   /**
    * Each code with a matching Desc field (meter, category, rentStatus) is kept separately, so the
    * description must be set along with the code.
    */
   private String meter;
   private String meterDesc;
   private String orderCode;
   private String rentStatus;
   private String rentStatusDesc;
   /**
    * selected starts true, so a newly built device counts as selected until setSelected(false) is
    * called.
    */
   private boolean selected = true;

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setBeginDateAnchor(String beginDateAnchor) {
        this.beginDateAnchor = beginDateAnchor;
    }

    public void setBeginRentDate(String beginRentDate) {
        this.beginRentDate = beginRentDate;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDevEnterCode(String devEnterCode) {
        this.devEnterCode = devEnterCode;
    }

    public void setDevFactoryCode(String devFactoryCode) {
        this.devFactoryCode = devFactoryCode;
    }

    public void setDevModelCode(String devModelCode) {
        this.devModelCode = devModelCode;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndDateAnchor(String endDateAnchor) {
        this.endDateAnchor = endDateAnchor;
    }

    public void setExitRentDate(String exitRentDate) {
        this.exitRentDate = exitRentDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public void setMeter(String meter) {
        this.meter = meter;
    }

    public void setMeterDesc(String meterDesc) {
        this.meterDesc = meterDesc;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setRentStatus(String rentStatus) {
        this.rentStatus = rentStatus;
    }

    public void setRentStatusDesc(String rentStatusDesc) {
        this.rentStatusDesc = rentStatusDesc;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getMeter() {
        return meter;
    }

    public String getMeterDesc() {
        return meterDesc;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public String getDevModelCode() {
        return devModelCode;
    }

    public String getDevFactoryCode() {
        return devFactoryCode;
    }

    public String getBeginRentDate() {
        return beginRentDate;
    }

    public String getExitRentDate() {
        return exitRentDate;
    }

    public String getRentStatus() {
        return rentStatus;
    }

    public String getRentStatusDesc() {
        return rentStatusDesc;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getBeginDateAnchor() {
        return beginDateAnchor;
    }

    public String getEndDateAnchor() {
        return endDateAnchor;
    }

    public String getLastDate() {
        return lastDate;
    }

    public String getDevEnterCode() {
        return devEnterCode;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getDay() {
        return day;
    }
}
