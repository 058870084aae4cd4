/*
 * Reserves one divider's width on each cell's right and one divider's height below it, and paints
 * the divider into exactly those gaps. getItemOffsets and onDraw run the same column and last-row
 * tests on adapter position, span count and item count, so painted lines and reserved space stay
 * in step.
 */
package com.torrilin.torrilin.widget.divider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Draws the theme's list divider (a 1px grey line when the theme has none) right of and below
 * every grid cell, leaving out the last column's right edge and the last row's bottom edge.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        // A divider with no height would give zero-size gaps, so a grey drawable is used instead.
        // Its overrides make it 1x1, since a plain ColorDrawable reports -1 for both sizes.
        if (mDivider == null || mDivider.getIntrinsicHeight() <= 0) {
            mDivider = new ColorDrawable(Color.parseColor("#E5E5E5")) {
                @Override
                public int getIntrinsicHeight() {
                    return 1;
                }

                @Override
                public int getIntrinsicWidth() {
                    return 1;
                }
            };
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = parent.getChildAdapterPosition(child);
            int spanCount = getSpanCount(parent);
            // Assumes one cell per span filled left to right: with 3 spans, positions 2, 5 and 8
            // end their rows.
            boolean lastColumn = (position + 1) % spanCount == 0;
            boolean lastRow = isLastRow(position, spanCount, state.getItemCount());
            // below the cell
            int left = child.getLeft() - params.leftMargin;
            // Extended by one divider width so the horizontal line also fills the corner where it
            // meets the vertical divider.
            int right = child.getRight() + params.rightMargin + mDivider.getIntrinsicWidth();
            int top = child.getBottom() + params.bottomMargin;
            if (!lastRow) {
                mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
                mDivider.draw(c);
            }
            // right of the cell
            top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            left = child.getRight() + params.rightMargin;
            if (!lastColumn) {
                mDivider.setBounds(left, top, left + mDivider.getIntrinsicWidth(), bottom);
                mDivider.draw(c);
            }
        }
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        // Any other layout manager counts as a single column.
        return 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = getSpanCount(parent);
        boolean lastColumn = (position + 1) % spanCount == 0;
        boolean lastRow = isLastRow(position, spanCount, state.getItemCount());
        outRect.set(0, 0, lastColumn ? 0 : mDivider.getIntrinsicWidth(), lastRow ? 0 : mDivider.getIntrinsicHeight());
    }

    private boolean isLastRow(int position, int spanCount, int childCount) {
        // Index of the first item in the last row. With 7 items and 3 spans it is 7-1 = 6, so only
        // item 6 is in the last row; with 6 items it is 6-3 = 3, so items 3-5 are.
        int rowsBefore = childCount % spanCount == 0 ? childCount - spanCount : childCount - childCount % spanCount;
        return position >= rowsBefore;
    }
}
