/*
 * Implements one screen that either creates a new payment record or edits an existing one, picking
 * the mode by whether a serialized ChargeDetail arrived in the intent. In create mode the form
 * values live in the activity's own fields. In edit mode every change is written straight into the
 * ChargeDetail object. The charge date comes from a time picker, the payment type comes back from
 * a dictionary list as a CommonEvent, and pictures come back through onActivityResult, where they
 * are filtered and compressed before joining the shared image list. On submit, validate runs first
 * and a progress dialog is shown. ImageManager then uploads the pictures and returns a file id,
 * after which uploadData posts a create request or updateData posts an update, each closing the
 * screen with result code 10 on success.
 */
package com.torrilin.torrilin.ui.charge;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.lzy.imagepicker.bean.ImageItem;
import com.zhihu.matisse.Matisse;
import com.solmeren.http.JsonCallback;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.PicGridAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.CommonEvent;
import com.torrilin.torrilin.common.event.OrderRefreshEvent;
import com.torrilin.torrilin.entity.element.ChargeDetail;
import com.torrilin.torrilin.model.ChargeModel;
import com.torrilin.torrilin.model.UploadModel;
import com.torrilin.torrilin.ui.manager.ScrolGridLayoutManager;
import com.torrilin.torrilin.util.PicClickHandler;
import com.torrilin.torrilin.util.ZhiHuImageUtils;
import com.torrilin.torrilin.util.date.DateUtils;
import com.torrilin.torrilin.util.image.ImageManager;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.divider.GridSpacingItemDecoration;
import com.torrilin.torrilin.widget.item.ItemLayout;

import io.reactivex.Flowable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import top.zibin.luban.Luban;

/**
 * Callers either pass a serialized "chargeDetail" extra to edit, or pass the order, store, project
 * and customer codes and names as string extras to create; initData reads exactly these keys.
 */
@Route(path = "/activity/charge_add")
public class ChargeAddActivity extends BaseActivity {
    /**
     * Grid of payment pictures, backed by PicGridAdapter and laid out four per row by
     * initGridView.
     */
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    @BindView(R.id.layout_order_code)
    ItemLayout layoutOrderCode;
    @BindView(R.id.layout_customer_name)
    ItemLayout layoutCustomerName;
    @BindView(R.id.layout_charge_date)
    ItemLayout layoutChargeDate;
    @BindView(R.id.layout_report_account)
    ItemLayout layoutReportAccount;
    @BindView(R.id.layout_charge_type)
    ItemLayout layoutChargeType;
    @BindView(R.id.layout_bond)
    ItemLayout layoutBond;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Filled by initInjector; used only after a successful validate, by uploadData and updateData.
     */
    @Inject
    ChargeModel mChargeModel;
    /**
     * Handed to ImageManager both for fetching existing pictures in edit mode and for uploading
     * pictures on submit.
     */
    @Inject
    UploadModel mUploadModel;

    /**
     * Created lazily on the first showDialog and reused afterwards, so showDialog and
     * dismissDialog can be called any number of times.
     */
    private ProgressDialog mProgressDialog;
    private PicGridAdapter mPicGridAdapter;
    /**
     * The same code is passed to the picker launchers (ZhiHuImageUtils and PicClickHandler) and
     * checked in onActivityResult, so changing it in one place only would make picked images be
     * ignored.
     */
    private final int REQUEST_CODE_CHOOSE = 0x01;
    /**
     * Holds remote pictures loaded in edit mode plus locally compressed files; validate requires
     * at least one entry, and every entry is passed to ImageManager on submit.
     */
    private ArrayList<ImageItem> mImageItemList = new ArrayList<>();

    /**
     * These create-mode values are read from intent extras or set by the pickers; in edit mode
     * they stay unused and the same data lives in mChargeDetail.
     */
    private String mOrderCode;
    private String mStoreCode;
    private String mCustomerCode;
    private String mCustomerName;
    private String mProjectCode;
    private String mProjectName;
    private String mChargeDate;
    /**
     * Set only by validate after the amount text parses as a double, and sent as reportAmount.
     */
    private Double mReportAccount;
    /**
     * Holds the dictionary code from the selection event, not the displayed name.
     */
    private String mChargeType;
    private String mRemark;
    /**
     * In create mode this is passed to the image upload as the existing file id, which is null on
     * the first submit, and is then replaced by the id the upload returns.
     */
    private String mFileId;
    private TimePickerView mTimePicker;
    /**
     * True when no chargeDetail extra was given; nearly every branch in this class switches on it.
     */
    private boolean mIsAdd;
    private ChargeDetail mChargeDetail;
    private ArrayList<Integer> ids = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_charge_add;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    /**
     * The title depends on mIsAdd, which is only assigned in initData.
     */
    @Override
    protected CharSequence getTitleName() {
        return mIsAdd ? "新建来款" : "修改来款";
    }

