/*
 * Shows a paged list of entries filtered by status, loaded through BXModel, with pull-to-refresh,
 * load-more and tap-to-open. The first visible resume runs lazyLoad, which loads page 1 once; a
 * pull, a successful OrderRefreshEvent on RxBus, or result code 10 from an opened screen triggers
 * autoRefresh, which reloads page 1 through the same loadData path. Scrolling to the end asks for
 * the page after mPageNo until mIsLastPage says stop. Both fields are written from each response,
 * so later requests depend on the last page received. onSuccessData and the error handler switch
 * the MultiStateView and reset the load-more footer and the pull spinner.
 */
package com.torrilin.torrilin.ui.bx;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.kennyc.view.MultiStateView;
import com.orhanobut.logger.Logger;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.bx.BXAdapter;
import com.torrilin.torrilin.base.LazyFragment;
import com.torrilin.torrilin.common.event.OrderRefreshEvent;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.BXBean;
import com.torrilin.torrilin.model.BXModel;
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

public class BXListFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener{
    private BXAdapter mAdapter;

    public static final int PAGENUM= 10;

    @Inject
    BXModel mBXModel;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.multistateview)
    MultiStateView mMultistateview;

    private String mCusId;


    /**
     * Status filter passed to getBXList on every request; it may stay null when no positive status
     * was supplied.
     */
    private Integer mStatus;
    private static final String BUNDLE_STATUS = "status";
    /**
     * Set after the first load so that lazyLoad fetches only once per instance, however often the
     * fragment resumes or becomes visible.
     */
    private boolean adapterHasCreated = false;
    private boolean isPrepared;
    /**
     * Page number reported by the last response, not counted locally; a load-more asks for this
     * plus one.
     */
    private int mPageNo;
    /**
     * Null until a page arrives; while null or true, load-more ends instead of fetching.
     */
    private Boolean mIsLastPage;

    /**
     * The status is set in the field and in the arguments; onViewCreated replaces the field only
     * when the arguments carry a positive status.
     */
    public static Fragment getInstance(Integer status) {
        BXListFragment  fragment  = new BXListFragment();
        fragment.mStatus = status;
        // Kept in the arguments too, so a re-created fragment lists the same status.
        Bundle args = new Bundle();
        if (status != null) {
            args.putInt(BUNDLE_STATUS, status);
        }
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Here the status reaches mStatus only through the arguments in onViewCreated, which takes it
     * only when positive, so a null or non-positive status leaves the filter null.
     */
    public static BXListFragment getInstance(Integer status, String customerCode, String projectCode) {
        BXListFragment fragment  = new BXListFragment();
        Bundle args = new Bundle();
        if (status != null){
            args.putInt(BUNDLE_STATUS, status);
        }
        fragment.setArguments(args);
        return fragment;
    }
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
    protected void initInjector(){
        getApiComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null){
            // getInt returns 0 when the key is absent, so a status never put in the arguments
            // falls through the positive check and the field keeps what getInstance set.
            int status = getArguments().getInt(BUNDLE_STATUS);
            if (status > 0){
                mStatus = status;
            }
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(getContext(), DensityUtils.dpToPixel(getContext(), 10.0F), LinearLayoutManager.VERTICAL));
        // Starts with no rows; the first successful load replaces them through setNewData.
        mAdapter = new BXAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // Scrolling to the end of mRecyclerView now calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this,mRecyclerView);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BXBean bxBean = mAdapter.getItem(position);
                if(bxBean != null && !TextUtils.isEmpty(bxBean.getRepairCode())){
                    if(bxBean.getStatus() != null && (bxBean.getStatus() == 20 ||
                            bxBean.getStatus() == 30)){
                        Intent intent = new Intent(getContext(), BXActivity.class);
                        intent.putExtra("repairCode", bxBean.getRepairCode());
                        if(!TextUtils.isEmpty(bxBean.getServiceStaff())){
                            intent.putExtra("serviceStaff", bxBean.getServiceStaff());
                        }

                        if(bxBean.getStatus() != null){
                            intent.putExtra("status", bxBean.getStatus());
                        }

                        startActivityForResult(intent, 1);
                    }else if(bxBean.getStatus() != null && (bxBean.getStatus() == 60)){
                        if(bxBean.getRepairType() > 0){
                            Intent intent = new Intent(getContext(), BXHandlerActivity.class);
                            intent.putExtra("repairCode", bxBean.getRepairCode());
                            if(!TextUtils.isEmpty(bxBean.getServiceStaff())){
                                intent.putExtra("serviceStaff", bxBean.getServiceStaff());
                            }

                            if(bxBean.getStatus() != null){
                                intent.putExtra("status", bxBean.getStatus());
                            }

                            startActivityForResult(intent, 2);
                        }else {
                            Intent intent = new Intent(getContext(), BXActivity.class);
                            intent.putExtra("repairCode", bxBean.getRepairCode());
                            if(!TextUtils.isEmpty(bxBean.getServiceStaff())){
                                intent.putExtra("serviceStaff", bxBean.getServiceStaff());
                            }

                            if(bxBean.getStatus() != null){
                                intent.putExtra("status", bxBean.getStatus());
                            }

                            startActivityForResult(intent, 1);
                        }

                    }else{
                        Intent intent = new Intent(getContext(), BXHandlerActivity.class);
                        intent.putExtra("repairCode", bxBean.getRepairCode());
                        if(!TextUtils.isEmpty(bxBean.getServiceStaff())){
                            intent.putExtra("serviceStaff", bxBean.getServiceStaff());
                        }

                        if(bxBean.getStatus() != null){
                            intent.putExtra("status", bxBean.getStatus());
                        }
                        startActivityForResult(intent, 2);
                    }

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
                // A pull starts only when the list is scrolled to its top, so the pull gesture
                // does not steal upward scrolls.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
        });
        // Makes onRefreshChange receive events; onDestroyView unregisters, so each view creation
        // registers exactly once.
        RxBus.get().register(this);
    }

    @Override
    protected void lazyLoad() {
        // All three must allow it: for example, resumed but hidden (isVisible false) returns here,
        // and a second resume after the first load returns because adapterHasCreated is true.
        if(!isPrepared || !isVisible || adapterHasCreated) {
            return;
        }
        loadData(true);
        adapterHasCreated = true;
    }

    private void loadData(final boolean isFirstLoad){
        // A refresh always restarts at page 1; a load-more after page 3 asks for page 4.
        int pageNum = isFirstLoad?1:mPageNo+1;
        mBXModel.getBXList(pageNum,mStatus)
            .map(new Function<CursorPage<List<BXBean>>, List<BXBean>>() {
                @Override
                public List<BXBean> apply(CursorPage<List<BXBean>> listCursorPage) throws Exception {
                    Logger.d("========"+listCursorPage);
                    // The page state is updated here, before onNext runs, so onLoadMoreRequested
                    // sees the new values as soon as the rows are shown.
                    mPageNo = listCursorPage.getPageNum();
                    mIsLastPage = listCursorPage.getIsLastPage();
                    // A null data list becomes empty, so onSuccessData takes its empty branch
                    // instead of receiving null.
                    return listCursorPage.getData()==null? new ArrayList<BXBean>():listCursorPage.getData();
                }
            })
            .compose(this.<List<BXBean>>bindToLifecycle())
            .compose(RxUtil.<List<BXBean>>applySchedulers())
            .subscribe(new Observer<List<BXBean>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(List<BXBean> resp) {
                    onSuccessData(isFirstLoad,resp);
                }

                @Override
                public void onError(Throwable e) {
                    // A failed first load shows the empty state; a failed later page marks the
                    // load-more footer as failed. The pull spinner stops either way.
                    onStopRefresh();
                    if(isFirstLoad){
                        mMultistateview.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        // Also completes load-more so the footer is not left spinning after the
                        // first load fails.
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
    /**
     * Public entry that shows the loading state first and then reloads page 1, replacing any rows
     * shown.
     */
    public void beginRefresh(){
        mMultistateview.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }
    private void onSuccessData(boolean isFirstLoad,List<BXBean> resp) {
        // An empty result shows the empty state only on a first load; a later page keeps the rows shown.
        if(resp !=null&& resp.size()>0){
            mMultistateview.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            if(isFirstLoad){
                mAdapter.setNewData(resp);
            }else {
                mAdapter.addData(resp);
            }
        }else if(isFirstLoad){
            mMultistateview.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
        // Runs for every response, empty or not, so the footer stops loading; loadMoreEnd is left
        // to onLoadMoreRequested once the last page is known.
        mAdapter.loadMoreComplete();
        onStopRefresh();

    }

    private void onStopRefresh() {
        // Guards against a null refresh layout, because this is also reached from asynchronous
        // callbacks.
        if(mRefresh!=null){
            mRefresh.refreshComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // No page has arrived yet (null): nothing more to load until the first one does.
        if (mIsLastPage == null || mIsLastPage) {
            // Posted, so the footer change runs after the RecyclerView's current callback returns
            // rather than inside it.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd();
                }
            });
        }else {
            loadData(false);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so events stop once the view is gone.
        RxBus.get().unregister(this);
    }

    @Subscribe
    public void onRefreshChange(OrderRefreshEvent event) {
        // Failed events are ignored; autoRefresh runs the pull handler, which reloads page 1.
        if (event.success && mRefresh != null) {
            mRefresh.autoRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10 triggers a reload, whichever request code (1 or 2) started the
        // screen; any other result leaves the list as it is.
        if (resultCode > 0){
            if(resultCode == 10){
                if(mRefresh != null){
                    mRefresh.autoRefresh();
                }
            }
        }
    }
}
