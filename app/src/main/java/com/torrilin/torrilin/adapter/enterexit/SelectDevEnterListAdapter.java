/*
 * Shows DevEnterMatchInfo entries as selectable item_select_dev_list rows with model and device
 * code. A separate selection list is kept and changed by the set, add and remove methods. On
 * binding, a row's check icon is marked when any selected entry has the same device code.
 */
package com.torrilin.torrilin.adapter.enterexit;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.DevEnterMatchInfo;

import java.util.ArrayList;
import java.util.List;

public class SelectDevEnterListAdapter extends BaseQuickAdapter<DevEnterMatchInfo, BaseViewHolder> {
    List<DevEnterMatchInfo> mSelectedData;

    /**
     * Keeps the reference rather than a copy, so later add and remove calls also change the
     * caller's list.
     */
    public void setSelectedData(List<DevEnterMatchInfo> datas) {
        mSelectedData = datas;
    }

    /**
     * Duplicates are checked with contains, i.e. the bean's equals, not by device code. Neither
     * add nor remove refreshes any row.
     */
    public void addSelectedData(DevEnterMatchInfo data) {
        if (mSelectedData == null) {
            mSelectedData = new ArrayList<>();
        }
        if (!mSelectedData.contains(data)) {
            mSelectedData.add(data);
        }
    }

    public void removeSelectedData(DevEnterMatchInfo data) {
        if (mSelectedData != null && mSelectedData.contains(data)) {
            mSelectedData.remove(data);
        }
    }

    public SelectDevEnterListAdapter(@Nullable List<DevEnterMatchInfo> data) {
        super(R.layout.item_select_dev_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DevEnterMatchInfo item) {
        if (item != null) {
            helper.setText(R.id.tv_category, item.getModel() == null ? "型号: " : "型号: " + item.getModel());
            helper.setText(R.id.tv_factory_code, item.getDevCode() == null ? "出厂编号: " : "出厂编号: " + item.getDevCode());
            helper.addOnClickListener(R.id.layout);
            // The icon is reset first because rows are recycled. A selected entry with a null
            // device code never matches, and neither does an item whose device code is null.
            helper.setImageResource(R.id.iv_choice, R.mipmap.btn_normal);
            if (mSelectedData != null) {
                for (DevEnterMatchInfo info : mSelectedData) {
                    if (info.getDevCode() != null && info.getDevCode().equals(item.getDevCode())) {
                        helper.setImageResource(R.id.iv_choice, R.mipmap.btn_selected);
                        break;
                    }
                }
            }
        }
    }
}
