/*
 * Wraps each subclass layout inside a shared layout with a BaseToolbar. Returning 0 from
 * getLayoutResId sends BaseActivity to getLayoutView, which inflates the wrapper and places the
 * getLayoutId layout in its content frame. Once the base onCreate has bound the views, the toolbar
 * becomes the support action bar and its back view calls onBackPressed.
 */
package com.torrilin.torrilin.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.widget.toolbar.BaseToolbar;

public abstract class BaseTitleActivity extends BaseActivity {

    public LinearLayout llMain;
    public FrameLayout flContent;
    @BindView(R.id.base_toolbar)
    public BaseToolbar baseToolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(baseToolbar);
        baseToolbar.getToolbarBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected View getLayoutView() {
        // Inflated without a parent because it becomes the whole content view; the subclass layout
        // is attached straight into fl_content.
        llMain = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_base_title, null);
        flContent = (FrameLayout) llMain.findViewById(R.id.fl_content);
        getLayoutInflater().inflate(getLayoutId(), flContent, true);
        return llMain;
    }

    protected abstract int getLayoutId();
}
