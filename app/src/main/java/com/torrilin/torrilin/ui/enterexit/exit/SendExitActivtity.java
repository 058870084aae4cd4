/*
 * Screen for starting a new equipment exit on an order, or resubmitting an existing one, listing
 * the order's devices that still have units left to take out. It opens either with an order code,
 * and optionally an existing exit, passed in the intent, or with an exit code that is first
 * fetched over the network to fill those same fields. setLayoutView builds the adapter and header,
 * initData fetches the device list, and onSuccessData filters that list and, for a resubmission,
 * pre-fills the earlier quantities. Submitting collects the header fields and every row with a
 * non-zero quantity into paramsMap, which initData creates, then calls create or update; on
 * success it posts a refresh event and closes.
 */
package com.torrilin.torrilin.ui.enterexit.exit;

import android.app.ProgressDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hwangjr.rxbus.RxBus;
import com.orhanobut.logger.Logger;
import com.solmeren.http.ApiCallHelper;
import com.solmeren.http.ApiCallback;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.enterexit.SendExitAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.OrderRefreshEvent;
import com.torrilin.torrilin.entity.element.DevExit;
import com.torrilin.torrilin.entity.element.DevExitDemand;
import com.torrilin.torrilin.model.DevExitModel;
import com.torrilin.torrilin.util.DensityUtils;
import com.torrilin.torrilin.util.date.DateUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.divider.LinearSpacingItemDecoration;
import com.torrilin.torrilin.widget.item.DateRelativeLayout;
import com.torrilin.torrilin.widget.item.InputRelativeLayout;
import com.torrilin.torrilin.widget.item.ShowRelativeLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 * 发起退场页面
 */
@Route(path = "/activity/send_exit")
public class SendExitActivtity extends BaseActivity {
    /**
     * Disabled by setSubmitClickable while a request is in flight, and relabelled for a
     * resubmission in addHeader.
     */
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    ShowRelativeLayout mLayoutOrderCode;
    InputRelativeLayout mLayoutFreight;
    DateRelativeLayout mLayoutEnterTime;
    InputRelativeLayout mLayoutCautions;
    EditText mEtDesp;
    private SendExitAdapter mAdapter;

    /**
     * These come either from intent extras or from a fetched exit; they choose the list request in
     * initData and fill the submitted parameters.
     */
    private String mOrderCode;
    private String mSourceType;
    private String storeCode;
    private String storeName;
    private String exitCode;

    /**
     * Built on the first tap of the time row and reused after that.
     */
    private TimePickerView mEnterTimePciker;
    /**
     * Chosen exit time as "yyyy-MM-dd HH:mm" text, or the existing exit's planned date; while
     * empty, submission is refused.
     */
    private String mDevExitTime;

    /**
     * Created in initData and reused across submit taps, so a key from an earlier tap stays unless
     * it is overwritten or removed.
     */
    private HashMap<String, Object> paramsMap;
    private ProgressDialog mProgressDialog;

    @Inject
    DevExitModel mDevExitModel;

