/*
 * Shows a paged list of orders in a pull-to-refresh layout wrapped by a multi-state view that
 * switches between loading, content, empty and error. Filters come from the fragment arguments,
 * read in onViewCreated. The first load runs once from onResume through lazyLoad. Later reloads
 * come from a pull-down, beginRefresh, an OrderRefreshEvent on the RxBus, or result code 10 from
 * the detail screen. loadData stores the returned page number and last-page flag, and
 * onLoadMoreRequested reads them to decide whether a next page exists.
 */
package com.torrilin.torrilin.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.kennyc.view.MultiStateView;
import com.orhanobut.logger.Logger;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.order.OrderAdapter;
import com.torrilin.torrilin.base.LazyFragment;
import com.torrilin.torrilin.common.event.OrderRefreshEvent;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.Order;
import com.torrilin.torrilin.model.OrderModel;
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

import javax.inject.Inject;

/**
 * 订单列表
 */

public class OrderListFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private static final String BUNDLE_CUSTOMER_CODE = "customerCode";
    private static final String BUNDLE_PROJECT_CODE = "projectCode";


    private static final String BUNDLE_STATUS = "status";

    public static final int PAGENUM = 10;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.multistateview)
    MultiStateView mMultistateview;

    @BindView(R.id.refresh)
    PtrClassicFrameLayout mRefresh;

    /**
     * Set in onResume so lazyLoad can pass its guard; adapterHasCreated is never reset in this
     * class, so lazyLoad starts at most one load per instance.
     */
    private boolean isPrepared;
    private boolean adapterHasCreated = false;


    @Inject
    OrderModel mOrderModel;
    private OrderAdapter mAdapter;
    private int mPageNo;
    private String mCusId;

    /**
     * Null until the first page arrives; onLoadMoreRequested treats null like true and asks for no
     * further page.
     */
    private Boolean mIsLastPage;
    private Disposable mLoadMore; // load-more in flight, dropped when page 1 is asked for again
    /**
     * Written only by the search branch, from the page's total.
     */
    private volatile int mTotalCount;

    /**
     * Null means no status filter; onViewCreated stores only positive values.
     */
    private Integer mStatus;
    private String mCustomerCode;
    private String mProjectCode;

    /**
     * The status alone, kept in the arguments like the codes of the three-argument form.
     */
    public static Fragment getInstance(Integer status) {
        // Null codes make loadData use the plain list call rather than the search call.
        return getInstance(status, null, null);
    }

    public static OrderListFragment getInstance(Integer status, String customerCode, String projectCode) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        // When no status is put, getInt later returns the Bundle default of 0, which onViewCreated
        // treats as no filter.
        if (status != null) {
            args.putInt(BUNDLE_STATUS, status);
        }
        args.putString(BUNDLE_CUSTOMER_CODE, customerCode);
        args.putString(BUNDLE_PROJECT_CODE, projectCode);
        fragment.setArguments(args);


        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must be set before lazyLoad, whose guard returns early while it is false.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_refresh_recyclerview_muiltistateview;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        if (getArguments() != null) {
            // A missing key, 0 or a negative value all leave mStatus null; for example
            // getInstance(null) stores no key, so this reads 0.
            int status = getArguments().getInt(BUNDLE_STATUS);
            if ( status > 0 ) {
                mStatus = status;
            }
            mCustomerCode =  getArguments().getString(BUNDLE_CUSTOMER_CODE);
            mProjectCode = getArguments().getString(BUNDLE_PROJECT_CODE);
        }


        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(getContext(), DensityUtils.dpToPixel(getContext(), 10)
                , 1));

        // Starts empty; onSuccessData fills it with page 1 and appends later pages.
        mAdapter = new OrderAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);


        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Order item = mAdapter.getItem(position);
                // Rows without an order code open nothing. Request code 1 is not checked in
                // onActivityResult, which looks only at the result code.
                if (item != null && !TextUtils.isEmpty(item.getOrderCode())) {
                    Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                    intent.putExtra("orderCode", item.getOrderCode());
                    startActivityForResult(intent, 1);
                }
            }
        });


        //下拉刷新头部
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_view, null);
        final ImageView headImg = (ImageView) headView.findViewById(R.id.head_gif);
        mRefresh.setHeaderView(headView);
        mRefresh.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Switches the header to the moving image while the reload runs.
                Glide.with(OrderListFragment.this).load(R.mipmap.car).into(headImg);
                loadData(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Shows the still image while the pull is still being checked.
                Glide.with(OrderListFragment.this).load(R.mipmap.car_static).into(headImg);
                // A pull-down is allowed only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
        });

        // Paired with the unregister in onDestroyView, so onRefreshChange only runs while the view
        // exists.
        RxBus.get().register(this);

    }

    @Override
    protected void lazyLoad() {
        if ( !isPrepared || !isVisible || adapterHasCreated) {
            return;
        }


        loadData(true);
        adapterHasCreated = true;

    }

    /**
     * 加载数据
     *
     * @param isFirstLoad 是否第一次加载
     */
    private void loadData(final boolean isFirstLoad) {
        // Disposing it stops a late next page from being appended after the new page 1 has
        // replaced the list.
        if (isFirstLoad && mLoadMore != null) {
            mLoadMore.dispose();
        }
        int pageNo;
        if (isFirstLoad) {
            pageNo = 1;
        } else {
            // mPageNo holds the pageNum of the last response, so after page 3 this asks for page
            // 4.
            pageNo = mPageNo + 1;
        }

        // Both codes null or empty use the plain list call; if either is set, both go to
        // searchOrder.
        if ( TextUtils.isEmpty(mCustomerCode) && TextUtils.isEmpty(mProjectCode)) {
            mOrderModel.getOrderList(pageNo, mStatus).map(new Function<CursorPage<List<Order>>, List<Order>>() {
                @Override
                public List<Order> apply(CursorPage<List<Order>> listCursorPage) throws Exception {
                    Logger.d("========" + listCursorPage);
                    // Page state is written in the map step before onNext, so the next
                    // onLoadMoreRequested sees the flag of the newest page.
                    mPageNo = listCursorPage.getPageNum();
                    mIsLastPage = listCursorPage.getIsLastPage();
                    //任何数据返回都转换为非null的集合，防止由于在adapter.addData/setData()中调用addAll导致的空指针异常
                    return listCursorPage.getData() == null ? new ArrayList<Order>() : listCursorPage.getData();
                }
            }).compose(this.<List<Order>>bindToLifecycle())
                    .compose(RxUtil.<List<Order>>applySchedulers())
                    .subscribe(new Observer<List<Order>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Only load-more subscriptions are kept, so only they can be dropped
                            // by a later first load.
                            if (!isFirstLoad) {
                                mLoadMore = d;
                            }
                        }

                        @Override
                        public void onNext(List<Order> followRecords) {
                            onSuccessData(isFirstLoad, followRecords);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Also ends load-more so its footer is not left in the loading state
                            // after a failure. A failed later page keeps the rows shown.
                            onStopRefresh();
                            if (isFirstLoad) {
                                // A failed page 1 replaces the whole list with the error view.
                                mMultistateview.setViewState(MultiStateView.VIEW_STATE_ERROR);
                                mAdapter.loadMoreComplete();
                            } else {
                                mAdapter.loadMoreFail();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // Same pipeline as the plain branch, with the customer and project codes and a null
            // second argument.
            mOrderModel.searchOrder(pageNo, null, mCustomerCode, mProjectCode, mStatus).map(new Function<CursorPage<List<Order>>, List<Order>>() {
                @Override
                public List<Order> apply(CursorPage<List<Order>> listCursorPage) throws Exception {
                    Logger.d("========" + listCursorPage);
                    mPageNo = listCursorPage.getPageNum();
                    mIsLastPage = listCursorPage.getIsLastPage();
                    // Only this branch records the total.
                    mTotalCount = listCursorPage.getTotal();
                    //任何数据返回都转换为非null的集合，防止由于在adapter.addData/setData()中调用addAll导致的空指针异常
                    return listCursorPage.getData() == null ? new ArrayList<Order>() : listCursorPage.getData();
                }
            }).compose(this.<List<Order>>bindToLifecycle())
                    .compose(RxUtil.<List<Order>>applySchedulers())
                    .subscribe(new Observer<List<Order>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            if (!isFirstLoad) {
                                mLoadMore = d;
                            }
                        }

                        @Override
                        public void onNext(List<Order> followRecords) {
                            onSuccessData(isFirstLoad, followRecords);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Error handling matches the plain branch.
                            onStopRefresh();
                            if (isFirstLoad) {
                                mMultistateview.setViewState(MultiStateView.VIEW_STATE_ERROR);
                                mAdapter.loadMoreComplete();
                            } else {
                                mAdapter.loadMoreFail();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * 设置刷新状态并更新列表数据
     */
    public void beginRefresh() {
        // The loading view stays until onSuccessData or onError sets another state.
        mMultistateview.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }


    /**
     * Page 1 replaces the list and later pages append to it. An empty or null first page switches
     * to the empty view; an empty later page keeps the rows.
     */
    private void onSuccessData(boolean isFirstLoad, List<Order> resp) {
        if (resp != null && resp.size() > 0) {
            mMultistateview.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            if (isFirstLoad) {
                mAdapter.setNewData(resp);
            } else {
                mAdapter.addData(resp);
            }
        } else if (isFirstLoad) {
            // An empty later page makes no state change, so the rows already shown stay.
            mMultistateview.setViewState(MultiStateView.VIEW_STATE_EMPTY);


        }

        // Runs on every success, including empty pages, so neither the footer spinner nor the
        // pull-down header stays active.
        mAdapter.loadMoreComplete();
        onStopRefresh();
    }


    private void onStopRefresh() {
        // Guards against the header binding being null.
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Null (no page loaded yet) or true ends load-more. Posting runs loadMoreEnd from the
        // RecyclerView's queue after the current callback returns.
        if (mIsLastPage == null || mIsLastPage) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd();
                }
            });
        } else {
            // For example, with mIsLastPage false and mPageNo 2, this requests page 3 and appends
            // it.
            loadData(false);
        }


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);

    }

    @Subscribe
    public void onRefreshChange(OrderRefreshEvent event) {
        if ( event.success ) {
            // autoRefresh shows the header and reloads page 1 through onRefreshBegin; events with
            // success false are ignored.
            mRefresh.autoRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10 reloads. The request code is not checked, so any screen started for
        // a result here that returns 10 triggers the reload.
        if ( resultCode > 0 && resultCode == 10) {
            if ( mRefresh != null ) {
                mRefresh.autoRefresh();
            }
        }
    }

}
