/*
 * Shows one device-demand audit request and lets the user act on it; the request is either added
 * devices or a sales device change, picked by the isChangeDev extra. initData reads bizNo, instNo
 * and entrance, then starts two independent requests. loadDataOrderCode resolves the order code
 * from bizNo and only then loads the change or append detail into the rows and the list.
 * getButtons fetches the permitted actions and splits them between a bottom bar and a top-right
 * popup. A successful withdraw or a successful OrderRefreshEvent closes the screen.
 */
package com.torrilin.torrilin.ui.order;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.solmeren.base.utils.SPUtils;
import com.solmeren.http.JsonCallback;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.order.DevDemandAddListAdapter;
import com.torrilin.torrilin.adapter.order.DevDemandChangeListAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.OrderRefreshEvent;
import com.torrilin.torrilin.common.operator.ButtonOperator;
import com.torrilin.torrilin.entity.element.OrderDev;
import com.torrilin.torrilin.entity.element.OrderDevAppend;
import com.torrilin.torrilin.entity.element.OrderDevAppendAduit;
import com.torrilin.torrilin.entity.element.OrderDevChangeAduit;
import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.model.ZBBYModel;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.widget.item.SelectRelativeLayout;
import com.torrilin.torrilin.widget.item.ShowRelativeLayout;
import com.torrilin.torrilin.widget.view.ActionItem;
import com.torrilin.torrilin.widget.view.RightTitlePopup;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * The screen is reached through the router under this path, so callers must pass bizNo, instNo,
 * isChangeDev and entrance as intent extras for it to load anything.
 */
@Route(path = "/activity/dev_demand_add_check")
public class DevDemandAddCheckActivity extends BaseActivity {

    /**
     * Tapping this row opens the order detail, but only once mOrderCode has been filled by the
     * first request.
     */
    @BindView(R.id.order_code)
    SelectRelativeLayout mOrderCodeLayout;

    @BindView(R.id.staff)
    ShowRelativeLayout mStaffLayout;

    @BindView(R.id.check_time)
    ShowRelativeLayout mApplyTimeLayout;

    /**
     * Shows the request's remarks text in both the change and append cases.
     */
    @BindView(R.id.convention)
    TextView mTvConvention;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * This row and the six below it, through layoutCustomerBearFreight, are hidden in initData for
     * a change check and filled only by onSuccessDataAppend.
     */
    @BindView(R.id.layout_useDate)
    ItemLayout layoutUseDate;

    @BindView(R.id.layout_kilometre)
    ItemLayout layoutKilometre;

    @BindView(R.id.layout_open_address)
    ItemLayout layoutOpenAddress;

    @BindView(R.id.layout_close_address)
    ItemLayout layoutCloseAddress;

    @BindView(R.id.layout_worktype)
    ItemLayout layoutWorkType;

    @BindView(R.id.layout_actualfreight)
    ItemLayout layoutActualFreight;

    @BindView(R.id.layout_customer_bearfreight)
    ItemLayout layoutCustomerBearFreight;

    /**
     * The payment rows from here to layoutPrepayFreight are filled only for append checks;
     * onSuccessDataAppend shows or hides them by balance type.
     */
    @BindView(R.id.layout_owe_days)
    ItemLayout layoutOweDays;

    @BindView(R.id.layout_balance_type)
    ItemLayout layoutBalanceType;

    @BindView(R.id.layout_bond_ratio)
    ItemLayout layoutBondRatio;

    @BindView(R.id.layout_prepay_rent)
    ItemLayout layoutPrepayRent;

    @BindView(R.id.layout_prepay_bond)
    ItemLayout layoutPrepayBond;

    @BindView(R.id.layout_prepay_freight)
    ItemLayout layoutPrepayFreight;

    /**
     * Its label becomes the check-log string or "更多" depending on the buttons returned; a tap
     * either opens mTopRightMenu or goes straight to the log list.
     */
    @BindView(R.id.tv_more)
    TextView mTvLog;

    @BindView(R.id.ll_prepay_fee)
    LinearLayout llPrePay;

    @BindView(R.id.main_layout)
    RelativeLayout mMainLayout;

    /**
     * Made visible only for append checks in initData, so for change checks it keeps whatever
     * visibility the layout gives it.
     */
    @BindView(R.id.layout_balance_prepay)
    LinearLayout mLayoutBalancePrepay;

