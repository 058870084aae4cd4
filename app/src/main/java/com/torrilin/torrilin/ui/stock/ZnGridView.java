package com.torrilin.torrilin.ui.stock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that measures to the full height of its rows, so a grid of filter or check options
 * can sit inside a ScrollView and show every cell without scrolling on its own.
 */
public class ZnGridView extends GridView {

    public ZnGridView(Context context) {
        super(context);
    }

    public ZnGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZnGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
