/*
 * Inflates a row of a star marker, a left label and a right value text into this layout, then
 * styles them from the CustomSelect attributes given in XML. Callers read and change the right
 * text through the public methods; the left label can also be changed later. Empty strings,
 * whether from XML or from a setter, leave the current text as it is.
 */
package com.torrilin.torrilin.widget.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrilin.torrilin.R;

public class DateRelativeLayout extends RelativeLayout {
    private TextView mTvStar;
    private TextView mTvLeft;
    private TextView mTvRight;

    public DateRelativeLayout(Context context) {
        this(context, null);
    }

    public DateRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor chains to this one, so init runs exactly once per instance, after the
        // base layout exists.
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Passing true attaches the inflated children to this layout, which is what lets
        // findViewById below find them.
        LayoutInflater.from(context).inflate(R.layout.widget_date, this, true);
        mTvStar = (TextView) findViewById(R.id.tv_star);
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvRight = (TextView) findViewById(R.id.tv_right);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomSelect);
        if (typedArray != null) {

            // The star is shown only when the attribute is set to true; if it is missing, the
            // default false hides it.
            boolean starVisible = typedArray.getBoolean(R.styleable.CustomSelect_leftStarVisible, false);
            if (starVisible) {
                mTvStar.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the star's space, so the left labels line up
                // whether or not a star is shown.
                mTvStar.setVisibility(View.INVISIBLE);
            }
            // A missing or empty attribute keeps whatever text the inflated layout already holds.
            String leftText = typedArray.getString(R.styleable.CustomSelect_selectTvLeft);
            if (!TextUtils.isEmpty(leftText)) {
                mTvLeft.setText(leftText);
            }
            // Without the attribute, the left label falls back to the gray color resource, and the
            // right text falls back to the deep gray one.
            int leftTextColor = typedArray.getColor(R.styleable.CustomSelect_selectTvLeftColor, context.getResources()
                    .getColor(R.color.text_color_gray));
            mTvLeft.setTextColor(leftTextColor);
            String rightText = typedArray.getString(R.styleable.CustomSelect_selectTvRight);
            if (!TextUtils.isEmpty(rightText)) {
                mTvRight.setText(rightText);
            }
            int rightTextColor = typedArray.getColor(R.styleable.CustomSelect_selectRightTextColor, context.getResources()
                    .getColor(R.color.text_color_deep_gray));
            mTvRight.setTextColor(rightTextColor);

            // Recycle comes only after every attribute has been read. Values cannot be read from
            // the array once it is recycled.
            typedArray.recycle();
        }
    }

    /**
     * A null or empty name leaves the current text unchanged. Use setTextEmpty to clear it.
     */
    public void setText(String name) {
        if (!TextUtils.isEmpty(name)) {
            mTvRight.setText(name);
        }
    }

    public String getText() {
        // The text is returned as shown, without trimming, so an empty value gives "".
        return mTvRight.getText().toString();
    }

    public void setTextEmpty() {
        mTvRight.setText("");
    }

    public void setLeftText(String leftText) {
        // Like setText, this ignores null or empty input, so it cannot clear the label.
        if (!TextUtils.isEmpty(leftText)) {
            mTvLeft.setText(leftText);
        }
    }
}
