/*
 * Screen that collects a new contact for one customer and submits it to the server. initView reads
 * a serialized Customer from the launching intent, shows its name and keeps its code. Tapping the
 * birth row hides the keyboard and opens a date picker that stores the chosen day in mBirth.
 * Tapping submit checks the name and phone, then sends every field through
 * ContactModel.contactAdd. A successful reply posts a ContactEditRefreshEvent on RxBus and closes
 * the screen; any other outcome shows a toast and keeps the form open.
 */
package com.torrilin.torrilin.ui.customer;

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
import com.solmeren.http.JsonCallback;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.ContactEditRefreshEvent;
import com.torrilin.torrilin.entity.element.Customer;
import com.torrilin.torrilin.model.ContactModel;
import com.torrilin.torrilin.util.Util;
import com.torrilin.torrilin.util.date.DateUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.item.ShowRelativeLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Date;

import javax.inject.Inject;

@Route(path = "/activity/customer_contact_create")
public class CusContactCreateActivtity extends BaseActivity {
    @BindView(R.id.layout_customer_name)
    ShowRelativeLayout layoutCustomerName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_job)
    EditText etJob;
    @BindView(R.id.iv_calendar)
    ImageView ivCalendar;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.et_desp)
    EditText etDesp;

    @Inject
    ContactModel mContactModel;

    private TimePickerView mBirthPicker;

    /**
     * Birth date as "yyyy-MM-dd" from the picker; it stays null until a date is picked and is sent
     * to contactAdd as it is.
     */
    private String mBirth;

    private String mUserCode;

    /**
     * Customer code from the intent; null when no Customer extra is present, and passed to
     * contactAdd even then.
     */
    private String mCustomCode;

    private String mCustomerName;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_customer_contact_create;
    }

    @Override
    protected CharSequence getTitleName() {
        return "新增联系人";
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected void initView() {
        if(getIntent() != null){
            // If the extra is absent, the name row stays empty and mCustomCode stays null.
            Customer customer = (Customer) getIntent().getSerializableExtra("customer");
            if(customer!=null){
                mCustomerName = customer.getCustName();
                mCustomCode = customer.getCustomerCode();
                layoutCustomerName.setText(mCustomerName);
            }

        }
    }

    @OnClick({R.id.layout_birth, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_birth:
                // The keyboard is hidden before the picker opens; the focus check is needed
                // because without a focused view there is no window token to pass.
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if(imm != null && getCurrentFocus() != null) {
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
        // The picker is built only on the first tap and reused afterwards, so later taps just show
        // it again.
        if (null == mBirthPicker) {

            // The setType flags keep year, month and day and hide hour, minute and second.
            mBirthPicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // For example, picking 5 March 1990 stores and shows "1990-03-05".
                    mBirth = DateUtils.formatDateTime(date, "yyyy-MM-dd");
                    tvBirth.setText(mBirth);
                }
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .build();
        }
        mBirthPicker.show();
    }

    /**
     * All four fields are trimmed. The name must be non-empty and the phone must pass
     * Util.isPhoneNumber; job and description may be empty strings.
     */
    private void dealSubmit() {
        String contactName = etName.getText().toString().trim();
        String contactTel = etPhone.getText().toString().trim();
        String job = etJob.getText().toString().trim();
        String desp = etDesp.getText().toString().trim();
        if(TextUtils.isEmpty(contactName)){
            ToastUtil.show(this,"请输入联系人姓名");
            return;
        }
        if(!Util.isPhoneNumber(contactTel)){
            ToastUtil.show(this,"请输入正确手机号");
            return;
        }

        mContactModel.contactAdd(contactName,mCustomCode,contactTel,job,mBirth,desp)
                .compose(RxUtil.applySchedulers())
                .compose(bindToLifecycle())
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
                        // On failure the throwable's own message is shown and the form stays
                        // filled for another try.
                        ToastUtil.show(CusContactCreateActivtity.this,e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    });
    }

    private void onSuccessData(JsonCallback jsonCallback) {

        // Success is read from the reply's msg. A server-side refusal shows the generic network
        // error string, not the server's message.
        if(jsonCallback.getMsg().isSuccess()){
            ToastUtil.show(this,"提交成功");
            // The event is posted before finish so any subscriber to ContactEditRefreshEvent can
            // reload.
            RxBus.get().post(new ContactEditRefreshEvent(true));
            finish();
        }else{
            ToastUtil.show(this,getString(R.string.network_response_err));
        }
    }

}
