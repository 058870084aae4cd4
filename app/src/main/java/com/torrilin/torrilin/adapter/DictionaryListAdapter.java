/*
 * Shows each DictionaryItem as a row with its label and a tick. The adapter only reads each item's
 * checked flag, so moving the tick means changing that flag on the items and rebinding the rows.
 */
package com.torrilin.torrilin.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.DictionaryItem;

import java.util.List;

/**
 * Dictionary entries as a choice list. The tick icon follows each item's checked flag.
 */
public class DictionaryListAdapter extends BaseQuickAdapter<DictionaryItem, BaseViewHolder> {
    public DictionaryListAdapter(@Nullable List<DictionaryItem> data) {
        super(R.layout.item_common, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DictionaryItem item) {
        if (item != null) {
            // An empty or null label writes an empty string, so a reused row drops the earlier
            // label.
            if (!TextUtils.isEmpty(item.getLabel())) {
                helper.setText(R.id.tv_item_name, item.getLabel());
            } else {
                helper.setText(R.id.tv_item_name, "");
            }

            helper.setVisible(R.id.iv_ok,item.isChecked());
            // Row taps go to the child-click listener, which can then update the checked flags.
            helper.addOnClickListener(R.id.layout_main_item);
        }
    }
}
