/*
 * Sets network model objects into Activities and Fragments that already exist. Builder.build()
 * requires an AppModule and falls back to a default ApiModule. initialize then chains the
 * AppModule factories (context, then OkHttp client and Gson, then the Gson converter factory) into
 * one DoubleCheck-wrapped factory per model, so each model is built on its first request and
 * reused for as long as the component lives. The public inject methods forward to private helpers
 * that read these providers and call each screen's MembersInjector, and several inject methods set
 * nothing. stockApiComponet returns an inner subcomponent that builds its own AccurateStockModel
 * and takes every other model from the enclosing component's providers.
 */
package com.torrilin.torrilin.di.component;

import com.torrilin.torrilin.di.module.ApiModule;
import com.torrilin.torrilin.di.module.ApiModule_ProvideBTModelFactory;
import com.torrilin.torrilin.di.module.ApiModule_ProvideBXModelFactory;
import com.torrilin.torrilin.di.module.ApiModule_ProvideBacklogModelFactory;
import com.torrilin.torrilin.di.module.ApiModule_ProvideBalanceModelFactory;
import com.torrilin.torrilin.di.module.ApiModule_ProvideBillModelFactory;
import com.torrilin.torrilin.di.module.ApiModule_ProvideChargeModelFactory;
import com.torrilin.torrilin.di.module.ApiModule_ProvideClaimModelFactory;
import com.torrilin.torrilin.di.module.ApiModule_ProvideCommonModelFactory;
import com.torrilin.torrilin.di.module.ApiModule_ProvideContactModelFactory;
import com.torrilin.torrilin.di.module.ApiModule_ProvideCustomerModelFactory;
import com.torrilin.torrilin.di.module.ApiModule_ProvideDevEnterModelFactory;
import com.torrilin.torrilin.di.module.ApiModule_ProvideDevExitModelFactory;
import com.torrilin.torrilin.di.module.ApiModule_ProvideEnterpriseModelFactory;
import com.torrilin.torrilin.di.module.ApiModule_ProvideFollowRecordModelFactory;
import com.torrilin.torrilin.di.module.ApiModule_ProvideLoginModelFactory;
import com.torrilin.torrilin.di.module.ApiModule_ProvideOrderModelFactory;
import com.torrilin.torrilin.di.module.ApiModule_ProvideProcModelFactory;
import com.torrilin.torrilin.di.module.ApiModule_ProvideProductModelFactory;
import com.torrilin.torrilin.di.module.ApiModule_ProvideProjectModelFactory;
import com.torrilin.torrilin.di.module.ApiModule_ProvideReceivableModelFactory;
import com.torrilin.torrilin.di.module.ApiModule_ProvideRefundModelFactory;
import com.torrilin.torrilin.di.module.ApiModule_ProvideRepairModelFactory;
import com.torrilin.torrilin.di.module.ApiModule_ProvideStockModelFactory;
import com.torrilin.torrilin.di.module.ApiModule_ProvideTransferModelFactory;
import com.torrilin.torrilin.di.module.ApiModule_ProvideZBBYModelFactory;
import com.torrilin.torrilin.di.module.ApiModule_UploadModelFactory;
import com.torrilin.torrilin.di.module.AppModule;
import com.torrilin.torrilin.di.module.AppModule_ProvideAppContextFactory;
import com.torrilin.torrilin.di.module.AppModule_ProvideGsonConverterFactoryFactory;
import com.torrilin.torrilin.di.module.AppModule_ProvideGsonFactory;
import com.torrilin.torrilin.di.module.AppModule_ProvideOkHttpClientFactory;
import com.torrilin.torrilin.model.BTModel;
import com.torrilin.torrilin.model.BXModel;
import com.torrilin.torrilin.model.BacklogModel;
import com.torrilin.torrilin.model.BalanceModel;
import com.torrilin.torrilin.model.BillModel;
import com.torrilin.torrilin.model.ChargeModel;
import com.torrilin.torrilin.model.ClaimModel;
import com.torrilin.torrilin.model.CommonModel;
import com.torrilin.torrilin.model.ContactModel;
import com.torrilin.torrilin.model.CustomerModel;
import com.torrilin.torrilin.model.DevEnterModel;
import com.torrilin.torrilin.model.DevExitModel;
import com.torrilin.torrilin.model.EnterpriseModel;
import com.torrilin.torrilin.model.FollowRecordModel;
import com.torrilin.torrilin.model.LoginModel;
import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.model.ProcModel;
import com.torrilin.torrilin.model.ProductModel;
import com.torrilin.torrilin.model.ProjectModel;
import com.torrilin.torrilin.model.ReceivableModel;
import com.torrilin.torrilin.model.RefundModel;
import com.torrilin.torrilin.model.StockModel;
import com.torrilin.torrilin.model.TransferModel;
import com.torrilin.torrilin.model.UploadModel;
import com.torrilin.torrilin.model.ZBBYModel;
import com.torrilin.torrilin.repair.api.RepairModel;
import com.torrilin.torrilin.repair.ui.RepairChangeCheckActivity;
import com.torrilin.torrilin.repair.ui.RepairChangeCheckActivity_MembersInjector;
import com.torrilin.torrilin.repair.ui.RepairChangeDetailActivity;
import com.torrilin.torrilin.repair.ui.RepairChangeDetailActivity_MembersInjector;
import com.torrilin.torrilin.repair.ui.RepairChangeListFragment;
import com.torrilin.torrilin.repair.ui.RepairChangeListFragment_MembersInjector;
import com.torrilin.torrilin.repair.ui.RepairChangeModifyActivity;
import com.torrilin.torrilin.repair.ui.RepairChangeModifyActivity_MembersInjector;
import com.torrilin.torrilin.stock.StockApiComponent;
import com.torrilin.torrilin.stock.StockApiModule;
import com.torrilin.torrilin.stock.StockApiModule_ProvideAccurateStockModelFactory;
import com.torrilin.torrilin.stock.api.AccurateStockModel;
import com.torrilin.torrilin.stock.ui.AccurateStockActivity;
import com.torrilin.torrilin.stock.ui.AccurateStockActivity_MembersInjector;
import com.torrilin.torrilin.stock.ui.ShighCategoryListActivity;
import com.torrilin.torrilin.stock.ui.ShighCategoryListActivity_MembersInjector;
import com.torrilin.torrilin.stock.ui.StockDeviceDetailActivity;
import com.torrilin.torrilin.stock.ui.StockDeviceListActivity;
import com.torrilin.torrilin.stock.ui.StockDeviceListActivity_MembersInjector;
import com.torrilin.torrilin.stock.ui.StockDeviceLockListActivity;
import com.torrilin.torrilin.stock.ui.StockDeviceLockListActivity_MembersInjector;
import com.torrilin.torrilin.stock.ui.fragment.DeviceRecordFragment;
import com.torrilin.torrilin.stock.ui.fragment.DeviceRecordFragment_MembersInjector;
import com.torrilin.torrilin.ui.LoginActivity;
import com.torrilin.torrilin.ui.LoginActivity_MembersInjector;
import com.torrilin.torrilin.ui.balance.BalanceAddActivity;
import com.torrilin.torrilin.ui.balance.BalanceAddActivity_MembersInjector;
import com.torrilin.torrilin.ui.balance.BalanceDetailActivity;
import com.torrilin.torrilin.ui.balance.BalanceDetailActivity_MembersInjector;
import com.torrilin.torrilin.ui.balance.BalanceDevListActivity;
import com.torrilin.torrilin.ui.balance.BalanceDevListActivity_MembersInjector;
import com.torrilin.torrilin.ui.balance.BalanceEditActivity;
import com.torrilin.torrilin.ui.balance.BalanceEditActivity_MembersInjector;
import com.torrilin.torrilin.ui.balance.BalanceListActivity;
import com.torrilin.torrilin.ui.balance.BalanceListFragment;
import com.torrilin.torrilin.ui.balance.BalanceListFragment_MembersInjector;
import com.torrilin.torrilin.ui.bill.BillAddActivity;
import com.torrilin.torrilin.ui.bill.BillAddActivity_MembersInjector;
import com.torrilin.torrilin.ui.bill.BillDetailActivity;
import com.torrilin.torrilin.ui.bill.BillDetailActivity_MembersInjector;
import com.torrilin.torrilin.ui.bill.BillDevListActivity;
import com.torrilin.torrilin.ui.bill.BillListActivity;
import com.torrilin.torrilin.ui.bill.BillListFragment;
import com.torrilin.torrilin.ui.bill.BillListFragment_MembersInjector;
import com.torrilin.torrilin.ui.bt.BTActivity;
import com.torrilin.torrilin.ui.bt.BTActivity_MembersInjector;
import com.torrilin.torrilin.ui.bt.BTListFragment;
import com.torrilin.torrilin.ui.bt.BTListFragment_MembersInjector;
import com.torrilin.torrilin.ui.bx.BXActivity;
import com.torrilin.torrilin.ui.bx.BXActivity_MembersInjector;
import com.torrilin.torrilin.ui.bx.BXHandlerActivity;
import com.torrilin.torrilin.ui.bx.BXHandlerActivity_MembersInjector;
import com.torrilin.torrilin.ui.bx.BXListFragment;
import com.torrilin.torrilin.ui.bx.BXListFragment_MembersInjector;
import com.torrilin.torrilin.ui.bx.fragment.FWBTFragment;
import com.torrilin.torrilin.ui.bx.fragment.FWBTFragment_MembersInjector;
import com.torrilin.torrilin.ui.bx.fragment.PhoneCompleteFragment;
import com.torrilin.torrilin.ui.bx.fragment.PhoneCompleteFragment_MembersInjector;
import com.torrilin.torrilin.ui.bx.fragment.WXHJFragment;
import com.torrilin.torrilin.ui.bx.fragment.WXHJFragment_MembersInjector;
import com.torrilin.torrilin.ui.bx.fragment.WxCompleteFragment;
import com.torrilin.torrilin.ui.bx.fragment.WxCompleteFragment_MembersInjector;
import com.torrilin.torrilin.ui.charge.ChargeAddActivity;
import com.torrilin.torrilin.ui.charge.ChargeAddActivity_MembersInjector;
import com.torrilin.torrilin.ui.charge.ChargeDetailActivity;
import com.torrilin.torrilin.ui.charge.ChargeDetailActivity_MembersInjector;
import com.torrilin.torrilin.ui.charge.ChargeListActivity;
import com.torrilin.torrilin.ui.charge.ChargeListFragment;
import com.torrilin.torrilin.ui.charge.ChargeListFragment_MembersInjector;
import com.torrilin.torrilin.ui.claim.ClaimActivity;
import com.torrilin.torrilin.ui.claim.ClaimActivity_MembersInjector;
import com.torrilin.torrilin.ui.claim.ClaimListFragment;
import com.torrilin.torrilin.ui.claim.ClaimListFragment_MembersInjector;
import com.torrilin.torrilin.ui.claim.ClaimUploadActivity;
import com.torrilin.torrilin.ui.claim.ClaimUploadActivity_MembersInjector;
import com.torrilin.torrilin.ui.common.AccountManagerSelectActivity;
import com.torrilin.torrilin.ui.common.AccountManagerSelectActivity_MembersInjector;
import com.torrilin.torrilin.ui.common.CitySelectActivity;
import com.torrilin.torrilin.ui.common.CitySelectActivity_MembersInjector;
import com.torrilin.torrilin.ui.common.CreditInfoActivity;
import com.torrilin.torrilin.ui.common.CreditInfoActivity_MembersInjector;
import com.torrilin.torrilin.ui.common.ServiceManagerSelectActivity;
import com.torrilin.torrilin.ui.common.ServiceManagerSelectActivity_MembersInjector;
import com.torrilin.torrilin.ui.contact.AuthSuccessActivity;
import com.torrilin.torrilin.ui.contact.ContactActivity;
import com.torrilin.torrilin.ui.contact.ContactActivity_MembersInjector;
import com.torrilin.torrilin.ui.contact.ContactAuthActivity;
import com.torrilin.torrilin.ui.contact.ContactAuthActivity_MembersInjector;
import com.torrilin.torrilin.ui.contact.ContactContactActivtity;
import com.torrilin.torrilin.ui.contact.ContactContactActivtity_MembersInjector;
import com.torrilin.torrilin.ui.contact.ContactCreateActivtity;
import com.torrilin.torrilin.ui.contact.ContactCreateActivtity_MembersInjector;
import com.torrilin.torrilin.ui.contact.ContactCustomerActivtity;
import com.torrilin.torrilin.ui.contact.ContactCustomerActivtity_MembersInjector;
import com.torrilin.torrilin.ui.contact.ContactDetailActivtity;
import com.torrilin.torrilin.ui.contact.ContactDetailActivtity_MembersInjector;
import com.torrilin.torrilin.ui.contact.ContactEditActivtity;
import com.torrilin.torrilin.ui.contact.ContactEditActivtity_MembersInjector;
import com.torrilin.torrilin.ui.customer.CusContactCreateActivtity;
import com.torrilin.torrilin.ui.customer.CusContactCreateActivtity_MembersInjector;
import com.torrilin.torrilin.ui.customer.CusContactListActivtity;
import com.torrilin.torrilin.ui.customer.CusContactListActivtity_MembersInjector;
import com.torrilin.torrilin.ui.customer.CusDistributionActivtity;
import com.torrilin.torrilin.ui.customer.CusDistributionActivtity_MembersInjector;
import com.torrilin.torrilin.ui.customer.CusRecCreateActivtity;
import com.torrilin.torrilin.ui.customer.CusRecCreateActivtity_MembersInjector;
import com.torrilin.torrilin.ui.customer.CustomerAuthActivity;
import com.torrilin.torrilin.ui.customer.CustomerAuthActivity_MembersInjector;
import com.torrilin.torrilin.ui.customer.CustomerContactFragment;
import com.torrilin.torrilin.ui.customer.CustomerContactFragment_MembersInjector;
import com.torrilin.torrilin.ui.customer.CustomerCreateActivtity;
import com.torrilin.torrilin.ui.customer.CustomerCreateActivtity_MembersInjector;
import com.torrilin.torrilin.ui.customer.CustomerDetailActivtity;
import com.torrilin.torrilin.ui.customer.CustomerDetailActivtity_MembersInjector;
import com.torrilin.torrilin.ui.customer.CustomerEditActivtity;
import com.torrilin.torrilin.ui.customer.CustomerEditActivtity_MembersInjector;
import com.torrilin.torrilin.ui.customer.CustomerFollowRecordDetailActivtity;
import com.torrilin.torrilin.ui.customer.CustomerFollowRecordDetailActivtity_MembersInjector;
import com.torrilin.torrilin.ui.customer.CustomerInfomationActivtity;
import com.torrilin.torrilin.ui.customer.CustomerInfomationActivtity_MembersInjector;
import com.torrilin.torrilin.ui.customer.CustomerListFragment;
import com.torrilin.torrilin.ui.customer.CustomerListFragment_MembersInjector;
import com.torrilin.torrilin.ui.customer.CustomerProjectActivtity;
import com.torrilin.torrilin.ui.customer.CustomerProjectActivtity_MembersInjector;
import com.torrilin.torrilin.ui.devices.HandlerDevListActivity;
import com.torrilin.torrilin.ui.devices.HandlerDevListActivity_MembersInjector;
import com.torrilin.torrilin.ui.enterexit.DeleteOrderActivity;
import com.torrilin.torrilin.ui.enterexit.DeleteOrderActivity_MembersInjector;
import com.torrilin.torrilin.ui.enterexit.DevEnterExitDetailActivity;
import com.torrilin.torrilin.ui.enterexit.DevEnterExitDetailActivity_MembersInjector;
import com.torrilin.torrilin.ui.enterexit.RejectOrAcceptActivity;
import com.torrilin.torrilin.ui.enterexit.RejectOrAcceptActivity_MembersInjector;
import com.torrilin.torrilin.ui.enterexit.SelectDevListActivity;
import com.torrilin.torrilin.ui.enterexit.SelectDevListActivity_MembersInjector;
import com.torrilin.torrilin.ui.enterexit.SendEnterActivtity;
import com.torrilin.torrilin.ui.enterexit.SendEnterActivtity_MembersInjector;
import com.torrilin.torrilin.ui.enterexit.enter.DevEnterListFragment;
import com.torrilin.torrilin.ui.enterexit.enter.DevEnterListFragment_MembersInjector;
import com.torrilin.torrilin.ui.enterexit.enter.MatchDevDetailActivity;
import com.torrilin.torrilin.ui.enterexit.enter.MatchDevDetailActivity_MembersInjector;
import com.torrilin.torrilin.ui.enterexit.enter.MatchDevEditActivity;
import com.torrilin.torrilin.ui.enterexit.enter.MatchDevEditActivity_MembersInjector;
import com.torrilin.torrilin.ui.enterexit.enter.SerUserListActivtity;
import com.torrilin.torrilin.ui.enterexit.enter.SerUserListActivtity_MembersInjector;
import com.torrilin.torrilin.ui.enterexit.exit.DevExitListFragment;
import com.torrilin.torrilin.ui.enterexit.exit.DevExitListFragment_MembersInjector;
import com.torrilin.torrilin.ui.enterexit.exit.SendExitActivtity;
import com.torrilin.torrilin.ui.enterexit.exit.SendExitActivtity_MembersInjector;
import com.torrilin.torrilin.ui.findcar.FindCarMapActivity;
import com.torrilin.torrilin.ui.findcar.FindCarMapActivity_MembersInjector;
import com.torrilin.torrilin.ui.main.FunctionFragment;
import com.torrilin.torrilin.ui.main.FunctionFragment_MembersInjector;
import com.torrilin.torrilin.ui.main.MainActivity;
import com.torrilin.torrilin.ui.main.MainActivity_MembersInjector;
import com.torrilin.torrilin.ui.main.ResetPwdActivity;
import com.torrilin.torrilin.ui.main.ResetPwdActivity_MembersInjector;
import com.torrilin.torrilin.ui.main.SettingActivity;
import com.torrilin.torrilin.ui.main.SettingActivity_MembersInjector;
import com.torrilin.torrilin.ui.main.SplashActivity;
import com.torrilin.torrilin.ui.main.UserFragment;
import com.torrilin.torrilin.ui.main.UserFragment_MembersInjector;
import com.torrilin.torrilin.ui.main.backlog.ApproveFragment;
import com.torrilin.torrilin.ui.main.backlog.ApproveFragment_MembersInjector;
import com.torrilin.torrilin.ui.order.ChangeDevActivity;
import com.torrilin.torrilin.ui.order.ChangeDevActivity_MembersInjector;
import com.torrilin.torrilin.ui.order.CheckLogActivtity;
import com.torrilin.torrilin.ui.order.CheckLogActivtity_MembersInjector;
import com.torrilin.torrilin.ui.order.CommonDictionaryListActivity;
import com.torrilin.torrilin.ui.order.CommonDictionaryListActivity_MembersInjector;
import com.torrilin.torrilin.ui.order.ContactProjectListActivtity;
import com.torrilin.torrilin.ui.order.ContactProjectListActivtity_MembersInjector;
import com.torrilin.torrilin.ui.order.DelayFillContractActivity;
import com.torrilin.torrilin.ui.order.DelayFillContractActivity_MembersInjector;
import com.torrilin.torrilin.ui.order.DevDemandAddActivity;
import com.torrilin.torrilin.ui.order.DevDemandAddActivity_MembersInjector;
import com.torrilin.torrilin.ui.order.DevDemandAddCheckActivity;
import com.torrilin.torrilin.ui.order.DevDemandAddCheckActivity_MembersInjector;
import com.torrilin.torrilin.ui.order.DictionaryListActivity;
import com.torrilin.torrilin.ui.order.DictionaryListActivity_MembersInjector;
import com.torrilin.torrilin.ui.order.FillContractActivity;
import com.torrilin.torrilin.ui.order.FillContractActivity_MembersInjector;
import com.torrilin.torrilin.ui.order.ImageGridFragment;
import com.torrilin.torrilin.ui.order.ImageGridFragment_MembersInjector;
import com.torrilin.torrilin.ui.order.ImageGridItemFragment;
import com.torrilin.torrilin.ui.order.ImageGridItemFragment_MembersInjector;
import com.torrilin.torrilin.ui.order.OrderDetailActivity;
import com.torrilin.torrilin.ui.order.OrderDetailActivity_MembersInjector;
import com.torrilin.torrilin.ui.order.OrderDetailBalanceFragment;
import com.torrilin.torrilin.ui.order.OrderDetailBalanceFragment_MembersInjector;
import com.torrilin.torrilin.ui.order.OrderDetailBillFragment;
import com.torrilin.torrilin.ui.order.OrderDetailBillFragment_MembersInjector;
import com.torrilin.torrilin.ui.order.OrderDetailChargeFragment;
import com.torrilin.torrilin.ui.order.OrderDetailChargeFragment_MembersInjector;
import com.torrilin.torrilin.ui.order.OrderDetailDevDetailActivity;
import com.torrilin.torrilin.ui.order.OrderDetailDevDetailActivity_MembersInjector;
import com.torrilin.torrilin.ui.order.OrderDetailDevFragment;
import com.torrilin.torrilin.ui.order.OrderDetailDevListFragment;
import com.torrilin.torrilin.ui.order.OrderDetailDevListFragment_MembersInjector;
import com.torrilin.torrilin.ui.order.OrderDetailDevNeedsFragment;
import com.torrilin.torrilin.ui.order.OrderDetailDevNeedsFragment_MembersInjector;
import com.torrilin.torrilin.ui.order.OrderDetailEnterExitListFragment;
import com.torrilin.torrilin.ui.order.OrderDetailEnterExitListFragment_MembersInjector;
import com.torrilin.torrilin.ui.order.OrderDetailInfoFragment;
import com.torrilin.torrilin.ui.order.OrderDetailInfoFragment_MembersInjector;
import com.torrilin.torrilin.ui.order.OrderDetailSignFragment;
import com.torrilin.torrilin.ui.order.OrderDetailSignFragment_MembersInjector;
import com.torrilin.torrilin.ui.order.OrderDetailUpdateLogFragment;
import com.torrilin.torrilin.ui.order.OrderDetailUpdateLogFragment_MembersInjector;
import com.torrilin.torrilin.ui.order.OrderDeviceModifyActivity;
import com.torrilin.torrilin.ui.order.OrderDeviceModifyActivity_MembersInjector;
import com.torrilin.torrilin.ui.order.OrderListFragment;
import com.torrilin.torrilin.ui.order.OrderListFragment_MembersInjector;
import com.torrilin.torrilin.ui.order.OrderModifyActivity;
import com.torrilin.torrilin.ui.order.OrderModifyActivity_MembersInjector;
import com.torrilin.torrilin.ui.order.SelectableDevListActivity;
import com.torrilin.torrilin.ui.order.SelectableDevListActivity_MembersInjector;
import com.torrilin.torrilin.ui.order.StoreListActivity;
import com.torrilin.torrilin.ui.order.StoreListActivity_MembersInjector;
import com.torrilin.torrilin.ui.order.UploadContractActivtity;
import com.torrilin.torrilin.ui.order.UploadContractActivtity_MembersInjector;
import com.torrilin.torrilin.ui.product.ProductActivity;
import com.torrilin.torrilin.ui.product.ProductActivity_MembersInjector;
import com.torrilin.torrilin.ui.product.ProductDetailActivity;
import com.torrilin.torrilin.ui.product.ProductDetailActivity_MembersInjector;
import com.torrilin.torrilin.ui.project.CityListActivtity;
import com.torrilin.torrilin.ui.project.CityListActivtity_MembersInjector;
import com.torrilin.torrilin.ui.project.FollowListFragment;
import com.torrilin.torrilin.ui.project.FollowListFragment_MembersInjector;
import com.torrilin.torrilin.ui.project.ProjectCreateActivtity;
import com.torrilin.torrilin.ui.project.ProjectCreateActivtity_MembersInjector;
import com.torrilin.torrilin.ui.project.ProjectCustomerFragment;
import com.torrilin.torrilin.ui.project.ProjectCustomerFragment_MembersInjector;
import com.torrilin.torrilin.ui.project.ProjectDetailActivtity;
import com.torrilin.torrilin.ui.project.ProjectDetailActivtity_MembersInjector;
import com.torrilin.torrilin.ui.project.ProjectDetailMoreActivtity;
import com.torrilin.torrilin.ui.project.ProjectDetailMoreActivtity_MembersInjector;
import com.torrilin.torrilin.ui.project.ProjectFollowContactListActivtity;
import com.torrilin.torrilin.ui.project.ProjectFollowContactListActivtity_MembersInjector;
import com.torrilin.torrilin.ui.project.ProjectFollowCustomerListActivtity;
import com.torrilin.torrilin.ui.project.ProjectFollowCustomerListActivtity_MembersInjector;
import com.torrilin.torrilin.ui.project.ProjectFollowRecordCreateActivtity;
import com.torrilin.torrilin.ui.project.ProjectFollowRecordCreateActivtity_MembersInjector;
import com.torrilin.torrilin.ui.project.ProjectFollowRecordDetailActivtity;
import com.torrilin.torrilin.ui.project.ProjectFollowRecordDetailActivtity_MembersInjector;
import com.torrilin.torrilin.ui.project.ProjectListActivtity;
import com.torrilin.torrilin.ui.project.ProjectListActivtity_MembersInjector;
import com.torrilin.torrilin.ui.project.ProjectListFragment;
import com.torrilin.torrilin.ui.project.ProjectListFragment_MembersInjector;
import com.torrilin.torrilin.ui.project.ProjectWorkTypeListActivtity;
import com.torrilin.torrilin.ui.project.ProjectWorkTypeListActivtity_MembersInjector;
import com.torrilin.torrilin.ui.project.ProvinceListActivtity;
import com.torrilin.torrilin.ui.project.ProvinceListActivtity_MembersInjector;
import com.torrilin.torrilin.ui.receivable.ReceivableActivity;
import com.torrilin.torrilin.ui.receivable.ReceivableActivity_MembersInjector;
import com.torrilin.torrilin.ui.receivable.ReceivableDevListActivity;
import com.torrilin.torrilin.ui.receivable.ReceivableDevListActivity_MembersInjector;
import com.torrilin.torrilin.ui.receivable.ReceivableListFragment;
import com.torrilin.torrilin.ui.receivable.ReceivableListFragment_MembersInjector;
import com.torrilin.torrilin.ui.refund.RefundActivity;
import com.torrilin.torrilin.ui.refund.RefundActivity_MembersInjector;
import com.torrilin.torrilin.ui.refund.RefundListFragment;
import com.torrilin.torrilin.ui.refund.RefundListFragment_MembersInjector;
import com.torrilin.torrilin.ui.salebt.SALEBTActivity;
import com.torrilin.torrilin.ui.salebt.SALEBTActivity_MembersInjector;
import com.torrilin.torrilin.ui.salebt.SALEBTDevDetailActivity;
import com.torrilin.torrilin.ui.salebt.SALEBTDevDetailActivity_MembersInjector;
import com.torrilin.torrilin.ui.salebt.SALEBTListFragment;
import com.torrilin.torrilin.ui.salebt.SALEBTListFragment_MembersInjector;
import com.torrilin.torrilin.ui.salebt.SearchDevActivity;
import com.torrilin.torrilin.ui.salebt.SearchDevActivity_MembersInjector;
import com.torrilin.torrilin.ui.search.SearchActivity;
import com.torrilin.torrilin.ui.search.SearchActivity_MembersInjector;
import com.torrilin.torrilin.ui.stock.DeviceDetailActivity;
import com.torrilin.torrilin.ui.stock.DeviceDetailInfoFragment;
import com.torrilin.torrilin.ui.stock.DeviceDetailInfoFragment_MembersInjector;
import com.torrilin.torrilin.ui.stock.DeviceListActivity;
import com.torrilin.torrilin.ui.stock.DeviceListActivity_MembersInjector;
import com.torrilin.torrilin.ui.stock.DeviceMapActivity;
import com.torrilin.torrilin.ui.stock.DeviceMapActivity_MembersInjector;
import com.torrilin.torrilin.ui.stock.StockActivity;
import com.torrilin.torrilin.ui.stock.StockActivity_MembersInjector;
import com.torrilin.torrilin.ui.transfer.TransferDetailActivity;
import com.torrilin.torrilin.ui.transfer.TransferDetailActivity_MembersInjector;
import com.torrilin.torrilin.ui.transfer.TransferDetailMoreActivity;
import com.torrilin.torrilin.ui.transfer.TransferDetailMoreActivity_MembersInjector;
import com.torrilin.torrilin.ui.transfer.TransferEditActivity;
import com.torrilin.torrilin.ui.transfer.TransferEditActivity_MembersInjector;
import com.torrilin.torrilin.ui.transfer.TransferListActivity;
import com.torrilin.torrilin.ui.transfer.TransferListActivity_MembersInjector;
import com.torrilin.torrilin.ui.web.ElectronTagWebActivity;
import com.torrilin.torrilin.ui.web.ElectronTagWebActivity_MembersInjector;
import com.torrilin.torrilin.ui.zbby.PartDetailActivity;
import com.torrilin.torrilin.ui.zbby.PartDetailActivity_MembersInjector;
import com.torrilin.torrilin.ui.zbby.SelectCheckItemActivity;
import com.torrilin.torrilin.ui.zbby.ZBBXAddActivity;
import com.torrilin.torrilin.ui.zbby.ZBBXAddActivity_MembersInjector;
import com.torrilin.torrilin.ui.zbby.ZBBXGDActivity;
import com.torrilin.torrilin.ui.zbby.ZBBXGDActivity_MembersInjector;
import com.torrilin.torrilin.ui.zbby.ZBBYFragment;
import com.torrilin.torrilin.ui.zbby.ZBBYFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Connects every screen to the API model objects it uses. Each model provider is wrapped in
 * DoubleCheck, so within one component every screen that asks for a model type gets the very same
 * object. A second component built from a fresh Builder gets its own separate set of models.
 * Screens receive their models by field: the inject methods set members on an Activity or Fragment
 * that already exists and never create one.
 */
