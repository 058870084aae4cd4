/*
 * Binds a list of image paths into a grid, with an extra add tile while editing. getItemCount
 * reports one slot past the data in edit mode, getItemViewType marks exactly that slot as type 2,
 * and convert draws type 1 cells as pictures and the type 2 cell as the add button. All three read
 * the shared mIsEdit flag, and setEditStatus changes it and rebinds every cell, so the delete
 * buttons and the add tile appear or vanish together.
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

public class ImageGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Read by convert, getItemCount and getItemViewType; changing it without a rebind would leave
     * the count and the drawn cells out of step.
     */
    private boolean mIsEdit;

    public ImageGridAdapter(boolean type, @Nullable List<String> data) {
        super(R.layout.item_pic_grid_view, data);
        mIsEdit = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        switch (helper.getItemViewType()) {
            case 1:
                if (!TextUtils.isEmpty(item)) {
                    // Matches ".pdf" anywhere after index 0, so "a.pdf" and "a.pdf.jpg" both get
                    // the PDF icon, while a string starting with ".pdf" does not.
                    if (item.lastIndexOf(".pdf") > 0) {
                        Glide.with(mContext).load(R.mipmap.img_pdf).into((ImageView) helper.getView(R.id.iv_picture));
                    } else {
                        // Covers both http and https URLs; any other non-empty string is loaded as
                        // a local file path.
                        if (item.startsWith("http")) {
                            Glide.with(mContext).load(item).into((ImageView) helper.getView(R.id.iv_picture));
                        } else {
                            Glide.with(mContext).load(new File(item)).into((ImageView) helper.getView(R.id.iv_picture));
                        }
                    }
                    helper.addOnClickListener(R.id.iv_picture);
                } else {
                    // An empty path shows the launcher icon, and the click goes to the whole item
                    // rather than the picture.
                    helper.setImageResource(R.id.iv_picture, R.mipmap.ic_launcher)
                            .addOnClickListener(R.id.layout_main_item);
                }

                // Visibility is set in both branches because a recycled cell may still carry the
                // other state.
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
            return mData.size() + 1;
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

    /**
     * Changes the mode and rebinds every cell.
     */
    public void setEditStatus(boolean isEdit) {
        mIsEdit = isEdit;
        notifyDataSetChanged();
    }
}
