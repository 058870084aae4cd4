/*
 * Loads one stopped device of a sales stop report by its stopDevCode, shows its fields, and lets
 * the report's creator end the stop. initView finds the views and wires the submit button to a
 * confirm dialog. initData reads the code, creator and status from the intent, sets the button's
 * visibility and starts the load, and a successful load can change the status and the visibility
 * again. Confirming sends the code with the current time to actualEnd. On success it posts a
 * RefreshEvent and closes the screen.
 */
package com.torrilin.torrilin.ui.salebt;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hwangjr.rxbus.RxBus;
import com.solmeren.base.utils.SPUtils;
import com.solmeren.http.ApiCallHelper;
import com.solmeren.http.ApiCallback;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.RefreshEvent;
import com.torrilin.torrilin.entity.element.OrderRentDev;
import com.torrilin.torrilin.model.BTModel;
import com.torrilin.torrilin.util.date.DateUtils;
import com.torrilin.torrilin.widget.item.ItemLayout;

import java.util.Date;
import java.util.HashMap;

import javax.inject.Inject;

/**
 * 销售报停 设备详情: one stopped device of a sales stop report. The creator of the report can end
 * the stop of a device that is 报停中 (stopDevStatus 20), which enables the device again.
 */
@Route(path = "/activity/salebt_dev_detail")
public class SALEBTDevDetailActivity extends BaseActivity {

    /**
     * Set through the component's inject call in initInjector. loadData and actualEnd both call
     * it, so it has to be set before initData runs.
     */
    @Inject
    BTModel mBTModel;

    private ItemLayout itemDeviceCode;
    private ItemLayout itemModel;
    private ItemLayout itemBrand;
    private ItemLayout itemStatus;
    private ItemLayout itemBtTime;
    private ItemLayout itemBtStopTime;
    private ItemLayout itemBtDays;
    private ItemLayout itemOpenTime;
    private Button buttonSubmit;

    /**
     * Filled from the intent in initData. An empty or missing mStopDevCode makes loadData return
     * without a request. mStopDevStatus starts as the intent's value and is replaced by the loaded
     * one when the server sends one.
     */
    private String mStopDevCode;
    private String mCreateBy;
    private int mStopDevStatus;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_salebt_dev_detail;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected CharSequence getTitleName() {
        return "报停设备详情";
    }

