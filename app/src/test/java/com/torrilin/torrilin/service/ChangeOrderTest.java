/*
 * Robolectric tests of repair change orders. Each test starts from a swap saved through swapScreen
 * and saveSwap, then reaches the order by tapping its row in the list. To put the order in the
 * state under test, the tests change its status and check flags in server.store(). They then drive
 * the detail's buttons, its 更多 menu or its old-device check screen, and read the saved record
 * back. withdraw takes an order back and reopens it, touchUp feeds a raw touch to a view that
 * reacts only to touches, and button finds a shown Button by its text.
 */
package com.torrilin.torrilin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.repair.ui.RepairChangeListFragment;
import com.torrilin.torrilin.repair.ui.RepairChangeModifyActivity;
import com.torrilin.torrilin.widget.item.ItemLayout;

import org.junit.Test;

/** 维修换机单 (change orders): checking, modifying and voiding one from its detail. */
public class ChangeOrderTest extends ServiceTest {

    @Test
    public void theBrokenMachineIsCheckedOnAnApprovedChangeOrder() {
        Activity list = saveSwap(swapScreen());
        // The change order is found by its repair code BX0001 and set to status 20 before its
        // detail is opened, so the detail loads with 处理 on offer.
        JsonObject ch = server.store().find("repairChanges", "repairCode", "BX0001");
        ch.addProperty("status", 20);
        Activity detail = tapRow(list, ch.get("changeCode").getAsString());
        waitForText(detail, "SB0003");
        waitFor("the 处理 button", () -> button(detail.getWindow().getDecorView(), "处理") != null);
        button(detail.getWindow().getDecorView(), "处理").performClick();
        idle();
        click(detail, R.id.item_old_device_inspection);
        Activity check = next(detail);
        // The check screen is used only after all three check items have been drawn.
        waitFor("the check items", () -> ((android.view.ViewGroup) check.findViewById(R.id.layout_repair_device_check)).getChildCount() == 3);
        click(check, R.id.btn_check_save);
        // Saving with nothing filled is refused with a toast ending in 必填.
        assertTrue(lastToast(), lastToast().endsWith("必填"));
        click(check, R.id.item_repair_device_change_date);
        // The hours are then typed as 1.5, and the saved record is expected to hold devHour 2.
        pickDateTime(2024, 4, 1, 9, 0);
        ((ItemLayout) check.findViewById(R.id.item_repair_device_hour)).setText("1.5");
        android.view.ViewGroup items = check.findViewById(R.id.layout_repair_device_check);
        // For each check item, getView(0, null, opts) builds a view for its first option, and
        // clicking that view's layout chooses the option.
        for (int i = 0; i < items.getChildCount(); i++) {
            android.widget.GridView opts = items.getChildAt(i).findViewById(R.id.layout_opt_check);
            opts.getAdapter().getView(0, null, opts).findViewById(R.id.layout).performClick();
        }
        addPhoto(check, R.id.recycler_view);
        click(check, R.id.btn_check_save);
        // The check is saved under SB0001, the old device, while SB0003 is the new one the detail
        // shows.
        waitFor("the check saved", () -> server.store().find("changeChecks", "devCode", "SB0001") != null);
        JsonObject saved = server.store().find("changeChecks", "devCode", "SB0001");
        assertEquals(2, saved.get("devHour").getAsInt());
        assertTrue(saved.toString(), saved.get("exitDate").getAsString().startsWith("2024-04-01"));
    }

