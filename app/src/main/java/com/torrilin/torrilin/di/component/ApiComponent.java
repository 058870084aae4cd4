/*
 * Application-scoped Dagger component whose graph comes from ApiModule and whose job is to fill
 * the @Inject members of the app's activities and fragments. Its 140 inject overloads are
 * members-injection methods: the caller hands over a screen instance, and generated code assigns
 * that instance's injected fields, and those of its superclasses, from this one graph. Bindings
 * scoped @Singleton are held by the component instance and shared by every screen injected through
 * it. One factory method opens a child graph that adds StockApiModule on top of these bindings.
 */
package com.torrilin.torrilin.di.component;

import com.torrilin.torrilin.di.module.ApiModule;
import com.torrilin.torrilin.repair.ui.RepairChangeCheckActivity;
import com.torrilin.torrilin.repair.ui.RepairChangeDetailActivity;
import com.torrilin.torrilin.repair.ui.RepairChangeListFragment;
import com.torrilin.torrilin.repair.ui.RepairChangeModifyActivity;
import com.torrilin.torrilin.stock.StockApiComponent;
import com.torrilin.torrilin.stock.StockApiModule;
import com.torrilin.torrilin.ui.LoginActivity;
import com.torrilin.torrilin.ui.balance.BalanceAddActivity;
import com.torrilin.torrilin.ui.balance.BalanceDetailActivity;
import com.torrilin.torrilin.ui.balance.BalanceDevListActivity;
import com.torrilin.torrilin.ui.balance.BalanceEditActivity;
import com.torrilin.torrilin.ui.balance.BalanceListActivity;
import com.torrilin.torrilin.ui.balance.BalanceListFragment;
import com.torrilin.torrilin.ui.bill.BillAddActivity;
import com.torrilin.torrilin.ui.bill.BillDetailActivity;
import com.torrilin.torrilin.ui.bill.BillDevListActivity;
import com.torrilin.torrilin.ui.bill.BillListActivity;
import com.torrilin.torrilin.ui.bill.BillListFragment;
import com.torrilin.torrilin.ui.bt.BTActivity;
import com.torrilin.torrilin.ui.bt.BTListFragment;
import com.torrilin.torrilin.ui.bx.BXHandlerActivity;
import com.torrilin.torrilin.ui.bx.BXListFragment;
import com.torrilin.torrilin.ui.bx.fragment.FWBTFragment;
import com.torrilin.torrilin.ui.bx.fragment.PhoneCompleteFragment;
import com.torrilin.torrilin.ui.bx.fragment.WXHJFragment;
import com.torrilin.torrilin.ui.bx.fragment.WxCompleteFragment;
import com.torrilin.torrilin.ui.charge.ChargeAddActivity;
import com.torrilin.torrilin.ui.charge.ChargeDetailActivity;
import com.torrilin.torrilin.ui.charge.ChargeListActivity;
import com.torrilin.torrilin.ui.charge.ChargeListFragment;
import com.torrilin.torrilin.ui.claim.ClaimActivity;
import com.torrilin.torrilin.ui.claim.ClaimListFragment;
import com.torrilin.torrilin.ui.claim.ClaimUploadActivity;
import com.torrilin.torrilin.ui.common.AccountManagerSelectActivity;
import com.torrilin.torrilin.ui.common.CitySelectActivity;
import com.torrilin.torrilin.ui.common.CreditInfoActivity;
import com.torrilin.torrilin.ui.contact.AuthSuccessActivity;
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
import com.torrilin.torrilin.ui.customer.CustomerAuthActivity;
import com.torrilin.torrilin.ui.customer.CustomerContactFragment;
import com.torrilin.torrilin.ui.customer.CustomerCreateActivtity;
import com.torrilin.torrilin.ui.customer.CustomerDetailActivtity;
import com.torrilin.torrilin.ui.customer.CustomerEditActivtity;
import com.torrilin.torrilin.ui.customer.CustomerFollowRecordDetailActivtity;
import com.torrilin.torrilin.ui.customer.CustomerInfomationActivtity;
import com.torrilin.torrilin.ui.customer.CustomerListFragment;
import com.torrilin.torrilin.ui.customer.CustomerProjectActivtity;
import com.torrilin.torrilin.ui.devices.HandlerDevListActivity;
import com.torrilin.torrilin.ui.enterexit.DeleteOrderActivity;
import com.torrilin.torrilin.ui.enterexit.DevEnterExitDetailActivity;
import com.torrilin.torrilin.ui.enterexit.RejectOrAcceptActivity;
import com.torrilin.torrilin.ui.enterexit.SelectDevListActivity;
import com.torrilin.torrilin.ui.enterexit.SendEnterActivtity;
import com.torrilin.torrilin.ui.enterexit.enter.DevEnterListFragment;
import com.torrilin.torrilin.ui.enterexit.enter.MatchDevDetailActivity;
import com.torrilin.torrilin.ui.enterexit.enter.MatchDevEditActivity;
import com.torrilin.torrilin.ui.enterexit.enter.SerUserListActivtity;
import com.torrilin.torrilin.ui.enterexit.exit.DevExitListFragment;
import com.torrilin.torrilin.ui.enterexit.exit.SendExitActivtity;
import com.torrilin.torrilin.ui.findcar.FindCarMapActivity;
import com.torrilin.torrilin.ui.main.FunctionFragment;
import com.torrilin.torrilin.ui.main.MainActivity;
import com.torrilin.torrilin.ui.main.ResetPwdActivity;
import com.torrilin.torrilin.ui.main.SettingActivity;
import com.torrilin.torrilin.ui.main.SplashActivity;
import com.torrilin.torrilin.ui.main.UserFragment;
import com.torrilin.torrilin.ui.main.backlog.ApproveFragment;
import com.torrilin.torrilin.ui.order.CheckLogActivtity;
import com.torrilin.torrilin.ui.order.ContactProjectListActivtity;
import com.torrilin.torrilin.ui.order.DelayFillContractActivity;
import com.torrilin.torrilin.ui.order.DevDemandAddCheckActivity;
import com.torrilin.torrilin.ui.order.DictionaryListActivity;
import com.torrilin.torrilin.ui.order.FillContractActivity;
import com.torrilin.torrilin.ui.order.ImageGridFragment;
import com.torrilin.torrilin.ui.order.ImageGridItemFragment;
import com.torrilin.torrilin.ui.order.OrderDetailActivity;
import com.torrilin.torrilin.ui.order.OrderDetailBalanceFragment;
import com.torrilin.torrilin.ui.order.OrderDetailBillFragment;
import com.torrilin.torrilin.ui.order.OrderDetailChargeFragment;
import com.torrilin.torrilin.ui.order.OrderDetailDevDetailActivity;
import com.torrilin.torrilin.ui.order.OrderDetailDevFragment;
import com.torrilin.torrilin.ui.order.OrderDetailDevListFragment;
import com.torrilin.torrilin.ui.order.OrderDetailDevNeedsFragment;
import com.torrilin.torrilin.ui.order.OrderDetailEnterExitListFragment;
import com.torrilin.torrilin.ui.order.OrderDetailInfoFragment;
import com.torrilin.torrilin.ui.order.OrderDetailSignFragment;
import com.torrilin.torrilin.ui.order.OrderDetailUpdateLogFragment;
import com.torrilin.torrilin.ui.order.OrderListFragment;
import com.torrilin.torrilin.ui.order.OrderModifyActivity;
import com.torrilin.torrilin.ui.order.SelectableDevListActivity;
import com.torrilin.torrilin.ui.order.StoreListActivity;
import com.torrilin.torrilin.ui.order.UploadContractActivtity;
import com.torrilin.torrilin.ui.product.ProductActivity;
import com.torrilin.torrilin.ui.product.ProductDetailActivity;
import com.torrilin.torrilin.ui.project.CityListActivtity;
import com.torrilin.torrilin.ui.project.FollowListFragment;
import com.torrilin.torrilin.ui.project.ProjectCreateActivtity;
import com.torrilin.torrilin.ui.project.ProjectCustomerFragment;
import com.torrilin.torrilin.ui.project.ProjectDetailActivtity;
import com.torrilin.torrilin.ui.project.ProjectDetailMoreActivtity;
import com.torrilin.torrilin.ui.project.ProjectFollowContactListActivtity;
import com.torrilin.torrilin.ui.project.ProjectFollowCustomerListActivtity;
import com.torrilin.torrilin.ui.project.ProjectFollowRecordCreateActivtity;
import com.torrilin.torrilin.ui.project.ProjectFollowRecordDetailActivtity;
import com.torrilin.torrilin.ui.project.ProjectListActivtity;
import com.torrilin.torrilin.ui.project.ProjectListFragment;
import com.torrilin.torrilin.ui.project.ProjectWorkTypeListActivtity;
import com.torrilin.torrilin.ui.project.ProvinceListActivtity;
import com.torrilin.torrilin.ui.receivable.ReceivableActivity;
import com.torrilin.torrilin.ui.receivable.ReceivableDevListActivity;
import com.torrilin.torrilin.ui.receivable.ReceivableListFragment;
import com.torrilin.torrilin.ui.refund.RefundActivity;
import com.torrilin.torrilin.ui.refund.RefundListFragment;
import com.torrilin.torrilin.ui.salebt.SALEBTActivity;
import com.torrilin.torrilin.ui.salebt.SALEBTDevDetailActivity;
import com.torrilin.torrilin.ui.salebt.SALEBTListFragment;
import com.torrilin.torrilin.ui.salebt.SearchDevActivity;
import com.torrilin.torrilin.ui.stock.DeviceDetailActivity;
import com.torrilin.torrilin.ui.stock.DeviceDetailInfoFragment;
import com.torrilin.torrilin.ui.stock.DeviceListActivity;
import com.torrilin.torrilin.ui.stock.DeviceMapActivity;
import com.torrilin.torrilin.ui.stock.StockActivity;
import com.torrilin.torrilin.ui.transfer.TransferDetailActivity;
import com.torrilin.torrilin.ui.transfer.TransferDetailMoreActivity;
import com.torrilin.torrilin.ui.transfer.TransferEditActivity;
import com.torrilin.torrilin.ui.transfer.TransferListActivity;
import com.torrilin.torrilin.ui.web.ElectronTagWebActivity;
import com.torrilin.torrilin.ui.zbby.PartDetailActivity;
import com.torrilin.torrilin.ui.zbby.SelectCheckItemActivity;
import com.torrilin.torrilin.ui.zbby.ZBBXAddActivity;
import com.torrilin.torrilin.ui.zbby.ZBBXGDActivity;
import com.torrilin.torrilin.ui.zbby.ZBBYFragment;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApiModule.class})
public interface ApiComponent {

