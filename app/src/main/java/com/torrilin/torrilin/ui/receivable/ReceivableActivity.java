/*
 * Shows, creates and edits a receivable adjustment tied to an order. initData picks ADD when the
 * intent carries no receivable code, building a Receivable from the extras. Otherwise it picks
 * DETAIL, loads the record from the server and sets up permission-driven action buttons. The
 * shared mReceivable collects all input: dictionary picks arrive as RxBus CommonEvents, device
 * picks return through onActivityResult, and order balances come from getReceivableByOrderCode.
 * validate then copies the remaining form values into it before postDetailData submits it.
 * mPageStatus decides which taps do anything, and a successful submit or undo, or an approval
 * refresh event, closes the page.
 */
package com.torrilin.torrilin.ui.receivable;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.solmeren.http.ApiCallHelper;
import com.solmeren.http.ApiCallback;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseTitleActivity;
import com.torrilin.torrilin.common.event.CommonEvent;
import com.torrilin.torrilin.common.event.OrderRefreshEvent;
import com.torrilin.torrilin.entity.PageStatus;
import com.torrilin.torrilin.entity.element.DeviceItem;
import com.torrilin.torrilin.entity.element.Receivable;
import com.torrilin.torrilin.model.CommonModel;
import com.torrilin.torrilin.model.ReceivableModel;
import com.torrilin.torrilin.model.RefundModel;
import com.torrilin.torrilin.ui.main.ButtonClickHandler;
import com.torrilin.torrilin.ui.main.ButtonPermissionManager;
import com.torrilin.torrilin.ui.main.UndoListener;
import com.torrilin.torrilin.util.AlertUtils;
import com.torrilin.torrilin.util.StringUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.widget.item.RemarkLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

/**
 * Registered with ARouter under this path so other screens can open it by route; the extras read
 * in initData are its inputs.
 */
@Route(path = "/activity/receivable/receivable")
public class ReceivableActivity extends BaseTitleActivity {

    @BindView(R.id.layout_customer_name)
    ItemLayout layoutCustomerName;
    @BindView(R.id.layout_order_code)
    ItemLayout layoutOrderCode;
    @BindView(R.id.layout_fix_type)
    ItemLayout layoutFixType;
    @BindView(R.id.layout_fix_detail)
    ItemLayout layoutFixDetail;
    @BindView(R.id.layout_select_dev)
    ItemLayout layoutSelectDev;
    @BindView(R.id.layout_charge)
    ItemLayout layoutCharge;
    @BindView(R.id.layout_receive)
    ItemLayout layoutReceive;
    @BindView(R.id.layout_bond_sum)
    ItemLayout layoutBondSum;
    @BindView(R.id.layout_fix_sum)
    ItemLayout layoutFixSum;
    @BindView(R.id.layout_reason)
    RemarkLayout layoutReason;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Copies of the intent extras. In DETAIL, onGotDetailData refills them from the loaded record,
     * and mOrderCode feeds both the device list and the balance query.
     */
    private String mOrderCode;
    private String mCustomerName;
    private String mCustomerCode;
    private String mReceivableCode;
    private String mStoreCode;
    private String mStoreName;
    private String mManagerCode;
    private String mManagerName;
    /**
     * Null until initData runs; onViewClicked and validate treat null like DETAIL and ignore form
     * taps.
     */
    private PageStatus mPageStatus;

