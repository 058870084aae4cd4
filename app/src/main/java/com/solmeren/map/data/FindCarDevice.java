/*
 * Holds one search result: overall counts, a list of groups each with its own counts and device
 * entries, and a list of filter conditions each with selectable options. All values arrive through
 * setters and leave through getters with no computation in between. The list getters return the
 * stored list itself, so changes a caller makes to it show up here. The nested beans implement
 * Serializable but FindCarDevice does not, so only the nested parts can travel as Java-serialized
 * extras.
 */
package com.solmeren.map.data;

import java.io.Serializable;
import java.util.List;

public class FindCarDevice {

    /**
     * A String, so a match needs equals and not ==, as in ONLINE.equals(value).
     */
    public static final String ONLINE = "0"; // 在线
    /**
     * total, totalByProject and totalByCar are each set on their own; nothing here sums the group
     * counts into them.
     */
    private int total;
    private int totalByProject;//按项目总台量
    private int totalByCar;//按车总台量

    /**
     * Null until setCargoList is called, so readers should expect null as well as an empty list.
     */
    private List<CargoListBean> cargoList;
    /**
     * Null until setFilterInfoList is called. Each element holds a condition name and its options,
     * and each option keeps its own select flag.
     */
    private List<FilterInfoListBean> filterInfoList;
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalByProject() {
        return totalByProject;
    }

    public void setTotalByProject(int totalByProject) {
        this.totalByProject = totalByProject;
    }

    public int getTotalByCar() {
        return totalByCar;
    }

    public void setTotalByCar(int totalByCar) {
        this.totalByCar = totalByCar;
    }

    public List<CargoListBean> getCargoList() {
        return cargoList;
    }

    public void setCargoList(List<CargoListBean> cargoList) {
        this.cargoList = cargoList;
    }

    public List<FilterInfoListBean> getFilterInfoList() {
        return filterInfoList;
    }

    public void setFilterInfoList(List<FilterInfoListBean> filterInfoList) {
        this.filterInfoList = filterInfoList;
    }

    /**
     * A static nested class, so it needs no FindCarDevice instance. Java serialization succeeds
     * only if the list assigned to searchFilterVOList is itself serializable, as
     * java.util.ArrayList is.
     */
    public static class FilterInfoListBean implements Serializable {
        /**
         * Belongs to the whole condition; each option below has its own separate conditionName.
         */
        private String conditionName;
        private List<SearchFilterVOListBean> searchFilterVOList;

        public String getConditionName() {
            return conditionName;
        }

        public void setConditionName(String conditionName) {
            this.conditionName = conditionName;
        }

        public List<SearchFilterVOListBean> getSearchFilterVOList() {
            return searchFilterVOList;
        }

        public void setSearchFilterVOList(List<SearchFilterVOListBean> searchFilterVOList) {
            this.searchFilterVOList = searchFilterVOList;
        }

        /**
         * No serialVersionUID is declared, so Java computes one from the class shape. Adding or
         * removing a field makes earlier serialized forms unreadable.
         */
        public static class SearchFilterVOListBean implements Serializable{
            private String conditionId;
            private String conditionName;
            /**
             * False by default. setSelect changes only this option, so any rule that a single
             * option is chosen must be kept by the caller.
             */
            private boolean select;// 是否选中

            public String getConditionId() {
                return conditionId;
            }

            public void setConditionId(String conditionId) {
                this.conditionId = conditionId;
            }

            public String getConditionName() {
                return conditionName;
            }

