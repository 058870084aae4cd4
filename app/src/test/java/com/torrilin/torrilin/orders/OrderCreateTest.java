/*
 * Drives the two-step order form. The first step takes a customer, a project, a job type, a
 * distance and an estimated price, then leads to a device demand screen. Its rows are filled
 * through date, model and warehouse pickers and typed prices, and submitting creates or updates
 * the order on the server. Tests check the stored records and each validation's toast, and count
 * requests to prove a refused form sent nothing. The first step must pick the customer before the
 * project, because the project row refuses input until a customer is set.
 */
package com.torrilin.torrilin.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.order.OrderDetailActivity;
import com.torrilin.torrilin.ui.order.OrderDeviceModifyActivity;
import com.torrilin.torrilin.ui.order.OrderModifyActivity;

import org.junit.Test;

/** Create an order in two steps, and modify one. */
public class OrderCreateTest extends OrderScreens {

    @Test
    public void createsAnOrderInTwoSteps() {
        OrderModifyActivity form = newOrderForm();
        OrderDeviceModifyActivity devices = firstStep(form);

        // One 10米剪叉 for 30 days at 150 a day and 3200 a month, which is inside that model's price
        // range.
        fillDemandRow(devices, devices.findViewById(R.id.layout_add_device_container), "10米剪叉", 1, "30", "150", "3200");
        click(devices, R.id.submit_button);

        waitFor("the new order", () -> devices.isFinishing());
        // The project ends up with two orders, so the new one joins one already there.
        assertEquals(2, server.store().findAll("orders", "projectCode", "PRJ0001").size());
        // The first record of the orders list is taken to be the new order.
        JsonObject order = server.store().list("orders").get(0);
        assertEquals("CUS0001", order.get("customerCode").getAsString());
        assertEquals(10, order.get("status").getAsInt());
        // The distance typed in firstStep, 35, is stored as a string under orderInfo.
        assertEquals("35", order.getAsJsonObject("orderInfo").get("kilometre").getAsString());
        JsonObject dev = server.store().find("orderDevs", "orderCode", order.get("orderCode").getAsString());
        // The chosen 10米剪叉 model is stored as shigh "10".
        assertEquals("10", dev.get("shigh").getAsString());
        assertEquals(1, dev.get("num").getAsInt());
        assertEquals("提交成功", lastToast());
        // The first step's form closes as well once the order is created.
        assertTrue(form.isFinishing());
    }

    @Test
    public void firstStepNeedsACustomerBeforeAnythingElse() {
        OrderModifyActivity form = newOrderForm();
        // These rows react to touches rather than clicks, and both refuse input while no customer
        // is picked.
        touch(form, R.id.item_contact_name);
        assertEquals("请先选择客户", lastToast());
        touch(form, R.id.item_project_name);
        assertEquals("请先选择客户", lastToast());
        click(form, R.id.next_step_button);
        assertEquals("客户不能为空", lastToast());
        // No next screen may start while the customer is empty.
        assertTrue(shadowOf(form).peekNextStartedActivity() == null);
    }

    @Test
    public void secondStepChecksEachDemandRow() {
        OrderDeviceModifyActivity devices = firstStep(newOrderForm());
        View row = ((android.view.ViewGroup) devices.findViewById(R.id.layout_add_device_container)).getChildAt(0);

        // Rows are checked in a fixed order: use date first, then model.
        click(devices, R.id.submit_button);
        assertEquals("用车日期 不能为空", lastToast());
        row.findViewById(R.id.item_calendar).performClick();
        // nextYear caps the day at 28, so the date exists in any month.
        int[] d = nextYear();
        pickDate(d[0], d[1], d[2]);
        type(row, R.id.layout_days, "30");
        click(devices, R.id.submit_button);
        assertEquals("高度类型 不能为空", lastToast());
        click(devices, R.id.button_add_device_needs);
        click(devices, R.id.submit_button);
        // Once there are two rows, the message names the row it is about.
        assertEquals("第1个设备需求的 高度类型 不能为空", lastToast());
        assertEquals(0, count("POST /api-oms/api/order/create"));
    }

    @Test
    public void aPriceOutOfRangeOnOneRowHoldsTheOrderBack() {
        OrderDeviceModifyActivity devices = firstStep(newOrderForm());
        android.view.ViewGroup rows = (android.view.ViewGroup) devices.findViewById(R.id.layout_add_device_container);
        fillDemandRow(devices, rows, "10米剪叉", 1, "30", "300", "3200");          // 10米剪叉 allows 120-200 a day
        // The warning shows on row 1 as soon as its price falls outside the range.
        waitFor("row 1's price warning", () -> rows.getChildAt(0).findViewById(R.id.prompt_day_price).getVisibility() == View.VISIBLE);
        click(devices, R.id.button_add_device_needs);
        // Row 2 is valid, yet the order stays blocked by row 1.
        fillRow(devices, rows.getChildAt(1), "10米剪叉", 1, "30", "180", "3200");
        click(devices, R.id.submit_button);
        assertEquals("请确认价格在有效区间内", lastToast());
        assertEquals(0, count("POST /api-oms/api/order/create"));
    }

