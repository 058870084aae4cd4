/*
 * Builds, shows and edits one sales stop record together with its list of devices to stop. With no
 * btCode extra the screen starts as a blank new record; otherwise loadData fetches the record,
 * initViewByStatus picks a read-only, approval or detail mode from the approval status, login user
 * and role, and initDataView fills the fields and device rows. detailFlag, set by the mode
 * methods, gates the time pickers and decides whether device rows can be deleted or opened.
 * mDevices and the children of layoutDeviceContainer are kept in the same order, because rows are
 * bound and removed by index. Submitting sends the form as a create when mBtCode is empty and as
 * an update otherwise.
 */
package com.torrilin.torrilin.ui.salebt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.solmeren.base.utils.SPUtils;
import com.solmeren.http.ApiCallHelper;
import com.solmeren.http.ApiCallback;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.OrderRefreshEvent;
import com.torrilin.torrilin.common.event.RefreshEvent;
import com.torrilin.torrilin.entity.element.Order;
import com.torrilin.torrilin.entity.element.OrderRentDev;
import com.torrilin.torrilin.entity.element.SALEBTBean;
import com.torrilin.torrilin.model.BTModel;
import com.torrilin.torrilin.model.CommonModel;
import com.torrilin.torrilin.ui.main.ButtonClickHandler;
import com.torrilin.torrilin.ui.main.ButtonPermissionManager;
import com.torrilin.torrilin.ui.main.UndoListener;
import com.torrilin.torrilin.util.AlertUtils;
import com.torrilin.torrilin.util.date.DateUtils;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.widget.view.RightTitlePopup;

import io.reactivex.Observable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import javax.inject.Inject;

/**
 * 创建或修改 报停 详情页面
 */

@Route(path = "/activity/salebt")
public class SALEBTActivity extends BaseActivity{