    // No dependencies are declared, unlike ActivityComponent, so AppComponent's provisions such as
    // navigator() are not reachable here. Whatever these screens inject must come from ApiModule
    // or from classes with @Inject constructors.
    void inject(LoginActivity loginActivity);

    // Fields are set only when this call runs; until then injected reference fields hold null, so
    // the call must come before any code reads them.
    void inject(SplashActivity splashActivity);

    // The overload is chosen by the argument's compile-time type, so a reference typed only as
    // Fragment or Activity matches none of these methods and the call will not compile.
    void inject(FunctionFragment functionFragment);

    // A fragment the system re-creates, for instance after a configuration change, is a new object
    // with empty fields, so every new instance needs its own inject call.
    void inject(UserFragment userFragment);

    // Only members known to the declared parameter type are filled. A subclass of SettingActivity
    // passed here keeps any @Inject fields it adds unset, while fields inherited from superclasses
    // are injected, superclass ones first.
    void inject(SettingActivity settingActivity);

    void inject(ResetPwdActivity resetPwdActivity);

    // Dagger ignores parameter names; the declared type alone selects which generated injector
    // runs for the call.
    void inject(CusContactListActivtity cusContactListActivtity);

    void inject(CusContactCreateActivtity cusContactCreateActivtity);

    void inject(CusRecCreateActivtity cusRecCreateActivtity);

