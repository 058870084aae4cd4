/*
 * Collects app-wide constants in one class: preference and extra keys, page sizes, request codes
 * that tell pickers and screens apart, and status codes for orders, transfers, maintenance and
 * claims. It also holds the display labels that switch screen modes. Nothing here holds state or
 * behaviour; ints are compared with == and Strings with equals. Several int groups reuse the same
 * numbers, so a value only has meaning together with the group or screen it was passed for.
 */
package com.torrilin.torrilin.constant;

public class Constants {
    public static final String NEED_RESET_PWD = "";
    public static final String INVALID_TOKEN = "invalid_token";
    public static final String IMG_PRE = "https://img.example";
    /**
     * A static final boolean is a compile-time constant, so code guarded by it is fixed when the
     * app is built and cannot be toggled at runtime.
     */
    public static final boolean DEBUG = true;

    public static final int MAX_IMAGE_COUNT = 9;
    public static final int FEMAIL = 1;
    public static final int MAIL = 0;

    /**
     * Rows requested per page; with 10 per page, page 3 covers items 21 to 30, and PAGESIZE_20
     * doubles that for lists that load more at once.
     */
    public static final int PAGESIZE = 10;

    public static final int PAGESIZE_20 = 20;


    /**
     * ORDER and MYSUBMIT are both 3, so code receiving one as a bare int cannot tell which was
     * meant.
     */
    public static final int ORDER = 3;
    public static final int ALREADYDEAL = 2;
    public static final int MYSUBMIT = 3;
    public static final int SET_ALIAS = 1;     //极光推送消息推送方式
    public static final int DELETE_ALIAS = 2;     //极光推送消息删除方式
    /**
     * Key strings for the current store and user fields; the code that stores a value and the code
     * that reads it must use the same constant.
     */
    public static final String STORECODE = "storeCode";
    public static final String STORENAME = "storeName";
    public static final String USERCODE = "userCode";
    public static final String USERNAME = "userName";
    public static final String USERROLE = "userRole";
    public static final String USERROLECODE = "userRoleCode";

    public static final int AUTH_STATUS_UNAUTH = 0;
    public static final int AUTH_STATUS_AUTHED = 1;

    /**
     * Entry points are numbered 1 to 5, so 0 matches none of them and stays distinguishable from a
     * real entrance.
     */
    public static final int ENTRANCE_UNDEAL = 1;
    public static final int ENTRANCE_BIZ_LIST = 2;
    public static final int ENTRANCE_DEALED = 3;
    public static final int ENTRANCE_MYSUBMIT = 4;
    public static final int ENTRANCE_ORDER_LIST = 5;

    public static final int CUSTOMER_LIST_NEXT_VISIT = 1;
    public static final int CUSTOMER_LIST_RECORD_TIME = 2;
    public static final int CUSTOMER_LIST_CREATE_TIME = 3;
    public static final int CUSTOMER_LIST_LETTER = 4;

    // 区分是否需要刷新
    public static final String REFRESH = "refresh";
    /**
     * 10 is above Activity.RESULT_OK (-1) and RESULT_CANCELED (0), so a result carrying it cannot
     * be mistaken for either platform code.
     */
    public static final int RESULT_CODE_REFRESH = 10;

    /**
     * The only negative int here, so it never collides with the non-negative type and request
     * codes elsewhere in the class.
     */
    public static final int SEARCH_ONLY_SHOW_NAME = -1;

    //登陆内部返回码
    public static final int ERROR_CODE_PROJECT_DUPLICATION = 55555;    //项目已经存在

    public static final int PROJECT = 2;
    public static final int CONTACT = 11;
    /**
     * CUSTOMER and WAITDEAL are both 1 and can only be told apart by the context they are passed
     * in.
     */
    public static final int CUSTOMER = 1;
    public static final int WAITDEAL = 1;

    /**
     * Progress statuses run 1 to 6 in lifecycle order; OMS_ORDER_APPROVE_STATUS_ below uses the
     * same numbering, so 3 means accepted and 4 refused in both.
     */
    public static final int STATUS_INIT = 1; //未处理、未分配、待我处理
    public static final int STATUS_ING = 2; //进行中
    public static final int STATUS_ACCEPT = 3; //通过
    public static final int STATUS_REJECT = 4; //拒绝
    public static final int STATUS_COMPLETE = 5; //完成
    public static final int STATUS_REVOKE = 6;  //撤销

