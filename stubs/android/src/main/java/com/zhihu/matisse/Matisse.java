// Replacement for Matisse (com.zhihu.matisse): Matisse.from(activity or fragment).choose(types)...
// .forResult(code) opens the system image picker (ACTION_GET_CONTENT, several images allowed),
// offered together with the camera when capture is on; the caller's onActivityResult then reads
// the picked images with obtainResult (content Uris, at most maxSelectable) or obtainPathResult
// (file paths: the media file itself, or a copy in the app's cache when the provider has none).
// The company fork's forResult(code, waterMark, cacheKey, address, max) also stamps the time and
// address onto a photo taken with the camera.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class Matisse {

    private final WeakReference<Activity> mContext;
    private final WeakReference<Fragment> mFragment;

    private Matisse(Activity activity, Fragment fragment) {
        mContext = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
        SelectionSpec.get().appContext = activity.getApplicationContext();
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.getActivity(), fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return mContext.get();
    }

    Fragment getFragment() {
        return mFragment.get();
    }

    /** The picked images as content Uris (the camera shot when the camera was used). */
    public static List<Uri> obtainResult(Intent data) {
        // Unlike Matisse, whose obtainResult reads only the returned Intent, this one also reads
        // the shared spec left by the last forResult call, such as the camera file and
        // maxSelectable. It must run before another choose() resets that spec.
        SelectionSpec spec = SelectionSpec.get();
        List<Uri> result = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    Uri uri = clip.getItemAt(i).getUri();
                    if (uri != null) result.add(uri);
                }
            } else if (data.getData() != null) {
                result.add(data.getData());
            }
        }
        if (result.isEmpty() && spec.captureUri != null && spec.captureFile != null
                && spec.captureFile.length() > 0) {
            spec.stampCapture();
            result.add(spec.captureUri);
        }
        // The system picker sets no limit on how many images can be picked, so extra picks are
        // dropped from the end. Matisse's own gallery stops the user at maxSelectable instead.
        while (spec.maxSelectable > 0 && result.size() > spec.maxSelectable) {
            result.remove(result.size() - 1);
        }
        return result;
    }

    /** The picked images as file paths. */
    public static List<String> obtainPathResult(Intent data) {
        SelectionSpec spec = SelectionSpec.get();
        List<String> paths = new ArrayList<>();
        for (Uri uri : obtainResult(data)) {
            if (uri.equals(spec.captureUri) && spec.captureFile != null) {
                paths.add(spec.captureFile.getAbsolutePath());
            } else {
                String path = toPath(spec.appContext, uri);
                if (path != null) paths.add(path);
            }
        }
        return paths;
    }

    private static String toPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (context == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String path = index >= 0 ? cursor.getString(index) : null;
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException ignored) {
            // no _data column: copy below
        } finally {
            if (cursor != null) cursor.close();
        }
        File dir = new File(context.getCacheDir(), "matisse");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File out = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
        InputStream in = null;
        OutputStream os = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) return null;
            os = new FileOutputStream(out);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (os != null) os.close();
            } catch (Exception ignored) {
                // closing
            }
        }
    }

    static String timeStamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new java.util.Date());
    }

    static File newCaptureFile(Context context, boolean isPublic) {
        File dir = isPublic ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "Pictures");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            dir = context.getCacheDir();
        }
        return new File(dir, "JPEG_" + timeStamp() + ".jpg");
    }
}
