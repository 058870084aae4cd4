/*
 * Declares the product list and detail endpoints: the list sends each entry of an integer map as a
 * query parameter, and the detail looks a product up by the sn key.
 */
package com.torrilin.torrilin.api;

import com.solmeren.http.entity.JsonResponse;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.Product;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ProductApi {
  @GET("/api-sku/api/v1/product/list")
  Observable<JsonResponse<CursorPage<List<Product>>>> getProductList(@QueryMap Map<String, Integer> filter);

  @GET("/api-sku/api/v1/product/detail")
  Observable<JsonResponse<Product>> getProductDetail(@Query("sn") String sn);
}
