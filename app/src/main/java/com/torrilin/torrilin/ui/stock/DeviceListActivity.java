/*
 * Shows a paged list of one product's devices, filtered by a status tab, with the per-status
 * totals drawn above the list. initView reads the store, product identity and product name from
 * the intent, builds the title, and wires up the recycler view, the adapter's load-more callback
 * and a row click that opens device details. initData loads page 1 for status "-1". Each tab click
 * resets paging, recolours the tabs and reloads with that tab's status, and load-more fetches the
 * next page while the last response was a full one. requestData shares mCurrentPageNo, currStatus,
 * mIsLastPage and mLoadMore with these callers and ignores any response that no longer matches
 * them.
 */
package com.torrilin.torrilin.ui.stock;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.solmeren.http.entity.JsonResponse;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.DeviceAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.element.CommonEntity;
import com.torrilin.torrilin.entity.element.Device;
import com.torrilin.torrilin.entity.element.DeviceInfo;
import com.torrilin.torrilin.entity.element.HeadNumberTotal;
import com.torrilin.torrilin.model.StockModel;
import com.torrilin.torrilin.util.DensityUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.divider.LinearSpacingItemDecoration;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Other screens open this one through the router path; initView reads the extras "storeName",
 * "productIdentity" and "productName" from the launching intent.
 */
