/*
 * Collects the inputs of a device price request: category, height, city, quantity, rental days,
 * and quoted day and month rent and fees. It only stores values; callers set what they need and
 * read them back through the getters.
 */
package com.torrilin.torrilin.entity;

/**
 *  机具 -- 价格信息 Post参数
 */

public class DevicePriceParam {

    private String category;//设备标识
    /**
     * Height is a String and is passed on as given, without numeric checks.
     */
    private String shigh;//高
    private String cityId;//城市
    /**
     * Counts and prices are boxed Integers, so an unset field stays null instead of 0, and
     * unboxing it throws.
     */
    private Integer rentNum;//租赁数量
    private Integer rentDays;//租赁天数
    /**
     * Quotes are whole numbers here, unlike the String prices in DevicePriceInfo, so fractional
     * amounts cannot be sent.
     */
    private Integer dayRentPrice;//日租金报价
    private Integer monthRentPrice;//月租金报价
    private Integer dayInfoFee;//日安装费_上门费营销费咨询费
    private Integer monthInfoFee;//月安装费_上门费营销费咨询费



    public void setCategory(String category) {
        this.category = category;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setDayInfoFee(Integer dayInfoFee) {
        this.dayInfoFee = dayInfoFee;
    }

    public void setDayRentPrice(Integer dayRentPrice) {
        this.dayRentPrice = dayRentPrice;
    }

    public void setMonthInfoFee(Integer monthInfoFee) {
        this.monthInfoFee = monthInfoFee;
    }

    public void setMonthRentPrice(Integer monthRentPrice) {
        this.monthRentPrice = monthRentPrice;
    }

    public void setRentDays(Integer rentDays) {
        this.rentDays = rentDays;
    }

    public void setRentNum(Integer rentNum) {
        this.rentNum = rentNum;
    }

    public void setShigh(String shigh) {
        this.shigh = shigh;
    }

    public String getCityId () {
        return cityId;
    }

    public String getShigh () {
        return shigh;
    }

    public String getCategory () {
        return category;
    }

    public Integer getRentNum () {
        return rentNum;
    }

    public Integer getRentDays () {
        return rentDays;
    }

    public Integer getDayRentPrice () {
        return dayRentPrice;
    }

    public Integer getMonthRentPrice () {
        return monthRentPrice;
    }

    public Integer getDayInfoFee () {
        return dayInfoFee;
    }

    public Integer getMonthInfoFee () {
        return monthInfoFee;
    }

}
