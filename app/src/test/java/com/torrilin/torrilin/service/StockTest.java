/*
 * Checks the stock screen and one product's device list against the test server: paging, narrowing
 * by store in the filter drawer, and the status tabs. Each test reaches the device list by tapping
 * the product's row on the stock screen. Results are read from the text shown or from the list
 * adapter's data.
 */
package com.torrilin.torrilin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.stock.DeviceListActivity;
import com.torrilin.torrilin.ui.stock.StockActivity;

import org.junit.Test;

/** 库存 (stock): the stock by product, narrowed in the filter drawer; the device list of one product, by status and paged. */
public class StockTest extends ServiceTest {

    @Test
    public void theDeviceListPagesPastTenDevices() {
        // Adds nine copies of SB0001 with its device code and identity removed and new self
        // identities ZX0100 to ZX0108. This gives the product more devices than the first page
        // holds.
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
        // Asks for the next page directly, as the adapter would when the list is scrolled to its
        // end.
        devices.onLoadMoreRequested();
        waitFor("the second page", () -> rows(devices) > 10);
        // The expected count is taken from the store: every JC0808 device in store ST001. The test
        // therefore holds however many such devices are seeded.
        assertEquals(server.store().findAll("devices", "model", "JC0808").stream()
                .filter(d -> "ST001".equals(d.get("storeCode").getAsString())).count(), (long) rows(devices));
    }

    @Test
    public void theFilterDrawerNarrowsStockToAStore() {
        StockActivity stock = openGrid("库存");
        waitForText(stock, "全部5");
        // the drawer is built from the choice lists the screen loads beside the stock (four requests
        // in a row): opened before they arrive it has no choices, so wait for them as a user waits
        waitFor("the filter choices", () -> field(stock, "storeList") != null);
        click(stock, R.id.select_tab);
        tapCell(stock, "上海闵行店");
        click(stock, R.id.btn_confirm);
        // The stock reloads after confirm, and the total changing away from 5 shows that the
        // filtered answer has arrived.
        waitFor("the filtered stock", () -> !shown(stock).contains("全部5"));
        assertTrue(shown(stock), shown(stock).contains("剪叉式高空作业平台 8米") && shown(stock).contains("全部1"));
        assertFalse(shown(stock), shown(stock).contains("剪叉式高空作业平台 10米"));
    }

    @Test
    public void aStatusTabListsOnlyThatStatus() {
        Activity stock = openGrid("库存");
        DeviceListActivity devices = tapRow(stock, "剪叉式高空作业平台 8米");
        waitForText(devices, "SB0001");
        // Four of the product's devices are in the store. The free tab must then drop the rented
        // SB0001 and keep SB0003 and SB0004.
        assertEquals("the product's devices in the store", "4",
                ((android.widget.TextView) devices.findViewById(R.id.all_num_textview)).getText().toString());
        click(devices, R.id.daizu_tab);
        waitFor("the free devices", () -> !shown(devices).contains("SB0001"));
        assertTrue(shown(devices), shown(devices).contains("SB0003|") && shown(devices).contains("SB0004|"));
    }

    /** In the filter drawer's store grid, taps the cell showing {@code name}. */
    private void tapCell(Activity stock, String name) {
        waitFor("the store grid", () -> stock.findViewById(R.id.gridview_store) != null);
        android.widget.GridView grid = stock.findViewById(R.id.gridview_store);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Builds each cell fresh from getView with no view to reuse, rather than finding the
            // drawn cell. The click therefore works only if getView attaches the listener.
            android.view.View cell = grid.getAdapter().getView(i, null, grid);
            if (name.equals(((android.widget.TextView) cell.findViewById(R.id.name_textview)).getText().toString())) {
                cell.findViewById(R.id.layout).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no store " + name);
    }

    private static Object field(Object screen, String name) {
        try {
            // getDeclaredField looks only at the screen's own class, so a field declared in a
            // superclass is not found and the test fails with an AssertionError.
            java.lang.reflect.Field f = screen.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static int rows(Activity screen) {
        android.support.v7.widget.RecyclerView rv = screen.findViewById(R.id.recycler_view);
        // Counts the adapter's data, not the laid-out children, so rows scrolled out of view still
        // count.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }
}
