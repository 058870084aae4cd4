/*
 * Shows a paged, pull-to-refresh list of orders that hold locked stock for one model and category,
 * filtered by the region, city or warehouse passed in the launching Intent. initView reads those
 * filters and sets up the row-click, pull-down and load-more listeners. onResume and each
 * pull-down call loadData(true), while load-more calls loadData(false) until isLastPage is true.
 * loadData sends the filter codes and mPageNo through AccurateStockModel, and its callback goes to
 * onSuccessData or onFailedData, which replace or append rows and close the indicators.
 * mShighCategory is read by the title, every row and each request.
 */
package com.torrilin.torrilin.stock.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kennyc.view.MultiStateView;
import com.solmeren.http.ApiCallHelper;
import com.solmeren.http.ApiCallback;
import com.solmeren.http.entity.JsonResponse;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.CommonEntity;
import com.torrilin.torrilin.stock.api.AccurateStockModel;
import com.torrilin.torrilin.stock.data.StockLockDevice;
import com.torrilin.torrilin.stock.data.StockShighCategory;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import javax.inject.Inject;

/**
 * 设备锁定列表
 */

@Route(path = "/activity/stock_device_lock_list")
public class StockDeviceLockListActivity extends StockBaseActivity implements
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Filled by initInjector through the stock API component; loadData asks it for each page.
     */
    @Inject
    AccurateStockModel mAccurateStockModel;

    @BindView(R.id.refresh)
    PtrClassicFrameLayout mRefreshLayout;
    @BindView(R.id.msv_state)
    MultiStateView mMultiStateView;
    @BindView(R.id.recycler_locked_device)
    RecyclerView mRecyclerLockedDevice;

    /**
     * Model and category shared by the request, the title and every row; initView replaces a
     * missing one with an empty instance.
     */
    private StockShighCategory mShighCategory;
    /**
     * Optional location filters from the Intent: a null one sends a null code, and the most
     * specific non-null one names the title.
     */
    private CommonEntity mRegionEntity;
    private CommonEntity mCityEntity;
    private CommonEntity mWarehouseEntity;

    /**
     * 1-based page of the latest request; loadData resets or advances it before calling, and
     * onFailedData steps it back after a failed later page.
     */
    int mPageNo = 1;

    /**
     * Copied from the latest successful page; while true, load-more ends without a request.
     */
    boolean isLastPage = false;

    /**
     * Draws one row per StockLockDevice with the shared device item layout; taps on the row
     * container reach the child-click listener set in initView.
     */
    private BaseQuickAdapter mAdapter = new BaseQuickAdapter<StockLockDevice, BaseViewHolder>(R.layout.layout_stock_device_item) {

        @Override
        protected void convert(BaseViewHolder helper, StockLockDevice item) {
            String orderLabel="订单编号: "+item.getOrderCode();

            helper.setText(R.id.tv_stock_device_left_top,orderLabel);

            TextView tvOderNum=helper.getView(R.id.tv_stock_device_left_top);
            // Size is given in dip units, so it scales with screen density but not with the user's
            // font scale.
            tvOderNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

            // Bottom line, e.g. num 3, days 5, no use date: 已锁3台, two spaces, model and category
            // names, two spaces, 5天; a use date adds the date and '  用车' just before the days.
            StringBuffer buffer = new StringBuffer();
            buffer.append("已锁");
            buffer.append(item.getNum());
            buffer.append("台");
            buffer.append("  ");
            // Names come from the screen's filter, not the item, so they are the same on every
            // row.
            buffer.append(mShighCategory.getShighName());
            buffer.append(mShighCategory.getCategoryName());
            buffer.append("  ");
            if(!TextUtils.isEmpty(item.getUseDate())){
                buffer.append(item.getUseDate());
                buffer.append("  用车");
            }
            buffer.append(item.getDays());
            buffer.append("天");
            helper.setText(R.id.tv_stock_device_left_bottom, buffer.toString());

            helper.setText(R.id.tv_stock_device_right_top, item.getCreateByName());
            helper.setTextColor(R.id.tv_stock_device_right_top,
                    getResources().getColor(R.color.blue_02a8));
            helper.addOnClickListener(R.id.layout_device_item);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_stock_device_lock_list;
    }

    @Override
    protected CharSequence getTitleName() {
        // Title uses the most specific location (warehouse, else city, else region), where region
        // code "-1" prints 全国; with no location it starts with the model name. E.g. region -1
        // gives '全国 <model> <category> 已锁库存'.
        StringBuffer bufferTitle = new StringBuffer();
        if(mWarehouseEntity != null) {
            bufferTitle.append(mWarehouseEntity.getName());
            bufferTitle.append(" ");
        } else if(mCityEntity != null) {
            bufferTitle.append(mCityEntity.getName());
            bufferTitle.append(" ");
        } else if(mRegionEntity != null) {
            if("-1".equals(mRegionEntity.getCode())) {
                bufferTitle.append("全国");
            } else {
                bufferTitle.append(mRegionEntity.getName());
            }
            bufferTitle.append(" ");
        }
        bufferTitle.append(mShighCategory.getShighName());
        bufferTitle.append(" ");
        bufferTitle.append(mShighCategory.getCategoryName());
        bufferTitle.append(" 已锁库存");

        return bufferTitle.toString();
    }

    @Override
    protected void initInjector() {
        super.initInjector();
        // Must run before loadData, which dereferences mAccurateStockModel.
        getStockApiComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Extra keys must match those set by the screen that starts this activity; each location
        // extra may be absent.
        Intent intent = getIntent();
        mRegionEntity = (CommonEntity) intent.getSerializableExtra("regionEntity");
        mCityEntity = (CommonEntity) intent.getSerializableExtra("cityEntity");
        mWarehouseEntity = (CommonEntity) intent.getSerializableExtra("warehouseEntity");
        mShighCategory = intent.getParcelableExtra("shighCategory");
        if(mShighCategory == null) {
            mShighCategory = new StockShighCategory();
        }

        mRecyclerLockedDevice.setLayoutManager(new LinearLayoutManager(this));

        // Only rows with clickFlag 1 open the order detail; taps on other rows do nothing.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<StockLockDevice> devices = adapter.getData();
                StockLockDevice device = devices.get(position);
                if(device.getClickFlag()==1) {
                    navigator.navigateToOrderDetail(device.getOrderCode(), null, 1, 0);
                }
            }
        });

        mRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down may start only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerLockedDevice, header);
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true);
            }
        });
        // Attaches load-more to the list so nearing the end calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerLockedDevice);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, the first included, reloads from page 1 and replaces the rows.
        loadData(true);
    }

    private void loadData(Boolean isFirstLoad) {
        String regionCode = null;
        String cityCode = null;
        String warehouseCode = null;
        if(mRegionEntity != null) {
            regionCode = mRegionEntity.getCode();
        }
        if(mCityEntity != null) {
            cityCode = mCityEntity.getCode();
        }
        if(mWarehouseEntity != null) {
            warehouseCode = mWarehouseEntity.getCode();
        }
        // E.g. a refresh sets page 1; load-more after page 2 requests page 3.
        mPageNo = isFirstLoad ? 1 : (mPageNo + 1);
        ApiCallHelper.call(this,
                mAccurateStockModel.stockLockDevice(regionCode, cityCode,
                        warehouseCode, mShighCategory.getShigh(), mShighCategory.getCategory(),
                        mPageNo),
                bindToLifecycle(), false,
                new ApiCallback<JsonResponse<CursorPage<List<StockLockDevice>>>>() {

                    @Override
                    public void onNetworkSuccess(JsonResponse<CursorPage<List<StockLockDevice>>> cursorPageJsonResponse) {
                        // A nonzero errCode is handled exactly like a network failure.
                        if(cursorPageJsonResponse.getErrCode() == 0) {
                            onSuccessData(cursorPageJsonResponse.getData());
                        } else {
                            onFailedData();
                        }
                    }

                    @Override
                    public void onNetworkFailed(Throwable throwable) {
                        onFailedData();
                    }
                });
    }

    private void onFailedData() {
        // A failed later page keeps the rows shown and gives its page back, so the footer's retry
        // asks for it again.
        if (mPageNo > 1) {
            mPageNo--;
        } else {
            // A failed first page shows the empty state, whether the cause was the network or a
            // nonzero errCode.
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
        mRefreshLayout.refreshComplete();
        mAdapter.loadMoreFail();
    }

    private void onSuccessData(CursorPage<List<StockLockDevice>> data) {
        try {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            // Replace versus append follows the page number the server returns, not mPageNo.
            isLastPage = data.getIsLastPage();
            if(data.getPageNum() == 1) {
                mAdapter.setNewData(data.getData());
            } else {
                mAdapter.addData(data.getData());
            }
            // The adapter is attached on the first successful load only.
            if(mRecyclerLockedDevice.getAdapter() != mAdapter) {
                mRecyclerLockedDevice.setAdapter(mAdapter);
            }
            mRefreshLayout.refreshComplete();
            mAdapter.loadMoreComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when the block threw, e.g. on a null page, so the pull-down header still
        // closes; the exception itself is only logged.
        mRefreshLayout.refreshComplete();
    }

    @Override
    public void onLoadMoreRequested() {
        if(isLastPage) {
            // loadMoreEnd is posted to the list so it runs on a later pass of the UI thread, not
            // inside the load-more callback.
            mRecyclerLockedDevice.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd();
                }
            });
        } else {
            loadData(false);
        }
    }

}
