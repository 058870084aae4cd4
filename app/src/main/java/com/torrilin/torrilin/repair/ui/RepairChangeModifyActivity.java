/*
 * Form for creating or editing a repair device change. It shows the old and new device details
 * from a ChangeContent passed in the intent, and lets the user pick a new device through a search
 * screen. The form is submitted as either an add or an update. mChangeContent is the shared state:
 * initView loads it, onActivityResult writes the chosen device into it, and submitData copies the
 * fee and reason into it before sending. An empty change code marks a new record, which picks the
 * add call, the title and the button text.
 */
package com.torrilin.torrilin.repair.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solmeren.http.ApiCallHelper;
import com.solmeren.http.ApiCallback;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.element.PendingDeviceItem;
import com.torrilin.torrilin.repair.api.RepairModel;
import com.torrilin.torrilin.repair.dto.ChangeContent;
import com.torrilin.torrilin.util.StringUtils;
import com.torrilin.torrilin.widget.item.ItemLayout;

import io.reactivex.Observable;

import java.io.Serializable;

import javax.inject.Inject;

@Route(path = "/activity/repair/change/modify")
public class RepairChangeModifyActivity extends BaseActivity {
  /**
   * Request code for the device search, matched again in onActivityResult.
   */
  private static final int REPAIR_CHANGE_NEW_DEVICE = 100;
  @BindView(R.id.item_old_device_code)
  ItemLayout mItemOldDeviceCode;
  @BindView(R.id.item_old_device_model)
  ItemLayout mItemOldDeviceModel;
  @BindView(R.id.item_old_device_brand)
  ItemLayout mItemOldDeviceBrand;
  @BindView(R.id.item_old_device_shigh)
  ItemLayout mItemOldDeviceShigh;
  @BindView(R.id.item_old_device_inspection)
  ItemLayout mItemOldDeviceInspection;
  @BindView(R.id.item_new_device_code)
  ItemLayout mItemNewDeviceCode;
  @BindView(R.id.item_new_device_model)
  ItemLayout mItemNewDeviceModel;
  @BindView(R.id.item_new_device_brand)
  ItemLayout mItemNewDeviceBrand;
  @BindView(R.id.item_new_device_shigh)
  ItemLayout mItemNewDeviceShigh;
  @BindView(R.id.item_new_device_inspection)
  ItemLayout mItemNewDeviceInspection;
  @BindView(R.id.item_change_fee)
  ItemLayout mItemChangeFee;
  @BindView(R.id.et_remark)
  EditText mEtRemark;
  @BindView(R.id.btn_submit)
  Button mBtnSubmit;

