/*
 * Drives the entry/exit screens under Robolectric against the server whose live records
 * `server.store()` and `record` expose. Each test first shapes those records, then opens a screen
 * from the 进退场 function, an order's detail or a Flutter page's channel call. It then taps and
 * types as a user would and reads back the sheet the server stored. Each screen is taken with
 * `next`, which waits for the activity just started, so every step must have asked for its screen
 * before the next one is taken. Two private helpers build the shared starting points: an entry
 * form with one device more than the order has left, and a returned entry reopened for editing.
 */
package com.torrilin.torrilin.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.taobao.hybridstackmanager.FlutterWrapperActivity;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.enterexit.DevEnterExitDetailActivity;
import com.torrilin.torrilin.ui.enterexit.SendEnterActivtity;
import com.torrilin.torrilin.ui.enterexit.exit.SendExitActivtity;
import com.torrilin.torrilin.ui.order.OrderDetailActivity;
import com.torrilin.torrilin.widget.item.ItemLayout;

import org.junit.Test;

import java.time.Duration;
import java.util.Calendar;

/** Browse entry/exit sheets and open one natively; send an entry and an exit; resubmit a returned one. */
public class EnterExitTest extends EnterExitScreens {

    @Test
    public void browsesSheetsAndOpensTheNativeDetail() {
        Activity list = openFunction("进退场");
        // The list loads asynchronously, so the sheet's number must be on screen before openSheet
        // looks for its row.
        waitShown(list, "进场单号：JC0001");
        DevEnterExitDetailActivity detail = openSheet(list, "JC0001", false);
        assertTrue(shown(detail).contains("|上海建工一建|"));
        // RecyclerView creates views only for laid-out items, and `shown` only sees existing,
        // shown views, so the device rows must be scrolled into layout before their texts can
        // match.
        scrollTo((android.support.v7.widget.RecyclerView) detail.findViewById(R.id.recycler_view), 1);
        waitShown(detail, "出厂编号: SB0001");
        assertTrue(shown(detail).contains("出厂编号: SB0002"));
        assertTrue(shown(detail).contains("已验机"));
        assertTrue(shown(detail).contains("已锁库存:0"));
    }

    @Test
    public void sendsADeviceEntryFromAnOrder() {
        signedOrder();
        // SB0006 is ready and locked for the demand (awaiting payment); SB0005 is free
        record("devices", "SB0006").addProperty("currStatus", 0);
        record("devices", "SB0006").addProperty("lockedFor", "OD0002");
        record("orderDevs", "OD0002").addProperty("lockFlag", 1);
        OrderDetailActivity order = openOrder("DD0002");
        more(order, "发起进场");
        SendEnterActivtity send = next(order);
        waitShown(send, "10米");
        // The form has to reflect the records changed above before a device is added.
        assertTrue(shown(send).contains("可用数量：1"));
        pickTime(send, R.id.layout_enter_time);
        // One tap on the picker's plus adds one device, which the stored sheet then carries as num
        // 1.
        send.findViewById(R.id.tv_picker_num).findViewById(R.id.iv_plus).performClick();
        ((EditText) send.findViewById(R.id.et_desp)).setText("上午送到");
        click(send, R.id.tv_submit);

        // Submitting is asynchronous and the form finishes only once the sheet was accepted, so
        // the store is read only after that.
        waitFor("the entry sheet", () -> send.isFinishing());
        assertEquals("提交成功", lastToast());
        JsonObject sheet = server.store().find("devEnters", "orderCode", "DD0002");
        assertEquals(10, sheet.get("status").getAsInt());
        assertEquals(1, sheet.getAsJsonArray("serDevEnterDemandList").get(0).getAsJsonObject().get("num").getAsInt());
        assertEquals(1, sheet.getAsJsonArray("serDevEnterDemandList").get(0).getAsJsonObject().get("lockedNum").getAsInt());
        // After the sheet is stored, the order device OD0002 is expected to have nothing left.
        assertEquals(0, record("orderDevs", "OD0002").get("remainNum").getAsInt());
    }

    @Test
    public void anAddedDeviceGetsItsFreightFromThePicker() {
        // The helper leaves freight 272.00 shown and a bond of 900 typed; both must reach the
        // stored sheet as addTransFee and addBailFee.
        SendEnterActivtity send = withAnAddedDevice();
        click(send, R.id.tv_submit);

        waitFor("the entry sheet", () -> send.isFinishing());
        JsonObject sheet = server.store().find("devEnters", "orderCode", "DD0002");
        assertEquals(272, sheet.get("addTransFee").getAsDouble(), 0);
        assertEquals(900, sheet.get("addBailFee").getAsDouble(), 0);
    }

