/*
 * Holds one device line of an order as a plain data object. Each table column and each client-side
 * helper value sits in its own field, with a matching setter and getter, and nothing is computed
 * or checked on the way in or out. Apart from the accessors, the only behavior is compareTo, which
 * ranks a line by its type field alone so a sort can separate main devices (type 1) from the rest.
 * Serializable lets the whole object, with every field, go through Java serialization, and
 * OrderDevChangeAduit holds two instances as before and after values.
 */
package com.torrilin.torrilin.entity.element;

import android.support.annotation.NonNull;

import java.io.Serializable;

/**
 * equals and hashCode are not overridden, so two lines with the same data are still different
 * objects to a HashSet or List.contains. compareTo, however, returns 0 for any two lines in the
 * same type group. A TreeSet or TreeMap ordered by this class would therefore keep just one main
 * line and one other line.
 */
public class OrderDev implements Serializable, Comparable<OrderDev> {

    /**
     * This field and the others declared without a modifier are package-private. Classes in this
     * package can read or write them directly, bypassing the setters.
     */
    String originOrderDevCode; //（实体字段，下单时使用）原订单设备编号（续租单使用）
    /**
     * The setter accepts any Integer, including null and codes outside the list in the comment. A
     * check such as getOriginOrderDevType() == 5 unboxes the value and throws NullPointerException
     * when it is null.
     */
    Integer originOrderDevType;//（实体字段，下单时使用）原订单设备类型（续租单使用）4：同型号 5：归还式置换 6：对等式置换 7：非同型号
    /**
     * Stored as a Long and set only through the setter; nothing in this class counts it down.
     * OrderDevAppend keeps the same-named value as an Integer, so copying between the two needs a
     * conversion.
     */
    Long payTimeCountDown;//（实体字段，下单时使用）编辑状态剩余支付时间
    String estimateCost;//（实体字段，下单时使用）预估费用,单位: 元
    /**
     * The codes are held as Strings, so tests must use "1".equals(getFlag()). A numeric comparison
     * would not compile, and == on strings compares references.
     */
    String flag;//（实体字段，下单时使用）设备标识(0-无设备,1-老设备,2-新设备)
    Integer id;// 所属表 byte_order_dev 字段: id字段说明: 设备id
    String shighAndCategory;//（实体字段，下单时使用）商品Code与类型code的拼接
    String shighNameAndCategoryName;//（实体字段，下单时使用）商品名字与类型名字的拼接
    Integer source;//表 byte_order_dev字段 : source字段说明: 操作来源（见data_dict表，data_type=ORDER_DEV_SOURCE）: 0-客户端添加，1-项目部添加
    /**
     * This is a primitive boolean, so it starts as false and can never be null, unlike the boxed
     * fields around it.
     */
    boolean operateFlag;//（实体字段，下单时使用，避免重复点击加入清单问题）
    private Integer kzCount;//（实体字段，下单时使用）提示框确认按钮的倒计时辅助字段
    private String showTypeDetail;//（实体字段，下单时使用）商品类型的详细名称
    private String newFlag;//新老订单标记(0-老，1-新)
    String warehouseCode;//所属表 byte_order_dev字段:warehouse_code字段说明:'收货仓库编码'
    String warehouseName;//所属表 byte_order_dev字段:warehouse_name字段说明:'收货仓库名字'
    /**
     * Left null until set. Compare it with Integer.valueOf(1).equals(lockFlag), or check for null
     * before unboxing.
     */
    Integer lockFlag;//所属表 byte_order_dev字段:lock_flag字段说明:'是否锁定：0 未锁定 1 锁定'
    String showTypeName;//所属表 byte_order_dev字段:show_type_name字段说明:'商品型号名字'
    /**
     * This amount and the other prices and fees in this class are Strings, so any arithmetic needs
     * parsing, for example new BigDecimal("12.50"). An empty or null string fails to parse.
     * OrderDevAppend stores guidePriceCommission, dayInfoFee, monthInfoFee and rentPriceCommission
     * as Integer.
     */
    private String guidePriceCommission;//设备信息指导费提成价格
    private String dayInfoFee;//设备信息日信息费单价
    private String monthInfoFee;//设备信息月信息费单价
    private String rentPriceCommission;//设备信息租金提成价格
    private String commissionSubtract;//员工减成后提成价格
    //以下为新建实体字段
    private String minDayPrice, maxDayPrice, minMonthPrice, maxMonthPrice;

