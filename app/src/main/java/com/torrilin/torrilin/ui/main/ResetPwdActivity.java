/*
 * Password-change screen that checks the new password locally, sends the original and new password
 * through LoginModel's modifyPasswd call, and on success stores the new password with SPUtils and
 * closes. An "isForce" extra turns on a mode where the original field is prefilled, both back
 * paths are blocked, and success also navigates to the main screen. mIsForce is set in initData
 * and read by initializeToolbar and onKeyDown, so their behaviour depends on initData having run
 * first.
 */
package com.torrilin.torrilin.ui.main;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solmeren.base.utils.SPUtils;
import com.solmeren.http.JsonCallback;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.model.LoginModel;
import com.torrilin.torrilin.util.AlertUtils;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

@Route(path = "/activity/reset_pwd")
public class ResetPwdActivity extends BaseActivity {

    @BindView(R.id.et_origin_pwd)
    EditText etOriginPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;
    private boolean mIsForce;
    @Inject
    LoginModel mLoginModel;

    @Override
    protected void initData() {
        if (getIntent() != null) {
            mIsForce = getIntent().getBooleanExtra("isForce", false);
            if (mIsForce) {
                // In forced mode the original-password field starts with a fixed value, so the
                // user only has to type the new one.
                etOriginPwd.setText("888888");
            }
        }
    }

    @Override
    protected void initializeToolbar() {
        super.initializeToolbar();
        // In forced mode toolbar back only shows a "请修改密码" alert whose button does nothing, so the
        // screen cannot be left this way.
        if (toolbarBack != null && mIsForce) {
            toolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertUtils.alert(ResetPwdActivity.this, "提示", "请修改密码", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            });
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_pwd;
    }


    @Override
    protected CharSequence getTitleName() {
        return "修改密码";
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        String originPed = etOriginPwd.getText().toString().trim();
        String newPwd = etNewPwd.getText().toString().trim();
        String confirmPwd = etConfirmPwd.getText().toString().trim();

        // Length is counted after trim: "12345" (5 characters) and a 23-character value are
        // rejected, while 6 to 22 characters pass.
        if (newPwd == null || newPwd != null && (newPwd.length() < 6 || newPwd.length() > 22)) {
            ToastUtil.show(this, "请输入6到22位密码");
            return;
        }

        if (!TextUtils.equals(newPwd, confirmPwd)) {
            ToastUtil.show(this, "两次密码不一致");
            return;
        }

        // Checked after the confirmation matched; rejects a new password equal to whatever the
        // original field holds, including the prefilled value.
        if (TextUtils.equals(originPed, newPwd)) {
            ToastUtil.show(this, "修改的密码不能为初始密码");
            return;
        }

        // Any transport error ends in the "修改失败" toast; the server's answer is judged in
        // onSuccessData.
        mLoginModel.getService().modifyPasswd(originPed, newPwd)
                .compose(bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<JsonCallback>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonCallback jsonCallback) {
                        onSuccessData(jsonCallback);

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(ResetPwdActivity.this, "修改失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    private void onSuccessData(JsonCallback jsonCallback) {
        // Success depends on the flag in the response's message, not only on the request
        // completing.
        if (jsonCallback.getMsg().isSuccess()) {
            ToastUtil.show(this, "修改成功");
            SPUtils.put(this, "password", etNewPwd.getText().toString().trim());
            if (mIsForce) {
                SPUtils.put(this, "", false);
                navigator.navigateToMain(null);
            }
            finish();
        } else {
            ToastUtil.show(this, "修改失败");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // && binds tighter than ||: in forced mode back returns true without calling super, which
        // consumes it; other keys, and back outside forced mode, get the default handling.
        return mIsForce && event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