    // Each type listed here gets an injector generated and checked at build time. If any @Inject
    // field of it has no binding in ApiModule or an @Inject constructor, the whole build fails,
    // not just this screen.
    void inject(CustomerListFragment customerListFragment);

    void inject(CustomerContactFragment customerContactFragment);

    void inject(ProjectFollowRecordDetailActivtity projectFollowRecordDetailActivtity);

    void inject(CustomerDetailActivtity customerDetailActivtity);

    void inject(CustomerEditActivtity customerEditActivtity);

    void inject(CustomerInfomationActivtity customerInfomationActivtity);

    // Unscoped bindings are built anew per request. Example: if BalanceListFragment and
    // BalanceEditActivity both inject the same unscoped type, two objects exist after the two
    // calls; if that binding is @Singleton, both hold the same one.
    void inject(BalanceListFragment balanceListFragment);

    void inject(BalanceEditActivity balanceEditActivity);

    void inject(BalanceDetailActivity balanceDetailActivity);

    void inject(BillListFragment billListFragment);

    void inject(ChargeListFragment chargeListFragment);

    void inject(ProjectDetailMoreActivtity projectDetailMoreActivtity);

    void inject(ProjectListFragment projectListFragment);

    void inject(FollowListFragment followListFragment);

    void inject(ProjectCustomerFragment projectCustomerFragment);

    void inject(ChargeDetailActivity chargeDetailActivity);

    void inject(ContactActivity contactActivity);

    void inject(ContactContactActivtity contactContactActivtity);

    void inject(ContactCustomerActivtity contactCustomerActivtity);

