/*
 * Shows paged follow-up records for a customer and/or project, with pull-to-refresh, load-more and
 * per-row delete. onViewCreated sets up the list and marks the fragment prepared, and lazyLoad
 * then starts the first refresh once the fragment is visible. loadData(true) restarts at page 1,
 * clears the rows and cancels any pending load-more, while loadData(false) asks for the next page.
 * Each response overwrites mPageNo, mIsLastPage and mTotalCount. These fields decide whether
 * onLoadMoreRequested fetches more and what count setTitleCount pushes to a known host activity.
 */
package com.torrilin.torrilin.ui.project;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.kennyc.view.MultiStateView;
import com.solmeren.http.JsonCallback;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.CustomerFollowRecordAdapter;
import com.torrilin.torrilin.base.LazyFragment;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.FollowRecord;
import com.torrilin.torrilin.model.CustomerModel;
import com.torrilin.torrilin.model.FollowRecordModel;
import com.torrilin.torrilin.ui.customer.CustomerInfomationActivtity;
import com.torrilin.torrilin.util.rx.RxUtil;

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
 * 跟进记录
 */

public class FollowListFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    public static final String TAG = "FollowListFragment";
    /**
     * Both type constants are only passed through as followType to the followRecord request.
     */
    public static final int FOLLOW_TYPE_CUSTOMER = 1;
    public static final int FOLLOW_TYPE_PROJECT = 2;
    @BindView(R.id.multistateview)
    MultiStateView mMultiStateView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    PtrClassicFrameLayout mRefresh;

    @Inject
    CustomerModel mCustomerModel;

    @Inject
    FollowRecordModel mFollowRecordModel;

    /**
     * Set at the end of onViewCreated so that lazyLoad never runs before the views and the adapter
     * exist.
     */
    private boolean isPrepared;
    private String mProjectCode;
    private String mCustomerCode;
    private int mFollowType;

    /**
     * Holds the page number the server last reported, and the next load-more requests this value
     * plus one.
     */
    private volatile int mPageNo;
    private volatile int mTotalCount;
    /**
     * Stays null until a response arrives, and onLoadMoreRequested treats null the same as the
     * last page.
     */
    private volatile Boolean mIsLastPage;
    private Disposable mLoadMore; // load-more in flight, dropped when page 1 is asked for again

    private CustomerFollowRecordAdapter mAdapter;


    /**
     * Keeps lazyLoad from starting the first refresh more than once for this fragment instance.
     */
    private boolean adapterHasCreated = false;


    /**
     * The codes and type are kept in the arguments, read back in onCreate, and passed unchanged
     * to followRecord; either code may be null.
     */
    public static FollowListFragment newInstance(String projectCode, String customerCode, int followType) {
        FollowListFragment fragment = new FollowListFragment();
        Bundle args = new Bundle();
        args.putString("projectCode", projectCode);
        args.putString("customerCode", customerCode);
        args.putInt("followType", followType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both codes stay null and mFollowType stays 0, and these values are
        // still sent to followRecord.
        if (getArguments() != null) {
            mProjectCode = getArguments().getString("projectCode");
            mCustomerCode = getArguments().getString("customerCode");
            mFollowType = getArguments().getInt("followType");
        }
    }


    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_refresh_recyclerview_muiltistateview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The adapter is created here, so beginRefresh and loadData must not be called before
        // onViewCreated.
        mAdapter = new CustomerFollowRecordAdapter(null);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FollowRecord item = mAdapter.getItem(position);
                // The delete view removes the record. A tap on any other child view opens the
                // detail screen for that record.
                switch (view.getId()) {
                    case R.id.tv_delete:
                        deleteFollowRecord(position);
                        break;
                    default:
                        navigator.navigateToProjectFollowRecordDetail(item, null);
                        break;
                }
            }
        });

        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
        });

        // Set before lazyLoad so that call can pass its guard if the fragment is already visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Example: a first call while prepared and visible starts the refresh, and every later
        // call returns early because adapterHasCreated is true.
        if (!isPrepared || !isVisible || adapterHasCreated) {
            return;
        }
        beginRefresh();
        adapterHasCreated = true;
    }

    /**
     * Puts the view in the loading state before the first page, which onSuccessData or onError
     * later replaces.
     */
    public void beginRefresh() {
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }

    /**
     * The row is removed locally only after the server reports success, as the record captured
     * at click time.
     */
    private void deleteFollowRecord(final int position) {
        final FollowRecord item = mAdapter.getItem(position);
        // When no item exists at the position, an empty follow code is sent.
        String followCode = (item == null ? "" : item.getFollowCode());
        mFollowRecordModel.getService()
                .followDelete(followCode)
                .compose(bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<JsonCallback>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonCallback jsonCallback) {
                        // The captured record is removed, not the position, so rows that shifted
                        // in the meantime are untouched. The total drops by one but never below 0,
                        // for example 5 becomes 4, and then the host title is updated.
                        if (jsonCallback.getMsg().isSuccess()) {
                            ToastUtil.show(getContext(), "删除成功");
                            mAdapter.getData().remove(item);
                            mAdapter.notifyDataSetChanged();
                            if (mTotalCount > 0) {
                                mTotalCount--;
                            }
                            setTitleCount();
                        } else {
                            ToastUtil.show(getContext(), "删除失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(getContext(), "删除失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void loadData(final boolean isFirstLoad) {
        // Disposing the pending load-more stops an older page from being appended after the fresh
        // first page.
        if (isFirstLoad && mLoadMore != null) {
            mLoadMore.dispose();
        }
        // With mPageNo at 3, a load-more requests page 4, ten records per page.
        final int pageIndex = isFirstLoad ? 1 : mPageNo + 1;
        if (isFirstLoad) {
            // Clearing the rows first keeps the old list from showing while page 1 is loading.
            mAdapter.setNewData(null);
        }
        mCustomerModel.getService()
                .followRecord(mCustomerCode, pageIndex, 10, mProjectCode, mFollowType)
                .map(RxUtil.<CursorPage<List<FollowRecord>>>transformerJsonCallback())
                .map(new Function<CursorPage<List<FollowRecord>>, List<FollowRecord>>() {
                    @Override
                    public List<FollowRecord> apply(CursorPage<List<FollowRecord>> listCursorPage) throws Exception {
                        // The page state comes from the server's reply, not from pageIndex, so the
                        // next load-more follows what the server actually returned.
                        mPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        mTotalCount = listCursorPage.getTotal();
                        // A null data field becomes an empty list, so onSuccessData takes its
                        // empty-page path.
                        return listCursorPage.getData() == null ? new ArrayList<FollowRecord>() : listCursorPage.getData();
                    }
                })
                .compose(bindToLifecycle())
                .compose(RxUtil.<List<FollowRecord>>applySchedulers())
                .subscribe(new Observer<List<FollowRecord>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only load-more subscriptions are kept, because only they are cancelled
                        // by a later refresh.
                        if (!isFirstLoad) {
                            mLoadMore = d;
                        }
                    }

                    @Override
                    public void onNext(List<FollowRecord> followRecords) {
                        // The pull-to-refresh header is closed on both success and error,
                        // whichever path started the request.
                        stopRefresh();
                        onSuccessData(isFirstLoad, followRecords);
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopRefresh();
                        ToastUtil.show(getContext(), e.getMessage());
                        // A failed first load switches the whole view to the empty state; a failed
                        // load-more keeps the rows and its footer offers the retry.
                        if (isFirstLoad) {
                            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void stopRefresh() {
        mRefresh.refreshComplete();
    }


    private void onSuccessData(boolean isFirstLoad, List<FollowRecord> resp) {
        // An empty first page shows the empty state; an empty later page keeps the rows.
        if (resp == null || resp.size() == 0) {
            if (isFirstLoad) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            } else {
                mAdapter.loadMoreComplete();
            }
            return;
        }
        // A non-empty page always switches to content. The first page replaces the rows and
        // refreshes the title count, a later page appends, and loadMoreComplete re-arms the
        // footer.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        if (isFirstLoad) {
            mAdapter.setNewData(resp);
            setTitleCount();
        } else {
            mAdapter.addData(resp);
        }
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreRequested() {
        // The end marker is posted to the RecyclerView's queue, so it runs after this load-more
        // callback returns and not inside it.
        if (mIsLastPage == null || mIsLastPage) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd();
                }
            });
        } else {
            FollowListFragment.this.loadData(false);
        }
    }

    /**
     * Pushes mTotalCount into the follow-record tab title of either known host activity, and any
     * other host gets no update.
     */
    private void setTitleCount() {
        if (getActivity() instanceof ProjectDetailActivtity) {
            ProjectDetailActivtity projectActivity = (ProjectDetailActivtity) getActivity();
            projectActivity.setTitleCount(ProjectDetailActivtity.INDEX_FOLLOW_RECORD, mTotalCount);
        } else if (getActivity() instanceof CustomerInfomationActivtity) {
            CustomerInfomationActivtity customerActivity = (CustomerInfomationActivtity) getActivity();
            customerActivity.setTitleCount(CustomerInfomationActivtity.INDEX_FOLLOW_RECORD, mTotalCount);
        }
    }
}
