/*
 * Collects and submits a settlement for one order. Order, customer, project, store and sign-date
 * values arrive as intent extras. The user picks a cease date, then picks devices in
 * BalanceDevListActivity, and the list makes a round trip through that screen and comes back with
 * selections. mDevList is the shared state: it is fetched once per cease date and reused on later
 * taps, and picking a new date empties it. Submit runs validate and then uploadData, which posts
 * the fields and the selected devices through BalanceModel.create.
 */
package com.torrilin.torrilin.ui.balance;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.solmeren.http.JsonCallback;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.element.BalanceDev;
import com.torrilin.torrilin.entity.element.BalanceDevList;
import com.torrilin.torrilin.model.BalanceModel;
import com.torrilin.torrilin.util.date.DateUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.item.ItemLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.inject.Inject;

@Deprecated
@Route(path = "/activity/balance_add")
public class BalanceAddActivity extends BaseActivity {

    @BindView(R.id.layout_customer_name)
    ItemLayout layoutCustomerName;
    @BindView(R.id.layout_order_code)
    ItemLayout layoutOrderCode;
    @BindView(R.id.layout_balance_cease_date)
    ItemLayout layoutBalanceCeaseDate;
    @BindView(R.id.layout_devices)
    ItemLayout layoutDevices;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * The fields from mCustomerName to mProjectName are filled from intent extras in initData,
     * except mCeaseDate and mTimePciker, which the date picker sets; any missing extra stays null.
     */
    private String mCustomerName;
    private String mOrderCode;
    private String mCeaseDate;
    private String mSignDate;
    private TimePickerView mTimePciker;
    private String mStoreCode;
    private String mCustomerCode;
    private String mProjectCode;
    private String mProjectName;

    /**
     * Matched in onActivityResult to tell the device-list result apart from other results.
     */
    private final int REQUEST_CODE_DEV = 1;
    /**
     * Holds both fetched devices and, once the list screen returns, the user's selections;
     * emptiness here is what triggers a fresh fetch.
     */
    private ArrayList<BalanceDev> mDevList = new ArrayList<>();
    /**
     * Counts devices that are both editable and selected in the last returned list; validate
     * refuses submission at zero.
     */
    private int mSelectedDevCount = 0;

    @Inject
    BalanceModel mBalanceModel;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_blance_add;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected void initView() {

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
        // Only order code and customer name are shown; the other extras are kept for the request.
        layoutOrderCode.setText(mOrderCode);
        layoutCustomerName.setText(mCustomerName);
    }

    @Override
    protected CharSequence getTitleName() {
        return "新建结算";
    }

