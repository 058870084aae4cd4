/*
 * Shows an electronic contract for signing in a WebView and lets the user send a signing message
 * to a chosen signer. initView reads contractId, code, serviceType and address from the launching
 * intent and sets up the WebView, and initData then asks the server for a preview URL and loads
 * it. Each server call uses the exit endpoint when serviceType is "1" and the enter endpoint
 * otherwise. Tapping the chooser row fetches the signer list and shows it as an action sheet, and
 * the pick sets signPersonMobile, which the message request then sends. A file input in the page
 * opens a system picker, and onActivityResult passes its result back to the WebView callback that
 * is waiting.
 */
package com.torrilin.torrilin.ui.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.solmeren.http.ApiCallHelper;
import com.solmeren.http.ApiCallback;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.model.CommonModel;
import com.torrilin.torrilin.model.ElectronModel;
import com.torrilin.torrilin.model.SignPerson;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 电子签名
 */

public class ElectronTagWebActivity extends BaseActivity {

    /**
     * Same view as webviewContainer, looked up from webview_container in initView; it is null
     * before that, which is why onStart and onDestroy check it.
     */
    ObservableWebView webView;

    /**
     * Toolbar widgets looked up in initView; only backView is given behaviour, a click that runs
     * onBackPressed.
     */
    public Toolbar toolbarView;
    public TextView titleView;
    public ImageView backView;

