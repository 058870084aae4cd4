/*
 * Logs in with the test account and checks that the home screen opens, the success toast shows and
 * a non-empty value is saved under the key token.
 */
package com.torrilin.torrilin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.solmeren.base.utils.SPUtils;
import com.torrilin.torrilin.AppTest;
import com.torrilin.torrilin.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends AppTest {
    @Test
    public void logsInAndOpensHome() {
        Activity home = login(PHONE, PASSWORD);
        assertTrue(home instanceof MainActivity);
        assertEquals("登录成功", lastToast());
        // With "" as the default, a missing token reads as empty and fails the length check
        // instead of throwing.
        String token = (String) SPUtils.get(RuntimeEnvironment.getApplication(), "token", "");
        assertTrue(token.length() > 0);
    }
}
