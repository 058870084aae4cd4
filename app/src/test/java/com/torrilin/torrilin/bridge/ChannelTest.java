/*
 * Drives each channel the app's plugins register on the home screen's Flutter dashboard by calling
 * FlutterView.invokeMethod or listen with the channel and method names Dart uses, then checks the
 * reply or the events received. Calls that open a screen are completed by driving that screen (a
 * fed QR frame, a written photo, a confirmed map form) and handing its result back to the home
 * screen with finishInto or receiveResult, after which the pending reply settles. Permissions,
 * Wi-Fi, telephony, location, storage and contacts are set up through Robolectric shadows and the
 * test doubles before each call, and server-side effects are read from the fake server's store and
 * request log.
 */
package com.torrilin.torrilin.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ProxyInfo;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.iflytek.cloud.SpeechRecognizer;
import com.solmeren.map.MapSelectActivity;
import com.solmeren.base.utils.SPUtils;
import com.taobao.hybridstackmanager.FlutterWrapperActivity;
import com.torrilin.torrilin.host.ShadowCameraFrame;
import com.torrilin.torrilin.host.ShadowSurfaceViewWithSurface;
import com.torrilin.torrilin.ui.LoginActivity;
import com.torrilin.torrilin.ui.camera.QRScanActivity;
import com.torrilin.torrilin.ui.main.MainActivity;

