/*
 * A form for creating a contact that belongs to a customer. The customer is chosen on a screen
 * opened by navigator.navigateToSearch(9), and the choice comes back as a CommonEvent on RxBus.
 * onAccountStateChange copies that event into the customer label and mCustomerCode. The birth date
 * comes from a date-only picker that is built once and kept in mBirthPicker. dealSubmit validates
 * the fields and sends them through ContactModel.contactCreate; on a successful reply it posts a
 * "refresh" CommonEvent and closes the screen.
 */
package com.torrilin.torrilin.ui.contact;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.solmeren.http.JsonCallback;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.CommonEvent;
import com.torrilin.torrilin.model.ContactModel;
import com.torrilin.torrilin.util.Util;
import com.torrilin.torrilin.util.date.DateUtils;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Date;

import javax.inject.Inject;

@Route(path = "/activity/contact_create")
public class ContactCreateActivtity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_job)
    EditText etJob;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.et_desp)
    EditText etDesp;
    private TimePickerView mBirthPicker;
    /**
     * Stays null until a date is picked, then holds it as yyyy-MM-dd; an unpicked birth date is
     * passed to contactCreate as null.
     */
    private String mBirth;
    /**
     * Changed only by a received CommonEvent with a non-empty code; dealSubmit refuses to submit
     * while this is empty.
     */
    private String mCustomerCode;
    private Integer mUserCode;
    @Inject
    ContactModel mContactModel;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_contact_create;
    }

    @Override
    protected CharSequence getTitleName() {
        return "新建联系人";
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @OnClick({R.id.layout_custom_name, R.id.layout_birth, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_custom_name:
                navigator.navigateToSearch(9);
                break;
            case R.id.layout_birth:
                // Both the service and the focused view are checked, because the window token
                // needed to hide the keyboard comes from the focused view.
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                if (imm != null && getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                initBirth();
                break;
            case R.id.tv_submit:
                dealSubmit();
                break;
        }
    }

    private void initBirth() {
        // The picker is built on the first tap and reused afterwards, so a later open shows the
        // same instance.
        if (mBirthPicker == null) {
            // setType enables year, month and day only, so hours, minutes and seconds are not
            // offered. The callback formats the pick as yyyy-MM-dd, for example 1990-05-07, and
            // shows it in tvBirth.
            mBirthPicker = new TimePickerBuilder(ContactCreateActivtity.this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    mBirth = DateUtils.formatDateTime(date, "yyyy-MM-dd");
                    tvBirth.setText(mBirth);
                }
            })
            .setType(new boolean[]{true, true, true, false, false, false})
            .build();
        }
        mBirthPicker.show();
    }

    private void dealSubmit() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String job = etJob.getText().toString().trim();
        String desp = etDesp.getText().toString().trim();
        // Checks run in order and stop at the first failure with a toast: an empty name, then no
        // customer selected, then a trimmed phone that Util.isPhoneNumber rejects. Job and
        // description may be empty.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(this, "请输入联系人姓名");
            return;
        }
        if (TextUtils.isEmpty(mCustomerCode)) {
            ToastUtil.show(this, "请输入客户名称");
            return;
        }
        if (!Util.isPhoneNumber(phone)) {
            ToastUtil.show(this, "请输入正确手机号");
            return;
        }

        mContactModel.contactCreate(mUserCode, name, mCustomerCode, phone, job, mBirth, desp)
                     .compose(RxUtil.<JsonCallback>applySchedulers())
                     .compose(bindToLifecycle())
                     .subscribe(new Observer<JsonCallback>() {
            @Override public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @Override public void onNext(@io.reactivex.annotations.NonNull JsonCallback jsonCallback) {
                onSuccessData(jsonCallback);
            }

            // A failed request shows the throwable's message in a toast and leaves the form open,
            // so the user can submit again.
            @Override public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                ToastUtil.show(ContactCreateActivtity.this, e.getMessage());
            }

            @Override public void onComplete() {

            }
        });
    }

    private void onSuccessData(JsonCallback jsonCallback) {
        // Success is read from the nested msg object. On success a "refresh" event is posted
        // before finishing, so CommonEvent subscribers can reload. On failure the reply's message
        // is appended to the toast and the form stays open.
        if (jsonCallback.getMsg().isSuccess()) {
            ToastUtil.show(this, "提交成功");
            RxBus.get().post(new CommonEvent("refresh"));
            finish();
        } else {
            ToastUtil.show(this, "创建失败" + jsonCallback.getMessage());
        }
    }

    /**
     * Receives CommonEvents posted on RxBus. Name and code are checked separately, so an event
     * with an empty name or an empty code leaves that field unchanged.
     */
    @Subscribe
    public void onAccountStateChange(CommonEvent event) {
        if (event != null) {
            if (!TextUtils.isEmpty(event.name)) {
                tvCustomerName.setText(event.name);
            }
            if (!TextUtils.isEmpty(event.code)) {
                mCustomerCode = event.code;
            }
        }
    }

}
