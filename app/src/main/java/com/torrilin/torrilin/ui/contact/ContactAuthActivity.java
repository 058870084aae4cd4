/*
 * Runs a two-sided identity-card verification screen. The user picks the front or back side, then
 * chooses camera or album from an action sheet. The chosen image is compressed, shown in its
 * ImageView and its local path stored. A front image is also sent to ContactModel.ocrIDCard, and
 * the result fills the name and ID fields and is kept in contactAuth. On submit, both local files
 * are uploaded through UploadModel and the returned server paths are collected. identity() then
 * posts them with the form fields, and success opens AuthSuccessActivity, whose OK result is
 * passed back to this activity's caller. mCurrentRequestCode and mIsCamera carry the chosen side
 * and source across the permission and activity-result callbacks.
 */
package com.torrilin.torrilin.ui.contact;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.google.gson.internal.LinkedTreeMap;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.element.AuthContact;
import com.torrilin.torrilin.model.ContactModel;
import com.torrilin.torrilin.model.UploadModel;
import com.torrilin.torrilin.ui.camera.CustomCameraActivity;
import com.solmeren.base.utils.FileUtils;
import com.torrilin.torrilin.util.image.ImageManager;
import com.torrilin.torrilin.util.rx.RxUtil;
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import top.zibin.luban.Luban;

@Route(path = "/activity/auth")
public class ContactAuthActivity extends BaseActivity {

    @Inject
    ContactModel mContactModel;
    @Inject
    UploadModel mUploadModel;

    @BindView(R.id.iv_id_card)
    ImageView ivIdCard;
    @BindView(R.id.iv_id_card_back)
    ImageView ivIdCardBack;
    @BindView(R.id.layout_contact_name)
    ItemLayout layoutContactName;
    @BindView(R.id.layout_contact_id)
    ItemLayout layoutContactId;

    /**
     * OCR result for the front image; null until a recognition response arrives, and identity()
     * replaces null with an empty instance so its getters can be read.
     */
    AuthContact contactAuth;

    private String mPhoneNumber;
    private String mCustomerCode;

    /**
     * Codes 1 and 2 double as side markers: they are used as request codes for permissions and for
     * the camera and picker screens, and displayImage switches on them; 3 is only for the success
     * screen.
     */
    private final int REQUEST_CODE_ID_CARD = 1;
    private final int REQUEST_CODE_ID_CARD_BACK = 2;
    private final int REQUEST_CODE_OK = 3;

    /**
     * Side currently being captured; set in onViewClicked before the action sheet opens and read
     * by displayImage, which ignores any other value.
     */
    private int mCurrentRequestCode;

    private AlertView mAlertView;

    /**
     * Read again after the permission prompt returns, so it must not change between choosing the
     * source and receiving the result.
     */
    private boolean mIsCamera; // true:拍照, false:上传相册
    private AlertDialog mAlertDialog;
    private AlertDialog mCertificateAlertDialog;
    private ProgressDialog mProgressDialog;

    /**
     * Index 0 holds the compressed front image and index 1 the back; uploadData refuses to submit
     * while either is null.
     */
    private String[] mLocalFilePaths = new String[2];

    /**
     * Server paths from successful upload responses; cleared before each submit and sent as the
     * images list by identity().
     */
    private ArrayList<String> mServerFilePaths = new ArrayList<>();

    /**
     * Creates one non-cancelable dialog on first use and reuses it; a null or empty message falls
     * back to the default upload text.
     */
    private void showProgressDialog(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(false);
        }
        if (!TextUtils.isEmpty(message)) {
            mProgressDialog.setMessage(message);
        } else {
            mProgressDialog.setMessage("上传中...");
        }

