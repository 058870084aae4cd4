/*
 * Opens Flutter-rendered pages by route string through one of two paths. Methods that take only a
 * route hand it to XURLRouter's shared instance, together with a map that sets "flutter" to true
 * and an empty second map. Methods that take an Activity start FlutterWrapperActivity directly,
 * with an Intent carrying the route as "url" and a parameter map as "params". Each named helper
 * fixes a route and, where needed, fills the parameter map. Adding a page therefore means writing
 * one more wrapper around the matching overload.
 */
package com.torrilin.torrilin.flutter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.taobao.hybridstackmanager.FlutterWrapperActivity;
import com.taobao.hybridstackmanager.XURLRouter;
import com.solmeren.base.utils.SPUtils;

import java.util.HashMap;

public class FlutterNavigator {

    /**
     * Router path: it needs no Activity, so the page gets no caller data beyond the route. params1
     * holds the single flag flutter=true, and params2 is passed empty.
     */
    public static void navigateToFlutter(String route) {
        HashMap<String, Object> params1 = new HashMap<>();
        HashMap<String, Object> params2 = new HashMap<>();
        params1.put("flutter", true);
        XURLRouter.sharedInstance().openUrlWithQueryAndParams(route, params1, params2);

    }

    /**
     * Explicit-Intent path: the route goes into the extras under "url" and the map under "params"
     * via putSerializable, which works because HashMap is Serializable; the map's values must be
     * serializable too for the extras to be delivered. The action is set to VIEW and the Intent is
     * started from the given Activity, so context must be a live Activity.
     */
    public static void navigateToFlutter(Activity context, String route, HashMap params) {
        Intent intent = new Intent(context, FlutterWrapperActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", route);
        bundle.putSerializable("params", params);
        intent.putExtras(bundle);
        intent.setAction("android.intent.action.VIEW");
        context.startActivity(intent);
    }

    /**
     * 进场
     *
     * @param context
     */
    public static void navigateToEnter(Activity context, HashMap params) {
        navigateToFlutter(context, "hrd://enter_main_list", params);
    }

    /**
     * 退场
     *
     * @param context
     */
    public static void navigateToExit(Activity context, HashMap params) {
        navigateToFlutter(context, "hrd://exit_main_list", params);
    }

    /**
     * 项目
     *
     * @param context
     */
    public static void navigateToProject(Activity context, HashMap params) {
        navigateToFlutter(context, "hrd://project_main_list", params);
    }


    /**
     * Passes the caller's map through unchanged, so a null params is stored as a null "params"
     * extra.
     */
    public static void navigateToCustomer(Activity context, HashMap params) {
        navigateToFlutter(context, "hrd://customer_main_list", params);
    }

    public static void navigateToContact(Activity context, HashMap params) {
        navigateToFlutter(context, "hrd://contacts_all_list", params);
    }

    /**
     * 商品
     */
    public static void navigateToProudct() {
        navigateToFlutter("hrd://product_main_list");
    }

    /**
     * 日志
     */
    public static void navigateToJournal() {
        navigateToFlutter("hrd://journal_list");
    }

    /**
     * 线索
     */
    public static void navigateToLead() {
        navigateToFlutter("hrd://lead_main_list");
    }

    // ---------------------------- add ----------------------------//
    public static void navigateToProjectAdd() {
        navigateToFlutter("hrd://project_add_edit");
    }

    public static void navigateToCustomerAdd() {
        navigateToFlutter("hrd://customer_add_edit");
    }

    public static void navigateToLeadAdd() {
        navigateToFlutter("hrd://lead_create");
    }

    public static void navigateToFollowupAdd() {
        navigateToFlutter("hrd://followup_creat");
    }


    /**
     * 消息
     */
    public static void navigateToMessage() {
        navigateToFlutter("hrd://msg_list");
    }

    /**
     * Reads the saved "phone" preference, which defaults to an empty string. The page therefore
     * always receives a "phone" key, even when no number has been stored.
     */
    public static void navigateToJira(Activity context) {
        HashMap params = new HashMap();
        Object phone = SPUtils.get(context, "phone", "");
        params.put("phone", phone);
        navigateToFlutter(context, "hrd://jira_create", params);
    }

    /**
     * 算价
     */
    public static void navigateToCalculationPrice() {
        navigateToFlutter("hrd://calculation_price");
    }

    /**
     * 吊装需求列表
     */
    public static void navigateToDemandList() {
        navigateToFlutter("hrd://zn_logistics_demand_list");
    }

    /**
     * 吊装运输列表
     */
    public static void navigateToTransportList() {
        navigateToFlutter("hrd://zn_logistics_transport_list");
    }

    /**
     * 吊装需求详情
     *
     * @param demandDetailCode
     */
    public static void navigateToDemandDetail(Activity context, String demandDetailCode) {
        // Each detail helper wraps one code in a fresh map under the key the page receives:
        // demandCode here, and transportCode and truckTransportCode in the next two methods.
        HashMap params = new HashMap();
        params.put("demandCode", demandDetailCode);
        navigateToFlutter(context, "hrd://logistics_demand_detail", params);
    }

    /**
     * 吊装运输详情
     *
     * @param transportDetailCode
     */
    public static void navigateToTransport(Activity context, String transportDetailCode) {
        HashMap params = new HashMap();
        params.put("transportCode", transportDetailCode);
        navigateToFlutter(context, "hrd://logistics_transport_detail", params);
    }

    /**
     * 卡车运输子表详情
     *
     * @param truckTransportCode
     */
    public static void navigateToSubTransport(Activity context, String truckTransportCode) {
        HashMap params = new HashMap();
        params.put("truckTransportCode", truckTransportCode);
        navigateToFlutter(context, "hrd://logistics_child_transport_detail", params);
    }

    /**
     * 吊装运输添加、编辑
     *
     * @param code          进退场单code
     * @param warehouseCode 仓库code
     * @param arenaType     1=进场，2=退场
     */
    public static void navigateToTransportAdd(Activity context, String code, String warehouseCode, String arenaType) {
        // All three values go in as strings, arenaType included, so a caller passes "1" or "2"
        // rather than a number. Null arguments are still put into the map as null values.
        HashMap params = new HashMap();
        params.put("code", code);
        params.put("warehouseCode", warehouseCode);
        params.put("arenaType", arenaType);
        navigateToFlutter(context, "hrd://zn_logistics_addEdit", params);
    }

    /**
     * 换租跳转至进场单
     *
     * @param context
     * @param enterCode 进场单编号
     * @param instNo    安装工单编号
     * @param entrance  0-仅查看，1-提交审核，2-编辑
     */
    public static void navigateToZNEnterDetail(Activity context, String enterCode, String instNo, int entrance) {
        HashMap params = new HashMap();
        params.put("enterCode", enterCode);
        params.put("insNo", instNo);
        // entrance is turned into text by string concatenation, so 2 becomes "2". The work-order
        // number goes under the key "insNo".
        params.put("entrance", entrance + "");
        navigateToFlutter(context, "hrd://zn_enter_detail", params);
    }

    /**
     * 换租跳转至退场单
     *
     * @param context
     * @param enterCode 退场单编号
     * @param instNo    拆除工单编号
     * @param entrance  0-仅查看，1-提交审核，2-编辑
     */
    public static void navigateToZNExitDetail(Activity context, String enterCode, String instNo, int entrance) {
        HashMap params = new HashMap();
        // On this route the enterCode argument is stored under "quiteCode", while
        // navigateToZNEnterDetail uses "enterCode". The two methods share parameter names but not
        // map keys.
        params.put("quiteCode", enterCode);//退场单编号
        params.put("insNo", instNo);//拆除工单编号
        params.put("entrance", entrance + "");//0-仅查看，1-提交审核
        navigateToFlutter(context, "hrd://zn_quite_detail", params);
    }

    /**
     * 上传合同
     * @param context
     * @param orderCode 订单编号
     * @param customerCode 客户编号
     * @param changeCode 变更编号
     * @param state 状态
     */
    public static void navigateToUploadContract(Activity context, String orderCode, String customerCode,
                                                String changeCode, String state){
        // The four strings go in under their own names without checks, so an empty or null value
        // reaches the page as given.
        HashMap params = new HashMap();
        params.put("orderCode", orderCode);
        params.put("customerCode", customerCode);
        params.put("changeCode", changeCode);
        params.put("state", state);
        navigateToFlutter(context, "hrd://upload_contract", params);
    }

}