    private String orderDevCode;// 所属表 byte_order_dev 字段: order_dev_code字段说明: 订单设备编号
    private String orderCode;// 所属表 byte_order_dev 字段: order_code字段说明: 订单编号
    private String shigh;// 所属表 byte_order_dev 字段: shigh字段说明: 商品编号
    private String shighName;// 所属表 byte_order_dev 字段: shigh_name字段说明: 商品名称
    private String category;// 所属表 byte_order_dev 字段: category字段说明: 分类编号
    private String categoryName;// 所属表 byte_order_dev 字段: category_name字段说明: 分类名称
    /**
     * num, remainNum and matchDevNum stay null until set, and nothing here ties them together. For
     * example, remainNum may exceed num.
     */
    private Integer num;// 所属表 byte_order_dev 字段: num字段说明: 数量
    private Integer remainNum;// 所属表 byte_order_dev 字段: remain_num字段说明: 返还数量
    private Integer matchDevNum; // 所属表 byte_order_dev 字段: match_dev_num字段说明: 匹配设备数
    /**
     * compareTo reads only this field. If type changes after a list has been sorted, the list
     * keeps its old order until it is sorted again.
     */
    private Integer type;// 所属表 byte_order_dev 字段: type字段说明: 类型：1-主设备，0-配件
    /**
     * The guide and rent prices are set independently. The minimum and maximum price fields above
     * are not derived from them, and no range check is made.
     */
    private String dayGuidePrice;// 所属表 byte_order_dev 字段: day_guide_price字段说明: 日指导价
    private String monthGuidePrice;// 所属表 byte_order_dev 字段: month_guide_price字段说明: 月指导价
    private String dayRentPrice;// 所属表 byte_order_dev 字段: day_rent_price字段说明: 日租金
    private String monthRentPrice;// 所属表 byte_order_dev 字段: month_rent_price字段说明: 月租金
    private Integer days;// 所属表 byte_order_dev 字段: days字段说明: 地租天数
    /**
     * Held as free text, with no date parsing or format check in this class.
     */
    String useDate;// 所属表 byte_order_dev 字段: use_date字段说明: 租期
    private String tenantNo;// 所属表 byte_order_dev 字段: tenant_no字段说明: 租户编号
    private String remarks;// 所属表 byte_order_dev 字段: remarks字段说明: 备注
    private String createBy;// 所属表 byte_order_dev 字段: create_by字段说明: 创建人
    private String createTime;// 所属表 byte_order_dev 字段: create_time字段说明: 创建时间
    private String updateBy;// 所属表 byte_order_dev 字段: update_by字段说明: 更新人
    private String updateTime;// 所属表 byte_order_dev 字段: update_time字段说明: 更新时间
    /**
     * A delete flag of "1" does not stop the object from being used or sorted here. Callers must
     * filter such lines themselves.
     */
    private String delFlag;// 所属表 byte_order_dev 字段: del_flag字段说明: 删除标志（0:数据正常;1:删除数据）

