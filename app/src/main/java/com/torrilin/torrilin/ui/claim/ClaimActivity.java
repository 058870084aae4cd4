/*
 * Shows one customer claim, either as a blank creation form or, when the intent carries a claim
 * code, as a record fetched from the server. A loaded claim is laid out read-only, for approval,
 * or with an edit path, depending on its approval status and the current user. Form fields are
 * filled from the loaded ClaimBean, from the device picker result and from Order events on RxBus.
 * Pictures sit in one list, imageItemList, which the grid shows, the picker extends and submission
 * uploads and rewrites. Submitting validates the form, uploads local pictures, and sends create or
 * update only after every upload succeeds; success notifies other screens and finishes.
 */
package com.torrilin.torrilin.ui.claim;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.lzy.imagepicker.bean.ImageItem;
import com.zhihu.matisse.Matisse;
import com.solmeren.base.bus.BusEvent;
import com.solmeren.base.bus.BusManager;
import com.solmeren.base.utils.SPUtils;
import com.solmeren.http.ApiCallHelper;
import com.solmeren.http.ApiCallback;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.PicGridAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.OrderRefreshEvent;
import com.torrilin.torrilin.entity.element.ClaimBean;
import com.torrilin.torrilin.entity.element.Order;
import com.torrilin.torrilin.entity.element.StoreDeviceItem;
import com.torrilin.torrilin.model.ClaimModel;
import com.torrilin.torrilin.model.CommonModel;
import com.torrilin.torrilin.model.UploadModel;
import com.torrilin.torrilin.ui.main.ButtonClickHandler;
import com.torrilin.torrilin.ui.main.ButtonPermissionManager;
import com.torrilin.torrilin.ui.main.UndoListener;
import com.torrilin.torrilin.ui.manager.ScrolGridLayoutManager;
import com.torrilin.torrilin.ui.order.ImageGridFragment;
import com.torrilin.torrilin.util.AlertUtils;
import com.torrilin.torrilin.util.PicClickHandler;
import com.torrilin.torrilin.util.StringUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.divider.GridSpacingItemDecoration;
import com.torrilin.torrilin.widget.item.ItemLayout;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import top.zibin.luban.Luban;

/**
 * The route path is the same string that onBusSubscribe checks as a tag.
 */
@Route(path = "/activity/claim")
public class ClaimActivity extends BaseActivity {
    private View mFooterView;
    private RecyclerView mPicRecyclerView;
    private RelativeLayout mPicTtitleLayout;
    private TextView mTvStar;
    /**
     * Assigned by onOrderSelected; submit reads order data from the item views, not from this
     * field.
     */
    private Order order;

    @BindView(R.id.item_claim_code)
    ItemLayout itemClaimCode;

    @BindView(R.id.item_customer_name)
    ItemLayout itemCustomerName;

    @BindView(R.id.item_project_name)
    ItemLayout itemProjectName;

    @BindView(R.id.item_customer_manager)
    ItemLayout itemCustomerManager;

    @BindView(R.id.item_order_no)
    ItemLayout itemOrderNo;

    @BindView(R.id.toolbar_more)
    TextView tvMore;

    @BindView(R.id.item_device_code)
    ItemLayout itemDeviceCode;

    @BindView(R.id.item_model)
    ItemLayout itemModel;

    @BindView(R.id.item_store)
    ItemLayout itemStore;

    @BindView(R.id.item_warehouse)
    ItemLayout mItemWarehouse;
    @BindView(R.id.et_claim_reason)
    EditText etClaimReason;

    @BindView(R.id.item_claim_price)
    ItemLayout itemClaimPrice;

    @BindView(R.id.item_create_name)
    ItemLayout itemCreateName;

    @BindView(R.id.item_create_time)
    ItemLayout itemCreateTime;

    @BindView(R.id.button_submit)
    Button buttonSubmit;

    @BindView(R.id.button_resubmit)
    Button buttonResubmit;

    @BindView(R.id.iv_status)
    ImageView ivStatus;

    @BindView(R.id.contact_layout)
    LinearLayout contactLayout;

    @BindView(R.id.tv_enterprise_name)
    TextView enterpriseName;

    @BindView(R.id.tv_contact_phone)
    TextView contactPhone;

    @BindView(R.id.claim_reason_star)
    TextView claimReasonStar;

    @BindView(R.id.iv_contact_create)
    ImageView ivCreate;

    @BindView(R.id.iv_contact_search)
    ImageView ivSearch;

    @BindView(R.id.info_layout)
    LinearLayout infoLayout;

    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;

    @BindView(R.id.bottom_button_layout)
    LinearLayout bottomButtonLayout;

    @Inject
    UploadModel mUploadModel;

    @BindView(R.id.content_layout)
    LinearLayout contentLayout;

