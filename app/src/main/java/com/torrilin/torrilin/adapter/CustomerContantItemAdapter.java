/*
 * Shows each contact's name in the shared item_common row layout and reports clicks on
 * layout_contact as item-child click events. A null item is skipped, so its recycled row keeps
 * what it showed before.
 */
package com.torrilin.torrilin.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.Contact;

import java.util.List;

/**
 * 客户联系人列表
 */

public class CustomerContantItemAdapter extends BaseQuickAdapter<Contact, BaseViewHolder> {
    public CustomerContantItemAdapter(@Nullable List<Contact> data) {
        super(R.layout.item_common, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Contact item) {
        if (item != null) {
            // An empty or null name writes an empty string, so a recycled row never shows the
            // previous contact's name.
            if (!TextUtils.isEmpty(item.getContactName()))
                helper.setText(R.id.tv_item_name, item.getContactName());
            else
                helper.setText(R.id.tv_item_name, "");
            // Clicks are registered on layout_contact, not on layout_main_item as in the other
            // item_common adapters.
            helper.addOnClickListener(R.id.layout_contact);
        }
    }
}
