/*
 * Shows one customer's details. initData reads the customerCode extra and fetches that customer
 * through the injected CustomerModel's service, and onSuccessData fills the item rows. The
 * more-operations button opens an action sheet whose entries depend on the user's stored role
 * codes. The chosen entry leads to the edit screen, the assignment screen, or a confirmed delete
 * request. mCustomer, mIsAuth, mDestructs and mCusId carry state between these steps, so edit and
 * assignment receive whatever customer has loaded. Two bus subscribers close the screen once an
 * edit succeeds or a deletion result is posted.
 */
package com.torrilin.torrilin.ui.customer;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.solmeren.base.utils.SPUtils;
import com.solmeren.http.JsonCallback;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.api.CustomerApi;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.CustUpdateRefreshEvent;
import com.torrilin.torrilin.entity.element.Customer;
import com.torrilin.torrilin.model.CustomerModel;
import com.torrilin.torrilin.util.StringUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.item.ItemLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * 客户详情
 */
@Route(path = "/activity/customer_detail")
public class CustomerDetailActivtity extends BaseActivity {

    @BindView(R.id.layout_company_name)
    ItemLayout layoutCompanyName;
    @BindView(R.id.layout_contact_name)
    ItemLayout layoutFirstContact;
    @BindView(R.id.layout_phone)
    ItemLayout layoutPhone;
    @BindView(R.id.layout_job)
    ItemLayout layoutJob;
    @BindView(R.id.layout_project)
    ItemLayout layoutProject;
    @BindView(R.id.layout_store)
    ItemLayout layoutStore;
    @BindView(R.id.layout_customer_arrt)
    ItemLayout layoutCustomerAttr;
    @BindView(R.id.layout_tenant)
    ItemLayout layoutTenant;
    @BindView(R.id.layout_work_type)
    ItemLayout layoutWorkType;
    @BindView(R.id.layout_engineering_areas)
    ItemLayout layoutEngineeringArea;
    @BindView(R.id.layout_contracts)
    ItemLayout layoutContracts;
    @BindView(R.id.layout_customer_status)
    ItemLayout layoutCustomerStatus;
    @BindView(R.id.et_desp)
    EditText etDesp;
    @BindView(R.id.layout_customer_manager)
    ItemLayout mItemCustomerManager;
    @BindView(R.id.layout_create_time)
    ItemLayout mItemCreateTime;

    /**
     * Filled through getApiComponent().inject(this) in initInjector; initData and requestDelete
     * both call getService() on it.
     */
    @Inject
    CustomerModel mCustomerModel;