@SuppressWarnings("unchecked")
public final class DaggerApiComponent implements ApiComponent {
  /**
   * Kept only so StockApiComponentImpl can build its context and HTTP factories from the same
   * module. initialize assigns it, and it is read only when stockApiComponet is called, which
   * cannot happen before the constructor has returned.
   */
  private AppModule appModule;
  /**
   * Every Provider<...Model> field holds a memoized provider. The first get() builds the model
   * through ApiModule, and every later get() returns that same instance. DoubleCheck locks the
   * first build, so two threads asking at once still end up with one object.
   */
  private Provider<LoginModel> provideLoginModelProvider;
  /**
   * The four AppModule factories are not wrapped in DoubleCheck. A factory calls its module method
   * on every get(), so whether the context, client, Gson or converter factory is shared depends on
   * AppModule alone; nothing in this class caches them.
   */
  private AppModule_ProvideAppContextFactory provideAppContextProvider;
  /**
   * Passed to every model factory. Because the models themselves are memoized, each model's
   * provider method asks for a client once, when that model is first built.
   */
  private AppModule_ProvideOkHttpClientFactory provideOkHttpClientProvider;
  /**
   * Not memoized here, so each get() runs AppModule's Gson method. It is read by the converter
   * factory and directly by the twelve model factories that take a Gson argument: contact,
   * customer, transfer, balance, dev exit, dev enter, ZBBY, charge, refund, receivable, bill and
   * enterprise. Whether those factories see one Gson object or several is therefore decided by
   * AppModule.
   */
  private AppModule_ProvideGsonFactory provideGsonProvider;
  /**
   * Built from the context and the Gson provider, so it must be created after both of them in
   * initialize.
   */
  private AppModule_ProvideGsonConverterFactoryFactory provideGsonConverterFactoryProvider;
  /**
   * Memoized ContactModel. The contact screens, CusContactCreateActivtity, ContactAuthActivity,
   * OrderDetailActivity and the subcomponent's SearchActivity all receive whichever instance this
   * provider builds first.
   */
  private Provider<ContactModel> provideContactModelProvider;
  /**
   * Memoized CustomerModel. The customer list, create, edit, detail, distribution, authorization
   * and record screens, several contact and project screens, CreditInfoActivity and SearchActivity
   * all hold this one object.
   */
  private Provider<CustomerModel> provideCustomerModelProvider;
  /**
   * Memoized ProjectModel. Besides the project screens, it feeds ProvinceListActivtity,
   * CityListActivtity and ContactProjectListActivtity, so the region pickers and the project lists
   * share one object.
   */
  private Provider<ProjectModel> provideProjectModelProvider;
  /**
   * Memoized OrderModel. More helpers read it than any other provider, in this component and in
   * the stock subcomponent, so a change to how it is built reaches most screens.
   */
  private Provider<OrderModel> provideOrderModelProvider;
  /**
   * Memoized FollowRecordModel with four readers: ProjectCustomerFragment,
   * CustomerContactFragment, FollowListFragment and ProjectFollowRecordCreateActivtity. It is
   * built only when one of them is injected.
   */
  private Provider<FollowRecordModel> provideFollowRecordModelProvider;
  /**
   * Unlike the other model fields, this one has no "provide" prefix, matching
   * ApiModule_UploadModelFactory. The factory class takes its name from the ApiModule method, so
   * the two names move together.
   */
  private Provider<UploadModel> uploadModelProvider;
  /**
   * Memoized TransferModel. It is read by the four transfer screens, DictionaryListActivity,
   * SelectDevListActivity, SerUserListActivtity and the subcomponent's
   * CommonDictionaryListActivity.
   */
  private Provider<TransferModel> provideTransferModelProvider;
  /**
   * Memoized CommonModel. Its readers span transfer editing, order deletion, BX, BT, claims,
   * receivables, refunds, contract filling, the car map, the tag web page and two subcomponent
   * screens.
   */
  private Provider<CommonModel> provideCommonModelProvider;
  /**
   * Memoized ProcModel. OrderDetailActivity, RejectOrAcceptActivity and RepairChangeDetailActivity
   * are its only readers.
   */
  private Provider<ProcModel> provideProcModelProvider;
  /**
   * Memoized BalanceModel, read by the balance screens, OrderDetailActivity,
   * OrderDetailBalanceFragment and SearchActivity.
   */
  private Provider<BalanceModel> provideBalanceModelProvider;
  /**
   * Memoized DevExitModel. The exit screens share it with the match, select, approval, deletion
   * and search screens, most of which also hold a DevEnterModel.
   */
  private Provider<DevExitModel> provideDevExitModelProvider;
  /**
   * Memoized StockModel. In this component it is read by StockActivity, DeviceListActivity,
   * DeviceMapActivity, DeviceDetailInfoFragment, HandlerDevListActivity, SelectDevListActivity and
   * OrderDetailActivity.
   */
  private Provider<StockModel> provideStockModelProvider;
  /**
   * Memoized DevEnterModel. Besides the enter screens, ZBBXAddActivity, ZBBXGDActivity,
   * ChargeDetailActivity and HandlerDevListActivity hold this same instance.
   */
  private Provider<DevEnterModel> provideDevEnterModelProvider;
  /**
   * Memoized ZBBYModel. It is read by the ZBBY and ZBBX screens, PartDetailActivity,
   * DevDemandAddCheckActivity, the two approval screens, DevEnterExitDetailActivity and
   * DeleteOrderActivity.
   */
  private Provider<ZBBYModel> provideZBBYModelProvider;
  /**
   * Memoized BacklogModel. ApproveFragment is its only reader, so the model is built the first
   * time that fragment is injected, and never if it is not.
   */
  private Provider<BacklogModel> provideBacklogModelProvider;
  /**
   * Memoized BXModel. It is read by the BX list, handler and completion fragments, FWBTFragment
   * and the approval screens, and in the subcomponent by BXActivity and SearchActivity, which
   * reads it twice.
   */
  private Provider<BXModel> provideBXModelProvider;
  /**
   * Memoized ClaimModel, read by the claim list, claim and claim upload screens,
   * RejectOrAcceptActivity and SearchActivity.
   */
  private Provider<ClaimModel> provideClaimModelProvider;
  /**
   * Memoized ProductModel. Only ProductActivity and ProductDetailActivity read it.
   */
  private Provider<ProductModel> provideProductModelProvider;
  /**
   * Memoized ChargeModel, shared by the charge add, list and detail screens,
   * OrderDetailChargeFragment and SearchActivity.
   */
  private Provider<ChargeModel> provideChargeModelProvider;
  /**
   * Memoized RefundModel. ReceivableActivity, DeleteOrderActivity and the subcomponent's
   * CommonDictionaryListActivity use it alongside the refund screens.
   */
  private Provider<RefundModel> provideRefundModelProvider;
  /**
   * Memoized ReceivableModel, read by the three receivable screens, DeleteOrderActivity and
   * SearchActivity.
   */
  private Provider<ReceivableModel> provideReceivableModelProvider;
  /**
   * Memoized BillModel, read by BillAddActivity, BillDetailActivity, BillListFragment,
   * OrderDetailBillFragment and SearchActivity.
   */
  private Provider<BillModel> provideBillModelProvider;
  /**
   * Memoized BTModel, shared by the BT and SALEBT screens, FWBTFragment, SearchDevActivity and
   * SearchActivity.
   */
  private Provider<BTModel> provideBTModelProvider;
  /**
   * Memoized RepairModel. It is imported from the repair package but built by an ApiModule factory
   * like the others, and the four repair change screens and SearchActivity read it.
   */
  private Provider<RepairModel> provideRepairModelProvider;
  /**
   * In this class only SearchActivity reads this provider, and it does so through the stock
   * subcomponent.
   */
  private Provider<EnterpriseModel> provideEnterpriseModelProvider;

