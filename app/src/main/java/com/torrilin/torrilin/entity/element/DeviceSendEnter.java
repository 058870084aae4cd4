/*
 * Describes one demand-plan line of an exit order, holding its category, specification, prices,
 * quantities and the order codes it links to. Each line owns a list of MatchList records, and each
 * MatchList in turn owns a list of CheckList items, forming a three-level tree that is filled and
 * read only through accessors. Quantities are boxed Integers that may be null, except submitNum,
 * which starts at 0. toString builds a one-line summary of most fields, including the nested
 * matchList.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;
import java.util.List;

/**
 * 需求计划元素类，设备退场单需求计划元素类
 */
public class DeviceSendEnter implements Serializable {
    private String category;//对应的品类ID，示例CM001
    private String categoryName;//品类名称，示例：履带起重机
    private String createBy;//创建者ID
    private String createDate;//创建时间
    private String dayRentPrice;//日租金，示例："46"
    /**
     * Integer here, while DevNeedsBean keeps days as a String, so values moved between the two
     * need conversion.
     */
    private Integer days;//租赁天数，示例：3
    private String devEnterCode;//退场单ID
    private String devEnterDemandCode;//需求计划ID
    private Integer id;//此条需求计划数据所对应的本身数据库ID号；
    /**
     * Stored count set on its own; nothing here keeps it equal to the size of matchList.
     */
    private Integer matchCount;//匹配数量
    private String monthRentPrice;//月租金，
    /**
     * The two pending counts are independent fields; neither is derived here from num, stockNum or
     * submitNum.
     */
    private Integer notEnterNumTe;//退场单待退场数量
    private Integer notEnterNum;//需求计划待退场数量
    private Integer num;//退场单申请数量，
    private String orderCode;//租赁订单ID
    private String orderDevCode;//需求计划关联ID
    private String shigh;//规格，也就是型号
    private Integer stockNum;//上架数量
    /**
     * Starts at 0, so a fresh object can be unboxed safely; calling setSubmitNum(null) removes
     * that guarantee.
     */
    private Integer submitNum = 0;//提交数量
    /**
     * Boxed flag whose allowed values are not checked here; null when unset.
     */
    private Integer type;//是否补录
    private String updateBy;//更新者
    private String updateDate;//更新时间
    /**
     * Stored by reference as passed to setMatchList, so changes to the caller's list show through
     * getMatchList as well.
     */
    private List<MatchList> matchList;

    /**
     * Setters store values as given, with no validation or null checks.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDayRentPrice(String dayRentPrice) {
        this.dayRentPrice = dayRentPrice;
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    public void setDevEnterCode(String devEnterCode) {
        this.devEnterCode = devEnterCode;
    }

    public void setDevEnterDemandCode(String devEnterDemandCode) {
        this.devEnterDemandCode = devEnterDemandCode;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMatchCount(Integer matchCount) {
        this.matchCount = matchCount;
    }

    public void setMatchList(List<MatchList> matchList) {
        this.matchList = matchList;
    }

    public void setMonthRentPrice(String monthRentPrice) {
        this.monthRentPrice = monthRentPrice;
    }

    public void setNotEnterNum(Integer notEnterNum) {
        this.notEnterNum = notEnterNum;
    }

    public void setNotEnterNumTe(Integer notEnterNumTe) {
        this.notEnterNumTe = notEnterNumTe;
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

    public void setShigh(String shigh) {
        this.shigh = shigh;
    }

    public void setStockNum(Integer stockNum) {
        this.stockNum = stockNum;
    }

    public void setSubmitNum(Integer submitNum) {
        this.submitNum = submitNum;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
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

    public String getCreateDate() {
        return createDate;
    }

    public String getDayRentPrice() {
        return dayRentPrice;
    }

    public Integer getDays() {
        return days;
    }

    public String getDevEnterCode() {
        return devEnterCode;
    }

    public String getDevEnterDemandCode() {
        return devEnterDemandCode;
    }

    public Integer getId() {
        return id;
    }

    public Integer getMatchCount() {
        return matchCount;
    }

    public String getMonthRentPrice() {
        return monthRentPrice;
    }

    public Integer getNotEnterNumTe() {
        return notEnterNumTe;
    }

    public Integer getNotEnterNum() {
        return notEnterNum;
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

    public String getShigh() {
        return shigh;
    }

    public Integer getStockNum() {
        return stockNum;
    }

    public Integer getType() {
        return type;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    /**
     * Returns null when no matches were set, so iterate only after a null check.
     */
    public List<MatchList> getMatchList() {
        return matchList;
    }

    /**
     * Reads 0 on a new object because of the field initialiser, unlike the other Integer getters,
     * which read null until set.
     */
    public Integer getSubmitNum() {
        return submitNum;
    }

