/*
 * Lists the devices returned for one device type id and lets the user pick up to a set number of
 * them, then submits the picks. The intent supplies the type id, a load or unload mode (the "type"
 * extra) and the cap; the mode is passed to the fetch and picks the search screen. Picks come from
 * three paths, all writing to mSelectedDevList: tapping rows, a search-result bus event that
 * replaces the selection, and a scan event. A scan is validated by mStockModel, and on success the
 * list is reloaded for the returned devCode. Because isScan is then set, that load result is added
 * to the selection and submitted, and the screen closes when the server answers with errCode 0.
 */
package com.torrilin.torrilin.ui.devices;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.kennyc.view.MultiStateView;
import com.solmeren.base.bus.BusEvent;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.style.dialog.CustomDialogBuilder;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.enterexit.SelectHandlerDevListAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.model.DevEnterModel;
import com.torrilin.torrilin.model.StockModel;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.divider.DividerGridItemDecoration;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@Route(path = "/activity/select_handler_dev_list")
public class HandlerDevListActivity extends BaseActivity {

  @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
  @BindView(R.id.multi_state_view) MultiStateView mMultiStateView;
  @BindView(R.id.tv_confirm) TextView mTextView;

  @Inject DevEnterModel mDevEnterModel;
  @Inject StockModel mStockModel;

  private SelectHandlerDevListAdapter mAdapter;

  /**
   * Sent as "id" on submit and passed to the fetch, scan validation and search; when it is empty,
   * loadData sends no request at all.
   */
  private String addDevTypeId;
  /**
   * Read from "maxNum" with default 1; it caps row taps, gates the scan button and limits
   * addScannedDevices.
   */
  private int maxChoice;
  /**
   * Values of the "type" extra; initData treats a missing extra as load, and any other value skips
   * adapter setup and loading.
   */
  private final int REQUEST_CODE_LOAD = 1;
  private final int REQUEST_CODE_UNLOAD = 2;

  /**
   * Passed straight to selectHandlerDev, so the server sees the same mode the screen was opened
   * with.
   */
  private int mRequestCode;
  /**
   * Backing list handed to the adapter; onSuccessData appends to it in place and then notifies the
   * adapter, so new rows appear without creating a new adapter.
   */
  private List<HandlerDeviceModel> mDevList = new ArrayList<>();
  /**
   * Shared by the row taps, the scan path, the search event and onSubmit; onSubmit sends it whole
   * as "devices".
   */
  private List<HandlerDeviceModel> mSelectedDevList = new ArrayList<>();

  /**
   * Set when a scan event arrives, and this class never clears it. From then on, every load result
   * is added to the selection, once per device and up to maxChoice, and submitted.
   */
  boolean isScan = false;

  @Override protected CharSequence getTitleName() {
    return "可选择设备列表";
  }

  @Override protected void initInjector() {
    getApiComponent().inject(this);
  }

  @Override protected int getLayoutResId() {
    return R.layout.activity_select_device;
  }