    @BindView(R.id.button_layout)
    LinearLayout mButtonLayout;
    /**
     * Both models are assigned by DevDemandAddCheckActivity_MembersInjector when initInjector
     * runs, before any request is made.
     */
    @Inject
    OrderModel mOrderModel;
    @Inject
    ZBBYModel mZBBYModel;
    /**
     * mInstNo is only passed on to the accept and reject screens, while mBizNo keys every request
     * made here.
     */
    private String mInstNo;//实例编号
    private String mBizNo;//wfCode
    /**
     * Selects the title, the hidden rows, the detail endpoint, the list adapter and the button
     * type code sent to getButtons.
     */
    private boolean mIsChangeDevCheck;
    /**
     * Stays null until the order-code lookup succeeds; both detail loads and the order-row click
     * are skipped while it is empty.
     */
    private String mOrderCode;
    /**
     * Defaults to 2 when the extra is missing; it is sent as the first button-permission argument
     * and also picks the title wording.
     */
    private int mEntrance;


    /**
     * Created only when addTopRightMenuItems receives popup buttons other than a lone log entry;
     * while it is null the tv_more tap opens the log list directly.
     */
    private RightTitlePopup mTopRightMenu;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dev_demand_add_check;
    }

    @Override
    protected CharSequence getTitleName() {
        // Entrance 2, which is also the default, gives the detail titles; any other value gives
        // the approval titles.
        if (mEntrance == 2) {
            return mIsChangeDevCheck ? "销售换机详情" : "新增设备需求详情";
        }
        return mIsChangeDevCheck ? "销售换机审批" : "新增设备需求审批";

    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        // The three prepay rows are switched to ItemLayout.TYPE_VIEW before any data is set on
        // them.
        layoutPrepayRent.setTypeView(ItemLayout.TYPE_VIEW);
        layoutPrepayBond.setTypeView(ItemLayout.TYPE_VIEW);
        layoutPrepayFreight.setTypeView(ItemLayout.TYPE_VIEW);
    }

    @Override
    protected void initData() {
        // With no intent, no field is set and neither request starts, so the screen stays empty.
        if (getIntent() != null) {
            mBizNo = getIntent().getStringExtra("bizNo");
            mInstNo = getIntent().getStringExtra("instNo");
            mIsChangeDevCheck = getIntent().getBooleanExtra("isChangeDev", false);
            // Change checks hide the seven append-only rows, while append checks reveal the
            // balance and prepay block instead.
            if (mIsChangeDevCheck) {
                layoutCustomerBearFreight.setVisibility(View.GONE);
                layoutActualFreight.setVisibility(View.GONE);
                layoutWorkType.setVisibility(View.GONE);
                layoutCloseAddress.setVisibility(View.GONE);
                layoutOpenAddress.setVisibility(View.GONE);
                layoutKilometre.setVisibility(View.GONE);
                layoutUseDate.setVisibility(View.GONE);
            } else {
                mLayoutBalancePrepay.setVisibility(View.VISIBLE);
            }
            // Read before getButtons because the permission request sends it.
            mEntrance = getIntent().getIntExtra("entrance", 2);
            // The two requests run independently, so buttons may appear before or after the detail
            // data.
            loadDataOrderCode();
            getButtons();
        }


    }

    @OnClick({R.id.order_code, R.id.btn_refuse, R.id.btn_accept, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_code:  //跳转订单详情
                if (!TextUtils.isEmpty(mOrderCode)) {
                    navigator.navigateToOrderDetail(mOrderCode, false);
                }
                break;
            case R.id.btn_refuse:
                // Both layout buttons use the five-argument navigation with only the accept flag
                // differing; the buttons built in addButtons use the six-argument form with an
                // extra true.
                navigator.navigateToRejectOrAccept(null, 0, false, mInstNo, mBizNo);
                break;
            case R.id.btn_accept:
                navigator.navigateToRejectOrAccept(null, 0, true, mInstNo, mBizNo);
                break;
            case R.id.tv_more:
                // The popup exists only when extra top-right actions were returned; otherwise the
                // same label acts as a plain log link.
                if (mTopRightMenu != null) {
                    mTopRightMenu.show(view);
                } else {
                    navigator.navigateToCheckLogList(mBizNo);
                }
                break;
            default:
                break;
        }
    }

    private void loadDataOrderCode() {
        // Without a bizNo nothing is loaded and the page stays blank. Request errors are printed
        // and shown in a toast.
        if (!TextUtils.isEmpty(mBizNo)) {
            // The raw JsonCallback is not unwrapped here, so onSuccessDataOrderCode checks success
            // itself; bindToLifecycle ties the request to this activity's lifecycle.
            mOrderModel.getService().getOrderCodeByWfCode(mBizNo).compose(bindToLifecycle())
                    .compose(RxUtil.applySchedulers())
                    .subscribe(new Observer<JsonCallback>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(JsonCallback item) {
                            onSuccessDataOrderCode(item);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ToastUtil.show(DevDemandAddCheckActivity.this, "加载失败");
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Runs only after onSuccessDataOrderCode has set mOrderCode; errors are only printed, leaving
     * the order-code row filled and the rest blank.
     */
    private void loadDataChange() {
        if (!TextUtils.isEmpty(mOrderCode)) {
            // transformerJsonCallback unwraps the response into an OrderDevChangeAduit before it
            // reaches onNext.
            mOrderModel.getService().omsOrderDevChangeAduitDetail(mOrderCode, mBizNo)
                    .map(RxUtil.transformerJsonCallback())
                    .compose(bindToLifecycle())
                    .compose(RxUtil.applySchedulers())
                    .subscribe(new Observer<OrderDevChangeAduit>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(OrderDevChangeAduit data) {
                            onSuccessDataChange(data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * The append counterpart of loadDataChange, with the same precondition on mOrderCode and the
     * same print-only error handling.
     */
    private void loadDataAppend() {
        if (!TextUtils.isEmpty(mOrderCode)) {
            mOrderModel.getService().omsOrderDevAppendAduitDetail(mOrderCode, mBizNo)
                    .map(RxUtil.transformerJsonCallback())
                    .compose(bindToLifecycle())
                    .compose(RxUtil.applySchedulers())
                    .subscribe(new Observer<OrderDevAppendAduit>() {


                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(OrderDevAppendAduit data) {
                            onSuccessDataAppend(data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * A null response, a missing msg or an unsuccessful msg leaves the page silently without order
     * code or detail.
     */
    private void onSuccessDataOrderCode(JsonCallback item) {
        if (item != null && item.getMsg() != null) {
            if (item.getMsg().isSuccess()) {
                // The payload is cast to String, so a non-string data value from the server would
                // throw a ClassCastException here.
                mOrderCode = (String) item.getData();
                mOrderCodeLayout.setText(mOrderCode);
                // The detail endpoint matches the check type, so each check type gets its own
                // response type and adapter.
                if (mIsChangeDevCheck) {
                    loadDataChange();
                } else {
                    loadDataAppend();
                }
            }
        }
    }

    /**
     * Fills the common header rows and builds a two-item list for the change adapter.
     */
    private void onSuccessDataChange(OrderDevChangeAduit data) {
        if (data != null) {
            mStaffLayout.setText(data.getCreateName());
            mApplyTimeLayout.setText(data.getCreateTime());
            mTvConvention.setText(data.getRemarks());
            List<OrderDev> orderDevs = new ArrayList<>();
            OrderDev orderDevBefore = data.getOmsOrderDevBefore();
            OrderDev orderDevAfter = data.getOmsOrderDevAfter();
            // The order is fixed: position 0 holds the device before the change and position 1 the
            // device after. Both are added even when null.
            orderDevs.add(orderDevBefore);
            orderDevs.add(orderDevAfter);
            DevDemandChangeListAdapter adapter = new DevDemandChangeListAdapter(orderDevs);
            mRecyclerView.setAdapter(adapter);

        }
    }

    /**
     * Fills the header, freight, route and payment rows, then hands the appended devices to the
     * list adapter.
     */
    private void onSuccessDataAppend(OrderDevAppendAduit data) {
        if (data != null) {
            mStaffLayout.setText(data.getCreateName());
            mApplyTimeLayout.setText(data.getCreateTime());
            mTvConvention.setText(data.getRemarks());
            // An empty or null freight amount is shown as "0.00" rather than left blank; the
            // customer-borne freight below follows the same rule.
            if (!TextUtils.isEmpty(data.getActualFreight()))
                layoutActualFreight.setText(data.getActualFreight());
            else
                layoutActualFreight.setText("0.00");
            if (!TextUtils.isEmpty(data.getCustomerBearFreight()))
                layoutCustomerBearFreight.setText(data.getCustomerBearFreight());
            else
                layoutCustomerBearFreight.setText("0.00");
            layoutWorkType.setText(data.getWorkTypeName());
            layoutCloseAddress.setText(data.getCloseAddress());
            layoutOpenAddress.setText(data.getOpenAddress());
            layoutKilometre.setText(data.getKilometre());
            layoutUseDate.setText(data.getUseDate());
            // Only the exact value "1" means prepay: the owing-days row is hidden and the bond
            // ratio and three prepay amounts are shown. Any other value, including null or empty,
            // takes the post-pay branch. For example "2" hides the prepay block and bond ratio and
            // shows the account period.
            if (!TextUtils.isEmpty(data.getBalanceType()) && "1".equals(data.getBalanceType())) {
                layoutOweDays.setVisibility(View.GONE);
                layoutBalanceType.setText(getString(R.string.pre_pay));
                layoutBondRatio.setText(String.valueOf(data.getCautionMoneyPercent()));
                layoutPrepayRent.setText(data.getPrepayAppendRent());
                layoutPrepayBond.setText(data.getPrepayAppendBond());
                layoutPrepayFreight.setText(data.getPrepayAppendFreight());
                layoutPrepayBond.setTvBottomVisible(View.GONE);
            } else {
                llPrePay.setVisibility(View.GONE);
                layoutBondRatio.setVisibility(View.GONE);
                layoutBalanceType.setText(getString(R.string.post_pay));
                layoutOweDays.setText(String.valueOf(data.getAccountPeriod()));
            }
            // The list from the response goes to the adapter as is, and each successful load
            // replaces the previous adapter.
            List<OrderDevAppend> orderDevAppends = data.getOmsOrderDevAppends();
            DevDemandAddListAdapter adapter = new DevDemandAddListAdapter(orderDevAppends);
            mRecyclerView.setAdapter(adapter);

        }
    }

    /**
     * Any OrderRefreshEvent with success set closes this screen; events with success false are
     * ignored.
     */
    @Subscribe
    public void onRefreshChange(OrderRefreshEvent event) {
        if (event.success) {
            finish();
        }
    }

    private void getButtons() {
        // The type code is "3" for a change check and "2" for an append check, sent with the
        // entrance as a string and the bizNo.
        mOrderModel.getService().getButtonPerssion("" + mEntrance, (mIsChangeDevCheck ? 3 : 2) + "", mBizNo)
                .map(RxUtil.transformerJsonResponse()).compose(bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<List<ButtonOperator>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<ButtonOperator> bottomButtons) {
                        // A null or empty list builds no bar and no popup, so tv_more keeps the
                        // log label and opens the log list directly. Request errors are ignored.
                        if (bottomButtons != null && bottomButtons.size() != 0) {
                            addButtons(bottomButtons);
                        } else {
                            mTvLog.setText(R.string.check_log);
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
     * 添加底部按钮
     */
    private void addButtons(List<ButtonOperator> buttonOperators) {
        // The bar is inflated and added once per call, anchored to the bottom of mMainLayout, so a
        // second call would stack a second bar.
        LayoutInflater inflater = getLayoutInflater();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.layout_foot_bar_buttons, null);
        mMainLayout.addView(linearLayout, lp);
        LinearLayout.LayoutParams lpButton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Equal weights split the bar width evenly among the bottom buttons.
        lpButton.weight = 1;
        Button button;
        List<ButtonOperator> topButtons = new ArrayList<>();
        for (int i = 0; i < buttonOperators.size(); i++) {
            ButtonOperator buttonOperator = buttonOperators.get(i);
            // Position "1" sends the action to the popup; any other value, including null, makes a
            // bottom button.
            if (TextUtils.equals(buttonOperator.getPosition(), "1")) {//加入右上角菜单
                topButtons.add(buttonOperator);
            } else {//底部按钮
                button = (Button) inflater.inflate(R.layout.layout_foot_bar_button, null);
                button.setText(buttonOperator.getButtonName());
                // A lone operator gets the toolbar colour. Otherwise the colour depends on the
                // index in the full list, popup entries included. For [popup, A, B], A at index 1
                // is white on toolbar colour and B at index 2 is black on white.
                if (buttonOperators.size() == 1) {
                    button.setTextColor(Color.WHITE);
                    button.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
                } else {
                    if (i % 2 == 0) {
                        button.setTextColor(Color.BLACK);
                        button.setBackgroundColor(Color.WHITE);
                    } else {
                        button.setTextColor(Color.WHITE);
                        button.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
                    }
                }
                // The tag carries the button code that mOnClickListener compares against.
                button.setTag(buttonOperator.getButtonCode());
                button.setOnClickListener(mOnClickListener);
                linearLayout.addView(button, lpButton);
            }
        }
        // Called even when the list is empty, so the log label is always set on this path.
        addTopRightMenuItems(topButtons);
    }

    /**
     * Only codes AUDIT_1002 (refuse) and AUDIT_1001 (accept) react; a bottom button with any other
     * code does nothing when tapped.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if ("AUDIT_1002".equals(v.getTag())) {//拒绝
                navigator.navigateToRejectOrAccept(null, 0, false, mInstNo, mBizNo, true);
            } else if ("AUDIT_1001".equals(v.getTag())) {//同意
                navigator.navigateToRejectOrAccept(null, 0, true, mInstNo, mBizNo, true);
            }
        }
    };

    /**
     * 撤回审核流
     */
    private void withdrawAuditInst() {
        // The stored user code and name, defaulting to "" when absent, are sent as both submitter
        // and updater alongside the bizNo.
        HashMap<String, Object> optionsReject = new HashMap<>();
        String userCode = (String) SPUtils.get(this, "userCode", "");
        String userName = (String) SPUtils.get(this, "userName", "");
        optionsReject.put("bizNo", mBizNo);
        optionsReject.put("submitUserCode", userCode);
        optionsReject.put("submitUserName", userName);
        optionsReject.put("updateUserCode", userCode);
        optionsReject.put("updateUserName", userName);
        mZBBYModel.withdrawAuditInst(optionsReject)
                .compose(bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonResponse resp) {
                        // Success closes the screen, an unsuccessful response shows the server
                        // message, and a failed request shows a generic toast.
                        if (resp != null && resp.isSuccess()) {
                            finish();
                        } else if (!resp.isSuccess()) {
                            ToastUtil.show(DevDemandAddCheckActivity.this, resp.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(DevDemandAddCheckActivity.this, "撤回失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 初始化menu列表
     */
    private void addTopRightMenuItems(List<ButtonOperator> topButtons) {
        // Falls back to the check-log label when there are no popup actions or only the
        // SELECT_LOG_1001 one, which tv_more can open without a menu.
        if (topButtons == null || topButtons.size() == 0 || (topButtons.size() == 1 && TextUtils.equals("SELECT_LOG_1001", topButtons.get(0).getButtonCode()))) {
            mTvLog.setText(R.string.check_log);
        } else {
            mTvLog.setText("更多");
            int resId;
            // The popup is created lazily here, so its presence alone later tells onViewClicked
            // whether to show it.
            if (mTopRightMenu == null) {
                initTopRightMenu();
            }
            for (ButtonOperator buttonOperator : topButtons) {
                if (buttonOperator != null) {
                    // AUDIT_1004 gets its own icon; the log code and every other code share the
                    // log icon.
                    switch (buttonOperator.getButtonCode()) {
                        case "SELECT_LOG_1001":
                            resId = R.mipmap.ic_check_log;
                            break;
                        case "AUDIT_1004":
                            resId = R.mipmap.icon_ch;
                            break;
                        default:
                            resId = R.mipmap.ic_check_log;
                            break;
                    }
                    // Each item keeps its button code so the popup click listener can dispatch on
                    // it.
                    mTopRightMenu.addAction(new ActionItem(this, buttonOperator.getButtonName(), buttonOperator.getButtonCode(), resId));
                }
            }
        }
    }

    /**
     * 初始化选择框
     */
    private void initTopRightMenu() {
        if (mTopRightMenu == null) {
            mTopRightMenu = new RightTitlePopup(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mTopRightMenu.setItemOnClickListener(new RightTitlePopup.OnItemOnClickListener() {
                @Override
                public void onItemClick(ActionItem item, int position) {
                    // AUDIT_1003 asks for confirmation and then withdraws, and SELECT_LOG_1001
                    // opens the log list. Other codes, including AUDIT_1004, have no action in
                    // this listener.
                    String itemString = String.valueOf(item.getActionCode());
                    if (!TextUtils.isEmpty(itemString)) {
                        if (itemString.equals("AUDIT_1003")) {//撤回
                            new AlertDialog.Builder(DevDemandAddCheckActivity.this).setMessage("确定撤回？")
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).setPositiveButton("撤回", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    withdrawAuditInst();
                                }
                            }).show();
                        } else if (itemString.equals("SELECT_LOG_1001")) {//查看日志
                            navigator.navigateToCheckLogList(mBizNo);
                        }
                    }
                }
            });
        }
    }
}