    public static final int SUBMIT_STATUS = 5;

    public static final String PHONE = "phone";
    public static final String PASSWORD = "password";
    /**
     * Contact methods are strings, not ints, so compare them with equals; "1" is both DIAL and
     * FIRST_CONTACT.
     */
    public static final String INTERVIEW = "0"; //拜访
    public static final String DIAL = "1";//电话
    public static final String INTERNET = "2";//网络端
    public static final String FIRST_CONTACT = "1";//首次联系
    public static final String DEPARTNAME = "departname";

    public static final String BALANCE_TYPE_PREPAY = "1"; //预付
    public static final String BALANCE_TYPE_POSTPAY = "3"; //后付款


    public static final int SELECT_PROJECT = 10;

    /**
     * SELECT_CUSTOMER and MATH_INFO_EDIT share 9, so they cannot both be cases of one switch or be
     * separated in a single result handler.
     */
    public static final int SELECT_CUSTOMER = 9;

    public static final int MATH_INFO_EDIT = 9;


    public static final int TYPE_ENTER = 1;
    public static final int TYPE_EXIT = 2;
    public static final int TYPE_ORDER = 5;
    public static final int TYPE_ZB = 3;
    public static final int TYPE_BY = 4;
    public static final int TYPE_FLOW_GENERAL_CONTRACT = 19; //流程通用获取合同接口
    public static final int TYPE_DELETE_ENTER_EXIT = 20;
    public static final int TYPE_SELECT_OWE_DAYS = 30; //选择限定欠款天数
    /**
     * Same value 25 as TYPE_PERFORMANCE, so a picker result tagged 25 is ambiguous unless the
     * receiver knows which picker it opened.
     */
    public static final int TYPE_SELECT_BOND_RATIO = 25; //选择押金比例
    public static final int TYPE_SELECT_CUSOTM_NAME = 1; //选择客户类
    public static final int TYPE_SELECT_CONTACT_NAME = 2; //选择联系人
    public static final int TYPE_SELECT_PROJECT_NAME = 3; //选择项目名称
    public static final int TYPE_SELECT_JOB_TYPE = 4; //选择作业类型
    public static final int TYPE_SELECT_JOB_PROVICE = 5;//选择作业省份
    public static final int TYPE_SELECT_JOB_CITY = 6;//选择作业城市
    public static final int TYPE_SELECT_SHOP = 8; //选择门店
    public static final int TYPE_SELECT_BALANCE_TYPE = 7;
    public static final int TYPE_SELECT_PLATFORM_HEIGHT = 9; //平台高度
    public static final int TYPE_SELECT_DEVICE_TYPE = 10; //设备类型
    public static final int TYPE_SELECT_PROJECT_STATUS = 11;
    public static final int TYPE_SELECT_PROJECT_TYPE = 12;
    public static final int TYPE_SELECT_PROJECT_INFO_SOURCES = 13;
    public static final int TYPE_CHARGE_TYPE = 14;
    public static final int TYPE_PROJECT_STORE = 15;//用于搜索门店
    public static final int TYPE_PROJECT_ARCHITECTURE = 16;//工程架构0 个体户/1 合伙人
    public static final int TYPE_PROJECT_COOPERATE_STATUS = 17;//合作状态
    public static final int TYPE_FOCUS_ENGINEERING = 24;// 重点工程
    public static final int TYPE_PROJECT_RATE = 18;// 项目实力
    public static final int TYPE_CUSTOMER_ATTR = 21; //单位属性
    public static final int TYPE_CUSTOMER_CHARTERER_NATURE = 22; //租户性质
    public static final int TYPE_WORK_TYPE = 23;// 作业方式类型
    public static final int TYPE_CUSTOMER_STATUS = 26;// 客户状态类型
    public static final int TYPE_PERFORMANCE = 25; // 当前绩效类型
    public static final int TYPE_REPAIR_CHANE = 28; //服务申请类型比如抓取不到
    public static final int TYPE_ORDER_TRANSPORT = 34;//订单工单汇总索赔费用类型
    public static final int TYPE_RECEIVABLE_TYPE = 31;//应收款类型 比如押金
    /**
     * The option numbers listed for this picker line up with the FMS_ADJ_DETAIL_TYPE_ codes 1 to 5
     * further down.
     */
    public static final int TYPE_RECEIVABLE_DETAIL = 32; //应收款明细 类型1 新增2 减租 3 费减4 运费 5 罚款
    public static final int TYPE_REFUND_REASON = 33;//退款原因

