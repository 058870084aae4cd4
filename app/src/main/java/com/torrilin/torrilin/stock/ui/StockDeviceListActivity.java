/*
 * Shows a paged list of devices for one stock scope (a region, city or warehouse, plus a
 * category), with a row of per-status counts above it and a text summary below. initView reads the
 * scope from the intent, wires the two adapters, pull-to-refresh and load-more, then calls
 * loadData(true). loadData sends the scope, the selected status mCurrStatus and a page number. Its
 * results go to onSuccessData or onFailedData, which share mPageNo and isLastPage with
 * onLoadMoreRequested. Tapping a count cell changes mCurrStatus and reloads from page 1, and
 * tapping a device opens its detail screen.
 */
package com.torrilin.torrilin.stock.ui;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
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
import com.torrilin.torrilin.entity.element.CommonEntity;
import com.torrilin.torrilin.stock.api.AccurateStockModel;
import com.torrilin.torrilin.stock.data.DeviceBean;
import com.torrilin.torrilin.stock.data.DeviceList;
import com.torrilin.torrilin.stock.data.Statistics;
import com.torrilin.torrilin.stock.data.StockDevice;
import com.torrilin.torrilin.stock.data.StockShighCategory;
import com.torrilin.torrilin.util.StringUtils;
import com.torrilin.torrilin.widget.divider.LinearSpacingItemDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import javax.inject.Inject;

/**
 * 精确库存--》设备列表
 */

