/*
 * Runs the screen that creates a new project or edits an existing one, chosen in initData by
 * whether the intent carries a Project. Each picked value is held as a code field and a
 * display-name field, set by the methods marked @Subscribe or by onActivityResult. On submit,
 * checkRequiredField gates the form and setProjectFields copies view text and held codes into
 * mProject. Then onSubmit sends it through projectCreate or projectUpdate. Leaving the name field
 * starts a server name check; mIsNameDuplicating blocks clicks and the date row until that request
 * finishes, and a duplicate reply opens a dialog naming the creator.
 */
package com.torrilin.torrilin.ui.project;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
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
import com.solmeren.style.dialog.CustomDialogBuilder;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.CommonEvent;
import com.torrilin.torrilin.common.event.CommonMapEvent;
import com.torrilin.torrilin.common.event.OrderRefreshEvent;
import com.torrilin.torrilin.common.event.ProjectRefreshEvent;
import com.torrilin.torrilin.constant.Constants;
import com.torrilin.torrilin.entity.element.City;
import com.torrilin.torrilin.entity.element.CommonEntity;
import com.torrilin.torrilin.entity.element.Project;
import com.torrilin.torrilin.entity.element.ProjectNameDuplication;
import com.torrilin.torrilin.entity.element.Province;
import com.torrilin.torrilin.model.ProjectModel;
import com.torrilin.torrilin.ui.order.CommonDictionaryListActivity;
import com.torrilin.torrilin.util.date.DateUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.item.InputRelativeLayout;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.widget.item.SelectRelativeLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * 工程创建
 */
@Route(path = "/activity/project_create")
public class ProjectCreateActivtity extends BaseActivity {
    /**
     * Holds the project name; losing focus on this field runs checkDuplicateProjectName, and
     * setProjectFields reads its text at submit.
     */
    @BindView(R.id.project_name)
    InputRelativeLayout projectName;
    @BindView(R.id.work_type)
    SelectRelativeLayout workType;
    @BindView(R.id.info_source)
    SelectRelativeLayout infoSource;

    @BindView(R.id.province)
    SelectRelativeLayout provinceLayout;
    @BindView(R.id.city)
    SelectRelativeLayout cityLayout;
    @BindView(R.id.et_desp)
    EditText etDesp;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Province id from the province pick or the edited project; the city button refuses to open
     * until it is set, and a new province clears the city fields.
     */
    private String mProvinceId;
    private String mProvinceName;
    private String mCityId;
    private String mCityName;
    private List<City> mCityList;
    @BindView(R.id.use_cycle)
    InputRelativeLayout useCycle;
    @BindView(R.id.shear_fork_count)
    InputRelativeLayout shearForkCount;
    @BindView(R.id.straight_arm_count)
    InputRelativeLayout straightArmCount;
    @BindView(R.id.curved_arm_count)
    InputRelativeLayout curvedArmCount;
    @BindView(R.id.project_status)
    SelectRelativeLayout projectStatus;
    @BindView(R.id.project_type)
    SelectRelativeLayout projectType;
    @BindView(R.id.level_height)
    InputRelativeLayout levelHeight;
    @BindView(R.id.level_num)
    InputRelativeLayout levelNum;
    @BindView(R.id.build_area)
    InputRelativeLayout buildArea;
    @BindView(R.id.build_cycle)
    InputRelativeLayout buildCycle;
    @BindView(R.id.amount)
    InputRelativeLayout amount;
    @BindView(R.id.general_contract)
    InputRelativeLayout generalContract;
    @BindView(R.id.opponent)
    InputRelativeLayout opponent;

    /**
     * Each pair below holds the code that setProjectFields sends and the name shown to the user;
     * onAccountStateChange fills them by event type, and initData fills some codes from an edited
     * project.
     */
    private String mProjectStatus;
    private String mProjectStatusCN;
    private String mProjectType;
    private String mProjectTypeCN;
    private String mWorkType;
    private String mWorkTypeCN;
    private String mInfoSource;
    private String mInfoSourceCN;
    /**
     * Read from the intent in initData and sent only by projectCreate, not by projectUpdate.
     */
    private String mCustomerCode;
    /**
     * Starts from the saved "storeCode" preference in initView and may then be replaced by the
     * edited project's store or by a store pick (event types 8 or 15, or the store list result).
     */
    private String mStoreCode;
    private String mStoreCodeCN;

