/*
 * Binds Customer rows into the shared common item layout. It writes each customer's name into one
 * text view and registers the row container for child clicks. A null item leaves the row's views
 * unchanged.
 */
package com.torrilin.torrilin.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.Customer;

import java.util.List;

public class ProjectCustomerListAdapter extends BaseQuickAdapter<Customer, BaseViewHolder> {

    public ProjectCustomerListAdapter(@Nullable List<Customer> data) {
        super(R.layout.item_common, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Customer item) {
        if(item != null){
            // The name is written when non-empty; otherwise the text is cleared.
            if(!TextUtils.isEmpty(item.getCustName())){
                helper.setText(R.id.tv_item_name, item.getCustName());
            } else {
                helper.setText(R.id.tv_item_name, "");
            }

            // Lets the owner receive taps on the row through the adapter's item-child click
            // callback.
            helper.addOnClickListener(R.id.layout_main_item);
        }
    }
}
