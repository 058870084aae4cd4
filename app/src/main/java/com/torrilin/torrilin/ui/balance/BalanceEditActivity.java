/*
 * Builds a billing request for one order: it loads the order's devices and its charge, refund and
 * coupon lists, fills each device's billing start and end date from the chosen period mode, lets
 * the user filter, select and hand-edit devices, and then validates and submits the selected ones.
 * The period mode is held as the text of layoutBalanceTime. setAllDevBeginDate and then
 * setAllDevEndDate read that text to recompute every shown device, in that order because the end
 * pass skips devices left without a start. mDevList holds every loaded device and mDevFilterList
 * holds the shown subset; both share the same BalanceDevice objects, so selection and dates set
 * through either list appear in both. One lazily built date picker serves the two batch fields and
 * the per-device fields, and mTimePickerType and mClickPosition tell its listener what to update.
 */
package com.torrilin.torrilin.ui.balance;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solmeren.http.ApiCallHelper;
import com.solmeren.http.ApiCallback;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseTitleActivity;
import com.torrilin.torrilin.entity.element.BalanceDevice;
import com.torrilin.torrilin.entity.element.BalanceInitInfo;
import com.torrilin.torrilin.model.BalanceModel;
import com.torrilin.torrilin.util.date.DateUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.item.ItemLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Implements View.OnClickListener for the header views. They live in an inflated adapter header,
 * so addHeader wires them by hand instead of ButterKnife binding them.
 */
