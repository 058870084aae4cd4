/*
 * Shows a paged, pull-to-refresh list of stock rows with status counters in the header, a filter
 * drawer and a shortcut to a device map. initData shows a progress dialog and starts three
 * requests: the four filter option lists, page 1 of the stock list and the map coordinates.
 * loadData turns each CursorPage into page bookkeeping, stored totals and a row list.
 * onSuccessData then pushes the rows into StockAdapter and writes the totals into the header
 * TextViews. The adapter's load-more callback asks for the next page until the server marks the
 * last one. A pull-down or a new filter from closedDrawer restarts at page 1 and drops any
 * load-more still in flight.
 */
package com.torrilin.torrilin.ui.stock;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.solmeren.http.ApiCallHelper;
import com.solmeren.http.ApiCallback;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.map.data.DeviceCoordinate;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.StockAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.CommonEntity;
import com.torrilin.torrilin.entity.element.HeadNumberTotal;
import com.torrilin.torrilin.entity.element.Stock;
import com.torrilin.torrilin.model.StockModel;
import com.torrilin.torrilin.ui.common.ViewClickHandlerListener;
import com.torrilin.torrilin.util.DensityUtils;
import com.torrilin.torrilin.util.RXViewUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.divider.LinearSpacingItemDecoration;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@Route(path = "/activity/stock_list")
public class StockActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Container inside the drawer that holds the filter fragment; openDrawer and closeDrawer both
     * target this view.
     */
    @BindView(R.id.drawer_content)
    FrameLayout mDrawerContent;

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    /**
     * Filled by the injector during initInjector; every network call on this screen goes through
     * it.
     */
    @Inject
    StockModel mStockModel;

    /**
     * Per-status counters in the header; onSuccessData rewrites each one from the latest page's
     * totals and shows 0 when a total is absent.
     */
    @BindView(R.id.ing_num_textview)
    TextView ingNumTextView;
    @BindView(R.id.wait_num_textview)
    TextView waitNumTextView;
    @BindView(R.id.stop_num_textview)
    TextView stopNumTextView;
    @BindView(R.id.zb_num_textview)
    TextView zbNumTextView;
    @BindView(R.id.chai_num_textview)
    TextView chaiNumTextView;
    /**
     * Not annotated, so it stays null until initView looks it up; onSuccessData writes the overall
     * total into it.
     */
    TextView allNumTextView;
    @BindView(R.id.select_tab)
    RelativeLayout selectTab;

    @BindView(R.id.ptr_frame_layout)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    private ProgressDialog mProgressDialog;

    /**
     * Created in initView over mStockList; its load-more footer is driven by loadMoreComplete,
     * loadMoreFail and loadMoreEnd.
     */
    private StockAdapter mAdapter;

    /**
     * 分页的默认页数量
     */
    private int mCurrentPageNo = 1;
    private int mPageSize = 10;
    /**
     * Handed to the adapter at construction; after that, rows change only through the adapter's
     * setNewData and addData calls.
     */
    private List<Stock> mStockList = new ArrayList<>();
    /**
     * Set from each response's last-page flag; onLoadMoreRequested treats null the same as true
     * and stops paging.
     */
    private Boolean mIsLastPage = false;
    private Disposable mLoadMore; // load-more in flight, dropped when page 1 is asked for again

    /**
     * These four filter values go with every list request; they start null, and closedDrawer
     * resets each to an empty string before it applies new choices.
     */
    private String category;//设备类型
    private String shigh;//高度
    private String brand;//品牌
    private String store;//库存点

    /**
     * Option lists for the filter drawer, filled only when all four requests in initQueryData
     * succeed; until then they are null and reach the fragment as null.
     */
    private ArrayList<CommonEntity> deviceTypeList = null;//设备类型筛选集合
    private ArrayList<CommonEntity> sHighList = null;//高度类型筛选集合
    private ArrayList<CommonEntity> brandList = null;//品牌筛选集合
    private ArrayList<CommonEntity> storeList = null;//库存点筛选集合

    /**
     * Replaced with a new FilterFragment each time the drawer is opened.
     */
    private Fragment fragment;

    private String status="-1";//库存状态
    /**
     * Cached map coordinates, null until loadDeviceMapData gets a successful response;
     * onMapClicked uses this to choose between fetching first and navigating at once.
     */
    private List<DeviceCoordinate> mDeviceMapData;

    /**
     * Totals copied from the page's stock summary inside loadData's map step and read back by
     * onSuccessData, where a null total is shown as 0.
     */
    private Integer headTotal;
    private Integer headDzTotal; //待租
    private Integer headZzTotal; //在租
    private Integer headBtTotal; //停保
    private Integer headZbTotal; //赠备
    private Integer headCjTotal; //拆机
    private Integer headDjcTotal; //待降尺

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_stock;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected CharSequence getTitleName() {
        return "库存列表";
    }

    @Override
    protected void initView() {
        super.initView();
        setToolbarHomeVisible(View.GONE);
        // Looked up by hand because it has no binding, before any response can write to it.
        allNumTextView = findViewById(R.id.all_num_textview);
        // An initial instance; onViewClicked swaps in a fresh one before anything is put into the
        // drawer.
        fragment = new FilterFragment();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        // The adapter starts on mStockList, and setOnLoadMoreListener makes it call
        // onLoadMoreRequested when the list is scrolled to its end.
        mAdapter = new StockAdapter(mStockList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this , mRecyclerView);

        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setHeaderView(header);
        // Pulling down is allowed only while the list is at its top, and each pull reloads from
        // page 1.
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true);
            }
        });


        // 添加分隔符
        mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPixel(this , 1) , LinearLayoutManager.VERTICAL));
        // Reacts to a click on a child view inside a row, not on the whole row, and opens the
        // device list for that row's product and store.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Stock item = mAdapter.getItem(position);
                navigator.navigateToDeviceList(item.getProductIdentity(), item.getProductName() , item.getStoreName());
            }
        });

        RXViewUtils.click(ivSearch, new ViewClickHandlerListener() {
            @Override
            public void handler() {
                navigator.navigateToSearch(8);
            }
        });
    }

    @Override
    protected void initData() {
        // The dialog is reused if it already exists; only loadData dismisses it, on completion or
        // on error, never the filter or map requests.
        if(mProgressDialog == null){
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setCancelable(true);
        mProgressDialog.setMessage("正在获取数据中...");
        mProgressDialog.show();


        // 请求获取筛选所需要的数据
        initQueryData();

        // 请求获取库存列表
        loadData(true);

        // Fetches map coordinates in the background with isIntent false, so a later map tap can
        // navigate without waiting.
        loadDeviceMapData(false);
    }



    /**
     * 根据状态来获取库存设备的数量
     * @param status
     * @param textView
     */
    private void initCount(String status, final TextView textView) {
        Map<String, String> paramsMap = new HashMap<>();
        if(!TextUtils.isEmpty(status)){
            //status 为空时不传状态参数
            paramsMap.put("status",status);
        }

        // Bound to the activity lifecycle so the request ends with the screen; errors are only
        // printed and the TextView keeps its old text.
        mStockModel.getService().cargoCountByStatus(paramsMap)
                .compose(this.<JsonResponse>bindToLifecycle())
                .compose(RxUtil.<JsonResponse>applySchedulers())
                .subscribe(new Observer<JsonResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonResponse countResponse) {
                        // The data is cast to Double and truncated with intValue, so for example
                        // 12.0 is shown as 12.
                        textView.setText("" + ((Double)countResponse.getData()).intValue());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 请求设备类型,高度,品牌和库存点数据
     */
    private void initQueryData() {
        // zip waits for one result from each of the four requests and emits them together as one
        // array, in the order device type, height, brand, store; if any request fails nothing is
        // emitted and the filter lists stay as they were.
        Observable
                .zip(
                        mStockModel.getDeviceType(),
                        mStockModel.getSHigh(),
                        mStockModel.getBrand(),
                        mStockModel.getStore(),
                        new Function4<List<CommonEntity>, List<CommonEntity>, List<CommonEntity>, List<CommonEntity>, Object[]>() {
                            @Override
                            public Object[] apply(List<CommonEntity> commonEntities, List<CommonEntity> commonEntities2, List<CommonEntity> commonEntities3, List<CommonEntity> commonEntities4) throws Exception {
                                return new Object[]{commonEntities, commonEntities2, commonEntities3, commonEntities4};
                            }
                        })
                .compose(this.<Object[]>bindToLifecycle())
                .compose(RxUtil.<Object[]>applySchedulers())
                .subscribe(new Observer<Object[]>() {

                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(Object[] resp) {
                        onSuccessData(resp);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onSuccessData(Object[] resp) {
        // The index order here must match the order of the sources passed to zip in initQueryData.
        deviceTypeList = (ArrayList<CommonEntity>) resp[0];
        sHighList = (ArrayList<CommonEntity>) resp[1];
        brandList = (ArrayList<CommonEntity>) resp[2];
        storeList = (ArrayList<CommonEntity>) resp[3];
    }

    /**
     * 加载数据, true 页码1, false 根据mCurrentPageNo+1
     * @param isFirstLoad true:刷新页面,取页码1 false:加载更多数据
     */
    private void loadData(final boolean isFirstLoad) {
        // Disposing a pending load-more before a refresh stops an older next page from being
        // appended after the fresh page 1.
        if (isFirstLoad && mLoadMore != null) {
            mLoadMore.dispose();
        }
        // Example: after page 3 has loaded, mCurrentPageNo is 3, so load-more asks for page 4; a
        // refresh always asks for page 1.
        int pageNo = isFirstLoad ? 1 : mCurrentPageNo + 1;

        mStockModel.getStockList(pageNo, category, shigh, brand, store)
                .map(new Function<CursorPage<List<Stock>>, List<Stock>>() {
                    @Override
                    public List<Stock> apply(CursorPage<List<Stock>> listCursorPage) throws Exception {
                        // The page number comes from the response, not from pageNo, so the next
                        // load-more continues from what the server reports.
                        mCurrentPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();

                        // The totals are only stored here and shown later in onSuccessData, so a
                        // failed request leaves the counters showing their previous values.
                        HeadNumberTotal stockVo = listCursorPage.getStockVo();
                        headTotal = stockVo.getHeadTotal();
                        headZzTotal = stockVo.getHeadZzTotal();
                        headDzTotal = stockVo.getHeadDzTotal();
                        headBtTotal = stockVo.getHeadBtTotal();
                        headZbTotal = stockVo.getHeadZbTotal();
                        headCjTotal = stockVo.getHeadCjTotal();
                        headDjcTotal = stockVo.getHeadDjcTotal();
                        // A null data list becomes an empty one, which onSuccessData treats as an
                        // empty page.
                        return listCursorPage.getData() == null ? new ArrayList<Stock>() : listCursorPage.getData();
                    }
                })
                .compose(this.<List<Stock>>bindToLifecycle())
                .compose(RxUtil.<List<Stock>>applySchedulers())
                .subscribe(new Observer<List<Stock>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only load-more subscriptions are remembered, because only they are
                        // cancelled by a later refresh.
                        if (!isFirstLoad) {
                            mLoadMore = d;
                        }
                    }

                    @Override
                    public void onNext(List<Stock> resp) {
                        onSuccessData(isFirstLoad, resp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onStopRefresh();
                        if(mProgressDialog != null && mProgressDialog.isShowing()){
                            mProgressDialog.dismiss();
                        }
                        // A failed later page keeps the rows and its footer offers the retry.
                        if (!isFirstLoad) {
                            mAdapter.loadMoreFail();
                            return;
                        }
                        // A failed first page ends the footer's loading state and clears the rows,
                        // so the list does not keep results from an earlier filter.
                        mAdapter.loadMoreComplete();
                        // 给adapter设置一个空数据
                        mAdapter.setNewData(null);
                    }

                    @Override
                    public void onComplete() {
                        // The isShowing check lets every later successful load pass through here
                        // without touching the already hidden dialog.
                        if(mProgressDialog != null && mProgressDialog.isShowing()){
                            mProgressDialog.dismiss();
                        }
                    }
                });
    }

    private void onSuccessData(boolean isFirstLoad , List<Stock> resp) {
        // A non-empty first page replaces all rows, and a non-empty later page is appended after
        // them.
        if (resp != null && resp.size() > 0) {
            if (isFirstLoad) {
                mAdapter.setNewData(resp);
            } else {
                mAdapter.addData(resp);
            }
        }else if (isFirstLoad){
            // An empty or null first page replaces the list with no items; an empty later page
            // keeps the rows.
            mAdapter.setNewData(null);
        }
        // The footer and the pull header are reset in every success case, including empty pages;
        // after that the six counters are written from the stored totals.
        mAdapter.loadMoreComplete();
        onStopRefresh();

        //设置总数
        allNumTextView.setText(headTotal == null ? "0":String.valueOf(headTotal));
        //设置待租数
        waitNumTextView.setText(headDzTotal == null ? "0":String.valueOf(headDzTotal));
        //赠备
        zbNumTextView.setText(headZbTotal == null ? "0":String.valueOf(headZbTotal));
        //在租
        ingNumTextView.setText(headZzTotal == null ? "0":String.valueOf(headZzTotal));
        //拆机
        chaiNumTextView.setText(headCjTotal == null ? "0":String.valueOf(headCjTotal));
        //停保
        stopNumTextView.setText(headBtTotal == null ? "0":String.valueOf(headBtTotal));
    }

    private void onStopRefresh() {
        // Ends the pull-to-refresh animation; every list load calls this on success and on error.
        mPtrFrameLayout.refreshComplete();
    }

    @Override
    public void onLoadMoreRequested() {
        // A null flag from the server counts as the last page. loadMoreEnd is posted to the
        // RecyclerView so it runs on a later pass of the UI message loop rather than inside this
        // callback.
        if (mIsLastPage == null || mIsLastPage){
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

    @OnClick(R.id.select_tab)
    public void onViewClicked() {
        // The four option lists go into the arguments as they stand, so they are null if
        // initQueryData has not succeeded yet.
        FragmentManager fragmentManager = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putSerializable("deviceTypeList",deviceTypeList);
        bundle.putSerializable("sHighList",sHighList);
        bundle.putSerializable("brandList",brandList);
        bundle.putSerializable("storeList",storeList);
        // A fragment that was already added cannot take new arguments, so each opening gets a new one.
        fragment = new FilterFragment();
        fragment.setArguments(bundle);
        // replace removes whatever fragment the drawer container held before adding the new one.
        fragmentManager.beginTransaction().replace(R.id.drawer_content, fragment).commit();
        mDrawerLayout.openDrawer(mDrawerContent);


    }

    /**
     * 接收筛选参数并重新加载列表
     * @param selectDeviceType 设备类型
     * @param selectHeight 高度
     * @param selectBrand 品牌
     * @param selectStore 库存点
     */
    public void closedDrawer(String selectDeviceType, String selectHeight, String selectBrand, String selectStore) {
        // Every filter is first reset to empty, so a choice left blank clears that filter instead
        // of keeping the old value. Example: closedDrawer("A", null, "", "S") leaves category "A",
        // shigh "", brand "" and store "S", then reloads page 1.
        mDrawerLayout.closeDrawer(mDrawerContent);
        this.category = "";
        this.shigh = "";
        this.brand = "";
        this.store = "";
        //筛选参数不为空的项替换对应的筛选条件
        if(!TextUtils.isEmpty(selectDeviceType) || !TextUtils.isEmpty(selectHeight) || !TextUtils.isEmpty(selectBrand) || !TextUtils.isEmpty(selectStore)){
            if(!TextUtils.isEmpty(selectDeviceType)){
                this.category = selectDeviceType;
            }

            if(!TextUtils.isEmpty(selectHeight)){
                this.shigh = selectHeight;
            }

            if(!TextUtils.isEmpty(selectBrand)){
                this.brand = selectBrand;
            }

            if(!TextUtils.isEmpty(selectStore)){
                this.store = selectStore;
            }
        }
        // Loading with isFirstLoad true also cancels a pending load-more and replaces the rows.
        loadData(true);
    }

    @OnClick(R.id.fab_map)
    public void onMapClicked() {
        // Without cached coordinates the tap fetches them with isIntent true, which opens the map
        // once they arrive; with a cache it opens the map at once.
        if (mDeviceMapData == null) {
            loadDeviceMapData(true);
        } else {
            navigator.navigateToDeviceMap(1, null, mDeviceMapData);
        }
    }


    private void loadDeviceMapData(final boolean isIntent) {
        // isIntent is also passed to ApiCallHelper.call and is checked again in the callback to
        // decide whether to open the map. The cache is set only when the response reports success,
        // and failures are ignored.
        ApiCallHelper.call(this, mStockModel.getDevicePosition(1, null), bindToLifecycle(), isIntent,
                new ApiCallback<JsonResponse<List<DeviceCoordinate>>>() {
                    @Override
                    public void onNetworkSuccess(JsonResponse<List<DeviceCoordinate>> listJsonResponse) {
                        if (listJsonResponse != null && listJsonResponse.isSuccess()) {
                            mDeviceMapData = listJsonResponse.getData();
                            if (isIntent)
                                navigator.navigateToDeviceMap(1, null, mDeviceMapData);
                        }
                    }

                    @Override
                    public void onNetworkFailed(Throwable throwable) {

                    }
                });
    }
}
