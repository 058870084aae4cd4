/*
 * Shows one device's stock details: it resolves a device code, fetches the detail record through
 * StockModel, fills the bound views and the host activity's header, then geocodes the device
 * position into a tappable address. The code comes from fragment arguments, either directly as
 * identity or through selfIdentity, which validateSelfIdentity turns into a devCode before
 * loadData runs. initData starts this chain, while lazyLoad does nothing. mIdentity, mDeviceDetail
 * and mDeviceCoordinate are shared by the network callbacks, the geocode callback and the touch
 * listener that opens the device map. Failures while resolving selfIdentity show a dialog, but
 * failures of the detail request are ignored.
 */
package com.torrilin.torrilin.ui.stock;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.solmeren.http.ApiCallHelper;
import com.solmeren.http.ApiCallback;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.map.GeocodeSearchHelper;
import com.solmeren.map.data.DeviceCoordinate;
import com.solmeren.style.dialog.CustomDialogBuilder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.LazyFragment;
import com.torrilin.torrilin.entity.element.DeviceDetail;
import com.torrilin.torrilin.model.StockModel;
import com.torrilin.torrilin.stock.ui.StockDeviceDetailActivity;
import com.torrilin.torrilin.util.StringUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.item.ItemLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

public class DeviceDetailInfoFragment extends LazyFragment {
    @BindView(R.id.device_code)
    ItemLayout mViewDeviceCode;

    @BindView(R.id.tv_device_normal)
    TextView mViewDeviceNormal;
    @BindView(R.id.tv_device_locked)
    TextView mViewDeviceLocked;
    @BindView(R.id.tv_device_position)
    TextView mViewPosition;//设备位置
    @BindView(R.id.start_time)
    ItemLayout mViewStartTime;
    @BindView(R.id.cycle)
    ItemLayout mViewCity;
    @BindView(R.id.device_hours)
    ItemLayout mViewDeviceHours;
    @BindView(R.id.pre_time)
    ItemLayout mViewPreTime;
    @BindView(R.id.leave_time)
    ItemLayout leaveTime;

    @BindView(R.id.item_warehouse)
    ItemLayout mItemWarehouse;

    /**
     * Device code used to fetch details, taken from the arguments or from the devCode returned
     * when selfIdentity is validated.
     */
    private String mIdentity;
    /**
     * Alternative code, used only when identity is empty; the server maps it to the device code.
     */
    private String mSelfIdentity;
    /**
     * Host context kept from onAttach and used for dialogs, API calls and geocoding.
     */
    private Context mContext;
    /**
     * Last loaded record; the map touch listener reads its fence list and passes null while it is
     * still unset.
     */
    private DeviceDetail mDeviceDetail;
    /**
     * Built only when a record has both longitude and latitude; it is the single point handed to
     * the device map.
     */
    private DeviceCoordinate mDeviceCoordinate;
    @Inject
    StockModel stockModel;