    /**
     * One handler covers back, date, payment type and submit; any other id falls through to
     * default and does nothing.
     */
    @OnClick({R.id.toolbar_back,R.id.layout_charge_type,R.id.btn_submit, R.id.layout_charge_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.btn_submit:
                // validate must run before any upload because, in edit mode, it also writes the
                // parsed amount into mChargeDetail, and updateData later reads that value.
                if (validate()) {
                    showDialog();

                    // ImageManager receives the current file id, the upload model and a snapshot
                    // array of the image list, and reports one file id on success; which branch
                    // consumes that id depends on the mode.
                    ImageManager.getInstance().uploadImage(new ImageManager.ImagesUpload() {
                        @Override
                        public void onComplete(String fileId) {
                            // Create mode keeps the id in mFileId for uploadData; edit mode stores
                            // it on the detail object, where updateData reads it as paymentImg.
                            if (mIsAdd) {
                                mFileId = fileId;
                                uploadData();
                            }else {
                                mChargeDetail.setFileid(fileId);
                                updateData();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On upload failure the dialog is closed and the form stays as it was,
                            // so the user can submit again.
                            dismissDialog();
                            ToastUtil.show(ChargeAddActivity.this, e.getMessage());
                        }
                    }, mIsAdd ? mFileId : mChargeDetail.getFileid(), mUploadModel, mImageItemList.toArray(new ImageItem[mImageItemList.size()]));

                }
                break;
            case R.id.layout_charge_date:
                // The picker is built on the first tap and reused later; its setType array enables
                // only the year, month and day columns.
                if (mTimePicker == null) {
                    mTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // Any selected date later than the current moment is refused with a
                            // toast, and the previously chosen date, if any, is kept.
                            if (date.after(Calendar.getInstance().getTime())) {
                                ToastUtil.show(ChargeAddActivity.this, "来款日期超出范围");
                            } else {
                                // The date is stored as text in year-month-day form (four-digit
                                // year, two-digit month and day), and that same string is both
                                // shown and submitted.
                                String dateString = DateUtils.formatDateTime(date, "yyyy-MM-dd");
                                if (mIsAdd)
                                    mChargeDate = dateString;
                                else
                                    mChargeDetail.setRtime(dateString);
                                layoutChargeDate.setText(dateString);
                            }
                        }
                    }).setType(new boolean[]{true, true, true, false, false, false}).build();

                }
                mTimePicker.show();
                break;
            case R.id.layout_charge_type:
                // Opens a dictionary list with these arguments; the chosen entry comes back
                // through onAccountStateChange, which handles only type 14, the same value passed
                // here.
                navigator.navigateToDictList("fin_pay_type",
                        "来款方式","14");
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        // Restricts the amount field to decimal input, although validate still parses it and
        // rejects text that is not a number.
        layoutReportAccount.setInputTypeDecimal();
        initGridView();
    }

    @Override
    protected void initData() {
        // The mode is decided once here: a null extra means create, otherwise the passed record is
        // edited in place.
        mChargeDetail = (ChargeDetail) getIntent().getSerializableExtra("chargeDetail");
        mIsAdd = mChargeDetail == null;
        if (mIsAdd) {
            mOrderCode = getIntent().getStringExtra("orderCode");
            mStoreCode = getIntent().getStringExtra("storeCode");
            mProjectCode = getIntent().getStringExtra("projectCode");
            mProjectName = getIntent().getStringExtra("projectName");
            mCustomerCode = getIntent().getStringExtra("customerCode");
            mCustomerName = getIntent().getStringExtra("customerName");
            layoutOrderCode.setText(mOrderCode);
            layoutCustomerName.setText(mCustomerName);
            // New records start with the prior_guaranty text in the bond field, and both submit
            // paths send whatever text that field holds as bondType.
            layoutBond.setText(getString(R.string.prior_guaranty));
        } else {
            layoutOrderCode.setText(mChargeDetail.getOrderNo());
            layoutCustomerName.setText(mChargeDetail.getCustomerName());
            layoutChargeDate.setText(mChargeDetail.getRtime());
            // A null amount shows as an empty field, which validate will then reject until the
            // user fills it.
            layoutReportAccount.setText(mChargeDetail.getEamount()==null?"":String.valueOf(mChargeDetail.getEamount()));
            layoutChargeType.setText(mChargeDetail.getRmode());
            layoutBond.setText(mChargeDetail.getDeposit());
            etRemark.setText(mChargeDetail.getArecord());
            // Loads the record's existing pictures by its file id; an empty or null result leaves
            // the grid untouched, and an error only shows a toast.
            ImageManager.getInstance().fetchImageUrls(this, mUploadModel, mChargeDetail.getFileid(),
                    new ImageManager.ImageUrlsFetch() {
                        @Override
                        public void onComplete(List<ImageItem> imageItems) {
                            if (imageItems == null || imageItems.size() == 0) return;
                            // Fetched items are also added to mImageItemList so that validate
                            // counts them and the next submit includes them.
                            mImageItemList.addAll(imageItems);
                            mPicGridAdapter.setNewData(imageItems);
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.show(ChargeAddActivity.this, e.getMessage());
                        }
                    });
        }
    }

    private void initGridView() {
        // Four columns per row, matching the column count given to the spacing decoration below.
        ScrolGridLayoutManager layoutManager = new ScrolGridLayoutManager(this, 4);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvImage.setLayoutManager(layoutManager);
        rvImage.addItemDecoration(new GridSpacingItemDecoration(4, 12, true));
        rvImage.setHasFixedSize(true);

        mPicGridAdapter = new PicGridAdapter(mImageItemList);
        // The adapter limit of 9 matches the cap pickImage enforces on the shared list.
        mPicGridAdapter.setMaxSize(9);

        rvImage.setAdapter(mPicGridAdapter);
        rvImage.setItemAnimator(new DefaultItemAnimator());

        mPicGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a cell is delegated to PicClickHandler together with the list and the
                // request code, so any picker it starts reports back to onActivityResult.
                PicClickHandler.clickHandle(ChargeAddActivity.this, position, mImageItemList,navigator, REQUEST_CODE_CHOOSE);
            }
        });
        mPicGridAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The delete button removes the entry at the adapter position from the shared list
                // and then hands that list back to the adapter, so later submits no longer upload
                // it.
                if (view.getId() == R.id.bt_delete) {
                    mImageItemList.remove(position);
                    mPicGridAdapter.setNewData(mImageItemList);
                } else {

                    PicClickHandler.clickHandle(ChargeAddActivity.this, position, mImageItemList,navigator, REQUEST_CODE_CHOOSE);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other codes, or cancelled picks, are ignored here.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE) {
            final ArrayList<ImageItem> resultImages = new ArrayList<>();
            List<String> sourceFilePathList = Matisse.obtainPathResult(data);
            // An empty or null path list ends the handling without a toast.
            if (sourceFilePathList== null || sourceFilePathList.size()<1) return;
            // drop missing files, then compress the rest off the main thread
            Flowable.just(sourceFilePathList).observeOn(Schedulers.io()).map(new Function<List<String>, List<File>>() {
                @Override
                public List<File> apply(@NonNull List<String> list) throws Exception {
                    // Removing through the iterator lets missing files be dropped from the list
                    // while it is being walked, which a for-each loop would not allow.
                    for (Iterator<String> iterator = list.iterator(); iterator.hasNext(); ) {
                        String item = iterator.next();
                        if (!new File(item).exists()) iterator.remove();
                    }
                    // Luban's get() compresses synchronously, which is acceptable only because
                    // this map runs on the io scheduler set just above.
                    List<File> fileList = Luban.with(ChargeAddActivity.this).load(list).get();
                    return fileList;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<File>>() {
                @Override
                public void accept(List<File> files) throws Exception {
                    // An empty result, for example when every selected path no longer exists on
                    // disk, adds nothing and shows the compression failure toast.
                    if (files == null || files.size() == 0) {
                        ToastUtil.show(ChargeAddActivity.this, "图片压缩失败");
                        return;
                    }
                    for (File file : files) {
                        ImageItem image = new ImageItem();
                        image.path = file.getAbsolutePath();
                        resultImages.add(image);
                    }
                    // New pictures are appended after the existing ones, and the adapter is
                    // refreshed on the main thread.
                    mImageItemList.addAll(resultImages);
                    mPicGridAdapter.setNewData(mImageItemList);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Any exception thrown while checking or compressing files ends in the same
                    // toast, and no pictures are added.
                    ToastUtil.show(ChargeAddActivity.this, "图片压缩失败");
                }
            });

        }
    }

    /**
     * Both camera and storage permissions must already be granted for the picker to open;
     * otherwise this call only asks for them, with request code 1, and does not start picking.
     */
    public void requestPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            pickImage();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }
    }

    private void pickImage() {
        // The picker limit is whatever is left of 9; for example, with 4 pictures already in the
        // list the picker allows 5 more.
        int limitNumber = 9;
        if (mImageItemList == null || mImageItemList.size() >= 9) {
            ToastUtil.show(this, "最多只可选择9张图片");
        } else {
            limitNumber = limitNumber - mImageItemList.size();
            ZhiHuImageUtils.pickImage(this, limitNumber, REQUEST_CODE_CHOOSE);
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its own toast and returns false, so
     * the user sees one problem per submit.
     */
    private boolean validate() {
        if (mIsAdd) {
            if (TextUtils.isEmpty(mOrderCode)) {
                ToastUtil.show(this, "无法获得订单编号");
                return false;
            }
            if (TextUtils.isEmpty(mStoreCode)) {
                ToastUtil.show(this, "无法获得门店编号");
                return false;
            }
            if (TextUtils.isEmpty(mCustomerCode)) {
                ToastUtil.show(this, "无法获得客户编号");
                return false;
            }
            if (TextUtils.isEmpty(mCustomerName)) {
                ToastUtil.show(this, "无法获得客户名称");
                return false;
            }
            if (TextUtils.isEmpty(mChargeDate)) {
                ToastUtil.show(this, "请填写来款日期");
                return false;
            }
            if (TextUtils.isEmpty(layoutReportAccount.getText())) {
                ToastUtil.show(this, "请填写提报金额");
                return false;
            }
            // Double.valueOf accepts text such as "12.5" but throws on text like "." or "-", which
            // gets the same toast as an empty field.
            try {
                mReportAccount = Double.valueOf(layoutReportAccount.getText());
            } catch (NumberFormatException e) {
                ToastUtil.show(this, "请填写提报金额");
                return false;
            }
            // mChargeType is only set by onAccountStateChange, so it stays empty until the user
            // picks a payment type from the dictionary list.
            if (TextUtils.isEmpty(mChargeType)) {
                ToastUtil.show(this, "请填写来款方式");
                return false;
            }
            // At least one picture, either fetched or newly picked, is required before anything is
            // uploaded.
            if (mImageItemList == null || mImageItemList.size() == 0) {
                ToastUtil.show(this, "请添加付款图照");
                return false;
            }
        } else {
            // Edit mode also requires the record's own code, because updateData sends it as
            // payreqCode.
            if (TextUtils.isEmpty(mChargeDetail.getPayreqCode())) {
                ToastUtil.show(this, "无法获得来款编号");
                return false;
            }
            if (TextUtils.isEmpty(mChargeDetail.getOrderNo())) {
                ToastUtil.show(this, "无法获得订单编号");
                return false;
            }
            if (TextUtils.isEmpty(mChargeDetail.getStoreCode())) {
                ToastUtil.show(this, "无法获得门店编号");
                return false;
            }
            if (TextUtils.isEmpty(mChargeDetail.getCustomerCode())) {
                ToastUtil.show(this, "无法获得客户编号");
                return false;
            }
            if (TextUtils.isEmpty(mChargeDetail.getCustomerName())) {
                ToastUtil.show(this, "无法获得客户名称");
                return false;
            }
            if (TextUtils.isEmpty(mChargeDetail.getRtime())) {
                ToastUtil.show(this, "请填写来款日期");
                return false;
            }
            if (TextUtils.isEmpty(layoutReportAccount.getText())) {
                ToastUtil.show(this, "请填写提报金额");
                return false;
            }
            try {
                // On success this overwrites the amount stored on the record, so an edited amount
                // reaches updateData even if later checks fail and the user submits again.
                mChargeDetail.setEamount(Double.valueOf(layoutReportAccount.getText()));
            } catch (NumberFormatException e) {
                ToastUtil.show(this, "请填写提报金额");
                return false;
            }
            // The payment type code comes either from the original record or from
            // onAccountStateChange in edit mode.
            if (TextUtils.isEmpty(mChargeDetail.getPayType())) {
                ToastUtil.show(this, "请填写来款方式");
                return false;
            }
            if (mImageItemList == null || mImageItemList.size() == 0) {
                ToastUtil.show(this, "请添加付款图照");
                return false;
            }
        }

        return true;
    }

    /**
     * Builds the create request from the create-mode fields; it relies on validate having set
     * mReportAccount and on the image callback having set mFileId.
     */
    private void uploadData() {

        HashMap<String, Object> mParams = new HashMap<>();
        // Create requests always send source "0", while updates resend the record's own source
        // value.
        mParams.put("source", "0");
        mParams.put("customerCode", mCustomerCode);

        mParams.put("orderCode", mOrderCode);
        mParams.put("storeCode", mStoreCode);
        mParams.put("customerName", mCustomerName);
        mParams.put("projectCode", mProjectCode);
        mParams.put("projectName", mProjectName);
        mParams.put("paymentTime", mChargeDate);
        mParams.put("reportAmount", mReportAccount);
        mParams.put("payType", mChargeType);
        mParams.put("bondType", layoutBond.getText());
        mParams.put("paymentImg", mFileId);
        // The remark is optional and is sent as text, so an empty field is sent as an empty
        // string.
        if (etRemark.getText() != null)
            mParams.put("applyRemark", etRemark.getText().toString());
        // applySchedulers sets the threads for the request, and bindToLifecycle ties the
        // subscription to this activity's lifecycle.
        mChargeModel.create(mParams).compose(RxUtil.applySchedulers()).compose(bindToLifecycle())
                .subscribe(new Observer<JsonCallback>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonCallback jsonCallback) {
                        // The dialog is closed before the response is inspected, so it never stays
                        // open after an answer arrives.
                        dismissDialog();
                        if (null != jsonCallback && jsonCallback.getMsg() != null) {
                            if (jsonCallback.getMsg().isSuccess()) {
                                // On success the screen returns result code 10 and closes; a
                                // failure with an empty message leaves the screen open with no
                                // toast.
                                setResult(10);
                                finish();
                            } else if (!TextUtils.isEmpty(jsonCallback.getMsg().getMessage())) {
                                ToastUtil.show(ChargeAddActivity.this, jsonCallback.getMsg().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        ToastUtil.show(ChargeAddActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The dialog cannot be cancelled by the user, so it only goes away through dismissDialog in
     * one of the response callbacks.
     */
    private void showDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("提交中...");
        mProgressDialog.show();
    }

    /**
     * Safe to call when the dialog was never created or is already hidden.
     */
    private void dismissDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }

    private void uploadImage() {
        if (mImageItemList == null || mImageItemList.size() == 0) return;

        mUploadModel.getService().getFiledId()
                .compose(bindToLifecycle()).compose(RxUtil.applySchedulers()).subscribe(new Observer<JsonResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JsonResponse jsonResponse) {
                if (jsonResponse.isSuccess()) {
                    mFileId = jsonResponse.getData().toString();
                    uploadFile(mFileId);
                } else if (!TextUtils.isEmpty(jsonResponse.getMessage())) {
                    dismissDialog();
                    ToastUtil.show(ChargeAddActivity.this, jsonResponse.getMessage());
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

    private void uploadFile(String fileId) {
        if (mImageItemList == null || mImageItemList.size() <= 0) return;

        for (ImageItem imageItem : mImageItemList) {
            ArrayList<String> pathList = new ArrayList<>();
            pathList.add(imageItem.path);
            mUploadModel.uploadFile(fileId, pathList).compose(bindToLifecycle()).compose(RxUtil.applySchedulers())
                    .subscribe(new Observer<JsonResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(JsonResponse jsonResponse) {
                            if (jsonResponse.isSuccess()) {
                                String idsStr = jsonResponse.getData().toString();
                                if (!TextUtils.isEmpty(idsStr)) {
                                    ids.add((int) Double.parseDouble(idsStr));
                                }
                                if (ids.size() == mImageItemList.size()) {
                                    uploadFinal();
                                }
                            } else if (!TextUtils.isEmpty(jsonResponse.getMessage())) {
                                ToastUtil.show(ChargeAddActivity.this, jsonResponse.getMessage());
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

    private void uploadFinal() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("fileId", mFileId);
        map.put("ids", ids);

        mUploadModel.uploadFinal(map).compose(bindToLifecycle()).compose(RxUtil.applySchedulers())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonResponse jsonResponse) {
                        if (jsonResponse.isSuccess()) {
                            if (mIsAdd)
                                uploadData();
                            else
                                updateData();
                        } else if (!TextUtils.isEmpty(jsonResponse.getMessage())) {
                            ToastUtil.show(ChargeAddActivity.this, jsonResponse.getMessage());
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

    /**
     * Receives dictionary selections; events with no name or no type are ignored, and the type
     * text is parsed as an integer so that only value 14 is handled.
     */
    @Subscribe
    public void onAccountStateChange(CommonEvent event) {
        if (event == null || TextUtils.isEmpty(event.name) ||
                TextUtils.isEmpty(event.type)) return;
        switch (Integer.parseInt(event.type)) {
            case 14:
                String chargeTypeName = event.name;
                // Create mode keeps only the code, while edit mode stores both the code and the
                // display name on the record, so both are available when it is sent.
                if (mIsAdd)
                    mChargeType = event.code;
                else {
                    mChargeDetail.setPayType(event.code);
                    mChargeDetail.setRmode(chargeTypeName);
                }
                // The displayed text always shows the chosen name, in either mode.
                if (chargeTypeName != null)
                    layoutChargeType.setText(chargeTypeName);
                break;

            default:
                break;
        }
    }

    /**
     * Builds the update request entirely from mChargeDetail, which by now holds the edited date,
     * amount, payment type and file id written by the pickers, validate and the image callback.
     */
    private void updateData() {

        HashMap<String, Object> mParams = new HashMap<>();
        // Unlike create, the update resends the record's source, store name and sign time exactly
        // as they were received.
        mParams.put("source", mChargeDetail.getSource());
        mParams.put("payreqCode", mChargeDetail.getPayreqCode());
        mParams.put("storeName", mChargeDetail.getStoreName());
        mParams.put("payType", mChargeDetail.getPayType());
        mParams.put("signTime", mChargeDetail.getStime());
        mParams.put("customerCode", mChargeDetail.getCustomerCode());

        mParams.put("orderCode", mChargeDetail.getOrderNo());
        mParams.put("storeCode", mChargeDetail.getStoreCode());
        mParams.put("customerName", mChargeDetail.getCustomerName());
        mParams.put("projectCode", mChargeDetail.getProjectCode());
        mParams.put("projectName", mChargeDetail.getProjectName());
        mParams.put("paymentTime", mChargeDetail.getRtime());
        mParams.put("reportAmount", mChargeDetail.getEamount());
        mParams.put("payType", mChargeDetail.getPayType());
        mParams.put("bondType", layoutBond.getText());
        // The file id was set on the record by the image upload callback just before this method
        // runs.
        mParams.put("paymentImg", mChargeDetail.getFileid());
        if (etRemark.getText() != null)
            mParams.put("applyRemark", etRemark.getText().toString());
        mChargeModel.update(mParams).compose(RxUtil.applySchedulers()).compose(bindToLifecycle())
                .subscribe(new Observer<JsonCallback>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonCallback jsonCallback) {
                        dismissDialog();
                        if (null != jsonCallback && jsonCallback.getMsg() != null) {
                            if (jsonCallback.getMsg().isSuccess()) {
                                // Only the update path broadcasts OrderRefreshEvent before closing
                                // with result code 10; the create path only sets the result.
                                RxBus.get().post(new OrderRefreshEvent(true));
                                setResult(10);
                                finish();
                            } else if (!TextUtils.isEmpty(jsonCallback.getMsg().getMessage())) {
                                ToastUtil.show(ChargeAddActivity.this, jsonCallback.getMsg().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        ToastUtil.show(ChargeAddActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
