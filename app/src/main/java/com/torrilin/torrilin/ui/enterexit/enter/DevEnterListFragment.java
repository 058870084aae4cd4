/*
 * Shows a paged list of device-entry records in a pull-to-refresh RecyclerView, switching a
 * MultiStateView between content, empty and error states. The first load runs once the fragment is
 * both resumed and visible. After that, pull-to-refresh, the adapter's load-more callback and two
 * RxBus events start further loads. Each load goes through loadData, which picks the page number,
 * saves the server's page number and last-page flag in shared fields, and passes the rows to
 * onSuccessData. The fragment registers on RxBus when its view is created and unregisters when the
 * view is destroyed.
 */
package com.torrilin.torrilin.ui.enterexit.enter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.kennyc.view.MultiStateView;
import com.orhanobut.logger.Logger;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.enterexit.enter.DevEnterAdapter;
import com.torrilin.torrilin.base.LazyFragment;
import com.torrilin.torrilin.common.event.EnterDetailSubmitEvent;
import com.torrilin.torrilin.common.event.OrderRefreshEvent;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.DevEnter;
import com.torrilin.torrilin.flutter.FlutterNavigator;
import com.torrilin.torrilin.model.DevEnterModel;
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
 * Acts as its own adapter's load-more listener, so reaching the list footer calls
 * onLoadMoreRequested.
 */
