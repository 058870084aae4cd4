/*
 * Keeps per-key lists of CacheImage records as JSON strings in the share_data preferences through
 * SPUtils, and turns image Uris into file paths. cachePic and deletePic each read the whole list
 * through getDataList, change it in memory and write the whole JSON back under the same key.
 * getPathFromUri reads a file Uri's path directly and asks the content resolver for content Uris.
 */
package com.solmeren.base.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solmeren.base.bean.CacheImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片缓存（以 JSON 保存在 SPUtils 中，key 为调用方的 cacheKey）和 Uri 转路径
 */
public class FileUtils {

    private static final Gson GSON = new Gson();

    /**
     * 取出 cacheKey 下缓存的图片，没有时返回 null
     */
    public static List<CacheImage> getDataList(Context context, String cacheKey) {
        if (TextUtils.isEmpty(cacheKey)) {
            return null;
        }
        // With the empty default, a missing key and an empty stored value both return null below.
        String json = (String) SPUtils.get(context, cacheKey, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, new TypeToken<List<CacheImage>>() {
            }.getType());
        } catch (RuntimeException e) {
            // Malformed JSON, which Gson reports as a RuntimeException subclass, gives null, the
            // same as no cache.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 把图片追加到 cacheKey 的缓存中
     */
    public static void cachePic(Context context, String cacheKey, List<CacheImage> images) {
        if (TextUtils.isEmpty(cacheKey) || images == null) {
            return;
        }
        List<CacheImage> list = getDataList(context, cacheKey);
        if (list == null) {
            list = new ArrayList<>();
        }
        // No duplicate check, so caching the same imageId twice stores two entries.
        list.addAll(images);
        SPUtils.put(context, cacheKey, GSON.toJson(list));
    }

    public static void cachePic(Context context, String cacheKey, String imageId, String relativeUrl, String path) {
        List<CacheImage> images = new ArrayList<>();
        images.add(new CacheImage(imageId, relativeUrl, path));
        cachePic(context, cacheKey, images);
    }

    /**
     * 从 cacheKey 的缓存中删除标识为 imageId 的图片（没有标识时按本地路径匹配）
     */
    public static void deletePic(Context context, String cacheKey, String imageId, String relativeUrl, String path) {
        List<CacheImage> list = getDataList(context, cacheKey);
        if (list == null) {
            return;
        }
        List<CacheImage> kept = new ArrayList<>();
        for (CacheImage image : list) {
            // A non-empty imageId matches by id alone; otherwise the local path is compared, and
            // relativeUrl is never used. Every match is removed, so two entries with id 'a' both
            // go.
            boolean same = !TextUtils.isEmpty(imageId) ? TextUtils.equals(imageId, image.getImageId())
                    : TextUtils.equals(path, image.getPath());
            if (!same) {
                kept.add(image);
            }
        }
        // The list is written back even when nothing matched, and an emptied list is stored as
        // '[]' instead of being removed, after which getDataList returns an empty list, not null.
        SPUtils.put(context, cacheKey, GSON.toJson(kept));
    }

    /**
     * file:// 直接取路径，content:// 查询媒体库的 DATA 列；取不到时返回 null
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is taken as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri,
                        new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    // getColumnIndex gives -1 when the provider lacks the DATA column, and the
                    // method then falls through to null.
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                // Closing in finally also covers the early return inside the try.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Reached for other schemes, such as http, and whenever the query found nothing.
        return null;
    }
}
