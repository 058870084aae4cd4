/*
 * Shows two tabs of statements, pending and reviewed, each backed by a BillListFragment made with
 * its status code, inside a pager that stays linked both ways with the tab bar. initView builds
 * the tabs through lazyLoad and loadView, then makes the search icon call
 * navigator.navigateToSearch(19). Picking a tab moves the pager, and swiping the pager moves the
 * tab indicator.
 */
package com.torrilin.torrilin.ui.bill;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.tab.MainPagerAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.TabEntity;
import com.torrilin.torrilin.ui.common.ViewClickHandlerListener;
import com.torrilin.torrilin.util.RXViewUtils;
import com.torrilin.torrilin.widget.viewpager.MainViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单列表
 */
public class BillListActivity extends BaseActivity {

    @BindView(R.id.dev_enter_exit_ctl_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.dev_enter_exit_viewpager)
    MainViewPager mViewPager;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * The title order must match the fragment order in loadView: index 0 is pending with
     * BILL_STATUS_UNCHECK, and index 1 is reviewed with BILL_STATUS_CHECKED.
     */
    private String[] mTitles = {"待审核", "已审核"};

    /**
     * Passed to each fragment through setData and sent to the server as its serviceStatus.
     */
    public static final int BILL_STATUS_UNCHECK = 1;
    public static final int BILL_STATUS_CHECKED = 2;

    @Override
    protected CharSequence getTitleName() {
        return "对账单";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_enter_exit_list;
    }

    @Override
    protected void initView() {
        // lazyLoad here builds the tabs at once. It waits for no visibility state.
        lazyLoad();

        RXViewUtils.click(ivSearch, new ViewClickHandlerListener() {
            @Override
            public void handler() {
                // 账单搜索
                navigator.navigateToSearch(19);
            }
        });
    }


    protected void lazyLoad() {
        loadView();

    }

    private void loadView() {

        for (String title : mTitles) {
            mTabEntities.add(new TabEntity(title));
        }
        // Each fragment gets its status before the pager attaches it, which it needs because its
        // adapter is built from that status.
        mFragments.add(BillListFragment.getInstance().setData(BILL_STATUS_UNCHECK));
        mFragments.add(BillListFragment.getInstance().setData(BILL_STATUS_CHECKED));

        mTabLayout.setTabData(mTabEntities);
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), mFragments);
        // A limit equal to the tab count, 2, keeps both fragments alive, so switching tabs does
        // not rebuild them or reload page 1.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.setScanScroll(true);

        // Reselecting the current tab does nothing.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator in step when the user swipes instead of tapping a tab.
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
