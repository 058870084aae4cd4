/*
 * Shows one device's records in a mode picked by a record-type argument: a two-column grid of
 * statistics, or a paged list of order, repair, completion, maintenance or claim records. The
 * type, read from the fragment arguments in onCreate, decides the layout, the adapter and which
 * request loadData sends. Every resume reloads from page 1; list modes also reload on
 * pull-to-refresh and fetch further pages on load-more, with mPageNo and isLastPage shared by the
 * loaders, commonNetHandle, commonNetFailed and onLoadMoreRequested. Tapping a list item whose
 * click flag is 1 opens a detail screen; completion and maintenance items first fetch the user's
 * roles before choosing the screen.
 */
package com.torrilin.torrilin.stock.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kennyc.view.MultiStateView;
import com.solmeren.base.utils.SPUtils;
import com.solmeren.http.ApiCallHelper;
import com.solmeren.http.ApiCallback;
import com.solmeren.http.entity.JsonResponse;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseFragment;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.CommonEntity;
import com.torrilin.torrilin.entity.element.ZBBYListItem;
import com.torrilin.torrilin.model.ZBBYModel;
import com.torrilin.torrilin.stock.api.AccurateStockModel;
import com.torrilin.torrilin.stock.data.Statistics;
import com.torrilin.torrilin.stock.data.detail.DeviceClaim;
import com.torrilin.torrilin.stock.data.detail.DeviceComplete;
import com.torrilin.torrilin.stock.data.detail.DeviceMaintain;
import com.torrilin.torrilin.stock.data.detail.DeviceOrder;
import com.torrilin.torrilin.stock.data.detail.DeviceRepair;
import com.torrilin.torrilin.util.ComponentManager;
import com.torrilin.torrilin.util.StringUtils;
import com.torrilin.torrilin.widget.divider.LinearSpacingItemDecoration;
import com.torrilin.torrilin.widget.item.ItemLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class DeviceRecordFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Bundle keys written by getInstance and read back in onCreate.
     */
    private final static String BUNDLE_IDENTITY = "identity";
    private final static String BUNDLE_TYPE_RECORD = "type_record";

    /**
     * Record-type codes passed to getInstance; loadData switches on them, and RECORD_STATISTICS
     * alone also changes the layout and adapter.
     */
    public static final int RECORD_STATISTICS = 100;
    public static final int RECORD_ORDER = 101;
    public static final int RECORD_REPAIR = 102;
    public static final int RECORD_COMPLETE = 103;
    public static final int RECORD_MAINTAIN = 104;
    public static final int RECORD_CLAIM = 105;

    /**
     * Set from the arguments in onCreate. Without arguments it stays 0, which matches no case in
     * loadData, so nothing is loaded, while the list layout is still used.
     */
    private int mRecordType;
    private String mIdentity;
    /**
     * Held from onAttach and used to build the layout managers, the item decoration and the views
     * that the adapter creates in code.
     */
    private Context mContext;

    @BindView(R.id.multistateview)
    MultiStateView mMultiStateView;
    /**
     * Marked nullable because only the list modes touch it; the statistics path never refreshes or
     * calls commonNetFailed.
     */
    @Nullable
    @BindView(R.id.refresh)
    PtrClassicFrameLayout mRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    RecordAdapter mAdapter;

    /**
     * Page sent with every list request: reset to 1 by loadData(true), raised by one for
     * load-more, and lowered again by commonNetFailed.
     */
    int mPageNo = 1;
    /**
     * Copied from the server's last page in commonNetHandle; onLoadMoreRequested reads it to stop
     * paging.
     */
    boolean isLastPage = false;
    @Inject
    AccurateStockModel mAccurateStockModel;
    @Inject
    ZBBYModel mZBBYmodel;

    /**
     * Adapter for statistics mode only. Each Statistics entry shows its value, passed through
     * StringUtils.toString, in blue above its name.
     */
    private BaseQuickAdapter<Statistics, BaseViewHolder> mAdapterStatistics = new BaseQuickAdapter<Statistics, BaseViewHolder>(R.layout.layout_stock_device_statistics_item) {
        @Override
        protected void convert(BaseViewHolder helper, Statistics item) {
            helper.setText(R.id.tv_stock_statistics_num, StringUtils.toString(item.getColValue()));
            helper.setTextColor(R.id.tv_stock_statistics_num, getResources().getColor(R.color.blue_02a8));
            helper.setText(R.id.tv_stock_statistics_name, item.getColName());
        }
    };

    /**
     * Puts the type and identity in the fragment arguments, which Android keeps when it recreates
     * the fragment, so onCreate can read them back later.
     */
    public static DeviceRecordFragment getInstance(int recordType, String identity) {
        DeviceRecordFragment fragment = new DeviceRecordFragment();
        Bundle args = new Bundle();
        args.putInt(BUNDLE_TYPE_RECORD, recordType);
        args.putString(BUNDLE_IDENTITY, identity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the fields keep their defaults, type 0 and a null identity.
        if (getArguments() != null) {
            mRecordType = getArguments().getInt(BUNDLE_TYPE_RECORD);
            mIdentity = getArguments().getString(BUNDLE_IDENTITY);
        }
    }

    @Override
    protected int getLayoutResId() {
        // Statistics mode uses the plain multi-state layout; every other type uses the one with
        // the pull-to-refresh container that mRefreshLayout binds to.
        return RECORD_STATISTICS == mRecordType ? R.layout.layout_multistate : R.layout.layout_multistate_ptr;
    }

    @Override
    protected void initInjector() {
        super.initInjector();
        // Fills the two @Inject models that every load and navigateToZBBY use.
        ComponentManager.getStockApiComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();

        // Statistics get a two-column grid with no pull-to-refresh handler and no load-more
        // listener, because they are fetched in a single unpaged request.
        if (RECORD_STATISTICS == mRecordType) {
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            mRecyclerView.setAdapter(mAdapterStatistics);
        } else {
            mAdapter = new RecordAdapter();
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(mContext, LinearLayoutManager.VERTICAL));
            // Refresh may start only when the RecyclerView itself can no longer scroll up; a
            // started refresh reloads page 1 through loadData(true).
            mRefreshLayout.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    loadData(true);
                }
            });

            // Scrolling near the end calls onLoadMoreRequested on this fragment.
            mAdapter.setOnLoadMoreListener(this, mRecyclerView);
            // Fires for the frame_content_item view that RecordAdapter registers on each row. The
            // record at that position is matched by its class, and it navigates only when its
            // click flag is 1; any other flag leaves the tap without effect.
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    Object object = adapter.getData().get(position);
                    if (object instanceof DeviceOrder) {
                        DeviceOrder data = (DeviceOrder) object;
                        if(data.getClickFlag()==1){
                            navigator.navigateToOrderDetail(data.getOrderCode());
                        }
                    }

                    if (object instanceof DeviceRepair) {
                        DeviceRepair data = (DeviceRepair) object;
                        if(data.getClickFlag()==1) {
                            navigator.navigateToBxHandler(data.getRepairCode(),data.getServiceStaff());
                        }
                    }

                    if (object instanceof DeviceComplete) {
                        DeviceComplete data = (DeviceComplete) object;
                        if(data.getClickFlag()==1) {
                            // Completion and maintenance records share one path and differ only in
                            // the type string, "clearupDevice" or "maintenanceDevice", which is
                            // sent to the permission request and passed on to the navigator.
                            navigateToZBBY("clearupDevice", data.getDevComplete(),data.getStatus(),data.getApprovalstatus(),data.getServiceStaff());
                        }
                    }

                    if (object instanceof DeviceMaintain) {
                        DeviceMaintain data = (DeviceMaintain) object;
                        if(data.getClickFlag()==1) {
                            navigateToZBBY("maintenanceDevice", data.getDevComplete(),data.getStatus(),data.getApprovalstatus(),data.getServiceStaff());
                        }
                    }

                    if (object instanceof DeviceClaim) {
                        DeviceClaim data = (DeviceClaim) object;
                        if(data.getClickFlag()==1) {
                            // Claims open directly by claim code, without a permission lookup.
                            navigator.navigateToClaim(data.getClaimCode(), null, 2);
                        }
                    }
                }
            });

        }
    }

    /**
     * Requests the user's permissions for this type and record. On success it collects every
     * non-null "role" value into the authority list. It then packs the record number, status,
     * approval status and staff into a ZBBYListItem for enterZBBYDetail. When the response is
     * neither a success nor error code 0, the list stays empty, but navigation still goes ahead.
     */
    private void navigateToZBBY(String type, String devId,String status,String approvalStatus,final String staff) {
        ApiCallHelper.call(this.mZBBYmodel.getPermission(type, devId), bindToLifecycle(), new ApiCallback<JsonResponse<List<Map<String, String>>>>() {

            @Override
            public void onNetworkSuccess(JsonResponse<List<Map<String, String>>> result) {
                ArrayList<String> authorities = new ArrayList<>();
                if (result.isSuccess() || result.getErrCode() == 0) {
                    List<Map<String, String>> map = result.getData();
                    if (map != null) {
                        for (int i = 0; i < map.size(); ++i) {
                            // Entries without a "role" key are skipped, so the list holds only
                            // real role strings.
                            if (map.get(i).get("role") != null) {
                                authorities.add(map.get(i).get("role"));
                            }
                        }
                    }
                }

                // Only the name of each CommonEntity is filled; enterZBBYDetail compares these
                // names as raw codes.
                ZBBYListItem item = new ZBBYListItem();
                item.setOrderNo(devId);
                CommonEntity orderStatus = new CommonEntity();
                orderStatus.setName(status);
                CommonEntity approval = new CommonEntity();
                approval.setName(approvalStatus);
                item.setOrderStatus(orderStatus);
                item.setApprovalStatus(approval);
                CommonEntity op = new CommonEntity();
                op.setName(staff);
                item.setOp(op);
                enterZBBYDetail(type, item, authorities);

            }

            @Override
            public void onNetworkFailed(Throwable throwable) {

            }
        });
    }

    /**
     * 整备/保养工单跳转
     *
     * @param authorities 后台返回的权限
     */
    private void enterZBBYDetail(String type, ZBBYListItem item, ArrayList<String> authorities) {
        // The logged-in user's code from shared preferences, or "" when none is stored; it is
        // compared with the staff value stored in the item's op name.
        String code = (String) SPUtils.get(getActivity(), "userCode", "");
        // 跳转到工单详情
        if (item != null && item.getOrderStatus() != null && (TextUtils.equals("40", item.getOrderStatus().getName()) || TextUtils.equals("50", item.getOrderStatus().getName()))) {

            // Status "40" chooses by user: the assigned staff member always gets navigateToZBBYGD,
            // and anyone else gets navigateToAddZBBY only when the approval status is "1". For
            // example, with status "40", staff "u1", current user "u2" and approval "1", the add
            // screen opens. Status "50" always goes to navigateToZBBYGD, and any other status goes
            // to navigateToAddZBBY.
            if (TextUtils.equals("40", item.getOrderStatus().getName())) {
                if (item.getOp().getName().equals(code)) {// 名称就是code码
                    navigator.navigateToZBBYGD(type, item, authorities, null);
                } else {
                    if ("1".equals(item.getApprovalStatus().getName())) {
                        navigator.navigateToAddZBBY(type, item, authorities);
                    } else {
                        navigator.navigateToZBBYGD(type, item, authorities, null);
                    }
                }
            } else {
                navigator.navigateToZBBYGD(type, item, authorities, null);
            }
        } else {
            navigator.navigateToAddZBBY(type, item, authorities);
        }
    }

    /**
     * Reloading from page 1 on every resume means the list is fetched again after returning from a
     * detail screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData(true);
    }

    /**
     * Sets mPageNo first because the chosen loader reads it when it builds its request; load-more
     * passes false, so page 2 follows page 1.
     */
    public void loadData(boolean first) {
        mPageNo = first ? 1 : mPageNo + 1;

        switch (mRecordType) {
            case RECORD_STATISTICS:
                loadStatistics();
                break;
            case RECORD_ORDER:
                loadRecordOrder();
                break;
            case RECORD_REPAIR:
                loadRecordRepair();
                break;
            case RECORD_CLAIM:
                loadRecordClaim();
                break;
            case RECORD_COMPLETE:
                loadRecordComplete();
                break;

            case RECORD_MAINTAIN:
                loadRecordMaintain();
                break;
            default:
                break;
        }
    }

    /**
     * Changes only the identity used by later requests; it does not reload by itself.
     */
    public void setIdentity(String identity) {
        this.mIdentity = identity;
    }

    /**
     * Shared success handler for the paged lists. A non-empty page shows the content, and an empty
     * first page shows the empty state. An empty later page leaves the view state unchanged. The
     * server's page number, not mPageNo, decides between replacing and appending: page 1 with 10
     * rows replaces the list, and page 2 with 10 more brings it to 20. It ends with both the
     * refresh and load-more indicators stopped.
     */
    private void commonNetHandle(CursorPage cursorPage, List datas) {
        if (datas.size() > 0) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else if (1 == cursorPage.getPageNum()) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }

        isLastPage = cursorPage.getIsLastPage();
        if (1 == cursorPage.getPageNum()) {
            mAdapter.setNewData(datas);
        } else {
            mAdapter.addData(datas);
        }
        mRefreshLayout.refreshComplete();
        mAdapter.loadMoreComplete();
    }

    /**
     * Failure handler for every paged loader: it also stops the refresh header and marks load-more
     * as failed so the adapter offers a retry.
     */
    private void commonNetFailed() {
        // A failed load-more gives back the page it asked for, so the retry requests it again.
        if (mPageNo > 1) {
            mPageNo--;
        }
        mRefreshLayout.refreshComplete();
        mAdapter.loadMoreFail();
    }

    /**
     * One unpaged request for the device's statistics. Error code 0 shows the returned list, and
     * any other code shows the empty state.
     */
    public void loadStatistics() {
        ApiCallHelper.call(mAccurateStockModel.deviceStatistics(mIdentity), bindToLifecycle(), new ApiCallback<JsonResponse<List<Statistics>>>() {
            @Override
            public void onNetworkSuccess(JsonResponse<List<Statistics>> response) {
                if (response != null && response.getErrCode() == 0) {
                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    mAdapterStatistics.setNewData(response.getData());
                } else {
                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                }
            }

            @Override
            public void onNetworkFailed(Throwable throwable) {

            }
        });
    }

    /**
     * Lease and order records for mIdentity at page mPageNo. A valid response goes through
     * commonNetHandle, a null body or non-zero error code only switches to the empty state, and a
     * network failure goes through commonNetFailed.
     */
    public void loadRecordOrder() {
        ApiCallHelper.call(mAccurateStockModel.deviceLeaseRecord(mIdentity, mPageNo), bindToLifecycle(), new ApiCallback<JsonResponse<CursorPage<List<DeviceOrder>>>>() {
            @Override
            public void onNetworkSuccess(JsonResponse<CursorPage<List<DeviceOrder>>> response) {
                if (response != null && response.getData() != null && response.getErrCode() == 0) {
                    CursorPage<List<DeviceOrder>> cursorPage = response.getData();
                    List<DeviceOrder> dataList = cursorPage.getData();

                    commonNetHandle(cursorPage, dataList);

                } else {
                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                }
            }

            @Override
            public void onNetworkFailed(Throwable throwable) {
                commonNetFailed();
            }
        });
    }

    /**
     * Repair records, handled the same way as orders, with the same split between error responses
     * and network failures.
     */
    public void loadRecordRepair() {
        ApiCallHelper.call(mAccurateStockModel.deviceRepairRecord(mIdentity, mPageNo), bindToLifecycle(), new ApiCallback<JsonResponse<CursorPage<List<DeviceRepair>>>>() {
            @Override
            public void onNetworkSuccess(JsonResponse<CursorPage<List<DeviceRepair>>> response) {
                if (response != null && response.getData() != null && response.getErrCode() == 0) {
                    CursorPage<List<DeviceRepair>> cursorPage = response.getData();
                    List<DeviceRepair> dataList = cursorPage.getData();

                    commonNetHandle(cursorPage, dataList);

                } else {
                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                }
            }

            @Override
            public void onNetworkFailed(Throwable throwable) {
                commonNetFailed();
            }
        });
    }


    /**
     * Completion records for mIdentity at the current page, sharing commonNetHandle and
     * commonNetFailed with the other list loaders.
     */
    public void loadRecordComplete() {
        ApiCallHelper.call(mAccurateStockModel.deviceCompleteRecord(mIdentity, mPageNo), bindToLifecycle(), new ApiCallback<JsonResponse<CursorPage<List<DeviceComplete>>>>() {
            @Override
            public void onNetworkSuccess(JsonResponse<CursorPage<List<DeviceComplete>>> response) {
                if (response != null && response.getData() != null && response.getErrCode() == 0) {
                    CursorPage<List<DeviceComplete>> cursorPage = response.getData();
                    List<DeviceComplete> dataList = cursorPage.getData();

                    commonNetHandle(cursorPage, dataList);

                } else {
                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                }
            }

            @Override
            public void onNetworkFailed(Throwable throwable) {
                commonNetFailed();
            }
        });
    }

    /**
     * Maintenance records, fetched and handled like completion records with the maintenance
     * endpoint.
     */
    public void loadRecordMaintain() {
        ApiCallHelper.call(mAccurateStockModel.deviceMaintainRecord(mIdentity, mPageNo), bindToLifecycle(), new ApiCallback<JsonResponse<CursorPage<List<DeviceMaintain>>>>() {
            @Override
            public void onNetworkSuccess(JsonResponse<CursorPage<List<DeviceMaintain>>> response) {
                if (response != null && response.getData() != null && response.getErrCode() == 0) {
                    CursorPage<List<DeviceMaintain>> cursorPage = response.getData();
                    List<DeviceMaintain> dataList = cursorPage.getData();

                    commonNetHandle(cursorPage, dataList);

                } else {
                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                }
            }

            @Override
            public void onNetworkFailed(Throwable throwable) {
                commonNetFailed();
            }
        });
    }


    /**
     * Claim records at the current page, following the same success, error and failure pattern as
     * the other loaders.
     */
    public void loadRecordClaim() {
        ApiCallHelper.call(mAccurateStockModel.deviceClaimRecord(mIdentity, mPageNo), bindToLifecycle(), new ApiCallback<JsonResponse<CursorPage<List<DeviceClaim>>>>() {
            @Override
            public void onNetworkSuccess(JsonResponse<CursorPage<List<DeviceClaim>>> response) {
                if (response != null && response.getData() != null && response.getErrCode() == 0) {
                    CursorPage<List<DeviceClaim>> cursorPage = response.getData();
                    List<DeviceClaim> dataList = cursorPage.getData();

                    commonNetHandle(cursorPage, dataList);
                } else {
                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                }
            }

            @Override
            public void onNetworkFailed(Throwable throwable) {
                commonNetFailed();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // After the last page it only marks loading as ended, posted to the view's queue so it
        // runs after the current callback rather than inside it, and sends no request.
        if (isLastPage) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd();
                }
            });
        } else {
            loadData(false);
        }
    }

    /**
     * Single list adapter for all five record classes. Each bind picks the fields by class, fills
     * the title row with a code, a status name and a status colour, adds one text row per field,
     * then a grey separator, and registers the row's clickable view.
     */
    private class RecordAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

        public RecordAdapter() {
            super(R.layout.layout_frame_content);
        }

        @Override
        protected void convert(BaseViewHolder helper, T item) {

            ItemLayout itemTitle = (ItemLayout) helper.getView(R.id.item_title);
            // Every record type hides the title's star view.
            itemTitle.getTvStar().setVisibility(View.GONE);

            LinearLayout itemLayout = (LinearLayout) helper.getView(R.id.layout_item_content);
            // Holders are recycled, so rows added for an earlier item must be removed; otherwise
            // rows would pile up on each bind.
            itemLayout.removeAllViews();

            if (item instanceof DeviceOrder) {
                DeviceOrder data = (DeviceOrder) item;
                itemTitle.setLeftText("订单编号: " + data.getOrderCode());
                itemTitle.setText(data.getOrderStatusName());
                itemTitle.getTvRight().setTextColor(getStatusColor(data.getStatus()));
                itemLayout.addView(getItemTextView("客户名称: " + data.getCustomerName()));
                itemLayout.addView(getItemTextView("客户经理: " + data.getCreateName()));
                itemLayout.addView(getItemTextView("创建时间: " + data.getCreateDate()));
            }

            if (item instanceof DeviceRepair) {
                DeviceRepair data = (DeviceRepair) item;
                itemTitle.setLeftText("报修单号: " + data.getRepairCode());
                itemTitle.setText(data.getStatusName());
                itemTitle.getTvRight().setTextColor(getStatusColor(data.getStatus()));
                // Repair, completion, maintenance and claim pass some fields through
                // StringUtils.toString before joining them to their labels.
                itemLayout.addView(getItemTextView("客户名称: " + StringUtils.toString(data.getCustomerName())));
                itemLayout.addView(getItemTextView("服务工程师: " + data.getServiceStaffName()));
                itemLayout.addView(getItemTextView("创建时间: " + data.getCreateDate()));
            }

            if (item instanceof DeviceComplete) {
                DeviceComplete data = (DeviceComplete) item;
                itemTitle.setLeftText("整备单号: " + data.getDevComplete());
                itemTitle.setText(data.getStatusName());
                itemTitle.getTvRight().setTextColor(getStatusColor(data.getStatus()));
                itemLayout.addView(getItemTextView("服务工程师: " + StringUtils.toString(data.getServiceStaffName())));
                itemLayout.addView(getItemTextView("创建时间: " + data.getCreateDate()));
            }

            if (item instanceof DeviceMaintain) {
                DeviceMaintain data = (DeviceMaintain) item;
                itemTitle.setLeftText("保养单号: " + data.getDevComplete());
                itemTitle.setText(data.getStatusName());
                itemTitle.getTvRight().setTextColor(getStatusColor(data.getStatus()));
                itemLayout.addView(getItemTextView("服务工程师: " + StringUtils.toString(data.getServiceStaffName())));
                itemLayout.addView(getItemTextView("创建时间: " + data.getCreateDate()));
            }

            if (item instanceof DeviceClaim) {
                DeviceClaim data = (DeviceClaim) item;
                itemTitle.setLeftText("索赔单号: " + data.getClaimCode());
                itemTitle.setText(data.getClaimStatusName());
                itemTitle.getTvRight().setTextColor(getStatusColor(data.getStatus()));
                itemLayout.addView(getItemTextView("客户名称: " + data.getCustomerName()));
                itemLayout.addView(getItemTextView("客户经理: " + StringUtils.toString(data.getOrderCreateByName())));
                itemLayout.addView(getItemTextView("创建时间: " + data.getCreateDate()));
            }

            View line = new TextView(mContext);
            // Separator sizes are dp times screen density: at density 2.0 the bar is 10 px high
            // with a 16 px top margin.
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (5 * getResources().getDisplayMetrics().density));
            vParams.topMargin = (int) (8 * getResources().getDisplayMetrics().density);
            line.setLayoutParams(vParams);
            line.setBackgroundColor(getResources().getColor(R.color.gray_ebeb));
            itemLayout.addView(line);
            // Makes clicks on this view reach the OnItemChildClickListener set in initView.
            helper.addOnClickListener(R.id.frame_content_item);

        }
    }

    /**
     * Builds one detail row in code: full width, 10 dp left and 1 dp top margins, 12 dp grey text.
     */
    private TextView getItemTextView(String text) {
        TextView itemTextView = new TextView(mContext);
        LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        vParams.leftMargin = (int) (10 * getResources().getDisplayMetrics().density);
        vParams.topMargin = (int) (1 * getResources().getDisplayMetrics().density);
        itemTextView.setLayoutParams(vParams);
        itemTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        itemTextView.setTextColor(getResources().getColor(R.color.gray_9797));
        itemTextView.setText(text);
        return itemTextView;
    }

    /**
     * Status "50" is shown in black; every other value, null included, is shown in green.
     */
    private int getStatusColor(String status) {
        int color = R.color.black_3636;
        if (!"50".equals(status)) {
            color = R.color.green_3ec68b;
        }
        return getResources().getColor(color);
    }

}
