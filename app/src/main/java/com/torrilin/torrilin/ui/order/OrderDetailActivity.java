/*
 * Shows one order's detail screen. It resolves an order code, either straight from the intent or
 * by looking up a business number, then loads the order, fills the header and builds eleven tab
 * fragments in a vertical tab layout. Once the order arrives it also asks the server which action
 * buttons to offer. Buttons whose position is "1" go into a popup under the more label, the others
 * into a bottom bar, and each button's code picks a navigation or a request. Tab setup only runs
 * while a flag set in onPostResume and cleared in onPause is up, and a pending flag replays it
 * later.
 */
package com.torrilin.torrilin.ui.order;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.solmeren.base.utils.SPUtils;
import com.solmeren.http.ApiCallHelper;
import com.solmeren.http.ApiCallback;
import com.solmeren.http.JsonCallback;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.OrderRefreshEvent;
import com.torrilin.torrilin.common.operator.ButtonOperator;
import com.torrilin.torrilin.entity.element.ContactDetail;
import com.torrilin.torrilin.entity.element.DevExitDemand;
import com.torrilin.torrilin.entity.element.Order;
import com.torrilin.torrilin.entity.element.OrderFence;
import com.torrilin.torrilin.entity.element.OrderSign;
import com.torrilin.torrilin.flutter.FlutterNavigator;
import com.torrilin.torrilin.model.BalanceModel;
import com.torrilin.torrilin.model.ContactModel;
import com.torrilin.torrilin.model.DevExitModel;
import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.model.ProcModel;
import com.torrilin.torrilin.model.StockModel;
import com.torrilin.torrilin.ui.balance.BalanceEditActivity;
import com.torrilin.torrilin.ui.bill.BillAddActivity;
import com.torrilin.torrilin.ui.charge.ChargeAddActivity;
import com.torrilin.torrilin.ui.receivable.ReceivableListFragment;
import com.torrilin.torrilin.ui.refund.RefundListFragment;
import com.torrilin.torrilin.util.RXViewUtils;
import com.torrilin.torrilin.util.StringUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.widget.item.RemarkLayout;
import com.torrilin.torrilin.widget.view.ActionItem;
import com.torrilin.torrilin.widget.view.RightTitlePopup;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;
import q.rorbin.verticaltablayout.widget.TabView;

/**
 * 订单详情
 */
