/*
 * Shows a picker list of device categories for the "shigh" and "category" values passed in the
 * starting intent. initView reads those extras, sets up the list and then requests the categories
 * through the injected AccurateStockModel. The reply replaces the adapter's data. Tapping a row's
 * main layout posts that DeviceCategory on the bus, tagged with this activity's route path, and
 * closes the screen. mAccurateStockModel must already be injected when loadShighCategory runs.
 */
package com.torrilin.torrilin.stock.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.kennyc.view.MultiStateView;
import com.solmeren.base.bus.BusEvent;
import com.solmeren.base.bus.BusManager;
import com.solmeren.http.ApiCallHelper;
import com.solmeren.http.ApiCallback;
import com.solmeren.http.entity.JsonResponse;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.stock.api.AccurateStockModel;
import com.torrilin.torrilin.stock.data.DeviceCategory;
import com.torrilin.torrilin.util.ComponentManager;
import com.torrilin.torrilin.widget.divider.LinearSpacingItemDecoration;

import java.util.List;

import javax.inject.Inject;

@Route(path = "/activity/device/shigh_category")
public class ShighCategoryListActivity extends BaseActivity {

    @Inject
    AccurateStockModel mAccurateStockModel;

    @BindView(R.id.multistateview)
    MultiStateView mMultiStateView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Either value is null if the intent lacks that extra. It is passed to the request unchanged.
     */
    private String mShigh, mCategory;

    /**
     * Each row shows the combined shigh and category name. addOnClickListener marks
     * layout_main_item as a child-click target, which is the only click the listener in initView
     * receives.
     */
    private BaseQuickAdapter mAdapter = new BaseQuickAdapter<DeviceCategory, BaseViewHolder>(R.layout.item_common) {
        @Override
        protected void convert(BaseViewHolder helper, DeviceCategory item) {
            helper.setText(R.id.tv_item_name, item.getShighNameAndCategoryName());
            helper.addOnClickListener(R.id.layout_main_item);
        }
    };

    @Override
    protected void initInjector() {
        super.initInjector();
        // The stock component sets mAccurateStockModel, so this must run before any load.
        ComponentManager.getStockApiComponent().inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shigh_category;
    }

    @Override
    protected CharSequence getTitleName() {
        return "高度类型";
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        mShigh = intent.getStringExtra("shigh");
        mCategory = intent.getStringExtra("category");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        // position indexes the adapter's current data. The instanceof check skips anything that is
        // not a DeviceCategory.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List list = mAdapter.getData();
                Object obj = list.get(position);
                if (obj instanceof DeviceCategory) {
                    DeviceCategory item = (DeviceCategory) obj;
                    // The event tag is the same string as this activity's @Route path. The item is
                    // carried as the payload, and finish() follows at once.
                    BusManager.post(new BusEvent("/activity/device/shigh_category", item));
                    finish();
                }
            }
        });
        // The load starts only after the adapter is attached, so setNewData in the callback lands
        // in a visible list.
        loadShighCategory();
    }

    private void loadShighCategory() {
        // bindToLifecycle() ties the request to this activity's lifecycle. All three inputs are
        // evaluated here, so mShigh and mCategory must be read before this call.
        ApiCallHelper.call(mAccurateStockModel.deviceCategory(mShigh, mCategory), bindToLifecycle(), new ApiCallback<JsonResponse<List<DeviceCategory>>>() {
            @Override
            public void onNetworkSuccess(JsonResponse<List<DeviceCategory>> response) {
                // A null response or any nonzero errCode switches to the empty state and leaves
                // the current list as it was.
                if (response == null || response.getErrCode() != 0) {
                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    return;
                }
                // Otherwise the view switches to the content state and the list is replaced
                // wholesale with the returned data.
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                mAdapter.setNewData(response.getData());
            }

            @Override
            public void onNetworkFailed(Throwable e) {
                // A transport failure gives the same empty state as an error reply. Nothing
                // retries, and old rows stay in the adapter.
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            }
        });
    }
}
