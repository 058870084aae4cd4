/*
 * Shows the customers linked to one project as a paged list with pull-to-refresh, load-more, and
 * loading, empty and error states. The host passes the project through setData before the view is
 * created, and onViewCreated then builds the list and starts the first load. loadData fetches ten
 * customers per page from the project service. A map step records the page number, last-page flag
 * and total, which onLoadMoreRequested and onSuccessData later read. A refresh cancels any
 * load-more still running, so a stale page cannot be appended to the fresh rows.
 */
package com.torrilin.torrilin.ui.project;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.kennyc.view.MultiStateView;
import com.orhanobut.logger.Logger;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.CustomerListAdapter;
import com.torrilin.torrilin.base.LazyFragment;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.Customer;
import com.torrilin.torrilin.entity.element.Project;
import com.torrilin.torrilin.model.FollowRecordModel;
import com.torrilin.torrilin.model.ProjectModel;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.divider.DividerGridItemDecoration;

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
 * 项目详情 -> 关联客户
 */
public class ProjectCustomerFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @Inject
    ProjectModel mProjectModel;
    @Inject
    FollowRecordModel mFollowRecordModel;

    /**
     * Taken from mProject in onViewCreated; it stays null if setData was not called first, and is
     * then passed to the request as null.
     */
    String mProjectCode;
    @BindView(R.id.multistateview)
    MultiStateView mMultistateview;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    PtrClassicFrameLayout mRefresh;
    private CustomerListAdapter mAdapter;
    private boolean isPrepared;
    /**
     * Holds the last page the server reported, so the next load-more asks for mPageNo + 1. These
     * counters are volatile so that values written in the stream's map step are seen by
     * main-thread callbacks if that step runs on another thread.
     */
    private volatile int mPageNo = 1;
    /**
     * Null until a page has arrived; onLoadMoreRequested treats null like the last page and ends
     * load-more.
     */
    private volatile Boolean mIsLastPage;
    private Disposable mLoadMore; // load-more in flight, dropped when page 1 is asked for again
    private volatile int mTotalCount = 0;
    Project mProject;

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_refresh_recyclerview_muiltistateview;
    }

    public static ProjectCustomerFragment newInstance(){
        return new ProjectCustomerFragment();
    }

    /**
     * Must be called before onViewCreated, the only place the project code is read.
     */
    public void setData(Project project) {
        mProject = project;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if(null != mProject) {
            mProjectCode = mProject.getProjectCode();
        }
        // The adapter starts with no rows; load-more is attached to this recycler view, which
        // triggers onLoadMoreRequested near the end of the list.
        mAdapter = new CustomerListAdapter(null, 1);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        // Child-view clicks open the customer's detail screen; the null check skips a position
        // with no item in the adapter.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Customer customer = mAdapter.getItem(position);
                if (customer != null) {
                    navigator.navigateToCustomerInfomation(customer.getCustomerCode());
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
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
        });

        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        loadData(true);
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    /**
     * Lets the host show the loading state and reload page 1; pull-to-refresh reloads without that
     * loading view.
     */
    public void beginRefresh() {
        mMultistateview.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }

    private void loadData(final boolean isFirstLoad) {
        if (isFirstLoad && mLoadMore != null) {
            mLoadMore.dispose();
        }
        // Example: after page 3 was shown, mPageNo is 3, so load-more asks for page 4, while a
        // refresh asks for page 1 whatever mPageNo holds.
        final int pageNum = isFirstLoad ? 1 : mPageNo + 1;
        mProjectModel.getService().customerMesProjectList(pageNum, 10, mProjectCode)
                .map(RxUtil.<CursorPage<List<Customer>>>transformerJsonCallback())
                .map(new Function<CursorPage<List<Customer>>, List<Customer>>() {
                    @Override
                    public List<Customer> apply(CursorPage<List<Customer>> listCursorPage) throws Exception {
                        Logger.d("========"+ listCursorPage);
                        // Stored here so onLoadMoreRequested and the title count use the latest
                        // response.
                        mPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        mTotalCount = listCursorPage.getTotal();
                        // A null data list becomes an empty one, which onSuccessData treats as an
                        // empty page.
                        return listCursorPage.getData() == null? new ArrayList<Customer>() : listCursorPage.getData();
                    }
                })
                .compose(this.<List<Customer>>bindToLifecycle())
                .compose(RxUtil.<List<Customer>>applySchedulers())
                .subscribe(new Observer<List<Customer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only load-more requests are remembered, since only they are cancelled by
                        // a later refresh.
                        if (!isFirstLoad) {
                            mLoadMore = d;
                        }
                    }

                    @Override
                    public void onNext(List<Customer> customers) {
                        // The pull header is closed on both success and error so it does not stay
                        // open.
                        stopRefresh();
                        onSuccessData(isFirstLoad, customers);
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopRefresh();
                        e.printStackTrace();
                        // Also ends the load-more footer, so it does not keep spinning after a
                        // failed page. A failed later page keeps the rows shown.
                        if(isFirstLoad) {
                            mMultistateview.setViewState(MultiStateView.VIEW_STATE_ERROR);
                            mAdapter.loadMoreComplete();
                        }else {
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

    /**
     * Example: page 1 with rows replaces the list and sets the host's title count to mTotalCount;
     * page 2 with rows is appended. Either way loadMoreComplete lets the adapter ask for the next
     * page.
     */
    private void onSuccessData(boolean isFirstLoad, List<Customer> resp) {
        if(null==resp || resp.size()==0) {
            // An empty later page keeps the rows already shown.
            if(isFirstLoad) {
                mMultistateview.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            }else {
                mAdapter.loadMoreComplete();
            }
        }else {
            mMultistateview.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            if(isFirstLoad) {
                mAdapter.setNewData(resp);
                // The cast requires the fragment to be hosted by ProjectDetailActivtity, or it
                // throws ClassCastException; getActivity() returns null once the fragment is
                // detached, which the check covers.
                ProjectDetailActivtity activity = (ProjectDetailActivtity)getActivity();
                if(null != activity) {
                    activity.setTitleCount(ProjectDetailActivtity.INDEX_CUSTOMER_SELECT, mTotalCount);
                }
            }else {
                mAdapter.addData(resp);
            }
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // When mIsLastPage is null or true, no request is made and loadMoreEnd shows the end
        // footer. The call is posted to run after the current callback, as the list may be
        // mid-layout when this arrives.
        if (mIsLastPage == null || mIsLastPage) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd();
                }
            });
        }else{
            loadData(false);
        }
    }
}
