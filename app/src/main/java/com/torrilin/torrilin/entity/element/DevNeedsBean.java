/*
 * Holds one demand-plan entry as a plain data holder: setters fill each field, getters read it
 * back, and no method checks or converts what is stored. Quantities, prices, days and dates are
 * all kept as strings, so any arithmetic on them needs parsing by the caller. The one piece of
 * behaviour is the natural ordering, which sorts beans by originOrderDevType alone through the
 * helper typeRank. Being Serializable, an instance can be written out whole together with all its
 * String and Integer fields.
 */
package com.torrilin.torrilin.entity.element;

import android.support.annotation.NonNull;

import java.io.Serializable;

/**
 * 需求计划元素类
 */
public class DevNeedsBean implements Serializable, Comparable<DevNeedsBean>{
    /**
     * Boxed Integer, so it reads null until set, and unboxing a null id into an int throws
     * NullPointerException.
     */
    Integer id;//主键
    String tenantNo;//租户编号
    String category;//所对应产品ID
    String categoryName;//所对应产品名
    String shigh;//规格标识
    String shighName;//所对应产品的规格名
    String shighAndCategory;//所对应产品的规格ID及其产品ID
    String shighNameAndCategoryName;//所对应产品的规格名及其产品名
    /**
     * Quantities are kept as Strings, so a count such as "5" must be parsed, for example with
     * Integer.parseInt, which throws NumberFormatException on empty or non-numeric text.
     */
    String num;//需求总数量
    /**
     * Set independently of num; no method here lowers it as entries are recorded or checks that it
     * stays within num.
     */
    String remainNum;//待录入数量
    String useDate;//近期使用时间
    String orderCode;//订单ID
    String orderDevCode;
    String originOrderDevCode;
    /**
     * The only field that affects ordering: compareTo places a bean whose value is 1 behind beans
     * with any other value, null included.
     */
    Integer originOrderDevType;
    String remarks;//备注
    String warehouseCode;//仓库ID
    String warehouseName;//仓库名
    String days;//租赁天数
    /**
     * monthRentPrice, dayRentPrice, days and estimateCost are all plain Strings set on their own,
     * so estimateCost is not recomputed when a price or the day count changes.
     */
    String monthRentPrice;//月租金
    String dayRentPrice;//日租金
    String estimateCost;//预估费用
    String createBy;//创建者
    String createTime;//创建时间
    String updateBy;//修改者
    String updateTime;//更改时间
    /**
     * Being a String, the normal value is matched as the text "0" with equals, not as a number.
     */
    String delFlag;//删除标记，0-正常
    String flag;
    Integer source;
    /**
     * Boxed, so null when unset; getLockFlag returns that null and unboxing it throws.
     */
    Integer lockFlag;//锁标记
    String showTypeName;
    String payTimeCountDown;

    /**
     * Each setter stores the argument as given, null and empty strings included, with no trimming
     * or validation.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public void setTenantNo(String tenantNo) {
        this.tenantNo = tenantNo;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setShigh(String shigh) {
        this.shigh = shigh;
    }

    public void setShighName(String shighName) {
        this.shighName = shighName;
    }

    public void setShighAndCategory(String shighAndCategory) {
        this.shighAndCategory = shighAndCategory;
    }

    public void setShighNameAndCategoryName(String shighNameAndCategoryName) {
        this.shighNameAndCategoryName = shighNameAndCategoryName;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setRemainNum(String remainNum) {
        this.remainNum = remainNum;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderDevCode(String orderDevCode) {
        this.orderDevCode = orderDevCode;
    }

    public void setOriginOrderDevCode(String originOrderDevCode) {
        this.originOrderDevCode = originOrderDevCode;
    }

    /**
     * Changing this value moves the bean in the ordering; a list already sorted with compareTo
     * does not reorder itself and must be sorted again.
     */
    public void setOriginOrderDevType(Integer originOrderDevType) {
        this.originOrderDevType = originOrderDevType;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setMonthRentPrice(String monthRentPrice) {
        this.monthRentPrice = monthRentPrice;
    }

    public void setDayRentPrice(String dayRentPrice) {
        this.dayRentPrice = dayRentPrice;
    }

    public void setEstimateCost(String estimateCost) {
        this.estimateCost = estimateCost;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public void setLockFlag(Integer lockFlag) {
        this.lockFlag = lockFlag;
    }

    public void setShowTypeName(String showTypeName) {
        this.showTypeName = showTypeName;
    }

    public void setPayTimeCountDown(String payTimeCountDown) {
        this.payTimeCountDown = payTimeCountDown;
    }

    /**
     * Getters return the stored value directly, and the Integer getters may return null.
     */
    public String getUseDate() {
        return useDate;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public Integer getLockFlag() {
        return lockFlag;
    }

    public String getShowTypeName() {
        return showTypeName;
    }

    public String getOriginOrderDevCode() {
        return originOrderDevCode;
    }

    public Integer getOriginOrderDevType(){
        return originOrderDevType;
    }

    public String getPayTimeCountDown() {
        return payTimeCountDown;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDayRentPrice() {
        return dayRentPrice;
    }

    public String getDays() {
        return days;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getEstimateCost() {
        return estimateCost;
    }

    public String getFlag() {
        return flag;
    }

    public Integer getId() {
        return id;
    }

    public String getMonthRentPrice() {
        return monthRentPrice;
    }

    public String getNum() {
        return num;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderDevCode() {
        return orderDevCode;
    }

    public String getRemainNum() {
        return remainNum;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getShigh() {
        return shigh;
    }

    public String getShighName() {
        return shighName;
    }

    public String getShighAndCategory() {
        return shighAndCategory;
    }

    public String getShighNameAndCategoryName() {
        return shighNameAndCategoryName;
    }

    public Integer getSource() {
        return source;
    }

    public String getTenantNo() {
        return tenantNo;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Ordering looks only at originOrderDevType. Beans whose type is 1 order after all others, and
     * beans in the same group compare as equal.
     */
    @Override
    public int compareTo(@NonNull DevNeedsBean devNeedsBean) {
        // A null argument throws at getOriginOrderDevType despite the @NonNull marker.
        return typeRank(this) - typeRank(devNeedsBean);
    }

    /**
     * Maps a bean to 0 or 1, so the difference taken in compareTo is only -1, 0 or 1 and cannot
     * overflow. For example, types 1 and 2 give 1 - 0 = 1, so the type-1 bean sorts later, while
     * types 2 and null give 0 - 0 = 0 and tie. Because Collections.sort and List.sort are stable,
     * tied beans keep the order they had before sorting.
     */
    private static int typeRank(DevNeedsBean bean) {
        // The null check must stay ahead of == 1, because a null type would be unboxed and throw
        // NullPointerException.
        return bean.getOriginOrderDevType() != null && bean.getOriginOrderDevType() == 1 ? 1 : 0;
    }
}
