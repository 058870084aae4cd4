/*
 * Shows the details of a request to delay uploading a contract. initData reads bizNo, instNo and
 * entrance from the intent, then loads the detail through OrderModel and fills the five item
 * views. Separately it asks ButtonPermissionManager to build the toolbar and bottom buttons, whose
 * handlers open the check log or the accept and reject screens. Tapping the contract code opens
 * that order once the detail has arrived, and any successful OrderRefreshEvent closes the screen.
 */
package com.torrilin.torrilin.ui.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.solmeren.http.ApiCallHelper;
import com.solmeren.http.ApiCallback;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseTitleActivity;
import com.torrilin.torrilin.common.event.OrderRefreshEvent;
import com.torrilin.torrilin.entity.element.ContractFillDelay;
import com.torrilin.torrilin.model.CommonModel;
import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.ui.main.ButtonClickHandler;
import com.torrilin.torrilin.ui.main.ButtonPermissionManager;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.widget.item.RemarkLayout;

import javax.inject.Inject;

@Route(path = "/activity/order/delay_fill_contract")
public class DelayFillContractActivity extends BaseTitleActivity {
    @Inject
    CommonModel mCommonModel;
    @Inject
    OrderModel mOrderModel;

    @BindView(R.id.layout_creator)
    ItemLayout layoutCreator;
    @BindView(R.id.layout_contract_code)
    ItemLayout layoutContractCode;
    @BindView(R.id.layout_customer)
    ItemLayout layoutCustomer;
    @BindView(R.id.layout_delay_days)
    ItemLayout layoutDelayDays;
    @BindView(R.id.layout_delay_reason)
    RemarkLayout layoutDelayReason;
    @BindView(R.id.bottom_button_layout)
    LinearLayout llBottom;

    private String mBizNo;
    private String mInstNo;
    /**
     * Set to -1 when the intent has no entrance extra; that value switches off the permission
     * buttons.
     */
    private int mEntrance;
    /**
     * Null until the detail request succeeds, so taps on the contract code before then do nothing.
     */
    private ContractFillDelay mContractFillDelay;

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delay_fill_contract;
    }

    @Override
    protected CharSequence getTitleName() {
        return "申请延期补传详情";
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // With no intent nothing is requested and the views stay empty.
        if (intent != null) {
            mBizNo = intent.getStringExtra("bizNo");
            mInstNo = intent.getStringExtra("instNo");
            mEntrance = intent.getIntExtra("entrance", -1);
            getDelayFillContractDetail();
            initButtonPermission();
        }
    }

    private void initButtonPermission() {
        // Needs both an entrance and a non-empty bizNo; otherwise the toolbar's more view keeps
        // its layout visibility and no buttons are built.
        if (mEntrance != -1 && !TextUtils.isEmpty(mBizNo)) {
            baseToolbar.getToolbarMore().setVisibility(View.VISIBLE);
            ButtonPermissionManager.initButtonOperator(this, mBizNo, String.valueOf(mEntrance),
                    "18", mCommonModel, baseToolbar.getToolbarMore(),
                    llBottom, new ButtonClickHandler() {
                        @Override
                        public void selectLog() {
                            navigator.navigateToCheckLogList(mBizNo);
                        }

                        @Override
                        public void approvalAccept() {
                            // Accept and reject open the same screen with the same arguments
                            // except the boolean that follows 3, which is true here and false
                            // below.
                            navigator.navigateToRejectOrAccept(mBizNo, 3, true, mInstNo, true);
                        }

                        @Override
                        public void approvalReject() {
                            navigator.navigateToRejectOrAccept(mBizNo, 3, false, mInstNo, true);
                        }
                    });
        }
    }

    /**
     * 请求合同延期补传详情
     */
    private void getDelayFillContractDetail() {
        // An empty or missing bizNo skips the request, leaving every field blank.
        if (!TextUtils.isEmpty(mBizNo)) {
            ApiCallHelper.call(mOrderModel.getService().applyDelayDetail(mBizNo)
                            .map(RxUtil.transformerJsonErrCode()),
                    bindToLifecycle(), new ApiCallback<ContractFillDelay>() {
                        @Override
                        public void onNetworkSuccess(ContractFillDelay contractFillDelay) {
                            // Kept for onViewClick, which needs the order code to open the order.
                            mContractFillDelay = contractFillDelay;
                            layoutCreator.setText(contractFillDelay.getApplicantName());
                            layoutCustomer.setText(contractFillDelay.getCustomerName());
                            layoutContractCode.setText(contractFillDelay.getOrderCode());
                            layoutDelayDays.setText(contractFillDelay.getDelayDays());
                            layoutDelayReason.setText(contractFillDelay.getDelayReason());
                        }

                        @Override
                        public void onNetworkFailed(Throwable throwable) {
                            // A failure only shows the error message; the fields stay empty and
                            // mContractFillDelay stays null.
                            ToastUtil.show(DelayFillContractActivity.this, throwable.getMessage());
                        }
                    });
        }
    }

    @OnClick({R.id.layout_contract_code})
    void onViewClick(View view) {
        if (view != null) {
            switch (view.getId()) {
                case R.id.layout_contract_code:
                    // Guards against a click before the detail has loaded, or against a detail
                    // that has no order code.
                    if (mContractFillDelay != null && !TextUtils.isEmpty(mContractFillDelay.getOrderCode())) {
                        navigator.navigateToOrderDetail(mContractFillDelay.getOrderCode(), null, 2, 2);
                    }
                    break;
            }
        }
    }

    @Subscribe
    public void onRefreshChange(OrderRefreshEvent refreshEvent) {
        // Closes on any successful refresh event, without checking which order it concerns.
        if (refreshEvent.success) {
            finish();
        }
    }
}
