package com.torrilin.torrilin.constant;

/**
 * Button ids are compared as full strings. Equal suffixes under different prefixes are distinct
 * ids.
 */
public class ButtonConstatns {

    //质保按钮id
    //服务申请
    public static final String SER_REPAIR_ACCEPT = "SER_REPAIR_1001"; //同意
    public static final String SER_REPAIR_REJECT = "SER_REPAIR_1002"; //拒绝
    public static final String SER_REPAIR_SUBMIT = "SER_REPAIR_1003"; //提交
    public static final String SER_REPAIR_ASSIGN = "SER_REPAIR_1004"; //分配
    public static final String SER_REPAIR_EDIT = "SER_REPAIR_1005"; //编辑并提交

    //服务终止
    public static final String SER_SALAS_STOP_RESUBMIT = "SER_SALAS_STOP_1002"; //重新提交
    public static final String SER_STOP_SUBMIT = "SER_STOP_1001"; //提交
    public static final String SER_STOP_EDIT = "SER_STOP_1002"; //编辑


    //索赔申请
    public static final String SER_CLAIM_SUBMIT = "SER_CLAIM_1001"; //索赔提交
    public static final String SER_CLAIM_EDIT = "SER_CLAIM_1002"; //编辑
    public static final String SER_CLAIM_UPLOAD = "SER_CLAIM_1003"; //上传资料
    /**
     * Has the same label as SER_CLAIM_SUBMIT but is a separate id, so the two buttons can be
     * handled differently.
     */
    public static final String SER_CLAIM_SALE_SUBMIT = "SER_CLAIM_1004"; //索赔提交
    //审批按钮
    public static final String APPROVAL_REJECT = "AUDIT_1002"; //拒绝
    public static final String APPROVAL_ACCEPT = "AUDIT_1001"; //同意

    //退款 重新提交
    public static final String FIN_REFUND_RESUBMIT = "FIN_REFUND_1001"; //重新提交
    //应收调整 重新提交
    public static final String FIN_RECEIVABLES_ADJ_RESUBMIT = "FIN_RECEIVABLES_ADJ_1001"; //重新提交


}
