/*
 * Unwraps a JSON call response for RxJava: a successful meta yields an Observable of the data, and
 * a failed one yields an error.
 */
package com.torrilin.torrilin.util.rx;

import com.torrilin.torrilin.entity.JsonCallResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class DataFunc<T> implements Function<JsonCallResponse<T>, Observable<T>> {

    @Override
    public Observable<T> apply(JsonCallResponse<T> callResponse) throws Exception {
        if (callResponse.getMeta().isSuccess()) {
            return Observable.just(callResponse.getData());
        } else {
            // The error carries only the meta message, so its status code and code stay 0.
            return Observable.error(new ErrorResponseException(callResponse.getMeta().getMessage()));
        }
    }
}
