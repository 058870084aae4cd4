/*
 * Covers enterprise certification of customer 张三 (CUS0002), started from the hub's 去认证 link.
 * Certification needs contact CON0002 to be certified first, so the first two tests set that in
 * the server store before opening the hub. The company code and legal person come either from a
 * lookup by company name or from a chosen licence image. Each test then submits and checks both
 * the screens and the stored customer record. The third test checks the refusals: an uncertified
 * contact, an unknown company and missing fields.
 */
package com.torrilin.torrilin.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.gson.JsonObject;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.common.CreditInfoActivity;
import com.torrilin.torrilin.ui.contact.AuthSuccessActivity;
import com.torrilin.torrilin.ui.customer.CustomerAuthActivity;
import com.torrilin.torrilin.ui.customer.CustomerInfomationActivtity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Certify a customer's enterprise (name lookup or licence photo), then see its credit. */
public class CustomerCertifyTest extends CrmTest {

    @Test
    public void certifiesByEnterpriseLookupThenShowsCredit() {
        // Without this, tapping 去认证 only shows a prompt and opens no screen, as the last test
        // checks.
        server.store().get("contacts", "CON0002").addProperty("userAuthStatus", 1);
        CustomerInfomationActivtity hub = openHub("张三");
        waitFor("去认证", () -> "去认证".equals(text(hub, R.id.tv_more)));
        click(hub, R.id.tv_more);
        waitFor("auth screen", CrmTest::started);
        CustomerAuthActivity auth = next(hub);
        fill(auth, R.id.layout_company_name, "江苏示例钢构");
        click(auth, R.id.tv_confirm);
        // tv_confirm runs the lookup by company name, and the code field filling in shows that the
        // reply arrived.
        waitFor("lookup", () -> "91320100MA1XXXXX0K".equals(item(auth, R.id.layout_company_code)));
        assertEquals("周强", item(auth, R.id.layout_company_corporation));
        click(auth, R.id.btn_submit);
        waitFor("certified", CrmTest::started);
        AuthSuccessActivity ok = next(auth);
        assertEquals("91320100MA1XXXXX0K", item(ok, R.id.layout_company_code));
        // Results are delivered by hand. The success screen's result finishes the auth screen, and
        // the auth screen's result makes the hub reload its header.
        click(ok, R.id.toolbar_back);
        deliverResult(auth, ok);
        assertTrue(auth.isFinishing());
        deliverResult(hub, auth);
        waitFor("header reloaded", () -> "信用".equals(text(hub, R.id.tv_more)));
        // After the reload the hub shows 信用 and the certified badge. The store holds status 1 and
        // the legal person taken from the lookup.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.iv_auth).getVisibility());
        JsonObject cu = server.store().get("customers", "CUS0002");
        assertEquals(1, cu.get("entAuthStatus").getAsInt());
        assertEquals("周强", cu.get("legalPerson").getAsString());

        click(hub, R.id.tv_more);
        CreditInfoActivity credit = next(hub);
        waitFor("credit", () -> "A".equals(text(credit, R.id.tv_credit_level)));
        assertEquals("信用分数: 76", text(credit, R.id.tv_credit_score));
        assertEquals("后付", item(credit, R.id.tv_credit_payment_method));
        assertTappable(credit, credit.findViewById(R.id.tv_credit_payment_method));
        assertEquals("周强", item(credit, R.id.tv_credit_legal));
    }

    @Test
    public void certifiesFromLicencePhotoAndKeepsTheImage() throws Exception {
        server.store().get("contacts", "CON0002").addProperty("userAuthStatus", 1);
        // Grants storage permission before the photo is chosen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CustomerInfomationActivtity hub = openHub("张三");
        waitFor("去认证", () -> "去认证".equals(text(hub, R.id.tv_more)));
        click(hub, R.id.tv_more);
        waitFor("auth screen", CrmTest::started);
        CustomerAuthActivity auth = next(hub);
        click(auth, R.id.iv_photo);
        // 相册 starts an ACTION_GET_CONTENT intent. The test answers it itself: it writes a small
        // file in the cache dir and returns that file's URI as the result.
        tapInDialog("相册");
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File licence = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.png");
        try (FileOutputStream out = new FileOutputStream(licence)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        shadowOf(auth).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(licence)));
        waitFor("licence read", () -> "江苏示例钢构有限公司".equals(item(auth, R.id.layout_company_name)));
        assertEquals("91320100MA1XXXXX0K", item(auth, R.id.layout_company_code));
        assertEquals("周强", item(auth, R.id.layout_company_corporation));
        click(auth, R.id.btn_submit);
        // This waits on the store rather than the screen, so the record is updated before the
        // success screen is checked. entImages holding one entry shows the chosen image was saved
        // with the record.
        waitFor("certified", () -> server.store().get("customers", "CUS0002").get("entAuthStatus").getAsInt() == 1);
        waitFor("success screen", CrmTest::started);
        JsonObject cu = server.store().get("customers", "CUS0002");
        assertEquals(1, cu.get("entAuthStatus").getAsInt());
        assertEquals(1, cu.getAsJsonArray("entImages").size());
        assertTrue(next(auth) instanceof AuthSuccessActivity);
    }

    @Test
    public void certificationNeedsACertifiedContactAndComplete() {
        CustomerInfomationActivtity hub = openHub("张三");
        waitFor("去认证", () -> "去认证".equals(text(hub, R.id.tv_more)));
        click(hub, R.id.tv_more);
        // With the contact uncertified, the link shows a dialog saying 请先完成联系人认证 and starts no
        // screen.
        waitFor("prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请先完成联系人认证") != null);
        assertFalse(started());

        // The contact is certified in the store while the dialog is still open. After the dialog
        // is dismissed, the next tap on the link opens the auth screen.
        server.store().get("contacts", "CON0002").addProperty("userAuthStatus", 1);
        tapInDialog("知道了");
        click(hub, R.id.tv_more);
        waitFor("auth screen", CrmTest::started);
        CustomerAuthActivity auth = next(hub);
        fill(auth, R.id.layout_company_name, "不存在的公司");
        click(auth, R.id.tv_confirm);
        // An unknown company name gets 未查询到该企业信息 from the lookup, and the code and legal person
        // stay empty.
        waitFor("lookup refused", () -> "未查询到该企业信息".equals(lastToast()));
        click(auth, R.id.btn_submit);
        // Submit checks the credit code first and the legal person second, with one toast for
        // each. Nothing reaches the store, so entAuthStatus stays 0.
        assertEquals("请填写统一社会信用代码", lastToast());
        fill(auth, R.id.layout_company_code, "91320100MA1XXXXX0K");
        click(auth, R.id.btn_submit);
        assertEquals("请填写法定代表人", lastToast());
        assertEquals(0, server.store().get("customers", "CUS0002").get("entAuthStatus").getAsInt());
    }
}
