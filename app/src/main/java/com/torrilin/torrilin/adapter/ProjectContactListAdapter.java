/*
 * Binds Contact rows into the shared common item layout. It writes each contact's name into one
 * text view and registers the row container for child clicks. A null item leaves the row's views
 * unchanged.
 */
package com.torrilin.torrilin.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.Contact;

import java.util.List;

public class ProjectContactListAdapter extends BaseQuickAdapter<Contact, BaseViewHolder> {

    public ProjectContactListAdapter(@Nullable List<Contact> data) {
        super(R.layout.item_common, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Contact item) {
        if(item != null){
            // The name is written when it is non-empty; otherwise the field is cleared.
            if(!TextUtils.isEmpty(item.getContactName())){
                helper.setText(R.id.tv_item_name, item.getContactName());
            } else {
                helper.setText(R.id.tv_item_name, "");
            }

            // Lets the owner receive taps on the row through the adapter's item-child click
            // callback.
            helper.addOnClickListener(R.id.layout_main_item);
        }
    }
}
