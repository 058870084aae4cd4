// Stand-in for the AMap SDK's BitmapDescriptor: the image of a marker, kept as the bitmap or the
// drawable resource it was made from (the stand-in map draws no markers).
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap mBitmap;
    private final int mResourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        mBitmap = bitmap;
        mResourceId = resourceId;
    }

    /** The bitmap, for a descriptor made from one; null for one made from a resource. */
    public Bitmap getBitmap() {
        return mBitmap;
    }

    /** The drawable resource, for a descriptor made from one; 0 otherwise. */
    public int getResourceId() {
        return mResourceId;
    }

    public int getWidth() {
        return mBitmap == null ? 0 : mBitmap.getWidth();
    }

    public int getHeight() {
        return mBitmap == null ? 0 : mBitmap.getHeight();
    }
}
