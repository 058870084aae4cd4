/*
 * Drives a picture grid in which type 1 cells show an image and an optional trailing type 2 cell
 * is the add button. Glide loads an image from a URL when the path starts with "http", and from a
 * local file otherwise. Mode "1" is view-only: it has no delete buttons and no add cell.
 * getItemCount and getItemViewType must agree that the extra position equal to the data size is
 * the add cell.
 */
package com.torrilin.torrilin.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.bean.ImageItem;
import com.torrilin.torrilin.R;

import java.io.File;
import java.util.List;

public class PicGridAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

    /**
     * "1" means view-only; null or any other value allows adding and deleting.
     */
    private String mType;

    /**
     * Caps how many images may be added before the add cell disappears.
     */
    private int maxSize;

    public PicGridAdapter(@Nullable List<ImageItem> data) {
        super(R.layout.item_pic_grid_view, data);
    }

    public PicGridAdapter(String type, @Nullable List<ImageItem> data) {
        super(R.layout.item_pic_grid_view, data);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItem item) {
        // The type comes from getItemViewType below: 1 for an image, 2 for the trailing add cell.
        switch (helper.getItemViewType()) {
            case 1:
                if (!TextUtils.isEmpty(item.path)) {
                    // Any path starting with "http", https included, is loaded as a URL; every
                    // other path is treated as a local file.
                    if (item.path.startsWith("http")) {
                        Glide.with(mContext).load(item.path).into((ImageView) helper.getView(R.id.iv_picture));
                    } else {
                        Glide.with(mContext).load(new File(item.path)).into((ImageView) helper.getView(R.id.iv_picture));
                    }
                    helper.addOnClickListener(R.id.iv_picture);
                } else {
                    // An empty path shows the launcher icon as a placeholder that still responds
                    // to taps.
                    helper.setImageResource(R.id.iv_picture, R.mipmap.ic_launcher)
                            .addOnClickListener(R.id.iv_picture);
                }

                if ("1".equals(mType)) {
                    helper.setVisible(R.id.bt_delete,false);

                } else {
                    helper.setVisible(R.id.bt_delete,true);
                    // Clears any listener on the surrounding delete layout, so a delete is
                    // reported only as a child click on bt_delete.
                    helper.getView(R.id.layout_delete).setOnClickListener(null);
                    helper.addOnClickListener(R.id.bt_delete);
                }
                break;
            case 2:
                // In view-only mode the add cell shows nothing.
                if ("1".equals(mType)) {
                    helper.setVisible(R.id.iv_picture, false);
                    helper.getView(R.id.bt_delete).setVisibility(View.GONE);
                } else {
                    // The add cell reuses the picture view as its button and never shows a delete
                    // button.
                    helper.setImageResource(R.id.iv_picture, R.mipmap.ic_pic_add)
                            .addOnClickListener(R.id.iv_picture);
                    helper.getView(R.id.bt_delete).setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Example: maxSize 9 with 3 images gives 4 cells, the last being the add cell, and 9
        // images give no add cell. maxSize 0 (never set) means no limit, so an empty list still
        // shows the add cell.
        return "1".equals(mType) ? mData.size() : maxSize > 0 && maxSize == mData.size() ? mData.size() : mData.size() + 1;
    }

    /**
     * Only stores the mode; the caller must refresh the grid, because the item count and view
     * types depend on it.
     */
    public void setmType(String mType) {
        this.mType = mType;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: three images in edit mode give positions 0 to 2 type 1 and position 3 type 2.
        // In mode "1", or when the list is full at maxSize, the count stops at the data size, so
        // no position reaches type 2.
        return "1".equals(mType) ? 1 : mData.size() == position ? 2 : 1;
    }

    /**
     * Only stores the limit; the grid needs a refresh before the add cell appears or disappears.
     */
    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }
}
