/*
 * Shows a paged list of refunds in a pull-to-refresh RecyclerView inside a multi-state view, in
 * one of two modes fixed at creation: the refunds of one order code, or refunds filtered by
 * status. Page 1 loads once after the fragment resumes (outside order mode, only while isVisible
 * is set), on each pull-down, and when a started screen returns result code 10. Later pages load
 * when the adapter asks for more. loadData builds the query in the shared mParams map and calls
 * the model's service. It records the page number and last-page flag from the response and hands
 * the rows to onSuccessData, while the observer callbacks end the refresh and set the adapter's
 * load-more footer. mPageNo, mIsLastPage and mLoadMore carry state from one request to the next.
 */
package com.torrilin.torrilin.ui.refund;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kennyc.view.MultiStateView;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.LazyFragment;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.Refund;
import com.torrilin.torrilin.model.RefundModel;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 退款列表Fragment
 */

public class RefundListFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.multistateview)
    MultiStateView mMultiStateView;

    @Inject
    RefundModel mRefundModel;

    /**
     * Page number reported by the last successful response; a load-more request asks for this
     * value plus one.
     */
    private volatile int mPageNo;
    /**
     * Last-page flag from the last response; once true, onLoadMoreRequested stops requesting and
     * onComplete ends the footer.
     */
    private volatile boolean mIsLastPage;
    private Disposable mLoadMore; // load-more in flight, dropped when page 1 is asked for again

    private boolean mIsInOrder;
    /**
     * Set in onResume; lazyLoad does nothing until then, so no automatic load starts before the
     * fragment has resumed.
     */
    private boolean isPrepared;
    private String mOrderCode;
    private int mStatus;
    private BaseQuickAdapter<Refund, BaseViewHolder> mAdapter;
    /**
     * One map reused by every request, with the page values overwritten on each call; it gets only
     * one of orderCode or status, since mIsInOrder does not change after onCreate.
     */
    private Map<String, Object> mParams = new HashMap<>();

    /**
     * These fields are set before the fragment is attached, and kept in the arguments so that a
     * re-created fragment reads them back in onCreate. mIsInOrder selects the query key, the row
     * layout and the navigation target.
     */
    public static RefundListFragment getInstance(int status, boolean isInOrder, String code){
        RefundListFragment refundListFragment = new RefundListFragment();
        refundListFragment.mStatus = status;
        refundListFragment.mIsInOrder = isInOrder;
        refundListFragment.mOrderCode = code;
        Bundle args = new Bundle();
        args.putInt("status", status);
        args.putBoolean("isInOrder", isInOrder);
        args.putString("code", code);
        refundListFragment.setArguments(args);
        return refundListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Values from the arguments replace the fields set in getInstance; with no arguments those
        // fields are kept.
        Bundle args = getArguments();
        if(args != null){
            mStatus = args.getInt("status");
            mIsInOrder = args.getBoolean("isInOrder");
            mOrderCode = args.getString("code");
        }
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
        // The adapter starts with no rows; onSuccessData fills it.
        mAdapter = new BaseQuickAdapter<Refund, BaseViewHolder>(R.layout.item_common_module_list, null){
            @Override
            protected void convert(BaseViewHolder helper, Refund item) {
                if(item == null) return;
                ImageView ivModule = helper.getView(R.id.iv_module);
                TextView tvStatus = helper.getView(R.id.tv_status);
                // Row views are recycled, so each branch resets the visibility, text sizes and
                // text it uses rather than keeping a previous row's state.
                if(mIsInOrder){
                    ivModule.setVisibility(View.GONE);
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("");
                    helper.getView(R.id.iv_arrow_right).setVisibility(View.VISIBLE);
                    ((TextView)helper.getView(R.id.tv_code)).setTextSize(TypedValue.COMPLEX_UNIT_SP,14);;
                    ((TextView)helper.getView(R.id.tv_option_1)).setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                    ((TextView)helper.getView(R.id.tv_option_2)).setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                    ((TextView)helper.getView(R.id.tv_option_3)).setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                    ((TextView)helper.getView(R.id.tv_option_4)).setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                    // Status 60 is checked first, so it wins over any approve status: status 60
                    // with approve status 5 shows 已作废, not 已审核.
                    if(item.getStatus() != null && item.getStatus() == 60){
                        tvStatus.setVisibility(View.VISIBLE);
                        tvStatus.setText("已作废");
                    }else if(item.getApproveStatus() != null){
                        switch (item.getApproveStatus()){
                            case 5:
                                tvStatus.setText("已审核");
                                tvStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
                                break;
                            case 2:
                                tvStatus.setText("待审核");
                                tvStatus.setTextColor(getResources().getColor(R.color.text_color_green));
                                break;
                            case 4:
                                tvStatus.setText("已拒绝");
                                tvStatus.setTextColor(getResources().getColor(R.color.text_color_red));
                                break;
                            case 6:
                                tvStatus.setText("已撤回");
                                tvStatus.setTextColor(getResources().getColor(R.color.text_color_gray));
                                break;
                            // Any other approve status keeps the empty text set above and only
                            // sets the gray color.
                            default:
                                tvStatus.setTextColor(getResources().getColor(R.color.text_color_gray));
                                break;
                        }
                    }
                }else {
                    // List mode shows the refund icon plus the customer name and the order code,
                    // which order mode leaves out.
                    ivModule.setVisibility(View.VISIBLE);
                    ivModule.setBackgroundResource(R.mipmap.ic_list_refund);
                    helper.setVisible(R.id.tv_option_1, true)
                            .setText(R.id.tv_option_1, "客户名称：" + item.getCustName());
                    helper.setVisible(R.id.tv_option_2, true)
                            .setText(R.id.tv_option_2, "订单编号：" + item.getOrderCode());
                    if(item.getStatus() != null && item.getStatus() == 60){
                        tvStatus.setVisibility(View.VISIBLE);
                        tvStatus.setText("已作废");
                        tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                    }else if(item.getApproveStatus() != null && item.getApproveStatus() == 6){
                        tvStatus.setVisibility(View.VISIBLE);
                        tvStatus.setText("已撤回");
                        tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                    }else {
                        // INVISIBLE rather than GONE keeps the status slot's space in the row.
                        helper.getView(R.id.tv_status).setVisibility(View.INVISIBLE);
                    }
                }

                // Both modes show the refund code, amount and creation time.
                helper.setText(R.id.tv_code, "退款单号："+item.getRefundCode())
                        .setVisible(R.id.tv_option_3, true)
                        .setText(R.id.tv_option_3, "退款金额：" + item.getRefundAmount())
                        .setVisible(R.id.tv_option_4, true)
                        .setText(R.id.tv_option_4, "创建时间：" + item.getCreateTime());
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Refund item = (Refund) adapter.getItem(position);
                // Rows without a refund code are not clickable; otherwise order mode opens the
                // refund with 5 and list mode with 2.
                if (item != null && !TextUtils.isEmpty(item.getRefundCode())) {
                    if(mIsInOrder){
                        navigator.navigateToRefund(5,item.getRefundCode());
                    }else {
                        navigator.navigateToRefund(2,item.getRefundCode());
                    }
                }
            }
        });
        // Ties load-more to the list; onLoadMoreRequested below is called when the footer is
        // reached.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        // 10 dp of space between rows, converted to pixels for the screen density.
        mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(getContext(), DensityUtils.dpToPixel(getContext(), 10), LinearLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);

        // headImg is captured by both handler callbacks, which swap its image between the two
        // states.
        final View headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_view, null);
        ImageView headImg = headView.findViewById(R.id.head_gif);
        mRefresh.setHeaderView(headView);
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A started pull shows the animated image and reloads from page 1.
                Glide.with(RefundListFragment.this).load(R.mipmap.car).into(headImg);
                loadData(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Each pull check shows the static image; the pull is allowed only if the
                // library's check on mRecyclerView agrees.
                Glide.with(RefundListFragment.this).load(R.mipmap.car_static).into(headImg);
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the fragment ready, then tries the one-time first load.
        isPrepared = true;
        lazyLoad();
    }

    private boolean adapterHasCreated = false;

    @Override
    protected void lazyLoad() {
        if(isPrepared){
            // adapterHasCreated makes the first automatic load happen at most once. Later calls
            // do nothing. In order mode the load runs even when the fragment isn't visible.
            if((mIsInOrder || isVisible) && !adapterHasCreated){
                loadData(true);
                adapterHasCreated = true;
            }
        }
    }

    private void loadData(final boolean isFirstLoad){
        // Dropping a pending load-more keeps a late result for an old page from being appended
        // after the fresh page 1 rows.
        if (isFirstLoad && mLoadMore != null) {
            mLoadMore.dispose();
        }
        final int pageNo;
        if(isFirstLoad){
            pageNo = 1;
        }else{
            // Example: if the last response reported page 3, this request asks for page 4.
            pageNo = mPageNo + 1;
        }
        if(mIsInOrder){
            mParams.put("orderCode",mOrderCode);
        }else {
            mParams.put("status",mStatus);
        }
        // Page values are sent as strings, with a fixed page size of 10.
        mParams.put("pageNo",String.valueOf(pageNo));
        mParams.put("pageSize",String.valueOf(10));
        mRefundModel.getService().list(mParams)
                .map(RxUtil.<CursorPage<List<Refund>>>transformerJsonResponse())
                .map(new Function<CursorPage<List<Refund>>, List<Refund>>() {
            @Override
            public List<Refund> apply(CursorPage<List<Refund>> listCursorPage) throws Exception {
                // These fields are updated before onNext runs, so onComplete and the next
                // onLoadMoreRequested see the new last-page flag.
                mPageNo = listCursorPage.getPageNum();
                mIsLastPage = listCursorPage.getIsLastPage();
                // Null data becomes an empty list, so onSuccessData handles it as an empty page.
                return listCursorPage.getData() == null ? new ArrayList<Refund>() : listCursorPage.getData();
            }
        })
                .compose(this.<List<Refund>>bindToLifecycle())
                .compose(RxUtil.<List<Refund>>applySchedulers())
                .subscribe(new Observer<List<Refund>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only load-more subscriptions are stored; a first load is never kept in
                        // mLoadMore, so nothing disposes it.
                        if (!isFirstLoad) {
                            mLoadMore = d;
                        }
                    }

                    @Override
                    public void onNext(List<Refund> resp) {
                        onSuccessData(resp,isFirstLoad);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onComplete is not called after an error, so end the pull-to-refresh here.
                        // A failed later page keeps the rows and its footer offers the retry.
                        if(isFirstLoad){
                            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                            onStopRefresh();
                        }else{
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(isFirstLoad){
                            onStopRefresh();
                        }
                        // After each successful load the footer either ends for good on the last
                        // page or is reset to accept another load-more.
                        if(mIsLastPage){
                            mAdapter.loadMoreEnd();
                        }else{
                            mAdapter.loadMoreComplete();
                        }
                    }
                });
    }

    private void onStopRefresh() {
        mRefresh.refreshComplete();
    }

    private void onSuccessData(List<Refund> resp, boolean isFirst) {
        // An empty first page shows the empty state instead of changing the adapter. Non-empty
        // data replaces the rows on a first load and appends them otherwise.
        if(resp != null && resp.size() > 0){
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            if(isFirst){
                mAdapter.setNewData(resp);
            }else{
                mAdapter.addData(resp);
            }
        }else if(isFirst){
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Does nothing once the last page has been reached.
        if(!mIsLastPage){
            loadData(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10 reloads page 1; other results leave the list as it is.
        if(resultCode >= 0){
            if(resultCode == 10){
                loadData(true);
            }
        }
    }
}
