/*
 * Opens the search screen from each picker that uses it and checks three things per picker. The
 * server's matches must be listed, and a record the key or the caller's filter excludes must not
 * be. Tapping a match must finish the search and deliver the pick to the caller, either as a form
 * field's text or as a ticked device row. Pickers are reached as a user would: through lists,
 * forms, dialogs and Flutter pages. Flutter pages are driven by calling the Flutter view's method
 * channel directly. The sheet tests first create accepted sheets through the server API. The
 * helpers find views by text or id, tap the nearest clickable ancestor, and run lifecycle calls by
 * hand where a screen must really be destroyed.
 */
package com.torrilin.torrilin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.taobao.hybridstackmanager.FlutterWrapperActivity;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.widget.item.ItemLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import io.flutter.view.FlutterView;

/**
 * The search screen as pickers open it (types 10, 37, 38, 51, 56, 57, 58): the server's matches are listed, a
 * record the key (or the caller's filter) leaves out is not, and the pick arrives in the screen that asked.
 */
public class SearchPickTest extends ServiceTest {

    @Test
    public void theCustomerFormsTakeTheProjectPicked() {
        // type 10, from the new-customer form and from the customer edit form
        Activity list = openFunction("客户");
        click(list, R.id.iv_contact_create);
        Activity create = next(list);
        click(create, R.id.tv_project);
        Activity search = next(create);
        // An unfiltered project is awaited first, so its later absence is caused by the key and
        // not by a list still loading.
        waitFor("the projects listed", () -> containing(search.findViewById(R.id.recycler_view), "莘庄商业广场装修") != null);
        click(search, R.id.iv_search);
        ((EditText) search.findViewById(R.id.search_title)).setText("机场");
        // The matching row's view is taken here and tapped later, after the exclusion and the
        // pause/resume checks.
        View row = match(search, "浦东机场T3航站楼");
        waitFor("莘庄商业广场装修 left out", () -> containing(search.findViewById(R.id.recycler_view), "莘庄商业广场装修") == null);
        // the user leaves the app and comes back: the search field stays
        android.app.Instrumentation in = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // A pause followed by a resume imitates the user leaving the app and coming back. The
        // search field must still be shown afterwards.
        in.callActivityOnPause(search);
        in.callActivityOnResume(search);
        idle();
        assertTrue(search.findViewById(R.id.search_title).isShown());
        tapUp(row);
        assertTrue(search.isFinishing());
        // The pick is read back from the form that opened the search, which is still alive
        // underneath it.
        assertEquals("浦东机场T3航站楼", ((ItemLayout) create.findViewById(R.id.tv_project)).getText());

        // The same list is reused for the edit path: the row opens a hub, the hub opens the
        // detail, and the detail's more-operations dialog opens the edit form.
        Activity hub = tapRow(list, "张三");
        click(hub, R.id.btn_detail);
        Activity detail = next(hub);
        waitForText(detail, "张三");
        click(detail, R.id.tv_more_operation);
        tapInDialog("编辑");
        Activity edit = next(detail);
        click(edit, R.id.layout_project);
        Activity search2 = next(edit);
        click(search2, R.id.iv_search);
        ((EditText) search2.findViewById(R.id.search_title)).setText("莘庄");
        tapUp(match(search2, "莘庄商业广场装修"));
        assertEquals("莘庄商业广场装修", ((ItemLayout) edit.findViewById(R.id.layout_project)).getText());
    }

