/*
 * Binds contacts into customer-detail rows: name, phone, job, a primary-contact label and an auth
 * icon whose image follows the contact's auth status. The boolean given to the constructor
 * decides, for the whole list, whether that icon appears at all. Clicks are reported for the row
 * layout and, only for contacts whose auth status is not 1, for the icon as well.
 */
package com.torrilin.torrilin.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.Contact;

import java.util.List;

/**
 * 联系人列表适配器
 */

public class CustomerContactAdapter extends BaseQuickAdapter<Contact, BaseViewHolder> {
    /**
     * When false, the auth icon is hidden for every row.
     */
    private boolean mAuthIconVisible;

    public CustomerContactAdapter(@Nullable List<Contact> data, boolean authIconVisible) {
        super(R.layout.item_customer_detail_contact_list, data);
        mAuthIconVisible = authIconVisible;
    }

    @Override
    protected void convert(BaseViewHolder helper, Contact item) {
        // A null item is skipped, leaving the recycled row's earlier content in place.
        if (item != null) {
            // An empty name clears the row's earlier text.
            if (!TextUtils.isEmpty(item.getContactName())) {
                helper.setText(R.id.tv_contact_name, item.getContactName());
            } else {
                helper.setText(R.id.tv_contact_name, "");
            }

            if (!TextUtils.isEmpty(item.getContactTel())) {
                helper.setVisible(R.id.tv_phone, true).setText(R.id.tv_phone, item.getContactTel());
            } else {
                // In this adapter library setVisible(false) makes the view INVISIBLE, so the
                // phone's space stays reserved; the auth icon below uses GONE instead.
                helper.setVisible(R.id.tv_phone, false);
            }

            // "1" marks the primary contact; the job then gets a " / " suffix to sit beside the
            // label, e.g. "Manager" becomes "Manager / ".
            if (!TextUtils.isEmpty(item.getFirstContract())
                    && TextUtils.equals(item.getFirstContract(), "1")) {
                helper.setVisible(R.id.tv_first_contact, true).setText(R.id.tv_first_contact, "首要联系人");
                if (!TextUtils.isEmpty(item.getJob())) {
                    helper.setVisible(R.id.tv_job, true).setText(R.id.tv_job, item.getJob() + " / ");
                } else {
                    helper.setVisible(R.id.tv_job, false);
                }
            } else {
                helper.setVisible(R.id.tv_first_contact, false);
                if (!TextUtils.isEmpty(item.getJob())) {
                    helper.setVisible(R.id.tv_job, true).setText(R.id.tv_job, item.getJob());
                } else {
                    helper.setVisible(R.id.tv_job, false);
                }
            }
            helper.addOnClickListener(R.id.layout_contact);

            // Only the to-auth icon is clickable; the authed icon gets no click listener.
            if (mAuthIconVisible) {
                // The null check comes first because comparing a null Integer with 1 would unbox
                // it and throw NullPointerException.
                if (item.getUserAuthStatus() != null && item.getUserAuthStatus() == 1) {
                    helper.setImageResource(R.id.iv_auth, R.mipmap.ic_authed);
                } else {
                    helper.setImageResource(R.id.iv_auth, R.mipmap.ic_to_auth);
                    helper.addOnClickListener(R.id.iv_auth);
                }
            } else {
                // The true branch never calls setVisible on the icon, so there its visibility
                // comes from the layout; this works because the flag is fixed for the adapter's
                // lifetime.
                helper.getView(R.id.iv_auth).setVisibility(View.GONE);
            }
        }
    }
}