        mProgressDialog.show();
    }

    private void dismissProgressDialog() {
        // Only dismisses a dialog that is showing, so several callbacks can call this in a row
        // without harm.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_contact_auth;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected CharSequence getTitleName() {
        return "客户认证";
    }

    @OnClick({R.id.iv_photo, R.id.iv_photo_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Front and back taps record the target side before the source sheet opens; submit goes
        // straight to validation and upload.
        switch (view.getId()) {
            case R.id.iv_photo:
                mCurrentRequestCode = REQUEST_CODE_ID_CARD;
                showAlertView();
                break;
            case R.id.iv_photo_back:
                mCurrentRequestCode = REQUEST_CODE_ID_CARD_BACK;
                showAlertView();
                break;
            case R.id.btn_submit:
                uploadData();
                break;
        }
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // Both extras may stay null; identity() sends them as they are.
            mPhoneNumber = getIntent().getStringExtra("phoneNumber");
            mCustomerCode = getIntent().getStringExtra("customerCode");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and null data are ignored, which leaves any earlier image in place.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE_ID_CARD:
                case REQUEST_CODE_ID_CARD_BACK:
                    // The dialog stays up until displayImage or an error path closes it; for the
                    // front side it stays through the OCR request.
                    showProgressDialog("图片处理中...");
                    // The camera screen returns a path in the filePath extra, while the album
                    // result is read through Matisse.
                    if (mIsCamera) {
                        String filePath = data.getStringExtra("filePath");
                        displayCameraImage(filePath);
                    } else {
                        List<Uri> selectedImageUris = Matisse.obtainResult(data);
                        displayAlbumImage(selectedImageUris);
                    }
                    break;
                case REQUEST_CODE_OK:
                    // Hands the success screen's data to this activity's caller and closes, ending
                    // the verification flow.
                    setResult(Activity.RESULT_OK, data);
                    finish();
                    break;
            }
        }
    }

    /**
     * Camera needs both CAMERA and WRITE_EXTERNAL_STORAGE, album only storage; if any is missing a
     * request is made with the side's code and onRequestPermissionsResult resumes, otherwise the
     * flow continues at once.
     */
    public void requestPermission(int requestCode) {
        if (mIsCamera) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(ContactAuthActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            } else {
                intentToCamera();
            }
        } else {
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
        //ActivityCompat.OnRequestPermissionsResultCallback的实现。
        if (grantResults.length == 0 || permissions.length == 0) {
            return;
        }

        //拒绝了任何一个权限都返回false
        boolean allPermissionGranted = true;

        // Stops at the first denied permission and toasts only for it, so denying both camera and
        // storage shows a single message.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                continue;
            } else {
                allPermissionGranted = false;

                if (TextUtils.equals(permissions[i], Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ToastUtil.show(this, "请在手机设置中手动开启读写权限");
                } else if (TextUtils.equals(permissions[i], Manifest.permission.CAMERA)) {
                    ToastUtil.show(this, "请在手机设置中手动开启相机权限");
                }
                break;
            }
        }

        if (!allPermissionGranted) {
            return;
        }

        // All granted: resumes the source chosen before the prompt, reusing the side's request
        // code for the picker.
        if (mIsCamera) {
            intentToCamera();
        } else {
            pickerImage(requestCode);
        }
    }

    /**
     * Album picker limited to one JPEG or PNG image; the result comes back to onActivityResult
     * under requestCode.
     */
    private void pickerImage(int requestCode) {
        Set<MimeType> mimeTypeSet = new HashSet<>();
        mimeTypeSet.add(MimeType.JPEG);
        mimeTypeSet.add(MimeType.PNG);
        Matisse.from(this)
                .choose(mimeTypeSet)
                .countable(true)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.5f)
                .imageEngine(new PicassoEngine())
                .forResult(requestCode);
    }

    private void displayCameraImage(String filePath) {
        // An empty path from the camera only closes the progress dialog, with no message.
        if (TextUtils.isEmpty(filePath)) {
            dismissProgressDialog();
        } else {
            File file = new File(filePath);
            displayImage(file);
        }
    }

    private void displayAlbumImage(List<Uri> selectedImageUris) {
        if (selectedImageUris == null || selectedImageUris.size() == 0) {
            dismissProgressDialog();
            return;
        }

        // Each Uri is resolved to a file path and compressed with Luban on the io scheduler, then
        // displayed on the main thread; the picker allows at most one item.
        Flowable.fromArray(selectedImageUris.toArray(new Uri[selectedImageUris.size()]))
                .observeOn(Schedulers.io())
                .map(new Function<Uri, File>() {
                    @Override
                    public File apply(Uri uri) throws Exception {
                        String filePath = FileUtils.getPathFromUri(ContactAuthActivity.this, uri);
                        return Luban.with(ContactAuthActivity.this).get(filePath);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        displayImage(file);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure while resolving or compressing lands here and ends the
                        // processing dialog.
                        dismissProgressDialog();
                        ToastUtil.show(ContactAuthActivity.this, "图片压缩失败");
                    }
                });
    }

    /**
     * Shows the file in the view chosen by mCurrentRequestCode and tags that view with the
     * absolute path, which uploadData checks. The front side keeps the progress dialog open and
     * starts OCR, while the back side closes it. A null or missing file closes the dialog and
     * shows the compression-failure toast.
     */
    private void displayImage(File file) {
        if (file != null && file.exists()) {
            switch (mCurrentRequestCode) {
                case REQUEST_CODE_ID_CARD:
                    ImageManager.getInstance().displayImage(this, file, ivIdCard);
                    ivIdCard.setTag(file.getAbsolutePath());
                    mLocalFilePaths[0] = file.getAbsolutePath();

                    certificateIdCard(file);
                    break;
                case REQUEST_CODE_ID_CARD_BACK:
                    ImageManager.getInstance().displayImage(this, file, ivIdCardBack);
                    ivIdCardBack.setTag(file.getAbsolutePath());
                    mLocalFilePaths[1] = file.getAbsolutePath();

                    dismissProgressDialog();
                    break;
                default:
                    break;
            }
        } else {
            dismissProgressDialog();
            ToastUtil.show(this, "图片压缩失败");
        }
    }

    private void showAlertView() {
        // The sheet is built once and reused; position 0 is camera, 1 is album, and a negative
        // position just dismisses it.
        if (mAlertView == null) {
            OnItemClickListener onItemClickListener = new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position < 0) {
                        mAlertView.dismiss();
                        return;
                    }

                    switch (position) {
                        case 0: //拍照
                            mIsCamera = true;
                            // Both choices go through the permission check with the side already
                            // stored in mCurrentRequestCode.
                            requestPermission(mCurrentRequestCode);
                            break;
                        case 1: // 相册
                            mIsCamera = false;
                            requestPermission(mCurrentRequestCode);
                            break;
                        default:
                            break;
                    }
                }
            };

            mAlertView = new AlertView.Builder()
                    .setContext(this)
                    .setDestructive("拍照", "相册")
                    .setCancelText("取消")
                    .setOnItemClickListener(onItemClickListener)
                    .setStyle(AlertView.Style.ActionSheet)
                    .build();
        }
        mAlertView.show();
    }

    private void intentToCamera() {
        Intent intent = new Intent(this, CustomCameraActivity.class);
        // Started with the current side's code so onActivityResult can route the photo to the
        // right image view.
        startActivityForResult(intent, mCurrentRequestCode);
    }

    private void intentToAuthOK() {
        Intent intent = new Intent(this, AuthSuccessActivity.class);
        intent.putExtra("isContactAuth", true);
        // Passes name and ID as currently shown in the fields, which may be hand-edited rather
        // than the OCR values, and waits for REQUEST_CODE_OK.
        intent.putExtra("personName", layoutContactName.getText());
        intent.putExtra("personCode", layoutContactId.getText());
        startActivityForResult(intent, REQUEST_CODE_OK);
    }

    private void certificateIdCard(File file) {
        // Sends the front image to OCR on the io scheduler. A zero error code with data fills the
        // name and ID fields, and any other response shows the re-upload dialog with the server
        // message.
        Observable.just(file)
                .observeOn(Schedulers.io())
                .flatMap(new Function<File, ObservableSource<JsonResponse<AuthContact>>>() {
                    @Override
                    public ObservableSource<JsonResponse<AuthContact>> apply(File file) throws Exception {
                        return mContactModel.ocrIDCard(file);
                    }
                })
                .compose(bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<JsonResponse<AuthContact>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonResponse<AuthContact> jsonResponse) {
                        // contactAuth is overwritten by every response, including a null data
                        // field from a failed one.
                        contactAuth = jsonResponse.getData();
                        if (jsonResponse.getErrCode() == 0 && contactAuth != null) {
                            layoutContactName.setText(contactAuth.getRealName());
                            layoutContactId.setText(contactAuth.getIdcardNum());
                        } else {
                            showCertificateAlertDialog(jsonResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the progress dialog closes here; on normal completion
                        // onComplete closes it instead.
                        dismissProgressDialog();
                        showCertificateAlertDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 上传数据
     */
    private void uploadData() {
        // Checks run in order and stop at the first failure with its own toast: front tag, back
        // tag, name, ID, then the stored local paths.
        if (ivIdCard.getTag() == null) {
            ToastUtil.show(this, "请上传身份证正面");
            return;
        }
        if (ivIdCardBack.getTag() == null) {
            ToastUtil.show(this, "请上传身份证反面");
            return;
        }
        if (TextUtils.isEmpty(layoutContactName.getText())) {
            ToastUtil.show(this, "请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(layoutContactId.getText())) {
            ToastUtil.show(this, "请填写身份证号");
            return;
        }
        if (mLocalFilePaths[0] == null || mLocalFilePaths[1] == null) {
            ToastUtil.show(this, "本地压缩失败,请重新上传图片");
            return;
        }

        showProgressDialog(null);
        // Cleared so a repeated submit does not mix in paths from an earlier attempt.
        mServerFilePaths.clear();

        //flatMap合并两个上传图片
        Observable.fromArray(mLocalFilePaths)
                .flatMap(new Function<String, ObservableSource<JsonResponse>>() {
                    @Override
                    public ObservableSource<JsonResponse> apply(String filePath) throws Exception {
                        return mUploadModel.uploadFile(filePath, "APP/CONTACT");
                    }
                })
                .compose(bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonResponse resp) {
                        if (resp.getErrCode() == 0 && resp.getData() != null) {
                            // Gson leaves the untyped data as a LinkedTreeMap, whose path entry is
                            // the stored file path.
                            String pathStr = (String) ((LinkedTreeMap) resp.getData()).get("path");
                            mServerFilePaths.add(pathStr);
                        } else {
                            // A failed upload adds no path, so the count check in onComplete stops
                            // before identity() runs.
                            dismissProgressDialog();
                            ToastUtil.show(ContactAuthActivity.this, resp.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        ToastUtil.show(ContactAuthActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Runs once the upload stream completes, and only when both files returned a
                        // server path.
                        if (mServerFilePaths.size() < mLocalFilePaths.length) {
                            return;
                        }
                        identity();
                    }
                });
    }

    /**
     * Builds the request from a fixed source of "0", the customer code as userId, the phone, the
     * uploaded paths, and the name and ID from the fields. Gender, birthday, race and issuer come
     * from the OCR result. A non-zero error code opens the retry dialog and success opens the
     * success screen. A retry reuses the same server paths, with no new upload.
     */
    public void identity() {
        HashMap<String, Object> map = new HashMap<>();
        // Name and ID may have been typed by hand after a failed OCR: then the OCR extras go empty.
        if (contactAuth == null) contactAuth = new AuthContact();
        map.put("source", "0"); // 认证来源
        map.put("userId", mCustomerCode); //客户code
        map.put("mobile", mPhoneNumber);
        map.put("images", mServerFilePaths);//证件照片
        map.put("idcardNum", layoutContactId.getText());// 身份证号
        map.put("realName", layoutContactName.getText()); // 真实姓名
        map.put("gender", contactAuth.getGender());// 性别
        map.put("birthday", contactAuth.getBirthday());// 出生日期
        map.put("race", contactAuth.getRace());// 民族
        map.put("issueBy", contactAuth.getIssueBy());// 签发机关
        mContactModel.identity(map)
                .compose(bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<JsonResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonResponse resp) {
                        // Closed before either branch so neither the retry dialog nor the next
                        // screen sits behind it.
                        dismissProgressDialog();

                        if (resp.getErrCode() != 0) {
                            showAlertDialog(resp.getMessage());
                        } else {
                            intentToAuthOK();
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

    private void showAlertDialog(String message) {
        // An error with no message shows nothing at all, leaving the user on the form.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(this)
                    .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Retry reruns only the verification request with the paths already
                            // uploaded.
                            showProgressDialog(null);
                            identity(); // 重试认证
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).create();
        }
        mAlertDialog.setMessage(message);
        mAlertDialog.show();
    }

    /**
     * Same lazy single-dialog pattern as showAlertDialog, but for OCR failures; an empty message
     * is ignored.
     */
    private void showCertificateAlertDialog(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        if (mCertificateAlertDialog == null) {
            mCertificateAlertDialog = new AlertDialog.Builder(this)
                    .setPositiveButton("重新上传", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Reopens the source sheet while mCurrentRequestCode still marks the
                            // front side, so a new image goes through OCR again.
                            showAlertView();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).create();
        }
        mCertificateAlertDialog.setMessage(message);
        mCertificateAlertDialog.show();
    }
}