    @Test
    public void aSubmitWaitsForTheFreightOfTheLastPick() {
        SendEnterActivtity send = withAnAddedDevice();
        ItemLayout freight = fee(send, R.id.layout_freight);
        send.findViewById(R.id.tv_picker_num).findViewById(R.id.iv_plus).performClick();  // a second added device, and 提交 before its freight comes
        click(send, R.id.tv_submit);
        // The freight is recomputed after a pause whenever the count changes, so an immediate
        // submit is refused with this toast and no create request reaches the server.
        assertEquals("正在计算运费，请稍候", lastToast());
        assertEquals(0, count("POST /api-ser/api/ser/enter/createDevEnter"));

        // Moving the main looper two seconds ahead runs out the picker's pause, after which the
        // freight for two added devices arrives: 2 × 272 = 544.00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor("the freight of two", () -> "544.00".equals(freight.getText()));
        click(send, R.id.tv_submit);
        waitFor("the entry sheet", () -> send.isFinishing());
        assertEquals(544, server.store().find("devEnters", "orderCode", "DD0002").get("addTransFee").getAsDouble(), 0);
    }

    @Test
    public void entryNeedsAFutureTimeAndDevices() {
        signedOrder();
        OrderDetailActivity order = openOrder("DD0002");
        more(order, "发起进场");
        SendEnterActivtity send = next(order);
        waitShown(send, "10米");
        // The checks come in a fixed order: a time first, then a time in the future, then at least
        // one device.
        click(send, R.id.tv_submit);
        assertEquals("请选择进场时间", lastToast());
        send.findViewById(R.id.layout_enter_time).performClick();
        idle();
        // Yesterday, picked at 09:00, must be refused as not later than now.
        Calendar past = Calendar.getInstance();
        past.add(Calendar.DAY_OF_MONTH, -1);
        // Calendar months start at 0, so +1 hands pickDate the 1-12 month it expects.
        pickDate(past.get(Calendar.YEAR), past.get(Calendar.MONTH) + 1, past.get(Calendar.DAY_OF_MONTH), 9, 0);
        assertEquals("进场时间必须大于当前时间", lastToast());
        pickTime(send, R.id.layout_enter_time);
        click(send, R.id.tv_submit);
        assertEquals("请添加进场设备", lastToast());
        // The request count proves that none of the refused submits created a sheet.
        assertEquals(0, count("POST /api-ser/api/ser/enter/createDevEnter"));
    }

    @Test
    public void sendsADeviceExitFromAnOrder() {
        OrderDetailActivity order = openOrder("DD0001");
        more(order, "发起退场");
        SendExitActivtity send = next(order);
        waitShown(send, "8米");
        // The exit form checks in the same order as the entry form: time first, then devices.
        click(send, R.id.tv_submit);
        assertEquals("请填写退场时间", lastToast());
        pickTime(send, R.id.layout_enter_time);
        click(send, R.id.tv_submit);
        assertEquals("请添加可退场设备", lastToast());
        send.findViewById(R.id.tv_picker_num).findViewById(R.id.iv_plus).performClick();
        click(send, R.id.tv_submit);

        waitFor("the exit sheet", () -> send.isFinishing());
        assertEquals("提交成功", lastToast());
        JsonObject sheet = server.store().find("devExits", "orderCode", "DD0001");
        assertEquals(1, sheet.getAsJsonArray("serDevExitDemand").get(0).getAsJsonObject().get("num").getAsInt());
    }

    @Test
    public void resubmitsARejectedEntryFromItsDetail() throws Exception {
        // reopenReturned sends the sheet back with a rejection and opens the form from its
        // detail's resubmit button.
        String code = entrySent();
        SendEnterActivtity send = reopenReturned(code);
        // A fresh time is picked, so the stored planQuitDate must no longer start with 2031-01-10
        // afterwards.
        pickTime(send, R.id.layout_enter_time);
        click(send, R.id.tv_submit);

        waitFor("the resubmission", () -> send.isFinishing());
        assertEquals("提交成功", lastToast());
        assertEquals(2, record("devEnters", code).get("approvalStatus").getAsInt());
        assertTrue(!record("devEnters", code).get("planQuitDate").getAsString().startsWith("2031-01-10"));
    }

