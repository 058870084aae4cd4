/*
 * Shows one status's list of ZBBYListItem rows with pull-to-refresh and paged load-more, and opens
 * an add or detail screen when an item's child view is tapped. onResume marks the fragment
 * prepared and calls lazyLoad, which on the first visible call builds the RecyclerView, adapter
 * and refresh header and asks for page 1. loadData's map step records the paging state (mPageNo,
 * mIsLastPage) from each response, and onSuccessData then replaces or appends rows and releases
 * the footer and header. A tap first fetches the user's roles for that order into mList, then
 * enterDetail picks the screen from the item's status codes. RxBus events call setRefresh, which
 * re-runs the page-1 load through the refresh header.
 */
package com.torrilin.torrilin.ui.zbby;

import android.os.Bundle;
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
import com.solmeren.base.utils.SPUtils;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.ZBBYAdapter;
import com.torrilin.torrilin.base.LazyFragment;
import com.torrilin.torrilin.common.event.CommonEvent;
import com.torrilin.torrilin.common.event.OrderRefreshEvent;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.ZBBYListItem;
import com.torrilin.torrilin.model.ZBBYModel;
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
import java.util.Map;

import javax.inject.Inject;

public class ZBBYFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Arguments key for the status; initView reads it back and falls back to "clearupDevice" when
     * the key is absent.
     */
    private static final String BUNDLE_STATUS = "bundle_status";

    @BindView(R.id.multistateview)
    MultiStateView mMultistateview;
    @BindView(R.id.refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Page number from the last response; a load-more asks for mPageNo + 1.
     */
    private int mPageNo;
    private int mTotal;
    private ZBBYAdapter mAdapter;
    private String mStatus;

    private Boolean mIsLastPage;
    private Disposable mLoadMore; // load-more in flight, dropped when page 1 is asked for again
    /**
     * isPrepared turns true in onResume, and adapterHasCreated makes lazyLoad's setup run once per
     * fragment instance, since nothing here resets it.
     */
    private boolean isPrepared;
    private boolean adapterHasCreated = false;

    @Inject
    ZBBYModel mZBBYModel;
    /**
     * Role names gathered by initPermission and handed to whichever screen enterDetail opens; it
     * is cleared at the start of each tap.
     */
    ArrayList<String> mList = new ArrayList<>();

    /**
     * No arguments are set, so mStatus stays null unless setData is called, because initView only
     * overrides it when arguments exist.
     */
    public static ZBBYFragment newInstance() {
        return new ZBBYFragment();
    }

    /**
     * Keeps the status in the fragment arguments, which Android restores when it recreates the
     * fragment.
     */
    public static ZBBYFragment getInstance(String status) {
        ZBBYFragment zbbyFragment = new ZBBYFragment();
        Bundle args = new Bundle();
        args.putString(BUNDLE_STATUS, status);
        zbbyFragment.setArguments(args);
        return zbbyFragment;
    }

    /**
     * Must run before loadView, because the adapter captures mStatus when it is built; arguments
     * read in initView would overwrite this value.
     */
    public ZBBYFragment setData(String status) {
        mStatus = status;
        return this;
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
        // Registration here pairs with the unregister in onDestroyView, so the @Subscribe handlers
        // below only fire while the view exists.
        RxBus.get().register(this);
        if (getArguments() != null)
            mStatus = getArguments().getString(BUNDLE_STATUS, "clearupDevice");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        isPrepared = true;
        // Retried on every resume, but lazyLoad ignores the call once setup has been done.
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Setup needs both a resumed fragment and the visibility flag from the base class; until
        // both hold, a later call has to trigger it.
        if (!isPrepared || !isVisible) return;
        if (adapterHasCreated) return;
        loadView();
        loadData(true);
        adapterHasCreated = true;
    }

    private void loadView() {
        // Setup only happens when the view binding has produced the RecyclerView.
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(getContext(), DensityUtils.dpToPixel(getContext(), 10), RecyclerView.VERTICAL));
            // Starts with no rows; page 1 arrives through onSuccessData's setNewData.
            mAdapter = new ZBBYAdapter(null, mStatus);
            mRecyclerView.setAdapter(mAdapter);
            // With this registration the adapter calls onLoadMoreRequested when the list nears its
            // end.
            mAdapter.setOnLoadMoreListener(this, mRecyclerView);

            // A tap on an item's child view first loads permissions and then navigates, so the
            // screen opens only after that request finishes or fails.
            mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    ZBBYListItem info = mAdapter.getItem(position);
                    initPermission(info);
                }
            });
            View headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_view, null);
            final ImageView headImg = (ImageView) headView.findViewById(R.id.head_gif);
            mRefresh.setHeaderView(headView);
            // The header shows the static image while a pull is being checked and the animated one
            // once refresh begins. A pull is only allowed when the list can no longer scroll up.
            mRefresh.setPtrHandler(new PtrDefaultHandler() {

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    Glide.with(ZBBYFragment.this).load(R.mipmap.car).into(headImg);
                    loadData(true);
                }

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    Glide.with(ZBBYFragment.this).load(R.mipmap.car_static).into(headImg);
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
                }
            });
        }
    }

    /**
     * Asks the model for role entries for this status and order number. Success and failure both
     * end in enterDetail, so a failed request still navigates, with whatever roles mList holds.
     */
    private void initPermission(final ZBBYListItem info) {
        mList.clear();
        mZBBYModel.getPermission(mStatus, info.getOrderNo())
                .compose(bindToLifecycle())
                .map(RxUtil.<List<Map<String, String>>>transformerJsonResponse())
                .compose(RxUtil.<List<Map<String, String>>>applySchedulers())
                .subscribe(new Observer<List<Map<String, String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<Map<String, String>> resp) {
                        if (resp != null) {
                            for (int i = 0; i < resp.size(); i++) {
                                // Null entries and entries with an empty "role" are skipped, so
                                // mList holds only non-empty names.
                                if (resp.get(i) != null && !TextUtils.isEmpty(resp.get(i).get("role"))) {
                                    mList.add(resp.get(i).get("role"));
                                }

                            }

                        }
                        enterDetail(info);
                    }

                    @Override
                    public void onError(Throwable e) {
                        enterDetail(info);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Routing: a null item, a missing status, or a status other than "40" or "50" opens the add
     * screen, and "50" opens the detail screen. For "40", the detail screen opens when the op name
     * equals the stored user code. Otherwise approval status "1" opens the add screen and anything
     * else opens detail. Example: status "40", op "u1", stored user "u2", approval "1" gives
     * navigateToAddZBBY.
     */
    private void enterDetail(final ZBBYListItem info) {
        // The user code is read from stored preferences on each tap, so the comparison uses the
        // current login.
        String userCode = (String) SPUtils.get(getActivity(), "userCode", "");
        // 40未录入 50出库
        if (info == null || info.getOrderStatus() == null || !(TextUtils.equals("40", info.getOrderStatus().getName()) || TextUtils.equals("50", info.getOrderStatus().getName()))) {
            navigator.navigateToAddZBBY(mStatus, info, mList);
        } else if (TextUtils.equals("40", info.getOrderStatus().getName())) {// 40未录入
            if (info.getOp().getName().equals(userCode)) {
                //如果待处理是个人进入详情
                navigator.navigateToZBBYGD(mStatus, info, mList, null);
            } else {
                if ("1".equals(info.getApprovalStatus().getName())) {
                    navigator.navigateToAddZBBY(mStatus, info, mList);
                    //如果待处理不是个人,并且审批通过进入录入页面
                } else {
                    //如果待处理不是个人并且审批没通过进入详情
                    navigator.navigateToZBBYGD(mStatus, info, mList, null);

                }
            }
        } else {// 50出库 进入详情
            navigator.navigateToZBBYGD(mStatus, info, mList, null);
        }
    }


    /**
     * A first load requests page 1 and a later load requests the page after the last one received;
     * for example, pageNum 3 in the last response gives a request for 4.
     */
    private void loadData(final boolean isFirstLoad) {
        if (isFirstLoad && mLoadMore != null) {
            // Otherwise a load-more answer arriving after a refresh would append an old page to
            // the freshly replaced list.
            mLoadMore.dispose();
        }
        int pageNum = isFirstLoad ? 1 : mPageNo + 1;
        mZBBYModel.getZBBYList(pageNum, mStatus)
                .map(new Function<CursorPage<List<ZBBYListItem>>, List<ZBBYListItem>>() {
                    @Override
                    public List<ZBBYListItem> apply(CursorPage<List<ZBBYListItem>> listCursorPage) throws Exception {
                        Logger.d("========" + listCursorPage);
                        ZBBYFragment.this.mTotal = listCursorPage.getTotal();
                        ZBBYFragment.this.mPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        return listCursorPage.getData() == null ? new ArrayList<ZBBYListItem>() : listCursorPage.getData();
                    }
                })
                .compose(this.<List<ZBBYListItem>>bindToLifecycle())
                .compose(RxUtil.<List<ZBBYListItem>>applySchedulers())
                .subscribe(new Observer<List<ZBBYListItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only load-more subscriptions are remembered; refresh loads are not
                        // tracked.
                        if (!isFirstLoad) {
                            mLoadMore = d;
                        }
                    }

                    @Override
                    public void onNext(List<ZBBYListItem> resp) {
                        onSuccessData(isFirstLoad, resp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the load-more footer and the refresh header are both released,
                        // and a failed first load shows the empty state; a failed later page keeps
                        // the rows and its footer offers the retry.
                        if (isFirstLoad) {
                            mAdapter.loadMoreComplete();
                            mMultistateview.setViewState(MultiStateView.VIEW_STATE_EMPTY);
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

    /**
     * A non-empty result switches to the content view, then either replaces the rows (or builds
     * the adapter if none exists) on a first load or appends them. An empty first load shows the
     * empty view. An empty later page leaves the rows as they are. In every case the footer and
     * refresh header are released.
     */
    private void onSuccessData(boolean isFirstLoad, List<ZBBYListItem> resp) {
        if (resp != null && resp.size() > 0) {
            mMultistateview.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            if (isFirstLoad) {
                if (mAdapter == null) {
                    mAdapter = new ZBBYAdapter(resp, mStatus);
                } else {
                    mAdapter.setNewData(resp);
                }
            } else {
                mAdapter.addData(resp);
            }
        } else if (isFirstLoad) {
            mMultistateview.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
        mAdapter.loadMoreComplete();
        onStopRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        // No page has arrived yet (null): nothing more to load until the first one does.
        if (mIsLastPage == null || mIsLastPage) {
            // Posted to the RecyclerView so loadMoreEnd runs after the adapter's current load-more
            // callback has returned.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    ZBBYFragment.this.mAdapter.loadMoreEnd();
                }
            });

        } else {
            loadData(false);
        }
    }

    /**
     * autoRefresh drives the header, whose onRefreshBegin calls loadData(true). The null check
     * covers calls made before the view is bound.
     */
    public void setRefresh() {
        if (mRefresh != null)
            mRefresh.autoRefresh();
    }

    //刷新
    @Subscribe
    public void onRefreshChange(CommonEvent event) {
        // Only the fragment whose status equals the event name refreshes, so sibling fragments for
        // other statuses ignore it.
        if (!TextUtils.isEmpty(event.name) && TextUtils.equals(mStatus, event.name))
            setRefresh();
    }

    //刷新作废
    @Subscribe
    public void onInvalided(OrderRefreshEvent event) {
        // Unlike the CommonEvent handler, this refreshes every registered fragment whatever its
        // status.
        if (event.success)
            setRefresh();
    }
}
