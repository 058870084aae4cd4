/*
 * Creates one customer visit record. It prefills the customer and a default contact from the
 * launching intent and stamps the visit date with the current time. The remaining values come from
 * radio groups, date pickers, text fields and selection screens. Choices made on other screens
 * come back as RxBus events, whose handlers write codes into member fields and labels into the
 * layouts. Radio listeners, bus handlers and pickers all update these shared fields; the submit
 * click validates them, and initSubmit turns them into a form map sent through CustomerModel.
 */
package com.torrilin.torrilin.ui.customer;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.solmeren.base.utils.SPUtils;
import com.solmeren.http.JsonCallback;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.CommonEvent;
import com.torrilin.torrilin.common.event.CustUpdateRefreshEvent;
import com.torrilin.torrilin.common.event.SecondCommonEvent;
import com.torrilin.torrilin.entity.element.Customer;
import com.torrilin.torrilin.entity.element.Project;
import com.torrilin.torrilin.model.CustomerModel;
import com.torrilin.torrilin.util.date.DateUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.item.DateRelativeLayout;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.widget.item.SelectRelativeLayout;
import com.torrilin.torrilin.widget.item.ShowRelativeLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Reached through ARouter by this path; initData reads an optional Serializable Customer from the
 * "customer" extra.
 */
@Route(path = "/activity/customer_record_create")
public class CusRecCreateActivtity extends BaseActivity {

    //拜访日期
    @BindView(R.id.layout_follow_date)
    ShowRelativeLayout layoutFollowDate;
    //下次回访日期
    @BindView(R.id.layout_next_visit_date)
    DateRelativeLayout layoutNextVisitDate;
    //是否联系到客户
    @BindView(R.id.rb_connected)
    RadioButton rbConnected;
    @BindView(R.id.rb_not_connected)
    RadioButton rbNotConnected;
    @BindView(R.id.rg_connect_customer_status)
    RadioGroup rgConnectCustomerStatus;
    //拜访明细
    @BindView(R.id.et_desp)
    EditText etDesp;
    //客户名称
    @BindView(R.id.layout_customer)
    ShowRelativeLayout layoutCustomer;
    //拜访方式
    @BindView(R.id.rb_interview)
    RadioButton rbInterview;
    @BindView(R.id.rb_dial)
    RadioButton rbDial;
    @BindView(R.id.rb_internet)
    RadioButton rbInternet;
    @BindView(R.id.rg_way)
    RadioGroup rgWay;


    @BindView(R.id.layout_contact_name)
    SelectRelativeLayout layoutContactName;
    @BindView(R.id.layout_status)
    ItemLayout layoutStatus;
    @BindView(R.id.layout_project)
    SelectRelativeLayout layoutProject;


    @BindView(R.id.layout_useDate)
    ItemLayout layoutUesDate;
    @BindView(R.id.layout_fork)
    ItemLayout layoutFork;
    @BindView(R.id.layout_straight)
    ItemLayout layoutStraight;
    @BindView(R.id.layout_crooked)
    ItemLayout layoutCrooked;

