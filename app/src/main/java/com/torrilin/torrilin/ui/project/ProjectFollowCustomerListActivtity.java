/*
 * Lists the customers tied to a project for the current user and hands the tapped one to RxBus
 * listeners before closing. initData takes the project code from the Intent and calls requestData.
 * requestData also reads the saved user code, asks ProjectModel's service for the matching
 * customers, unwraps the returned page and shows its data in the adapter. No page number is sent,
 * so one request fills the whole list.
 */
package com.torrilin.torrilin.ui.project;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hwangjr.rxbus.RxBus;
import com.solmeren.base.utils.SPUtils;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.ProjectCustomerListAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.Customer;
import com.torrilin.torrilin.model.ProjectModel;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Screens open this activity through this ARouter path and supply the "projectCode" string extra
 * that initData reads.
 */
@Route(path = "/activity/project_follow_customer_list")
public class ProjectFollowCustomerListActivtity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private LinearLayoutManager mManager;
    private ProjectCustomerListAdapter mAdapter;
    @Inject
    ProjectModel mProjectModel;
    String mProjectCode;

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
        mRecyclerView.setLayoutManager(mManager = new LinearLayoutManager(this));
        mAdapter = new ProjectCustomerListAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // Clicks on a row's child views pick that Customer. A position with no item posts nothing
        // and keeps the screen open.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Customer customer = mAdapter.getItem(position);
                if(customer != null){
                    RxBus.get().post(customer);
                    finish();
                }
            }
        });
    }

    @Override
    protected CharSequence getTitleName() {
        return "选择客户";
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // This is null when the extra is missing, and it is sent to the service as is.
        mProjectCode = intent.getStringExtra("projectCode");
       requestData();
    }

    private void requestData() {
        // Falls back to an empty string when no "userCode" has been saved, so the request still
        // goes out, carrying an empty user code.
        String mCrmUserCode = (String) SPUtils.get(this, "userCode", "");

        Observable<List<Customer>> observable = mProjectModel.getService()
                .customerMesProjectList(mProjectCode, mCrmUserCode)
                .map(RxUtil.<CursorPage<List<Customer>>>transformerJsonCallback()).map(new Function<CursorPage<List<Customer>>,List<Customer>>() {
                    @Override
                    public List<Customer> apply(CursorPage<List<Customer>> listCursorPage) throws Exception {
                        // A page whose data is null becomes an empty ArrayList, so setNewData
                        // receives an empty list instead of null.
                        return listCursorPage.getData() == null ? new ArrayList<Customer>(): listCursorPage.getData();
                    }
                })
                .compose(this.<List<Customer>>bindToLifecycle());

        // The scheduler transformer is applied after lifecycle binding, and the single result then
        // fills the list.
        observable.compose(RxUtil.<List<Customer>>applySchedulers())
                .subscribe(new Observer<List<Customer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Customer> provinces) {
                        onSuccessData(provinces);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed load leaves the list as it was and shows a toast.
                        ToastUtil.show(ProjectFollowCustomerListActivtity.this, "加载失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onSuccessData(List<Customer> provinces) {
        // Replaces the whole list with the customers just loaded.
        mAdapter.setNewData(provinces);
    }
}
