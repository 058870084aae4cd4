/*
 * Lists a bill's devices passed in the "list" extra, in one of two modes chosen by "isFromDetail".
 * In read-only mode the confirm button and padding are removed and taps do nothing. In selection
 * mode, tapping an editable device toggles it, re-sorts the list and refreshes the selected count
 * in the title. Its end date can also be set through a date picker. Confirm checks every editable
 * selected device and returns the whole list with result code 1.
 */
package com.torrilin.torrilin.ui.balance;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kennyc.view.MultiStateView;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.balance.BalanceDevListAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.element.BalanceDev;
import com.torrilin.torrilin.model.BalanceModel;
import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.util.DensityUtils;
import com.torrilin.torrilin.util.date.DateUtils;
import com.torrilin.torrilin.widget.divider.LinearSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import javax.inject.Inject;

/**
 * 账单设备列表
 */
@Route(path = "/activity/balance_dev_list")
public class BalanceDevListActivity extends BaseActivity {

    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.multi_state_view)
    MultiStateView mMultiStateView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Also gets the mode flag, which it uses when drawing each row.
     */
    BalanceDevListAdapter mAdapter;

    boolean mIsFromDetail;

    @Inject
    OrderModel mOrderModel;

    @Inject
    BalanceModel mBalanceModel;

    /**
     * Edited in place by selection and date picks, then returned as the result list.
     */
    ArrayList<BalanceDev> mDevList;
    /**
     * Built on the first end-date tap and reused afterwards.
     */
    private TimePickerView mTimePicker;
    /**
     * The device tapped last; the picker callback writes its chosen date to whatever device this
     * holds at that moment.
     */
    private BalanceDev mBalanceDev;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_multi_choice;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected CharSequence getTitleName() {
        // Counts selected devices in selection mode, for example two of five selected gives
        // "已选设备2台"; other cases show the bare label.
        String title;
        if (!mIsFromDetail){
            if (mDevList != null && mDevList.size() != 0){
                int size = 0;
                for (BalanceDev value : mDevList){
                    if (value.isSelected()){
                        ++size;
                    }
                }
                title = "已选设备"+ size + "台";
            }else{
                title = "已选设备";
            }
        }else{
            title = "已选设备";
        }
        return title;
    }

    @Override
    protected void initView() {
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);

        mIsFromDetail = getIntent().getBooleanExtra("isFromDetail",false);
        mDevList = getIntent().getParcelableArrayListExtra("list");
        // An empty or missing list only shows a hint; the screen is still built.
        if (mDevList == null || mDevList.size() == 0){
            ToastUtil.show(this, getString(R.string.balance_no_dev_hint));
        }

        if (mIsFromDetail){
            // Read-only mode drops the padding reserved for the confirm button and hides it.
            mMultiStateView.setPadding(0, 0, 0, 0);
            mTvConfirm.setVisibility(View.GONE);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPixel(this,10),LinearLayoutManager.VERTICAL));
        mAdapter = new BalanceDevListAdapter(mDevList, mIsFromDetail, this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored in read-only mode and on devices that are not editable.
                if (!mIsFromDetail){
                    mBalanceDev = mDevList.get(position);
                    if (mBalanceDev.isEditable()){
                        switch (view.getId()){
                            case R.id.btn_select_dev://点击按钮切换选中状态
                            {
                                // Sorting after the toggle uses BalanceDev's own ordering, so
                                // positions can shift; the whole list is redrawn and the title
                                // count updated.
                                mBalanceDev.setSelected(!mBalanceDev.isSelected());
                                Collections.sort(mDevList);
                                mAdapter.notifyDataSetChanged();
                                setTitle();
                                break;
                            }

                            case R.id.layout_balance_end_date://结算截止日
                            {
                                // An end date can only be picked for a selected device.
                                if (mBalanceDev.isSelected()){
                                    if (mTimePicker == null){
                                        mTimePicker = new TimePickerBuilder(BalanceDevListActivity.this, new OnTimeSelectListener() {
                                            @Override
                                            public void onTimeSelect(Date date, View v) {
                                                // The picker offers year, month and day only, and
                                                // 23:59 is appended to the date. The check compares
                                                // text with the begin date, so a day before the
                                                // begin day is rejected while the same day passes.
                                                String value = DateUtils.formatDateTime(date, "yyyy-MM-dd");
                                                value = value + " 23:59";
                                                if (value != null && mBalanceDev.getBeginDate() != null
                                                        && value.compareTo(mBalanceDev.getBeginDate()) < 0) {
                                                    ToastUtil.show(BalanceDevListActivity.this, "结算截至日不能小于结算开始日");
                                                } else {
                                                    mBalanceDev.setEndDate(value);
                                                    mAdapter.notifyDataSetChanged();
                                                }
                                            }
                                        })
                                                .setType(new boolean[]{true, true, true, false, false, false})
                                                .build();
                                    }
                                    mTimePicker.show();
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_confirm:
            {
                // With an empty list the screen closes without setting a result.
                if (mDevList != null && mDevList.size() !=0){
                    for (int i = 0;i < mDevList.size();i++){
                        BalanceDev value = mDevList.get(i);
                        // Only editable, selected devices are checked; the message index is
                        // one-based, so i = 2 reports the third device.
                        if (value.isEditable() && value.isSelected()){
                            if (TextUtils.isEmpty(value.getEndDate())){
                                ToastUtil.show(this,String.format("请选择第%d台设备的结算截止日",i + 1));
                                return;
                            }else if(value.getBeginDate() != null && value.getBeginDate().compareTo(value.getEndDate()) > 0){
                                ToastUtil.show(this,String.format("第%d台设备的结算截止日不能小于开始日",i + 1));
                                return;
                            }

                        }
                    }
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("list",mDevList);
                    // Returns every device, selected or not, with result code 1.
                    setResult(1, intent);
                    finish();
                }else{
                    finish();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Mirrors the title logic in getTitleName, except that in selection mode an empty list leaves
     * the current title unchanged.
     */
    private void setTitle(){
        String title;
        if (!mIsFromDetail) {
            if (mDevList != null && mDevList.size() != 0) {
                int size = 0;
                for (BalanceDev value : mDevList) {
                    if (value.isSelected()) {
                        ++size;
                    }
                }
                title = "已选设备" + size + "台";
                setTitle(title);
            }
        }else{
            title = "已选设备";
            setTitle(title);
        }
    }
}