    public DeviceDetail getmDeviceDetail() {
        return mDeviceDetail;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    /**
     * Passes the code as an argument, which initData reads back.
     */
    public static Fragment getInstance(@NonNull String identity) {
        DeviceDetailInfoFragment fragment = new DeviceDetailInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("identity", identity);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Also carries selfIdentity; a null or empty identity makes initData resolve the code from
     * selfIdentity instead.
     */
    public static Fragment getInstance(String identity, String selfIdentity) {
        DeviceDetailInfoFragment fragment = new DeviceDetailInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("identity", identity);
        bundle.putString("selfIdentity", selfIdentity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_device_detail_info;
    }

    @Override
    protected void initData() {
        // Both getInstance factories pass their values as arguments. Missing keys become null.
        if (getArguments() != null) {
            mIdentity = getArguments().getString("identity");
            mSelfIdentity = getArguments().getString("selfIdentity");
        }

        // identity wins when both are present; with both empty nothing is requested and the views
        // stay blank.
        if (TextUtils.isEmpty(mIdentity)) {
            if (!TextUtils.isEmpty(mSelfIdentity)) {
                validateSelfIdentity();
            }
        } else {
            loadData();
        }

    }

    private void validateSelfIdentity() {
        // The literal 1 and null are passed as given; bindToLifecycle ties the subscription to the
        // fragment's lifecycle.
        stockModel.validateSelfIdentity(1, mSelfIdentity, null).compose(bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<JsonResponse<Map<String, String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonResponse<Map<String, String>> mapJsonResponse) {
                        // A null response is ignored, and a successful response without a
                        // non-empty devCode also ends silently, with no dialog and no load.
                        if (mapJsonResponse != null) {
                            if (mapJsonResponse.isSuccess()) {
                                Map<String, String> kv = mapJsonResponse.getData();
                                if (kv != null && !TextUtils.isEmpty(kv.get("devCode"))) {
                                    mIdentity = kv.get("devCode");
                                    // A StockDeviceDetailActivity host is given the resolved code
                                    // so it holds the same identity the fragment loads.
                                    if (getActivity() instanceof StockDeviceDetailActivity) {
                                        StockDeviceDetailActivity deviceDetailActivity
                                                = (StockDeviceDetailActivity) getActivity();
                                        deviceDetailActivity.setIdentity(mIdentity);
                                    }
                                    loadData();
                                }
                            } else {
                                showPrompt("识别失败", mapJsonResponse.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport error, not only a failed match, ends in this same prompt
                        // asking for a new scan.
                        showPrompt("匹配失败", "网络请求失败，请重新扫码！");
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows a dialog with one close button; closing dismisses it and finishes the host only when
     * that host is a DeviceDetailActivity, otherwise the screen stays open.
     */
    private void showPrompt(String title, String message) {
        CustomDialogBuilder builder = new CustomDialogBuilder(mContext);
        builder.initView(R.layout.dialog_device_scan_exception);
        builder.setContent(title, message);
        final AlertDialog dialog = builder.create();
        // The listener is set after create() because it needs the dialog reference in order to
        // dismiss it.
        builder.setNegative("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (getActivity() instanceof DeviceDetailActivity) {
                    DeviceDetailActivity detailActivity = (DeviceDetailActivity) getActivity();
                    detailActivity.finish();
                }
            }
        });
        builder.setPositiveVisiable(false);
        dialog.show();
    }

    /**
     * Ignores a null record; otherwise stores it, refreshes whichever host header applies, writes
     * the text fields and, when coordinates exist, starts an address lookup that reports back
     * through setDeviceAddress.
     */
    private void initDeviceDetailData(DeviceDetail deviceDetail) {
        if (deviceDetail == null) {
            return;
        }
        mDeviceDetail = deviceDetail;
        if (getActivity() instanceof DeviceDetailActivity) {
            DeviceDetailActivity detailActivity = (DeviceDetailActivity) getActivity();
            detailActivity.refreshTop(deviceDetail.getModel(), deviceDetail.getIdentity(),
                    deviceDetail.getProductImg(), deviceDetail.getCurrStatusStr());
        }

        // The stock host's header shows the selfIdentity, whereas DeviceDetailActivity's header
        // shows the identity.
        if (getActivity() instanceof StockDeviceDetailActivity) {
            StockDeviceDetailActivity deviceDetailActivity = (StockDeviceDetailActivity) getActivity();
            deviceDetailActivity.refreshTop(deviceDetail.getModel(), deviceDetail.getSelfIdentity(),
                    deviceDetail.getProductImg(), deviceDetail.getCurrStatusStr());
        }

        mViewDeviceCode.setText(StringUtils.toString(deviceDetail.getIdentity()));
        // A lock state of 0 marks the code item selected; any other value clears the selection.
        if (deviceDetail.getLockState() == 0) {
            mViewDeviceCode.setSelected(true);
        } else {
            mViewDeviceCode.setSelected(false);
        }

        // The GPS text goes into exactly one of two views: a communicate state equal to "0" uses
        // the normal view, while any other value, null included, uses the locked view.
        if (!TextUtils.isEmpty(deviceDetail.getGps())) {
            if ("0".equals(deviceDetail.getCommunicateState())) {
                mViewDeviceNormal.setVisibility(View.VISIBLE);
                mViewDeviceNormal
                        .setText(StringUtils.toString(deviceDetail.getGps()));
            } else {
                mViewDeviceLocked.setVisibility(View.VISIBLE);
                mViewDeviceLocked
                        .setText(StringUtils.toString(deviceDetail.getGps()));
            }
        }

        mViewStartTime.setText(StringUtils.toString(deviceDetail.getQadStartTime()));
        mViewCity.setText(StringUtils.toString(deviceDetail.getQadPeriod()));
        mViewDeviceHours.setText(StringUtils.toString(deviceDetail.getWorkHours()));
        mViewPreTime.setText(StringUtils.toString(deviceDetail.getLastMaintainTime()));
        leaveTime.setText(StringUtils.toString(deviceDetail.getPredictExitDate()));
        mItemWarehouse.setText(deviceDetail.getWarehouseName());

        // Both coordinates must be non-null; otherwise mDeviceCoordinate keeps any earlier value
        // and no address is looked up.
        if (deviceDetail.getLongitude() != null && deviceDetail.getLatitude() != null) {
            mDeviceCoordinate = new DeviceCoordinate();
            mDeviceCoordinate.setLatitude(deviceDetail.getLatitude());
            mDeviceCoordinate.setLongitude(deviceDetail.getLongitude());
            mDeviceCoordinate.setDevCode(deviceDetail.getIdentity());
            mDeviceCoordinate.setCategoryCode(deviceDetail.getCategoryCode());
            GeocodeSearchHelper.getInstance().getAddress(mContext, mDeviceCoordinate,
                    new GeocodeSearchHelper.OnResultListener() {
                        @Override
                        public void onGeoSearchResult(String address) {
                            setDeviceAddress(address);
                        }
                    });
        }
    }

    //设置设备地址
    private void setDeviceAddress(String address) {
        // The view is null when the answer arrives after the bindings were cleared, and an empty
        // address leaves the view untouched. The map listener is attached only here, so tapping
        // the position does nothing until an address has arrived.
        if (mViewPosition != null && !TextUtils.isEmpty(address)) {
            mViewPosition.setText(StringUtils.toString(address));
            mViewPosition.setVisibility(View.VISIBLE);
            mViewPosition.setOnTouchListener(mDeviceMapListenter);
        }
    }

    /**
     * 加载数据成功后的处理
     *
     * @param deviceDetail
     */
    private void onSuccessData(DeviceDetail deviceDetail) {
        initDeviceDetailData(deviceDetail);
    }

    /**
     * Left empty because all loading starts from initData.
     */
    @Override
    protected void lazyLoad() {

    }

    private void loadData() {
        // Guards direct calls; validateSelfIdentity reaches this only after setting a non-empty
        // code.
        if (TextUtils.isEmpty(mIdentity)) {
            return;
        }
        // The true flag is passed as given. Failures are swallowed, so a failed load leaves the
        // views as they were.
        ApiCallHelper.call(mContext, stockModel.getDeviceDetail(mIdentity), bindToLifecycle(), true, new ApiCallback<DeviceDetail>() {
            @Override
            public void onNetworkSuccess(DeviceDetail deviceDetail) {
                onSuccessData(deviceDetail);
            }

            @Override
            public void onNetworkFailed(Throwable throwable) {

            }
        });
    }

    /**
     * Opens the device map when a finger lifts over a non-empty position. Returning true consumes
     * every touch event on that view, including those that don't navigate.
     */
    View.OnTouchListener mDeviceMapListenter = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (MotionEvent.ACTION_UP == event.getAction()) {
                if (!TextUtils.isEmpty(mViewPosition.getText())) {
                    ArrayList<DeviceCoordinate> dc = new ArrayList<>();
                    dc.add(mDeviceCoordinate);
                    // The list holds the one coordinate built in initDeviceDetailData; 3 is passed
                    // as given.
                    navigator.navigateToDeviceMap(3, mIdentity, dc, mDeviceDetail == null ? null : mDeviceDetail.getFenceList());
                }
            }
            return true;
        }
    };
}
