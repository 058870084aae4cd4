// Replacement for UpdatePlugin's UpdateBuilder: check() runs one update check. On a background
// thread it GETs the config's URL (OkHttp), parses the answer with the UpdateParser and asks the
// UpdateChecker whether it is an update; then, on the main thread, the UpdateStrategy decides the
// dialogs: the offer (立即更新 / 以后再说, no way out when forced, 忽略此版本 when the update allows
// it), a progress dialog while the DownloadWorker downloads the APK into the app's cache (skipped
// when the FileChecker accepts the file already there), the FileChecker's check before install,
// and the install (at once, or after a "下载完成" dialog) through the system package installer
// with a FileProvider Uri (authority <package>.fileprovider). Failures are logged and toasted.
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import org.lzh.framework.updatepluginlib.base.DownloadWorker;
import org.lzh.framework.updatepluginlib.base.FileChecker;
import org.lzh.framework.updatepluginlib.base.UpdateChecker;
import org.lzh.framework.updatepluginlib.base.UpdateStrategy;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.util.ActivityManager;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateBuilder {

    private static final String TAG = "UpdateBuilder";
    private static final String PREFS = "update_plugin";

    private final UpdateConfig config;
    private final Handler main = new Handler(Looper.getMainLooper());
    private UpdateChecker updateChecker;
    private UpdateStrategy updateStrategy;
    private FileChecker fileChecker;

    private UpdateBuilder(UpdateConfig config) {
        this.config = config;
        ActivityManager.get();
    }

    public static UpdateBuilder create(UpdateConfig config) {
        return new UpdateBuilder(config);
    }

    public UpdateBuilder setUpdateChecker(UpdateChecker updateChecker) {
        this.updateChecker = updateChecker;
        return this;
    }

    public UpdateBuilder setUpdateStrategy(UpdateStrategy updateStrategy) {
        this.updateStrategy = updateStrategy;
        return this;
    }

    public UpdateBuilder setFileChecker(FileChecker fileChecker) {
        this.fileChecker = fileChecker;
        return this;
    }

    public void check() {
        // UpdatePlugin falls back to its default checker, strategy and file checker when none is
        // set; this stub has no defaults and throws at once if any of them, the URL, the parser or
        // the download worker is missing.
        if (config.url == null || config.updateParser == null || updateChecker == null
                || updateStrategy == null || fileChecker == null || config.downloadWorker == null) {
            throw new IllegalStateException("UpdateBuilder needs url, parser, download worker, checker, strategy and file checker");
        }
        new Thread("update-check") {
            @Override
            public void run() {
                try {
                    final Update update = fetch();
                    if (update == null || !updateChecker.check(update) || isIgnored(update)) {
                        return;
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            offer(update);
                        }
                    });
                } catch (Exception e) {
                    // A failed check is only logged; UpdatePlugin reports it to a CheckCallback,
                    // and this stub takes no callbacks at all, so the caller never hears of no
                    // update, an ignored version or an error.
                    Log.w(TAG, "update check failed", e);
                }
            }
        }.start();
    }

    private Update fetch() throws Exception {
        OkHttpClient client = new OkHttpClient();
        Response response = client.newCall(new Request.Builder().url(config.url).get().build()).execute();
        try {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IllegalStateException("update url answered " + response.code());
            }
            return config.updateParser.parse(response.body().string());
        } finally {
            response.close();
        }
    }

    private Context appContext() {
        return ActivityManager.get().getApplicationContext();
    }

    private boolean isIgnored(Update update) {
        Context context = appContext();
        if (context == null || !update.isIgnore() || update.getVersionName() == null) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return update.getVersionName().equals(sp.getString("ignored_version", null));
    }

    private void offer(final Update update) {
        Activity activity = ActivityManager.get().topActivity();
        if (!updateStrategy.isShowUpdateDialog(update)) {
            download(update);
            return;
        }
        if (activity == null) {
            Log.w(TAG, "no activity to offer version " + update.getVersionName());
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + (update.getVersionName() == null ? "" : update.getVersionName()))
                .setMessage(update.getUpdateContent())
                .setCancelable(!update.isForced())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(update);
                    }
                });
        if (!update.isForced()) {
            builder.setNegativeButton("以后再说", null);
        }
        if (update.isIgnore() && !update.isForced()) {
            builder.setNeutralButton("忽略此版本", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Context context = appContext();
                    if (context != null) {
                        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                                .putString("ignored_version", update.getVersionName()).apply();
                    }
                }
            });
        }
        builder.show();
    }

    private File apkFile(Update update) {
        Context context = appContext();
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "update");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = update.getVersionName() != null && !update.getVersionName().isEmpty()
                ? update.getVersionName() : String.valueOf(Math.abs(String.valueOf(update.getUpdateUrl()).hashCode()));
        return new File(dir, "update_" + name.replaceAll("[^A-Za-z0-9._-]", "_") + ".apk");
    }

    private void download(final Update update) {
        if (appContext() == null) {
            return;
        }
        final File file = apkFile(update);
        fileChecker.attach(update, file);
        if (file.exists() && file.length() > 0 && fileChecker.onCheckBeforeDownload()) {
            downloaded(update, file);
            return;
        }
        final DownloadWorker worker;
        try {
            worker = config.downloadWorker.newInstance();
        } catch (Exception e) {
            fail("无法下载更新", e);
            return;
        }
        Activity activity = ActivityManager.get().topActivity();
        final ProgressDialog progress = updateStrategy.isShowDownloadDialog() && activity != null
                ? new ProgressDialog(activity) : null;
        if (progress != null) {
            progress.setTitle("正在下载新版本");
            progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progress.setMax(100);
            progress.setCancelable(false);
            progress.show();
        }
        worker.setUpdate(update);
        worker.setProgressListener(new DownloadWorker.ProgressListener() {
            @Override
            public void onProgress(final long current, final long total) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (progress != null && total > 0) {
                            progress.setProgress((int) (current * 100 / total));
                        }
                    }
                });
            }
        });
        new Thread("update-download") {
            @Override
            public void run() {
                Exception error = null;
                try {
                    worker.run(file);
                } catch (Exception e) {
                    error = e;
                }
                final Exception failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (progress != null && progress.isShowing()) {
                            progress.dismiss();
                        }
                        if (failure != null) {
                            fail("下载失败", failure);
                        } else {
                            downloaded(update, file);
                        }
                    }
                });
            }
        }.start();
    }

    private void downloaded(final Update update, final File file) {
        try {
            fileChecker.onCheckBeforeInstall();
        } catch (Exception e) {
            fail("安装包校验失败", e);
            return;
        }
        Activity activity = ActivityManager.get().topActivity();
        if (updateStrategy.isAutoInstall() || activity == null) {
            install(file);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("下载完成")
                .setMessage("新版本已下载，是否立即安装？")
                .setCancelable(!update.isForced())
                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        install(file);
                    }
                });
        if (!update.isForced()) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }

    private void install(File file) {
        Context context = appContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (RuntimeException e) {
            fail("无法安装新版本", e);
        }
    }

    /**
     * Download and install failures end here as a log line and a short toast, where UpdatePlugin
     * would pass them to its DownloadCallback.
     */
    private void fail(String message, Exception e) {
        Log.w(TAG, message, e);
        Context context = appContext();
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
