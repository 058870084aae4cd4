/*
 * Shows device markers and geofence circles on an AMap map held by the base map fragment.
 * getInstance packs an entry mode and two parcelable lists into the arguments. onActivityCreated
 * reads them back, draws the markers and circles, fits the camera, and wires the marker, info
 * window and map tap listeners. Devices can also arrive one at a time on the RxBus tag
 * "eventResult"; they are collected until one flagged last makes the camera fit all of them. The
 * bus registration made in onAttach is undone in onDetach.
 */
package com.solmeren.map;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.TextOptions;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.solmeren.map.data.Coordinate;
import com.solmeren.map.data.DeviceCoordinate;
import com.solmeren.map.data.FenceCoordinate;

import java.util.ArrayList;
import java.util.List;

public class DeviceMapFragment extends BaseMapFragment {

    /**
     * Holds only devices received through bus events; devices from the arguments are never added
     * here. It is replaced by an empty list on each attach.
     */
    private ArrayList<DeviceCoordinate> mCoordinates;
    /**
     * Entry mode from the arguments: 2 shows the fence info panel, and 3 makes taps on an info
     * window do nothing.
     */
    private int mEntry;
    /**
     * Marker whose info window was last opened by a tap, so that a tap on the map can close it.
     */
    private Marker mCurMarker;
    private LinearLayout llFenceInfo;

