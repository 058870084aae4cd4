/*
 * Binds each ClaimBean to an item_claim_list row: the status name, the claim code, the device
 * code, the creation time and the engineer name are placed into string-resource formats. An
 * approval label appears only for certain approval states, and the status text is coloured by
 * status code. The layout_order view is registered as a child click target, so taps reach the
 * adapter's item-child click listener rather than being handled here.
 */
package com.torrilin.torrilin.adapter.claim;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.ClaimBean;

import java.util.List;

public class ClaimAdapter extends BaseQuickAdapter<ClaimBean, BaseViewHolder> {

    /**
     * The base class keeps the list and inflates item_claim_list for every row.
     */
    public ClaimAdapter(@Nullable List<ClaimBean> data) {
        super(R.layout.item_claim_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClaimBean item) {
        // A null item binds nothing, so a recycled row keeps whatever its previous item set.
        if (item != null) {
            helper.setText(R.id.tv_status, item.getStatusName());
            helper.setText(R.id.tv_claim_code,
                    mContext.getResources().getString(R.string.claim_code, item.getClaimCode()));
            helper.setText(R.id.tv_device_code,
                    mContext.getResources().getString(R.string.tv_device_code, item.getDevCode()));
            helper.setText(R.id.tv_create_time,
                    mContext.getResources().getString(R.string.tv_create_time, item.getCreateDate()));
            // Both null and empty names fall back to an empty string argument, so the label still
            // renders with nothing after it.
            if (!TextUtils.isEmpty(item.getCreateName())) {
                helper.setText(R.id.tv_service_engineer,
                        mContext.getResources().getString(R.string.tv_service_engineer, item.getCreateName()));
            } else {
                helper.setText(R.id.tv_service_engineer,
                        mContext.getResources().getString(R.string.tv_service_engineer, ""));
            }
            // Every path sets the label's visibility explicitly because rows are recycled. It is
            // hidden for a null approval status, for status 60 whatever the approval is, and for
            // approvals other than 2, 4 and 6. For example, status 30 with approval 4 shows the
            // refused label.
            if (item.getApprovalStatus() != null) {
                if (item.getStatus() != null && item.getStatus() == 60) {
                    helper.setVisible(R.id.tv_approve_status, false);
                } else
                if (item.getApprovalStatus() == 2) {//审批中
                    helper.setVisible(R.id.tv_approve_status, true);
                    helper.setText(R.id.tv_approve_status, "审批状态：审批中")
                            .setVisible(R.id.tv_approve_status, true);
                } else if (item.getApprovalStatus() == 4) {//审批拒绝
                    helper.setVisible(R.id.tv_approve_status, true);
                    helper.setText(R.id.tv_approve_status, "审批状态：审批拒绝")
                            .setVisible(R.id.tv_approve_status, true);
                } else if (6 == item.getApprovalStatus()) {//已撤回
                    helper.setVisible(R.id.tv_approve_status, true);
                    helper.setText(R.id.tv_approve_status, "审批状态：已撤回")
                            .setVisible(R.id.tv_approve_status, true);
                } else {
                    helper.setVisible(R.id.tv_approve_status, false);
                }
            } else {
                helper.setVisible(R.id.tv_approve_status, false);
            }
            // Statuses 10, 20, 30 and 60 set a colour. Any other status shows the layout's colour; a
            // null one leaves it unchanged.
            if (item.getStatus() != null) {
                switch (item.getStatus()) {
                    case 10:
                        helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.enter_exit_created));
                        break;
                    case 20:
                        helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.red_fe3f3b));
                        break;
                    case 30:
                        helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.green_3ec68b));
                        break;
                    case 60:
                        helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.gray_9999));
                        break;
                    default:
                        helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.toolbar_color));
                        break;
                }
            }
            // Callers tell this tap apart by the view id layout_order in their item-child click
            // listener.
            helper.addOnClickListener(R.id.layout_order);
        }
    }
}
