/*
 * A read-only selection row with a left label, an optional red star and a right value, filled from
 * the CustomSelect XML attributes. onInterceptTouchEvent always returns true, so the children
 * never receive touches. The whole row therefore acts as one click target for a listener set on
 * the layout itself. Callers write the value with setText and read it back with getText. setText
 * ignores empty input, so clearing the value needs setTextEmpty.
 */
package com.torrilin.torrilin.widget.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrilin.torrilin.R;

public class SelectRelativeLayout extends RelativeLayout {

    private TextView mTvStar;
    private TextView mTvLeft;
    private TextView mTvRight;

    public SelectRelativeLayout(Context context) {
        this(context, null);
    }

    public SelectRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_select, this, true);
        mTvStar = (TextView) findViewById(R.id.tv_star);
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomSelect);
        if (typedArray != null) {
            // A star that is off is made INVISIBLE rather than GONE, so it still takes up its
            // space.
            boolean leftStarVisible = typedArray.getBoolean(R.styleable.CustomSelect_leftStarVisible, false);//xml是否显示 左边红星
            if (leftStarVisible) {
                mTvStar.setVisibility(VISIBLE);
            } else {
                mTvStar.setVisibility(INVISIBLE);
            }
            String tvLeft = typedArray.getString(R.styleable.CustomSelect_selectTvLeft);
            if (!TextUtils.isEmpty(tvLeft)) {
                mTvLeft.setText(tvLeft);
            }
            // Missing colours fall back to the app's gray colour for the label and its deep-gray
            // colour for the value.
            int tvLeftColor=typedArray.getColor(R.styleable.CustomSelect_selectTvLeftColor,context.getResources().getColor(R.color.text_color_gray));
            mTvLeft.setTextColor(tvLeftColor);

            String tvRight = typedArray.getString(R.styleable.CustomSelect_selectTvRight);
            if (!TextUtils.isEmpty(tvRight)) {
                mTvRight.setText(tvRight);
            }
            int rightTextColor=typedArray.getColor(R.styleable.CustomSelect_selectRightTextColor,context.getResources().getColor(R.color.text_color_deep_gray));
            mTvRight.setTextColor(rightTextColor);
            // Selectability and the hint colour are set every time, whatever the XML says.
            mTvRight.setTextIsSelectable(true);
            mTvRight.setHintTextColor(context.getResources().getColor(R.color.text_color_gray));
            typedArray.recycle();
        }
    }

    /**
     * 设置 TextView 内容
     */
    public void setText(String rightName) {
        // Null or empty input keeps the old value.
        if (!TextUtils.isEmpty(rightName)) {
            mTvRight.setText(rightName);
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
     * 获取内容 可以用于获取右边的值
     */
    public String getText() {
        return mTvRight.getText().toString();
    }

    /**
     * 设置text 内容为空
     */
    public void setTextEmpty() {
        mTvRight.setText("");
    }

    /**
     * 设置宽度 这里按照字数进行缩减
     */
    public void setTextEms(int maxValue) {
        // Values of 0 or below are ignored, here and in setMaxLines.
        if (maxValue > 0) {
            mTvRight.setMaxEms(maxValue);
        }
    }

    /**
     * 设置右边TextView超出的内容显示 TruncateAt.END 后面忽略显示
     */
    public void setTextEllipsize(TextUtils.TruncateAt where) {
        mTvRight.setEllipsize(where);
    }

    /**
     * 设置最大行数
     */
    public void setMaxLines(int maxLines) {
        if (maxLines > 0) {
            mTvRight.setMaxLines(maxLines);
        }
    }

    /**
     * 拦截所有触摸事件 整体作为点击项
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because of this, mTvRight never receives touch events, even though it is marked
        // selectable.
        return true;
    }
}