    @Test
    public void theSheetDeviceSelectionTicksTheDevicePicked() throws Exception {
        // types 37 (entry) and 38 (exit), from 选择设备 of an accepted sheet
        JsonObject spare = server.store().get("devices", "SB0005").deepCopy();
        // A copy of SB0005 is stored as SB0009 with its own identity. This gives the entry sheet's
        // list a device that key 0005 leaves out.
        spare.addProperty("devCode", "SB0009");
        spare.addProperty("selfIdentity", "ZN0009");
        server.store().insert("devices", spare);
        // Both sheets are created and accepted through the API before the list opens, so the 进退场
        // list shows them.
        String entry = accepted(false);
        String exit = accepted(true);
        Activity list = openFunction("进退场");
        // Each row gives: sheet code, whether it is an exit sheet, typed key, the device that must
        // match, and a device the key leaves out. For the entry sheet, key 0005 matches SB0005 but
        // not SB0009.
        Object[][] sheets = {{entry, false, "0005", "SB0005", "SB0009"}, {exit, true, "0002", "SB0002", "SB0001"}};
        for (Object[] s : sheets) {
            Activity select = selectDevices(list, (String) s[0], (boolean) s[1]);
            click(select, R.id.iv_search);
            Activity search = next(select);
            ((EditText) search.findViewById(R.id.search_title)).setText((String) s[2]);
            View row = match(search, "出厂编号: " + s[3]);
            assertNull(containing(search.findViewById(R.id.recycler_view), (String) s[4]));
            tapUp(row);
            assertTrue(search.isFinishing());
            // The tick arrives after the search finishes, so it is waited for. The excluded device
            // must then still be unticked.
            waitFor(s[3] + " ticked", () -> ticked(select, (String) s[3]));
            assertTrue(!ticked(select, (String) s[4]));
            click(select, R.id.toolbar_back);
            // The selection screen is backed out of and destroyed before the next sheet opens its
            // own. This leaves only one selection screen to receive the next pick.
            leave(select);
        }
    }

    @Test
    public void theClaimAndOrderFormsTakeTheOrderAndEnterprisePicked() {
        // type 51 (the orders of the claim's device) and 56 (the order customer's enterprises); neither lets the
        // user type: the caller's code filters
        server.store().get("devices", "SB0003").addProperty("lastOrderCode", "DD0001");
        seed("enterprises", "{enterpriseCode:'ENT0002',enterpriseName:'张三装修工程有限公司',customerCode:'CUS0002',authStatus:'1'}");
        Activity home = login(PHONE, PASSWORD);
        Activity claims = function(home, "索赔");
        click(claims, R.id.iv_contact_create);
        Activity claim = next(claims);
        click(claim, R.id.item_device_code);
        Activity devices = next(claim);
        tapText(devices, "SB0003");
        returnTo(claim, devices);
        click(claim, R.id.item_order_no);
        Activity search = next(claim);
        View row = match(search, "DD0001");
        // DD0002 is not listed even though nothing was typed, so the filter comes from the claim's
        // device.
        assertNull(containing(search.findViewById(R.id.recycler_view), "DD0002"));
        tapUp(row);
        assertTrue(search.isFinishing());
        assertEquals("DD0001", ((ItemLayout) claim.findViewById(R.id.item_order_no)).getText());
        // Picking the order also fills the claim form's customer name.
        assertEquals("上海建工一建", ((ItemLayout) claim.findViewById(R.id.item_customer_name)).getText());

        Activity orders = function(home, "订单");
        click(orders, R.id.iv_contact_create);
        Activity form = next(orders);
        // These rows react to touch events rather than clicks, so touch() is used instead of
        // click().
        touch(form, R.id.item_customer_name);
        tapText(next(form), "上海建工一建");
        // The wait holds until the payment label appears after the customer is picked. Only then
        // is the enterprise picker opened, which filters by that customer.
        waitForText(form, "后付费");
        touch(form, R.id.item_enterprise_name);
        Activity search2 = next(form);
        View ent = match(search2, "上海建工一建集团有限公司");
        assertNull(containing(search2.findViewById(R.id.recycler_view), "张三装修工程有限公司"));
        tapUp(ent);
        assertTrue(search2.isFinishing());
        assertEquals("上海建工一建集团有限公司", ((ItemLayout) form.findViewById(R.id.item_enterprise_name)).getText());
    }

