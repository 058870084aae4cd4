/*
 * Shows the details of one part. initData reads the "partId" extra and calls loadData, which asks
 * the service held by mZBBYModel for that part. onSuccessData then copies the part's id, name,
 * brand, model and spec into the five bound ItemLayout rows. This needs initInjector to have
 * filled mZBBYModel, and the rows to be bound, before initData runs, because loadData and
 * onSuccessData dereference both. The toolbar back button finishes the activity.
 */
package com.torrilin.torrilin.ui.zbby;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.element.ZBBYPart;
import com.torrilin.torrilin.model.ZBBYModel;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.item.ItemLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * <p>Description: 配件详情</p>
 */
@Route(path = "/activity/part_detail")
public class PartDetailActivity extends BaseActivity {
    /**
     * Set through PartDetailActivity_MembersInjector when initInjector calls
     * getApiComponent().inject(this). It must be set before loadData, which calls getService() on
     * it without a null check.
     */
    @Inject
    ZBBYModel mZBBYModel;

    /**
     * Id of the part to show. When it is null or empty, loadData makes no request and the rows
     * keep their layout text.
     */
    private String mPartId;

    @BindView(R.id.part_id)
    ItemLayout partId;
    @BindView(R.id.part_name)
    ItemLayout partName;
    @BindView(R.id.part_brand)
    ItemLayout partBrand;
    @BindView(R.id.part_model)
    ItemLayout partModel;
    @BindView(R.id.part_spec)
    ItemLayout partSpec;

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_zbby_part_detail;
    }

    @Override
    protected CharSequence getTitleName() {
        return "配件详情";
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // If the intent has no "partId" extra, getStringExtra returns null and loadData returns
        // without a request.
        if (getIntent() != null) {
            mPartId = getIntent().getStringExtra("partId");
            loadData();
        }
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked(View view) {
        // Only the back button is wired to this handler, so the default branch does nothing.
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            default:break;
        }
    }

    private void loadData() {
        if (!TextUtils.isEmpty(mPartId)) {
            // The raw response is mapped to a ZBBYPart by RxUtil.transformerJsonResponse. It is
            // then composed with bindToLifecycle and RxUtil.applySchedulers before subscribing.
            // Only onNext and onError act on the result.
            mZBBYModel.getService().partDetail(mPartId)
                    .map(RxUtil.transformerJsonResponse())
                    .compose(bindToLifecycle())
                    .compose(RxUtil.applySchedulers())
                    .subscribe(new Observer<ZBBYPart>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ZBBYPart zbbyPart) {
                            onSuccessData(zbbyPart);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any failure in the chain ends here, including one thrown while
                            // mapping. The rows keep whatever text they had before.
                            ToastUtil.show(PartDetailActivity.this, "配件详情加载失败");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    private void onSuccessData(ZBBYPart zbbyPart) {
        // A null part leaves all five rows untouched.
        if (zbbyPart != null) {
            partId.setText(zbbyPart.getId());
            partName.setText(zbbyPart.getName());
            partBrand.setText(zbbyPart.getBrand());
            partModel.setText(zbbyPart.getModel());
            partSpec.setText(zbbyPart.getSpec());
        }
    }
}
