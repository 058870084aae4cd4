/*
 * Binds Contact items to contact-list rows, showing each text field only when it is non-empty and
 * showing an auth badge when the auth status is 1. The show type picks the layout. With -1, phone
 * and company are hidden and only the row container reports clicks. Any other value, including the
 * default 0 from the one-argument constructor, also shows job, phone and company and makes the
 * phone clickable.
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
 * contact list adapter
 */

public class ContactAdapter extends BaseQuickAdapter<Contact, BaseViewHolder> {
    /**
     * Stays 0 when the one-argument constructor is used, which selects the full row.
     */
    private int mShowType;

    public ContactAdapter(@Nullable List<Contact> data) {
        super(R.layout.item_contact_list, data);
    }

    /**
     * construct with showtype.
     *
     * @param data
     * @param showType
     */
    public ContactAdapter(@Nullable List<Contact> data, int showType) {
        super(R.layout.item_contact_list, data);
        this.mShowType = showType;
    }

    @Override
    protected void convert(BaseViewHolder helper, Contact item) {
        if (item != null) {
            if (!TextUtils.isEmpty(item.getContactName())) {
                helper.setVisible(R.id.tv_contact_name, true).setText(R.id.tv_contact_name, item.getContactName());
            } else {
                helper.setVisible(R.id.tv_contact_name, false);
            }

            // The null check comes first so a missing status hides the badge instead of failing
            // when the Integer is unboxed.
            if (item.getUserAuthStatus() != null && 1 == item.getUserAuthStatus()) {
                helper.setVisible(R.id.iv_auth, true).setImageResource(R.id.iv_auth, R.mipmap.ic_authed);
            } else {
                helper.setVisible(R.id.iv_auth, false);
            }
            // Compact mode: only the row container is clickable, and phone and company are hidden.
            if (-1 == mShowType) {
                helper.addOnClickListener(R.id.layout_contact);
                helper.setVisible(R.id.tv_phone, false);
                helper.setVisible(R.id.tv_company_name, false);
            } else {
                if (!TextUtils.isEmpty(item.getJob())) {
                    helper.setVisible(R.id.tv_job, true).setText(R.id.tv_job, item.getJob());
                } else {
                    helper.setVisible(R.id.tv_job, false);
                }
                if (!TextUtils.isEmpty(item.getContactTel())) {
                    helper.setVisible(R.id.tv_phone, true).setText(R.id.tv_phone, item.getContactTel());
                } else {
                    helper.setVisible(R.id.tv_phone, false);
                }
                if (!TextUtils.isEmpty(item.getCustName())) {
                    helper.setVisible(R.id.tv_company_name, true).setText(R.id.tv_company_name, item.getCustName());
                } else {
                    helper.setVisible(R.id.tv_company_name, false);
                }
                // Phone taps and row taps reach the child-click listener separately, so a handler
                // can tell them apart by view id.
                helper.addOnClickListener(R.id.tv_phone).addOnClickListener(R.id.layout_contact);
            }
        }
    }
}
