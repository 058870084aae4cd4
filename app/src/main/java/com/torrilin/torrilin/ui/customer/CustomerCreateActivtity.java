/*
 * Form screen that creates a customer. Text fields are entered directly, while the store, project
 * and six dictionary attributes are picked on other screens. Dictionary picks arrive as RxBus
 * CommonEvents whose numeric type chooses the field to fill. The project comes either fixed from
 * the intent or from a search answered by SecondCommonEvent or a posted Project, and the store
 * comes from preferences, the store picker result or an event. Submitting validates the form,
 * sends every non-empty value to customerCreate, and on success posts a refresh event and
 * finishes.
 */
package com.torrilin.torrilin.ui.customer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.orhanobut.logger.Logger;
import com.solmeren.base.utils.SPUtils;
import com.solmeren.http.ApiCallHelper;
import com.solmeren.http.ApiCallback;
import com.solmeren.http.JsonCallback;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.CommonEvent;
import com.torrilin.torrilin.common.event.CustUpdateRefreshEvent;
import com.torrilin.torrilin.common.event.ProjectRefreshEvent;
import com.torrilin.torrilin.common.event.SecondCommonEvent;
import com.torrilin.torrilin.entity.element.CommonEntity;
import com.torrilin.torrilin.entity.element.Project;
import com.torrilin.torrilin.model.CustomerModel;
import com.torrilin.torrilin.ui.order.CommonDictionaryListActivity;
import com.torrilin.torrilin.util.Util;
import com.torrilin.torrilin.widget.item.InputRelativeLayout;
import com.torrilin.torrilin.widget.item.ItemLayout;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

@Route(path = "/activity/customer_create")
public class CustomerCreateActivtity extends BaseActivity {

    @BindView(R.id.et_company_name)
    InputRelativeLayout etCompanyName;
    @BindView(R.id.et_contact_name)
    InputRelativeLayout etContactName;
    @BindView(R.id.et_job)
    InputRelativeLayout etJob;
    @BindView(R.id.tv_project)
    ItemLayout tvProject;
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
    @BindView(R.id.et_phone)
    ItemLayout etPhone;
    @BindView(R.id.layout_store)
    ItemLayout layoutStore;
    @BindView(R.id.et_desp)
    EditText etDesp;
    @Inject
    CustomerModel mCustomerModel;
    /**
     * Request code for the store picker; onActivityResult only handles this code.
     */
    private int REQUEST_CODE_STORE_OUT = 1;
    /**
     * Non-empty when the screen was opened for a project; otherwise it may be set later by the
     * project pick events.
     */
    private String mProjectCode;
    private String mProjectName;
    private String mStoreCode;
    private String mUserCode;
    private String mStoreCodeCN;

