/*
 * Collects one or more device demand rows for an existing order and submits them together with
 * freight, job type, addresses and settlement fields. Each row is an inflated view in
 * mDeviceNeedsContainer paired by position with a HashMap in data, so the child index of a row's
 * view is also the index of its map, and adding or deleting must change both together. Pickers for
 * date, height/category and warehouse record the tapped row in selectIndex before they open, and
 * their results (date callback, bus event, activity result) write back to that index. Text
 * watchers and the number picker store edits into the row map and call calcGuidePrice, whose
 * server reply colours the prices, stores price bounds and fills the commission line. Submit runs
 * validate, copies the screen into paramsMap and posts it; on success an OrderRefreshEvent is
 * posted and the screen closes.
 */
package com.torrilin.torrilin.ui.order;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.solmeren.base.bus.BusEvent;
import com.solmeren.base.utils.SPUtils;
import com.solmeren.http.ApiCallHelper;
import com.solmeren.http.ApiCallback;
import com.solmeren.http.BaseJsonCallback;
import com.solmeren.http.JsonCallback;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.CommonEvent;
import com.torrilin.torrilin.common.event.OrderRefreshEvent;
import com.torrilin.torrilin.entity.DevicePriceInfo;
import com.torrilin.torrilin.entity.DevicePriceParam;
import com.torrilin.torrilin.entity.element.CommonEntity;
import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.stock.api.AccurateStockModel;
import com.torrilin.torrilin.stock.data.DeviceCategory;
import com.torrilin.torrilin.stock.data.Warehouse;
import com.torrilin.torrilin.util.AlertUtils;
import com.torrilin.torrilin.util.ComponentManager;
import com.torrilin.torrilin.util.StringUtils;
import com.torrilin.torrilin.util.Util;
import com.torrilin.torrilin.util.date.DateUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.widget.number.NumberPicker;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Opened through this route path; initView reads the extras cityId, orderCode, orderSource,
 * balanceType, balanceTypeName, oweDays, bondRatio, bondRatioName and storeCode from the launching
 * intent.
 */
@Route(path = "/activity/dev_demand_add")
public class DevDemandAddActivity extends BaseActivity {

    /**
     * Passed to navigateToDictionary for the warehouse list; onActivityResult matches it to fill
     * the warehouse of the row at selectIndex.
     */
    private final static int REQUEST_CODE_WAREHOUSE = 100;//设备仓库

    @BindView(R.id.submit_button)
    Button submitButton;
    @BindView(R.id.et_convention)
    EditText mEtConvention;
    @BindView(R.id.layout_customer_bearfreight)
    ItemLayout layoutCustomerBearFreight;
    @BindView(R.id.layout_actualfreight)
    ItemLayout layoutActualFreight;
    @BindView(R.id.layout_worktype)
    ItemLayout layoutWorkType;
    @BindView(R.id.layout_balance_type)
    ItemLayout layoutBalanceType;
    /**
     * Wraps the prepay fields; hidden when the balance type is "3", which is also when validate
     * skips the prepay checks.
     */
    @BindView(R.id.ll_prepay_fee)
    LinearLayout llPrepayFee;
    @BindView(R.id.layout_owe_days)
    ItemLayout layoutOweDays;
    @BindView(R.id.layout_bond_ratio)
    ItemLayout layoutBondRatio;
    @BindView(R.id.layout_prepay_rent)
    ItemLayout layoutPrepayRent;
    @BindView(R.id.layout_prepay_bond)
    ItemLayout layoutPrepayBond;
    @BindView(R.id.layout_prepay_freight)
    ItemLayout layoutPrepayFreight;
    @BindView(R.id.layout_close_address)
    ItemLayout layoutCloseAddress;
    @BindView(R.id.layout_open_address)
    ItemLayout layoutOpenAddress;
    @BindView(R.id.layout_kilometre)
    ItemLayout layoutKilometre;
    /**
     * Holds one inflated row per device demand; its child order must mirror the order of the maps
     * in data.
     */
    @BindView(R.id.layout_add_device_container)
    LinearLayout mDeviceNeedsContainer;
    /**
     * Activity-wide notices, not per row: whichever row was checked last decides whether they
     * show.
     */
    @BindView(R.id.tv_stock_date_lock)
    TextView mViewStockDateLock;
    @BindView(R.id.tv_stock_num_lock)
    TextView mViewStockNumLock;

    /**
     * Built once in initDate and reused; its single listener reads selectIndex when a date is
     * chosen, so one picker serves every row.
     */
    private TimePickerView mDatePicker;
    private LayoutInflater mInflater;

    /**
     * A value of 1 disables manual day and month price entry and is the only case in which
     * calcDayAndMonthPrice requests prices; absent extras give 0.
     */
    private int mOrderSource;//订单来源
    /**
     * Used as the city id of guide-price requests, as the store for the warehouse list and lookup,
     * and copied into each row map as cityId.
     */
    private String mStoreCode;
    /**
     * Set together with mJobName only from a CommonEvent of type 4; an empty mJobName blocks
     * submit.
     */
    private String mJobType;
    private String mJobName;
    private String mUseDateStr;
    private String mBalanceTypeName;
    private String mOweDaysValue;
    private String mBondRatioName;
    /**
     * Ratio used to derive prepay bond from prepay rent; 0 when the extra is absent.
     */
    private double mBondRatioValue;

    private String mOrderCode;
    private String mBalanceType;
    private String mCityId;
    /**
     * Row last touched by the user; asynchronous results (date picker, bus event, activity result,
     * stock reply) read it when they arrive, so they land on whatever row it names at that moment.
     */
    private int selectIndex;
    private CommonEvent mCommonEvent;

    @Inject
    OrderModel mOrderModel;
    @Inject
    AccurateStockModel mAccurateStockModel;

    /**
     * Created in initView with orderCode; each submit overwrites its keys, so retries after a
     * failed request reuse the same map.
     */
    private HashMap<String, Object> paramsMap;

    /**
     * Created on the first valid submit and reused for later ones.
     */
    private ProgressDialog mProgressDialog;//对话框

    // 订单设备
    private final String DEVICE_TYPE = "category";
    /**
     * These strings are the keys of each row map; because data is put into paramsMap as is, they
     * are also the field names sent in orderDevList.
     */
    private final String DEVICE_TYPE_NAME = "categoryName";
    private final String PLATFORM_HEIGHT = "shigh";
    private final String PLATFORM_HEIGHT_NAME = "shighName";
    private final String NUMBER = "num";
    private final String DAYS = "days";
    private final String DAY_PRICE = "dayRentPrice";
    private final String MONTH_PRICE = "monthRentPrice";
    /**
     * STOCK_NUMBER and ZJ_COUNT both receive the count from setStockNum; STOCK_NUMBER is shown,
     * ZJ_COUNT is the ceiling showStockLock compares against.
     */
    private final String STOCK_NUMBER = "stockNumber";
    private final String ZJ_COUNT = "zjCount";
    private final String DAY_FEE = "dayInfoFee";
    private final String MONTH_FEE = "monthInfoFee";
    private final String WAREHOUSE_NAME = "warehouseName";
    private final String WAREHOUSE_CODE = "warehouseCode";
    /**
     * Display text of the chosen height and category, restored into the row by reloadData.
     */
    private final String SHIGH_CATEGORY_NAME = "shighNameAndCategoryName";
    private final String USE_DATE = "useDate";

