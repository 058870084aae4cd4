/*
 * Lists approval items for one status tab in a paged RecyclerView with pull-to-refresh and a
 * multi-state view for loading, empty and error. onResume marks the fragment prepared and calls
 * lazyLoad, which loads page 1 once per start; loadData fetches a page, stores the server's total,
 * page number and last-page flag, and onSuccessData fills the adapter. The adapter's load-more
 * callback then asks for the following page until the last one. A tap is routed by the item's
 * bizType to a native activity, a navigator screen or a Flutter page, and some routes first fetch
 * more data to pick the screen. An OrderRefreshEvent on RxBus, or result code 10 from a detail
 * screen, starts a refresh.
 */
package com.torrilin.torrilin.ui.main.backlog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.kennyc.view.MultiStateView;
import com.solmeren.http.ApiCallHelper;
import com.solmeren.http.ApiCallback;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.backlog.ApproveAdapter;
import com.torrilin.torrilin.base.LazyFragment;
import com.torrilin.torrilin.common.event.OrderRefreshEvent;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.Approval;
import com.torrilin.torrilin.entity.element.BXBean;
import com.torrilin.torrilin.entity.element.ContractFill;
import com.torrilin.torrilin.entity.element.Status;
import com.torrilin.torrilin.flutter.FlutterNavigator;
import com.torrilin.torrilin.model.BXModel;
import com.torrilin.torrilin.model.BacklogModel;
import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.model.ZBBYModel;
import com.torrilin.torrilin.ui.balance.BalanceDetailActivity;
import com.torrilin.torrilin.ui.bx.BXActivity;
import com.torrilin.torrilin.ui.bx.BXHandlerActivity;
import com.torrilin.torrilin.ui.main.MainActivity;
import com.torrilin.torrilin.ui.transfer.TransferDetailActivity;
import com.torrilin.torrilin.util.DensityUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.divider.LinearSpacingItemDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ApproveFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    public static final String TAG = "FunctionFragment";
    @Inject
    BacklogModel mBacklogModel;
    @Inject
    OrderModel mOrderModel;
    @Inject
    BXModel mBXModel;

    @Inject
    ZBBYModel mZBBYModel;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.multistateview)
    MultiStateView mMultistateview;
    @BindView(R.id.refresh)
    PtrClassicFrameLayout mRefresh;
    private ApproveAdapter mAdapter;
    /**
     * Holds the page number the last response reported, not the one requested; a load-more asks
     * for mPageNo + 1.
     */
    private int mPageNo;
    private int mStatus;
    private boolean isPrepared;
    /**
     * Boxed so that null means no page has loaded yet; onLoadMoreRequested treats null like true
     * and ends load-more.
     */
    private Boolean mIsLastPage;
    /**
     * Only next-page subscriptions are stored here, so disposing it never cancels a first-page
     * load.
     */
    private Disposable mLoadMore;//进行中的加载更多，刷新时取消
    /**
     * Makes lazyLoad fetch page 1 at most once per start; onStop clears it, so coming back to the
     * fragment reloads page 1.
     */
    private boolean adapterHasCreated = false;
    private int mTotal;//待办事项的总数

    public static ApproveFragment newInstance() {
        return new ApproveFragment();
    }

    /**
     * Call this before the view is created, because loadView hands mStatus to the adapter. Left
     * unset, mStatus is 0: no tab-specific entrance applies and the badge is never updated. The
     * status is kept in the saved instance state.
     */
    public ApproveFragment setData(int status) {
        mStatus = status;
        return this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The restored value wins over setData; the default argument keeps mStatus when the bundle
        // has no key. Reading it before super.onViewCreated means base-class code run by that call
        // already sees the restored tab.
        if (savedInstanceState != null) {
            mStatus = savedInstanceState.getInt("status", mStatus);
        }
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister in onDestroyView, so OrderRefreshEvent reaches this fragment only
        // while its view exists.
        RxBus.get().register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("status", mStatus);
    }

    @Override
    protected int getLayoutResId() {
        // The layout must contain recycler_view, multistateview and refresh for the bound fields.
        return R.layout.layout_refresh_recyclerview_muiltistateview;
    }

    @Override
    protected void initInjector() {
        // The four @Inject model fields stay null until this runs.
        getApiComponent().inject(this);
    }


    @Override
    protected void initView() {
        loadView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // isPrepared is set only here, so nothing loads before the first resume even when the
        // fragment is visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onStop() {
        super.onStop();
        adapterHasCreated = false;
    }

    public void beginRefresh() {
        // Shows the loading view and reloads page 1 without the pull header.
        mMultistateview.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }

    @Override
    protected void lazyLoad() {
        // All three must hold: resumed at least once, isVisible true, and no first load since the
        // last onStop.
        if (!isPrepared || !isVisible || adapterHasCreated) {
            return;
        }
        loadData(true);
        // Set once loadData is called, not once it succeeds, so a failed first load is not tried
        // again here until after the next onStop.
        adapterHasCreated = true;
    }

    private void loadView() {
        // With no bound RecyclerView nothing is set up, and mAdapter stays null until
        // onSuccessData creates one.
        if (mRecyclerView != null) {
            //设置布局管理器
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            //如果可以确定每个item的高度是固定的，设置这个选项可以提高性能
            mRecyclerView.setHasFixedSize(true);
            // Puts a 10dp gap, converted to pixels, between rows.
            mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(getContext(),
                    DensityUtils.dpToPixel(getContext(), 10), LinearLayout.VERTICAL));
            // Starts with no rows; onSuccessData fills it through setNewData and addData. The
            // adapter keeps the mStatus in force when the view is built.
            mAdapter = new ApproveAdapter(null, mStatus);
            mRecyclerView.setAdapter(mAdapter);
            // Ties this fragment's onLoadMoreRequested to scrolling near the end of mRecyclerView.
            mAdapter.setOnLoadMoreListener(this, mRecyclerView);
            //设置点击事件
            mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    ApproveFragment.this.onItemClick(position);
                }
            });
            View headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_view, null);
            final ImageView headImg = (ImageView) headView.findViewById(R.id.head_gif);
            mRefresh.setHeaderView(headView);
            mRefresh.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // The moving image plays while the refresh runs; loadData(true) then fetches
                    // page 1.
                    Glide.with(ApproveFragment.this)
                            .load(R.mipmap.car)
                            .into(headImg);
                    loadData(true);
                }

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // Called again and again during a pull, so the still image is set on each
                    // check; a refresh is allowed only when the list is at its top.
                    Glide.with(ApproveFragment.this)
                            .load(R.mipmap.car_static)
                            .into(headImg);
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
                }
            });

        }
    }


    /**
     * Requests page 1 when isFirstLoad, otherwise the page after mPageNo; e.g. mPageNo 3 asks for
     * page 4. A first load disposes any load-more still running, so an older page can't be
     * appended to fresh page-1 rows.
     */
    private void loadData(final boolean isFirstLoad) {
        int pageNo = isFirstLoad ? 1 : mPageNo + 1;
        if (isFirstLoad && mLoadMore != null) {
            mLoadMore.dispose();
        }
        mBacklogModel.getApprovalList(pageNo, mStatus)
                .map(new Function<CursorPage<List<Approval>>, List<Approval>>() {
                    @Override
                    public List<Approval> apply(CursorPage<List<Approval>> listCursorPage) throws Exception {
                        // Paging state comes from the response, so the next request follows the
                        // page the server says it returned.
                        mTotal = listCursorPage.getTotal();
                        mPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        // A null data list becomes empty, so onSuccessData takes an empty branch
                        // instead of failing on null.
                        return listCursorPage.getData() == null ? new ArrayList<Approval>() : listCursorPage.getData();
                    }
                })
                .compose(this.<List<Approval>>bindToLifecycle())
                .compose(RxUtil.<List<Approval>>applySchedulers())
                .subscribe(new Observer<List<Approval>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Storing only next-page subscriptions is what lets the next first load
                        // cancel them.
                        if (!isFirstLoad) {
                            mLoadMore = d;
                        }
                    }

                    @Override
                    public void onNext(List<Approval> resp) {
                        onSuccessData(isFirstLoad, resp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mAdapter) {
                            // A failed first load only clears the load-more footer; a failed next
                            // page calls loadMoreFail so the adapter shows its failed-load footer.
                            if (isFirstLoad) {
                                mAdapter.loadMoreComplete();
                            } else {
                                mAdapter.loadMoreFail();
                            }
                        }
                        // Only a failed page 1 swaps the list for the error view; a failed later
                        // page keeps the rows already shown.
                        if (isFirstLoad && null != mMultistateview) {
                            mMultistateview.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                        onStopRefresh();
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    private void onStopRefresh() {
        // Guards against a response that arrives when the refresh view isn't bound.
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }

    private void onSuccessData(boolean isFirstLoad, List<Approval> resp) {
        // Returning here also skips loadMoreComplete, stopping the refresh and the badge update.
        if (mMultistateview == null) {
            return;
        }
        // Three cases: rows received (show content, replace on page 1, append later), empty page 1
        // (empty view), empty later page (mark last page).
        if (resp != null && resp.size() > 0) {
            mMultistateview.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            if (isFirstLoad) {
                if (mAdapter == null) {
                    mAdapter = new ApproveAdapter(resp, mStatus);
                } else {
                    mAdapter.setNewData(resp);
                }
            } else {
                mAdapter.addData(resp);
            }
        } else if (isFirstLoad) {
            mMultistateview.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {
            // With the flag set, the next onLoadMoreRequested calls loadMoreEnd instead of asking
            // for another page.
            mIsLastPage = true;//空的后续页：不再加载更多
        }
        // Runs for each of the three cases, so the footer spinner and the pull header both stop
        // after a response.
        mAdapter.loadMoreComplete();
        onStopRefresh();
        // Only the status-1 tab sends mTotal to setBudget, and the cast requires the host activity
        // to be MainActivity.
        if (mStatus == 1) {//待办
            ((MainActivity) getActivity()).setBudget(mTotal);
        }
    }


    @Override
    public void onLoadMoreRequested() {
        if (mRecyclerView != null) {
            // null means nothing has loaded yet and is handled like the last page. loadMoreEnd is
            // posted to the view's queue, so it runs after the current callback returns.
            if (mIsLastPage == null || mIsLastPage) {//已经到最后一页了
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.loadMoreEnd();
                    }
                });
            } else {
                // The subscription for this next page is kept in mLoadMore until a first load
                // disposes it.
                loadData(false);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
    }

    @Subscribe
    public void onRefreshChange(OrderRefreshEvent event) {
        // A successful event starts the refresh animation, which calls onRefreshBegin and so
        // loadData(true).
        if (event.success) {
            if (mRefresh != null) {
                mRefresh.autoRefresh();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10 reloads the list; the request code is not checked, so any screen started
        // for a result can trigger it.
        if (resultCode > 0 && resultCode == 10) {
            mRefresh.autoRefresh();
        }
    }

    /**
     * These values are matched against Approval.getBizType(). A bizType not listed falls through
     * the switch and the tap does nothing.
     */
    private static final int ACTION_ORDER_MOVEIN = 0;
    private static final int ACTION_ORDER_MOVEOUT = 1;
    private static final int ACTION_ORDER_DEV_DEMAND_ADD = 2;
    private static final int ACTION_ORDER_DEV_DEMAND_UPDATE = 3;
    private static final int ACTION_ZN_ENTER = 4;
    private static final int ACTION_ZN_EXIT = 5;
    private static final int ACTION_ZN_WEIXIU = 6;
    private static final int ACTION_ZN_GUAKAO = 7;
    private static final int ACTION_TRANSFER = 8;//调拨
    private static final int ACTION_ORDER_BUCHONG_KOUFEI = 9;
    private static final int ACTION_DEV_BALANCE = 10;
    private static final int ACTION_BX = 11;
    private static final int ACTION_DEV_CHANGE = 12;
    private static final int ACTION_ADD_BALANCE_BT = 13;
    private static final int ACTION_ADD_CONTRACT_BT = 14;
    private static final int ACTION_ADD_ORDER_CLAIM = 15;
    private static final int ACTION_ADD_ORDER_RECEIVABLE = 16;
    private static final int ACTION_ADD_ORDER_REFUND = 17;
    private static final int ACTION_DELAY_FILL_CONTRACT = 18;
    private static final int ACTION_FILL_CONTRACT = 19;
    /**
     * Codes jump from 19 to 30 and from 32 to 36; values in between match no case.
     */
    private static final int ACTION_DEV_DEMAND_ADD = 30;
    private static final int ACTION_TRANSPORT = 31;
    private static final int ACTION_TRANSPORT_CHILD = 32;
    private static final int ACTION_UPLOAD_CONTRACT = 36;//补传合同审批

    /**
     * 根据审批类型跳转到对应的详情页
     *
     * @param position
     */
    private void onItemClick(int position) {
        // position is the adapter position given by the child-click listener.
        Approval approval = mAdapter.getItem(position);
        int bizType = approval.getBizType();
        String instNo = approval.getInstNo();
        String bizNo = approval.getBizNo();
        // entrance tells the target screen which tab opened it: status 1 gives 1, 2 gives 3, 3
        // gives 4; any other status keeps 1, e.g. status 0 opens screens as from tab 1.
        int entrance = 1;
        switch (mStatus) {//根据不同tab跳转到相应的界面
            case 1:
                entrance = 1;//待办
                break;
            case 2:
                entrance = 3;//已办理
                break;
            case 3:
                entrance = 4;  //待审批
                break;
        }
        switch (bizType) {
            case ACTION_ORDER_MOVEIN:
                // Move-in and move-out share the order detail screen; the third argument, 2 or 0,
                // tells them apart.
                navigator.navigateToOrderDetail(bizNo, instNo, 2, entrance);
                break;
            case ACTION_ORDER_MOVEOUT:
                navigator.navigateToOrderDetail(bizNo, instNo, 0, entrance);
                break;
            case ACTION_ORDER_DEV_DEMAND_ADD:
                navigator.navigateToDevDemandAddCheck(bizNo, instNo, false, entrance); //新增设备申领
                break;
            case ACTION_ORDER_DEV_DEMAND_UPDATE:
                navigator.navigateToDevDemandAddCheck(bizNo, instNo, true, entrance);  //变更设备申领
                break;
            case ACTION_ZN_ENTER:
                FlutterNavigator.navigateToZNEnterDetail(getActivity(), bizNo, instNo, entrance);
                break;
            case ACTION_ZN_EXIT:
                FlutterNavigator.navigateToZNExitDetail(getActivity(), bizNo, instNo, entrance);
                break;
            case ACTION_ZN_WEIXIU:
                // Both cases fetch the document status through getStatus first; the type string
                // picks the kind, and the screen is chosen once the status arrives.
                getStatus("clearupDevice", bizNo, instNo, entrance);
                break;
            case ACTION_ZN_GUAKAO:
                getStatus("maintenanceDevice", bizNo, instNo, entrance);
                break;
            case ACTION_TRANSFER:
                Intent intentTransfer = new Intent(getContext(), TransferDetailActivity.class);
                intentTransfer.putExtra("transferCode", bizNo);
                intentTransfer.putExtra("instNo", instNo);
                // waitDeal is true for status 1, or for any status outside 1 to 3, since both
                // leave entrance at 1.
                intentTransfer.putExtra("waitDeal", entrance == 1);
                // Request code 1, so result code 10 from this screen refreshes the list in
                // onActivityResult.
                startActivityForResult(intentTransfer, 1);
                break;
            case ACTION_ORDER_BUCHONG_KOUFEI:
                navigator.navigateToChargeDetail(bizNo, entrance,0);
                break;
            case ACTION_DEV_BALANCE:
                Intent intentBalance = new Intent(getContext(), BalanceDetailActivity.class);
                intentBalance.putExtra("balanceCode", bizNo);
                startActivityForResult(intentBalance, 1);
                break;
            case ACTION_BX:
                // The screen depends on the repair record's current status, so that record is
                // fetched before navigating.
                navigatorByBXStatus(bizNo, instNo, approval.getDefType(), entrance); //报修根据单子状态进入进度页或详情页面
                break;
            case ACTION_DEV_CHANGE:
                navigator.navigateToRepairChangeDetail(bizNo, instNo, entrance); //变压器变更
                break;
            case ACTION_ADD_BALANCE_BT:
                navigator.navigatetoAddBT(bizNo, instNo, entrance); //新增余额补偿申请
                break;
            case ACTION_ADD_CONTRACT_BT:
                navigator.navigatetoAddSaleBT(bizNo, instNo, entrance); //新增消费补偿申请
                break;
            case ACTION_ADD_ORDER_CLAIM:
                navigator.navigateToClaim(bizNo, instNo, entrance); //理赔
                break;
            case ACTION_ADD_ORDER_RECEIVABLE:
                navigator.navigateToReceivable(entrance, bizNo, instNo);  //挂应收
                break;
            case ACTION_ADD_ORDER_REFUND:
                navigator.navigateToRefund(entrance, bizNo, instNo);
                break;
            case ACTION_DELAY_FILL_CONTRACT:
                navigator.navigateToDelayFillContract(bizNo, instNo, entrance);
                break;
            case ACTION_FILL_CONTRACT:
                // defType is boxed and may be null; only 1 sends this item through the order-code
                // lookup.
                if (approval.getDefType() != null && approval.getDefType() == 1) {//处理延期的合同补录
                    getOrderCodeByRepairCode(bizNo);
                } else {
                    navigator.navigateToFillContract(bizNo, instNo, entrance);
                }
                break;
            case ACTION_DEV_DEMAND_ADD:
                FlutterNavigator.navigateToDemandDetail(getActivity(), bizNo);
                break;
            case ACTION_TRANSPORT:
                FlutterNavigator.navigateToTransport(getActivity(), bizNo);
                break;
            case ACTION_TRANSPORT_CHILD:
                FlutterNavigator.navigateToSubTransport(getActivity(), bizNo);
                break;
            case ACTION_UPLOAD_CONTRACT:
                // Only bizNo is passed to this screen; neither instNo nor entrance is sent.
                FlutterNavigator.navigateToUploadContract(getActivity(), null, null, bizNo, "3");
                break;
        }
    }


    /**
     * Fetches the repair record and picks the screen from its status: 20 or 30 opens BXActivity
     * for a result, any other value, null included, opens BXHandlerActivity. instNo goes only to
     * BXHandlerActivity, and only when defType is 2; e.g. status 40 with defType 2 opens
     * BXHandlerActivity with instNo.
     */
    private void navigatorByBXStatus(String repairCode, String instNo, Integer defType, int entrance) {
        mBXModel.detail(repairCode)
                .compose(this.<BXBean>bindToLifecycle())
                .compose(RxUtil.<BXBean>applySchedulers())
                .subscribe(new Observer<BXBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BXBean item) {
                        Integer status = item.getStatus();
                        // The null check comes first, so the int comparisons below never unbox a
                        // null status.
                        if (null == status) {
                            Intent intent = new Intent(getContext(), BXHandlerActivity.class);
                            intent.putExtra("repairCode", item.getRepairCode());
                            if (!TextUtils.isEmpty(item.getServiceStaff()))
                                intent.putExtra("serviceStaff", item.getServiceStaff());
                            if (null != item.getStatus())
                                intent.putExtra("status", item.getStatus());
                            if (defType != null && 2 == defType) {
                                intent.putExtra("instNo", instNo);
                            }
                            intent.putExtra("entrance", entrance);
                            startActivity(intent);
                        } else {
                            if (status == 20 || status == 30) {
                                Intent intent = new Intent(getContext(), BXActivity.class);
                                intent.putExtra("repairCode", item.getRepairCode());
                                if (!TextUtils.isEmpty(item.getServiceStaff()))
                                    intent.putExtra("serviceStaff", item.getServiceStaff());
                                if (null != item.getStatus())
                                    intent.putExtra("status", item.getStatus());
                                intent.putExtra("entrance", entrance);
                                // Only this route starts an activity for a result, so only it can
                                // trigger the refresh on result code 10.
                                startActivityForResult(intent, 1);
                            } else {
                                Intent intent = new Intent(getContext(), BXHandlerActivity.class);
                                intent.putExtra("repairCode", item.getRepairCode());
                                if (!TextUtils.isEmpty(item.getServiceStaff()))
                                    intent.putExtra("serviceStaff", item.getServiceStaff());
                                if (null != item.getStatus())
                                    intent.putExtra("status", item.getStatus());
                                if (defType != null && 2 == defType) {
                                    intent.putExtra("instNo", instNo);
                                }
                                intent.putExtra("entrance", entrance);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the throwable's message is shown as a toast and no screen
                        // opens.
                        ToastUtil.show(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //获取单据状态后跳转到对应页面
    private void getStatus(String status, String bizNo, String instNo, int entrance) {
        if (!TextUtils.isEmpty(bizNo)) {
            mZBBYModel.getService().getStatus(bizNo)
                    .map(RxUtil.<Status>transformerJsonResponse())
                    .compose(this.<Status>bindToLifecycle())
                    .compose(RxUtil.<Status>applySchedulers())
                    .subscribe(new Observer<Status>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Status resp) {
                            if (resp == null) {
                                ToastUtil.show(getContext(), "null");
                            } else {
                                if (TextUtils.equals(String.valueOf(resp.getStatus()), "60")) {
                                    //不是审批中状态的直接跳转到详情
                                    navigator.navigateToAddZBBY(status, bizNo, String.valueOf(resp.getStatus()), null, entrance);
                                } else if ((TextUtils.equals(String.valueOf(resp.getStatus()), "40") &&
                                        TextUtils.equals(String.valueOf(resp.getApprovalStatus()), "2")) || TextUtils.equals(String.valueOf(resp.getStatus()), "50")) {
                                    navigator.navigateToZBBYGD(status, null, bizNo, instNo, entrance,
                                            String.valueOf(resp.getStatus()), String.valueOf(resp.getApprovalStatus()));
                                } else {
                                    // The order status passed on is the String.valueOf of the
                                    // fetched status, as is the approval status.
                                    initPermission(status, String.valueOf(resp.getStatus()), bizNo, instNo, entrance,
                                            String.valueOf(resp.getApprovalStatus()));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.show(getContext(), e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


    //返回权限
    private void initPermission(final String status, final String orderStatus,
                                final String bizNo, final String instNo, final int entrance, final String approvalStatus) {
        // Nothing is requested when either the type string or bizNo is empty.
        if (!TextUtils.isEmpty(status) && !TextUtils.isEmpty(bizNo)) {
            mZBBYModel.getPermission(status, bizNo)
                    .map(RxUtil.<List<Map<String, String>>>transformerJsonResponse())
                    .compose(this.<List<Map<String, String>>>bindToLifecycle())
                    .compose(RxUtil.<List<Map<String, String>>>applySchedulers())
                    .subscribe(new Observer<List<Map<String, String>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(List<Map<String, String>> resp) {
                            if (resp == null) {
                                ToastUtil.show(getContext(), "null");
                            } else {
                                // Keeps each non-empty role value and skips null maps, e.g.
                                // [{role: A}, {}, null] gives [A].
                                ArrayList<String> mList = new ArrayList<>();
                                for (int i = 0; i < resp.size(); i++) {
                                    if (resp.get(i) != null
                                            && !TextUtils.isEmpty(resp.get(i).get("role"))) {
                                        mList.add(resp.get(i).get("role"));
                                    }
                                }
                                if (orderStatus == null) {
                                    ToastUtil.show(getContext(), "此单状态为空");
                                } else if (orderStatus.equals("30") || orderStatus.equals("20") ||
                                        (orderStatus.equals("40") && (entrance == 4
                                                || entrance == 3))) { //已拒绝，已撤销或审批中可以编辑
                                    navigator.navigateToAddZBBY(status, bizNo, orderStatus, mList, entrance);
                                } else {
                                    navigator.navigateToZBBYGD(status, mList, bizNo, instNo, entrance, orderStatus, approvalStatus);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.show(getContext(), e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Looks up the contract record by repair code and opens the order detail for its order code; a
     * null record or empty order code shows a failure toast. Nothing is requested for an empty
     * repair code.
     */
    private void getOrderCodeByRepairCode(String repairCode) {
        if (!TextUtils.isEmpty(repairCode)) {
            ApiCallHelper.call(mOrderModel.getService().
                            fillContractDetail(repairCode).map(RxUtil.<ContractFill>transformerJsonErrCode()),
                    this.<ContractFill>bindToLifecycle(), new ApiCallback<ContractFill>() {
                        @Override
                        public void onNetworkSuccess(ContractFill contractFill) {
                            if (null != contractFill && !TextUtils.isEmpty(contractFill.getOrderCode())) {
                                navigator.navigateToOrderDetail(contractFill.getOrderCode());
                            } else {
                                ToastUtil.show(getActivity(), "获取订单编号失败");
                            }
                        }

                        @Override
                        public void onNetworkFailed(Throwable throwable) {
                            // Network failures show the throwable's message and open nothing.
                            ToastUtil.show(getActivity(), throwable.getMessage());
                        }
                    });
        }
    }

}
