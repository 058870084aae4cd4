/*
 * Loads the repair-completion detail for the repair code a caller sets, fills four device rows,
 * and keeps both the detail and a device record built from it for the button handlers. Callers
 * configure the fragment through setters that only store values or flags, and initView applies
 * them and starts the load. The next button checks the device record and sends it, together with
 * the host's BXBean, to the add screen. The model-change button copies the old device fields of
 * the loaded detail into a ChangeContent, and the continue button hands the detail's device fields
 * to the host activity. setDevice can replace the device record and rows at any time after
 * binding.
 */
package com.torrilin.torrilin.ui.bx.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hwangjr.rxbus.RxBus;
import com.solmeren.base.utils.SPUtils;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseFragment;
import com.torrilin.torrilin.entity.element.BXBean;
import com.torrilin.torrilin.entity.element.BXWXResult;
import com.torrilin.torrilin.entity.element.PendingDeviceItem;
import com.torrilin.torrilin.model.BTModel;
import com.torrilin.torrilin.model.BXModel;
import com.torrilin.torrilin.repair.dto.ChangeContent;
import com.torrilin.torrilin.ui.bx.BXHandlerActivity;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.item.ItemLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Repair completion screen. It loads the detail for repairCode, shows the device, and leads to the
 * next step, a model change or continued handling. The next and continue buttons need
 * BXHandlerActivity as host.
 */
public class FWBTFragment extends BaseFragment {
    @Inject
    BTModel mBTModel;
    /**
     * Source of the completion detail fetched in loadData.
     */
    @Inject
    BXModel mBXModel;

    @BindView(R.id.button_continue_handler)
    Button buttonContinueHandler;
    @BindView(R.id.bt_continue_handler_layout)
    LinearLayout btContinueHandlerLayout;
    @BindView(R.id.button_wxhj)
    Button buttonWxhj;
    @BindView(R.id.button_next)
    Button buttonNext;
    @BindView(R.id.fwbt_layout)
    LinearLayout fwbtLayout;
    @BindView(R.id.bottom_button_layout)
    LinearLayout bottomButtonLayout;


    @BindView(R.id.item_device_no)
    ItemLayout itemDeviceNo;
    @BindView(R.id.item_model)
    ItemLayout itemModel;
    @BindView(R.id.item_customer_name)
    ItemLayout itemCustomerName;
    @BindView(R.id.item_order_no)
    ItemLayout itemOrderNo;


    @BindView(R.id.et_error_reason)
    EditText etErrorReason;
    @BindView(R.id.layout_error_reason)
    LinearLayout layoutErrorReason;
    @BindView(R.id.item_error_property)
    ItemLayout itemErrorProperty;
    @BindView(R.id.et_error_info)
    EditText etErrorInfo;
    @BindView(R.id.layout_error_info)
    LinearLayout layoutErrorInfo;
    @BindView(R.id.item_change_no)
    ItemLayout itemChangeNo;
    @BindView(R.id.item_device_hours)
    ItemLayout itemDeviceHours;
    @BindView(R.id.item_error_type)
    ItemLayout itemErrorType;


    @BindView(R.id.button_add_part)
    TextView buttonAddPart;

    @BindView(R.id.et_error_handler_result)
    EditText etErrorHandlerResult;
    @BindView(R.id.layout_handler_result)
    LinearLayout layoutHandlerResult;
    @BindView(R.id.layout_add_part_container)
    LinearLayout layoutAddPartContainer;

    /**
     * Last detail received. It is null until loadData succeeds, and the model-change and continue
     * buttons both check it before use.
     */
    private BXWXResult bxwxResult;
    /**
     * The record the next button checks. onSuccessData builds it from the detail and setDevice
     * replaces it, so whichever of the two runs last wins.
     */
    private PendingDeviceItem deviceItem;

    private LayoutInflater mInflater;
    /**
     * Sent to wxCompleteDetail and copied into ChangeContent, and read in both places at the
     * moment of use.
     */
    private String repairCode;

    /**
     * Request code passed with the device search started from the device row.
     */
    private final int FWBT_REQUEST_CODE_FACTORY = 10;
    /**
     * Filter value for that search. It stays null unless setWarehouseCode was called.
     */
    private String warehouseCode;
    /**
     * Read only in initView, so setting it after the view is built leaves the current rows
     * editable and the next button visible.
     */
    private boolean loadDetailFlag = false;

