/*
 * Shows one contact's details, loaded from the contact service by the code in the "contactCode"
 * extra, and offers an action sheet for setting the first contact, starting authentication,
 * editing and deleting. requestData stores the reply in mContact, and initDataView copies it into
 * the views and into mContactCode, mCustomerCode and mIsFristContact, which show and the request
 * methods then read. When delete or set-first succeeds, it posts ContactEditRefreshEvent(true),
 * and onSubmitChange reacts to that event by closing this screen and notifying the order-modify
 * route.
 */
package com.torrilin.torrilin.ui.contact;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.solmeren.base.bus.BusEvent;
import com.solmeren.http.JsonCallback;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.CommonEvent;
import com.torrilin.torrilin.common.event.ContactEditRefreshEvent;
import com.torrilin.torrilin.entity.element.Contact;
import com.torrilin.torrilin.entity.element.ContactDetail;
import com.torrilin.torrilin.model.ContactModel;
import com.torrilin.torrilin.util.Util;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.item.ItemLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

@Route(path= "/activity/contact_detail")
public class ContactDetailActivtity extends BaseActivity {
    @Inject
    ContactModel mContactModel;
    @BindView(R.id.layout_contact_name)
    ItemLayout tvName;
    @BindView(R.id.tv_custom)
    TextView tvCustom;
    @BindView(R.id.layout_contact_phone)
    ItemLayout tvPhone;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.tv_desp)
    TextView tvDesp;
    /**
     * Starts as the "contactCode" intent extra, which is null if absent, and is replaced by the
     * loaded contact's code when that is non-empty; it is the key for loading, set-first and
     * credit navigation.
     */
    private String mContactCode;
    private Contact mContact;
    @BindView(R.id.iv_contact_auth)
    ImageView ivContactAuth;
    @BindView(R.id.iv_phone_auth)
    ImageView ivPhoneAuth;
    @BindView(R.id.tv_more)
    TextView mTvMore;

    /**
     * Rebuilt on every show(); the item listener maps a clicked position back to a label through
     * this array, so it must be the array the sheet was built from.
     */
    private String[] mMenu;
    /**
     * Becomes true only when a loaded contact's firstContract equals "1"; it removes the set-first
     * and delete entries from the menu.
     */
    private boolean mIsFristContact;
    private final int REQUEST_CODE_OK = 1;
    /**
     * These labels are both the menu text and the switch keys in itemClickListener; as final
     * fields set from literals they are constant expressions, which the switch's case labels
     * require.
     */
    private final String AUTH = "前往认证";
    private final String EDIT = "编辑";
    private final String DELETE = "删除";
    private final String FIRST_CONTACT = "设为首要联系人";
    /**
     * Customer code of the loaded contact, sent to set-first and to the auth screen; it stays null
     * until a contact with a non-empty customer code has loaded.
     */
    private String mCustomerCode;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_contact_detail;
    }

    @Override
    protected CharSequence getTitleName() {
        return "联系人详情";
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    /**
     * The request is sent only when an intent exists; a missing extra still triggers it, with a
     * null code.
     */
    @Override
    protected void initData() {
        if (getIntent() != null){
            mContactCode = getIntent().getStringExtra("contactCode");
            requestData();
        }
    }

    /**
     * Each view is written only for a non-empty value, so an empty field leaves whatever text the
     * view already shows, including values from an earlier load.
     */
    private void initDataView(){
        if (mContact != null && !TextUtils.isEmpty(mContact.getContactCode())){
            mContactCode = mContact.getContactCode();
        }

        if (mContact != null && !TextUtils.isEmpty(mContact.getCustomerCode())){
            mCustomerCode = mContact.getCustomerCode();
        }

        if (mContact != null && !TextUtils.isEmpty(mContact.getContactName())){
            tvName.setText(mContact.getContactName());
        }

        if (mContact != null && !TextUtils.isEmpty(mContact.getCustName())){
            tvCustom.setText(mContact.getCustName());
        }

        if (mContact != null && !TextUtils.isEmpty(mContact.getContactTel())){
            tvPhone.setText(mContact.getContactTel());
        }

        if (mContact != null && !TextUtils.isEmpty(mContact.getJob())){
            tvJob.setText(mContact.getJob());
        }

        if (mContact != null && !TextUtils.isEmpty(mContact.getBirth())){
            tvBirth.setText(mContact.getBirth());
        }

        if (mContact != null && !TextUtils.isEmpty(mContact.getRemark())){
            tvDesp.setText(mContact.getRemark());
        }

        if (mContact != null && TextUtils.equals("1",mContact.getFirstContract())){
            mIsFristContact = true;
        }

        // Cleared first so that a reload cannot keep an old credit label; it is set again when the
        // user or mobile auth status is 1 and hasCredit is 1. Example: user status 1, mobile
        // status 0 and hasCredit 1 give the credit label, while both statuses 0 leave it empty.
        mTvMore.setText("");
        if (mContact != null && mContact.getUserAuthStatus()!=null &&1 == mContact.getUserAuthStatus()){
            ivContactAuth.setVisibility(View.VISIBLE);
            if (mContact.getHasCredit() == 1){
                mTvMore.setText(getString(R.string.title_more_opt_credit));
            }
        }

        if (mContact != null && mContact.getMobileAuthStatus() != null && 1 ==mContact.getMobileAuthStatus()){
            ivPhoneAuth.setVisibility(View.VISIBLE);
            if (mContact.getHasCredit() == 1){
                mTvMore.setText(getString(R.string.title_more_opt_credit));
            }
        }

    }



    @OnClick(R.id.tv_more_operation)
    public void onViewClicked() {
        show();
    }

    /**
     * The text doubles as a flag: the click navigates only while the text equals the credit label
     * set by initDataView, passing 1 and the contact code.
     */
    @OnClick(R.id.tv_more)
    public void onIntentCredit(){
        if (getString(R.string.title_more_opt_credit).equals(mTvMore.getText())){
            navigator.navigateToCreditInfo(1,mContactCode);
        }
    }


    /**
     * Menu by state: a first contact that is user-authenticated gets [EDIT], and an
     * unauthenticated one gets [AUTH, EDIT]; otherwise FIRST_CONTACT and DELETE are added, giving
     * [FIRST_CONTACT, EDIT, DELETE], or all four with AUTH second when not authenticated. A null
     * contact counts as not authenticated.
     */
    private void show(){
        if (mIsFristContact){
            if (mContact != null && mContact.getUserAuthStatus() != null && 1 == mContact.getUserAuthStatus()){
                mMenu = new String[]{EDIT};
            }else {
                mMenu = new String[]{AUTH, EDIT};
            }

        }else {
            if (mContact != null && mContact.getUserAuthStatus() != null && 1 == mContact.getUserAuthStatus()){
                mMenu = new String[]{FIRST_CONTACT, EDIT, DELETE};
            }else {
                mMenu = new String[]{FIRST_CONTACT, AUTH, EDIT, DELETE};
            }

        }

        new AlertView.Builder().setContext(this)
                .setDestructive(mMenu)
                .setCancelText("取消")
                .setOnItemClickListener(itemClickListener)
                .setStyle(AlertView.Style.ActionSheet).build().show();
    }

    OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(Object o, int position) {
            // Negative positions are ignored, and the others index mMenu; for example, position 1
            // on [FIRST_CONTACT, AUTH, EDIT, DELETE] selects AUTH.
            if (position >= 0){
                String functionName = mMenu[position];
                switch (functionName){
                    case FIRST_CONTACT:
                        requestFirstContact();
                        break;
                    case AUTH:
                        intentToAuth();
                        break;
                    case EDIT:
                        // Editing works before a load finishes by passing an empty Contact.
                        navigator.navigateToContactEdit(mContact == null? new Contact() : mContact);
                        break;
                    case DELETE:
                        requestDelete();
                        break;
                }
            }
        }
    };

    /**
     * Needs a loaded contact. On success, the ContactEditRefreshEvent(true) post leads
     * onSubmitChange to close this screen; a failed reply or an error only shows a toast.
     */
    private void requestDelete() {
        if (mContact == null){
            return;
        }
        mContactModel.getService().contactDelete(mContact.getContactCode()).compose(RxUtil.applySchedulers()).subscribe(new Observer<JsonCallback>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(JsonCallback jsonCallback) {
                if (jsonCallback.getMsg().isSuccess()){
                    RxBus.get().post(new ContactEditRefreshEvent(true));
                    ToastUtil.show(ContactDetailActivtity.this,"删除成功");
                }else {
                    ToastUtil.show(ContactDetailActivtity.this,"删除失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(ContactDetailActivtity.this,"删除失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Uses the stored codes rather than mContact, so it also runs before a load, with
     * mCustomerCode possibly null.
     */
    private void requestFirstContact() {
        mContactModel.contactSetFirst(mContactCode,mCustomerCode).compose(RxUtil.applySchedulers()).subscribe(new Observer<JsonCallback>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JsonCallback jsonCallback) {
                if (jsonCallback.getMsg().isSuccess()){
                    RxBus.get().post(new ContactEditRefreshEvent(true));
                    ToastUtil.show(ContactDetailActivtity.this,"设置成功");
                }else {
                    ToastUtil.show(ContactDetailActivtity.this,"设置失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(ContactDetailActivtity.this,"设置失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Receives ContactEditRefreshEvent from this screen's delete and set-first and from the edit
     * screen's submit; a true flag closes this screen and posts BusEvent 11 to the order-modify
     * route.
     */
    @Subscribe
    public void onSubmitChange(ContactEditRefreshEvent event){
        if (event.success){
            finish();
            RxBus.get().post(new BusEvent("/activity/order_modify",11));
        }

    }

    /**
     * The contact's phone is checked with Util.isPhoneNumber before the auth screen opens, because
     * that number is handed to it; an invalid number stops here with a toast.
     */
    private void intentToAuth() {
        if (mContact == null){
            return;
        }
        if (!Util.isPhoneNumber(mContact.getContactTel())){
            ToastUtil.show(this,"手机号不正确,请更新联系人手机号");
            return;
        }
        Intent intent = new Intent(this,ContactAuthActivity.class);
        intent.putExtra("phoneNumber",mContact.getContactTel());
        intent.putExtra("customerCode",mCustomerCode);
        startActivityForResult(intent,REQUEST_CODE_OK);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the auth request reloads the contact, the contact list ("refresh")
        // and the order-modify screen. Integer 10 would close the customer screens behind.
        if (requestCode == REQUEST_CODE_OK && resultCode == RESULT_OK){
            requestData();
            RxBus.get().post(new CommonEvent("refresh"));
            RxBus.get().post(new BusEvent("/activity/order_modify",11));
        }
    }

    /**
     * Converts the JSON reply to ContactDetail, ties the request to the activity lifecycle and
     * applies the shared schedulers; errors show the exception message as a toast.
     */
    private void requestData() {
        mContactModel.getService().crmContactDetailedContactCode(mContactCode)
                .map(RxUtil.<ContactDetail>transformerJsonCallback())
                .compose(this.<ContactDetail>bindToLifecycle())
                .compose(RxUtil.<ContactDetail>applySchedulers())
                .subscribe(new Observer<ContactDetail>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ContactDetail resp) {
                        if (resp != null) {
                            // getObj may be null; initDataView then skips every field but still
                            // clears mTvMore.
                            mContact = resp.getObj();
                            initDataView();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(ContactDetailActivtity.this,e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