    /**
     * setProjectFields copies these three codes only when non-null, so an edited project keeps its
     * own contract structure, cooperation state and construction stage unless the user picks new
     * ones.
     */
    private String mProjectArchitecture;
    private String mProjectArchitectureCN;
    private String mCooperateStatus;
    private String mCooperateStatusCN;
    private String mProjectRate;
    private String mProjectRateCN;

    @BindView(R.id.layout_store)
    ItemLayout layoutStore;
    @BindView(R.id.layout_architecture)
    ItemLayout layoutArchitecture;
    @BindView(R.id.layout_project_cooperate_status)
    ItemLayout layoutProjectCooperateStatus;
    @BindView(R.id.layout_project_rate)
    ItemLayout layoutProjectRate;
    @BindView(R.id.layout_key_man)
    ItemLayout layoutKeyMan;
    @BindView(R.id.layout_key_position)
    ItemLayout layoutKeyPosition;
    @BindView(R.id.layout_key_telephone)
    ItemLayout layoutKeyTelephone;
    @BindView(R.id.et_business_policy)
    EditText etBusinessPolicy;

    /**
     * The object that is submitted; in edit mode it is the Project from the intent, so
     * setProjectFields overwrites form fields on it in place and leaves any field the form does
     * not touch as it was.
     */
    Project mProject;
    /**
     * Set in initData; picks the title and whether onSubmit creates or updates.
     */
    private boolean mIsEdit;

    /**
     * Request code for the store list; onActivityResult handles only results carrying it.
     */
    private int REQUEST_CODE_STORE_OUT = 1;
    private Handler mHandler = new Handler();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_project_create;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    /**
     * Filled by initInjector through getApiComponent().inject(this); every request on this screen
     * goes through it.
     */
    @Inject
    ProjectModel mProjectModel;

    @Override
    protected CharSequence getTitleName() {
        return mIsEdit ? "编辑工程" : "新建工程";
    }

