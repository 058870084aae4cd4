/*
 * Robolectric tests that drive an order's detail screen through withdrawal, voiding, finishing,
 * rejection and its hand-offs, then read the order's stored record back. Each test uses either the
 * seeded DD0001 or a new order posted through orderSentBy, opens its detail, and picks an action
 * from the 更多 menu or the bottom bar. It then waits for the acting screen to finish before
 * checking the stored fields. Several tests open the order again from orderList afterwards,
 * because the first detail has finished and only a new one shows the changed state.
 */
package com.torrilin.torrilin.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.balance.BalanceEditActivity;
import com.torrilin.torrilin.ui.charge.ChargeAddActivity;
import com.torrilin.torrilin.ui.enterexit.DeleteOrderActivity;
import com.torrilin.torrilin.ui.enterexit.RejectOrAcceptActivity;
import com.torrilin.torrilin.ui.enterexit.exit.SendExitActivtity;
import com.torrilin.torrilin.ui.order.CheckLogActivtity;
import com.torrilin.torrilin.ui.order.OrderDetailActivity;

import org.junit.Test;

/** An order's workflow: withdraw, void, finish, accept/reject, the approval log; the hand-offs. */
public class WorkflowTest extends OrderScreens {

    /** An order for CUS0001 sent for approval by the user with {@code phone}; returns its code. */
    private String orderSentBy(String phone) throws Exception {
        // Posts a one-device order for customer CUS0001 as the user with the given phone. The JSON
        // body is built by string concatenation, so any added field must keep its quotes escaped.
        JsonObject answer = api(phone, "POST", "/api-oms/api/order/create", "{\"customerCode\":\"CUS0001\",\"customerName\":\"上海建工一建\","
                + "\"storeCode\":\"ST001\",\"orderInfo\":{\"balanceType\":\"3\",\"accountPeriod\":\"30\",\"projectCode\":\"PRJ0001\","
                + "\"projectName\":\"浦东机场T3航站楼\",\"jobType\":\"1\",\"jobAddress\":\"上海市浦东新区机场大道\",\"kilometre\":\"35\"},"
                + "\"orderDevList\":[{\"category\":\"1\",\"shigh\":\"8\",\"num\":1,\"days\":30,\"dayRentPrice\":\"120\","
                + "\"monthRentPrice\":\"2600\",\"useDate\":\"2031-01-10\",\"warehouseCode\":\"WH001\"}]}");
        // The create call answers with the new order code as the data string. A response without a
        // data field fails here with a NullPointerException instead of returning null.
        return answer.get("data").getAsString();
    }

    @Test
    public void withdrawsAnOrderAwaitingApproval() throws Exception {
        String code = orderSentBy(PHONE);
        OrderDetailActivity detail = openOrder(code);
        // 撤回 in the 更多 menu only asks for confirmation. Nothing changes until the dialog's own 撤回
        // button is tapped.
        more(detail, "撤回");
        assertEquals("确定撤回此订单？", dialogMessage());
        // The button is searched inside the latest dialog's window, so the menu entry with the
        // same text on the detail screen is not matched.
        tap(findText(latestDialog().getWindow().getDecorView(), "撤回"));

        // The detail finishing itself is the sign that the withdrawal has been answered. Only
        // after that is the record read.
        waitFor("the withdrawal", () -> detail.isFinishing());
        assertEquals(6, record("orders", code).get("approveStatus").getAsInt());
        // The finished detail cannot be reused, so a new one is opened from orderList, and its log
        // must list a 撤回 entry.
        OrderDetailActivity again = openOrder(orderList, code);
        more(again, "查看日志");
        waitShown(next(again), "撤回");
    }

