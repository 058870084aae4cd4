// Replacement for the MultiStateView library (com.kennyc.view): a FrameLayout that shows one of
// four views: its content (the child given in the layout), or a loading, error or empty view.
// The state views come from layout attributes msv_loadingView / msv_emptyView / msv_errorView
// (layout references) and the first state from msv_viewState (enum content=0 error=1 empty=2
// loading=3); they are read from the AttributeSet by name, so no R class is needed.
package com.kennyc.view;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds one view for each state and adds each state view as a child. On every state change it sets
 * the view of the current state to VISIBLE and the other three to GONE. A child added from the
 * layout while no content view is known becomes the content view.
 */
public class MultiStateView extends FrameLayout {

    public static final int VIEW_STATE_UNKNOWN = -1;
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private View mContentView;
    private View mLoadingView;
    private View mErrorView;
    private View mEmptyView;
    private int mViewState = VIEW_STATE_UNKNOWN;
    private boolean mAddingStateView;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * No attribute is read besides the three view attributes and msv_viewState, so
     * msv_animateViewChanges has no effect and state changes are never faded in, unlike the
     * library, which can animate them.
     */
    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int state = VIEW_STATE_CONTENT;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("msv_loadingView".equals(name)) {
                    setStateView(inflate(attrs.getAttributeResourceValue(i, 0)), VIEW_STATE_LOADING);
                } else if ("msv_emptyView".equals(name)) {
                    setStateView(inflate(attrs.getAttributeResourceValue(i, 0)), VIEW_STATE_EMPTY);
                } else if ("msv_errorView".equals(name)) {
                    setStateView(inflate(attrs.getAttributeResourceValue(i, 0)), VIEW_STATE_ERROR);
                } else if ("msv_viewState".equals(name)) {
                    state = attrs.getAttributeIntValue(i, VIEW_STATE_CONTENT);
                }
            }
        }
        mViewState = state;
    }

    @Nullable
    private View inflate(@LayoutRes int layoutRes) {
        if (layoutRes == 0) {
            return null;
        }
        return LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
    }

    private void setStateView(@Nullable View view, int state) {
        if (view == null) {
            return;
        }
        View old = getView(state);
        if (old != null) {
            removeView(old);
        }
        switch (state) {
            case VIEW_STATE_LOADING:
                mLoadingView = view;
                break;
            case VIEW_STATE_EMPTY:
                mEmptyView = view;
                break;
            case VIEW_STATE_ERROR:
                mErrorView = view;
                break;
            default:
                mContentView = view;
                break;
        }
        mAddingStateView = true;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view);
        mAddingStateView = false;
        view.setVisibility(state == mViewState ? View.VISIBLE : View.GONE);
    }

    /** Children added from the layout (not state views) are the content view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!mAddingStateView && mContentView == null) {
            mContentView = child;
        }
        super.addView(child, index, params);
        if (child == mContentView) {
            child.setVisibility(mViewState == VIEW_STATE_CONTENT || mViewState == VIEW_STATE_UNKNOWN
                    ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setView();
    }

    @Nullable
    public View getView(int state) {
        switch (state) {
            case VIEW_STATE_LOADING:
                return mLoadingView;
            case VIEW_STATE_EMPTY:
                return mEmptyView;
            case VIEW_STATE_ERROR:
                return mErrorView;
            case VIEW_STATE_CONTENT:
                return mContentView;
            default:
                return null;
        }
    }

    public int getViewState() {
        return mViewState;
    }

    public void setViewState(int state) {
        if (state != mViewState) {
            mViewState = state;
            setView();
        }
    }

    private void setView() {
        show(mContentView, mViewState == VIEW_STATE_CONTENT);
        show(mLoadingView, mViewState == VIEW_STATE_LOADING);
        show(mErrorView, mViewState == VIEW_STATE_ERROR);
        show(mEmptyView, mViewState == VIEW_STATE_EMPTY);
    }

    private static void show(@Nullable View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setViewForState(View view, int state, boolean switchToState) {
        setStateView(view, state);
        setView();
        if (switchToState) {
            setViewState(state);
        }
    }

    public void setViewForState(View view, int state) {
        setViewForState(view, state, false);
    }

    public void setViewForState(@LayoutRes int layoutRes, int state, boolean switchToState) {
        setViewForState(inflate(layoutRes), state, switchToState);
    }

    public void setViewForState(@LayoutRes int layoutRes, int state) {
        setViewForState(layoutRes, state, false);
    }
}
