package com.torrilin.torrilin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torrilin.stubserver.StubServer;
import com.torrilin.torrilin.host.ShadowCameraFrame;
import com.torrilin.torrilin.stock.ui.AccurateStockActivity;
import com.torrilin.torrilin.ui.camera.QRScanActivity;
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
        // requests cut off by the stop answer their errors to the main looper: let them land now, in this test's
        // app, not in the next test's setup (where no ActivityThread is there to lay their views out)
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("RxCachedThreadScheduler")) {
                t.join(5000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // A new process on a device starts with fresh statics; Robolectric keeps one class loader for the run, so
        // the next test's app must not inherit ARouter's context and handler, the analytics singletons, RxBus's subscribers, FileProvider's
        // roots (the old app's directories), the app's own bus listeners, its progress dialog or a QR code still held
        // before the camera (or a preview waiting for it) from this one.
        clearStatic(com.alibaba.android.arouter.launcher.ARouter.class, "hasInit", false);
        clearStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        clearStatic(com.hwangjr.rxbus.RxBus.class, "sBus", null);
        clearStatic(com.solmeren.analytics.analyticslibrary.ZNAnalytics.class, "znAnalytics", null);
        clearStatic(com.solmeren.analytics.analyticslibrary.http.HttpManager.class, "httpManager", null);
        clearStatic(com.solmeren.analytics.analyticslibrary.exception.ExceptionHandler.class, "sCrashHandler", null);
        ((java.util.Map<?, ?>) field(android.support.v4.content.FileProvider.class, "sCache").get(null)).clear();
        ((java.util.List<?>) field(com.solmeren.base.bus.BusManager.class, "mListeners").get(com.solmeren.base.bus.BusManager.get())).clear();
        clearStatic(com.solmeren.http.ApiCallHelper.class, "mProgressDialog", null);
        clearStatic(com.torrilin.torrilin.host.ShadowCameraFrame.class, "qrCode", null);
        clearStatic(com.torrilin.torrilin.host.ShadowCameraFrame.class, "waiting", null);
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
        return signIn((LoginActivity) launch(), phone, password);
    }

    /** On the login screen: phone and password typed, 登录 clicked; returns the screen it opens. */
    protected Activity signIn(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_username)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        click(login, R.id.tv_login);
        waitFor("login answer", () -> login.isFinishing()
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(login);
    }

    /** Logs in from the start, then opens the home grid's function {@code name}; returns the screen it opens. */
    protected <T extends Activity> T openFunction(String name) {
        return openFunction(login(PHONE, PASSWORD), name);
    }

    /** On the home screen's grid, opens the function {@code name}; returns the screen it opens. */
    protected <T extends Activity> T openFunction(Activity home, String name) {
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

    /** On 精准库存: the scan icon tapped with a QR code of {@code code} before the camera; returns the screen the scan opens. */
    protected <T extends Activity> T scan(AccurateStockActivity stock, String code) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTappable(stock, stock.findViewById(R.id.iv_scan));
        click(stock, R.id.iv_scan);
        QRScanActivity scan = next(stock);
        ShadowCameraFrame.showQRCode(code);
        waitFor("the scan", scan::isFinishing);
        return next(scan);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Asserts that a user sees {@code v} and can tap it on a 1080x1920 screen: with the screen laid out at that size
     * (and scrolled to it), it is shown, has a size, its centre (a TextView's: its text's) is in the window, and no
     * other view is drawn there: none after it (a view, or a group with a background), no image or text before it.
     */
    protected static void assertTappable(Activity a, View v) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        String name = v.getId() == View.NO_ID ? v.toString() : a.getResources().getResourceEntryName(v.getId());
        org.junit.Assert.assertTrue(name + " is not shown", v.isShown());
        org.junit.Assert.assertTrue(name + " has no size", v.getWidth() > 0 && v.getHeight() > 0);
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        int x = at[0] + v.getWidth() / 2;
        int y = at[1] + v.getHeight() / 2;
        if (v instanceof TextView && ((TextView) v).length() > 0 && ((TextView) v).getLayout() != null) {
            TextView tv = (TextView) v;
            android.text.Layout text = tv.getLayout();
            x = at[0] + tv.getTotalPaddingLeft() + (int) (text.getLineLeft(0) + text.getLineRight(0)) / 2 - tv.getScrollX();
            y = at[1] + tv.getTotalPaddingTop() + (text.getLineTop(0) + text.getLineBottom(0)) / 2 - tv.getScrollY();
        }
        org.junit.Assert.assertTrue(name + " is outside the window", seen(v).contains(x, y));
        java.util.List<View> drawn = new java.util.ArrayList<>();
        drawOrder(root, drawn);
        boolean after = false;
        for (View w : drawn) {
            after |= w == v;
            if (w == v || related(v, w) || related(w, v) || !w.isShown() || !seen(w).contains(x, y)) {
                continue;
            }
            boolean content = w instanceof android.widget.ImageView ? ((android.widget.ImageView) w).getDrawable() != null
                    : w instanceof TextView && ((TextView) w).length() > 0;
            if (after ? !(w instanceof ViewGroup) || w.getBackground() != null : content) {
                fail(name + " is covered by " + w);
            }
        }
    }

    /** The part of {@code v} that its parents (the window the last) show, in the window's coordinates. */
    private static android.graphics.Rect seen(View v) {
        android.graphics.Rect r = new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight());
        for (View c = v; c.getParent() instanceof View; c = (View) c.getParent()) {
            View p = (View) c.getParent();
            r.offset((int) c.getX() - p.getScrollX(), (int) c.getY() - p.getScrollY());
            if (!r.intersect(0, 0, p.getWidth(), p.getHeight())) {
                r.setEmpty();
            }
        }
        return r;
    }

    private static void drawOrder(View v, java.util.List<View> drawn) {
        drawn.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            drawOrder(((ViewGroup) v).getChildAt(i), drawn);
        }
    }

    /** Whether {@code ancestor} holds {@code v}. */
    private static boolean related(View v, View ancestor) {
        for (android.view.ViewParent p = v.getParent(); p != null; p = p.getParent()) {
            if (p == ancestor) {
                return true;
            }
        }
        return false;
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
        assertTappable(a, a.findViewById(R.id.tv_more));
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

    /**
     * What another user's app does meanwhile: one call to the stand-in backend as the user with {@code phone}
     * (JSON body), returning its answer. Used to set up records that wait for the user under test.
     */
    protected com.google.gson.JsonObject api(String phone, String method, String path, String body) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://api.gateway.example" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("X-Auth-Token", server.store().tokenFor(phone));
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            c.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        try (java.io.InputStream in = c.getInputStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) > 0) {
                out.write(b, 0, n);
            }
            com.google.gson.JsonObject answer = json(new String(out.toByteArray(), java.nio.charset.StandardCharsets.UTF_8));
            org.junit.Assert.assertTrue(path + ": " + answer, answer.get("success").getAsBoolean());
            return answer;
        }
    }

    protected static com.google.gson.JsonObject json(String text) {
        return new com.google.gson.JsonParser().parse(text).getAsJsonObject();
    }
}
