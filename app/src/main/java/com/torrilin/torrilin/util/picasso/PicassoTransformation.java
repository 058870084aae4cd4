package com.torrilin.torrilin.util.picasso;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Transformation;

/**
 * Scales a loaded picture to the width of the ImageView that shows it, keeping its aspect ratio,
 * so a product photo fills the view's width without being stretched.
 */
public class PicassoTransformation implements Transformation {

    private final ImageView mImageView;
    /**
     * The picture is scaled to the view's width multiplied by this factor.
     */
    private final int mScale;

    public PicassoTransformation(ImageView imageView, int scale) {
        this.mImageView = imageView;
        this.mScale = scale;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int targetWidth = mImageView.getWidth() * mScale;
        // Before layout the view has no width yet; the picture is then kept as it is.
        if (targetWidth <= 0 || source.getWidth() == 0 || source.getWidth() == targetWidth) {
            return source;
        }
        int targetHeight = (int) (source.getHeight() * (targetWidth / (double) source.getWidth()));
        if (targetHeight <= 0) {
            return source;
        }
        Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true);
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        return "PicassoTransformation" + mImageView.getWidth() + "x" + mScale;
    }
}
