/*
 * Lists the settlement records of one order and opens a record's detail screen on tap. The first
 * load comes from lazyLoad, which onResume also triggers once when the fragment is visible, and
 * which restores the order code from the arguments if the field is empty. loadData requests the
 * records for that code, turns missing data into an empty list and hands it to onSuccessData,
 * which switches the MultiStateView between content and empty. When a detail screen returns result
 * code 10, the list is cleared and fetched again.
 */
package com.torrilin.torrilin.ui.order;

import android.content.Intent;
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
import com.torrilin.torrilin.adapter.balance.OrderDetailBalanceAdapter;
import com.torrilin.torrilin.base.LazyFragment;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.Balance;
import com.torrilin.torrilin.model.BalanceModel;
import com.torrilin.torrilin.ui.balance.BalanceDetailActivity;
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

public class OrderDetailBalanceFragment extends LazyFragment {

    /**
     * Set by initInjector through the API component; loadData needs it before any request is made.
     */
    @Inject
    BalanceModel mBalanceModel;

    @BindView(R.id.multistateview)
    MultiStateView mMultiStateView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    OrderDetailBalanceAdapter mAdapter;
    /**
     * Null in a fragment re-created by the system until lazyLoad copies it from the arguments.
     */
    String mOrderCode;
    /**
     * Only onResume reads this flag, so onResume starts at most one load; calls to lazyLoad from
     * elsewhere are not limited by it.
     */
    private boolean mIsLoaded = false;


    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    public static Fragment getInstance(String orderCode) {
        OrderDetailBalanceFragment fragment = new OrderDetailBalanceFragment();
        // The code is held in a field and in the arguments. A fragment re-created by the system
        // reads it back from the arguments in lazyLoad.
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
        // Starts with no rows; data arrives through setNewData in onSuccessData.
        mAdapter = new OrderDetailBalanceAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Balance balance = mAdapter.getItem(position);
                // Rows without a settlement code are ignored, since the detail screen is opened by
                // that code.
                if (balance == null || TextUtils.isEmpty(balance.getSettlementCode())) {
                    return;
                }
                Intent intent = new Intent(getContext(), BalanceDetailActivity.class);
                intent.putExtra("balanceCode", balance.getSettlementCode());
                // Request code 1 is sent, but onActivityResult below checks only the result code.
                startActivityForResult(intent, 1);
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

        // isVisible is true only when the fragment is added, not hidden and its view is attached
        // to a window.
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
        // A null or empty code makes no request and leaves the view state as it is.
        if (TextUtils.isEmpty(orderCode)) {
            return;
        }

        Map<String, Object> options = new HashMap<>();
        options.put("orderCode", orderCode);
        // The response is unwrapped by RxUtil.transformerJsonCallback, and bindToLifecycle ties
        // the subscription to this fragment's lifecycle so results stop arriving after it ends.
        mBalanceModel.getService()
                .list(options).map(RxUtil.transformerJsonCallback())
                .map(new Function<CursorPage<List<Balance>>, List<Balance>>() {
                    @Override
                    public List<Balance> apply(CursorPage<List<Balance>> listCursorPage) throws Exception {
                        // Gives onNext a non-null list, so a page with no data reaches the empty
                        // state instead of failing.
                        return listCursorPage.getData() == null ? new ArrayList<Balance>() : listCursorPage.getData();
                    }
                }).compose(this.<List<Balance>>bindToLifecycle()).compose(RxUtil.<List<Balance>>applySchedulers())
                .subscribe(new Observer<List<Balance>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<Balance> list) {
                        onSuccessData(list);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // A failed request shows the same empty state as an order with no
                        // settlements.
                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void onSuccessData(List<Balance> list) {
        // Because && binds before ||, a list with at least one item selects the content branch and
        // replaces the adapter data; an empty list shows the empty state while the old rows stay
        // in the adapter.
        if (list != null && list.size() != 0 || mMultiStateView == null) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            mAdapter.setNewData(list);
        } else {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK is -1 and RESULT_CANCELED is 0, so neither one refreshes; only result code 10
        // clears the rows and reloads with the stored order code.
        if (resultCode >= 0) {
            if (resultCode == 10) {
                //Refresh this page.
                mAdapter.setNewData(null);
                lazyLoad();
            }
        }
    }
}
