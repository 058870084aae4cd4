/*
 * Opens the app's screens through ARouter: each method builds a postcard for a fixed route string,
 * puts its arguments into the intent extras under fixed key names, and calls navigation(). When
 * the call passes an Activity and a request code, the screen is started for a result, so the
 * answer comes back to that activity's onActivityResult with the same code. Many short overloads
 * call a fuller overload with defaults such as an empty string, null or false. Two methods do not
 * use a route: the phone method starts a plain Intent, and one stock method hands off to
 * StockNavigator. ARouter must be initialized before any of these methods is called, because every
 * route call starts with ARouter.getInstance().
 */
package com.torrilin.torrilin.arouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lzy.imagepicker.bean.ImageItem;
import com.solmeren.map.data.DeviceCoordinate;
import com.solmeren.map.data.FenceCoordinate;
import com.torrilin.torrilin.di.qualifier.ForApplication;
import com.torrilin.torrilin.entity.element.CommonEntity;
import com.torrilin.torrilin.entity.element.Contact;
import com.torrilin.torrilin.entity.element.Customer;
import com.torrilin.torrilin.entity.element.DevEnter;
import com.torrilin.torrilin.entity.element.DevEnterDemand;
import com.torrilin.torrilin.entity.element.DevEnterMatchInfo;
import com.torrilin.torrilin.entity.element.DevExit;
import com.torrilin.torrilin.entity.element.DevExitDemand;
import com.torrilin.torrilin.entity.element.DevExitMatchInfo;
import com.torrilin.torrilin.entity.element.DeviceItem;
import com.torrilin.torrilin.entity.element.FollowRecord;
import com.torrilin.torrilin.entity.element.LoginInfo;
import com.torrilin.torrilin.entity.element.Order;
import com.torrilin.torrilin.entity.element.OrderSign;
import com.torrilin.torrilin.entity.element.Project;
import com.torrilin.torrilin.entity.element.UserInfo;
import com.torrilin.torrilin.entity.element.ZBBYGDDetail;
import com.torrilin.torrilin.entity.element.ZBBYListItem;
import com.torrilin.torrilin.repair.dto.ChangeContent;
import com.torrilin.torrilin.repair.dto.RepairChangeOrderDetail;
import com.torrilin.torrilin.stock.StockNavigator;
import com.torrilin.torrilin.ui.order.OrderModifyActivity;
import com.torrilin.torrilin.ui.zbby.ZBBXGDActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Scoped as a singleton, so every class that injects Navigator gets the same instance. The
 * instance keeps nothing between navigation calls, so calls can come in any order.
 */
@Singleton
public class Navigator {

    /**
     * The injector fills this field with the application-level context, as the qualifier selects.
     * Field injection happens after the constructor returns, so the field is still null while the
     * constructor runs.
     */
    @ForApplication
    @Inject
    Context context;

    @Inject
    public Navigator() {
    }

    /**
     * Opens any registered route without extras. The string must exactly match a path registered
     * with ARouter. For example, passing "/activity/setting" opens the same screen as
     * navigateToSetting.
     */
    public void navigateTo(String path) {
        ARouter.getInstance().build(path).navigation();
    }

    /**
     * Sends no extras, so the login screen starts from its own defaults.
     */
    public void navigateToLogin() {
        ARouter.getInstance()
                .build("/activity/login")
                .navigation();
    }

    /**
     * Puts loginInfo into the extras as a Serializable under the key "loginInfo". The main screen
     * must read it back with that exact key.
     */
    public void navigateToMain(LoginInfo loginInfo) {
        ARouter.getInstance()
                .build("/activity/main")
                .withSerializable("loginInfo", loginInfo)
                .navigation();
    }

    /**
     * Sends the user profile object under "userInfo". The receiving screen looks it up by that
     * string.
     */
    public void navigateToUserDetailInfo(UserInfo userInfo) {
        ARouter.getInstance()
                .build("/activity/user_detail_info")
                .withSerializable("userInfo", userInfo)
                .navigation();
    }

    /**
     * Opens the settings route with no arguments.
     */
    public void navigateToSetting() {
        ARouter.getInstance()
                .build("/activity/setting")
                .navigation();
    }

    /**
     * Sends no isForce extra at all, so the reset screen uses whatever it does when that key is
     * missing.
     */
    public void navigateToResetPwd() {
        ARouter.getInstance()
                .build("/activity/reset_pwd")
                .navigation();
    }

    /**
     * Uses the same route as the overload above but sets "isForce" explicitly. For example,
     * passing true always puts a real boolean into the extras.
     */
    public void navigateToResetPwd(boolean isForce) {
        ARouter.getInstance()
                .build("/activity/reset_pwd")
                .withBoolean("isForce", isForce)
                .navigation();
    }
    /**
     * index should point into urls. For example, 2 selects the third of five urls. No range check
     * is done here, so a bad index reaches the photo screen unchanged.
     */
    public void navigateToPhotoView(int index, ArrayList<String> urls) {
        ARouter.getInstance()
                .build("/activity/photo_view")
                .withStringArrayList("urls", urls)
                .withInt("index", index)
                .navigation();
    }

    /**
     * Copies every entry of the caller's bundle into the postcard extras. That means the caller,
     * not this method, decides which keys the chooser screen receives.
     */
    public void navigateToSingleChoice(Bundle bundle) {
        ARouter.getInstance()
                .build("/activity/single_choice")
                .with(bundle)
                .navigation();
    }

    /**
     * Calls the one-argument overload with "" as the code. So "contactCode" is always present in
     * the extras, just with an empty value.
     */
    public void navigateToContact() {
        navigateToContact("");
    }

    /**
     * Puts contactCode under "contactCode". A null argument is stored as a null string under that
     * key.
     */
    public void navigateToContact(String contactCode) {
        ARouter.getInstance()
                .build("/activity/contact_list")
                .withString("contactCode", contactCode)
                .navigation();
    }

    /**
     * Opens the contact-creation route with no extras.
     */
    public void navigateToContactCreate() {
        ARouter.getInstance()
                .build("/activity/contact_create")
                .navigation();
    }

    /**
     * contactCode goes in through withSerializable and customerCode through withString. Both are
     * keyed by their parameter names.
     */
    public void navigateToContactDetail(String contactCode, String customerCode) {
        ARouter.getInstance()
                .build("/activity/contact_detail")
                .withSerializable("contactCode", contactCode)
                .withString("customerCode", customerCode)
                .navigation();
    }

    /**
     * Passes the whole Contact object under "contact" so the edit screen can prefill from it.
     */
    public void navigateToContactEdit(Contact contact) {
        ARouter.getInstance()
                .build("/activity/contact_edit")
                .withSerializable("contact", contact)
                .navigation();
    }

    /**
     * Opens the contact-to-customer route with no extras.
     */
    public void navigateToContactCustomer() {
        ARouter.getInstance()
                .build("/activity/contact_customer")
                .navigation();
    }

    /**
     * The route is "/activity/contact_contact", not contact_create. The customer code is sent
     * under "customerCode".
     */
    public void navigateToAddContact(String customerCode) {
        ARouter.getInstance()
                .build("/activity/contact_contact")
                .withString("customerCode", customerCode)
                .navigation();
    }

    /**
     * Opens the project list with no extras.
     */
    public void navigateToProjectList() {
        ARouter.getInstance()
                .build("/activity/project_list")
                .navigation();
    }

