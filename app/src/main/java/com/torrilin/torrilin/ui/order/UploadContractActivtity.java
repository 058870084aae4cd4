/*
 * Lets the user attach contract images, enter one or more signing persons and pick a contract
 * status, then submits all of it as an order signing. initData either starts a blank form with one
 * person row, or, when an OrderSign extra is passed, refills the status, payment account, persons
 * and any images already stored under its file id. Person rows in mSignPersonContainer and maps in
 * data share one index, which addSignPerson, the row delete handler and MyTextWatcher keep
 * aligned. Submitting runs validate, then uploadImages, whose callback stores the returned file id
 * and calls sign; sign sends paramsMap and, on success, posts OrderRefreshEvent and finishes.
 */
package com.torrilin.torrilin.ui.order;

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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.lzy.imagepicker.bean.ImageItem;
import com.zhihu.matisse.Matisse;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.PicGridAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.OrderRefreshEvent;
import com.torrilin.torrilin.entity.element.OrderSign;
import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.model.UploadModel;
import com.torrilin.torrilin.ui.manager.ScrolGridLayoutManager;
import com.torrilin.torrilin.util.PicClickHandler;
import com.torrilin.torrilin.util.Util;
import com.torrilin.torrilin.util.ZhiHuImageUtils;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import top.zibin.luban.Luban;

/**
 * Desc: 上传合同
 */
@Route(path = "/activity/contact_upload_contract")
public class UploadContractActivtity extends BaseActivity {

