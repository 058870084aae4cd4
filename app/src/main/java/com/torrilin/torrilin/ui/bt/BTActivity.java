/*
 * Shows a stop report for a device, either filled from intent extras so a new one can be created,
 * or loaded by code from BTModel so an existing one can be viewed, approved or edited. initView
 * reads the logged-in user's code and role from SPUtils, then either builds mBtBean from the
 * extras or calls loadData, whose onSuccessData stores the fetched bean. Both paths then call
 * initDataView and then initViewByStatus, which picks one of the changeTo layouts. For an existing
 * order, ButtonPermissionManager wires the toolbar and bottom buttons to the undo, delete, log,
 * approve, reject and edit handlers. Submitting sends the bean fields plus the typed reason to
 * create or update, and a successful undo posts OrderRefreshEvent and closes the page.
 */
package com.torrilin.torrilin.ui.bt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.solmeren.base.utils.SPUtils;
import com.solmeren.http.ApiCallHelper;
import com.solmeren.http.ApiCallback;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.OrderRefreshEvent;
import com.torrilin.torrilin.common.operator.ButtonOperator;
import com.torrilin.torrilin.entity.element.BTBean;
import com.torrilin.torrilin.model.BTModel;
import com.torrilin.torrilin.model.CommonModel;
import com.torrilin.torrilin.ui.main.ButtonClickHandler;
import com.torrilin.torrilin.ui.main.ButtonPermissionManager;
import com.torrilin.torrilin.ui.main.UndoListener;
import com.torrilin.torrilin.util.AlertUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.widget.view.ActionItem;
import com.torrilin.torrilin.widget.view.RightTitlePopup;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Opened through this router path; callers supply the extras that initView reads.
 */
@Route(path = "/activity/bt")
public class BTActivity extends BaseActivity {
    /** 报修编码-报修ITEM */
    @BindView(R.id.item_bx_code)
    ItemLayout itemBxCode;
    /** 报修时间-报修ITEM */
    @BindView(R.id.item_bx_time)
    ItemLayout itemBxTime;
    /** 设备编码-设备ITEM */
    @BindView(R.id.item_device_code)
    ItemLayout itemDeviceCode;
    /** 设备型号-设备ITEM */
    @BindView(R.id.item_model)
    ItemLayout itemModel;
    /** 项目名称-设备ITEM */
    @BindView(R.id.item_project_name)
    ItemLayout itemProjectName;
    /** 客户名称-设备ITEM */
    @BindView(R.id.item_customer_name)
    ItemLayout itemCustomerName;
    /** 联系人-设备ITEM */
    @BindView(R.id.item_contact_name)
    ItemLayout itemContactName;
    /** 联系人电话-设备ITEM */
    @BindView(R.id.item_contact_phone)
    ItemLayout itemContactPhone;
    /** 所属仓库-设备ITEM */
    @BindView(R.id.item_warehouse)
    ItemLayout itemWarehouse;
    /** 所属门店-设备ITEM */
    @BindView(R.id.item_store)
    ItemLayout itemStore;
    /** 报停原因-EditText */
    @BindView(R.id.et_bt_reason)
    EditText etBtReason;
    /** 报停开始时间-设备ITEM */
    @BindView(R.id.item_bt_time)
    ItemLayout itemBtTime;
    /** 报停结束时间-设备ITEM */
    @BindView(R.id.item_bt_stop_time)
    ItemLayout itemBtStopTime;
    /** 报停编号-设备ITEM */
    @BindView(R.id.item_bt_code)
    ItemLayout itemBtCode;
    /** 服务工程师-设备ITEM */
    @BindView(R.id.item_service_engineer)
    ItemLayout itemServiceEngineer;
    /** 底部按钮布局 */
    @BindView(R.id.bottom_button_layout)
    LinearLayout bottomButtonLayout;
    /** 搜索图片 */
    @BindView(R.id.iv_contact_search)
    ImageView ivSearch;
    /** 新增图片 */
    @BindView(R.id.iv_contact_create)
    ImageView ivCreate;
    /** 更多操作入口 */
    @BindView(R.id.toolbar_more)
    TextView tvMore;
    /** 状态图标 */
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    /** 提交按钮 */
    @BindView(R.id.button_submit)
    Button buttonSubmit;
    /** 报停原因布局 */
    @BindView(R.id.layout_bt_reason)
    LinearLayout layoutBtReason;

