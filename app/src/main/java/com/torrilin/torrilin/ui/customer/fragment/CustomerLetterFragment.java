/*
 * Lazy-loading fragment whose layout resource id is 0 and whose lazyLoad body is empty.
 */
package com.torrilin.torrilin.ui.customer.fragment;

import com.torrilin.torrilin.base.LazyFragment;

public class CustomerLetterFragment extends LazyFragment {

  @Override protected int getLayoutResId() {
    return 0;
  }

  @Override protected void lazyLoad() {

  }
}