    /**
     * Like every setter in this class, this stores the argument as given, null included, with no
     * validation.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCommissionSubtract(String commissionSubtract) {
        this.commissionSubtract = commissionSubtract;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDayGuidePrice(String dayGuidePrice) {
        this.dayGuidePrice = dayGuidePrice;
    }

    public void setDayInfoFee(String dayInfoFee) {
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

    public void setEstimateCost(String estimateCost) {
        this.estimateCost = estimateCost;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setGuidePriceCommission(String guidePriceCommission) {
        this.guidePriceCommission = guidePriceCommission;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setKzCount(Integer kzCount) {
        this.kzCount = kzCount;
    }

    public void setLockFlag(Integer lockFlag) {
        this.lockFlag = lockFlag;
    }

    public void setMatchDevNum(Integer matchDevNum) {
        this.matchDevNum = matchDevNum;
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

    public void setMonthInfoFee(String monthInfoFee) {
        this.monthInfoFee = monthInfoFee;
    }

    public void setMonthRentPrice(String monthRentPrice) {
        this.monthRentPrice = monthRentPrice;
    }

    public void setNewFlag(String newFlag) {
        this.newFlag = newFlag;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public void setOperateFlag(boolean operateFlag) {
        this.operateFlag = operateFlag;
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

    public void setOriginOrderDevType(Integer originOrderDevType) {
        this.originOrderDevType = originOrderDevType;
    }

    public void setPayTimeCountDown(Long payTimeCountDown) {
        this.payTimeCountDown = payTimeCountDown;
    }

    public void setRemainNum(Integer remainNum) {
        this.remainNum = remainNum;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRentPriceCommission(String rentPriceCommission) {
        this.rentPriceCommission = rentPriceCommission;
    }

    public void setShigh(String shigh) {
        this.shigh = shigh;
    }

    public void setShighAndCategory(String shighAndCategory) {
        this.shighAndCategory = shighAndCategory;
    }

    public void setShighName(String shighName) {
        this.shighName = shighName;
    }

    public void setShighNameAndCategoryName(String shighNameAndCategoryName) {
        this.shighNameAndCategoryName = shighNameAndCategoryName;
    }

    public void setShowTypeDetail(String showTypeDetail) {
        this.showTypeDetail = showTypeDetail;
    }

    public void setShowTypeName(String showTypeName) {
        this.showTypeName = showTypeName;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public void setTenantNo(String tenantNo) {
        this.tenantNo = tenantNo;
    }

    /**
     * The new value takes effect in the next compareTo call.
     */
    public void setType(Integer type) {
        this.type = type;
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

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    /**
     * Like every getter here, this returns the stored field, which is null if the setter was never
     * called.
     */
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

    public String getMonthRentPrice() {
        return monthRentPrice;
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

    public Integer getType() {
        return type;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public Integer getMatchDevNum() {
        return matchDevNum;
    }

    public Integer getRemainNum() {
        return remainNum;
    }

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

    public Integer getOriginOrderDevType() {
        return originOrderDevType;
    }

    public Long getPayTimeCountDown() {
        return payTimeCountDown;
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

    public String getShighAndCategory() {
        return shighAndCategory;
    }

    public String getShighNameAndCategoryName() {
        return shighNameAndCategoryName;
    }

    public Integer getSource() {
        return source;
    }

    /**
     * The getter uses the "is" prefix because the field is a primitive boolean.
     */
    public boolean isOperateFlag() {
        return operateFlag;
    }

    public Integer getKzCount() {
        return kzCount;
    }

    public String getShowTypeDetail() {
        return showTypeDetail;
    }

    public String getNewFlag() {
        return newFlag;
    }

    public String getDayGuidePrice() {
        return dayGuidePrice;
    }

    public String getMonthGuidePrice() {
        return monthGuidePrice;
    }

    public String getGuidePriceCommission() {
        return guidePriceCommission;
    }

    public String getDayInfoFee() {
        return dayInfoFee;
    }

    public String getMonthInfoFee() {
        return monthInfoFee;
    }

    public String getRentPriceCommission() {
        return rentPriceCommission;
    }

    public String getCommissionSubtract() {
        return commissionSubtract;
    }

    public String getMinDayPrice() {
        return minDayPrice;
    }

    public String getMaxDayPrice() {
        return maxDayPrice;
    }

    public String getMinMonthPrice() {
        return minMonthPrice;
    }

    public String getMaxMonthPrice() {
        return maxMonthPrice;
    }

    //仅对方为主设备(type=1)时返回-1，仅自己为主设备时返回1，其余返回0
    @Override
    public int compareTo(@NonNull OrderDev o) {
        // The null check has to come first. Comparing a null Integer with 1 unboxes it and throws
        // NullPointerException, so a null type is treated like any non-main item. Both this
        // object's type and the argument's are read. The @NonNull mark is not checked at
        // run time, so a null argument still throws.
        int mine = type == null || type != 1 ? 0 : 1;
        // The argument's type is read through getType(). Examples: this type 1 and argument type 0
        // give 1 - 0 = 1. This type null and argument type 1 give 0 - 1 = -1. Two lines with types
        // 0 and 2 give 0.
        int theirs = o.getType() == null || o.getType() != 1 ? 0
                : 1;
        // Both terms are 0 or 1, so the result stays between -1 and 1 and cannot overflow. An
        // ascending Collections.sort puts non-main lines first and main lines last, and because
        // that sort is stable, each group keeps its earlier relative order. To list main devices
        // first, sort with Collections.reverseOrder().
        return mine - theirs;
    }
}
