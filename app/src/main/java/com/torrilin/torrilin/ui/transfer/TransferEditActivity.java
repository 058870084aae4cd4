/*
 * Screen that creates a new transfer order between two stores, or edits an existing one. An empty
 * transferCode extra means a new order with one blank device row; otherwise the order is fetched
 * and its fields and rows are filled in. Device rows are held twice, index-aligned: as maps in
 * mDevicesData and as child views of layoutDevicesContainer. Store, category and height pickers
 * return through onActivityResult by request code, and row pickers use mSelectIndex. Submitting
 * runs validate and then uploadData; edit mode also offers withdrawing the order through
 * AlertUtils.undo.
 */
package com.torrilin.torrilin.ui.transfer;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.api.TransferApi;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.element.CommonEntity;
import com.torrilin.torrilin.entity.element.CommonMap;
import com.torrilin.torrilin.entity.element.Transfer;
import com.torrilin.torrilin.entity.element.TransferOutModelDetail;
import com.torrilin.torrilin.model.CommonModel;
import com.torrilin.torrilin.model.TransferModel;
import com.torrilin.torrilin.ui.main.UndoListener;
import com.torrilin.torrilin.ui.order.CommonDictionaryListActivity;
import com.torrilin.torrilin.util.AlertUtils;
import com.torrilin.torrilin.util.date.DateUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.item.ItemLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Desc: 新增调拨单
 *
 */
@Route(path = "/activity/transfer_add")
public class TransferEditActivity extends BaseActivity {
	@Inject
	TransferModel mTransferModel;
	@Inject
	CommonModel mCommonModel;
	@BindView(R.id.layout_main)
	LinearLayout layoutMain;
	@BindView(R.id.layout_store_out)
	ItemLayout layoutStoreOut;
	@BindView(R.id.layout_store_in)
	ItemLayout layoutStoreIn;
	@BindView(R.id.layout_transfer_date)
	ItemLayout layoutTransferDate;
	@BindView(R.id.layout_transfer_reason)
	ItemLayout layoutTransferReason;
	@BindView(R.id.layout_devices_container)
	LinearLayout layoutDevicesContainer;
	@BindView(R.id.btn_add_device)
	TextView btnAddDevice;
	@BindView(R.id.et_remark)
	EditText etRemark;

	private LayoutInflater mInflater;
	private ProgressDialog mProgressDialog;
	/**
	 * Row position of the last opened category or height picker; onActivityResult writes that
	 * picker's result into this row of mDevicesData.
	 */
	private int mSelectIndex;
	private TimePickerView mTimePicker;
	/**
	 * True when no transferCode was given; selects the single-button or two-button foot bar and
	 * whether allotCode is sent.
	 */
	private boolean mIsAdd;

	private String mTransferCode;

	//for commit
	private String mOldStoreCode;
	/**
	 * Incoming store code; the category and height pickers also receive it as storeCode.
	 */
	private String mStoreCode;
	/**
	 * Either formatted by the time picker as "yyyy-MM-dd HH:mm:ss" or copied from the fetched
	 * order.
	 */
	private String mTransferTime;
	/**
	 * Filled by validate from the views just before submitting, as mRemark is.
	 */
	private String mReason;
	private String mRemark;