import io.flutter.view.FlutterView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** Every method of every channel the plugins offer, called as the Dart side calls it. */
public class ChannelTest extends BridgeTest {
    /**
     * Shared by the tests for SPUtils reads, permission grants, system services and broadcasts, so
     * all of them act on the same Robolectric application the plugins use.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** znlh_flutter_data: host, token, user agent and role info of the logged-in user; relogin and the QR code open screens. */
    @Test
    @Config(shadows = {ShadowSurfaceViewWithSurface.class, ShadowCameraFrame.class})
    public void dataChannelAnswersFromTheLogin() {
        MainActivity home = home();
        // sysRoleInfo and httpToken are compared with stored values below, so the test waits until
        // SPUtils holds a non-empty userCode before asking.
        waitFor("the user's info stored", () -> !"".equals(SPUtils.get(app, "userCode", "")));
        FlutterView dart = dashboard(home);
        assertEquals("http://api.example", answer(dart.invokeMethod("znlh_flutter_data", "httpHost", null)));
        assertEquals(SPUtils.get(app, "token", ""), answer(dart.invokeMethod("znlh_flutter_data", "httpToken", null)));
        // Four semicolon-separated fields in a fixed order; for example
        // "obj=Merchant;v=1.0;dev=Pixel;sys=Android 9" matches, while an empty v or dev field does
        // not.
        assertTrue(((String) answer(dart.invokeMethod("znlh_flutter_data", "httpUserAgent", null)))
                .matches("obj=Merchant;v=[^;]+;dev=[^;]+;sys=Android .+"));
        Map<?, ?> role = (Map<?, ?>) answer(dart.invokeMethod("znlh_flutter_data", "sysRoleInfo", null));
        // userCode is checked against the fake server's user record for PHONE, and chineseName
        // against the name the login stored.
        assertEquals(server.store().find("users", "phone", PHONE).get("userCode").getAsString(), role.get("userCode"));
        assertEquals(SPUtils.get(app, "userName", ""), role.get("chineseName"));

        // Granted before the call so the scanner screen opens rather than a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The reply stays open while the scanner runs and settles only once the scan result
        // reaches the home screen.
        FlutterView.Reply scanned = dart.invokeMethod("znlh_flutter_data", "getQRcodeInfo", null);
        QRScanActivity scan = next(home);
        ShadowCameraFrame.showQRCode("ZN0005");
        waitFor("the scan", scan::isFinishing);
        // Without handing the result back, home never learns the code and the scanned reply never
        // completes.
        finishInto(scan, home);
        assertEquals("ZN0005", answer(scanned));
        assertEquals(true, answer(dart.invokeMethod("znlh_flutter_data", "relogin", null)));
        // started() only peeks, so this is the intent the relogin call itself started.
        Intent relogin = started();
        assertEquals(LoginActivity.class.getName(), relogin.getComponent().getClassName());
        assertEquals("invalid", relogin.getStringExtra("invalid_token"));
        // FLAG_ACTIVITY_CLEAR_TASK makes the login screen replace the whole task rather than sit
        // on top of home.
        assertTrue((relogin.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /** znlh_flutter_data: the Wi-Fi network's proxy and the phone's location, or an error when there is no fix. */
    @Test
    public void dataChannelReadsTheProxyAndLocation() {
        FlutterView dart = dashboard(home());
        WifiManager wifi = (WifiManager) app.getSystemService(android.content.Context.WIFI_SERVICE);
        WifiConfiguration office = new WifiConfiguration();
        // WifiConfiguration keeps the SSID in double quotes, while the connection info below is
        // set to the bare name of the same network.
        office.SSID = "\"office\"";
        office.setHttpProxy(ProxyInfo.buildDirectProxy("proxy.office.example", 3128));
        wifi.addNetwork(office);
        shadowOf(wifi.getConnectionInfo()).setSSID("office");
        Map<?, ?> proxy = (Map<?, ?>) answer(dart.invokeMethod("znlh_flutter_data", "getProxyInfo", null));
        assertEquals("proxy.office.example", proxy.get("proxyHost"));
        // The port must arrive as an Integer: assertEquals boxes 3128, so a Long or a String
        // answer fails.
        assertEquals(3128, proxy.get("proxyPort"));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // With no device position the location client has no fix, and the call must answer with an
        // ERROR reply rather than a map.
        AMapLocationClient.clearDevicePosition();
        FlutterView.Reply noFix = dart.invokeMethod("znlh_flutter_data", "locationInfo", null);
        waitFor("the answer to a failed fix", noFix::isDone);
        assertEquals(FlutterView.Reply.Kind.ERROR, noFix.getKind());
        AMapLocationClient.setDevicePosition(31.9816, 118.7764);
        Map<?, ?> location = (Map<?, ?>) answer(dart.invokeMethod("znlh_flutter_data", "locationInfo", null));
        // Latitude is answered as a string, not a double; city and address are what the location
        // client reports for that position.
        assertEquals("31.9816", location.get("latitude"));
        assertEquals("南京市", location.get("city"));
        assertEquals("江苏省南京市雨花台区软件大道101号雨花台软件谷", location.get("address"));
    }

    /** znlh_flutter_event: openLaunch dials, reports the dial event, and answers once the phone is idle again. */
    @Test
    public void eventChannelDialsAndAnswersWhenTheCallEnds() {
        FlutterView dart = dashboard(home());
        HashMap<String, Object> call = new HashMap<>();
        call.put("url", "tel:10086");
        // The reply is left open while the call is in progress; it is answered only after the
        // phone reports idle.
        FlutterView.Reply reply = dart.invokeMethod("znlh_flutter_event", "openLaunch", call);
        Intent dial = started();
        // ACTION_DIAL opens the dialer with the number filled in and places no call itself.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:10086"), dial.getData());
        waitFor("the dial event at the analytics server", () -> !server.store().findAll("analytics", "phonenumber", "10086").isEmpty());
        assertEquals("拔打电话", server.store().findAll("analytics", "phonenumber", "10086").get(0).get("event_name").getAsString());
        // Still open here because the phone has not gone back to idle yet.
        assertEquals(false, reply.isDone());

        TelephonyManager phone = (TelephonyManager) app.getSystemService(android.content.Context.TELEPHONY_SERVICE);
        // Setting the state alone is not enough; the PHONE_STATE_CHANGED broadcast is what carries
        // the idle state to the app, which then answers "1".
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        assertEquals("1", answer(reply));

        // The same map is reused with a URL that has no number, which fails with invalid_url.
        call.put("url", "tel");
        assertEquals("invalid_url", await(dart.invokeMethod("znlh_flutter_event", "openLaunch", call)).getErrorCode());
        assertTrue(((String) answer(dart.invokeMethod("znlh_flutter_event", "getPlatformVersion", null))).startsWith("Android "));
    }

    /** znlh_flutter_speech: the dashboard tab's refresh event, and speech recognition of what the microphone hears. */
    @Test
    public void speechChannelRefreshesTheDashboardAndRecognisesSpeech() {
        MainActivity home = home();
        FlutterView dart = dashboard(home);
        Events dashboard = new Events();
        // listen returns true only when a stream handler accepted the listener on that channel.
        assertTrue(dart.listen("znlh_flutter_speech", "refreshDashboard", dashboard));
        // Exactly one refreshDashboard event is expected per tap of this tab; a second event would
        // break the list equality below.
        tapText(home, home.getString(com.torrilin.torrilin.R.string.main_tab_build));
        assertEquals(Arrays.asList("refreshDashboard"), dashboard.received);

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The phrase is queued before the listener subscribes, so the recognizer has something to
        // deliver as soon as recognition starts.
        SpeechRecognizer.hear("明天上午十点去工地");
        Events speech = new Events();
        dart.listen("znlh_flutter_speech", "isSpeechRecognition", speech);
        // Recognition results arrive asynchronously, so the events list is polled until it fills.
        waitFor("the recognised text", () -> !speech.received.isEmpty());
        assertEquals(Arrays.asList("明天上午十点去工地"), speech.received);
    }

    /** znlh_flutter_method: the navigation calls open their screens with what Dart passed. */
    @Test
    public void methodChannelNavigationOpensScreens() {
        FlutterView dart = dashboard(home());
        Map<String, Object> args = map("customerCode", "CUS0001");
        assertEquals(true, answer(dart.invokeMethod("znlh_flutter_method", "gotoAuth", args)));
        assertEquals("CUS0001", started().getStringExtra("customerCode"));
        // Hands the intent started() peeked to next(), clearing it before the next navigation
        // call.
        next(null);

        args = map("categoryId", "1", "type", "0", "maxNum", "3");
        assertEquals(true, answer(dart.invokeMethod("znlh_flutter_method", "gotoSelectDevice", args)));
        Intent select = started();
        assertEquals("1", select.getStringExtra("addDevTypeId"));
        // Dart passes type as the string "0" and the screen receives the int 1, so the channel
        // maps the value rather than copying it; arenaType below behaves the same.
        assertEquals(1, select.getIntExtra("type", 0));
        assertEquals(3, select.getIntExtra("maxNum", 0));
        next(null);

        args = map("enterExitCode", "JC0001", "arenaType", "0");
        assertEquals(true, answer(dart.invokeMethod("znlh_flutter_method", "goToArenaDetail", args)));
        assertEquals("JC0001", started().getStringExtra("code"));
        // started() peeks without consuming, so both calls read the same arena-detail intent.
        assertEquals(1, started().getIntExtra("type", 0));
        next(null);

        args = map("url", "hrd://customer_detail", "customerCode", "CUS0001");
        assertEquals(true, answer(dart.invokeMethod("znlh_flutter_method", "hybridOpenFlutter", args)));
        FlutterWrapperActivity page = next(null);
        assertEquals("hrd://customer_detail", page.getPageUrl());
        assertEquals("CUS0001", page.getPageParams().get("customerCode"));

        assertEquals(true, answer(dart.invokeMethod("znlh_flutter_method", "gotoMainPage", null)));
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        // An empty argument map gives gotoAuth nothing to pass, and it answers with the error code
        // "error".
        assertEquals("error", await(dart.invokeMethod("znlh_flutter_method", "gotoAuth", map())).getErrorCode());
    }

    /** znlh_flutter_method: getOcrMessgae photographs an ID card and answers with what the OCR service read. */
    @Test
    public void methodChannelReadsAnIdCard() throws Exception {
        MainActivity home = home();
        FlutterView dart = dashboard(home);
        // Without the camera permission the call fails at once and asks for the permission
        // instead.
        assertEquals("permission_denied", await(dart.invokeMethod("znlh_flutter_method", "getOcrMessgae", null)).getErrorCode());
        // getNextStartedActivity consumes the permission request, so the later call at the capture
        // step sees the camera intent.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);   // the host's shared storage
        // External storage is rooted at the pictures folder's parent and marked mounted, so the
        // app can create its output file there.
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        ShadowEnvironment.setExternalStorageState(pictures, Environment.MEDIA_MOUNTED);
        FlutterView.Reply ocr = dart.invokeMethod("znlh_flutter_method", "getOcrMessgae", null);
        Intent capture = shadowOf(app).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File shot = new File(pictures, output.getLastPathSegment());
        shot.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB), "jpg", shot);   // the camera app's photo
        // RESULT_OK with null data, since the photo is already in the output file rather than in
        // the result intent.
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        Map<?, ?> card = (Map<?, ?>) answer(ocr);
        assertEquals("张三", card.get("name"));
        assertEquals("310101199001011234", card.get("idcardNum"));
        // Proves the photo was sent to the OCR endpoint and the name and ID number were not made
        // up on the device.
        assertTrue(server.requests().contains("POST api.zuul.company.example /api-crm/api/v2/auth/user/verify/ocrIDCard"));

        // With all tokens expired, the same flow ends in ocr_failed, with the server's message as
        // the error message and in a toast.
        server.store().expireAllTokens();                                       // the server refuses the next one
        FlutterView.Reply refused = dart.invokeMethod("znlh_flutter_method", "getOcrMessgae", null);
        capture = shadowOf(app).getNextStartedActivity();
        ImageIO.write(new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB), "jpg",
                new File(pictures, ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment()));
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals("ocr_failed", await(refused).getErrorCode());
        assertEquals("登录已失效，请重新登录", refused.getErrorMessage());
        waitFor("the refusal's toast", () -> "登录已失效，请重新登录".equals(lastToast()));
    }

