/*
 * Binds Contact entries (name, job, phone and first-contact field) into the remark list layout and
 * registers the contact layout as a child click target. Each text is set only when it is
 * non-empty; otherwise the view keeps whatever text it already had.
 */
package com.torrilin.torrilin.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.Contact;

import java.util.List;

public class CustomerRemarkAdapter extends BaseQuickAdapter<Contact, BaseViewHolder> {
    public CustomerRemarkAdapter(@Nullable List<Contact> data) {
        super(R.layout.item_customer_detail_remark_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Contact item) {
        if (item!=null){
            if (!TextUtils.isEmpty(item.getContactName())){
                helper.setText(R.id.tv_contact_name,item.getContactName());
            }
            if (!TextUtils.isEmpty(item.getJob())){
                helper.setText(R.id.tv_job,item.getJob());
            }
            if (!TextUtils.isEmpty(item.getContactTel())){
                helper.setText(R.id.tv_phone,item.getContactTel());
            }
            if (!TextUtils.isEmpty(item.getFirstContract())){
                helper.setText(R.id.tv_first_contact,item.getFirstContract());
            }
            // Taps on a contact reach the adapter's item child click listener.
            helper.addOnClickListener(R.id.layout_contact);
        }
    }
}
