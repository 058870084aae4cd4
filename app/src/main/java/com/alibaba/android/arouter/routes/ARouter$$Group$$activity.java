/*
 * Registers the screens of the ARouter group named "activity": each entry maps a path string to a
 * RouteMeta that names the Activity class to open for it. loadInto writes all entries into the map
 * it is given, and the router later looks routes up in that map by exact path, so the path string
 * is the only link between a caller and its screen. Every entry shares the same route type, group,
 * parameter map, priority and extras values and differs only in path and target class. The class
 * holds no state, so each call rebuilds the same set of keys.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.torrilin.torrilin.repair.ui.RepairChangeCheckActivity;
import com.torrilin.torrilin.repair.ui.RepairChangeDetailActivity;
import com.torrilin.torrilin.repair.ui.RepairChangeListActivity;
import com.torrilin.torrilin.repair.ui.RepairChangeModifyActivity;
import com.torrilin.torrilin.stock.ui.AccurateStockActivity;
import com.torrilin.torrilin.stock.ui.ShighCategoryListActivity;
import com.torrilin.torrilin.stock.ui.StockDeviceDetailActivity;
import com.torrilin.torrilin.stock.ui.StockDeviceListActivity;
import com.torrilin.torrilin.stock.ui.StockDeviceLockListActivity;
import com.torrilin.torrilin.ui.LoginActivity;
import com.torrilin.torrilin.ui.balance.BalanceAddActivity;
import com.torrilin.torrilin.ui.balance.BalanceDetailActivity;
import com.torrilin.torrilin.ui.balance.BalanceDevListActivity;
import com.torrilin.torrilin.ui.balance.BalanceListActivity;
import com.torrilin.torrilin.ui.bt.BTActivity;
import com.torrilin.torrilin.ui.bt.BTListActivity;
import com.torrilin.torrilin.ui.bx.BXActivity;
import com.torrilin.torrilin.ui.bx.BXHandlerActivity;
import com.torrilin.torrilin.ui.bx.BXListActivity;
import com.torrilin.torrilin.ui.charge.ChargeAddActivity;
import com.torrilin.torrilin.ui.charge.ChargeDetailActivity;
import com.torrilin.torrilin.ui.charge.ChargeListActivity;
import com.torrilin.torrilin.ui.claim.ClaimActivity;
import com.torrilin.torrilin.ui.claim.ClaimListActivity;
import com.torrilin.torrilin.ui.claim.ClaimUploadActivity;
import com.torrilin.torrilin.ui.common.AccountManagerSelectActivity;
import com.torrilin.torrilin.ui.common.CitySelectActivity;
import com.torrilin.torrilin.ui.common.ServiceManagerSelectActivity;
import com.torrilin.torrilin.ui.contact.ContactActivity;
import com.torrilin.torrilin.ui.contact.ContactAuthActivity;
import com.torrilin.torrilin.ui.contact.ContactContactActivtity;
import com.torrilin.torrilin.ui.contact.ContactCreateActivtity;
import com.torrilin.torrilin.ui.contact.ContactCustomerActivtity;
import com.torrilin.torrilin.ui.contact.ContactDetailActivtity;
import com.torrilin.torrilin.ui.contact.ContactEditActivtity;
import com.torrilin.torrilin.ui.customer.CusContactCreateActivtity;
import com.torrilin.torrilin.ui.customer.CusContactListActivtity;
import com.torrilin.torrilin.ui.customer.CusDistributionActivtity;
import com.torrilin.torrilin.ui.customer.CusRecCreateActivtity;
import com.torrilin.torrilin.ui.customer.CustomerCreateActivtity;
import com.torrilin.torrilin.ui.customer.CustomerDetailActivtity;
import com.torrilin.torrilin.ui.customer.CustomerEditActivtity;
import com.torrilin.torrilin.ui.customer.CustomerFollowRecordDetailActivtity;
import com.torrilin.torrilin.ui.customer.CustomerInfomationActivtity;
import com.torrilin.torrilin.ui.customer.CustomerListActivity;
import com.torrilin.torrilin.ui.customer.CustomerProjectActivtity;
import com.torrilin.torrilin.ui.devices.HandlerDevListActivity;
import com.torrilin.torrilin.ui.enterexit.DeleteOrderActivity;
import com.torrilin.torrilin.ui.enterexit.DevEnterExitDetailActivity;
import com.torrilin.torrilin.ui.enterexit.DevEnterExitListActivity;
import com.torrilin.torrilin.ui.enterexit.RejectOrAcceptActivity;
import com.torrilin.torrilin.ui.enterexit.SelectDevListActivity;
import com.torrilin.torrilin.ui.enterexit.SendEnterActivtity;
import com.torrilin.torrilin.ui.enterexit.enter.MatchDevDetailActivity;
import com.torrilin.torrilin.ui.enterexit.enter.MatchDevEditActivity;
import com.torrilin.torrilin.ui.enterexit.enter.SerUserListActivtity;
import com.torrilin.torrilin.ui.enterexit.exit.SendExitActivtity;
import com.torrilin.torrilin.ui.findcar.FindCarMapActivity;
import com.torrilin.torrilin.ui.main.MainActivity;
import com.torrilin.torrilin.ui.main.PhotoViewActivity;
import com.torrilin.torrilin.ui.main.ResetPwdActivity;
import com.torrilin.torrilin.ui.main.SettingActivity;
import com.torrilin.torrilin.ui.main.UserDetailInfoActivity;
import com.torrilin.torrilin.ui.order.ChangeDevActivity;
import com.torrilin.torrilin.ui.order.CheckLogActivtity;
import com.torrilin.torrilin.ui.order.CommonDictionaryListActivity;
import com.torrilin.torrilin.ui.order.ContactProjectListActivtity;
import com.torrilin.torrilin.ui.order.DelayFillContractActivity;
import com.torrilin.torrilin.ui.order.DevDemandAddActivity;
import com.torrilin.torrilin.ui.order.DevDemandAddCheckActivity;
import com.torrilin.torrilin.ui.order.DictionaryListActivity;
import com.torrilin.torrilin.ui.order.FillContractActivity;
import com.torrilin.torrilin.ui.order.OrderDetailActivity;
import com.torrilin.torrilin.ui.order.OrderDetailDevDetailActivity;
import com.torrilin.torrilin.ui.order.OrderDeviceModifyActivity;
import com.torrilin.torrilin.ui.order.OrderListActivity;
import com.torrilin.torrilin.ui.order.OrderModifyActivity;
import com.torrilin.torrilin.ui.order.SelectableDevListActivity;
import com.torrilin.torrilin.ui.order.StoreListActivity;
import com.torrilin.torrilin.ui.order.UploadContractActivtity;
import com.torrilin.torrilin.ui.pdf.PDFViewActivity;
import com.torrilin.torrilin.ui.product.ProductActivity;
import com.torrilin.torrilin.ui.project.CityListActivtity;
import com.torrilin.torrilin.ui.project.InfoSourceListActivtity;
import com.torrilin.torrilin.ui.project.ProjectCreateActivtity;
import com.torrilin.torrilin.ui.project.ProjectDetailActivtity;
import com.torrilin.torrilin.ui.project.ProjectDetailMoreActivtity;
import com.torrilin.torrilin.ui.project.ProjectFollowContactListActivtity;
import com.torrilin.torrilin.ui.project.ProjectFollowCustomerListActivtity;
import com.torrilin.torrilin.ui.project.ProjectFollowRecordCreateActivtity;
import com.torrilin.torrilin.ui.project.ProjectFollowRecordDetailActivtity;
import com.torrilin.torrilin.ui.project.ProjectListActivtity;
import com.torrilin.torrilin.ui.project.ProjectStatusListActivtity;
import com.torrilin.torrilin.ui.project.ProjectTypeListActivtity;
import com.torrilin.torrilin.ui.project.ProjectWorkTypeListActivtity;
import com.torrilin.torrilin.ui.project.ProvinceListActivtity;
import com.torrilin.torrilin.ui.receivable.ReceivableActivity;
import com.torrilin.torrilin.ui.receivable.ReceivableDevListActivity;
import com.torrilin.torrilin.ui.receivable.ReceivableListActivity;
import com.torrilin.torrilin.ui.refund.RefundActivity;
import com.torrilin.torrilin.ui.refund.RefundListActivity;
import com.torrilin.torrilin.ui.salebt.SALEBTActivity;
import com.torrilin.torrilin.ui.salebt.SALEBTDevDetailActivity;
import com.torrilin.torrilin.ui.salebt.SALEBTListActivity;
import com.torrilin.torrilin.ui.salebt.SearchDevActivity;
import com.torrilin.torrilin.ui.search.SearchActivity;
import com.torrilin.torrilin.ui.stock.DeviceDetailActivity;
import com.torrilin.torrilin.ui.stock.DeviceListActivity;
import com.torrilin.torrilin.ui.stock.DeviceMapActivity;
import com.torrilin.torrilin.ui.stock.StockActivity;
import com.torrilin.torrilin.ui.transfer.TransferEditActivity;
import com.torrilin.torrilin.ui.zbby.PartDetailActivity;
import com.torrilin.torrilin.ui.zbby.SelectCheckItemActivity;
import com.torrilin.torrilin.ui.zbby.ZBBXAddActivity;
import com.torrilin.torrilin.ui.zbby.ZBBXGDActivity;
import com.torrilin.torrilin.ui.zbby.ZBBXListActivity;

import java.util.Map;

/**
 * Implements ARouter's IRouteGroup contract for the group "activity"; it has no fields or
 * constructor logic, and all of its work happens in loadInto.
 */