    @Override
    public String toString() {
        // Concatenation prints null fields as the text null rather than failing. categoryName,
        // notEnterNumTe and submitNum are left out of this string, and matchList prints through
        // List.toString, which calls each element's toString; MatchList does not override it, so
        // its elements show as class name and hash code.
        return "DeviceSendEnter{" +
                "category='" + category + '\'' +
                ", createBy='" + createBy + '\'' +
                ", createDate='" + createDate + '\'' +
                ", dayRentPrice='" + dayRentPrice + '\'' +
                ", days=" + days +
                ", devEnterCode='" + devEnterCode + '\'' +
                ", devEnterDemandCode='" + devEnterDemandCode + '\'' +
                ", id=" + id +
                ", matchCount=" + matchCount +
                ", monthRentPrice='" + monthRentPrice + '\'' +
                ", notEnterNum=" + notEnterNum +
                ", num=" + num +
                ", orderCode='" + orderCode + '\'' +
                ", orderDevCode='" + orderDevCode + '\'' +
                ", shigh='" + shigh + '\'' +
                ", stockNum=" + stockNum +
                ", type=" + type +
                ", updateBy='" + updateBy + '\'' +
                ", updateDate='" + updateDate + '\'' +
                ", matchList=" + matchList +
                '}';
    }

    /**
     * Static nested class, so instances need no enclosing DeviceSendEnter and can be built and
     * serialised on their own; devEnterCode and devEnterDemandCode repeat the parent's codes as
     * separate fields that nothing here keeps in sync.
     */
    public static class MatchList implements Serializable {
        private Integer id;//ID号
        /**
         * Dates here are plain Strings; arriveDate and rentDate are not parsed or compared with
         * each other.
         */
        private String arriveDate;
        private String brand;
        private String createBy;
        private String createDate;
        private String devCode;
        private String devEnterCode;
        private String devEnterDemandCode;
        private String devEnterMatchCode;
        private String fileid;
        /**
         * Boxed, so null until set; unboxing it without a check throws NullPointerException.
         */
        private Integer hours;
        private String model;
        private String remarks;
        /**
         * Boxed Integer flag; null until set, and its allowed values are not checked here.
         */
        private Integer matchFlg;
        private String rentDate;
        private String updateBy;
        private String updateDate;
        /**
         * Check items for this match, kept by reference exactly as passed to setCheckList.
         */
        private List<CheckList> checkList;

        public void setArriveDate(String arriveDate) {
            this.arriveDate = arriveDate;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setCheckList(List<CheckList> checkList) {
            this.checkList = checkList;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setDevCode(String devCode) {
            this.devCode = devCode;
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

        public void setFileid(String fileid) {
            this.fileid = fileid;
        }

        public void setHours(Integer hours) {
            this.hours = hours;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setMatchFlg(Integer matchFlg) {
            this.matchFlg = matchFlg;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setRentDate(String rentDate) {
            this.rentDate = rentDate;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getArriveDate() {
            return arriveDate;
        }

        public String getBrand() {
            return brand;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getDevCode() {
            return devCode;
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

        public String getFileid() {
            return fileid;
        }

        public Integer getHours() {
            return hours;
        }

        public Integer getId() {
            return id;
        }

        public Integer getMatchFlg() {
            return matchFlg;
        }

        public String getModel() {
            return model;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getRentDate() {
            return rentDate;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        /**
         * Returns the stored list itself, so edits made through it change this match's check
         * items.
         */
        public List<CheckList> getCheckList() {
            return checkList;
        }

        /**
         * One check item with a name, a type, an option list and the chosen opt and value; nothing
         * here checks that opt or value is one of the entries in optList.
         */
        public static class CheckList implements Serializable{
            private Integer id;
            private String name;
            /**
             * Choices held as strings; the list may be null or empty, and getOptList returns the
             * stored list itself.
             */
            private List<String> optList;
            private String opt;
            /**
             * Kept apart from the outer DeviceSendEnter type field; setting one does not change
             * the other.
             */
            private Integer type;
            private String value;
            private String relevantCode;

            /**
             * CheckList setters store values as given; setting opt or value does not touch
             * optList.
             */
            public void setId(Integer id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOpt(String opt) {
                this.opt = opt;
            }

            public void setOptList(List<String> optList) {
                this.optList = optList;
            }

            public void setRelevantCode(String relevantCode) {
                this.relevantCode = relevantCode;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getOpt() {
                return opt;
            }

            public String getRelevantCode() {
                return relevantCode;
            }

            public Integer getType() {
                return type;
            }

            public String getValue() {
                return value;
            }

            public List<String> getOptList() {
                return optList;
            }
        }

    }
}
