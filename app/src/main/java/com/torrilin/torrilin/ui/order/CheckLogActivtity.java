/*
 * Shows the approval history of one business record as a plain vertical list. initView hides the
 * toolbar choice and sets up the RecyclerView with an empty CheckLogAdapter. initData then reads
 * the bizNo extra, and requestData fetches the log nodes through the injected OrderModel on
 * RxUtil's schedulers, tied to the activity's lifecycle. Results replace the adapter's data, and a
 * failed load shows a short toast.
 */
package com.torrilin.torrilin.ui.order;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.order.CheckLogAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.element.ProcInstTaskNodeHistory;
import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

/**
 * The screen is opened by path through ARouter, and callers must put the record number under the
 * extra key bizNo.
 */
@Route(path = "/activity/check_log")
public class CheckLogActivtity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar_choice)
    TextView mToolBarChoise;

    @Inject
    OrderModel mOrderModel;

    private CheckLogAdapter mAdapter;

    private String mBizNo;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_province_list;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected void initView() {
        mToolBarChoise.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // The adapter starts with null data, so the list stays empty until onSuccessData supplies
        // rows.
        mAdapter = new CheckLogAdapter(null, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected CharSequence getTitleName() {
        return "审批日志";
    }

    @Override
    protected void initData() {
        // requestData is called only from here; a missing or empty bizNo leaves the list empty and
        // shows no message.
        if (getIntent() != null) {
            mBizNo = getIntent().getStringExtra("bizNo");
            requestData();
        }
    }


    private void requestData() {
        if (!TextUtils.isEmpty(mBizNo)) {
            // transformerJsonResponse unwraps the server reply into the node list. bindToLifecycle
            // ends the subscription when the activity goes away, so no callback touches destroyed
            // views.
            mOrderModel.getService().selectLog(mBizNo)
                    .map(RxUtil.transformerJsonResponse())
                    .compose(RxUtil.applySchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new Observer<List<ProcInstTaskNodeHistory>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(List<ProcInstTaskNodeHistory> procInstTaskNodeHistories) {
                            onSuccessData(procInstTaskNodeHistories);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(CheckLogActivtity.this, "审批日志加载失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


    /**
     * A null or empty list keeps whatever the adapter already shows instead of clearing it.
     */
    private void onSuccessData(List<ProcInstTaskNodeHistory> list) {
        if (list != null && list.size() != 0) {
            mAdapter.setNewData(list);
        }
    }
}
