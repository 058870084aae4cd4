/*
 * Holds one entry of an order's change log: the change type, who added it, when it was applied
 * for, its approval state, and type-dependent figures such as a change count or a number of delay
 * days. The int constants give the codes the type field is meant to hold, and the other fields sit
 * behind plain setters and getters with no logic between them.
 */
package com.torrilin.torrilin.entity.element;

public class UpdateLog {

    /**
     *  动态日志类型
     *
     *  (1: 设备变更 2：设备增加 3:调整延期 4:改检 5:改合同）
     */
    public static final int UPDATE_LOG_TYPE_DEV_CHANGE = 1;
    /**
     * The codes run 1 to 5. Nothing in the class checks a stored type against them, and an unset
     * type reads as 0, which matches none of them.
     */
    public static final int UPDATE_LOG_TYPE_DEV_ADD = 2;
    public static final int UPDATE_LOG_TYPE_APPLY_DELAY = 3;
    public static final int UPDATE_LOG_TYPE_REPAIR_CONTRACT = 4;
    public static final int UPDATE_LOG_TYPE_CHANGE_CONTRACT = 5;

    /**
     * 订单编号
     */
    private String orderDevWfCode;

    /**
     * apply_time
     */
    private String applyTime;

    /**
     * approve_status
     * 申请表HR审批结果:1款待审批，2待修改提交，3已审批，4已拒绝
     */
    private Integer approveStatus;

    /**
     * This is display text paired with approveStatus. The class never derives one from the other,
     * so setting approveStatus alone leaves this text as it was.
     */
    private String approveStatusCN;

    /**
     * 描述
     */
    private String description;

    /**
     * 变更数
     */
    private Integer num;

    /**
     *  动态日志类型
     *
     *  (1: 设备变更 2：设备增加 3: 调整延期 4:改检 5:改合同）
     *
     *  见 [UPDATE_LOG_TYPE_DEV_CHANGE]等常量
     */
    private int type;

    /**
     *  延长的天数
     */
    private Integer delayDays;

    /**
     *  添加人
     */
    private String createByName;



    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setApproveStatus(Integer approveStatus) {
        this.approveStatus = approveStatus;
    }

    public void setApproveStatusCN(String approveStatusCN) {
        this.approveStatusCN = approveStatusCN;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    /**
     * Boxed, so null means no delay was given, which differs from 0. Unboxing a null here, for
     * example in an int assignment, throws NullPointerException.
     */
    public void setDelayDays(Integer delayDays) {
        this.delayDays = delayDays;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public void setOrderDevWfCode(String orderDevWfCode) {
        this.orderDevWfCode = orderDevWfCode;
    }

    /**
     * Any int is accepted as given, including values outside the UPDATE_LOG_TYPE codes.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getApplyTime() {
        return applyTime;
    }

    /**
     * Returns null until set. Comparing the result with an int literal unboxes it and throws on
     * null.
     */
    public Integer getApproveStatus() {
        return approveStatus;
    }

    public String getApproveStatusCN() {
        return approveStatusCN;
    }

    public String getDescription() {
        return description;
    }

    public Integer getNum() {
        return num;
    }

    public String getOrderDevWfCode() {
        return orderDevWfCode;
    }

    public int getType() {
        return type;
    }

    public Integer getDelayDays() {
        return delayDays;
    }

    public String getCreateByName() {
        return createByName;
    }
}
