/*
 * Shows one transfer, fetched by the code passed in the intent, in a read-only form of the edit
 * layout, and adds a bottom action bar when the transfer's status and the saved user allow it.
 * initView locks the rows, and initData reads the extras and starts the request. onSuccess fills
 * the rows, appends one device block per detail entry and then calls addFootBar. The bar's buttons
 * open the reject/accept screen or the staff-list screen for a result, and a result code of 10
 * from either one closes this screen and passes 10 back to its caller.
 */
package com.torrilin.torrilin.ui.transfer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmeren.base.utils.SPUtils;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.element.Transfer;
import com.torrilin.torrilin.entity.element.TransferOutModelDetail;
import com.torrilin.torrilin.model.TransferModel;
import com.torrilin.torrilin.ui.enterexit.RejectOrAcceptActivity;
import com.torrilin.torrilin.ui.enterexit.enter.SerUserListActivtity;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.item.ItemLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class TransferDetailActivity extends BaseActivity {

    @BindView(R.id.layout_transfer_code)
    ItemLayout layoutTransferCode;
    @BindView(R.id.line_transfer_code)
    View lineTransferCode;
    @BindView(R.id.layout_store_out)
    ItemLayout layoutStoreOut;
    @BindView(R.id.layout_store_in)
    ItemLayout layoutStoreIn;
    @BindView(R.id.layout_transfer_date)
    ItemLayout layoutTransferDate;
    @BindView(R.id.layout_transfer_reason)
    ItemLayout layoutTransferReason;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.layout_devices_container)
    LinearLayout layoutDevicesContainer;
    @BindView(R.id.btn_add_device)
    TextView btnAddDevice;
    @BindView(R.id.layout_main)
    LinearLayout layoutMain;
    /**
     * Set through getApiComponent().inject(this) in initInjector; requestData calls its service.
     */
    @Inject
    TransferModel mTransferModel;

    /**
     * Assigned in initView; addDeviceNeeds and inflateFootBar inflate with it, so they need
     * initView to have run first.
     */
    private LayoutInflater mInflater;
    /**
     * The last non-null transfer from the server; addFootBar and the dispatch button read its
     * status, staff and store codes.
     */
    private Transfer mTransfer;
    private String mTransferCode;
    /**
     * Optional extra, forwarded to the reject/accept screen; the status 10 bar also needs it to be
     * non-empty.
     */
    private String mInstNo;
    /**
     * Defaults to false when the extra is absent, which hides the status 10 agree/reject bar.
     */
    private boolean mWaitDeal;

    /**
     * Used for every screen started from the bar; onActivityResult checks only the result code,
     * not this request code.
     */
    private final int REQUEST_CODE_REFRESH = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_transfer_edit;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected CharSequence getTitleName() {
        return getString(R.string.transfer_detail);
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        // This screen reuses the edit layout. So the code row is shown, the item rows get
        // TYPE_VIEW, the remark is disabled and adding devices is hidden.
        mInflater = getLayoutInflater();
        layoutTransferCode.setVisibility(View.VISIBLE);
        lineTransferCode.setVisibility(View.VISIBLE);
        layoutStoreOut.setTypeView(ItemLayout.TYPE_VIEW);
        layoutStoreIn.setTypeView(ItemLayout.TYPE_VIEW);
        layoutTransferDate.setTypeView(ItemLayout.TYPE_VIEW);
        layoutTransferReason.setTypeView(ItemLayout.TYPE_VIEW);
        etRemark.setEnabled(false);
        btnAddDevice.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        mInstNo = getIntent().getStringExtra("instNo");
        mWaitDeal = getIntent().getBooleanExtra("waitDeal", false);
        mTransferCode = getIntent().getStringExtra("transferCode");
        // With a missing or empty code no request is made, so the rows stay blank and no bar
        // appears.
        if (!TextUtils.isEmpty(mTransferCode)) {
            requestData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The positive check skips RESULT_OK (-1) and RESULT_CANCELED (0), so only custom codes
        // such as 10 act here.
        if (resultCode > 0) {
            switch (resultCode) {
                case 10:
                    // Passes the same code up, so the screen that opened this one can react to the
                    // completed action.
                    setResult(10);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    private void requestData() {
        // Fetches the transfer by code, unwraps the JSON response with RxUtil, ties the stream to
        // the activity lifecycle and applies RxUtil's schedulers before the observer runs.
        mTransferModel.getService().serDevAllotByCode(mTransferCode)
                .map(RxUtil.<Transfer>transformerJsonResponse())
                .compose(this.<Transfer>bindToLifecycle())
                .compose(RxUtil.<Transfer>applySchedulers())
                .subscribe(new Observer<Transfer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Transfer transfer) {
                        onSuccess(transfer);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a toast is shown, and the screen keeps whatever it
                        // already displayed.
                        ToastUtil.show(TransferDetailActivity.this, "获取详情失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onSuccess(Transfer transfer) {
        // A null result changes nothing: the fields stay as they were and no bar is added.
        if (transfer != null) {
            mTransfer = transfer;
            layoutTransferCode.setText(mTransferCode);
            // Each null text field is shown as an empty string rather than passed on as null.
            layoutStoreOut.setText(transfer.getOldStoreName() == null ? "" : transfer.getOldStoreName());
            layoutStoreIn.setText(transfer.getStoreName() == null ? "" : transfer.getStoreName());
            layoutTransferDate.setText(transfer.getCalloutTime() == null ? "" : transfer.getCalloutTime());
            layoutTransferReason.setText(transfer.getReason() == null ? "" : transfer.getReason());
            etRemark.setText(transfer.getRemarks() == null ? "" : transfer.getRemarks());

            List<TransferOutModelDetail> detailList = transfer.getSerDevAllotOutModelDetail();
            // A null or empty detail list adds no device blocks, but the foot bar is still
            // evaluated below.
            if (detailList != null && detailList.size() > 0) {
                for (int i = 0; i < detailList.size(); i++) {
                    // Titles are 1-based: the first detail entry is titled with 1, the second with
                    // 2.
                    addDeviceNeeds(i + 1, detailList.get(i));
                }
            }
            // Runs after the device blocks, so the bar is added to layoutMain after them.
            addFootBar();
        }
    }

    /**
     * 添加设备需求
     *
     * @param index
     * @param transferOutModelDetail
     */
    private void addDeviceNeeds(int index, TransferOutModelDetail transferOutModelDetail) {
        // A null entry is skipped, but its number is still used up: for [a, null, b], b is titled
        // 3.
        if (transferOutModelDetail != null) {
            View deviceNeedsView = mInflater.inflate(R.layout.add_device_item_transfer, null);
            ItemLayout layoutDevModel = (ItemLayout) deviceNeedsView.findViewById(R.id.layout_dev_model);
            ItemLayout layoutDevHeight = (ItemLayout) deviceNeedsView.findViewById(R.id.layout_dev_height);
            ItemLayout layoutDevCount = (ItemLayout) deviceNeedsView.findViewById(R.id.layout_dev_count);
            TextView tvTitle = (TextView) deviceNeedsView.findViewById(R.id.tv_add_device_title);
            TextView tvDelete = (TextView) deviceNeedsView.findViewById(R.id.tv_delete);
            // The device_exit string is formatted with the index, so each block's title carries
            // its position.
            tvTitle.setText(getString(R.string.device_exit, index));

            layoutDevModel.setTypeView(ItemLayout.TYPE_VIEW);
            layoutDevHeight.setTypeView(ItemLayout.TYPE_VIEW);
            layoutDevCount.setTypeView(ItemLayout.TYPE_VIEW);
            layoutDevModel.setText(transferOutModelDetail.getCategoryName() == null ? "" : transferOutModelDetail.getCategoryName());
            layoutDevHeight.setText(transferOutModelDetail.getShighName() == null ? "" : transferOutModelDetail.getShighName());
            // Number is converted with toString, and null shows as empty.
            layoutDevCount.setText(transferOutModelDetail.getNumber() == null ? "" : transferOutModelDetail.getNumber().toString());
            // The delete control is hidden because rows on this screen can't be removed.
            tvDelete.setVisibility(View.GONE);
            layoutDevicesContainer.addView(deviceNeedsView);
        }
    }

    /**
     * Holds the bar built by addFootBar; it stays null when no branch applies, and then nothing is
     * added.
     */
    private View mFootBar = null;

    /**
     * No bar is shown unless both status and approval status are non-null. Status 10 shows
     * agree/reject, but only when opened as a pending item with a non-empty instance number.
     * Status 20 (outgoing staff) and 50 (incoming staff) show dispatch, but only if the saved role
     * contains the ser_captain string. Status 30 shows agree/reject, but only to the user whose saved
     * code equals the out service staff.
     * Any other status shows nothing.
     */
    private void addFootBar() {
        // The status is unboxed by the switch only after this null check, so a null status never
        // reaches it.
        if (mTransfer != null && mTransfer.getStatus() != null && mTransfer.getApprovalStatus() != null) {
            switch (mTransfer.getStatus()) {
                case 10:
                    if (mWaitDeal && !TextUtils.isEmpty(mInstNo)) {
                        mFootBar = inflateFootBar(2);
                    }
                    break;
                case 20:
                case 50:
                    // Any saved role text that contains the ser_captain string qualifies, since
                    // this is a substring test and not an equality test.
                    String userRole = (String) SPUtils.get(TransferDetailActivity.this, "userRole", "");
                    if (userRole != null && userRole.contains(getResources().getString(R.string.ser_captain)))
                        mFootBar = inflateFootBar(1);
                    break;
                case 30:
                    String userCode = (String) SPUtils.get(TransferDetailActivity.this, "userCode", "");
                    // TextUtils.equals compares null-safely, so a missing out-staff code does not
                    // throw.
                    if (TextUtils.equals(userCode, mTransfer.getOutServiceStaff())) {
                        mFootBar = inflateFootBar(2);
                    }
                    break;
            }

            if (null != mFootBar) {
                layoutMain.addView(mFootBar);
            }
        }
    }

    /**
     * 设置底部操作工具栏
     *
     * @param count 1:代表底部后加载的是分派按钮  2:代表底部后加载的是同意/拒绝按钮
     */
    private View inflateFootBar(int count) {
        // A count other than 1 or 2 returns null, and addFootBar then adds nothing.
        View footBar = null;
        final Button btnNegative;
        final Button btnPositive;
        final Button button;
        if (count == 2) {
            footBar = mInflater.inflate(R.layout.layout_foot_bar_couple, null);
            btnNegative = (Button) footBar.findViewById(R.id.btn_negative);
            btnPositive = (Button) footBar.findViewById(R.id.btn_positive);
            btnNegative.setText("拒绝");
            btnPositive.setText("同意");
            btnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TransferDetailActivity.this, RejectOrAcceptActivity.class);
                    // false marks the reject path; the agree button below sends true under the
                    // same key.
                    intent.putExtra("opprFlag", false);
                    // The transfer code goes out under the devCode key, together with the instance
                    // number.
                    intent.putExtra("devCode", mTransferCode);
                    intent.putExtra("instNo", mInstNo);
                    startActivityForResult(intent, REQUEST_CODE_REFRESH);
                }
            });
            btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TransferDetailActivity.this, RejectOrAcceptActivity.class);
                    intent.putExtra("opprFlag", true);
                    intent.putExtra("devCode", mTransferCode);
                    intent.putExtra("instNo", mInstNo);
                    startActivityForResult(intent, REQUEST_CODE_REFRESH);
                }
            });
        } else if (count == 1) {
            footBar = mInflater.inflate(R.layout.layout_foot_bar_single, null);
            button = (Button) footBar.findViewById(R.id.button);
            button.setText("分派");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TransferDetailActivity.this, SerUserListActivtity.class);
                    // Dispatch lists staff of the outgoing (old) store, or at status 50 of the
                    // incoming store. The list is flagged as a transfer, and as an entry at 50.
                    boolean isEnter = mTransfer.getStatus() == 50;
                    // For example, at status 50 the incoming store code is sent, and at status 20
                    // the old store code is sent.
                    intent.putExtra("storeCode", isEnter ? mTransfer.getStoreCode() : mTransfer.getOldStoreCode());
                    intent.putExtra("transferCode", mTransferCode);
                    intent.putExtra("isTransfer", true);
                    intent.putExtra("isEnter", isEnter);
                    startActivityForResult(intent, REQUEST_CODE_REFRESH);
                }
            });
        }
        return footBar;
    }

}
