/*
 * Seeds approval records into the test server's store, opens the backlog tab and checks its three
 * ApproveFragment pages: the first page and paging, the badge count, a refresh posted on the bus,
 * and which screen a tapped row opens. Rows are counted from the BaseQuickAdapter's data, so they
 * reflect loaded records rather than laid-out views.
 */
package com.torrilin.torrilin.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.main.BacklogFragment;
import com.torrilin.torrilin.ui.main.MainActivity;
import com.torrilin.torrilin.ui.main.backlog.ApproveFragment;

import com.solmeren.base.bus.BusEvent;
import com.solmeren.base.bus.BusManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The backlog's pending, done and my-submitted lists, paging, refreshing and opening items. */
public class BacklogTest extends CoreTest {

    /**
     * doneByMe gives status 3, finished true and U001 in decidedBy, which puts the record in the
     * done page; otherwise status is 1 with an empty decidedBy and it is pending. A record created
     * by U001 lands in the my-submitted page.
     */
    private void approval(String bizNo, int bizType, String title, String role, String createBy, boolean doneByMe) {
        JsonObject a = new JsonObject();
        a.addProperty("bizNo", bizNo);
        a.addProperty("bizType", bizType);
        a.addProperty("defType", 0);
        a.addProperty("title", title);
        a.addProperty("status", doneByMe ? 3 : 1);
        a.addProperty("approverRole", role);
        a.addProperty("createBy", createBy);
        a.addProperty("createTime", "2024-04-01 10:00:00");
        JsonArray decided = new JsonArray();
        if (doneByMe) {
            decided.add("U001");
        }
        a.add("decidedBy", decided);
        a.addProperty("finished", doneByMe);
        server.store().insert("approvals", a);
    }

    /** The backlog tab's three pages (pending, done, mine), after opening the tab. */
    private List<ApproveFragment> backlog(MainActivity home) {
        // If several BacklogFragments exist the last one is used; every child fragment is cast to
        // ApproveFragment, and the test expects exactly three.
        tap(tabBar(home), "待办");
        BacklogFragment backlog = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            backlog = f instanceof BacklogFragment ? (BacklogFragment) f : backlog;
        }
        List<ApproveFragment> pages = new ArrayList<>();
        for (Fragment f : backlog.getChildFragmentManager().getFragments()) {
            pages.add((ApproveFragment) f);
        }
        assertEquals(3, pages.size());
        return pages;
    }

    private static RecyclerView list(ApproveFragment page) {
        return (RecyclerView) page.getView().findViewById(R.id.recycler_view);
    }

    private static int rows(ApproveFragment page) {
        RecyclerView rv = list(page);
        // An unset adapter counts as zero rows, so polling works before the first load.
        return rv.getAdapter() == null ? 0 : ((com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter()).getData().size();
    }

    /** Lays the list out around {@code position}, as scrolling there would. */

    @Test
    public void listsPageAndRefresh() {
        // More pending items than one page holds, so the first load stops at ten rows and the
        // second page adds the rest.
        for (int i = 0; i < 11; i++) {
            approval("LK9" + i, 9, "来款单-" + i, "门店总经理", "U003", false);
        }
        approval("LK80", 9, "来款单-已批1", "门店总经理", "U003", true);
        approval("LK81", 9, "来款单-已批2", "门店总经理", "U003", true);
        approval("LK70", 9, "来款单-我提交的", "财务", "U001", false);
        MainActivity home = home();
        List<ApproveFragment> pages = backlog(home);
        ApproveFragment pending = pages.get(0);
        waitFor("the first page", () -> rows(pending) >= 10);
        View bar = tabBar(home);
        assertNotNull("the badge counts all pending work", findText(bar, "12"));

        RecyclerView rv = list(pending);
        // Bringing the last row into view makes the list load its next page.
        row(rv, rv.getAdapter().getItemCount() - 1);
        waitFor("the second page", () -> rows(pending) == 12);

        approval("LK71", 9, "来款单-新到", "门店总经理", "U003", false);
        // a claim or repair screen asks the home screen to refresh the backlog after submitting
        BusManager.post(new BusEvent("/activity/main", MainActivity.REFRESH_BACKLOG));
        // A refresh reloads from the first page, so rows fall back to ten while the badge counts
        // the new item as well.
        waitFor("the refreshed first page", () -> rows(pending) == 10 && findText(bar, "13") != null);

        // The done and mine tabs live in the parent BacklogFragment's view, not in the page's own.
        View backlogTabs = pending.getParentFragment().getView().findViewById(R.id.ctl_layout);
        tap(backlogTabs, "已处理");
        waitFor("the done list", () -> rows(pages.get(1)) == 2);
        tap(backlogTabs, "我提交的");
        waitFor("my submitted list", () -> rows(pages.get(2)) == 1);
    }

    @Test
    public void aTapOpensTheItemsScreenByItsBizType() {
        approval("DD0001", 1, "订单-上海建工一建", "门店总经理", "U003", false);
        approval("BX0001", 11, "报修-浦东机场", "门店总经理", "U003", false);
        MainActivity home = home();
        ApproveFragment pending = backlog(home).get(0);
        waitFor("the pending list", () -> rows(pending) == 3);
        // Rows are listed newest first; each entry holds the screen's class suffix, its extra key
        // and the code it must carry.
        String[][] expected = {  // newest first
                {"ui.bx.BXActivity", "repairCode", "BX0001"},
                {"ui.order.OrderDetailActivity", "orderCode", "DD0001"},
                {"ui.charge.ChargeDetailActivity", "chargeCode", "LK0001"}};
        for (int i = 0; i < expected.length; i++) {
            row(list(pending), i).findViewById(R.id.layout_order).performClick();
            waitFor("a screen for row " + i, () -> peekStarted() != null);
            Intent intent = started();
            assertEquals("com.torrilin.torrilin." + expected[i][0], intent.getComponent().getClassName());
            assertEquals(expected[i][2], intent.getStringExtra(expected[i][1]));
            // The entrance extra 1 marks the pending list as the origin; a missing extra reads as
            // the default -1.
            assertEquals("opened from the pending list", 1, intent.getIntExtra("entrance", -1));
        }
    }
}
