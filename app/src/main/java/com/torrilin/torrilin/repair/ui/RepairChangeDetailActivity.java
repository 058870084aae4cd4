/*
 * Shows one repair device-change order loaded by its change code and lets the user handle it: the
 * old and new device rows, fee, reason, remark and attachment grid are filled from the server
 * detail, and a second request returns the action buttons allowed for the current entrance.
 * Buttons with position "1" go into a top-right popup; the rest become bottom buttons whose codes
 * decide whether the handle layout is read-only or editable. Submitting needs both devices
 * inspected (check status "1") and at least one image. Local images are then uploaded, their
 * server paths are merged with names of images already on the server, and the deal request is
 * sent. Bus events for this route mark a device as inspected or close the screen, and every step
 * shares mOrderDetail, the two ChangeDevice fields, mImageItemList and the two handle flags.
 */
package com.torrilin.torrilin.repair.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.internal.LinkedTreeMap;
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
import com.torrilin.torrilin.common.FilePath;
import com.torrilin.torrilin.common.operator.ButtonOperator;
import com.torrilin.torrilin.model.ProcModel;
import com.torrilin.torrilin.model.UploadModel;
import com.torrilin.torrilin.repair.api.RepairModel;
import com.torrilin.torrilin.repair.dto.ChangeContent;
import com.torrilin.torrilin.repair.dto.ChangeDevice;
import com.torrilin.torrilin.repair.dto.RepairChangeOrderDetail;
import com.torrilin.torrilin.ui.manager.ScrolGridLayoutManager;
import com.torrilin.torrilin.util.StringUtils;
import com.torrilin.torrilin.util.ZhiHuImageUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.divider.GridSpacingItemDecoration;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.widget.view.ActionItem;
import com.torrilin.torrilin.widget.view.RightTitlePopup;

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
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import top.zibin.luban.Luban;

/**
 * The same route string is the bus tag that onBusSubscribe matches, so events posted to this path
 * are handled here.
 */
