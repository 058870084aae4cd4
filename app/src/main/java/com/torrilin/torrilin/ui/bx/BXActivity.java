/*
 * Drives one repair order form in three modes, chosen from the launch intent: a new order when
 * there is no repair code, an assign form when the status is 20 and the login role holds the
 * captain string, and a read-only detail view otherwise. initView reads the login's store, user
 * and role from SPUtils and the intent extras, sets the rows for the chosen mode, then loads the
 * order detail through mBXModel to fill fields and state. Picks come back two ways: store,
 * warehouse and engineer through onActivityResult, and project, repair source and store through
 * RxBus events. The state fields these fill are what submit sends to create an order and assignBX
 * sends to assign one; both close with result 10 on success.
 */
package com.torrilin.torrilin.ui.bx;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.torrilin.torrilin.common.event.CommonEvent;
import com.torrilin.torrilin.common.event.OrderRefreshEvent;
import com.torrilin.torrilin.entity.element.BXBean;
import com.torrilin.torrilin.entity.element.CommonEntity;
import com.torrilin.torrilin.entity.element.Project;
import com.torrilin.torrilin.entity.element.SerUser;
import com.torrilin.torrilin.model.BXModel;
import com.torrilin.torrilin.model.CommonModel;
import com.torrilin.torrilin.stock.api.AccurateStockModel;
import com.torrilin.torrilin.stock.data.Warehouse;
import com.torrilin.torrilin.ui.main.ButtonClickHandler;
import com.torrilin.torrilin.ui.main.ButtonPermissionManager;
import com.torrilin.torrilin.ui.main.UndoListener;
import com.torrilin.torrilin.ui.order.CommonDictionaryListActivity;
import com.torrilin.torrilin.util.AlertUtils;
import com.torrilin.torrilin.util.ComponentManager;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.item.ItemLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Registered under this ARouter path, so other screens can open it by route instead of by class.
 */
@Route(path = "/activity/bx")
public class BXActivity extends BaseActivity {

    @BindView(R.id.iv_contact_search)
    ImageView ivSearch;
    @BindView(R.id.iv_contact_create)
    ImageView ivCreate;
    @BindView(R.id.bottom_button_layout)
    LinearLayout bottomButtonLayout;
    @BindView(R.id.iv_status)
    ImageView ivStatus;

    @BindView(R.id.item_project_name)
    ItemLayout mItemProjectName;
    @BindView(R.id.et_project_address)
    EditText mEtPojectAddress;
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
    @BindView(R.id.et_error_info)
    EditText etErrorInfo;
    @BindView(R.id.item_repair_code)
    ItemLayout itemRepairCode;
    @BindView(R.id.layout_project_address)
    LinearLayout layoutProjectAddress;
    @BindView(R.id.address_star)
    TextView addressStar;
    @BindView(R.id.layout_error_info)
    LinearLayout layoutErrorInfo;
    @BindView(R.id.error_info_star)
    TextView errorInfoStar;
    @BindView(R.id.button_submit)
    Button buttonSubmit;

    @BindView(R.id.toolbar_more)
    TextView tvMore;

    /**
     * Request codes that onActivityResult matches to tell which picker returned; they must stay
     * distinct from one another.
     */
    private final int REQUEST_CODE_SERVICE_NO = 3;//服务工程师
    private final int REQUEST_CODE_STORE_OUT = 1;//门店
    private final int REQUEST_CODE_WAREHOUSE = 4; //仓库

    /**
     * Set from the loaded detail or a Project event, and cleared when another store is picked;
     * submit and assignBX send it, and the assign handler refuses to run while it is empty.
     */
    private String mProjectCode;
    private String mProjectName;
    /**
     * Null or empty means a new order; it decides the title, the view mode, whether detail is
     * fetched and whether the action buttons are built.
     */
    private String repairCode;//工单号
    /**
     * From the intent extra, -1 when the extra is absent; 20 picks the assign branch and also
     * gates the engineer picker, while 30 picks the approval branch.
     */
    private Integer status;//工单状态
    private String storeName;//门店名称

