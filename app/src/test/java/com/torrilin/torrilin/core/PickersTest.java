/*
 * Tests three picker flows reached from list screens. Credit information is opened from a customer
 * and from one of its contacts. An account manager is picked to re-dispatch an order. A service
 * engineer is picked for a repair and then assigned. The pickers refuse a confirm with nothing
 * selected, and each flow ends by checking the test server's stored record or what the screen
 * shows.
 */
package com.torrilin.torrilin.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solmeren.base.utils.SPUtils;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.bx.BXActivity;
import com.torrilin.torrilin.ui.common.AccountManagerSelectActivity;
import com.torrilin.torrilin.ui.common.CreditInfoActivity;
import com.torrilin.torrilin.ui.common.ServiceManagerSelectActivity;
import com.torrilin.torrilin.ui.contact.ContactDetailActivtity;
import com.torrilin.torrilin.ui.customer.CustomerInfomationActivtity;
import com.torrilin.torrilin.ui.order.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Credit information, picking an account manager for an order, picking a service engineer. */
public class PickersTest extends CoreTest {

    @Test
    public void creditInfoShowsTheCustomersCredit() {
        Activity customers = openFunction("客户");
        waitText(customers, "上海建工一建");
        tap(customers, "上海建工一建");
        Activity info = next(customers);
        assertTrue(info instanceof CustomerInfomationActivtity);
        waitText(info, "信用");
        click(info, R.id.tv_more);
        Activity credit = next(info);
        assertTrue(credit instanceof CreditInfoActivity);

        // The expected score and level are fetched straight from the gateway with the app's own
        // stored token. The assertions therefore follow the server's data instead of fixed values.
        String token = (String) SPUtils.get(RuntimeEnvironment.getApplication(), "token", "");
        JsonObject expected = new JsonParser().parse(call("/api-crm/api/v2/credit/getCreditDetail?custCode=CUS0001", token))
                .getAsJsonObject().getAsJsonObject("data");
        // The score is shown as "信用分数: " followed by the integer, so a score of 80 would read
        // "信用分数: 80".
        waitText(credit, "信用分数: " + expected.get("creditScore").getAsInt());
        assertNotNull(findText(credit.getWindow().getDecorView(), expected.get("creditLevel").getAsString()));
    }

    @Test
    public void creditInfoFromAContactShowsThatPersonsCredit() {
        Activity customers = openFunction("客户");
        waitText(customers, "上海建工一建");
        tap(customers, "上海建工一建");
        Activity info = next(customers);
        waitText(info, "陈工");
        tap(info, "陈工");
        Activity contact = next(info);
        assertTrue(contact instanceof ContactDetailActivtity);
        waitText(contact, "信用");
        click(contact, R.id.tv_more);
        Activity credit = next(contact);
        assertTrue(credit instanceof CreditInfoActivity);
        waitText(credit, "陈工");
        // Opened from a contact, the screen shows that person's ID number masked, not the
        // customer's credit.
        assertNotNull(findText(credit.getWindow().getDecorView(), "310***********1234"));
    }

    @Test
    public void dispatchingAnOrderPicksItsAccountManager() {
        Activity orders = openFunction("订单");
        waitText(orders, "订单号：DD0002");
        tapRow(orders.getWindow().getDecorView(), "订单号：DD0002", R.id.layout_order);
        Activity detail = next(orders);
        assertTrue(detail instanceof OrderDetailActivity);
        waitText(detail, "重新分配");
        tap(detail, "重新分配");
        Activity pick = next(detail);
        assertTrue(pick instanceof AccountManagerSelectActivity);
        waitText(pick, "张经理");

        // A confirm with no one picked must be refused with a toast and must not dispatch.
        click(pick, R.id.tv_confirm);
        assertEquals("请选择分派的客户经理", lastToast());
        tap(pick, "张经理");
        click(pick, R.id.tv_confirm);
        waitFor("the dispatch", pick::isFinishing);
        JsonObject order = server.store().get("orders", "DD0002");
        assertEquals("U001", order.get("userCode").getAsString());
        // A dispatch from 重新分配 is stored with dispatchType 1.
        assertEquals("re-dispatch (OMS_ORDER_1014)", 1, order.get("dispatchType").getAsInt());
    }

    @Test
    public void assigningARepairPicksItsServiceEngineer() {
        Activity repairs = openFunction("报修");
        waitText(repairs, "报修单号：BX0001");
        tapRow(repairs.getWindow().getDecorView(), "报修单号：BX0001", R.id.layout_order);
        Activity repair = next(repairs);
        assertTrue(repair instanceof BXActivity);
        waitFor("the repair's record", () -> "BX0001".equals(
                ((com.torrilin.torrilin.widget.item.ItemLayout) repair.findViewById(R.id.item_repair_code)).getText()));
        waitText(repair, "分派");
        click(repair, R.id.item_service_engineer);
        // The request intent is peeked before next() takes the picker. It is kept so that the
        // picker's result can be handed back to the repair screen against the same request.
        Intent request = peekStarted();
        ServiceManagerSelectActivity pick = next(repair);
        waitText(pick, "李工");
        click(pick, R.id.tv_confirm);
        assertEquals("请选择服务工程师", lastToast());
        tap(pick, "李工");
        click(pick, R.id.tv_confirm);
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        // The picker's result code and intent are delivered to the repair screen by hand, which
        // lets the chosen engineer's name appear there.
        shadowOf(repair).receiveResult(request, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        waitText(repair, "李工");

        tap(repair, "分派");
        // serviceStaff may still be absent while the call is in flight. The null check keeps the
        // comparison from throwing until it holds the chosen user's code.
        waitFor("the assignment", () -> "U002".equals(server.store().get("repairs", "BX0001").get("serviceStaff") == null
                ? null : server.store().get("repairs", "BX0001").get("serviceStaff").getAsString()));
        // Assigning an engineer must not leave the repair in status 20.
        assertFalse(server.store().get("repairs", "BX0001").get("status").getAsInt() == 20);
    }
}
