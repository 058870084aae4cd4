/*
 * Shows a document from a URL passed in the "pdfUrl" extra, and falls back to a fixed address when
 * the extra is missing or empty. initView hides the two toolbar icons, resolves the URL and hands
 * it to showWebView, which sets up the WebView and loads the page after a 500 ms delay. A second
 * path starts at requestStroge: it makes sure the camera and storage permissions are granted, then
 * showPDF downloads the file under external storage and renders it in the PDFView.
 * onRequestPermissionsResult resumes that path once the user answers the permission request.
 */
package com.torrilin.torrilin.ui.pdf;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.barteksc.pdfviewer.PDFView;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.util.DownloadUtil;

import java.io.File;

@Route(path = "/activity/pdf_view")
public class PDFViewActivity extends BaseActivity {
    /**
     * Permission requests are sent and matched with REQUEST_CODE_CHOOSE - 1, so the code actually
     * used is 2 - 1 = 1.
     */
    private final int REQUEST_CODE_CHOOSE = 2;

    String pdfUrl;

    @BindView(R.id.pdfView)
    PDFView pdfView;

    @BindView(R.id.webview)
    WebView webview;

    @BindView(R.id.iv_contact_create)
    ImageView ivCreate;

    @BindView(R.id.iv_contact_search)
    ImageView ivSearch;


    private ProgressDialog progressDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pdfview;
    }

    @Override
    protected CharSequence getTitleName() {
        return "合同预览";
    }

    @Override
    protected void initView() {
        super.initView();
        ivCreate.setVisibility(View.GONE);
        ivSearch.setVisibility(View.GONE);
        pdfUrl = getIntent().getStringExtra("pdfUrl");

        if (TextUtils.isEmpty(pdfUrl)) {
            pdfUrl = "https://t.bestsign.cn/IbUvE3";
        }

        showWebView();
    }

    private void showWebView() {
        // Returning true after loading the URL in this same view keeps every link the page follows
        // inside the WebView instead of handing it to another app.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);
                return true;
            }
        });
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE fetches the page from the network each time rather than serving a cached
        // copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // The load is posted with a 500 ms delay, so it runs on the UI thread after initView has
        // already returned.
        webview.postDelayed(new Runnable() {
            @Override
            public void run() {
                webview.loadUrl(pdfUrl);
            }
        },500);

    }

    public void requestStroge() {
        // The download starts straight away only when CAMERA and WRITE_EXTERNAL_STORAGE are both
        // granted. If either is missing, both are requested together and the answer arrives in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            showPDF();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_CHOOSE - 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CODE_CHOOSE - 1) {
            // An empty grantResults array, which comes back when the request is interrupted,
            // starts allGranted as false, so nothing loads. Otherwise any single denial clears it:
            // [GRANTED, DENIED] gives false and showPDF is not called.
            boolean allGranted = grantResults.length > 0;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {

                    allGranted = false;
                }
            }
            if (allGranted) {
                showPDF();
            }
        }
    }

    private void showPDF() {
        // The dialog is kept in a field so both download callbacks can dismiss it, each first
        // checking that it is still showing.
        progressDialog = ProgressDialog.show(this, "加载", "正在加载中...");
        DownloadUtil.getInstance().download(pdfUrl,
                new File(Environment.getExternalStorageDirectory(), "tmp").getAbsolutePath(),
                new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(String path) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Renders the downloaded file from its first page, scrolling vertically,
                        // with swipe and double-tap enabled and no draw, load or page-change
                        // listeners.
                        pdfView.fromFile(new File(path))
                                .swipeHorizontal(false)
                                .enableDoubletap(true)
                                .defaultPage(0)
                                .enableSwipe(true)
                                .onDraw(null)
                                .onLoad(null)
                                .onPageChange(null)
                                .load();
                    }

                    @Override
                    public void onDownloading(int progress) {

                    }

                    @Override
                    public void onDownloadFailed() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views once the base onCreate has run.
        ButterKnife.bind(this);
    }
}
