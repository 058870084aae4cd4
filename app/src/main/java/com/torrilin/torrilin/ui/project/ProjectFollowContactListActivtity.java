/*
 * Shows a customer's contacts in a list and hands the one the user taps to whoever listens on
 * RxBus. initData reads the customer id from the launching Intent and calls requestData.
 * requestData fetches one page from ProjectModel's service, ties the stream to the activity
 * lifecycle and feeds the result into the adapter. Tapping a child view of a row posts that
 * Contact on RxBus and closes the screen, so callers receive the choice through the bus rather
 * than an activity result.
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
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.ProjectContactListAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.element.Contact;
import com.torrilin.torrilin.model.ProjectModel;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

/**
 * Screens open this activity through this ARouter path and supply the "customerId" string extra
 * that initData reads.
 */
@Route(path = "/activity/project_follow_contact_list")
public class ProjectFollowContactListActivtity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private LinearLayoutManager mManager;
    private ProjectContactListAdapter mAdapter;
    @Inject
    ProjectModel mProjectModel;
    /**
     * A 1-based page number sent with each request and advanced after every successful load.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;
    String mCustomerId;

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
        // The adapter starts with no data, and the list fills in once the request succeeds.
        mAdapter = new ProjectContactListAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // This listener handles clicks on a row's child views rather than on the row itself.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Contact contact = mAdapter.getItem(position);
                // getItem returns null for a position outside the data; in that case nothing is
                // posted and the screen stays open.
                if(contact != null){
                    RxBus.get().post(contact);
                    finish();
                }
            }
        });
    }

    @Override
    protected CharSequence getTitleName() {
        return "选择联系人";
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // This is null when the extra is absent, and the value is passed to the request unchanged.
        mCustomerId = intent.getStringExtra("customerId");
       requestData();
    }

    private void requestData() {
        // Page number and size are sent as strings, so page 1 with size 10 becomes "1" and "10".
        // bindToLifecycle ends the stream along with the activity, so a late response does not
        // reach a finished screen.
        Observable<List<Contact>> observable = mProjectModel.getService()
                .crmContactDetailList(mCustomerId, String.valueOf(mPageNo), String.valueOf(mPageSize))
                .map(RxUtil.<List<Contact>>transformerJsonCallback())
                .compose(this.<List<Contact>>bindToLifecycle());

        observable.map(new Function<List<Contact>, List<Contact>>() {
            @Override
            public List<Contact> apply(List<Contact> provinces) throws Exception {
                return provinces;
            }
        }).compose(RxUtil.<List<Contact>>applySchedulers())
                .subscribe(new Observer<List<Contact>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Contact> provinces) {
                        onSuccessData(provinces);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the adapter keeps whatever it showed before, which is empty
                        // on the first load, and a toast tells the user.
                        e.printStackTrace();
                        ToastUtil.show(ProjectFollowContactListActivtity.this, "加载联系人失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onSuccessData(List<Contact> provinces) {
        // mPageNo moves past the page just shown. setNewData replaces the adapter's list rather
        // than appending to it.
        mPageNo ++;
        mAdapter.setNewData(provinces);
    }
}
