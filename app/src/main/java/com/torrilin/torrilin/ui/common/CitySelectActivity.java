/*
 * City-selection screen using the activity_city_select layout, with the title 城市 and an injected
 * OrderModel. requestData fetches the server city list. The list passes through an identity map,
 * the lifecycle binding and the RxUtil schedulers before reaching an observer, which prints any
 * error.
 */
package com.torrilin.torrilin.ui.common;

import android.support.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.element.City;
import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

/**
 * @description 城市选择
 */
@Route(path = "/activity/city_select")
public class CitySelectActivity extends BaseActivity {
    @Inject
    OrderModel mOrderModel;

    @Override
    protected void initInjector() {
        super.initInjector();
        // Fills mOrderModel; requestData uses it, so injection must come before any request.
        getApiComponent().inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_city_select;
    }

    @Override
    protected CharSequence getTitleName() {
        return "城市";
    }

    private void requestData(@NonNull String provinceId) {
        // bindToLifecycle is applied before the map and the schedulers, so the request ends when
        // the activity is destroyed.
        mOrderModel.getServerCity()
                .compose(this.bindToLifecycle())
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

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed; the screen does not switch to an error state.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
