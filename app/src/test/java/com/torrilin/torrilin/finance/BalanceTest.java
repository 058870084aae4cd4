/*
 * Tests settlements (账单) through the FinanceTest helpers. seedSettlement stores one settlement for
 * an order with two devices. One test opens it from the list and checks its detail and device
 * list. Another asks to void it before the detail has loaded, and the request is taken only once
 * the detail has arrived. The last test creates a settlement from an order's menu, must first pick
 * devices, and is then refused a second one while the first is unapproved.
 */
package com.torrilin.torrilin.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.google.gson.JsonObject;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.balance.BalanceDetailActivity;
import com.torrilin.torrilin.ui.balance.BalanceDevListActivity;
import com.torrilin.torrilin.ui.balance.BalanceEditActivity;
import com.torrilin.torrilin.ui.order.OrderDetailActivity;
import com.torrilin.torrilin.widget.item.ItemLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** 账单 (settlements): the list, a new one from an order, its detail and device list. */
public class BalanceTest extends FinanceTest {

    /**
     * Both seeded devices cover the same period, so the detail counts them as "2台" and the device
     * list has two rows.
     */
    private void seedSettlement() {
        seed("settlements", "{settlementCode:'ZD0001',orderCode:'DD0001',customerName:'上海建工一建',"
                + "projectName:'浦东机场T3航站楼',serviceStatus:1,delFlag:0,createDate:'2024-04-01 10:00:00',"
                + "applyDate:'2024-04-01 10:00:00',settlementDevList:["
                + "{devFactoryCode:'SB0001',devModelCode:'JC0808',beginDate:'2024-03-01',endDate:'2024-03-31'},"
                + "{devFactoryCode:'SB0002',devModelCode:'JC0808',beginDate:'2024-03-01',endDate:'2024-03-31'}]}");
    }

    @Test
    public void listOpensDetailAndItsDevices() {
        seedSettlement();
        Activity list = openFunction("账单");
        BalanceDetailActivity detail = tapRow(list, "结算单号：ZD0001");
        waitForText(detail, "2台");
        String screen = shown(detail);
        assertTrue(screen, screen.contains("上海建工一建"));
        assertTrue(screen, screen.contains("DD0001"));
        assertTrue(screen, screen.contains("浦东机场T3航站楼"));
        assertEquals("2024-02-20", ((ItemLayout) detail.findViewById(R.id.layout_sign_time)).getText());

        click(detail, R.id.layout_devices);
        BalanceDevListActivity devices = next(detail);
        waitForText(devices, "SB0001");
        waitForText(devices, "SB0002");
        // The device list has exactly one row for each seeded device.
        assertEquals(2, rowCount(devices, R.id.recycler_view));
    }

    @Test
    public void voidingBeforeTheDetailHasArrivedWaitsForIt() {
        seedSettlement();
        Activity list = openFunction("账单");
        waitForText(list, "结算单号：ZD0001");
        BalanceDetailActivity detail;
        // Remembered so a new dialog can be told apart from any older one.
        Dialog before = ShadowDialog.getLatestDialog();
        synchronized (server.store()) {                                          // the detail's answer is still on its way
            detail = tapRow(list, "结算单号：ZD0001");
            click(detail, R.id.tv_more);
            // With the detail not yet loaded, this menu choice opens no dialog, so the latest
            // dialog is still the same object.
            more(detail, "删除结算单");
            assertSame("nothing to void yet", before, ShadowDialog.getLatestDialog());
        }
        waitForText(detail, "2台");
        // Once the detail shows, the same choice asks whether to void the settlement.
        more(detail, "删除结算单");
        waitFor("the void question", () -> ShadowDialog.getLatestDialog() != before
                && containing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定作废此账单？") != null);
    }

    @Test
    public void newSettlementFromAnOrder() {
        // A seeded charge for the order gives the total that the sum option shows.
        seed("charges", "{payreqCode:'LK0002',orderCode:'DD0001',reportAmount:'3000',serviceStatus:2}");
        OrderDetailActivity order = openOrder("DD0001");
        more(order, "新建账单");
        BalanceEditActivity edit = awaitNext(order);
        waitForText(edit, "SB0001");
        click(edit, R.id.rb_sum);
        waitForText(edit, "￥3000");
        // no device is checked yet: the screen refuses to submit
        waitForText(edit, "全部0台");
        click(edit, R.id.btn_submit);
        assertEquals("请选择设备", lastToast());

        click(edit, R.id.layout_relate_dev);
        // Choosing only rented devices checks both, and submit then saves.
        choose("仅在租设备");
        waitForText(edit, "在租2台");
        click(edit, R.id.btn_submit);
        waitFor("the settlement saved", edit::isFinishing);

        // One settlement is saved for the order, with both devices and the status values asserted.
        List<JsonObject> saved = server.store().findAll("settlements", "orderCode", "DD0001");
        assertEquals(1, saved.size());
        assertEquals(2, saved.get(0).getAsJsonArray("settlementDevList").size());
        assertEquals(1, saved.get(0).get("serviceStatus").getAsInt());
        assertEquals(1, saved.get(0).get("reqAndrefDisplayStatus").getAsInt());

        // a second one waits until this one is approved
        more(order, "新建账单");
        // The first settlement is still unapproved, so the order refuses a second one with a
        // toast.
        waitFor("the refusal", () -> "该订单有未审批的账单，请审批后再新建".equals(lastToast()));
    }
}
