/*
 * Lists the devices of an Order that was already loaded, without any network call. getInstance
 * stores the Order in a field. initView then shows either the empty state or a RecyclerView with a
 * new adapter, and initData sorts the order's device list and hands it to that adapter.
 */
package com.torrilin.torrilin.ui.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.order.OrderDetailDevAdapter;
import com.torrilin.torrilin.base.LazyFragment;
import com.torrilin.torrilin.entity.element.Order;
import com.torrilin.torrilin.entity.element.OrderDev;

import java.util.Collections;
import java.util.List;

public class OrderDetailDevFragment extends LazyFragment {
    @BindView(R.id.multistateview)
    com.kennyc.view.MultiStateView mMultiStateView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    OrderDetailDevAdapter mAdapter;
    Order mOrder;

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    /**
     * The Order is kept only in a field, not in the fragment arguments. A fragment recreated by
     * the system therefore starts with mOrder null and shows the empty state.
     */
    public static Fragment getInstance(Order order) {
        OrderDetailDevFragment fragment = new OrderDetailDevFragment();
        fragment.mOrder = order;
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_multistate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // A null order, a null device list and an empty list all count as empty; the adapter is
        // created only when the list passes this check.
        if (mOrder == null || mOrder.getOrderDevList() == null || mOrder.getOrderDevList().size() == 0) {
            mMultiStateView.setViewState(com.kennyc.view.MultiStateView.VIEW_STATE_EMPTY);
            return;
        }
        mMultiStateView.setViewState(com.kennyc.view.MultiStateView.VIEW_STATE_CONTENT);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new OrderDetailDevAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    protected void initData() {
        if (mOrder != null)
            initDataView(mOrder.getOrderDevList());
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Uses the same empty test as initView, so whenever initView made no adapter this returns
     * before touching mAdapter. The list is sorted in place by OrderDev's natural ordering, so the
     * Order's own device list is reordered too.
     */
    private void initDataView(List<OrderDev> list) {
        if (list == null || list.size() == 0)
            return;
        Collections.sort(list);
        mAdapter.setNewData(list);
    }
}
