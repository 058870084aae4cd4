/*
 * Lets a user fill in or view the check record for one device on a repair change order, either the
 * outgoing device or the incoming one, as set by the "changeType" intent extra. initView reads the
 * extras, takes that device from the order detail and calls loadData. If a check is already saved,
 * loadData fetches it and shows it read-only, with an optional switch to edit mode; otherwise it
 * fetches the blank check items. Answers are written into the shared mCheckContents list by
 * per-row click listeners, and photos live in mImageItemList, which the grid adapter also holds.
 * Saving validates the form, uploads new local photos, and posts the check only after that upload
 * stream completes.
 */
package com.torrilin.torrilin.repair.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.ihidea.multilinechooselib.MultiLineChooseLayout;
import com.lzy.imagepicker.bean.ImageItem;
import com.zhihu.matisse.Matisse;
import com.solmeren.base.bus.BusEvent;
import com.solmeren.base.bus.BusManager;
import com.solmeren.http.ApiCallHelper;
import com.solmeren.http.ApiCallback;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.PicGridAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.FilePath;
import com.torrilin.torrilin.entity.element.CommonEntity;
import com.torrilin.torrilin.model.UploadModel;
import com.torrilin.torrilin.repair.adapter.RepairCheckGridVewAdapter;
import com.torrilin.torrilin.repair.api.RepairModel;
import com.torrilin.torrilin.repair.dto.ChangeCheckContent;
import com.torrilin.torrilin.repair.dto.ChangeDevice;
import com.torrilin.torrilin.repair.dto.ChangeMachineDetail;
import com.torrilin.torrilin.repair.dto.RepairChangeOrderDetail;
import com.torrilin.torrilin.ui.manager.ScrolGridLayoutManager;
import com.torrilin.torrilin.ui.stock.ZnGridView;
import com.torrilin.torrilin.util.StringUtils;
import com.torrilin.torrilin.util.ZhiHuImageUtils;
import com.torrilin.torrilin.util.date.DateUtils;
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
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import top.zibin.luban.Luban;

/**
 * mRepairModel and mUploadModel are filled by initInjector and must be set before initView calls
 * loadData, which uses mRepairModel at once.
 */
@Route(path = "/activity/repair/change/check")
public class RepairChangeCheckActivity extends BaseActivity {

