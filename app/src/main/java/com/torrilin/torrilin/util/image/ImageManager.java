/*
 * Provides one shared ImageManager for loading, uploading and showing images, plus small helpers
 * for files, fragments and bitmaps. fetchImageUrls asks the server for the image entries under a
 * file ID and turns them into ImageItem objects for a callback. Both uploadImage methods run one
 * RxJava chain: they get a file ID, upload each local image in its own request, collect the
 * numeric IDs the server returns, and then send one final request with the file ID and all
 * collected IDs. Stages of one upload share an ids list and a one-slot fileId holder, which later
 * stages read after earlier ones fill them. Success is reported only from the final request's
 * observer, while errors can come from either that observer or the outer chain.
 */
package com.torrilin.torrilin.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.os.EnvironmentCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.lzy.imagepicker.bean.ImageItem;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.solmeren.http.entity.JsonResponse;
import com.torrilin.torrilin.api.UploadApi;
import com.torrilin.torrilin.entity.element.ImageUrl;
import com.torrilin.torrilin.model.UploadModel;
import com.torrilin.torrilin.ui.order.ImageGridFragment;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * @描述: 图片管理类
 * #################################################
 */
public class ImageManager {

    /**
     * volatile is needed for the double-checked locking in getInstance, so no thread sees a partly
     * built instance.
     */
    private static volatile ImageManager mInstance;

    /**
     * Creates the instance lazily on first use. The outer check avoids taking the lock once the
     * instance exists, and the inner check stops two threads that both passed the outer check from
     * each building one.
     */
    public static ImageManager getInstance() {
        if (mInstance == null) {
            synchronized (ImageManager.class) {
                if (mInstance == null) {
                    mInstance = new ImageManager();
                }
            }
        }
        return mInstance;
    }


