/*
 * Full-screen image gallery opened with a list of URLs and a start index. A pager shows each URL
 * in a zoomable PhotoView loaded with Glide. The toolbar "保存" text and a long press on a photo
 * both open one confirmation dialog, built once in initData. Confirming runs saveImageToGallery
 * inside an RxJava Observable, which downloads the current page again through Picasso, writes it
 * as a JPEG under external storage and asks the media scanner to index it. The ObservableResult it
 * emits becomes a success or failure toast.
 */
package com.torrilin.torrilin.ui.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.ObservableResult;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.viewpager.HackyViewPager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

@Route(path = "/activity/photo_view")
public class PhotoViewActivity  extends BaseActivity {

    @BindView(R.id.view_pager)
    HackyViewPager mViewPager;
    @BindView(R.id.tv_more)
    TextView tvMore;
    /**
     * Filled from the "urls" extra and shared with the adapter, so saveImageToGallery can look up
     * the shown image by pager position.
     */
    private List<String> Urls;

    int width;
    int height;

    private AlertDialog mAlertDialog;
    /**
     * Only sets the first page shown; saving reads the pager's current item at confirm time, so
     * swiping before saving saves the new page.
     */
    private int mCurrentIndex;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_photo_view;
    }


    @Override
    protected CharSequence getTitleName() {
        return "图片预览";
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            Urls = getIntent().getStringArrayListExtra("urls");
            mCurrentIndex = getIntent().getIntExtra("index", 0);
        }
        // The adapter gets the same list reference, so page n in the pager and Urls.get(n) in
        // saveImageToGallery name the same image.
        mViewPager.setAdapter(new SamplePagerAdapter(Urls));
        mViewPager.setCurrentItem(mCurrentIndex, false);

        // 获取屏幕尺寸
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;

        mAlertDialog = new AlertDialog.Builder(this)
                .setMessage("保存图片到本地相册？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Observable.create sends any exception thrown here, not just the
                        // IOException caught inside the method, to onError, which shows the
                        // generic failure toast.
                        Observable<ObservableResult> observable = Observable.create(new ObservableOnSubscribe<ObservableResult>() {
                            @Override
                            public void subscribe(ObservableEmitter<ObservableResult> e) throws Exception {
                                e.onNext(saveImageToGallery(PhotoViewActivity.this));
                                e.onComplete();
                            }
                        });
                        Observer<ObservableResult> observer = new Observer<ObservableResult>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(ObservableResult result) {
                                // A failed result without a message, as on the IOException path,
                                // falls back to "保存失败"; the directory case carries its own
                                // message.
                                if (result != null) {
                                    if (result.isSuccess()) {
                                        ToastUtil.show(PhotoViewActivity.this, "保存成功");
                                    } else {
                                        ToastUtil.show(PhotoViewActivity.this, result.getMessage() == null ? "保存失败" : result.getMessage());
                                    }
                                } else {
                                    ToastUtil.show(PhotoViewActivity.this, "保存失败");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.show(PhotoViewActivity.this, "保存失败");
                            }

                            @Override
                            public void onComplete() {
                            }
                        };
                        // The threads come from RxUtil.applySchedulers; Picasso's get() blocks
                        // while it loads, so the subscribing side must not run on the main thread.
                        observable.compose(RxUtil.applySchedulers())
                                .subscribe(observer);
                    }
                })
                .create();

        tvMore.setText("保存");
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.show();
            }
        });
    }


    /**
     * Reports problems through the result instead of throwing: success mirrors Bitmap.compress,
     * and a directory that cannot be created ends early with a message about external storage and
     * permission.
     */
    private ObservableResult saveImageToGallery(Context context) {
        ObservableResult result = new ObservableResult();
        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "torrilin";
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            if (!appDir.mkdir()) {
                result.setMessage("请确保有外部存储及访问权限");
                result.setSuccess(false);
                return result;
            }
        }
        // A millisecond timestamp name keeps repeated saves apart; two saves one second apart give
        // names about 1000 apart.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            int position = mViewPager.getCurrentItem();
            // Downloads the bitmap synchronously for the page shown now, separately from the image
            // Glide already displayed.
            Bitmap bmp = Picasso.with(this).load(Urls.get(position)).get();
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 60 of 100; the return value of compress decides success, not the flush or
            // close.
            boolean isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();

            // 最后通知图库更新
            Uri uri = Uri.fromFile(file);
            // Without this broadcast the new file would not show up in gallery apps until a later
            // media scan.
            context.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

            result.setSuccess(isSuccess);
        } catch (IOException e) {
            result.setSuccess(false);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Builds one PhotoView per URL when the pager asks for a page and removes it when the pager
     * drops that page.
     */
    class SamplePagerAdapter extends PagerAdapter {
        List<String> mImagePaths;

        SamplePagerAdapter(List<String> imagePaths) {
            this.mImagePaths = imagePaths;
        }

        @Override
        public int getCount() {
            return mImagePaths.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            PhotoView photoView = new PhotoView(PhotoViewActivity.this);
            photoView.enable();
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(photoView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            Glide.with(PhotoViewActivity.this).load(mImagePaths.get(position)).into(photoView);

            //设置图片的长按监听
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    mAlertDialog.show();
                    // Returning false leaves the long press unconsumed, so the view's other
                    // handling of it still runs.
                    return false;
                }
            });

            // The view itself is the page key, which is why isViewFromObject compares by identity.
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            if (object instanceof PhotoView) {
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
