/*
 * Shows one status's charges as a paged list with pull-to-refresh, built lazily on first visible
 * resume. lazyLoad sets up the RecyclerView, adapter and refresh header once, then loads page 1.
 * Later pages come through onLoadMoreRequested. A pull-down or a successful OrderRefreshEvent from
 * RxBus reloads page 1. Each response is a CursorPage whose page number and last-page flag are
 * kept for the next request, while the MultiStateView switches between content, empty and error.
 */
package com.torrilin.torrilin.ui.charge;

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
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.kennyc.view.MultiStateView;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.charge.ChargeListAdapter;
import com.torrilin.torrilin.base.LazyFragment;
import com.torrilin.torrilin.common.event.OrderRefreshEvent;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.Charge;
import com.torrilin.torrilin.model.ChargeModel;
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

public class ChargeListFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    @Inject
    ChargeModel mChargeModel;

    @BindView(R.id.multistateview)
    MultiStateView mMultistateview;

    @BindView(R.id.refresh)
    PtrClassicFrameLayout mRefresh;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Set true in onResume and never reset here, so once resumed only visibility gates lazyLoad.
     */
    private boolean isPrepared;
    /**
     * Reused for every request; each loadData call overwrites the same three keys.
     */
    private Map<String, Object> mParams = new HashMap<>();
    /**
     * Set after the one-time setup in lazyLoad and not reset in this class.
     */
    private boolean adapterHasCreated = false;
    private ChargeListAdapter mAdapter;
    /**
     * Null until a page has arrived; onLoadMoreRequested treats null like a last page.
     */
    private Boolean mIsLastPage;
    /**
     * mPageNo holds the page number the server reported, not the one requested.
     */
    private int mPageNo, mStatus, mTotal;

    public static  ChargeListFragment getInstance() {
        return new ChargeListFragment();
    }

    /**
     * Stores the status that becomes the serviceStatus request parameter, and returns this for
     * chaining after getInstance.
     */
    public ChargeListFragment setData(int status) {
        mStatus = status;
        return this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment recreated by the system is built without setData, so the status saved in
        // onSaveInstanceState is read back; if the key is missing, the current value stays.
        if (savedInstanceState != null) {
            mStatus = savedInstanceState.getInt("serviceStatus", mStatus);
        }
        // Registers for OrderRefreshEvent; the matching unregister is in onDestroyView.
        RxBus.get().register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("serviceStatus", mStatus);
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
    }

    @Override
    public void onResume() {
        super.onResume();
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Loads only after onResume has run and the base class's isVisible flag is set.
        if(!isPrepared || !isVisible) {
            return;
        }
        // The view setup and first load run once; later calls do nothing.
        if(!adapterHasCreated) {
            loadView();
            loadData(true);
            adapterHasCreated = true;
        }
    }

    private void loadView() {
        // Skips setup when the RecyclerView is not bound.
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(getContext(), DensityUtils.dpToPixel(getContext(), 10), LinearLayoutManager.VERTICAL));
            // The adapter starts with no data; rows arrive through onSuccessData.
            mAdapter = new ChargeListAdapter(null);
            mRecyclerView.setAdapter(mAdapter);
            // Scrolling to the end of mRecyclerView calls onLoadMoreRequested.
            mAdapter.setOnLoadMoreListener(this, mRecyclerView);

            mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes the adapter's current data list.
                    Charge recordEntity = mAdapter.getData().get(position);
                    if (recordEntity != null && !TextUtils.isEmpty(recordEntity.getPayreqCode())) {
                        // Needs a non-empty payreqCode; a null service status is sent as 0.
                        navigator.navigateToChargeDetail(recordEntity.getPayreqCode(), 2, recordEntity.getServiceStatus() == null ? 0 : recordEntity.getServiceStatus());
                    }
                }
            });
            View headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_view, null);
            final ImageView headImg = (ImageView) headView.findViewById(R.id.head_gif);
            mRefresh.setHeaderView(headView);
            mRefresh.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // The animated header image is shown while a refresh runs, and page 1 is
                    // reloaded.
                    Glide.with(ChargeListFragment.this).load(R.mipmap.car).into(headImg);
                    loadData(true);
                }

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // The static image is shown while pulling; the pull starts a refresh only when
                    // the list can't scroll further up.
                    Glide.with(ChargeListFragment.this).load(R.mipmap.car_static).into(headImg);
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
                }
            });
        }
    }

    private void loadData(final boolean isFirstLoad) {
        // First load asks for page 1; otherwise one past the last reported page, e.g. mPageNo 3
        // gives page 4.
        int pageNo = (isFirstLoad ? 1 : (mPageNo + 1));

        mParams.put("serviceStatus", String.valueOf(mStatus));

        mParams.put("pageNo", String.valueOf(pageNo));
        // Page size is fixed at 10 rows.
        mParams.put("pageSize", String.valueOf(10));
        mChargeModel.list(mParams)
                .map(RxUtil.<CursorPage<List<Charge>>>transformerJsonCallback())
                .map(new Function<CursorPage<List<Charge>>, List<Charge>>() {
                    @Override
                    public List<Charge> apply(CursorPage<List<Charge>> listCursorPage) throws Exception {
                        // Page state is saved as each response is mapped, before the observer sees
                        // the rows.
                        mPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        // Null data becomes an empty list, which onSuccessData treats as no rows.
                        return listCursorPage.getData() == null ? new ArrayList<Charge>() : listCursorPage.getData();
                    }
                })
                .compose(this.<List<Charge>>bindToLifecycle())
                .compose(RxUtil.<List<Charge>>applySchedulers())
                .subscribe(new Observer<List<Charge>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Charge> resp) {
                        // The refresh header is closed on both success and error.
                        onStopRefresh();
                        onSuccessData(resp, isFirstLoad);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onStopRefresh();
                        // The error view is shown only when no rows are on screen; otherwise
                        // existing rows stay visible.
                        if (mAdapter.getData().isEmpty()) {
                            mMultistateview.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                        // Ends the load-more state after a failure, as onSuccessData does after a
                        // success.
                        mAdapter.loadMoreComplete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onSuccessData(List<Charge> resp, boolean isFirstLoad) {
        // Non-empty first load replaces the rows and non-empty later load appends them. An empty
        // first load shows the empty view, and an empty later load changes no rows.
        if (resp != null && resp.size() > 0) {
            mMultistateview.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            if(isFirstLoad) {
                mAdapter.setNewData(resp);
            } else {
                mAdapter.addData(resp);
            }
        } else if (isFirstLoad) {
            mMultistateview.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
        mAdapter.loadMoreComplete();
    }

    /**
     * 停止刷新
     */
    private void onStopRefresh() {
        mRefresh.refreshComplete();
    }

    @Override
    public void onLoadMoreRequested() {
        // No page yet (null) or a last page ends loading-more instead of requesting; the call is
        // posted to the RecyclerView's queue so it runs after the current callback.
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
        // Pairs with the register in onViewCreated.
        RxBus.get().unregister(this);
    }

    @Subscribe
    public void onRefreshChange(OrderRefreshEvent event) {
        // Only a successful event triggers autoRefresh, which runs onRefreshBegin and reloads page
        // 1.
        if(event.success) {
            mRefresh.autoRefresh();
        }
    }
}