    /**
     * Non-null means resubmission: the header and quantities are pre-filled, and submit goes to
     * the update call with this exit's code.
     */
    private DevExit mDevExit;
    private String mDate;//预设退场时间

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_enter;
    }

    @Override
    protected CharSequence getTitleName() {
        return "发起退场";
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);

    }

    @Override
    protected void initView() {
        // An exit code in the intent means the data must be fetched first; otherwise every field
        // is read straight from the extras and the layout is built at once.
        if (getIntent() != null) {
            exitCode = getIntent().getStringExtra("quiteCode");
            if (!TextUtils.isEmpty(exitCode)) {
                getExitDevCode(exitCode);
            } else {
                mOrderCode = (String) getIntent().getSerializableExtra("orderCode");
                mDevExit = (DevExit) getIntent().getSerializableExtra("devExit");
                mSourceType = getIntent().getStringExtra("sourceType");
                storeCode = getIntent().getStringExtra("storeCode");
                storeName = getIntent().getStringExtra("storeName");
                setLayoutView();
            }
        }
    }

    private void setLayoutView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new SendExitAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // Rows are spaced 10dp apart, converted to pixels for the current screen density.
        mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPixel(this, 10), 1));
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // addHeader reads mOrderCode and mDevExit, so both entry paths set those fields before
        // reaching this call.
        addHeader();
    }


    private void addHeader() {
        // Inflated against the RecyclerView, but not attached, so it gets that parent's layout
        // params while the adapter owns its placement.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_exit_base_infomation, mRecyclerView, false);
        mAdapter.addHeaderView(headerView);

        // The header is inflated at runtime and is not part of the bound layout, so its children
        // are looked up by hand here.
        mEtDesp = (EditText) headerView.findViewById(R.id.et_desp);
        mLayoutEnterTime = (DateRelativeLayout) headerView.findViewById(R.id.layout_enter_time);
        mLayoutOrderCode = (ShowRelativeLayout) headerView.findViewById(R.id.layout_order_code);
        if (!TextUtils.isEmpty(mOrderCode)) {
            mLayoutOrderCode.setText(mOrderCode);
        }
        mLayoutEnterTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDatePicker();
            }
        });
        // Resubmission pre-fills the remark and planned time; setting mDevExitTime also lets
        // submit pass its time check without opening the picker.
        if (mDevExit != null) {
            mDate = mDevExit.getPlanQuitDate();
            mEtDesp.setText(mDevExit.getRemark());
            mLayoutEnterTime.setText(mDevExit.getPlanQuitDate());
            mDevExitTime = mDevExit.getPlanQuitDate();
            tvSubmit.setText("重新提交");
        }
    }

    /**
     * 时间选择器
     */
    private void initDatePicker() {
        if (mEnterTimePciker == null) {
            //时间选择器
            mEnterTimePciker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The picker shows year, month, day, hour and minute, with the sixth flag
                    // (seconds) off, so the stored time has minute precision.
                    mDevExitTime = DateUtils.formatDateTime(date, "yyyy-MM-dd HH:mm");
                    mLayoutEnterTime.setText(mDevExitTime);
                }
            }).setType(new boolean[]{true, true, true, true, true, false})
                    .build();
        }
        mEnterTimePciker.show();
    }

    @Override
    protected void initData() {
        paramsMap = new HashMap<>();
        Observable<JsonResponse<List<DevExitDemand>>> observable;
        // With no source type, the request sends only the order code; otherwise it also sends the
        // source.
        if (TextUtils.isEmpty(mSourceType)) {
            observable = mDevExitModel.getService().getEnterList(mOrderCode);
        } else {
            observable = mDevExitModel.getService().getEnterList(mOrderCode, mSourceType);
        }
        // A failed request shows its message and leaves the list as it was.
        observable.compose(bindToLifecycle())
                .map(RxUtil.<List<DevExitDemand>>transformerJsonResponse())
                .compose(RxUtil.<List<DevExitDemand>>applySchedulers())
                .subscribe(new Observer<List<DevExitDemand>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<DevExitDemand> resp) {
                        onSuccessData(resp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(SendExitActivtity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onSuccessData(List<DevExitDemand> resp) {
        // A null or empty response leaves the adapter's current rows untouched.
        if (resp != null && resp.size() > 0) {
            //去掉未退数量为0的数据
            List<DevExitDemand> filteredData = removeUnusedData(resp);
            if (mDevExit != null) {
                //退场单不为空
                // 计算提交数量
                for (DevExitDemand devEnterDemand : mDevExit.getSerDevExitDemand()) {
                    for (DevExitDemand resultDevEnterDemand : filteredData) {
                        if (resultDevEnterDemand.getNotExitNum() != null
                                && resultDevEnterDemand.getShigh().equals(devEnterDemand.getShigh())
                                && resultDevEnterDemand.getCategoryName().equals(devEnterDemand.getCategoryName())) {
                            // The pre-filled quantity is capped by what is still on site:
                            // not-exited 5 with an earlier 8 gives 5, and not-exited 5 with an
                            // earlier 3 gives 3.
                            resultDevEnterDemand.setSubmitNum(resultDevEnterDemand.getNotExitNum() <= devEnterDemand.getNum() ? resultDevEnterDemand.getNotExitNum() : devEnterDemand.getNum());
                        }
                    }
                }
            }
            // The submit quantities set above travel with these rows and are read back in
            // onViewClicked.
            mAdapter.setNewData(filteredData);
        }
    }


    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        if (TextUtils.isEmpty(mDevExitTime)) {
            ToastUtil.show(this, "请填写退场时间");
            return;
        }
        String desp = mEtDesp.getText().toString().trim();

        if (!TextUtils.isEmpty(mOrderCode)) {
            paramsMap.put("orderCode", mOrderCode);
        }
        if (!TextUtils.isEmpty(mDevExitTime)) {
            paramsMap.put("planQuitDate", mDevExitTime);
        }
        // Because paramsMap outlives a single tap, a cleared remark must be removed or the
        // previous one would be sent again.
        if (!TextUtils.isEmpty(desp)) {
            paramsMap.put("remark", desp);
        } else {
            paramsMap.remove("remark");
        }
        if (!TextUtils.isEmpty(storeCode)) {
            paramsMap.put("storeCode", storeCode);
        }
        if (!TextUtils.isEmpty(storeName)) {
            paramsMap.put("storeName", storeName);
        }

        // Each adapter row becomes a map holding only its non-empty text fields plus its quantity.
        List<HashMap<String, Object>> mList = new ArrayList<>();
        if (mAdapter.getData() != null) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                DevExitDemand deviceSendExit = mAdapter.getData().get(i);
                if (deviceSendExit != null) {
                    HashMap<String, Object> itemMap = new HashMap<>();
                    if (!TextUtils.isEmpty(deviceSendExit.getOrderDevCode())) {
                        itemMap.put("orderDevCode", deviceSendExit.getOrderDevCode());
                    }
                    if (!TextUtils.isEmpty(deviceSendExit.getShigh())) {
                        itemMap.put("shigh", deviceSendExit.getShigh());
                    }
                    if (!TextUtils.isEmpty(deviceSendExit.getCategory())) {
                        itemMap.put("category", deviceSendExit.getCategory());
                    }
                    if (!TextUtils.isEmpty(deviceSendExit.getWarehouseCode())) {
                        itemMap.put("warehouseCode", deviceSendExit.getWarehouseCode());
                    }
                    if (!TextUtils.isEmpty(deviceSendExit.getWarehouseName())) {
                        itemMap.put("warehouseName", deviceSendExit.getWarehouseName());
                    }
                    itemMap.put("num", deviceSendExit.getSubmitNum());
                    // The quantity is always put, but only rows with a non-zero quantity are sent:
                    // rows with 2, 0 and 1 give two items.
                    if (deviceSendExit.getSubmitNum() != 0) {
                        mList.add(itemMap);
                    }
                }
            }
        }
        // Nothing would be sent, so the request is not made.
        if (mList.size() <= 0) {
            ToastUtil.show(this, "请添加可退场设备");
            Logger.d("==============请添加进场设备");
        } else {
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(this);
            }
            // A non-cancelable dialog plus the disabled button block a second submission until a
            // callback re-enables it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage("正在提交...");
            mProgressDialog.show();
            paramsMap.put("serDevExitDemand", mList);
            setSubmitClickable(false);
            // No existing exit means create; otherwise update, which also needs the exit's code.
            if (mDevExit == null) {
                sendEnter(paramsMap);
            } else {
                paramsMap.put("devExitCode", mDevExit.getDevExitCode());
                updateDevReExit(paramsMap);
            }
        }
    }

    //重新提交
    private void updateDevReExit(HashMap<String, Object> paramsMap) {
        // Resubmits an existing exit; the handling matches sendEnter, and the subscription is tied
        // to the activity lifecycle.
        mDevExitModel.updateDevReExit(paramsMap)
                .compose(RxUtil.<JsonResponse>applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonResponse response) {
                        progressDialogDismiss();
                        if (response.isSuccess()) {
                            ToastUtil.show(SendExitActivtity.this, "提交成功");
                            // Posted on RxBus so subscribers elsewhere can reload their order data
                            // before this screen closes.
                            RxBus.get().post(new OrderRefreshEvent(true));
                            finish();
                        } else {
                            ToastUtil.show(SendExitActivtity.this, response.getMessage());
                        }
                        // Re-enabled after both outcomes so a failed submission can be retried.
                        setSubmitClickable(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialogDismiss();
                        ToastUtil.show(SendExitActivtity.this, "提交失败，请检查网络");
                        setSubmitClickable(true);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //发起退场
    private void sendEnter(HashMap<String, Object> paramsMap) {
        // Creates a new exit from paramsMap; success posts the refresh event and closes, a failed
        // response shows the server message.
        mDevExitModel.createDevExit(paramsMap)
                .compose(RxUtil.<JsonResponse>applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonResponse response) {
                        progressDialogDismiss();
                        if (response.isSuccess()) {
                            ToastUtil.show(SendExitActivtity.this, "提交成功");
                            RxBus.get().post(new OrderRefreshEvent(true));
                            finish();
                        } else {
                            ToastUtil.show(SendExitActivtity.this, response.getMessage());
                        }
                        setSubmitClickable(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialogDismiss();
                        // A thrown error, as opposed to a response flagged unsuccessful, gets a
                        // fixed network message instead of a server one.
                        ToastUtil.show(SendExitActivtity.this, "提交失败，请检查网络");
                        setSubmitClickable(true);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //设置提交按钮是否可用
    private void setSubmitClickable(boolean isClickable) {
        // Enabled, clickable and colour change together, so the button both ignores taps and looks
        // inactive, grey, while blue means ready.
        tvSubmit.setEnabled(isClickable);
        tvSubmit.setClickable(isClickable);
        tvSubmit.setTextColor(getResources().getColor(isClickable ? R.color.blue_008B : R.color.gray_9999));
    }

    /**
     * 隐藏进度框
     */
    public void progressDialogDismiss() {
        // Does nothing if the dialog was never created or is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Removes rows in place through the iterator, so no concurrent-modification error occurs, and
     * returns the same list. Counts 0 and -1 are dropped, 2 is kept, and null rows or null counts
     * stay.
     */
    private List<DevExitDemand> removeUnusedData(List<DevExitDemand> resp) {
        for (Iterator<DevExitDemand> iterator = resp.iterator(); iterator.hasNext(); ) {
            DevExitDemand devExitDemand = iterator.next();
            if (devExitDemand != null && devExitDemand.getNotExitNum() != null && devExitDemand.getNotExitNum() <= 0) {
                iterator.remove();
            }
        }
        return resp;
    }

    /**
     * 根据退场单号获取退场信息
     */
    private void getExitDevCode(final String exitCode) {
        // Fills the order, source and store fields from the fetched exit. Only then is the device
        // list requested and the layout built. A failure shows a message and the page stays empty.
        ApiCallHelper.call(mDevExitModel.getDevExitByCode(exitCode), bindToLifecycle(), new ApiCallback<DevExit>() {
            @Override
            public void onNetworkSuccess(DevExit devExit) {
                mDevExit = devExit;
                // A null exit leaves the page with no list or header and shows no message.
                if (mDevExit != null) {
                    mOrderCode = mDevExit.getOrderCode();
                    mSourceType = mDevExit.getSource();
                    storeCode = mDevExit.getStoreCode();
                    storeName = mDevExit.getStoreName();
                    // The list request starts here, before setLayoutView creates the adapter.
                    initData();
                    setLayoutView();
                }
            }

            @Override
            public void onNetworkFailed(Throwable throwable) {
                ToastUtil.show(SendExitActivtity.this, "获取退场信息失败");
            }
        });
    }

}
