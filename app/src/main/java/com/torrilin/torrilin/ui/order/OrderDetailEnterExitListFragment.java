/*
 * Lists the equipment entries and exits recorded for one order, merged into a single list with
 * entries first. Tapping a row opens the matching detail screen through FlutterNavigator. The
 * order code comes from getInstance or, failing that, from the arguments. The first visible resume
 * triggers lazyLoad, which fetches and unwraps the response before merging. A multi-state view
 * shows content, empty or error, and both the success and error paths first check that the view is
 * still bound.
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
import com.torrilin.torrilin.adapter.order.OrderDetailEnterExitListAdapter;
import com.torrilin.torrilin.base.LazyFragment;
import com.torrilin.torrilin.entity.element.DevEnter;
import com.torrilin.torrilin.entity.element.DevEnterExit;
import com.torrilin.torrilin.entity.element.DevEnterExitDetail;
import com.torrilin.torrilin.entity.element.DevExit;
import com.torrilin.torrilin.flutter.FlutterNavigator;
import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.util.DensityUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.divider.LinearSpacingItemDecoration;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OrderDetailEnterExitListFragment extends LazyFragment {
    @BindView(R.id.multistateview) MultiStateView mMultiStateView;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

    String mOrderCode;
    @Inject
    OrderModel mOrderModel;
    /**
     * Guards onResume so that the list is fetched from there only once per fragment instance.
     */
    private boolean mIsLoaded = false;

    OrderDetailEnterExitListAdapter mAdapter;

    private static final String ARG_ORDER_CODE = "orderCode";

    @Override
    protected void initInjector() {
        this.getApiComponent().inject(this);
    }

    /**
     * orderCode is stored here and in the arguments; loadData expects it to be non-null.
     */
    public static Fragment getInstance(String orderCode) {
        OrderDetailEnterExitListFragment fragment = new OrderDetailEnterExitListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ORDER_CODE, orderCode);
        fragment.setArguments(args);
        fragment.mOrderCode=orderCode;
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_multistate;
    }

    /**
     * Sets up the list with 5 dp spacing between rows and a click listener; the adapter starts
     * empty until onSuccessData fills it.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(getContext(),
                DensityUtils.dpToPixel(getContext(), 5.0f), 1));

        mAdapter = new OrderDetailEnterExitListAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows hold either DevEnter or DevExit items, and each type opens its own detail
                // page with its code. Any other item type is ignored.
                if (mAdapter.getData().get(position) instanceof DevEnter) {
                    DevEnter item = (DevEnter) mAdapter.getData().get(position);
                    FlutterNavigator.navigateToZNEnterDetail(getActivity(), item.getDevEnterCode(), "", 5);
                } else if (mAdapter.getData().get(position) instanceof DevExit) {
                    DevExit item = (DevExit) mAdapter.getData().get(position);
                    FlutterNavigator.navigateToZNExitDetail(getActivity(), item.getDevExitCode(), "", 5);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (super.isVisible() && !mIsLoaded) {
            mIsLoaded = true;
            lazyLoad();
        }
    }

    @Override
    protected void lazyLoad() {
        // The field is set only by getInstance, so after the framework recreates the fragment it
        // is null and the code is read back from the arguments.
        if (mOrderCode == null && getArguments() != null) {
            mOrderCode = getArguments().getString(ARG_ORDER_CODE);
        }
        loadData(mOrderCode);
    }

    private void loadData(@NonNull String orderCode) {
        // transformerJsonResponse unwraps the response into a DevEnterExitDetail. The next map
        // joins its entry list and exit list into one list, skipping null parts, so a null detail
        // gives an empty list. For example, 2 entries and 1 exit give [entry1, entry2, exit1].
        mOrderModel.getService().getList(orderCode)
                .map(RxUtil.transformerJsonResponse())
                .map(new Function<DevEnterExitDetail, List<DevEnterExit>>() {
                    @Override
                    public List<DevEnterExit> apply(DevEnterExitDetail devEnterExitDetail) throws Exception {
                        List<DevEnterExit> list = new ArrayList<>();
                        if (devEnterExitDetail != null) {
                            if (devEnterExitDetail.getSerDevEnterList() != null) {
                                list.addAll(devEnterExitDetail.getSerDevEnterList());
                            }
                            if (devEnterExitDetail.getSerDevExitList() != null) {
                                list.addAll(devEnterExitDetail.getSerDevExitList());
                            }
                        }
                        return list;
                    }
                })
                .compose(bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<List<DevEnterExit>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<DevEnterExit> list) {
                        onSuccessData(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged and shown as the error state; nothing is retried.
                        e.printStackTrace();
                        if(mMultiStateView != null) {
                            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);

                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onSuccessData(List<DevEnterExit> list) {
        // the view may already be unbound when the response arrives
        if (mMultiStateView == null) {
            return;
        }
        // An empty list shows the empty state without clearing earlier rows; a non-empty list
        // replaces the adapter's data.
        if (list == null || list.size() == 0) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            mAdapter.setNewData(list);
        }
    }
}
