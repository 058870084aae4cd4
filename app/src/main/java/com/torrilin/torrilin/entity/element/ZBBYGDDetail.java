/*
 * Aggregates the full record of one maintenance work order. It holds the ZBBYDetail header, the
 * checklist offered in CheckItem's default and optional lists, the check items picked, the parts
 * used with quantities, the worked and device-running hours, the result, the attachment and the
 * approval status. Nested Parts pairs a part with a count, and CheckItem.CheckInfo pairs an item
 * name with a list of text values. Every nested class is Serializable, so the whole tree can be
 * serialized. orderNo and both status fields also exist inside detail, and nothing here keeps the
 * copies equal.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZBBYGDDetail implements Serializable{
    /**
     * 整备保养设备信息
     */
    private ZBBYDetail detail;

    /**
     * 选中的检查项
     */
    private List<CommonEntity> selectCheckItems;

    /**
     * 维修件
     */
    private List<Parts> parts;

    /**
     *  实际工作小时数
     */
    private Float actualWorkHours;

    /**
     *  设备运行小时数
     */
    private Float devHours;

    /**
     *  检查项（默认检查项、可选检查项）
     */
    private CheckItem checkItems;

    /**
     *  工单审核状态
     */
    private String status;

    /**
     *  工单审核状态
     */
    private Integer approvalstatus;

    /**
     * 工单编号
     */
    private String orderNo;

    /**
     * 保养结果
     */
    private String result;

    /**
     * 附件
     */
    private String fileId;


    /**
     * Boxed Float, so null means not recorded and fractional hours such as 1.5 are allowed. It is
     * never derived from devHours.
     */
    public void setActualWorkHours(Float actualWorkHours) {
        this.actualWorkHours = actualWorkHours;
    }

    public void setApprovalstatus(Integer approvalstatus) {
        this.approvalstatus = approvalstatus;
    }

    public void setCheckItems(CheckItem checkItems) {
        this.checkItems = checkItems;
    }

    public void setDetail(ZBBYDetail detail) {
        this.detail = detail;
    }

    /**
     * The device's own running hours are held separately from the hours worked on the order.
     */
    public void setDevHours(Float devHours) {
        this.devHours = devHours;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * The list reference is stored without copying, so the caller and this object share one list.
     */
    public void setParts(List<Parts> parts) {
        this.parts = parts;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * The picks are CommonEntity objects, a separate type from CheckInfo. Nothing links a picked
     * entry to a checklist item by name or position.
     */
    public void setSelectCheckItems(List<CommonEntity> selectCheckItems) {
        this.selectCheckItems = selectCheckItems;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Float getActualWorkHours() {
        return actualWorkHours;
    }

    public CheckItem getCheckItems() {
        return checkItems;
    }

    public ZBBYDetail getDetail() {
        return detail;
    }

    public Float getDevHours() {
        return devHours;
    }

    public String getFileId() {
        return fileId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public List<Parts> getParts() {
        return parts;
    }

    public String getResult() {
        return result;
    }

    public List<CommonEntity> getSelectCheckItems() {
        return selectCheckItems;
    }

    public String getStatus() {
        return status;
    }

    public Integer getApprovalstatus() {
        return approvalstatus;
    }

    /**
     * One line of parts usage: the part referenced and how many were used. num is boxed, so null
     * stays distinct from 0.
     */
    public static class Parts implements Serializable {

        private CommonEntity part;

        private Integer num;

        public void setNum(Integer num) {
            this.num = num;
        }

        public void setPart(CommonEntity part) {
            this.part = part;
        }

        public Integer getNum() {
            return num;
        }

        public CommonEntity getPart() {
            return part;
        }
    }

    /**
     *   检查项
     */
    public static class CheckItem implements Serializable {
        /**
         * 可选检查项
         */
        private ArrayList<CheckInfo> optinalCheckItems;

        /**
         * 默认检查项
         */
        private ArrayList<CheckInfo> defaultCheckItems;

        /**
         * Both list setters take ArrayList rather than List, so callers holding some other List
         * type must wrap it in an ArrayList first.
         */
        public void setDefaultCheckItems(ArrayList<CheckInfo> defaultCheckItems) {
            this.defaultCheckItems = defaultCheckItems;
        }

        public void setOptinalCheckItems(ArrayList<CheckInfo> optinalCheckItems) {
            this.optinalCheckItems = optinalCheckItems;
        }

        public ArrayList<CheckInfo> getDefaultCheckItems() {
            return defaultCheckItems;
        }

        public ArrayList<CheckInfo> getOptinalCheckItems() {
            return optinalCheckItems;
        }

        /**
         * One checklist item. value is a list, so a single item can carry several text readings.
         * An empty list and null are different states here.
         */
        public static class CheckInfo implements Serializable {

            /**
             * 项目
             */
            private String name;

            /**
             *  数据
             */
            private List<String> value;

            public void setName(String name) {
                this.name = name;
            }

            public void setValue(List<String> value) {
                this.value = value;
            }

            public String getName() {
                return name;
            }

            public List<String> getValue() {
                return value;
            }
        }
    }
}
