/*
 * One shared instance owns one OkHttpClient and a main-thread Handler. download enqueues a GET
 * request, and the OkHttp callback thread streams the body into a file. Every listener call is
 * posted through the Handler. A download ends with onDownloadSuccess or onDownloadFailed, possibly
 * after some onDownloading calls.
 */
package com.torrilin.torrilin.util;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载: fetches a URL into a folder on a background thread and reports progress, the saved
 * file's path or the failure on the main thread.
 */
public class DownloadUtil {

    public interface OnDownloadListener {
        void onDownloadSuccess(String path);

        void onDownloading(int progress);

        void onDownloadFailed();
    }

    private static DownloadUtil sInstance;

    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * synchronized so two threads calling this for the first time at once cannot create two
     * instances, each with its own client.
     */
    public static synchronized DownloadUtil getInstance() {
        if (sInstance == null) {
            sInstance = new DownloadUtil();
        }
        return sInstance;
    }

    private DownloadUtil() {
    }

    /**
     * Returns at once. The file is named from the URL's last path segment inside saveDir, and an
     * existing file of that name is overwritten.
     */
    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(listener);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // An HTTP error status or a missing body counts as a failure. The response is
                // closed before returning so its connection is released.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    failed(listener);
                    return;
                }
                File dir = new File(saveDir);
                // mkdirs is tried only when saveDir is missing, and a failed creation ends the
                // download as failed.
                if (!dir.exists() && !dir.mkdirs()) {
                    response.close();
                    failed(listener);
                    return;
                }
                final File file = new File(dir, fileName(url));
                long total = body.contentLength();
                long done = 0;
                byte[] buf = new byte[8192];
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    in = body.byteStream();
                    out = new FileOutputStream(file);
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        done += len;
                        // contentLength is -1 when the size is unknown, and then no progress is
                        // reported. Otherwise, 4096 of 16384 bytes gives 4096*100/16384 = 25. The
                        // multiply is done in long, which an int would overflow past about 21 MB.
                        if (total > 0) {
                            final int progress = (int) (done * 100 / total);
                            // One post per chunk of up to 8192 bytes, so the listener can get the
                            // same percentage several times.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onDownloading(progress);
                                }
                            });
                        }
                    }
                    out.flush();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadSuccess(file.getAbsolutePath());
                        }
                    });
                } catch (IOException e) {
                    failed(listener);
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException ignored) {
                        }
                    }
                    // Closed in finally so the connection is released after success and after a
                    // read or write error alike.
                    response.close();
                }
            }
        });
    }

    /**
     * Posts to the main thread because this is called from the OkHttp worker thread as well.
     */
    private void failed(final OnDownloadListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed();
            }
        });
    }

    /**
     * The last segment of the URL's path, or a fixed name when it has none.
     */
    private static String fileName(String url) {
        // A path ending in /docs/manual.pdf yields manual.pdf, and a URL with no path segment
        // saves as download.pdf.
        String name = Uri.parse(url).getLastPathSegment();
        return TextUtils.isEmpty(name) ? "download.pdf" : name;
    }
}