    /**
     * Sends a Project object and a customer code together. Each extra is stored under its
     * parameter name.
     */
    public void navigateToProjectCreate(Project project, String customerCode) {
        ARouter.getInstance()
                .build("/activity/project_create")
                .withSerializable("project", project)
                .withString("customerCode", customerCode)
                .navigation();
    }

    /**
     * Uses the same project_detail route as the next overload but without any "project" extra.
     */
    public void navigateToProjectDetail() {
        ARouter.getInstance()
                .build("/activity/project_detail")
                .navigation();
    }

    /**
     * Adds the Project under "project" on the same project_detail route.
     */
    public void navigateToProjectDetail(Project project) {
        ARouter.getInstance()
                .build("/activity/project_detail")
                .withSerializable("project", project)
                .navigation();
    }

    /**
     * Opens the province list route with no extras.
     */
    public void navigateToProvinceList() {
        ARouter.getInstance()
                .build("/activity/province_list")
                .navigation();
    }

    /**
     * The province id is stored under the key "province", not "provinceId". The city list screen
     * reads that exact string.
     */
    public void navigateToCityList(String provinceId) {
        ARouter.getInstance()
                .build("/activity/city_list")
                .withString("province", provinceId)
                .navigation();
    }

    /**
     * Opens the project status list with no extras.
     */
    public void navigateToProjectStatusList() {
        ARouter.getInstance()
                .build("/activity/project_status_list")
                .navigation();
    }

    /**
     * Opens the project type list with no extras.
     */
    public void navigateToProjectTypeList() {
        ARouter.getInstance()
                .build("/activity/project_type_list")
                .navigation();
    }

    /**
     * Opens the info source list with no extras.
     */
    public void navigateToInfoSourceList() {
        ARouter.getInstance()
                .build("/activity/info_source_list")
                .navigation();
    }

    /**
     * workType is sent under "ChoosenItems", spelled exactly that way, and type under "type". The
     * receiving screen looks both up by these literal strings.
     */
    public void navigateToProjectWorkTypeList(String workType, String type) {
        ARouter.getInstance()
                .build("/activity/project_work_type_list")
                .withString("ChoosenItems", workType)
                .withString("type", type)
                .navigation();
    }

    /**
     * Sends the Project under "project" to the extended project detail route.
     */
    public void navigateToProjectDetailMore(Project project) {
        ARouter.getInstance()
                .build("/activity/project_detail_more")
                .withSerializable("project", project)
                .navigation();
    }

    /**
     * Uses the same "/activity/customer_create" route as navigateToCustomerCreate. This version
     * also attaches the project code and Project object, both through withSerializable.
     */
    public void navigateToProjectCustomerCreate(String projectCode, Project project) {
        ARouter.getInstance()
                .build("/activity/customer_create")
                .withSerializable("projectCode", projectCode)
                .withSerializable("project", project)
                .navigation();
    }

    /**
     * Sends the project code under "projectCode" through withSerializable.
     */
    public void navigateToProjectFollowCustomerList(String projectCode) {
        ARouter.getInstance()
                .build("/activity/project_follow_customer_list")
                .withSerializable("projectCode", projectCode)
                .navigation();
    }

    /**
     * The project code argument is stored under the key "customerId". The contact list screen
     * reads it by that key.
     */
    public void navigateToProjectFollowContactList(String projectCode) {
        ARouter.getInstance()
                .build("/activity/project_follow_contact_list")
                .withSerializable("customerId", projectCode)
                .navigation();
    }

    /**
     * projectCode goes through withString, while projectName and project go through
     * withSerializable. All three are keyed by their parameter names.
     */
    public void navigateToProjectFollowRecordCreate(String projectCode, String projectName,Project project) {
        ARouter.getInstance()
                .build("/activity/project_follow_record_create")
                .withString("projectCode", projectCode)
                .withSerializable("projectName", projectName)
                .withSerializable("project",project)
                .navigation();

    }
    /**
     * Calls the next overload with "", so "customerCode" is always present but empty.
     */
    public void navigateToCustomerList() {
        navigateToCustomerList("");
    }
    /**
     * Puts customerCode under "customerCode" on the customer list route.
     */
    public void navigateToCustomerList(String customerCode) {
        ARouter.getInstance()
                .build("/activity/customer_list")
                .withString("customerCode", customerCode)
                .navigation();
    }

    /**
     * Opens the customer_create route with no extras. The project-linked overload uses the same
     * route with a project code and project attached.
     */
    public void navigateToCustomerCreate() {
        ARouter.getInstance()
                .build("/activity/customer_create")
                .navigation();
    }

    /**
     * Passes the Customer object under "customer".
     */
    public void navigateToCustomerInfo(Customer customer) {
        ARouter.getInstance()
                .build("/activity/customer_info")
                .withSerializable("customer", customer)
                .navigation();
    }

    /**
     * The customer code is stored under "custId" here.
     */
    public void navigateToCustomerProject(String customCode) {
        ARouter.getInstance()
                .build("/activity/customer_project")
                .withString("custId", customCode)
                .navigation();
    }

    /**
     * Opens the follow-record creation route with no extras.
     */
    public void navigatorToFollowRecordCreate() {
        ARouter.getInstance()
                .build("/activity/follow_record_create")
                .navigation();
    }

    /**
     * Sends the customer code through withSerializable under "customerCode".
     */
    public void navigateToCustomerDetail(String customerCode) {
        ARouter.getInstance()
                .build("/activity/customer_detail")
                .withSerializable("customerCode", customerCode)
                .navigation();
    }

    /**
     * The route string "/activity/customer_infomation" must match the registered path exactly as
     * spelled.
     */
    public void navigateToCustomerInfomation(String customerCode) {
        ARouter.getInstance()
                .build("/activity/customer_infomation")
                .withSerializable("customerCode", customerCode)
                .navigation();
    }

    /**
     * isCustomerAuth is sent under the shorter key "isAuth".
     */
    public void navigateToCustomerEdit(Customer customer, boolean isCustomerAuth) {
        ARouter.getInstance()
                .build("/activity/customer_edit")
                .withSerializable("customer", customer)
                .withBoolean("isAuth", isCustomerAuth)
                .navigation();
    }

    /**
     * Passes the Customer object under "customer" to the record-creation route.
     */
    public void navigateToCusRecCreate(Customer customer) {
        ARouter.getInstance()
                .build("/activity/customer_record_create")
                .withSerializable("customer", customer)
                .navigation();
    }

    /**
     * Passes the Customer object under "customer" to the contact-creation route.
     */
    public void navigateToCrmContactCreate(Customer customer) {
        ARouter.getInstance()
                .build("/activity/customer_contact_create")
                .withSerializable("customer", customer)
                .navigation();
    }

    /**
     * The customer code is stored under "custCode" here, unlike "customerCode" or "custId" in
     * other customer routes.
     */
    public void navigateToCusContactList(String customCode) {
        ARouter.getInstance()
                .build("/activity/customer_contact_list")
                .withString("custCode", customCode)
                .navigation();
    }

    /**
     * Calls the two-argument overload with an empty type string, so "type" is always sent.
     */
    public void navigateToCustomerFollowRecordDetail(FollowRecord followRecord) {
        navigateToCustomerFollowRecordDetail(followRecord, "");
    }

    /**
     * Sends the follow record and type to the customer variant of the follow-record detail route.
     */
    public void navigateToCustomerFollowRecordDetail(FollowRecord followRecord,String type) {
        ARouter.getInstance()
                .build("/activity/customer_follow_record_detail")
                .withSerializable("followRecord", followRecord)
                .withString("type",type)
                .navigation();
    }

