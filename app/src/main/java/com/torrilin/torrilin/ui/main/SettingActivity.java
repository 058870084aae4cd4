/*
 * Shows the settings screen and holds the log-out sequence that other screens share. confirmLogout
 * shows a dialog, its positive button calls logout, and both outcomes of the logout request lead
 * to exitLogin. The static methods take the activity, the model and the navigator as arguments, so
 * they depend on no instance state of the screen that calls them.
 */
package com.torrilin.torrilin.ui.main;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hwangjr.rxbus.RxBus;
import com.solmeren.base.utils.SPUtils;
import com.solmeren.http.ApiCallHelper;
import com.solmeren.http.ApiCallback;
import com.solmeren.http.JsonCallback;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.arouter.Navigator;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.AccountStateChangeEvent;
import com.torrilin.torrilin.model.LoginModel;
import com.torrilin.torrilin.util.PackageUtils;

import javax.inject.Inject;

/**
 * Settings: change password, the installed version, and log out. Logging out calls
 * GET /api-sso/api/v1/logout with the stored token; whatever the answer, the token is dropped,
 * the main screen closes (AccountStateChangeEvent state 2) and the login screen opens.
 */
@Route(path = "/activity/setting")
public class SettingActivity extends BaseActivity {

    /**
     * Injected in initInjector and passed into confirmLogout, since the static methods cannot
     * reach it themselves.
     */
    @Inject
    LoginModel mLoginModel;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected CharSequence getTitleName() {
        return "设置";
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_version)).setText(PackageUtils.getVersionName(this));
        findViewById(R.id.tv_modify_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigator.navigateToResetPwd();
            }
        });
        findViewById(R.id.tv_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmLogout(SettingActivity.this, mLoginModel, navigator);
            }
        });
    }

    /**
     * Asks "确定退出登录？" and logs out on confirm. Also used by the "me" tab's log-out row.
     */
    public static void confirmLogout(final BaseActivity activity, final LoginModel loginModel, final Navigator navigator) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出登录？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout(activity, loginModel, navigator);
                    }
                })
                .show();
    }

    private static void logout(final BaseActivity activity, LoginModel loginModel, final Navigator navigator) {
        // Falls back to "" when no token is stored; the request is sent either way.
        String token = (String) SPUtils.get(activity, "token", "");
        // The request is tied to the calling activity's lifecycle through bindToLifecycle.
        ApiCallHelper.call(activity, loginModel.getService().logout(token),
                activity.bindToLifecycle(), true, new ApiCallback<JsonCallback>() {
                    @Override
                    public void onNetworkSuccess(JsonCallback jsonCallback) {
                        exitLogin(activity, navigator);
                    }

                    @Override
                    public void onNetworkFailed(Throwable throwable) {
                        // A failed request also ends the session locally, so a network error does
                        // not leave the user logged in on the device.
                        exitLogin(activity, navigator);
                    }
                });
    }

    private static void exitLogin(BaseActivity activity, Navigator navigator) {
        // The token is removed before the event is posted and before the login screen opens.
        SPUtils.remove(activity, "token");
        RxBus.get().post(new AccountStateChangeEvent(AccountStateChangeEvent.STATE_SET_EXITLOGIN));
        navigator.navigateToLogin();
        // MainActivity is not finished here, and closing it is left to the posted event; any other
        // caller, such as this screen, finishes itself.
        if (!(activity instanceof MainActivity)) {
            activity.finish();
        }
    }
}