    /**
     * 根据图片ID列表网络请求图片地址
     */
    public void fetchImageUrls(LifecycleProvider lifecycleProvider, UploadModel uploadModel, String fileId, final ImageUrlsFetch imageUrlsFetch) {
        // Returns without any callback, so the caller hears nothing for a null model or empty
        // fileId.
        if (uploadModel == null || TextUtils.isEmpty(fileId))
            return;
        // The service comes from the model on each call, so a model whose service changes is
        // picked up the next time.
        UploadApi uploadApi = uploadModel.getService();
        // The raw response is unwrapped into a list by RxUtil's transformer. The stream is bound
        // to the caller's lifecycle so RxLifecycle ends it when that lifecycle ends, and it is
        // given RxUtil's schedulers before subscribing.
        uploadApi.getUrl(fileId)
                .map(RxUtil.<List<ImageUrl>>transformerJsonResponse())
                .compose(lifecycleProvider.<List<ImageUrl>>bindToLifecycle())
                .compose(RxUtil.<List<ImageUrl>>applySchedulers())
                .subscribe(new Observer<List<ImageUrl>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<ImageUrl> imageUrls) {
                        // An empty or null list fires neither callback.
                        if (imageUrls == null || imageUrls.size() == 0 ||
                                imageUrlsFetch == null)
                            return;
                        ArrayList<ImageItem> imageItems = new ArrayList<>();
                        for (ImageUrl url : imageUrls) {
                            // Entries without a path are dropped, so onComplete may receive an
                            // empty list; name carries the image ID.
                            if (TextUtils.isEmpty(url.getPath()))
                                continue;
                            ImageItem imageItem = new ImageItem();
                            // The ID goes into name and the URL into path; uploadImage later
                            // relies on this, reading name as an integer for any path that starts
                            // with "http".
                            imageItem.name = url.getId();
                            imageItem.path = url.getPath();
                            imageItems.add(imageItem);
                        }
                        // Called once with the whole filtered list, in the order the server sent
                        // the entries.
                        imageUrlsFetch.onComplete(imageItems);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Receives failures from the request and exceptions thrown by the
                        // unwrapping map step.
                        imageUrlsFetch.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 上传多张图片的流程
     *
     * @param imagesUpload 上传状态接口
     * @param fileId       图片ID
     * @param uploadModel  仓库
     * @param imageItems   图片列表
     */
    public void uploadImage(final ImagesUpload imagesUpload, String fileId, final UploadModel uploadModel, final ImageItem... imageItems) {
        // Nothing is called back on this early return.
        if (uploadModel == null || (imageItems == null || imageItems.length == 0)) {
            return;
        }

        // Null becomes "" so that the first step asks the server for a new file ID.
        if (fileId == null) {
            fileId = "";
        }
        // Collects the IDs of both kept network images and newly uploaded ones; the final request
        // sends this list.
        final ArrayList<Integer> ids = new ArrayList<>();
        // A one-slot array is used as a mutable holder because the anonymous stages can only
        // capture effectively final locals. The ID stage writes it once, and the upload stage and
        // final request read it.
        final String[] fileIdRef = new String[1];

        // observeOn moves the ID lookup and every later stage onto an io thread; only the outer
        // observer is moved back to the main thread.
        Observable.just(fileId).observeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String s) throws Exception {
                        /*
                         * 如果已有fileId则不需连接网络获取ID，直接返回
                         */
                        if (!TextUtils.isEmpty(s)) {
                            // A supplied ID is reused as is, so the images are added under that
                            // existing file ID without a network call.
                            return Observable.just(s);
                        }
                        /*
                         * 网络请求ID
                         */
                        UploadApi uploadApi = uploadModel.getService();
                        // The response data must be a String or the cast throws, ending the chain
                        // in the outer onError without any upload.
                        return uploadApi.getFiledId().map(new Function<JsonResponse, String>() {
                            @Override
                            public String apply(JsonResponse jsonResponse) throws Exception {
                                return (String) jsonResponse.getData();
                            }
                        });
                    }
                }).flatMap(new Function<String, ObservableSource<ImageItem>>() {
            @Override
            public ObservableSource<ImageItem> apply(String s) throws Exception {
                // 保存fileId
                fileIdRef[0] = s;
                // The ID is stored before fromArray emits, so every item, and the upload it leads
                // to, sees the resolved ID. Items are emitted in argument order.
                return Observable.fromArray(imageItems);
            }
        }).filter(new Predicate<ImageItem>() {
                    @Override
                    public boolean test(ImageItem imageItem) throws Exception {
                        // 如果是网络图片则保留图片ID，不上传（过滤），如果是本地地址则继续
                        boolean isHttp = imageItem.path.startsWith("http");
                        if (isHttp) {
                            // A network item's name must parse as an integer or a
                            // NumberFormatException ends the chain in onError. Both "http" and
                            // "https" paths match here. Example: path starting with "http" and
                            // name "7" adds 7 to ids and is not uploaded.
                            ids.add(Integer.valueOf(imageItem.name));
                        }
                        return !isHttp;
                    }
                })
                .flatMap(new Function<ImageItem, ObservableSource<JsonResponse>>() {
                    @Override
                    public ObservableSource<JsonResponse> apply(ImageItem imageItem) throws Exception {
                        // Each local image goes in its own request with a one-path list. flatMap
                        // merges the responses, so uploaded IDs are added in the order responses
                        // arrive, after any network IDs already taken by the filter.
                        ArrayList<String> imagePaths = new ArrayList<>();
                        imagePaths.add(imageItem.path);
                        return uploadModel.uploadFile(fileIdRef[0], imagePaths);
                    }
                })
                .doOnNext(new Consumer<JsonResponse>() {
                    @Override
                    public void accept(JsonResponse jsonResponse) throws Exception {
                        // Null data throws here and ends the stream in onError. The value is
                        // parsed as a double and truncated, so "12.0" becomes 12.
                        String dataString = jsonResponse.getData().toString();
                        if (!TextUtils.isEmpty(dataString)) {
                            ids.add((int) Double.parseDouble(dataString));
                        }
                    }
                })
                .doOnComplete(new Action() {
                    // Runs only after every upload has emitted and completed; any error upstream
                    // skips it, so the final request is never sent. Example: items [network "7",
                    // local, local] with responses "12.0" and "13" send ids [7, 12, 13]. If every
                    // item is a network image, no upload runs and only the kept IDs are sent.
                    @Override
                    public void run() throws Exception {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("fileId", fileIdRef[0]);
                        map.put("ids", ids);
                        // The final request is a separate subscription started from inside the
                        // completion action, so its outcome never reaches the outer observer
                        // below.
                        uploadModel.uploadFinal(map)
                                .compose(RxUtil.<JsonResponse>applySchedulers())
                                .subscribe(new Observer<JsonResponse>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(JsonResponse jsonResponse) {
                                        // Success and failure of the whole flow are reported from
                                        // this observer; a null response is reported as an error
                                        // with a fixed message.
                                        if (jsonResponse == null)
                                            imagesUpload.onError(new Throwable("上传校验失败"));
                                        else if (!jsonResponse.isSuccess())
                                            imagesUpload.onError(new Throwable(jsonResponse.getMessage()));
                                        else
                                            imagesUpload.onComplete(fileIdRef[0]);
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                        // Failures of the final request itself are reported here
                                        // rather than through the outer chain.
                                        imagesUpload.onError(e);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonResponse allUploadResult) {

                    }

                    @Override
                    public void onError(Throwable e) {

                        imagesUpload.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Always requests a new file ID and uploads every path, with no check for network images.
     */
    public void uploadImage(final ImagesUpload imagesUpload, final UploadModel uploadModel, final String... filePaths) {
        // Returns silently with no callback, like the other overload.
        if (uploadModel == null || (filePaths == null || filePaths.length == 0)) {
            return;
        }

        final ArrayList<Integer> ids = new ArrayList<>();
        final String[] fileIdRef = new String[1];

        UploadApi uploadApi = uploadModel.getService();
        // Always requests a new file ID. subscribeOn(io) makes this request itself start on an io
        // thread, and observeOn moves the following stages there too.
        uploadApi.getFiledId().observeOn(Schedulers.io())
                .flatMap(new Function<JsonResponse, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(JsonResponse jsonResponse) throws Exception {
                        // The response data must be a String, or the cast fails and the stream
                        // ends in onError.
                        fileIdRef[0] = (String) jsonResponse.getData();
                        // Every path is emitted in argument order and uploaded, including one that
                        // starts with "http", since this overload has no filter.
                        return Observable.fromArray(filePaths);
                    }
                }).flatMap(new Function<String, ObservableSource<JsonResponse>>() {
            @Override
            public ObservableSource<JsonResponse> apply(String s) throws Exception {
                ArrayList<String> imagePaths = new ArrayList<>();
                imagePaths.add(s);
                // One request per path, each under the file ID stored just above, which is always
                // set before any path is emitted.
                return uploadModel.uploadFile(fileIdRef[0], imagePaths);
            }
        }).doOnNext(new Consumer<JsonResponse>() {
                    @Override
                    public void accept(JsonResponse jsonResponse) throws Exception {
                        // Response data must be non-null and parse as a number, for example "12.0"
                        // gives 12; otherwise the exception ends the chain in the outer onError
                        // and the final request is skipped.
                        String dataString = jsonResponse.getData().toString();
                        if (!TextUtils.isEmpty(dataString)) {
                            ids.add((int) Double.parseDouble(dataString));
                        }
                    }
                }
        ).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                // Runs only once every upload has completed without error; the map sends the new
                // file ID and the IDs collected in response order.
                HashMap<String, Object> map = new HashMap<>();
                map.put("fileId", fileIdRef[0]);
                map.put("ids", ids);
                uploadModel.uploadFinal(map)
                        .compose(RxUtil.<JsonResponse>applySchedulers())
                        .subscribe(new Observer<JsonResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(JsonResponse jsonResponse) {
                                // A null response or one marked unsuccessful reports onError; only
                                // success reports the new file ID.
                                if (jsonResponse == null)
                                    imagesUpload.onError(new Throwable("上传校验失败"));
                                else if (!jsonResponse.isSuccess())
                                    imagesUpload.onError(new Throwable(jsonResponse.getMessage()));
                                else
                                    imagesUpload.onComplete(fileIdRef[0]);
                            }

                            @Override
                            public void onError(Throwable e) {
                                imagesUpload.onError(e);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonResponse allUploadResult) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reports failures from the ID request, the uploads and ID parsing, on the
                        // main thread.
                        imagesUpload.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Picasso loads and decodes off the main thread and sets the image on the ImageView when
     * ready.
     */
    public void displayImage(Context context, File imageFile, ImageView holder) {
        // Skips both reading and writing the memory cache, so a file rewritten at the same path is
        // shown fresh. fit() waits until the ImageView has a size.
        Picasso.with(context)
                .load(imageFile)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .fit()
                .into(holder);

    }

    /**
     * 功能：对本地图片进行Base64编码
     */
    public String imgToString(String imagePath) {
        // Stays null if opening or reading the file throws, which leads to the null return below.
        byte[] data = null;

        InputStream in = null;
        try {
            in = new FileInputStream(imagePath);
            // The buffer is sized from available(), which for a local file stream is the number of
            // bytes left, and is filled by a single read call.
            data = new byte[in.available()];
            in.read(data);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    // The stream is closed in finally, so it is closed on both the success and the
                    // failure path; a close failure is only logged.
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Base64.DEFAULT output wraps lines at 76 characters and ends with a newline, so callers
        // needing one unbroken string must strip those.
        return data == null ? null : Base64.encodeToString(data, Base64.DEFAULT);
    }


    public File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = String.format("JPEG_%s.jpg", timeStamp);
        // The file goes into the shared public Pictures directory, not app-private storage.
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File tempFile = new File(storageDir, imageFileName);
        // Returns null when external storage is not mounted. The file itself is not created here.
        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(tempFile))) {
            return null;
        }
        return tempFile;
    }


    /**
     * 添加图片列表片段
     *
     * @param parent            父类容器
     * @param fragmentLayoutId  容器Id
     * @param isDeleteble       是否可编辑
     * @param displayNum        列数
     * @param moreImages        本地绝对路径
     * @param fileIdImageUrl    相对路径列表
     */
    public ImageGridFragment commitImageFragment(Fragment parent, int fragmentLayoutId, boolean isDeleteble, int displayNum, List<String> moreImages, List<String> fileIdImageUrl) {

        // A new fragment is built on each call, so calling twice adds two grids to the same
        // container.
        ImageGridFragment imageGridFragment = ImageGridFragment.getInstance(isDeleteble, displayNum, moreImages, fileIdImageUrl);

        // The child manager ties the grid to the parent fragment's lifecycle, so it is removed
        // along with that fragment.
        FragmentTransaction transaction = parent.getChildFragmentManager().beginTransaction();

        // commit() only schedules the transaction, so the returned fragment is not yet attached or
        // created.
        transaction.add(fragmentLayoutId, imageGridFragment).commit();
        return imageGridFragment;
    }

    /**
     * moreImages and oldImageIds are passed to ImageGridFragment.getInstance in the same positions
     * as in the Fragment overload.
     */
    public ImageGridFragment commitImageFragment(FragmentActivity parent, int fragmentLayoutId, boolean isDeleteble, int displayNum, List<String> moreImages, List<String> oldImageIds) {

        ImageGridFragment imageGridFragment = ImageGridFragment.getInstance(isDeleteble, displayNum, moreImages, oldImageIds);

        FragmentTransaction transaction = parent.getSupportFragmentManager().beginTransaction();

        // Same as the Fragment overload, but added to the activity's own fragment manager instead
        // of a child manager.
        transaction.add(fragmentLayoutId, imageGridFragment).commit();
        return imageGridFragment;
    }

    public static Bitmap viewToBitmap(View view) {
        // The view is measured with UNSPECIFIED in both directions, so it takes its own wanted
        // size regardless of its parent, and is then laid out at the origin.
        view.setDrawingCacheEnabled(true);
        // A zero size with UNSPECIFIED places no limit, so the measured size comes only from the
        // view's own content and layout params.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // 布局位置
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Builds the cache from the layout just done. Drawing cache stays enabled afterwards, so
        // the view keeps caching.
        view.buildDrawingCache();
        // The returned bitmap is the view's own drawing cache, not a copy.
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     * 图片的网络请求回调
     */
    public interface ImageUrlsFetch {
        /**
         * Receives only entries that had a non-empty path; the list may be empty.
         */
        void onComplete(List<ImageItem> imageItems);

        void onError(Throwable e);
    }

    /**
     * 图片上传回调
     */
    public interface ImagesUpload {
        /**
         * Receives the file ID that the images ended up under, either the one passed in or the one
         * newly issued by the server.
         */
        void onComplete(String fileId);

        void onError(Throwable e);
    }
}
