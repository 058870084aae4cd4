/*
 * Edits a contact passed as the serializable "contact" extra: initData fills the form, locks the
 * name and phone when the contact's user auth status is 1, and keeps the contact and customer
 * codes for the update call. The customer can be replaced through a CommonEvent, and the birth
 * date comes from a date picker built on first use. Submit checks the name and phone before
 * calling contactUpdate, and a successful update posts ContactEditRefreshEvent(true) and closes
 * the screen.
 */
package com.torrilin.torrilin.ui.contact;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.torrilin.torrilin.common.event.ContactEditRefreshEvent;
import com.torrilin.torrilin.entity.element.Contact;
import com.torrilin.torrilin.model.ContactModel;
import com.torrilin.torrilin.util.Util;
import com.torrilin.torrilin.util.date.DateUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.item.ItemLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Date;

import javax.inject.Inject;

@Route(path = "/activity/contact_edit")
public class ContactEditActivtity extends BaseActivity {

    @BindView(R.id.et_job)
    EditText etJob;
    @Inject
    ContactModel mContactModel;
    @BindView(R.id.item_contact_name)
    ItemLayout mItemName;
    @BindView(R.id.tv_cust_name)
    TextView tvCustName;
    @BindView(R.id.item_contact_phone)
    ItemLayout mItemPhone;
    @BindView(R.id.tv_canlender)
    TextView tvCanlender;
    @BindView(R.id.tv_desp)
    EditText tvDesp;
    private Contact mContact;
    private String mContactCode;
    /**
     * Holds only a date picked on this screen, as yyyy-MM-dd; the loaded birth text is shown in
     * tvCanlender but not copied here, and this value is what contactUpdate receives.
     */
    private String mBirth;
    private TimePickerView mBirthPicker;
    /**
     * Starts as the contact's customer code and is replaced by any non-empty code from a
     * CommonEvent.
     */
    private String mCustomerCode;
    private boolean mIsContactAuth;
    private boolean mIsMobileAuth;
    private String mCustomerName;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_contact_edit;
    }

    @Override
    protected CharSequence getTitleName() {
        return "联系人编辑";
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected void initData() {

        if (getIntent() != null) {
            mContact = (Contact)getIntent().getSerializableExtra("contact");

            // A null status or any value other than 1 counts as not authenticated.
            mIsContactAuth = mContact !=null && mContact.getUserAuthStatus() !=null && 1 == mContact.getUserAuthStatus()? true:false;
            mIsMobileAuth = mContact !=null && mContact.getMobileAuthStatus() !=null && 1 == mContact.getMobileAuthStatus()? true:false;

            if (mContact != null && !TextUtils.isEmpty(mContact.getContactName())) {
                mItemName.setText(mContact.getContactName());
            }

            // An authenticated contact's name can no longer be edited
            if (mIsContactAuth) {
                // Disabling the inner edit text, showing the right-hand icon and greying the text
                // make the locked state visible.
                mItemName.getEtRight().setEnabled(false);
                mItemName.setIvRightVisible(View.VISIBLE);
                mItemName.getEtRight().setTextColor(getResources().getColor(R.color.gray_989b));
            }

            if (mContact != null && !TextUtils.isEmpty(mContact.getCustomerCode())) {
                mCustomerCode = mContact.getCustomerCode();
            }

            if (mContact != null && !TextUtils.isEmpty(mContact.getCustName())) {
                tvCustName.setText(mContact.getCustName());
                tvCustName.setTextColor(getResources().getColor(R.color.gray_989b));
            }

            if (mContact != null && !TextUtils.isEmpty(mContact.getContactTel())) {
                mItemPhone.setText(mContact.getContactTel());
                // The phone is locked only when it is non-empty and the contact is
                // user-authenticated; an authenticated contact with no phone stays editable.
                if (mIsContactAuth) {
                    mItemPhone.setIvRightVisible(View.VISIBLE);
                    mItemPhone.getEtRight().setEnabled(false);
                }
            }

            if (mContact != null && !TextUtils.isEmpty(mContact.getJob())) {
                etJob.setText(mContact.getJob());
            }

            if (mContact != null && !TextUtils.isEmpty(mContact.getBirth())) {
                tvCanlender.setText(mContact.getBirth());
            }

            if (mContact != null && !TextUtils.isEmpty(mContact.getContactCode())) {
                mContactCode = mContact.getContactCode();
            }

            if (mContact != null && !TextUtils.isEmpty(mContact.getRemark())) {
                tvDesp.setText(mContact.getRemark());
            }
        }
    }


    /**
     * layout_birth opens the date picker, and tv_submit checks and sends the form.
     */
    @OnClick({R.id.tv_cust_name, R.id.layout_birth, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_birth:
                initBirth();
                break;
            case R.id.tv_submit:
                dealSubmit();
                break;
        }
    }

    /**
     * Name and code are updated separately: an event with only a name changes the shown customer
     * but keeps the old code, and an event with both empty changes nothing.
     */
    @Subscribe
    public void onAccountStateChange(CommonEvent commonEvent){
        if (commonEvent !=null){
            if (!TextUtils.isEmpty(commonEvent.name)){
                mCustomerName = commonEvent.name;
                tvCustName.setText(mCustomerName);
            }
            if (!TextUtils.isEmpty(commonEvent.code)) {
                mCustomerCode = commonEvent.code;
            }
        }
    }

    private void initBirth() {
        // The picker is built on first use and reused after that; its type flags show only year,
        // month and day, so a pick of 3 May 1990 becomes "1990-05-03".
        if (mBirthPicker == null) {
            mBirthPicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    mBirth = DateUtils.formatDateTime(date, "yyyy-MM-dd");
                    tvCanlender.setText(mBirth);
                }
            }).setType(new boolean[]{true, true, true, false, false, false}).build();
        }
        mBirthPicker.show();
    }

    /**
     * Checks run in order and only the first failure is reported: an empty name, then an empty or
     * invalid phone. The update carries the stored contact code, the customer code, mBirth and the
     * contact's own user auth status.
     */
    private void dealSubmit() {
        String contactName = mItemName.getText().toString().trim();
        String contactTel = mItemPhone.getText().toString().trim();
        String job = etJob.getText().toString().trim();
        String desp = tvDesp.getText().toString().trim();

        if (TextUtils.isEmpty(contactName)) {
            ToastUtil.show(this, "请输入联系人姓名");
        } else if (TextUtils.isEmpty(contactTel) || !Util.isPhoneNumber(contactTel)) {
            ToastUtil.show(this, "请输入正确手机号");
        } else {
            mContactModel.contactUpdate(mContactCode, contactName, mCustomerCode, contactTel, job, mBirth, desp, mContact.getUserAuthStatus())
                    .compose(RxUtil.<JsonCallback>applySchedulers())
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
                            ToastUtil.show(ContactEditActivtity.this, e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Success is read from the reply's message. On success it shows a toast, posts
     * ContactEditRefreshEvent(true), which the detail screen also handles by closing, and
     * finishes; any other reply shows the generic network error text.
     */
    private void onSuccessData(JsonCallback jsonCallback) {
        if (jsonCallback.getMsg().isSuccess()) {
            ToastUtil.show(this, "提交成功");
            RxBus.get().post(new ContactEditRefreshEvent(true));
            finish();
        } else {
            ToastUtil.show(this,getString(R.string.network_response_err));
        }
    }

}