    @Override
    protected void initView() {
        super.initView();
        itemDeviceCode = (ItemLayout) findViewById(R.id.item_device_code);
        itemModel = (ItemLayout) findViewById(R.id.item_model);
        itemBrand = (ItemLayout) findViewById(R.id.item_brand);
        itemStatus = (ItemLayout) findViewById(R.id.item_status);
        itemBtTime = (ItemLayout) findViewById(R.id.item_bt_time);
        itemBtStopTime = (ItemLayout) findViewById(R.id.item_bt_stop_time);
        itemBtDays = (ItemLayout) findViewById(R.id.item_bt_days);
        itemOpenTime = (ItemLayout) findViewById(R.id.item_open_time);
        buttonSubmit = (Button) findViewById(R.id.button_submit);
        // The button is wired whether or not it can be seen; initData and showDevice decide its
        // visibility.
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmActualEnd();
            }
        });
    }

    @Override
    protected void initData() {
        // initData reads buttonSubmit, so it relies on initView having run before it.
        mStopDevCode = getIntent().getStringExtra("stopDevCode");
        mCreateBy = getIntent().getStringExtra("createBy");
        // The status arrives as an Integer extra and may be missing.
        Object status = getIntent().getSerializableExtra("stopDevStatus");
        // Example: a missing extra gives null, which is not an Integer, so the status becomes 0
        // and the button stays hidden. An Integer 20 keeps the status at 20.
        mStopDevStatus = status instanceof Integer ? (Integer) status : 0;
        // Only the report's creator may end the stop of a device that is still stopped.
        String loginUserCode = (String) SPUtils.get(this, "userCode", "");
        // TextUtils.equals handles null, and a null createBy never matches the user code, whose
        // default is the empty string. So with status 20 but a different or missing creator, the
        // button is GONE.
        buttonSubmit.setVisibility(mStopDevStatus == 20 && TextUtils.equals(loginUserCode, mCreateBy)
                ? View.VISIBLE : View.GONE);
        loadData();
    }

    private void loadData() {
        // Without a code no request is made and the rows keep their layout defaults, but the
        // button may already be visible from initData.
        if (TextUtils.isEmpty(mStopDevCode)) {
            return;
        }
        ApiCallHelper.call(this, mBTModel.orderDevDetail(mStopDevCode), bindToLifecycle(), true,
                new ApiCallback<OrderRentDev>() {
                    @Override
                    public void onNetworkSuccess(OrderRentDev dev) {
                        // A null body is ignored without any message, unlike a network failure,
                        // which shows a toast.
                        if (dev != null) {
                            showDevice(dev);
                        }
                    }

                    @Override
                    public void onNetworkFailed(Throwable throwable) {
                        ToastUtil.show(SALEBTDevDetailActivity.this, "获取详情失败");
                    }
                });
    }

    private void showDevice(OrderRentDev dev) {
        itemDeviceCode.setText(dev.getDevCode());
        itemModel.setText(dev.getDevType());
        itemBrand.setText(dev.getBrand());
        // An empty status description falls back to a fixed label so the row is not left blank.
        itemStatus.setText(TextUtils.isEmpty(dev.getStopDevStatusDesc()) ? "待报停" : dev.getStopDevStatusDesc());
        itemBtTime.setText(dev.getStopBeginTime());
        itemBtStopTime.setText(dev.getStopEndTime());
        itemBtDays.setText(dev.getStopDays());
        itemOpenTime.setText(dev.getOpenBeginTime());
        // The loaded status wins over the one passed by the caller.
        if (dev.getStopDevStatus() != null) {
            // Example: the intent said 20 but the server now returns another status, so the button
            // is hidden. A null status leaves the intent's value and the visibility unchanged.
            mStopDevStatus = dev.getStopDevStatus();
            String loginUserCode = (String) SPUtils.get(this, "userCode", "");
            buttonSubmit.setVisibility(mStopDevStatus == 20 && TextUtils.equals(loginUserCode, mCreateBy)
                    ? View.VISIBLE : View.GONE);
        }
    }

    private void confirmActualEnd() {
        // Nothing is sent until the positive button is tapped; the negative button only dismisses
        // the dialog.
        new AlertDialog.Builder(this)
                .setMessage("确定结束该设备的报停并启用？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        actualEnd();
                    }
                })
                .show();
    }

    /**
     * Ends the stop now: the device is enabled from the current time.
     */
    private void actualEnd() {
        HashMap<String, String> params = new HashMap<>();
        params.put("stopDevCode", mStopDevCode);
        // openBeginTime is the phone's current time to the minute; the pattern drops seconds.
        params.put("openBeginTime", DateUtils.formatDateTime(new Date(), "yyyy-MM-dd HH:mm"));
        ApiCallHelper.call(this, mBTModel.actualEnd(params), bindToLifecycle(), true,
                new ApiCallback<JsonResponse>() {
                    @Override
                    public void onNetworkSuccess(JsonResponse response) {
                        // An errCode of 0 counts as success. A non-zero code with a message shows
                        // that message. A non-zero code without one, or a null response, shows
                        // nothing, and the screen stays open.
                        if (response != null && response.getErrCode() == 0) {
                            ToastUtil.show(SALEBTDevDetailActivity.this, "启用成功");
                            // The report screen reloads its devices on this event.
                            RxBus.get().post(new RefreshEvent(true));
                            finish();
                        } else if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                            ToastUtil.show(SALEBTDevDetailActivity.this, response.getMessage());
                        }
                    }

                    @Override
                    public void onNetworkFailed(Throwable throwable) {
                        // On a network failure the screen and the status stay as they were, so the
                        // user can confirm again.
                        ToastUtil.show(SALEBTDevDetailActivity.this, "启用失败");
                    }
                });
    }
}
