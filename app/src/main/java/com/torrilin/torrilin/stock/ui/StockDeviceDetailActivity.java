/*
 * Shows one device's detail screen, keyed by the "identity" and "selfIdentity" intent extras. A
 * header shows the self-identity code, and refreshTop can later update it with title, image and
 * status. A vertical tab bar switches between seven fragments, shown in fragment_container. The
 * first is a DeviceDetailInfoFragment, followed by six DeviceRecordFragments with codes 100
 * through 105 in tab order. The "找车" button reads coordinates from the info fragment and opens
 * navigation to them. setIdentity pushes a new identity to the record fragments.
 */
package com.torrilin.torrilin.stock.ui;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.solmeren.map.AddressNavUtils;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.DeviceDetail;
import com.torrilin.torrilin.stock.ui.fragment.DeviceRecordFragment;
import com.torrilin.torrilin.ui.stock.DeviceDetailInfoFragment;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;
import q.rorbin.verticaltablayout.widget.TabView;

@Route(path = "/activity/stock_device_detail")
public class StockDeviceDetailActivity extends StockBaseActivity {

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

    /**
     * Set by getmFragments during initDataView. Index 0 must stay the DeviceDetailInfoFragment,
     * because the tvMore click casts it.
     */
    List<Fragment> mFragments;

    //设备唯一标示
    private String mIdentity;
    //设备自编号
    private String mSelfIdentity;


