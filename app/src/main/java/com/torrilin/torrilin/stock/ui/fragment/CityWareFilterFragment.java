/*
 * Builds a filter panel where stock is narrowed by region, then city, then warehouse, and hands
 * the result to the hosting AccurateStockActivity. The StoreWare passed in the arguments supplies
 * three lists. initView shows one starting row, and each row's click listener clears the rows
 * below it and builds the next row from the list entry whose code matches the selection. The
 * listeners share the selected entities and the fields mCityIndex and mWarehouseIndex, which tell
 * the next listener which parent entry to read. Reset clears the selections, and confirm sends all
 * three entities, any of which may be null.
 */
package com.torrilin.torrilin.stock.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseFragment;
import com.torrilin.torrilin.entity.element.CommonEntity;
import com.torrilin.torrilin.stock.data.StoreEntity;
import com.torrilin.torrilin.stock.data.StoreWare;
import com.torrilin.torrilin.stock.data.WarehouseEntity;
import com.torrilin.torrilin.stock.ui.AccurateStockActivity;
import com.torrilin.torrilin.stock.ui.adapter.StockFilterAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * 城市 仓库筛选
 */
public class CityWareFilterFragment extends BaseFragment {

    /**
     * Argument keys; the region, city and warehouse entries are set only by the four-argument
     * getInstance.
     */
    public static final String BUNDLE_CITY_WARE = "cityWare";
    public static final String BUNDLE_REGION = "region";
    public static final String BUNDLE_CITY = "city";
    public static final String BUNDLE_WAREHOUSE = "warehouse";

