/*
 * OkHttp interceptor that writes each request and response to a Logger, at the detail chosen by
 * setLevel. intercept reads the level once and logs the request line, optional headers and text
 * body. It then times chain.proceed and logs the status, elapsed time, optional headers and a
 * peeked text body. The response is returned unchanged. The level field is volatile so it can be
 * changed while requests run.
 */
package com.solmeren.http.interceptor;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * 请求日志：按 Level 输出请求行、头和文本正文，以及响应码、耗时和文本正文（正文不被消费）。
 */
public class HttpLoggingInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * 1 MiB (1048576 bytes): the most response text copied for logging; a longer body is logged
     * cut to this size.
     */
    private static final long MAX_BODY = 1024 * 1024;

    public enum Level {
        /** 不输出 */
        NONE,
        /** 请求行和响应行 */
        BASIC,
        /** 加上请求头和响应头 */
        HEADERS,
        /** 加上文本正文 */
        BODY
    }

    public interface Logger {
        void log(String message);

        /**
         * Default output: Logcat at debug level under the tag OkHttp.
         */
        Logger DEFAULT = new Logger() {
            @Override
            public void log(String message) {
                Log.d("OkHttp", message);
            }
        };
    }

    private final Context mContext;
    private final Logger logger;
    private volatile Level level = Level.NONE;

    public HttpLoggingInterceptor(Context context, Logger logger) {
        this.mContext = context;
        this.logger = logger;
    }

    public HttpLoggingInterceptor setLevel(Level level) {
        // Null is stored as NONE, so intercept never sees a null level.
        this.level = level == null ? Level.NONE : level;
        return this;
    }

    public Level getLevel() {
        return level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Read once, so a level change during a request cannot mix detail levels within one
        // exchange.
        Level level = this.level;
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean logHeaders = level == Level.HEADERS || level == Level.BODY;
        boolean logBody = level == Level.BODY;

        RequestBody requestBody = request.body();
        logger.log("--> " + request.method() + ' ' + request.url());
        if (logHeaders) {
            logHeaders(request.headers());
        }
        if (logBody && requestBody != null && isText(requestBody.contentType())) {
            // The request body is written into a separate buffer to get its text; the real request
            // is sent later by chain.proceed.
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            logger.log(buffer.readString(charset(requestBody.contentType())));
        }
        logger.log("--> END " + request.method());

        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log("<-- HTTP FAILED: " + e);
            throw e;
        }
        // The time covers only chain.proceed, which returns once the response headers arrive, not
        // after the body is downloaded.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        logger.log("<-- " + response.code() + ' ' + response.message() + ' ' + response.request().url()
                + " (" + tookMs + "ms)");
        if (logHeaders) {
            logHeaders(response.headers());
        }
        ResponseBody body = response.body();
        if (logBody && body != null && isText(body.contentType())) {
            // peekBody copies up to MAX_BODY bytes and leaves the original body unread for the
            // caller.
            logger.log(response.peekBody(MAX_BODY).string());
        }
        logger.log("<-- END HTTP");
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0, count = headers.size(); i < count; i++) {
            logger.log(headers.name(i) + ": " + headers.value(i));
        }
    }

    private static boolean isText(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        String subtype = mediaType.subtype() == null ? "" : mediaType.subtype().toLowerCase();
        // Example: application/json; charset=utf-8 and text/html count as text. image/png and
        // multipart/form-data do not, so those bodies are never logged.
        return "text".equals(mediaType.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded");
    }

    private static Charset charset(MediaType mediaType) {
        // Uses the charset named in the content type, and UTF-8 when none is given.
        Charset charset = mediaType == null ? null : mediaType.charset(UTF8);
        return charset == null ? UTF8 : charset;
    }
}