    /**
     * The seven titles must match the seven fragments one to one, since a tab position indexes
     * both this array and mFragments.
     */
    private String[] mVerticalTitles = new String[]{"设备信息", "数据统计", "租赁记录", "报修记录", "整备记录", "保养记录", "客户索赔"};
    /**
     * Every tab gets the same indicator icon, no badge and background 0. The count comes from the
     * title array.
     */
    private TabAdapter mTabAdapter = new TabAdapter() {
        @Override
        public int getCount() {
            return mVerticalTitles.length;
        }

        @Override
        public ITabView.TabBadge getBadge(int position) {
            return null;
        }

        @Override
        public ITabView.TabIcon getIcon(int position) {
            return new ITabView.TabIcon.Builder()
                    .setIcon(R.mipmap.ic_vertical_tab_indicator, 0)
                    .setIconSize(8, 40)
                    .setIconGravity(Gravity.START)
                    .setIconMargin(10)
                    .build();
        }

        @Override
        public ITabView.TabTitle getTitle(int position) {
            return new ITabView.TabTitle.Builder()
                    .setTextSize(14)
                    .setTextColor(getResources().getColor(R.color.blue_02a8), getResources().getColor(R.color.gray_3636))
                    .setContent(mVerticalTitles[position])
                    .build();
        }

        @Override
        public int getBackground(int position) {
            return 0;
        }
    };


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_stock_device_detail;
    }

    @Override
    protected void initInjector() {
        // Injection goes through the component returned by
        // StockBaseActivity.getStockApiComponent().
        getStockApiComponent().inject(this);
    }

    @Override
    protected CharSequence getTitleName() {
        return "设备详情";
    }

    @Override
    protected void initView() {
        // Both extras are read before initDataView, because the title view and every fragment are
        // built from them. Either may be null.
        mSelfIdentity = getIntent().getStringExtra("selfIdentity");
        mIdentity = getIntent().getStringExtra("identity");
        setToolbarHomeVisible(View.GONE);
        tvMore.setText("找车");
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mFragments is already built when a click arrives, because initDataView runs
                // right after this listener is set.
                DeviceDetailInfoFragment infoFragment = (DeviceDetailInfoFragment) mFragments.get(0);
                DeviceDetail deviceDetail = infoFragment.getmDeviceDetail();

                // Before the detail has loaded, or without both coordinates, nothing happens. They
                // are held as strings and parsed with Double.valueOf.
                if (deviceDetail == null || deviceDetail.getLatitude() == null || deviceDetail.getLongitude() == null) {
                    return;
                }

                double latitude;
                double longitude;
                // For example, "31.23" parses to 31.23. Text that does not parse makes the click
                // do nothing, with no message.
                try {
                    latitude = Double.valueOf(deviceDetail.getLatitude());
                    longitude = Double.valueOf(deviceDetail.getLongitude());
                } catch (NumberFormatException e) {
                    return;
                }

                // The address is passed as the info fragment holds it, which may be null.
                AddressNavUtils.showNavAddress(StockDeviceDetailActivity.this,
                        deviceDetail.getAddress(),
                        latitude,
                        longitude);
            }
        });

        initDataView();
    }

    private void initDataView() {
        initTitleView();
        final List<Fragment> fragments = getmFragments();
        // The tab layout takes over the list and shows the fragment at the chosen position in
        // fragment_container.
        mVerticalTabLayout.setupWithFragment(getSupportFragmentManager(), R.id.fragment_container, fragments, mTabAdapter);
        mVerticalTabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                // Each selection calls the fragment's onResume directly, so its resume work runs
                // again on every switch. Only the newly selected title is recolored here.
                fragments.get(position).onResume();
                tab.getTitleView().setTextColor(getResources().getColor(R.color.blue_008B));
            }

            @Override
            public void onTabReselected(TabView tab, int position) {

            }
        });
        // Gives the first tab the highlight color up front, before any selection event has
        // arrived.
        mVerticalTabLayout.getTabAt(0).getTitleView().setTextColor(getResources().getColor(R.color.blue_008B));
    }

    /**
     * Each call makes a fresh list of new fragment instances and replaces mFragments. The six
     * record fragments share mIdentity and differ only by code.
     */
    private List<Fragment> getmFragments() {
        mFragments = new ArrayList<>();
        mFragments.add(DeviceDetailInfoFragment.getInstance(mIdentity, mSelfIdentity));
        mFragments.add(DeviceRecordFragment.getInstance(100, mIdentity));
        mFragments.add(DeviceRecordFragment.getInstance(101, mIdentity));
        mFragments.add(DeviceRecordFragment.getInstance(102, mIdentity));
        mFragments.add(DeviceRecordFragment.getInstance(103, mIdentity));
        mFragments.add(DeviceRecordFragment.getInstance(104, mIdentity));
        mFragments.add(DeviceRecordFragment.getInstance(105, mIdentity));
        return mFragments;
    }

    /**
     * Only DeviceRecordFragments receive the new identity; the info fragment at index 0 keeps its
     * own. Before initDataView, only the field changes, and it then feeds the fragments built
     * later.
     */
    public void setIdentity(String identity) {
        this.mIdentity = identity;
        if (mFragments != null) {
            for (Fragment fragment : mFragments) {
                if (fragment instanceof DeviceRecordFragment) {
                    DeviceRecordFragment deviceRecordFragment = (DeviceRecordFragment) fragment;
                    deviceRecordFragment.setIdentity(this.mIdentity);
                }
            }
        }
    }

    private void initTitleView() {
        // Null or empty self-identity shows the placeholder string resource instead.
        if (!TextUtils.isEmpty(mSelfIdentity)) {
            codeTextview.setText(mSelfIdentity);
        } else {
            codeTextview.setText(R.string.device_self_identity_empty);
        }
    }

    /**
     * Title and status are set as given. The code falls back to the placeholder when empty. An
     * empty productImg leaves the current image in place, since Glide is called only for a
     * non-empty URL.
     */
    public void refreshTop(String title, String selfIdentity, String productImg, String status) {
        titleTextview.setText(title);
        if (!TextUtils.isEmpty(selfIdentity)) {
            codeTextview.setText(selfIdentity);
        } else {
            codeTextview.setText(R.string.device_self_identity_empty);
        }
        mViewStatus.setText(status);
        if (!TextUtils.isEmpty(productImg)) {
            Glide.with(this).load(productImg).into(ivDeviceLogo);
        }
    }

}
