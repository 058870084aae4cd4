package com.torrilin.torrilin.libs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.TabStripLayout;
import com.google.gson.JsonObject;
import com.torrilin.torrilin.AppTest;
import com.torrilin.torrilin.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import io.flutter.facade.FlutterFragment;
import io.flutter.plugin.common.EventChannel;
import io.flutter.view.FlutterView;

/**
 * What the tests of the company libraries share. Each test starts with the analytics library as a new
 * process has it: not initialised, with the system's crash handler (here, one that records the crashes) as the
 * default. It also has the dashboard's Flutter view, the phone's call state and the tab strips.
 */
public abstract class LibsTest extends AppTest {
    /** The crashes that reached the system's default handler (on a device it ends the process). */
    static final List<Throwable> SYSTEM_CRASHES = Collections.synchronizedList(new ArrayList<Throwable>());
    private static final Thread.UncaughtExceptionHandler SYSTEM_HANDLER = (thread, e) -> {
        SYSTEM_CRASHES.add(e);
        e.printStackTrace();
    };
    private static Thread.UncaughtExceptionHandler jvmHandler;

    /** The activities that are started and not stopped, as the app's lifecycle callbacks count them. */
    private final Set<Activity> started = new LinkedHashSet<>();

    @BeforeClass
    public static void newProcess() throws Exception {
        jvmHandler = Thread.getDefaultUncaughtExceptionHandler();
        freshAnalytics();
    }

    @AfterClass
    public static void restoreJvmHandler() {
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
    }

    /** The next test's app is a new process: the analytics singletons and the crash handler start over. */
    @After
    public void endProcess() throws Exception {
        freshAnalytics();
    }

    static void freshAnalytics() throws Exception {
        // AppTest clears the analytics singletons after each test; before the first one they are fresh too.
        Thread.setDefaultUncaughtExceptionHandler(SYSTEM_HANDLER);
        SYSTEM_CRASHES.clear();
    }

    @Before
    public void trackActivities() {
        app().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                started.add(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                started.remove(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The user leaves the app (home button): every started activity is paused and stopped. */
    protected void toBackground() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Activity a : new ArrayList<>(started)) {
            instrumentation.callActivityOnPause(a);
            instrumentation.callActivityOnStop(a);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user comes back to the app: its top activity is restarted and resumed. */
    protected static void toForeground(Activity top) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnRestart(top);
        instrumentation.callActivityOnStart(top);
        instrumentation.callActivityOnResume(top);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home screen's bottom tab strip (BacklogFragment has a tab strip with the same id). */
    protected static TabStripLayout homeTabs(Activity home) {
        ViewGroup page = (ViewGroup) home.findViewById(R.id.viewpager).getParent();
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i).getId() == R.id.ctl_layout) {
                return (TabStripLayout) page.getChildAt(i);
            }
        }
        throw new AssertionError("no tab strip on the home screen");
    }

    /** The home screen's dashboard tab (a Flutter page), once its view exists. */
    protected FlutterView dashboard(Activity home) {
        waitFor("the dashboard's Flutter view", () -> dashboardFragment(home) != null
                && dashboardFragment(home).getFlutterView() != null);
        return dashboardFragment(home).getFlutterView();
    }

    private static FlutterFragment dashboardFragment(Activity home) {
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof FlutterFragment) {
                return (FlutterFragment) f;
            }
        }
        return null;
    }

    /** The phone's call state changes, and Android broadcasts it (PHONE_STATE) as it does. */
    protected static void callState(int state, String extraState) {
        TelephonyManager tm = (TelephonyManager) app().getSystemService(TelephonyManager.class);
        shadowOf(tm).setCallState(state);
        app().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, extraState));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the tab at {@code position} of a tab strip (CommonTabLayout, SlidingTabLayout). */
    protected static void tapTab(View strip, int position) {
        View tab = ((TabStripLayout) strip).getTitleView(position);
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the list row (or cell) showing a text that contains {@code text}. */
    protected static void tapRow(View root, String text) {
        View row = findTextContaining(root, text);
        if (row == null) {
            throw new AssertionError("no row shows " + text);
        }
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static TextView findTextContaining(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findTextContaining(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The analytics events the analytics API received with this event_name. */
    protected List<JsonObject> analyticsEvents(String eventName) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ev : server.store().list("analytics")) {
            if (ev.has("event_name") && eventName.equals(ev.get("event_name").getAsString())) {
                out.add(ev);
            }
        }
        return out;
    }

    protected JsonObject waitForEvent(String eventName) {
        waitFor("the analytics event " + eventName, () -> !analyticsEvents(eventName).isEmpty());
        return analyticsEvents(eventName).get(0);
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** The Dart side of an event stream: keeps every event. */
    static final class Events implements EventChannel.EventSink {
        final List<Object> events = Collections.synchronizedList(new ArrayList<>());

        @Override
        public void success(Object event) {
            events.add(event);
        }

        @Override
        public void error(String code, String message, Object details) {
            events.add("error " + code + ": " + message);
        }

        @Override
        public void endOfStream() {
            events.add("end");
        }

        List<Object> list() {
            synchronized (events) {
                return new ArrayList<>(events);
            }
        }
    }
}