    void inject(StoreListActivity storeListActivity);

    // A screen with @Inject fields but no overload here gets nothing from this component. Adding a
    // new screen means adding a new overload that takes its concrete type.
    void inject(OrderListFragment orderListFragment);

    void inject(OrderDetailChargeFragment orderDetailChargeFragment);

    void inject(OrderDetailBillFragment orderDetailBillFragment);

    void inject(OrderDetailDevListFragment orderDetailDevListFragment);

    void inject(OrderDetailDevNeedsFragment orderDetailDevNeedsFragment);

    void inject(OrderDetailSignFragment orderDetailSignFragment);

    void inject(OrderDetailBalanceFragment orderDetailBalanceFragment);

    void inject(OrderDetailInfoFragment orderDetailInfoFragment);

    // Injecting one object never reaches other objects it creates or hosts, such as child
    // fragments or adapters. Each instance that needs bindings has to be passed to its own inject
    // call.
    void inject(ImageGridFragment imageGridFragment);

    void inject(ImageGridItemFragment imageGridItemFragment);

    void inject(DeviceDetailInfoFragment deviceDetailInfoFragment);

    void inject(DeviceDetailActivity deviceDetailActivity);

    void inject(DevDemandAddCheckActivity devDemandAddCheckActivity);

    void inject(ProvinceListActivtity provinceListActivtity);

    void inject(CityListActivtity cityListActivtity);

    // Calling inject again on the same instance assigns its fields once more. Unscoped values from
    // the first call are replaced by new ones, while @Singleton values stay the same object.
    void inject(OrderDetailActivity orderDetailActivity);

    void inject(FillContractActivity fillContractActivity);

    void inject(UploadContractActivtity uploadContractActivtity);

    void inject(DelayFillContractActivity delayFillContractActivity);

    void inject(CheckLogActivtity checkLogActivtity);

    void inject(ProjectListActivtity projectListActivtity);

    void inject(ProjectCreateActivtity projectCreateActivtity);

    void inject(ProjectFollowRecordCreateActivtity projectFollowRecordCreateActivtity);

    void inject(ProjectFollowCustomerListActivtity projectFollowCustomerListActivtity);

    void inject(ProjectFollowContactListActivtity projectFollowContactListActivtity);

    void inject(CustomerCreateActivtity customerCreateActivtity);

    void inject(ProjectDetailActivtity projectDetailActivtity);

    void inject(CustomerProjectActivtity customerProjectActivtity);

    void inject(SendEnterActivtity sendEnterActivtity);

    // Each parameter type may appear only once: a second inject taking the same type has an
    // identical signature and will not compile.
    void inject(DevEnterListFragment devEnterListFragment);

    void inject(SendExitActivtity sendExitActivtity);

    void inject(DevExitListFragment devExitListFragment);

    void inject(DevEnterExitDetailActivity devEnterExitDetailActivity);

    void inject(OrderDetailEnterExitListFragment orderDetailEnterExitListFragment);

    void inject(ReceivableListFragment receivableListFragment);

    // @Singleton objects live as long as the component that holds them stays reachable, and each
    // injected screen keeps its own references to them in its fields.
    void inject(ApproveFragment approveFragment);

    void inject(ProjectWorkTypeListActivtity projectWorkTypeListActivtity);

    void inject(ContactCreateActivtity contactCreateActivtity);

    void inject(ContactEditActivtity contactEditActivtity);

    void inject(ContactDetailActivtity contactDetailActivtity);

    void inject(OrderDetailDevFragment orderDetailDevFragment);

    // Dagger requires @Inject fields in these types to be non-private and non-static; a field of
    // either kind stops the build for that type.
    void inject(DeviceListActivity deviceListActivity);

    void inject(ReceivableDevListActivity receivableDevListActivity);

    void inject(RefundListFragment refundListFragment);

    void inject(OrderDetailUpdateLogFragment orderDetailUpdateLogFragment);

    void inject(ReceivableActivity receivableActivity);

    void inject(RefundActivity refundActivity);

    void inject(CustomerFollowRecordDetailActivtity customerFollowRecordDetailActivtity);

    // Declaration order here has no effect: each overload is resolved on its own, and none depends
    // on another having been called.
    void inject(TransferListActivity transferListActivity);

    void inject(ClaimActivity claimActivity);

    void inject(ClaimListFragment claimListFragment);

    void inject(PhoneCompleteFragment phoneCompleteFragment);

    void inject(WXHJFragment wxhjFragment);

    void inject(WxCompleteFragment wxCompleteFragment);

    void inject(BXHandlerActivity bxHandlerActivity);

