// Part of the Matisse replacement: the builder returned by Matisse.choose(). forResult starts the
// system image picker (with the camera offered beside it when capture is on) for the caller's
// request code.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.Set;

public final class SelectionCreator {

    private final Matisse mMatisse;
    private final SelectionSpec mSpec;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mSpec = SelectionSpec.get();
        Context app = mSpec.appContext;
        mSpec.reset();
        mSpec.appContext = app;
        mSpec.mimeTypes = mimeTypes;
    }

    /**
     * countable, restrictOrientation, thumbnailScale and imageEngine only store values in the
     * spec. forResult reads none of them, since the system picker it starts has no gallery of its
     * own to apply them to.
     */
    public SelectionCreator countable(boolean countable) {
        mSpec.countable = countable;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        mSpec.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        mSpec.capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        mSpec.captureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        mSpec.orientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        if (scale <= 0f || scale > 1f) {
            throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
        }
        mSpec.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        mSpec.imageEngine = imageEngine;
        return this;
    }

    public void forResult(int requestCode) {
        Activity activity = mMatisse.getActivity();
        if (activity == null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType("image/*");
        if (mSpec.mimeTypes != null && !mSpec.mimeTypes.isEmpty()) {
            String[] types = new String[mSpec.mimeTypes.size()];
            int i = 0;
            for (MimeType type : mSpec.mimeTypes) {
                types[i++] = type.toString();
            }
            pick.putExtra(Intent.EXTRA_MIME_TYPES, types);
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mSpec.maxSelectable > 1);
        pick.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

        Intent intent = pick;
        Intent camera = cameraIntent(activity);
        if (camera != null) {
            intent = Intent.createChooser(pick, "选择图片");
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{camera});
        }
        Fragment fragment = mMatisse.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** The company fork: also stamps time and address on a camera shot (see Matisse). */
    public void forResult(int requestCode, boolean isNeedWaterMark, String cacheKey, String address, int maxNum) {
        if (maxNum > 0) {
            mSpec.maxSelectable = maxNum;
        }
        mSpec.waterMark = isNeedWaterMark;
        mSpec.cacheKey = cacheKey;
        mSpec.address = address;
        forResult(requestCode);
    }

    private Intent cameraIntent(Activity activity) {
        // With capture on but no CaptureStrategy, this stub just leaves the camera out, whereas
        // Matisse fails with an exception asking for a CaptureStrategy.
        if (!mSpec.capture || mSpec.captureStrategy == null) {
            return null;
        }
        File file = Matisse.newCaptureFile(activity, mSpec.captureStrategy.isPublic);
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(activity, mSpec.captureStrategy.authority, file);
        } catch (RuntimeException e) {
            // No FileProvider for this authority (or the file is outside its paths): no camera.
            return null;
        }
        mSpec.captureFile = file;
        mSpec.captureUri = uri;
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return camera;
    }
}