    /**
     * Same extras as the customer variant above, but on the project follow-record detail route.
     */
    public void navigateToProjectFollowRecordDetail(FollowRecord followRecord,String type){
        ARouter.getInstance()
                .build("/activity/project_follow_record_detail")
                .withSerializable("followRecord", followRecord)
                .withString("type", type)
                .navigation();
    }
    /**
     * Passes the Customer object under "customer" to the distribution route.
     */
    public void navigateToCusDistribution(Customer customer) {
        ARouter.getInstance()
                .build("/activity/customer_distribution")
                .withSerializable("customer", customer)
                .navigation();
    }

    /**
     * Opens the order list with no extras.
     */
    public void navigateToOrderList() {
        ARouter.getInstance()
                .build("/activity/order_list")
                .navigation();
    }

    /**
     * Sends only "orderCode". The overloads below add more extras to the same route.
     */
    public void navigateToOrderDetail(String orderCode) {
        ARouter.getInstance()
                .build("/activity/order_detail")
                .withString("orderCode", orderCode)
                .navigation();
    }

    /**
     * Adds a "tvMoreVisible" boolean on top of the order code.
     */
    public void navigateToOrderDetail(String orderCode, boolean tvMoreVisible) {
        ARouter.getInstance()
                .build("/activity/order_detail")
                .withString("orderCode", orderCode)
                .withBoolean("tvMoreVisible", tvMoreVisible)
                .navigation();
    }

    /**
     * orderCode is stored twice, under both "orderCode" and "bizNo", along with instNo, tabIndex
     * and entrance. For example, orderCode "A1" yields orderCode=A1 and bizNo=A1.
     */
    public void navigateToOrderDetail(String orderCode,String instNo,int tabIndex,int entrance) {
        ARouter.getInstance()
                .build("/activity/order_detail")
                .withString("orderCode", orderCode)
                .withString("bizNo", orderCode)
                .withString("instNo",instNo)
                .withInt("tabIndex",tabIndex)
                .withInt("entrance",entrance)
                .navigation();
    }

    /**
     * Sends nine extras keyed by their parameter names. orderSource is an int, bondRatio a double,
     * and the rest strings, so the receiver must read each with the matching typed getter.
     */
    public void navigateToDevDemandAdd(String orderCode,int orderSource, String cityId,String storeCode,String balanceType,String balanceTypeName,String oweDays,double bondRatio,String bondRatioName) {
        ARouter.getInstance()
                .build("/activity/dev_demand_add")
                .withString("orderCode", orderCode)
                .withInt("orderSource", orderSource)
                .withString("storeCode", storeCode)
                .withString("cityId",cityId)
                .withString("balanceType", balanceType)
                .withString("balanceTypeName",balanceTypeName)
                .withString("oweDays", oweDays)
                .withDouble("bondRatio", bondRatio)
                .withString("bondRatioName",bondRatioName)
                .navigation();
    }

    /**
     * The route is "/activity/contact_upload_contract". The OrderSign is sent as a Serializable
     * beside the order code and action code.
     */
    public void navigateToUploadContract(String orderCode, OrderSign orderSign,String actionCode) {
        ARouter.getInstance()
                .build("/activity/contact_upload_contract")
                .withString("orderCode", orderCode)
                .withSerializable("orderSign", orderSign)
                .withString("actionCode",actionCode)
                .navigation();
    }

