/*
 * Lists products page by page in a RecyclerView, with pull-to-refresh and load-more.
 * loadData(true) asks the model for page 1 and replaces the adapter's rows, while loadData(false)
 * asks for the page after mPageNo and appends its rows. The map step records the server's page
 * number and last-page flag before any rows reach onSuccessData. onLoadMoreRequested stops paging
 * once the last page is flagged, and a refresh disposes any load-more still running. Tapping a row
 * opens the product detail screen for that item's id.
 */
package com.torrilin.torrilin.ui.product;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.kennyc.view.MultiStateView;
import com.orhanobut.logger.Logger;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.product.ProductAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.Product;
import com.torrilin.torrilin.model.ProductModel;
import com.torrilin.torrilin.util.rx.RxUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Route(path = "/activity/product")
public class ProductActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private static final String TAG = "ProductActivity";

    @Inject
    ProductModel mProductModel;
    @BindView(R.id.multistateview)
    MultiStateView mMultistateview;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    PtrClassicFrameLayout mRefresh;

    /**
     * Holds the page number reported by the last response, and a load-more asks for mPageNo + 1.
     * After a response with pageNum 3, the next request is for page 4.
     */
    private int mPageNo;
    /**
     * onLoadMoreRequested treats a null value from the server the same as true, so paging stops.
     */
    private Boolean mIsLastPage = false;
    private Disposable mLoadMore; // load-more in flight, dropped when page 1 is asked for again
    private ProductAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected CharSequence getTitleName() {
        return "产品列表";
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter starts with no rows, and the first loadData call fills it through
        // setNewData.
        mAdapter = new ProductAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // Once registered, the adapter calls onLoadMoreRequested when the list is scrolled to its
        // end.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.d(TAG, "onItemClick position : " + position);
                // Reads the adapter's current row at this position, so the id matches what is on
                // screen after refreshes and appends.
                Product item = mAdapter.getItem(position);
                navigator.navigateToProductDetail(item.getId());
            }
        });


        // The header image is swapped by the refresh handler: car_static while a pull is being
        // checked, car once the refresh begins.
        View headView = LayoutInflater.from(this).inflate(com.torrilin.torrilin.R.layout.head_view, null);
        final ImageView headImg = (ImageView) headView.findViewById(com.torrilin.torrilin.R.id.head_gif);
        mRefresh.setHeaderView(headView);

        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                Glide.with(ProductActivity.this)
                        .load(com.torrilin.torrilin.R.mipmap.car)
                        .into(headImg);
                loadData(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                Glide.with(ProductActivity.this)
                        .load(com.torrilin.torrilin.R.mipmap.car_static)
                        .into(headImg);
                // A pull starts a refresh only when the list cannot scroll further up, that is,
                // when it is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
        });

        loadData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // loadMoreEnd is posted to the RecyclerView rather than called here, so the footer changes
        // after the current callback has returned.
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

    private void onSuccessData(List<Product> resp, boolean isFirstLoad) {
        // An empty first page shows the empty state; an empty later page keeps the rows shown.
        if (resp == null || resp.size() <= 0) {
            if (isFirstLoad)
                mMultistateview.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {
            mMultistateview.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            if (isFirstLoad)
                mAdapter.setNewData(resp);
            else
                mAdapter.addData(resp);
        }

        // Called after every successful response, empty or not, so the load-more footer leaves its
        // loading state.
        mAdapter.loadMoreComplete();
    }

    private void loadData(final boolean isFirstLoad) {
        // Disposing a load-more that is still in flight keeps its page from being appended after
        // the refreshed page 1 has replaced the rows.
        if (isFirstLoad && mLoadMore != null) {
            mLoadMore.dispose();
        }
        int page = isFirstLoad ? 1 : mPageNo + 1;
        mProductModel.getProductList(page)
                .map(new Function<CursorPage<List<Product>>, List<Product>>() {
                    // Runs before onNext, so mPageNo and mIsLastPage are already updated when the
                    // rows are shown. A null data list becomes an empty list because RxJava 2 does
                    // not let map emit null, and onSuccessData then handles it as an empty page.
                    @Override
                    public List<Product> apply(CursorPage<List<Product>> listCursorPage) throws Exception {
                        Logger.d("========" + listCursorPage);
                        mPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        return listCursorPage.getData() == null ? new ArrayList<Product>() : listCursorPage.getData();
                    }
                })
                .compose(bindToLifecycle())
                .compose(RxUtil.<List<Product>>applySchedulers())
                .subscribe(new Observer<List<Product>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Only load-more subscriptions are kept, since only they are disposed by a
                        // later refresh.
                        if (!isFirstLoad) {
                            mLoadMore = d;
                        }
                    }

                    @Override
                    public void onNext(@NonNull List<Product> followRecords) {
                        onSuccessData(followRecords, isFirstLoad);
                        // Stops the pull-to-refresh header after both a first load and a
                        // load-more.
                        onStopRefresh();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onStopRefresh();
                        // A failed first load shows the error view; a failed load-more keeps the
                        // rows and its footer offers the retry.
                        if (isFirstLoad) {
                            mMultistateview.setViewState(MultiStateView.VIEW_STATE_ERROR);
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

    private void onStopRefresh() {
        mRefresh.refreshComplete();
    }

}
