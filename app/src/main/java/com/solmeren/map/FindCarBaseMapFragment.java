/*
 * Map fragment for finding cars. It supplies its own layout, which the base onCreateView inflates
 * and which must therefore still hold the map view. Once the base class has set up the map, it
 * passes the created view to initView. addMarker places a car by its text coordinates with a
 * bitmap icon, using the base class's point checks.
 */
package com.solmeren.map;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.solmeren.map.data.FindCarDevice;

/**
 * 找车地图基础 Fragment：地图之外还有设备详情栏（nav_ll）、指南针、刷新与导航按钮。
 * initView runs from onViewCreated, before onActivityCreated.
 */
public class FindCarBaseMapFragment extends BaseMapFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_findcar_map;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mMap is already set by onCreateView at this point, so subclass initView code can use the
        // map and the views together.
        initView(view);
    }

    /** 子类在此查找并设置视图 */
    protected void initView(View view) {
    }

    /**
     * 添加车辆标记：标题为设备识别号（identity），图标为传入的位图。
     * Returns null when the car's position is not a valid point.
     */
    protected Marker addMarker(FindCarDevice.CargoListBean.CargoResultsBean cargoResultsBean, Bitmap bitmap) {
        // Same rules as BaseMapFragment.toLatLng: an empty, 0.0 or unparseable text, or a latitude
        // out of range, gives no marker.
        LatLng latLng = toLatLng(cargoResultsBean.getCarLatitude(), cargoResultsBean.getCarLongitude());
        if (latLng == null) {
            return null;
        }
        return mMap.addMarker(new MarkerOptions().position(latLng).title(cargoResultsBean.getIdentity())
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap)).draggable(false));
    }
}
