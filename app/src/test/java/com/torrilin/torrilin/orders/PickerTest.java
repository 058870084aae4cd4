/*
 * Tests two pickers the order screens open. The job-type dictionary picker, reached from a new
 * order's form, must refuse a confirm with no choice, then finish on a row pick and write the
 * choice into the form. The store picker, opened from the home screen, reports its pick as a
 * CommonEvent on the RxBus, which the Picked listener collects.
 */
package com.torrilin.torrilin.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.common.event.CommonEvent;
import com.torrilin.torrilin.ui.order.OrderModifyActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The pickers the order screens use: dictionaries, stores (warehouses: in the demand tests; projects: in the order form). */
public class PickerTest extends OrderScreens {

    @Test
    public void dictionaryPickerNeedsAChoiceAndFillsTheForm() {
        Activity list = openFunction("订单");
        click(list, R.id.iv_contact_create);
        OrderModifyActivity form = next(list);
        touch(form, R.id.item_job_type);
        Activity types = next(form);
        waitShown(types, "幕墙");
        click(types, R.id.btn_confirm);
        // Confirming before any row is picked is refused with this toast and leaves the picker
        // open.
        assertEquals("请选择选项", lastToast());
        pickRow(types, "幕墙");
        assertTrue(types.isFinishing());
        waitShown(form, "|幕墙|");
    }

    @Test
    public void storePickerFromTheHomeScreenReportsTheStore() {
        Picked picked = new Picked();
        Activity stores = openHomeFunction("门店");
        // Registered after the picker opens but before a row is picked, so the event posted by the
        // pick reaches the listener.
        RxBus.get().register(picked);
        waitShown(stores, "上海闵行店");
        assertTrue(shown(stores).contains("上海浦东店"));
        pickRow(stores, "上海闵行店");
        // Delivery can lag the tap, so index 0 is read only once the list holds something.
        waitFor("the store event", () -> !picked.events.isEmpty());
        CommonEvent e = picked.events.get(0);
        assertEquals("上海闵行店", e.name);
        assertEquals("ST002", e.code);
        assertEquals("8", e.type);
        assertTrue(stores.isFinishing());
    }

    /** Listens on the app's bus as the screens that open the pickers do. */
    public static class Picked {
        /**
         * Keeps every CommonEvent delivered to the listener, in arrival order.
         */
        final List<CommonEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(CommonEvent e) {
            events.add(e);
        }
    }
}
