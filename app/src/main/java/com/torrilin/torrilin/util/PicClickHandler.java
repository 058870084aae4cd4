/*
 * Routes a tap on an image grid cell either to the photo viewer or, through a runtime permission
 * check, to the image picker, with matching Activity and Fragment overloads at each step.
 * clickHandle decides by position, requestPermission makes sure the camera and both storage
 * permissions are held, and pickerImage caps the picker so the list never goes past nine images
 * before handing off to ZhiHuImageUtils. The picked images arrive later through the caller's
 * result callback under REQUEST_CODE_CHOOSE, and this class keeps no state of its own.
 */
package com.torrilin.torrilin.util;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.lzy.imagepicker.bean.ImageItem;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.arouter.Navigator;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class PicClickHandler {

    public static void clickHandle(Activity activity, int position, List<ImageItem> imageItemList, Navigator navigator, final int REQUEST_CODE_CHOOSE){
        // A position equal to the list size, one past the last image, starts picking. Any other
        // position previews the images starting at that index.
        if (position == imageItemList.size()) {
            requestPermission(activity, imageItemList, REQUEST_CODE_CHOOSE);

        } else {
            ArrayList<String> urls = new ArrayList<String>();
            for (int i = 0; i < imageItemList.size(); i++) {
                if (!TextUtils.isEmpty(imageItemList.get(i).path)) {
                    if (imageItemList.get(i).path.startsWith("http")) {
                        urls.add(imageItemList.get(i).path);
                    } else {
                        urls.add("file://" + imageItemList.get(i).path);
                    }
                }
            }

            navigator.navigateToPhotoView(position,urls);
        }
    }

    public static void clickHandle(Fragment fragment, int position, List<ImageItem> imageItemList, Navigator navigator, final int REQUEST_CODE_CHOOSE){
        // Same decision as the Activity overload. The Fragment is passed down so that the picker
        // result is delivered to the fragment.
        if (position == imageItemList.size()) {
            requestPermission(fragment, imageItemList, REQUEST_CODE_CHOOSE);

        } else {
            ArrayList<String> urls = new ArrayList<String>();
            for (int i = 0; i < imageItemList.size(); i++) {
                if (!TextUtils.isEmpty(imageItemList.get(i).path)) {
                    if (imageItemList.get(i).path.startsWith("http")) {
                        urls.add(imageItemList.get(i).path);
                    } else {
                        urls.add("file://" + imageItemList.get(i).path);
                    }
                }
            }

            navigator.navigateToPhotoView(position,urls);
        }
    }

    private static void requestPermission(final Activity activity, final List<ImageItem> imageItemList, final int REQUEST_CODE_CHOOSE){
        final RxPermissions rxPermissions = new RxPermissions(activity);
        // All three permissions must already be granted to skip the prompt. If any one is missing,
        // the whole set is requested again.
        boolean isHaveCameraPermission = rxPermissions.isGranted(Manifest.permission.CAMERA)
                && rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);

        if(isHaveCameraPermission){
            pickerImage(activity, imageItemList, REQUEST_CODE_CHOOSE);
        }else{

            // The subscriber receives a single result that is true only when every requested
            // permission was granted. On false nothing happens, so the picker simply does not
            // open.
            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean isGranted) {
                            if (isGranted) {
                                pickerImage(activity,imageItemList, REQUEST_CODE_CHOOSE);
                            }
                        }
                    });
        }
    }

    private static void requestPermission(final Fragment fragment, final List<ImageItem> imageItemList, final int REQUEST_CODE_CHOOSE){
        // RxPermissions is built from the host activity, so the fragment has to be attached when
        // this runs.
        final RxPermissions rxPermissions = new RxPermissions(fragment.getActivity());
        boolean isHaveCameraPermission = rxPermissions.isGranted(Manifest.permission.CAMERA)
                && rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);

        if(isHaveCameraPermission){
            pickerImage(fragment, imageItemList, REQUEST_CODE_CHOOSE);
        }else{

            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean isGranted) {
                            if (isGranted) {
                                pickerImage(fragment,imageItemList, REQUEST_CODE_CHOOSE);
                            }
                        }
                    });
        }
    }

    private static void pickerImage(Activity activity, final List<ImageItem> imageItemList, final int REQUEST_CODE_CHOOSE){
        int limitNumber = 9;  // 默认可选择9张图片

        // The picker is limited to the slots left out of nine; for example, 4 images already
        // chosen gives limitNumber 5. A null list, or one already at nine, shows the limit toast
        // instead.
        if (imageItemList != null && imageItemList.size() < 9) {
            limitNumber = 9 - imageItemList.size();

            ZhiHuImageUtils.pickImage(activity,limitNumber,REQUEST_CODE_CHOOSE);
        } else {
            ToastUtil.show(activity,"最多只可选择9张图片");
        }
    }

    private static void pickerImage(Fragment fragment, final List<ImageItem> imageItemList, final int REQUEST_CODE_CHOOSE){
        int limitNumber = 9;  // 默认可选择9张图片

        // Same nine-image cap as the Activity overload. The toast needs a Context, so it uses the
        // fragment's activity.
        if (imageItemList != null && imageItemList.size() < 9) {
            limitNumber = 9 - imageItemList.size();

            ZhiHuImageUtils.pickImage(fragment,limitNumber,REQUEST_CODE_CHOOSE);
        } else {
            ToastUtil.show(fragment.getActivity(),"最多只可选择9张图片");
        }
    }
}
