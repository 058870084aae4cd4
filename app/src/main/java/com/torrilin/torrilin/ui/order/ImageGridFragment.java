/*
 * Shows a grid of up to nine image or PDF entries, lets the user add photos from the camera or the
 * gallery, and uploads the local ones. mAbsolutePaths is the grid's data and is passed to the
 * adapter, so each change to it is followed by notifyDataSetChanged. mRelativePaths holds server
 * paths for the http entries and gains upload responses. Adding an image goes from showAlertView
 * to requestPermission, then to the camera or Matisse intent; onActivityResult hands the files to
 * compressImages, which appends the compressed copies. setTitle only shows a title if it is called
 * before initView runs.
 */
package com.torrilin.torrilin.ui.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.zbby.ImageGridAdapter;
import com.torrilin.torrilin.base.BaseFragment;
import com.torrilin.torrilin.model.UploadModel;
import com.torrilin.torrilin.ui.manager.ScrolGridLayoutManager;
import com.torrilin.torrilin.ui.pdf.PDFViewActivity;
import com.torrilin.torrilin.util.Util;
import com.torrilin.torrilin.util.image.ImageManager;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.divider.GridSpacingItemDecoration;
import com.torrilin.torrilin.widget.item.ItemLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import top.zibin.luban.Luban;

