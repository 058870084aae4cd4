/*
 * Edits one equipment inspection record for either site entry or site exit, chosen by the
 * "isEnter" intent extra. On start it reads the record passed in the intent, fetches the full
 * record from the server by its code and fills the form: two times, hours, remarks, location in
 * exit mode, one selectable row per check item, and an image grid. Users set times through
 * pickers, set check values through action sheets, and add images that are compressed before being
 * listed. Submitting runs a fixed chain: validate, get a file id if there is none, upload each
 * local image, register the kept image ids with uploadFinal, then post the form. fileId, ids,
 * imageItemList, mCheckList, mDevTime and mDevRentTime are shared across these steps.
 */
package com.torrilin.torrilin.ui.enterexit.enter;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.lzy.imagepicker.bean.ImageItem;
import com.zhihu.matisse.Matisse;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.PicGridAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.CommonEvent;
import com.torrilin.torrilin.entity.element.CheckInfo;
import com.torrilin.torrilin.entity.element.DevEnterMatchInfo;
import com.torrilin.torrilin.entity.element.DevExitMatchInfo;
import com.torrilin.torrilin.entity.element.ImageUrl;
import com.torrilin.torrilin.model.DevEnterModel;
import com.torrilin.torrilin.model.DevExitModel;
import com.torrilin.torrilin.model.UploadModel;
import com.torrilin.torrilin.ui.manager.ScrolGridLayoutManager;
import com.torrilin.torrilin.util.PicClickHandler;
import com.torrilin.torrilin.util.ZhiHuImageUtils;
import com.torrilin.torrilin.util.date.DateUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.divider.GridSpacingItemDecoration;
import com.torrilin.torrilin.widget.item.DateRelativeLayout;
import com.torrilin.torrilin.widget.item.InputRelativeLayout;
import com.torrilin.torrilin.widget.item.SelectRelativeLayout;
import com.torrilin.torrilin.widget.item.ShowRelativeLayout;

import io.reactivex.Flowable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import top.zibin.luban.Luban;

/**
 * 编辑验机
 */
@Route(path = "/activity/enter_match_edit")
public class MatchDevEditActivity extends BaseActivity {

    /**
     * Views bound from activity_enter_match_edit. In exit mode the entry-time and rent-time rows
     * are reused for the exit time and exit-rent time, and initDetailView relabels them.
     */
    @BindView(R.id.factory_code)
    ShowRelativeLayout mFactoryCodeLayout;
    @BindView(R.id.category)
    ShowRelativeLayout mCategoryLayout;
    @BindView(R.id.dev_rent_time)
    DateRelativeLayout mDevRentTimeLayout;
    @BindView(R.id.dev_enter_time)
    DateRelativeLayout mDevEnterTimeLayout;
    /**
     * The location input is only used in exit mode. Its container mDevLocationLayout is hidden for
     * entry records, and getRequestParams reads this field only for exit records.
     */
    @BindView(R.id.dev_location)
    EditText etDevLocation;
    @BindView(R.id.dev_location_layout)
    View mDevLocationLayout;
    @BindView(R.id.device_hours)
    InputRelativeLayout mDevHoursLayout;
    @BindView(R.id.remark)
    EditText etRemark;
    @BindView(R.id.checkitem_container_layout)
    LinearLayout mCheckItemContainerLayout;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Arrival time in entry mode or exit time in exit mode, kept as a "yyyy-MM-dd HH:mm" string
     * and compared with string order in compareTime.
     */
    private String mDevTime;

    /**
     * Rent start time in entry mode or exit-rent time in exit mode, in the same string pattern as
     * mDevTime.
     */
    private String mDevRentTime;

    /**
     * Set by checkRequiredField on each submit attempt. It must be above zero before anything is
     * uploaded.
     */
    private double mDevHours;

    /**
     * Filled by checkRequiredField. getRequestParams reads the remark text from etRemark directly,
     * not from this field.
     */
    private String mRemark;

    private LayoutInflater mInflater;

    /**
     * Check items of the loaded record. The index of each item equals the index of its row in
     * mCheckItemContainerLayout and the tag of that row, so the list and the rows must keep the
     * same order.
     */
    private List<CheckInfo> mCheckList;
    /**
     * Both time pickers are built on first use and then reused. Their listeners read the current
     * field values each time a time is chosen.
     */
    private TimePickerView mEnterTimePciker;
    private TimePickerView mRentTimePciker;
    /**
     * Options of the most recently clicked check item, copied into an array for the action sheet.
     */
    private String[] mStringArray;
    private AlertView mAlertView;
    private ProgressDialog mProgressDialog;

