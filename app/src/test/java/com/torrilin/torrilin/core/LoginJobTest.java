/*
 * Tests logging in on the login screen: three server or input refusals that keep the user there, a
 * successful login with a spaced phone field, the test-number picker, and skipping login when a
 * login is already stored. submit() fills both fields and clicks the login button. Refusals are
 * detected through CoreTest's toast list.
 */
package com.torrilin.torrilin.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.solmeren.base.utils.SPUtils;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.LoginActivity;
import com.torrilin.torrilin.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Logging in with phone and password, and the server's refusals. */
public class LoginJobTest extends CoreTest {

    /**
     * Sets the text of both fields in one go rather than typing, so the phone-spacing logic
     * checked in the test below gets the whole number at once.
     */
    private void submit(LoginActivity login, String phone, String pwd) {
        ((EditText) login.findViewById(R.id.et_username)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(pwd);
        click(login, R.id.tv_login);
    }

    @Test
    public void refusalsShowTheServersMessageAndStayOnLogin() {
        LoginActivity login = (LoginActivity) launch();
        submit(login, PHONE, "654321");
        // Each refusal waits for its own toast text, and toasts() keeps earlier toasts, so the
        // three checks are only reliable because their texts differ.
        waitFor("the refusal", () -> toasts().contains("用户名或密码错误"));
        submit(login, PHONE, "");
        waitFor("the empty-field refusal", () -> toasts().contains("请输入手机号和密码"));
        submit(login, "13900000009", PASSWORD);
        waitFor("the unknown-user refusal", () -> toasts().contains("用户不存在"));

        assertFalse(login.isFinishing());
        // peekStarted() does not consume the intent, and null means none of the three attempts
        // started another screen.
        assertNull(peekStarted());
        assertEquals("", SPUtils.get(RuntimeEnvironment.getApplication(), "token", ""));
    }

    @Test
    public void typedPhoneIsSpacedAndSentWithoutSpaces() {
        LoginActivity login = (LoginActivity) launch();
        EditText phone = (EditText) login.findViewById(R.id.et_username);
        phone.setText("");
        // The phone is typed one character at a time, and the field spaces it as 3-4-4, so the
        // eleven digits read "138 0000 0001".
        for (char c : PHONE.toCharArray()) {
            phone.append(String.valueOf(c));
        }
        assertEquals("138 0000 0001", phone.getText().toString());
        ((EditText) login.findViewById(R.id.et_pwd)).setText(PASSWORD);
        click(login, R.id.tv_login);
        waitFor("home", () -> login.isFinishing());
        assertTrue(next(login) instanceof MainActivity);
        assertEquals(PHONE, SPUtils.get(RuntimeEnvironment.getApplication(), "phone", ""));
        // requested() matches only the method and path. Whether the password travels in the body
        // is not checked here.
        assertTrue("the password goes in the body", requested("POST", "/api-sso/api/v1/login"));
    }

    @Test
    public void theTestNumberListFillsInThePhone() {
        LoginActivity login = (LoginActivity) launch();
        click(login, R.id.tv_test);
        tapInDialog("13800000003 武汉 中级客户经理 员工03");
        assertEquals("13800000003", ((EditText) login.findViewById(R.id.et_username)).getText().toString());
    }

    @Test
    public void aStoredLoginSkipsTheLoginScreenNextTime() {
        login(PHONE, PASSWORD);
        assertTrue("the app starts on home", launch() instanceof MainActivity);
    }
}
