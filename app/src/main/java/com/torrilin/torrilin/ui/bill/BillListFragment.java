/*
 * Shows one paged list of statements filtered by the status set through setData, with
 * pull-to-refresh, load-more and empty or error states. The first load runs once, from onResume
 * through lazyLoad, when the fragment is both prepared and visible. After that, refresh, load-more
 * and a result code 10 from the detail screen all go through loadData. loadData requests a page,
 * stores the server's page number and last-page flag, and onSuccessData replaces or appends rows.
 */
package com.torrilin.torrilin.ui.bill;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.kennyc.view.MultiStateView;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.bill.BillListAdapter;
import com.torrilin.torrilin.base.LazyFragment;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.Bill;
import com.torrilin.torrilin.model.BillModel;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 对账列表
 */
public class BillListFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.multistateview)
    MultiStateView mMultistateview;

    @Inject
    BillModel mBillModel;

    /**
     * The page number the server last reported. The next load-more requests this value plus one.
     */
    private volatile int mPageNo;
    /**
     * Stays null until a response arrives, and onLoadMoreRequested treats null as the last page.
     */
    private volatile Boolean mIsLastPage;
    private Disposable mLoadMore; // load-more in flight, dropped when page 1 is asked for again
    private BillListAdapter mAdapter;
    /**
     * Sent as serviceStatus and also given to the adapter.
     */
    private int mStatus;

    /**
     * Set in onResume. Together with isVisible and adapterHasCreated, it gates the one-time first
     * load.
     */
    private boolean isPrepared;
    private boolean adapterHasCreated = false;

    /**
     * Reused for every request, with all three keys overwritten on each call.
     */
    private Map<String, Object> mParams = new HashMap<>();

    public static BillListFragment getInstance() {
        // Each call makes a new fragment. Chain setData to give it a status.
        return new BillListFragment();
    }

    /**
     * The status is kept in the saved instance state. It must be set before initView, where the
     * adapter is built with it.
     */
    public BillListFragment setData(int status) {
        this.mStatus = status;
        return this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restores the status when the system recreates the fragment, which skips setData. If
            // the key is missing, the current value stays.
            mStatus = savedInstanceState.getInt("status", mStatus);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("status", mStatus);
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
    protected void initView() {
        // Starts with no rows. Data arrives later through setNewData or addData.
        mAdapter = new BillListAdapter(null, mStatus);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(getContext(), DensityUtils.dpToPixel(getContext(), 10), LinearLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        // Opens the detail screen only for a row with a non-empty statement code, using request
        // code 1.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bill item = mAdapter.getItem(position);
                if (item != null && !TextUtils.isEmpty(item.getStatementCode())) {
                    Intent intent = new Intent(getContext(), BillDetailActivity.class);
                    intent.putExtra("billCode", item.getStatementCode());
                    startActivityForResult(intent, 1);
                }
            }
        });

        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_view, null);
        final ImageView headImg = (ImageView) headView.findViewById(R.id.head_gif);
        mRefresh.setHeaderView(headView);
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Shows the animated image while refreshing. checkCanDoRefresh switches back to
                // the static one, and allows a pull only when the list can't scroll further up.
                Glide.with(BillListFragment.this).load(R.mipmap.car).into(headImg);
                loadData(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                Glide.with(BillListFragment.this).load(R.mipmap.car_static).into(headImg);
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
    protected void lazyLoad() {
        // adapterHasCreated makes this run once per instance, so later resumes don't reload.
        if (isPrepared && isVisible && !adapterHasCreated) {
            loadData(true);
            adapterHasCreated = true;
        }
    }

    private void loadData(final boolean isFirstLoad) {
        // A new page 1 cancels any pending load-more, so older rows can't be appended after the
        // list is replaced.
        if (isFirstLoad && mLoadMore != null) {
            mLoadMore.dispose();
        }

        // A first load asks for page 1. Otherwise, if mPageNo is 3, this asks for page 4.
        int pageNo = isFirstLoad ? 1 : mPageNo + 1;
        mParams.put("serviceStatus", String.valueOf(mStatus));
        mParams.put("pageNo", String.valueOf(pageNo));
        mParams.put("pageSize", String.valueOf(10));

        mBillModel.getService().list(mParams).map(RxUtil.transformerJsonResponse())
                .map(new Function<CursorPage<List<Bill>>, List<Bill>>() {
                    @Override
                    public List<Bill> apply(CursorPage<List<Bill>> listCursorPage) throws Exception {
                        // Stores the page number the server reports, not the one requested.
                        mPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        // Null data becomes an empty list, which sends onSuccessData down its
                        // empty path.
                        return listCursorPage.getData() != null ? listCursorPage.getData() : new ArrayList<Bill>();
                    }
                })
                .compose(bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<List<Bill>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only load-more subscriptions are remembered, because only they need
                        // cancelling when a refresh starts.
                        if (!isFirstLoad) {
                            mLoadMore = d;
                        }
                    }

                    @Override
                    public void onNext(List<Bill> resp) {
                        // The pull-to-refresh header is closed whether this was a refresh or a
                        // load-more.
                        onStopRefresh();
                        onSuccessData(resp, isFirstLoad);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Ends the load-more state so the adapter can request that page again. A
                        // failed later page keeps the rows and its footer offers the retry.
                        if (isFirstLoad) {
                            mAdapter.loadMoreComplete();
                            mMultistateview.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        } else {
                            mAdapter.loadMoreFail();
                        }
                        onStopRefresh();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    private void onStopRefresh() {
        mRefresh.refreshComplete();
    }

    private void onSuccessData(List<Bill> resp, boolean isFirstLoad) {

        if (resp != null && resp.size() > 0) {
            mMultistateview.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            if (isFirstLoad) {
                mAdapter.setNewData(resp);
            } else {
                mAdapter.addData(resp);
            }
        } else if (isFirstLoad) {
            // An empty first page sets the empty state; an empty later page keeps the rows.
            mMultistateview.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }

        // Runs after every successful response, so the adapter can request another page on the
        // next scroll.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreRequested() {
        // A null flag, meaning no page has arrived yet, is handled like the last page. The end
        // call is posted so it runs after this callback returns.
        if (mIsLastPage == null || mIsLastPage) {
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
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10 reloads page 1. Any other code leaves the list as it is.
        if (resultCode >= 0) {
            if (resultCode == 10) {
                loadData(true);
            }
        }
    }
}
