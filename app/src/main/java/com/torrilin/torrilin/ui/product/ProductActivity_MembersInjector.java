/*
 * Sets the injected ProductModel field on a ProductActivity, taking a value from the provider on
 * each injectMembers call and assigning it through the static injectMProductModel.
 */
package com.torrilin.torrilin.ui.product;

import com.torrilin.torrilin.model.ProductModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductActivity_MembersInjector implements MembersInjector<ProductActivity> {
  private final Provider<ProductModel> mProductModelProvider;

  public ProductActivity_MembersInjector(Provider<ProductModel> mProductModelProvider) {
    this.mProductModelProvider = mProductModelProvider;
  }

  public static MembersInjector<ProductActivity> create(
      Provider<ProductModel> mProductModelProvider) {
    return new ProductActivity_MembersInjector(mProductModelProvider);
  }

  @Override
  public void injectMembers(ProductActivity instance) {
    injectMProductModel(instance, mProductModelProvider.get());
  }

  /**
   * Static, so the value can be assigned without an injector instance. It writes the
   * package-visible field directly.
   */
  public static void injectMProductModel(ProductActivity instance, ProductModel mProductModel) {
    instance.mProductModel = mProductModel;
  }
}
