/*
 * Binds each FollowRecord to a row showing its creator, follow time, detail text and a follow-type
 * label, and registers the delete button and the whole row as child click targets. Empty fields
 * clear the name and type text and hide the date and detail views, so a recycled row does not keep
 * another record's values.
 */
package com.torrilin.torrilin.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.FollowRecord;

import java.util.List;

public class CustomerFollowRecordAdapter extends BaseQuickAdapter<FollowRecord, BaseViewHolder> {
    public CustomerFollowRecordAdapter(@Nullable List<FollowRecord> data) {
        super(R.layout.item_customer_detail_remark_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowRecord item) {
        if (item!=null){
            if (!TextUtils.isEmpty(item.getCreateByCN())){
                helper.setText(R.id.tv_user_name,item.getCreateByCN());
            }else {
                helper.setText(R.id.tv_user_name,"");
            }
            if (!TextUtils.isEmpty(item.getFollowTime())){
                // The view is made visible again because a recycled row may have been hidden by an
                // earlier record with no time.
                helper.setVisible(R.id.tv_date,true).setText(R.id.tv_date,item.getFollowTime());
            }else {
                helper.setVisible(R.id.tv_date,false);
            }
            if (!TextUtils.isEmpty(item.getFollowDetail())){
                helper.setVisible(R.id.tv_desp,true).setText(R.id.tv_desp,item.getFollowDetail());
            }else {
                helper.setVisible(R.id.tv_desp,false);
            }
            // The type code maps "1" to telephone, "2" to online and "0" to in-person visit; any
            // other code, empty or null, gives a blank label.
            if (!TextUtils.isEmpty(item.getFollowType())){
                String followType = item.getFollowType();
                if (TextUtils.equals(followType,"1")){
                    helper.setText(R.id.tv_type,"电话");
                }else if (TextUtils.equals(followType,"2")){
                    helper.setText(R.id.tv_type,"网络");
                }else if (TextUtils.equals(followType,"0")){
                    helper.setText(R.id.tv_type,"面访");
                }else {
                    helper.setText(R.id.tv_type,"");
                }
            }else {
                helper.setText(R.id.tv_type,"");
            }
            // These taps reach the adapter's item child click listener, where the caller tells a
            // delete from opening the record.
            helper.addOnClickListener(R.id.tv_delete)
                    .addOnClickListener(R.id.layout_follow_record);
        }
    }
}
