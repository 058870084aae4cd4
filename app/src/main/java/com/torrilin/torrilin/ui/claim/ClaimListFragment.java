/*
 * Shows one status's claims as a paged, pull-to-refresh list inside a multi-state view. The status
 * comes from a factory and is re-read from the arguments in onViewCreated. The first load waits
 * until onResume has run and LazyFragment reports the page visible, and it happens only once.
 * Pull-down, beginRefresh() and a result code of 10 reload page 1. Scrolling to the end asks for
 * the page after mPageNo until the server reports the last page. Each response stores its page
 * number and last-page flag before the list is replaced or appended.
 */
package com.torrilin.torrilin.ui.claim;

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
import com.kennyc.view.MultiStateView;
import com.orhanobut.logger.Logger;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.claim.ClaimAdapter;
import com.torrilin.torrilin.base.LazyFragment;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.ClaimBean;
import com.torrilin.torrilin.model.ClaimModel;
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

public class ClaimListFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener{
    private static final String BUNDLE_STATUS = "status";
    public static final int PAGENUM = 10;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.multistateview)
    MultiStateView mMultistateview;
    @Inject
    ClaimModel mClaimModel;

    private ClaimAdapter mAdapter;
    /**
     * Page number from the last successful response. A load-more request asks for mPageNo + 1.
     */
    private int mPageNo;
    private Integer mStatus;

    /**
     * Null until the first response arrives, then the server's last-page flag for the newest page.
     */
    private Boolean mIsLastPage;
    private String mCusId;

    /**
     * isPrepared is set in onResume. adapterHasCreated stops lazyLoad from starting the first load
     * a second time on later resumes.
     */
    private boolean isPrepared;
    private boolean adapterHasCreated = false;

    /**
     * The status is set in the field and in the arguments; onViewCreated replaces the field only
     * when the arguments carry a positive status.
     */
    public static Fragment getInstance(Integer status) {
        ClaimListFragment fragment = new ClaimListFragment();
        fragment.mStatus = status;
        // Kept in the arguments too, so a re-created fragment lists the same status.
        Bundle args = new Bundle();
        // A null status writes no key. getInt then reads 0 in onViewCreated, which leaves the
        // field as it is.
        if (status != null) {
            args.putInt(BUNDLE_STATUS, status);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only status is stored, and only in the arguments. mStatus takes it in onViewCreated when it
     * is positive, so null or a value of 0 or less leaves mStatus null for getClaimList.
     */
    public static ClaimListFragment getInstance(Integer status, String customerCode, String projectCode) {
        ClaimListFragment fragment = new ClaimListFragment();
        Bundle args = new Bundle();
        if (status != null)args.putInt(BUNDLE_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The load still waits for isVisible. Resuming a hidden tab sets isPrepared, and the load
     * starts once the tab becomes visible.
     */
    @Override
    public void onResume() {
        super.onResume();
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
        // A missing key reads as 0, so only a positive stored status overrides the field.
        if (getArguments() != null) {
            int status = getArguments().getInt(BUNDLE_STATUS);
            if (status > 0) mStatus = status;
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(getContext(),
                DensityUtils.dpToPixel(getContext(), 10), LinearLayoutManager.VERTICAL));

        mAdapter = new ClaimAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // A tap opens the claim's detail by its code. Items with no claim code ignore the tap.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ClaimBean item = mAdapter.getItem(position);
                if (item != null && !TextUtils.isEmpty(item.getClaimCode())) {
                    navigator.navigateToClaim(item.getClaimCode(), null, 2);
                }
            }
        });
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_view, null);
        ImageView headImg = (ImageView) headView.findViewById(R.id.head_gif);
        mRefresh.setHeaderView(headView);
        // checkCanDoRefresh runs while the user pulls and shows the still image. A refresh starts
        // only when the list is scrolled to its top. onRefreshBegin then switches to the animated
        // image and reloads page 1.
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                Glide.with(ClaimListFragment.this).load(R.mipmap.car).into(headImg);
                loadData(true);
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                Glide.with(ClaimListFragment.this).load(R.mipmap.car_static).into(headImg);
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        Logger.d("==============lazyLoad" + "contact");
        // All three conditions must hold: resumed, visible, and not loaded before. The flag is set
        // after loadData starts, so a failed first load is not retried from here.
        if (!isPrepared || !isVisible || adapterHasCreated) {
            return;
        }
        loadData(true);
        adapterHasCreated = true;
    }

    private void loadData(final boolean isFirstLoad) {
        // For example, after a response with page 3, a load-more request asks for page 4, and a
        // refresh asks for page 1.
        int pageNo = isFirstLoad ? 1 : mPageNo + 1;
        mClaimModel.getClaimList(pageNo, mStatus)
                .map(new Function<CursorPage<List<ClaimBean>>, List<ClaimBean>>() {
                    @Override
                    public List<ClaimBean> apply(CursorPage<List<ClaimBean>> listCursorPage) throws Exception {
                        Logger.d("========" + listCursorPage);
                        // The page number stored is the one the server returns, not the one
                        // requested. Both fields change before onNext runs.
                        mPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        // A null data list becomes an empty one, so onSuccessData treats it like
                        // an empty page.
                        return listCursorPage.getData() == null ?
                                new ArrayList<ClaimBean>() : listCursorPage.getData();
                    }
                }).compose(bindToLifecycle()).compose(RxUtil.<List<ClaimBean>>applySchedulers())
                .subscribe(new Observer<List<ClaimBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<ClaimBean> records) {
                        onSuccessData(isFirstLoad, records);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed first page shows the error state. A failed later page keeps the
                        // list and only ends the load-more spinner. mPageNo is unchanged, so the
                        // next scroll asks for the same page again.
                        onStopRefresh();
                        if (isFirstLoad) {
                            mMultistateview.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                        mAdapter.loadMoreComplete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Switches to the loading state first, so the old list is hidden until page 1 arrives.
     */
    public void beginRefresh() {
        mMultistateview.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }

    private void onSuccessData(boolean isFirstLoad, List<ClaimBean> resp) {
        // An empty first page switches to the empty state; an empty later page keeps the list.
        if (resp != null && resp.size() > 0) {
            mMultistateview.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            if (isFirstLoad) {
                mAdapter.setNewData(resp);
            } else {
                mAdapter.addData(resp);
            }
        } else if (isFirstLoad) {
            mMultistateview.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
        // Runs on every successful response, so the next scroll to the end can call
        // onLoadMoreRequested again.
        mAdapter.loadMoreComplete();
        onStopRefresh();
    }

    private void onStopRefresh() {
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // No page has arrived yet (null): nothing more to load until the first one does.
        if (mIsLastPage == null || mIsLastPage) {
            // The loadMoreEnd call is posted to the view's queue, so it runs after the current
            // callback returns rather than inside it.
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
        // Only a result code of 10 pulls the header down through code. That calls onRefreshBegin
        // and reloads page 1. The null check covers a result that arrives when no view is bound.
        if (resultCode > 0 && resultCode == 10) {
            if (mRefresh != null) {
                mRefresh.autoRefresh();
            }
        }
    }

}