            public void setConditionName(String conditionName) {
                this.conditionName = conditionName;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
    /**
     * Each group repeats totalByCar and totalByProject at its own level, next to its text
     * radiusDesc and its entry list cargoResults.
     */
    public static class CargoListBean implements Serializable{
        private String groupName;//分组名称
        private String radiusDesc;//描述
        private int totalByCar;//车总台量
        private List<CargoResultsBean> cargoResults;
        /**
         * Declared after cargoResults, but accessed like the other count; field order here does
         * not matter to Java serialization.
         */
        private int totalByProject;//项目总台量

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getRadiusDesc() {
            return radiusDesc;
        }

        public void setRadiusDesc(String radiusDesc) {
            this.radiusDesc = radiusDesc;
        }

        public int getTotalByProject() {
            return totalByProject;
        }

        public void setTotalByProject(int totalByProject) {
            this.totalByProject = totalByProject;
        }

        public int getTotalByCar() {
            return totalByCar;
        }

        public void setTotalByCar(int totalByCar) {
            this.totalByCar = totalByCar;
        }

        public List<CargoResultsBean> getCargoResults() {
            return cargoResults;
        }

        public void setCargoResults(List<CargoResultsBean> cargoResults) {
            this.cargoResults = cargoResults;
        }

        /**
         * One device entry. Several values come in raw and text pairs: rentStatus and
         * rentStatusDesc, distance and distanceDesc, gpsDuration and gpsDurationDesc. Each half
         * has its own setter, so nothing keeps the pairs in step.
         */
        public static class CargoResultsBean implements Serializable {
            private String rentStatusDesc;// 出租状态描述
            private String rentStatus;// 出租状态
            private String runStatus;// 运行状态
            private String communicateState;// 通讯状态
            private String brand;// 品牌;
            private String shightDesc;// 举升高度等级
            /**
             * identity and selfIdentity are two separate strings with no format check; one can be
             * set without the other.
             */
            private String identity;//Link卡号;
            private String selfIdentity;//自身识别卡号;
            private String address;
            private String model;//型号
            private String categoryName;//配件名称
            private String categoryCode;//配件编码
            private String radiusDesc;
            /**
             * Both int values default to 0 when never set, so 0 cannot be told apart from a
             * missing value.
             */
            private int distance;
            private String distanceDesc;
            private int gpsDuration;
            private String gpsDurationDesc;
            /**
             * The coordinates are text, with longitude declared before latitude. A caller must
             * parse them, for instance with Double.parseDouble, which throws NumberFormatException
             * on non-numeric text.
             */
            private String carLongitude;
            private String carLatitude;
            private boolean isLast;

            public String getRadiusDesc() {
                return radiusDesc;
            }

            public void setRadiusDesc(String radiusDesc) {
                this.radiusDesc = radiusDesc;
            }

            public String getCommunicateState() {
                return communicateState;
            }

            public void setCommunicateState(String communicateState) {
                this.communicateState = communicateState;
            }

            public String getRentStatus() {
                return rentStatus;
            }

            public void setRentStatus(String rentStatus) {
                this.rentStatus = rentStatus;
            }

            public String getRunStatus() {
                return runStatus;
            }

            public void setRunStatus(String runStatus) {
                this.runStatus = runStatus;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getShightDesc() {
                return shightDesc;
            }

            public void setShightDesc(String shightDesc) {
                this.shightDesc = shightDesc;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getIdentity() {
                return identity;
            }

            public void setIdentity(String identity) {
                this.identity = identity;
            }

            public String getSelfIdentity() {
                return selfIdentity;
            }

            public void setSelfIdentity(String selfIdentity) {
                this.selfIdentity = selfIdentity;
            }

            public int getDistance() {
                return distance;
            }

            public void setDistance(int distance) {
                this.distance = distance;
            }

            public String getDistanceDesc() {
                return distanceDesc;
            }

            public void setDistanceDesc(String distanceDesc) {
                this.distanceDesc = distanceDesc;
            }

            public int getGpsDuration() {
                return gpsDuration;
            }

            public void setGpsDuration(int gpsDuration) {
                this.gpsDuration = gpsDuration;
            }

            public String getGpsDurationDesc() {
                return gpsDurationDesc;
            }

            public void setGpsDurationDesc(String gpsDurationDesc) {
                this.gpsDurationDesc = gpsDurationDesc;
            }

            public String getCarLongitude() {
                return carLongitude;
            }

            public void setCarLongitude(String carLongitude) {
                this.carLongitude = carLongitude;
            }

            public String getCarLatitude() {
                return carLatitude;
            }

            public void setCarLatitude(String carLatitude) {
                this.carLatitude = carLatitude;
            }

            public String getRentStatusDesc() {
                return rentStatusDesc;
            }

            public void setRentStatusDesc(String rentStatusDesc) {
                this.rentStatusDesc = rentStatusDesc;
            }

            public void setLast(boolean last) {
                isLast = last;
            }

            /**
             * The getter is getLast, not isLast as in DeviceCoordinate, while setLast has the same
             * name in both classes.
             */
            public boolean getLast() {
                return isLast;
            }

            public String getCategoryCode() {
                return categoryCode;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            /**
             * categoryCode and categoryName are set separately, and nothing checks that a code
             * matches its name.
             */
            public void setCategoryCode(String categoryCode) {
                this.categoryCode = categoryCode;
            }
        }
    }
}
