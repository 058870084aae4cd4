/*
 * Binds the matched devices listed inside a transfer detail row: cargo and product names, a
 * checked or unchecked label chosen from the transfer status, and a delete control shown only in
 * edit mode. The delete control and the check area are registered as child clicks, which the
 * enclosing TransferDevAdapter receives.
 */
package com.torrilin.torrilin.adapter.transfer;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.TransferMatch;

import java.util.List;

public class TransferDevMatchAdapter extends BaseQuickAdapter<TransferMatch, BaseViewHolder> {
    private boolean mIsEdit;
    private int mTransferStatus;

    public TransferDevMatchAdapter(@Nullable List<TransferMatch> data, int status, boolean isEdit) {
        super(R.layout.item_dev_enterexit_detail_device_code, data);
        mTransferStatus = status;
        mIsEdit = isEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferMatch item) {
        if (item != null) {
            if (!TextUtils.isEmpty(item.getCargoName())) {
                helper.setText(R.id.tv_brand, item.getCargoName());
            } else {
                helper.setText(R.id.tv_brand, "");
            }
            if (!TextUtils.isEmpty(item.getProductName())) {
                helper.setText(R.id.tv_device_code, item.getProductName());
            } else {
                helper.setText(R.id.tv_device_code, "");
            }
            int status;
            // up to status 40 the outbound check applies, afterwards the inbound one
            if (mTransferStatus <= 40) {
                // For example, status 40 reads the outbound status and 41 reads the inbound one.
                status = item.getOutStatus();
            } else {
                status = item.getEnterStatus();
            }

            // Only the value 20 counts as checked; every other value shows the unchecked label in
            // red.
            if (20 == status) {
                helper.setText(R.id.tv_check_device, "已验机")
                        .setTextColor(R.id.tv_check_device, mContext.getResources().getColor(R.color.green_3ec68b));
            } else {
                helper.setText(R.id.tv_check_device, "未验机")
                        .setTextColor(R.id.tv_check_device, mContext.getResources().getColor(R.color.red_fe3f3b));
            }

            // Outside edit mode the placeholder takes the delete control's place, and no delete
            // click is registered.
            if (!mIsEdit) {
                helper.setVisible(R.id.tv_delete, false)
                        .setVisible(R.id.tv_placeholder, true);
            } else {
                helper.setVisible(R.id.tv_delete, true)
                        .setVisible(R.id.tv_placeholder, false)
                        .addOnClickListener(R.id.tv_delete);
            }

            // The check area is clickable in both modes.
            helper.addOnClickListener(R.id.layout_check_device);
        }
    }
}
