/*
 * Binds the matched devices of one demand to rows showing model, factory code, exit-rent date,
 * inspection state and a delete control. The outer demand adapter builds one instance per demand
 * row. It passes in the demand, its match list, the parent row position, the edit flags, the
 * instance id and the plan time. convert copies the parent position, edit flag and unselected
 * count onto each item. Delete visibility depends on the instance id, the approval status and the
 * flag from setEditStatus, which is read on every bind.
 */
package com.torrilin.torrilin.adapter.enterexit.exit;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.DevExitDemand;
import com.torrilin.torrilin.entity.element.DevExitMatchInfo;

import java.util.List;

/**
 * 设备信息（设备型号，出厂编号，时间）
 */

public class DevExitDetailDeviceCodeAdapter extends BaseQuickAdapter<DevExitMatchInfo, BaseViewHolder> {

    Integer mStatus;

    private boolean isEditStatus;

    private int position;
    private String planTime;
    private String mInstanceId;
    Integer  mApprovalStatus;
    /**
     * This is the unselected count for the owning demand, copied onto every bound item.
     */
    private final int mUnSelectNumber;
    private final boolean mIsEdit;
    /**
     * The demand this list belongs to; getDevExitDemand returns it so a click handler can find the
     * demand's index in the outer list.
     */
    private DevExitDemand devExitDemand;

    public DevExitDetailDeviceCodeAdapter(DevExitDemand devExitDemand,@Nullable List<DevExitMatchInfo> data, Integer status, Integer approvalStatus,
                                          final boolean isEdit, final String instanceId, int unSelectNumber, int position, String planTime) {
        super(R.layout.item_dev_enterexit_detail_device_code, data);
        mInstanceId = instanceId;
        this.position = position;
        mIsEdit = isEdit;
        mUnSelectNumber = unSelectNumber;
        mApprovalStatus = approvalStatus;
        mStatus = status;
        this.devExitDemand=devExitDemand;
        this.planTime=planTime;

    }

    @Override
    protected void convert(BaseViewHolder helper, DevExitMatchInfo item) {
        if (item != null) {

            // Records the outer row position on the item, so code holding the item can tell which
            // demand row it came from.
            item.setParentPos(position);
            if (!TextUtils.isEmpty(item.getModel())) {
                helper.setText(R.id.tv_brand, "型号: " + item.getModel());
            }
            if (!TextUtils.isEmpty(item.getDevCode())) {
                helper.setText(R.id.tv_device_code, "出厂编号: " + item.getDevCode());
                ((TextView)helper.getView(R.id.tv_device_code)).setTextIsSelectable(true);
            }
            if (!TextUtils.isEmpty(item.getExitRentDate())) {
                helper.setText(R.id.tv_time, item.getExitRentDate());
                // Only the first ten characters of the plan time and the exit-rent date are
                // compared. If they differ the date turns red, otherwise gray, and a null plan
                // time always gives gray.
                if(planTime!=null&&item.getExitRentDate()!=null&&!planTime.substring(0,10).equals(item.getExitRentDate().substring(0,10))) {
                    helper.setTextColor(R.id.tv_time,Color.RED);
                }else {
                    helper.setTextColor(R.id.tv_time,mContext.getResources().getColor(R.color.gray_6666));
                }
            }
            // A match flag of 1 shows the inspected label in green; null or any other value shows
            // the not-inspected label in red.
            if (item.getMatchFlg() != null && item.getMatchFlg() == 1) {
                helper.setText(R.id.tv_check_device, "已验机").setTextColor(R.id.tv_check_device, mContext.getResources().getColor(R.color.green_3ec68b));
            } else {
                helper.setText(R.id.tv_check_device, "未验机").setTextColor(R.id.tv_check_device, mContext.getResources().getColor(R.color.red_fe3f3b));
            }
            item.setEdit(mIsEdit);
            item.setUnSelectNum(mUnSelectNumber);
            // While an instance exists and approval status is 2, delete is always hidden. A null
            // approval status is not 2.
            if (!TextUtils.isEmpty(mInstanceId) && Integer.valueOf(2).equals(mApprovalStatus)) {
                helper.getView(R.id.tv_delete).setVisibility(View.GONE);
            }else {
                // Delete shows only if setEditStatus(true) was called before binding. Its clicks
                // then go to the child-click listener.
                if(isEditStatus){
                    helper.setVisible(R.id.tv_delete,true).addOnClickListener(R.id.tv_delete);
                }else {
                    helper.getView(R.id.tv_delete).setVisibility(View.GONE);
                }

            }
            helper.setText(R.id.tv_time_tip,"退租时间:");
            // Clicks on the device info area are reported as child clicks with the nested row
            // position.
            helper.addOnClickListener(R.id.layout_device_info);
        }
    }

    public void setEditStatus(boolean isEditStatus) {
        this.isEditStatus = isEditStatus;
    }

    public DevExitDemand getDevExitDemand() {
        return devExitDemand;
    }
}
