// Stand-in for the AMap SDK's Text: a text the map keeps in memory, as it was added.
package com.amap.api.maps.model;

public final class Text {
    private final OverlayHost mHost;
    private final TextOptions mOptions;

    public Text(OverlayHost host, TextOptions options) {
        mHost = host;
        mOptions = options;
    }

    public String getText() {
        return mOptions.getText();
    }

    public LatLng getPosition() {
        return mOptions.getPosition();
    }

    public int getFontSize() {
        return mOptions.getFontSize();
    }

    public int getFontColor() {
        return mOptions.getFontColor();
    }

    public void remove() {
        mHost.removeOverlay(this);
    }
}
