/*
 * Edits an order's device needs as a column of inflated rows and then submits the order. The row
 * at container position i stands for mDevices.get(i). Field watchers, pickers and the
 * height/category bus event write into that row's OrderDev and request available stock and a guide
 * price. The replies recolour the row and set per-row flags in mLockNumber, mLockDate and
 * canPriceSubmit, while selectIndex carries the row across picker round trips. On submit, detect
 * runs, new images are uploaded under a file id and confirmed with uploadFinal, then one of three
 * order requests chosen by the action code is sent.
 */
package com.torrilin.torrilin.ui.order;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hwangjr.rxbus.RxBus;
import com.lzy.imagepicker.bean.ImageItem;
import com.solmeren.base.bus.BusEvent;
import com.solmeren.base.utils.SPUtils;
import com.solmeren.http.ApiCallHelper;
import com.solmeren.http.ApiCallback;
import com.solmeren.http.BaseJsonCallback;
import com.solmeren.http.JsonCallback;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.api.UploadApi;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.OrderRefreshEvent;
import com.torrilin.torrilin.entity.DevicePriceInfo;
import com.torrilin.torrilin.entity.DevicePriceParam;
import com.torrilin.torrilin.entity.element.CommonEntity;
import com.torrilin.torrilin.entity.element.Order;
import com.torrilin.torrilin.entity.element.OrderDev;
import com.torrilin.torrilin.entity.element.OrderInfo;
import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.model.UploadModel;
import com.torrilin.torrilin.stock.api.AccurateStockModel;
import com.torrilin.torrilin.stock.data.DeviceCategory;
import com.torrilin.torrilin.stock.data.Warehouse;
import com.torrilin.torrilin.util.AlertUtils;
import com.torrilin.torrilin.util.ComponentManager;
import com.torrilin.torrilin.util.StringUtils;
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
 * Router target for the device-needs step. The three injected models serve image uploads, order
 * and price requests, and warehouse lookups, and each row's state lives in an OrderDev held in
 * mDevices.
 */
@Route(path = "/activity/order_device_modify")
public class OrderDeviceModifyActivity extends BaseActivity {
    /**
     * Keys handed to MyTextWatcher. afterTextChanged compares its key with these constants to
     * choose which OrderDev setter receives the field text, so each watcher must get the key
     * matching the field it is attached to.
     */
    private final String DEVICE_TYPE = "category";//设备
    private final String DEVICE_TYPE_NAME = "categoryName";//设备名称
    private final String PLATFORM_HEIGHT = "shigh";//高度
    private final String PLATFORM_HEIGHT_NAME = "shighName";//高度名称
    private final String NUMBER = "num";//数量
    private final String DAYS = "days";//天数
    private final String DAY_PRICE = "dayRentPrice";//天租价
    private final String MONTH_PRICE = "monthRentPrice";//月租价
    private final String STOCK_NUMBER = "stockNumber";//库存数量
    /**
     * Key for the day promotion fee field, whose text is subtracted from the day price before the
     * min/max check in setGuidePriceInfo.
     */
    private final String DAY_FEE = "dayFee";
    /**
     * Key for the month promotion fee field, subtracted from the month price in the same way.
     */
    private final String MONTH_FEE = "monthFee";

    /**
     * Adds one blank device row and then re-runs the warehouse lookup for all rows.
     */
    @BindView(R.id.button_add_device_needs)
    TextView mButtonAddDeviceNeeds;
    /**
     * Parent of the device rows. A child's position is used as the index into mDevices and as the
     * key in mLockNumber, mLockDate and canPriceSubmit, so rows and devices must be added and
     * removed at the same positions.
     */
    @BindView(R.id.layout_add_device_container)
    LinearLayout mLayoutAddDeviceContainer;
    /**
     * Price description block, made visible unconditionally in initView.
     */
    @BindView(R.id.layout_device_pricedesc)
    LinearLayout mLayoutDevicePriceDesc;
    /**
     * Submit button; its label changes only when no action code was passed in.
     */
    @BindView(R.id.submit_button)
    Button mSubmitButton;
    /**
     * Banner shown while mLockDate holds at least one row index and hidden when it is empty.
     */
    @BindView(R.id.tv_stock_date_lock)
    TextView mViewStockDateLock;
    /**
     * Banner shown while mLockNumber holds at least one row index; reloadData hides it and the
     * delete handler recomputes it.
     */
    @BindView(R.id.tv_stock_num_lock)
    TextView mViewStockNumLock;

    /**
     * Row index of the picker that is currently open. Every row click handler overwrites it, so a
     * late result is applied to the row clicked most recently.
     */
    private int selectIndex = 0;

