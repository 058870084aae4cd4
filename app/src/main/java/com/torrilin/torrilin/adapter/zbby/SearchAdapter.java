/*
 * Renders search results of several kinds in one adapter, with an integer type choosing both the
 * row layout and how an item is bound. The constructor resolves the layout through getLayoutResId
 * before storing the type, and convert later switches on that same type to cast the item and fill
 * its text views. The caller must pass items whose class matches the type, because some branches
 * cast without checking.
 */
package com.torrilin.torrilin.adapter.zbby;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.PendingDeviceItem;
import com.torrilin.torrilin.entity.element.StoreDeviceItem;
import com.torrilin.torrilin.entity.element.ZBBYPart;

import java.util.List;

public class SearchAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * Must agree with the item class in the list; it drives both the layout and the binding
     * branch.
     */
    private int mType;

    public SearchAdapter(@Nullable List<T> data, int type) {
        super(getLayoutResId(type), data);
        mType = type;
    }

    /**
     * Static because it runs inside the super call, before any instance field is set.
     */
    private static int getLayoutResId(int type) {
        int layoutResId = R.layout.item_dev_enter_exit_list;
        // Example: type 45 yields item_repair_change_device, while 13 and 43 fall to the default
        // item_common; 15 and 16 keep the layout the variable started with.
        switch (type) {
            case 12:
                layoutResId = R.layout.item_zbby_part_list;
                break;
            case 15:
            case 16:
                layoutResId = R.layout.item_dev_enter_exit_list;
                break;
            case 39:
                layoutResId = R.layout.item_bx_list;
                break;
            case 40:
                layoutResId = R.layout.item_bt_list;
                break;
            case 45:
            case 50:
                layoutResId = R.layout.item_repair_change_device;
                break;

            default:
                layoutResId = R.layout.item_common;
                break;
        }
        return layoutResId;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // A null item binds nothing and gets no click listener.
        if (item != null) {
            switch (mType) {
                // Non-empty fields are written as they are; an empty field clears that view's
                // text.
                case 12:
                    // Unchecked cast: a type 12 list must hold ZBBYPart items.
                    ZBBYPart part = (ZBBYPart) item;
                    if (!TextUtils.isEmpty(part.getName()))
                        helper.setText(R.id.tv_name, part.getName());
                    else
                        helper.setText(R.id.tv_name, "");
                    if (!TextUtils.isEmpty(part.getBrand()))
                        helper.setText(R.id.tv_brand, part.getBrand());
                    else
                        helper.setText(R.id.tv_brand, "");
                    if (!TextUtils.isEmpty(part.getModel()))
                        helper.setText(R.id.tv_model, part.getModel());
                    else
                        helper.setText(R.id.tv_model, "");
                    if (!TextUtils.isEmpty(part.getSpec()))
                        helper.setText(R.id.tv_spec, part.getSpec());
                    else
                        helper.setText(R.id.tv_spec, "");
                    break;
                // Unchecked cast: types 13 and 43 require PendingDeviceItem, and the factory code
                // is formatted into the zbby_factory_code string.
                case 13:
                    helper.setText(R.id.tv_item_name, mContext.getString(R.string.zbby_factory_code,
                            ((PendingDeviceItem)item).getDeviceID()));
                    break;

                case 43:
                    helper.setText(R.id.tv_item_name, mContext.getString(R.string.zbby_factory_code,
                            ((PendingDeviceItem)item).getDeviceID()));
                    break;

                case 45:
                    // Guarded cast: an item of another class leaves the row's views as they were.
                    if (item instanceof PendingDeviceItem){
                        PendingDeviceItem device = (PendingDeviceItem) item;
                        helper.setText(R.id.tv_device_code, "出厂编码：" + device.getDeviceID());
                        helper.setText(R.id.tv_device_model, "型号：" + device.getProductID());
                    }

                    break;

                case 50:
                    if (item instanceof StoreDeviceItem){
                        StoreDeviceItem device = (StoreDeviceItem) item;
                        // Labels read "factory code:" and "model:"; for StoreDeviceItem the model
                        // line shows the product brand name.
                        helper.setText(R.id.tv_device_code, "出厂编码：" + device.getDevCode());
                        helper.setText(R.id.tv_device_model, "型号：" + device.getProductBrandName());
                    }
                    break;
            }
            // Registered for every non-null item of any type, including 39, 40, 15 and 16, whose
            // text is not set here.
            helper.addOnClickListener(R.id.layout_main_item);
        }
    }
}
