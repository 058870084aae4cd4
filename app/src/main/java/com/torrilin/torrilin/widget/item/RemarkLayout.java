/*
 * A remark row with a title, an optional red star, an EditText for the content and a bottom
 * divider, switched between editable and display-only by setType. The constructor reads the XML
 * attributes and stores the star flag in mLeftStarVisible before calling setType. That order
 * matters because setType reads the flag when it enters edit mode. getText returns the EditText
 * content in both modes.
 */
package com.torrilin.torrilin.widget.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrilin.torrilin.R;

public class RemarkLayout extends LinearLayout {
    private TextView mTvStar;
    private TextView mTvTitle;
    private EditText mEtContent;
    private View mBottomDivider;
    /**
     * This is the XML choice for the star, applied only when edit mode is entered. setStarVisible
     * changes only the view, so a later setType(TYPE_EDIT) brings this value back.
     */
    private boolean mLeftStarVisible;

    public static final int TYPE_EDIT = 1;
    public static final int TYPE_VIEW = 2;

    public RemarkLayout(Context context) {
        this(context, null);
    }

    public RemarkLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemarkLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_remark, this, true);
        mTvStar = (TextView) findViewById(R.id.tv_star);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mEtContent = (EditText) findViewById(R.id.et_content);
        mBottomDivider = findViewById(R.id.bottom_divider);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RemarkLayout);
        if (typedArray != null) {
            String tvTitle = typedArray.getString(R.styleable.RemarkLayout_tvTitle);
            String etContent = typedArray.getString(R.styleable.RemarkLayout_etContent);
            // Defaults are edit mode, star shown and divider visible.
            int type = typedArray.getInt(R.styleable.RemarkLayout_type, TYPE_EDIT);
            mLeftStarVisible = typedArray.getBoolean(R.styleable.RemarkLayout_leftStarVisible, true);

            int bottomDividerVisible = typedArray.getInt(R.styleable.RemarkLayout_dividerVisible, View.VISIBLE);
            // The attribute goes straight to setVisibility, so it takes View visibility values.
            mBottomDivider.setVisibility(bottomDividerVisible);

            if (!TextUtils.isEmpty(tvTitle)) {
                mTvTitle.setText(tvTitle);
            }
            if (!TextUtils.isEmpty(etContent)) {
                mEtContent.setText(etContent);
            }
            setType(type);
            typedArray.recycle();
        }
    }

    /**
     * 设置类型
     *
     * @param type 编辑框和显示框 默认为编辑框
     */
    public void setType(int type) {
        // Only TYPE_VIEW is matched; every other value, including unknown ones, is treated as edit
        // mode.
        switch (type) {
            case TYPE_VIEW:
                mTvStar.setVisibility(INVISIBLE);
                mEtContent.setEnabled(false); //编辑框不能获取光标
                mEtContent.setHint("");
                break;
            default: //编辑框
                if (mLeftStarVisible) {
                    mTvStar.setVisibility(VISIBLE);
                }else {
                    mTvStar.setVisibility(INVISIBLE);
                }
                mEtContent.setEnabled(true);
                // Edit mode always sets this hint, which replaces any hint from the layout.
                mEtContent.setHint("请输入");
                break;
        }
    }

    /**
     * 设置标题
     */
    public void setTitle(String name) {
        if (!TextUtils.isEmpty(name)) {
            mTvTitle.setText(name);
        }
    }

    /**
     * 设置 编辑框或显示框 内容
     */
    public void setText(String content) {
        // Null is ignored, but an empty string clears the content.
        if (content != null) {
            mEtContent.setText(content);
        }
    }

    /**
     * 设置左边红星形式的
     */
    public void setStarVisible(boolean visible) {
        if (visible) {
            mTvStar.setVisibility(VISIBLE);
        } else {
            mTvStar.setVisibility(INVISIBLE);
        }
    }

    /**
     * 获取输入的数据
     */
    public String getText() {
        return mEtContent.getText().toString();
    }
}
