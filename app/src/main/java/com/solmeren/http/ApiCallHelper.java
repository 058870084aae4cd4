/*
 * Runs an RxJava request on the IO scheduler, delivers its result or error on the Android main
 * thread through an ApiCallback, and ends it with the caller's lifecycle transformer. The second
 * overload can also show a blocking progress dialog. That dialog sits in one static field shared
 * by every call, so only one dialog is tracked at a time. handleMessage is where the dialog is
 * dismissed and the field cleared; it also toasts a failed JsonResponse's message or a fallback
 * network message.
 */
package com.solmeren.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

/**
 * @Description:
 * 网络请求统一处理
 */

public class ApiCallHelper {

    // 加载进度
    private static ProgressDialog mProgressDialog;

    /**
     * @param observable              网络请求观察者
     * @param lifecycleTransformer    绑定activity/fragment生命周期
     * @param callback                网络请求回调
     */
    public static <T> Disposable call(@NonNull final Observable<T> observable,
                                      LifecycleTransformer lifecycleTransformer,
                                      final ApiCallback<T> callback) {
        // The @NonNull annotation is not checked at run time, so both arguments are tested here. A
        // null fails fast with IllegalArgumentException before anything is subscribed.
        if (observable == null) {
            throw new IllegalArgumentException("observable not be null.");
        } else if (lifecycleTransformer == null) {
            throw new IllegalArgumentException("lifecycle transformer not be null.");
        } else {
            // compose comes after observeOn, so the lifecycle transformer can end the stream when
            // the bound screen reaches its end event; after that, neither callback is called.
            return observable.
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    compose(lifecycleTransformer).
                    subscribe(new Consumer<T>() {
                        @Override
                        public void accept(T t) throws Exception {
                            if (null != callback) {
                                callback.onNetworkSuccess(t);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (null != callback) {
                                callback.onNetworkFailed(throwable);
                            }
                            // The stack trace is printed even when no callback was passed, so a
                            // failure still shows up in the log.
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    /**
     * @param observable              被观察者
     * @param lifecycleTransformer    生命周期变更
     * @param isShowProgress          是否显示加载中
     * @param callback                结果回调
     */
    public static <T> Disposable call(final Context context,
                                      @NonNull final Observable<T> observable,
                                      LifecycleTransformer lifecycleTransformer,
                                      final boolean isShowProgress,
                                      final ApiCallback<T> callback) {
        if (observable == null) {
            throw new IllegalArgumentException("observable not be null.");
        } else if (lifecycleTransformer == null) {
            throw new IllegalArgumentException("lifecycle transformer not be null.");
        } else {
            if (isShowProgress) {
                try {
                    // Dismisses and forgets any dialog still held from an earlier call before this
                    // one is created, so the earlier dialog is closed rather than left on screen.
                    // With no response and no message, no toast is shown.
                    handleMessage(true, null, null, context);
                    mProgressDialog = new ProgressDialog(context);
                    // Not cancelable: the user cannot back out of it, and it closes only through
                    // handleMessage or dismissProgress.
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.setMessage("请求中...");
                    mProgressDialog.show();
                } catch (Exception e) {
                    // A failure to build or show the dialog is only logged; the request is still
                    // subscribed below.
                    e.printStackTrace();
                }
            }
            // Remembers the dialog this call created, or whatever the field held (possibly null)
            // when no dialog was asked for. The completion action uses it to tell whether the
            // field still points to this call's dialog.
            final ProgressDialog progress = mProgressDialog;
            return observable.
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    compose(lifecycleTransformer).
                    subscribe(new Consumer<T>() {
                        @Override
                        public void accept(T t) throws Exception {
                            // The dialog is dismissed and the field cleared before the callback
                            // runs. A callback that starts a new request with its own dialog is
                            // therefore not closed by this one.
                            handleMessage(isShowProgress, t, null, context);
                            if (null != callback) {
                                callback.onNetworkSuccess(t);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // On error the callback runs first. Then the dialog is closed with a
                            // timeout message for SocketTimeoutException and a generic message for
                            // any other failure.
                            if (null != callback) {
                                callback.onNetworkFailed(throwable);
                            }
                            throwable.printStackTrace();
                            if (throwable instanceof SocketTimeoutException) {
                                handleMessage(isShowProgress, null, "网络请求超时...", context);
                            } else {
                                handleMessage(isShowProgress, null, "网络请求异常...", context);
                            }
                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                            // only this call's own dialog: one that its callback started stays
                            if (mProgressDialog == progress) {
                                // Example: call A shows dialog D1, and its onNext clears the
                                // field. Its callback then starts call B, which stores D2. When A
                                // completes, the field holds D2, not D1, so nothing is dismissed.
                                // Completion also fires when the lifecycle transformer ends the
                                // stream before any result, and then A's own D1 is closed here.
                                handleMessage(isShowProgress, null, null, context);
                            }
                        }
                    });
        }
    }

    /**
     * 隐藏进度条
     */
    public static void dismissProgress() {
        if (mProgressDialog != null) {
            try {
                mProgressDialog.dismiss();
            } finally {
                // Clears the field in finally, so even a dismiss that throws leaves it null and a
                // later call starts fresh.
                mProgressDialog = null;
            }
        }
    }

    private static <T> void handleMessage(boolean isShowProgress, T t, String message, Context context) {
        // Does nothing unless progress was requested and a dialog is still held. Toasts are shown
        // only in this case, so requests made without a dialog show no toast from here.
        if (isShowProgress && mProgressDialog != null) {
            try {
                mProgressDialog.dismiss();
                if (t instanceof JsonResponse) {
                    JsonResponse resp = (JsonResponse) t;
                    // A server message is toasted only when the response is unsuccessful, has a
                    // non-zero error code and a non-empty message. Otherwise the fallback message
                    // is used; it is null on success, so no toast appears.
                    if (!resp.isSuccess() && resp.getErrCode() != 0 && !TextUtils.isEmpty(resp.getMessage())) {
                        // 较长的提示用长时间显示
                        if (resp.getMessage().length() > 10) {
                            ToastUtil.longShow(context, resp.getMessage());
                        } else {
                            ToastUtil.show(context, resp.getMessage());
                        }
                    } else {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.show(context, message);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil.show(context, message);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs even when dismiss or a toast throws, so the field is reset every time this
                // branch is entered.
                mProgressDialog = null;
            }
        }
    }

}