    Unbinder unbinder;
    /**
     * Read once per initView from shared preferences, with an empty string as the default.
     */
    private String storeCode;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_fwbt_complete;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }


    /**
     * Sets no arguments, so repair code, flags and warehouse come only through setters, and a
     * re-created instance starts without them.
     */
    public static FWBTFragment getInstance(){
        FWBTFragment  fragment  = new FWBTFragment();
        return fragment;
    }

    /**
     * Setters called before the view exists (loadDetail, setBottomButtonVisible, setRepairCode)
     * take effect here.
     */
    @Override
    protected void initView() {
        storeCode = (String) SPUtils.get(getActivity(),"storeCode","");

        // loadDetail must be called before the view is built for this read-only mode to apply.
        if(loadDetailFlag){
            itemDeviceNo.setTypeView(ItemLayout.TYPE_VIEW);
            itemModel.setTypeView(ItemLayout.TYPE_VIEW);
            itemCustomerName.setTypeView(ItemLayout.TYPE_VIEW);
            itemOrderNo.setTypeView(ItemLayout.TYPE_VIEW);
            buttonNext.setVisibility(View.GONE);
        }else {
            buttonNext.setVisibility(View.VISIBLE);
        }

        // buttonVisibleFlag is read here and again when the detail arrives, so one call to
        // setBottomButtonVisible before the view is built governs both the bottom layout and the
        // continue layout.
        if(buttonVisibleFlag){
            bottomButtonLayout.setVisibility(View.VISIBLE);
        }else{
            bottomButtonLayout.setVisibility(View.GONE);
        }

        // Uses repairCode, so setRepairCode must come first.
        loadData();
    }



    private void loadData() {

        // The request is bound to the fragment lifecycle before the schedulers are applied, and
        // each call issues a fresh request for the current repairCode.
        mBXModel.wxCompleteDetail(repairCode).compose(this.<BXWXResult>bindToLifecycle())
                .compose(RxUtil.<BXWXResult>applySchedulers()).subscribe(new Observer<BXWXResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BXWXResult bxWResult) {
                onSuccessData(bxWResult);
            }

            // On error a message is shown; the fields stay empty and deviceItem stays null.
            @Override
            public void onError(Throwable e) {
                ToastUtil.show(getActivity(),"加载详情失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The parameter shadows the field of the same name, so the next line is what stores the
     * detail.
     */
    private void onSuccessData(BXWXResult bxwxResult) {
        this.bxwxResult = bxwxResult;

        // Builds deviceItem from the detail so the next-step checks can pass without scanning a
        // device.
        deviceItem = new PendingDeviceItem();
        deviceItem.setDeviceID(bxwxResult.getDevCode());
        deviceItem.setProductID(bxwxResult.getDevType());
        deviceItem.setCustomerCode(bxwxResult.getCustomerCode());
        deviceItem.setCustomerName(bxwxResult.getCustomerName());
        deviceItem.setOrderCode(bxwxResult.getOrderCode());

        // The rows show the same values placed in deviceItem. Customer code is kept only in
        // deviceItem and is never displayed.
        itemDeviceNo.setText(bxwxResult.getDevCode());
        itemModel.setText(bxwxResult.getDevType());
        itemCustomerName.setText(bxwxResult.getCustomerName());
        itemOrderNo.setText(bxwxResult.getOrderCode());

        // Shown once the detail has loaded, beside the engineer's other buttons.
        btContinueHandlerLayout.setVisibility(buttonVisibleFlag ? View.VISIBLE : View.GONE);
    }

    /**
     * Only sets the flag. The call has to come before initView, which turns it into view-only rows
     * and a hidden next button.
     */
    public void loadDetail(){
        loadDetailFlag = true;
    }

    @OnClick({R.id.item_device_no,R.id.button_next,R.id.button_wxhj,R.id.button_continue_handler})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_device_no:
                // 扫设备码
                navigator.navigateToSearchByKey(43,"filterCode", warehouseCode
                        , getActivity(), FWBT_REQUEST_CODE_FACTORY);
                break;
            case R.id.button_next:
                // 下一步
                if(deviceItem == null){
                    ToastUtil.show(getActivity(),"设备不能为空");
                    return;
                }
                if(TextUtils.isEmpty(deviceItem.getDeviceID())){
                    ToastUtil.show(getActivity(),"设备编号不能为空");
                    return;
                }
                if(TextUtils.isEmpty(deviceItem.getProductID())){
                    ToastUtil.show(getActivity(),"设备型号不能为空");
                    return;
                }
                if(TextUtils.isEmpty(deviceItem.getCustomerCode())){
                    ToastUtil.show(getActivity(),"客户名称不能为空");
                    return;
                }
                if(TextUtils.isEmpty(deviceItem.getOrderCode())){
                    ToastUtil.show(getActivity(),"订单号不能为空");
                    return;
                }
                // The cast assumes the host is BXHandlerActivity; with no BXBean there, nothing
                // happens.
                BXBean bxBean = ((BXHandlerActivity)getActivity()).getBxBean();
                if(bxBean != null){
                    // Device, customer and order values come from deviceItem, while project,
                    // contact, store and warehouse values come from the host's bean. An empty
                    // string fills the argument between repairCode and createDate.
                    navigator.navigatetoAddBT(deviceItem.getDeviceID(),deviceItem.getProductID()
                            ,deviceItem.getCustomerName(),bxBean.getProjectName() ,bxBean.getProjectCode()
                            ,bxBean.getContactName(),bxBean.getContactTel(),bxBean.getRepairCode(),""
                            ,bxBean.getCreateDate(),deviceItem.getCustomerCode(),deviceItem.getOrderCode(),bxBean.getStoreCode(),bxBean.getStoreName()
                            ,bxBean.getWarehouseCode(),bxBean.getWarehouseName());
                }
                break;
            case R.id.button_wxhj:
                // Needs the detail loaded; before that the click does nothing.
                if(bxwxResult == null){
                    break;
                }
                // The fields come from the loaded detail, not from deviceItem. The repair code is
                // this fragment's own value, not the host bean's.
                ChangeContent changeContent = new ChangeContent();

                changeContent.setOldDevCode(bxwxResult.getDevCode());
                changeContent.setOldModel(bxwxResult.getDevType());
                changeContent.setOldBrand(bxwxResult.getBrandName());
                changeContent.setOldShigh(bxwxResult.getShigh());
                changeContent.setOldShighName(bxwxResult.getShighName());
                changeContent.setOrderCode(bxwxResult.getOrderCode());
                changeContent.setOldCategory(bxwxResult.getCategory());
                changeContent.setRepairCode(repairCode);
                changeContent.setStopCode(bxwxResult.getStopCode());

                navigator.navigateToRepairChangeModify(changeContent);
                break;
            case R.id.button_continue_handler:
                // The host receives the detail's values even when setDevice has since replaced
                // deviceItem.
                if(bxwxResult != null){
                    ((BXHandlerActivity)getActivity()).changeToContinueHandler(bxwxResult.getDevCode()
                            ,bxwxResult.getDevType(),bxwxResult.getCustomerName(),bxwxResult.getOrderCode());
                }

                break;
            default:
                break;
        }
    }


    /**
     * device must be non-null and the view bound, as both are dereferenced.
     */
    public void setDevice(PendingDeviceItem device) {
        // Only the record the next button checks changes here. bxwxResult is left untouched, so
        // model change and continue still use the loaded detail.
        deviceItem = device;
        itemDeviceNo.setText(device.getDeviceID());
        itemModel.setText(device.getProductID());
        itemCustomerName.setText(device.getCustomerName());
        itemOrderNo.setText(device.getOrderCode());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The registration lasts until onDestroyView, so each bound view registers once.
        RxBus.get().register(this);
        mInflater = getLayoutInflater();

    }
    @Override
    public void onDestroyView() {
        // Unregisters before super and unbinds after it, matching the register in onViewCreated
        // and the bind in onCreateView.
        RxBus.get().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * A later call does not refetch the detail. It changes only the code copied by the
     * model-change button and any later loadData.
     */
    public void setRepairCode(String repairCode) {
        this.repairCode = repairCode;
    }
    /**
     * Null until the detail loads or setDevice runs.
     */
    public PendingDeviceItem getDevice(){
        return deviceItem;
    }

    /**
     * Takes effect on the next tap of the device row, because the value is read at click time.
     */
    public void setWarehouseCode(String warehouseCode){
        this.warehouseCode = warehouseCode;
    }

    /**
     * Defaults to false, so the bottom and continue layouts stay hidden unless
     * setBottomButtonVisible(true) runs before the view or the detail arrives.
     */
    boolean buttonVisibleFlag = false;
    public void setBottomButtonVisible(boolean visible){
        buttonVisibleFlag = visible;
        // Before the view exists only the flag is kept. Afterwards this call can show the layout
        // but never hides it.
        if(bottomButtonLayout != null){
            if(visible){
                bottomButtonLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds to the view built by the base class; the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    boolean buttonNextVisibleFlag = false;
    public void setButtomNextVisible(boolean flag){
        // Stores true whatever flag is passed. The visibility applied below follows the argument
        // instead.
        buttonNextVisibleFlag = true;
        // Applies at once only when the view is bound.
        if(buttonNext != null){
            buttonNext.setVisibility(flag?View.VISIBLE:View.GONE);
        }
    }
}
