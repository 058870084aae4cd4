package com.torrilin.torrilin.core;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.torrilin.torrilin.AppTest;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.main.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Helpers the core job tests share: tapping what a user sees by its text, dialogs, started screens. */
public abstract class CoreTest extends AppTest {

    /** Logs in with the all-roles user and returns the home screen. */
    protected MainActivity home() {
        return (MainActivity) login(PHONE, PASSWORD);
    }

    /** The home screen's bottom tab bar (功能, 待办, the centre slot, 看板, 我的). */
    protected static CommonTabLayout tabBar(MainActivity home) {
        for (CommonTabLayout t : views(home.getWindow().getDecorView(), CommonTabLayout.class)) {
            if (t.getTabCount() == 5) {
                return t;
            }
        }
        throw new AssertionError("no home tab bar");
    }

    /** The home screen's page holder (its five pages). */
    protected static ViewPager pager(MainActivity home) {
        for (ViewPager p : views(home.getWindow().getDecorView(), ViewPager.class)) {
            if (p.getAdapter() != null && p.getAdapter().getCount() == 5) {
                return p;
            }
        }
        throw new AssertionError("no home pager");
    }

    /** Taps the view showing {@code text} (or its nearest clickable parent) under {@code root}. */
    protected static void tap(View root, String text) {
        View v = findText(root, text);
        assertNotNull("nothing shows \"" + text + "\"", v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    /** Waits until {@code a} shows {@code text}. */
    protected void waitText(Activity a, String text) {
        waitFor("\"" + text + "\" on " + a.getClass().getSimpleName(),
                () -> findText(a.getWindow().getDecorView(), text) != null);
    }

    /** Waits until the app shows a toast with {@code text}. */
    protected void waitToast(String text) {
        waitFor("toast " + text, () -> toasts().contains(text));
    }

    /** The texts of every toast shown so far, oldest first. */
    protected static List<String> toasts() {
        List<String> out = new ArrayList<>();
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            View msg = t.getView() == null ? null : t.getView().findViewById(R.id.tv_toast_msg);
            out.add(msg instanceof TextView ? ((TextView) msg).getText().toString() : ShadowToast.getTextOfLatestToast());
        }
        return out;
    }

    /** The dialog shown last, if it is still showing. */
    protected static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Taps {@code text} in the dialog shown last. */
    protected static void tapInDialog(String text) {
        Dialog d = dialog();
        assertNotNull("no dialog is showing", d);
        tap(d.getWindow().getDecorView(), text);
    }

    /** The intent of the next activity the app started (without building it), or null. */
    protected static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static Intent peekStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** The views of type {@code type} under {@code root}, in layout order. */
    protected static <V extends View> List<V> views(View root, Class<V> type) {
        List<V> out = new ArrayList<>();
        collect(root, type, out);
        return out;
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> void collect(View v, Class<V> type, List<V> out) {
        if (type.isInstance(v)) {
            out.add((V) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    /** GETs {@code path} of the app's gateway with {@code token} as the app would, returning the body. */
    protected static String call(String path, String token) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                    new java.net.URL("http://api.gateway.example" + path).openConnection();
            c.setRequestProperty("X-Auth-Token", token);
            try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return in.hasNext() ? in.next() : "";
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Lays a list out around {@code position}, as scrolling there would, and returns that row's view. */
    protected static View row(RecyclerView rv, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, h);
        return h.itemView;
    }

    /** Taps the row showing {@code text}: climbs from that text to the row part registered for clicks ({@code id}). */
    protected static void tapRow(View root, String text, int id) {
        View v = findText(root, text);
        assertNotNull("nothing shows \"" + text + "\"", v);
        while (v.getId() != id) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the server saw a request whose "METHOD host path" ends with {@code methodAndPath}'s path. */
    protected boolean requested(String method, String path) {
        for (String r : server.requests()) {
            if (r.startsWith(method + " ") && r.endsWith(" " + path)) {
                return true;
            }
        }
        return false;
    }
}
