/*
 * Checks the 销售报停 screens: building a stop for an order's devices over a time span, enabling a
 * stopped device from its detail, and editing a rejected stop that has no devices. Each test
 * drives the list, the order and device search screens, and the date-time pickers through
 * FinanceTest's helpers. It then reads the stop back from the test server's store by order or stop
 * code.
 */
package com.torrilin.torrilin.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.salebt.SALEBTActivity;
import com.torrilin.torrilin.ui.salebt.SALEBTDevDetailActivity;
import com.torrilin.torrilin.ui.salebt.SALEBTListActivity;
import com.torrilin.torrilin.ui.salebt.SearchDevActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** 销售报停: a new one for an order's devices over a period, the list, one stopped device's detail. */
public class SALEBTTest extends FinanceTest {

    @Test
    public void newSalesStopForAnOrdersDevices() {
        SALEBTListActivity list = openFunction("销售报停");
        click(list, R.id.iv_contact_create);
        SALEBTActivity add = next(list);

        // Submitting, or adding devices, before an order is chosen is refused, so the order has to
        // come first.
        click(add, R.id.button_submit);
        assertEquals("订单不能为空", lastToast());
        click(add, R.id.button_add_device);
        assertEquals("请先选择订单", lastToast());
        click(add, R.id.item_order_no);
        Activity orders = next(add);
        ((EditText) orders.findViewById(R.id.search_title)).setText("DD0001");
        // Typing DD0001 in the order search narrows the rows before the order row is tapped.
        tapText(orders, "订单号：DD0001");
        waitForText(add, "DD0001");

        click(add, R.id.button_add_device);
        SearchDevActivity devices = next(add);
        // Device rows here read 出厂编号: with a plain colon and a space, unlike the full-width colon
        // on other screens.
        tapText(devices, "出厂编号: SB0001");
        tapText(devices, "出厂编号: SB0002");
        click(devices, R.id.tv_confirm);
        // returnTo delivers the device search's result, and the add screen shows one row per
        // chosen device.
        returnTo(add, devices);
        LinearLayout rows = add.findViewById(R.id.layout_device_container);
        assertEquals(2, rows.getChildCount());
        // the first one is taken off again
        rows.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        assertEquals(1, rows.getChildCount());
        assertTrue(shown(add), shown(add).contains("设备编号：SB0002"));
        assertNull(containing(rows, "SB0001"));

        click(add, R.id.item_bt_time);
        // pickDateTime sets the picker's wheels in order to year, month - 1, day, hour and minute,
        // then taps 确定.
        pickDateTime(2024, 5, 3, 9, 0);
        click(add, R.id.item_bt_stop_time);
        // An end of 05-01 09:00, before the 05-03 09:00 start, is refused, so the end is picked
        // again.
        pickDateTime(2024, 5, 1, 9, 0);
        assertEquals("开始时间不能大于结束时间", lastToast());
        click(add, R.id.item_bt_stop_time);
        pickDateTime(2024, 5, 5, 16, 0);
        ((EditText) add.findViewById(R.id.et_bt_reason)).setText("工地停工");
        click(add, R.id.button_submit);
        waitFor("the sales stop saved", add::isFinishing);

        List<JsonObject> saved = server.store().findAll("salebts", "orderCode", "DD0001");
        assertEquals(1, saved.size());
        // From 05-03 09:00 to 05-05 16:00 is two days and seven hours; the stop is expected to
        // store 3.00 days and its device 3.0.
        assertEquals("2024-05-03 09:00", saved.get(0).get("stopBeginTime").getAsString());
        assertEquals("2024-05-05 16:00", saved.get(0).get("stopEndTime").getAsString());
        assertEquals("3.00", saved.get(0).get("stopDays").getAsString());
        JsonArray devs = saved.get(0).getAsJsonArray("devList");
        assertEquals(1, devs.size());
        assertEquals("SB0002", devs.get(0).getAsJsonObject().get("devCode").getAsString());
        assertEquals("3.0", devs.get(0).getAsJsonObject().get("stopDays").getAsString());
        // After saving, the next screen started from the add screen is the list.
        assertTrue(next(add) instanceof SALEBTListActivity);
    }