    /**
     * One map per row, index-aligned with the container children; besides the key constants,
     * onSuccessGuidePrice adds guide prices, min/max bounds and commissions that validate later
     * reads.
     */
    private ArrayList<HashMap<String, String>> data = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dev_demand_add;
    }

    @Override
    protected CharSequence getTitleName() {
        return "新增设备需求";
    }

    @Override
    protected void initInjector() {
        // Injects mOrderModel and mAccurateStockModel; every request method relies on them being
        // set here first.
        ComponentManager.getStockApiComponent().inject(this);

    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        super.initView();
        // Created before the intent check so submit can always write into it.
        paramsMap = new HashMap<>();
        if (getIntent() != null) {
            mCityId = getIntent().getStringExtra("cityId");
            mOrderCode = getIntent().getStringExtra("orderCode");
            // Missing orderSource falls back to 0, which keeps prices editable.
            mOrderSource = getIntent().getIntExtra("orderSource", 0);
            mBalanceType = getIntent().getStringExtra("balanceType");
            mBalanceTypeName = getIntent().getStringExtra("balanceTypeName");
            mOweDaysValue = getIntent().getStringExtra("oweDays");
            mBondRatioValue = getIntent().getDoubleExtra("bondRatio", 0);
            mBondRatioName = getIntent().getStringExtra("bondRatioName");
            mStoreCode = getIntent().getStringExtra("storeCode");

            paramsMap.put("orderCode", mOrderCode);
            // Must be set before addDeviceNeeds, which inflates every row with it.
            mInflater = getLayoutInflater();
            setToolbarHomeVisible(View.GONE);

            // Guarantees one empty row on first open; selectWarehouse then fills the warehouse of
            // all rows if the store has exactly one.
            if (mDeviceNeedsContainer.getChildCount() == 0) {
                addDeviceNeeds();
                selectWarehouse();
            }

            layoutBalanceType.setText(mBalanceTypeName);
            layoutOweDays.setText(mOweDaysValue);
            layoutBondRatio.setText(mBondRatioName);
            // For "1" the owe-days row is hidden, and leaving the prepay rent field recomputes
            // prepay bond from it and mBondRatioValue; the bond is written with String.valueOf of
            // a double, so a whole amount shows like 500.0.
            if ("1".equals(mBalanceType)) {//现结
                layoutOweDays.setVisibility(View.GONE);
                layoutPrepayRent.setOnEditFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        // Runs only on focus loss and only when rent text is present, so clearing
                        // the rent leaves the last computed bond in place.
                        if (!b) {
                            String prepayRentString = layoutPrepayRent.getText();
                            if (!TextUtils.isEmpty(prepayRentString)) {
                                double prepayRent = Double.valueOf(prepayRentString);
                                double prepayBond = Util.calculatePrepayBond(prepayRent, mBondRatioValue);
                                layoutPrepayBond.setText(String.valueOf(prepayBond));
                            }
                        }
                    }
                });
            } else if ("3".equals(mBalanceType)) {//月结
                llPrepayFee.setVisibility(View.GONE);
                layoutBondRatio.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.button_add_device_needs, R.id.layout_worktype, R.id.submit_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_add_device_needs:
                // A new row is appended, then the warehouse lookup runs again so the new row also
                // receives the single warehouse; the lookup writes to every row.
                addDeviceNeeds();
                selectWarehouse();
                break;
            case R.id.layout_worktype:// 选择作业
                // The chosen entry comes back as a CommonEvent whose type is "4", handled by
                // onAccountStateChange.
                navigator.navigateToDictList("vip_project_work_type", "作业类型", "4"/*筛选入口来源*/);
                break;
            case R.id.submit_button:
                // The dialog appears only after validation passes; it cannot be cancelled and is
                // closed by onError or onComplete of addDevDemand.
                if (validate()) {// 验证非空
                    if (mProgressDialog == null) {
                        mProgressDialog = new ProgressDialog(DevDemandAddActivity.this);
                    }
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.setMessage("正在提交...");
                    mProgressDialog.show();
                    if (mEtConvention.getText() != null) {
                        String remarks = mEtConvention.getText().toString();
                        paramsMap.put("remarks", remarks);
                    }

                    paramsMap.put("customerBearFreight", layoutCustomerBearFreight.getText());
                    paramsMap.put("actualFreight", layoutActualFreight.getText());
                    // The list itself goes in, so each row map travels whole as orderDevList,
                    // including the keys filled from the guide-price reply.
                    paramsMap.put("orderDevList", data);
                    paramsMap.put("workType", mJobType);
                    paramsMap.put("workTypeName", mJobName);
                    paramsMap.put("closeAddress", layoutCloseAddress.getText());
                    paramsMap.put("openAddress", layoutOpenAddress.getText());
                    paramsMap.put("kilometre", layoutKilometre.getText());
                    paramsMap.put("useDate", mUseDateStr);

                    paramsMap.put("balanceType", mBalanceType);
                    paramsMap.put("balanceTypeName", mBalanceTypeName);
                    // Only "1" adds bond and prepay fields and only "3" adds accountPeriod; any
                    // other balance type adds neither group.
                    if ("1".equals(mBalanceType)) {//现结
                        paramsMap.put("cautionMoneyValue", mBondRatioValue);
                        paramsMap.put("cautionMoneyPercent", mBondRatioName);
                        paramsMap.put("prepayAppendRent", layoutPrepayRent.getText());
                        paramsMap.put("prepayAppendBond", layoutPrepayBond.getText());
                        paramsMap.put("prepayAppendFreight", layoutPrepayFreight.getText());
                    } else if ("3".equals(mBalanceType)) {//月结
                        paramsMap.put("accountPeriod", mOweDaysValue);
                    }

                    addDevDemand();

                }
                break;
            default:
                break;
        }
    }

    /**
     * 验证
     */
    private boolean validate() {
        // Rows are checked in order and the first failing field stops validation with a toast
        // naming it; later rows are not examined.
        if (data != null && data.size() != 0) {
            for (HashMap<String, String> map : data) {
                if (TextUtils.isEmpty(map.get(PLATFORM_HEIGHT))) {
                    ToastUtil.show(this, "请选择平台高度");
                    return false;
                }
                if (TextUtils.isEmpty(map.get(DEVICE_TYPE))) {
                    ToastUtil.show(this, "请选择设备类型");
                    return false;
                }
                // A number of zero counts as missing, so a row needs at least one device.
                if (TextUtils.isEmpty(map.get(NUMBER)) || StringUtils.toInt(map.get(NUMBER)) == 0) {
                    ToastUtil.show(this, "请输入数量");
                    return false;
                }
                if (TextUtils.isEmpty(map.get(DAYS))) {
                    ToastUtil.show(this, "请输入天数");
                    return false;
                }
                if (TextUtils.isEmpty(map.get(DAY_PRICE))) {
                    ToastUtil.show(this, "请输入天租价");
                    return false;
                }
                if (TextUtils.isEmpty(map.get(MONTH_PRICE))) {
                    ToastUtil.show(this, "请输入月租价");
                    return false;
                }
                if (TextUtils.isEmpty(map.get(USE_DATE))) {//用车时间
                    ToastUtil.show(this, "请选择用车日期");
                    return false;
                }
                // The comparison uses price minus promotion fee against bounds stored by
                // onSuccessGuidePrice. Example: day price 300, day fee 20, minDayPrice 250 and
                // maxDayPrice 400 give 280, which passes; with day fee 60 the value is 240 and
                // submit is refused.
                if ((StringUtils.toInt(map.get(DAY_PRICE)) - StringUtils.toInt(map.get(DAY_FEE))) < StringUtils.toInt(map.get("minDayPrice"))) {
                    ToastUtil.show(this, "天租价(含推广费)不能小于" + map.get("minDayPrice"));
                    return false;
                }
                if ((StringUtils.toInt(map.get(DAY_PRICE)) - StringUtils.toInt(map.get(DAY_FEE))) > StringUtils.toInt(map.get("maxDayPrice"))) {
                    ToastUtil.show(this, "天租价(含推广费)不能大于" + map.get("maxDayPrice"));
                    return false;
                }
                // Same rule for the monthly price, using MONTH_FEE and the monthly bounds.
                if ((StringUtils.toInt(map.get(MONTH_PRICE)) - StringUtils.toInt(map.get(MONTH_FEE))) < StringUtils.toInt(map.get("minMonthPrice"))) {
                    ToastUtil.show(this, "月租价(含推广费)不能小于" + map.get("minMonthPrice"));
                    return false;
                }
                if ((StringUtils.toInt(map.get(MONTH_PRICE)) - StringUtils.toInt(map.get(MONTH_FEE))) > StringUtils.toInt(map.get("maxMonthPrice"))) {
                    ToastUtil.show(this, "月租价(含推广费)不能大于" + map.get("maxMonthPrice"));
                    return false;
                }
            }
        } else {
            // An empty row list fails without any toast.
            return false;
        }
        // Order-level fields are checked only after every row has passed.
        if (TextUtils.isEmpty(layoutCustomerBearFreight.getText())) {
            ToastUtil.show(this, "客户承担运费不能为空");
            return false;
        }
        if (TextUtils.isEmpty(layoutActualFreight.getText())) {
            ToastUtil.show(this, "实际运费不能为空");
            return false;
        }
        if (TextUtils.isEmpty(mJobName)) {
            ToastUtil.show(this, "作业不能为空");
            return false;
        }
        if (TextUtils.isEmpty(layoutCloseAddress.getText())) {
            ToastUtil.show(this, "交车地点不能为空");
            return false;
        }
        if (TextUtils.isEmpty(layoutOpenAddress.getText())) {
            ToastUtil.show(this, "发车地点不能为空");
            return false;
        }
        if (TextUtils.isEmpty(layoutKilometre.getText())) {
            ToastUtil.show(this, "公里数不能为空");
            return false;
        }
        if (TextUtils.isEmpty(mBalanceType)) {
            ToastUtil.show(this, "结算方式为空");
            return false;
        }
        // Prepay fields are required only for balance type "1"; for other types they are ignored.
        if ("1".equals(mBalanceType)) {//现结
            if (TextUtils.isEmpty(layoutPrepayRent.getText())) {
                ToastUtil.show(this, "预付加机租金为空");
                return false;
            }
            if (TextUtils.isEmpty(layoutPrepayBond.getText())) {
                ToastUtil.show(this, "预付加机保证金为空");
                return false;
            }
            if (TextUtils.isEmpty(layoutPrepayFreight.getText())) {
                ToastUtil.show(this, "预付加机运费为空");
                return false;
            }
        }

        return true;
    }

    /**
     * 初始化时间选择器配置
     */
    private void initDate() {
        // The boolean array enables year, month and day columns and hides hour, minute and second.
        if (mDatePicker == null) {
            mDatePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The row is looked up by selectIndex at selection time, which the calendar
                    // click set just before opening the picker.
                    ItemLayout itemCalendar = (ItemLayout) mDeviceNeedsContainer.getChildAt(selectIndex).findViewById(R.id.item_calendar);
                    // A negative compareCurrentDate result at day precision means a date before
                    // today, which is rejected with a toast and not stored.
                    if (DateUtils.compareCurrentDate(date, "yyyy-MM-dd") < 0) {
                        ToastUtil.show(DevDemandAddActivity.this, itemCalendar.getLeftText() + "需大于当前日期");
                    } else {
                        String useDate = DateUtils.formatDateTime(date, "yyyy-MM-dd");
                        itemCalendar.setText(useDate);
                        // The date is saved into the row map as well as shown, because validate
                        // and submit read it from the map.
                        data.get(selectIndex).put(USE_DATE, useDate);
                        // The stock date notice is re-evaluated for the newly chosen date.
                        showStockDateLock(date);
                    }
                }
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .build();
        }
        mDatePicker.show();
    }

    /**
     * 关闭进度框
     */
    public void progressDialogDismiss() {
        // Does nothing if the dialog was never created or is already hidden, so onError and
        // onComplete may both call it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 新增设备需求api请求
     */
    private void addDevDemand() {

        // Posts the whole paramsMap; results are delivered on the schedulers from RxUtil and
        // dropped once the activity's lifecycle ends.
        mOrderModel.omsOrderDevAppendAdd(paramsMap)
                .compose(RxUtil.applySchedulers())
                .compose(this.<JsonCallback>bindToLifecycle())
                .subscribe(new Observer<JsonCallback>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonCallback jsonCallback) {
                        // When msg is present but not a success, the server's message is shown. The
                        // dialog still closes in onComplete.
                        BaseJsonCallback baseJsonCallback = jsonCallback.getMsg();
                        if (baseJsonCallback != null) {
                            if (baseJsonCallback.isSuccess()) {
                                handleSuccess(jsonCallback);
                            } else {
                                ToastUtil.show(DevDemandAddActivity.this, baseJsonCallback.getMessage());
                            }
                        } else {
                            // A reply without a msg part is treated as a bad response and shows
                            // the generic network error text.
                            ToastUtil.show(DevDemandAddActivity.this, getString(R.string.network_response_err));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the dialog closes and the exception message is toasted; the
                        // screen stays open so the user can resubmit.
                        progressDialogDismiss();
                        ToastUtil.show(DevDemandAddActivity.this, e.getMessage());

                    }

                    @Override
                    public void onComplete() {
                        progressDialogDismiss();
                    }
                });

    }

    /**
     * If the reply data is a Map whose isElastic is true, an alert shows its info text and the
     * refresh event and finish happen only when its button is tapped; in every other case a toast
     * is shown and the refresh event and finish happen at once.
     */
    private void handleSuccess(JsonCallback jsonCallback) {
        Object data = jsonCallback.getData();
        if (data instanceof Map) {
            Map dialogInfo = (Map) data;
            boolean isElastic = StringUtils.toBoolean(dialogInfo.get("isElastic"));
            if (isElastic) {
                AlertUtils.alert(DevDemandAddActivity.this, "提交成功", StringUtils.toString(dialogInfo.get("info")), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RxBus.get().post(new OrderRefreshEvent(true));
                        finish();
                    }
                });
            } else {
                ToastUtil.show(this, "提交成功");
                RxBus.get().post(new OrderRefreshEvent(true));
                finish();
            }
        } else {
            ToastUtil.show(this, "提交成功");
            RxBus.get().post(new OrderRefreshEvent(true));
            finish();
        }
    }

    // 作业
    @Subscribe
    public void onAccountStateChange(CommonEvent event) {
        // Events lacking a name or type are ignored; the type string is parsed as an int and only
        // 4, the source passed to navigateToDictList, is handled.
        if (null != event && !TextUtils.isEmpty(event.name) && !TextUtils.isEmpty(event.type)) {
            switch (Integer.parseInt(event.type)) {
                case 4:
                    mJobType = event.code;
                    mJobName = event.name;
                    layoutWorkType.setText(event.name);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 添加设备
     */
    private void addDeviceNeeds() {

        // Inflated without a parent; the view is attached to the container further down.
        final View deviceNeedsView = mInflater.inflate(R.layout.add_device_item, null);
        final ItemLayout itemCalendar = (ItemLayout) deviceNeedsView.findViewById(R.id.item_calendar);
        final ItemLayout itemShighCategory = (ItemLayout) deviceNeedsView.findViewById(R.id.item_shigh_category);
        final ItemLayout itemWarehouse = (ItemLayout) deviceNeedsView.findViewById(R.id.item_warehouse);
        final NumberPicker deviceNumber = (NumberPicker) deviceNeedsView.findViewById(R.id.picker_num);
        ItemLayout layoutDays = (ItemLayout) deviceNeedsView.findViewById(R.id.layout_days);
        final ItemLayout layoutDayPrice = (ItemLayout) deviceNeedsView.findViewById(R.id.layout_day_price);
        final ItemLayout layoutMonthPrice = (ItemLayout) deviceNeedsView.findViewById(R.id.layout_month_price);
        ItemLayout layoutDayFee = (ItemLayout) deviceNeedsView.findViewById(R.id.layout_day_fee);
        ItemLayout layoutMonthFee = (ItemLayout) deviceNeedsView.findViewById(R.id.layout_month_fee);
        ItemLayout layoutPriceCommission = (ItemLayout) deviceNeedsView.findViewById(R.id.layout_price_commission);
        // The commission field is read-only and shows a placeholder until a guide-price reply
        // replaces it.
        layoutPriceCommission.getEtRight().setEnabled(false);
        layoutPriceCommission.getEtRight().setText("自动计算");

        // Set before any watcher is attached and before the row map exists, so these defaults do
        // not write into data.
        layoutDayFee.setText("0");
        layoutMonthFee.setText("0");

        // For order source 1 the price fields are disabled, their required star hidden and hints
        // cleared, since calcDayAndMonthPrice fills them from the server.
        if (1 == mOrderSource) {
            layoutDayPrice.getEtRight().setEnabled(false);
            layoutMonthPrice.getEtRight().setEnabled(false);
            layoutDayPrice.setLeftStarVisible(View.INVISIBLE);
            layoutMonthPrice.setLeftStarVisible(View.INVISIBLE);
            layoutDayPrice.getEtRight().setHint("");
            layoutMonthPrice.getEtRight().setHint("");
        } else {
            layoutDayPrice.getEtRight().setEnabled(true);
            layoutMonthPrice.getEtRight().setEnabled(true);
        }

        // Each watcher keeps the row's view, not its index, and resolves the index when text
        // changes, so it stays correct after earlier rows are deleted.
        layoutDays.addTextChangedListener(new MyTextWatcher(DAYS, deviceNeedsView));
        layoutDayPrice.addTextChangedListener(new MyTextWatcher(DAY_PRICE, deviceNeedsView));
        layoutMonthPrice.addTextChangedListener(new MyTextWatcher(MONTH_PRICE, deviceNeedsView));
        layoutDayFee.addTextChangedListener(new MyTextWatcher(DAY_FEE, deviceNeedsView));
        layoutMonthFee.addTextChangedListener(new MyTextWatcher(MONTH_FEE, deviceNeedsView));


        // Removes the view and its map at the same index, then renumbers; reloadData disables
        // delete while only one row remains, so this button cannot empty the list.
        deviceNeedsView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int deleteIndex = mDeviceNeedsContainer.indexOfChild(deviceNeedsView);
                mDeviceNeedsContainer.removeViewAt(deleteIndex);
                data.remove(deleteIndex);
                reloadData();
            }
        });

        itemCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectIndex is updated before the picker opens so the chosen date goes to this
                // row.
                selectIndex = mDeviceNeedsContainer.indexOfChild(deviceNeedsView);
                initDate();
            }
        });

        itemShighCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectIndex = mDeviceNeedsContainer.indexOfChild(deviceNeedsView);
                // The selection returns as a bus event with tag "/activity/device/shigh_category",
                // handled in onBusSubscribe.
                navigator.navigateToShighCategory(null, null);
            }
        });

        itemWarehouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectIndex = mDeviceNeedsContainer.indexOfChild(deviceNeedsView);
                // The chosen warehouse returns through onActivityResult under
                // REQUEST_CODE_WAREHOUSE.
                navigator.navigateToDictionary(DevDemandAddActivity.this, "选择仓库", 5, mStoreCode, REQUEST_CODE_WAREHOUSE);
            }
        });

        deviceNumber.setOnNumberListener(new NumberPicker.OnNumberListener() {
            @Override
            public void onNumberChange(int value) {
                selectIndex = mDeviceNeedsContainer.indexOfChild(deviceNeedsView);
                // The number has no text watcher, so this listener is what keeps NUMBER in the row
                // map current; it then rechecks stock and recomputes the guide price.
                data.get(selectIndex).put(NUMBER, StringUtils.toString(Integer.valueOf(value)));
                showStockLock(value, deviceNumber);
                calcGuidePrice(selectIndex);
            }
        });

        // The view is added before data.add, so after both steps the new view and new map share
        // the last index.
        mDeviceNeedsContainer.addView(deviceNeedsView);
        if (mDeviceNeedsContainer.getChildCount() >= 0) {
            // Hides the top divider of the first row only.
            mDeviceNeedsContainer.getChildAt(0).findViewById(R.id.view_top_divi).setVisibility(View.GONE);
        }

        data.add(new HashMap<String, String>());
        TextView textView = (TextView) deviceNeedsView.findViewById(R.id.tv_add_device_title);
        // The title uses the row count as its position; reloadData renumbers all rows right after.
        textView.setText(getString(R.string.device_needs_title, data.size() + ""));

        reloadData();
    }

    /**
     * 指导价计算
     */
    private void calcGuidePrice(final int index) {
        // Returns when the index has no row map, for example after the row list has shrunk.
        if (data == null || data.size() <= index) {
            return;
        }
        Map<String, String> orderDev = data.get(index);
        String category = data.get(index).get(DEVICE_TYPE);
        String shigh = data.get(index).get(PLATFORM_HEIGHT);
        String num = data.get(index).get(NUMBER);
        final String days = data.get(index).get(DAYS);
        String dayPrice = data.get(index).get(DAY_PRICE);
        String monthPrice = data.get(index).get(MONTH_PRICE);
        String dayFee = data.get(index).get(DAY_FEE);
        String monthFee = data.get(index).get(MONTH_FEE);

        // Both days and number are needed; without them nothing is coloured or requested.
        if (StringUtils.isEmpty(days) || StringUtils.isEmpty(num)) {
            return;
        }

        // Guide prices come from the last reply stored in this row's map, so before any reply the
        // comparison is made against whatever toInt gives for a missing key.
        int dayGuidePrice = StringUtils.toInt(data.get(index).get("dayGuidePrice"));
        int monthGuidePrice = StringUtils.toInt(data.get(index).get("monthGuidePrice"));

        final View deviceView = mDeviceNeedsContainer.getChildAt(index);
        final ItemLayout layoutDayPrice = (ItemLayout) deviceView.findViewById(R.id.layout_day_price);
        final ItemLayout layoutMonthPrice = (ItemLayout) deviceView.findViewById(R.id.layout_month_price);

        // Green above the guide price, red below, black when equal. Example: guide 300 and entered
        // 320 gives green, 280 gives red.
        if (StringUtils.toInt(dayPrice) > dayGuidePrice) {
            layoutDayPrice.setEtRightTextColor(getResources().getColor(R.color.green_3ec68b));
        } else if (StringUtils.toInt(dayPrice) < dayGuidePrice) {
            layoutDayPrice.setEtRightTextColor(getResources().getColor(R.color.red_fe3f3b));
        } else if (StringUtils.toInt(dayPrice) == dayGuidePrice) {
            layoutDayPrice.setEtRightTextColor(getResources().getColor(R.color.black));
        }

        if (StringUtils.toInt(monthPrice) > monthGuidePrice) {
            layoutMonthPrice.setEtRightTextColor(getResources().getColor(R.color.green_3ec68b));
        } else if (StringUtils.toInt(monthPrice) < monthGuidePrice) {
            layoutMonthPrice.setEtRightTextColor(getResources().getColor(R.color.red_fe3f3b));
        } else if (StringUtils.toInt(monthPrice) == monthGuidePrice) {
            layoutMonthPrice.setEtRightTextColor(getResources().getColor(R.color.black));
        }

        // The city id sent is mStoreCode, not mCityId.
        DevicePriceParam devicePriceParam = new DevicePriceParam();
        devicePriceParam.setCityId(mStoreCode);
        devicePriceParam.setShigh(shigh);
        devicePriceParam.setCategory(category);
        devicePriceParam.setRentDays(Integer.parseInt(days));
        devicePriceParam.setRentNum(Integer.parseInt(num));
        // The request is skipped until height and category are chosen; the getters are compared to
        // null, so the param holds nullable values.
        if (devicePriceParam.getCityId() == null
                || devicePriceParam.getShigh() == null
                || devicePriceParam.getCategory() == null
                || devicePriceParam.getRentDays() == null
                || devicePriceParam.getRentNum() == null) {
            return;
        }

        // Price and fee fields are sent only when the row has text for them.
        if (!StringUtils.isEmpty(dayPrice)) {
            devicePriceParam.setDayRentPrice(StringUtils.toInt(dayPrice));
        }
        if (!StringUtils.isEmpty(monthPrice)) {
            devicePriceParam.setMonthRentPrice(StringUtils.toInt(monthPrice));
        }
        if (!StringUtils.isEmpty(dayFee)) {
            devicePriceParam.setDayInfoFee(StringUtils.toInt(dayFee));
        }
        if (!StringUtils.isEmpty(monthFee)) {
            devicePriceParam.setMonthInfoFee(StringUtils.toInt(monthFee));
        }
        ApiCallHelper.call(this, mOrderModel.calcGuidePrice(devicePriceParam), this.<JsonResponse<DevicePriceInfo>>bindToLifecycle(), false, new ApiCallback<JsonResponse<DevicePriceInfo>>() {
            @Override
            public void onNetworkSuccess(JsonResponse<DevicePriceInfo> devicePriceInfoJsonResponse) {
                // The index is recomputed from the captured view, so a reply for a deleted row
                // (index -1) is dropped and a row that has shifted still updates the right map.
                int currentIndex = mDeviceNeedsContainer.indexOfChild(deviceView);
                if (currentIndex >= 0 && devicePriceInfoJsonResponse != null && devicePriceInfoJsonResponse.getErrCode() == 0) {
                    onSuccessGuidePrice(currentIndex, devicePriceInfoJsonResponse.getData());
                }
            }

            @Override
            public void onNetworkFailed(Throwable throwable) {

            }
        });
    }

    /**
     * 更新 预计提成
     */
    private void onSuccessGuidePrice(final int index, DevicePriceInfo devicePriceInfo) {
        // Stores the reply's guide prices, commissions and min/max bounds in the row map; validate
        // enforces those bounds at submit.
        Map<String, String> orderDev = data.get(index);
        orderDev.put("dayGuidePrice", devicePriceInfo.getDayGuidePrice());
        orderDev.put("monthGuidePrice", devicePriceInfo.getMonthGuidePrice());
        orderDev.put("guidePriceCommission", devicePriceInfo.getGuidePriceCommission());
        orderDev.put("rentPriceCommission", devicePriceInfo.getRentPriceCommission());
        orderDev.put("cityId", mStoreCode);
        orderDev.put("minDayPrice", devicePriceInfo.getMinDayPrice());
        orderDev.put("maxDayPrice", devicePriceInfo.getMaxDayPrice());
        orderDev.put("minMonthPrice", devicePriceInfo.getMinMonthPrice());
        orderDev.put("maxMonthPrice", devicePriceInfo.getMaxMonthPrice());

        View deviceView = mDeviceNeedsContainer.getChildAt(index);
        final ItemLayout layoutDayPrice = (ItemLayout) deviceView.findViewById(R.id.layout_day_price);
        final ItemLayout layoutMonthPrice = (ItemLayout) deviceView.findViewById(R.id.layout_month_price);
        // The labels show the guide prices returned for this row.
        layoutDayPrice.setLeftText("天租价（指导价¥" + devicePriceInfo.getDayGuidePrice() + ")");
        layoutMonthPrice.setLeftText("月租价（指导价¥" + devicePriceInfo.getMonthGuidePrice() + ")");

        final View dividerDay = deviceView.findViewById(R.id.divider_day_price);
        final View dividerMonth = deviceView.findViewById(R.id.divider_month_price);
        final TextView promptDay = (TextView) deviceView.findViewById(R.id.prompt_day_price);
        final TextView promptMonth = (TextView) deviceView.findViewById(R.id.prompt_month_price);

        // Same price-minus-fee rule as validate. Below the minimum: red text, red divider, a clear
        // icon that empties the field, and a prompt with the minimum. Example: price 200, fee 0,
        // minimum 250 triggers this branch.
        if (!StringUtils.isEmpty(layoutDayPrice.getText()) &&
                (StringUtils.toInt(layoutDayPrice.getText()) - StringUtils.toInt(orderDev.get(DAY_FEE))) < StringUtils.toInt(devicePriceInfo.getMinDayPrice())) {
            layoutDayPrice.setIvRightIcon(R.mipmap.ic_pic_delete, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    layoutDayPrice.setText("");
                    layoutDayPrice.setIvRightVisible(View.GONE);
                }
            });
            layoutDayPrice.setEtRightTextColor(getResources().getColor(R.color.red_fe3f3b));
            dividerDay.setBackgroundColor(getResources().getColor(R.color.red_fe3f3b));
            promptDay.setText("设备天租价（含推广费）不得低于" + devicePriceInfo.getMinDayPrice() + ", 请重新输入。");
            promptDay.setVisibility(View.VISIBLE);
        } else if (!StringUtils.isEmpty(layoutDayPrice.getText()) &&
                (StringUtils.toInt(layoutDayPrice.getText()) - StringUtils.toInt(orderDev.get(DAY_FEE))) > StringUtils.toInt(devicePriceInfo.getMaxDayPrice())) {
            layoutDayPrice.setIvRightIcon(R.mipmap.ic_pic_delete, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    layoutDayPrice.setText("");
                    layoutDayPrice.setIvRightVisible(View.GONE);
                }
            });
            layoutDayPrice.setEtRightTextColor(getResources().getColor(R.color.green_3ec68b));
            dividerDay.setBackgroundColor(getResources().getColor(R.color.red_fe3f3b));
            promptDay.setText("设备天租价（含推广费）不得高于" + devicePriceInfo.getMaxDayPrice() + ", 请重新输入。");
            promptDay.setVisibility(View.VISIBLE);
        } else {
            layoutDayPrice.setIvRightVisible(View.GONE);
            dividerDay.setBackgroundColor(getResources().getColor(R.color.gray_e6e6));
            promptDay.setVisibility(View.GONE);
        }

        // Monthly price handled with the same three branches, using MONTH_FEE and the monthly
        // bounds.
        if (!StringUtils.isEmpty(layoutMonthPrice.getText()) &&
                (StringUtils.toInt(layoutMonthPrice.getText()) - StringUtils.toInt(orderDev.get(MONTH_FEE))) < StringUtils.toInt(devicePriceInfo.getMinMonthPrice())) {
            layoutMonthPrice.setIvRightIcon(R.mipmap.ic_pic_delete, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    layoutMonthPrice.setText("");
                    layoutMonthPrice.setIvRightVisible(View.GONE);
                }
            });
            layoutMonthPrice.setEtRightTextColor(getResources().getColor(R.color.red_fe3f3b));
            dividerMonth.setBackgroundColor(getResources().getColor(R.color.red_fe3f3b));
            promptMonth.setText("设备月租价（含推广费）不得低于" + devicePriceInfo.getMinMonthPrice() + ", 请重新输入。");
            promptMonth.setVisibility(View.VISIBLE);
        } else if (!StringUtils.isEmpty(layoutMonthPrice.getText()) &&
                (StringUtils.toInt(layoutMonthPrice.getText()) - StringUtils.toInt(orderDev.get(MONTH_FEE))) > StringUtils.toInt(devicePriceInfo.getMaxMonthPrice())) {
            layoutMonthPrice.setIvRightIcon(R.mipmap.ic_pic_delete, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    layoutMonthPrice.setText("");
                    layoutMonthPrice.setIvRightVisible(View.GONE);
                }
            });
            layoutMonthPrice.setEtRightTextColor(getResources().getColor(R.color.green_3ec68b));
            dividerMonth.setBackgroundColor(getResources().getColor(R.color.red_fe3f3b));
            promptMonth.setText("设备月租价（含推广费）不得高于" + devicePriceInfo.getMaxMonthPrice() + ", 请重新输入。");
            promptMonth.setVisibility(View.VISIBLE);
        } else {
            layoutMonthPrice.setIvRightVisible(View.GONE);
            dividerMonth.setBackgroundColor(getResources().getColor(R.color.gray_e6e6));
            promptMonth.setVisibility(View.GONE);
        }


        ItemLayout layoutPriceCommission = (ItemLayout) deviceView.findViewById(R.id.layout_price_commission);
        TextView promptPriceCommission = (TextView) deviceView.findViewById(R.id.prompt_price_commission);

        // The warning is hidden first and shown again only for a negative commission difference.
        promptPriceCommission.setVisibility(View.GONE);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("预计提成（¥");
        builder.append(devicePriceInfo.getGuidePriceCommission());

        // A difference starting with "-" has each "-" replaced by "-¥" and is drawn red with a
        // warning, so "-50" becomes "-¥50"; any other value is drawn green as "+" value "¥", so
        // "30" becomes "+30¥"; null appends nothing.
        if (devicePriceInfo.getCommissionSubtract() != null) {
            if (devicePriceInfo.getCommissionSubtract().startsWith("-")) {
                String prompt = devicePriceInfo.getCommissionSubtract().replace("-", "-¥");
                SpannableString spannableString = new SpannableString(prompt);
                spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(spannableString);
                promptPriceCommission.setVisibility(View.VISIBLE);
                promptPriceCommission.setText("请注意：当前报价（含推广费）低于指导价，对提成影响较大。");
            } else {
                String prompt = "+" + devicePriceInfo.getCommissionSubtract() + "¥";
                SpannableString spannableString = new SpannableString(prompt);
                spannableString.setSpan(new ForegroundColorSpan(Color.GREEN), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(spannableString);
            }
        }
        builder.append(")");

        // With guide commission 120 and difference "-50" the label reads 预计提成（¥120-¥50).
        layoutPriceCommission.setLeftText(builder);
        // Falls back to the placeholder when the reply has no rent commission.
        layoutPriceCommission.setText(StringUtils.isEmpty(devicePriceInfo.getRentPriceCommission()) ? "自动计算" : devicePriceInfo.getRentPriceCommission());
    }

    /**
     * 显示库存锁
     */
    private void showStockDateLock(Date date) {
        // Acts only when the try_depart preference is true; otherwise the notice keeps its current
        // visibility.
        Boolean tryDepart = (Boolean) SPUtils.get(this, "try_depart", false);
        if (tryDepart) {
            Calendar calendar = Calendar.getInstance();
            // From 13:00 the notice shows for dates at least 4 days away by getGapCount, before
            // that at least 3. Example: a gap of 3 shows it at 10:00 but hides it at 14:00.
            if (calendar.get(Calendar.HOUR_OF_DAY) > 12) {
                if (DateUtils.getGapCount(calendar.getTime(), date) >= 4) {
                    mViewStockDateLock.setVisibility(View.VISIBLE);
                } else {
                    mViewStockDateLock.setVisibility(View.GONE);
                }
            } else {
                if (DateUtils.getGapCount(calendar.getTime(), date) >= 3) {
                    mViewStockDateLock.setVisibility(View.VISIBLE);
                } else {
                    mViewStockDateLock.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Compares the count against ZJ_COUNT of the row at selectIndex, which each caller sets first.
     * Example: stock 5 and count 6 with try_depart on shows the notice and turns the count red.
     */
    private void showStockLock(int value, NumberPicker deviceNumber) {
        Boolean tryDepart = (Boolean) SPUtils.get(this, "try_depart", false);
        if (value > StringUtils.toInt(data.get(selectIndex).get(ZJ_COUNT))
                && tryDepart) {
            mViewStockNumLock.setVisibility(View.VISIBLE);
            deviceNumber.setTextColor(getResources().getColor(R.color.red_fe3f3b));
        } else {
            mViewStockNumLock.setVisibility(View.GONE);
            deviceNumber.setTextColor(getResources().getColor(R.color.gray_3636));
        }
    }

    /**
     * 刷新data数据
     */
    private void reloadData() {

        // Rewrites every row view from its map in index order and renumbers titles from 1; delete
        // is enabled only when more than one row exists.
        for (int i = 0; i < data.size(); i++) {
            Map<String, String> map = data.get(i);
            View view = mDeviceNeedsContainer.getChildAt(i);
            TextView textView = (TextView) view.findViewById(R.id.tv_add_device_title);
            textView.setText(getString(R.string.device_needs_title, (i + 1) + ""));
            if (data.size() <= 1) {
                view.findViewById(R.id.tv_delete).setEnabled(false);
            } else {
                view.findViewById(R.id.tv_delete).setEnabled(true);
            }

            // Date, days, category, warehouse and stock are written only when the map has them, so
            // a missing key leaves the view as it is.
            if (map.containsKey(USE_DATE)) {
                ((ItemLayout) view.findViewById(R.id.item_calendar)).setText(map.get(USE_DATE));
            }
            if (map.containsKey(DAYS)) {
                ((ItemLayout) view.findViewById(R.id.layout_days)).setText(map.get(DAYS));
            }
            if (map.containsKey(SHIGH_CATEGORY_NAME)) {
                ((ItemLayout) view.findViewById(R.id.item_shigh_category)).setText(map.get(SHIGH_CATEGORY_NAME));
            }
            if (map.containsKey(WAREHOUSE_NAME)) {
                ((ItemLayout) view.findViewById(R.id.item_warehouse)).setText(map.get(WAREHOUSE_NAME));
            }
            if (map.containsKey(STOCK_NUMBER)) {
                ((ItemLayout) view.findViewById(R.id.item_stock_number)).setText(map.get(STOCK_NUMBER));
            }

            // Number, prices and fees always get a value: absent number becomes 0, absent prices
            // empty, absent fees "0".
            NumberPicker pickerNumber = (NumberPicker) view.findViewById(R.id.picker_num);
            if (map.containsKey(NUMBER)) {
                pickerNumber.setText(StringUtils.toInt(map.get(NUMBER)));
            } else {
                pickerNumber.setText(0);
            }
            if (map.containsKey(DAY_PRICE)) {
                ((ItemLayout) view.findViewById(R.id.layout_day_price)).setText(map.get(DAY_PRICE));
            } else {
                ((ItemLayout) view.findViewById(R.id.layout_day_price)).setText("");
            }
            if (map.containsKey(MONTH_PRICE)) {
                ((ItemLayout) view.findViewById(R.id.layout_month_price)).setText(map.get(MONTH_PRICE));
            } else {
                ((ItemLayout) view.findViewById(R.id.layout_month_price)).setText("");
            }
            if (map.containsKey(DAY_FEE)) {
                ((ItemLayout) view.findViewById(R.id.layout_day_fee)).setText(map.get(DAY_FEE));
            } else {
                ((ItemLayout) view.findViewById(R.id.layout_day_fee)).setText("0");
            }
            if (map.containsKey(MONTH_FEE)) {
                ((ItemLayout) view.findViewById(R.id.layout_month_fee)).setText(map.get(MONTH_FEE));
            } else {
                ((ItemLayout) view.findViewById(R.id.layout_month_fee)).setText("0");
            }
        }
    }

    /**
     * Copies the edited text into the row map under its key and asks for a new guide price, so
     * every priced field change triggers a request.
     */
    class MyTextWatcher implements TextWatcher {
        private String key = "";
        private View deviceNeedsView;

        public MyTextWatcher(String key, View deviceNeedsView) {
            this.key = key;
            this.deviceNeedsView = deviceNeedsView;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Resolved from the view at each change, keeping the key on the right row after
            // deletions.
            int index = mDeviceNeedsContainer.indexOfChild(deviceNeedsView);
            data.get(index).put(key, editable.toString());
            if (NUMBER.equals(key)) {
                calcGuidePrice(index);
            }
            if (DAYS.equals(key)) {
                calcGuidePrice(index);
            }
            if (DAY_PRICE.equals(key)) {
                calcGuidePrice(index);
            }
            if (MONTH_PRICE.equals(key)) {
                calcGuidePrice(index);
            }
            if (DAY_FEE.equals(key)) {
                calcGuidePrice(index);
            }
            if (MONTH_FEE.equals(key)) {
                calcGuidePrice(index);
            }
        }
    }

    @Override
    protected void onStop() {
        // Adds nothing beyond the default stop handling.
        super.onStop();
    }

    /**
     * Needs type, height and warehouse code of the row at selectIndex; without all three no
     * request is sent.
     */
    private void setStockNum() {
        String deviceType = data.get(selectIndex).get(DEVICE_TYPE);
        String shigh = data.get(selectIndex).get(PLATFORM_HEIGHT);
        String warehouseCode = data.get(selectIndex).get(WAREHOUSE_CODE);
        if (TextUtils.isEmpty(deviceType) || TextUtils.isEmpty(shigh) || TextUtils.isEmpty(warehouseCode)) {
            return;
        }
        ApiCallHelper.call(this, mOrderModel.warehouseDeviceNum(shigh, deviceType, warehouseCode), this.<JsonResponse<Integer>>bindToLifecycle(), true, new ApiCallback<JsonResponse<Integer>>() {
            @Override
            public void onNetworkSuccess(JsonResponse<Integer> responseBody) {
                if (responseBody != null && responseBody.getErrCode() == 0) {
                    String stockNum = StringUtils.toString(responseBody.getData());
                    // The count is saved under both stock keys and into the row at selectIndex as
                    // it stands when the reply arrives.
                    data.get(selectIndex).put(STOCK_NUMBER, stockNum);
                    data.get(selectIndex).put(ZJ_COUNT, stockNum);
                    ItemLayout itemStock = (ItemLayout) mDeviceNeedsContainer.getChildAt(selectIndex).findViewById(R.id.item_stock_number);
                    itemStock.setText(stockNum);
                    NumberPicker pickerNumber = (NumberPicker) mDeviceNeedsContainer.getChildAt(selectIndex).findViewById(R.id.picker_num);
                    // The ceiling has changed, so the current picker value is checked again
                    // against it.
                    showStockLock(pickerNumber.getNumber(), pickerNumber);
                }
            }

            @Override
            public void onNetworkFailed(Throwable throwable) {

            }
        });
    }

    // 计算日租价和月租价
    private void calcDayAndMonthPrice() {
        // Runs only for order source 1 and for a row that has both height and type.
        if (null == data || data.size() <= selectIndex || 1 != mOrderSource) {
            return;
        }
        String platformHeight = data.get(selectIndex).get(PLATFORM_HEIGHT);
        String deviceType = data.get(selectIndex).get(DEVICE_TYPE);
        if (TextUtils.isEmpty(platformHeight) || TextUtils.isEmpty(deviceType)) {
            return;
        }

        // The row view is captured so a reply for a deleted row can be recognised and skipped.
        final View deviceView = mDeviceNeedsContainer.getChildAt(selectIndex);
        mOrderModel.getPriceByTypeAndMeter(platformHeight, deviceType, mCityId, mOrderCode)
                .compose(this.<JsonCallback>bindToLifecycle())
                .compose(RxUtil.<JsonCallback>applySchedulers())
                .subscribe(new Observer<JsonCallback>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonCallback response) {
                        if (mDeviceNeedsContainer.indexOfChild(deviceView) < 0) {
                            return;
                        }
                        final ItemLayout layoutDayPrice = (ItemLayout) deviceView.findViewById(R.id.layout_day_price);
                        final ItemLayout layoutMonthPrice = (ItemLayout) deviceView.findViewById(R.id.layout_month_price);
                        // Both prices are cleared first, so a reply without promDayPrice or
                        // promMonthPrice leaves that field empty.
                        layoutDayPrice.setText("");
                        layoutMonthPrice.setText("");

                        if (response != null && response.getMsg() != null) {
                            if (response.getMsg().isSuccess() && response.getData() != null) {
                                Object obj = response.getData();
                                if (obj instanceof Map) {
                                    Map data = (Map) obj;
                                    if (data.containsKey("promDayPrice")) {
                                        layoutDayPrice.setText(StringUtils.toString(data.get("promDayPrice")));
                                    }
                                    if (data.containsKey("promMonthPrice")) {
                                        layoutMonthPrice.setText(StringUtils.toString(data.get("promMonthPrice")));
                                    }
                                }
                            } else {
                                // A non-success reply shows the server's message; a success with
                                // null data only clears the fields.
                                ToastUtil.show(DevDemandAddActivity.this, response.getMsg().getMessage());
                            }
                        } else {
                            ToastUtil.show(DevDemandAddActivity.this, "response is null");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(DevDemandAddActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 单个仓库时，设备仓库默认带入
     */
    public void selectWarehouse() {
        // Only when the store has exactly one warehouse is it written into every row, overwriting
        // any warehouse already chosen; stock counts are not fetched here.
        ApiCallHelper.call(mAccurateStockModel.getWarehouseByStore(mStoreCode), bindToLifecycle(),
                new ApiCallback<JsonResponse<List<Warehouse>>>() {
                    @Override
                    public void onNetworkSuccess(JsonResponse<List<Warehouse>> response) {
                        if (response != null && response.getErrCode() == 0) {
                            List<Warehouse> entities = response.getData();
                            if (entities != null && entities.size() == 1) {
                                Warehouse warehouse = entities.get(0);
                                for (int i = 0; i < data.size(); i++) {
                                    Map orderDev = data.get(i);
                                    orderDev.put(WAREHOUSE_CODE, warehouse.getWarehouseCode());
                                    orderDev.put(WAREHOUSE_NAME, warehouse.getWarehouseName());
                                    ItemLayout itemWarehouse = (ItemLayout) mDeviceNeedsContainer.getChildAt(i).findViewById(R.id.item_warehouse);
                                    itemWarehouse.setText(warehouse.getWarehouseName());
                                }
                            }
                        }
                    }

                    @Override
                    public void onNetworkFailed(Throwable throwable) {

                    }
                });
    }

    @Override
    public void onBusSubscribe(BusEvent busEvent) {
        super.onBusSubscribe(busEvent);
        // 设备高度及类型选择

        if ("/activity/device/shigh_category".equals(busEvent.tag)) {
            // Writes height and category codes, names and combined label into the row at
            // selectIndex, set when its category item was tapped.
            ItemLayout itemShighCategory = (ItemLayout) mDeviceNeedsContainer.getChildAt(selectIndex).findViewById(R.id.item_shigh_category);
            DeviceCategory deviceCategory = (DeviceCategory) busEvent.data;
            itemShighCategory.setText(deviceCategory.getShighNameAndCategoryName());
            data.get(selectIndex).put(PLATFORM_HEIGHT, deviceCategory.getShigh());
            data.get(selectIndex).put(PLATFORM_HEIGHT_NAME, deviceCategory.getShighName());
            data.get(selectIndex).put(DEVICE_TYPE, deviceCategory.getCategory());
            data.get(selectIndex).put(DEVICE_TYPE_NAME, deviceCategory.getCategoryName());
            data.get(selectIndex).put(SHIGH_CATEGORY_NAME, deviceCategory.getShighNameAndCategoryName());

            // Stock count and, for order source 1, day and month prices are requested for the
            // updated row; both read selectIndex.
            setStockNum();
            calcDayAndMonthPrice();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; the intent parameter hides the field of the same name,
        // which is why the row list is reached through this.data.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 设备仓库
                case REQUEST_CODE_WAREHOUSE:
                    Serializable obj = data.getSerializableExtra("data");
                    // Only a CommonEntity result is used: its name is shown and stored, its value
                    // becomes the warehouse code, then the stock count is fetched.
                    if (obj instanceof CommonEntity) {
                        CommonEntity commonEntity = (CommonEntity) obj;
                        ItemLayout itemWarehouse = (ItemLayout) mDeviceNeedsContainer.getChildAt(selectIndex).findViewById(R.id.item_warehouse);
                        itemWarehouse.setText(commonEntity.getName());
                        this.data.get(selectIndex).put(WAREHOUSE_CODE, commonEntity.getValue());
                        this.data.get(selectIndex).put(WAREHOUSE_NAME, commonEntity.getName());
                        setStockNum();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
