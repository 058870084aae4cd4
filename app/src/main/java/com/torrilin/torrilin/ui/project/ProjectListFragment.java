/*
 * Shows a page-by-page list of projects: either the general list in a chosen sort order or, when a
 * customer code is given, that customer's projects. getInstance packs both values into the
 * arguments, and initView reads them and wires the RecyclerView, pull-to-refresh and load-more.
 * onActivityCreated, a pull, beginRefresh and onLoadMoreRequested all funnel into requestData.
 * requestData picks the model call, records paging state from each reply, and hands rows to
 * onSuccessData, which replaces or appends them and stops both the pull header and the load-more
 * footer. isLoading, mCurrentPageNo and isLastPage are shared between these paths.
 */
package com.torrilin.torrilin.ui.project;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.kennyc.view.MultiStateView;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.ProjectAdapter;
import com.torrilin.torrilin.base.LazyFragment;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.Project;
import com.torrilin.torrilin.model.ProjectModel;
import com.torrilin.torrilin.ui.customer.CustomerInfomationActivtity;
import com.torrilin.torrilin.util.index.IndexBar.widget.IndexBar;
import com.torrilin.torrilin.util.index.suspension.SuspensionDecoration;
import com.torrilin.torrilin.util.rx.RxUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ProjectListFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * These argument keys are written by getInstance and read back in initView.
     */
    public static final String BUNDLE_TYPE_SORTER = "type_sorter";
    public static final String BUNDLE_TYPE_CUSTOMER = "customerCode";
    @BindView(R.id.rv_project_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.ib_project)
    IndexBar mIndexBar;
    @BindView(R.id.tv_sidebar_hint)
    TextView mSidebarHint;
    @BindView(R.id.msv_project_list)
    MultiStateView mMultiStateView;
    @BindView(R.id.ptr_layout_project_list)
    PtrClassicFrameLayout mPtrLayoutProjectList;

    @Inject
    ProjectModel mProjectModel;

    private Context mContext;
    private ProjectAdapter mAdapter;
    private SuspensionDecoration mSuspensionDecoration;
    /**
     * Holds the page number the server last reported; a load-more asks for one past it.
     */
    private int mCurrentPageNo = 1;
    /**
     * Null until the first reply arrives. onLoadMoreRequested treats null like true, so no further
     * page is requested before the first one is known.
     */
    private Boolean isLastPage;
    private Disposable mLoadMore; // load-more in flight, dropped when page 1 is asked for again
    /**
     * True from the start of any request until it succeeds or fails; row taps are ignored while it
     * is set.
     */
    private boolean isLoading = false;
    /**
     * Holds the total reported with the latest reply; a first load passes it to the customer
     * screen's tab count.
     */
    private int mProjectTotal;
    /**
     * Stays 0 when the arguments hold no sort key, because Bundle.getInt falls back to 0 for a
     * missing key.
     */
    private int mSortType;
    private String mCustomerCode;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_project_list;
    }

    @Override
    protected void initInjector() {
        super.initInjector();
        getApiComponent().inject(this);
    }

    /**
     * 获取项目列表
     *
     * @param type 排序方式
     */
    public static Fragment getInstance(Integer type, String customerCode) {
        ProjectListFragment fragment = new ProjectListFragment();
        Bundle bundle = new Bundle();
        // A null type leaves the key out, so initView reads 0 for it.
        if (type != null) {
            bundle.putInt(BUNDLE_TYPE_SORTER, type);
        }
        // A null customerCode makes requestData load the general project list.
        bundle.putString(BUNDLE_TYPE_CUSTOMER, customerCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first page is requested as soon as the host activity is created; lazyLoad below does
        // nothing.
        requestData(true);
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            mSortType = getArguments().getInt(BUNDLE_TYPE_SORTER);
            mCustomerCode = getArguments().getString(BUNDLE_TYPE_CUSTOMER);
        }
        // The Integer constant is compared with equals against the boxed mSortType. Only sort type
        // 4 gets the index bar and the floating section headers. mSuspensionDecoration is set only
        // on this path, so later uses must check the same condition.
        if (ProjectListActivtity.SORT_TYPE_ALPHABET.equals(mSortType)) {
            mIndexBar.setVisibility(View.VISIBLE);
            mIndexBar.setmPressedShowTextView(mSidebarHint)//设置HintTextView
                    .setNeedRealIndex(true)//设置需要真实的索引
                    .setmLayoutManager(new LinearLayoutManager(mContext));//设置RecyclerView的LayoutManager
            mRecyclerView.addItemDecoration(mSuspensionDecoration = new SuspensionDecoration(mContext, null));
        } else {
            mIndexBar.setVisibility(View.GONE);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mAdapter = new ProjectAdapter(null, mSortType);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are dropped during a request, because the adapter data may be about to be
                // replaced.
                if (isLoading) {
                    return;
                }
                navigator.navigateToProjectDetail(mAdapter.getData().get(position));
            }
        });
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mPtrLayoutProjectList.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull can only start when the RecyclerView is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestData(true);
            }
        });
    }

    @Override
    protected void lazyLoad() {
    }

    public void beginRefresh() {
        // The loading state is shown before the reload; onSuccessData later switches it to content
        // or empty.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        requestData(true);
    }

    private void requestData(final boolean isFirstLoad) {
        // Disposing the pending load-more keeps its older page from being appended onto the fresh
        // first page.
        if (isFirstLoad && mLoadMore != null) {
            mLoadMore.dispose();
        }
        isLoading = true;
        // Example: after page 3 came back, mCurrentPageNo is 3, so a load-more asks for 4, while a
        // first load always asks for 1.
        int pageNo = 1;
        if (!isFirstLoad) {
            pageNo = mCurrentPageNo + 1;
        }
        Observable<CursorPage<List<Project>>> observableProject;
        // Without a customer code, the general list is fetched 10 rows per page in mSortType
        // order. With one, that customer's list is fetched and no sort type is passed.
        if (mCustomerCode == null) {
            //排序方式（1-下次回访，2-拜访时间，3-创建时间，4-名称）
            observableProject = mProjectModel
                    .getProjectList(pageNo, 10, null, mSortType);
        } else {
            observableProject = mProjectModel
                    .projectMesCusList(pageNo, mCustomerCode, null);
        }

        observableProject.map(new Function<CursorPage<List<Project>>, List<Project>>() {
                    @Override
                    public List<Project> apply(CursorPage<List<Project>> listCursorPage) throws Exception {
                        // Paging state comes from the server's reply rather than from pageNo, so
                        // the next load-more continues from the page the server says it returned.
                        mCurrentPageNo = listCursorPage.getPageNum();
                        isLastPage = listCursorPage.getIsLastPage();
                        mProjectTotal = listCursorPage.getTotal();
                        // A null data list becomes empty, which onSuccessData treats as the end of
                        // the list.
                        return listCursorPage.getData() == null ? new ArrayList<Project>() : listCursorPage.getData();
                    }
                }).compose(bindToLifecycle())
                .compose(RxUtil.<List<Project>>applySchedulers())
                .subscribe(new Observer<List<Project>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only load-more subscriptions are kept, so requestData never disposes a
                        // first load.
                        if (!isFirstLoad) {
                            mLoadMore = d;
                        }
                    }

                    @Override
                    public void onNext(List<Project> projects) {
                        onSuccessData(isFirstLoad, projects);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed first load shows the empty state; a failed load-more keeps the
                        // rows and its footer offers the retry. The pull header stops either way.
                        onStopRefresh();
                        if (isFirstLoad) {
                            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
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

    private void onSuccessData(boolean isFirstLoad, List<Project> resp) {
        // An empty or null page leaves any shown rows in place. Only a first load switches to the
        // empty state, and either way isLastPage is set so load-more stops.
        if (resp != null && resp.size() > 0) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            if (isFirstLoad) {
                mAdapter.setNewData(resp);
                // When the host is the customer information screen, the total from the first page
                // becomes its project tab count; appended pages do not update it.
                if (getActivity() instanceof CustomerInfomationActivtity) {
                    CustomerInfomationActivtity customerActivity = (CustomerInfomationActivtity) getActivity();
                    customerActivity.setTitleCount(CustomerInfomationActivtity.INDEX_PROJECT_SELECT, mProjectTotal);
                }
            } else {
                mAdapter.addData(resp);
            }
            if (ProjectListActivtity.SORT_TYPE_ALPHABET.equals(mSortType)) {
                // The index bar and section headers receive only the rows of this reply.
                mIndexBar.setmSourceDatas(resp).invalidate();
                mSuspensionDecoration.setmDatas(resp);
            }
        } else {
            if (isFirstLoad) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            }
            isLastPage = true;
        }
        // Both success branches end the load-more footer and the pull header and clear isLoading.
        mAdapter.loadMoreComplete();
        onStopRefresh();
    }

    /**
     * Shared by the success and error paths; clearing isLoading lets row taps work again.
     */
    private void onStopRefresh() {
        isLoading = false;
        mPtrLayoutProjectList.refreshComplete();
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: before any reply isLastPage is null, and after an empty page or one marked last
        // it is true. In both cases the no-more footer is shown instead of a request, and
        // loadMoreEnd is posted to the RecyclerView's queue rather than called inside this
        // callback.
        if (isLastPage == null || isLastPage) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd();
                }
            });
            return;
        }
        requestData(false);
    }
}