    //字典接口类型
    public static final int DICT_API_EMPTY = 0;
    /**
     * 0 is reserved by DICT_API_EMPTY, so each real dictionary source is numbered 1 to 5.
     */
    public static final int DICT_API_STORE_LIST = 1;
    public static final int DICT_API_DEV_CATEGORY = 2;
    public static final int DICT_API_PLATFORM_HIGH = 3;
    public static final int DICT_API_REFUND_CUSTOMER = 4;
    public static final int DICT_API_STORE_WAREHOUSE = 5;

    public static final String SERVICE_HEADMAN = "serviceStaff";

    public static final String ASSIT_SERVICE_HEADMAN = "assitServiceStaff";

    public static final String CREATE_HEADMAN = "creator";

    public static final String SELECT_LOG = "SELECT_LOG_1001";//选择日志

    //重新提交
    public static final String RESUBMIT = "重新提交";

    /**
     * The label text itself is the value, so rewording it changes every place it is shown or
     * compared.
     */
    public static final String REJECT = "撤回";

    public static final String GD = "处理工单";

    public static final String CREATE_ORDER = "create_order";

    //审批按钮
    public static final String AUDIT_TO_VOID = "AUDIT_1004"; //转意向单
    /**
     * Identical strings to the AUDIT_ ids in OperatorOrderConstant, so values from either class
     * compare equal.
     */
    public static final String AUDIT_WITHDRAW = "AUDIT_1003"; //撤回
    public static final String AUDIT_REFUSE = "AUDIT_1002"; //拒绝
    public static final String AUDIT_AGREE = "AUDIT_1001"; //同意


    public static final String DEVICE_DETAIL_MATCH_DEVICE = "match_device";
    public static final String DEVICE_DETAIL_DELETE = "delete";

    /**
     * Appended to a day string to bound a range; the leading space separates date and time, so a
     * range runs from day + FINANCE_DATE_SUFFIX_ZERO (00:00) to day + FINANCE_DATE_SUFFIX (23:59).
     */
    public static final String FINANCE_DATE_SUFFIX =" 23:59";
    public static final String FINANCE_DATE_SUFFIX_ZERO =" 00:00";

    //保养流程标签控制
    public static final String CREATE_ZB = "新增整备";

    public static final String DEAL_ZB = "整备处理";

    public static final String ZBBY_BY = "maintenanceDevice";

    public static final String ZBBY_ZB = "clearupDevice";

    public static final int ZBBY_PART = 12;

    public static final int ZBBY_FACTORY = 13;

    public static final int ZBBY_SERIVE = 14;

    public static final String CREATE_BY = "新增保养";

    public static final String ORDER_BY = "保养接单";

    public static final String DEAL_BY = "保养处理";

    public static final String ORDER_ZB = "整备接单";

    public static final String DETAIL_BY = "保养详情";

    public static final String DETAIL_ZB = "整备详情";

    public static final String DEAL_DETAIL_ZB = "整备工单详情";

    public static final String DEAL_DETAIL_BY = "保养工单详情";

    //保养整备状态

    public static final String ZBBY_STATUS_CREATE = "0";
    /**
     * Maintenance and clear-up statuses step by ten from "0" to "60" but are strings, so parse
     * them before any numeric test such as status >= "20".
     */
    public static final String ZBBY_STATUS_CREATED = "10";
    public static final String ZBBY_STATUS_ASIGN = "20";
    public static final String ZBBY_STATUS_ACCEPT_ORDER = "30";
    public static final String ZBBY_STATUS_WAIT_DEAL = "40";
    public static final String ZBBY_STATUS_FINISH = "50";
    public static final String ZBBY_STATUS_DELETE = "60";


    //保养整备审批状态
    public static final String ZBBY_APPROVE_STATUS_CREATED = "1";
    /**
     * String form of the 1 to 6 numbering used by STATUS_ and OMS_ORDER_APPROVE_STATUS_;
     * Integer.parseInt maps one onto the other.
     */
    public static final String ZBBY_APPROVE_STATUS_IN = "2";
    public static final String ZBBY_APPROVE_STATUS_ACCEPT = "3";
    public static final String ZBBY_APPROVE_STATUS_REFUSE = "4";
    public static final String ZBBY_APPROVE_STATUS_FINISH = "5";
    public static final String ZBBY_APPROVE_STATUS_WITHDRAW = "6"; //撤回