public class DevEnterListFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG=DevEnterListFragment.class.getSimpleName();
    @Inject
    DevEnterModel mModel;
    @BindView(R.id.refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.multistateview)
    MultiStateView mMultistateview;

    /**
     * Set after the first lazy load so later resumes or visibility changes do not reload;
     * pull-to-refresh still reloads.
     */
    private boolean adapterHasCreated = false;
    /**
     * Set in onResume; lazyLoad also needs the inherited isVisible flag before it loads.
     */
    private boolean isPrepared;
    /**
     * Last-page flag copied from the latest page response; boxed, and onLoadMoreRequested treats
     * null the same as true.
     */
    private Boolean mIsLastPage = false;
    /**
     * Page number reported by the latest response; a load-more asks for this plus one, so after
     * page 3 it requests page 4.
     */
    private int mPageNo;
    /**
     * The load-more request in flight, dropped when a first-page load starts.
     */
    private Disposable mLoadMore;
    private DevEnterAdapter mEnterAdapter;

    public static DevEnterListFragment getInstance() {
        DevEnterListFragment fragment = new DevEnterListFragment();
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
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(getContext(), DensityUtils.dpToPixel(getContext(), 10), LinearLayout.VERTICAL));
        // Starts with no rows; every row arrives through loadData.
        mEnterAdapter = new DevEnterAdapter(null);
        mRecyclerView.setAdapter(mEnterAdapter);
        mEnterAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Only child-view clicks act: they open the entry detail screen for the tapped row's entry
        // code, passing an empty string and 2 as the other arguments.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Log.d(TAG, "onItemClick position : " + position);
                DevEnter item = mEnterAdapter.getItem(position);
                FlutterNavigator.navigateToZNEnterDetail(getActivity(), item.getDevEnterCode(),"",2);
            }
        });
        // Inflated without a parent and used as the refresh header; its image view is reused by
        // both handler callbacks below.
        final View headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_view,null);
        final ImageView headImg= (ImageView) headView.findViewById(R.id.head_gif);
        mRefresh.setHeaderView(headView);
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Swaps the header to the car resource while the refresh runs, then reloads from
                // page 1.
                Glide.with(DevEnterListFragment.this).load(R.mipmap.car).into(headImg);
                loadData(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Each pull check resets the header to the car_static resource; the pull is
                // allowed only when the list cannot scroll further up.
                Glide.with(DevEnterListFragment.this).load(R.mipmap.car_static).into(headImg);
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Marks the fragment prepared, so the first resume that happens while visible triggers the
        // one lazy load.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onLoadMoreRequested() {
        // A null or true last-page flag posts loadMoreEnd to the RecyclerView's queue instead of
        // fetching; otherwise the next page is requested.
        if (mIsLastPage == null || mIsLastPage) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mEnterAdapter.loadMoreEnd();
                }
            });
        } else {
            loadData(false);
        }
    }

    @Override
    protected void lazyLoad() {
        Log.d(TAG,"isPrepared : "+isPrepared + " isVisible : "+isVisible + " adapterHasCreated : " + adapterHasCreated);
        // Skips the load until prepared and visible, and after it has run once.
        if (!isPrepared || !isVisible || adapterHasCreated) {
            return;
        }
        loadData(true);
        adapterHasCreated = true;
    }

    /**
     * Every response lands here. Rows are always appended (isFirstLoad false) and the refresh
     * header is stopped. A first load still shows only the new page because loadData cleared the
     * adapter before sending the request.
     */
    private void onSuccessData(List<DevEnter> resp) {
        onSuccessData(resp, false);
        onStopRefresh();
    }
    /**
     * Puts a page of rows into the adapter, setNewData for a first load and addData otherwise, or
     * shows the empty state or ends paging when the page has no rows.
     */
    private void onSuccessData(List<DevEnter> resp, boolean isFirstLoad) {
        for (int i=0;i<resp.size();i++){
            Logger.d("==========" + resp.get(i).getApprovalStatus());
        }
        // A null or empty page switches to the empty state only when no rows are already shown.
        if (resp != null && resp.size() > 0) {
            if (mMultistateview != null) {
                mMultistateview.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            }
            if (isFirstLoad) {
                mEnterAdapter.setNewData(resp);
            } else {
                mEnterAdapter.addData(resp);
            }
        } else if (mEnterAdapter.getData().isEmpty()) {
            mMultistateview.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {
            // An empty later page ends paging, so the footer does not ask for the next one again.
            mIsLastPage = true;
        }
        // Clears the footer's loading state on every outcome, including the empty-page branches.
        mEnterAdapter.loadMoreComplete();
    }

    /**
     * Asks for page 1 when isFirstLoad is true, otherwise mPageNo + 1; for example, mPageNo 2
     * gives page 3.
     */
    private void loadData(final boolean isFirstLoad) {
        Log.d(TAG,"loadData isFirstLoad : "+isFirstLoad);
        int pageNo = isFirstLoad ? 1 : mPageNo + 1;
        // A refresh disposes any pending load-more, so that page cannot be appended to the reset
        // list.
        if (isFirstLoad && mLoadMore != null) {
            mLoadMore.dispose();
        }
        // Clears the old rows at once, so they disappear while page 1 loads.
        if (isFirstLoad && mEnterAdapter.getData() != null) {
            mEnterAdapter.getData().clear();
            mEnterAdapter.notifyDataSetChanged();
        }
        mModel.getDevEnterList(pageNo, "")
                .map(new Function<CursorPage<List<DevEnter>>, List<DevEnter>>() {
                    @Override
                    public List<DevEnter> apply(CursorPage<List<DevEnter>> listCursorPage)
                            throws Exception {
                        Logger.d("========"+listCursorPage);
                        // Saves the page number and last-page flag before the rows reach
                        // onSuccessData, so the next onLoadMoreRequested sees them.
                        mPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        // Null data becomes an empty list, so the empty-page branches of
                        // onSuccessData handle it.
                        return listCursorPage.getData() == null? new ArrayList<DevEnter>() : listCursorPage.getData();
                    }
                })
                .compose(this.<List<DevEnter>>bindToLifecycle())
                .compose(RxUtil.<List<DevEnter>>applySchedulers())
                .subscribe(new Observer<List<DevEnter>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only load-more subscriptions are kept, since only they are disposed when
                        // a later first load starts.
                        if (!isFirstLoad) {
                            mLoadMore = d;
                        }
                    }

                    @Override
                    public void onNext(List<DevEnter> followRecords) {
                        onSuccessData(followRecords);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the refresh header stops. A first load shows the error state; a
                        // failed load-more keeps the rows and marks its footer for a tap to retry.
                        onStopRefresh();
                        if (isFirstLoad) {
                            mMultistateview.setViewState(MultiStateView.VIEW_STATE_ERROR);
                            mEnterAdapter.loadMoreComplete();
                        } else {
                            mEnterAdapter.loadMoreFail();
                        }
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onStopRefresh() {
        // Null-checked because mRefresh is bound from the view.
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers before the view is built; onDestroyView unregisters, so events are handled
        // only while the view exists.
        RxBus.get().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    /**
     * A successful order refresh starts the header's auto refresh, which runs onRefreshBegin and
     * so reloads page 1.
     */
    @Subscribe()
    public void onRefreshChange(OrderRefreshEvent event){
        if (event.success) {
            mRefresh.autoRefresh();
        }
    }
   /**
    * A successful entry-detail submit reloads the list the same way as an order refresh.
    */
   @Subscribe()
    public void onEnterDetailSubmitChange(EnterDetailSubmitEvent event){

       if(event.success){
           mRefresh.autoRefresh();
       }
   }

}