    @Test
    public void theHandheldLoadAndUnloadListsTickTheDevicePicked() {
        // types 57 (load) and 58 (unload), the list of the sheet JC0001's devices Dart opens with gotoSelectDevice
        Activity home = login(PHONE, PASSWORD);
        // The Flutter view has to be in the home window before its method channel can be called.
        waitFor("the home board", () -> flutterView(home.getWindow().getDecorView()) != null);
        // Each row gives: the type argument (0 load, 1 unload), the typed key, the device that
        // must match, and a device the key leaves out.
        String[][] kinds = {{"0", "0002", "SB0002", "SB0001"}, {"1", "0001", "SB0001", "SB0002"}};
        for (String[] k : kinds) {
            HashMap<String, Object> args = new HashMap<>();
            args.put("categoryId", "JC0001");
            args.put("type", k[0]);
            args.put("maxNum", "1");
            // Calls the native side as Dart does with gotoSelectDevice, for sheet JC0001, allowing
            // at most one device.
            flutterView(home.getWindow().getDecorView()).invokeMethod("znlh_flutter_method", "gotoSelectDevice", args);
            idle();
            Activity pick = next(home);
            // The excluded device is awaited on the selection list first, so its absence from the
            // search comes from the key.
            waitForText(pick, "出厂编号: " + k[3]);
            click(pick, R.id.iv_search);
            Activity search = next(pick);
            ((EditText) search.findViewById(R.id.search_title)).setText(k[1]);
            View row = match(search, "出厂编号: " + k[2]);
            assertNull(containing(search.findViewById(R.id.recycler_view), k[3]));
            tapUp(row);
            assertTrue(search.isFinishing());
            waitFor(k[2] + " ticked", () -> ticked(pick, k[2]));
            assertTrue(!ticked(pick, k[3]));
        }
    }

    // ------------------------------------------------------------------ helpers

    /** An entry sheet for DD0002 (or an exit sheet for DD0001) sent, approved, assigned to and taken on by U001. */
    private String accepted(boolean exit) throws Exception {
        // The sheet goes through four API calls in order: create, approve, assign to U001, accept.
        // Every call after the first needs the code the creation returns.
        String code;
        if (exit) {
            // The exit sheet is raised for order DD0001, asking for one unit of its demand OD0001.
            code = api(PHONE, "POST", "/api-ser/api/ser/exit/serDevExitAdd", "{\"orderCode\":\"DD0001\",\"planQuitDate\":\"2031-01-10 09:00\","
                    + "\"storeCode\":\"ST001\",\"serDevExitDemand\":[{\"orderDevCode\":\"OD0001\",\"num\":1}]}").get("data").getAsString();
        } else {
            server.store().get("orders", "DD0002").addProperty("status", 30);
            code = api(PHONE, "POST", "/api-ser/api/ser/enter/createDevEnter", "{\"orderCode\":\"DD0002\",\"planQuitDate\":\"2031-01-10 09:00\","
                    + "\"balanceType\":\"1\",\"remarks\":\"\",\"storeCode\":\"ST001\","
                    + "\"serDevEnterDemandList\":[{\"orderDevCode\":\"OD0002\",\"num\":1,\"addNum\":0,\"type\":0}]}").get("data").getAsString();
        }
        // The assign and accept bodies carry the code under devExitCode or devEnterCode, depending
        // on the sheet kind.
        String key = exit ? "devExitCode" : "devEnterCode";
        api(PHONE, "POST", "/api-wfe/api/proc/submitAuditInst", "{\"bizNo\":\"" + code + "\",\"status\":\"1\",\"comment\":\"\"}");
        api(PHONE, "POST", exit ? "/api-ser/api/ser/exit/serDevExitAssign" : "/api-ser/api/ser/enter/enterAssign",
                "{\"" + key + "\":\"" + code + "\",\"assignCode\":\"U001\"}");
        api(PHONE, "POST", exit ? "/api-ser/api/ser/exit/exitAccept" : "/api-ser/api/ser/enter/enterAccept",
                "{\"" + key + "\":\"" + code + "\",\"status\":\"1\"}");
        return code;
    }

