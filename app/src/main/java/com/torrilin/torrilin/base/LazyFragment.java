package com.torrilin.torrilin.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Fragment for ViewPager pages: isVisible follows the user-visible hint (true outside a pager),
 * and lazyLoad runs each time the page becomes visible once its view exists. Subclasses keep
 * their own isPrepared flag and call lazyLoad from onResume as well.
 */
public abstract class LazyFragment extends BaseFragment {

    protected boolean isVisible;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        isVisible = getUserVisibleHint();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        // Before the view exists the subclass's onResume does the first load.
        if (getView() != null) {
            lazyLoad();
        }
    }

    protected void onInvisible() {
    }

    protected abstract void lazyLoad();
}
