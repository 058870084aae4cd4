// Stand-in for the AMap SDK's CameraUpdate: one change of the camera (a zoom level, a new target,
// or a box to fit), applied by AMap.moveCamera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 19f;
    private static final double TILE_SIZE = 256;

    enum Kind { ZOOM_TO, TARGET, FIT_BOUNDS }

    private final Kind mKind;
    private final float mZoom;
    private final LatLng mTarget;
    private final LatLngBounds mBounds;
    private final int mPadding;

    CameraUpdate(Kind kind, float zoom, LatLng target, LatLngBounds bounds, int padding) {
        mKind = kind;
        mZoom = zoom;
        mTarget = target;
        mBounds = bounds;
        mPadding = padding;
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /** The camera after this change, for a map of width x height pixels. */
    CameraPosition apply(CameraPosition from, int width, int height) {
        switch (mKind) {
            case ZOOM_TO:
                return new CameraPosition(from.target, clampZoom(mZoom), from.tilt, from.bearing);
            case TARGET:
                return mTarget == null ? from : new CameraPosition(mTarget, from.zoom, from.tilt, from.bearing);
            default:
                if (mBounds == null || mBounds.southwest == null) {
                    return from;
                }
                return fit(from, width, height);
        }
    }

    /**
     * Centres the box and takes the largest zoom at which it fits inside the map less the padding
     * on each side (Web Mercator, 256-pixel tiles).
     */
    private CameraPosition fit(CameraPosition from, int width, int height) {
        double south = mercatorY(mBounds.southwest.latitude);
        double north = mercatorY(mBounds.northeast.latitude);
        double lonSpan = mBounds.northeast.longitude - mBounds.southwest.longitude;
        double ySpan = north - south;
        double usableWidth = Math.max(1, width - 2 * mPadding);
        double usableHeight = Math.max(1, height - 2 * mPadding);
        double zoom = MAX_ZOOM;
        if (lonSpan > 0) {
            zoom = Math.min(zoom, log2(usableWidth * 360 / (TILE_SIZE * lonSpan)));
        }
        if (ySpan > 0) {
            zoom = Math.min(zoom, log2(usableHeight * 2 * Math.PI / (TILE_SIZE * ySpan)));
        }
        LatLng center = new LatLng(latitudeOf((south + north) / 2),
                (mBounds.southwest.longitude + mBounds.northeast.longitude) / 2);
        return new CameraPosition(center, clampZoom((float) zoom), from.tilt, from.bearing);
    }

    private static double mercatorY(double latitude) {
        double rad = Math.toRadians(Math.max(-85, Math.min(85, latitude)));
        return Math.log(Math.tan(Math.PI / 4 + rad / 2));
    }

    private static double latitudeOf(double mercatorY) {
        return Math.toDegrees(2 * Math.atan(Math.exp(mercatorY)) - Math.PI / 2);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
