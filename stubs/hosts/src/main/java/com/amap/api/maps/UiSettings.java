// Stand-in for the AMap SDK's UiSettings: which map controls are shown (kept as flags; the
// stand-in map draws no controls).
package com.amap.api.maps;

public final class UiSettings {
    private boolean mZoomControlsEnabled = true;
    private boolean mCompassEnabled;

    public void setZoomControlsEnabled(boolean enabled) {
        mZoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return mZoomControlsEnabled;
    }

    public void setCompassEnabled(boolean enabled) {
        mCompassEnabled = enabled;
    }

    public boolean isCompassEnabled() {
        return mCompassEnabled;
    }
}
