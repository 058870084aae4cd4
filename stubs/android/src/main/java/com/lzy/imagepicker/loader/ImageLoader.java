// Replacement for ImagePicker's ImageLoader: how the picker shows an image file in an ImageView
// (the app supplies one, e.g. with Picasso), and drops its memory cache.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
