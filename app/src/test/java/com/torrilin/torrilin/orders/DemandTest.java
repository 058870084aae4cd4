/*
 * Robolectric tests of an order's device-demand screens: 加机 (add), 换机 (change), reviewing and
 * approving those requests from tab 5, and rescheduling a demand or releasing its locked vehicles
 * through the demand row's menu. Tests adjust stored records through record() and server.store()
 * before opening the order, fill forms with the helpers at the end of the file, and then check the
 * stored orderApps and orderDevs JSON. Refusal tests assert the relevant POST was never counted.
 * Choices such as warehouse, work type or model are made on a follow-up list screen reached with
 * next().
 */
package com.torrilin.torrilin.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.order.ChangeDevActivity;
import com.torrilin.torrilin.ui.order.DevDemandAddActivity;
import com.torrilin.torrilin.ui.order.DevDemandAddCheckActivity;
import com.torrilin.torrilin.ui.order.OrderDetailActivity;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.widget.item.SelectRelativeLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Device demands of an order: add, change a model, review a request, use date, locked vehicles. */
public class DemandTest extends OrderScreens {

    @Test
    public void addsADeviceDemand() {
        OrderDetailActivity detail = openOrder("DD0001");
        more(detail, "加机");
        DevDemandAddActivity add = next(detail);
        // Two units of 8米剪叉; num reaches the request as the string "2".
        fillAddForm(add, 2);
        click(add, R.id.submit_button);

        waitFor("the add request", () -> add.isFinishing());
        assertEquals("提交成功", lastToast());
        JsonObject request = server.store().find("orderApps", "orderCode", "DD0001");
        assertEquals("add", request.get("kind").getAsString());
        JsonObject dev = request.getAsJsonArray("omsOrderDevAppends").get(0).getAsJsonObject();
        // shigh holds the height in metres as a string, here "8" for the 8米剪叉 row.
        assertEquals("8", dev.get("shigh").getAsString());
        assertEquals("2", dev.get("num").getAsString());
        // workType "1" is what choosing 钢结构 in fillAddForm is expected to produce.
        assertEquals("1", request.get("workType").getAsString());
        // A successful add also finishes the order detail, so reopening it loads it afresh.
        assertTrue("the order detail closes for a fresh load", detail.isFinishing());
    }

    @Test
    public void prepaidOrdersAddRequestCarriesItsBond() {
        record("orders", "DD0002").addProperty("status", 30);  // 预付, bond ratio 30%
        OrderDetailActivity detail = openOrder("DD0002");
        more(detail, "加机");
        DevDemandAddActivity add = next(detail);
        View form = fillAddForm(add, 1);
        ItemLayout rent = (ItemLayout) form.findViewById(R.id.layout_prepay_rent);
        // Focus goes into the rent field and then to freight; the test expects the bond to be
        // recomputed once rent loses focus, so each assert follows a focus change.
        rent.getEtRight().requestFocus();
        type(form, R.id.layout_prepay_rent, "1000.05");
        ((ItemLayout) form.findViewById(R.id.layout_prepay_freight)).getEtRight().requestFocus();
        // 1000.05 × 30% = 300.015, shown with two decimals as 300.02.
        assertEquals("300.02", ((ItemLayout) form.findViewById(R.id.layout_prepay_bond)).getText());
        rent.getEtRight().requestFocus();
        type(form, R.id.layout_prepay_rent, "5000");
        ((ItemLayout) form.findViewById(R.id.layout_prepay_freight)).getEtRight().requestFocus();
        // 5000 × 30% = 1500, formatted as 1500.00.
        assertEquals("1500.00", ((ItemLayout) form.findViewById(R.id.layout_prepay_bond)).getText());
        type(form, R.id.layout_prepay_freight, "200");
        click(add, R.id.submit_button);

        waitFor("the add request", () -> add.isFinishing());
        JsonObject request = server.store().find("orderApps", "orderCode", "DD0002");
        // The stored bond is 1500, the last computed value rather than the first.
        assertEquals(1500, request.get("prepayAppendBond").getAsDouble(), 0);
    }