  @Inject
  RepairModel mRepairModel;
  /**
   * Null until initView runs. After that it is never null, because a missing extra is replaced by
   * an empty ChangeContent.
   */
  ChangeContent mChangeContent;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_repair_change_modify;
  }

  @Override
  protected CharSequence getTitleName() {
    // Dereferences mChangeContent, so it relies on initView having set it. An empty change code
    // selects the new-record title.
    return TextUtils.isEmpty(mChangeContent.getChangeCode()) ? "新建维修换机" : "维修换机修改";
  }

  @Override
  protected void initInjector() {
    super.initInjector();
    getApiComponent().inject(this);
  }

  @Override
  protected void initView() {
    super.initView();
    // With no "changeContent" extra the form starts from an empty object and is treated as a new
    // record.
    mChangeContent = getIntent().getParcelableExtra("changeContent");
    if (mChangeContent == null) {
      mChangeContent = new ChangeContent();
    }
    mItemNewDeviceCode.setText(mChangeContent.getNewDevCode());
    mItemNewDeviceModel.setText(mChangeContent.getNewModel());
    mItemNewDeviceBrand.setText(mChangeContent.getNewBrand());
    mItemNewDeviceShigh.setText(mChangeContent.getNewShighName());
    mItemOldDeviceCode.setText(mChangeContent.getOldDevCode());
    mItemOldDeviceModel.setText(mChangeContent.getOldModel());
    mItemOldDeviceBrand.setText(mChangeContent.getOldBrand());
    mItemOldDeviceShigh.setText(mChangeContent.getOldShighName());
    mItemChangeFee.setText(mChangeContent.getChangeFee());
    mEtRemark.setText(mChangeContent.getChangeReason());

    // An existing record keeps the default title logic and relabels the submit button.
    if (!TextUtils.isEmpty(mChangeContent.getChangeCode())) {
      mBtnSubmit.setText(getString(R.string.resubmit));
    }
    // Marks the new device code as required, matching the first check in submitData.
    mItemNewDeviceCode.setLeftStarVisible(View.VISIBLE);
    mItemNewDeviceInspection.setVisibility(View.GONE);
    mItemOldDeviceInspection.setVisibility(View.GONE);
  }

  @OnClick(R.id.item_new_device_code)
  public void onSelectNewDevice(View view) {
    // Passes the current record to the search screen. The picked device comes back to
    // onActivityResult under REPAIR_CHANGE_NEW_DEVICE.
    navigator.navigateToSearchByKey(45, "repairChangeContent", mChangeContent, this, REPAIR_CHANGE_NEW_DEVICE);
  }

  @OnClick(R.id.btn_submit)
  public void onSubmitData(View view) {
    submitData();
  }

  public void submitData() {
    // Checks run in order and only the first missing field is shown. The new device is checked on
    // mChangeContent, not the displayed text, because only the picker sets it.
    if (TextUtils.isEmpty(mChangeContent.getNewDevCode())) {
      ToastUtil.show(this, mItemNewDeviceCode.getLeftText() + "必填");
    } else if (TextUtils.isEmpty(mItemChangeFee.getText())) {
      ToastUtil.show(this, mItemChangeFee.getLeftText() + "必填");
    } else if (TextUtils.isEmpty(mEtRemark.getText())) {
      ToastUtil.show(this, "换机原因必填");
    } else {
      // Fee and reason are copied from the form only once all checks pass.
      mChangeContent.setChangeFee(mItemChangeFee.getText());
      mChangeContent.setChangeReason(StringUtils.toString(mEtRemark.getText()));
      Observable<JsonResponse> observable;
      // The change code decides the call: empty means add, anything else means update.
      if (TextUtils.isEmpty(mChangeContent.getChangeCode())) {
        observable = mRepairModel.repairSwitchAdd(mChangeContent);
      } else {
        observable = mRepairModel.repairSwitchUpdate(mChangeContent);
      }

      ApiCallHelper.call(this, observable, bindToLifecycle(), true, new ApiCallback<JsonResponse>() {
        @Override
        public void onNetworkSuccess(JsonResponse jsonResponse) {
          onSuccessData(jsonResponse);
        }

        // A failed request leaves the form open with its entries unchanged.
        @Override
        public void onNetworkFailed(Throwable throwable) {

        }
      });
    }
  }

  private void onSuccessData(JsonResponse jsonResponse) {
    // Error code 0 closes the form and opens the change list; any other code leaves the form open.
    if (jsonResponse.getErrCode() == 0) {
      finish();
      navigator.navigateToRepairChangeList();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled result or any other request code is ignored.
    if (resultCode == RESULT_OK && requestCode == REPAIR_CHANGE_NEW_DEVICE) {
      Serializable obj = data.getSerializableExtra("device");
      // Only a PendingDeviceItem under "device" is used; anything else leaves the form unchanged.
      if (obj instanceof PendingDeviceItem) {
        PendingDeviceItem deviceItem = (PendingDeviceItem) obj;
        mItemNewDeviceCode.setText(deviceItem.getDeviceID());
        mItemNewDeviceModel.setText(deviceItem.getProductID());
        mItemNewDeviceBrand.setText(deviceItem.getBrandName());
        mItemNewDeviceShigh.setText(deviceItem.getShighName());
        mChangeContent.setNewDevCode(deviceItem.getDeviceID());
        mChangeContent.setNewModel(deviceItem.getProductID());
        mChangeContent.setNewBrand(deviceItem.getBrandName());
        // Both the shigh value and its display name are stored, but only the name is shown.
        mChangeContent.setNewShigh(deviceItem.getShigh());
        mChangeContent.setNewShighName(deviceItem.getShighName());
      }
    }
  }

  @OnClick(R.id.toolbar_back)
  public void onBackEvent(View view) {
    onBackPressed();
  }
}