    @Test
    public void managerChangesAnOrder() {
        OrderDetailActivity detail = openOrder("DD0001");
        bottom(detail, "修改");
        OrderModifyActivity form = next(detail);
        // Bars on both sides match 后付费 as a whole text, since `shown` joins texts with "|".
        waitShown(form, "|后付费|");
        assertEquals("上海建工一建", ((com.torrilin.torrilin.widget.item.ItemLayout) form.findViewById(R.id.item_customer_name)).getText());
        // Changing the distance makes a reason for the policy change required before the next
        // step.
        type(form.getWindow().getDecorView(), R.id.item_kilo_metre, "40");
        click(form, R.id.next_step_button);
        assertEquals("商务政策变更理由不能为空", lastToast());
        ((com.torrilin.torrilin.widget.item.RemarkLayout) form.findViewById(R.id.layout_biz_policy_log)).setText("二期工程，延续原账期");
        click(form, R.id.next_step_button);
        OrderDeviceModifyActivity devices = next(form);
        View row = ((android.view.ViewGroup) devices.findViewById(R.id.layout_add_device_container)).getChildAt(0);
        type(row, R.id.layout_days, "90");
        click(devices, R.id.submit_button);

        // Both the update request and the screen closing are awaited, so the store is read only
        // after the change is saved.
        waitFor("the changed order", () -> count("POST /api-oms/api/order/updateManagerOrder") == 1 && devices.isFinishing());
        JsonObject order = record("orders", "DD0001");
        assertEquals("40", order.getAsJsonObject("orderInfo").get("kilometre").getAsString());
        // The changed order is expected to have status 40.
        assertEquals(40, order.get("status").getAsInt());
        assertEquals("二期工程，延续原账期", order.getAsJsonObject("orderInfo").get("businessPolicyChangeReason").getAsString());
        assertEquals(90, server.store().find("orderDevs", "orderCode", "DD0001").get("days").getAsInt());
    }

    @Test
    public void managerCannotChangeTheTermsOfAnUnverifiedCustomer() {
        OrderDetailActivity detail = openOrder("DD0002");
        bottom(detail, "修改");
        OrderModifyActivity form = next(detail);
        waitFor("the credit check", () -> count("GET /api-crm/api/v2/credit/getCustEnterpriseVerifyMsg") > 0
                && latestDialogShowing());
        assertEquals("客户信用情况尚未核实，请先完成客户实名认证！", dialogMessage());
        latestDialog().dismiss();
        click(form, R.id.next_step_button);
        // Dismissing the dialog leaves the settlement type empty, so the next step is refused.
        assertEquals("结算类型不能为空", lastToast());
    }

    // ------------------------------------------------------------------ steps

    private OrderModifyActivity newOrderForm() {
        Activity list = openFunction("订单");
        click(list, R.id.iv_contact_create);
        return next(list);
    }

    /** Fills the first step for 上海建工一建's project at 35 km and goes on to the second. */
    private OrderDeviceModifyActivity firstStep(OrderModifyActivity form) {
        // The customer must be picked first, because the project row refuses input until a
        // customer is set.
        pickCustomer(form, "上海建工一建");
        pickProject(form, "浦东机场T3航站楼");
        touch(form, R.id.item_job_type);
        pickRow(next(form), "钢结构");
        // This distance comes back as the stored kilometre "35".
        type(form.getWindow().getDecorView(), R.id.item_kilo_metre, "35");
        type(form.getWindow().getDecorView(), R.id.item_estimate_price, "600");
        click(form, R.id.next_step_button);
        return next(form);
    }

    private void pickCustomer(OrderModifyActivity form, String name) {
        touch(form, R.id.item_customer_name);
        pickRow(next(form), name);
        // The picker closes before the form shows the pick, so the row's text is waited for.
        waitFor("the customer on the form", () -> name.equals(
                ((com.torrilin.torrilin.widget.item.ItemLayout) form.findViewById(R.id.item_customer_name)).getText()));
        // The settlement type 后付费 appears only after the customer has loaded.
        waitShown(form, "|后付费|");
    }

    private void pickProject(OrderModifyActivity form, String name) {
        touch(form, R.id.item_project_name);
        pickRow(next(form), name);
        waitFor("the project on the form", () -> name.equals(
                ((com.torrilin.torrilin.widget.item.ItemLayout) form.findViewById(R.id.item_project_name)).getText()));
    }

    /**
     * Gives this class the ShadowActivity lookup used for peekNextStartedActivity, since it does
     * not import the static shadowOf.
     */
    private static org.robolectric.shadows.ShadowActivity shadowOf(Activity a) {
        return org.robolectric.Shadows.shadowOf(a);
    }
}
