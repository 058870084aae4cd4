/*
 * Lists the stores attached to the current user's info and returns the chosen store through RxBus
 * as a CommonEvent. initData calls loadData, which requests user info from LoginModel's service,
 * binds the request to the lifecycle and unwraps the response with RxUtil.transformerJsonCallback.
 * The store list from that UserInfo is then given to the adapter. The screen title comes from the
 * "title" intent extra. A click on an item child returns the store only when it has a non-empty
 * dept code, then closes the screen.
 */
package com.torrilin.torrilin.ui.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hwangjr.rxbus.RxBus;
import com.kennyc.view.MultiStateView;
import com.orhanobut.logger.Logger;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.StoreAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.CommonEvent;
import com.torrilin.torrilin.entity.element.Store;
import com.torrilin.torrilin.entity.element.UserInfo;
import com.torrilin.torrilin.model.LoginModel;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Route(path = "/activity/store_list")
public class StoreListActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.multistateview)
    MultiStateView mMultistateview;

    private StoreAdapter mAdapter;
    private LinearLayoutManager mManager;

    @Inject
    LoginModel mLoginModel;

    List<Store> mList = new ArrayList<>();



    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dictionary_list;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected CharSequence getTitleName() {
        // getStringExtra returns null when the "title" extra is absent, so the title text is null
        // in that case.
        return getIntent().getStringExtra("title");
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(mManager = new LinearLayoutManager(this));
        // The adapter starts with no data; setNewData in onSuccessData later supplies the store
        // list.
        mAdapter = new StoreAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Store store = mAdapter.getItem(position);
                Logger.d("==============" + store);
                // A missing store or one with a null or empty dept code is ignored, and the screen
                // stays open.
                if (store != null && !TextUtils.isEmpty(store.getDeptCode())) {
                    // The event carries dept name, dept code and the literal "8" as its third
                    // argument, in that order.
                    RxBus.get().post(new CommonEvent(store.getDeptName(), store.getDeptCode(), "8"));
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {

        mLoginModel.getService()
                .getUserInfo()
                .compose(bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .map(RxUtil.<UserInfo>transformerJsonCallback())
                .subscribe(new Observer<UserInfo>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        // The content state is set on every onNext, before the store list is
                        // applied, so a null UserInfo still shows an empty content view.
                        mMultistateview.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        onSuccessData(userInfo);
                        onStopRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error state replaces the list, and onComplete is not
                        // called afterwards.
                        mMultistateview.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        e.printStackTrace();
                        onStopRefresh();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onSuccessData(UserInfo userInfo) {
        if (userInfo != null) {
            Logger.d("===========lazyLoad" + userInfo);
            userInfo.getUser();
            // setNewData replaces any earlier list instead of appending to it.
            mAdapter.setNewData(userInfo.getStoreList());
        }
    }

    private void onStopRefresh() {

    }


}
