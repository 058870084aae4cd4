/*
 * Drives the approval buttons of repair BX0001 against the server's store. inApproval rewrites the
 * repair and inserts an undecided approval whose submitter decides which buttons the screen is
 * granted. It must run before openFromBacklog, which logs in, opens the record from the backlog
 * and waits for it to load. repair and approval look the records up again on every call, so checks
 * after a decision read what the app's requests left in the store. When U003 submitted, the user
 * gets approve and reject; when U001 submitted, a withdrawal also appears in the title's more
 * menu.
 */
package com.torrilin.torrilin.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.bx.BXActivity;
import com.torrilin.torrilin.ui.bx.BXHandlerActivity;
import com.torrilin.torrilin.ui.enterexit.DeleteOrderActivity;
import com.torrilin.torrilin.ui.enterexit.RejectOrAcceptActivity;
import com.torrilin.torrilin.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * A record's workflow buttons as the server grants them (ButtonPermissionManager), approving
 * and rejecting (RejectOrAcceptActivity), withdrawing (AlertUtils.undo) and invalidating (CommonModel.delete),
 * on a repair (报修) record.
 */
public class WorkflowTest extends CoreTest {

    private JsonObject repair() {
        return server.store().get("repairs", "BX0001");
    }

    private JsonObject approval() {
        return server.store().find("approvals", "bizNo", "BX0001");
    }

    /** BX0001 handled by the user (closed by phone) and waiting for a 服务队长's approval submitted by {@code submitter}. */
    private void inApproval(String submitter) {
        // The repair fields are set, and the approval inserted, before any screen opens, since the
        // repair screen is only opened afterwards by openFromBacklog.
        repair().addProperty("status", 50);
        repair().addProperty("repairType", 4);
        repair().addProperty("serviceStaff", "U001");
        repair().addProperty("serviceStaffName", "张经理");
        repair().addProperty("approvalStatus", 2);
        JsonObject a = new JsonObject();
        a.addProperty("bizNo", "BX0001");
        a.addProperty("bizType", 11);
        a.addProperty("defType", 0);
        a.addProperty("title", "报修-浦东机场");
        a.addProperty("status", 1);
        a.addProperty("approverRole", "服务队长");
        a.addProperty("createBy", submitter);
        a.addProperty("createTime", "2024-04-03 10:00:00");
        // An empty decidedBy list and finished set to false leave the approval undecided; the
        // refused-withdrawal test later sets finished to true.
        a.add("decidedBy", new JsonArray());
        a.addProperty("finished", false);
        server.store().insert("approvals", a);
    }

    /** Logs in, opens the backlog and taps the repair's row; returns the repair screen it opens, its record loaded. */
    private BXHandlerActivity openFromBacklog() {
        MainActivity home = home();
        tap(tabBar(home), "待办");
        waitText(home, "报修-浦东机场");
        tapRow(pager(home), "报修-浦东机场", R.id.layout_order);
        waitFor("the repair screen", () -> peekStarted() != null);
        Activity handler = next(home);
        assertTrue(handler instanceof BXHandlerActivity);
        // The wait ends only when the code row shows BX0001, so the tests' button checks run
        // against the loaded record rather than an empty screen.
        waitFor("the repair's record", () -> "BX0001".equals(
                ((com.torrilin.torrilin.widget.item.ItemLayout) handler.findViewById(R.id.item_repair_code)).getText()));
        return (BXHandlerActivity) handler;
    }

    /** Taps {@code item} in the title bar's "more" menu. */
    private void titleMenu(Activity a, String item) {
        click(a, R.id.toolbar_more);
        // Robolectric keeps the latest popup window the application showed. Asserting that it is
        // showing makes a missing menu fail here rather than inside tap.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no more-menu", menu);
        assertTrue(menu.isShowing());
        tap(menu.getContentView(), item);
    }

    @Test
    public void theApproverGetsApproveAndRejectAndApproves() {
        inApproval("U003");
        BXHandlerActivity handler = openFromBacklog();
        waitText(handler, "同意");
        assertNotNull(findText(handler.getWindow().getDecorView(), "拒绝"));
        assertNotNull("without more actions the title offers the log", findText(handler.getWindow().getDecorView(), "审批日志"));

        tap(handler, "同意");
        Activity approve = next(handler);
        assertTrue(approve instanceof RejectOrAcceptActivity);
        // Approval is confirmed with the reason left empty; the rejection test shows that an empty
        // reason is refused there.
        click(approve, R.id.bt_confirm);
        waitFor("the decision", approve::isFinishing);
        assertEquals("审批通过", lastToast());
        assertTrue(approval().get("finished").getAsBoolean());
        // inApproval set approvalStatus to 2; approving moves it to 5.
        assertEquals(5, repair().get("approvalStatus").getAsInt());
    }

