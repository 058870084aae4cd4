/*
 * Binds UserInfo rows for picking users. The row shows the nested User's name and job, a portrait
 * background that is the female image when gender is 1 and none otherwise, and a selection icon
 * taken from the UserInfo's own selected flag.
 */
package com.torrilin.torrilin.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.User;
import com.torrilin.torrilin.entity.element.UserInfo;

import java.util.List;

public class DistributionAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {
    public DistributionAdapter(@Nullable List<UserInfo> data) {
        super(R.layout.item_distribution_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        if (item!=null){
            // With no nested user, only the click target and the selection icon are bound.
            User user = item.getUser();
            if (user!=null){
                if (!TextUtils.isEmpty(user.getChineseName())){
                    helper.setText(R.id.tv_user_name,user.getChineseName());
                }
                if (!TextUtils.isEmpty(user.getJob())){
                    helper.setText(R.id.tv_job,user.getJob());
                }
                ImageView imageView = helper.getView(R.id.iv_user_portrait);
                // The layout gives no background, so a reused row does not keep another user's.
                imageView.setBackgroundResource(0);
                // Gender is boxed, so it is checked for null before comparing; any value other
                // than 1 keeps the cleared background.
                if (user.getGender() != null){
                    if (user.getGender()==1){
                        imageView.setBackgroundResource(R.mipmap.iv_femail_portrat);

                    }
                }
            }
            helper.addOnClickListener(R.id.layout_distribution);
            ImageView ivSelect = helper.getView(R.id.iv_choice);
            // Both branches set an image, so a recycled row always shows this entry's own
            // selection state.
            if (item.getIsSelected()){
                ivSelect.setImageResource(R.mipmap.btn_selected);
            }else {
                ivSelect.setImageResource(R.mipmap.btn_normal);
            }
        }
    }
}