    /**
     * Required-field marker beside the reason field; only changeToUpdate makes it visible, and
     * every read-only layout hides it.
     */
    @BindView(R.id.bt_reason_star)
    TextView btReasonStar;

    private final int REQUEST_CODE_SERVICE_NO = 3;
    /**报停所需Model*/
    @Inject
    BTModel mBTModel;
    /**公共Model*/
    @Inject
    CommonModel mCommonModel;
    /**报停编号*/
    private String mBtCode;
    /**报修编号*/
    private String mBxCode;
    /**报修创建时间*/
    private String mBxCreateTime;
    /**项目编号*/
    private String mProjectCode;
    /**项目名称*/
    private String mProjectName;
    /**客户编号*/
    private String mCustomerCode;
    /**客户名称*/
    private String mCustomerName;
    /**联系人*/
    private String mContactName;
    /**联系人电话*/
    private String mContactPhone;
    /**订单编号*/
    private String mOrderCode;
    /**审批实例编号*/
    private String mInstanceId;
    /**商店编号*/
    private String mStoreCode;
    /**商店名称*/
    private String mStoreName;
    /** 设备编号 */
    private String mDeviceCode;
    /** 设备型号 */
    private String mModel;
    /**
     * Entrance value from the "entrance" extra, or 2 when the caller passes none; it is sent as a
     * string to the button-permission lookup.
     */
    private int mEntrance;
    /**
     * Bean that every view row and submit read from; built from extras for a new order, or
     * replaced by the detail response, so it stays null until loadData succeeds when a code was
     * passed.
     */
    private BTBean mBtBean;

    private String storeCode;    //当前登录用户门店（仓库）
    private String loginUserCode;    //当前登录用户ID
    /**
     * Role text from SPUtils; initViewByStatus checks it with contains against the ser_captain
     * string to decide whether the approval layout is allowed.
     */
    private String userRole;
    //顶部右侧操作列表
    RightTitlePopup mTopRightMenu;
    boolean tvMoreVisible;

    /**
     * initInjector 初始化注入器对象。
     *
     */
    @Override
    protected void initInjector() {
        // Fills the @Inject fields mBTModel and mCommonModel through the API component.
        getApiComponent().inject(this);
    }

    /**
     * 返回标题名称，不同页面不同标题。
     *
     */
    @Override
    protected CharSequence getTitleName() {
        // An empty or missing stop code means a new order, so the title depends on mBtCode alone.
        return TextUtils.isEmpty(mBtCode) ? "新建报停" : "报停详情";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bt_add_or_update;
    }