    //UI数据
    @Inject
    CustomerModel mCustomerModel;
    /**
     * Customer passed in the intent; when the extra is missing it stays null and the customer code
     * and name stay unset.
     */
    private Customer mCustomer;
    private String mCustomerName;
    private String mCustomCode;
    /**
     * Visit way code sent as followType: "0" interview, "1" dial, "2" internet, set by the rgWay
     * listener; starts at "0".
     */
    private String mFollowRecordWay = "0";
    private String mContactName;
    private String mContactCode;
    private String mProjectCode;
    private String mFollowDate;
    private String mNextFollowDate;
    private String mDesp;
    /**
     * Connection flag sent as isConnected: -1 until a choice is made, then 1 for connected or 2
     * for not connected; submit refuses values below 1.
     */
    private int mConnected = -1;
    /**
     * Cooperation state code and label, filled only by a CommonEvent whose type is
     * CUSTOMER_STATUS.
     */
    private String mCustomerStatusCode;
    private String mCustomerStatusName;
    /**
     * Type keys that onAccountStateChange compares with CommonEvent.type; CUSTOMER_STATUS is also
     * passed to navigateToDictList as its last argument.
     */
    private final String CUSTOMER_STATUS = "CUSTOMER_STATUS";
    private final String STORE_PROJECT = "STORE_PROJECT";
    /**
     * Expected use date in yyyy-MM-dd form, set only by the use-date picker and sent as
     * expectedDateStr when present.
     */
    private String mUseDate;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_customer_follow_record;
    }

    @Override
    protected CharSequence getTitleName() {
        return "新增拜访记录";
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected void initData() {
        // Each prefill step is skipped when the intent or its customer is missing. The contact
        // code is copied only when non-empty; otherwise mContactCode stays null and is left out of
        // the request.
        if (getIntent() != null) {
            mCustomer = (Customer) getIntent().getSerializableExtra("customer");
            if (mCustomer != null) {
                mCustomerName = mCustomer.getCustName();
                mCustomCode = mCustomer.getCustomerCode();
                if (!TextUtils.isEmpty(mCustomerName)) {
                    layoutCustomer.setText(mCustomerName);
                }

                if(!TextUtils.isEmpty(mCustomer.getContactName())){
                    //设置默认联系人
                    layoutContactName.setText(mCustomer.getContactName());
                }
                if(!TextUtils.isEmpty( mCustomer.getContactCode())){
                    mContactCode = mCustomer.getContactCode();
                }

            }

        }

        //获取拜访方式
        int rbWayId = rgWay.getCheckedRadioButtonId();
        // Only this listener keeps mFollowRecordWay current; an ID outside the three buttons
        // leaves the previous code.
        rgWay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_interview:
                        mFollowRecordWay = "0";
                        break;
                    case R.id.rb_dial:
                        mFollowRecordWay = "1";
                        break;
                    case R.id.rb_internet:
                        mFollowRecordWay = "2";
                        break;
                }
            }
        });


        //是否联系到客户
        rgConnectCustomerStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Maps the checked button to 1 or 2; any other ID, including -1 when the group is
                // cleared, leaves mConnected unchanged.
                switch (checkedId) {
                    case R.id.rb_connected:
                        mConnected = 1;
                        break;
                    case R.id.rb_not_connected:
                        mConnected = 2;
                        break;
                }
            }
        });
    }

    /**
     * Returns true for every event, so the touched layout consumes the whole gesture. Navigation
     * happens only on ACTION_UP, once per tap. Both screens receive mCustomCode, which is null
     * when no customer was passed in. The chosen contact or project returns through the bus
     * handlers below.
     */
    @OnTouch({R.id.layout_contact_name, R.id.layout_project})
    public boolean onViewTouched(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {//手抬起
            switch (view.getId()) {
                case R.id.layout_contact_name:
                    //进入联系人选择页面
                    navigator.navigateToCusContactList(mCustomCode);
                    break;
                case R.id.layout_project:
                    //进入工程列表页面
                    String storeCode = (String) SPUtils.get(this, "storeCode", "");
                    navigator.navigateToSearch(36, mCustomCode, storeCode);
                    break;
            }
        }
        return true;
    }


    @Override
    protected void initView() {
        //初始化时间
        mFollowDate = DateUtils.getCurrentTime();
        layoutFollowDate.setText(mFollowDate);


    }

    /**
     * Dispatches the four click targets. Only the submit case validates, and it stops at the first
     * failing check with a toast, so the user sees one message at a time.
     */
    @OnClick({R.id.tv_submit, R.id.layout_next_visit_date,R.id.layout_status,R.id.layout_useDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                //验证
                int rbWayId = rgWay.getCheckedRadioButtonId();
                if (rbWayId != R.id.rb_interview && rbWayId != R.id.rb_dial && rbWayId != R.id.rb_internet) {
                    ToastUtil.show(this, "拜访方式不能为空");
                    return;
                }

                int rbConnectId = rgConnectCustomerStatus.getCheckedRadioButtonId();
                if (rbConnectId != R.id.rb_connected && rbConnectId != R.id.rb_not_connected) {
                    ToastUtil.show(this, "是否联系到客户不能为空");
                    return;
                }

                // The project code is set only by the project handlers below, so submit is refused
                // until a project has been picked on another screen.
                if (TextUtils.isEmpty(mProjectCode)) {
                    ToastUtil.show(this, "工程不能为空");
                    return;
                }

                if (TextUtils.isEmpty(mFollowDate)) {
                    ToastUtil.show(this, "拜访时间不能为空");
                    return;
                }

                if (mConnected < 1) {
                    ToastUtil.show(this, "是否联系到客户不能为空");
                    return;
                }

                if (TextUtils.isEmpty(mCustomerStatusCode)) {
                    ToastUtil.show(this, "客户合作状态不能为空");
                    return;
                }

                if (TextUtils.isEmpty(etDesp.getEditableText().toString())) {
                    ToastUtil.show(this, "拜访明细不能为空");
                    return;
                }

                initSubmit();

                break;
            case R.id.layout_next_visit_date:
                initNextFollowDate();
                break;
            case R.id.layout_status:
                //客户合作状态
                navigator.navigateToDictList("vip_customer_cooperation_state", "选择客户合作状态", CUSTOMER_STATUS);
                break;

            case R.id.layout_useDate:
                initUseDate();
                break;

        }
    }

    @Subscribe
    public void onAccountStateChange(CommonEvent event) {
        // Drops events without a name or a type, so a selection with an empty name changes nothing
        // even when it carries a code.
        if (event == null || TextUtils.isEmpty(event.name) || TextUtils.isEmpty(event.type)) return;

        if (event.type.equals(CUSTOMER_STATUS)) {
            mCustomerStatusCode = event.code;
            mCustomerStatusName = event.name;
            if (mCustomerStatusName != null) {
                layoutStatus.setText(mCustomerStatusName);
            }
        }else if(event.type.equals(STORE_PROJECT)){
            if(!TextUtils.isEmpty(event.name)){
                //工程
                layoutProject.setText(event.name);
            }
            if(!TextUtils.isEmpty(event.code)){
                mProjectCode = event.code;
            }
        }else{
            // Any other type is taken as a contact choice. Name and code are updated separately,
            // so a new name can end up paired with the earlier code when the event's code is
            // empty.
            if(!TextUtils.isEmpty(event.name)){
                mContactName = event.name;
                layoutContactName.setText(event.name);
            }
            if(!TextUtils.isEmpty(event.code)){
                mContactCode = event.code;
            }
        }
    }


    /**
     * Builds the request form from the shared fields and view texts, adding each key only when its
     * value is non-empty or, for isConnected, positive. For example, mConnected 2 and way "1" give
     * crmFollow.isConnected=2 and crmFollow.followType=1.
     */
    private void initSubmit() {
        mDesp = etDesp.getText().toString().trim();
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(mCustomCode)) {
            options.put("crmFollow.customerCode", mCustomCode);
        }

        if (!TextUtils.isEmpty(mFollowRecordWay)) {
            options.put("crmFollow.followType", mFollowRecordWay);
        }

        if(!TextUtils.isEmpty(mContactCode)){
            options.put("crmFollow.contactCode",mContactCode);
        }

        // The contact name is read from the label rather than mContactName, so a default contact
        // shown by initData is sent too.
        if(!TextUtils.isEmpty(layoutContactName.getText())){
            options.put("crmFollow.contactName",layoutContactName.getText());
        }

        if (!TextUtils.isEmpty(mProjectCode)) {
            options.put("crmFollow.projectCode", mProjectCode);
        }

        if (!TextUtils.isEmpty(mFollowDate)) {
            options.put("crmFollow.followTimeStr", mFollowDate);
        }

        if (!TextUtils.isEmpty(mNextFollowDate)) {
            options.put("crmFollow.nextFollowTimeStr", mNextFollowDate);
        }

        if (!TextUtils.isEmpty(mDesp)) {
            options.put("crmFollow.followDetail", mDesp);
        }

        if (mConnected > 0) {
            options.put("crmFollow.isConnected", mConnected+"");
        }

        if (!TextUtils.isEmpty(mCustomerStatusCode)) {
            options.put("crmFollow.customerCooperationState", mCustomerStatusCode);
        }

      if(!TextUtils.isEmpty(mUseDate)){
          options.put("crmFollow.expectedDateStr",mUseDate);
      }

      // Fork, crooked and straight counts are sent as the raw label text, with no number parsing.
      if(!TextUtils.isEmpty(layoutFork.getText())){
          options.put("crmFollow.forkNum",layoutFork.getText());
      }

        if(!TextUtils.isEmpty(layoutCrooked.getText())){
            options.put("crmFollow.crookedNum",layoutCrooked.getText());
        }

        if(!TextUtils.isEmpty(layoutStraight.getText())){
            options.put("crmFollow.straightNum",layoutStraight.getText());
        }

        // type is always sent as "1".
        options.put("type", "1");


        // bindToLifecycle ties the subscription to this activity's lifecycle. An error only shows
        // the throwable message and leaves the form as it was, so the user can submit again.
        mCustomerModel.crmFollowRecordAdd(options).compose(bindToLifecycle()).compose(RxUtil.applySchedulers()).subscribe(new Observer<JsonCallback>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(JsonCallback jsonCallback) {
                onSuccessData(jsonCallback);
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtil.show(CusRecCreateActivtity.this, throwable.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void onSuccessData(JsonCallback jsonCallback) {
        // Success is judged by the reply's msg flag. On failure the generic network error text is
        // shown and the screen stays open.
        if (jsonCallback.getMsg().isSuccess()) {
            ToastUtil.show(this,"提交成功");
            // Posts a refresh event so CustUpdateRefreshEvent subscribers can reload before this
            // screen finishes.
            RxBus.get().post(new CustUpdateRefreshEvent(true));
            finish();
        } else {
            ToastUtil.show(this, getString(R.string.network_response_err));
        }

    }

    //下次回访时间
    private TimePickerView mNextFollowPicker;

    /**
     * Builds the picker once and then shows the same instance on every open. The type array shows
     * the year, month and day columns and hides hour, minute and second.
     */
    private void initNextFollowDate() {
        if (mNextFollowPicker == null) {
            mNextFollowPicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // A date before today is refused with a toast, and the earlier
                    // value stays.
                    if (DateUtils.compareCurrentDate(date, DateUtils.FORMAT_DATE) < 0) {
                        ToastUtil.show(CusRecCreateActivtity.this,"下次回访日期不能小于当前日期");
                    } else {
                        mNextFollowDate = DateUtils.formatDateTime(date, "yyyy-MM-dd");
                        layoutNextVisitDate.setText(mNextFollowDate);
                    }
                }
            }).setType(new boolean[]{true, true, true, false, false, false}).build();

        }
        mNextFollowPicker.show();
    }

    private TimePickerView mUseDatePicker;
    //预计使用时间
    private void initUseDate() {
        // Same lazy picker as the next-visit date but with no check against today, so a past date
        // is accepted.
        if(mUseDatePicker ==null){
            mUseDatePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    mUseDate = DateUtils.formatDateTime(date, "yyyy-MM-dd");
                    layoutUesDate.setText(mUseDate);
                }
            }).setType(new boolean[]{true, true, true, false, false, false}).build();
        }
        mUseDatePicker.show();

    }

    /**
     * Receives Project objects posted with the FromSearchActivity tag. The label and the code are
     * updated separately, each only when non-empty.
     */
    @Subscribe(tags = {@Tag("FromSearchActivity")})
    public void onProjectSelected(Project project) {
        if (project != null) {
            if (!TextUtils.isEmpty(project.getProjectName())) {
                layoutProject.setText(project.getProjectName());
            }
            if (!TextUtils.isEmpty(project.getProjectCode())) {
                mProjectCode = project.getProjectCode();
            }

        }
    }


    /**
     * A third path for a project choice, with no type check: any SecondCommonEvent with a
     * non-empty code replaces mProjectCode.
     */
    @Subscribe
    public void onProjectChange(SecondCommonEvent event) {
        if (event == null) return;
        if (!TextUtils.isEmpty(event.name)) {
            layoutProject.setText(event.name);
        }
        if (!TextUtils.isEmpty(event.code)) {
            mProjectCode = event.code;
        }
    }


}