    /**
     * Starts an implicit ACTION_VIEW intent instead of a route, using the context argument rather
     * than the injected field. For example, "12345" becomes tel:12345. startActivity throws
     * ActivityNotFoundException if nothing on the device handles the intent.
     */
    public void navigateToPhone(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + uri));
        context.startActivity(intent);
    }

    /**
     * Sends four string codes under their own names. Any of them may be null and is then stored as
     * a null string.
     */
    public void navigateToOrderDetailDevDetail(String orderCode, String factoryCode, String devEnterCode, String devExitCode) {
        ARouter.getInstance()
                .build("/activity/order_dev_detail")
                .withString("orderCode", orderCode)
                .withString("factoryCode", factoryCode)
                .withString("devEnterCode", devEnterCode)
                .withString("devExitCode", devExitCode)
                .navigation();
    }

    /**
     * Sends the customer code under "customerCode" to the "/activity/contact_project" route.
     */
    public void navigateToProject(String customerCode) {
        ARouter.getInstance().build("/activity/contact_project")
                .withString("customerCode", customerCode)
                .navigation();
    }

    /**
     * Sends three strings to the dictionary list. The next overload adds an int
     * receivableTypeCode.
     */
    public void navigateToDictList(String type, String title, String selectType){
        ARouter.getInstance().build("/activity/dictionary_list")
                .withString("type",type)
                .withString("title",title)
                .withString("selectType",selectType)
                .navigation();
    }

    /**
     * Same as the three-string overload, plus receivableTypeCode as an int extra.
     */
    public void navigateToDictList(String type, String title, String selectType, int receivableTypeCode){
        ARouter.getInstance().build("/activity/dictionary_list")
                .withString("type", type)
                .withString("title", title)
                .withString("selectType", selectType)
                .withInt("receivableTypeCode", receivableTypeCode)
                .navigation();
    }
    /**
     * Opens the store list with no extras.
     */
    public void navigateToStoreList() {
        ARouter.getInstance().build("/activity/store_list")
                .navigation();
    }

    /**
     * Opens the stock list route with no extras.
     */
    public void navigateToStockList() {
        ARouter.getInstance().build("/activity/stock_list")
                .navigation();
    }

    /**
     * Does not build a route here. It calls StockNavigator's shared instance, and the activity
     * argument is not forwarded to it.
     */
    public void navigateToStockList(Activity context) {
        StockNavigator.getInstance().navigateToAccurateStock();
    }

    /**
     * Sends the order code to the change-device route.
     */
    public void navigateToChangeDev(String orderCode) {
        ARouter.getInstance().build("/activity/change_dev")
                .withString("orderCode", orderCode)
                .navigation();
    }

    /**
     * Sends the order code to the selectable-device list route.
     */
    public void navigateToSelectableDevList(String orderCode) {
        ARouter.getInstance().build("/activity/selectable_dev_list")
                .withString("orderCode", orderCode)
                .navigation();
    }

    /**
     * Sends the business number under "bizNo" to the check-log route.
     */
    public void navigateToCheckLogList(String bizNo){
        ARouter.getInstance().build("/activity/check_log")
                .withString("bizNo", bizNo)
                .navigation();
    }

    /**
     * Sends bizNo, instNo, isChangeDev and entrance. Each extra is keyed by its parameter name.
     */
    public void navigateToDevDemandAddCheck(String bizNo, String instNo,boolean isChangeDev,int entrance){
        ARouter.getInstance().build("/activity/dev_demand_add_check")
                .withString("bizNo", bizNo)
                .withString("instNo", instNo)
                .withBoolean("isChangeDev", isChangeDev)
                .withInt("entrance",entrance)
                .navigation();

    }

    /**发车入库
     */
    public void navigateToSendEnter(String orderCode,String balanceType, String balanceTypeName,int orderSource,String isTransport,String oweDays,double bondRatio,String bondRatioName,String storeCode,String storeName){
        // Sends ten extras under their parameter names. orderSource is an int, bondRatio a double,
        // and isTransport and oweDays are strings. The other navigateToSendEnter overload opens
        // the same route with a DevEnter object instead.
        ARouter.getInstance()
                .build("/activity/enter")
                .withString("orderCode", orderCode)
                .withString("balanceType", balanceType)
                .withString("balanceTypeName", balanceTypeName)
                .withInt("orderSource", orderSource)
                .withString("isTransport", isTransport)
                .withString("oweDays", oweDays)
                .withDouble("bondRatio", bondRatio)
                .withString("bondRatioName", bondRatioName)
                .withString("storeCode", storeCode)
                .withString("storeName", storeName)
                .navigation();
    }

    /**拉车出库
     */
    public void navigateToSendExit(String orderCode,String storeCode,String storeName){
        // Sends the order code, store code and store name to the exit route. The later
        // navigateToSendExit overload adds a DevExit and a source type.
        ARouter.getInstance()
                .build("/activity/send_exit")
                .withString("orderCode", orderCode)
                .withString("storeCode", storeCode)
                .withString("storeName", storeName)
                .navigation();
    }

    /**
     * Starts the edit screen for a result with request code 9, so the caller's onActivityResult
     * must check for 9. This overload sets only the "DevEnterMatchInfo" key.
     */
    public void navigateToEnterMatchEdit(Activity activity,DevEnterMatchInfo matchInfo,boolean isEnter){
        ARouter.getInstance()
                .build("/activity/enter_match_edit")
                .withBoolean("isEnter", isEnter)
                .withSerializable("DevEnterMatchInfo", matchInfo)
                .navigation(activity, 9);
    }

    /**
     * Same route and request code 9 as the entry overload, but the info goes under
     * "DevExitMatchInfo". Each call therefore sets exactly one of the two info keys.
     */
    public void navigateToEnterMatchEdit(Activity activity,DevExitMatchInfo matchInfo,boolean isEnter){
        ARouter.getInstance()
                .build("/activity/enter_match_edit")
                .withBoolean("isEnter", isEnter)
                .withSerializable("DevExitMatchInfo", matchInfo)
                .navigation(activity, 9);
    }

    /**
     * Sends only code and type. The next overload adds instNo and entrance on the same route.
     */
    public void navigateToDevEnterExitDetail(String code,int type){
        ARouter.getInstance()
                .build("/activity/enter_exit_detail")
                .withString("code", code)
                .withInt("type", type)
                .navigation();
    }
    /**
     * Adds instNo and entrance to the same route.
     */
    public void navigateToDevEnterExitDetail(String code,String instNo,int type,int entrance){
        ARouter.getInstance()
                .build("/activity/enter_exit_detail")
                .withString("code", code)
                .withString("instNo", instNo)
                .withInt("type", type)
                .withInt("entrance", entrance)
                .navigation();
    }
    /**
     * Opens the device enter/exit list with no extras.
     */
    public void navigateToDevEnterExitList(){
        ARouter.getInstance()
                .build("/activity/dev_enter_exit_list")
                .navigation();
    }

    /**
     * Puts the entry match info under "DevEnterMatchInfo".
     */
    public void navigateToMatchDevDetail(DevEnterMatchInfo matchInfo){
        ARouter.getInstance()
                .build("/activity/match_dev_detail")
                .withSerializable("DevEnterMatchInfo", matchInfo)
                .navigation();
    }

    /**
     * Uses the same route as the entry variant, but the info goes under "DevExitMatchInfo".
     */
    public void navigateToMatchDevDetail(DevExitMatchInfo matchInfo){
        ARouter.getInstance()
                .build("/activity/match_dev_detail")
                .withSerializable("DevExitMatchInfo", matchInfo)
                .navigation();
    }

    /**
     * Shares the select_dev_list route with the exit variant. Which of "devEnterDemand" or
     * "devExitDemand" is present is the only difference between the two calls.
     */
    public void navigateToSelectEnterDevList(DevEnterDemand devEnterDemand){
        ARouter.getInstance().build("/activity/select_dev_list")
                .withSerializable("devEnterDemand",devEnterDemand)
                .navigation();
    }

    /**
     * Puts the exit demand under "devExitDemand" on the shared route.
     */
    public void navigateToSelectExitDevList(DevExitDemand devExitDemand){
        ARouter.getInstance().build("/activity/select_dev_list")
                .withSerializable("devExitDemand",devExitDemand)
                .navigation();
    }

    /**
     * Starts without a result. devEnterExitCode is sent through withSerializable and storeCode
     * through withString.
     */
    public void navigateToSerUserList(boolean isEnter, String devEnterExitCode,String storeCode){
        ARouter.getInstance().build("/activity/ser_user_list")
                .withBoolean("isEnter",isEnter)
                .withSerializable("devEnterExitCode",devEnterExitCode)
                .withString("storeCode",storeCode)
                .navigation();
    }

    /**
     * Always sets isTouchSelected to true and passes the caller's isRequired flag and preselected
     * codes. The screen is started for a result with the caller's request code.
     */
    public void navigateToSerUserList(Activity activity,int requestCode,ArrayList<String> serUserCodeList,boolean isRequired){
        ARouter.getInstance().build("/activity/ser_user_list")
                .withBoolean("isTouchSelected",true)
                .withStringArrayList("serUserCodeList",serUserCodeList)
                .withBoolean("isRequired", isRequired)
                .navigation(activity,requestCode);
    }

    /**
     * Always sets both isTouchSelected and isRequired to true, adds storeCode, and starts for a
     * result.
     */
    public void navigateToSerUserList(Activity activity,int requestCode,String storeCode){
        ARouter.getInstance().build("/activity/ser_user_list")
                .withBoolean("isTouchSelected",true)
                .withBoolean("isRequired", true)
                .withString("storeCode",storeCode)
                .navigation(activity, requestCode);
    }

    /**
     * The base reject/accept call: it sends no auditFlag, instNo, bizNo or status extras.
     */
    public void navigateToRejectOrAccept(String devCode,int type,boolean opprFlag){
        ARouter.getInstance().build("/activity/reject_or_accept")
                .withString("devCode", devCode)
                .withInt("type", type)
                .withBoolean("opprFlag", opprFlag)
                .navigation();
    }
    /**
     * Calls the five-argument overload with isAuditFlag false, so "auditFlag" is always present.
     */
    public void navigateToRejectOrAccept(String devCode,int type,boolean opprFlag,String instNo){
        navigateToRejectOrAccept(devCode, type, opprFlag,instNo, false);
    }
    /**
     * Adds auditFlag and instNo to the three base extras.
     */
    public void navigateToRejectOrAccept(String devCode,int type,boolean opprFlag,String instNo,boolean isAuditFlag){
        ARouter.getInstance().build("/activity/reject_or_accept")
                .withString("devCode", devCode)
                .withInt("type", type)
                .withBoolean("opprFlag", opprFlag)
                .withBoolean("auditFlag", isAuditFlag)
                .withString("instNo",instNo)
                .navigation();
    }
    /**
     * Calls the six-argument overload with isAuditFlag false.
     */
    public void navigateToRejectOrAccept(String devCode,int type,boolean opprFlag,String instNo,String bizNo){
        navigateToRejectOrAccept(devCode, type, opprFlag,instNo, bizNo, false);
    }
    /**
     * Adds bizNo to the auditFlag and instNo extras.
     */
    public void navigateToRejectOrAccept(String devCode,int type,boolean opprFlag,String instNo,String bizNo,boolean isAuditFlag){
        ARouter.getInstance().build("/activity/reject_or_accept")
                .withString("devCode", devCode)
                .withInt("type", type)
                .withBoolean("opprFlag", opprFlag)
                .withBoolean("auditFlag", isAuditFlag)
                .withString("instNo", instNo)
                .withString("bizNo", bizNo)
                .navigation();
    }
    /**
     * Sends status but no auditFlag key.
     */
    public void navigateToRejectOrAccept(String devCode,int type,boolean opprFlag,String instNo,String bizNo,String status){
        ARouter.getInstance().build("/activity/reject_or_accept")
                .withString("devCode", devCode)
                .withInt("type", type)
                .withBoolean("opprFlag", opprFlag)
                .withString("instNo", instNo)
                .withString("bizNo", bizNo)
                .withString("status", status)
                .navigation();
    }
    /**
     * The fullest overload: it sends all seven extras, including both status and auditFlag.
     */
    public void navigateToRejectOrAccept(String devCode,int type,boolean opprFlag,String instNo,String bizNo,String status,boolean isAuditFlag){
        ARouter.getInstance().build("/activity/reject_or_accept")
                .withString("devCode", devCode)
                .withInt("type", type)
                .withBoolean("opprFlag", opprFlag)
                .withString("instNo", instNo)
                .withString("bizNo", bizNo)
                .withString("status", status)
                .withBoolean("auditFlag", isAuditFlag)
                .navigation();
    }

    /**
     * Opens the product list with no extras.
     */
    public void navigateToProductList(){
        ARouter.getInstance().build("/activity/product")
                .navigation();
    }
    /**
     * The path starts with "/product", so ARouter looks it up in the product group rather than the
     * activity group. The serial number goes under "sn".
     */
    public void navigateToProductDetail(String sn){
        ARouter.getInstance().build("/product/product_detail")
                .withString("sn", sn)
                .navigation();
    }
    /**
     * Sends the product identity, product name and store name as strings.
     */
    public void navigateToDeviceList(String productIdentity, String productName,String storeName){
        ARouter.getInstance().build("/activity/device_list")
                .withString("productIdentity", productIdentity)
                .withString("productName", productName)
                .withString("storeName", storeName)
                .navigation();
    }
    /**
     * Sends selfIdentity and identity to the stock device detail route.
     */
    public void navigateToDeviceInfo(String selfIdentity, String identity){
        ARouter.getInstance().build("/activity/stock_device_detail")
                .withString("selfIdentity", selfIdentity)
                .withString("identity", identity)
                .navigation();
    }

    /**
     * Opens the ZBBY list with no extras.
     */
    public void navigateToZBBYList() {
        ARouter.getInstance().build("/activity/zbby_list").navigation();
    }

    /**
     * Starts the add screen for a result with the caller's request code. The list item goes in as
     * a Serializable and role as a string list.
     */
    public void navigateToAddZBBY(String status, ZBBYListItem item,ArrayList<String> role,Activity activity,int requestCode){
        ARouter.getInstance().build("/activity/zbby_add")
                .withString("status", status)
                .withSerializable("item", item)
                .withStringArrayList("role", role)
                .navigation(activity, requestCode);
    }

    /**
     * Same extras as the result-returning overload, but started without a result, so no
     * onActivityResult call follows.
     */
    public void navigateToAddZBBY(String status, ZBBYListItem item, ArrayList<String> role) {
        ARouter.getInstance().build("/activity/zbby_add")
                .withString("status", status)
                .withSerializable("item", item)
                .withStringArrayList("role", role)
                .navigation();
    }

    /**
     * Sends an order number and order status through withSerializable instead of a list item, plus
     * an int entrance.
     */
    public void navigateToAddZBBY(String status, String orderNo, String orderStatus, ArrayList<String> role, int entrance) {
        ARouter.getInstance().build("/activity/zbby_add")
                .withString("status", status)
                .withSerializable("orderNo", orderNo)
                .withSerializable("orderStatus", orderStatus)
                .withStringArrayList("role", role)
                .withInt("entrance", entrance)
                .navigation();
    }

    /**
     * Sends item, role, bizNo, instNo and entrance to the ZBBY GD route.
     */
    public void navigateToZBBYGD(String status, ZBBYListItem item, ArrayList<String> role,String bizNo,String instNo,int entrance){
        ARouter.getInstance().build("/activity/zbby_gd")
                .withString("status", status)
                .withSerializable("item", item)
                .withStringArrayList("role", role)
                .withString("bizNo", bizNo)
                .withString("instNo", instNo)
                .withInt("entrance",entrance)
                .navigation();
    }

    /**
     * No item here. orderStatus and approvalStatus are added as strings instead.
     */
    public void navigateToZBBYGD(String status, ArrayList<String> role,String bizNo,String instNo,int entrance,String orderStatus,String approvalStatus){
        ARouter.getInstance().build("/activity/zbby_gd")
                .withString("status", status)
                .withStringArrayList("role", role)
                .withString("bizNo", bizNo)
                .withString("instNo", instNo)
                .withString("orderStatus",orderStatus)
                .withString("approvalStatus",approvalStatus)
                .withInt("entrance",entrance)
                .navigation();
    }

    /**
     * The shortest GD overload: it sends no instNo or entrance.
     */
    public void navigateToZBBYGD(String status,ZBBYListItem item,ArrayList<String> role,String bizNo) {
        ARouter.getInstance().build("/activity/zbby_gd")
                .withString("status", status)
                .withSerializable("item", item)
                .withStringArrayList("role", role)
                .withString("bizNo", bizNo)
                .navigation();
    }


    /**
     * Uses the shared "/activity/search" route. The caller's type value decides the search mode,
     * and customerCode is sent with it.
     */
    public void navigateToRelatedEnterpriseSearch(int type, String customerCode) {
        ARouter.getInstance().build("/activity/search")
                .withString("customerCode", customerCode)
                .withInt("type", type)
                .navigation();
    }

    /**
     * Calls the three-argument overload with null codes, so "customerCode" and "storeCode" are put
     * with null values.
     */
    public void navigateToSearch(int type) {
        navigateToSearch(type, null, null);
    }

    /**
     * The caller picks the extra's key. For example, ("storeCode", "S1") adds storeCode=S1 next to
     * type.
     */
    public void navigateToSearchByKey(int type, String intentKey,String intentValue) {
        ARouter.getInstance().build("/activity/search")
                .withInt("type", type)
                .withString(intentKey, intentValue)
                .navigation();
    }

    /**
     * Starts for a result only when the map has entries. With {"storeCode":"S1"} it sends type and
     * storeCode and returns to requestCode. With a null or empty map it uses plain navigation(),
     * so the caller never gets a result for that code.
     */
    public void navigateToSearchByKey(Activity activity, int requestCode, int type, Map<String,String> intentValues) {
        Postcard postcard = ARouter.getInstance().build("/activity/search");
        postcard.withInt("type", type);
        if (intentValues != null && !intentValues.isEmpty()) {
            for (Map.Entry<String, String> entry : intentValues.entrySet()) {
                postcard.withString(entry.getKey(), entry.getValue());
            }
            postcard.navigation(activity,requestCode);
        } else {
            postcard.navigation();
        }
    }

    /**
     * The Parcelable check runs before the String check. A value of any other type, such as an
     * Integer 5, adds no extra under intentKey, yet the search still starts for a result with only
     * "type".
     */
    public void navigateToSearchByKey(int type, String intentKey,Object intentValue, Activity activity,int requestCode) {
        Postcard postcard = ARouter.getInstance().build("/activity/search");
        postcard.withInt("type", type);
        if(intentValue instanceof Parcelable){
            postcard.withParcelable(intentKey, (Parcelable) intentValue);
        }else if(intentValue instanceof String){
            postcard.withString(intentKey,(String) intentValue);
        }
        postcard.navigation(activity, requestCode);

    }

    /**
     * Puts both codes and the type. Null codes are stored as null strings.
     */
    public void navigateToSearch(int type, String customerCode, String storeCode) {
        ARouter.getInstance().build("/activity/search")
                .withString("customerCode", customerCode)
                .withString("storeCode", storeCode)
                .withInt("type", type)
                .navigation();
    }

    /**
     * Same extras as the previous overload but started for a result with the caller's request
     * code.
     */
    public void navigateToSearch(int type, String customerCode, String storeCode, Activity activity, int requestCode) {
        ARouter.getInstance().build("/activity/search")
                .withInt("type", type)
                .withString("customerCode", customerCode)
                .withString("storeCode", storeCode)
                .navigation(activity, requestCode);
    }

    /**
     * Sends a Project object instead of a customer code, plus storeCode and type.
     */
    public void navigateToSearchWithProject(int type, Project project, String storeCode) {
        ARouter.getInstance().build("/activity/search")
                .withSerializable("project", project)
                .withString("storeCode", storeCode)
                .withInt("type", type)
                .navigation();
    }

    /**
     * Sends type and status and starts for a result.
     */
    public void navigateToSearch(int type, String status, Activity activity, int requestCode) {
        ARouter.getInstance().build("/activity/search")
                .withInt("type", type)
                .withString("status", status)
                .navigation(activity, requestCode);
    }

    /**
     * Sends only the type and starts for a result.
     */
    public void navigateToSearchStoreDevice(int type, Activity activity, int requestCode) {
        ARouter.getInstance().build("/activity/search")
                .withInt("type", type)
                .navigation(activity, requestCode);
    }

    /**
     * Sends the part id under "partId".
     */
    public void navigateToZBBYPartDetail(String partId) {
        ARouter.getInstance().build("/activity/part_detail")
                .withString("partId", partId)
                .navigation();
    }

    /**
     * Sends eight extras: six strings, devCount as an int and bond as a double. The receiver must
     * use matching typed getters, or it gets default values.
     */
    public void navigateToChargeAdd(String orderCode,
                                     String storeCode,
                                     String projectCode,
                                     String projectName,
                                     String customerCode,
                                     String customerName,
                                     int devCount,
                                     double bond) {
        ARouter.getInstance().build("/activity/charge_add")
                .withString("orderCode", orderCode)
                .withString("storeCode",storeCode)
                .withString("projectCode",projectCode)
                .withString("projectName",projectName)
                .withString("customerCode",customerCode)
                .withString("customerName",customerName)
                .withInt("devCount",devCount)
                .withDouble("bond",bond)
                .navigation();
    }

    /**
     * Opens the charge list with no extras.
     */
    public void navigateToChargeList(){
        ARouter.getInstance().build("/activity/charge_list").navigation();
    }

    /**
     * The chargeDetail argument is stored under the key "chargeCode".
     */
    public void navigateToChargeDetail(String chargeDetail, int entrance, int approveStatus){
        ARouter.getInstance().build("/activity/charge_detail")
                .withString("chargeCode", chargeDetail)
                .withInt("entrance",entrance)
                .withInt("approveStatus", approveStatus)
                .navigation();
    }

    /**
     * Sends the customer name and order code to the balance-add route.
     */
    public void navigateToBalanceAdd(String customerName, String orderCode){
        ARouter.getInstance().build("/activity/balance_add")
                .withString("customerName", customerName)
                .withString("orderCode", orderCode)
                .navigation();
    }

    /**
     * Opens the balance list with no extras.
     */
    public void navigateToBalanceList(){
        ARouter.getInstance().build("/activity/balance_list")
                .navigation();
    }

    /**
     * Opens the balance detail route with no extras.
     */
    public void navigateToBalanceDetail(){
        ARouter.getInstance().build("/activity/balance_detail")
                .navigation();
    }

    /**
     * Both lists go in through withSerializable, so every element must itself be Serializable when
     * the intent is serialized. The result comes back to the given ZBBXGDActivity.
     */
    public void navigateToCheckItemList(ZBBXGDActivity zbbxgdActivity,int requestCode,ArrayList<ZBBYGDDetail.CheckItem.CheckInfo> optinalCheckItems,
                                        ArrayList<CommonEntity> allAddCheckItem){
        ARouter.getInstance().build("/activity/select_check_item")
                .withSerializable("items",optinalCheckItems)
                .withSerializable("allAddCheckItem",allAddCheckItem)
                .navigation(zbbxgdActivity,requestCode);
    }

    /**
     * The path starts with "/transfer", so ARouter resolves it in that group.
     */
    public void navigateToTransfeList(){
        ARouter.getInstance().build("/transfer/transfer_list")
                .navigation();
    }

    /**
     * Sends the order code and an int type.
     */
    public void navigateToDeleteOrder(String orderCode,int type){
        ARouter.getInstance().build("/activity/delete_order")
                .withString("orderCode", orderCode)
                .withInt("type", type)
                .navigation();
    }


    /**发车入库
     */
    public void navigateToSendEnter(DevEnter devEnter, String sourceType,String storeCode,String storeName){
        // Uses the same route as the ten-argument navigateToSendEnter, but sends a DevEnter object
        // and sourceType instead of the individual order fields.
        ARouter.getInstance()
                .build("/activity/enter")
                .withString("sourceType", sourceType)
                .withSerializable("devEnter",devEnter)
                .withString("storeCode",storeCode)
                .withString("storeName",storeName)
                .navigation();
    }

    /**
     * Sends the DevExit object plus the order code, store fields and sourceType to the send_exit
     * route.
     */
    public void navigateToSendExit(DevExit devExit, String orderCode, String sourceType,String storeCode,String storeName){
        ARouter.getInstance()
                .build("/activity/send_exit")
                .withSerializable("devExit", devExit)
                .withString("orderCode",orderCode)
                .withString("storeCode",storeCode)
                .withString("storeName",storeName)
                .withString("sourceType", sourceType)
                .navigation();
    }

    /**
     * Sends the whole Order under "order" with its action code.
     */
    public void navigateToModifyOrder(Order order,String actionCode){
        ARouter.getInstance().build("/activity/order_modify")
                .withSerializable("order",order)
                .withString("actionCode",actionCode)
                .navigation();
    }

    /**
     * Starts for a result with request code 1, back to the OrderModifyActivity. The image list
     * goes through withSerializable, so each ImageItem must be Serializable.
     */
    public void navigateToModifyOrderDevice(OrderModifyActivity activity,Order order,ArrayList<ImageItem> imageItemList,String actionCode){
        ARouter.getInstance().build("/activity/order_device_modify")
                .withSerializable("order",order)
                .withSerializable("imageList", imageItemList)
                .withString("actionCode",actionCode)
                .navigation(activity,1);
    }

    /**
     * The path starts with "/map", so it resolves in the map group. cityName is passed as a
     * string.
     */
    public void navigateToGDAddressSelect(String cityName){
        ARouter.getInstance().build("/map/activity/gd_address_select")
                .withString("cityName",cityName)
                .navigation();
    }

    /**
     * Opens the "/map/activity" route with no extras.
     */
    public void navigateToMap() {
        ARouter.getInstance().build("/map/activity").navigation();
    }

    /**
     * 跳转至设备地图
     * @param type 类型
     * @param code 业务编号
     */
    public void navigateToDeviceMap(int type, String code, List<DeviceCoordinate> deviceCoordinates, List<FenceCoordinate> fenceCoordinates) {
        // Copies into an ArrayList because Bundle.putParcelableArrayList only accepts ArrayList.
        // deviceCoordinates must not be null, since addAll(null) throws a NullPointerException.
        ArrayList<DeviceCoordinate> dc = new ArrayList<>();
        dc.addAll(deviceCoordinates);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("code", code);
        bundle.putParcelableArrayList("deviceCoordinate", dc);
        // The fence list is added only when it is non-null and non-empty. For example, 3 devices
        // and 0 fences give a bundle with type, code and a 3-item device list, and no
        // "fenceCoordinate" key.
        if (fenceCoordinates != null  && fenceCoordinates.size() > 0) {
            ArrayList<FenceCoordinate> fc = new ArrayList<>();
            fc.addAll(fenceCoordinates);
            bundle.putParcelableArrayList("fenceCoordinate", fc);
        }
        // All map data is nested inside one bundle under the key "bundle". The receiver must read
        // that bundle first and then the keys inside it.
        ARouter.getInstance().build("/activity/device/map")
                .withBundle("bundle", bundle)
                .navigation();
    }

    /**
     * Passes null fences, so the nested bundle never contains "fenceCoordinate".
     */
    public void navigateToDeviceMap(int type, String code, List<DeviceCoordinate> deviceCoordinates) {
        navigateToDeviceMap(type, code, deviceCoordinates, null);
    }

    /**
     * 跳转到二维码扫描界面
     */
    public void navigateToQRScan(int enterType) {
        // Sends enterType as an int to the scan route.
        ARouter.getInstance().build("/qrcode/scan")
                .withInt("enterType", enterType)
                .navigation();
    }

    /**
     * 跳转到信用页面
     */
    public void navigateToCreditInfo(int bizType, String bizCode) {
        // Sends bizType as a string. For example, 2 becomes "2", so the receiver must read it as a
        // String, not an int.
        ARouter.getInstance().build("/credit/info")
                .withString("bizType", String.valueOf(bizType))
                .withString("bizCode", bizCode)
                .navigation();
    }

    /**
     * 跳转到城市选择
     */
    public void navigateToCitySelect() {
        // Opens the city selection route with no extras.
        ARouter.getInstance().build("/activity/city_select")
                .navigation();
    }

    /**
     * The action code is stored under "action_code" with an underscore, unlike the "actionCode"
     * key used in the order routes.
     */
    public void navigateToAccountManager(String title,Order order,String actionCode){
        ARouter.getInstance().build("/activity/user_select_acount_manager")
                .withString("title",title)
                .withString("action_code",actionCode)
                .withSerializable("order",order)
                .navigation();
    }

    /**
     * Starts for a result, sending the preselected codes under "selectedData" and a filter code.
     */
    public void navigateToServiceManager(String title,String filterCode,ArrayList<String> selectedData,Activity activity,int requestCode){
        ARouter.getInstance().build("/activity/user_select_service_manager")
                .withString("title",title)
                .withString("filterCode",filterCode)
                .withStringArrayList("selectedData",selectedData)
                .navigation(activity,requestCode);
    }

    /**
     * Opens the bx_handler route with no extras. The overloads below add repair and staff codes.
     */
    public void navigateToBxHandler() {
        ARouter.getInstance().build("/activity/bx_handler")
                .navigation();
    }

    /**
     * Sends repairCode and serviceStaff without a "detailFlag" key.
     */
    public void navigateToBxHandler(String repairCode, String serviceStaff) {
        ARouter.getInstance().build("/activity/bx_handler")
                .withString("repairCode", repairCode)
                .withString("serviceStaff", serviceStaff)
                .navigation();
    }

    /**
     * Adds detailFlag on top of the two codes.
     */
    public void navigateToBxHandler(String repairCode, String serviceStaff, boolean detailFlag) {
        ARouter.getInstance().build("/activity/bx_handler")
                .withString("repairCode", repairCode)
                .withString("serviceStaff", serviceStaff)
                .withBoolean("detailFlag", detailFlag)
                .navigation();
    }

    /**
     * Opens the bx route with no extras.
     */
    public void navigateToAddBX(){
        ARouter.getInstance().build("/activity/bx")
                .navigation();
    }

    /**
     * Opens the repair change list with no extras.
     */
    public void navigateToRepairChangeList(){
        ARouter.getInstance().build("/activity/repair/change/list")
                .navigation();
    }

    /**
     * Sends the change code, instance number and entrance.
     */
    public void navigateToRepairChangeDetail(String changeCode,String instanceNo,int entrance){
        ARouter.getInstance().build("/activity/repair/change/detail")
                .withString("changeCode", changeCode)
                .withString("instanceNo", instanceNo)
                .withInt("entrance", entrance)
                .navigation();
    }

    /**
     * Sent with withParcelable, so ChangeContent travels as a Parcelable rather than a
     * Serializable.
     */
    public void navigateToRepairChangeModify(ChangeContent changeContent){
        ARouter.getInstance().build("/activity/repair/change/modify")
                .withParcelable("changeContent", changeContent)
                .navigation();
    }

    /**
     * orderDetail goes through withParcelable. changeType is an int and isHandleModify a boolean.
     */
    public void navigateToRepairChangeCheck(int changeType, RepairChangeOrderDetail orderDetail, boolean isHandleModify){
        ARouter.getInstance().build("/activity/repair/change/check")
                .withInt("changeType", changeType)
                .withParcelable("orderDetail", orderDetail)
                .withBoolean("isHandleModify", isHandleModify)
                .navigation();
    }

    /**
     * Opens the bt list with no extras.
     */
    public void navigatetoBT() {
        ARouter.getInstance().build("/activity/bt_list")
                .navigation();
    }
    /**
     * Opens the salebt list with no extras.
     */
    public void navigatetoSALEBT() {
        ARouter.getInstance().build("/activity/salebt_list")
                .navigation();
    }
    /**
     * Sends the existing btCode, instNo and entrance to the salebt route. The no-argument overload
     * below sends none of these.
     */
    public void navigatetoAddSaleBT(String btCode, String instNo, int entrance) {
        ARouter.getInstance().build("/activity/salebt")
                .withString("btCode", btCode)
                .withString("instNo", instNo)
                .withInt("entrance", entrance)
                .navigation();
    }

    /**
     * Opens the salebt route empty, with no btCode.
     */
    public void navigatetoAddSaleBT() {
        ARouter.getInstance().build("/activity/salebt")
                .navigation();
    }

    /**
     * Sends btCode, instNo and entrance to the bt route.
     */
    public void navigatetoAddBT(String btCode, String instNo, int entrance) {
        ARouter.getInstance().build("/activity/bt")
                .withString("btCode", btCode)
                .withString("instNo", instNo)
                .withInt("entrance", entrance)
                .navigation();
    }

    public void navigatetoAddBT(String deviceCode,
                                String model,
                                String customerName,
                                String projectName,
                                String projectCode,
                                String contactName,
                                String contactPhone,
                                String bxCode,
                                String btCode,
                                String bxCreateTime,
                                String customerCode,
                                String orderCode,
                                String storeCode,
                                String storeName,
                                String warehouseCode,
                                String warehouseName) {
        // Sends all sixteen strings under their parameter names. Only the order of the two
        // warehouse calls differs from the parameter order, and that does not affect the extras.
        ARouter.getInstance().build("/activity/bt")
                .withString("deviceCode", deviceCode)
                .withString("model", model)
                .withString("customerName", customerName)
                .withString("projectName", projectName)
                .withString("projectCode", projectCode)
                .withString("contactName", contactName)
                .withString("contactPhone", contactPhone)
                .withString("bxCode", bxCode)
                .withString("btCode", btCode)
                .withString("bxCreateTime", bxCreateTime)
                .withString("customerCode", customerCode)
                .withString("orderCode", orderCode)
                .withString("storeCode", storeCode)
                .withString("storeName", storeName)
                .withString("warehouseName", warehouseName)
                .withString("warehouseCode", warehouseCode)
                .navigation();
    }


    /**
     * Reuses the shared search route with the fixed type value 46 plus the order code.
     */
    public void navigateToSearchOrderRentDev(String orderCode){
        ARouter.getInstance().build("/activity/search")
                .withInt("type", 46)
                .withString("orderCode", orderCode)
                .navigation();
    }
    /**
     * Same search route with the fixed type value 47 and a status string.
     */
    public void navigateToOrderSearch(String status) {
        ARouter.getInstance().build("/activity/search")
                .withInt("type", 47)
                .withString("status", status)
                .navigation();
    }

    /**
     * Sends entrance and the receivable code to the receivable route.
     */
    public void navigateToReceivable(int entrance, String receivableCode) {
        ARouter.getInstance().build("/activity/receivable/receivable")
                .withInt("entrance",entrance)
                .withString("receivableCode", receivableCode)
                .navigation();
    }
    /**
     * The refundCode argument is stored under the key "receivableCode", with instanceNo added.
     */
    public void navigateToReceivable(int entrance, String refundCode, String instanceNo) {
        ARouter.getInstance().build("/activity/receivable/receivable")
                .withInt("entrance",entrance)
                .withString("receivableCode", refundCode)
                .withString("instanceNo", instanceNo)
                .navigation();
    }

    /**
     * Sends seven order, customer, store and manager strings. No entrance or receivable code is
     * sent, unlike the other overloads.
     */
    public void navigateToReceivable(String orderCode, String customerCode, String customerName, String storeCode, String storeName, String managerCode, String managerName) {
        ARouter.getInstance().build("/activity/receivable/receivable")
                .withString("orderCode", orderCode)
                .withString("customerCode", customerCode)
                .withString("customerName", customerName)
                .withString("storeCode", storeCode)
                .withString("storeName", storeName)
                .withString("managerCode", managerCode)
                .withString("managerName", managerName)
                .navigation();
    }
    /**
     * Same search route with the fixed type value 51 and the device code.
     */
    public void navigateToDeviceOrderSearch(String deviceCode){
        ARouter.getInstance().build("/activity/search")
                .withInt("type", 51)
                .withString("deviceCode", deviceCode)
                .navigation();
    }
    /**
     * Opens the receivable route with no extras at all.
     */
    public void navigateToReceivable() {
        ARouter.getInstance().build("/activity/receivable/receivable")
                .navigation();
    }

    /**
     * Opens the receivable list with no extras.
     */
    public void navigateToReceivableList() {
        ARouter.getInstance().build("/activity/receivable/receivable_list")
                .navigation();
    }

    /**
     * Opens the claim route with no extras.
     */
    public void navigateToClaim() {
        ARouter.getInstance().build("/activity/claim")
                .navigation();
    }
    /**
     * Sends the claim code, instNo and entrance.
     */
    public void navigateToClaim(String claimCode,String instNo,int entrance) {
        ARouter.getInstance().build("/activity/claim")
                .withString("claimCode", claimCode)
                .withString("instNo", instNo)
                .withInt("entrance",entrance)
                .navigation();
    }

    /**
     * Opens the claim list with no extras.
     */
    public void navigateToClaimList() {
        ARouter.getInstance().build("/activity/claim_list")
                .navigation();
    }

    /**
     * Sends the claim code to the upload route.
     */
    public void navigateToClaimUpload(String claimCode) {
        ARouter.getInstance().build("/activity/claim/upload")
                .withString("claimCode", claimCode)
                .navigation();
    }

    /**
     * withParcelableArrayList requires DeviceItem to be Parcelable. receivableTypeCode is a String
     * here, unlike the int used by navigateToDictList.
     */
    public void navigateToReceivableDevList(int pageStatus,String receivableTypeCode, String orderCode, ArrayList<DeviceItem> chosenDevList) {
        ARouter.getInstance().build("/activity/receivable/receivable_dev_list")
                .withInt("pageStatus", pageStatus)
                .withString("orderCode", orderCode)
                .withString("receivableTypeCode", receivableTypeCode)
                .withParcelableArrayList("chosenDevList", chosenDevList)
                .navigation();
    }
    /**
     * Sends entrance and the refund code.
     */
    public void navigateToRefund(int entrance, String refundCode) {
        ARouter.getInstance().build("/activity/refund/refund")
                .withInt("entrance",entrance)
                .withString("refundCode", refundCode)
                .navigation();
    }
    /**
     * Adds instanceNo on top of entrance and the refund code.
     */
    public void navigateToRefund(int entrance, String refundCode, String instanceNo) {
        ARouter.getInstance().build("/activity/refund/refund")
                .withInt("entrance",entrance)
                .withString("refundCode", refundCode)
                .withString("instanceNo", instanceNo)
                .navigation();
    }
    /**
     * Sends seven order, customer, store and manager strings, and no refund code.
     */
    public void navigateToRefund(String orderCode, String customerCode, String customerName, String storeCode, String storeName, String managerCode, String managerName) {
        ARouter.getInstance().build("/activity/refund/refund")
                .withString("orderCode", orderCode)
                .withString("customerCode", customerCode)
                .withString("customerName", customerName)
                .withString("storeCode", storeCode)
                .withString("storeName", storeName)
                .withString("managerCode", managerCode)
                .withString("managerName", managerName)
                .navigation();
    }
    /**
     * Opens the refund list with no extras.
     */
    public void navigateToRefundList() {
        ARouter.getInstance().build("/activity/refund/refund_list")
                .navigation();
    }
    /**
     * The requestType argument is used as the request code, so the Activity passed as context gets
     * the result with that value.
     */
    public void navigateToDictionary(Activity context, String title, int apiType,String filterCode,int requestType){
        ARouter.getInstance().build("/activity/common_dictionary_list")
                .withString("title",title)
                .withInt("apiType",apiType)
                .withString("filterCode",filterCode)
                .navigation(context,requestType);
    }
    /**
     * Sends two strings under "shigh" and "category".
     */
    public void navigateToShighCategory(String shigh,String category){
        ARouter.getInstance().build("/activity/device/shigh_category")
                .withString("shigh",shigh)
                .withString("category",category)
                .navigation();
    }

    /**
     * Sends only "orderCode". The overload below sends bizNo, instNo and entrance instead.
     */
    public void navigateToFillContract(String orderCode){
        ARouter.getInstance().build("/activity/order/fill_contract")
                .withString("orderCode", orderCode)
                .navigation();
    }

    /**
     * Same route as above but keyed by bizNo, without an "orderCode" extra.
     */
    public void navigateToFillContract(String bizNo,String instNo,int entrance){
        ARouter.getInstance().build("/activity/order/fill_contract")
                .withString("bizNo", bizNo)
                .withString("instNo", instNo)
                .withInt("entrance", entrance)
                .navigation();
    }
    /**
     * Same three extras as the bizNo overload, sent to the delay fill-contract route.
     */
    public void navigateToDelayFillContract(String bizNo,String instNo,int entrance){
        ARouter.getInstance().build("/activity/order/delay_fill_contract")
                .withString("bizNo", bizNo)
                .withString("instNo", instNo)
                .withInt("entrance", entrance)
                .navigation();
    }




}
