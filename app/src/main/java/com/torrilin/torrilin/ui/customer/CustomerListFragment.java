/*
 * One page of the customer list. It loads the customers of the type given to getInstance from the
 * customer service, shows them in a RecyclerView and, for type 4 only, adds a letter index bar and
 * suspension headers. The first load happens once, when the fragment is both resumed and visible.
 * Later loads come from pull-to-refresh, from beginRefresh called by the hosting activity, or from
 * RxBus update and delete events. Every load passes through loadData, which replaces blank contact
 * names with "#". onSuccessData then hands the list to the adapter and, for type 4, to the index
 * views, while a MultiStateView switches between loading, content and error.
 */
package com.torrilin.torrilin.ui.customer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.kennyc.view.MultiStateView;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.CustomerListAdapter;
import com.torrilin.torrilin.base.LazyFragment;
import com.torrilin.torrilin.common.event.CustUpdateRefreshEvent;
import com.torrilin.torrilin.entity.element.Customer;
import com.torrilin.torrilin.model.CustomerModel;
import com.torrilin.torrilin.util.index.IndexBar.widget.IndexBar;
import com.torrilin.torrilin.util.index.suspension.SuspensionDecoration;
import com.torrilin.torrilin.util.rx.RxUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 客户列表
 */

public class CustomerListFragment extends LazyFragment {


    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;

    @BindView(R.id.multistateview)
    MultiStateView mMultistateview;
    @BindView(R.id.refresh)
    PtrClassicFrameLayout mRefresh;

    /**
     * Set by the injector during initInjector; loadData calls through it, so no load may start
     * before injection.
     */
    @Inject
    CustomerModel mCustomerModel;

    /**
     * Set once the first lazy load has started, so later resumes do not load again; refreshes call
     * loadData directly and ignore this flag.
     */
    private boolean adapterHasCreated = false;///数据是否已经加载

    /**
     * Set on every resume; lazyLoad needs it together with isVisible.
     */
    private boolean isPrepared;

    private CustomerListAdapter mAdapter;
    private LinearLayoutManager mManager;
    private List<Customer> mList = new ArrayList<>();

    //传递的参数
    private int mType;

