// Shared base of the FlycoTabLayout replacements (CommonTabLayout, SlidingTabLayout): a row of tabs
// built in code, each a title with an optional icon and a badge, equal in width while they fit
// (it scrolls when they don't), with an underline under the current tab. A tap selects the tab and
// tells the OnTabSelectListener; setCurrentTab selects without telling it. Colours come from the
// layout attributes tl_textSelectColor, tl_textUnselectColor and tl_indicator_color (colour
// values or references), read from the AttributeSet by name.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public abstract class TabStripLayout extends HorizontalScrollView {

    protected final LinearLayout mTabsContainer;
    private final List<int[]> mIcons = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mCurrentTab;
    protected OnTabSelectListener mListener;
    private int mTextSelectColor = 0xFF057DFF;
    private int mTextUnselectColor = 0xFF666666;
    private int mIndicatorColor = 0xFF057DFF;
    private final int mIndicatorHeight;

    public TabStripLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorHeight = dp(2);
        // Only these three attributes are read. Other FlycoTabLayout attributes, such as
        // tl_indicator_height, tl_textsize or tl_tab_padding, are ignored by this stub, while the
        // library applies them.
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("tl_textSelectColor".equals(name)) {
                    mTextSelectColor = color(attrs, i, mTextSelectColor);
                } else if ("tl_textUnselectColor".equals(name)) {
                    mTextUnselectColor = color(attrs, i, mTextUnselectColor);
                } else if ("tl_indicator_color".equals(name)) {
                    mIndicatorColor = color(attrs, i, mIndicatorColor);
                }
            }
        }
    }

    private int color(AttributeSet attrs, int index, int fallback) {
        int res = attrs.getAttributeResourceValue(index, 0);
        if (res != 0) {
            return ContextCompat.getColor(getContext(), res);
        }
        String value = attrs.getAttributeValue(index);
        try {
            return value != null && value.startsWith("#") ? Color.parseColor(value)
                    : attrs.getAttributeIntValue(index, fallback);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    protected int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v,
                getResources().getDisplayMetrics());
    }

    /** Whether the underline is drawn under the current tab. */
    protected boolean showIndicator() {
        return true;
    }

    protected void clearTabs() {
        mTabsContainer.removeAllViews();
        mIcons.clear();
    }

    protected void addTab(CharSequence title, int selectedIcon, int unselectedIcon) {
        final int position = mTabsContainer.getChildCount();
        Context context = getContext();
        FrameLayout tab = new FrameLayout(context);

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        icon.setVisibility(selectedIcon == 0 && unselectedIcon == 0 ? View.GONE : View.VISIBLE);
        body.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
        TextView text = new TextView(context);
        text.setText(title);
        text.setGravity(Gravity.CENTER);
        text.setSingleLine(true);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, icon.getVisibility() == View.VISIBLE ? 11 : 14);
        body.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tab.addView(body, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView badge = new TextView(context);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth(dp(16));
        badge.setMinHeight(dp(16));
        badge.setPadding(dp(4), 0, dp(4), 0);
        GradientDrawable red = new GradientDrawable();
        red.setColor(0xFFFF4D4F);
        red.setCornerRadius(dp(8));
        badge.setBackground(red);
        badge.setVisibility(View.GONE);
        FrameLayout.LayoutParams blp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        blp.leftMargin = dp(22);
        blp.topMargin = dp(2);
        tab.addView(badge, blp);

        tab.setPadding(dp(10), 0, dp(10), 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClicked(position);
            }
        });
        mIcons.add(new int[]{selectedIcon, unselectedIcon});
        // Each tab gets zero width and weight 1, so the tabs share the row equally.
        // FlycoTabLayout's SlidingTabLayout sizes each tab to its title unless tl_tab_space_equal
        // is set.
        mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    protected void onTabClicked(int position) {
        if (mCurrentTab != position) {
            setCurrentTab(position);
            if (mListener != null) {
                mListener.onTabSelect(position);
            }
        } else if (mListener != null) {
            mListener.onTabReselect(position);
        }
    }

    protected void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            boolean selected = i == mCurrentTab;
            getTitleView(i).setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
            int[] icons = mIcons.get(i);
            int res = selected ? icons[0] : icons[1];
            if (res != 0) {
                getIconView(i).setImageResource(res);
            }
        }
        invalidate();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setCurrentTab(int currentTab) {
        if (currentTab < 0 || currentTab >= getTabCount()) {
            return;
        }
        mCurrentTab = currentTab;
        updateTabStyles();
        final View tab = mTabsContainer.getChildAt(currentTab);
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
            }
        });
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public int getTabCount() {
        return mTabsContainer.getChildCount();
    }

    private FrameLayout tab(int position) {
        return (FrameLayout) mTabsContainer.getChildAt(position);
    }

    public TextView getTitleView(int position) {
        return (TextView) ((LinearLayout) tab(position).getChildAt(0)).getChildAt(1);
    }

    public ImageView getIconView(int position) {
        return (ImageView) ((LinearLayout) tab(position).getChildAt(0)).getChildAt(0);
    }

    private TextView badge(int position) {
        return (TextView) tab(position).getChildAt(1);
    }

    /** Shows a red badge with the number on the tab. */
    public void showMsg(int position, int num) {
        // This stub ignores a position out of range, as do showDot and hideMsg. FlycoTabLayout
        // instead moves a position past the end to the last tab.
        if (position < 0 || position >= getTabCount()) return;
        TextView badge = badge(position);
        badge.setText(num > 99 ? "99+" : String.valueOf(num));
        badge.setVisibility(View.VISIBLE);
    }

    /** Shows a small red dot on the tab. */
    public void showDot(int position) {
        if (position < 0 || position >= getTabCount()) return;
        TextView badge = badge(position);
        badge.setText("");
        badge.setVisibility(View.VISIBLE);
    }

    public void hideMsg(int position) {
        if (position < 0 || position >= getTabCount()) return;
        badge(position).setVisibility(View.GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showIndicator() || getTabCount() == 0 || mCurrentTab >= getTabCount()) {
            return;
        }
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        mIndicatorPaint.setColor(mIndicatorColor);
        // The underline covers the middle half of the tab. For example, a tab 160 pixels wide gets
        // an inset of 40, so the bar runs from 40 to 120 pixels past the tab's left edge.
        // FlycoTabLayout's default indicator spans the whole tab.
        int inset = tab.getWidth() / 4;
        canvas.drawRect(tab.getLeft() + inset, getHeight() - mIndicatorHeight,
                tab.getRight() - inset, getHeight(), mIndicatorPaint);
    }
}
