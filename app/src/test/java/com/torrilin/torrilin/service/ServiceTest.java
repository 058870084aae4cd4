/*
 * Screen-opening helpers over FinanceTest: openGrid reaches any home-grid entry, and openRepair,
 * swapScreen and saveSwap walk repair BX0001 through a machine swap. openGrid logs in, waits for
 * the function grid, finds the entry by its title and lays the grid out tall enough that
 * off-screen entries can be clicked. swapScreen edits the repair in the test server's store, then
 * reaches the change order screen that saveSwap fills and submits, so saveSwap expects
 * swapScreen's result.
 */
package com.torrilin.torrilin.service;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.repair.ui.RepairChangeModifyActivity;
import com.torrilin.torrilin.ui.bx.BXHandlerActivity;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.finance.FinanceTest;
import com.torrilin.torrilin.adapter.MainFunctionAdapter;

import java.util.List;

/** Opens any home-grid function, also those below the first screenful of the grid. */
public abstract class ServiceTest extends FinanceTest {

    protected <T extends Activity> T openGrid(String name) {
        Activity home = login(PHONE, PASSWORD);
        List<RecyclerView> lists = new java.util.ArrayList<>();
        waitFor("the function grid", () -> {
            // The lambda runs on every poll, so the list is emptied first. Otherwise views from
            // earlier polls pile up and get(0) could be a stale grid.
            lists.clear();
            collect(home.getWindow().getDecorView(), lists);
            return !lists.isEmpty() && lists.get(0).getAdapter().getItemCount() > 0;
        });
        RecyclerView grid = lists.get(0);
        int at = 0;
        // Finds the entry's adapter position by its title. A name that is not in the grid runs
        // past the data and throws instead of ending the loop.
        while (!name.equals(((MainFunctionAdapter) grid.getAdapter()).getData().get(at).getTabTitle())) {
            at++;
        }
        // An exact 1080 by 6000 pixel layout gives every cell room, so the grid binds a holder for
        // each position. Without it, findViewHolderForAdapterPosition returns null for entries
        // below the first screenful.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 6000);
        grid.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.layout_main_item).performClick();
        idle();
        return next(home);
    }

    /** Taps BX0001 on the repair list; returns the screen it opens once the repair's record has loaded. */
    protected <T extends Activity> T openRepair(Activity list) {
        T handler = tapRow(list, "BX0001");
        waitFor("the repair's record", () -> "BX0001".equals(
                ((com.torrilin.torrilin.widget.item.ItemLayout) handler.findViewById(R.id.item_repair_code)).getText()));
        return handler;
    }

    /** From the repair's handling screen, 维修换机 with the rented SB0001: the change order screen. */
    protected RepairChangeModifyActivity swapScreen() {
        JsonObject bx = server.store().get("repairs", "BX0001");
        bx.addProperty("status", 40);
        bx.addProperty("serviceStaff", "U001");
        Activity list = openFunction("报修");
        BXHandlerActivity handler = openRepair(list);
        tapText(handler, "维修换机");
        tap(handler, R.id.item_device_no);
        Activity search = next(handler);
        tapText(search, "SB0001");
        returnTo(handler, search);
        waitForText(handler, "DD0001");
        tap(handler, R.id.button_next);
        return next(handler);
    }

    /** Picks the free SB0003 as the new machine, a fee and a reason, submits; returns the screen it opens. */
    protected Activity saveSwap(RepairChangeModifyActivity change) {
        click(change, R.id.item_new_device_code);
        Activity pick = next(change);
        tapText(pick, "SB0003");
        returnTo(change, pick);
        ((ItemLayout) change.findViewById(R.id.item_change_fee)).setText("200");
        ((EditText) change.findViewById(R.id.et_remark)).setText("液压泵损坏，现场换机");
        click(change, R.id.btn_submit);
        // The change screen finishes itself once the save is accepted, and only then is the screen
        // it started ready to take.
        waitFor("the change order saved", change::isFinishing);
        return next(change);
    }

    private static void collect(View v, List<RecyclerView> out) {
        // Searches depth first. A matching grid is collected without searching inside it, while
        // any other RecyclerView is searched as an ordinary ViewGroup.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof MainFunctionAdapter) {
            out.add((RecyclerView) v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
