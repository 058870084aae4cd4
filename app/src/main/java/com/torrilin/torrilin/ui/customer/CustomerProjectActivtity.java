/*
 * Lets the user pick one project of a customer. It reads the customer code from the "custId"
 * intent extra, loads that customer's projects together with the stored user code, and lists them.
 * Tapping a project that has a non-empty code posts a SecondCommonEvent with its name, its code
 * and the tag "project" on RxBus, then closes the screen, so the choice goes back to whoever
 * subscribes to that event. The toolbar back button closes the screen and the search icon opens
 * search. A null or empty result shows the empty state, and a failed request shows the error
 * state.
 */
package com.torrilin.torrilin.ui.customer;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hwangjr.rxbus.RxBus;
import com.kennyc.view.MultiStateView;
import com.orhanobut.logger.Logger;
import com.solmeren.base.utils.SPUtils;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.CustomerProjectAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.SecondCommonEvent;
import com.torrilin.torrilin.entity.element.Project;
import com.torrilin.torrilin.model.CustomerModel;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

/**
 * 选择客户的工程
 */
@Route(path = "/activity/customer_project")
public class CustomerProjectActivtity extends BaseActivity {


    /**
     * Assigned by the injector when initInjector runs; loadData, started from initData, uses it.
     */
    @Inject
    CustomerModel mCustomerModel;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.multistateview)
    MultiStateView mMultistateview;
    //传递的参数
    private String mCustomerCode;

    //适配器
    private CustomerProjectAdapter mAdapter;
    //布局管理器
    private LinearLayoutManager mManager;

    public static final int PAGENUM = 10;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_contact_customer;
    }

    @Override
    protected CharSequence getTitleName() {
        return "选择工程";
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected void initView() {
        if (getIntent() != null){
            // Without the extra, getStringExtra returns null, and that null is then sent as the
            // customer code.
            mCustomerCode = getIntent().getStringExtra("custId");
        }
        mRecyclerView.setLayoutManager(mManager = new LinearLayoutManager(CustomerProjectActivtity.this));
        mAdapter = new CustomerProjectAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
              // The null and empty-code checks below mean that a tap on such an item neither posts
              // an event nor closes the screen.
              final Project item = mAdapter.getItem(position);
              Logger.d("==============" + item);
              if(item != null && !TextUtils.isEmpty(item.getProjectCode())){
                  // The selection goes back over RxBus as name, code and the "project" tag, and
                  // finish() runs only after the event has been posted.
                  RxBus.get().post(new SecondCommonEvent(item.getProjectName(),item.getProjectCode(),"project"));
                  finish();
              }

            }
        });
    }


    @OnClick({R.id.toolbar_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.iv_search:
                navigator.navigateToSearch(10);
                break;
        }
    }

    @Override
    protected void initData() {
       // The project list is loaded once, when the activity initialises its data; nothing on this
       // screen reloads it.
       loadData();
    }

    /**
     * 获取客户拥有的工程集合
     */
    private void loadData() {
        // The user code is read from shared preferences under the key "userCode", with a default
        // when the key is absent; the request is sent either way.
        String userCode = (String)SPUtils.get(mContext, "userCode","");
        mCustomerModel.getService().customerProject(mCustomerCode,userCode)
                .map(RxUtil.transformerJsonCallback())
                .compose(this.bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<List<Project>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Project> projects) {
                        onSuccessData(projects);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mMultistateview.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onSuccessData(List<Project> resp) {
        // A null or empty list shows the empty state and leaves the adapter untouched. For
        // example, a list with one project switches to content and becomes the adapter's data.
        if (resp!= null && resp.size() > 0){
            mMultistateview.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            mAdapter.setNewData(resp);
        }else {
            mMultistateview.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }

    }
}
