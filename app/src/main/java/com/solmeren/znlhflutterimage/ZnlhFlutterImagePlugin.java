/*
 * Bridges a Flutter app to Android image picking, camera capture, QR scanning, photo preview,
 * image byte transfer and image upload. Each method-channel call first claims a single pending
 * slot, made of methodCall and pendingResult. It is answered either at once or later from
 * onActivityResult, when a screen it launched returns under its request code. Originals and
 * thumbnails are read by background tasks and sent as binary messages on per-image channel names.
 * Upload progress streams through a separate event channel, whose listener supplies the upload
 * host and whose sink is kept in static fields. That listener must subscribe before any upload
 * starts, since every upload uses the stored host and most report through the stored sink.
 */
package com.solmeren.znlhflutterimage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvinex.imgupload.UploadUtil;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.solmeren.base.utils.FileUtils;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.view.FlutterNativeView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

/**
 * One instance handles both method calls and activity results, so the screen a call launches
 * reports back to the same object that holds that call's pending result.
 */
public class ZnlhFlutterImagePlugin implements MethodChannel.MethodCallHandler, PluginRegistry.ActivityResultListener, PluginRegistry.ViewDestroyListener {
    /**
     * The Dart side must open its MethodChannel under this name. The following strings are the
     * method names onMethodCall dispatches on, except MAX_IMAGES, which is an argument key read in
     * presentPicker.
     */
    private static final String CHANNEL_NAME = "znlh_flutter_image";
    private static final String PREVIEW_IMAGES = "previewImages";
    private static final String REQUEST_ORIGINAL = "requestOriginal";
    private static final String REQUEST_THUMBNAIL = "requestThumbnail";
    private static final String PICK_IMAGES = "pickImages";
    private static final String PICK_PHOTOS = "pickPhotos";
    private static final String PICK_CHECK_IMAGES = "pickCheckImage";
    private static final String REFRESH_IMAGE = "refreshImage";
    private static final String CACHE_IMAGE = "cacheImage";
    private static final String DELETE_CACHE_IMG = "deleteCacheImage";
    private static final String MAX_IMAGES = "maxImages";
    /**
     * Sent as the "enterType" extra to the QR scan route in getQRcodeInfo.
     */
    public static final int ENTER_TYPE_FlUTTER_SERVICE = 7;
    /**
     * Request codes link each launched screen to its branch in onActivityResult.
     * REQUEST_CODE_CHOOSE and REQUEST_CODE_CHOOSE_PHOTE open the same picker, but their results
     * are answered differently.
     */
    private static final int REQUEST_CODE_CHOOSE = 1001;
    private static final int REQUEST_CODE_CHOOSE_PHOTE = 1002;
    private static final int REQUEST_CODE_GRANT_PERMISSIONS = 2001;
    private static final int REQUEST_CODE_CHECK_MACHINE = 2002;
    private static final int REQUEST_CODE = 2003;

    /**
     * Taken from the registrar once at registration; permission requests, the picker and routing
     * with a result all run against this activity.
     */
    private Activity activity;
    private Context context;
    private BinaryMessenger messenger;
    private final MethodChannel channel;
    /**
     * Both are static and set only in onListen, so the host and sink from the most recent listener
     * serve every later upload from any instance.
     */
    private static String mHost;
    private static EventChannel.EventSink mEventSink;
    /**
     * The pending-call slot: set together by setPendingMethodCallAndResult and cleared together by
     * clearMethodCallAndResult. A non-null pendingResult means a call still awaits its answer.
     */
    private MethodCall methodCall;
    private MethodChannel.Result pendingResult;

    private ZnlhFlutterImagePlugin(Activity activity, Context context, MethodChannel channel, BinaryMessenger messenger) {
        this.activity = activity;
        this.context = context;
        this.channel = channel;
        this.messenger = messenger;
    }

