/*
 * The camera's lifetime follows the surface. surfaceCreated opens the camera and starts a portrait
 * preview, and surfaceDestroyed stops and releases it; mCamera is null whenever no camera is held.
 * takePicture() reopens the camera if needed. Its callback saves the image through savePicture(),
 * restarts the preview and posts the path to the listener on the main thread. Camera and file
 * errors are printed and swallowed, so a failed shot never reaches the listener.
 */
package com.torrilin.torrilin.ui.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Camera preview for CameraActivity: opens the back camera while the surface exists, takes a JPEG
 * on request, saves it under the app's picture folder and reports the file's path.
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public interface OnPathChangedListener {
        void onValueChange(String path);
    }

    private Camera mCamera;
    private boolean mNeedRotate = true;
    private OnPathChangedListener mOnPathChangedListener;
    /**
     * Bound to the main looper, so listener calls run on the UI thread no matter which thread
     * delivers the picture callback.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registering as the holder's callback is what makes surfaceCreated and surfaceDestroyed
        // open and release the camera.
        getHolder().addCallback(this);
    }

    /** Whether a taken picture is turned 90 degrees (portrait) before it is saved. */
    public void setNeedRotateFlag(boolean needRotate) {
        mNeedRotate = needRotate;
    }

    public void setOnPathChangedListener(OnPathChangedListener listener) {
        mOnPathChangedListener = listener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
        if (mCamera != null) {
            try {
                mCamera.setPreviewDisplay(holder);
                // Turns the preview 90 degrees so it shows upright in portrait. This changes only
                // the preview, not the JPEG bytes, which savePicture rotates separately.
                mCamera.setDisplayOrientation(90);
                mCamera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            // The preview is stopped before release and mCamera is nulled, so the next
            // surfaceCreated or takePicture opens a fresh camera.
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void openCamera() {
        if (mCamera == null) {
            try {
                // Camera.open() opens the first back-facing camera. It throws RuntimeException if
                // the camera is busy or access is denied, and returns null if there is no back
                // camera; either way mCamera stays null.
                mCamera = Camera.open();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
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

    public void takePicture() {
        // If no camera can be opened, the call returns with no callback and the listener is never
        // told.
        openCamera();
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    final String path = savePicture(data);
                    if (camera != null) {
                        try {
                            // The camera stops its preview after taking a picture, so the preview
                            // is restarted here for the next shot.
                            camera.startPreview();
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                    if (path != null) {
                        // Posted, so a listener set right after takePicture() still gets the path.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mOnPathChangedListener != null) {
                                    mOnPathChangedListener.onValueChange(path);
                                }
                            }
                        });
                    }
                }
            });
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private String savePicture(byte[] data) {
        // getExternalFilesDir returns null when external storage is unavailable; the app's
        // internal files folder is used in that case.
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
            // If the bytes cannot be decoded, bitmap stays null and the raw bytes are written
            // unrotated. With null data the file stays empty, and its path is still returned.
            Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap != null && mNeedRotate) {
                Matrix matrix = new Matrix();
                matrix.postRotate(90);
                // A 90-degree turn swaps width and height, so a 4000x3000 picture becomes
                // 3000x4000. Passing true filters the result.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else if (data != null) {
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
}
