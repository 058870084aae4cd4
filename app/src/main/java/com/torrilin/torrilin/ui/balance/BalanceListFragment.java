/*
 * Shows one paged list of Balance records for a single status, with pull-to-refresh, load-more at
 * the bottom, and empty and error states. The status is set with setData before display and kept
 * across recreation through the saved state. The first load runs on the first onResume while the
 * fragment is visible. loadData builds the request from mParams, stores the paging fields from the
 * response and hands the rows to onSuccessData, which either replaces or appends them. Tapping a
 * row opens its detail screen, and a result code of 10 from that screen reloads page one.
 */
package com.torrilin.torrilin.ui.balance;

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
import com.torrilin.torrilin.adapter.balance.BalanceListAdapter;
import com.torrilin.torrilin.base.LazyFragment;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.Balance;
import com.torrilin.torrilin.model.BalanceModel;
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

public class BalanceListFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.multistateview)
    MultiStateView mMultistateview;
    @BindView(R.id.refresh)
    PtrClassicFrameLayout mRefresh;

    @Inject
    BalanceModel mBalanceModel;

    private BalanceListAdapter mAdapter;

    /**
     * Reused for every request. Each loadData call overwrites all three keys, so no stale value
     * carries over.
     */
    private Map<String, Object> mParams = new HashMap<>();
    /**
     * Page number last returned by the server. The next load-more asks for this number plus one.
     */
    private int mPageNo;
    private int mTotal;
    /**
     * Null until a response arrives. onLoadMoreRequested treats null the same as true and ends
     * loading.
     */
    private Boolean mIsLastPage;

    private int mStatus;

    /**
     * Set in onResume. Until then, lazyLoad returns without loading.
     */
    private boolean isPrepared;

    private boolean adapterHasCreated = false;

    public static BalanceListFragment getInstance() {
        return new BalanceListFragment();
    }

    /**
     * Call before the fragment is shown. The status is kept in the saved instance state.
     */
    public BalanceListFragment setData(int status) {
        mStatus = status;
        return this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            // Falls back to the value set by setData when the key is absent.
            mStatus = savedInstanceState.getInt("status", mStatus);
        }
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

        // Starts with no rows. The first successful load supplies them through setNewData.
        mAdapter = new BalanceListAdapter(null);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(getContext(), DensityUtils.dpToPixel(getContext(), 10), LinearLayoutManager.VERTICAL));

        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
                // Rows without a settlement code are ignored. Otherwise the detail screen starts
                // with request code 1, so its result comes back to onActivityResult.
                Balance balance = mAdapter.getItem(position);
                if (null != balance && !TextUtils.isEmpty(balance.getSettlementCode())) {
                    Intent intent = new Intent(getContext(), BalanceDetailActivity.class);
                    intent.putExtra("balanceCode", balance.getSettlementCode());
                    startActivityForResult(intent, 1);
                }
            }
        });

        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_view, null);
        ImageView headImg = headView.findViewById(R.id.head_gif);
        mRefresh.setHeaderView(headView);
        // checkCanDoRefresh shows the static image while the user pulls. onRefreshBegin swaps in
        // the other image once the refresh starts, then reloads page one.
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                Glide.with(BalanceListFragment.this).load(R.mipmap.car).into(headImg);
                loadData(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                Glide.with(BalanceListFragment.this).load(R.mipmap.car_static).into(headImg);
                // Allows the pull only when the list is scrolled to its top.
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
        // Loads once per fragment instance. After the first load, adapterHasCreated stays true, so
        // later calls from onResume return here.
        if (!isPrepared || !isVisible || adapterHasCreated) {
            return;
        }

        loadData(true);
        // Set once loadData has been started, not once it succeeds, so later resumes do not retry
        // a failed first load. Pull-to-refresh and the result reload still call loadData(true).
        adapterHasCreated = true;
    }

    private void loadData(final boolean isFirstLoad) {
        // For example, after a response with page number 2, a load-more asks for page 3. A refresh
        // always asks for page 1, whatever was loaded before.
        int pageNo = (isFirstLoad ? 1 : mPageNo + 1);
        mParams.put("serviceStatus", String.valueOf(mStatus));
        mParams.put("pageNo", String.valueOf(pageNo));
        mParams.put("pageSize", String.valueOf(10));
        mBalanceModel.getService().list(mParams)
                .map(RxUtil.transformerJsonCallback())
                .map(new Function<CursorPage<List<Balance>>, List<Balance>>() {
                    @Override
                    public List<Balance> apply(CursorPage<List<Balance>> listCursorPage) throws Exception {
                        // The paging fields are stored while each response is mapped, before the
                        // rows reach onSuccessData, so onLoadMoreRequested already sees the new
                        // last-page flag. A null data list becomes an empty list, which
                        // onSuccessData treats as no rows.
                        mTotal = listCursorPage.getTotal();
                        mPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        return listCursorPage.getData() == null ? new ArrayList<Balance>() : listCursorPage.getData();
                    }
                })
                .compose(this.<List<Balance>>bindToLifecycle())
                .compose(RxUtil.<List<Balance>>applySchedulers())
                .subscribe(new Observer<List<Balance>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Balance> resp) {
                        onStopRefresh();
                        onSuccessData(resp, isFirstLoad);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Ends both the load-more and refresh indicators. Paging state is
                        // unchanged, so a retried later page asks for the same page again.
                        if (isFirstLoad) {
                            // When the first page fails, the whole view switches to the error
                            // state.
                            mAdapter.loadMoreComplete();
                            mMultistateview.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        } else {
                            // the rows stay; the load-more footer offers the retry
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

    private void onSuccessData(List<Balance> resp, boolean isFirstLoad) {
        // An empty follow-up page leaves the rows already loaded in place.
        if (null == resp || resp.size() <= 0) {
            if (isFirstLoad) {
                mMultistateview.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            }
        } else {
            mMultistateview.setViewState(MultiStateView.VIEW_STATE_CONTENT);

            if (isFirstLoad) {
                // A first page replaces any earlier rows, so a refresh discards pages loaded
                // before it. Later pages are appended.
                mAdapter.setNewData(resp);
            } else {
                mAdapter.addData(resp);
            }
        }

        // Runs for empty and non-empty responses alike, so the load-more footer leaves its loading
        // state either way.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreRequested() {
        if (mIsLastPage == null || mIsLastPage) {

            // Posted to the list's message queue, so loadMoreEnd runs after the current callback
            // returns instead of inside it.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd();
                }
            });

        } else {
            // Fetches page mPageNo + 1 with the same status.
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
        // Only result code 10 reloads the first page.
        switch (resultCode) {
            case 10:
                loadData(true);
                break;
            default:
                break;
        }
    }
}
