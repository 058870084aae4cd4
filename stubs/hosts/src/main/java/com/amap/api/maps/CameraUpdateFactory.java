// Stand-in for the AMap SDK's CameraUpdateFactory: the camera changes the app makes.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    /** Zooms to the level (kept within 3..19), keeping the target. */
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(CameraUpdate.Kind.ZOOM_TO, zoom, null, null, 0);
    }

    /** Moves the target, keeping the zoom. */
    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(CameraUpdate.Kind.TARGET, 0, latLng, null, 0);
    }

    /** Moves the target, keeping the zoom. */
    public static CameraUpdate changeLatLng(LatLng latLng) {
        return new CameraUpdate(CameraUpdate.Kind.TARGET, 0, latLng, null, 0);
    }

    /** Fits the box into the map with the given padding (pixels) on each side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(CameraUpdate.Kind.FIT_BOUNDS, 0, null, bounds, padding);
    }
}