    @OnClick({R.id.toolbar_back, R.id.layout_balance_cease_date, R.id.layout_devices, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.btn_submit:
                if (validate()) uploadData();
                break;
            case R.id.layout_devices:
                // Disabled so repeated taps cannot start duplicate fetches or open the list twice;
                // requestData's callbacks or intentToDevList turn it back on.
                layoutDevices.setClickable(false);
                // A non-empty list is reused so earlier selections survive reopening the list
                // screen.
                if (mDevList == null || mDevList.size() == 0) {
                    requestData();
                } else {
                    intentToDevList();
                }
                break;
            case R.id.layout_balance_cease_date:
                // The picker is built on first use and reused afterwards; setType shows only year,
                // month and day.
                if (mTimePciker == null) {
                    mTimePciker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            mCeaseDate = DateUtils.formatDateTime(date, "yyyy-MM-dd");
                            // cease date covers the whole selected day
                            mCeaseDate += " 23:59";
                            layoutBalanceCeaseDate.setText(mCeaseDate);
                            // The device list was fetched for the old cease date, so it is dropped
                            // and the next device tap refetches. Until then validate fails on the
                            // empty list.
                            if (mDevList != null) mDevList.clear();
                            layoutDevices.setText("");
                        }
                    }).setType(new boolean[]{true, true, true, false, false, false}).build();
                }
                mTimePciker.show();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, showing a toast for that field only.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(mCustomerName)) {
            ToastUtil.show(this, "客户名称 不能为空");
            return false;
        }
        if (TextUtils.isEmpty(mOrderCode)) {
            ToastUtil.show(this, "订单编号 不能为空");
            return false;
        }
        if (TextUtils.isEmpty(mCeaseDate)) {
            ToastUtil.show(this, "请选择 结算截止日");
            return false;
        }
        // A non-empty list is not enough: at least one editable device must have been selected.
        if (mDevList == null || mDevList.size() == 0 || mSelectedDevCount == 0) {
            ToastUtil.show(this, "请选择 设备");
            return false;
        }
        return true;
    }

    private void uploadData() {
        HashMap<String, Object> mParams = new HashMap<>();
        mParams.put("projectCode", mProjectCode);
        mParams.put("projectName", mProjectName);
        mParams.put("customerName", mCustomerName);
        mParams.put("customerCode", mCustomerCode);
        mParams.put("orderCode", mOrderCode);
        mParams.put("storeCode", mStoreCode);
        // signDate is sent only when the caller supplied it, reformatted by
        // DateUtils.strFormatStr.
        if (mSignDate != null) mParams.put("signDate", DateUtils.strFormatStr(mSignDate));
        mParams.put("endDate", mCeaseDate);
        // Only devices marked selected are sent; each becomes a string map with a blank beginDate
        // sent as "".
        if (mDevList != null && mDevList.size() > 0) {
            ArrayList<HashMap<String, String>> mParamsDevList = new ArrayList<>();
            for (BalanceDev balanceDev : mDevList) {
                if (balanceDev.isSelected()) {
                    HashMap<String, String> mParamsDev = new HashMap<>();
                    mParamsDev.put("beginDate", TextUtils.isEmpty(balanceDev.getBeginDate()) ? "" : balanceDev.getBeginDate());
                    mParamsDev.put("devFactoryCode", balanceDev.getDevFactoryCode());
                    mParamsDev.put("devModelCode", balanceDev.getDevModelCode());
                    mParamsDev.put("endDate", balanceDev.getEndDate());
                    mParamsDev.put("devEnterCode", balanceDev.getDevEnterCode());
                    mParamsDevList.add(mParamsDev);
                }
            }
            mParams.put("settlementDevList", mParamsDevList);
        }
        // Schedulers are applied and the call is tied to the activity lifecycle before
        // subscribing.
        mBalanceModel.create(mParams)
                .compose(RxUtil.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new Observer<JsonCallback>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonCallback jsonCallback) {
                        // A response with no message object is ignored, with no toast and no
                        // finish.
                        if (jsonCallback == null || jsonCallback.getMsg() == null) return;
                        if (jsonCallback.getMsg().isSuccess()) {
                            // Result code 10 tells the launching screen that a settlement was
                            // created.
                            setResult(10);
                            finish();
                        } else if (!TextUtils.isEmpty(jsonCallback.getMsg().getMessage())) ToastUtil.show(BalanceAddActivity.this, jsonCallback.getMsg().getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(BalanceAddActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only positive result codes are handled, so RESULT_OK (-1) and RESULT_CANCELED (0) are
        // ignored here.
        if (resultCode > 0 && data != null) {
            if (requestCode == REQUEST_CODE_DEV) {
                // Replaces the whole list with the returned one, which carries the user's
                // selections.
                mDevList = data.getParcelableArrayListExtra("list");
                if (mDevList != null && mDevList.size() > 0) {
                    // Recomputed from scratch. For example, three returned devices with two
                    // selected, one of them not editable, give a count of 1 and a label of "1台".
                    mSelectedDevCount = 0;
                    for (BalanceDev balanceDev : mDevList) {
                        if (balanceDev.isEditable() && balanceDev.isSelected()) mSelectedDevCount ++;
                    }
                    layoutDevices.setText(mSelectedDevCount + "台");
                }
            }
        }
    }

    /**
     * Fetches devices for the order and current cease date. Every outcome re-enables the device
     * row: error, completion, or an empty order code that skips the request.
     */
    private void requestData() {
        if (!TextUtils.isEmpty(mOrderCode)) {
            // transformerJsonCallback unwraps the response into a BalanceDevList before it reaches
            // onNext.
            mBalanceModel.getService().devList(mOrderCode, mCeaseDate)
                    .map(RxUtil.transformerJsonCallback())
                    .compose(bindToLifecycle())
                    .compose(RxUtil.applySchedulers())
                    .subscribe(new Observer<BalanceDevList>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BalanceDevList balanceDevList) {
                            onSuccessData(balanceDevList);
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.show(BalanceAddActivity.this, e.getMessage());
                            layoutDevices.setClickable(true);
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {
                            layoutDevices.setClickable(true);
                        }
                    });
        } else {
            layoutDevices.setClickable(true);
        }
    }

    /**
     * Appends editable devices first, then the non-editable ones, which are forced unselected and
     * locked. The list screen opens only for a non-null response.
     */
    private void onSuccessData(BalanceDevList balanceDevList) {
        if (balanceDevList != null) {
            if (balanceDevList.getDevList() != null && balanceDevList.getDevList().size() > 0) {
                mDevList.addAll(balanceDevList.getDevList());
            }
            if (balanceDevList.getNotEdit() != null && balanceDevList.getNotEdit().size() > 0) {
                for (BalanceDev balanceDev : balanceDevList.getNotEdit()){
                    balanceDev.setSelected(false);
                    balanceDev.setEditable(false);
                    mDevList.add(balanceDev);
                }
            }
            intentToDevList();
        }
    }

    /**
     * Hands the current list to the list screen in create mode; the result comes back to
     * onActivityResult under REQUEST_CODE_DEV.
     */
    private void intentToDevList() {
        Intent intent = new Intent(this, BalanceDevListActivity.class);
        intent.putParcelableArrayListExtra("list", mDevList);
        intent.putExtra("isFromDetail", false);
        startActivityForResult(intent, REQUEST_CODE_DEV);
        // Re-enabled here because reusing the cached list skips requestData, whose callbacks would
        // otherwise restore clickability.
        layoutDevices.setClickable(true);
    }
}
