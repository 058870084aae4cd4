/*
 * Drives the e-sign page for sheet JC0001 against the test server from start to finish. The test
 * waits for the preview request, then tries to send before any signer is chosen. The server must
 * refuse, and the page must stay open. It then picks the first signer the dialog offers and sends
 * again. The page must finish, and the store must hold a signSms message for the sheet with a
 * non-empty mobile. firstEntry walks the dialog's view tree to find the name to pick.
 */
package com.torrilin.torrilin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.web.ElectronTagWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The entry sheet's e-sign page (hrd://webcontract): preview, pick a signer, send the sign SMS. */
public class ESignTest extends ServiceTest {

    @Test
    public void theSignSmsGoesToTheChosenSigner() {
        login(PHONE, PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElectronTagWebActivity.class)
                .putExtra("code", "JC0001").putExtra("contractId", "JC0001").putExtra("address", "上海浦东");
        ElectronTagWebActivity page = Robolectric.buildActivity(ElectronTagWebActivity.class, intent).setup().get();
        waitFor("the preview", () -> server.requests().toString().contains("previewContract"));
        click(page, R.id.msg_tv);  // no signer picked yet: the server refuses, and the page stays for the choice
        // The toast text is compared exactly, so any change to the server's refusal wording fails
        // this wait.
        waitFor("the refusal", () -> ShadowToast.getLatestToast() != null && "当前没有可用的签署人".equals(lastToast()));
        assertFalse(page.isFinishing());
        click(page, R.id.choose_rl);
        waitFor("the signers", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Takes the first shown, non-empty label that is not the cancel entry, so the test does
        // not depend on which signers the server lists.
        String name = firstEntry(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        choose(name);
        // Choosing a signer must copy the name into the page's chooser field before the second
        // send.
        assertEquals(name, ((TextView) page.findViewById(R.id.choose_tv)).getText().toString());
        click(page, R.id.msg_tv);
        waitFor("the sms sent", page::isFinishing);
        JsonObject sms = server.store().find("messages", "kind", "signSms");
        assertEquals("JC0001", sms.get("sheetCode").getAsString());
        assertTrue(sms.get("mobile").getAsString().length() > 0);
    }

    /**
     * Pre-order search: a view's own text is checked before its children, and children are checked
     * in index order, so the first label in tree order wins. Returns null when no label qualifies.
     */
    private static String firstEntry(View v) {
        if (v instanceof TextView && v.isShown() && !"取消".equals(((TextView) v).getText().toString())
                && ((TextView) v).getText().length() > 0) {
            return ((TextView) v).getText().toString();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String s = firstEntry(((ViewGroup) v).getChildAt(i));
                if (s != null) {
                    return s;
                }
            }
        }
        return null;
    }
}
