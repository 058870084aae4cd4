package com.torrilin.torrilin.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocationClient;
import com.torrilin.torrilin.AppTest;
import com.torrilin.torrilin.ui.main.FunctionFragment;
import com.torrilin.torrilin.ui.main.MainActivity;

import io.flutter.facade.FlutterFragment;
import io.flutter.plugin.common.EventChannel;
import io.flutter.view.FlutterView;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Helpers of the Flutter bridge and map tests: the home screen after login, the Flutter view its dashboard tab
 * hosts (with every plugin registered), calls and listens as the Dart side makes them, and handing a started
 * screen's result back to the screen that asked for it.
 */
public abstract class BridgeTest extends AppTest {

    /** A new process starts with fresh statics; AMap must not keep an earlier test's device position. */
    @Before
    public void freshHost() throws Exception {
        AMapLocationClient.clearDevicePosition();
    }

    /** Logs in from the start; returns the home screen. */
    protected MainActivity home() {
        return (MainActivity) login(PHONE, PASSWORD);
    }

    /** The Flutter view of the home screen's dashboard tab (route hrd://board_main). */
    protected static FlutterView dashboard(MainActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof FlutterFragment) {
                return ((FlutterFragment) f).getFlutterView();
            }
        }
        throw new AssertionError("the home screen has no Flutter dashboard");
    }

    /** Taps the home grid's function {@code name} (FunctionFragment.ICONS) and returns the screen it opens. */
    protected <T extends Activity> T openGrid(MainActivity home, String name) {
        RecyclerView grid = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof FunctionFragment) {
                grid = f.getView().findViewById(com.torrilin.torrilin.R.id.recycler_view);
            }
        }
        final RecyclerView cells = grid;
        waitFor("the function grid", () -> {
            if (findText(home.getWindow().getDecorView(), name) == null && cells.getAdapter() != null) {
                cells.scrollToPosition(cells.getAdapter().getItemCount() - 1);   // the entries below the fold
            }
            return findText(home.getWindow().getDecorView(), name) != null;
        });
        View cell = findText(home.getWindow().getDecorView(), name);
        while (cell.getId() != com.torrilin.torrilin.R.id.layout_main_item) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return next(home);
    }

    /** Waits for the answer to a call and returns its value; fails unless it succeeded. */
    protected Object answer(FlutterView.Reply reply) {
        waitFor("the answer of a channel call", reply::isDone);
        assertEquals(reply.toString(), FlutterView.Reply.Kind.SUCCESS, reply.getKind());
        return reply.getValue();
    }

    /** Taps a view and its clickable ancestor, as a finger does. */
    protected static void tap(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the text {@code text} shown on the screen. */
    protected static void tapText(Activity a, String text) {
        View v = findText(a.getWindow().getDecorView(), text);
        assertNotNull("no text " + text, v);
        tap(v);
    }

    /** The views of a type under root, in layout order. */
    protected static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    /** The intent the app started last, left for next() to start. */
    protected static Intent started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertNotNull("no activity was started", intent);
        return intent;
    }

    /** Hands the result {@code child} finished with back to {@code caller}, as Android does. */
    protected static void finishInto(Activity child, Activity caller) {
        assertEquals("the screen did not close", true, child.isFinishing());
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The events a Dart-side listener of an event channel received. */
    protected static final class Events implements EventChannel.EventSink {
        public final List<Object> received = Collections.synchronizedList(new ArrayList<>());

        @Override
        public void success(Object event) {
            received.add(event);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            received.add("error:" + errorCode);
        }

        @Override
        public void endOfStream() {
        }
    }
}