    @Override
    protected void initView() {
        super.initView();

        // The shared toolbar's search and create icons are hidden; only the more entry stays
        // visible.
        ivCreate.setVisibility(View.GONE);
        ivSearch.setVisibility(View.GONE);
        //更多操作
        tvMore.setVisibility(View.VISIBLE);

        // The "" defaults keep these values non-null, which matters because initViewByStatus calls
        // loginUserCode.equals and userRole.contains on them.
        storeCode = (String) SPUtils.get(this, "storeCode", ""); //当前登录用户门店（仓库）
        loginUserCode = (String) SPUtils.get(this, "userCode", "");//当前登录用户ID
        userRole = (String)SPUtils.get(this, "userRole", "");
        //首次进入页面后的初始化显示数据
        Intent intent = getIntent();
        if (intent != null) {
            mEntrance = getIntent().getIntExtra("entrance", 2);

            mBtCode = intent.getStringExtra("btCode");
            // Approval instance id; initViewByStatus needs it to be non-empty before it picks the
            // approval layout, and it is passed on to the approve and reject pages.
            mInstanceId = getIntent().getStringExtra("instNo");
            // With no stop code the page is in create mode, and every display field comes from the
            // extras rather than from a request.
            if (TextUtils.isEmpty(mBtCode)) {
                mDeviceCode = intent.getStringExtra("deviceCode");
                mModel = intent.getStringExtra("model");
                mCustomerName = intent.getStringExtra("customerName");
                mProjectName = intent.getStringExtra("projectName");
                mProjectCode = intent.getStringExtra("projectCode");
                mContactName = intent.getStringExtra("contactName");
                mContactPhone = intent.getStringExtra("contactPhone");
                mBxCode = intent.getStringExtra("bxCode");

                mBxCreateTime = intent.getStringExtra("bxCreateTime");
                mCustomerCode = intent.getStringExtra("customerCode");

                mOrderCode = intent.getStringExtra("orderCode");
                mStoreCode = intent.getStringExtra("storeCode");
                mStoreName = intent.getStringExtra("storeName");
                String warehouseCode = intent.getStringExtra("warehouseCode");
                String warehouseName = intent.getStringExtra("warehouseName");
                // Builds the bean that initDataView and submit read, so the create path needs no
                // network call.
                mBtBean = new BTBean();
                mBtBean.setDevCode(mDeviceCode);
                mBtBean.setDevType(mModel);
                mBtBean.setCustomerName(mCustomerName);
                mBtBean.setProjectName(mProjectName);
                mBtBean.setContactName(mContactName);
                mBtBean.setContactTel(mContactPhone);
                mBtBean.setRepairCode(mBxCode);
                mBtBean.setStoreCode(mStoreCode);
                mBtBean.setStoreName(mStoreName);
                mBtBean.setProjectCode(mProjectCode);
                // The repair creation time serves as both the creation date and the stop start
                // time, so the repair time row and the stop start row show the same value.
                mBtBean.setCreateDate(mBxCreateTime);
                mBtBean.setStopBeginTime(mBxCreateTime);
                mBtBean.setCustomerCode(mCustomerCode);
                mBtBean.setOrderCode(mOrderCode);

                mBtBean.setWarehouseCode(warehouseCode);
                mBtBean.setWarehouseName(warehouseName);

                // Fields are filled before the layout is chosen; with no stop code
                // initViewByStatus always ends in changeToUpdate.
                initDataView();
                initViewByStatus();
            } else {    //从审批或者列表中进入
                // Fields and layout are applied later, in onSuccessData, once the detail request
                // returns.
                loadData();
            }
        }
        // Checked again outside the intent block so that a saved order gets its permission
        // buttons; with no code the more text is cleared and no handlers are wired.
        if (!TextUtils.isEmpty(mBtCode)) { //详情
            // Passes the order code, the entrance as a string and the fixed "13" to
            // ButtonPermissionManager, which fills tvMore and bottomButtonLayout and calls back
            // into the handler below.
            ButtonPermissionManager.initButtonOperator(this, mBtCode, String.valueOf(mEntrance), "13", mCommonModel, tvMore,
                    bottomButtonLayout, new ButtonClickHandler() {
                        @Override
                        public void undo() {
                            // Asks for confirmation; on success a refresh event is posted and the
                            // page closes, and a failed undo leaves the page unchanged.
                            AlertUtils.undo("是否撤回该单子?", BTActivity.this, new UndoListener() {
                                @Override
                                public void undoSuccess() {
                                    undoSuccessHandler();
                                }

                                @Override
                                public void undoFailed() {

                                }
                            }, mCommonModel, mBtCode);
                        }

                        @Override
                        public void delete() {
                            // The same 7 is passed to every delete and approval navigation in this
                            // class.
                            navigator.navigateToDeleteOrder(mBtCode, 7);
                        }

                        @Override
                        public void selectLog() {
                            navigator.navigateToCheckLogList(mBtCode);
                        }

                        @Override
                        public void approvalAccept() {
                            // While the detail is still loading, mBtBean is null and there is no
                            // stop code to pass, so the click is ignored.
                            if (mBtBean == null) return;
                            // The stop code is passed twice along with the instance id; true here
                            // selects accept, and false in approvalReject selects reject.
                            navigator.navigateToRejectOrAccept(mBtBean.getStopCode(), 7, true, mInstanceId, mBtBean.getStopCode(), "", true);
                        }

                        @Override
                        public void approvalReject() {
                            if (mBtBean == null) return;
                            navigator.navigateToRejectOrAccept(mBtBean.getStopCode(), 7, false, mInstanceId, mBtBean.getStopCode(), "", true);
                        }

                        @Override
                        public void edit() {
                            // Edit only switches to the editable layout; a later submit then sends
                            // an update, because mBtCode is set.
                            changeToUpdate();
                        }
                    });
        } else {
            tvMore.setText("");
        }
    }