    /**
     * Working record sent by postDetailData; built locally in ADD and replaced wholesale by the
     * server copy once DETAIL data loads.
     */
    private Receivable mReceivable;
    @Inject
    ReceivableModel mReceivableModel;
    @BindView(R.id.layout_receivable_code)
    ItemLayout layoutReceivableCode;
    @BindView(R.id.bottom_button_layout)
    LinearLayout bottomButtonLayout;
    @Inject
    CommonModel mCommonModel;
    /**
     * Read from the intent with default 2 and handed to the permission manager as a string.
     */
    private int mEntrance;
    @Inject
    RefundModel mRefundModel;
    @BindView(R.id.iv_approve_status)
    ImageView ivStatus;
    /**
     * Freight total from the order query; it stays null when the server omits it, and validate
     * then skips the freight cap.
     */
    private BigDecimal mRecFreightSum;
    /**
     * Passed through unchanged to the approve and reject screens.
     */
    private String mInstanceNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receivable;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected CharSequence getTitleName() {
        // The title follows mPageStatus, so it depends on the status already being set; EDIT later
        // replaces it with setTitle.
        return mPageStatus == PageStatus.ADD ? "新建应收调整" : "应收调整详情";
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mOrderCode = getIntent().getStringExtra("orderCode");
        mCustomerCode = getIntent().getStringExtra("customerCode");
        mCustomerName = getIntent().getStringExtra("customerName");
        mReceivableCode = getIntent().getStringExtra("receivableCode");
        mStoreCode = getIntent().getStringExtra("storeCode");
        mStoreName = getIntent().getStringExtra("storeName");
        mManagerCode = getIntent().getStringExtra("managerCode");
        mManagerName = getIntent().getStringExtra("managerName");
        mInstanceNo = getIntent().getStringExtra("instanceNo");
        mEntrance = getIntent().getIntExtra("entrance", 2);
        // No receivable code means a new adjustment: the record is seeded from the extras and the
        // order's balances are fetched at once. The customer code is kept on the view tag.
        if (TextUtils.isEmpty(mReceivableCode)) {
            mPageStatus = PageStatus.ADD;
            mReceivable = new Receivable();
            mReceivable.setOrderCode(mOrderCode);
            mReceivable.setCustCode(mCustomerCode);
            mReceivable.setCustName(mCustomerName);
            mReceivable.setStoreCode(mStoreCode);
            mReceivable.setStoreName(mStoreName);
            mReceivable.setCustManagerCode(mManagerCode);
            mReceivable.setCustManagerName(mManagerName);
            layoutOrderCode.setText(mOrderCode);
            layoutCustomerName.setText(mCustomerName);
            layoutCustomerName.setTag(mCustomerCode);
            getReceivableByOrderCode();
        } else {
            // An existing code makes the form read-only first, then loads the record and sets up
            // the action buttons.
            changePageStatus(PageStatus.DETAIL);
            getDetailData(mReceivableCode);
            initButtonPermission();
        }
    }

