/*
 * Shows a repair record's device, model, customer and order, plus an optional change number, and
 * leads on to a change-modify screen. initView switches the rows to view mode when loadDetail was
 * called, then fetches the change detail for repairCode. That result fills the rows and seeds
 * deviceItem, which setDevice can replace later. The next button checks deviceItem and builds a
 * ChangeContent from it and the host's BXBean. The host must be BXHandlerActivity, because of the
 * cast in onViewClicked.
 */
package com.torrilin.torrilin.ui.bx.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hwangjr.rxbus.RxBus;
import com.solmeren.base.utils.SPUtils;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseFragment;
import com.torrilin.torrilin.entity.element.BXBean;
import com.torrilin.torrilin.entity.element.PendingDeviceItem;
import com.torrilin.torrilin.entity.element.RepairChangeResult;
import com.torrilin.torrilin.model.BXModel;
import com.torrilin.torrilin.repair.dto.ChangeContent;
import com.torrilin.torrilin.ui.bx.BXHandlerActivity;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.item.ItemLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class WXHJFragment extends BaseFragment {
    @Inject
    BXModel mBXModel;
    @BindView(R.id.item_device_no)
    ItemLayout itemDeviceNo;
    @BindView(R.id.item_model)
    ItemLayout itemModel;
    @BindView(R.id.item_customer_name)
    ItemLayout itemCustomerName;
    @BindView(R.id.item_order_no)
    ItemLayout itemOrderNo;
    @BindView(R.id.item_changer_no)
    ItemLayout itemChangerNo;
    @BindView(R.id.button_next)
    Button mBtnNext;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private String repairCode;
    /**
     * Passed to the device search as the filter value; it stays null unless setWarehouseCode was
     * called.
     */
    private String mWarehouseCode;
    private String mStoreCode;
    /**
     * Filled by onSuccessData or setDevice, whichever runs last; while it is null the next button
     * shows the empty-device toast.
     */
    private PendingDeviceItem deviceItem;
    private boolean loadDetailFlag = false;
    /**
     * The last detail response; the change-number click does nothing while this is null.
     */
    RepairChangeResult repairChangeResult;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_wxhj_complete;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    public static WXHJFragment getInstance() {
        WXHJFragment fragment = new WXHJFragment();
        return fragment;
    }

    @Override
    protected void initView() {
        // Read from SPUtils with an empty-string default when no value is stored.
        mStoreCode = (String) SPUtils.get(getActivity(), "storeCode", "");
        // In detail mode the rows turn view-only and the next button is removed, so this screen
        // cannot lead on to the modify screen.
        if (loadDetailFlag) {
            itemDeviceNo.setTypeView(ItemLayout.TYPE_VIEW);
            itemModel.setTypeView(ItemLayout.TYPE_VIEW);
            itemCustomerName.setTypeView(ItemLayout.TYPE_VIEW);
            itemOrderNo.setTypeView(ItemLayout.TYPE_VIEW);
            itemChangerNo.setTextIsSelectable(false);
            mBtnNext.setVisibility(View.GONE);
        }
        // Runs after the mode switch; the rows fill only when the asynchronous response arrives.
        loadData();
    }

    private void loadData() {
        // bindToLifecycle ties the request to the fragment's lifecycle.
        mBXModel.changeDetail(repairCode)
                .compose(bindToLifecycle())
                .compose(RxUtil.<RepairChangeResult>applySchedulers())
                .subscribe(new Observer<RepairChangeResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RepairChangeResult repairChangeResult) {
                        onSuccessData(repairChangeResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After a failed fetch only the change row is hidden; deviceItem keeps its
                        // earlier value, so without setDevice the next button shows the device
                        // toast.
                        itemChangerNo.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Copies five response fields into a fresh PendingDeviceItem. Brand, shigh, shighName and
     * catalog, which the next button reads later, stay at a new item's values.
     */
    private void onSuccessData(RepairChangeResult repairChangeResult) {
        this.repairChangeResult = repairChangeResult;
        // Replaces deviceItem, including a device passed to setDevice before the response arrived.
        deviceItem = new PendingDeviceItem();
        deviceItem.setDeviceID(repairChangeResult.getDevCode());
        deviceItem.setProductID(repairChangeResult.getDevType());
        deviceItem.setCustomerCode(repairChangeResult.getCustomerCode());
        deviceItem.setCustomerName(repairChangeResult.getCustomerName());
        deviceItem.setOrderCode(repairChangeResult.getOrderCode());

        itemDeviceNo.setText(repairChangeResult.getDevCode());
        itemModel.setText(repairChangeResult.getDevType());
        itemCustomerName.setText(repairChangeResult.getCustomerName());
        itemOrderNo.setText(repairChangeResult.getOrderCode());
        itemChangerNo.setText(repairChangeResult.getRepairChangeCode());
        // An empty change code hides the row, so it cannot be clicked.
        if (TextUtils.isEmpty(repairChangeResult.getRepairChangeCode())) {
            itemChangerNo.setVisibility(View.GONE);
        }
    }

    /**
     * Only effective if called before initView reads the flag.
     */
    public void loadDetail() {
        loadDetailFlag = true;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView.
        RxBus.get().register(this);
    }

    @OnClick({R.id.item_device_no, R.id.button_next, R.id.item_changer_no})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.item_device_no:
                // Opens the device search with mWarehouseCode as the filterCode value; the numeric
                // arguments are passed as they stand.
                navigator.navigateToSearchByKey(43, "filterCode", mWarehouseCode, getActivity(), 11);
                break;
            case R.id.button_next:
                // The checks run in order and stop at the first failure: a device with an id,
                // model and customer code but no order code gets only the order toast.
                if (deviceItem == null) {
                    ToastUtil.show(getActivity(), "设备不能为空");
                } else if (TextUtils.isEmpty(deviceItem.getDeviceID())) {
                    ToastUtil.show(getActivity(), "设备编号不能为空");
                } else if (TextUtils.isEmpty(deviceItem.getProductID())) {
                    ToastUtil.show(getActivity(), "设备型号不能为空");
                } else if (TextUtils.isEmpty(deviceItem.getCustomerCode())) {
                    ToastUtil.show(getActivity(), "客户名称不能为空");
                } else if (TextUtils.isEmpty(deviceItem.getOrderCode())) {
                    ToastUtil.show(getActivity(), "订单号不能为空");
                } else {
                    // If the host returns a null BXBean, the click does nothing and shows no
                    // message.
                    BXBean bxBean = ((BXHandlerActivity)getActivity()).getBxBean();
                    if (bxBean != null) {
                        ChangeContent changeContent = new ChangeContent();
                        changeContent.setOldDevCode(deviceItem.getDeviceID());
                        changeContent.setOldModel(deviceItem.getProductID());
                        changeContent.setOldBrand(deviceItem.getBrandName());
                        changeContent.setOldShigh(deviceItem.getShigh());
                        changeContent.setOldShighName(deviceItem.getShighName());
                        changeContent.setOrderCode(deviceItem.getOrderCode());
                        changeContent.setOldCategory(deviceItem.getCatalog());
                        // The repair code comes from the host's BXBean, not from this fragment's
                        // repairCode.
                        changeContent.setRepairCode(bxBean.getRepairCode());
                        navigator.navigateToRepairChangeModify(changeContent);
                    }
                }
                break;
            case R.id.item_changer_no:
                // Does nothing until the detail load has returned; the row is hidden if it fails
                // or the change code is empty.
                if (repairChangeResult != null) {
                    navigator.navigateToRepairChangeDetail(repairChangeResult.getRepairChangeCode(),null,2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Needs the views bound and device non-null. It updates the four device rows and leaves the
     * change-number row unchanged.
     */
    public void setDevice(PendingDeviceItem device) {
        deviceItem = device;
        itemDeviceNo.setText(device.getDeviceID());
        itemModel.setText(device.getProductID());
        itemCustomerName.setText(device.getCustomerName());
        itemOrderNo.setText(device.getOrderCode());
    }

    /**
     * Returns null until a detail response or setDevice has supplied an item.
     */
    public PendingDeviceItem getDevice() {
        return deviceItem;
    }

    public void setWarehouseCode(String warehouseCode) {
        mWarehouseCode = warehouseCode;
    }

    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        super.onDestroyView();
        // Runs after super, nulling the bound rows and the button.
        unbinder.unbind();
    }

    public void setRepairCode(String repairCode) {
        this.repairCode = repairCode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The root view is bound here, before initView and the click handler use the rows.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

}