    /** 初始化权限操作 */
    private void initOperator() {
        // Requests button permissions only for a saved order and acts only on successful
        // responses; errors are ignored, so the menu stays as it was.
        if (!TextUtils.isEmpty(mBtCode)) {
            mCommonModel.getButtonPermission(String.valueOf(mEntrance), "13", mBtCode)
                    .compose(bindToLifecycle())
                    .compose(RxUtil.applySchedulers())
                    .subscribe(new Observer<JsonResponse<List<ButtonOperator>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(JsonResponse<List<ButtonOperator>> response) {
                            if (response != null && response.isSuccess()) {
                                successOperator(response.getData());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /** 按钮权限操作成功回调 */
    private void successOperator(List<ButtonOperator> mds) {
        // A null list does nothing; otherwise only buttons whose position is "1" reach the top
        // menu, e.g. [A at "1", B at "2"] passes only A.
        if (mds != null) {
            List<ButtonOperator> topButtons = new ArrayList<>();
            // 只保留位于顶部的按钮
            for (ButtonOperator operator : mds) {
                if (TextUtils.equals(operator.getPosition(), "1")) {
                    topButtons.add(operator);
                }
            }
            addMoreOperator(topButtons);
        }
    }

    private void addMoreOperator(List<ButtonOperator> buttonItems) {
        // With no top buttons, or only the log button, the more entry becomes a plain check-log
        // label instead of a popup menu.
        if (buttonItems == null || buttonItems.size() == 0 || (buttonItems.size() == 1 && TextUtils.equals("SELECT_LOG_1001", buttonItems.get(0).getButtonCode()))) {
            tvMore.setText(R.string.check_log);
        } else {
            // The popup is created once and reused, so later calls append actions to the same
            // menu.
            if (mTopRightMenu == null) {
                mTopRightMenu = new RightTitlePopup(this, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            // resId carries over between iterations, so a code not listed in the switch reuses the
            // previous button's icon, or the log icon if it comes first.
            int resId = R.mipmap.ic_check_log;
            for (ButtonOperator operator : buttonItems) {
                switch (operator.getButtonCode()) {
                    case "AUDIT_1003":   //撤回
                        resId = R.mipmap.icon_ch;
                        break;
                    case "SELECT_LOG_1001": //查看日志
                        resId = R.mipmap.ic_check_log;
                        break;
                    case "AUDIT_1004": //删除
                        resId = R.mipmap.ic_contract;
                        break;
                    default:
                        break;
                }
                mTopRightMenu.addAction(new ActionItem(this, operator.getButtonName(), operator.getButtonCode(), resId));
            }
            // Menu clicks are routed by action code in operatorMoreListener.
            mTopRightMenu.setItemOnClickListener(new RightTitlePopup.OnItemOnClickListener() {
                @Override
                public void onItemClick(ActionItem item, int position) {
                    operatorMoreListener(item);
                }
            });
        }
    }

    /** 更多操作菜单点击监听 */
    private void operatorMoreListener(ActionItem item) {
        if (item != null) {
            // Codes other than the three handled here do nothing.
            switch (item.getActionCode()) {
                case "AUDIT_1003":   //撤回
                    AlertUtils.undo("是否撤回该单子?", BTActivity.this, new UndoListener() {
                        @Override
                        public void undoSuccess() {
                            undoSuccessHandler();
                        }

                        @Override
                        public void undoFailed() {

                        }
                    }, mCommonModel, mBtCode);
                    break;
                case "SELECT_LOG_1001": //查看日志
                    navigator.navigateToCheckLogList(mBtCode);
                    break;
                case "AUDIT_1004": //删除
                    delete();
                    break;
                default:
                    break;
            }
        }
    }

    /** 删除 */
    private void delete() {
        navigator.navigateToDeleteOrder(mBtCode, 7);
    }

    /** 撤回成功回调操作 */
    private void undoSuccessHandler() {
        // Posted before finishing so that any subscriber to OrderRefreshEvent learns of the
        // change.
        RxBus.get().post(new OrderRefreshEvent(true));
        finish();
    }

    private void loadData(){
        if (!TextUtils.isEmpty(mBtCode)) {
            // The detail request is bound to the lifecycle and switched to the app's schedulers; a
            // failure only shows a toast, leaving the fields empty and mBtBean null.
            mBTModel.detail(mBtCode)
                    .compose(bindToLifecycle())
                    .compose(RxUtil.applySchedulers())
                    .subscribe(new Observer<BTBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BTBean bTBean) {
                            onSuccessData(bTBean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.show(BTActivity.this, "加载失败");

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    private void onSuccessData(BTBean btBean) {
        // A null response is ignored, so the page keeps its empty views.
        if (btBean != null) {
            this.mBtBean = btBean;
            initDataView();
            initViewByStatus();
        }
    }

    /**
     * 初始化视图数据
     */
    private void initDataView() {
        // Needs a non-null mBtBean; both callers set it just before calling.
        itemDeviceCode.setText(mBtBean.getDevCode());
        itemModel.setText(mBtBean.getDevType());
        itemProjectName.setText(mBtBean.getProjectName());
        itemCustomerName.setText(mBtBean.getCustomerName());
        itemContactName.setText(mBtBean.getContactName());
        itemContactPhone.setText(mBtBean.getContactTel());
        itemBxCode.setText(mBtBean.getRepairCode());
        // The repair time row shows the stop start time, which for a new order equals
        // bxCreateTime.
        itemBxTime.setText(mBtBean.getStopBeginTime());
        itemStore.setText(mBtBean.getStoreName());
        itemWarehouse.setText(mBtBean.getWarehouseName());
        itemBtTime.setText(mBtBean.getStopBeginTime());
        etBtReason.setText(mBtBean.getStopReason());
        itemBtStopTime.setText(mBtBean.getStopEndTime());
        itemBtCode.setText(mBtBean.getStopCode());
        itemServiceEngineer.setText(mBtBean.getServiceStaffName());

        // For a new order the stop end time, stop code and engineer rows are hidden; saved orders
        // keep them visible.
        if (TextUtils.isEmpty(mBtCode)){
            itemBtStopTime.setVisibility(View.GONE);
            itemBtCode.setVisibility(View.GONE);
            itemServiceEngineer.setVisibility(View.GONE);
        }
    }

    /**
     * 根据报停单状态初始化样式
     */
    private void initViewByStatus() {
        // Cases are checked in order: a new order, then approval status 4, then approval status 2
        // with the captain role and an instance id, and otherwise the plain detail layout.
        if (TextUtils.isEmpty(mBtCode)){//-------------------------创建页面
            changeToUpdate();
        }else if (mBtBean.getApprovalStatus()!= null && mBtBean.getApprovalStatus() == 4) {//---驳回的状态
            // Only the user whose code matches the order's service staff code gets the variant
            // without a status image; everyone else gets changeToDetail.
            if (loginUserCode.equals(mBtBean.getServiceStaffCode())){//服务工程师本人
                changeToDetailWithEditButton();
            }else{
                changeToDetail();
            }
        }else if (mBtBean.getApprovalStatus() != null && mBtBean.getApprovalStatus()== 2 && userRole.contains(getResources().getString(R.string.ser_captain))   //服务队长
                && !TextUtils.isEmpty(mInstanceId)) {  //---------------------审批列表点击进入
            changeToApproval();
        }else {//-------------------------------------详情页面
            changeToDetail();
        }
    }

    /**
     * Unlike the other read-only layouts, it leaves buttonSubmit's visibility unchanged and sets
     * no status image.
     */
    private void changeToApproval(){
        etBtReason.setEnabled(false);
        itemBtCode.setVisibility(View.VISIBLE);
        btReasonStar.setVisibility(View.INVISIBLE);
    }

    /**
     * Same as changeToDetail except that handlerStatusImage is not called.
     */
    private void changeToDetailWithEditButton(){
        etBtReason.setEnabled(false);
        itemBtCode.setVisibility(View.VISIBLE);
        btReasonStar.setVisibility(View.INVISIBLE);
        buttonSubmit.setVisibility(View.GONE);
    }

    /**
     * The only layout that enables the reason field and shows the submit button.
     */
    private void changeToUpdate(){
        etBtReason.setEnabled(true);
        itemBtCode.setVisibility(View.GONE);
        btReasonStar.setVisibility(View.VISIBLE);
        buttonSubmit.setVisibility(View.VISIBLE);
    }

    private void changeToDetail(){
        etBtReason.setEnabled(false);
        itemBtCode.setVisibility(View.VISIBLE);
        btReasonStar.setVisibility(View.INVISIBLE);
        buttonSubmit.setVisibility(View.GONE);
        // Only this layout calls handlerStatusImage.
        handlerStatusImage();
    }

    private void handlerStatusImage(){
        if (mBtBean != null) {

            // The flags are tested in the order deleted, revoked, approving, rejected, so only the
            // first true one acts, and a null status counts as false. Deleted only makes ivStatus
            // visible with its existing image, and approving changes nothing.
            boolean isDeleted = (mBtBean.getStatus()!= null && mBtBean.getStatus() == 60);
            boolean isRevoked = (mBtBean.getApprovalStatus() != null && mBtBean.getApprovalStatus()== 6);
            boolean isApproving = (mBtBean.getApprovalStatus() != null && mBtBean.getApprovalStatus()== 2);
            boolean isRejected = (mBtBean.getApprovalStatus()!= null && mBtBean.getApprovalStatus() == 4);

            if (isDeleted){
                ivStatus.setVisibility(View.VISIBLE);
            }else if (isRevoked){
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.img_ych);
            }else if (isApproving){
            }else if (isRejected){
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.img_check_refuse);
            }
        }
    }

    @OnClick(value = {R.id.item_bx_code, R.id.button_submit})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.item_bx_code: //报修单编号
                if (mBtBean != null) {
                    // Opens the linked repair order with the engineer code; the trailing true is
                    // passed through as given.
                    navigator.navigateToBxHandler(mBtBean.getRepairCode(), mBtBean.getServiceStaffCode(), true);
                }
                break;
            case R.id.button_submit: //提交
                //	原因不能为空
                if (TextUtils.isEmpty(etBtReason.getEditableText().toString())){
                    ToastUtil.show(this, "原因不能为空");
                }else{
                    // The argument follows the doc on submit: 1 for create, 2 for update.
                    if (TextUtils.isEmpty(mBtCode)) {//新建
                        submit(1);
                    } else {//编辑
                        submit(2);
                    }
                }
                break;
            case R.id.button_edit:  //修改
                changeToUpdate();
                break;
            case R.id.button_reject: //拒绝
                navigator.navigateToRejectOrAccept(mBtBean.getStopCode(), 7, false, mInstanceId, mBtBean.getStopCode(),"");
                break;
            case R.id.button_accept: //同意
                navigator.navigateToRejectOrAccept(mBtBean.getStopCode(), 7, true, mInstanceId, mBtBean.getStopCode(),"");
                break;
            case R.id.toolbar_more:  //查看日志
                if (mBtBean != null){
                    navigator.navigateToCheckLogList(mBtBean.getStopCode());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交报停单
     * @param type:1创建报停；2更新
     */
    private void submit(int type) {
        HashMap<String, Object> params = new HashMap<>();

        // customerCode, orderCode and stopCode are sent only when non-empty; the other keys are
        // always put, even when their value is null.
        if (!TextUtils.isEmpty(mBtBean.getCustomerCode())){
            params.put("customerCode", mBtBean.getCustomerCode());
        }
        params.put("customerName",mBtBean.getCustomerName());
        params.put("devCode", mBtBean.getDevCode());
        params.put("devType", mBtBean.getDevType());
        params.put("repairCode", mBtBean.getRepairCode());
        // repairType is always sent as "1".
        params.put("repairType", "1");

        if (!TextUtils.isEmpty(mBtBean.getOrderCode())){
            params.put("orderCode", mBtBean.getOrderCode());
        }
        params.put("stopBeginTime", mBtBean.getStopBeginTime());
        // The reason is read from the edit text rather than from the bean, so whatever the user
        // typed last is what gets sent.
        params.put("stopReason", etBtReason.getEditableText().toString());
        if (!TextUtils.isEmpty(mBtCode)){
            params.put("stopCode", mBtCode);
        }
        params.put("stopDevCode", mBtBean.getStopDevCode());

        Observable<JsonResponse> observable;
        // Create is used when there is no stop code; otherwise update, with stopCode already in
        // params.
        if (TextUtils.isEmpty(mBtCode)){//新建
            observable = mBTModel.create(params);
        }else{//编辑
            observable = mBTModel.update(params);
        }
        ApiCallHelper.call(this, observable, bindToLifecycle(), true, new ApiCallback<JsonResponse>() {
            @Override
            public void onNetworkSuccess(JsonResponse jsonResponse) {
                if (jsonResponse != null) {
                    // errCode 0 counts as success: result code 10 goes back to the caller, the
                    // page finishes and navigatetoBT is called. Any other code shows the server
                    // message if there is one.
                    if (jsonResponse.getErrCode() == 0) {
                        setResult(10);
                        finish();
                        navigator.navigatetoBT();
                    }else if (!TextUtils.isEmpty(jsonResponse.getMessage())){
                        ToastUtil.show(BTActivity.this, jsonResponse.getMessage());
                    }
                }
            }

            @Override
            public void onNetworkFailed(Throwable throwable) {

            }
        });
    }

    /**
     * Any OrderRefreshEvent delivered through RxBus closes this page, whatever its payload.
     */
    @Subscribe
    public void onRefreshChange(OrderRefreshEvent event) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler once super.onCreate has returned.
        ButterKnife.bind(this);
    }
}
