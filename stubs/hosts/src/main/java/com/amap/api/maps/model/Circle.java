// Stand-in for the AMap SDK's Circle: a circle the map keeps in memory, as it was added.
package com.amap.api.maps.model;

public final class Circle {
    private final OverlayHost mHost;
    private final CircleOptions mOptions;

    public Circle(OverlayHost host, CircleOptions options) {
        mHost = host;
        mOptions = options;
    }

    public LatLng getCenter() {
        return mOptions.getCenter();
    }

    public double getRadius() {
        return mOptions.getRadius();
    }

    public int getFillColor() {
        return mOptions.getFillColor();
    }

    public int getStrokeColor() {
        return mOptions.getStrokeColor();
    }

    public float getStrokeWidth() {
        return mOptions.getStrokeWidth();
    }

    public void remove() {
        mHost.removeOverlay(this);
    }
}