    @Inject
    DevEnterModel mDevEnterModel;
    @Inject
    DevExitModel mDevExitModel;
    @Inject
    UploadModel mUploadModel;
    private DevEnterMatchInfo mDevEnterMatchInfo;
    private DevExitMatchInfo mDevExitMatchInfo;

    /**
     * Code of the record being edited, taken from the intent record and sent back as the entry or
     * exit match code.
     */
    private String mDevMatchCode;

    /**
     * Mode flag from the "isEnter" extra, default true. It decides which record type, model, time
     * rules and request keys are used throughout.
     */
    private boolean mIsEnter;
    /**
     * True when the intent carried a record for the selected mode.
     */
    private boolean mIsEdit;

    /**
     * Copy of the rent time shown after a rent time is picked in entry mode.
     */
    private String mDisplayRentTime;
    private PicGridAdapter picGridAdapter;
    /**
     * Images shown in the grid. The adapter is built on this same list. Items whose path starts
     * with "http" already exist on the server and keep their server id in name. All other items
     * are local compressed files still to be uploaded.
     */
    private List<ImageItem> imageItemList = new ArrayList<>();

    /**
     * Request code shared by the image picker call and PicClickHandler. onActivityResult uses it
     * to tell picker results apart from request code 1.
     */
    private final int REQUEST_CODE_CHOOSE = 2;
    List<Uri> mSelected;

    /**
     * Saves the clicked view id, then sends submit, rent-time and entry-time clicks to their
     * handlers.
     */
    @OnClick({R.id.tv_submit, R.id.dev_enter_time, R.id.dev_rent_time})
    public void onViewClicked(View view) {
        mSelectedViewId = view.getId();
        switch (view.getId()) {
            case R.id.tv_submit:
                onSubmit();
                break;
            case R.id.dev_rent_time:
               initRentTimePicker();
                break;
            case R.id.dev_enter_time:
               initEnterTimePicker();
                break;
        }
    }

    /**
     * Id of the last clicked view, written by onViewClicked.
     */
    private int mSelectedViewId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_enter_match_edit;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected CharSequence getTitleName() {
        return "验机";
    }

    @Override
    protected void initView() {
        // The hours row accepts decimal input, which checkRequiredField later parses as a double.
        mDevHoursLayout.setInputTypeDoubleNumber();
        mInflater = getLayoutInflater();
        // The grid and its adapter are created here, before initData runs. getImageUrls and the
        // picker results can then call setNewData on an adapter that already exists.
        initGridView();
    }

    @Override
    protected void initData() {
        // Reads the mode and the matching record from the intent, starts the server fetch by
        // record code, and fills the code and model header from the intent record. Server data
        // arrives later and fills the rest of the form.
        if (getIntent() != null) {
            mIsEnter = getIntent().getBooleanExtra("isEnter", true);
            if (mIsEnter) {
                mDevEnterMatchInfo = (DevEnterMatchInfo) getIntent().getSerializableExtra("DevEnterMatchInfo");
                if (mDevEnterMatchInfo == null) {
                    mIsEdit = false;
                } else {
                    mIsEdit = true;
                }
            } else {
                mDevExitMatchInfo = (DevExitMatchInfo) getIntent().getSerializableExtra("DevExitMatchInfo");
                if (mDevExitMatchInfo == null) {
                    mIsEdit = false;
                } else {
                    mIsEdit = true;
                }
            }

            if (mIsEnter) {
                mDevMatchCode = mDevEnterMatchInfo.getDevEnterMatchCode();
                initEnterMatchDev(mDevMatchCode);
            } else {
                mDevMatchCode = mDevExitMatchInfo.getDevExitMatchCode();
                initExitMatchDev(mDevMatchCode);
            }
            initDetailView();
        }
    }

