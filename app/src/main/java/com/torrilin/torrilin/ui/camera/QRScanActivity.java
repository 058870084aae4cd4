package com.torrilin.torrilin.ui.camera;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.solmeren.base.bus.BusEvent;
import com.solmeren.base.bus.BusManager;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.arouter.Navigator;

import java.io.IOException;
import java.util.List;

import rx.functions.Action1;

/**
 * Scans a QR code: the back camera's preview frames are decoded until one holds a QR code. Its text is posted on
 * the app's bus as "eventScan" (the native scan buttons listen there) and returned as the "code" extra with
 * RESULT_OK (the Flutter plugins' getQRcodeInfo), and the screen closes. Back closes it with no code. From
 * accurate stock ("enterType" 1) the code is not posted: it opens the scanned device's detail.
 */
@Route(path = "/qrcode/scan")
public class QRScanActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private Camera mCamera;
    private SurfaceHolder mHolder;
    private final QRCodeReader mReader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scan);
        ((SurfaceView) findViewById(R.id.surface_view)).getHolder().addCallback(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The preview starts once both the permission and the surface are there, whichever comes last.
        new RxPermissions(this).request(Manifest.permission.CAMERA)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            startPreview();
                        }
                    }
                });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHolder = null;
        if (mCamera != null) {
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void startPreview() {
        if (mHolder == null || mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> modes = parameters.getSupportedFocusModes();
            if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(parameters);
            }
            mCamera.setPreviewDisplay(mHolder);
            mCamera.setDisplayOrientation(90);
            mCamera.startPreview();
            mCamera.setOneShotPreviewCallback(this);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** One NV21 preview frame; a QR code reads the same at any turn, so the frame is decoded as it came. */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            String code = mReader.decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    data, size.width, size.height, 0, 0, size.width, size.height, false)))).getText();
            if (getIntent().getIntExtra("enterType", 0) == 1) {
                new Navigator().navigateToDeviceInfo(code, null);
            } else {
                BusManager.post(new BusEvent("eventScan", code));
            }
            Intent intent = new Intent();
            intent.putExtra("code", code);
            setResult(RESULT_OK, intent);
            finish();
        } catch (ReaderException e) {
            // no QR code in this frame: the next one
            camera.setOneShotPreviewCallback(this);
        } finally {
            mReader.reset();
        }
    }
}
