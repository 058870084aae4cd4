/*
 * Shows devices as markers on an AMap map, plus one marker at a base coordinate, and a bottom
 * panel with details of the tapped device. Devices come in two ways. They can arrive all at once
 * through the fragment arguments and init, or one by one through the RxBus handler. Both paths add
 * markers and, once the last device is known, fit the camera around every valid coordinate. Marker
 * taps, map taps, the info window and the panel buttons share mCurMarker and
 * mSelectCargoResultsBean: taps write them, and the panel, detail and navigation actions read
 * them.
 */
package com.solmeren.map;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.solmeren.map.data.FindCarDevice;

import java.util.ArrayList;
import java.util.List;

public class FindcarMapFragment extends FindCarBaseMapFragment {
    private ProgressDialog mProgressDialog;
    private ConstraintLayout nav_ll;
    private ImageView refresh_img, navigation_img, ivCompass;
    private LinearLayout llFenceInfo;
    private TextView identity_text, detail_tv, distance_tv, selfidentity_tv, model_tv, rentstatus_tv, gpsTimeTv;

    /**
     * Groups taken from the arguments; each group carries its own list of device results, which
     * init flattens into cargoResults.
     */
    private List<FindCarDevice.CargoListBean> cargoList = new ArrayList<>();
    /**
     * Flat list of every device on the map, searched by initDetail and used to fit the camera;
     * init replaces it, while onCoordinateEvent appends to it.
     */
    private List<FindCarDevice.CargoListBean.CargoResultsBean> cargoResults = new ArrayList<>();
    /**
     * Kept as text and parsed in addLocationMark, so a null or non-numeric value throws there.
     */
    private String mBaseLatitude;
    private String mBaseLongitude;
    /**
     * The marker currently enlarged, remembered so the next tap elsewhere can shrink it back to
     * normal size.
     */
    private Marker mCurMarker;
    /**
     * Starts as an empty bean so the panel actions have an object before any tap; initDetail
     * replaces it only when an identity matches.
     */
    private FindCarDevice.CargoListBean.CargoResultsBean mSelectCargoResultsBean = new FindCarDevice.CargoListBean.CargoResultsBean();
    private int mEntry;
    private RotateAnimation rotateAnimation;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        // Shown until init finishes or the view is destroyed; the user may also cancel it.
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setCancelable(true);
        mProgressDialog.setMessage("加载地图中...");
        mProgressDialog.show();
        llFenceInfo = view.findViewById(R.id.ll_fence_info);
        nav_ll = view.findViewById(R.id.nav_ll);
        ivCompass = view.findViewById(R.id.iv_compass);
        // Panel views must be found here, before onActivityCreated calls init, because init hides
        // nav_ll and initDetail writes into these text views.
        initNavView(view);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with the unregister in onDetach, so onCoordinateEvent receives events only while
        // the fragment is attached.
        RxBus.get().register(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments nothing is drawn here; markers then come only from a later init call
        // or from RxBus events.
        if (getArguments() != null) {
            mEntry = getArguments().getInt("entry");
            cargoList = ((ArrayList<FindCarDevice.CargoListBean>) getArguments().getSerializable("cargoList"));
            mBaseLatitude = getArguments().getString("baseLatitude");
            mBaseLongitude = getArguments().getString("baseLongitude");
            init(cargoList, mBaseLatitude, mBaseLongitude);
        }

        setInfoWindowAdapter(mInfoWindowAdapter);

        mMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                marker.hideInfoWindow();
            }
        });

        mMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The base marker is added with no title, so taps on it change nothing; returning
                // true for every marker tells the map the click is handled, so its default
                // handling does not run.
                if (!TextUtils.isEmpty(marker.getTitle())) {
                    // 隐藏已经显示的marker
                    if (marker.isInfoWindowShown()) {
                        marker.hideInfoWindow();
                        growInto(marker, 1d);
                        nav_ll.setVisibility(View.GONE);
                    } else {
                        // 显示隐藏其余的marker
                        if (mCurMarker != null && mCurMarker != marker) {
                            growInto(mCurMarker, 1d);
                        }
                        // Must run before growInto, which builds the enlarged icon from
                        // mSelectCargoResultsBean, the field initDetail sets.
                        initDetail(marker.getTitle());
                        mCurMarker = marker;
                        growInto(marker, 1.3d);
                        nav_ll.setVisibility(View.VISIBLE);
                        marker.showInfoWindow();
                    }
                }
                return true;
            }
        });

        mMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on empty map closes an open info window and panel, the same as a second
                // tap on the chosen marker.
                if (mCurMarker != null && mCurMarker.isInfoWindowShown()) {
                    mCurMarker.hideInfoWindow();
                    nav_ll.setVisibility(View.GONE);
                    growInto(mCurMarker, 1d);
                }
            }
        });

        mMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // Called on every camera step, so the compass image follows the map rotation while
                // it is still moving.
                startIvCompass(cameraPosition.bearing);
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

            }
        });

        UiSettings uiSettings = mMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(true);
    }


    public void init(List<FindCarDevice.CargoListBean> cargoList, String baseLatitude, String baseLongitude) {
        mBaseLatitude = baseLatitude;
        mBaseLongitude = baseLongitude;
        // A fresh list so devices from an earlier call are not kept; the panel is hidden because
        // the old selection no longer has a marker.
        cargoResults = new ArrayList<>();
        nav_ll.setVisibility(View.GONE);

        //先删除地图上的所有marker
        clearMarkers();

        // A null or empty list leaves cargoResults empty, so no device markers are added and
        // boundDevicePosition falls back to requestLocation.
        if (cargoList != null && cargoList.size() != 0) {
            for (FindCarDevice.CargoListBean cargoListBean :
                    cargoList) {
                cargoResults.addAll(cargoListBean.getCargoResults());
            }
        }
        handleCoordinates(cargoResults);
        // Added after clearMarkers so it survives the clearing; it carries no title, so marker
        // clicks ignore it.
        addLocationMark();
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private float lastBearing = 0;

    /**
     * The image turns opposite to the map bearing: a bearing of 90 gives 270. Because setFillAfter
     * keeps the end angle and lastBearing stores it, each animation starts where the last one
     * stopped.
     */
    private void startIvCompass(float bearing) {
        bearing = 360 - bearing;
        Log.d("compass", "startIvCompass: " + bearing);
        rotateAnimation = new RotateAnimation(lastBearing, bearing, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        rotateAnimation.setFillAfter(true);
        ivCompass.startAnimation(rotateAnimation);
        lastBearing = bearing;
    }

    private void addLocationMark() {
        MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(Double.valueOf(mBaseLatitude), Double.valueOf(mBaseLongitude)))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.dt_icon_dt)).draggable(false);
        mMap.addMarker(markerOptions);
    }

    /**
     * Looks up the tapped marker's title among device identities with a linear scan; if nothing
     * matches, the previous selection stays in the panel.
     */
    private void initDetail(String devcode) {
        for (FindCarDevice.CargoListBean.CargoResultsBean cargoResultsBean :
                cargoResults) {
            if (devcode.equals(cargoResultsBean.getIdentity())) {
                mSelectCargoResultsBean = cargoResultsBean;
                break;
            }
        }
        // Prefixing with an empty string turns a null identity into the text "null" rather than
        // failing.
        identity_text.setText("" + mSelectCargoResultsBean.getIdentity());
        distance_tv.setText(mSelectCargoResultsBean.getDistanceDesc());
        if (TextUtils.isEmpty(mSelectCargoResultsBean.getSelfIdentity()) ||
                "null".equals(mSelectCargoResultsBean.getSelfIdentity())) {
            selfidentity_tv.setText("");
        } else {
            selfidentity_tv.setText(mSelectCargoResultsBean.getSelfIdentity());
        }
        // A communicate state of "0" marks the self-identity view as selected and shows no offline
        // text; any other state adds the prefix text to the duration, or shows nothing when the
        // duration is null.
        if ("0".equals(mSelectCargoResultsBean.getCommunicateState())) {
            selfidentity_tv.setSelected(true);
        } else {
            selfidentity_tv.setSelected(false);
        }
        if ("0".equals(mSelectCargoResultsBean.getCommunicateState())) {
            gpsTimeTv.setText("");
        } else if (null != mSelectCargoResultsBean.getGpsDurationDesc()) {
            gpsTimeTv.setText("离线" + mSelectCargoResultsBean.getGpsDurationDesc());
        } else {
            gpsTimeTv.setText("");
        }
        model_tv.setText(mSelectCargoResultsBean.getBrand() + "  " + mSelectCargoResultsBean.getModel());
        rentstatus_tv.setText(mSelectCargoResultsBean.getRentStatusDesc());
    }

    /**
     * Rebuilds the icon and scales it, truncating to whole pixels: a 60x80 bitmap at 1.3 becomes
     * 78x104. A size that would be zero in either direction leaves the icon unchanged.
     */
    private void growInto(Marker marker, double scale) {
        View view = getMarkerView(mSelectCargoResultsBean);
        Bitmap bitmap = convertViewToBitmap(view);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int sw = (int) (width * scale);
        int sh = (int) (height * scale);
        if (sw > 0 && sh > 0) {
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(bitmap, sw, sh, true)));
        }
    }


    private void handleCoordinates(List<FindCarDevice.CargoListBean.CargoResultsBean> dcs) {
        for (FindCarDevice.CargoListBean.CargoResultsBean dc :
                dcs) {
            // Flags only the final element as last, the same flag onCoordinateEvent checks, and
            // the camera is fitted once after all markers are added.
            if (dcs.indexOf(dc) == dcs.size() - 1) {
                dc.setLast(true);
            }
            addDeviceMarker(dc);
        }
        boundDevicePosition(dcs);
    }

    private void initNavView(View view) {
        refresh_img = view.findViewById(R.id.refresh_img);
        identity_text = view.findViewById(R.id.identity_text);
        detail_tv = view.findViewById(R.id.detail_tv);
        distance_tv = view.findViewById(R.id.distance_tv);
        selfidentity_tv = view.findViewById(R.id.selfidentity_tv);
        model_tv = view.findViewById(R.id.model_tv);
        rentstatus_tv = view.findViewById(R.id.rentstatus_tv);
        navigation_img = view.findViewById(R.id.navigation_img);
        gpsTimeTv = view.findViewById(R.id.gps_time_tv);

        // The detail button and the info window text open the same route with the selected
        // device's identities.
        Utils.setTouchDelegate(detail_tv, 10);
        detail_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/activity/stock_device_detail").withString("selfIdentity",
                        mSelectCargoResultsBean.getSelfIdentity()).
                        withString("identity", mSelectCargoResultsBean.getIdentity()).
                        navigation();
            }
        });

        refresh_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh is passed to the host activity only when it implements MapAction;
                // otherwise the tap does nothing.
                if (getActivity() instanceof MapAction) {
                    MapAction mapAction = (MapAction) getActivity();
                    mapAction.refresh();
                }
            }
        });

        navigation_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Centres the camera on the selected device, then passes its address and
                // coordinates to AddressNavUtils.
                double llat = Double.valueOf(mSelectCargoResultsBean.getCarLatitude());
                double llon = Double.valueOf(mSelectCargoResultsBean.getCarLongitude());
                LatLng latLnt = new LatLng(llat, llon);
                mMap.moveCamera(CameraUpdateFactory.newLatLng(latLnt));
                AddressNavUtils.showNavAddress(getActivity(), mSelectCargoResultsBean.getAddress(),llat, llon);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view goes away so the dialog window is not left attached to a
        // finished screen.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        RxBus.get().unregister(this);
    }

    /**
     * 通过RxBus的方式，不一次性返回所有的坐标，而是分批次的，返回设备的坐标，
     * 同时完成地图的绘制
     *
     * @param coordinate
     */
    @Subscribe(tags = {
            @Tag("eventResult")
    })
    public void onCoordinateEvent(FindCarDevice.CargoListBean.CargoResultsBean coordinate) {
        // Each event draws its marker at once, but the camera is fitted only when the event is
        // flagged last, so markers appear in batches without a new zoom for each one.
        if (coordinate != null) {
            cargoResults.add(coordinate);
            addDeviceMarker(coordinate);
            if (coordinate.getLast()) {
                boundDevicePosition(cargoResults);
            }
        }
    }

    /**
     * 根据一组坐标点，调整地图的视野，显示全部坐标点
     *
     * @param coordinates 坐标点的集合，每一个坐标点包含了经纬度的参数
     */
    @SuppressWarnings("unchecked")
    private void boundDevicePosition(List<FindCarDevice.CargoListBean.CargoResultsBean> coordinates) {
        if (coordinates == null || mMap == null) {
            return;
        }
        ArrayList<FindCarDevice.CargoListBean.CargoResultsBean> validCoordinates = new ArrayList<>();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (FindCarDevice.CargoListBean.CargoResultsBean coordinate :
                coordinates) {
            // Skips null coordinates, the text "0.0", latitudes outside -90..90 and unparseable
            // text; a parse error is caught per point, so one bad device does not stop the rest.
            if (coordinate.getCarLatitude() != null
                    && coordinate.getCarLongitude() != null
                    && !"0.0".equals(coordinate.getCarLatitude())
                    && !"0.0".equals(coordinate.getCarLongitude())) {
                try {
                    //判断坐标是否有效，否则不显示点
                    double lat = Double.parseDouble(coordinate.getCarLatitude());
                    double lon = Double.parseDouble(coordinate.getCarLongitude());
                    if (lat < -90 || lat > 90) {
                        continue;
                    }
                    LatLng latLng = new LatLng(lat, lon);
                    builder.include(latLng);
                    // Counts each device once even if the input list contains it twice, so the
                    // padding tiers and the single-point case depend on distinct devices.
                    if (!validCoordinates.contains(coordinate)) {
                        validCoordinates.add(coordinate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        LatLngBounds latLngBounds = builder.build();
        // Padding shrinks as devices grow: above 100 it is 40, from 41 to 100 it is 100, and
        // otherwise 200; for 50 devices that gives 100.
        int padding = 200;
        if (validCoordinates.size() > 100) {
            padding = 40;
        } else if (validCoordinates.size() > 40) {
            padding = 100;
        }
        // With no valid device the fragment asks for the user's location instead; otherwise the
        // location client is stopped before the camera moves to the devices.
        if (validCoordinates.size() == 0) {
            requestLocation();
        } else {
            if (mLocationClient != null) {
                mLocationClient.stopLocation();
            }
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, padding);
            mMap.moveCamera(cameraUpdate);

            // One point makes bounds with no area, so a fixed zoom level replaces the zoom those
            // bounds would give.
            if (validCoordinates.size() == 1) {
                mMap.moveCamera(CameraUpdateFactory.zoomTo(SINGLE_POINT_ZOOM));
            }
        }
    }


    public void addDeviceMarker(FindCarDevice.CargoListBean.CargoResultsBean cargoResultsBean) {
        View view = getMarkerView(cargoResultsBean);
        Bitmap bitmap = convertViewToBitmap(view);
        addMarker(cargoResultsBean, bitmap);
    }

    /**
     * Category name and communicate state together pick the icon, coloured for state "0" and grey
     * otherwise; an unknown category keeps the layout's default image. A run status of "0" hides
     * the state badge.
     */
    @NonNull
    private View getMarkerView(FindCarDevice.CargoListBean.CargoResultsBean cargoResultsBean) {
        View view = View.inflate(getActivity(), R.layout.map_view_marker, null);
        ImageView mark_img = (ImageView) view.findViewById(R.id.mark_img);
        ImageView state_img = (ImageView) view.findViewById(R.id.state_img);
        int rerId = 0;
        if ("剪叉".equals(cargoResultsBean.getCategoryName())) {
            if ("0".equals(cargoResultsBean.getCommunicateState())) {
                rerId = R.drawable.ic_map_jc;
            } else {
                rerId = R.drawable.ic_map_jc_gray;
            }
        } else if ("直臂".equals(cargoResultsBean.getCategoryName())) {
            if ("0".equals(cargoResultsBean.getCommunicateState())) {
                rerId = R.drawable.ic_map_zb;
            } else {
                rerId = R.drawable.ic_map_zb_gray;
            }
        } else if ("曲臂".equals(cargoResultsBean.getCategoryName())) {
            if ("0".equals(cargoResultsBean.getCommunicateState())) {
                rerId = R.drawable.ic_map_qb;
            } else {
                rerId = R.drawable.ic_map_qb_gray;
            }
        }
        if (rerId != 0) {
            mark_img.setImageResource(rerId);
        }
        if ("0".equals(cargoResultsBean.getRunStatus())) {
            state_img.setVisibility(View.GONE);
        } else {
            state_img.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Measuring with UNSPECIFIED gives the view its natural size, and layout must follow before
     * the drawing cache can be built; the returned bitmap is the view's own drawing cache.
     */
    public Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();

        return bitmap;
    }

    private void clearMarkers() {
        //获取地图上所有Marker
        List<Marker> mapScreenMarkers = mMap.getMapScreenMarkers();
        for (int i = 0; i < mapScreenMarkers.size(); i++) {
            Marker marker = mapScreenMarkers.get(i);
            marker.remove();//移除当前Marker
        }
        mMap.reloadMap();
    }

    /**
     * Both adapter methods inflate the same layout and show the marker title; tapping that text
     * opens the detail screen for the selected device.
     */
    AMap.InfoWindowAdapter mInfoWindowAdapter = new AMap.InfoWindowAdapter() {

        @Override
        public View getInfoWindow(Marker marker) {
            View infoContent = getLayoutInflater().inflate(
                    R.layout.layout_device_code, null);
            renderMarker(marker, infoContent);
            return infoContent;
        }

        @Override
        public View getInfoContents(Marker marker) {
            View infoContent = getLayoutInflater().inflate(
                    R.layout.layout_device_code, null);
            renderMarker(marker, infoContent);
            return infoContent;
        }

        private void renderMarker(Marker marker, View view) {
            String title = marker.getTitle();
            TextView text = (TextView) view.findViewById(R.id.tv_device_code);
            text.setText(title);
            text.setTag(title);
            text.setOnClickListener(mInfoWindowClickListener);
        }
    };
    private View.OnClickListener mInfoWindowClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ARouter.getInstance().build("/activity/stock_device_detail").withString("selfIdentity",
                    mSelectCargoResultsBean.getSelfIdentity()).
                    withString("identity", mSelectCargoResultsBean.getIdentity()).
                    navigation();
        }
    };


    /**
     * Implemented by the host activity to receive refresh requests from the refresh button.
     */
    public interface MapAction {
        void refresh();
    }
}
