/*
 * Hosts an AMap MapView. onCreateView inflates the layout from getLayoutResId, which subclasses
 * may override but which must contain a view with id map, creates the MapView and takes its AMap.
 * Resume, pause, save and destroy-view callbacks are forwarded to the MapView. onDestroy releases
 * the location client that requestLocation creates lazily. addMarker and toLatLng turn text
 * coordinates into map points and drop those that are not valid.
 */
package com.solmeren.map;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.solmeren.map.data.DeviceCoordinate;

/**
 * 地图基础 Fragment：持有 MapView 和 AMap，转发生命周期，提供定位与设备标记。
 * mMap is ready once the view is created, so subclasses can use it from onViewCreated and
 * onActivityCreated on. The layout also holds the fence info panel (ll_fence_info, hidden).
 */
public class BaseMapFragment extends Fragment {
    /** Zoom used when the map shows one point. */
    protected static final float SINGLE_POINT_ZOOM = 14.8f;

    protected MapView mMapView;
    protected AMap mMap;
    protected AMapLocationClient mLocationClient;

    protected int getLayoutResId() {
        return R.layout.fragment_base_map;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        mMapView = view.findViewById(R.id.map);
        // The MapView receives onCreate with the saved state before its map is fetched, so the map
        // is restored and ready for use.
        mMapView.onCreate(savedInstanceState);
        mMap = mMapView.getMap();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Guarded because the state can be saved before onCreateView has set mMapView.
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The MapView is destroyed with the view, but mMapView keeps pointing to it until a new
        // onCreateView replaces it.
        mMapView.onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location client outlives the view and is released only here. Setting it to null lets
        // a later requestLocation build a fresh one.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * 定位当前位置：首个定位结果把地图移到该处（缩放 14.8）。
     * Used when there is no valid point to show; a failed fix leaves the camera where it is.
     */
    protected void requestLocation() {
        // The client and its listener are built once and reused; each later call just starts
        // another single fix.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            mLocationClient.setLocationOption(option);
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    // Only a successful fix moves the map, and only while mMap is set.
                    if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS && mMap != null) {
                        // The zoom is set first and the centre second, both without animation.
                        mMap.moveCamera(CameraUpdateFactory.zoomTo(SINGLE_POINT_ZOOM));
                        mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                    }
                }
            });
        }
        mLocationClient.startLocation();
    }

    protected void setInfoWindowAdapter(AMap.InfoWindowAdapter adapter) {
        // Uses mMap, so it must be called after onCreateView.
        mMap.setInfoWindowAdapter(adapter);
    }

    /**
     * 添加设备标记：标题为设备编号。Returns null when the coordinate is not a valid point.
     */
    protected Marker addMarker(DeviceCoordinate coordinate, @DrawableRes int icon) {
        LatLng latLng = toLatLng(coordinate.getLatitude(), coordinate.getLongitude());
        if (latLng == null) {
            return null;
        }
        return mMap.addMarker(new MarkerOptions().position(latLng).title(coordinate.getDevCode())
                .icon(BitmapDescriptorFactory.fromResource(icon)).draggable(false));
    }

    /**
     * The point of two coordinate texts; null for a missing or "0.0" text, one that does not parse
     * or a latitude outside -90..90.
     */
    protected static LatLng toLatLng(String latitude, String longitude) {
        // Example: ("39.9", "116.4") gives that point, while ("0.0", "116.4"), ("", "116.4"),
        // ("abc", "1") and ("91", "0") all give null. Only the exact text 0.0 is rejected, so "0"
        // or "0.00" still parse into a point.
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude) || "0.0".equals(latitude) || "0.0".equals(longitude)) {
            return null;
        }
        try {
            double lat = Double.parseDouble(latitude);
            double lon = Double.parseDouble(longitude);
            // Only latitude is range-checked; longitude is used as parsed.
            if (lat < -90 || lat > 90) {
                return null;
            }
            return new LatLng(lat, lon);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
