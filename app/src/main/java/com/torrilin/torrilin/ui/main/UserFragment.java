/*
 * Profile tab. When LazyFragment triggers lazyLoad, it fetches the user's info through LoginModel,
 * unwraps it with RxUtil.transformerJsonCallback and shows the name, job, company and a
 * gender-based portrait. The loaded UserInfo is cached in mUserInfo for the detail screen. The
 * three click targets open that detail screen, open settings after reporting an analytics event,
 * or pass logout confirmation to SettingActivity.confirmLogout with this fragment's model and
 * navigator.
 */
package com.torrilin.torrilin.ui.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.solmeren.analytics.analyticslibrary.tracker.AnalyticsManager;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.base.LazyFragment;
import com.torrilin.torrilin.entity.element.User;
import com.torrilin.torrilin.entity.element.UserInfo;
import com.torrilin.torrilin.model.LoginModel;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import javax.inject.Inject;

public class UserFragment extends LazyFragment {
    @BindView(R.id.iv_user_portrait)
    ImageView ivUserPortrait;
    @BindView(R.id.btn_user_level)
    Button btnUserLevel;
    @Inject
    LoginModel mLoginModel;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    /**
     * Null until the first successful load; read when the user-info row is clicked.
     */
    private UserInfo mUserInfo;

    public static UserFragment newInstance() {
        UserFragment fragment = new UserFragment();
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_main_user;
    }


    @Override
    protected void initInjector() {
        // lazyLoad dereferences mLoginModel, so this injection must have happened before it runs.
        getApiComponent().inject(this);
    }

    @Override
    protected void lazyLoad() {
        // Failures are only printed, so the views keep their previous text and mUserInfo keeps its
        // previous value.
        mLoginModel.getService().getUserInfo()
                .compose(bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .map(RxUtil.transformerJsonCallback())
                .subscribe(new Observer<UserInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        onSuccessData(userInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Each view is written only when its value is non-empty, so partial data leaves the other
     * views untouched.
     */
    private void onSuccessData(UserInfo userInfo) {
        if (userInfo != null) {
            mUserInfo = userInfo;
            Logger.d("===========lazyLoad" + userInfo);
            User user = userInfo.getUser();
            if (user != null) {
                if (!TextUtils.isEmpty(user.getChineseName())) {
                    tvUserName.setText(user.getChineseName());
                }
                if (!TextUtils.isEmpty(user.getJob())) {
                    btnUserLevel.setText(user.getJob());
                }
                // Only gender 1 swaps in the female portrait; any other value keeps the layout's
                // default image.
                if (user.getGender() == 1) {
                    ivUserPortrait.setBackgroundResource(R.mipmap.iv_femail_portrat);
                }
                if (!TextUtils.isEmpty(user.getEnterpriseName())) {
                    tvCompany.setText(user.getEnterpriseName());
                }
            }
        }
    }

    @OnClick({R.id.layout_user_info, R.id.layout_set, R.id.layout_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_user_info:
                // A click before the load has finished passes an empty UserInfo instead of null.
                navigator.navigateToUserDetailInfo(mUserInfo == null ? new UserInfo() : mUserInfo);
                break;
            case R.id.layout_set:

                HashMap<String, String> params = new HashMap<>();
                params.put("event_name", "用户点击设置");
                try {
                    // The report is wrapped in try/catch, so an analytics failure does not stop
                    // navigation to settings.
                    AnalyticsManager.reporEvent(getActivity(), params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                navigator.navigateToSetting();
                break;
            case R.id.layout_exit:
                // Logout uses the settings screen's confirmation flow, with this fragment's
                // activity, model and navigator.
                SettingActivity.confirmLogout((BaseActivity) getActivity(), mLoginModel, navigator);
                break;
        }
    }
}
