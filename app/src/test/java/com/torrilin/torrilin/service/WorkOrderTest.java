/*
 * Walks the assigned engineer through one refurbish work order, from a seeded order to the stored
 * handling record. The test submits repeatedly to check the form's checks in order: first the work
 * hours, then each check item. It fills each one, adds an optional item and submits. The server's
 * store then holds the hours, each item's choice and the device's new hour reading.
 */
package com.torrilin.torrilin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.zbby.ZBBXGDActivity;
import com.torrilin.torrilin.widget.item.ItemLayout;

import org.junit.Test;

/** 整备 work order (工单): the assigned engineer handles an accepted refurbish order. */
public class WorkOrderTest extends ServiceTest {

    @Test
    public void theEngineerHandlesARefurbishWorkOrder() {
        // Seeds order ZB9001 for SB0003 so the list has a row to open.
        seed("clearupDevice", "{orderNo:'ZB9001',status:'40',devNo:'SB0003',model:'JC0808',approvalstatus:1,"
                + "op:{name:'U001',value:'张经理'},createTime:'2024-04-06 10:00:00'}");
        Activity list = openGrid("整备保养");
        View row = waitForText(list, "ZB9001");
        touch(row);
        ZBBXGDActivity gd = awaitNext(list);
        waitForText(gd, "液压油");
        click(gd, R.id.submit_button);
        assertEquals("请填写实际工时", lastToast());
        ((ItemLayout) gd.findViewById(R.id.layout_ac_gs)).setText("2");
        ((ItemLayout) gd.findViewById(R.id.layout_device_hours)).setText("320");
        click(gd, R.id.submit_button);
        assertEquals("请先选择液压油选项", lastToast());
        for (String item : new String[]{"液压油", "电瓶", "轮胎"}) {
            tapText(gd, item);
            choose("检查");
        }
        click(gd, R.id.button_add_item);
        Activity optional = next(gd);
        tapText(optional, "照明灯");
        click(optional, R.id.tv_confirm);
        returnTo(gd, optional);
        assertNotNull(findText(gd.getWindow().getDecorView(), "请选择"));
        click(gd, R.id.button_add_item);
        next(gd).finish();
        tapText(gd, "照明灯");
        choose("检查");
        addPhoto(gd, R.id.gd_recycler_view);
        click(gd, R.id.submit_button);
        waitFor("the work order handled", () -> server.store().get("zbbyHandles", "ZB9001") != null);
        JsonObject h = server.store().get("zbbyHandles", "ZB9001");
        // The hours typed as "2" arrive at the server as a number.
        assertEquals(2.0, h.get("actualWorkHours").getAsDouble(), 0.001);
        // Index 3 is the fourth check item, the optional one added after the three fixed ones.
        assertEquals("检查", h.getAsJsonArray("selectCheckItems").get(3).getAsJsonObject().get("value").getAsString());
        assertEquals("320", server.store().get("devices", "SB0003").get("workHours").getAsString());
    }

    /** A finger tap on the row (the list reacts to touches, not to clicks). */
    private static void touch(View v) {
        // Climbs from the matched text to the row, which is the direct child of the RecyclerView.
        // A view with no RecyclerView above it ends in an exception rather than a touch.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        RecyclerView list = (RecyclerView) v.getParent();
        View order = v.findViewById(R.id.layout_order);
        int[] at = new int[2];
        order.getLocationInWindow(at);
        int[] base = new int[2];
        list.getLocationInWindow(base);
        long t = SystemClock.uptimeMillis();
        // The touch point is 2 px inside layout_order's top-left corner, moved into list
        // coordinates by subtracting the list's window position.
        float x = at[0] - base[0] + 2, y = at[1] - base[1] + 2;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
