/*
 * Runs the phone-and-password login screen. On start it clears a stored token when the launching
 * intent marks it invalid, checks for an app update, and restores the last saved phone number and
 * password. A text watcher groups the phone number as 3-4-4 digits while typing. Tapping login
 * strips the spaces and sends the number and password through the injected LoginModel. A reply
 * with a non-empty token is saved to preferences before the main screen opens and this one closes,
 * and a test button fills in numbers from a fixed list.
 */
package com.torrilin.torrilin.ui;

import android.app.ProgressDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.hwangjr.rxbus.RxBus;
import com.solmeren.base.utils.SPUtils;
import com.solmeren.http.ApiCallHelper;
import com.solmeren.http.ApiCallback;
import com.solmeren.http.constants.HttpConstant;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.AccountStateChangeEvent;
import com.torrilin.torrilin.entity.element.LoginInfo;
import com.torrilin.torrilin.model.LoginModel;
import com.torrilin.torrilin.widget.update.AllDialogShowStrategy;
import com.torrilin.torrilin.widget.update.MyDownloadWorker;
import com.torrilin.torrilin.widget.update.MyFileChecker;
import com.torrilin.torrilin.widget.update.MyUpdateChecker;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;
import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.model.Update;

/**
 * 用户登陆界面
 *
 */