    @Test
    public void aRejectionNeedsAReason() {
        inApproval("U003");
        BXHandlerActivity handler = openFromBacklog();
        waitText(handler, "拒绝");
        tap(handler, "拒绝");
        Activity reject = next(handler);
        // Confirming with no reason must stop at the toast. The check that follows makes sure no
        // audit submission was posted.
        click(reject, R.id.bt_confirm);
        assertEquals("请输入拒绝理由", lastToast());
        assertFalse(requested("POST", "/api-wfe/api/proc/submitAuditInst"));

        ((EditText) reject.findViewById(R.id.et_reason)).setText("故障描述不清");
        click(reject, R.id.bt_confirm);
        waitFor("the decision", reject::isFinishing);
        // Once a reason is given, the approval's status becomes 4 and the reason is kept word for
        // word as its comment. The repair's approvalStatus follows to 4.
        assertEquals(4, approval().get("status").getAsInt());
        assertEquals("故障描述不清", approval().get("comment").getAsString());
        assertEquals(4, repair().get("approvalStatus").getAsInt());
    }

    @Test
    public void theSubmitterWithdrawsFromTheMoreMenu() {
        inApproval("U001");
        BXHandlerActivity handler = openFromBacklog();
        // Waiting for the permission request as well as the approve button makes sure the more
        // menu reflects the granted buttons before it is opened.
        waitFor("the buttons", () -> requested("GET", "/api-ser/api/ser/buttonPermission/get")
                && findText(handler.getWindow().getDecorView(), "同意") != null);
        titleMenu(handler, "撤回");
        assertNotNull(findText(dialog().getWindow().getDecorView(), "是否撤回该单子?"));
        tapInDialog("撤回");
        waitFor("the withdrawal", handler::isFinishing);
        assertEquals("撤回成功", lastToast());
        assertEquals(6, approval().get("status").getAsInt());
        assertEquals(6, repair().get("approvalStatus").getAsInt());
    }

    @Test
    public void aWithdrawalTheServerRefusesLeavesTheScreenOpen() {
        inApproval("U001");
        BXHandlerActivity handler = openFromBacklog();
        waitFor("the buttons", () -> findText(handler.getWindow().getDecorView(), "同意") != null);
        // The change comes after the buttons have loaded, so the screen still offers the
        // withdrawal while the server's record no longer allows it.
        approval().addProperty("finished", true);  // meanwhile the approver decided
        titleMenu(handler, "撤回");
        tapInDialog("撤回");
        waitToast("撤回失败");
        assertFalse(handler.isFinishing());
    }

    @Test
    public void theCreatorInvalidatesWithATypeAndAReason() {
        // Opened from the home grid rather than the backlog: as creator, the user sees 分派 and a
        // more menu holding 作废.
        Activity repairs = openFunction("报修");
        waitText(repairs, "报修单号：BX0001");
        tapRow(repairs.getWindow().getDecorView(), "报修单号：BX0001", R.id.layout_order);
        Activity detail = next(repairs);
        assertTrue(detail instanceof BXActivity);
        waitText(detail, "分派");
        titleMenu(detail, "作废");
        Activity invalidate = next(detail);
        assertTrue(invalidate instanceof DeleteOrderActivity);

        click(invalidate, R.id.bt_confirm);
        assertEquals("作废类型不能为空", lastToast());
        View type = invalidate.findViewById(R.id.layout_type);
        // The type row is driven with raw touch events: a down and an up at point (5, 5), 50 ms
        // apart, make the tap.
        long t = SystemClock.uptimeMillis();
        type.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        type.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // The start request is kept so that the picker's result can be handed back with it once
        // the picker has answered.
        Intent request = peekStarted();
        Activity types = next(invalidate);
        waitText(types, "录入错误");
        tap(types, "录入错误");
        // The picker may finish on the tap itself or wait for its confirm button; both paths leave
        // it finished.
        if (!types.isFinishing()) {
            click(types, R.id.btn_confirm);
        }
        // Robolectric does not route a finished screen's result back on its own. The picker's
        // result code and intent are delivered to the invalidation screen by hand, matched to the
        // saved request.
        shadowOf(invalidate).receiveResult(request, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        click(invalidate, R.id.bt_confirm);
        assertEquals("作废原因不能为空", lastToast());
        ((EditText) invalidate.findViewById(R.id.et_reason)).setText("客户重复报修");
        click(invalidate, R.id.bt_confirm);
        waitFor("the invalidation", invalidate::isFinishing);
        assertEquals("作废成功", lastToast());
        // A successful invalidation leaves the repair's status at 60.
        assertEquals(60, repair().get("status").getAsInt());
    }
}
