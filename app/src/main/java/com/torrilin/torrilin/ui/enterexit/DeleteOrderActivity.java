/*
 * Lets the user void an order. It reads a numeric order kind and an order code from the launching
 * intent and, for most kinds, lets the user pick a void type from a dictionary list. On confirm it
 * validates the inputs, shows a blocking progress dialog and sends the void request through the
 * model that matches the kind. The chosen type's code and name come back through onActivityResult
 * and are kept in fields that deleteOrder reads later. A successful response posts refresh events
 * on two buses and closes the screen; the observer dismisses the dialog on error or completion.
 */
package com.torrilin.torrilin.ui.enterexit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hwangjr.rxbus.RxBus;
import com.solmeren.base.bus.BusEvent;
import com.solmeren.base.bus.BusManager;
import com.solmeren.base.utils.SPUtils;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.OrderRefreshEvent;
import com.torrilin.torrilin.model.CommonModel;
import com.torrilin.torrilin.model.DevEnterModel;
import com.torrilin.torrilin.model.DevExitModel;
import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.model.ReceivableModel;
import com.torrilin.torrilin.model.RefundModel;
import com.torrilin.torrilin.model.ZBBYModel;
import com.torrilin.torrilin.ui.order.DictionaryListActivity;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.item.ItemLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

@Route(path = "/activity/delete_order")
public class DeleteOrderActivity extends BaseActivity {

    @BindView(R.id.layout_type)
    ItemLayout mLayoutType;
    @BindView(R.id.tip_layout)
    ItemLayout mLayoutTip;
    @BindView(R.id.et_reason)
    EditText mEtReason;
    @BindView(R.id.bt_confirm)
    TextView mBtConfirm;

    @Inject
    DevEnterModel mDevEnterModel;
    @Inject
    DevExitModel mDevExitModel;
    @Inject
    ZBBYModel mZBBYModel;
    @Inject
    OrderModel mOrderModel;
    @Inject
    CommonModel mCommonModel;
    @Inject
    RefundModel mRefundModel;
    @Inject
    ReceivableModel mReceivableModel;

