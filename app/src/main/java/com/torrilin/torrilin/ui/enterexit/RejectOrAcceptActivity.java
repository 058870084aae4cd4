/*
 * Collects one approval opinion and sends it to the server. The opprFlag extra picks an approve
 * form with an optional reason or a reject form that requires one. Confirm disables the button,
 * shows a non-cancellable progress dialog and sends one request: submitAuditInst on the process
 * model when an instance number is present or auditFlag is set, otherwise the enter, exit, ZBBY or
 * BX call chosen by the type extra. A successful response posts a refresh event and finishes the
 * screen, and onComplete or onError call progressDialogDismiss, which re-enables the button and
 * hides the dialog.
 */
package com.torrilin.torrilin.ui.enterexit;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hwangjr.rxbus.RxBus;
import com.solmeren.base.bus.BusEvent;
import com.solmeren.base.bus.BusManager;
import com.solmeren.base.utils.SPUtils;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.CommonEvent;
import com.torrilin.torrilin.common.event.OrderRefreshEvent;
import com.torrilin.torrilin.model.BXModel;
import com.torrilin.torrilin.model.ClaimModel;
import com.torrilin.torrilin.model.DevEnterModel;
import com.torrilin.torrilin.model.DevExitModel;
import com.torrilin.torrilin.model.ProcModel;
import com.torrilin.torrilin.model.ZBBYModel;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * 审批同意,拒绝页面
 */

@Route(path = "/activity/reject_or_accept")
public class RejectOrAcceptActivity extends BaseActivity {

    /**
     * Set through getApiComponent().inject(this) in initInjector; the request methods below read
     * these models, so they must be filled before confirm is pressed.
     */
    @Inject
    DevEnterModel mDevEnterModel;
    @Inject
    DevExitModel mDevExitModel;
    @Inject
    ProcModel mProcModel;
    @Inject
    ZBBYModel mZbbyModel;
    @Inject
    BXModel mBXModel;
    @Inject
    ClaimModel mClaimModel;