    @Test
    public void addRequestNeedsAModelRowAndTheFreight() {
        OrderDetailActivity detail = openOrder("DD0001");
        more(detail, "加机");
        DevDemandAddActivity add = next(detail);
        // With no row filled, the first check to fail is the platform height.
        click(add, R.id.submit_button);
        assertEquals("请选择平台高度", lastToast());
        // A complete row still leaves the freight empty, the next required field.
        fillDemandRow(add, add.findViewById(R.id.layout_add_device_container), "8米剪叉", 1, "20", "120", "2600");
        click(add, R.id.submit_button);
        assertEquals("客户承担运费不能为空", lastToast());
        // Both refusals happen before any add request is posted.
        assertEquals(0, count("POST /api-oms/api/orderdevappend/omsOrderDevAppendAdd"));
    }

    @Test
    @Config(qualifiers = "h800dp") // a phone's height: the review lists the new demand under the old one
    public void changesADeviceModel() {
        record("orders", "DD0002").addProperty("status", 30);
        OrderDetailActivity detail = openOrder("DD0002");
        more(detail, "换机");
        ChangeDevActivity change = next(detail);
        // The stock row's left label must read 库存数量.
        assertEquals("库存数量", ((android.widget.TextView) change.findViewById(R.id.store).findViewById(R.id.tv_left)).getText().toString());
        click(change, R.id.high_back);
        // Picking the new model before the demand to change is refused.
        assertEquals("请选择高度类型/前", lastToast());

        click(change, R.id.high_front);
        Activity demands = next(change);
        pickRow(demands, "10米");
        click(demands, R.id.tv_confirm);
        // The chosen 10米 demand comes back to high_front; waiting for its text ensures the result
        // has been applied before the new model is picked.
        waitFor("the demand to change", () -> !((com.torrilin.torrilin.widget.item.SelectRelativeLayout) change.findViewById(R.id.high_front)).getText().isEmpty());
        click(change, R.id.high_back);
        pickRow(next(change), "12米剪叉");
        submitChange(change);

        waitFor("the change request", () -> change.isFinishing());
        assertEquals("提交成功", lastToast());
        JsonObject request = server.store().find("orderApps", "orderCode", "DD0002");
        assertEquals("change", request.get("kind").getAsString());
        // The before-device is the existing demand OD0002; the after-device is 12米 with num 1,
        // from the single plus tap in submitChange.
        assertEquals("OD0002", request.getAsJsonObject("omsOrderDevBefore").get("orderDevCode").getAsString());
        assertEquals("12", request.getAsJsonObject("omsOrderDevAfter").get("shigh").getAsString());
        assertEquals(1, request.getAsJsonObject("omsOrderDevAfter").get("num").getAsInt());

        // once approved, the new demand is listed as a change of the first one
        OrderDetailActivity again = openOrder(orderList, "DD0002");
        tab(again, 5);
        pickRow(again, "换为");
        DevDemandAddCheckActivity review = next(again);
        // The expected 创建于 text is built from the stored request's createTime rather than fixed,
        // since the server sets it.
        waitShown(review, "创建于:" + request.getAsJsonObject("omsOrderDevAfter").get("createTime").getAsString());
        waitFor("the 同意 button", () -> findText(review.getWindow().getDecorView(), "同意") != null);
        tap(findText(review.getWindow().getDecorView(), "同意"));
        Activity accept = next(review);
        click(accept, R.id.bt_confirm);
        waitFor("the approval", () -> accept.isFinishing());
        OrderDetailActivity changed = openOrder(orderList, "DD0002");
        tab(changed, 1);
        // The demand tab then lists the change as 换机需求 with its origin in parentheses.
        waitShown(changed, "(1)换机需求(初始需求2)");
    }

