/*
 * Shows a map screen with a toolbar whose back control acts like the system back key, and puts a
 * BaseMapFragment into frame_map on first creation. A location permission request through
 * RxPermissions is also defined.
 */
package com.solmeren.map;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

/**
 * Router entry point that hosts the map fragment in frame_map.
 */
@Route(path = "/map/activity")
public class MapActivity extends AppCompatActivity {

    TextView mToolbarTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because the toolbar_title and toolbar_back lookups below
        // find nothing without it.
        setContentView(R.layout.activity_map);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mToolbarTitle.setText(R.string.title_map);
        View viewBack = findViewById(R.id.toolbar_back);
        // The back control goes through onBackPressed, so the fragment back stack is popped first
        // and the activity finishes only when it is empty.
        viewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // replace runs only on the first onCreate; on recreation the restored BaseMapFragment keeps
        // the container.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_map, new BaseMapFragment());
            transaction.commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits true when fine location is granted and false otherwise, prompting
        // the user only if needed.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                        }
                    }
                });
    }
}
