package com.torrilin.torrilin.widget.divider;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap of spacing pixels after every item but the last: below it for a vertical list
 * (orientation 1), to its right for a horizontal one (orientation 0).
 */
public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpacing;
    private final int mOrientation;

    public LinearSpacingItemDecoration(Context context, int orientation) {
        this(context, 1, orientation);
    }

    public LinearSpacingItemDecoration(Context context, int spacing, int orientation) {
        this.mSpacing = spacing;
        this.mOrientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (mOrientation == RecyclerView.HORIZONTAL) {
            outRect.set(0, 0, mSpacing, 0);
        } else {
            outRect.set(0, 0, 0, mSpacing);
        }
    }
}
