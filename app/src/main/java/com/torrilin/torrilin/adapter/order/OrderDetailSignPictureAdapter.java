/*
 * Shows each string in the list as a thumbnail loaded by Glide into item_common_picture, and loads
 * a bundled PDF icon for PDF paths.
 */
package com.torrilin.torrilin.adapter.order;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;

import java.util.List;

public class OrderDetailSignPictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * This is the context passed to Glide.with. Only the two-argument constructor or setContext
     * set it, so one of them must run before rows bind.
     */
    private Context mContext;

    public OrderDetailSignPictureAdapter(@Nullable List<String> data) {
        super(R.layout.item_common_picture, data);
    }

    public OrderDetailSignPictureAdapter(Context context,@Nullable List<String> data) {
        super(R.layout.item_common_picture, data);
        mContext = context;
    }

    public void setContext(Context context){
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A null or empty item leaves the ImageView as it was.
        if(!TextUtils.isEmpty(item)){
            ImageView ivPicture = helper.getView(R.id.iv_picture);
            // Any path containing ".pdf" after its first character counts as a PDF. For example,
            // "files/a.pdf" gives index 7, so the PDF icon is loaded instead of the file.
            if(item.lastIndexOf(".pdf")>0){
                Glide.with(mContext).load(R.mipmap.img_pdf).into(ivPicture);
            }else{
                Glide.with(mContext).load(item).into(ivPicture);
            }
        }
    }
}
