/*
 * Extends WebView so that one registered OnScrollChangedCallback is told of every change in scroll
 * position.
 */
package com.torrilin.torrilin.ui.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that reports its scroll position to one callback.
 */
public class ObservableWebView extends WebView {

    public interface OnScrollChangedCallback {
        void onScroll(int x, int y, int oldx, int oldy);
    }

    private OnScrollChangedCallback mOnScrollChangedCallback;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The WebView's own handling runs first, then the callback gets the new and old left and top
     * offsets. With no callback set, the change goes only to WebView.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedCallback != null) {
            mOnScrollChangedCallback.onScroll(l, t, oldl, oldt);
        }
    }

    /**
     * Replaces any earlier callback; passing null stops the reports.
     */
    public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
        mOnScrollChangedCallback = onScrollChangedCallback;
    }
}