	/**
	 * Keys of each row map. The maps are sent as they are inside serDevAllotOutModelDetail, so
	 * these strings are also the request's field names.
	 */
	private final String DEV_CATEGORY = "category";
	private final String DEV_CATEGORY_NAME = "categoryName";
	private final String DEV_NUMBER= "number";
	private final String DEV_HIGH = "shigh";
	private final String DEV_HIGH_NAME = "shighName";
	/**
	 * Request codes that tell onActivityResult which picker returned.
	 */
	private final int REQUEST_CODE_STORE_OUT = 1;
	private final int REQUEST_CODE_STORE_IN = 2;
	private final int REQUEST_CODE_DEV_CATEGORY = 3;
	private final int REQUEST_CODE_DEV_HIGH = 4;
	/**
	 * One map per device row, at the same index as its view in layoutDevicesContainer.
	 */
	private ArrayList<HashMap<String, String>> mDevicesData = new ArrayList<>();
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_transfer_edit;
	}

	@Override
	protected void initInjector() {
		getApiComponent().inject(this);
	}

	@Override
	protected CharSequence getTitleName() {
		return TextUtils.isEmpty(mTransferCode) ? "新建调拨单" : "修改调拨单";
	}

	@OnClick({R.id.layout_store_out, R.id.layout_store_in, R.id.layout_transfer_date, R.id.btn_add_device})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.layout_store_out:
				Intent intentOut = new Intent(this, CommonDictionaryListActivity.class);
				intentOut.putExtra("title", "选择门店");
				// Both store pickers use apiType 1. The incoming-store picker also passes the
				// outgoing code as filterCode, which is null before an outgoing store is chosen.
				intentOut.putExtra("apiType", 1);
				startActivityForResult(intentOut, REQUEST_CODE_STORE_OUT);
				break;
			case R.id.layout_store_in:
				Intent intentIn = new Intent(this, CommonDictionaryListActivity.class);
				intentIn.putExtra("title", "选择门店");
				intentIn.putExtra("apiType", 1);
				intentIn.putExtra("filterCode", mOldStoreCode);
				startActivityForResult(intentIn, REQUEST_CODE_STORE_IN);
				break;
			case R.id.layout_transfer_date:
				// The picker is built on first use and then reused. All six type flags are on,
				// matching the seconds-level format written into mTransferTime.
				if (mTimePicker == null) {
					mTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
						@Override
						public void onTimeSelect(Date date, View v) {
							mTransferTime = DateUtils.formatDateTime(date, "yyyy-MM-dd HH:mm:ss");
							layoutTransferDate.setText(mTransferTime);
						}
					}).setType(new boolean[]{true, true, true, true, true, true}).build();
				}
				mTimePicker.show();
				break;
			case R.id.btn_add_device:
				addDeviceNeed();
				break;
		}
	}

	@Override
	protected void initView() {
		// addDeviceNeedView and addFootBar inflate through mInflater, so it must be set before
		// they run.
		mInflater = LayoutInflater.from(this);
	}

	@Override
	protected void initData() {
		mTransferCode = getIntent().getStringExtra("transferCode");
		mIsAdd = TextUtils.isEmpty(mTransferCode);
		// In edit mode no row is added here; rows arrive later from onSuccess, and none exist if
		// the fetched order has no details.
		if(mIsAdd){
			addDeviceNeed();
		}else{
			requestData();
		}
		// The foot bar is added right away, so in edit mode it shows before the fetch completes.
		addFootBar();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results, and results without data or without a CommonEntity, are ignored.
		if (resultCode == RESULT_OK && data != null) {
			CommonEntity commonEntity = (CommonEntity) data.getSerializableExtra("data");
			if(commonEntity != null) {
				switch (requestCode) {
					case REQUEST_CODE_STORE_OUT:
						mOldStoreCode = commonEntity.getValue();
						layoutStoreOut.setText(commonEntity.getName());
						break;
					case REQUEST_CODE_STORE_IN:
						mStoreCode = commonEntity.getValue();
						layoutStoreIn.setText(commonEntity.getName());
						break;
					case REQUEST_CODE_DEV_CATEGORY:
						// A new category drops the row's height and clears its text. The height
						// picker queries by category, so the old height may not apply, and
						// reloadData only writes keys that are present, so it would not clear the
						// text.
						mDevicesData.get(mSelectIndex).put(DEV_CATEGORY, commonEntity.getValue());
						mDevicesData.get(mSelectIndex).put(DEV_CATEGORY_NAME, commonEntity.getName());
						mDevicesData.get(mSelectIndex).remove(DEV_HIGH);
						mDevicesData.get(mSelectIndex).remove(DEV_HIGH_NAME);
						((ItemLayout) layoutDevicesContainer.getChildAt(mSelectIndex).findViewById(R.id.layout_dev_height)).setText("");
						reloadData();
						break;
					case REQUEST_CODE_DEV_HIGH:
						mDevicesData.get(mSelectIndex).put(DEV_HIGH, commonEntity.getValue());
						mDevicesData.get(mSelectIndex).put(DEV_HIGH_NAME, commonEntity.getName());
						reloadData();
						break;
				}
			}
		}
	}

	/**
	 * Checks run in order and only the first failure is shown. For each row the check is only that
	 * the value is non-empty; the count is not checked as a number. When more than one row exists,
	 * each message is prefixed with the row number, e.g. the third row's empty count gives
	 * "第3个设备需求的 台量 不能为空".
	 */
	private boolean validate(){
		if(TextUtils.isEmpty(mOldStoreCode)){
			ToastUtil.show(this, "请选择调出门店");
			return false;
		}
		if (TextUtils.isEmpty(mStoreCode)) {
			ToastUtil.show(this, "请选择调入门店");
			return false;
		}
		if (TextUtils.isEmpty(mTransferTime)) {
			ToastUtil.show(this, "请填写调出时间");
			return false;
		}
		// The reason is read from its view here rather than kept in sync while typing.
		mReason = layoutTransferReason.getText();
		if (TextUtils.isEmpty(mReason)) {
			ToastUtil.show(this, "请填写调出原因");
			return false;
		}
		for(int i = 0; i < mDevicesData.size(); i++){
			String s = "";
			if(mDevicesData.size() == 1) {
				s = "";
			}else{
				s = String.format("第%d个设备需求的 ", i + 1);
			}
			HashMap<String, String> data = mDevicesData.get(i);
			if(TextUtils.isEmpty(data.get(DEV_CATEGORY))){
				ToastUtil.show(this, s + "设备类型 不能为空");
				return false;
			}
			if(TextUtils.isEmpty(data.get(DEV_CATEGORY_NAME))){
				ToastUtil.show(this, s + "设备类型名称 不能为空");
				return false;
			}
			if(TextUtils.isEmpty(data.get(DEV_HIGH))){
				ToastUtil.show(this, s + "平台高度 不能为空");
				return false;
			}
			if(TextUtils.isEmpty(data.get(DEV_HIGH_NAME))){
				ToastUtil.show(this, s + "平台高度名称 不能为空");
				return false;
			}
			if(TextUtils.isEmpty(data.get(DEV_NUMBER))){
				ToastUtil.show(this, s + "台量 不能为空");
				return false;
			}
		}
		// The remark is captured only after every check passes.
		mRemark = etRemark.getText().toString();
		return true;
	}

	/**
	 * Shows the blocking dialog, sends the order through mTransferModel.allot, and dismisses the
	 * dialog on response or error. Success closes the screen; a failure shows the server message
	 * when there is one.
	 */
	private void uploadData() {
		showDialog();
		HashMap<String, Object> mParams = new HashMap<>();
		mParams.put("oldStoreCode", mOldStoreCode);
		mParams.put("storeCode", mStoreCode);
		mParams.put("calloutTime", mTransferTime);
		mParams.put("reason", mReason);
		// A resubmit names the transfer it replaces.
		if (!mIsAdd) {
			mParams.put("allotCode", mTransferCode);
		}
		// remarks is left out of the request when empty.
		if(!TextUtils.isEmpty(mRemark)){
			mParams.put("remarks", mRemark);
		}
		// The row maps go in directly, so counts are sent as the strings typed, and a row holds
		// only the keys that have been set.
		mParams.put("serDevAllotOutModelDetail", mDevicesData);
		mTransferModel.allot(mParams)
				.compose(RxUtil.applySchedulers())
				.compose(bindToLifecycle())
				.subscribe(new Observer<JsonResponse>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(JsonResponse jsonResponse) {
						dismissDialog();
						if(jsonResponse != null){
							if(jsonResponse.isSuccess()){
								finish();
							}else {
								if(!TextUtils.isEmpty(jsonResponse.getMessage())){
									ToastUtil.show(TransferEditActivity.this, jsonResponse.getMessage());
								}
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						dismissDialog();
						ToastUtil.show(TransferEditActivity.this, e.getMessage());
					}

					@Override
					public void onComplete() {

					}
				});
	}

	/**
	 * Loads the order by code, unwrapping the response to a Transfer. Any failure shows a fixed
	 * toast and leaves the form empty.
	 */
	private void requestData() {
		TransferApi api = mTransferModel.getService();
		api.serDevAllotByCode(mTransferCode)
				.map(RxUtil.transformerJsonResponse())
				.compose(bindToLifecycle())
				.compose(RxUtil.applySchedulers())
				.subscribe(new Observer<Transfer>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(Transfer transfer) {
						onSuccess(transfer);
					}

					@Override
					public void onError(Throwable e) {
						ToastUtil.show(TransferEditActivity.this, "获取详情失败");
					}

					@Override
					public void onComplete() {

					}
				});
	}

	/**
	 * Copies the store codes and time into the commit fields, so a resubmit without changes still
	 * passes validate. The reason and remark go only to their views and are read back in validate.
	 * Each detail's map is added before its view, because addDeviceNeedView ends in reloadData,
	 * which reads the views at the same indices.
	 */
	private void onSuccess(Transfer transfer) {
		if(transfer != null){
			mOldStoreCode = transfer.getOldStoreCode();
			mStoreCode = transfer.getStoreCode();
			mTransferTime = transfer.getCalloutTime();
			layoutStoreOut.setText(transfer.getOldStoreName() == null ? "" : transfer.getOldStoreName());
			layoutStoreIn.setText(transfer.getStoreName() == null ? "" : transfer.getStoreName());
			layoutTransferDate.setText(transfer.getCalloutTime() == null ? "" : transfer.getCalloutTime());
			layoutTransferReason.setText(transfer.getReason() == null ? "" : transfer.getReason());
			etRemark.setText(transfer.getRemarks() == null ? "" : transfer.getRemarks());
			List<TransferOutModelDetail> detailList = transfer.getSerDevAllotOutModelDetail();
			if(detailList != null && detailList.size() > 0){
				for(int i = 0; i < detailList.size(); i++){
					TransferOutModelDetail detail = detailList.get(i);
					HashMap<String, String> hashMap = new HashMap<>();
					hashMap.put(DEV_CATEGORY, detail.getCategory());
					hashMap.put(DEV_CATEGORY_NAME, detail.getCategoryName());
					hashMap.put(DEV_NUMBER, detail.getNumber().toString());
					hashMap.put(DEV_HIGH, detail.getShigh());
					hashMap.put(DEV_HIGH_NAME, detail.getShighName());
					mDevicesData.add(hashMap);
					addDeviceNeedView();
				}
			}
		}
	}

	/**
	 * The dialog is created once and reused; it cannot be cancelled, so it stays up until the
	 * submit result dismisses it.
	 */
	private void showDialog() {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
		}
		mProgressDialog.setCancelable(false);
		mProgressDialog.setMessage("提交中...");
		mProgressDialog.show();
	}

	private void dismissDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	private void addDeviceNeed() {
		// The map is added before the view for the same reason as in onSuccess: reloadData walks
		// mDevicesData and expects a matching child at each index.
		mDevicesData.add(new HashMap<>());
		addDeviceNeedView();
	}

	/**
	 * Each handler looks up its row index at click time with indexOfChild and does not capture it.
	 * For example, after row 0 of three is deleted, the former row 2 correctly resolves to index
	 * 1.
	 */
	private void addDeviceNeedView() {
		View deviceNeedsView = mInflater.inflate(R.layout.add_device_item_transfer, null);
		ItemLayout layoutDevModel = (ItemLayout) deviceNeedsView.findViewById(R.id.layout_dev_model);
		ItemLayout layoutDevHeight = (ItemLayout) deviceNeedsView.findViewById(R.id.layout_dev_height);
		ItemLayout layoutDevCount = (ItemLayout) deviceNeedsView.findViewById(R.id.layout_dev_count);
		layoutDevCount.setInputTypeNumber();
		layoutDevModel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mSelectIndex = layoutDevicesContainer.indexOfChild(deviceNeedsView);
				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				hashMap.put("storeCode", mStoreCode);
				Intent intent = new Intent(TransferEditActivity.this, CommonDictionaryListActivity.class);
				intent.putExtra("title", "设备类型");
				intent.putExtra("apiType", 2);
				intent.putExtra("params", new CommonMap(hashMap));
				startActivityForResult(intent, REQUEST_CODE_DEV_CATEGORY);
			}
		});

		layoutDevHeight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mSelectIndex = layoutDevicesContainer.indexOfChild(deviceNeedsView);
				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				hashMap.put("storeCode", mStoreCode);
				// Passes the row's category code, which is null before a category is picked.
				hashMap.put("cotegoryCode", mDevicesData.get(mSelectIndex).get(DEV_CATEGORY));
				Intent intent = new Intent(TransferEditActivity.this, CommonDictionaryListActivity.class);
				intent.putExtra("title", "平台高度");
				intent.putExtra("apiType", 3);
				intent.putExtra("params", new CommonMap(hashMap));
				startActivityForResult(intent, REQUEST_CODE_DEV_HIGH);
			}
		});

		deviceNeedsView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The view and the map are removed at the same index to keep both lists aligned.
				// reloadData then renumbers the rows and disables delete if one row is left.
				int deleteIndex = layoutDevicesContainer.indexOfChild(deviceNeedsView);
				layoutDevicesContainer.removeViewAt(deleteIndex);
				mDevicesData.remove(deleteIndex);
				reloadData();
			}
		});

		EditText etCount = (EditText) layoutDevCount.findViewById(R.id.et_right);
		// Each row gets its own watcher, which keeps the row's count in mDevicesData as the text
		// changes.
		etCount.addTextChangedListener(new MyTextWatcher(DEV_NUMBER, deviceNeedsView));
		layoutDevicesContainer.addView(deviceNeedsView);
		reloadData();
	}

	/**
	 * Writes an EditText's current text into its row's map under key, finding the row by the
	 * view's current position in the container.
	 */
	class MyTextWatcher implements TextWatcher {
		private String key = "";
		private View deviceNeedsView;
		public MyTextWatcher(String key, View deviceNeedsView){
			this.key = key;
			this.deviceNeedsView = deviceNeedsView;
		}

		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			int index = layoutDevicesContainer.indexOfChild(deviceNeedsView);
			if(mDevicesData.size() > index){
				mDevicesData.get(index).put(key, editable.toString());
			}
		}
	}

	/**
	 * Renumbers each row title as i + 1 and enables delete only when more than one row exists.
	 * Text is written only for keys present in the map, so a missing key leaves the view's text as
	 * it was. The container must have at least as many children as mDevicesData has entries.
	 */
	private void reloadData(){
		for(int i = 0; i < mDevicesData.size(); i++){
			HashMap<String, String> data = mDevicesData.get(i);
			final View view = layoutDevicesContainer.getChildAt(i);
			((TextView) view.findViewById(R.id.tv_add_device_title)).setText(getString(R.string.device_exit, i + 1));
			if(mDevicesData.size() <= 1){
				view.findViewById(R.id.tv_delete).setEnabled(false);
			}else{
				view.findViewById(R.id.tv_delete).setEnabled(true);
			}
			if(data.containsKey(DEV_CATEGORY_NAME)){
				((ItemLayout) view.findViewById(R.id.layout_dev_model)).setText(mDevicesData.get(i).get(DEV_CATEGORY_NAME));
			}
			if(data.containsKey(DEV_NUMBER)){
				((ItemLayout) view.findViewById(R.id.layout_dev_count)).setText(mDevicesData.get(i).get(DEV_NUMBER));
			}
			if(data.containsKey(DEV_HIGH_NAME)){
				((ItemLayout) view.findViewById(R.id.layout_dev_height)).setText(mDevicesData.get(i).get(DEV_HIGH_NAME));
			}
		}
	}

	/**
	 * New orders get one submit button. Existing orders get a withdraw button and a resubmit
	 * button. Both submit paths run validate and then uploadData.
	 */
	private void addFootBar(){
		View footBar;
		if(mIsAdd) {
			footBar = mInflater.inflate(R.layout.layout_foot_bar_single, null);
			Button btnSubmit = (Button) footBar.findViewById(R.id.button);
			btnSubmit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(validate()){
						uploadData();
					}
				}
			});
		}else{
			footBar = mInflater.inflate(R.layout.layout_foot_bar_couple, null);
			Button btnNegative = (Button) footBar.findViewById(R.id.btn_negative);
			Button btnPositive = (Button) footBar.findViewById(R.id.btn_positive);
			btnNegative.setText("撤回");
			btnPositive.setText("重新提交");
			btnNegative.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The withdraw call gets mCommonModel and the order code. Success closes the
					// screen; failure does nothing here.
					AlertUtils.undo("是否撤回该单子?", TransferEditActivity.this, new UndoListener() {
						@Override
						public void undoSuccess() {
							finish();
						}

						@Override
						public void undoFailed() {

						}
					}, mCommonModel, mTransferCode);
				}
			});
			btnPositive.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(validate()){
						uploadData();
					}
				}
			});
		}
		// The bar is appended to layoutMain after the form's other views.
		layoutMain.addView(footBar);
	}

}
