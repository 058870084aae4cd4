/*
 * Sends one GET, fails unless the answer is 200, then copies the body into the target file in 8 KB
 * chunks. After each chunk it reports the running byte count against the advertised length. The
 * streams and the connection are closed whether the copy succeeds or fails. Completion is reported
 * only after the copy finishes without an exception.
 */
package com.torrilin.torrilin.widget.update;

import org.lzh.framework.updatepluginlib.base.DownloadWorker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the apk over HTTP into the target file, reporting progress as it goes; a non-200
 * answer is an error.
 */
public class MyDownloadWorker extends DownloadWorker {

    @Override
    protected void download(String url, File target) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(30 * 1000);
        // The read timeout limits each blocking read, not the whole download, so a slow but steady
        // transfer can run longer than 300 s.
        connection.setReadTimeout(300 * 1000);
        connection.setRequestMethod("GET");
        InputStream in = null;
        OutputStream out = null;
        try {
            // Reading the status code sends the request. This sits inside try so the finally block
            // disconnects even when it throws.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("download failed, http code " + code);
            }
            // This is -1 when the server sends no length, and that -1 reaches sendDownloadProgress
            // unchanged.
            long total = connection.getContentLength();
            in = connection.getInputStream();
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            long current = 0;
            int len;
            // For a 20000-byte body read as 8192, 8192 and 3616 bytes, the progress reports are
            // 8192/20000, 16384/20000 and 20000/20000.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                current += len;
                sendDownloadProgress(current, total);
            }
            out.flush();
        } finally {
            if (in != null) in.close();
            if (out != null) out.close();
            connection.disconnect();
        }
        // This sits after the finally block, so it is reached only when no exception escaped.
        sendDownloadComplete(target);
    }
}
