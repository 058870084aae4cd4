/*
 * Collects a company's credit code, name and legal representative, either typed in or read from a
 * photographed or album-picked licence image, and submits them for verification. A chosen image
 * goes through onActivityResult into compressImage, which compresses it off the main thread,
 * stores it in mFilePath and sends it to ocrIDCard to fill the fields. Typing a name instead lets
 * the confirm button look the company up by name. On submit, validate checks the fields,
 * uploadImage sends mFilePath first when set, and uploadData's success opens AuthSuccessActivity,
 * whose OK result is relayed to this screen's caller.
 */
package com.torrilin.torrilin.ui.customer;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.google.gson.internal.LinkedTreeMap;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.api.CustomerApi;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.element.AuthCustomer;
import com.torrilin.torrilin.model.CustomerModel;
import com.torrilin.torrilin.model.UploadModel;
import com.torrilin.torrilin.ui.contact.AuthSuccessActivity;
import com.torrilin.torrilin.util.image.ImageManager;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.item.ItemLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import top.zibin.luban.Luban;

/**
 * 企业认证
 */

public class CustomerAuthActivity extends BaseActivity {

    /**
     * The camera and album codes serve both as startActivityForResult codes and as permission
     * request codes, so onRequestPermissionsResult can resume the same action. REQUEST_CODE_OK
     * marks the AuthSuccessActivity round trip.
     */
    private final int REQUEST_CODE_CAMERA = 0x0001;
    private final int REQUEST_CODE_ALBUM = 0x002;
    private final int REQUEST_CODE_OK = 0x003;

    @BindView(R.id.layout_company_name)
    ItemLayout layoutCompanyName;
    @BindView(R.id.layout_company_code)
    ItemLayout layoutCompanyCode;
    @BindView(R.id.layout_company_corporation)
    ItemLayout layoutCompanyCorporation;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @Inject
    CustomerModel mCustomerModel;
    @Inject
    UploadModel mUploadModel;

    /**
     * Holds the compressed file. When non-empty, validate() uploads it before submitting.
     */
    private String mFilePath;
    /**
     * Set by intentToCamera before the capture intent starts and read back when the camera result
     * arrives.
     */
    private String mCameraFilePath;
    /**
     * Built on first use by showAlertView and reused afterwards.
     */
    private AlertView mAlertView;
    /**
     * Each dialog is created once with fixed buttons; only its message changes on later shows.
     */
    private AlertDialog mAlertDialog, mCertificateAlertDialog;
    /**
     * Read from the "customerCode" extra and sent as "userId" by uploadData; stays null if the
     * extra is absent.
     */
    private String mCustomerCode;
    /**
     * Server-side paths collected by uploadImage; cleared at the start of each upload and sent as
     * "images" only when non-empty.
     */
    private ArrayList<String> mServerFilePaths = new ArrayList<>();
    private ProgressDialog mProgressDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_customer_auth;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected CharSequence getTitleName() {
        return "企业认证";
    }

    /**
     * Submit validates and sends the form, confirm looks the company up by the typed name, and the
     * photo icon opens the camera/album sheet.
     */
    @OnClick({R.id.btn_submit, R.id.tv_confirm, R.id.iv_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                validate();
                break;
            case R.id.tv_confirm:
                certificate();
                break;
            case R.id.iv_photo:
                showAlertView();
                break;
        }
    }

