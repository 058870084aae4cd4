/*
 * A display-only row with a left label and a right value. It reads the same CustomSelect
 * attributes as the selection row but has no star and does not intercept touches. setText skips
 * empty input and the literal string "null", and it formats decimals to two places.
 * getRightTextView hands out the right view for any other changes.
 */
package com.torrilin.torrilin.widget.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.util.Util;

public class ShowRelativeLayout extends RelativeLayout {

    private TextView mTvLeft;
    private TextView mTvRight;

    public ShowRelativeLayout(Context context) {
        this(context, null);
    }

    public ShowRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShowRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_show, this, true);
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomSelect);
        if (typedArray != null) {
            String tvLeft = typedArray.getString(R.styleable.CustomSelect_selectTvLeft);
            if (!TextUtils.isEmpty(tvLeft)) {
                mTvLeft.setText(tvLeft);
            }
            int tvLeftColor=typedArray.getColor(R.styleable.CustomSelect_selectTvLeftColor,context.getResources().getColor(R.color.text_color_gray));
            mTvLeft.setTextColor(tvLeftColor);
            String tvRight = typedArray.getString(R.styleable.CustomSelect_selectTvRight);
            if (!TextUtils.isEmpty(tvRight)) {
                mTvRight.setText(tvRight);
            } else {
                // Missing text becomes an explicit empty string, replacing whatever text the
                // layout had.
                mTvRight.setText("");
            }
            int rightTextColor=typedArray.getColor(R.styleable.CustomSelect_selectRightTextColor,context.getResources().getColor(R.color.text_color_deep_gray));
            mTvRight.setTextColor(rightTextColor);
            mTvRight.setTextIsSelectable(true);
            typedArray.recycle();
        }
    }

    /**
     * 设置 TextView 内容
     */
    public void setText(String rightName) {
        // Empty input and "null" in any letter case keep the previous value, so setTextEmpty is
        // the only way to clear it.
        if (!TextUtils.isEmpty(rightName) && !"null".equalsIgnoreCase(rightName)) {
            String value = rightName;
            //如果是浮点型 则保留两位小数
            if (Util.isDecimal(rightName)) {
                // This uses the device's default locale, so the separator follows it: "3.14159"
                // gives "3.14", or "3,14" under a comma-decimal locale.
                value = String.format("%.2f", Double.parseDouble(rightName));
            }
            mTvRight.setText(value);
        }
    }

    /**
     * 设置左边的
     */
    public void setLeftText(String leftName) {
        if (!TextUtils.isEmpty(leftName)) {
            mTvLeft.setText(leftName);
        }
    }

    /**
     * 获取右边的TextView控件
     */
    public TextView getRightTextView() {
        return mTvRight;
    }

    /**
     * 设置text 内容为空
     */
    public void setTextEmpty() {
        mTvRight.setText("");
    }

}
