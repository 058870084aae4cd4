// Stand-in for the AMap SDK's MapView: a plain FrameLayout (no tiles are drawn) holding the AMap
// whose camera, markers, circles and texts are kept in memory. The info window of a marker is
// shown as a child view, so it can be seen and clicked. The camera survives a saved instance state.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private static final String STATE_CAMERA = "com.amap.api.maps.MapView.camera";
    private static final int BACKGROUND = 0xFFEEF0E8;

    private AMap mMap;
    private View mInfoWindow;
    private boolean mResumed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(BACKGROUND);
    }

    public AMap getMap() {
        if (mMap == null) {
            mMap = new AMap(this);
        }
        return mMap;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_CAMERA)) {
            getMap().restoreCamera(savedInstanceState.getDoubleArray(STATE_CAMERA));
        }
    }

    public void onResume() {
        mResumed = true;
    }

    public void onPause() {
        mResumed = false;
    }

    /** Whether the map is between onResume and onPause. */
    public boolean isResumed() {
        return mResumed;
    }

    public void onSaveInstanceState(Bundle outState) {
        if (mMap != null) {
            outState.putDoubleArray(STATE_CAMERA, mMap.saveCamera());
        }
    }

    public void onDestroy() {
        mResumed = false;
        if (mMap != null) {
            mMap.clear();
        }
    }

    /** The info window view on show, or null. */
    public View getInfoWindowView() {
        return mInfoWindow;
    }

    void showInfoWindowView(View view) {
        hideInfoWindowView();
        mInfoWindow = view;
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    void hideInfoWindowView() {
        if (mInfoWindow != null) {
            removeView(mInfoWindow);
            mInfoWindow = null;
        }
    }
}
