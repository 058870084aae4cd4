/*
 * The tests reach the photo features through the dashboard's Flutter channels and check the fake
 * server's stored files, rows and request log. Gallery photos are JPEGs written to the app's
 * pictures folder and inserted into MediaStore, with MediaStoreProvider installed before each
 * test. The upload stream reports its progress maps to an Events sink, whose first and last
 * entries are checked. The camera test runs ZNLHCameraActivity with the surface and camera-frame
 * shadows and native graphics, so the saved JPEG can be decoded and its pixels compared. It also
 * changes the default time zone, which restoreZone puts back after each test.
 */
package com.torrilin.torrilin.libs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.solmeren.camera.R;
import com.solmeren.camera.ZNLHCameraActivity;
import com.torrilin.torrilin.host.MediaStoreProvider;
import com.torrilin.torrilin.host.ShadowCameraFrame;
import com.torrilin.torrilin.host.ShadowSurfaceViewWithSurface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import io.flutter.view.FlutterView;

/**
 * Photos of the Flutter pages: the upload to OSS with the server's STS token (UploadUtil, through the
 * image channel's upload stream), and the watermark camera filling the cache that the data channel reads.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowSurfaceViewWithSurface.class, ShadowCameraFrame.class})
public class ImageTest extends LibsTest {

    // JUnit makes a new instance for each test, so this holds the zone from before that test
    // changed it.
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void gallery() {
        MediaStoreProvider.install();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void uploadsAPhotoToOssWithTheStsToken() throws Exception {
        Activity home = login(PHONE, PASSWORD);
        File photo = galleryPhoto("site.jpg");
        Uri uri = app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaRow(photo));
        Events progress = upload(dashboard(home), uri);

        // Progress ends at "1" on success or "-1" on failure; while no event has come, last gives
        // an empty value, which matches neither.
        waitFor("the upload to finish", () -> last(progress).get("uploadProgress").matches("1|-1"));
        Map<String, String> done = last(progress);
        assertEquals("1", done.get("uploadProgress"));
        // The stream opens with "0" before any bytes move.
        assertEquals("0", first(progress).get("uploadProgress"));
        assertEquals(uri.toString(), done.get("identifier"));
        assertEquals(photo.getPath(), done.get("path"));
        // 640 is the width galleryPhoto draws.
        assertEquals("640", done.get("width"));
        String key = done.get("url");
        // The object key starts with "merchant/" and ends with the file name, and the store holds
        // exactly the photo's bytes under the bucket and that key.
        assertTrue(key, key.startsWith("merchant/") && key.endsWith("site.jpg"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()),
                server.store().file("oss/example-oss-bucket/" + key).bytes);
        List<String> requests = server.requests();
        // The token must be fetched before the PUT of the object.
        assertTrue(requests.indexOf("GET api.example /api-oss/api/v2/oss/getSecurityToken")
                < requests.indexOf("PUT example-oss-bucket.oss-cn-shanghai.aliyuncs.com /" + key));
        // the STS token the upload used is still valid after it
        String expiration = server.store().rows("stsTokens").get(0).get("expiration").getAsString();
        // The expiration is compared as a string, which orders like time because both use
        // fixed-width fields from year down to second.
        assertTrue(expiration, expiration.compareTo(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())) > 0);
    }

    @Test
    public void uploadWithAnExpiredLoginFailsWithoutReachingOss() throws Exception {
        Activity home = login(PHONE, PASSWORD);
        Uri uri = app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                mediaRow(galleryPhoto("site.jpg")));
        // With every token expired, the stream must go from "0" straight to "-1" and no request
        // may reach the storage host.
        server.store().expireAllTokens();
        Events progress = upload(dashboard(home), uri);

        // Exactly two events: the start and the failure.
        waitFor("the upload to end", () -> progress.list().size() == 2);
        assertEquals("0", first(progress).get("uploadProgress"));
        assertEquals("-1", last(progress).get("uploadProgress"));
        for (String request : server.requests()) {
            assertTrue(request, !request.contains("aliyuncs.com"));
        }
    }

    @Test
    public void watermarkCameraTakesPhotosIntoTheCacheTheImageChannelReads() throws Exception {
        // The permissions are granted before the picker is called.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = login(PHONE, PASSWORD);
        FlutterView dashboard = dashboard(home);
        HashMap<String, Object> args = new HashMap<>();
        args.put("cacheKey", "check-DEV001");
        args.put("address", "上海市浦东新区世纪大道100号");
        // The reply stays open until the camera's result reaches the home activity, and then it is
        // "true".
        FlutterView.Reply picked = dashboard.invokeMethod("znlh_flutter_image", "pickCheckImage", args);

        // The picker starts the camera for a result; the test builds that activity itself from the
        // intent.
        ShadowActivity.IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
        // the clock reads 15:xx: the afternoon where the user is
        TimeZone.setDefault(new SimpleTimeZone((int) (15 - System.currentTimeMillis() / 3600000 % 24) * 3600000, "afternoon"));
        ActivityController<ZNLHCameraActivity> controller =
                Robolectric.buildActivity(ZNLHCameraActivity.class, opened.intent).setup();
        ZNLHCameraActivity camera = controller.get();
        assertEquals("上海市浦东新区世纪大道100号", ((TextView) camera.findViewById(R.id.addr_tv)).getText().toString());
        assertAfternoon(camera);
        shoot(camera);
        assertAfternoon(camera);                                    // the time stamped on the photo
        shoot(camera);
        // The counter shows one per confirmed shot.
        assertEquals("2", ((TextView) camera.findViewById(R.id.tv_number)).getText().toString());
        // The result is passed to home by hand with the intent the picker started, then the camera
        // is torn down.
        click(camera, R.id.bt_complete);
        assertTrue(camera.isFinishing());
        Intent result = shadowOf(camera).getResultIntent();
        shadowOf(home).receiveResult(opened.intent, shadowOf(camera).getResultCode(), result);
        controller.pause().stop().destroy();
        assertEquals("true", picked.getValue());

        HashMap<String, Object> params = new HashMap<>();
        params.put("cacheKey", "check-DEV001");
        HashMap<String, Object> query = new HashMap<>();
        query.put("params", params);
        // getImgIds for the same cache key returns one map per shot, in the order of the result's
        // filePathList and filePathUri extras.
        List<Map<String, Object>> cached = (List<Map<String, Object>>)
                dashboard.invokeMethod("znlh_flutter_data", "getImgIds", query).getValue();
        ArrayList<String> paths = result.getStringArrayListExtra("filePathList");
        assertEquals(2, cached.size());
        for (int i = 0; i < 2; i++) {
            assertEquals(paths.get(i), cached.get(i).get("path"));
            assertEquals(result.getParcelableArrayListExtra("filePathUri").get(i).toString(),
                    cached.get(i).get("identifier"));
        }
        String first = (String) cached.get(0).get("identifier");
        HashMap<String, Object> original = new HashMap<>();
        original.put("identifier", first);
        // requestOriginal answers true at once; the bytes arrive later as a message on the channel
        // named after the identifier.
        assertEquals(true, dashboard.invokeMethod("znlh_flutter_image", "requestOriginal", original).getValue());
        waitFor("the photo's bytes", () -> !dashboard.getMessagesToDart("znlh_flutter_image/image/" + first).isEmpty());
        byte[] jpeg = dashboard.getMessagesToDart("znlh_flutter_image/image/" + first).get(0);
        // The bytes sent to Dart are exactly the saved file.
        assertArrayEquals(Files.readAllBytes(new File(paths.get(0)).toPath()), jpeg);
        Bitmap shot = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // One pixel sits in the stamp area near the bottom left, at 10% of the width and 5% of the
        // height from the bottom, and one in the scene near the top centre; the stamp's red must
        // be more than 60 below the scene's.
        int stamp = shot.getPixel(shot.getWidth() / 10, shot.getHeight() - shot.getHeight() / 20);
        int scene = shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 10);
        assertTrue(Color.red(stamp) + 60 < Color.red(scene));
    }

    // A date, then hour 15 or 16.
    private static void assertAfternoon(ZNLHCameraActivity camera) {
        String time = ((TextView) camera.findViewById(R.id.time_tv)).getText().toString();
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d 1[56]:\\d\\d:\\d\\d"));
    }

    private static void shoot(ZNLHCameraActivity camera) {
        // Takes a picture, then confirms it so it is kept.
        click(camera, R.id.takePic);
        click(camera, R.id.iv_confirm);
    }

    /** A photo the user took earlier: a JPEG in the app's pictures folder. */
    private static File galleryPhoto(String name) throws Exception {
        // A 640 by 480 bitmap in one colour, stored as a quality-90 JPEG.
        Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(90, 140, 200));
        File file = new File(app().getExternalFilesDir("Pictures"), name);
        // The folder is created first so the stream can open even on a fresh file system.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    // DATA holds the file path, which the upload reports back as the photo's path.
    private static ContentValues mediaRow(File photo) {
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, photo.getName());
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        row.put(MediaStore.Images.Media.DATA, photo.getPath());
        return row;
    }

    /** The Flutter page listens to the upload stream with the host the data channel gives and its photos. */
    private static Events upload(FlutterView dashboard, Uri photo) {
        HashMap<String, Object> args = new HashMap<>();
        // The host comes from the data channel, as the Flutter page gets it; assetsArr holds the
        // photo URIs as strings.
        args.put("httpHost", dashboard.invokeMethod("znlh_flutter_data", "httpHost", null).getValue());
        args.put("assetsArr", new ArrayList<>(Collections.singletonList(photo.toString())));
        Events progress = new Events();
        // listen must accept the arguments, or the test stops here.
        assertTrue(dashboard.listen("znlh_upload_image_data", args, progress));
        return progress;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> first(Events events) {
        // Needs at least one event; with none, get(0) throws.
        return (Map<String, String>) events.list().get(0);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> last(Events events) {
        List<Object> list = events.list();
        // With no events yet, a map with an empty progress stands in, so waitFor's check sees no
        // match instead of throwing.
        return list.isEmpty() ? Collections.singletonMap("uploadProgress", "") : (Map<String, String>) list.get(list.size() - 1);
    }
}