public class ARouter$$Group$$activity implements IRouteGroup {
  /**
   * Puts 116 entries into atlas in one pass, one per route, keyed by the full path. Map.put
   * replaces any value already stored under a key, so if two lines ever shared a path only the
   * later class would stay reachable; the keys here are all distinct. atlas must be non-null, or
   * the first put throws NullPointerException.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The RouteMeta.build arguments are, in order: route type, target class, path, group,
    // parameter-type map, priority and extras. The key and the path argument are the same string
    // in each line here, and a change to one must be made to the other. For example,
    // ARouter.getInstance().build("/activity/accurate_stock") takes its group from the first
    // segment, "activity", and the lookup of that key yields AccurateStockActivity.
    atlas.put("/activity/accurate_stock", RouteMeta.build(RouteType.ACTIVITY, AccurateStockActivity.class, "/activity/accurate_stock", "activity", null, -1, -2147483648));
    // Path and class name need not agree: "/activity/auth" opens ContactAuthActivity from the
    // contact package, so callers must use the path exactly as written here rather than one
    // derived from the class name.
    atlas.put("/activity/auth", RouteMeta.build(RouteType.ACTIVITY, ContactAuthActivity.class, "/activity/auth", "activity", null, -1, -2147483648));
    atlas.put("/activity/balance_add", RouteMeta.build(RouteType.ACTIVITY, BalanceAddActivity.class, "/activity/balance_add", "activity", null, -1, -2147483648));
    atlas.put("/activity/balance_detail", RouteMeta.build(RouteType.ACTIVITY, BalanceDetailActivity.class, "/activity/balance_detail", "activity", null, -1, -2147483648));
    atlas.put("/activity/balance_dev_list", RouteMeta.build(RouteType.ACTIVITY, BalanceDevListActivity.class, "/activity/balance_dev_list", "activity", null, -1, -2147483648));
    atlas.put("/activity/balance_list", RouteMeta.build(RouteType.ACTIVITY, BalanceListActivity.class, "/activity/balance_list", "activity", null, -1, -2147483648));
    // RouteType.ACTIVITY makes the router start the target class with an Intent when navigating,
    // rather than create an instance of it as it would for a provider route.
    atlas.put("/activity/bt", RouteMeta.build(RouteType.ACTIVITY, BTActivity.class, "/activity/bt", "activity", null, -1, -2147483648));
    atlas.put("/activity/bt_list", RouteMeta.build(RouteType.ACTIVITY, BTListActivity.class, "/activity/bt_list", "activity", null, -1, -2147483648));
    atlas.put("/activity/bx", RouteMeta.build(RouteType.ACTIVITY, BXActivity.class, "/activity/bx", "activity", null, -1, -2147483648));
    atlas.put("/activity/bx_handler", RouteMeta.build(RouteType.ACTIVITY, BXHandlerActivity.class, "/activity/bx_handler", "activity", null, -1, -2147483648));
    atlas.put("/activity/bx_list", RouteMeta.build(RouteType.ACTIVITY, BXListActivity.class, "/activity/bx_list", "activity", null, -1, -2147483648));
    // ChangeDevActivity sits in the order package, yet its path carries no "order" segment; the
    // package layout plays no part in the key.
    atlas.put("/activity/change_dev", RouteMeta.build(RouteType.ACTIVITY, ChangeDevActivity.class, "/activity/change_dev", "activity", null, -1, -2147483648));
    atlas.put("/activity/charge_add", RouteMeta.build(RouteType.ACTIVITY, ChargeAddActivity.class, "/activity/charge_add", "activity", null, -1, -2147483648));
    atlas.put("/activity/charge_detail", RouteMeta.build(RouteType.ACTIVITY, ChargeDetailActivity.class, "/activity/charge_detail", "activity", null, -1, -2147483648));
    atlas.put("/activity/charge_list", RouteMeta.build(RouteType.ACTIVITY, ChargeListActivity.class, "/activity/charge_list", "activity", null, -1, -2147483648));
    // The null fourth-to-last argument means no parameter types are recorded for this screen, and
    // the same holds for every other entry, so the router has no per-field types to apply to
    // values passed to these screens.
    atlas.put("/activity/check_log", RouteMeta.build(RouteType.ACTIVITY, CheckLogActivtity.class, "/activity/check_log", "activity", null, -1, -2147483648));
    atlas.put("/activity/city_list", RouteMeta.build(RouteType.ACTIVITY, CityListActivtity.class, "/activity/city_list", "activity", null, -1, -2147483648));
    atlas.put("/activity/city_select", RouteMeta.build(RouteType.ACTIVITY, CitySelectActivity.class, "/activity/city_select", "activity", null, -1, -2147483648));
    // "/activity/claim" and "/activity/claim/upload" are two separate keys; lookup is by whole
    // string with no prefix matching, so the first never resolves to the upload screen or the
    // reverse.
    atlas.put("/activity/claim", RouteMeta.build(RouteType.ACTIVITY, ClaimActivity.class, "/activity/claim", "activity", null, -1, -2147483648));
    // Only the first path segment picks the group, so a deeper path such as this one still belongs
    // to "activity". A path whose first segment is anything else, say "/claim/upload", would be
    // sent to a different group and not found here even if it were put into this map.
    atlas.put("/activity/claim/upload", RouteMeta.build(RouteType.ACTIVITY, ClaimUploadActivity.class, "/activity/claim/upload", "activity", null, -1, -2147483648));
    atlas.put("/activity/claim_list", RouteMeta.build(RouteType.ACTIVITY, ClaimListActivity.class, "/activity/claim_list", "activity", null, -1, -2147483648));
    atlas.put("/activity/common_dictionary_list", RouteMeta.build(RouteType.ACTIVITY, CommonDictionaryListActivity.class, "/activity/common_dictionary_list", "activity", null, -1, -2147483648));
    atlas.put("/activity/contact_contact", RouteMeta.build(RouteType.ACTIVITY, ContactContactActivtity.class, "/activity/contact_contact", "activity", null, -1, -2147483648));
    // The class arguments are compile-time references, so renaming or moving an Activity breaks
    // the build here until the import and this line follow. A mistyped path string, by contrast,
    // compiles fine and fails only when a caller navigates to it.
    atlas.put("/activity/contact_create", RouteMeta.build(RouteType.ACTIVITY, ContactCreateActivtity.class, "/activity/contact_create", "activity", null, -1, -2147483648));
    atlas.put("/activity/contact_customer", RouteMeta.build(RouteType.ACTIVITY, ContactCustomerActivtity.class, "/activity/contact_customer", "activity", null, -1, -2147483648));
    atlas.put("/activity/contact_detail", RouteMeta.build(RouteType.ACTIVITY, ContactDetailActivtity.class, "/activity/contact_detail", "activity", null, -1, -2147483648));
    atlas.put("/activity/contact_edit", RouteMeta.build(RouteType.ACTIVITY, ContactEditActivtity.class, "/activity/contact_edit", "activity", null, -1, -2147483648));
    // "/activity/contact_list" opens ContactActivity, whose name carries no "list", while the
    // other contact screens above keep the path and class words aligned.
    atlas.put("/activity/contact_list", RouteMeta.build(RouteType.ACTIVITY, ContactActivity.class, "/activity/contact_list", "activity", null, -1, -2147483648));
    // ContactProjectListActivtity and the upload screen on the next line are imported from the
    // order package even though their paths begin with "contact_".
    atlas.put("/activity/contact_project", RouteMeta.build(RouteType.ACTIVITY, ContactProjectListActivtity.class, "/activity/contact_project", "activity", null, -1, -2147483648));
    atlas.put("/activity/contact_upload_contract", RouteMeta.build(RouteType.ACTIVITY, UploadContractActivtity.class, "/activity/contact_upload_contract", "activity", null, -1, -2147483648));
    atlas.put("/activity/customer_contact_create", RouteMeta.build(RouteType.ACTIVITY, CusContactCreateActivtity.class, "/activity/customer_contact_create", "activity", null, -1, -2147483648));
    atlas.put("/activity/customer_contact_list", RouteMeta.build(RouteType.ACTIVITY, CusContactListActivtity.class, "/activity/customer_contact_list", "activity", null, -1, -2147483648));
    atlas.put("/activity/customer_create", RouteMeta.build(RouteType.ACTIVITY, CustomerCreateActivtity.class, "/activity/customer_create", "activity", null, -1, -2147483648));
    atlas.put("/activity/customer_detail", RouteMeta.build(RouteType.ACTIVITY, CustomerDetailActivtity.class, "/activity/customer_detail", "activity", null, -1, -2147483648));
    // The value -2147483648 used as the last argument in each entry is Integer.MIN_VALUE, that is
    // -2^31, identical for every route in this group.
    atlas.put("/activity/customer_distribution", RouteMeta.build(RouteType.ACTIVITY, CusDistributionActivtity.class, "/activity/customer_distribution", "activity", null, -1, -2147483648));
    atlas.put("/activity/customer_edit", RouteMeta.build(RouteType.ACTIVITY, CustomerEditActivtity.class, "/activity/customer_edit", "activity", null, -1, -2147483648));
    atlas.put("/activity/customer_follow_record_detail", RouteMeta.build(RouteType.ACTIVITY, CustomerFollowRecordDetailActivtity.class, "/activity/customer_follow_record_detail", "activity", null, -1, -2147483648));
    atlas.put("/activity/customer_infomation", RouteMeta.build(RouteType.ACTIVITY, CustomerInfomationActivtity.class, "/activity/customer_infomation", "activity", null, -1, -2147483648));
    // The -1 before it is the priority argument; every entry passes the same value, so no route
    // here is ranked above another.
    atlas.put("/activity/customer_list", RouteMeta.build(RouteType.ACTIVITY, CustomerListActivity.class, "/activity/customer_list", "activity", null, -1, -2147483648));
    atlas.put("/activity/customer_project", RouteMeta.build(RouteType.ACTIVITY, CustomerProjectActivtity.class, "/activity/customer_project", "activity", null, -1, -2147483648));
    atlas.put("/activity/customer_record_create", RouteMeta.build(RouteType.ACTIVITY, CusRecCreateActivtity.class, "/activity/customer_record_create", "activity", null, -1, -2147483648));
    atlas.put("/activity/delete_order", RouteMeta.build(RouteType.ACTIVITY, DeleteOrderActivity.class, "/activity/delete_order", "activity", null, -1, -2147483648));
    // "/activity/detail_detail" opens DeviceDetailActivity from the ui.stock package, a different
    // class from StockDeviceDetailActivity registered further down under
    // "/activity/stock_device_detail"; the two paths must not be swapped.
    atlas.put("/activity/detail_detail", RouteMeta.build(RouteType.ACTIVITY, DeviceDetailActivity.class, "/activity/detail_detail", "activity", null, -1, -2147483648));
    atlas.put("/activity/dev_demand_add", RouteMeta.build(RouteType.ACTIVITY, DevDemandAddActivity.class, "/activity/dev_demand_add", "activity", null, -1, -2147483648));
    atlas.put("/activity/dev_demand_add_check", RouteMeta.build(RouteType.ACTIVITY, DevDemandAddCheckActivity.class, "/activity/dev_demand_add_check", "activity", null, -1, -2147483648));
    atlas.put("/activity/dev_enter_exit_list", RouteMeta.build(RouteType.ACTIVITY, DevEnterExitListActivity.class, "/activity/dev_enter_exit_list", "activity", null, -1, -2147483648));
    // "/activity/device/map" and "/activity/device_list" differ only by slash versus underscore
    // after "device" and reach two different screens.
    atlas.put("/activity/device/map", RouteMeta.build(RouteType.ACTIVITY, DeviceMapActivity.class, "/activity/device/map", "activity", null, -1, -2147483648));
    atlas.put("/activity/device/shigh_category", RouteMeta.build(RouteType.ACTIVITY, ShighCategoryListActivity.class, "/activity/device/shigh_category", "activity", null, -1, -2147483648));
    atlas.put("/activity/device_list", RouteMeta.build(RouteType.ACTIVITY, DeviceListActivity.class, "/activity/device_list", "activity", null, -1, -2147483648));
    atlas.put("/activity/dictionary_list", RouteMeta.build(RouteType.ACTIVITY, DictionaryListActivity.class, "/activity/dictionary_list", "activity", null, -1, -2147483648));
    // "/activity/enter" opens SendEnterActivtity, while the matching exit screen is registered
    // under "/activity/send_exit", so the two paths are not built the same way.
    atlas.put("/activity/enter", RouteMeta.build(RouteType.ACTIVITY, SendEnterActivtity.class, "/activity/enter", "activity", null, -1, -2147483648));
    atlas.put("/activity/enter_exit_detail", RouteMeta.build(RouteType.ACTIVITY, DevEnterExitDetailActivity.class, "/activity/enter_exit_detail", "activity", null, -1, -2147483648));
    atlas.put("/activity/enter_match_edit", RouteMeta.build(RouteType.ACTIVITY, MatchDevEditActivity.class, "/activity/enter_match_edit", "activity", null, -1, -2147483648));
    atlas.put("/activity/find_car", RouteMeta.build(RouteType.ACTIVITY, FindCarMapActivity.class, "/activity/find_car", "activity", null, -1, -2147483648));
    atlas.put("/activity/info_source_list", RouteMeta.build(RouteType.ACTIVITY, InfoSourceListActivtity.class, "/activity/info_source_list", "activity", null, -1, -2147483648));
    // The login and main screens sit in the same group as every other screen, so loading this
    // group for any one path makes all 116 routes available together.
    atlas.put("/activity/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/activity/login", "activity", null, -1, -2147483648));
    atlas.put("/activity/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/activity/main", "activity", null, -1, -2147483648));
    atlas.put("/activity/match_dev_detail", RouteMeta.build(RouteType.ACTIVITY, MatchDevDetailActivity.class, "/activity/match_dev_detail", "activity", null, -1, -2147483648));
    // The order screens use both forms: "/activity/order/fill_contract" with a slash and
    // "/activity/order_detail" with an underscore. A caller must match the form used by each key,
    // as "/activity/order_fill_contract" matches nothing.
    atlas.put("/activity/order/delay_fill_contract", RouteMeta.build(RouteType.ACTIVITY, DelayFillContractActivity.class, "/activity/order/delay_fill_contract", "activity", null, -1, -2147483648));
    atlas.put("/activity/order/fill_contract", RouteMeta.build(RouteType.ACTIVITY, FillContractActivity.class, "/activity/order/fill_contract", "activity", null, -1, -2147483648));
    atlas.put("/activity/order_detail", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/activity/order_detail", "activity", null, -1, -2147483648));
    atlas.put("/activity/order_dev_detail", RouteMeta.build(RouteType.ACTIVITY, OrderDetailDevDetailActivity.class, "/activity/order_dev_detail", "activity", null, -1, -2147483648));
    atlas.put("/activity/order_device_modify", RouteMeta.build(RouteType.ACTIVITY, OrderDeviceModifyActivity.class, "/activity/order_device_modify", "activity", null, -1, -2147483648));
    atlas.put("/activity/order_list", RouteMeta.build(RouteType.ACTIVITY, OrderListActivity.class, "/activity/order_list", "activity", null, -1, -2147483648));
    atlas.put("/activity/order_modify", RouteMeta.build(RouteType.ACTIVITY, OrderModifyActivity.class, "/activity/order_modify", "activity", null, -1, -2147483648));
    atlas.put("/activity/part_detail", RouteMeta.build(RouteType.ACTIVITY, PartDetailActivity.class, "/activity/part_detail", "activity", null, -1, -2147483648));
    // PDFViewActivity and the photo viewer on the next line take whatever a caller puts on the
    // navigation request; nothing recorded in this entry describes the extras they read.
    atlas.put("/activity/pdf_view", RouteMeta.build(RouteType.ACTIVITY, PDFViewActivity.class, "/activity/pdf_view", "activity", null, -1, -2147483648));
    atlas.put("/activity/photo_view", RouteMeta.build(RouteType.ACTIVITY, PhotoViewActivity.class, "/activity/photo_view", "activity", null, -1, -2147483648));
    atlas.put("/activity/product", RouteMeta.build(RouteType.ACTIVITY, ProductActivity.class, "/activity/product", "activity", null, -1, -2147483648));
    atlas.put("/activity/project_create", RouteMeta.build(RouteType.ACTIVITY, ProjectCreateActivtity.class, "/activity/project_create", "activity", null, -1, -2147483648));
    // "/activity/project_detail" and "/activity/project_detail_more" are distinct keys for two
    // classes; the longer path is not looked up as an extension of the shorter one.
    atlas.put("/activity/project_detail", RouteMeta.build(RouteType.ACTIVITY, ProjectDetailActivtity.class, "/activity/project_detail", "activity", null, -1, -2147483648));
    atlas.put("/activity/project_detail_more", RouteMeta.build(RouteType.ACTIVITY, ProjectDetailMoreActivtity.class, "/activity/project_detail_more", "activity", null, -1, -2147483648));
    atlas.put("/activity/project_follow_contact_list", RouteMeta.build(RouteType.ACTIVITY, ProjectFollowContactListActivtity.class, "/activity/project_follow_contact_list", "activity", null, -1, -2147483648));
    atlas.put("/activity/project_follow_customer_list", RouteMeta.build(RouteType.ACTIVITY, ProjectFollowCustomerListActivtity.class, "/activity/project_follow_customer_list", "activity", null, -1, -2147483648));
    atlas.put("/activity/project_follow_record_create", RouteMeta.build(RouteType.ACTIVITY, ProjectFollowRecordCreateActivtity.class, "/activity/project_follow_record_create", "activity", null, -1, -2147483648));
    atlas.put("/activity/project_follow_record_detail", RouteMeta.build(RouteType.ACTIVITY, ProjectFollowRecordDetailActivtity.class, "/activity/project_follow_record_detail", "activity", null, -1, -2147483648));
    atlas.put("/activity/project_list", RouteMeta.build(RouteType.ACTIVITY, ProjectListActivtity.class, "/activity/project_list", "activity", null, -1, -2147483648));
    atlas.put("/activity/project_status_list", RouteMeta.build(RouteType.ACTIVITY, ProjectStatusListActivtity.class, "/activity/project_status_list", "activity", null, -1, -2147483648));
    atlas.put("/activity/project_type_list", RouteMeta.build(RouteType.ACTIVITY, ProjectTypeListActivtity.class, "/activity/project_type_list", "activity", null, -1, -2147483648));
    atlas.put("/activity/project_work_type_list", RouteMeta.build(RouteType.ACTIVITY, ProjectWorkTypeListActivtity.class, "/activity/project_work_type_list", "activity", null, -1, -2147483648));
    atlas.put("/activity/province_list", RouteMeta.build(RouteType.ACTIVITY, ProvinceListActivtity.class, "/activity/province_list", "activity", null, -1, -2147483648));
    // The key "/activity/receivable/receivable" repeats the word on purpose of its own structure
    // only; it must be passed in full, since "/activity/receivable" is not a key here and would
    // find nothing.
    atlas.put("/activity/receivable/receivable", RouteMeta.build(RouteType.ACTIVITY, ReceivableActivity.class, "/activity/receivable/receivable", "activity", null, -1, -2147483648));
    atlas.put("/activity/receivable/receivable_dev_list", RouteMeta.build(RouteType.ACTIVITY, ReceivableDevListActivity.class, "/activity/receivable/receivable_dev_list", "activity", null, -1, -2147483648));
    atlas.put("/activity/receivable/receivable_list", RouteMeta.build(RouteType.ACTIVITY, ReceivableListActivity.class, "/activity/receivable/receivable_list", "activity", null, -1, -2147483648));
    // The refund paths follow the same two-level form as the receivable ones, with the screen name
    // repeated after the segment.
    atlas.put("/activity/refund/refund", RouteMeta.build(RouteType.ACTIVITY, RefundActivity.class, "/activity/refund/refund", "activity", null, -1, -2147483648));
    atlas.put("/activity/refund/refund_list", RouteMeta.build(RouteType.ACTIVITY, RefundListActivity.class, "/activity/refund/refund_list", "activity", null, -1, -2147483648));
    atlas.put("/activity/reject_or_accept", RouteMeta.build(RouteType.ACTIVITY, RejectOrAcceptActivity.class, "/activity/reject_or_accept", "activity", null, -1, -2147483648));
    // The four repair screens share "/activity/repair/change/" and differ only in their last
    // segment; their classes come from the repair.ui package rather than the ui package tree.
    atlas.put("/activity/repair/change/check", RouteMeta.build(RouteType.ACTIVITY, RepairChangeCheckActivity.class, "/activity/repair/change/check", "activity", null, -1, -2147483648));
    atlas.put("/activity/repair/change/detail", RouteMeta.build(RouteType.ACTIVITY, RepairChangeDetailActivity.class, "/activity/repair/change/detail", "activity", null, -1, -2147483648));
    atlas.put("/activity/repair/change/list", RouteMeta.build(RouteType.ACTIVITY, RepairChangeListActivity.class, "/activity/repair/change/list", "activity", null, -1, -2147483648));
    atlas.put("/activity/repair/change/modify", RouteMeta.build(RouteType.ACTIVITY, RepairChangeModifyActivity.class, "/activity/repair/change/modify", "activity", null, -1, -2147483648));
    atlas.put("/activity/reset_pwd", RouteMeta.build(RouteType.ACTIVITY, ResetPwdActivity.class, "/activity/reset_pwd", "activity", null, -1, -2147483648));
    // The salebt paths open classes named SALEBT in capitals; the router compares keys by exact
    // string, so upper-case forms such as "/activity/SALEBT" would not resolve.
    atlas.put("/activity/salebt", RouteMeta.build(RouteType.ACTIVITY, SALEBTActivity.class, "/activity/salebt", "activity", null, -1, -2147483648));
    atlas.put("/activity/salebt_dev_detail", RouteMeta.build(RouteType.ACTIVITY, SALEBTDevDetailActivity.class, "/activity/salebt_dev_detail", "activity", null, -1, -2147483648));
    atlas.put("/activity/salebt_list", RouteMeta.build(RouteType.ACTIVITY, SALEBTListActivity.class, "/activity/salebt_list", "activity", null, -1, -2147483648));
    atlas.put("/activity/search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/activity/search", "activity", null, -1, -2147483648));
    // "/activity/search_order" opens SearchDevActivity from the salebt package, not the order
    // package, and is a different screen from SearchActivity under "/activity/search" just above.
    atlas.put("/activity/search_order", RouteMeta.build(RouteType.ACTIVITY, SearchDevActivity.class, "/activity/search_order", "activity", null, -1, -2147483648));
    atlas.put("/activity/select_check_item", RouteMeta.build(RouteType.ACTIVITY, SelectCheckItemActivity.class, "/activity/select_check_item", "activity", null, -1, -2147483648));
    atlas.put("/activity/select_dev_list", RouteMeta.build(RouteType.ACTIVITY, SelectDevListActivity.class, "/activity/select_dev_list", "activity", null, -1, -2147483648));
    // "/activity/select_handler_dev_list" opens HandlerDevListActivity from the devices package,
    // while the two neighbouring "select" paths open classes from the enterexit and order
    // packages.
    atlas.put("/activity/select_handler_dev_list", RouteMeta.build(RouteType.ACTIVITY, HandlerDevListActivity.class, "/activity/select_handler_dev_list", "activity", null, -1, -2147483648));
    atlas.put("/activity/selectable_dev_list", RouteMeta.build(RouteType.ACTIVITY, SelectableDevListActivity.class, "/activity/selectable_dev_list", "activity", null, -1, -2147483648));
    atlas.put("/activity/send_exit", RouteMeta.build(RouteType.ACTIVITY, SendExitActivtity.class, "/activity/send_exit", "activity", null, -1, -2147483648));
    atlas.put("/activity/ser_user_list", RouteMeta.build(RouteType.ACTIVITY, SerUserListActivtity.class, "/activity/ser_user_list", "activity", null, -1, -2147483648));
    atlas.put("/activity/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/activity/setting", "activity", null, -1, -2147483648));
    // The three stock_device paths open classes from the stock.ui package, separate from the
    // ui.stock package whose StockActivity is registered at "/activity/stock_list" below.
    atlas.put("/activity/stock_device_detail", RouteMeta.build(RouteType.ACTIVITY, StockDeviceDetailActivity.class, "/activity/stock_device_detail", "activity", null, -1, -2147483648));
    atlas.put("/activity/stock_device_list", RouteMeta.build(RouteType.ACTIVITY, StockDeviceListActivity.class, "/activity/stock_device_list", "activity", null, -1, -2147483648));
    atlas.put("/activity/stock_device_lock_list", RouteMeta.build(RouteType.ACTIVITY, StockDeviceLockListActivity.class, "/activity/stock_device_lock_list", "activity", null, -1, -2147483648));
    atlas.put("/activity/stock_list", RouteMeta.build(RouteType.ACTIVITY, StockActivity.class, "/activity/stock_list", "activity", null, -1, -2147483648));
    atlas.put("/activity/store_list", RouteMeta.build(RouteType.ACTIVITY, StoreListActivity.class, "/activity/store_list", "activity", null, -1, -2147483648));
    // "/activity/transfer_add" opens TransferEditActivity; the word in the path and the word in
    // the class name differ, so neither can be worked out from the other.
    atlas.put("/activity/transfer_add", RouteMeta.build(RouteType.ACTIVITY, TransferEditActivity.class, "/activity/transfer_add", "activity", null, -1, -2147483648));
    atlas.put("/activity/user_detail_info", RouteMeta.build(RouteType.ACTIVITY, UserDetailInfoActivity.class, "/activity/user_detail_info", "activity", null, -1, -2147483648));
    // The two user_select paths open selection screens from the common package; callers must pass
    // the keys with the spelling they have here, since any other spelling matches no entry.
    atlas.put("/activity/user_select_acount_manager", RouteMeta.build(RouteType.ACTIVITY, AccountManagerSelectActivity.class, "/activity/user_select_acount_manager", "activity", null, -1, -2147483648));
    atlas.put("/activity/user_select_service_manager", RouteMeta.build(RouteType.ACTIVITY, ServiceManagerSelectActivity.class, "/activity/user_select_service_manager", "activity", null, -1, -2147483648));
    // The zbby paths open classes whose names begin with ZBBX, so here too the path prefix and the
    // class prefix do not match.
    atlas.put("/activity/zbby_add", RouteMeta.build(RouteType.ACTIVITY, ZBBXAddActivity.class, "/activity/zbby_add", "activity", null, -1, -2147483648));
    atlas.put("/activity/zbby_gd", RouteMeta.build(RouteType.ACTIVITY, ZBBXGDActivity.class, "/activity/zbby_gd", "activity", null, -1, -2147483648));
    // This is the last put; once loadInto returns, all 116 paths of the group are in atlas, and a
    // path missing from this list cannot be resolved through this group.
    atlas.put("/activity/zbby_list", RouteMeta.build(RouteType.ACTIVITY, ZBBXListActivity.class, "/activity/zbby_list", "activity", null, -1, -2147483648));
  }
}