    // 限制小数点后最多两位
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable edt) {
            // Keeps at most two decimals: "12.345" has the dot at 2 and three digits after it, so
            // index 5 is deleted, leaving "12.34". A leading dot (position 0) is ignored.
            String temp = edt.toString();
            int posDot = temp.indexOf(".");
            // The length test counts the characters after the dot. Deleting changes the Editable
            // and runs afterTextChanged again, so pasted text such as "1.2345" loses one character
            // per pass until two decimals remain.
            if (posDot > 0 && temp.length() - posDot - 1 > 2) {
                edt.delete(posDot + 3, posDot + 4);
            }
        }
    };

    /**
     * Devices sent with the order. Entry i belongs to container child i, and every removal or
     * append is mirrored in the container.
     */
    private List<OrderDev> mDevices;
    /**
     * Row indexes whose requested count exceeds the row's available stock. Only locked rows are
     * stored, so the map size alone decides whether the banner shows.
     */
    private Map<Integer, Boolean> mLockNumber;
    /**
     * Row indexes whose use date falls inside the lock window computed in showStockDateLock;
     * unlocked rows are removed rather than stored as false.
     */
    private Map<Integer, Boolean> mLockDate;
    /**
     * Order being edited, taken from the "order" extra or created empty; its store code feeds the
     * warehouse lookup, the dictionary picker and the guide price request.
     */
    private Order mOrder;
    /**
     * Action code from the intent. It selects the submit request in modifyOrder, and
     * OMS_ORDER_1004 also lets detect accept empty rent prices.
     */
    private String mActionCode;
    /**
     * Every image handed in through "imageList". Its size is the target count that uploadFile
     * waits for before calling uploadFinal.
     */
    private ArrayList<ImageItem> mImageItems;
    /**
     * Images from mImageItems with an empty name, which still need uploading; a non-empty list
     * makes submission go through uploadImages first.
     */
    private ArrayList<ImageItem> mUploadItems;
    /**
     * File id under which images are uploaded, either reused from the order info or fetched from
     * the server, and copied into the order info in modifyOrder.
     */
    private String mFileId;
    /**
     * Created on the first submit and reused afterwards; each request path dismisses it on success
     * or error.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Server ids for all images. The front part comes from named images in initView, and upload
     * replies append the rest.
     */
    private ArrayList<Integer> mImageIds = new ArrayList<>();
    /**
     * Out-of-range price flags, keyed "day" or "month" followed by the row index. Values are
     * always true; only the presence of a key matters to detect.
     */
    private HashMap canPriceSubmit = new HashMap();

    @Inject
    UploadModel mUploadModel;
    @Inject
    OrderModel mOrderModel;
    @Inject
    AccurateStockModel mAccurateStockModel;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_device_modify;
    }

    @Override
    protected CharSequence getTitleName() {
        return "第二步";
    }

    @Override
    protected void initInjector() {
        // The base setup runs first, then the stock API component fills mUploadModel, mOrderModel
        // and mAccurateStockModel.
        super.initInjector();

        ComponentManager.getStockApiComponent().inject(this);
    }

    @Override
    protected void initView() {
        // Reads the "order", "imageList" and "actionCode" extras, builds one row per device and
        // starts the warehouse lookup.
        super.initView();

        // The lock maps are created before any row exists, because addDeviceNeeds calls
        // showStockDateLock for existing devices and that writes into mLockDate.
        mLockDate = new HashMap<>();
        mLockNumber = new HashMap<>();

        Intent intent = getIntent();
        // An absent or wrongly typed "order" extra falls back to a new Order, so the screen still
        // opens in its create mode.
        Serializable obj = intent.getSerializableExtra("order");
        if (obj instanceof Order)
            mOrder = (Order) obj;
        else
            mOrder = new Order();

        obj = intent.getSerializableExtra("imageList");
        if (obj instanceof ArrayList) {
            // Images with an empty name are new and must be uploaded. A named image already has a
            // server id, taken from its name as an int.
            mImageItems = (ArrayList<ImageItem>) obj;

            mUploadItems = new ArrayList<>();

            ArrayList<String> imagePaths = new ArrayList<>();
            for (ImageItem item : mImageItems) {
                if (StringUtils.isEmpty(item.name)) {
                    mUploadItems.add(item);
                } else {
                    mImageIds.add(StringUtils.toInt(item.name));
                }
            }
        }

        // Shown regardless of the action code or of whether the order has devices.
        mLayoutDevicePriceDesc.setVisibility(View.VISIBLE);

        mActionCode = intent.getStringExtra("actionCode");
        // Without an action code this screen creates a new order, so the button reads as submit.
        if (mActionCode == null)
            mSubmitButton.setText("提  交");

        // Each existing device gets a row, and the list is reused as is. With none, a fresh list
        // and one blank row are created; addDeviceNeeds(null) adds the device to mDevices itself.
        mDevices = mOrder.getOrderDevList();
        if (mDevices != null && mDevices.size() > 0) {
            for (OrderDev orderDev : mDevices) {
                addDeviceNeeds(orderDev);
            }
        } else {
            mDevices = new ArrayList<>();
            addDeviceNeeds(null);
        }
        // Runs after the rows exist, because it writes into row views by index.
        selectWarehouse();
    }

    @OnClick({R.id.button_add_device_needs,R.id.submit_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_add_device_needs: // 新增设备需求
                // The new row starts with a blank OrderDev, and selectWarehouse then assigns a
                // single store warehouse to every row, including the new one, and requests stock
                // for each.
                addDeviceNeeds(null);
                selectWarehouse();
                break;
            case R.id.submit_button: //提交
                // detect shows its own toast for the first problem, so a false result simply
                // leaves the screen as it is.
                if (detect()) {
                    // 保存设备价格报价单
                    mOrder.setOrderDevList(mDevices);

                    // Progress is shown here and the upload and order requests continue
                    // asynchronously from this call.
                    modifyFileAndOrder();
                }
                break;
        }
    }

    // 新增设备需求
    private void addDeviceNeeds(OrderDev orderDev) {
        // Builds one device row and either fills it from an existing OrderDev or appends a blank
        // OrderDev. Every listener finds its row with indexOfChild at the moment it runs, so
        // handlers stay correct after earlier rows are deleted and positions shift.
        View deviceNeedsView = getLayoutInflater().inflate(R.layout.add_device_item, null);

        // Views of this row only; each inflated row has its own copies of these ids, so lookups
        // must start from deviceNeedsView or from the row found by index.
        ItemLayout layoutCalendar = (ItemLayout) deviceNeedsView.findViewById(R.id.item_calendar);
        ItemLayout itemShighCategory = (ItemLayout) deviceNeedsView.findViewById(R.id.item_shigh_category);
        ItemLayout itemWarehouse = (ItemLayout) deviceNeedsView.findViewById(R.id.item_warehouse);
        NumberPicker deviceNumber = (NumberPicker) deviceNeedsView.findViewById(R.id.picker_num);

        ItemLayout layoutDays = (ItemLayout) deviceNeedsView.findViewById(R.id.layout_days);
        ItemLayout layoutDayPrice = (ItemLayout) deviceNeedsView.findViewById(R.id.layout_day_price);
        ItemLayout layoutMonthPrice = (ItemLayout) deviceNeedsView.findViewById(R.id.layout_month_price);
        ItemLayout layoutDayFee = (ItemLayout) deviceNeedsView.findViewById(R.id.layout_day_fee);
        ItemLayout layoutMonthFee = (ItemLayout) deviceNeedsView.findViewById(R.id.layout_month_fee);
        ItemLayout layoutPriceCommission = (ItemLayout) deviceNeedsView.findViewById(R.id.layout_price_commission);

        // Fees default to "0" before the watchers are attached, so these defaults don't trigger a
        // price calculation.
        layoutDayFee.setText("0");
        layoutMonthFee.setText("0");

        // 添加到需求设备的容器中
        mLayoutAddDeviceContainer.addView(deviceNeedsView);

        // The row is already in the container, so the indexOfChild calls below return its
        // position. In initView that position matches the device's place in mDevices, because
        // devices are added in list order.
        if(orderDev != null) {
            // A null day count leaves the field empty instead of writing "null" into it.
            layoutDays.setText(orderDev.getDays() == null ? "" : String.valueOf(orderDev.getDays()));

            layoutCalendar.setText(orderDev.getUseDate());

            // Falls back to "height category" built from the two names when the combined text is
            // absent.
            String shighCategory = orderDev.getShighNameAndCategoryName();
            if(TextUtils.isEmpty(shighCategory)) {
                StringBuffer scBuff = new StringBuffer();
                scBuff.append(orderDev.getShighName());
                scBuff.append(" ");
                scBuff.append(orderDev.getCategoryName());
                shighCategory = scBuff.toString();
            }
            itemShighCategory.setText(shighCategory);

            itemWarehouse.setText(orderDev.getWarehouseName());

            // Without a stored count the picker keeps its initial value.
            if (orderDev.getNum() != null) {
                deviceNumber.setText(orderDev.getNum());
            }

            int index = mLayoutAddDeviceContainer.indexOfChild(deviceNeedsView);
            // Stock is requested only if this device already has category, height and warehouse
            // code; otherwise setStockNum does nothing.
            setStockNum(index);
            // Re-applies the date lock for the stored date, so a reopened order shows the banner
            // if any loaded row falls in the lock window.
            showStockDateLock(index, DateUtils.StrToDate(orderDev.getUseDate()));

            // Stored fees replace the "0" defaults while no watcher is attached, so no price
            // request is sent yet.
            layoutDayFee.setText(orderDev.getDayInfoFee());
            layoutMonthFee.setText(orderDev.getMonthInfoFee());
            layoutPriceCommission.setText(orderDev.getRentPriceCommission());
            // isInit true also writes the stored day and month prices into the fields, truncated
            // to whole numbers, and recolours them against the stored guide prices.
            setGuidePriceInfo(index, orderDev, true);
        } else {
            // A blank row gets its own empty device so row indexes and list indexes stay aligned.
            deviceNumber.setText(0);
            mDevices.add(new OrderDev());
        }

        // Watchers are attached only after the initial values are written, so loading an existing
        // device doesn't fire calcGuidePrice for each field.
        layoutDays.addTextChangedListener(new MyTextWatcher(DAYS, deviceNeedsView));
        layoutDayPrice.addTextChangedListener(new MyTextWatcher(DAY_PRICE, deviceNeedsView));
        layoutMonthPrice.addTextChangedListener(new MyTextWatcher(MONTH_PRICE, deviceNeedsView));
        layoutDayFee.addTextChangedListener(new MyTextWatcher(DAY_FEE, deviceNeedsView));
        layoutMonthFee.addTextChangedListener(new MyTextWatcher(MONTH_FEE, deviceNeedsView));

        // Deletes this row together with its device, re-keys the lock maps, drops the stale price
        // flags and redraws all remaining rows.
        deviceNeedsView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The only remaining row cannot be deleted; reloadData also disables the delete
                // control when one row is left.
                if(mLayoutAddDeviceContainer.getChildCount() > 1) {
                    int deleteIndex = mLayoutAddDeviceContainer.indexOfChild(deviceNeedsView);
                    mLayoutAddDeviceContainer.removeViewAt(deleteIndex);//删除后重新加载

                    // Removing the same index from mDevices keeps list positions aligned with
                    // container positions.
                    mDevices.remove(deleteIndex);

                    // Locks of rows after the deleted one move down by one index, so each lock
                    // stays with its row rather than with a position.
                    shiftLockIndexes(mLockNumber, deleteIndex);
                    shiftLockIndexes(mLockDate, deleteIndex);
                    // After the removal, mDevices.size() equals the old last index, so the flags
                    // of the last position are dropped. With three rows and row 0 deleted, "day2"
                    // and "month2" go, and reloadData recomputes "day0", "day1", "month0" and
                    // "month1" from the shifted rows.
                    canPriceSubmit.remove("day" + mDevices.size());
                    canPriceSubmit.remove("month" + mDevices.size());

                    // Renumbers the titles and refreshes every remaining row's fields, stock and
                    // price checks from mDevices.
                    reloadData();
                    // reloadData hides the number banner, so both banners are reset here from the
                    // re-keyed maps.
                    mViewStockNumLock.setVisibility(mLockNumber.size() > 0 ? View.VISIBLE : View.GONE);
                    mViewStockDateLock.setVisibility(mLockDate.size() > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });

        // 用车日期
        layoutCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectIndex is shared by all rows and set just before opening a picker. The
                // result, from the callback, bus event or onActivityResult, uses it to find the
                // row again.
                selectIndex = mLayoutAddDeviceContainer.indexOfChild(deviceNeedsView);
                // The picker shows only year, month and day; its callback writes into the row at
                // selectIndex, not into a row captured when the picker was built.
                TimePickerView pvTime = new TimePickerBuilder(OrderDeviceModifyActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Dates before today are refused; today itself is accepted.
                        if (DateUtils.compareCurrentDate(date, "yyyy-MM-dd") < 0) {
                            // 提示不能选择当前日期之前的时间
                            ToastUtil.show(OrderDeviceModifyActivity.this, layoutCalendar.getLeftText() + "需大于当前日期");
                        } else {
                            // Lock state is evaluated before the date is stored, using the picked
                            // Date rather than the formatted text.
                            showStockDateLock(selectIndex, date);

                            // The use date is stored as yyyy-MM-dd text, the same form that detect
                            // checks for emptiness and that addDeviceNeeds parses back with
                            // StrToDate.
                            String mDate = DateUtils.formatDateTime(date, "yyyy-MM-dd");
                            layoutCalendar.setText(mDate);
                            // The date is not part of the guide price request, so no price
                            // recalculation follows a date change.
                            mDevices.get(selectIndex).setUseDate(mDate);
                        }
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false}) // 只显示年月日
                        .build();
                // Nothing changes if the picker is dismissed without a selection.
                pvTime.show();
            }
        });

        // 高度类型选择
        itemShighCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The height/category choice returns through onBusSubscribe, which reads
                // selectIndex to know which row to fill.
                selectIndex = mLayoutAddDeviceContainer.indexOfChild(deviceNeedsView);
                navigator.navigateToShighCategory(null,null);
            }
        });

        // 仓库
        itemWarehouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The warehouse choice returns through onActivityResult with
                // REQUEST_CODE_WAREHOUSE and is applied to the row at selectIndex.
                selectIndex = mLayoutAddDeviceContainer.indexOfChild(deviceNeedsView);
                navigator.navigateToDictionary(OrderDeviceModifyActivity.this,
                        "选择仓库",
                        5,
                        mOrder.getStoreCode(),
                        OrderDeviceModifyActivity.REQUEST_CODE_WAREHOUSE);
            }
        });

        // 数量选择
        deviceNumber.setOnNumberListener(new NumberPicker.OnNumberListener() {
            @Override
            public void onNumberChange(int number) {
                // Keeps the device number, the stock-lock state and the guide price in step with
                // the picker.
                selectIndex = mLayoutAddDeviceContainer.indexOfChild(deviceNeedsView);
                // The picker's count goes straight into the device, so detect sees the same number
                // the picker shows.
                mDevices.get(selectIndex).setNum(number);
                // The lock is judged against the available count stored by the last stock reply
                // for this row.
                showStockLock(selectIndex, number, deviceNumber);
                calcGuidePrice(selectIndex);
            }
        });

        // The first row's top divider is hidden, so the list starts without a separator line.
        if(mLayoutAddDeviceContainer.getChildCount() >= 0) {
            mLayoutAddDeviceContainer.getChildAt(0).findViewById(R.id.view_top_divi).setVisibility(View.GONE);
        }

        ((TextView)deviceNeedsView.findViewById(R.id.tv_add_device_title)).setText(getString(R.string.device_needs_title, "" + (mLayoutAddDeviceContainer.indexOfChild(deviceNeedsView) + 1)));
    }

    /**
     * Ties one text field of one row to one OrderDev property. It keeps the row view rather than
     * an index, so the row's position is looked up again on every change.
     */
    class MyTextWatcher implements TextWatcher {
        /**
         * One of the key constants above, selecting the setter in afterTextChanged.
         */
        private String key = "";
        private View deviceNeedsView;

        public MyTextWatcher(String key, View deviceNeedsView) {
            this.key = key;
            this.deviceNeedsView = deviceNeedsView;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        /**
         * Each watcher writes its field into the device at its row's current position, then
         * recalculates the guide price for that row.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            // Positions shift after deletions, so the index comes from the row's current place in
            // the container.
            int index = mLayoutAddDeviceContainer.indexOfChild(deviceNeedsView);

            // Skips updates for a row with no matching device.
            if(mDevices.size() <= index) {
                return;
            }

            if (NUMBER.equals(key)) {
                mDevices.get(index).setNum(StringUtils.toInt(editable.toString()));
                calcGuidePrice(index);
            }

            if (DAYS.equals(key)) {
                // Day count is converted with StringUtils.toInt before storing; detect later
                // rejects a row whose days are null.
                mDevices.get(index).setDays(StringUtils.toInt(editable.toString()));
                calcGuidePrice(index);
            }

            if (DAY_PRICE.equals(key)) {
                // Prices are stored exactly as typed, for example "12.5", and are truncated only
                // when sent for the guide price or compared with it.
                mDevices.get(index).setDayRentPrice(editable.toString());
                calcGuidePrice(index);
            }

            if (MONTH_PRICE.equals(key)) {
                mDevices.get(index).setMonthRentPrice(editable.toString());
                calcGuidePrice(index);
            }

            if (DAY_FEE.equals(key)) {
                // Fees are stored as text and converted to whole numbers when the guide price
                // request is built.
                mDevices.get(index).setDayInfoFee(editable.toString());
                calcGuidePrice(index);
            }

            if (MONTH_FEE.equals(key)) {
                mDevices.get(index).setMonthInfoFee(editable.toString());
                calcGuidePrice(index);
            }
        }
    }

    /**
     * Stock-date locking applies only when the stored "try_depart" flag is true; otherwise the
     * lock map and banner stay unchanged.
     */
    private void showStockDateLock(int selectIndex, Date date) {
        boolean tryDepart = (boolean) SPUtils.get(OrderDeviceModifyActivity.this,
                "try_depart", false);
        // The flag comes from shared preferences and defaults to false, so with no stored value no
        // row is ever date-locked.
        if(tryDepart) {
            // The lock window is measured from the current time, so the same date can lock or
            // unlock depending on the hour the picker is used.
            Calendar calendar = Calendar.getInstance();
            // From 13:00 the lock starts at a 4-day gap, before that at 3 days. At 14:00 a date 4
            // days ahead locks; at 10:00 a date 3 days ahead locks.
            if (calendar.get(Calendar.HOUR_OF_DAY) > 12) {
                // 当前时间超过12点
                if (DateUtils.getGapCount(calendar.getTime(), date) >= 4)
                    mLockDate.put(selectIndex, true);
                else
                    mLockDate.remove(selectIndex);
            } else {
                // The gap is computed by DateUtils.getGapCount between now and the chosen date,
                // and only reaching the threshold sets the lock.
                if (DateUtils.getGapCount(calendar.getTime(), date) >= 3)
                    mLockDate.put(selectIndex, true);
                else
                    mLockDate.remove(selectIndex);
            }

            // The banner shows while any row is locked, since the map holds only locked row
            // indexes.
            if (mLockDate.size() > 0) {
                mViewStockDateLock.setVisibility(View.VISIBLE);
            } else {
                mViewStockDateLock.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Recomputes the count lock for one row and recolours its number picker; it is called from the
     * picker listener and again after each stock reply for that row.
     */
    private void showStockLock(int selectIndex, int number, NumberPicker deviceNumber) {
        boolean tryDepart = (boolean) SPUtils.get(OrderDeviceModifyActivity.this,
                "try_depart", false);
        // Locks the row when the requested number exceeds the available count stored by
        // setStockNum and "try_depart" is on. The number turns red and the row index is recorded.
        if (number > StringUtils.toInt(mDevices.get(selectIndex).getKzCount()) && tryDepart) {
            // With an available count of 5, picking 6 locks the row and shows the count in red;
            // going back to 5 unlocks it and restores the grey colour.
            mLockNumber.put(selectIndex, true);
            deviceNumber.setTextColor(getResources().getColor(R.color.red_fe3f3b));
        } else {
            // Also runs when "try_depart" is off, so turning the flag off clears the lock at the
            // next change.
            mLockNumber.remove(selectIndex);
            deviceNumber.setTextColor(getResources().getColor(R.color.gray_3636));
        }

        // The shared banner stays visible while at least one row is still locked.
        if (mLockNumber.size() > 0) {
            mViewStockNumLock.setVisibility(View.VISIBLE);
        } else {
            mViewStockNumLock.setVisibility(View.GONE);
        }
    }

    /**
     * Re-keys a lock map after row deleteIndex is removed: lower keys stay, the deleted key is
     * dropped and higher keys move down by one. Locks {0, 2, 3} with row 2 deleted become {0, 2}.
     */
    private void shiftLockIndexes(Map<Integer, Boolean> locks, int deleteIndex) {
        // A separate map collects the new keys, because the map being looped over must not change
        // during the loop.
        Map<Integer, Boolean> shifted = new HashMap<>();
        for (Map.Entry<Integer, Boolean> entry : locks.entrySet()) {
            if (entry.getKey() < deleteIndex) {
                shifted.put(entry.getKey(), entry.getValue());
            } else if (entry.getKey() > deleteIndex) {
                shifted.put(entry.getKey() - 1, entry.getValue());
            }
        }
        // The caller's map instance is refilled rather than replaced, so the fields keep pointing
        // at the same objects.
        locks.clear();
        locks.putAll(shifted);
    }

    // 重新加载设备数据
    private void reloadData() {
        // Redraws each remaining row from its OrderDev after a deletion. The number banner is
        // hidden first; stock replies from setStockNum call showStockLock and show it again for
        // rows that are still locked.
        mViewStockNumLock.setVisibility(View.GONE);

        int size = mDevices.size();
        for (int i = 0; i < size; i++) {
            OrderDev orderDev = mDevices.get(i);
            // Stops at the first position without a row view, so the loop covers only positions
            // present in both the list and the container.
            View view = mLayoutAddDeviceContainer.getChildAt(i);
            if(view == null)
                break;

            ((TextView)view.findViewById(R.id.tv_add_device_title)).setText(getString(R.string.device_needs_title, "" + (i + 1)));

            // Delete stays enabled only while more than one device remains.
            if (mDevices.size() <= 1) {
                view.findViewById(R.id.tv_delete).setEnabled(false);
            } else {
                view.findViewById(R.id.tv_delete).setEnabled(true);
            }

            // A failure in one row is logged and the loop moves on to the next row.
            try {
                ((ItemLayout) view.findViewById(R.id.item_calendar)).setText(orderDev.getUseDate());
                ((ItemLayout) view.findViewById(R.id.layout_days)).setText(orderDev.getDays() == null ? "" : String.valueOf(orderDev.getDays()));
                ((ItemLayout) view.findViewById(R.id.item_shigh_category)).setText(orderDev.getShighNameAndCategoryName());//设置设备名称、高度名称
                ((ItemLayout) view.findViewById(R.id.item_warehouse)).setText(orderDev.getWarehouseName());
                ((ItemLayout) view.findViewById(R.id.item_stock_number)).setText(orderDev.getRemainNum() == null ? "" : String.valueOf(orderDev.getRemainNum()));
                ((NumberPicker) view.findViewById(R.id.picker_num)).setText(orderDev.getNum());
                // Stock is requested again because the row at this position may now hold a
                // different device.
                setStockNum(i);
                // isInit true rewrites the price fields from the stored values, because after the
                // shift this row's fields may show another device's prices.
                setGuidePriceInfo(i, orderDev, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks every row in order and stops at the first missing or invalid field, naming the row
     * only when there is more than one.
     */
    private boolean detect() {
        if (mDevices == null || mDevices.size() == 0) {
            return false;
        }

        for(int i = 0; i < mDevices.size(); ++i) {
            String index;
            if(mDevices.size() == 1) {
                index = "";
            } else {
                // For the second of three rows the prefix carries the number 2, so the toast names
                // which device need is incomplete.
                index = String.format("第%d个设备需求的 ", i + 1);
            }

            OrderDev orderDev = mDevices.get(i);
            if (TextUtils.isEmpty(orderDev.getUseDate())) {
                ToastUtil.show(this, index + "用车日期 不能为空");
                return false;
            }
            if (orderDev.getDays() == null) {
                ToastUtil.show(this, index + "租赁天数 不能为空");
                return false;
            }

            // A row counts as having a height type only once both the height and the category
            // codes are set.
            if (orderDev.getShigh() == null || orderDev.getCategory() == null) {
                ToastUtil.show(this, index + "高度类型 不能为空");
                return false;
            }
            // A count of zero counts as missing.
            if (orderDev.getNum() == null || orderDev.getNum() == 0) {
                ToastUtil.show(this, index + "请添加数量");
                return false;
            }

            // An empty day price fails here unless the action code is OMS_ORDER_1004; any given
            // price must parse above zero.
            if (TextUtils.isEmpty(orderDev.getDayRentPrice())
                    && !"OMS_ORDER_1004".equals(mActionCode)) {
                ToastUtil.show(this, index + "天租价 不能为空");
                return false;
            } else if (!TextUtils.isEmpty(orderDev.getDayRentPrice())
                    && StringUtils.toDouble(orderDev.getDayRentPrice()) <= 0) {
                ToastUtil.show(this, index + "天租价需要大于0");
                return false;
            }

            // Month prices follow the same rule as day prices: an empty value is allowed only
            // under OMS_ORDER_1004, and any value given must parse above zero.
            if (TextUtils.isEmpty(orderDev.getMonthRentPrice())
                    && !"OMS_ORDER_1004".equals(mActionCode)) {
                ToastUtil.show(this, index + "月租价 不能为空");
                return false;
            } else if (!TextUtils.isEmpty(orderDev.getMonthRentPrice())
                    && StringUtils.toDouble(orderDev.getMonthRentPrice()) <= 0) {
                ToastUtil.show(this, index + "月租价需要大于0");
                return false;
            }
        }

        // Any price still outside the server's range blocks submission.
        if(canPriceSubmit.size() > 0) {
            ToastUtil.show(this, "请确认价格在有效区间内");
            return false;
        } else {
            return true;
        }
    }

    // 更新订单
    private void modifyFileAndOrder() {
        // The dialog is created once and reused on later submits.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        // The dialog can't be dismissed by the user; every success or error path dismisses it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("提交中...");
        mProgressDialog.show();

        // Images are uploaded first so the file id exists before the order is saved.
        if (mUploadItems != null && mUploadItems.size() > 0) {
            uploadImages();
        } else {
            modifyOrder();
        }
    }

    /**
     * Reached directly when there is nothing to upload, or from uploadFinal after the server has
     * confirmed the image set.
     */
    private void modifyOrder() {
        OrderInfo orderInfo = mOrder.getOrderInfo();
        // The file id is attached only when the order has order info and an upload produced or
        // reused an id.
        if (orderInfo != null && mFileId != null) {
            orderInfo.setFileid(mFileId);
            mOrder.setOrderInfo(orderInfo);
        }

        // The action code picks the request: OMS_ORDER_1004 updates device info, OMS_ORDER_1001
        // updates the order, anything else adds a new order.
        if ("OMS_ORDER_1004".equals(mActionCode)) {
            // Each request handles its own reply and dismisses the progress dialog itself.
            updateOrderByManager();// 修改设备信息
        } else if ("OMS_ORDER_1001".equals(mActionCode)) {
            updateOrder();// 修改订单
        } else {
            addOrder(); // 订单预报单
        }
    }

    /**
     * 预报单
     */
    private void addOrder() {
        // Sends the whole order, including the device list set in onViewClicked. Success is
        // decided by the msg part of the reply, not by whether the call itself completed.
        mOrderModel.addOrder(mOrder)
                .compose(RxUtil.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new Observer<JsonCallback>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonCallback jsonCallback) {
                        // The progress dialog is closed before the reply is examined, whatever its
                        // outcome.
                        if(mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }

                        // A null msg gets the generic network error text and a failed msg gets the
                        // server's message; either way the screen stays open and can be submitted
                        // again.
                        BaseJsonCallback msg = jsonCallback.getMsg();
                        if (msg == null) {
                            ToastUtil.show(OrderDeviceModifyActivity.this, getString(R.string.network_response_err));
                        } else if (msg.isSuccess()) {
                            handleSuccess(jsonCallback);
                        } else {
                            ToastUtil.show(OrderDeviceModifyActivity.this, msg.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors show the exception message and leave the screen open.
                        ToastUtil.show(OrderDeviceModifyActivity.this, e.getMessage());
                        if(mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * When the reply data asks for it ("isElastic"), the server's "info" text is shown in a modal
     * alert. The order list is refreshed and the screen closed only after that alert is confirmed.
     */
    private void handleSuccess(JsonCallback jsonCallback) {
        // Only a map-shaped data part can ask for the alert; any other data, or none, takes the
        // plain success toast.
        Object obj = jsonCallback.getData();
        if(obj instanceof Map<?, ?>) {
            Map<String, Object> dialogInfo = (Map<String, Object>) obj;
            // The flag is read through StringUtils.toBoolean, so the raw value can arrive in
            // whatever form that helper accepts.
            if (StringUtils.toBoolean(dialogInfo.get("isElastic"))) {
                AlertUtils.alert(this, "提交成功", StringUtils.toString(dialogInfo.get("info")), false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RxBus.get().post(new OrderRefreshEvent(true));
                                finish();
                            }
                        });
            } else {
                // Without the flag the order list is refreshed and the screen closes immediately
                // after the toast.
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

    // 获取FiledId，执行上传图片
    private void uploadImages() {
        // An existing file id on the order is reused; otherwise a new one is requested before
        // uploading.
        if (mOrder.getOrderInfo() != null &&  !TextUtils.isEmpty(mOrder.getOrderInfo().getFileid())) {
            mFileId = mOrder.getOrderInfo().getFileid();
            // Reusing the order's file id adds the new images to the existing set instead of
            // starting a new one.
            uploadFile(mFileId); // 循环上传已选中的图片
        } else {
            // A fresh file id is needed before any image can be uploaded; its reply starts
            // uploadFile.
            UploadApi uploadApi = mUploadModel.getService();
            uploadApi.getFiledId().compose(bindToLifecycle())
                    .compose(RxUtil.applySchedulers())
                    .subscribe(new Observer<JsonResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(JsonResponse jsonCallback) {
                            if (jsonCallback != null) {
                                if (jsonCallback.isSuccess()) {
                                    // The reply's data part, as text, becomes the file id used for
                                    // every upload and for uploadFinal.
                                    mFileId = jsonCallback.getData().toString();
                                    uploadFile(mFileId);
                                } else {
                                    ToastUtil.show(OrderDeviceModifyActivity.this, jsonCallback.getMessage());
                                    // A refused file id request ends the submission and leaves the
                                    // order unsaved.
                                    dismissProgress();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ToastUtil.show(OrderDeviceModifyActivity.this, e.getMessage());
                            dismissProgress();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Shared by the upload error paths; it does nothing when the dialog was never created or is
     * already closed.
     */
    private void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    // 循环上传已选中的图片
    private void uploadFile(final String fileId) {
        // Ids from an earlier attempt are dropped so the count starts from the named images again.
        mImageIds.subList(mImageItems.size() - mUploadItems.size(), mImageIds.size()).clear();
        // One request per new image, all started at once; replies can arrive in any order, so
        // completion is judged by count, not by the last request.
        for (final ImageItem item : mUploadItems) {
            // The trim above keeps the first mImageItems.size() minus mUploadItems.size() ids:
            // with 3 images of which 2 are new, an earlier attempt's [7, 9] is cut back to [7].
            // Every upload item has an empty name, so each pathList holds exactly that item's
            // path.
            ArrayList<String> pathList = new ArrayList<>();
            if (TextUtils.isEmpty(item.name)) {
                pathList.add(item.path);
            }

            // Each request carries the shared file id; success replies add ids to mImageIds, and
            // the reply that makes the counts match starts uploadFinal.
            mUploadModel.uploadFile(fileId, pathList)
                    .compose(bindToLifecycle())
                    .compose(RxUtil.applySchedulers())
                    .subscribe(new Observer<JsonResponse>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(JsonResponse jsonCallback) {
                            if (jsonCallback != null) {
                                if (jsonCallback.isSuccess()) {
                                    // The reply's data part is taken as the new image id; an empty
                                    // value adds nothing, and the set then never reaches the
                                    // target count.
                                    String idsStr = jsonCallback.getData().toString();
                                    if (!TextUtils.isEmpty(idsStr)) {
                                        // The id is parsed as a double and truncated, so reply
                                        // text such as 123.0 becomes 123.
                                        mImageIds.add((int) Double.parseDouble(idsStr));
                                    }

                                    // Finishing waits until every image has an id: ids already
                                    // carried by the incoming list plus one per successful upload.
                                    // With 3 images, 1 already named, the list starts at 1 and the
                                    // second upload reply brings it to 3, which triggers
                                    // uploadFinal.
                                    if (mImageIds.size() == mImageItems.size()) {
                                        uploadFinal();
                                    }
                                } else {
                                    // A refused upload ends the wait and closes the dialog, so
                                    // uploadFinal is not reached for this submission.
                                    ToastUtil.show(OrderDeviceModifyActivity.this, jsonCallback.getMessage());
                                    dismissProgress();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ToastUtil.show(OrderDeviceModifyActivity.this, e.getMessage());
                            // A failed request also closes the dialog; other uploads already in
                            // flight can still reply.
                            dismissProgress();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    private void uploadFinal() {
        // Sends the file id with every image id, both the ids carried in from named images and the
        // ones from this upload.
        HashMap<String, Object> map = new HashMap<>();
        map.put("fileId", mFileId);
        map.put("ids", mImageIds);

        mUploadModel.uploadFinal(map)
                .compose(bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonResponse jsonCallback) {
                        // The order is saved only after the server confirms the image set.
                        if (jsonCallback != null && jsonCallback.isSuccess()) {
                            // 修改订单
                            modifyOrder();
                        } else {
                            ToastUtil.show(OrderDeviceModifyActivity.this, jsonCallback == null
                                    ? getString(R.string.network_response_err) : jsonCallback.getMessage());
                            // A null reply gets the generic network error text, otherwise the
                            // server's message is shown, and the order is not saved.
                            dismissProgress();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.show(OrderDeviceModifyActivity.this, e.getMessage());
                        if(mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void updateOrder() {
        // Saves changes to an existing order; the reply is handled exactly as in addOrder,
        // including handleSuccess on success.
        mOrderModel.updateOrder(mOrder)
                .compose(RxUtil.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new Observer<JsonCallback>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonCallback jsonCallback) {
                        if(mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }

                        BaseJsonCallback msg = jsonCallback.getMsg();
                        if (msg == null) {
                            ToastUtil.show(OrderDeviceModifyActivity.this, getString(R.string.network_response_err));
                        } else if (msg.isSuccess()) {
                            handleSuccess(jsonCallback);
                        } else {
                            ToastUtil.show(OrderDeviceModifyActivity.this, msg.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(OrderDeviceModifyActivity.this, e.getMessage());
                        if(mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void updateOrderByManager() {
        // Saves device changes through the manager request used for OMS_ORDER_1004; the reply is
        // handled exactly as in addOrder.
        mOrderModel.updateOrderByManager(mOrder)
                .compose(RxUtil.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new Observer<JsonCallback>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonCallback jsonCallback) {
                        if(mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }

                        BaseJsonCallback msg = jsonCallback.getMsg();
                        if (msg == null) {
                            ToastUtil.show(OrderDeviceModifyActivity.this, getString(R.string.network_response_err));
                        } else if (msg.isSuccess()) {
                            handleSuccess(jsonCallback);
                        } else {
                            ToastUtil.show(OrderDeviceModifyActivity.this, msg.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(OrderDeviceModifyActivity.this, e.getMessage());
                        if(mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the available stock for the row's height, category and warehouse and shows it on the
     * row.
     */
    private void setStockNum(final int selectIndex) {
        // Reads the row's codes at call time, so callers must store category, height and warehouse
        // on the device before calling.
        String category = mDevices.get(selectIndex).getCategory();
        String shigh = mDevices.get(selectIndex).getShigh();
        String wareHouseCode = mDevices.get(selectIndex).getWarehouseCode();

        // Stock is looked up only once category, height and warehouse are all set for the row.
        if (!TextUtils.isEmpty(category) && !TextUtils.isEmpty(shigh) && !TextUtils.isEmpty(wareHouseCode)) {
            ApiCallHelper.call(mOrderModel.warehouseDeviceNum(shigh, category, wareHouseCode), bindToLifecycle(), new ApiCallback<JsonResponse<Integer>>() {
                @Override
                public void onNetworkSuccess(JsonResponse<Integer> integerJsonResponse) {
                    // An error code of 0 is treated as success; any other reply leaves the stock
                    // text and lock state unchanged.
                    if (integerJsonResponse != null && integerJsonResponse.getErrCode() == 0) {
                        // The available count is kept on the device so later number changes can be
                        // checked against it. The lock is then re-evaluated with the picker's
                        // current number.
                        mDevices.get(selectIndex).setKzCount(integerJsonResponse.getData());
                        // The row is looked up by index when the reply arrives and is written to
                        // whichever row then sits at that position.
                        ItemLayout itemStockNumber = (ItemLayout) mLayoutAddDeviceContainer.getChildAt(selectIndex)
                                .findViewById(R.id.item_stock_number);
                        itemStockNumber.setText(StringUtils.toString(integerJsonResponse.getData()));

                        NumberPicker numberPicker = (NumberPicker) mLayoutAddDeviceContainer.getChildAt(selectIndex)
                                .findViewById(R.id.picker_num);
                        // The lock is re-evaluated with the count the picker currently shows, so a
                        // count entered before the stock arrived is checked too.
                        showStockLock(selectIndex, numberPicker.getNumber(), numberPicker);
                    }
                }

                @Override
                public void onNetworkFailed(Throwable throwable) {}
            });
        }
    }

    /**
     * Requests the guide price for one row from the store, height, category, days and count, plus
     * whatever prices and fees are entered.
     */
    private void calcGuidePrice(final int index) {
        // An index beyond the list means there is no device to price, so nothing is sent.
        if (mDevices == null || mDevices.size() <= index)
            return;

        OrderDev orderDev = mDevices.get(index);
        OrderInfo orderInfo = mOrder.getOrderInfo();
        DevicePriceParam priceParam = new DevicePriceParam();
        // The order's store code is sent as the city id; without it no guide price can be
        // requested.
        priceParam.setCityId(mOrder.getStoreCode());
        priceParam.setShigh(orderDev.getShigh());
        priceParam.setCategory(orderDev.getCategory());
        priceParam.setRentDays(orderDev.getDays());
        priceParam.setRentNum(orderDev.getNum());

        // All five inputs must be present; otherwise no guide price is requested and the row keeps
        // its previous guide data.
        if (priceParam.getCityId() == null)
            return;
        if (priceParam.getShigh()== null)
            return;
        if (priceParam.getCategory() == null)
            return;
        if (priceParam.getRentDays() == null)
            return;
        if (priceParam.getRentNum() == null)
            return;

        if (!StringUtils.isEmpty(orderDev.getDayRentPrice())) {
            // Prices go to the guide-price service as whole numbers; "199.9" is sent as 199.
            priceParam.setDayRentPrice((int) (StringUtils.toDouble(orderDev.getDayRentPrice()) + 0));
        }
        if (!StringUtils.isEmpty(orderDev.getMonthRentPrice())) {
            priceParam.setMonthRentPrice((int) (StringUtils.toDouble(orderDev.getMonthRentPrice()) + 0));
        }
        // Fees are always sent, converted to whole numbers by StringUtils.toInt.
        priceParam.setDayInfoFee(StringUtils.toInt(orderDev.getDayInfoFee()));
        priceParam.setMonthInfoFee(StringUtils.toInt(orderDev.getMonthInfoFee()));

        // Recolours the entered prices against the last known guide prices right away, before the
        // new guide prices arrive.
        setRentPriceInfo(index, orderDev, false);

        // The reply is handled for the same index the request was built for.
        ApiCallHelper.call(this, mOrderModel.calcGuidePrice(priceParam), bindToLifecycle(), false, new ApiCallback<JsonResponse<DevicePriceInfo>>() {
            @Override
            public void onNetworkSuccess(JsonResponse<DevicePriceInfo> response) {
                if (response != null && response.getErrCode() == 0) {
                    onSuccessGuidePrice(index, response.getData());
                } else {
                    // A non-zero error code shows the server's message; a null reply is ignored.
                    if (response != null) {
                        ToastUtil.show(OrderDeviceModifyActivity.this, response.getMessage());
                    }
                }
            }

            @Override
            public void onNetworkFailed(Throwable throwable) {}
        });
    }

    /**
     * Stores the server's guide prices, commissions and allowed min/max on the device, then
     * redraws the row's price checks.
     */
    private void onSuccessGuidePrice(final int index, DevicePriceInfo data) {
        // 更新指导价相关信息
        OrderDev orderDev = mDevices.get(index);
        // All guide fields are replaced together, so a reply without a value overwrites an older
        // one with whatever the reply holds.
        orderDev.setDayGuidePrice(data.getDayGuidePrice());
        orderDev.setMonthGuidePrice(data.getMonthGuidePrice());
        orderDev.setGuidePriceCommission(data.getGuidePriceCommission());
        orderDev.setRentPriceCommission(data.getRentPriceCommission());
        // A null commission difference here makes setGuidePriceInfo derive it from the two
        // commissions.
        orderDev.setCommissionSubtract(data.getCommissionSubtract());

        // The bounds are kept as returned and converted with StringUtils.toInt only when compared.
        orderDev.setMinDayPrice(data.getMinDayPrice());
        orderDev.setMaxDayPrice(data.getMaxDayPrice());
        orderDev.setMinMonthPrice(data.getMinMonthPrice());
        orderDev.setMaxMonthPrice(data.getMaxMonthPrice());

        // isInit false redraws the labels, warnings and colours without rewriting the price fields
        // the user is typing in.
        setGuidePriceInfo(index, orderDev, false);
    }


    /**
     * Draws a row's guide-price labels, the min/max warnings and the commission line; isInit also
     * writes the stored prices into the fields.
     */
    private void setGuidePriceInfo(final int index, final OrderDev orderDev,
                                   final boolean isInit) {
        // A missing row, for example after the reply's row was deleted from the end, means nothing
        // is drawn and no flag changes.
        View deviceView = mLayoutAddDeviceContainer.getChildAt(index);

        if (deviceView != null) {
            final ItemLayout layoutDayPrice = (ItemLayout) deviceView.findViewById(R.id.layout_day_price);
            final ItemLayout layoutMonthPrice = (ItemLayout) deviceView.findViewById(R.id.layout_month_price);

            // The labels always show the stored guide prices, so they update with each guide price
            // reply.
            layoutDayPrice.setLeftText("天租价（指导价¥" + orderDev.getDayGuidePrice() + ")");
            layoutMonthPrice.setLeftText("月租价（指导价¥" + orderDev.getMonthGuidePrice() + ")");

            final View dividerDay = deviceView.findViewById(R.id.divider_day_price);
            final View dividerMonth = deviceView.findViewById(R.id.divider_month_price);
            final TextView promptDay = (TextView) deviceView.findViewById(R.id.prompt_day_price);
            final TextView promptMonth = (TextView) deviceView.findViewById(R.id.prompt_month_price);

            final ItemLayout layoutDayFee = (ItemLayout) deviceView.findViewById(R.id.layout_day_fee);
            final ItemLayout layoutMonthFee = (ItemLayout) deviceView.findViewById(R.id.layout_month_fee);
            // The bound check uses the rent price minus the promotion fee. Day price 500 with fee
            // 50 gives 450; a minimum of 480 flags it as too low.
            int diffDayPrice = StringUtils.toInt(layoutDayPrice.getText())
                    - StringUtils.toInt(layoutDayFee.getText());
            // An empty price field, or a missing minimum or maximum, skips the range check and
            // falls through to clearing the warning.
            if(!StringUtils.isEmpty(layoutDayPrice.getText()) && orderDev.getMinDayPrice() != null
                    && (diffDayPrice < StringUtils.toInt(orderDev.getMinDayPrice()))) {
                // The clear icon lets the user empty an out-of-range price with one tap; the icon
                // then hides itself.
                layoutDayPrice.setIvRightIcon(R.mipmap.ic_pic_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layoutDayPrice.setText("");
                        layoutDayPrice.setIvRightVisible(View.GONE);//设置删除图标不显示
                    }
                });
                dividerDay.setBackgroundColor(getResources().getColor(R.color.red_fe3f3b));
                promptDay.setText("设备天租价（含推广费）不得低于" + orderDev.getMinDayPrice() + ", 请重新输入。");
                promptDay.setVisibility(View.VISIBLE);
                // The flag is keyed by "day" or "month" plus the row index, so each row sets or
                // clears only its own flag. detect() refuses submission while
                // any key remains.
                canPriceSubmit.put("day" + index, true);
            } else if(!StringUtils.isEmpty(layoutDayPrice.getText()) && orderDev.getMaxDayPrice() != null
                    && (diffDayPrice > StringUtils.toInt(orderDev.getMaxDayPrice()))) {
                // The same difference is checked against the maximum: day price 900 with a fee of
                // 50 gives 850, above a maximum of 800.
                layoutDayPrice.setIvRightIcon(R.mipmap.ic_pic_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layoutDayPrice.setText("");
                        layoutDayPrice.setIvRightVisible(View.GONE);//设置删除图标不显示
                    }
                });
                dividerDay.setBackgroundColor(getResources().getColor(R.color.red_fe3f3b));
                promptDay.setText("设备天租价（含推广费）不得高于" + orderDev.getMaxDayPrice() + ", 请重新输入。");
                promptDay.setVisibility(View.VISIBLE);
                canPriceSubmit.put("day" + index, true);
            } else {
                layoutDayPrice.setIvRightVisible(View.GONE);//设置删除图标不显示
                dividerDay.setBackgroundColor(getResources().getColor(R.color.gray_e6e6));
                promptDay.setVisibility(View.GONE);
                // Only this row's day flag is cleared; flags of other rows are untouched.
                canPriceSubmit.remove("day" + index);
            }

            // The month check mirrors the day check: month price 12000 with no fee against a
            // minimum of 13000 is flagged too low.
            int diffMonthPrice = StringUtils.toInt(layoutMonthPrice.getText())
                    - StringUtils.toInt(layoutMonthFee.getText());

            if(!StringUtils.isEmpty(layoutMonthPrice.getText()) && orderDev.getMinMonthPrice() != null
                    && (diffMonthPrice < StringUtils.toInt(orderDev.getMinMonthPrice()))) {
                layoutMonthPrice.setIvRightIcon(R.mipmap.ic_pic_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layoutMonthPrice.setText("");
                        layoutMonthPrice.setIvRightVisible(View.GONE);//设置删除图标不显示
                    }
                });
                dividerMonth.setBackgroundColor(getResources().getColor(R.color.red_fe3f3b));
                promptMonth.setText("设备月租价（含推广费）不得低于" + orderDev.getMinMonthPrice() + ", 请重新输入。");
                promptMonth.setVisibility(View.VISIBLE);
                // Any row with an out-of-range month price keeps detect from allowing submission.
                canPriceSubmit.put("month" + index, true);
            } else if(!StringUtils.isEmpty(layoutMonthPrice.getText()) && orderDev.getMaxMonthPrice() != null
                    && (diffMonthPrice > StringUtils.toInt(orderDev.getMaxMonthPrice()))) {
                layoutMonthPrice.setIvRightIcon(R.mipmap.ic_pic_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layoutMonthPrice.setText("");
                        layoutMonthPrice.setIvRightVisible(View.GONE);//设置删除图标不显示
                    }
                });
                dividerMonth.setBackgroundColor(getResources().getColor(R.color.red_fe3f3b));
                promptMonth.setText("设备月租价（含推广费）不得高于" + orderDev.getMaxMonthPrice() + ", 请重新输入。");
                promptMonth.setVisibility(View.VISIBLE);
                canPriceSubmit.put("month" + index, true);
            } else {
                layoutMonthPrice.setIvRightVisible(View.GONE);//设置删除图标不显示
                dividerMonth.setBackgroundColor(getResources().getColor(R.color.gray_e6e6));
                promptMonth.setVisibility(View.GONE);
                // A month price that is in range, empty or without bounds removes only this row's
                // month flag.
                canPriceSubmit.remove("month" + index);
            }

            // Colours are refreshed after the range checks; with isInit true the fields are also
            // refilled from the stored prices.
            setRentPriceInfo(index, orderDev, isInit);

            ItemLayout layoutPriceCommission = (ItemLayout) deviceView.findViewById(R.id.layout_price_commission);
            TextView promptPriceCommission = (TextView) deviceView.findViewById(R.id.prompt_price_commission);
            // The warning starts hidden and shows only for a negative commission difference.
            promptPriceCommission.setVisibility(View.GONE);

            // The left text reads as the guide commission, then an optional signed difference,
            // then a closing bracket.
            SpannableStringBuilder commissionSpan = new SpannableStringBuilder();
            commissionSpan.append("预计提成（¥");
            commissionSpan.append(orderDev.getGuidePriceCommission());
            if (orderDev.getCommissionSubtract() == null
                    && !StringUtils.isEmpty(orderDev.getGuidePriceCommission())
                    && !StringUtils.isEmpty(orderDev.getRentPriceCommission())){
                // When the server gave no difference, it is derived from the two commissions. Rent
                // commission 120 and guide commission 150 give "-30".
                orderDev.setCommissionSubtract(StringUtils.toString(StringUtils.toInt(orderDev.getRentPriceCommission())
                        - StringUtils.toInt(orderDev.getGuidePriceCommission())));
            }
            if (orderDev.getCommissionSubtract() != null) {
                // A negative difference such as "-30" shows as "-¥30" in red with a warning.
                // Otherwise "30" shows as "+30¥" in green.
                if (orderDev.getCommissionSubtract().startsWith("-")) {
                    // "-30" becomes "-¥30"; the whole difference text is coloured red.
                    String subtract = orderDev.getCommissionSubtract().replace("-", "-¥");
                    SpannableString spanSubtract = new SpannableString(subtract);
                    spanSubtract.setSpan(new ForegroundColorSpan(Color.RED), 0, spanSubtract.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    commissionSpan.append(spanSubtract);
                    promptPriceCommission.setVisibility(View.VISIBLE);
                    promptPriceCommission.setText("请注意：当前报价（含推广费）低于指导价，对提成影响较大。");
                } else {
                    // A zero or positive difference is shown with a plus sign in green, so "0"
                    // reads "+0¥".
                    String subtract = "+" + orderDev.getCommissionSubtract() + "¥";
                    SpannableString spanSubtract = new SpannableString(subtract);
                    spanSubtract.setSpan(new ForegroundColorSpan(Color.GREEN), 0, spanSubtract.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    commissionSpan.append(spanSubtract);
                }
            }
            commissionSpan.append(")");
            layoutPriceCommission.setLeftText(commissionSpan);
            // The right side shows the commission for the entered rent price, next to the guide
            // commission on the left.
            layoutPriceCommission.setText(orderDev.getRentPriceCommission());
        }
    }

    /**
     * Colours the entered rent prices against the guide prices, and on initial load fills the
     * fields with the truncated prices.
     */
    private void setRentPriceInfo(int index, OrderDev orderDev, boolean isInit) {
        View deviceView = mLayoutAddDeviceContainer.getChildAt(index);

        if (deviceView != null) {
            ItemLayout layoutDayPrice = (ItemLayout) deviceView.findViewById(R.id.layout_day_price);
            ItemLayout layoutMonthPrice = (ItemLayout) deviceView.findViewById(R.id.layout_month_price);

            if (orderDev != null && !TextUtils.isEmpty(orderDev.getDayRentPrice())) {
                // 设置租金字体颜色
                int dayRentPrice = (int) (0 + StringUtils.toDouble(orderDev.getDayRentPrice()));
                // Red below the guide price, green above, default grey when equal or when no guide
                // price is known.
                if (orderDev.getDayGuidePrice() != null
                        && dayRentPrice < StringUtils.toInt(orderDev.getDayGuidePrice())) {
                    layoutDayPrice.setEtRightTextColor(getResources().getColor(R.color.red_fe3f3b));
                } else if (orderDev.getDayGuidePrice() != null
                        && dayRentPrice > StringUtils.toInt(orderDev.getDayGuidePrice())) {
                    layoutDayPrice.setEtRightTextColor(getResources().getColor(R.color.green_3ec68b));
                } else {
                    layoutDayPrice.setEtRightTextColor(getResources().getColor(R.color.gray_3333));
                }

                // The field is rewritten only on initial load. Writing it on later calls, which
                // start from the field's own text watcher, would fire that watcher again.
                if(isInit) {
                    layoutDayPrice.setText(StringUtils.toString(dayRentPrice));
                }
            }

            if (orderDev != null && !TextUtils.isEmpty(orderDev.getMonthRentPrice())) {
                // 设置租金字体颜色
                int monthRentPrice = (int) (0 + StringUtils.toDouble(orderDev.getMonthRentPrice()));
                if (orderDev.getMonthGuidePrice() != null
                        && monthRentPrice < StringUtils.toInt(orderDev.getMonthGuidePrice())) {
                    layoutMonthPrice.setEtRightTextColor(getResources().getColor(R.color.red_fe3f3b));
                } else if (orderDev.getMonthGuidePrice() != null
                        && monthRentPrice > StringUtils.toInt(orderDev.getMonthGuidePrice())) {
                    layoutMonthPrice.setEtRightTextColor(getResources().getColor(R.color.green_3ec68b));
                } else {
                    layoutMonthPrice.setEtRightTextColor(getResources().getColor(R.color.gray_3333));
                }

                if(isInit) {
                    layoutMonthPrice.setText(StringUtils.toString(monthRentPrice));
                }
            }
        }
    }

    private void calcDayAndMonthPrice(final int index) {
        // Runs only for an order that has an order code, under OMS_ORDER_1004 and for an existing
        // device index; otherwise nothing is requested.
        if (mOrder != null
                && !TextUtils.isEmpty(mOrder.getOrderCode())
                && "OMS_ORDER_1004".equals(mActionCode)
                && mDevices != null
                && mDevices.size() > index) {
            OrderDev orderDev = mDevices.get(index);
            OrderInfo orderInfo = mOrder.getOrderInfo();

            // Asks for promotion prices by the row's height and category, the order info's city
            // and the order code.
            mOrderModel.getPriceByTypeAndMeter(orderDev.getShigh(),
                    orderDev.getCategory(),
                    orderInfo.getCity(),
                    mOrder.getOrderCode())
                    .compose(bindToLifecycle())
                    .compose(RxUtil.applySchedulers())
                    .subscribe(new Observer<JsonCallback>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(JsonCallback response) {
                            // Both price fields are cleared before the reply is examined, so a
                            // failed reply leaves them empty.
                            View deviceView = mLayoutAddDeviceContainer.getChildAt(index);
                            ItemLayout layoutDayPrice = (ItemLayout) deviceView.findViewById(R.id.layout_day_price);
                            ItemLayout layoutMonthPrice = (ItemLayout) deviceView.findViewById(R.id.layout_month_price);

                            layoutDayPrice.setText("");
                            layoutMonthPrice.setText("");

                            if(response != null && response.getMsg() != null) {
                                if (response.getMsg().isSuccess()
                                        && response.getData() != null) {
                                    Object obj = response.getData();
                                    if (obj instanceof Map<?, ?>) {
                                        Map<String, Object> data = (Map<String, Object>) obj;
                                        // Each price is written only when its key is present in
                                        // the reply; a missing key leaves that field empty.
                                        if (data.containsKey("promDayPrice")) {
                                            layoutDayPrice.setText(StringUtils.toString(data.get("promDayPrice")));
                                        }
                                        if (data.containsKey("promMonthPrice")) {
                                            layoutMonthPrice.setText(StringUtils.toString(data.get("promMonthPrice")));
                                        }
                                    }
                                } else {
                                    // A failed msg shows the server's message after the fields
                                    // have already been cleared.
                                    ToastUtil.show(OrderDeviceModifyActivity.this, response.getMsg().getMessage());
                                }
                            } else {
                                ToastUtil.show(OrderDeviceModifyActivity.this, "response is null");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Transport errors show the exception message; the fields are not
                            // cleared on this path.
                            ToastUtil.show(OrderDeviceModifyActivity.this, e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });


        }
    }

    public void selectWarehouse(){
        // Looks up the warehouses of the order's store. Only a result of exactly one warehouse
        // changes any row; a store with several warehouses leaves the choice to the user.
        ApiCallHelper.call(mAccurateStockModel.getWarehouseByStore(mOrder.getStoreCode()),
                bindToLifecycle(),
                new ApiCallback<JsonResponse<List<Warehouse>>>() {
                    @Override
                    public void onNetworkSuccess(JsonResponse<List<Warehouse>> listJsonResponse) {
                        if(listJsonResponse != null && listJsonResponse.getErrCode() == 0){
                            //当前门店仓库是否唯一
                            List<Warehouse> warehouses = listJsonResponse.getData();
                            // Only a store with exactly one warehouse is filled in automatically,
                            // for every row, followed by a stock lookup per row.
                            if(warehouses != null && warehouses.size() == 1){
                                Warehouse warehouse = warehouses.get(0);
                                //循环赋值
                                for(OrderDev orderDev : mDevices){
                                    // Both code and name are stored, since setStockNum needs the
                                    // code and the row field shows the name.
                                    orderDev.setWarehouseCode(warehouse.getWarehouseCode());
                                    orderDev.setWarehouseName(warehouse.getWarehouseName());

                                    // The row position is taken from the device's place in
                                    // mDevices, which matches its container position.
                                    int index = mDevices.indexOf(orderDev);
                                    ItemLayout itemWarehouse = (ItemLayout) mLayoutAddDeviceContainer.getChildAt(index).findViewById(R.id.item_warehouse);
                                    itemWarehouse.setText(warehouse.getWarehouseName());

                                    // Stock for each row is fetched with the newly set warehouse
                                    // code, as soon as its category and height are also set.
                                    setStockNum(index);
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
    public void onBusSubscribe(BusEvent event) {
        super.onBusSubscribe(event);
        // 高度类型选择事件
        if ("/activity/device/shigh_category".equals(event.tag)) {
            ItemLayout itemShighCategory = (ItemLayout) mLayoutAddDeviceContainer.getChildAt(selectIndex).findViewById(R.id.item_shigh_category);
            // Event data for this tag is expected to be a DeviceCategory; it fills the row text
            // and all five height and category fields of the device.
            DeviceCategory deviceCategory = (DeviceCategory) event.data;
            itemShighCategory.setText(deviceCategory.getShighNameAndCategoryName());

            mDevices.get(selectIndex).setShighNameAndCategoryName(deviceCategory.getShighNameAndCategoryName());
            mDevices.get(selectIndex).setShigh(deviceCategory.getShigh());
            mDevices.get(selectIndex).setShighName(deviceCategory.getShighName());
            mDevices.get(selectIndex).setCategory(deviceCategory.getCategory());
            mDevices.get(selectIndex).setCategoryName(deviceCategory.getCategoryName());

            // Stock depends on height and category, and so does the guide price, so both are
            // requested again for this row.
            setStockNum(selectIndex);
            calcGuidePrice(selectIndex);
        }
    }

    /**
     * Request code for the warehouse picker, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_WAREHOUSE = 0x190;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_WAREHOUSE:
                    // The chosen entry's value is the warehouse code and its name is the display
                    // text.
                    Object obj = data.getSerializableExtra("data");
                    if (obj instanceof CommonEntity) {
                        // The chosen entry is written to the row at selectIndex, the row whose
                        // warehouse item was clicked last.
                        CommonEntity entity = (CommonEntity) obj;
                        ItemLayout itemWarehouse = (ItemLayout) mLayoutAddDeviceContainer.getChildAt(selectIndex).findViewById(R.id.item_warehouse);
                        itemWarehouse.setText(entity.getName());

                        mDevices.get(selectIndex).setWarehouseCode(entity.getValue());
                        mDevices.get(selectIndex).setWarehouseName(entity.getName());

                        // A new warehouse changes the available stock, so stock and the guide
                        // price are both requested again for this row.
                        setStockNum(selectIndex);
                        calcGuidePrice(selectIndex);
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