    /**
     * Starts as the login's stored store code, then is replaced by the loaded detail, the store
     * picker or a type 8 event; the project and warehouse pickers need it non-empty.
     */
    private String mStoreCode;
    private String loginUserCode;
    private String userRole;
    private String mWarehouseCode;
    /**
     * Set only by a type 39 CommonEvent and never from the loaded detail; submit refuses to run
     * while it is empty.
     */
    private String mBxSource; //报修来源
    /**
     * Set only by the engineer picker result, so an engineer name shown from the detail still
     * leaves this null and assign asks for a pick.
     */
    private SerUser mSerUser;//服务工程师
    /**
     * Taken from the intent and compared with loginUserCode for the approval branch; in detail
     * mode it decides whether the engineer row shows.
     */
    private String serviceStaff;//服务工程师用户编码
    /**
     * Null until detail arrives; this gates the log link and the status image, and assignBX reads
     * the repair code from it.
     */
    private BXBean bxBean = null;

    /**
     * Defaults to 2 when the intent lacks the extra, and is passed as a string to
     * ButtonPermissionManager.
     */
    private int mEntrance;

    @Inject
    BXModel mBXModel;
    @Inject
    CommonModel mCommonModel;
    @Inject
    AccurateStockModel mAccurateStockModel;
    //toolbar标题
    @Override
    protected CharSequence getTitleName() {
        // The same repairCode test as initViewByStatus, so the title and the mode agree.
        return TextUtils.isEmpty(repairCode) ? "新增报修" : "报修详情";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bx_add_or_update;
    }

