/*
 * Lets the user pick an address on an AMap map. When launched with isShowDetail it instead shows
 * one fixed address and offers navigation to it. In pick mode, the shared fields city, cityCode,
 * adCode, province, lat, lon and the address text are filled by the first location fix, by a
 * PoiItem received over RxBus, or by reverse geocoding the map center, and the confirm button
 * returns them to the caller as extras. Moving the camera keeps localMark at the center, and when
 * movement ends it starts an asynchronous reverse geocode that is answered in onRegeocodeSearched.
 * The MapView must receive the activity's onCreate, onResume, onPause, onSaveInstanceState and
 * onDestroy calls.
 */
package com.solmeren.map;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocatedCity;
import com.solmeren.widget.toast.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * <p>
 * Description : 地图选择地址
 */
@Route(path = "/map/activity/gd_map_select")
public class MapSelectActivity extends AppCompatActivity implements PoiSearch.OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener,
        AMapLocationListener {

    /**
     * Request code passed to requestPermissions in onCreate and matched in
     * onRequestPermissionsResult, which starts location once the permission is granted.
     */
    public static final int WRITE_COARSE_LOCATION_REQUEST_CODE = 1; // 位置权限请求码
    ImageView mToolbarBack;
    TextView mToolbarTitle;
    TextView tvCity;
    MapView mMapView = null;
    TextView etSearch;
    LinearLayout llTop;
    TextView tvAddressDetail;
    EditText etDetailAddress;
    Button btConfirm;
    TextView tvSearch;
    TextView tvAddress;
    LinearLayout llEnd;
    LinearLayout llAddressDetail;
    /**
     * Last POI result whose query matched; only read while copying its first item into the shared
     * fields.
     */
    private PoiResult poiResult; // poi返回的结果
    PoiSearch poiSearch;
    PoiSearch.Query query;
    /**
     * Address text of the chosen point: the launch extra in detail mode, later overwritten by
     * location fixes, POI picks and marker events.
     */
    private String address;
    /**
     * 高德地图相关
     */
    AMap aMap = null; // 高德地图核心类
    /**
     * Created only by startLocation, so it stays null in detail mode or while location permission
     * is missing; onDestroy checks for that before stopping it.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Cleared on the first successful fix, so later fixes, which keep arriving every 20 seconds,
     * no longer move the marker or overwrite what the user chose.
     */
    private boolean isFirstLoc = true;
    private LocationSource.OnLocationChangedListener mListener = null;

    GeocodeSearch geocodeSearch;

    private String cityCode;
    private String adCode;
    /**
     * The single marker for the chosen point: addAddressMarker replaces it on each call and the
     * camera listener keeps it at the map center.
     */
    Marker localMark; // 本地标志
    /**
     * City name sent to the address search as cityName and returned on confirm; set by the first
     * fix, the city picker and POI picks.
     */
    private String city;
    private String country;
    private String province;
    private String provinceCode;
    /**
     * Touch listeners fire for every motion event of a tap, so this flag lets intentSelectAddr
     * start the search screen only once per visit; onResume sets it back to true.
     */
    boolean isSelectAddress = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /** 设置屏幕为竖屏显示 */
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_select);

        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mToolbarBack = (ImageView) findViewById(R.id.toolbar_back);
        mToolbarTitle.setText("选择地址");
        //注册订阅者
        RxBus.get().register(this);

        mToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mMapView = (MapView) findViewById(R.id.map);
        llTop = (LinearLayout) findViewById(R.id.ll_top);
        llEnd = (LinearLayout) findViewById(R.id.ll_end);
        llAddressDetail = (LinearLayout) findViewById(R.id.ll_address_detail);
        tvAddressDetail = (TextView) findViewById(R.id.tv_address_detail);
        etSearch = (TextView) findViewById(R.id.et_search);
        etDetailAddress = (EditText) findViewById(R.id.et_detail_address);
        btConfirm = (Button) findViewById(R.id.bt_confirm);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvCity = (TextView) findViewById(R.id.tv_city);

        mMapView.onCreate(savedInstanceState); // 此方法必须调用

        /**
         * 查询地址相关
         */
        geocodeSearch = new GeocodeSearch(this);
        // Answers to the reverse-geocode queries made by getAddressByLatlng are delivered to this
        // activity's onRegeocodeSearched.
        geocodeSearch.setOnGeocodeSearchListener(this);

        /**
         * 获取地图对象
         */
        if (aMap == null) {
            aMap = mMapView.getMap();
        }

        // 监听地图view的事件
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            // Called repeatedly while the camera moves; moving localMark to the target keeps it
            // pinned at the screen center, so the marker always shows the point that will be
            // geocoded.
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // 设置本地标志的位置
                if (localMark != null) {
                    LatLng latLng = cameraPosition.target;
                    localMark.setPosition(latLng);
                }
            }

            // Runs once movement stops: on-screen markers tagged "tag" are removed and the new
            // center is reverse geocoded, so dragging the map is how the user chooses a point.
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // 拖动地图查询地理名称

                //地址查询
                removeMarksFromMap();
                getAddressByLatlng(cameraPosition.target);
            }
        });

        // 是否显示具体地址
        address = getIntent().getStringExtra("address");
        // A true isShowDetail selects the read-only detail layout; when the extra is false or
        // missing, the activity runs in pick mode.
        boolean isShowDetail = getIntent().getBooleanExtra("isShowDetail", false);

        if (isShowDetail) {
            // Detail mode hides the zoom controls and the search and confirm areas and shows only
            // the passed address.
            aMap.getUiSettings().setZoomControlsEnabled(false);
            llTop.setVisibility(View.GONE);
            llEnd.setVisibility(View.GONE);
            llAddressDetail.setVisibility(View.VISIBLE);
            tvAddressDetail.setText(address);
            mToolbarTitle.setText("详细地址");

            // 读取传入的经纬度，字符串形式优先
            lat = getIntent().getDoubleExtra("lat", 0);
            lon = getIntent().getDoubleExtra("lng", 0);
            String la = getIntent().getStringExtra("lat");
            String ln = getIntent().getStringExtra("lng");
            // Coordinates may arrive as doubles or as strings. When both string extras are
            // non-empty they win; for example, lat "31.5" and lng "120.3" replace any double
            // values. If the values were put as strings, getDoubleExtra finds no double and yields
            // the default 0, which the parse then replaces. An unparsable string throws
            // NumberFormatException.
            if (!TextUtils.isEmpty(la) && !TextUtils.isEmpty(ln)) {
                lat = Double.parseDouble(la);
                lon = Double.parseDouble(ln);
            }

            addAddressMarker(lat, lon, address);
            // localMark was just set by addAddressMarker; dragging is turned off so the shown
            // point stays where the caller put it.
            localMark.setDraggable(false);

            // 点击地址弹出导航选择
            llAddressDetail.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Only ACTION_DOWN acts, so one touch re-centers the map and opens the
                    // navigation sheet once; returning false leaves the event unconsumed.
                    if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
                        return false;
                    }
                    // The point is read again from the intent with the same string-first rule, so
                    // navigation targets the launch point even if the camera has moved since.
                    double llat = getIntent().getDoubleExtra("lat", 0);
                    double llon = getIntent().getDoubleExtra("lng", 0);
                    String la = getIntent().getStringExtra("lat");
                    String ln = getIntent().getStringExtra("lng");
                    if (!TextUtils.isEmpty(la) && !TextUtils.isEmpty(ln)) {
                        llat = Double.parseDouble(la);
                        llon = Double.parseDouble(ln);
                    }

                    LatLng latLnt = new LatLng(llat,llon);
                    aMap.moveCamera(CameraUpdateFactory.newLatLng(latLnt));
                    localMark.setPosition(latLnt);

                    showNavAddress(llat, llon);
                    return false;
                }
            });

        } else {
            // 获取经纬度地址 若用户没有开启权限提示开启权限
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    !=PackageManager.PERMISSION_GRANTED){
                // Location starts in onRequestPermissionsResult once the permission is granted; if
                // it is denied, no fix arrives and the fields stay unset until the user moves the
                // map or picks a POI.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        WRITE_COARSE_LOCATION_REQUEST_CODE);
            } else {
                //启动定位
                startLocation();
            }

            // 搜索地址文字
            tvSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 跳转到地址搜索并选择某个地址
                    intentSelectAddr();
                }
            });

            // 点击选择城市
            tvCity.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    pickerCity();
                    return false;
                }
            });

            // 点击搜索框进入地址搜索
            etSearch.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // 跳转到地址搜索并选择某个地址
                    intentSelectAddr();
                    return false;
                }
            });

            // 点击确定按钮返回数据
            btConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns whatever has been gathered: fields never set are null, and lat and
                    // lon are 0. The coordinates go back under the keys lat and lon, while detail
                    // mode reads lat and lng. The address is the shown text with the detail entry
                    // appended directly, so "X Road 8" plus "Room 301" gives "X Road 8Room 301".
                    Intent result = new Intent();
                    result.putExtra("cityCode", cityCode);
                    result.putExtra("adCode", adCode);
                    result.putExtra("city", city);
                    result.putExtra("province", province);
                    result.putExtra("provinceCode", provinceCode);
                    result.putExtra("country", country);
                    result.putExtra("lat", lat);
                    result.putExtra("lon", lon);
                    result.putExtra("address", tvAddress.getText() + etDetailAddress.getEditableText().toString());
                    setResult(RESULT_OK, result);
                    finish();
                }
            });
        }
    }

    /**
     * 跳转到地址搜索并选择某个地址
     */
    private void intentSelectAddr() {
        // The search screen is started without requesting a result; this activity receives PoiItem
        // values only through the RxBus subscriber onPoiSelected.
        if (isSelectAddress) {
            Intent intent = new Intent(MapSelectActivity.this, AddressSelectActivity.class);
            intent.putExtra("cityName", city);
            startActivity(intent);
            isSelectAddress = false;
        }
    }

    /**
     * 选择城市
     */
    private void pickerCity() {
        // The current city label is offered as the located city. A pick changes only city and its
        // label, leaving cityCode, adCode and the map as they were.
        CityPicker.getInstance()
                .setFragmentManager(getSupportFragmentManager())  //此方法必须调用
                .enableAnimation(true)	//启用动画效果，默认无
                .setAnimationStyle(R.style.DefaultCityPickerAnimation)	//动画资源文件,默认可以不设置
                .setLocatedCity(new LocatedCity(tvCity.getText().toString(),"",""))  //APP自身已定位的城市
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        // A null pick is ignored, so the previous city stays.
                        if (data != null) {
                            city = data.getName();
                            tvCity.setText(city);
                        }
                    }

                    @Override
                    public void onLocate() {

                    }
                })
                .show();
    }

    /**
     * 导航弹出框
     */
    List<String> mNavs;

    public void showNavAddress(final double llat, final double llon) {
        // AddressNavUtils supplies the labels of the available map apps; an empty list shows a
        // toast instead of the sheet.
        mNavs = AddressNavUtils.getNavList(this);
        if (mNavs.size() == 0) {
            ToastUtil.show(this, "请安装地图进行导航");
        } else {
            new AlertView.Builder()
                    .setContext(this)

                    .setDestructive(mNavs.toArray(new String[0]))
                    .setCancelText("取消")
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // The position indexes mNavs; -1 and out-of-range positions do
                            // nothing. The label text decides which AddressNavUtils launcher runs,
                            // so any label other than the three compared here is ignored.
                            if (mNavs != null && position != -1 && position < mNavs.size()) {
                                String nav = mNavs.get(position);
                                if ("百度地图".equals(nav)) {
                                    AddressNavUtils.navBaidu(MapSelectActivity.this,
                                            llat, llon);
                                } else if ("高德地图".equals(nav)) {
                                    AddressNavUtils.navGaode(MapSelectActivity.this,
                                            llat, llon);
                                } else if ("腾讯地图".equals(nav)) {
                                    AddressNavUtils.navTencent(MapSelectActivity.this,
                                            llat, llon);
                                }
                            }
                        }
                    }).setStyle(AlertView.Style.ActionSheet)
                    .build()
                    .show();
        }
    }




    /**
     * 清理标记
     */
    private void removeMarksFromMap() {
        // 清理
        List<Marker> saveMarkerList = aMap.getMapScreenMarkers(); // 获取显示区域内的maker
        // 移除
        for (Marker marker : saveMarkerList) {
            // Only on-screen markers whose attached object prints as "tag" are removed; localMark
            // and the POI markers are created here without an object, so they stay.
            if (marker.getObject() != null && (marker.getObject().toString().equals("tag"))) {
                marker.remove();
            }
        }
    }

    /** 开启定位 */
    public void startLocation() {
        //初始化client
        mlocationClient = new AMapLocationClient(this);
        // Battery-saving mode with a 20000 ms interval gives roughly one fix every 20 seconds
        // until onDestroy stops the client; only the first successful fix is used.
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(20000);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }



    /**
     * 通过经纬度获取地址地名称
     * @param latLng
     */
    private void getAddressByLatlng(LatLng latLng) {
        //逆编码经纬度获取高德地址
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        //范围为500米,高德坐标系
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
        // The query is asynchronous: lat and lon are updated immediately, while the matching
        // address text and codes arrive later in onRegeocodeSearched. The radius 500 is in meters
        // and the point uses AMap coordinates.
        geocodeSearch.getFromLocationAsyn(query);
        lat = latLng.latitude;
        lon = latLng.longitude;
    }

    /**
     * 1. 地图+销毁
     * 2. 必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map and, when one was started, the location client, then removes the RxBus
        // registration made in onCreate so no more PoiItem events reach this finished activity.
        mMapView.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        //去掉订阅者
        RxBus.get().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume(); // 必须重写
        // Coming back from the address search makes it launchable again.
        isSelectAddress = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause(); // 必须重写
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState); // 必须重写
    }

    /**
     * POI搜索监听器
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {

        // Only a success code with a result whose query equals the stored query is handled; every
        // other result is dropped without a message.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result!=null && result.getQuery() != null) {
                if(result.getQuery().equals(query)) {
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();
                    List<SuggestionCity> suggestionCities = poiResult.getSearchSuggestionCitys();
                    if (poiItems != null && poiItems.size() > 0) {
                        // Clears every marker, adds one per POI, then adds localMark at the first
                        // POI; that POI becomes the chosen point and fills the shared fields.
                        aMap.clear();
                        for (PoiItem poiItem : poiItems) {
                            LatLng latLng = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
                            aMap.addMarker(new MarkerOptions().position(latLng).title(poiItem.getTitle()).snippet(""));
                        }
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                        // 添加标示
                        localMark = aMap.addMarker(new MarkerOptions().position(new LatLng(poiItems.get(0).getLatLonPoint().getLatitude(), poiItems.get(0).getLatLonPoint().getLongitude())).title("").snippet("")); // 本地标志物

                        // 移动地图
                        //则标示移动的到刚获取的经纬度,
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(poiItems.get(0).getLatLonPoint().getLatitude(),
                                poiItems.get(0).getLatLonPoint().getLongitude())));
                        // 编辑地址
                        tvAddress.setText(poiItems.get(0).getTitle());
                        PoiItem poiItem = poiItems.get(0);
                        // 获取数据
                        city = poiItem.getCityName();
                        cityCode = poiItem.getCityCode();
                        adCode = poiItem.getAdCode();
                        province = poiItem.getProvinceName();
                        provinceCode = poiItem.getProvinceCode();
                        lat = poiItem.getLatLonPoint().getLatitude();
                        lon = poiItem.getLatLonPoint().getLongitude();
                        address = poiItem.getTitle();
                    } else if (suggestionCities != null && suggestionCities.size() > 0) {
                        // Suggested cities are shown only when the search returned no POIs.
                        showSuggestCity(suggestionCities);
                    }
                }
            }
        }
    }

    /**
     * 提示建议城市
     * @param cities
     */
    private void showSuggestCity(List<SuggestionCity> cities) {
        // Builds one line per suggested city with its name, city code and adCode, then shows them
        // in a short toast.
        String infomation = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:" + cities.get(i).getCityCode()
                    + "城市编码:" + cities.get(i).getAdCode() + "\n";
        }
        Toast.makeText(MapSelectActivity.this, infomation, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    /**
     * 逆编码获取组织等信息
     * @param regeocodeResult
     * @param rCode
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // 查询失败时没有结果
        if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            // A null result or address means the query failed, and the previous text and codes
            // stay.
            return;
        }
        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
        String formatAddress = regeocodeAddress.getFormatAddress();
        // Province and city names are removed wherever they occur; for example, "浙江省杭州市西湖区文三路"
        // with province "浙江省" and city "杭州市" shows "西湖区文三路".
        String formatAddress1 = formatAddress.replace(regeocodeAddress.getProvince(), "");
        String formatAddress2 = formatAddress1.replace(regeocodeAddress.getCity(), "");
        tvAddress.setText(formatAddress2);
        // Only cityCode and adCode are updated here; city, province, provinceCode and country keep
        // their earlier values.
        cityCode = regeocodeAddress.getCityCode();
        adCode = regeocodeAddress.getAdCode();
    }

    /** 地理查询回调 */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    /**
     * 定位监听器
     * 1. 获取返回的值，记录地址数据
     * 2. 修改对应的控件显示
     * 3. 添加位置标志
     *
     * @param amapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // A failed fix is only logged and isFirstLoc stays true, so a later successful fix is
            // still used.
            if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                //可在其中解析amapLocation获取相应内容。
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                df.format(date);//定位时间
                // The first successful fix fills the shared fields, sets both labels and places
                // the marker; provinceCode is not set on this path.
                if (isFirstLoc) {
                    isFirstLoc = false;
                    city = amapLocation.getCity();
                    cityCode = amapLocation.getCityCode();
                    adCode = amapLocation.getAdCode();
                    province = amapLocation.getProvince();
                    country = amapLocation.getCountry();
                    lat = amapLocation.getLatitude();
                    lon = amapLocation.getLongitude();
                    address = amapLocation.getAddress();

                    tvCity.setText(amapLocation.getCity());
                    tvAddress.setText(amapLocation.getAddress());
                    addAddressMarker(amapLocation.getLatitude(), amapLocation.getLongitude(), amapLocation.getAddress());
                }
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());

            }
        }
    }
    /**
     * 添加和移动位置
     * @param latitude
     * @param longitude
     */
    private void addAddressMarker(double latitude, double longitude, String address) {
        // The map zooms first, then centers, then the marker is added. Callers rely on localMark
        // being non-null afterwards. Each call replaces the previous marker with a new one, and
        // localMark points to it.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));// 设置缩放放大倍数
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude)));
        if (localMark != null) {
            localMark.remove();
        }
        // The address becomes the marker title, which the marker listeners below copy back into
        // address.
        localMark = aMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).title(address).snippet("")); // 本地标志物
        // 编辑地址
        tvAddress.setText(address);
    }

    /**
     * Coordinates of the chosen point, 0 until set; written by location, POI, geocode and marker
     * code and returned on confirm.
     */
    private double lat;
    private double lon;

    /**
     * 高德地图点击和拖动
     */
    AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // Tapping a marker makes its title and position the chosen address and point;
            // returning false keeps the map's default marker-click behavior.
            tvAddress.setText(marker.getTitle());
            lat = marker.getPosition().latitude;
            lon = marker.getPosition().longitude;
            address = marker.getTitle();
            return false;
        }
    };

    AMap.OnMarkerDragListener markerDragListener = new AMap.OnMarkerDragListener() {
        @Override
        public void onMarkerDragStart(Marker marker) {
            marker.setTitle("");
        }

        @Override
        public void onMarkerDrag(Marker marker) {
        }

        @Override
        public void onMarkerDragEnd(Marker marker) {
            getAddressByLatlng(marker.getPosition());
            lat = marker.getPosition().latitude;
            lon = marker.getPosition().longitude;
            // The position is stored at once, but the title was blanked at drag start, so address
            // is empty until the new text arrives in onRegeocodeSearched.
            address = marker.getTitle();
        }
    };


    /**
     * 开启权限监听回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case WRITE_COARSE_LOCATION_REQUEST_CODE:
                // An empty grantResults, which Android delivers when the request is interrupted,
                // counts as not granted here.
                if (grantResults.length > 0 && grantResultsForPermission(grantResults)) { //有权限
                    //启动定位
                    startLocation();
                }
                break;
        }
    }

    /**
     * 查看权限是否全部被赋予
     */
    private boolean grantResultsForPermission(@NonNull int[] grantResults) {
        // Returns false at the first entry that was not granted; an empty array yields true, which
        // is why the caller checks the length first.
        for (int grantResult : grantResults) {
            if (PackageManager.PERMISSION_GRANTED != grantResult) {
                return false;
            }
        }
        return true;
    }

    @Subscribe
    public void onPoiSelected(PoiItem poiItem) {
        // Handles a PoiItem posted on RxBus while this activity is registered: moves the map and
        // marker to the POI, stores its codes, coordinates and title, and updates the city label.
        LatLonPoint latLonPoint = poiItem.getLatLonPoint();
        addAddressMarker(latLonPoint.getLatitude(), latLonPoint.getLongitude(), poiItem.getTitle());

        city = poiItem.getCityName();
        cityCode = poiItem.getCityCode();
        adCode = poiItem.getAdCode();
        province = poiItem.getProvinceName();
        provinceCode = poiItem.getProvinceCode();
        lat = poiItem.getLatLonPoint().getLatitude();
        lon = poiItem.getLatLonPoint().getLongitude();
        address = poiItem.getTitle();

        tvCity.setText(city);
    }
}
