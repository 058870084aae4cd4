/*
 * Binds each device demand of an exit order to a row with its name, required count, a
 * select-device button and a nested list of matched devices. The owner supplies the order and
 * instance id through setDevExit, the edit flag through setEditStatus and the plan time through
 * setNewData. convert reads these to set the button state and build a
 * DevExitDetailDeviceCodeAdapter per row. Several fields are overwritten on each bind before being
 * handed to that nested adapter. Nested child clicks go to a DeviceDetailListener with the
 * demand's index and a delete or match_device tag.
 */
package com.torrilin.torrilin.adapter.enterexit.exit;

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
import com.torrilin.torrilin.api.device.DeviceDetailListener;
import com.torrilin.torrilin.entity.element.DevExit;
import com.torrilin.torrilin.entity.element.DevExitDemand;

import java.util.List;

/**
 * 退件单详情设备需求列表
 */

public class DevExitDeviceDemandAdapter extends BaseQuickAdapter<DevExitDemand, BaseViewHolder>
        implements BaseQuickAdapter.OnItemChildClickListener,BaseQuickAdapter.OnItemClickListener {

    private Integer mStatus;
    private Integer mApprovalStatus;
    private String mInstanceId;
    private int unSelectNumber;
    private boolean mIsEdit;
    private DevExit mDevExit;
    private DevExitDetailDeviceCodeAdapter mAdapter;
    private DeviceDetailListener mDeviceDetailListener;
    private boolean isEditStatus;
    private List<DevExitDemand> data;
    private String planTime;
    public DevExitDeviceDemandAdapter(@Nullable List<DevExitDemand> data) {
        super(R.layout.item_enter_exit_detail, data);
        this.data=data;

    }

    @Override
    protected void convert(BaseViewHolder helper, DevExitDemand item) {
        if (item != null) {
            // The name is the shigh name plus a space, then the category name. Either part is
            // skipped when empty, so two empty parts give an empty name.
            StringBuilder stringBuilder = new StringBuilder("");
            if (!TextUtils.isEmpty(item.getShighName())) {
                stringBuilder.append(item.getShighName() + " ");
            }
            if (!TextUtils.isEmpty(item.getCategoryName())) {
                stringBuilder.append(item.getCategoryName());
            }
            helper.setText(R.id.tv_device_name, stringBuilder.toString());
            // Count, price and stock views are hidden first; only the need-number view may be
            // turned back on below.
            helper.setVisible(R.id.tv_device_num, false)
                    .setVisible(R.id.tv_need_number, false)
                    .setVisible(R.id.tv_day_rent_price, false)
                    .setVisible(R.id.tv_month_rent_price, false)
                    .setVisible(R.id.tv_lock_stock_num, false);
            // The header is filled with the row's layout position as text, so it follows the row's
            // place in the adapter rather than any field of the demand.
            helper.setText(R.id.tv_device_detail,mContext.getResources().getString(R.string.devices_demand_detail,""+helper.getLayoutPosition()));
            // A positive num is shown as is, zero or negative shows 0, and a null num hides the
            // line.
            if (item.getNum() != null) {
                if (item.getNum() > 0) {
                    helper.setVisible(R.id.tv_need_number, true)
                            .setText(R.id.tv_need_number, mContext.getString(R.string.devices_demand_detail_num, item.getNum()));
                }else {
                    helper.setVisible(R.id.tv_need_number, true)
                            .setText(R.id.tv_need_number, mContext.getString(R.string.devices_demand_detail_num, 0));
                }
            }else {
                helper.setVisible(R.id.tv_need_number, false);
            }
            helper.addOnClickListener(R.id.bt_select_device);

            if(mDevExit!=null){
                // The approval status is refreshed from the order on every bind and also passed to
                // the nested adapter below.
                mApprovalStatus = mDevExit.getApprovalStatus();

                // A null approval status is not 2.
                if (!TextUtils.isEmpty(mInstanceId) && Integer.valueOf(2).equals(mApprovalStatus)) {
                    helper.setVisible(R.id.bt_select_device, false);
                } else {
                    String serviceStaff = mDevExit.getServiceStaff();
                    // The user code is read from stored preferences under userCode with an empty
                    // default. The edit flag is true only when it equals the order's service
                    // staff, and TextUtils.equals also treats two nulls as equal.
                    String userCode = (String) SPUtils.get(mContext, "userCode", "");

                    //判断本地用户的code是否与服务人员的code一致
                    mIsEdit = TextUtils.equals(serviceStaff, userCode);

                    mStatus = mDevExit.getStatus();
                    if (isEditStatus) {
                        // Selected count is the size of the match list and unselected is num minus
                        // that, e.g. num 5 with 3 matched gives 2 unselected. getMatchList must be
                        // non-null here, and a null num counts as 0.
                        item.setSelectNum(item.getMatchList().size());
                        unSelectNumber = (item.getNum() != null ? item.getNum() : 0) - item.getSelectNum();
                        item.setUnSelectNum(unSelectNumber);
                        helper.setVisible(R.id.bt_select_device, true)
                                .setText(R.id.bt_select_device, mContext.getString(R.string.dev_detail_select_device,
                                        item.getSelectNum(), item.getNum()));
                        View view = helper.getView(R.id.bt_select_device);
                        // With nothing left to select, the button is grayed, disabled and not
                        // clickable; for example, num 3 with 3 matched.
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
                    }else {
                        // Outside edit mode the select button is hidden.
                        helper.setVisible(R.id.bt_select_device, false);
                    }
                }

            }


            // A fresh nested list with a vertical linear layout is set up on every bind. This
            // adapter receives its item and child clicks.
            RecyclerView recyclerView = helper.getView(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setHasFixedSize(true);
            // mStatus, mIsEdit and unSelectNumber are passed as they stand after this bind. If the
            // branches above did not set them, they keep the values left by an earlier bound row.
            mAdapter = new DevExitDetailDeviceCodeAdapter(item,item.getMatchList(), mStatus, mApprovalStatus,
                    mIsEdit, mInstanceId, unSelectNumber, helper.getLayoutPosition(),planTime);
            mAdapter.setOnItemChildClickListener(this);
            mAdapter.setOnItemClickListener(this);
            mAdapter.setEditStatus(isEditStatus);
            recyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * planTime is stored before the base call replaces the list, so rows bound from the new data
     * compare against it. The list reference is also kept in data.
     */
    public void setNewData(@Nullable List<DevExitDemand> data, String planTime) {
        this.planTime=planTime;
        super.setNewData(data);
        this.data=data;

    }
    public void setDeviceDetailClickListener(DeviceDetailListener deviceDetailListener) {
        this.mDeviceDetailListener = deviceDetailListener;

    }
    /**
     * Both tags carry the nested row position and the demand's index in this list, found by
     * looking up the nested adapter's demand in mData. Any click other than tv_delete, such as
     * layout_device_info, is tagged match_device. setDeviceDetailClickListener must be called
     * before clicks arrive.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(view.getId()==R.id.tv_delete){
            mDeviceDetailListener.onItemChildClick(adapter,view,position, mData.indexOf((((DevExitDetailDeviceCodeAdapter) adapter).getDevExitDemand())),"delete");
        }else {
            mDeviceDetailListener.onItemChildClick(adapter,view,position, mData.indexOf((((DevExitDetailDeviceCodeAdapter) adapter).getDevExitDemand())),"match_device");

        }

    }

    /**
     * Only logs the nested row position.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        Log.i("======","position==="+position);

    }


    /**
     * Both values are read during binding, so call this before the list is bound or rebound.
     */
    public void setDevExit(DevExit devExit,String instanceId){
        this.mDevExit=devExit;
        this.mInstanceId=instanceId;
    }

    /**
     * This flag is read on every bind and copied into each nested adapter, so it takes effect on
     * the next rebind.
     */
    public void setEditStatus(boolean isEditStatus) {

        this.isEditStatus=isEditStatus;

    }


}