    /**
     * Device returned by the device picker (REQUEST_CODE_FACTORY). When set, its device code is
     * used instead of the loaded claim's when searching orders.
     */
    StoreDeviceItem mStoreDeviceItem;

    @Inject
    ClaimModel mClaimModel;

    @Inject
    CommonModel mCommonModel;

    /**
     * Set by each change* mode method and read by addFooter. True gives a read-only picture grid
     * without the required star; false gives an editable one. The mode method must run before
     * addFooter, or the grid gets the wrong mode.
     */
    private boolean loadDetailFlag;

    private String storeCode;
    /**
     * Compared with the claim's creator in initViewByStatus. Only the creator of a refused claim
     * gets the layout with the edit path.
     */
    private String loginUserCode;
    /**
     * Checked with contains against the ser_captain string, so any role string that includes it
     * qualifies for the approval layout.
     */
    private String userRole;
    /**
     * Empty or null means a new claim. It decides the title, create versus update, and whether
     * permission buttons are loaded.
     */
    private String mClaimCode;

    /**
     * Created on the first submit tap and reused afterwards. It is not cancelable, so only the
     * upload or submit callbacks close it.
     */
    private ProgressDialog progressDialog;
    private PicGridAdapter picGridAdapter;
    /**
     * Request code for the device search screen; its result carries a StoreDeviceItem under the
     * "device" extra.
     */
    private final int REQUEST_CODE_FACTORY = 1;

    @BindView(R.id.layout_bt_reason)
    LinearLayout layoutBtReason;

    /**
     * Entrance value from the intent, defaulting to 2, passed as a string to
     * ButtonPermissionManager.
     */
    private int mEntrance;
    /**
     * Approval instance number. Approval mode requires it to be non-empty, and accept or reject
     * receives it.
     */
    private String mInstanceId;
    /**
     * Request code for the picture chooser, whose result is read through Matisse in
     * onActivityResult.
     */
    private final int REQUEST_CODE_CHOOSE = 2;
    List<Uri> mSelected;
    private ClaimBean mClaimBean;
    /**
     * Pictures for the grid. mimeType "1" marks an entry whose name is a server path, either
     * loaded from the claim or just uploaded. "2" marks a compressed local file that has not been
     * uploaded yet. Each change is pushed to the grid with setNewData.
     */
    private List<ImageItem> imageItemList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_claim_add_or_update;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected CharSequence getTitleName() {
        return TextUtils.isEmpty(mClaimCode) ? "新建客户索赔" : "客户索赔详情";
    }

    @Override
    protected void initView() {
        super.initView();

        ivCreate.setVisibility(View.GONE);
        ivSearch.setVisibility(View.GONE);
        tvMore.setVisibility(View.VISIBLE);

        // Each read passes an empty-string default, so the later equals and contains calls get a
        // string even when a key is absent.
        storeCode = (String) SPUtils.get(this, "storeCode", "");
        loginUserCode = (String) SPUtils.get(this, "userCode", "");
        userRole = (String) SPUtils.get(this, "userRole", "");

        Intent intent = getIntent();
        if (intent != null) {
            mEntrance = getIntent().getIntExtra("entrance", 2);
            mClaimCode = intent.getStringExtra("claimCode");
            mInstanceId = getIntent().getStringExtra("instNo");

            // Without a claim code the form goes straight into create mode. With one, the layout
            // waits for loadData, because mode selection reads the loaded ClaimBean.
            if (TextUtils.isEmpty(mClaimCode)) {
                initDataView();
                initViewByStatus();
            } else {
                //异步加载详情
                loadData();
            }
        }

        // Permission buttons are fetched only for an existing claim. ButtonPermissionManager fills
        // tvMore and bottomButtonLayout and routes taps to the handler methods below.
        if (!TextUtils.isEmpty(mClaimCode)) {
            ButtonPermissionManager.initButtonOperator(this, mClaimCode, String.valueOf(mEntrance), "15",
                    mCommonModel, tvMore, bottomButtonLayout, new ButtonClickHandler() {

                        @Override
                        public void undo() {
                            // After a confirmed, successful undo, successHandler refreshes the
                            // lists and closes this screen. A failed undo leaves the screen as it
                            // is.
                            AlertUtils.undo("是否撤回该单子?", ClaimActivity.this, new UndoListener() {
                                @Override
                                public void undoSuccess() {
                                    successHandler();
                                }

                                @Override
                                public void undoFailed() {

                                }
                            }, mCommonModel, mClaimCode);
                        }

                        @Override
                        public void delete() {
                            navigator.navigateToDeleteOrder(mClaimCode, 49);
                        }

                        @Override
                        public void selectLog() {
                            navigator.navigateToCheckLogList(mClaimCode);
                        }

                        @Override
                        public void approvalAccept() {
                            navigator.navigateToRejectOrAccept(mClaimCode, 49, true, mInstanceId, mClaimCode, "",
                                    true);
                        }

                        @Override
                        public void approvalReject() {
                            navigator.navigateToRejectOrAccept(mClaimCode, 49, false, mInstanceId, mClaimCode, "", true);
                        }

                        @Override
                        public void edit() {
                            // Turns the detail already on screen into the editable form. The
                            // picture grid exists by now, so changeToUpdate also switches it to
                            // editable through changeImageGridToUpdate.
                            changeToUpdate();
                            toolbarTitleView.setText("修改索赔单");
                            ivStatus.setVisibility(View.GONE);
                        }

                        @Override
                        public void common(String buttonCode) {
                            super.common(buttonCode);
                            // Buttons without a dedicated callback arrive here by code.
                            // SER_CLAIM_1004 confirms through saleConfirm; SER_CLAIM_1003 opens
                            // the claim upload screen.
                            if ("SER_CLAIM_1004".equals(buttonCode)) {
                                //业务提交
                                saleConfirm();
                            }

                            if ("SER_CLAIM_1003".equals(buttonCode)) {
                                navigator.navigateToClaimUpload(mClaimCode);
                            }
                        }
                    });
        } else {
            // A new claim has no toolbar actions, so the more text is cleared.
            tvMore.setText("");
        }
    }