    // Scoped bindings are created under Dagger's double-checked locking, so screens injected from
    // different threads still receive a single @Singleton object.
    void inject(BXListFragment bxListFragment);

    void inject(ClaimUploadActivity claimUploadActivity);

    void inject(BTActivity btActivity);

    void inject(BTListFragment btListFragment);

    void inject(TransferEditActivity transferEditActivity);

    void inject(ZBBYFragment zbbyFragment);

    // After the fields, Dagger calls any @Inject-annotated methods of the passed type, so such a
    // method can rely on the injected fields already being set.
    void inject(SelectableDevListActivity selectableDevListActivity);

    void inject(ContactProjectListActivtity contactProjectListActivtity);

    void inject(ProductActivity productActivity);

    void inject(DictionaryListActivity dictionaryListActivity);

    void inject(BalanceAddActivity balanceAddActivity);

    void inject(DeviceMapActivity deviceMapActivity);

    void inject(OrderDetailDevDetailActivity orderDetailDevDetailActivity);

    void inject(ProductDetailActivity productDetailActivity);

    void inject(TransferDetailActivity transferDetailActivity);

    void inject(TransferDetailMoreActivity transferDetailMoreActivity);

    void inject(BillDetailActivity billDetailActivity);

    void inject(FWBTFragment fwbtFragment);

    void inject(CusDistributionActivtity cusDistributionActivtity);

    void inject(BillDevListActivity billDevListActivity);

    void inject(FindCarMapActivity findCarMapActivity);

    void inject(RepairChangeListFragment repairChangeListFragment);

    void inject(RepairChangeDetailActivity repairChangeDetailActivity);

    void inject(RepairChangeCheckActivity repairChangeCheckActivity);

    void inject(RepairChangeModifyActivity repairChangeModifyActivity);

    // Generated injectors are per type, so removing a screen class also requires removing its
    // overload here, or this interface no longer compiles.
    void inject(SALEBTActivity salebtActivity);

    void inject(SALEBTListFragment salebtListFragment);

    void inject(SearchDevActivity searchDevActivity);

    void inject(SALEBTDevDetailActivity salebtDevDetailActivity);

    void inject(CustomerAuthActivity customerAuthActivity);

    // Types injected here and types injected through a child from stockApiComponet share one
    // @Singleton cache only when that child was made from this same component instance.
    void inject(StockActivity stockActivity);

    void inject(SelectDevListActivity selectDevListActivity);

    void inject(DeleteOrderActivity deleteOrderActivity);

    void inject(OrderModifyActivity orderModifyActivity);

    void inject(SerUserListActivtity serUserListActivtity);

    void inject(MatchDevDetailActivity serUserListActivtity);

    void inject(MatchDevEditActivity matchDevEditActivity);

    void inject(RejectOrAcceptActivity rejectOrAcceptActivity);

    // Activity and fragment types of one feature, such as BalanceListActivity and
    // BalanceListFragment, are separate overloads; injecting one does not inject the other.
    void inject(BalanceListActivity balanceListActivity);

    void inject(ChargeAddActivity chargeAddActivity);

    void inject(ChargeListActivity chargeListActivity);

    void inject(BillAddActivity billAddActivity);

    void inject(BillListActivity billListActivity);

    void inject(SelectCheckItemActivity selectCheckItemActivity);

    void inject(ZBBXGDActivity zbbxgdActivity);

    void inject(ZBBXAddActivity zbbxAddActivity);

    void inject(PartDetailActivity partDetailActivity);

    // The generated injector only assigns fields and keeps no reference to the screen passed in,
    // so injecting an activity here does not keep it alive after it finishes.
    void inject(ElectronTagWebActivity electronTagWebActivity);

    void inject(MainActivity mainActivity);

    void inject(CreditInfoActivity creditInfoActivity);

    void inject(BalanceDevListActivity balanceDevListActivity);

    void inject(AuthSuccessActivity authSuccessActivity);

    void inject(ContactAuthActivity contactAuthActivity);

    void inject(AccountManagerSelectActivity devEnterPersonSelectActivitiy);

    void inject(CitySelectActivity citySelectActivity);

    void inject(HandlerDevListActivity handlerDevListActivity);

    // Each call returns a new child component built around the given StockApiModule instance,
    // which Dagger uses as passed instead of creating one. The child can use every binding in this
    // graph, so @Singleton objects here are shared with it, while bindings added by StockApiModule
    // stay invisible to this component. Two calls give two children, so anything scoped to the
    // child is not shared between them.
    StockApiComponent stockApiComponet(StockApiModule stockApiModule);
}
