/*
 * Camera screen that takes photos up to a cap, shows each new shot for confirm or cancel, and
 * returns the confirmed paths together with any paths it was given. A shutter tap asks
 * CameraSurfaceView for a picture and gets the saved path back through a listener. That path is
 * held in tmpPath and shown in the preview panel. Confirm adds it to pathList and updates the
 * thumbnail and the counter. Complete appends the incoming paths and returns the whole list as the
 * activity result.
 */
package com.torrilin.torrilin.ui.camera;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;

import java.io.File;
import java.util.ArrayList;

import rx.functions.Action1;

public class CameraActivity extends AppCompatActivity implements View.OnClickListener,RectOnCamera.IAutoFocus {

    private Button button;
    private TextView tvNumber;
    private ImageView ivPicture;
    private ImageView ivPreview;
    private ImageView ivCancel;
    private ImageView ivConfirm;
    private LinearLayout llPreview;

    private String tmpPath;
    private CameraSurfaceView mCameraSurfaceView;
    /**
     * Holds only confirmed shots in the order they were confirmed. A shot still in preview lives
     * only in tmpPath.
     */
    private ArrayList<String> pathList = new ArrayList<>();
    private ArrayList<String> exitsPathList = new ArrayList<>();
    private Button btComplete;
    /**
     * Final value is 9 minus the number of incoming paths. For example, 3 incoming paths allow 6
     * new shots; 10 incoming paths give -1, so every shutter tap shows the limit toast.
     */
    private int maxNum = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        // The extra can be absent, in which case the list is null. Every later use checks it for
        // null.
        exitsPathList= (ArrayList<String>) getIntent().getSerializableExtra("exitsPathList");
        if (exitsPathList!=null&&exitsPathList.size()>0) {
            maxNum=maxNum-exitsPathList.size();
        }
        mCameraSurfaceView = (CameraSurfaceView) findViewById(R.id.cameraSurfaceView);
        mCameraSurfaceView.setNeedRotateFlag(false);
        btComplete = (Button) findViewById(R.id.bt_complete);
        ivPicture = (ImageView) findViewById(R.id.iv_picture);
        button = (Button) findViewById(R.id.takePic);
        tvNumber = (TextView) findViewById(R.id.tv_number);
        llPreview = (LinearLayout) findViewById(R.id.ll_preview);
        ivPreview = (ImageView) findViewById(R.id.iv_preview);
        ivCancel = (ImageView) findViewById(R.id.iv_cancel);
        ivConfirm = (ImageView) findViewById(R.id.iv_confirm);
        llPreview.setVisibility(View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only confirmed shots count toward the cap. With maxNum 6 and 6 confirmed, the
                // next tap shows the toast instead of shooting.
                if (pathList.size()>=maxNum){
                    ToastUtil.show(CameraActivity.this,"最多只能拍摄"+maxNum+"张照片");
                }else {
                    mCameraSurfaceView.takePicture();
                    // The listener is set again on each tap and replaces the earlier one. Each
                    // path it receives overwrites tmpPath and opens the preview.
                    mCameraSurfaceView.setOnPathChangedListener(new CameraSurfaceView.OnPathChangedListener() {
                        @Override
                        public void onValueChange(String path) {
                            Logger.d("-----拍摄的照片路径：" + path);
                            tmpPath = path;
                            llPreview.setVisibility(View.VISIBLE);
                            Glide.with(CameraActivity.this)
                                    .load(new File(tmpPath))
                                    .into(ivPreview);
                        }
                    });
                }
            }
        });
        btComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Incoming paths go after the new ones, so the result lists the new shots first.
                // For example, new [a, b] plus incoming [x] returns [a, b, x].
                if (exitsPathList != null) {
                    pathList.addAll(exitsPathList);
                }
                // This calls the private overload below, which finishes only when the list is
                // non-empty. With no shots and no incoming paths, the tap does nothing.
                setResult(pathList);
            }
        });
        ivConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llPreview.setVisibility(View.GONE);
                // The thumbnail always shows the most recent confirmed shot, and the counter shows
                // how many shots have been confirmed.
                pathList.add(tmpPath);
                Glide.with(CameraActivity.this)
                        .load(new File(tmpPath))
                        .into(ivPicture);
                tvNumber.setText(pathList.size() + "");
            }
        });
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel hides the preview without adding tmpPath. The next shot then overwrites
                // that value.
                llPreview.setVisibility(View.GONE);
            }
        });
        ivPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the photo viewer with every confirmed path, starting at the last one. For
                // example, 4 paths open at index 3.
                if (pathList.size()>0) {
                    ARouter.getInstance().build("/activity/photo_view")
                            .withStringArrayList("urls",pathList)
                            .withInt("index",pathList.size()-1).navigation();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.takePic:
                mCameraSurfaceView.takePicture();
                break;
        }
    }

    @Override
    public void autoFocus() {
        mCameraSurfaceView.setAutoFocus();
    }

    @Override
    protected void onStart() {
        super.onStart();

        if(requestPermission()){

        }

    }

    /**
     * Returns true only when camera permission is already granted. Otherwise it starts an
     * asynchronous request and returns false at once, before the user answers.
     */
    public boolean requestPermission(){
        boolean result = true;
        RxPermissions rxPermissions = new RxPermissions(this);
        if(!rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            rxPermissions.request(Manifest.permission.CAMERA)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                            }
                        }
                    });
            result = false;
        }
        return result;
    }

    private void setResult(ArrayList<String> filePath) {
        // A null or empty list leaves the activity open and sets no result. Otherwise the list
        // goes out under "filePathList" with RESULT_OK and the activity finishes.
        if (filePath != null && filePath.size() >= 1) {
            Intent intent = new Intent();
            intent.putExtra("filePathList", filePath);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
