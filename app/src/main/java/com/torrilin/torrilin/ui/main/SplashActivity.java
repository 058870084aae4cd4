/*
 * Launch screen shown without title or status bar. It fades its layout in over two seconds. Two
 * seconds after each resume it opens MainActivity if a non-empty "token" is stored in SPUtils, or
 * LoginActivity otherwise, and then finishes. The routing is posted in onResume and cancelled in
 * onPause through the shared Handler.
 */
package com.torrilin.torrilin.ui.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;

import com.solmeren.base.utils.SPUtils;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.ui.LoginActivity;

/**
 * 开屏动画
 */
public class SplashActivity extends BaseActivity {

    private final Handler mHandler = new Handler();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 全屏
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.activity_splash, null);
        setContentView(view);

        initView();
        translucentStatusBar();

        //渐变展示启动屏
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
        alphaAnimation.setDuration(2000);
        view.startAnimation(alphaAnimation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first keeps a repeated resume from queuing a second navigation.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String token = (String) SPUtils.get(SplashActivity.this, "token", "");
                if (!TextUtils.isEmpty(token)) {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                } else {
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                }
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
            }
        }, 2000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving before the 2000 ms pass cancels the routing; coming back starts the full delay
        // again.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void translucentStatusBar() {
        // Below API 21 only the fullscreen flag applies; from 21 on, the layout extends under a
        // transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewGroup mContentView = (ViewGroup) getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            mContentView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
