/*
 * Runs a full-screen camera screen where the user shoots photos up to a limit, previews each shot
 * and accepts or discards it, then gets back the accepted file paths with matching MediaStore
 * content URIs. onCreate reads the launch extras and lowers the limit by the images already cached
 * under cacheKey and by the paths passed in exitsPathList. It then wires the shutter, confirm,
 * cancel, flash, thumbnail and done buttons. Each shot arrives through TackPicCallBack into the
 * shared fields tmpPath and data and is shown in the preview panel; it joins pathList only when
 * confirmed. Completing merges pathList with exitsPathList, resolves each file to a content URI in
 * setResult, may store them in the cache, finishes, and may open a Flutter page with the same
 * lists.
 */
package com.solmeren.camera;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.taobao.hybridstackmanager.FlutterWrapperActivity;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.solmeren.base.bean.CacheImage;
import com.solmeren.base.utils.FileUtils;
import com.solmeren.widget.toast.ToastUtil;

import java.io.File;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

@Route(path = "/camera/activity/camera_activity")
public class ZNLHCameraActivity extends AppCompatActivity implements View.OnClickListener, ZNLHRectOnCamera.IAutoFocus {

    private ZNLHCameraSurfaceView mCameraSurfaceView;

    private Button btComplete;

    private Button button;

    private RelativeLayout flPicture;

    private TextView tvNumber;

    /**
     * Paths accepted through the confirm button, in shooting order; its size is checked against
     * maxNum and shown in tvNumber.
     */
    private ArrayList<String> pathList = new ArrayList<>();

    /**
     * Replaced in onCreate by the caller's extra, which may be absent, so each later use checks
     * for null.
     */
    private ArrayList<String> exitsPathList = new ArrayList<>();

    private LinearLayout llPreview;

    private ImageView ivPreview;

    private TextView ivCancel;

    private TextView ivConfirm;

    private ImageView ivPicture;

    /**
     * Remaining shot limit: the MAX_NUM extra (default 9) minus cached and passed-in counts, e.g.
     * 9 with 2 cached images and 3 passed paths leaves 4. It may reach zero or below, and then
     * every shutter press only shows the toast.
     */
    private int maxNum = 9;

    private LinearLayout watermarkLl;

    private TextView timeTv;

    /**
     * When true, setResult also opens a Flutter page after finishing.
     */
    private boolean isQueryCreate = false;

    /**
     * Decides both whether the surface view gets a watermark bitmap and whether watermarkLl is
     * shown over the preview.
     */
    private boolean isNeedWaterMark = false;

    private ImageView flashImg;

    /**
     * When non-empty, names the FileUtils cache list that both reduces maxNum here and receives
     * the results in setResult.
     */
    String cacheKey;
    String address;