    @BindView(R.id.layout_contract_status)
    ItemLayout mContractStatusLayout;
    private LayoutInflater mInflater;
    private ProgressDialog mProgressDialog;
    @BindView(R.id.layout_contract_file)
    ItemLayout mContractFileLayout;
    private String mOrderCode;
    @Inject
    OrderModel mOrderModel;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private PicGridAdapter picGridAdapter;
    @BindView(R.id.submit_button)
    Button submitButton;
    private OrderSign mOrderSign;
    @BindView(R.id.et_account)
    ItemLayout mAccountLayout;
    @Inject
    UploadModel mUploadModel;
    @BindView(R.id.layout_sign_person_container)
    LinearLayout mSignPersonContainer;
    /**
     * Keys used in each per-person map in data; the maps are sent as they are under
     * orderSignPersonVoList, so these are also the field names in the request.
     */
    private final String ID = "idcard";
    private final String NAME = "name";
    private final String MOBILE = "mobile";
    private View mAddDeviceItemLayout;
    /**
     * Request body for sign, filled as the user edits: paymentAccount from the account watcher,
     * contractStatus from the action sheet or the OrderSign, and fileid, orderCode and
     * orderSignPersonVoList added in sign.
     */
    private HashMap<String, Object> paramsMap = new HashMap<>();
    /**
     * Images shown in the grid and later uploaded; it holds both images fetched for an existing
     * signing and newly compressed picks, and pickerImage keeps the total at 9 or fewer.
     */
    private ArrayList<ImageItem> imageItemList = new ArrayList<>();
    /**
     * One map per signing-person row: entry i belongs to child i of mSignPersonContainer, so every
     * insert or removal has to change both at the same position.
     */
    private ArrayList<HashMap<String, String>> data = new ArrayList<>();
    /**
     * Starts as the OrderSign file id when editing, is passed into the image upload, and is
     * replaced by the id that upload returns before sign sends it as fileid.
     */
    private String fileId;
    ArrayList<Integer> ids = new ArrayList<>();
    List<Uri> mSelected;
    /**
     * Request code shared by the image picker launch and onActivityResult; it is also handed to
     * PicClickHandler for taps on grid items.
     */
    private final int REQUEST_CODE_CHOOSE = 2;
    AlertView mAlertView;
    /**
     * True when no OrderSign extra arrived, meaning a new signing rather than an edit.
     */
    private boolean mIsAdd;
    private String mActionCode;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_upload_contract;
    }

    @Override
    protected CharSequence getTitleName() {
        // Only the action code OMS_ORDER_1002 gives the edit title; any other value, including
        // null, gives the upload title.
        return "OMS_ORDER_1002".equals(mActionCode) ? "签约修改" : "上传合同";
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected void initView() {
        mContractFileLayout.setLeftStarVisible(View.GONE);
        // The same action code also relabels the submit button for resubmission.
        mActionCode = getIntent().getStringExtra("actionCode");
        if ("OMS_ORDER_1002".equals(mActionCode)) {
            submitButton.setText("重新提交");
        }
        mInflater = getLayoutInflater();
        setToolbarHomeVisible(View.GONE);
        initGridView();
        // Each edit is copied straight into paramsMap under paymentAccount, so submit never reads
        // the field itself.
        mAccountLayout.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                paramsMap.put("paymentAccount", editable.toString());
            }
        });
    }

    @Override
    protected void initData() {
        mOrderCode = getIntent().getStringExtra("orderCode");
        mOrderSign = (OrderSign) getIntent().getSerializableExtra("orderSign");
        // No OrderSign means a new signing: start with one empty person row unless rows already
        // exist.
        if (mOrderSign == null) {
            mIsAdd = true;
            if (mSignPersonContainer.getChildCount() == 0) {
                addSignPerson();
            }
        } else {
            mIsAdd = false;
            // An existing file id triggers a fetch of the images already attached, which are
            // appended to the grid.
            if (!TextUtils.isEmpty(mOrderSign.getFileid())) {
                fileId = mOrderSign.getFileid();
                getImages();
            }
            // Only 0 and 1 get a label, but the raw value is stored either way, so validate
            // accepts any non-null status carried over.
            if (mOrderSign.getContractStatus() != null) {
                int ContractStatus = mOrderSign.getContractStatus().intValue();
                if (ContractStatus == 0) {
                    mContractStatusLayout.setText("未盖章");
                } else if (ContractStatus == 1) {
                    mContractStatusLayout.setText("已盖章");
                }
                paramsMap.put("contractStatus", mOrderSign.getContractStatus());
            }
            mAccountLayout.setText(mOrderSign.getPaymentAccount());
            if (mOrderSign.getPersonList() != null) {
                // Each pass appends an empty row and map at index i, fills that map from person i,
                // then reloadData pushes the values into the views; with two persons this adds
                // rows 0 and 1.
                for (int i = 0; i < mOrderSign.getPersonList().size(); i++) {
                    addSignPerson();
                    data.get(i).put(NAME, mOrderSign.getPersonList().get(i).getName());
                    data.get(i).put(ID, mOrderSign.getPersonList().get(i).getIdcard());
                    data.get(i).put(MOBILE, mOrderSign.getPersonList().get(i).getMobile());
                    reloadData();
                }
            }
        }
    }

    private void initGridView() {
        // Four-column grid with 12 spacing, edges included, matching the four columns of the
        // decoration.
        ScrolGridLayoutManager layoutManager = new ScrolGridLayoutManager(this, 4);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 12, true));
        recyclerView.setHasFixedSize(true);
        picGridAdapter = new PicGridAdapter(imageItemList);
        recyclerView.setAdapter(picGridAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        picGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PicClickHandler.clickHandle(UploadContractActivtity.this, position, imageItemList, navigator, REQUEST_CODE_CHOOSE);
            }
        });
        picGridAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The delete button removes the image at that position and refreshes the grid; any
                // other child tap is handled like a tap on the item.
                if (view.getId() == R.id.bt_delete) {
                    imageItemList.remove(position);
                    picGridAdapter.setNewData(imageItemList);
                } else {
                    PicClickHandler.clickHandle(UploadContractActivtity.this, position, imageItemList, navigator, REQUEST_CODE_CHOOSE);
                }
            }
        });
    }

    /**
     * Inflates one person row, wires delete and per-field watchers, appends it with a matching
     * empty map, and labels it with the new count, so the third row added is shown with
     * sign_person_tip and 3.
     */
    private void addSignPerson() {
        final View deviceNeedsView = mInflater.inflate(R.layout.item_enter_sign_person, null);
        ItemLayout layoutName = (ItemLayout) deviceNeedsView.findViewById(R.id.layout_name);
        ItemLayout layoutId = (ItemLayout) deviceNeedsView.findViewById(R.id.layout_id);
        ItemLayout layoutPhone = (ItemLayout) deviceNeedsView.findViewById(R.id.layout_phone);
        layoutId.setBottomDividerVisible(View.GONE);
        layoutPhone.setVisibility(View.VISIBLE);
        TextView tvDelete = (TextView) deviceNeedsView.findViewById(R.id.tv_delete);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row can be deleted only while more than one exists; its current index is
                // looked up at click time because earlier deletions shift positions, and
                // reloadData then renumbers the rows and resets delete visibility.
                if (mSignPersonContainer.getChildCount() > 1) {
                    int deleteIndex = mSignPersonContainer.indexOfChild(deviceNeedsView);
                    mSignPersonContainer.removeViewAt(deleteIndex);
                    data.remove(deleteIndex);
                    reloadData();
                }
            }
        });
        layoutPhone.addTextChangedListener(new MyTextWatcher(MOBILE, deviceNeedsView));
        layoutName.addTextChangedListener(new MyTextWatcher(NAME, deviceNeedsView));
        layoutId.addTextChangedListener(new MyTextWatcher(ID, deviceNeedsView));
        // The very first row gets no delete link, so at least one person row always stays.
        if (mSignPersonContainer.getChildCount() == 0) {
            tvDelete.setVisibility(View.GONE);
        }
        mSignPersonContainer.addView(deviceNeedsView);
        // The map is added right after the view so that indexOfChild in MyTextWatcher always finds
        // an entry at the same index.
        data.add(new HashMap<String, String>());
        ((TextView) deviceNeedsView.findViewById(R.id.tv_index)).setText(getString(R.string.sign_person_tip, data.size()));
    }

    /**
     * Rewrites every row from data: labels are renumbered from 1, only row 0 hides its delete
     * link, and each field whose key is present in the map is set.
     */
    private void reloadData() {
        for (int i = 0; i < data.size(); i++) {
            HashMap<String, String> map = data.get(i);
            View view = mSignPersonContainer.getChildAt(i);
            ((TextView) view.findViewById(R.id.tv_index)).setText(getString(R.string.sign_person_tip, i + 1));
            if (i == 0) {
                view.findViewById(R.id.tv_delete).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
            }
            if (map.containsKey(MOBILE)) {
                ((ItemLayout) view.findViewById(R.id.layout_phone)).setText(data.get(i).get(MOBILE));
            }
            if (map.containsKey(NAME)) {
                ((ItemLayout) view.findViewById(R.id.layout_name)).setText(data.get(i).get(NAME));
            }
            if (map.containsKey(ID)) {
                ((ItemLayout) view.findViewById(R.id.layout_id)).setText(data.get(i).get(ID));
            }
        }
    }

    /**
     * Opens the picker only when both storage write and camera are already granted; otherwise asks
     * for both with request code 1 and lets onRequestPermissionsResult continue.
     */
    public void requestStroge() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                pickerImage();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            //否则请求权限
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 1, an empty result or any denied permission stops here; only when every
        // permission was granted does it fall through to the picker.
        if (requestCode == 1) {
            if (grantResults.length == 0) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
        }
        pickerImage();
    }

    private void pickerImage() {
        // The picker may add only what remains of 9: with 3 images in the grid it allows 6, and at
        // 9 it shows the limit toast instead.
        int limitNumber = 9;
        if (imageItemList != null && imageItemList.size() < 9) {
            limitNumber -= imageItemList.size();
            ZhiHuImageUtils.pickImage(this, limitNumber, REQUEST_CODE_CHOOSE);
        } else {
            ToastUtil.show(this, "最多只可选择9张图片");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Result for request code 1 closes this screen; REQUEST_CODE_CHOOSE brings back picked
            // image paths.
            if (requestCode == 1) {
                finish();
            } else if (requestCode == REQUEST_CODE_CHOOSE) {
                final ArrayList<ImageItem> resultImages = new ArrayList<>();
                List<String> sourceFilePathList = Matisse.obtainPathResult(data);
                if (sourceFilePathList == null || sourceFilePathList.size() < 1) {
                    return;
                }
                // Paths whose files no longer exist are dropped, the rest are compressed by Luban
                // on the io scheduler, and results are turned into ImageItems and appended to the
                // grid on the main thread.
                Flowable.just(sourceFilePathList)
                        .observeOn(Schedulers.io())
                        .map(new Function<List<String>, List<File>>() {
                            @Override
                            public List<File> apply(@NonNull List<String> list) throws Exception {
                                Iterator<String> iterator = list.iterator();
                                while (iterator.hasNext()) {
                                    String next = iterator.next();
                                    if (!new File(next).exists()) {
                                        iterator.remove();
                                    }
                                }
                                List<File> fileList = Luban.with(UploadContractActivtity.this)
                                        .load(list)
                                        .get();
                                return fileList;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<File>>() {
                            @Override
                            public void accept(List<File> files) throws Exception {
                                // An empty result, for example when every picked file was missing,
                                // is reported as a compression failure and nothing is added.
                                if (files == null || files.size() == 0) {
                                    ToastUtil.show(UploadContractActivtity.this, "图片压缩失败");
                                } else {
                                    for (File file : files) {
                                        ImageItem image = new ImageItem();
                                        image.path = file.getAbsolutePath();
                                        resultImages.add(image);
                                    }
                                    imageItemList.addAll(resultImages);
                                    picGridAdapter.setNewData(imageItemList);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtil.show(UploadContractActivtity.this, "图片压缩失败");
                            }
                        });
            }
        }
    }

    @OnClick({R.id.button_add_sign_person, R.id.submit_button, R.id.layout_contract_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_add_sign_person:
                addSignPerson();
                break;
            case R.id.layout_contract_status:
                // The index in this array is the stored contractStatus, 0 or 1, which lines up
                // with the labels initData shows for those values.
                final String[] stringArray = {"未盖章", "已盖章"};
                mAlertView = new AlertView.Builder()
                        .setContext(this)
                        .setDestructive(stringArray)
                        .setCancelText("取消")
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                // A negative position is treated as cancel, leaving the current
                                // status unchanged.
                                if (position < 0) {
                                    mAlertView = null;
                                } else {
                                    paramsMap.put("contractStatus", position);
                                    mContractStatusLayout.setText(stringArray[position]);
                                    mAlertView = null;
                                }
                            }
                        })
                        .setStyle(AlertView.Style.ActionSheet)
                        .build();
                mAlertView.show();
                break;
            case R.id.submit_button:
                // The upload starts only after validation passes; sign then runs from the upload
                // callback, not from here.
                if (validate()) {
                    if ((paramsMap == null || paramsMap.get("contractStatus") == null)) {
                        ToastUtil.show(this, "请选择合同状态");
                        return;
                    }
                    uploadImages();
                }
                break;
        }
    }

    /**
     * Completes paramsMap and posts it through OrderModel, bound to this screen's lifecycle. On
     * success it toasts, broadcasts OrderRefreshEvent(true) and finishes; on a failed response it
     * toasts the server message. The progress dialog opened in uploadImages is dismissed in
     * onError or onComplete.
     */
    private void sign() {
        // fileid is left out while null; after a successful upload it holds the id that upload
        // returned.
        if (fileId != null) {
            paramsMap.put("fileid", fileId);
        }
        paramsMap.put("orderCode", mOrderCode);
        // The list itself goes into the request, so any edit made before the request is built is
        // included.
        paramsMap.put("orderSignPersonVoList", data);
        mOrderModel.sign(paramsMap)
                .compose(this.<JsonResponse>bindToLifecycle())
                .compose(RxUtil.<JsonResponse>applySchedulers())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonResponse data) {
                        if (data.isSuccess()) {
                            ToastUtil.show(UploadContractActivtity.this, "提交成功");
                            RxBus.get().post(new OrderRefreshEvent(true));
                            finish();
                        } else {
                            ToastUtil.show(UploadContractActivtity.this, data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        ToastUtil.show(UploadContractActivtity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Checks each person in row order for a non-empty name, an ID that passes Util.isCardNo and a
     * phone that passes Util.isPhoneNumber, then requires a contract status and at least one
     * image. The first failure shows its own toast and returns false.
     */
    private boolean validate() {
        for (HashMap<String, String> hashMap : data) {
            if (TextUtils.isEmpty(hashMap.get(NAME))) {
                ToastUtil.show(this, "请填写姓名");
                return false;
            }
            if (!Util.isCardNo(hashMap.get(ID))) {
                ToastUtil.show(this, "请填写正确身份证号");
                return false;
            }
            if (!Util.isPhoneNumber(hashMap.get(MOBILE))) {
                ToastUtil.show(this, "请填写正确联系电话");
                return false;
            }
        }
        if (paramsMap == null || paramsMap.get("contractStatus") == null) {
            ToastUtil.show(this, "请选择合同状态");
            return false;
        }
        if (imageItemList==null || imageItemList.size() == 0){
            ToastUtil.show(this, "请添加合同附件");
            return false;
        }
        return true;
    }

    /**
     * Writes one field of one person row into data under key, finding the map by the row's current
     * position so deleting an earlier row does not point it at the wrong map.
     */
    class MyTextWatcher implements TextWatcher {
        private String key = "";
        private View deviceNeedsView;

        public MyTextWatcher(String key, View deviceNeedsView) {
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
            int index = mSignPersonContainer.indexOfChild(deviceNeedsView);
            data.get(index).put(key, editable.toString());
        }
    }

    /**
     * Fetches the images already stored under fileId and appends them to the grid; a failure only
     * shows the error message.
     */
    private void getImages() {
        ImageManager.getInstance().fetchImageUrls(this, mUploadModel, fileId, new ImageManager.ImageUrlsFetch() {
            @Override
            public void onComplete(List<ImageItem> imageItems) {
                imageItemList.addAll(imageItems);
                picGridAdapter.setNewData(imageItemList);
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtil.show(UploadContractActivtity.this, throwable.getMessage());
            }
        });
    }

    /**
     * Shows a non-cancellable progress dialog, uploads every grid image together with the current
     * fileId, and on success stores the new id and calls sign; on failure it dismisses the dialog
     * and shows the error.
     */
    private void uploadImages() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setMessage("提交中...");
        // The dialog can't be dismissed by the user while the upload and sign calls run.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        ImageManager.getInstance().uploadImage(new ImageManager.ImagesUpload() {
            @Override
            public void onComplete(String fileId) {
                UploadContractActivtity.this.fileId = fileId;
                sign();
            }

            @Override
            public void onError(Throwable throwable) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                ToastUtil.show(UploadContractActivtity.this, throwable.getMessage());
            }
        }, fileId, mUploadModel, imageItemList.toArray(new ImageItem[imageItemList.size()]));
    }
}