public class BalanceEditActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Values of mTimePickerType. The first two target the batch begin and end fields in the
     * header, and the last two target the device at mClickPosition.
     */
    private static final int TIME_PICKER_TYPE_BATCH_BEGIN = 1;
    private static final int TIME_PICKER_TYPE_BATCH_END = 2;
    private static final int TIME_PICKER_TYPE_DEV_BEGIN = 3;
    private static final int TIME_PICKER_TYPE_DEV_END = 4;
    /**
     * Period modes, stored as the visible text of layoutBalanceTime. Both date passes switch on
     * that text, so whatever is written there must match one of these constants exactly, or the
     * device gets a null date.
     */
    private static final String BALANCE_TIME_TYPE_MONTH = "本月";
    private static final String BALANCE_TIME_TYPE_LAST = "上次账单日往后30天";
    private static final String BALANCE_TIME_TYPE_RENT = "起租日至今";
    private static final String BALANCE_TIME_TYPE_CUSTOM = "自定义";

    @Inject
    BalanceModel mBalanceModel;
    /**
     * Header views, assigned in addHeader rather than bound, because they sit inside the adapter's
     * header view and not in the activity layout.
     */
    ItemLayout layoutCustomerName;
    ItemLayout layoutOrderCode;
    ItemLayout layoutBalanceTime;
    LinearLayout llBalanceTime;
    TextView tvBatchBeginDate;
    TextView tvBatchEndDate;
    RadioGroup radioGroup;
    RadioButton rbInvisible;
    RadioButton rbSum;
    RadioButton rbDetail;
    LinearLayout llChargeRefundDetail;
    TextView tvChargeSum;
    TextView tvRefundSum;
    TextView tvTicketSum;
    ItemLayout layoutRelateDev;
    @BindView(R.id.rv_dev)
    RecyclerView rvDev;
    /**
     * The two dialogs and the picker are built on first use and reused afterwards, so their
     * listeners must read the current field values rather than values captured at build time.
     */
    private AlertView mAlertView;
    private AlertView mAlertViewDevFilter;
    private TimePickerView mTimePicker;
    /**
     * Set just before showTimePicker so the shared picker's listener knows which field the chosen
     * date belongs to.
     */
    private int mTimePickerType;
    private String mCustomerName;
    private String mOrderCode;

    /**
     * Every device loaded for the order; only the filter dialog reads it, to rebuild the shown
     * list.
     */
    private ArrayList<BalanceDevice> mDevList = new ArrayList<>();
    /**
     * Devices currently shown, and the only list that is validated and submitted. It backs the
     * adapter, so it is changed in place and never replaced.
     */
    private ArrayList<BalanceDevice> mDevFilterList = new ArrayList<>();
    private BaseQuickAdapter<BalanceDevice, BaseViewHolder> mAdapter;
    /**
     * Index into mDevFilterList of the row whose date cell was tapped, as handed over by the item
     * child click listener.
     */
    private int mClickPosition;
    /**
     * Position last chosen in the device filter dialog, 0, 1 or 2; only setDevCountText reads it,
     * to pick the label prefix.
     */
    private int mFilterType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance_edit;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected CharSequence getTitleName() {
        return "新建账单";
    }

    /**
     * Submits only after validate passes; validate shows its own toast for the first failure it
     * finds.
     */
    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                if (validate()) {
                    uploadData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_balance_time:
                showAlertView();
                break;
            case R.id.tv_begin_date:
                mTimePickerType = TIME_PICKER_TYPE_BATCH_BEGIN;
                showTimePicker();
                break;
            case R.id.tv_end_date:
                mTimePickerType = TIME_PICKER_TYPE_BATCH_END;
                showTimePicker();
                break;
            case R.id.layout_relate_dev:
                showAlertViewDevFilter();
                break;
        }
    }

    @Override
    protected void initData() {
        // Either extra may be null. An empty order code skips the load in getInitData and later
        // fails validate.
        mCustomerName = getIntent().getStringExtra("customerName");
        mOrderCode = getIntent().getStringExtra("orderCode");
        // Uses header fields, so addHeader must already have run from initView.
        layoutCustomerName.setText(mCustomerName);
        layoutOrderCode.setText(mOrderCode);
        getInitData();
    }

    @Override
    protected void initView() {
        // Binds each shown device row. The adapter holds mDevFilterList itself, so the filters and
        // date passes only change that list and call notifyDataSetChanged.
        mAdapter = new BaseQuickAdapter<BalanceDevice, BaseViewHolder>(R.layout.layout_balance_dev, mDevFilterList) {
            @Override
            protected void convert(BaseViewHolder helper, final BalanceDevice item) {
                if (item == null) {
                    return;
                }
                // Registers both date cells so that taps reach the item child click listener set
                // below.
                helper.addOnClickListener(R.id.tv_end_time);
                helper.addOnClickListener(R.id.tv_begin_time);
                helper.setText(R.id.tv_dev_cate, item.getMeterDesc() + item.getCategoryDesc() + item.getDevModelCode())
                        .setText(R.id.tv_dev_status, item.getRentStatusDesc())
                        .setText(R.id.tv_dev_code, item.getDevFactoryCode())
                        .setText(R.id.tv_begin_rent, item.getBeginRentDate());
                // The day count is computed and shown only when both billing dates exist.
                String s1 = item.getBeginDate();
                String s2 = item.getEndDate();
                if (s1 != null && s2 != null) {
                    String beginRent = item.getBeginRentDate();
                    String exitRent = item.getExitRentDate();
                    // Starts from the DateUtils.getGapCount result plus one, then subtracts a day
                    // for a rent start at or after 15:00 on the first billing day and for a rent
                    // exit before 10:00 on the last. For example, billing days 1 to 3 give 3, and
                    // a rent begun at 16:00 on day 1 leaves 2.
                    int gapCount = DateUtils.getGapCount(DateUtils.strToDate(s1), DateUtils.strToDate(s2)) + 1;
                    // A single-day period on the rent start day, where only the 15:00 rule
                    // applies.
                    if (DateUtils.isSameDay(beginRent, s1) && DateUtils.isSameDay(beginRent, s2)) {
                        String dateOfBegin = beginRent.substring(0, 10);
                        if (DateUtils.dateCompare(beginRent, dateOfBegin + " 15:00", "yyyy-MM-dd HH:mm") >= 0) {
                            gapCount = gapCount - 1;
                        }
                    } else if (exitRent != null && DateUtils.isSameDay(exitRent, s1) && DateUtils.isSameDay(exitRent, s2)) {
                        String dateOfEnd = exitRent.substring(0, 10);
                        if (DateUtils.dateCompare(exitRent, dateOfEnd + " 10:00", "yyyy-MM-dd HH:mm") < 0) {
                            gapCount = gapCount - 1;
                        }
                    } else if (DateUtils.isSameDay(beginRent, s1) && (exitRent == null || DateUtils.isSameDay(exitRent, s2))) {
                        String dateOfBegin = beginRent.substring(0, 10);
                        if (DateUtils.dateCompare(beginRent, dateOfBegin + " 15:00", "yyyy-MM-dd HH:mm") >= 0) {
                            gapCount = gapCount - 1;
                        }
                        if (exitRent != null && DateUtils.dateCompare(exitRent, exitRent.substring(0, 10) + " 10:00", "yyyy-MM-dd HH:mm") < 0) {
                            gapCount = gapCount - 1;
                        }
                    } else if (DateUtils.isSameDay(s1, beginRent) && (exitRent == null || DateUtils.isSameDay(exitRent, s2) == false)) {
                        String dateOfBegin = beginRent.substring(0, 10);
                        if (DateUtils.dateCompare(beginRent, dateOfBegin + " 15:00", "yyyy-MM-dd HH:mm") >= 0) {
                            gapCount = gapCount - 1;
                        }
                    } else if (exitRent != null && DateUtils.isSameDay(s1, beginRent) == false && DateUtils.isSameDay(exitRent, s2)) {
                        String dateOfEnd = exitRent.substring(0, 10);
                        if (DateUtils.dateCompare(exitRent, dateOfEnd + " 10:00", "yyyy-MM-dd HH:mm") < 0) {
                            gapCount = gapCount - 1;
                        }

                    }
                    // Keeps the displayed count from going below zero.
                    if (gapCount < 0) {
                        gapCount = 0;
                    }
                    helper.setText(R.id.day_tv, gapCount + "");
                }
                // An empty exit date and an empty last bill date are both displayed as --.
                helper.setText(R.id.tv_end_rent, TextUtils.isEmpty(item.getExitRentDate()) ? "--" : item.getExitRentDate())
                        .setText(R.id.tv_begin_time, item.getBeginDate())
                        .setText(R.id.tv_end_time, item.getEndDate())
                        .setText(R.id.tv_last_date, "上次账单日" + (TextUtils.isEmpty(item.getLastDate()) ? "--" : item.getLastDate()));
                // Status "1" is the code kept by the filter dialog's second option. Those rows get
                // gray status text, and every other code gets status_ing.
                if (TextUtils.equals("1", item.getRentStatus())) {
                    helper.setTextColor(R.id.tv_dev_status, getResources().getColor(R.color.text_color_gray));
                } else {
                    helper.setTextColor(R.id.tv_dev_status, getResources().getColor(R.color.status_ing));
                }
                // Replacing the listener before setChecked matters for recycled rows. setChecked
                // then fires this row's listener, which stores the item's own value and refreshes
                // the count, instead of a listener still bound to the row's previous item.
                CheckBox checkBox = helper.getView(R.id.cb_select);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        item.setSelected(isChecked);
                        int position = helper.getLayoutPosition();
                        // Layout position 0 is the header, hence the one-step offset into
                        // mDevFilterList.
                        if (position > 0 && position <= mDevFilterList.size()) {
                            mDevFilterList.get(position - 1).setSelected(isChecked);
                        }
                        setDevCountText();
                    }
                });
                checkBox.setChecked(item.isSelected());
                // A date that differs from its anchor was edited by hand after the last batch pass
                // and is drawn in status_wait. Anchors are written only by setAllDevBeginDate and
                // setAllDevEndDate.
                String endDate = item.getEndDate();
                String endAnchor = item.getEndDateAnchor();

                if (endDate != null && endAnchor != null && endDate.equals(endAnchor) == false) {
                    helper.setTextColor(R.id.tv_end_time, getResources().getColor(com.torrilin.torrilin.R.color.status_wait));
                } else {
                    helper.setTextColor(R.id.tv_end_time, getResources().getColor(com.torrilin.torrilin.R.color.text_color_deep_gray));
                }

                String beginDate = item.getBeginDate();
                String beginAnchor = item.getBeginDateAnchor();
                if (beginDate != null && beginAnchor != null && beginDate.equals(beginAnchor) == false) {
                    helper.setTextColor(R.id.tv_begin_time, getResources().getColor(com.torrilin.torrilin.R.color.status_wait));
                } else {
                    helper.setTextColor(R.id.tv_begin_time, getResources().getColor(com.torrilin.torrilin.R.color.text_color_deep_gray));
                }

            }
        };
        // The child position is stored in mClickPosition and used directly as an index into
        // mDevFilterList when the date is picked.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mClickPosition = position;
                switch (view.getId()) {
                    case R.id.tv_begin_time:
                        //根据当前结束日期限定选择日期
                        mTimePickerType = TIME_PICKER_TYPE_DEV_BEGIN;
                        showTimePicker();
                        break;
                    case R.id.tv_end_time:
                        //根据当前开始日期限定选择日期
                        mTimePickerType = TIME_PICKER_TYPE_DEV_END;
                        showTimePicker();
                        break;
                    default:
                        break;
                }
            }
        });
        rvDev.setLayoutManager(new LinearLayoutManager(this));
        rvDev.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvDev.setAdapter(mAdapter);
        // Called last, because addHeader ends by attaching the header to the adapter created
        // above.
        addHeader();
    }

    private void addHeader() {
        // Inflated without a parent, then handed to the adapter as its header at the end of this
        // method.
        View header = getLayoutInflater().inflate(R.layout.layout_balance_dev_header, null);
        layoutCustomerName = (ItemLayout) header.findViewById(R.id.layout_customer_name);
        layoutOrderCode = (ItemLayout) header.findViewById(R.id.layout_order_code);
        layoutBalanceTime = (ItemLayout) header.findViewById(R.id.layout_balance_time);
        llBalanceTime = (LinearLayout) header.findViewById(R.id.ll_balance_time);
        tvBatchBeginDate = (TextView) header.findViewById(R.id.tv_begin_date);
        tvBatchEndDate = (TextView) header.findViewById(R.id.tv_end_date);
        radioGroup = (RadioGroup) header.findViewById(R.id.rg_charge_refund);
        rbInvisible = (RadioButton) radioGroup.findViewById(R.id.rb_invisible);
        rbSum = (RadioButton) radioGroup.findViewById(R.id.rb_sum);
        rbDetail = (RadioButton) radioGroup.findViewById(R.id.rb_detail);
        llChargeRefundDetail = (LinearLayout) header.findViewById(R.id.ll_charge_refund_detail);
        tvChargeSum = (TextView) header.findViewById(R.id.tv_charge_sum);
        tvRefundSum = (TextView) header.findViewById(R.id.tv_refund_sum);
        tvTicketSum = (TextView) header.findViewById(R.id.tv_ticket_sum);
        layoutRelateDev = (ItemLayout) header.findViewById(R.id.layout_relate_dev);

        // These four taps all arrive at onClick, which switches on the view id.
        layoutBalanceTime.setOnClickListener(this);
        tvBatchBeginDate.setOnClickListener(this);
        tvBatchEndDate.setOnClickListener(this);
        layoutRelateDev.setOnClickListener(this);

        // The screen starts in BALANCE_TIME_TYPE_MONTH with the batch fields preset to the current
        // month. onGotInitData later relies on this label when it runs the first date passes.
        layoutBalanceTime.setText(BALANCE_TIME_TYPE_MONTH);
        tvBatchBeginDate.setText(DateUtils.getCurrentMonthStart());
        tvBatchEndDate.setText(DateUtils.getCurrentMonthEnd());
        // Highlights the checked option in status_wait and grays the other two; the sums block is
        // hidden only for rb_invisible. uploadData reads the same checked id.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup goup, int checkId) {
                switch (checkId) {
                    case R.id.rb_invisible:
                        rbInvisible.setTextColor(getResources().getColor(R.color.status_wait));
                        rbSum.setTextColor(getResources().getColor(R.color.text_color_gray));
                        rbDetail.setTextColor(getResources().getColor(R.color.text_color_gray));
                        llChargeRefundDetail.setVisibility(View.GONE);
                        break;
                    case R.id.rb_sum:
                        rbSum.setTextColor(getResources().getColor(R.color.status_wait));
                        rbInvisible.setTextColor(getResources().getColor(R.color.text_color_gray));
                        rbDetail.setTextColor(getResources().getColor(R.color.text_color_gray));
                        llChargeRefundDetail.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_detail:
                        rbDetail.setTextColor(getResources().getColor(R.color.status_wait));
                        rbSum.setTextColor(getResources().getColor(R.color.text_color_gray));
                        rbInvisible.setTextColor(getResources().getColor(R.color.text_color_gray));
                        llChargeRefundDetail.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        mAdapter.addHeaderView(header);
    }

    private void showTimePicker() {
        if (mTimePicker == null) {
            // The listener is created once, so it reads mTimePickerType and mClickPosition at the
            // moment a date is chosen. setType shows only the picker's first three columns: year,
            // month and day.
            mTimePicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Dates are kept as yyyy-MM-dd strings, whose plain String order is date
                    // order, so the compareTo calls below compare days.
                    String dateStr = DateUtils.formatDateTime(date, "yyyy-MM-dd");
                    switch (mTimePickerType) {
                        case TIME_PICKER_TYPE_BATCH_BEGIN:
                            String batchEnd = tvBatchEndDate.getText().toString();
                            // Rejects a start after the batch end with a toast and changes
                            // nothing. An empty end allows any start.
                            if (!TextUtils.isEmpty(batchEnd) && dateStr.compareTo(batchEnd) > 0) {
                                ToastUtil.show(BalanceEditActivity.this, "开始时间不能大于截止时间");
                                return;
                            }
                            // Any real change switches the mode label to custom, so the passes
                            // below read the batch fields.
                            if (!TextUtils.equals(tvBatchBeginDate.getText().toString(), dateStr)) {
                                layoutBalanceTime.setText(BALANCE_TIME_TYPE_CUSTOM);
                            }
                            tvBatchBeginDate.setText(dateStr);
                            // Both passes rerun because a new start can move or clear each
                            // device's end date.
                            setAllDevBeginDate();
                            setAllDevEndDate();
                            break;
                        case TIME_PICKER_TYPE_BATCH_END:
                            String batchBegin = tvBatchBeginDate.getText().toString();
                            if (!TextUtils.isEmpty(batchBegin) && dateStr.compareTo(batchBegin) < 0) {
                                ToastUtil.show(BalanceEditActivity.this, "截止时间不能小于开始时间");
                                return;
                            }
                            if (!TextUtils.equals(tvBatchEndDate.getText().toString(), dateStr)) {
                                layoutBalanceTime.setText(BALANCE_TIME_TYPE_CUSTOM);
                            }
                            tvBatchEndDate.setText(dateStr);
                            // Only end dates are recomputed here; the start dates stay as they
                            // were.
                            setAllDevEndDate();
                            break;
                        case TIME_PICKER_TYPE_DEV_BEGIN:
                            // Checked against the device's current end first. getDevBeginDate then
                            // raises the value to the rent start, or may null it and clear the
                            // end.
                            String endDate = mDevFilterList.get(mClickPosition).getEndDate();
                            if (!TextUtils.isEmpty(endDate) && dateStr.compareTo(endDate) > 0) {
                                ToastUtil.show(BalanceEditActivity.this, "开始时间不能大于截止时间");
                                return;
                            }
                            dateStr = getDevBeginDate(mDevFilterList.get(mClickPosition), dateStr);
                            // A hand edit on one device no longer matches the batch fields, so
                            // they are cleared and the mode shows custom. The anchor is not
                            // updated, which is what colors the edited date.
                            if (!TextUtils.equals(dateStr, mDevFilterList.get(mClickPosition).getBeginDate())) {
                                layoutBalanceTime.setText(BALANCE_TIME_TYPE_CUSTOM);
                                llBalanceTime.setVisibility(View.VISIBLE);
                                tvBatchBeginDate.setText(null);
                                tvBatchEndDate.setText(null);
                            }
                            mDevFilterList.get(mClickPosition).setBeginDate(dateStr);
                            mAdapter.notifyDataSetChanged();
                            break;
                        case TIME_PICKER_TYPE_DEV_END:
                            String beginDate = mDevFilterList.get(mClickPosition).getBeginDate();
                            if (!TextUtils.isEmpty(beginDate) && dateStr.compareTo(beginDate) < 0) {
                                ToastUtil.show(BalanceEditActivity.this, "截止时间不能小于开始时间");
                                return;
                            }
                            // An end past the exit date is pulled back to the exit date, passed
                            // through DateUtils.strFormatStr.
                            String exitDateStr = mDevFilterList.get(mClickPosition).getExitRentDate();
                            if (!TextUtils.isEmpty(exitDateStr) && exitDateStr.compareTo(dateStr) < 0) {
                                dateStr = DateUtils.strFormatStr(exitDateStr);
                            }
                            if (!TextUtils.equals(dateStr, mDevFilterList.get(mClickPosition).getEndDate())) {
                                layoutBalanceTime.setText(BALANCE_TIME_TYPE_CUSTOM);
                                llBalanceTime.setVisibility(View.VISIBLE);
                                tvBatchBeginDate.setText(null);
                                tvBatchEndDate.setText(null);
                            }
                            mDevFilterList.get(mClickPosition).setEndDate(dateStr);
                            mAdapter.notifyDataSetChanged();
                            break;
                    }
                }
            }).setType(new boolean[]{true, true, true, false, false, false}).build();
        }
        mTimePicker.show();
    }

    private void showAlertView() {
        if (mAlertView == null) {
            // The order of this array fixes the position that the listener receives.
            final String[] array = new String[]{
                    BALANCE_TIME_TYPE_MONTH,
                    BALANCE_TIME_TYPE_LAST,
                    BALANCE_TIME_TYPE_RENT,
                    BALANCE_TIME_TYPE_CUSTOM
            };
            com.bigkoo.alertview.OnItemClickListener onItemClickListener = new com.bigkoo.alertview.OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // A negative position comes from the cancel button.
                    if (position < 0) {
                        mAlertView.dismiss();
                        return;
                    }
                    layoutBalanceTime.setText(array[position]);
                    // Custom mode shows the batch fields reset to the current month. Every preset
                    // mode hides and clears them, because the passes ignore them in those modes.
                    if (TextUtils.equals(BALANCE_TIME_TYPE_CUSTOM, array[position])) {
                        llBalanceTime.setVisibility(View.VISIBLE);
                        tvBatchBeginDate.setText(DateUtils.getCurrentMonthStart());
                        tvBatchEndDate.setText(DateUtils.getCurrentMonthEnd());
                    } else {
                        llBalanceTime.setVisibility(View.GONE);
                        tvBatchBeginDate.setText(null);
                        tvBatchEndDate.setText(null);
                    }
                    // The begin pass goes first, because the end pass skips devices without a
                    // start.
                    setAllDevBeginDate();
                    setAllDevEndDate();
                }
            };
            mAlertView = new AlertView.Builder().setContext(this)
                    .setDestructive(array)
                    .setCancelText("取消")
                    .setOnItemClickListener(onItemClickListener)
                    .setStyle(AlertView.Style.ActionSheet)
                    .build();
        }
        mAlertView.show();
    }

    private void showAlertViewDevFilter() {
        if (mAlertViewDevFilter == null) {
            final String[] array = new String[]{
                    "全部设备",
                    "仅已退租设备",
                    "仅在租设备"
            };
            com.bigkoo.alertview.OnItemClickListener onItemClickListener = new com.bigkoo.alertview.OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position < 0) {
                        mAlertViewDevFilter.dismiss();
                        return;
                    }
                    // Rebuilds the shown list from mDevList in place. Every kept device is
                    // reselected; devices left out keep their flag but are ignored, since validate
                    // and uploadData read only mDevFilterList.
                    mDevFilterList.clear();
                    switch (position) {
                        case 0:
                            for (BalanceDevice dev : mDevList) {
                                dev.setSelected(true);
                                mDevFilterList.add(dev);
                            }
                            break;
                        case 1:
                            for (BalanceDevice dev : mDevList) {
                                // Rent status "1" is kept for the second option and "2" for the
                                // third. Any other code is listed only under the first option.
                                if (TextUtils.equals("1", dev.getRentStatus())) {
                                    dev.setSelected(true);
                                    mDevFilterList.add(dev);
                                }
                            }
                            break;
                        case 2:
                            for (BalanceDevice dev : mDevList) {
                                if (TextUtils.equals("2", dev.getRentStatus())) {
                                    dev.setSelected(true);
                                    mDevFilterList.add(dev);
                                }
                            }
                            break;
                    }
                    // Stored so that setDevCountText can show the matching prefix.
                    mFilterType = position;
                    setDevCountText();
                    mAdapter.notifyDataSetChanged();
                }
            };
            mAlertViewDevFilter = new AlertView.Builder().setContext(this)
                    .setDestructive(array)
                    .setCancelText("取消")
                    .setOnItemClickListener(onItemClickListener)
                    .setStyle(AlertView.Style.ActionSheet)
                    .build();
        }
        mAlertViewDevFilter.show();
    }

    private boolean validate() {
        if (TextUtils.isEmpty(mOrderCode)) {
            ToastUtil.show(this, "订单编号 不能为空");
            return false;
        }
        // Only selected devices are checked. The row number in each toast is the 1-based index in
        // the shown list, and it counts unselected rows too.
        int count = 0;
        for (int i = 0; i < mDevFilterList.size(); i++) {
            BalanceDevice dev = mDevFilterList.get(i);
            if (dev.isSelected()) {
                count++;
                if (TextUtils.isEmpty(dev.getBeginDate())) {
                    ToastUtil.show(this, "请选择第" + (i + 1) + "个设备账单开始时间");
                    return false;
                }
                if (TextUtils.isEmpty(dev.getEndDate())) {
                    ToastUtil.show(this, "请选择第" + (i + 1) + "个设备账单截止时间");
                    return false;
                }
                // These are String comparisons on yyyy-MM-dd values. The rent start passes through
                // DateUtils.strFormatStr before it is compared.
                if (dev.getBeginDate().compareTo(DateUtils.strFormatStr(dev.getBeginRentDate())) < 0) {
                    ToastUtil.show(this, "第" + (i + 1) + "个设备账单开始时间不能小于设备起租时间");
                    return false;
                }
                if (dev.getBeginDate().compareTo(dev.getEndDate()) > 0) {
                    ToastUtil.show(this, "第" + (i + 1) + "个设备账单开始时间不能大于账单截止时间");
                    return false;
                }
                // Compares against the raw exit string. If that string carries a time, an end on
                // the exit day itself sorts before it and passes.
                if (!TextUtils.isEmpty(dev.getExitRentDate()) && dev.getEndDate().compareTo(dev.getExitRentDate()) > 0) {
                    ToastUtil.show(this, "第" + (i + 1) + "个设备账单截止时间不能大于退租时间");
                    return false;
                }
            }
        }
        // Also fails for an empty shown list, since nothing can be selected.
        if (count == 0) {
            ToastUtil.show(this, "请选择设备");
            return false;
        }
        return true;
    }

    private void uploadData() {
        HashMap<String, Object> mParams = new HashMap<>();
        mParams.put("orderCode", mOrderCode);
        // Maps the display option to 0, 1 or 2. With no option checked it sends 0, the same as
        // rb_invisible.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_invisible:
                mParams.put("reqAndrefDisplayStatus", 0);
                break;
            case R.id.rb_sum:
                mParams.put("reqAndrefDisplayStatus", 1);
                break;
            case R.id.rb_detail:
                mParams.put("reqAndrefDisplayStatus", 2);
                break;
            default:
                mParams.put("reqAndrefDisplayStatus", 0);
                break;
        }

        // settlementDevList is left out only when no device is shown. validate already requires a
        // selected device, so it is present on every submit that gets this far.
        if (mDevFilterList != null && mDevFilterList.size() > 0) {
            ArrayList<HashMap<String, String>> mParamsDevList = new ArrayList<>();
            for (BalanceDevice balanceDev : mDevFilterList) {
                if (balanceDev.isSelected()) {
                    HashMap<String, String> mParamsDev = new HashMap<>();
                    // Billing dates are bare days here, so a midnight time is appended. Rent dates
                    // are sent as stored.
                    mParamsDev.put("beginDate", balanceDev.getBeginDate() + " 00:00");
                    mParamsDev.put("endDate", balanceDev.getEndDate() + " 00:00");
                    mParamsDev.put("devFactoryCode", balanceDev.getDevFactoryCode());
                    mParamsDev.put("devModelCode", balanceDev.getDevModelCode());
                    mParamsDev.put("devEnterCode", balanceDev.getDevEnterCode());
                    mParamsDev.put("beginRentDate", balanceDev.getBeginRentDate());
                    mParamsDev.put("exitRentDate", balanceDev.getExitRentDate());
                    mParamsDevList.add(mParamsDev);
                }
            }
            mParams.put("settlementDevList", mParamsDevList);
        }
        ApiCallHelper.call(this, mBalanceModel.createV2(mParams), bindToLifecycle(), true, new ApiCallback<JsonResponse>() {
            @Override
            public void onNetworkSuccess(JsonResponse response) {
                if (response != null) {
                    // Error code 0 closes the screen with result code 10 for the caller. Other
                    // codes show the server message when there is one, and a null response does
                    // nothing.
                    if (response.getErrCode() == 0) {
                        setResult(10);
                        finish();
                    } else if (!TextUtils.isEmpty(response.getMessage())) {
                        ToastUtil.show(BalanceEditActivity.this, response.getMessage());
                    }
                }
            }

            @Override
            public void onNetworkFailed(Throwable throwable) {

            }
        });
    }

    private void getInitData() {
        // Nothing loads when no order code came in, which leaves both lists empty.
        if (!TextUtils.isEmpty(mOrderCode)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("orderId", mOrderCode);
            // The order code is sent under the key orderId.
            ApiCallHelper.call(mBalanceModel.orderInfo(map).map(RxUtil.transformerJsonErrCode()), bindToLifecycle(), new ApiCallback<BalanceInitInfo>() {
                @Override
                public void onNetworkSuccess(BalanceInitInfo response) {
                    onGotInitData(response);
                }

                @Override
                public void onNetworkFailed(Throwable throwable) {
                    ToastUtil.show(BalanceEditActivity.this, throwable.getMessage());
                }
            });
        }
    }

    private void onGotInitData(BalanceInitInfo data) {
        // Both lists receive the same device objects, so the shown list starts with every device,
        // with selection flags as loaded.
        mDevList.addAll(data.getDevList());
        mDevFilterList.addAll(data.getDevList());
        // Each sum totals a different key of its own list.
        tvChargeSum.setText(calculateSum(data.getRequisitionList(), "reqAmount"));
        tvRefundSum.setText(calculateSum(data.getRefundList(), "refAmount"));
        tvTicketSum.setText(calculateSum(data.getCouponList(), "couAmount"));
        // Fills dates using the mode label set in addHeader, then refreshes the selected-count
        // label.
        setAllDevBeginDate();
        setAllDevEndDate();
        setDevCountText();
    }

    /**
     * Adds each non-empty value with BigDecimal, so the scale follows the inputs. "1.5" and "2.25"
     * give ￥3.75, "10" and "5" give ￥15, and an empty list gives ￥0.00. A value that BigDecimal
     * cannot parse throws NumberFormatException.
     */
    private String calculateSum(List<Map<String, String>> list, String keyName) {
        if (list == null || list.size() == 0 || TextUtils.isEmpty(keyName)) {
            return "￥0.00";
        }
        BigDecimal amountSum = new BigDecimal(0);
        for (Map<String, String> map : list) {
            String amountStr = map.get(keyName);
            if (!TextUtils.isEmpty(amountStr)) {
                BigDecimal amount = new BigDecimal(amountStr);
                amountSum = amountSum.add(amount);
            }
        }
        return "￥" + amountSum.toString();
    }

    /**
     * Recomputes every shown device's start from the mode label and stores it as both value and
     * anchor, which removes any hand-edit coloring. Some branches also clear the end date, so
     * setAllDevEndDate must run after this.
     */
    private void setAllDevBeginDate() {
        if (mDevFilterList == null || mDevFilterList.size() == 0) {
            return;
        }
        for (BalanceDevice dev : mDevFilterList) {
            String beginDate = null;
            String tempBeginDate = null;
            switch (layoutBalanceTime.getText().toString()) {
                case BALANCE_TIME_TYPE_MONTH:
                    tempBeginDate = DateUtils.getCurrentMonthStart();
                    // An exit on or before the month start leaves no days to bill this month, so
                    // start and end are cleared. If the exit string carries a time, the bare month
                    // start sorts before the same day's exit, so an exit on the first day is kept.
                    if (!TextUtils.isEmpty(dev.getExitRentDate()) && tempBeginDate.compareTo(dev.getExitRentDate()) >= 0) {
                        beginDate = null;
                        dev.setEndDate(null);
                    } else if (!TextUtils.isEmpty(dev.getBeginRentDate()) && dev.getBeginRentDate().compareTo(tempBeginDate) > 0) {
                        beginDate = DateUtils.strFormatStr(dev.getBeginRentDate());
                    } else {
                        beginDate = tempBeginDate;
                    }
                    break;
                case BALANCE_TIME_TYPE_LAST:
                    //上次账单日后30天
                    if (TextUtils.isEmpty(dev.getLastDate())) {
                        //如果没有填写上次账单日期，就以开始起租日开始
                        beginDate = DateUtils.strFormatStr(dev.getBeginRentDate());
                    } else {
                        // The start is one 24 step after the last bill date through
                        // DateUtils.addDateTime. When that step passes the exit date, the device
                        // gets no dates at all.
                        Date lastDate = DateUtils.strToDate(dev.getLastDate());
                        lastDate = DateUtils.addDateTime(lastDate, 24);
                        beginDate = DateUtils.formatDateTime(lastDate, "yyyy-MM-dd");
                        if (!TextUtils.isEmpty(dev.getExitRentDate()) && beginDate.compareTo(dev.getExitRentDate()) > 0) {
                            beginDate = null;
                            dev.setEndDate(null);
                        }
                    }
                    break;
                case BALANCE_TIME_TYPE_RENT:
                    // Rent mode always starts on the rent day, whatever the exit or last bill
                    // date.
                    beginDate = DateUtils.strFormatStr(dev.getBeginRentDate());
                    break;
                // Custom mode defers to getDevBeginDate, which may return null and clear the end.
                case BALANCE_TIME_TYPE_CUSTOM:
                    String inputDateStr = tvBatchBeginDate.getText().toString();
                    beginDate = getDevBeginDate(dev, inputDateStr);
                    break;
            }
            // A label matching no mode leaves beginDate null here.
            dev.setBeginDate(beginDate);
            dev.setBeginDateAnchor(beginDate);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void setAllDevEndDate() {
        if (mDevFilterList == null || mDevFilterList.size() == 0) {
            return;
        }
        for (BalanceDevice dev : mDevFilterList) {
            // Devices without a start are skipped, so their end stays as it was; it is null when
            // the begin pass cleared it.
            if (TextUtils.isEmpty(dev.getBeginDate())) {
                continue;
            }
            // reset per device: a device the switch assigns nothing to gets no end date
            String endDate = null;
            switch (layoutBalanceTime.getText().toString()) {
                case BALANCE_TIME_TYPE_MONTH:
                    // An exit on or before the month end caps the end at the exit; otherwise the
                    // end is the month end.
                    if (!TextUtils.isEmpty(dev.getExitRentDate()) && dev.getExitRentDate().compareTo(DateUtils.getCurrentMonthEnd()) <= 0) {
                        endDate = DateUtils.strFormatStr(dev.getExitRentDate());
                    } else {
                        endDate = DateUtils.getCurrentMonthEnd();
                    }
                    break;
                case BALANCE_TIME_TYPE_LAST:
                    //上次账单日后30天
                    if (TextUtils.isEmpty(dev.getLastDate())) {
                        //如果没有填写上次账单日期，就以开始起租日开始
                        Date rentDate = DateUtils.strToDateHHMM(dev.getBeginRentDate());
                        Calendar c = Calendar.getInstance();
                        c.setTime(rentDate);
                        // Counted from the rent start: a start before 15:00 ends one 24 step
                        // before the 720 step, and a later start takes the full 720. Either way
                        // the end is pulled back to the exit when the exit is earlier.
                        if (c.get(Calendar.HOUR_OF_DAY) < 15) {
                            rentDate = DateUtils.addDateTime(rentDate, 720 - 24);
                        } else {
                            rentDate = DateUtils.addDateTime(rentDate, 720);
                        }
                        endDate = DateUtils.formatDateTime(rentDate, "yyyy-MM-dd");
                        if (!TextUtils.isEmpty(dev.getExitRentDate()) && dev.getExitRentDate().compareTo(endDate) < 0) {
                            endDate = DateUtils.strFormatStr(dev.getExitRentDate());
                        }
                    } else {
                        // Counted from the last bill date with the full 720 step, then capped at
                        // the exit.
                        Date lastDate = DateUtils.strToDate(dev.getLastDate());
                        lastDate = DateUtils.addDateTime(lastDate, 720);
                        endDate = DateUtils.formatDateTime(lastDate, "yyyy-MM-dd");
                        if (!TextUtils.isEmpty(dev.getExitRentDate()) && dev.getExitRentDate().compareTo(endDate) < 0) {
                            endDate = DateUtils.strFormatStr(dev.getExitRentDate());
                        }
                    }
                    break;
                case BALANCE_TIME_TYPE_RENT:
                    // Runs up to the current time from DateUtils, capped at the exit when the exit
                    // is earlier.
                    endDate = DateUtils.getCurrentTime();
                    if (!TextUtils.isEmpty(dev.getExitRentDate()) && endDate.compareTo(dev.getExitRentDate()) > 0) {
                        endDate = DateUtils.strFormatStr(dev.getExitRentDate());
                    }
                    break;
                case BALANCE_TIME_TYPE_CUSTOM:
                    String inputDateStr = tvBatchEndDate.getText().toString();
                    // With only one of batch end and exit present, that one is used; with neither,
                    // the end is null. With both, the earlier wins, and an equal pair takes the
                    // exit branch.
                    if (TextUtils.isEmpty(inputDateStr) || TextUtils.isEmpty(dev.getExitRentDate())) {
                        if (!TextUtils.isEmpty(inputDateStr)) {
                            endDate = inputDateStr;
                        } else if (!TextUtils.isEmpty(dev.getExitRentDate())) {
                            endDate = DateUtils.strFormatStr(dev.getExitRentDate());
                        }
                    } else {
                        if (inputDateStr.compareTo(dev.getExitRentDate()) < 0) {
                            endDate = inputDateStr;
                        } else {
                            endDate = DateUtils.strFormatStr(dev.getExitRentDate());
                        }
                    }
                    break;
            }
            dev.setEndDate(endDate);
            dev.setEndDateAnchor(endDate);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Counts selected devices in the shown list only. The label is the prefix chosen by
     * mFilterType followed by that count.
     */
    private void setDevCountText() {
        if (mDevFilterList == null) {
            return;
        }
        int selectedCount = 0;
        for (int i = 0; i < mDevFilterList.size(); i++) {
            if (mDevFilterList.get(i).isSelected()) {
                selectedCount++;
            }
        }
        String filterTypeStr = "全部";
        switch (mFilterType) {
            case 0:
                filterTypeStr = "全部";
                break;
            case 1:
                filterTypeStr = "已退租";
                break;
            case 2:
                filterTypeStr = "在租";
                break;
        }
        layoutRelateDev.setText(filterTypeStr + selectedCount + "台");
    }

    /**
     * Returns the start to use for a device from a picked or batch day, raising it to the rent
     * start when the day is earlier, or null when the day falls after the current end. A null
     * result clears the device's end date, and so does a day after the exit.
     */
    private String getDevBeginDate(BalanceDevice dev, String inputDate) {
        if (TextUtils.isEmpty(dev.getExitRentDate())) {
            // With no exit, the day is accepted when there is no end yet or when the day is not
            // after the end.
            if (TextUtils.isEmpty(dev.getEndDate()) || inputDate.compareTo(dev.getEndDate()) <= 0) {
                // Compares the raw rent start with the bare day. If the rent start carries a time,
                // a rent start on the same day still sorts after the day and replaces it.
                if (dev.getBeginRentDate().compareTo(inputDate) > 0) {
                    inputDate = DateUtils.strFormatStr(dev.getBeginRentDate());
                }
                return inputDate;
            }
        } else {
            if (inputDate.compareTo(dev.getExitRentDate()) > 0) {
                //滚轮选择当前日期如果超出退租范围，直接设置为起租日期和截止日期
                dev.setEndDate(null);
                return DateUtils.strFormatStr(dev.getBeginRentDate());
            }
            // Without an end, a day on or before the exit is accepted after the rent-start check.
            if (TextUtils.isEmpty(dev.getEndDate())) {
                if (inputDate.compareTo(dev.getExitRentDate()) <= 0) {
                    if (dev.getBeginRentDate().compareTo(inputDate) > 0) {
                        inputDate = DateUtils.strFormatStr(dev.getBeginRentDate());
                    }
                    return inputDate;
                }
            } else {
                // With an end, the day is accepted only when the end itself does not pass the exit
                // and the day does not pass the end.
                if (dev.getEndDate().compareTo(dev.getExitRentDate()) <= 0 && inputDate.compareTo(dev.getEndDate()) <= 0) {
                    if (dev.getBeginRentDate().compareTo(inputDate) > 0) {
                        inputDate = DateUtils.strFormatStr(dev.getBeginRentDate());
                    }
                    return inputDate;
                }
            }
        }
        // Every remaining case, such as a day after the current end, clears the end and gives the
        // device no start.
        dev.setEndDate(null);
        inputDate = null;
        return inputDate;
    }
}
