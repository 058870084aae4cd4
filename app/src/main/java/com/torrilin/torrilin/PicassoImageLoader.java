/*
 * Both displayImage overloads end in the Context version. An empty path shows the placeholder
 * without starting a request. URIs starting with http, content: or file: are loaded as they are,
 * and anything else is treated as a file path. Memory caching is switched off for both reading and
 * writing, so each call reloads from the source.
 */
package com.torrilin.torrilin;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

/**
 * Image loader of the picture picker (and of small avatars), with Picasso: a local path or a
 * URL, resized to the given size and centred inside it.
 */
public class PicassoImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The cast selects the Context overload; without it this method would call itself forever.
        displayImage((Context) activity, path, imageView, width, height);
    }

    public void displayImage(Context context, String path, ImageView imageView, int width, int height) {
        if (TextUtils.isEmpty(path)) {
            imageView.setImageResource(R.mipmap.ic_place_holder);
            return;
        }
        Uri uri = path.startsWith("http") || path.startsWith("content:") || path.startsWith("file:")
                ? Uri.parse(path) : Uri.fromFile(new File(path));
        RequestCreator request = Picasso.with(context).load(uri)
                .placeholder(R.mipmap.ic_place_holder)
                .error(R.mipmap.ic_place_holder)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
        // Only when both sizes are positive; otherwise the image keeps its own size.
        if (width > 0 && height > 0) {
            request = request.resize(width, height).centerInside();
        }
        request.into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