    /**
     * Wires one instance to the registrar's method channel, activity results and view destruction,
     * then opens the upload event channel.
     */
    public static void registerWith(PluginRegistry.Registrar registrar) {
        MethodChannel channel = new MethodChannel(registrar.messenger(), CHANNEL_NAME);
        ZnlhFlutterImagePlugin instance = new ZnlhFlutterImagePlugin(registrar.activity(), registrar.context(), channel, registrar.messenger());
        registrar.addActivityResultListener(instance);
        registrar.addViewDestroyListener(instance);
        channel.setMethodCallHandler(instance);
        // This event channel shares nothing with the method channel except the static host and
        // sink.
        final EventChannel mUploadEventChannel = new EventChannel(registrar.messenger(), "znlh_upload_image_data");
        mUploadEventChannel.setStreamHandler(new EventChannel.StreamHandler() {
            @Override
            public void onListen(Object arguments, EventChannel.EventSink eventSink) {
                // The sink is stored before any uploads start, so the first progress report of the
                // uploads started just below has somewhere to go.
                mEventSink = eventSink;
                // The listen argument must be a map. Its "httpHost" becomes the host for all later
                // uploads, and an optional non-empty "assetsArr" list starts one upload per entry
                // right away.
                HashMap<String, Object> httpMap = (HashMap<String, Object>) arguments;
                mHost = (String) httpMap.get("httpHost");
                Object assetsArr = httpMap.get("assetsArr");
                if (assetsArr != null) {
                    List list = (List) assetsArr;
                    if (list.size() > 0) {
                        upload(registrar.activity(), list);
                    }
                }
            }

            @Override
            public void onCancel(Object arguments) {
            }
        });
    }

