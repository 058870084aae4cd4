/*
 * Shows a paged list of receivable adjustment records in one of two modes: a standalone list
 * filtered by status, or a list inside an order filtered by order code, each with its own row
 * layout. Page 1 loads once the fragment has resumed and, outside an order, is visible.
 * Pull-to-refresh and result code 10 reload page 1, and the adapter's load-more callback asks for
 * the next page. loadData fills a shared parameter map, keeps the server's page number and
 * last-page flag, and passes the rows to onSuccessData and the load-more footer.
 */
package com.torrilin.torrilin.ui.receivable;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kennyc.view.MultiStateView;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.api.ReceivableApi;
import com.torrilin.torrilin.base.LazyFragment;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.Receivable;
import com.torrilin.torrilin.model.ReceivableModel;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ReceivableListFragment extends LazyFragment
    implements BaseQuickAdapter.RequestLoadMoreListener {

  /**
   * Status filter sent with standalone requests; unused while the list is inside an order.
   */
  private int mStatus;
  @BindView(R.id.multistateview) MultiStateView mMultiStateView;
  @BindView(R.id.refresh) PtrClassicFrameLayout mRefresh;
  @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
  /**
   * Page number last reported by the server, not the one requested; a load-more asks for this
   * value plus one.
   */
  private volatile int mPageNo;
  /**
   * Set from each response; once true, onLoadMoreRequested stops asking and onComplete shows the
   * end footer.
   */
  private volatile boolean mIsLastPage;
  private Disposable mLoadMore; // load-more in flight, dropped when page 1 is asked for again
  @Inject ReceivableModel mReceivableModel;
  private BaseQuickAdapter<Receivable, BaseViewHolder> mAdapter;
  /**
   * Reused across requests, so keys persist: pageNo and pageSize are overwritten each time and the
   * mode's filter key is put again.
   */
  private Map<String, Object> mParams = new HashMap<>();
  private String mOrderCode;
  /**
   * Chooses the row layout, the request filter, the lazy-load rule and the first navigator
   * argument.
   */
  private boolean mIsInOrder;
  //注解viewpager中懒加载
  private boolean isPrepared;
  /**
   * Guards lazyLoad so the automatic first load runs once per fragment instance; later reloads
   * come only from refresh or onActivityResult.
   */
  private boolean adapterHasCreated = false;

  /**
   * The status filters the standalone list; the order code filters the list shown inside an order.
   * All three are kept in the arguments, so a re-created fragment reads them back in onCreate.
   */
  public static ReceivableListFragment getInstance(int status, boolean inOrder, String orderCode) {
    ReceivableListFragment receivableListFragment = new ReceivableListFragment();
    receivableListFragment.mStatus = status;
    receivableListFragment.mIsInOrder = inOrder;
    receivableListFragment.mOrderCode = orderCode;
    Bundle args = new Bundle();
    args.putInt("status", status);
    args.putBoolean("isInOrder", inOrder);
    args.putString("code", orderCode);
    receivableListFragment.setArguments(args);

    return receivableListFragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // With no arguments the fields keep what they already hold, which for a fragment not built by
    // getInstance means status 0, not in an order and no code.
    Bundle args = getArguments();
    if (args != null) {
      mStatus = args.getInt("status");
      mIsInOrder = args.getBoolean("isInOrder");
      mOrderCode = args.getString("code");
    }
  }

  @Override protected int getLayoutResId() {
    return R.layout.layout_refresh_recyclerview_muiltistateview;
  }

  @Override protected void initInjector() {
    getApiComponent().inject(this);
  }

  @Override protected void initView() {
    mAdapter = new BaseQuickAdapter<Receivable, BaseViewHolder>(
        R.layout.item_common_module_list, null) {

      // Rows are recycled, so each branch resets the views it uses: the in-order branch hides the
      // icon and shows status, arrow and three detail lines in smaller text; the standalone branch
      // shows the icon and five detail lines.
      @Override protected void convert(BaseViewHolder helper, Receivable item) {
        if (item != null) {
          helper.setText(R.id.tv_code, "应收调整单号：" + item.getAdjReceivableCode());

          ImageView ivModule = (ImageView) helper.getView(R.id.iv_module);
          TextView tvStatus = (TextView) helper.getView(R.id.tv_status);

          if (mIsInOrder) {
            helper.getView(R.id.ll_title).setPadding(0, 0, 0, 0);

            ivModule.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            // Cleared first so a recycled row shows no old status when approveStatus is null.
            tvStatus.setText("");
            helper.getView(R.id.iv_arrow_right).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tv_code)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            ((TextView) helper.getView(R.id.tv_option_1)).setTextSize(TypedValue.COMPLEX_UNIT_SP,
                12);
            ((TextView) helper.getView(R.id.tv_option_2)).setTextSize(TypedValue.COMPLEX_UNIT_SP,
                12);
            ((TextView) helper.getView(R.id.tv_option_3)).setTextSize(TypedValue.COMPLEX_UNIT_SP,
                12);

            helper.setVisible(R.id.tv_option_1, true)
                .setText(R.id.tv_option_1, "调整类型：" + item.getAdjTypeName());
            helper.setVisible(R.id.tv_option_2, true)
                .setText(R.id.tv_option_2, "调整金额：" + item.getAdjAmount());
            helper.setVisible(R.id.tv_option_3, true)
                .setText(R.id.tv_option_3, "创建时间：" + item.getCreateTime());

            // Status 60 takes priority over any approve status and shows the voided label in gray.
            if (item.getStatus() != null && item.getStatus() == 60) {
              tvStatus.setVisibility(View.VISIBLE);
              tvStatus.setText("已作废");
              tvStatus.setTextColor(getResources().getColor(R.color.text_color_gray));
            } else if (item.getApproveStatus() != null) {
              switch (item.getApproveStatus()) {
                case 2:
                  tvStatus.setText("待审核");
                  tvStatus.setTextColor(getResources().getColor(R.color.text_color_green));
                  break;
                case 4:
                  tvStatus.setText("已拒绝");
                  tvStatus.setTextColor(getResources().getColor(R.color.text_color_red));
                  break;
                case 5:
                  tvStatus.setText("已审核");
                  tvStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
                  break;
                // Case 6 has no break, so the withdrawn label also takes the gray color from
                // default; other codes keep the empty text set above and only turn gray.
                case 6:
                  tvStatus.setText("已撤回");
                default:
                  tvStatus.setTextColor(getResources().getColor(R.color.text_color_gray));
                  break;
              }
            }
          } else {
            ivModule.setVisibility(View.VISIBLE);
            ivModule.setBackgroundResource(R.mipmap.ic_list_receivable);

            if (item.getStatus() != null && item.getStatus() == 60) {
              tvStatus.setVisibility(View.VISIBLE);
              tvStatus.setText("已作废");
              tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else if (item.getApproveStatus() != null
                && item.getApproveStatus() == 6) {
              tvStatus.setVisibility(View.VISIBLE);
              tvStatus.setText("已撤回");
              tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
              // INVISIBLE rather than GONE keeps the status slot's space in the row.
              helper.getView(R.id.tv_status).setVisibility(View.INVISIBLE);
            }

            helper.setVisible(R.id.tv_option_1, true)
                .setText(R.id.tv_option_1, "客户名称：" + item.getCustName());
            helper.setVisible(R.id.tv_option_2, true)
                .setText(R.id.tv_option_2, "订单编号：" + item.getOrderCode());
            helper.setVisible(R.id.tv_option_3, true)
                .setText(R.id.tv_option_3, "调整类型：" + item.getAdjTypeName());
            helper.setVisible(R.id.tv_option_4, true)
                .setText(R.id.tv_option_4, "调整金额：" + item.getAdjAmount());
            helper.setVisible(R.id.tv_option_5, true)
                .setText(R.id.tv_option_5, "创建时间：" + item.getCreateTime());
          }
        }
      }
    };

    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Receivable item = (Receivable) adapter.getItem(position);
        // Rows without an adjustment code are not opened; the first argument is 5 inside an order
        // and 2 otherwise.
        if (item != null && !TextUtils.isEmpty(item.getAdjReceivableCode())) {
          navigator.navigateToReceivable(mIsInOrder ? 5 : 2, item.getAdjReceivableCode());
        }
      }
    });

    // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
    mAdapter.setOnLoadMoreListener(this, mRecyclerView);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.addItemDecoration(
        new LinearSpacingItemDecoration(getContext(), DensityUtils.dpToPixel(getContext(), 10), LinearLayoutManager.VERTICAL));
    mRecyclerView.setAdapter(mAdapter);

    View headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_view, null);
    final ImageView headImg = (ImageView) headView.findViewById(R.id.head_gif);

    mRefresh.setHeaderView(headView);
    mRefresh.setPtrHandler(new PtrDefaultHandler() {
      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        // The animated image replaces the static one while the refresh runs, and the refresh
        // reloads page 1.
        Glide.with(ReceivableListFragment.this)
            .load(R.mipmap.car)
            .into(headImg);
        loadData(true);
      }

      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
          View header) {
        // Called while the user pulls; shows the static header image and lets the pull start only
        // when the list cannot scroll further up.
        Glide.with(ReceivableListFragment.this)
            .load(R.mipmap.car_static)
            .into(headImg);
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
      }
    });
  }

  @Override public void onResume() {
    super.onResume();
    // lazyLoad is an override from LazyFragment; until this flag is set it returns without
    // loading.
    isPrepared = true;
    lazyLoad();
  }

  @Override protected void lazyLoad() {
    // Precedence makes this !isPrepared || (!mIsInOrder && !isVisible): an in-order list loads as
    // soon as it resumes, a standalone one also waits until it is visible.
    if (!isPrepared || !mIsInOrder && !isVisible) {
      return;
    }
    if (!adapterHasCreated) {
      loadData(true);
      adapterHasCreated = true;
    }
  }

  private void loadData(final boolean isFirstLoad) {
    // Without this, a late page from the old list would be appended after the fresh page 1.
    if (isFirstLoad && mLoadMore != null) {
      mLoadMore.dispose();
    }
    // Example: after the server reports page 3, a load-more asks for page 4; a refresh always asks
    // for page 1.
    int pageNo = isFirstLoad ? 1 : mPageNo + 1;
    // The map is never cleared, but the mode is fixed per instance, so only this mode's filter key
    // is ever present.
    if (mIsInOrder) {
      mParams.put("orderCode", mOrderCode);
    } else {
      mParams.put("status", mStatus);
    }
    mParams.put("pageNo", String.valueOf(pageNo));
    mParams.put("pageSize", String.valueOf(10));
    ReceivableApi api = mReceivableModel.getService();
    api.list(mParams)
        .map(RxUtil.<CursorPage<List<Receivable>>>transformerJsonResponse())
        .map(new Function<CursorPage<List<Receivable>>, List<Receivable>>() {
          @Override public List<Receivable> apply(CursorPage<List<Receivable>> listCursorPage)
              throws Exception {
            // The server's values replace the local ones, so the next request follows the page
            // that was actually returned.
            mPageNo = listCursorPage.getPageNum();
            mIsLastPage = listCursorPage.getIsLastPage();

            // A null data list becomes empty, which onSuccessData turns into the empty state on
            // page 1.
            return (listCursorPage.getData() == null) ? new ArrayList<Receivable>()
                : listCursorPage.getData();
          }
        })
        .compose(this.<List<Receivable>>bindToLifecycle())
        .compose(RxUtil.<List<Receivable>>applySchedulers())
        .subscribe(new Observer<List<Receivable>>() {
          @Override public void onSubscribe(Disposable d) {
            // Only later-page requests are stored, so the dispose in loadData targets a load-more
            // and never a refresh.
            if (!isFirstLoad) {
              mLoadMore = d;
            }
          }

          @Override public void onNext(List<Receivable> resp) {
            onSuccessData(resp, isFirstLoad);
          }

          @Override public void onError(Throwable e) {
            // onComplete is not called after an error, so end the pull-to-refresh here.
            // A failed later page keeps the rows and its footer offers the retry.
            if (isFirstLoad) {
              mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
              onStopRefresh();
            } else {
              mAdapter.loadMoreFail();
            }
          }

          @Override public void onComplete() {
            if (isFirstLoad) {
              onStopRefresh();
            }

            // Also runs after page 1, so the footer follows the last-page flag of whichever page
            // arrived last.
            if (mIsLastPage) {
              mAdapter.loadMoreEnd();
            } else {
              mAdapter.loadMoreComplete();
            }
          }
        });
  }

  private void onStopRefresh() {
    mRefresh.refreshComplete();
  }

  private void onSuccessData(List<Receivable> resp, boolean isFirstPage) {
    // An empty later page adds nothing and leaves the view state as it was.
    if (resp != null && resp.size() > 0) {
      mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);

      if (isFirstPage) {
        mAdapter.setNewData(resp);
      } else {
        mAdapter.addData(resp);
      }
    } else if (isFirstPage) {
      mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    }
  }

  @Override public void onLoadMoreRequested() {
    // Skips a request past the last page; in that case onComplete has already shown the end
    // footer.
    if (!mIsLastPage) {
      loadData(false);
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode >= 0) {
      // Result code 10 from a started screen reloads from page 1, replacing the rows and
      // cancelling any load-more in flight.
      if (resultCode == 10) {
        loadData(true);
      }
    }
  }
}