    /**
     * Intent extra key for the caller's shot limit.
     */
    public static final String MAX_NUM = "maxNum";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_znlh_amera);
        options = new RequestOptions().transforms(new RotateTransformation(this, 90));
        isQueryCreate = getIntent().getBooleanExtra("queryCreate", false);
        isNeedWaterMark = getIntent().getBooleanExtra("isNeedWaterMark", false);
        cacheKey = getIntent().getStringExtra("cacheKey");
        address = getIntent().getStringExtra("address");
        maxNum = getIntent().getIntExtra(MAX_NUM, 9);
        // Images already cached under this key count against the limit.
        if (!TextUtils.isEmpty(cacheKey)) {
            List<CacheImage> cacheImageList = FileUtils.getDataList(this, cacheKey);
            if (cacheImageList!=null){
                maxNum = maxNum - cacheImageList.size();
            }
        }
        // getSerializableExtra returns null when the extra is absent, so the list may be null
        // after this assignment.
        exitsPathList = (ArrayList<String>) getIntent().getSerializableExtra("exitsPathList");
        if (exitsPathList != null && exitsPathList.size() > 0) {
            maxNum = maxNum - exitsPathList.size();
        }
        mCameraSurfaceView = findViewById(R.id.cameraSurfaceView);
        mCameraSurfaceView.setNeedRotateFlag(false);
        mCameraSurfaceView.setNeedWaterMark(isNeedWaterMark);
        btComplete = findViewById(R.id.bt_complete);
        ivPicture = findViewById(R.id.iv_picture);
        flPicture = findViewById(R.id.fl_picture);
        button = findViewById(R.id.takePic);
        tvNumber = findViewById(R.id.tv_number);
        llPreview = findViewById(R.id.ll_preview);
        ivPreview = findViewById(R.id.iv_preview);
        ivCancel = findViewById(R.id.iv_cancel);
        ivConfirm = findViewById(R.id.iv_confirm);
        watermarkLl = findViewById(R.id.watermark_ll);
        flashImg = findViewById(R.id.flash_img);
        // The watermark shows the current time and, only when an address was passed, the address
        // line.
        if (isNeedWaterMark) {
            watermarkLl.setVisibility(View.VISIBLE);
            timeTv = findViewById(R.id.time_tv);
            TextView addrTv = findViewById(R.id.addr_tv);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = format.format(new Date());
            timeTv.setText(time);
            if (TextUtils.isEmpty(address)) {
                addrTv.setVisibility(View.GONE);
            } else {
                addrTv.setText(address);
                addrTv.setVisibility(View.VISIBLE);
            }
        } else {
            watermarkLl.setVisibility(View.GONE);
        }
        llPreview.setVisibility(View.GONE);
        btComplete.setVisibility(View.GONE);
        flPicture.setVisibility(View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shutter ignores presses while a shot awaits confirm or cancel, once the
                // accepted count reaches maxNum, and while the surface view reports a capture in
                // progress.
                if (llPreview.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (pathList.size() >= maxNum) {
                    ToastUtil.show(ZNLHCameraActivity.this, "最多只能拍摄" + maxNum + "张照片");
                    return;
                }
                if (mCameraSurfaceView.isPicTaking()) {
                    return;
                }
                // The time is refreshed right before rendering so the stamp handed to the surface
                // view matches the moment of the shot.
                if (isNeedWaterMark) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String time = format.format(new Date());
                    timeTv.setText(time);
                    mCameraSurfaceView.setAddrBitmap(convertViewToBitmap(watermarkLl));
                }
                mCameraSurfaceView.takePicture(new TackPicCallBack() {
                    @Override
                    public void success(final byte[] data, final String path) {
                        // The callback posts its view changes through runOnUiThread; the bytes and
                        // path are kept in fields because the confirm handler reads them later.
                        ZNLHCameraActivity.this.data = data;
                        ZNLHCameraActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Hides the live watermark while the preview is up and clears the
                                // taking flag so the next press is not blocked.
                                watermarkLl.setVisibility(View.GONE);
                                mCameraSurfaceView.setPicTaking(false);
                                llPreview.setVisibility(View.VISIBLE);
                                tmpPath = path;
                                Glide.with(ZNLHCameraActivity.this).load(new File(tmpPath)).into(ivPreview);
                            }
                        });
                    }
                });
            }
        });
        btComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies so pathList itself is unchanged; new shots come first, e.g. new [a, b]
                // and existing [c] give [a, b, c].
                ArrayList<String> resultList = new ArrayList<>(pathList);
                if (exitsPathList != null) {
                    resultList.addAll(exitsPathList);
                }
                setResult(resultList);
            }
        });

        flashImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraSurfaceView.flashHandler(flashImg);
            }
        });

        ivConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does nothing unless the captured file exists on disk, leaving the
                // preview open.
                if (!new File(tmpPath).exists()) {
                    return;
                }
                llPreview.setVisibility(View.GONE);
                btComplete.setVisibility(View.VISIBLE);
                flPicture.setVisibility(View.VISIBLE);
                if (isNeedWaterMark) {
                    watermarkLl.setVisibility(View.VISIBLE);
                }
                pathList.add(tmpPath);
                // The thumbnail shows the latest confirmed shot from the in-memory bytes rather
                // than from the file.
                Glide.with(ZNLHCameraActivity.this)
                        .load(data)
                        .into(ivPicture);
                tvNumber.setText(pathList.size() + "");

            }
        });
        // Cancel only hides the preview; the shot is not added to pathList and its file is left
        // where it is.
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llPreview.setVisibility(View.GONE);
                if (isNeedWaterMark) {
                    watermarkLl.setVisibility(View.VISIBLE);
                }
            }
        });

        ivPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the photo viewer route on the most recent photo, e.g. three accepted
                // photos give index 2.
                if (pathList.size() > 0) {
                    ARouter.getInstance()
                            .build("/activity/photo_view")
                            .withStringArrayList("urls", pathList)
                            .withInt("index", pathList.size() - 1)
                            .navigation();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.takePic) {
        }
    }

    /**
     * Called through IAutoFocus and forwarded to the surface view.
     */
    @Override
    public void autoFocus() {
        mCameraSurfaceView.setAutoFocus();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (requestPermission()) {

        }
    }

    @Override
    protected void onDestroy() {
        // Releases the preview surface and then the surface view's own resources before the
        // activity's teardown.
        if (mCameraSurfaceView != null) {
            mCameraSurfaceView.getHolder().getSurface().release();
            mCameraSurfaceView.release();
        }
        super.onDestroy();
    }

    private String tmpPath;
    byte[] data;

    /**
     * Returns true only when CAMERA is already granted; otherwise it starts an asynchronous
     * request and returns false at once, before the user answers.
     */
    public boolean requestPermission() {
        boolean flag = true;
        RxPermissions rxPermission = new RxPermissions(this);
        if (!rxPermission.isGranted(Manifest.permission.CAMERA)) {
            rxPermission.request(Manifest.permission.CAMERA)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                // 获取权限成功
                            }
                        }
                    });
            flag = false;
        }
        return flag;
    }

    /**
     * A null or empty list returns without finishing, and so does any missing file or any file
     * without a MediaStore entry, so one such path keeps the whole screen open with nothing
     * returned.
     */
    private void setResult(ArrayList<String> filePath) {
        if (filePath == null || filePath.size() < 1) {
            return;
        }
        final ArrayList<Uri> fileUri = new ArrayList<>();
        final ArrayList<String> fileUriStr = new ArrayList<>();
        List<CacheImage> cacheImageList = new ArrayList<>();
        for (String path : filePath) {
            if (!new File(path).exists()) {
                return;
            }
            Uri uri = getMediaUriFromPath(this, path);
            if (uri == null) {
                return;
            }
            fileUri.add(uri);
            fileUriStr.add(uri.toString());
            // Cache entries are built only when a key exists, from the URI string, an empty string
            // and the file path.
            if (!TextUtils.isEmpty(cacheKey)) {
                cacheImageList.add(new CacheImage(uri.toString(), "", path));
            }
        }
        if (!TextUtils.isEmpty(cacheKey)) {
            FileUtils.cachePic(this, cacheKey, cacheImageList);
        }
        // The paths and URIs travel as parallel lists in the same order.
        Intent intent = new Intent();
        intent.putExtra("filePathList", filePath);
        intent.putExtra("filePathUri", fileUri);
        setResult(Activity.RESULT_OK, intent);
        finish();
        // The Flutter page is started after finish, with the paths and the URI strings under the
        // same keys as the result intent, wrapped in a Bundle with a route string.
        if (isQueryCreate) {
            Map<String, Object> queryParam = new HashMap();
            queryParam.put("flutter", true);

            HashMap<String, Object> params = new HashMap<>();
            params.put("filePathList", filePath);
            params.put("filePathUri", fileUriStr);
            Intent mIntent = new Intent(this, FlutterWrapperActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", "hrd://quick_create");
            bundle.putSerializable("params", params);
            mIntent.putExtras(bundle);
            mIntent.setAction("android.intent.action.VIEW");
            startActivity(mIntent);
        }
    }

    /**
     * 根据sd上的图片路径获取图片对相应的ContentUri路径
     *
     * @param context
     * @param path
     * @return
     */
    public static Uri getMediaUriFromPath(Context context, String path) {
        // Matches by file name only: the text after the last '/' is compared with DISPLAY_NAME
        // among external images, e.g. "/sdcard/DCIM/a.jpg" queries "a.jpg". The _ID of whichever
        // matching row comes first is appended to the base URI, and null is returned when no row
        // matches.
        Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(mediaUri,
                null,
                MediaStore.Images.Media.DISPLAY_NAME + "= ?",
                new String[]{path.substring(path.lastIndexOf("/") + 1)}, null);
        Uri uri = null;
        if (cursor.moveToFirst()) {
            uri = ContentUris.withAppendedId(mediaUri,
                    cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
        }
        cursor.close();
        return uri;
    }

    RequestOptions options;

    /**
     * Glide transformation that rotates the whole bitmap by the given angle with a Matrix,
     * ignoring outWidth and outHeight, so at 90 degrees a 400x300 input comes out 300x400.
     */
    class RotateTransformation extends BitmapTransformation {
        private float rotateRotationAngle = 0f;

        private Context context;

        public RotateTransformation(Context context, float rotateRotationAngle) {
            this.rotateRotationAngle = rotateRotationAngle;
            this.context = context;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotateRotationAngle);

            return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(),
                    toTransform.getHeight(), matrix, true);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

        }
    }

    /**
     * Measures with UNSPECIFIED specs so the view takes its natural size, lays it out at the
     * origin, and returns its drawing cache as the bitmap.
     */
    public Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        //打开图像缓存
        view.buildDrawingCache();
        //获取bitmap
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }


    /**
     * Implemented inline by the shutter handler; success receives the captured bytes and the saved
     * file path.
     */
    interface TackPicCallBack {

        /**
         * 拍摄成功返回数据
         *
         * @param data
         * @param path
         */
        void success(byte[] data, String path);
    }
}
