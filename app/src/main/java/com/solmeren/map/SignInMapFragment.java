/*
 * Shows a sign-in map: it reads a sign-in point, a circle center and a radius from the fragment
 * arguments. It places one marker on each point, draws a circle of that radius around the center,
 * and then moves the camera so both points fit. onActivityCreated stores the values in fields that
 * addLocationMark, addCoordinatesMark and handelFenceCoordinates read, so those fields must be set
 * before the drawing calls run. boundDevicePosition then filters the two points and either fits
 * the camera to them or, if none is usable, calls requestLocation.
 */
package com.solmeren.map;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.solmeren.map.data.Coordinate;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>file_name：SignInMapFragment.java</p>
 * <p>file_path：com.solmeren.map</p>
 * <p>Description：</p> 签到地图
 *
 */
public class SignInMapFragment extends BaseMapFragment {
    private double locationLatitude, locationLongitude;//签到地经纬度
    private double projectLat, projectLon;//电子围栏中心经纬度
    /**
     * Kept as text and parsed with Double.valueOf only when the circle is drawn, so a bad value
     * fails there and not when the arguments are read.
     */
    private String radius;//电子围栏半径
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments nothing is drawn, the zoom controls are left as they were, and the
        // camera is not moved.
        if (null != getArguments()) {
            mMap.getUiSettings().setZoomControlsEnabled(false);
            Bundle bundle = getArguments();
            // A missing key yields getDouble's default of 0.0. That value becomes the string "0.0"
            // below, which boundDevicePosition drops, although the marker is still placed at 0,0.
            locationLatitude = bundle.getDouble("locationLatitude");
            locationLongitude = bundle.getDouble("locationLongitude");
            projectLat = bundle.getDouble("projectLat");
            projectLon = bundle.getDouble("projectLon");
            radius = bundle.getString("radius");
            // Points the camera must show. Index 0 is the sign-in point and index 1, added after
            // the circle, is the center. They are stored as text because boundDevicePosition
            // parses Coordinate strings.
            List<Coordinate> dcs = new ArrayList<>();
            Coordinate dc = new Coordinate();
            dc.setLatitude(String.valueOf(locationLatitude));
            dc.setLongitude(String.valueOf(locationLongitude));
            dcs.add(dc);
            addLocationMark();
            addCoordinatesMark();
            //根据设定的经纬度与半径绘制电子围栏
            handelFenceCoordinates(projectLat, projectLon);
            Coordinate dc2 = new Coordinate();
            dc2.setLatitude(String.valueOf(projectLat));
            dc2.setLongitude(String.valueOf(projectLon));
            dcs.add(dc2);
            //根据目标设置地图显示位置,实际定位位置，中心点
            boundDevicePosition(dcs);
        }
    }

    //添加中心标记
    private void addCoordinatesMark() {
        MarkerOptions markerOptions = new MarkerOptions();
        LatLng latLng = new LatLng(projectLat, projectLon);
        markerOptions.position(latLng);
        BitmapDescriptor descriptor = BitmapDescriptorFactory
                .fromResource(R.drawable.fence_center);
        markerOptions.icon(descriptor);
        markerOptions.draggable(false);
        mMap.addMarker(markerOptions);
    }

    //添加签到地点标记
    private void addLocationMark() {
        MarkerOptions markerOptions = new MarkerOptions();
        LatLng latLng = new LatLng(locationLatitude, locationLongitude);
        markerOptions.position(latLng);
        BitmapDescriptor descriptor = BitmapDescriptorFactory
                .fromResource(R.drawable.dt_icon_dt);
        markerOptions.icon(descriptor);
        markerOptions.draggable(false);
        mMap.addMarker(markerOptions);
    }

    //根据设定的经纬度与半径绘制电子围栏
    private void handelFenceCoordinates(double lat, double lon) {
        // Only latitude is range-checked: a lat of 95 returns before any circle is drawn, while
        // any longitude is accepted.
        if (lat < -90 || lat > 90)
            return;
        // If radius is null or not numeric, Double.valueOf throws, the catch prints the trace, and
        // the map simply has no circle.
        try {
            LatLng latLng = new LatLng(lat, lon);
            mMap.addCircle(new CircleOptions()
                    .center(latLng)
                    .radius(Double.valueOf(radius))
                    .strokeColor(-872240898)
                    .fillColor(419604734)
                    .strokeWidth(2));//A.R.G.B
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //根据目标设置中心,缩放地图时显示位置
    private void boundDevicePosition(List<Coordinate> coordinates) {
        // Returns without touching the camera if the list or the map is absent.
        if (coordinates == null || null == mMap)
            return;
        List<Coordinate> validCoordinates = new ArrayList<>();
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (Coordinate coordinate : coordinates) {
            // A point is used only if both parts are non-null and neither is the exact text "0.0".
            // For example, latitude "0" passes this check and parses to 0.0, because only that one
            // spelling is rejected.
            if (null != coordinate.getLatitude() && null != coordinate.getLongitude() && !"0.0".equals(coordinate.getLatitude()) && !"0.0".equals(coordinate.getLongitude())) {
                try {
                    double lat = Double.parseDouble(coordinate.getLatitude());
                    double lng = Double.parseDouble(coordinate.getLongitude());
                    if (lat < -90 || lat > 90) continue;
                    LatLng latLng = new LatLng(lat, lng);
                    boundsBuilder.include(latLng);
                    // validCoordinates only counts points for the zoom decision below. contains relies
                    // on Coordinate.equals.
                    if (!validCoordinates.contains(coordinate)) {
                        validCoordinates.add(coordinate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        LatLngBounds bounds = boundsBuilder.build();
        // With no usable point, the method hands off to requestLocation instead of fitting bounds.
        if (validCoordinates.size() == 0) {
            requestLocation();
        } else {
            // Once at least one point will be shown, mLocationClient is stopped if it exists.
            if (null != mLocationClient)//停止定位
                mLocationClient.stopLocation();
            // Fits the bounds of every included point, with a padding of 70 around them.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 70);
            mMap.moveCamera(cameraUpdate);
            // A single point gives bounds with no extent, so the fixed SINGLE_POINT_ZOOM replaces
            // the zoom the fit produced. With two distinct points the fit's zoom stays.
            if (validCoordinates.size() == 1)
                mMap.moveCamera(CameraUpdateFactory.zoomTo(SINGLE_POINT_ZOOM));
        }
    }
}
