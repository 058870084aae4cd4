/*
 * Shows one status-filtered list of BT records with pull-to-refresh and load-more paging. The
 * first load waits until the fragment is both resumed and visible, and runs only once. After that,
 * page 1 is reloaded by a pull, by a successful OrderRefreshEvent or by result 10 from the detail
 * screen, and scrolling to the end fetches the next page. Each request goes through
 * BTModel.getBTList and records the returned page number and last-page flag. onSuccessData then
 * replaces or appends the rows and picks the content or empty state, while failures go to the
 * error state or to the load-more footer.
 */
package com.torrilin.torrilin.ui.bt;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.kennyc.view.MultiStateView;
import com.orhanobut.logger.Logger;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.bt.BTAdapter;
import com.torrilin.torrilin.base.LazyFragment;
import com.torrilin.torrilin.common.event.OrderRefreshEvent;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.BTBean;
import com.torrilin.torrilin.model.BTModel;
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

public class BTListFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {

  private static final String BUNDLE_STATUS = "status";
  public static final int PAGENUM = 10;
  @BindView(R.id.multistateview)
  MultiStateView mMultistateview;
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.refresh)
  PtrClassicFrameLayout mRefresh;



  private BTAdapter mAdapter;
  /**
   * Holds the page number reported by the last response, not the one requested; the next load-more
   * asks for this value plus one.
   */
  private int mPageNo;
  /**
   * Null until a response arrives; onLoadMoreRequested treats null like true and ends paging.
   */
  private Boolean mIsLastPage;
  private boolean isPrepared;
  private String mCusId;
  private Integer mStatus;
  /**
   * Set after the first lazy load, so later resumes and visibility changes do not load again.
   */
  private boolean adapterHasCreated = false;

  /**
   * Sets the status on the field and in the arguments bundle, so it survives recreation.
   */
  public static Fragment getInstance(Integer status) {
    BTListFragment fragment = new BTListFragment();
    fragment.mStatus = status;
    Bundle args = new Bundle();
    // A null status leaves the key out of the bundle, so onViewCreated reads 0 and keeps the field
    // as set here.
    if (status != null) {
      args.putInt(BUNDLE_STATUS, status);
    }
    fragment.setArguments(args);
    return fragment;
  }

  @Inject
  BTModel mBTModel;

  /**
   * Unlike the other factory, this one does not set the field. mStatus is filled from the bundle
   * in onViewCreated, and only when the stored status is positive.
   */
  public static BTListFragment getInstance(Integer status, String customerCode, String projectCode) {
    BTListFragment fragment = new BTListFragment();
    Bundle args = new Bundle();
    if (status != null) {
      args.putInt(BUNDLE_STATUS, status);
    }
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Marks the fragment as ready; lazyLoad still checks visibility, so a resumed but hidden tab
    // waits.
    isPrepared = true;
    lazyLoad();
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
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    if (getArguments() != null) {
      int status = getArguments().getInt(BUNDLE_STATUS);
      // getInt returns 0 for a missing key, so only a positive stored status replaces the field.
      // Without a stored status, a recreated fragment keeps mStatus null.
      if (status > 0) mStatus = status;
    }
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(getContext(), DensityUtils.dpToPixel(getContext(), 10), LinearLayout.VERTICAL));
    // Starts with no rows; the first successful loadData fills it through setNewData.
    mAdapter = new BTAdapter(null);
    mRecyclerView.setAdapter(mAdapter);
    mAdapter.setOnLoadMoreListener(this, mRecyclerView);

    mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
      @Override
      public void onSimpleItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
        // Rows that are missing or have an empty stop code do nothing when clicked.
        BTBean bt = mAdapter.getItem(position);
        if (bt !=null && !TextUtils.isEmpty(bt.getStopCode())) {
          Intent intent = new Intent(getContext(), BTActivity.class);
          intent.putExtra("btCode", bt.getStopCode());
          // Opened with request code 1. onActivityResult reloads on result 10 without checking the
          // request code.
          startActivityForResult(intent, 1);
        }
      }
    });

    View headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_view, null);
    final ImageView headImg = (ImageView) headView.findViewById(R.id.head_gif);

    mRefresh.setHeaderView(headView);
    mRefresh.setPtrHandler(new PtrDefaultHandler() {
      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        // The animated image shows while a refresh runs; checkCanDoRefresh below switches back to
        // the static image each time a pull is tested.
        Glide.with(BTListFragment.this).load(R.mipmap.car).into(headImg);
        loadData(true);
      }

      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        Glide.with(BTListFragment.this).load(R.mipmap.car_static).into(headImg);
        return checkContentCanBePulledDown(frame, mRecyclerView, header);
      }
    });
    // Registered here and unregistered in onDestroyView, so bus events arrive only while the view
    // exists.
    RxBus.get().register(this);
  }

  @Override
  protected void lazyLoad() {
    Logger.d("==============lazyLoadcontact");
    // Loads only when all three conditions hold: resumed, visible and not yet loaded. Later
    // reloads come from refresh or load-more, not from here.
    if (!isPrepared || !isVisible || adapterHasCreated) return;
    loadData(true);
    adapterHasCreated = true;
  }

  private void loadData(final boolean isFirstLoad) {
    // A first load asks for page 1; any other load asks for the page after the last one returned.
    // For example, after page 2 the request is for page 3.
    int pageno = isFirstLoad ? 1 : mPageNo + 1;
    mBTModel.getBTList(pageno, mStatus)
        .map(new Function<CursorPage<List<BTBean>>, List<BTBean>>() {
          @Override
          public List<BTBean> apply(CursorPage<List<BTBean>> listCursorPage) throws Exception {
            Logger.d("========" + listCursorPage);
            // Runs before the rows reach onNext, so the paging state is updated even when the rows
            // turn out empty. A null data list becomes an empty list, so onSuccessData sees size
            // 0.
            mPageNo = listCursorPage.getPageNum();
            mIsLastPage = listCursorPage.getIsLastPage();
            return listCursorPage.getData() == null? new ArrayList<BTBean>() : listCursorPage.getData();
          }
        })
        .compose(this.<List<BTBean>>bindToLifecycle())
        .compose(RxUtil.<List<BTBean>>applySchedulers())
        .subscribe(new Observer<List<BTBean>>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(List<BTBean> resp) {
            onSuccessData(isFirstLoad, resp);
          }

          @Override
          public void onError(Throwable e) {
            // A failed first load switches the whole view to the error state; a failed later page
            // keeps the rows and its load-more footer offers the retry.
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

  public void beginRefresh() {
    mMultistateview.setViewState(MultiStateView.VIEW_STATE_LOADING);
    loadData(true);
  }

  private void onSuccessData(final boolean isFirstLoad, List<BTBean> resp) {
    // Only an empty first page selects the empty state.
    if (resp != null && resp.size() > 0) {
      mMultistateview.setViewState(MultiStateView.VIEW_STATE_CONTENT);
      if (isFirstLoad) {
        mAdapter.setNewData(resp);
      } else {
        mAdapter.addData(resp);
      }
    } else if (isFirstLoad) {
      mMultistateview.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    }
    // Runs for every successful response, empty or not, so the footer always leaves its loading
    // state. An empty later page keeps the rows already shown.
    mAdapter.loadMoreComplete();
    onStopRefresh();
  }

  private void onStopRefresh() {
    if (mRefresh != null) {
      mRefresh.refreshComplete();
    }
  }

  @Override
  public void onLoadMoreRequested() {
    // The end footer is posted to the RecyclerView instead of being set inside this callback.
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

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    RxBus.get().unregister(this);
  }

  @Subscribe
  public void onRefreshChange(OrderRefreshEvent event) {

    // autoRefresh triggers the pull handler, so the reload runs through onRefreshBegin and
    // loadData(true). Unsuccessful events are ignored.
    if (event.success) mRefresh.autoRefresh();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only result code 10 from the detail screen triggers a reload, whatever the request code.
    if (resultCode > 0 && resultCode == 10 && mRefresh != null) {
      mRefresh.autoRefresh();
    }
  }
}
