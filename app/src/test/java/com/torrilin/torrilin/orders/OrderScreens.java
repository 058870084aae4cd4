package com.torrilin.torrilin.orders;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrilin.torrilin.AppTest;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.order.OrderDetailActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.VerticalTabLayout;

/** Helpers shared by the order and entry/exit job tests: reach an order from the home screen, pick its tabs and menus. */
abstract class OrderScreens extends AppTest {

    /**
     * As {@link AppTest#next}, once the screen has been asked for: ARouter hands a navigation to its interceptor
     * thread and starts the activity from the main thread afterwards, as on a device.
     */
    @Override
    protected <T extends Activity> T next(Activity from) {
        try {
            waitFor("a new screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                    || (from != null && shadowOf(from).peekNextStartedActivity() != null));
        } catch (AssertionError e) {
            String toast = org.robolectric.shadows.ShadowToast.getLatestToast() == null ? "none" : lastToast();
            throw new AssertionError(e.getMessage() + "; last toast: " + toast + "; the screen shows: "
                    + (from == null ? "" : shown(from)));
        }
        return super.next(from);
    }

    /** Logs in and taps the home grid's entry {@code name}, scrolling the grid to it when it lies further down. */
    protected <T extends Activity> T openHomeFunction(String name) {
        Activity home = login(PHONE, PASSWORD);
        android.support.v7.widget.RecyclerView grid = (android.support.v7.widget.RecyclerView) home.findViewById(R.id.recycler_view);
        waitFor("the function grid", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        for (int i = 0; i < grid.getAdapter().getItemCount() && findText(grid, name) == null; i += 4) {
            grid.scrollToPosition(i);
            idle();
            grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(grid.getHeight(), View.MeasureSpec.EXACTLY));
            grid.layout(grid.getLeft(), grid.getTop(), grid.getRight(), grid.getBottom());
        }
        View cell = findText(grid, name);
        assertNotNull("no " + name + " on the home grid", cell);
        while (cell.getId() != R.id.layout_main_item) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        idle();
        return next(home);
    }

    /** Home screen → 订单 → the 全部 tab → tap the card of {@code orderCode}; returns the order's detail screen. */
    protected OrderDetailActivity openOrder(String orderCode) {
        orderList = openFunction("订单");
        return openOrder(orderList, orderCode);
    }

    /** The order list screen that {@link #openOrder(String)} went through. */
    protected Activity orderList;

    /** On the order list {@code list}: taps the card of {@code orderCode}; returns the order's detail screen. */
    protected OrderDetailActivity openOrder(Activity list, String orderCode) {
        String label = "订单号：" + orderCode;
        waitFor("order " + orderCode + " in the list", () -> findText(list.getWindow().getDecorView(), label) != null);
        View card = findText(list.getWindow().getDecorView(), label);
        while (card.getId() != R.id.layout_order) {
            card = (View) card.getParent();
        }
        int asked = count("GET /api-oms/api/buttonPermission/get");
        card.performClick();
        idle();
        OrderDetailActivity detail = next(list);
        waitFor("the detail of " + orderCode, () -> tabs(detail).getTabCount() == 11
                && count("GET /api-oms/api/buttonPermission/get") > asked);
        return detail;
    }

    protected static VerticalTabLayout tabs(Activity detail) {
        return (VerticalTabLayout) detail.findViewById(R.id.vertical_tab_layout);
    }

    /** Taps the detail's vertical tab {@code index}. */
    protected static void tab(Activity detail, int index) {
        tabs(detail).getTabAt(index).performClick();
        idle();
    }

    /** Taps the bottom operator button named {@code name}. */
    protected void bottom(Activity a, String name) {
        waitFor("the button " + name, () -> findText(a.findViewById(R.id.layout_operator), name) != null);
        findText(a.findViewById(R.id.layout_operator), name).performClick();
        idle();
    }

    /** Taps {@code v}, or the nearest ancestor that takes taps (a list row, a tab). */
    protected static void tap(View v) {
        assertNotNull("nothing to tap", v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** A finger down and up on the view (for rows that react to touches, not clicks). */
    protected static void touch(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
        long t = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 2, 2, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 2, 2, 0);
        v.dispatchTouchEvent(down);
        v.dispatchTouchEvent(up);
        idle();
    }

    /** Types {@code text} into the editable row {@code id} (an ItemLayout) of {@code root}. */
    protected static void type(View root, int id, String text) {
        com.torrilin.torrilin.widget.item.ItemLayout row = (com.torrilin.torrilin.widget.item.ItemLayout) root.findViewById(id);
        assertNotNull("no row " + root.getResources().getResourceEntryName(id), row);
        row.getEtRight().setText(text);
        idle();
    }

    /** In the open date picker, turns the wheels to the given date (and time, when it has those wheels), then 确定. */
    protected static void pickDate(int year, int month, int day, int... hourMinute) {
        View content = latestDialog().getWindow().getDecorView();
        List<android.widget.NumberPicker> wheels = new ArrayList<>();
        wheels(content, wheels);
        int[] values = new int[2 + 1 + hourMinute.length];
        values[0] = year;
        values[1] = month - 1;
        values[2] = day;
        System.arraycopy(hourMinute, 0, values, 3, hourMinute.length);
        for (int i = 0; i < wheels.size() && i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        tap(findText(content, "确定"));
    }

    private static void wheels(View v, List<android.widget.NumberPicker> out) {
        if (v instanceof android.widget.NumberPicker) {
            out.add((android.widget.NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** A year from today, as the picker's wheels take it: {year, month (1-12), day}. */
    protected static int[] nextYear() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        return new int[]{c.get(java.util.Calendar.YEAR) + 1, c.get(java.util.Calendar.MONTH) + 1, Math.min(28, c.get(java.util.Calendar.DAY_OF_MONTH))};
    }

    /** Hands the result {@code child} finished with back to {@code parent}, as Android does when the child closes. */
    protected static void returnResult(Activity child, Activity parent) {
        org.junit.Assert.assertTrue(child.getClass().getSimpleName() + " did not close", child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Picks the list row showing {@code text} on {@code picker} (a list screen), waiting for the list to load. */
    protected void pickRow(Activity picker, String text) {
        waitShown(picker, text);
        tap(containing(picker.getWindow().getDecorView(), text));
    }

    /** Answers the image picker {@code a} opened last with one fresh PNG from the device. */
    protected static void answerPhotoPick(Activity a) throws Exception {
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("no image picker was opened", pick);
        java.io.File f = new java.io.File(a.getCacheDir(), "photo" + System.nanoTime() + ".png");
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(f)));
        idle();
    }

    /** Taps the "+" cell of the photo grid {@code grid} on {@code screen} and picks one photo (album) for it. */
    protected void addPhoto(Activity screen, android.support.v7.widget.RecyclerView grid) throws Exception {
        grantCameraAndStorage();
        int before = grid.getAdapter().getItemCount();
        View add = grid.getLayoutManager().findViewByPosition(before - 1);
        assertNotNull("no add cell in the photo grid", add);
        add.findViewById(R.id.iv_picture).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        if (sheet != null && sheet.isShowing() && findText(sheet.getWindow().getDecorView(), "相册") != null) {
            tap(findText(sheet.getWindow().getDecorView(), "相册"));
        }
        answerPhotoPick(screen);
        waitFor("the photo in the grid", () -> grid.getAdapter().getItemCount() > before);
    }

    protected static void grantCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The live record of the stand-in backend (changes made here are what the server then answers from). */
    protected com.google.gson.JsonObject record(String coll, String key) {
        com.google.gson.JsonObject o = server.store().get(coll, key);
        assertNotNull(coll + " " + key, o);
        return o;
    }

    /** Fills the first demand row under {@code container}: a use date a year ahead, model, warehouse, count, days, prices. */
    protected void fillDemandRow(Activity screen, View container, String model, int num, String days, String dayPrice,
                                 String monthPrice) {
        fillRow(screen, ((ViewGroup) container).getChildAt(0), model, num, days, dayPrice, monthPrice);
    }

    /** As {@link #fillDemandRow}, for the demand row {@code row}. */
    protected void fillRow(Activity screen, View row, String model, int num, String days, String dayPrice,
                           String monthPrice) {
        row.findViewById(R.id.item_calendar).performClick();
        idle();
        int[] d = nextYear();
        pickDate(d[0], d[1], d[2]);
        row.findViewById(R.id.item_shigh_category).performClick();
        idle();
        pickRow(next(screen), model);
        row.findViewById(R.id.item_warehouse).performClick();
        idle();
        Activity warehouses = next(screen);
        pickRow(warehouses, "浦东一号库");
        returnResult(warehouses, screen);
        for (int i = 0; i < num; i++) {
            row.findViewById(R.id.iv_plus).performClick();
        }
        type(row, R.id.layout_days, days);
        type(row, R.id.layout_day_price, dayPrice);
        type(row, R.id.layout_month_price, monthPrice);
        com.torrilin.torrilin.widget.item.ItemLayout dayPriceRow = (com.torrilin.torrilin.widget.item.ItemLayout) row.findViewById(R.id.layout_day_price);
        waitFor("the guide price of the row", () -> dayPriceRow.getLeftText().contains("指导价"));
    }

    /** Scrolls the list {@code rv} so that its item {@code position} is laid out (as a swipe would). */
    protected static void scrollTo(android.support.v7.widget.RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Dialog latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d;
    }

    protected static boolean latestDialogShowing() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    /** The message of the latest dialog. */
    protected static String dialogMessage() {
        return ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Clicks the positive button of the latest (support) AlertDialog. */
    protected static void confirm() {
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Every TextView text under root, in order (for assertions on what a screen shows). */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Waits until the screen shows {@code part} in one of its texts; on time-out says what it shows. */
    protected void waitShown(Activity a, String part) {
        try {
            waitFor("\"" + part + "\" on screen", () -> shown(a).contains(part));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; the screen shows: " + shown(a));
        }
    }

    /** The first shown TextView under root whose text contains {@code part}, or null. */
    protected static TextView containing(View root, String part) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = containing(((ViewGroup) root).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static String shown(Activity a) {
        return String.join("|", texts(a.getWindow().getDecorView()));
    }

    /** How many requests "METHOD /path" the stand-in backend has had (its log reads "METHOD host /path"). */
    protected int count(String request) {
        String method = request.substring(0, request.indexOf(' '));
        String path = request.substring(request.indexOf(' ') + 1);
        int n = 0;
        for (String r : server.requests()) {
            if (r.startsWith(method + " ") && r.endsWith(" " + path)) {
                n++;
            }
        }
        return n;
    }
}
