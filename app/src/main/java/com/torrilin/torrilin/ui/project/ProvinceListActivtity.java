/*
 * Requests the province list through ProjectModel's service and shows it with ProvinceListAdapter.
 * On a tap, it posts the chosen Province object itself on RxBus, not a CommonMapEvent, and closes.
 * Subscribers must therefore listen for the Province type. mProjectModel is injected in
 * initInjector and used by initData, so injection must come first.
 */
package com.torrilin.torrilin.ui.project;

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
import com.torrilin.torrilin.adapter.ProvinceListAdapter;
import com.torrilin.torrilin.api.ProjectApi;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.element.Province;
import com.torrilin.torrilin.model.ProjectModel;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

@Route(path = "/activity/province_list")
public class ProvinceListActivtity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Inject
    ProjectModel mProjectModel;
    private LinearLayoutManager mManager;

    private ProvinceListAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_province_list;
    }

    @Override
    protected void initInjector() {
        // Assigns mProjectModel; requestData dereferences it immediately.
        getApiComponent().inject(this);
    }

    @Override
    protected void initView() {

        mRecyclerView.setLayoutManager(mManager = new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter = new ProvinceListAdapter(null));

        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are fetched by adapter position, and nothing is posted when the item is
                // null.
                Province item = mAdapter.getItem(position);
                if (item != null) {
                    // The whole Province instance is posted, so the receiver gets every field the
                    // list entry holds.
                    RxBus.get().post(item);
                    finish();
                }
            }
        });

    }

    @Override
    protected CharSequence getTitleName() {
        return "请选择省份";
    }

    @Override
    protected void initData() {
        requestData();
    }

    private void requestData() {

        // transformerJsonCallback turns the raw service response into a List<Province>, as the
        // type of the next map shows. bindToLifecycle then ties the request to this screen.
        mProjectModel.getService().getProvinceList()
                .map(RxUtil.transformerJsonCallback())
                .compose(bindToLifecycle())
                .map(new Function<List<Province>, List<Province>>() {
                    @Override
                    public List<Province> apply(List<Province> provinces) throws Exception {
                        return provinces;
                    }
                })
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<List<Province>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<Province> provinces) {
                        onSuccessData(provinces);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are printed and shown. The list stays empty and the screen stays open.
                        e.printStackTrace();
                        // The message is shown with this activity as the context, on the thread
                        // chosen by applySchedulers.
                        ToastUtil.show(ProvinceListActivtity.this, "省份列表加载失败，请检查网络后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    private void onSuccessData(List<Province> provinces) {
        // Replaces whatever rows the adapter held with the loaded provinces.
        mAdapter.setNewData(provinces);
    }
}