    /**
     * Fetches the full entry record through DevEnterModel. bindToLifecycle stops callbacks once
     * the activity ends, and RxUtil.applySchedulers sets the threads. A result goes to
     * onSuccessInitEnterMatchDev; a failure only shows a toast.
     */
    private void initEnterMatchDev(String enterMatchCode) {
        mDevEnterModel.initEnterMatchDev(enterMatchCode)
                .compose(bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<DevEnterMatchInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DevEnterMatchInfo jsonResponse) {
                        onSuccessInitEnterMatchDev(jsonResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.show(MatchDevEditActivity.this, "获取失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Calls the exit service directly. transformerJsonResponse then unwraps the response into a
     * DevExitMatchInfo, so onNext receives the record itself and fills the form through
     * onSuccessInitExitMatchDev.
     */
    private void initExitMatchDev(String exitMatchCode) {
        mDevExitModel.getService().initSerDevExitMatc(exitMatchCode)
                .map(RxUtil.transformerJsonResponse())
                .compose(bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<DevExitMatchInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DevExitMatchInfo jsonResponse) {
                        onSuccessInitExitMatchDev(jsonResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.show(MatchDevEditActivity.this, "获取失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Replaces the intent record with the server record. A missing arrival or rent date falls back
     * to the current time in "yyyy-MM-dd HH:mm" form. A null result shows the failure toast and
     * leaves the form empty.
     */
    private void onSuccessInitEnterMatchDev(final DevEnterMatchInfo matchInfo) {
        if (matchInfo != null) {
            mDevEnterMatchInfo = matchInfo;
            String date = matchInfo.getArriveDate();
            if (date == null) {
                mDevTime = DateUtils.formatDateTime(new Date(), "yyyy-MM-dd HH:mm");
            } else {
                mDevTime = date;
            }
            // The default time is written back into the record so that mDevEnterMatchInfo matches
            // mDevTime. uploadData returns this record to the caller as "devInfo".
            mDevEnterMatchInfo.setArriveDate(mDevTime);
            mDevEnterTimeLayout.setText(mDevTime);

            date = matchInfo.getRentDate();
            if (date == null) {
                mDevRentTime = DateUtils.formatDateTime(new Date(), "yyyy-MM-dd HH:mm");
            } else {
                mDevRentTime = date;

            }
            mDevEnterMatchInfo.setRentDate(mDevRentTime);
            mDevRentTimeLayout.setText(mDevRentTime);

            String hours = "";
            // Null hours show as a blank field, so checkRequiredField treats the value as 0 until
            // the user enters one.
            if (matchInfo.getHours() == null) {
                hours = "";
            } else {
                hours = matchInfo.getHours().toString();
            }
            mDevHoursLayout.setRightText(hours == null ? "" : hours);


            String remarks = matchInfo.getRemarks();
            etRemark.setText(remarks == null ? "" : remarks);

            // Builds one row per check item, then keeps the record's file id. A non-empty id is
            // reused on submit instead of requesting a new one, and it is used to load the images
            // already on the server.
            mCheckList = matchInfo.getCheckList();
            initCheckItem(mCheckList);
            fileId = matchInfo.getFileid();
            getImageUrls(fileId);



        } else {
            ToastUtil.show(this, "获取失败");
        }
    }

    /**
     * Exit counterpart of onSuccessInitExitMatchDev's entry version, using exit date, exit-rent
     * date and position. The record's enter time sets the lower bound for both default times.
     */
    private void onSuccessInitExitMatchDev(final DevExitMatchInfo matchInfo) {
        if (matchInfo != null) {
            mDevExitMatchInfo = matchInfo;
            String date = matchInfo.getExitDate();
            if (date == null) {
                mDevTime = DateUtils.formatDateTime(new Date(), "yyyy-MM-dd HH:mm");
                //退场时间默认值设置为当前时间或者和进场时间相同，两者取更大的值
                if(matchInfo.getEnterTime().compareTo(mDevTime)>0)mDevTime=matchInfo.getEnterTime();
            } else {
                mDevTime =date;

            }

            // As in entry mode, the chosen default is stored in the record as well as shown.
            mDevExitMatchInfo.setExitDate(mDevTime);
            mDevEnterTimeLayout.setText(mDevTime);

            date = matchInfo.getExitRentDate();
            if (date == null) {
                mDevRentTime = DateUtils.formatDateTime(new Date(), "yyyy-MM-dd HH:mm");
                //退租时间默认值设置为当前时间或者和进场时间相同，两者取更大的值
                if(matchInfo.getEnterTime().compareTo(mDevRentTime)>0)mDevRentTime=matchInfo.getEnterTime();
            } else {
                mDevRentTime = date;

            }

            mDevExitMatchInfo.setExitRentDate(mDevRentTime);
            mDevRentTimeLayout.setText(mDevRentTime);

            String hours = "";
            if (matchInfo.getHours() == null) {
                hours = "";
            } else {
                hours = matchInfo.getHours().toString();
            }
            mDevHoursLayout.setRightText(hours == null ? "" : hours);

            // Location only exists on exit records. Null shows as blank.
            String  positionDev = matchInfo.getPositionDev();
            etDevLocation.setText(positionDev == null ? "" : positionDev);

            String remarks = matchInfo.getRemarks();
            etRemark.setText(remarks == null ? "" : remarks);

            mCheckList = matchInfo.getCheckList();
            initCheckItem(mCheckList);
            fileId = matchInfo.getFileid();
            getImageUrls(fileId);
        } else {
            ToastUtil.show(this, "获取失败");
        }
    }


    /**
     * Inflates one check_item row per check. A row with no value shows the "请选择" placeholder, and
     * checkRequiredField blocks submit until every row has a value. Each row's tag is its list
     * index. Adding at index i keeps child positions equal to list indexes while the container has
     * no other children before these rows, which initAlertView relies on through getChildAt.
     */
    private void initCheckItem(List<CheckInfo> checkList) {
        if (checkList == null || checkList.size() == 0) {
            return;
        } else {
            for (int i = 0; i < checkList.size(); i++) {
                CheckInfo checkInfo = checkList.get(i);
                View view = mInflater.inflate(R.layout.check_item, null);
                SelectRelativeLayout selectRelativeLayout = (SelectRelativeLayout) view.findViewById(R.id.item);
                selectRelativeLayout.setLeftText(checkInfo.getName());
                selectRelativeLayout.setText(TextUtils.isEmpty(checkInfo.getValue()) ? "请选择" : checkInfo.getValue());
                selectRelativeLayout.setTag(i);
                selectRelativeLayout.setOnClickListener(listener);
                mCheckItemContainerLayout.addView(view, i);
            }
        }
    }


    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the row index back from its tag, copies that check's options to an array and
            // opens the action sheet for them.
            int position = Integer.parseInt(v.getTag().toString());
            CheckInfo checkInfo = mCheckList.get(position);
            mStringArray = new String[checkInfo.getOptList().size()];
            checkInfo.getOptList().toArray(mStringArray);
            initAlertView(mStringArray, position);
        }
    };

    /**
     * 调用相机相关操作
     */
    public void requestStroge() {
        // The picker needs both storage and camera permissions. If either is missing, both are
        // requested under code 1 and onRequestPermissionsResult resumes the flow.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            pickerImage();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 1 || grantResults.length == 0) return;
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
        }
        pickerImage();
    }

    private void pickerImage() {
        // Limits the total to nine images. For example, with 3 images listed the picker allows 6
        // more; with 9 or more it shows a toast and the picker does not open.
        int limitNumber = 9;
        if (imageItemList != null && imageItemList.size() < 9) {
            limitNumber = limitNumber - imageItemList.size();
            ZhiHuImageUtils.pickImage(this, limitNumber, REQUEST_CODE_CHOOSE);
        } else {
            ToastUtil.show(this, "最多只可选择9张图片");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                finish();
            } else if (requestCode == REQUEST_CODE_CHOOSE) {
                final ArrayList<ImageItem> resultImages = new ArrayList<>();
                List<String> sourceFilePathList = Matisse.obtainPathResult(data);
                // An empty or missing selection returns before any background work starts.
                if (sourceFilePathList == null || sourceFilePathList.size() < 1) return;
                Flowable.just(sourceFilePathList)
                        .observeOn(Schedulers.io())
                        .map(new Function<List<String>, List<File>>() {
                            @Override
                            public List<File> apply(@NonNull List<String> list) throws Exception {
                                // Removes paths whose files no longer exist. Removing through the
                                // iterator avoids a ConcurrentModificationException while the list
                                // is being walked.
                                Iterator<String> iterator = list.iterator();
                                while (iterator.hasNext()) {
                                    String path = iterator.next();
                                    File file = new File(path);
                                    if(!file.exists()){
                                        iterator.remove();
                                    }
                                }
                                // Luban's get() compresses synchronously and returns the output
                                // files. That is why this step runs on the io scheduler and not on
                                // the main thread.
                                List<File> files = Luban.with(MatchDevEditActivity.this).load(list).get();
                                return files;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<File>>() {
                            @Override
                            public void accept(List<File> files) throws Exception {
                                // No output files counts as a compression failure. In that case
                                // nothing is added and the user is told.
                                if (files == null || files.size() == 0) {
                                    ToastUtil.show(MatchDevEditActivity.this, "图片压缩失败");
                                } else {
                                    for (File file : files) {
                                        ImageItem imageItem = new ImageItem();
                                        imageItem.path = file.getAbsolutePath();
                                        resultImages.add(imageItem);
                                    }
                                    // New items are appended to the shared list. setNewData is
                                    // given that same list so the grid shows it again.
                                    imageItemList.addAll(resultImages);
                                    picGridAdapter.setNewData(imageItemList);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                ToastUtil.show(MatchDevEditActivity.this, "图片压缩失败");
                            }
                        });

            }
        }
    }


    private void initGridView() {
        // Four-column grid with 12 spacing on the edges as well, built on imageItemList itself, so
        // changes to that list appear after setNewData.
        ScrolGridLayoutManager scrolGridLayoutManager = new ScrolGridLayoutManager(this, 4);
        scrolGridLayoutManager.setSmoothScrollbarEnabled(true);
        scrolGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(scrolGridLayoutManager);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 12, true));
        mRecyclerView.setHasFixedSize(true);
        picGridAdapter = new PicGridAdapter(imageItemList);
        mRecyclerView.setAdapter(picGridAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        picGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicking an image passes the index, the shared list, the navigator and
                // REQUEST_CODE_CHOOSE to PicClickHandler.
                PicClickHandler.clickHandle(MatchDevEditActivity.this, position, imageItemList, navigator, REQUEST_CODE_CHOOSE);
            }
        });

        picGridAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Delete removes the item from the shared list. A removed server image (an "http"
                // path) loses its id in uploadFinal, and a removed local image is not uploaded.
                if (view.getId() == R.id.bt_delete) {
                    imageItemList.remove(position);
                    picGridAdapter.setNewData(imageItemList);
                } else {
                    PicClickHandler.clickHandle(MatchDevEditActivity.this, position, imageItemList, navigator, REQUEST_CODE_CHOOSE);
                }
            }
        });
    }

    private void initAlertView(final String[] array, final int position) {
        // Shows the options as an action sheet and ignores a null or empty option list. A choice
        // updates both the row text and the check item's value, so the form and the request data
        // stay the same.
        if (array == null || array.length == 0) return;
        mAlertView = new AlertView.Builder().setContext(this)
                .setDestructive(array)
                .setCancelText("取消")
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int i) {
                        // Only an index that names one of the options changes the selection.
                        if (i >= 0 && i < array.length) {
                            // Finds the row by the same index that initCheckItem used as its tag.
                            // This relies on check_item having a LinearLayout at its root.
                            LinearLayout checkItemLayout = (LinearLayout) mCheckItemContainerLayout.getChildAt(position);
                            SelectRelativeLayout selectRelativeLayout = (SelectRelativeLayout) checkItemLayout.findViewById(R.id.item);
                            String opt = mCheckList.get(position).getOptList().get(i);
                            selectRelativeLayout.setText(opt);
                            mCheckList.get(position).setValue(opt);
                        }
                    }
                })
                .setStyle(AlertView.Style.ActionSheet)
                .build();
        mAlertView.show();
    }

    private void initEnterTimePicker() {
        // Built once. The type array enables year, month, day, hour and minute and hides seconds,
        // matching the "yyyy-MM-dd HH:mm" pattern.
        if (mEnterTimePciker == null) {
            mEnterTimePciker = new TimePickerBuilder(MatchDevEditActivity.this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    String tmpTime = DateUtils.formatDateTime(date, "yyyy-MM-dd HH:mm");
                    if (mIsEnter) {
                        // In entry mode the arrival time is accepted only when it is not after the
                        // rent time. Equal times pass because compareTime returns true for equal
                        // strings. If no rent time is set, the pick is rejected.
                        if (!TextUtils.isEmpty(mDevRentTime) && compareTime(mDevRentTime, tmpTime)) {
                            mDevTime = tmpTime;
                            mDevEnterMatchInfo.setArriveDate(mDevTime);
                            mDevEnterTimeLayout.setText(mDevTime);
                        } else {
                            ToastUtil.show(MatchDevEditActivity.this, "起租时间必须大于进场时间");
                        }
                    } else {
                        // In exit mode the exit time must be at least the exit-rent time and
                        // strictly later than the record's enter time. Each failed rule shows its
                        // own toast.
                        if (!TextUtils.isEmpty(mDevRentTime) && compareTime(tmpTime,mDevRentTime)) {
                            if(TextUtils.isEmpty(tmpTime)||tmpTime.compareTo(mDevExitMatchInfo.getEnterTime()) > 0) {
                                mDevTime = tmpTime;
                                mDevExitMatchInfo.setExitDate(mDevTime);
                                mDevEnterTimeLayout.setText(mDevTime);
                            }else{
                                ToastUtil.show(MatchDevEditActivity.this, "退场时间必须大于起租时间");
                            }
                        } else {
                            ToastUtil.show(MatchDevEditActivity.this, "退租时间必须小于退场时间");
                        }
                    }
                }
            }).setType(new boolean[]{true, true, true, true, true, false})
                    .build();
        }
        mEnterTimePciker.show();
    }

    private void initRentTimePicker() {
        // Built once, with the same minute precision as the entry-time picker.
        if (mRentTimePciker == null) {
            mRentTimePciker = new TimePickerBuilder(MatchDevEditActivity.this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    String tmpTime = DateUtils.formatDateTime(date, "yyyy-MM-dd HH:mm");
                    if (mIsEnter) {
                        // In entry mode the rent time must be at least the arrival time.
                        // setRentDate below runs after either branch and writes the current
                        // mDevRentTime, so a rejected pick stores the previous value.
                        if (!TextUtils.isEmpty(mDevTime) && compareTime(tmpTime, mDevTime)) {
                            mDevRentTime = tmpTime;
                            mDisplayRentTime = mDevRentTime;
                            mDevRentTimeLayout.setText(mDisplayRentTime);
                        } else {
                            ToastUtil.show(MatchDevEditActivity.this, "起租时间必须大于进场时间");
                        }
                        mDevEnterMatchInfo.setRentDate(mDevRentTime);
                    } else {
                        // In exit mode the exit-rent time must not be after the exit time and must
                        // be strictly later than the enter time.
                        if (!TextUtils.isEmpty(mDevTime) && compareTime(mDevTime, tmpTime)) {
                            if(TextUtils.isEmpty(tmpTime)||tmpTime.compareTo(mDevExitMatchInfo.getEnterTime()) > 0) {
                                mDevRentTime = tmpTime;
                                mDevExitMatchInfo.setExitRentDate(mDevRentTime);
                                mDevRentTimeLayout.setText(mDevRentTime);
                            }else{
                                ToastUtil.show(MatchDevEditActivity.this, "退租时间必须大于起租时间");
                            }
                        } else {
                            ToastUtil.show(MatchDevEditActivity.this, "退租时间必须小于退场时间");
                        }
                    }
                }
            }).setType(new boolean[]{true, true, true, true, true, false})
                    .build();
        }
        mRentTimePciker.show();
    }

    private boolean compareTime(String time1, String time2) {
        // Returns true when time1 is the same as or later than time2 in string order. For
        // zero-padded "yyyy-MM-dd HH:mm" strings this is time order, because fields run from year
        // down to minute at fixed widths.
        if (time1.compareTo(time2) >= 0) {
            return true;
        }
        return false;
    }

    private boolean checkRequiredField() {
        // An empty hours field counts as 0 and fails the positive check. Text that is not a number
        // also counts as 0.
        try {
            // For example, "1.5" gives 1.5 and passes, while "0" or "abc" gives 0.0 and fails
            // below. The parsed value is kept for getRequestParams.
            mDevHours = TextUtils.isEmpty(mDevHoursLayout.getText()) ? 0.0 : Double.valueOf(mDevHoursLayout.getText());
        } catch (NumberFormatException e) {
            mDevHours = 0.0;
        }
        mRemark = etRemark.getText() == null ? "" : etRemark.getText().toString();
        if (mDevHours <= 0.0) return false;
        // Every check item needs a value. An empty or null check list adds no condition.
        if (mCheckList != null && mCheckList.size() > 0) {
            for (int i = 0; i < mCheckList.size(); i++) {
                if (TextUtils.isEmpty(mCheckList.get(i).getValue())) return false;
            }
        }
        //没有图片不能提交
        if(imageItemList == null || imageItemList.size() ==0) return false;
        return true;
    }

    private void onSubmit() {
        // Stops with a single generic toast when any rule fails. Otherwise it starts the upload
        // chain.
        if (!checkRequiredField()) {
            ToastUtil.show(this, "请填写必填项");
            return;
        }
        uploadImage();
    }

    /**
     * Server file id that groups this record's images. It comes from the loaded record or from
     * getFiledId, and it is sent with both uploadFinal and the form.
     */
    private String fileId;
    /**
     * Server ids of the images to keep. Upload responses add new ids, and uploadFinal adds the ids
     * of existing server images.
     */
    ArrayList<Integer> ids = new ArrayList<>();
    private void uploadImage() {
        // Shows a non-cancelable progress dialog that stays open for the whole chain. ids is
        // cleared so each submit attempt collects ids from scratch.
        if (mProgressDialog == null) mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("请求中...");
        mProgressDialog.show();
        ids.clear();
        if(!TextUtils.isEmpty(fileId)){
            uploadFile(fileId);
        }else {
            // When there is no file id yet, the server supplies one. A null response, an
            // unsuccessful response or an error each dismiss the dialog and end the chain.
            mUploadModel.getService().getFiledId()
                    .compose(bindToLifecycle())
                    .compose(RxUtil.applySchedulers())
                    .subscribe(new Observer<JsonResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(JsonResponse jsonCallback) {
                            if (jsonCallback == null) {
                                progressDialogDismiss();
                            } else if (jsonCallback.isSuccess()) {
                                // Stored in the field, so a later submit attempt reuses this id
                                // and does not ask for another.
                                fileId = jsonCallback.getData().toString();
                                uploadFile(fileId);
                            } else {
                                ToastUtil.show(MatchDevEditActivity.this, jsonCallback.getMessage());
                                progressDialogDismiss();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ToastUtil.show(MatchDevEditActivity.this, e.getMessage());
                            progressDialogDismiss();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    public void progressDialogDismiss() {
        // Dismisses only a dialog that is showing, so every failure path can call it without
        // checking.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void uploadData() {
        // Last step of the submit chain, reached only from a successful uploadFinal. It posts the
        // form to the entry or exit endpoint, and the dialog is dismissed before the result is
        // handled.
        HashMap<String, Object> paramsMap = getRequestParams();
        if (mIsEnter) {
            mDevEnterModel.enterMatchDev(paramsMap)
                    .compose(RxUtil.applySchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new Observer<JsonResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(JsonResponse jsonCallback) {
                            progressDialogDismiss();
                            // On failure the server message is shown and the activity stays open
                            // for another try. On success the record goes back as "devInfo" with
                            // RESULT_OK, a CommonEvent is posted on RxBus, and the activity
                            // closes.
                            if (!jsonCallback.isSuccess()) {
                                ToastUtil.show(MatchDevEditActivity.this, jsonCallback.getMessage());
                            } else {
                                ToastUtil.show(MatchDevEditActivity.this, "提交成功");
                                Intent intent = new Intent();
                                intent.putExtra("devInfo",mDevEnterMatchInfo);
                                setResult(RESULT_OK, intent);
                                RxBus.get().post(new CommonEvent("", "OK"));
                                finish();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressDialogDismiss();
                            ToastUtil.show(MatchDevEditActivity.this, e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // Exit-mode counterpart of the entry submit, with the same success and failure
            // handling using the exit record.
            mDevExitModel.serDevExitMatcUpdate(paramsMap)
                    .compose(RxUtil.applySchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new Observer<JsonResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(JsonResponse jsonCallback) {
                            progressDialogDismiss();
                            if (!jsonCallback.isSuccess()) {
                                ToastUtil.show(MatchDevEditActivity.this, jsonCallback.getMessage());
                            } else {
                                ToastUtil.show(MatchDevEditActivity.this, "提交成功");
                                Intent intent = new Intent();
                                intent.putExtra("devInfo",mDevExitMatchInfo);
                                setResult(RESULT_OK, intent);
                                RxBus.get().post(new CommonEvent("", "OK"));
                                finish();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressDialogDismiss();
                            ToastUtil.show(MatchDevEditActivity.this, e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }


    }

    private HashMap<String, Object> getRequestParams() {
        // Keys shared by both modes come first. Hours are sent as text from the double, so input
        // "2" is sent as "2.0".
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("checkList", mCheckList);
        paramMap.put("fileid", fileId);
        paramMap.put("hours", String.valueOf(mDevHours));

        // Entry and exit records use different key names for their two times and their match code.
        // A null code or model is sent as an empty string.
        if (mIsEnter) {
            paramMap.put("arriveDate", mDevTime);
            paramMap.put("rentDate", mDevRentTime);
            paramMap.put("devEnterMatchCode", mDevMatchCode == null ? "" : mDevMatchCode);
            paramMap.put("model", mDevEnterMatchInfo.getModel() == null ? "" : mDevEnterMatchInfo.getModel());
            paramMap.put("devCode", mDevEnterMatchInfo.getDevCode() == null ? "" : mDevEnterMatchInfo.getDevCode());
        } else {
            paramMap.put("exitDate", mDevTime);
            paramMap.put("exitRentDate", mDevRentTime);
            paramMap.put("devExitMatchCode", mDevMatchCode == null ? "" : mDevMatchCode);
            paramMap.put("model", mDevExitMatchInfo.getModel() == null ? "" : mDevExitMatchInfo.getModel());
            paramMap.put("devCode", mDevExitMatchInfo.getDevCode() == null ? "" : mDevExitMatchInfo.getDevCode());
            // Location is sent only for exit records, read straight from the input field.
            paramMap.put("positionDev", etDevLocation.getText().toString());
        }
        paramMap.put("remarks", etRemark.getText() == null ? "" : etRemark.getText().toString());
        return paramMap;
    }

    private void initDetailView() {
        // Fills the code and model rows from the intent record. Exit mode also shows the location
        // row and relabels the two time rows as exit and exit-rent times.
        if (mIsEnter) {
            mFactoryCodeLayout.setText(mDevEnterMatchInfo.getDevCode());
            mCategoryLayout.setText(mDevEnterMatchInfo.getModel());
            mDevLocationLayout.setVisibility(View.GONE);
        } else {
            mFactoryCodeLayout.setText(mDevExitMatchInfo.getDevCode());
            mCategoryLayout.setText(mDevExitMatchInfo.getModel());
            mDevLocationLayout.setVisibility(View.VISIBLE);
            mDevEnterTimeLayout.setLeftText("设备退场时间");
            mDevRentTimeLayout.setLeftText("设备退租时间");
        }
    }

    private void uploadFile(final String fileId) {
        // Uploads only local images, skipping "http" paths. With none to upload it goes straight
        // to uploadFinal. Otherwise it sends one request per image, all started together, so ids
        // fill in the order responses arrive. uploadFinal starts once the count of ids equals the
        // number of local images.
        if (imageItemList!=null && imageItemList.size() > 0) {
            final List<ImageItem> uploadImageList = new ArrayList<>();
            for (ImageItem item : imageItemList) {
                if(item.path.startsWith("http"))continue;
                uploadImageList.add(item);
            }
            if(uploadImageList.size() == 0){
                uploadFinal();
            }else{
                for (ImageItem item : uploadImageList) {
                    ArrayList<String> imagePath = new ArrayList<String>();
                    imagePath.add(item.path);
                    mUploadModel.uploadFile(fileId, imagePath)
                            .compose(bindToLifecycle())
                            .compose(RxUtil.applySchedulers())
                            .subscribe(new Observer<JsonResponse>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(JsonResponse jsonCallback) {
                                    if (jsonCallback == null) {
                                        progressDialogDismiss();
                                    } else if (jsonCallback.isSuccess()) {
                                        String idsStr = jsonCallback.getData().toString();
                                        // Parsing as a double accepts both "15" and "15.0", which
                                        // Integer.parseInt would not accept for the second. The
                                        // cast then gives 15.
                                        if(!TextUtils.isEmpty(idsStr)) ids.add((int)Double.parseDouble(idsStr));
                                        else progressDialogDismiss();
                                        if(ids.size() == uploadImageList.size()){
                                            uploadFinal();
                                        }
                                    } else {
                                        // An unsuccessful upload shows the server message and
                                        // dismisses the dialog.
                                        ToastUtil.show(MatchDevEditActivity.this, jsonCallback.getMessage());
                                        progressDialogDismiss();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                    ToastUtil.show(MatchDevEditActivity.this, e.getMessage());
                                    progressDialogDismiss();
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
            }
        }
    }

    private void uploadFinal() {
        // Adds the server id of each kept "http" image, taken from name as set in getImageUrls. It
        // then sends the file id with the full id list, and a successful reply moves on to
        // uploadData.
        for (ImageItem imageItem:imageItemList) {
            if(imageItem.path.startsWith("http")) {
                ids.add(Integer.valueOf(imageItem.name));
            }
        }
        HashMap<String ,Object> map = new HashMap<>();
        map.put("fileId",fileId);
        map.put("ids",ids);
        mUploadModel.uploadFinal(map)
                .compose(bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonResponse jsonCallback) {
                        // A null reply, an unsuccessful reply or an error ends the chain with the
                        // dialog dismissed, and the form is not posted.
                        if (jsonCallback == null) {
                            progressDialogDismiss();
                        } else if (jsonCallback.isSuccess()) {
                            uploadData();
                        } else {
                            ToastUtil.show(MatchDevEditActivity.this, jsonCallback.getMessage());
                            progressDialogDismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.show(MatchDevEditActivity.this, e.getMessage());
                        progressDialogDismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 加载已上传图片的地址
     * @param fileid
     */
    private void getImageUrls(String fileid){
        // Skipped when there is no file id. Each server image with a non-empty path becomes a grid
        // item holding its id in name and its URL in path. Items are appended to imageItemList,
        // and a failure is only logged.
        if(!TextUtils.isEmpty(fileid)) {
            mUploadModel.getService().getUrl(fileid)
                    .map(RxUtil.transformerJsonResponse())
                    .compose(bindToLifecycle())
                    .compose(RxUtil.applySchedulers())
                    .subscribe(new Observer<List<ImageUrl>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(List<ImageUrl> listUrl) {
                            if (listUrl == null || listUrl.size() == 0) {
                                return;
                            } else {
                                for (ImageUrl imageUrl : listUrl) {
                                    if (!TextUtils.isEmpty(imageUrl.getPath())) {
                                        ImageItem imageItem = new ImageItem();
                                        imageItem.name = imageUrl.getId();
                                        imageItem.path = imageUrl.getPath();
                                        imageItemList.add(imageItem);
                                    }
                                }
                                picGridAdapter.setNewData(imageItemList);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
