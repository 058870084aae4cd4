/*
 * Hosts a SignInMapFragment inside the map view area, passes it all launch extras, and shows an
 * optional title. When the isSign extra is true, a sign-in action finishes with RESULT_OK. The
 * confirm action finishes without setting a result, so the caller sees RESULT_CANCELED. Both
 * actions close with the zoom animations.
 */
package com.solmeren.map;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.MapView;

@Route(path = "/map/signin/activity")
public class SignInMapActivity extends AppCompatActivity {

    MapView signinMapview;
    TextView confirmTv;
    private TextView signinTv;
    TextView titleTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signin_map_activity);
        initView();
    }

    @Override
    protected void onDestroy() {
        if (signinMapview != null) {
            // Passes the destroy on to the MapView before the activity's own teardown.
            signinMapview.onDestroy();
        }
        super.onDestroy();
    }

    private void initView() {
        signinMapview = (MapView) findViewById(R.id.signin_mapview);
        confirmTv = (TextView) findViewById(R.id.confirm_tv);
        signinTv = (TextView) findViewById(R.id.signin_tv);
        titleTv = (TextView) findViewById(R.id.title_tv);
        String title = getIntent().getStringExtra("title");
        // An empty or missing title keeps the layout's default text.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        SignInMapFragment signInMapFragment = new SignInMapFragment();
        Bundle bundle = getIntent().getExtras();
        // getExtras() returns null for an intent with no extras, so callers must pass extras; a
        // missing isSign reads as false.
        boolean isSign = bundle.getBoolean("isSign");
        if (isSign) {
            signinTv.setVisibility(View.VISIBLE);
            signinTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent result = new Intent();
                    // RESULT_OK with an empty intent is the only success signal this screen sends
                    // back.
                    setResult(RESULT_OK, result);
                    SignInMapActivity.this.finish();
                    SignInMapActivity.this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                }
            });
        } else {
            signinTv.setVisibility(View.GONE);
        }
        signInMapFragment.setArguments(bundle);
        // The fragment is placed inside the view with id signin_mapview, the same view held in
        // signinMapview; on recreation the restored fragment keeps it.
        if (getSupportFragmentManager().findFragmentById(R.id.signin_mapview) == null) {
            transaction.replace(R.id.signin_mapview, signInMapFragment);
        }
        transaction.commit();

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves the caller with RESULT_CANCELED.
                SignInMapActivity.this.finish();
                SignInMapActivity.this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
            }
        });
    }
}
