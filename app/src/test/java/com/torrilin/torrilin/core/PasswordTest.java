/*
 * Tests the password-change screen reached from 我的 → 设置 → 修改密码, and the forced change after
 * logging in with a default password. fill() enters the old, new and confirming passwords and
 * submits. serverPassword() then reads the stored password back from the test server's user
 * record. Three inputs are refused on the device before any request is sent. A wrong old password
 * is refused by the server.
 */
package com.torrilin.torrilin.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import com.solmeren.base.utils.SPUtils;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.main.MainActivity;
import com.torrilin.torrilin.ui.main.ResetPwdActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Changing the password, and the forced change after logging in with the default one. */
public class PasswordTest extends CoreTest {

    /**
     * Each tap idles the main looper, so next() can pick up the screen that tap started. The
     * settings screen then leads to the reset screen in the same way.
     */
    private ResetPwdActivity openReset() {
        MainActivity home = home();
        tap(tabBar(home), "我的");
        tap(home, "设置");
        Activity settings = next(home);
        tap(settings, "修改密码");
        return next(settings);
    }

    private void fill(Activity a, String origin, String pwd, String confirm) {
        ((EditText) a.findViewById(R.id.et_origin_pwd)).setText(origin);
        ((EditText) a.findViewById(R.id.et_new_pwd)).setText(pwd);
        ((EditText) a.findViewById(R.id.et_confirm_pwd)).setText(confirm);
        click(a, R.id.tv_submit);
    }

    private String serverPassword(String userCode) {
        return server.store().user(userCode).get("password").getAsString();
    }

    @Test
    public void changingThePasswordStoresTheNewOne() {
        ResetPwdActivity reset = openReset();
        fill(reset, PASSWORD, "654321", "654321");
        waitToast("修改成功");
        assertTrue(reset.isFinishing());
        assertEquals("654321", serverPassword("U001"));
        assertTrue("the passwords go in the body", requested("POST", "/api-vip/api/user/modifyPasswd"));
        assertEquals("654321", SPUtils.get(RuntimeEnvironment.getApplication(), "password", ""));
    }

    @Test
    public void badInputIsCaughtBeforeSendingAndAWrongOldPasswordIsRefused() {
        ResetPwdActivity reset = openReset();
        fill(reset, PASSWORD, "12345", "12345");
        // The three checks run in order: a new password under six characters, a confirmation that
        // differs, and a new password equal to the starting one. Each shows its toast
        // synchronously, so lastToast() is read without waiting.
        assertEquals("请输入6到22位密码", lastToast());
        fill(reset, PASSWORD, "654321", "654322");
        assertEquals("两次密码不一致", lastToast());
        fill(reset, PASSWORD, PASSWORD, PASSWORD);
        assertEquals("修改的密码不能为初始密码", lastToast());
        // None of the three refusals above may have reached the server.
        assertFalse(requested("POST", "/api-vip/api/user/modifyPasswd"));

        fill(reset, "000000", "654321", "654321");
        waitToast("修改失败");
        assertFalse(reset.isFinishing());
        assertEquals(PASSWORD, serverPassword("U001"));
    }

    @Test
    public void theDefaultPasswordForcesAChangeBeforeHome() {
        // Logging in with this default password first opens home, which finishes at once and hands
        // over to the reset screen with the old password already filled in.
        Activity home = login("13800000002", "888888");
        assertTrue(home instanceof MainActivity);
        assertTrue("home gives way to the forced change", home.isFinishing());
        ResetPwdActivity reset = next(home);
        assertEquals("888888", ((EditText) reset.findViewById(R.id.et_origin_pwd)).getText().toString());
        // The back key is sent down and up and the looper is idled, so any finish it caused would
        // already show.
        reset.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        reset.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("back does not skip the change", reset.isFinishing());

        fill(reset, "888888", "135790", "135790");
        waitToast("修改成功");
        assertEquals("135790", serverPassword("U002"));
        assertTrue(reset.isFinishing());
        Activity again = next(reset);
        assertTrue(again instanceof MainActivity);
        assertFalse("home stays this time", again.isFinishing());
    }
}
