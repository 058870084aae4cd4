/*
 * Holds the price figures returned for one device: guide prices, day and month rent ranges, and
 * commission values. Every field is a String that is set and read unchanged, so no numeric checks
 * happen here.
 */
package com.torrilin.torrilin.entity;

/**
 * 机具 -- 价格信息
 */
public class DevicePriceInfo {
    /**
     * Amounts are strings, so callers must parse them before comparing or adding; a null or
     * non-numeric value fails parsing and needs its own branch.
     */
    private String dayGuidePrice;
    private String monthGuidePrice;
    /**
     * The min/max pairs for day and month are stored independently; nothing ensures min is not
     * above max, so range checks belong to the caller.
     */
    private String minDayPrice;
    private String maxDayPrice;
    private String minMonthPrice;
    private String maxMonthPrice;
    /**
     * The three commission figures carry no unit in their type; whether a value is an amount or a
     * ratio is not enforced by this class.
     */
    private String guidePriceCommission;
    private String rentPriceCommission;
    private String commissionSubtract;

    public void setCommissionSubtract(String commissionSubtract) {
        this.commissionSubtract = commissionSubtract;
    }

    public void setDayGuidePrice(String dayGuidePrice) {
        this.dayGuidePrice = dayGuidePrice;
    }

    public void setGuidePriceCommission(String guidePriceCommission) {
        this.guidePriceCommission = guidePriceCommission;
    }

    public void setMaxDayPrice(String maxDayPrice) {
        this.maxDayPrice = maxDayPrice;
    }

    public void setMaxMonthPrice(String maxMonthPrice) {
        this.maxMonthPrice = maxMonthPrice;
    }

    public void setMinDayPrice(String minDayPrice) {
        this.minDayPrice = minDayPrice;
    }

    public void setMinMonthPrice(String minMonthPrice) {
        this.minMonthPrice = minMonthPrice;
    }

    public void setMonthGuidePrice(String monthGuidePrice) {
        this.monthGuidePrice = monthGuidePrice;
    }

    public void setRentPriceCommission(String rentPriceCommission) {
        this.rentPriceCommission = rentPriceCommission;
    }

    /**
     * C端零售日指导价
     */
    public String getDayGuidePrice () {
        return dayGuidePrice;
    }

    /**
     * C端零售月指导价
     */
    public String getMonthGuidePrice () {
        return monthGuidePrice;
    }

    /**
     * 日租金方案库选中方案最小日租金
     */
    public String getMinDayPrice () {
        return minDayPrice;
    }
    /**
     * 日租金方案库选中方案最大日租金
     */
    public String getMaxDayPrice () {
        return maxDayPrice;
    }

    /**
     * 月租金方案库选中方案最小月租金
     */
    public String getMinMonthPrice () {
        return minMonthPrice;
    }

    /**
     * 月租金方案库选中方案最大月租金
     */
    public String getMaxMonthPrice () {
        return maxMonthPrice;
    }


    /**
     *  获取 日指导价     零售价返佣提成
     */
    public String getGuidePriceCommission () {
        return guidePriceCommission;
    }

    /**
     *  获取 租金价返佣提成
     */
    public String getRentPriceCommission () {
        return rentPriceCommission;
    }

    /**
     *  获取 销售提成比例
     */
    public String getCommissionSubtract () {
        return commissionSubtract;
    }
}
