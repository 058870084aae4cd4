/*
 * Draws the index letters in equal-height rows and maps touches onto those rows. setmSourceDatas
 * runs the data helper over the caller's list, reordering it in place and, in real-index mode,
 * rebuilding mIndexDatas from the tags it finds. When a letter is pressed, the bar searches that
 * same list for the first matching tag and scrolls the layout manager to it. Calling
 * setNeedRealIndex(true) after setmSourceDatas leaves the bar empty, because it clears the letters
 * and only setmSourceDatas refills them.
 */
package com.torrilin.torrilin.util.index.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torrilin.torrilin.util.index.IndexBar.bean.BaseIndexPinyinBean;
import com.torrilin.torrilin.util.index.IndexBar.helper.IIndexBarDataHelper;
import com.torrilin.torrilin.util.index.IndexBar.helper.IndexBarDataHelperImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Vertical letter bar beside an A-Z list. Given the list's rows it sorts and tags them; touching a
 * letter shows it in the hint view and scrolls the list to the first row of that letter.
 * With setNeedRealIndex(true) it shows only the letters the rows use, otherwise A-Z and "#".
 */
public class IndexBar extends View {

    private static final String[] INDEX_STRING = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * A mutable copy of the full alphabet, because real-index mode clears it and refills it.
     */
    private final List<String> mIndexDatas = new ArrayList<>(Arrays.asList(INDEX_STRING));
    private final IIndexBarDataHelper mDataHelper = new IndexBarDataHelperImpl();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean isNeedRealIndex;
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Row under the finger during a touch, or -1 when none, so a letter fires once while the
     * finger stays on it.
     */
    private int mPressedIndex = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.parseColor("#666666"));
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public IndexBar setmPressedShowTextView(TextView pressedShowTextView) {
        mPressedShowTextView = pressedShowTextView;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        if (needRealIndex) {
            mIndexDatas.clear();
        }
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    /**
     * Sorts the given rows in place (so the adapter holding the same list shows them in index
     * order) and tags each with its letter.
     */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        // The rows are mutated in this list object, which is not copied.
        mDataHelper.convert(sourceDatas).fillInexTag(sourceDatas).sortSourceDatas(sourceDatas);
        if (isNeedRealIndex) {
            mIndexDatas.clear();
            mDataHelper.getSortedIndexDatas(sourceDatas, mIndexDatas);
        }
        return this;
    }

    private float rowHeight() {
        int count = mIndexDatas.size();
        // Rows split the height inside the padding equally: 540px of content with 27 letters gives
        // 20px per row. With no letters it returns 0, so nothing divides by zero.
        return count == 0 ? 0 : (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float x = getWidth() / 2f;
        for (int i = 0; i < mIndexDatas.size(); i++) {
            float centre = getPaddingTop() + row * i + row / 2;
            // ascent is negative, so subtracting half of ascent+descent lowers the baseline until
            // the glyph's middle sits on the row centre.
            canvas.drawText(mIndexDatas.get(i), x, centre - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIndexDatas.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float row = rowHeight();
                // Integer division maps y to a row, and the result is clamped so a drag past
                // either end selects the first or last letter. For example, y=75 with 10px top
                // padding and 20px rows gives (75-10)/20 = row 3.
                int index = row <= 0 ? 0 : (int) ((event.getY() - getPaddingTop()) / row);
                index = Math.max(0, Math.min(mIndexDatas.size() - 1, index));
                setBackgroundColor(Color.parseColor("#33000000"));
                // Only a change of row updates the hint and scrolls, so moving within one letter
                // does nothing.
                if (index != mPressedIndex) {
                    mPressedIndex = index;
                    onIndexPressed(mIndexDatas.get(index));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            // Any other action ends the press, and resetting mPressedIndex lets the next DOWN fire
            // even on the same letter.
            default:
                mPressedIndex = -1;
                setBackgroundColor(Color.TRANSPARENT);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(View.GONE);
                }
                return true;
        }
    }

    private void onIndexPressed(String tag) {
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(View.VISIBLE);
            mPressedShowTextView.setText(tag);
        }
        if (mLayoutManager == null || mSourceDatas == null) {
            return;
        }
        // Rows are sorted by tag, so the first match is the top of its group; a letter with no
        // rows leaves the list where it is.
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (tag.equals(mSourceDatas.get(i).getBaseIndexTag())) {
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
