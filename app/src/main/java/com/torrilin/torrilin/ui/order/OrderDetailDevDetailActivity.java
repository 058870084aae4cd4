/*
 * Shows the enter and exit details of one device on an order. initData reads the order, factory,
 * enter and exit codes from the launching Intent. requestData then fetches a SerDevCargoDetail
 * through the injected OrderModel, and onSuccessData copies six of its values into the ItemLayout
 * rows. Tapping the enter or exit number row opens a Flutter detail page for the code that came in
 * the Intent, not for the one returned by the request.
 */
package com.torrilin.torrilin.ui.order;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.element.SerDevCargoDetail;
import com.torrilin.torrilin.flutter.FlutterNavigator;
import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.item.ItemLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Other screens open this activity through this ARouter path.
 */
@Route(path = "/activity/order_dev_detail")
public class OrderDetailDevDetailActivity extends BaseActivity {

    /**
     * The enter and exit codes come only from the Intent. They decide what the number rows open
     * when tapped, and they are passed to the request as they are, possibly null.
     */
    private String devEnterCode;
    private String devExitCode;
    private String mOrderCode;
    private String mFactoryCode;
    @Inject
    OrderModel mOrderModel;
    private LinearLayoutManager mManager;
    @BindView(R.id.tv_enter_no)
    ItemLayout enterNoLayout;
    @BindView(R.id.tv_enter_rent_time)
    ItemLayout enterRentTimeLayout;
    @BindView(R.id.tv_enter_staff)
    ItemLayout enterStaffLayout;

    @BindView(R.id.tv_exit_no)
    ItemLayout exitNoLayout;
    @BindView(R.id.tv_exit_rent_time)
    ItemLayout exitRentTimeLayout;
    @BindView(R.id.tv_exit_staff)
    ItemLayout exitStaffLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.item_order_detail_dev_detail;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected void initView() {
        enterNoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty code makes the tap do nothing, so a device with no enter or exit
                // record has no detail page to open.
                if (!TextUtils.isEmpty(devEnterCode))
                    FlutterNavigator.navigateToZNEnterDetail(OrderDetailDevDetailActivity.this, devEnterCode, "", 5);
            }
        });
        exitNoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(devExitCode))
                    FlutterNavigator.navigateToZNExitDetail(OrderDetailDevDetailActivity.this, devExitCode, "", 5);
            }
        });
    }

    @Override
    protected CharSequence getTitleName() {
        return "设备详情";
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mOrderCode = intent.getStringExtra("orderCode");
            mFactoryCode = intent.getStringExtra("factoryCode");
            devEnterCode = intent.getStringExtra("devEnterCode");
            devExitCode = intent.getStringExtra("devExitCode");
        }
        // Runs even when there was no Intent; requestData then finds empty codes and returns
        // without a request.
        requestData();
    }

    private void requestData() {
        // The order and factory codes are required, while the enter and exit codes are optional.
        // With an empty factory code no request is made and the six rows keep their layout
        // defaults.
        if (TextUtils.isEmpty(mOrderCode) || TextUtils.isEmpty(mFactoryCode))
            return;
        mOrderModel.getCargoDetail(mOrderCode, mFactoryCode, devEnterCode, devExitCode)
                .compose(bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<SerDevCargoDetail>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SerDevCargoDetail list) {
                        onSuccessData(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged: the rows keep their current text and no error
                        // state is shown.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onSuccessData(SerDevCargoDetail item) {
        enterNoLayout.setText(item.getEnterCode());
        // The enter row's rent time comes from getRentDate, while the exit row uses
        // getExitRentDate.
        enterRentTimeLayout.setText(item.getRentDate());
        enterStaffLayout.setText(item.getEnterStaff());
        exitNoLayout.setText(item.getExitCode());
        exitRentTimeLayout.setText(item.getExitRentDate());
        exitStaffLayout.setText(item.getExitStaff());
    }
}