    /** znlh_flutter_method: the phone's contacts and recent calls, and whether contacts changed since the last look. */
    @Test
    public void methodChannelReadsContacts() {
        FlutterView dart = dashboard(home());
        // Installs a fresh provider, since Robolectric has no contacts or call log of its own.
        ContactsProvider phone = ContactsProvider.install();
        phone.add(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContactsContract.Data.DISPLAY_NAME, "李工",
                ContactsContract.CommonDataKinds.Phone.NUMBER, "13900000011");
        // A call-log number with no matching contact, to show how unnamed callers are listed.
        phone.add(CallLog.Calls.CONTENT_URI, CallLog.Calls.NUMBER, "13900000022", CallLog.Calls.DATE, 1000);
        List<?> all = (List<?>) answer(dart.invokeMethod("znlh_flutter_method", "allContacts", null));
        // Contacts come first, then recent call-log numbers labelled with the placeholder name.
        assertEquals(map("name", "李工", "phone", "13900000011"), all.get(0));
        assertEquals(map("name", "未备注联系人", "phone", "13900000022"), all.get(1));

        assertEquals(true, answer(dart.invokeMethod("znlh_flutter_method", "lookAddressBookTime", null)));
        // lookAddressBookTime stores the look time as a string, so it is parsed back to compare
        // against.
        long looked = Long.parseLong((String) SPUtils.get(app, "lookAddressBookTime", "0"));
        phone.add(ContactsContract.Contacts.CONTENT_URI, ContactsContract.Contacts._ID, 1,
                ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP, looked - 1000);
        assertEquals(false, answer(dart.invokeMethod("znlh_flutter_method", "havNewCustomer", null)));
        phone.add(ContactsContract.Contacts.CONTENT_URI, ContactsContract.Contacts._ID, 2,
                ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP, looked + 1000);
        assertEquals(true, answer(dart.invokeMethod("znlh_flutter_method", "havNewCustomer", null)));
    }

