/*
 * Drives a screen for swapping devices on an existing order. The user picks a source device line,
 * which arrives as an OrderDev on the bus. They also pick a target height (via CommonEvent or a
 * tagged BusEvent), a warehouse, a use date, a quantity and a number of days. Whenever the
 * category, target height and warehouse are all known, the warehouse stock is fetched into
 * mStockNum and compared with the quantity to toggle a warning. Confirm validates, builds a
 * parameter map, posts it through omsOrderChangeAdd, and on success broadcasts OrderRefreshEvent
 * and closes.
 */
package com.torrilin.torrilin.ui.order;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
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
import com.solmeren.base.bus.BusEvent;
import com.solmeren.base.utils.SPUtils;
import com.solmeren.http.ApiCallHelper;
import com.solmeren.http.ApiCallback;
import com.solmeren.http.BaseJsonCallback;
import com.solmeren.http.JsonCallback;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.CommonEvent;
import com.torrilin.torrilin.common.event.OrderRefreshEvent;
import com.torrilin.torrilin.entity.element.CommonEntity;
import com.torrilin.torrilin.entity.element.OrderDev;
import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.stock.api.AccurateStockModel;
import com.torrilin.torrilin.stock.data.DeviceCategory;
import com.torrilin.torrilin.stock.data.Warehouse;
import com.torrilin.torrilin.util.AlertUtils;
import com.torrilin.torrilin.util.ComponentManager;
import com.torrilin.torrilin.util.StringUtils;
import com.torrilin.torrilin.util.date.DateUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.item.InputRelativeLayout;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.widget.item.SelectRelativeLayout;
import com.torrilin.torrilin.widget.item.ShowRelativeLayout;
import com.torrilin.torrilin.widget.number.NumberPicker;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@Route(path = "/activity/change_dev")
public class ChangeDevActivity extends BaseActivity {

    /**
     * Request code for the dictionary warehouse picker; onActivityResult matches it to read back
     * the chosen warehouse.
     */
    private static final int REQUEST_CODE_WAREHOUSE = 100;
    @BindView(R.id.order_code)
    ShowRelativeLayout mOrderCodeLayout;
    @BindView(R.id.store)
    ShowRelativeLayout mStoreLayout;
    @BindView(R.id.high_front)
    SelectRelativeLayout mHighFrontLayout;
    @BindView(R.id.high_back)
    SelectRelativeLayout mHighBackLayout;
    @BindView(R.id.month_rent_price)
    ShowRelativeLayout mMonthRentPriceLayout;
    @BindView(R.id.day_rent_price)
    ShowRelativeLayout mDayRentPriceLayout;
    @BindView(R.id.days)
    InputRelativeLayout mDaysLayout;
    @BindView(R.id.number_picker)
    NumberPicker mNumberPickerLayout;
    @BindView(R.id.et_convention)
    EditText mEtConvention;
    @BindView(R.id.item_warehouse)
    ItemLayout mItemWarehouse;
    @BindView(R.id.tv_stock_num_lock)
    TextView mViewStockNumLock;
    @BindView(R.id.item_calendar)
    ItemLayout mItemUseDate;
    @BindView(R.id.tv_stock_date_lock)
    TextView mViewStockDateLock;

    /**
     * Source device line chosen by the user. Its category filters the target-height list and feeds
     * the stock query. It stays null until the first selection, and the high_back click is refused
     * while it is null.
     */
    private OrderDev mOrderDev;
    private String mOrderCode;
    /**
     * Code and name of the target height. Both are cleared whenever a source line with a different
     * category arrives, because the old target may not belong to the new category.
     */
    private String mHighAfter;
    private String mHighAfterName;
    /**
     * Stock count from the warehouse query for the current selection, kept as a string. It is
     * shown, sent as zjCount, and compared with the picked quantity. It is null until a query
     * succeeds, and again after one fails.
     */
    private String mStockNum;

    /**
     * Filled either by the single-warehouse auto-pick or by the dictionary result. setStockNum and
     * getPostParams both do nothing useful without the code.
     */
    private String mWarehouseCode;
    private String mWarehouseName;
    /**
     * Quantity cap taken from OrderDev.getNum. A value of 0 means postData skips the cap check
     * entirely.
     */
    private int mMaxCount = 0;
    /**
     * Use date as a yyyy-MM-dd string, set only when the picked date passes the current-date
     * check.
     */
    private String mUseDate;

