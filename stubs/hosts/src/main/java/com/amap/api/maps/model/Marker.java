// Stand-in for the AMap SDK's Marker: a marker the map keeps in memory with its position, title,
// snippet, image, draggability and object; it can be removed and show or hide its info window.
package com.amap.api.maps.model;

/**
 * Holds a marker's state in memory, copied from its options when built; setPosition, setIcon and
 * setVisible only change fields, whereas in the AMap SDK they move, re-image or hide the marker on
 * the map.
 */
public final class Marker {
    private final OverlayHost mHost;
    private LatLng mPosition;
    private String mTitle;
    private String mSnippet;
    private BitmapDescriptor mIcon;
    private boolean mDraggable;
    private boolean mVisible = true;
    private Object mObject;

    public Marker(OverlayHost host, MarkerOptions options) {
        mHost = host;
        mPosition = options.getPosition();
        mTitle = options.getTitle();
        mSnippet = options.getSnippet();
        mIcon = options.getIcon();
        mDraggable = options.isDraggable();
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getSnippet() {
        return mSnippet;
    }

    public void setSnippet(String snippet) {
        mSnippet = snippet;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public void setIcon(BitmapDescriptor icon) {
        mIcon = icon;
    }

    public boolean isDraggable() {
        return mDraggable;
    }

    public void setDraggable(boolean draggable) {
        mDraggable = draggable;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public Object getObject() {
        return mObject;
    }

    public void setObject(Object object) {
        mObject = object;
    }

    public void remove() {
        mHost.removeOverlay(this);
    }

    public void showInfoWindow() {
        mHost.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        mHost.hideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return mHost.isInfoWindowShown(this);
    }

    @Override
    public String toString() {
        return "Marker(" + mTitle + " at " + mPosition + ")";
    }
}
