/*
 * Builds an AlertDialog whose body is an inflated custom layout, with setters that write straight
 * into that layout's views rather than into the builder's own title and message. A nonzero layout
 * id in the constructor inflates the layout at once; with id 0 nothing is inflated until initView
 * is called. Until then every setter does nothing, because the cached views are still null.
 * initView finds the title, message, both buttons and the vertical divider by fixed ids, so a
 * layout that lacks one of these ids leaves that setter silently inert.
 */
package com.solmeren.style.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solmeren.style.R;

/**
 * 自定义对话框
 */
public class CustomDialogBuilder extends AlertDialog.Builder {
    private Context mContext;
    private View mCustomView; // 自定义视图
    private TextView mViewTitle; // 标题
    private TextView mViewMessage; // 内容
    private TextView mViewNegative;
    private TextView mViewPositive;
    private View mViewDividerVertial; // 竖分割线

    public CustomDialogBuilder(@NonNull Context context) {
        // Id 0 means no layout yet, so the views stay unset until initView is called by hand.
        this(context, 0);
    }

    public CustomDialogBuilder(@NonNull Context context, int layoutID) {
        super(context);
        mContext = context;

        if (layoutID != 0) {
            initView(layoutID);
        }
    }

    public void initView(int layoutID) {

        // 初始化对话框视图
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's layout attributes that need a parent are not
        // applied; the builder's setView supplies the container later.
        mCustomView = inflater.inflate(layoutID, null);

        mViewTitle = mCustomView.findViewById(R.id.dialog_title);
        mViewMessage = mCustomView.findViewById(R.id.dialog_message);
        mViewNegative = mCustomView.findViewById(R.id.dialog_negative);
        mViewPositive = mCustomView.findViewById(R.id.dialog_positive);
        mViewDividerVertial = mCustomView.findViewById(R.id.divider_vertical);

        // 设置给Builder装载
        setView(mCustomView);
    }

    /**
     * 得到定制的视图
     */
    public View getCustomView() {
        return mCustomView;
    }

    public void setTitle(String title) {
        if (mViewTitle != null) {
            mViewTitle.setText(title);
        }
    }

    public void setMessage(String message) {
        if (mViewMessage != null) {
            mViewMessage.setText(message);
        }
    }

    public void setContent(String title, String message) {
        if (mViewTitle != null) {
            mViewTitle.setText(title);
        }

        if (mViewMessage != null) {
            mViewMessage.setText(message);
        }
    }

    /**
     * The listener goes on the label view only, so a click runs just this listener and closes the
     * dialog only if the listener does so.
     */
    public void setNegative(String label, View.OnClickListener onClickListener) {
        if (mViewNegative != null) {
            mViewNegative.setText(label);
            mViewNegative.setOnClickListener(onClickListener);
        }
    }

    public void setPositive(String label, View.OnClickListener onClickListener) {
        if (mViewPositive != null) {
            mViewPositive.setText(label);
            mViewPositive.setOnClickListener(onClickListener);
        }
    }

    /**
     * GONE rather than INVISIBLE frees the space the button took, and the vertical divider is
     * hidden or shown together with the positive button.
     */
    public void setPositiveVisiable(boolean visiable) {
        if (mViewPositive != null) {
            mViewPositive.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }
        if (mViewDividerVertial != null) {
            mViewDividerVertial.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }
    }
}
