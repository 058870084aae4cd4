/*
 * Shows a paged list of projects from ProjectModel and returns the one the user picks. initData
 * and pull-to-refresh request page 1 and replace the list, while the adapter's load-more callback
 * requests the next page and appends it. Both go through requestData, which records the page
 * number and the last-page flag from each response before onSuccessData updates the adapter and
 * stops both spinners. A load-more still in flight is cancelled when page 1 is requested. Tapping
 * an item's child view posts that Project on RxBus and closes the screen.
 */
package com.torrilin.torrilin.ui.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.ProjectAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.Project;
import com.torrilin.torrilin.model.ProjectModel;
import com.torrilin.torrilin.util.rx.RxUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 描述：关联工程列表
 */
@Route(path = "/activity/contact_project")
@Deprecated
public class ContactProjectListActivtity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @Inject
    ProjectModel mProjectModel;

    @BindView(R.id.ptr_frame_layout)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private ProjectAdapter mAdapter;
    /**
     * Page number the server reported in the last successful response, not a local counter;
     * load-more asks for this plus one, so after page 3 arrives the next request is for page 4.
     */
    private int mCurrentPageNo = 1;
    private int mPageSize = 10;
    /**
     * Null until the first response arrives; onLoadMoreRequested treats null like true, so no
     * load-more request is sent before page 1 has loaded.
     */
    private Boolean mIsLastPage;
    private Disposable mLoadMore; // load-more in flight, dropped when page 1 is asked for again

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_contact_project_list;
    }

    @Override
    protected CharSequence getTitleName() {
        return "工程列表";
    }

    @Override
    protected void initView() {
        setToolbarHomeVisible(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new ProjectAdapter(null, null);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Project selectedProject = mAdapter.getItem(position);
                if (selectedProject != null) {
                    RxBus.get().post(selectedProject);
                }
                // Closes even when getItem returns null, in which case nothing is posted and the
                // caller only sees the screen go away.
                ContactProjectListActivtity.this.finish();
            }
        });
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh starts only when the list cannot scroll further up, that is,
                // when it is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestData(true);
            }
        });
    }

    @Override
    protected void initData() {
        requestData(true);
    }

    private void requestData(boolean isFirstLoad) {
        // Without this, a late next-page result could be appended after the refreshed page 1 has
        // already replaced the list.
        if (isFirstLoad && mLoadMore != null) {
            mLoadMore.dispose();
        }
        int queryPageNo = isFirstLoad ? 1 : mCurrentPageNo + 1;
        mProjectModel.getProjectList(queryPageNo, mPageSize, null, null)
                .map(new Function<CursorPage<List<Project>>, List<Project>>() {
                    @Override
                    public List<Project> apply(CursorPage<List<Project>> listCursorPage) throws Exception {
                        mCurrentPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        // RxJava 2 rejects null from a map function, so a missing data list
                        // becomes an empty one.
                        return listCursorPage.getData() == null ? new ArrayList<>() : listCursorPage.getData();
                    }
                })
                .compose(this.bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<List<Project>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only load-more subscriptions are kept; a page-1 request is never
                        // cancelled here, only by the lifecycle binding.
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
                        // Both the refresh header and the load-more footer are reset, and the page
                        // state is left as it was, so the next load-more asks for the same page
                        // again.
                        onStopRefresh();
                        mAdapter.loadMoreComplete();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onSuccessData(boolean isFirstLoad, List<Project> resp) {
        // An empty result leaves the current items in place, so a refresh that returns no projects
        // does not clear the old list.
        if (resp != null && resp.size() > 0) {
            if (isFirstLoad) {
                mAdapter.setNewData(resp);
            } else {
                mAdapter.addData(resp);
            }
        }
        mAdapter.loadMoreComplete();
        onStopRefresh();
    }

    private void onStopRefresh() {
        mPtrFrameLayout.refreshComplete();
    }

    @Override
    public void onLoadMoreRequested() {
        if (mIsLastPage == null || mIsLastPage) {
            // loadMoreEnd is posted to the list's message queue rather than called inside this
            // adapter callback.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd();
                }
            });
        } else {
            requestData(false);
        }
    }
}