    /**
     * Created lazily on the first submit and reused for later ones.
     */
    private ProgressDialog mProgressDialog;

    @Inject
    OrderModel mOrderModel;

    @Inject
    AccurateStockModel mAccurateStockModel;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_change_dev;
    }

    @Override
    protected CharSequence getTitleName(){
        return "销售换机";
    }

    @Override
    protected void initInjector() {
        // Fills mOrderModel and mAccurateStockModel, which the calls below need before any request
        // is made.
        ComponentManager.getStockApiComponent().inject(this);
    }

    @Override
    protected void initData() {
        // Resets the quantity to 0, makes the days field numeric and starts the warehouse lookup.
        // All of this is skipped when there is no intent.
        if(getIntent() != null){
            mOrderCode = getIntent().getStringExtra("orderCode");
            mOrderCodeLayout.setText(mOrderCode);
            mDaysLayout.setInputTypeNumber();
            mNumberPickerLayout.setText(0);
            // Asynchronous: the warehouse may still be unset when the user starts picking heights.
            selectWarehouse();
            mNumberPickerLayout.setOnNumberListener(new NumberPicker.OnNumberListener() {
                @Override
                public void onNumberChange(int num) {
                    // Re-evaluates the stock warning on every quantity change, against the last
                    // fetched stock count.
                    showStockLock(num,mNumberPickerLayout);
                }
            });
        }
    }

    @OnClick({R.id.tv_confirm, R.id.item_warehouse, R.id.item_calendar, R.id.high_front, R.id.high_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // validate checks only the front height, target height, quantity and days.
                // Warehouse and use date are enforced later by getPostParams, which shows a
                // different toast.
                if (!validate()) {
                    ToastUtil.show(ChangeDevActivity.this, "请填写必填项");
                    return;
                }
                postData();
                break;
            case R.id.item_warehouse:
                String storeCode = (String) SPUtils.get(this,"storeCode","");
                // The stored store code scopes the dictionary list, and the result comes back in
                // onActivityResult under REQUEST_CODE_WAREHOUSE.
                navigator.navigateToDictionary(ChangeDevActivity.this,"选择仓库", 5,storeCode,REQUEST_CODE_WAREHOUSE);
                break;
            case R.id.item_calendar:
                selectUseDate();
                break;
            // The selectable source list is opened only when an order code was passed in.
            case R.id.high_front: if(!TextUtils.isEmpty(mOrderCode)){navigator.navigateToSelectableDevList(mOrderCode);} break;
            case R.id.high_back:
                if(mOrderDev == null){ ToastUtil.show(ChangeDevActivity.this, "请选择高度类型/前");return;}
                // The target-height list is filtered by the source line's category, so a source
                // must be chosen first.
                navigator.navigateToShighCategory(null,mOrderDev.getCategory());
                break;
        }
    }

    private void selectUseDate() {
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A negative comparison rejects the date and keeps any earlier selection and lock
                // state unchanged.
                if ( DateUtils.compareCurrentDate(date,"yyyy-MM-dd") < 0) {
                    ToastUtil.show(ChangeDevActivity.this, mItemUseDate.getLeftText() + "需大于当前日期");
                } else {
                    mUseDate = DateUtils.formatDateTime(date, "yyyy-MM-dd");
                    mItemUseDate.setText(mUseDate);
                    showStockDateLock(date);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();
        pvTime.show();
    }

    /**
     * Called on the bus when a source line is picked. A first pick or a category change wipes the
     * target height, stock count and their displays. Every pick resets the quantity to 0 and sets
     * the cap; for example, getNum 5 gives a cap of 5.
     */
    @Subscribe
    public void onHeightFrontSelected(OrderDev orderDev) {
        if(orderDev != null){
            if(mOrderDev == null || !TextUtils.equals(mOrderDev.getCategory(), orderDev.getCategory())){
                mHighAfter = null;
                mHighAfterName = null;
                mStockNum = null;
                mHighBackLayout.setTextEmpty();
                mStoreLayout.setTextEmpty();
            }
            mOrderDev = orderDev;
            StringBuffer shighBuffer = new StringBuffer();
            shighBuffer.append(mOrderDev.getShighName());
            shighBuffer.append(" ");
            shighBuffer.append(mOrderDev.getCategoryName());
            mHighFrontLayout.setText(shighBuffer.toString());
            mDayRentPriceLayout.setText(mOrderDev.getDayRentPrice());
            mMonthRentPriceLayout.setText(mOrderDev.getMonthRentPrice());
            // A null count gives cap 0, which both limits the picker and disables the postData cap
            // check.
            if(mOrderDev.getNum() != null){
                mMaxCount = mOrderDev.getNum();
                mNumberPickerLayout.setText(0);
                mNumberPickerLayout.setBuyMax(mMaxCount);
            }else{
                mMaxCount = 0;
                mNumberPickerLayout.setText(0);
                mNumberPickerLayout.setBuyMax(mMaxCount);
            }

        }
    }

    /**
     * Target-height result from the bus. The label is the source category name plus the height
     * name, and the stock count is then refreshed for the new pair.
     */
    @Subscribe
    public void onHeightBackSelected(CommonEvent event) {
        if(event != null){
            mHighAfter = event.code;
            mHighAfterName = event.name;
            StringBuffer shighBuffer = new StringBuffer();
            shighBuffer.append(mOrderDev.getCategoryName());
            shighBuffer.append(" ");
            shighBuffer.append(mHighAfterName);
            mHighBackLayout.setText(shighBuffer.toString());
            setStockNum(mOrderDev.getCategory(),mHighAfter);
        }
    }

    private boolean validate() {
        // Rejects an empty or placeholder front label, a missing target height, quantity 0, and
        // days that are empty or parse to 0. For example, days "0" fails while "7" passes.
        return !(TextUtils.isEmpty(mHighFrontLayout.getText()) || mHighFrontLayout.getText().equals("请选择") || TextUtils.isEmpty(mHighAfter) || mNumberPickerLayout.getNumber() == 0 || TextUtils.isEmpty(mDaysLayout.getText()) || Integer.valueOf(mDaysLayout.getText()) == 0);
    }

    /**
     * Returns null when any required field is missing, including the warehouse and use date.
     * srcOrderDevCode, remarks, warehouseName and zjCount are not checked and are sent as they
     * are.
     */
    private HashMap<String,Object> getPostParams(){
        HashMap<String,Object> params = null;
        if(mOrderDev == null || mOrderCode == null || TextUtils.isEmpty(mHighAfter)
                || TextUtils.isEmpty(mOrderDev.getCategory()) || TextUtils.isEmpty(mOrderDev.getCategoryName())
                || TextUtils.isEmpty(mOrderDev.getMonthRentPrice()) || TextUtils.isEmpty(mOrderDev.getDayRentPrice()) || TextUtils.isEmpty(mOrderDev.getShigh())
                || TextUtils.isEmpty(mOrderDev.getShighName()) || TextUtils.isEmpty(mWarehouseCode) || TextUtils.isEmpty(mUseDate)
                || TextUtils.isEmpty(mDaysLayout.getText())){
            return null;
        }
        params = new HashMap<>();
        params.put("category",mOrderDev.getCategory());
        params.put("categoryName",mOrderDev.getCategoryName());
        params.put("orderCode",mOrderCode);
        params.put("monthRentPrice",mOrderDev.getMonthRentPrice());
        params.put("srcOrderDevCode",mOrderDev.getOrderDevCode());
        params.put("dayRentPrice",mOrderDev.getDayRentPrice());
        params.put("shighAfter",mHighAfter);
        params.put("shighBefore",mOrderDev.getShigh());
        params.put("shighName",mHighAfterName);
        // Days are sent as an Integer parsed from the text, and quantity as the picker's int.
        params.put("days",Integer.valueOf(mDaysLayout.getText()));
        params.put("num",mNumberPickerLayout.getNumber());
        params.put("remarks",mEtConvention.getText().toString());
        params.put("zjCount",mStockNum);
        params.put("warehouseCode",mWarehouseCode);
        params.put("warehouseName",mWarehouseName);
        params.put("useDate",mUseDate);
        return params;
    }

    private void postData() {
        // Cap check, for example: cap 3 with quantity 4 shows the max toast, while cap 0 lets any
        // quantity through.
        if(mNumberPickerLayout.getNumber() > mMaxCount && mMaxCount > 0){
            ToastUtil.show(ChangeDevActivity.this, String.format("数量最大值为%s",mMaxCount));
            return;
        }
        HashMap<String,Object> params = getPostParams();
        if(params == null){
            ToastUtil.show(ChangeDevActivity.this, "请检查必填项");
            return;
        }
        if(mProgressDialog == null){
            mProgressDialog = new ProgressDialog(this);
        }
        // Not cancelable, so the user cannot leave or resubmit mid-request. It is dismissed in
        // either onError or onComplete.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("跳转中...");
        mProgressDialog.show();
        mOrderModel.omsOrderChangeAdd(params)
                .compose(RxUtil.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new Observer<JsonCallback>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonCallback jsonCallback) {
                        // A null msg shows a network error toast. Only a success flag leads to
                        // handleSuccess; a refusal shows the server's message.
                        BaseJsonCallback baseJsonCallback = jsonCallback.getMsg();
                        if(baseJsonCallback == null) {
                            ToastUtil.show(ChangeDevActivity.this, getString(R.string.network_response_err));
                        } else if (baseJsonCallback.isSuccess()) {
                            handleSuccess(jsonCallback);
                        } else {
                            ToastUtil.show(ChangeDevActivity.this, baseJsonCallback.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mProgressDialog != null && mProgressDialog.isShowing()){
                            mProgressDialog.dismiss();
                        }
                        ToastUtil.show(ChangeDevActivity.this,e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        if(mProgressDialog != null && mProgressDialog.isShowing()){
                            mProgressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Every path posts OrderRefreshEvent(true) and finishes. When the data is a map whose
     * isElastic flag is true, that happens only after the user taps the alert showing the info
     * text. Otherwise it happens at once after a toast.
     */
    private void handleSuccess(JsonCallback jsonCallback){
        Object data = jsonCallback.getData();
        if(data instanceof Map){
            Map<String,Object> map = (Map<String,Object>)data;
            if(StringUtils.toBoolean(map.get("isElastic"))){
                AlertUtils.alert(ChangeDevActivity.this, "提交成功", StringUtils.toString(map.get("info")), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RxBus.get().post(new OrderRefreshEvent(true));
                        finish();
                    }
                });
            }else{
                ToastUtil.show(ChangeDevActivity.this, "提交成功");
                RxBus.get().post(new OrderRefreshEvent(true));
                finish();
            }
        }else{
            ToastUtil.show(ChangeDevActivity.this, "提交成功");
            RxBus.get().post(new OrderRefreshEvent(true));
            finish();
        }
    }

    /**
     * Does nothing unless the try_depart preference is on. From 13:00 onward the threshold is a
     * gap of 4, before that it is 3. For example, a gap of 3 shows the lock at 10:00 but hides it
     * at 14:00.
     */
    private void showStockDateLock(Date date){
        boolean isTryDepart = (boolean)SPUtils.get(ChangeDevActivity.this,"try_depart",false);
        if(isTryDepart){
            Calendar calendar = Calendar.getInstance();
            if(calendar.get(Calendar.HOUR_OF_DAY)>12){
                if(DateUtils.getGapCount(calendar.getTime(),date)>=4){
                    mViewStockDateLock.setVisibility(View.VISIBLE);
                }else{
                    mViewStockDateLock.setVisibility(View.GONE);
                }

            }else{
                if(DateUtils.getGapCount(calendar.getTime(),date)>=3){
                    mViewStockDateLock.setVisibility(View.VISIBLE);
                }else{
                    mViewStockDateLock.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Shows the lock and turns the quantity red when try_depart is on and the quantity exceeds the
     * stock count. For example, stock "5" with quantity 6 warns, while quantity 5 does not.
     */
    private void showStockLock(int num,NumberPicker deviceNumber) {
        boolean isTryDepart = (boolean)SPUtils.get(ChangeDevActivity.this,"try_depart",false);
        if(num > StringUtils.toInt(mStockNum) && isTryDepart){
            mViewStockNumLock.setVisibility(View.VISIBLE);
            deviceNumber.setTextColor(getResources().getColor(R.color.red_fe3f3b));
        }else{
            mViewStockNumLock.setVisibility(View.GONE);
            deviceNumber.setTextColor(getResources().getColor(R.color.gray_3636));
        }
    }

    /**
     * Returns silently when any input is missing, including the warehouse. That is why it is
     * called again after a warehouse pick and after a height pick. On failure, the count is
     * cleared and the error is shown.
     */
    private void setStockNum(String category,String shigh){
        // Any missing input makes this a silent no-op and leaves the previous count shown.
        if(TextUtils.isEmpty(category) || TextUtils.isEmpty(shigh) || mOrderDev == null || TextUtils.isEmpty(mWarehouseCode))return;
        ApiCallHelper.call(mOrderModel.warehouseDeviceNum(shigh,category,mWarehouseCode), bindToLifecycle(),
                new ApiCallback<JsonResponse<Integer>>() {
                    @Override
                    public void onNetworkSuccess(JsonResponse<Integer> integerJsonResponse) {
                        // A nonzero errCode keeps the previous count and display untouched, with
                        // no toast.
                        if(integerJsonResponse != null && integerJsonResponse.getErrCode() == 0){
                            mStockNum = StringUtils.toString(integerJsonResponse.getData());
                            mStoreLayout.setText(mStockNum);
                            // Re-checks the warning because the quantity may already exceed the
                            // new count.
                            showStockLock(mNumberPickerLayout.getNumber(),mNumberPickerLayout);
                        }
                    }

                    @Override
                    public void onNetworkFailed(Throwable throwable) {
                        // Clearing the count keeps a stale value from being shown, compared or
                        // sent as zjCount.
                        mStockNum = null;
                        mStoreLayout.setTextEmpty();
                        showStockLock(mNumberPickerLayout.getNumber(),mNumberPickerLayout);
                        ToastUtil.show(ChangeDevActivity.this, throwable.getMessage());
                    }
                });
    }

    /**
     * Fetches the warehouses for the stored store. Only a list of exactly one is auto-selected;
     * zero or several leave the choice to the picker, and failures are ignored.
     */
    public void selectWarehouse(){
        final String storeCode = (String)SPUtils.get(this,"storeCode","");
        ApiCallHelper.call(mAccurateStockModel.getWarehouseByStore(storeCode), bindToLifecycle(),
                new ApiCallback<JsonResponse<List<Warehouse>>>() {
                    @Override
                    public void onNetworkSuccess(JsonResponse<List<Warehouse>> listJsonResponse) {
                        if(listJsonResponse != null && listJsonResponse.getErrCode() == 0){
                            List<Warehouse> warehouseList = listJsonResponse.getData();
                            if(warehouseList != null && warehouseList.size() == 1){
                                Warehouse warehouse = warehouseList.get(0);
                                mWarehouseCode = warehouse.getWarehouseCode();
                                mWarehouseName = warehouse.getWarehouseName();
                                mItemWarehouse.setText(mWarehouseName);
                            }
                        }
                    }

                    @Override
                    public void onNetworkFailed(Throwable throwable) {

                    }
                });

    }

    /**
     * Second path for a target height, used by events tagged with the shigh_category route. It
     * sets the same fields as onHeightBackSelected, but takes the label from the DeviceCategory.
     */
    @Override
    public void onBusSubscribe(BusEvent event) {
        super.onBusSubscribe(event);
        if("/activity/device/shigh_category".equals(event.tag)){
            DeviceCategory deviceCategory = (DeviceCategory)event.data;
            mHighBackLayout.setText(deviceCategory.getShighNameAndCategoryName());
            mHighAfter = deviceCategory.getShigh();
            mHighAfterName = deviceCategory.getShighName();
            setStockNum(mOrderDev.getCategory(),mHighAfter);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A result whose data extra is not a CommonEntity is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_WAREHOUSE://选择仓库
                    Serializable obj = data.getSerializableExtra("data");
                    if (obj instanceof CommonEntity) {
                        CommonEntity item = (CommonEntity) obj;
                        mWarehouseName = item.getName();
                        // The entity's value is the warehouse code and its name the display name.
                        mWarehouseCode = item.getValue();
                        mItemWarehouse.setText(item.getName());
                        // Re-queries the stock, since the count depends on the warehouse.
                        // setStockNum still returns early if no target height is set.
                        if(mOrderDev != null){
                            setStockNum(mOrderDev.getCategory(),mHighAfter);
                        }
                    }
                    break;

            }
        }
    }
}
