/*
 * Paged list of one customer's contacts, used as a picker. Tapping an item child posts a
 * CommonEvent with the contact's name and code tagged "contact", then closes the screen. loadData
 * fetches one page for the custCode extra and records the server's page number and last-page flag
 * in mPageNo and mIsLastPage. It then hands the list to onSuccessData, which replaces the adapter
 * data on a first load and appends it on a load-more. Pull-to-refresh and the call at the end of
 * initView both load page 1. The adapter's load-more callback asks for the next page until the
 * last-page flag is set.
 */
package com.torrilin.torrilin.ui.customer;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hwangjr.rxbus.RxBus;
import com.kennyc.view.MultiStateView;
import com.orhanobut.logger.Logger;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.CustomerContactAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.CommonEvent;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.Contact;
import com.torrilin.torrilin.model.CustomerModel;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.divider.DividerGridItemDecoration;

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
 * 联系人列表
 */
@Route(path = "/activity/customer_contact_list")
public class CusContactListActivtity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.multistateview)
    MultiStateView mMultistateview;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    PtrClassicFrameLayout mRefresh;

    @Inject
    CustomerModel mCustomerModel;

    private CustomerContactAdapter mAdapter;

    /**
     * Page size sent with every request (10 contacts per page), not a page number.
     */
    public static final int PAGENUM = 10;

    /**
     * Page number last reported by the server; a load-more asks for this plus one.
     */
    private int mPageNo;
    /**
     * Boxed so that null means no page has loaded yet; onLoadMoreRequested treats null the same as
     * a last page.
     */
    private Boolean mIsLastPage;

    private String mCusId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_customer_contact_list;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected void initView() {
        if(getIntent()!=null){
            mCusId = getIntent().getStringExtra("custCode");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(this));
        // The adapter starts without data; the first loadData fills it.
        mAdapter = new CustomerContactAdapter(null,false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // If getItem finds no contact at this position, no event is posted, but the screen
                // still closes.
                Contact contact = mAdapter.getItem(position);
                if(contact!=null){
                    RxBus.get().post(new CommonEvent(contact.getContactName(),contact.getContactCode(),"contact"));
                }
                finish();
            }
        });
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
        });
        loadData(true);
    }

    private void loadData(final boolean isFirstLoad) {
        // A first load always asks for page 1; otherwise, after page 2 has loaded, mPageNo is 2
        // and the request is for page 3.
        int pageNum = isFirstLoad ? 1 : mPageNo + 1;
        mCustomerModel.getService().getContactList(mCusId,pageNum, PAGENUM)
                .map(RxUtil.transformerJsonCallback())
                .map(new Function<CursorPage<List<Contact>>, List<Contact>>() {
                    @Override
                    public List<Contact> apply(CursorPage<List<Contact>> listCursorPage) throws Exception {
                        Logger.d("========"+listCursorPage);
                        // The paging state is updated even when the page holds no contacts, so it
                        // always follows the server's latest answer.
                        mPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        // Null page data becomes an empty list, which sends onSuccessData down its
                        // empty path instead of failing.
                        return listCursorPage.getData() == null ? new ArrayList<Contact>() : listCursorPage.getData();
                    }
                })
                .compose(bindToLifecycle())
                .compose(RxUtil.<List<Contact>>applySchedulers())
                .subscribe(new Observer<List<Contact>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Contact> followRecords) {
                        onSuccessData(isFirstLoad, followRecords);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A refresh failure switches the whole view to the error state; a load-more
                        // failure only marks the footer as failed.
                        e.printStackTrace();
                        if (isFirstLoad) {
                            mMultistateview.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        } else {
                            mAdapter.loadMoreFail();
                        }
                        onStopRefresh();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onSuccessData(boolean isFirstLoad, List<Contact> resp) {
        // An empty result on a first load shows the empty state; an empty load-more leaves the
        // current content as it is.
        if (null != resp && resp.size() > 0) {
            mMultistateview.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            if (isFirstLoad) {
                mAdapter.setNewData(resp);
            } else {
                mAdapter.addData(resp);
            }
        } else if (isFirstLoad) {
            mMultistateview.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
        // Every successful load resets the load-more footer; the last-page check happens on the
        // next load-more request.
        mAdapter.loadMoreComplete();
        onStopRefresh();
    }

    private void onStopRefresh() {
        mRefresh.refreshComplete();

    }
    @Override
    public void onLoadMoreRequested() {
        // When no more pages are expected, loadMoreEnd is posted to the RecyclerView's queue
        // rather than run inside this callback.
        if (mIsLastPage == null || mIsLastPage) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd();
                }
            });

        } else {
            loadData(false);
        }
    }
}
