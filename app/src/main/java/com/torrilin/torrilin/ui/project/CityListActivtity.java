/*
 * Shows the cities of one province and returns the city the user taps. initData reads the province
 * id from the launching intent under "province" and passes it to requestData. requestData fetches
 * the city list through the project service, binds the request to the activity lifecycle, and
 * hands the result to onSuccessData. A tap posts the chosen City on RxBus for whichever screen is
 * listening, then closes this one. initView must run before data arrives, because onSuccessData
 * writes into the adapter that initView creates.
 */
package com.torrilin.torrilin.ui.project;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hwangjr.rxbus.RxBus;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.CityListAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.element.City;
import com.torrilin.torrilin.model.ProjectModel;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

/**
 * The router opens this screen by this path, and callers must put the province id extra on the
 * intent.
 */
@Route(path = "/activity/city_list")
public class CityListActivtity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Inject
    ProjectModel mProjectModel;

    private LinearLayoutManager mManager;
    private CityListAdapter mAdapter;
    private String mProvinceId;

    @Override
    protected int getLayoutResId() {
        // This layout is shared with the province list, so it must keep a view with id
        // recycler_view for the binding below.
        return R.layout.activity_province_list;
    }

    @Override
    protected void initInjector() {
        // Fills mProjectModel, which must be set before requestData dereferences it.
        getApiComponent().inject(this);
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(mManager = new LinearLayoutManager(this));
        // The adapter starts empty and is filled only when the request succeeds.
        mAdapter = new CityListAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener only acts when a City exists at the tapped position, so the screen
                // never closes without posting a selection.
                City item = mAdapter.getItem(position);
                if (item != null) {
                    RxBus.get().post(item);
                    finish();
                }
            }
        });
    }

    @Override
    protected CharSequence getTitleName() {
        return "请选择城市";
    }

    @Override
    protected void initData() {
        mProvinceId = getIntent().getStringExtra("province");
        // A missing or empty province id closes the screen without sending any request.
        if (TextUtils.isEmpty(mProvinceId)) {
            finish();
        } else {
            requestData(mProvinceId);
        }
    }

    private void requestData(@NonNull String provinceId) {
        // Because the subscription is bound to the activity lifecycle, a response that arrives
        // after the screen is gone is not delivered. On error the trace is only printed and the
        // list stays empty.
        mProjectModel.getService()
                .getCityList(provinceId)
                .map(RxUtil.transformerJsonCallback())
                .compose(this.<List<City>>bindToLifecycle())
                .map(new Function<List<City>, List<City>>() {
                    @Override
                    public List<City> apply(List<City> cities) throws Exception {
                        return cities;
                    }
                })
                .compose(RxUtil.<List<City>>applySchedulers())
                .subscribe(new Observer<List<City>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<City> cities) {
                        onSuccessData(cities);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void onSuccessData(List<City> cities) {
        // Replaces the whole list with the response, which is the only load this screen does.
        mAdapter.setNewData(cities);
    }


}
