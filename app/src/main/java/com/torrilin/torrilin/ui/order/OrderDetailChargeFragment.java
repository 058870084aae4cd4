/*
 * Lists the charge requests of one order and opens a charge's detail through the navigator on tap.
 * lazyLoad restores the order code from the arguments when the field is empty, and onResume calls
 * it once while the fragment is visible. loadData asks ChargeModel directly for the list, replaces
 * missing data with an empty list and passes it to onSuccessData. It differs from the settlement
 * and bill lists in showing the error state on failure and in having no result-driven refresh.
 */
package com.torrilin.torrilin.ui.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kennyc.view.MultiStateView;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.charge.OrderDetailChargeAdapter;
import com.torrilin.torrilin.base.LazyFragment;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.Charge;
import com.torrilin.torrilin.model.ChargeModel;
import com.torrilin.torrilin.util.DensityUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.divider.LinearSpacingItemDecoration;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class OrderDetailChargeFragment extends LazyFragment {

    /**
     * Injected through initInjector before any load runs.
     */
    @Inject
    ChargeModel mChargeModel;

    @BindView(R.id.multistateview)
    MultiStateView mMultiStateView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    OrderDetailChargeAdapter mAdapter;
    /**
     * Null in a re-created fragment until lazyLoad copies it from the arguments.
     */
    String mOrderCode;
    /**
     * Read only in onResume, which therefore starts at most one load.
     */
    private boolean mIsLoaded = false;


    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    public static Fragment getInstance(String orderCode) {
        OrderDetailChargeFragment fragment = new OrderDetailChargeFragment();
        // The code is also kept in the arguments, so a re-created fragment can read it back.
        Bundle args = new Bundle();
        args.putString("orderCode", orderCode);
        fragment.setArguments(args);
        fragment.mOrderCode = orderCode;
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
        mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(getContext(), DensityUtils.dpToPixel(getContext(), 5.0F), LinearLayoutManager.VERTICAL));
        // Created empty; onSuccessData fills it.
        mAdapter = new OrderDetailChargeAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Charge charge = mAdapter.getItem(position);
                // Rows without a payment request code are skipped, since the detail is opened by
                // that code.
                if (charge == null || TextUtils.isEmpty(charge.getPayreqCode())) {
                    return;
                }

                // A missing service status is sent as 0; for example, null gives 0 and 3 gives 3.
                navigator.navigateToChargeDetail(charge.getPayreqCode(),
                        5,
                        (charge.getServiceStatus() == null) ? 0 : charge.getServiceStatus().intValue());
            }
        });
    }

    @Override
    protected void lazyLoad() {
        if (mOrderCode == null && getArguments() != null) {
            mOrderCode = getArguments().getString("orderCode");
        }
        loadData(mOrderCode);
    }


    @Override
    public void onResume() {
        super.onResume();

        // isVisible needs the fragment added, not hidden and its view attached to a window.
        if (super.isVisible() && !mIsLoaded) {
            mIsLoaded = true;
            lazyLoad();
        }
    }


    /**
     * 加载数据
     *
     * @param orderCode 订单编号
     */
    private void loadData(@NonNull String orderCode) {
        // With no code, no request is made and the view state stays as it is.
        if (TextUtils.isEmpty(orderCode)) {
            return;
        }

        Map<String, Object> options = new HashMap<>();
        options.put("orderCode", orderCode);
        // The model is called directly, not through getService, and bindToLifecycle stops results
        // once the fragment's lifecycle ends.
        mChargeModel.list(options).map(RxUtil.transformerJsonCallback())
                .map(new Function<CursorPage<List<Charge>>, List<Charge>>() {
                    @Override
                    public List<Charge> apply(CursorPage<List<Charge>> listCursorPage) throws Exception {
                        // Gives onNext a non-null list, so a page with no data shows the empty
                        // state.
                        return listCursorPage.getData() == null ? new ArrayList<Charge>() : listCursorPage.getData();
                    }
                }).compose(this.<List<Charge>>bindToLifecycle()).compose(RxUtil.<List<Charge>>applySchedulers())
                .subscribe(new Observer<List<Charge>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Charge> list) {
                        onSuccessData(list);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Unlike the settlement and bill lists, a failure shows the error state
                        // rather than the empty one.
                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void onSuccessData(List<Charge> list) {
        // Nothing changes when the view is not bound. An empty list shows the empty state but
        // leaves the previous rows in the adapter; only a non-empty list replaces them.
        if (mMultiStateView != null){
            if (list == null || list.size() == 0) {

                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            } else {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                mAdapter.setNewData(list);
            }
        }
    }
}
