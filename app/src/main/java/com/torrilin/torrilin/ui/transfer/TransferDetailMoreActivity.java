/*
 * Loads a transfer by the code in the intent and lists its device requirements in a RecyclerView
 * through TransferDevAdapter, with the transfer's details in a header view. A tap on a row's
 * select-device button opens the device selection screen when fewer devices are matched than
 * required, and any return from that screen reloads the whole transfer. A delete from a nested
 * match list asks the server to remove that match and, on success, updates the counts and list in
 * place without reloading. mPosition carries the requirement row from the click callbacks to
 * deleteDevMatch.
 */
package com.torrilin.torrilin.ui.transfer;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.transfer.TransferDevAdapter;
import com.torrilin.torrilin.api.device.DeviceDetailListener;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.element.Transfer;
import com.torrilin.torrilin.entity.element.TransferMatch;
import com.torrilin.torrilin.entity.element.TransferOutModelDetail;
import com.torrilin.torrilin.model.TransferModel;
import com.torrilin.torrilin.ui.enterexit.SelectDevListActivity;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.item.ItemLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class TransferDetailMoreActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView rvDevices;
    @Inject
    TransferModel mTransferModel;

    /**
     * These header fields are found by id in addHeader, not bound; each reload points them at the
     * new header's views.
     */
    ItemLayout layoutTransferCode;
    ItemLayout layoutStoreOut;
    ItemLayout layoutStoreIn;
    ItemLayout layoutStaffOut;
    ItemLayout layoutStaffIn;
    ItemLayout layoutTransferDate;
    ItemLayout layoutTransferReason;
    TextView tvRemark;

    private Transfer mTransfer;
    private String mTransferCode;
    /**
     * Row of the most recent child click, or of the nested list a delete came from. deleteDevMatch
     * reads the requirement at this row.
     */
    private int mPosition;
    private TransferDevAdapter mAdapter;

    /**
     * Only return code that onActivityResult handles; the result code and data are ignored.
     */
    private final int REQUEST_CODE_SELECT_DEV = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected CharSequence getTitleName() {
        return "调拨单";
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        mTransferCode = getIntent().getStringExtra("transferCode");
        // With a missing or empty code nothing is requested, and the list stays empty with no
        // header.
        if (!TextUtils.isEmpty(mTransferCode)) {
            requestData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SelectDevListActivity sets no result, so any return from it reloads the matches.
        if (requestCode == REQUEST_CODE_SELECT_DEV) {
            requestData();
        }
    }

    private boolean validate() {
        return true;
    }

    private void requestData() {
        // Same fetch as the detail screen: it unwraps the JSON response, binds to the lifecycle
        // and applies RxUtil's schedulers. It is used both for the first load and after device
        // selection.
        mTransferModel.getService().serDevAllotByCode(mTransferCode)
                .map(RxUtil.<Transfer>transformerJsonResponse())
                .compose(this.<Transfer>bindToLifecycle())
                .compose(RxUtil.<Transfer>applySchedulers())
                .subscribe(new Observer<Transfer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Transfer transferVm) {
                        onSuccess(transferVm);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed reload only shows a toast and leaves the previous adapter and
                        // header in place.
                        ToastUtil.show(TransferDetailMoreActivity.this, "获取详情失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onSuccess(Transfer transfer) {
        if (transfer != null) {
            mTransfer = transfer;
            // A reload swaps the adapter but keeps the one touch listener added on the first load.
            boolean firstLoad = mAdapter == null;
            // A fresh adapter is built from the new detail list and status on every load, so the
            // header and the detail listener must be attached to it again below.
            mAdapter = new TransferDevAdapter(mTransfer.getSerDevAllotOutModelDetail(),
                    mTransfer.getStatus(), true);
            rvDevices.setLayoutManager(new LinearLayoutManager(this));
            rvDevices.setHasFixedSize(true);
            rvDevices.setAdapter(mAdapter);
            // The listener reads mTransfer when a click happens, not when it is added, so after a
            // reload it uses the newest transfer.
            if (firstLoad) rvDevices.addOnItemTouchListener(new OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The row is stored before the id check, so any child click updates mPosition
                    // even when it is not the select button.
                    mPosition = position;
                    // 点击选择设备按钮
                    if (view.getId() == R.id.bt_select_device) {
                        // The click position is used directly as the index into the transfer's
                        // detail list.
                        TransferOutModelDetail devNeed = mTransfer.getSerDevAllotOutModelDetail().get(mPosition);
                        // Example: with number 5 and deviceNum 3, 3 < 5, so the selection screen
                        // opens with unSelectNum 2. With 5 of 5, or with either count null,
                        // nothing opens.
                        if (devNeed.getDeviceNum() != null && devNeed.getNumber() != null && devNeed.getDeviceNum() < devNeed.getNumber()) {
                            Intent intent = new Intent(TransferDetailMoreActivity.this, SelectDevListActivity.class);
                            intent.putExtra("devNeedCode", devNeed.getAllotDetailCode());
                            intent.putExtra("unSelectNum", devNeed.getNumber() - devNeed.getDeviceNum());
                            startActivityForResult(intent, REQUEST_CODE_SELECT_DEV);
                        }
                    }
                }
            });
            // The adapter reports nested clicks with the child index and the parent row.
            // "match_device" is received but does nothing.
            mAdapter.setDeviceDetailClickListener(new DeviceDetailListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int subpos, int parentPos, String type) {
                    if (TextUtils.equals("delete", type)) {
                        // The parent row is stored first because deleteDevMatch reads the
                        // requirement through mPosition.
                        mPosition = parentPos;
                        deleteDevMatch(subpos);
                    } else if (TextUtils.equals("match_device", type)) {
                    }
                }
            });
            // Runs last because it adds the header to the adapter that was just created.
            addHeader();
        }
    }

    private void addHeader() {
        // The layout is inflated against rvDevices but not attached, so the RecyclerView's layout
        // params apply when the adapter shows it as a header.
        View headerView = LayoutInflater.from(this).inflate(R.layout.activity_transfer_detail, rvDevices, false);
        layoutTransferCode = (ItemLayout) headerView.findViewById(R.id.layout_transfer_code);
        layoutStoreOut = (ItemLayout) headerView.findViewById(R.id.layout_store_out);
        layoutStoreIn = (ItemLayout) headerView.findViewById(R.id.layout_store_in);
        layoutStaffOut = (ItemLayout) headerView.findViewById(R.id.layout_staff_out);
        layoutStaffIn = (ItemLayout) headerView.findViewById(R.id.layout_staff_in);
        layoutTransferDate = (ItemLayout) headerView.findViewById(R.id.layout_transfer_date);
        layoutTransferReason = (ItemLayout) headerView.findViewById(R.id.layout_transfer_reason);
        tvRemark = (TextView) headerView.findViewById(R.id.et_remark);

        layoutTransferCode.setText(mTransferCode);
        // Null fields show as empty strings, and the staff rows use the staff name getters, not
        // the codes.
        layoutStoreOut.setText(mTransfer.getOldStoreName() == null ? "" : mTransfer.getOldStoreName());
        layoutStoreIn.setText(mTransfer.getStoreName() == null ? "" : mTransfer.getStoreName());
        layoutStaffOut.setText(mTransfer.getOutServiceStaffName() == null ? "" : mTransfer.getOutServiceStaffName());
        layoutStaffIn.setText(mTransfer.getEnterServiceStaffName() == null ? "" : mTransfer.getEnterServiceStaffName());
        layoutTransferDate.setText(mTransfer.getCalloutTime() == null ? "" : mTransfer.getCalloutTime());
        layoutTransferReason.setText(mTransfer.getReason() == null ? "" : mTransfer.getReason());
        tvRemark.setText(mTransfer.getRemarks() == null ? "" : mTransfer.getRemarks());
        // The header goes onto the current adapter; earlier adapters and their headers are no
        // longer shown after setAdapter.
        mAdapter.addHeaderView(headerView);
    }

    /**
     * 删除已匹配设备
     */
    private void deleteDevMatch(final int subPosition) {
        // The requirement is read from the adapter at mPosition, so mPosition must still hold the
        // row of this delete.
        final TransferOutModelDetail transferOutModelDetail = mAdapter.getItem(mPosition);
        if (transferOutModelDetail != null) {
            final List<TransferMatch> devMatchList = transferOutModelDetail.getList();
            // An out-of-range index, a null match or an empty allot cargo out code sends no request.
            if (devMatchList != null && devMatchList.size() > subPosition) {
                final TransferMatch transferMatch = devMatchList.get(subPosition);
                if (transferMatch != null && !TextUtils.isEmpty(transferMatch.getAllotCargoOutCode())) {
                    // The server is asked to delete the match by its allot cargo out code.
                    mTransferModel.getService()
                            .serDevAllotMatcDelete(transferMatch.getAllotCargoOutCode())
                            .compose(this.<JsonResponse>bindToLifecycle())
                            .compose(RxUtil.<JsonResponse>applySchedulers())
                            .subscribe(new Observer<JsonResponse>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(JsonResponse jsonResponse) {
                                    // A null response and a network error both show a delete
                                    // failure toast. A failed response shows its message only when
                                    // the message is non-empty.
                                    if (jsonResponse == null) {
                                        ToastUtil.show(TransferDetailMoreActivity.this, "删除设备失败");
                                    } else if (jsonResponse.isSuccess()) {
                                        // Example: a requirement of 4 with 4 matched drops to
                                        // deviceNum 3 with three matches, and a later
                                        // select-device tap then opens selection with unSelectNum
                                        // 1.
                                        transferOutModelDetail.setDeviceNum(transferOutModelDetail.getDeviceNum() - 1);
                                        // Removes by the index captured when delete was tapped;
                                        // the list is changed locally, with no reload from the
                                        // server.
                                        devMatchList.remove(subPosition);
                                        mAdapter.notifyDataSetChanged();
                                    } else if (!TextUtils.isEmpty(jsonResponse.getMessage())) {
                                        ToastUtil.show(TransferDetailMoreActivity.this, jsonResponse.getMessage());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtil.show(TransferDetailMoreActivity.this, "删除设备失败");
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
            }
        }
    }
}
