/*
 * Builds the screen that records a visit to a project and sends the project's edited details in
 * the same submit. Intent extras supply the project, its code and its name. When the project has a
 * code, its full detail is fetched first; either way initProjectAndView copies its codes into the
 * activity's fields and fills the form. Picker screens report back through RxBus events or an
 * activity result, and each one updates a code field and its shown label. On submit,
 * setProjectFields writes the form into mProject and onSubmit validates and posts the record,
 * while leaving the name field starts a duplicate-name check that blocks clicks until it ends.
 */
package com.torrilin.torrilin.ui.project;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.solmeren.base.utils.SPUtils;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.CommonEvent;
import com.torrilin.torrilin.common.event.CommonMapEvent;
import com.torrilin.torrilin.constant.Constants;
import com.torrilin.torrilin.entity.element.City;
import com.torrilin.torrilin.entity.element.CommonEntity;
import com.torrilin.torrilin.entity.element.Contact;
import com.torrilin.torrilin.entity.element.Customer;
import com.torrilin.torrilin.entity.element.Project;
import com.torrilin.torrilin.entity.element.ProjectNameDuplication;
import com.torrilin.torrilin.entity.element.Province;
import com.torrilin.torrilin.model.FollowRecordModel;
import com.torrilin.torrilin.model.ProjectModel;
import com.torrilin.torrilin.ui.order.CommonDictionaryListActivity;
import com.torrilin.torrilin.util.date.DateUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.item.DateRelativeLayout;
import com.torrilin.torrilin.widget.item.InputRelativeLayout;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.widget.item.SelectRelativeLayout;
import com.torrilin.torrilin.widget.item.ShowRelativeLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * ARouter path for this screen; initData reads the extras "project", "projectCode" and
 * "projectName" from the launching intent.
 */
@Route(path = "/activity/project_follow_record_create")
public class ProjectFollowRecordCreateActivtity extends BaseActivity{

    @BindView(R.id.project) ShowRelativeLayout mProjectLayout;
    @BindView(R.id.customer) SelectRelativeLayout mCustomerLayout;
    @BindView(R.id.contact) SelectRelativeLayout mContactNameLayout;
    @BindView(R.id.province) SelectRelativeLayout provinceLayout;
    @BindView(R.id.city) SelectRelativeLayout cityLayout;
    @BindView(R.id.use_cycle) InputRelativeLayout useCycle;
    @BindView(R.id.shear_fork_count) InputRelativeLayout shearForkCount;
    @BindView(R.id.straight_arm_count) InputRelativeLayout straightArmCount;
    @BindView(R.id.curved_arm_count) InputRelativeLayout curvedArmCount;
    @BindView(R.id.next_visit_date) DateRelativeLayout mNextVisitLayout;
    @BindView(R.id.layout_store) ItemLayout layoutStore;     //所属门店
    @BindView(R.id.et_business_policy) EditText etBusinessPolicy;     //业务政策
    @BindView(R.id.layout_architecture) ItemLayout layoutArchitecture;     //承保结构
    @BindView(R.id.layout_project_cooperate_status) ItemLayout layoutProjectCooperateStatus;     //工程合作状态
    @BindView(R.id.layout_project_rate) ItemLayout layoutProjectRate;     //施工阶段
    @BindView(R.id.layout_key_man) ItemLayout layoutKeyMan;     //关键人员
    @BindView(R.id.layout_key_position) ItemLayout layoutKeyPosition;     //关键人员职位
    @BindView(R.id.layout_key_telephone) ItemLayout layoutKeyTelephone;     //关键人员电话
    @BindView(R.id.et_follow_desp) EditText etFollowDesc;     //拜访明细
    @BindView(R.id.level_num) InputRelativeLayout levelNum;     //项目层数
    @BindView(R.id.build_area) InputRelativeLayout buildArea;
    @BindView(R.id.build_cycle) InputRelativeLayout buildCycle;
    @BindView(R.id.opponent) InputRelativeLayout opponent;
    @BindView(R.id.amount) InputRelativeLayout amount;
    @BindView(R.id.project_name) InputRelativeLayout projectName;
    @BindView(R.id.level_height) InputRelativeLayout levelHeight;
    @BindView(R.id.et_desp) EditText etDesp;
    @BindView(R.id.general_contract) InputRelativeLayout layoutGeneralContract;

