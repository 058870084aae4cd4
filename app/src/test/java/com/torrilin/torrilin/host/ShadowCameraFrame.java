package com.torrilin.torrilin.host;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * The host's camera hardware. Robolectric's camera hands an empty picture to the JPEG callback. This one
 * hands over a real JPEG: a 640x480 frame of a plain white scene. The test can then see what the app draws
 * into the photo, such as the watermark. Its preview shows what the test holds before the lens (showQRCode):
 * one NV21 frame of it goes to the one-shot preview callback of the running preview, on the main looper.
 */
@Implements(Camera.class)
public class ShadowCameraFrame extends ShadowCamera {
    @RealObject
    private Camera camera;

    /** The text of a printed QR code held before the lens, until the preview hands one frame of it over. */
    private static String qrCode;
    /** The camera whose running preview waits for its next frame. */
    private static ShadowCameraFrame waiting;

    /** Holds a printed QR code of {@code text} before the lens. */
    public static void showQRCode(String text) {
        qrCode = text;
        deliver();
    }

    @Implementation
    @Override
    protected void setOneShotPreviewCallback(Camera.PreviewCallback cb) {
        super.setOneShotPreviewCallback(cb);
        waiting = cb == null ? null : this;
        deliver();
    }

    @Implementation
    @Override
    protected void startPreview() {
        super.startPreview();
        deliver();
    }

    @Implementation
    @Override
    protected void release() {
        super.release();
        if (waiting == this) {
            waiting = null;
        }
    }

    private static void deliver() {
        final ShadowCameraFrame cam = waiting;
        if (qrCode == null || cam == null || !cam.isPreviewing()) {
            return;
        }
        final byte[] frame = frame(qrCode, cam.camera.getParameters().getPreviewSize());
        qrCode = null;
        waiting = null;
        new Handler(Looper.getMainLooper()).post(() -> cam.invokePreviewCallback(frame));
    }

    /** An NV21 frame of the preview's size: the QR code, black on white, in the middle of a white scene. */
    private static byte[] frame(String text, Camera.Size size) {
        BitMatrix code;
        try {
            code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height / 2, size.height / 2);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(nv21, 0, size.width * size.height, (byte) 255);              // luminance: white
        Arrays.fill(nv21, size.width * size.height, nv21.length, (byte) 128);     // chroma: grey
        int left = (size.width - code.getWidth()) / 2;
        int top = (size.height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    nv21[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        return nv21;
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (shutter != null) {
            shutter.onShutter();
        }
        if (raw != null) {
            raw.onPictureTaken(null, camera);
        }
        if (jpeg != null) {
            Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.WHITE);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            frame.compress(Bitmap.CompressFormat.JPEG, 95, out);
            jpeg.onPictureTaken(out.toByteArray(), camera);
        }
    }
}
