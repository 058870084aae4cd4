/*
 * Wraps the body of each outgoing request so upload progress can be reported to the listener given
 * at construction. Requests without a body are sent unchanged.
 */
package com.solmeren.http.interceptor;

import com.solmeren.http.entity.ProgressRequestBody;
import com.solmeren.http.listener.ProgressListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UploadProgressInterceptor implements Interceptor{

    private ProgressListener listener;

    public UploadProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Response response;

        // Bodiless requests such as GETs are sent as is. Otherwise the request is rebuilt with the
        // same method, and its body is replaced by a ProgressRequestBody built from the original
        // body and the listener.
        if (originalRequest.body() == null) {
            response = chain.proceed(originalRequest);
        } else {
            Request progressRequest = originalRequest.newBuilder()
                    .method(originalRequest.method(),
                            new ProgressRequestBody(originalRequest.body(), listener))
                    .build();
            response = chain.proceed(progressRequest);
        }

        return response;
    }

}