    /**
     * Each attribute keeps a code and a display name, filled together by the CommonEvent handler;
     * only the code is sent on submit, and the name is only displayed.
     */
    private String vipCustomerNature; // 客户属性编码
    private String vipCustomerNatureCN; // 客户属性-中文
    private String vipCustomerChartererNature; // 承租方性质编码
    private String vipCustomerChartererNatureCN; // 承租方性质-中文
    private String vipCustomerJobType; // 工程类型编码
    private String vipCustomerJobTypeCN; // 工程类型-中文
    private String vipCustomerFocusEngineering; // 专注工程领域编码
    private String vipCustomerFocusEngineeringCN; // 专注工程领域-中文
    private String vipCustomerPerformance; // 履约情况编码
    private String vipCustomerPerformanceCN; // 履约情况-中文
    private String vipCustomerCustomerType; // 客户状态编码
    private String vipCustomerCustomerTypeCN; // 客户状态-中文
    /**
     * True when the intent carried a project code; it locks the project row and decides which
     * refresh event is posted after success.
     */
    private boolean hasProjectFlag = false;
    private Project mProject;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_customer_create;
    }

    @Override
    protected CharSequence getTitleName() {
        return "新建客户";
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mProjectCode = getIntent().getStringExtra("projectCode");
        // A non-empty projectCode extra means a "project" extra is expected too, since its name is
        // read without a null check; the row is then made read-only.
        if (!TextUtils.isEmpty(mProjectCode)) {
            hasProjectFlag = true;
            mProject = (Project) getIntent().getSerializableExtra("project");
            tvProject.setEnabled(false);
            tvProject.setTypeView(ItemLayout.TYPE_VIEW);
            tvProject.setText(mProject.getProjectName());
        }
        // Both default to an empty string; an empty store code blocks submission until a store is
        // picked.
        mStoreCode = (String) SPUtils.get(this, "storeCode", "");
        mStoreCodeCN = (String) SPUtils.get(this, "storeName","");
        if (!TextUtils.isEmpty(mStoreCodeCN)) {
            layoutStore.setText(mStoreCodeCN);
        }
    }


    @OnClick({R.id.tv_submit, R.id.layout_store, R.id.layout_customer_arrt, R.id.layout_tenant, R.id.layout_work_type, R.id.layout_engineering_areas, R.id.layout_contracts, R.id.layout_customer_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                String company = etCompanyName.getText().toString().trim();
                String contact = etContactName.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                String job = etJob.getText().toString().trim();
                // Checks run in order: name, contact, phone, store. The first one that fails shows
                // a toast and returns without sending a request.
                if (TextUtils.isEmpty(company)) {
                    ToastUtil.show(this, "请输入客户名称");
                    return;
                }
                if (TextUtils.isEmpty(contact)) {
                    ToastUtil.show(this, "请输入联系人");
                    return;
                }
                if (!Util.isPhoneNumber(phone)) {
                    ToastUtil.show(this, "请输入正确联系电话");
                    return;
                }
                if (TextUtils.isEmpty(mStoreCode)) {
                    ToastUtil.show(this, "请选择门店");
                    return;
                }
                // The user code is read from preferences at submit time and is only sent when it
                // is non-empty.
                mUserCode = (String) SPUtils.get(mContext, "userCode", "");
                Map<String, String> options = new HashMap<>();
                if (!TextUtils.isEmpty(mUserCode)) {
                    options.put("userCode", mUserCode);
                }
                if (!TextUtils.isEmpty(company)) {
                    options.put("custName", company);
                }
                if (!TextUtils.isEmpty(contact)) {
                    options.put("contactName", contact);
                }
                if (!TextUtils.isEmpty(phone)) {
                    options.put("contactTel", phone);
                }
                if (!TextUtils.isEmpty(job)) {
                    options.put("job", job);
                }
                if (!TextUtils.isEmpty(mProjectCode)) {
                    options.put("projectCode", mProjectCode);
                }
                // Always sent, because the check above already rejected an empty store code.
                options.put("storeCode", mStoreCode);
                if (!TextUtils.isEmpty(vipCustomerNature)) {
                    options.put("clientProperty", vipCustomerNature); // 客户属性
                }
                if (!TextUtils.isEmpty(vipCustomerChartererNature)) {
                    options.put("chartererNature", vipCustomerChartererNature); // 承租方性质
                }
                if (!TextUtils.isEmpty(vipCustomerJobType)) {
                    options.put("jobType", vipCustomerJobType); // 工程类型
                }
                if (!TextUtils.isEmpty(vipCustomerFocusEngineering)) {
                    options.put("engineeringrNature", vipCustomerFocusEngineering); // 专注工程领域
                }
                if (!TextUtils.isEmpty(vipCustomerPerformance)) {
                    options.put("performance", vipCustomerPerformance); // 履约情况
                }
                if (!TextUtils.isEmpty(vipCustomerCustomerType)) {
                    options.put("customerType", vipCustomerCustomerType); // 客户状态
                }
                // The free-text box is sent under the key "address", and only when it is not
                // empty.
                if (!TextUtils.isEmpty(etDesp.getEditableText().toString())) {
                    options.put("address", etDesp.getEditableText().toString());
                }

                // The request is tied to the activity lifecycle; a response goes to onSuccessData,
                // and the failure callback adds nothing to what ApiCallHelper does.
                ApiCallHelper.call(this, mCustomerModel.customerCreate(options), bindToLifecycle(), true, new ApiCallback<JsonCallback>() {
                    @Override
                    public void onNetworkSuccess(JsonCallback jsonCallback) {
                        onSuccessData(jsonCallback);
                    }

                    @Override
                    public void onNetworkFailed(Throwable throwable) {

                    }
                });
                break;
            case R.id.layout_store:
                Intent intent = new Intent(this, CommonDictionaryListActivity.class);
                intent.putExtra("title", "选择门店");
                intent.putExtra("apiType", 1);
                startActivityForResult(intent, REQUEST_CODE_STORE_OUT);
                break;
            case R.id.layout_customer_arrt:
                // The third argument is the same type string that
                // onAccountStateChange(CommonEvent) switches on; here "21" fills the customer
                // attribute.
                navigator.navigateToDictList("vip_customer_nature", "客户属性", "21");
                break;
            case R.id.layout_tenant:
                navigator.navigateToDictList("vip_customer_charterer_nature", "承租方性质", "22");
                break;
            case R.id.layout_work_type:
                navigator.navigateToDictList("vip_customer_job_type", "客户类型", "23");
                break;
            case R.id.layout_engineering_areas:
                navigator.navigateToDictList("vip_customer_focus_engineering", "专注工程领域", "24");
                break;
            case R.id.layout_contracts:
                navigator.navigateToDictList("vip_customer_performance", "履约情况", "25");
                break;
            case R.id.layout_customer_status:
                navigator.navigateToDictList("vip_customer_customer_type", "客户状态", "26");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked entity's value becomes the store code and its name is displayed; a cancelled
        // picker leaves the previous store unchanged.
        if (requestCode == REQUEST_CODE_STORE_OUT && resultCode == RESULT_OK) {
            CommonEntity commonEntity = (CommonEntity) data.getSerializableExtra("data");
            mStoreCode = commonEntity.getValue();
            layoutStore.setText(commonEntity.getName());
        }

    }

    /**
     * On success the activity posts CustUpdateRefreshEvent, which CustomerContactFragment answers
     * by reloading, or ProjectRefreshEvent when it was opened for a project, and then closes. On
     * failure the form stays open, and a toast is shown only if the server sent a message.
     */
    private void onSuccessData(JsonCallback jsonCallback) {
        if (jsonCallback.getMsg().isSuccess()) {
            ToastUtil.show(this, "提交成功");
            if (!hasProjectFlag){
                RxBus.get().post(new CustUpdateRefreshEvent(true));
                finish();
            }else {
                RxBus.get().post(new ProjectRefreshEvent(true));
                finish();
            }
        } else {
            if (!TextUtils.isEmpty(jsonCallback.getMsg().getMessage())){
                ToastUtil.show(this, jsonCallback.getMsg().getMessage());
            }
        }
    }

    @OnClick(R.id.tv_project)
    public void onProjectClicked() {
        // The project search only opens when the project was not fixed by the intent.
        if (!hasProjectFlag){
            navigator.navigateToSearch(10);
        }
    }

    @Subscribe
    public void onAccountStateChange(SecondCommonEvent event) {
        // A SecondCommonEvent with a non-empty name replaces the project; its code is taken as it
        // comes, even if empty.
        if (event != null && !TextUtils.isEmpty(event.name)) {
            Logger.d("============" + event.name);
            mProjectName = event.name;
            tvProject.setText(mProjectName);
            mProjectCode = event.code;
        }
    }

    @Subscribe
    public void onAccountStateChange(CommonEvent event) {
        // The event is ignored unless both name and type are non-empty; the type is then parsed as
        // an integer to pick the field.
        if (event != null && !TextUtils.isEmpty(event.name) && !TextUtils.isEmpty(event.type)) {
            switch (Integer.parseInt(event.type)) {
                // Types 8 and 15 both set the store code and its label; only 15 also stores the
                // name in mStoreCodeCN.
                case 8://选择门店
                    mStoreCode = event.code;
                    layoutStore.setText(event.name);
                    break;
                case 15://选择门店
                    mStoreCode = event.code;
                    mStoreCodeCN = event.name;
                    if (mStoreCodeCN != null) {
                        layoutStore.setText(mStoreCodeCN);
                    }
                    break;
                case 21://客户属性
                    vipCustomerNature = event.code;
                    vipCustomerNatureCN = event.name;
                    if (vipCustomerNatureCN != null) {
                        layoutCustomerAttr.setText(vipCustomerNatureCN);
                    }
                    break;
                case 22://承租方性质
                    vipCustomerChartererNature = event.code;
                    vipCustomerChartererNatureCN = event.name;
                    if (vipCustomerChartererNatureCN != null) {
                        layoutTenant.setText(vipCustomerChartererNatureCN);
                    }
                    break;
                case 23://工程类型
                    vipCustomerJobType = event.code;
                    vipCustomerJobTypeCN = event.name;
                    if (vipCustomerJobTypeCN != null) {
                        layoutWorkType.setText(vipCustomerJobTypeCN);
                    }
                    break;
                case 24://专注工程领域
                    vipCustomerFocusEngineering = event.code;
                    vipCustomerFocusEngineeringCN = event.name;
                    if (vipCustomerFocusEngineeringCN != null) {
                        layoutEngineeringArea.setText(vipCustomerFocusEngineeringCN);
                    }
                    break;
                case 25://履约情况
                    vipCustomerPerformance = event.code;
                    vipCustomerPerformanceCN = event.name;
                    if (vipCustomerPerformanceCN != null) {
                        layoutContracts.setText(vipCustomerPerformanceCN);
                    }
                    break;
                case 26://客户状态
                    vipCustomerCustomerType = event.code;
                    vipCustomerCustomerTypeCN = event.name;
                    if (vipCustomerCustomerTypeCN != null) {
                        layoutCustomerStatus.setText(vipCustomerCustomerTypeCN);
                    }
                    break;
            }
        }
    }

    @Subscribe
    public void onProjectSelected(Project project) {
        if (project != null) {
            mProjectCode = project.getProjectCode();
            mProjectName = project.getProjectName();
            if (!TextUtils.isEmpty(mProjectName)) {
                tvProject.setText(mProjectName);
            }
        }
    }

}
