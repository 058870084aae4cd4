/*
 * Lets the user create an equipment entry request for an order, or edit an existing one loaded by
 * its entry code, and sends it to the server. initView takes either an entry code, in which case
 * getEnterDevCode fetches the saved entry, or order details from the Intent. It then builds a list
 * with a header (code, enter time, remarks) and a hidden footer (freight and bond fees), and
 * initData loads the order's device demands into the adapter. When quantities change, the footer
 * appears once any device exceeds its not-yet-entered count, and for source-1 transport orders a
 * delayed request fills in an estimated freight. onViewClicked validates the form, builds
 * paramsMap and calls sendEnter or updateDevReEnter, which post an OrderRefreshEvent and finish on
 * success.
 */
package com.torrilin.torrilin.ui.enterexit;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Handler;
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
import com.hwangjr.rxbus.RxBus;
import com.orhanobut.logger.Logger;
import com.solmeren.base.utils.SPUtils;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.enterexit.SendEnterAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.OrderRefreshEvent;
import com.torrilin.torrilin.entity.element.AddDevFreight;
import com.torrilin.torrilin.entity.element.DevEnter;
import com.torrilin.torrilin.entity.element.DevEnterDemand;
import com.torrilin.torrilin.model.DevEnterModel;
import com.torrilin.torrilin.util.DensityUtils;
import com.torrilin.torrilin.util.date.DateUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.divider.LinearSpacingItemDecoration;
import com.torrilin.torrilin.widget.item.ItemLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * 创建进场,修改进场需求
 */
