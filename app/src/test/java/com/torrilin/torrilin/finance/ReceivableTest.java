/*
 * Checks the 应收调整 screens: opening a seeded adjustment and its device list from the list, and
 * building one from an order's menu. The add test meets each check in the order the screen applies
 * them, from the type before devices through to the reason. It then reads the saved adjustment
 * back from the test server's store.
 */
package com.torrilin.torrilin.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.order.OrderDetailActivity;
import com.torrilin.torrilin.ui.receivable.ReceivableActivity;
import com.torrilin.torrilin.ui.receivable.ReceivableDevListActivity;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.widget.item.RemarkLayout;

import org.junit.Test;

import java.util.List;

/** 应收调整: the list, a new adjustment from an order with its devices, the device list of one. */
public class ReceivableTest extends FinanceTest {

    @Test
    public void listOpensAnAdjustmentAndItsDevices() {
        // Seeds an adjustment with two related devices and adjDevNum 2台, so its device list should
        // count 已选2台设备.
        seed("receivables", "{adjReceivableCode:'YS0001',orderCode:'DD0001',custCode:'CUS0001',custName:'上海建工一建',"
                + "adjTypeCode:'1',adjTypeName:'新增应收',adjDetailCode:'1',adjDetailName:'调增',adjAmount:800,"
                + "adjReason:'少算租金',adjDevNum:'2台',status:10,approveStatus:2,createTime:'2024-04-02 10:00:00',"
                + "finReceivablesAdjDeviceRelVos:[{deviceId:'SB0001',brandName:'鼎力',devEnterCode:'JC0001'},"
                + "{deviceId:'SB0002',brandName:'鼎力',devEnterCode:'JC0001'}]}");
        Activity list = openFunction("应收调整");
        ReceivableActivity detail = tapRow(list, "应收调整单号：YS0001");
        waitForText(detail, "少算租金");
        assertTappable(detail, detail.findViewById(R.id.layout_customer_name).findViewById(R.id.tv_right));
        String screen = shown(detail);
        assertTrue(screen, screen.contains("新增应收"));
        assertTrue(screen, screen.contains("800"));

        // The device row opens the device list screen, which should count and show both seeded
        // devices.
        click(detail, R.id.layout_select_dev);
        ReceivableDevListActivity devices = next(detail);
        waitForText(devices, "已选2台设备");
        waitForText(devices, "出厂编号：SB0001");
        waitForText(devices, "出厂编号：SB0002");
    }

    @Test
    public void newAdjustmentFromAnOrderIsChecked() {
        OrderDetailActivity order = openOrder("DD0001");
        more(order, "应收调整");
        ReceivableActivity add = next(order);
        waitForText(add, "DD0001");

        // Devices can't be chosen before an adjustment type is set; the toast says so.
        click(add, R.id.layout_select_dev);
        assertEquals("请先选择调整类型", lastToast());
        click(add, R.id.layout_fix_type);
        pick(add, "新增应收");
        click(add, R.id.layout_fix_detail);
        pick(add, "调增");
        ((ItemLayout) add.findViewById(R.id.layout_fix_sum)).setText("0");
        // An amount of 0 is refused, while 500 passes that check and reaches the device check.
        click(add, R.id.tv_confirm);
        assertEquals("调整金额需大于0", lastToast());
        ((ItemLayout) add.findViewById(R.id.layout_fix_sum)).setText("500");
        click(add, R.id.tv_confirm);
        assertEquals("请选择设备", lastToast());

        click(add, R.id.layout_select_dev);
        ReceivableDevListActivity devices = next(add);
        View row = waitForText(devices, "出厂编号：SB0002");
        // Climbs from the text to the first ancestor holding a checkbox, so only SB0002's box is
        // ticked.
        while (row.findViewById(R.id.checkbox) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.checkbox).performClick();
        click(devices, R.id.tv_confirm);
        // returnTo hands the device list's result to the add screen, which then reads 1台.
        returnTo(add, devices);
        waitForText(add, "1台");

        click(add, R.id.tv_confirm);
        // The reason is the last check; once it is filled, the submit saves and closes the screen.
        assertEquals("请输入调整原因", lastToast());
        ((RemarkLayout) add.findViewById(R.id.layout_reason)).setText("少算租金");
        click(add, R.id.tv_confirm);
        waitFor("the adjustment saved", add::isFinishing);
        assertEquals("提交成功", lastToast());

        List<JsonObject> saved = server.store().findAll("receivables", "orderCode", "DD0001");
        assertEquals(1, saved.size());
        assertEquals(500, saved.get(0).get("adjAmount").getAsDouble(), 0);
        // adjTypeCode 1 is the code saved for 新增应收, the same pairing the seeded record in the
        // first test carries.
        assertEquals("1", saved.get(0).get("adjTypeCode").getAsString());
        assertEquals("调增", saved.get(0).get("adjDetailName").getAsString());
        assertEquals("1台", saved.get(0).get("adjDevNum").getAsString());
        assertEquals("SB0002", saved.get(0).getAsJsonArray("finReceivablesAdjDeviceRelVos").get(0)
                .getAsJsonObject().get("deviceId").getAsString());
    }
}
