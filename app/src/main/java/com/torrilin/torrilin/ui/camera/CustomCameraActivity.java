/*
 * Has no layout of its own. onCreate creates a target file, hands it to the camera app through a
 * FileProvider content URI, and waits for onActivityResult. The target path is saved across
 * recreation. A recreated instance does not launch the camera again; it waits for the pending
 * result using the restored path.
 */
package com.torrilin.torrilin.ui.camera;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;

import com.solmeren.widget.toast.ToastUtil;

import java.io.File;

/**
 * Takes one photo (an ID card side) with the phone's camera app into a file of this app, and
 * returns its path as the "filePath" extra with RESULT_OK. Cancelled, failed or empty shots
 * return RESULT_CANCELED.
 */
public class CustomCameraActivity extends AppCompatActivity {

    private static final int REQUEST_CODE_CAPTURE = 1;
    private static final String KEY_FILE_PATH = "filePath";

    private String mFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mFilePath = savedInstanceState.getString(KEY_FILE_PATH);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A null result means no installed app handles the capture intent. Finishing without
        // setResult leaves the result as RESULT_CANCELED.
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtil.show(this, "没有可用的相机");
            finish();
            return;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getCacheDir();
        }
        dir.mkdirs();
        File file = new File(dir, "IDCARD_" + System.currentTimeMillis() + ".jpg");
        mFilePath = file.getAbsolutePath();
        // The authority must match a FileProvider declared in the manifest whose paths cover this
        // folder; otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, "com.torrilin.torrilin.fileprovider", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write to this URI so it can fill the file.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_CAPTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_FILE_PATH, mFilePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_CAPTURE) {
            return;
        }
        File file = mFilePath == null ? null : new File(mFilePath);
        // A zero length, which is also what a missing file reports, counts as a failure even when
        // the result code is RESULT_OK.
        if (resultCode == RESULT_OK && file != null && file.length() > 0) {
            Intent result = new Intent();
            result.putExtra(KEY_FILE_PATH, mFilePath);
            setResult(RESULT_OK, result);
        } else {
            if (file != null) {
                // The unused file is deleted, so a cancelled or failed shot leaves nothing behind.
                file.delete();
            }
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
