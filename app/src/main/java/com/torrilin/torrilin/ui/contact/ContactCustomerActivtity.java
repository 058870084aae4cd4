/*
 * Lists customers and lets the user pick one to hand back to the screen that opened it. loadData
 * requests the list from CustomerModel's service with argument 4 and unwraps the JsonCallback
 * reply with RxUtil.transformerJsonCallback. onSuccessData then fills the adapter or shows the
 * empty state. Tapping a row's child view posts a CommonEvent on RxBus with the customer's name,
 * its code and the tag "1", then finishes. A CommonEvent subscriber such as
 * ContactCreateActivtity.onAccountStateChange reads the name and code from it.
 */
package com.torrilin.torrilin.ui.contact;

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
import com.torrilin.torrilin.adapter.ContactCustomerAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.CommonEvent;
import com.torrilin.torrilin.entity.element.Customer;
import com.torrilin.torrilin.model.CustomerModel;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

@Route(path = "/activity/contact_customer")
public class ContactCustomerActivtity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.multistateview)
    MultiStateView mMultistateview;
    private ContactCustomerAdapter mAdapter;
    private LinearLayoutManager mManager;
    @Inject
    CustomerModel mCustomerModel;

    @Override
    protected int getLayoutResId() {
        // Shares its layout with ContactContactActivtity; both bind recycler_view and
        // multistateview from it.
        return R.layout.activity_contact_customer;
    }

    @Override
    protected CharSequence getTitleName() {
        return "选择客户";
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(mManager = new LinearLayoutManager(this));
        // The adapter starts empty and is filled only by onSuccessData.
        mAdapter = new ContactCustomerAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Customer object = mAdapter.getItem(position);
                Logger.d("==============" + object);
                // Rows with a null item or an empty customer name are ignored, and the screen
                // stays open.
                if (object == null || TextUtils.isEmpty(object.getCustName())) {
                    return;
                }
                RxBus.get().post(new CommonEvent(object.getCustName(), object.getCustomerCode(), "1"));
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        mCustomerModel.getService()
                .getCustomerList(4)
                .map(RxUtil.<List<Customer>>transformerJsonCallback())
                .compose(bindToLifecycle())
                .compose(RxUtil.<List<Customer>>applySchedulers())
                .subscribe(new Observer<List<Customer>>() {
                    @Override public void onSubscribe(Disposable d) {

                    }

                    @Override public void onNext(@io.reactivex.annotations.NonNull List<Customer> resp) {
                        onSuccessData(resp);
                    }

                    @Override public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // A failed request shows the error state and leaves the adapter's rows as
                        // they were.
                        mMultistateview.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        e.printStackTrace();
                    }

                    @Override public void onComplete() {

                    }
                });
    }

    private void onSuccessData(List<Customer> resp) {
        // A null or empty list shows the empty state and leaves the adapter untouched. A list of
        // three customers shows the content state with three rows.
        if (resp != null && resp.size() > 0) {
            mMultistateview.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            mAdapter.setNewData(resp);
        } else {
            mMultistateview.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
    }
}
