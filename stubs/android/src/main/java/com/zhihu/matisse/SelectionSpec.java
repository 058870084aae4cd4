// Part of the Matisse replacement: the options of the current pick, and the camera shot it may
// produce, kept until the caller reads the result.
package com.zhihu.matisse;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

/**
 * Matisse's own SelectionSpec is public with getInstance and getCleanInstance; this one is
 * package-private, reached through get() and cleared with reset().
 */
final class SelectionSpec {

    private static final SelectionSpec INSTANCE = new SelectionSpec();

    Context appContext;
    Set<MimeType> mimeTypes;
    boolean countable;
    int maxSelectable = 1;
    boolean capture;
    CaptureStrategy captureStrategy;
    int orientation;
    float thumbnailScale = 0.5f;
    ImageEngine imageEngine;
    boolean waterMark;
    String cacheKey;
    String address;
    File captureFile;
    Uri captureUri;
    private boolean stamped;

    static SelectionSpec get() {
        return INSTANCE;
    }

    void reset() {
        mimeTypes = null;
        countable = false;
        maxSelectable = 1;
        capture = false;
        captureStrategy = null;
        orientation = 0;
        thumbnailScale = 0.5f;
        imageEngine = null;
        waterMark = false;
        cacheKey = null;
        address = null;
        captureFile = null;
        captureUri = null;
        stamped = false;
    }

    /** Draws the shot's time and the address into the bottom left of the camera shot, once. */
    void stampCapture() {
        if (!waterMark || stamped || captureFile == null) {
            return;
        }
        // Set before the decode, so a shot that cannot be read or saved is not retried until
        // reset(); Matisse itself draws no watermark on camera shots.
        stamped = true;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        Bitmap bitmap = BitmapFactory.decodeFile(captureFile.getAbsolutePath(), options);
        if (bitmap == null) {
            return;
        }
        if (!bitmap.isMutable()) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        paint.setTextSize(Math.max(16f, bitmap.getWidth() / 24f));
        float line = paint.getTextSize() * 1.3f;
        float y = bitmap.getHeight() - line / 2;
        if (address != null && !address.isEmpty()) {
            canvas.drawText(address, line / 2, y, paint);
            y -= line;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(captureFile.lastModified()));
        canvas.drawText(time, line / 2, y, paint);
        OutputStream out = null;
        try {
            out = new FileOutputStream(captureFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception ignored) {
            // the shot stays as taken
        } finally {
            try {
                if (out != null) out.close();
            } catch (Exception ignored) {
                // closing
            }
        }
    }
}
