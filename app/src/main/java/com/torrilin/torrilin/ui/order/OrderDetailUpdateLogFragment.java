/*
 * Shows the change history of one order as a list, fetched from the order service's devHis call,
 * and switches a multi-state view between content, empty and error. The order code reaches the
 * fragment through getInstance, and onViewCreated restores it if needed before it builds the
 * RecyclerView. The adapter is built over mUpdateLogList, which is shared with onSuccessData.
 * loadData runs on the lazy load and again on every resume, and onSuccessData replaces the list's
 * contents with each successful response. Tapping an entry opens one of several follow-up screens,
 * chosen by that entry's type.
 */
package com.torrilin.torrilin.ui.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kennyc.view.MultiStateView;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.order.OrderDetailUpdateLogAdapter;
import com.torrilin.torrilin.base.LazyFragment;
import com.torrilin.torrilin.entity.element.UpdateLog;
import com.torrilin.torrilin.flutter.FlutterNavigator;
import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.util.DensityUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.divider.LinearSpacingItemDecoration;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OrderDetailUpdateLogFragment extends LazyFragment {

    /**
     * The code is kept in a field, which loadData reads on every lazy load and every resume, and
     * in the arguments, from which onViewCreated reads it back for a re-created fragment.
     */
    public static Fragment getInstance(String orderCode) {

        OrderDetailUpdateLogFragment fragment = new OrderDetailUpdateLogFragment();
        fragment.mOrderCode = orderCode;
        Bundle args = new Bundle();
        args.putString("orderCode", orderCode);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.multistateview)
    MultiStateView mMultiStateView;
    @BindView(R.id.recycler_view)
    RecyclerView  mRecyclerView;

    /**
     * Backing list handed to the adapter; its contents are cleared and refilled on each successful
     * load rather than the list being replaced.
     */
    List<UpdateLog> mUpdateLogList = new ArrayList<>();

    @Inject
    OrderModel mOrderModel;

    String mOrderCode;
    OrderDetailUpdateLogAdapter mAdapter;
    private boolean mIsLoaded = false;

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_multistate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // When the framework re-creates the fragment through its no-argument constructor, the
        // field is null, but the arguments set in getInstance survive, so the code is read back
        // from them.
        if (mOrderCode == null && getArguments() != null) {
            mOrderCode = getArguments().getString("orderCode");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        // The 5 dp item spacing is converted to pixels for the current screen density.
        mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(getContext(), DensityUtils.dpToPixel(getContext(), 5.0F), 1));
        mAdapter = new OrderDetailUpdateLogAdapter(mUpdateLogList);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Types 1 and 2 open the same demand-check screen and differ only in the boolean
                // flag (true for 1, false for 2); 3 and 4 open the delayed and normal contract
                // forms; 5 opens the Flutter contract upload. Any other type does nothing.
                switch (mAdapter.getData().get(position).getType()) {
                    case 1:
                        navigator.navigateToDevDemandAddCheck(mAdapter.getData().get(position).getOrderDevWfCode(),
                                "",
                                true, 2);
                        break;
                    case 2:
                        navigator.navigateToDevDemandAddCheck(mAdapter.getData().get(position).getOrderDevWfCode(),
                                "",
                                false, 2);
                        break;
                    case 3:
                        navigator.navigateToDelayFillContract(mAdapter.getData().get(position).getOrderDevWfCode(), "",
                                2);
                        break;
                    case 4:
                        navigator.navigateToFillContract(mAdapter.getData().get(position).getOrderDevWfCode(), "",
                                2);
                        break;
                    case 5:
                        FlutterNavigator.navigateToUploadContract(getActivity(),
                                null,
                                null,
                                mAdapter.getData().get(position).getOrderDevWfCode(),
                                "3");
                        break;
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        loadData(mOrderCode);
    }

    /**
     * Reloading on every resume means changes made on a screen opened from an entry show up when
     * the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData(mOrderCode);
    }

    private void loadData(@NonNull String orderCode) {
        // The raw response is mapped into the list by RxUtil's JSON callback transformer, and
        // bindToLifecycle ties the subscription to this fragment's lifecycle. onNext therefore
        // receives one complete list per request.
        this.mOrderModel.getService().devHis(orderCode).map(RxUtil.transformerJsonCallback())
                .compose(this.bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<List<UpdateLog>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<UpdateLog> list) {
                        onSuccessData(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure only the error state is shown; the previously loaded entries
                        // stay in the list.
                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onSuccessData(List<UpdateLog> list) {
        // The list is cleared before either branch, so an empty or null response drops the old
        // entries from the backing list.
        mUpdateLogList.clear();
        if (list == null || list.size() == 0) {
            if (mMultiStateView != null)
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            mUpdateLogList.addAll(list);
            // The adapter is given the same list instance it already holds, now with the new
            // entries.
            mAdapter.setNewData(mUpdateLogList);
        }
    }

}
