/*
 * Fills the model fields of a SearchActivity by field injection. The constructor, or the static
 * create factory, stores twenty model providers without drawing from them. Each injectMembers call
 * then pulls a value from every provider and hands it to one static injector per field, which
 * assigns it straight into the activity. SearchActivity therefore has twenty-one injected fields,
 * because one provider feeds two of them. The static injectors can also be called on their own to
 * set a single field, for example in a test, without building the whole injector.
 */
package com.torrilin.torrilin.ui.search;

import com.torrilin.torrilin.model.BTModel;
import com.torrilin.torrilin.model.BXModel;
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
import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.model.ProjectModel;
import com.torrilin.torrilin.model.ReceivableModel;
import com.torrilin.torrilin.model.RefundModel;
import com.torrilin.torrilin.model.StockModel;
import com.torrilin.torrilin.model.ZBBYModel;
import com.torrilin.torrilin.repair.api.RepairModel;
import com.torrilin.torrilin.stock.api.AccurateStockModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds only final Provider references, so one injector can serve any number of SearchActivity
 * instances. Nothing is resolved until injectMembers runs, which keeps construction cheap. It also
 * means a failing binding surfaces at injection time, not when the injector is built.
 */
public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  /**
   * Each field is read once per injectMembers call, and get() is called at that moment. Whether
   * two activities receive the same model instance is therefore decided by the provider's binding,
   * not by this class.
   */
  private final Provider<ZBBYModel> mZBBYModelProvider;

  /**
   * This is the only provider used for two fields: injectMBxModel and injectMBXModel both draw
   * from it, with a separate get() call each.
   */
  private final Provider<BXModel> mBXModelAndMBxModelProvider;

  private final Provider<CustomerModel> mCustomerModelProvider;

  private final Provider<ProjectModel> mProjectModelProvider;

  private final Provider<OrderModel> mOrderModelProvider;

  private final Provider<DevEnterModel> mDevEnterModelProvider;

  private final Provider<DevExitModel> mDevExitModelProvider;

  private final Provider<StockModel> mStockModelProvider;

  private final Provider<ContactModel> mContactModelProvider;

  private final Provider<ChargeModel> mChargeModelProvider;

  private final Provider<BalanceModel> mBalanceModelProvider;

  private final Provider<BillModel> mBillModelProvider;

  private final Provider<BTModel> mBTModelProvider;

  private final Provider<RepairModel> mRepairModelProvider;

  private final Provider<CommonModel> mCommonModelProvider;

  private final Provider<ClaimModel> mClaimModeProvider;

  private final Provider<EnterpriseModel> mEnterpriseModelProvider;

  private final Provider<RefundModel> mRefundModelProvider;

  private final Provider<ReceivableModel> mReceivableModelProvider;

  private final Provider<AccurateStockModel> mAccurateModelProvider;

  /**
   * Takes the providers in a fixed order and stores each one without calling get(). Every
   * parameter has a distinct type argument, so a swapped provider would be a type error rather
   * than a silent mix-up.
   */
  public SearchActivity_MembersInjector(Provider<ZBBYModel> mZBBYModelProvider,
      Provider<BXModel> mBXModelAndMBxModelProvider,
      Provider<CustomerModel> mCustomerModelProvider,
      Provider<ProjectModel> mProjectModelProvider,
      Provider<OrderModel> mOrderModelProvider,
      Provider<DevEnterModel> mDevEnterModelProvider,
      Provider<DevExitModel> mDevExitModelProvider,
      Provider<StockModel> mStockModelProvider,
      Provider<ContactModel> mContactModelProvider,
      Provider<ChargeModel> mChargeModelProvider,
      Provider<BalanceModel> mBalanceModelProvider,
      Provider<BillModel> mBillModelProvider,
      Provider<BTModel> mBTModelProvider,
      Provider<RepairModel> mRepairModelProvider,
      Provider<CommonModel> mCommonModelProvider,
      Provider<ClaimModel> mClaimModeProvider,
      Provider<EnterpriseModel> mEnterpriseModelProvider,
      Provider<RefundModel> mRefundModelProvider,
      Provider<ReceivableModel> mReceivableModelProvider,
      Provider<AccurateStockModel> mAccurateModelProvider) {
    this.mZBBYModelProvider = mZBBYModelProvider;
    this.mBXModelAndMBxModelProvider = mBXModelAndMBxModelProvider;
    this.mCustomerModelProvider = mCustomerModelProvider;
    this.mProjectModelProvider = mProjectModelProvider;
    this.mOrderModelProvider = mOrderModelProvider;
    this.mDevEnterModelProvider = mDevEnterModelProvider;
    this.mDevExitModelProvider = mDevExitModelProvider;
    this.mStockModelProvider = mStockModelProvider;
    this.mContactModelProvider = mContactModelProvider;
    this.mChargeModelProvider = mChargeModelProvider;
    this.mBalanceModelProvider = mBalanceModelProvider;
    this.mBillModelProvider = mBillModelProvider;
    this.mBTModelProvider = mBTModelProvider;
    this.mRepairModelProvider = mRepairModelProvider;
    this.mCommonModelProvider = mCommonModelProvider;
    this.mClaimModeProvider = mClaimModeProvider;
    this.mEnterpriseModelProvider = mEnterpriseModelProvider;
    this.mRefundModelProvider = mRefundModelProvider;
    this.mReceivableModelProvider = mReceivableModelProvider;
    this.mAccurateModelProvider = mAccurateModelProvider;
  }

  /**
   * Static factory that forwards its twenty arguments to the constructor in the same order. A new
   * model dependency has to be added to this signature, the constructor, the fields and
   * injectMembers together.
   */
  public static MembersInjector<SearchActivity> create(Provider<ZBBYModel> mZBBYModelProvider,
      Provider<BXModel> mBXModelAndMBxModelProvider,
      Provider<CustomerModel> mCustomerModelProvider,
      Provider<ProjectModel> mProjectModelProvider,
      Provider<OrderModel> mOrderModelProvider,
      Provider<DevEnterModel> mDevEnterModelProvider,
      Provider<DevExitModel> mDevExitModelProvider,
      Provider<StockModel> mStockModelProvider,
      Provider<ContactModel> mContactModelProvider,
      Provider<ChargeModel> mChargeModelProvider,
      Provider<BalanceModel> mBalanceModelProvider,
      Provider<BillModel> mBillModelProvider,
      Provider<BTModel> mBTModelProvider,
      Provider<RepairModel> mRepairModelProvider,
      Provider<CommonModel> mCommonModelProvider,
      Provider<ClaimModel> mClaimModeProvider,
      Provider<EnterpriseModel> mEnterpriseModelProvider,
      Provider<RefundModel> mRefundModelProvider,
      Provider<ReceivableModel> mReceivableModelProvider,
      Provider<AccurateStockModel> mAccurateModelProvider) {
    return new SearchActivity_MembersInjector(mZBBYModelProvider, mBXModelAndMBxModelProvider, mCustomerModelProvider, mProjectModelProvider, mOrderModelProvider, mDevEnterModelProvider, mDevExitModelProvider, mStockModelProvider, mContactModelProvider, mChargeModelProvider, mBalanceModelProvider, mBillModelProvider, mBTModelProvider, mRepairModelProvider, mCommonModelProvider, mClaimModeProvider, mEnterpriseModelProvider, mRefundModelProvider, mReceivableModelProvider, mAccurateModelProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // Assignments run in a fixed sequence, one provider get() per line. If a provider throws, the
    // fields listed after it stay unassigned on this instance.
    injectMZBBYModel(instance, mZBBYModelProvider.get());
    // The first of two get() calls on the shared BXModel provider. The second comes further down
    // for mBXModel, so the two fields hold the same object only if that provider returns the same
    // instance on repeated calls.
    injectMBxModel(instance, mBXModelAndMBxModelProvider.get());
    injectMCustomerModel(instance, mCustomerModelProvider.get());
    injectMProjectModel(instance, mProjectModelProvider.get());
    injectMOrderModel(instance, mOrderModelProvider.get());
    injectMDevEnterModel(instance, mDevEnterModelProvider.get());
    injectMDevExitModel(instance, mDevExitModelProvider.get());
    injectMStockModel(instance, mStockModelProvider.get());
    injectMContactModel(instance, mContactModelProvider.get());
    injectMChargeModel(instance, mChargeModelProvider.get());
    injectMBalanceModel(instance, mBalanceModelProvider.get());
    injectMBillModel(instance, mBillModelProvider.get());
    // The second draw from the shared BXModel provider; see the note above for when this matches
    // mBxModel.
    injectMBXModel(instance, mBXModelAndMBxModelProvider.get());
    injectMBTModel(instance, mBTModelProvider.get());
    injectMRepairModel(instance, mRepairModelProvider.get());
    injectMCommonModel(instance, mCommonModelProvider.get());
    injectMClaimMode(instance, mClaimModeProvider.get());
    injectMEnterpriseModel(instance, mEnterpriseModelProvider.get());
    injectMRefundModel(instance, mRefundModelProvider.get());
    injectMReceivableModel(instance, mReceivableModelProvider.get());
    injectMAccurateModel(instance, mAccurateModelProvider.get());
  }

  /**
   * Each static injector writes directly into a SearchActivity field. Those fields must therefore
   * be reachable from this package, so making them private would break compilation here.
   */
  public static void injectMZBBYModel(SearchActivity instance, ZBBYModel mZBBYModel) {
    instance.mZBBYModel = mZBBYModel;
  }

  /**
   * Sets mBxModel. The field set by injectMBXModel differs only in letter case, and each injector
   * targets its own field.
   */
  public static void injectMBxModel(SearchActivity instance, BXModel mBxModel) {
    instance.mBxModel = mBxModel;
  }

  public static void injectMCustomerModel(SearchActivity instance, CustomerModel mCustomerModel) {
    instance.mCustomerModel = mCustomerModel;
  }

  public static void injectMProjectModel(SearchActivity instance, ProjectModel mProjectModel) {
    instance.mProjectModel = mProjectModel;
  }

  public static void injectMOrderModel(SearchActivity instance, OrderModel mOrderModel) {
    instance.mOrderModel = mOrderModel;
  }

  public static void injectMDevEnterModel(SearchActivity instance, DevEnterModel mDevEnterModel) {
    instance.mDevEnterModel = mDevEnterModel;
  }

  public static void injectMDevExitModel(SearchActivity instance, DevExitModel mDevExitModel) {
    instance.mDevExitModel = mDevExitModel;
  }

  public static void injectMStockModel(SearchActivity instance, StockModel mStockModel) {
    instance.mStockModel = mStockModel;
  }

  public static void injectMContactModel(SearchActivity instance, ContactModel mContactModel) {
    instance.mContactModel = mContactModel;
  }

  public static void injectMChargeModel(SearchActivity instance, ChargeModel mChargeModel) {
    instance.mChargeModel = mChargeModel;
  }

  public static void injectMBalanceModel(SearchActivity instance, BalanceModel mBalanceModel) {
    instance.mBalanceModel = mBalanceModel;
  }

  public static void injectMBillModel(SearchActivity instance, BillModel mBillModel) {
    instance.mBillModel = mBillModel;
  }

  /**
   * Sets mBXModel, the upper-case twin of mBxModel. Both receive a BXModel from the same provider.
   */
  public static void injectMBXModel(SearchActivity instance, BXModel mBXModel) {
    instance.mBXModel = mBXModel;
  }

  public static void injectMBTModel(SearchActivity instance, BTModel mBTModel) {
    instance.mBTModel = mBTModel;
  }

  public static void injectMRepairModel(SearchActivity instance, RepairModel mRepairModel) {
    instance.mRepairModel = mRepairModel;
  }

  public static void injectMCommonModel(SearchActivity instance, CommonModel mCommonModel) {
    instance.mCommonModel = mCommonModel;
  }

  /**
   * The field and the method are both spelled mClaimMode but receive a ClaimModel. Renaming the
   * activity field means renaming this injector and its provider field to match.
   */
  public static void injectMClaimMode(SearchActivity instance, ClaimModel mClaimMode) {
    instance.mClaimMode = mClaimMode;
  }

  public static void injectMEnterpriseModel(SearchActivity instance, EnterpriseModel mEnterpriseModel) {
    instance.mEnterpriseModel = mEnterpriseModel;
  }

  public static void injectMRefundModel(SearchActivity instance, RefundModel mRefundModel) {
    instance.mRefundModel = mRefundModel;
  }

  public static void injectMReceivableModel(SearchActivity instance,
      ReceivableModel mReceivableModel) {
    instance.mReceivableModel = mReceivableModel;
  }

  /**
   * Last injector, called last in injectMembers. It assigns the AccurateStockModel, which comes
   * from a different package from the other models.
   */
  public static void injectMAccurateModel(SearchActivity instance,
      AccurateStockModel mAccurateModel) {
    instance.mAccurateModel = mAccurateModel;
  }
}
