/*
 * Checks that the PDF screen loads the address passed in its pdfUrl extra into its web view. It
 * advances the main looper by 600 ms, past the screen's 500 ms delay, and only then reads the last
 * loaded URL from the web view's shadow.
 */
package com.torrilin.torrilin.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.torrilin.torrilin.AppTest;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.pdf.PDFViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** 合同预览: the PDF screen shows the contract address it is given in its web view, after its 500 ms delay. */
public class PdfViewTest extends AppTest {

    @Test
    public void theContractPreviewLoadsTheGivenAddress() {
        String url = "http://api.gateway.example/files/contracts/HT0001.pdf";
        PDFViewActivity pdf = Robolectric.buildActivity(PDFViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PDFViewActivity.class).putExtra("pdfUrl", url)).setup().get();
        WebView web = pdf.findViewById(R.id.webview);
        // Idling for less than the delay would read the URL before the screen has issued the load.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}
