/*
 * Shows the Flutter screen for the "login" route as the whole content of this activity. It
 * registers the generated plugins on that view and passes activity results back to them. The view
 * is created in onCreate and kept in a field for that later forwarding.
 */
package com.torrilin.torrilin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import io.flutter.facade.Flutter;
import io.flutter.plugins.GeneratedPluginRegistrant;
import io.flutter.view.FlutterView;

public class FlutterLoginActivity extends AppCompatActivity {
    private FlutterView flutterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String route = "login";
        flutterView = Flutter.createView(this, getLifecycle(), route);

        // Plugins are registered on the view's own registry, the same registry that
        // onActivityResult later notifies.
        GeneratedPluginRegistrant.registerWith(flutterView.getPluginRegistry());

        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        addContentView(flutterView, layout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so a plugin that started another activity gets its answer; this
        // relies on onCreate having set flutterView.
        flutterView.getPluginRegistry().onActivityResult(requestCode, resultCode, data);
    }
}
