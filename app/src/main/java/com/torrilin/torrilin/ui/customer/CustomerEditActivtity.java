/*
 * Lets the user edit an existing customer. initData fills the form from a Customer passed in the
 * starting Intent, and the click handler opens the store, dictionary and project pickers. Their
 * answers come back through onActivityResult or through the bus handlers onProjectSelected and
 * onAccountStateChange, which keep the chosen code in a field and show the name in the matching
 * ItemLayout. Submit reads the form and those stored codes and sends one customerUpdate request
 * through the injected CustomerModel. onSuccessData then either posts a refresh event and closes
 * the screen, or shows the server's message.
 */
package com.torrilin.torrilin.ui.customer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.solmeren.http.JsonCallback;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.CommonEvent;
import com.torrilin.torrilin.common.event.CustUpdateRefreshEvent;
import com.torrilin.torrilin.entity.element.CommonEntity;
import com.torrilin.torrilin.entity.element.Customer;
import com.torrilin.torrilin.entity.element.Project;
import com.torrilin.torrilin.model.CustomerModel;
import com.torrilin.torrilin.ui.order.CommonDictionaryListActivity;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.item.ItemLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Registered under this route path, so the router can open it by path as well as by class.
 */
@Route(path = "/activity/customer_edit")
public class CustomerEditActivtity extends BaseActivity {
    @BindView(R.id.layout_company_name)
    ItemLayout layoutCompanyName;
    @BindView(R.id.layout_customer_arrt)
    ItemLayout layoutCustomerAttr;
    @BindView(R.id.et_desp)
    EditText etDesp;

    private TimePickerView mBirthPicker;
    private String mBirth;
    @BindView(R.id.layout_job)
    ItemLayout layoutJob;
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
    @BindView(R.id.layout_store)
    ItemLayout layoutStore;
    /**
     * mStoreCode is the store code sent on submit. It is set only by the store list result
     * (request code 1) or by bus events of type 8 or 15, and stays null until one of those
     * arrives.
     */
    private String mStoreCodeCN;
    private String mStoreCode;
    private String mCusId;
    /**
     * Each vipCustomer* code field starts null and is filled only by onAccountStateChange for
     * event types 21 to 26. The matching *CN field keeps the display name of the same choice.
     */
    private String vipCustomerJobTypeCN;
    private String vipCustomerChartererNatureCN;
    private String vipCustomerNatureCN;
    private String vipCustomerFocusEngineeringCN;
    private String vipCustomerPerformanceCN;
    private String vipCustomerCustomerTypeCN;
    /**
     * True when the starting Intent's isAuth extra is set; in the shown code it only changes how
     * the company-name row is drawn.
     */
    private boolean mIsAuth;
    private Customer mCustomer;
    private String vipCustomerNature;
    private String vipCustomerChartererNature;
    private String vipCustomerJobType;
    /**
     * Project name and code are set only in onProjectSelected, so the code stays null on submit
     * unless a project is picked on this screen.
     */
    private String mProjectName;
    private String mProjectCode;
    private String vipCustomerCustomerType;
    private String vipCustomerPerformance;
    private String vipCustomerFocusEngineering;
    /**
     * Both start as empty strings and are replaced only when the passed Customer has non-empty
     * codes, so customerUpdate never receives null for these two.
     */
    private String mCustomerCode = "";
    private String mContactCode = "";
    /**
     * Request code for the store list. onActivityResult matches it with the literal 1, so the two
     * values must change together.
     */
    private int REQUEST_CODE_STORE_OUT = 1;
    public static final String SET_FIRST_CONTACT = "1";

    @BindView(R.id.layout_project)
    ItemLayout layoutProject;