    public static final String TITLE_REGION = "地区";
    public static final String TITLE_CITY = "城市";
    public static final String TITLE_WAREHOUSE = "仓库";
    /**
     * Passed to adapters for city and warehouse rows built after a click, while rows built in
     * initView pass an empty string instead.
     */
    public static final String FILTER_CITY_ALL = "全部";
    /**
     * Code of the "all" entry at each level; choosing it stops the cascade at that level.
     */
    public static final String CODE_ALL = "-1";
    @BindView(R.id.btn_reset)
    Button mBtnReset;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.layout_filter)
    LinearLayout mLayoutFilter;
    @BindView(R.id.layout_filter_region)
    LinearLayout mLayoutFilterRegion;
    @BindView(R.id.layout_filter_city)
    LinearLayout mLayoutFilterCity;
    @BindView(R.id.layout_filter_warehouse)
    LinearLayout mLayoutFilterWarehouse;

    StockFilterAdapter mRegionAdapter;
    StockFilterAdapter mStoreAdapter;
    StockFilterAdapter mWarehouseAdapter;

    /**
     * Read once from mStoreWare in initView; the listeners index into these lists by position.
     */
    List<CommonEntity> regions;
    List<StoreEntity> stores;
    List<WarehouseEntity> warehouses;

    /**
     * Current selection at each level, null when nothing is chosen; confirmFilter sends exactly
     * these three values.
     */
    CommonEntity mRegionEntity;
    CommonEntity mCityEntity;
    CommonEntity mWarehouseEntity;

    private Context mContext;
    private StoreWare mStoreWare;
    private int mRegionIndex;
    /**
     * Both indexes start at 0, which matches the starting rows initView builds from stores.get(0)
     * and warehouses.get(0), so the city and warehouse listeners still find their parent entry
     * when no earlier row was clicked.
     */
    private int mCityIndex;
    private int mWarehouseIndex;

    /**
     * 设置区域 城市 仓库显示
     *
     * @param storeWare 仓库
     * @return CityWareFilterFragment
     */
    public static CityWareFilterFragment getInstance(StoreWare storeWare) {
        // No prior selection is stored, so the three entities start as null.
        CityWareFilterFragment fragment = new CityWareFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_CITY_WARE, storeWare);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 设置选中 区域 城市 仓库
     *
     * @param storeWare       仓库
     * @param regionEntity    区域
     * @param cityEntity      城市
     * @param warehouseEntity 仓库
     * @return CityWareFilterFragment
     */
    public static CityWareFilterFragment getInstance(
            StoreWare storeWare, CommonEntity regionEntity, CommonEntity cityEntity, CommonEntity warehouseEntity) {
        // Carries an earlier selection, so confirming without any new click sends the same three
        // entities back.
        CityWareFilterFragment fragment = new CityWareFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_CITY_WARE, storeWare);
        bundle.putSerializable(BUNDLE_REGION, regionEntity);
        bundle.putSerializable(BUNDLE_CITY, cityEntity);
        bundle.putSerializable(BUNDLE_WAREHOUSE, warehouseEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_stock_filter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building the adapters and grid layout managers.
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mStoreWare = getArguments().getParcelable(BUNDLE_CITY_WARE);
            Serializable serialRegion = getArguments().getSerializable(BUNDLE_REGION);
            Serializable serialCity = getArguments().getSerializable(BUNDLE_CITY);
            Serializable serialWarehouse = getArguments().getSerializable(BUNDLE_WAREHOUSE);
            // The instanceof checks also cover the one-argument getInstance, where these keys are
            // absent and getSerializable returns null.
            if (serialRegion instanceof CommonEntity) {
                mRegionEntity = (CommonEntity) serialRegion;
            }
            if (serialCity instanceof CommonEntity) {
                mCityEntity = (CommonEntity) serialCity;
            }
            if (serialWarehouse instanceof CommonEntity) {
                mWarehouseEntity = (CommonEntity) serialWarehouse;
            }
        }
        // Lets initView call the getters safely; the lists themselves may still be null, which
        // initView checks.
        if (mStoreWare == null) {
            mStoreWare = new StoreWare();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        regions = mStoreWare.getRegionList();
        stores = mStoreWare.getStoreList();
        warehouses = mStoreWare.getWarehouseList();
        // Only one row is shown at first: regions when there are more than one, otherwise the
        // first store's cities, otherwise the first warehouse's sub list. For example, with one
        // region and two stores, the region row is skipped and the city row lists stores.get(0)'s
        // sub stores.
        if (regions != null && regions.size() > 1) {
            mRegionAdapter = new StockFilterAdapter(mContext, regions, "");
            mRegionAdapter.setOnItemClickListener(mRegionListener);
            mLayoutFilterRegion.addView(addFilterView(TITLE_REGION, mRegionAdapter));
        } else if (stores != null && stores.size() > 0) {
            mStoreAdapter = new StockFilterAdapter(mContext, stores.get(0).getSubStoreList(), "");
            mStoreAdapter.setOnItemClickListener(mCityListener);
            mLayoutFilterCity.addView(addFilterView(TITLE_CITY, mStoreAdapter));
        } else if (warehouses != null && warehouses.size() > 0) {
            mWarehouseAdapter = new StockFilterAdapter(mContext, warehouses.get(0).getSubWarehouseList(), "");
            mWarehouseAdapter.setOnItemClickListener(mWarehouseListener);
            mLayoutFilterWarehouse.addView(addFilterView(TITLE_WAREHOUSE, mWarehouseAdapter));
        }
    }

    public View addFilterView(String label, StockFilterAdapter filterAdapter) {
        // Each row is a label above a three-column grid, and the caller adds the returned view to
        // the matching container.
        View view = getLayoutInflater().inflate(R.layout.layout_stock_filter, null);
        TextView textView = view.findViewById(R.id.tv_filter_label);
        textView.setText(label);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_filter);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(filterAdapter);
        filterAdapter.notifyDataSetChanged();
        return view;
    }

    private StockFilterAdapter.CheckItemClickListener mRegionListener = new StockFilterAdapter.CheckItemClickListener() {
        @Override
        public void onItemClick(int position, String name) {
            // A new region invalidates the lower levels, so the city and warehouse entities and
            // rows are cleared before anything is rebuilt.
            mRegionIndex = position;
            mRegionEntity = regions.get(position);
            mCityEntity = null;
            mWarehouseEntity = null;
            mLayoutFilterCity.removeAllViews();
            mLayoutFilterWarehouse.removeAllViews();
            // Choosing the "all" region builds no city row.
            if (CODE_ALL.equals(mRegionEntity.getCode())) {
                mCityIndex = -1;
                mWarehouseIndex = -1;
                return;
            }
            // A city row is added for every store whose region id equals the region code, and
            // mCityIndex ends at the last match, which the city listener then reads.
            for (StoreEntity storeEntity : stores) {
                if (!mRegionEntity.getCode().equals(storeEntity.getRegionId())) {
                    continue;
                }
                mCityIndex = stores.indexOf(storeEntity);
                mStoreAdapter = new StockFilterAdapter(mContext, storeEntity.getSubStoreList(), FILTER_CITY_ALL);
                mStoreAdapter.setOnItemClickListener(mCityListener);
                mLayoutFilterCity.addView(addFilterView(TITLE_CITY, mStoreAdapter));

            }
        }
    };

    private StockFilterAdapter.CheckItemClickListener mCityListener = new StockFilterAdapter.CheckItemClickListener() {
        @Override
        public void onItemClick(int position, String text) {
            // position is an index into the sub list of stores.get(mCityIndex).
            StoreEntity storeEntity = stores.get(mCityIndex);
            mCityEntity = storeEntity.getSubStoreList().get(position);
            mWarehouseEntity = null;
            mLayoutFilterWarehouse.removeAllViews();
            // For the "all" city, the region is replaced by one built from the store's region name
            // and id, so confirm still sends a region even when the region row was never shown.
            if (CODE_ALL.equals(mCityEntity.getCode())) {
                mWarehouseIndex = -1;
                CommonEntity regionEntity = new CommonEntity();
                regionEntity.setName(storeEntity.getRegionName());
                regionEntity.setCode(storeEntity.getRegionId());
                mRegionEntity = regionEntity;
                return;
            }
            // Without a warehouse list, city is the deepest level.
            if (warehouses == null) {
                return;
            }
            for (WarehouseEntity warehouseEntity : warehouses) {
                if (!mCityEntity.getCode().equals(warehouseEntity.getStoreCode())) {
                    continue;
                }
                // Because the container is cleared inside the loop, when several warehouse entries
                // share the store code only the last one's row stays, and mWarehouseIndex points
                // to that entry.
                mLayoutFilterWarehouse.removeAllViews();
                mWarehouseIndex = warehouses.indexOf(warehouseEntity);
                mWarehouseAdapter = new StockFilterAdapter(mContext, warehouseEntity.getSubWarehouseList(), FILTER_CITY_ALL);
                mWarehouseAdapter.setOnItemClickListener(mWarehouseListener);
                mLayoutFilterWarehouse.addView(addFilterView(TITLE_WAREHOUSE, mWarehouseAdapter));
            }
        }
    };

    private StockFilterAdapter.CheckItemClickListener mWarehouseListener = new StockFilterAdapter.CheckItemClickListener() {
        @Override
        public void onItemClick(int position, String text) {
            // The parent entry was chosen by the city listener, or is the default index 0 when the
            // starting row came from warehouses.get(0).
            WarehouseEntity warehouseEntity = warehouses.get(mWarehouseIndex);
            mWarehouseEntity = warehouseEntity.getSubWarehouseList().get(position);
            // For the "all" warehouse, mWarehouseEntity keeps the "all" entry, and the city is
            // replaced by one built from the parent's store name and code.
            if (CODE_ALL.equals(mWarehouseEntity.getCode())) {
                CommonEntity cityEntity = new CommonEntity();
                cityEntity.setName(warehouseEntity.getStoreName());
                cityEntity.setCode(warehouseEntity.getStoreCode());
                mCityEntity = cityEntity;
            }
        }
    };

    @OnClick(R.id.btn_reset)
    public void resetFilter() {
        // Adapters are null for rows that were never built. Rows already on screen stay, and the
        // index fields keep their values; only the adapters are asked to reset and the selected
        // entities are cleared.
        if (mRegionAdapter != null) {
            mRegionAdapter.reset();
        }
        if (mStoreAdapter != null) {
            mStoreAdapter.reset();
        }
        if (mWarehouseAdapter != null) {
            mWarehouseAdapter.reset();
        }
        mRegionEntity = null;
        mCityEntity = null;
        mWarehouseEntity = null;
    }

    @OnClick(R.id.btn_confirm)
    public void confirmFilter() {
        // Results are sent only when the host is AccurateStockActivity; under any other host the
        // click does nothing.
        if (getActivity() instanceof AccurateStockActivity) {
            AccurateStockActivity stockActivity = (AccurateStockActivity) getActivity();
            stockActivity.closeDrawer(mRegionEntity, mCityEntity, mWarehouseEntity);
        }
    }
}
