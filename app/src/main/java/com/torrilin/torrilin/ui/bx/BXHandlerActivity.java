/*
 * Shows one repair report and lets the responsible engineer either process it or only view it.
 * initView() reads the intent extras, locks the header fields, hands the repair code to four
 * handling fragments and starts loadData(). onSuccessData() fills the header, and
 * initViewByStatus() then picks changeToDetail(), which shows a read-only fragment for the saved
 * repair type, or changeToUpdate(), which opens the type chooser. Every fragment swap goes through
 * switchFragment(), and mRepairType is the shared state that viewClick() reads to route submit and
 * resubmit. Picker results come back through onActivityResult(), and a successful submit or undo
 * posts an OrderRefreshEvent and closes the screen.
 */
package com.torrilin.torrilin.ui.bx;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.ihidea.multilinechooselib.MultiLineChooseLayout;
import com.solmeren.base.utils.SPUtils;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.OrderRefreshEvent;
import com.torrilin.torrilin.entity.element.BXBean;
import com.torrilin.torrilin.entity.element.PendingDeviceItem;
import com.torrilin.torrilin.entity.element.SerUser;
import com.torrilin.torrilin.entity.element.ZBBYPart;
import com.torrilin.torrilin.model.BXModel;
import com.torrilin.torrilin.model.CommonModel;
import com.torrilin.torrilin.repair.dto.ChangeContent;
import com.torrilin.torrilin.ui.bx.fragment.FWBTFragment;
import com.torrilin.torrilin.ui.bx.fragment.PhoneCompleteFragment;
import com.torrilin.torrilin.ui.bx.fragment.WXHJFragment;
import com.torrilin.torrilin.ui.bx.fragment.WxCompleteFragment;
import com.torrilin.torrilin.ui.main.ButtonClickHandler;
import com.torrilin.torrilin.ui.main.ButtonPermissionManager;
import com.torrilin.torrilin.ui.main.UndoListener;
import com.torrilin.torrilin.util.AlertUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.widget.item.TitleLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 报修处理
 */


@Route(path = "/activity/bx_handler")
public class BXHandlerActivity extends BaseActivity {
    /**
     * Most header views from here down to the error info are filled by onSuccessData() and
     * switched to view-only by topViewChangeToDetail().
     */
    @BindView(R.id.et_project_address)
    EditText mEtPojectAddress;
    @BindView(R.id.item_project_name)
    ItemLayout mItemProjectName;
    @BindView(R.id.item_contact_name)
    ItemLayout itemContactName;
    @BindView(R.id.item_contact_phone)
    ItemLayout itemContactPhone;
    @BindView(R.id.item_bx_source)
    ItemLayout itemBxSource;
    @BindView(R.id.item_store)
    ItemLayout mItemStore;
    @BindView(R.id.item_warehouse)
    ItemLayout mItemWarehouse;
    @BindView(R.id.item_service_engineer)
    ItemLayout mItemServiceEngineer;
    @BindView(R.id.item_repair_code)
    ItemLayout itemRepairCode;
    @BindView(R.id.et_error_info)
    EditText etErrorInfo;
    /**
     * Chip row of repair types. handlerFirstType() fills it and maps each chip position to an
     * mRepairType value.
     */
    @BindView(R.id.flowLayout)
    MultiLineChooseLayout flowLayout;
    /**
     * Submit and resubmit share the bottom bar. handlerFirstType() shows at most one of them, and
     * viewClick() routes both by mRepairType.
     */
    @BindView(R.id.button_submit)
    Button buttonSubmit;
    @BindView(R.id.button_resubmit)
    Button buttonResubmit;
    /**
     * Also receives the permission buttons from ButtonPermissionManager in initView(). It is
     * hidden whenever service stop or device swap is shown.
     */
    @BindView(R.id.bottom_button_layout)
    LinearLayout bottomButtonLayout;
    /**
     * Shown by changeToUpdate() and hidden by changeToDetail() and changeToContinueHandler().
     */
    @BindView(R.id.handler_title_layout)
    LinearLayout handlerTitleLayout;

