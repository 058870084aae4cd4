/*
 * Shows an order's equipment needs as a list, loaded by order code from the order service the
 * first time the fragment is resumed while visible. Each of the three operations passed to the
 * adapter through the callback sends its own request: manual unlock, changing the use date, or a
 * payment countdown running out. On error code 0, the fragment then cancels every countdown timer
 * the adapter holds, empties the adapter and reloads the list. The loaded list is also kept in a
 * field, so tapping a row's guide-price icon can open a dialog with that row's prices and fees.
 * The multi-state view switches between content, empty and error depending on the response.
 */
package com.torrilin.torrilin.ui.order;

import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.kennyc.view.MultiStateView;
import com.solmeren.http.ApiCallHelper;
import com.solmeren.http.ApiCallback;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.style.dialog.CustomDialogBuilder;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.order.OrderDetailDevNeedsAdapter;
import com.torrilin.torrilin.base.LazyFragment;
import com.torrilin.torrilin.entity.element.Order;
import com.torrilin.torrilin.entity.element.OrderDev;
import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.util.AlertUtils;
import com.torrilin.torrilin.util.StringUtils;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 订单详情-设备需求
 */
public class OrderDetailDevNeedsFragment extends LazyFragment {

    @BindView(R.id.multistateview) MultiStateView mMultiStateView;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

    /**
     * Order code used by every request here; getInstance keeps it in the arguments and initView
     * reads it back.
     */
    String mOrderCode;
    private static final String ARG_ORDER_CODE = "order_code";
    /**
     * Set on the first visible resume so that onResume fetches the list only once per instance;
     * later reloads come from the operation callbacks calling lazyLoad directly.
     */
    private boolean mIsLoaded = false;
    OrderDetailDevNeedsAdapter mAdapter;
    /**
     * Last non-empty list handed to the adapter; the guide-price click reads from it by adapter
     * position, and while it is null that click does nothing.
     */
    List<OrderDev> mOrderDevs;

    /**
     * Filled by initInjector and null until then; every request in this fragment goes through it.
     */
    @Inject
    OrderModel mOrderModel;

    @Override
    protected void initInjector() {
        this.getApiComponent().inject(this);
    }

    /**
     * Only the order's code is taken from the Order; nothing else of it reaches the fragment.
     */
    public static Fragment getInstance(Order order) {
        OrderDetailDevNeedsFragment fragment = new OrderDetailDevNeedsFragment();
        fragment.mOrderCode=order.getOrderCode();
        Bundle args = new Bundle();
        args.putString(ARG_ORDER_CODE, order.getOrderCode());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_multistate;
    }

    @Override
    protected void initView() {
        // Arguments take precedence over the field set in getInstance, so the code is still
        // available when the framework recreates the fragment from its arguments.
        if (getArguments() != null) {
            mOrderCode = getArguments().getString(ARG_ORDER_CODE);
        }
        // Starts in the content state with no rows until lazyLoad switches to content, empty or
        // error.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        LinearLayoutManager linearManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearManager);
        mRecyclerView.setHasFixedSize(true);

        // The adapter starts with no data. Each callback method below turns one row operation into
        // a request and reloads the whole list only when the server answers with error code 0. For
        // other codes and for network failures, these callbacks do nothing.
        mAdapter = new OrderDetailDevNeedsAdapter(null, new OrderDevNeedsOperCallback() {
            @Override
            public void handUnlock(final String orderCode, String orderDevCode, Integer number) {
                ApiCallHelper.call(getActivity(), mOrderModel.handUnlock(orderCode, orderDevCode, number),
                        bindToLifecycle(), true, new ApiCallback<JsonResponse>() {
                            @Override
                            public void onNetworkSuccess(JsonResponse jsonResponse) {
                                // Timers are cancelled before setNewData(null) clears the rows, so
                                // countdowns started for the old rows stop before the list is
                                // fetched again.
                                if (jsonResponse.getErrCode() == 0) {
                                    cancelTimer();
                                    mAdapter.setNewData(null);
                                    lazyLoad();
                                }
                            }

                            @Override
                            public void onNetworkFailed(Throwable throwable) {

                            }
                        });
            }

            @Override
            public void modifyUseDate(String useDate, String orderCode, String orderDevCode) {
                ApiCallHelper.call(getActivity(), mOrderModel.modifyUseDate(useDate, orderCode, orderDevCode),
                        bindToLifecycle(), true, new ApiCallback<JsonResponse>() {
                            @Override
                            public void onNetworkSuccess(JsonResponse jsonResponse) {
                                if (jsonResponse.getErrCode() == 0) {
                                    // The response data may be a map. When its isElastic entry
                                    // converts to true and the fragment still has an activity, its
                                    // info entry is shown in an alert. The reload below runs
                                    // whether or not the alert appears.
                                    Object obj = jsonResponse.getData();
                                    if (obj instanceof  Map) {
                                        Map dialogInfo = ((Map) obj);
                                        if (StringUtils.toBoolean(dialogInfo.get("isElastic")) && getActivity() != null) {
                                            AlertUtils.alert(getActivity(), "修改成功", StringUtils.toString(dialogInfo.get("info")), null);
                                        }
                                    }

                                    cancelTimer();
                                    mAdapter.setNewData(null);
                                    lazyLoad();
                                }
                            }

                            @Override
                            public void onNetworkFailed(Throwable throwable) {

                            }
                        });
            }

            // Reports to the server that the payment countdown for this order and device code ran
            // out; the list reloads on success.
            @Override
            public void payTimeCountTimeOut(String orderCode, String orderDevCode) {
                ApiCallHelper.call(getActivity(), mOrderModel.payTimeCountTimeOut(orderCode, orderDevCode),
                        bindToLifecycle(), true, new ApiCallback<JsonResponse>() {
                            @Override
                            public void onNetworkSuccess(JsonResponse jsonResponse) {
                                if (jsonResponse.getErrCode() == 0) {
                                    // Like the other two callbacks, this one cancels the timers
                                    // before reloading.
                                    cancelTimer();
                                    mAdapter.setNewData(null);
                                    lazyLoad();
                                }
                            }

                            @Override
                            public void onNetworkFailed(Throwable throwable) {

                            }
                        });
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the guide-price icon is handled, and only once a list has loaded, because
                // the prices come from mOrderDevs at the same position.
                if(R.id.iv_guide_price_info == view.getId() && mOrderDevs != null){
                    // The title is read from the row's name view; if the row at that position is
                    // not laid out, findViewByPosition returns null and the dialog gets an empty
                    // title.
                    View vw = linearManager.findViewByPosition(position);
                    String title = "";
                    if (vw != null) {
                       title = (String) ((TextView) vw.findViewById(R.id.tv_name)).getText();
                    }
                    OrderDev orderDev = mOrderDevs.get(position);
                    showGuidePriceDialog(title, orderDev);
                }
            }
        });
    }

