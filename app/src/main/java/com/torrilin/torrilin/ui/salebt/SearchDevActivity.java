/*
 * Lets the user pick one or more devices rented under an order and returns them to the caller.
 * initData reads orderCode from the intent, loads the device list from BTModel, and toggles each
 * tapped device in and out of mSelectedDevList. Confirm returns the whole selection as an
 * ArrayList under the "device" extra. The search button instead opens SearchActivity, and the
 * single device picked there is wrapped in a one-element list and returned under the same key, so
 * the caller reads one shape either way.
 */
package com.torrilin.torrilin.ui.salebt;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.kennyc.view.MultiStateView;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.SelectDevListAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.element.OrderRentDev;
import com.torrilin.torrilin.model.BTModel;
import com.torrilin.torrilin.ui.search.SearchActivity;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.divider.DividerGridItemDecoration;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Route(path = "/activity/search_order")
public class SearchDevActivity extends BaseActivity {

    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.multi_state_view)
    MultiStateView mMultiStateView;
    private SelectDevListAdapter mAdapter;
    @Inject
    BTModel mBTModel;
    private List<OrderRentDev> mDevList = new ArrayList<>();
    /**
     * Declared as ArrayList so it can go straight into the result intent as a Serializable extra.
     * contains and remove rely on OrderRentDev.equals, so two rows count as the same device only
     * as that method decides.
     */
    private ArrayList<OrderRentDev> mSelectedDevList = new ArrayList<>();
    private String orderCode;

    @Override
    protected CharSequence getTitleName() {
        return "可选择设备列表";
    }


    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_device;
    }

    @Override
    protected void initView() {
        ivScan.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(
                new DividerGridItemDecoration(this));
    }

    @Override
    protected void initData() {
        if (getIntent() == null) return;
        orderCode = getIntent().getStringExtra("orderCode");
        // The adapter starts with the empty mDevList; onSuccessData later replaces it with the
        // loaded list.
        mAdapter = new SelectDevListAdapter(mDevList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderRentDev item = mAdapter.getItem(position);
                if (item == null) return;
                // The tapped row's check icon is switched at once, and addSelectedData and
                // removeSelectedData keep the adapter's own selection in step with
                // mSelectedDevList.
                ImageView ivSelected = (ImageView) view.findViewById(R.id.iv_choice);
                switch (view.getId()) {
                    case R.id.layout:
                        // Tapping the same row twice adds the device and then removes it, leaving
                        // both lists as they were.
                        if (!mSelectedDevList.contains(item)) {
                            ivSelected.setImageResource(R.mipmap.btn_selected);
                            mSelectedDevList.add(item);
                            mAdapter.addSelectedData(item);
                        } else {
                            ivSelected.setImageResource(R.mipmap.btn_normal);
                            mSelectedDevList.remove(item);
                            mAdapter.removeSelectedData(item);
                        }
                        break;
                }
            }
        });
        loadData();
    }

    @OnClick({R.id.toolbar_back, R.id.iv_search, R.id.tv_confirm, R.id.iv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                onSubmit();
                break;
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.iv_search:
                Intent intent = new Intent(this, SearchActivity.class);
                // Passes the order code on with type 46; a device picked there comes back under
                // request code 100.
                intent.putExtra("type", 46);
                intent.putExtra("orderCode", orderCode);
                startActivityForResult(intent, 100);
                break;
        }
    }

    private void onSubmit() {
        // An empty selection shows a prompt toast and keeps the screen open.
        if (mSelectedDevList == null || mSelectedDevList.size() == 0) {
            ToastUtil.show(this, "请选择设备");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("device", mSelectedDevList);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // The search returns a single device, not a list. Wrapping it keeps the "device" extra
            // an ArrayList, as in onSubmit; any selection already made on this screen is not
            // included.
            OrderRentDev orderRentDev = (OrderRentDev) data.getSerializableExtra("device");
            ArrayList<OrderRentDev> list = new ArrayList<>();
            list.add(orderRentDev);
            Intent intent = new Intent();
            intent.putExtra("device", list);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void loadData() {
        // Requests the devices for orderCode; the reply replaces the whole list instead of adding
        // pages.
        mBTModel.orderRentDevSearch(
                "",
                orderCode)
                .compose(bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<List<OrderRentDev>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<OrderRentDev> resp) {
                        onSuccessData(resp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the list is cleared and load-more ended; the error is
                        // printed, and the multi-state view keeps its current state.
                        resetAdapter();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onSuccessData(List<OrderRentDev> resp) {
        // mDevList now refers to the reply list, and the empty list created with the field is
        // dropped.
        mDevList = resp;
        mAdapter.setNewData(mDevList);
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        mAdapter.loadMoreComplete();
    }

    private void resetAdapter() {
        mAdapter.setNewData(null);
        // true ends load-more with the footer hidden, so no load-more row shows under the empty
        // list.
        mAdapter.loadMoreEnd(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity once super.onCreate
        // has returned.
        ButterKnife.bind(this);
    }

}
