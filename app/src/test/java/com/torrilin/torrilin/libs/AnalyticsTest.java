/*
 * The tests log in, drive the app through its lifecycle, its screens and the dashboard's Flutter
 * channel, then read what the fake server stored to check the analytics. One test follows the
 * session id across background and foreground and checks an event's fields. Another crashes a
 * worker thread and expects both a stored crash report and the same throwable in SYSTEM_CRASHES.
 * Two call "openLaunch" with a tel: URL: a full one starts the dialer, logs an event and answers
 * only when the call ends, while an empty one is refused at once.
 */
package com.torrilin.torrilin.libs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.google.gson.JsonObject;
import com.solmeren.analytics.analyticslibrary.ZNAnalytics;
import com.torrilin.torrilin.R;

import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;

import io.flutter.view.FlutterView;

/** ZN analytics: sessions, the user, events and crashes reach the analytics API; the dial call's answer. */
public class AnalyticsTest extends LibsTest {

    @Test
    public void sessionsUserAndEventsReachTheAnalyticsApi() {
        Activity home = login(PHONE, PASSWORD);
        ZNAnalytics analytics = ZNAnalytics.getInstance();
        // The library was initialised with the application object itself and the fixed app id
        // shown.
        assertSame(app(), analytics.getmContext());
        assertEquals("商户APP", analytics.getAppId());
        // The user id is set some time after login, so it is polled rather than read once.
        waitFor("the logged-in user's id", () -> "U001".equals(analytics.getUserId()));

        // Stopping every started activity keeps the session, and restarting the top one opens a
        // new session id, which the next event must carry.
        String session = analytics.getSessionId();
        toBackground();
        assertEquals(session, analytics.getSessionId());
        toForeground(home);
        String newSession = analytics.getSessionId();
        assertNotEquals(session, newSession);

        // The tab at position 4 holds the settings row whose click produces the event.
        tapTab(homeTabs(home), 4);
        click(home, R.id.layout_set);
        JsonObject event = waitForEvent("用户点击设置");
        assertEquals("event", str(event, "type"));
        assertEquals("商户APP", str(event, "appId"));
        assertEquals("U001", str(event, "userId"));
        assertEquals(newSession, str(event, "sessionId"));
        assertTrue(server.requests().contains("POST 203.0.113.10 /msc/data/upload"));
    }

    @Test
    public void uncaughtExceptionIsReportedThenPassedOn() throws Exception {
        launch();
        IllegalStateException crash = new IllegalStateException("扫码结果为空");
        // Nothing catches the exception in this thread, so it goes to the default handler, which
        // LibsTest set to SYSTEM_HANDLER; whatever the app put in front of that must report the
        // crash and still pass it on.
        Thread worker = new Thread(() -> {
            throw crash;
        }, "worker");
        worker.start();
        // The join is bounded so that a handler that blocks fails the test instead of hanging it.
        worker.join(15000);

        JsonObject report = server.store().find("analytics", "type", "crash");
        assertNotNull(report);
        assertTrue(str(report, "exception").startsWith("java.lang.IllegalStateException: 扫码结果为空"));
        // The stored stack trace must reach the lambda's frame in this class, not just the
        // message.
        assertTrue(str(report, "exception").contains("at " + AnalyticsTest.class.getName()));
        // Exactly one crash, the very same object, reached the system's handler.
        assertEquals(Collections.singletonList(crash), SYSTEM_CRASHES);
    }

    @Test
    public void dialIsReportedAndAnsweredWhenTheCallEnds() {
        Activity home = login(PHONE, PASSWORD);
        FlutterView dashboard = dashboard(home);
        HashMap<String, Object> args = new HashMap<>();
        args.put("url", "tel:13900000001");
        // The Reply stays open until the app answers it.
        FlutterView.Reply reply = dashboard.invokeMethod("znlh_flutter_event", "openLaunch", args);

        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
        JsonObject event = waitForEvent("拔打电话");
        assertEquals("13900000001", str(event, "phonenumber"));
        assertEquals("U001", str(event, "userId"));

        // Off-hook alone must not answer; the reply gets "1" once the state goes back to idle.
        callState(TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_OFFHOOK);
        assertFalse(reply.isDone());
        callState(TelephonyManager.CALL_STATE_IDLE, TelephonyManager.EXTRA_STATE_IDLE);
        assertEquals("1", reply.getValue());
    }

    @Test
    public void dialWithoutANumberIsRefused() {
        Activity home = login(PHONE, PASSWORD);
        FlutterView dashboard = dashboard(home);
        HashMap<String, Object> args = new HashMap<>();
        args.put("url", "tel:");
        FlutterView.Reply reply = dashboard.invokeMethod("znlh_flutter_event", "openLaunch", args);

        // An empty number gets an error code at once, starts nothing, and a later idle state logs
        // no dial event.
        assertEquals("invalid_url", reply.getErrorCode());
        assertNull(shadowOf(app()).getNextStartedActivity());
        callState(TelephonyManager.CALL_STATE_IDLE, TelephonyManager.EXTRA_STATE_IDLE);
        assertTrue(analyticsEvents("拔打电话").isEmpty());
    }
}
