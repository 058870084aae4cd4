/*
 * Lets the user pick one service user from the store's list and dispatch an order to them.
 * initView reads the title, the order and the action code from the Intent, sets up the list, and
 * loads users for the storeCode saved in SPUtils. Tapping a clickable child of a row stores that
 * user as the adapter's selection. The confirm button reads the selection, picks a dispatch type
 * from the action code and calls OrderModel.dispatchOrder. On success it posts an
 * OrderRefreshEvent on RxBus and finishes.
 */
package com.torrilin.torrilin.ui.common;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hwangjr.rxbus.RxBus;
import com.kennyc.view.MultiStateView;
import com.solmeren.base.utils.SPUtils;
import com.solmeren.http.ApiCallHelper;
import com.solmeren.http.ApiCallback;
import com.solmeren.http.JsonCallback;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.enterexit.enter.SerUserListAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.OrderRefreshEvent;
import com.torrilin.torrilin.entity.element.Order;
import com.torrilin.torrilin.entity.element.SerUser;
import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

/**
 * @description 选取客户经理
 */
@Route(path = "/activity/user_select_acount_manager")
public class AccountManagerSelectActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.multi_state_view)
    MultiStateView mMultiStateView;
    @Inject
    OrderModel mOrderModel;
    private LinearLayoutManager mLayoutManager;
    private SerUserListAdapter mUserAdapter;
    /**
     * Read from the Intent and returned by getTitleName, so a missing title extra gives a null
     * title.
     */
    private CharSequence mTitle;
    /**
     * Stays null if the order extra is missing or is not an Order, and is then passed to
     * dispatchOrder as null.
     */
    Order mOrder;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    /**
     * Used only on confirm, to choose the dispatch type.
     */
    private String mActionCode;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_list_select;
    }

    @Override
    protected CharSequence getTitleName() {
        return mTitle;
    }

    @Override
    protected void initInjector() {
        super.initInjector();
        getApiComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        mTitle = intent.getCharSequenceExtra("title");
        Serializable objOrder = intent.getSerializableExtra("order");
        if (objOrder instanceof Order)
            mOrder = (Order) objOrder;
        mActionCode = intent.getStringExtra("action_code");
        mRecyclerView.setLayoutManager(mLayoutManager = new LinearLayoutManager(this));
        // The adapter starts empty until loadData fills it, and it also holds the current
        // selection that confirm reads back.
        mUserAdapter = new SerUserListAdapter(null);
        mRecyclerView.setAdapter(mUserAdapter);
        // Fires for child views the adapter registers as clickable, not for taps on the whole row.
        // notifyDataSetChanged rebinds every row so each row reflects the new selection.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SerUser item = mUserAdapter.getItem(position);
                // BaseQuickAdapter.getItem returns null for an out-of-range position, so a stale
                // index is ignored.
                if (item != null) {
                    mUserAdapter.setSerUser(item);
                    mUserAdapter.notifyDataSetChanged();
                }
            }
        });
        loadData();
    }

    private void loadData() {
        // If no store code was saved, the request is still made with an empty string.
        String storeCode = (String) SPUtils.get(this, "storeCode", "");
        // bindToLifecycle is composed before the schedulers, so the subscription ends when the
        // activity does.
        mOrderModel.getUserListByStoreCode(storeCode)
                .compose(this.bindToLifecycle())
                .compose(RxUtil.<List<SerUser>>applySchedulers())
                .subscribe(new Observer<List<SerUser>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<SerUser> serUsers) {
                        // The content state is shown on every emission, even when the list is
                        // empty.
                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        mUserAdapter.setNewData(serUsers);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load switches to the error layout and prints the stack trace.
                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                final SerUser serUser = mUserAdapter.getSerUser();
                // With no selection, a toast asks the user to choose a manager and no request is
                // sent.
                if (serUser == null) {
                    ToastUtil.show(this, "请选择分派的客户经理");
                    return;
                }

                // The logged-in user's code, or an empty string if none was saved, is sent with
                // the dispatch.
                String loginUserCode = (String) SPUtils.get(this, "userCode", "");
                // dispatchType is 0 unless mActionCode equals OMS_ORDER_1014, in which case it is
                // 1. For example, a null action code gives 0, and because the constant is the
                // receiver of equals, null causes no exception.
                Integer dispatchType = 0;
                if ("OMS_ORDER_1014".equals(mActionCode)) {
                    dispatchType = 1;
                }
                ApiCallHelper.call(this, mOrderModel.dispatchOrder(mOrder, serUser, loginUserCode, dispatchType), bindToLifecycle(), true, new ApiCallback<JsonCallback>() {
                    @Override
                    public void onNetworkSuccess(JsonCallback jsonCallback) {
                        // A null body is ignored. On success, OrderRefreshEvent(true) goes to
                        // RxBus subscribers before the screen finishes. On failure, the server
                        // message is shown only if it is non-empty.
                        if (jsonCallback != null) {
                            if (jsonCallback.isSuccess()) {
                                RxBus.get().post(new OrderRefreshEvent(true));
                                finish();
                            } else if (jsonCallback.getMsg() != null && !TextUtils.isEmpty(jsonCallback.getMsg().getMessage())) {
                                ToastUtil.show(AccountManagerSelectActivity.this, jsonCallback.getMsg().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNetworkFailed(Throwable throwable) {
                    }
                });
                break;
        }

    }
}
