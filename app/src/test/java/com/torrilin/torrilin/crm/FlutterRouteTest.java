/*
 * Reaches native screens from the Flutter contacts page. It logs in, opens the page through
 * FlutterNavigator.navigateToContact, and then invokes the Flutter view's method channels
 * directly, standing in for the Dart side. One test sends gotoAuth on znlh_flutter_method and
 * certifies contact CON0002 with front and back ID-card images. The other sends openUrlFromFlutter
 * on hybrid_stack_manager to open a customer's credit page. choosePhoto answers each gallery
 * intent with a file written to the cache directory.
 */
package com.torrilin.torrilin.crm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.taobao.hybridstackmanager.FlutterWrapperActivity;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.flutter.FlutterNavigator;
import com.torrilin.torrilin.ui.common.CreditInfoActivity;
import com.torrilin.torrilin.ui.contact.AuthSuccessActivity;
import com.torrilin.torrilin.ui.contact.ContactAuthActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import io.flutter.view.FlutterView;

/** From the Flutter contacts page (FlutterNavigator.navigateToContact): ID-card certification and the credit page. */
public class FlutterRouteTest extends CrmTest {

    @Test
    public void flutterContactsPageCertifiesCustomersContact() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FlutterWrapperActivity page = flutterContacts();
        assertEquals("hrd://contacts_all_list", page.getPageUrl());
        HashMap<String, Object> args = new HashMap<>();
        args.put("customerCode", "CUS0002");
        // gotoAuth is given only the customerCode, yet it leads to the contact auth screen, and
        // the result is checked on contact record CON0002.
        FlutterView.Reply reply = page.getFlutterView().invokeMethod("znlh_flutter_method", "gotoAuth", args);
        assertEquals(FlutterView.Reply.Kind.SUCCESS, reply.getKind());
        ContactAuthActivity auth = next(page);
        choosePhoto(auth, R.id.iv_photo, "front.png");
        // The front image fills in the ID number. The back image only sets a tag on
        // iv_id_card_back, which the wait uses as its sign that the image is shown.
        waitFor("card read", () -> "310101199001011234".equals(item(auth, R.id.layout_contact_id)));
        choosePhoto(auth, R.id.iv_photo_back, "back.png");
        waitFor("back shown", () -> auth.findViewById(R.id.iv_id_card_back).getTag() != null);
        click(auth, R.id.btn_submit);
        waitFor("certified", CrmTest::started);
        Activity ok = next(auth);
        assertEquals(AuthSuccessActivity.class, ok.getClass());
        JsonObject ct = server.store().get("contacts", "CON0002");
        assertEquals(1, ct.get("userAuthStatus").getAsInt());
        assertEquals("310101199001011234", ct.get("idcardNum").getAsString());
    }

    @Test
    public void flutterPageOpensNativeCreditDetail() {
        FlutterWrapperActivity page = flutterContacts();
        HashMap<String, Object> args = new HashMap<>();
        HashMap<String, Object> params = new HashMap<>();
        // The route goes in url, with an empty query map, and bizType and bizCode go in params.
        // The credit page then shows the enterprise and contact of CUS0001.
        params.put("bizType", "2");
        params.put("bizCode", "CUS0001");
        args.put("url", "hrd://credit_detail");
        args.put("query", new HashMap<>());
        args.put("params", params);
        FlutterView.Reply reply = page.getFlutterView().invokeMethod("hybrid_stack_manager", "openUrlFromFlutter", args);
        assertEquals(FlutterView.Reply.Kind.SUCCESS, reply.getKind());
        CreditInfoActivity credit = next(page);
        // Any non-empty credit level means the data has loaded; the level's value is not checked.
        waitFor("credit", () -> !text(credit, R.id.tv_credit_level).isEmpty());
        assertEquals("上海建工一建集团有限公司", item(credit, R.id.tv_credit_enterprise));
        assertEquals("陈工", item(credit, R.id.tv_credit_real_name));
    }

    /** Logs in and opens the Flutter contacts page from the home screen (the grid's 联系人 opens the native list). */
    private FlutterWrapperActivity flutterContacts() {
        Activity home = login(PHONE, PASSWORD);
        // The wrapper screen started by the navigator is taken from home with next.
        FlutterNavigator.navigateToContact(home, new HashMap());
        return next(home);
    }

    private void choosePhoto(Activity auth, int id, String name) throws Exception {
        // Taps the image view, chooses 相册 and takes the intent that was started. The reply URI
        // points to a file holding "photo " plus its name, so each photo's content differs.
        click(auth, id);
        tapInDialog("相册");
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(("photo " + name).getBytes("UTF-8"));
        }
        shadowOf(auth).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }
}