    @BindView(R.id.item_repair_device_change_date)
    ItemLayout mItemRepairDeviceChangeDate;
    @BindView(R.id.item_repair_device_rent_date)
    ItemLayout mItemRepairDeviceRentDate;
    @BindView(R.id.item_repair_device_hour)
    ItemLayout mItemRepairDeviceHour;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.item_repair_device_code)
    ItemLayout mItemRepairDeviceCode;
    @BindView(R.id.item_repair_device_model)
    ItemLayout mItemRepairDeviceModel;
    @BindView(R.id.layout_repair_device_check)
    LinearLayout mLayoutRepairDeviceCheck;
    @BindView(R.id.btn_check_modify)
    Button mBtnModify;
    @BindView(R.id.btn_check_save)
    Button mBtnSave;
    @BindView(R.id.item_label_upload_image)
    ItemLayout mItemLabelUploadImage;
    @BindView(R.id.layout_image_grid)
    RelativeLayout mLayoutImageGrid;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerPicView;

    /**
     * These two values are the only ones the "changeType" extra is checked against; the chosen
     * value is also sent as the check type and carried as the bus event payload after a save.
     */
    public static final int CHANGE_TYPE_OLD_DEVICE = 0;
    public static final int CHANGE_TYPE_NEW_DEVICE = 1;
    /**
     * Compared with the device's check status; a match means a check is already saved, so the
     * screen loads its detail instead of a blank form.
     */
    public static final String CHANGE_STATUS_COMPLETED = "1";

    /**
     * Set to -1 when the extra is absent, so neither device branch below applies and mChangeDevice
     * stays null.
     */
    private int mChangeType;
    private ChangeDevice mChangeDevice;
    /**
     * Holds the very objects the row listeners update through setValue, and is sent as the check
     * list on save; it stays null while a saved check is shown read-only, so save validation then
     * skips it.
     */
    private List<ChangeCheckContent> mCheckContents;
    private RepairChangeOrderDetail mOrderDetail;
    /**
     * Only decides whether the modify button appears once a saved check has loaded.
     */
    private boolean isHandleModify;
    /**
     * Last loaded saved check; onCheckModify renders it again in edit mode.
     */
    private ChangeMachineDetail mMachineDetail;

    private List<MultiLineChooseLayout> mChooseLayouts;
    /**
     * Backing list given to the grid adapter; it mixes saved images, whose path starts with "http"
     * and whose name is the server-relative path, with compressed local files. pickerImage keeps
     * its size at 9 or below.
     */
    private ArrayList<ImageItem> mImageItemList = new ArrayList<>();
    /**
     * Rebuilt on every upload from the names of saved images plus the paths the upload returns,
     * then sent as the check's file paths.
     */
    private ArrayList<String> mServerFilePaths;
    private PicGridAdapter mPicGridAdapter;

    @Inject
    RepairModel mRepairModel;
    @Inject
    UploadModel mUploadModel;

    /**
     * Created in uploadFile and dismissed by whichever upload or save callback ends the flow.
     */
    ProgressDialog mProgressDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_repair_change_check;
    }

    @Override
    protected CharSequence getTitleName() {
        return "验机";
    }

    @Override
    protected void initInjector() {
        super.initInjector();
        getApiComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();

        Intent intent = getIntent();
        // -1 is the fallback when the extra is missing.
        mChangeType = intent.getIntExtra("changeType", -1);
        mOrderDetail = intent.getParcelableExtra("orderDetail");
        isHandleModify = intent.getBooleanExtra("isHandleModify", false);

        // For a new device the date rows get new labels and required stars, and the rent date
        // becomes pickable; an old device keeps the layout's labels and only shows its rent date.
        if (mChangeType == CHANGE_TYPE_NEW_DEVICE) {

            mItemRepairDeviceChangeDate.setLeftText("设备进场时间");
            mItemRepairDeviceChangeDate.setLeftStarVisible(View.VISIBLE);

            mItemRepairDeviceRentDate.setLeftText("设备起租时间");
            mItemRepairDeviceRentDate.setLeftStarVisible(View.VISIBLE);
            mItemRepairDeviceRentDate.setTypeView(ItemLayout.TYPE_TIME);
            mItemRepairDeviceRentDate.setRightHint("请选择");
        }

        // Without an order detail, mChangeDevice stays null and loadData does nothing, so the form
        // stays empty.
        if (mOrderDetail != null) {
            if (mChangeType == CHANGE_TYPE_OLD_DEVICE) {
                mChangeDevice = mOrderDetail.getOldDevChangeVo();
            }
            if (mChangeType == CHANGE_TYPE_NEW_DEVICE) {
                mChangeDevice = mOrderDetail.getNewDevChangeVo();
            }
            // Falls back to an empty device so the getters below have an object; loadData then
            // goes on with its values.
            if (mChangeDevice == null) {
                mChangeDevice = new ChangeDevice();
            }
            mItemRepairDeviceCode.setText(mChangeDevice.getDevCode());
            mItemRepairDeviceModel.setText(mChangeDevice.getModel());

            if (mChangeType == CHANGE_TYPE_OLD_DEVICE) {
                //维修单列表 获取旧机退场时间
                mItemRepairDeviceRentDate.setText(mChangeDevice.getExitRentDate());
            }
        }

        initImgView();
        loadData();
    }

    private void loadData() {
        if (mChangeDevice != null) {
            // A saved check is fetched by its check code and shown as detail; otherwise the check
            // items for this device code are fetched as a blank form.
            if (CHANGE_STATUS_COMPLETED.equals(mChangeDevice.getCheckStaue())) {
                ApiCallHelper.call(this, mRepairModel.repairSwitchMachineDetail(mChangeDevice.getChangeCheckCode()),
                        bindToLifecycle(), true, new ApiCallback<JsonResponse<ChangeMachineDetail>>() {
                    @Override
                    public void onNetworkSuccess(JsonResponse<ChangeMachineDetail> changeMachineDetailJsonResponse) {
                        if (changeMachineDetailJsonResponse != null) {
                            mMachineDetail = changeMachineDetailJsonResponse.getData();
                            onSuccessDetailData(mMachineDetail, false);
                            // Edit mode is offered only when the caller passed isHandleModify.
                            if (isHandleModify) {
                                mBtnModify.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onNetworkFailed(Throwable throwable) {

                    }
                });
            } else {

                ApiCallHelper.call(this, mRepairModel.initRepairSwitchMachine(mChangeDevice.getDevCode()),
                        bindToLifecycle(), true, new ApiCallback<JsonResponse<List<ChangeCheckContent>>>() {
                    @Override
                    public void onNetworkSuccess(JsonResponse<List<ChangeCheckContent>> listJsonResponse) {

                        if (listJsonResponse != null) {
                            onSuccessData(listJsonResponse.getData());
                        }

                    }

                    @Override
                    public void onNetworkFailed(Throwable throwable) {

                    }
                });
            }
        }
    }

    /**
     * isModify picks edit mode or read-only mode. Both modes clear the check rows first, so
     * calling this again from onCheckModify does not duplicate them. Edit mode reuses
     * onSuccessData with the saved list, so each row starts with its recorded answer and
     * mCheckContents points at that list for the save. With null data only the title changes.
     */
    private void onSuccessDetailData(ChangeMachineDetail data, boolean isModify) {

        if (isModify) {
            setTitle("验机");
        } else {
            setTitle("验机详情");
        }

        if (data != null) {

            mLayoutRepairDeviceCheck.removeAllViews();
            if (isModify) {
                mItemRepairDeviceChangeDate.setTypeView(ItemLayout.TYPE_TIME);
                // The rent date is view-only here; for a new device the branch below makes it
                // pickable again.
                mItemRepairDeviceRentDate.setTypeView(ItemLayout.TYPE_VIEW);
                mItemRepairDeviceHour.setTypeView(ItemLayout.TYPE_INPUT);
                mItemLabelUploadImage.setTypeView(ItemLayout.TYPE_VIEW);
                mItemLabelUploadImage.setLeftText("验机附件");
                if (mChangeType == CHANGE_TYPE_NEW_DEVICE) {
                    //如果是新机则时间可以修改
                    mItemRepairDeviceRentDate.setTypeView(ItemLayout.TYPE_TIME);
                }

                onSuccessData(data.getCheckList());
                mBtnSave.setVisibility(View.VISIBLE);
            } else {
                mItemRepairDeviceChangeDate.setTypeView(ItemLayout.TYPE_VIEW);
                mItemRepairDeviceRentDate.setTypeView(ItemLayout.TYPE_VIEW);
                mItemRepairDeviceHour.setTypeView(ItemLayout.TYPE_VIEW);
                mItemLabelUploadImage.setTypeView(ItemLayout.TYPE_VIEW);
                mItemLabelUploadImage.setLeftText("验机附件");
                // Read-only rows come from addCheckDataView, so mCheckContents is left unset in
                // this mode.
                List<ChangeCheckContent> checks = data.getCheckList();
                if (checks != null) {
                    for (ChangeCheckContent check : checks) {
                        addCheckDataView(check);
                    }
                }
                mBtnSave.setVisibility(View.GONE);
            }
            // Images are shown in both modes; the flag only changes the adapter type and whether
            // an empty grid stays visible.
            List<FilePath> paths = data.getFilePathList();
            showImageData(paths, isModify);
            // An old device shows its exit and exit-rent dates, and a new device shows its arrival
            // and rent dates, in the same two rows.
            if (mChangeType == CHANGE_TYPE_OLD_DEVICE) {
                mItemRepairDeviceChangeDate.setText(data.getExitDate());
                mItemRepairDeviceRentDate.setText(data.getExitRentDate());
            }
            if (mChangeType == CHANGE_TYPE_NEW_DEVICE) {
                mItemRepairDeviceChangeDate.setText(data.getArriveDate());
                mItemRepairDeviceRentDate.setText(data.getRentDate());
            }
            mItemRepairDeviceHour.setText(StringUtils.toString(data.getDevHour()));
            mEtRemark.setText(data.getRemark());
        }

    }


    /**
     * Passes "1" to the adapter in read-only mode and "" in edit mode. Each saved image keeps its
     * relative path as name and its absolute path as path; uploadFile relies on this, since http
     * paths give back their name rather than being uploaded again.
     */
    private void showImageData(List<FilePath> paths, boolean isModify) {

        if (isModify) {
            mPicGridAdapter.setmType("");
        } else {
            mPicGridAdapter.setmType("1");
        }

        if (paths != null && paths.size() > 0) {

            ArrayList<ImageItem> items = new ArrayList<>();
            for (FilePath path : paths) {
                ImageItem item = new ImageItem();
                item.name = path.getRelativePath();
                item.path = path.getAbsolutePath();
                items.add(item);
            }
            // mImageItemList is refilled so later picks, deletes and uploads see the saved images.
            mImageItemList.clear();
            mImageItemList.addAll(items);
            mPicGridAdapter.setNewData(items);
        } else {
            // With no saved images, the image grid is hidden unless it is being modified.
            mLayoutImageGrid.setVisibility(isModify ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Builds a read-only row showing the recorded value; the option grid of the inflated layout is
     * hidden.
     */
    private void addCheckDataView(ChangeCheckContent checkContent) {
        if (checkContent != null) {
            View checkView = getLayoutInflater().inflate(R.layout.layout_device_check, null);
            ItemLayout layoutTitle = checkView.findViewById(R.id.item_check_title);
            layoutTitle.setTypeView(ItemLayout.TYPE_VIEW);
            layoutTitle.setLeftText(checkContent.getName());
            layoutTitle.setText(checkContent.getValue());
            //隐藏下面选择组件
            checkView.findViewById(R.id.layout_opt_check).setVisibility(View.GONE);
            mLayoutRepairDeviceCheck.addView(checkView);
        }
    }

    /**
     * Keeps a reference to the list so the row listeners write answers straight into it. Each row
     * is built with its index from indexOf, which ties a click in that row to one entry.
     */
    private void onSuccessData(List<ChangeCheckContent> datas) {
        if (datas != null) {
            this.mCheckContents = datas;
            mChooseLayouts = new ArrayList<>();
            for (ChangeCheckContent checkContent : datas) {
                int index = datas.indexOf(checkContent);
                addCheckView(checkContent, index);
            }
        }
    }

    /**
     * Turns each option string into a CommonEntity name and passes the current value so the
     * adapter can start with it. getOptList must not be null, or the loop throws.
     */
    private void addCheckView(ChangeCheckContent checkContent, int index) {
        if (checkContent != null) {
            View checkView = getLayoutInflater().inflate(R.layout.layout_device_check, null);
            ItemLayout layoutTitle = checkView.findViewById(R.id.item_check_title);
            layoutTitle.setLeftText(checkContent.getName());

            ZnGridView chooseLayout = checkView.findViewById(R.id.layout_opt_check);
            ArrayList<CommonEntity> entities = new ArrayList<>();
            for (String opt : checkContent.getOptList()) {
                CommonEntity entity = new CommonEntity();
                entity.setName(opt);
                entities.add(entity);
            }

            RepairCheckGridVewAdapter optAdapter = new RepairCheckGridVewAdapter(this,entities,checkContent.getValue());
            // The index links this row's clicks back to its entry in mCheckContents.
            optAdapter.setOnItemClickListener(new CheckItemClickListener(index));
            chooseLayout.setAdapter(optAdapter);
            mLayoutRepairDeviceCheck.addView(checkView);
        }
    }


    /**
     * Keeps one row's index and stores the tapped option text as that entry's value; this is how
     * answers reach the save check and the request. The clicked position is not used, only the
     * text.
     */
    class CheckItemClickListener implements RepairCheckGridVewAdapter.CheckItemClickListener {
        int mIndex;

        public CheckItemClickListener(int index) {
            this.mIndex = index;
        }

        @Override
        public void onItemClick(int position,String text) {
            if (mCheckContents != null) {
                mCheckContents.get(mIndex).setValue(text);
            }
        }
    }

    /**
     * The picker offers year, month, day, hour and minute, with no seconds, matching the
     * "yyyy-MM-dd HH:mm" text stored on a valid pick. A rejected pick leaves the row text as it
     * was.
     */
    @OnClick(R.id.item_repair_device_change_date)
    public void onDeviceDate(View view) {
        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                //比较时间 :新机时间不能小于当前时间，旧机退场时间不能大于当前时间
                if (mChangeType == CHANGE_TYPE_NEW_DEVICE && DateUtils.compareCurrentDate(date, "yyyy-MM-dd HH:mm") < 0) {
                    ToastUtil.show(RepairChangeCheckActivity.this, mItemRepairDeviceChangeDate.getLeftText() + "不能小于当前日期");
                } else if (mChangeType == CHANGE_TYPE_OLD_DEVICE && DateUtils.compareCurrentDate(date, "yyyy-MM-dd HH:mm") > 0) {
                    ToastUtil.show(RepairChangeCheckActivity.this, mItemRepairDeviceChangeDate.getLeftText() + "不能大于当前日期");
                } else {
                    String time = DateUtils.formatDateTime(date, "yyyy-MM-dd HH:mm");

                    mItemRepairDeviceChangeDate.setText(time);
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).build();
        timePickerView.show();
    }

    /**
     * The rent date can be picked for any type other than the old device, whose value comes from
     * the server. Unlike the change date, no range check is made here.
     */
    @OnClick(R.id.item_repair_device_rent_date)
    public void onDeviceRentDate(View view) {
        if (mChangeType != CHANGE_TYPE_OLD_DEVICE) {
            TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {

                    String time = DateUtils.formatDateTime(date, "yyyy-MM-dd HH:mm");

                    mItemRepairDeviceRentDate.setText(time);
                }
            }).setType(new boolean[]{true, true, true, true, true, false}).build();
            timePickerView.show();
        }
    }


    /**
     * Renders the loaded check again as an editable form and hides this button so edit mode is
     * entered once.
     */
    @OnClick(R.id.btn_check_modify)
    public void onCheckModify(View view) {
        onSuccessDetailData(mMachineDetail, true);
        mBtnModify.setVisibility(View.GONE);
    }

    /**
     * Checks run in this order: change date, hour, the rent date for a new device, then every
     * check item. The first gap shows a toast and stops. uploadFile then also requires at least
     * one image before anything is sent.
     */
    @OnClick(R.id.btn_check_save)
    public void onCheckSave(View view) {
        if (TextUtils.isEmpty(mItemRepairDeviceChangeDate.getText())) {
            ToastUtil.show(this, mItemRepairDeviceChangeDate.getLeftText() + "必填");
            return;
        }
        if (TextUtils.isEmpty(mItemRepairDeviceHour.getText())) {
            ToastUtil.show(this, mItemRepairDeviceHour.getLeftText() + "必填");
            return;
        }
        //新机起租时间必填
        if (mChangeType == CHANGE_TYPE_NEW_DEVICE && TextUtils.isEmpty(mItemRepairDeviceRentDate.getText())) {
            ToastUtil.show(this, mItemRepairDeviceRentDate.getLeftText() + "必填");
            return;
        }

        if (mCheckContents != null) {
            for (ChangeCheckContent content : mCheckContents) {
                if (TextUtils.isEmpty(content.getValue())) {
                    ToastUtil.show(this, content.getName() + "没有检查");
                    return;
                }
            }
        }
        uploadFile();
    }

    /**
     * Runs only from the upload stream's onComplete, after mServerFilePaths is filled. It reads
     * mOrderDetail and mChangeDevice, so it needs the order detail that initView received.
     */
    private void saveCheckData() {

        final ChangeMachineDetail machineDetail = new ChangeMachineDetail();
        if (mChangeType == CHANGE_TYPE_OLD_DEVICE) {
            machineDetail.setExitDate(mItemRepairDeviceChangeDate.getText());
            // For an old device the exit rent date is the order's repair date, not the text in the
            // rent date row.
            machineDetail.setExitRentDate(mOrderDetail.getRepairDate());
        }
        if (mChangeType == CHANGE_TYPE_NEW_DEVICE) {
            machineDetail.setArriveDate(mItemRepairDeviceChangeDate.getText());
            machineDetail.setRentDate(mItemRepairDeviceRentDate.getText());
        }
        machineDetail.setChangeCode(mOrderDetail.getChangeCode());
        machineDetail.setChangeCheckCode(mChangeDevice.getChangeCheckCode());
        machineDetail.setDevCode(mChangeDevice.getDevCode());
        // The change type goes as its string form, the same 0 or 1 used above.
        machineDetail.setCheckType(StringUtils.toString(mChangeType));
        machineDetail.setFilePaths(mServerFilePaths);
        // Hours are whole numbers on the server; a typed fraction such as "1.5" is rounded.
        // Text that is no number, such as a lone ".", is refused as an empty field.
        try {
            machineDetail.setDevHour((int) Math.round(Double.parseDouble(mItemRepairDeviceHour.getText())));
        } catch (NumberFormatException e) {
            ToastUtil.show(this, mItemRepairDeviceHour.getLeftText() + "必填");
            return;
        }
        // Replaces the device code set a few lines up with the text shown in the code row, so the
        // displayed value is the one sent.
        machineDetail.setDevCode(mItemRepairDeviceCode.getText());
        machineDetail.setRemark(StringUtils.toString(mEtRemark.getText()));
        machineDetail.setCheckList(mCheckContents);

        ApiCallHelper.call(mRepairModel.repairSwitchMachine(machineDetail), bindToLifecycle(),
                new ApiCallback<JsonResponse>() {
                    @Override
                    public void onNetworkSuccess(JsonResponse jsonResponse) {
                        // Only errCode 0 notifies the detail screen over the bus, keyed by the
                        // change type, and then closes this screen. A refusal closes the dialog and
                        // shows the server's message.
                        if (jsonResponse != null && jsonResponse.getErrCode() == 0) {
                            BusManager
                                    .post(new BusEvent("/activity/repair/change/detail", mChangeType, true));
                            if (mProgressDialog != null) {
                                mProgressDialog.dismiss();
                            }
                            finish();
                        } else {
                            if (mProgressDialog != null) {
                                mProgressDialog.dismiss();
                            }
                            if (jsonResponse != null) {
                                ToastUtil.show(RepairChangeCheckActivity.this, jsonResponse.getMessage());
                            }
                        }
                    }

                    // A network failure only closes the dialog; the screen stays open for another
                    // try.
                    @Override
                    public void onNetworkFailed(Throwable throwable) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Items whose path is an existing file are queued for upload, and items whose path starts with
     * "http" keep their saved name; an item matching neither is left out. Example: 2 saved images
     * and 1 new photo give 2 names at once, and the upload adds a third path, so 3 are sent.
     */
    private void uploadFile() {
        //把新选择之前之前没有上传的照片传给服务器
        if (mImageItemList == null || mImageItemList.size() == 0) {
            ToastUtil.show(this, "请选择附件");
            return;
        }
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("请求中...");
        mProgressDialog.show();

        mServerFilePaths = new ArrayList<>();
        final ArrayList<String> mLocalFilePaths = new ArrayList<>();
        for (ImageItem imageItem : mImageItemList) {
            if (new File(imageItem.path).exists()) {
                mLocalFilePaths.add(imageItem.path);
            } else if (imageItem.path.startsWith("http")) {
                mServerFilePaths.add(imageItem.name);
            }
        }

        // If no local file is queued, the stream completes at once and saveCheckData runs with
        // only the saved names. flatMap can run the uploads together, so returned paths are added
        // in completion order, not list order.
        Observable.fromArray(mLocalFilePaths.toArray())
                .flatMap(new Function<Object, ObservableSource<JsonResponse>>() {
                    @Override
                    public ObservableSource<JsonResponse> apply(Object filePath) throws Exception {
                        // Every file goes to the same fixed folder argument.
                        return mUploadModel.uploadFile(filePath.toString(), "APP/WXHJ");
                    }
                })
                .compose(bindToLifecycle())
                .compose(RxUtil.<JsonResponse>applySchedulers())
                .subscribe(new Observer<JsonResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final JsonResponse resp) {
                        // Gson leaves the untyped data as a LinkedTreeMap, so the path is read by
                        // key. A refused single upload only shows a toast; the stream goes on, and
                        // onComplete still saves without that file.
                        if (resp.getErrCode() == 0 && resp.getData() != null) {
                            String pathStr = (String) ((LinkedTreeMap) resp.getData()).get("path");
                            mServerFilePaths.add(pathStr);
                        } else {
                            ToastUtil.show(RepairChangeCheckActivity.this, resp.getMessage());
                        }
                    }

                    // An error ends the whole stream, so onComplete is not reached and nothing is
                    // saved.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(RepairChangeCheckActivity.this, e.getMessage());
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {
                        saveCheckData();
                    }
                });
    }

    /**
     * Matched in onActivityResult to accept only results from the image picker.
     */
    private final int REQUEST_CODE_CHOOSE = 2;

    /**
     * 初始化图片视图
     */
    private void initImgView() {
        ScrolGridLayoutManager layoutManager = new ScrolGridLayoutManager(this, 4);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerPicView.setLayoutManager(layoutManager);
        mRecyclerPicView.addItemDecoration(new GridSpacingItemDecoration(4, 12, true)); //item间隔
        mRecyclerPicView.setHasFixedSize(true);
        mPicGridAdapter = new PicGridAdapter(mImageItemList);
        mRecyclerPicView.setAdapter(mPicGridAdapter);
        mPicGridAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //删除
                if (view.getId() == R.id.bt_delete) {
                    deleteLocalFile(position);
                } else {
                    //放大查看
                    selectImage(position);
                }
            }
        });
    }

    private void selectImage(int position) {

        if (position == mImageItemList.size()) {
            //选择图片
            requestStroge();
        } else {
            //查看图片
            ArrayList<String> urls = new ArrayList<>();
            for (ImageItem imageItem : mImageItemList) {
                String path = imageItem.path;
                if (path.startsWith("http")) {
                    urls.add(path);
                } else {
                    urls.add("file://" + path);
                }
            }
            navigator.navigateToPhotoView(position, urls);
        }
    }

    /**
     * 请求读写权限
     */
    public void requestStroge() {

        //申请外部存储的读写权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    1);
        } else {
            pickerImage();
        }
    }

    /**
     * 选择图片
     */
    private void pickerImage() {

        int limitNumber = 9;

        if (mImageItemList != null && mImageItemList.size() < 9) {
            limitNumber -= mImageItemList.size();
            //进入相册
            ZhiHuImageUtils.pickImage(this, limitNumber, REQUEST_CODE_CHOOSE);
        } else {
            ToastUtil.show(this, "最多只可选择" + 9 + "张图片");
        }

    }

    /**
     * Removes the entry from the shared list and resets the adapter's data. A removed saved image
     * is also dropped from the next save, because uploadFile rebuilds the paths from this list.
     */
    private void deleteLocalFile(int position) {
        mImageItemList.remove(position);
        mPicGridAdapter.setNewData(mImageItemList);
    }

    /**
     * Handles only successful results for REQUEST_CODE_CHOOSE. Picked paths that no longer exist
     * are dropped, the rest are compressed with Luban off the main thread, and the files are
     * appended on the main thread.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_CHOOSE
                && resultCode == RESULT_OK) {
            final ArrayList<ImageItem> resultImages = new ArrayList<>();

            List<String> sourceFilePathList = Matisse.obtainPathResult(data);
            if (sourceFilePathList == null || sourceFilePathList.size() < 1) {
                return;
            }

            // observeOn(Schedulers.io()) moves the map, and with it the blocking Luban get() call,
            // onto an io thread.
            Flowable.just(sourceFilePathList)
                    .observeOn(Schedulers.io())
                    .map(new Function<List<String>, List<File>>() {
                        @Override
                        public List<File> apply(@NonNull List<String> list) throws Exception {
                            Iterator<String> iterator = list.iterator();
                            while (iterator.hasNext()) {
                                String item = iterator.next();
                                if (!new File(item).exists()) {
                                    // Removes the path from the list Matisse returned, in place,
                                    // before it is handed to Luban.
                                    iterator.remove();
                                    continue;
                                }
                            }

                            List<File> fileList = Luban.with(RepairChangeCheckActivity.this).load(list).get();
                            return fileList;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<File>>() {
                        @Override
                        public void accept(List<File> files) throws Exception {
                            // An empty result also covers the case where every picked path was
                            // missing.
                            if (files == null || files.size() == 0) {
                                ToastUtil.show(RepairChangeCheckActivity.this, "图片压缩失败");
                                return;
                            }

                            for (File file : files) {
                                ImageItem image = new ImageItem();
                                image.path = file.getAbsolutePath();
                                resultImages.add(image);
                            }

                            // New files go after the existing images; since the picker limit was
                            // the remaining room, the total stays within 9.
                            mImageItemList.addAll(resultImages);
                            mPicGridAdapter.setNewData(mImageItemList);

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Any error from the file checks or compression only shows this toast,
                            // and the list is left unchanged.
                            ToastUtil.show(RepairChangeCheckActivity.this, "图片压缩失败");
                        }
                    });
        }
    }
}
