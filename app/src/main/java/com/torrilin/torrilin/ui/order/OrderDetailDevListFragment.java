/*
 * Fetches the devices of one order from the server and lists them; tapping an item opens the
 * device detail screen. getInstance stores the order code both in a field and in the fragment
 * arguments. onViewCreated connects the RecyclerView to an adapter backed by mOrderDevList. The
 * first onResume while the fragment is visible calls lazyLoad, which fetches page pageNo through
 * OrderModel. onSuccessData appends the results to mOrderDevList, which both the adapter and the
 * click handler read by position.
 */
package com.torrilin.torrilin.ui.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.kennyc.view.MultiStateView;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.order.OrderDetailDevListAdapter;
import com.torrilin.torrilin.base.LazyFragment;
import com.torrilin.torrilin.entity.element.SerDevCargo;
import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OrderDetailDevListFragment extends LazyFragment {
    @BindView(R.id.multistateview)
    MultiStateView mMultiStateView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    OrderDetailDevListAdapter mAdapter;
    String mOrderCode;
    /**
     * The adapter is built on this list and item clicks index into it, so new results must be
     * added here rather than to a separate list.
     */
    List<SerDevCargo> mOrderDevList = new ArrayList<>();

    @Inject
    OrderModel mOrderModel;
    /**
     * Set before the first lazyLoad from onResume, so later resumes do not fetch again.
     */
    private boolean mIsLoaded = false;
    /**
     * Nothing in this class changes it, so every request asks for page 1.
     */
    protected Integer pageNo = 1;

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    public static Fragment getInstance(String orderCode) {
        OrderDetailDevListFragment fragment = new OrderDetailDevListFragment();
        fragment.mOrderCode = orderCode;
        Bundle args = new Bundle();
        // Only the arguments survive when the system recreates the fragment, because the field set
        // above is lost; lazyLoad reads the code back from here when the field is null.
        args.putString("orderCode", orderCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_multistate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mAdapter = new OrderDetailDevListAdapter(mOrderDevList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mOrderDevList, which matches the adapter's rows because
                // setNewData is always given this same list.
                SerDevCargo item = mOrderDevList.get(position);
                if (item != null) {
                    navigator.navigateToOrderDetailDevDetail(mOrderCode, item.getDevCode(), item.getDevEnterCode(), item.getDevExitCode());
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Falls back to the arguments only when the field is null; if both are missing, loadData
        // receives null.
        if (mOrderCode == null && getArguments() != null) {
            mOrderCode = getArguments().getString("orderCode");
        }
        loadData(mOrderCode);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible() is true only while the fragment is added and shown, so a hidden fragment
        // waits for a later resume to load.
        if (super.isVisible() && !mIsLoaded) {
            mIsLoaded = true;
            lazyLoad();
        }
    }

    private void loadData(@NonNull String orderCode) {
        mOrderModel.getDevList(orderCode, pageNo)
                .compose(bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<List<SerDevCargo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<SerDevCargo> list) {
                        onSuccessData(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Error is the only state set on failure; the list and adapter keep their
                        // previous contents.
                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onSuccessData(List<SerDevCargo> list) {
        // The null check covers a response that arrives after the views are released; in that case
        // the list is still updated below.
        if (mMultiStateView != null) {
            if (list == null || list.size() == 0) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                return;
            }
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
        // New results are appended, not swapped in: 10 existing items plus a 5-item response give
        // 15 rows. setNewData then receives the same list instance.
        mOrderDevList.addAll(list);
        mAdapter.setNewData(mOrderDevList);
    }
}