    /**
     * Builds a custom dialog whose text views are filled directly from the OrderDev's guide, rent,
     * info-fee and commission values, with a close button that dismisses it.
     */
    private void showGuidePriceDialog(String title, OrderDev orderDev) {
        final CustomDialogBuilder builder = new CustomDialogBuilder(getActivity());
        builder.initView(R.layout.dialog_guide_price_info);
        builder.setTitle(title);
        View dialogView = builder.getCustomView();

        ((TextView) dialogView.findViewById(R.id.tv_guide_day_price)).setText(orderDev.getDayGuidePrice());
        ((TextView) dialogView.findViewById(R.id.tv_rent_day_price)).setText(orderDev.getDayRentPrice());
        ((TextView) dialogView.findViewById(R.id.tv_guide_month_price)).setText(orderDev.getMonthGuidePrice());
        ((TextView) dialogView.findViewById(R.id.tv_rent_month_price)).setText(orderDev.getMonthRentPrice());
        ((TextView) dialogView.findViewById(R.id.tv_day_info_fee)).setText(orderDev.getDayInfoFee());
        ((TextView) dialogView.findViewById(R.id.tv_month_info_fee)).setText(orderDev.getMonthInfoFee());
        ((TextView) dialogView.findViewById(R.id.tv_guide_commission)).setText(orderDev.getGuidePriceCommission());
        ((TextView) dialogView.findViewById(R.id.tv_rent_commission)).setText(orderDev.getRentPriceCommission());

        final AlertDialog dialog = builder.create();
        dialog.show();
        dialogView.findViewById(R.id.id_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        //设置弹窗大小
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay(); //为获取屏幕宽、高
        Point point = new Point();
        d.getSize(point);

        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // The dialog is 85% of the screen width, truncated to int: a 1080 px wide screen gives 918
        // px. The height is left unchanged.
        p.width = (int) (point.x * 0.85);

        dialog.getWindow().setAttributes(p);     //设置生效
    }

    /**
     * Cancels each countdown timer the adapter reports; a null or empty timer list is skipped.
     */
    private void cancelTimer() {
        List<OrderDetailDevNeedsAdapter.MyCountDownTimer> timers = mAdapter.getTimers();
        if (timers != null && timers.size() > 0) {
            for (OrderDetailDevNeedsAdapter.MyCountDownTimer timer : timers) {
                timer.cancel();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible requires the fragment to be added, not hidden and with its view attached. A
        // resume that does not meet this leaves mIsLoaded false, so a later resume can still
        // trigger the load.
        if (super.isVisible() && !mIsLoaded) {
            mIsLoaded = true;
            lazyLoad();
        }
    }

    @Override
    protected void lazyLoad() {
        // Fetches the order's equipment needs for mOrderCode, bound to the fragment lifecycle and
        // run through the shared schedulers.
        mOrderModel.getService().getDevNeeds(mOrderCode)
                .compose(bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<JsonResponse<Order>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonResponse<Order> item) {
                        Order order = item.getData();
                        // A response with no data shows the server message as a toast and leaves
                        // the view state and rows as they are.
                        if (order == null) {
                            ToastUtil.show(getActivity(), item.getMessage());
                        } else {
                            // The page's approval flag goes to the adapter together with the
                            // order's equipment list.
                            mAdapter.setApprovalFlag(item.getData().isApprovalPageFlag());
                            onSuccessData(item.getData().getOrderDevList());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onStopRefresh();
                        // Any request or parsing error switches to the error state, and
                        // loadMoreComplete resets the adapter's load-more status.
                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        mAdapter.loadMoreComplete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onSuccessData(List<OrderDev> resp) {
        // A null or empty list shows the empty state without touching mOrderDevs or the adapter's
        // data. For example, after an operation cleared the adapter, an empty reload shows the
        // empty view over no rows.
        if (resp == null || resp.size() <= 0) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            mOrderDevs = resp;
            mAdapter.setNewData(resp);
        }
        mAdapter.loadMoreComplete();
        onStopRefresh();
    }

    private void onStopRefresh() {

    }
}
