package com.torrilin.torrilin.service;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.stock.DeviceListActivity;

import org.junit.Test;

/** 库存 (stock): the device list of one product, paged. */
public class StockTest extends ServiceTest {

    @Test
    public void theDeviceListPagesPastTenDevices() {
        JsonObject model = server.store().get("devices", "SB0001");
        for (int i = 0; i < 9; i++) {
            JsonObject d = model.deepCopy();
            d.remove("devCode");
            d.addProperty("selfIdentity", "ZX010" + i);
            d.remove("identity");
            server.store().insert("devices", d);
        }
        Activity stock = openGrid("库存");
        DeviceListActivity devices = tapRow(stock, "剪叉式高空作业平台 8米");
        waitFor("the first page", () -> rows(devices) >= 10);
        devices.onLoadMoreRequested();
        waitFor("the second page", () -> rows(devices) > 10);
        assertEquals(server.store().findAll("devices", "model", "JC0808").stream()
                .filter(d -> "ST001".equals(d.get("storeCode").getAsString())).count(), (long) rows(devices));
    }

    private static int rows(Activity screen) {
        android.support.v7.widget.RecyclerView rv = screen.findViewById(R.id.recycler_view);
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }
}
