/*
 * Fragment that only inflates the common_empty layout. newInstance builds it with no arguments,
 * and initView does no setup.
 */
package com.torrilin.torrilin.ui.common;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseFragment;

public class CommonFragment extends BaseFragment {

    public static CommonFragment newInstance() {
        CommonFragment fragment = new CommonFragment();
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.common_empty;
    }

    @Override
    protected void initView() {

    }

}
