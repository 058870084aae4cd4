/*
 * Binds transfer detail rows, each with a position label, name, stock and needed counts, a select
 * button and a nested list of matched devices shown by TransferDevMatchAdapter. The status and
 * edit flag given to the constructor are passed on to every nested adapter it creates. Child
 * clicks from a nested list come back to onItemChildClick, which finds the owning row and forwards
 * them to the DeviceDetailListener. setDeviceDetailClickListener must therefore be called before
 * any such click arrives.
 */
package com.torrilin.torrilin.adapter.transfer;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.api.device.DeviceDetailListener;
import com.torrilin.torrilin.entity.element.TransferOutModelDetail;

import java.util.List;

public class TransferDevAdapter extends BaseQuickAdapter<TransferOutModelDetail, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Reassigned on every bind, so it holds only the most recently bound row's nested adapter.
     */
    private TransferDevMatchAdapter mAdapter;
    private boolean mIsEdit;
    private int mTransferStatus;
    private DeviceDetailListener mDeviceDetailListener;

    public TransferDevAdapter(@Nullable List<TransferOutModelDetail> data, int status, boolean isEdit) {
        super(R.layout.item_enter_exit_detail, data);
        mTransferStatus = status;
        mIsEdit = isEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferOutModelDetail item) {
        if (item != null) {

            // The number in the label is the holder's layout position.
            helper.setText(
                    R.id.tv_device_detail,
                    mContext.getResources().getString(R.string.device_exit, helper.getLayoutPosition()));

            // A null part is appended as the text "null", which the replace then removes. So a
            // null shigh name with the category "Crane" shows just "Crane".
            String name = TextUtils.concat(item.getShighName(), item.getCategoryName()).toString().replace("null", "");
            helper.setText(R.id.tv_device_name, name);

            if (item.getRemain() != null && item.getRemain() > 0) {
                helper.setText(R.id.tv_device_num, mContext.getResources()
                        .getString(R.string.device_need_stock_num, item.getRemain()));
            } else {
                helper.setText(R.id.tv_device_num, "");
            }

            if (item.getNumber() != null && item.getNumber() > 0) {
                helper.setText(
                        R.id.tv_need_number,
                        mContext.getResources().getString(R.string.device_num, item.getNumber()));
            } else {
                // A null or non-positive needed count shows a fixed zero label instead of the
                // formatted string.
                helper.setText(R.id.tv_need_number, "0台");
            }
            // If either count is null, the select button is hidden.
            if (item.getNumber() != null && item.getDeviceNum() != null) {
                // This is the number of units still to match. For example, 5 needed with 3 matched
                // gives 2, so the button gets the toolbar color; 5 with 5 gives 0 and the button
                // turns gray. The click is registered either way.
                int number = item.getNumber() - item.getDeviceNum();

                if (mIsEdit) {
                    helper.setVisible(R.id.bt_select_device, true)
                            .setText(R.id.bt_select_device, mContext.getString(R.string.dev_detail_select_device, item.getDeviceNum(), item.getNumber()));

                    if (number > 0) {
                        helper.setBackgroundColor(
                                R.id.bt_select_device,
                                mContext.getResources().getColor(R.color.toolbar_color)
                        );
                    } else {
                        helper.setBackgroundColor(
                                R.id.bt_select_device,
                                mContext.getResources().getColor(R.color.gray_cccc)
                        );
                    }
                    helper.addOnClickListener(R.id.bt_select_device);
                } else {
                    helper.setVisible(R.id.bt_select_device, false);
                }
            } else {
                helper.setVisible(R.id.bt_select_device, false);
            }

            // The header over the nested list shows only when the row has at least one matched
            // device.
            if (item.getList() != null && item.getList().size() > 0) {
                helper.setVisible(R.id.layout_device_header, true);
            } else {
                helper.setVisible(R.id.layout_device_header, false);
            }

            helper.setNestView(R.id.layout_device_info);
            // nested list of matched devices
            RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setHasFixedSize(true);
            // Each bind builds a new nested adapter over the row's own list, and this adapter
            // listens for its child clicks.
            mAdapter = new TransferDevMatchAdapter(item.getList(), mTransferStatus, mIsEdit);
            mAdapter.setOnItemChildClickListener(this);
            recyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // adapter and position refer to the nested list. The fourth argument is the row that
        // holds that nested list.
        int parentPos = 0;
        // The owning row is found by comparing lists with equals. If several rows match, the last
        // one wins; with no match the row stays 0.
        for (int i = 0; i < getData().size(); i++) {
            if (adapter.getData().equals(getData().get(i).getList())) parentPos = i;
        }
        // The nested adapter registers only its delete control and its check area, so any click
        // other than delete comes from the check area.
        if (view.getId() == R.id.tv_delete) {
            mDeviceDetailListener.onItemChildClick(adapter, view, position, parentPos, "delete");
        } else {
            mDeviceDetailListener.onItemChildClick(adapter, view, position, parentPos, "match_device");
        }
    }

    public void setDeviceDetailClickListener(DeviceDetailListener deviceDetailListener) {
        mDeviceDetailListener = deviceDetailListener;
    }
}