@Route(path = "/activity/repair/change/detail")
public class RepairChangeDetailActivity extends BaseActivity {
    @BindView(R.id.btn_repair_modify)
    Button mBtnRepairModify;
    /**
     * Read from the intent and used as the key for the detail load, button permissions, undo,
     * delete and log navigation; when it is null, initOperator requests no buttons.
     */
    private String mChangeCode;
    /**
     * Intent extra "entrance", defaulting to 2; it is sent as a string to the permission query,
     * and values 3 and 4 force the read-only handle layout in addMoreOperator.
     */
    private int mEntrance;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.et_remark_handle)
    EditText mEtRemarkHandle;
    /**
     * Passed to the reject/accept screen; in onBusSubscribe an empty value means the list route is
     * refreshed, otherwise the main route gets what 21.
     */
    private String mInstanceNo;
    @BindView(R.id.item_label_upload_image)
    ItemLayout mItemLabelUploadImage;
    @BindView(R.id.item_new_device_brand)
    ItemLayout mItemNewDeviceBrand;
    @BindView(R.id.item_new_device_code)
    ItemLayout mItemNewDeviceCode;
    @BindView(R.id.item_new_device_inspection)
    ItemLayout mItemNewDeviceInspection;
    @BindView(R.id.item_new_device_model)
    ItemLayout mItemNewDeviceModel;
    @BindView(R.id.item_new_device_shigh)
    ItemLayout mItemNewDeviceShigh;
    @BindView(R.id.item_old_device_brand)
    ItemLayout mItemOldDeviceBrand;
    @BindView(R.id.item_old_device_code)
    ItemLayout mItemOldDeviceCode;
    @BindView(R.id.item_old_device_inspection)
    ItemLayout mItemOldDeviceInspection;
    @BindView(R.id.item_old_device_model)
    ItemLayout mItemOldDeviceModel;
    @BindView(R.id.item_old_device_shigh)
    ItemLayout mItemOldDeviceShigh;
    @BindView(R.id.item_repair_change_code)
    ItemLayout mItemRepairChangeCode;
    @BindView(R.id.item_repair_change_fee)
    ItemLayout mItemRepairChangeFee;
    @BindView(R.id.item_repair_change_fee_handle)
    ItemLayout mItemRepairChangeFeeHandle;
    @BindView(R.id.item_repair_change_reason)
    ItemLayout mItemRepairChangeReason;
    @BindView(R.id.item_repair_change_reason_handle)
    ItemLayout mItemRepairChangeReasonHandle;
    @BindView(R.id.item_repair_code)
    ItemLayout mItemRepairCode;
    @BindView(R.id.item_repair_create_name)
    ItemLayout mItemRepairCreateName;
    @BindView(R.id.item_repair_order_code)
    ItemLayout mItemRepairOrderCode;
    @BindView(R.id.layout_image_grid)
    RelativeLayout mLayoutImageGrid;
    @BindView(R.id.layout_operator)
    LinearLayout mLayoutOperator;
    /**
     * Set by setNewDeviceView and updated by onBusSubscribe after inspection; onSubmitData and
     * submitChange read its check status.
     */
    private ChangeDevice mNewChangeDevice;
    /**
     * Set by setOldDeviceView, which also copies the order's repair date into it as the exit-rent
     * date.
     */
    private ChangeDevice mOldChangeDevice;
    private RepairChangeOrderDetail mOrderDetail;
    private PicGridAdapter mPicGridAdapter;
    @Inject
    ProcModel mProcModel;
    private ProgressDialog mProgressDialog;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerPicView;
    @Inject
    RepairModel mRepairModel;
    /**
     * Rebuilt on each uploadFile call from the names of images already on the server plus the
     * "path" returned by each upload, then sent as the file list in submitChange.
     */
    private ArrayList<String> mServerFilePaths;
    @BindView(R.id.tv_more)
    TextView mTitleOperatorMore;
    /**
     * Created only when addMoreOperator receives top buttons other than a lone log button; while
     * it is null, tapping "more" opens the log list directly.
     */
    RightTitlePopup mTopRightMenu;
    @BindView(R.id.tv_repair_change_device)
    TextView mTvRepairChangeDevice;
    @BindView(R.id.tv_repair_damage_device)
    TextView mTvRepairDamageDevice;
    @Inject
    UploadModel mUploadModel;
    @BindView(R.id.iv_order_status)
    ImageView mViewOrderStatus;
    /**
     * Backs the picture grid adapter; the position one past its last item is the "add" cell in
     * selectImage, and its size limits the picker.
     */
    private ArrayList<ImageItem> mImageItemList = new ArrayList<>();
    /**
     * Set true for any status other than "10", for any bottom button except SER_CHANGE_1002, and
     * for entrance 3 or 4 without top buttons; nothing here sets it back to false, and
     * initHandleView reads it to choose the handle layout.
     */
    private boolean isChangeHandle = false;
    /**
     * Set by initHandleView(true) and by the SER_CHANGE_1003 button; it is forwarded to the
     * inspection screen and makes the second SER_CHANGE_1003 tap submit instead of entering edit
     * mode.
     */
    private boolean isChangeHandleModify = false;
    /**
     * Every bottom button shares this listener and is dispatched on its tag, which
     * addBottomOperator sets to the server button code; AUDIT_1001 and AUDIT_1002 open the same
     * reject/accept screen with true and false.
     */
    private View.OnClickListener mButtonOperatorListener = new View.OnClickListener() {
        public void onClick(View v) {
            String actionCode = StringUtils.toString(v.getTag());
            if ("SER_CHANGE_1001".equals(actionCode)) {
                RepairChangeDetailActivity.this.onSubmitData(v);
            }
            if ("SER_CHANGE_1002".equals(actionCode)) {
                RepairChangeDetailActivity.this.intentRepairChangeModify();
            }
            if ("SER_CHANGE_1003".equals(actionCode)) {
                // On the first tap the screen switches into edit mode and re-renders the loaded
                // order with isChangeHandleModify true, so the image grid becomes editable and
                // initOperator is skipped, which keeps a second set of buttons from being added;
                // the button is then relabelled, and the next tap submits.
                if (!RepairChangeDetailActivity.this.isChangeHandleModify) {
                    RepairChangeDetailActivity.this.initHandleView(true);
                    RepairChangeDetailActivity.this.isChangeHandleModify = true;
                    RepairChangeDetailActivity.this.onSuccessData(RepairChangeDetailActivity.this.mOrderDetail, true);
                    ((Button) v).setText("重新提交");
                } else {
                    RepairChangeDetailActivity.this.onSubmitData(v);
                }
            }
            if ("AUDIT_1001".equals(actionCode)) {
                // These buttons only exist after successOperator ran, which follows onSuccessData,
                // so mOrderDetail is already set here; only an empty change code stops navigation.
                if (TextUtils.isEmpty(RepairChangeDetailActivity.this.mOrderDetail.getChangeCode())) {
                    return;
                }
                // The value 28 is the same one passed to navigateToDeleteOrder for this screen's
                // orders.
                RepairChangeDetailActivity.this.navigator.navigateToRejectOrAccept(RepairChangeDetailActivity.this.mOrderDetail.getChangeCode(), 28, true, RepairChangeDetailActivity.this.mInstanceNo, true);
            }
            if ("AUDIT_1002".equals(actionCode) && !TextUtils.isEmpty(RepairChangeDetailActivity.this.mOrderDetail.getChangeCode())) {
                RepairChangeDetailActivity.this.navigator.navigateToRejectOrAccept(RepairChangeDetailActivity.this.mOrderDetail.getChangeCode(), 28, false, RepairChangeDetailActivity.this.mInstanceNo, true);
            }
        }
    };
    private final int REQUEST_CODE_CHOOSE = 2;

    protected int getLayoutResId() {
        return R.layout.activity_repair_change_detail;
    }

    protected CharSequence getTitleName() {
        return getString(R.string.title_repair_switch_detail);
    }

    protected void initInjector() {
        super.initInjector();
        getApiComponent().inject(this);
    }

    /**
     * The extras must be read before loadData, which uses mChangeCode; the handle-only rows,
     * inspection rows and image grid start hidden and are shown later depending on the order
     * status and the button codes.
     */
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        this.mEntrance = intent.getIntExtra("entrance", 2);
        this.mInstanceNo = intent.getStringExtra("instanceNo");
        this.mChangeCode = intent.getStringExtra("changeCode");
        this.mItemNewDeviceCode.initView(ItemLayout.TYPE_VIEW);
        this.mItemRepairChangeFee.setVisibility(View.GONE);
        this.mItemRepairChangeReason.setVisibility(View.GONE);
        this.mEtRemark.setVisibility(View.GONE);
        this.mItemRepairChangeFeeHandle.setTypeView(ItemLayout.TYPE_VIEW);
        this.mItemRepairChangeReasonHandle.setTypeView(ItemLayout.TYPE_VIEW);
        this.mItemNewDeviceInspection.setVisibility(View.GONE);
        this.mItemOldDeviceInspection.setVisibility(View.GONE);
        this.mLayoutImageGrid.setVisibility(View.GONE);
        // Touches on these two rows are handled by navigateBXDetail and navigateOrderDetail.
        this.mItemRepairCode.setItemClickable(true);
        this.mItemRepairOrderCode.setItemClickable(true);
        // The adapter has to exist before the detail response arrives, because onSuccessData,
        // showImageData and initHandleView all call mPicGridAdapter.
        initImgView();
        loadData();
    }

    private void loadData() {
        // The detail is rendered with isChangeHandleModify false so the button permissions are
        // requested afterwards; a failed request or a null response leaves the screen unfilled
        // without a message.
        ApiCallHelper.call(this.mRepairModel.repairSwitchDetail(this.mChangeCode), bindToLifecycle(), new ApiCallback<JsonResponse<RepairChangeOrderDetail>>() {
            public void onNetworkSuccess(JsonResponse<RepairChangeOrderDetail> repairChangeOrderDetailJsonResponse) {
                if (repairChangeOrderDetailJsonResponse != null) {
                    RepairChangeDetailActivity.this.onSuccessData(repairChangeOrderDetailJsonResponse.getData(), false);
                }
            }

            public void onNetworkFailed(Throwable throwable) {
            }
        });
    }

    private void onSuccessData(RepairChangeOrderDetail data, boolean isChangeHandleModify) {
        if (data != null) {
            this.mItemRepairChangeCode.setText(data.getChangeCode());
            this.mItemRepairCode.setText(data.getRepairCode());
            this.mItemRepairCreateName.setText(data.getCreateName());
            this.mItemRepairOrderCode.setText(data.getOrderCode());
            // This has to come before setOldDeviceView, which reads the repair date from
            // mOrderDetail.
            this.mOrderDetail = data;
            setOldDeviceView(data.getOldDevChangeVo());
            setNewDeviceView(data.getNewDevChangeVo());
            // The grid is only made visible when attachments exist; otherwise it stays hidden
            // unless initHandleView(true) shows it for uploading.
            if (data.getFilePathList() != null) {
                if (data.getFilePathList().size() > 0) {
                    this.mLayoutImageGrid.setVisibility(View.VISIBLE);
                    List<FilePath> paths = data.getFilePathList();
                    showImageData(paths, isChangeHandleModify);
                }
            }
            // These are the read-only fee and reason values; initHandleView replaces them when
            // isChangeHandle is set.
            this.mItemRepairChangeFeeHandle.setText(this.mOrderDetail.getChangeFee());
            this.mEtRemarkHandle.setText(this.mOrderDetail.getChangeReason());
            // Status "10" keeps the plain detail layout, and any other status, null included,
            // switches to the handle layout.
            if (!"10".equals(this.mOrderDetail.getStatus())) {
                this.isChangeHandle = true;
                initHandleView(isChangeHandleModify);
            }
            // When re-rendering for edit mode the buttons are already in place, so no new
            // permission request is made.
            if (!isChangeHandleModify) {
                initOperator();
            }
            // The status is checked before the approval status. For example, status "60" shows
            // img_cancel even if the approval status is "6", while status "20" with approval
            // status "6" shows img_ych.
            if (StringUtils.toString(Integer.valueOf(60)).equals(data.getStatus())) {
                this.mViewOrderStatus.setVisibility(View.VISIBLE);
                this.mViewOrderStatus.setImageResource(R.mipmap.img_cancel);
            } else if (StringUtils.toString(Integer.valueOf(6)).equals(data.getApprovalstatus())) {
                this.mViewOrderStatus.setVisibility(View.VISIBLE);
                this.mViewOrderStatus.setImageResource(R.mipmap.img_ych);
            }
        }
    }

    /**
     * The inspection row turns red for check status "0" and green otherwise, and it is only made
     * visible in the non-"0" case; it is never hidden here, so a row that is already visible stays
     * visible. mOrderDetail must already be set, since its repair date is copied in.
     */
    private void setOldDeviceView(ChangeDevice oldDevChangeVo) {
        if (oldDevChangeVo != null) {
            this.mItemOldDeviceBrand.setText(oldDevChangeVo.getBrand());
            this.mItemOldDeviceCode.setText(oldDevChangeVo.getDevCode());
            this.mItemOldDeviceModel.setText(oldDevChangeVo.getModel());
            this.mItemOldDeviceShigh.setText(oldDevChangeVo.getShighName());
            this.mItemOldDeviceInspection.setText(oldDevChangeVo.getCheckStaueDesc());
            if ("0".equals(oldDevChangeVo.getCheckStaue())) {
                this.mItemOldDeviceInspection.getTvRight().setTextColor(getResources().getColor(R.color.red_fe3f3b));
            } else {
                this.mItemOldDeviceInspection.getTvRight().setTextColor(getResources().getColor(R.color.green_3ec68b));
                this.mItemOldDeviceInspection.setVisibility(View.VISIBLE);
            }
            this.mOldChangeDevice = oldDevChangeVo;
            this.mOldChangeDevice.setExitRentDate(this.mOrderDetail.getRepairDate());
        }
    }

    /**
     * Mirrors setOldDeviceView for the replacement device, without the exit-rent date.
     */
    private void setNewDeviceView(ChangeDevice newDevChangeVo) {
        if (newDevChangeVo != null) {
            this.mItemNewDeviceBrand.setText(newDevChangeVo.getBrand());
            this.mItemNewDeviceCode.setText(newDevChangeVo.getDevCode());
            this.mItemNewDeviceModel.setText(newDevChangeVo.getModel());
            this.mItemNewDeviceShigh.setText(newDevChangeVo.getShighName());
            this.mItemNewDeviceInspection.setText(newDevChangeVo.getCheckStaueDesc());
            if ("0".equals(newDevChangeVo.getCheckStaue())) {
                this.mItemNewDeviceInspection.getTvRight().setTextColor(getResources().getColor(R.color.red_fe3f3b));
            } else {
                this.mItemNewDeviceInspection.getTvRight().setTextColor(getResources().getColor(R.color.green_3ec68b));
                this.mItemNewDeviceInspection.setVisibility(View.VISIBLE);
            }
            this.mNewChangeDevice = newDevChangeVo;
        }
    }

    /**
     * The title and both inspection rows depend on isModify. When isChangeHandle is set, the
     * order's fee and reason move to the upper rows, the lower fee row is hidden, the lower reason
     * row is relabelled, and mEtRemarkHandle shows the order remark instead of the change reason.
     * Otherwise the lower rows keep the fee and reason. The final block makes the grid and remark
     * editable (adapter type "") or view-only (type "1").
     */
    private void initHandleView(boolean isModify) {
        if (isModify) {
            setTitle("维修换机处理");
            this.isChangeHandleModify = true;
            this.mItemOldDeviceInspection.setVisibility(View.VISIBLE);
            this.mItemNewDeviceInspection.setVisibility(View.VISIBLE);
        } else {
            setTitle("维修换机详情");
        }
        if (this.isChangeHandle) {
            this.mItemRepairChangeFee.setVisibility(View.VISIBLE);
            this.mItemRepairChangeReason.setVisibility(View.VISIBLE);
            this.mEtRemark.setVisibility(View.VISIBLE);
            this.mItemRepairChangeFee.setText(this.mOrderDetail.getChangeFee());
            this.mEtRemark.setText(this.mOrderDetail.getChangeReason());
            this.mItemRepairChangeFeeHandle.setVisibility(View.GONE);
            this.mItemRepairChangeReasonHandle.setLeftText("备注");
            this.mEtRemarkHandle.setText("");
            this.mEtRemarkHandle.setText(StringUtils.toString(this.mOrderDetail.getRemark()));
        } else {
            this.mItemRepairChangeFeeHandle.setText(this.mOrderDetail.getChangeFee());
            this.mEtRemarkHandle.setText(this.mOrderDetail.getChangeReason());
        }
        if (isModify) {
            this.mLayoutImageGrid.setVisibility(View.VISIBLE);
            this.mItemLabelUploadImage.setTypeView(ItemLayout.TYPE_VIEW_WITH_STAR);
            this.mItemLabelUploadImage.setLeftText("上传附件");
            this.mPicGridAdapter.setmType("");
            // mEtRemark is unfocusable in both branches; only mEtRemarkHandle ever becomes
            // editable.
            this.mEtRemark.setFocusable(false);
            setEditable(this.mEtRemarkHandle, true);
            return;
        }
        this.mItemLabelUploadImage.setTypeView(ItemLayout.TYPE_VIEW);
        this.mItemLabelUploadImage.setLeftText("附件");
        this.mPicGridAdapter.setmType("1");
        this.mEtRemark.setFocusable(false);
        setEditable(this.mEtRemarkHandle, false);
    }

    /**
     * Focus, touch focus and long click are toggled together, so with false the field neither
     * takes input focus nor offers the long-press menu.
     */
    public void setEditable(EditText et, boolean mode) {
        et.setFocusable(mode);
        et.setFocusableInTouchMode(mode);
        et.setLongClickable(mode);
    }

    /**
     * Asks for the buttons allowed for this entrance, with the fixed value "12" and the change
     * code; only responses with error code 0 are rendered, and failures are silent.
     */
    private void initOperator() {
        if (this.mChangeCode != null) {
            ApiCallHelper.call(this.mRepairModel.getButtonPermission(StringUtils.toString(Integer.valueOf(this.mEntrance)), "12", this.mChangeCode), bindToLifecycle(), new ApiCallback<JsonResponse<List<ButtonOperator>>>() {
                public void onNetworkSuccess(JsonResponse<List<ButtonOperator>> listJsonResponse) {
                    if (listJsonResponse != null && listJsonResponse.getErrCode() == 0) {
                        RepairChangeDetailActivity.this.successOperator(listJsonResponse.getData());
                    }
                }

                public void onNetworkFailed(Throwable throwable) {
                }
            });
        }
    }

    /**
     * Buttons are sorted by position: "1" goes to the top popup, and every other position becomes
     * a bottom button straight away, in server order. addMoreOperator is called even with an empty
     * list so that the log fallback is set up.
     */
    private void successOperator(List<ButtonOperator> operators) {
        if (operators != null) {
            List<ButtonOperator> topButtons = new ArrayList();
            for (ButtonOperator operator : operators) {
                if (TextUtils.equals(operator.getPosition(), "1")) {
                    topButtons.add(operator);
                } else {
                    addBottomOperator(operator);
                }
            }
            addMoreOperator(topButtons);
        }
    }

    private void addBottomOperator(ButtonOperator operator) {
        // Every button gets weight 1.0, so the buttons share mLayoutOperator's space evenly.
        LinearLayout.LayoutParams btnParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        btnParam.weight = 1.0f;
        Button button = (Button) getLayoutInflater().inflate(R.layout.button_operator, null);
        // AUDIT_1002 gets white background and black text to set it apart from the inflated
        // default style.
        if ("AUDIT_1002".equals(operator.getButtonCode())) {
            button.setBackgroundColor(getResources().getColor(R.color.white));
            button.setTextColor(getResources().getColor(R.color.black));
        }
        // Adding a button also changes the layout. Any code except SER_CHANGE_1002 turns on the
        // handle layout, and only SER_CHANGE_1001 makes it editable. With several such buttons,
        // the last one decides the title and editability; for example, [AUDIT_1001, AUDIT_1002]
        // calls initHandleView(false) twice.
        if (!"SER_CHANGE_1002".equals(operator.getButtonCode())) {
            this.isChangeHandle = true;
            if ("SER_CHANGE_1001".equals(operator.getButtonCode())) {
                initHandleView(true);
            } else {
                initHandleView(false);
            }
        }
        button.setLayoutParams(btnParam);
        button.setText(operator.getButtonName());
        // The button code stored as the tag is what mButtonOperatorListener dispatches on.
        button.setTag(operator.getButtonCode());
        button.setOnClickListener(this.mButtonOperatorListener);
        this.mLayoutOperator.addView(button);
    }

    /**
     * With no top buttons, or just the log button, the "more" label becomes the log text and no
     * popup is built, so onTitleOperator goes straight to the log list. Entrance 3 or 4
     * additionally forces the read-only handle layout.
     */
    private void addMoreOperator(List<ButtonOperator> operators) {
        if (operators == null || operators.size() == 0 || (operators.size() == 1 && TextUtils.equals("SELECT_LOG_1001", operators.get(0).getButtonCode()))) {
            this.mTitleOperatorMore.setText(R.string.check_log);
            if (this.mEntrance == 3 || this.mEntrance == 4) {
                this.isChangeHandle = true;
                initHandleView(false);
                return;
            }
            return;
        }
        // The popup is created only once, so a second call would append actions to the same menu.
        if (this.mTopRightMenu == null) {
            this.mTopRightMenu = new RightTitlePopup(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int resId = R.mipmap.ic_check_log;
        // Each action gets an icon chosen by its button code and is added with its name and code;
        // popup taps are routed to operatorMoreListener.
        for (ButtonOperator operator : operators) {
            switch (operator.getButtonCode()) {
                case "AUDIT_1003":
                    resId = R.mipmap.icon_ch;
                    break;
                case "AUDIT_1004":
                    resId = R.mipmap.ic_contract;
                    break;
                case "SELECT_LOG_1001":
                    resId = R.mipmap.ic_check_log;
                    break;
                default:
                    break;
            }
            this.mTopRightMenu.addAction(new ActionItem(this, operator.getButtonName(), operator.getButtonCode(), resId));
        }
        this.mTopRightMenu.setItemOnClickListener(new RightTitlePopup.OnItemOnClickListener() {
            public void onItemClick(ActionItem item, int position) {
                RepairChangeDetailActivity.this.operatorMoreListener(item);
            }
        });
    }

    /**
     * AUDIT_1003 asks for confirmation before undoing, AUDIT_1004 opens the delete screen with 28,
     * SELECT_LOG_1001 opens the log list, and other codes are ignored.
     */
    private void operatorMoreListener(ActionItem item) {
        if (item != null) {
            switch (item.getActionCode()) {
                case "AUDIT_1003":
                    undoOrderPrompt();
                    return;
                case "AUDIT_1004":
                    this.navigator.navigateToDeleteOrder(this.mChangeCode, 28);
                    return;
                case "SELECT_LOG_1001":
                    this.navigator.navigateToCheckLogList(this.mChangeCode);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * With no popup, the log list opens only when a change code is known; with a popup, it is
     * anchored to the parent of the tapped "more" view.
     */
    @OnClick(R.id.tv_more)
    public void onTitleOperator(View view) {
        if (this.mTopRightMenu == null && this.mChangeCode != null) {
            this.navigator.navigateToCheckLogList(this.mChangeCode);
        } else if (this.mTopRightMenu != null) {
            this.mTopRightMenu.show((View) view.getParent());
        }
    }

    /**
     * Every event is consumed by returning true. This includes ACTION_DOWN, which Android requires
     * for the rest of the gesture to be delivered here. Only ACTION_UP with a non-empty repair
     * code navigates, passing the creator name, or "" when it is empty.
     */
    @OnTouch(R.id.item_repair_code)
    public boolean navigateBXDetail(View view, MotionEvent event) {
        if (TextUtils.isEmpty(this.mItemRepairCode.getText()) || MotionEvent.ACTION_UP != event.getAction()) {
            return true;
        }
        String repairCode = this.mItemRepairCode.getText();
        String serviceStaff = this.mItemRepairCreateName.getText();
        if (TextUtils.isEmpty(serviceStaff)) {
            serviceStaff = "";
        }
        this.navigator.navigateToBxHandler(repairCode, serviceStaff);
        return true;
    }

    @OnTouch(R.id.item_repair_order_code)
    public boolean navigateOrderDetail(View view, MotionEvent event) {
        if (!TextUtils.isEmpty(this.mItemRepairOrderCode.getText()) && MotionEvent.ACTION_UP != event.getAction()) {
        }
        return true;
    }

    /**
     * Index 1 for the new device matches the what value 1 that onBusSubscribe uses to mark the new
     * device as inspected.
     */
    @OnClick(R.id.item_new_device_inspection)
    public void onNewDeviceInspection(View view) {
        this.navigator.navigateToRepairChangeCheck(1, this.mOrderDetail, this.isChangeHandleModify);
    }

    /**
     * Index 0 for the old device matches the what value 0 in onBusSubscribe.
     */
    @OnClick(R.id.item_old_device_inspection)
    public void onOldDeviceInspection(View view) {
        this.navigator.navigateToRepairChangeCheck(0, this.mOrderDetail, this.isChangeHandleModify);
    }

    @OnClick(R.id.btn_repair_modify)
    public void onRepairChangeModify(View view) {
        intentRepairChangeModify();
    }

    /**
     * Builds the modify request from the loaded order and both device fields, so a completed load
     * with both devices present is required. The fee and reason are taken from the lower handle
     * rows as currently shown, and repairType is fixed at 2.
     */
    private void intentRepairChangeModify() {
        ChangeContent changeContent = new ChangeContent();
        changeContent.setChangeCode(this.mOrderDetail.getChangeCode());
        changeContent.setRepairCode(this.mOrderDetail.getRepairCode());
        changeContent.setChangeFee(this.mItemRepairChangeFeeHandle.getText());
        changeContent.setChangeReason(StringUtils.toString(this.mEtRemarkHandle.getText()));
        changeContent.setNewDevCode(this.mNewChangeDevice.getDevCode());
        changeContent.setNewShigh(this.mNewChangeDevice.getShigh());
        changeContent.setNewShighName(this.mNewChangeDevice.getShighName());
        changeContent.setNewModel(this.mNewChangeDevice.getModel());
        changeContent.setNewBrand(this.mNewChangeDevice.getBrand());
        changeContent.setNewCategory(this.mNewChangeDevice.getCategory());
        changeContent.setOldDevCode(this.mOldChangeDevice.getDevCode());
        changeContent.setOldShigh(this.mOldChangeDevice.getShigh());
        changeContent.setOldShighName(this.mOldChangeDevice.getShighName());
        changeContent.setOldModel(this.mOldChangeDevice.getModel());
        changeContent.setOldBrand(this.mOldChangeDevice.getBrand());
        changeContent.setOldCategory(this.mOldChangeDevice.getCategory());
        changeContent.setRepairType(2);
        this.navigator.navigateToRepairChangeModify(changeContent);
    }

    /**
     * The checks run in order and the first one that fails shows its toast and stops. For example,
     * old status "1" with new status "0" shows the second message. Only when both devices are "1"
     * and an image exists does the upload start.
     */
    public void onSubmitData(View view) {
        if (this.mOldChangeDevice == null || !"1".equals(this.mOldChangeDevice.getCheckStaue())) {
            ToastUtil.show(this, "请对损坏设备验机");
        } else if (this.mNewChangeDevice == null || !"1".equals(this.mNewChangeDevice.getCheckStaue())) {
            ToastUtil.show(this, "请对替换设备验机");
        } else if (this.mImageItemList == null || this.mImageItemList.size() == 0) {
            ToastUtil.show(this, "请选择附件");
        } else {
            uploadFile();
        }
    }

    /**
     * Runs after every upload has completed. It sends both check statuses, the collected
     * mServerFilePaths and the remark from mEtRemarkHandle. Error code 0 dismisses the dialog,
     * refreshes the list route and closes the screen. Any other response dismisses the dialog and
     * shows its message, and a network failure only dismisses the dialog.
     */
    private void submitChange() {
        String repairCode = this.mOrderDetail.getRepairCode();
        String changeCode = this.mOrderDetail.getChangeCode();
        String oldCheckStatus = this.mOldChangeDevice.getCheckStaue();
        String newCheckStatus = this.mNewChangeDevice.getCheckStaue();
        String remark = StringUtils.toString(this.mEtRemarkHandle.getText());
        ApiCallHelper.call(this.mRepairModel.repairSwitchDeal(repairCode, changeCode, oldCheckStatus, newCheckStatus, this.mServerFilePaths, remark), bindToLifecycle(), new ApiCallback<JsonResponse>() {
            public void onNetworkSuccess(JsonResponse jsonResponse) {
                if (jsonResponse != null && jsonResponse.getErrCode() == 0) {
                    if (RepairChangeDetailActivity.this.mProgressDialog != null) {
                        RepairChangeDetailActivity.this.mProgressDialog.dismiss();
                    }
                    BusManager.post(new BusEvent("/activity/repair/change/list", null));
                    RepairChangeDetailActivity.this.finish();
                } else {
                    if (RepairChangeDetailActivity.this.mProgressDialog != null) {
                        RepairChangeDetailActivity.this.mProgressDialog.dismiss();
                    }
                    if (jsonResponse != null) {
                        ToastUtil.show(RepairChangeDetailActivity.this, jsonResponse.getMessage());
                    }
                }
            }

            public void onNetworkFailed(Throwable throwable) {
                if (RepairChangeDetailActivity.this.mProgressDialog != null) {
                    RepairChangeDetailActivity.this.mProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Only the positive button calls undoOrder; the negative one just closes the dialog.
     */
    private void undoOrderPrompt() {
        new AlertDialog.Builder(this).setMessage("确定撤回此订单？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("撤回", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                RepairChangeDetailActivity.this.undoOrder();
            }
        }).show();
    }

    /**
     * The user code and name come from shared preferences with "" as the default; the result goes
     * to successUndoOrder, and a network failure shows nothing.
     */
    private void undoOrder() {
        String userCode = (String) SPUtils.get(this, "userCode", "");
        String userName = (String) SPUtils.get(this, "userName", "");
        ApiCallHelper.call(this, this.mProcModel.undoOrder(this.mChangeCode, userCode, userName), bindToLifecycle(), true, new ApiCallback<JsonResponse>() {
            public void onNetworkSuccess(JsonResponse jsonResponse) {
                RepairChangeDetailActivity.this.successUndoOrder(jsonResponse);
            }

            public void onNetworkFailed(Throwable throwable) {
            }
        });
    }

    /**
     * A null response or a failure without String data shows the generic failure toast. A failure
     * whose data is a String shows that text. Success refreshes the list route and closes the
     * screen.
     */
    private void successUndoOrder(JsonResponse jsonResponse) {
        if (jsonResponse == null) {
            ToastUtil.show(this, "撤回失败");
        } else if (jsonResponse.isSuccess()) {
            BusManager.post(new BusEvent("/activity/repair/change/list", null));
            finish();
        } else if (jsonResponse.getData() instanceof String) {
            ToastUtil.show(this, StringUtils.toString(jsonResponse.getData()));
        } else {
            ToastUtil.show(this, "撤回失败");
        }
    }

    /**
     * Only events tagged with this route are handled. what 0 and 1 mark the old or new device as
     * inspected ("1") and re-render its rows, turning the inspection row green and visible, which
     * lets onSubmitData pass. Any other what refreshes the list route (no instance number) or the
     * main route with 21, then closes the screen.
     */
    public void onBusSubscribe(BusEvent event) {
        super.onBusSubscribe(event);
        if ("/activity/repair/change/detail".equals(event.tag)) {
            switch (event.what) {
                case 0:
                    if (this.mOldChangeDevice != null) {
                        this.mOldChangeDevice.setCheckStaue("1");
                        this.mOldChangeDevice.setCheckStaueDesc("已验机");
                        setOldDeviceView(this.mOldChangeDevice);
                        return;
                    }
                    return;
                case 1:
                    if (this.mNewChangeDevice != null) {
                        this.mNewChangeDevice.setCheckStaue("1");
                        this.mNewChangeDevice.setCheckStaueDesc("已验机");
                        setNewDeviceView(this.mNewChangeDevice);
                        return;
                    }
                    return;
                default:
                    if (TextUtils.isEmpty(this.mInstanceNo)) {
                        BusManager.post(new BusEvent("/activity/repair/change/list", null));
                    } else {
                        BusManager.post(new BusEvent("/activity/main", 21, null));
                    }
                    finish();
                    return;
            }
        }
    }

    /**
     * The adapter type is set first: "" when editing and "1" when viewing, the view case also
     * resetting the label. Each server file becomes an ImageItem whose name is the relative path
     * and whose path is the absolute one. uploadFile later sends the name for images already on
     * the server, and preview uses the path.
     */
    private void showImageData(List<FilePath> paths, boolean isModify) {
        if (isModify) {
            this.mPicGridAdapter.setmType("");
        } else {
            this.mPicGridAdapter.setmType("1");
            this.mItemLabelUploadImage.setTypeView(ItemLayout.TYPE_VIEW);
            this.mItemLabelUploadImage.setLeftText("附件");
        }
        if (paths != null && paths.size() > 0) {
            ArrayList<ImageItem> items = new ArrayList();
            for (FilePath path : paths) {
                ImageItem item = new ImageItem();
                item.name = path.getRelativePath();
                item.path = path.getAbsolutePath();
                items.add(item);
            }
            // The list is cleared before the new items are added, so re-rendering for
            // SER_CHANGE_1003 replaces the images instead of duplicating them.
            this.mImageItemList.clear();
            this.mImageItemList.addAll(items);
            this.mPicGridAdapter.setNewData(items);
        } else {
            this.mLayoutImageGrid.setVisibility(View.GONE);
        }
    }

    private void uploadFile() {
        if (this.mImageItemList == null || this.mImageItemList.size() == 0) {
            ToastUtil.show(this, "请选择附件");
            return;
        }
        // The dialog stays up until submitChange or onError dismisses it.
        this.mProgressDialog = new ProgressDialog(this);
        this.mProgressDialog.setMessage("请求中...");
        this.mProgressDialog.show();
        this.mServerFilePaths = new ArrayList();
        ArrayList<String> mLocalFilePaths = new ArrayList();
        // Images are split by source. A path that exists as a local file is queued for upload. A
        // path that does not exist locally but starts with "http" has its name added directly.
        // Anything else is left out. For example, two picked files and one server image give two
        // uploads and a list that starts with one name.
        for (ImageItem imageItem : this.mImageItemList) {
            if (new File(imageItem.path).exists()) {
                mLocalFilePaths.add(imageItem.path);
            } else if (imageItem.path.startsWith("http")) {
                this.mServerFilePaths.add(imageItem.name);
            }
        }
        // Each local path is uploaded to the "APP/WXHJ" folder through flatMap, so the uploads are
        // merged and the returned paths may not arrive in the order they were sent.
        Observable.fromArray(mLocalFilePaths.toArray()).flatMap(new Function<Object, ObservableSource<JsonResponse>>() {
            public ObservableSource<JsonResponse> apply(Object filePath) throws Exception {
                return RepairChangeDetailActivity.this.mUploadModel.uploadFile(filePath.toString(), "APP/WXHJ");
            }
        }).compose(bindToLifecycle()).compose(RxUtil.applySchedulers()).subscribe(new Observer<JsonResponse>() {
            public void onSubscribe(Disposable d) {
            }

            public void onNext(JsonResponse resp) {
                // A response with an error code or null data only shows its message. The stream
                // continues, so the submit still runs later without that file's path.
                if (resp.getErrCode() != 0 || resp.getData() == null) {
                    ToastUtil.show(RepairChangeDetailActivity.this, resp.getMessage());
                    return;
                }
                // The upload data arrives as a Gson LinkedTreeMap, and its "path" entry is the
                // server path to submit.
                String pathStr = (String) ((LinkedTreeMap) resp.getData()).get("path");
                RepairChangeDetailActivity.this.mServerFilePaths.add(pathStr);
            }

            // An error ends the stream without reaching onComplete, so nothing is submitted; the
            // dialog is dismissed and the error message is shown.
            public void onError(Throwable e) {
                if (RepairChangeDetailActivity.this.mProgressDialog != null) {
                    RepairChangeDetailActivity.this.mProgressDialog.dismiss();
                }
                ToastUtil.show(RepairChangeDetailActivity.this, e.getMessage());
            }

            // This also runs at once when there are no local files, because an empty source
            // completes immediately, so submitting with only server images skips the uploads.
            public void onComplete() {
                RepairChangeDetailActivity.this.submitChange();
            }
        });
    }

    /**
     * The grid has four columns with spacing 12 and is bound to mImageItemList. In child clicks,
     * the delete button removes the item at that position, and any other child goes to
     * selectImage.
     */
    private void initImgView() {
        ScrolGridLayoutManager layoutManager = new ScrolGridLayoutManager(this, 4);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.mRecyclerPicView.setLayoutManager(layoutManager);
        this.mRecyclerPicView.addItemDecoration(new GridSpacingItemDecoration(4, 12, true));
        this.mRecyclerPicView.setHasFixedSize(true);
        this.mPicGridAdapter = new PicGridAdapter(this.mImageItemList);
        this.mRecyclerPicView.setAdapter(this.mPicGridAdapter);
        this.mPicGridAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.bt_delete) {
                    RepairChangeDetailActivity.this.deleteLocalFile(position);
                } else {
                    RepairChangeDetailActivity.this.selectImage(position);
                }
            }
        });
    }

    private void selectImage(int position) {
        // A position equal to the list size, one past the last image, is the add cell. For
        // example, with 2 images, position 2 starts the permission check and then the picker.
        if (position == this.mImageItemList.size()) {
            requestStroge();
            return;
        }
        ArrayList<String> urls = new ArrayList();
        for (ImageItem imageItem : this.mImageItemList) {
            String path = imageItem.path;
            if (path.startsWith("http")) {
                urls.add(path);
            } else {
                urls.add("file://" + path);
            }
        }
        this.navigator.navigateToPhotoView(position, urls);
    }

    /**
     * The picker opens only when write permission is already granted; otherwise write and read
     * permissions are requested with request code 1 and nothing else happens here.
     */
    public void requestStroge() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
        } else {
            pickerImage();
        }
    }

    /**
     * At most 9 images in total. For example, with 3 already in the list the picker is limited to
     * 6 more. REQUEST_CODE_CHOOSE is what onActivityResult checks for.
     */
    private void pickerImage() {
        if (this.mImageItemList == null || this.mImageItemList.size() >= 9) {
            ToastUtil.show(this, "最多只可选择9张图片");
            return;
        }
        int limitNumber = 9 - this.mImageItemList.size();
        ZhiHuImageUtils.pickImage(this, limitNumber, REQUEST_CODE_CHOOSE);
    }

    /**
     * Removes the item at the given position whatever its source, so a removed server image is
     * also left out of mServerFilePaths on the next upload.
     */
    private void deleteLocalFile(int position) {
        this.mImageItemList.remove(position);
        this.mPicGridAdapter.setNewData(this.mImageItemList);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with RESULT_OK are handled; an empty or null path list does nothing.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            final ArrayList<ImageItem> resultImages = new ArrayList();
            List<String> sourceFilePathList = Matisse.obtainPathResult(data);
            if (sourceFilePathList != null && sourceFilePathList.size() >= 1) {
                // observeOn(Schedulers.io()) comes before map, so the existence filter and the
                // Luban compression run on an IO thread; paths whose files no longer exist are
                // removed before compression.
                Flowable.just(sourceFilePathList).observeOn(Schedulers.io()).map(new Function<List<String>, List<File>>() {
                    public List<File> apply(@NonNull List<String> list) throws Exception {
                        Iterator<String> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            if (!new File(iterator.next()).exists()) {
                                iterator.remove();
                            }
                        }
                        List<File> fileList = Luban.with(RepairChangeDetailActivity.this).load(list).get();
                        return fileList;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<File>>() {
                    // Results are delivered on the main thread. An empty result shows the
                    // compression-failure toast. Each compressed file becomes an ImageItem with
                    // only its path set, so uploadFile treats it as a local file to upload.
                    public void accept(List<File> files) throws Exception {
                        if (files == null || files.size() == 0) {
                            ToastUtil.show(RepairChangeDetailActivity.this, "图片压缩失败");
                            return;
                        }
                        for (File file : files) {
                            ImageItem image = new ImageItem();
                            image.path = file.getAbsolutePath();
                            resultImages.add(image);
                        }
                        RepairChangeDetailActivity.this.mImageItemList.addAll(resultImages);
                        RepairChangeDetailActivity.this.mPicGridAdapter.setNewData(RepairChangeDetailActivity.this.mImageItemList);
                    }
                }, new Consumer<Throwable>() {
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.show(RepairChangeDetailActivity.this, "图片压缩失败");
                    }
                });
            }
        }
    }
}