    @Test
    public void aHandlingTheServerRefusesClosesItsDialogAndSaysWhy() {
        Activity list = saveSwap(swapScreen());
        JsonObject ch = server.store().find("repairChanges", "repairCode", "BX0001");
        ch.addProperty("status", 20);
        // Both devices' checkStaue are set to 1, and a photo is added, before 处理 is tapped.
        ch.getAsJsonObject("oldDevChangeVo").addProperty("checkStaue", "1");
        ch.getAsJsonObject("newDevChangeVo").addProperty("checkStaue", "1");
        Activity detail = tapRow(list, ch.get("changeCode").getAsString());
        waitFor("the 处理 button", () -> button(detail.getWindow().getDecorView(), "处理") != null);
        addPhoto(detail, R.id.recycler_view);
        ch.addProperty("status", 30); // meanwhile handled on another phone
        button(detail.getWindow().getDecorView(), "处理").performClick();
        idle();
        // The refusal closes the handling dialog and shows the server's message as the toast.
        waitFor("the refusal", () -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals("当前状态不可处理", lastToast());
    }

    @Test
    public void aWithdrawnChangeOrderIsModifiedFromItsDetail() {
        Activity list = saveSwap(swapScreen());
        String code = server.store().find("repairChanges", "repairCode", "BX0001").get("changeCode").getAsString();
        // withdraw returns a new detail that was opened after the withdrawal.
        Activity detail = withdraw(list, code);
        waitFor("the 修改 button", () -> button(detail.getWindow().getDecorView(), "修改") != null);
        button(detail.getWindow().getDecorView(), "修改").performClick();
        idle();
        RepairChangeModifyActivity modify = next(detail);
        ((ItemLayout) modify.findViewById(R.id.item_change_fee)).setText("");
        // The fee was cleared first so that the required-fee check fires before a valid 350 is
        // entered.
        click(modify, R.id.btn_submit);
        assertEquals("换机费用必填", lastToast());
        ((ItemLayout) modify.findViewById(R.id.item_change_fee)).setText("350");
        click(modify, R.id.btn_submit);
        waitFor("the change order updated", modify::isFinishing);
        // The edit keeps SB0003 as the new device, and the order's approvalstatus reads 2
        // afterwards.
        JsonObject saved = server.store().get("repairChanges", code);
        assertEquals(350, saved.get("changeFee").getAsInt());
        assertEquals("SB0003", saved.get("newDevCode").getAsString());
        assertEquals(2, saved.get("approvalstatus").getAsInt());
    }

    @Test
    public void aWithdrawnChangeOrderIsVoidedFromItsMenu() {
        Activity list = saveSwap(swapScreen());
        String code = server.store().find("repairChanges", "repairCode", "BX0001").get("changeCode").getAsString();
        Activity detail = withdraw(list, code);
        // The void form's type row reacts only to touches, so touchUp is used here instead of
        // click.
        more(detail, "作废");
        Activity cancel = next(detail);
        touchUp(cancel.findViewById(R.id.layout_type));
        Activity types = next(cancel);
        tapText(types, "录入错误");
        returnTo(cancel, types);
        ((EditText) cancel.findViewById(R.id.et_reason)).setText("客户取消换机");
        click(cancel, R.id.bt_confirm);
        waitFor("the void", cancel::isFinishing);
        assertEquals("作废成功", lastToast());
        JsonObject ch = server.store().get("repairChanges", code);
        assertEquals(60, ch.get("status").getAsInt());
        assertEquals("客户取消换机", ch.get("invalidReason").getAsString());
        assertTrue(detail.isFinishing());
        // The wait keeps reading the list until the order's row shows 已作废.
        waitFor("the list's row marked 已作废", () -> {
            // The code's text is found first, then parents are climbed to layout_main_item, so the
            // status label is read from that same row.
            android.view.View row = containing(list.getWindow().getDecorView(), code);
            while (row.getId() != R.id.layout_main_item) {
                row = (android.view.View) row.getParent();
            }
            return "已作废".equals(((android.widget.TextView) row.findViewById(R.id.tv_repair_change_status)).getText().toString());
        });
    }

    @Test
    public void anEmptyNextPageKeepsTheLoadedChangeOrdersShown() throws Exception {
        JsonObject approved = null;
        // Eleven change orders are seeded in status 10, and approved keeps the last one. The first
        // page holds ten rows, as the wait below shows, so page two holds only one.
        for (int i = 0; i < 11; i++) {
            approved = seed("repairChanges", "{\"repairCode\":\"BX0001\",\"status\":10,\"statusName\":\"已创建\",\"custName\":\"张三\"}");
        }
        Activity list = openGrid("维修换机");
        // The tab's text view has no listener, so parents are climbed until the clickable tab is
        // reached.
        android.view.View tab = findText(list.findViewById(R.id.ctl_layout), "已创建");
        while (!tab.hasOnClickListeners()) {
            tab = (android.view.View) tab.getParent();
        }
        tab.performClick();
        idle();
        // The fragment for status 10 is picked out by its arguments from the activity's fragments.
        RepairChangeListFragment created = (RepairChangeListFragment) ((android.support.v4.app.FragmentActivity) list)
                .getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RepairChangeListFragment && f.getArguments().getInt("status") == 10).findFirst().get();
        android.support.v7.widget.RecyclerView rows = created.getView().findViewById(R.id.recycler_view);
        waitFor("the first page", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 10);
        approved.addProperty("status", 20); // meanwhile approved: it leaves the 已创建 tab, whose second page is now empty
        // isLastPage is private, so it is read by reflection to tell when the empty second page
        // has been handled.
        java.lang.reflect.Field lastPage = RepairChangeListFragment.class.getDeclaredField("isLastPage");
        lastPage.setAccessible(true);
        // Loading the next page is requested directly, without scrolling.
        created.onLoadMoreRequested();
        waitFor("the second page", () -> {
            try {
                return Boolean.TRUE.equals(lastPage.get(created));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // The state view must stay on content, so the ten rows already loaded remain shown after
        // the empty page.
        assertEquals(com.kennyc.view.MultiStateView.VIEW_STATE_CONTENT,
                ((com.kennyc.view.MultiStateView) created.getView().findViewById(R.id.multistateview)).getViewState());
    }

    /** Opens the change order's detail, withdraws it from the 更多 menu and opens it again. */
    private Activity withdraw(Activity list, String code) {
        Activity detail = tapRow(list, code);
        // Withdrawing asks for confirmation, answered by clicking the positive button of the
        // latest dialog, cast to the support AlertDialog.
        more(detail, "撤回");
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The first detail finishes once the withdrawal is done, and the row is then tapped again
        // to open a new one.
        waitFor("the withdrawal", detail::isFinishing);
        return tapRow(list, code);
    }

    /** A finger down and up on {@code v} (DeleteOrderActivity's type row reacts to touches only). */
    private static void touchUp(android.view.View v) {
        // Both events share the down time t, with the up event 50 ms later, at point (2, 2) inside
        // the view. idle then lets the screen it starts be created.
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 2, 2, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 2, 2, 0));
        idle();
    }

    /**
     * Depth-first search for a Button whose text equals text. Buttons that are not shown are
     * skipped, so the waits for 处理 or 修改 end only once the button is visible.
     */
    private static android.widget.Button button(android.view.View v, String text) {
        if (v instanceof android.widget.Button && v.isShown() && text.equals(((android.widget.Button) v).getText().toString())) {
            return (android.widget.Button) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.Button b = button(((android.view.ViewGroup) v).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
