/*
 * Drives the image method channel and its upload event stream from a simulated Dart side through
 * the dashboard's FlutterView, against a gallery installed before each test and the test server's
 * store. Each test invokes channel methods and then waits for the replies, for stream events or
 * for bytes on per-image channels. An upload counts as finished when its stream event has
 * uploadProgress "1", and each finished upload is also looked up in the server's OSS bucket.
 * Helpers write JPEG files, build cache arguments and build string-keyed maps from alternating
 * keys and values.
 */
package com.torrilin.torrilin.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.solmeren.camera.ZNLHCameraActivity;
import com.torrilin.torrilin.host.MediaStoreProvider;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.camera.QRScanActivity;
import com.torrilin.torrilin.ui.main.MainActivity;
import com.torrilin.torrilin.ui.main.PhotoViewActivity;

import io.flutter.view.FlutterView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** The znlh_flutter_image channel and its upload stream znlh_upload_image_data. */
public class ImageChannelTest extends BridgeTest {
    /**
     * Method channel shared by every image call here; per-image byte channels are formed by
     * appending "/image/" and the asset URI to it.
     */
    private static final String IMAGE = "znlh_flutter_image";
    /**
     * Used both to grant permissions through its shadow and to locate the external Pictures
     * directory that holds the test JPEGs.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced in gallery() before each test; media.add turns a file into the content URI the
     * channel methods take as identifier.
     */
    private MediaStoreProvider media;

