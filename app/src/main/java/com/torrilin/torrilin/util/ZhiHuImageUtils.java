/*
 * Opens the Matisse image picker from an Activity or a Fragment with identical settings. The
 * selection comes back to that caller's onActivityResult under the given request code.
 */
package com.torrilin.torrilin.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.HashSet;
import java.util.Set;

public class ZhiHuImageUtils {

    public static void pickImage(Activity context,int limitNumber,int REQUEST_CODE_CHOOSE){
        // Only JPEG and PNG images are offered.
        Set<MimeType> mimeTypeSet = new HashSet<>();
        mimeTypeSet.add(MimeType.JPEG);
        mimeTypeSet.add(MimeType.PNG);

        // The authority must match the FileProvider declared for the app, since photos taken
        // through the camera entry are handed out through it.
        String fileProvider = "com.torrilin.torrilin.fileprovider";
        // Builds and launches the picker in one chain, with numbered selection capped at
        // limitNumber and a camera entry. Grid thumbnails are loaded by Picasso at half scale, and
        // the screen orientation is left unrestricted.
        Matisse.from(context)
                .choose(mimeTypeSet)
                .countable(true)
                .maxSelectable(limitNumber)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true,fileProvider))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.5f)
                .imageEngine(new PicassoEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * Uses the same settings as the Activity overload, so the fragment itself receives the result.
     */
    public static void pickImage(Fragment context,int limitNumber,int REQUEST_CODE_CHOOSE){
        Set<MimeType> mimeTypeSet = new HashSet<>();
        mimeTypeSet.add(MimeType.JPEG);
        mimeTypeSet.add(MimeType.PNG);

        String fileProvider = "com.torrilin.torrilin.fileprovider";
        Matisse.from(context)
                .choose(mimeTypeSet)
                .countable(true)
                .maxSelectable(limitNumber)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true,fileProvider))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.5f)
                .imageEngine(new PicassoEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }
}
