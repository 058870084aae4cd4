/*
 * Shows one product's image, name, catalog and attribute rows. initView resolves the product id
 * from the "sn" extra, or else from a "pid" entry in a "query" HashMap extra, and loadData fetches
 * the detail through the model's service. The response is unwrapped to a Product, and
 * onSuccessData fills the header views and appends one ShowRelativeLayout row to layoutContainer
 * for each attribute present.
 */
package com.torrilin.torrilin.ui.product;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.squareup.picasso.Picasso;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.element.Product;
import com.torrilin.torrilin.entity.element.ProductInfo;
import com.torrilin.torrilin.model.ProductModel;
import com.torrilin.torrilin.util.picasso.PicassoTransformation;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.item.ShowRelativeLayout;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.HashMap;

import javax.inject.Inject;

@Route(path = "/product/product_detail")
public class ProductDetailActivity extends BaseActivity {
    @BindView(R.id.iv_product)
    ImageView ivProduct;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_type)
    TextView tvProductType;
    @BindView(R.id.layout_container)
    LinearLayout layoutContainer;

    @Inject
    ProductModel mProductModel;

    /**
     * Holds the product id sent to getProductDetail. It stays null when neither extra supplies it.
     */
    private String mSn;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected CharSequence getTitleName() {
        return "产品详情";
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            mSn = getIntent().getStringExtra("sn");
            Serializable obj = getIntent().getSerializableExtra("query");
            if (obj instanceof HashMap) {
                HashMap query = (HashMap) obj;
                // The "sn" extra takes priority. The "pid" value is used only when "sn" is null or
                // empty and the query map has that key.
                if (TextUtils.isEmpty(mSn) && query.containsKey("pid")) {
                    mSn = (String) query.get("pid");
                }
            }
        }
        loadData();
    }

    private void loadData() {
        // RxUtil.transformerJsonResponse unwraps the service response to a Product before the
        // schedulers are applied, and the result reaches the screen only through onNext.
        mProductModel.getService().getProductDetail(mSn)
                .compose(bindToLifecycle())
                .map(RxUtil.transformerJsonResponse())
                .compose(RxUtil.<Product>applySchedulers())
                .subscribe(new Observer<Product>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Product product) {
                        onSuccessData(product);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onSuccessData(Product product) {
        // A null product leaves the screen as it was laid out.
        if (product == null)
            return;

        // Load Image
        if (!TextUtils.isEmpty(product.getFile())) {
            // The placeholder is used both while loading and on failure, so a failed image load
            // still shows it.
            Picasso.with(ivProduct.getContext())
                    .load(product.getFile())
                    .placeholder(R.mipmap.img_place_holder)
                    .error(R.mipmap.img_place_holder)
                    .transform(new PicassoTransformation(ivProduct, 1))
                    .into(ivProduct);
        }

        // Load Data
        if (!TextUtils.isEmpty(product.getName())) {
            // Name and catalog are set only when non-empty; otherwise the layout's own text stays.
            tvProductName.setText(product.getName());
        }
        if (!TextUtils.isEmpty(product.getCatalog())) {
            tvProductType.setText(product.getCatalog());
        }

        ProductInfo productInfo = product.getItems();
        // Without an items object, only the image, name and catalog are filled.
        if (productInfo == null)
            return;

        // Load Info
        ProductInfo.HIGHBean highBean = productInfo.getHIGH();
        // Each of the seven attributes is optional. Those present are appended in the fixed order
        // HIGH, REDIUS, SIZE, LOAD, WEIGHT, LWH, EXTENSION, and absent ones leave no row.
        if (highBean != null) {
            ShowRelativeLayout showRelativeLayout = new ShowRelativeLayout(mContext);
            layoutContainer.addView(showRelativeLayout);
            // Each row shows the attribute name on the left and the value followed directly by its
            // unit; value 120 and unit mm give 120mm.
            showRelativeLayout.setLeftText(highBean.getAttrName());
            showRelativeLayout.setText(highBean.getAttrValue() + highBean.getAttrUnit());
        }

        ProductInfo.REDIUSBean redius = productInfo.getREDIUS();
        if (redius != null) {
            ShowRelativeLayout showRelativeLayout = new ShowRelativeLayout(mContext);
            layoutContainer.addView(showRelativeLayout);
            showRelativeLayout.setLeftText(redius.getAttrName());
            showRelativeLayout.setText(redius.getAttrValue() + redius.getAttrUnit());
        }

        ProductInfo.SIZEBean size = productInfo.getSIZE();
        if (size != null) {
            ShowRelativeLayout showRelativeLayout = new ShowRelativeLayout(mContext);
            layoutContainer.addView(showRelativeLayout);
            showRelativeLayout.setLeftText(size.getAttrName());
            showRelativeLayout.setText(size.getAttrValue() + size.getAttrUnit());
        }

        ProductInfo.LOADBean load = productInfo.getLOAD();
        if (load != null) {
            ShowRelativeLayout showRelativeLayout = new ShowRelativeLayout(mContext);
            layoutContainer.addView(showRelativeLayout);
            showRelativeLayout.setLeftText(load.getAttrName());
            showRelativeLayout.setText(load.getAttrValue() + load.getAttrUnit());
        }

        ProductInfo.WEIGHTBean weight = productInfo.getWEIGHT();
        if (weight != null) {
            ShowRelativeLayout showRelativeLayout = new ShowRelativeLayout(mContext);
            layoutContainer.addView(showRelativeLayout);
            showRelativeLayout.setLeftText(weight.getAttrName());
            showRelativeLayout.setText(weight.getAttrValue() + weight.getAttrUnit());
        }

        ProductInfo.LWHBean lwh = productInfo.getLWH();
        if (lwh != null) {
            ShowRelativeLayout showRelativeLayout = new ShowRelativeLayout(mContext);
            layoutContainer.addView(showRelativeLayout);
            showRelativeLayout.setLeftText(lwh.getAttrName());
            showRelativeLayout.setText(lwh.getAttrValue() + lwh.getAttrUnit());
        }

        ProductInfo.EXTENSIONBean extension = productInfo.getEXTENSION();
        if (extension != null) {
            ShowRelativeLayout showRelativeLayout = new ShowRelativeLayout(mContext);
            layoutContainer.addView(showRelativeLayout);
            showRelativeLayout.setLeftText(extension.getAttrName());
            showRelativeLayout.setText(extension.getAttrValue() + extension.getAttrUnit());
        }
    }
}