    /** znlh_flutter_map: gotoMap opens the address picker and answers with the picked address, or shows an address. */
    @Test
    public void mapChannelAnswersWithThePickedAddress() {
        MainActivity home = home();
        FlutterView dart = dashboard(home);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The picker locates the device first, and its located address is the start of the
        // answered address.
        AMapLocationClient.setDevicePosition(31.2397, 121.4998);
        FlutterView.Reply pick = dart.invokeMethod("znlh_flutter_map", "gotoMap", null);
        MapSelectActivity map = next(home);
        // The located address fills in asynchronously, so confirming earlier would answer without
        // it.
        waitFor("the located address", () -> ((TextView) map.findViewById(com.torrilin.torrilin.R.id.tv_address)).length() > 0);
        ((EditText) map.findViewById(com.torrilin.torrilin.R.id.et_detail_address)).setText("3号门");
        click(map, com.torrilin.torrilin.R.id.bt_confirm);
        finishInto(map, home);
        Map<?, ?> address = (Map<?, ?>) answer(pick);
        assertEquals("上海市", address.get("city"));
        assertEquals("021", address.get("cityCode"));
        assertEquals("中国", address.get("country"));
        assertEquals("31.2397", address.get("lat"));
        assertEquals("121.4998", address.get("lon"));
        // The answer joins the located address with the detail entered above, "3号门", and gives lat
        // and lon as strings.
        assertEquals("浦东新区世纪大道100号陆家嘴3号门", address.get("address"));

        FlutterView.Reply shown = dart.invokeMethod("znlh_flutter_map", "gotoMap",
                map("params", map("lat", "30.2906", "lng", "120.2126", "address", "杭州东站", "isshowDetail", "1")));
        MapSelectActivity detail = next(home);
        assertEquals("杭州东站", ((TextView) detail.findViewById(com.torrilin.torrilin.R.id.tv_address_detail)).getText().toString());
        click(detail, com.torrilin.torrilin.R.id.toolbar_back);
        finishInto(detail, home);
        // Leaving the display-only picker by its back button settles the reply with null.
        assertNull(answer(shown));                                              // a shown address answers nothing

        // A params map with only a title lacks what showMapAlert needs, and it answers
        // invalid_params.
        assertEquals("invalid_params", await(dart.invokeMethod("znlh_flutter_map", "showMapAlert", map("params", map("title", "签到")))).getErrorCode());
    }

    /**
     * Unlike answer(), waits without asserting success, so error codes and messages of failed
     * calls can be checked.
     */
    private FlutterView.Reply await(FlutterView.Reply reply) {
        waitFor("the answer of a channel call", reply::isDone);
        return reply;
    }

    /**
     * Builds a map from alternating keys and values; a later duplicate key overwrites the earlier
     * one, an odd count of arguments throws ArrayIndexOutOfBoundsException, and no arguments give
     * an empty map.
     */
    private static HashMap<String, Object> map(Object... kv) {
        HashMap<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
