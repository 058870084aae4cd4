/*
 * A section title with an optional note below it, inflated from layout_sub_title and filled from
 * the TitleLayout XML attributes. After construction, only the title can be changed, through
 * setText.
 */
package com.torrilin.torrilin.widget.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrilin.torrilin.R;

public class TitleLayout extends LinearLayout {
    private TextView mTvTitle;
    private TextView mTvBottom;

    public TitleLayout(Context context) {
        this(context, null);
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_sub_title, this, true);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvBottom = (TextView) findViewById(R.id.tv_bottom);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleLayout);
        if (typedArray != null) {
            String tvTitle = typedArray.getString(R.styleable.TitleLayout_titleTvTitle);
            if (!TextUtils.isEmpty(tvTitle)) {
                mTvTitle.setText(tvTitle);
            }
            String tvBottom = typedArray.getString(R.styleable.TitleLayout_titleTvBottom);
            if (!TextUtils.isEmpty(tvBottom)) {
                mTvBottom.setText(tvBottom);
            }
            int tvBottomVisible=typedArray.getInt(R.styleable.TitleLayout_titleTvBottomVisible, View.GONE);
            // The note is hidden by default, and the attribute goes straight to setVisibility. Any
            // note text set above stays hidden unless this attribute makes it visible.
            mTvBottom.setVisibility(tvBottomVisible);
            typedArray.recycle();
        }
    }

    /**
     * 设置内容
     */
    public void setText(String name) {
        // Null or empty names leave the current title in place.
        if(!TextUtils.isEmpty(name)){
            mTvTitle.setText(name);
        }
    }
}
