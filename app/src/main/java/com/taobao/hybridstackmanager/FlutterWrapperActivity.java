package com.taobao.hybridstackmanager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.torrilin.torrilin.R;

import io.flutter.facade.Flutter;
import io.flutter.plugins.GeneratedPluginRegistrant;
import io.flutter.view.FlutterView;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Hosts one Flutter page. The page comes from the extras url (hrd://...), query and params
 * (HashMaps), or from the intent's data URI (its query parameters become the query). The Flutter
 * view opens the url as its route, every plugin is registered with it, and the Flutter side reads
 * url, query and params through the hybrid_stack_manager channel (getMainEntryParams). Activity
 * results go to the plugins.
 */
public class FlutterWrapperActivity extends AppCompatActivity implements FlutterActivityChecker {
    private FlutterView mFlutterView;
    private String mUrl;
    private HashMap mQuery;
    private HashMap mParams;
    private String mCurFlutterRouteName;
    private boolean mActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flutter_layout);
        readPage(getIntent());
        mFlutterView = Flutter.createView(this, getLifecycle(), mUrl);
        GeneratedPluginRegistrant.registerWith(mFlutterView.getPluginRegistry());
        FrameLayout rootView = findViewById(R.id.flutter_rootview);
        rootView.addView(mFlutterView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    private void readPage(Intent intent) {
        mUrl = intent.getStringExtra("url");
        Serializable query = intent.getSerializableExtra("query");
        Serializable params = intent.getSerializableExtra("params");
        mQuery = query instanceof HashMap ? (HashMap) query : new HashMap();
        mParams = params instanceof HashMap ? (HashMap) params : new HashMap();
        Uri data = intent.getData();
        if (mUrl == null && data != null) {
            mUrl = data.getScheme() + "://" + data.getAuthority() + (data.getPath() == null ? "" : data.getPath());
            for (String name : data.getQueryParameterNames()) {
                mQuery.put(name, data.getQueryParameter(name));
            }
        }
    }

    public FlutterView getFlutterView() {
        return mFlutterView;
    }

    public String getPageUrl() {
        return mUrl;
    }

    public HashMap getPageQuery() {
        return mQuery;
    }

    public HashMap getPageParams() {
        return mParams;
    }

    /** The route the Flutter side last reported showing. */
    public String getCurFlutterRouteName() {
        return mCurFlutterRouteName;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mActive = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mActive = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mFlutterView.getPluginRegistry().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    public void setCurFlutterRouteName(String routeName) {
        mCurFlutterRouteName = routeName;
    }

    /** Opens a hybrid URL; its query parameters (flutter=true for a Flutter page) become the query. */
    @Override
    public void openUrl(String routeName) {
        Uri uri = Uri.parse(routeName);
        HashMap<String, Object> query = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            query.put(name, uri.getQueryParameter(name));
        }
        String url = uri.getScheme() + "://" + uri.getAuthority() + (uri.getPath() == null ? "" : uri.getPath());
        XURLRouter.sharedInstance().openUrlWithQueryAndParams(url, query, null);
    }

    @Override
    public void popCurActivity() {
        finish();
    }
}
