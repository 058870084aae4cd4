/*
 * A single search-and-pick screen whose behaviour is chosen by the integer "type" extra. Switches
 * on mType pick the row adapter, the backend query, the hint and layout set up on resume, and what
 * a row click does. Typed text is throttled and turned into a page-1 load, and scrolling asks for
 * further pages. The query mappers write the page number and last-page flag back into fields, and
 * loadData and onLoadMoreRequested read them. A choice reaches the caller as a setResult extra, an
 * RxBus post or a detail screen, depending on type. Scan types 43, 45 and 50 add a QR path that
 * validates the scanned code, searches for it and returns the first match.
 */
package com.torrilin.torrilin.ui.search;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.kennyc.view.MultiStateView;
import com.solmeren.base.bus.BusEvent;
import com.solmeren.base.utils.SPUtils;
import com.solmeren.http.ApiCallHelper;
import com.solmeren.http.ApiCallback;
import com.solmeren.http.JsonCallback;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.style.dialog.CustomDialogBuilder;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.ContactAdapter;
import com.torrilin.torrilin.adapter.CustomerListAdapter;
import com.torrilin.torrilin.adapter.DeviceAdapter;
import com.torrilin.torrilin.adapter.OrderRentDevListAdapter;
import com.torrilin.torrilin.adapter.ProjectAdapter;
import com.torrilin.torrilin.adapter.ZBBYAdapter;
import com.torrilin.torrilin.adapter.balance.BalanceListAdapter;
import com.torrilin.torrilin.adapter.bill.BillListAdapter;
import com.torrilin.torrilin.adapter.bt.BTAdapter;
import com.torrilin.torrilin.adapter.bx.BXAdapter;
import com.torrilin.torrilin.adapter.charge.ChargeListAdapter;
import com.torrilin.torrilin.adapter.claim.ClaimAdapter;
import com.torrilin.torrilin.adapter.enterexit.SelectDevEnterListAdapter;
import com.torrilin.torrilin.adapter.enterexit.SelectDevExitListAdapter;
import com.torrilin.torrilin.adapter.enterexit.SelectHandlerDevListAdapter;
import com.torrilin.torrilin.adapter.enterexit.enter.DevEnterAdapter;
import com.torrilin.torrilin.adapter.enterexit.exit.DevExitAdapter;
import com.torrilin.torrilin.adapter.enterprise.CustomerRelatedEnterpriseAdapter;
import com.torrilin.torrilin.adapter.order.OrderAdapter;
import com.torrilin.torrilin.adapter.salebt.SALEBTAdapter;
import com.torrilin.torrilin.adapter.zbby.SearchAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.CommonEvent;
import com.torrilin.torrilin.common.event.ProjectRefreshEvent;
import com.torrilin.torrilin.common.event.SecondCommonEvent;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.BTBean;
import com.torrilin.torrilin.entity.element.BXBean;
import com.torrilin.torrilin.entity.element.Balance;
import com.torrilin.torrilin.entity.element.Bill;
import com.torrilin.torrilin.entity.element.Charge;
import com.torrilin.torrilin.entity.element.ClaimBean;
import com.torrilin.torrilin.entity.element.Contact;
import com.torrilin.torrilin.entity.element.Customer;
import com.torrilin.torrilin.entity.element.DevEnter;
import com.torrilin.torrilin.entity.element.DevEnterMatchInfo;
import com.torrilin.torrilin.entity.element.DevExit;
import com.torrilin.torrilin.entity.element.DevExitDemand;
import com.torrilin.torrilin.entity.element.Device;
import com.torrilin.torrilin.entity.element.Enterprise;
import com.torrilin.torrilin.entity.element.Order;
import com.torrilin.torrilin.entity.element.OrderRentDev;
import com.torrilin.torrilin.entity.element.PendingDeviceItem;
import com.torrilin.torrilin.entity.element.Project;
import com.torrilin.torrilin.entity.element.Receivable;
import com.torrilin.torrilin.entity.element.Refund;
import com.torrilin.torrilin.entity.element.SALEBTBean;
import com.torrilin.torrilin.entity.element.StoreDeviceItem;
import com.torrilin.torrilin.entity.element.ZBBYListItem;
import com.torrilin.torrilin.entity.element.ZBBYPart;
import com.torrilin.torrilin.flutter.FlutterNavigator;
import com.torrilin.torrilin.model.BTModel;
import com.torrilin.torrilin.model.BXModel;
import com.torrilin.torrilin.model.BalanceModel;
import com.torrilin.torrilin.model.BillModel;
import com.torrilin.torrilin.model.ChargeModel;
import com.torrilin.torrilin.model.ClaimModel;
import com.torrilin.torrilin.model.CommonModel;
import com.torrilin.torrilin.model.ContactModel;
import com.torrilin.torrilin.model.CustomerModel;
import com.torrilin.torrilin.model.DevEnterModel;
import com.torrilin.torrilin.model.DevExitModel;
import com.torrilin.torrilin.model.EnterpriseModel;
import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.model.ProjectModel;
import com.torrilin.torrilin.model.ReceivableModel;
import com.torrilin.torrilin.model.RefundModel;
import com.torrilin.torrilin.model.StockModel;
import com.torrilin.torrilin.model.ZBBYModel;
import com.torrilin.torrilin.repair.adapter.RepairChangeListAdapter;
import com.torrilin.torrilin.repair.api.RepairModel;
import com.torrilin.torrilin.repair.dto.ChangeContent;
import com.torrilin.torrilin.repair.dto.RepairChangeOrder;
import com.torrilin.torrilin.stock.api.AccurateStockModel;
import com.torrilin.torrilin.stock.ui.adapter.StockDeviceAdapter;
import com.torrilin.torrilin.ui.balance.BalanceDetailActivity;
import com.torrilin.torrilin.ui.bill.BillDetailActivity;
import com.torrilin.torrilin.ui.bt.BTActivity;
import com.torrilin.torrilin.ui.bx.BXActivity;
import com.torrilin.torrilin.ui.bx.BXHandlerActivity;
import com.torrilin.torrilin.ui.devices.HandlerDeviceModel;
import com.torrilin.torrilin.util.ComponentManager;
import com.torrilin.torrilin.util.DensityUtils;
import com.torrilin.torrilin.util.KeyboardUtil;
import com.torrilin.torrilin.util.StringUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.divider.LinearSpacingItemDecoration;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Implements the adapter's load-more callback, so one list is reused for every type and
 * onLoadMoreRequested decides between fetching the next page and ending.
 */
