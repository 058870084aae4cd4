package com.solmeren.camera;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.hardware.Camera;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Camera preview of ZNLHCameraActivity: opens the back camera while the surface exists, takes a
 * JPEG on request, stamps the watermark (time + address overlay) into it when asked, saves it under
 * the app's picture folder, adds it to MediaStore (the activity and the Flutter image channel find
 * shots by their content Uri) and reports the bytes and the path.
 */
public class ZNLHCameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "ZNLHCameraSurfaceView";
    /** Margin of the watermark from the photo's left and bottom edges, as a share of its width. */
    private static final float WATERMARK_MARGIN = 0.03f;

    private Camera mCamera;
    private boolean mNeedRotate = true;
    private boolean mNeedWaterMark = false;
    private boolean mPicTaking = false;
    private boolean mFlashOn = false;
    private Bitmap mAddrBitmap;

    public ZNLHCameraSurfaceView(Context context) {
        this(context, null);
    }

    public ZNLHCameraSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZNLHCameraSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }

    /** Whether a taken picture is turned 90 degrees (portrait) before it is saved. */
    public void setNeedRotateFlag(boolean needRotate) {
        mNeedRotate = needRotate;
    }

    /** Whether the overlay set with setAddrBitmap is drawn into each picture. */
    public void setNeedWaterMark(boolean needWaterMark) {
        mNeedWaterMark = needWaterMark;
    }

    /** True from takePicture until the activity clears it after the shot arrived. */
    public boolean isPicTaking() {
        return mPicTaking;
    }

    public void setPicTaking(boolean picTaking) {
        mPicTaking = picTaking;
    }

    /**
     * The watermark overlay as it shows on screen. It is copied, because the caller passes a
     * view's drawing cache, which the view may reuse.
     */
    public void setAddrBitmap(Bitmap addrBitmap) {
        mAddrBitmap = addrBitmap == null ? null : addrBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
        startPreview(holder);
    }

    private void startPreview(SurfaceHolder holder) {
        if (mCamera != null) {
            try {
                mCamera.setPreviewDisplay(holder);
                mCamera.setDisplayOrientation(90);
                mCamera.startPreview();
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        release();
    }

    private void openCamera() {
        if (mCamera == null) {
            try {
                mCamera = Camera.open();
                if (mCamera != null && mFlashOn) {
                    applyFlash();
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /** Stops the preview and gives the camera back; the next shot opens it again. */
    public void release() {
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mCamera.release();
            mCamera = null;
        }
    }

    public void setAutoFocus() {
        if (mCamera != null) {
            try {
                mCamera.autoFocus(null);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Switches the flash between off and on for the next shots (applied now, or when the camera
     * opens) and shows the state on the icon.
     */
    public void flashHandler(ImageView flashImg) {
        mFlashOn = !mFlashOn;
        applyFlash();
        if (flashImg != null) {
            flashImg.setSelected(mFlashOn);
            flashImg.setAlpha(mFlashOn ? 1f : 0.5f);
            flashImg.setContentDescription(mFlashOn ? "闪光灯：开" : "闪光灯：关");
        }
    }

    private void applyFlash() {
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            String mode = mFlashOn ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF;
            List<String> modes = parameters.getSupportedFlashModes();
            if (modes != null && modes.contains(mode)) {
                parameters.setFlashMode(mode);
                mCamera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes one picture. The callback gets the saved JPEG's bytes and path; nothing is reported
     * when the camera cannot be had or the file cannot be written, and the shutter is free again.
     */
    public void takePicture(final ZNLHCameraActivity.TackPicCallBack callBack) {
        if (mCamera == null) {
            // e.g. the permission was granted after the surface came up, or the camera was released
            openCamera();
            startPreview(getHolder());
        }
        if (mCamera == null) {
            return;
        }
        mPicTaking = true;
        try {
            mCamera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    byte[] jpeg = process(data);
                    String path = savePicture(jpeg);
                    if (camera != null) {
                        try {
                            camera.startPreview();
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                    if (path == null) {
                        mPicTaking = false;
                        return;
                    }
                    addToMediaStore(path);
                    if (callBack != null) {
                        callBack.success(jpeg, path);
                    }
                }
            });
        } catch (RuntimeException e) {
            e.printStackTrace();
            mPicTaking = false;
        }
    }

    /**
     * Turns and stamps the picture as asked. Data that does not decode as an image is kept as it
     * came.
     */
    private byte[] process(byte[] data) {
        if (data == null || (!mNeedRotate && !(mNeedWaterMark && mAddrBitmap != null))) {
            return data;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            return data;
        }
        if (mNeedRotate) {
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        if (mNeedWaterMark && mAddrBitmap != null) {
            bitmap = drawWaterMark(bitmap);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * Draws the overlay at the photo's bottom left, at the size it had against this preview's
     * width.
     */
    private Bitmap drawWaterMark(Bitmap photo) {
        Bitmap result = photo.isMutable() ? photo : photo.copy(Bitmap.Config.ARGB_8888, true);
        if (result == null) {
            return photo;
        }
        float scale = getWidth() > 0 ? result.getWidth() / (float) getWidth() : 1f;
        float width = mAddrBitmap.getWidth() * scale;
        float height = mAddrBitmap.getHeight() * scale;
        float margin = result.getWidth() * WATERMARK_MARGIN;
        float top = result.getHeight() - margin - height;
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(mAddrBitmap, null, new RectF(margin, top, margin + width, top + height), null);
        return result;
    }

    private String savePicture(byte[] data) {
        File dir = getContext().getExternalFilesDir("Pictures");
        if (dir == null) {
            dir = getContext().getFilesDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (data != null) {
                out.write(data);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Indexes the shot under its file name, which is how ZNLHCameraActivity looks it up. */
    private void addToMediaStore(String path) {
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.TITLE, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.DATA, path);
        try {
            getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot add " + path + " to MediaStore", e);
        }
    }
}
