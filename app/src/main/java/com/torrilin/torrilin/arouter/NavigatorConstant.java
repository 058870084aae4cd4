/*
 * Holds the ARouter route paths and bundle keys, so each navigation call uses one string per
 * destination. Routes match only on the whole string. The first path segment acts as ARouter's
 * default group, which places these routes in the map, qrcode, activity and credit groups.
 */
package com.torrilin.torrilin.arouter;

/**
 * arouter 跳转地址常量
 */

public class NavigatorConstant {


    /**
     * These are bundle keys, and sender and receiver must use the same key or the extra reads back
     * as absent.
     */
    public static final String BUNDLE_ACTION_CODE = "action_code";
    public static final String BUNDLE_TITLE = "title";

    /**
     * 主页面
     */
    public static final String ROUTER_MAP = "/map/activity";


    /**
     * 扫描二维码
     */
    public static final String ROUTER_QRCODE_SCAN = "/qrcode/scan";

    /**
     * 定位
     */
    public static final String ROUTER_MAP_DEVICE = "/activity/device/map";
    public static final String ROUTER_SHIGH_CATEGORY = "/activity/device/shigh_category";
    /**
     * 索赔单
     */
    public static final String ROUTER_CLAIM = "/activity/claim";
    /**
     * The list and upload routes extend the claim path with extra segments but are separate
     * routes, since matching uses the whole string.
     */
    public static final String ROUTER_CLAIM_LIST = "/activity/claim_list";
    public static final String ROUTER_CLAIM_UPLOAD = "/activity/claim/upload";

    /**
     * 授信信息
     */
    public static final String ROUTER_CREDIT_INFO = "/credit/info";

    /**
     * 应收单
     */
    public static final String ROUTER_RECEIVABLE = "/activity/receivable/receivable";
    public static final String ROUTER_RECEIVABLE_LIST = "/activity/receivable/receivable_list";
    public static final String ROUTER_RECEIVABLE_DEV_LIST = "/activity/receivable/receivable_dev_list";

    /**
     * 应退货单
     */
    public static final String ROUTER_REFUND = "/activity/refund/refund";
    public static final String ROUTER_REFUND_LIST = "/activity/refund/refund_list";

    /**
     * 业务修改
     */
    public static final String ROUTER_ORDER_MODIFY = "/activity/order_modify";
    public static final String ROUTER_ORDER_DEVICE_MODIFY = "/activity/order_device_modify";
    public static final String ROUTER_CITY_SELECT ="/activity/city_select";

    public static final String ROUTER_DICTIONARY_SELECT = "/activity/common_dictionary_list";

    //选择审批人
    public static final String ROUTER_USER_SELECT_ACCOUNT_MANAGER = "/activity/user_select_acount_manager";
    public static final String ROUTER_USER_SELECT_SERVICE_MANAGER = "/activity/user_select_service_manager";

    //填写合同
    public static final String ROUTER_FILL_CONTRACT = "/activity/order/fill_contract";
    public static final String ROUTER_DELAY_FILL_CONTRACT = "/activity/order/delay_fill_contract";

    /**
     * The four repair-change routes share the /activity/repair/change prefix and differ only in
     * their last segment.
     */
    public static final String ROUTER_REPAIR_CHANGE_LIST = "/activity/repair/change/list";
    public static final String ROUTER_REPAIR_CHANGE_DETAIL = "/activity/repair/change/detail";
    public static final String ROUTER_REPAIR_CHANGE_CHECK = "/activity/repair/change/check";
    public static final String ROUTER_REPAIR_CHANGE_MODIFY = "/activity/repair/change/modify";

    /**
     * Both start with /map, so they join the map group with ROUTER_MAP even though they are
     * distinct routes.
     */
    public static final String ROUTER_MAP_SELECT = "/map/activity/gd_map_select";
    public static final String ROUTER_ADDRESS_SELECT = "/map/activity/gd_address_select";
}