    @BindView(R.id.project_status) SelectRelativeLayout projectStatus; //工程状态
    @BindView(R.id.project_type) SelectRelativeLayout projectType; //工程类别

    @BindView(R.id.work_type) SelectRelativeLayout workType;
    @BindView(R.id.info_source) SelectRelativeLayout infoSource;

    @BindView(R.id.project_follow_stage) ItemLayout projectFollowStage;     // 工程拜访状态
    @BindView(R.id.follow_date) ShowRelativeLayout mFollowDateLayout;
    @BindView(R.id.use_date) View useDateLayout;
    @BindView(R.id.tv_use_date) TextView tvUseDate;

    private boolean mIsEdit;

    /**
     * Project code taken from the intent and sent with the new record, while mProject's own code
     * drives the detail fetch and the name check.
     */
    String mProjectCode;
    /**
     * Set only by onCustomer; the contact picker will not open while it is empty.
     */
    String mCustomerCode;              //客户code
    /**
     * Set by onContact; stays null when no contact is picked and is then sent as null.
     */
    String mContactCode;               //联系人code
    /**
     * Assigned only in initView, to the current time, so the empty-date check in onSubmit passes
     * unless that time text is empty.
     */
    String mFollowTime;                //拜访时间
    /**
     * Stays null until a next-visit date of today or later is picked, so a record can be sent
     * without one.
     */
    String mNextFollowTime;            //下一次拜访时间
    String mProjectName;               //项目名字
    private TimePickerView mFollowPicker;
    private TimePickerView mNextFollowPicker;
    /**
     * Project edited alongside the visit: replaced by the fetched detail, created empty when none
     * is available, and filled from the form by setProjectFields just before submission.
     */
    private Project mProject;
    @Inject FollowRecordModel mFollowRecordModel;
    private String mCityId;
    private String mProvinceId;
    /**
     * Each code/label pair below holds one picked value: setProjectFields writes the code into the
     * project, and the label is what the form shows.
     */
    private String mWorkType;
    private String mWorkTypeCN;
    private String mInfoSource;
    private String mInfoSourceCN;

    private String mProjectType;
    private String mProjectTypeCN;
    private String mProjectStatus;
    private String mProjectStatusCN;