public class ImageGridFragment extends BaseFragment {
    /**
     * These codes serve both as permission request codes and as activity result codes, so
     * onRequestPermissionsResult and onActivityResult can tell camera from album by the same
     * value.
     */
    private final int REQUEST_CODE_CAMERA = 1;
    private final int REQUEST_CODE_ALBUM = 2;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.image_list_title)
    ItemLayout mItemTitle;
    private ImageGridAdapter mAdapter;
    /**
     * Passed to the adapter and checked before any delete; set by getInstance or setEditStatus.
     */
    private boolean mIsEdit;
    /**
     * Column count for both the layout manager and the spacing decoration; only getInstance sets
     * it.
     */
    private int mSpanCount;
    /**
     * File the camera app writes into; it is saved in the instance state so it is still known when
     * the result arrives after the fragment was recreated.
     */
    private String mCameraFilePath;
    /**
     * Built lazily on the first add tap and reused afterwards.
     */
    private AlertView mAlertView;
    private String mTitle;
    /**
     * Defaults to true, so the required star shows unless setTitle passes false.
     */
    private boolean isRequired = true;

    /**
     * Entries in grid order: local paths of compressed images, or http entries already on the
     * server. The list object is never reassigned; it is only changed in place.
     */
    private ArrayList<String> mAbsolutePaths = new ArrayList<>();
    /**
     * Server paths: first those for the http entries, then those appended by uploadImages for each
     * uploaded local file.
     */
    private ArrayList<String> mRelativePaths = new ArrayList<>();

    @Inject
    UploadModel mUploadModel;

    public ImageGridFragment() {
    }

    /**
     * The given lists are copied element by element into the fragment's own lists, so later
     * changes to the caller's lists don't reach the grid; a null list leaves the matching list
     * empty.
     */
    public static ImageGridFragment getInstance(boolean isEdit, int spanCount, List<String> absolutePaths, List<String> relativePaths) {
        ImageGridFragment fragment = new ImageGridFragment();
        fragment.mIsEdit = isEdit;
        fragment.mSpanCount = spanCount;
        if (absolutePaths != null) {
            fragment.mAbsolutePaths.addAll(absolutePaths);
        }
        if (relativePaths != null) {
            fragment.mRelativePaths.addAll(relativePaths);
        }
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_images_recyclerview;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when no path is held yet, so a value already set in this instance is not
        // overwritten.
        if (savedInstanceState != null && mCameraFilePath == null) {
            mCameraFilePath = savedInstanceState.getString("camera_file_path");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("camera_file_path", mCameraFilePath);
    }

    @Override
    protected void initView() {
        super.initView();
        initRecyclerView();
        // The title row is filled only when setTitle ran before this point; the star is shown for
        // required grids and never hidden here.
        if (!TextUtils.isEmpty(mTitle)) {
            mItemTitle.setLeftText(mTitle);
            if(isRequired){
                mItemTitle.setLeftStarVisible(View.VISIBLE);
            }
        }
    }

    private void initRecyclerView() {
        mAdapter = new ImageGridAdapter(mIsEdit, mAbsolutePaths);
        ScrolGridLayoutManager layoutManager = new ScrolGridLayoutManager(getContext(), mSpanCount);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(mSpanCount, 10, true));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setPadding(Util.dip2px(getActivity(), 15), 0, Util.dip2px(getActivity(), 15), 0);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_picture:
                        // A tap at position equal to the list size, one past the last entry, or
                        // any tap on an empty list opens the add sheet instead of viewing an
                        // entry.
                        if (mAbsolutePaths == null || mAbsolutePaths.size() == 0 || position == mAbsolutePaths.size()) {
                            showAlertView();
                        } else if(mAbsolutePaths.get(position).lastIndexOf(".pdf")>0){
                            //点击打开PDF
                            Intent intent = new Intent(getActivity(), PDFViewActivity.class);
                            // lastIndexOf greater than 0 means ".pdf" appears after the first
                            // character; every ".pdf" in the entry is then removed before it is
                            // sent as pdfUrl, e.g. "a/b.pdf" becomes "a/b".
                            intent.putExtra("pdfUrl",mAbsolutePaths.get(position).replace(".pdf",""));
                            startActivity(intent);
                        } else{
                            //点击查看图片
                            navigator.navigateToPhotoView(position, new ArrayList<String>(mAbsolutePaths));
                        }
                        break;
                    case R.id.bt_delete:
                        // Deletes only in edit mode and for a valid position. For an http entry
                        // the relative path at the same index goes too, which keeps both lists
                        // aligned while remote entries sit at the front of each.
                        if (mIsEdit && mAbsolutePaths != null && mAbsolutePaths.size() != 0 && mAbsolutePaths.size() > position) {
                            //远端路径
                            if (mAbsolutePaths.get(position).startsWith("http") && mRelativePaths != null && mRelativePaths.size() > position) {
                                mRelativePaths.remove(position);
                            }
                            //绝对路径
                            mAbsolutePaths.remove(position);
                            mAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
    }

    public void setTitle(String title,boolean isRequired) {
        mTitle = title;
        this.isRequired = isRequired;
    }

    private void showAlertView() {
        // Exactly nine entries blocks adding; the album path is further capped by intentToAlbum,
        // which allows at most the remaining slots.
        if (mAbsolutePaths != null && mAbsolutePaths.size() == 9) {
            ToastUtil.show(getContext(), "最多选择9张图片");
        } else {
            if (mAlertView == null) {
                OnItemClickListener onItemClickListener = new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // A negative position only dismisses the sheet; 0 and 1 follow the order
                        // of the two destructive buttons.
                        if (position < 0) {
                            mAlertView.dismiss();
                        } else {
                            switch (position) {
                                case 0://拍照
                                    requestPermission(REQUEST_CODE_CAMERA);
                                    break;
                                case 1://相册
                                    requestPermission(REQUEST_CODE_ALBUM);
                                    break;
                            }
                        }
                    }
                };
                // Built with the activity as context and kept, so later taps reuse the same sheet
                // and listener.
                mAlertView = new AlertView.Builder().setContext(getActivity())
                        .setTitle("请选择添加图片方式")
                        .setDestructive("拍照", "相册")
                        .setCancelText("取消")
                        .setOnItemClickListener(onItemClickListener)
                        .setStyle(AlertView.Style.ActionSheet).build();
            }
            mAlertView.show();
        }
    }

    /**
     * The camera needs both CAMERA and WRITE_EXTERNAL_STORAGE, the album only storage. If they are
     * granted the picker opens at once; otherwise the fragment's own requestPermissions is used,
     * so the answer comes back to onRequestPermissionsResult with the same code.
     */
    public void requestPermission(int requestCode) {
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                intentToCamera();
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            }
        } else {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            } else {
                intentToAlbum(requestCode);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, as Android gives when the request is interrupted, does nothing.
        if (grantResults.length == 0 || permissions.length == 0) {
            return;
        }
        boolean allPermissionGranted = true;
        // Stops at the first denied permission and shows a toast for that one only; nothing is
        // launched.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allPermissionGranted = false;
                if (TextUtils.equals(permissions[i], Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ToastUtil.show(getActivity(), "请在手机设置中手动开启读写权限");
                } else if (TextUtils.equals(permissions[i], Manifest.permission.CAMERA)) {
                    ToastUtil.show(getActivity(), "请在手机设置中手动开启相机权限");
                }
                break;
            }
        }
        if (allPermissionGranted) {
            // 1 is REQUEST_CODE_CAMERA; any other code opens the album.
            if (requestCode == 1) {
                intentToCamera();
            } else {
                intentToAlbum(requestCode);
            }
        }
    }

    private void intentToAlbum(int requestCode) {
        // Remaining slots, e.g. 6 entries give maxCount 3.
        int maxCount = mAbsolutePaths == null ? 9 : 9 - mAbsolutePaths.size();
        Set<MimeType> mimeTypeSet = new HashSet<>();
        mimeTypeSet.add(MimeType.JPEG);
        mimeTypeSet.add(MimeType.PNG);
        Matisse.from(this)
                .choose(mimeTypeSet)
                .countable(true)
                .maxSelectable(maxCount)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.5f)
                .imageEngine(new PicassoEngine())
                .forResult(requestCode);
    }

    private void intentToCamera() {
        try {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // createImageFile may throw IOException, caught below. The path is stored before
            // launch so onActivityResult knows which file to compress.
            File imageFile = ImageManager.getInstance().createImageFile();
            mCameraFilePath = imageFile.getAbsolutePath();
            String fileProvider = "com.torrilin.torrilin.fileprovider";
            // A FileProvider content URI plus the write grant lets the camera app write into the
            // app's file; the authority must match the provider declared for the app.
            Uri mCameraUri = FileProvider.getUriForFile(getActivity(), fileProvider, imageFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(takePictureIntent, REQUEST_CODE_CAMERA);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show(getActivity(), "图片文件创建失败");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    // Relies on mCameraFilePath being set in intentToCamera or restored in
                    // onCreate.
                    compressImages(mCameraFilePath);
                    break;
                case REQUEST_CODE_ALBUM:
                    // Matisse returns file paths of every picked image; they are compressed
                    // together in one stream.
                    List<String> filePaths = Matisse.obtainPathResult(data);
                    compressImages(filePaths.toArray(new String[filePaths.size()]));
                    break;
            }
        }
    }

    /**
     * Each path is compressed with Luban on the io scheduler, one after another, so results reach
     * the main thread in input order and are appended to mAbsolutePaths. The grid refreshes once
     * at the end. A missing output file only shows a toast and the stream goes on, but an
     * exception ends it and keeps the files added so far.
     */
    private void compressImages(String... selectedImageUris) {
        if (selectedImageUris == null || selectedImageUris.length == 0) {
            return;
        }
        Observable.fromArray(selectedImageUris)
                .observeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(@NonNull String imgPath) throws Exception {
                        return Luban.with(getActivity()).get(imgPath);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull File file) {
                        if (file != null && file.exists()) {
                            mAbsolutePaths.add(file.getAbsolutePath());
                        } else {
                            ToastUtil.show(getActivity(), "图片压缩失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After an error, onComplete does not run, so the adapter is refreshed
                        // here.
                        mAdapter.notifyDataSetChanged();
                        ToastUtil.show(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }


    /**
     * Uploads only local files; http entries are already on the server. mRelativePaths keeps the
     * server paths of the http entries and gains this upload's responses.
     */
    public void uploadImages(ImagesUploading imagesUploading) {
        // If every entry is an http path, nothing is uploaded and onComplete reports the existing
        // server paths.
        if (mAbsolutePaths == null || mAbsolutePaths.size() < 1) {
            // Returns without calling imagesUploading, so the caller gets neither callback when
            // the grid is empty.
            ToastUtil.show(getActivity(), "图片不能为空");
            return;
        }
        // Counts http entries, then trims mRelativePaths to that count, dropping paths added by an
        // earlier upload so a repeat call does not duplicate them. E.g. 2 http and 3 local entries
        // with 5 relative paths left from a previous run: the last 3 are cleared, leaving 2.
        int remoteCount = 0;
        for (String p : mAbsolutePaths) {
            if (p != null && p.startsWith("http")) {
                remoteCount++;
            }
        }
        if (mRelativePaths.size() > remoteCount) {
            mRelativePaths.subList(remoteCount, mRelativePaths.size()).clear();
        }
        // concatMap runs uploads one after another, so server paths arrive in grid order.
        Observable.fromArray(mAbsolutePaths.toArray(new String[mAbsolutePaths.size()])).filter(new Predicate<String>() {
            @Override
            public boolean test(String s) throws Exception {
                return s != null && !s.startsWith("http");
            }
        }).concatMap(new Function<String, ObservableSource<JsonResponse>>() {
            @Override
            public ObservableSource<JsonResponse> apply(@io.reactivex.annotations.NonNull String path) throws Exception {
                return mUploadModel.uploadFile(path, "");
            }
        }).compose(ImageGridFragment.this.<JsonResponse>bindToLifecycle())
                .compose(RxUtil.<JsonResponse>applySchedulers())
                .subscribe(new Observer<JsonResponse>() {
                    // Kept so a failed response can stop the stream from inside onNext.
                    private Disposable mUploadDisposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        mUploadDisposable = d;
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull JsonResponse resp) {
                        // A failed response is toasted, the stream is stopped and onError is
                        // reported.
                        if (resp.getErrCode() == 0 && resp.getData() != null) {
                            // data arrives as a Gson LinkedTreeMap; its "path" value is the server
                            // path, appended in upload order.
                            String pathStr = (String) ((LinkedTreeMap) resp.getData()).get("path");
                            mRelativePaths.add(pathStr);
                        } else {
                            ToastUtil.show(getActivity(), resp.getMessage());
                            // Disposing stops this observer from receiving onError or onComplete,
                            // so the caller hears of the failure only through the explicit call
                            // below.
                            mUploadDisposable.dispose();
                            if (imagesUploading != null) {
                                imagesUploading.onError(new Exception(resp.getMessage()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (imagesUploading != null) {
                            imagesUploading.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (imagesUploading != null) {
                            // Hands over the fragment's own list, so a later uploadImages call
                            // changes what the caller received.
                            imagesUploading.onComplete(mRelativePaths);
                        }
                    }
                });
    }

    /**
     * Returns the list the grid is built on; changes made through it are not shown until the grid
     * is refreshed.
     */
    public List<String> getAbsolutePaths() {
        return mAbsolutePaths;
    }

    /**
     * mAdapter is created in initView, so this needs the view to have been set up.
     */
    public void setEditStatus(boolean isEdit) {
        mIsEdit = isEdit;
        mAdapter.setEditStatus(mIsEdit);
    }

    /**
     * Appends to the existing entries rather than replacing them; null or empty input is ignored,
     * and mRelativePaths is left unchanged.
     */
    public void setAbsolutePaths(List<String> imagePaths) {
        if (imagePaths != null && imagePaths.size() != 0) {
            mAbsolutePaths.addAll(imagePaths);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Results of uploadImages; onComplete gets the server paths of the remote entries followed by
     * those of the newly uploaded files.
     */
    public interface ImagesUploading {
        void onComplete(List<String> relativePaths);

        void onError(Throwable e);
    }
}
