/*
 * Shows the devices of one order as a single-choice list and hands the chosen device back through
 * RxBus. initData reads the "orderCode" intent extra and calls requestData, which fetches the list
 * through OrderModel, binds the request to the activity lifecycle and appends the result to
 * mDevList, the list the adapter was built with. Tapping an item child marks that device as
 * selected in the adapter. The confirm button then either posts the selected OrderDev and
 * finishes, or shows a toast when nothing is selected yet.
 */
package com.torrilin.torrilin.ui.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hwangjr.rxbus.RxBus;
import com.kennyc.view.MultiStateView;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.order.SelectableDevListAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.OrderDev;
import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 可选择设备列表 activity
 */
@Route(path = "/activity/selectable_dev_list")
public class SelectableDevListActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.multi_state_view)
    MultiStateView mMultiStateView;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    @Inject
    OrderModel mOrderModel;

    SelectableDevListAdapter mAdapter;
    /**
     * Handed to the adapter at construction; onSuccessData appends to it and then notifies the
     * adapter so new rows appear.
     */
    List<OrderDev> mDevList = new ArrayList<>();

    /**
     * Stays null when the intent has no "orderCode" extra, and is passed unchanged to
     * omsOrderDevList.
     */
    String mOrderCode;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_multi_choice;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected CharSequence getTitleName() {
        return "可选择设备列表";
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SelectableDevListAdapter(mDevList);
        mRecyclerView.setAdapter(mAdapter);
        // Selection follows a click on an item child view, as reported by the BaseQuickAdapter
        // child-click listener.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderDev device = mAdapter.getItem(position);
                mAdapter.setSelectedDev(device);
                // A full refresh redraws both the previously selected row and the newly selected
                // one.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        // Without an intent no request is made, so the multi-state view keeps whatever state the
        // layout gives it.
        if (getIntent() != null) {
            mOrderCode = getIntent().getStringExtra("orderCode");
            requestData();
        }
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Example: pressing confirm before tapping any row shows the toast and keeps the
                // screen open.
                if (mAdapter.getSelectedDev() == null) {
                    ToastUtil.show(this, "请选择设备");
                } else {
                    // The OrderDev itself is the event object, so RxBus subscribers for that type
                    // receive it before finish closes the screen.
                    RxBus.get().post(mAdapter.getSelectedDev());
                    finish();
                }
                break;
        }
    }

    private void requestData() {
        mOrderModel.omsOrderDevList(mOrderCode)
                .map(new Function<CursorPage<List<OrderDev>>, List<OrderDev>>() {
                    @Override
                    public List<OrderDev> apply(CursorPage<List<OrderDev>> cursorPageJsonCallback) throws Exception {
                        // A null page body becomes an empty list, so onNext never receives null
                        // and an empty order still completes into the content state.
                        return cursorPageJsonCallback.getData() == null ? new ArrayList<OrderDev>() : cursorPageJsonCallback.getData();
                    }
                })
                .compose(this.<List<OrderDev>>bindToLifecycle())
                .compose(RxUtil.<List<OrderDev>>applySchedulers())
                .subscribe(new Observer<List<OrderDev>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<OrderDev> devs) {
                        onSuccessData(devs);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // onComplete does not follow onError, so the error state is the final
                        // state after a failed request.
                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }

                    @Override
                    public void onComplete() {
                        // The content state is set only after the stream completes, which is after
                        // onNext has appended the rows.
                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    }
                });
    }

    private void onSuccessData(List<OrderDev> devs) {
        // A null or empty result leaves mDevList and the adapter untouched.
        if (devs != null && devs.size() != 0) {
            mDevList.addAll(devs);
            mAdapter.notifyDataSetChanged();
        }
    }
}