    private String mProvinceName;
    private String mCityName;
    @Inject ProjectModel mProjectModel;
    private List<City> mCityList;
    private String mStoreCode;
    private String mStoreCodeCN;
    /**
     * Request code for the store picker; onActivityResult matches on it.
     */
    private int REQUEST_CODE_STORE_OUT = 1;
    private String mProjectArchitecture;
    private String mProjectArchitectureCN;
    private String mCooperateStatus;
    private String mCooperateStatusCN;
    private String mProjectRate;
    private String mProjectRateCN;
    private String mProjectFollowStage;
    private String mProjectFollowStageCN;
    private AlertDialog mDuplicationDialog;
    /**
     * True while a name check is in flight; onViewClicked ignores every click until onComplete or
     * onError clears it.
     */
    private boolean mIsNameDuplicating = false;
    /**
     * Date picker for the use date, built on the first tap and reused after that.
     */
    private TimePickerView mTimePciker;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_project_follow_record_create;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected CharSequence getTitleName() {
        return "新建拜访记录";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields, which the use-date row listener below needs, since
        // useDateLayout must be bound first.
        ButterKnife.bind(this);
        // 使用时间
        useDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initDatePicker();
            }
        });
    }

    /**
     * 使用日期 日期选择器
     */
    private void initDatePicker() {
        if (mTimePciker == null) {
            mTimePciker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The picked day goes straight into mProject because setProjectFields does not
                    // copy the use date from the form; the text is formatted as yyyy-MM-dd.
                    String startDate = DateUtils.formatDateTime(date, "yyyy-MM-dd");
                    mProject.setUseDate(startDate);
                    tvUseDate.setText(startDate);
                }
            }).setType(new boolean[]{true, true, true, false, false, false}).build();
        }
        mTimePciker.show();
    }

    @Override
    protected void initData() {
        // Lets the build-area field accept decimals, which matches the Double parse in
        // setProjectFields.
        buildArea.setInputTypeDoubleNumber();
        if (getIntent() != null) {
            // The passed project may be null; in that case loadProjectDetail ends up building an
            // empty one.
            mProject = (Project) getIntent().getSerializableExtra("project");
            mProjectCode = getIntent().getStringExtra("projectCode");
            mProjectName = getIntent().getStringExtra("projectName");
            loadProjectDetail();
        }
    }

    @Override
    protected void initView() {
        // The visit time defaults to now, and follow_date is not in the click list, so no picker
        // on this screen changes it.
        mFollowTime = DateUtils.getCurrentTime();
        mFollowDateLayout.setText(mFollowTime);
        // 获取工程名称焦点变化监听
        projectName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Runs the check only when the name field loses focus, and hides the keyboard at
                // the same moment.
                if (!b) {
                    checkDuplicateProjectName(projectName.getText());
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        });
    }

    /**
     * Copies the project's stored codes into the selection fields, so that unless the user picks
     * again, submission writes back the same values. Ids held as numbers become strings here and
     * are parsed back in setProjectFields.
     */
    private void initProjectAndView() {
        mProjectLayout.setText(mProjectName);

        // Covers the case where no project came in the intent, so the form starts blank.
        if (mProject == null) {
            mProject = new Project();
        }
        mWorkType = mProject.getWorkType();
        mWorkTypeCN = mProject.getWorkTypeCN();
        mInfoSource = mProject.getInfoSources() == null ? null : mProject.getInfoSources().toString();
        mInfoSourceCN = mProject.getInfoSourcesCN();
        mProjectType = mProject.getProjectType();
        mProjectTypeCN = mProject.getProjectTypeCN();
        mProjectStatus = mProject.getProjectStatus() == null ? null : mProject.getProjectStatus().toString();
        mProjectStatusCN = mProject.getProjectStatusCN();
        mProvinceName = mProject.getProvinceCN();
        mProvinceId = mProject.getProvince() == null ? null : mProject.getProvince().toString();
        mCityName = mProject.getCityCN();
        mCityId = mProject.getCity() == null ? null : mProject.getCity().toString();
        // The store label is not copied into mStoreCodeCN; initDetailView shows the dept name in
        // the store row instead.
        mStoreCode = mProject.getStoreCode();
        mProjectArchitecture = mProject.getContractStructure();
        mProjectArchitectureCN = mProject.getContractStructureCNS();
        mCooperateStatus = mProject.getStateEngineering();
        mCooperateStatusCN = mProject.getStateEngineeringCNS();
        mProjectRate = mProject.getConstructionStage();
        mProjectRateCN = mProject.getConstructionStageCNS();
        // The visit stage is cleared on every load, so each record needs a fresh pick; onSubmit
        // refuses to send while it is null.
        mProject.setProjectFollowStage(null);
        mProject.setProjectFollowStageCNS(null);

        initDetailView(mProject);
    }

    @Subscribe
    public void onProvinceSelected(Province province) {
        // Picking a province empties the city code and label, because the city list is opened per
        // province id in onViewClicked.
        if (province != null) {
            mProvinceId = province.getValue();
            mProvinceName = province.getText();
            provinceLayout.setText(mProvinceName);
            mCityId = "";
            mCityName = "";
            cityLayout.setTextEmpty();
        }
    }

    @Subscribe
    public void onCitySelected(City city) {
        // Stores the city id and name; setProjectFields parses the id as an integer.
        if (city != null) {
            mCityId = city.getId();
            mCityName = city.getRegionName();
            cityLayout.setText(mCityName);
        }
    }

    @Subscribe
    public void onAccountStateChange(CommonEvent event) {
        // Events with an empty name or type are dropped. The cases match the type strings passed
        // to navigateToDictList in onViewClicked: for example, "19" opens the visit-stage list and
        // case 19 stores a visit stage.
        if (event != null && !TextUtils.isEmpty(event.name) && !TextUtils.isEmpty(event.type)) {
            switch (Integer.parseInt(event.type)) {
                case 19:
                    // The visit stage is also written straight into mProject, because onSubmit
                    // reads it from there and setProjectFields never sets it.
                    mProjectFollowStage = event.code;
                    mProjectFollowStageCN = event.name;
                    if (mProjectFollowStageCN != null) {
                        projectFollowStage.setText(mProjectFollowStageCN);
                        if (mProject != null) {
                            mProject.setProjectFollowStageCNS(mProjectFollowStageCN);
                        }
                    }
                    if (mProjectFollowStage != null && mProject != null) {
                        mProject.setProjectFollowStage(Integer.valueOf(mProjectFollowStage));
                    }
                    break;
                case 18:
                    mProjectRate = event.code;
                    mProjectRateCN = event.name;
                    if (mProjectRateCN != null) {
                        layoutProjectRate.setText(mProjectRateCN);
                    }
                    break;
                case 17:
                    mCooperateStatus = event.code;
                    mCooperateStatusCN = event.name;
                    if (mCooperateStatusCN != null) {
                        layoutProjectCooperateStatus.setText(mCooperateStatusCN);
                    }
                    break;
                case 16:
                    mProjectArchitecture = event.code;
                    mProjectArchitectureCN = event.name;
                    if (mProjectArchitectureCN != null) {
                        layoutArchitecture.setText(mProjectArchitectureCN);
                    }
                    break;
                case 4:
                    mWorkType = event.code;
                    mWorkTypeCN = event.name;
                    if (mWorkType != null) {
                        workType.setText(mWorkTypeCN);
                    }
                    break;
                case 13:
                    mInfoSource = event.code;
                    mInfoSourceCN = event.name;
                    if (mInfoSourceCN != null) {
                        infoSource.setText(mInfoSourceCN);
                    }
                    break;
                case 12:
                    mProjectType = event.code;
                    mProjectTypeCN = event.name;
                    if (mProjectTypeCN != null) {
                        projectType.setText(mProjectTypeCN);
                    }
                    break;
                case 11:
                    mProjectStatus = event.code;
                    mProjectStatusCN = event.name;
                    if (mProjectStatusCN != null) {
                        projectStatus.setText(mProjectStatusCN);
                    }
                    break;
                // Cases 15 and 8 both set the store code and its shown label; only case 15 keeps
                // the label in mStoreCodeCN.
                case 15:
                    mStoreCode = event.code;
                    mStoreCodeCN = event.name;
                    if (mStoreCodeCN != null) {
                        layoutStore.setText(mStoreCodeCN);
                    }
                    break;
                case 8:
                    mStoreCode = event.code;
                    layoutStore.setText(event.name);
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe
    public void onSelected(CommonMapEvent event) {
        if (event == null) {
            return;
        }
        if ("WorkType".equals(event.key)) {
            mWorkType = event.value;
            mWorkTypeCN = event.getValueDesc();
            if (mWorkType != null) {
                workType.setText(mWorkTypeCN);
            }
        }
    }

    /**
     * Without a project code there is nothing to fetch, so the form is built at once from the
     * intent's project, or from a new one.
     */
    private void loadProjectDetail() {
        if (mProject == null || TextUtils.isEmpty(mProject.getProjectCode())) {
            initProjectAndView();
            return;
        }
        // Both success and failure end in initProjectAndView, so the form is always filled; after
        // a failure it is filled from the intent's project, and a toast shows the error.
        mProjectModel.getProjectDetailed(mProject.getProjectCode())
                .compose(bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<Project>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Project project) {
                        // The fetched project fully replaces the one passed in the intent.
                        mProject = project;
                        String levelHeight = mProject.getLevelHeight();
                        if (!TextUtils.isEmpty(levelHeight)) {
                            // Strips the 米 unit so the level-height input holds only the number;
                            // for example, "12米" becomes "12".
                            mProject.setLevelHeight(levelHeight.replace("米", ""));
                        }
                        initProjectAndView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(ProjectFollowRecordCreateActivtity.this, e.getMessage());
                        initProjectAndView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reads mProject rather than the parameter, which only gates on null; initProjectAndView
     * passes mProject, so both are the same object. Null texts become "", except level height and
     * build cycle, which show "0".
     */
    private void initDetailView(Project project) {
        if (project != null) {
            projectName.setRightText(mProject.getProjectName() == null ? "" : mProject.getProjectName());
            workType.setText(mProject.getWorkTypeCN() == null ? "" : mProject.getWorkTypeCN());
            infoSource.setText(mProject.getInfoSourcesCN() == null ? "" : mProject.getInfoSourcesCN());
            provinceLayout.setText(mProject.getProvinceCN() == null ? "" : mProject.getProvinceCN());
            cityLayout.setText(mProject.getCityCN() == null ? "" : mProject.getCityCN());
            etDesp.setText(mProject.getAddress() == null ? "" : mProject.getAddress());
            useCycle.setRightText(mProject.getUseCycle() == null ? "" : mProject.getUseCycle());
            tvUseDate.setText(mProject.getUseDate() == null ? "" : mProject.getUseDate());
            shearForkCount.setRightText(mProject.getShearForkCount() == null ? "" : String.valueOf(mProject.getShearForkCount()));
            straightArmCount.setRightText(mProject.getStraightArmCount() == null ? "" : String.valueOf(mProject.getStraightArmCount()));
            curvedArmCount.setRightText(mProject.getCurvedArmCount() == null ? "" : String.valueOf(mProject.getCurvedArmCount()));
            projectStatus.setText(mProject.getProjectStatusCN() == null ? "" : mProject.getProjectStatusCN());
            projectType.setText(mProject.getProjectTypeCN() == null ? "" : mProject.getProjectTypeCN());
            levelHeight.setRightText(mProject.getLevelHeight() == null ? "0" : mProject.getLevelHeight());
            levelNum.setRightText(mProject.getLevelNum() == null ? "" : String.valueOf(mProject.getLevelNum()));
            buildArea.setRightText(mProject.getBuildAreaPrec() == null ? "" : String.valueOf(mProject.getBuildAreaPrec()));
            buildCycle.setRightText(mProject.getBuildCycle() == null ? "0" : mProject.getBuildCycle());
            amount.setRightText(mProject.getAmount() == null ? "" : String.valueOf(mProject.getAmount()));
            projectFollowStage.setText(mProject.getProjectFollowStageCNS() == null ? "" : mProject.getProjectFollowStageCNS());
            opponent.setRightText(mProject.getOpponent() == null ? "" : mProject.getOpponent());

            // These setters receive the raw values, without the null-to-empty guard used above.
            layoutStore.setText(mProject.getDeptName());
            etBusinessPolicy.setText(mProject.getBusinessPolicy());
            layoutArchitecture.setText(mProject.getContractStructureCNS());
            layoutProjectCooperateStatus.setText(mProject.getStateEngineeringCNS());
            layoutProjectRate.setText(mProject.getConstructionStageCNS());
            layoutKeyMan.setText(mProject.getKeyPerson());
            layoutKeyPosition.setText(mProject.getJob());
            layoutKeyTelephone.setText(mProject.getPhone());
            layoutGeneralContract.setRightText(mProject.getGeneralContract());
        }
    }

    @OnClick({R.id.project_status
            , R.id.project_type
            , R.id.layout_architecture
            , R.id.layout_project_cooperate_status
            , R.id.layout_project_rate
            , R.id.work_type
            , R.id.info_source
            , R.id.province
            , R.id.city
            , R.id.contact
            , R.id.project_follow_stage
            , R.id.tv_submit
            , R.id.next_visit_date
            , R.id.layout_store
            , R.id.customer
    })
    public void onViewClicked(View view) {
        // If this moves focus off the project-name field, that field's listener starts a name
        // check and sets mIsNameDuplicating, so the test below can end this click.
        view.requestFocus();
        // While a name check runs, every click here is ignored, submit included; the user has to
        // tap again once the check ends.
        if (mIsNameDuplicating) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_submit:
                // setProjectFields must run first, because onSubmit checks the store code on
                // mProject and the store code only reaches it through this call.
                setProjectFields(mProject);
                onSubmit();
                break;
            case R.id.customer:
                navigator.navigateToProjectFollowCustomerList(mProjectCode);
                break;
            case R.id.contact:
                // Contacts are listed per customer, so a customer must be picked first.
                if (!TextUtils.isEmpty(mCustomerCode)) {
                    navigator.navigateToProjectFollowContactList(mCustomerCode);
                } else {
                    ToastUtil.show(this, "请先选择客户");
                }
                break;
            case R.id.work_type:
                navigator.navigateToProjectWorkTypeList(mWorkType, "vip_project_work_type");
                break;
            case R.id.info_source:
                navigator.navigateToDictList("vip_project_info_sources", "信息来源", "13");
                break;
            case R.id.project_status:
                navigator.navigateToDictList("vip_project_project_status", "工程状态", "11");
                break;
            case R.id.project_type:
                navigator.navigateToDictList("vip_project_project_type", "工程类别", "12");
                break;
            case R.id.next_visit_date:
                initNextFollow();
                break;
            case R.id.layout_store:
                // Store picking returns through onActivityResult under REQUEST_CODE_STORE_OUT
                // rather than through RxBus.
                intent = new Intent(this, CommonDictionaryListActivity.class);
                intent.putExtra("title", "选择门店");
                intent.putExtra("apiType", 1);
                startActivityForResult(intent, REQUEST_CODE_STORE_OUT);
                break;
            case R.id.layout_architecture:
                navigator.navigateToDictList("vip_project_contract_structure", "承保结构", "16");
                break;
            case R.id.layout_project_cooperate_status:
                navigator.navigateToDictList("vip_project_state_engineering", "工程合作状态", "17");
                break;
            case R.id.layout_project_rate:
                navigator.navigateToDictList("vip_project_construction_stage", "施工阶段", "18");
                break;
            case R.id.project_follow_stage:
                navigator.navigateToDictList("vip_project_follow_stage", "工程拜访状态", "19");
                break;
            case R.id.province:
                navigator.navigateToProvinceList();
                break;
            case R.id.city:
                // Cities are listed per province, so a province id must be set first.
                if (TextUtils.isEmpty(mProvinceId)) {
                    ToastUtil.show(ProjectFollowRecordCreateActivtity.this, "请选择省份");
                } else {
                    navigator.navigateToCityList(mProvinceId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the store request is handled; any result other than RESULT_OK keeps the earlier
        // store.
        if (requestCode == REQUEST_CODE_STORE_OUT) { //门店
            if (resultCode == RESULT_OK) {
                // The picked entry's value becomes the store code and its name the shown label;
                // mStoreCodeCN is left unchanged.
                CommonEntity commonEntity = (CommonEntity) data.getSerializableExtra("data");
                mStoreCode = commonEntity.getValue();
                layoutStore.setText(commonEntity.getName());
            }
            return;
        }
    }

    private void initNextFollow() {
        // Built on the first tap and reused; like the use-date picker, it shows only year, month
        // and day.
        if (mNextFollowPicker == null) {
            mNextFollowPicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Dates before today are rejected with a toast, and the earlier
                    // next-visit date stays as it was.
                    if (DateUtils.compareCurrentDate(date, DateUtils.FORMAT_DATE) < 0) {
                        ToastUtil.show(ProjectFollowRecordCreateActivtity.this, "下次回访日期不能小于当前日期");
                    } else {
                        mNextFollowTime = DateUtils.formatDateTime(date, "yyyy-MM-dd");
                        mNextVisitLayout.setText(mNextFollowTime);
                    }
                }
            }).setType(new boolean[]{true, true, true, false, false, false}).build();
        }
        mNextFollowPicker.show();
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: visit date, visit
     * detail, project, visit stage, then store. Only when all of them pass is the record sent,
     * together with mProject as filled by setProjectFields.
     */
    private void onSubmit() {
        // The user code is read from SPUtils under "userCode", and falls back to "" when absent.
        String userCode = (String)SPUtils.get(mContext, "userCode", "");
        if (TextUtils.isEmpty(mFollowTime)) {
            ToastUtil.show(this, "请选择拜访日期");
        } else {
            String followDetail = etFollowDesc.getText().toString();
            if (TextUtils.isEmpty(followDetail)) {
                ToastUtil.show(this, "请填写拜访明细");
            } else if (mProject == null) {
                ToastUtil.show(this, "工程信息为空");
            } else if (mProject.getProjectFollowStage() == null) {
                ToastUtil.show(this, "请选择工程拜访状态");
            } else if (TextUtils.isEmpty(mProject.getStoreCode())) {
                ToastUtil.show(this, "请选择门店");
            } else {
                // The intent's project code, the picked contact and customer codes (null if none
                // was picked) and the next-visit date (null if none was picked) are sent
                // unchanged.
                mFollowRecordModel.followCreate(mProjectCode, mContactCode, mCustomerCode, userCode, followDetail,
                         mFollowTime, mNextFollowTime, mProject, 2)
                        .compose(RxUtil.applySchedulers())
                        .compose(bindToLifecycle())
                        .subscribe(new Observer<JsonResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(JsonResponse jsonResponse) {
                                if (jsonResponse == null) {
                                    ToastUtil.show(ProjectFollowRecordCreateActivtity.this, "response is null");
                                } else if (jsonResponse.getErrCode() == 0) {
                                    // On success, mProject is posted on RxBus so any Project
                                    // subscriber receives the updated project, and then the screen
                                    // closes.
                                    ToastUtil.show(ProjectFollowRecordCreateActivtity.this, "提交成功");
                                    RxBus.get().post(mProject);
                                    finish();
                                } else if (jsonResponse.getErrCode() == Constants.ERROR_CODE_PROJECT_DUPLICATION) {
                                    if (jsonResponse.getData() != null) {
                                        ProjectNameDuplication dupData = new Gson().fromJson(new Gson().toJsonTree(jsonResponse.getData()), ProjectNameDuplication.class);
                                        showDuplicateNameDialog(jsonResponse.getMessage(), dupData.getCreateByName());
                                    }
                                } else {
                                    ToastUtil.show(ProjectFollowRecordCreateActivtity.this, jsonResponse.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.show(ProjectFollowRecordCreateActivtity.this, e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }
    }

    /**
     * Writes every form value and picked code into the given project. Empty id strings become
     * null, empty counts become 0, and numeric text is parsed; for example, a shear-fork count of
     * "3" becomes 3 and "" becomes 0.
     */
    private void setProjectFields(Project project) {
        project.setProjectName(projectName.getText());
        project.setWorkType(mWorkType);
        project.setWorkTypeCN(mWorkTypeCN);
        // A province picked here clears the city ("") until a city is picked: no city is sent then.
        project.setInfoSources(TextUtils.isEmpty(mInfoSource) ? null : Integer.valueOf(mInfoSource));
        project.setInfoSourcesCN(mInfoSourceCN);
        project.setProvince(TextUtils.isEmpty(mProvinceId) ? null : Integer.valueOf(mProvinceId));
        project.setCity(TextUtils.isEmpty(mCityId) ? null : Integer.valueOf(mCityId));
        project.setProjectType(mProjectType);
        project.setProjectTypeCN(mProjectTypeCN);
        // Status falls back to 1 labelled 待合作 when either the code or the label is missing: code
        // "2" with a null label is first set to 2 here, then reset to 1 below.
        project.setProjectStatus(Integer.valueOf(TextUtils.isEmpty(mProjectStatus) ? "1" : mProjectStatus));
        project.setProjectStatusCN(mProjectStatusCN);
        if (mProjectStatus == null || mProjectStatusCN == null) {
            project.setProjectStatus(1);
            project.setProjectStatusCN("待合作");
        }
        project.setAddress(etDesp.getText().toString());
        project.setUseCycle(useCycle.getText());
        String tempCount = shearForkCount.getText();
        project.setShearForkCount(TextUtils.isEmpty(tempCount) ? 0 : Integer.valueOf(tempCount));
        tempCount = straightArmCount.getText();
        project.setStraightArmCount(TextUtils.isEmpty(tempCount) ? 0 : Integer.valueOf(tempCount));
        tempCount = curvedArmCount.getText();
        project.setCurvedArmCount(TextUtils.isEmpty(tempCount) ? 0 : Integer.valueOf(tempCount));

        project.setBuildCycle(buildCycle.getText());
        project.setLevelHeight(levelHeight.getText());
        tempCount = levelNum.getText();
        project.setLevelNum(TextUtils.isEmpty(tempCount) ? 0 : Integer.valueOf(tempCount));
        tempCount = buildArea.getText();
        // Build area is parsed as a double, so decimal input such as "12.5" is kept as is.
        project.setBuildAreaPrec(TextUtils.isEmpty(tempCount) ? 0 : Double.valueOf(tempCount));
        tempCount = amount.getText();
        project.setAmount(TextUtils.isEmpty(tempCount) ? 0 : Float.valueOf(tempCount));
        project.setGeneralContract(projectFollowStage.getText());
        project.setOpponent(opponent.getText());
        // mStoreCode reaches the project here, and this is the value onSubmit's store check reads.
        project.setStoreCode(mStoreCode);
        project.setBusinessPolicy(etBusinessPolicy.getEditableText().toString());
        project.setContractStructure(mProjectArchitecture);
        project.setStateEngineering(mCooperateStatus);
        project.setConstructionStage(mProjectRate);
        project.setKeyPerson(layoutKeyMan.getText());
        project.setJob(layoutKeyPosition.getText());
        project.setPhone(layoutKeyTelephone.getText());
        project.setGeneralContract(layoutGeneralContract.getText());
    }

    @Subscribe
    public void onCustomer(Customer event) {
        if (event != null) {
            mCustomerCode = event.getCustomerCode();
            mCustomerLayout.setText(event.getCustName());
        }
    }

    @Subscribe
    public void onContact(Contact event) {
        if (event != null) {
            // Stores the contact code sent with the record and shows the contact's name.
            mContactCode = event.getContactCode();
            mContactNameLayout.setText(event.getContactName());
        }
    }

    private void checkDuplicateProjectName(String projectName) {
        // Blank names are not checked and leave the click block off.
        if (TextUtils.isEmpty(projectName)) {
            return;
        }
        // Set before the request so clicks are blocked at once. onComplete and onError both clear
        // it, and a duplicate reply shows its dialog in onNext, before onComplete runs.
        mIsNameDuplicating = true;
        // The name is sent together with the current project's code, or with "" when there is no
        // project.
        mProjectModel.getService().nameCheck(projectName, mProject == null ? "" : mProject.getProjectCode())
                .compose(RxUtil.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new Observer<JsonResponse<ProjectNameDuplication>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonResponse<ProjectNameDuplication> response) {
                        // Only the duplicate-name code with data opens the dialog; any other reply
                        // passes silently.
                        if (response != null && response.getErrCode() == Constants.ERROR_CODE_PROJECT_DUPLICATION && response.getData() != null) {
                            showDuplicateNameDialog(response.getMessage(), response.getData().getCreateByName());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(ProjectFollowRecordCreateActivtity.this, e.getMessage());
                        mIsNameDuplicating = false;
                    }

                    @Override
                    public void onComplete() {
                        mIsNameDuplicating = false;
                    }
                });
    }

    private void showDuplicateNameDialog(String message, String createByName) {
        // Built once and reused, with only the message changing between shows.
        if (mDuplicationDialog == null) {
            mDuplicationDialog = new AlertDialog.Builder(this)
                    .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Sends the user back to the name field with the keyboard forced open;
                            // leaving the field again reruns the check.
                            dialogInterface.dismiss();
                            projectName.requestFocusToET();
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        }
                    })
                    .create();
        }
        // The message is the server text followed by a line naming the project's creator.
        mDuplicationDialog.setMessage(message + "\n创建人为" + createByName);
        mDuplicationDialog.show();
    }

}
