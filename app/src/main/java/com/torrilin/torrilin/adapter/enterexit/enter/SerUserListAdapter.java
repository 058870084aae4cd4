/*
 * Shows SerUser names as a single-selection list, with a check icon beside the user stored through
 * setSerUser.
 */
package com.torrilin.torrilin.adapter.enterexit.enter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.SerUser;

import java.util.List;

public class SerUserListAdapter extends BaseQuickAdapter<SerUser, BaseViewHolder> {

    private SerUser mSerUser;

    public SerUserListAdapter(@Nullable List<SerUser> data) {
        super(R.layout.item_common, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SerUser item) {
        if(null != item) {helper.setText(R.id.tv_item_name, item.getChineseName());
            // Compared by reference, so only the exact stored object is checked. setSerUser does
            // not refresh the list, so callers must notify it themselves.
            helper.setVisible(R.id.iv_ok, item == mSerUser);
            helper.addOnClickListener(R.id.layout_main_item);
        }
    }

    public void setSerUser(SerUser item) {
        mSerUser = item;
    }

    public SerUser getSerUser() {
        return mSerUser;
    }
}
