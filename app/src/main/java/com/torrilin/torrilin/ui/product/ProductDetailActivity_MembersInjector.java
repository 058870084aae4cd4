/*
 * Sets the injected ProductModel field on a ProductDetailActivity, taking a value from the
 * provider each time injectMembers runs.
 */
package com.torrilin.torrilin.ui.product;

import com.torrilin.torrilin.model.ProductModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailActivity_MembersInjector implements MembersInjector<ProductDetailActivity> {
  private final Provider<ProductModel> mProductModelProvider;

  public ProductDetailActivity_MembersInjector(Provider<ProductModel> mProductModelProvider) {
    this.mProductModelProvider = mProductModelProvider;
  }

  public static MembersInjector<ProductDetailActivity> create(
      Provider<ProductModel> mProductModelProvider) {
    return new ProductDetailActivity_MembersInjector(mProductModelProvider);
  }

  @Override
  public void injectMembers(ProductDetailActivity instance) {
    // Delegates to the static injectMProductModel, which writes the package-visible field directly
    // and can be called without an injector instance.
    injectMProductModel(instance, mProductModelProvider.get());
  }

  public static void injectMProductModel(ProductDetailActivity instance,
      ProductModel mProductModel) {
    instance.mProductModel = mProductModel;
  }
}