    @Test
    public void resubmittedEntryKeepsItsAddedDevicesBond() throws Exception {
        signedOrder();
        // The sheet is created directly through the API rather than the form, with addNum 1 and a
        // bond of 900; the response's data field holds the new sheet's code.
        String code = api(PHONE, "POST", "/api-ser/api/ser/enter/createDevEnter", "{\"orderCode\":\"DD0002\","
                + "\"planQuitDate\":\"2031-01-10 09:00\",\"balanceType\":\"1\",\"storeCode\":\"ST001\","
                + "\"addBailFee\":900,\"addTransFee\":300,"
                + "\"serDevEnterDemandList\":[{\"orderDevCode\":\"OD0002\",\"num\":2,\"addNum\":1,\"type\":0}]}")
                .get("data").getAsString();
        SendEnterActivtity send = reopenReturned(code);
        // The reopened form must show the stored bond, formatted with two decimals.
        assertEquals("900.00", fee(send, R.id.layout_prepay_bond).getText());
        pickTime(send, R.id.layout_enter_time);
        click(send, R.id.tv_submit);

        waitFor("the resubmission", () -> send.isFinishing());
        // The bond has to survive the resubmission unchanged.
        assertEquals(900, record("devEnters", code).get("addBailFee").getAsDouble(), 0);
        assertEquals(2, record("devEnters", code).get("approvalStatus").getAsInt());
    }

    @Test
    public void aTrialStoreResubmitsTheCountThePickerShows() throws Exception {
        // Sets tryDepart on U001 and raises OD0002's num and remainNum to 3 before the sheet is
        // sent.
        record("users", "U001").addProperty("tryDepart", "1");
        record("orderDevs", "OD0002").addProperty("num", 3);
        record("orderDevs", "OD0002").addProperty("remainNum", 3);
        record("devices", "SB0006").addProperty("currStatus", 0);  // two 10米剪叉 free: fewer than the three to enter
        String code = entrySent();  // one of them, sent back
        SendEnterActivtity send = reopenReturned(code);
        EditText count = (EditText) send.findViewById(R.id.tv_picker_num).findViewById(R.id.et_count);
        // The picker starts at the count of the returned sheet.
        assertEquals("1", count.getText().toString());
        count.setText("5");  // more than the store has
        // Typing 5 is refused with 库存不足 and the field falls back to 2, the number of free devices
        // set up here.
        assertEquals("库存不足", lastToast());
        assertEquals("2", count.getText().toString());
        // Going back to 1 is what the resubmitted demand must store.
        count.setText("1");
        pickTime(send, R.id.layout_enter_time);
        click(send, R.id.tv_submit);

        waitFor("the resubmission", () -> send.isFinishing());
        assertEquals(1, record("devEnters", code).getAsJsonArray("serDevEnterDemandList").get(0).getAsJsonObject()
                .get("num").getAsInt());
    }

    @Test
    public void flutterPageReopensAnExitForEditing() throws Exception {
        String code = exitSent();
        // The sent exit is rejected with status "2" before the list is opened, so its row can
        // reopen it for editing.
        api(PHONE, "POST", "/api-wfe/api/proc/submitAuditInst", "{\"bizNo\":\"" + code + "\",\"status\":\"2\",\"comment\":\"数量不对\"}");
        Activity list = openFunction("进退场");
        // `tap` climbs to the nearest clickable ancestor, which switches the list to its exit tab.
        tap(findText(list.findViewById(R.id.dev_enter_exit_ctl_layout), "退场"));
        pickRow(list, code);
        FlutterWrapperActivity page = next(list);
        dart(page, "hybrid_stack_manager", "openUrlFromFlutter",
                map("url", "hrd://quiteEdit", "query", map("quiteCode", code), "params", map()));
        SendExitActivtity send = next(page);
        waitShown(send, "8米");
        ((EditText) send.findViewById(R.id.et_desp)).setText("改为下周退场");
        click(send, R.id.tv_submit);

        waitFor("the resubmission", () -> send.isFinishing());
        assertEquals("提交成功", lastToast());
        assertEquals("改为下周退场", record("devExits", code).get("remark").getAsString());
        assertEquals(2, record("devExits", code).get("approvalStatus").getAsInt());
    }

    @Test
    public void flutterPageReopensAnEntryForEditing() throws Exception {
        String code = entrySent();
        api(PHONE, "POST", "/api-wfe/api/proc/withdrawAuditInst", "{\"bizNo\":\"" + code + "\"}");
        Activity list = openFunction("进退场");
        pickRow(list, code);
        FlutterWrapperActivity page = next(list);
        dart(page, "hybrid_stack_manager", "openUrlFromFlutter",
                map("url", "hrd://enterEdit", "query", map("enterCode", code), "params", map()));
        SendEnterActivtity send = next(page);
        waitShown(send, "10米");
        // The form must show the code of the sheet being edited.
        assertTrue(shown(send).contains(code));
        pickTime(send, R.id.layout_enter_time);
        click(send, R.id.tv_submit);

        waitFor("the resubmission", () -> send.isFinishing());
        assertEquals("提交成功", lastToast());
        assertEquals(2, record("devEnters", code).get("approvalStatus").getAsInt());
    }

