package com.torrilin.torrilin.ui.manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid layout manager for a grid placed inside a scrolling page: the grid itself never scrolls,
 * so the page scrolls as one.
 */
public class ScrolGridLayoutManager extends GridLayoutManager {

    public ScrolGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
