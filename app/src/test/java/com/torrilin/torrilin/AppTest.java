package com.torrilin.torrilin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torrilin.stubserver.StubServer;
import com.torrilin.torrilin.ui.LoginActivity;
import com.torrilin.torrilin.ui.main.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * Base of the app's job tests: each test gets a fresh stubs/server (the backend stand-in) as the JVM's HTTP
 * proxy, an app booted by Robolectric from the manifest (ZnlApplication), and helpers to drive it as a user
 * would: start from the launcher activity, log in, follow the screens the app opens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0).useAsProxy();
    }

    @After
    public void stopServer() throws Exception {
        // requests still running would reach the next test's server, the JVM's proxy by then
        io.reactivex.schedulers.Schedulers.shutdown();
        io.reactivex.schedulers.Schedulers.start();
        server.stop();
        // A new process on a device starts with fresh statics; Robolectric keeps one class loader for the run, so
        // the next test's app must not inherit ARouter's context and handler, the analytics singletons, RxBus's subscribers, FileProvider's
        // roots (the old app's directories), the app's own bus listeners or its progress dialog from this one.
        clearStatic(com.alibaba.android.arouter.launcher.ARouter.class, "hasInit", false);
        clearStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        clearStatic(com.hwangjr.rxbus.RxBus.class, "sBus", null);
        clearStatic(com.solmeren.analytics.analyticslibrary.ZNAnalytics.class, "znAnalytics", null);
        clearStatic(com.solmeren.analytics.analyticslibrary.http.HttpManager.class, "httpManager", null);
        clearStatic(com.solmeren.analytics.analyticslibrary.exception.ExceptionHandler.class, "sCrashHandler", null);
        ((java.util.Map<?, ?>) field(android.support.v4.content.FileProvider.class, "sCache").get(null)).clear();
        ((java.util.List<?>) field(com.solmeren.base.bus.BusManager.class, "mListeners").get(com.solmeren.base.bus.BusManager.get())).clear();
        clearStatic(com.solmeren.http.ApiCallHelper.class, "mProgressDialog", null);
    }

    private static void clearStatic(Class<?> cls, String field, Object value) throws Exception {
        field(cls, field).set(null, value);
    }

    private static java.lang.reflect.Field field(Class<?> cls, String name) throws Exception {
        java.lang.reflect.Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** The launcher activity from the manifest, started and shown, with its 2 s splash run out. */
    protected Activity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launch);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        return next(splash.get());
    }

    /** Starts, as Android would, the activity that {@code from} (or the app) asked to start last. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from) {
        if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null
                && (from == null || shadowOf(from).peekNextStartedActivity() == null)) {
            // a screen asked for from background work is started once the main looper runs
            waitFor("a new screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                    || (from != null && shadowOf(from).peekNextStartedActivity() != null));
        }
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null && from != null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("no activity was started", intent);
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until {@code done} holds; background (io) work runs on its own threads. */
    protected void waitFor(String what, Condition done) {
        long end = System.currentTimeMillis() + 30000;
        RuntimeException last = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (done.holds()) {
                    return;
                }
            } catch (RuntimeException notYet) {
                last = notYet; // e.g. a view of a fragment that is not inflated yet
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("timed out waiting for " + what + "; the server had: " + server.requests(), last);
    }

    /** From the start: the login screen, phone and password typed, 登录 clicked; returns the screen it opens. */
    protected Activity login(String phone, String password) {
        LoginActivity login = (LoginActivity) launch();
        ((EditText) login.findViewById(R.id.et_username)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        click(login, R.id.tv_login);
        waitFor("login answer", () -> login.isFinishing()
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(login);
    }

    /** Logs in from the start, then opens the home grid's function {@code name}; returns the screen it opens. */
    protected <T extends Activity> T openFunction(String name) {
        Activity home = login(PHONE, PASSWORD);
        waitFor("the function grid", () -> findText(home.getWindow().getDecorView(), name) != null);
        View cell = findText(home.getWindow().getDecorView(), name);
        while (cell.getId() != R.id.layout_main_item) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return next(home);
    }

    /** The first TextView under {@code root} showing exactly {@code text}, or null. */
    protected static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the last toast the app showed (ToastUtil's custom view or a plain one). */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull("no toast was shown", toast);
        View msg = toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_toast_msg);
        return msg instanceof TextView ? ((TextView) msg).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps 更多 (tv_more) and then the menu's entry {@code name}, once the screen has built its menu
     * (mTopRightMenu, after its record and buttons have loaded; before that, tv_more may open the approval log).
     */
    protected void more(Activity a, String name) {
        waitFor("the 更多 entry " + name, () -> {
            android.widget.PopupWindow menu = topRightMenu(a);
            return menu != null && entry(menu.getContentView(), name) != null;
        });
        click(a, R.id.tv_more);
        android.widget.PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        org.junit.Assert.assertTrue("the 更多 menu is not showing", shown == topRightMenu(a) && shown.isShowing());
        entry(shown.getContentView(), name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The menu row showing {@code name} (the menu need not be showing). */
    private static View entry(View v, String name) {
        if (v instanceof TextView && name.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = entry(((ViewGroup) v).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static android.widget.PopupWindow topRightMenu(Activity a) {
        try {
            return (android.widget.PopupWindow) field(a.getClass(), "mTopRightMenu").get(a);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public interface Condition {
        boolean holds();
    }
}