    /**
     * Runs before every test, so each test gets its own gallery and has storage and camera
     * permissions already granted when a picker or camera flow starts.
     */
    @Before
    public void gallery() {
        media = MediaStoreProvider.install();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * The upload stream uploads the assets it is given; pickImages and pickPhotos pick from the gallery and upload,
     * refreshImage uploads again. One call at a time: a call while the picker is open is refused.
     */
    @Test
    public void picksAndUploadsPhotos() throws Exception {
        MainActivity home = home();
        FlutterView dart = dashboard(home);
        // A 64x48 image, so the upload's size can be checked as the strings "64" and "48".
        Uri photo = media.add(jpeg("site.jpg", 64, 48));
        Events upload = new Events();
        // Listening with an httpHost (answered by the data channel) and one asset starts that
        // upload; every later upload in this test lands on the same Events, which is why
        // uploaded() counts 1, 2 and 3.
        dart.listen("znlh_upload_image_data", map("httpHost", answer(dart.invokeMethod("znlh_flutter_data", "httpHost", null)),
                "assetsArr", Arrays.asList(photo.toString())), upload);
        Map<?, ?> done = uploaded(upload, 1);
        assertEquals(photo.toString(), done.get("identifier"));
        assertEquals("64", done.get("width"));
        assertEquals("48", done.get("height"));

        // The pickImages reply stays open until the picker returns, so it is held and read only
        // after pickFromGallery.
        FlutterView.Reply picked = dart.invokeMethod(IMAGE, "pickImages", map("maxImages", 3));
        // While the picker is open, another image call is answered with the error code
        // already_active instead of running.
        assertEquals("already_active", await(dart.invokeMethod(IMAGE, "previewImages", map("index", 0))).getErrorCode());
        pickFromGallery(home, photo);
        Map<?, ?> image = (Map<?, ?>) ((List<?>) answer(picked)).get(0);
        assertEquals(photo.toString(), image.get("identifier"));
        assertEquals("64", image.get("width"));
        assertTrue(((String) image.get("path")).endsWith("site.jpg"));
        // Picking also uploads, so the stream now holds a second finished event.
        uploaded(upload, 2);
        // refreshImage answers true and uploads the same asset again, giving the third finished
        // event.
        assertEquals(true, answer(dart.invokeMethod(IMAGE, "refreshImage", map("identifier", photo.toString(), "path", image.get("path")))));
        assertEquals(photo.toString(), uploaded(upload, 3).get("identifier"));

        FlutterView.Reply photos = dart.invokeMethod(IMAGE, "pickPhotos", map("maxImages", 1));
        pickFromGallery(home, photo);
        // pickPhotos is checked by the alyPath key in its answer rather than on the stream; that
        // key is the object name inside the OSS bucket.
        String key = (String) ((Map<?, ?>) ((List<?>) answer(photos)).get(0)).get("alyPath");
        assertNotNull("the photo is at OSS", server.store().file("oss/example-oss-bucket/" + key));
    }

    /** requestOriginal and requestThumbnail answer at once, then send the bytes on the image's own channel. */
    @Test
    public void sendsOriginalAndThumbnailBytes() throws Exception {
        FlutterView dart = dashboard(home());
        File file = jpeg("crane.jpg", 80, 60);
        Uri photo = media.add(file);
        // requestOriginal answers true before any bytes are sent; the bytes follow as a message on
        // the image's own channel, hence the wait.
        assertEquals(true, answer(dart.invokeMethod(IMAGE, "requestOriginal", map("identifier", photo.toString()))));
        String channel = "znlh_flutter_image/image/" + photo;
        waitFor("the original bytes", () -> !dart.getMessagesToDart(channel).isEmpty());
        // The original is sent byte for byte: the first message equals the file's contents.
        assertArrayEquals(Files.readAllBytes(file.toPath()), dart.getMessagesToDart(channel).get(0));

        // Thumbnail bytes go to the image channel with the index appended, here channel + "3", so
        // thumbnails of one image at different indexes stay apart.
        assertEquals(true, answer(dart.invokeMethod(IMAGE, "requestThumbnail",
                map("identifier", photo.toString(), "width", 20, "height", 20, "index", 3))));
        waitFor("the thumbnail bytes", () -> !dart.getMessagesToDart(channel + "3").isEmpty());
        // Only non-emptiness is checked, since the encoded size of a 20x20 thumbnail is not fixed
        // by this test.
        assertTrue(dart.getMessagesToDart(channel + "3").get(0).length > 0);
    }

    /** cacheImage / deleteCacheImage keep the images a Flutter form has; the data channel's getImgIds / deleteImgIds read and clear them. */
    @Test
    public void cachesImagesUnderTheirKey() {
        FlutterView dart = dashboard(home());
        // Two images are cached under check-DD0001 and the first is then deleted, so getImgIds
        // must return only the second, with its imageId as identifier and its relativeUrl kept.
        assertEquals(true, answer(dart.invokeMethod(IMAGE, "cacheImage", cached("content://media/external/images/media/7", "merchant/7.jpg"))));
        assertEquals(true, answer(dart.invokeMethod(IMAGE, "cacheImage", cached("content://media/external/images/media/8", "merchant/8.jpg"))));
        assertEquals(true, answer(dart.invokeMethod(IMAGE, "deleteCacheImage", cached("content://media/external/images/media/7", "merchant/7.jpg"))));
        // The data channel takes the key nested under params, while cacheImage takes cacheKey at
        // the top level.
        HashMap<String, Object> key = map("params", map("cacheKey", "check-DD0001"));
        List<?> ids = (List<?>) answer(dart.invokeMethod("znlh_flutter_data", "getImgIds", key));
        assertEquals(1, ids.size());
        assertEquals("content://media/external/images/media/8", ((Map<?, ?>) ids.get(0)).get("identifier"));
        assertEquals("merchant/8.jpg", ((Map<?, ?>) ids.get(0)).get("relativeUrl"));

        assertEquals(true, answer(dart.invokeMethod("znlh_flutter_data", "deleteImgIds", key)));
        // After deleteImgIds the key reads back as an empty list, not null.
        assertEquals(new ArrayList<>(), answer(dart.invokeMethod("znlh_flutter_data", "getImgIds", key)));
    }

    /** previewImages opens the photo viewer; pickCheckImage opens the watermark camera and its shots land in the cache; a scan left with back answers no code. */
    @Test
    public void opensPreviewAndCheckCamera() {
        MainActivity home = home();
        FlutterView dart = dashboard(home);
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://api.gateway.example/files/a.jpg", "http://api.gateway.example/files/b.jpg"));
        // previewImages answers true at once and passes urls and index to the viewer as intent
        // extras.
        assertEquals(true, answer(dart.invokeMethod(IMAGE, "previewImages", map("index", 1, "urls", urls, "ids", new ArrayList<>()))));
        PhotoViewActivity viewer = next(null);
        assertEquals(urls, viewer.getIntent().getStringArrayListExtra("urls"));
        assertEquals(1, viewer.getIntent().getIntExtra("index", 0));

        // The reply waits until the camera finishes; its answer is the string "true", not a
        // boolean.
        FlutterView.Reply check = dart.invokeMethod(IMAGE, "pickCheckImage", map("cacheKey", "check-DD0001", "address", "浦东机场T3航站楼"));
        ZNLHCameraActivity camera = next(home);
        assertEquals(true, camera.getIntent().getBooleanExtra("isNeedWaterMark", false));
        click(camera, R.id.takePic);
        // The preview appears asynchronously after the shot, so confirm is pressed only once it is
        // shown.
        waitFor("the shot's preview", () -> camera.findViewById(R.id.ll_preview).isShown());
        click(camera, R.id.iv_confirm);
        click(camera, R.id.bt_complete);
        finishInto(camera, home);
        assertEquals("true", answer(check));
        // The confirmed shot is stored under the cacheKey given to pickCheckImage, where getImgIds
        // finds it.
        List<?> ids = (List<?>) answer(dart.invokeMethod("znlh_flutter_data", "getImgIds", map("params", map("cacheKey", "check-DD0001"))));
        assertEquals(1, ids.size());

        // Leaving the scanner with back answers an empty list rather than null or an error.
        FlutterView.Reply scan = dart.invokeMethod(IMAGE, "getQRcodeInfo", null);
        QRScanActivity scanner = next(home);
        scanner.onBackPressed();                                                // cancelled: no code
        finishInto(scanner, home);
        assertEquals(Collections.emptyList(), answer(scan));
    }

    private FlutterView.Reply await(FlutterView.Reply reply) {
        // Used for replies that end in an error and are read with getErrorCode rather than through
        // answer.
        waitFor("the answer of a channel call", reply::isDone);
        return reply;
    }

    /** Waits for the n-th finished upload on the stream and returns its event. */
    private Map<?, ?> uploaded(Events upload, int n) {
        // Polls because uploads finish on their own schedule; n is 1-based, so n=2 waits for at
        // least two finished events and returns the second.
        waitFor("upload " + n, () -> finished(upload).size() >= n);
        Map<?, ?> done = finished(upload).get(n - 1);
        // The url of a finished upload starts with "merchant/" and doubles as the object name in
        // the bucket.
        assertTrue(((String) done.get("url")).startsWith("merchant/"));
        assertNotNull("the upload is at OSS", server.store().file("oss/example-oss-bucket/" + done.get("url")));
        return done;
    }

    private static List<Map<?, ?>> finished(Events upload) {
        List<Map<?, ?>> out = new ArrayList<>();
        // Events.received can be filled while this runs, so it is read under its own lock;
        // progress events below "1" and non-map events are skipped, and arrival order is kept.
        synchronized (upload.received) {
            for (Object e : upload.received) {
                if (e instanceof Map && "1".equals(((Map<?, ?>) e).get("uploadProgress"))) {
                    out.add((Map<?, ?>) e);
                }
            }
        }
        return out;
    }

    /** The system picker the app opened returns the photo. */
    private static void pickFromGallery(Activity caller, Uri photo) {
        // The app's next started activity is taken as the picker; the test fails here if none was
        // started.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no picker was opened", picker);
        // Returns RESULT_OK with the photo URI as data, as the system picker would, then idles the
        // main looper so the app handles the result before the test reads the reply.
        shadowOf(caller).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File jpeg(String name, int width, int height) throws Exception {
        // Writes a black RGB JPEG of the given size with the JVM's ImageIO; the directory is
        // created first because it may not exist in a fresh environment.
        File file = new File(app.getExternalFilesDir("Pictures"), name);
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    private static HashMap<String, Object> cached(String imageId, String relativeUrl) {
        // Every cache argument uses the same cacheKey so cacheImage and deleteCacheImage act on
        // one list; path is derived from relativeUrl.
        return map("cacheKey", "check-DD0001", "imageId", imageId, "relativeUrl", relativeUrl, "path", "/sdcard/" + relativeUrl);
    }

    /**
     * Reads arguments in key/value pairs: map("a", 1, "b", 2) gives {a=1, b=2}. A repeated key
     * keeps its later value, a non-String key throws ClassCastException and an odd count throws
     * ArrayIndexOutOfBoundsException; MapScreensTest builds its maps through this too.
     */
    static HashMap<String, Object> map(Object... kv) {
        HashMap<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