@Route(path ="/activity/stock_device_list")
public class StockDeviceListActivity extends StockBaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * The bound views are assigned by the view binding class and set back to null by its unbind.
     */
    @BindView(R.id.refresh)
    PtrClassicFrameLayout mRefreshLayout;

    @BindView(R.id.msv_state)
    MultiStateView mMultiStateView;

    @BindView(R.id.recycler_device)
    RecyclerView mRecyclerDevice;

    @BindView(R.id.recyler_device_statistics)
    RecyclerView mRecyclerStatistics;

    @BindView(R.id.tv_stock_description)
    TextView mTvStockDescription;

    /**
     * Filled by the members injector during initInjector, so it is set before initView calls
     * loadData.
     */
    @Inject
    AccurateStockModel mAccurateStockModel;

    private CommonEntity mRegionEntity;
    private CommonEntity mCityEntity;
    private CommonEntity mWarehouseEntity;
    /**
     * Never null after initView, which creates a default instance when the intent has none,
     * because getTitleName and loadData read it without checks.
     */
    private StockShighCategory mShighCategory;
    /**
     * One object shared by every statistics cell; onSuccessData replaces it before rebinding the
     * adapter, so all cells take the new width together.
     */
    private ConstraintLayout.LayoutParams mStatisticsParams;

    /**
     * Page last requested: loadData sets it before each call and onFailedData steps it back when a
     * later page fails.
     */
    int mPageNo = 1;
    /**
     * Taken from the server's last-page flag, but only when the device total is above zero;
     * onLoadMoreRequested reads it to stop paging.
     */
    boolean isLastPage = false;

    /**
     * Status keys matched against Statistics.getColKey to choose the highlighted cell and against
     * a device's current status to choose its color.
     */
    public static final String COUNT_ALL = "-1";
    public static final String COUNT_DZ = "0";
    public static final String COUNT_DJC = "1";
    public static final String COUNT_ZB = "2";
    public static final String COUNT_ZZ = "3";
    public static final String COUNT_BT = "4";

    /**
     * Status filter sent with every request; starting at COUNT_DZ, the first load and the first
     * highlighted cell use that key.
     */
    private String mCurrStatus = COUNT_DZ;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_stock_device_list;
    }

    @Override
    protected CharSequence getTitleName() {
        // The title uses the most specific scope given: warehouse, then city, then region, with
        // region code "-1" shown as a fixed label. For example, with only a region named A and a
        // category whose shigh name is X and category name Y, the title is "A X Y".
        StringBuffer bufferTitle = new StringBuffer();
        if(mWarehouseEntity !=null){
            bufferTitle.append(mWarehouseEntity.getName());
            bufferTitle.append(" ");
        }else if(mCityEntity != null){
            bufferTitle.append(mCityEntity.getName());
            bufferTitle.append(" ");
        }else if(mRegionEntity !=null){
            if("-1".equals(mRegionEntity.getCode())){
                bufferTitle.append("全国");
            }else{
                bufferTitle.append(mRegionEntity.getName());
            }
            bufferTitle.append(" ");
        }

        bufferTitle.append(mShighCategory.getShighName());
        bufferTitle.append(" ");
        bufferTitle.append(mShighCategory.getCategoryName());
        return bufferTitle.toString();
    }

    @Override
    protected void initInjector() {
        // The base set-up runs first, then the stock component fills mAccurateStockModel.
        super.initInjector();
        getStockApiComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        // Any of the three scope extras may be absent, in which case loadData sends null for that
        // code.
        mRegionEntity = (CommonEntity) intent.getSerializableExtra("regionEntity");
        mCityEntity = (CommonEntity) intent.getSerializableExtra("cityEntity");
        mWarehouseEntity = (CommonEntity) intent.getSerializableExtra("warehouseEntity");
        mShighCategory = intent.getParcelableExtra("shighCategory");
        if(mShighCategory ==null)mShighCategory = new StockShighCategory();
        // Initial cell width, kept until a response with at least one statistics entry gives a new
        // one.
        mStatisticsParams = new ConstraintLayout.LayoutParams(getResources().getDisplayMetrics().densityDpi * 20, ConstraintLayout.LayoutParams.WRAP_CONTENT);

        mRecyclerStatistics.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerStatistics.addItemDecoration(new LinearSpacingItemDecoration(this, LinearLayoutManager.HORIZONTAL));
        mStatisticsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A failure reading the tapped entry is printed and the reload is skipped.
                try {
                    List<Statistics> statisticsList = adapter.getData();
                    mCurrStatus = statisticsList.get(position).getColKey();
                    // A new status restarts at page 1, so the device list is replaced rather than
                    // appended to.
                    loadData(true);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });


        mRecyclerDevice.setLayoutManager(new LinearLayoutManager(this));

        mDeviceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<DeviceBean> devices = adapter.getData();
                DeviceBean device = devices.get(position);
                // Both identities of the tapped device are passed to its detail screen.
                navigator.navigateToDeviceInfo(device.getSelfIdentity(),device.getIdentity());
            }
        });
        mRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only while the device list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerDevice, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true);
            }
        });
        // The adapter calls onLoadMoreRequested when the device list is scrolled to its end.
        mDeviceAdapter.setOnLoadMoreListener(this,mRecyclerDevice);

        loadData(true);
    }


    private void loadData(boolean isFirstLoad){
        String regionCode = null,cityCode = null, warehouseCode = null;
        if(mRegionEntity!=null)
            regionCode = mRegionEntity.getCode();
        if(mCityEntity!=null)
            cityCode = mCityEntity.getCode();
        if(mWarehouseEntity!=null)
            warehouseCode = mWarehouseEntity.getCode();
        // For example, after page 2 a load-more asks for page 3, while a refresh or a status
        // change asks for page 1.
        mPageNo = isFirstLoad ? 1 : mPageNo+1;

        ApiCallHelper.call(this,
                mAccurateStockModel.stockDevice(
                        regionCode, cityCode, warehouseCode, mCurrStatus,
                        mShighCategory.getShigh(), mShighCategory.getCategory(),
                        mPageNo
                ),bindToLifecycle(),false, new ApiCallback<JsonResponse<StockDevice>>() {
            @Override
            public void onNetworkSuccess(JsonResponse<StockDevice> stockDeviceJsonResponse) {
                // Only a response with error code 0 updates the screen. Any other code, or a
                // network failure, leaves the list as it is and only finishes the refresh header
                // and load-more footer.
                if(stockDeviceJsonResponse.getErrCode()==0){
                    onSuccessData(stockDeviceJsonResponse.getData());
                }else{
                    onFailedData();
                }
            }

            @Override
            public void onNetworkFailed(Throwable throwable) {
                onFailedData();
            }
        });
    }

    private void onFailedData(){
        // Undoes the increment from loadData so the next load-more asks for the same page again: a
        // failed page 3 sets it back to 2, and the retry asks for 3. Page 1 stays 1.
        if(mPageNo>1) mPageNo--;
        mRefreshLayout.refreshComplete();
        // Shows the load-more footer's failed state so the user can retry.
        mDeviceAdapter.loadMoreFail();
    }

    private void onSuccessData(StockDevice data){
        // An exception while applying the response is printed, and the remaining steps of this
        // method are skipped.
        try {
            // Each statistics cell gets an equal share of the screen width. For example, 1080 px
            // across 5 entries gives 216 px each. An empty statistics list keeps the current width.
            int statisticsWidth = data.getStatisticsList().isEmpty() ? mStatisticsParams.width : (getResources().getDisplayMetrics().widthPixels)/data.getStatisticsList().size();
            // A new params object rather than a change to the old one, so the rebind in setAdapter
            // applies the width to every cell.
            mStatisticsParams = new ConstraintLayout.LayoutParams(statisticsWidth, ConstraintLayout.LayoutParams.WRAP_CONTENT);

            mStatisticsAdapter.setNewData(data.getStatisticsList());
            // Setting the adapter again rebinds every cell, so the highlight follows the current
            // mCurrStatus.
            mRecyclerStatistics.setAdapter(mStatisticsAdapter);

            DeviceList devs = data.getDevList();
            // A total of zero shows the empty state and leaves the adapter's rows and isLastPage
            // as they were.
            if(devs.getTotal() == 0){
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            }else{
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                isLastPage = data.getDevList().isLastPage();
                // The page number in the response, not mPageNo, decides between replacing and
                // appending the rows.
                if(data.getDevList().getPageNum()==1)
                    mDeviceAdapter.setNewData(data.getDevList().getList());
                else
                    mDeviceAdapter.addData(data.getDevList().getList());
                // Attached once: attaching again after each page resets the list to its top.
                if(mRecyclerDevice.getAdapter() != mDeviceAdapter)
                    mRecyclerDevice.setAdapter(mDeviceAdapter);
            }
            // Summary line built from three counts in the response, followed by a fixed note.
            StringBuffer buffer = new StringBuffer();
            buffer.append("待租");buffer.append(data.getDzCount());
            buffer.append("-已锁");buffer.append(data.getYsCount());
            buffer.append("=可租");buffer.append(data.getKzCount());
            buffer.append(" (\"已锁\"只锁定数量，并不关联设备)");

            mTvStockDescription.setText(buffer.toString());
            mTvStockDescription.setVisibility(View.VISIBLE);

            // Both the refresh header and the load-more footer are finished, whichever of them
            // started this load.
            mRefreshLayout.refreshComplete();

            mDeviceAdapter.loadMoreComplete();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // On the last page no request is made; the end state is posted to the list's message
        // queue, so it runs after this callback returns.
        if(isLastPage){
            mRecyclerDevice.post(new Runnable() {
                @Override
                public void run() {
                    mDeviceAdapter.loadMoreEnd();
                }
            });
        }else{
            // False makes loadData ask for the page after mPageNo.
            loadData(false);

        }

    }
    /**
     * Each count cell shows a value and a name, and is blue when its key equals mCurrStatus and
     * gray otherwise. All cells use the shared mStatisticsParams. A click on layout_statistics
     * reaches the listener set in initView.
     */
    private BaseQuickAdapter mStatisticsAdapter = new BaseQuickAdapter<Statistics, BaseViewHolder>(R.layout.layout_stock_statistics_item) {
        @Override
        protected void convert(BaseViewHolder helper, Statistics item) {
            helper.setText(R.id.tv_stock_statistics_num, StringUtils.toString(item.getColValue()));
            helper.setText(R.id.tv_stock_statistics_name,StringUtils.toString(item.getColName()));
            TextView tvNum = helper.getView(R.id.tv_stock_statistics_num);
            TextView tvName = helper.getView(R.id.tv_stock_statistics_name);
            // The name size is set in code on every bind.
            tvName.setTextSize(13);

            if(!mCurrStatus.equals(item.getColKey())){
                tvNum.setTextColor(getResources().getColor(R.color.gray_9797));
                helper.setTextColor(R.id.tv_stock_statistics_name,getResources().getColor(R.color.gray_9797));
            }else{
                tvNum.setTextColor(getResources().getColor(R.color.blue_02a8));
                helper.setTextColor(R.id.tv_stock_statistics_name,getResources().getColor(R.color.blue_02a8));
            }
            helper.getView(R.id.layout_statistics).setLayoutParams(mStatisticsParams);
            helper.addOnClickListener(R.id.layout_statistics);
        }
    };

    /**
     * Each device row has a two-part identity line, a colored status at the right, and a line with
     * warehouse, brand and product identity. A click on layout_device_item reaches the listener
     * set in initView.
     */
    private BaseQuickAdapter mDeviceAdapter = new BaseQuickAdapter<DeviceBean, BaseViewHolder>(R.layout.layout_stock_device_item) {
        @Override
        protected void convert(BaseViewHolder helper, DeviceBean item) {

            StringBuffer buffer = new StringBuffer();
            // A device with no self identity shows a string resource in its place.
            if(TextUtils.isEmpty(item.getSelfIdentity())) {
                buffer.append(getString(R.string.device_self_identity_empty));
            }else{
                buffer.append(item.getSelfIdentity());
            }
            // firstEnd marks the end of the first part, which gets the larger, darker style.
            int firstEnd = buffer.length();

            buffer.append("    ");

            // The second span starts on the last of the four spaces. For example, with self
            // identity "AB" and identity "XYZ": firstEnd is 2, secondStart is 5 and secondEnd is
            // 9, so the spans cover [0,2) and [5,9).
            int secondStart = buffer.length()-1;

            buffer.append(item.getIdentity());
            int secondEnd = buffer.length();

            SpannableString spannableLefTop = new SpannableString(buffer);
            spannableLefTop.setSpan(new RelativeSizeSpan(1.3f), 0, firstEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableLefTop.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_3333)), 0, firstEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableLefTop.setSpan(new RelativeSizeSpan(1.0f), secondStart, secondEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableLefTop.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_6666)), secondStart, secondEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            helper.setText(R.id.tv_stock_device_left_top,spannableLefTop);


            // New params on each bind anchor the status between the top of the first line and the
            // bottom of the second, at the item's right edge. The 15 dp margin becomes 30 px at a
            // density of 2.0.
            ConstraintLayout.LayoutParams container = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,ConstraintLayout.LayoutParams.WRAP_CONTENT);
            container.topToTop = R.id.tv_stock_device_left_top;
            container.bottomToBottom = R.id.tv_stock_device_left_bottom;
            container.rightToRight = R.id.layout_device_item;
            container.rightMargin = (int)(15 * getResources().getDisplayMetrics().density);
            helper.getView(R.id.tv_stock_device_right_top).setLayoutParams(container);

            helper.setText(R.id.tv_stock_device_right_top,item.getCurrStatusName());
            // A status that matches no known code keeps the layout's own text color.
            int statusColorId = R.color.toolbar_color;
            // Status keys are the same constants used by the count cells.
            switch (StringUtils.toString(item.getCurrStatus())){
                case COUNT_BT://报停
                    statusColorId = R.color.red_fe3f3b;break;
                case COUNT_DZ://待租
                    statusColorId = R.color.blue_02a8;break;
                case COUNT_DJC://待进场
                    statusColorId = R.color.red_ff81;break;
                case COUNT_ZB://在保
                    statusColorId = R.color.status_chai;break;
                case COUNT_ZZ://在租
                    statusColorId = R.color.green_3ec68b;break;
                default:break;
            }
            // The color is applied on every bind, because recycled views keep the color of an
            // earlier row.
            helper.setTextColor(R.id.tv_stock_device_right_top,getResources().getColor(statusColorId));

            // Warehouse, brand and product identity are joined as they are, with a double space
            // after the warehouse name.
            StringBuffer bottomBuffer = new StringBuffer();
            bottomBuffer.append(item.getWarehouseName());
            bottomBuffer.append("  ");
            bottomBuffer.append(item.getBrand());
            bottomBuffer.append(" ");
            bottomBuffer.append(item.getProductIdentity());
            helper.setText(R.id.tv_stock_device_left_bottom,bottomBuffer.toString());
            helper.setTextColor(R.id.tv_stock_device_left_bottom,getResources().getColor(R.color.gray_9999));
            helper.addOnClickListener(R.id.layout_device_item);
        }
    };
}
