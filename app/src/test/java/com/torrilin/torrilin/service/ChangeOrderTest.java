package com.torrilin.torrilin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.repair.ui.RepairChangeModifyActivity;
import com.torrilin.torrilin.ui.bx.BXHandlerActivity;
import com.torrilin.torrilin.widget.item.ItemLayout;

import org.junit.Test;

/** 维修换机单 (change orders): changing one from its detail. */
public class ChangeOrderTest extends ServiceTest {

    @Test
    public void theBrokenMachineIsCheckedOnAnApprovedChangeOrder() {
        Activity list = saveSwap();
        JsonObject ch = server.store().find("repairChanges", "repairCode", "BX0001");
        ch.addProperty("status", 20);
        Activity detail = tapRow(list, ch.get("changeCode").getAsString());
        waitForText(detail, "SB0003");
        waitFor("the 处理 button", () -> button(detail.getWindow().getDecorView(), "处理") != null);
        button(detail.getWindow().getDecorView(), "处理").performClick();
        idle();
        click(detail, R.id.item_old_device_inspection);
        Activity check = next(detail);
        waitFor("the check items", () -> ((android.view.ViewGroup) check.findViewById(R.id.layout_repair_device_check)).getChildCount() == 3);
        click(check, R.id.btn_check_save);
        assertTrue(lastToast(), lastToast().endsWith("必填"));
        click(check, R.id.item_repair_device_change_date);
        pickDateTime(2024, 4, 1, 9, 0);
        ((ItemLayout) check.findViewById(R.id.item_repair_device_hour)).setText("1.5");
        android.view.ViewGroup items = check.findViewById(R.id.layout_repair_device_check);
        for (int i = 0; i < items.getChildCount(); i++) {
            android.widget.GridView opts = items.getChildAt(i).findViewById(R.id.layout_opt_check);
            opts.getAdapter().getView(0, null, opts).findViewById(R.id.layout).performClick();
        }
        addPhoto(check, R.id.recycler_view);
        click(check, R.id.btn_check_save);
        waitFor("the check saved", () -> server.store().find("changeChecks", "devCode", "SB0001") != null);
        JsonObject saved = server.store().find("changeChecks", "devCode", "SB0001");
        assertEquals(2, saved.get("devHour").getAsInt());
        assertTrue(saved.toString(), saved.get("exitDate").getAsString().startsWith("2024-04-01"));
    }

    /** From the repair's handling screen, 维修换机 with SB0001 and the free SB0003; returns the list it opens. */
    private Activity saveSwap() {
        JsonObject bx = server.store().get("repairs", "BX0001");
        bx.addProperty("status", 40);
        bx.addProperty("serviceStaff", "U001");
        Activity list = openFunction("报修");
        BXHandlerActivity handler = tapRow(list, "BX0001");
        tapText(handler, "维修换机");
        tap(handler, R.id.item_device_no);
        Activity search = next(handler);
        tapText(search, "SB0001");
        returnTo(handler, search);
        waitForText(handler, "DD0001");
        tap(handler, R.id.button_next);
        RepairChangeModifyActivity change = next(handler);
        click(change, R.id.item_new_device_code);
        Activity pick = next(change);
        tapText(pick, "SB0003");
        returnTo(change, pick);
        ((ItemLayout) change.findViewById(R.id.item_change_fee)).setText("200");
        ((EditText) change.findViewById(R.id.et_remark)).setText("液压泵损坏，现场换机");
        click(change, R.id.btn_submit);
        waitFor("the change order saved", change::isFinishing);
        return next(change);
    }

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