@Route(path = "/activity/device_list")
public class DeviceListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Filled through the API component in initInjector. It supplies both the list request and the
     * count service.
     */
    @Inject
    StockModel mStockModel;

    @BindView(R.id.ptr_frame_layout)
    PtrFrameLayout mPtrFrameLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.all_tab)
    RelativeLayout tabAll;
    @BindView(R.id.zaizu_tab)
    RelativeLayout tabZaiZu;
    @BindView(R.id.daizu_tab)
    RelativeLayout tabDaiZu;
    @BindView(R.id.baoting_tab)
    RelativeLayout tabBaoTing;
    @BindView(R.id.zhengbei_tab)
    RelativeLayout tabZhengBei;
    @BindView(R.id.chaijian_tab)
    RelativeLayout tabChaiJian;
    @BindView(R.id.dai_jing_chang_tab)
    RelativeLayout tabDaiJingChange;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_zaizu)
    TextView tvZaiZu;
    @BindView(R.id.tv_daizu)
    TextView tvDaiZu;
    @BindView(R.id.tv_baoting)
    TextView tvBaoTing;
    @BindView(R.id.tv_zhengbei)
    TextView tvZhengBei;
    @BindView(R.id.tv_chaijian)
    TextView tvChaiJian;
    @BindView(R.id.tv_dai_jing_chang)
    TextView tvDaiJingChange;
    /**
     * This field has no BindView, so initView looks it up by id after super.initView.
     */
    TextView allNumTextView;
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
    @BindView(R.id.dai_jing_chang_num_textview)
    TextView daiJingChangeNumTextView;
    /**
     * The page last requested: load-more asks for the next one, a tab starts again at 1. When it
     * is 1, a response replaces the list instead of adding to it.
     */
    private int mCurrentPageNo = 1;
    /**
     * Also the cutoff for the last page: a response with fewer rows than this ends paging.
     */
    private int mPageSize = 10;
    /**
     * Rows on screen. A page-1 response clears them and later pages append, and the adapter is
     * then told to redraw.
     */
    private List<Device> mDeviceList = new ArrayList<>();
    private DeviceAdapter mAdapter;
    /**
     * Starts true, so a load-more request before the first response ends paging instead of
     * fetching; each response sets it from the size of its page.
     */
    private Boolean mIsLastPage = true;
    private Disposable mLoadMore; // load-more in flight, dropped when page 1 is asked for again
    /**
     * Title text built once in initView and returned by getTitleName.
     */
    private StringBuilder mStringBuilder;
    BaseQuickAdapter.RequestLoadMoreListener mLoadMoreListener;
    private ArrayList<CommonEntity> deviceTypeList = null;
    private ArrayList<CommonEntity> sHighList = null;
    private ArrayList<CommonEntity> brandList = null;
    private ArrayList<CommonEntity> storeList = null;
    /**
     * Status of the selected tab, sent with every list request. Its starting value "-1" is what
     * the all tab uses. onNext and onError compare each response's status against it.
     */
    private String currStatus = "-1";
    /**
     * Sent unchanged with every list request; nothing here assigns it.
     */
    private String identityLike = "";
    private String status = "-1";
    /**
     * Read from the intent extra of the same name and sent with both the list and the count
     * requests.
     */
    private String productIdentity;
    private String storeName;

    /**
     * Totals from the latest list response. Every response for the current tab and page
     * overwrites them, including load-more pages.
     */
    private Integer headTotal;
    private Integer headZzTotal;
    private Integer headDzTotal;
    private Integer headBtTotal;
    private Integer headZbTotal;
    private Integer headCjTotal;
    private Integer headDjcTotal;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_device;
    }

    @Override
    protected void initInjector() {
        // Sets mStockModel before any request is made.
        getApiComponent().inject(this);
    }

    @Override
    protected CharSequence getTitleName() {
        return mStringBuilder.toString();
    }


    @Override
    protected void initView() {
        super.initView();
        // Looked up by hand because this field has no BindView annotation.
        allNumTextView = findViewById(R.id.all_num_textview);
        setToolbarHomeVisible(View.GONE);
        if (getIntent() != null) {
            storeName = getIntent().getStringExtra("storeName");
            productIdentity = getIntent().getStringExtra("productIdentity");
            String productName = getIntent().getStringExtra("productName");
            // The title starts empty. The product name goes first only when it is non-empty, and
            // the fixed suffix is always appended, so a missing name leaves just the suffix.
            mStringBuilder = new StringBuilder("");
            if (!TextUtils.isEmpty(productName)) {
                mStringBuilder.append(productName);
            }
            mStringBuilder.append("库存");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new DeviceAdapter(mDeviceList);
        mRecyclerView.setAdapter(mAdapter);
        // Registers this activity so that onLoadMoreRequested runs when the list is scrolled to
        // its end.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        PtrClassicDefaultHeader mPtrClassicHeader = new PtrClassicDefaultHeader(this);
        mPtrFrameLayout.setPullToRefresh(false);
        // A click on a row's child view opens the device info screen, passing the row's self
        // identity and identity.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Device item = mAdapter.getItem(position);
                navigator.navigateToDeviceInfo(item.getSelfIdentity(), item.getIdentity());
            }
        });
        // Puts 1dp of vertical spacing, converted to pixels, between rows.
        mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPixel(this, 1), LinearLayoutManager.VERTICAL));
    }

    @Override
    protected void initData() {
        // The first load is page 1 with status "-1", the same request the all tab makes.
        requestData(mCurrentPageNo, mPageSize, currStatus);
    }

    /**
     * Asks the server how many of this product's devices have the given status and writes the
     * number into textView. Failures are only printed, leaving the old text in place. The response
     * data is read as a Double and truncated, so 12.0 shows as 12.
     */
    private void initCount(String status, TextView textView) {
        HashMap<String, String> map = new HashMap<>();
        map.put("productIdentity", productIdentity);
        // A null or empty status leaves the key out of the request, so the count covers every
        // status.
        if (!TextUtils.isEmpty(status)) {
            map.put("status", status);
        }
        mStockModel.getService().cargoCountByStatus(map)
                .compose(bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new io.reactivex.Observer<JsonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonResponse countResponse) {
                        textView.setText(((Double) countResponse.getData()).intValue() + "");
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
     * One request returns both the device page and the status totals. A response for another tab
     * or page than the current one is dropped; the others redraw the totals, whichever page it was.
     */
    private void requestData(int pageNo, int pageSize, String currentStatus) {
        // Starting over at page 1 cancels any load-more still in flight, so an older page cannot
        // be appended to the new list.
        if (pageNo == 1 && mLoadMore != null) {
            mLoadMore.dispose();
        }
        mStockModel.getDeviceList(pageNo, pageSize, productIdentity, identityLike, currentStatus, storeName)
                .compose(bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new io.reactivex.Observer<DeviceInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only later pages are kept for cancelling; a page-1 request is never
                        // stored here.
                        if (pageNo > 1) {
                            mLoadMore = d;
                        }
                    }

                    @Override
                    public void onNext(DeviceInfo deviceInfo) {
                        // For example, if a tab is clicked while page 2 of "-1" is loading,
                        // mCurrentPageNo becomes 1 and currStatus changes. The late page-2
                        // response then fails both checks and is ignored.
                        if (pageNo != mCurrentPageNo || !currentStatus.equals(currStatus)) {
                            return;
                        }
                        mAdapter.loadMoreComplete();
                        mPtrFrameLayout.refreshComplete();
                        HeadNumberTotal headNumberTotal = deviceInfo.getStockVo();

                        // The totals are rewritten from every accepted response, whichever page it
                        // carried.
                        headTotal = headNumberTotal.getHeadTotal();
                        headZzTotal = headNumberTotal.getHeadZzTotal();
                        headDzTotal = headNumberTotal.getHeadDzTotal();
                        headBtTotal = headNumberTotal.getHeadBtTotal();
                        headZbTotal = headNumberTotal.getHeadZbTotal();
                        headCjTotal = headNumberTotal.getHeadCjTotal();
                        headDjcTotal = headNumberTotal.getHeadDjcTotal();

                        // A missing total is shown as 0.
                        allNumTextView.setText(headTotal == null ? "0" : String.valueOf(headTotal));
                        waitNumTextView.setText(headDzTotal == null ? "0" : String.valueOf(headDzTotal));
                        zbNumTextView.setText(headZbTotal == null ? "0" : String.valueOf(headZbTotal));
                        ingNumTextView.setText(headZzTotal == null ? "0" : String.valueOf(headZzTotal));
                        chaiNumTextView.setText(headCjTotal == null ? "0" : String.valueOf(headCjTotal));
                        stopNumTextView.setText(headBtTotal == null ? "0" : String.valueOf(headBtTotal));
                        daiJingChangeNumTextView.setText(headDjcTotal == null ? "0" : String.valueOf(headDjcTotal));

                        List<Device> devices = deviceInfo.getList();
                        // A page-1 response replaces the rows instead of adding to them.
                        if (mCurrentPageNo == 1) {
                            mDeviceList.clear();
                            mPtrFrameLayout.refreshComplete();
                        }
                        // With mPageSize 10, a page of 10 rows is appended and leaves paging open.
                        // A page of 4 rows is appended and marks the last page, so the next
                        // load-more request ends paging.
                        if (devices != null && !devices.isEmpty()) {
                            mDeviceList.addAll(devices);
                            if (devices.size() >= mPageSize) {
                                if (devices.size() == mPageSize) {
                                    mAdapter.loadMoreComplete();
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        } else if (mCurrentPageNo == 1) {
                            mAdapter.loadMoreComplete();
                            mDeviceList.clear();
                            mAdapter.setNewData(mDeviceList);
                        }
                        // A short (or empty) page is the last one.
                        mIsLastPage = devices == null || devices.size() < mPageSize;
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (pageNo != mCurrentPageNo || !currentStatus.equals(currStatus)) {
                            return;
                        }
                        mPtrFrameLayout.refreshComplete();
                        // A failed later page keeps the rows, gives its page back and offers the
                        // retry.
                        if (mCurrentPageNo > 1) {
                            mCurrentPageNo--;
                            mAdapter.loadMoreFail();
                            return;
                        }
                        // A failed first page empties the list rather than keeping rows from an
                        // earlier tab.
                        mDeviceList.clear();
                        mAdapter.setNewData(mDeviceList);
                        mAdapter.loadMoreComplete();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // With no further page, loadMoreEnd is posted to run on a later pass of the view's message
        // queue instead of inside this callback.
        if (mIsLastPage == null || mIsLastPage) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd();
                }
            });
        } else {
            // The page number is raised before the request so that its response passes onNext's
            // page check. onError lowers it again if the request fails.
            requestData(++mCurrentPageNo, mPageSize, currStatus);
        }
    }


    /**
     * Each tab makes every label black, colours its own number and label blue, stores its status
     * code in currStatus, then requests page 1 with that same code. currStatus must be set before
     * the request, or onNext would drop the response.
     */
    @OnClick({R.id.all_tab, R.id.zaizu_tab, R.id.daizu_tab, R.id.baoting_tab, R.id.zhengbei_tab, R.id.chaijian_tab, R.id.dai_jing_chang_tab})
    public void onViewClicked(View view) {
        // A tab starts its list again from the first page.
        mCurrentPageNo = 1;
        // Stays true until the page-1 response arrives, so a load-more request made during the
        // reload ends paging instead of fetching page 2.
        mIsLastPage = true;
        switch (view.getId()) {
            case R.id.all_tab:
                clearStatus();
                allNumTextView.setTextColor(getResources().getColor(R.color.blue_00a6ff));
                tvAll.setTextColor(getResources().getColor(R.color.blue_00a6ff));
                currStatus = "-1";
                requestData(mCurrentPageNo, mPageSize, "-1");
                break;
            case R.id.zaizu_tab:
                clearStatus();
                ingNumTextView.setTextColor(getResources().getColor(R.color.blue_00a6ff));
                tvZaiZu.setTextColor(getResources().getColor(R.color.blue_00a6ff));
                currStatus = "3";
                requestData(mCurrentPageNo, mPageSize, "3");
                break;
            case R.id.daizu_tab:
                clearStatus();
                waitNumTextView.setTextColor(getResources().getColor(R.color.blue_00a6ff));
                tvDaiZu.setTextColor(getResources().getColor(R.color.blue_00a6ff));
                currStatus = "0";
                requestData(mCurrentPageNo, mPageSize, "0");
                break;
            case R.id.baoting_tab:
                clearStatus();
                stopNumTextView.setTextColor(getResources().getColor(R.color.blue_00a6ff));
                tvBaoTing.setTextColor(getResources().getColor(R.color.blue_00a6ff));
                currStatus = "6";
                requestData(mCurrentPageNo, mPageSize, "6");
                break;
            case R.id.zhengbei_tab:
                clearStatus();
                zbNumTextView.setTextColor(getResources().getColor(R.color.blue_00a6ff));
                tvZhengBei.setTextColor(getResources().getColor(R.color.blue_00a6ff));
                currStatus = "2";
                requestData(mCurrentPageNo, mPageSize, "2");
                break;
            case R.id.chaijian_tab:
                clearStatus();
                chaiNumTextView.setTextColor(getResources().getColor(R.color.blue_00a6ff));
                tvChaiJian.setTextColor(getResources().getColor(R.color.blue_00a6ff));
                currStatus = "5";
                requestData(mCurrentPageNo, mPageSize, "5");
                break;
            case R.id.dai_jing_chang_tab:
                clearStatus();
                daiJingChangeNumTextView.setTextColor(getResources().getColor(R.color.blue_00a6ff));
                tvDaiJingChange.setTextColor(getResources().getColor(R.color.blue_00a6ff));
                currStatus = "1";
                requestData(mCurrentPageNo, mPageSize, "1");
                break;
        }
    }

    /**
     * Turns all fourteen tab texts, seven numbers and seven labels, black, so that only the tab
     * recoloured right afterwards stays blue.
     */
    private void clearStatus() {
        allNumTextView.setTextColor(getResources().getColor(R.color.black));
        ingNumTextView.setTextColor(getResources().getColor(R.color.black));
        waitNumTextView.setTextColor(getResources().getColor(R.color.black));
        stopNumTextView.setTextColor(getResources().getColor(R.color.black));
        zbNumTextView.setTextColor(getResources().getColor(R.color.black));
        chaiNumTextView.setTextColor(getResources().getColor(R.color.black));
        daiJingChangeNumTextView.setTextColor(getResources().getColor(R.color.black));

        tvAll.setTextColor(getResources().getColor(R.color.black));
        tvZaiZu.setTextColor(getResources().getColor(R.color.black));
        tvDaiZu.setTextColor(getResources().getColor(R.color.black));
        tvBaoTing.setTextColor(getResources().getColor(R.color.black));
        tvZhengBei.setTextColor(getResources().getColor(R.color.black));
        tvChaiJian.setTextColor(getResources().getColor(R.color.black));
        tvDaiJingChange.setTextColor(getResources().getColor(R.color.black));
    }
}
