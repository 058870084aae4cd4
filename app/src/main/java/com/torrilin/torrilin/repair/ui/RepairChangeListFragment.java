/*
 * Shows a paged, pull-to-refresh list of repair change orders, filtered by an optional status.
 * onViewCreated reads the status from the arguments, and onActivityCreated then starts the first
 * load. loadData asks RepairModel for a page and passes the rows to onSuccessData, which either
 * replaces or appends the adapter data and sets the MultiStateView state. loadData and
 * onLoadMoreRequested share mPageNo and isLastPage. Success and failure both end through
 * onStopRefresh. The fragment is registered on RxBus from onAttach until onDetach.
 */
package com.torrilin.torrilin.repair.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hwangjr.rxbus.RxBus;
import com.kennyc.view.MultiStateView;
import com.solmeren.http.ApiCallHelper;
import com.solmeren.http.ApiCallback;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.LazyFragment;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.repair.adapter.RepairChangeListAdapter;
import com.torrilin.torrilin.repair.api.RepairModel;
import com.torrilin.torrilin.repair.dto.RepairChangeOrder;
import com.torrilin.torrilin.util.DensityUtils;
import com.torrilin.torrilin.widget.divider.LinearSpacingItemDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import javax.inject.Inject;

public class RepairChangeListFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.multistateview)
    MultiStateView mMultiStateView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    PtrClassicFrameLayout mRefreshLayout;

    @Inject
    RepairModel mRepairModel;

    private RepairChangeListAdapter mAdapter;
    private Context mContext;
    /**
     * Argument key written by getInstance and read in onViewCreated.
     */
    private static final String BUNDLE_STATUS = "status";

    /**
     * Stays null unless a positive status was passed, and is sent as-is to listRepairSwitch.
     */
    private Integer mStatus;
    /**
     * One-based page number. Each request sets it, and the page number in the server's reply then
     * overwrites it.
     */
    private int mPageNo = 1;

    /**
     * Boxed, so the server can return null; onLoadMoreRequested treats null the same as true.
     */
    private Boolean isLastPage = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_repair_switch_list;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    /**
     * Left empty; the first load is started from onActivityCreated instead.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * The key is written only for a non-null status. With no key, getInt in onViewCreated returns
     * 0, which leaves mStatus null.
     */
    public static Fragment getInstance(Integer status) {
        RepairChangeListFragment fragment = new RepairChangeListFragment();
        Bundle bundle = new Bundle();
        if (status != null) {
            bundle.putInt(BUNDLE_STATUS, status);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Paired with the unregister call in onDetach.
        RxBus.get().register(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            int status = getArguments().getInt(BUNDLE_STATUS);
            // Zero or negative values are ignored, so they behave like no status.
            if (status > 0) {
                mStatus = status;
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so mStatus is already set when the first request is built.
        beginRefresh();
    }

    @Override
    protected void initView() {
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; setNewData fills it on the first successful page.
        mAdapter = new RepairChangeListAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // Adds a 10dp gap between rows, converted to pixels for this screen.
        mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(mContext, DensityUtils.dpToPixel(mContext, 10.0F), 1));
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_view, null);
        final ImageView headImg = (ImageView) headView.findViewById(R.id.head_gif);
        mRefreshLayout.setHeaderView(headView);
        mRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Called while the user pulls. It shows the static header image and allows a
                // refresh only when the list can't scroll further up.
                Glide.with(RepairChangeListFragment.this).load(R.mipmap.car_static).into(headImg);
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Switches the header to the moving image and reloads from page 1.
                Glide.with(RepairChangeListFragment.this).load(R.mipmap.car).into(headImg);
                loadData(true);
            }
        });

        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The position indexes the adapter's current data list, which setNewData and
                    // addData keep up to date.
                    RepairChangeOrder changeOrder = mAdapter.getData().get(position);
                    navigator.navigateToRepairChangeDetail(changeOrder.getChangeCode(), null, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Makes onLoadMoreRequested fire when the list scrolls near its end.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        RxBus.get().unregister(this);
    }

    public void beginRefresh() {
        // mMultiStateView is null until the views are bound, so the loading state is set only when
        // it exists; the load runs either way.
        if (mMultiStateView != null) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        }
        loadData(true);
    }

    private void loadData(final boolean isFirstLoad) {
        // A refresh restarts at page 1. A load-more adds one, for example from 3 to 4.
        mPageNo = isFirstLoad ? 1 : mPageNo + 1;
        ApiCallHelper.call(mRepairModel.listRepairSwitch(mStatus, null, mPageNo), bindToLifecycle(), new ApiCallback<CursorPage<List<RepairChangeOrder>>>() {

            @Override
            public void onNetworkSuccess(CursorPage<List<RepairChangeOrder>> listCursorPage) {
                if (listCursorPage != null) {
                    // The server's page number replaces the local one, so the next load-more
                    // continues from it.
                    mPageNo = listCursorPage.getPageNum();
                    isLastPage = listCursorPage.getIsLastPage();
                    onSuccessData(isFirstLoad, listCursorPage.getData());
                }
            }

            @Override
            public void onNetworkFailed(Throwable throwable) {
                // Used for both first-load and load-more failures, so a failed load-more also
                // swaps the list for the error state.
                onStopRefresh();
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }
        });
    }

    /**
     * Stops both the load-more footer and the pull header. It is reached after every handled
     * reply, so neither indicator is left running.
     */
    private void onStopRefresh() {
        mAdapter.loadMoreComplete();
        mRefreshLayout.refreshComplete();
    }

    private void onSuccessData(boolean isFirstLoad, List<RepairChangeOrder> datas) {
        // An empty first page shows the empty state. An empty load-more page keeps the loaded items.
        if (datas != null && datas.size() > 0) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            if (isFirstLoad) {
                // On a first load, setNewData replaces the list, dropping rows from before a
                // refresh. A load-more uses addData, which appends.
                mAdapter.setNewData(datas);
            } else {
                mAdapter.addData(datas);
            }
        } else if (isFirstLoad) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
        onStopRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        // If isLastPage is true or null, the footer is told there is nothing more; otherwise the
        // next page is requested.
        if (isLastPage == null || isLastPage) {
            // Posted so loadMoreEnd runs on a later pass of the UI message loop, not inside the
            // adapter's own load-more callback.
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
}
