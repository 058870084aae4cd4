// Stand-in for the AMap SDK's AMap controller: keeps the camera, markers, circles and texts of one
// MapView in memory. Camera moves are told to the camera-change listener on the main thread after
// the move (onCameraChange, then onCameraChangeFinish), as the SDK does once a frame is drawn.
// What a user does on the map is done through perform*Click, and dragging the map through
// moveCamera. The whole map counts as the screen.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.OverlayHost;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    /** Where a new map looks: Tiananmen, Beijing, zoom 10, as the SDK starts. */
    private static final CameraPosition DEFAULT_CAMERA = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);

    private final MapView mMapView;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Circle> mCircles = new ArrayList<>();
    private final List<Text> mTexts = new ArrayList<>();
    private CameraPosition mCamera = DEFAULT_CAMERA;
    private Marker mInfoWindowMarker;

    private OnCameraChangeListener mCameraChangeListener;
    private OnMarkerClickListener mMarkerClickListener;
    private OnMapClickListener mMapClickListener;
    private OnInfoWindowClickListener mInfoWindowClickListener;
    private InfoWindowAdapter mInfoWindowAdapter;

    private final OverlayHost mHost = new OverlayHost() {
        @Override
        public void removeOverlay(Object overlay) {
            if (overlay == mInfoWindowMarker) {
                hideInfoWindow(mInfoWindowMarker);
            }
            mMarkers.remove(overlay);
            mCircles.remove(overlay);
            mTexts.remove(overlay);
        }

        @Override
        public void showInfoWindow(Marker marker) {
            if (!mMarkers.contains(marker)) {
                return;
            }
            View view = null;
            if (mInfoWindowAdapter != null) {
                view = mInfoWindowAdapter.getInfoWindow(marker);
                if (view == null) {
                    view = mInfoWindowAdapter.getInfoContents(marker);
                }
            }
            if (view == null) {
                // With no view from the adapter, this stub's window is a plain text view of the
                // title. The SDK's default info window shows both the title and the snippet.
                TextView title = new TextView(mMapView.getContext());
                title.setText(marker.getTitle());
                title.setBackgroundColor(0xFFFFFFFF);
                view = title;
            }
            mInfoWindowMarker = marker;
            mMapView.showInfoWindowView(view);
        }

        @Override
        public void hideInfoWindow(Marker marker) {
            if (marker != null && marker == mInfoWindowMarker) {
                mInfoWindowMarker = null;
                mMapView.hideInfoWindowView();
            }
        }

        @Override
        public boolean isInfoWindowShown(Marker marker) {
            return marker != null && marker == mInfoWindowMarker;
        }
    };

    AMap(MapView mapView) {
        mMapView = mapView;
    }

    // ------------------------------------------------------------------ camera

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public void moveCamera(CameraUpdate update) {
        int width = mMapView.getWidth() > 0 ? mMapView.getWidth() : mMapView.getResources().getDisplayMetrics().widthPixels;
        int height = mMapView.getHeight() > 0 ? mMapView.getHeight() : mMapView.getResources().getDisplayMetrics().heightPixels;
        mCamera = update.apply(mCamera, width, height);
        final CameraPosition moved = mCamera;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnCameraChangeListener listener = mCameraChangeListener;
                if (listener != null) {
                    listener.onCameraChange(moved);
                    listener.onCameraChangeFinish(moved);
                }
            }
        });
    }

    double[] saveCamera() {
        return new double[]{mCamera.target.latitude, mCamera.target.longitude, mCamera.zoom, mCamera.tilt, mCamera.bearing};
    }

    void restoreCamera(double[] saved) {
        if (saved != null && saved.length == 5) {
            mCamera = new CameraPosition(new LatLng(saved[0], saved[1]), (float) saved[2], (float) saved[3], (float) saved[4]);
        }
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    // ------------------------------------------------------------------ overlays

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(mHost, options);
        mMarkers.add(marker);
        mMapView.invalidate();
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(mHost, options);
        mCircles.add(circle);
        mMapView.invalidate();
        return circle;
    }

    public Text addText(TextOptions options) {
        Text text = new Text(mHost, options);
        mTexts.add(text);
        mMapView.invalidate();
        return text;
    }

    /** The visible markers on the map. */
    public List<Marker> getMapScreenMarkers() {
        // Every visible marker counts here, wherever it lies. The SDK's getMapScreenMarkers
        // returns only markers inside the screen's current bounds.
        List<Marker> visible = new ArrayList<>();
        for (Marker marker : mMarkers) {
            if (marker.isVisible()) {
                visible.add(marker);
            }
        }
        return visible;
    }

    /** Every marker on the map, shown or hidden, in the order added. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(mMarkers);
    }

    public List<Circle> getCircles() {
        return new ArrayList<>(mCircles);
    }

    public List<Text> getTexts() {
        return new ArrayList<>(mTexts);
    }

    /** Removes every marker, circle and text. */
    public void clear() {
        mHost.hideInfoWindow(mInfoWindowMarker);
        mMarkers.clear();
        mCircles.clear();
        mTexts.clear();
        mMapView.invalidate();
    }

    /** Redraws the map. */
    public void reloadMap() {
        mMapView.invalidate();
    }

    // ------------------------------------------------------------------ listeners

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mCameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mMapClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        mInfoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        mInfoWindowAdapter = adapter;
    }

    // ------------------------------------------------------------------ what the user does

    /**
     * A tap on the marker: the marker-click listener gets it; when there is none, or it returns
     * false, the map centres on the marker and shows its info window.
     */
    public void performMarkerClick(Marker marker) {
        if (mMarkerClickListener != null && mMarkerClickListener.onMarkerClick(marker)) {
            return;
        }
        moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        marker.showInfoWindow();
    }

    /** A tap on the map away from markers. */
    public void performMapClick(LatLng point) {
        if (mMapClickListener != null) {
            mMapClickListener.onMapClick(point);
        }
    }

    /** A tap on the info window shown for the marker. */
    public void performInfoWindowClick(Marker marker) {
        if (mInfoWindowClickListener != null && marker.isInfoWindowShown()) {
            mInfoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    // ------------------------------------------------------------------ listener types

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