@Route(path = "/activity/order_detail")
public class OrderDetailActivity extends BaseActivity {
    /**
     * Request codes only tell the two launches apart; onActivityResult switches on the result
     * code, so neither value is checked when a result comes back.
     */
    private final int REQUEST_CODE_CHARGE = 1;
    private final int REQUEST_CODE_BALANCE = 2;
    /**
     * 订单编号
     */
    private String mOrderCode;
    /**
     * 流程编号
     */
    private String mInstanceNo;
    /**
     * 业务号,不为空则通过它获得orderCode
     */
    private String mBizNo;
    /**
     * Set only from the detail response in requestData. Action buttons are created only after
     * that, because initOperator runs from the same response and returns early while this is null.
     */
    private Order mOrder;
    //返回按钮右侧更多显示控件
    RightTitlePopup mTopRightMenu;


    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.iv_order_name)
    ImageView mIvOrderIcon;
    @BindView(R.id.tv_order_status)
    TextView mOrderStatus;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_enterprise_name)
    TextView tvEnterpriseName;
    @BindView(R.id.vertical_tab_layout)
    VerticalTabLayout mVerticalTabLayout;

    @BindView(R.id.layout_operator)
    LinearLayout mLayoutOperator;

    /**
     * Titles line up by index with the list from getmFragmentList: the adapter labels tab i with
     * title i and shows fragment i. Keep both orders and both counts (eleven) in step, and note
     * that index 2 is the sign tab that requestData jumps to.
     */
    private String [] mVerticalTitles = new String[]{ "基本信息","设备需求","签约信息","设备列表" , "进 退 场","修改记录","来 款 单","账   单","对 账 单", "应收调整","退 款 单"};
    /**
     * Rebuilt with new fragment instances each time initDataView runs.
     */
    private List<Fragment> mFragmentList;
    //基本信息
    OrderDetailInfoFragment mOrderDetailInfoFragment;
    //设备需求
    OrderDetailDevNeedsFragment mOrderDetailDevNeedsFragment;
    //设备列表
    OrderDetailDevListFragment mOrderDetailDevListFragment;
    //进退场
    OrderDetailEnterExitListFragment mOrderDetailEnterExitListFragment;
    //修改记录
    OrderDetailUpdateLogFragment mOrderDetailUpdateLogFragment;
    //签约信息
    OrderDetailSignFragment mOrderDetailSignFragment;
    //来款单
    OrderDetailChargeFragment mOrderDetailChargeFragment;
    //账单
    OrderDetailBalanceFragment mOrderDetailBalanceFragment;
    //对账单
    OrderDetailBillFragment mOrderDetailBillFragment;
    //应收调整
    ReceivableListFragment mReceivableListFragment;
    //退款单
    RefundListFragment mRefundListFragment;

    //是否可提交事务，为true时方可提交事务
    private boolean isTransactionSafe;
    //是否有事务待提交
    private boolean isTransactionPending;

    /**
     * Entrance code from the intent, default 2; it is sent as a string to the button permission
     * request and decides which buttons the server returns.
     */
    private int mEntrance;
    /**
     * When the intent passes false, the more label is hidden for the whole screen, so neither the
     * popup nor the log shortcut can be reached.
     */
    boolean tvMoreVisible;

    /**
     * Tab selected after setup; taken from the intent (default 0) and moved to 2 by requestData
     * for orders in status 20.
     */
    private int mTabIndex;

    /**
     * Created once and reused; it stays on screen across the business-number lookup and the detail
     * load, and is dismissed when the detail request completes or fails.
     */
    private ProgressDialog mProgressDialog;

    @Inject
    OrderModel mOrderModel;

    @Inject
    StockModel mStockModel;

    @Inject
    BalanceModel mBalanceModel;

    @Inject
    ProcModel mProcModel;

    @Inject
    ContactModel mContactModel;
    @Inject
    DevExitModel mDevExitModel;

    @BindView(R.id.fab_map_order_device)
    ImageView mFabMapDevice;

    @BindView(R.id.btn_refuse)
    Button mBtRefuse;
    @BindView(R.id.btn_accept)
    Button mBtAccept;
    @BindView(R.id.btn_resubmit)
    Button mBtResubmit;
    @BindView(R.id.iv_enterprise_auth)
    ImageView ivEnterpriseAuth;
    @BindView(R.id.iv_customer_auth)
    ImageView ivCustomerAuth;
    @BindView(R.id.accept_refuse)
    View mAcceptRefuseLayout;
    @BindView(R.id.tv_more)
    TextView tvMore;
    ContactDetail mContactDetail;
    /**
     * Device and fence data cached by loadDeviceMapData, so a map click after the silent preload
     * opens the map with no further request.
     */
    private OrderFence mOrderFence;

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected CharSequence getTitleName() {
        return "订单详情";
    }

    @Override
    protected void initView() {
        // Order code wins over business number: if both extras are given, the lookup is skipped.
        // If neither is given, no request is made and no progress dialog appears.
        mOrderCode = getIntent().getStringExtra("orderCode");
        mInstanceNo = getIntent().getStringExtra("instNo");
        mBizNo = getIntent().getStringExtra("bizNo");
        mTabIndex = getIntent().getIntExtra("tabIndex", 0);
        mEntrance = getIntent().getIntExtra("entrance", 2);
        tvMoreVisible = getIntent().getBooleanExtra("tvMoreVisible" , true);
        if(!tvMoreVisible){
            tvMore.setVisibility(View.GONE);
        }
        // Both branches show the same dialog; the business-number branch reaches requestData only
        // after onOrderCodeFetched has a non-empty code.
        if (!TextUtils.isEmpty(mOrderCode)) {
            showProgressDialog();
            requestData();
        } else if (!TextUtils.isEmpty(mBizNo)) {
            showProgressDialog();
            getOrderCodeByWfCode(mBizNo);
        }
    }

    @OnClick({R.id.btn_refuse, R.id.btn_accept, R.id.btn_resubmit , R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refuse:
                if (!TextUtils.isEmpty(mOrderCode)) {
                    // Refuse and accept differ only in the boolean passed (false here, true for
                    // accept). Both are skipped while the order code is still unknown.
                    navigator.navigateToRejectOrAccept(mOrderCode, 2, false, mInstanceNo, true);
                }
                break;
            case R.id.btn_accept:
                if (!TextUtils.isEmpty(mOrderCode)) {
                    navigator.navigateToRejectOrAccept(mOrderCode, 2, true, mInstanceNo, true);
                }
                break;
            case R.id.btn_resubmit:
                // Proceeds only once the sign tab fragment exists and holds sign data, which it
                // holds only after the detail load has built the tabs.
                if (mOrderDetailSignFragment != null && mOrderDetailSignFragment.getOrderSign() != null) {
                    navigator.navigateToUploadContract(mOrder.getOrderCode(),
                            mOrderDetailSignFragment.getOrderSign(),
                            "");
                }
                break;
            case R.id.tv_more:
                // The popup stays null when the server offered no top buttons, or only the log
                // button. In that case the label acts as a direct link to the check log list,
                // matching the text set in addMoreOperator.
                if(mTopRightMenu == null){
                    if(mOrder != null){
                        navigator.navigateToCheckLogList(mOrder.getOrderCode());
                    }
                }else {
                    mTopRightMenu.show((View) view.getParent());
                }
                break;
            default:
                break;
        }
    }

    @Override

    protected void onPostResume() {
        // Marks fragment transactions as allowed, then replays a tab setup that initDataView had
        // to defer while the screen was not resumed.
        super.onPostResume();
        isTransactionSafe = true;
        if(isTransactionPending){
            isTransactionPending = false;
            initDataView();
        }
    }

    @Override
    protected void onPause() {
        // Lowering the flag here makes any detail response that arrives while paused set the
        // pending flag instead of committing fragments.
        super.onPause();
        isTransactionSafe = false;
    }

    /**
     * Header text is set at once, and the fragment list is built even when the transaction has to
     * wait. This way the field references, such as the sign fragment used by several buttons,
     * exist as soon as the order is loaded.
     */
    private void initDataView() {
        initTitleView(mOrder);

        mFragmentList = getmFragmentList();
        // Fragment transactions committed after onSaveInstanceState throw IllegalStateException.
        // Tab setup therefore runs only between onPostResume and onPause. If the detail response
        // arrives outside that window, setup is deferred to the next onPostResume.
        if(isTransactionSafe){
            // The adapter's count is the title array length, so a title added without a matching
            // fragment in getmFragmentList would index past the list.
            mVerticalTabLayout.setupWithFragment(getSupportFragmentManager(), R.id.fragment_container, mFragmentList, new TabAdapter() {
                @Override
                public int getCount() {
                    // Eleven tabs, one per title; badges, backgrounds and icons are the same for
                    // every position.
                    return mVerticalTitles.length;
                }

                @Nullable
                @Override
                public ITabView.TabBadge getBadge(int position) {
                    return null;
                }

                @Override
                public ITabView.TabIcon getIcon(int position) {
                    return new ITabView.TabIcon.Builder()
                            .setIcon(R.mipmap.ic_vertical_tab_indicator, 0)
                            .setIconSize(8, 40)
                            .setIconGravity(Gravity.START)
                            .setIconMargin(20)
                            .build();
                }

                @Override
                public ITabView.TabTitle getTitle(int position) {
                    return new ITabView.TabTitle.Builder()
                            .setContent(mVerticalTitles[position])
                            .build();
                }

                @Override
                public int getBackground(int position) {
                    return 0;
                }
            });

            mVerticalTabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabView tab, int position) {
                    // The selected fragment's onResume is called by hand, so each tab switch
                    // re-runs that fragment's resume logic, for example to reload its list.
                    mFragmentList.get(position).onResume();
                    tab.getTitleView()
                            .setTextColor(getResources().getColor(R.color.blue_008B));
                }

                @Override
                public void onTabReselected(TabView tab, int position) {
                }
            });

            // Tab 0 is coloured before the requested tab is selected, because the listener only
            // colours tabs selected after it was added.
            mVerticalTabLayout.getTabAt(0)
                    .getTitleView()
                    .setTextColor(getResources().getColor(R.color.blue_008B));

            // Selecting the stored index fires the listener above. With mTabIndex 2, for example,
            // the sign fragment is shown and resumed and its title turns blue.
            mVerticalTabLayout.setTabSelected(mTabIndex);
        } else {
            // The fragments built above are kept in mFragmentList, and onPostResume calls
            // initDataView again, which rebuilds them before committing.
            isTransactionPending = true;
        }
    }

    /**
     * Builds eleven new fragments and also stores each one in its field, so later handlers can
     * reach for example the sign fragment. The add order below must match the title array.
     */
    private List<Fragment> getmFragmentList() {
        List<Fragment> fragments = new ArrayList<>();
        mOrderDetailInfoFragment = (OrderDetailInfoFragment) OrderDetailInfoFragment.getInstance(mOrder);
        mOrderDetailDevNeedsFragment = (OrderDetailDevNeedsFragment) OrderDetailDevNeedsFragment.getInstance(mOrder);
        mOrderDetailSignFragment = (OrderDetailSignFragment) OrderDetailSignFragment.getInstance(mOrder);
        // The first three tabs receive the whole Order, while the list tabs from here on receive
        // only its code and load their own data.
        mOrderDetailDevListFragment = (OrderDetailDevListFragment) OrderDetailDevListFragment.getInstance(mOrder.getOrderCode());
        mOrderDetailEnterExitListFragment = (OrderDetailEnterExitListFragment) OrderDetailEnterExitListFragment.getInstance(mOrder.getOrderCode());
        mOrderDetailUpdateLogFragment = (OrderDetailUpdateLogFragment) OrderDetailUpdateLogFragment.getInstance(mOrder.getOrderCode());
        mOrderDetailChargeFragment = (OrderDetailChargeFragment) OrderDetailChargeFragment.getInstance(mOrder.getOrderCode());
        mOrderDetailBalanceFragment = (OrderDetailBalanceFragment) OrderDetailBalanceFragment.getInstance(mOrder.getOrderCode());
        mOrderDetailBillFragment = OrderDetailBillFragment.getInstance(mOrder.getOrderCode());
        // Receivable and refund lists are created from mOrderCode and not from mOrder; both hold
        // the same code once requestData has run.
        mReceivableListFragment = ReceivableListFragment.getInstance(0, true, mOrderCode);
        mRefundListFragment = RefundListFragment.getInstance(0, true, mOrderCode);

        // Add order sets tab position: 0 info, 1 device needs, 2 sign, 3 device list, 4
        // enter/exit, 5 update log, 6 charge, 7 balance, 8 bill, 9 receivable, 10 refund.
        fragments.add(mOrderDetailInfoFragment);
        fragments.add(mOrderDetailDevNeedsFragment);
        fragments.add(mOrderDetailSignFragment);
        fragments.add(mOrderDetailDevListFragment);
        fragments.add(mOrderDetailEnterExitListFragment);
        fragments.add(mOrderDetailUpdateLogFragment);
        fragments.add(mOrderDetailChargeFragment);
        fragments.add(mOrderDetailBalanceFragment);
        fragments.add(mOrderDetailBillFragment);
        fragments.add(mReceivableListFragment);
        fragments.add(mRefundListFragment);

        return fragments;
    }

    /**
     * Fills the header from the order; each field is skipped when its value is null, so the
     * layout's default text stays in place.
     */
    private void initTitleView(Order item) {
        if(item==null) {
            return;
        }

        if(item.getOrderCode()!=null) {
            StringBuffer builderName = new StringBuffer();
            tvOrderName.setTextIsSelectable(true);
            // Source 1 marks an online order: the name becomes, for example, "线上：" followed by the
            // order code, and the icon and text colour change. Any other source shows the bare
            // code.
            if(item.getSource()!= null && 1 == item.getSource()) {
                builderName.append("线上：");
                mIvOrderIcon.setImageResource(R.mipmap.icon_xshs);
                tvOrderName.setTextColor(getResources().getColor(R.color.yellow_fff554));
            }
            builderName.append(item.getOrderCode());
            tvOrderName.setText(builderName.toString());
        }

        if(item.getCustomerName()!=null){
            tvCustomerName.setText(item.getCustomerName());
            tvCustomerName.setTextIsSelectable(true);
        }
        // An empty enterprise name shows "(个人)" and a set one is wrapped in brackets, so the label
        // always has a value.
        tvEnterpriseName.setText("(" + (TextUtils.isEmpty(item.getEnterpriseName()) ? "个人" : item.getEnterpriseName()) + ")");


        if(item.getOrderInfo() != null && item.getOrderInfo().getProjectName() != null){
            tvProjectName.setText(item.getOrderInfo().getProjectName());
            tvProjectName.setTextIsSelectable(true);
        }

        // Status codes map to the labels shown; a value outside 10, 20, 30, 40, 50, 60 and 90
        // leaves the status text unchanged.
        if(item.getStatus() != null){
            switch (item.getStatus()){
                case 10:
                    mOrderStatus.setText("已下单");
                    break;
                case 20:
                    mOrderStatus.setText("待签约");
                    break;
                case 30:
                    mOrderStatus.setText("已签约");
                    break;
                case 40:
                    mOrderStatus.setText("进行中");
                    break;
                case 50:
                    mOrderStatus.setText("已完成");
                    break;
                case 60:
                    mOrderStatus.setText("已终止");
                    break;
                case 90:
                    mOrderStatus.setText("已作废");
                    break;
                default:
                    break;
            }
        }

    }

    @BindView(R.id.tv_project_name)
    TextView tvProjectName;

    /**
     * Starts two requests at the same time: the map button check and the order detail. The detail
     * response drives the rest of the screen: tab choice, buttons, tabs and auth badges, in that
     * order.
     */
    private void requestData() {
        showMapFab();

        // 订单详情
        mOrderModel.getService().detail(mOrderCode)
                .compose(bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<JsonResponse<Order>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonResponse<Order> item) {

                        mOrder = item.getData();

                        // A response with no order shows the server message and closes the screen,
                        // so every later step may assume mOrder is set.
                        if(null==mOrder) {
                            ToastUtil.show(OrderDetailActivity.this,item.getMessage());
                            finish();
                        }else {
                            // 待签约状态默认显示签约信息面板
                            if(mOrder.getStatus() != null && 20 == mOrder.getStatus() && mTabIndex == 0){
                                // A status 20 order opened with no explicit tab lands on tab 2,
                                // the sign tab; a tab passed in the intent is kept.
                                mTabIndex = 2;
                            }
                            // Buttons are requested before the tabs are built, but their responses
                            // come back later, so mOrder and the fragment fields are already in
                            // place when a button can be clicked.
                            initOperator();
                            //初始化显示基本数据
                            initDataView();
                            //1: 表示用户认证通过
                            if(mOrder.getOrderInfo() != null && mOrder.getOrderInfo().getUserAuthStatus() != null
                                    && 1 == mOrder.getOrderInfo().getUserAuthStatus()){
                                // The info fragment was created moments ago in initDataView and
                                // its layout may not exist yet, so the badge is only set when the
                                // layout is there; the header badge below is set regardless.
                                if(mOrderDetailInfoFragment != null && mOrderDetailInfoFragment.getContactNameLayout() != null){
                                    mOrderDetailInfoFragment.getContactNameLayout().setIvRightVisible(View.VISIBLE);
                                }
                                ivCustomerAuth.setVisibility(View.VISIBLE);
                            }
                            // The enterprise badge depends on the order's own auth status, while
                            // the customer badge above reads the status inside the order info.
                            if (mOrder.getEntAuthStatus() != null && 1 == mOrder.getEntAuthStatus()) {
                                ivEnterpriseAuth.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is only dismissed here, with no toast, so a failed detail
                        // load leaves the screen with an empty header and no tabs.
                        if(mProgressDialog!=null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        if(mProgressDialog!=null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Asks which action buttons this entrance, order type and order code allow, and hands a
     * successful list to successOperator. A failed call only shows the error text.
     */
    private void initOperator(){
        if(mOrder != null){
            mOrderModel.getButtonPermission(String.valueOf(mEntrance), mOrder.getOrderType(), mOrder.getOrderCode())
                    .compose(bindToLifecycle())
                    .compose(RxUtil.applySchedulers())
                    .subscribe(new Observer<JsonResponse<List<ButtonOperator>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(JsonResponse<List<ButtonOperator>> response) {
                            if(response != null && response.isSuccess()){
                                successOperator(response.getData());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.show(OrderDetailActivity.this, e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }
    /**
     * Handles the bottom bar buttons. The tag set in addBottomOperator holds the button code, and
     * each code matches at most one branch because the codes differ.
     */
    private View.OnClickListener mButtonOperatorListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Converts the tag with StringUtils.toString, so a button with no tag falls through
            // every branch.
            String actionCode = StringUtils.toString(v.getTag());
            if("OMS_ORDER_1001".equals(actionCode)
                    || "OMS_ORDER_1004".equals(actionCode) ){
                navigator.navigateToModifyOrder(mOrder, actionCode);
            }
            if("OMS_ORDER_1002".equals(actionCode)){
                // Without loaded sign data the sign record is fetched first and the upload is
                // opened from loadSignData; otherwise the Flutter upload page opens at once with
                // mode "0".
                if(mOrderDetailSignFragment == null || mOrderDetailSignFragment.getOrderSign() == null){
                    loadSignData();
                } else {
                    FlutterNavigator.navigateToUploadContract(OrderDetailActivity.this, mOrder.getOrderCode(), mOrder.getCustomerCode(), null, "0");
                }
            }
            // Audit accept and reject repeat the bottom buttons of onViewClicked: both need an
            // order code and pass true or false for accept.
            if("AUDIT_1001".equals(actionCode)){
                if(TextUtils.isEmpty(mOrderCode)){
                    return;
                }
                navigator.navigateToRejectOrAccept(mOrderCode, 2, true, mInstanceNo, true);
            }
            if("AUDIT_1002".equals(actionCode)){
                if(TextUtils.isEmpty(mOrderCode)){
                    return;
                }
                navigator.navigateToRejectOrAccept(mOrderCode, 2, false, mInstanceNo, true);
            }
            if("OMS_ORDER_1003".equals(actionCode)
                    || "OMS_ORDER_1014".equals(actionCode)){
                navigator.navigateToAccountManager("请选择", mOrder, actionCode);
            }
            if("OMS_ORDER_1021".equals(actionCode)){
                navigator.navigateToFillContract(mOrderCode);
            }
        }
    };

    /**
     * Splits the server's buttons by position. "1" goes to the top list, which goes to the popup
     * once the loop ends; every other value, including null, becomes a bottom bar button at once,
     * in server order.
     */
    private void successOperator(List<ButtonOperator> operators){
        if(operators != null){
            List<ButtonOperator> topButtons = new ArrayList<>();

            for(ButtonOperator operator : operators){
                // TextUtils.equals handles a null position, so such a button is sent to the bottom
                // bar and does not throw.
                if(TextUtils.equals(operator.getPosition(), "1")){
                    topButtons.add(operator);
                } else {
                    addBottomOperator(operator);
                }
            }
            addMoreOperator(topButtons);
        }
    }

    /**
     * Inflates one button per operator and appends it to the bottom bar. With equal weight 1, n
     * buttons share the bar's space evenly.
     */
    private void addBottomOperator(ButtonOperator operator){
        LinearLayout.LayoutParams btnParam = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        btnParam.weight = 1;
        Button button = (Button) getLayoutInflater().inflate(R.layout.button_operator, null);

        // The audit reject button is styled white with black 17sp text so that it stands apart
        // from the default operator style.
        if("AUDIT_1002".equals(operator.getButtonCode())){
            button.setBackgroundColor(getResources().getColor(R.color.white));
            button.setTextColor(getResources().getColor(R.color.black));
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }

        button.setLayoutParams(btnParam);
        button.setText(operator.getButtonName());
        // The tag carries the button code to mButtonOperatorListener, which decides the action
        // from it.
        button.setTag(operator.getButtonCode());
        RXViewUtils.click(button, mButtonOperatorListener);
        mLayoutOperator.addView(button);
    }
    /**
     * Builds the popup behind the more label. An empty list, or a list holding only the log
     * button, keeps the popup null, which makes the label a direct log link in onViewClicked.
     */
    private void addMoreOperator(List<ButtonOperator> operators){
        if(operators == null || operators.size() == 0
                || operators.size() == 1
                && TextUtils.equals("SELECT_LOG_1001", operators.get(0).getButtonCode())){
            // Example: a top list holding only "SELECT_LOG_1001" relabels the more text as the log
            // entry and creates no popup.
            tvMore.setText(R.string.check_log);
            return;
        }

        // The popup is created once and only added to, so calling this again would append the
        // items a second time.
        if(mTopRightMenu == null){
            mTopRightMenu =  new RightTitlePopup(OrderDetailActivity.this,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // 未知按钮沿用上一个图标
        int resId = R.mipmap.ic_check_log;
        for(ButtonOperator operator : operators){
            switch (operator.getButtonCode()){
                case "AUDIT_1003":
                    resId = R.mipmap.icon_ch;
                    break;
                case "OMS_ORDER_1005":
                    resId = R.mipmap.ic_send_enter_exit;
                    break;
                case "OMS_ORDER_1006":
                    resId = R.mipmap.ic_send_enter_exit;
                    break;
                case "OMS_ORDER_1007":
                    resId = R.mipmap.ic_change_dev;
                    break;
                case "OMS_ORDER_1008":
                    resId = R.mipmap.ic_add_dev_demand;
                    break;
                case "OMS_ORDER_1009":
                    resId = R.mipmap.icon_lk;
                    break;
                case "OMS_ORDER_1010":
                    resId = R.mipmap.icon_js;
                    break;
                case "SELECT_LOG_1001":
                    resId = R.mipmap.ic_check_log;
                    break;
                case "AUDIT_1004":
                    resId = R.mipmap.ic_order_name;
                    break;
                case "OMS_ORDER_1013":
                case "OMS_ORDER_1023":
                    resId = R.mipmap.ic_contract;
                    break;
                case "OMS_ORDER_1015":
                    resId = R.mipmap.ic_order_finish;
                    break;
                case "OMS_ORDER_1016":
                    resId = R.mipmap.ic_order_bill;
                    break;
                case "OMS_ORDER_1017":
                    resId = R.mipmap.ic_order_receivable;
                    break;
                case "OMS_ORDER_1018":
                    resId = R.mipmap.ic_order_refund;
                    break;
                case "OMS_ORDER_1022":
                    resId = R.mipmap.ic_apply_delay;
                    break;
                default:
                    break;
            }
            // Each item keeps the button code, which operatorMoreListener reads back as the action
            // code. The icon is whichever the switch last set; a first unknown code gets the log
            // icon it starts with.
            mTopRightMenu.addAction(new ActionItem(this, operator.getButtonName(), operator.getButtonCode(), resId));
        }
        // Replaces the popup's click listener each time, so one listener serves all items.
        mTopRightMenu.setItemOnClickListener(new RightTitlePopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(ActionItem item, int position) {
                operatorMoreListener(item);
            }
        });
    }

    /**
     * Handles the popup items by action code; a null item or unknown code does nothing. Several
     * branches run checks on the order before navigating and show a toast when the check fails.
     */
    private void operatorMoreListener(ActionItem item){
        if(item != null){
            switch (item.getActionCode()){
                case "SELECT_LOG_1001":
                    navigator.navigateToCheckLogList(mOrder.getOrderCode());
                    break;
                case "AUDIT_1004":
                    intentDeleteOrder();
                    break;
                case "AUDIT_1003":
                    undoOrderPrompt();
                    break;
                case "OMS_ORDER_1005":
                    // Sends the order's balance, transport, period and caution money settings to
                    // the enter form; a null source becomes 0 and a null caution money value
                    // becomes 0.0.
                    if(mOrder != null && mOrder.getOrderInfo() != null){
                        String balanceType = mOrder.getOrderInfo().getBalanceType();
                        String balanceTypeName = mOrder.getOrderInfo().getBalanceTypeName();
                        navigator.navigateToSendEnter(mOrder.getOrderCode(), balanceType,
                                balanceTypeName,
                                mOrder.getSource() == null ? 0 : mOrder.getSource().intValue(),
                                mOrder.getOrderInfo().getIsTransport(),
                                mOrder.getOrderInfo().getAccountPeriod(),
                                mOrder.getOrderInfo().getCautionMoneyValue() == null ? 0 : mOrder.getOrderInfo().getCautionMoneyValue().doubleValue(),
                                mOrder.getOrderInfo().getCautionMoneyPercent(),
                                mOrder.getStoreCode(),
                                mOrder.getStoreName()
                        );
                    }
                    break;
                case "OMS_ORDER_1006":
                    sendExit();
                    break;
                case "OMS_ORDER_1007":
                    // Device change opens only when there is still demand. For example, a demand
                    // count of 0 or null shows the toast that all demanded devices have already
                    // entered.
                    if(mOrder.getDemandNum() != null && mOrder.getDemandNum().intValue() > 0){
                        navigator.navigateToChangeDev(mOrder.getOrderCode());
                    }else {
                        ToastUtil.show(this,"订单需求设备已全部发起进场，无可换机设备！");
                    }
                    break;
                case "OMS_ORDER_1008":
                    navigator.navigateToDevDemandAdd(mOrder.getOrderCode(), mOrder.getSource() == null ? 0:mOrder.getSource()
                            , mOrder.getOrderInfo().getCity()
                            , mOrder.getStoreCode()
                            , mOrder.getOrderInfo().getBalanceType()
                            , mOrder.getOrderInfo().getBalanceTypeName()
                            , mOrder.getOrderInfo().getAccountPeriod()
                            , mOrder.getOrderInfo().getCautionMoneyValue() == null ? 0 : mOrder.getOrderInfo().getCautionMoneyValue()
                            , mOrder.getOrderInfo().getCautionMoneyPercent());
                    break;
                case "OMS_ORDER_1009":
                    addCharge();
                    break;
                case "OMS_ORDER_1017":
                    navigator.navigateToReceivable(mOrderCode, mOrder.getCustomerCode(), mOrder.getCustomerName(), mOrder.getStoreCode(), mOrder.getStoreName(), mOrder.getUserCode(), mOrder.getUserManagerName());
                    break;
                case "OMS_ORDER_1018":
                    navigator.navigateToRefund(mOrderCode, mOrder.getCustomerCode(), mOrder.getCustomerName(), mOrder.getStoreCode(), mOrder.getStoreName(), mOrder.getUserCode(), mOrder.getUserManagerName());
                    break;
                case "OMS_ORDER_1010":
                    // A bill opens only when at least one match is finished; a count of 0 or null
                    // shows a toast and addBalance is not called.
                    if(mOrder.getMatchFinishCount() != null && mOrder.getMatchFinishCount() > 0){
                        addBalance();
                    } else {
                        ToastUtil.show(this, "该订单无法发起账单");
                    }
                    break;
                case "OMS_ORDER_1016":
                    intentToAddBill();
                    break;
                case "OMS_ORDER_1015":
                    showOrderFinishDialog();
                    break;
                case "OMS_ORDER_1022":
                    showDelayContractDialog();
                    break;
                case "OMS_ORDER_1023":
                    FlutterNavigator.navigateToUploadContract(this, mOrder.getOrderCode(), mOrder.getCustomerCode(), null, "2");
                    break;
                case "OMS_ORDER_1013":
                    // Without user auth status 1, a dialog lets the user either upload anyway or
                    // go to the auth screen first; with status 1 the upload opens directly.
                    if(mOrder.getOrderInfo().getUserAuthStatus() == null || 1 != mOrder.getOrderInfo().getUserAuthStatus()){
                        new AlertDialog.Builder(this)
                            .setTitle("认证提示")
                            .setMessage("客户尚未认证，请先认证后，再上传合同")
                            .setNegativeButton("暂不认证", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // "Not now" opens the same upload page, with the same mode
                                    // "0", as the authenticated path below.
                                    FlutterNavigator.navigateToUploadContract(OrderDetailActivity.this, mOrder.getOrderCode(), mOrder.getCustomerCode(), null, "0");
                                }
                            })
                            .setPositiveButton("去认证", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Routes by path to the auth screen for this customer; the
                                    // upload is not opened after auth from here.
                                    ARouter.getInstance()
                                            .build("/activity/auth")
                                            .withString("customerCode", mOrder.getCustomerCode())
                                            .navigation();
                                }
                            })
                            .show();
                    } else {
                        FlutterNavigator.navigateToUploadContract(OrderDetailActivity.this, mOrder.getOrderCode(), mOrder.getCustomerCode(), null, "0");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 通过业务号获取订单编号
     * @param bizNo
     */
    private void getOrderCodeByWfCode(@NonNull String bizNo) {
        // Looks up the order code for a business number and hands the reply to onOrderCodeFetched,
        // which continues with requestData.
        mOrderModel.getService().getOrderCodeByWfCode(bizNo)
                .compose(bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<JsonCallback>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonCallback item) {
                        onOrderCodeFetched(item);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure toast appears only while the dialog is showing, so an error
                        // after the dialog is gone is only printed.
                        if(mProgressDialog!=null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                            ToastUtil.show(OrderDetailActivity.this, "获取订单编号失败");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 获取到订单编号后的实现
     * @param item
     */
    private void onOrderCodeFetched(JsonCallback item) {
        // Goes on only when the message exists and reports success and the data is a non-empty
        // string; each failure dismisses the dialog and shows the same toast.
        if (null == item || null == item.getMsg() || !item.getMsg().isSuccess()) {
            if(mProgressDialog!=null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                ToastUtil.show(this, "获取订单编号失败");
            }
            return;
        }
        String orderCode = (String) item.getData();
        if (TextUtils.isEmpty(orderCode)) {
            if(mProgressDialog!=null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                ToastUtil.show(this, "获取订单编号失败");
            }
            return;
        }
        // Storing the code before requestData matters: the detail, map and fragment calls all read
        // mOrderCode. The progress dialog stays up until the detail request ends.
        mOrderCode = orderCode;
        requestData();
    }

    /**
     * Reuses one dialog instance; making it non-cancelable keeps the screen blocked until a
     * response dismisses it.
     */
    private void showProgressDialog() {
        if(mProgressDialog==null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("正在获取订单信息...");
        mProgressDialog.show();
    }

    /**
     * When a successful refresh event is delivered, for example the one posted by
     * successUndoOrder, this screen closes; a failed event is ignored.
     */
    @Subscribe
    public void onRefreshChange(OrderRefreshEvent event){
        if(event.success){
            finish();
        }
    }
    //撤回订单提示
    private void undoOrderPrompt(){
        // Status 20 changes the prompt from withdrawing the order to withdrawing the contract; the
        // action taken on confirm is the same.
        String message = "确定撤回此订单？";
        if(20 == mOrder.getStatus()){
            message = "确定撤回此合同？";
        }
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("撤回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        undoOrder();
                    }
                })
                .show();
    }
    private void undoOrder(){
        // Sends the user code and name stored in shared preferences, both "" when not saved, with
        // the withdraw request.
        String userCode = (String) SPUtils.get(this, "userCode", "");
        String userName = (String) SPUtils.get(this, "userName", "");
        ApiCallHelper.call(mProcModel.undoOrder(mOrder.getOrderCode(), userCode, userName),
                bindToLifecycle(),
                new ApiCallback<JsonResponse>() {
                    @Override
                    public void onNetworkSuccess(JsonResponse jsonResponse) {
                        successUndoOrder(jsonResponse);
                    }

                    @Override
                    public void onNetworkFailed(Throwable throwable) {
                        ToastUtil.show(OrderDetailActivity.this, "撤回失败");
                    }
                });
    }

    /**
     * A null reply or a failure without a text payload shows a generic toast; a failure whose data
     * is a String shows that string.
     */
    private void successUndoOrder(JsonResponse jsonResponse){
        if(jsonResponse == null){
            ToastUtil.show(this, "撤回失败");
        } else {
            if(jsonResponse.isSuccess()){
                // Posts a refresh event before closing, so subscribed screens, this one included,
                // can react to the withdrawal.
                RxBus.get().post(new OrderRefreshEvent(true));
                finish();
            } else if (jsonResponse.getData() instanceof String){
                ToastUtil.show(this, StringUtils.toString(jsonResponse.getData()));
            } else {
                ToastUtil.show(this, "撤回失败");
            }
        }
    }
    /* == 签约 == */
    /**
     * 加载签约信息
     */
    private void loadSignData() {
        // Fetches the sign record and opens the upload page with it. On error the page still
        // opens, with a null sign, so the user can go on either way.
        mOrderModel.getOrderSign(mOrder.getOrderCode())
                .compose(bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<OrderSign>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(OrderSign item) {
                        navigator.navigateToUploadContract(mOrder.getOrderCode(),
                                item,
                                "OMS_ORDER_1002"
                                );
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        navigator.navigateToUploadContract(mOrder.getOrderCode(),
                                null,
                                "OMS_ORDER_1002"
                                );
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /* == 删除订单 == */
    private void intentDeleteOrder(){
        // Opens the delete screen with a fixed second argument of 5.
        navigator.navigateToDeleteOrder(mOrder.getOrderCode(), 5);
    }

    /* == 订单发起退场 == */
    private void sendExit() {
        // Exit can only be started for status 40, the in-progress status in initTitleView's
        // mapping; any other status gets a toast and no request.
        if (mOrder.getStatus() != null && 40 == mOrder.getStatus()) {
            mDevExitModel.getService().getEnterList(mOrderCode)
                    .compose(bindToLifecycle())
                    .map(RxUtil.transformerJsonResponse())
                    .compose(RxUtil.applySchedulers())
                    .subscribe(new Observer<List<DevExitDemand>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(List<DevExitDemand> resp) {
                            // A null or empty list, or a null first entry, means nothing can exit.
                            if (resp != null && resp.size() > 0 && resp.get(0) != null) {
                                boolean hasExitNum = false;
                                // The loop stops at the first demand with a positive remaining
                                // count. For example, remaining counts [0, 3] open the exit form,
                                // while [0, 0] show the toast.
                                for (DevExitDemand devExitDemand : resp) {
                                    if (devExitDemand.getNotExitNum() != null && devExitDemand.getNotExitNum() > 0) {
                                        hasExitNum = true;
                                        break;
                                    }
                                }

                                if (hasExitNum) {
                                    navigator.navigateToSendExit(mOrder.getOrderCode(), mOrder.getStoreCode(), mOrder.getStoreName());
                                } else {
                                    ToastUtil.show(OrderDetailActivity.this, "无可退场台量");
                                }

                            } else {
                                ToastUtil.show(OrderDetailActivity.this, "无可退场台量");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.show(OrderDetailActivity.this, e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            ToastUtil.show(this, "只有订单状态进行中才可以发起退场");
        }
    }
    /**
     * 创建来款单
     */
    private void addCharge() {
        // Opens the charge form with the order, store, project and customer fields; it needs the
        // order info to be present.
        if (mOrder != null && mOrder.getOrderInfo() != null) {
            int i = 0;
            // The device count is the size of the order's device list, or 0 when the list is null.
            if (mOrder.getOrderDevList() != null) {
                i = mOrder.getOrderDevList().size();
            }
            Intent intent = new Intent(this, ChargeAddActivity.class);
            intent.putExtra("orderCode", mOrder.getOrderCode());
            intent.putExtra("storeCode", mOrder.getStoreCode());
            intent.putExtra("projectCode", mOrder.getOrderInfo().getProjectCode());
            intent.putExtra("projectName", mOrder.getOrderInfo().getProjectName());
            intent.putExtra("customerCode", mOrder.getCustomerCode());
            intent.putExtra("customerName", mOrder.getCustomerName());
            intent.putExtra("devCount", i);
            startActivityForResult(intent, REQUEST_CODE_CHARGE);
        } else {
            ToastUtil.show(this, "无法获得订单信息");
        }
    }

    /**
     * 创建账单
     */
    private void addBalance() {
        // Asks the server whether a new bill may be made before opening the editor; all three
        // order checks must pass, or a toast is shown and no request is sent.
        if (mOrder != null && !TextUtils.isEmpty(mOrder.getOrderCode()) && mOrder.getOrderInfo() != null) {
            mBalanceModel.getService().getHasNoAppro(mOrder.getOrderCode())
                    .compose(bindToLifecycle())
                    .compose(RxUtil.applySchedulers())
                    .subscribe(new Observer<JsonCallback>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(JsonCallback jsonCallback) {
                            // Each failed check returns early; only a message that exists and
                            // reports success opens the editor, and a failure with empty text
                            // shows nothing.
                            if (null == jsonCallback) {
                                ToastUtil.show(OrderDetailActivity.this, "JsonCallback为空");
                                return;
                            }
                            if (null == jsonCallback.getMsg()) {
                                ToastUtil.show(OrderDetailActivity.this, "JsonCallback.getMsg()为空");
                                return;
                            }
                            if (!jsonCallback.getMsg().isSuccess()) {
                                if (!TextUtils.isEmpty(jsonCallback.getMsg().getMessage())) {
                                    ToastUtil.show(OrderDetailActivity.this, jsonCallback.getMsg().getMessage());
                                }
                                return;
                            }
                            Intent intent = new Intent(OrderDetailActivity.this, BalanceEditActivity.class);
                            intent.putExtra("orderCode", mOrder.getOrderCode());
                            intent.putExtra("storeCode", mOrder.getStoreCode());
                            intent.putExtra("projectCode", mOrder.getOrderInfo().getProjectCode());
                            intent.putExtra("projectName", mOrder.getOrderInfo().getProjectName());
                            intent.putExtra("customerCode", mOrder.getCustomerCode());
                            intent.putExtra("customerName", mOrder.getCustomerName());
                            // The order's create time is passed as the bill's sign date.
                            intent.putExtra("signDate", mOrder.getCreateTime());
                            startActivityForResult(intent, REQUEST_CODE_BALANCE);
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.show(OrderDetailActivity.this, e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            ToastUtil.show(this, "无法获得订单信息");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10 from any child screen is passed up and closes this one, the same code
        // finishOrder sets, so a finish can close a chain of screens; other codes are ignored.
        switch (resultCode){
            case 10:
                setResult(resultCode);
                finish();
                break;
        }
    }

    /* == 订单关闭 == */
    /**
     * 显示订单结束确认
     */
    private void showOrderFinishDialog() {
        // Confirm dismisses the dialog before the finish request, so the request runs with the
        // dialog already gone.
        new AlertDialog.Builder(this)
                .setMessage("确认结束此订单？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        finishOrder();
                    }
                })
                .show();
    }

    /**
     * 结束订单
     */
    private void finishOrder() {
        // Any server message is shown first, success or not; only success sets result 10 and
        // closes the screen.
        if (TextUtils.isEmpty(mOrderCode)) {
            ToastUtil.show(this, "无法获得订单编号");
        } else {
            mOrderModel.getService().orderFinish(mOrderCode)
                    .compose(RxUtil.applySchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new Observer<JsonResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(JsonResponse jsonResponse) {
                            if (null != jsonResponse) {
                                if (!TextUtils.isEmpty(jsonResponse.getMessage())) {
                                    ToastUtil.show(OrderDetailActivity.this, jsonResponse.getMessage());
                                }
                                if (jsonResponse.isSuccess()) {

                                    // Result 10 tells the caller that the order was finished,
                                    // matching the convention in onActivityResult.
                                    setResult(10);

                                    finish();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.show(OrderDetailActivity.this, e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /* == 添加对账单 == */
    private void intentToAddBill(){
        // Opens the bill form with the same order, store, project and customer extras as the
        // charge form; no result is expected back.
        Intent intent = new Intent(this, BillAddActivity.class);
        intent.putExtra("orderCode", mOrder.getOrderCode());
        intent.putExtra("storeCode", mOrder.getStoreCode());
        intent.putExtra("projectCode", mOrder.getOrderInfo().getProjectCode());
        intent.putExtra("projectName", mOrder.getOrderInfo().getProjectName());
        intent.putExtra("customerCode", mOrder.getCustomerCode());
        intent.putExtra("customerName", mOrder.getCustomerName());

        startActivity(intent);
    }

    @OnClick(R.id.fab_map_order_device)
    public void onMapClicked(View view) {
        // The first click with no cached fence loads it and then navigates; later clicks reuse the
        // cache.
        if (mOrderFence == null) {
            loadDeviceMapData(true);
        } else {
            navigator.navigateToDeviceMap(2, mOrderCode, mOrderFence.getDevList(), mOrderFence.getFenceList());
        }
    }

    /**
     * Loads device positions and fences into mOrderFence. With isIntent true the map opens once
     * they arrive; with false they are only cached, as in the preload from showMapFab. A null
     * result keeps the old cache.
     */
    private void loadDeviceMapData(boolean isIntent) {
        ApiCallHelper.call(this,
                mStockModel.getService().getOrderDevGpsPosition(mOrderCode)
                        .map(RxUtil.<OrderFence>transformerJsonErrCode()),
                bindToLifecycle(), isIntent, new ApiCallback<OrderFence>() {
                    @Override
                    public void onNetworkSuccess(OrderFence orderFence) {
                        if (orderFence != null) {
                            mOrderFence = orderFence;
                            // This is a lambda-free anonymous class reading the parameter
                            // directly, so isIntent is effectively final.
                            if (isIntent) {
                                navigator.navigateToDeviceMap(2, mOrderCode, mOrderFence.getDevList(), mOrderFence.getFenceList());
                            }
                        }
                    }

                    @Override
                    public void onNetworkFailed(Throwable throwable) {
                        ToastUtil.show(OrderDetailActivity.this, throwable.getMessage());
                    }
                });
    }

    private void showMapFab() {
        // Shows the map button only when the server returns "isShow" as "1", and then preloads the
        // map data silently; failures leave the button as the layout set it.
        mOrderModel.showMapFab(mOrderCode)
                .compose(bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<JsonResponse<Map<String, String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonResponse<Map<String, String>> response) {
                        if (response != null && response.isSuccess()) {
                            // Assumes that a successful response carries a data map; any other
                            // value, or a missing key, hides the button.
                            if ("1".equals(response.getData().get("isShow"))) {
                                mFabMapDevice.setVisibility(View.VISIBLE);
                                loadDeviceMapData(false);
                            } else {
                                mFabMapDevice.setVisibility(View.GONE);
                            }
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
     * Built once and then reused, so the days and reason typed in stay when the dialog is opened
     * again.
     */
    private AlertDialog mDelayContractDialog;
    private void showDelayContractDialog() {
        // The submit button reads both fields when clicked and passes them to delayContract, which
        // checks them before any request is sent.
        if (mDelayContractDialog == null) {
            View view = getLayoutInflater().inflate(R.layout.layout_delay_contract, null);
            final ItemLayout layoutDelayDays = (ItemLayout) view.findViewById(R.id.layout_delay_days);
            final RemarkLayout layoutDelayReason = (RemarkLayout) view.findViewById(R.id.layout_delay_reason);
            Button btnSubmit = (Button) view.findViewById(R.id.btn_submit);

            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String days = layoutDelayDays.getText();
                    String reason = layoutDelayReason.getText();
                    delayContract(days, reason);
                }
            });

            mDelayContractDialog = new AlertDialog.Builder(this)
                    .setView(view)
                    .setCancelable(true)
                    .create();
        }

        mDelayContractDialog.show();
    }

    private void delayContract(String days, String reason){
        // Rejects empty days or a value of 0. For example, "0" shows the toast and "7" goes on to
        // the reason check.
        if(TextUtils.isEmpty(days) || Integer.valueOf(days) == 0){
            ToastUtil.show(this, "请填写有效延期天数");
        } else if(TextUtils.isEmpty(reason)){
            ToastUtil.show(this, "请填写延期原因");
        } else if(mOrderDetailSignFragment.getOrderSign() == null){
            ToastUtil.show(this, "签约信息为空");
        } else {
            String orderSignCode = mOrderDetailSignFragment.getOrderSign().getOrderSignCode();
            Map<String, String> map = new HashMap<>();
            map.put("orderCode", mOrder.getOrderCode());
            map.put("storeCode", mOrder.getStoreCode());
            map.put("orderSignCode", orderSignCode);
            map.put("delayDays", days);
            map.put("delayReason", reason);
            ApiCallHelper.call(this, mOrderModel.saveApplyDelay(map),
                    bindToLifecycle(), true,
                    new ApiCallback<JsonResponse>() {
                        @Override
                        public void onNetworkSuccess(JsonResponse jsonResponse) {
                            if(jsonResponse != null){
                                // An error code of 0 means success: the dialog is dismissed, a
                                // toast is shown and the screen closes; any other code shows the
                                // server message and keeps the dialog open.
                                if(jsonResponse.getErrCode() != 0){
                                    ToastUtil.show(OrderDetailActivity.this, jsonResponse.getMessage());
                                } else {
                                    if(mDelayContractDialog != null && mDelayContractDialog.isShowing()){
                                        mDelayContractDialog.dismiss();
                                    }
                                    ToastUtil.show(OrderDetailActivity.this, "提交成功");
                                    finish();
                                }
                            }
                        }

                        @Override
                        public void onNetworkFailed(Throwable throwable) {
                            ToastUtil.show(OrderDetailActivity.this, throwable.getMessage());
                        }
                    });
        }
    }
}
