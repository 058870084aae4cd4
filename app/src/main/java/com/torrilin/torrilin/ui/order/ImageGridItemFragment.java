/*
 * Shows a grid of images for one charge entry and lets the user add photos from the camera or the
 * album, delete them, open them and upload them. mAbsolutePaths is the list behind the grid and
 * the same object the adapter reads; it holds http URLs for images already on the server and local
 * file paths for new ones. New images are compressed on an IO thread and appended, and after each
 * add or delete the first path is copied into mCharge. uploadImages sends only the local files,
 * then gives the caller the kept relative paths of remote images followed by those returned for
 * the uploads. setTitle and setmMaxSize must be called before the view is built, and setmCharge
 * before any add or delete.
 */
package com.torrilin.torrilin.ui.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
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
import com.google.gson.internal.LinkedTreeMap;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.zbby.ImageGridItemAdapter;
import com.torrilin.torrilin.base.BaseFragment;
import com.torrilin.torrilin.entity.element.Charge;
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

/**
 * Description：  图片GridView列表
 */

public class ImageGridItemFragment extends BaseFragment {

  /**
   * Injected by the members injector; uploadImages uses it to send each local file.
   */
  @Inject UploadModel mUploadModel;
  /**
   * One request code follows a source through the permission request, the camera or album launch
   * and onActivityResult.
   */
  private final int REQUEST_CODE_CAMERA = 1;
  private final int REQUEST_CODE_ALBUM = 2;
  private Charge mCharge;
  private boolean mIsEdit;
  private int mSpanCount;
  /**
   * The file the camera app is told to write into; it is set before the camera starts and read
   * back in onActivityResult, because the result intent is not used to find the image.
   */
  private String mCameraFilePath;
  @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
  @BindView(R.id.image_list_title) ItemLayout mItemTitle;
  private String mTitle;
  /**
   * Read only by initView; with the default true, a title shows the required star.
   */
  private boolean isRequired = true;
  private ImageGridItemAdapter mAdapter;
  /**
   * Images in display order. The adapter holds this same list, so any change needs
   * notifyDataSetChanged before it appears.
   */
  private ArrayList<String> mAbsolutePaths = new ArrayList<>();
  /**
   * Server relative paths. The first entries match the http entries of mAbsolutePaths by index,
   * and uploadImages appends the paths returned for local files after them.
   */
  private ArrayList<String> mRelativePaths = new ArrayList<>();
  private AlertView mAlertView;
  /**
   * Upper limit on images. The adapter receives it once in initRecyclerView, while showAlertView
   * and intentToAlbum read the field on every call.
   */
  private int mMaxSize = 9;

  /**
   * 初始化
   *
   * @param isEdit 是否可编辑
   * @param spanCount 列数
   * @param absolutePaths 初始化时传入的图片绝对路径
   * @param relativePaths 初始化时传入的图片相对路径
   * @return ImageGridItemFragment
   */
  public static ImageGridItemFragment getInstance(boolean isEdit, int spanCount,
      List<String> absolutePaths, List<String> relativePaths) {
    ImageGridItemFragment fragment = new ImageGridItemFragment();
    fragment.mIsEdit = isEdit;
    fragment.mSpanCount = spanCount;
    // addAll copies the entries into the fragment's own lists, so later changes to the caller's
    // lists do not reach the grid.
    if (absolutePaths != null) {
      fragment.mAbsolutePaths.addAll(absolutePaths);
    }
    if (relativePaths != null) {
      fragment.mRelativePaths.addAll(relativePaths);
    }
    return fragment;
  }

  public void setmMaxSize(int mMaxSize) {
    this.mMaxSize = mMaxSize;
  }

  public Charge getmCharge() {
    return mCharge;
  }

  public void setmCharge(Charge mCharge) {
    this.mCharge = mCharge;
  }

  @Override protected int getLayoutResId() {
    return R.layout.fragment_images_recyclerview;
  }

  @Override protected void initInjector() {
    getApiComponent().inject(this);
  }

  /**
   * The title row is filled only when setTitle supplied non-empty text before this runs; the star
   * appears only when that title is required.
   */
  @Override protected void initView() {
    super.initView();
    initRecyclerView();
    if (!TextUtils.isEmpty(mTitle)) {
      mItemTitle.setLeftText(mTitle);
      if (isRequired) {
        mItemTitle.setLeftStarVisible(View.VISIBLE);
      }
    }
  }