    @Override
    protected void initView() {
        layoutCompanyCode.setTypeView(ItemLayout.TYPE_INPUT);
        layoutCompanyCorporation.setTypeView(ItemLayout.TYPE_INPUT);
        ivPhoto.setVisibility(View.VISIBLE);

        // Shows exactly one of the photo icon and the confirm button. For example, an empty name
        // shows the photo icon, while "A" hides it and shows confirm. The same switch happens when
        // OCR fills the name field.
        EditText etCompanyName = layoutCompanyName.getEtRight();
        RxTextView.textChanges(etCompanyName).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                if (TextUtils.isEmpty(charSequence)) {
                    ivPhoto.setVisibility(View.VISIBLE);
                    tvConfirm.setVisibility(View.GONE);
                } else {
                    ivPhoto.setVisibility(View.GONE);
                    tvConfirm.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            mCustomerCode = getIntent().getStringExtra("customerCode");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled camera or picker results fall through, leaving mFilePath and the fields
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Passes AuthSuccessActivity's result data straight on to this screen's caller,
                // then closes.
                case REQUEST_CODE_OK:
                    setResult(RESULT_OK, data);
                    finish();
                    break;
                // The camera wrote to the file passed as EXTRA_OUTPUT, so the path comes from
                // mCameraFilePath rather than from data.
                case REQUEST_CODE_CAMERA:
                    compressImage(mCameraFilePath);
                    break;
                case REQUEST_CODE_ALBUM:
                    // The picker allows one selection, so this is normally a single path; an empty
                    // list makes compressImage return at once.
                    List<String> filePaths = Matisse.obtainPathResult(data);
                    compressImage(filePaths.toArray(new String[filePaths.size()]));
                    break;
            }
        }
    }

    /**
     * The camera needs CAMERA plus WRITE_EXTERNAL_STORAGE because the photo is written to a file;
     * the album needs only storage. When the needed permissions are already held, the action
     * starts immediately; otherwise the request code is reused so the result callback can continue
     * it. Other codes do nothing.
     */
    public void requestPermission(int requestCode) {
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            } else {
                intentToCamera();
            }
        } else if (requestCode == REQUEST_CODE_ALBUM) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            } else {
                pickerImage(requestCode);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty arrays mean the request was interrupted, and this is treated as a cancellation.
        if (grantResults.length == 0 || permissions.length == 0) return;
        boolean isAllGranted = true;
        // Stops at the first denied permission and shows a toast only for that one. For a camera
        // request with both denied, the arrays follow the request order, so the camera toast is
        // the one shown.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
                if (TextUtils.equals(permissions[i], Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ToastUtil.show(this, "请在手机设置中手动开启读写权限");
                } else if (TextUtils.equals(permissions[i], Manifest.permission.CAMERA)) {
                    ToastUtil.show(this, "请在手机设置中手动开启相机权限");
                }
                break;
            }
        }
        // Only a full grant resumes the picker or the camera, chosen by request code.
        if (isAllGranted) {
            if (requestCode == REQUEST_CODE_ALBUM) {
                pickerImage(requestCode);
            } else if (requestCode == REQUEST_CODE_CAMERA) {
                intentToCamera();
            }
        }
    }
    /**
     * Created once and not cancelable, so the user cannot dismiss it while an upload or submit is
     * running. Every failure path and uploadData's reply dismiss it.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage("跳转中...");
        }
        mProgressDialog.show();
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Opens the picker for one JPEG or PNG image; the selection returns to onActivityResult under
     * the given request code.
     */
    private void pickerImage(int requestCode) {
        Set<MimeType> mimeTypeSet = new HashSet<>();
        mimeTypeSet.add(MimeType.JPEG);
        mimeTypeSet.add(MimeType.PNG);
        Matisse.from(CustomerAuthActivity.this)
                .choose(mimeTypeSet)
                .countable(true)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.5f)
                .imageEngine(new PicassoEngine())
                .forResult(requestCode);
    }

    /**
     * Emits each path, compresses it with Luban on the io scheduler, then handles the file on the
     * main thread. Each good file overwrites mFilePath and starts an OCR call, so with several
     * paths the last one becomes the upload source. A null or empty argument returns at once.
     */
    private void compressImage(final String... selectedImageUris) {
        if (selectedImageUris == null || selectedImageUris.length == 0) {
            return;
        }
        Observable.fromArray(selectedImageUris).observeOn(Schedulers.io()).map(new Function<String, File>() {
            @Override
            public File apply(String uri) throws Exception {
                return Luban.with(CustomerAuthActivity.this).get(uri);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<File>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(File file) {
                // A null or missing output file only shows a toast; mFilePath keeps its previous
                // value.
                if (file != null && file.exists()) {
                    mFilePath = file.getAbsolutePath();
                    certificate(file);
                } else {
                    ToastUtil.show(CustomerAuthActivity.this, "图片压缩失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error ends the stream, so any remaining paths are not compressed.
                ToastUtil.show(CustomerAuthActivity.this, e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The action sheet's positions follow setDestructive's order: 0 is the camera and 1 is the
     * album. A negative position is treated as cancel and only dismisses the sheet.
     */
    private void showAlertView() {
        if (mAlertView == null) {
            OnItemClickListener onItemClickListener = new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position < 0) {
                        mAlertView.dismiss();
                        return;
                    }
                    switch (position) {
                        case 0:
                            requestPermission(REQUEST_CODE_CAMERA);
                            break;
                        case 1:
                            requestPermission(REQUEST_CODE_ALBUM);
                            break;
                    }
                }
            };
            mAlertView = new AlertView.Builder()
                    .setTitle("上传企业营业执照获取企业信息")
                    .setContext(this)
                    .setDestructive("拍照", "相册")
                    .setCancelText("取消")
                    .setOnItemClickListener(onItemClickListener)
                    .setStyle(AlertView.Style.ActionSheet)
                    .build();
        }
        mAlertView.show();
    }

    /**
     * Creates the target file first and records its path for onActivityResult. It then passes a
     * FileProvider content URI with write permission so the camera app can write to it. The
     * authority string must match a provider declared in the manifest. If file creation throws,
     * the trace is printed and the camera is not launched.
     */
    private void intentToCamera() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 创建存放照片的文件
            File file = ImageManager.getInstance().createImageFile();
            mCameraFilePath = file.getAbsolutePath();

            String fileProvider = "com.torrilin.torrilin.fileprovider";
            Uri mCameraUri = FileProvider.getUriForFile(this, fileProvider, file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the current field values with isContactAuth set to false. The screen is started for a
     * result so the REQUEST_CODE_OK branch can relay its outcome.
     */
    private void intentToAuthOK() {
        Intent intent = new Intent(this, AuthSuccessActivity.class);
        intent.putExtra("isContactAuth", false);
        intent.putExtra("companyName", layoutCompanyName.getText());
        intent.putExtra("companyCode", layoutCompanyCode.getText());
        intent.putExtra("companyLegalPerson", layoutCompanyCorporation.getText());
        startActivityForResult(intent, REQUEST_CODE_OK);
    }

    /**
     * Runs OCR on the compressed image and, on success, fills all three fields. Setting the name
     * also triggers the text watcher, which hides the photo icon. A failed response or an error
     * offers a re-upload dialog, which stays hidden when the message is empty.
     */
    private void certificate(File file) {
        mCustomerModel.ocrIDCard(file).compose(this.<JsonResponse<AuthCustomer>>bindToLifecycle()).compose(RxUtil.<JsonResponse<AuthCustomer>>applySchedulers()).subscribe(new Observer<JsonResponse<AuthCustomer>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JsonResponse<AuthCustomer> jsonResponse) {
                if (jsonResponse.getErrCode() == 0 && jsonResponse.getData() != null) {
                    AuthCustomer contactAuth = jsonResponse.getData();
                    layoutCompanyCode.setText(contactAuth.getCredit());
                    layoutCompanyName.setText(contactAuth.getEnterpriseName());
                    layoutCompanyCorporation.setText(contactAuth.getRegLegalPerson());
                } else {
                    showCertificateAlertDialog(jsonResponse.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                showCertificateAlertDialog(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Looks the company up by the typed name and fills only the code and legal person, leaving the
     * name as typed. An empty name sends nothing, and failures show a toast instead of a dialog.
     */
    private void certificate() {
        String companyName = layoutCompanyName.getText();
        if (!TextUtils.isEmpty(companyName)) {
            CustomerApi api = mCustomerModel.getService();
            api.query(companyName)
                    .compose(RxUtil.<JsonResponse<AuthCustomer>>applySchedulers())
                    .compose(this.<JsonResponse<AuthCustomer>>bindToLifecycle())
                    .subscribe(new Observer<JsonResponse<AuthCustomer>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(JsonResponse<AuthCustomer> jsonResponse) {
                            if (jsonResponse.getErrCode() == 0 && jsonResponse.getData() != null) {
                                AuthCustomer authCustomer = jsonResponse.getData();
                                layoutCompanyCode.setText(authCustomer.getCredit());
                                layoutCompanyCorporation.setText(authCustomer.getRegLegalPerson());
                            } else {
                                ToastUtil.show(CustomerAuthActivity.this, jsonResponse.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.show(CustomerAuthActivity.this, e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }
    }

    /**
     * Checks the code, then the name, then the legal person. The first empty field shows its toast
     * and returns before the progress dialog appears.
     */
    private void validate() {
        if (TextUtils.isEmpty(layoutCompanyCode.getText())) {
            ToastUtil.show(this, "请填写统一社会信用代码");
            return;
        }
        if (TextUtils.isEmpty(layoutCompanyName.getText())) {
            ToastUtil.show(this, "请填写企业名称");
            return;
        }
        if (TextUtils.isEmpty(layoutCompanyCorporation.getText())) {
            ToastUtil.show(this, "请填写法定代表人");
            return;
        }
        showProgressDialog();
        // mFilePath is set only by compressImage, so a form filled by typing alone skips the image
        // upload.
        if (TextUtils.isEmpty(mFilePath)) {
            uploadData();
        } else {
            uploadImage();
        }
    }

    /**
     * Earlier paths are cleared first. Each successful response appends its server "path".
     * Submission is chained from onComplete once a path was collected.
     */
    private void uploadImage() {
        mServerFilePaths.clear();
        mUploadModel.uploadFile(mFilePath, "").compose(this.<JsonResponse>bindToLifecycle()).compose(RxUtil.<JsonResponse>applySchedulers())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonResponse resp) {
                        if (resp.getErrCode() == 0 && resp.getData() != null) {
                            // The raw JsonResponse leaves Gson's data as a LinkedTreeMap, so the
                            // server path is read from its "path" key.
                            LinkedTreeMap dataMap = (LinkedTreeMap) resp.getData();
                            String pathStr = (String) dataMap.get("path");
                            mServerFilePaths.add(pathStr);
                        } else {
                            // After a failed response the list stays empty, so onComplete does not
                            // go on to submit.
                            dismissProgressDialog();
                            ToastUtil.show(CustomerAuthActivity.this, resp.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        ToastUtil.show(CustomerAuthActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // onError never reaches onComplete, so submission follows only a completed
                        // upload that returned at least one path.
                        if (!mServerFilePaths.isEmpty()) {
                            uploadData();
                        }
                    }
                });
    }

    /**
     * Always sends "source" as "0" along with the user id and the three field values. "images" is
     * added only when an upload collected paths.
     */
    private void uploadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("source", "0");
        params.put("userId", mCustomerCode);
        params.put("identity", layoutCompanyCode.getText());
        params.put("legalPerson", layoutCompanyCorporation.getText());
        params.put("name", layoutCompanyName.getText());
        if (mServerFilePaths != null && mServerFilePaths.size() > 0) {
            params.put("images", mServerFilePaths);
        }
        mCustomerModel.identity(params).compose(this.<JsonResponse>bindToLifecycle()).compose(RxUtil.<JsonResponse>applySchedulers())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonResponse resp) {
                        // The progress dialog closes on every reply. A non-zero code opens the
                        // retry dialog, zero opens the success screen, and a null response does
                        // nothing further.
                        dismissProgressDialog();
                        if (resp != null) {
                            if (resp.getErrCode() != 0) {
                                showAlertDialog(resp.getMessage());
                            } else {
                                intentToAuthOK();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        showAlertDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * An empty message returns without showing anything, leaving the user with no retry prompt.
     */
    private void showAlertDialog(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(this)
                    .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showProgressDialog();
                            // Retry repeats only the form submission, reusing mServerFilePaths
                            // instead of uploading the image again.
                            uploadData();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
        }
        mAlertDialog.setMessage(message);
        mAlertDialog.show();
    }

    /**
     * Empty messages are ignored here as well; the positive button reopens the camera/album sheet
     * so another image can be read.
     */
    private void showCertificateAlertDialog(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        if (mCertificateAlertDialog == null) {
            mCertificateAlertDialog = new AlertDialog.Builder(this)
                    .setPositiveButton("重新上传", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showAlertView();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
        }
        mCertificateAlertDialog.setMessage(message);
        mCertificateAlertDialog.show();
    }
}
