/*
 * Tests the two ways an expired login sends the user back to the login screen. One test has the
 * server reject the next call as expired. The other has the embedded Flutter board ask for a
 * relogin, which must also clear the stored token and show a toast saying why.
 */
package com.torrilin.torrilin.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.solmeren.base.utils.SPUtils;
import com.torrilin.torrilin.ui.LoginActivity;
import com.torrilin.torrilin.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.flutter.view.FlutterView;

/** An expired login: a call answered with the expired-login code, or Flutter's relogin, goes back to login. */
public class ExpiredLoginTest extends CoreTest {

    @Test
    public void aCallAnsweredWithTheExpiredLoginCodeReturnsToLogin() {
        MainActivity home = home();
        // The tokens are expired only after home() has logged in, so the login succeeds and the
        // next call, made when the 我的 tab is opened, meets the expiry.
        server.store().expireAllTokens();
        tap(tabBar(home), "我的");
        waitFor("the login screen", () -> home.isFinishing());
        assertTrue(next(home) instanceof LoginActivity);
    }

    @Test
    public void flutterReloginDropsTheTokenAndSaysWhy() {
        MainActivity home = home();
        FlutterView board = views(home.getWindow().getDecorView(), FlutterView.class).get(0);
        // The relogin call must answer TRUE before the screen change and the cleared token are
        // checked.
        assertEquals(Boolean.TRUE, board.invokeMethod("znlh_flutter_data", "relogin", null).getValue());
        Activity login = next(home);
        assertTrue(login instanceof LoginActivity);
        assertTrue(home.isFinishing());
        assertEquals("", SPUtils.get(RuntimeEnvironment.getApplication(), "token", ""));
        assertEquals("登录失效 , 请重新登陆", lastToast());
    }
}