    /**
     * Made visible in initView() and handed to ButtonPermissionManager together with the bottom
     * bar.
     */
    @BindView(R.id.toolbar_more)
    TextView tvMore;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.wx_title_layout)
    TitleLayout wxTitleLayout;
    /**
     * Only handlerStatusImage() changes this view, and it only ever makes it visible.
     */
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.iv_contact_search)
    ImageView ivSearch;
    @BindView(R.id.iv_contact_create)
    ImageView ivCreate;
    @BindView(R.id.project_star)
    TextView projectStar;
    @BindView(R.id.error_info_star)
    TextView errorInfoStar;
    @BindView(R.id.layout_error_info)
    LinearLayout layoutErrorInfo;
    @BindView(R.id.layout_project_address)
    LinearLayout layoutProjectAddress;

    /**
     * Boxed, so the comparisons with 40 in initViewByStatus() unbox it. Set from the intent in
     * initView() and then replaced by the loaded bean's status.
     */
    private Integer status;

    /**
     * onActivityResult() routes picker results by request code, so these must stay different from
     * each other and from 1 and 4.
     */
    public static final int FWBT_REQUEST_CODE_FACTORY = 10; //服务报停选择设备的请求码
    public static final int WXHJ_REQUEST_CODE_FACTORY = 11; //维修换机选择设备的请求码
    @Inject
    CommonModel mCommonModel;
    @Inject
    BXModel mBXModel;

    /**
     * Entrance code from the intent, 2 when the extra is missing. Values 3 and 4 force view-only
     * in initView(), and the value is passed as text to ButtonPermissionManager.
     */
    private int mEntrance;
    /**
     * Key of the report. When it is empty, initView() loads nothing and sets up no operation
     * buttons.
     */
    private String repairCode;
    private BXBean bxBean;
    /**
     * Service staff code from the intent. It is compared with loginUserCode only for repair-done
     * and phone-done reports in initViewByStatus(); the other branches compare the bean's own
     * service staff instead.
     */
    private String serviceStaff;
    private boolean detailFlag; //查看无需操作
    /**
     * Current handling type: 1 service stop, 2 device swap, 3 repair done, 4 phone done, as the
     * chooser and the fragment branches use them. It is seeded from the bean, changed by chip
     * clicks and read by viewClick().
     */
    private int mRepairType;
    private String mProjectCode;
    private String mProjectName;
    private String mStoreCode, mWarehouseCode;
    /**
     * Logged-in user's code from SPUtils, or an empty string when none is stored, so later
     * equals() calls always have a receiver.
     */
    private String loginUserCode;
    private SerUser mSerUser;
    private String mErrorTypeCode, mErrorPropertiesCode;
    private String userRole;
    /**
     * Last device returned by any of the three device pickers in onActivityResult().
     */
    private PendingDeviceItem mDevice;
    private final int REQUEST_CODE_SERVICE_NO = 3;
    /**
     * Request codes for pickers whose results go to the repair-done fragment: 1 for a device and 4
     * for a part.
     */
    private final int REQUEST_CODE_FACTORY = 1;
    private final int REQUEST_CODE_PART_DEVIDE = 4;
    /**
     * The label order fixes chip positions 0 to 3. handlerFirstType() clears and refills the list
     * on every call, so repeated changeToUpdate() calls do not duplicate chips.
     */
    private List<String> mRepairTypeLabels = new ArrayList<>();

    private String mInstanceId;//审批使用的实例编号

    /**
     * Null until onSuccessData() receives a loaded report.
     */
    public BXBean getBxBean() {
        return bxBean;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bx_handler;
    }

    /**
     * Fills mCommonModel and mBXModel, which loadData() and the button setup in initView() depend
     * on.
     */
    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    /**
     * Uses detailFlag as it is when the title is requested. changeToDetail() and changeToUpdate()
     * later overwrite the toolbar text.
     */
    @Override
    protected CharSequence getTitleName() {
        return detailFlag ? "报修详情" : "报修处理";
    }

    /**
     * Order matters here. The extras are read first because repairCode and detailFlag steer
     * everything after them, and the fragments get the repair code before loadData() can lead to
     * their loadDetail() calls.
     */
    @Override
    protected void initView() {
        super.initView();
        ivCreate.setVisibility(View.GONE);
        ivSearch.setVisibility(View.GONE);
        tvMore.setVisibility(View.VISIBLE);
        loginUserCode = (String) SPUtils.get(this, "userCode", "");
        userRole = (String) SPUtils.get(this, "userRole", "");
        Intent intent = getIntent();
        if (intent != null) {
            repairCode = intent.getStringExtra("repairCode");
            serviceStaff = intent.getStringExtra("serviceStaff");
            // -1 when the extra is missing. onSuccessData() later replaces it with the loaded
            // status.
            status = intent.getIntExtra("status", -1);
            // Approval instance number, used only when navigating to the accept or reject screen.
            mInstanceId = getIntent().getStringExtra("instNo");
            mEntrance = getIntent().getIntExtra("entrance", 2);
            detailFlag = intent.getBooleanExtra("detailFlag", false);
            // Entrances 3 and 4 are always view-only, whatever the detailFlag extra says.
            if (mEntrance == 3 || mEntrance == 4) {
                detailFlag = true;
            }
        }
        //处理上方的表单数据
        topViewChangeToDetail();
        phoneCompleteFragment.setRepairCode(repairCode);
        wxCompleteFragment.setRepairCode(repairCode);
        fwbtFragment.setRepairCode(repairCode);
        wxhjFragment.setRepairCode(repairCode);
        // Only the repair-done and phone-done fragments report back through handlerListener.
        // Service stop and device swap leave by navigating elsewhere from viewClick().
        phoneCompleteFragment.setHandlerListener(handlerListener);
        wxCompleteFragment.setHandlerListener(handlerListener);
        loadData();
        // Operation buttons are set up only for an existing record. Without a repair code, neither
        // the buttons nor the detail are loaded.
        if (!TextUtils.isEmpty(repairCode)) {
            // The manager receives the entrance and a fixed code as strings, fills tvMore and the
            // bottom bar with buttons, and calls back into the handler below.
            ButtonPermissionManager.initButtonOperator(this, repairCode, String.valueOf(mEntrance), "11",
                    mCommonModel, tvMore, bottomButtonLayout, new ButtonClickHandler() {
                        @Override
                        public void undo() {
                            // Undo asks for confirmation first. If it fails, the screen stays as
                            // it is.
                            AlertUtils.undo("是否撤回该单子?", BXHandlerActivity.this, new UndoListener() {
                                @Override
                                public void undoSuccess() {
                                    undoSuccessHandler();
                                }

                                @Override
                                public void undoFailed() {

                                }

                            }, mCommonModel, repairCode);
                        }

                        @Override
                        public void delete() {
                            // Deletion happens on another screen, which receives the report code
                            // and type 6.
                            navigator.navigateToDeleteOrder(repairCode, 6);
                        }

                        @Override
                        public void selectLog() {
                            navigator.navigateToCheckLogList(repairCode);
                        }

                        @Override
                        public void edit() {
                            // Resubmit is made visible before changeToUpdate(), so
                            // handlerFirstType() finds it visible and keeps the plain submit
                            // hidden.
                            buttonResubmit.setVisibility(View.VISIBLE);
                            changeToUpdate();
                        }

                        @Override
                        public void approvalAccept() {
                            // Accept and reject go to the same target and differ only in the
                            // boolean. Both pass the instance number taken from the intent.
                            navigator.navigateToRejectOrAccept(repairCode, 6, true,
                                    mInstanceId, repairCode, "", true);
                        }

                        @Override
                        public void approvalReject() {
                            navigator.navigateToRejectOrAccept(repairCode, 6, false, mInstanceId, repairCode, "", true);
                        }
                    });
        }
    }

    /**
     * Posts a refresh event so other screens can reload, then closes.
     */
    private void undoSuccessHandler() {
        // This event also reaches onRefreshChange(), which finishes the screen as well.
        RxBus.get().post(new OrderRefreshEvent(true));
        this.finish();
    }

    private void loadData() {
        // Without a repair code nothing loads and bxBean stays null. The request is tied to the
        // activity lifecycle; a failed load shows a message and closes the screen.
        if(!TextUtils.isEmpty(repairCode)){
            // bindToLifecycle() ties the request to this activity, so a result cannot arrive after
            // the screen has gone.
            mBXModel.detail(repairCode).compose(bindToLifecycle()).compose(RxUtil.applySchedulers())
                    .subscribe(new Observer<BXBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BXBean bxBean) {
                            onSuccessData(bxBean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.show(BXHandlerActivity.this, "加载失败");
                            // Closing on error means a report that fails to load is never left on
                            // screen with empty fields.
                            finish();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Store and warehouse codes reach the fragments before initViewByStatus(), which may show a
     * fragment and load its detail.
     */
    private void onSuccessData(BXBean bxBean) {
        // A null result is ignored, which leaves the header empty and bxBean null.
        if (bxBean != null) {
            this.bxBean = bxBean;
            //处理数据
            //1.项目名称2.项目地址3.联系人
            mItemProjectName.setText(bxBean.getProjectName());
            mEtPojectAddress.setText(bxBean.getAddress());
            itemContactName.setText(bxBean.getContactName());
            itemContactPhone.setText(bxBean.getContactTel());
            itemBxSource.setText(bxBean.getRepairSourceName());
            mItemStore.setText(bxBean.getStoreName());
            mItemServiceEngineer.setText(bxBean.getServiceStaffName());
            etErrorInfo.setText(bxBean.getTroubleInfo());
            itemRepairCode.setText(bxBean.getRepairCode());
            // Seeds mRepairType from the saved report, so submit follows the saved type until a
            // chip click changes it.
            mRepairType = bxBean.getRepairType();
            mWarehouseCode = bxBean.getWarehouseCode();
            mItemWarehouse.setText(bxBean.getWarehouseName());
            // The loaded status replaces the one from the intent, and initViewByStatus() decides
            // on it.
            status = bxBean.getStatus();
            // The store code goes only to the repair-done fragment, while all three fragments with
            // pickers get the warehouse code.
            wxCompleteFragment.setStoreCode(bxBean.getStoreCode());
            wxCompleteFragment.setWarehouseCode(bxBean.getWarehouseCode());
            fwbtFragment.setWarehouseCode(bxBean.getWarehouseCode());
            wxhjFragment.setWarehouseCode(bxBean.getWarehouseCode());
            // Must run after bxBean and status are set, because it reads both.
            initViewByStatus();

        }
    }

    /**
     * Rebuilds the type chooser, wires chip clicks to fragment swaps, then shows the fragment for
     * the saved repair type. Requires bxBean to be loaded. Example: a saved repair type 4 commits
     * phoneCompleteFragment, loads its detail and selects chip 1.
     */
    private void handlerFirstType() {
        mRepairTypeLabels.clear();
        mRepairTypeLabels.add("维修完成");
        mRepairTypeLabels.add("电话完成");
        mRepairTypeLabels.add("服务报停");
        mRepairTypeLabels.add("维修换机");
        flowLayout.setList(mRepairTypeLabels);
        // The listener is replaced on every call, so only one handler reacts to a chip click.
        flowLayout.setOnItemClickListener(new MultiLineChooseLayout.onItemClickListener() {
            @Override
            public void onItemClick(int pos, String text) {
                switch (pos) {
                    // Chip positions map to repair types out of order: 0 to 3 (repair done), 1 to
                    // 4 (phone done), 2 to 1 (service stop), 3 to 2 (device swap). viewClick()
                    // switches on mRepairType, so these values must match its cases.
                    case 0:
                        //维修完成，显示维修完成的fragment
                        mRepairType = 3;
                        switchFragment(wxCompleteFragment).commit();
                        // Only a repair-done chip click calls initHandler(). The default branch
                        // below calls loadDetail(false) instead.
                        wxCompleteFragment.initHandler();
                        buttonSubmit.setText("提交");
                        bottomButtonLayout.setVisibility(View.VISIBLE);
                        // Only one of submit and resubmit is shown at a time. Resubmit becomes
                        // visible after edit(), and then the plain submit stays hidden.
                        if (buttonResubmit.getVisibility() == View.GONE) {
                            buttonSubmit.setVisibility(View.VISIBLE);
                        } else {
                            buttonSubmit.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        mRepairType = 4;
                        //电话完成，显示电话完成的fragment
                        switchFragment(phoneCompleteFragment).commit();
                        buttonSubmit.setText("提交");
                        bottomButtonLayout.setVisibility(View.VISIBLE);
                        if (buttonResubmit.getVisibility() == View.GONE) {
                            buttonSubmit.setVisibility(View.VISIBLE);
                        } else {
                            buttonSubmit.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        //服务报停
                        mRepairType = 1;
                        switchFragment(fwbtFragment).commit();
                        // Service stop and device swap hide the shared bottom bar because their
                        // own fragments provide the next step.
                        fwbtFragment.setButtomNextVisible(true);
                        bottomButtonLayout.setVisibility(View.GONE);
                        break;
                    case 3:
                        //维修换机
                        mRepairType = 2;
                        switchFragment(wxhjFragment).commit();
                        bottomButtonLayout.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });
        //处理默认的显示
        if (bxBean.getRepairType() == 3) {
            //维修完成
            switchFragment(wxCompleteFragment).commit();
            wxCompleteFragment.loadDetail(false);
            // The default choice follows the saved repair type; only the final fallback branch
            // changes mRepairType, so elsewhere it keeps the value from onSuccessData().
            flowLayout.setIndexItemSelected(0);
            bottomButtonLayout.setVisibility(View.VISIBLE);
            buttonSubmit.setText("提交");
            if (buttonResubmit.getVisibility() == View.GONE) {
                buttonSubmit.setVisibility(View.VISIBLE);
            } else {
                buttonSubmit.setVisibility(View.GONE);
            }
        } else if (bxBean.getRepairType() == 4) {
            //电话完成
            switchFragment(phoneCompleteFragment).commit();
            phoneCompleteFragment.loadDetail(false);
            flowLayout.setIndexItemSelected(1);
            bottomButtonLayout.setVisibility(View.VISIBLE);
            buttonSubmit.setText("提交");
            if (buttonResubmit.getVisibility() == View.GONE) {
                buttonSubmit.setVisibility(View.VISIBLE);
            } else {
                buttonSubmit.setVisibility(View.GONE);
            }
        } else if (bxBean.getRepairType() == 1 && bxBean.getApprovalStatus() != 1) {
            //服务报停，继续维修处理
            switchFragment(wxCompleteFragment).commit();
            // Service stop without approval status 1 reopens as repair-done handling and hides the
            // chooser. mRepairType stays 1, so viewClick() finds fwbtFragment hidden and submits
            // wxCompleteFragment.
            wxCompleteFragment.loadDetail(false);
            wxCompleteFragment.continueHandler();
            flowLayout.setIndexItemSelected(0);
            flowLayout.setVisibility(View.GONE);
        } else if (bxBean.getRepairType() == 1 && bxBean.getApprovalStatus() == 1) {
            //服务报停
            switchFragment(fwbtFragment).commit();
            flowLayout.setIndexItemSelected(2);
            bottomButtonLayout.setVisibility(View.GONE);
        } else if (bxBean.getRepairType() == 2) {
            //维修换机
            switchFragment(wxhjFragment).commit();
            flowLayout.setIndexItemSelected(3);
            bottomButtonLayout.setVisibility(View.GONE);
        } else {
            //默认进来显示的
            mRepairType = 3;
            // mRepairType was just set to 3, so for a report with no matching saved type, submit
            // reaches wxCompleteFragment.
            switchFragment(wxCompleteFragment).commit();
            flowLayout.setIndexItemSelected(0);
            buttonSubmit.setText("提交");
            buttonSubmit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses between the read-only detail view and editable handling. Only status 40 can lead to
     * editing; every other status shows the detail view.
     */
    private void initViewByStatus() {
        // Service stop and device swap both need status 40 before the bean type is checked. At any
        // other status the report is read-only.
        if (bxBean.getRepairType() == 1 || bxBean.getRepairType() == 2) {
            if (bxBean.getRepairType() == 1) {
                if (status == 40) {
                    // Types 0 to 4 all show the detail view. Types 2 and 4 also turn on the
                    // service-stop fragment's bottom button when the approval status is 1 and the
                    // bean's service staff is the logged-in user. A type with no case here leaves
                    // the screen unchanged.
                    switch (bxBean.getType()) {
                        case 0:
                            changeToDetail();
                            break;
                        case 1:
                            changeToDetail();
                            break;
                        case 2:
                            changeToDetail();
                            //处理其中的显示
                            if (bxBean.getApprovalStatus() != null && bxBean.getApprovalStatus() == 1 && bxBean.getServiceStaff().equals(loginUserCode)) {
                                fwbtFragment.setBottomButtonVisible(true);
                            }
                            break;
                        case 3:
                            changeToDetail();
                            break;
                        case 4:
                            changeToDetail();
                            //处理其中的显示
                            if (bxBean.getApprovalStatus() != null && bxBean.getApprovalStatus() == 1 && bxBean.getServiceStaff().equals(loginUserCode)) {
                                fwbtFragment.setBottomButtonVisible(true);
                            }
                            break;
                        // Types 5 and 6 reopen the form for editing; every other type stays
                        // read-only.
                        case 5:
                        case 6:
                            changeToUpdate();
                            break;
                    }
                } else {
                    changeToDetail();
                }
            } else if (bxBean.getRepairType() == 2) {
                if (status == 40) {
                    // Device swap at status 40 follows the same pattern, but types 2 and 4 check
                    // only the service staff and not the approval status.
                    switch (bxBean.getType()) {
                        case 0:
                            changeToDetail();
                            break;
                        case 1:
                            changeToDetail();
                            break;
                        case 2:
                            changeToDetail();
                            if (bxBean.getServiceStaff().equals(loginUserCode)) {
                                fwbtFragment.setBottomButtonVisible(true);
                            }
                            break;
                        case 3:
                            changeToDetail();
                            break;
                        case 4:
                            //按服务报停显示
                            bxBean.setRepairType(1);
                            // Type 4 is shown as service stop. Setting both the bean's repair type
                            // and mRepairType to 1 makes changeToDetail() take a service-stop
                            // branch and viewClick() use case 1.
                            mRepairType = 1;
                            changeToDetail();
                            if (bxBean.getServiceStaff().equals(loginUserCode)) {
                                fwbtFragment.setBottomButtonVisible(true);
                            }
                            break;
                        case 5:
                        case 6:
                            changeToUpdate();
                            break;
                    }
                } else {
                    changeToDetail();
                }
            }

        } else if(bxBean.getRepairType() == 3 || bxBean.getRepairType() == 4){
                // For repair done and phone done, editing is allowed only with approval status 1
                // and when the service staff from the intent matches the logged-in user.
                if(status == 40){
                    // Only approval 1 with a matching staff member leads to editing; every other
                    // path ends in changeToDetail(). For example, approval 4 gives the detail view
                    // whether or not the staff matches.
                    if(bxBean.getApprovalStatus() == 1){
                        if(serviceStaff.equals(loginUserCode)){
                            changeToUpdate();
                        }
                        else{
                            changeToDetail();
                        }
                    }
                    else if(bxBean.getApprovalStatus() == 2 && !TextUtils.isEmpty(mInstanceId)){
                        changeToDetail();
                    }
                    else if(bxBean.getApprovalStatus() == 4){
                        if(serviceStaff.equals(loginUserCode)){
                            changeToDetail();
                        }
                        else{
                            changeToDetail();
                        }
                    }
                    else{
                        changeToDetail();
                    }
                }
                else{
                    changeToDetail();
                }

        }
        else {
            //状态判断
            if (!loginUserCode.equals(bxBean.getServiceStaff()) || detailFlag) {
                //不是责任工程师，只能查看
                handlerTitleLayout.setVisibility(View.GONE);
                bottomButtonLayout.setVisibility(View.GONE);
                wxTitleLayout.setVisibility(View.GONE);
            } else {
                // For other repair types no status check is made. Only a bean whose service staff
                // equals the logged-in user, with detailFlag false, reaches editing. A null staff
                // on the bean counts as a mismatch, because loginUserCode is the receiver of
                // equals().
                changeToUpdate();
            }
        }
    }

    /**
     * Shows the fragment for the saved repair type in read-only form. If the bean or its repair
     * type is null, nothing is switched and the status image is skipped too.
     */
    private void changeToDetail() {
        toolbarTitleView.setText("报修详情");
        handlerTitleLayout.setVisibility(View.GONE);
        if(bxBean != null && bxBean.getRepairType() != null){
            if (bxBean.getRepairType() == 3) {
                //维修完成
                switchFragment(wxCompleteFragment).commit();
                wxCompleteFragment.loadDetail();
            } else if (bxBean.getRepairType() == 4) {
                //电话完成
                switchFragment(phoneCompleteFragment).commit();
                phoneCompleteFragment.loadDetail();
            } else if (bxBean.getRepairType() == 1 && bxBean.getApprovalStatus() != 1) {
                //服务报停，显示维修完成的fragment
                switchFragment(wxCompleteFragment).commit();
                // Service stop without approval 1 is shown in the repair-done fragment, matching
                // the choice made in handlerFirstType().
                wxCompleteFragment.loadDetail();
            } else if (bxBean.getRepairType() == 1 && bxBean.getApprovalStatus() == 1) {
                //服务报停
                switchFragment(fwbtFragment).commit();
                fwbtFragment.loadDetail();
            } else if (bxBean.getRepairType() == 2) {
                //维修换机
                switchFragment(wxhjFragment).commit();
                wxhjFragment.loadDetail();
            }
            // Runs only when the repair type is known, so a report without one gets no status
            // image.
            handlerStatusImage();
        }

    }

    private void handlerStatusImage() {
        if(bxBean != null){
            // Deleted (status 60) takes precedence over revoked (approval 6), and revoked over
            // rejected (approval 4). A deleted record keeps whatever image the layout gives
            // ivStatus.
            boolean isDeleted = bxBean.getStatus() != null && bxBean.getStatus() == 60;
            boolean isRevoked = bxBean.getApprovalStatus() != null && bxBean.getApprovalStatus() == 6;
            boolean isPassed = bxBean.getApprovalStatus() != null && bxBean.getApprovalStatus() == 2;
            boolean isRejected = bxBean.getApprovalStatus() != null && bxBean.getApprovalStatus() == 4;
            if (isDeleted) {
                ivStatus.setVisibility(View.VISIBLE);
            } else if (isRevoked) {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.img_ych);
            } else if (isRejected) {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.img_check_refuse);
            }
        }
    }

    /**
     * Turns the type chooser back on. handlerFirstType() reads bxBean, so the detail must already
     * be loaded.
     */
    private void changeToUpdate() {
        // Sets the title back to handling even after an earlier changeToDetail().
        toolbarTitleView.setText("报修处理");
        handlerTitleLayout.setVisibility(View.VISIBLE);
        handlerFirstType();
    }

    /**
     * The header fields are always read-only on this screen; only the lower handling section can
     * become editable.
     */
    private void topViewChangeToDetail() {
        mItemProjectName.setTypeView(ItemLayout.TYPE_VIEW);
        // Address and error info are EditTexts, so they are disabled instead of switched by type.
        // The required-field stars become INVISIBLE, which keeps the rows at the same width.
        mEtPojectAddress.setEnabled(false);
        projectStar.setVisibility(View.INVISIBLE);
        itemContactName.setTypeView(ItemLayout.TYPE_VIEW);
        itemContactPhone.setTypeView(ItemLayout.TYPE_VIEW);
        itemBxSource.setTypeView(ItemLayout.TYPE_VIEW);
        mItemStore.setTypeView(ItemLayout.TYPE_VIEW);
        mItemWarehouse.setTypeView(ItemLayout.TYPE_VIEW);
        mItemServiceEngineer.setTypeView(ItemLayout.TYPE_VIEW);
        etErrorInfo.setEnabled(false);
        errorInfoStar.setVisibility(View.INVISIBLE);


    }

    /**
     * Submit and resubmit are routed by mRepairType, not by which chip looks selected. Case 1 also
     * checks which fragment is visible, because service stop can be shown as repair-done
     * continuation.
     */
    @OnClick({R.id.button_submit, R.id.button_resubmit})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.button_submit:
                //提交处理
                switch (mRepairType) {
                    case 1:
                        if (fwbtFragment.isVisible()) {
                            PendingDeviceItem device = fwbtFragment.getDevice();
                            if (device == null) {
                                ToastUtil.show(this, "设备不能为空");
                                return;
                            }
                            // Starts the service-stop creation flow with the picked device plus
                            // the report's project, contact, store and warehouse fields. This
                            // screen is not finished here.
                            navigator.navigatetoAddBT(device.getDeviceID(),
                                    device.getProductID(), device.getCustomerName(),
                                    bxBean.getProjectName(), bxBean.getProjectCode(),
                                    bxBean.getContactName(),
                                    bxBean.getContactTel(),
                                    bxBean.getRepairCode(),
                                    "",
                                    bxBean.getCreateDate(),
                                    device.getCustomerCode(),
                                    device.getOrderCode(),
                                    bxBean.getStoreCode(),
                                    bxBean.getStoreName(),
                                    bxBean.getWarehouseCode(),
                                    bxBean.getWarehouseName());
                        } else {
                            wxCompleteFragment.submit();
                        }

                        break;
                    // Device swap needs a chosen device. Its code, model, brand, height and order
                    // are passed on as the old device of the swap.
                    case 2:
                        PendingDeviceItem device = wxhjFragment.getDevice();
                        if (device == null) {
                            ToastUtil.show(this, "设备不能为空");
                            return;
                        }
                        ChangeContent changeContent = new ChangeContent();
                        changeContent.setOldDevCode(device.getDeviceID());
                        changeContent.setOldModel(device.getProductID());
                        changeContent.setOldBrand(device.getBrandName());
                        changeContent.setOldShigh(device.getShigh());
                        changeContent.setOldShighName(device.getShighName());
                        changeContent.setOrderCode(device.getOrderCode());
                        changeContent.setRepairCode(bxBean.getRepairCode());
                        // Opens the swap form with the filled ChangeContent. Nothing is submitted
                        // from this screen for a swap.
                        navigator.navigateToRepairChangeModify(changeContent);
                        break;
                    case 3:
                        // The fragment reports the result through handlerListener, which closes
                        // the screen on success.
                        wxCompleteFragment.submit();
                        break;
                    case 4:
                        phoneCompleteFragment.submit();
                        break;
                    // Any other type falls back to submitting the repair-done fragment.
                    default:
                        wxCompleteFragment.submit();
                        break;
                }
                break;

            case R.id.button_resubmit:
                //详情修改之后 点击重新提交
                switch (mRepairType) {
                    case 1:
                        if (fwbtFragment.isVisible()) {
                            PendingDeviceItem device = fwbtFragment.getDevice();
                            if (device == null) {
                                ToastUtil.show(this, "设备不能为空");
                                return;
                            }
                            navigator.navigatetoAddBT(device.getDeviceID(),
                                    device.getProductID(), device.getCustomerName(),
                                    bxBean.getProjectName(), bxBean.getProjectCode(),
                                    bxBean.getContactName(),
                                    bxBean.getContactTel(),
                                    bxBean.getRepairCode(),
                                    "",
                                    bxBean.getCreateDate(),
                                    device.getCustomerCode(),
                                    device.getOrderCode(),
                                    bxBean.getStoreCode(),
                                    bxBean.getStoreName(),
                                    bxBean.getWarehouseCode(),
                                    bxBean.getWarehouseName());
                        } else {
                            // A resubmit in service-stop mode without the service-stop fragment
                            // visible goes to the repair-done fragment, as submit does.
                            wxCompleteFragment.resubmit();
                        }

                        break;
                    case 2:
                        PendingDeviceItem device = wxhjFragment.getDevice();
                        if (device == null) {
                            ToastUtil.show(this, "设备不能为空");
                            return;
                        }
                        ChangeContent changeContent = new ChangeContent();
                        changeContent.setOldDevCode(device.getDeviceID());
                        changeContent.setOldModel(device.getProductID());
                        changeContent.setOldBrand(device.getBrandName());
                        changeContent.setOldShigh(device.getShigh());
                        changeContent.setOldShighName(device.getShighName());
                        changeContent.setOrderCode(device.getOrderCode());
                        changeContent.setRepairCode(bxBean.getRepairCode());
                        navigator.navigateToRepairChangeModify(changeContent);
                        break;
                    case 3:
                        wxCompleteFragment.resubmit();
                        break;
                    case 4:
                        phoneCompleteFragment.resubmit();
                        break;
                    // Unlike submit, resubmit does nothing for an unknown type.
                    default:
                        break;
                }
                break;

            case R.id.button_reject:
            navigator.navigateToRejectOrAccept(bxBean.getRepairCode(),6,false, mInstanceId, bxBean.getRepairCode(),"");

            break;
            case R.id.button_accept:
                navigator.navigateToRejectOrAccept(bxBean.getRepairCode(),6,true, mInstanceId, bxBean.getRepairCode(),"");

                break;
            case R.id.toolbar_more:
                navigator.navigateToCheckLogList(bxBean.getRepairCode());
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks are ignored. Each request code sends the picked device or part to the
        // fragment that belongs to that pick.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // A device picked for repair done goes to wxCompleteFragment and is also kept in
                // mDevice.
                case REQUEST_CODE_FACTORY: {
                    // The picked device arrives as the Serializable extra "device". The picker
                    // must put it under the same key.
                    mDevice = (PendingDeviceItem) data.getSerializableExtra("device");
                    if (mDevice != null && wxCompleteFragment != null) {
                        wxCompleteFragment.setDevice(mDevice);
                    }
                }
                break;
                case REQUEST_CODE_PART_DEVIDE: {
                    // Part picks arrive under the key "part" and go only to wxCompleteFragment.
                    ZBBYPart mZBBYPart = (ZBBYPart) data.getSerializableExtra("part");
                    if (mZBBYPart != null && wxCompleteFragment != null) {
                        wxCompleteFragment.setPart(mZBBYPart);
                    }
                }
                break;
                // A service-stop pick goes to fwbtFragment, whose getDevice() feeds
                // navigatetoAddBT() in viewClick().
                case FWBT_REQUEST_CODE_FACTORY: {
                    mDevice = (PendingDeviceItem) data.getSerializableExtra("device");
                    if (mDevice != null && wxCompleteFragment != null) {
                        fwbtFragment.setDevice(mDevice);
                    }
                }
                break;
                // A device-swap pick goes to wxhjFragment, whose getDevice() is checked in
                // viewClick() before ChangeContent is built.
                case WXHJ_REQUEST_CODE_FACTORY: {
                    mDevice = (PendingDeviceItem) data.getSerializableExtra("device");
                    if (mDevice != null && wxCompleteFragment != null) {
                        wxhjFragment.setDevice(mDevice);
                    }
                }
                break;
            }
        }
    }


    /**
     * Placeholder so the first switch has something to hide. It is never added to the container.
     */
    private Fragment currentFragment = new Fragment();
    /**
     * These fields are initialised during construction, so the fragments already exist when
     * initView() hands them the repair code and listener.
     */
    private WxCompleteFragment wxCompleteFragment = WxCompleteFragment.getInstance();
    private PhoneCompleteFragment phoneCompleteFragment = PhoneCompleteFragment.getInstance();
    private FWBTFragment fwbtFragment = FWBTFragment.getInstance();
    private WXHJFragment wxhjFragment = WXHJFragment.getInstance();

    /**
     * Builds the transaction but does not commit it, so every caller must call commit(). A
     * fragment is added once, tagged with its class name, and after that it is only shown or
     * hidden, so its state is kept when switching between tabs.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.fragment_container, targetFragment,
                    targetFragment.getClass().getName());
        } else {
            // If the target is already the current fragment, it is hidden and shown in the same
            // transaction and ends up visible.
            transaction.hide(currentFragment).show(targetFragment);
        }
        // The target is recorded as current before the caller commits, so the next switch hides it
        // even if this commit is still pending.
        currentFragment = targetFragment;
        return transaction;
    }

    /**
     * A successful submit from a fragment posts a refresh event so other screens can reload, then
     * closes this screen. A failure keeps it open.
     */
    private HandlerListener handlerListener = new HandlerListener() {
        @Override
        public void success() {
            RxBus.get().post(new OrderRefreshEvent(true));
            finish();
        }

        @Override
        public void failed() {

        }
    };

    /**
     * Any OrderRefreshEvent closes this screen, including the one this screen posts after its own
     * successful submit or undo.
     */
    @Subscribe
    public void onRefreshChange(OrderRefreshEvent event) {
        finish();
    }

    /**
     * 常规处理的继续处理设备
     */
    public void changeToContinueHandler(String devCode, String devType, String customerName, String orderCode) {
        // Does not change mRepairType. If it is still 1, viewClick() finds fwbtFragment hidden and
        // submits wxCompleteFragment; if it is 3, that fragment is submitted directly.
        handlerTitleLayout.setVisibility(View.GONE);
        switchFragment(wxCompleteFragment).commit();
        buttonSubmit.setText("提交");
        bottomButtonLayout.setVisibility(View.VISIBLE);
        wxCompleteFragment.continueHandler(devCode, devType, customerName, orderCode);
        buttonSubmit.setVisibility(View.VISIBLE);
    }

    /**
     * The repair type chosen right now, which also selects the submit path in viewClick().
     */
    public int getmRepairType() {
        return mRepairType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views; no bound
        // view can be used before this.
        ButterKnife.bind(this);
    }

}
