/*
 * Lets the user set a billing end date for each device in a list passed in by Intent, either one
 * row at a time or for every editable row at once, and hands the edited list back. initView reads
 * the "endDate", "isFromDetail" and "list" extras and builds the adapter. A row tap or a header
 * tap opens one shared date picker, and mIsTotalEndData records which of the two opened it, so
 * onDatePicked knows whether to update one device or all of them. Confirm checks every row, then
 * returns the list and the header date through setResult before finishing.
 */
package com.torrilin.torrilin.ui.bill;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.bill.BillDevListAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.element.BillDev;
import com.torrilin.torrilin.util.DensityUtils;
import com.torrilin.torrilin.util.date.DateUtils;
import com.torrilin.torrilin.widget.divider.LinearSpacingItemDecoration;
import com.torrilin.torrilin.widget.item.ItemLayout;

import java.util.ArrayList;
import java.util.Date;

/**
 * 对账截止日
 */
public class BillDevListActivity extends BaseActivity {


    /**
     * Row taps are ignored in this mode, the confirm button is hidden and the header date gets
     * TYPE_VIEW, so the screen only displays the list.
     */
    @BindView(R.id.layout_bill_end_date)
    ItemLayout mEndDateLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    /**
     * Comes from the "list" extra and may be null. The picker edits its items in place, and
     * confirm sends this same list back.
     */
    private ArrayList<BillDev> mDevList;
    private boolean mIsFromDetail;
    private BillDevListAdapter mAdapter;
    private String mTotalEndDate;
    /**
     * The row tapped most recently. The single-row branch of onDatePicked writes its end date.
     */
    private BillDev mBillDev;
    /**
     * Built lazily by whichever tap comes first, row or header, then reused. Both builders route
     * the selection to onDatePicked, so which one built it doesn't matter.
     */
    private TimePickerView mTimePicker;
    /**
     * Set just before the picker is shown: true from the header tap, false from a row tap.
     */
    private boolean mIsTotalEndData = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bill_dev_list;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected CharSequence getTitleName() {
        return "对账截止日";
    }

    @Override
    protected void initView() {
        mEndDateLayout.setRightHint("批量选择");
        mTotalEndDate = getIntent().getStringExtra("endDate");
        mIsFromDetail = getIntent().getBooleanExtra("isFromDetail", false);
        mDevList = getIntent().getParcelableArrayListExtra("list");
        if (mIsFromDetail) {
            mEndDateLayout.setTypeView(ItemLayout.TYPE_VIEW);
            mTvConfirm.setVisibility(View.GONE);
        }
        mEndDateLayout.setText(mTotalEndDate);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPixel(this, 10), LinearLayoutManager.VERTICAL));
        mAdapter = new BillDevListAdapter(mDevList, mIsFromDetail);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // In detail mode a row tap does nothing.
                if (!mIsFromDetail) {
                    switch (view.getId()) {
                        case R.id.layout_balance_end_date:
                            mBillDev = (BillDev) adapter.getItem(position);
                            // Only rows whose edit flag is "0" open the picker. Other rows ignore
                            // the tap.
                            if (canEdit(mBillDev)) {
                                mIsTotalEndData = false;
                                if (mTimePicker == null) {
                                    mTimePicker = new TimePickerBuilder(BillDevListActivity.this, new OnTimeSelectListener() {
                                        @Override
                                        public void onTimeSelect(Date date, View v) {
                                            onDatePicked(date);
                                        }
                                    }).setType(new boolean[]{true, true, true, false, false, false}).build();
                                }
                                mTimePicker.show();
                            }
                            break;
                        default:
                            break;
                    }
                }

            }
        });
    }


    @OnClick({R.id.layout_bill_end_date, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_bill_end_date:
                mIsTotalEndData = true;
                if (mTimePicker == null) {
                    mTimePicker = new TimePickerBuilder(BillDevListActivity.this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            onDatePicked(date);
                        }
                    }).setType(new boolean[]{true, true, true, false, false, false}).build();
                }
                mTimePicker.show();
                break;
            case R.id.tv_confirm:
                // With no list, or an empty one, the screen closes without setting a result.
                if (mDevList == null || mDevList.size() == 0) {
                    finish();
                    return;
                }
                // Stops at the first bad row and numbers it from 1, so index 2 shows as device 3.
                // A row fails when its end date is empty or is less than its begin date.
                for (int i = 0; i < mDevList.size(); i++) {
                    BillDev item = mDevList.get(i);
                    if (TextUtils.isEmpty(item.getEndDate())) {
                        ToastUtil.show(this, String.format("请选择第%d台设备的对账截止日", (i + 1)));
                        return;
                    } else if (item.getEndDate().compareTo(item.getBeginDate()) < 0) {
                        ToastUtil.show(this, String.format("第%d台设备的对账截止日必须大于等于起租日", (i + 1)));
                        return;
                    }
                }
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("list", mDevList);
                intent.putExtra("endDate", mEndDateLayout.getText());
                // Result code 1 carries the edited list plus the header text under "endDate".
                setResult(1, intent);
                finish();
                break;
            default:
                break;
        }
    }

    private void onDatePicked(Date date) {
        // Only the day is formatted, and " 23:59" is added, so every stored end date covers the
        // whole chosen day.
        String dateTime = DateUtils.formatDateTime(date, "yyyy-MM-dd");
        dateTime += " 23:59";
        if (mIsTotalEndData) {
            // A bulk pick with no devices leaves the header text unchanged as well.
            if (mDevList == null || mDevList.size() == 0) {
                return;
            }
            mEndDateLayout.setText(dateTime);
            // Skips rows that aren't editable. An editable row whose begin date is later than the
            // picked date gets its end date cleared instead of set, so confirm will later ask for
            // that row.
            for (BillDev billDev : mDevList) {
                if (canEdit(billDev)) {
                    if (dateTime.compareTo(billDev.getBeginDate()) < 0) {
                        billDev.setEndDate("");
                    } else {
                        billDev.setEndDate(dateTime);
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        } else {
            // A rejected single pick keeps the row's previous end date.
            if (dateTime.compareTo(mBillDev.getBeginDate()) < 0) {
                ToastUtil.show(this, "对账截止日必须大于等于起租日");
            } else {
                mBillDev.setEndDate(dateTime);
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    private boolean canEdit(BillDev billDev) {
        // Returns false for a null device or a null flag, and true only when the flag equals "0".
        return billDev != null && billDev.getCanEdit() != null && TextUtils.equals(billDev.getCanEdit(), "0");
    }

}