    @Test
    public void voidsAWithdrawnOrder() throws Exception {
        String code = orderSentBy(PHONE);
        // The order is withdrawn through the workflow API without the UI, so the detail opens
        // already in the withdrawn state this test voids from.
        api(PHONE, "POST", "/api-wfe/api/proc/withdrawAuditInst", "{\"bizNo\":\"" + code + "\"}");
        OrderDetailActivity detail = openOrder(code);
        more(detail, "作废");
        DeleteOrderActivity cancel = next(detail);
        // The void type is chosen on a separate picker opened by touching layout_type, and
        // returnResult hands the picked row back to the cancel screen.
        touch(cancel, R.id.layout_type);
        Activity types = next(cancel);
        pickRow(types, "客户取消");
        returnResult(types, cancel);
        ((EditText) cancel.findViewById(R.id.et_reason)).setText("客户项目延期");
        click(cancel, R.id.bt_confirm);

        // A successful void finishes both the cancel screen and the detail behind it. It also
        // stores status 90 along with the typed reason.
        waitFor("the void", () -> cancel.isFinishing());
        assertEquals("作废成功", lastToast());
        assertEquals(90, record("orders", code).get("status").getAsInt());
        assertEquals("客户项目延期", record("orders", code).get("invalidReason").getAsString());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void voidingChecksItsFieldsAndTheServerMayRefuse() {
        // DD0001 keeps status 40 through this test, because the server refuses to void it after
        // the form's own checks pass.
        OrderDetailActivity detail = openOrder("DD0001");
        more(detail, "作废");
        DeleteOrderActivity cancel = next(detail);
        // Confirming an empty form stops at the type check, before any request is sent.
        click(cancel, R.id.bt_confirm);
        assertEquals("作废类型不能为空", lastToast());
        touch(cancel, R.id.layout_type);
        Activity types = next(cancel);
        pickRow(types, "录入错误");
        returnResult(types, cancel);
        // With a type picked but no reason typed, the second check fires.
        click(cancel, R.id.bt_confirm);
        assertEquals("作废原因不能为空", lastToast());
        ((EditText) cancel.findViewById(R.id.et_reason)).setText("录错了");
        click(cancel, R.id.bt_confirm);

        // Exactly one delete request must reach the server, and the toast must carry the server's
        // refusal text.
        waitFor("the server's answer", () -> count("POST /api-oms/api/order/delete") == 1 && "订单已有设备进场，不能作废".equals(lastToast()));
        // On a refusal the cancel screen stays open and the stored status is unchanged.
        assertFalse(cancel.isFinishing());
        assertEquals(40, record("orders", "DD0001").get("status").getAsInt());
    }

    @Test
    public void finishesAnOrderWhoseDevicesAreBack() {
        // Both of DD0001's devices lose their orderCode, get DD0001 as lastOrderCode and get
        // currStatus 2 before the detail opens.
        for (String dev : new String[]{"SB0001", "SB0002"}) {
            JsonObject d = record("devices", dev);
            d.remove("orderCode");
            d.addProperty("lastOrderCode", "DD0001");
            d.addProperty("currStatus", 2);
        }
        OrderDetailActivity detail = openOrder("DD0001");
        more(detail, "结束订单");
        assertEquals("确认结束此订单？", dialogMessage());
        confirm();

        waitFor("the finish", () -> detail.isFinishing());
        assertEquals("订单已结束", lastToast());
        // Finishing the order hands result code 10 back to whichever screen opened the detail.
        assertEquals(10, org.robolectric.Shadows.shadowOf(detail).getResultCode());
        assertEquals(50, record("orders", "DD0001").get("status").getAsInt());
        // a finished order can no longer be voided: its only action left is the log (no 更多 menu with 作废)
        OrderDetailActivity again = openOrder(orderList, "DD0001");
        waitFor("only the log", () -> "审批日志".equals(text(again, R.id.tv_more)));
    }

    @Test
    public void approverRejectsAnOrderWithAReasonAndReadsTheLog() throws Exception {
        // The order is created by a second user, 13800000003, and this user is the one the
        // rejection acts on.
        String code = orderSentBy("13800000003");
        OrderDetailActivity detail = openOrder(code);
        // 拒绝 sits in the bottom bar, not in the 更多 menu.
        bottom(detail, "拒绝");
        RejectOrAcceptActivity reject = next(detail);
        // Confirming with no reason is refused with a toast, and the screen stays open.
        click(reject, R.id.bt_confirm);
        assertEquals("请输入拒绝理由", lastToast());
        ((EditText) reject.findViewById(R.id.et_reason)).setText("价格过低");
        click(reject, R.id.bt_confirm);

        waitFor("the rejection", () -> reject.isFinishing());
        assertEquals(4, record("orders", code).get("approveStatus").getAsInt());
        assertTrue("the detail closes for a fresh load", detail.isFinishing());

        OrderDetailActivity again = openOrder(orderList, code);
        // Here tv_more opens the log directly, with no menu. The log must show the rejection
        // reason and the names of both users involved.
        click(again, R.id.tv_more);
        CheckLogActivtity log = next(again);
        waitShown(log, "价格过低");
        assertTrue(shown(log).contains("王小红"));
        assertTrue(shown(log).contains("张经理"));
    }

    @Test
    public void detailHandsOffToTheOtherParts() {
        // Each action only launches another screen, so it is checked by the type of the screen it
        // starts, one after another on the same detail.
        OrderDetailActivity detail = openOrder("DD0001");
        more(detail, "新建来款");
        assertTrue(next(detail) instanceof ChargeAddActivity);
        more(detail, "新建账单");
        assertTrue(next(detail) instanceof BalanceEditActivity);
        more(detail, "发起退场");
        assertTrue(next(detail) instanceof SendExitActivtity);
        bottom(detail, "重新分配");
        assertTrue(next(detail) instanceof com.torrilin.torrilin.ui.common.AccountManagerSelectActivity);
    }
}
