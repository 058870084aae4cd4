/*
 * Shows a paged list of device exits in a pull-to-refresh RecyclerView. Page 1 loads once the
 * fragment is both resumed and visible, and later pages are appended as the adapter's footer asks
 * for them. loadData builds each request from mPageNo, records the page number and last-page flag
 * from the response, and hands the rows to onSuccessData, which switches the MultiStateView
 * between content and empty. A first-page load clears the rows and disposes any pending load-more
 * request, so a late page cannot land on the fresh list. Bus events for order refresh and
 * exit-detail submit trigger a pull-to-refresh reload while the view exists.
 */
package com.torrilin.torrilin.ui.enterexit.exit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.torrilin.torrilin.adapter.enterexit.exit.DevExitAdapter;
import com.torrilin.torrilin.base.LazyFragment;
import com.torrilin.torrilin.common.event.ExitDetailSubmitEvent;
import com.torrilin.torrilin.common.event.OrderRefreshEvent;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.DevExit;
import com.torrilin.torrilin.flutter.FlutterNavigator;
import com.torrilin.torrilin.model.DevExitModel;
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

public class DevExitListFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private static final String TAG = DevExitListFragment.class.getSimpleName();

    /**
     * Set after the first automatic load so that lazyLoad runs it only once; later reloads come
     * from pull-to-refresh or bus events.
     */
    private boolean adapterHasCreated = false;

    /**
     * Filled by initInjector and used by loadData for every request.
     */
    @Inject
    DevExitModel mModel;

    @BindView(R.id.multistateview)
    MultiStateView mMultistateview;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh)
    PtrClassicFrameLayout mRefresh;

    /**
     * Page number reported by the last response; a load-more asks for this plus one.
     */
    private int mPageNo;

    /**
     * onLoadMoreRequested treats null the same as true and ends paging.
     */
    private Boolean mIsLastPage = false;

    /**
     * The load-more request in flight, dropped when a first-page load starts.
     */
    private Disposable mLoadMore;

    private DevExitAdapter mExitAdapter;

    /**
     * Set on onResume once the views are bound; lazyLoad does nothing until then.
     */
    private boolean isPrepared;

    public static DevExitListFragment getInstance() {
        DevExitListFragment fragment = new DevExitListFragment();
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_recyclerview_with_refresh;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "enter onViewCreated method");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(getContext(), DensityUtils.dpToPixel(getContext(), 10), 1));

        // Starts with no rows; data arrives only through onSuccessData.
        mExitAdapter = new DevExitAdapter(null);
        mRecyclerView.setAdapter(mExitAdapter);
        mExitAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Log.d(TAG, "onItemClick position : " + position);
                // Opens the exit detail screen for the tapped row, passing that row's exit code.
                DevExit item = mExitAdapter.getItem(position);
                FlutterNavigator.navigateToZNExitDetail(getActivity(), item.getDevExitCode(), "", 2);
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_view, null);
        final ImageView headImg = (ImageView) headView.findViewById(R.id.head_gif);

        mRefresh.setHeaderView(headView);
        // A pull swaps in the animated header image and reloads from page 1.
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                Glide.with(DevExitListFragment.this).load(R.mipmap.car).into(headImg);
                loadData(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the list cannot scroll further up, using the
                // library's default check.
                Glide.with(DevExitListFragment.this).load(R.mipmap.car_static).into(headImg);
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onLoadMoreRequested() {
        // With no further page, the end is marked through a post, so loadMoreEnd runs after this
        // callback has returned.
        if (mIsLastPage == null || mIsLastPage) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mExitAdapter.loadMoreEnd();
                }
            });
        } else {
            loadData(false);
        }
    }

    @Override
    protected void lazyLoad() {
        Log.d(TAG, "isPrepared : " + isPrepared + " isVisible : " + isVisible + " adapterHasCreated : " + adapterHasCreated);
        // Loads only after onResume has set isPrepared and the base class reports the fragment
        // visible, and never a second time.
        if (!isPrepared || !isVisible || adapterHasCreated) {
            return;
        }
        loadData(true);
        adapterHasCreated = true;
    }

    /**
     * Used for every response, first page or later, so rows are always appended, and the refresh
     * spinner is always stopped.
     */
    private void onSuccessData(List<DevExit> resp) {
        onSuccessData(resp, false);
        onStopRefresh();
    }

    private void onSuccessData(List<DevExit> resp, boolean isFirstLoad) {
        if (null != resp && resp.size() > 0) {
            if (mMultistateview != null)
                mMultistateview.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            if (isFirstLoad) {
                mExitAdapter.setNewData(resp);
            } else {
                mExitAdapter.addData(resp);
            }
        } else if (mExitAdapter.getData() == null || mExitAdapter.getData().isEmpty()) {
            // An empty or null page shows the empty state only when no rows are shown.
            mMultistateview.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {
            // An empty later page ends paging, so the footer does not ask for the next one again.
            mIsLastPage = true;
        }
        // Runs on every outcome so the footer leaves its loading state.
        mExitAdapter.loadMoreComplete();
    }

    private void loadData(final boolean isFirstLoad) {
        Log.d(TAG, "loadData isFirstLoad : " + isFirstLoad);
        // Example: after a response with page number 3, a load-more requests page 4, while a
        // refresh always requests page 1.
        int pageNo = isFirstLoad ? 1 : mPageNo + 1;
        // Dropping the pending load-more stops an older page from being appended after the list is
        // cleared.
        if (isFirstLoad && mLoadMore != null) {
            mLoadMore.dispose();
        }
        // Clearing first means the rows that onSuccessData appends make up the whole list.
        if (isFirstLoad && mExitAdapter.getData() != null) {
            mExitAdapter.getData().clear();
            mExitAdapter.notifyDataSetChanged();
        }

        mModel.getDevExitList(pageNo,"").map(new Function<CursorPage<List<DevExit>>, List<DevExit>>() {
            @Override
            public List<DevExit> apply(CursorPage<List<DevExit>> listCursorPage) throws Exception {
                Logger.d("========" + listCursorPage);
                // Page state is updated from every response before its rows are delivered. A null
                // data list becomes an empty list, so onSuccessData takes its empty branch.
                mPageNo = listCursorPage.getPageNum();
                mIsLastPage = listCursorPage.getIsLastPage();
                return listCursorPage.getData() == null ? new ArrayList<DevExit>() : listCursorPage.getData();
            }
        }).compose(bindToLifecycle()).compose(RxUtil.applySchedulers())
                .subscribe(new Observer<List<DevExit>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only load-more subscriptions are kept, so a first-page load never
                        // disposes another first-page load.
                        if (!isFirstLoad) {
                            mLoadMore = d;
                        }
                    }

                    @Override
                    public void onNext(List<DevExit> followRecords) {
                        onSuccessData(followRecords);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops the refresh spinner on both paths.
                        onStopRefresh();
                        // A failed first page replaces the list with the error view, while a
                        // failed later page keeps the rows and marks the footer as failed.
                        if (isFirstLoad) {
                            mMultistateview.setViewState(MultiStateView.VIEW_STATE_ERROR);
                            mExitAdapter.loadMoreComplete();
                        } else {
                            mExitAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onStopRefresh() {
        if (mRefresh != null) mRefresh.refreshComplete();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so the bus handlers below run only
        // while the bound views exist.
        RxBus.get().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onRefreshChange(OrderRefreshEvent event) {
        if (event.success) {
            // autoRefresh shows the header and goes through onRefreshBegin, which reloads page 1.
            mRefresh.autoRefresh();
        }
    }

    @Subscribe
    public void onExitDetailSubmitChange(ExitDetailSubmitEvent event){
        if (event.success) {
            mRefresh.autoRefresh();
        }
    }
}
