/*
 * Shows one customer's contacts as a paged list with pull-to-refresh and load-more, and reports
 * the counts to the host activity. setData must supply the customer code before the view is
 * created, because onViewCreated sets up the list and loads page 1 straight away. loadData fetches
 * a page and records the server's page number, last-page flag and total in fields. onSuccessData
 * then replaces or appends rows, and onLoadMoreRequested reads the last-page flag to decide
 * whether to fetch more. RxBus events, which are only received between onStart and onStop, and a
 * successful return from the auth screen all reload from page 1 through beginRefresh.
 */
package com.torrilin.torrilin.ui.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.kennyc.view.MultiStateView;
import com.orhanobut.logger.Logger;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.CustomerContactAdapter;
import com.torrilin.torrilin.base.LazyFragment;
import com.torrilin.torrilin.common.event.ContactEditRefreshEvent;
import com.torrilin.torrilin.common.event.CustUpdateRefreshEvent;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.Contact;
import com.torrilin.torrilin.model.CustomerModel;
import com.torrilin.torrilin.model.FollowRecordModel;
import com.torrilin.torrilin.ui.contact.ContactAuthActivity;
import com.torrilin.torrilin.util.Util;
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

public class CustomerContactFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * Created in onViewCreated with no data, so it is null before the view exists; stopRefresh and
     * the click handler rely on it.
     */
    private CustomerContactAdapter mAdapter;

    @BindView(R.id.multistateview)
    MultiStateView mMultistateview;
    @BindView(R.id.refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Inject
    CustomerModel mCustomerModel;
    @Inject
    FollowRecordModel mFollowRecordModel;

    /**
     * Customer code from setData; sent with every contact-list request and passed on to the detail
     * and auth screens.
     */
    private String mCusId;//客户编号

    /**
     * Page number the server reported in the last successful response; a load-more request asks
     * for mPageNo + 1.
     */
    private volatile int mPageNo; //当前页码
    public static final int PAGENUM = 10; //分页搜索每次获取的个数
    /**
     * Stays null until the first response arrives; onLoadMoreRequested treats null the same as
     * true, so no page 2 is requested before page 1 has answered.
     */
    private Boolean mIsLastPage; //是否是最后记录一页
    private final int REQUEST_CODE_AUTH = 1;

    /**
     * Total the server reported; it is sent to the host activity only when page 1 loads.
     */
    private volatile int mTotalCount; //联系人总数量
    public static CustomerContactFragment newInstance(){
        return new CustomerContactFragment();
    }

    //接收上个界面穿过来的参数
    public void setData(String customerCode){
        mCusId = customerCode;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_refresh_recyclerview_muiltistateview;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so the @Subscribe handlers below only run while
        // the fragment is started.
        RxBus.get().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(getContext()));
        mAdapter = new CustomerContactAdapter(null,true);
        mRecyclerView.setAdapter(mAdapter);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this,mRecyclerView);
        //子控件的点击监听
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Contact item = mAdapter.getItem(position);
                if (item != null) {
                    // The auth icon opens the auth screen; a tap on any other child view opens the
                    // contact detail.
                    if (view.getId() == R.id.iv_auth) {
                        // A contact without a valid phone number only gets a toast, and the auth
                        // screen is not opened.
                        if (!Util.isPhoneNumber(item.getContactTel())){
                            ToastUtil.show(getActivity(),"手机号不正确,请更新联系人手机号");
                        }else {
                            Intent intent = new Intent(getContext(),ContactAuthActivity.class);
                            intent.putExtra("phoneNumber",item.getContactTel());
                            intent.putExtra("customerCode",mCusId);
                            // The result comes back in onActivityResult under REQUEST_CODE_AUTH,
                            // and the list reloads when it returns RESULT_OK.
                            startActivityForResult(intent,REQUEST_CODE_AUTH);
                        }
                    }else {
                        //跳转到联系人详情
                        navigator.navigateToContactDetail(item.getContactCode(),mCusId);
                    }
                }
            }
        });

        //刷新监听
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts a refresh when the recycler view is scrolled to its top, so a
                // pull in mid-list still scrolls.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
        });

        // lazyLoad is empty, so this call is the fragment's only initial load.
        loadData(true);
    }

    @Override
    protected void lazyLoad() {

    }

    public void beginRefresh(){
        // Switches to the loading view before reloading page 1; both event handlers and the auth
        // result reload this way.
        mMultistateview.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }


    /**
     * isFirstLoad true requests page 1 and replaces the list; false requests the next page and
     * appends it. For example, after page 2 has loaded, mPageNo is 2, so the next request asks for
     * page 3.
     */
    private void loadData(final boolean isFirstLoad) {
        int pageNo;
        if (isFirstLoad) {
            pageNo = 1;
        } else {
            pageNo = mPageNo+1;
        }
        mCustomerModel.getService().getContactList(mCusId,pageNo, PAGENUM)
                .map(RxUtil.<CursorPage<List<Contact>>>transformerJsonCallback())
                .compose(RxUtil.<CursorPage<List<Contact>>>applySchedulers())
                .map(new Function<CursorPage<List<Contact>>, List<Contact>>() {
                    @Override
                    public List<Contact> apply(CursorPage<List<Contact>> listCursorPage) throws Exception {
                        Logger.d("========" + listCursorPage);
                        // The paging fields are written here, before onNext runs, so onSuccessData
                        // and the next onLoadMoreRequested see the values from this response.
                        mPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        mTotalCount = listCursorPage.getTotal();
                        // A null data list becomes an empty list, so onSuccessData takes its empty
                        // branch and does not get null from here.
                        return listCursorPage.getData() == null? new ArrayList<Contact>() : listCursorPage.getData();
                    }
                })
                .compose(this.<List<Contact>>bindToLifecycle()) //绑定生命周期
                .subscribe(new Observer<List<Contact>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<Contact> followRecords) {
                        // Rows are applied before stopRefresh so that the title count it sends
                        // uses the updated adapter size.
                        onSuccessData(isFirstLoad, followRecords);
                        stopRefresh();
                     }

                    @Override
                    public void onError(Throwable e) {
                        stopRefresh();
                        ToastUtil.show(getContext(),e.getMessage());
                        // A failed first load shows the empty view; a failed load-more keeps the
                        // rows already loaded and marks only the load-more as failed.
                        if (isFirstLoad) {
                            mMultistateview.setViewState(MultiStateView.VIEW_STATE_EMPTY);//空数据页面
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Ends the pull-to-refresh indicator and sends the number of rows loaded so far (not the
     * server total) to the host; the cast requires the host to be CustomerInfomationActivtity.
     */
    private void stopRefresh(){
        mRefresh.refreshComplete();
        ((CustomerInfomationActivtity)getActivity()).setTitleCount(CustomerInfomationActivtity.INDEX_CONTACT_SELECT,mAdapter.getData().size());
    }

    private void onSuccessData(boolean isFirstLoad, List<Contact> resp) {
        // An empty page after page 1 leaves the list as it is. An empty page 1 clears the list,
        // sends the total and shows the empty view.
        if (resp!=null&&resp.size() > 0) {
            mMultistateview.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            if (isFirstLoad) {
                mAdapter.setNewData(resp); //添加或替换数据，并更新UI
                setContactCount(mTotalCount);
            } else {
                mAdapter.addData(resp);
            }
        } else {
            if (isFirstLoad) {
                mAdapter.setNewData(resp);
                setContactCount(mTotalCount);
                mMultistateview.setViewState(MultiStateView.VIEW_STATE_EMPTY);//空数据页面
            }
        }
        // Called on every path so the adapter always leaves its loading-more state.
        mAdapter.loadMoreComplete();//完成本次上拉加载更多。
    }

    @Override
    public void onLoadMoreRequested() {
        // When the server reported the last page, or nothing has loaded yet, the end-of-list
        // footer is shown instead of another request; it is posted to the view's message queue
        // rather than set inside the adapter callback.
        if (mIsLastPage == null || mIsLastPage) { //最后一页
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd();
                }
            });
        }  else {
            loadData(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        RxBus.get().unregister(this);
    }

    /**
     * Sends the server total to the host activity, which must be a CustomerInfomationActivtity.
     */
    public void setContactCount(Integer count) {
        ((CustomerInfomationActivtity) getActivity()).setContactCount(count);
    }

    @Subscribe
    public void onSubmitChange(ContactEditRefreshEvent event){
        // Only successful edits trigger a reload; events with success false are ignored.
        if (event.success){
            beginRefresh();
        }
    }
    @Subscribe
    public void onCustUpdateChange(CustUpdateRefreshEvent event){
        if (event.success){
            beginRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the auth screen, or any other request code, leaves the list unchanged.
        if (requestCode == REQUEST_CODE_AUTH && resultCode == Activity.RESULT_OK) {
            beginRefresh();
        }
    }
}
