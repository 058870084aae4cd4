/*
 * Callback for a child-view click in a BaseQuickAdapter, passing two positions and a message.
 */
package com.torrilin.torrilin.api.device;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface DeviceDetailListener {
    void onItemChildClick(BaseQuickAdapter adapter, View view, int position, int itemPosition, String message);
}
