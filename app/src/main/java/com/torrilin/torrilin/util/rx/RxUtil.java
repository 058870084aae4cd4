/*
 * Static factories for Rx operators. One transformer subscribes on the io scheduler and delivers
 * on the Android main thread. Three map functions unwrap a response envelope into its data or
 * throw ErrorResponseException, which used inside map ends the stream with onError.
 */
package com.torrilin.torrilin.util.rx;

import com.solmeren.http.JsonCallback;
import com.solmeren.http.entity.JsonResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx helpers: thread switching and unwrapping of the response envelopes. A failed envelope becomes
 * an {@link ErrorResponseException} carrying the server's code and message.
 */
public class RxUtil {

    /**
     * 请求在 io 线程执行，结果回到主线程
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn applies wherever it sits in the chain, while observeOn moves only
                // the steps downstream of it onto the main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * JsonResponse -> data，isSuccess() 为 false 时抛出异常
     */
    public static <T> Function<JsonResponse<T>, T> transformerJsonResponse() {
        return new Function<JsonResponse<T>, T>() {
            @Override
            public T apply(JsonResponse<T> response) throws Exception {
                // A null envelope is reported with code 0 and an empty message; the first
                // constructor argument is 0 in every case here.
                if (response == null || !response.isSuccess()) {
                    throw new ErrorResponseException(0, response == null ? 0 : response.getErrCode(),
                            response == null ? "" : response.getMessage());
                }
                return response.getData();
            }
        };
    }

    /**
     * JsonResponse -> data，errCode 不为 0 时抛出异常
     */
    public static <T> Function<JsonResponse<T>, T> transformerJsonErrCode() {
        return new Function<JsonResponse<T>, T>() {
            @Override
            public T apply(JsonResponse<T> response) throws Exception {
                // Only errCode decides here: 0 passes and any other code throws.
                if (response == null || response.getErrCode() != 0) {
                    throw new ErrorResponseException(0, response == null ? 0 : response.getErrCode(),
                            response == null ? "" : response.getMessage());
                }
                return response.getData();
            }
        };
    }

    /**
     * JsonCallback -> data，meta.success 为 false 时抛出异常
     */
    public static <T> Function<JsonCallback<T>, T> transformerJsonCallback() {
        return new Function<JsonCallback<T>, T>() {
            @Override
            public T apply(JsonCallback<T> callback) throws Exception {
                if (callback == null || !callback.isSuccess()) {
                    // This envelope yields no code here, so only the message goes into the
                    // exception.
                    throw new ErrorResponseException(callback == null ? "" : callback.getMessage());
                }
                return callback.getData();
            }
        };
    }
}
