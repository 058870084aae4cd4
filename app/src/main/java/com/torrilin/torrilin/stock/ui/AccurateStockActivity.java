/*
 * Shows accurate stock figures for one scope (region, city or warehouse). On start, the current
 * scope is fetched; its first matching list fills the region, city and warehouse fields, and
 * loadStockData then requests the stock detail for those codes. That detail fills the lease-ratio
 * ring, a statistics grid and a category list, whose rows open lock or stock lists for the same
 * scope. The public closeDrawer takes a new selection from the filter drawer, rewrites the same
 * fields and reloads. Device positions are fetched separately and cached for the map button.
 */
package com.torrilin.torrilin.stock.ui;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kennyc.view.MultiStateView;
import com.solmeren.http.ApiCallHelper;
import com.solmeren.http.ApiCallback;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.map.data.DeviceCoordinate;
import com.solmeren.style.bar.CircularSeekBar;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.CommonEntity;
import com.torrilin.torrilin.model.StockModel;
import com.torrilin.torrilin.stock.api.AccurateStockModel;
import com.torrilin.torrilin.stock.data.Statistics;
import com.torrilin.torrilin.stock.data.StockDetail;
import com.torrilin.torrilin.stock.data.StockShighCategory;
import com.torrilin.torrilin.stock.data.StoreEntity;
import com.torrilin.torrilin.stock.data.StoreWare;
import com.torrilin.torrilin.stock.data.WarehouseEntity;
import com.torrilin.torrilin.stock.ui.fragment.CityWareFilterFragment;
import com.torrilin.torrilin.util.StringUtils;
import com.torrilin.torrilin.widget.divider.LinearSpacingItemDecoration;

import java.util.List;

import javax.inject.Inject;

/**
 * 精准库存
 */

@Route(path = "/activity/accurate_stock")
public class AccurateStockActivity extends StockBaseActivity {

    /**
     * Used only for device positions. The stock screens' own requests go through
     * mAccurateStockModel.
     */
    @Inject
    StockModel mStockModel;

    @Inject
    AccurateStockModel mAccurateStockModel;

