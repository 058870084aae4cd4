/*
 * Binds CommonEntity items to multi-choice rows and reports taps on the row container to the
 * list's child-click listener.
 */
package com.torrilin.torrilin.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.CommonEntity;

import java.util.List;

/**
 * common item adapter
 */

public class CommonItemAdapter extends BaseQuickAdapter<CommonEntity, BaseViewHolder> {
    public CommonItemAdapter(@Nullable List<CommonEntity> data) {
        super(R.layout.item_multi_choice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonEntity item) {
        if (item != null) {
            // The checkbox and text are bound only when the name is non-empty. The click
            // registration after this block runs for every non-null item.
            if (!TextUtils.isEmpty(item.getName())) {
                helper.setChecked(R.id.checkbox, item.isChecked());
                helper.addOnClickListener(R.id.layout_main_item);
                helper.setText(R.id.tv_item_name, item.getName());
            }
            helper.addOnClickListener(R.id.layout_main_item);
        }
    }
}
