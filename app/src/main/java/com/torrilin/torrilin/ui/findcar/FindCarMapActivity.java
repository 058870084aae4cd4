/*
 * Shows vehicles near the device's location on a map fragment and in an expandable list, with
 * totals, and hosts FindCarFilterFragment in a side drawer. initData shows a progress dialog and
 * requests the location; the location callback stores the coordinates and calls loadData. loadData
 * sends the query flag, the coordinates, a radius and any confirmed filter state to listCarNearBy.
 * On success it stores the cargo list and filter groups, updates the totals, map and list, and
 * dismisses the dialog. mFilterFlag decides whether the response's filter groups replace the
 * stored ones: refresh asks for cars and filters and clears the filter state, while closeDrawer
 * asks for cars only, so the drawer keeps its groups.
 */
package com.torrilin.torrilin.ui.findcar;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solmeren.http.ApiCallHelper;
import com.solmeren.http.ApiCallback;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.map.FindcarMapFragment;
import com.solmeren.map.data.FindCarDevice;
import com.solmeren.map.location.LocationHelper;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.findcar.FindCarDeviceAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.model.CommonModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 找车地图
 */
@Route(path = "/activity/find_car")
public class FindCarMapActivity extends BaseActivity implements FindcarMapFragment.MapAction {

    @Inject
    CommonModel mCommonModel;
    @BindView(R.id.ex_list)
    ExpandableListView mExlist;
    @BindView(R.id.drawer_content)
    FrameLayout mDrawerContent;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.refresh_img)
    ImageView refreshImg;
    @BindView(R.id.car_ll)
    LinearLayout carLl;
    @BindView(R.id.toolbar_right_title)
    TextView toolbarRightTitle;
    private FindCarDevice mFindCarDevice = new FindCarDevice();
    /**
     * Feeds both the map fragment and the list adapter, and is replaced on every successful
     * response.
     */
    private List<FindCarDevice.CargoListBean> cargoList = new ArrayList<>();
    /**
     * Passed to the filter fragment when the drawer opens. Only replaced when the query also asked
     * for filter fields.
     */
    private List<FindCarDevice.FilterInfoListBean> filterInfoList = new ArrayList<>();
    @BindView(R.id.frame_map)
    FrameLayout frameMap;
    private FindcarMapFragment mFindcarMapFragment;
    private ProgressDialog mProgressDialog;
    private String mBaseLatitude, mBaseLongitude;
    private FindCarFilterFragment mFindCarFilterFragment;
    @BindView(R.id.totalbycar_tv)
    TextView totalbycarTv;
    @BindView(R.id.totalbyproject_tv)
    TextView totalbyprojectTv;
    @BindView(R.id.total_tv)
    TextView totalTv;
    /**
     * Starts as car-and-filter, so the first load also fetches the filter groups.
     */
    private int mFilterFlag = SELECT_CAR_AND_FLITER;
    /**
     * 查询类型 0仅查询车辆 1查询车辆和筛选字段 2仅查询筛选字段
     */
    public static int SELECT_CAR = 0, SELECT_CAR_AND_FLITER = 1, SELECT_FLITER = 2;
    @BindView(R.id.exlist_tv)
    TextView exlistTv;
    @BindView(R.id.total_ll)
    LinearLayout totalLl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected CharSequence getTitleName() {
        return getString(R.string.find_car);
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected void initData() {

        // The dialog is shown before the location request. If the location listener delivers null,
        // no request is made and the dialog stays up until the user cancels it.
        showDialog();
        getLocation();
        super.initData();
    }

    private void showDialog() {
        // Created once and reused, so repeated loads show the same dialog.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setMessage("加载中...");
        }
        mProgressDialog.show();
    }

    /**
     * 自定义地址
     *
     * @param view
     */
    private void getlocationTest(View view) {
        View diolag = LayoutInflater.from(FindCarMapActivity.this).inflate(R.layout.findcar_location_test, null);
        final TextView loti_tv = (TextView) diolag.findViewById(R.id.loti_tv);
        final TextView lati_tv = (TextView) diolag.findViewById(R.id.lati_tv);
        loti_tv.setText(mTestLastLongitude);
        lati_tv.setText(mTestLastLatitude);

        new AlertDialog.Builder(FindCarMapActivity.this)
                .setTitle("你好测试")
                .setIcon(android.R.drawable.sym_def_app_icon)
                .setView(diolag)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (TextUtils.isEmpty(loti_tv.getText())) {
                            ToastUtil.show(FindCarMapActivity.this, "请输入经度");
                        } else if (TextUtils.isEmpty(lati_tv.getText())) {
                            ToastUtil.show(FindCarMapActivity.this, "请输入纬度");
                        } else {
                            mTestLastLongitude = loti_tv.getText().toString();
                            mTestLastLatitude = lati_tv.getText().toString();
                            mBaseLongitude = loti_tv.getText().toString();
                            mBaseLatitude = lati_tv.getText().toString();
                            mFilterFlag = SELECT_CAR_AND_FLITER;
                            if (mFindCarFilterFragment != null) {
                                mFindCarFilterFragment.mStateMap.clear();
                            }
                            showDialog();
                            loadData();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @OnClick({R.id.car_ll, R.id.refresh_img, R.id.toolbar_right_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.car_ll:
                // Toggles the list over the map. The list is rebuilt from the current cargoList
                // each time it is shown.
                if (mExlist.getVisibility() == View.VISIBLE) {
                    mExlist.setVisibility(View.GONE);
                    exlistTv.setText("列表展示");
                } else {
                    mExlist.setVisibility(View.VISIBLE);
                    exlistTv.setText("地图展示");
                    initCarList();
                }
                break;
            case R.id.refresh_img:
                refresh();
                break;
            case R.id.toolbar_right_title:
                FragmentManager fragmentManager = getSupportFragmentManager();
                // getInstance reuses the existing fragment when there is one. It is then placed
                // into drawer_content before the drawer opens.
                mFindCarFilterFragment = getInstance(filterInfoList);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.drawer_content, mFindCarFilterFragment);
                transaction.commit();
                mDrawerLayout.openDrawer(mDrawerContent);
                break;
        }
    }

    @Override
    public void refresh() {
        showDialog();
        // A full refresh asks for filter groups again and drops confirmed filters, then re-reads
        // the location, which triggers loadData.
        mFilterFlag = SELECT_CAR_AND_FLITER;
        if (mFindCarFilterFragment != null) {
            mFindCarFilterFragment.mStateMap.clear();
        }

        getLocation();
    }


    /**
     * The first call creates the fragment and puts the list in its arguments. Later calls rebuild
     * its groups directly through initView, so they rely on that instance still having its views
     * bound.
     */
    public FindCarFilterFragment getInstance(List<FindCarDevice.FilterInfoListBean> filterInfoList) {
        if (mFindCarFilterFragment == null) {
            mFindCarFilterFragment = new FindCarFilterFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(FindCarFilterFragment.FILTER_INFO, (Serializable) filterInfoList);
            mFindCarFilterFragment.setArguments(bundle);
        } else {
            mFindCarFilterFragment.initView(filterInfoList);
        }
        return mFindCarFilterFragment;
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the dialog window is not left attached to an activity being destroyed.
        dismissDialog();
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_findcar_map;
    }

    private void getLocation() {
        LocationHelper locationHelper = new LocationHelper();
        locationHelper.requestPermLocation(this, new LocationHelper.OnLocationListener() {
            @Override
            public void location(HashMap hashMap) {
                if (hashMap == null) {
                    return;
                }
                // Coordinates are expected as Strings under these keys; the cast fails if the
                // helper supplies another type.
                mBaseLongitude = (String) hashMap.get("longitude");
                mBaseLatitude = (String) hashMap.get("latitude");
                loadData();
            }
        });
    }

    private void loadData() {

        // The filter state is added last, so its keys sit beside the base parameters. It is empty
        // after a refresh because refresh clears it.
        Map<String, Object> options = new HashMap<>();
        options.put("filterFlag", mFilterFlag);
        options.put("baseLongitude", mBaseLongitude);
        options.put("baseLatitude", mBaseLatitude);
        options.put("radius", "5000");
        if (mFindCarFilterFragment != null) {
            options.putAll(mFindCarFilterFragment.mStateMap);
        }
        ApiCallHelper.call(this, mCommonModel.listCarNearBy(options), bindToLifecycle(), false, new ApiCallback<JsonResponse<FindCarDevice>>() {
            @Override
            public void onNetworkSuccess(JsonResponse<FindCarDevice> listJsonResponse) {
                Log.d("findcar", String.valueOf(listJsonResponse));
                // Only errCode 0 updates the screen. Any other code, or a null body, leaves the
                // previous data in place, and the dialog is still dismissed below.
                if (listJsonResponse != null && listJsonResponse.getErrCode() == 0) {
                    mFindCarDevice = listJsonResponse.getData();
                    if (mFindCarDevice != null) {
                        cargoList = mFindCarDevice.getCargoList();
                        // On a car-only query the stored filter groups are kept, so the drawer
                        // keeps its options after a filtered reload.
                        if (mFilterFlag != SELECT_CAR) {
                            filterInfoList = mFindCarDevice.getFilterInfoList();
                        }
                        // Concatenating with "" turns the numbers into text; TextView.setText with
                        // an int would look the value up as a resource id instead.
                        totalTv.setText("" + mFindCarDevice.getTotal());
                        totalbycarTv.setText("" + mFindCarDevice.getTotalByCar());
                        totalbyprojectTv.setText("" + mFindCarDevice.getTotalByProject());
                        initMap();
                        initCarList();
                    }
                }
                dismissDialog();
            }

            @Override
            public void onNetworkFailed(Throwable throwable) {
                Log.e("findcar", String.valueOf(throwable.getMessage()));
                dismissDialog();
            }
        });
    }

    private void dismissDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private String mTestLastLongitude = "118.7764", mTestLastLatitude = "31.9816";

    private void initCarList() {

        // A new adapter is built each time over the current cargoList.
        FindCarDeviceAdapter findCarDeviceAdapter = new FindCarDeviceAdapter(this, cargoList);
        mExlist.setAdapter(findCarDeviceAdapter);
        // Removes the default expand/collapse arrow from the groups.
        mExlist.setGroupIndicator(null);
    }

    private void initMap() {
        // The map fragment is created once, with its data in arguments. Later loads push new cars
        // and coordinates through init instead of replacing the fragment.
        if (mFindcarMapFragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            mFindcarMapFragment = getmFindcarMapFragmentInstance(cargoList, mBaseLatitude, mBaseLongitude);
            transaction.replace(R.id.frame_map, mFindcarMapFragment);
            transaction.commit();
        } else {
            mFindcarMapFragment.init(cargoList, mBaseLatitude, mBaseLongitude);
        }

    }

    public static FindcarMapFragment getmFindcarMapFragmentInstance(List<FindCarDevice.CargoListBean> cargoList, String baseLatitude, String baseLongitude) {
        FindcarMapFragment fragment = new FindcarMapFragment();
        Bundle bundle = new Bundle();
        // A null list is left out of the bundle, but both coordinates are always put, even when
        // null.
        if (cargoList != null) {
            bundle.putSerializable("cargoList", (Serializable) cargoList);
        }
        bundle.putString("baseLatitude", baseLatitude);
        bundle.putString("baseLongitude", baseLongitude);

        fragment.setArguments(bundle);
        return fragment;
    }

    public void closeDrawer() {
        // Confirmed filters only reload the cars, so the drawer's groups and selections stay as
        // they are; loadData reads the filter fragment's mStateMap.
        mFilterFlag = SELECT_CAR;
        loadData();
        mDrawerLayout.closeDrawer(mDrawerContent);
        showDialog();
    }
}