    @Inject
    CustomerModel mCustomerModel;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_customer_edit;
    }

    @Override
    protected CharSequence getTitleName() {
        return "客户编辑";
    }

    @Override
    protected void initInjector() {
        // Fills the @Inject fields, including mCustomerModel, from the API component before the
        // submit path uses them.
        getApiComponent().inject(this);
    }

    @Override
    protected void initData() {

        // Nothing is filled when there is no Intent or no customer extra. Otherwise each text row
        // is set only for a non-empty value, so an empty value leaves the row at its layout
        // default.
        Intent intent = getIntent();
        if (null != intent) {
            mIsAuth = getIntent().getBooleanExtra("isAuth", false);
            mCustomer = (Customer) getIntent().getSerializableExtra("customer");

            if (null != mCustomer) {
                // For an authorised customer, the company row switches to view type, hides its
                // required star and shows its right icon.
                if (mIsAuth) {
                    layoutCompanyName.setLeftStarVisible(View.GONE);
                    layoutCompanyName.setTypeView(ItemLayout.TYPE_VIEW);
                    layoutCompanyName.setIvRightVisible(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(mCustomer.getCustName())) {
                    layoutCompanyName.setText(mCustomer.getCustName());
                }

                if (!TextUtils.isEmpty(mCustomer.getJob())) {
                    layoutJob.setText(mCustomer.getJob());
                }

                // The two codes are not shown; they are kept so the update request can identify
                // the customer and contact.
                if (!TextUtils.isEmpty(mCustomer.getCustomerCode())) {
                    mCustomerCode = mCustomer.getCustomerCode();
                }

                if (!TextUtils.isEmpty(mCustomer.getContactCode())) {
                    mContactCode = mCustomer.getContactCode();
                }

                if (!TextUtils.isEmpty(mCustomer.getStoreName())) {
                    layoutStore.setText(mCustomer.getStoreName());
                }


                if (!TextUtils.isEmpty(mCustomer.getClientPropertyName())) {
                    layoutCustomerAttr.setText(mCustomer.getClientPropertyName());
                }

                if (!TextUtils.isEmpty(mCustomer.getChartererNatureName())) {
                    layoutTenant.setText(mCustomer.getChartererNatureName());
                }

                if (!TextUtils.isEmpty(mCustomer.getJobTypeName())) {
                    layoutWorkType.setText(mCustomer.getJobTypeName());
                }

                if (!TextUtils.isEmpty(mCustomer.getEngineeringrNatureName())) {
                    layoutEngineeringArea.setText(mCustomer.getEngineeringrNatureName());
                }
                if (!TextUtils.isEmpty(mCustomer.getPerformanceName())) {
                    layoutContracts.setText(mCustomer.getPerformanceName());
                }
                if (!TextUtils.isEmpty(mCustomer.getCustomerTypeName())) {
                    layoutCustomerStatus.setText(mCustomer.getCustomerTypeName());
                }

                // Unlike the rows above, the address is copied with no empty check, so a null
                // address leaves the description field blank.
                etDesp.setText(mCustomer.getAddress());


            }


        }
    }

    /**
     * One handler serves all picker rows and the submit button, dispatched on the clicked view's
     * id.
     */
    @OnClick({R.id.layout_store, R.id.layout_customer_arrt, R.id.layout_tenant, R.id.layout_work_type, R.id.layout_engineering_areas, R.id.layout_contracts, R.id.layout_customer_status, R.id.layout_project, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Only the company name is required; when it is empty, the handler shows a toast
                // and sends nothing.
                String company = layoutCompanyName.getText();

                if (TextUtils.isEmpty(company)) {
                    ToastUtil.show(this, "请输入客户名称");
                    break;
                }
                // A null auth status is sent as 0; for example, a customer whose
                // getEntAuthStatus() is null sends 0. The seventh argument is always an empty
                // string, and any store, project or dictionary code not picked on this screen is
                // passed as null. The request is bound to the activity lifecycle and given
                // RxUtil's scheduler setup before subscribing.
                mCustomerModel.getService().customerUpdate(mCustomerCode, mContactCode, layoutCompanyName.getText(), mCustomer.getEntAuthStatus() == null ? 0 : mCustomer.getEntAuthStatus(), etDesp.getText().toString(), layoutJob.getText(), "", mStoreCode, mProjectCode, vipCustomerNature, vipCustomerChartererNature, vipCustomerJobType, vipCustomerFocusEngineering, vipCustomerPerformance, vipCustomerCustomerType)
                        .compose(bindToLifecycle())
                        .compose(RxUtil.applySchedulers())
                    .subscribe(new Observer<JsonCallback>() { //订阅JsonCallback
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(JsonCallback jsonCallback) {
                            // Every response goes to onSuccessData, which decides from the message
                            // object whether the update succeeded.
                            onSuccessData(jsonCallback);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors only show the exception's message; the screen stays open, so
                            // submit can be pressed again.
                            ToastUtil.show(CustomerEditActivtity.this,e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                break;
            case R.id.layout_store:

                // Opens the store list for a result, passing the title and apiType 1 as extras.
                // The choice returns to onActivityResult under REQUEST_CODE_STORE_OUT.
                Intent intent = new Intent(this, CommonDictionaryListActivity.class);
                intent.putExtra("title", "选择门店");
                intent.putExtra("apiType",1);
                startActivityForResult(intent, REQUEST_CODE_STORE_OUT);

                break;
            // Each dictionary row opens the dictionary list with a type key and a title. The third
            // argument, 21 to 26, is the same number onAccountStateChange switches on to pick
            // which field the returned choice fills.
            case R.id.layout_customer_arrt://字典表类型  type: vip_customer_nature
                navigator.navigateToDictList("vip_customer_nature", "客户属性", "21");
                break;
            case R.id.layout_tenant://vip_customer_charterer_nature
                navigator.navigateToDictList("vip_customer_charterer_nature", "承租方性质", "22");
                break;
            case R.id.layout_work_type://vip_customer_job_type
                navigator.navigateToDictList("vip_customer_job_type", "客户类型", "23");
                break;
            case R.id.layout_engineering_areas://vip_customer_focus_engineering
                navigator.navigateToDictList("vip_customer_focus_engineering", "专注工程领域", "24");
                break;
            case R.id.layout_contracts://vip_customer_performance
                navigator.navigateToDictList("vip_customer_performance", "履约情况", "25");
                break;
            case R.id.layout_customer_status://vip_customer_customer_type
                navigator.navigateToDictList("vip_customer_customer_type", "客户状态", "26");
                break;
            case R.id.layout_project:
                // No activity result is handled for the project search; the chosen project is
                // taken in onProjectSelected.
                navigator.navigateToSearch(10);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, the store list, is handled. A RESULT_OK intent must carry a
        // CommonEntity under "data"; its value becomes mStoreCode and its name is shown in the
        // store row.
        switch (requestCode) {

            case 1:
                if (resultCode == RESULT_OK) {
                    CommonEntity commonEntity = (CommonEntity) data.getSerializableExtra("data");
                    mStoreCode = commonEntity.getValue();
                    layoutStore.setText(commonEntity.getName());
                }
                break;


        }
    }

    /**
     * Bus subscriber for a chosen project. It ignores a null project, keeps the project code for
     * submit, and shows the name only when it is non-empty.
     */
    @Subscribe
    public void onProjectSelected(Project project) {
        if (project != null) {
            mProjectCode = project.getProjectCode();
            mProjectName = project.getProjectName();
            if (!TextUtils.isEmpty(mProjectName)) {
                layoutProject.setText(mProjectName);
            }

        }
    }


    /**
     * Bus subscriber for store and dictionary picks. Events with an empty name or type are
     * dropped, and the type must be a decimal string because it is parsed as an int. For example,
     * type "23" with code c and name n stores c in vipCustomerJobType and shows n in the work-type
     * row. Types with no case here are ignored.
     */
    @Subscribe
    public void onAccountStateChange(CommonEvent event) {
        if (event != null && !TextUtils.isEmpty(event.name) && !TextUtils.isEmpty(event.type)) {

            switch (Integer.parseInt(event.type)) {
                // Types 8 and 15 both set the store code and text; only type 15 also keeps the
                // name in mStoreCodeCN.
                case 8:
                    mStoreCode = event.code;
                    layoutStore.setText(event.name);
                    break;
                case 15:
                    mStoreCode = event.code;
                    mStoreCodeCN = event.name;
                    if (null != mStoreCodeCN) {
                        layoutStore.setText(mStoreCodeCN);
                    }
                    break;
                case 21:
                    vipCustomerNature = event.code;
                    vipCustomerNatureCN = event.name;
                    if (null != vipCustomerNatureCN) {
                        layoutCustomerAttr.setText(vipCustomerNatureCN);
                    }
                    break;
                case 22:
                    vipCustomerChartererNature = event.code;
                    vipCustomerChartererNatureCN = event.name;
                    if (null != vipCustomerChartererNatureCN) {
                        layoutTenant.setText(vipCustomerChartererNatureCN);
                    }
                    break;
                case 23:
                    vipCustomerJobType = event.code;
                    vipCustomerJobTypeCN = event.name;
                    if (null != vipCustomerJobTypeCN) {
                        layoutWorkType.setText(vipCustomerJobTypeCN);
                    }
                    break;
                case 24:
                    vipCustomerFocusEngineering = event.code;
                    vipCustomerFocusEngineeringCN = event.name;
                    if (null != vipCustomerFocusEngineeringCN) {
                        layoutEngineeringArea.setText(vipCustomerFocusEngineeringCN);
                    }
                    break;
                case 25:
                    vipCustomerPerformance = event.code;
                    vipCustomerPerformanceCN = event.name;
                    if (null != vipCustomerPerformanceCN) {
                        layoutContracts.setText(vipCustomerPerformanceCN);
                    }
                    break;
                case 26:
                    vipCustomerCustomerType = event.code;
                    vipCustomerCustomerTypeCN = event.name;
                    if (null != vipCustomerCustomerTypeCN) {
                        layoutCustomerStatus.setText(vipCustomerCustomerTypeCN);
                    }
                    break;
            }
        }
    }

    /**
     * On success it shows a toast, posts CustUpdateRefreshEvent(true) on RxBus so subscribers can
     * refresh, and closes the screen. On failure it shows the server message, or the generic
     * network error string when that message is empty.
     */
    private void onSuccessData(JsonCallback jsonCallback) {

        if (jsonCallback.getMsg().isSuccess()) {
            ToastUtil.show(this, "提交成功");
            RxBus.get().post(new CustUpdateRefreshEvent(true));

            finish();
        }else if (TextUtils.isEmpty(jsonCallback.getMsg().getMessage())) {
            ToastUtil.show(this, getString(R.string.network_response_err));
        } else {
            ToastUtil.show(this, jsonCallback.getMsg().getMessage());
        }

    }

}
