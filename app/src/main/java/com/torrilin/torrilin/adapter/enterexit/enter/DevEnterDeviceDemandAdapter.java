/*
 * Lists the device demands of an entry order. Each row holds a nested RecyclerView of matched
 * device codes, backed by DevEnterExitDetailDeviceCodeAdapter. convert reads order-level state
 * that callers supply beforehand: setDevEnter supplies the order and instance id, setEditStatus
 * the edit flag, and setNewData the plan time. From these it decides edit rights and whether the
 * select button is usable, then passes the values into a new child adapter for that row. Clicks
 * inside a child list come back through this adapter. They are forwarded to DeviceDetailListener
 * with the parent row's index and an action tag.
 */
package com.torrilin.torrilin.adapter.enterexit.enter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solmeren.base.utils.SPUtils;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.enterexit.DevEnterExitDetailDeviceCodeAdapter;
import com.torrilin.torrilin.api.device.DeviceDetailListener;
import com.torrilin.torrilin.entity.element.DevEnter;
import com.torrilin.torrilin.entity.element.DevEnterDemand;

import java.util.List;

public class DevEnterDeviceDemandAdapter extends BaseQuickAdapter<DevEnterDemand, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Receives forwarded child clicks. It must be set before any child click happens, because
     * onItemChildClick calls it without a check.
     */
    private DeviceDetailListener mDeviceDetailListener;
    private boolean mIsEdit = false;
    /**
     * mIsEdit, mStatus, mApprovalStatus and unSelectNumber are shared across rows and rewritten
     * during convert. A row whose bind skips the branch that sets them passes on the values left
     * by the last row that did set them.
     */
    private Integer mStatus;
    private Integer mApprovalStatus;
    private int unSelectNumber = 0;
    private String mInstanceId;
    private DevEnter mDevEnter;
    private boolean isEditStatus;
    private String planTime;
    private List<DevEnterDemand> data;
    /**
     * Holds only the child adapter built by the most recent bind.
     */
    private DevEnterExitDetailDeviceCodeAdapter mAdapter;

    public DevEnterDeviceDemandAdapter(@Nullable List<DevEnterDemand> data) {
        super(R.layout.item_enter_exit_detail, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, DevEnterDemand item) {
        if(null != item) {
            // Matched case-insensitively. Any other category leaves the image as it was.
            if (!TextUtils.isEmpty(item.getCategory())) {
                if (item.getCategory().equalsIgnoreCase("FORK")) {
                    helper.setImageResource(R.id.iv_device, R.mipmap.ic_device);
                } else if (item.getCategory().equalsIgnoreCase("STRAIGHT")) {
                    helper.setImageResource(R.id.iv_device, R.mipmap.ic_device_straight);
                } else if(item.getCategory().equalsIgnoreCase("CROOKED")){
                    helper.setImageResource(R.id.iv_device, R.mipmap.ic_device_curved);
                }
            }
            // The two names are joined with no separator, so "A" and "B" give "AB". If both are
            // empty, the text is blank.
            StringBuilder stringBuilder = new StringBuilder("");
            if (!TextUtils.isEmpty(item.getShighName())) {
                stringBuilder.append(item.getShighName());
            }
            if (!TextUtils.isEmpty(item.getCategoryName())) {
                stringBuilder.append(item.getCategoryName());
            }
            helper.setText(R.id.tv_device_name, stringBuilder.toString());
            if(item.getStockNum() != null){
                if(item.getStockNum() > 0){
                    helper.setText(R.id.tv_device_num, mContext.getResources().getString(R.string.un_use_stock_num, item.getRentingNum()));
                }
            }
            helper.setText(R.id.tv_lock_stock_num, "已锁库存:" + item.getLockedNum());
            // A positive count uses the device_num format. Zero or a negative count shows "0", and
            // null leaves the text unchanged.
            if (item.getNum() != null) {
                if(item.getNum() > 0) {
                    helper.setText(R.id.tv_need_number, mContext.getResources().getString(R.string.device_num, item.getNum()));
                }else{
                    helper.setText(R.id.tv_need_number, "0");
                }
            }
            if (!TextUtils.isEmpty(item.getDayRentPrice())) {
                helper.setText(R.id.tv_day_rent_price, mContext.getResources().getString(R.string.day_rent_price, item.getDayRentPrice()));
            }
            if (!TextUtils.isEmpty(item.getMonthRentPrice())) {
                helper.setText(R.id.tv_month_rent_price, mContext.getResources().getString(R.string.month_rent_price, item.getMonthRentPrice()));
            }
            // The number shown is the holder's layout position, so it counts any header rows
            // before this one.
            helper.setText(R.id.tv_device_detail, mContext.getResources().getString(R.string.devices_demand_detail, "" + helper.getLayoutPosition()));
            if(null != mDevEnter) {
                mApprovalStatus = mDevEnter.getApprovalStatus();
                // Integer.valueOf(2).equals avoids unboxing a null approval status. A null status
                // falls through to the else branch.
                if(!TextUtils.isEmpty(mInstanceId) && Integer.valueOf(2).equals(mApprovalStatus)) {//编辑中进入单据不给选择设备
                    helper.setVisible(R.id.bt_select_device, false);
                } else {
                    String staffCode = mDevEnter.getServiceStaff();
                    // Edit rights hold only when the logged-in user code stored in preferences
                    // (default "") equals the order's service staff.
                    String userCode = ((String)SPUtils.get(mContext, "userCode", ""));
                    mIsEdit = TextUtils.equals(staffCode, userCode);
                    mStatus = mDevEnter.getStatus();
                    if(isEditStatus) {
                        // getMatchList must not be null here. For example, a need of 5 with 3
                        // matched gives 3 selected and 2 remaining, so the button is enabled. A
                        // need of 3 with 3 matched gives 0 remaining, so the button is greyed and
                        // disabled. A null need counts as 0.
                        item.setSelectNum(item.getMatchList().size());
                        unSelectNumber = (item.getNum() == null ? 0 : item.getNum()) - item.getSelectNum();
                        item.setUnSelectNum(unSelectNumber);
                        helper.setVisible(R.id.bt_select_device, true)
                                .setText(R.id.bt_select_device, mContext.getString(R.string.dev_detail_select_device, item.getSelectNum(), item.getNum()));
                        View view = helper.getView(R.id.bt_select_device);
                        // The click listener is added only when devices remain to be selected.
                        if (unSelectNumber > 0) {
                            helper.addOnClickListener(R.id.bt_select_device);
                            helper.setBackgroundColor(R.id.bt_select_device, mContext.getResources().getColor(R.color.toolbar_color));
                            view.setClickable(true);
                            view.setEnabled(true);
                        } else {
                            helper.setBackgroundColor(R.id.bt_select_device, mContext.getResources().getColor(R.color.gray_cccc));
                            view.setClickable(false);
                            view.setEnabled(false);
                        }
                    } else {
                        helper.setVisible(R.id.bt_select_device, false);
                    }
                }
            }

            RecyclerView recyclerView = helper.getView(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setHasFixedSize(true);
            // A new child adapter is built on every bind, carrying this row's demand and the
            // values computed just above.
            mAdapter = new DevEnterExitDetailDeviceCodeAdapter(item, item.getMatchList(), mStatus, mApprovalStatus, mIsEdit, unSelectNumber, mInstanceId, planTime);
            // Routing the child's clicks to this adapter lets onItemChildClick find the parent
            // row.
            mAdapter.setOnItemChildClickListener(this);
            mAdapter.setOnItemClickListener(this);
            mAdapter.setEditStatus(isEditStatus);
            recyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * planTime is stored before super.setNewData, so the rebind that follows hands the new value
     * to the child adapters.
     */
    public void setNewData(@Nullable List<DevEnterDemand> data,String planTime) {
        this.planTime = planTime;
        super.setNewData(data);
        this.data = data;
    }

    public void setDeviceDetailClickListener(DeviceDetailListener deviceDetailListener) {
        mDeviceDetailListener = deviceDetailListener;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_delete) {
            // The parent index comes from mData.indexOf of the demand held by the child adapter.
            // It is -1 if that demand is no longer in the list.
            mDeviceDetailListener.onItemChildClick(adapter, view, position, mData.indexOf(((DevEnterExitDetailDeviceCodeAdapter)adapter).getDevEnterDemand()), "delete");
        } else {
            mDeviceDetailListener.onItemChildClick(adapter, view, position, mData.indexOf(((DevEnterExitDetailDeviceCodeAdapter)adapter).getDevEnterDemand()), "match_device");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Log.i("======", "position===" + position);
    }

    /**
     * Neither setter refreshes the list, so the new values appear only after the next bind.
     */
    public void setDevEnter(DevEnter devEnter, String instanceId) {
        mDevEnter = devEnter;
        mInstanceId = instanceId;
    }

    public void setEditStatus(boolean isEditStatus) {
        this.isEditStatus = isEditStatus;
    }
}
