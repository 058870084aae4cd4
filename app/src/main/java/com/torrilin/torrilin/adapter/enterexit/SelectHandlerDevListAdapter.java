/*
 * Lists HandlerDeviceModel devices as selectable item_select_dev_list rows, showing product name
 * under the model label, device code and self code. Selection is held in a list that callers
 * replace, grow or shrink. Each bind marks a row as chosen when any selected device shares its
 * device code.
 */
package com.torrilin.torrilin.adapter.enterexit;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.devices.HandlerDeviceModel;

import java.util.ArrayList;
import java.util.List;

public class SelectHandlerDevListAdapter extends BaseQuickAdapter<HandlerDeviceModel, BaseViewHolder> {
    /**
     * Null until setSelectedData or the first addSelectedData; while null, every row shows the
     * normal icon.
     */
    List<HandlerDeviceModel> mSelectedData;

    /**
     * Stores the given list itself rather than a copy, so add and remove change the caller's list
     * too.
     */
    public void setSelectedData(List<HandlerDeviceModel> datas) {
        mSelectedData = datas;
    }

    public void addSelectedData(HandlerDeviceModel data) {
        if (mSelectedData == null) {
            mSelectedData = new ArrayList<>();
        }
        if (!mSelectedData.contains(data)) {
            mSelectedData.add(data);
        }
    }

    /**
     * Removal goes through contains and equals; the device code used for the icon match plays no
     * part here.
     */
    public void removeSelectedData(HandlerDeviceModel data) {
        if (mSelectedData != null && mSelectedData.contains(data)) {
            mSelectedData.remove(data);
        }
    }

    public SelectHandlerDevListAdapter(@Nullable List<HandlerDeviceModel> data) {
        super(R.layout.item_select_dev_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HandlerDeviceModel item) {
        if (item != null) {
            helper.setText(R.id.tv_category, item.getProductName() == null ? "型号: " : "型号: " + item.getProductName());
            helper.setText(R.id.tv_factory_code, item.getDevCode() == null ? "出厂编号: " : "出厂编号: " + item.getDevCode());
            // This is the only one of the selection adapters using this layout that makes the
            // self-code view visible, and it does so on every bind.
            helper.setVisible(R.id.tv_self_code ,true);
            helper.setText(R.id.tv_self_code, item.getDevSelfCode() == null ? "自编号: " : "自编号: " + item.getDevSelfCode());
            helper.addOnClickListener(R.id.layout);
            // Resetting the icon before the loop keeps recycled rows from showing an old
            // selection. Devices with a null device code never show as selected.
            helper.setImageResource(R.id.iv_choice, R.mipmap.btn_normal);
            if (mSelectedData != null) {
                for (HandlerDeviceModel info : mSelectedData) {
                    if (info.getDevCode() != null && info.getDevCode().equals(item.getDevCode())) {
                        helper.setImageResource(R.id.iv_choice, R.mipmap.btn_selected);
                        break;
                    }
                }
            }
        }
    }
}
