/*
 * Binds Customer rows whose date line depends on a list type fixed at construction: types 1 and 4
 * show the next follow date, type 2 the last follow time, type 3 the creation time, and type -1
 * hides both the person name and the date. When a search key is set, its first match in the
 * company name is coloured. Each row also shows a selection mark, the cooperation state and an
 * authentication badge.
 */
package com.torrilin.torrilin.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.Customer;
import com.torrilin.torrilin.util.StringUtils;

import java.util.Date;
import java.util.List;

public class CustomerListAdapter extends BaseQuickAdapter<Customer, BaseViewHolder> {

    private int mListType;
    /**
     * Set to the construction time only for list types 1 and 4, and left at 0 otherwise.
     */
    private long mNowDate;
    /**
     * Null or empty means the company name is shown uncoloured.
     */
    private String mSearchKey;
    public CustomerListAdapter(@Nullable List<Customer> data,int listType) {
        super(R.layout.item_customer_list, data);
        mListType = listType;
        if (mListType == 4 || mListType == 1){
            mNowDate = new Date().getTime();
        }
    }

    /**
     * Only stores the key; rows already on screen keep their text until they are bound again.
     */
    public void setSearchKey(String searchKey){
        mSearchKey = searchKey;
    }

    @Override
    protected void convert(BaseViewHolder helper, Customer item) {
        if(item != null){
            // Rows with no name skip this block and leave the view's current text as it is.
            if (!TextUtils.isEmpty(item.getCustName())){
                if(TextUtils.isEmpty(mSearchKey)){
                    helper.setText(R.id.tv_company_name,item.getCustName());
                }else {
                    try {
                        // Only the first match is coloured. Example: name "Acme Ltd" with key "me"
                        // gives start 2 and end 4. A key not in the name gives -1, so setSpan
                        // throws and the catch below falls back to the plain name.
                        int startIndex = item.getCustName().indexOf(mSearchKey);
                        int endIndex = startIndex + mSearchKey.length();
                        SpannableString spanProject = new SpannableString(item.getCustName());
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(helper.itemView.getContext().getResources().getColor(R.color.blue_008B));
                        spanProject.setSpan(colorSpan, startIndex, endIndex , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        helper.setText(R.id.tv_company_name,spanProject);
                    } catch (Exception e) {
                        e.printStackTrace();
                        helper.setText(R.id.tv_company_name,item.getCustName());
                    }
                }
            }
            // The list type never changes after construction, so every row of a -1 list hides
            // these two views.
            if (-1 == mListType)
            {
                helper.setVisible(R.id.tv_person_name, false);
                helper.setVisible(R.id.tv_date, false);
            }
            else {
                helper.setText(R.id.tv_person_name, TextUtils.isEmpty(item.getChineseName()) ? "" : item.getChineseName());
            }

            // A type outside 1 to 4 (other than -1) leaves the date text as the layout or an
            // earlier row set it.
            switch (mListType){
                case 1:
                case 4:
                    // A null date is formatted as an empty string. The view is then hidden a few
                    // lines below, because the text is empty.
                    helper.setText(R.id.tv_date, mContext.getString(R.string.crm_detail_next_follow_date, (item.getNextFollowTimeStr() == null) ? "" : item.getNextFollowTimeStr()));
                    // The flag is a Boolean; null counts as not overdue and gets the grey colour.
                    if (item.getIsRed() != null && item.getIsRed())
                    {
                        helper.setTextColor(R.id.tv_date, mContext.getResources().getColor(R.color.text_color_red));
                    }
                    else
                    {
                        helper.setTextColor(R.id.tv_date, Color.parseColor("#979797"));
                    }

                    // Both branches set visibility so a recycled row hidden for an empty date is
                    // shown again.
                    if (TextUtils.isEmpty(item.getNextFollowTimeStr()))
                    {
                        helper.setVisible(R.id.tv_date, false);
                    }
                    else
                    {
                        helper.setVisible(R.id.tv_date, true);
                    }

                    break;
                case 2:
                    if(!TextUtils.isEmpty(item.getFollowTimeStr())){
                        helper.setText(R.id.tv_date,  mContext.getString(R.string.crm_detail_follow_time,item.getFollowTimeStr()));
                    } else {
                        helper.setText(R.id.tv_date, "");
                    }
                    break;
                case 3:
                    if(!TextUtils.isEmpty(item.getCreateTime())){
                        helper.setText(R.id.tv_date, mContext.getString(R.string.crm_detail_create_time,item.getCreateTime()));
                    } else {
                        helper.setText(R.id.tv_date, "");
                    }
                    break;
            }

            // The check mark is visible only while the customer is selected.
            helper.setVisible(R.id.iv_choice,item.isSelected());

            helper.addOnClickListener(R.id.layout_customer);

            helper.setText(R.id.tv_cooperation, StringUtils.toString(item.getCustomerCooperationStateStr()));

            // The null check comes before the comparison so a missing status does not throw on
            // unboxing; only a status of exactly 1 shows the badge.
            if (item.getEntAuthStatus() != null && 1 == item.getEntAuthStatus())
            {
                helper.setVisible(R.id.iv_auth, true);
            }
            else
            {
                helper.setVisible(R.id.iv_auth,false);
            }
        }
    }
}