    @Test
    public void flutterPagePicksTheDevicesOfADemand() throws Exception {
        String code = entryAccepted();
        // The demand code of the accepted sheet's first demand is what the selection page is
        // opened for.
        String demand = record("devEnters", code).getAsJsonArray("serDevEnterDemandList").get(0).getAsJsonObject()
                .get("devEnterDemandCode").getAsString();
        Activity list = openFunction("进退场");
        pickRow(list, code);
        FlutterWrapperActivity page = next(list);
        // maxNum "1" lets the selection screen take a single device.
        dart(page, "hybrid_stack_manager", "openUrlFromFlutter", map("url", "hrd://selectDemand",
                "query", map("devEnterCode", code, "devEnterDemandCode", demand, "maxNum", "1"), "params", map()));
        Activity select = next(page);
        pickRow(select, "出厂编号: SB0005");
        click(select, R.id.tv_confirm);

        // The selection screen finishes after the match is saved, so the store is read only then.
        waitFor("the match", () -> select.isFinishing());
        JsonObject match = record("devEnters", code).getAsJsonArray("serDevEnterDemandList").get(0).getAsJsonObject()
                .getAsJsonArray("matchList").get(0).getAsJsonObject();
        assertEquals("SB0005", match.get("devCode").getAsString());
        // The matched device's currStatus must have changed to 1.
        assertEquals(1, record("devices", "SB0005").get("currStatus").getAsInt());
    }

    /** Returns entry sheet {@code code} (rejected as 时间不对) and opens it again from its detail's resubmit button. */
    /** 发起进场 on DD0002 (a platform order) with one device more than the order has left, its freight shown and a bond typed. */
    private SendEnterActivtity withAnAddedDevice() {
        signedOrder();
        // The order's source is set to 1 before the form opens, so the form loads the changed
        // order.
        record("orders", "DD0002").addProperty("source", 1);
        OrderDetailActivity order = openOrder("DD0002");
        more(order, "发起进场");
        SendEnterActivtity send = next(order);
        waitShown(send, "10米");
        pickTime(send, R.id.layout_enter_time);
        View picker = send.findViewById(R.id.tv_picker_num);
        // The first tap takes the one device the order has left.
        picker.findViewById(R.id.iv_plus).performClick();
        picker.findViewById(R.id.iv_plus).performClick();  // one more than the order has left: an added device
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));  // the picker's pause before the freight
        ItemLayout freight = fee(send, R.id.layout_freight);
        // The freight for one added device must show 272.00 before the bond is typed.
        waitFor("the freight", () -> "272.00".equals(freight.getText()));
        // The bond is typed into the footer's prepay row, which later becomes addBailFee.
        fee(send, R.id.layout_prepay_bond).setText("900");
        return send;
    }

    /**
     * Rejects sheet `code` with status "2" and the comment 时间不对, then waits until bt_update is
     * shown, so the click never lands on a hidden button.
     */
    private SendEnterActivtity reopenReturned(String code) throws Exception {
        api(PHONE, "POST", "/api-wfe/api/proc/submitAuditInst", "{\"bizNo\":\"" + code + "\",\"status\":\"2\",\"comment\":\"时间不对\"}");
        DevEnterExitDetailActivity detail = openSheet(code, false);
        waitFor("the resubmit button", () -> detail.findViewById(R.id.bt_update).isShown());
        click(detail, R.id.bt_update);
        SendEnterActivtity send = next(detail);
        // The 10米 text confirms the form has loaded the sheet before it is handed back.
        waitShown(send, "10米");
        return send;
    }

    /** A row of the entry sheet's fee footer (the list's footer). */
    private static ItemLayout fee(SendEnterActivtity send, int id) {
        RecyclerView list = (RecyclerView) send.findViewById(R.id.recycler_view);
        // The fee rows sit in the adapter's footer layout, not among the activity's own views, so
        // they are looked up there; this relies on the list's adapter being a BaseQuickAdapter.
        return (ItemLayout) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getFooterLayout().findViewById(id);
    }

    /** Opens the date-time picker of row {@code id} and picks tomorrow 09:30. */
    private static void pickTime(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling lets the picker dialog show, so pickDate finds it as the latest dialog.
        idle();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        // For example, in March Calendar.MONTH gives 2, the +1 passes 3, and pickDate turns that
        // back into the wheel's 2.
        pickDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), 9, 30);
    }
}