  @Override protected void initView() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.addItemDecoration(new DividerGridItemDecoration(this));
  }

  /**
   * With a null intent nothing is read, no adapter is created and no click listener is attached.
   * Both mode branches do the same thing: they bind an adapter over mDevList and fetch with an
   * empty search key.
   */
  @Override protected void initData() {
    if (getIntent() != null) {
      addDevTypeId = getIntent().getStringExtra("addDevTypeId");
      mRequestCode = getIntent().getIntExtra("type", REQUEST_CODE_LOAD);
      maxChoice = getIntent().getIntExtra("maxNum", 1);
      switch (mRequestCode) {
        case REQUEST_CODE_LOAD:
          mAdapter = new SelectHandlerDevListAdapter(mDevList);
          mRecyclerView.setAdapter(mAdapter);
          loadData();
          break;
        case REQUEST_CODE_UNLOAD:
          mAdapter = new SelectHandlerDevListAdapter(mDevList);
          mRecyclerView.setAdapter(mAdapter);
          loadData();
          break;
        default:
          break;
      }

      // Tapping a row toggles it. For example, with maxChoice 2 and two rows already picked, a
      // third tap only shows a toast, while tapping a picked row unpicks it and frees a slot.
      mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
        @Override
        public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
          HandlerDeviceModel item = mAdapter.getItem(position);
          ImageView ivSelected = (ImageView) view.findViewById(R.id.iv_choice);

          switch (view.getId()) {
            case R.id.layout:
              // contains and remove compare by reference because HandlerDeviceModel does not
              // override equals; the scan path instead matches on devCode through isSelected.
              if (!mSelectedDevList.contains(item)) {
                if (mSelectedDevList.size() >= maxChoice) {
                  ToastUtil.show(HandlerDevListActivity.this, "已选需要的" + maxChoice + "台设备");
                } else {
                  // The icon on the tapped view is switched directly, and the adapter is told
                  // about the change separately through addSelectedData or removeSelectedData.
                  ivSelected.setImageResource(R.mipmap.btn_selected);
                  mSelectedDevList.add(item);
                  mAdapter.addSelectedData(item);
                }
              } else {
                ivSelected.setImageResource(R.mipmap.btn_normal);
                mSelectedDevList.remove(item);
                mAdapter.removeSelectedData(item);
              }
              break;
            default:
              break;
          }
        }
      });
    }
  }

  @OnClick({ R.id.tv_confirm, R.id.toolbar_back, R.id.iv_scan, R.id.iv_search })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_confirm:
        onSubmit();
        break;
      case R.id.toolbar_back:
        finish();
        break;
      case R.id.iv_scan:
        // Scanning is refused once the cap is reached, because scan results are added to the
        // selection and submitted without further confirmation.
        if (mSelectedDevList.size() >= maxChoice){
          ToastUtil.show(HandlerDevListActivity.this, "已选需要的" + maxChoice + "台设备");
        }else {
          // The same 16 is passed to mStockModel.validateSelfIdentity when the scan result comes
          // back.
          int enterType = 16;
          navigator.navigateToQRScan(enterType);
        }
        break;
      case R.id.iv_search:
        switch (mRequestCode) {
          case REQUEST_CODE_LOAD:
            navigator.navigateToSearchByKey(57
                , "addDevTypeId", addDevTypeId);
            break;
          case REQUEST_CODE_UNLOAD:
            navigator.navigateToSearchByKey(58
                , "addDevTypeId", addDevTypeId);
            break;
          default:
            break;
        }
        break;
      default:
        break;
    }
  }

  /**
   * An empty searchKey fetches the full list for the type. A non-empty key fetches only matches,
   * and a null reply then shows a type-mismatch alert instead of the empty state. The two mode
   * branches differ only in the mode value that was already passed in.
   */
  private void loadData(String searchKey) {
    if (!TextUtils.isEmpty(addDevTypeId)) {
      switch (mRequestCode) {
        case REQUEST_CODE_LOAD:
          mDevEnterModel.selectHandlerDev(addDevTypeId, mRequestCode, searchKey)
              .compose(bindToLifecycle())
              .compose(RxUtil.applySchedulers())
              .subscribe(new Observer<List<HandlerDeviceModel>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override public void onNext(List<HandlerDeviceModel> devList) {
                  // The content state is set before the null check, and the empty-state or alert
                  // branches below override it.
                  mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                  if (devList != null){
                    // A non-null but empty list still reaches onSuccessData, which shows its
                    // prompt and appends nothing. On the scan path addScannedDevices then adds
                    // nothing, and onSubmit toasts if the selection is still empty.
                    onSuccessData(devList);
                    if (isScan){
                      addScannedDevices(devList);
                      onSubmit();
                    }
                  }else {
                    if (TextUtils.isEmpty(searchKey)){
                      mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    }else {
                      showAlert("错误","自编号不符合类型");
                    }
                  }

                }

                // On error the view switches to the error state; nothing here retries, and isScan
                // keeps its value.
                @Override public void onError(Throwable e) {
                  mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                  e.printStackTrace();
                }

                @Override public void onComplete() {
                }
              });
          break;
        case REQUEST_CODE_UNLOAD:
          mDevEnterModel.selectHandlerDev(addDevTypeId, mRequestCode, searchKey)
              .compose(bindToLifecycle())
              .compose(RxUtil.applySchedulers())
              .subscribe(new Observer<List<HandlerDeviceModel>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override public void onNext(List<HandlerDeviceModel> devList) {
                  mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                  if (devList != null){
                    onSuccessData(devList);
                    // Same scan handling as the load branch: add the returned devices and submit.
                    if (isScan){
                      addScannedDevices(devList);
                      onSubmit();
                    }
                  }else {
                    if (TextUtils.isEmpty(searchKey)){
                      mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    }else {
                      showAlert("错误","自编号不符合类型");
                    }
                  }
                }

                @Override public void onError(Throwable e) {
                  mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                  e.printStackTrace();
                }

                @Override public void onComplete() {
                }
              });
          break;
        default:
          break;
      }
    }
  }

  /**
   * Initial load with no search key.
   */
  private void loadData(){
    loadData("");
  }

  /**
   * Stops at maxChoice and skips devCodes that are already picked. For example, with maxChoice 2,
   * A already picked and a result of [A, B, C], A is skipped, B is added, and the loop ends before
   * C. Only mSelectedDevList changes here; the callers call onSubmit right after.
   */
  private void addScannedDevices(List<HandlerDeviceModel> devList) {
    for (HandlerDeviceModel dev : devList) {
      if (mSelectedDevList.size() >= maxChoice) {
        break;
      }
      if (!isSelected(dev.getDevCode())) {
        mSelectedDevList.add(dev);
      }
    }
  }

  /**
   * TextUtils.equals treats two null codes as equal, so one device with a null devCode blocks any
   * other null-coded device.
   */
  private boolean isSelected(String devCode) {
    for (HandlerDeviceModel selected : mSelectedDevList) {
      if (TextUtils.equals(selected.getDevCode(), devCode)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Rows are appended, not replaced, so each successful load adds to the rows shown by earlier
   * loads.
   */
  private void onSuccessData(List<HandlerDeviceModel> deviceList) {
    if (deviceList == null || deviceList.size() == 0) {
      showAlert("提示", "请先前往进退场单操作匹配设备！");
      return;
    }

    mDevList.addAll(deviceList);
    mAdapter.notifyDataSetChanged();
  }

  /**
   * With an empty selection it only shows a toast and sends no request. A failed request shows the
   * throwable's message, and the screen stays open.
   */
  private void onSubmit() {
    if (mSelectedDevList == null || mSelectedDevList.size() == 0) {
      ToastUtil.show(this, "请选择设备");
      return;
    }

    HashMap<String, Object> paramsMap = new HashMap<>();
    paramsMap.put("id", addDevTypeId);
    paramsMap.put("devices", mSelectedDevList);
    mDevEnterModel.saveSelectHandlerDevice(paramsMap).compose(RxUtil.applySchedulers())
        .compose(bindToLifecycle())
        .subscribe(new Observer<JsonResponse>() {
          @Override
          public void onSubscribe(Disposable d) {
          }

          @Override
          public void onNext(JsonResponse jsonResponse) {
            onSubmitted(jsonResponse);
          }

          @Override public void onError(Throwable e) {
            ToastUtil.show(HandlerDevListActivity.this, e.getMessage());
          }

          @Override public void onComplete() {

          }
        });
  }

  /**
   * An RxBus subscriber for a device picked on the search screen. It replaces the whole selection
   * with that one device, without checking maxChoice, and hands the full list to the adapter
   * before redrawing.
   */
  @Subscribe
  public void onSearchEnterEvent(HandlerDeviceModel item) {
    mSelectedDevList.clear();
    mSelectedDevList.add(item);
    mAdapter.setSelectedData(mSelectedDevList);
    mAdapter.notifyDataSetChanged();
  }

  /**
   * A null response does nothing: no toast and no close.
   */
  private void onSubmitted(JsonResponse jsonResponse) {
    // The screen closes only on errCode 0. Any other code leaves it open with the server's
    // message.
    if (jsonResponse != null && jsonResponse.getErrCode() == 0){
      finish();
    } else if (jsonResponse != null) {
      ToastUtil.show(this, jsonResponse.getMessage());
    }
  }

  /**
   * The base handler runs first. Only "eventScan" events with non-null data are handled, and
   * isScan is set before validation starts so the reload that follows auto-submits.
   */
  @Override
  public void onBusSubscribe(BusEvent event) {
    super.onBusSubscribe(event);
    if ("eventScan".equals(event.tag) && event.data != null) {
      isScan = true;
      validateSelfIdentity(event.data.toString());
    }
  }

  /**
   * identity is the response's "devCode" value, or "" when the map or that entry is missing or
   * empty. On success an empty identity makes loadData fetch the unfiltered list, and the scan
   * path then picks from that whole result.
   */
  private void validateSelfIdentity(String result) {
    mStockModel.validateSelfIdentity(16
        , result, addDevTypeId)
        .compose(bindToLifecycle())
        .compose(RxUtil.applySchedulers())
        .subscribe(new Observer<JsonResponse<Map<String, String>>>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(JsonResponse<Map<String, String>> mapJsonResponse) {
            if (mapJsonResponse != null) {
              Map<String, String> kv = mapJsonResponse.getData();
              String identity = "";
              if (kv != null && !TextUtils.isEmpty(kv.get("devCode"))) {
                identity = kv.get("devCode");
              }
              if (mapJsonResponse.isSuccess()) {
                loadData(identity);
              }else {
                // Error code 30002 gets a plain alert; any other failure gets a prompt that can
                // open the device details for identity.
                if (30002 == mapJsonResponse.getErrCode()){
                  showAlert("识别失败",mapJsonResponse.getMessage());
                }else {
                  showPrompt("不符合要求", mapJsonResponse.getMessage(), identity);
                }
              }
            }
          }

          // A network failure asks the user to scan again; isScan stays true.
          @Override
          public void onError(Throwable e) {
            e.printStackTrace();
            showAlert("匹配失败","网络请求失败，请重新扫码！");
          }

          @Override
          public void onComplete() {

          }
        });
  }

  /**
   * The dialog is created before the buttons are set so that both click listeners can capture it
   * and dismiss it.
   */
  private void showPrompt(String title, String message, final String identity) {
    CustomDialogBuilder builder = new CustomDialogBuilder(this);
    builder.initView(R.layout.dialog_device_scan_exception);
    builder.setContent(title, message);
    final AlertDialog dialog = builder.create();
    builder.setNegative("关闭", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    builder.setPositive("前往查看", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        // identity may be "" here when the response carried no devCode.
        navigator.navigateToDeviceInfo(null, identity);
      }
    });
    dialog.show();
  }

  /**
   * Uses the same layout as showPrompt, but shows only the close button.
   */
  private void showAlert(String title, String message) {
    CustomDialogBuilder builder = new CustomDialogBuilder(this);
    builder.initView(R.layout.dialog_device_scan_exception);
    builder.setContent(title, message);
    final AlertDialog dialog = builder.create();
    builder.setNegative("关闭", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    builder.setPositiveVisiable(false);
    dialog.show();
  }
}