  /**
   * Also updates the adapter once it exists; before that, initRecyclerView picks up the flag when
   * it builds the adapter.
   */
  public void setmIsEdit(boolean mIsEdit) {
    this.mIsEdit = mIsEdit;
    if (mAdapter != null) {
      mAdapter.setmIsEdit(mIsEdit);
    }
  }

  private void initRecyclerView() {
    mAdapter = new ImageGridItemAdapter(mIsEdit, mMaxSize, mAbsolutePaths);
    ScrolGridLayoutManager layoutManager = new ScrolGridLayoutManager(getContext(), mSpanCount);
    layoutManager.setSmoothScrollbarEnabled(true);
    layoutManager.setOrientation(GridLayoutManager.VERTICAL);
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(mSpanCount, 10, true));
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setAdapter(mAdapter);
    // Adds 15dp of horizontal padding on each side, converted to pixels for the current screen.
    mRecyclerView.setPadding(Util.dip2px(getActivity(), 15), 0, Util.dip2px(getActivity(), 15), 0);
    mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      switch (view.getId()) {
        case R.id.iv_picture:
          // An empty list, or a position equal to the list size (the cell after the last image),
          // opens the add-image sheet. Any other position opens the image at that position.
          if (mAbsolutePaths == null
              || mAbsolutePaths.size() == 0
              || position == mAbsolutePaths.size()) {
            showAlertView();
          } else {
            // A path with ".pdf" after its first character opens the PDF viewer with every ".pdf"
            // removed, so "files/bill.pdf" becomes "files/bill". Other paths open the photo viewer
            // on a copy of the list.
            if (mAbsolutePaths.get(position).lastIndexOf(".pdf") > 0) {
              Intent intent = new Intent(getActivity(), PDFViewActivity.class);
              intent.putExtra("pdfUrl", mAbsolutePaths.get(position).replace(".pdf", ""));
              startActivity(intent);
            } else {
              navigator.navigateToPhotoView(position, new ArrayList<>(mAbsolutePaths));
            }
          }
          break;
        case R.id.bt_delete:
          // Deleting works only in edit mode and only for positions inside the list.
          if (mIsEdit) {
            if (mAbsolutePaths != null
                && mAbsolutePaths.size() != 0
                && mAbsolutePaths.size() > position) {
              // For a remote image, the relative path at the same index is dropped as well, so the
              // two lists stay aligned. A local image has no relative path yet.
              if (mAbsolutePaths.get(position).startsWith("http")
                  && mRelativePaths != null
                  && mRelativePaths.size() > position) {
                mRelativePaths.remove(position);
              }
              mAbsolutePaths.remove(position);
              setPath();
              mAdapter.notifyDataSetChanged();
            }
          }
          break;
      }
    });
  }

  /**
   * Keeps mCharge in step with the grid. With images, the first path becomes the charge's absolute
   * path; with none, both the absolute path and the payment image URL are cleared. mCharge must
   * already be set.
   */
  private void setPath() {
    if (mAbsolutePaths == null || mAbsolutePaths.size() == 0) {
      mCharge.setAbsolutePath("");
      mCharge.setPaymentImgUrl("");
    } else {
      mCharge.setAbsolutePath(mAbsolutePaths.get(0));
    }
  }

  public void setTitle(String title, boolean isRequired) {
    mTitle = title;
    this.isRequired = isRequired;
  }

  private void showAlertView() {
    // Once the grid holds mMaxSize images, a toast is shown instead of the sheet. With the default
    // of 9, a tenth add is refused.
    if (mAbsolutePaths != null && mAbsolutePaths.size() == mMaxSize) {
      ToastUtil.show(getContext(), "最多选择" + mMaxSize + "张图片");
      return;
    }
    // The sheet is built on first use and reused afterwards.
    if (mAlertView == null) {
      OnItemClickListener onItemClickListener = (o, position) -> {
        // A negative position is treated as cancel and only closes the sheet. Positions 0 and 1
        // follow the order of the two options passed to setDestructive: camera, then album.
        if (position < 0) {
          mAlertView.dismiss();
          return;
        }
        switch (position) {
          case 0:
            requestPermission(REQUEST_CODE_CAMERA);
            break;
          case 1:
            requestPermission(REQUEST_CODE_ALBUM);
            break;
        }
      };
      mAlertView = new AlertView.Builder().setContext(getActivity())
          .setTitle("请选择添加图片方式")
          .setDestructive("拍照", "相册")
          .setCancelText("取消")
          .setOnItemClickListener(onItemClickListener)
          .setStyle(AlertView.Style.ActionSheet)
          .build();
    }
    mAlertView.show();
  }

  /**
   * 请求读写权限及相机
   *
   * @param requestCode 1：拍照，其他：相册
   */
  public void requestPermission(int requestCode) {
    // The camera needs both the camera and the storage-write permission, while any other code
    // takes the album branch and needs only storage write. When the permissions are already held,
    // the action starts at once; otherwise onRequestPermissionsResult continues the flow. Only
    // REQUEST_CODE_ALBUM is handled in onActivityResult.
    if (requestCode == REQUEST_CODE_CAMERA) {
      if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
          != PackageManager.PERMISSION_GRANTED
          || ContextCompat.checkSelfPermission(getActivity(),
          Manifest.permission.WRITE_EXTERNAL_STORAGE)
          != PackageManager.PERMISSION_GRANTED) {
        requestPermissions(new String[] {
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, requestCode);
      } else {
        intentToCamera();
      }
    } else {
      if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
          != PackageManager.PERMISSION_GRANTED) {
        requestPermissions(new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, requestCode);
      } else {
        intentToAlbum(requestCode);
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Empty arrays come back when the request is interrupted, and they end here without a message.
    if (grantResults.length == 0 || permissions.length == 0) return;
    boolean allPermissionGranted = true;
    // The loop stops at the first denied permission and shows one toast for it, so when both are
    // denied only the first in the array is reported. The action runs only if every permission was
    // granted.
    for (int i = 0; i < permissions.length; i++) {
      if (grantResults[i] == PackageManager.PERMISSION_GRANTED) continue;
      allPermissionGranted = false;
      if (TextUtils.equals(permissions[i], Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        ToastUtil.show(getActivity(), "请在手机设置中手动开启读写权限");
      } else if (TextUtils.equals(permissions[i], Manifest.permission.CAMERA)) {
        ToastUtil.show(getActivity(), "请在手机设置中手动开启相机权限");
      }
      break;
    }
    if (allPermissionGranted) {
      if (requestCode == REQUEST_CODE_CAMERA) {
        intentToCamera();
      } else {
        intentToAlbum(requestCode);
      }
    }
  }

  private void intentToAlbum(int requestCode) {
    // Limits the album to the free slots. For example, a limit of 9 with 3 images already shown
    // allows 6 more.
    int maxCount = mAbsolutePaths == null ? mMaxSize : mMaxSize - mAbsolutePaths.size();
    Set<MimeType> mimeTypeSet = new HashSet<>();
    mimeTypeSet.add(MimeType.JPEG);
    mimeTypeSet.add(MimeType.PNG);
    // Picks JPEG or PNG files with numbered selection. The result returns to this fragment's
    // onActivityResult under requestCode.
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
      Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
      // The file's path is kept so onActivityResult can compress it. The FileProvider URI,
      // together with the write grant, lets the camera app write into the file.
      File file = ImageManager.getInstance().createImageFile();
      mCameraFilePath = file.getAbsolutePath();
      String fileProvider = "com.torrilin.torrilin.fileprovider";
      Uri mCameraUri = FileProvider.getUriForFile(getActivity(), fileProvider, file);
      intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
      intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
      startActivityForResult(intent, REQUEST_CODE_CAMERA);
    } catch (IOException e) {
      e.printStackTrace();
      ToastUtil.show(getActivity(), "图片创建失败");
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed results are ignored, so nothing is added to the grid.
    if (resultCode != Activity.RESULT_OK) return;
    switch (requestCode) {
      case REQUEST_CODE_CAMERA:
        compressImages(mCameraFilePath);
        break;
      case REQUEST_CODE_ALBUM:
        List<String> filePaths = Matisse.obtainPathResult(data);
        compressImages(filePaths.toArray(new String[filePaths.size()]));
        break;
    }
  }

  private void compressImages(String... selectedImageUris) {
    if (selectedImageUris == null || selectedImageUris.length == 0) return;
    // fromArray emits on the calling thread. The first observeOn moves the Luban compression of
    // each path to the IO scheduler, and the second brings each file back to the main thread for
    // the list update.
    Observable.fromArray(selectedImageUris)
        .observeOn(Schedulers.io())
        .map(
            uri -> Luban.with(ImageGridItemFragment.this.getActivity()).<String>get(uri))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<File>() {
          @Override public void onSubscribe(Disposable d) {

          }

          @Override public void onNext(File file) {
            // A missing output file is skipped with a toast, while the remaining files continue.
            if (file == null || !file.exists()) {
              ToastUtil.show(ImageGridItemFragment.this.getActivity(), "图片压缩失败");
              return;
            }
            mAbsolutePaths.add(file.getAbsolutePath());
          }

          @Override public void onError(Throwable e) {
            ToastUtil.show(ImageGridItemFragment.this.getActivity(), e.getMessage());
          }

          // The charge and the grid are refreshed once after all files, not after each one. If the
          // stream errors, this does not run.
          @Override public void onComplete() {
            setPath();
            mAdapter.notifyDataSetChanged();
          }
        });
  }

  /**
   * 上传图片
   *
   * @param imagesUploading 上传结果回调
   */
  public void uploadImages(ImagesUploading imagesUploading) {
    // With no images, only a toast is shown and the callback is never called.
    if (mAbsolutePaths == null || mAbsolutePaths.size() < 1) {
      ToastUtil.show(getActivity(), "图片不能为空");
      return;
    }
    // Relative paths beyond the number of remote images are results of an earlier upload, and
    // every local file is uploaded again. For example, 2 remote and 1 local image with 3 stored
    // paths trims the list to 2, and this upload appends the third.
    int remoteCount = 0;
    for (String s : mAbsolutePaths) {
      if (s != null && s.startsWith("http")) remoteCount++;
    }
    if (mRelativePaths.size() > remoteCount) {
      mRelativePaths.subList(remoteCount, mRelativePaths.size()).clear();
    }
    Observable<String> pathsObservable = Observable.fromArray(
        mAbsolutePaths.toArray(new String[mAbsolutePaths.size()]));
    // Only local files are uploaded; remote entries keep their existing relative paths passed to
    // the callback.
    pathsObservable.filter(new Predicate<String>() {
      @Override public boolean test(String s) throws Exception {
        return s != null && !s.startsWith("http");
      }
    })
        .flatMap(new Function<String, ObservableSource<JsonResponse>>() {
          @Override public ObservableSource<JsonResponse> apply(String path) throws Exception {
            return mUploadModel.uploadFile(path, "");
          }
        })
        .compose(bindToLifecycle())
        .compose(RxUtil.<JsonResponse>applySchedulers())
        .subscribe(new Observer<JsonResponse>() {
          @Override public void onSubscribe(Disposable d) {

          }

          @Override public void onNext(JsonResponse resp) {
            // A failed response shows its message and adds nothing, and the stream goes on. The
            // callback can therefore receive fewer paths than there are images.
            if (resp.getErrCode() != 0 || resp.getData() == null) {
              ToastUtil.show(ImageGridItemFragment.this.getActivity(), resp.getMessage());
            } else {
              // The data is read as a Gson LinkedTreeMap, and its "path" value is taken as the
              // relative path.
              String pathStr = (String) ((LinkedTreeMap) resp.getData()).get("path");
              mRelativePaths.add(pathStr);
            }
          }

          @Override public void onError(Throwable e) {
            // An error ends the stream, so onComplete is not called. Relative paths added before
            // the error stay in the list.
            if (imagesUploading != null) imagesUploading.onError(e);
          }

          @Override public void onComplete() {
            // Passes the field itself, so later changes to mRelativePaths are visible through the
            // list the caller received.
            if (imagesUploading != null) imagesUploading.onComplete(mRelativePaths);
          }
        });
  }

  /**
   * Returns the live list behind the grid, not a copy, so the caller's changes affect what the
   * adapter shows.
   */
  public List<String> getAbsolutePaths() {
    return mAbsolutePaths;
  }

  /**
   * Unlike setmIsEdit, this needs the adapter, so it can only be called after initView.
   */
  public void setEditStatus(boolean isEdit) {
    mIsEdit = isEdit;
    mAdapter.setEditStatus(mIsEdit);
  }

  /**
   * Appends to the current images rather than replacing them. Null or empty input is ignored, and
   * mCharge is not updated here.
   */
  public void setAbsolutePaths(List<String> imagePaths) {
    if (imagePaths == null || imagePaths.size() == 0) return;
    mAbsolutePaths.addAll(imagePaths);
    mAdapter.notifyDataSetChanged();
  }

  /**
   * Result of uploadImages. At most one of its methods runs per upload, and neither runs when the
   * grid is empty.
   */
  public interface ImagesUploading {

    void onComplete(List<String> relativePaths);

    void onError(Throwable e);
  }
}
