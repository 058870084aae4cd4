/*
 * Binds image paths into a grid, appending an add tile while editing, but only until the list
 * holds mMaxSize paths. getItemCount decides whether the extra slot exists, getItemViewType marks
 * position mData.size() as type 2, and convert draws pictures for type 1 and the add button for
 * type 2. setmIsEdit and setEditStatus both change the shared mIsEdit flag and rebind every cell.
 */
package com.torrilin.torrilin.adapter.zbby;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;

import java.io.File;
import java.util.List;

public class ImageGridItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private boolean mIsEdit;
    /**
     * Cap used only by getItemCount to suppress the add tile once the list is full.
     */
    private int mMaxSize;

    public ImageGridItemAdapter(boolean type, int maxSize, @Nullable List<String> data) {
        super(R.layout.item_pic_grid_view, data);
        mIsEdit = type;
        mMaxSize = maxSize;
    }

    /**
     * Has the same effect as setEditStatus: set the flag, then rebind everything.
     */
    public void setmIsEdit(boolean mIsEdit) {
        this.mIsEdit = mIsEdit;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        switch (helper.getItemViewType()) {
            case 1:
                if (!TextUtils.isEmpty(item)) {
                    // True when ".pdf" occurs after index 0, e.g. "scan.pdf", so such entries show
                    // a PDF icon instead of being loaded as images.
                    if (item.lastIndexOf(".pdf") > 0) {
                        Glide.with(mContext).load(R.mipmap.img_pdf).into((ImageView) helper.getView(R.id.iv_picture));
                    } else {
                        // An http or https prefix loads from the network; anything else is read as
                        // a file on the device.
                        if (item.startsWith("http")) {
                            Glide.with(mContext).load(item).into((ImageView) helper.getView(R.id.iv_picture));
                        } else {
                            Glide.with(mContext).load(new File(item)).into((ImageView) helper.getView(R.id.iv_picture));
                        }
                    }
                    helper.addOnClickListener(R.id.iv_picture);
                } else {
                    // An empty path falls back to the launcher icon, and the click is registered
                    // on the item layout instead of the picture.
                    helper.setImageResource(R.id.iv_picture, R.mipmap.ic_launcher)
                            .addOnClickListener(R.id.layout_main_item);
                }

                // Delete is shown and clickable only in edit mode; both branches set visibility
                // because cells are recycled.
                if (!mIsEdit) {
                    helper.setVisible(R.id.bt_delete, false);
                } else {
                    helper.setVisible(R.id.bt_delete, true);
                    helper.addOnClickListener(R.id.bt_delete);
                }
                break;

            case 2:
                if (!mIsEdit) {
                    helper.setVisible(R.id.iv_picture, false);
                    helper.getView(R.id.bt_delete).setVisibility(View.GONE);

                } else {
                    helper.setImageResource(R.id.iv_picture, R.mipmap.ic_pic_add)
                            .addOnClickListener(R.id.iv_picture);
                    helper.getView(R.id.bt_delete).setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        //如果是编辑状态，最后加一项
        if (!mIsEdit) {
            return mData.size();
        } else {
            // Example with mMaxSize 9: 5 paths give 6 slots, the last being the add tile; 9 paths
            // give 9 slots, so position 9 never exists and no add tile is drawn.
            return mData.size() == mMaxSize? mMaxSize : mData.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        //编辑状态 && position == 图片数，返回添加项类型
        if (mIsEdit && mData.size() == position) {
            return 2;
        } else {
            return 1;
        }
    }

    public void setEditStatus(boolean isEdit) {
        mIsEdit = isEdit;
        notifyDataSetChanged();
    }
}
