/*
 * Copies one file out of the APK's assets into the app's private files directory, overwriting any
 * file of the same name. It returns the copy, or null on any IOException.
 */
package com.torrilin.torrilin.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * assets 工具
 */
public class AssetUtils {

    /**
     * 把 assets 中的文件复制到应用的 files 目录（同名覆盖），返回目标文件；失败时返回 null
     */
    public static File copyAssets(Context context, String fileName) {
        File target = new File(context.getFilesDir(), fileName);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(fileName);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[4096];
            int len;
            // read returns -1 only at the end of the asset, and each pass writes just the len
            // bytes read. For example, a 10000-byte asset may go as 4096, 4096 and 1808.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return target;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