    /**
     * Declared out of order; by value the statuses run 10 CREATED, 20 WAIT_SIGN, 30 SIGN, 40
     * IN_PROGRESS, 50 FINISH, 60 TERMINATE, 90 DELETE.
     */
    public static final int OMS_ORDER_STATUS_CREATED = 10;//录入完成 待进场
    public static final int OMS_ORDER_STATUS_FINISH = 50;//所有设备完成结算 已完成
    public static final int OMS_ORDER_STATUS_TERMINATE = 60;//订单手动终止
    public static final int OMS_ORDER_STATUS_WAIT_SIGN = 20;//待签约
    public static final int OMS_ORDER_STATUS_SIGN = 30;//进行中 已签约
    public static final int OMS_ORDER_STATUS_IN_PROGRESS = 40;//待重新签约 已终止
    public static final int OMS_ORDER_STATUS_DELETE = 90;  //删除

    //订单审批状态
    public static final int OMS_ORDER_APPROVE_STATUS_CREATED = 1; //待审批
    public static final int OMS_ORDER_APPROVE_STATUS_IN = 2; //审批中
    public static final int OMS_ORDER_APPROVE_STATUS_ACCEPT = 3; //审批通过
    public static final int OMS_ORDER_APPROVE_STATUS_REFUSE = 4; //审批拒绝
    public static final int OMS_ORDER_APPROVE_STATUS_FINISH = 5; //已意向
    public static final int OMS_ORDER_APPROVE_STATUS_WITHDRAW = 6; //已撤回

    //租赁详情
    public static final int REPAIR_TYPE_FWBT = 1;  //服务补贴

    public static final int REPAIR_TYPE_WXHJ = 2; //维修还机转让

    public static final int REPAIR_TYPE_COMPLETE = 3;//完成

    public static final int REPAIR_TYPE_PHONE_COMPLETE = 4; //电话回访单 编辑完成

    //业务流程类型
    public static final int BIZ_TYPE_ORDER_CONTRACT = 0;
    /**
     * Flow types from BIZ_TYPE_ORDER_CONTRACT (0) to BIZ_TYPE_FILL_CONTRACT (19) form an unbroken
     * run.
     */
    public static final int BIZ_TYPE_ORDER = 1;
    public static final int BIZ_TYPE_DEV_ADD = 2;
    public static final int BIZ_TYPE_DEV_CHANGE = 3;
    public static final int BIZ_TYPE_ENTER = 4;
    public static final int BIZ_TYPE_EXIT = 5;
    public static final int BIZ_TYPE_ZB = 6;
    public static final int BIZ_TYPE_BY = 7;

    public static final int BIZ_TYPE_TRANSFER = 8;
    public static final int BIZ_TYPE_CHARGE = 9;
    public static final int BIZ_TYPE_BALANCE = 10;

    public static final int BIZ_TYPE_BX = 11;
    public static final int BIZ_TYPE_REPAIR_CHANGE = 12;
    public static final int BIZ_TYPE_BT = 13;
    public static final int BIZ_TYPE_SALEBT = 14;

    public static final int BIZ_TYPE_CLAIM = 15;
    public static final int BIZ_TYPE_RECEIVABLES_ADJUSTMENT = 16;// 应收款调整
    public static final int BIZ_TYPE_REFUND = 17;// 退款

    public static final int BIZ_TYPE_DELAY_FILL_CONTRACT = 18;// 延迟补签约
    public static final int BIZ_TYPE_FILL_CONTRACT = 19;// 补签约
    /**
     * 36 sits outside the 0 to 19 run and equals FOLLOW_CUSTOMER_PROJECT, so the two cannot share
     * one switch.
     */
    public static final int BIZ_TYPE_CONTRACT_UPDATE = 36;// 合同补录

    //明细
    public static final int BIZ_TYPE_TRANSPORT_DETAIL = 31;// 进退场设备明细详情
    /**
     * Detail kinds use 30 to 32, outside the 0 to 19 flow types, so both sets can be handled in
     * one switch without clashing.
     */
    public static final int BIZ_TYPE_SUB_TRANSPORT_DETAIL = 32;// 进退场子设备明细详情
    public static final int BIZ_TYPE_DEMAND_DETAIL = 30;//默认查询需求明细