    @Test
    public void anotherCategorysDeviceDropsTheHeightPickedBefore() {
        record("orders", "DD0002").addProperty("status", 30);
        // A second demand of category 直臂 is added to the same order so the demand list offers two
        // categories.
        JsonObject boom = json("{\"orderDevCode\":\"OD0009\",\"orderCode\":\"DD0002\",\"category\":\"2\",\"categoryName\":\"直臂\","
                + "\"shigh\":\"14\",\"shighName\":\"14米\",\"num\":1,\"dayRentPrice\":\"300\",\"monthRentPrice\":\"6000\"}");
        server.store().insert("orderDevs", boom);
        OrderDetailActivity detail = openOrder("DD0002");
        more(detail, "换机");
        ChangeDevActivity change = next(detail);
        click(change, R.id.high_front);
        Activity demands = next(change);
        pickRow(demands, "10米");
        click(demands, R.id.tv_confirm);
        SelectRelativeLayout before = (SelectRelativeLayout) change.findViewById(R.id.high_front);
        SelectRelativeLayout after = (SelectRelativeLayout) change.findViewById(R.id.high_back);
        // The before-field must show the 剪叉 demand before the new height is picked for it.
        waitFor("the demand to change", () -> before.getText().contains("剪叉"));
        click(change, R.id.high_back);
        pickRow(next(change), "12米剪叉");
        waitFor("the new height", () -> after.getText().contains("12米"));
        // then the user takes a 直臂 demand instead: the 剪叉 height no longer fits it
        click(change, R.id.high_front);
        Activity again = next(change);
        pickRow(again, "直臂");
        click(again, R.id.tv_confirm);
        waitFor("the 直臂 demand to change", () -> before.getText().contains("直臂"));
        // After the category switch high_back is emptied rather than kept.
        assertEquals("", after.getText());

        submitChange(change);
        // Submit then fails on the empty required field, and no change request is posted.
        assertEquals("请填写必填项", lastToast());
        assertEquals(0, count("POST /api-oms/api/orderchange/omsOrderChangeAdd"));
    }

    @Test
    public void approverAcceptsAnAddRequestFromTheChangeRecords() throws Exception {
        // The add request is created directly through the API as user 13800000003, so the test
        // starts at the review rather than at the form.
        api("13800000003", "POST", "/api-oms/api/orderdevappend/omsOrderDevAppendAdd", "{\"orderCode\":\"DD0002\","
                + "\"customerBearFreight\":\"300\",\"actualFreight\":\"280\",\"workType\":\"4\",\"workTypeName\":\"装修\","
                + "\"orderDevList\":[{\"category\":\"1\",\"shigh\":\"8\",\"num\":\"1\",\"days\":\"10\",\"dayRentPrice\":\"120\","
                + "\"monthRentPrice\":\"2600\",\"useDate\":\"2031-01-10\",\"warehouseCode\":\"WH001\"}]}");
        OrderDetailActivity detail = openOrder("DD0002");
        tab(detail, 5);
        pickRow(detail, "新增设备需求1项");
        DevDemandAddCheckActivity review = next(detail);
        waitShown(review, "王小红");
        assertTrue(shown(review).contains("装修"));
        // The row's createTime is read from the store because the server assigns it when saving.
        JsonObject row = server.store().find("orderApps", "orderCode", "DD0002").getAsJsonArray("omsOrderDevAppends").get(0).getAsJsonObject();
        assertTrue(shown(review).contains("创建于:" + row.get("createTime").getAsString()));
        waitFor("the 同意 button", () -> findText(review.getWindow().getDecorView(), "同意") != null);
        tap(findText(review.getWindow().getDecorView(), "同意"));
        Activity accept = next(review);
        click(accept, R.id.bt_confirm);

        waitFor("the approval", () -> accept.isFinishing());
        // Approval adds the requested device to orderDevs, giving DD0002 two demands, and sets the
        // request's approvalStatus to 5.
        assertEquals(2, server.store().findAll("orderDevs", "orderCode", "DD0002").size());
        assertEquals(5, server.store().find("orderApps", "orderCode", "DD0002").get("approvalStatus").getAsInt());
        OrderDetailActivity again = openOrder(orderList, "DD0002");
        tab(again, 1);
        // The new demand is then listed on tab 1 as (1)加机需求.
        waitShown(again, "(1)加机需求");
    }

    @Test
    public void reschedulesADemandAndReleasesItsLockedVehicles() {
        // SB0004 is marked as locked for demand OD0002 so the release can be checked afterwards.
        record("devices", "SB0004").addProperty("lockedFor", "OD0002");
        OrderDetailActivity detail = openOrder("DD0002");
        tab(detail, 1);
        waitShown(detail, "10米");
        View row = demandRow(detail);
        tap(row.findViewById(R.id.oper_layout));
        tap(findText(latestDialog().getWindow().getDecorView(), "修改用车时间"));
        // nextYear gives a year, month and day as int[3], used both for the picker and,
        // zero-padded, for the expected stored useDate.
        int[] d = nextYear();
        pickDate(d[0], d[1], d[2]);
        // Month and day are padded to two digits, e.g. month 1 and day 5 give the form YYYY-01-05.
        String date = String.format("%d-%02d-%02d", d[0], d[1], d[2]);
        waitFor("the new use date", () -> date.equals(record("orderDevs", "OD0002").get("useDate").getAsString()));

        // The row shows the new date followed by 用车 once the detail reloads.
        waitShown(detail, date + " 用车");
        tap(demandRow(detail).findViewById(R.id.oper_layout));
        tap(findText(latestDialog().getWindow().getDecorView(), "释放已锁车辆"));
        // Releasing removes the lockedFor field altogether rather than clearing its value.
        waitFor("the release", () -> !record("devices", "SB0004").has("lockedFor"));
    }

