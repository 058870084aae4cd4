/*
 * Shows and submits a repair-completion form: device details, fault classification, free-text
 * fault fields, a variable list of part rows and a picture grid. Once the view exists, loadData
 * fetches the saved record by repairCode and fills every section through onSuccessData. The host
 * sets flags and codes first, through loadDetail, initHandler, continueHandler and the setters,
 * and onViewCreated and onSuccessData later act on them. Dictionary and part choices come back
 * through RxBus events and setPart, written into the part row picked by selectIndex. submit and
 * resubmit validate the form, upload any local pictures and then post the whole form.
 */
package com.torrilin.torrilin.ui.bx.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.lzy.imagepicker.bean.ImageItem;
import com.zhihu.matisse.Matisse;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.PicGridAdapter;
import com.torrilin.torrilin.base.BaseFragment;
import com.torrilin.torrilin.common.event.CommonEvent;
import com.torrilin.torrilin.entity.element.BXWXResult;
import com.torrilin.torrilin.entity.element.CommonEntity;
import com.torrilin.torrilin.entity.element.PendingDeviceItem;
import com.torrilin.torrilin.entity.element.ZBBYPart;
import com.torrilin.torrilin.model.BXModel;
import com.torrilin.torrilin.model.UploadModel;
import com.torrilin.torrilin.ui.bx.BXHandlerActivity;
import com.torrilin.torrilin.ui.bx.HandlerListener;
import com.torrilin.torrilin.ui.manager.ScrolGridLayoutManager;
import com.torrilin.torrilin.util.PicClickHandler;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.divider.GridSpacingItemDecoration;
import com.torrilin.torrilin.widget.item.ItemLayout;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import top.zibin.luban.Luban;

/**
 * The form's data is spread over bound views, the parallel list mPartList and the picture list
 * imageItemList; submitInfo reads all three back when building the request.
 */
public class WxCompleteFragment extends BaseFragment {
    @Inject
    BXModel mBXModel;
    @Inject
    UploadModel mUploadModel;

    Unbinder unbinder;
	@BindView(R.id.wx_complete_layout)
	LinearLayout wxCompleteLayout;
	@BindView(R.id.layout_add_part_container)
	LinearLayout mLayoutAddPartContainer;
	@BindView(R.id.item_device_no)
	ItemLayout itemDeviceNo;//设备编号
	@BindView(R.id.item_model)
	ItemLayout itemModel;//设备型号
	@BindView(R.id.item_customer_name)
	ItemLayout itemCustomerName;//客户名称
	@BindView(R.id.item_order_no)
	ItemLayout itemOrderNo;//订单编号
	@BindView(R.id.item_device_hours)
	ItemLayout itemDeviceHours;//设备小时数
	@BindView(R.id.item_error_type)
	ItemLayout itemErrorType;//错误类别
	@BindView(R.id.item_error_property)
	ItemLayout itemErrorProperty;//故障性质
	@BindView(R.id.et_error_info)
	EditText etErrorInfo;//故障现象
	@BindView(R.id.et_error_reason)
	EditText etErrorReason;//故障原因
	@BindView(R.id.et_error_handler_result)
	EditText etErrorHandlerResult;//处理结果
	@BindView(R.id.error_info_star)
	TextView errorInfoStar;//故障现象
	@BindView(R.id.error_reason_star)
	TextView errorReasonStar;//故障原因
	@BindView(R.id.error_handler_star)
	TextView errorHandlerStar;//处理结果
	@BindView(R.id.button_add_part)
	TextView mButtonAddPart;
	@BindView(R.id.handler_layout)
	LinearLayout handlerLayout;
	@BindView(R.id.layout_error_info)
	LinearLayout layoutErrorInfo;
	@BindView(R.id.layout_error_reason)
	LinearLayout layoutErrorReason;
	@BindView(R.id.layout_handler_result)
	LinearLayout layoutHandlerResult;
	private TextView mTvStar;

	private BXWXResult bxWResult;
	private PendingDeviceItem deviceItem;


    private String mWarehouseCode;
	private String mStoreCode;
	private LayoutInflater mInflater;
	/**
	 * One map per part row, kept in the same order as the children of mLayoutAddPartContainer:
	 * entry i belongs to child view i. Each add or delete must change both together, or reloadData
	 * and the row listeners will read or write the wrong entry.
	 */
	private ArrayList<HashMap<String,Object>> mPartList = new ArrayList<>();
	private HandlerListener handlerListener;
	private String repairCode;
	private String mErrorTypeCode;
	private String mErrorPropertiesCode;
	private boolean isPrepared;
	private PicGridAdapter picGridAdapter;
	/**
	 * Pictures shown in the grid; the adapter gets this same list. mimeType "1" marks a server
	 * path; any other non-null value marks a local file still to upload.
	 */
	private List<ImageItem> imageItemList = new ArrayList<>();
	private RelativeLayout mPicTtitleLayout;
	private RecyclerView mPicRecyclerView;
	private View mFooterView;
	/**
	 * Passed to PicClickHandler and checked in onActivityResult for picked images.
	 */
	private final int REQUEST_CODE_CHOOSE = 2;
	List<Uri> mSelected;
	private ProgressDialog progressDialog;
	/**
	 * True puts the form in read-only mode. It must be set before onViewCreated for the initial
	 * layout to follow it.
	 */
	private boolean loadDetailFlag = false;
    private PendingDeviceItem mDevice;
    /**
     * Request code for the device search opened from the device row; its result sets mDevice and
     * the device and model rows.
     */
    private final int REQUEST_CODE_FACTORY = 1;
    private final int REQUEST_CODE_PART_DEVIDE = 4;

