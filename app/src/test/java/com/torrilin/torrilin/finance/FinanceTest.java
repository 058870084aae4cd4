package com.torrilin.torrilin.finance;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torrilin.torrilin.AppTest;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.order.OrderDetailActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** Drives the finance screens as a user would: rows, the title bar's menu, pickers, photos. */
public abstract class FinanceTest extends AppTest {

    /** Logs in, opens 订单 and taps the order's row; returns its detail screen with the buttons loaded. */
    protected OrderDetailActivity openOrder(String orderCode) {
        Activity list = openFunction("订单");
        OrderDetailActivity order = (OrderDetailActivity) tapRow(list, orderCode);
        // the title bar's 更多 menu exists once the order and its buttons have loaded
        waitFor("the order's menu", () -> {
            try {
                java.lang.reflect.Field menu = OrderDetailActivity.class.getDeclaredField("mTopRightMenu");
                menu.setAccessible(true);
                return menu.get(order) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        return order;
    }

    /** Waits until the app starts a screen (after a server answer), then starts it as Android would. */
    protected <T extends Activity> T awaitNext(Activity from) {
        waitFor("a new screen from " + from.getClass().getSimpleName(),
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                        || shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    /** Hands the result a finished screen set back to the screen that started it for a result, as Android would. */
    protected void returnTo(Activity parent, Activity child) {
        waitFor(child.getClass().getSimpleName() + " to close", child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Taps the shown view with this id (several fragments of one screen may hold views with the same id). */
    protected static void tap(Activity screen, int id) {
        View v = shownById(screen.getWindow().getDecorView(), id);
        assertNotNull("no shown view " + screen.getResources().getResourceEntryName(id), v);
        v.performClick();
        idle();
    }

    private static View shownById(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownById(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for a row showing {@code text} under {@code screen}, taps it and returns the screen it opens. */
    protected <T extends Activity> T tapRow(Activity screen, String text) {
        View row = waitForText(screen, text);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
        return next(screen);
    }

    /** Waits until a view under the screen shows text containing {@code text}; returns it. */
    protected TextView waitForText(Activity screen, String text) {
        try {
            waitFor("\"" + text + "\"", () -> containing(screen.getWindow().getDecorView(), text) != null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " on " + screen.getClass().getSimpleName() + " showing "
                    + shown(screen) + "; toast " + ShadowToast.getTextOfLatestToast() + "; requests " + server.requests());
        }
        return containing(screen.getWindow().getDecorView(), text);
    }

    /** The first shown TextView under {@code root} whose text contains {@code text}, or null. */
    protected static TextView containing(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = containing(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every text shown under the screen, joined (for assertions on what a screen shows). */
    protected static String shown(Activity screen) {
        StringBuilder sb = new StringBuilder();
        collect(screen.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Waits until row {@code position} (counting a header) of the list with this id, scrolled to as a user would, shows {@code text}. */
    protected void waitForRow(Activity screen, int listId, int position, String text) {
        RecyclerView rv = screen.findViewById(listId);
        waitFor("\"" + text + "\" in row " + position, () -> {
            if (rv.getAdapter() == null || rv.getAdapter().getItemCount() <= position) {
                return false;
            }
            rv.scrollToPosition(position);
            idle();
            View row = rv.getLayoutManager().findViewByPosition(position);
            return row != null && containing(row, text) != null;
        });
    }

    /** The number of rows the shown RecyclerView with this id holds. */
    protected static int rowCount(Activity screen, int id) {
        RecyclerView rv = screen.findViewById(id);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** In a dictionary list the app opened, taps the entry {@code label} (the choice goes back over RxBus). */
    protected void pick(Activity from, String label) {
        Activity dict = next(from);
        tapText(dict, label);
    }

    /** Waits for {@code text} and taps the nearest clickable view around it. */
    protected void tapText(Activity screen, String text) {
        View v = waitForText(screen, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** On a detail screen: 同意, then 确定 on the screen it opens, which then closes. */
    protected void agree(Activity detail) {
        tapText(detail, "同意");
        Activity confirm = next(detail);
        click(confirm, R.id.bt_confirm);
        waitFor("the confirmation", confirm::isFinishing);
    }

    /** In the dialog shown last (an action sheet, an alert), taps the entry showing {@code text}. */
    protected void choose(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", d);
        TextView entry = findText(d.getWindow().getDecorView(), text);
        assertNotNull("no entry " + text + " in the dialog", entry);
        entry.performClick();
        idle();
    }

    /** In the date picker the screen opened, sets year, month (1-12) and day and taps 确定. */
    protected void pickDate(int year, int month, int day) {
        pickDateTime(year, month, day, -1, -1);
    }

    protected void pickDateTime(int year, int month, int day, int hour, int minute) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no picker shown", d);
        List<NumberPicker> wheels = new ArrayList<>();
        pickers(d.getWindow().getDecorView(), wheels);
        int[] values = {year, month - 1, day, hour, minute};
        for (int i = 0; i < wheels.size() && i < values.length; i++) {
            if (values[i] >= 0) {
                wheels.get(i).setValue(values[i]);
            }
        }
        containing(d.getWindow().getDecorView(), "确定").performClick();
        idle();
    }

    private static void pickers(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                pickers(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Taps a grid's add cell (the last one) and answers the image picker with a small picture. */
    protected void addPhoto(Activity screen, int gridId) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView grid = screen.findViewById(gridId);
        int before = grid.getAdapter().getItemCount();
        View cell = grid.getLayoutManager().findViewByPosition(before - 1);
        cell.findViewById(R.id.iv_picture).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        if (sheet != null && sheet.isShowing() && findText(sheet.getWindow().getDecorView(), "相册") != null) {
            choose("相册");   // a grid that asks camera or album first
        }
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("no image picker opened", picker);
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        waitFor("the picture in the grid", () -> grid.getAdapter().getItemCount() == before + 1);
    }

    private static File picture() {
        try {
            File f = File.createTempFile("pay", ".png", RuntimeEnvironment.getApplication().getCacheDir());
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(Base64.getDecoder().decode(
                        "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGN49uEXVsQwtCQAT+K0AYhPCd4AAAAASUVORK5CYII="));
            }
            return f;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Adds a record to the stand-in's store (data another user made before the test). */
    protected JsonObject seed(String coll, String json) {
        return server.store().insert(coll, new JsonParser().parse(json).getAsJsonObject());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