    /**
     * Null until the detail request returns a non-null customer; until then the edit and
     * assignment entries substitute an empty Customer.
     */
    private Customer mCustomer;
    /**
     * True only when the loaded customer's entAuthStatus is non-null and equals 1. It is passed to
     * the edit screen and decides whether the company-name row shows its right-hand icon.
     */
    private boolean mIsAuth = false;
    /**
     * Rebuilt on every tap of the more-operations button, so the positions the action sheet
     * reports index exactly the labels it displayed.
     */
    String[] mDestructs;
    /**
     * These labels double as identifiers: the click listener matches the chosen entry against
     * these fields with equals.
     */
    private String EDIT = "编辑";
    private String DISTRIBUTION = "分配";
    private String DELETE = "删除";
    /**
     * Customer id taken from the intent; requestDelete uses it even when the detail load failed.
     */
    private String mCusId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_customer_detail;
    }

    @Override
    protected CharSequence getTitleName() {
        return "客户详情";
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected void initData() {
        // A missing extra leaves mCusId null, and that null is what getCustomerDetail and later
        // customerDelete receive.
        mCusId = getIntent().getStringExtra("customerCode");
        CustomerApi customerApi = mCustomerModel.getService();
        // bindToLifecycle ties the subscription to the activity lifecycle. transformerJsonCallback
        // maps the response to a Customer before applySchedulers sets the threads.
        customerApi.getCustomerDetail(mCusId)
                .compose(bindToLifecycle())
                .map(RxUtil.transformerJsonCallback())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<Customer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Customer customer) {
                        onSuccessData(customer);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a toast appears: the rows keep their layout defaults and
                        // mCustomer stays null.
                        ToastUtil.show(CustomerDetailActivtity.this, "加载失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A null customer changes nothing. Otherwise each guarded row is set only when its value is
     * non-empty, so an empty field leaves the row's existing text; manager, create time and the
     * address box are written on every load. Example: entAuthStatus 1 with a company name shows
     * the name plus the right icon, while entAuthStatus null or 2 leaves mIsAuth false.
     */
    private void onSuccessData(Customer customer) {
        if (customer != null) {
            mCustomer = customer;
            if (mCustomer.getEntAuthStatus() != null && 1 == mCustomer.getEntAuthStatus()) {
                mIsAuth = true;
            } else {
                mIsAuth = false;
            }
            if (!TextUtils.isEmpty(customer.getCustName())) {
                layoutCompanyName.setText(customer.getCustName());
                if (mIsAuth) {
                    // Visibility is only raised here, never lowered, so without authentication the
                    // icon keeps whatever state the layout gives it.
                    layoutCompanyName.setIvRightVisible(View.VISIBLE);
                }
            }
            if (!TextUtils.isEmpty(customer.getContactTel())) {
                layoutPhone.setText(customer.getContactTel());
            }
            if (!TextUtils.isEmpty(customer.getContactName())) {
                layoutFirstContact.setText(customer.getContactName());
            }
            if (!TextUtils.isEmpty(customer.getJob())) {
                layoutJob.setText(customer.getJob());
            }

            // The check is on the project code, but the row shows the project name, which gets no
            // emptiness check of its own; the row is hidden only when the code is empty.
            if (!TextUtils.isEmpty(customer.getProjectCode())) {
                layoutProject.setText(customer.getProjectName());
            } else {
                layoutProject.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(customer.getStoreName())) {
                layoutStore.setText(customer.getStoreName());
            }
            if (!TextUtils.isEmpty(customer.getClientPropertyName())) {
                layoutCustomerAttr.setText(customer.getClientPropertyName());
            }
            if (!TextUtils.isEmpty(customer.getChartererNatureName())) {
                layoutTenant.setText(customer.getChartererNatureName());
            }
            if (!TextUtils.isEmpty(customer.getJobTypeName())) {
                layoutWorkType.setText(customer.getJobTypeName());
            }
            if (!TextUtils.isEmpty(customer.getEngineeringrNatureName())) {
                layoutEngineeringArea.setText(customer.getEngineeringrNatureName());
            }
            if (!TextUtils.isEmpty(customer.getPerformanceName())) {
                layoutContracts.setText(customer.getPerformanceName());
            }
            if (!TextUtils.isEmpty(customer.getCustomerTypeName())) {
                layoutCustomerStatus.setText(customer.getCustomerTypeName());
            }
            mItemCustomerManager.setText(StringUtils.toString(customer.getCusManager()));
            mItemCreateTime.setText(StringUtils.toString(customer.getCreateTime()));
            etDesp.setText(customer.getAddress());
        }
    }

    @OnClick(R.id.tv_more_operation)
    public void onViewClicked() {
        // Role codes come from SharedPreferences under "userRoleCode" with an empty-string
        // default; with that default neither code matches and only the edit entry is offered.
        String userCodes = (String) SPUtils.get(this, "userRoleCode", "");
        // contains is a substring test on the stored text, so either listed code found anywhere in
        // it unlocks assignment and deletion.
        if (userCodes.contains("ROLE180300040") ||
                userCodes.contains("ROLE180300039")) {
            mDestructs = new String[]{EDIT, DISTRIBUTION, DELETE};
        } else {
            mDestructs = new String[]{EDIT};
        }
        new AlertView.Builder().setContext(this)
                .setDestructive(mDestructs)
                .setCancelText("取消")
                .setOnItemClickListener(itemClickListener)
                .setStyle(com.bigkoo.alertview.AlertView.Style.ActionSheet)
                .build()
                .show();

    }
    /**
     * Maps a tapped position back to its label in mDestructs and dispatches on the label, so
     * reordering the array needs no index changes here.
     */
    OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(Object o, int position) {
            // Any position outside the current array, such as a negative one, does nothing.
            if(position>=0 && position< mDestructs.length) {
                String item = mDestructs[position];
                if (EDIT.equals(item)) {
                    // Before the detail has loaded, an empty Customer is sent so navigation never
                    // receives null.
                    navigator.navigateToCustomerEdit(mCustomer == null ? new Customer() : mCustomer,mIsAuth);
                }
                if (DISTRIBUTION.equals(item)) {
                    navigator.navigateToCusDistribution(mCustomer == null ? new Customer() : mCustomer);
                }
                if (DELETE.equals(item)) {
                    // Deletion runs only from the dialog's positive button; the negative button
                    // just closes the dialog.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(mContext)
                            .setTitle("提示")
                            .setMessage("请确认是否删除此客户！")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            })
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    requestDelete();
                                }
                            });
                    dialog.create().show();
                }
            }
        }
    };

    /**
     * Sends a delete for mCusId. When the response message reports success, it shows a toast,
     * posts 10 on RxBus and closes the screen. Any other response, or an error, only shows the
     * failure toast and keeps the screen open.
     */
    private void requestDelete() {
        CustomerApi customerApi = mCustomerModel.getService();
        customerApi.customerDelete(mCusId)
                .compose(RxUtil.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new Observer<JsonCallback>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonCallback jsonCallback) {
                        if (jsonCallback.getMsg().isSuccess()) {
                            ToastUtil.show(CustomerDetailActivtity.this, "删除成功");
                            // result code 10 tells listeners that a customer was deleted
                            RxBus.get().post(Integer.valueOf(10));
                            finish();
                        } else {
                            ToastUtil.show(CustomerDetailActivtity.this, "删除失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(CustomerDetailActivtity.this, "删除失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * When an edit reports success, the detail screen closes instead of reloading the customer; a
     * failed event leaves it open.
     */
    @Subscribe
    public void onSubmitChange(CustUpdateRefreshEvent event) {
        if (event.success) {
            finish();
        }
    }

    @Subscribe
    public void onCustomerDeleted(Integer resultCode) {
        if (resultCode!=null&&resultCode.intValue()==10){
            finish();
        }
    }
}