	/**
	 * Remembers an initHandler call made before the views were bound; onSuccessData then shows the
	 * handler layout and the picture footer.
	 */
	private boolean handlerLayoutVisible = false;
    /**
     * Remembers a continueHandler call made before the views were bound; onViewCreated then locks
     * the device row and onSuccessData keeps the handler layout visible.
     */
    private boolean continueHandlerFlag = false;

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_wx_complete;
	}

	@Override
	protected void initInjector() {
		getApiComponent().inject(this);
	}


	/**
	 * Chooses the endpoint in submitInfo: true for wxComplete, false for wxCompleteUpdate. submit
	 * and resubmit set it before each upload.
	 */
	private boolean isAdd = true;
	/**
	 * Returns a new fragment with no arguments; repairCode and the other inputs must be set
	 * through the setters before the view is created, since loadData reads repairCode at that
	 * point.
	 */
	public static WxCompleteFragment getInstance() {
		WxCompleteFragment fragment = new WxCompleteFragment();
		return fragment;
	}

	@Override
	protected void initView() {

	}

	/**
	 * Read-only mode. onViewClicked skips rows of TYPE_VIEW, so they no longer open pickers.
	 */
	private void changeToDetail() {
		itemDeviceNo.setTypeView(ItemLayout.TYPE_VIEW);
		itemModel.setTypeView(ItemLayout.TYPE_VIEW);
		itemCustomerName.setTypeView(ItemLayout.TYPE_VIEW);
		itemOrderNo.setTypeView(ItemLayout.TYPE_VIEW);
		itemDeviceHours.setTypeView(ItemLayout.TYPE_VIEW);
		itemErrorType.setTypeView(ItemLayout.TYPE_VIEW);
		itemErrorProperty.setTypeView(ItemLayout.TYPE_VIEW);
		etErrorInfo.setEnabled(false);
		etErrorReason.setEnabled(false);
		etErrorHandlerResult.setEnabled(false);
		errorInfoStar.setVisibility(View.INVISIBLE);
		errorReasonStar.setVisibility(View.INVISIBLE);
		errorHandlerStar.setVisibility(View.INVISIBLE);
		mButtonAddPart.setVisibility(View.GONE);
	}

	/**
	 * Turns the form back to edit mode. Model, customer name and order number are not touched, so
	 * they stay as they were.
	 */
	private void changeToUpdate() {
		itemDeviceNo.setTypeView(ItemLayout.TYPE_SELECT);
		itemDeviceHours.setTypeView(ItemLayout.TYPE_INPUT);
		itemErrorType.setTypeView(ItemLayout.TYPE_SELECT);
		itemErrorProperty.setTypeView(ItemLayout.TYPE_SELECT);
		etErrorInfo.setEnabled(true);
		etErrorReason.setEnabled(true);
		etErrorHandlerResult.setEnabled(true);
		errorInfoStar.setVisibility(View.VISIBLE);
		errorReasonStar.setVisibility(View.VISIBLE);
		errorHandlerStar.setVisibility(View.VISIBLE);
		mButtonAddPart.setVisibility(View.VISIBLE);
		// Existing part rows were built read-only and lack edit listeners, so they get them here.
		changePartViewToUpdate();
		// The adapter exists only if a picture footer was added; when onSuccessData hid the
		// handler layout there is none and this step is skipped.
		if (picGridAdapter != null){
			picGridAdapter.setmType("0");
			mTvStar.setVisibility(View.VISIBLE);
			picGridAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Each row opens its picker only when not in TYPE_VIEW. The string "42" or "41" passed with a
	 * dictionary list comes back as event.type in onAccountStateChange, which picks the field to
	 * fill.
	 */
	@OnClick({R.id.item_error_type,R.id.item_error_property,R.id.button_add_part,R.id.item_device_no})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.item_device_no:
				// TYPE_VIEW means read-only here; the picker is not opened.
				if (itemDeviceNo.getmType() != ItemLayout.TYPE_VIEW){
                    // The current warehouse code is passed as the filter; the choice returns to
                    // onActivityResult under REQUEST_CODE_FACTORY.
                    navigator.navigateToSearchByKey(43,"filterCode",mWarehouseCode,getActivity(),REQUEST_CODE_FACTORY);
				}
				break;
			case R.id.item_error_type:
				if (itemErrorType.getmType() != ItemLayout.TYPE_VIEW) {
					String title = "选择故障分类";
					String type = "ser_trouble_type";
					navigator.navigateToDictList(type,title, "42");
				}
				break;
			case R.id.item_error_property:
				if (itemErrorProperty.getmType() != ItemLayout.TYPE_VIEW) {
					String title = "选择故障属性";
					String type = "ser_trouble_properties";
					navigator.navigateToDictList(type,title, "41");
				}
				break;
			case R.id.button_add_part:
				// Adds an empty editable row; its map is empty until the user picks a part, type
				// and count.
				addPartView(0, null);
				break;
			default:
				break;
		}
	}

	/**
	 * Receives choices posted on RxBus while registered, from onViewCreated to onDestroyView.
	 * Types 42 and 41 fill the fault type and property; 44 writes the repair type into the part
	 * row at selectIndex.
	 */
	@Subscribe
	public void onAccountStateChange(CommonEvent event) {
		if (event == null){
			return;
		}
		// Events without a name or type are ignored, so a cleared choice never blanks a field.
		if (TextUtils.isEmpty(event.name) || TextUtils.isEmpty(event.type)) {
			return;
		}

		// event.type must be numeric text; Integer.parseInt throws NumberFormatException
		// otherwise.
		switch (Integer.parseInt(event.type)){
			case 42:
				mErrorTypeCode = event.code;
				itemErrorType.setText(event.name);
				break;
			case 41:
				mErrorPropertiesCode = event.code;
				itemErrorProperty.setText(event.name);
				break;
			case 44:
				// selectIndex was set by the repair-type click on that row just before the list
				// opened.
				HashMap<String, Object> partMap = mPartList.get(selectIndex);
				partMap.put("repairType", event.code);
				partMap.put("typeName", event.name);
				reloadData();
				break;
		}

	}

	/**
	 * Index of the part row whose name or repair type picker is open; setPart and event 44 write
	 * into mPartList at this index.
	 */
	private int selectIndex;
	private boolean adapterHasCreated = false;

	/**
	 * The type argument is not read. In edit mode the row gets delete, part and repair-type
	 * handlers plus a count watcher; in detail mode those are hidden and a name click opens the
	 * part's detail page. The map is added to mPartList before the view joins the container, and
	 * reloadData runs afterwards to renumber and refill every row.
	 */
	private void addPartView(int type, HashMap<String, Object> paramsMap) {
		final View partView = mInflater.inflate(R.layout.wx_part_item_view, null);
		TextView tvDelete = partView.findViewById(R.id.tv_delete);
		ItemLayout layoutName = partView.findViewById(R.id.layout_name);
		ItemLayout numEditLayout = partView.findViewById(R.id.layout_number);
		ItemLayout layoutWxType = partView.findViewById(R.id.layout_wx_type);
		
		// Rows restored from the server arrive with filled maps; a new row starts with an empty
		// map.
		if (paramsMap != null){
			mPartList.add(paramsMap);
		}else {
			mPartList.add(new HashMap<String, Object>());
		}
		
		// Edit behaviour is chosen once from the flag at creation; changePartViewToUpdate adds it
		// to existing rows later.
		if (!loadDetailFlag){
			tvDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The index is looked up at click time, not captured, so it stays right after
					// earlier rows are removed. Removing from both the container and mPartList at
					// the same index keeps them aligned; reloadData then renumbers the titles, so
					// with rows 1 to 3 deleting row 2 makes the old row 3 show as row 2.
					int deleteIndex = mLayoutAddPartContainer.indexOfChild(partView);
					mLayoutAddPartContainer.removeViewAt(deleteIndex);
					mPartList.remove(deleteIndex);
					reloadData();
				}
			});
			layoutName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The chosen part comes back through setPart, which writes into the row at
					// this index.
					selectIndex = mLayoutAddPartContainer.indexOfChild(partView);
                    navigator.navigateToSearch(12, "", getActivity(), REQUEST_CODE_PART_DEVIDE);
				}
			});
            layoutWxType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectIndex = mLayoutAddPartContainer.indexOfChild(partView);
                    String title = "请选择维修类型";
                    String type = "ser_repair_type";
                    navigator.navigateToDictList(type,title,"44");
                }
            });
			// The watcher writes the typed count into this row's map under "compCount", the key
			// submitInfo sends and valideField checks.
			numEditLayout.addTextChangedListener(new MyTextWatcher("compCount", partView));

			// Clears any click listener on the row container itself.
			partView.setOnClickListener(null);
		}else {
			// Detail mode: no delete, count and repair type read-only, and the name row is still
			// tappable for the part detail.
			tvDelete.setVisibility(View.GONE);
			layoutName.initView(ItemLayout.TYPE_SELECT_WITHOUT_STAR);
			layoutWxType.initView(ItemLayout.TYPE_VIEW);
			numEditLayout.initView(ItemLayout.TYPE_VIEW);
			layoutName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The map's "part" entry holds a CommonEntity whose name is the part code, set
					// in onSuccessData or setPart; that code opens the detail page.
					int index = mLayoutAddPartContainer.indexOfChild(partView);
					HashMap<String, Object> hashMap = mPartList.get(index);
					CommonEntity commonEntity = (CommonEntity) hashMap.get("part");

					navigator.navigateToZBBYPartDetail(commonEntity.getName());
				}
			});
		}
		
		// Added last, so the new view's index matches the map just appended to mPartList.
		mLayoutAddPartContainer.addView(partView);
		reloadData();
	}

	/**
	 * Gives every existing row the same listeners and input types as a new edit-mode row. Each
	 * call adds another count watcher to each row, and each writes the same text to the same key.
	 */
	private void changePartViewToUpdate() {

		for (int i = 0; i < mLayoutAddPartContainer.getChildCount(); i++) {
			final View partView = mLayoutAddPartContainer.getChildAt(i);
			TextView tvDelete = partView.findViewById(R.id.tv_delete);
			ItemLayout layoutName = partView.findViewById(R.id.layout_name);
			ItemLayout numEditLayout = partView.findViewById(R.id.layout_number);
			ItemLayout layoutWxType = partView.findViewById(R.id.layout_wx_type);
			tvDelete.setVisibility(View.VISIBLE);
			layoutName.setTypeView(ItemLayout.TYPE_SELECT);
			numEditLayout.setTypeView(ItemLayout.TYPE_INPUT);
			layoutWxType.setTypeView(ItemLayout.TYPE_SELECT);
			// Same delete logic as in addPartView: remove the view and the map at one index, then
			// renumber.
			tvDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					int deleteIndex = mLayoutAddPartContainer.indexOfChild(partView);
					mLayoutAddPartContainer.removeViewAt(deleteIndex);
					mPartList.remove(deleteIndex);
					reloadData();
				}
			});
			layoutName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					selectIndex = mLayoutAddPartContainer.indexOfChild(partView);
                    navigator.navigateToSearch(12, "", getActivity(), REQUEST_CODE_PART_DEVIDE);
				}
			});
            layoutWxType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectIndex = mLayoutAddPartContainer.indexOfChild(partView);
                    String title = "请选择维修类型";
                    String type = "ser_repair_type";
                    navigator.navigateToDictList(type,title,"44");
                }
            });
			// Rows restored in detail mode had no watcher, so count edits would not reach
			// mPartList without this.
			numEditLayout.addTextChangedListener(new MyTextWatcher("compCount", partView));
		}
	}

	/**
	 * Rewrites every row's title, part name, count and repair type from mPartList. It relies on
	 * the container having at least as many children as mPartList has entries; if not, getChildAt
	 * returns null and findViewById on it fails.
	 */
	private void reloadData() {
		for (int i = 0; i < mPartList.size(); i++) {
			HashMap<String, Object> hashMap = mPartList.get(i);
			String compCount = (String) hashMap.get("compCount");
			CommonEntity commonEntity = (CommonEntity) hashMap.get("part");
			String typeName = (String) hashMap.get("typeName");
			View childAt = mLayoutAddPartContainer.getChildAt(i);
			TextView tvTitle = childAt.findViewById(R.id.tv_add_device_title);
			// Titles are one-based: the first map gets "1", so row numbers follow list order after
			// any deletion.
			tvTitle.setText(getString(R.string.part_item_title,""+(i+1)));
			ItemLayout layoutName = childAt.findViewById(R.id.layout_name);
			layoutName.setText(commonEntity == null ? "" : commonEntity.getValue());
			ItemLayout layoutNumber = childAt.findViewById(R.id.layout_number);
			layoutNumber.setText(compCount ==null ? "" : compCount);
            ItemLayout layoutWxType = childAt.findViewById(R.id.layout_wx_type);
            layoutWxType.setText(TextUtils.isEmpty(typeName) ? "" : typeName);
		}
	}

	/**
	 * Copies edited text into the map of its own part row under the given key; the row index is
	 * found at each change, so it follows the row after deletions above it.
	 */
	class MyTextWatcher implements TextWatcher{
		private String key = "";
		private View partView;

		public MyTextWatcher(String key, View partView) {
			this.key = key;
			this.partView = partView;
		}

		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			int index = mLayoutAddPartContainer.indexOfChild(partView);
			// The size check guards against writing when the list is shorter than the resolved
			// index.
			if (mPartList.size()>index){
				HashMap<String, Object> hashMap = mPartList.get(index);
				hashMap.put(key, editable.toString());
			}
		}
	}

	/**
	 * The isPicEdit argument is not read; edit or detail mode comes from loadDetailFlag. Inflates
	 * the picture grid, four columns with 12 spacing, and appends it to the end of
	 * wxCompleteLayout, so it sits below the part rows. Each call adds one more footer and
	 * replaces picGridAdapter.
	 */
	private void addFooter(boolean isPicEdit) {
		mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.pic_grid_view, null, false);
		mPicRecyclerView = mFooterView.findViewById(R.id.pic_recycler_view);
		mPicTtitleLayout = mFooterView.findViewById(R.id.pic_title_layout);
		mTvStar = mFooterView.findViewById(R.id.tv_star);
		if (!loadDetailFlag){
			mTvStar.setVisibility(View.VISIBLE);
		}else {
			mTvStar.setVisibility(View.GONE);
		}
		// ScrolGridLayoutManager is a project class; the grid is given four columns, with matching
		// spacing for four in the decoration below.
		ScrolGridLayoutManager layoutManager = new ScrolGridLayoutManager(getActivity(),4);
		layoutManager.setSmoothScrollbarEnabled(true);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mPicRecyclerView.setLayoutManager(layoutManager);
		mPicRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4,12,true));
		mPicRecyclerView.setHasFixedSize(true);
		// The adapter is handed imageItemList itself, so later setNewData calls pass that same
		// list back.
		picGridAdapter = new PicGridAdapter(imageItemList);
		// Adapter type "1" is used in detail mode; changeToUpdate switches it to "0" and shows the
		// star again.
		if (loadDetailFlag){
			mTvStar.setVisibility(View.INVISIBLE);
			picGridAdapter.setmType("1");
		}
		mPicRecyclerView.setAdapter(picGridAdapter);
		mPicRecyclerView.setItemAnimator(new DefaultItemAnimator());

		picGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// PicClickHandler takes the position and current list and may start a picker with
				// REQUEST_CODE_CHOOSE, whose result arrives in onActivityResult.
				PicClickHandler.clickHandle(WxCompleteFragment.this,position,imageItemList,navigator,REQUEST_CODE_CHOOSE);
			}
		});
		picGridAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// The delete button removes the item at that position from the shared list; any
				// other child click behaves like an item click.
				if (view.getId() == R.id.bt_delete){
					imageItemList.remove(position);
					picGridAdapter.setNewData(imageItemList);
				}else {
					PicClickHandler.clickHandle(WxCompleteFragment.this,position,imageItemList,navigator,REQUEST_CODE_CHOOSE);
				}
			}
		});
		// Appended after the part container inside the same layout.
		wxCompleteLayout.addView(mFooterView);
	}

	/**
	 * Only RESULT_OK is handled; a cancelled picker changes nothing. Picked images are compressed
	 * off the main thread and appended; a device search result fills the device and model rows.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_CODE_CHOOSE) {
				mSelected = Matisse.obtainResult(data);
				final ArrayList<ImageItem> resultImages = new ArrayList<>();
				List<String> sourceFilePathList = Matisse.obtainPathResult(data);
				// An empty or missing path list ends here with no toast.
				if (sourceFilePathList == null || sourceFilePathList.size() < 1){
					return;
				}
				Flowable.just(sourceFilePathList)
						.observeOn(Schedulers.io())
						.map(new Function<List<String>, List<File>>() {
							@Override public List<File> apply(@NonNull List<String> list) throws Exception {
								// Paths whose files no longer exist are dropped before
								// compression, so Luban is not handed missing files.
								for (Iterator<String> iterator = list.iterator(); iterator.hasNext();){
									String next = iterator.next();
									if (!(new File(next).exists())){
										iterator.remove();
									}
								}
								// Luban compresses synchronously on the io thread; an exception
								// here goes to the error consumer and shows the compression-failed
								// toast.
								List<File> resultList = Luban.with(getActivity())
										.load(list)
										.get();
								return resultList;
							}
						})
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Consumer<List<File>>() {
							@Override public void accept(List<File> files) throws Exception {
								if (files != null && files.size() != 0){
									for (File f : files){
										ImageItem imageItem = new ImageItem();
										imageItem.path = f.getAbsolutePath();
										imageItem.name = f.getAbsolutePath();
										// Tagging with "2" marks each image as local, so
										// uploadFile will upload it before submitting.
										imageItem.mimeType = "2";
										resultImages.add(imageItem);
									}
									// New images are appended after those already shown; earlier
									// ones are kept.
									imageItemList.addAll(resultImages);
									picGridAdapter.setNewData(imageItemList);
								}else {
									ToastUtil.show(getActivity(), "图片压缩失败");
								}
							}
						}, new Consumer<Throwable>() {
							@Override public void accept(Throwable throwable) throws Exception {
								if (getActivity() != null) {
									ToastUtil.show(getActivity(), "图片压缩失败");
								}
							}
						});
			}else if (requestCode == REQUEST_CODE_FACTORY) {
                // The search screen returns the device as a Serializable extra named "device"; a
                // null extra leaves the rows unchanged.
                mDevice = (PendingDeviceItem) data.getSerializableExtra("device");
			    if (mDevice != null) {
                    itemDeviceNo.setText(mDevice.getDeviceID());
                    itemModel.setText(mDevice.getProductID());
                }
            }
		}
	}

	/**
	 * The listener is told success or failed after a submit; with none set, the result only closes
	 * the dialog.
	 */
	public void setHandlerListener(HandlerListener handlerListener) {
		this.handlerListener = handlerListener;
	};

	public void setRepairCode(String repairCode) {
		this.repairCode = repairCode;
	}

	public void setStoreCode(String storeCode) {
		this.mStoreCode = storeCode;
	}
    public void setWarehouseCode(String code) {
		this.mWarehouseCode = code;
	}

	/**
	 * Stores the code that submitInfo sends and shows the display name. The views must be bound,
	 * as itemErrorProperty is used without a null check.
	 */
	public void setErrorProperties(String code, String value) {
		mErrorPropertiesCode = code;
		itemErrorProperty.setText(value);
	}

	public void setErrorType(String code, String value) {
		mErrorTypeCode = code;
		itemErrorType.setText(value);
	}

	/**
	 * Needs bound views and a non-null device; it fills the four device rows but leaves the device
	 * hours untouched.
	 */
	public void setDevice(PendingDeviceItem device) {
        deviceItem = device;
		itemDeviceNo.setText(device.getDeviceID());
		itemModel.setText(device.getProductID());
		itemCustomerName.setText(device.getCustomerName());
		itemOrderNo.setText(device.getOrderCode());
	}

	/**
	 * Turns a chosen part into the row's CommonEntity, with the id as name and the display name as
	 * value, and copies the id to "compCode", the key valideField checks. It writes the row at
	 * selectIndex, so a part row must have opened the search first.
	 */
	public void setPart(ZBBYPart part) {
		CommonEntity commonEntity = new CommonEntity();
		commonEntity.setName(part.getId());
		commonEntity.setValue(part.getName());
		// mPartList.get throws IndexOutOfBoundsException if selectIndex no longer names a row.
		HashMap<String, Object> hashMap = mPartList.get(selectIndex);
		hashMap.put("part", commonEntity);
		hashMap.put("compCode",part.getId());
		reloadData();
	}

	/**
	 * Only sets the flag; to take effect it must be called before onViewCreated.
	 */
	public void loadDetail() {
		loadDetailFlag = true;
	}

	/**
	 * Passing false after the views exist switches the live form to edit mode; before that only
	 * the flag changes. Passing true never makes the form read-only.
	 */
	public void loadDetail(boolean loadDetailFlag) {
		this.loadDetailFlag = loadDetailFlag;
		if (!loadDetailFlag && itemDeviceNo != null){
			changeToUpdate();
		}
	}

    /**
     * With views bound, fills the device fields from the arguments, locks the device row and opens
     * the rest of the form for input. Before binding it only sets continueHandlerFlag and the
     * arguments are not kept; onSuccessData later fills those rows from the server record.
     */
    public void continueHandler(String devCode, String devType, String cusName, String orderCode) {
        if (itemDeviceNo != null) {
            itemDeviceNo.setTypeView(ItemLayout.TYPE_VIEW);
            itemDeviceNo.setText(devCode);
            itemModel.setText(devType);
            itemCustomerName.setText(cusName);
            itemOrderNo.setText(orderCode);
            itemDeviceHours.setTypeView(ItemLayout.TYPE_INPUT);
            itemErrorType.setTypeView(ItemLayout.TYPE_SELECT);
            itemErrorProperty.setTypeView(ItemLayout.TYPE_SELECT);
            etErrorInfo.setEnabled(true);
            etErrorReason.setEnabled(true);
            etErrorHandlerResult.setEnabled(true);
            errorInfoStar.setVisibility(View.VISIBLE);
            errorReasonStar.setVisibility(View.VISIBLE);
            errorHandlerStar.setVisibility(View.VISIBLE);
            mButtonAddPart.setVisibility(View.VISIBLE);
            handlerLayout.setVisibility(View.VISIBLE);
        }else {
            continueHandlerFlag = true;
        }
    }

    /**
     * Same as the four-argument form but keeps the device row's current text; resetting the type
     * view is followed by restoring that text. Unlike that form it does not show handlerLayout.
     */
    public void continueHandler() {
	    if (itemDeviceNo != null) {
            String text = itemDeviceNo.getText();
            itemDeviceNo.setTypeView(ItemLayout.TYPE_VIEW);
            itemDeviceNo.setText(text);
            itemDeviceHours.setTypeView(ItemLayout.TYPE_INPUT);
            itemErrorType.setTypeView(ItemLayout.TYPE_SELECT);
            itemErrorProperty.setTypeView(ItemLayout.TYPE_SELECT);
            etErrorInfo.setEnabled(true);
            etErrorReason.setEnabled(true);
            etErrorHandlerResult.setEnabled(true);
            errorInfoStar.setVisibility(View.VISIBLE);
            errorReasonStar.setVisibility(View.VISIBLE);
            errorHandlerStar.setVisibility(View.VISIBLE);
            mButtonAddPart.setVisibility(View.VISIBLE);
        }else {
            continueHandlerFlag = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here, right after the base class inflates the layout, makes the @BindView fields
        // usable from onViewCreated onward.
        unbinder = ButterKnife.bind(this, layoutView);
        return layoutView;
    }

    /**
     * Shows the handler section at once if bound; otherwise the flag makes onSuccessData show it
     * with the picture footer.
     */
    public void initHandler() {
    	if (handlerLayout != null){
            handlerLayout.setVisibility(View.VISIBLE);
        }else {
    		handlerLayoutVisible = true;
		}
	}

    /**
     * Flags set before creation are applied here, then the record is fetched. Registering with
     * RxBus first means dictionary choices reach onAccountStateChange.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RxBus.get().register(this);
        // Used by addPartView to inflate rows, so rows can only be added after this point.
        mInflater = getLayoutInflater();
        if (loadDetailFlag){
            mButtonAddPart.setVisibility(View.GONE);
            changeToDetail();
        }else if (continueHandlerFlag){
            itemDeviceNo.setTypeView(ItemLayout.TYPE_VIEW);
        }
        // loadData needs repairCode; it is read at this moment.
        loadData();
    }

	/**
	 * Fetches the saved completion record for repairCode, tied to the fragment lifecycle. A null
	 * result does nothing; an error still adds the picture footer so pictures can be picked for a
	 * new entry.
	 */
	private void loadData() {
		mBXModel.wxCompleteDetail(repairCode)
				.compose(bindToLifecycle())
				.compose(RxUtil.applySchedulers())
				.subscribe(new Observer<BXWXResult>() {
					@Override public void onSubscribe(Disposable d) {

					}

					@Override public void onNext(BXWXResult bxWResult) {
						if (bxWResult != null){
							onSuccessData(bxWResult);
						}
					}

					// The footer is the only setup done on failure; the handler layout's
					// visibility is left as it is.
					@Override public void onError(Throwable e) {
						addFooter(true);
					}

					@Override public void onComplete() {

					}
				});
	}

	/**
	 * Rebuilds the whole form from the server record. Part rows and pictures are cleared first so
	 * repeat loads do not pile up. Then one of three cases runs: a pending initHandler shows the
	 * section with server pictures tagged "1"; a record with repairType 1, no pictures and no
	 * continueHandler hides the section with no footer; otherwise it shows the section and adds
	 * the footer.
	 */
	private void onSuccessData(BXWXResult bxWResult) {
		this.bxWResult = bxWResult;
		// Views and maps are cleared together to keep the index pairing between container children
		// and mPartList.
		mLayoutAddPartContainer.removeAllViews();
		mPartList.clear();
		imageItemList.clear();
		itemDeviceNo.setText(bxWResult.getDevCode());
		itemModel.setText(bxWResult.getDevType());
		itemCustomerName.setText(bxWResult.getCustomerName());
		itemOrderNo.setText(bxWResult.getOrderCode());
		// A missing hour count shows an empty field, so valideField will demand one.
		if (bxWResult.getDevHour() != null) {
            itemDeviceHours.setText("" + bxWResult.getDevHour());
        }else {
		    itemDeviceHours.setText("");
        }
		// The codes are kept with the names, so a resubmission sends them back.
		setErrorType(bxWResult.getTroubleType() == null ? null : String.valueOf(bxWResult.getTroubleType()),
				bxWResult.getTroubleTypeName());
		setErrorProperties(bxWResult.getTroubleProperties(), bxWResult.getTroublePropertiesName());
		etErrorInfo.setText(bxWResult.getTroubleAppearance());
		etErrorReason.setText(bxWResult.getTroubleReason());
		etErrorHandlerResult.setText(bxWResult.getDealResult());
		// Each server part becomes a map under the same keys the editor writes, so submitInfo can
		// send it back. Rows are built through addPartView, which reads loadDetailFlag to pick
		// edit or detail mode.
		if (bxWResult.getCompList() != null && bxWResult.getCompList().size()>0){
			for (int i = 0; i < bxWResult.getCompList().size(); i++) {
				HashMap<String, Object> hashMap = new HashMap<>();
				CommonEntity commonEntity = new CommonEntity();
				hashMap.put("compCode",bxWResult.getCompList().get(i).getCompCode());
				hashMap.put("compCount", ""+bxWResult.getCompList().get(i).getCompCount());
                hashMap.put("typeName", bxWResult.getCompList().get(i).getRepairTypeName());
                hashMap.put("repairType", bxWResult.getCompList().get(i).getRepairType());
				commonEntity.setName(bxWResult.getCompList().get(i).getCompCode());
				commonEntity.setValue(bxWResult.getCompList().get(i).getCompName());
				hashMap.put("part", commonEntity);
				addPartView(0,hashMap);
			}
		}
		// handlerLayoutVisible comes from an initHandler call made before the views were bound.
		if (handlerLayoutVisible){
			handlerLayout.setVisibility(View.VISIBLE);
			addFooter(!loadDetailFlag);
			if (bxWResult.getFilePathList() != null && bxWResult.getFilePathList().length > 0){
				for (HashMap<String, String> filePathMap : bxWResult.getFilePathList()){
					ImageItem imageItem = new ImageItem();
					imageItem.path = filePathMap.get("absolutePath");
                    imageItem.name = filePathMap.get("relativePath");
                    // Server pictures are tagged "1", so uploadFile skips them and submitInfo
                    // sends their relative path, held in name.
                    imageItem.mimeType = "1";
                    imageItemList.add(imageItem);
				}
				picGridAdapter.setNewData(imageItemList);
			}
		}else if (bxWResult.getRepairType() != null && bxWResult.getRepairType() == 1 &&
                (bxWResult.getFilePathList() == null || bxWResult.getFilePathList().length < 1) && !continueHandlerFlag){
			// Example: repairType 1, no pictures and no pending continueHandler means the handler
			// section stays hidden and picGridAdapter is not created.
			handlerLayout.setVisibility(View.GONE);
		}else {
			// In this branch server pictures get no mimeType; uploadFile skips items whose
			// mimeType is null, so they are not uploaded again either.
			handlerLayout.setVisibility(View.VISIBLE);
			addFooter(loadDetailFlag ? false : true);
			if (bxWResult.getFilePathList() != null && bxWResult.getFilePathList().length > 0){
				for (HashMap<String, String> filePathMap : bxWResult.getFilePathList()){
					ImageItem imageItem = new ImageItem();
					imageItem.path = filePathMap.get("absolutePath");
					imageItem.name = filePathMap.get("relativePath");
					imageItemList.add(imageItem);
				}
				picGridAdapter.setNewData(imageItemList);
			}

		}

	}

	/**
	 * Unregisters from RxBus before the view goes, so no event reaches unbound views; unbinding
	 * after super clears the bound fields.
	 */
	@Override
	public void onDestroyView() {
		RxBus.get().unregister(this);
		super.onDestroyView();
		unbinder.unbind();
	}

	/**
	 * Uploads local pictures one by one, then submits only if all succeeded. Example: three local
	 * images with two successful responses leave the dialog dismissed and nothing submitted; three
	 * of three replace the local items with their server paths and call submitInfo.
	 */
	private void uploadFile(){
        final ArrayList<String> mLocalFilePaths = new ArrayList<>();
		final ArrayList<ImageItem> localFileList = new ArrayList<>();
		final ArrayList<ImageItem> uploadSuccessFileList = new ArrayList<>();
		// Only items with a non-null mimeType other than "1" are uploaded; both server-tagged and
		// untagged items stay as they are.
		for (ImageItem file : imageItemList){
			//非服务器url图片路径添加到上传图片路径集合
			if (file.mimeType != null && !file.mimeType.equals("1")) {
				mLocalFilePaths.add(file.path);
				localFileList.add(file);
            }
		}

		// With nothing to upload the form is posted at once.
		if (mLocalFilePaths == null || mLocalFilePaths.size() <= 0){
			submitInfo();
			return;
		}

		// flatMap runs the uploads concurrently, so successes may arrive in any order and are
		// appended in arrival order.
		Observable.fromArray(mLocalFilePaths.toArray()).flatMap(new Function<Object, ObservableSource<JsonResponse>>() {
			@Override public ObservableSource<JsonResponse> apply(Object o) throws Exception {
				return mUploadModel.uploadFile(o.toString(), "APP/WX");
			}
		}).compose(bindToLifecycle())
				.compose(RxUtil.applySchedulers())
				.subscribe(new Observer<JsonResponse>() {
					@Override public void onSubscribe(Disposable d) {

					}

					// Only a response with errCode 0 and data counts as a success; its "path"
					// becomes a server-tagged item. Any other response shows its message and
					// lowers the success count, which blocks submission in onComplete.
					@Override public void onNext(JsonResponse jsonResponse) {
						if (jsonResponse.getErrCode() == 0 && jsonResponse.getData() != null){
							LinkedTreeMap treeMap = (LinkedTreeMap) jsonResponse.getData();
							String path = (String) treeMap.get("path");
							ImageItem imageItem = new ImageItem();
							imageItem.path = path;
							imageItem.name = path;
							imageItem.mimeType = "1";
							uploadSuccessFileList.add(imageItem);
						}else {
							ToastUtil.show(getActivity(), jsonResponse.getMessage());
						}
					}

					// On a network error the dialog is closed and nothing is submitted; the local
					// pictures stay in the list for another try.
					@Override public void onError(Throwable e) {
						ToastUtil.show(getActivity(), "网络异常");
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
					}

					@Override public void onComplete() {
						// Counts must match exactly; one failed upload stops the whole submission.
						if (uploadSuccessFileList.size() == mLocalFilePaths.size()){
							imageItemList.removeAll(localFileList);
							imageItemList.addAll(uploadSuccessFileList);
                            submitInfo();
						}else {
							if (progressDialog != null && progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
						}
					}
				});
	}

	/**
	 * Builds the request from the bound views, the stored codes, mPartList and the picture names,
	 * then posts it to the add or update endpoint chosen by isAdd. It needs the host to be a
	 * BXHandlerActivity.
	 */
	public void submitInfo() {
		HashMap<String, Object> hashMap = new HashMap<>();
		hashMap.put("repairCode", repairCode);
		// A repair type of zero or less from the activity is sent as 3; for example 0 becomes 3,
		// while 2 is sent unchanged.
		int repairType = ((BXHandlerActivity) getActivity()).getmRepairType();
		if (repairType <= 0){
			repairType = 3;
		}
		hashMap.put("repairType", repairType);
		hashMap.put("devCode", itemDeviceNo.getText());
		hashMap.put("devType", itemModel.getText());
		hashMap.put("customerName", itemCustomerName.getText());
		hashMap.put("orderCode", itemOrderNo.getText());
		hashMap.put("devHour", itemDeviceHours.getText());
		hashMap.put("troubleType", mErrorTypeCode);
		hashMap.put("troubleProperties", mErrorPropertiesCode);
		hashMap.put("troubleAppearance", etErrorInfo.getEditableText().toString());
		hashMap.put("troubleReason",etErrorReason.getEditableText().toString());
		hashMap.put("dealResult", etErrorHandlerResult.getEditableText().toString());
		// The part maps are sent as they are, with keys "part", "compCode", "compCount",
		// "repairType" and "typeName"; with no rows the key is left out.
		if (mPartList != null && mPartList.size() > 0) {
			hashMap.put("compList", mPartList);
		}
		// Names are sent, not paths: for server pictures the name holds the relative path, and for
		// fresh uploads the returned path.
		ArrayList<String> mServerFilePaths = new ArrayList<>();
		for (ImageItem imageItem : imageItemList){
			mServerFilePaths.add(imageItem.name);
		}
		hashMap.put("filePath", mServerFilePaths.toArray());

        Observable<JsonResponse> observable = null;
        if (isAdd) {
            observable = mBXModel.wxComplete(hashMap);
        }else {
            observable = mBXModel.wxCompleteUpdate(hashMap);
        }

		observable.compose(RxUtil.applySchedulers())
				.compose(bindToLifecycle())
				.subscribe(new Observer<JsonResponse>() {
					@Override public void onSubscribe(Disposable d) {

					}

					@Override public void onNext(JsonResponse jsonResponse) {
						if (jsonResponse != null){
							// On success only the listener is told; no toast is shown.
							if (jsonResponse.getErrCode() == 0){//提交成功
							    if (handlerListener != null) {
							        handlerListener.success();
                                }
							}else {//提交失败
								// A failure without a message neither notifies the listener nor
								// shows a toast; in every case the dialog is closed below.
								if (!TextUtils.isEmpty(jsonResponse.getMessage())){
                                    if (handlerListener != null) {
                                        handlerListener.failed();
                                    }
                                    ToastUtil.show(getActivity(), jsonResponse.getMessage());
								}
							}
						}

						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
					}

					// Transport errors show the exception message and close the dialog, but the
					// listener is not told.
					@Override public void onError(Throwable e) {
						ToastUtil.show(getActivity(), e.getMessage());

						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
					}

					@Override public void onComplete() {

					}
				});
	}


	/**
	 * Sends as a new completion. Validation runs first; the progress dialog is made once, cannot
	 * be cancelled, and closes on every path that ends the upload and submit chain.
	 */
	public void submit() {
		isAdd = true;
		// If validation fails no dialog is shown and nothing is sent.
		if (valideField()){
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setCancelable(false);
                progressDialog.setTitle("正在提交中...");
            }
            progressDialog.show();
		    uploadFile();
        }
	}

    /**
     * Same flow as submit, but isAdd false makes submitInfo call the update endpoint.
     */
    public void resubmit() {
        isAdd = false;
        if (valideField()){
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setCancelable(false);
                progressDialog.setTitle("正在提交中...");
            }
            progressDialog.show();
            uploadFile();
        }
    }

	/**
	 * Checks required fields in a fixed order and toasts only the first one missing, returning
	 * false. Device hours, fault type and property, the three text fields and at least one picture
	 * are all required.
	 */
	private boolean valideField() {
		boolean valid = false;
		if (TextUtils.isEmpty(itemDeviceNo.getText())){
			ToastUtil.show(getActivity(), "出厂编号不能为空");
			return valid;
		}else if (TextUtils.isEmpty(itemCustomerName.getText())){
			ToastUtil.show(getActivity(), "客户名称不能为空");
			return valid;
		}else if (TextUtils.isEmpty(itemOrderNo.getText())){
			ToastUtil.show(getActivity(), "订单编号不能为空");
			return valid;
		}else if (TextUtils.isEmpty(itemDeviceHours.getText())){
			ToastUtil.show(getActivity(), "设备小时数不能为空");
			return valid;
		}else if (TextUtils.isEmpty(itemErrorType.getText())){
			ToastUtil.show(getActivity(), "故障类型不能为空");
			return valid;
		}else if (TextUtils.isEmpty(itemErrorProperty.getText())){
			ToastUtil.show(getActivity(), "故障性质不能为空");
			return valid;
		}else if (TextUtils.isEmpty(etErrorInfo.getText())){
			ToastUtil.show(getActivity(), "故障现象不能为空");
			return valid;
		}else if (TextUtils.isEmpty(etErrorReason.getText())){
			ToastUtil.show(getActivity(), "故障原因不能为空");
			return valid;
		}else if (TextUtils.isEmpty(etErrorHandlerResult.getText())){
			ToastUtil.show(getActivity(), "处理结果不能为空");
			return valid;
		}else if (imageItemList == null || imageItemList.size() < 1){
			ToastUtil.show(getActivity(), "图片不能为空");
			return valid;
		}else {
			// Only the last part row is checked; for example, with three rows only row three must
			// have compCode, compCount and repairType. With no rows the form passes.
			if (mPartList != null && mPartList.size() > 0){
				// Each value must be present and non-empty as text, so a count of "0" passes.
				HashMap<String, Object> hashMap = mPartList.get(mPartList.size() - 1);
				if (hashMap.get("compCode") == null || TextUtils.isEmpty(hashMap.get("compCode").toString())){
					ToastUtil.show(getActivity(), "配件不能为空");
					return valid;
				}
				if (hashMap.get("compCount") == null || TextUtils.isEmpty(hashMap.get("compCount").toString())){
					ToastUtil.show(getActivity(), "配件数量不能为空");
					return valid;
				}
				if (hashMap.get("repairType") == null || TextUtils.isEmpty(hashMap.get("repairType").toString())){
					ToastUtil.show(getActivity(), "配件类型不能为空");
					return valid;
				}
			}
            valid = true;
		}
		return valid;
	}

}