    /** On the 进退场 list: the sheet's row, its Flutter page asking for the native detail, then 选择设备 of its first demand. */
    private Activity selectDevices(Activity list, String code, boolean exit) {
        // Switches the list to the 退场 or 进场 tab before looking for the sheet's row.
        tapUp(findText(list.findViewById(R.id.dev_enter_exit_ctl_layout), exit ? "退场" : "进场"));
        FlutterWrapperActivity page = tapRow(list, code);
        HashMap<String, Object> args = new HashMap<>();
        args.put("enterExitCode", code);
        args.put("arenaType", exit ? "1" : "0");
        // Asks the native side for the detail as the Flutter page would, with arenaType 1 for an
        // exit sheet and 0 for an entry sheet.
        page.getFlutterView().invokeMethod("znlh_flutter_method", "goToArenaDetail", args);
        idle();
        Activity detail = next(page);
        RecyclerView rv = detail.findViewById(R.id.recycler_view);
        // Each poll scrolls the detail list to position 1, then re-measures and lays it out at its
        // current size so that row is bound. The wait ends once the sheet code is on screen and
        // the select button is shown.
        waitFor("选择设备 of " + code, () -> {
            rv.scrollToPosition(1);
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
            View b = detail.findViewById(R.id.bt_select_device);
            return containing(detail.getWindow().getDecorView(), code) != null && b != null && b.isShown();
        });
        tap(detail, R.id.bt_select_device);
        return next(detail);
    }

    /** Ends a screen the user left (back), as Android does: its onDestroy lets go of the event bus. */
    private static void leave(Activity a) {
        // Only a screen already finishing may be ended. Pause, stop and destroy then run in that
        // order, followed by an idle so destroy-time work completes.
        assertTrue(a.isFinishing());
        android.app.Instrumentation in = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        in.callActivityOnPause(a);
        in.callActivityOnStop(a);
        in.callActivityOnDestroy(a);
        idle();
    }

    /** Whether the row of {@code devCode} on a device selection list shows the ticked icon. */
    private static boolean ticked(Activity select, String devCode) {
        RecyclerView rv = select.findViewById(R.id.recycler_view);
        // The device's row is found by its factory-code label, and the tick icon is looked up
        // within that same item view.
        View text = containing(rv, "出厂编号: " + devCode);
        if (text == null) {
            // A device not in the list counts as unticked.
            return false;
        }
        ImageView icon = rv.findContainingItemView(text).findViewById(R.id.iv_choice);
        // The row counts as ticked only when its icon's drawable was created from btn_selected.
        return shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.btn_selected;
    }

    /** Taps the home grid's entry {@code name} on the home screen; returns the screen it opens. */
    private Activity function(Activity home, String name) {
        // Waits for the entry's label, then climbs from the label to its grid cell, because the
        // click is performed on the cell.
        waitFor("the function grid", () -> findText(home.getWindow().getDecorView(), name) != null);
        View cell = findText(home.getWindow().getDecorView(), name);
        while (cell.getId() != R.id.layout_main_item) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        idle();
        return next(home);
    }

    /** Waits until the search's result list shows a row with {@code text}; returns that text's view. */
    private View match(Activity search, String text) {
        View list = search.findViewById(R.id.recycler_view);
        // If the row never appears, the wait fails with the expected text in its message.
        waitFor("\"" + text + "\" listed", () -> containing(list, text) != null);
        return containing(list, text);
    }

    /** Taps the nearest clickable view around {@code v} (a row's tap target). */
    private static void tapUp(View v) {
        // Climbs parent views until one has a click listener, so tapping a label inside a row taps
        // the row.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** In the dialog shown last, taps the entry showing {@code label}. */
    private static void tapInDialog(String label) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The test fails if no dialog was shown, or if the label is absent from the last one.
        assertNotNull("no dialog", d);
        View v = findText(d.getWindow().getDecorView(), label);
        assertNotNull("no " + label + " in the dialog", v);
        tapUp(v);
    }

    /** A finger down and up on the view (rows that react to touches, not clicks). */
    private static void touch(Activity a, int id) {
        View v = a.findViewById(id);
        // A down and an up at the same point (2, 2), 50 ms apart and with no meta state, make a
        // tap for views that handle touches.
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 2, 2, 0));
        idle();
    }

    /**
     * Depth-first search of the view tree for the first FlutterView. Returns null when none
     * exists, which the home-board wait treats as not ready.
     */
    private static FlutterView flutterView(View v) {
        if (v instanceof FlutterView) {
            return (FlutterView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                FlutterView f = flutterView(((ViewGroup) v).getChildAt(i));
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
