/*
 * Builds a new statement for one order. The launching intent supplies the store, order, customer,
 * project and sign-date values, and the order's devices are fetched on start. The user must open
 * the device list screen to set end dates before submitting. That screen sends back an edited list
 * and an overall end date, which replace mDevList and mTotalEndDate and mark the end-date row as
 * set. Submitting shows a blocking dialog, checks those fields, then posts one map holding the
 * statement fields and one entry per device, and closes the screen with result 10 on success.
 */
package com.torrilin.torrilin.ui.bill;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.element.BillDev;
import com.torrilin.torrilin.model.BillModel;
import com.torrilin.torrilin.util.date.DateUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.item.ItemLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class BillAddActivity extends BaseActivity {

    @Inject
    BillModel mBillModel;

    @BindView(R.id.layout_customer_name)
    ItemLayout layoutCustomerName;
    @BindView(R.id.layout_order_code)
    ItemLayout layoutOrderCode;
    @BindView(R.id.layout_dev_num)
    ItemLayout layoutDevNum;
    @BindView(R.id.layout_bill_end_date)
    ItemLayout layoutBillEndDate;

    /**
     * Copied from the launching intent in initData. Any of them may be null when its extra is
     * missing, and only mCustomerName and mOrderCode are checked before submit.
     */
    private String mStoreCode, mOrderCode, mCustomerCode, mCustomerName,
         mProjectCode,mProjectName , mSignDate;
    private ProgressDialog mProgressDialog;
    /**
     * Starts empty and is filled by the device fetch. It is then replaced wholesale by the list
     * returned from the device list screen, and becomes null if that result lacks the "list"
     * extra.
     */
    private ArrayList<BillDev> mDevList = new ArrayList<>();
    /**
     * Overall end date from the device list screen; it is sent as endDate only when non-empty.
     */
    private String mTotalEndDate;

    /**
     * Written into the end-date row once the device list screen returns. validate compares the
     * row's text against it, so that text doubles as the "dates set" flag.
     */
    private final String HAS_SET = "已设置";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bill_add;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected CharSequence getTitleName() {
        return "新建对账单";
    }

    @OnClick({R.id.btn_submit, R.id.layout_bill_end_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The dialog is shown before validating so it stays up for the whole request. A
                // failed check dismisses it at once, while a started upload leaves it to the
                // request's onError or onComplete.
                showProgressDialog();
                if (validate()) {
                    uploadData();
                } else {
                    dismissProgressDialog();
                }
                break;
            case R.id.layout_bill_end_date:
                intentToDevList();
                break;
        }
    }

    @Override
    protected void initData() {
        mStoreCode = getIntent().getStringExtra("storeCode");
        mOrderCode = getIntent().getStringExtra("orderCode");
        mCustomerCode = getIntent().getStringExtra("customerCode");
        mCustomerName = getIntent().getStringExtra("customerName");
        mProjectCode = getIntent().getStringExtra("projectCode");
        mProjectName = getIntent().getStringExtra("projectName");
        mSignDate = getIntent().getStringExtra("signDate");

        layoutOrderCode.setText(mOrderCode);
        layoutCustomerName.setText(mCustomerName);

        // The fetch starts only after mOrderCode is read, since requestData skips the call when
        // the order code is empty.
        requestData();
    }

    /**
     * Checks run in order and stop at the first failure with a toast: customer name, order code, a
     * non-empty device list, an end date on every device, then the row marker. Example: with three
     * devices where the second has no end date, the check fails in the loop and never reaches the
     * marker.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(mCustomerName)) {
            ToastUtil.show(this, "客户名称 不能为空");
        } else if (TextUtils.isEmpty(mOrderCode)) {
            ToastUtil.show(this, "订单编号 不能为空");
        } else if (mDevList == null || mDevList.size() == 0) {
            ToastUtil.show(this, "该订单下 没有设备");
        } else {
            for (int i = 0; i < mDevList.size(); i++) {
                BillDev item = mDevList.get(i);
                if (TextUtils.isEmpty(item.getEndDate())) {
                    ToastUtil.show(this, "请设置对账截止日");
                    return false;
                }
            }
            // Passing every per-device check is not enough; the device list screen must also have
            // returned a result, which is what sets this text.
            if (TextUtils.equals(layoutBillEndDate.getText(), HAS_SET)) {
                return true;
            } else {
                ToastUtil.show(this, "请设置对账截止日");
            }
        }
        return false;
    }

    private void uploadData() {
        // Values are Objects because statementDevList holds a list of maps rather than a string.
        HashMap<String, Object> mParams = new HashMap<>();
        if (!TextUtils.isEmpty(mTotalEndDate)) {
            mParams.put("endDate", mTotalEndDate);
        }
        mParams.put("projectCode", mProjectCode);
        mParams.put("projectName",mProjectName);
        mParams.put("customerName", mCustomerName);
        mParams.put("customerCode", mCustomerCode);
        mParams.put("orderCode", mOrderCode);
        mParams.put("storeCode", mStoreCode);
        // The sign date is passed through DateUtils.strFormatStr, and the key is left out entirely
        // when the date is absent.
        if(mSignDate != null){
            mParams.put("signDate", DateUtils.strFormatStr(mSignDate));
        }
        //add deviceList
        if (mDevList != null && mDevList.size() > 0) {
            ArrayList<HashMap<String, String>> mParamsDevList = new ArrayList<>();
            for (BillDev billDev : mDevList) {
                HashMap<String, String> mParamsDev = new HashMap<>();
                // A missing begin date is sent as an empty string rather than null; the other
                // device fields are sent exactly as the entity holds them.
                mParamsDev.put("beginDate", TextUtils.isEmpty(billDev.getBeginDate())
                        ? "" : billDev.getBeginDate());
                mParamsDev.put("devFactoryCode", billDev.getDevFactoryCode());
                mParamsDev.put("devModelCode", billDev.getDevModelCode());
                mParamsDev.put("endDate", billDev.getEndDate());
                mParamsDev.put("devEnterCode", billDev.getDevEnterCode());
                mParamsDevList.add(mParamsDev);
            }
            mParams.put("statementDevList", mParamsDevList);
        }
        // The response arrives on the threads set by RxUtil.applySchedulers, and the subscription
        // is tied to the activity's lifecycle.
        mBillModel.create(mParams)
                .compose(RxUtil.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonResponse jsonResponse) {
                        // An errCode of 0 means success: the screen shows a toast, returns result
                        // code 10 to the caller and closes. Any other code shows the server
                        // message and leaves the screen open for another try.
                        if (jsonResponse != null) {
                            if (jsonResponse.getErrCode() != 0) {
                                ToastUtil.show(BillAddActivity.this, jsonResponse.getMessage());
                            } else {
                                ToastUtil.show(BillAddActivity.this, "新建对账单成功");
                                setResult(10);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError and onComplete are the two places that close the dialog opened
                        // in onViewClicked.
                        dismissProgressDialog();
                        ToastUtil.show(BillAddActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a positive result code with data is accepted. A result of 0
        // (Activity.RESULT_CANCELED) leaves the list and the marker unchanged.
        if (resultCode > 0 && data != null) {
            if (requestCode == REQUEST_CODE_DEV) {
                // The edited list replaces the fetched list rather than being merged into it.
                mDevList = data.getParcelableArrayListExtra("list");
                mTotalEndDate = data.getStringExtra("endDate");

                layoutBillEndDate.setText(HAS_SET);
            }
        }
    }

    /**
     * 获取订单下设备
     *
     * */
    private void requestData() {
        // Without an order code nothing is fetched and mDevList stays empty, so validate stops at
        // the order-code check.
        if (!TextUtils.isEmpty(mOrderCode)) {
            // transformerJsonErrCode turns the wrapped response into the device list before the
            // schedulers are applied.
            mBillModel.getService().orderDevList(mOrderCode)
                    .map(RxUtil.transformerJsonErrCode())
                    .compose(bindToLifecycle())
                    .compose(RxUtil.applySchedulers())
                    .subscribe(new Observer<List<BillDev>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(List<BillDev> list) {
                            onSuccessData(list);
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.show(BillAddActivity.this, e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Appends to mDevList; since initData fetches only once, the list then holds just this result.
     * A null or empty result leaves the count row untouched. Example: four devices give the count
     * row text "4台".
     */
    private void onSuccessData(List<BillDev> list) {
        if (list != null && list.size() != 0) {
            mDevList.addAll(list);

            layoutDevNum.setText(list.size() + "台");
        }
    }

    /**
     * Ties the device list screen's result back to the check in onActivityResult.
     */
    private final int REQUEST_CODE_DEV = 0x01;

    private void intentToDevList() {
        // With no devices fetched there is nothing to edit, so the click does nothing.
        if (mDevList != null && mDevList.size() != 0) {
            Intent intent = new Intent(this, BillDevListActivity.class);
            // Passes the current list, which after a first return already holds the edited end
            // dates, along with the overall end date.
            intent.putParcelableArrayListExtra("list", mDevList);
            intent.putExtra("endDate", mTotalEndDate);
            intent.putExtra("isFromDetail", false);
            startActivityForResult(intent, REQUEST_CODE_DEV);
        }
    }

    private void showProgressDialog() {
        // The dialog is created once and reused. The user cannot cancel it, so only
        // dismissProgressDialog closes it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.setMessage("提交中...");
        mProgressDialog.show();

    }

    private void dismissProgressDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
