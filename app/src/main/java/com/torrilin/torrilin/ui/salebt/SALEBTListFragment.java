/*
 * Shows one paged list of sales stop records for a single status, with pull-to-refresh and
 * load-more at the bottom. getInstance stores the status, onViewCreated sets up the list, row taps
 * and the refresh header, and lazyLoad fetches page 1 once the fragment is prepared and visible.
 * loadData asks BTModel for a page and records the page number and last-page flag from the reply;
 * onSuccessData then replaces or appends rows. A result code of 10 from the detail screen, or a
 * successful OrderRefreshEvent, starts a new refresh.
 */
package com.torrilin.torrilin.ui.salebt;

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
import com.torrilin.torrilin.adapter.salebt.SALEBTAdapter;
import com.torrilin.torrilin.base.LazyFragment;
import com.torrilin.torrilin.common.event.OrderRefreshEvent;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.SALEBTBean;
import com.torrilin.torrilin.model.BTModel;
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

public class SALEBTListFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    private String mCusId;
    private static final String BUNDLE_STATUS = "status";
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.multistateview)
    MultiStateView mMultistateview;

    @Inject
    BTModel mBTModel;
    /**
     * Holds the page number the server last returned; the next load-more asks for mPageNo + 1.
     */
    private int mPageNo;
    /**
     * Stays null until a page has arrived; onLoadMoreRequested treats null like true and ends
     * loading.
     */
    private Boolean mIsLastPage;
    /**
     * Only a load-more subscription is stored here; a first-page load is never kept for
     * cancelling.
     */
    private Disposable mLoadMore; // load-more in flight, dropped when page 1 is asked for again
    private SALEBTAdapter mAdapter;
    public static final int PAGENUM = 10;
    private Integer mStatus;
    private boolean isPrepared;
    /**
     * Set after the first automatic load, so later onResume calls do not reload page 1; after
     * that, refreshes come only from a pull, beginRefresh, a result or an event.
     */
    private boolean adapterHasCreated = false;

    /**
     * The status is set on the field and in the arguments Bundle, so it survives recreation.
     */
    public static Fragment getInstance(Integer status) {
        SALEBTListFragment fragment = new SALEBTListFragment();
        fragment.mStatus = status;
        Bundle args = new Bundle();
        if (status != null) {
            args.putInt(BUNDLE_STATUS, status);
        }
        fragment.setArguments(args);
        return fragment;
    }

    //初始话fragment
    public static SALEBTListFragment getInstance(Integer status, String customerCode, String projectCode) {
        SALEBTListFragment fragment = new SALEBTListFragment();
        Bundle args = new Bundle();
        if (status != null) {
            args.putInt(BUNDLE_STATUS, status);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isPrepared is set only here, after the view exists, so lazyLoad cannot reach
        // mRecyclerView or mBTModel before onViewCreated has run.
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
            int status = getArguments().getInt(BUNDLE_STATUS);
            // getInt returns 0 when the key is absent, so only a positive stored status replaces
            // mStatus; otherwise the value set by getInstance stays.
            if (status > 0) {
                mStatus = status;
            }
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(getContext(), DensityUtils.dpToPixel(getContext(), 10.0F), LinearLayoutManager.VERTICAL));
        // The adapter starts with no rows; rows arrive through setNewData or addData in
        // onSuccessData.
        mAdapter = new SALEBTAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // Passing mRecyclerView lets the adapter call onLoadMoreRequested when the user scrolls to
        // the end of the list.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SALEBTBean item = mAdapter.getItem(position);
                // Rows without a stop code are ignored, because the detail screen is opened by
                // that code alone.
                if (item == null || TextUtils.isEmpty(item.getStopCode())) return;
                Intent intent = new Intent(getContext(), SALEBTActivity.class);
                intent.putExtra("btCode", item.getStopCode());
                // Request code 1; onActivityResult acts on result code 10 whatever the request
                // code.
                startActivityForResult(intent, 1);
            }
        });
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_view, null);
        final ImageView headImg = (ImageView) headView.findViewById(R.id.head_gif);
        mRefresh.setHeaderView(headView);
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //刷新
                Glide.with(SALEBTListFragment.this).load(R.mipmap.car).into(headImg);
                loadData(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                             View content, View header) {

                // While the user pulls, the header shows car_static; onRefreshBegin swaps in car
                // once the refresh starts.
                Glide.with(SALEBTListFragment.this).load(R.mipmap.car_static).into(headImg);
                //下拉
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                        mRecyclerView, header);
            }
        });
        // Pairs with the unregister in onDestroyView, so OrderRefreshEvent reaches this fragment
        // only while its view exists.
        RxBus.get().register(this);
    }

    @Override
    protected void lazyLoad() {
        Logger.d("==============lazyLoadcontact");
        // All three guards must pass: view ready, the isVisible flag inherited from LazyFragment
        // set, and no earlier automatic load. A tab resumed while hidden returns here and waits
        // for another lazyLoad call.
        if (!isPrepared || !isVisible || adapterHasCreated)
            return;
        loadData(true);
        adapterHasCreated = true;
    }

    private void loadData(final boolean isFirstLoad) {
        // A new first page cancels any load-more still in flight, so rows from an older page
        // cannot be appended after the list has been replaced.
        if (isFirstLoad && mLoadMore != null) {
            mLoadMore.dispose();
        }
        // After page 3 has loaded, mPageNo is 3 and a load-more asks for page 4; a refresh always
        // asks for page 1.
        int pageNo = isFirstLoad ? 1 : mPageNo + 1;
        mBTModel.getSaleBTList(pageNo, mStatus)
                .map(new Function<CursorPage<List<SALEBTBean>>, List<SALEBTBean>>() {
                    @Override
                    public List<SALEBTBean> apply(CursorPage<List<SALEBTBean>> listCursorPage) throws Exception {
                        Logger.d("========" + listCursorPage);
                        // Page state is taken from the reply, not from the requested pageNo, so
                        // mPageNo follows what the server actually returned.
                        mPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        // Null data becomes an empty list, so onSuccessData treats it as an empty
                        // page.
                        return listCursorPage.getData() == null ? new ArrayList<SALEBTBean>() : listCursorPage.getData();
                    }
                })
                .compose(bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<List<SALEBTBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!isFirstLoad) {
                            mLoadMore = d;
                        }
                    }


                    @Override
                    public void onNext(List<SALEBTBean> resp) {
                        onSuccessData(isFirstLoad, resp);
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Both the pull spinner and the load-more spinner are ended so either can
                        // start again after the error. A failed later page keeps the rows shown.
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

    public void beginRefresh() {
        // Unlike a pull, this switches to the loading state before requesting page 1.
        mMultistateview.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }

    private void onSuccessData(boolean isFirstLoad, List<SALEBTBean> resp) {
        // An empty first page switches to the empty state; an empty later page keeps the rows.
        if (resp == null || resp.size() <= 0) {
            if (isFirstLoad) {
                mMultistateview.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            }
        } else {
            mMultistateview.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            if (isFirstLoad) {
                mAdapter.setNewData(resp);
            } else {
                mAdapter.addData(resp);
            }
        }
        // Runs for every reply, empty or not, so the footer is reset; whether more is fetched is
        // decided by mIsLastPage at the next request.
        mAdapter.loadMoreComplete();
        onStopRefresh();
    }

    private void onStopRefresh() {
        // Guards against mRefresh being unset when a reply arrives.
        if (mRefresh != null)
            mRefresh.refreshComplete();
    }

    @Override
    public void onLoadMoreRequested() {
        if (mIsLastPage == null || mIsLastPage) {
            // Posted to the view's queue, so loadMoreEnd runs on a later main-thread pass instead
            // of inside the adapter callback that asked for more.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
    }

    @Subscribe
    public void onRefreshChange(OrderRefreshEvent event) {
        if (event.success) {
            // autoRefresh runs the pull handler, so onRefreshBegin calls loadData(true) just as a
            // manual pull does.
            mRefresh.autoRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10 triggers a refresh, again through the pull handler.
        if (resultCode > 0 && resultCode == 10 && mRefresh != null) {
            mRefresh.autoRefresh();
        }
    }
}