    /**
     * Order kind from the intent, or 1 when the extra is absent. It picks the model call in
     * deleteOrder and the dictionary key in onViewTouch.
     */
    private int type;
    private String orderCode;
    /**
     * Code and display name of the selected void type. Only onActivityResult sets them, so both
     * stay null until the user picks a type.
     */
    private String mInvalidType;
    private String mInvalidName;
    /**
     * Current user's code and name, reloaded from shared preferences on each submit; only kinds 1
     * and 2 send them to the server.
     */
    private String mUserCode;
    private String mUserName;
    /**
     * Created on the first submit and reused afterwards. It is non-cancelable so the user cannot
     * dismiss it while the request runs.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_delete_order;
    }

    @Override
    protected void initView() {
        mLayoutTip.setText("");
        mLayoutTip.setLeftStarVisible(View.VISIBLE);
        type = getIntent().getIntExtra("type", 1);
        orderCode = getIntent().getStringExtra("orderCode");
        // Kinds 53 and 54 take no void type, so the picker row is hidden and the confirm check for
        // a type is skipped for them.
        if (type == 53 || type == 54) {
            mLayoutType.setVisibility(View.GONE);
        }
    }

    @Override
    protected CharSequence getTitleName() {
        return "作废";
    }

    @OnClick({R.id.bt_confirm, R.id.layout_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                    // Checks run in order and stop at the first failure, each showing one toast:
                    // order code, then void type (except kinds 53 and 54), then reason. A reason
                    // made only of spaces passes, because isEmpty does not trim.
                    if (TextUtils.isEmpty(orderCode)) {
                        ToastUtil.show(this, "作废单号不能为空");
                    } else if (type != 53 && type != 54 && TextUtils.isEmpty(mInvalidName)) {
                        ToastUtil.show(this, "作废类型不能为空");
                    } else if (TextUtils.isEmpty(mEtReason.getEditableText().toString())) {
                        ToastUtil.show(this, "作废原因不能为空");
                    } else {
                        // The dialog is shown before the request starts; the observer in
                        // deleteOrder or its null-observable branch takes it down.
                        if (mProgressDialog == null) {
                            mProgressDialog = new ProgressDialog(this);
                        }
                        mProgressDialog.setCancelable(false);
                        mProgressDialog.setMessage("正在提交...");
                        mProgressDialog.show();
                        deleteOrder();
                    }
                break;
            default:
                break;
        }
    }

    /**
     * Builds one request for the current kind and subscribes to it on the schedulers RxUtil
     * supplies, bound to this activity's lifecycle. For example, kind 3 calls cancelZB with the
     * order code, selected type and reason, while kind 6 has no case and goes to
     * CommonModel.delete with 6 passed along as the last argument.
     */
    private void deleteOrder() {
        // An empty string is the fallback when no user is stored.
        mUserCode = (String) SPUtils.get(mContext, "userCode", "");
        mUserName = (String) SPUtils.get(mContext, "userName", "");
        String invalidReason = mEtReason.getEditableText().toString();

        Observable<JsonResponse> observable = null;
        switch (type) {
            case 1:
                observable = mDevEnterModel.deleteOrder(mUserCode, mUserName, orderCode, mInvalidName, mInvalidType, invalidReason);
                break;
            case 2:
                observable = mDevExitModel.deleteOrder(mUserCode, mUserName, orderCode, mInvalidName, mInvalidType, invalidReason);
                break;
            case 3:
                observable = mZBBYModel.cancelZB(orderCode, mInvalidName, mInvalidType, invalidReason);
                break;
            case 4:
                observable = mZBBYModel.cancelBY(orderCode, mInvalidName, mInvalidType, invalidReason);
                break;
            case 5:
                observable = mOrderModel.deleteOrder(orderCode, mInvalidName, mInvalidType, invalidReason);
                break;
            case 53:
                observable = mRefundModel.cancelRefund(orderCode, invalidReason);
                break;
            case 54:
                observable = mReceivableModel.cancelReceivablesAdj(orderCode, invalidReason);
                break;
            default:
                observable = mCommonModel.delete(orderCode, mInvalidName, mInvalidType, invalidReason, type);
                break;
        }
        // If the chosen model returns no observable, no observer will run, so the user is told
        // here and the dialog is closed directly.
        if (observable == null) {
            ToastUtil.show(this, "无效请求");
            progressDialogDismiss();
        } else {
            observable.compose(bindToLifecycle()).compose(RxUtil.applySchedulers()).subscribe(new Observer<JsonResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(JsonResponse resp) {
                    // A null body gets the network-error toast; the dialog stays up until
                    // onComplete.
                    if (resp == null) {
                        ToastUtil.show(DeleteOrderActivity.this, getString(R.string.network_response_err));
                    } else {
                        // Any server message is shown whether or not the call succeeded.
                        if (!TextUtils.isEmpty(resp.getMessage())) {
                            ToastUtil.show(DeleteOrderActivity.this, resp.getMessage());
                        }
                        // On success, listeners for OrderRefreshEvent and for the repair-change
                        // detail path are told to refresh before this screen closes. On failure
                        // the screen stays open so the user can submit again.
                        if (resp.isSuccess()) {
                            RxBus.get().post(new OrderRefreshEvent(true));
                            BusManager.post(new BusEvent("/activity/repair/change/detail", null));
                            finish();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // An error ends the stream without onComplete, so the dialog has to be
                    // dismissed here as well.
                    ToastUtil.show(DeleteOrderActivity.this, e.getMessage());
                    progressDialogDismiss();
                }

                @Override
                public void onComplete() {
                    progressDialogDismiss();
                }
            });
        }
    }

    /**
     * Dismisses only a dialog that exists and is showing, so a second call after a dismissal does
     * nothing.
     */
    public void progressDialogDismiss() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Opens the dictionary picker when a touch on the type row lifts, and returns true for every
     * event so the touch counts as consumed. The dictionary key depends on the kind: 1 and 2 share
     * one key, 3 and 4 share another, and a kind with no case starts the picker without a key.
     */
    @OnTouch({R.id.layout_type})
    public boolean onViewTouch(View view, MotionEvent mv) {
        if (MotionEvent.ACTION_UP == mv.getAction()) {
            switch (view.getId()) {
                case R.id.layout_type:
                    Intent intent = new Intent(this, DictionaryListActivity.class);
                    switch (type) {
                        case 2:
                        case 1:
                            intent.putExtra("type", "code_invalid_type");
                            break;
                        case 3:
                        case 4:
                            intent.putExtra("type", "ser_maintain_invalid_type");
                            break;
                        case 5:
                            intent.putExtra("type", "oms_code_invalid_type");
                            break;
                        case 6:
                            intent.putExtra("type", "ser_repair_invalid_type");
                            break;
                        case 7:
                            intent.putExtra("type", "ser_stop_invalid_type");
                            break;
                        case 28:
                            intent.putExtra("type", "ser_repair_change_invalid_type");
                            break;
                        case 48:
                            intent.putExtra("type", "ser_salas_stop_invalid_type");
                            break;
                        case 49:
                            intent.putExtra("type", "ser_claim_invalid_type");
                            break;
                        default:
                            break;

                    }
                    // selectType is sent as the string 20, and the picker is started with request
                    // code 1.
                    intent.putExtra("title", "作废类型");
                    intent.putExtra("selectType", "20");
                    startActivityForResult(intent, 0x01);
                    break;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any OK result that carries data sets the void type.
        // The value becomes the code sent to the server, and the name is shown on the row and used
        // by the confirm check.
        if (resultCode == Activity.RESULT_OK && data != null) {
            mInvalidType = data.getStringExtra("value");
            mInvalidName = data.getStringExtra("name");
            mLayoutType.setText(mInvalidName);
        }
    }
}