    /**
     * Assigned from the layout by the view binding, which is why these fields are not private.
     */
    @BindView(R.id.tv_require)
    TextView mTvRequire;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.et_reason)
    EditText mEtReason;
    @BindView(R.id.bt_confirm)
    TextView mBtConfirm;

    /**
     * Record key from the devCode extra; enterAccept, exitAccept and bxAccept send it, and
     * submitAuditInst uses it as bizNo unless a bizNo extra replaces it.
     */
    private String devCode;
    /**
     * Chooses the legacy request in onViewClicked; a missing extra gives 1, which routes to
     * enterAccept.
     */
    private int type;
    /**
     * Created on the first confirm and reused, so a retry after an error shows the same dialog
     * again.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected CharSequence getTitleName() {
        return "审批意见";
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reject_or_accept;
    }

    @Override
    protected void initView() {
        // The approve flag is read from the opprFlag key; without it the screen falls back to the
        // reject form.
        opperFlag = getIntent().getBooleanExtra("opprFlag", false);
        auditFlag = getIntent().getBooleanExtra("auditFlag", false);
        type = getIntent().getIntExtra("type", 1);
        devCode = getIntent().getStringExtra("devCode");
        mInstanceNo = getIntent().getStringExtra("instNo");
        mBizNo = getIntent().getStringExtra("bizNo");
        mStatus = getIntent().getStringExtra("status");
        // Only the reject form shows the required marker, matching the empty-reason check that
        // onViewClicked applies to rejections alone.
        if (opperFlag) {
            mTvRequire.setVisibility(View.GONE);
            mTvTip.setText("请输入同意理由");
            mBtConfirm.setText("确认同意");
        } else {
            mTvRequire.setVisibility(View.VISIBLE);
            mTvTip.setText("请输入拒绝理由");
            mBtConfirm.setText("确认拒绝");
        }
    }

    @OnClick(R.id.bt_confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                // Disabled at once so a second tap cannot send a duplicate request; the
                // empty-reason return and progressDialogDismiss turn it back on.
                mBtConfirm.setEnabled(false);
                if (opperFlag) {
                    if (mProgressDialog == null) {
                        mProgressDialog = new ProgressDialog(this);
                    }
                    mProgressDialog.setCancelable(false);//不能手动取消加载
                    mProgressDialog.setMessage("正在提交...");
                    mProgressDialog.show();
                    // Legacy per-type calls run only when there is no instance number and
                    // auditFlag is false, and types 1, 2, 3, 4 and 6 have a call; otherwise the
                    // opinion goes through submitAuditInst. Approve codes are 1 for enter, exit,
                    // BX and submitAuditInst, and true for the ZBBY calls.
                    if (TextUtils.isEmpty(mInstanceNo) && !auditFlag) {
                        if (type == 1) {
                            enterAccept(1);
                        } else if (type == 2) {
                            exitAccept(1);
                        } else if (type == 3) {
                            zbbyAccept(true, "clearupDevice");
                        } else if (type == 4) {
                            zbbyAccept(true, "maintenanceDevice");
                        } else if (type == 6) {
                            bxAccept(1);
                        }
                    } else
                        submitAuditInst(1);
                } else {
                    // A reason of only spaces passes, since the text is not trimmed; the check
                    // comes before the dialog, so an empty reason only shows a toast.
                    if (TextUtils.isEmpty(mEtReason.getText().toString())) {
                        ToastUtil.show(this, "请输入拒绝理由");
                        mBtConfirm.setEnabled(true);
                        return;
                    }
                    if (mProgressDialog == null) {
                        mProgressDialog = new ProgressDialog(this);
                    }
                    mProgressDialog.setCancelable(false);//不能手动取消加载
                    mProgressDialog.setMessage("正在提交...");
                    mProgressDialog.show();
                    // Reject codes differ by endpoint: 2 for enter, exit and submitAuditInst,
                    // false for ZBBY and 0 for BX. For example type 6 with no instance number
                    // calls bxAccept(0), but with an instance number calls submitAuditInst(2).
                    if (TextUtils.isEmpty(mInstanceNo) && !auditFlag) {
                        if (type == 1) {
                            enterAccept(2);
                        } else if (type == 2) {
                            exitAccept(2);
                        } else if (type == 3) {
                            zbbyAccept(false, "clearupDevice");
                        } else if (type == 4) {
                            zbbyAccept(false, "maintenanceDevice");
                        } else if (type == 6) {
                            bxAccept(0);
                        }
                    } else
                        submitAuditInst(2);
                }
                break;
        }
    }

    /**
     * 新的审批引擎逻辑：提交审批节点结束当前任务
     */
    private String mInstanceNo;//流程实例编号
    private String mBizNo;//业务编号
    private String mStatus;//业务状态
    /**
     * Read from the auditFlag extra; when true, submitAuditInst is used even without an instance
     * number.
     */
    private boolean auditFlag = false;
    /**
     * Read from the opprFlag extra; true means approve, false means reject.
     */
    private boolean opperFlag = false;

    /**
     * Builds the form from the stored user code and name, which default to empty strings, plus the
     * typed comment; status carries the result, 1 for approve or 2 for reject, and the same user
     * fills both the submit and update fields.
     */
    private void submitAuditInst(int result) {
        String userCode = (String) SPUtils.get(mContext, "userCode", "");
        String userName = (String) SPUtils.get(mContext, "userName", "");

        HashMap<String, String> params = new HashMap<>();
        params.put("bizNo", devCode);
        params.put("comment", mEtReason.getEditableText().toString());
        params.put("instNo", mInstanceNo);
        params.put("status", result + "");
        params.put("submitUserCode", userCode);
        params.put("submitUserName", userName);
        params.put("updateUserCode", userCode);
        params.put("updateUserName", userName);
        // Replaces the devCode value put under bizNo above when the bizNo extra is non-empty; with
        // devCode D1 and bizNo B7 the request sends B7, and with an empty bizNo it sends D1.
        if (!TextUtils.isEmpty(mBizNo))
            params.put("bizNo", mBizNo);

        // bindToLifecycle ties the request to this activity's lifecycle; onNext passes the body to
        // onSuccessData, while onComplete and onError both end the busy state.
        mProcModel.submitAuditInst(params)
                .compose(this.<JsonResponse>bindToLifecycle())
                .compose(RxUtil.<JsonResponse>applySchedulers())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonResponse item) {
                        onSuccessData(item);
                    }

                    // Here the error is logged and shown. The dialog is dismissed and the button
                    // re-enabled so the user can retry.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.show(RejectOrAcceptActivity.this, e.getMessage());
                        progressDialogDismiss();
                    }

                    @Override
                    public void onComplete() {
                        progressDialogDismiss();
                    }
                });
    }

    /**
     * A null body shows the network error text. Otherwise any server message is toasted, and only
     * a successful response posts the order refresh and a BusEvent for the
     * /activity/repair/change/detail path and then finishes; a failed one keeps the form open so
     * the user can edit and retry once onComplete re-enables the button.
     */
    private void onSuccessData(JsonResponse item) {
        if (item == null) {
            ToastUtil.show(this, getString(R.string.network_response_err));
        } else {
            if (!TextUtils.isEmpty(item.getMessage()))
                ToastUtil.show(this, item.getMessage());
            if (item.isSuccess()) {
                RxBus.get().post(new OrderRefreshEvent(true));
                BusManager.post(new BusEvent("/activity/repair/change/detail", null));
                finish();
            }
        }
    }

    /**
     * Sends devCode, the result and the typed reason to the BX model, with 1 for approval and 0
     * for rejection. Success posts only the order refresh event before finishing.
     */
    private void bxAccept(int result) {
        mBXModel.accept(devCode, result, mEtReason.getEditableText().toString())
                .compose(this.<JsonResponse>bindToLifecycle())
                .compose(RxUtil.<JsonResponse>applySchedulers())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonResponse resp) {
                        if (resp == null) {
                            ToastUtil.show(RejectOrAcceptActivity.this, getString(R.string.network_response_err));
                        } else {
                            if (!TextUtils.isEmpty(resp.getMessage()))
                                ToastUtil.show(RejectOrAcceptActivity.this, resp.getMessage());
                            if (resp.isSuccess()) {
                                RxBus.get().post(new OrderRefreshEvent(true));
                                finish();
                            }
                        }
                    }

                    // Shows the error text and ends the busy state so the form can be sent again.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(RejectOrAcceptActivity.this, e.getMessage());
                        progressDialogDismiss();
                    }

                    @Override
                    public void onComplete() {
                        progressDialogDismiss();
                    }
                });
    }

    /**
     * Keys the request on mBizNo instead of devCode and passes the flag, clearupDevice for type 3
     * or maintenanceDevice for type 4. Success posts a CommonEvent carrying the status extra
     * rather than an order refresh.
     */
    private void zbbyAccept(boolean result, String flag) {
        mZbbyModel.accept(result, mBizNo, mEtReason.getEditableText().toString(), flag)
                .compose(this.<JsonResponse>bindToLifecycle())
                .compose(RxUtil.<JsonResponse>applySchedulers())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonResponse resp) {
                        if (resp == null) {
                            ToastUtil.show(RejectOrAcceptActivity.this, getString(R.string.network_response_err));
                        } else {
                            if (!TextUtils.isEmpty(resp.getMessage()))
                                ToastUtil.show(RejectOrAcceptActivity.this, resp.getMessage());
                            if (resp.isSuccess()) {
                                RxBus.get().post(new CommonEvent(mStatus));
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(RejectOrAcceptActivity.this, e.getMessage());
                        progressDialogDismiss();
                    }

                    @Override
                    public void onComplete() {
                        progressDialogDismiss();
                    }
                });
    }

    /**
     * Same response handling as bxAccept, sent to the enter model with 1 for approve and 2 for
     * reject.
     */
    private void enterAccept(int result) {
        mDevEnterModel.accept(devCode, result, mEtReason.getEditableText().toString())
                .compose(this.<JsonResponse>bindToLifecycle())
                .compose(RxUtil.<JsonResponse>applySchedulers())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonResponse resp) {
                        if (resp == null) {
                            ToastUtil.show(RejectOrAcceptActivity.this, getString(R.string.network_response_err));
                        } else {
                            if (!TextUtils.isEmpty(resp.getMessage()))
                                ToastUtil.show(RejectOrAcceptActivity.this, resp.getMessage());
                            if (resp.isSuccess()) {
                                RxBus.get().post(new OrderRefreshEvent(true));
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(RejectOrAcceptActivity.this, e.getMessage());
                        progressDialogDismiss();
                    }

                    @Override
                    public void onComplete() {
                        progressDialogDismiss();
                    }
                });
    }

    /**
     * Mirrors enterAccept against the exit model, with the same codes: 1 for approve and 2 for
     * reject.
     */
    private void exitAccept(int result) {
        mDevExitModel.accept(devCode, result, mEtReason.getEditableText().toString())
                .compose(this.<JsonResponse>bindToLifecycle())
                .compose(RxUtil.<JsonResponse>applySchedulers())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonResponse resp) {
                        if (resp == null) {
                            ToastUtil.show(RejectOrAcceptActivity.this, getString(R.string.network_response_err));
                        } else {
                            if (!TextUtils.isEmpty(resp.getMessage()))
                                ToastUtil.show(RejectOrAcceptActivity.this, resp.getMessage());
                            if (resp.isSuccess()) {
                                RxBus.get().post(new OrderRefreshEvent(true));
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(RejectOrAcceptActivity.this, e.getMessage());
                        progressDialogDismiss();
                    }

                    @Override
                    public void onComplete() {
                        progressDialogDismiss();
                    }
                });
    }

    /**
     * Ends the busy state of one request. The button is enabled first, and the null and isShowing
     * checks let this run when no dialog exists or it is already closed.
     */
    public void progressDialogDismiss() {
        mBtConfirm.setEnabled(true);
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

    }
}
