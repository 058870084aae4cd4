/*
 * Lists the DevEnterMatchInfo devices matched to an entry demand, one
 * item_dev_enterexit_detail_device_code row each, showing model, device code, rent date and
 * inspection state. The constructor fixes the edit flag, unselected count, instance id and
 * approval status. A separate edit status is set later through setEditStatus and decides, together
 * with the approval state, whether each row shows a clickable delete button.
 */
package com.torrilin.torrilin.adapter.enterexit;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.DevEnterDemand;
import com.torrilin.torrilin.entity.element.DevEnterMatchInfo;

import java.util.List;

public class DevEnterExitDetailDeviceCodeAdapter extends BaseQuickAdapter<DevEnterMatchInfo, BaseViewHolder> {
    /**
     * Copied into every bound item, unlike isEditStatus, which only controls the delete button.
     */
    boolean mIsEdit;
    int mUnSelectNumber;
    String mInstanceId;
    Integer mStatus;
    Integer mApprovalStatus;
    /**
     * Changed only through setEditStatus; visible rows pick up a new value only when they are
     * rebound.
     */
    private boolean isEditStatus;
    private String planTime; //进场需求信息的起租时间

    public DevEnterExitDetailDeviceCodeAdapter(DevEnterDemand devEnterDemand, @Nullable List<DevEnterMatchInfo> data, Integer status, Integer approvalStatus, boolean isEdit, int unSelectNumber, String instanceId, String planTime) {
        super(R.layout.item_dev_enterexit_detail_device_code, data);
        mInstanceId = instanceId;
        mUnSelectNumber = unSelectNumber;
        mIsEdit = isEdit;
        mApprovalStatus = approvalStatus;
        mStatus = status;
        this.devEnterDemand = devEnterDemand;
        this.planTime = planTime;
    }

    @Override
    protected void convert(BaseViewHolder helper, DevEnterMatchInfo item) {
        if (item != null) {
            if (!TextUtils.isEmpty(item.getModel())) {
                helper.setText(R.id.tv_brand, "型号: " + item.getModel());
            }
            if (!TextUtils.isEmpty(item.getDevCode())) {
                helper.setText(R.id.tv_device_code, "出厂编号: " + item.getDevCode());
                ((TextView) helper.getView(R.id.tv_device_code)).setTextIsSelectable(true);
            }
            if (!TextUtils.isEmpty(item.getRentDate())) {
                helper.setText(R.id.tv_time, item.getRentDate());
                // Only the first ten characters of each string are compared, so both the rent date
                // and planTime must be at least ten characters long. A mismatch turns the time
                // red; otherwise it is gray.
                if (item.getRentDate() != null && planTime != null && !item.getRentDate().substring(0, 10).equals(planTime.substring(0, 10))) {
                    helper.setTextColor(R.id.tv_time, Color.RED);
                } else {
                    helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.gray_6666));
                }
            }


            // A null match flag is treated the same as any value other than 1, as not inspected.
            if (item.getMatchFlg() != null) {
                if (item.getMatchFlg() == 1) {
                    helper.setText(R.id.tv_check_device, "已验机")
                            .setTextColor(R.id.tv_check_device, mContext.getResources().getColor(R.color.green_3ec68b));
                } else {
                    helper.setText(R.id.tv_check_device, "未验机")
                            .setTextColor(R.id.tv_check_device, mContext.getResources().getColor(R.color.red_fe3f3b));
                }
            } else {
                helper.setText(R.id.tv_check_device, "未验机")
                        .setTextColor(R.id.tv_check_device, mContext.getResources().getColor(R.color.red_fe3f3b));
            }
            // Binding writes these values back into the item itself, so only items that have been
            // bound carry them.
            item.setEdit(mIsEdit);
            item.setUnSelectNum(mUnSelectNumber);
            // With an instance id and approval status 2 the delete button is always hidden.
            // Otherwise it shows, with a child click, only while isEditStatus is true.
            if (TextUtils.isEmpty(mInstanceId) || !Integer.valueOf(2).equals(mApprovalStatus)) {
                if (isEditStatus) {
                    helper.setVisible(R.id.tv_delete, true)
                            .addOnClickListener(R.id.tv_delete);
                } else {
                    helper.getView(R.id.tv_delete).setVisibility(View.GONE);
                }
            } else {//审批中
               helper.getView(R.id.tv_delete).setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_time_tip, "起租时间：");
            helper.addOnClickListener(R.id.layout_check_device);
        }
    }


    public void setEditStatus(boolean isEditStatus) {
        this.isEditStatus = isEditStatus;
    }

    private DevEnterDemand devEnterDemand;

    /**
     * Returns the demand given to the constructor; binding never reads it.
     */
    public DevEnterDemand getDevEnterDemand() {
        return devEnterDemand;
    }
}
