/*
 * Shows a paged list of transfer records with pull-to-refresh and load-more. Both gestures, and
 * the first display in initView, go through loadData, which asks the model for one page, records
 * the returned page number and last-page flag in shared fields, and passes the rows to
 * onSuccessData, which replaces or appends them. Tapping a row opens an edit or a detail screen
 * chosen from its status, and the create icon opens an empty edit screen. A refresh disposes any
 * load-more still in flight, so an older page cannot be appended after page one has replaced the
 * list.
 */
package com.torrilin.torrilin.ui.transfer;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.kennyc.view.MultiStateView;
import com.orhanobut.logger.Logger;
import com.solmeren.base.utils.SPUtils;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.transfer.TransferListAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.Transfer;
import com.torrilin.torrilin.model.TransferModel;
import com.torrilin.torrilin.util.DensityUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.divider.LinearSpacingItemDecoration;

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
 * 调拨列表
 */

@Route(path = "/transfer/transfer_list")
public class TransferListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.multistateview)
    MultiStateView mMultistateview;

    @Inject
    TransferModel mTransferModel;
    private TransferListAdapter mAdapter;
    /**
     * Page number last reported by the server, not the one requested; the next load-more asks for
     * this plus one.
     */
    private int mPageNo;
    /**
     * Boxed so a null flag from the server can be stored; onLoadMoreRequested treats null like
     * true and stops paging.
     */
    private Boolean mIsLastPage = false;
    private Disposable mLoadMore; // load-more in flight, dropped when page 1 is asked for again

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_transfer_list;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected CharSequence getTitleName() {
        return "调拨管理";
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPixel(this, 10), LinearLayoutManager.VERTICAL));
        // Starts with no rows; the first page arrives through setNewData.
        mAdapter = new TransferListAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // Makes this activity the adapter's load-more listener, so the adapter calls
        // onLoadMoreRequested when the list nears its end.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Transfer transfer = mAdapter.getItem(position);
                // Both values are required because the switch unboxes the status, and every screen
                // opened below receives the code as its transferCode extra.
                if (transfer == null || transfer.getStatus() == null || TextUtils.isEmpty(transfer.getAllotCode())) {
                    ToastUtil.show(TransferListActivity.this, "无法获取调拨单号或状态");
                    return;
                }
                Intent intent;
                switch (transfer.getStatus()) {
                    case 10:
                        // A status-10 record opens the edit screen only when its approval status
                        // is 4 and its creator matches the user code stored in preferences;
                        // otherwise control falls through to the detail case. For example, status
                        // 10 with approval status 3 opens TransferDetailActivity.
                        String userCode = (String) SPUtils.get(TransferListActivity.this, "userCode", "");
                        if (transfer.getApprovalStatus() != null
                                && transfer.getApprovalStatus() == 4
                                && TextUtils.equals(transfer.getCreateBy(), userCode)) {
                            intent = new Intent(TransferListActivity.this, TransferEditActivity.class);
                            intent.putExtra("transferCode", transfer.getAllotCode());
                            // The edit screen starts without a result request, unlike both detail
                            // screens.
                            startActivity(intent);
                            return;
                        }
                        // no break
                    case 20:
                    case 30:
                    case 50:
                        intent = new Intent(TransferListActivity.this, TransferDetailActivity.class);
                        intent.putExtra("transferCode", transfer.getAllotCode());
                        // Started for a result with request code 1, the same code the longer
                        // detail screen uses.
                        startActivityForResult(intent, 1);
                        break;
                    // Status 40 and 60 to 90 open the longer detail screen. Any status not listed
                    // opens nothing and shows no message.
                    case 40:
                    case 60:
                    case 70:
                    case 80:
                    case 90:
                        intent = new Intent(TransferListActivity.this, TransferDetailMoreActivity.class);
                        intent.putExtra("transferCode", transfer.getAllotCode());
                        startActivityForResult(intent, 1);
                        break;
                }
            }
        });

        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull always reloads from page one.
                loadData(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the recycler view cannot scroll further up, so
                // pulling while scrolled down scrolls the list instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
        });
        loadData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // A null flag counts as the last page, so a missing flag ends paging instead of requesting
        // further pages. loadMoreEnd is posted to the view's queue rather than called inside this
        // callback.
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

    /**
     * 异步返回调拨列表
     */
    private void onSuccessData(List<Transfer> resp, boolean isFirstLoad) {
        // An empty first reply switches to the empty view; an empty later page keeps the rows.
        if (resp == null || resp.size() <= 0) {
            if (isFirstLoad) {
                mMultistateview.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            }
        } else {
            mMultistateview.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            if (isFirstLoad) {
                mAdapter.setNewData(resp);
            } else {
                mAdapter.addData(resp);
            }
        }
        // Runs on every success, even an empty reply, so the load-more footer always leaves its
        // loading state.
        mAdapter.loadMoreComplete();
        onStopRefresh();
    }

    private void loadData(final boolean isFirstLoad) {
        if (isFirstLoad && mLoadMore != null) {
            mLoadMore.dispose();
        }
        // For example, after the server reports page 3, a load-more asks for page 4, while a
        // refresh always asks for page 1 whatever mPageNo holds.
        int pageNo = isFirstLoad ? 1 : mPageNo + 1;
        mTransferModel.getTransferList(pageNo, null)
                .map(new Function<CursorPage<List<Transfer>>, List<Transfer>>() {
                    @Override
                    public List<Transfer> apply(CursorPage<List<Transfer>> listCursorPage) throws Exception {
                        Logger.d("========" + listCursorPage);
                        // Written as each reply is mapped, before onNext, so onLoadMoreRequested
                        // sees the flag from the latest page; a failed request leaves both fields
                        // unchanged.
                        mPageNo = listCursorPage.getPageNum();
                        mIsLastPage = listCursorPage.getIsLastPage();
                        // A null data list becomes an empty list, so onSuccessData gets an empty
                        // page rather than null.
                        return listCursorPage.getData() == null ? new ArrayList<Transfer>() : listCursorPage.getData();
                    }
                })
                .compose(bindToLifecycle())
                .compose(RxUtil.<List<Transfer>>applySchedulers())
                .subscribe(new Observer<List<Transfer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only a load-more subscription is remembered, so the next refresh can
                        // cancel it; a refresh subscription is never stored.
                        if (!isFirstLoad) {
                            mLoadMore = d;
                        }
                    }

                    @Override
                    public void onNext(List<Transfer> resp) {
                        onSuccessData(resp, isFirstLoad);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed first load the error view is shown; a failed later page keeps
                        // the rows. Both refresh and load-more are reset so the user can try again.
                        onStopRefresh();
                        if (isFirstLoad) {
                            mMultistateview.setViewState(MultiStateView.VIEW_STATE_ERROR);
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onStopRefresh() {
        mRefresh.refreshComplete();
    }

    @OnClick(R.id.iv_contact_create)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_contact_create:
                // Opened with no transferCode extra, unlike the edit screen launched from a row.
                Intent intent = new Intent(TransferListActivity.this, TransferEditActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
