/*
 * Shows one device's details: a header with name, serial number, status and image above a vertical
 * tab strip whose tabs switch fragments. initView reads the identity and selfIdentity intent
 * extras, then builds the tab layout with a single DeviceDetailInfoFragment created from those two
 * values. The serial number is filled from the intent at once. refreshTop is the public entry
 * through which other code later sets the title, status and image, and can update the serial
 * number.
 */
package com.torrilin.torrilin.ui.stock;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;
import q.rorbin.verticaltablayout.widget.TabView;

/**
 * ARouter registers the activity under this path, so callers navigate by this exact string and
 * changing it breaks those routes.
 */
@Route(path = "/activity/detail_detail")
public class DeviceDetailActivity extends BaseActivity {

    /**
     * Its length sets the tab count. Index i must match fragment i in getFragments, and getTitle
     * indexes into it directly, so fewer titles than fragments would throw.
     */
    private String[] mVerticalTitles = {"设备信息"};

    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.code_textview)
    TextView codeTextview;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_device_status)
    TextView mViewStatus;

    @BindView(R.id.iv_device)
    ImageView ivDeviceLogo;

    @BindView(R.id.vertical_tab_layout)
    VerticalTabLayout mVerticalTabLayout;

    private String selfIdentity;
    private String identity;

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_device_detail;
    }

    @Override
    protected CharSequence getTitleName() {
        return "设备明细";
    }

    @Override
    protected void initView() {
        // getStringExtra yields null for a missing extra. Both values are passed on to the
        // fragment as they are, and the serial header is guarded with TextUtils.isEmpty, which
        // accepts null.
        selfIdentity = getIntent().getStringExtra("selfIdentity");
        identity = getIntent().getStringExtra("identity");
        setToolbarHomeVisible(View.GONE);
        tvMore.setVisibility(View.GONE);
        initDataView();
    }

    private void initDataView() {
        initTitleView();
        List<Fragment> fragments = getFragments();

        // Tabs swap fragments inside R.id.fragment_container. The fragment list has to exist
        // before this call, which is why getFragments runs first.
        mVerticalTabLayout.setupWithFragment(getSupportFragmentManager(), R.id.fragment_container, fragments,
                new TabAdapter() {
                    @Override
                    public int getCount() {
                        return mVerticalTitles.length;
                    }

                    @Override
                    public ITabView.TabBadge getBadge(int position) {
                        // Null badge and icon, plus 0 background below, leave each tab showing
                        // only its title text.
                        return null;
                    }

                    @Override
                    public ITabView.TabIcon getIcon(int position) {
                        return null;
                    }

                    @Override
                    public ITabView.TabTitle getTitle(int position) {
                        return new ITabView.TabTitle.Builder()
                                .setContent(mVerticalTitles[position])
                                .build();
                    }

                    @Override
                    public int getBackground(int position) {
                        return 0;
                    }
                });

        mVerticalTabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                // Only colors the newly selected tab; the tab being left is not recolored here.
                tab.getTitleView().setTextColor(getResources().getColor(R.color.blue_008B));
            }

            @Override
            public void onTabReselected(TabView tab, int position) {
            }
        });

        // Colors tab 0 directly at setup rather than waiting for the listener. getTabAt(0)
        // requires at least one title, which the one-element array provides.
        mVerticalTabLayout.getTabAt(0).getTitleView().setTextColor(getResources().getColor(R.color.blue_008B));
    }

    /**
     * Order defines tab order. The fragment receives identity first, then selfIdentity.
     */
    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(DeviceDetailInfoFragment.getInstance(identity, selfIdentity));
        return fragments;
    }

    private void initTitleView() {
        if (!TextUtils.isEmpty(identity)) {
            codeTextview.setText(getString(R.string.device_serial_number, identity));
        }
    }

    /**
     * Title and status are set unconditionally, so null or empty clears them. An empty identity
     * keeps the serial already shown, and an empty image URL leaves the current image in place
     * instead of starting a Glide load.
     */
    public void refreshTop(String title, String identity, String productImg, String status) {
        titleTextview.setText(title);
        if (!TextUtils.isEmpty(identity)) {
            codeTextview.setText(getString(R.string.device_serial_number, identity));
        }
        mViewStatus.setText(status);
        if (!TextUtils.isEmpty(productImg)) {
            Glide.with(this).load(productImg).into(ivDeviceLogo);
        }
    }


}
