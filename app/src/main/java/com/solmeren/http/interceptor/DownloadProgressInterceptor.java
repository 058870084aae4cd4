/*
 * OkHttp interceptor that replaces each response body with a wrapper. The wrapper's source counts
 * bytes as the caller reads them and reports the count to the listener. Progress is therefore
 * reported only while the body is being consumed, not when the response arrives.
 */
package com.solmeren.http.interceptor;

import com.solmeren.http.listener.ProgressListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 包装响应体，读取时回调已读字节数 / 总字节数
 */
public class DownloadProgressInterceptor implements Interceptor {

    private final ProgressListener listener;

    public DownloadProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // A response with no body is passed on untouched.
        if (response.body() == null) {
            return response;
        }
        return response.newBuilder()
                .body(new ProgressResponseBody(response.body(), listener))
                .build();
    }

    private static class ProgressResponseBody extends ResponseBody {

        private final ResponseBody responseBody;
        private final ProgressListener listener;
        /**
         * Created on the first source() call and reused after that, so every reader shares one
         * counting stream and one running total.
         */
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
            this.responseBody = responseBody;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(source(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source source(Source source) {
            return new ForwardingSource(source) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // read returns -1 at the end of the stream; that call adds nothing but reports
                    // done=true. Example: reads of 8192, 1808 and then -1 on a 10000-byte body
                    // report 8192 and 10000 (not done), then 10000 (done).
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    if (listener != null) {
                        // The total comes from the wrapped body and is -1 when the server sent no
                        // length.
                        listener.onProgressChanged(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    }
                    return bytesRead;
                }
            };
        }
    }
}