    //上传图片
    private static void upload(Context context, final String identifier) {
        // For one URI string, reads the image size from its header, resolves a file path, and
        // starts an upload whose progress reports each carry the identifier, size and path. A URI
        // that cannot be opened gives a single failure report instead.
        final Uri uri = Uri.parse(identifier);
        try {
            InputStream is = context.getContentResolver().openInputStream(uri);
            final BitmapFactory.Options dbo = new BitmapFactory.Options();
            // With inJustDecodeBounds only the header is read and no pixel memory is allocated;
            // outWidth and outHeight are the only results used.
            dbo.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, dbo);
            is.close();
            final String path = FileUtils.getPathFromUri(context, uri);
            UploadUtil uploadUtil = new UploadUtil(mHost, context, new UploadUtil.UploadListener() {
                @Override
                public void uploadProgress(String uploadProgress, String url) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("uploadProgress", uploadProgress);
                    map.put("identifier", identifier);
                    map.put("url", url);
                    // The size goes out as strings: a 4000x3000 image gives width "4000" and
                    // height "3000".
                    map.put("width", String.valueOf(dbo.outWidth));
                    map.put("height", String.valueOf(dbo.outHeight));
                    map.put("path", path);
                    mEventSink.success(map);
                }
            });
            uploadUtil.uploadImg(identifier, path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            sendUploadFailure(identifier);
        } catch (IOException e) {
            e.printStackTrace();
            sendUploadFailure(identifier);
        }
    }

    /**
     * The failure report holds progress "-1" and the identifier only, with no url, size or path.
     * "-1" is the same marker the upload listeners in onActivityResult test for.
     */
    private static void sendUploadFailure(String identifier) {
        Map<String, Object> map = new HashMap<>();
        map.put("uploadProgress", "-1");
        map.put("identifier", identifier);
        mEventSink.success(map);
    }

    //上传图片
    private static void upload(Context context, final List list) {
        // Each entry goes through toString, so the list may hold any objects whose string form is
        // a URI. A failed entry only sends its own failure report, and the loop goes on with the
        // rest.
        int len = list.size();
        for (int i = 0; i < len; i++) {
            upload(context, list.get(i).toString());
        }
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Every method, including the ones that never open a picker, claims the single pending
        // slot before dispatch. A call made while another is pending is refused, and the pending
        // one keeps its slot.
        if (!setPendingMethodCallAndResult(call, result)) {
            result.error("already_active", "Image picker is already active", null);
            return;
        }
        // Preview is answered true as soon as navigation is requested; nothing reports when the
        // preview screen closes.
        if (PREVIEW_IMAGES.equals(call.method)) {
            // index is unboxed to int, so the call must carry it.
            int index = call.argument("index");
            ArrayList<String> urls = call.argument("urls");
            ArrayList<String> ids = call.argument("ids");
            this.navigateToPhotoView(index, urls, ids);
            this.finishWithSuccess(true);
        } else if (PICK_IMAGES.equals(call.method)) {
            // Both pick methods keep the slot claimed; the answer comes from onActivityResult
            // under the matching request code.
            this.openImagePicker(REQUEST_CODE_CHOOSE);
        } else if (PICK_PHOTOS.equals(call.method)) {
            this.openImagePicker(REQUEST_CODE_CHOOSE_PHOTE);
        } else if (PICK_CHECK_IMAGES.equals(call.method)) {
            // Answered later by onActivityResult: RESULT_OK under REQUEST_CODE_CHECK_MACHINE
            // replies with the string "true", and a non-OK result replies with an empty list.
            final String cacheKey = (String) call.argument("cacheKey");
            final String address = (String) call.argument("address");
            RxPermissions rxPermissions = new RxPermissions(activity);
            //权限判断
            if (rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) && rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                // Both the granted and the just-requested path send the camera screen the same
                // extras: watermark on and at most 30 photos.
                ARouter.getInstance()
                        .build("/camera/activity/camera_activity")
                        .withString("cacheKey", cacheKey)
                        .withString("address", address)
                        .withBoolean("isNeedWaterMark", true)
                        .withInt("maxNum", 30)
                        .navigation(activity, REQUEST_CODE_CHECK_MACHINE);
            } else {
                rxPermissions.request(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                // If any permission is denied, nothing opens and the call is
                                // answered with an error.
                                if (granted) {
                                    ARouter.getInstance()
                                            .build("/camera/activity/camera_activity")
                                            .withString("cacheKey", cacheKey)
                                            .withString("address", address)
                                            .withBoolean("isNeedWaterMark", true)
                                            .withInt("maxNum", 30)
                                            .navigation(activity, REQUEST_CODE_CHECK_MACHINE);
                                } else {
                                    finishWithError("permission_denied", "storage and camera permissions are needed");
                                }
                            }
                        });
            }
        } else if (REQUEST_ORIGINAL.equals(call.method)) {
            // The "_data" path lookup runs on this thread; only the file read runs in the
            // background.
            String identifier = call.argument("identifier");
            Uri uri = Uri.parse(identifier);
            String path = getDataColumn(context, uri, null, null);
            // The call is answered true before any bytes are read. The image arrives later as a
            // binary message on "znlh_flutter_image/image/" plus the identifier, or as a null
            // message when the file cannot be read.
            new GetImageTask(messenger, identifier, path).execute("");
            this.finishWithSuccess(true);
        } else if (REQUEST_THUMBNAIL.equals(call.method)) {
            String identifier = call.argument("identifier");
            Integer width = call.argument("width");
            Integer height = call.argument("height");
            Integer index = call.argument("index");
            Uri uri = Uri.parse(identifier);
            String path = getDataColumn(context, uri, null, null);
            new GetThumbnailTask(messenger, identifier, path, width, height, index).execute("");
            this.finishWithSuccess(true);
        } else if (REFRESH_IMAGE.equals(call.method)) {
            // Re-uploads an image at a path given by Dart. Progress goes to the event sink under
            // the URI string, and the call is answered true once the upload has been started.
            final String path = call.argument("path");
            final String identifier = call.argument("identifier");
            Integer width = 0;
            Integer height = 0;
            try {
                final Uri uri = Uri.parse(identifier);
                // Only a FileNotFoundException from opening the URI answers with an error; the
                // size read is the same header-only decode used in upload.
                InputStream is = context.getContentResolver().openInputStream(uri);
                final BitmapFactory.Options dbo = new BitmapFactory.Options();
                dbo.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(is, null, dbo);
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                width = dbo.outWidth;
                height = dbo.outHeight;
                UploadUtil uploadUtil = new UploadUtil(mHost, activity, new UploadUtil.UploadListener() {
                    @Override
                    public void uploadProgress(String uploadProgress, String url) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("uploadProgress", uploadProgress);
                        map.put("identifier", uri.toString());
                        map.put("url", url);
                        map.put("width", String.valueOf(dbo.outWidth));
                        map.put("height", String.valueOf(dbo.outHeight));
                        map.put("path", path);
                        if (uploadProgress.equals("1.0")) {
                            Log.i("tag", "");
                        }
                        mEventSink.success(map);
                    }
                });
                // Unlike the other upload calls, this one passes true as a third argument.
                uploadUtil.uploadImg(uri.toString(), path, true);
                this.finishWithSuccess(true);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                this.finishWithError("file_not_found", e.toString());
            }
        } else if (CACHE_IMAGE.equals(call.method)) {
            // The reply goes out before the cache write, so a failure inside FileUtils.cachePic
            // never reaches Dart, and the slot is already free for the next call.
            this.finishWithSuccess(true);
            HashMap<String, Object> cacheMap = (HashMap<String, Object>) call.arguments;
            if (cacheMap != null) {
                String cacheKey = (String) cacheMap.get("cacheKey");
                String imageId = (String) cacheMap.get("imageId");
                String relativeUrl = (String) cacheMap.get("relativeUrl");
                String path = (String) cacheMap.get("path");
                FileUtils.cachePic(context, cacheKey, imageId, relativeUrl, path);
            }
        } else if (DELETE_CACHE_IMG.equals(call.method)) {
            this.finishWithSuccess(true);
            // Same order as caching: reply first, then delete. A null argument map skips the
            // delete but is still answered true.
            HashMap<String, Object> cacheMap = (HashMap<String, Object>) call.arguments;
            if (cacheMap != null) {
                String cacheKey = (String) cacheMap.get("cacheKey");
                String imageId = (String) cacheMap.get("imageId");
                String relativeUrl = (String) cacheMap.get("relativeUrl");
                String path = (String) cacheMap.get("path");
                FileUtils.deletePic(context, cacheKey, imageId, relativeUrl, path);
            }
        } else if ("getQRcodeInfo".equals(call.method)) {
            // The scan screen (QRScanActivity) returns under REQUEST_CODE, and its "code" extra
            // becomes the reply. A route ARouter cannot find is answered with an error.
            ARouter.getInstance()
                    .build("/qrcode/scan")
                    .withInt("enterType", ENTER_TYPE_FlUTTER_SERVICE)
                    .navigation(activity, REQUEST_CODE, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            finishWithError("no_scanner", "no screen serves " + postcard.getPath());
                        }
                    });
        } else {
            // An unknown method is answered notImplemented and its slot is freed, so it does not
            // block later calls.
            pendingResult.notImplemented();
            clearMethodCallAndResult();
        }

    }

    //更新本地图库
    private void refreshGallery(String path) {
        // From KitKat on, the pending call is answered true only when the media scan of this one
        // file completes. Earlier versions broadcast a mount event for all external storage and
        // answer at once. Any exception is answered with "unknown error".
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                MediaScannerConnection.scanFile(context, new String[]{path}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.i("ExternalStorage", "Scanned " + path + ":");
                                Log.i("ExternalStorage", "-> uri=" + uri);
                                finishWithSuccess(true);
                            }
                        });
            } else {
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                finishWithSuccess(true);
            }
        } catch (Exception e) {
            this.finishWithError("unknown error", e.toString());
        }
    }

    /**
     * 权限请求.
     */
    private void openImagePicker(int requestCode) {
        // RxPermissions.request emits true only when every requested permission is granted, so one
        // denial among the three answers the call with permission_denied.
        RxPermissions rxPermissions = new RxPermissions(activity);
        if (rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) && rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            // With all three already granted, the picker opens directly and no permission dialog
            // is shown.
            presentPicker(requestCode);
        } else {
            rxPermissions.request(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                presentPicker(requestCode);
                            } else {
                                finishWithError("permission_denied", "storage and camera permissions are needed");
                            }
                        }
                    });
        }
    }

    private void presentPicker(int requestCode) {
        // Reads from the pending call, so this must run while the slot is held. maxImages is
        // unboxed and must be present; isNeedWaterMark defaults to false when absent.
        final int maxImages = (Integer) methodCall.argument(MAX_IMAGES);
        boolean isNeedWaterMark = false;
        if (methodCall.argument("isNeedWaterMark") != null) {
            isNeedWaterMark = (boolean) methodCall.argument("isNeedWaterMark");
        }
        String cacheKey = methodCall.argument("cacheKey");
        String address = methodCall.argument("address");
        // FileProvider authority for camera capture output; it must match a provider declared in
        // the app manifest for capture to work.
        String authority = "com.torrilin.torrilin.fileprovider";
        // Opens the picker with counted image selection, camera capture, half-scale grid
        // thumbnails and Picasso loading. Watermark, cacheKey, address and maxImages are passed on
        // through forResult, and the outcome returns to onActivityResult under requestCode.
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(maxImages)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, authority))
                .restrictOrientation(SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.5f)
                .imageEngine(new PicassoEngine())
                .forResult(requestCode, isNeedWaterMark, cacheKey, address, maxImages);
    }

    /**
     * Returns the "_data" column of the first row, or null when the query gives no cursor or no
     * rows. A provider without that column makes getColumnIndexOrThrow throw
     * IllegalArgumentException to the caller; the cursor is closed in every case.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            Log.d("DEBUG_MSG", "url : " + uri.toString());
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Decodes a scaled-down thumbnail of the image at [path] and sends it as JPEG bytes
     * on the channel named after the identifier and index.
     */
    private class GetThumbnailTask extends AsyncTask<String, Void, Void> {
        BinaryMessenger messenger;
        String identifier;
        String path;
        int width;
        int height;
        int index;

        public GetThumbnailTask(BinaryMessenger messenger, String identifier, String path, int width, int height, int index) {
            this.messenger = messenger;
            this.identifier = identifier;
            this.path = path;
            this.width = width;
            this.height = height;
            this.index = index;
        }

        /**
         * Decodes a subsampled bitmap, crops it to the requested size, compresses it to JPEG and
         * sends the bytes, all off the main thread.
         */
        protected Void doInBackground(String... voids) {
            final BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            // The decoder rounds inSampleSize down to a power of two, so 10 acts as 8: a 4000x3000
            // photo decodes to 500x375 before cropping.
            bitmapOptions.inSampleSize = 10;
            Bitmap ThumbImage = BitmapFactory.decodeFile(path, bitmapOptions);
            // decodeFile returns null for a null, missing or undecodable path; Dart then gets a
            // null message on the same channel name.
            if (ThumbImage == null) {
                messenger.send("znlh_flutter_image/image/" + identifier + index, null);
                return null;
            }
            // Scales and center-crops to exactly width by height; OPTIONS_RECYCLE_INPUT frees the
            // subsampled bitmap.
            Bitmap bitmap = ThumbnailUtils.extractThumbnail(ThumbImage, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Quality 20 keeps the message small at the cost of visible JPEG artifacts.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 20, stream);
            byte[] bytes = stream.toByteArray();
            bitmap.recycle();
            // BinaryMessenger.send needs a direct ByteBuffer, so the bytes are copied into one.
            ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
            buffer.put(bytes);
            messenger.send("znlh_flutter_image/image/" + identifier + index, buffer);
            return null;
        }
    }

    private class GetImageTask extends AsyncTask<String, Void, Void> {
        BinaryMessenger messenger;
        String identifier;
        String path;

        public GetImageTask(BinaryMessenger messenger, String identifier, String path) {
            this.messenger = messenger;
            this.identifier = identifier;
            this.path = path;
        }

        protected Void doInBackground(String... voids) {
            // Sends the file's bytes as stored, without decoding, so Dart receives the image in
            // its original encoded format.
            File originalImageFile = new File(path);
            byte[] buffer = null;
            FileInputStream in = null;
            try {
                // The array is sized from the file length, and the bytes are filled by a single
                // read call.
                buffer = new byte[(int) originalImageFile.length()];
                in = new FileInputStream(originalImageFile);
                in.read(buffer);
            } catch (IOException e) {
                e.printStackTrace();
                // A read failure sends a null message on the identifier's channel, the same signal
                // the thumbnail task uses.
                messenger.send("znlh_flutter_image/image/" + identifier, null);
                return null;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(buffer.length);
            byteBuffer.put(buffer);
            messenger.send("znlh_flutter_image/image/" + identifier, byteBuffer);
            return null;
        }
    }


    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any cancelled or failed activity of this plugin is answered with an empty list and returns false.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE) {
                // For each picked URI, the reply map gets identifier, width, height and path, and
                // an upload is started in the same pass.
                final List<Uri> photos = Matisse.obtainResult(data);
                final List<HashMap<String, Object>> result = new ArrayList<>(photos.size());
                for (final Uri uri : photos) {
                    final HashMap<String, Object> map = new HashMap<>();
                    map.put("identifier", uri.toString());
                    // These defaults remain when the URI cannot be opened: that image still
                    // appears in the reply with width "0", height "0" and a null path, and no
                    // upload starts for it.
                    Integer width = 0;
                    Integer height = 0;
                    String path = null;
                    try {
                        InputStream is = context.getContentResolver().openInputStream(uri);
                        final BitmapFactory.Options dbo = new BitmapFactory.Options();
                        dbo.inJustDecodeBounds = true;
                        BitmapFactory.decodeStream(is, null, dbo);
                        is.close();
                        width = dbo.outWidth;
                        height = dbo.outHeight;
                        path = FileUtils.getPathFromUri(context, uri);
                        //普通图片上传
                        final String finalPath = path;
                        UploadUtil uploadUtil = new UploadUtil(mHost, activity, new UploadUtil.UploadListener() {
                            @Override
                            public void uploadProgress(String uploadProgress, String url) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("uploadProgress", uploadProgress);
                                map.put("identifier", uri.toString());
                                // Failure reports with "-1" leave out the url; every other report
                                // includes it.
                                if (!"-1".equals(uploadProgress)) {
                                    map.put("url", url);
                                }
                                map.put("width", String.valueOf(dbo.outWidth));
                                map.put("height", String.valueOf(dbo.outHeight));
                                map.put("path", finalPath);
                                if (uploadProgress.equals("1.0")) {
                                    Log.i("tag", "");
                                }
                                mEventSink.success(map);
                            }
                        });
                        uploadUtil.uploadImg(uri.toString(), path);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    map.put("width", String.valueOf(width));
                    map.put("height", String.valueOf(height));
                    map.put("path", path);
                    result.add(map);
                }
                // The call is answered once every upload has been started, not when uploads
                // finish; progress reaches Dart only through the event sink.
                finishWithSuccess(result);
                return true;
            } else if (requestCode == REQUEST_CODE) {
                // REQUEST_CODE belongs to getQRcodeInfo's scan route; the answer is its "code"
                // string extra.
                String code = data.getStringExtra("code");
                finishWithSuccess(code);
                return true;
            } else if (requestCode == REQUEST_CODE_CHOOSE_PHOTE) {
                // The first answer clears pendingResult, so this captured reference lets the
                // failure check below tell whether the slot still belongs to this batch.
                final MethodChannel.Result batchResult = pendingResult;
                // Here the reply waits for uploads: each upload that reports success ("1") adds
                // its map, and the call is answered once every image is uploaded, or with an error
                // when an upload fails ("-1").
                final List<Uri> photos = Matisse.obtainResult(data);
                final List<HashMap<String, Object>> result = new ArrayList<>(photos.size());
                for (final Uri uri : photos) {
                    final HashMap<String, Object> map = new HashMap<>();
                    map.put("identifier", uri.toString());
                    Integer width = 0;
                    Integer height = 0;
                    final String path;
                    //上传图片
                    try {
                        InputStream is = context.getContentResolver().openInputStream(uri);
                        final BitmapFactory.Options dbo = new BitmapFactory.Options();
                        dbo.inJustDecodeBounds = true;
                        BitmapFactory.decodeStream(is, null, dbo);
                        is.close();
                        width = dbo.outWidth;
                        height = dbo.outHeight;
                        path = FileUtils.getPathFromUri(context, uri);
                        UploadUtil uploadUtil = new UploadUtil(mHost, activity, new UploadUtil.UploadListener() {
                            @Override
                            public void uploadProgress(String uploadProgress, String url) {
                                Map<String, Object> uploadMap = new HashMap<>();
                                uploadMap.put("uploadProgress", uploadProgress);
                                uploadMap.put("identifier", uri.toString());
                                uploadMap.put("url", url);
                                uploadMap.put("width", String.valueOf(dbo.outWidth));
                                uploadMap.put("height", String.valueOf(dbo.outHeight));
                                if (uploadProgress.equals("1")) {
                                    map.put("width", String.valueOf(dbo.outWidth));
                                    map.put("height", String.valueOf(dbo.outHeight));
                                    map.put("alyPath", url);
                                    map.put("path", path);
                                    // Locking on result makes the add and the size check one step,
                                    // so only the add that brings the count to the number of
                                    // photos answers. With three photos, the first two "1" reports
                                    // only add, and the third answers with all three maps.
                                    synchronized (result) {
                                        result.add(map);
                                        if (result.size() == photos.size()) {
                                            finishWithSuccess(result);
                                        }
                                    }
                                } else if (uploadProgress.equals("-1") && pendingResult == batchResult) {
                                    finishWithError("upload_failed", path);
                                }
                            }
                        });
                        uploadUtil.uploadImg(uri.toString(), path);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        // A failed image answers the call with an error.
                        this.finishWithError("file_not_found", e.toString());
                    } catch (IOException e) {
                        this.finishWithError("io_error", e.toString());
                        e.printStackTrace();
                    }
                }
                return true;
            } else if (requestCode == REQUEST_CODE_GRANT_PERMISSIONS) {
                // Consumed without any reply, so a call pending at that point stays claimed.
                return true;
            } else if (requestCode == REQUEST_CODE_CHECK_MACHINE) {
                finishWithSuccess("true");
                return true;
            } else {
                // Request codes this plugin did not launch return false, leaving them to other
                // listeners.
                return false;
            }
        } else {
            // A non-OK result is answered only under this plugin's own request codes; for any
            // other code the pending slot is left untouched.
            if (requestCode == REQUEST_CODE_CHOOSE || requestCode == REQUEST_CODE_CHOOSE_PHOTE || requestCode == REQUEST_CODE
                    || requestCode == REQUEST_CODE_CHECK_MACHINE || requestCode == REQUEST_CODE_GRANT_PERMISSIONS) {
                finishWithSuccess(Collections.emptyList());
                clearMethodCallAndResult();
            }
            return false;
        }
    }

    /**
     * Every finish helper answers only while a call is pending and then frees the slot, so a
     * second answer for the same call is dropped instead of being sent twice.
     */
    private void finishWithSuccess(List imagePathList) {
        if (pendingResult != null) {
            pendingResult.success(imagePathList);
        }
        this.clearMethodCallAndResult();
    }

    private void finishWithSuccess(Boolean result) {
        if (pendingResult != null) {
            pendingResult.success(result);
        }
        this.clearMethodCallAndResult();
    }

    private void finishWithSuccess(String result) {
        if (pendingResult != null) {
            pendingResult.success(result);
        }
        this.clearMethodCallAndResult();
    }

    private void finishWithAlreadyActiveError() {
        finishWithError("already_active", "Image picker is already active");
    }

    private void finishWithError(String errorCode, String errorMessage) {
        if (pendingResult != null) {
            pendingResult.error(errorCode, errorMessage, null);
        }
        this.clearMethodCallAndResult();
    }

    private void clearMethodCallAndResult() {
        methodCall = null;
        pendingResult = null;
    }

    /**
     * Refuses a second claim while a call is pending; onMethodCall then answers the refused call
     * with "already_active" itself.
     */
    private boolean setPendingMethodCallAndResult(MethodCall methodCall, MethodChannel.Result result) {
        if (pendingResult != null) {
            return false;
        }

        this.methodCall = methodCall;
        pendingResult = result;
        return true;
    }

    @Override
    public boolean onViewDestroy(FlutterNativeView flutterNativeView) {
        // Returning false tells the Flutter engine that this plugin takes no ownership of the
        // native view when it is destroyed.
        return false;
    }

    /**
     * 路由至图片预览页面
     *
     * @param index 当前选中图片的下标
     * @param urls  图片集合
     * @param ids   图片id集合
     */
    public void navigateToPhotoView(int index, ArrayList<String> urls, ArrayList<String> ids) {
        // Navigation without an activity or request code returns no result, which is why
        // previewImages is answered as soon as this is called.
        ARouter.getInstance().build("/activity/photo_view")
                .withStringArrayList("urls", urls)
                .withStringArrayList("ids", ids)
                .withInt("index", index)
                .navigation();
    }

    public interface Refresh {
        void after();
    }

}