@Route(path = "/activity/login")
public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_test)
    TextView tvTest;
    @BindView(R.id.type_radioGroup)
    RadioGroup type_radioGroup;
    /**
     * Each entry starts with an 11-digit number followed by descriptive text. The picker shows
     * whole entries but fills in only the first 11 characters.
     */
    String[] phone = new String[]{
            "13800000001 武汉 门店副总经理 员工01",
            "13800000002 武汉 中级客户经理 员工02",
            "13800000003 武汉 中级客户经理 员工03",
            "13800000004 武汉 客户经理 员工04",
            "13800000005 武汉 客户经理 员工05",
            "13800000006 武汉 客户经理 员工06",
            "13800000007 武汉 客户经理 员工07",
            "13800000008 武汉 综合管理专员 员工08",
            "13800000009 武汉 综合管理专员 员工09",
            "13800000010 广州 门店副总经理 员工10",
            "13800000011 广州 门店副总经理 员工11",
            "13800000012 广州 高级客户经理 员工12",
            "13800000013 广州 客户经理 员工13",
            "13800000014 广州 客户经理 员工14",
            "13800000015 广州 客户经理 员工15",
            "13800000016 广州 客户经理 员工16",
            "13800000017 广州 综合管理专员 员工17",
            "13800000018 员工18",
            "13800000019 员工19",
            "13800000020 员工20",
            "13800000021 员工21",
    };

    /**
     * Set by onViewClicked, or by initData when both saved values exist, and read by requestData
     * and onSuccessData.
     */
    private String mPwd, mUserName;
    public static final int phone_number = 11;

    /**
     * Must be filled by initInjector before requestData runs, because the login call is built from
     * it.
     */
    @Inject
    LoginModel mLoginModel;

    /*提示框*/
    private ProgressDialog mProgressDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            String result = getIntent().getStringExtra("invalid_token");
            // TextUtils.equals accepts a missing (null) extra, so only the exact value "invalid"
            // triggers the logout steps.
            if (TextUtils.equals("invalid", result)) {
                // Posts the account change (code 2) on the bus and drops the stored token before
                // asking the user to log in again.
                RxBus.get().post(new AccountStateChangeEvent(2));
                SPUtils.remove(this, "token");
                ToastUtil.show(this, "登录失效 , 请重新登陆");
            }
        }
        checkUpdate();
    }

    private void checkUpdate() {
        UpdateConfig config = createNewConfig();
        // Runs a one-off check using the config from createNewConfig, together with the custom
        // update checker, dialog strategy and file checker.
        UpdateBuilder.create(config)
                .setUpdateChecker(new MyUpdateChecker())
                .setUpdateStrategy(new AllDialogShowStrategy())
                .setFileChecker(new MyFileChecker())
                .check();
    }

    private UpdateConfig createNewConfig() {
        return UpdateConfig.createConfig()
                .setUrl(HttpConstant.APP_UPDATE_URL)
                .setDownloadWorker(MyDownloadWorker.class)
                .setUpdateParser(new UpdateParser() {
                    /**
                     * 解析服务器返回后的http响应数据。
                     *
                     * @param httpResponse 服务器返回数据的字符串形式
                     * @return 组装好的{@link Update}模型
                     * @throws Exception
                     */
                    @Override
                    public Update parse(String httpResponse) throws Exception {
                        JSONObject obj = new JSONObject(httpResponse);

                        Update update = new Update();
                        // getJSONObject throws when "data" is absent, so such a reply fails to
                        // parse. The inner fields use opt calls, which give an empty string or 0
                        // when a key is missing.
                        JSONObject jData = obj.getJSONObject("data");
                        update.setUpdateUrl(jData.optString("url"));
                        update.setVersionName(jData.optString("version"));
                        update.setUpdateContent("有新版本更新啦");
                        // Only forceUpdate equal to exactly 1 forces the update; a missing value
                        // reads as 0, which makes it optional.
                        update.setForced(jData.optInt("forceUpdate") == 1);
                        update.setIgnore(false);
                        return update;
                    }
                });
    }


    @OnClick({R.id.tv_login})
    public void onViewClicked() {
        // The watcher shows the number as "138 0000 0000", so trimming and then removing the
        // spaces sends the bare 11 digits "13800000000".
        mUserName = etUsername.getText().toString().trim();
        //去掉字符串里的空格
        mUserName = mUserName.replace(" ", "");
        // The password is only trimmed, and empty fields are sent as they are.
        mPwd = etPwd.getText().toString().trim();
        requestData();
    }

    @OnClick(R.id.tv_test)
    public void onTestClicked(){
        initAlertView();
    }

    @Override
    protected void initData() {

        // The watcher is added before the saved phone is restored, so it also sees the restored
        // text. A saved number has no spaces and is 11 characters long, which is neither 4 nor 9,
        // so it appears without spaces.
        etUsername.addTextChangedListener(new PhoneNumberTextWatcher(etUsername));
        //自动填充上次输入的手机号,密码
        String phone = (String) SPUtils.get(this, "phone", "");
        etUsername.setText(phone);
        String password = (String) SPUtils.get(this, "password", "");
        etPwd.setText(password);

        // The fields are primed only when both values were saved; onViewClicked sets them again
        // anyway.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
            mUserName = etUsername.getText().toString().trim();
            mPwd = etPwd.getText().toString().trim();
        }
    }

    private void initAlertView() {
        new AlertView.Builder()
                .setContext(this)
                .setDestructive(phone)
                .setCancelText("取消")
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Cancel reports AlertView.CANCELPOSITION. Any other position is used as
                        // an index into phone, and substring(0, 11) keeps just the number, for
                        // example "13800000004".
                        if (position != AlertView.CANCELPOSITION){
                            List<String> list = Arrays.asList(phone);
                            etUsername.setText(list.get(position).substring(0, 11));
                        }
                    }
                })
                .setStyle(AlertView.Style.ActionSheet)
                .build()
                .show();
    }

    private void requestData() {
        // Only a successful call with a non-null body is handled; the failure callback is empty,
        // so errors cause no action here.
        ApiCallHelper.call(this, mLoginModel.getService().login(mUserName, mPwd), bindToLifecycle(), true, new ApiCallback<JsonResponse<LoginInfo>>() {
            @Override
            public void onNetworkSuccess(JsonResponse<LoginInfo> data) {
                if (data != null) {
                    onSuccessData(data.getData());
                }
            }

            @Override
            public void onNetworkFailed(Throwable throwable) {
            }
        });
    }

    /**
     * 登录成功
     */
    private void onSuccessData(LoginInfo result) {
        // A reply counts as a login only when it carries a non-empty token; a null result or a
        // blank token shows the failure toast.
        if (result != null && !TextUtils.isEmpty(result.getToken())) {
            SPUtils.put(this, "token", result.getToken());

            String phone = mUserName;

            // The saved phone has no spaces, which is why initData can restore it without the
            // watcher inserting any.
            SPUtils.put(this, "phone", mUserName);
            SPUtils.put(this, "password", etPwd.getEditableText().toString());

            // Numbers starting with "1880000" store false under this flag key, and every other
            // number stores true.
            if (phone != null && phone.startsWith("1880000")) {
                SPUtils.put(this, "use_umeng", false);
            } else {
                SPUtils.put(this, "use_umeng", true);
            }

            // The success toast is skipped when the password is "888888".
            if (mPwd.equals("888888")) {
                SPUtils.put(this, "", true);
            } else {
                ToastUtil.show(this, "登录成功");
            }
            //登录成功，跳转到首页
            navigator.navigateToMain(result);
            // Finishing removes the login screen, so going back from the main screen does not
            // return here.
            finish();
        } else {
            ToastUtil.show(this, "登录失败");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {//按下
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Inserts or removes the separator spaces based only on the total text length and whether it
     * grew since the last change.
     */
    public class PhoneNumberTextWatcher implements TextWatcher {
        /**
         * Text length after the previous change, used to tell growth from deletion.
         */
        int lastContentLength = 0;
        EditText editText;
        boolean isDelete = false;

        public PhoneNumberTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            StringBuffer stringBuffer = new StringBuffer(s);
            // An equal length also counts as a delete, so replacing one character never inserts a
            // space.
            isDelete = s.length() > lastContentLength ? false : true;
            if (!isDelete) {
                // Typing a fourth digit turns "1380" into "138 0", and reaching "138 00000" at
                // length 9 gives "138 0000 0". The full number ends up as 13 characters in a 3-4-4
                // layout.
                if (s.length() == 4 || s.length() == 9) {
                    if (s.length() == 4) {
                        stringBuffer.insert(3, " ");
                    } else {
                        stringBuffer.insert(8, " ");
                    }
                    // setContent calls setText, which runs onTextChanged again before this call
                    // returns. That nested pass sees length 5 or 10 and changes nothing, and the
                    // outer call then records the final length.
                    setContent(stringBuffer);
                }
            } else if (isDelete) {
                if (s.length() == 4 || s.length() == 9) {
                    // Deleting from "138 0" leaves "138 " at length 4, ending in a space, which is
                    // removed to give "138", so the separator goes along with the digit.
                    if (stringBuffer.charAt(stringBuffer.length() - 1) == ' ') {
                        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                        setContent(stringBuffer);
                    }
                }

            }
            // Taken from the buffer, so it includes any space that was just inserted or removed.
            lastContentLength = stringBuffer.length();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        private void setContent(StringBuffer stringBuffer) {
            editText.setText(stringBuffer.toString());
            // Moves the cursor to the end after the text is replaced.
            editText.setSelection(stringBuffer.length());
        }
    }
}
