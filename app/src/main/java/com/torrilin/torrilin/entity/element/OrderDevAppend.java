/*
 * Holds one appended device line of an order, or a group of them. Table columns and client-only
 * fields are kept side by side with plain setters and getters, and no logic runs in between. Fees
 * and guide prices are Integers that start at 0, while rent prices stay Strings as in OrderDev.
 * orderDevList lets an instance carry a nested list of the same type, and OrderDevAppendAduit
 * holds a list of these as its device entries.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike OrderDev, this class does not implement Comparable, so sorting a list of it needs an
 * explicit Comparator.
 */
public class OrderDevAppend implements Serializable {

    // 所属表 byte_order_dev_append 字段: id字段说明: 编号
    private String id;
    // 所属表 byte_order_dev_append 字段: order_code字段说明: 订单编号
    private String orderCode;
    // 所属表 byte_order_dev_append 字段: order_dev_code字段说明: 订单设备编号
    private String orderDevCode;
    // 所属表 byte_order_dev_append 字段: category字段说明: 类型编号
    private String category;
    // 所属表 byte_order_dev_append 字段: category_name字段说明: 类型名称
    private String categoryName;
    // 所属表 byte_order_dev_append 字段: shigh字段说明: 商品编号
    private String shigh;
    /**
     * dayInfoFee and the other Integer fee and guide-price fields start at 0, so their getters
     * return 0 rather than null until a setter runs. They have no comment of their own, but their
     * names match the commented fields in OrderDev.
     */
    private Integer dayInfoFee = 0;
    // 日指导价
    private Integer dayGuidePrice = 0;
    // 月指导价
    private Integer monthGuidePrice = 0;
    /**
     * OrderDev holds guidePriceCommission as a String, so moving a value between the two classes
     * needs parsing one way and toString the other way.
     */
    private Integer guidePriceCommission = 0;
    private Integer monthInfoFee = 0;
    private Integer rentPriceCommission = 0;
    // 所属表 byte_order_dev_append 字段: shigh_name字段说明: 商品名称
    private String shighName;
    // 所属表 byte_order_dev_append 字段: num字段说明: 数量
    private Integer num;
    /**
     * Unlike the fee fields above, days has no default and is null until set.
     */
    private Integer days;
    // 所属表 byte_order_dev_append 字段: day_rent_price字段说明: 日租金
    private String dayRentPrice;
    // 所属表 byte_order_dev_append 字段: month_rent_price字段说明: 月租金
    private String monthRentPrice;
    /**
     * Free text with no fixed set of values enforced here. Compare it with equals.
     */
    private String approvalStatus;// 订单追增 审批状态
    // 实体字段，追增申请单详情内追加设备列表
    private List<OrderDevAppend> orderDevList;
    // 实体字段，订单追增用字段
    private Integer matchDevNum;
    /**
     * useDate, payTimeCountDown and showTypeName have no comment of their own. Their names match
     * OrderDev fields, but here payTimeCountDown is an Integer, not a Long.
     */
    private String useDate;
    /**
     * When copied from OrderDev, a Long countdown larger than Integer.MAX_VALUE cannot fit into
     * this field without losing its value.
     */
    private Integer payTimeCountDown;
    private String showTypeName;
    /**
     * Only the warehouse name is kept here. OrderDev also carries warehouseCode.
     */
    private String warehouseName;// 实体字段，订单追增用字段
    // 实体字段，订单追增用字段 追增单流程编码
    private String orderDevWfCode;
    /**
     * The code is a String, so test it with "1".equals(getMoveStatus()).
     */
    private String moveStatus;//  设备在途状态：（0-无,1-在途）
    // 所属表 byte_order_dev_append 字段: remarks字段说明: 备注
    private String remarks;
    /**
     * No column comment exists for tenantNo, but the name matches the tenant_no column that
     * OrderDev documents.
     */
    private String tenantNo;
    // 所属表 byte_order_dev_append 字段: create_by字段说明: 创建人
    private String createBy;
    // 所属表 byte_order_dev_append 字段: create_time字段说明: 创建时间
    private String createTime;
    // 所属表 byte_order_dev_append 字段: update_by字段说明: 更新人
    private String updateBy;
    // 所属表 byte_order_dev_append 字段: update_time字段说明: 更新时间
    private String updateTime;
    // 所属表 byte_order_dev_append 字段: del_flag字段说明: 删除标志（0:数据正常;1:删除数据）
    private String delFlag;

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Passing null replaces the 0 default. Code that later unboxes getDayGuidePrice() then throws
     * NullPointerException. The same applies to the other Integer fee setters.
     */
    public void setDayGuidePrice(Integer dayGuidePrice) {
        this.dayGuidePrice = dayGuidePrice;
    }