    @OnClick({R.id.tv_submit, R.id.layout_store, R.id.project_status, R.id.project_type, R.id.layout_architecture,
            R.id.layout_project_cooperate_status, R.id.layout_project_rate,
            R.id.work_type, R.id.info_source, R.id.province, R.id.city})
    public void onViewClicked(View view) {
        // If the name field had focus and holds text, clearing it runs the focus listener
        // synchronously, which starts a name check and sets mIsNameDuplicating, so the guard below
        // drops this same click and the user must tap again once the check ends.
        projectName.clearFocus();
        if (mIsNameDuplicating) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_submit:
                // On a missing required value nothing is copied or sent; mProject stays as it was.
                if (!checkRequiredField()) {
                    ToastUtil.show(this, "请填写必填项");
                    return;
                }

                // Must come before onSubmit, because both requests send mProject exactly as this
                // call fills it.
                setProjectFields(mProject);
                onSubmit();

                break;
            case R.id.layout_store:
                Intent intent = new Intent(this, CommonDictionaryListActivity.class);
                intent.putExtra("title", "选择门店");
                intent.putExtra("apiType", 1);   //1门店
                startActivityForResult(intent, REQUEST_CODE_STORE_OUT);
                break;
            case R.id.project_status:
                // The last argument matches a case number in onAccountStateChange: 11 status, 12
                // project type, 13 info source, 16 contract structure, 17 cooperation state, 18
                // construction stage.
                navigator.navigateToDictList("vip_project_project_status", "工程状态", "11");
                break;
            case R.id.project_type:
                navigator.navigateToDictList("vip_project_project_type", "工程类别", "12");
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
            case R.id.work_type:
                // Passes the current work type code; the work type comes back through onSelected
                // under key "WorkType".
                navigator.navigateToProjectWorkTypeList(mWorkType, "vip_project_work_type");
                break;
            case R.id.info_source:
                navigator.navigateToDictList("vip_project_info_sources", "信息来源", "13");
                break;
            case R.id.province:
                navigator.navigateToProvinceList();
                break;
            case R.id.city:
                // The city list is asked for by province id, so a city cannot be picked before a
                // province.
                if (TextUtils.isEmpty(mProvinceId)) {
                    ToastUtil.show(this, "请选择省份");
                    return;
                }
                navigator.navigateToCityList(mProvinceId);
                break;
        }
    }


    @Override
    protected void initView() {
        // Count, cycle, height, amount and phone fields take digits only; buildArea accepts
        // decimals because setProjectFields parses it with Double.valueOf.
        useCycle.setInputTypeNumber();
        shearForkCount.setInputTypeNumber();
        straightArmCount.setInputTypeNumber();
        curvedArmCount.setInputTypeNumber();
        buildCycle.setInputTypeNumber();
        levelNum.setInputTypeNumber();
        levelHeight.setInputTypeNumber();
        buildArea.setInputTypeDoubleNumber();
        amount.setInputTypeNumber();
        layoutKeyTelephone.setInputTypeNumber();

        // The casts hold because both defaults are String; with no saved store the code stays ""
        // and the store row keeps its default text.
        mStoreCode = (String) SPUtils.get(this, "storeCode", "");
        mStoreCodeCN = (String) SPUtils.get(this, "storeName", "");
        if (!TextUtils.isEmpty(mStoreCodeCN))
            layoutStore.setText(mStoreCodeCN);

        projectName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only on losing focus: the name is checked and the keyboard is hidden using the
                // window's decor view token.
                if (!hasFocus) {
                    checkDuplicateProjectName(projectName.getText());
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        });
    }

    @Override
    protected void initData() {
        mCustomerCode = getIntent().getStringExtra("customerCode");
        // The instanceof test also covers a missing extra, so a null or non-Project extra leaves
        // mProject null and the screen in create mode.
        Serializable objProject = getIntent().getSerializableExtra("project");
        if (objProject instanceof Project) {
            mProject = (Project) objProject;
        }

        if (null == mProject) {
            mIsEdit = false;
            mProject = new Project();
        } else {
            mIsEdit = true;
            mWorkType = mProject.getWorkType();
            // The codes are copied here, with the status name, so setProjectFields keeps the
            // project's status. A missing info source, province or city stays null for the user to
            // pick before submitting.
            mInfoSource = mProject.getInfoSources() == null ? null : mProject.getInfoSources().toString();
            mProjectType = mProject.getProjectType();
            mProjectStatus = mProject.getProjectStatus() == null ? null : mProject.getProjectStatus().toString();
            mProjectStatusCN = mProject.getProjectStatusCN();
            mProvinceId = mProject.getProvince() == null ? null : mProject.getProvince().toString();
            mCityId = mProject.getCity() == null ? null : mProject.getCity().toString();
            if (!TextUtils.isEmpty(mProject.getStoreCode())) {
                mStoreCode = (mProject.getStoreCode());
                mStoreCodeCN = (mProject.getDeptName());
            }
            // Fills every view from the project; the codes above are needed separately because the
            // views show only names.
            initDetailView(mProject);
        }
    }

    @BindView(R.id.tv_use_date)
    TextView tvUseDate;
    @BindView(R.id.use_date)
    View useDateLayout;
    private TimePickerView mTimePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here makes useDateLayout non-null before its listener is attached below.
        ButterKnife.bind(this);

        useDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The use-date row ignores taps while a name check runs, the same as the buttons
                // in onViewClicked.
                if (!mIsNameDuplicating) {
                    initDatePicker();
                }
            }
        });
    }

    /**
     * Builds the picker once and reuses it on later taps; the type array shows year, month and day
     * and hides hour, minute and second.
     */
    private void initDatePicker() {
        if (mTimePicker == null) {
            mTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The picked day is written straight into mProject and the label as
                    // "yyyy-MM-dd", so setProjectFields does not touch the use date.
                    String dateString = DateUtils.formatDateTime(date, "yyyy-MM-dd");
                    mProject.setUseDate(dateString);
                    tvUseDate.setText(dateString);
                }
            }).setType(new boolean[]{true, true, true, false, false, false}).build();
        }
        mTimePicker.show();
    }

    /**
     * Copies the form into project; codes for info source, province and city must be numeric
     * strings, as Integer.valueOf parses them and would throw on anything else.
     */
    private void setProjectFields(Project project) {
        project.setProjectName(projectName.getText());
        project.setWorkType(mWorkType);
        project.setWorkTypeCN(mWorkTypeCN);
        project.setInfoSources(Integer.valueOf(mInfoSource));
        project.setInfoSourcesCN(mInfoSourceCN);
        project.setProvince(Integer.valueOf(mProvinceId));
        project.setCity(Integer.valueOf(mCityId));
        project.setProjectType(mProjectType);
        project.setProjectTypeCN(mProjectTypeCN);
        // mProjectStatusCN comes from the edited project or from a status pick made here. Without
        // either (a new project with no status picked), the block below saves status 1 "待合作".
        project.setProjectStatus(Integer.valueOf(TextUtils.isEmpty(mProjectStatus) ? "1" : mProjectStatus));   //默认待合作
        project.setProjectStatusCN(mProjectStatusCN);
        if (null == mProjectStatus || null == mProjectStatusCN) {
            project.setProjectStatus(1);   //默认待合作
            project.setProjectStatusCN("待合作");
        }
        project.setAddress(etDesp.getText().toString());
        project.setUseCycle(useCycle.getText());
        // An empty count is saved as 0, otherwise parsed: "" gives 0 and "3" gives 3; the same
        // holds for the level count.
        String tempCount = shearForkCount.getText();
        project.setShearForkCount(TextUtils.isEmpty(tempCount) ? 0 : Integer.valueOf(tempCount));

        tempCount = straightArmCount.getText();
        project.setStraightArmCount(TextUtils.isEmpty(tempCount) ? 0 : Integer.valueOf(tempCount));

        tempCount = curvedArmCount.getText();
        project.setCurvedArmCount(TextUtils.isEmpty(tempCount) ? 0 : Integer.valueOf(tempCount));
        // Build cycle, use cycle and level height are sent as the raw text, not parsed.
        project.setBuildCycle(buildCycle.getText());//建造周期
        project.setLevelHeight(levelHeight.getText());
        tempCount = levelNum.getText();
        project.setLevelNum(TextUtils.isEmpty(tempCount) ? 0 : Integer.valueOf(tempCount));

        // Empty area and amount become 0.0; "12.5" in the area field gives 12.5 as a double, and
        // the amount is parsed as a float.
        tempCount = buildArea.getText();
        project.setBuildAreaPrec(TextUtils.isEmpty(tempCount) ? 0.0d : Double.valueOf(tempCount));
        tempCount = amount.getText();
        project.setAmount(TextUtils.isEmpty(tempCount) ? 0.0f : Float.valueOf(tempCount));

        project.setGeneralContract(generalContract.getText());
        project.setOpponent(opponent.getText());

        // Sent even when empty, so a project saved without any store pick carries the preference
        // default, which may be "".
        project.setStoreCode(mStoreCode);

        project.setBusinessPolicy(etBusinessPolicy.getEditableText().toString());
        if (null != mProjectArchitecture) {
            project.setContractStructure(mProjectArchitecture);
        }
        if (null != mCooperateStatus) {
            project.setStateEngineering(mCooperateStatus);
        }
        if (null != mProjectRate) {
            project.setConstructionStage(mProjectRate);
        }
        // The key person, job and phone are copied as typed, empty or not.
        project.setKeyPerson(layoutKeyMan.getText());
        project.setJob(layoutKeyPosition.getText());
        project.setPhone(layoutKeyTelephone.getText());
    }

    /**
     * Requires name, work type, city and address to be non-empty and info source and province
     * codes to be non-null; after a province change mCityId is "" so the form is refused until a
     * city is picked again.
     */
    private boolean checkRequiredField() {
        return !(TextUtils.isEmpty(projectName.getText()) || TextUtils.isEmpty(mWorkType) || (null == mInfoSource) ||
                (null == mProvinceId) || TextUtils.isEmpty(mCityId) ||
                TextUtils.isEmpty(etDesp.getText()));
    }

    /**
     * mIsEdit from initData decides which request runs; both send the same mProject.
     */
    private void onSubmit() {
        if (mIsEdit) {
            projectUpdate();
        } else {
            projectCreate();
        }
    }

    /**
     * Success (error code 0) shows a toast, posts ProjectRefreshEvent on RxBus and closes the
     * screen; the project-duplication code opens the duplicate dialog, any other code shows the
     * server message, and a failed request shows the exception message.
     */
    private void projectCreate() {
        mProjectModel.projectCreate(mProject, mCustomerCode)
                .compose(RxUtil.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new Observer<JsonResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonResponse jsonResponse) {
                        if (null == jsonResponse) {
                            ToastUtil.show(ProjectCreateActivtity.this, "response is null");
                        } else if (jsonResponse.getErrCode() == 0) {
                            ToastUtil.show(ProjectCreateActivtity.this, "提交成功");
                            RxBus.get().post(new ProjectRefreshEvent(true));
                            finish();
                        } else if (jsonResponse.getErrCode() == Constants.ERROR_CODE_PROJECT_DUPLICATION) {
                            // A duplication reply with no data shows nothing, and the screen stays
                            // open.
                            if (null != jsonResponse.getData()) {
                                // The response is a raw JsonResponse, so Gson left data as a map:
                                // it is read again as the ProjectNameDuplication of code 55555.
                                ProjectNameDuplication duplication = new Gson().fromJson(new Gson().toJsonTree(jsonResponse.getData()), ProjectNameDuplication.class);
                                showDuplicateNameDialog(jsonResponse.getMessage(), duplication.getCreateByName());
                            }
                        } else {
                            ToastUtil.show(ProjectCreateActivtity.this, jsonResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(ProjectCreateActivtity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same handling as projectCreate except that no customer code is sent and success posts
     * OrderRefreshEvent instead of ProjectRefreshEvent.
     */
    private void projectUpdate() {
        mProjectModel.projectUpdate(mProject)
                .compose(RxUtil.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new Observer<JsonResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonResponse jsonResponse) {
                        if (null == jsonResponse) {
                            ToastUtil.show(ProjectCreateActivtity.this, "response is null");
                        } else if (jsonResponse.getErrCode() == 0) {
                            ToastUtil.show(ProjectCreateActivtity.this, "提交成功");
                            RxBus.get().post(new OrderRefreshEvent(true));
                            finish();
                        } else if (jsonResponse.getErrCode() == Constants.ERROR_CODE_PROJECT_DUPLICATION) {
                            if (null != jsonResponse.getData()) {
                                // Same map-to-object conversion of data as in projectCreate, since
                                // this response is also a raw JsonResponse.
                                ProjectNameDuplication duplication = new Gson().fromJson(new Gson().toJsonTree(jsonResponse.getData()), ProjectNameDuplication.class);
                                showDuplicateNameDialog(jsonResponse.getMessage(), duplication.getCreateByName());
                            }
                        } else {
                            ToastUtil.show(ProjectCreateActivtity.this, jsonResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(ProjectCreateActivtity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Subscribe
    public void onProvinceSelected(Province province) {
        // A null province is ignored; otherwise the city id and name are reset to "" so a city of
        // the previous province cannot be submitted.
        if (null != province) {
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
        // Keeps the city id for setProjectFields and shows its region name; a null city is
        // ignored.
        if (null != city) {
            mCityId = city.getId();
            mCityName = city.getRegionName();
            cityLayout.setText(mCityName);
        }
    }

    @Subscribe
    public void onAccountStateChange(CommonEvent event) {
        // Events with an empty name or type are dropped; a type that is not a number would make
        // parseInt throw.
        if (null == event || TextUtils.isEmpty(event.name) || TextUtils.isEmpty(event.type)) {
            return;
        }
        // The type says which field the pick belongs to; types with no case here are ignored.
        switch (Integer.parseInt(event.type)) {
            case 11:
                mProjectStatus = event.code;
                mProjectStatusCN = event.name;
                if (null != mProjectStatusCN) {
                    projectStatus.setText(mProjectStatusCN);
                }
                break;
            case 12:
                mProjectType = event.code;
                mProjectTypeCN = event.name;
                if (null != mProjectTypeCN) {
                    projectType.setText(mProjectTypeCN);
                }
                break;
            case 4:
                mWorkType = event.code;
                mWorkTypeCN = event.name;
                // Unlike the other cases this tests the code, not the name, before showing the
                // name.
                if (null != mWorkType) {
                    workType.setText(mWorkTypeCN);
                }
                break;
            case 13:
                mInfoSource = event.code;
                mInfoSourceCN = event.name;
                if (null != mInfoSourceCN) {
                    infoSource.setText(mInfoSourceCN);
                }
                break;
            // Type 8 updates only the store code and the shown name, leaving mStoreCodeCN as it
            // was; type 15 updates both.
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
            case 16:
                mProjectArchitecture = event.code;
                mProjectArchitectureCN = event.name;
                if (null != mProjectArchitectureCN) {
                    layoutArchitecture.setText(mProjectArchitectureCN);
                }
                break;
            case 17:
                mCooperateStatus = event.code;
                mCooperateStatusCN = event.name;
                if (null != mCooperateStatusCN) {
                    layoutProjectCooperateStatus.setText(mCooperateStatusCN);
                }
                break;
            case 18:
                mProjectRate = event.code;
                mProjectRateCN = event.name;
                if (null != mProjectRateCN) {
                    layoutProjectRate.setText(mProjectRateCN);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the store list is read; its value becomes the store code and its
        // name is shown, while mStoreCodeCN is left unchanged.
        if (requestCode == REQUEST_CODE_STORE_OUT && resultCode == RESULT_OK) {
            CommonEntity commonEntity = (CommonEntity) data.getSerializableExtra("data");
            mStoreCode = commonEntity.getValue();
            layoutStore.setText(commonEntity.getName());
        }
    }

    @Subscribe
    public void onSelected(CommonMapEvent event) {
        // Only events keyed "WorkType" apply; an empty description clears the row while the code
        // is still taken from the event.
        if (null != event && "WorkType".equals(event.key)) {
            mWorkType = event.value;
            mWorkTypeCN = event.getValueDesc();
            if (TextUtils.isEmpty(mWorkTypeCN)) {
                workType.setTextEmpty();
            } else {
                workType.setText(mWorkTypeCN);
            }
        }
    }

    /**
     * The only call passes mProject, which is what the body reads; missing text or numbers show as
     * "", except level height and build cycle, which show "0".
     */
    private void initDetailView(Project project) {
        if (null != project) {
            projectName.setRightText(null == mProject.getProjectName() ? "" : mProject.getProjectName());
            workType.setText(null == mProject.getWorkTypeCN() ? "" : mProject.getWorkTypeCN());
            infoSource.setText(null == mProject.getInfoSourcesCN() ? "" : mProject.getInfoSourcesCN());
            provinceLayout.setText(null == mProject.getProvinceCN() ? "" : mProject.getProvinceCN());
            cityLayout.setText(null == mProject.getCityCN() ? "" : mProject.getCityCN());
            etDesp.setText(null == mProject.getAddress() ? "" : mProject.getAddress());
            useCycle.setRightText(null == mProject.getUseCycle() ? "" : mProject.getUseCycle());
            tvUseDate.setText(null == mProject.getUseDate() ? "" : mProject.getUseDate());
            shearForkCount.setRightText(null == mProject.getShearForkCount() ? "" : String.valueOf(mProject.getShearForkCount()));
            straightArmCount.setRightText(null == mProject.getStraightArmCount() ? "" : String.valueOf(mProject.getStraightArmCount()));
            curvedArmCount.setRightText(null == mProject.getCurvedArmCount() ? "" : String.valueOf(mProject.getCurvedArmCount()));
            projectStatus.setText(null == mProject.getProjectStatusCN() ? "" : mProject.getProjectStatusCN());
            projectType.setText(null == mProject.getProjectTypeCN() ? "" : mProject.getProjectTypeCN());
            levelHeight.setRightText(null == mProject.getLevelHeight() ? "0" : mProject.getLevelHeight());
            levelNum.setRightText(null == mProject.getLevelNum() ? "" : String.valueOf(mProject.getLevelNum()));

            // Numbers are shown through String.valueOf, so an area of 120.5 appears as "120.5" and
            // a count of 3 as "3".
            buildArea.setRightText(null == mProject.getBuildAreaPrec() ? "" : String.valueOf(mProject.getBuildAreaPrec()));

            buildCycle.setRightText(null == mProject.getBuildCycle() ? "0" : mProject.getBuildCycle());
            amount.setRightText(null == mProject.getAmount() ? "" : String.valueOf(mProject.getAmount()));
            generalContract.setRightText(null == mProject.getGeneralContract() ? "" : mProject.getGeneralContract());
            opponent.setRightText(null == mProject.getOpponent() ? "" : mProject.getOpponent());
            // Store and the three structure, state and stage rows take the project's values
            // directly, with no null fallback.
            layoutStore.setText(mProject.getDeptName());
            etBusinessPolicy.setText(mProject.getBusinessPolicy());
            layoutArchitecture.setText(mProject.getContractStructureCNS());
            layoutProjectCooperateStatus.setText(mProject.getStateEngineeringCNS());
            layoutProjectRate.setText(mProject.getConstructionStageCNS());
            layoutKeyMan.setText(mProject.getKeyPerson());
            layoutKeyPosition.setText(mProject.getJob());
            layoutKeyTelephone.setText(mProject.getPhone());
        }
    }

    /**
     * True from the start of a name check until it completes or fails; while true, onViewClicked
     * and the use-date row do nothing.
     */
    private boolean mIsNameDuplicating = false;

    private void checkDuplicateProjectName(String projectName) {
        // An empty name sends no request and leaves the flag as it is.
        if (TextUtils.isEmpty(projectName)) {
            return;
        }
        mIsNameDuplicating = true;
        // Sends the name with the current project's code, so in edit mode the server can tell the
        // project's own name from another's.
        mProjectModel.getService().nameCheck(projectName, null == mProject ? "" : mProject.getProjectCode())
                .compose(RxUtil.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new Observer<JsonResponse<ProjectNameDuplication>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonResponse<ProjectNameDuplication> jsonResponse) {
                        // Only the duplication code with data reacts; any other reply passes
                        // silently, and the flag is cleared in onComplete.
                        if (null != jsonResponse && jsonResponse.getErrCode() == Constants.ERROR_CODE_PROJECT_DUPLICATION) {
                            if (null != jsonResponse.getData()) {
                                ProjectNameDuplication duplication = jsonResponse.getData();
                                showDuplicateNameDialog(jsonResponse.getMessage(), duplication.getCreateByName());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(ProjectCreateActivtity.this, e.getMessage());
                        mIsNameDuplicating = false;
                    }

                    @Override
                    public void onComplete() {
                        mIsNameDuplicating = false;
                    }
                });
    }

    private CustomDialogBuilder mDuplicationBuilder;
    private AlertDialog mDuplicationDialog;

    /**
     * The dialog is built once and only its message is refreshed, as the server message, a line
     * break, then the creator's name.
     */
    private void showDuplicateNameDialog(String title, String content) {
        if (null == mDuplicationDialog) {
            mDuplicationDialog = new AlertDialog.Builder(this)
                    .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // After closing, focus goes back into the name field and the keyboard
                            // is forced open, so leaving the field again reruns the name check.
                            dialog.dismiss();
                            //auto focus to projectname EditText
                            projectName.requestFocusToET();
                            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(projectName.getRightET(), InputMethodManager.SHOW_FORCED);
                            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                        }
                    })
                    .create();
        }
        mDuplicationDialog.setMessage(title + "\n创建人为" + content);
        mDuplicationDialog.show();
    }
}