    /**
     * A null list is left out of the bundle, so onActivityCreated later reads null for that key
     * and skips it.
     */
    public static DeviceMapFragment getInstance(int entry, ArrayList<DeviceCoordinate> coordinates, ArrayList<FenceCoordinate> fenceCoordinates) {
        DeviceMapFragment fragment = new DeviceMapFragment();
        Bundle bundle = new Bundle();
        if (coordinates != null) {
            bundle.putParcelableArrayList("deviceCoordinate", coordinates);
        }
        if(fenceCoordinates !=null) {
            bundle.putParcelableArrayList("fenceCoordinate", fenceCoordinates);
        }
        bundle.putInt("entry", entry);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        llFenceInfo = view.findViewById(R.id.ll_fence_info);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The list is created before registering, so bus events that arrive after attach always
        // have a list to append to.
        mCoordinates = new ArrayList<>();
        RxBus.get().register(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            mEntry = getArguments().getInt("entry");
            ArrayList<DeviceCoordinate> dcs = getArguments().getParcelableArrayList("deviceCoordinate");
            ArrayList<FenceCoordinate> fenceCoordinates = getArguments().getParcelableArrayList("fenceCoordinate");
            // Devices take precedence: when any are given, the camera is fitted to them. Otherwise
            // it centers on the first fence at zoom 13.
            if (dcs != null && dcs.size() != 0) {
                handleCoordinates(dcs);
            }
            else if(fenceCoordinates!=null && fenceCoordinates.size()>0){
                try {
                    mMap.moveCamera(CameraUpdateFactory.zoomTo(13));
                    // Parsing throws on a null or non-numeric coordinate string; the catch lets
                    // the rest of the setup run with the camera unmoved.
                    mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble(fenceCoordinates.get(0).getGeofenceLat()), Double.parseDouble(fenceCoordinates.get(0).getGeofenceLng()))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Called even when the fence list is null, because the method checks for that itself.
            handelFenceCoordinates(fenceCoordinates);
        }
        setInfoWindowAdapter(mInfoWindowAdapter);
        mMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                marker.hideInfoWindow();
            }
        });
        // Returning true consumes the tap, so each tap only toggles that marker's info window.
        mMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (marker.isInfoWindowShown()) {
                    marker.hideInfoWindow();
                } else {
                    mCurMarker = marker;
                    marker.showInfoWindow();
                }
                return true;
            }
        });
        // Closes only the window of the marker last opened by a tap; windows opened any other way
        // stay open.
        mMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (mCurMarker != null && mCurMarker.isInfoWindowShown()) {
                    mCurMarker.hideInfoWindow();
                }
            }
        });

    }

    private void handleCoordinates(List<DeviceCoordinate> dcs) {
        for (DeviceCoordinate dc : dcs) {
            // Flags the element at the final index as last, so a three-device list marks only
            // index 2.
            if (dcs.indexOf(dc) == dcs.size() - 1) {
                dc.setLast(true);
            }
            addDeviceMarker(dc);
        }
        // Fits the camera once, after every marker in the batch has been added.
        boundDevicePosition(dcs);
    }
    private void setFenceInfo(List<FenceCoordinate> fenceCoordinates) {

        // Only entry mode 2 fills the panel, and it uses only the first fence in the list.
        if(fenceCoordinates !=null && fenceCoordinates.size()!=0 && mEntry == 2){
            FenceCoordinate fenceCoordinate = fenceCoordinates.get(0);
            try {
                mMap.moveCamera(CameraUpdateFactory.zoomTo(13));
                mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble(fenceCoordinate.getGeofenceLat()), Double.parseDouble(fenceCoordinate.getGeofenceLng()))));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // llFenceInfo was found in onViewCreated, which runs before onActivityCreated calls
            // this.
            llFenceInfo.setVisibility(View.VISIBLE);
            TextView tvFenceName = llFenceInfo.findViewById(R.id.tv_fence_name);
            TextView tvCreateTime = llFenceInfo.findViewById(R.id.tv_create_time);
            TextView tvRadius = llFenceInfo.findViewById(R.id.tv_radius);
            TextView tvRelateDev = llFenceInfo.findViewById(R.id.tv_relate_dev);
            tvFenceName.setText(fenceCoordinate.getGeofenceName());
            tvCreateTime.setText(fenceCoordinate.getCreateTime());
            tvRadius.setText(fenceCoordinate.getRadiusDesc());
            tvRelateDev.setText(fenceCoordinate.getReleDevDesc());
        }

    }
    /**
     * Draws one circle and one id label for each fence with usable coordinates. Each fence has its
     * own try, so one bad fence does not stop the rest.
     */
    private void handelFenceCoordinates(List<FenceCoordinate> fenceCoordinates) {
        if(fenceCoordinates !=null && fenceCoordinates.size()!=0) {
            setFenceInfo(fenceCoordinates);
            for (FenceCoordinate coordinate : fenceCoordinates) {
                try {
                    // The check compares strings, so only the literal "0.0" is skipped; "0" or
                    // "0.00" still get drawn.
                    if (coordinate.getGeofenceLng() == null || coordinate.getGeofenceLat() == null ||
                            "0.0".equals(coordinate.getGeofenceLat()) || "0.0".equals(coordinate.getGeofenceLng())) {
                        continue;
                    }
                    double lat = Double.parseDouble(coordinate.getGeofenceLat());
                    double lon = Double.parseDouble(coordinate.getGeofenceLng());
                    // Latitude must lie within -90 to 90. Longitude is not range-checked.
                    if (lat < -90 || lat > 90) {
                        continue;
                    }
                    else{
                        int fillColor;
                        // Style 0 uses gray and any other style uses blue. Fill alpha is 50 or 25
                        // out of 255, and the stroke alpha is 200 for both.
                        if (coordinate.getShowStyle() == 0){
                            fillColor=Color.argb(50,155,155,155);
                        }else {
                            fillColor=Color.argb(25,2,168,254);
                        }
                        int strokeColor=coordinate.getShowStyle() == 0?Color.argb(200,155,155,155):Color.argb(200,2,168,254);
                        LatLng latLng = new LatLng(lat, lon);
                        CircleOptions circleOptions = new CircleOptions();
                        circleOptions.center(latLng);
                        circleOptions.radius(coordinate.getRadius());
                        circleOptions.fillColor(fillColor);
                        circleOptions.strokeColor(strokeColor);
                        circleOptions.strokeWidth(2);

                        mMap.addCircle(circleOptions);

                        TextOptions textOptions=new TextOptions();
                        // Places the fence id as light gray text on a transparent background at
                        // the circle's center.
                        textOptions.fontSize(30).fontColor(Color.parseColor("#cccccc")).position(latLng).text(coordinate.getGeofenceId()).backgroundColor(Color.TRANSPARENT);
                        mMap.addText(textOptions);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }


    }

    @Override
    public void onDetach() {
        super.onDetach();
        RxBus.get().unregister(this);
    }

    /**
     * A null event is ignored. Each device gets its marker at once, and the camera is fitted over
     * all collected devices when one arrives flagged last.
     */
    @Subscribe(tags = {
            @Tag("eventResult")
    })
    public void onCoordinateEvent(DeviceCoordinate coordinate) {
        if (coordinate != null) {
            mCoordinates.add(coordinate);
            addDeviceMarker(coordinate);
            if (coordinate.isLast()) {
                boundDevicePosition(mCoordinates);
            }
        }
    }

    /**
     * Only the codes FORK, STRAIGHT and CROOKED add a marker; any other code adds nothing. The
     * title is set to devCode, which the info window shows and uses as the tap target.
     */
    private void addDeviceMarker(DeviceCoordinate coordinate) {
        Marker marker = null;
        if ("FORK".equals(coordinate.getCategoryCode())) {
            marker = addMarker(coordinate, R.drawable.ic_map_jc);
        }
        if ("STRAIGHT".equals(coordinate.getCategoryCode())) {
            marker = addMarker(coordinate, R.drawable.ic_map_zb);
        }
        if ("CROOKED".equals(coordinate.getCategoryCode())) {
            marker = addMarker(coordinate, R.drawable.ic_map_qb);
        }
        if (marker != null) {
            marker.setTitle(coordinate.getDevCode());
            marker.setDraggable(false);
        }
    }

    private void boundDevicePosition(List<DeviceCoordinate> coordinates) {
        // Nothing happens until the map exists.
        if (coordinates == null || mMap == null) return;
        ArrayList<Coordinate> validCoordinates = new ArrayList<>();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Coordinate coordinate : coordinates) {
            // Coordinates are skipped by the same rules as fences: null, the literal "0.0", or a
            // latitude out of range.
            if (coordinate.getLatitude() == null || coordinate.getLongitude() == null ||
                    "0.0".equals(coordinate.getLatitude()) || "0.0".equals(coordinate.getLongitude())) {
                continue;
            }
            try {
                double lat = Double.parseDouble(coordinate.getLatitude());
                double lon = Double.parseDouble(coordinate.getLongitude());
                if (lat < -90 || lat > 90) {
                    continue;
                }
                LatLng latLng = new LatLng(lat, lon);
                builder.include(latLng);
                // contains uses equals, so a device listed twice counts once toward the padding
                // thresholds below.
                if (!validCoordinates.contains(coordinate)) {
                    validCoordinates.add(coordinate);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        LatLngBounds latLngBounds = builder.build();
        // Padding in pixels shrinks as the point count grows: 10 points give 200, 50 give 100, and
        // 150 give 40.
        int padding = 200;
        if (validCoordinates.size() > 100) {
            padding = 40;
        } else if (validCoordinates.size() > 40) {
            padding = 100;
        }
        if (validCoordinates.size() == 0) {
            // When no coordinate is usable, the code asks for a location fix instead of fitting
            // bounds.
            requestLocation();
        } else {
            // Stops any running location updates before the camera moves to the devices.
            if (mLocationClient != null) {
                mLocationClient.stopLocation();
            }
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, padding);
            mMap.moveCamera(cameraUpdate);
            // Bounds around a single point have no extent, so a fixed zoom is applied after
            // centering.
            if (validCoordinates.size() == 1) {
                mMap.moveCamera(CameraUpdateFactory.zoomTo(SINGLE_POINT_ZOOM));
            }
        }

    }

    private View.OnClickListener mInfoWindowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // No navigation happens when the tag is missing or empty, or in entry mode 3. The cast
            // relies on renderMarker storing the String title as the tag.
            if (v.getTag() == null || TextUtils.isEmpty((String) v.getTag()) || (3 == mEntry)) {
                return;
            }
            String devCode = (String) v.getTag();
            // Opens the device detail route with the device code under the key "identity".
            ARouter.getInstance()
                    .build("/activity/stock_device_detail")
                    .withString("identity", devCode)
                    .navigation();
        }
    };
    /**
     * Both callbacks inflate the same layout and fill it in the same way, so the map shows this
     * view whichever callback it uses.
     */
    AMap.InfoWindowAdapter mInfoWindowAdapter = new AMap.InfoWindowAdapter() {
        @Override
        public View getInfoWindow(Marker marker) {
            View windowView = getLayoutInflater().inflate(R.layout.layout_device_code, null);
            renderMarker(marker, windowView);
            return windowView;
        }

        @Override
        public View getInfoContents(Marker marker) {
            View windowView = getLayoutInflater().inflate(R.layout.layout_device_code, null);
            renderMarker(marker, windowView);
            return windowView;
        }

        private void renderMarker(Marker marker, View windowView) {
            String title = marker.getTitle();
            TextView tv = windowView.findViewById(R.id.tv_device_code);
            tv.setText(title);
            tv.setTag(title);
            tv.setOnClickListener(mInfoWindowClickListener);
        }
    };
}