    public void setDayInfoFee(Integer dayInfoFee) {
        this.dayInfoFee = dayInfoFee;
    }

    public void setDayRentPrice(String dayRentPrice) {
        this.dayRentPrice = dayRentPrice;
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setGuidePriceCommission(Integer guidePriceCommission) {
        this.guidePriceCommission = guidePriceCommission;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMatchDevNum(Integer matchDevNum) {
        this.matchDevNum = matchDevNum;
    }

    public void setMonthGuidePrice(Integer monthGuidePrice) {
        this.monthGuidePrice = monthGuidePrice;
    }

    public void setMonthInfoFee(Integer monthInfoFee) {
        this.monthInfoFee = monthInfoFee;
    }

    public void setMonthRentPrice(String monthRentPrice) {
        this.monthRentPrice = monthRentPrice;
    }

    public void setMoveStatus(String moveStatus) {
        this.moveStatus = moveStatus;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderDevCode(String orderDevCode) {
        this.orderDevCode = orderDevCode;
    }

    /**
     * The list reference is stored as passed, so later changes the caller makes to it show through
     * this object. Each element is the same type and may hold its own orderDevList, so code that
     * walks the nesting must stop where the list is null. For Java serialization, the list
     * implementation and every element must be serializable, or writeObject throws
     * NotSerializableException.
     */
    public void setOrderDevList(List<OrderDevAppend> orderDevList) {
        this.orderDevList = orderDevList;
    }

    public void setOrderDevWfCode(String orderDevWfCode) {
        this.orderDevWfCode = orderDevWfCode;
    }

    public void setPayTimeCountDown(Integer payTimeCountDown) {
        this.payTimeCountDown = payTimeCountDown;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRentPriceCommission(Integer rentPriceCommission) {
        this.rentPriceCommission = rentPriceCommission;
    }

    public void setShigh(String shigh) {
        this.shigh = shigh;
    }

    public void setShighName(String shighName) {
        this.shighName = shighName;
    }

    public void setShowTypeName(String showTypeName) {
        this.showTypeName = showTypeName;
    }

    public void setTenantNo(String tenantNo) {
        this.tenantNo = tenantNo;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getApprovalStatus() {
        return approvalStatus;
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

    public Integer getDays() {
        return days;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getId() {
        return id;
    }

    public String getMonthRentPrice() {
        return monthRentPrice;
    }

    public String getMoveStatus() {
        return moveStatus;
    }

    public Integer getNum() {
        return num;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderDevCode() {
        return orderDevCode;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<OrderDevAppend> getOrderDevList() {
        return orderDevList;
    }

    public String getOrderDevWfCode() {
        return orderDevWfCode;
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

    public String getTenantNo() {
        return tenantNo;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUseDate() {
        return useDate;
    }

    public Integer getMatchDevNum() {
        return matchDevNum;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public String getShowTypeName() {
        return showTypeName;
    }

    public Integer getPayTimeCountDown() {
        return payTimeCountDown;
    }

    /**
     * Returns 0 for an instance whose setter was never called, so 0 cannot be told apart from "not
     * provided".
     */
    public Integer getDayGuidePrice() {
        return dayGuidePrice;
    }

    public Integer getMonthGuidePrice() {
        return monthGuidePrice;
    }

    public Integer getGuidePriceCommission() {
        return guidePriceCommission;
    }

    public Integer getDayInfoFee() {
        return dayInfoFee;
    }

    public Integer getMonthInfoFee() {
        return monthInfoFee;
    }

    public Integer getRentPriceCommission() {
        return rentPriceCommission;
    }
}