@Route(path = "/activity/search")
public class SearchActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.search_title)
    EditText mSearchTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.multistate_view)
    MultiStateView mMultiStateView;
    @BindView(R.id.tv_project_not_contain)
    TextView mTvProjectPrompt;
    @BindView(R.id.iv_scan)
    ImageView mViewScan;
    @BindView(R.id.toolbar_search)
    View toolbarSearch;
    @BindView(R.id.viewSwitcher)
    ViewSwitcher viewSwitcher;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Raw-typed adapter built once in initView from mType. The query results, onSuccessData and
     * the click listener all treat its items as the type's entity class, so a type's adapter, its
     * observableType case and its click case must agree on the row class or the casts fail.
     */
    private BaseQuickAdapter mAdapter;

    /**
     * type:搜索类型
     * 1:客户列表中的搜索功能
     */
    private int mType;
    /**
     * Repair-change context from the "repairChangeContent" extra. Types 13 and 45 read its old
     * category for the factory search, and type 45 reads its old device code when validating a
     * scan.
     */
    private ChangeContent mRepairChangeContent;
    /**
     * Only used by type 51, to limit the order search to orders for this device.
     */
    private String mDeviceCode;
    /**
     * Passed to the type-46 rent-device search, and sent as "orderCode" in the type-52 charge
     * request.
     */
    private String mOrderCode;

    /**
     * Passed with the key to the project search of types 20 and 24.
     */
    private String mStoreCode;
    /**
     * Kept only when the "project" extra really is a Project. Type 21 links the tapped customer to
     * this project and ignores taps while it is null.
     */
    private Project mProject;

    /**
     * Demand codes that scope the device-matching lists of type 37 (enter) and type 38 (exit).
     */
    private String mEnterDemandCode;
    private String mExitDemandCode;
    /**
     * Scopes the project list of types 25 and 36 and the enterprise list of type 56. It is also
     * the fixed customer that type-24 taps link to, and those taps do nothing when it is null.
     */
    private String mCustomerCode;
    /**
     * Sent as text to the type 13/45 factory search and parsed as an int for type 47.
     */
    private String mStatus;
    /**
     * Added as "payReqCustName" to the type-52 request only when it is non-empty.
     */
    private String mCustomerName;
    /**
     * Current query, starting empty so types that open on their list (setList) load it unfiltered.
     * The text watcher, the back and cancel buttons and scan validation overwrite it, and each
     * query reads it at the moment the request is built.
     */
    private volatile String mSearchkey = "";
    /**
     * Page number last reported by the server, null until a paged reply arrives. loadData asks for
     * this plus one on load-more. It and mIsLastPage are written inside the map functions of
     * observableType and read by loadData and onLoadMoreRequested.
     */
    private volatile Integer mCurrentPageNo;
    /**
     * Last-page flag of the most recent reply. When it is true, onLoadMoreRequested ends loading
     * instead of requesting the next page. Types 13 and 45 set it themselves when the page object
     * is null.
     */
    private volatile boolean mIsLastPage;
    private Disposable mLoadMore; // load-more in flight, dropped when page 1 is asked for again
    /**
     * Set true by the paged cases of observableType and false by 56, 57 and 58. mType is fixed
     * after initView, so types that never touch it keep the default false and end load-more at
     * once instead of asking for page 2.
     */
    private boolean mIsLoadMore;
    /**
     * Role strings gathered by initPermission for the tapped row. The list is cleared before each
     * permission request and handed to the ZBBY screens by enterDetail.
     */
    ArrayList<String> mList = new ArrayList<>();
    /**
     * Forwarded to the type-43 renting-device query. For type 52 it is split as comma-separated
     * payreq codes to drop from the charge list.
     */
    private String mFilterCode;
    /**
     * Models injected by initInjector from the stock API component; each is used by the
     * observableType cases and helpers that name it.
     */
    @Inject
    CustomerModel mCustomerModel;
    @Inject
    ProjectModel mProjectModel;
    @Inject
    CommonModel mCommonModel;
    @Inject
    OrderModel mOrderModel;
    @Inject
    DevEnterModel mDevEnterModel;
    @Inject
    DevExitModel mDevExitModel;
    @Inject
    BXModel mBXModel;
    @Inject
    BTModel mBTModel;
    @Inject
    StockModel mStockModel;
    @Inject
    AccurateStockModel mAccurateModel;
    @Inject
    RepairModel mRepairModel;
    @Inject
    BXModel mBxModel;
    @Inject
    ContactModel mContactModel;
    @Inject
    ClaimModel mClaimMode;
    @Inject
    ChargeModel mChargeModel;
    @Inject
    BalanceModel mBalanceModel;
    @Inject
    ZBBYModel mZBBYModel;
    @Inject
    BillModel mBillModel;
    @Inject
    ReceivableModel mReceivableModel;
    @Inject
    RefundModel mRefundModel;
    @Inject
    EnterpriseModel mEnterpriseModel;

    /**
     * Device type id from the "addDevTypeId" extra, sent to selectHandlerDev for types 57 and 58.
     */
    private String addDevTypeId;

    @Override
    protected CharSequence getTitleName() {
        return "";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initInjector() {
        // The model fields stay null until this runs, and every query in observableType
        // dereferences them.
        ComponentManager.getStockApiComponent().inject(this);
    }

    @Override
    protected void initView() {
        // Every extra is optional: missing strings stay null and type defaults to 0. Type 0 falls
        // to the default branches: a SearchAdapter, an error query and opening the keyboard on
        // resume.
        if (getIntent() != null) {
            addDevTypeId = getIntent().getStringExtra("addDevTypeId");
            mType = getIntent().getIntExtra("type", 0);
            mDeviceCode = getIntent().getStringExtra("deviceCode");
            mOrderCode = getIntent().getStringExtra("orderCode");
            mCustomerCode = getIntent().getStringExtra("customerCode");
            mCustomerName = getIntent().getStringExtra("customerName");
            // getSerializableExtra may return null or any Serializable, so the instanceof test
            // leaves mProject null unless a real Project was passed.
            Serializable obj = getIntent().getSerializableExtra("project");
            if (obj instanceof Project) {
                mProject = (Project) obj;
            }
            mStatus = getIntent().getStringExtra("status");
            mStoreCode = getIntent().getStringExtra("storeCode");
            mEnterDemandCode = getIntent().getStringExtra("enterDemandCode");
            mExitDemandCode = getIntent().getStringExtra("exitDemandCode");
            mRepairChangeContent = getIntent().getParcelableExtra("repairChangeContent");
            mFilterCode = getIntent().getStringExtra("filterCode");
        }
        // Filled after the extras are read so a missing parcelable never reaches getOldCategory
        // (types 13/45) or getOldDevCode (type-45 scans).
        if (mRepairChangeContent == null) {
            mRepairChangeContent = new ChangeContent();
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        // Each case pairs a row adapter with a decoration. Plain lists get DividerItemDecoration
        // lines, and card-style lists get 10 dp LinearSpacingItemDecoration gaps.
        switch (mType) {
            case 1:
                mAdapter = new CustomerListAdapter(null, 1);
                mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                break;
            case 2:
            case 10:
            case 20:
                // Types 2, 10 and 20 share one ProjectAdapter setup. Types 24, 25 and 36 use the
                // other constructor, with -1.
                mAdapter = new ProjectAdapter(null,null);
                mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                break;
            case 3:
                mAdapter = new OrderAdapter(null);
                mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPixel(this, 10), LinearLayoutManager.VERTICAL));
                break;
            case 4:
                mAdapter = new DevEnterAdapter(null);
                mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPixel(this, 10), LinearLayoutManager.VERTICAL));
                break;
            case 5:
                mAdapter = new DevExitAdapter(null);
                mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPixel(this, 10), LinearLayoutManager.VERTICAL));
                break;
            case 6:
            case 39:
                mAdapter = new BXAdapter(null);
                mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPixel(this, 10), LinearLayoutManager.VERTICAL));
                break;
            case 7:
                mAdapter = new BTAdapter(null);
                mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPixel(this, 10), LinearLayoutManager.VERTICAL));
                break;
            case 8:
                mAdapter = new DeviceAdapter(null);
                mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                break;
            case 9:
            case 21:
                // Types 9 and 21 build the customer adapter with -1, while type 1 builds it with
                // 1.
                mAdapter = new CustomerListAdapter(null, -1);
                mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                break;
            case 11:
                mAdapter = new ContactAdapter(null);
                mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                break;
            case 15:
                mAdapter = new ChargeListAdapter(null);
                mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPixel(this, 10), LinearLayoutManager.VERTICAL));
                break;
            case 16:
                mAdapter = new BalanceListAdapter(null);
                mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPixel(this, 10), LinearLayoutManager.VERTICAL));
                break;
            case 17:
                mAdapter = new ZBBYAdapter(null, "clearupDevice");
                mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPixel(this, 10), LinearLayoutManager.VERTICAL));
                break;
            case 18:
                mAdapter = new ZBBYAdapter(null, "maintenanceDevice");
                mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPixel(this, 10), LinearLayoutManager.VERTICAL));
                break;
            case 19:
                // Type 19 is the only case in this switch that sets the hint; the other types set
                // theirs in onResume.
                mSearchTitle.setHint("订单号、客户名、客户经理、对账单");
                mAdapter = new BillListAdapter(null);
                mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPixel(this, 10), LinearLayoutManager.VERTICAL));
                break;
            case 24:
            case 25:
            case 36:
                mAdapter = new ProjectAdapter(null,-1);
                mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                break;
            case 28:
                mAdapter = new RepairChangeListAdapter(null);
                mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPixel(this, 10), LinearLayoutManager.VERTICAL));
                break;
            case 37:
                mAdapter = new SelectDevEnterListAdapter(null);
                mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPixel(this, 10), LinearLayoutManager.VERTICAL));
                break;
            case 38:
                mAdapter = new SelectDevExitListAdapter(null);
                mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPixel(this, 10), LinearLayoutManager.VERTICAL));
                break;
            case 46:
                mAdapter = new OrderRentDevListAdapter(null);
                mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPixel(this, 10), LinearLayoutManager.VERTICAL));
                break;
            case 47:
                mAdapter = new OrderAdapter(null);
                mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPixel(this, 10), LinearLayoutManager.VERTICAL));
                break;
            case 48:
                mAdapter = new SALEBTAdapter(null);
                mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPixel(this, 10), LinearLayoutManager.VERTICAL));
                break;
            case 49:
                mAdapter = new ClaimAdapter(null);
                mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPixel(this, 10), LinearLayoutManager.VERTICAL));
                break;
            case 51:
                mAdapter = new OrderAdapter(null);
                mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPixel(this, 10), LinearLayoutManager.VERTICAL));
                break;
            case 52:
                // Type 52 uses the charge adapter with setIsMainList(false) and returns the picked
                // charge to the caller instead of opening it.
                mAdapter = new ChargeListAdapter(null).setIsMainList(false);
                mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPixel(this, 10), LinearLayoutManager.VERTICAL));
                break;
            case 53:
                // Refund rows use an inline adapter over the shared item_common_module_list
                // layout. Four option lines carry the customer, order, amount and creation time.
                // Only layout_main_item is registered as a clickable child, and the child-click
                // listener below reacts to that view.
                mAdapter = new BaseQuickAdapter<Refund, BaseViewHolder>(R.layout.item_common_module_list, null) {
                    @Override
                    protected void convert(BaseViewHolder helper, Refund item) {
                        if (item != null) {
                            ((ImageView)helper.getView(R.id.iv_module)).setBackgroundResource(R.mipmap.ic_list_refund);
                            helper.setVisible(R.id.tv_option_1,true)
                                    .setText(R.id.tv_option_1, "客户名称：" + item.getCustName());
                            helper.setVisible(R.id.tv_option_2, true)
                                    .setText(R.id.tv_option_2, "订单编号：" + item.getOrderCode());
                            helper.setText(R.id.tv_code, "退款单号：" + item.getRefundCode());
                            helper.setVisible(R.id.tv_option_3,true)
                                    .setText(R.id.tv_option_3, "调整金额：" + item.getRefundAmount());
                            helper.setVisible(R.id.tv_option_4,true)
                                    .setText(R.id.tv_option_4, "创建时间：" + item.getCreateTime());
                            helper.addOnClickListener(R.id.layout_main_item);
                        }
                    }
                };
                mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPixel(this, 10), LinearLayoutManager.VERTICAL));
                break;
            case 54:
                mAdapter = new BaseQuickAdapter<Receivable, BaseViewHolder>(R.layout.item_common_module_list, null) {
                    @Override
                    protected void convert(BaseViewHolder helper, Receivable item) {
                        if (item != null) {
                            helper.setText(R.id.tv_code, "应收调整单号：" + item.getAdjReceivableCode());
                            ImageView ivModule = (ImageView)helper.getView(R.id.iv_module);
                            TextView tvStatus = (TextView)helper.getView(R.id.tv_status);
                            ivModule.setVisibility(View.VISIBLE);
                            ivModule.setBackgroundResource(R.mipmap.ic_list_receivable);
                            // Voided status is tested first, so status 60 shows the voided label
                            // even when approveStatus is 6. approveStatus 6 alone shows the
                            // withdrawn label. Otherwise the badge is hidden but keeps its space.
                            // Each branch sets the visibility explicitly because a recycled holder
                            // would keep the previous row's badge.
                            if (item.getStatus() != null && 60 == item.getStatus()) {
                                tvStatus.setVisibility(View.VISIBLE);
                                tvStatus.setText("已作废");
                                tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            } else if (item.getApproveStatus() != null && 6 == item.getApproveStatus()) {
                                tvStatus.setVisibility(View.VISIBLE);
                                tvStatus.setText("已撤回");
                                tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            } else {
                                helper.getView(R.id.tv_status).setVisibility(View.INVISIBLE);
                            }

                            helper.setVisible(R.id.tv_option_1,true)
                                    .setText(R.id.tv_option_1, "客户名称：" + item.getCustName());
                            helper.setVisible(R.id.tv_option_2, true)
                                    .setText(R.id.tv_option_2, "订单编号：" + item.getOrderCode());
                            helper.setVisible(R.id.tv_option_3,true)
                                    .setText(R.id.tv_option_3, "调整类型：" + item.getAdjTypeName());
                            helper.setVisible(R.id.tv_option_4,true)
                                    .setText(R.id.tv_option_4, "调整金额：" + item.getAdjAmount());
                            helper.setVisible(R.id.tv_option_5,true)
                                    .setText(R.id.tv_option_5, "创建时间：" + item.getCreateTime());
                            helper.addOnClickListener(R.id.layout_main_item);
                        }
                    }
                };
                mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPixel(this, 10), LinearLayoutManager.VERTICAL));
                break;
            case 55:
                // Type 55 has its own stock-device adapter but shares the device query and the
                // click handling of type 8.
                mAdapter = new StockDeviceAdapter();
                mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                break;
            case 56:
                mAdapter=new CustomerRelatedEnterpriseAdapter(null);
                mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                break;
            case 57:
                // Types 57 and 58 share this adapter and differ only in the mode number, 1 or 2,
                // passed to selectHandlerDev.
                mAdapter = new SelectHandlerDevListAdapter(null);
                mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                break;
            case 58:
                mAdapter = new SelectHandlerDevListAdapter(null);
                mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                break;
            default:
                mAdapter = new SearchAdapter<>(null, mType);
                mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                break;
        }
        mRecyclerView.setAdapter(mAdapter);
        // Registering with the RecyclerView lets the adapter call onLoadMoreRequested when its
        // footer scrolls into view.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // An item-touch listener that reports clicks on child views registered with
        // addOnClickListener, not on whole rows. Each case casts the item to the class its adapter
        // from initView holds.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Object item = adapter.getItem(position);
                // Most cases close the search with finish() after handing on the choice. Types 6,
                // 7, 19, 48 and 49 open a screen and keep the search under it. Types 17 and 18
                // wait for a permission request, 21 and 24 for a server reply, and 39 routes by
                // repair status.
                switch (mType) {
                    case 1:
                        navigator.navigateToCustomerInfomation(((Customer) item).getCustomerCode());
                        finish();
                        break;
                    case 2:
                        navigator.navigateToProjectDetail((Project) item);
                        finish();
                        break;
                    case 3:
                        navigator.navigateToOrderDetail(((Order) item).getOrderCode());
                        finish();
                        break;
                    case 4:
                        FlutterNavigator.navigateToZNEnterDetail(SearchActivity.this,((DevEnter) item).getDevEnterCode(),"",2);
                        finish();
                        break;
                    case 5:
                        FlutterNavigator.navigateToZNExitDetail(SearchActivity.this,((DevExit) item).getDevExitCode(),"",2);
                        finish();
                        break;
                    case 6:
                        BXBean bxBean = (BXBean) mAdapter.getItem(position);
                        Intent bxintent = new Intent(SearchActivity.this, BXActivity.class);
                        bxintent.putExtra("repairCode", bxBean.getRepairCode());
                        startActivity(bxintent);
                        break;
                    case 7:
                        BTBean btBean = (BTBean) mAdapter.getItem(position);
                        Intent btintent = new Intent(SearchActivity.this, BTActivity.class);
                        btintent.putExtra("btCode", btBean.getStopCode());
                        startActivity(btintent);
                        break;
                    case 8:
                    case 55:
                        navigator.navigateToDeviceInfo(((Device) item).getSelfIdentity(), ((Device) item).getIdentity());
                        finish();
                        break;
                    case 9:
                        // Type 9 returns the customer through an RxBus CommonEvent carrying its
                        // name, its code and "1", not through an activity result.
                        RxBus.get().post(new CommonEvent(((Customer) item).getCustName(), ((Customer) item).getCustomerCode(), "1"));
                        finish();
                        break;
                    case 10:
                    case 25:
                    case 36:
                        // The same project is posted twice, once under the "FromSearchActivity"
                        // tag and once untagged, so subscribers of either kind receive it.
                        RxBus.get().post("FromSearchActivity", (Project) item);
                        RxBus.get().post((Project) item);
                        finish();
                        break;
                    case 11:
                        navigator.navigateToContactDetail(((Contact) item).getContactCode(), "");
                        finish();
                        break;
                    case 12:
                        // Types 12, 13/45, 43, 46, 50 and 52 return the picked row with
                        // setResult(RESULT_OK). The extra key is "part" for 12, "charge" for 52
                        // and "device" for the rest.
                        Intent partIntent = new Intent();
                        partIntent.putExtra("part", (ZBBYPart) item);
                        setResult(RESULT_OK, partIntent);
                        finish();
                        break;
                    case 13:
                    case 45:
                        PendingDeviceItem pendingDeviceItem = (PendingDeviceItem) item;
                        Intent intent = new Intent();
                        intent.putExtra("device", pendingDeviceItem);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    case 15:
                        Charge charge = (Charge) item;
                        if (charge != null) {
                            if (!TextUtils.isEmpty(charge.getPayreqCode())) {
                                // A charge with no payreq code opens nothing but still closes the
                                // search. A null service status is sent as 0.
                                navigator.navigateToChargeDetail(charge.getPayreqCode(), 2, charge.getServiceStatus() == null ? 0 : charge.getServiceStatus());
                            }
                        }
                        finish();
                        break;
                    case 16:
                        Balance balance = (Balance) item;
                        if (balance != null) {
                            if (!TextUtils.isEmpty(balance.getSettlementCode())) {
                                Intent intentBalance = new Intent(SearchActivity.this, BalanceDetailActivity.class);
                                intentBalance.putExtra("balanceCode", balance.getSettlementCode());
                                startActivity(intentBalance);
                            }
                        }
                        finish();
                        break;
                    case 17:
                        // Types 17 and 18 first fetch the user's roles for the row's order.
                        // enterDetail then picks the screen, so nothing opens until that request
                        // ends.
                        initPermission((ZBBYListItem)item);
                        break;
                    case 18:
                        initPermission((ZBBYListItem)item);
                        break;
                    case 19:
                        // Unlike the balance case above, the bill case keeps the search open after
                        // starting the detail screen.
                        Bill bill = (Bill) mAdapter.getItem(position);
                        if (bill != null) {
                            if (!TextUtils.isEmpty(bill.getStatementCode())) {
                                Intent intentBill = new Intent(SearchActivity.this, BillDetailActivity.class);
                                intentBill.putExtra("billCode", bill.getStatementCode());
                                startActivity(intentBill);
                            }
                        }

                        break;
                    case 20:
                        Project project = (Project) item;
                        // Type 20 first posts a SecondCommonEvent with the name, the code and the
                        // "project" tag, then makes the two Project posts it shares with types 10,
                        // 25 and 36.
                        RxBus.get().post(new SecondCommonEvent(project.getProjectName(),project.getProjectCode(),"project"));
                        RxBus.get().post("FromSearchActivity", (Project) item);
                        RxBus.get().post((Project) item);
                        finish();
                        break;
                    case 21:
                        // The tapped customer is linked to the project passed in.
                        // crmCustomerProject closes the search only after the server reports
                        // success.
                        if (item instanceof Customer && mProject != null) {
                            Customer customer = (Customer) item;
                            crmCustomerProject(customer.getCustomerCode(), mProject.getProjectCode(), mProject.getProjectName());
                        }
                        break;
                    case 24:
                        // The mirror of type 21: here the project is tapped and mCustomerCode is
                        // the fixed side of the link.
                        if (item instanceof Project && mCustomerCode != null) {
                            Project project1 = (Project) item;
                            crmCustomerProject(mCustomerCode, project1.getProjectCode(), project1.getProjectName());
                        }
                        break;
                    case 28:
                        RepairChangeOrder changeOrder = (RepairChangeOrder) mAdapter.getItem(position);
                        navigator.navigateToRepairChangeDetail(changeOrder.getChangeCode(), null, 2);
                        finish();
                        break;
                    case 37:
                        DevEnterMatchInfo devEnterInfo = (DevEnterMatchInfo) mAdapter.getItem(position);
                        // The matched enter device goes out on RxBus; type 38 below does the same
                        // with the exit demand row.
                        RxBus.get().post(devEnterInfo);
                        finish();
                        break;
                    case 38:
                        DevExitDemand devExitInfo = (DevExitDemand) mAdapter.getItem(position);
                        RxBus.get().post(devExitInfo);
                        finish();
                        break;
                    case 39:
                        BXBean repairBean = (BXBean) mAdapter.getItem(position);
                        // 状态 20/30，或状态 60 且无维修类型时进入报修页面，其余进入处理页面
                        if (repairBean.getStatus() != null && (repairBean.getStatus() == 20 || repairBean.getStatus() == 30)) {
                            Intent repairIntent = new Intent(SearchActivity.this, BXActivity.class);
                            repairIntent.putExtra("repairCode", repairBean.getRepairCode());
                            if (!TextUtils.isEmpty(repairBean.getServiceStaff())) {
                                repairIntent.putExtra("serviceStaff", repairBean.getServiceStaff());
                            }
                            if (repairBean.getStatus() != null) {
                                repairIntent.putExtra("status", repairBean.getStatus());
                            }
                            // Every branch that opens BXActivity uses request code 1, and every
                            // branch that opens BXHandlerActivity uses 2. serviceStaff is added
                            // only when it is non-empty.
                            startActivityForResult(repairIntent, 1);
                        } else if (repairBean.getStatus() != null && repairBean.getStatus() == 60) {
                            if (repairBean.getRepairType() > 0) {
                                Intent repairIntent = new Intent(SearchActivity.this, BXHandlerActivity.class);
                                repairIntent.putExtra("repairCode", repairBean.getRepairCode());
                                if (!TextUtils.isEmpty(repairBean.getServiceStaff())) {
                                    repairIntent.putExtra("serviceStaff", repairBean.getServiceStaff());
                                }
                                if (repairBean.getStatus() != null) {
                                    repairIntent.putExtra("status", repairBean.getStatus());
                                }
                                startActivityForResult(repairIntent, 2);
                            } else {
                                Intent repairIntent = new Intent(SearchActivity.this, BXActivity.class);
                                repairIntent.putExtra("repairCode", repairBean.getRepairCode());
                                if (!TextUtils.isEmpty(repairBean.getServiceStaff())) {
                                    repairIntent.putExtra("serviceStaff", repairBean.getServiceStaff());
                                }
                                if (repairBean.getStatus() != null) {
                                    repairIntent.putExtra("status", repairBean.getStatus());
                                }
                                startActivityForResult(repairIntent, 1);
                            }
                        } else {
                            Intent repairIntent = new Intent(SearchActivity.this, BXHandlerActivity.class);
                            repairIntent.putExtra("repairCode", repairBean.getRepairCode());
                            if (!TextUtils.isEmpty(repairBean.getServiceStaff())) {
                                repairIntent.putExtra("serviceStaff", repairBean.getServiceStaff());
                            }
                            if (repairBean.getStatus() != null) {
                                repairIntent.putExtra("status", repairBean.getStatus());
                            }
                            startActivityForResult(repairIntent, 2);
                        }
                        break;
                    case 43:
                        Intent bxIntent = new Intent();
                        PendingDeviceItem deviceBean = (PendingDeviceItem) item;
                        bxIntent.putExtra("device", deviceBean);
                        setResult(RESULT_OK, bxIntent);
                        finish();
                        break;
                    case 46:
                        Intent intent1 = new Intent();
                        OrderRentDev orderRentDev = (OrderRentDev) item;
                        intent1.putExtra("device", orderRentDev);
                        setResult(RESULT_OK, intent1);
                        finish();
                        break;
                    case 47:
                        // Types 47 and 51 hand the order back over RxBus, not as an activity
                        // result.
                        RxBus.get().post((Order) item);
                        finish();
                        break;
                    case 48:
                        SALEBTBean salebt = (SALEBTBean) mAdapter.getItem(position);
                        Intent btintentsale = new Intent(SearchActivity.this, com.torrilin.torrilin.ui.salebt.SALEBTActivity.class);
                        btintentsale.putExtra("btCode", salebt.getStopCode());
                        startActivity(btintentsale);
                        break;
                    case 49:
                        ClaimBean claimBean = (ClaimBean) mAdapter.getItem(position);
                        navigator.navigateToClaim(claimBean.getClaimCode(), null, 2);
                        break;
                    case 50:
                        Intent storeFactoryIntent = new Intent();
                        StoreDeviceItem storeDeviceItemBean = (StoreDeviceItem) item;
                        storeFactoryIntent.putExtra("device", storeDeviceItemBean);
                        setResult(RESULT_OK, storeFactoryIntent);
                        finish();
                        break;
                    case 51:
                        RxBus.get().post((Order) item);
                        finish();
                        break;
                    case 52:
                        // A null item is ignored and the search stays open; otherwise the charge
                        // goes back as the "charge" extra.
                        if (item != null) {
                            Charge refundCharge = (Charge) item;
                            Intent intent2 = new Intent();
                            intent2.putExtra("charge", refundCharge);
                            setResult(RESULT_OK, intent2);
                            finish();
                        }
                        break;
                    case 53:
                        Refund refund = (Refund) mAdapter.getItem(position);
                        navigator.navigateToRefund(2, refund.getRefundCode());
                        finish();
                        break;
                    case 54:
                        Receivable receivable = (Receivable) mAdapter.getItem(position);
                        navigator.navigateToReceivable(2,receivable.getAdjReceivableCode());
                        finish();
                        break;
                    case 56:
                        Enterprise enterprise=(Enterprise) mAdapter.getItem(position);
                        // Types 56, 57 and 58 post the chosen row on RxBus and close the search.
                        RxBus.get().post(enterprise);
                        finish();
                        break;
                    case 57:
                        HandlerDeviceModel handlerDeviceModel = (HandlerDeviceModel)mAdapter.getItem(position);
                        RxBus.get().post(handlerDeviceModel);
                        finish();
                        break;
                    case 58:
                        HandlerDeviceModel handlerDeviceModel1 = (HandlerDeviceModel)mAdapter.getItem(position);
                        RxBus.get().post(handlerDeviceModel1);
                        finish();
                        break;
                }
            }
        });
        // textChanges emits the current text on subscription and then each change. throttleLast
        // passes only the latest value of each 2-second window, so fast typing starts at most one
        // search per window. The filter drops values while the switcher shows the titled list
        // instead of toolbarSearch.
        RxTextView.textChanges(this.mSearchTitle).throttleLast(2L, TimeUnit.SECONDS).filter(new Predicate<CharSequence>() {
            @Override
            public boolean test(CharSequence charSequence) throws Exception {
                return viewSwitcher.getCurrentView() == toolbarSearch;
            }
        }).compose(SearchActivity.this.<CharSequence>bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence text) throws Exception {
                // The emptiness test runs before trimming, so "  a " searches for "a". An empty
                // field clears the rows and ends load-more instead of searching.
                mSearchkey = text.toString();
                if (!TextUtils.isEmpty(mSearchkey)) {
                    mSearchkey = mSearchkey.trim();
                    loadData(true);
                } else {
                    resetAdapter();
                }
            }
        });
    }

    /**
     * Set once by setList and never cleared in this class. It makes setList act a single time, and
     * it makes back and cancel flip the switcher back to the full list instead of closing.
     */
    private boolean isLoadList;

    /**
     * Switches from the search field to the titled list and loads page 1 with the current key,
     * which is empty at first, so the caller sees the whole list before typing. isVisiable shows
     * or hides the search icon that switches back to typing.
     */
    private void setList(String title, boolean isVisiable) {
        if (isLoadList) {
            return;
        }
        ivSearch.setVisibility(isVisiable ? View.VISIBLE : View.INVISIBLE);
        isLoadList = true;
        viewSwitcher.showNext();
        tvTitle.setText(title);
        loadData(true);
    }

    /**
     * In list mode, back and cancel clear the key, flip the switcher with showNext and reload the
     * unfiltered list. Cancel with a non-empty key only clears the field, and the watcher then
     * resets the rows. A second press, with the key empty, acts like back.
     */
    @OnClick({R.id.toolbar_back, R.id.iv_back, R.id.tv_cancel, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                if (isLoadList) {
                    mSearchkey = "";
                    viewSwitcher.showNext();
                    loadData(true);
                } else {
                    finish();
                }
                break;
            case R.id.tv_cancel:
                if (!TextUtils.isEmpty(mSearchkey)) {
                    mSearchTitle.setText("");
                } else {
                    if (isLoadList) {
                        mSearchkey = "";
                        viewSwitcher.showNext();
                        loadData(true);
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // Shows child 0 of the switcher and empties the rows, so typing starts from a
                // blank list. isLoadList stays true, so a later back returns to the full list.
                viewSwitcher.setDisplayedChild(0);
                resetAdapter();
                break;
        }
    }

    /**
     * Clears the rows and ends load-more with the footer hidden (the true argument), so an empty
     * or failed search shows no loading footer.
     */
    private void resetAdapter() {
        mAdapter.setNewData(null);
        mAdapter.loadMoreEnd(true);
    }

    /**
     * A first load always asks for page 1 and disposes any load-more still in flight, so a stale
     * next page of the old key cannot be appended to the new result. A later load asks for
     * mCurrentPageNo + 1: with page 3 shown it requests page 4, and with mCurrentPageNo still null
     * it falls back to page 1.
     */
    private void loadData(final boolean isFirstLoad) {
        if (isFirstLoad && mLoadMore != null) {
            mLoadMore.dispose();
        }

        final int pageNo = mCurrentPageNo == null || isFirstLoad ? 1 : mCurrentPageNo + 1;
        // The request is built inside flatMap, so an exception thrown while building it, such as
        // parseInt for type 47, reaches onError instead of escaping loadData.
        Observable.just(mType).flatMap(new Function<Integer, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Integer type) throws Exception {
                return observableType(type, pageNo);
            }
        }).compose(SearchActivity.this.<Object>bindToLifecycle())
                .compose(RxUtil.<Object>applySchedulers())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only load-more subscriptions are kept. Two overlapping first loads both
                        // deliver, and the reply that arrives last is the one shown.
                        if (!isFirstLoad) {
                            mLoadMore = d;
                        }
                    }

                    @Override
                    public void onNext(Object resp) {
                        // Rows are taken only from List emissions; any other value is dropped
                        // without touching the adapter.
                        if (resp instanceof List) {
                            List data = (List) resp;
                            onSuccessData(isFirstLoad, data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed first load, including the error returned for an unknown type,
                        // leaves an empty list with the load-more footer hidden. A failed later
                        // page keeps the rows and its footer offers the retry.
                        if (isFirstLoad) {
                            resetAdapter();
                        } else {
                            mAdapter.loadMoreFail();
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Builds the request for one type. Paged cases map a CursorPage to its data and, as a side
     * effect, record the server's page number and last-page flag. A null data list becomes an
     * empty list, which onSuccessData treats as no results. Cases 15, 16, 19, 52, 53 and 54 first
     * unwrap a JSON envelope with an RxUtil transformer.
     */
    private ObservableSource<?> observableType(Integer type, int pageNo) {
        Observable<?> observable;
        switch (type) {
            case 1:
                // Types 1 and 9 search customers in one unpaged call and leave mIsLoadMore
                // untouched.
                observable = mCustomerModel.searchCustomer(mSearchkey, "");
                break;
            case 2:
                mIsLoadMore = true;
                // Example: a reply with pageNum 2, isLastPage false and 10 rows sets
                // mCurrentPageNo to 2 and mIsLastPage to false, so the next load-more asks for
                // page 3.
                observable = mProjectModel.searchProject(pageNo, mSearchkey).map(new Function<CursorPage<List<Project>>, List<Project>>() {
                    @Override
                    public List<Project> apply(CursorPage<List<Project>> listCursorPage) throws Exception {
                        mCurrentPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        return listCursorPage.getData() == null ? new ArrayList<Project>() : listCursorPage.getData();
                    }
                });
                break;
            case 3:
                mIsLoadMore = true;
                observable = mOrderModel.searchOrder(pageNo, mSearchkey).map(new Function<CursorPage<List<Order>>, List<Order>>() {
                    @Override
                    public List<Order> apply(CursorPage<List<Order>> listCursorPage) throws Exception {
                        mCurrentPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        return listCursorPage.getData() == null ? new ArrayList<Order>() : listCursorPage.getData();
                    }
                });
                break;
            case 4:
                mIsLoadMore = true;
                observable = mDevEnterModel.getDevEnterList(pageNo, mSearchkey).map(new Function<CursorPage<List<DevEnter>>, List<DevEnter>>() {
                    @Override
                    public List<DevEnter> apply(CursorPage<List<DevEnter>> listCursorPage) throws Exception {
                        mCurrentPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        return listCursorPage.getData() == null ? new ArrayList<DevEnter>() : listCursorPage.getData();
                    }
                });
                break;
            case 5:
                mIsLoadMore = true;
                observable = mDevExitModel.getDevExitList(pageNo, mSearchkey).map(new Function<CursorPage<List<DevExit>>, List<DevExit>>() {
                    @Override
                    public List<DevExit> apply(CursorPage<List<DevExit>> listCursorPage) throws Exception {
                        mCurrentPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        return listCursorPage.getData() == null ? new ArrayList<DevExit>() : listCursorPage.getData();
                    }
                });
                break;
            case 6:
            case 39:
                mIsLoadMore = true;
                observable = mBXModel.getBXList(pageNo, null, mSearchkey).map(new Function<CursorPage<List<BXBean>>, List<BXBean>>() {
                    @Override
                    public List<BXBean> apply(CursorPage<List<BXBean>> listCursorPage) throws Exception {
                        mCurrentPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        return listCursorPage.getData() == null ? new ArrayList<BXBean>() : listCursorPage.getData();
                    }
                });
                break;
            case 7:
                mIsLoadMore = true;
                observable = mBTModel.getBTList(pageNo, null, mSearchkey).map(new Function<CursorPage<List<BTBean>>, List<BTBean>>() {
                    @Override
                    public List<BTBean> apply(CursorPage<List<BTBean>> listCursorPage) throws Exception {
                        mCurrentPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        return listCursorPage.getData() == null ? new ArrayList<BTBean>() : listCursorPage.getData();
                    }
                });
                break;
            case 8:
            case 55:
                // Types 8 and 55 record the paging data but never set mIsLoadMore, so
                // onLoadMoreRequested still ends after the first page.
                observable = mStockModel.searchDevice(pageNo, mSearchkey).map(new Function<CursorPage<List<Device>>, List<Device>>() {
                    @Override
                    public List<Device> apply(CursorPage<List<Device>> listCursorPage) throws Exception {
                        mCurrentPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        return listCursorPage.getData() == null ? new ArrayList<Device>() : listCursorPage.getData();
                    }
                });
                break;
            case 9:
                observable = mCustomerModel.searchCustomer(mSearchkey, "");
                break;
            case 10:
                mIsLoadMore = true;
                observable = mProjectModel.searchProject(pageNo, mSearchkey).map(new Function<CursorPage<List<Project>>, List<Project>>() {
                    @Override
                    public List<Project> apply(CursorPage<List<Project>> listCursorPage) throws Exception {
                        mCurrentPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        return listCursorPage.getData() == null ? new ArrayList<Project>() : listCursorPage.getData();
                    }
                });
                break;
            case 11:
                observable = mContactModel.getContactList(mSearchkey, "");
                break;
            case 12:
                mIsLoadMore = true;
                observable = mZBBYModel.partList(mSearchkey, pageNo).map(new Function<CursorPage<List<ZBBYPart>>, List<ZBBYPart>>() {
                    @Override
                    public List<ZBBYPart> apply(CursorPage<List<ZBBYPart>> listCursorPage) throws Exception {
                        mCurrentPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        return listCursorPage.getData() == null ? new ArrayList<ZBBYPart>() : listCursorPage.getData();
                    }
                });
                break;
            case 13:
            case 45:
                mIsLoadMore = true;
                // The factory search is narrowed by mStatus and the repair change's old category.
                // A null page ends the list: mIsLastPage becomes true, an empty list is returned
                // and mCurrentPageNo keeps its value.
                observable = mZBBYModel.factorySearch(mSearchkey, mStatus, mRepairChangeContent.getOldCategory(), pageNo).map(new Function<CursorPage<List<PendingDeviceItem>>, List<PendingDeviceItem>>() {
                    @Override
                    public List<PendingDeviceItem> apply(CursorPage<List<PendingDeviceItem>> listCursorPage) throws Exception {
                        if (listCursorPage != null) {
                            mCurrentPageNo = listCursorPage.getPageNum();
                            mIsLastPage = listCursorPage.getIsLastPage();
                            return listCursorPage.getData();
                        } else {
                            mIsLastPage = true;
                            return new ArrayList<PendingDeviceItem>();
                        }
                    }
                });
                break;
            case 15:
                HashMap<String, Object> mParamsCharge = new HashMap<>();
                // Types 15 and 16 send only the key, under "key", with no page number, and leave
                // mIsLoadMore unset, so only the first page the server returns is shown.
                mParamsCharge.put("key", mSearchkey);
                observable = mChargeModel.list(mParamsCharge).map(RxUtil.transformerJsonCallback()).map(new Function<CursorPage<List<Charge>>, List<Charge>>() {
                    @Override
                    public List<Charge> apply(CursorPage<List<Charge>> listCursorPage) throws Exception {
                        mCurrentPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        return listCursorPage.getData() == null ? new ArrayList<Charge>() : listCursorPage.getData();
                    }
                });
                break;
            case 16:
                HashMap<String, Object> mParamsBalance = new HashMap<>();
                mParamsBalance.put("key", mSearchkey);
                observable = mBalanceModel.getService().list(mParamsBalance).map(RxUtil.<CursorPage<List<Balance>>>transformerJsonCallback()).map(new Function<CursorPage<List<Balance>>, List<Balance>>() {
                    @Override
                    public List<Balance> apply(CursorPage<List<Balance>> listCursorPage) throws Exception {
                        mCurrentPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        return listCursorPage.getData() == null ? new ArrayList<Balance>() : listCursorPage.getData();
                    }
                });
                break;
            case 17:
                mIsLoadMore = true;
                observable = mZBBYModel.getZBBYList(pageNo,"clearupDevice",mSearchkey).map(new Function<CursorPage<List<ZBBYListItem>>, List<ZBBYListItem>>() {
                    @Override
                    public List<ZBBYListItem> apply(CursorPage<List<ZBBYListItem>> listCursorPage) throws Exception {
                        mCurrentPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        return listCursorPage.getData() == null ? new ArrayList<ZBBYListItem>() : listCursorPage.getData();
                    }
                });
                break;
            case 18:
                mIsLoadMore = true;
                observable = mZBBYModel.getZBBYList(pageNo,"maintenanceDevice",mSearchkey).map(new Function<CursorPage<List<ZBBYListItem>>, List<ZBBYListItem>>() {
                    @Override
                    public List<ZBBYListItem> apply(CursorPage<List<ZBBYListItem>> listCursorPage) throws Exception {
                        mCurrentPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        return listCursorPage.getData() == null ? new ArrayList<ZBBYListItem>() : listCursorPage.getData();
                    }
                });
                break;
            case 19:
                mIsLoadMore = true;
                // Types 19, 53 and 54 send a map of searchKey, pageNo and a fixed pageSize of 10.
                HashMap<String, Object> mParamsBill = new HashMap<>();
                mParamsBill.put("searchKey", mSearchkey);
                mParamsBill.put("pageNo", pageNo);
                mParamsBill.put("pageSize", 10);
                observable = mBillModel.getService().list(mParamsBill).map(RxUtil.<CursorPage<List<Bill>>>transformerJsonResponse()).map(new Function<CursorPage<List<Bill>>, List<Bill>>() {
                    @Override
                    public List<Bill> apply(CursorPage<List<Bill>> listCursorPage) throws Exception {
                        mCurrentPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        return listCursorPage.getData() == null ? new ArrayList<Bill>() : listCursorPage.getData();
                    }

                });
                break;
            case 20:
            case 24:
                mIsLoadMore = true;
                // Types 20 and 24 scope the project search to mStoreCode, while 25 and 36 below
                // scope it to mCustomerCode.
                observable = mProjectModel.searchProject(pageNo, mStoreCode, mSearchkey).map(new Function<CursorPage<List<Project>>, List<Project>>() {
                    @Override
                    public List<Project> apply(CursorPage<List<Project>> listCursorPage) throws Exception {
                        mCurrentPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        return listCursorPage.getData() == null ? new ArrayList<Project>() : listCursorPage.getData();
                    }
                });
                break;
            case 21:
                mIsLoadMore = true;
                // Type 21 pages through customers from the project model's cusListInPro call.
                observable = mProjectModel.cusListInPro(pageNo, mSearchkey).map(new Function<CursorPage<List<Customer>>, List<Customer>>() {
                    @Override
                    public List<Customer> apply(CursorPage<List<Customer>> listCursorPage) throws Exception {
                        mCurrentPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        return listCursorPage.getData() == null ? new ArrayList<Customer>() : listCursorPage.getData();
                    }
                });
                break;
            case 25:
            case 36:
                mIsLoadMore = true;
                observable = mProjectModel.projectMesCusList(pageNo, mCustomerCode, mSearchkey).map(new Function<CursorPage<List<Project>>, List<Project>>() {
                    @Override
                    public List<Project> apply(CursorPage<List<Project>> listCursorPage) throws Exception {
                        mCurrentPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        return listCursorPage.getData() == null ? new ArrayList<Project>() : listCursorPage.getData();
                    }
                });
                break;
            case 28:
                mIsLoadMore = true;
                observable = mRepairModel.listRepairSwitch(null, mSearchkey, pageNo).map(new Function<CursorPage<List<RepairChangeOrder>>, List<RepairChangeOrder>>() {
                    @Override
                    public List<RepairChangeOrder> apply(CursorPage<List<RepairChangeOrder>> listCursorPage) throws Exception {
                        mCurrentPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        return listCursorPage.getData() == null ? new ArrayList<RepairChangeOrder>() : listCursorPage.getData();
                    }
                });
                break;
            case 37:
                // Types 37 and 38 match devices against one demand code in a single unpaged call.
                observable = mDevEnterModel.selectEnterMatchDev(mEnterDemandCode, mSearchkey);
                break;
            case 38:
                observable = mDevExitModel.serDeviceMatchingList(mExitDemandCode, mSearchkey);
                break;
            case 43:
                mIsLoadMore = true;
                // The same type-43 query serves scans, where the key is the devCode returned by
                // validation.
                observable = mAccurateModel.deviceRenting(mSearchkey, mFilterCode, pageNo).map(new Function<CursorPage<List<PendingDeviceItem>>, List<PendingDeviceItem>>() {
                    @Override
                    public List<PendingDeviceItem> apply(CursorPage<List<PendingDeviceItem>> listCursorPage) throws Exception {
                        mCurrentPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        return listCursorPage.getData() == null ? new ArrayList<PendingDeviceItem>() : listCursorPage.getData();
                    }
                });
                break;
            case 46:
                // Type 46 searches the rent devices of mOrderCode without paging.
                observable = mBTModel.orderRentDevSearch(mSearchkey, mOrderCode);
                break;
            case 47:
                mIsLoadMore = true;
                // A null or non-numeric mStatus makes parseInt throw here. The flatMap in loadData
                // turns that into onError, so the first load ends with an empty list.
                observable = mOrderModel.searchOrder(pageNo, mSearchkey,null,null, Integer.parseInt(mStatus)).map(new Function<CursorPage<List<Order>>, List<Order>>() {
                    @Override
                    public List<Order> apply(CursorPage<List<Order>> listCursorPage) throws Exception {
                        mCurrentPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        return listCursorPage.getData() == null ? new ArrayList<Order>() : listCursorPage.getData();
                    }
                });
                break;
            case 48:
                mIsLoadMore = true;
                observable = mBTModel.getSaleBTList(pageNo, null, mSearchkey).map(new Function<CursorPage<List<SALEBTBean>>, List<SALEBTBean>>() {
                    @Override
                    public List<SALEBTBean> apply(CursorPage<List<SALEBTBean>> listCursorPage) throws Exception {
                        mCurrentPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        return listCursorPage.getData() == null ? new ArrayList<SALEBTBean>() : listCursorPage.getData();
                    }
                });
                break;
            case 49:
                mIsLoadMore = true;
                observable = mClaimMode.getClaimList(pageNo, null, mSearchkey).map(new Function<CursorPage<List<ClaimBean>>, List<ClaimBean>>() {
                    @Override
                    public List<ClaimBean> apply(CursorPage<List<ClaimBean>> listCursorPage) throws Exception {
                        mCurrentPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        return listCursorPage.getData() == null ? new ArrayList<ClaimBean>() : listCursorPage.getData();
                    }
                });
                break;
            case 50:
                mIsLoadMore = true;
                observable = mCommonModel.storeDeviceSearch(mSearchkey,pageNo).map(new Function<CursorPage<List<StoreDeviceItem>>, List<StoreDeviceItem>>() {
                    @Override
                    public List<StoreDeviceItem> apply(CursorPage<List<StoreDeviceItem>> listCursorPage) throws Exception {
                        mCurrentPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        return listCursorPage.getData() == null ? new ArrayList<StoreDeviceItem>() : listCursorPage.getData();
                    }
                });
                break;
            case 51:
                mIsLoadMore = true;
                // Type 51 lists the orders tied to mDeviceCode.
                observable = mOrderModel.searchDeviceOrder(pageNo, mSearchkey,mDeviceCode).map(new Function<CursorPage<List<Order>>, List<Order>>() {
                    @Override
                    public List<Order> apply(CursorPage<List<Order>> listCursorPage) throws Exception {
                        mCurrentPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        return listCursorPage.getData() == null ? new ArrayList<Order>() : listCursorPage.getData();
                    }
                });
                break;
            case 52:
                HashMap<String, Object> mParamsRefundCharge = new HashMap<>();
                // Type 52 is scoped by the order code and optional customer name; mSearchkey is
                // not sent.
                mParamsRefundCharge.put("orderCode", mOrderCode);
                if (!TextUtils.isEmpty(mCustomerName)) {
                    mParamsRefundCharge.put("payReqCustName", mCustomerName);
                }
                observable = mRefundModel.getService().payreqListOfCust(mParamsRefundCharge).map(RxUtil.<List<Charge>>transformerJsonErrCode()).map(new Function<List<Charge>, List<Charge>>() {
                    @Override
                    public List<Charge> apply(List<Charge> charges) throws Exception {
                        // mFilterCode is read as a comma-separated list of codes, and only
                        // charges whose payreq code is one of them are removed.
                        if (charges != null && charges.size() != 0) {
                            //移除 mFilterCode 中已包含的来款单
                            if (!TextUtils.isEmpty(mFilterCode)) {
                                // Example: with mFilterCode "P1,P2" the charges coded P1 and P2
                                // are removed and the rest keep their order. split keeps spaces,
                                // so "P1, P2" drops only P1.
                                List<String> filtered = Arrays.asList(mFilterCode.split(","));
                                for (Iterator<Charge> iterator = charges.iterator(); iterator.hasNext();) {
                                    Charge next = iterator.next();
                                    if (filtered.contains(next.getPayreqCode())) {
                                        iterator.remove();
                                    }
                                }
                            }
                        }
                        // A null or empty list is returned as it came; RxJava's map signals an
                        // error for a null return.
                        return charges;
                    }
                });
                break;
            case 53:
                mIsLoadMore = true;
                HashMap<String, Object> mParamsRefund = new HashMap<>();
                mParamsRefund.put("searchKey", mSearchkey);
                mParamsRefund.put("pageNo", pageNo);
                mParamsRefund.put("pageSize", 10);
                observable = mRefundModel.getService().list(mParamsRefund).map(RxUtil.<CursorPage<List<Refund>>>transformerJsonResponse()).map(new Function<CursorPage<List<Refund>>, List<Refund>>() {
                    @Override
                    public List<Refund> apply(CursorPage<List<Refund>> cursorPage) throws Exception {
                        mCurrentPageNo = cursorPage.getPageNum();
                        mIsLastPage = cursorPage.getIsLastPage();
                        return cursorPage.getData() == null ? new ArrayList<Refund>() : cursorPage.getData();                    }

                });

                break;
            case 54:
                mIsLoadMore = true;
                HashMap<String, Object> params = new HashMap<>();
                params.put("searchKey", mSearchkey);
                params.put("pageNo", pageNo);
                params.put("pageSize", 10);
                observable = mReceivableModel.getService().list(params).map(RxUtil.<CursorPage<List<Receivable>>>transformerJsonResponse()).map(new Function<CursorPage<List<Receivable>>, List<Receivable>>() {
                    @Override
                    public List<Receivable> apply(CursorPage<List<Receivable>> cursorPage) throws Exception {
                        mCurrentPageNo = cursorPage.getPageNum();
                        mIsLastPage = cursorPage.getIsLastPage();
                        return cursorPage.getData() == null ? new ArrayList<Receivable>() : cursorPage.getData();
                    }
                });
                break;
            case 56:
                mIsLoadMore = false;
                // This request takes neither the page number nor the search key. The list depends
                // only on mCustomerCode, so paging is off and load-more ends at once.
                observable = mEnterpriseModel.getEnterpriseList(mCustomerCode).map(new Function<CursorPage<List<Enterprise>>, List<Enterprise>>() {
                    @Override
                    public List<Enterprise> apply(CursorPage<List<Enterprise>> listCursorPage) throws Exception {
                        mCurrentPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        return listCursorPage.getData() == null ? new ArrayList<Enterprise>() : listCursorPage.getData();
                    }
                });
                break;
            case 57:
                mIsLoadMore = false;
                // Types 57 and 58 apply lifecycle binding and schedulers inside the case as well,
                // and loadData applies both again around the whole stream.
                observable = mDevEnterModel.selectHandlerDev(addDevTypeId,1,mSearchkey)
                        .compose(bindToLifecycle()).compose(RxUtil.applySchedulers());
                break;
            case 58:
                mIsLoadMore = false;
                observable = mDevEnterModel.selectHandlerDev(addDevTypeId,2,mSearchkey)
                        .compose(bindToLifecycle()).compose(RxUtil.applySchedulers());
                break;
            default:
                // Unknown types yield an error, which loadData's onError and loadScanData's
                // onError both turn into an empty list through resetAdapter.
                observable = Observable.error(new Exception("error"));
                break;
        }
        return observable;
    }

    /**
     * Applies one reply. A non-empty page passes the key to a ProjectAdapter or
     * CustomerListAdapter, then replaces the rows on a first load or appends them on load-more.
     */
    private void onSuccessData(boolean isFirstLoad, List<Object> resp) {
        // A null or empty first page clears the list; an empty load-more page keeps the rows.
        // Types 25 and 36 then show a dedicated empty layout. Every other type only shows a toast.
        if (resp != null && resp.size() > 0) {
            if(mAdapter instanceof ProjectAdapter){
                ProjectAdapter adapter = (ProjectAdapter) mAdapter;
                adapter.setSearchKey(mSearchkey);
            }
            if(mAdapter instanceof CustomerListAdapter){
                CustomerListAdapter adapter = (CustomerListAdapter) mAdapter;
                adapter.setSearchKey(mSearchkey);
            }
            if (isFirstLoad) {
                // The content state is set back here because an earlier empty result for types 25
                // and 36 may have left the empty layout showing.
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                mAdapter.setNewData(resp);
            } else {
                mAdapter.addData(resp);
            }
        } else if (isFirstLoad) {
            resetAdapter();
            switch (mType){
                case 25:
                case 36:
                    // The empty layout is swapped in and shown each time. The empty-text view gets
                    // a listener with an empty body, which only makes that view clickable.
                    mMultiStateView.setViewForState(R.layout.layout_project_empty,MultiStateView.VIEW_STATE_EMPTY);
                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    View emptyView = mMultiStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.tv_project_empty);
                    emptyView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    break;
                default:
                    // This repeats the outer else-if, so every empty first search of the other
                    // types ends in the toast.
                    if (isFirstLoad) {
                        ToastUtil.show(this, "搜索不到指定的内容");
                    }
                    break;
            }

        }
        // Runs on every path, including after resetAdapter, to stop the footer's loading state;
        // onLoadMoreRequested decides whether another page may follow.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreRequested() {
        // Unpaged types, and paged types whose last reply was the last page, end loading.
        // Otherwise page mCurrentPageNo + 1 is fetched.
        if (mIsLoadMore) {
            if (mIsLastPage) {
                // loadMoreEnd is posted to the RecyclerView rather than called inside the
                // adapter's callback, so it runs after the current scroll or layout pass.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.loadMoreEnd();
                    }
                });
            } else {
                loadData(false);
            }
        } else {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd();
                }
            });
        }
    }

    /**
     * Collects the user's roles for the tapped ZBBY order before opening it. Type 17 asks with
     * "clearupDevice" and type 18 with "maintenanceDevice". Null entries and blank roles are
     * skipped. Success and failure both go on to enterDetail, and after a failure mList is empty
     * because it was cleared first.
     */
    private void initPermission(ZBBYListItem info) {
        mList.clear();
        mZBBYModel.getPermission(mType==17?"clearupDevice":"maintenanceDevice",info.getOrderNo())
                .compose(this.<JsonResponse<List<Map<String, String>>>>bindToLifecycle()).map(RxUtil.<List<Map<String, String>>>transformerJsonResponse())
                .compose(RxUtil.<List<Map<String, String>>>applySchedulers())
                .subscribe(new Observer<List<Map<String, String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Map<String, String>> resp) {
                        if (resp != null) {
                            for (int i = 0; i < resp.size(); i++) {
                                if (resp.get(i) == null) {
                                    continue;
                                }
                                if (!TextUtils.isEmpty(resp.get(i).get("role"))) {
                                mList.add(resp.get(i).get("role"));
                                }
                            }
                        }
                        enterDetail(info);

                    }

                    @Override
                    public void onError(Throwable e) {

                        enterDetail(info);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void enterDetail(ZBBYListItem info) {
        // Chooses between the ZBBY GD screen and the add screen. Status "40" with op equal to the
        // stored userCode opens GD. Status "40" with another op opens add when approval is "1",
        // otherwise GD. Status "50" opens GD. Any other status, or a null info or status, opens
        // add.
        String userCode = (String) SPUtils.get(mContext, "userCode", "");
        String status;
        if (mType == 17){
            status = "clearupDevice";
        }else {
            status = "maintenanceDevice";
        }

            if (info != null && info.getOrderStatus() != null && ((TextUtils.equals("40", info.getOrderStatus().getName())) || TextUtils.equals("50", info.getOrderStatus().getName()))) {
                if (TextUtils.equals("40", info.getOrderStatus().getName())) {
                    if (info.getOp().getName().equals(userCode)) { //当前用户是经办人
                        navigator.navigateToZBBYGD(status,info,mList,null);
                    } else { //当前用户不是经办人
                        if ("1".equals(info.getApprovalStatus().getName())) {
                            navigator.navigateToAddZBBY(status, info, mList);
                        } else {
                            navigator.navigateToZBBYGD(status,info,mList,null);
                        }
                    }

                } else {
                    navigator.navigateToZBBYGD(status, info,mList,null);
                }
            }else{
                navigator.navigateToAddZBBY(status, info, mList);
            }
    }


    /**
     * Links a customer and a project for the stored user. Success posts ProjectRefreshEvent(true)
     * and closes the search. A failure message, a null reply or a network error shows a toast and
     * keeps the search open so another row can be tried.
     */
    private void crmCustomerProject(String customerCode, String projectCode, String projectName) {
        String userCode = (String) SPUtils.get(this, "userCode", "");
        mProjectModel.crmCustomerProjectRelAddForOut(userCode, customerCode, projectCode, projectName)
                .compose(RxUtil.<JsonCallback>applySchedulers())
                .compose(this.<JsonCallback>bindToLifecycle())
                .subscribe(new Observer<JsonCallback>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonCallback jsonCallback) {
                        if (jsonCallback != null && jsonCallback.getMsg() != null) {
                            if (!jsonCallback.getMsg().isSuccess()) {
                                ToastUtil.show(SearchActivity.this, jsonCallback.getMsg().getMessage());
                            } else {
                                RxBus.get().post(new ProjectRefreshEvent(true));
                                finish();
                            }
                        } else {
                            ToastUtil.show(SearchActivity.this, "json callback is null");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(SearchActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // setList is called on every resume but acts only on the first, so returning to this
        // screen keeps the current view and rows.
        switch (mType) {
            case 6:
                setList("请选择工程",true);
                mSearchTitle.setHint("搜索工程");
                break;
            case 9:
            case 21:
                setList("请选择客户",true);
                mSearchTitle.setHint("搜索客户名称");
                break;
            case 10:
            case 20:
            case 24:
                setList("请选择工程",true);
                mSearchTitle.setHint("搜索工程名称");
                break;
            case 13:
                mSearchTitle.setHint("搜索出厂编号,如 JPHD151...");
                break;
            case 17:
                mSearchTitle.setHint("搜索出厂编号,如 JPHD151...");

                break;
            case 18:
                mSearchTitle.setHint("搜索出厂编号,如 JPHD151...");

                break;
            case 25:
            case 36:
                setList("请选择工程",true);
                mSearchTitle.setHint("搜索工程名称");
                mTvProjectPrompt.setVisibility(View.VISIBLE);
                break;
            case 28:
                mSearchTitle.setHint("搜索单号、客户名称");
                break;
            case 37:
            case 38:
                mSearchTitle.setHint("请输入设备出厂编号！");
                break;
            case 43:
                setList("请选择设备",true);
                mSearchTitle.setHint("搜索出厂编号,如 JPHD151...");
                // Scan types 43, 45 and 50 show the scan button, and onScanClick chooses the
                // scanner mode from the same type.
                mViewScan.setVisibility(View.VISIBLE);
                break;
            case 45:
                setList("请选择设备",true);
                mSearchTitle.setHint("搜索出厂编码");
                mViewScan.setVisibility(View.VISIBLE);
                break;
            case 46:
                mSearchTitle.setHint("搜索出厂编码");
                mViewScan.setVisibility(View.GONE);
                break;
            case 50:
                setList("请选择设备",true);
                mSearchTitle.setHint("搜索出厂编号,如 JPHD151...");
                mViewScan.setVisibility(View.VISIBLE);
                break;
            case 51:
                setList("请选择订单",true);
                mSearchTitle.setHint("搜索订单编码");
                mViewScan.setVisibility(View.GONE);
                // Type 51 hides the search toolbar and icon and shows only the list of orders for
                // mDeviceCode.
                toolbarSearch.setVisibility(View.GONE);
                ivSearch.setVisibility(View.GONE);
                break;
            case 52:
                setList("来款单选择",true);
                ivSearch.setVisibility(View.INVISIBLE);
                mViewScan.setVisibility(View.GONE);
                break;
            case 55:
                mSearchTitle.setHint("请输入自编号、出厂编号");
                break;
            case 56:
                setList("企业选择",true);
                ivSearch.setVisibility(View.INVISIBLE);
                mViewScan.setVisibility(View.GONE);
                break;
            case 57:
                mSearchTitle.setHint("搜索设备编号...");
                break;
            case 58:
                mSearchTitle.setHint("搜索设备编号...");
                break;
            default:
                // Types with no case here, such as 0, 1 to 5, 7 and 8, open the keyboard so typing
                // can start at once.
                openKeyboard();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Runs a page-1 search for the scanned devCode, shows it as a first load and, for scan types,
     * returns the first match. It is not kept in mLoadMore, so a later first load does not cancel
     * it.
     */
    private void loadScanData() {
        Observable.just(mType).flatMap(new Function<Integer, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Integer type) throws Exception {
                return observableType(type, 1);
            }
        }).compose(SearchActivity.this.<Object>bindToLifecycle())
                .compose(RxUtil.<Object>applySchedulers())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object resp) {
                        if (resp instanceof List) {
                            List data = (List) resp;
                            onSuccessData(true, data);
                            switch (mType) {
                                case 43:
                                case 45:
                                    try {
                                        // An empty list makes get(0) throw. The catch logs it and
                                        // the search still finishes, with no result set here.
                                        PendingDeviceItem obj = (PendingDeviceItem) data.get(0);
                                        Intent bxIntent = new Intent();
                                        bxIntent.putExtra("device", obj);
                                        setResult(RESULT_OK, bxIntent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    finish();
                                    break;
                                case 50:
                                    // Unlike types 43 and 45, an empty result here keeps the
                                    // screen open.
                                    if (data.isEmpty()) {
                                        break;
                                    }
                                    StoreDeviceItem item =  (StoreDeviceItem) data.get(0);
                                    Intent storeFactoryIntent = new Intent();
                                    storeFactoryIntent.putExtra("device",item);
                                    setResult(RESULT_OK,storeFactoryIntent);
                                    finish();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        resetAdapter();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @OnClick(R.id.iv_customer_info)
    public void navigateCustomerInfo(View view) {

    }

    @OnClick(R.id.iv_scan)
    public void onScanClick(View view) {
        // Maps the list type to the scanner mode: 43 gives 4, 45 gives 5, 50 gives 6 and any other
        // type 0. validateSelfIdentity uses the same numbers, with -1 for any other type.
        int enterType = 0;
        if (mType == 43) {
            enterType = 4;
        }
        if (mType == 45) {
            enterType = 5;
        }
        if (mType == 50) {
            enterType = 6;
        }
        navigator.navigateToQRScan(enterType);
    }

    @Override
    public void onBusSubscribe(BusEvent event) {
        super.onBusSubscribe(event);
        // Scan results arrive over the bus tagged "eventScan". The payload is turned into text and
        // validated before any search runs.
        if ("eventScan".equals(event.tag)) {
            validateSelfIdentity(StringUtils.toString(event.data));
        }
    }

    /**
     * Asks the stock service whether the scanned code fits this type; only type 45 sends a
     * business code, the repair change's old device code. Error codes 30002 and 10004 show a plain
     * alert. Other refusals show the prompt that can open the device, and a network failure asks
     * for a rescan.
     */
    private void validateSelfIdentity(String result) {
        String buzCode = null;
        int type = -1;
        if (mType == 43) {
            type = 4;
        }
        if (mType == 45) {
            buzCode = mRepairChangeContent.getOldDevCode();
            type = 5;
        }
        if(mType == 50){
            type = 6;
        }
        // ApiCallHelper binds the call to the lifecycle. Replies come to onNetworkSuccess,
        // including refusals, and transport failures to onNetworkFailed.
        ApiCallHelper.call(mStockModel.validateSelfIdentity(type, result, buzCode), bindToLifecycle(),
                new ApiCallback<JsonResponse<Map<String, String>>>() {
                    @Override
                    public void onNetworkSuccess(JsonResponse<Map<String, String>> mapJsonResponse) {
                        if (mapJsonResponse != null) {
                            Map<String, String> kv = mapJsonResponse.getData();
                            String identity = "";
                            // devCode is read before the success check so the refusal prompt can
                            // also offer that device; without one, identity stays "".
                            if (kv != null && !TextUtils.isEmpty(kv.get("devCode"))) {
                                identity = kv.get("devCode");
                            }
                            if (mapJsonResponse.isSuccess()) {
                                // The key is set directly without touching the text field, so the
                                // throttled watcher does not start a second search.
                                mSearchkey = identity;
                                loadScanData();
                            } else {
                                if (30002 == mapJsonResponse.getErrCode() || 10004 == mapJsonResponse.getErrCode()) {
                                    showAlert("识别失败", mapJsonResponse.getMessage());
                                } else {
                                    showPrompt("不符合要求", mapJsonResponse.getMessage(), identity);
                                }

                            }
                        }
                    }

                    @Override
                    public void onNetworkFailed(Throwable throwable) {
                        throwable.printStackTrace();
                        showAlert("匹配失败", "网络请求失败，请重新扫码！");
                    }
                });
    }

    /**
     * Dialog with a close button and a button that dismisses it and opens the device info for
     * identity, which may be "".
     */
    private void showPrompt(String title, String message, final String identity) {
        CustomDialogBuilder builder = new CustomDialogBuilder(this);
        AlertDialog dialog;
        builder.initView(R.layout.dialog_device_scan_exception);
        builder.setContent(title, message);
        dialog = builder.create();
        builder.setNegative("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        builder.setPositive("前往查看", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                navigator.navigateToDeviceInfo(null, identity);
            }
        });
        dialog.show();
    }

    /**
     * Same dialog layout with only the close button; the positive button is hidden.
     */
    private void showAlert(String title, String message) {
        CustomDialogBuilder builder = new CustomDialogBuilder(this);
        AlertDialog dialog;
        builder.initView(R.layout.dialog_device_scan_exception);
        builder.setContent(title, message);
        dialog = builder.create();
        builder.setNegative("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        builder.setPositiveVisiable(false);
        dialog.show();
    }

    private void openKeyboard() {
        // A Handler created during onResume posts the keyboard call 100 ms later rather than
        // opening it within onResume itself.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.openKeyboard(mSearchTitle, SearchActivity.this);
            }
        }, 100);
    }

    @Subscribe
    public void onProjectChange(ProjectRefreshEvent event){
        // On a successful refresh, types 25 and 36 set the content state back, since the empty
        // layout may be showing, and reload page 1 with the current key.
        if(event.success){
            if(mType == 25 || mType == 36){
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                loadData(true);
            }
        }

    }
}
