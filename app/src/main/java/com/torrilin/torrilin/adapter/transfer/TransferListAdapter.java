/*
 * Fills each row of the transfer-order list from a Transfer: order number, outgoing store,
 * incoming store, call-out time and a colored status label. BaseQuickAdapter calls convert for
 * each row as it is bound. Each text field is checked with TextUtils.isEmpty, which treats null
 * and "" alike. Status codes from 10 to 90 in steps of 10 map to fixed labels, and some codes
 * reuse the same label and color.
 */
package com.torrilin.torrilin.adapter.transfer;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.Transfer;

import java.util.List;

/**
 * Binds transfer orders. Each optional field is hidden when empty so a reused row never shows text
 * from an earlier item.
 */
public class TransferListAdapter extends BaseQuickAdapter<Transfer, BaseViewHolder> {
    public TransferListAdapter(@Nullable List<Transfer> data) {
        super(R.layout.item_transfer_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Transfer item) {
        // A null item returns without setting or hiding any view.
        if (item != null) {
            if (!TextUtils.isEmpty(item.getAllotCode())) {
                // The code is the format argument of transfer_order_no. setVisible returns the
                // helper, so setText chains onto the same row.
                helper.setVisible(R.id.tv_order_no, true).setText(R.id.tv_order_no, mContext.getString(R.string.transfer_order_no, item.getAllotCode()));
            } else {
                helper.setVisible(R.id.tv_order_no, false);
            }

            // The old store name goes to tv_call_out and the current store name goes to
            // tv_call_in.
            if (TextUtils.isEmpty(item.getOldStoreName())) {
                helper.setVisible(R.id.tv_call_out, false);
            } else {
                helper.setVisible(R.id.tv_call_out, true).setText(R.id.tv_call_out, item.getOldStoreName());
            }

            if (TextUtils.isEmpty(item.getStoreName())) {
                helper.setVisible(R.id.tv_call_in, false);
            } else {
                helper.setVisible(R.id.tv_call_in, true).setText(R.id.tv_call_in, item.getStoreName());
            }

            // The call-out time is shown as the raw string, with no parsing or formatting.
            if (TextUtils.isEmpty(item.getCalloutTime())) {
                helper.setVisible(R.id.tv_call_time, false);
            } else {
                helper.setVisible(R.id.tv_call_time, true).setText(R.id.tv_call_time, item.getCalloutTime());
            }

            // A null status hides the status label.
            if (item.getStatus() != null) {
                // Switching on the Integer unboxes it, which throws NullPointerException on null,
                // so the null check above must stay in front of it.
                switch (item.getStatus()) {
                    // Status 10 sets only the text, so its color is whatever the view currently
                    // has.
                    case 10:
                        helper.setVisible(R.id.tv_order_status, true)
                                .setText(R.id.tv_order_status, "已创建");
                        break;
                    // Colors are #AARRGGBB with alpha FF, so fully opaque. Statuses 20 and 50
                    // share the same label and color.
                    case 20:
                        helper.setVisible(R.id.tv_order_status, true)
                                .setTextColor(R.id.tv_order_status, Color.parseColor("#FF5B48FF"))
                                .setText(R.id.tv_order_status, "待分派");
                        break;
                    // Statuses 30 and 60 share the same label and color.
                    case 30:
                        helper.setVisible(R.id.tv_order_status, true)
                                .setTextColor(R.id.tv_order_status, Color.parseColor("#FFFF8100"))
                                .setText(R.id.tv_order_status, "待接单");
                        break;
                    // Statuses 40 and 70 share the same label and color.
                    case 40:
                        helper.setVisible(R.id.tv_order_status, true)
                                .setTextColor(R.id.tv_order_status, Color.parseColor("#FF00A6FF"))
                                .setText(R.id.tv_order_status, "待处理");
                        break;
                    // For example, status 50 gives exactly what case 20 gives: a visible label,
                    // the same color and the same text.
                    case 50:
                        helper.setVisible(R.id.tv_order_status, true)
                                .setTextColor(R.id.tv_order_status, Color.parseColor("#FF5B48FF"))
                                .setText(R.id.tv_order_status, "待分派");
                        break;
                    case 60:
                        helper.setVisible(R.id.tv_order_status, true)
                                .setTextColor(R.id.tv_order_status, Color.parseColor("#FFFF8100"))
                                .setText(R.id.tv_order_status, "待接单");
                        break;
                    case 70:
                        helper.setVisible(R.id.tv_order_status, true)
                                .setTextColor(R.id.tv_order_status, Color.parseColor("#FF00A6FF"))
                                .setText(R.id.tv_order_status, "待处理");
                        break;
                    // Statuses 80 and 90 each have a label and a color that no other code uses.
                    case 80:
                        helper.setVisible(R.id.tv_order_status, true)
                                .setTextColor(R.id.tv_order_status, Color.parseColor("#FF3EC68B"))
                                .setText(R.id.tv_order_status, "已完成");
                        break;
                    case 90:
                        helper.setVisible(R.id.tv_order_status, true)
                                .setTextColor(R.id.tv_order_status, Color.parseColor("#FFFE3F3B"))
                                .setText(R.id.tv_order_status, "已作废");
                        break;
                    // Any status outside 10 to 90 in steps of 10 hides the label.
                    default:
                        // For example, status 0, 45 or 100 lands here and hides the label.
                        helper.setVisible(R.id.tv_order_status, false);
                        break;
                }
            } else {
                helper.setVisible(R.id.tv_order_status, false);
            }
        }
    }
}
