// Replacement for MultiLineChooseLayout (com.ihidea.multilinechooselib): a single-choice group of
// text chips laid out left to right and wrapped onto new lines. A tap selects the chip and tells
// the listener its position and text; setIndexItemSelected selects without telling it.
package com.ihidea.multilinechooselib;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Builds one TextView chip for each string given to setList and repaints every chip's background
 * and text colour in refresh whenever the selection changes. onMeasure and onLayout place the
 * chips in rows, starting a new row when the next chip would pass the right padding edge.
 */
public class MultiLineChooseLayout extends ViewGroup {

    public interface onItemClickListener {
        void onItemClick(int position, String text);
    }

    private static final int COLOR_SELECTED = 0xFF057DFF;
    private static final int COLOR_NORMAL = 0xFF666666;

    private onItemClickListener mListener;
    private int mSelected = -1;
    private final int mSpacing;

    public MultiLineChooseLayout(Context context) {
        this(context, null);
    }

    /**
     * The AttributeSet goes only to ViewGroup, so this stub reads no chip-style or choice-mode
     * attributes and always uses the fixed colours and sizes below, unlike the library, which
     * takes them from layout attributes.
     */
    public MultiLineChooseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = dp(8);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v,
                getResources().getDisplayMetrics());
    }

    public void setList(List<String> list) {
        removeAllViews();
        mSelected = -1;
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            final TextView chip = new TextView(getContext());
            chip.setText(list.get(i));
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            chip.setGravity(Gravity.CENTER);
            chip.setPadding(dp(14), dp(6), dp(14), dp(6));
            chip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setIndexItemSelected(position);
                    if (mListener != null) {
                        mListener.onItemClick(position, chip.getText().toString());
                    }
                }
            });
            addView(chip);
        }
        refresh();
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public void setIndexItemSelected(int position) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        mSelected = position;
        refresh();
    }

    public int getSelectedIndex() {
        return mSelected;
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView chip = (TextView) getChildAt(i);
            boolean selected = i == mSelected;
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(14));
            bg.setStroke(dp(1), selected ? COLOR_SELECTED : 0xFFCCCCCC);
            bg.setColor(selected ? 0x1A057DFF : 0xFFFFFFFF);
            chip.setBackground(bg);
            chip.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            chip.setSelected(selected);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            if (!unbounded && x > 0 && x + w > maxWidth) {
                height += lineHeight + mSpacing;
                x = 0;
                lineHeight = 0;
            }
            x += w + mSpacing;
            widest = Math.max(widest, x - mSpacing);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        int width = unbounded ? widest + getPaddingLeft() + getPaddingRight()
                : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