    @Test
    public void stoppedDeviceIsEnabledFromItsDetail() {
        // Seeds a stop with status 20, shown as 报停中, and one device also at stopDevStatus 20.
        seed("salebts", "{stopCode:'XSBT0001',orderCode:'DD0001',customerCode:'CUS0001',customerName:'上海建工一建',"
                + "stopBeginTime:'2024-05-03 09:00',stopEndTime:'2024-05-05 16:00',stopDays:'3.0',stopReason:'工地停工',"
                + "status:20,statusName:'报停中',approvalStatus:5,createBy:'U001',createDate:'2024-05-02 10:00:00',"
                + "devList:[{stopDevCode:'BTX0001',devCode:'SB0001',devType:'JC0808',brand:'鼎力',stopDevStatus:20,"
                + "stopDevStatusDesc:'报停中',stopBeginTime:'2024-05-03 09:00',stopEndTime:'2024-05-05 16:00',stopDays:'3.0'}]}");
        SALEBTListActivity list = openFunction("销售报停");
        SALEBTActivity detail = tapRow(list, "报停单号：XSBT0001");
        waitForText(detail, "工地停工");
        View row = waitForText(detail, "设备编号：SB0001");
        // Climbs from the device text to its layout_main_item container, which is the view tapped
        // to open the device detail.
        while (row.getId() != R.id.layout_main_item) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
        SALEBTDevDetailActivity device = next(detail);
        waitForText(device, "报停中");
        assertTrue(shown(device), shown(device).contains("SB0001"));
        assertTrue(shown(device), shown(device).contains("2024-05-05 16:00"));

        // The submit asks for confirmation in a dialog, and choosing 确定 enables the device.
        click(device, R.id.button_submit);
        choose("确定");
        waitFor("the device enabled", device::isFinishing);
        assertEquals("启用成功", lastToast());
        JsonObject dev = server.store().get("salebts", "XSBT0001").getAsJsonArray("devList").get(0).getAsJsonObject();
        // Both the device and the whole stop are expected at 30 afterwards.
        assertEquals(30, dev.get("stopDevStatus").getAsInt());
        assertEquals(30, server.store().get("salebts", "XSBT0001").get("status").getAsInt());
    }

    @Test
    public void aRejectedSalesStopWithoutDevicesIsEditedWithADeviceAdded() {
        // Seeds a stop with approvalStatus 4 and no devList, so the test adds its first device.
        seed("salebts", "{stopCode:'XSBT0002',orderCode:'DD0001',customerCode:'CUS0001',customerName:'上海建工一建',"
                + "stopBeginTime:'2024-05-03 09:00',stopEndTime:'2024-05-05 16:00',stopDays:'3.0',stopReason:'工地停工',"
                + "status:10,statusName:'已创建',approvalStatus:4,createBy:'U001',createDate:'2024-05-02 10:00:00'}");
        SALEBTListActivity list = openFunction("销售报停");
        SALEBTActivity detail = tapRow(list, "报停单号：XSBT0002");
        waitForText(detail, "工地停工");
        // read-only: the times open no picker
        Dialog before = ShadowDialog.getLatestDialog();
        // On this read-only detail the time rows open no picker, so the latest dialog stays the
        // one seen before.
        click(detail, R.id.item_bt_time);
        click(detail, R.id.item_bt_stop_time);
        assertSame(before, ShadowDialog.getLatestDialog());

        waitForText(detail, "重新提交");
        // 重新提交 shows for this stop, and button_edit opens it for editing before a device is added.
        click(detail, R.id.button_edit);
        click(detail, R.id.button_add_device);
        SearchDevActivity devices = next(detail);
        tapText(devices, "出厂编号: SB0001");
        click(devices, R.id.tv_confirm);
        returnTo(detail, devices);
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.layout_device_container)).getChildCount());
        click(detail, R.id.button_submit);
        waitFor("the sales stop saved", detail::isFinishing);
        // The stored stop, found by its stop code, is expected to hold only the added SB0001.
        JsonArray devs = server.store().get("salebts", "XSBT0002").getAsJsonArray("devList");
        assertEquals(1, devs.size());
        assertEquals("SB0001", devs.get(0).getAsJsonObject().get("devCode").getAsString());
    }
}
