// Part of the AMap stand-in (no SDK counterpart): what a marker, circle or text asks of the map
// that holds it. AMap implements it.
package com.amap.api.maps.model;

public interface OverlayHost {
    void removeOverlay(Object overlay);

    void showInfoWindow(Marker marker);

    void hideInfoWindow(Marker marker);

    boolean isInfoWindowShown(Marker marker);
}
