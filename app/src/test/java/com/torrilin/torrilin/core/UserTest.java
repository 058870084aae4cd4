/*
 * Covers the user tab and the screens it leads to. userTab logs in, switches to 我的 and waits for
 * the profile's name, and each test starts from there. The profile screen must show the server's
 * values, and settings must show the installed version and lead to the password change. Logout
 * must clear the stored token, end the server session and prefill the phone on the login screen.
 */
package com.torrilin.torrilin.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.solmeren.base.utils.SPUtils;
import com.torrilin.torrilin.ui.LoginActivity;
import com.torrilin.torrilin.ui.main.MainActivity;
import com.torrilin.torrilin.ui.main.ResetPwdActivity;
import com.torrilin.torrilin.ui.main.SettingActivity;
import com.torrilin.torrilin.ui.main.UserDetailInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The user's own information, the settings screen and logging out. */
public class UserTest extends CoreTest {

    private MainActivity userTab() {
        MainActivity home = home();
        tap(tabBar(home), "我的");
        // Waiting for the name means the profile has arrived, so later taps act on a loaded tab.
        waitText(home, "张经理");
        return home;
    }

    @Test
    public void userInfoShowsTheProfileFromTheServer() {
        MainActivity home = userTab();
        tap(home, "个人信息");
        Activity info = next(home);
        assertTrue(info instanceof UserDetailInfoActivity);
        View root = info.getWindow().getDecorView();
        for (String shown : new String[]{"张经理", "男", PHONE, "门店总经理", "上海浦东店"}) {
            assertNotNull(shown + " is not shown", findText(root, shown));
        }
    }

    @Test
    public void settingsShowTheVersionAndOpenThePasswordChange() {
        MainActivity home = userTab();
        tap(home, "设置");
        Activity settings = next(home);
        assertTrue(settings instanceof SettingActivity);
        assertNotNull(findText(settings.getWindow().getDecorView(), "1.0.0"));
        tap(settings, "修改密码");
        assertTrue(next(settings) instanceof ResetPwdActivity);
    }

    @Test
    public void logoutAsksThenDropsTheTokenAndReturnsToLogin() {
        MainActivity home = userTab();
        // Read before logging out so the old token can be tried against the server afterwards. The
        // empty default also covers a missing key, which the check after logout relies on.
        String token = (String) SPUtils.get(RuntimeEnvironment.getApplication(), "token", "");
        tap(home, "退出登录");
        tapInDialog("确定");
        // Both conditions are awaited so that next finds the login screen already requested once
        // the home screen has finished.
        waitFor("the login screen", () -> home.isFinishing() && peekStarted() != null);
        Activity login = next(home);
        assertTrue(login instanceof LoginActivity);
        assertEquals("", SPUtils.get(RuntimeEnvironment.getApplication(), "token", ""));
        assertTrue(requested("GET", "/api-sso/api/v1/logout"));
        // The old token must now be refused: the answer to a profile request made with it must
        // contain 10001.
        assertTrue("the server no longer takes the old token", call("/api-vip/api/user/get", token).contains("10001"));
        assertNotNull("the phone is prefilled", findText(login.getWindow().getDecorView(), PHONE));
    }
}
