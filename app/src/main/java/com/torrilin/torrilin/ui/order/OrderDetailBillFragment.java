/*
 * Lists the bills of one order and opens a bill's detail screen on tap, following the same load
 * path as the settlement list. lazyLoad, run once from onResume when visible, restores the order
 * code from the arguments if needed and calls loadData. loadData requests the bills for that code,
 * replaces missing data with an empty list and passes it to onSuccessData, which picks the content
 * or empty state. A result code of 10 delivered to this fragment clears the rows and reloads.
 */
package com.torrilin.torrilin.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kennyc.view.MultiStateView;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.bill.OrderDetailBillAdapter;
import com.torrilin.torrilin.base.LazyFragment;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.Bill;
import com.torrilin.torrilin.model.BillModel;
import com.torrilin.torrilin.ui.bill.BillDetailActivity;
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

public class OrderDetailBillFragment extends LazyFragment {

    /**
     * Filled by initInjector; loadData uses it for every request.
     */
    @Inject
    BillModel mBillModel;

    @BindView(R.id.multistateview)
    MultiStateView mMultiStateView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    OrderDetailBillAdapter mAdapter;
    /**
     * Null after the system re-creates the fragment until lazyLoad reads it from the arguments.
     */
    String mOrderCode;
    /**
     * Guards only the onResume path, so onResume starts at most one load.
     */
    private boolean mIsLoaded = false;


    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    public static OrderDetailBillFragment getInstance(String orderCode) {
        OrderDetailBillFragment fragment = new OrderDetailBillFragment();
        // The code is held in a field and also in the arguments, so a fragment re-created by the
        // system can read it back in lazyLoad.
        fragment.mOrderCode = orderCode;
        Bundle args = new Bundle();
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
        mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(getContext(), DensityUtils.dpToPixel(getContext(), 5.0F), LinearLayoutManager.VERTICAL));
        // Created empty; rows come in through setNewData.
        mAdapter = new OrderDetailBillAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bill bill = mAdapter.getItem(position);
                // Rows without a statement code are skipped, since the detail screen is opened by
                // that code.
                if (bill == null || TextUtils.isEmpty(bill.getStatementCode())) {
                    return;
                }
                Intent intent = new Intent(getContext(), BillDetailActivity.class);
                intent.putExtra("billCode", bill.getStatementCode());
                // Started without asking for a result, so this launch does not lead to
                // onActivityResult below.
                startActivity(intent);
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
        // With no code, nothing is requested and the view state stays unchanged.
        if (TextUtils.isEmpty(orderCode)) {
            return;
        }

        Map<String, Object> options = new HashMap<>();
        options.put("orderCode", orderCode);
        // Unlike the settlement list, the response is unwrapped with
        // RxUtil.transformerJsonResponse; bindToLifecycle stops results once the fragment's
        // lifecycle ends.
        mBillModel.getService()
                .list(options).map(RxUtil.transformerJsonResponse())
                .map(new Function<CursorPage<List<Bill>>, List<Bill>>() {
                    @Override
                    public List<Bill> apply(CursorPage<List<Bill>> listCursorPage) throws Exception {
                        // A page whose data is null becomes an empty list, so it reaches the empty
                        // state.
                        return listCursorPage.getData() == null ? new ArrayList<Bill>() : listCursorPage.getData();
                    }
                }).compose(this.<List<Bill>>bindToLifecycle()).compose(RxUtil.<List<Bill>>applySchedulers())
                .subscribe(new Observer<List<Bill>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Bill> list) {
                        onSuccessData(list);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Failure is shown as the empty state, the same as an order with no bills.
                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void onSuccessData(List<Bill> list) {
        // && binds before ||, so a non-empty list picks the content branch; the inner check skips
        // the state switch when the view is not bound, yet the adapter still gets the list.
        if (list != null && list.size() != 0 || mMultiStateView == null) {
            if (mMultiStateView != null) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            }
            mAdapter.setNewData(list);
        } else {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK (-1) and RESULT_CANCELED (0) do nothing here; only result code 10 clears the
        // rows and reloads.
        if (resultCode >= 0) {
            if (resultCode == 10) {
                //Refresh this page.
                mAdapter.setNewData(null);
                lazyLoad();
            }
        }
    }
}