    @Override
    protected void initInjector() {
        // The three @Inject models stay null until this runs, so it must come before loadData or
        // any picker uses them.
        ComponentManager.getStockApiComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        ivCreate.setVisibility(View.GONE);
        ivSearch.setVisibility(View.GONE);
        tvMore.setVisibility(View.VISIBLE);
        //门店编码
        mStoreCode = (String) SPUtils.get(this, "storeCode", "");
        storeName = (String) SPUtils.get(this, "storeName", "");
        //用户编码
        loginUserCode = (String) SPUtils.get(this, "userCode", "");
        //角色
        userRole = (String) SPUtils.get(this, "userRole", "");
        Intent intent = getIntent();
        if (intent != null) {
            repairCode = intent.getStringExtra("repairCode");
            serviceStaff = intent.getStringExtra("serviceStaff");
            status = intent.getIntExtra("status", -1);
            mEntrance = getIntent().getIntExtra("entrance", 2);
        }
        // Runs after the fields above are set, because the mode depends on repairCode, status,
        // userRole and serviceStaff; the async detail fills the row values afterwards.
        initViewByStatus();
        loadData();
        // A new order only has the submit button; an existing one gets its action buttons from
        // ButtonPermissionManager, which receives the toolbar link and the bottom layout and calls
        // back through the handler below.
        if (!TextUtils.isEmpty(repairCode)) {
            ButtonPermissionManager.initButtonOperator(this, repairCode, String.valueOf(mEntrance), "11"
                    , mCommonModel, tvMore, bottomButtonLayout, new ButtonClickHandler() {
                        @Override
                        public void undo() {
                            // Asks for confirmation first; only a successful undo closes the
                            // screen, and a failed undo does nothing here.
                            AlertUtils.undo("是否撤回该单子?", BXActivity.this, new UndoListener() {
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
                            // The same 6 is passed by accept and reject below.
                            navigator.navigateToDeleteOrder(repairCode, 6);
                        }

                        @Override
                        public void selectLog() {
                            navigator.navigateToCheckLogList(repairCode);
                        }

                        @Override
                        public void assign() {
                            // Checks run in order of project, engineer and then fault text; the
                            // first one that fails shows its message, and assignBX runs only when
                            // all three pass.
                            if (TextUtils.isEmpty(mProjectCode)) {
                                ToastUtil.show(BXActivity.this, "请先选择工程!");
                            } else if (mSerUser == null) {
                                ToastUtil.show(BXActivity.this, "服务工程师不能为空!");
                            } else if (TextUtils.isEmpty(etErrorInfo.getEditableText())) {
                                ToastUtil.show(BXActivity.this, "故障信息不能为空!");
                            } else {
                                assignBX();
                            }
                        }

                        @Override
                        public void accept() {
                            navigator.navigateToRejectOrAccept(repairCode, 6, true);
                        }

                        @Override
                        public void reject() {
                            navigator.navigateToRejectOrAccept(repairCode, 6, false);
                        }
                    });
        }
    }

    private void undoSuccessHandler() {
        // Tells listening order lists to reload before this screen closes.
        RxBus.get().post(new OrderRefreshEvent(true));
        finish();
    }

    /**
     * With no repair code this is a new order and nothing is fetched. Fetch errors are shown as a
     * message, and the fields stay empty.
     */
    private void loadData() {
        if (!TextUtils.isEmpty(repairCode)) {
            // bindToLifecycle ends the request with the activity, so onNext will not write to
            // views after the screen is gone.
            mBXModel.detail(repairCode)
                    .compose(bindToLifecycle())
                    .compose(RxUtil.<BXBean>applySchedulers())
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
                            ToastUtil.show(BXActivity.this, e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Copies the codes into the state fields so that later pickers and assign use server values;
     * only display text is set for the source and the engineer, so mBxSource and mSerUser keep
     * their current values.
     */
    private void onSuccessData(BXBean bxBean) {
        if (bxBean != null) {
            this.bxBean = bxBean;
            mProjectCode = bxBean.getProjectCode();
            mProjectName = bxBean.getProjectName();
            mItemProjectName.setText(bxBean.getProjectName());
            mEtPojectAddress.setText(bxBean.getAddress());
            itemContactName.setText(bxBean.getContactName());
            itemContactPhone.setText(bxBean.getContactTel());
            itemBxSource.setText(bxBean.getRepairSourceName());
            mStoreCode = bxBean.getStoreCode();
            mItemStore.setText(bxBean.getStoreName());
            mItemServiceEngineer.setText(bxBean.getServiceStaffName());
            etErrorInfo.setText(bxBean.getTroubleInfo());
            itemRepairCode.setText(bxBean.getRepairCode());
            mWarehouseCode = bxBean.getWarehouseCode();
            mItemWarehouse.setText(bxBean.getWarehouseName());
            // Runs after bxBean is stored, because it reads that field.
            handlerStatusImage();
        }
    }

    //根据单据状态更改 view
    private void initViewByStatus() {
        // Example: status 30 with serviceStaff equal to the login user gets the approval title,
        // while status 30 for any other user falls through to the plain detail title; both use the
        // read-only layout.
        if (TextUtils.isEmpty(repairCode)) {
            //新增
            itemRepairCode.setVisibility(View.GONE);
            //服务工程师不显示
            changeToUpdate();
            // The submit button exists only in new mode; the project and warehouse are not checked
            // here, so they may be sent empty.
            buttonSubmit.setVisibility(View.VISIBLE);
            buttonSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(itemContactName.getText())) {
                        ToastUtil.show(BXActivity.this, "联系人姓名不能为空!");
                    } else if (TextUtils.isEmpty(itemContactPhone.getText())) {
                        ToastUtil.show(BXActivity.this, "联系人电话不能为空!");
                    } else if (TextUtils.isEmpty(mBxSource)) {
                        ToastUtil.show(BXActivity.this, "报修来源不能为空!");
                    } else if (TextUtils.isEmpty(etErrorInfo.getEditableText())) {
                        ToastUtil.show(BXActivity.this, "故障信息不能为空!");
                    } else {
                        submit();
                    }
                }
            });
            // The store row shows the stored store name, which matches the mStoreCode read in
            // initView until another store is picked.
            mItemStore.setText(storeName);
            // Cleared because a new order has no log to open.
            tvMore.setText("");
        } else if (status > 0 && status == 20
                && userRole != null && userRole.contains(getResources().getString(R.string.ser_captain))) {
            //待分配状态
            changeToAssign();
            setTitle("分派");
        } else if (status > 0 && status == 30
                && loginUserCode.equals(serviceStaff))

        {
            //待审批状态
            changeToDetail();
            setTitle("审批");
        } else {
            //其它状态
            changeToDetail();
            setTitle("详情");
        }
    }

    //新增view
    private void changeToUpdate() {
        // viewClick treats TYPE_VIEW as read-only; the other types here still respond to clicks.
        mItemProjectName.setTypeView(ItemLayout.TYPE_SELECT);
        // The address is never typed in; it is filled only from a chosen project or from the
        // loaded detail.
        mEtPojectAddress.setEnabled(false);
        itemContactName.setTypeView(ItemLayout.TYPE_INPUT);
        itemContactPhone.setTypeView(ItemLayout.TYPE_INPUT);
        itemBxSource.setTypeView(ItemLayout.TYPE_SELECT);
        mItemStore.setTypeView(ItemLayout.TYPE_SELECT);
        mItemWarehouse.setTypeView(ItemLayout.TYPE_SELECT);
        mItemServiceEngineer.setTypeView(ItemLayout.TYPE_SELECT);
        etErrorInfo.setEnabled(true);
        // The engineer row is hidden for a new order; an engineer is chosen later in assign mode.
        mItemServiceEngineer.setVisibility(View.GONE);
        addressStar.setVisibility(View.INVISIBLE);
        mItemProjectName.setLeftStarVisible(View.INVISIBLE);
    }

    //详情
    private void changeToDetail() {
        // Every row is TYPE_VIEW and the fault text is disabled, so no taps or edits change the
        // order in this mode.
        mItemProjectName.setTypeView(ItemLayout.TYPE_VIEW);
        mEtPojectAddress.setEnabled(false);
        addressStar.setVisibility(View.INVISIBLE);
        itemContactName.setTypeView(ItemLayout.TYPE_VIEW);
        itemContactPhone.setTypeView(ItemLayout.TYPE_VIEW);
        itemBxSource.setTypeView(ItemLayout.TYPE_VIEW);
        mItemStore.setTypeView(ItemLayout.TYPE_VIEW);
        mItemWarehouse.setTypeView(ItemLayout.TYPE_VIEW);
        mItemServiceEngineer.setTypeView(ItemLayout.TYPE_VIEW);
        etErrorInfo.setEnabled(false);
        errorInfoStar.setVisibility(View.INVISIBLE);
        // The engineer row shows only when the intent carried a service staff code.
        if (TextUtils.isEmpty(serviceStaff)) {
            mItemServiceEngineer.setVisibility(View.GONE);
        } else {
            mItemServiceEngineer.setVisibility(View.VISIBLE);
        }
    }

    //处理图片信息
    private void handlerStatusImage() {
        // Null checks guard the Integer unboxing; the order of checks gives deleted (status 60)
        // precedence over revoked (approval 6) and rejected (approval 4), so status 60 with
        // approval 4 takes the deleted branch only.
        if (bxBean != null) {

            boolean isDeleted = bxBean.getStatus() != null && bxBean.getStatus() == 60;
            boolean isRevoked = bxBean.getApprovalStatus() != null && bxBean.getApprovalStatus() == 6;
            boolean isApproverd = bxBean.getApprovalStatus() != null && bxBean.getApprovalStatus() == 2;
            boolean isRejected = bxBean.getApprovalStatus() != null && bxBean.getApprovalStatus() == 4;

            // This branch only makes the view visible and keeps whatever image the layout already
            // sets.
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

    //待分配
    private void changeToAssign() {
        // Project, engineer and fault text are left editable, the three things assignBX sends;
        // every other row is read-only.
        mItemProjectName.setTypeView(ItemLayout.TYPE_SELECT);
        mEtPojectAddress.setEnabled(false);
        addressStar.setVisibility(View.INVISIBLE);
        itemContactName.setTypeView(ItemLayout.TYPE_VIEW);
        itemContactPhone.setTypeView(ItemLayout.TYPE_VIEW);
        itemBxSource.setTypeView(ItemLayout.TYPE_VIEW);
        mItemStore.setTypeView(ItemLayout.TYPE_VIEW);
        mItemWarehouse.setTypeView(ItemLayout.TYPE_VIEW);
        mItemServiceEngineer.setTypeView(ItemLayout.TYPE_SELECT);
        etErrorInfo.setEnabled(true);
        mItemServiceEngineer.setVisibility(View.VISIBLE);
        // Unlike the other modes, the address star is shown here.
        addressStar.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.item_project_name, R.id.item_service_engineer, R.id.item_bx_source
            , R.id.toolbar_more, R.id.item_warehouse,R.id.item_store})
    public void viewClick(View view) {
        // Each case first checks its row type, so rows set to TYPE_VIEW ignore taps.
        switch (view.getId()) {
            case R.id.item_project_name:
                //选择工程
                if (mItemServiceEngineer.getmType() != ItemLayout.TYPE_VIEW) {
                    if (TextUtils.isEmpty(mStoreCode)) {
                        ToastUtil.show(this, "请先选择门店");
                    } else {
                        // No request code is given here; onProjectSelected is the handler that
                        // fills the project fields from a Project event.
                        navigator.navigateToSearch(20, null,mStoreCode);
                    }
                }

                break;

            case R.id.item_store:
                //选择门店
                if (mItemStore.getmType() != ItemLayout.TYPE_VIEW) {
                    Intent intent = new Intent(this, CommonDictionaryListActivity.class);
                    intent.putExtra("title", "选择门店");
                    intent.putExtra("apiType", 1);
                    // The result returns to onActivityResult under REQUEST_CODE_STORE_OUT.
                    startActivityForResult(intent, REQUEST_CODE_STORE_OUT);
                }

                break;

            case R.id.item_warehouse:
                //选择仓库
                if (mItemWarehouse.getmType() != ItemLayout.TYPE_VIEW) {
                    if(TextUtils.isEmpty(mStoreCode)){
                        ToastUtil.show(this,"请选择门店");
                    }else {
                        // The warehouse list is scoped to the current store code, and the choice
                        // returns under REQUEST_CODE_WAREHOUSE.
                        navigator.navigateToDictionary(this, "选择仓库", 5, mStoreCode, REQUEST_CODE_WAREHOUSE);
                    }
                }
                break;

            case R.id.item_service_engineer:
                //选择服务工程师
                if (mItemServiceEngineer.getmType() != ItemLayout.TYPE_VIEW && status == 20) {
                    // The engineer list is filtered by the current warehouse code, which may be
                    // null.
                    navigator.navigateToServiceManager("请选择服务工程师", mWarehouseCode, null, this, REQUEST_CODE_SERVICE_NO);
                }
                break;

            case R.id.item_bx_source:
                //选择报修来源
                if (itemBxSource.getmType() != ItemLayout.TYPE_VIEW) {
                    // The "39" here matches case 39 in onAccountStateChange, which stores the
                    // chosen source.
                    navigator.navigateToDictList("ser_repair_source", "选择报修来源", "39");
                }
                break;

            case R.id.toolbar_more:
                //查看日志
                if (bxBean != null) {
                    // Opens the log only after the detail has loaded.
                    navigator.navigateToCheckLogList(bxBean.getRepairCode());
                }
                break;
        }
    }

    //分派
    private void assignBX() {
        // Sends both the engineer's user code and name; the repair code comes from the loaded
        // detail rather than the intent.
        HashMap<String, Object> params = new HashMap<>();
        params.put("projectCode", mProjectCode);
        params.put("repairCode", bxBean.getRepairCode());
        params.put("serviceStaff", mSerUser.getUserCode());
        params.put("troubleInfo", etErrorInfo.getEditableText().toString());
        params.put("staff", mSerUser.getChineseName());

        ApiCallHelper.call(this, mBXModel.assign(params), bindToLifecycle(), true, new ApiCallback<JsonResponse>() {
            @Override
            public void onNetworkSuccess(JsonResponse jsonResponse) {
                if (jsonResponse != null) {
                    if (jsonResponse.isSuccess()) {
                        // Result 10 lets the opening screen tell a successful assign apart; unlike
                        // submit, no refresh event is posted.
                        setResult(10);
                        finish();
                    } else if (!TextUtils.isEmpty(jsonResponse.getMessage())) {
                        ToastUtil.show(BXActivity.this, jsonResponse.getMessage());
                    }
                }
            }

            @Override
            public void onNetworkFailed(Throwable throwable) {

            }
        });
    }

    //提交
    private void submit() {
        //报修新增
        HashMap<String, Object> params = new HashMap<>();
        // Project and warehouse entries may be null when none was chosen, because the submit
        // checks skip them; the warehouse name is read from the row text.
        params.put("projectCode", mProjectCode);
        params.put("projectName", mProjectName);
        params.put("contactName", itemContactName.getText());
        params.put("contactTel", itemContactPhone.getText());
        params.put("repairSource", mBxSource);
        params.put("storeCode", mStoreCode);
        params.put("troubleInfo", etErrorInfo.getEditableText().toString());
        params.put("warehouseCode", mWarehouseCode);
        params.put("warehouseName", mItemWarehouse.getText());
        Observable<JsonResponse> observable = mBXModel.create(params);
        ApiCallHelper.call(this, observable, bindToLifecycle(), true, new ApiCallback<JsonResponse>() {
            @Override
            public void onNetworkSuccess(JsonResponse jsonResponse) {
                if (jsonResponse != null) {
                    if (jsonResponse.isSuccess()) {
                        // Posts the refresh before finishing so lists reload, then returns result
                        // 10.
                        RxBus.get().post(new OrderRefreshEvent(true));
                        setResult(10);
                        finish();
                    } else if (!TextUtils.isEmpty(jsonResponse.getMessage())) {
                        ToastUtil.show(BXActivity.this, jsonResponse.getMessage());
                    }
                }
            }

            @Override
            public void onNetworkFailed(Throwable throwable) {
                // Network failures show their message, unlike the assign call.
                ToastUtil.show(BXActivity.this, throwable.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker leaves all state as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SERVICE_NO:
                    //选择服务工程师
                    mSerUser = (SerUser) data.getSerializableExtra("serUser");
                    if (mSerUser != null) {
                        mItemServiceEngineer.setText(mSerUser.getChineseName());
                    }
                    break;
                case REQUEST_CODE_WAREHOUSE:
                    Serializable st=data.getSerializableExtra("data");
                    // Data that is not a CommonEntity is ignored and the current warehouse is
                    // kept.
                    if(st instanceof CommonEntity){
                        CommonEntity commonEntity= (CommonEntity) st;
                        mWarehouseCode=commonEntity.getValue();
                        mItemWarehouse.setText(commonEntity.getName());
                    }
                    break;
                case REQUEST_CODE_STORE_OUT:
                    //选择门店
                    CommonEntity commonEntity = (CommonEntity) data.getSerializableExtra("data");
                    mStoreCode = commonEntity.getValue();
                    mItemStore.setText(commonEntity.getName());
                    // The warehouse and project belong to the previous store, so they are cleared
                    // before the new store's warehouses are fetched.
                    mWarehouseCode=null;
                    mItemWarehouse.setText("");
                    mProjectCode=null;
                    mProjectName=null;
                    mItemProjectName.setText("");
                    mEtPojectAddress.setText("");
                    // The fetch is async; the warehouse row stays blank until it answers, and
                    // stays blank unless it returns exactly one warehouse.
                    selectWarehouse();
                    break;
            }
        }
    }

    //获取门店下的仓库
    public void selectWarehouse() {
        // Only errCode 0 with exactly one warehouse auto-selects it; for example a store with two
        // warehouses leaves the field blank for the user, and a failed call is silent.
        Observable<JsonResponse<List<Warehouse>>> observable = mAccurateStockModel.getWarehouseByStore(mStoreCode);
        ApiCallHelper.call(observable, bindToLifecycle(), new ApiCallback<JsonResponse<List<Warehouse>>>() {
            @Override
            public void onNetworkSuccess(JsonResponse<List<Warehouse>> listJsonResponse) {
                if (listJsonResponse != null && listJsonResponse.getErrCode() == 0) {
                    List<Warehouse> warehouses = listJsonResponse.getData();
                    if (warehouses != null && warehouses.size() == 1) {
                        Warehouse warehouse = warehouses.get(0);
                        mWarehouseCode = warehouse.getWarehouseCode();
                        mItemWarehouse.setText(warehouse.getWarehouseName());
                    }
                }
            }

            @Override
            public void onNetworkFailed(Throwable throwable) {

            }
        });
    }

    @Subscribe
    public void onProjectSelected(Project project) {
        // A null project is ignored; otherwise the project code, name and address are replaced
        // together.
        if (project != null) {
            mProjectCode = project.getProjectCode();
            mProjectName = project.getProjectName();
            mItemProjectName.setText(mProjectName);
            mEtPojectAddress.setText(project.getAddress());
        }
    }

    @Subscribe
    public void onAccountStateChange(CommonEvent event) {
        // Events need a non-empty name and type; the type is parsed as an int, so non-numeric text
        // throws NumberFormatException, and types other than 8 and 39 are ignored.
        if (event != null && !TextUtils.isEmpty(event.name) && !TextUtils.isEmpty(event.type)) {
            switch (Integer.parseInt(event.type)) {
                case 8:
                    // Only the store code and name change here; warehouse and project are left as
                    // they are and no warehouse fetch runs.
                    mStoreCode = event.code;
                    mItemStore.setText(event.name);
                    break;
                case 39:
                    //报修来源
                    mBxSource = event.code;
                    itemBxSource.setText(event.name);
                    break;
            }
        }
    }

    @Subscribe
    public void onRefreshChange(OrderRefreshEvent event) {
        // Any refresh event marked successful closes this screen.
        if (event.success) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }
}
