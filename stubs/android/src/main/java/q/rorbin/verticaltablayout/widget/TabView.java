// Replacement for VerticalTabLayout's TabView: one tab, built in code from its ITabView title, icon
// and badge; checked tabs show the selected colour and icon.
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabView extends FrameLayout implements ITabView {

    private final LinearLayout mBody;
    private final ImageView mIconView;
    private final TextView mTitleView;
    private final TextView mBadgeView;
    private TabTitle mTitle = new TabTitle.Builder().build();
    private TabIcon mIcon;
    private boolean mChecked;

    public TabView(Context context) {
        super(context);
        mBody = new LinearLayout(context);
        mBody.setGravity(Gravity.CENTER_VERTICAL);
        mIconView = new ImageView(context);
        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER_VERTICAL);
        mBody.setPadding(0, dp(14), dp(8), dp(14));
        addView(mBody, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        mBadgeView = new TextView(context);
        mBadgeView.setTextColor(Color.WHITE);
        mBadgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mBadgeView.setGravity(Gravity.CENTER);
        mBadgeView.setMinWidth(dp(16));
        mBadgeView.setPadding(dp(4), 0, dp(4), 0);
        GradientDrawable red = new GradientDrawable();
        red.setColor(0xFFFF4D4F);
        red.setCornerRadius(dp(8));
        mBadgeView.setBackground(red);
        mBadgeView.setVisibility(GONE);
        addView(mBadgeView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setClickable(true);
        layoutBody();
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v,
                getResources().getDisplayMetrics());
    }

    private void layoutBody() {
        mBody.removeAllViews();
        int gravity = mIcon == null ? Gravity.START : mIcon.gravity;
        boolean vertical = gravity == Gravity.TOP || gravity == Gravity.BOTTOM;
        mBody.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        if (mIcon != null) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    mIcon.width < 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : dp(mIcon.width),
                    mIcon.height < 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : dp(mIcon.height));
            int margin = dp(mIcon.margin);
            if (gravity == Gravity.END || gravity == Gravity.RIGHT) lp.leftMargin = margin;
            else if (gravity == Gravity.BOTTOM) lp.topMargin = margin;
            else if (gravity == Gravity.TOP) lp.bottomMargin = margin;
            else lp.rightMargin = margin;
            boolean iconFirst = gravity != Gravity.END && gravity != Gravity.RIGHT && gravity != Gravity.BOTTOM;
            if (iconFirst) mBody.addView(mIconView, lp);
            mBody.addView(mTitleView);
            if (!iconFirst) mBody.addView(mIconView, lp);
        } else {
            mBody.setPadding(dp(16), dp(14), dp(8), dp(14));
            mBody.addView(mTitleView);
        }
        refresh();
    }

    private void refresh() {
        mTitleView.setText(mTitle.content);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitle.textSize);
        mTitleView.setTextColor(mChecked ? mTitle.selectedColor : mTitle.normalColor);
        if (mIcon != null) {
            int res = mChecked ? mIcon.selectedIcon : mIcon.normalIcon;
            if (res != 0) {
                mIconView.setImageResource(res);
                mIconView.setVisibility(VISIBLE);
            } else {
                mIconView.setImageDrawable(null);
                mIconView.setVisibility(INVISIBLE);
            }
        }
    }

    public TabView setTitle(@Nullable TabTitle title) {
        if (title != null) {
            mTitle = title;
        }
        refresh();
        return this;
    }

    public TabView setIcon(@Nullable TabIcon icon) {
        mIcon = icon;
        layoutBody();
        return this;
    }

    public TabView setBadge(@Nullable TabBadge badge) {
        // Zero hides the badge, and a negative number is shown as text such as -1. The library's
        // badge, unlike this stub, shows a plain dot for a negative number.
        if (badge == null || badge.number == 0) {
            mBadgeView.setVisibility(GONE);
        } else {
            mBadgeView.setText(badge.number > 99 ? "99+" : String.valueOf(badge.number));
            mBadgeView.setVisibility(VISIBLE);
        }
        return this;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        setSelected(checked);
        refresh();
    }

    public boolean isChecked() {
        return mChecked;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public ImageView getIconView() {
        return mIconView;
    }

    @Override
    public void setBackgroundResource(int resid) {
        // Android's View.setBackgroundResource(0) removes the background. This override ignores 0
        // instead, so whatever background was set before stays.
        if (resid != 0) {
            super.setBackgroundResource(resid);
        }
    }

    View getBody() {
        return mBody;
    }
}