    //发起流程和一些细节定义
    public static final int STORE_PROJECT = 20;//项目门店
    public static final int STORE_FACTORY = 50;
    public static final int FOLLOW_CUSTOMER_PROJECT = 36;// 跟进记录
    public static final int SELECT_PROJECT_CUSTOMER = 21;//跟进记录
    public static final int SELECT_ENTER_DEVICE = 37; //选择进场设备
    public static final int SELECT_EXIT_DEVICE = 38; //选择退场设备
    public static final int BX_SELECT = 39; //选择设备
    public static final int BT_SELECT = 40; //选择设备

    public static final int BY = 18; //选择保养设备
    public static final int ZB = 17; //选择整备设备

    /**
     * DEV_ENTER and DEV_EXIT carry the same numbers as BIZ_TYPE_ENTER (4) and BIZ_TYPE_EXIT (5),
     * so an == test against either pair gives the same result.
     */
    public static final int DEV_ENTER = 4;
    public static final int DEV_EXIT = 5;
    public static final int BX = 6;
    public static final int BT = 7;
    public static final int STOCK = 8;


    public static final int SELECT_CUSTOMER_PROJECT = 24;//项目跟进
    public static final int ORDER_CUSTOMER_PROJECT = 25; //项目下单

    public static final int SALEBT = 48; //销售补贴

    public static final int BX_FACTORY = 43; //保修设备clp类型选择

    public static final int BT_STATUS_CREATE = 10; //单据初始化中
    public static final int BT_STATUS_IN_PROGRESS = 20; //进行中
    public static final int BT_STATUS_STARTED = 30; //待发起
    public static final int BT_STATUS_DELETE = 60; //已删除

    public static final int DEV_ENTER_MATCH = 6; //匹配进场设备

    public static final int DEV_EXIT_MATCH = 7; //匹配退场设备

    /**
     * Declared out of order; by value repair orders run 20 WAIT_SIGN, 30 TASK, 40 IN_PROGRESS, 50
     * FINISH, 60 DELETE, and 60 also marks deletion in the BT_ and CLAIM_STATUS_ groups.
     */
    public static final int BX_STATUS_IN_PROGRESS = 40; //保修单进行中

    public static final int BX_STATUS_WAIT_SIGN = 20; //保修单待签收

    public static final int BX_STATUS_TASK = 30; //保修单任务单

    public static final int BX_STATUS_FINISH = 50; //保修单已完成

    public static final int BX_STATUS_DELETE = 60; //保修单已删除

    /**
     * Statuses advance in steps of ten from 10 to 50 (finished), with 60 for cancelled, so a
     * finished or cancelled record has status >= 50.
     */
    public static final int DEV_ENTER_EXIT_STATUS_CREATED = 10; //数据进入初始化

    public static final int DEV_ENTER_EXIT_STATUS_WAIT_ASSIGN = 20; //待分配

    public static final int DEV_ENTER_EXIT_STATUS_TAKE_ORDER = 30; //待接单

    public static final int DEV_ENTER_EXIT_STATUS_PENDING= 40; //待处理

    public static final int DEV_ENTER_EXIT_STATUS_FINISH = 50; //已完成

    public static final int DEV_ENTER_EXIT_STATUS_CANCEL = 60; //已取消

    public static final int ERROR_PROPERTIES_SELECT = 41; //小类规格必选

    public static final int ERROR_TYPE_SELECT = 42;

    //应收款调整明细类型
    public static final int FMS_ADJ_DETAIL_TYPE_ADD= 1; //新增

    public static final int FMS_ADJ_DETAIL_TYPE_CUT= 2; //减租

    public static final int FMS_ADJ_DETAIL_TYPE_RENT= 3; //费减

    public static final int FMS_ADJ_DETAIL_TYPE_FREIGHT= 4; //运费

    public static final int FMS_ADJ_DETAIL_TYPE_CLAIM= 5; //罚款

    /**
     * Adjustment categories are numbered apart from the detail types above, so
     * FMS_ADJ_TYPE_FREIGHT is 2 while FMS_ADJ_DETAIL_TYPE_FREIGHT is 4.
     */
    public static final int FMS_ADJ_TYPE_RENT= 1; //租金

    public static final int FMS_ADJ_TYPE_FREIGHT= 2; //运费

    public static final int FMS_ADJ_TYPE_CLAIM= 3; //理赔

