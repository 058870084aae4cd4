/*
 * Fetches a paged product price list from the ProductApi service obtained from getService(). The
 * query sends a fixed page size of 10 with the caller's page number and unwraps the response
 * through RxUtil.transformerJsonResponse into a CursorPage of Product.
 */
package com.torrilin.torrilin.model;

import android.content.Context;
import android.support.annotation.NonNull;

import com.solmeren.http.model.BaseModel;
import com.torrilin.torrilin.api.ProductApi;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.Product;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 产品
 */

public class ProductModel extends BaseModel<ProductApi, ProductModel> {

    public ProductModel(@NonNull Context context, @NonNull OkHttpClient okHttpClient, @NonNull GsonConverterFactory factory) {
        super(context, okHttpClient, factory);
    }


    @Override
    protected Class<ProductApi> getServiceClass() {
        return ProductApi.class;
    }

    /**
     * 获取商品价格列表
     *
     * @param pageNo 当前页
     * @return Observable<CursorPage<List<Product>>>
     */
    public Observable<CursorPage<List<Product>>> getProductList(@NonNull int pageNo) {
        // The map holds only integers. For example, page 3 sends {pageNo:3, pageSize:10}, so each
        // page covers at most ten items if the server honours pageSize.
        Map<String, Integer> paramMap = new HashMap<>();
        paramMap.put("pageNo", pageNo);
        paramMap.put("pageSize", 10);
        return getService().getProductList(paramMap)
                .map(RxUtil.transformerJsonResponse());
    }

}
