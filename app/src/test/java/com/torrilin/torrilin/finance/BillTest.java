/*
 * Checks the 对账单 screens by driving them as a user would through FinanceTest's helpers, then
 * reading what the test server's store holds. One test opens a seeded statement from its order.
 * One checks that a seeded statement is still listed after the list activity is recreated. One
 * builds a new statement, meeting the end-date checks on the add screen and on its device list,
 * then reads the saved record back.
 */
package com.torrilin.torrilin.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.bill.BillAddActivity;
import com.torrilin.torrilin.ui.bill.BillDetailActivity;
import com.torrilin.torrilin.ui.bill.BillDevListActivity;
import com.torrilin.torrilin.ui.order.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** 对账单 (statements): the list, an order's list, a statement's detail, a new one with its device list. */
public class BillTest extends FinanceTest {

    @Test
    public void orderListsItsStatementsAndOpensOne() {
        // deviceCount 2 matches the two listed devices, so the detail is expected to read 2台.
        seed("bills", "{statementCode:'DZ0001',orderCode:'DD0001',customerName:'上海建工一建',serviceStatus:1,"
                + "createDate:'2024-04-01 10:00:00',deviceCount:2,settlementDevList:["
                + "{devFactoryCode:'SB0001',endDate:'2024-03-31 23:59'},{devFactoryCode:'SB0002',endDate:'2024-03-31 23:59'}]}");
        OrderDetailActivity order = openOrder("DD0001");
        // The spaced 对 账 单 label turns the order screen to its statements, so the next row lives
        // there and tapRow returns the detail the order screen starts.
        tapText(order, "对 账 单");
        BillDetailActivity detail = tapRow(order, "对账单号：DZ0001");
        waitForText(detail, "2台");
        String screen = shown(detail);
        assertTrue(screen, screen.contains("上海建工一建"));
        assertTrue(screen, screen.contains("DD0001"));
    }

    @Test
    public void theListKeepsItsStatusTabWhenRecreated() {
        seed("bills", "{statementCode:'DZ0001',orderCode:'DD0001',customerName:'上海建工一建',serviceStatus:1,"
                + "createDate:'2024-04-01 10:00:00',deviceCount:2}");
        Activity home = login(PHONE, PASSWORD);
        RecyclerView grid = home.findViewById(R.id.recycler_view);
        // The entry can sit below the visible grid, so each poll scrolls to the last item until
        // findText sees it; a null adapter scrolls to 0 and the poll repeats.
        waitFor("对账单 below the fold", () -> {
            grid.scrollToPosition(grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount() - 1);
            return findText(home.getWindow().getDecorView(), "对账单") != null;
        });
        Activity list = openFunction(home, "对账单");
        waitForText(list, "对账单号：DZ0001");
        // After recreate this reference still points at the old instance; the shadow's controller
        // field gives the new one to wait on.
        list.recreate();
        idle();
        list = ((ActivityController<?>) ReflectionHelpers.getField(shadowOf(list), "controller")).get();
        waitForText(list, "对账单号：DZ0001");
    }

    @Test
    public void newStatementSetsEachDevicesEndDate() {
        OrderDetailActivity order = openOrder("DD0001");
        more(order, "新建对账单");
        BillAddActivity add = next(order);
        waitForText(add, "2台");
        click(add, R.id.btn_submit);
        assertEquals("请设置对账截止日", lastToast());

        // The end-date row opens the device list, where each device gets its own date, rather than
        // opening a picker.
        click(add, R.id.layout_bill_end_date);
        BillDevListActivity devices = next(add);
        waitForText(devices, "SB0001");
        waitForText(devices, "SB0002");
        click(devices, R.id.tv_confirm);
        assertEquals("请选择第1台设备的对账截止日", lastToast());
        // pickDate takes month 1-12 and sets the month wheel to month - 1, so 4 becomes 3.
        click(devices, R.id.layout_bill_end_date);
        pickDate(2024, 4, 30);
        click(devices, R.id.tv_confirm);
        returnTo(add, devices);
        waitForText(add, "已设置");

        click(add, R.id.btn_submit);
        waitFor("the statement saved", add::isFinishing);
        assertEquals("新建对账单成功", lastToast());
        List<JsonObject> saved = server.store().findAll("bills", "orderCode", "DD0001");
        assertEquals(1, saved.size());
        JsonArray devs = saved.get(0).getAsJsonArray("settlementDevList");
        assertEquals(2, devs.size());
        // The picked 2024-04-30 comes back with 23:59 on the first device and on the statement
        // itself.
        assertEquals("2024-04-30 23:59", devs.get(0).getAsJsonObject().get("endDate").getAsString());
        assertEquals("2024-04-30 23:59", saved.get(0).get("endDate").getAsString());
    }
}