    @Test
    public void aUseDateInThePastIsRefused() {
        OrderDetailActivity detail = openOrder("DD0002");
        tab(detail, 1);
        waitShown(detail, "10米");
        tap(demandRow(detail).findViewById(R.id.oper_layout));
        tap(findText(latestDialog().getWindow().getDecorView(), "修改用车时间"));
        java.util.Calendar c = java.util.Calendar.getInstance();
        // Two days back from today; Calendar months are 0-based, hence the +1 passed to the
        // picker.
        c.add(java.util.Calendar.DAY_OF_MONTH, -2);
        pickDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
        assertEquals("用车日期需大于当前日期", lastToast());
        assertEquals(0, count("POST /api-oms/api/orderdev/modifyUseDate"));
        // The seeded useDate stays as it was.
        assertEquals("2030-05-01", record("orderDevs", "OD0002").get("useDate").getAsString());
    }

    @Test
    public void aSecondDemandRowGetsTheStoresOnlyWarehouse() {
        OrderDetailActivity detail = openOrder("DD0001");
        more(detail, "加机");
        DevDemandAddActivity add = next(detail);
        ViewGroup rows = (ViewGroup) add.findViewById(R.id.layout_add_device_container);
        // The store holds only one warehouse, so every row, including one added later, is filled
        // with it.
        waitFor("the warehouse of the first row", () -> "浦东一号库".equals(warehouse(rows, 0)));
        click(add, R.id.button_add_device_needs);
        waitFor("the warehouse of the second row", () -> "浦东一号库".equals(warehouse(rows, 1)));
    }

    private static String warehouse(ViewGroup rows, int row) {
        return ((ItemLayout) rows.getChildAt(row).findViewById(R.id.item_warehouse)).getText();
    }

    /** Fills the 加机 form: a row of {@code num} 8米剪叉, the freight, the work type and the route; returns the form. */
    /** Fills the change form's warehouse, start date, days and count, and submits it. */
    private void submitChange(ChangeDevActivity change) {
        // The warehouse is picked on a list screen whose choice is sent back with returnResult;
        // then come the date, 20 days and one plus tap, giving a count of 1, before confirming.
        click(change, R.id.item_warehouse);
        Activity warehouses = next(change);
        pickRow(warehouses, "浦东一号库");
        returnResult(warehouses, change);
        click(change, R.id.item_calendar);
        int[] d = nextYear();
        pickDate(d[0], d[1], d[2]);
        ((com.torrilin.torrilin.widget.item.InputRelativeLayout) change.findViewById(R.id.days)).setRightText("20");
        change.findViewById(R.id.number_picker).findViewById(R.id.iv_plus).performClick();
        click(change, R.id.tv_confirm);
    }

    private View fillAddForm(DevDemandAddActivity add, int num) {
        // Rows are filled with 20 days, a day rent of 120 and a month rent of 2600.
        fillDemandRow(add, add.findViewById(R.id.layout_add_device_container), "8米剪叉", num, "20", "120", "2600");
        View form = add.getWindow().getDecorView();
        type(form, R.id.layout_customer_bearfreight, "300");
        type(form, R.id.layout_actualfreight, "280");
        click(add, R.id.layout_worktype);
        pickRow(next(add), "钢结构");
        type(form, R.id.layout_close_address, "上海市浦东新区机场大道");
        type(form, R.id.layout_open_address, "浦东一号库");
        type(form, R.id.layout_kilometre, "35");
        return form;
    }

    private static View demandRow(OrderDetailActivity detail) {
        // The demand row is found by walking up from the view containing 初始需求 until an ancestor
        // holds oper_layout, the row's menu trigger.
        View name = containing(detail.findViewById(R.id.fragment_container), "初始需求");
        View row = name;
        while (row.findViewById(R.id.oper_layout) == null) {
            row = (View) row.getParent();
        }
        return row;
    }
}