@Route(path = "/activity/enter")
public class SendEnterActivtity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Remarks field inside the header view, found in addHeader; its trimmed text is sent as
     * "remarks".
     */
    EditText mEtDesp;
    /**
     * Enter-time row in the header; tapping it opens the date picker, and it displays mDate.
     */
    ItemLayout mLayoutEnterTime;
    /**
     * Created in initView or getEnterDevCode, whichever path sets up the list.
     */
    private LinearLayoutManager mLinearLayoutManager;
    private SendEnterAdapter mAdapter;
    /**
     * Footer holding the freight and bond rows; added hidden in addFooter and shown only while
     * isToAddDev is true.
     */
    private View mFooterView;
    /**
     * Header row that shows the entry code when editing by code, otherwise the order code.
     */
    ItemLayout mLayoutOrderCode;
    /**
     * Order whose demands initData loads; sent as "orderCode" and used for the freight estimate.
     */
    private String mOrderCode;
    //结算方式
    private String mBalanceType;
    //结算方式中文
    private String mBalanceTypeName;
    /**
     * Account period, sent as "accountPeriod" only when the balance type is not "1".
     */
    private String mOweDays;
    /**
     * Same list the adapter holds after onSuccessData, so quantity edits in the adapter are seen
     * here by isToAddDev and autoCalculateFreight; null or empty when nothing was loaded.
     */
    private List<DevEnterDemand> mDevEnterDemands;
    /**
     * Deposit value sent as "cautionMoneyValue" for balance type "1"; 0 when the source gives
     * none.
     */
    private double mBondRatio;
    /**
     * Deposit percent label sent as "cautionMoneyPercent" for balance type "1".
     */
    private String mBondRatioName;
    private Double mFreight;
    private Double mCaution;
    /**
     * Optional extra passed to getEnterList; when empty the one-argument overload is used.
     */
    private String mSourceType;
    /**
     * True only when the isTransport string is exactly "1"; together with mOrderSource == 1 it
     * turns on the automatic freight estimate, and when false for such an order the freight row is
     * hidden and not required.
     */
    private boolean mIsTransport;

    /**
     * 订单来源
     */
    private int mOrderSource;
    /**
     * Created lazily on the first submit and reused on later ones.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Footer row for the added-device freight, sent as "addTransFee".
     */
    ItemLayout layoutCustomerFreight;
    /**
     * Footer row for the added-device bond, sent as "addBailFee".
     */
    ItemLayout layoutPrepayBond;
    /**
     * Request body for submit; created in initData, so submit depends on initData having run.
     */
    private HashMap<String, Object> paramsMap;
    private String storeCode;
    private String storeName;
    /**
     * Trimmed remarks captured at submit time.
     */
    private String mDesp;
    /**
     * Built once on the first tap of the enter-time row, then reused.
     */
    private TimePickerView pvTime;
    /**
     * Chosen enter time as "yyyy-MM-dd HH:mm", or the saved planQuitDate when editing; submit
     * refuses to proceed while it is empty.
     */
    private String mDate;
    /**
     * Non-null only when the screen was opened with an "enterCode" extra; it selects the edit
     * title, the entry-code header label and the fetch in getEnterDevCode.
     */
    private String enterCode;
    /**
     * Existing entry being edited, from the Intent or from getEnterDevCode; when non-null, submit
     * calls updateDevReEnter with its devEnterCode instead of sendEnter.
     */
    private DevEnter mDevEnter;
    @Inject
    DevEnterModel mDevEnterModel;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_enter;
    }

    @Override
    protected CharSequence getTitleName() {
        // The title depends only on enterCode, so an entry passed in as the "devEnter" extra still
        // shows the create title.
        return enterCode == null ? "发起进场" : "进场需求修改";
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    /**
     * Picks one of two setups: with an entry code, all fields and the list are built later in
     * getEnterDevCode once the entry arrives; otherwise they are read from the Intent and the list
     * is built right away.
     */
    @Override
    protected void initView() {
        if (getIntent() != null) {
            enterCode = getIntent().getStringExtra("enterCode");
            if (enterCode != null) {
                getEnterDevCode(enterCode);
            } else {
                mBalanceTypeName = (String) getIntent().getSerializableExtra("balanceTypeName");
                mDevEnter = (DevEnter) getIntent().getSerializableExtra("devEnter");
                storeCode = getIntent().getStringExtra("storeCode");
                storeName = getIntent().getStringExtra("storeName");
                mSourceType = getIntent().getStringExtra("sourceType");
                String isTransportString = "";
                // A passed DevEnter takes precedence over the individual order extras; null
                // deposit value and order source fall back to 0.
                if (mDevEnter != null) {
                    mOrderCode = mDevEnter.getOrderCode();
                    mBalanceType = mDevEnter.getBalanceType();
                    mBalanceTypeName = mDevEnter.getBalanceTypeName();
                    mOweDays = mDevEnter.getAccountPeriod();
                    mBondRatio = mDevEnter.getCautionMoneyValue() == null ? 0d : mDevEnter.getCautionMoneyValue().doubleValue();
                    mBondRatioName = mDevEnter.getCautionMoneyPercent();
                    mOrderSource = mDevEnter.getOrderSource() == null ? 0 : mDevEnter.getOrderSource().intValue();
                    isTransportString = mDevEnter.getIsTransport();
                } else {
                    mOrderCode = (String) getIntent().getSerializableExtra("orderCode");
                    mBalanceType = (String) getIntent().getSerializableExtra("balanceType");
                    mBalanceTypeName = getIntent().getStringExtra("balanceTypeName");
                    mOweDays = getIntent().getStringExtra("oweDays");
                    mBondRatio = getIntent().getDoubleExtra("bondRatio", 0d);
                    mBondRatioName = getIntent().getStringExtra("bondRatioName");
                    mOrderSource = getIntent().getIntExtra("orderSource", 0);
                    isTransportString = getIntent().getStringExtra("isTransport");
                }
                // Only the exact string "1" counts as transport; null, empty or any other value
                // gives false.
                mIsTransport = (!TextUtils.isEmpty(isTransportString) && TextUtils.equals(isTransportString, "1")) ? true : false;
                // The list must exist before addHeader and addFooter, which attach their views to
                // mAdapter.
                mLinearLayoutManager = new LinearLayoutManager(this);
                mRecyclerView.setLayoutManager(mLinearLayoutManager);
                mRecyclerView.setHasFixedSize(true);
                mAdapter = new SendEnterAdapter(null);
                mRecyclerView.setAdapter(mAdapter);
                // Adds 10dp spacing between rows.
                mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPixel(this, 10), 1));
                addHeader();
                addFooter();
            }
        }
    }

    /**
     * Fetches the saved entry for the code, fills the same fields the Intent path would, then
     * loads demands and builds the list; on error it only shows the message, leaving the list
     * unset.
     */
    private void getEnterDevCode(String enterCode) {
        mDevEnterModel.getDevEnterByCode(enterCode)
                .compose(this.bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<DevEnter>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DevEnter response) {
                        Logger.d("=========" + response);
                        if (response != null) {
                            mDevEnter = response;
                            if (mDevEnter != null) {
                                // storeCode comes from the response on this path; storeName is not
                                // set here, so it is not sent on resubmit.
                                mOrderCode = mDevEnter.getOrderCode();
                                storeCode = mDevEnter.getStoreCode();
                                // initData runs as soon as mOrderCode is set, since its request
                                // only needs the order code and source type; the adapter it fills
                                // is created further down in this same callback.
                                initData();
                                mBalanceType = mDevEnter.getBalanceType();
                                mBalanceTypeName = mDevEnter.getBalanceTypeName();
                                mOweDays = mDevEnter.getAccountPeriod();
                                mBondRatio = (mDevEnter.getCautionMoneyValue() == null ? 0d : mDevEnter.getCautionMoneyValue().doubleValue());
                                mBondRatioName = mDevEnter.getCautionMoneyPercent();
                                mOrderSource = mDevEnter.getOrderSource() == null ? 0 : mDevEnter.getOrderSource().intValue();
                                String isTransportString = mDevEnter.getIsTransport();
                                mIsTransport = (!TextUtils.isEmpty(isTransportString) && TextUtils.equals(isTransportString, "1")) ? true : false;
                                mLinearLayoutManager = new LinearLayoutManager(SendEnterActivtity.this);
                                mRecyclerView.setLayoutManager(mLinearLayoutManager);
                                mRecyclerView.setHasFixedSize(true);
                                mAdapter = new SendEnterAdapter(null);
                                mRecyclerView.setAdapter(mAdapter);
                                mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(SendEnterActivtity.this, DensityUtils.dpToPixel(SendEnterActivtity.this, 10), 1));
                                // Header before footer, as in initView; addHeader reads mDevEnter
                                // to prefill the time, remarks and button text.
                                addHeader();
                                addFooter();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.show(SendEnterActivtity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Inflates the header into the adapter, keeps references to its rows and fills them from the
     * current state, so it must run after the fields are set.
     */
    private void addHeader() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_enter_base_infomation, mRecyclerView, false);
        mAdapter.addHeaderView(headerView);
        mLayoutOrderCode = (ItemLayout) headerView.findViewById(R.id.layout_order_code);
        mLayoutEnterTime = (ItemLayout) headerView.findViewById(R.id.layout_enter_time);
        mEtDesp = (EditText) headerView.findViewById(R.id.et_desp);
        if (enterCode != null) {
            mLayoutOrderCode.setLeftText("进场单号");
            mLayoutOrderCode.setText(enterCode);
        } else {
            mLayoutOrderCode.setLeftText("订单编号");
            if (!TextUtils.isEmpty(mOrderCode)) {
                mLayoutOrderCode.setText(mOrderCode);
            }
        }
        mLayoutEnterTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDatePicker();
            }
        });
        if (!TextUtils.isEmpty(mBalanceType)) {
            if ("1".equals(mBalanceType)) {
            } else if ("3".equals(mBalanceType)) {
            } else {
            }
        }
        // When editing, the saved planQuitDate is copied into mDate as well as shown, so submit's
        // enter-time check passes without picking a new time.
        if (mDevEnter != null) {
            mDate = mDevEnter.getPlanQuitDate();
            mLayoutEnterTime.setText(mDevEnter.getPlanQuitDate());
            mEtDesp.setText(mDevEnter.getRemarks());
            tvSubmit.setText("重新提交");
        }
    }

    /**
     * Builds the picker with year through minute shown and seconds hidden, matching the
     * "yyyy-MM-dd HH:mm" format stored in mDate.
     */
    private void initDatePicker() {
        if (pvTime == null) {
            //时间选择器
            pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Times earlier than now are rejected with a toast and leave mDate unchanged.
                    if (date.before(new Date())) {
                        ToastUtil.show(SendEnterActivtity.this, "进场时间必须大于当前时间");
                    } else {
                        // The "try_depart" preference adds an upper bound: a time after
                        // DateUtils.addDateTime(now, 72), which the toast treats as three days, is
                        // rejected only while that flag is true.
                        boolean freightFlag = (boolean) SPUtils.get(SendEnterActivtity.this, "try_depart", false);
                        Date threeDaysDate = DateUtils.addDateTime(new Date(), 72);
                        if (date.after(threeDaysDate) && freightFlag) {
                            ToastUtil.show(SendEnterActivtity.this, "进场时间必须在三天内");
                        } else {
                            mDate = DateUtils.formatDateTime(date, "yyyy-MM-dd HH:mm");
                            mLayoutEnterTime.setText(mDate);
                        }
                    }
                }
            }).setType(new boolean[]{true, true, true, true, true, false})
                    .build();
        }
        pvTime.show();
    }

    /**
     * Starts a fresh paramsMap and requests the order's device demands, handing the list to
     * onSuccessData; on error only the message is shown.
     */
    @Override
    protected void initData() {
        paramsMap = new HashMap<>();
        Observable<JsonResponse<List<DevEnterDemand>>> observable;
        if (TextUtils.isEmpty(mSourceType)) {
            observable = mDevEnterModel.getService().getEnterList(mOrderCode);
        } else {
            observable = mDevEnterModel.getService().getEnterList(mOrderCode, mSourceType);
        }
        observable
                .compose(bindToLifecycle())
                .map(RxUtil.<List<DevEnterDemand>>transformerJsonResponse())
                .compose(RxUtil.<List<DevEnterDemand>>applySchedulers())
                .subscribe(new Observer<List<DevEnterDemand>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<DevEnterDemand> resp) {
                        onSuccessData(resp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(SendEnterActivtity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Fills the adapter, decides footer visibility and installs the quantity listener that drives
     * the freight estimate.
     */
    private void onSuccessData(List<DevEnterDemand> resp) {
        if (resp != null && resp.size() > 0) {
            // 修改进场需求，计算设备进场的需求数量以及已修改的数量
            if (mDevEnter != null) {
                // Each returned demand gets the quantity from the entry being edited whose
                // orderDevCode matches, or 0 if none does; with duplicate codes the last match
                // wins. For example, a returned row with code A and a saved demand A with num 4
                // starts with submitNum 4.
                for (DevEnterDemand resultDevEnterDemand : resp) {
                    int submitNum = 0;
                    for (DevEnterDemand devEnterDemand : mDevEnter.getSerDevEnterDemandList()) {
                        if (resultDevEnterDemand.getOrderDevCode().equals(devEnterDemand.getOrderDevCode())) {
                            submitNum = devEnterDemand.getNum();
                        }
                    }
                    resultDevEnterDemand.setSubmitNum(submitNum);
                }
            }
            mAdapter.setNewData(resp);
        }
        // Stored even when null or empty; the adapter then keeps its previous data, isToAddDev
        // returns false and the footer is hidden with its fields cleared.
        mDevEnterDemands = resp;

        boolean hasAddDev = isToAddDev(mDevEnterDemands);
        setFootViewVisible(hasAddDev);
        // If the loaded data already has added devices, the freight estimate runs once at once;
        // autoCalculateFreight itself checks the order-source and transport conditions.
        if (hasAddDev) {
            mFootViewHandler.post(mFootViewRunnable);
        }

        mAdapter.setNumberPickerListener(new SendEnterAdapter.NumberPickerListener() {
            @Override
            public void onNumberPickerChanged() {
                // Each change re-evaluates the footer, and for source-1 transport orders restarts
                // a 2-second timer, so only the last change in a burst triggers a freight request;
                // mIsCalculatingFreight blocks submit meanwhile.
                boolean toAddDev = isToAddDev(mDevEnterDemands);
                setFootViewVisible(toAddDev);
                if (1 == mOrderSource && mIsTransport) {
                    mIsCalculatingFreight = true;
                    mFootViewHandler.removeCallbacks(mFootViewRunnable);
                    mFootViewHandler.postDelayed(mFootViewRunnable, DELAY_MILLI_SECONDS);
                }
            }
        });
    }

    /**
     * Delay between the last quantity change and the freight request.
     */
    private final long DELAY_MILLI_SECONDS = 2000;
    /**
     * Set when a freight request is scheduled and cleared when autoCalculateFreight returns early
     * at its first check or when the request answers; submit is refused while it is true.
     */
    private boolean mIsCalculatingFreight = false;

    /**
     * Checks enter time, balance type and the pending freight flag first, then the fee fields,
     * builds the item list from rows with a positive submitNum, and only then disables the button,
     * shows the dialog and sends.
     */
    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        if (TextUtils.isEmpty(mDate)) {
            ToastUtil.show(SendEnterActivtity.this, "请选择进场时间");
            return;
        }
        if (TextUtils.isEmpty(mBalanceType)) {
            ToastUtil.show(SendEnterActivtity.this, "结算方式参数为空");
            return;
        }
        if (mIsCalculatingFreight) {
            ToastUtil.show(SendEnterActivtity.this, "正在计算运费，请稍候");
            return;
        }
        // paramsMap is created in initData and reused across submit attempts, so a key put on an
        // earlier attempt stays unless it is overwritten or removed here.
        paramsMap.remove("addBailFee");
        paramsMap.remove("addTransFee");
        paramsMap.put("balanceType", mBalanceType);
        paramsMap.put("balanceTypeName", mBalanceTypeName);
        // Balance type "1" sends the deposit percent and value; every other type sends the account
        // period instead. The fee fields are required only when isToAddDev is true.
        if ("1".equals(mBalanceType)) {
            paramsMap.put("cautionMoneyPercent", mBondRatioName);
            paramsMap.put("cautionMoneyValue", mBondRatio);
            if (isToAddDev(mDevEnterDemands)) {
                if (TextUtils.isEmpty(layoutPrepayBond.getText())) {
                    ToastUtil.show(SendEnterActivtity.this, "加机保证金为空");
                    return;
                } else {
                    paramsMap.put("addBailFee", layoutPrepayBond.getText());
                }
                // For source-1 orders without transport the freight row is hidden in addFooter, so
                // freight is neither required nor sent; only the bond is.
                if (1 == mOrderSource && !mIsTransport) {
                } else {
                    if (TextUtils.isEmpty(layoutCustomerFreight.getText())) {
                        ToastUtil.show(SendEnterActivtity.this, "加机运费为空");
                        return;
                    } else {
                        paramsMap.put("addTransFee", layoutCustomerFreight.getText());
                    }
                }
            }
        } else {
            paramsMap.put("accountPeriod", mOweDays);
            if (isToAddDev(mDevEnterDemands)) {
                if (TextUtils.isEmpty(layoutCustomerFreight.getText())) {
                    ToastUtil.show(SendEnterActivtity.this, "加机运费为空");
                    return;
                } else {
                    paramsMap.put("addTransFee", layoutCustomerFreight.getText());
                }
                if (TextUtils.isEmpty(layoutPrepayBond.getText())) {
                    ToastUtil.show(SendEnterActivtity.this, "加机保证金为空");
                    return;
                } else {
                    paramsMap.put("addBailFee", layoutPrepayBond.getText());
                }
            }
        }

        mDesp = mEtDesp.getText().toString().trim();
        if (!TextUtils.isEmpty(mOrderCode)) {
            paramsMap.put("orderCode", mOrderCode);
        }
        if (mDate != null) {
            paramsMap.put("planQuitDate", mDate);
        }
        paramsMap.put("remarks", mDesp);
        if (!TextUtils.isEmpty(storeCode)) {
            paramsMap.put("storeCode", storeCode);
        }
        if (!TextUtils.isEmpty(storeName)) {
            paramsMap.put("storeName", storeName);
        }
        // Becomes 1 if any submitted row has its addNum flag set to 1.
        int isAdd = 0;
        List<HashMap<String, Object>> mList = new ArrayList<>();
        if (mAdapter.getData() != null) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                DevEnterDemand deviceSendEnter = mAdapter.getData().get(i);
                if (deviceSendEnter != null) {
                    // Rows with a null or zero submitNum are left out of the request.
                    if (deviceSendEnter.getSubmitNum() != null && deviceSendEnter.getSubmitNum() > 0) {
                        HashMap<String, Object> itemMap = new HashMap<>();
                        if (!TextUtils.isEmpty(deviceSendEnter.getOrderDevCode())) {
                            itemMap.put("orderDevCode", deviceSendEnter.getOrderDevCode());
                        }
                        if (!TextUtils.isEmpty(deviceSendEnter.getShigh())) {
                            itemMap.put("shigh", deviceSendEnter.getShigh());
                        }
                        if (!TextUtils.isEmpty(deviceSendEnter.getCategory())) {
                            itemMap.put("category", deviceSendEnter.getCategory());
                        }
                        if (!TextUtils.isEmpty(deviceSendEnter.getCategoryName())) {
                            itemMap.put("categoryName", deviceSendEnter.getCategoryName());
                        }
                        if (deviceSendEnter.getSubmitNum() != null) {
                            itemMap.put("num", deviceSendEnter.getSubmitNum());
                        }
                        if (deviceSendEnter.getRentingNum() != null) {
                            itemMap.put("rentingNum", deviceSendEnter.getRentingNum());
                        }
                        if (deviceSendEnter.getLockedNum() != null) {
                            itemMap.put("lockedNum", deviceSendEnter.getLockedNum());
                        }
                        if (!TextUtils.isEmpty(deviceSendEnter.getWarehouseCode())) {
                            itemMap.put("warehouseCode", deviceSendEnter.getWarehouseCode());
                        }
                        if (!TextUtils.isEmpty(deviceSendEnter.getWarehouseName())) {
                            itemMap.put("warehouseName", deviceSendEnter.getWarehouseName());
                        }
                        itemMap.put("type", deviceSendEnter.getType());

                        if (deviceSendEnter.getAddNum() != null && deviceSendEnter.getAddNum() == 1) {
                            isAdd = 1;
                            // The added count is submitNum minus the not-yet-entered count, with a
                            // null or negative count taken as 0; for example 5 submitted against 3
                            // not entered gives addNum 2, and 2 against -1 gives 2.
                            itemMap.put("addNum", deviceSendEnter.getSubmitNum() - (deviceSendEnter.getNotEnterNumTe() == null || deviceSendEnter.getNotEnterNumTe() < 0 ? 0 : deviceSendEnter.getNotEnterNumTe()));
                        } else {
                            itemMap.put("addNum", 0);
                        }

                        mList.add(itemMap);
                    }
                }
            }
        }
        paramsMap.put("isAdd", isAdd);
        // With no row above zero nothing is sent and the button stays enabled.
        if (mList.size() <= 0) {
            ToastUtil.show(SendEnterActivtity.this, "请添加进场设备");
            Logger.d("==============请添加进场设备");
        } else {
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(this);
            }
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage("正在提交...");
            mProgressDialog.show();
            paramsMap.put("serDevEnterDemandList", mList);
            // The button stays disabled until the request answers, which prevents a second
            // submission while one is pending.
            setSubmitClickable(false);
            if (mDevEnter == null) {
                sendEnter(paramsMap);
            } else {
                // Editing sends the existing entry's code so the server updates it instead of
                // creating a new one.
                paramsMap.put("devEnterCode", mDevEnter.getDevEnterCode());
                updateDevReEnter(paramsMap);
            }
        }
    }

    /**
     * 修改发起进场
     *
     * @param paramsMap
     */
    private void updateDevReEnter(HashMap<String, Object> paramsMap) {
        // Sends the edited entry; on success shows a toast, posts OrderRefreshEvent and finishes,
        // on a server failure shows its message, and on a network error just dismisses the dialog
        // and re-enables submit.
        mDevEnterModel.updateDevReEnter(paramsMap)
                .compose(RxUtil.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonResponse response) {
                        progressDialogDismiss();
                        if (response.isSuccess()) {
                            ToastUtil.show(SendEnterActivtity.this, "提交成功");
                            RxBus.get().post(new OrderRefreshEvent(true));
                            finish();
                        } else {
                            ToastUtil.show(SendEnterActivtity.this, response.getMessage());
                        }
                        setSubmitClickable(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialogDismiss();
                        setSubmitClickable(true);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 发起进场
     *
     * @param paramsMap
     */
    private void sendEnter(HashMap<String, Object> paramsMap) {
        // Creates the entry and handles the reply like updateDevReEnter, except that a server
        // failure with an empty message shows no toast.
        mDevEnterModel.createDevEnter(paramsMap)
                .compose(RxUtil.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonResponse response) {
                        progressDialogDismiss();
                        if (response.isSuccess()) {
                            ToastUtil.show(SendEnterActivtity.this, "提交成功");
                            RxBus.get().post(new OrderRefreshEvent(true));
                            finish();
                        } else {
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                ToastUtil.show(SendEnterActivtity.this, response.getMessage());
                            }
                        }
                        setSubmitClickable(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialogDismiss();
                        setSubmitClickable(true);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Enables or disables the submit button and greys its text while disabled.
     */
    private void setSubmitClickable(boolean isClickable) {
        tvSubmit.setEnabled(isClickable);
        tvSubmit.setClickable(isClickable);
        tvSubmit.setTextColor(getResources().getColor(isClickable ? R.color.blue_008B : R.color.gray_9999));
    }

    public void progressDialogDismiss() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Inflates the fee footer, prefills the fees when editing and adds it hidden;
     * setFootViewVisible later shows or hides it as quantities change.
     */
    private void addFooter() {
        mFooterView = LayoutInflater.from(mContext).inflate(R.layout.footer_enter_infomation, null);
        mFooterView.setBackgroundColor(Color.WHITE);
        layoutCustomerFreight = (ItemLayout) mFooterView.findViewById(R.id.layout_freight);
        layoutPrepayBond = (ItemLayout) mFooterView.findViewById(R.id.layout_prepay_bond);
        if (!TextUtils.isEmpty(mBalanceType)) {
            if ("1".equals(mBalanceType)) {
            } else if ("3".equals(mBalanceType)) {
            } else {
            }
        }
        if (mDevEnter != null) {
            layoutCustomerFreight.setText(mDevEnter.getAddTransFee() == null ? "" : String.valueOf(mDevEnter.getAddTransFee()));
            layoutPrepayBond.setText(mDevEnter.getAddBailFee() == null ? "" : String.valueOf(mDevEnter.getAddBailFee()));
        }
        mAdapter.addFooterView(mFooterView);
        mFooterView.setVisibility(View.GONE);
        if (1 == mOrderSource && !mIsTransport) {
            // Freight is neither estimated nor required for source-1 orders without transport, so
            // its row stays hidden while the bond row can still show.
            layoutCustomerFreight.setVisibility(View.GONE);
        }
    }

    /**
     * 是否有加机，返回true：有加机；false：无加机
     */
    private boolean isToAddDev(List<DevEnterDemand> devEnterDemands) {
        boolean hasAddDev = false;
        if (devEnterDemands != null && devEnterDemands.size() != 0) {
            for (DevEnterDemand devEnterDemand : devEnterDemands) {
                int submitNum = devEnterDemand.getSubmitNum() == null ? 0 : devEnterDemand.getSubmitNum();
                int notEnterNumTe = devEnterDemand.getNotEnterNumTe() == null ? 0 : devEnterDemand.getNotEnterNumTe() > 0 ? devEnterDemand.getNotEnterNumTe() : 0;
                if (submitNum > notEnterNumTe) {
                    hasAddDev = true;
                    break;
                }
            }
        }
        return hasAddDev;
    }

    /**
     * Hiding also clears both fee fields, so fees typed earlier do not reappear when devices are
     * added again.
     */
    private void setFootViewVisible(boolean visible) {
        if (visible) {
            mFooterView.setVisibility(View.VISIBLE);
        } else {
            mFooterView.setVisibility(View.GONE);
            layoutCustomerFreight.setText("");
            layoutPrepayBond.setText("");
        }
    }

    /**
     * Handler and runnable used to delay and restart the freight request; the same runnable is
     * removed before each repost so only one is pending.
     */
    private Handler mFootViewHandler = new Handler();
    private Runnable mFootViewRunnable = new Runnable() {
        @Override
        public void run() {
            autoCalculateFreight();
        }
    };

    /**
     * 自动计算运费
     */
    private void autoCalculateFreight() {
        // Only source-1 transport orders with a visible footer and loaded demands get an estimate;
        // otherwise the pending flag is cleared so submit is not blocked.
        if (mOrderSource != 1 || !mIsTransport || mFooterView.getVisibility() != View.VISIBLE ||
                mDevEnterDemands == null || mDevEnterDemands.size() == 0) {
            mIsCalculatingFreight = false;
            return;
        }

        // 按分类生成新增设备列表
        List<HashMap<String, String>> demandPairsList = new ArrayList<>();
        // Builds one category/count pair per added device; for example 5 submitted against 3 not
        // entered in category C gives {category: C, num: "2"}.
        for (DevEnterDemand devEnterDemand : mDevEnterDemands) {
            int submitNum = devEnterDemand.getSubmitNum() == null ? 0 : devEnterDemand.getSubmitNum();
            int notEnterNumTe = 0;
            if (devEnterDemand.getNotEnterNumTe() != null) {
                notEnterNumTe = devEnterDemand.getNotEnterNumTe() > 0 ? devEnterDemand.getNotEnterNumTe() : 0;
            }
            if (submitNum > notEnterNumTe) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("category", devEnterDemand.getCategory());
                hashMap.put("num", String.valueOf(submitNum - notEnterNumTe));
                demandPairsList.add(hashMap);
            }
        }

        if (demandPairsList.size() == 0) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("orderCode", mOrderCode);
        params.put("devDeamandList", demandPairsList);
        // Requests the estimated freight for the order and the added devices; a non-zero errCode
        // or missing data only shows the message, a null estimate clears the row with an input
        // hint, otherwise the estimate fills the freight row.
        mDevEnterModel.addPrice(params)
                .compose(RxUtil.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new Observer<JsonResponse<AddDevFreight>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonResponse<AddDevFreight> jsonResponse) {
                        mIsCalculatingFreight = false;
                        if (jsonResponse.getErrCode() != 0 || jsonResponse.getData() == null) {
                            ToastUtil.show(SendEnterActivtity.this, jsonResponse.getMessage());
                            return;
                        }
                        if (jsonResponse.getData().getEstFreightPrice() == null) {
                            layoutCustomerFreight.setText("");
                            layoutCustomerFreight.setRightHint("请输入");
                        } else {
                            layoutCustomerFreight.setText(String.valueOf(jsonResponse.getData().getEstFreightPrice()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the freight row is emptied, so submit then asks the user to
                        // fill it in by hand.
                        mIsCalculatingFreight = false;
                        layoutCustomerFreight.setText("");
                        ToastUtil.show(SendEnterActivtity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
