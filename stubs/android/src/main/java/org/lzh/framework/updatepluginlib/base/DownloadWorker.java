// Replacement for UpdatePlugin's DownloadWorker: downloads an update's APK. A subclass (named by
// class in UpdateConfig, made with its no-argument constructor) implements download(url, target),
// which runs on a background thread, writes the whole file to target or throws, and may report
// progress with sendDownloadProgress / sendDownloadComplete.
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;

public abstract class DownloadWorker {

    public interface ProgressListener {
        void onProgress(long current, long total);
    }

    protected Update update;
    private ProgressListener listener;

    public final void setUpdate(Update update) {
        this.update = update;
    }

    public final void setProgressListener(ProgressListener listener) {
        this.listener = listener;
    }

    /** Downloads the update's URL into target. */
    public final void run(File target) throws Exception {
        download(update.getUpdateUrl(), target);
    }

    protected abstract void download(String url, File target) throws Exception;

    protected final void sendDownloadProgress(long current, long total) {
        if (listener != null) {
            listener.onProgress(current, total);
        }
    }

    /** The whole file is in place: progress is full. The download ends when download() returns. */
    protected final void sendDownloadComplete(File file) {
        sendDownloadProgress(file.length(), file.length());
    }
}
