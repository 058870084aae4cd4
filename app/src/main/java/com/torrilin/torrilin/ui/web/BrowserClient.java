package com.torrilin.torrilin.ui.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links of the contract page inside the WebView that shows it, instead of handing them to
 * an outside browser.
 */
public class BrowserClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