    /**
     * Kept so that onSuccessData can hand the type 4 list to the decoration, which is created with
     * no data.
     */
    private SuspensionDecoration mDecoration;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here and unregistering in onDestroyView ties RxBus delivery to the view's
        // lifetime; without the unregister, events would keep reaching a fragment whose views are
        // gone.
        RxBus.get().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
    }

    /**
     * The type is stored in this field and in the arguments Bundle, which is read back in onCreate.
     */
    public static Fragment getInstance(int type) {
        CustomerListFragment orderListFragment = new CustomerListFragment();
        orderListFragment.mType = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        orderListFragment.setArguments(args);
        return orderListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // When the system recreates the fragment it uses the no-argument constructor, so mType
            // falls back to 0 while the arguments survive; reading them here restores the type.
            // The field's current value is used only if the key is missing.
            mType = getArguments().getInt("type", mType);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        isPrepared = true;
        // Each resume retries the lazy load; adapterHasCreated keeps it to a single load.
        lazyLoad();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_coustomer_list;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(mManager = new LinearLayoutManager(getContext()));
        //设置索引
        if (mType != 4) {
            tvSideBarHint.setVisibility(View.GONE);
            mIndexBar.setVisibility(View.GONE);
        } else {
            mIndexBar
                    .setmPressedShowTextView(tvSideBarHint)    //设置字母提示控件
                    .setNeedRealIndex(true)//设置需要真实的索引
                    .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager
        }

        // The adapter starts empty and also receives mType; onSuccessData fills it.
        mAdapter = new CustomerListAdapter(null, mType);
        mRecyclerView.setAdapter(mAdapter);

        // The suspension decoration has no data until onSuccessData supplies it, which happens for
        // type 4 only.
        mRecyclerView.addItemDecoration(mDecoration = new SuspensionDecoration(getContext(), null));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        //条目点击


        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's customer is looked up by position, and its customer code opens
                // the customer information screen.
                final Customer item = (Customer) adapter.getItem(position);
                //客户数据
                navigator.navigateToCustomerInfomation(item.getCustomerCode());

            }
        });
        //客户列表下拉刷新
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down reload calls loadData directly, without switching the MultiStateView
                // to loading as beginRefresh does.
                loadData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only while the RecyclerView cannot scroll further up, that
                // is, when it is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
        });
    }

    public void beginRefresh() {
        // The loading state stays until onNext shows content or onError shows the error state.
        mMultistateview.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData();
    }


    /**
     * 获取我的客户集合数据
     */
    protected void loadData() {
        // The request for mType passes through RxUtil.transformerJsonCallback, is bound to the
        // fragment's lifecycle, is cleaned in the map below, and only then reaches
        // RxUtil.applySchedulers and the observer, so the cleaning runs before that scheduler
        // step.
        mCustomerModel.getService().getCustomerList(mType)
                .map(RxUtil.transformerJsonCallback())
                .compose(this.bindToLifecycle())
                .map(new Function<List<Customer>, List<Customer>>() {
                    @Override
                    public List<Customer> apply(List<Customer> customers) throws Exception {
                        // mList is reused. It is cleared on each response, and a copy of it
                        // is returned to the adapter. A null response gives an empty list. A page
                        // switch and the first visible load may answer at once: one fills it at a time.
                        synchronized (mList) {
                        mList.clear();
                        // For a response of [A with a name, null, B with an empty name], mList
                        // becomes [A, B] with B's name set to "#": null entries are dropped, blank
                        // names are replaced, and the order is kept.
                        if (customers != null) {
                            for (int i = 0; i < customers.size(); i++) {
                                Customer customer = customers.get(i);
                                if (customer != null) {
                                    if (!TextUtils.isEmpty(customer.getContactName())) {
                                        mList.add(customer);
                                    } else {
                                        // TextUtils.isEmpty is true for both null and empty names,
                                        // so every kept customer ends up with a non-empty contact
                                        // name, and that is what the type 4 index bar and
                                        // decoration receive.
                                        customer.setContactName("#");
                                        mList.add(customer);
                                    }
                                }
                            }
                        }
                        return new ArrayList<>(mList);
                        }
                    }
                })
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<List<Customer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {


                    }

                    @Override
                    public void onNext(List<Customer> resp) {
                        // Content is shown even for an empty list; this screen never uses the
                        // empty state.
                        mMultistateview.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        // Both outcomes end the pull-to-refresh animation, whichever way the load
                        // was started.
                        onStopRefresh();
                        onSuccessData(resp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onStopRefresh();
                        mMultistateview.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 绑定数据
     */
    private void onSuccessData(List<Customer> resp) {
        // setNewData replaces the whole adapter contents with the new list.
        mAdapter.setNewData(resp);
        if (mType == 4) {
            // For type 4 the bar and the decoration get the same list as the adapter, and
            // invalidate() redraws the bar with it.
            mIndexBar.setmSourceDatas(resp).invalidate();
            mDecoration.setmDatas(resp);
        }
    }

    /**
     * 客户更新后刷新
     */
    @Subscribe
    public void onSubmitChange(CustUpdateRefreshEvent event) {
        // Only a successful update triggers a reload.
        if (event.success) {
            loadData();
        }
    }

    /**
     * 删除客户后刷新列表
     */
    @Subscribe
    public void onCustomerDeleted(Integer resultCode) {
        // Any Integer posted on RxBus reaches this method. Only the value 10 reloads, and the null
        // check keeps the unboxing comparison from throwing.
        if (resultCode != null && resultCode == 10) {
            loadData();
        }
    }


    @Override
    protected void lazyLoad() {
        // Loads only when the fragment is resumed, visible and not yet loaded. For example, a page
        // resumed while not visible skips the load. Once both flags are true, the first call loads
        // and sets adapterHasCreated, and every later call does nothing.
        if (isPrepared && isVisible) {
            if (!adapterHasCreated) {
                loadData();
                adapterHasCreated = true;
            }
        }
    }

    /**
     * 停止刷新
     */
    private void onStopRefresh() {
        // mRefresh is null once the view bindings are cleared, and the check turns a call after
        // that into a no-op.
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }

}
