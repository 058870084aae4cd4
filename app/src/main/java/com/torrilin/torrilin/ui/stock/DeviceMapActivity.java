/*
 * Shows a map of devices for the "/activity/device/map" route. onCreate reads a type, a code and
 * two parcelable coordinate lists from the "bundle" extra. It passes the type and both lists to a
 * DeviceMapFragment placed in frame_map. loadData can instead fetch positions through the injected
 * StockModel and post each DeviceCoordinate on RxBus under the "eventResult" tag. initInjector
 * must have filled mStockModel before loadData runs.
 */
package com.torrilin.torrilin.ui.stock;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hwangjr.rxbus.RxBus;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.map.DeviceMapFragment;
import com.solmeren.map.data.DeviceCoordinate;
import com.solmeren.map.data.FenceCoordinate;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.model.StockModel;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

@Route(path = "/activity/device/map")
public class DeviceMapActivity extends BaseActivity {
    @Inject
    StockModel mStockModel;
    /**
     * mCode and mType are both taken from the launch bundle and passed unchanged to
     * getDevicePosition.
     */
    private String mCode;
    private int mType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The intent must carry a "bundle" extra, or getInt below throws NullPointerException;
        // mType falls back to -1 when the "type" key is absent.
        Bundle bundle = intent.getBundleExtra("bundle");
        mType = bundle.getInt("type",-1);
        mCode = bundle.getString("code");
        ArrayList<DeviceCoordinate> deviceCoordinate = bundle.getParcelableArrayList("deviceCoordinate");
        ArrayList<FenceCoordinate> fenceCoordinates = bundle.getParcelableArrayList("fenceCoordinate");
        // Only on the first onCreate; on recreation the restored map fragment keeps frame_map.
        if (savedInstanceState == null) {
            FragmentTransaction supportFragmentManager = getSupportFragmentManager().beginTransaction();
            supportFragmentManager.replace(R.id.frame_map,DeviceMapFragment.getInstance(mType,deviceCoordinate, fenceCoordinates));
            supportFragmentManager.commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Fills mStockModel through the API component; loadData dereferences that field, so it depends
     * on this having run.
     */
    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }


    /**
     * Lifecycle binding is composed before the schedulers, so the subscription ends with the
     * activity. Only a non-null response whose isSuccess is true reaches onSuccessData, and
     * anything else is ignored.
     */
    private void loadData() {
        mStockModel.getDevicePosition(mType, mCode)
                .compose(this.bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<JsonResponse<List<DeviceCoordinate>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonResponse<List<DeviceCoordinate>> listJsonResponse) {
                        if(listJsonResponse != null&&listJsonResponse.isSuccess()){
                            onSuccessData(listJsonResponse.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts each coordinate separately under the "eventResult" tag and marks the final one with
     * setLast(true). A null list posts nothing.
     */
    private void onSuccessData(List<DeviceCoordinate> data) {
        if (data != null) {
            for (DeviceCoordinate deviceCoordinate : data) {
                // Compares the element's first index with size minus one. With three coordinates,
                // size - 1 is 2, so only the element found at index 2 is flagged.
                if(data.indexOf(deviceCoordinate)==(data.size()-1)){
                    deviceCoordinate.setLast(true);
                }

                RxBus.get().post("eventResult", deviceCoordinate);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_map;
    }

    @Override
    protected CharSequence getTitleName() {
        return "地图";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Bound to toolbar_back by the view binding; it delegates to onBackPressed, so the toolbar
     * arrow acts like the system back key.
     */
    @OnClick(R.id.toolbar_back)
    public void backEvent(View view) {
        onBackPressed();
    }

    /**
     * Requests ACCESS_FINE_LOCATION at runtime through RxPermissions, and the callback receives
     * true when the permission is granted.
     */
    private void requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);

        rxPermissions
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                        }
                    }
                });
    }

}