    @BindView(R.id.item_bt_code)
    ItemLayout itemBtCode;
    @BindView(R.id.item_order_no)
    ItemLayout itemOrderNo;
    @BindView(R.id.item_project_name)
    ItemLayout itemProjectName;
    @BindView(R.id.item_customer_name)
    ItemLayout itemCustomerName;
    @BindView(R.id.item_enterprise_name)
    ItemLayout itemEnterpriseName;
    @BindView(R.id.item_contact_phone)
    ItemLayout itemContactPhone;
    @BindView(R.id.item_store)
    ItemLayout itemStore;
    @BindView(R.id.item_bt_time)
    ItemLayout itemBtTime;
    @BindView(R.id.item_bt_stop_time)
    ItemLayout itemBtStopTime;
    @BindView(R.id.item_bt_days)
    ItemLayout itemBtDays;
    @BindView(R.id.bt_reason_star)
    TextView btReasonStar;
    @BindView(R.id.et_bt_reason)
    EditText etBtReason;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.layout_device_container)
    LinearLayout layoutDeviceContainer;
    @BindView(R.id.button_add_device)
    TextView buttonAddDevice;
    @BindView(R.id.button_submit)
    Button buttonSubmit;
    @BindView(R.id.layout_bt_reason)
    LinearLayout layoutBtReason;
    @BindView(R.id.iv_contact_search)
    ImageView ivSearch;
    @BindView(R.id.iv_contact_create)
    ImageView ivCreate;
    @BindView(R.id.button_resubmit)
    Button buttonResubmit;
    @BindView(R.id.bottom_button_layout)
    LinearLayout bottomButtonLayout;

    @BindView(R.id.toolbar_more)
    TextView tvMore;
    boolean tvMoreVisible;
    RightTitlePopup mTopRightMenu;

    @Inject
    BTModel mBTModel;
    @Inject
    CommonModel mCommonModel;

    /**
     * These are read from SPUtils in initView, each defaulting to an empty string. loginUserCode
     * and userRole then feed the mode choice in initViewByStatus.
     */
    private String storeCode;
    private String loginUserCode;
    private String userRole;

    /**
     * submit takes customerCode and customerName from here. It is set either from an order picked
     * through onOrderSelected or built from the loaded record in onSuccessData.
     */
    private Order order;
    /**
     * Code of the record shown; empty means a new record. It decides the title, whether loadData
     * fetches anything, and create versus update in submit.
     */
    private String mBtCode;
    private String mDeviceCode;
    private String mStoreCode;
    private String mStoreName;
    private String mBxCreateTime;
    private String mBxCode;
    private String mProjectCode;
    private String mProjectName;
    // 客户相关信息
    private String mCustomerCode;
    private String mCustomerName;
    private String mContactName, mContactPhone;
    /**
     * Must be non-empty before devices can be added or the form submitted; set by onOrderSelected
     * or onSuccessData.
     */
    private String mOrderCode;
    private String mModel;
    /**
     * Approval instance number from the "instNo" extra. Approval mode needs it to be non-empty,
     * and accept/reject pass it on.
     */
    private String mInstanceId;
    /**
     * Read from the "entrance" extra, 2 when absent, and passed as a string to
     * ButtonPermissionManager.
     */
    private int mEntrance;
    /**
     * Pattern yyyy-MM-dd HH:mm, created in initView. It matches the text the pickers write,
     * because the pickers and calculateDays parse the item texts back with it.
     */
    private SimpleDateFormat simpleDateFormat;
    /**
     * Each picker is built on its first tap and then reused. Its listener reads the other time
     * field when a date is chosen, so it always compares against the current value.
     */
    private TimePickerView mBTTimePicker, mBTSTOPTimePicker;
    /**
     * Handles taps on the two time rows, the order row, submit and add device. The time rows open
     * pickers that validate the range and recount the days.
     */
    @OnClick({R.id.item_bt_time, R.id.item_bt_stop_time, R.id.item_order_no, R.id.button_submit, R.id.button_add_device})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.item_bt_time:
                // Read-only modes ignore taps on the time rows.
                if (detailFlag) {
                    break;
                }
                if (mBTTimePicker == null) {
                    mBTTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            try {
                                // With no stop time there is nothing to compare or count, so only
                                // the start is written and calculateDays is skipped.
                                if (TextUtils.isEmpty(itemBtStopTime.getText())) {
                                    String startTime = DateUtils.formatDateTime(date,"yyyy-MM-dd HH:mm");
                                    itemBtTime.setText(startTime);
                                } else if (simpleDateFormat.parse(itemBtStopTime.getText()).before(date)) {
                                    ToastUtil.show(SALEBTActivity.this, "开始时间不能大于结束时间");
                                } else {
                                    String startTime = DateUtils.formatDateTime(date,"yyyy-MM-dd HH:mm");
                                    itemBtTime.setText(startTime);

                                    calculateDays();
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }).setType(new boolean[]{true, true, true, true, true, false}).build();
                }
                mBTTimePicker.show();
                break;
            case R.id.item_bt_stop_time:
                if (detailFlag) {
                    break;
                }
                // The stop picker checks against the start, so a start time must exist first.
                if (TextUtils.isEmpty(itemBtTime.getText())) {
                    ToastUtil.show(this, "报停开始时间不能为空");
                    return;
                }
                if (mBTSTOPTimePicker == null) {
                    mBTSTOPTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {

                            try {
                                // A chosen stop earlier than the start is refused with a toast and
                                // leaves both fields unchanged; an equal time passes.
                                if (simpleDateFormat.parse(itemBtTime.getText()).after(date)) {
                                    ToastUtil.show(SALEBTActivity.this, "开始时间不能大于结束时间");
                                } else {
                                    String stopTime = DateUtils.formatDateTime(date,"yyyy-MM-dd HH:mm");
                                    itemBtStopTime.setText(stopTime);

                                    calculateDays();

                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    })
                            .setType(new boolean[]{true, true, true, true, true, false}).build();
                }
                mBTSTOPTimePicker.show();
                break;
            case R.id.item_order_no:
                // TYPE_VIEW is the read-only type set in the detail, approval and edit modes, so
                // the order can only be chosen on a new record.
                if(itemOrderNo.getmType() != ItemLayout.TYPE_VIEW){
                    navigator.navigateToOrderSearch("40");
                }
                break;
            case R.id.button_submit:
                // Checks run in this order and stop at the first failure, each with its own toast:
                // order, start, stop, reason, then at least one device.
                if(TextUtils.isEmpty(mOrderCode)){
                    ToastUtil.show(this,"订单不能为空");
                    return;
                }
                if (TextUtils.isEmpty(itemBtTime.getText())) {
                    ToastUtil.show(this, "报停开始时间不能为空");
                    return;
                }
                if (TextUtils.isEmpty(itemBtStopTime.getText())) {
                    ToastUtil.show(this, "报停结束时间不能为空");
                    return;
                }
                if (TextUtils.isEmpty(etBtReason.getEditableText().toString())) {
                    ToastUtil.show(this, "原因不能为空");
                    return;
                }
                if (mDevices == null || mDevices.size() < 1) {
                    ToastUtil.show(this, "报停设备不能为空");
                    return;
                }
                // 1: 新建, 2: 修改
                if (TextUtils.isEmpty(mBtCode)) {
                    submit(1);
                } else {
                    submit(2);
                }

                break;
            case R.id.button_add_device:
                if(TextUtils.isEmpty(mOrderCode)){
                    ToastUtil.show(this,"请先选择订单");
                    return;
                }
                // Request code 100 is the one onActivityResult accepts. The order number is read
                // from the order row's displayed text.
                Intent intent = new Intent(this, SearchDevActivity.class);
                intent.putExtra("orderCode", itemOrderNo.getText());
                startActivityForResult(intent, 100);
                break;
            default:
                break;
        }
    }

    /***
     * 计算报停天数
     */
    private void calculateDays() {
        // Counts stop days in half-day steps from the two item texts. The start day is reduced by
        // 0, 0.5 or 1, and the end day likewise, depending on the hour.
        Date startTime = null,endTime = null;
        try {
            startTime = simpleDateFormat.parse(itemBtTime.getText());
            endTime = simpleDateFormat.parse(itemBtStopTime.getText());
        }catch (ParseException e){
            e.printStackTrace();
        }
        float days= 0.0F;
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTime(startTime);
        float start;
        // A start before 10:00 counts the whole first day, 10:00 to 14:59 counts half of it, and
        // 15:00 or later counts none of it.
        if (calendarStart.get(Calendar.HOUR_OF_DAY) < 10) {
            start = 0.0F;
        } else if (calendarStart.get(Calendar.HOUR_OF_DAY) < 15){
            start = 0.5F;
        } else {
            start = 1.0F;
        }

        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTime(endTime);
        float end;
        // An end before 10:00 drops the whole last day, 10:00 to 14:59 drops half of it, and 15:00
        // or later keeps all of it.
        if (calendarEnd.get(Calendar.HOUR_OF_DAY) < 10) {
            end = 1.0F;
        } else if (calendarEnd.get(Calendar.HOUR_OF_DAY) < 15) {
            end = 0.5F;
        } else {
            end = 0.0F;
        }

        // Example: start on day D at 12:00 and stop on day D+2 at 16:00 give 2 + 1 - 0.5 - 0 =
        // 2.5. Start and stop both at 12:00 on one day give 0 + 1 - 0.5 - 0.5 = 0.
        days = differentDaysByMillisecond(startTime, endTime) + 1 - start - end;
        itemBtDays.setText(String.valueOf(days));
    }

    /**
     * Returns whole calendar days from date1 to date2, ignoring the time of day. It formats each
     * date to yyyyMMdd and parses it back, which sets both to midnight.
     */
    public int differentDaysByMillisecond(Date date1, Date date2)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        try {
            date1 = sdf.parse(sdf.format(date1));
            date2 = sdf.parse(sdf.format(date2));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Example: 23:50 on day D and 00:10 on day D+1 become two midnights one day apart, giving
        // 1 rather than 0. The int cast drops any remainder.
        int days = (int) ((date2.getTime() - date1.getTime()) / (1000*3600*24));
        return days;
    }

    /**
     * 添加设备信息
     */
    private void addDevice(OrderRentDev orderRentDev){
        // Inflates one device row and appends it to the container. Every row is then rebound
        // through reloadData, which takes its texts from mDevices by position.
        View root = getLayoutInflater().inflate(R.layout.item_order_rent_dev, null);
        final TextView deleteTextView = (TextView) root.findViewById(R.id.tv_delete);
        TextView devCodeTextView = (TextView) root.findViewById(R.id.tv_device_code);
        TextView tvModel = (TextView) root.findViewById(R.id.tv_brand);

        // A null argument creates a blank entry and appends it here. A caller passing a bean must
        // already have it in mDevices, as onActivityResult and initDataView do.
        if (null == orderRentDev) {
            orderRentDev = new OrderRentDev();
            mDevices.add(orderRentDev);
        }
        deleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up at click time rather than captured, because deleting
                // earlier rows shifts the positions of later ones.
                final int index = layoutDeviceContainer.indexOfChild(root);
                layoutDeviceContainer.removeViewAt(index);
                // Removing the same index from mDevices keeps the list aligned with the
                // container's children.
                mDevices.remove(index);
                reloadData();
            }
        });

        layoutDeviceContainer.addView(root);
        reloadData();
    }

    private void reloadData() {
        // An empty list leaves the rows as they are, for example after the last row is deleted.
        if ((mDevices == null) || (mDevices.size() < 1)) {
            return;
        }
        for(int i=0; i< mDevices.size(); i++) {
            final OrderRentDev dev = mDevices.get(i);
            String devCode = dev.getDevCode();
            String model = dev.getDevType();

            // Child i is bound to entry i; a missing child is skipped.
            View root = layoutDeviceContainer.getChildAt(i);
            if (root != null) {
                TextView devCodeTv = (TextView) root.findViewById(R.id.tv_device_code);
                devCodeTv.setText(getResources().getString(R.string.tv_device_code, devCode));
                TextView tvModel = (TextView) root.findViewById(R.id.tv_brand);
                tvModel.setText(getResources().getString(R.string.model, model));

                TextView checkDevice = (TextView) root.findViewById(R.id.tv_check_device);
                // An empty status description shows as pending stop. Only the three known texts
                // get a color; any other text keeps the row's default color.
                checkDevice.setText(TextUtils.isEmpty(dev.getStopDevStatusDesc()) ? "待报停" : dev.getStopDevStatusDesc());
                if (TextUtils.equals("待报停", checkDevice.getText())) {
                    checkDevice.setTextColor(mContext.getResources().getColor(R.color.blue_00a6ff));
                } else if (TextUtils.equals("报停中", checkDevice.getText())) {
                    checkDevice.setTextColor(mContext.getResources().getColor(R.color.red_fe3f3b));
                } else if (TextUtils.equals("已启用", checkDevice.getText())) {
                    checkDevice.setTextColor(mContext.getResources().getColor(R.color.green_3ec68b));
                }

                // Read-only modes hide delete and make the row open the device's detail screen.
                // Editable modes show delete and remove the click-through set earlier.
                if (detailFlag) {
                    ((TextView) root.findViewById(R.id.tv_delete)).setVisibility(View.INVISIBLE);
                    root.findViewById(R.id.iv_arrow).setVisibility(View.VISIBLE);
                    root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SALEBTActivity.this, SALEBTDevDetailActivity.class);
                            intent.putExtra("stopDevCode", dev.getStopDevCode());
                            // detailFlag becomes true only in the mode methods called after
                            // mBtBean is set in onSuccessData, so mBtBean is non-null here.
                            intent.putExtra("createBy", mBtBean.getCreateBy());
                            intent.putExtra("stopDevStatus",dev.getStopDevStatus());
                            startActivity(intent);
                        }
                    });
                } else {
                    ((TextView) root.findViewById(R.id.tv_delete)).setVisibility(View.VISIBLE);
                    root.findViewById(R.id.iv_arrow).setVisibility(View.GONE);
                    root.setOnClickListener(null);
                }
            }
        }
    }

    /**
     * True in the detail, approval and detail-with-edit modes; false for new records and after
     * changeToEdit.
     */
    private boolean detailFlag = false;

    /**
     * Device entries, in the same order as the rows in layoutDeviceContainer. initDataView
     * replaces the whole list with the server's.
     */
    private ArrayList<OrderRentDev> mDevices = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_salebt_add_or_update;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected CharSequence getTitleName() {
        // The title depends on mBtCode, which initView fills from the "btCode" extra.
        return TextUtils.isEmpty(mBtCode) ? "新建销售报停" : "销售报停详情";
    }

    @Override
    protected void initView() {
        super.initView();
        ivCreate.setVisibility(View.GONE);
        ivSearch.setVisibility(View.GONE);
        tvMore.setVisibility(View.VISIBLE);
        itemBtCode.setVisibility(View.GONE);
        // Shared by the pickers and calculateDays; the pickers write their text with this same
        // pattern.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        storeCode = (String)SPUtils.get(this, "storeCode","");
        loginUserCode = (String)SPUtils.get(this,"userCode","");
        userRole = (String) SPUtils.get(this, "userRole", "");

        Intent intent = getIntent();
        if (intent != null) {
            // With a btCode the record is fetched and the bottom buttons are handed to
            // ButtonPermissionManager. Without one, only the submit button is shown.
            mEntrance = getIntent().getIntExtra("entrance", 2);
            mBtCode = intent.getStringExtra("btCode");
            mInstanceId = getIntent().getStringExtra("instNo");
            if (!TextUtils.isEmpty(mBtCode)) {
                loadData();
            } else {
                buttonSubmit.setVisibility(View.VISIBLE);
            }
        }

        if(!TextUtils.isEmpty(mBtCode)) {
            // ButtonPermissionManager receives the record code and entrance and sets up tvMore and
            // the bottom layout. This handler supplies the actions behind its buttons.
            ButtonPermissionManager.initButtonOperator(this, mBtCode, String.valueOf(mEntrance),
                    "14", mCommonModel, tvMore, bottomButtonLayout,
                    new ButtonClickHandler() {
                        @Override
                        public void undo() {
                            // After confirmation, a successful undo publishes a refresh and closes
                            // this screen; a failed undo does nothing here.
                            AlertUtils.undo("是否撤回该单子?", SALEBTActivity.this
                                    , new UndoListener() {
                                        @Override
                                        public void undoSuccess() {
                                            undoSuccessHandler();
                                        }

                                        @Override
                                        public void undoFailed() {

                                        }
                                    }, mCommonModel, mBtCode);
                        }

                        @Override
                        public void delete() {
                            navigator.navigateToDeleteOrder(mBtCode
                                    , 48);
                        }

                        @Override
                        public void selectLog() {
                            navigator.navigateToCheckLogList(mBtCode);
                        }

                        @Override
                        public void approvalAccept() {
                            // mBtBean stays null until the detail response is handled, so accept
                            // and reject do nothing before then.
                            if (mBtBean == null) return;
                            navigator.navigateToRejectOrAccept(mBtBean.getStopCode()
                                    , 48, true, mInstanceId, mBtBean.getStopCode(), "", true);
                        }

                        @Override
                        public void approvalReject() {
                            if (mBtBean == null) return;
                            navigator.navigateToRejectOrAccept(mBtBean.getStopCode()
                                    , 48, false, mInstanceId, mBtBean.getStopCode(), "", true);
                        }

                        @Override
                        public void edit() {
                            changeToEdit();
                        }
                    });
        } else {
            // A new record has no record-level actions, so the menu text is cleared.
            tvMore.setText("");
        }
    }

    private void undoSuccessHandler(){
        // Posts OrderRefreshEvent(true) so subscribers refresh, then closes this screen.
        RxBus.get().post(new OrderRefreshEvent(true));
        finish();
    }


    private SALEBTBean mBtBean;

    private void loadData() {
        if (!TextUtils.isEmpty(mBtCode)) {
            Observable<SALEBTBean> observable = mBTModel.saleDetail(mBtCode);
            // The response goes to onSuccessData, which sets the mode before filling fields.
            ApiCallHelper.call(this, observable, bindToLifecycle(), true, new ApiCallback<SALEBTBean>() {
                @Override
                public void onNetworkSuccess(SALEBTBean btBean) {
                    onSuccessData(btBean);
                }

                // A failed fetch leaves the form empty, and this callback shows no message.
                @Override
                public void onNetworkFailed(Throwable throwable) {
                }
            });
        }
    }

    /**
     * A null bean changes nothing. Otherwise it stores the bean and builds order from it, because
     * submit reads the customer fields from order.
     */
    private void onSuccessData(SALEBTBean btBean) {
        if (btBean != null) {
            mBtBean = btBean;
            mOrderCode = btBean.getOrderCode();
            order = new Order();
            order.setOrderCode(mBtBean.getOrderCode());
            order.setCustomerCode(mBtBean.getCustomerCode());
            order.setCustomerName(mBtBean.getCustomerName());

            // 根据审批状态改变界面显示
            initViewByStatus();
            // The mode is set before the rows are built, so addDevice's reloadData binds each row
            // with the final detailFlag.
            initDataView();
        }
    }

    private void initDataView() {
        itemOrderNo.setText(mBtBean.getOrderCode());
        itemProjectName.setText(mBtBean.getProjectName());
        itemCustomerName.setText(mBtBean.getCustomerName());
        itemEnterpriseName.setText(mBtBean.getEnterpriseName());
        itemContactPhone.setText(mBtBean.getContactTel());
        itemStore.setText(mBtBean.getStoreName());
        itemBtTime.setText(mBtBean.getStopBeginTime());
        etBtReason.setText(mBtBean.getStopReason());
        itemBtStopTime.setText(mBtBean.getStopEndTime());
        itemBtCode.setText(mBtBean.getStopCode());
        itemOrderNo.setText(mBtBean.getOrderCode());
        itemBtTime.setText(mBtBean.getStopBeginTime());
        itemBtStopTime.setText(mBtBean.getStopEndTime());
        // Shows the server's day count instead of recomputing it; calculateDays runs only when a
        // time is picked again.
        itemBtDays.setText(mBtBean.getStopDays()+"");

        // Replaces the list with the server's list rather than appending to it. addDevice receives
        // non-null beans here, so it adds no extra entries. A missing list becomes an empty one.
        mDevices = mBtBean.getDevList() != null ? mBtBean.getDevList() : new ArrayList<OrderRentDev>();
        if (mDevices != null && mDevices.size() > 0) {
            for (OrderRentDev bean : mDevices) {
                addDevice(bean);
            }
        }

    }


    /**
     * Chooses the screen mode from the loaded record. Status 4 for the record's own service staff
     * goes to changeToDetailWithEditButton; status 2 for a user whose role contains the captain
     * string, with an instance id, goes to approval; all other cases go to plain detail.
     */
    private void initViewByStatus() {
        if (TextUtils.isEmpty(mBtCode)) {
            changeToUpdate();
        } else if(mBtBean.getApprovalStatus() != null && mBtBean.getApprovalStatus()==4 && (loginUserCode.equals(mBtBean.getServiceStaffCode()))){
            changeToDetailWithEditButton();
        }else if (mBtBean.getApprovalStatus() != null && mBtBean.getApprovalStatus() == 2 && userRole.contains(getResources().getString(R.string.ser_captain))
                && !TextUtils.isEmpty(mInstanceId)) {
            changeToApproval();
        } else {
            changeToDetail();
        }
    }

    /**
     * Applies the same read-only state as changeToDetail but does not set the status image.
     */
    private void changeToApproval() {
        detailFlag = true;
        itemOrderNo.setTypeView(ItemLayout.TYPE_VIEW);
        itemBtStopTime.setTypeView(ItemLayout.TYPE_VIEW);
        itemBtTime.setTypeView(ItemLayout.TYPE_VIEW);
        etBtReason.setEnabled(false);
        buttonSubmit.setVisibility(View.GONE);
        buttonAddDevice.setVisibility(View.GONE);
        itemBtCode.setVisibility(View.VISIBLE);
        btReasonStar.setVisibility(View.INVISIBLE);
        tvMore.setVisibility(View.VISIBLE);
        if (mBtBean != null) {
            itemOrderNo.setText(mBtBean.getOrderCode());
        }
    }

    /**
     * Applies the same read-only state as changeToDetail but does not set the status image.
     */
    private void changeToDetailWithEditButton() {
        detailFlag = true;
        itemOrderNo.setTypeView(ItemLayout.TYPE_VIEW);
        itemBtStopTime.setTypeView(ItemLayout.TYPE_VIEW);
        itemBtTime.setTypeView(ItemLayout.TYPE_VIEW);
        etBtReason.setEnabled(false);
        buttonSubmit.setVisibility(View.GONE);
        buttonAddDevice.setVisibility(View.GONE);
        itemBtCode.setVisibility(View.VISIBLE);
        btReasonStar.setVisibility(View.INVISIBLE);
        tvMore.setVisibility(View.VISIBLE);
        if (mBtBean != null) {
            itemOrderNo.setText(mBtBean.getOrderCode());
        }
    }

    /**
     * Makes the order selectable, the times and reason editable, and hides the record code and the
     * menu.
     */
    private void changeToUpdate() {
        detailFlag = false;
        itemOrderNo.setTypeView(ItemLayout.TYPE_SELECT);
        itemBtStopTime.setTypeView(ItemLayout.TYPE_TIME);
        itemBtStopTime.setLeftStarVisible(View.VISIBLE);
        itemBtTime.setTypeView(ItemLayout.TYPE_TIME);
        itemBtTime.setLeftStarVisible(View.VISIBLE);
        etBtReason.setEnabled(true);
        buttonSubmit.setVisibility(View.VISIBLE);
        buttonAddDevice.setVisibility(View.VISIBLE);
        itemBtCode.setVisibility(View.GONE);
        btReasonStar.setVisibility(View.VISIBLE);
        tvMore.setVisibility(View.GONE);

    }

    /**
     * The order stays read-only (TYPE_VIEW) while the times, reason and devices become editable.
     * reloadData rebinds existing rows so delete shows again and click-through is cleared.
     */
    private void changeToEdit() {
        toolbarTitleView.setText("销售报停修改");
        ivStatus.setVisibility(View.GONE);
        detailFlag = false;
        itemOrderNo.setTypeView(ItemLayout.TYPE_VIEW);
        itemBtStopTime.setTypeView(ItemLayout.TYPE_TIME);
        itemBtStopTime.setLeftStarVisible(View.VISIBLE);
        itemBtTime.setTypeView(ItemLayout.TYPE_TIME);
        itemBtTime.setLeftStarVisible(View.VISIBLE);
        etBtReason.setEnabled(true);
        buttonSubmit.setVisibility(View.VISIBLE);
        buttonAddDevice.setVisibility(View.VISIBLE);
        itemBtCode.setVisibility(View.VISIBLE);
        btReasonStar.setVisibility(View.VISIBLE);
        tvMore.setVisibility(View.GONE);
        if (mBtBean != null) {
            itemOrderNo.setText(mBtBean.getOrderCode());
        }
        reloadData();
    }

    /**
     * Locks every input, shows the record code and the menu, then marks the record's status with
     * an image.
     */
    private void changeToDetail() {
        detailFlag = true;
        itemOrderNo.setTypeView(ItemLayout.TYPE_VIEW);
        itemBtStopTime.setTypeView(ItemLayout.TYPE_VIEW);
        itemBtTime.setTypeView(ItemLayout.TYPE_VIEW);
        etBtReason.setEnabled(false);
        buttonSubmit.setVisibility(View.GONE);
        buttonAddDevice.setVisibility(View.GONE);
        itemBtCode.setVisibility(View.VISIBLE);
        btReasonStar.setVisibility(View.INVISIBLE);
        tvMore.setVisibility(View.VISIBLE);
        if (mBtBean != null) {
            itemOrderNo.setText(mBtBean.getOrderCode());
        }
        handlerStatusImage();
    }

    /**
     * Deleted status 60 only shows ivStatus without changing its image. Revoked 6 and rejected 4
     * set their own images. Other statuses leave the image as it was.
     */
    private void handlerStatusImage(){
        if (mBtBean != null) {
            boolean isDeleted = mBtBean.getStatus() != null && mBtBean.getStatus() == 60;
            boolean isRevoked = mBtBean.getApprovalStatus() != null && mBtBean.getApprovalStatus() == 6;
            boolean isAccepted = mBtBean.getApprovalStatus() != null && mBtBean.getApprovalStatus() == 2;
            boolean isRejected = mBtBean.getApprovalStatus() != null && mBtBean.getApprovalStatus() == 4;
            if (isDeleted) {
                ivStatus.setVisibility(View.VISIBLE);
            } else if (isRevoked) {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.img_ych);
            } else if (isRejected) {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.img_check_refuse);
            }
        }
    }

    /**
     * type 1 creates and 2 updates; only an update sends stopCode. Every other value is read from
     * the current field texts and mDevices.
     */
    private void submit(final int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderCode", mOrderCode);
        params.put("stopBeginTime", itemBtTime.getText());
        params.put("stopEndTime", itemBtStopTime.getText());
        // Sends the day text as displayed, which is either the server's value or the last
        // calculateDays result.
        params.put("stopDays", itemBtDays.getText());
        if (type != 1) {
            params.put("stopCode", mBtCode);
        }
        params.put("stopReason", etBtReason.getEditableText().toString());
        params.put("customerCode", order.getCustomerCode());
        params.put("customerName", order.getCustomerName());
        params.put("devList",mDevices);

        Observable<JsonResponse> observable = mBTModel.saleupdate(params);
        ApiCallHelper.call(this, observable, bindToLifecycle(), true, new ApiCallback<JsonResponse>() {
            @Override
            public void onNetworkSuccess(JsonResponse jsonResponse) {
                if (jsonResponse != null) {
                    // errCode 0 is treated as success; any other code shows the server's message
                    // when one is present.
                    if (jsonResponse.getErrCode() == 0) {
                        // Only an edit posts OrderRefreshEvent; both open the list and close this
                        // screen.
                        if (!TextUtils.isEmpty(mBtCode)) {
                            RxBus.get().post(new OrderRefreshEvent(true));
                        }
                        navigator.navigatetoSALEBT();
                        finish();

                    } else {
                        if (!TextUtils.isEmpty(jsonResponse.getMessage())) {
                            ToastUtil.show(SALEBTActivity.this, jsonResponse.getMessage());
                        }
                    }
                }
            }

            // A network failure is ignored here, and the screen stays open with the form intact.
            @Override
            public void onNetworkFailed(Throwable throwable) {

            }
        });
    }


    @Subscribe
    public void onRefreshChange(OrderRefreshEvent event) {
        finish();
    }
    @Subscribe
    public void onRefreshChange(RefreshEvent event) {
        if (mDevices != null) {
            mDevices.clear();
        }
        if (layoutDeviceContainer != null) {
            layoutDeviceContainer.removeAllViews();
        }
        loadData();
    }


    private final int REQUEST_CODE_SERVICE_NO = 3;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the add-device screen with RESULT_OK are handled; the chosen devices
        // arrive as a serializable list under "device".
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            ArrayList<OrderRentDev> devList = (ArrayList<OrderRentDev>)(data.getSerializableExtra("device"));
            for(OrderRentDev orderRentDev : devList){
                // Devices whose code is already listed are skipped. Each new one is added to
                // mDevices before addDevice, because addDevice adds to the list only for null.
                if(!containsDev(orderRentDev)){
                    mDevices.add(orderRentDev);
                    addDevice(orderRentDev);
                }
            }
        }
    }

    /**
     * Linear search by device code with equals; it returns at the first match.
     */
    private boolean containsDev(OrderRentDev orderRentDev){
        boolean isContain = false;
        for(OrderRentDev bean : mDevices){
            if(bean.getDevCode().equals(orderRentDev.getDevCode())){
                isContain = true;
                break;
            }
        }
        return isContain;
    }
    @Subscribe
    public void onOrderSelected(Order order) {
        if (order != null) {
            this.order = order;
            mOrderCode = order.getOrderCode();
            itemOrderNo.setText(mOrderCode);
            itemProjectName.setText(order.getOrderInfo().getProjectName());
            itemCustomerName.setText(order.getCustomerName());
            itemEnterpriseName.setText(order.getEnterpriseName());
            itemContactPhone.setText(order.getContactPhone());
            itemStore.setText(order.getStoreName());
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity's views.
        ButterKnife.bind(this);
    }
}