    public static final int FMS_ADJ_TYPE_BOND= 4; //押金

    //大写的Integer
    public static  final Integer ALL = null;
    /**
     * Declared as Integer so the value can be null; assigning any of these to an int auto-unboxes
     * and throws NullPointerException, so keep them in Integer variables or parameters.
     */
    public static  final Integer BX_ALL = null;
    public static  final Integer BT_ALL = null;
    public static  final Integer CLAIM_ALL = null;


    //返回码
    public static final int OTHER = 10002; //其他错误

    //退款
    public static final int FMS_REFUND_REASON_TYPE_DUP = 1; //重复收款

    public static final int FMS_REFUND_REASON_TYPE_MORE = 2; //多收款

    public static final int FMS_REFUND_REASON_TYPE_BOND = 3; //提前退押金

    public static final int FMS_REFUND_REASON_TYPE_USER= 4;//用户违约

    public static final int FMS_REFUND_REASON_TYPE_ENT= 5;//个人原因

    public static final int FMS_REFUND_RECEIVE_STATUS_DELETE= 60;//准备删除

    public static final int CLAIM = 49; //理赔

    public static final int RECEIVABLE = 54; //应收 给非模态窗口dialog发事件

    public static final int REFUND = 53; //退款 给非模态窗口dialog发事件

    public static final int REFUND_CHARGE = 52; //退租金

    //配置选择设备
    public static final int SELECT_DEVICE_ORDER = 51; //stock  订单设备选择

    public static final int BALANCE = 16; //结算单

    public static final int BALANCE_STATUS_WAIT_CHECK = 1;
    public static final int BALANCE_STATUS_CHECKED = 2;
    public static final int BALANCE_STATUS_CANCELED = 3;

    public static final int BILL = 19; //开账单

    //出流程
    public static final int CHARGE = 15;//收款

    /**
     * Charge statuses reuse the 1 to 3 numbering of BALANCE_STATUS_: 1 waiting for check, 2
     * checked, 3 cancelled.
     */
    public static final int CHARGE_STATUS_WAIT_CHECK = 1;
    public static final int CHARGE_STATUS_CHECKED = 2;
    public static final int CHARGE_STATUS_CANCELED = 3;

    public static final int CLAIM_STATUS_CREATE  = 10; //初始化

    public static final int CLAIM_STATUS_IN_PROGRESS  = 20; //进行中

    public static final int CLAIM_STATUS_FINISH  = 30; //完成

    public static final int CLAIM_STATUS_DELETE  = 60; //删除

    //选择租赁单
    public static final int SELECT_ORDER = 47;

    //选择出租设备
    public static final int SELECT_ORDER_RENT_DEV = 46;

    //选择clp 查找厂家
    public static final int WX_TYPE_SELECT = 44;

    //申请维修
    public static final int SELECT_REPAIR_CHANGE_DEVICE = 45;

    //常用查询
    public static final int SEARCH_STOCK = 55;

    public static final int SELECT_RELATED_ENTERPRISE = 56;

    public static final int SELECT_LOAD_DEVICE = 57;//进场

    public static final int SELECT_UNLOAD_DEVICE = 58;//退场

    /**
     * Steps of ten: 20 to 40 cover the outgoing side and 50 to 70 the incoming side, each as
     * assign, accept, deal; then 80 finishes and 90 terminates, so a transfer at 50 has passed
     * every outgoing step.
     */
    public static final int TRANSFER_STATUS_CREATED = 10;//新建
    public static final int TRANSFER_STATUS_OUT_WAIT_ASIGN = 20;//待我处理
    public static final int TRANSFER_STATUS_OUT_WAIT_ACCEPT = 30;//待我接单
    public static final int TRANSFER_STATUS_OUT_WAIT_DEAL = 40;//待我完成
    public static final int TRANSFER_STATUS_IN_WAIT_ASIGN = 50;//待我处理
    public static final int TRANSFER_STATUS_IN_WAIT_ACCEPT = 60;//待我接单
    public static final int TRANSFER_STATUS_IN_WAIT_DEAL = 70;//待我完成
    public static final int TRANSFER_STATUS_FINISH = 80;//完成
    public static final int TRANSFER_STATUS_TERMIAL = 90;//终止

    public static final int TRANSFER_MATCH_STATUS_UNCHECK = 10;//未匹配
    public static final int TRANSFER_MATCH_STATUS_CHECKED = 20;//已匹配
}
