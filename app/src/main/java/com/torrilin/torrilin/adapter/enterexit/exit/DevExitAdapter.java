/*
 * Binds each exit order to one list row with an optional code, customer, manager, staff and
 * creation-time lines, a colored status label, an approval line, and a source tag with a matching
 * order icon. convert picks the status label and decides whether the approval line shows. It then
 * calls setApprovalText to fill that line from the approval code. Clicks on the row layout are not
 * handled here; they are reported through the base adapter's child-click listener.
 */
package com.torrilin.torrilin.adapter.enterexit.exit;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.DevExit;

import java.util.List;

public class DevExitAdapter extends BaseQuickAdapter<DevExit, BaseViewHolder> {

    /**
     * Every row uses the item_dev_enter_exit_list layout, and the given list becomes the base
     * adapter's data.
     */
    public DevExitAdapter(@Nullable List<DevExit> data) {
        super(R.layout.item_dev_enter_exit_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DevExit item) {
        // The code line is filled and made selectable only when the code is non-empty; otherwise
        // the view keeps whatever text it already holds.
        if (item != null && !TextUtils.isEmpty(item.getDevExitCode())) {
            helper.setText(R.id.tv_enter_exit_code, mContext.getString(R.string.exit_code, item.getDevExitCode()));
            ((TextView) helper.getView(R.id.tv_enter_exit_code)).setTextIsSelectable(true);
        }
        // A null status leaves the status and approval views untouched. A status outside 10, 20,
        // 30, 35/40/45, 50 and 60 matches no case and also changes nothing.
        if (item.getStatus() != null) {
            switch (item.getStatus()) {
                case 10:
                    helper.setText(R.id.tv_status, "已创建").setTextColor(R.id.tv_status,
                            mContext.getResources().getColor(R.color.enter_exit_created));
                    // For status 10 the approval line is shown only when an approval code is
                    // present; with a null code its visibility stays as it was.
                    if (item.getApprovalStatus() != null) {
                        helper.setVisible(R.id.tv_approve_status, true);
                        setApprovalText(helper, item);
                    }
                    break;
                case 20:
                    helper.setText(R.id.tv_status, "待分派").setTextColor(R.id.tv_status,
                            mContext.getResources().getColor(R.color.enter_exit_assign));
                    helper.setVisible(R.id.tv_approve_status, false);
                    break;
                case 30:
                    helper.setText(R.id.tv_status, "待接单").setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.yellow_ff8100));
                    helper.setVisible(R.id.tv_approve_status, false);
                    break;
                // Codes 35, 40 and 45 share one label and color.
                case 35:
                case 40:
                case 45:
                    helper.setText(R.id.tv_status, "待处理").setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.red_fe3f3b));
                    // Here only approval code 5 hides the line. A null code still shows it, and
                    // setApprovalText then returns without writing, so status 40 with a null
                    // approval shows the view with its previous text.
                    if (item.getApprovalStatus() != null && item.getApprovalStatus() == 5) {
                        helper.setVisible(R.id.tv_approve_status, false);
                    } else {
                        helper.setVisible(R.id.tv_approve_status, true);
                        setApprovalText(helper, item);
                    }
                    break;
                case 50:
                    helper.setText(R.id.tv_status, "已完成").setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.green_3ec68b));
                    helper.setVisible(R.id.tv_approve_status, false);
                    break;
                case 60:
                    helper.setText(R.id.tv_status, "已作废").setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.gray_9999));
                    helper.setVisible(R.id.tv_approve_status, false);
                    break;
            }
        }
        if (!TextUtils.isEmpty(item.getCustName())) {
            helper.setText(R.id.tv_cust_name, mContext.getString(R.string.enter_exit_customer_name, item.getCustName()));
            ((TextView)helper.getView(R.id.tv_cust_name)).setTextIsSelectable(true);
        }
        if (!TextUtils.isEmpty(item.getCustomerManager())) {
            helper.setText(R.id.tv_manager_name, mContext.getString(R.string.enter_exit_manager_name, item.getCustomerManager()));
        }
        if (!TextUtils.isEmpty(item.getStaff())) {
            helper.setText(R.id.tv_service_engineer, mContext.getString(R.string.enter_exit_service_staff, item.getStaff()));
        }
        if (!TextUtils.isEmpty(item.getCreateDate())) {
            helper.setText(R.id.tv_create_time, mContext.getString(R.string.enter_exit_create_time, item.getCreateDate()));
        }

        // Source "1" shows the source tag and swaps the order icon. Other sources hide the tag
        // and restore the default order icon.
        if (!TextUtils.isEmpty(item.getSource()) && item.getSource().equals("1")) {
            helper.setVisible(R.id.tv_source, true);
            helper.setBackgroundRes(R.id.iv_order, R.mipmap.icon_xs);
        } else {
            helper.setVisible(R.id.tv_source, false);
            helper.setBackgroundRes(R.id.iv_order, R.mipmap.ic_order);
        }

        // Registers the row layout for child clicks, so the owner's OnItemChildClickListener
        // receives them with this row's position.
        helper.addOnClickListener(R.id.layout_main_item);
    }

    /**
     * Writes the approval line as the enter_exit_approval_status format filled with the label for
     * codes 1 to 6. A null or any other code leaves the text unchanged, and the caller sets
     * visibility.
     */
    private void setApprovalText(BaseViewHolder helper, DevExit item) {
        if (item.getApprovalStatus() == null) {
            return;
        }
        switch (item.getApprovalStatus()) {
            case 1://1:编辑,2:审批中,3:审批通过,4:审批拒绝,5:审批完成,6:撤回
                helper.setText(R.id.tv_approve_status, mContext
                        .getString(R.string.enter_exit_approval_status, mContext.getString(R.string.status_init)));
                break;
            case 2:
                helper.setText(R.id.tv_approve_status, mContext
                        .getString(R.string.enter_exit_approval_status, mContext.getString(R.string.status_ing)));
                break;
            case 3:
                helper.setText(R.id.tv_approve_status, mContext.
                        getString(R.string.enter_exit_approval_status, mContext.getString(R.string.status_accept)));
                break;
            case 4:
                helper.setText(R.id.tv_approve_status, mContext.
                        getString(R.string.enter_exit_approval_status, mContext.getString(R.string.status_reject)));
                break;
            case 5:
                helper.setText(R.id.tv_approve_status, mContext
                        .getString(R.string.enter_exit_approval_status, mContext.getString(R.string.status_complete)));
                break;
            case 6:
                helper.setText(R.id.tv_approve_status, mContext.
                        getString(R.string.enter_exit_approval_status, mContext.getString(R.string.status_revoke)));
                break;
        }
    }
}