  /**
   * Private so a component can only come from builder(), and build() rejects a missing AppModule.
   */
  private DaggerApiComponent(Builder builder) {
    // Runs before the constructor returns, so every provider field is set by the time any inject
    // or stockApiComponet call can reach it. The builder object itself is not stored, and
    // initialize copies only what it needs from it.
    initialize(builder);
  }

  /**
   * Each call returns a new, empty Builder. Components built from different builders share no
   * model instances.
   */
  public static Builder builder() {
    // The Builder constructor is private, so outside code can obtain a builder only through this
    // method.
    return new Builder();
  }

  /**
   * Order matters here. Each factory captures the provider objects handed to it at create time, so
   * a provider field must be assigned before it is passed on. The context comes first because the
   * client, Gson and converter factories take it. Gson comes before the converter factory, which
   * takes Gson. Swapping two of these assignments would pass a null field into a factory.
   */
  private void initialize(final Builder builder) {
    // builder.appModule cannot be null here: build() throws before this constructor runs if it was
    // never set.
    this.provideAppContextProvider =
        AppModule_ProvideAppContextFactory.create(builder.appModule);
    // Takes the module itself as well as the context provider, so the module method receives both.
    this.provideOkHttpClientProvider =
        AppModule_ProvideOkHttpClientFactory.create(builder.appModule, provideAppContextProvider);
    // Depends only on the context, not on the client, so it could move above the client line. It
    // must stay above the converter factory line.
    this.provideGsonProvider = AppModule_ProvideGsonFactory.create(provideAppContextProvider);
    // Takes the context and Gson providers but not the HTTP client, so placing it after the client
    // line is not required by any argument it receives.
    this.provideGsonConverterFactoryProvider =
        AppModule_ProvideGsonConverterFactoryFactory.create(
            provideAppContextProvider, provideGsonProvider);
    // Creating this wrapper builds nothing yet. ApiModule's login provider method runs on the
    // first get(), from whichever inject call comes first. After that LoginActivity,
    // SettingActivity, UserFragment, ResetPwdActivity, FunctionFragment, MainActivity and
    // StoreListActivity all hold the same instance.
    this.provideLoginModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideLoginModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));
    // This factory also takes the Gson provider, unlike the login one. Each argument list must
    // match the parameters of its ApiModule method one for one, so adding or dropping a dependency
    // there changes the matching create call here.
    this.provideContactModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideContactModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider,
                provideGsonProvider));
    // Uses the five-argument form, which also passes Gson, like contact. Nothing is built at this
    // point: the factory only stores its arguments until DoubleCheck first calls it.
    this.provideCustomerModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideCustomerModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider,
                provideGsonProvider));
    // Uses the four-argument form without Gson. The create call has to match the parameters of
    // ApiModule's project method, or this line stops compiling.
    this.provideProjectModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideProjectModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));
    // OrderModel is the most widely shared model. Order screens, project and customer screens, the
    // approval fragment, dictionaries and the stock subcomponent's screens all receive this one
    // instance.
    this.provideOrderModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideOrderModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));
    // Four-argument form. Because the wrapper is lazy, FollowRecordModel is never built in a
    // session where none of its four reader screens is injected.
    this.provideFollowRecordModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideFollowRecordModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));
    // One UploadModel instance serves every screen that uploads. That includes
    // OrderDeviceModifyActivity, which the stock subcomponent injects.
    this.uploadModelProvider =
        DoubleCheck.provider(
            ApiModule_UploadModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));
    // Five-argument form. The first get() can come from a transfer screen, a dictionary list,
    // SelectDevListActivity or the subcomponent, whichever is injected first.
    this.provideTransferModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideTransferModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider,
                provideGsonProvider));
    // Four-argument form. CommonModel's readers are spread across many areas, so which screen
    // triggers its build depends on the order in which the user opens screens.
    this.provideCommonModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideCommonModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));
    // Four-argument form. The model is built on the first injection of one of its three readers.
    this.provideProcModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideProcModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));
    // Five-argument form. OrderDetailActivity can trigger this build before any balance screen is
    // opened.
    this.provideBalanceModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideBalanceModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider,
                provideGsonProvider));
    // Five-argument form. DevExitModel is often built in the same inject call as DevEnterModel,
    // because most screens that take one also take the other.
    this.provideDevExitModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideDevExitModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider,
                provideGsonProvider));
    // StockModel is read both here and by AccurateStockActivity and SearchActivity in the
    // subcomponent, which reach this same provider through the enclosing instance.
    this.provideStockModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideStockModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));
    // Five-argument form, the counterpart of DevExitModel above; the two factories receive
    // identical argument lists.
    this.provideDevEnterModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideDevEnterModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider,
                provideGsonProvider));
    // ZBBYModel is also pulled into the subcomponent for DeviceRecordFragment and SearchActivity.
    // Those screens therefore share it with ZBBYFragment and the ZBBX screens.
    this.provideZBBYModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideZBBYModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider,
                provideGsonProvider));
    // Four-argument form. With a single reader it is, together with EnterpriseModel, the most
    // narrowly used provider in this class.
    this.provideBacklogModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideBacklogModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));
    // Four-argument form. SearchActivity calls get() on this provider twice; the second call
    // returns the cached object without reaching ApiModule.
    this.provideBXModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideBXModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));
    // Four-argument form. RejectOrAcceptActivity can build ClaimModel before any claim screen has
    // been opened.
    this.provideClaimModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideClaimModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));
    // Four-argument form. Its two readers are both product screens.
    this.provideProductModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideProductModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));
    // Five-argument form with Gson.
    this.provideChargeModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideChargeModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider,
                provideGsonProvider));
    // Five-argument form. The refund screens, ReceivableActivity and DeleteOrderActivity share the
    // result.
    this.provideRefundModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideRefundModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider,
                provideGsonProvider));
    // Five-argument form. DeleteOrderActivity, ReceivableActivity and SearchActivity can each
    // trigger the first build, as well as the receivable lists.
    this.provideReceivableModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideReceivableModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider,
                provideGsonProvider));
    // Five-argument form. The bill add, detail and list screens and SearchActivity share the
    // result.
    this.provideBillModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideBillModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider,
                provideGsonProvider));
    // Four-argument form, built on the first injection of any BT, SALEBT, FWBT or search screen.
    this.provideBTModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideBTModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));
    // Four-argument form, although RepairModel lives in the repair package and not in the model
    // package.
    this.provideRepairModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideRepairModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));
    // Its place among these assignments does not matter: no factory in this method reads the
    // field, only StockApiComponentImpl does.
    this.appModule = builder.appModule;
    // Built lazily like the rest. If no screen ever requests EnterpriseModel, its provider method
    // never runs.
    this.provideEnterpriseModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideEnterpriseModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider,
                provideGsonProvider));
  }

  /**
   * Each public inject method forwards to a private helper that sets members and returns the same
   * instance; the returned value is dropped here.
   */
  @Override
  public void inject(LoginActivity loginActivity) {
    // Uses the same LoginModel instance that SettingActivity, UserFragment, ResetPwdActivity and
    // MainActivity receive.
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(ContactActivity contactActivity) {
    injectContactActivity(contactActivity);
  }

  @Override
  public void inject(ContactCreateActivtity createContactActivtity) {
    injectContactCreateActivtity(createContactActivtity);
  }

  @Override
  public void inject(ContactDetailActivtity contactDetailActivtity) {
    injectContactDetailActivtity(contactDetailActivtity);
  }

  @Override
  public void inject(SettingActivity settingActivity) {
    injectSettingActivity(settingActivity);
  }

  @Override
  public void inject(CustomerListFragment customerListActivity) {
    // The parameter is a fragment despite its name. The helper sets only the CustomerModel member.
    injectCustomerListFragment(customerListActivity);
  }

  @Override
  public void inject(CustomerCreateActivtity customerCreateActivtity) {
    injectCustomerCreateActivtity(customerCreateActivtity);
  }

  /**
   * The screen sits in the contact package, yet its helper reads the customer provider, so it
   * holds CustomerModel and not ContactModel.
   */
  @Override
  public void inject(ContactCustomerActivtity contactCustomerActivtity) {
    injectContactCustomerActivtity(contactCustomerActivtity);
  }

  @Override
  public void inject(ContactContactActivtity contactContactActivtity) {
    injectContactContactActivtity(contactContactActivtity);
  }

  @Override
  public void inject(ContactEditActivtity contactEditActivtity) {
    injectContactEditActivtity(contactEditActivtity);
  }

  @Override
  public void inject(UserFragment userFragment) {
    injectUserFragment(userFragment);
  }

  /**
   * Its helper sets CustomerModel, not ProjectModel.
   */
  @Override
  public void inject(CustomerProjectActivtity customerProjectActivtity) {
    injectCustomerProjectActivtity(customerProjectActivtity);
  }

  @Override
  public void inject(ProjectCreateActivtity projectCreateActivtity) {
    injectProjectCreateActivtity(projectCreateActivtity);
  }

  @Override
  public void inject(ProjectDetailActivtity projectDetailActivtity) {
    // Receives two shared models, ProjectModel and OrderModel.
    injectProjectDetailActivtity(projectDetailActivtity);
  }

  @Override
  public void inject(ProjectCustomerFragment projectCustomerFragment) {
    injectProjectCustomerFragment(projectCustomerFragment);
  }

  @Override
  public void inject(CustomerContactFragment customerContactFragment) {
    injectCustomerContactFragment(customerContactFragment);
  }

  @Override
  public void inject(ProjectListActivtity projectListActivtity) {
    injectProjectListActivtity(projectListActivtity);
  }

  @Override
  public void inject(CustomerDetailActivtity customerDetailActivtity) {
    injectCustomerDetailActivtity(customerDetailActivtity);
  }

  /**
   * The parameter is named projectFollowFragment, but the helper sets CustomerModel and
   * FollowRecordModel on a FollowListFragment.
   */
  @Override
  public void inject(FollowListFragment projectFollowFragment) {
    injectFollowListFragment(projectFollowFragment);
  }

  @Override
  public void inject(
      ProjectFollowRecordCreateActivtity projectFollowRecordCreateActivtity) {
    injectProjectFollowRecordCreateActivtity(projectFollowRecordCreateActivtity);
  }

  @Override
  public void inject(CustomerEditActivtity customerEditActivtity) {
    injectCustomerEditActivtity(customerEditActivtity);
  }

  @Override
  public void inject(CusRecCreateActivtity cusRecCreateActivtity) {
    injectCusRecCreateActivtity(cusRecCreateActivtity);
  }

  @Override
  public void inject(ResetPwdActivity resetPwdActivity) {
    injectResetPwdActivity(resetPwdActivity);
  }

  /**
   * The screen sits in the customer package, yet its helper sets ContactModel.
   */
  @Override
  public void inject(CusContactCreateActivtity cusContactCreateActivtity) {
    injectCusContactCreateActivtity(cusContactCreateActivtity);
  }

  /**
   * The parameter spelling crovinceListActivtity stands as declared. The helper sets ProjectModel
   * only.
   */
  @Override
  public void inject(ProvinceListActivtity crovinceListActivtity) {
    injectProvinceListActivtity(crovinceListActivtity);
  }

  @Override
  public void inject(CityListActivtity cityListActivtity) {
    injectCityListActivtity(cityListActivtity);
  }

  @Override
  public void inject(CusDistributionActivtity cusDistributionActivtity) {
    injectCusDistributionActivtity(cusDistributionActivtity);
  }

  /**
   * The parameter is named projectCustomerCreateActivity; the helper sets ProjectModel only.
   */
  @Override
  public void inject(ProjectFollowCustomerListActivtity projectCustomerCreateActivity) {
    injectProjectFollowCustomerListActivtity(projectCustomerCreateActivity);
  }

  /**
   * Uses the same parameter name as the previous method. The helper again sets ProjectModel only.
   */
  @Override
  public void inject(ProjectFollowContactListActivtity projectCustomerCreateActivity) {
    injectProjectFollowContactListActivtity(projectCustomerCreateActivity);
  }

  @Override
  public void inject(CusContactListActivtity cusContactListActivtity) {
    injectCusContactListActivtity(cusContactListActivtity);
  }

  @Override
  public void inject(
      CustomerFollowRecordDetailActivtity customerFollowRecordDetailActivtity) {
    injectCustomerFollowRecordDetailActivtity(customerFollowRecordDetailActivtity);
  }

  @Override
  public void inject(CustomerInfomationActivtity customerInfomationActivtity) {
    injectCustomerInfomationActivtity(customerInfomationActivtity);
  }

  @Override
  public void inject(OrderListFragment orderListFragment) {
    injectOrderListFragment(orderListFragment);
  }

  @Override
  public void inject(ProjectDetailMoreActivtity projectDetailMoreActivtity) {
    injectProjectDetailMoreActivtity(projectDetailMoreActivtity);
  }

  @Override
  public void inject(UploadContractActivtity uploadContractActivtity) {
    injectUploadContractActivtity(uploadContractActivtity);
  }

  /**
   * The screen sits in the order package, but its helper reads ProjectModel.
   */
  @Override
  public void inject(ContactProjectListActivtity contactProjectListActivtity) {
    injectContactProjectListActivtity(contactProjectListActivtity);
  }

  @Override
  public void inject(DictionaryListActivity dictionaryListActivity) {
    injectDictionaryListActivity(dictionaryListActivity);
  }

  @Override
  public void inject(FunctionFragment functionFragment) {
    injectFunctionFragment(functionFragment);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(OrderDetailActivity component) {
    // Fills six members in one call (see injectOrderDetailActivity).
    injectOrderDetailActivity(component);
  }

  @Override
  public void inject(OrderDetailInfoFragment component) {
    injectOrderDetailInfoFragment(component);
  }

  /**
   * This call sets no field on the fragment; nothing is provided to it here.
   */
  @Override
  public void inject(OrderDetailDevFragment component) {
  }

  @Override
  public void inject(OrderDetailSignFragment component) {
    injectOrderDetailSignFragment(component);
  }

  @Override
  public void inject(OrderDetailDevListFragment component) {
    injectOrderDetailDevListFragment(component);
  }

  @Override
  public void inject(OrderDetailEnterExitListFragment component) {
    injectOrderDetailEnterExitListFragment(component);
  }

  @Override
  public void inject(OrderDetailDevDetailActivity component) {
    injectOrderDetailDevDetailActivity(component);
  }

  @Override
  public void inject(MatchDevEditActivity component) {
    injectMatchDevEditActivity(component);
  }

  @Override
  public void inject(MatchDevDetailActivity component) {
    injectMatchDevDetailActivity(component);
  }

  @Override
  public void inject(SelectDevListActivity component) {
    injectSelectDevListActivity(component);
  }

  @Override
  public void inject(SelectableDevListActivity component) {
    injectSelectableDevListActivity(component);
  }

  @Override
  public void inject(DevDemandAddCheckActivity component) {
    injectDevDemandAddCheckActivity(component);
  }

  @Override
  public void inject(CheckLogActivtity component) {
    injectCheckLogActivtity(component);
  }

  /**
   * The screen sits in the order package, but its helper sets LoginModel.
   */
  @Override
  public void inject(StoreListActivity storeListActivity) {
    injectStoreListActivity(storeListActivity);
  }

  @Override
  public void inject(AccountManagerSelectActivity activity) {
    injectAccountManagerSelectActivity(activity);
  }

  @Override
  public void inject(SendEnterActivtity enterActivtity) {
    injectSendEnterActivtity(enterActivtity);
  }

  @Override
  public void inject(DevEnterListFragment component) {
    injectDevEnterListFragment(component);
  }

  @Override
  public void inject(DevExitListFragment component) {
    injectDevExitListFragment(component);
  }

  @Override
  public void inject(SendExitActivtity sendExitActivtity) {
    injectSendExitActivtity(sendExitActivtity);
  }

  @Override
  public void inject(DevEnterExitDetailActivity component) {
    injectDevEnterExitDetailActivity(component);
  }

  @Override
  public void inject(ApproveFragment approveFragment) {
    injectApproveFragment(approveFragment);
  }

  @Override
  public void inject(RejectOrAcceptActivity rejectOrAcceptActivity) {
    injectRejectOrAcceptActivity(rejectOrAcceptActivity);
  }

  @Override
  public void inject(SerUserListActivtity component) {
    injectSerUserListActivtity(component);
  }

  @Override
  public void inject(StockActivity component) {
    injectStockActivity(component);
  }

  @Override
  public void inject(ProductActivity productActivity) {
    injectProductActivity(productActivity);
  }

  @Override
  public void inject(ProductDetailActivity productDetailActivity) {
    injectProductDetailActivity(productDetailActivity);
  }

  /**
   * The parameter is named productActivity, but the helper sets StockModel on a
   * DeviceListActivity.
   */
  @Override
  public void inject(DeviceListActivity productActivity) {
    injectDeviceListActivity(productActivity);
  }

  /**
   * Sets no field on the activity. Its DeviceDetailInfoFragment is injected separately through its
   * own inject method.
   */
  @Override
  public void inject(DeviceDetailActivity deviceDetailActivity) {
  }

  @Override
  public void inject(DeviceDetailInfoFragment deviceDetailInfoFragment) {
    injectDeviceDetailInfoFragment(deviceDetailInfoFragment);
  }

  @Override
  public void inject(OrderDetailUpdateLogFragment orderDetailUpdateLogFragment) {
    injectOrderDetailUpdateLogFragment(orderDetailUpdateLogFragment);
  }

  /**
   * ProjectWorkTypeListActivtity receives OrderModel, not ProjectModel.
   */
  @Override
  public void inject(ProjectWorkTypeListActivtity component) {
    injectProjectWorkTypeListActivtity(component);
  }

  @Override
  public void inject(ZBBYFragment zbbyFragment) {
    injectZBBYFragment(zbbyFragment);
  }

  @Override
  public void inject(ZBBXAddActivity zbbxAddActivity) {
    injectZBBXAddActivity(zbbxAddActivity);
  }

  @Override
  public void inject(ZBBXGDActivity zbbxgdActivity) {
    injectZBBXGDActivity(zbbxgdActivity);
  }

  @Override
  public void inject(PartDetailActivity partDetailActivity) {
    injectPartDetailActivity(partDetailActivity);
  }

  @Override
  public void inject(OrderDetailChargeFragment fragment) {
    injectOrderDetailChargeFragment(fragment);
  }

  @Override
  public void inject(ChargeAddActivity activity) {
    injectChargeAddActivity(activity);
  }

  /**
   * Sets no field on the activity. ChargeListFragment has its own inject method that supplies
   * ChargeModel.
   */
  @Override
  public void inject(ChargeListActivity activity) {
  }

  @Override
  public void inject(ChargeListFragment fragment) {
    injectChargeListFragment(fragment);
  }

  @Override
  public void inject(ChargeDetailActivity activity) {
    injectChargeDetailActivity(activity);
  }

  @Override
  public void inject(OrderDetailBalanceFragment fragment) {
    injectOrderDetailBalanceFragment(fragment);
  }

  @Override
  public void inject(BalanceAddActivity activity) {
    injectBalanceAddActivity(activity);
  }

  /**
   * Sets no field on the activity. BalanceListFragment is injected on its own.
   */
  @Override
  public void inject(BalanceListActivity activity) {
  }

  @Override
  public void inject(BalanceListFragment fragment) {
    injectBalanceListFragment(fragment);
  }

  @Override
  public void inject(BalanceDetailActivity activity) {
    injectBalanceDetailActivity(activity);
  }

  @Override
  public void inject(BalanceDevListActivity activity) {
    injectBalanceDevListActivity(activity);
  }

  /**
   * Sets no field on the activity.
   */
  @Override
  public void inject(SelectCheckItemActivity activity) {
  }

  /**
   * Sets no field on the activity, so calling it builds no model.
   */
  @Override
  public void inject(SplashActivity activity) {
  }

  @Override
  public void inject(TransferListActivity transferListActivity) {
    injectTransferListActivity(transferListActivity);
  }

  @Override
  public void inject(TransferEditActivity transferEditActivity) {
    injectTransferEditActivity(transferEditActivity);
  }

  /**
   * The parameter is named transferListActivity, but the target is TransferDetailActivity, which
   * receives TransferModel.
   */
  @Override
  public void inject(TransferDetailActivity transferListActivity) {
    injectTransferDetailActivity(transferListActivity);
  }

  /**
   * The parameter is named transferAddActivity, but the target is TransferDetailMoreActivity,
   * which receives TransferModel.
   */
  @Override
  public void inject(TransferDetailMoreActivity transferAddActivity) {
    injectTransferDetailMoreActivity(transferAddActivity);
  }

  @Override
  public void inject(DeleteOrderActivity deleteOrderActivity) {
    injectDeleteOrderActivity(deleteOrderActivity);
  }

  /**
   * This project follow-record screen receives CustomerModel, not ProjectModel.
   */
  @Override
  public void inject(ProjectFollowRecordDetailActivtity projectFollowRecordDetailActivtity) {
    injectProjectFollowRecordDetailActivtity(projectFollowRecordDetailActivtity);
  }

  @Override
  public void inject(CitySelectActivity activity) {
    injectCitySelectActivity(activity);
  }

  @Override
  public void inject(OrderModifyActivity activity) {
    injectOrderModifyActivity(activity);
  }

  @Override
  public void inject(ProjectListFragment fragment) {
    injectProjectListFragment(fragment);
  }

  @Override
  public void inject(BillAddActivity activity) {
    injectBillAddActivity(activity);
  }

  /**
   * Sets no field on the activity. BillListFragment receives BillModel through its own inject
   * method.
   */
  @Override
  public void inject(BillListActivity activity) {
  }

  @Override
  public void inject(BillDetailActivity activity) {
    injectBillDetailActivity(activity);
  }

  @Override
  public void inject(BillListFragment fragment) {
    injectBillListFragment(fragment);
  }

  @Override
  public void inject(OrderDetailBillFragment fragment) {
    injectOrderDetailBillFragment(fragment);
  }

  /**
   * Sets no field on the activity.
   */
  @Override
  public void inject(BillDevListActivity activity) {
  }

  @Override
  public void inject(BXListFragment bxListFragment) {
    injectBXListFragment(bxListFragment);
  }

  @Override
  public void inject(BXHandlerActivity bxHandlerActivity) {
    injectBXHandlerActivity(bxHandlerActivity);
  }

  @Override
  public void inject(WxCompleteFragment wxCompleteFragment) {
    injectWxCompleteFragment(wxCompleteFragment);
  }

  @Override
  public void inject(WXHJFragment wxhjFragment) {
    injectWXHJFragment(wxhjFragment);
  }

  @Override
  public void inject(FWBTFragment fwbtFragment) {
    injectFWBTFragment(fwbtFragment);
  }

  @Override
  public void inject(PhoneCompleteFragment phoneCompleteFragment) {
    injectPhoneCompleteFragment(phoneCompleteFragment);
  }

  @Override
  public void inject(BTListFragment btListFragment) {
    injectBTListFragment(btListFragment);
  }

  @Override
  public void inject(BTActivity btActivity) {
    injectBTActivity(btActivity);
  }

  @Override
  public void inject(RepairChangeListFragment fragment) {
    injectRepairChangeListFragment(fragment);
  }

  @Override
  public void inject(RepairChangeDetailActivity activity) {
    injectRepairChangeDetailActivity(activity);
  }

  @Override
  public void inject(RepairChangeCheckActivity activity) {
    injectRepairChangeCheckActivity(activity);
  }

  @Override
  public void inject(RepairChangeModifyActivity activity) {
    injectRepairChangeModifyActivity(activity);
  }

  @Override
  public void inject(SALEBTActivity salebtActivity) {
    injectSALEBTActivity(salebtActivity);
  }

  @Override
  public void inject(SALEBTListFragment salebtListFragment) {
    injectSALEBTListFragment(salebtListFragment);
  }

  @Override
  public void inject(SALEBTDevDetailActivity salebtDevDetailActivity) {
    injectSALEBTDevDetailActivity(salebtDevDetailActivity);
  }

  @Override
  public void inject(CustomerAuthActivity activity) {
    injectCustomerAuthActivity(activity);
  }

  @Override
  public void inject(ContactAuthActivity activity) {
    injectContactAuthActivity(activity);
  }

  /**
   * Sets no field on the activity.
   */
  @Override
  public void inject(AuthSuccessActivity activity) {
  }

  @Override
  public void inject(DeviceMapActivity activity) {
    injectDeviceMapActivity(activity);
  }

  @Override
  public void inject(ImageGridFragment fragment) {
    injectImageGridFragment(fragment);
  }

  @Override
  public void inject(ImageGridItemFragment fragment) {
    injectImageGridItemFragment(fragment);
  }

  @Override
  public void inject(CreditInfoActivity activity) {
    injectCreditInfoActivity(activity);
  }

  /**
   * Sets BTModel only. It is unrelated to the subcomponent's SearchActivity, which receives about
   * twenty models.
   */
  @Override
  public void inject(SearchDevActivity searchDevActivity) {
    injectSearchDevActivity(searchDevActivity);
  }

  @Override
  public void inject(ClaimListFragment claimListFragment) {
    injectClaimListFragment(claimListFragment);
  }

  @Override
  public void inject(ClaimActivity claimActivity) {
    injectClaimActivity(claimActivity);
  }

  @Override
  public void inject(ClaimUploadActivity activity) {
    injectClaimUploadActivity(activity);
  }

  @Override
  public void inject(ReceivableActivity activity) {
    injectReceivableActivity(activity);
  }

  @Override
  public void inject(ReceivableListFragment fragment) {
    injectReceivableListFragment(fragment);
  }

  @Override
  public void inject(ReceivableDevListActivity activity) {
    injectReceivableDevListActivity(activity);
  }

  @Override
  public void inject(RefundActivity activity) {
    injectRefundActivity(activity);
  }

  @Override
  public void inject(RefundListFragment fragment) {
    injectRefundListFragment(fragment);
  }

  @Override
  public void inject(OrderDetailDevNeedsFragment orderDetailDevNeedsFragment) {
    injectOrderDetailDevNeedsFragment(orderDetailDevNeedsFragment);
  }

  @Override
  public void inject(BalanceEditActivity activity) {
    injectBalanceEditActivity(activity);
  }

  @Override
  public void inject(FillContractActivity activity) {
    injectFillContractActivity(activity);
  }

  @Override
  public void inject(DelayFillContractActivity activity) {
    injectDelayFillContractActivity(activity);
  }

  @Override
  public void inject(HandlerDevListActivity handlerDevListActivity) {
    injectHandlerDevListActivity(handlerDevListActivity);
  }

  @Override
  public void inject(FindCarMapActivity activity) {
    injectFindCarMapActivity(activity);
  }

  @Override
  public void inject(ElectronTagWebActivity activity) {
    injectElectronTagWebActivity(activity);
  }

  /**
   * Every call returns a new subcomponent with its own AccurateStockModel, while all models of
   * this component stay shared. Screens that must see the same AccurateStockModel have to be
   * injected from one retained subcomponent. A null stockApiModule throws NullPointerException
   * from the subcomponent constructor.
   */
  @Override
  public StockApiComponent stockApiComponet(StockApiModule stockApiModule) {
    // The subcomponent is an inner instance, so it keeps a reference to this component and reads
    // its provider fields directly rather than copying them.
    return new StockApiComponentImpl(stockApiModule);
  }

  /**
   * If this is the first LoginModel request, the model is built here, on the thread that called
   * inject.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectMLoginModel(instance, provideLoginModelProvider.get());
    // Returns the same object it received; no helper creates or replaces a screen object.
    return instance;
  }

  /**
   * The first get() here builds ContactModel through ApiModule from the context, client, converter
   * factory and Gson; every later contact screen receives that cached object.
   */
  private ContactActivity injectContactActivity(ContactActivity instance) {
    ContactActivity_MembersInjector.injectMContactModel(
        instance, provideContactModelProvider.get());
    return instance;
  }

  /**
   * Reads the same provider as ContactActivity, so both screens hold one ContactModel.
   */
  private ContactCreateActivtity injectContactCreateActivtity(ContactCreateActivtity instance) {
    ContactCreateActivtity_MembersInjector.injectMContactModel(
        instance, provideContactModelProvider.get());
    return instance;
  }

  /**
   * If ContactActivity was injected earlier, this get() returns its model and no new ContactModel
   * is built.
   */
  private ContactDetailActivtity injectContactDetailActivtity(ContactDetailActivtity instance) {
    ContactDetailActivtity_MembersInjector.injectMContactModel(
        instance, provideContactModelProvider.get());
    return instance;
  }

  /**
   * If LoginActivity was injected earlier, this get() returns the model built for it.
   */
  private SettingActivity injectSettingActivity(SettingActivity instance) {
    SettingActivity_MembersInjector.injectMLoginModel(instance, provideLoginModelProvider.get());
    return instance;
  }

  /**
   * Sets the customer member only. A customer list injected first builds the CustomerModel that
   * the detail and edit screens later reuse.
   */
  private CustomerListFragment injectCustomerListFragment(CustomerListFragment instance) {
    CustomerListFragment_MembersInjector.injectMCustomerModel(
        instance, provideCustomerModelProvider.get());
    return instance;
  }

  /**
   * Reads the customer provider, so it holds the same CustomerModel as the customer list fragment.
   */
  private CustomerCreateActivtity injectCustomerCreateActivtity(CustomerCreateActivtity instance) {
    CustomerCreateActivtity_MembersInjector.injectMCustomerModel(
        instance, provideCustomerModelProvider.get());
    return instance;
  }

  /**
   * Reads the customer provider even though the screen belongs to the contact package.
   */
  private ContactCustomerActivtity injectContactCustomerActivtity(
      ContactCustomerActivtity instance) {
    ContactCustomerActivtity_MembersInjector.injectMCustomerModel(
        instance, provideCustomerModelProvider.get());
    return instance;
  }

  /**
   * Reads the contact provider, so it shares ContactModel with ContactActivity and
   * ContactDetailActivtity.
   */
  private ContactContactActivtity injectContactContactActivtity(ContactContactActivtity instance) {
    ContactContactActivtity_MembersInjector.injectMContactModel(
        instance, provideContactModelProvider.get());
    return instance;
  }

  /**
   * Holds the same ContactModel as ContactDetailActivtity.
   */
  private ContactEditActivtity injectContactEditActivtity(ContactEditActivtity instance) {
    ContactEditActivtity_MembersInjector.injectMContactModel(
        instance, provideContactModelProvider.get());
    return instance;
  }

  /**
   * Sets LoginModel only, the instance LoginActivity and MainActivity also hold.
   */
  private UserFragment injectUserFragment(UserFragment instance) {
    UserFragment_MembersInjector.injectMLoginModel(instance, provideLoginModelProvider.get());
    return instance;
  }

  /**
   * Reads the customer provider, not the project provider, despite the screen's name.
   */
  private CustomerProjectActivtity injectCustomerProjectActivtity(
      CustomerProjectActivtity instance) {
    CustomerProjectActivtity_MembersInjector.injectMCustomerModel(
        instance, provideCustomerModelProvider.get());
    return instance;
  }

  /**
   * Sets ProjectModel only, the object the project list and detail screens also hold.
   */
  private ProjectCreateActivtity injectProjectCreateActivtity(ProjectCreateActivtity instance) {
    ProjectCreateActivtity_MembersInjector.injectMProjectModel(
        instance, provideProjectModelProvider.get());
    return instance;
  }

  /**
   * One of the helpers that mix project and order models, so ProjectDetailActivtity sees the same
   * OrderModel as the order list.
   */
  private ProjectDetailActivtity injectProjectDetailActivtity(ProjectDetailActivtity instance) {
    ProjectDetailActivtity_MembersInjector.injectMProjectModel(
        instance, provideProjectModelProvider.get());
    // Members are set in listed order, ProjectModel then OrderModel. If this screen opens first,
    // that is also the order in which the two models are built.
    ProjectDetailActivtity_MembersInjector.injectMOrderModel(
        instance, provideOrderModelProvider.get());
    return instance;
  }

  /**
   * Two members from two providers. On a cold start ProjectModel is built first, then
   * FollowRecordModel.
   */
  private ProjectCustomerFragment injectProjectCustomerFragment(
      ProjectCustomerFragment instance) {
    ProjectCustomerFragment_MembersInjector.injectMProjectModel(
        instance, provideProjectModelProvider.get());
    // FollowRecordModel is shared with CustomerContactFragment, FollowListFragment and
    // ProjectFollowRecordCreateActivtity.
    ProjectCustomerFragment_MembersInjector.injectMFollowRecordModel(
        instance, provideFollowRecordModelProvider.get());
    return instance;
  }

  /**
   * Sets CustomerModel, then FollowRecordModel. On a cold start they are built in that order.
   */
  private CustomerContactFragment injectCustomerContactFragment(
      CustomerContactFragment instance) {
    CustomerContactFragment_MembersInjector.injectMCustomerModel(
        instance, provideCustomerModelProvider.get());
    CustomerContactFragment_MembersInjector.injectMFollowRecordModel(
        instance, provideFollowRecordModelProvider.get());
    return instance;
  }

  /**
   * Sets ProjectModel only.
   */
  private ProjectListActivtity injectProjectListActivtity(ProjectListActivtity instance) {
    ProjectListActivtity_MembersInjector.injectMProjectModel(
        instance, provideProjectModelProvider.get());
    return instance;
  }

  /**
   * Sets CustomerModel only.
   */
  private CustomerDetailActivtity injectCustomerDetailActivtity(
      CustomerDetailActivtity instance) {
    CustomerDetailActivtity_MembersInjector.injectMCustomerModel(
        instance, provideCustomerModelProvider.get());
    return instance;
  }

  /**
   * The screen sits in the project package, yet it takes CustomerModel plus FollowRecordModel, the
   * same pair as CustomerContactFragment.
   */
  private FollowListFragment injectFollowListFragment(FollowListFragment instance) {
    FollowListFragment_MembersInjector.injectMCustomerModel(
        instance, provideCustomerModelProvider.get());
    FollowListFragment_MembersInjector.injectMFollowRecordModel(
        instance, provideFollowRecordModelProvider.get());
    return instance;
  }

  /**
   * FollowRecordModel is set before ProjectModel, the reverse of ProjectCustomerFragment's order;
   * on a cold start this decides which of the two is built first.
   */
  private ProjectFollowRecordCreateActivtity injectProjectFollowRecordCreateActivtity(
      ProjectFollowRecordCreateActivtity instance) {
    ProjectFollowRecordCreateActivtity_MembersInjector.injectMFollowRecordModel(
        instance, provideFollowRecordModelProvider.get());
    ProjectFollowRecordCreateActivtity_MembersInjector.injectMProjectModel(
        instance, provideProjectModelProvider.get());
    return instance;
  }

  /**
   * Sets CustomerModel only, shared with the customer detail screen.
   */
  private CustomerEditActivtity injectCustomerEditActivtity(CustomerEditActivtity instance) {
    CustomerEditActivtity_MembersInjector.injectMCustomerModel(
        instance, provideCustomerModelProvider.get());
    return instance;
  }

  /**
   * Sets CustomerModel only.
   */
  private CusRecCreateActivtity injectCusRecCreateActivtity(CusRecCreateActivtity instance) {
    CusRecCreateActivtity_MembersInjector.injectMCustomerModel(
        instance, provideCustomerModelProvider.get());
    return instance;
  }

  /**
   * Sets LoginModel only, so resetting the password goes through the same LoginModel object as
   * login.
   */
  private ResetPwdActivity injectResetPwdActivity(ResetPwdActivity instance) {
    ResetPwdActivity_MembersInjector.injectMLoginModel(instance, provideLoginModelProvider.get());
    return instance;
  }

  /**
   * Reads the contact provider even though the screen belongs to the customer package.
   */
  private CusContactCreateActivtity injectCusContactCreateActivtity(
      CusContactCreateActivtity instance) {
    CusContactCreateActivtity_MembersInjector.injectMContactModel(
        instance, provideContactModelProvider.get());
    return instance;
  }

  /**
   * The province picker reads ProjectModel.
   */
  private ProvinceListActivtity injectProvinceListActivtity(ProvinceListActivtity instance) {
    ProvinceListActivtity_MembersInjector.injectMProjectModel(
        instance, provideProjectModelProvider.get());
    return instance;
  }

  /**
   * The city picker reads ProjectModel, the same object the province picker holds.
   */
  private CityListActivtity injectCityListActivtity(CityListActivtity instance) {
    CityListActivtity_MembersInjector.injectMProjectModel(
        instance, provideProjectModelProvider.get());
    return instance;
  }

  /**
   * Sets CustomerModel only.
   */
  private CusDistributionActivtity injectCusDistributionActivtity(
      CusDistributionActivtity instance) {
    CusDistributionActivtity_MembersInjector.injectMCustomerModel(
        instance, provideCustomerModelProvider.get());
    return instance;
  }

  /**
   * Sets ProjectModel only.
   */
  private ProjectFollowCustomerListActivtity injectProjectFollowCustomerListActivtity(
      ProjectFollowCustomerListActivtity instance) {
    ProjectFollowCustomerListActivtity_MembersInjector.injectMProjectModel(
        instance, provideProjectModelProvider.get());
    return instance;
  }

  /**
   * Sets ProjectModel only, like the customer follow list above.
   */
  private ProjectFollowContactListActivtity injectProjectFollowContactListActivtity(
      ProjectFollowContactListActivtity instance) {
    ProjectFollowContactListActivtity_MembersInjector.injectMProjectModel(
        instance, provideProjectModelProvider.get());
    return instance;
  }

  /**
   * Sets CustomerModel only.
   */
  private CusContactListActivtity injectCusContactListActivtity(
      CusContactListActivtity instance) {
    CusContactListActivtity_MembersInjector.injectMCustomerModel(
        instance, provideCustomerModelProvider.get());
    return instance;
  }

  /**
   * Sets CustomerModel only.
   */
  private CustomerFollowRecordDetailActivtity injectCustomerFollowRecordDetailActivtity(
      CustomerFollowRecordDetailActivtity instance) {
    CustomerFollowRecordDetailActivtity_MembersInjector.injectMCustomerModel(
        instance, provideCustomerModelProvider.get());
    return instance;
  }

  /**
   * Sets OrderModel before CustomerModel, so on a cold start this screen builds the order model
   * first.
   */
  private CustomerInfomationActivtity injectCustomerInfomationActivtity(
      CustomerInfomationActivtity instance) {
    CustomerInfomationActivtity_MembersInjector.injectMOrderModel(
        instance, provideOrderModelProvider.get());
    CustomerInfomationActivtity_MembersInjector.injectMCustomerModel(
        instance, provideCustomerModelProvider.get());
    return instance;
  }

  /**
   * Sets OrderModel only. An order list injected first builds the OrderModel that the order detail
   * screens and fragments later reuse.
   */
  private OrderListFragment injectOrderListFragment(OrderListFragment instance) {
    OrderListFragment_MembersInjector.injectMOrderModel(instance, provideOrderModelProvider.get());
    return instance;
  }

  /**
   * Sets ProjectModel only.
   */
  private ProjectDetailMoreActivtity injectProjectDetailMoreActivtity(
      ProjectDetailMoreActivtity instance) {
    ProjectDetailMoreActivtity_MembersInjector.injectMProjectModel(
        instance, provideProjectModelProvider.get());
    return instance;
  }

  private UploadContractActivtity injectUploadContractActivtity(
      UploadContractActivtity instance) {
    // UploadModel is set before OrderModel. Both are shared singletons, so swapping the lines
    // changes only which model is built first on a cold start.
    UploadContractActivtity_MembersInjector.injectMUploadModel(instance, uploadModelProvider.get());
    UploadContractActivtity_MembersInjector.injectMOrderModel(
        instance, provideOrderModelProvider.get());
    return instance;
  }

  /**
   * Sets ProjectModel only.
   */
  private ContactProjectListActivtity injectContactProjectListActivtity(
      ContactProjectListActivtity instance) {
    ContactProjectListActivtity_MembersInjector.injectMProjectModel(
        instance, provideProjectModelProvider.get());
    return instance;
  }

  /**
   * Sets OrderModel, then TransferModel.
   */
  private DictionaryListActivity injectDictionaryListActivity(DictionaryListActivity instance) {
    DictionaryListActivity_MembersInjector.injectMOrderModel(
        instance, provideOrderModelProvider.get());
    // TransferModel is the same instance the transfer screens and SelectDevListActivity use.
    DictionaryListActivity_MembersInjector.injectMTransferModel(
        instance, provideTransferModelProvider.get());
    return instance;
  }

  /**
   * Sets LoginModel, then CommonModel.
   */
  private FunctionFragment injectFunctionFragment(FunctionFragment instance) {
    FunctionFragment_MembersInjector.injectMLoginModel(instance, provideLoginModelProvider.get());
    // FunctionFragment is one of the few screens outside the subcomponent that receives
    // CommonModel. That instance is also shared with the BT, BX, claim, refund and contract
    // screens.
    FunctionFragment_MembersInjector.injectMCommonModel(
        instance, provideCommonModelProvider.get());
    return instance;
  }

  /**
   * Sets LoginModel only; no other member of MainActivity is set here.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectMLoginModel(instance, provideLoginModelProvider.get());
    return instance;
  }

  /**
   * Worked cold start: ProcModel, ContactModel, OrderModel, BalanceModel, DevExitModel and
   * StockModel are built in that order. If the order list was injected earlier, OrderModel is
   * already cached and only five are built.
   */
  private OrderDetailActivity injectOrderDetailActivity(OrderDetailActivity instance) {
    // Six models are set in one call. On a cold start this one call can build all six through
    // ApiModule, each with the shared context and HTTP factories.
    OrderDetailActivity_MembersInjector.injectMProcModel(instance, provideProcModelProvider.get());
    OrderDetailActivity_MembersInjector.injectMContactModel(
        instance, provideContactModelProvider.get());
    OrderDetailActivity_MembersInjector.injectMOrderModel(
        instance, provideOrderModelProvider.get());
    OrderDetailActivity_MembersInjector.injectMBalanceModel(
        instance, provideBalanceModelProvider.get());
    OrderDetailActivity_MembersInjector.injectMDevExitModel(
        instance, provideDevExitModelProvider.get());
    OrderDetailActivity_MembersInjector.injectMStockModel(
        instance, provideStockModelProvider.get());
    return instance;
  }

  /**
   * UploadModel is set before OrderModel. When this fragment is injected after
   * OrderDetailActivity, only UploadModel can still need building, since that activity takes no
   * UploadModel.
   */
  private OrderDetailInfoFragment injectOrderDetailInfoFragment(
      OrderDetailInfoFragment instance) {
    OrderDetailInfoFragment_MembersInjector.injectMUploadModel(
        instance, uploadModelProvider.get());
    OrderDetailInfoFragment_MembersInjector.injectMOrderModel(
        instance, provideOrderModelProvider.get());
    return instance;
  }

  /**
   * Same pair and order as OrderDetailInfoFragment.
   */
  private OrderDetailSignFragment injectOrderDetailSignFragment(
      OrderDetailSignFragment instance) {
    OrderDetailSignFragment_MembersInjector.injectMUploadModel(
        instance, uploadModelProvider.get());
    OrderDetailSignFragment_MembersInjector.injectMOrderModel(
        instance, provideOrderModelProvider.get());
    return instance;
  }

  /**
   * Sets OrderModel only.
   */
  private OrderDetailDevListFragment injectOrderDetailDevListFragment(
      OrderDetailDevListFragment instance) {
    OrderDetailDevListFragment_MembersInjector.injectMOrderModel(
        instance, provideOrderModelProvider.get());
    return instance;
  }

  /**
   * Sets OrderModel only.
   */
  private OrderDetailEnterExitListFragment injectOrderDetailEnterExitListFragment(
      OrderDetailEnterExitListFragment instance) {
    OrderDetailEnterExitListFragment_MembersInjector.injectMOrderModel(
        instance, provideOrderModelProvider.get());
    return instance;
  }

  /**
   * Sets OrderModel only.
   */
  private OrderDetailDevDetailActivity injectOrderDetailDevDetailActivity(
      OrderDetailDevDetailActivity instance) {
    OrderDetailDevDetailActivity_MembersInjector.injectMOrderModel(
        instance, provideOrderModelProvider.get());
    return instance;
  }

  private MatchDevEditActivity injectMatchDevEditActivity(MatchDevEditActivity instance) {
    // The edit and detail screens for matched devices receive the same three instances:
    // DevEnterModel, DevExitModel and UploadModel.
    MatchDevEditActivity_MembersInjector.injectMDevEnterModel(
        instance, provideDevEnterModelProvider.get());
    MatchDevEditActivity_MembersInjector.injectMDevExitModel(
        instance, provideDevExitModelProvider.get());
    MatchDevEditActivity_MembersInjector.injectMUploadModel(
        instance, uploadModelProvider.get());
    return instance;
  }

  /**
   * Mirrors injectMatchDevEditActivity member for member and in the same order.
   */
  private MatchDevDetailActivity injectMatchDevDetailActivity(MatchDevDetailActivity instance) {
    MatchDevDetailActivity_MembersInjector.injectMDevEnterModel(
        instance, provideDevEnterModelProvider.get());
    MatchDevDetailActivity_MembersInjector.injectMDevExitModel(
        instance, provideDevExitModelProvider.get());
    MatchDevDetailActivity_MembersInjector.injectMUploadModel(
        instance, uploadModelProvider.get());
    return instance;
  }

  private SelectDevListActivity injectSelectDevListActivity(SelectDevListActivity instance) {
    // Four models, including TransferModel and StockModel, shared with the transfer and stock
    // screens.
    SelectDevListActivity_MembersInjector.injectMDevEnterModel(
        instance, provideDevEnterModelProvider.get());
    SelectDevListActivity_MembersInjector.injectMDevExitModel(
        instance, provideDevExitModelProvider.get());
    SelectDevListActivity_MembersInjector.injectMTransferModel(
        instance, provideTransferModelProvider.get());
    SelectDevListActivity_MembersInjector.injectMStockModel(
        instance, provideStockModelProvider.get());
    return instance;
  }

  /**
   * Sets OrderModel only.
   */
  private SelectableDevListActivity injectSelectableDevListActivity(
      SelectableDevListActivity instance) {
    SelectableDevListActivity_MembersInjector.injectMOrderModel(
        instance, provideOrderModelProvider.get());
    return instance;
  }

  /**
   * Sets OrderModel, then ZBBYModel.
   */
  private DevDemandAddCheckActivity injectDevDemandAddCheckActivity(
      DevDemandAddCheckActivity instance) {
    DevDemandAddCheckActivity_MembersInjector.injectMOrderModel(
        instance, provideOrderModelProvider.get());
    DevDemandAddCheckActivity_MembersInjector.injectMZBBYModel(
        instance, provideZBBYModelProvider.get());
    return instance;
  }

  /**
   * Sets OrderModel only.
   */
  private CheckLogActivtity injectCheckLogActivtity(CheckLogActivtity instance) {
    CheckLogActivtity_MembersInjector.injectMOrderModel(
        instance, provideOrderModelProvider.get());
    return instance;
  }

  /**
   * Sets LoginModel even though the screen sits in the order package.
   */
  private StoreListActivity injectStoreListActivity(StoreListActivity instance) {
    StoreListActivity_MembersInjector.injectMLoginModel(
        instance, provideLoginModelProvider.get());
    return instance;
  }

  /**
   * Sets OrderModel only.
   */
  private AccountManagerSelectActivity injectAccountManagerSelectActivity(
      AccountManagerSelectActivity instance) {
    AccountManagerSelectActivity_MembersInjector.injectMOrderModel(
        instance, provideOrderModelProvider.get());
    return instance;
  }

  /**
   * Sets DevEnterModel only.
   */
  private SendEnterActivtity injectSendEnterActivtity(SendEnterActivtity instance) {
    SendEnterActivtity_MembersInjector.injectMDevEnterModel(
        instance, provideDevEnterModelProvider.get());
    return instance;
  }

  private DevEnterListFragment injectDevEnterListFragment(DevEnterListFragment instance) {
    // Here the member is named mModel and holds a DevEnterModel. DevExitListFragment uses the same
    // member name for a DevExitModel.
    DevEnterListFragment_MembersInjector.injectMModel(
        instance, provideDevEnterModelProvider.get());
    return instance;
  }

  /**
   * Here mModel holds a DevExitModel.
   */
  private DevExitListFragment injectDevExitListFragment(DevExitListFragment instance) {
    DevExitListFragment_MembersInjector.injectMModel(
        instance, provideDevExitModelProvider.get());
    return instance;
  }

  /**
   * Sets DevExitModel only, the instance the exit list fragment also holds.
   */
  private SendExitActivtity injectSendExitActivtity(SendExitActivtity instance) {
    SendExitActivtity_MembersInjector.injectMDevExitModel(
        instance, provideDevExitModelProvider.get());
    return instance;
  }

  private DevEnterExitDetailActivity injectDevEnterExitDetailActivity(
      DevEnterExitDetailActivity instance) {
    // The mEnterModel and mExitModel members get the same DevEnterModel and DevExitModel that
    // SendEnterActivtity and SendExitActivtity receive.
    DevEnterExitDetailActivity_MembersInjector.injectMEnterModel(
        instance, provideDevEnterModelProvider.get());
    DevEnterExitDetailActivity_MembersInjector.injectMExitModel(
        instance, provideDevExitModelProvider.get());
    DevEnterExitDetailActivity_MembersInjector.injectMZBBYModel(
        instance, provideZBBYModelProvider.get());
    DevEnterExitDetailActivity_MembersInjector.injectMUploadModel(
        instance, uploadModelProvider.get());
    return instance;
  }

  private ApproveFragment injectApproveFragment(ApproveFragment instance) {
    // The approval list holds four models. Each is the same instance RejectOrAcceptActivity
    // receives, so both screens talk to one object per type.
    ApproveFragment_MembersInjector.injectMBacklogModel(
        instance, provideBacklogModelProvider.get());
    ApproveFragment_MembersInjector.injectMOrderModel(
        instance, provideOrderModelProvider.get());
    ApproveFragment_MembersInjector.injectMBXModel(instance, provideBXModelProvider.get());
    ApproveFragment_MembersInjector.injectMZBBYModel(instance, provideZBBYModelProvider.get());
    return instance;
  }

  private RejectOrAcceptActivity injectRejectOrAcceptActivity(
      RejectOrAcceptActivity instance) {
    // Six models in one call, among them ClaimModel and BXModel, shared with the claim and BX
    // screens.
    RejectOrAcceptActivity_MembersInjector.injectMDevEnterModel(
        instance, provideDevEnterModelProvider.get());
    RejectOrAcceptActivity_MembersInjector.injectMDevExitModel(
        instance, provideDevExitModelProvider.get());
    RejectOrAcceptActivity_MembersInjector.injectMProcModel(
        instance, provideProcModelProvider.get());
    RejectOrAcceptActivity_MembersInjector.injectMZbbyModel(
        instance, provideZBBYModelProvider.get());
    RejectOrAcceptActivity_MembersInjector.injectMBXModel(instance, provideBXModelProvider.get());
    RejectOrAcceptActivity_MembersInjector.injectMClaimModel(
        instance, provideClaimModelProvider.get());
    return instance;
  }

  private SerUserListActivtity injectSerUserListActivtity(SerUserListActivtity instance) {
    // Names its members mEnterModel and mExitModel like DevEnterExitDetailActivity and receives
    // the same instances.
    SerUserListActivtity_MembersInjector.injectMEnterModel(
        instance, provideDevEnterModelProvider.get());
    SerUserListActivtity_MembersInjector.injectMExitModel(
        instance, provideDevExitModelProvider.get());
    SerUserListActivtity_MembersInjector.injectMTransferModel(
        instance, provideTransferModelProvider.get());
    return instance;
  }

  /**
   * Sets StockModel only.
   */
  private StockActivity injectStockActivity(StockActivity instance) {
    StockActivity_MembersInjector.injectMStockModel(instance, provideStockModelProvider.get());
    return instance;
  }

  /**
   * Sets ProductModel only. A product list injected first builds the model the detail screen later
   * reuses.
   */
  private ProductActivity injectProductActivity(ProductActivity instance) {
    ProductActivity_MembersInjector.injectMProductModel(
        instance, provideProductModelProvider.get());
    return instance;
  }

  /**
   * Sets ProductModel only.
   */
  private ProductDetailActivity injectProductDetailActivity(ProductDetailActivity instance) {
    ProductDetailActivity_MembersInjector.injectMProductModel(
        instance, provideProductModelProvider.get());
    return instance;
  }

  /**
   * Sets StockModel only.
   */
  private DeviceListActivity injectDeviceListActivity(DeviceListActivity instance) {
    DeviceListActivity_MembersInjector.injectMStockModel(instance, provideStockModelProvider.get());
    return instance;
  }

  private DeviceDetailInfoFragment injectDeviceDetailInfoFragment(
      DeviceDetailInfoFragment instance) {
    // This member injector method has no "M" in its name, unlike the others. The value is still
    // the shared StockModel.
    DeviceDetailInfoFragment_MembersInjector.injectStockModel(
        instance, provideStockModelProvider.get());
    return instance;
  }

  /**
   * Sets OrderModel only.
   */
  private OrderDetailUpdateLogFragment injectOrderDetailUpdateLogFragment(
      OrderDetailUpdateLogFragment instance) {
    OrderDetailUpdateLogFragment_MembersInjector.injectMOrderModel(
        instance, provideOrderModelProvider.get());
    return instance;
  }

  /**
   * Sets OrderModel for the work-type list.
   */
  private ProjectWorkTypeListActivtity injectProjectWorkTypeListActivtity(
      ProjectWorkTypeListActivtity instance) {
    ProjectWorkTypeListActivtity_MembersInjector.injectMOrderModel(
        instance, provideOrderModelProvider.get());
    return instance;
  }

  /**
   * Sets ZBBYModel only.
   */
  private ZBBYFragment injectZBBYFragment(ZBBYFragment instance) {
    ZBBYFragment_MembersInjector.injectMZBBYModel(instance, provideZBBYModelProvider.get());
    return instance;
  }

  private ZBBXAddActivity injectZBBXAddActivity(ZBBXAddActivity instance) {
    // Three members; DevEnterModel is shared with the enter and exit screens.
    ZBBXAddActivity_MembersInjector.injectMZBBYModel(instance, provideZBBYModelProvider.get());
    ZBBXAddActivity_MembersInjector.injectMUploadModel(instance, uploadModelProvider.get());
    ZBBXAddActivity_MembersInjector.injectMDevEnterModel(
        instance, provideDevEnterModelProvider.get());
    return instance;
  }

  /**
   * Same three members and order as ZBBXAddActivity: ZBBYModel, UploadModel, DevEnterModel.
   */
  private ZBBXGDActivity injectZBBXGDActivity(ZBBXGDActivity instance) {
    ZBBXGDActivity_MembersInjector.injectMZBBYModel(instance, provideZBBYModelProvider.get());
    ZBBXGDActivity_MembersInjector.injectMUploadModel(instance, uploadModelProvider.get());
    ZBBXGDActivity_MembersInjector.injectMDevEnterModel(
        instance, provideDevEnterModelProvider.get());
    return instance;
  }

  /**
   * Sets ZBBYModel only.
   */
  private PartDetailActivity injectPartDetailActivity(PartDetailActivity instance) {
    PartDetailActivity_MembersInjector.injectMZBBYModel(instance, provideZBBYModelProvider.get());
    return instance;
  }

  /**
   * Sets ChargeModel only.
   */
  private OrderDetailChargeFragment injectOrderDetailChargeFragment(
      OrderDetailChargeFragment instance) {
    OrderDetailChargeFragment_MembersInjector.injectMChargeModel(
        instance, provideChargeModelProvider.get());
    return instance;
  }

  private ChargeAddActivity injectChargeAddActivity(ChargeAddActivity instance) {
    ChargeAddActivity_MembersInjector.injectMUploadModel(instance, uploadModelProvider.get());
    // UploadModel is set before ChargeModel, and ChargeDetailActivity uses the same order.
    ChargeAddActivity_MembersInjector.injectMChargeModel(instance, provideChargeModelProvider.get());
    return instance;
  }

  /**
   * Sets ChargeModel only.
   */
  private ChargeListFragment injectChargeListFragment(ChargeListFragment instance) {
    ChargeListFragment_MembersInjector.injectMChargeModel(
        instance, provideChargeModelProvider.get());
    return instance;
  }

  /**
   * Three members. ChargeDetailActivity is the only charge screen that also reads DevEnterModel.
   */
  private ChargeDetailActivity injectChargeDetailActivity(ChargeDetailActivity instance) {
    ChargeDetailActivity_MembersInjector.injectMUploadModel(instance, uploadModelProvider.get());
    ChargeDetailActivity_MembersInjector.injectMChargeModel(
        instance, provideChargeModelProvider.get());
    ChargeDetailActivity_MembersInjector.injectMDevEnterModel(
        instance, provideDevEnterModelProvider.get());
    return instance;
  }

  /**
   * Sets BalanceModel only.
   */
  private OrderDetailBalanceFragment injectOrderDetailBalanceFragment(
      OrderDetailBalanceFragment instance) {
    OrderDetailBalanceFragment_MembersInjector.injectMBalanceModel(
        instance, provideBalanceModelProvider.get());
    return instance;
  }

  /**
   * Sets BalanceModel only.
   */
  private BalanceAddActivity injectBalanceAddActivity(BalanceAddActivity instance) {
    BalanceAddActivity_MembersInjector.injectMBalanceModel(
        instance, provideBalanceModelProvider.get());
    return instance;
  }

  /**
   * Sets BalanceModel only.
   */
  private BalanceListFragment injectBalanceListFragment(BalanceListFragment instance) {
    BalanceListFragment_MembersInjector.injectMBalanceModel(
        instance, provideBalanceModelProvider.get());
    return instance;
  }

  /**
   * Sets UploadModel, then BalanceModel.
   */
  private BalanceDetailActivity injectBalanceDetailActivity(BalanceDetailActivity instance) {
    BalanceDetailActivity_MembersInjector.injectMUploadModel(
        instance, uploadModelProvider.get());
    BalanceDetailActivity_MembersInjector.injectMBalanceModel(
        instance, provideBalanceModelProvider.get());
    return instance;
  }

  /**
   * Sets OrderModel, then BalanceModel.
   */
  private BalanceDevListActivity injectBalanceDevListActivity(BalanceDevListActivity instance) {
    BalanceDevListActivity_MembersInjector.injectMOrderModel(
        instance, provideOrderModelProvider.get());
    BalanceDevListActivity_MembersInjector.injectMBalanceModel(
        instance, provideBalanceModelProvider.get());
    return instance;
  }

  /**
   * Sets TransferModel only.
   */
  private TransferListActivity injectTransferListActivity(TransferListActivity instance) {
    TransferListActivity_MembersInjector.injectMTransferModel(
        instance, provideTransferModelProvider.get());
    return instance;
  }

  /**
   * Sets TransferModel, then CommonModel.
   */
  private TransferEditActivity injectTransferEditActivity(TransferEditActivity instance) {
    TransferEditActivity_MembersInjector.injectMTransferModel(
        instance, provideTransferModelProvider.get());
    TransferEditActivity_MembersInjector.injectMCommonModel(
        instance, provideCommonModelProvider.get());
    return instance;
  }

  /**
   * Sets TransferModel only.
   */
  private TransferDetailActivity injectTransferDetailActivity(TransferDetailActivity instance) {
    TransferDetailActivity_MembersInjector.injectMTransferModel(
        instance, provideTransferModelProvider.get());
    return instance;
  }

  /**
   * Sets TransferModel only.
   */
  private TransferDetailMoreActivity injectTransferDetailMoreActivity(
      TransferDetailMoreActivity instance) {
    TransferDetailMoreActivity_MembersInjector.injectMTransferModel(
        instance, provideTransferModelProvider.get());
    return instance;
  }

  private DeleteOrderActivity injectDeleteOrderActivity(DeleteOrderActivity instance) {
    // Seven models are set in one call. Opening this screen before any of the others builds all of
    // them, in this order, on the calling thread.
    DeleteOrderActivity_MembersInjector.injectMDevEnterModel(
        instance, provideDevEnterModelProvider.get());
    DeleteOrderActivity_MembersInjector.injectMDevExitModel(
        instance, provideDevExitModelProvider.get());
    DeleteOrderActivity_MembersInjector.injectMZBBYModel(
        instance, provideZBBYModelProvider.get());
    DeleteOrderActivity_MembersInjector.injectMOrderModel(
        instance, provideOrderModelProvider.get());
    DeleteOrderActivity_MembersInjector.injectMCommonModel(
        instance, provideCommonModelProvider.get());
    DeleteOrderActivity_MembersInjector.injectMRefundModel(
        instance, provideRefundModelProvider.get());
    DeleteOrderActivity_MembersInjector.injectMReceivableModel(
        instance, provideReceivableModelProvider.get());
    return instance;
  }

  /**
   * Sets CustomerModel, not ProjectModel.
   */
  private ProjectFollowRecordDetailActivtity injectProjectFollowRecordDetailActivtity(
      ProjectFollowRecordDetailActivtity instance) {
    ProjectFollowRecordDetailActivtity_MembersInjector.injectMCustomerModel(
        instance, provideCustomerModelProvider.get());
    return instance;
  }

  /**
   * Sets OrderModel only.
   */
  private CitySelectActivity injectCitySelectActivity(CitySelectActivity instance) {
    CitySelectActivity_MembersInjector.injectMOrderModel(instance, provideOrderModelProvider.get());
    return instance;
  }

  /**
   * Sets OrderModel, then UploadModel.
   */
  private OrderModifyActivity injectOrderModifyActivity(OrderModifyActivity instance) {
    OrderModifyActivity_MembersInjector.injectMOrderModel(instance, provideOrderModelProvider.get());
    OrderModifyActivity_MembersInjector.injectMUploadModel(instance, uploadModelProvider.get());
    return instance;
  }

  /**
   * Sets ProjectModel only.
   */
  private ProjectListFragment injectProjectListFragment(ProjectListFragment instance) {
    ProjectListFragment_MembersInjector.injectMProjectModel(
        instance, provideProjectModelProvider.get());
    return instance;
  }

  /**
   * Sets BillModel only.
   */
  private BillAddActivity injectBillAddActivity(BillAddActivity instance) {
    BillAddActivity_MembersInjector.injectMBillModel(instance, provideBillModelProvider.get());
    return instance;
  }

  /**
   * Sets UploadModel, then BillModel.
   */
  private BillDetailActivity injectBillDetailActivity(BillDetailActivity instance) {
    BillDetailActivity_MembersInjector.injectMUploadModel(instance, uploadModelProvider.get());
    BillDetailActivity_MembersInjector.injectMBillModel(instance, provideBillModelProvider.get());
    return instance;
  }

  /**
   * Sets BillModel only.
   */
  private BillListFragment injectBillListFragment(BillListFragment instance) {
    BillListFragment_MembersInjector.injectMBillModel(instance, provideBillModelProvider.get());
    return instance;
  }

  /**
   * Sets BillModel only, shared with the bill list fragment.
   */
  private OrderDetailBillFragment injectOrderDetailBillFragment(
      OrderDetailBillFragment instance) {
    OrderDetailBillFragment_MembersInjector.injectMBillModel(
        instance, provideBillModelProvider.get());
    return instance;
  }

  /**
   * Sets BXModel only.
   */
  private BXListFragment injectBXListFragment(BXListFragment instance) {
    BXListFragment_MembersInjector.injectMBXModel(instance, provideBXModelProvider.get());
    return instance;
  }

  private BXHandlerActivity injectBXHandlerActivity(BXHandlerActivity instance) {
    BXHandlerActivity_MembersInjector.injectMBXModel(instance, provideBXModelProvider.get());
    // CommonModel is set after BXModel. Both are the same instances the BX screens in the
    // subcomponent receive.
    BXHandlerActivity_MembersInjector.injectMCommonModel(
        instance, provideCommonModelProvider.get());
    return instance;
  }

  /**
   * Sets BXModel, then UploadModel.
   */
  private WxCompleteFragment injectWxCompleteFragment(WxCompleteFragment instance) {
    WxCompleteFragment_MembersInjector.injectMBXModel(instance, provideBXModelProvider.get());
    WxCompleteFragment_MembersInjector.injectMUploadModel(instance, uploadModelProvider.get());
    return instance;
  }

  /**
   * Sets BXModel only.
   */
  private WXHJFragment injectWXHJFragment(WXHJFragment instance) {
    WXHJFragment_MembersInjector.injectMBXModel(instance, provideBXModelProvider.get());
    return instance;
  }

  private FWBTFragment injectFWBTFragment(FWBTFragment instance) {
    // BTModel comes first, then BXModel, the same shared instances the BT list and BX list use.
    FWBTFragment_MembersInjector.injectMBTModel(instance, provideBTModelProvider.get());
    FWBTFragment_MembersInjector.injectMBXModel(instance, provideBXModelProvider.get());
    return instance;
  }

  /**
   * Sets BXModel only.
   */
  private PhoneCompleteFragment injectPhoneCompleteFragment(PhoneCompleteFragment instance) {
    PhoneCompleteFragment_MembersInjector.injectMBXModel(instance, provideBXModelProvider.get());
    return instance;
  }

  /**
   * Sets BTModel only.
   */
  private BTListFragment injectBTListFragment(BTListFragment instance) {
    BTListFragment_MembersInjector.injectMBTModel(instance, provideBTModelProvider.get());
    return instance;
  }

  /**
   * Sets CommonModel, then BTModel.
   */
  private BTActivity injectBTActivity(BTActivity instance) {
    BTActivity_MembersInjector.injectMCommonModel(instance, provideCommonModelProvider.get());
    BTActivity_MembersInjector.injectMBTModel(instance, provideBTModelProvider.get());
    return instance;
  }

  /**
   * Sets RepairModel only.
   */
  private RepairChangeListFragment injectRepairChangeListFragment(
      RepairChangeListFragment instance) {
    RepairChangeListFragment_MembersInjector.injectMRepairModel(
        instance, provideRepairModelProvider.get());
    return instance;
  }

  private RepairChangeDetailActivity injectRepairChangeDetailActivity(
      RepairChangeDetailActivity instance) {
    // ProcModel here is the same instance OrderDetailActivity and RejectOrAcceptActivity receive.
    RepairChangeDetailActivity_MembersInjector.injectMRepairModel(
        instance, provideRepairModelProvider.get());
    RepairChangeDetailActivity_MembersInjector.injectMProcModel(
        instance, provideProcModelProvider.get());
    RepairChangeDetailActivity_MembersInjector.injectMUploadModel(
        instance, uploadModelProvider.get());
    return instance;
  }

  /**
   * Sets RepairModel, then UploadModel.
   */
  private RepairChangeCheckActivity injectRepairChangeCheckActivity(
      RepairChangeCheckActivity instance) {
    RepairChangeCheckActivity_MembersInjector.injectMRepairModel(
        instance, provideRepairModelProvider.get());
    RepairChangeCheckActivity_MembersInjector.injectMUploadModel(
        instance, uploadModelProvider.get());
    return instance;
  }

  /**
   * Sets RepairModel only.
   */
  private RepairChangeModifyActivity injectRepairChangeModifyActivity(
      RepairChangeModifyActivity instance) {
    RepairChangeModifyActivity_MembersInjector.injectMRepairModel(
        instance, provideRepairModelProvider.get());
    return instance;
  }

  /**
   * Sets CommonModel, then BTModel, the same order as BTActivity.
   */
  private SALEBTActivity injectSALEBTActivity(SALEBTActivity instance) {
    SALEBTActivity_MembersInjector.injectMCommonModel(instance, provideCommonModelProvider.get());
    SALEBTActivity_MembersInjector.injectMBTModel(instance, provideBTModelProvider.get());
    return instance;
  }

  /**
   * Sets BTModel only.
   */
  private SALEBTListFragment injectSALEBTListFragment(SALEBTListFragment instance) {
    SALEBTListFragment_MembersInjector.injectMBTModel(instance, provideBTModelProvider.get());
    return instance;
  }

  /**
   * Sets BTModel only.
   */
  private SALEBTDevDetailActivity injectSALEBTDevDetailActivity(
      SALEBTDevDetailActivity instance) {
    SALEBTDevDetailActivity_MembersInjector.injectMBTModel(instance, provideBTModelProvider.get());
    return instance;
  }

  /**
   * Sets CustomerModel, then UploadModel.
   */
  private CustomerAuthActivity injectCustomerAuthActivity(CustomerAuthActivity instance) {
    CustomerAuthActivity_MembersInjector.injectMCustomerModel(
        instance, provideCustomerModelProvider.get());
    CustomerAuthActivity_MembersInjector.injectMUploadModel(instance, uploadModelProvider.get());
    return instance;
  }

  /**
   * Sets ContactModel, then UploadModel, the same pattern as the customer authorization screen.
   */
  private ContactAuthActivity injectContactAuthActivity(ContactAuthActivity instance) {
    ContactAuthActivity_MembersInjector.injectMContactModel(
        instance, provideContactModelProvider.get());
    ContactAuthActivity_MembersInjector.injectMUploadModel(instance, uploadModelProvider.get());
    return instance;
  }

  /**
   * Sets StockModel only.
   */
  private DeviceMapActivity injectDeviceMapActivity(DeviceMapActivity instance) {
    DeviceMapActivity_MembersInjector.injectMStockModel(instance, provideStockModelProvider.get());
    return instance;
  }

  /**
   * Sets UploadModel only.
   */
  private ImageGridFragment injectImageGridFragment(ImageGridFragment instance) {
    ImageGridFragment_MembersInjector.injectMUploadModel(instance, uploadModelProvider.get());
    return instance;
  }

  /**
   * Sets UploadModel only, so the grid and its items share one UploadModel.
   */
  private ImageGridItemFragment injectImageGridItemFragment(ImageGridItemFragment instance) {
    ImageGridItemFragment_MembersInjector.injectMUploadModel(instance, uploadModelProvider.get());
    return instance;
  }

  /**
   * Sets CustomerModel only.
   */
  private CreditInfoActivity injectCreditInfoActivity(CreditInfoActivity instance) {
    CreditInfoActivity_MembersInjector.injectMCustomerModel(
        instance, provideCustomerModelProvider.get());
    return instance;
  }

  /**
   * Sets BTModel only.
   */
  private SearchDevActivity injectSearchDevActivity(SearchDevActivity instance) {
    SearchDevActivity_MembersInjector.injectMBTModel(instance, provideBTModelProvider.get());
    return instance;
  }

  /**
   * Sets ClaimModel only.
   */
  private ClaimListFragment injectClaimListFragment(ClaimListFragment instance) {
    ClaimListFragment_MembersInjector.injectMClaimModel(
        instance, provideClaimModelProvider.get());
    return instance;
  }

  /**
   * Sets CommonModel, ClaimModel and UploadModel, in that order.
   */
  private ClaimActivity injectClaimActivity(ClaimActivity instance) {
    ClaimActivity_MembersInjector.injectMCommonModel(instance, provideCommonModelProvider.get());
    ClaimActivity_MembersInjector.injectMClaimModel(instance, provideClaimModelProvider.get());
    ClaimActivity_MembersInjector.injectMUploadModel(instance, uploadModelProvider.get());
    return instance;
  }

  /**
   * Sets ClaimModel only.
   */
  private ClaimUploadActivity injectClaimUploadActivity(ClaimUploadActivity instance) {
    ClaimUploadActivity_MembersInjector.injectMClaimModel(
        instance, provideClaimModelProvider.get());
    return instance;
  }

  private ReceivableActivity injectReceivableActivity(ReceivableActivity instance) {
    // ReceivableModel, RefundModel and CommonModel are shared with the refund screens and
    // DeleteOrderActivity.
    ReceivableActivity_MembersInjector.injectMReceivableModel(
        instance, provideReceivableModelProvider.get());
    ReceivableActivity_MembersInjector.injectMRefundModel(
        instance, provideRefundModelProvider.get());
    ReceivableActivity_MembersInjector.injectMCommonModel(
        instance, provideCommonModelProvider.get());
    return instance;
  }

  /**
   * Sets ReceivableModel only.
   */
  private ReceivableListFragment injectReceivableListFragment(ReceivableListFragment instance) {
    ReceivableListFragment_MembersInjector.injectMReceivableModel(
        instance, provideReceivableModelProvider.get());
    return instance;
  }

  /**
   * Sets ReceivableModel only.
   */
  private ReceivableDevListActivity injectReceivableDevListActivity(
      ReceivableDevListActivity instance) {
    ReceivableDevListActivity_MembersInjector.injectMReceivableModel(
        instance, provideReceivableModelProvider.get());
    return instance;
  }

  /**
   * Sets RefundModel, UploadModel and CommonModel, in that order.
   */
  private RefundActivity injectRefundActivity(RefundActivity instance) {
    RefundActivity_MembersInjector.injectMRefundModel(instance, provideRefundModelProvider.get());
    RefundActivity_MembersInjector.injectMUploadModel(instance, uploadModelProvider.get());
    RefundActivity_MembersInjector.injectMCommonModel(instance, provideCommonModelProvider.get());
    return instance;
  }

  /**
   * Sets RefundModel only.
   */
  private RefundListFragment injectRefundListFragment(RefundListFragment instance) {
    RefundListFragment_MembersInjector.injectMRefundModel(
        instance, provideRefundModelProvider.get());
    return instance;
  }

  /**
   * Sets OrderModel only.
   */
  private OrderDetailDevNeedsFragment injectOrderDetailDevNeedsFragment(
      OrderDetailDevNeedsFragment instance) {
    OrderDetailDevNeedsFragment_MembersInjector.injectMOrderModel(
        instance, provideOrderModelProvider.get());
    return instance;
  }

  /**
   * Sets BalanceModel only.
   */
  private BalanceEditActivity injectBalanceEditActivity(BalanceEditActivity instance) {
    BalanceEditActivity_MembersInjector.injectMBalanceModel(
        instance, provideBalanceModelProvider.get());
    return instance;
  }

  /**
   * Sets OrderModel, then CommonModel.
   */
  private FillContractActivity injectFillContractActivity(FillContractActivity instance) {
    FillContractActivity_MembersInjector.injectMOrderModel(
        instance, provideOrderModelProvider.get());
    FillContractActivity_MembersInjector.injectMCommonModel(
        instance, provideCommonModelProvider.get());
    return instance;
  }

  /**
   * Sets CommonModel, then OrderModel, the reverse of FillContractActivity.
   */
  private DelayFillContractActivity injectDelayFillContractActivity(
      DelayFillContractActivity instance) {
    DelayFillContractActivity_MembersInjector.injectMCommonModel(
        instance, provideCommonModelProvider.get());
    DelayFillContractActivity_MembersInjector.injectMOrderModel(
        instance, provideOrderModelProvider.get());
    return instance;
  }

  private HandlerDevListActivity injectHandlerDevListActivity(
      HandlerDevListActivity instance) {
    // DevEnterModel and StockModel, the same instances the enter and stock screens hold.
    HandlerDevListActivity_MembersInjector.injectMDevEnterModel(
        instance, provideDevEnterModelProvider.get());
    HandlerDevListActivity_MembersInjector.injectMStockModel(
        instance, provideStockModelProvider.get());
    return instance;
  }

  /**
   * Sets CommonModel only.
   */
  private FindCarMapActivity injectFindCarMapActivity(FindCarMapActivity instance) {
    FindCarMapActivity_MembersInjector.injectMCommonModel(
        instance, provideCommonModelProvider.get());
    return instance;
  }

  /**
   * Sets CommonModel only.
   */
  private ElectronTagWebActivity injectElectronTagWebActivity(ElectronTagWebActivity instance) {
    ElectronTagWebActivity_MembersInjector.injectMCommonModel(
        instance, provideCommonModelProvider.get());
    return instance;
  }

  /**
   * AppModule must be supplied; ApiModule is optional and defaults to a new instance. The setters
   * return the builder, so calls can be chained before build().
   */
  public static final class Builder {
    /**
     * Required. build() throws IllegalStateException while this is still null.
     */
    private AppModule appModule;
    /**
     * Optional. It stays null until apiModule() sets it or build() fills in a default.
     */
    private ApiModule apiModule;

    /**
     * Private, so builder() is the only entry point.
     */
    private Builder() {}

    /**
     * Calling build twice on one builder returns two components. They share the same module
     * objects but each gets its own set of model singletons, because the DoubleCheck wrappers are
     * created per component.
     */
    public ApiComponent build() {
      // Checked here so a missing module fails at build time, with the module's class name in the
      // message, instead of when a screen is first injected.
      if (appModule == null) {
        // The message is the canonical class name followed by "must be set", for example
        // com.torrilin.torrilin.di.module.AppModule must be set.
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Writes the default back into the builder, so a later build() reuses the same ApiModule
      // object.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      // The new component reads this builder's modules in initialize and keeps no reference to the
      // builder afterwards.
      return new DaggerApiComponent(this);
    }

    /**
     * Replaces any earlier value, so the last call before build() wins.
     */
    public Builder apiModule(ApiModule apiModule) {
      // Null is rejected at once with NullPointerException rather than falling back to the default
      // in build().
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * Can be called again to replace the module. Only the value present at build() is used, and
     * components already built keep their own copy of the reference.
     */
    public Builder appModule(AppModule appModule) {
      // Null is rejected here, so build() only has to test whether this setter was ever called.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }

  /**
   * Child scope returned by stockApiComponet. It owns one AccurateStockModel per instance and
   * takes every other model from the enclosing component. Parent singletons are therefore shared
   * with these screens, while AccurateStockModel is not shared between subcomponent instances.
   */
  private final class StockApiComponentImpl implements StockApiComponent {
    /**
     * Required. The constructor rejects null, and initialize passes it to the AccurateStockModel
     * factory.
     */
    private final StockApiModule stockApiModule;

    /**
     * Memoized per subcomponent, not per application.
     */
    private Provider<AccurateStockModel> provideAccurateStockModelProvider;
    /**
     * These are separate factory objects from the parent's, built on the same AppModule. Neither
     * set caches, so the AccurateStockModel gets its context, client and converter from AppModule
     * the same way the parent's models do.
     */
    private AppModule_ProvideAppContextFactory provideAppContextProvider;
    /**
     * Built on the parent's module and this subcomponent's context provider.
     */
    private AppModule_ProvideOkHttpClientFactory provideOkHttpClientProvider;
    /**
     * Only the converter factory reads this; the AccurateStockModel factory takes no Gson
     * argument.
     */
    private AppModule_ProvideGsonFactory provideGsonProvider;
    private AppModule_ProvideGsonConverterFactoryFactory provideGsonConverterFactoryProvider;

    /**
     * A null module throws NullPointerException here, before any provider is created.
     */
    private StockApiComponentImpl(StockApiModule stockApiModule) {
      this.stockApiModule = Preconditions.checkNotNull(stockApiModule);
      // Runs after the module is stored, because initialize reads stockApiModule.
      initialize();
    }

    /**
     * Same order as the parent's initialize: context, then client and Gson, then the converter
     * factory, then the model that takes all three.
     */
    private void initialize() {
      // Reads the parent's appModule field. The parent set it in its own initialize, before any
      // subcomponent could exist.
      this.provideAppContextProvider =
          AppModule_ProvideAppContextFactory.create(DaggerApiComponent.this.appModule);
      // Uses the same two-argument form as the parent's client factory.
      this.provideOkHttpClientProvider =
          AppModule_ProvideOkHttpClientFactory.create(
              DaggerApiComponent.this.appModule, provideAppContextProvider);
      // Only the converter factory below reads this.
      this.provideGsonProvider = AppModule_ProvideGsonFactory.create(provideAppContextProvider);
      this.provideGsonConverterFactoryProvider =
          AppModule_ProvideGsonConverterFactoryFactory.create(
              provideAppContextProvider, provideGsonProvider);
      // The subcomponent's one DoubleCheck. Calling stockApiComponet twice gives two wrappers and,
      // once each has been read, two separate AccurateStockModel objects.
      this.provideAccurateStockModelProvider =
          DoubleCheck.provider(
              StockApiModule_ProvideAccurateStockModelFactory.create(
                  stockApiModule,
                  provideAppContextProvider,
                  provideOkHttpClientProvider,
                  provideGsonConverterFactoryProvider));
    }

    @Override
    public void inject(AccurateStockActivity ativity) {
      // Gets two models: the parent's StockModel and this subcomponent's AccurateStockModel.
      injectAccurateStockActivity(ativity);
    }

    /**
     * Sets no field. StockDeviceDetailActivity receives neither a parent model nor
     * AccurateStockModel from here.
     */
    @Override
    public void inject(StockDeviceDetailActivity activity) {
    }

    @Override
    public void inject(StockDeviceListActivity activity) {
      injectStockDeviceListActivity(activity);
    }

    @Override
    public void inject(StockDeviceLockListActivity activity) {
      injectStockDeviceLockListActivity(activity);
    }

    @Override
    public void inject(DeviceRecordFragment fragment) {
      injectDeviceRecordFragment(fragment);
    }

    @Override
    public void inject(CommonDictionaryListActivity activity) {
      injectCommonDictionaryListActivity(activity);
    }

    @Override
    public void inject(BXActivity activity) {
      injectBXActivity(activity);
    }

    @Override
    public void inject(ServiceManagerSelectActivity activity) {
      injectServiceManagerSelectActivity(activity);
    }

    @Override
    public void inject(SearchActivity activity) {
      injectSearchActivity(activity);
    }

    @Override
    public void inject(ShighCategoryListActivity activity) {
      injectShighCategoryListActivity(activity);
    }

    @Override
    public void inject(OrderDeviceModifyActivity activity) {
      injectOrderDeviceModifyActivity(activity);
    }

    @Override
    public void inject(DevDemandAddActivity component) {
      injectDevDemandAddActivity(component);
    }

    @Override
    public void inject(ChangeDevActivity component) {
      injectChangeDevActivity(component);
    }

    private AccurateStockActivity injectAccurateStockActivity(AccurateStockActivity instance) {
      // StockModel comes from the parent and is the instance StockActivity and DeviceListActivity
      // also hold. AccurateStockModel belongs to this subcomponent.
      AccurateStockActivity_MembersInjector.injectMStockModel(
          instance, DaggerApiComponent.this.provideStockModelProvider.get());
      AccurateStockActivity_MembersInjector.injectMAccurateStockModel(
          instance, provideAccurateStockModelProvider.get());
      return instance;
    }

    /**
     * Sets only the subcomponent's AccurateStockModel. Two list screens injected from one
     * subcomponent share it; screens injected from different subcomponents do not.
     */
    private StockDeviceListActivity injectStockDeviceListActivity(
        StockDeviceListActivity instance) {
      StockDeviceListActivity_MembersInjector.injectMAccurateStockModel(
          instance, provideAccurateStockModelProvider.get());
      return instance;
    }

    /**
     * Same single member as StockDeviceListActivity, so the lock list and the device list share
     * AccurateStockModel when they are injected from one subcomponent.
     */
    private StockDeviceLockListActivity injectStockDeviceLockListActivity(
        StockDeviceLockListActivity instance) {
      StockDeviceLockListActivity_MembersInjector.injectMAccurateStockModel(
          instance, provideAccurateStockModelProvider.get());
      return instance;
    }

    /**
     * Sets AccurateStockModel first, then the parent's ZBBYModel.
     */
    private DeviceRecordFragment injectDeviceRecordFragment(DeviceRecordFragment instance) {
      DeviceRecordFragment_MembersInjector.injectMAccurateStockModel(
          instance, provideAccurateStockModelProvider.get());
      // ZBBYModel is the parent's instance. The member name ends in a lower-case "model", unlike
      // the others.
      DeviceRecordFragment_MembersInjector.injectMZBBYmodel(
          instance, DaggerApiComponent.this.provideZBBYModelProvider.get());
      return instance;
    }

    private CommonDictionaryListActivity injectCommonDictionaryListActivity(
        CommonDictionaryListActivity instance) {
      // Three parent models and one subcomponent model are set in one call. The parent ones are
      // the same instances that DictionaryListActivity and the refund screens hold.
      CommonDictionaryListActivity_MembersInjector.injectMOrderModel(
          instance, DaggerApiComponent.this.provideOrderModelProvider.get());
      CommonDictionaryListActivity_MembersInjector.injectMRefundModel(
          instance, DaggerApiComponent.this.provideRefundModelProvider.get());
      CommonDictionaryListActivity_MembersInjector.injectMTransferModel(
          instance, DaggerApiComponent.this.provideTransferModelProvider.get());
      CommonDictionaryListActivity_MembersInjector.injectMAccurateStockModel(
          instance, provideAccurateStockModelProvider.get());
      return instance;
    }

    private BXActivity injectBXActivity(BXActivity instance) {
      // CommonModel and BXModel come from the parent, AccurateStockModel from this subcomponent.
      BXActivity_MembersInjector.injectMCommonModel(
          instance, DaggerApiComponent.this.provideCommonModelProvider.get());
      BXActivity_MembersInjector.injectMBXModel(
          instance, DaggerApiComponent.this.provideBXModelProvider.get());
      BXActivity_MembersInjector.injectMAccurateStockModel(
          instance, provideAccurateStockModelProvider.get());
      return instance;
    }

    /**
     * The member injector method is spelled injectMAccrateStockModel; it receives the
     * subcomponent's AccurateStockModel.
     */
    private ServiceManagerSelectActivity injectServiceManagerSelectActivity(
        ServiceManagerSelectActivity instance) {
      ServiceManagerSelectActivity_MembersInjector.injectMAccrateStockModel(
          instance, provideAccurateStockModelProvider.get());
      return instance;
    }

    /**
     * This screen takes almost every model. Opening it first builds all of them, in the order
     * listed, on the thread that calls inject.
     */
    private SearchActivity injectSearchActivity(SearchActivity instance) {
      // Sets twenty-one members from twenty distinct providers. The parent models it skips are
      // LoginModel, FollowRecordModel, UploadModel, TransferModel, ProcModel, BacklogModel and
      // ProductModel.
      SearchActivity_MembersInjector.injectMZBBYModel(
          instance, DaggerApiComponent.this.provideZBBYModelProvider.get());
      // injectMBxModel here and injectMBXModel below both read the same memoized provider, so both
      // members hold one BXModel instance.
      SearchActivity_MembersInjector.injectMBxModel(
          instance, DaggerApiComponent.this.provideBXModelProvider.get());
      SearchActivity_MembersInjector.injectMCustomerModel(
          instance, DaggerApiComponent.this.provideCustomerModelProvider.get());
      SearchActivity_MembersInjector.injectMProjectModel(
          instance, DaggerApiComponent.this.provideProjectModelProvider.get());
      SearchActivity_MembersInjector.injectMOrderModel(
          instance, DaggerApiComponent.this.provideOrderModelProvider.get());
      SearchActivity_MembersInjector.injectMDevEnterModel(
          instance, DaggerApiComponent.this.provideDevEnterModelProvider.get());
      SearchActivity_MembersInjector.injectMDevExitModel(
          instance, DaggerApiComponent.this.provideDevExitModelProvider.get());
      SearchActivity_MembersInjector.injectMStockModel(
          instance, DaggerApiComponent.this.provideStockModelProvider.get());
      SearchActivity_MembersInjector.injectMContactModel(
          instance, DaggerApiComponent.this.provideContactModelProvider.get());
      SearchActivity_MembersInjector.injectMChargeModel(
          instance, DaggerApiComponent.this.provideChargeModelProvider.get());
      SearchActivity_MembersInjector.injectMBalanceModel(
          instance, DaggerApiComponent.this.provideBalanceModelProvider.get());
      SearchActivity_MembersInjector.injectMBillModel(
          instance, DaggerApiComponent.this.provideBillModelProvider.get());
      SearchActivity_MembersInjector.injectMBXModel(
          instance, DaggerApiComponent.this.provideBXModelProvider.get());
      SearchActivity_MembersInjector.injectMBTModel(
          instance, DaggerApiComponent.this.provideBTModelProvider.get());
      SearchActivity_MembersInjector.injectMRepairModel(
          instance, DaggerApiComponent.this.provideRepairModelProvider.get());
      SearchActivity_MembersInjector.injectMCommonModel(
          instance, DaggerApiComponent.this.provideCommonModelProvider.get());
      // injectMClaimMode receives the parent's ClaimModel.
      SearchActivity_MembersInjector.injectMClaimMode(
          instance, DaggerApiComponent.this.provideClaimModelProvider.get());
      // The only place in this class that requests EnterpriseModel.
      SearchActivity_MembersInjector.injectMEnterpriseModel(
          instance, DaggerApiComponent.this.provideEnterpriseModelProvider.get());
      SearchActivity_MembersInjector.injectMRefundModel(
          instance, DaggerApiComponent.this.provideRefundModelProvider.get());
      SearchActivity_MembersInjector.injectMReceivableModel(
          instance, DaggerApiComponent.this.provideReceivableModelProvider.get());
      // The only dependency of this screen that is scoped to the subcomponent. A second
      // subcomponent would hand a different AccurateStockModel to its SearchActivity.
      SearchActivity_MembersInjector.injectMAccurateModel(
          instance, provideAccurateStockModelProvider.get());
      return instance;
    }

    /**
     * Sets AccurateStockModel only.
     */
    private ShighCategoryListActivity injectShighCategoryListActivity(
        ShighCategoryListActivity instance) {
      ShighCategoryListActivity_MembersInjector.injectMAccurateStockModel(
          instance, provideAccurateStockModelProvider.get());
      return instance;
    }

    private OrderDeviceModifyActivity injectOrderDeviceModifyActivity(
        OrderDeviceModifyActivity instance) {
      // UploadModel and OrderModel are the parent's shared instances. AccurateStockModel is this
      // subcomponent's.
      OrderDeviceModifyActivity_MembersInjector.injectMUploadModel(
          instance, DaggerApiComponent.this.uploadModelProvider.get());
      OrderDeviceModifyActivity_MembersInjector.injectMOrderModel(
          instance, DaggerApiComponent.this.provideOrderModelProvider.get());
      OrderDeviceModifyActivity_MembersInjector.injectMAccurateStockModel(
          instance, provideAccurateStockModelProvider.get());
      return instance;
    }

    private DevDemandAddActivity injectDevDemandAddActivity(DevDemandAddActivity instance) {
      // OrderModel comes from the parent, AccurateStockModel from this subcomponent.
      // ChangeDevActivity gets the same pair.
      DevDemandAddActivity_MembersInjector.injectMOrderModel(
          instance, DaggerApiComponent.this.provideOrderModelProvider.get());
      DevDemandAddActivity_MembersInjector.injectMAccurateStockModel(
          instance, provideAccurateStockModelProvider.get());
      return instance;
    }

    /**
     * Same pair and order as DevDemandAddActivity: the parent's OrderModel, then this
     * subcomponent's AccurateStockModel.
     */
    private ChangeDevActivity injectChangeDevActivity(ChangeDevActivity instance) {
      ChangeDevActivity_MembersInjector.injectMOrderModel(
          instance, DaggerApiComponent.this.provideOrderModelProvider.get());
      ChangeDevActivity_MembersInjector.injectMAccurateStockModel(
          instance, provideAccurateStockModelProvider.get());
      return instance;
    }
  }
}