    /**
     * Confirms the claim on the server. Only errCode 0 triggers successHandler; other codes and
     * network failures leave the screen open.
     */
    private void saleConfirm() {
        if (TextUtils.isEmpty(mClaimCode)) {
            ToastUtil.show(this, "索赔单号不能为空");
            return;
        }

        ApiCallHelper.call(this, mClaimModel.saleConfirm(mClaimCode, null), bindToLifecycle(), true, new ApiCallback<JsonResponse>() {
            @Override
            public void onNetworkSuccess(JsonResponse jsonResponse) {
                if (jsonResponse.getErrCode() == 0) {
                    successHandler();
                }
            }

            @Override
            public void onNetworkFailed(Throwable throwable) {

            }
        });
    }

    /**
     * Fetches the claim detail asynchronously. On failure a message is shown and the screen stays
     * without data or mode.
     */
    private void loadData() {
        if (!TextUtils.isEmpty(mClaimCode)) {
            // bindToLifecycle drops the result if the activity ends first, and
            // RxUtil.applySchedulers sets the threads the callbacks run on. onSuccessData then
            // fills the form and picks the layout.
            mClaimModel.detail(mClaimCode).compose(bindToLifecycle())
                    .compose(RxUtil.applySchedulers())
                    .subscribe(new Observer<ClaimBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ClaimBean claimBean) {
                            onSuccessData(claimBean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.show(ClaimActivity.this, "网络异常");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * A null detail leaves the screen untouched. Entries from both the original and the added
     * attachment lists go into imageItemList with mimeType "1". Because of that mark, uploadFile
     * skips them, and submit sends their relativePath back as the stored path. For example, two
     * original files and one added file give three grid entries.
     */
    private void onSuccessData(ClaimBean data) {
        if (data != null) {
            mClaimBean = data;
            initDataView();

            if (data.getFilePathList() != null && data.getFilePathList().length > 0) {
                for (HashMap<String, String> pathMap : data.getFilePathList()) {

                    ImageItem imageItem = new ImageItem();
                    imageItem.path = pathMap.get("absolutePath");
                    imageItem.name = pathMap.get("relativePath");
                    imageItem.mimeType = "1";

                    imageItemList.add(imageItem);
                }
            }

            if (data.getAddedFilePathList() != null && data.getAddedFilePathList().length > 0) {
                for (HashMap<String, String> pathMap : data.getAddedFilePathList()) {

                    ImageItem imageItem = new ImageItem();
                    imageItem.path = pathMap.get("absolutePath");
                    imageItem.name = pathMap.get("relativePath");
                    imageItem.mimeType = "1";

                    imageItemList.add(imageItem);
                }
            }

            // Mode selection must come after the picture list is filled, because it ends in
            // addFooter, which builds the grid from imageItemList.
            initViewByStatus();
        }
    }

    /**
     * Posts a refresh on RxBus and the claim list tag on BusManager before finishing, so screens
     * listening on either bus can reload.
     */
    private void successHandler() {
        RxBus.get().post(new OrderRefreshEvent(true));
        BusManager.post(new BusEvent("/activity/claim_list"));
        finish();
    }

    /**
     * For a new claim only the code row is hidden. Otherwise every text field is copied from
     * mClaimBean, and the warehouse code is stored as the row's tag because submit reads it from
     * there.
     */
    private void initDataView() {
        if (TextUtils.isEmpty(mClaimCode)) {
            itemClaimCode.setVisibility(View.GONE);

        } else if (mClaimBean != null) {
            itemClaimCode.setText(mClaimBean.getClaimCode());
            itemDeviceCode.setText(mClaimBean.getDevCode());
            itemModel.setText(mClaimBean.getProductName());
            itemStore.setText(mClaimBean.getStoreName());
            mItemWarehouse.setText(mClaimBean.getWarehouseName());
            mItemWarehouse.setTag(mClaimBean.getWarehouseCode());
            itemOrderNo.setText(mClaimBean.getOrderCode());
            itemProjectName.setText(mClaimBean.getProjectName());
            itemCustomerName.setText(mClaimBean.getCustomerName());
            tvCustomerName.setText(mClaimBean.getCustomerName());
            itemCustomerManager.setText(mClaimBean.getOrderCreateByName());
            itemClaimPrice.setText(mClaimBean.getClaimMoney());
            etClaimReason.setText(mClaimBean.getClaimDesc());

            itemCreateTime.setText(mClaimBean.getCreateDate());
            itemCreateName.setText(mClaimBean.getCreateName());

            enterpriseName.setText(mClaimBean.getEnterpriseName());
            contactPhone.setText(mClaimBean.getContactTel());

        }
    }

    /**
     * Chooses one of four layouts. With no claim code, the form is editable. Approval status 4,
     * with the logged-in user as creator, gives the detail layout with the edit path. Status 2,
     * with a captain role and an instance id, gives the approval layout. Anything else gives plain
     * detail; for example, a status 4 claim opened by another user. Every path ends by adding the
     * picture grid.
     */
    private void initViewByStatus() {
        if (TextUtils.isEmpty(mClaimCode)) {
            infoLayout.setVisibility(View.GONE);
            changeToUpdate();
        } else if (mClaimBean.getApprovalStatus() != null
                && mClaimBean.getApprovalStatus() == 4 && loginUserCode.equals(mClaimBean.getCreateBy())) {
            changeToDetailWithEditButton();
        } else if (mClaimBean.getApprovalStatus() != null
                && mClaimBean.getApprovalStatus() == 2 && userRole.contains(getResources().getString(R.string.ser_captain)) && !TextUtils.isEmpty(mInstanceId)) {
            changeToApproval();
        } else {
            changeToDetail();
        }

        addFooter();
    }

    /**
     * Makes the device and order rows pickers, the price a text input and the reason editable, and
     * shows the required stars and the submit button. It hides the contact and creator rows, which
     * only describe a saved claim.
     */
    private void changeToUpdate() {
        itemDeviceCode.setTypeView(ItemLayout.TYPE_SELECT);
        itemDeviceCode.setLeftStarVisible(View.VISIBLE);

        itemOrderNo.setTypeView(ItemLayout.TYPE_SELECT);
        itemOrderNo.setLeftStarVisible(View.VISIBLE);

        itemClaimPrice.setTypeView(ItemLayout.TYPE_INPUT);

        etClaimReason.setEnabled(true);
        claimReasonStar.setVisibility(View.VISIBLE);

        itemClaimPrice.setLeftStarVisible(View.VISIBLE);
        buttonSubmit.setVisibility(View.VISIBLE);

        contactLayout.setVisibility(View.GONE);
        itemCreateName.setVisibility(View.GONE);
        itemCreateTime.setVisibility(View.GONE);

        loadDetailFlag = false;

        changeImageGridToUpdate();

        itemClaimPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable edt) {
                // Keeps at most two digits after the decimal point by deleting the first digit
                // past the second. Changing the Editable calls this watcher again, so a longer
                // tail shrinks one character per pass. For example, "12.345" has its dot at index
                // 2 and three decimals, so delete(5, 6) leaves "12.34".
                String temp = edt.toString();

                int posDot = temp.indexOf(".");
                // No dot (index -1) and a leading dot (index 0) are both left alone.
                if (posDot <= 0) return;

                if (temp.length() - posDot - 1 > 2) {
                    edt.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }

    /**
     * Read-only layout for an approver: inputs are locked, device, order and price are rewritten
     * from the bean, and the creator and contact rows are shown. Unlike the two detail layouts, it
     * leaves submit visibility and the status image as they are.
     */
    private void changeToApproval() {
        etClaimReason.setEnabled(false);
        claimReasonStar.setVisibility(View.INVISIBLE);

        itemDeviceCode.setTypeView(ItemLayout.TYPE_VIEW);
        itemOrderNo.setTypeView(ItemLayout.TYPE_VIEW);
        itemClaimPrice.setTypeView(ItemLayout.TYPE_VIEW);

        itemDeviceCode.setText(mClaimBean.getDevCode());
        itemOrderNo.setText(mClaimBean.getOrderCode());
        itemClaimPrice.setText(mClaimBean.getClaimMoney());

        contactLayout.setVisibility(View.VISIBLE);
        itemCreateName.setVisibility(View.VISIBLE);
        itemCreateTime.setVisibility(View.VISIBLE);

        loadDetailFlag = true;
    }

    /**
     * Read-only layout for a refused claim opened by its creator. Editing comes through the
     * handler's edit callback, which calls changeToUpdate.
     */
    private void changeToDetailWithEditButton() {
        etClaimReason.setEnabled(false);
        claimReasonStar.setVisibility(View.INVISIBLE);

        itemDeviceCode.setTypeView(ItemLayout.TYPE_VIEW);
        itemOrderNo.setTypeView(ItemLayout.TYPE_VIEW);
        itemClaimPrice.setTypeView(ItemLayout.TYPE_VIEW);

        itemDeviceCode.setText(mClaimBean.getDevCode());
        itemOrderNo.setText(mClaimBean.getOrderCode());
        itemClaimPrice.setText(mClaimBean.getClaimMoney());

        contactLayout.setVisibility(View.VISIBLE);
        itemCreateName.setVisibility(View.VISIBLE);
        itemCreateTime.setVisibility(View.VISIBLE);

        buttonSubmit.setVisibility(View.GONE);

        loadDetailFlag = true;
        handlerStatusImage();//处理状态的显示
    }

    /**
     * Plain read-only layout: hides submit and sets the status stamp through handlerStatusImage.
     */
    private void changeToDetail() {
        etClaimReason.setEnabled(false);
        claimReasonStar.setVisibility(View.INVISIBLE);

        itemDeviceCode.setTypeView(ItemLayout.TYPE_VIEW);
        itemOrderNo.setTypeView(ItemLayout.TYPE_VIEW);
        itemClaimPrice.setTypeView(ItemLayout.TYPE_VIEW);

        itemDeviceCode.setText(mClaimBean.getDevCode());
        itemOrderNo.setText(mClaimBean.getOrderCode());
        itemClaimPrice.setText(mClaimBean.getClaimMoney());

        contactLayout.setVisibility(View.VISIBLE);
        itemCreateName.setVisibility(View.VISIBLE);
        itemCreateTime.setVisibility(View.VISIBLE);

        buttonSubmit.setVisibility(View.GONE);

        handlerStatusImage();
        loadDetailFlag = true;
    }

    /**
     * Checks run in priority order: deleted (status 60) beats revoked (approval 6), then refused
     * (4), then checking (2). A deleted claim only makes the stamp visible; no image is set here.
     * Null values count as false, and any other status leaves the stamp untouched.
     */
    private void handlerStatusImage() {
        if (mClaimBean != null) {
            boolean deleted = (mClaimBean.getStatus() != null && mClaimBean.getStatus() == 60);//删除
            boolean revoked = (mClaimBean.getApprovalStatus() != null && mClaimBean.getApprovalStatus() == 6);//撤回
            boolean checking = (mClaimBean.getApprovalStatus() != null && mClaimBean.getApprovalStatus() == 2);//审批中
            boolean refused = (mClaimBean.getApprovalStatus() != null && mClaimBean.getApprovalStatus() == 4);//审批拒绝
            if (deleted) {
                ivStatus.setVisibility(View.VISIBLE);
            } else if (revoked) {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.img_ych);
            } else if (refused) {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.img_check_refuse);

            } else if (checking) {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.img_checking);
            }
        }
    }

    /**
     * Handles the four tappable views. The device and order pickers open only while their rows are
     * not in TYPE_VIEW.
     */
    @OnClick({R.id.item_device_code, R.id.tv_contact_phone, R.id.item_order_no, R.id.button_submit})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.item_device_code:
                // TYPE_VIEW is the read-only mode set by the detail and approval layouts, so the row
                // does nothing there.
                if (itemDeviceCode.getmType() != ItemLayout.TYPE_VIEW) {
                    navigator.navigateToSearchStoreDevice(50, this, REQUEST_CODE_FACTORY);
                }
                break;

            case R.id.item_order_no:
                if (itemOrderNo.getmType() != ItemLayout.TYPE_VIEW) {
                    // The device code comes from the picked device if there is one, otherwise from
                    // the loaded claim. With neither, a toast asks the user to choose a device
                    // first.
                    String deviceCode = null;
                    if (mClaimBean != null) {
                        deviceCode = mClaimBean.getDevCode();
                    }

                    if (mStoreDeviceItem != null) {
                        deviceCode = mStoreDeviceItem.getDevCode();
                    }

                    if (deviceCode == null) {
                        ToastUtil.show(this, "请先选择设备");
                        return;
                    }

                    navigator.navigateToDeviceOrderSearch(deviceCode);
                }
                break;

            case R.id.tv_contact_phone:
                // The contact row is visible only in layouts reached with a loaded claim, so
                // mClaimBean is set whenever this runs.
                navigator.navigateToPhone(this, mClaimBean.getContactTel());
                break;

            case R.id.button_submit:
                // Checks run in order and stop at the first failure: device, order, price, reason,
                // then at least one picture.
                if (TextUtils.isEmpty(itemDeviceCode.getText().toString())) {
                    ToastUtil.show(this, "出厂编号不能为空");
                    return;
                }

                if (TextUtils.isEmpty(itemOrderNo.getText().toString())) {
                    ToastUtil.show(this, "订单编号不能为空");
                    return;
                }

                if (TextUtils.isEmpty(itemClaimPrice.getText().toString())) {
                    ToastUtil.show(this, "索赔金额不能为空");
                    return;
                }

                if (TextUtils.isEmpty(etClaimReason.getEditableText().toString())) {
                    ToastUtil.show(this, "原因不能为空");
                    return;
                }

                if (imageItemList == null || imageItemList.size() < 1) {
                    ToastUtil.show(this, "图片不能为空");
                    return;
                }

                // The dialog is created once and reused; the uploadFile and submit callbacks
                // dismiss it.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setCancelable(false);
                    progressDialog.setTitle("正在提交中...");
                }

                progressDialog.show();

                // uploadFile sends the local pictures first and calls submit itself once every
                // upload has succeeded.
                uploadFile();

                break;
        }
    }

    /**
     * Builds the request from what the views show, not from mClaimBean, so picker and edit changes
     * are included. The warehouse code comes from the row tag, set by initDataView or the device
     * picker. filePath lists each picture's name, which by now is a server path because uploadFile
     * has replaced the local entries. An empty claim code means create; otherwise the call is an
     * update and carries the code.
     */
    private void submit() {
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(mClaimCode)) {
            params.put("claimCode", mClaimCode);
        }

        params.put("devCode", itemDeviceCode.getText());
        params.put("orderCode", itemOrderNo.getText());
        params.put("claimMoney", itemClaimPrice.getText());
        params.put("claimDesc", etClaimReason.getEditableText().toString());
        params.put("warehouseCode", mItemWarehouse.getTag());
        params.put("warehouseName", mItemWarehouse.getText());

        ArrayList<String> mServerFilePaths = new ArrayList<>();
        for (ImageItem imageItem : imageItemList) {
            mServerFilePaths.add(imageItem.name);
        }
        params.put("filePath", mServerFilePaths.toArray());

        Observable<JsonResponse> observable;
        if (TextUtils.isEmpty(mClaimCode)) {
            observable = mClaimModel.create(params);
        } else {
            observable = mClaimModel.update(params);
        }

        observable = observable.compose(RxUtil.applySchedulers());

        // Success with errCode 0 notifies listeners and finishes; the RxBus refresh is posted only
        // for an existing claim. A non-zero code shows the server message, if any, and keeps the
        // form open for another try.
        ApiCallHelper.call(this, observable, bindToLifecycle(), false, new ApiCallback<JsonResponse>() {
            @Override
            public void onNetworkSuccess(JsonResponse jsonResponse) {

                if (jsonResponse != null) {
                    if (jsonResponse.getErrCode() == 0) {
                        if (!TextUtils.isEmpty(mClaimCode)) {
                            RxBus.get().post(new OrderRefreshEvent(true));
                        }
                        BusManager.post(new BusEvent("/activity/claim_list"));
                        finish();
                    } else {
                        if (!TextUtils.isEmpty(jsonResponse.getMessage())) {
                            ToastUtil.show(ClaimActivity.this, jsonResponse.getMessage());
                        }
                    }
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onNetworkFailed(Throwable throwable) {
                ToastUtil.show(ClaimActivity.this, throwable.getMessage());
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Receives an Order posted on RxBus and copies its code, project, customer and manager into
     * the form, replacing what the device picker filled in.
     */
    @Subscribe
    public void onOrderSelected(Order order) {
        if (order != null) {
            this.order = order;
            itemOrderNo.setText(order.getOrderCode());
            itemProjectName.setText(order.getProjectName());
            itemCustomerName.setText(order.getCustomerName());
            tvCustomerName.setText(order.getCustomerName());
            itemCustomerManager.setText(order.getCustomerManager());
        }
    }

    /**
     * Inflates the picture grid with four columns and appends it to contentLayout. Its editable or
     * read-only mode comes from loadDetailFlag. Tapping a cell goes to PicClickHandler with
     * REQUEST_CODE_CHOOSE, so picked images come back through onActivityResult. The bt_delete
     * child removes that entry from imageItemList and rebinds the grid.
     */
    private void addFooter() {
        mFooterView = LayoutInflater.from(this).inflate(R.layout.pic_grid_view, null, false);
        mPicRecyclerView = (RecyclerView) mFooterView.findViewById(R.id.pic_recycler_view);
        mPicTtitleLayout = (RelativeLayout) mFooterView.findViewById(R.id.pic_title_layout);
        mTvStar = (TextView) mFooterView.findViewById(R.id.tv_star);

        ScrolGridLayoutManager layoutManager = new ScrolGridLayoutManager(this, 4);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mPicRecyclerView.setLayoutManager(layoutManager);
        mPicRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 12, true));
        mPicRecyclerView.setHasFixedSize(true);

        picGridAdapter = new PicGridAdapter(imageItemList);

        if (loadDetailFlag) {
            mTvStar.setVisibility(View.INVISIBLE);
            picGridAdapter.setmType("1");
        } else {
            mTvStar.setVisibility(View.VISIBLE);
            picGridAdapter.setmType("0");
        }

        mPicRecyclerView.setAdapter(picGridAdapter);
        mPicRecyclerView.setItemAnimator(new DefaultItemAnimator());

        picGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PicClickHandler.clickHandle(ClaimActivity.this, position, imageItemList, navigator, REQUEST_CODE_CHOOSE);
            }
        });

        picGridAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.bt_delete) {
                    imageItemList.remove(position);
                    picGridAdapter.setNewData(imageItemList);
                } else {
                    PicClickHandler.clickHandle(ClaimActivity.this, position, imageItemList, navigator, REQUEST_CODE_CHOOSE);
                }
            }
        });

        contentLayout.addView(mFooterView);
    }

    /**
     * Builds a separate attachment grid for the claim's added files. It places an
     * ImageGridFragment inside a FrameLayout given the frame_content id. Relative and absolute
     * paths are filtered separately, so an entry that lacks one of them leaves the two lists with
     * different lengths. Nothing is added when there are no added files.
     */
    private void addClaimImgFooter() {
        if (mClaimBean != null) {
            HashMap<String, String>[] paths = mClaimBean.getAddedFilePathList();
            if (paths != null && paths.length > 0) {
                FrameLayout frameLayout = new FrameLayout(this);
                frameLayout.setId(getResources().getIdentifier("frame_content", "id", mContext.getPackageName()));
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

                ArrayList<String> relPaths = new ArrayList<>();
                ArrayList<String> absPaths = new ArrayList<>();
                for (HashMap<String, String> path : paths) {
                    String rel = StringUtils.toString(path.get("relativePath"));
                    String abs = StringUtils.toString(path.get("absolutePath"));

                    if (!TextUtils.isEmpty(rel)) {
                        relPaths.add(rel);
                    }

                    if (!TextUtils.isEmpty(abs)) {
                        absPaths.add(abs);
                    }
                }

                ImageGridFragment imageGridFragment = ImageGridFragment.getInstance(false, 4, absPaths, relPaths);
                imageGridFragment.setTitle("索赔单附件", false);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(frameLayout.getId(), imageGridFragment);
                transaction.commit();
                contentLayout.addView(frameLayout);
            }
        }
    }

    /**
     * Used when a displayed claim is switched to edit. If addFooter has not run yet, the adapter
     * and the star are null and nothing happens; addFooter will later take its mode from
     * loadDetailFlag.
     */
    private void changeImageGridToUpdate() {
        if (picGridAdapter != null) {
            picGridAdapter.setmType("0");
            picGridAdapter.notifyDataSetChanged();
        }

        if (mTvStar != null) {
            mTvStar.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE) {
                mSelected = Matisse.obtainResult(data);
                final ArrayList<ImageItem> resultImages = new ArrayList<>();

                List<String> sourceFilePathList = Matisse.obtainPathResult(data);
                if (sourceFilePathList == null || sourceFilePathList.size() < 1) {
                    return;
                }

                // Compression runs on the io scheduler. Paths whose file no longer exists are
                // dropped, then Luban compresses the rest synchronously with get(). On the main
                // thread, each compressed file becomes an entry with mimeType "2", so uploadFile
                // will send it. An empty result and an error both show the same toast and add
                // nothing.
                Flowable.just(sourceFilePathList)
                        .observeOn(Schedulers.io())
                        .map(new Function<List<String>, List<File>>() {
                            @Override
                            public List<File> apply(@NonNull List<String> list) throws Exception {
                                Iterator<String> iterator = list.iterator();
                                while (iterator.hasNext()) {
                                    String item = iterator.next();
                                    if (!new File(item).exists()) {
                                        iterator.remove();
                                    }
                                }
                                List<File> fileList = Luban.with(ClaimActivity.this).load(list).get();
                                return fileList;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<File>>() {
                            @Override
                            public void accept(List<File> files) throws Exception {
                                if (files == null || files.size() == 0) {
                                    ToastUtil.show(ClaimActivity.this, "图片压缩失败");
                                    return;
                                }
                                for (File file : files) {
                                    ImageItem image = new ImageItem();
                                    image.path = file.getAbsolutePath();
                                    image.name = file.getAbsolutePath();
                                    image.mimeType = "2";
                                    resultImages.add(image);
                                }

                                imageItemList.addAll(resultImages);
                                picGridAdapter.setNewData(imageItemList);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtil.show(ClaimActivity.this, "图片压缩失败");
                            }
                        });
            } else if (requestCode == REQUEST_CODE_FACTORY) {

                // A device was picked: the info block is shown and the device's details, including
                // its order code, are copied into the form. The user can still replace the order
                // by picking another one. The warehouse code goes into the row tag for submit.
                infoLayout.setVisibility(View.VISIBLE);

                mStoreDeviceItem = (StoreDeviceItem) data.getSerializableExtra("device");
                itemDeviceCode.setText(mStoreDeviceItem.getDevCode());
                itemModel.setText(mStoreDeviceItem.getProductBrandName());
                itemStore.setText(mStoreDeviceItem.getStoreName());
                mItemWarehouse.setText(mStoreDeviceItem.getWarehouseName());
                mItemWarehouse.setTag(mStoreDeviceItem.getWarehouseCode());
                itemOrderNo.setText(mStoreDeviceItem.getOrderCode());
                itemCustomerManager.setText(mStoreDeviceItem.getCreateName());
                itemCustomerName.setText(mStoreDeviceItem.getCustomerName());
                tvCustomerName.setText(mStoreDeviceItem.getCustomerName());
                itemProjectName.setText(mStoreDeviceItem.getProjectName());
            }
        }
    }

    /**
     * Uploads each picture not marked "1", one request per path through flatMap, and collects the
     * returned server paths. Submit runs only if the success count equals the local count. With
     * three local pictures and three good responses, the local entries are swapped for server
     * entries and submit runs. With two good responses, the dialog closes and nothing is sent.
     * With no local pictures, the stream completes at once, 0 equals 0, and submit runs directly.
     */
    private void uploadFile() {
        final ArrayList<String> mLocalFilePaths = new ArrayList<>();
        final ArrayList<ImageItem> localFileList = new ArrayList<>();
        final ArrayList<ImageItem> uploadSuccessFileList = new ArrayList<>();

        for (ImageItem imageItem : imageItemList) {
            if (imageItem.mimeType != null && !imageItem.mimeType.equals("1")) {
                mLocalFilePaths.add(imageItem.path);
                localFileList.add(imageItem);
            }
        }

        //单文件上传
        Observable.fromArray(mLocalFilePaths.toArray())
                .flatMap(new Function<Object, ObservableSource<JsonResponse>>() {
                    @Override
                    public ObservableSource<JsonResponse> apply(Object filePath) throws Exception {
                        return mUploadModel.uploadFile(filePath.toString(), "APP/SP");
                    }
                })
                .compose(bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonResponse resp) {
                        // A non-zero errCode or missing data shows the server message and is not
                        // counted, which later stops submit in onComplete.
                        if (resp.getErrCode() == 0 && resp.getData() != null) {
                            // The data is read as a map; its "path" entry becomes both path and
                            // name, marked "1" as already on the server.
                            LinkedTreeMap<String, String> linkedTreeMap = (LinkedTreeMap<String, String>) resp.getData();
                            String pathStr = linkedTreeMap.get("path");

                            ImageItem imageItem = new ImageItem();
                            imageItem.path = pathStr;
                            imageItem.name = pathStr;
                            imageItem.mimeType = "1";
                            uploadSuccessFileList.add(imageItem);
                        } else {
                            ToastUtil.show(ClaimActivity.this, resp.getMessage());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(ClaimActivity.this, "网络异常");

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (uploadSuccessFileList.size() == mLocalFilePaths.size()) {
                            //清理原有数据再加上上传成功的数据
                            imageItemList.removeAll(localFileList);
                            imageItemList.addAll(uploadSuccessFileList);

                            submit();
                        } else if (progressDialog != null && progressDialog.isShowing()) {
                            // 部分图片上传失败时关闭进度框
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * An OrderRefreshEvent with success set posts a BusEvent to the main screen with the value 21
     * and closes this screen.
     */
    @Subscribe
    public void onApprovalFinish(OrderRefreshEvent event) {
        if (event.success) {
            BusManager.post(new BusEvent("/activity/main", Integer.valueOf(21)));
            finish();
        }
    }

    /**
     * A BusEvent tagged with this screen's route refreshes the claim list and closes this screen.
     */
    @Override
    public void onBusSubscribe(BusEvent event) {
        super.onBusSubscribe(event);
        if ("/activity/claim".equals(event.tag)) {
            BusManager.post(new BusEvent("/activity/claim_list"));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Butter Knife binds the @BindView fields and the @OnClick handler after the base onCreate
        // returns.
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }
}