    @BindView(R.id.tv_stock_address)
    TextView mTvStoreHouse;
    @BindView(R.id.tv_rent_ratio)
    TextView mTvRentRatio;
    @BindView(R.id.tv_rent_ratio_label)
    TextView mTvRentRatioLabel;
    @BindView(R.id.bar_rent_ratio)
    CircularSeekBar mBarRentRatio;
    @BindView(R.id.recycler_stock_statistics)
    RecyclerView mRecyclerStatistics;
    @BindView(R.id.recycler_stock_category)
    RecyclerView mRecyclerCategory;
    @BindView(R.id.msv_stock_category)
    MultiStateView mMultiStateView;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.drawer_content)
    FrameLayout mDrawerContent;

    /**
     * Region filter sent as regionCode. Null means no region code is sent; code "-1" is the
     * nationwide choice.
     */
    private CommonEntity mRegionEntity;

    /**
     * City filter sent as cityCode. Null when unset or when the chosen sub-store has code "-1".
     */
    private CommonEntity mCityEntity;

    /**
     * Warehouse filter sent as warehouseCode. Null when unset or when the chosen sub-warehouse has
     * code "-1".
     */
    private CommonEntity mWarehouseEntity;

    /**
     * Most specific scope entity chosen so far. Its name labels the header, and in closeDrawer a
     * non-null value is what triggers a reload.
     */
    private CommonEntity mCurEntity;

    private StockDetail mStockDetail;

    /**
     * Scope options returned by loadData, handed to the filter drawer. Null until that request
     * succeeds.
     */
    private StoreWare mStoreWare;

    /**
     * Cached device positions. Null until a fetch succeeds, which makes the map button fetch first
     * and navigate afterwards.
     */
    private List<DeviceCoordinate> mDeviceMapData;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_accurate_stock;
    }

    @Override
    protected void initInjector() {
        getStockApiComponent().inject(this);
    }

    @Override
    protected CharSequence getTitleName() {
        return getString(R.string.title_accurate_stock);
    }

    @OnClick(R.id.iv_search)
    public void navigateToSearch(View view) {
        navigator.navigateToSearch(55);
    }

    @OnClick(R.id.iv_scan)
    public void navigateToScan(View view) {
        navigator.navigateToQRScan(1);
    }

    @OnClick(R.id.tv_stock_address)
    public void openFilter(View view) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The drawer gets the loaded options plus the current three selections. Before loadData
        // succeeds, mStoreWare is still null.
        Fragment fragment = CityWareFilterFragment.getInstance(
                mStoreWare,
                this.mRegionEntity,
                mCityEntity,
                mWarehouseEntity);
        // replace rather than add, so each opening shows one fresh fragment instead of stacking
        // them in the drawer.
        fragmentManager
                .beginTransaction()
                .replace(R.id.drawer_content, fragment)
                .commit();
        mDrawerLayout.openDrawer(mDrawerContent);
    }

    @OnClick(R.id.fab_map)
    public void navigateToMap(View view) {
        //跳转设备地图
        if(mDeviceMapData == null){
            // No cached data yet: fetch with isIntent true, so the success callback opens the map
            // itself.
            loadDeviceMapData(true);
        } else {
            navigator.navigateToDeviceMap(1,null, mDeviceMapData);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Header stays blank until loadData picks a scope.
        mTvStoreHouse.setText("");
        // Silent prefetch so a later map tap can use the cache. Failure is ignored, leaving the
        // cache null.
        loadDeviceMapData(false);
        loadData();
    }

    /**
     * 分别获取当前城市/仓库
     */
    private void loadData() {
        // Only one of three lists is used, checked in order: regions, stores, warehouses. Each
        // branch takes the first entry and sets only the field for its level.
        ApiCallHelper.call(this, mAccurateStockModel.currentCityOrWare(),
                bindToLifecycle(), true, new ApiCallback<JsonResponse<StoreWare>>() {
                    @Override
                    public void onNetworkSuccess(JsonResponse<StoreWare> response) {
                        if (response != null && response.getErrCode() == 0) {
                            mStoreWare = response.getData();
                            if (mStoreWare != null) {
                                // 优先使用Region -> Store -> Warehouse顺序
                                if (mStoreWare.getRegionList() != null && mStoreWare.getRegionList().size() > 1) {
                                    mCurEntity = mStoreWare.getRegionList().get(0);
                                    mRegionEntity = mCurEntity;
                                    // "-1" at region level is the nationwide choice, shown as a
                                    // fixed label instead of the entity name.
                                    if ("-1".equals(mCurEntity.getCode())) {
                                        mTvStoreHouse.setText("全国");
                                    } else {
                                        mTvStoreHouse.setText(mCurEntity.getName());
                                    }
                                } else if (mStoreWare.getStoreList() !=null && mStoreWare.getStoreList().size() > 0) {
                                    StoreEntity storeEntity = mStoreWare.getStoreList().get(0);
                                    // The first sub-store becomes the current entity. "-1" there
                                    // means the whole region, so a region entity is built from the
                                    // store's region fields and the city stays null.
                                    mCurEntity = storeEntity.getSubStoreList().get(0);
                                    if ("-1".equals(mCurEntity.getCode())) {
                                        CommonEntity regionEntity = new CommonEntity();
                                        regionEntity.setName(storeEntity.getRegionName());
                                        regionEntity.setCode(storeEntity.getRegionId());
                                        mRegionEntity = regionEntity;
                                        mTvStoreHouse.setText(storeEntity.getRegionName());
                                    } else {
                                        mCityEntity = mCurEntity;
                                        mTvStoreHouse.setText(mCurEntity.getName());
                                    }
                                } else if (mStoreWare.getWarehouseList() != null && mStoreWare.getWarehouseList().size() > 0) {
                                    WarehouseEntity warehouseEntity = mStoreWare.getWarehouseList().get(0);
                                    // Same pattern one level down. A "-1" sub-warehouse means the
                                    // whole store, so a city entity is built from the store's name
                                    // and code, and the warehouse stays null.
                                    mCurEntity = warehouseEntity.getSubWarehouseList().get(0);
                                    if ("-1".equals(mCurEntity.getCode())) {
                                        CommonEntity cityEntity = new CommonEntity();
                                        cityEntity.setName(warehouseEntity.getStoreName());
                                        cityEntity.setCode(warehouseEntity.getStoreCode());
                                        mCityEntity = cityEntity;
                                        mTvStoreHouse.setText(warehouseEntity.getStoreName());
                                    } else {
                                        mWarehouseEntity = mCurEntity;
                                        mTvStoreHouse.setText(mCurEntity.getName());
                                    }
                                }
                                // 获取库存统计信息
                                loadStockData();
                            } else {
                                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            }
                        } else {
                            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                    }

                    @Override
                    public void onNetworkFailed(Throwable throwable) {
                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    }
                });
    }

    /**
     * Sends whichever scope codes are set, with null for each unset level. Example: region R and
     * city C chosen, warehouse unset → stockDetail(R.code, C.code, null).
     */
    public void loadStockData() {
        String regionCode = null, cityCode = null, warehouseCode = null;
        if (mRegionEntity != null) {
            regionCode = mRegionEntity.getCode();
        }
        if (mCityEntity != null) {
            cityCode = mCityEntity.getCode();
        }
        if (mWarehouseEntity != null) {
            warehouseCode =  mWarehouseEntity.getCode();
        }
        ApiCallHelper.call(this, mAccurateStockModel.stockDetail(regionCode, cityCode, warehouseCode),
                bindToLifecycle(), false, new ApiCallback<JsonResponse<StockDetail>>() {
                    @Override
                    public void onNetworkSuccess(JsonResponse<StockDetail> response) {
                        // Data must be non-null before the three views are filled.
                        // initCategoryView is the call that switches the state view to content or
                        // empty.
                        if (response != null && response.getData() != null && response.getErrCode() == 0) {
                            mStockDetail = response.getData();
                            initStatisticsView(mStockDetail.getStatisticsList());
                            initCategoryView(mStockDetail.getDevList());
                            initRatioView(mStockDetail.getLeasePercent());
                        } else {
                            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                    }

                    @Override
                    public void onNetworkFailed(Throwable throwable) {
                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    }
                });
    }

    /**
     * Builds "<percent>%" with only the "%" at half size. Example: 75 → "75%", valueLen 2, strLen
     * 3, so the span covers index 2 to 3.
     */
    private void initRatioView(int percent) {
        mTvRentRatioLabel.setVisibility(View.VISIBLE);
        StringBuffer sb = new StringBuffer();
        sb.append(percent);
        int valueLen = sb.length();
        sb.append("%");
        int strLen = sb.length();
        SpannableString span = new SpannableString(sb);
        span.setSpan(new RelativeSizeSpan(0.5f), valueLen, strLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvRentRatio.setText(span);
        mBarRentRatio.setProgress(percent);
        // Three colour schemes: above 80 the high scheme; exactly 0 the empty scheme, which sets
        // no gradient; anything else, including 1 to 80, the low scheme.
        if (percent > 80) {
            mBarRentRatio.setCircleColor(getResources().getColor(R.color.rent_ratio_background));
            mBarRentRatio.setCircleProgressGradientColor(R.color.rent_ratio_start, R.color.rent_ratio_end);
            mTvRentRatio.setTextColor(getResources().getColor(R.color.rent_ratio_end));
        } else if (percent == 0){
            mBarRentRatio.setCircleColor(getResources().getColor(R.color.rent_ratio_empty_background));
            mTvRentRatio.setTextColor(getResources().getColor(R.color.gray_9797));
        } else {
            mBarRentRatio.setCircleColor(getResources().getColor(R.color.rent_ratio_low_background));
            mBarRentRatio.setCircleProgressGradientColor(R.color.rent_ratio_low_start, R.color.rent_ratio_low_end);
            mTvRentRatio.setTextColor(getResources().getColor(R.color.rent_ratio_low_end));
        }
    }

    /**
     * Rebuilds the adapter on every load. The state view shows empty for a null or empty list and
     * content otherwise.
     */
    private void initCategoryView(final List<StockShighCategory> devList) {
        if (devList == null || devList.size() == 0) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
        // The layout manager and decoration are added only on the first call, so repeated reloads
        // don't stack spacing decorations.
        if (mRecyclerCategory.getLayoutManager() == null) {
            mRecyclerCategory.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerCategory.addItemDecoration(new LinearSpacingItemDecoration(this, LinearLayoutManager.VERTICAL));
        }
        BaseQuickAdapter<StockShighCategory, BaseViewHolder> adapter = new BaseQuickAdapter<StockShighCategory, BaseViewHolder>(R.layout.layout_stock_category_item, devList) {
            @Override
            protected void convert(BaseViewHolder helper, StockShighCategory item) {
                // 高度+名称
                StringBuffer sb = new StringBuffer();
                // Renders "<height>米 <name>" with just the height text enlarged 1.2×. hightLen
                // marks where the height ends.
                sb.append(item.getShigh());
                int hightLen = sb.length();
                sb.append("米 ");
                sb.append(item.getCategoryName());
                SpannableStringBuilder span = new SpannableStringBuilder(sb);
                span.setSpan(new RelativeSizeSpan(1.2f), 0, hightLen , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_stock_category, span);

                // 可租
                SpannableStringBuilder kzSpan = new SpannableStringBuilder();
                kzSpan.append("可租 ");
                // A zero available count is drawn in red to flag that nothing can be rented.
                if (item.getKzDevCount() == 0) {
                    SpannableString spanEx = new SpannableString(StringUtils.toString(item.getKzDevCount()));
                    spanEx.setSpan(new ForegroundColorSpan(Color.RED), 0, spanEx.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    kzSpan.append(spanEx);
                } else {
                    kzSpan.append(StringUtils.toString(item.getKzDevCount()));
                }
                kzSpan.append(" / ");
                helper.setText(R.id.tv_stock_kz, kzSpan);

                SpannableStringBuilder ysSpan = new SpannableStringBuilder();
                StringBuffer ysSb = new StringBuffer();
                // 已锁
                ysSb.append("已锁 ");
                ysSb.append(StringUtils.toString(item.getYsDevCount()));
                // The locked count becomes a link only when it is above zero. A zero count is
                // plain text.
                if (item.getYsDevCount() == 0) {
                    ysSpan.append(ysSb);
                } else {
                    SpannableString spanEx = new SpannableString(ysSb.toString());
                    spanEx.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // The category comes from the TextView's tag, set below for the row
                            // being bound. Because views are recycled, the tag is rewritten on
                            // each bind of a non-zero row.
                            mStockNavigator.navigateToAccurateStockLockList(
                                    mRegionEntity,
                                    mCityEntity,
                                    mWarehouseEntity,
                                    (StockShighCategory) widget.getTag()
                            );
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(R.color.blue_02a8));
                            ds.setUnderlineText(true);
                        }
                    }, 0, ysSb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    TextView tvYs = helper.getView(R.id.tv_stock_ys);
                    // Without LinkMovementMethod, a ClickableSpan inside a TextView receives no
                    // clicks.
                    tvYs.setMovementMethod(LinkMovementMethod.getInstance());
                    // 点击时通过tag取得当前分类
                    tvYs.setTag(item);
                    ysSpan.append(spanEx);
                }
                helper.setText(R.id.tv_stock_ys, ysSpan);
                // 整备
                SpannableStringBuilder zbSpan = new SpannableStringBuilder();
                zbSpan.append(" / ");
                zbSpan.append("整备 ");
                zbSpan.append(StringUtils.toString(item.getZbDevCount()));
                helper.setText(R.id.tv_stock_zb, zbSpan);
                // Registers the row container for child clicks. The listener below opens the stock
                // list for devList.get(position) in the current scope.
                helper.addOnClickListener(R.id.rl_stock_category);
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mStockNavigator.navigateToAccurateStockList(
                        mRegionEntity,
                        mCityEntity,
                        mWarehouseEntity,
                        devList.get(position)
                );
            }
        });
        mRecyclerCategory.setAdapter(adapter);
    }

    private void initStatisticsView(List<Statistics> statisticsList) {
        // Three-column grid. As in the category list, the manager and decoration are set once.
        if (mRecyclerStatistics.getLayoutManager() == null) {
            mRecyclerStatistics.setLayoutManager(new GridLayoutManager(this, 3));
            mRecyclerStatistics.addItemDecoration(new LinearSpacingItemDecoration(this, LinearLayoutManager.HORIZONTAL));
        }
        mRecyclerStatistics.setAdapter(new BaseQuickAdapter<Statistics, BaseViewHolder>(R.layout.layout_stock_statistics_item, statisticsList) {
            @Override
            protected void convert(BaseViewHolder helper, Statistics item) {
                // The keys "cjCount" and "dbCount" show a "- -" placeholder instead of their
                // value.
                if ("cjCount".equals(item.getColKey()) || "dbCount".equals(item.getColKey())) {
                    helper.setText(R.id.tv_stock_statistics_num, "- -");
                } else {
                    helper.setText(R.id.tv_stock_statistics_num, StringUtils.toString(item.getColValue()));
                }
                // The zero check reads the value even for placeholder rows, so those turn grey
                // when their value is 0.
                if (item.getColValue() == 0) {
                    helper.setTextColor(R.id.tv_stock_statistics_num, getResources().getColor(R.color.gray_9797));
                }
                helper.setText(R.id.tv_stock_statistics_name, item.getColName());
            }
        });
    }

    /**
     * 获取设备地理位置
     */
    private void loadDeviceMapData(final boolean isIntent) {
        // isIntent does two jobs: it is passed as ApiCallHelper's flag and decides whether success
        // also opens the map. Only a successful response replaces the cache.
        ApiCallHelper.call(this, mStockModel.getDevicePosition(1, null), bindToLifecycle(), isIntent,
                new ApiCallback<JsonResponse<List<DeviceCoordinate>>>() {
            @Override
            public void onNetworkSuccess(JsonResponse<List<DeviceCoordinate>> response) {
                if(response != null && response.isSuccess()) {
                    mDeviceMapData = response.getData();
                    if(isIntent) {
                        //跳转设备地图
                        navigator.navigateToDeviceMap(1,null,
                                mDeviceMapData);
                    }
                }
            }

            @Override
            public void onNetworkFailed(Throwable throwable) {

            }
        });
    }

    /**
     * Clears all four fields, then applies region, city and warehouse in that order. mCurEntity
     * ends as the last accepted one. A "-1" region is kept, but a "-1" city or warehouse counts as
     * unset. Example: region R, city "-1", warehouse W → region R, city null, warehouse W, current
     * W.
     */
    public void closeDrawer(CommonEntity region, CommonEntity city, CommonEntity warehouse) {
        mCurEntity = null;
        mWarehouseEntity = null;
        mCityEntity = null;
        mRegionEntity = null;
        // 重选
        if (region != null ) {
            mCurEntity = region;
            mRegionEntity = region;
        }
        if (city != null && !"-1".equals(city.getCode()) ){
            mCurEntity = city;
            mCityEntity = city;
        }
        if (warehouse != null && !"-1".equals(warehouse.getCode())){
            mCurEntity = warehouse;
            mWarehouseEntity = warehouse;
        }
        // The nationwide label applies only when the region alone is set and its code is "-1".
        // Otherwise the current entity's name is shown. If nothing was chosen, the header text is
        // left unchanged.
        if (mRegionEntity != null && mCityEntity == null && mWarehouseEntity == null && "-1".equals(mRegionEntity.getCode())) {
            mTvStoreHouse.setText("全国");
        } else if (mCurEntity != null){
            mTvStoreHouse.setText(mCurEntity.getName());
        }
        mDrawerLayout.closeDrawer(mDrawerContent);
        // With no selection at all, the drawer still closes but nothing reloads. Otherwise the
        // ring and grid are reset before the request.
        if (mCurEntity != null) {
            initRatioView(0);
            initStatisticsView(null);
            // 切换标签后，转loading
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            loadStockData();
        }
    }
}
