/*
 * Holds the string ids of operations offered in an order's detail view. Order-workflow actions
 * carry the OMS_ORDER_ prefix, approval actions AUDIT_, and supplementary-material actions for
 * work orders SER_CHANGE_. Each value is the id string itself, so callers match it with equals
 * against an operation's id rather than by position or ordinal.
 */
package com.torrilin.torrilin.common.operator;

/**
 * 订单明细里的操作类型id
 */
public class OperatorOrderConstant {

    public static final  String OMS_ORDER_RESUBMIT = "OMS_ORDER_1001";//订单重新提交
    public static final String OMS_ORDER_SIGN_RESUBMIT = "OMS_ORDER_1002";//订单待签约重新提交
    public static final String OMS_ORDER_ASSIGN = "OMS_ORDER_1003";//订单分配
    public static final String OMS_ORDER_MODIFY = "OMS_ORDER_1004";//订单编辑(修改)
    public static final String OMS_ORDER_CREATE_DEV_ENTER = "OMS_ORDER_1005";//生成进场单
    public static final String OMS_ORDER_CREATE_DEV_EXIT = "OMS_ORDER_1006";//生成退场单
    public static final String OMS_ORDER_CREATE_DEV_CHANGE = "OMS_ORDER_1007";//生成调车单
    public static final String OMS_ORDER_ADD_DEV = "OMS_ORDER_1008";//追加设备
    public static final String OMS_ORDER_CREATE_REQUISITION = "OMS_ORDER_1009";//生成请购单
    public static final String OMS_ORDER_CREATE_SETTLEMENT = "OMS_ORDER_1010"; //生成结算单
    /**
     * Codes are not declared in numeric order: 1013 comes before 1012 here, and 1015 appears
     * further down as OMS_ORDER_FINISH, so look a code up by its value.
     */
    public static final String OMS_ORDER_CREATE_SIGN = "OMS_ORDER_1013";//再次签约
    public static final String OMS_ORDER_TO_VOID = "OMS_ORDER_1012"; //转意向单
    public static final String OMS_ORDER_MODIF_SIGN = "OMS_ORDER_1023";//变更签约
    public static final String OMS_ORDER_REASSIGN = "OMS_ORDER_1014"; //重新分配

    public static final String OMS_ORDER_BILL = "OMS_ORDER_1016"; //开账单
    public static final String OMS_ORDER_RECEIVABLE = "OMS_ORDER_1017"; //收款
    public static final String OMS_ORDER_REFUND = "OMS_ORDER_1018"; //退款
    public static final String OMS_ORDER_FINISH = "OMS_ORDER_1015"; //订单完成
    public static final String OMS_ORDER_CONTRACT_REPAIR = "OMS_ORDER_1021";//合同补录

    public static final String OMS_ORDER_APPLY_DELAY = "OMS_ORDER_1022";//申请延期

    //审批操作
    public static final String AUDIT_AGREE = "AUDIT_1001"; //同意
    /**
     * These AUDIT_ strings are identical to the approval ids in Constants, so a value taken from
     * either class matches the other under equals.
     */
    public static final String AUDIT_REFUSE = "AUDIT_1002"; //拒绝
    public static final String AUDIT_WITHDRAW = "AUDIT_1003"; //撤回
    /**
     * Shares its label with OMS_ORDER_TO_VOID but uses a different id ("AUDIT_1004" against
     * "OMS_ORDER_1012"), so code reacting to that action by id has to test both.
     */
    public static final String AUDIT_VOID = "AUDIT_1004"; //转意向单

    //工单补充资料操作
    public static final String SER_CHANGE_SUBMIT = "SER_CHANGE_1001"; //补充资料提交
    public static final String SER_CHANGE_RESUBMIT = "SER_CHANGE_1002"; //补充资料重新提交
    public static final String SER_CHANGE_DEAL_RESUBMIT = "SER_CHANGE_1003";//补充资料待处理重新提交


}
