/*
 * Robolectric tests that log in, drive real screens and check three widget behaviours: a double
 * back press on the home screen, the one-button prompt that keeps the forced password reset screen
 * open, and the credit ring filling to the score shown on the credit screen. Each test steps the
 * main looper itself, so posted work and animations finish before the asserts. pressBack sends a
 * full key press and then idles.
 */
package com.torrilin.torrilin.libs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.solmeren.style.bar.CircularSeekBar;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.common.CreditInfoActivity;
import com.torrilin.torrilin.ui.customer.CustomerInfomationActivtity;
import com.torrilin.torrilin.ui.main.ResetPwdActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The company's widgets as their callers use them: ToastUtil, CustomDialogBuilder and CircularSeekBar. */
public class WidgetsTest extends LibsTest {

    @Test
    public void backOnHomeAsksOnceWithAToastThenLeaves() {
        Activity home = login(PHONE, PASSWORD);
        pressBack(home);
        // The first back press only shows the confirmation toast and must leave the activity
        // alive; the second press then finishes it.
        assertEquals("再按一次退出应用", lastToast());
        assertFalse(home.isFinishing());
        pressBack(home);
        assertTrue(home.isFinishing());
    }

    @Test
    public void forcedPasswordResetCannotBeLeftAndSaysWhy() {
        // Unlike PHONE/PASSWORD, this account's login is expected to open ResetPwdActivity next,
        // as the following assert checks.
        Activity home = login("13800000002", "888888");
        Activity reset = next(home);
        assertTrue(reset instanceof ResetPwdActivity);

        click(reset, R.id.toolbar_back);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("提示", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("请修改密码", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        // The prompt is built with no positive button (it stays GONE), so 关闭 is its only button.
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_positive).getVisibility());
        TextView close = (TextView) dialog.findViewById(R.id.dialog_negative);
        assertEquals("关闭", close.getText().toString());
        close.performClick();
        assertFalse(dialog.isShowing());
        // Closing the prompt dismisses only the dialog; the reset screen must stay open, so its
        // back arrow cannot leave it.
        assertFalse(reset.isFinishing());
    }

    @Test
    public void creditRingFillsToTheCustomersScore() {
        Activity customers = openFunction("客户");
        // The list loads asynchronously, so the row is tapped only once the customer's name has
        // been rendered.
        waitFor("the customer list", () -> findText(customers.getWindow().getDecorView(), "上海建工一建") != null);
        tapRow(customers.getWindow().getDecorView(), "上海建工一建");
        Activity customer = next(customers);
        assertTrue(customer instanceof CustomerInfomationActivtity);
        waitFor("the credit entry", () -> findText(customer.getWindow().getDecorView(), "信用") != null);

        click(customer, R.id.tv_more);
        Activity credit = next(customer);
        assertTrue(credit instanceof CreditInfoActivity);
        TextView score = credit.findViewById(R.id.tv_credit_score);
        // Waiting for the 信用分数: prefix ensures the number has arrived before it is parsed.
        waitFor("the credit score", () -> score.getText().toString().startsWith("信用分数: "));
        // The score is the text after the prefix, e.g. 信用分数: 85 parses to 85.
        int points = Integer.parseInt(score.getText().toString().substring("信用分数: ".length()));
        // Advances the clock 10 ms per point plus a 100 ms margin, e.g. 85 points gives 950 ms,
        // which the test treats as enough for the ring to reach the score.
        ShadowLooper.idleMainLooper(points * 10L + 100, TimeUnit.MILLISECONDS);
        // Progress is a float compared with a zero delta, so the ring must land exactly on the
        // score.
        assertEquals(points, ((CircularSeekBar) credit.findViewById(R.id.progress_credit)).getProgress(), 0f);
        assertEquals("A", ((TextView) credit.findViewById(R.id.tv_credit_level)).getText().toString());
    }

    private static void pressBack(Activity activity) {
        // Both ACTION_DOWN and ACTION_UP are sent because an Activity handles back on the key
        // release; the looper is then idled so the toast or finish takes effect.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }
}
