/*
 * Checks the 来款 screens: the list's status tabs, the add screen reached from an order's menu, and
 * the detail with its approval. The add test fills one field per submit, so each toast names the
 * next missing value. At the end it reads the saved charge and the uploaded file list from the
 * test server's store.
 */
package com.torrilin.torrilin.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.charge.ChargeAddActivity;
import com.torrilin.torrilin.ui.charge.ChargeDetailActivity;
import com.torrilin.torrilin.ui.charge.ChargeListActivity;
import com.torrilin.torrilin.ui.order.OrderDetailActivity;
import com.torrilin.torrilin.widget.item.ItemLayout;

import org.junit.Test;

import java.util.Calendar;

/** 来款: the list by status, a new charge from an order, its detail. */
public class ChargeTest extends FinanceTest {

    @Test
    public void listShowsEachStatusOnItsTab() {
        // Seeds a charge with serviceStatus 2 beside LK0001, which the store already holds, so the
        // two are expected on different tabs.
        seed("charges", "{payreqCode:'LK0002',orderCode:'DD0001',customerName:'上海建工一建',reportAmount:'3000',"
                + "serviceStatus:2,createDate:'2024-03-25 10:00:00'}");
        ChargeListActivity list = openFunction("来款");
        waitForText(list, "收款单号：LK0001");
        assertNull(containing(list.getWindow().getDecorView(), "LK0002"));

        tapText(list, "已核销");
        waitForText(list, "收款单号：LK0002");
        // The request log is the failure message, so a miss shows which endpoints were called.
        assertTrue(server.requests().toString(), server.requests().stream()
                .anyMatch(r -> r.contains("/api-fms/api/requisition/list")));
    }

    @Test
    public void newChargeFromAnOrderIsChecked() {
        OrderDetailActivity order = openOrder("DD0001");
        more(order, "新建来款");
        ChargeAddActivity add = next(order);
        assertEquals("DD0001", ((ItemLayout) add.findViewById(R.id.layout_order_code)).getText());

        click(add, R.id.btn_submit);
        assertEquals("请填写来款日期", lastToast());

        // Tomorrow, taken from the current clock, is always in the future; Calendar months start
        // at 0, hence the + 1 that pickDate takes back off.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        click(add, R.id.layout_charge_date);
        pickDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH));
        assertEquals("来款日期超出范围", lastToast());
        click(add, R.id.layout_charge_date);
        pickDate(2024, 4, 15);
        click(add, R.id.btn_submit);
        assertEquals("请填写提报金额", lastToast());

        ((ItemLayout) add.findViewById(R.id.layout_report_account)).setText("5000");
        click(add, R.id.btn_submit);
        assertEquals("请填写来款方式", lastToast());
        click(add, R.id.layout_charge_type);
        // 银行转账 is chosen on the dictionary screen the app opens, and the saved charge is expected
        // to hold payType 1.
        pick(add, "银行转账");
        click(add, R.id.btn_submit);
        assertEquals("请添加付款图照", lastToast());

        // The payment photo is the last check; with it, the submit saves and the add screen
        // closes.
        addPhoto(add, R.id.rv_image);
        click(add, R.id.btn_submit);
        waitFor("the charge saved", add::isFinishing);

        JsonObject saved = server.store().findAll("charges", "orderCode", "DD0001").get(0);
        assertEquals("2024-04-15", saved.get("paymentTime").getAsString());
        assertEquals(5000, saved.get("reportAmount").getAsDouble(), 0);
        assertEquals("1", saved.get("payType").getAsString());
        assertEquals(1, saved.get("serviceStatus").getAsInt());
        // A non-empty file list shows a file reached the store, apart from the paymentImg field
        // checked next.
        assertFalse(server.store().filePaths().isEmpty());
        assertNotNull(saved.get("paymentImg"));
    }

    @Test
    public void anAmountOfOnlyADecimalPointIsRefused() {
        OrderDetailActivity order = openOrder("DD0001");
        more(order, "新建来款");
        ChargeAddActivity add = next(order);
        // Counting charges first lets the last check prove the refused submit saved nothing.
        int before = server.store().findAll("charges", "orderCode", "DD0001").size();
        click(add, R.id.layout_charge_date);
        pickDate(2024, 4, 15);
        ((ItemLayout) add.findViewById(R.id.layout_report_account)).setText(".");
        // A lone dot counts as no amount and gives the same toast as an empty field.
        click(add, R.id.btn_submit);
        assertEquals("请填写提报金额", lastToast());
        assertFalse(add.isFinishing());
        assertEquals(before, server.store().findAll("charges", "orderCode", "DD0001").size());
    }

    @Test
    public void detailShowsTheCharge() {
        // createDate is set on the stored LK0001 before the list loads it.
        server.store().get("charges", "LK0001").addProperty("createDate", "2024-03-21 09:00:00");
        ChargeListActivity list = openFunction("来款");
        ChargeDetailActivity detail = tapRow(list, "收款单号：LK0001");
        waitForText(detail, "LK0001");
        String screen = shown(detail);
        assertTrue(screen, screen.contains("上海建工一建"));
        assertTrue(screen, screen.contains("DD0001"));
        assertTrue(screen, screen.contains("7200"));
        assertTrue(screen, screen.contains("银行转账"));
        assertTrue(screen, screen.contains("待核销"));
        // Both dates are expected to show as the day only.
        assertEquals("2024-03-20", ((ItemLayout) detail.findViewById(R.id.layout_charge_date)).getText());
        assertEquals("2024-02-20", ((ItemLayout) detail.findViewById(R.id.layout_sign_time)).getText());

        // Approving through 同意 and its confirm screen should move the charge to approveStatus 5
        // and serviceStatus 2, the status the seeded LK0002 had when it showed under 已核销.
        agree(detail);
        JsonObject charge = server.store().get("charges", "LK0001");
        assertEquals(5, charge.get("approveStatus").getAsInt());
        assertEquals(2, charge.get("serviceStatus").getAsInt());
    }
}