    @OnClick({R.id.layout_fix_type, R.id.layout_fix_detail, R.id.tv_confirm, R.id.layout_select_dev})
    public void onViewClicked(View view) {
        // The device picker is handled before the status check so it also opens in DETAIL, where
        // it shows the chosen devices.
        if (view.getId() == R.id.layout_select_dev) {
            // A type must be chosen first because both the device list and its hint depend on it.
            if (TextUtils.isEmpty(mReceivable.getAdjTypeCode())) {
                ToastUtil.show(this, "请先选择调整类型");
                return;
            }
            // Outside ADD an empty device list leaves nothing to show, so the tap is ignored.
            if ((mPageStatus == PageStatus.DETAIL || mPageStatus == PageStatus.EDIT)
                    && (mReceivable.getFinReceivablesAdjDeviceRelVos() == null
                    || mReceivable.getFinReceivablesAdjDeviceRelVos().size() == 0)) return;
            Intent intentDevList = new Intent(this, ReceivableDevListActivity.class);
            intentDevList.putExtra("orderCode", mOrderCode);
            intentDevList.putExtra("pageStatus", mPageStatus.value());
            intentDevList.putExtra("receivableTypeCode", mReceivable.getAdjTypeCode());
            intentDevList.putParcelableArrayListExtra("chosenDevList", mReceivable.getFinReceivablesAdjDeviceRelVos());
            // Assumes the type code is numeric, since Integer.valueOf throws otherwise. Type 2
            // gets the hint that the order has no returned rental devices.
            if (Integer.valueOf(mReceivable.getAdjTypeCode()) == 2) {
                intentDevList.putExtra("hint", "该订单下无已退租设备");
            } else {
                intentDevList.putExtra("hint", "暂无设备");
            }
            // Request code 0; the chosen list comes back through onActivityResult.
            startActivityForResult(intentDevList, 0);
            return;
        }
        // Every remaining tap edits the form, so it is ignored before initData runs or while the
        // page is read-only.
        if (mPageStatus == null || mPageStatus == PageStatus.DETAIL) return;
        switch (view.getId()) {
            case R.id.tv_confirm:
                if (validate()) postDetailData(mReceivable);
                break;
            case R.id.layout_fix_type:
                // Type and detail stay fixed in EDIT; only ADD opens their pickers.
                if (mPageStatus != PageStatus.EDIT) {
                    // The picked entry comes back as a CommonEvent tagged "31" and is handled in
                    // onAccountStateChange.
                    navigator.navigateToDictList("fms_adj_type", "应收调整类型", "31");
                }
                break;
            case R.id.layout_fix_detail:
                if (mPageStatus != PageStatus.EDIT) {
                    if (TextUtils.isEmpty(mReceivable.getAdjTypeCode())) {
                        ToastUtil.show(ReceivableActivity.this, "请先选择应收调整类型");
                        return;
                    }
                    // The detail list is filtered by the numeric type code, and its pick returns
                    // tagged "32".
                    navigator.navigateToDictList("fms_adj_detail_type", "应收调整细目",
                            "32", Integer.valueOf(mReceivable.getAdjTypeCode()));
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked; the only request started here uses 0.
        if (resultCode == RESULT_OK && data != null) {
            ArrayList<DeviceItem> deviceItems = data.getParcelableArrayListExtra("chosenDevList");
            //对已选列表更新,并更新台数信息
            mReceivable.setFinReceivablesAdjDeviceRelVos(deviceItems);
            // A null list counts as zero devices; for example, three picked devices give "3台".
            String devCount = String.format("%d台", deviceItems==null?0:deviceItems.size());
            layoutSelectDev.setText(devCount);
            // The device count is stored as the formatted label, not as a bare number.
            mReceivable.setAdjDevNum(devCount);
        }
    }

    @Subscribe
    public void onAccountStateChange(CommonEvent event) {
        // Events without a type or code are dropped, and a non-numeric type would make
        // Integer.valueOf throw.
        if (event == null || TextUtils.isEmpty(event.type) || TextUtils.isEmpty(event.code)) return;
        switch (Integer.valueOf(event.type)) {
            case 31:
                // Visibility is updated first so the new type's fields appear at once.
                setViewVisibleByFixType(event.code);
                mReceivable.setAdjTypeName(event.name);
                mReceivable.setAdjTypeCode(event.code);
                layoutFixType.setText(event.name);
                layoutFixType.setTag(event.code);

                // Detail options and the device set both depend on the type, so picking a type
                // clears them. Otherwise a detail or device list left from the previous type could
                // be submitted.
                mReceivable.setAdjDetailName(null);
                mReceivable.setAdjDetailCode(null);
                layoutFixDetail.setText("");
                layoutFixDetail.setTag(null);

                layoutSelectDev.setText("");
                mReceivable.setAdjDevNum(null);
                mReceivable.setFinReceivablesAdjDeviceRelVos(null);
                break;
            case 32:
                mReceivable.setAdjDetailName(event.name);
                mReceivable.setAdjDetailCode(event.code);
                layoutFixDetail.setText(event.name);
                layoutFixDetail.setTag(event.code);
                break;
        }
    }

    /**
     * 按照费用类型选择显示收费/保证金
     **/
    private void setViewVisibleByFixType(String fixType) {
        // Reason, adjustment amount and balance show for every type, and the type decides the
        // rest. Type 4 hides devices and charge and shows the bond, while 1, 2 and 3 show devices
        // and charge. Any other numeric code shows only the shared fields, and a non-numeric code
        // throws.
        if (TextUtils.isEmpty(fixType)) return;
        int receivableType = Integer.valueOf(fixType);
        layoutReason.setVisibility(View.VISIBLE);
        layoutFixSum.setVisibility(View.VISIBLE);
        layoutReceive.setVisibility(View.VISIBLE);
        switch (receivableType) {
            case 1:
            case 3:
                layoutSelectDev.setVisibility(View.VISIBLE);
                // The required star on devices shows only for types 1 and 3 in ADD, matching
                // validate, which requires devices only for those types.
                if (mPageStatus == PageStatus.ADD) {
                    layoutSelectDev.setLeftStarVisible(View.VISIBLE);
                } else {
                    layoutSelectDev.setLeftStarVisible(View.GONE);
                }
                layoutCharge.setVisibility(View.VISIBLE);
                layoutBondSum.setVisibility(View.GONE);
                break;
            case 2:
                layoutSelectDev.setVisibility(View.VISIBLE);
                layoutSelectDev.setLeftStarVisible(View.GONE);
                layoutCharge.setVisibility(View.VISIBLE);
                layoutBondSum.setVisibility(View.GONE);
                break;
            case 4:
                layoutSelectDev.setVisibility(View.GONE);
                layoutCharge.setVisibility(View.GONE);
                layoutBondSum.setVisibility(View.VISIBLE);
                break;
        }

    }

    private void postDetailData(Receivable receivable) {
        // Sends the whole record through addOrUpdate, bound to the activity lifecycle; the same
        // call serves new and edited records.
        ApiCallHelper.call(this, mReceivableModel.addOrUpdate(receivable), bindToLifecycle(), true, new ApiCallback<JsonResponse>() {
            @Override
            public void onNetworkSuccess(JsonResponse jsonResponse) {
                if (jsonResponse == null) {
                    ToastUtil.show(ReceivableActivity.this, "json is null");
                } else if (jsonResponse.getErrCode() == 0) {
                    ToastUtil.show(ReceivableActivity.this, "提交成功");
                    ReceivableActivity.this.finish();
                } else if (TextUtils.isEmpty(jsonResponse.getMessage())) {
                    // A refusal keeps the page open; ApiCallHelper already shows its message
                    // when it has one.
                    ToastUtil.show(ReceivableActivity.this, "提交失败");
                }
            }

            @Override
            public void onNetworkFailed(Throwable throwable) {
                // Transport failures show the exception message and keep the form open for another
                // try.
                ToastUtil.show(ReceivableActivity.this, throwable.getMessage());
            }
        });
    }

    private void getDetailData(String code) {
        // An empty code makes no request, leaving the form blank.
        if (!TextUtils.isEmpty(code)) {
            // The raw response passes through RxUtil.transformerJsonErrCode before the callback
            // receives a Receivable.
            ApiCallHelper.call(this, mReceivableModel.getService().detail(code).map(RxUtil.<Receivable>transformerJsonErrCode()), bindToLifecycle(), true, new ApiCallback<Receivable>() {
                @Override
                public void onNetworkSuccess(Receivable receivable) {
                    onGotDetailData(receivable);
                }

                @Override
                public void onNetworkFailed(Throwable throwable) {
                    ToastUtil.show(ReceivableActivity.this, throwable.getMessage());
                }
            });
        }

    }

    private void onGotDetailData(Receivable receivable) {
        // The server copy replaces mReceivable entirely and the cached fields are refilled from
        // it. Later device, balance and button calls therefore use the stored order and codes.
        mReceivable = receivable;
        mOrderCode = mReceivable.getOrderCode();
        mCustomerCode = mReceivable.getCustCode();
        mCustomerName = mReceivable.getCustName();
        mReceivableCode = mReceivable.getAdjReceivableCode();
        mStoreCode = mReceivable.getStoreCode();
        mStoreName = mReceivable.getStoreName();
        mManagerCode = mReceivable.getCustManagerCode();
        mManagerName = mReceivable.getCustManagerName();
        layoutReceivableCode.setText(receivable.getAdjReceivableCode());
        layoutCustomerName.setText(receivable.getCustName());
        layoutCustomerName.setTag(receivable.getCustCode());
        layoutOrderCode.setText(receivable.getOrderCode());
        layoutFixType.setText(receivable.getAdjTypeName());
        layoutFixType.setTag(receivable.getAdjTypeCode());
        layoutFixDetail.setText(receivable.getAdjDetailName());
        layoutFixDetail.setTag(receivable.getAdjDetailCode());
        // Missing values get fixed placeholders: devices show "0台", balance "-", and the other
        // amounts stay empty.
        layoutSelectDev.setText(TextUtils.isEmpty(receivable.getAdjDevNum())?"0台":receivable.getAdjDevNum());
        layoutCharge.setText((receivable.getPayreqAmount() == null) ? "" : receivable.getPayreqAmount().toString());
        layoutReceive.setText((receivable.getReceivableBalance() == null)?"-":receivable.getReceivableBalance().toString());
        layoutBondSum.setText((receivable.getBondAmount() == null) ? "" : receivable.getBondAmount().toString());
        layoutFixSum.setText((receivable.getAdjAmount() == null) ? "" : receivable.getAdjAmount().toString());
        layoutReason.setText(receivable.getAdjReason());
        //根据费用类型隐藏显示相应的选项
        setViewVisibleByFixType(mReceivable.getAdjTypeCode());
        //初始化当前状态图片
        initIvStatus();
    }

    private boolean validate() {
        // Checks run in form order and stop at the first failure with a toast. Each passing step
        // copies its view value into mReceivable, so a failed run can leave the record partly
        // updated.
        if (mPageStatus == null || mPageStatus == PageStatus.DETAIL) return false;
        // The balance comes only from getReceivableByOrderCode, so submitting is blocked until
        // that query has stored one.
        if (mReceivable.getReceivableBalance() == null) {
            ToastUtil.show(this, "应收余额不能为空");
            return false;
        }
        // Type and detail are read from the view tags, which hold the codes set by
        // onAccountStateChange or by the loaded record.
        if (TextUtils.isEmpty(StringUtils.toString(layoutFixType.getTag()))) {
            ToastUtil.show(this, "请选择调整类型");
            return false;
        }
        mReceivable.setAdjTypeName(layoutFixType.getText());
        mReceivable.setAdjTypeCode(StringUtils.toString(layoutFixType.getTag()));
        if (TextUtils.isEmpty(StringUtils.toString(layoutFixDetail.getTag()))) {
            ToastUtil.show(this, "请选择调整细目");
            return false;
        }
        mReceivable.setAdjDetailName(layoutFixDetail.getText());
        mReceivable.setAdjDetailCode(StringUtils.toString(layoutFixDetail.getTag()));
        if (TextUtils.isEmpty(layoutFixSum.getText())) {
            ToastUtil.show(this, "请输入调整金额");
            return false;
        }
        mReceivable.setAdjAmount(BigDecimal.valueOf(StringUtils.toDouble(layoutFixSum.getText())));
        // compareTo counts 0, 0.0 and 0.00 all as zero.
        if (mReceivable.getAdjAmount() != null && mReceivable.getAdjAmount().compareTo(new BigDecimal(0)) == 0) {
            ToastUtil.show(this, "调整金额需大于0");
            return false;
        }
        switch (Integer.valueOf(StringUtils.toString(layoutFixType.getTag()))) {
            case 1:
            case 3:
                // Types 1 and 3 need at least one device.
                if (mReceivable.getFinReceivablesAdjDeviceRelVos() == null || mReceivable.getFinReceivablesAdjDeviceRelVos().size() == 0) {
                    ToastUtil.show(this, "请选择设备");
                    return false;
                }
                break;
            case 2:
                // For type 2 with detail code "2", the freight total caps the amount. With a
                // freight sum of 100, an amount of 150 fails and 100 passes; with no freight sum
                // the cap is skipped.
                if (TextUtils.equals(mReceivable.getAdjDetailCode(), String.valueOf(2))) {
                    if (mRecFreightSum != null && mRecFreightSum.compareTo(mReceivable.getAdjAmount()) < 0) {
                        ToastUtil.show(this, "运费调减时,运费调整金额最大与此设备的运费金额相等");
                        return false;
                    }
                }
                break;
            case 4:
                // Type 4 caps the amount at the smaller absolute value of balance and bond. A
                // balance of -300 and a bond of 200 give a cap of 200, so 250 fails, and a null
                // bond leaves the balance as the cap.
                BigDecimal absMin = (mReceivable.getReceivableBalance() == null) ? new BigDecimal(0) : mReceivable.getReceivableBalance().abs();
                if (mReceivable.getBondAmount() != null && absMin.compareTo(mReceivable.getBondAmount().abs()) > 0) {
                    absMin = mReceivable.getBondAmount().abs();
                }
                if (absMin.compareTo(mReceivable.getAdjAmount()) < 0) {
                    ToastUtil.show(this, "最大可调整金额为保证金金额与应收余额二者中绝对值较小的那个值");
                    return false;
                }
                // Type 4 carries no devices, so any left over are dropped before submitting.
                mReceivable.setFinReceivablesAdjDeviceRelVos(null);
                break;
        }
        // The reason is checked last, and it is copied only after every other check passes.
        if (TextUtils.isEmpty(layoutReason.getText())) {
            ToastUtil.show(this, "请输入调整原因");
            return false;
        }
        mReceivable.setAdjReason(layoutReason.getText());
        return true;
    }

    private void changePageStatus(PageStatus pageStatus) {
        // A null status is ignored; otherwise the status is stored and the widgets are set up to
        // match it.
        if (pageStatus == null) return;
        mPageStatus = pageStatus;
        switch (pageStatus) {
            // ADD and EDIT share their setup: confirm visible, more-menu hidden, amount and reason
            // editable. Both also refetch balances so validate has a current balance.
            case ADD:
                tvConfirm.setVisibility(View.VISIBLE);
                baseToolbar.setMoreVisible(View.GONE);
                layoutReceivableCode.setVisibility(View.GONE);
                layoutFixSum.setTypeView(ItemLayout.TYPE_INPUT);
                layoutFixSum.setLeftStarVisible(View.VISIBLE);
                layoutReason.setType(RemarkLayout.TYPE_EDIT);
                getReceivableByOrderCode();
                break;
            case EDIT:
                setTitle("应收调整编辑");
                tvConfirm.setVisibility(View.VISIBLE);
                baseToolbar.setMoreVisible(View.GONE);
                layoutReceivableCode.setVisibility(View.GONE);
                layoutFixSum.setTypeView(ItemLayout.TYPE_INPUT);
                layoutFixSum.setLeftStarVisible(View.VISIBLE);
                layoutReason.setType(RemarkLayout.TYPE_EDIT);
                // In EDIT this refetch writes the latest balance, charge and bond into the loaded
                // record.
                getReceivableByOrderCode();
                break;
            case DETAIL:
                // DETAIL makes the fields view-only and shows the more-menu, which is handed to
                // the permission manager.
                tvConfirm.setVisibility(View.GONE);
                baseToolbar.setMoreVisible(View.VISIBLE);
                layoutFixType.setTypeView(ItemLayout.TYPE_VIEW);
                layoutFixDetail.setTypeView(ItemLayout.TYPE_VIEW);
                layoutBondSum.setTypeView(ItemLayout.TYPE_VIEW);
                layoutFixSum.setTypeView(ItemLayout.TYPE_VIEW);
                layoutReceivableCode.setVisibility(View.VISIBLE);
                layoutReason.setType(RemarkLayout.TYPE_VIEW);
                break;
        }
    }

    /**
     * 根据订单编号获取应收余额、收费和保证金
     **/
    private void getReceivableByOrderCode() {
        // Values arrive as strings in a map and are parsed with Double.valueOf, so a non-numeric
        // value would throw. A missing balance or charge shows "-" and a missing bond shows
        // "0.00", leaving the record's value unchanged.
        ApiCallHelper.call(this, mRefundModel.getService().getReceivable(mOrderCode).map(RxUtil.<Map<String, String>>transformerJsonErrCode()), bindToLifecycle(), false, new ApiCallback<Map<String, String>>() {
            @Override
            public void onNetworkSuccess(Map<String, String> map) {
                // Balance and charge are written raw here, then written again below with
                // placeholders for empty values.
                layoutReceive.setText(map.get("receivableBalance"));
                layoutCharge.setText(map.get("totalPayreqAmount"));
                //应收余额
                String tempString = map.get("receivableBalance");
                if (!TextUtils.isEmpty(tempString)) {
                    layoutReceive.setText(tempString);
                    mReceivable.setReceivableBalance(BigDecimal.valueOf(Double.valueOf(tempString)));
                } else {
                    layoutReceive.setText("-");
                }
                //收费
                tempString = map.get("totalPayreqAmount");
                if (!TextUtils.isEmpty(tempString)) {
                    layoutCharge.setText(tempString);
                    mReceivable.setPayreqAmount(BigDecimal.valueOf(Double.valueOf(tempString)));
                } else {
                    layoutCharge.setText("-");
                }
                //保证金
                tempString = map.get("bondAmount");
                if (!TextUtils.isEmpty(tempString)) {
                    layoutBondSum.setText(tempString);
                    mReceivable.setBondAmount(BigDecimal.valueOf(Double.valueOf(tempString)));
                } else {
                    layoutBondSum.setText("0.00");
                }

                tempString = map.get("recFreightSum");
                if (!TextUtils.isEmpty(tempString)) {
                    mRecFreightSum = BigDecimal.valueOf(Double.valueOf(tempString));
                }
            }

            @Override
            public void onNetworkFailed(Throwable throwable) {
                // On failure both fields show "-"; in ADD the record then has no balance, so
                // validate blocks submitting.
                layoutReceive.setText("-");
                layoutCharge.setText("-");
                ToastUtil.show(ReceivableActivity.this, throwable.getMessage());
            }
        });
    }

    /**
     * 初始化审核按钮
     **/
    private void initButtonPermission() {
        // Builds the action buttons for this receivable from the entrance and the fixed value
        // "16", placing them in the toolbar menu and the bottom bar. Each handler method below
        // runs when its button is tapped.
        ButtonPermissionManager.initButtonOperator(this,
                mReceivableCode,
                String.valueOf(mEntrance),
                "16",
                mCommonModel,
                baseToolbar.getToolbarMore(),
                bottomButtonLayout,
                //操作按钮的点击监听
                new ButtonClickHandler() {
                    @Override
                    public void undo() {
                        // Asks for confirmation, then closes the page on a successful undo or
                        // shows a toast on failure.
                        AlertUtils.undo("是否撤回该单子?", ReceivableActivity.this, new UndoListener() {
                            @Override
                            public void undoSuccess() {
                                finish();
                            }

                            @Override
                            public void undoFailed() {
                                ToastUtil.show(ReceivableActivity.this, "撤回失败");
                            }
                        }, mCommonModel, mReceivableCode);
                    }

                    @Override
                    public void delete() {
                        navigator.navigateToDeleteOrder(mReceivableCode, 54);
                    }

                    @Override
                    public void selectLog() {
                        navigator.navigateToCheckLogList(mReceivableCode);
                    }

                    @Override
                    public void edit() {
                        // Editing happens in place by switching to EDIT, which makes amount and
                        // reason editable and refreshes the balances.
                        changePageStatus(PageStatus.EDIT);
                    }

                    @Override
                    public void approvalAccept() {
                        // Accept and reject open the same screen and differ only in the boolean
                        // flag.
                        navigator.navigateToRejectOrAccept(mReceivableCode, 53, true, mInstanceNo, true);
                    }

                    @Override
                    public void approvalReject() {
                        navigator.navigateToRejectOrAccept(mReceivableCode, 53, false, mInstanceNo, true);
                    }
                });
    }

    /**
     * 监听审核状态
     **/
    @Subscribe
    public void onAudited(OrderRefreshEvent event) {
        // Any non-null refresh event closes the page, whatever order it concerns.
        if (event != null) {
            finish();
        }
    }

    //初始化当前状态图片
    private void initIvStatus() {
        // Cancelled status 60 takes priority over approval status. Approval values other than 2, 4
        // and 6 leave the image as it was.
        if (mReceivable.getStatus() != null
                && mReceivable.getStatus().intValue() == 60) {
            //作废
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.mipmap.img_cancel);
        } else {
            if (mReceivable.getApproveStatus() != null) {
                switch (mReceivable.getApproveStatus()) {
                    case 2:
                        //审核中
                        ivStatus.setVisibility(View.VISIBLE);
                        ivStatus.setImageResource(R.mipmap.img_checking);
                        break;
                    case 4:
                        //审核驳回
                        ivStatus.setVisibility(View.VISIBLE);
                        ivStatus.setImageResource(R.mipmap.img_check_refuse);
                        break;
                    case 6:
                        //审核撤消
                        ivStatus.setVisibility(View.VISIBLE);
                        ivStatus.setImageResource(R.mipmap.img_check_cancel);
                        break;
                }
            }
        }
    }
}