    @BindView(R.id.webview_container)
    ObservableWebView webviewContainer;
    // buttons & textview
    @BindView(R.id.choose_rl)
    RelativeLayout chooseRl;
    @BindView(R.id.msg_tv)
    TextView msgTv;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.choose_tv)
    TextView chooseTv;

    // data
    String serviceType;

    /**
     * Overwritten by the intent extra in initView, which is null when the launching screen sent
     * none.
     */
    private String contractId = "";
    private String devEnterCode;
    private String locationAddress;
    // 签名人列表
    private List<SignPerson> personList = new ArrayList<>();
    /**
     * Names in the same order as personList, so a name's position in the action sheet is also the
     * index of its SignPerson.
     */
    private String[] personArr;

    /**
     * Stays null until a signer is picked from the action sheet, and sendWebSignMessage sends it
     * as it is.
     */
    private String signPersonMobile;

    // 退场
    private static String TYPE_EXIT = "1";

    @Inject
    CommonModel mCommonModel;

    // onShowFileChooser 回调
    private ValueCallback<Uri[]> mUploadMessageArray;
    // openFileChooser 回调
    private ValueCallback<Uri> mUploadMessage;
    /**
     * One request code serves every file chooser path; onActivityResult returns early for any
     * other code.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;

    /**
     * Maps a tapped sheet row back to personList: with signers [A, B], position 1 stores B's
     * mobile and shows B's name. A position outside the list leaves the current choice as it was.
     */
    OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(Object o, int position) {
            if (position >=0 && position < personList.size()){
                signPersonMobile = personList.get(position).getMobile();
                chooseTv.setText(personList.get(position).getName());
            }

        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.electron_activity_webview;
    }

    @Override
    protected CharSequence getTitleName() {
        return "电子签署";
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();

        // These are the extra keys the launching screen must use; a missing extra gives null.
        contractId = getIntent().getStringExtra("contractId");
        devEnterCode = getIntent().getStringExtra("code");
        serviceType = getIntent().getStringExtra("serviceType");
        locationAddress = getIntent().getStringExtra("address");

        //应用的最上方工具栏
        toolbarView = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        backView = (ImageView) findViewById(R.id.toolbar_back);

        titleView.setText("电子签署");

        // TextUtils.isEmpty treats a null code and an empty code the same, so either one hides the
        // bottom bar.
        if (TextUtils.isEmpty(devEnterCode)){
            bottomLl.setVisibility(View.GONE);
        }else{
            bottomLl.setVisibility(View.VISIBLE);
        }

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // webview
        webView = (ObservableWebView) findViewById(R.id.webview_container);
        // WebView加载javascript页面
        webView.getSettings().setJavaScriptEnabled(true);

        // 不支持缩放
        webView.getSettings().setSupportZoom(false);
        // 关闭内置的缩放控件
        webView.getSettings().setBuiltInZoomControls(false);

        // 支持通过JS打开新窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持多窗口
        webView.getSettings().setSupportMultipleWindows(true);

        // The app cache is off, and pages loaded from file: URLs may not read other file: URLs or
        // cross-origin content.
        webView.getSettings().setAppCacheEnabled(false);

        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        // 支持Dom存储
        webView.getSettings().setDomStorageEnabled(true);

        // setMixedContentMode exists only from Lollipop; compatibility mode lets an https page
        // load some http content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 设置 WebViewClient 类
        WebViewClient webViewClient = new BrowserClient();
        // Back first steps through the page's own history and closes the screen only when no
        // history is left. Only key-down is consumed, so key-up falls through and returns false.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (webView.canGoBack()) {
                                webView.goBack();
                            } else {
                                finish();
                            }
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        /**
         * webview滚动监听
         */
        webView.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {
            public void onScroll(int x, int y, int oldx, int oldy) {

                Map<String, Object> valueY = new HashMap<>();
                valueY.put("yDirection", (double) y);

                Map<String, Object> valueX = new HashMap<>();
                valueX.put("xDirection", (double) x);

            }
        });

        webView.setWebViewClient(webViewClient);
        /**
         * 解决type=file的input标签不能打开文件选择对话框的问题
         */
        webView.setWebChromeClient(new WebChromeClient() {// 设置 WebChromeClient 类

            // The undocumented magic method override
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                // Older WebViews find these openFileChooser overloads by name, so they have no
                // @Override. Each stores the single-Uri callback in mUploadMessage for
                // onActivityResult, and this one limits the picker to images.
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

            // Unlike the other two overloads, this one offers files of any MIME type; acceptType
            // is not read.
            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(
                        Intent.createChooser(i, "File Browser"),
                        FILECHOOSER_RESULTCODE);
            }

            // capture is not read, so this overload opens the same image-only picker as the first
            // one.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

            // A callback still waiting from an earlier chooser is answered with null first,
            // because each callback expects exactly one answer. Returning true tells the WebView
            // that this code will answer filePathCallback itself.
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (mUploadMessageArray != null) {
                    mUploadMessageArray.onReceiveValue(null);
                }
                mUploadMessageArray = filePathCallback;
                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.setType("*/*");
                // An empty initial-intent array adds no extra sources to the chooser beyond the
                // apps that answer ACTION_GET_CONTENT.
                Intent[] intentArray = new Intent[0];
                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

                startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
                return true;
            }
        });
        // Passing true also clears the disk cache, so the preview is fetched fresh instead of from
        // a stored copy.
        webView.clearCache(true);
        webView.clearHistory();
    }

    @Override
    protected void initData() {
        // Starts the preview request; the page only appears once that request succeeds with
        // errCode 0.
        getPreViewUrl();
    }

    /**
     * Both views share this one handler, which tells them apart by view id.
     */
    @OnClick({R.id.msg_tv, R.id.choose_rl})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.choose_rl:
                // 获取签名人
                getListSignPerson();

                break;
            case R.id.msg_tv:
                sendWebSignMessage();
                break;
        }

    }

    /**
     * 发送签名短信
     */
    private void sendWebSignMessage() {
        // The enter request is built first and swapped for the exit one when serviceType is "1".
        // On success the server message is shown, and the screen closes only when errCode is 0;
        // onNetworkFailed does nothing here.
        Observable<JsonResponse> observable = mCommonModel.getService()
                .sendEnterSignMessage(devEnterCode, contractId, signPersonMobile, locationAddress);
        if (TYPE_EXIT.equals(serviceType)) {
            observable = mCommonModel.getService()
                    .sendExitSignMessage(devEnterCode, contractId, signPersonMobile, locationAddress);
        }
        ApiCallHelper.call(
                this,
                observable,
                bindToLifecycle(), false,
                new ApiCallback<JsonResponse>() {

                    @Override
                    public void onNetworkSuccess(JsonResponse listJsonResponse) {
                        ToastUtil.show(ElectronTagWebActivity.this, listJsonResponse.getMessage());
                        if (listJsonResponse.getErrCode() == 0) {
                            finish();
                        }
                    }

                    @Override
                    public void onNetworkFailed(Throwable e) {

                    }
                });
    }

    /**
     * 获取设备所有签名人列表
     */
    private  void getListSignPerson() {
        // Asks for the signers of devEnterCode from the exit list or the enter list, depending on
        // serviceType. On errCode 0 the returned list replaces personList, and personArr is
        // rebuilt from its names before the sheet opens. A null or empty list only shows a toast,
        // and any other errCode does nothing.
        Observable<JsonResponse<List<SignPerson>>> observable = mCommonModel.getService()
                .listSignPerson(devEnterCode);
        if (TYPE_EXIT.equals(serviceType)) {
            observable = mCommonModel.getService().listExitSignPerson(devEnterCode);
        }
        ApiCallHelper.call(
                this,
                observable,
                bindToLifecycle(), false,
                new ApiCallback<JsonResponse<List<SignPerson>>>() {

                    @Override
                    public void onNetworkSuccess(JsonResponse<List<SignPerson>> listJsonResponse) {
                        Log.d("getListSignPerson", listJsonResponse.toString());
                        if (listJsonResponse != null && listJsonResponse.getErrCode() == 0) {
                            // Replacing the list here keeps itemClickListener, which reads
                            // personList, in step with the sheet that is about to open.
                            personList = listJsonResponse.getData();
                            if (personList != null && personList.size() > 0 ){
                                int len = personList.size();
                                personArr = new String[len];
                                for (int i = 0; i < len; i++){
                                    personArr[i] = personList.get(i).getName();
                                }
                                new AlertView.Builder()
                                        .setContext(ElectronTagWebActivity.this)
                                        .setDestructive(personArr)
                                        .setCancelText("取消")
                                        .setOnItemClickListener(itemClickListener)
                                        .setStyle(AlertView.Style.ActionSheet)
                                        .build()
                                        .show();
                            }else{
                                ToastUtil.show(ElectronTagWebActivity.this, "当前没有可用的签署人");
                            }
                        }
                    }

                    @Override
                    public void onNetworkFailed(Throwable e) {

                    }
                });
    }

    /**
     * 获取合同预览
     */
    private  void getPreViewUrl() {
        // On errCode 0 the preview URL in the response data is loaded into the WebView; any other
        // response leaves the WebView as it is.
        Observable<JsonResponse<ElectronModel>> observable = mCommonModel.getService()
                .previewContract(contractId);
        if (TYPE_EXIT.equals(serviceType)) {
            observable = mCommonModel.getService().previewExitContract(contractId);
        }
        ApiCallHelper.call(
                this,
                observable,
                bindToLifecycle(), false,
                new ApiCallback<JsonResponse<ElectronModel>>() {

                    @Override
                    public void onNetworkSuccess(JsonResponse<ElectronModel> listJsonResponse) {
                        Log.d("getPreViewUrl", listJsonResponse.toString());
                        if (listJsonResponse != null && listJsonResponse.getErrCode() == 0) {
                             String url = listJsonResponse.getData().getWebSignPreviewUrl();
                             webView.loadUrl(url);
                        }
                    }

                    @Override
                    public void onNetworkFailed(Throwable e) {

                    }
                });
    }

    /**
     * Passes the picker result to whichever WebView callback is waiting, and the Uri[] callback
     * takes priority. Each callback is cleared after its one answer, so a result that arrives with
     * no callback waiting does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != FILECHOOSER_RESULTCODE) {
            return;
        }
        if (mUploadMessageArray != null) {
            Uri[] results = null;
            // parseResult exists only from Lollipop, the same level at which onShowFileChooser
            // sets mUploadMessageArray; it returns null for a cancelled pick.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
            }
            mUploadMessageArray.onReceiveValue(results);
            mUploadMessageArray = null;
        } else if (mUploadMessage != null) {
            // A cancelled pick or a result with no data answers null, which tells the page that
            // nothing was chosen.
            Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }

    /**
     * Reloads the current page every time the screen becomes visible again, for example after
     * returning from another app.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if(webView !=null){
            webView.reload();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources once the activity is being destroyed.
        super.onDestroy();
        if(webView !=null){
            webView.destroy();
        }
    }
}
